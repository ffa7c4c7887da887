/*
 * Robolectric tests of app start and of the app-open ad manager. Each test first resets AdFill,
 * and queues an ad with AdFill.nextAppOpenAd before a load is expected. An ad counts as shown when
 * an AdActivity start is recorded against the foreground activity. The first test checks the
 * Application class and its push-messaging context, then drives the manager the app registered;
 * the second builds its own manager to check the splash and staleness rules.
 */
package com.galmedex.trends.hub;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galmedex.trends.hub.view_pro.activities.SplashActivity;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdFill;
import com.notifications.firebase.services.MessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Before
    public void setUp() {
        AdFill.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The manager that ApplicationClass created. The process lifecycle is a singleton that outlives
     * each test's Application, so its ON_START also reaches earlier tests' managers; the test calls
     * the observer of this app's manager directly instead.
     */
    private static AppOpenManager appsManager() {
        // Reads the Application's private list of lifecycle callbacks by reflection and returns
        // the first AppOpenManager in it. If there is none, the test fails with an AssertionError.
        List<?> callbacks = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks");
        for (Object callback : callbacks) {
            if (callback instanceof AppOpenManager) {
                return (AppOpenManager) callback;
            }
        }
        throw new AssertionError("ApplicationClass created no AppOpenManager");
    }

    private static int adScreensStarted(Activity activity) {
        int count = 0;
        Intent intent;
        // getNextStartedActivity removes each intent it returns, so this drains the queue, and a
        // later call counts only the starts made since.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(AdActivity.class.getName())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void startInitialisesPushMessagingAndShowsAnAppOpenAdOnReturn() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationClass);
        assertSame(RuntimeEnvironment.getApplication(), MessagingService.Companion.getContext());

        AppOpenManager manager = appsManager();
        AdFill.nextAppOpenAd();
        Activity activity = Robolectric.buildActivity(EnableKeyboard.class).setup().get();
        // The first ON_START starts no ad screen and the second starts one; because the counts
        // drain, the second count sees exactly 1.
        manager.onStart();
        idle();
        assertEquals(0, adScreensStarted(activity));
        manager.onStart();
        idle();
        assertEquals(1, adScreensStarted(activity));
    }

    @Test
    public void noAdOverTheSplashAndAStaleAdIsReloaded() {
        AppOpenManager manager = new AppOpenManager((ApplicationClass) RuntimeEnvironment.getApplication());
        AdFill.nextAppOpenAd();
        manager.loadAd();
        idle();
        assertTrue(manager.isAdAvailable());

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        manager.onStart();
        idle();
        assertEquals(0, adScreensStarted(splash));

        // Backdates the load time by 4 × 3,600,000 ms, four hours, after which isAdAvailable
        // reports false.
        AppOpenManager.setLoadTime(manager, System.currentTimeMillis() - 4 * 3600000L);
        assertFalse(manager.isAdAvailable());
        AdFill.nextAppOpenAd();
        // With a stale ad, showAdIfAvailable loads a fresh one instead of showing it, so the ad
        // becomes available again and no activity starts.
        manager.showAdIfAvailable();
        idle();
        assertTrue(manager.isAdAvailable());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
