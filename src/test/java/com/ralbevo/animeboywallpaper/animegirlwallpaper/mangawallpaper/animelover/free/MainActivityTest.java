/*
 * Robolectric tests of the wallpaper app's screens, each starting from a freshly launched main
 * activity held in a field. Helpers tap views on the screen or on the latest dialog, open grid
 * cells and read visibility. They then drain the main looper so posted work finishes before the
 * asserts, and read started activities back from the shadow activity. serve points the
 * dropbox.root property at a temporary folder of files, and ads fill only after
 * AdRequest.setFill(true). tearDown resets both, so no state carries into the next test.
 */
package com.ralbevo.animeboywallpaper.animegirlwallpaper.mangawallpaper.animelover.free;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralbevo.animeboywallpaper.animegirlwallpaper.mangawallpaper.animelover.free.activitys.MoreApplicationActivity;
import com.ralbevo.animeboywallpaper.animegirlwallpaper.mangawallpaper.animelover.free.activitys.RalbeVoActivity;
import com.ralbevo.animeboywallpaper.animegirlwallpaper.mangawallpaper.animelover.free.views.RatingDialog;
import com.google.android.gms.ads.AdRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String DIRECT = "https://dl.dropboxusercontent.com/s/wallpapers/";
    /**
     * JUnit builds a new instance for each test, so each test gets its own launched activity.
     */
    private MainActivity activity = AppStart.launch();

    @After
    public void tearDown() {
        // The static fill switch and the system property outlive a single test, so both are reset
        // here.
        AdRequest.setFill(false);
        System.clearProperty("dropbox.root");
    }

    /** Taps a view of the main screen, or of the dialog when it shows, and returns what it started. */
    private Intent click(int id) {
        (dialog() != null && dialog().isShowing() ? dialog().findViewById(id) : activity.findViewById(id)).performClick();
        // Draining first lets posted work and inline tasks settle before the started intent is
        // read. getNextStartedActivity returns null when nothing was started.
        AppStart.idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent open(int position) {
        GridView grid = activity.findViewById(R.id.grvRalbeVo);
        // The view passed is a fresh cell for position 0, but the position argument decides which
        // item the click listener acts on.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), position, position);
        AppStart.idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private List<String> grid() {
        return AppStart.grid(activity);
    }

    private void assertTab(int id, String title) {
        assertEquals(title, ((TextView) activity.findViewById(R.id.tvNameTab)).getText().toString());
        // The cast relies on setBackgroundColor having produced a ColorDrawable on the tab.
        assertEquals(activity.getColor(R.color.tab_selected), ((ColorDrawable) activity.findViewById(id).getBackground()).getColor());
    }

    private void assertNoInternet() {
        assertEquals(View.VISIBLE, visibility(R.id.tvInternet));
        assertEquals(View.GONE, visibility(R.id.grvRalbeVo));
    }

    /** Serves the Dropbox links from a folder that holds only this file. */
    private void serve(String path, String content) throws Exception {
        // Each call uses a new temporary directory, so files served earlier are no longer
        // reachable.
        File root = Files.createTempDirectory("dropbox").toFile();
        new File(root, path).getParentFile().mkdirs();
        Files.write(new File(root, path).toPath(), content.getBytes());
        System.setProperty("dropbox.root", root.getPath());
    }

    /** Taps "Set Wallpaper" in the viewer and returns its toast. */
    private String setWallpaper(String link, boolean isOffline) {
        Intent intent = new Intent(activity, RalbeVoActivity.class).putExtra("LinkAnimeImage", link).putExtra("isOffline", isOffline);
        // setup creates the viewer from the intent, and performClick starts the wallpaper task,
        // which runs inline.
        Robolectric.buildActivity(RalbeVoActivity.class, intent).setup().get().findViewById(R.id.btnSetWallpaper).performClick();
        AppStart.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private int wallpaperColor() {
        // Reads the top-left pixel of the system wallpaper the shadow recorded, to tell which
        // image was set.
        return shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0);
    }

    private Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The default is false, so a missing key means no dialog action stored the flag.
     */
    private boolean rated() {
        return activity.getSharedPreferences("pre_ralbevo", Context.MODE_PRIVATE).getBoolean("rate_app", false);
    }

    /**
     * setRating fires the dialog's rating listener just as a user's change would.
     */
    private void rate(int stars) {
        ((RatingBar) dialog().findViewById(R.id.rbRating)).setRating(stars);
    }

    @Test
    public void startHidesIntroAndFillsLocalGrid() {
        // After launch and idle, the intro must be hidden and the grid must list the three bundled
        // files in asset order.
        assertEquals(View.GONE, visibility(R.id.rltAnimeGif));
        assertEquals(Arrays.asList("wallpapers/anime_1.png", "wallpapers/anime_2.png", "wallpapers/anime_3.png"), grid());
    }

    @Test
    public void localTabReloadsBundledWallpapers() {
        // Visiting an online tab first makes the later tap on lnlOffline a real reload rather than
        // the list from start-up.
        click(R.id.lnlBoys);
        click(R.id.lnlOffline);
        assertTab(R.id.lnlOffline, "Cool Anime");
        assertEquals("wallpapers/anime_3.png", grid().get(2));
    }

    @Test
    public void onlineTabsShowTheirListsAsDirectLinks() {
        int[] tabs = {R.id.lnlBoys, R.id.lnlGirls, R.id.lnlLovers, R.id.lnlAlbum3};
        String[] titles = {"Anime Boys Online", "Anime Girls Online", "Anime Lovers Online", "Other Online"};
        String[] names = {"boy", "girl", "lover", "other"};
        // Each online tab lists two direct links under DIRECT: for example, the boys tab gives
        // boy1.png and boy2.png.
        for (int i = 0; i < tabs.length; i++) {
            click(tabs[i]);
            assertTab(tabs[i], titles[i]);
            assertEquals(Arrays.asList(DIRECT + names[i] + "1.png", DIRECT + names[i] + "2.png"), grid());
        }
    }

    @Test
    public void tabTappedBeforeDownloadEndsKeepsItsOwnList() {
        List<Runnable> downloads = new ArrayList<>();
        // Tasks are queued instead of run, so both taps happen before either download finishes.
        ShadowPausedAsyncTask.overrideExecutor(downloads::add);
        click(R.id.lnlBoys);
        click(R.id.lnlGirls);
        // Both downloads finish after the girls tab is current. The grid must still show girls,
        // and a later tap on boys must show the boys list.
        downloads.forEach(download -> { download.run(); AppStart.idle(); });
        assertEquals(Arrays.asList(DIRECT + "girl1.png", DIRECT + "girl2.png"), grid());
        click(R.id.lnlBoys);
        assertEquals(Arrays.asList(DIRECT + "boy1.png", DIRECT + "boy2.png"), grid());
    }

    @Test
    public void offlineTabShowsNoInternetAndSecondVisitShowsKeptList() {
        click(R.id.lnlGirls);
        // Advances the main looper clock by two seconds, so delayed posts from the tab switch run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        // Null active network info is the offline case of Functions.isOnline.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        click(R.id.lnlLovers);
        assertTab(R.id.lnlLovers, "Anime Lovers Online");
        assertNoInternet();
        shadowOf(connectivityManager).setActiveNetworkInfo(network);
        // No idle follows this tap, so the kept list must be shown synchronously, with the loader
        // already hidden.
        activity.findViewById(R.id.lnlGirls).performClick();
        assertEquals(View.GONE, visibility(R.id.imgLoading));
        assertEquals(View.VISIBLE, visibility(R.id.grvRalbeVo));
        assertEquals(2, grid().size());
    }

    @Test
    public void invalidOrMissingListShowsNoInternet() throws Exception {
        // The served folder holds only a boys list with a malformed entry and no girls list, so
        // both tabs must end in the no-internet state.
        serve("s/gu73trsiw6fvty6/boys.txt", "{\"arr\":[{\"large\":\"x\"}]}");
        click(R.id.lnlBoys);
        assertNoInternet();
        // Passing through the local tab between them checks that the state is entered again, not
        // just left over.
        click(R.id.lnlOffline);
        click(R.id.lnlGirls);
        assertNoInternet();
    }

    @Test
    public void tappingCellOpensViewerWithLargeLink() {
        // Local cells carry the asset path with isOffline true, while online cells carry the
        // direct link with false.
        Intent intent = open(1);
        assertEquals(RalbeVoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("wallpapers/anime_2.png", intent.getStringExtra("LinkAnimeImage"));
        assertTrue(intent.getBooleanExtra("isOffline", false));
        click(R.id.lnlLovers);
        intent = open(1);
        assertEquals(DIRECT + "lover2.png", intent.getStringExtra("LinkAnimeImage"));
        assertEquals(false, intent.getBooleanExtra("isOffline", true));
        // The lovers list has two items, so position 2 must start no activity and must show the
        // error toast instead.
        assertNull(open(2));
        assertEquals("Error, Please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewerSetsLocalAndOnlineWallpaperOrShowsFailure() {
        assertEquals("Wallpaper set", setWallpaper("wallpapers/anime_1.png", true));
        // The pixel color tells which image, bundled or served, became the wallpaper.
        assertEquals(0xFFE91E63, wallpaperColor());
        assertEquals("Wallpaper set", setWallpaper(DIRECT + "boy1.png", false));
        assertEquals(0xFF1565C0, wallpaperColor());
        // A link with no served file makes the stream fail, so the task returns false.
        assertEquals("Error, Please try again", setWallpaper(DIRECT + "missing.png", false));
    }

    @Test
    public void interstitialShowsOnFirstAndEveryFifthOpenAndReloadsOnce() {
        AdRequest.setFill(true);
        activity = AppStart.launch();
        // The expected counter after each of eleven opens. The test requires this exact sequence
        // from MainActivity, including the repeated 4 at the end.
        for (int count : new int[]{0, 1, 2, 3, 4, 0, 1, 2, 3, 4, 4}) {
            open(0);
            assertEquals(count, activity.countOpenImage);
        }
    }

    @Test
    public void failedBannerShowsHouseAdThatOpensMoreApps() {
        // Nothing fills by default, so the banner is hidden and the house ad takes its place.
        // Relaunching after setFill(true) must reverse both.
        assertEquals(View.GONE, visibility(R.id.adView));
        assertEquals(MoreApplicationActivity.class.getName(), click(R.id.inAdsView).getComponent().getClassName());
        AdRequest.setFill(true);
        activity = AppStart.launch();
        assertEquals(View.VISIBLE, visibility(R.id.adView));
        assertEquals(View.GONE, visibility(R.id.inAdsView));
    }

    @Test
    public void shareOpensChooserWithStoreLink() {
        Intent chooser = click(R.id.imgShareApp);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("choose one", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("text/plain", share.getType());
        assertEquals("Cool Anime for You", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the end is checked, because the text may carry a lead-in before the link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.manner.coolanime.wallpaper"));
    }

    @Test
    public void moreAppsFollowsRemoteSwitchAndOpensStorePage() throws Exception {
        assertEquals(View.VISIBLE, visibility(R.id.imgMoreApps));
        Intent intent = click(R.id.imgMoreApps);
        // The WebView is the content frame's only child, because MoreApplicationActivity sets it
        // as the whole content view.
        ViewGroup content = Robolectric.buildActivity(MoreApplicationActivity.class, intent).setup().get().findViewById(android.R.id.content);
        assertEquals("https://play.google.com/store/apps/developer?id=RalbeVo", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
        // A remote switch that answers No must hide the more-apps icon on the next launch.
        serve("s/ffxflnm8bo4gcns/yes-no.txt", "{\"show\": \"No\"}");
        activity = AppStart.launch();
        assertEquals(View.GONE, visibility(R.id.imgMoreApps));
    }

    @Test
    public void rateButtonAndHighRatingOpenStore() {
        // Three stars must count as high for this dialog, so rating 3 opens the store.
        click(R.id.imgRateApp);
        rate(3);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The expected link uses http and the running package name, unlike the link in the share
        // text.
        assertEquals("http://play.google.com/store/apps/details?id=" + activity.getPackageName(), intent.getDataString());
        assertTrue(rated() && !dialog().isShowing());
    }

    @Test
    public void lowRatingFormSubmitsTypedFeedbackOnly() {
        List<String> submitted = new ArrayList<>();
        new RatingDialog.Builder(activity).threshold(3).ratingBarColor(R.color.colorAccent)
                .onRatingBarFormSumbit(submitted::add).build().show();
        rate(2);
        // With the field still empty, Submit must send nothing and leave the flag unset.
        click(R.id.btnSubmit);
        assertTrue(submitted.isEmpty() && !rated());
        ((EditText) dialog().findViewById(R.id.edtFeedback)).setText("More wallpapers");
        click(R.id.btnSubmit);
        assertEquals(Arrays.asList("More wallpapers"), submitted);
        assertTrue(rated() && !dialog().isShowing());
    }

    @Test
    public void backShowsDialogUntilRated() {
        // Before any rating is stored, back must show a dialog instead of finishing.
        activity.onBackPressed();
        assertTrue(dialog().isShowing());
        // Positive closes that dialog. Rating 1 then opens the form, and Cancel closes it without
        // the flag, so back still does not finish.
        click(R.id.btnPositive);
        click(R.id.imgRateApp);
        rate(1);
        click(R.id.btnCancel);
        assertTrue(!rated() && !activity.isFinishing());
        activity.onBackPressed();
        // Negative stores the flag, after which back finishes the activity.
        click(R.id.btnNegative);
        assertTrue(rated());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
