/*
 * Builds a Google Mobile Ads AdLoader for one ad unit and starts a request for noOfAds native ads.
 * The method returns before any ad arrives, so each loaded ad reaches the caller only through
 * nativeCallBack.
 */
package ads.helper.native_ad.loader;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class NativeAdLoader {
    private NativeAdLoader() {
    }

    /**
     * Requests noOfAds native ads for adUnitId and hands each loaded ad to nativeCallBack.
     */
    public static void loadNativeAds(Context mContext, int noOfAds, String adUnitId,
                                     int adChoicesPlacement,
                                     UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeCallBack) {
        AdLoader.Builder builder = new AdLoader.Builder(mContext, adUnitId);
        builder.forUnifiedNativeAd(nativeCallBack);
        // The media aspect ratio is fixed here; only the AdChoices corner comes from the caller.
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setMediaAspectRatio(2)
                .setAdChoicesPlacement(adChoicesPlacement).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.build();
        adLoader.loadAds(new AdRequest.Builder().build(), noOfAds);
    }
}
