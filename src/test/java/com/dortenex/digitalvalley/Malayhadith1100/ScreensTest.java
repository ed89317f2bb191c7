/*
 * Drives the app's screens under Robolectric the way a user would: a row tap on one screen yields
 * the intent it started, and that intent builds the next activity, so the chapter list, a
 * chapter's hadith list and the hadith text screen are reached in order. The helpers share the
 * application context, its bookmarks database and its settings preferences, and bookmark and
 * bookmarks open and close their own DbAdapter around each call. After any step that posts work to
 * the main looper, idle runs that work so the asserts see its result.
 */
package com.dortenex.digitalvalley.Malayhadith1100;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.databasemodule.DbAdapter;
import com.example.databasemodule.OneRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Each job through the screens as the app joins them: a tap's intent opens the next screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Builds the activity through its lifecycle with the given intent (null for the launcher
     * screen), then drains the main looper so queued work is done before anything is asserted.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs the tasks queued on the main looper so that posted callbacks, such as dialog button
     * handlers, have taken effect before the next check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of the screen's list and gives the intent that the tap started. */
    private static Intent tap(Activity activity, int listId, int position) {
        ((ListView) activity.findViewById(listId)).performItemClick(null, position, position);
        // The click calls the list's item listener, which starts the next screen; the shadow
        // records that intent instead of opening it, so it can be handed to open.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Walks the real path to one hadith: the chapter row gives the hadith list's intent, and its
     * hadith row gives the Final screen's intent. Positions are zero based, so openHadith(2, 1) is
     * chapter 3, hadith 2.
     */
    private static Final openHadith(int chapter, int hadith) {
        MainActivity main = open(MainActivity.class, null);
        ChapterContentActivity chapterList = open(ChapterContentActivity.class, tap(main, R.id.listview, chapter));
        return open(Final.class, tap(chapterList, R.id.listview, hadith));
    }

    private static TextView hadithText(Final screen) {
        return (TextView) screen.findViewById(R.id.text);
    }

    /**
     * Converts a scale-independent size to pixels with the app's display metrics, the unit that
     * TextView.getTextSize reports, so expected sizes compare directly.
     */
    private static float sp(float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads every saved bookmark through a fresh DbAdapter, so the test sees what the screens
     * wrote to the database.
     */
    private static List<OneRecord> bookmarks() {
        DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
        List<OneRecord> all = db.fetchAllTasks();
        db.close();
        return all;
    }

    /**
     * Saves a bookmark straight into the database; the numbers are zero based, so bookmark("03.
     * C", 2, 4) is shown as chapter 3, hadith 5.
     */
    private static void bookmark(String chapter, int chapterNumber, int hadithNumber) {
        DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
        db.addTask(new OneRecord(chapter, "Bab.....", chapterNumber, hadithNumber));
        db.close();
    }

    /**
     * Presses a button of the newest dialog and idles so its handler has run; the dialog is
     * returned so its state can be checked.
     */
    private static AlertDialog clickDialog(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        idle();
        return dialog;
    }

    @Test
    public void launchShowsChapterTitlesAndToolbarIcon() {
        MainActivity main = open(MainActivity.class, null);
        ListView chapters = (ListView) main.findViewById(R.id.listview);
        assertEquals(84, chapters.getCount());
        assertEquals("01. Seruan dan Peringatan Allah Ta'....", chapters.getItemAtPosition(0));
        assertEquals("84. Hewan", chapters.getItemAtPosition(83));
        assertNotNull(((Toolbar) main.findViewById(R.id.toolbar)).getLogo());
    }

    @Test
    public void chapterRowOpensItsHadithList() {
        MainActivity main = open(MainActivity.class, null);
        // Row 2 is the third chapter, whose list has five hadith rows numbered from 1; row 53, the
        // 54th chapter, has 46.
        ListView third = (ListView) open(ChapterContentActivity.class, tap(main, R.id.listview, 2)).findViewById(R.id.listview);
        assertEquals(5, third.getCount());
        assertEquals("Hadis 1", third.getItemAtPosition(0));
        assertEquals("Hadis 5", third.getItemAtPosition(4));
        ListView fiftyFourth = (ListView) open(ChapterContentActivity.class, tap(main, R.id.listview, 53)).findViewById(R.id.listview);
        assertEquals(46, fiftyFourth.getCount());
    }

    @Test
    public void hadithRowShowsItsTextFromData() {
        // Positions are zero based, so (0, 0) shows the first chapter's first hadith and (83, 4)
        // the last chapter's fifth.
        assertEquals("Bab 1, Hadis 1", hadithText(openHadith(0, 0)).getText().toString());
        assertEquals("Bab 84, Hadis 5", hadithText(openHadith(83, 4)).getText().toString());
    }

    @Test
    public void textSizeBarSetsProgressPlus15Sp() {
        Final screen = openHadith(0, 0);
        ((SeekBar) screen.findViewById(R.id.seekBarTextsize)).setProgress(4);
        // The bar's progress plus 15 gives the size in sp, so progress 4 gives 19 sp.
        assertEquals(sp(19), hadithText(screen).getTextSize(), 0.01f);
    }

    @Test
    public void savedScalingScalesHadithText() {
        // A key_scaling of 2 stored in the settings file before the screen opens doubles the 15 sp
        // base, giving 30 sp.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit().putFloat("key_scaling", 2f).commit();
        assertEquals(sp(30), hadithText(openHadith(0, 0)).getTextSize(), 0.01f);
    }

    @Test
    public void backOnChapterListAsksBeforeExit() {
        MainActivity main = open(MainActivity.class, null);
        // Back on the chapter list shows a dialog: the negative button only closes it, the neutral
        // one opens the app's store page, and the positive one finishes the activity.
        main.onBackPressed();
        assertFalse(clickDialog(DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        clickDialog(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("https://play.google.com/store/apps/details?id=com.dortenex.digitalvalley.Malayhadith1100",
                shadowOf(main).getNextStartedActivity().getDataString());
        main.onBackPressed();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());

        // The hadith list, by contrast, finishes on back with no dialog.
        ChapterContentActivity chapterList = open(ChapterContentActivity.class, tap(main, R.id.listview, 0));
        chapterList.onBackPressed();
        assertTrue(chapterList.isFinishing());
    }

    @Test
    public void bookmarksListNewestFirstAndDeleteOnLongPress() {
        // The later bookmark must head the list, and its row shows the stored zero-based numbers
        // plus one, so 2 and 4 appear as 3 and 5.
        bookmark("01. A", 0, 0);
        bookmark("03. C", 2, 4);
        BookmarksActivity screen = open(BookmarksActivity.class, null);
        ListView list = (ListView) screen.findViewById(R.id.listView1_single);
        View row = list.getChildAt(0);
        assertEquals("03. C", text(row, R.id.textViewChapter));
        assertEquals("3", text(row, R.id.textViewChapterNumber));
        assertEquals("5", text(row, R.id.textViewHadithNumber));

        // A long press asks before deleting; the negative answer keeps both records.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, bookmarks().size());

        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Bookmark item Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals("01. A", bookmarks().get(0).getChapter());
        assertEquals(1, list.getCount());

        // With the row's number fields emptied, the delete reports failure and the record stays,
        // which shows that the delete takes its keys from the row's views.
        row = list.getChildAt(0);
        ((TextView) row.findViewById(R.id.textViewChapterNumber)).setText("");
        ((TextView) row.findViewById(R.id.textViewHadithNumber)).setText("");
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Cannot Delete This Time", ShadowToast.getTextOfLatestToast());
        assertEquals(1, bookmarks().size());
    }

    @Test
    public void bookmarksButtonsOpenMailChooserAndFacebookPage() {
        BookmarksActivity screen = open(BookmarksActivity.class, null);
        // The mail button starts a chooser that wraps the send intent, so the addresses are read
        // from the chooser's EXTRA_INTENT.
        screen.findViewById(R.id.mail_btn).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        screen.findViewById(R.id.faceBookLike).performClick();
        assertEquals("https://www.facebook.com/pages/ExampleDeveloper/100000000000000",
                shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void longPressOnHadithBookmarksItOnce() {
        Final screen = openHadith(2, 1);
        // The same long press and menu action run twice: the first saves the hadith, the second
        // finds it already saved, and each run ends the action mode.
        for (String toast : new String[]{"Bookmarked", "Already Bookmarked"}) {
            hadithText(screen).performLongClick();
            Menu menu = screen.mMode.getMenu();
            assertEquals("Bookmark", menu.getItem(0).getTitle());
            menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
            idle();
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
            assertNull(screen.mMode);
        }
        // Exactly one record results, holding chapter 3's title, a text cut to a dot run, and the
        // zero-based numbers 2 and 1.
        List<OneRecord> saved = bookmarks();
        assertEquals(1, saved.size());
        assertEquals("03. Muhammad Rasulullah Saw", saved.get(0).getChapter());
        assertEquals("Bab 3, Hadis 2.....", saved.get(0).getHadith());
        assertEquals(2, saved.get(0).getChapterNumber());
        assertEquals(1, saved.get(0).getHadithNumber());
    }

    @Test
    public void bookmarkCheckTakesChapterThenHadith() {
        // With chapter 2, hadith 1 saved, the swapped pair (1, 2) must not match, so the check
        // compares the chapter number and the hadith number separately.
        bookmark("03. Muhammad Rasulullah Saw", 2, 1);
        assertFalse(openHadith(1, 2).alreadyBookmarked);
        assertTrue(openHadith(2, 1).alreadyBookmarked);
    }

    @Test
    public void bookmarksMenuItemOpensSavedBookmarks() {
        bookmark("03. Muhammad Rasulullah Saw", 2, 1);
        MainActivity main = open(MainActivity.class, null);
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(0, 0);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(BookmarksActivity.class.getName(), opened.getComponent().getClassName());
        View row = ((ListView) open(BookmarksActivity.class, opened).findViewById(R.id.listView1_single)).getChildAt(0);
        assertEquals("3", text(row, R.id.textViewChapterNumber));
        assertEquals("2", text(row, R.id.textViewHadithNumber));
    }
}
