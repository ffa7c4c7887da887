// Stand-in for the Google Mobile Ads SDK (v19 API), which is not served: why an ad failed to load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
