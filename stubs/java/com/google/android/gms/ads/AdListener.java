package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener (see AdRequest): the callbacks that the app overrides.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
