/*
 * Walks the setup screens under Robolectric. The splash screen stores the user's acceptance and
 * hands off to EnableKeyboard after a timed wait. EnableKeyboard opens input settings and moves on
 * to SwitchKeyboard once this keyboard is enabled. SwitchKeyboard hands off to the dashboard once
 * this keyboard is the default. Native ads are bound into these screens. Time is advanced on the
 * paused main looper, so a delayed start can be checked just before and after it is due. System
 * state the screens check is set through shadows and Settings.Secure, before or between lifecycle
 * steps.
 */
package com.galmedex.trends.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.galmedex.R;
import com.galmedex.trends.hub.data_pro.AppConstantsKt;
import com.galmedex.trends.hub.view_pro.activities.MainActivity;
import com.galmedex.trends.hub.view_pro.activities.SplashActivity;
import com.google.android.gms.ads.AdFill;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Splash, EnableKeyboard and SwitchKeyboard, and a native ad bound in a setup screen. */
@RunWith(RobolectricTestRunner.class)
public class SetupFlowTest {
    /**
     * This keyboard's component id in package/class form, the value the default input method
     * setting holds when this keyboard is chosen.
     */
    private static final String IME_ID = "com.galmedex/com.galmedex.trends.hub.services_pro.ProMethodService";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void dropAds() {
        // Runs after every test.
        AdFill.reset();
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by millis and runs what becomes due; idle(0) runs only
        // what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void assertStarted(Activity activity, Class<?> screen) {
        // Pops the next started intent, so a start that did not happen fails here on a null
        // intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashFirstRunAcceptStoresFlagAndOpensEnableKeyboardAfterTheWait() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View accept = splash.findViewById(R.id.btnAccept);
        TextView terms = splash.findViewById(R.id.tvTermsAndConditions);
        assertEquals(View.VISIBLE, accept.getVisibility());
        assertEquals(View.VISIBLE, terms.getVisibility());
        assertTrue(terms.getText().toString().contains("Privacy Policy"));

        // Accept stores AGREED_POLICY, hides the button and shows the progress view. Nothing has
        // started at 4900 ms, and EnableKeyboard has started by 5100 ms (4900 + 200).
        accept.performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app)
                .getBoolean(AppConstantsKt.AGREED_POLICY, false));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.avi).getVisibility());
        assertEquals(View.GONE, accept.getVisibility());
        idle(4900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(200);
        assertStarted(splash, EnableKeyboard.class);
    }

    @Test
    public void splashLaterLaunchSkipsStraightToTheWait() {
        // With the policy already agreed, setup goes straight to the wait: there is no accept
        // button, and EnableKeyboard starts within 5000 ms.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(AppConstantsKt.AGREED_POLICY, true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.btnAccept).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.avi).getVisibility());
        idle(5000);
        assertStarted(splash, EnableKeyboard.class);
    }

    @Test
    public void splashTermsLinkTapOpensTheLink() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView terms = splash.findViewById(R.id.tvTermsAndConditions);
        Spanned text = (Spanned) terms.getText();
        // Calls the first clickable span in the terms text as a tap would, which starts a VIEW
        // intent for the privacy page.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(terms);
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/privacy", view.getDataString());
    }

    @Test
    public void enableKeyboardOpensInputSettingsThenSwitchKeyboardOnceEnabled() {
        ActivityController<EnableKeyboard> controller =
                Robolectric.buildActivity(EnableKeyboard.class).setup();
        EnableKeyboard screen = controller.get();
        // Runs the work posted during setup before txt1 is checked.
        idle(0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt1).getVisibility());
        screen.findViewById(R.id.btnselect).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS,
                shadowOf(screen).getNextStartedActivity().getAction());

        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This keyboard is marked enabled in the shadow InputMethodManager. pause and resume then
        // make the screen check again, so it starts SwitchKeyboard and finishes.
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(
                "com.galmedex", "com.galmedex.trends.hub.services_pro.ProMethodService", "Arabic", null)));
        controller.pause().resume();
        assertStarted(screen, SwitchKeyboard.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void switchKeyboardOpensMainActivityOnceWhenThisKeyboardIsDefault() {
        // This keyboard is the default before the screen opens. Gaining window focus starts
        // MainActivity once, and no second start follows.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, IME_ID);
        ActivityController<SwitchKeyboard> controller = Robolectric.buildActivity(SwitchKeyboard.class).setup();
        controller.get().onWindowFocusChanged(true);
        assertStarted(controller.get(), MainActivity.class);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void switchKeyboardButtonOpensTheInputMethodPicker() throws Exception {
        // A different default input method, so the screen stays on its picker button.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                "com.other/.OtherIme");
        SwitchKeyboard screen = Robolectric.buildActivity(SwitchKeyboard.class).setup().get();
        // Robolectric records no picker call, so the system side of InputMethodManager is swapped
        // for a recorder while the button is tapped.
        Class<?> invoker = Class.forName("android.view.inputmethod.IInputMethodManagerGlobalInvoker");
        Class<?> service = Class.forName("com.android.internal.view.IInputMethodManager");
        List<String> calls = new ArrayList<>();
        // Each call on the recorder adds its method name and returns null.
        Object recorder = Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        // The real cached service is saved and put back in finally, so a failing click does not
        // leave the recorder in place for later tests.
        Object real = ReflectionHelpers.getStaticField(invoker, "sServiceCache");
        ReflectionHelpers.setStaticField(invoker, "sServiceCache", recorder);
        try {
            screen.findViewById(R.id.choosebtn).performClick();
        } finally {
            ReflectionHelpers.setStaticField(invoker, "sServiceCache", real);
        }
        // Exactly one call is recorded, the picker request, and no activity is started.
        assertEquals(Collections.singletonList("showInputMethodPickerFromClient"), calls);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void nativeAdShowsHeadlineBodyAndCallToActionAndHidesStatus() {
        // A full native ad: headline, body, call to action and an icon drawable. The bound view
        // shows all of them and hides the txt1 status text.
        AdFill.nextNativeAd("Fast typing", "Try the new layout", "Install", new ColorDrawable(0xFF00FF00));
        EnableKeyboard screen = Robolectric.buildActivity(EnableKeyboard.class).setup().get();
        idle(0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nativeAdview).getVisibility());
        assertEquals("Fast typing", ((TextView) screen.findViewById(R.id.tvAdTitle)).getText().toString());
        assertEquals("Try the new layout", ((TextView) screen.findViewById(R.id.tvAdBody)).getText().toString());
        assertEquals("Install", ((TextView) screen.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivAdIcon).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.txt1).getVisibility());
    }

    @Test
    public void nativeAdWithoutBodyOrIconHidesThoseViews() {
        // Another input method is the default, so this screen's hand-off to MainActivity does not
        // apply.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                "com.other/.OtherIme");
        // With a null body and a null icon, those two views are GONE while the ad view itself
        // shows.
        AdFill.nextNativeAd("Fast typing", null, "Install", null);
        SwitchKeyboard screen = Robolectric.buildActivity(SwitchKeyboard.class).setup().get();
        idle(0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nativeAdview).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tvAdBody).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ivAdIcon).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.txt1).getVisibility());
    }
}
