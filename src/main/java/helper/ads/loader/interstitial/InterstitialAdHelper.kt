/*
 * Creates an interstitial for one ad unit and starts a load with a default request. The ad is
 * returned at once, while that load may still be running.
 */
package helper.ads.loader.interstitial

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

object InterstitialAdHelper {
    /** Creates an interstitial for adUnitId and starts loading it. */
    fun loadInterstitial(context: Context, adUnitId: String): InterstitialAd? {
        val interstitialAd = InterstitialAd(context)
        interstitialAd.setAdUnitId(adUnitId)
        interstitialAd.loadAd(AdRequest.Builder().build())
        return interstitialAd
    }
}
