/*
 * Drives the keyboard service under Robolectric against a real EditText. start builds an activity
 * that holds the editor, creates the service, gives its window a token, binds the editor's input
 * connection and shows the window. Each test then sends keys through onKey and checks the editor's
 * text or the layout now shown. service, ime and field are shared by every helper and are replaced
 * on each start. Every key is followed by a drain of the main looper, so work the service posts
 * has run before the asserts. Preferences go through the app's default SharedPreferences, written
 * either before start or while the service runs.
 */
package com.galmedex.trends.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.galmedex.R;
import com.galmedex.keyboard.arabickeypad.view.activity.SettingsActivity;
import com.galmedex.trends.hub.data_pro.AppConstantsKt;
import com.galmedex.trends.hub.services_pro.ProMethodService;
import com.galmedex.trends.hub.view_pro.activities.MainActivity;
import com.galmedex.trends.hub.view_pro.activities.ThemesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The keyboard service on a real editor: typing, layouts, enter, prediction, themes, keys. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardServiceTest {
  private static final int TEXT = InputType.TYPE_CLASS_TEXT;
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Set by start and replaced on each call, so a test that calls start twice works against the
   * second editor and service.
   */
  private ProMethodService service;
  private InputMethod ime;
  private EditText field;
  /**
   * Last action id passed to the editor's action listener; it stays 0 until enter runs an editor
   * action.
   */
  private int editorAction;

  /** Shows the keyboard on a focused editor of the given type, as the system does. */
  private void start(int inputType, int imeOptions) {
    start(inputType, imeOptions, true);
  }

  /** With showInput false the window shows only the candidates, as with a hardware keyboard. */
  private void start(int inputType, int imeOptions, boolean showInput) {
    // A fresh activity on every call, so a second start in one test replaces the editor rather
    // than adding another one.
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    field = new EditText(activity) {
      // A completing editor puts the chosen completion in place of its text.
      @Override public void onCommitCompletion(CompletionInfo completion) {
        setText(completion.getText());
      }
    };
    // Input type and IME options are set before the connection is built below, because
    // onCreateInputConnection copies them into the EditorInfo that the service receives.
    field.setInputType(inputType);
    field.setImeOptions(imeOptions);
    // Records the action and returns true, so the editor treats it as handled and inserts no
    // newline.
    field.setOnEditorActionListener((v, actionId, event) -> {
      editorAction = actionId;
      return true;
    });
    activity.setContentView(field);
    field.requestFocus();
    // setupService creates the service and runs its onCreate, so its views exist before the window
    // is shown.
    service = Robolectric.setupService(ProMethodService.class);
    // The system hands the window its token (attachToken needs a display area Robolectric lacks).
    ReflectionHelpers.callInstanceMethod(service.getWindow(), "setToken",
        ReflectionHelpers.ClassParameter.from(IBinder.class, new Binder()));
    // The service gets the editor's EditorInfo through the system-facing interface, with a live
    // InputConnection, so text the service commits appears in field.
    ime = service.onCreateInputMethodInterface();
    EditorInfo info = new EditorInfo();
    ime.startInput(field.onCreateInputConnection(info), info);
    service.showWindow(showInput);
    // As on a device, the editor's window keeps the focus: keys sent to the editor reach it.
    activity.getWindow().getDecorView().getViewRootImpl().windowFocusChanged(true);
    // Drains the work posted by showing the window before any test inspects the keyboard.
    idle();
  }

  /** The editor is entered again, as when the user moves back into it. */
  private void restart() {
    // A fresh EditorInfo takes the editor's current type and options, and restartInput makes the
    // service read them again.
    EditorInfo info = new EditorInfo();
    ime.restartInput(field.onCreateInputConnection(info), info);
    idle();
  }

  private void keys(int... codes) {
    for (int code : codes) {
      // Each code goes to onKey with a null code array, as a tap on a keyboard key sends it. idle
      // after each key lets posted changes, such as the layout swap after shift, settle before the
      // next key.
      service.onKey(code, null);
      idle();
    }
  }

  private void type(String text) {
    // Each char is sent as its own key code, so type("hi") is keys('h', 'i'). This depends on the
    // char value matching a key code on the layout now shown.
    for (char c : text.toCharArray()) {
      keys(c);
    }
  }

  /** The key sending code on the keyboard now shown, or null. */
  private Keyboard.Key key(int code) {
    // Compares only each key's first code, codes[0], and the first match wins. Null means no key
    // on the current layout sends that code.
    for (Keyboard.Key key : service.keyboardView.getKeyboard().getKeys()) {
      if (key.codes[0] == code) {
        return key;
      }
    }
    return null;
  }

  private boolean shows(int code) {
    return key(code) != null;
  }

  private String text() {
    return field.getText().toString();
  }

  private static void idle() {
    // Runs every task queued on Robolectric's paused main looper.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The prediction list, laid out wide enough to hold every word. */
  private View predictionList() {
    // Exact measure specs force a 4000 by 100 pixel size whatever the list's layout params say, so
    // the word views have real bounds before their touchables are read.
    View list = service.mainLayout.findViewById(R.id.prediction);
    list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 4000, 100);
    return list;
  }

  private SharedPreferences prefs() {
    // The app's default preferences file; tests write keys such as prefPrediction and
    // INPUT_LANGUAGE here.
    return PreferenceManager.getDefaultSharedPreferences(app);
  }

  @Test
  public void englishCapitalShiftCapsAndSymbolLayouts() {
    start(TEXT, 0);
    // The language button changes the layout, and restart makes the service read the editor again.
    // After that the first letter comes out capital: typing "hi" gives "Hi".
    service.switchLanguageButton.performClick();
    restart();
    type("hi");
    assertEquals("Hi", text());

    // Shift shows the capital layout ('Q'), and typing one letter returns it to lower case ('q').
    keys(Keyboard.KEYCODE_SHIFT);
    assertTrue(shows('Q'));
    keys('A');
    assertTrue(shows('q'));
    // Key -11 shows a layout holding -12 that keeps capitals across 'B' and 'C'. -12 leaves it, so
    // 'd' is lower case. Traced text: "Hi" + "A" + "BC" + "d" = "HiABCd".
    keys(-11);
    assertTrue(shows(-12));
    keys('B', 'C');
    assertTrue(shows('Q'));
    keys(-12, 'd');
    assertEquals("HiABCd", text());

    // -200 shows a layout with -16, shift there shows one with -17, and -12 goes back to the lower
    // case letters.
    keys(-200);
    assertTrue(shows(-16));
    keys(Keyboard.KEYCODE_SHIFT);
    assertTrue(shows(-17));
    keys(-12);
    assertTrue(shows('q'));
  }

  @Test
  public void arabicLettersAndSymbolLayoutsAndBack() {
    start(TEXT, 0);
    // No language switch here, so the layout shown at start takes the Arabic letters directly.
    type("سلام");
    // Shift shows a layout with -101, and typing 'أ' from it returns to the base letters ('ض').
    keys(Keyboard.KEYCODE_SHIFT);
    assertTrue(shows(-101));
    keys('أ');
    assertTrue(shows('ض'));
    assertEquals("سلامأ", text());

    // -2 goes from the letters to a layout with -800, shift there gives one with -300, and -2 goes
    // back. -800 from the -2 layout shows a layout with '۱', and -2 returns to the letters.
    keys(-2);
    assertTrue(shows(-800));
    keys(Keyboard.KEYCODE_SHIFT);
    assertTrue(shows(-300));
    keys(-2);
    assertTrue(shows('ض'));
    keys(-2, -800);
    assertTrue(shows('۱'));
    keys(-2);
    assertTrue(shows('ض'));
  }

  @Test
  public void numberFieldGetsNumberPad() {
    start(InputType.TYPE_CLASS_NUMBER, 0);
    assertTrue(shows(-3));
    keys('7');
    assertEquals("7", text());
  }

  @Test
  public void emailFieldGetsDomainKeys() {
    start(TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, 0);
    assertTrue(shows(-46));
    // Traced: 'a', '@' and 'b' give "a@b", and -46 appends ".com".
    keys('a', '@', 'b', -46);
    assertEquals("a@b.com", text());
  }

  @Test
  public void deleteKeyAndSwipeLeftRemoveCharacters() {
    start(TEXT, 0);
    type("abc");
    keys(Keyboard.KEYCODE_DELETE);
    assertEquals("ab", text());
    // swipeLeft deletes one character, like the delete key, and idle drains whatever work the
    // swipe posts.
    service.swipeLeft();
    idle();
    assertEquals("a", text());
  }

  @Test
  public void enterRunsEditorActionOrTypesNewline() {
    // With IME_ACTION_SEARCH the enter key (code 10) is labelled Search and runs the action
    // instead of inserting text.
    start(TEXT, EditorInfo.IME_ACTION_SEARCH);
    assertEquals("Search", key(10).label.toString());
    keys(10);
    assertEquals(EditorInfo.IME_ACTION_SEARCH, editorAction);

    // Prediction is on for the second start, so enter in a multi-line field is checked while a
    // word is being typed; it inserts "\n" and typing continues after it.
    prefs().edit().putBoolean("prefPrediction", true).commit();
    start(TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, 0);
    type("ab");
    keys(10);
    assertEquals("ab\n", text());
    type("c");
    assertEquals("ab\nc", text());
  }

  @Test
  public void languageKeySwitchesLayoutsAndSavesIt() {
    start(TEXT, 0);
    // -15 shows the layout with 'q' and stores 1 under INPUT_LANGUAGE; -14 goes back to the 'ض'
    // layout and stores 0.
    keys(-15);
    assertTrue(shows('q'));
    assertEquals(1, prefs().getInt("INPUT_LANGUAGE", -1));
    keys(-14);
    assertTrue(shows('ض'));
    assertEquals(0, prefs().getInt("INPUT_LANGUAGE", -1));
  }

  @Test
  public void predictionOffersCompletionsAndTapCommitsOne() {
    prefs().edit().putBoolean("prefPrediction", true).commit();
    start(TEXT, 0);
    // Predictions are checked on the layout with 'q', so that layout is chosen first.
    keys(-15);
    type("Hel");
    View list = predictionList();
    assertEquals(View.VISIBLE, list.getVisibility());
    TextView hello = null;
    // Every touchable in the list is cast to TextView, and the last one reading "Hello" is kept.
    // If none matches, hello stays null and the click fails the test.
    for (View v : list.getTouchables()) {
      if (((TextView) v).getText().toString().equals("Hello")) {
        hello = (TextView) v;
      }
    }
    hello.performClick();
    idle();
    // The tapped word replaces the typed "Hel" and is followed by a space.
    assertEquals("Hello ", text());
  }

  @Test
  @Config(qualifiers = "land")
  public void fullscreenCandidateTapCommitsOnlyTheEditorsCompletion() {
    prefs().edit().putBoolean("prefPrediction", true).commit();
    start(TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE, 0);
    restart();
    // In landscape the service runs in fullscreen mode, where the editor's own completions are
    // offered.
    assertTrue(service.isFullscreenMode());
    // The editor offers one completion, "Help", at position 0. After "Hel", tapping the first
    // candidate goes through the editor's onCommitCompletion, which sets the text to exactly
    // "Help" with no trailing space.
    service.onDisplayCompletions(new CompletionInfo[] {new CompletionInfo(0, 0, "Help")});
    keys(-15);
    type("Hel");
    predictionList().getTouchables().get(0).performClick();
    idle();
    assertEquals("Help", text());
  }

  @Test
  public void spaceOrPunctuationEndsTheWordAsTypedWithAutoCompleteOff() {
    prefs().edit().putBoolean("prefPrediction", true).commit();
    start(TEXT, 0);
    keys(-15);
    // With autocomplete off, a space ends "hel" as typed. '@' does the same, so "hel@lo" stays as
    // typed instead of becoming a suggestion.
    type("hel ");
    assertEquals("hel ", text());
    type("hel@lo");
    assertEquals("hel hel@lo", text());
  }

  @Test
  public void predictionTurnedOffInSettingsShowsNoPredictions() {
    prefs().edit().putBoolean("prefPrediction", true).commit();
    start(TEXT, 0);
    // The running keyboard hears the change, as when the settings screen writes it.
    prefs().edit().putBoolean("prefPrediction", false).commit();
    keys(-15);
    type("Hel");
    // The prediction list is not visible and the typed letters are left unchanged.
    assertNotEquals(View.VISIBLE, service.mainLayout.findViewById(R.id.prediction).getVisibility());
    assertEquals("Hel", text());
  }

  @Test
  public void hardwareKeyboardShowsCandidatesWithoutTheInputView() {
    start(TEXT, 0, false);
    // With showInput false, the candidates bar (wordsbar) is still in the window.
    assertNotNull(service.getWindow().findViewById(R.id.wordsbar));
  }

  @Test
  public void savedThemeSelectsItsInputLayout() {
    // Theme index 5 selects the kb_bg6 and bg_color6 colors, so stored index n maps to color set n
    // + 1.
    prefs().edit().putInt(AppConstantsKt.getThemeKey(), 5).commit();
    start(TEXT, 0);
    assertEquals(app.getColor(R.color.kb_bg6),
        ((ColorDrawable) service.inputContainer.getBackground()).getColor());
    assertEquals(app.getColor(R.color.bg_color6),
        service.switchLanguageButton.getCurrentTextColor());
  }

  @Test
  public void settingsThemeAndDashboardKeysStartTheirScreens() {
    start(TEXT, 0);
    // -16 opens settings, the theme button opens themes and -17 opens the dashboard. Each intent
    // is popped in turn with getNextStartedActivity.
    keys(-16);
    assertEquals(SettingsActivity.class.getName(),
        shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    service.mainLayout.findViewById(R.id.btn_theme).performClick();
    assertEquals(ThemesActivity.class.getName(),
        shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    keys(-17);
    assertEquals(MainActivity.class.getName(),
        shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void altSpaceTypesAndroid() {
    start(TEXT, 0);
    // Alt plus space is consumed and types "android", while a plain enter key event is not handled
    // and returns false.
    assertTrue(service.onKeyDown(KeyEvent.KEYCODE_SPACE, new KeyEvent(0, 0,
        KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE, 0, KeyEvent.META_ALT_ON)));
    idle();
    assertEquals("android", text());
    assertFalse(service.onKeyDown(KeyEvent.KEYCODE_ENTER,
        new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
  }
}
