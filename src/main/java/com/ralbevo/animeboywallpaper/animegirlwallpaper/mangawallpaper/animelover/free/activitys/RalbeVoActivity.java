/*
 * Shows one wallpaper full size and, when the button is tapped, makes it the system wallpaper.
 * onCreate reads the image link and an offline flag from the launching intent. Both values drive
 * two paths: Glide's display, and a background task that opens the same image again as a stream.
 * The stream comes from the APK assets or the network and is handed to WallpaperManager. The
 * task's boolean result becomes a toast on the main thread.
 */
package com.ralbevo.animeboywallpaper.animegirlwallpaper.mangawallpaper.animelover.free.activitys;

import android.app.WallpaperManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralbevo.animeboywallpaper.animegirlwallpaper.mangawallpaper.animelover.free.R;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * The viewer: one wallpaper large, and a button that makes it the device wallpaper.
 */
public class RalbeVoActivity extends AppCompatActivity implements View.OnClickListener {
    private String linkAnimeImage;
    private boolean isOffline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ralbevo);
        linkAnimeImage = getIntent().getStringExtra("LinkAnimeImage");
        // A missing extra counts as offline, so the link is then read as an asset path.
        isOffline = getIntent().getBooleanExtra("isOffline", true);
        Glide.with(this)
                .load(isOffline ? "file:///android_asset/" + linkAnimeImage : linkAnimeImage)
                .into((ImageView) findViewById(R.id.imgRalbeVo));
        findViewById(R.id.btnSetWallpaper).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        new setWallpaper().execute();
    }

    /**
     * Opens the stream and sets the wallpaper off the main thread. Any IOException, such as a
     * missing asset or a failed download, becomes false and the error toast.
     */
    private class setWallpaper extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            // try-with-resources closes the stream whether setStream succeeds or throws.
            try (InputStream inputStream = isOffline ? getAssets().open(linkAnimeImage) : new URL(linkAnimeImage).openStream()) {
                WallpaperManager.getInstance(RalbeVoActivity.this).setStream(inputStream);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            Toast.makeText(RalbeVoActivity.this, success ? "Wallpaper set" : "Error, Please try again", Toast.LENGTH_LONG).show();
        }
    }
}
