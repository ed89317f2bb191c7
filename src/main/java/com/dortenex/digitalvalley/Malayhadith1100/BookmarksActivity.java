/*
 * Shows the saved bookmarks in a list and lets the user remove one by long-pressing it. onCreate
 * wires the support and page buttons and installs the long-press handler. It then reads all
 * records through DbAdapter (open, fetchAllTasks, close) and binds copies of them to
 * MyListAdapter. The delete path confirms in a dialog, reads the chapter and hadith numbers back
 * from the pressed row's text views, deletes the matching record and calls refresh. refresh
 * repeats the load-and-bind steps so the list matches the database. Each DbAdapter use opens and
 * closes its own connection.
 */
package com.dortenex.digitalvalley.Malayhadith1100;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.databasemodule.DbAdapter;
import com.example.databasemodule.OneRecord;

import java.util.List;

/**
 * lists the bookmarked hadiths; a long press on an item deletes it
 */
public class BookmarksActivity extends AppCompatActivity {
    Button support;
    Button facebookButton;
    Button moreapps;
    /**
     * Text of the chapter and hadith numbers read from the row chosen for deletion; set and read
     * only inside the dialog's ok handler.
     */
    String wordToBeDeletedChapterNumber = "";
    String wordToBeDeletedHadithNumber = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_single);

        support = (Button)findViewById(R.id.mail_btn);

        // The support action bar is hidden, so the layout's own buttons carry the actions.
        getSupportActionBar().hide();

            support.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_SEND with text/plain plus a chooser lets the user pick any app that
                    // accepts a prefilled text message, not only mail clients.
                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.setType("text/plain");
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                    email.putExtra(Intent.EXTRA_SUBJECT, "1100 Support Team");
                    email.putExtra(Intent.EXTRA_TEXT, " Your message here...");
                    startActivity(Intent.createChooser(email, "Send Email"));
                }
            });

        final ListView listView = (ListView)findViewById(R.id.listView1_single);

        facebookButton = (Button)findViewById(R.id.faceBookLike);
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String urlFb = "https://www.facebook.com/pages/ExampleDeveloper/100000000000000";
                // ACTION_VIEW with an https URI opens the page in whichever app handles web links.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(urlFb));
                startActivity(intent);

            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parentAdapter, final View view, int position, long id) {
                // Nothing is deleted here; the dialog's ok button does the work, and
                // setCancelable(false) means only ok or cancel closes the dialog.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(BookmarksActivity.this);
                //alertdialog title
                alertDialogBuilder.setTitle("Delete");
                //set alert msg
                alertDialogBuilder.setMessage("Click ok to delete!")
                        .setCancelable(false)
                        .setPositiveButton("ok",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                //delete item from list and database
                                TextView chapterNumber = (TextView)view.findViewById(R.id.textViewChapterNumber);
                                TextView hadithNumber = (TextView)view.findViewById(R.id.textViewHadithNumber);

                                wordToBeDeletedChapterNumber = chapterNumber.getText().toString();
                                wordToBeDeletedHadithNumber = hadithNumber.getText().toString();
                                // The toast path is taken only when both texts are empty;
                                // otherwise both are parsed as integers.
                                if(wordToBeDeletedChapterNumber.equals("") && wordToBeDeletedHadithNumber.equals("")) {
                                    Toast toast = Toast.makeText(getApplicationContext(), "Cannot Delete This Time", Toast.LENGTH_SHORT);
                                    toast.show();
                                }else
                                {
                                    DbAdapter myAdapter = new DbAdapter(getApplicationContext());
                                    myAdapter.open();
                                    // Each parsed number is reduced by one before matching, so a
                                    // row showing chapter 3 and hadith 5 deletes the record stored
                                    // with chapter number 2 and hadith number 4.
                                    myAdapter.deleteTask(Integer.parseInt(wordToBeDeletedChapterNumber)-1,Integer.parseInt(wordToBeDeletedHadithNumber)-1);
                                    myAdapter.close();

                                    Toast toast = Toast.makeText(getApplicationContext(), "Bookmark item Deleted", Toast.LENGTH_SHORT);
                                    toast.show();

                                    // Rebinds the list from the database so the deleted row
                                    // disappears.
                                    BookmarksActivity.this.refresh();

                                }
                            }
                        })
                        .setNegativeButton("cancel",new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog,int id) {
                                //cancel the dialog
                                dialog.cancel();
                            }
                        });

                //create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();
                //show the alert dialog
                alertDialog.show();
                // Returning false leaves the long click unconsumed, so other long-click handling
                // on the list can still run after the dialog is shown.
                return false;
            }
        });

        // Open, read and close run in sequence; fetchAllTasks orders by id descending, so the
        // newest bookmark comes first.
        DbAdapter myAdapter = new DbAdapter(this);
        myAdapter.open();
        List<OneRecord> bookmarks = myAdapter.fetchAllTasks();
        myAdapter.close();

        // Each record is copied field by field into a new OneRecord before going into the
        // adapter's array; with no bookmarks the array is empty and the list shows nothing.
        OneRecord[] records = new OneRecord[bookmarks.size()];

        for(int i = 0; i < bookmarks.size(); i++){
            OneRecord item = new OneRecord("","",0,0);
            item.setId(bookmarks.get(i).getId());
            item.setChapter(bookmarks.get(i).getChapter());
            item.setChapterNumber(bookmarks.get(i).getChapterNumber());
            item.setHadith(bookmarks.get(i).getHadith());
            item.setHadithNumber(bookmarks.get(i).getHadithNumber());
            records[i]=item;
        }

        MyListAdapter adapter = new MyListAdapter(BookmarksActivity.this, R.layout.list_item_bookmarks, records);
        listView.setAdapter(adapter);
    }

    /**
     * Repeats onCreate's load-and-bind steps after a deletion and sets a new adapter instead of
     * updating the old one. It also registers the list for a context menu, which onCreate does
     * not.
     */
    private void refresh() {
        final ListView listView = (ListView)findViewById(R.id.listView1_single);
        registerForContextMenu(listView);

        DbAdapter myAdapter = new DbAdapter(this);
        myAdapter.open();
        List<OneRecord> bookmarks = myAdapter.fetchAllTasks();
        myAdapter.close();

        OneRecord[] records = new OneRecord[bookmarks.size()];

        for(int i = 0; i < bookmarks.size(); i++){
            OneRecord item = new OneRecord("","",0,0);
            item.setId(bookmarks.get(i).getId());
            item.setChapter(bookmarks.get(i).getChapter());
            item.setChapterNumber(bookmarks.get(i).getChapterNumber());
            item.setHadith(bookmarks.get(i).getHadith());
            item.setHadithNumber(bookmarks.get(i).getHadithNumber());
            records[i]=item;
        }

        MyListAdapter adapter = new MyListAdapter(BookmarksActivity.this, R.layout.list_item_bookmarks, records);
        listView.setAdapter(adapter);
    }
}
