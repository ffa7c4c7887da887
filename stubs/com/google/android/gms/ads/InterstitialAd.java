// Stand-in for the Google Mobile Ads SDK (v19 API), which is not served: an interstitial with no network.
// A load fails (no fill) unless AdFill.nextInterstitial() was called. Every result is posted to the
// main looper and goes to the listener set at that time (callers set it after show()).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        final boolean fill = AdFill.takeInterstitial();
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = fill;
                AdListener.reportLoad(adListener, fill);
            }
        });
    }

    /** Shows a loaded ad: reports onAdOpened, then onAdClosed. Does nothing when none is loaded. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdOpened();
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
    }
}
