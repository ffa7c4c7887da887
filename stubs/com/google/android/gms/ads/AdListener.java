// Stand-in for the Google Mobile Ads SDK (v19 API), which is not served: ad events, each a no-op until overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    /** Reports a load's result to listener, if one is set: loaded on a fill, else no fill. */
    static void reportLoad(AdListener listener, boolean fill) {
        if (listener == null) {
            return;
        }
        if (fill) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
        }
    }
}
