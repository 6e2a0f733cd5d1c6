package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads, whose ad server does not exist here. Every load answers on the
 * main looper, after loadAd returns, with no fill (onAdFailedToLoad), unless a test's own call to
 * setFill(true) makes the loads fill.
 */
public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    static boolean fill;

    private AdRequest() {
    }

    public static void setFill(boolean fill) {
        AdRequest.fill = fill;
    }

    /** Tells a listener how a load ended; a listener set after loadAd still hears it. */
    static void answer(AdListener adListener) {
        if (adListener == null) return;
        if (fill) adListener.onAdLoaded();
        else adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
