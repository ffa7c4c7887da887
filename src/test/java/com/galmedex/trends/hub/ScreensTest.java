/*
 * Opens each screen activity under Robolectric and checks the intents it starts, the preferences
 * it writes and when it finishes. dashboard grants RECORD_AUDIO first, because without it the
 * dashboard starts the permission screen instead. tap clicks a view and pops the next started
 * intent, so the taps are checked one at a time, in order. The permission tests answer the dialog
 * and then the permission result, draining the main looper after each so that posted finishes take
 * effect. Themes and settings tests read and write the app's default preferences.
 */
package com.galmedex.trends.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.galmedex.R;
import com.galmedex.keyboard.arabickeypad.view.activity.SettingsActivity;
import com.galmedex.trends.hub.data_pro.AppConstantsKt;
import com.galmedex.trends.hub.view_pro.activities.ExitActivity;
import com.galmedex.trends.hub.view_pro.activities.MainActivity;
import com.galmedex.trends.hub.view_pro.activities.PermissonActivity;
import com.galmedex.trends.hub.view_pro.activities.ThemesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Dashboard, permission, themes, settings and exit screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Store page address that the rate button opens and that the share text must contain.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.galmedex";
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private MainActivity dashboard() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Intent tap(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity pops the oldest recorded start, or returns null if the click
        // started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void dashboardButtonsFireTheirIntents() {
        MainActivity main = dashboard();
        // With the permission granted, opening the dashboard starts nothing, so each tap's intent
        // is the first one in the queue.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(ThemesActivity.class.getName(), tap(main, R.id.themes_trends).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), tap(main, R.id.setting_trends).getComponent().getClassName());
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, tap(main, R.id.disable_trends).getAction());
        Intent rate = tap(main, R.id.rate_trends);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());
        Intent more = tap(main, R.id.more_trends);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
        // Share wraps its send intent in a chooser. The inner intent, under EXTRA_INTENT, carries
        // the share text with the store address.
        Intent chooser = tap(main, R.id.share_trends);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(app.getString(R.string.share_app)));
        assertTrue(text.contains(STORE));
    }

    @Test
    public void dashboardWithoutRecordAudioOpensThePermissionScreen() {
        // No RECORD_AUDIO grant here, so setup sends the user to the permission screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(PermissonActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dashboardWritesDefaultsOnceAndKeepsUserChanges() {
        // The first launch writes both defaults as true. After the user turns prediction off, a
        // second launch does not overwrite that value, and the other default stays true.
        dashboard();
        assertTrue(prefs.getBoolean("prefKeyPreview", false));
        assertTrue(prefs.getBoolean("prefPrediction", false));
        prefs.edit().putBoolean("prefPrediction", false).commit();
        dashboard();
        assertFalse(prefs.getBoolean("prefPrediction", true));
        assertTrue(prefs.getBoolean("prefKeyPreview", false));
    }

    @Test
    public void dashboardBackOpensExitScreen() {
        MainActivity main = dashboard();
        // Back starts the exit screen with name "Main" and finishes the dashboard.
        main.onBackPressed();
        Intent exit = shadowOf(main).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        assertEquals("Main", exit.getStringExtra("name"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void permissionScreenClosesAtOnceWhenGranted() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // With the permission already held, the screen finishes during setup.
        assertTrue(Robolectric.buildActivity(PermissonActivity.class).setup().get().isFinishing());
    }

    @Test
    public void permissionScreenCancelCloses() {
        PermissonActivity screen = Robolectric.buildActivity(PermissonActivity.class).setup().get();
        assertFalse(screen.isFinishing());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    /**
     * Shared by both answers. The positive button requests RECORD_AUDIO, and the screen stays open
     * until the result arrives, then finishes whatever the answer.
     */
    private void allowAnswered(boolean granted) {
        PermissonActivity screen = Robolectric.buildActivity(PermissonActivity.class).setup().get();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        assertFalse(screen.isFinishing());
        if (granted) {
            // When granted, the shadow app is granted too, so the screen's own permission check
            // agrees with the result array.
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {
                granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void permissionScreenAllowClosesOnceGranted() {
        allowAnswered(true);
    }

    @Test
    public void permissionScreenAllowClosesOnceDenied() {
        allowAnswered(false);
    }

    /** Lays the list out tall enough for every row and gives row i's "selected" mark. */
    private static int mark(RecyclerView list, int i) {
        // The list is 20000 pixels tall so all fourteen rows get laid out;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list.findViewHolderForAdapterPosition(i).itemView
                .findViewById(R.id.tvThemeSelected).getVisibility();
    }

    @Test
    public void themesListsFourteenMarksTheStoredOneAndStoresATap() {
        // Theme 3 is stored before the screen opens, so exactly row 3 is marked. Tapping row 9
        // stores 9, and afterwards only row 9 is marked.
        prefs.edit().putInt(AppConstantsKt.SELECTED_THEME, 3).commit();
        ThemesActivity themes = Robolectric.buildActivity(ThemesActivity.class).setup().get();
        RecyclerView list = themes.findViewById(R.id.rvThemes);
        assertEquals(14, list.getAdapter().getItemCount());
        for (int i = 0; i < 14; i++) {
            assertEquals(i == 3 ? View.VISIBLE : View.GONE, mark(list, i));
        }
        list.findViewHolderForAdapterPosition(9).itemView.performClick();
        assertEquals(9, prefs.getInt(AppConstantsKt.SELECTED_THEME, -1));
        for (int i = 0; i < 14; i++) {
            assertEquals(i == 9 ? View.VISIBLE : View.GONE, mark(list, i));
        }
    }

    @Test
    public void themesHomeClosesTheScreen() {
        ThemesActivity themes = Robolectric.buildActivity(ThemesActivity.class).setup().get();
        // The home item in the action bar finishes the screen.
        shadowOf(themes).clickMenuItem(android.R.id.home);
        assertTrue(themes.isFinishing());
    }

    @Test
    public void settingsSwitchesShowAndChangeWhatTheKeyboardReads() {
        prefs.edit().putBoolean("prefVibrate", true).commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CompoundButton vibrate = settings.findViewById(R.id.swVibrate);
        // The vibrate switch shows the stored true, and a click stores false.
        assertTrue(vibrate.isChecked());
        vibrate.performClick();
        assertFalse(prefs.getBoolean("prefVibrate", true));
        settings.findViewById(R.id.swEnglishLabels).performClick();
        // The English labels switch writes under the key named by the language_en string resource.
        assertTrue(prefs.getBoolean(app.getString(R.string.language_en), false));
    }

    @Test
    public void exitLeaveClosesTheApp() {
        // Opened with name "Main", as the dashboard sends it on back.
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class,
                new Intent(app, ExitActivity.class).putExtra("name", "Main")).setup().get();
        exit.findViewById(R.id.btnExitLeave).performClick();
        assertTrue(exit.isFinishing());
        // Leave finishes the screen without starting anything.
        assertNull(shadowOf(exit).getNextStartedActivity());
    }

    @Test
    public void exitStayReopensTheDashboard() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class,
                new Intent(app, ExitActivity.class).putExtra("name", "Main")).setup().get();
        exit.findViewById(R.id.btnExitStay).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        // Stay reopens the dashboard and also finishes the exit screen.
        assertTrue(exit.isFinishing());
    }
}
