/*
 * A Robolectric test that boots the main activity and prints its first screen. It prints the tab
 * title, the large link of each grid item in order, and whether the banner, the house ad and the
 * more-apps icon are visible. Its static helpers are shared with MainActivityTest, which launches
 * each test's activity through them.
 */
package com.ralbevo.animeboywallpaper.animegirlwallpaper.mangawallpaper.animelover.free;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ralbevo.animeboywallpaper.animegirlwallpaper.mangawallpaper.animelover.free.models.RalbeVoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import dropbox.DropboxHost;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The start (mvn test -Dtest=AppStart): prints what the main screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /** The host's part: the Dropbox stand-in, the app's tasks run in place, MainActivity built. */
    static MainActivity launch() {
        DropboxHost.install();
        // Running AsyncTasks inline means each background step finishes inside the call that
        // starts it. After that, only posted main-looper work is left for idle to drain.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup drives create, start and resume, so anything onCreate posts is still pending after
        // this line.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains posted work, such as the ad answers that loadAd posts, before the activity is
        // handed back.
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The large links of the grid's items, in order. */
    static List<String> grid(MainActivity activity) {
        GridView grid = activity.findViewById(R.id.grvRalbeVo);
        List<String> links = new ArrayList<>();
        // Each item is cast to RalbeVoModel, so the grid's adapter must supply those models.
        for (int i = 0; i < grid.getCount(); i++) links.add(((RalbeVoModel) grid.getItemAtPosition(i)).getLinkLarge());
        return links;
    }

    @Test
    public void start() {
        MainActivity activity = launch();
        System.out.println("Tab: " + ((TextView) activity.findViewById(R.id.tvNameTab)).getText());
        for (String link : grid(activity)) {
            System.out.println("Grid item: " + link);
        }
        for (int id : new int[]{R.id.adView, R.id.inAdsView, R.id.imgMoreApps}) {
            View view = activity.findViewById(id);
            System.out.println(activity.getResources().getResourceEntryName(id) + " shown: " + (view.getVisibility() == View.VISIBLE));
        }
    }
}
