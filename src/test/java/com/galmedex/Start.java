/*
 * Runs the nested JUnit class App from a plain main method, prints each failure's trace and exits
 * with 0 on success or 1 otherwise. The test resolves the launcher activity through the package
 * manager, builds it to the resumed state, drains the main looper and walks its view tree. It then
 * creates the keyboard service, calls its setup hooks in framework order and prints every key of
 * the current keyboard.
 */
package com.galmedex;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmedex.trends.hub.services_pro.ProMethodService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here: the Application from the manifest, the
 * manifest's launcher activity and the keyboard service with its input view, and prints what the
 * first screen and the first keyboard layout show. Run by the README's start command.
 */
public final class Start {
    public static void main(String[] args) {
        // Set before runClasses creates the Robolectric runner.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(App.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class App {
        @Test
        public void start() throws Exception {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // getLaunchIntentForPackage returns null when no launcher activity is declared, which
            // makes this line throw and the run fail.
            Class<? extends Activity> first = Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(first, launch).setup().get();
            // Runs the tasks the activity posted while starting, so the printed texts include
            // their effects.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
            System.out.println("First screen: " + first.getSimpleName());
            printTexts(activity.getWindow().getDecorView());

            ProMethodService service = Robolectric.setupService(ProMethodService.class);
            // Same order as the framework uses: onInitializeInterface, then onCreateInputView.
            service.onInitializeInterface();
            service.onCreateInputView();
            System.out.println("Keyboard layout:");
            for (Keyboard.Key key : service.keyboardView.getKeyboard().getKeys()) {
                // A key without a label prints its first code in brackets; for example, a key
                // whose codes start with -5 prints [-5].
                System.out.print((key.label != null ? key.label : "[" + key.codes[0] + "]") + " ");
            }
            System.out.println();
        }

        private static void printTexts(View view) {
            // A view that is INVISIBLE or GONE is skipped together with all its children.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            // Buttons extend TextView, so their labels print too; empty texts are left out.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
