// Stand-in for the Google Mobile Ads SDK (v19 API), which is not served. Not part of the SDK:
// the stand-ins serve no ads, so every load fails (no fill) unless a test first asks for one here.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdFill {
    private static UnifiedNativeAd nativeAd;
    private static boolean interstitial;
    private static boolean appOpenAd;
    private static boolean banner;

    private AdFill() {
    }

    /** The next AdLoader.loadAds delivers a native ad with these assets (body, callToAction, icon may be null). */
    public static void nextNativeAd(final String headline, final String body, final String callToAction,
                                    final Drawable icon) {
        nativeAd = new UnifiedNativeAd() {
            @Override
            public String getHeadline() {
                return headline;
            }

            @Override
            public String getBody() {
                return body;
            }

            @Override
            public String getCallToAction() {
                return callToAction;
            }

            @Override
            public Image getIcon() {
                return icon == null ? null : new Image() {
                    @Override
                    public Drawable getDrawable() {
                        return icon;
                    }
                };
            }
        };
    }

    /** The next InterstitialAd.loadAd fills. */
    public static void nextInterstitial() {
        interstitial = true;
    }

    /** The next AppOpenAd.load delivers an ad. */
    public static void nextAppOpenAd() {
        appOpenAd = true;
    }

    /** The next AdView.loadAd reports onAdLoaded. */
    public static void nextBanner() {
        banner = true;
    }

    /** Drops every pending fill. */
    public static void reset() {
        nativeAd = null;
        interstitial = false;
        appOpenAd = false;
        banner = false;
    }

    static UnifiedNativeAd takeNativeAd() {
        UnifiedNativeAd ad = nativeAd;
        nativeAd = null;
        return ad;
    }

    static boolean takeInterstitial() {
        boolean fill = interstitial;
        interstitial = false;
        return fill;
    }

    static boolean takeBanner() {
        boolean fill = banner;
        banner = false;
        return fill;
    }

    /** Used by appopen.AppOpenAd.load (another package), not by tests. */
    public static boolean takeAppOpenAd() {
        boolean fill = appOpenAd;
        appOpenAd = false;
        return fill;
    }
}
