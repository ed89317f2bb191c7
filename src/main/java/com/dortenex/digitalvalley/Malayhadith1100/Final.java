/*
 * Shows one hadith's text, read from the Data.txt asset, and lets the user bookmark it and resize
 * the text. onCreate takes the hadith and chapter indices from the intent and looks up the chapter
 * title. It then scans the asset for the hadith line, shortens a copy for storage and asks
 * DbAdapter whether this pair is already saved. A long press on the text starts an action mode
 * whose single Bookmark item inserts a OneRecord once, guarded by alreadyBookmarked; a touch while
 * the mode is open ends it. The seek bar maps its progress to a text size, and an interstitial ad
 * is requested at creation.
 */
package com.dortenex.digitalvalley.Malayhadith1100;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.databasemodule.DbAdapter;
import com.example.databasemodule.OneRecord;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

/*
hadis text part
 */

public class Final extends AppCompatActivity {

    /**
     * Current action mode, or null when none is shown; the touch listener ends it and
     * onDestroyActionMode clears it.
     */
    ActionMode mMode;
    private DbAdapter myAdapter;
    /**
     * Facebook publish permission
     */
    private static final List<String> PERMISSIONS = Arrays.asList("publish_actions");
    /**
     * Zero-based row position from ChapterContentActivity; it is both the number of hadith markers
     * to pass in the asset and the hadith number stored with a bookmark.
     */
    private int hadithIndex;
    /**
     * Zero-based; it indexes values and counts chapter separators in the asset.
     */
    private int chapterIndex;
    /**
     * flag: if already bookmarked or it is bookMarkable or not
     */
    boolean alreadyBookmarked = false;
    /**  values stored from other activites */
    String chapterStr="",hadithStr="",hadithStrFB="";
    /**
     * textsize chooser from application bar
     */
    SeekBar size;

    /** chapter titles, values[0..83] */
    String[] values = {"01. Seruan dan Peringatan Allah Ta'....","02. Perihal Nabi-Nabi dan Rasul-Ras....","03. Muhammad Rasulullah Saw","04. Ketinggian Al-Qur'an","05. Larangan Mencaci Sahabat-Sahaba....","06. Perintah Berpegang Pada Ad-Diin....","07. Islam - Iman - Ihsan","08. Keistimewaan Muslimin dan Mukmi....","09. Keutamaan Mempelajari Fiqih dan....","10. Hari Kiamat dan Hisab","11. Surga dan Neraka","12. Sunnah-Sunnah Yang Utama","13. Bid'ah dan Kesesatan","14. Maut dan Kematian","15. Syuhada","16. Sabda Nabi Saw Tentang Kuburan","17. Ibadah","18. Perintah Takut Kepada Allah","19. Keutamaan Do'a","20. Keutamaan Zikir","21. Niat Pangkal Seluruh Aktifitas","22. Wudhu","23. Shalat","24. Shaum (Puasa)","25. Zakat dan Sodaqoh","26. Haji dan Umrah","27. Kebaikan dan Kebajikan","28. Perintah Beramar Ma'ruf Nahi Mu....","29. Amal Perbuatan",
            "30. Syukur dan Tahmid","31. Akibat Berbuat Maksiat","32. Keutamaan Ikhlas","33. Keutamaan Ta'at Kepada Allah","34. Keutamaan Takwa","35. Taubat dan Istighfar","36. Perihal Mesjid","37. Yang Berhak Mendapat Syafa'at","38. Rahmat Allah","39. Kenikmatan","40. Bahaya Bersumpah","41. Fitnah","42. Kepemimpinan, Keadilan dan Poli....","43. Hakim dan Kehakiman","44. Jihad dan Perang","45. Mata Pencaharian dan Hasil Kerj....","46. Harta dan Kekayaan","47. Kemiskinan","48. Menunaikan Amanat","49. Muamalah (Hubungan Kemasyarakat....","50. Dunia dan Segala Isinya","51. Jaman","52. Ilmu Pengetahuan dan Kebodohan","53. Halal dan Haram","54. Pergaulan","55. Perkawinan","56. Wanita","57. Ayah - Ibu - Anak - Keluarga","58. Tetangga","59. Pembantu Rumah Tangga dan Para ....","60. Anak Yatim","61. Akhlak","62. Akhlak yang Buruk","63. Adab","64. Sabar","65. Tolong-Menolong","66. Benar dan Dusta","67. Murah Hati - Boros - Kikir","68. Keberanian dan Ketakutan","69. Zuhud dan Tamak","70. Kezaliman","71. Riya dan Nifak","72. Hasud dan Ketajaman Mata","73. Cinta dan Benci","74. Kesombongan","75. Perzinaan","76. Pembicaraan dan Ucapan","77. Ujian dan Cobaan","78. Perjalanan","79. Kebersihan","80. Makanan dan Minuman","81. Persoalan-Persoalan Pribadi","82. Pengobatan dan Penyakit","83. Dukun dan Peramal","84. Hewan"
    };

    /**
     * for google ads
     */
    InterstitialAd mInterstitialAd;

