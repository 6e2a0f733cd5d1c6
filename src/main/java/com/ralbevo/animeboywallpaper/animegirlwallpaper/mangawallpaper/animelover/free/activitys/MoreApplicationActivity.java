/*
 * Shows the developer's page of the Play Store in a WebView that is built in code and set as the
 * activity's only content view, so no layout file is involved.
 */
package com.ralbevo.animeboywallpaper.animegirlwallpaper.mangawallpaper.animelover.free.activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * The more-apps screen: the maker's store page in a WebView.
 */
public class MoreApplicationActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl("https://play.google.com/store/apps/developer?id=RalbeVo");
    }
}
