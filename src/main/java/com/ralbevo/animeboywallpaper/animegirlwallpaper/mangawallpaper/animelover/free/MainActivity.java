/*
 * Shows a grid of wallpapers under five tabs. The first tab loads a local list on a background
 * task through Functions.getAllNameImageByType. Each of the other four downloads a JSON list from
 * a fixed address and keeps it as that tab's cache, so later clicks on the tab reuse it. Tapping a
 * cell opens RalbeVoActivity with the large-image link taken from the list the current tab shows,
 * and every tap counts toward a full-screen ad. isOffline and the tab title text pick the list on
 * a tap, and linkGetWallpaperOnline must be set before getDataOnline is constructed.
 */
package com.ralbevo.animeboywallpaper.animegirlwallpaper.mangawallpaper.animelover.free;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbevo.animeboywallpaper.animegirlwallpaper.mangawallpaper.animelover.free.activitys.RalbeVoActivity;
import com.ralbevo.animeboywallpaper.animegirlwallpaper.mangawallpaper.animelover.free.activitys.MoreApplicationActivity;
import com.ralbevo.animeboywallpaper.animegirlwallpaper.mangawallpaper.animelover.free.adapters.RalbeVoAdapter;
import com.ralbevo.animeboywallpaper.animegirlwallpaper.mangawallpaper.animelover.free.models.RalbeVoModel;
import com.ralbevo.animeboywallpaper.animegirlwallpaper.mangawallpaper.animelover.free.utils.Functions;
import com.ralbevo.animeboywallpaper.animegirlwallpaper.mangawallpaper.animelover.free.views.AdsViewInMain;
import com.ralbevo.animeboywallpaper.animegirlwallpaper.mangawallpaper.animelover.free.views.RatingDialog;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private GridView grvRalbeVo;
    private TextView tvInternet;
    private ImageView imgMoreApps;
    private ImageView imgLoading;
    private ImageView imgGif;
    private RelativeLayout rltAnimeGif;
    private Functions functions;
    private AdsViewInMain inAdsView;
    private LinearLayout lnlOffline, lnlBoys, lnlGirls, lnlLovers, lnlAlbum3;
    /**
     * True while the local tab is selected; onItemClick then reads from arrWallpaperAnime instead
     * of a per-tab cache.
     */
    private boolean isOffline = true;
    /**
     * The five tab layouts, handed to changeColorLinearLayout so the chosen tab can be marked
     * against the others.
     */
    private ArrayList<LinearLayout> arrLayout;
    /**
     * Its text also works as tab state: onItemClick and getDataOnline test it for Boys, Girls,
     * Lovers or Other to pick a list, so renaming a title changes which list is used.
     */
    private TextView tvNameTab;
    private InterstitialAd mInterstitialAd;
    /**
     * The local list, replaced by each getRalbeVo run and read by onItemClick while isOffline is
     * true.
     */
    private ArrayList<RalbeVoModel> arrWallpaperAnime;
    /**
     * Set by a tab click before getDataOnline is created, which keeps the value for its run.
     */
    private String linkGetWallpaperOnline = "";
    private SharedPreferences sharedPreferences;
    private RatingDialog ratingDialog;
    /**
     * Counts interstitial reloads made after the ad is closed; the close listener stops reloading
     * once this reaches one.
     */
    private int countAds = 0;
    /**
     * Per-tab caches. An empty list makes a tab click start a download, and a filled one is shown
     * with no network request.
     */
    private ArrayList<RalbeVoModel> arrBoys;
    private ArrayList<RalbeVoModel> arrGirls;
    private ArrayList<RalbeVoModel> arrLovers;
    private ArrayList<RalbeVoModel> arrAlbum3;
    private AdView mAdView;
    private RalbeVoAdapter ralbeVoAdapter;
    /**
     * Starts at 4 so the first tap can already show the interstitial. After a show it resets to 0
     * and each tap adds one: the taps take it to 1, 2, 3 and 4, so the fifth tap after a show
     * tries again. If the ad isn't loaded at 4, the value stays at 4 and every following tap
     * retries.
     */
    int countOpenImage = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // findViewId runs before showDialogRate, and both run inside onCreate, so ratingDialog
        // exists before any click or back press can reach it.
        findViewId();
        showDialogRate();
    }


    /**
     * Find all id views and variables
     */
    private void findViewId() {
        // Must be assigned before getRalbeVo runs, because that task passes it to
        // getAllNameImageByType.
        sharedPreferences = getSharedPreferences("pre_ralbevo", MODE_PRIVATE);
        imgGif = findViewById(R.id.imgGif);
        rltAnimeGif = findViewById(R.id.rltAnimeGif);
        arrBoys = new ArrayList<>();
        arrGirls = new ArrayList<>();
        arrLovers = new ArrayList<>();
        arrAlbum3 = new ArrayList<>();
        // Plays the greeting animation in the overlay that the delayed task and the banner
        // callbacks below hide.
        Glide.with(MainActivity.this)
                .load(R.drawable.hello_anime_gif)
                .into(imgGif);
        // Hides the greeting overlay after three seconds. The banner listener hides it earlier if
        // the banner loads or fails first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rltAnimeGif.setVisibility(View.GONE);
            }
        }, 3000);
        // The interstitial starts loading at once so it may be ready by the first image tap.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.id_fullscreen));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        functions = new Functions(this);
        mAdView = findViewById(R.id.adView);
        inAdsView = findViewById(R.id.inAdsView);
        tvInternet = findViewById(R.id.tvInternet);
        imgLoading = findViewById(R.id.imgLoading);
        imgMoreApps = findViewById(R.id.imgMoreApps);
        imgMoreApps.setOnClickListener(this);
        findViewById(R.id.imgShareApp).setOnClickListener(this);
        // onPostExecute runs on the main thread only after findViewId returns, so grvRalbeVo,
        // imgLoading and tvInternet, assigned further down, are set by then. That callback also
        // creates the adapter the online tabs reuse.
        new getRalbeVo().execute();
        // The remote switch for the more-apps icon is fetched only when a connection is available.
        if (functions.isOnline(this)) {
            new getMoreApps().execute();
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The in-house AdsViewInMain takes the banner's place when the banner fails; after either
        // callback exactly one of the two is visible.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                inAdsView.setVisibility(View.GONE);
                mAdView.setVisibility(View.VISIBLE);
                rltAnimeGif.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
                inAdsView.setVisibility(View.VISIBLE);
                mAdView.setVisibility(View.GONE);
                rltAnimeGif.setVisibility(View.GONE);
            }
        });
        grvRalbeVo = findViewById(R.id.grvRalbeVo);
        grvRalbeVo.setOnItemClickListener(this);
        findViewById(R.id.imgRateApp).setOnClickListener(this);

        // Only closing is handled; the loaded and failed callbacks do nothing.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                // reload the interstitial only once
                if (countAds < 1) {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    countAds++;
                }
            }
        });


        lnlOffline = findViewById(R.id.lnlOffline);
        lnlBoys = findViewById(R.id.lnlBoys);
        lnlGirls = findViewById(R.id.lnlGirls);
        lnlLovers = findViewById(R.id.lnlLovers);
        lnlAlbum3 = findViewById(R.id.lnlAlbum3);
        arrLayout = new ArrayList<>();
        arrLayout.add(lnlOffline);
        arrLayout.add(lnlBoys);
        arrLayout.add(lnlGirls);
        arrLayout.add(lnlLovers);
        arrLayout.add(lnlAlbum3);
        for (int i = 0; i < arrLayout.size(); i++) {
            arrLayout.get(i).setOnClickListener(this);
        }
        tvNameTab = findViewById(R.id.tvNameTab);
        // Marks the local tab as selected at start, which matches the initial isOffline value of
        // true.
        functions.changeColorLinearLayout(arrLayout, lnlOffline);
        // Shows the loading animation until a list task hides imgLoading.
        Glide.with(this)
                .load(R.drawable.icon_load)
                .into(imgLoading);
    }

    @Override
    public void onClick(View v) {
        // Each online tab case first sets its title and link, because getDataOnline captures both
        // when it is constructed. It then reuses the tab's cache, starts a download, or shows the
        // no-internet message.
        switch (v.getId()) {
            case R.id.lnlOffline:
                functions.changeColorLinearLayout(arrLayout, lnlOffline);
                tvNameTab.setText("Cool Anime");
                isOffline = true;
                // The local tab always reloads through getRalbeVo and never reuses
                // arrWallpaperAnime directly.
                new getRalbeVo().execute();
                break;
            case R.id.lnlBoys:
                functions.changeColorLinearLayout(arrLayout, lnlBoys);
                tvNameTab.setText("Anime Boys Online");
                linkGetWallpaperOnline = "https://dl.dropboxusercontent.com/s/gu73trsiw6fvty6/boys.txt?dl=0";
                if (functions.isOnline(this)) {
                    tvInternet.setVisibility(View.GONE);
                    isOffline = false;
                    // A cached list only swaps the adapter data; false matches the flag
                    // getDataOnline passes when it builds online entries.
                    if (arrBoys != null && arrBoys.size() != 0) {
                        ralbeVoAdapter.dataChanges(false, arrBoys);
                        grvRalbeVo.setVisibility(View.VISIBLE);
                        grvRalbeVo.smoothScrollToPosition(0);
                    } else
                        new getDataOnline().execute();
                } else {
                    // Hiding the grid while offline keeps the previous tab's list out of view
                    // under the new title.
                    tvInternet.setVisibility(View.VISIBLE);
                    grvRalbeVo.setVisibility(View.GONE);
                }
                break;
            case R.id.lnlGirls:
                functions.changeColorLinearLayout(arrLayout, lnlGirls);
                tvNameTab.setText("Anime Girls Online");
                linkGetWallpaperOnline = "https://dl.dropboxusercontent.com/s/j2txmsffk2cemug/girl.txt?dl=0";
                if (functions.isOnline(this)) {
                    tvInternet.setVisibility(View.GONE);
                    isOffline = false;
                    if (arrGirls != null && arrGirls.size() != 0) {
                        ralbeVoAdapter.dataChanges(false, arrGirls);
                        grvRalbeVo.setVisibility(View.VISIBLE);
                        grvRalbeVo.smoothScrollToPosition(0);
                    } else
                        new getDataOnline().execute();
                } else {
                    tvInternet.setVisibility(View.VISIBLE);
                    grvRalbeVo.setVisibility(View.GONE);
                }
                break;
            case R.id.lnlLovers:
                functions.changeColorLinearLayout(arrLayout, lnlLovers);
                tvNameTab.setText("Anime Lovers Online");
                linkGetWallpaperOnline = "https://dl.dropboxusercontent.com/s/byahzmnykmvqk1n/couple.txt?dl=0";
                if (functions.isOnline(this)) {
                    tvInternet.setVisibility(View.GONE);
                    isOffline = false;
                    if (arrLovers != null && arrLovers.size() != 0) {
                        ralbeVoAdapter.dataChanges(false, arrLovers);
                        grvRalbeVo.setVisibility(View.VISIBLE);
                        grvRalbeVo.smoothScrollToPosition(0);
                    } else
                        new getDataOnline().execute();
                } else {
                    tvInternet.setVisibility(View.VISIBLE);
                    grvRalbeVo.setVisibility(View.GONE);
                }
                break;
            case R.id.lnlAlbum3:
                functions.changeColorLinearLayout(arrLayout, lnlAlbum3);
                tvNameTab.setText("Other Online");
                linkGetWallpaperOnline = "https://dl.dropboxusercontent.com/s/8or6knaonxyar7z/PC.txt?dl=0";
                if (functions.isOnline(this)) {
                    tvInternet.setVisibility(View.GONE);
                    isOffline = false;
                    if (arrAlbum3 != null && arrAlbum3.size() != 0) {
                        ralbeVoAdapter.dataChanges(false, arrAlbum3);
                        grvRalbeVo.setVisibility(View.VISIBLE);
                        grvRalbeVo.smoothScrollToPosition(0);
                    } else
                        new getDataOnline().execute();
                } else {
                    tvInternet.setVisibility(View.VISIBLE);
                    grvRalbeVo.setVisibility(View.GONE);
                }
                break;
            case R.id.imgMoreApps:
                startActivity(new Intent(this, MoreApplicationActivity.class));
                break;
            case R.id.imgRateApp:
                ratingDialog.show();
                break;
            case R.id.imgShareApp:
                try {
                    // Builds a plain-text message that ends with a store page address and lets the
                    // user pick the target app through a chooser.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Cool Anime for You");
                    final String appPackageName = "com.manner.coolanime.wallpaper";
                    String text = "\nLet me recommend you this application\n" + "Download now!\n\n";
                    text = text + "https://play.google.com/store/apps/details?id=" + appPackageName;
                    shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                    // sharing is optional; ignore failures
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Intent intent = new Intent(this, RalbeVoActivity.class);
            if (isOffline) {
                intent.putExtra("LinkAnimeImage", arrWallpaperAnime.get(position).getLinkLarge());
                intent.putExtra("isOffline", isOffline);
                startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "animation_to_anime").toBundle());
            } else {
                if (tvNameTab.getText().toString().contains("Boys")) {
                    intent.putExtra("LinkAnimeImage", arrBoys.get(position).getLinkLarge());
                    intent.putExtra("isOffline", isOffline);
                    startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "animation_to_anime").toBundle());
                } else if (tvNameTab.getText().toString().contains("Girls")) {
                    intent.putExtra("LinkAnimeImage", arrGirls.get(position).getLinkLarge());
                    intent.putExtra("isOffline", isOffline);
                    startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "animation_to_anime").toBundle());
                } else if (tvNameTab.getText().toString().contains("Lovers")) {
                    intent.putExtra("LinkAnimeImage", arrLovers.get(position).getLinkLarge());
                    intent.putExtra("isOffline", isOffline);
                    startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "animation_to_anime").toBundle());
                } else if (tvNameTab.getText().toString().contains("Other")) {
                    intent.putExtra("LinkAnimeImage", arrAlbum3.get(position).getLinkLarge());
                    intent.putExtra("isOffline", isOffline);
                    startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "animation_to_anime").toBundle());
                }
            }
            // The ad check runs after the image activity starts, so the interstitial appears over
            // it. A show resets the counter to 0.
            if (countOpenImage == 4) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    countOpenImage = 0;
                }
            } else {
                countOpenImage++;
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error, Please try again", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Show rating dialog for the application
     */
    private void showDialogRate() {
        // The dialog is built once here; onClick and onBackPressed only show it.
        Drawable drawable = getResources().getDrawable(R.drawable.ic5_144);
        ratingDialog = new RatingDialog.Builder(this)
                .icon(drawable)
                .threshold(3)
                .title("How was your experience with us?")
                .titleTextColor(R.color.black)
                .positiveButtonText("Not Now")
                .negativeButtonText("Never")
                .positiveButtonTextColor(R.color.grey_500)
                .negativeButtonTextColor(R.color.grey_500)
                .formTitle("Submit Feedback")
                .formHint("Tell us where we can improve")
                .formSubmitText("Submit")
                .formCancelText("Cancel")
                .ratingBarColor(R.color.colorAccent)
                .playstoreUrl("http://play.google.com/store/apps/details?id=" + getPackageName())
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    // Submitted feedback is received here but not stored or sent anywhere.
                    @Override
                    public void onFormSubmitted(String feedback) {
                    }
                }).build();
    }


    @Override
    public void onBackPressed() {
        // Back closes the activity only after the rate_app flag in pre_ralbevo is true. Until then
        // every back press shows the rating dialog instead.
        if (!sharedPreferences.getBoolean("rate_app", false))
            ratingDialog.show();
        else super.onBackPressed();
    }


    /**
     * Fetches a small JSON document and returns its show field. onPostExecute shows the more-apps
     * icon for Yes in any letter case and hides it for any other value.
     */
    private class getMoreApps extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            try {
                URL url = new URL("https://dl.dropboxusercontent.com/s/ffxflnm8bo4gcns/yes-no.txt?dl=0");
                try {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(url.openStream()));
                    String line;
                    String result = "";
                    while ((line = bufferedReader.readLine()) != null) {
                        // Lines are joined without separators; JSON treats line breaks between
                        // tokens as whitespace, so a formatted document still parses.
                        result += line;
                    }
                    bufferedReader.close();
                    try {
                        return new JSONObject(result).getString("show");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            // Any network or parse failure returns null, which leaves the icon's visibility as the
            // layout set it.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                if (s != null)
                    if (s.equalsIgnoreCase("Yes"))
                        imgMoreApps.setVisibility(View.VISIBLE);
                    else imgMoreApps.setVisibility(View.GONE);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            super.onPostExecute(s);
        }
    }

    private class getRalbeVo extends AsyncTask<Void, Void, ArrayList<RalbeVoModel>> {
        @Override
        protected void onPreExecute() {
            // Gives the field an empty list on the main thread before doInBackground replaces it
            // from the worker thread.
            arrWallpaperAnime = new ArrayList<>();
            super.onPreExecute();
        }

        @Override
        protected ArrayList<RalbeVoModel> doInBackground(Void... params) {
            // Runs off the main thread, using the shared preferences assigned at the start of
            // findViewId.
            arrWallpaperAnime = functions.getAllNameImageByType(MainActivity.this, "wallpapers", sharedPreferences);
            return arrWallpaperAnime;
        }

        @Override
        protected void onPostExecute(ArrayList<RalbeVoModel> arrayList) {
            // The first non-empty result creates the adapter with true for local entries, and
            // later runs reuse it through dataChanges.
            if (arrayList != null && arrayList.size() != 0) {
                if (ralbeVoAdapter != null) {
                    ralbeVoAdapter.dataChanges(true, arrayList);
                    tvInternet.setVisibility(View.GONE);
                    imgLoading.setVisibility(View.GONE);
                    grvRalbeVo.smoothScrollToPosition(0);
                } else {
                    ralbeVoAdapter = new RalbeVoAdapter(MainActivity.this, arrWallpaperAnime, true);
                    grvRalbeVo.setAdapter(ralbeVoAdapter);
                    tvInternet.setVisibility(View.GONE);
                    imgLoading.setVisibility(View.GONE);
                }

            } else {
                // An empty or null result is still passed to the existing adapter, so the grid
                // reflects it.
                ralbeVoAdapter.dataChanges(true, arrayList);
                tvInternet.setVisibility(View.GONE);
                imgLoading.setVisibility(View.GONE);
                grvRalbeVo.smoothScrollToPosition(0);
            }
            grvRalbeVo.setVisibility(View.VISIBLE);
            super.onPostExecute(arrayList);
        }
    }

    /**
     * Downloads the list for linkGetWallpaperOnline into arrAnimeOnline, keeps it as the cache of
     * the tab that started the run, and shows it while that tab is still current.
     */
    private class getDataOnline extends AsyncTask<Void, Void, ArrayList<RalbeVoModel>> {
        /**
         * Both values are read when the task object is constructed on the main thread. A later tab
         * click that changes the title or link therefore leaves this run unaffected.
         */
        private final String nameTab = tvNameTab.getText().toString();
        private final String link = linkGetWallpaperOnline;
        private ArrayList<RalbeVoModel> arrAnimeOnline;

        @Override
        protected void onPreExecute() {
            // Each run gets its own list, so runs started for different tabs never write into the
            // same one.
            arrAnimeOnline = new ArrayList<>();
            imgLoading.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected ArrayList<RalbeVoModel> doInBackground(Void... params) {
            try {
                URL url = new URL(link);
                try {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(url.openStream()));
                    String line;
                    String result = "";
                    while ((line = bufferedReader.readLine()) != null) {
                        result += line;
                    }
                    bufferedReader.close();
                    try {
                        // Expects an object holding an array named arr, where each element has
                        // large and thum strings. A missing key throws JSONException, and the run
                        // then returns null, but arrAnimeOnline keeps the entries parsed before
                        // the error.
                        JSONArray jsonArray = new JSONObject(result).getJSONArray("arr");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // turn Dropbox share links into direct download links
                            arrAnimeOnline.add(new RalbeVoModel(jsonObject.getString("large").replace("https://www.dropbox.com/s/", "https://dl.dropboxusercontent.com/s/"),
                                    jsonObject.getString("thum").replace("https://www.dropbox.com/s/", "https://dl.dropboxusercontent.com/s/"), false));
                        }
                        return arrAnimeOnline;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<RalbeVoModel> arrayList) {
            // A run whose tab is no longer current only fills that tab's cache.
            boolean shown = nameTab.equals(tvNameTab.getText().toString());
            // Tests the task's own list rather than the returned value, so entries parsed before a
            // JSON error are still shown and cached.
            if (arrAnimeOnline != null && arrAnimeOnline.size() != 0) {
                if (shown) {
                    grvRalbeVo.setVisibility(View.VISIBLE);
                    tvInternet.setVisibility(View.GONE);
                    ralbeVoAdapter.dataChanges(false, arrAnimeOnline);
                }
                // Each run has its own list, so it becomes its tab's cache as it is.
                if (nameTab.contains("Boys"))
                    arrBoys = arrAnimeOnline;
                else if (nameTab.contains("Girls"))
                    arrGirls = arrAnimeOnline;
                else if (nameTab.contains("Lovers"))
                    arrLovers = arrAnimeOnline;
                else if (nameTab.contains("Other"))
                    arrAlbum3 = arrAnimeOnline;
                // The grid scrolls to the top whenever entries arrived, even when another tab is
                // current.
                grvRalbeVo.smoothScrollToPosition(0);
            } else if (shown) {
                tvInternet.setVisibility(View.VISIBLE);
                grvRalbeVo.setVisibility(View.GONE);
            }
            // The spinner hides 1.5 seconds after every finish, whether the run succeeded or not
            // and whichever tab is current.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    imgLoading.setVisibility(View.GONE);
                }
            }, 1500);
            super.onPostExecute(arrayList);
        }
    }

}
