package com.ralbevo.animeboywallpaper.animegirlwallpaper.mangawallpaper.animelover.free.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralbevo.animeboywallpaper.animegirlwallpaper.mangawallpaper.animelover.free.activitys.MoreApplicationActivity;

/**
 * The house ad that stands in the banner's place when the banner fails; tapping it opens the
 * more-apps screen.
 */
public class AdsViewInMain extends TextView implements View.OnClickListener {
    public AdsViewInMain(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        getContext().startActivity(new Intent(getContext(), MoreApplicationActivity.class));
    }
}
