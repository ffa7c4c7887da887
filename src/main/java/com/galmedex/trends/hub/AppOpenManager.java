/*
 * Shows an app-open ad whenever the app returns to the foreground, and keeps one such ad loaded in
 * advance. The constructor registers the object for two kinds of events. Per-activity callbacks
 * track the activity most recently started or resumed, and process-level lifecycle events trigger
 * a show attempt on ON_START. loadAd fetches an ad asynchronously and stores it with its load
 * time, and isAdAvailable treats it as usable for four hours. showAdIfAvailable displays it on the
 * tracked activity and, after dismissal or a failed show, drops it and loads the next one.
 */
package com.galmedex.trends.hub;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.galmedex.R;
import com.galmedex.trends.hub.view_pro.activities.SplashActivity;

import java.util.Date;

public final class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private final ApplicationClass myApplication;
    private AppOpenAd appOpenAd = null;
    private Activity currentActivity;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Milliseconds since the epoch at which appOpenAd arrived; it stays 0 until the first load
     * succeeds.
     */
    private long loadTime = 0;
    /**
     * Static, so it is shared by every instance; it is set once an ad is on screen and cleared
     * when that ad is dismissed, which stops a second show on top of it.
     */
    private static boolean isShowingAd = false;


    public AppOpenManager(ApplicationClass myApplication) {
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private final AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    private final boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Elapsed milliseconds are compared with hours times 3,600,000. For 4 hours the limit is
        // 14,400,000, so an ad loaded 3 hours ago (10,800,000) passes and one loaded 5 hours ago
        // (18,000,000) fails.
        return new Date().getTime() - this.loadTime < numHours * 3600000;
    }


    public final void loadAd() {
        // A fresh ad is already held, so no new request is sent.
        if (this.isAdAvailable()) {
            return;
        }

        // A failed load leaves appOpenAd null, so the next showAdIfAvailable call takes its else
        // branch and requests again.
        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
            }

            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                AppOpenManager.setAppOpenAd(AppOpenManager.this, ad);
                AppOpenManager.setLoadTime(AppOpenManager.this, new Date().getTime());
            }
        };
        AdRequest request = this.createAdRequest();
        String adUnitId = this.myApplication.getApplicationContext().getString(R.string.app_open_ad);
        // The load is asynchronous: the ad and its timestamp are stored only when
        // onAppOpenAdLoaded runs.
        AppOpenAd.load(this.myApplication, adUnitId, request, 1, this.loadCallback);
    }

    public final boolean isAdAvailable() {
        // Both conditions must hold: an ad is stored, and its load time is under four hours old.
        return this.appOpenAd != null && this.wasLoadTimeLessThanNHoursAgo(4L);
    }

    public final void showAdIfAvailable() {
        if (!isShowingAd && this.isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The ad is cleared before loadAd, so that isAdAvailable is false and a new
                    // request is actually sent.
                    AppOpenManager.setAppOpenAd(AppOpenManager.this, null);
                    AppOpenManager.setShowingAd(false);
                    AppOpenManager.this.loadAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // The ad that failed is dropped and a new one loaded, as after a dismissal.
                    AppOpenManager.setAppOpenAd(AppOpenManager.this, null);
                    AppOpenManager.this.loadAd();
                }


                @Override
                public void onAdShowedFullScreenContent() {
                    // The flag is set here rather than at show(), so it turns true only once the
                    // ad has really reached the screen.
                    AppOpenManager.setShowingAd(true);
                }
            };
            AppOpenAd ad = this.appOpenAd;
            if (ad != null) {
                // The ad is shown over currentActivity, the last activity reported as started or
                // resumed.
                ad.show(this.currentActivity, fullScreenContentCallback);
            }
        } else {
            // This branch runs when there is nothing fresh to show or an ad is already on screen;
            // a load is started so an ad may be ready for the next return to the foreground.
            Log.d("AppOpenManager", "Can not show ad.");
            this.loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        this.currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }


    /**
     * Fires when the process as a whole moves to the foreground, not once per activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        // Skips the case with no tracked activity, the splash screen and the SDK's own ad
        // activity, so an app-open ad is never shown over the splash or over another full-screen
        // ad.
        if (this.currentActivity != null) {
            if (this.currentActivity.getClass() != SplashActivity.class) {
                if (this.currentActivity.getClass() != AdActivity.class) {
                    this.showAdIfAvailable();
                }
            }
        }
    }

    /**
     * Static setters that the anonymous callbacks above use to update the instance fields and the
     * shared flag.
     */
    public static final void setAppOpenAd(AppOpenManager appOpenManager, AppOpenAd ad) {
        appOpenManager.appOpenAd = ad;
    }

    public static final void setLoadTime(AppOpenManager appOpenManager, long loadTime) {
        appOpenManager.loadTime = loadTime;
    }

    public static final void setShowingAd(boolean showingAd) {
        AppOpenManager.isShowingAd = showingAd;
    }


}