    /**
     * Same request as in ChapterContentActivity; mInterstitialAd must already have its ad unit id.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("DE2F33D2BA931C68F05167267B0F8791")
                .addTestDevice("923C80A29ACE24C6D921566A6AB796DF")
                .addTestDevice("CA70A5C4C343AA181F0444C30890394C")
                .addTestDevice("8DF2DE15D35568C3B036E7A02C490033")
                .addTestDevice("2D49282B17104046F3705814D0316F86")
                .addTestDevice("3A130DAB7354E8B646E60B9C4A5BF4FC")
                .addTestDevice("D531006F0A193F853207516DB5C4833F")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * bootstrap
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.action_modes);

        size = (SeekBar) findViewById(R.id.seekBarTextsize);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id_interstial));
        requestNewInterstitial();

        // get intent
        Intent i = getIntent();
        // Both indices default to 1 when the extras are absent.
        hadithIndex = i.getIntExtra("itemClicked2",1);
        chapterIndex = i.getIntExtra("itemClickedFromMain",1);
        // chapterIndex must lie in 0..83, the range of values.
        chapterStr = values[chapterIndex];

        final TextView tv = (TextView) findViewById(R.id.text);

        try {

            InputStream is = this.getAssets().open("Data.txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            // skip to the chapter: chapters are separated by "%" lines
            int chapter=0;
            // Each line containing the run of % characters advances the count, so chapterIndex 2
            // stops just after the second separator line, and chapterIndex 0 reads nothing here.
            while(chapter!=chapterIndex)
            {
                if(reader.readLine().contains("%%%%%%%%%%%%%%%%%%%%")){chapter++;}
            }



            // skip to the hadith: each hadith follows a "*" line
            int hadith=-1;
            // hadith starts at -1, so hadithIndex 0 stops right after the first "**********" line
            // and hadithIndex 2 after the third. Counting starts where the chapter skip ended.
            while(hadith!=hadithIndex)
            {
                String line = reader.readLine();
                if(line.contains("**********")){hadith++; }
            }
            // Only the single line after the matching star line is taken as the hadith text.
            hadithStr = reader.readLine();
            // The full text is kept here because hadithStr is shortened next.
            hadithStrFB = hadithStr;
            tv.setText(hadithStr);

            // At most 25 characters are kept and five dots appended, so a 100-character text is
            // stored as 30 characters and a 10-character text as 15.
            hadithStr = hadithStr.substring(0, Math.min(25, hadithStr.length()));
            hadithStr = hadithStr+".....";
            reader.close();
            is.close();

        } catch (IOException e) {
            // If opening or reading fails, the trace is printed and onCreate continues with
            // whatever was set before the failure.
            e.printStackTrace();
        }

        /**check the current item for bookmarking*/
        myAdapter = new DbAdapter(this);

        myAdapter.open();
        // Checked once here; the Bookmark action then relies on the flag instead of querying
        // again.
        alreadyBookmarked = myAdapter.AlreadyBookmarked(chapterIndex, hadithIndex);
        myAdapter.close();

        tv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false either way leaves the touch unconsumed, so the TextView keeps
                // its normal handling; a touch while the mode is open also closes the mode.
                if (mMode != null) {
                    mMode.finish();
                    mMode = null;
                    return false;
                }
                else
                    return false;
            }
        });

        // A long press on the text offers "Bookmark", which saves this hadith once.
        tv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The new mode is kept in mMode so a later touch can end it.
                mMode = startSupportActionMode(new ActionMode.Callback() {
                    @Override
                    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                        // The menu has just this item, so onActionItemClicked does not check which
                        // item was chosen.
                        menu.add("Bookmark");
                        return true;
                    }

                    @Override
                    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                        // False reports that the menu was not changed.
                        return false;
                    }

                    @Override
                    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                        String message = "Already Bookmarked";
                        // Inserts only while the flag is false and then sets it, so repeated taps
                        // in this activity add at most one record.
                        if (!alreadyBookmarked) {
                            myAdapter.open();
                            // Stores the chapter title, the shortened text and the two zero-based
                            // indices; AlreadyBookmarked and deleteTask match on these indices.
                            myAdapter.addTask(new OneRecord(chapterStr, hadithStr, chapterIndex, hadithIndex));
                            myAdapter.close();
                            alreadyBookmarked = true;
                            message = "Bookmarked";
                        }
                        Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
                        toast.show();
                        // Ends the mode; onDestroyActionMode then clears mMode.
                        mode.finish();
                        return true;
                    }

                    @Override
                    public void onDestroyActionMode(ActionMode mode) {
                        mMode = null;
                    }
                });
                // Consuming the long press stops other long-click handling from also running.
                return true;
            }
        });

        /**
         * size chooser custom textlistener
         */

        size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 gives size 15 and each step adds one, so progress 10 sets 25 scaled
                // pixels.
                tv.setTextSize(progress+15);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


    }

    /**
     * Returning true shows the options menu; nothing is added to it here.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        return true;

    }

}
