/*
 * Shows the main screen: a toolbar, a banner ad and a list of 84 fixed chapter titles. Tapping a
 * title opens ChapterContentActivity with the tapped position as the "itemClicked" extra. onCreate
 * wires all of this and must run first, because the lifecycle overrides dereference the banner it
 * assigns. An interstitial ad is requested at creation and again after each showing, and it
 * appears on a chapter tap only if it has already loaded. Back asks for confirmation before
 * finishing, and the options menu leads to bookmarks.
 */
package com.dortenex.digitalvalley.Malayhadith1100;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {

    /**
     * Banner from the layout, assigned in onCreate; the resume, pause and destroy overrides below
     * forward to it, so they would throw if it were still null.
     */
    private AdView adView;
    /**
     * Shared by onCreate, requestNewInterstitial and the list click handler; its ad unit id must
     * be set before its first load.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onResume() {
        super.onResume();
        // The banner resumes only after the activity itself has resumed.
        adView.resume();
    }

    @Override
    protected void onPause() {
        // The banner is paused before the activity pauses, so its background work stops while the
        // screen is hidden.
        adView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The banner is released before the activity is torn down, and it must not be used after
        // this.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default Back behaviour with a confirmation dialog. Because the dialog is
        // not cancelable, Back or a tap outside it won't dismiss it, so only one of its three
        // buttons closes it.
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // This button is the only path by which Back leaves the activity.
                                finish();
                            }
                        })
                .setNeutralButton("Rate Us", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Opens the app's store page in whatever app handles ACTION_VIEW for this
                        // URI, and the main screen stays open underneath.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dortenex.digitalvalley.Malayhadith1100"));
                        startActivity(browserIntent);

                    }
                })
                .setNegativeButton("No",null);
        // The No button has a null listener, so pressing it only dismisses the dialog.
        alertDialog.show();

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The toolbar's one item opens the saved bookmarks.
        menu.add("Bookmarks").setIntent(new Intent(this, BookmarksActivity.class));
        // Returning true lets the menu be displayed.
        return true;
    }

    /**
     * Builds a request and starts an asynchronous load, so isLoaded() becomes true only once the
     * ad arrives. The listed test devices receive test ads instead of live ones. The ad unit id
     * must already be set, which onCreate does before the first call.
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
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.activity_main);

        // Activity Toolbar
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        // setSupportActionBar must come before getSupportActionBar(), which otherwise returns null
        // and makes the setIcon call throw.
        setSupportActionBar(myToolbar);
        getSupportActionBar().setIcon(R.drawable.topicon);

        ListView itemsListView  = (ListView)findViewById(R.id.listview);
        // Initialises the ads SDK with the app id before any ad request below is made.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.
                Builder().
                addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").
                build();
        // After this line adView is non-null, which the lifecycle overrides rely on.
        adView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        // The ad unit id is read from a string resource and set before requestNewInterstitial,
        // because a load needs it.
        mInterstitialAd.setAdUnitId(this.getResources().getString(R.string.ad_unit_id_interstial));
        requestNewInterstitial();

            // Rows appear in array order, so a list position is an index into this array: "01. …"
            // is position 0 and "84. Hewan" is 83. Some longer titles are stored already cut short
            // with dots.
            String[] chapterTitles = { "01. Seruan dan Peringatan Allah Ta'....",
                    "02. Perihal Nabi-Nabi dan Rasul-Ras....",
                    "03. Muhammad Rasulullah Saw",
                    "04. Ketinggian Al-Qur'an",
                    "05. Larangan Mencaci Sahabat-Sahaba....",
                    "06. Perintah Berpegang Pada Ad-Diin....",
                    "07. Islam - Iman - Ihsan",
                    "08. Keistimewaan Muslimin dan Mukmi....",
                    "09. Keutamaan Mempelajari Fiqih dan....",
                    "10. Hari Kiamat dan Hisab",
                    "11. Surga dan Neraka",
                    "12. Sunnah-Sunnah Yang Utama",
                    "13. Bid'ah dan Kesesatan",
                    "14. Maut dan Kematian",
                    "15. Syuhada",
                    "16. Sabda Nabi Saw Tentang Kuburan",
                    "17. Ibadah",
                    "18. Perintah Takut Kepada Allah",
                    "19. Keutamaan Do'a",
                    "20. Keutamaan Zikir",
                    "21. Niat Pangkal Seluruh Aktifitas",
                    "22. Wudhu",
                    "23. Shalat",
                    "24. Shaum (Puasa)",
                    "25. Zakat dan Sodaqoh",
                    "26. Haji dan Umrah",
                    "27. Kebaikan dan Kebajikan",
                    "28. Perintah Beramar Ma'ruf Nahi Mu....",
                    "29. Amal Perbuatan",
                    "30. Syukur dan Tahmid",
                    "31. Akibat Berbuat Maksiat",
                    "32. Keutamaan Ikhlas",
                    "33. Keutamaan Ta'at Kepada Allah",
                    "34. Keutamaan Takwa",
                    "35. Taubat dan Istighfar",
                    "36. Perihal Mesjid",
                    "37. Yang Berhak Mendapat Syafa'at",
                    "38. Rahmat Allah",
                    "39. Kenikmatan",
                    "40. Bahaya Bersumpah",
                    "41. Fitnah",
                    "42. Kepemimpinan, Keadilan dan Poli....",
                    "43. Hakim dan Kehakiman",
                    "44. Jihad dan Perang",
                    "45. Mata Pencaharian dan Hasil Kerj....",
                    "46. Harta dan Kekayaan",
                    "47. Kemiskinan",
                    "48. Menunaikan Amanat",
                    "49. Muamalah (Hubungan Kemasyarakat....",
                    "50. Dunia dan Segala Isinya",
                    "51. Jaman",
                    "52. Ilmu Pengetahuan dan Kebodohan",
                    "53. Halal dan Haram",
                    "54. Pergaulan",
                    "55. Perkawinan",
                    "56. Wanita",
                    "57. Ayah - Ibu - Anak - Keluarga",
                    "58. Tetangga",
                    "59. Pembantu Rumah Tangga dan Para ....",
                    "60. Anak Yatim",
                    "61. Akhlak",
                    "62. Akhlak yang Buruk",
                    "63. Adab",
                    "64. Sabar",
                    "65. Tolong-Menolong",
                    "66. Benar dan Dusta",
                    "67. Murah Hati - Boros - Kikir",
                    "68. Keberanian dan Ketakutan",
                    "69. Zuhud dan Tamak",
                    "70. Kezaliman",
                    "71. Riya dan Nifak",
                    "72. Hasud dan Ketajaman Mata",
                    "73. Cinta dan Benci",
                    "74. Kesombongan",
                    "75. Perzinaan",
                    "76. Pembicaraan dan Ucapan",
                    "77. Ujian dan Cobaan",
                    "78. Perjalanan",
                    "79. Kebersihan",
                    "80. Makanan dan Minuman",
                    "81. Persoalan-Persoalan Pribadi",
                    "82. Pengobatan dan Penyakit",
                    "83. Dukun dan Peramal",
                    "84. Hewan"};

        itemsListView.setAdapter(new MySimpleArrayAdapter( this, chapterTitles ));

        itemsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the zero-based position is passed, so the chapter that opens depends on
                // this array's order; for example, tapping the third row sends 2.
                startActivity(new Intent(MainActivity.this, ChapterContentActivity.class)
                        .putExtra("itemClicked", position));
                // The chapter activity is started before the ad check, so the chapter opens
                // whether or not an ad is shown.
                if (mInterstitialAd != null) {
                    // show() runs only once the ad is loaded, so a click before it arrives just
                    // opens the chapter with no ad. A shown ad can't be shown again, so the next
                    // one is requested at once.
                    if(mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        requestNewInterstitial();
                    }
                }

            }
        });

    }
}
