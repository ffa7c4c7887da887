/*
 * Drives ProMethodService under Robolectric against a real EditText. setUp turns predictions on,
 * registers a speech recognition service, creates the service, starts input on the editor's
 * connection and installs the input view, so onKey calls and view clicks change the editor's text.
 * Popups are found as the latest PopupWindow the app showed. Voice tests grant or withhold
 * RECORD_AUDIO and the network, then feed results and errors through the shadow of the service's
 * recognizer.
 */
package com.galmedex.trends.hub;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.inputmethodservice.Keyboard;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galmedex.R;
import com.galmedex.trends.hub.services_pro.ProMethodService;
import com.galmedex.trends.hub.view_pro.activities.PermissonActivity;
import com.galmedex.trends.hub.view_pro.activities.VoicePopup;
import com.galmedex.trends.hub.view_pro.emojicons.EmojiPopup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The emoji popup and layout, and voice input through the voice popup. */
@RunWith(RobolectricTestRunner.class)
public class EmojiVoiceTest {
  private static final String GRIN = new String(Character.toChars(0x1F600));
  private Application app;
  private ProMethodService service;
  private EditText editor;

  @Before public void setUp() {
    app = RuntimeEnvironment.getApplication();
    // commit writes synchronously, so the value is stored before the service is created below.
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putBoolean("prefPrediction", true).commit();
    // A recognition service on the device makes SpeechRecognizer.isRecognitionAvailable true.
    ResolveInfo recognition = new ResolveInfo();
    recognition.serviceInfo = new ServiceInfo();
    recognition.serviceInfo.packageName = "speech";
    recognition.serviceInfo.name = "speech.Recognition";
    shadowOf(app.getPackageManager())
        .addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), recognition);
    service = Robolectric.setupService(ProMethodService.class);
    editor = new EditText(app);
    EditorInfo info = new EditorInfo();
    // Starts input on the connection the EditText creates, so text the service commits ends up in
    // editor.
    service.onCreateInputMethodInterface().startInput(editor.onCreateInputConnection(info), info);
    service.setInputView(service.onCreateInputView());
  }

  // isIdle is static: no voice session may outlive a test.
  @After public void tearDown() {
    VoicePopup.isIdle = true;
  }

  private void key(int code) {
    // Passes the code as the only entry of the codes array, as a key with a single code would.
    service.onKey(code, new int[] {code});
  }

  private void click(int id) {
    service.inputContainer.findViewById(id).performClick();
  }

  private PopupWindow popup() {
    // The newest popup the app has shown, or null if none was shown.
    return shadowOf(app).getLatestPopupWindow();
  }

  private void popupClick(int id) {
    popup().getContentView().findViewById(id).performClick();
  }

  private String text() {
    return editor.getText().toString();
  }

  @Test public void emoticonButtonOpensPopupWhoseEmojiFollowsTheComposingWord() {
    key('h');
    key('i');
    click(R.id.btn_insert_emoticon);
    assertTrue(popup() instanceof EmojiPopup && popup().isShowing());
    GridView grid = popup().getContentView().findViewById(R.id.popup_emoji_grid);
    // Item 0 is EmojiPopup's first code point, the same one as GRIN. The emoji lands after the
    // composing hi, and the next key typed follows it.
    grid.performItemClick(null, 0, 0);
    key('a');
    assertEquals("hi" + GRIN + "a", text());
  }

  @Test public void emojiPopupDeleteRemovesACharacter() {
    key('a');
    key('b');
    // Code -999 opens the emoji popup; its delete key then removes the b, and its letters key
    // closes it.
    key(-999);
    popupClick(R.id.popup_emoji_delete);
    assertEquals("a", text());
    popupClick(R.id.popup_emoji_letters);
    assertFalse(popup().isShowing());
  }

  @Test public void emojiLayoutKeyCommitsItsEmoji() {
    key(-300);
    Keyboard.Key emojiKey = null;
    boolean back = false;
    // Looks for the -301 key that leads back to the letters, and for the first key whose code is
    // above 0xFFFF and so cannot fit in one char. With no such key, emojiKey stays null and the
    // test fails.
    for (Keyboard.Key k : service.keyboardView.getKeyboard().getKeys()) {
      back |= k.codes[0] == -301;
      if (emojiKey == null && Character.isSupplementaryCodePoint(k.codes[0])) {
        emojiKey = k;
      }
    }
    assertTrue(back);
    // Typing that key commits its code point as a string, so the editor holds exactly that emoji.
    key(emojiKey.codes[0]);
    assertEquals(new String(Character.toChars(emojiKey.codes[0])), text());
    Keyboard emojiLayout = service.keyboardView.getKeyboard();
    key(-301);
    // Code -301 must swap in a different Keyboard object from the emoji layout.
    assertNotSame(emojiLayout, service.keyboardView.getKeyboard());
  }

  @Test public void micWithoutRecordPermissionOpensPermissionScreen() {
    // Record permission is not granted here, so the mic starts PermissonActivity instead of
    // opening the voice popup.
    click(R.id.mic);
    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(PermissonActivity.class.getName(), started.getComponent().getClassName());
  }

  /** Opens the voice popup through the mic button and returns the recognizer's shadow. */
  private ShadowSpeechRecognizer startVoice() {
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    click(R.id.mic);
    // Idling the main looper runs the work the mic click posted before the popup is checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(popup() instanceof VoicePopup && popup().isShowing());
    return shadowOf(service.recognizer);
  }

  private String status() {
    TextView status = popup().getContentView().findViewById(R.id.popup_voice_status);
    return status.getText().toString();
  }

  @Test public void micListensAndCommitsTheResultWithASpace() {
    key('a');
    ShadowSpeechRecognizer recognizer = startVoice();
    assertNotNull(recognizer.getLastRecognizerIntent());
    Bundle results = new Bundle();
    results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION,
        new ArrayList<>(Arrays.asList("hello", "hallo")));
    recognizer.triggerOnResults(results);
    key('b');
    assertEquals("ahello b", text());
  }

  @Test public void recognitionErrorShowsTheErrorStatus() {
    startVoice().triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
    assertEquals(app.getString(R.string.error_recogniz_fa), status());
  }

  @Test public void voicePopupButtonsTypeIntoTheEditor() {
    startVoice();
    popupClick(R.id.popup_voice_comma);
    popupClick(R.id.popup_voice_space);
    popupClick(R.id.popup_voice_period);
    key('o');
    key('k');
    // Comma, space and period are committed in tap order, and delete removes the k typed after
    // them, leaving comma, space, period, o.
    popupClick(R.id.popup_voice_delete);
    assertEquals(", .o", text());
  }

  @Test public void closingTheVoicePopupLetsTheMicStartAgain() {
    startVoice();
    popupClick(R.id.popup_voice_close);
    assertFalse(popup().isShowing());
    // Closing sets the static VoicePopup.isIdle back to true, so a second mic click shows a popup
    // again.
    assertTrue(VoicePopup.isIdle);
    click(R.id.mic);
    assertTrue(popup().isShowing());
  }

  @Test public void urduVoiceWithoutNetworkShowsToastAndStaysIdle() {
    // With no active network, the mic, even with permission granted, only shows the net_required
    // toast: no popup is ever created and isIdle stays true.
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
        .setActiveNetworkInfo(null);
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    click(R.id.mic);
    assertEquals(app.getString(R.string.net_required), ShadowToast.getTextOfLatestToast());
    assertNull(popup());
    assertTrue(VoicePopup.isIdle);
  }
}
