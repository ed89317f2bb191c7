/*
 * Lists the hadith entries of one chapter and opens the chosen hadith's text in Final. The chapter
 * index arrives as the itemClicked extra. A fixed table of per-chapter counts decides how many
 * "Hadis n" rows to show, and a click passes the row position and chapter index on. A banner ad is
 * loaded at creation and follows the resume, pause and destroy callbacks. An interstitial is
 * requested in onCreate and shown on back press if it has loaded.
 */
package com.dortenex.digitalvalley.Malayhadith1100;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ChapterContentActivity extends AppCompatActivity {

    /**
     * Zero-based chapter position; it also indexes stringSize, so it must be below that table's 84
     * entries.
     */
    int chapterIndex=0;
    InterstitialAd mInterstitialAd;
    private AdView mAdView;

    /**
     * mAdView is assigned in onCreate, which runs before onResume, so these lifecycle calls reach
     * an existing view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
    }

    @Override
    protected void onPause() {
        // The banner is paused, and in onDestroy destroyed, before the superclass call, while the
        // activity is still intact.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

    /**
     * Builds a request marked for the listed test devices and starts loading the interstitial; it
     * needs mInterstitialAd created and given its ad unit id first, as onCreate does.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);

        //get intent
        Intent i = getIntent();
        // Defaults to 1 when the extra is absent.
        chapterIndex = i.getIntExtra("itemClicked",1);

        // set the icon in the action bar
        getSupportActionBar().setIcon(R.drawable.topicon);

        ListView listView;

        listView = (ListView) findViewById(R.id.listview);

        mAdView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("DE2F33D2BA931C68F05167267B0F8791")
                .addTestDevice("923C80A29ACE24C6D921566A6AB796DF")
                .addTestDevice("CA70A5C4C343AA181F0444C30890394C")
                .addTestDevice("8DF2DE15D35568C3B036E7A02C490033")
                .addTestDevice("2D49282B17104046F3705814D0316F86")
                .addTestDevice("3A130DAB7354E8B646E60B9C4A5BF4FC")
                .addTestDevice("D531006F0A193F853207516DB5C4833F")
                .build();
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id_interstial));
        requestNewInterstitial();

        //number of hadiths in each chapter; fill the list with "Hadis n" entries
        int[] stringSize = {7,5,5,9,2,10,10,17,3,23,10,29,7,20,9,4,6,3,23,16,3,5,42,13,26,8,11,15,12,7,22,6,9,8,16,16,3,8,5,7,5,25,20,
                            22,18,19,6,4,37,9,4,24,7,46,46,14,32,10,14,7,24,19,17,5,7,7,6,3,11,9,9,4,6,6,5,11,16,10,11,17,17,13,5,5};
        
        // Row count comes from the table: chapterIndex 0 gives 7 rows, "Hadis 1" through "Hadis
        // 7".
        String[] values = new String[stringSize[chapterIndex]];
        for (int hadithIndex = 0; hadithIndex < values.length; ++hadithIndex) {
            values[hadithIndex] ="Hadis " +(hadithIndex+1);
        }

        listView.setAdapter(new MySimpleArrayAdapter(this, values));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent,final View view, int position, long id) {

                // position is zero-based, so tapping "Hadis 1" sends 0; Final uses both extras to
                // locate the text.
                startActivity(new Intent(ChapterContentActivity.this, Final.class).putExtra("itemClicked2", position).putExtra("itemClickedFromMain", chapterIndex));
            }
        });
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first and finishes the activity; the interstitial is then shown
        // only if it has finished loading.
        super.onBackPressed();
        if(mInterstitialAd!=null) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }
}
