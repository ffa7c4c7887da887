/*
 * Opens the dashboard with a banner and an interstitial filled, and checks that the banner shows.
 * Tapping the themes button starts nothing at once; ThemesActivity starts only after the main
 * looper is drained.
 */
package com.galmedex.trends.hub;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.galmedex.R;
import com.galmedex.trends.hub.view_pro.activities.MainActivity;
import com.galmedex.trends.hub.view_pro.activities.ThemesActivity;
import com.google.android.gms.ads.AdFill;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Banners and interstitials in the screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreenAdsTest {
    @Before
    public void setUp() {
        // Each test starts from AdFill.reset() and then asks for the ad fills it needs.
        AdFill.reset();
        // RECORD_AUDIO is granted so the dashboard stays open instead of starting the permission
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void dashboardShowsItsBannerAndTheInterstitialBeforeThemes() {
        AdFill.nextBanner();
        AdFill.nextInterstitial();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.MainAdView).getVisibility());

        main.findViewById(R.id.themes_trends).performClick();
        // The tap alone starts nothing; the start comes only after queued main-looper work runs.
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ThemesActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
