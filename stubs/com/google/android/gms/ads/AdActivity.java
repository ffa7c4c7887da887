// Stand-in for the Google Mobile Ads SDK (v19 API), which is not served: the SDK's own ad screen
// (AppOpenManager shows no app-open ad over it). AppOpenAd.show opens it, with no content.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
