/*
 * An Android input method that drives a soft keyboard with two language families of layouts:
 * language 0 uses the arabic and urdu XMLs and language 1 the English ones. It also offers word
 * predictions from a bundled dictionary, speech input and an emoji popup. Soft-key presses arrive
 * in onKey, and hardware keys come through onKeyDown and handleUnicodeKey into onKey. From there
 * each code goes to a layout switch, a backspace, an editor action, a text suffix or
 * handleCharKey, which grows the composing buffer and refreshes the prediction strip. Most methods
 * read and write shared state: composing, language, emailMode, numericMode, shiftOn, layoutPending
 * and the prediction flags. Calls must come in this order: onCreate loads preferences, the
 * recognizer and the dictionary; onInitializeInterface builds the layouts; onCreateInputView
 * inflates the themed view and wires its buttons; onStartInput picks the mode and layout for each
 * editor.
 */
package com.galmedex.trends.hub.services_pro;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.InputType;
import android.text.method.MetaKeyKeyListener;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.zagum.speechrecognitionview.RecognitionProgressView;
import com.github.zagum.speechrecognitionview.adapters.RecognitionListenerAdapter;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.galmedex.R;
import com.galmedex.keyboard.arabickeypad.view.activity.SettingsActivity;
import com.galmedex.trends.hub.Model_pro.DictionaryModel;
import com.galmedex.trends.hub.utils.PermissionUtils;
import com.galmedex.trends.hub.utils.WordCorrector;
import com.galmedex.trends.hub.data_pro.AppConstantsKt;
import com.galmedex.trends.hub.view_pro.activities.MainActivity;
import com.galmedex.trends.hub.view_pro.activities.PermissonActivity;
import com.galmedex.trends.hub.view_pro.activities.ThemesActivity;
import com.galmedex.trends.hub.view_pro.activities.VoicePopup;
import com.galmedex.trends.hub.view_pro.customView.CandidatesBar;
import com.galmedex.trends.hub.view_pro.customView.KeyboardLayout;
import com.galmedex.trends.hub.view_pro.customView.MyLatinKeyboardView;
import com.galmedex.trends.hub.view_pro.emojicons.EmojiListener;
import com.galmedex.trends.hub.view_pro.emojicons.EmojiPopup;
import com.galmedex.trends.hub.view_pro.emojicons.model.Emoji;
import com.galmedex.trends.hub.view_pro.emojicons.model.EmojiStyle;
import app.resource.core.prefs.AppPrefs;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ProMethodService extends InputMethodService implements KeyboardView.OnKeyboardActionListener, SharedPreferences.OnSharedPreferenceChangeListener {
  /**
   * Static handle to the running service, assigned in onCreate; it keeps pointing at the last
   * created instance for as long as the class stays loaded.
   */
  public static Context serviceContext;
  /**
   * Static, so it belongs to the class rather than to one service instance; onCreate appends to it
   * without clearing, so a second onCreate in the same process adds the same words again.
   */
  private static final List<String> importantWords = new ArrayList<>();
  UnifiedNativeAdView adView;
  RelativeLayout adContainer, menuContainer, topButtons;
  TextView adLabel;
  /**
   * Set to true when a prediction row is tapped, just before pickCandidate runs.
   */
  public boolean candidateSelected;
  private KeyboardLayout arabicSymbols, urduSymbols, numericKeypad, arabicSymbolsAlt, spareLayoutA, emojiKeyboard, spareLayoutB;
  private ImageView settingsButton, themeButton;
  /**
   * Layout picked by onStartInput for the new editor; it receives the editor's imeOptions there,
   * while the view itself is switched by updateKeyboardForLanguage and the key handlers.
   */
  private KeyboardLayout currentLayout;
  private KeyboardLayout englishQwerty, englishEmailCaps, englishSymbols2, englishSymbols;
  private KeyboardLayout englishEmail, englishQwertyCaps;
  private KeyboardLayout englishShift;
  private KeyboardLayout englishShiftEmail;
  Drawable buttonBackground;
  private KeyboardLayout arabicQwerty;
  private KeyboardLayout arabicQwertyCaps;
  private Vibrator vibrator;
  private String wordSeparators, specialSeparators;
  private KeyboardLayout arabicEmail;
  private DictionaryModel dictionary;
  public LinearLayout inputContainer;
  public LinearLayout mainLayout;
  /**
   * Read once in onCreate from the language_en preference; it only chooses which of two string
   * variants the toasts show.
   */
  boolean useEnglishLabels;
  public Button switchLanguageButton;
  private boolean fullscreen;
  RecyclerView predictionList;
  VoicePopup voicePopup;
  /**
   * The word being typed and not yet committed; refreshCompletions mirrors it into the editor as
   * composing text, and every commit path empties it with setLength(0).
   */
  public StringBuilder composing = new StringBuilder();
  /**
   * Meta-key state for hardware keys, carried between key-down and key-up through
   * MetaKeyKeyListener so that shift or alt state applies to the next character.
   */
  private long metaState;
  /**
   * Completions the editor offered through onDisplayCompletions; they are stored only in
   * fullscreen mode, and commitCandidate and pickCandidate index into this array.
   */
  private CompletionInfo[] completions;
  private boolean predictionEnabled, autoComplete;
  private CandidatesBar candidatesBar;
  private ImageView emoticonButton, micButton;
  SharedPreferences prefs;
  EmojiPopup emojiPopup;
  RecognitionProgressView speechView;
  int inputVariation = 0;
  Context appContext;
  private boolean alwaysCaps, autoCaps;
  private int lastMaxWidth;
  /**
   * Active layout family: 0 selects the arabic layouts and 1 the English ones; setEnglishLanguage
   * and setArabicLanguage change it and persist it through saveInputLanguage.
   */
  public int language = 0;
  /**
   * True for number, phone and date fields; the symbol and shift handlers then fall back to
   * numericKeypad instead of letter layouts.
   */
  Boolean numericMode = false;
  PredictionAdapter predictionAdapter;
  public boolean vibrateOn, soundOn;
  EditorInfo editorInfo;
  /**
   * Shift state as this class last set it on the English layouts; it is kept apart from
   * keyboardView.isShifted so that auto-shift runs once per empty field instead of on every key.
   */
  private boolean keyPreview, shiftOn;
  int candidateTextColor;
  private String[][] wordChoices;
  private List<String> suggestions;
  /**
   * Words currently backing the prediction strip; the index of a tapped row is the choice that
   * commitSuggestion looks up in this list.
   */
  List<String> candidates;
  boolean recognitionAvailable;

  public MyLatinKeyboardView keyboardView;
  /**
   * Theme index from AppPrefs, valid from 0 to 13; it selects both the inflated input layout and
   * the candidate colours.
   */
  int keyboardStyle = 0;
  public boolean isListening = false;
  public SpeechRecognizer recognizer;
  /**
   * True while a one-shot caps layout from the arabic family is shown; the default branch of onKey
   * calls restoreLayout when this is set, so only the next typed character uses caps.
   */
  private boolean layoutPending = false;


  @Override public void onConfigurationChanged(Configuration configuration) {
    try {
      // Both popups stay null until onCreateInputView builds them, so a configuration change
      // before that lands in the empty NullPointerException catch and continues.
      if (emojiPopup.isShowing()) {
        emojiPopup.dismiss();
      }
      if (voicePopup.isShowing()) {
        voicePopup.dismiss();
      }
    }catch (NullPointerException e){

    } catch (Exception e) {
      e.printStackTrace();
    }
    final InputConnection ic = getCurrentInputConnection();
    // A pending word is committed to the editor as it stands, but the composing buffer itself is
    // not cleared here.
    if (composing.length() > 0) {
      if (!emailMode) {
        showPredictions();
        if (ic != null) {
          ic.commitText(composing, 1);
        }
      } else {
        hidePredictions();
      }
    } else {
      try {
        hidePredictions();
      }   catch (Exception e) {
          e.printStackTrace();
      }
    }

    super.onConfigurationChanged(configuration);
  }

  /**
   * Main initialization of the input method component. Be sure to call to
   * super class.
   */

  @SuppressLint("NewApi") @Override public void onCreate() {
    super.onCreate();
    // Registering this service as the listener makes onSharedPreferenceChanged reload the feedback
    // and prediction settings whenever any preference is written.
    prefs = PreferenceManager.getDefaultSharedPreferences(this);
    prefs.registerOnSharedPreferenceChangeListener(this);
    useEnglishLabels = prefs.getBoolean(getResources().getString(R.string.language_en), false);
    appContext = getApplicationContext();
    // This recognizer is the one that startVoiceInput and the mic and emoji buttons use, and
    // onDestroy releases it.
    recognizer = SpeechRecognizer.createSpeechRecognizer(this);
    recognitionAvailable = SpeechRecognizer.isRecognitionAvailable(this);
    SpeechRecognizer.createSpeechRecognizer(this);
    // VoiceRecognitionListener is attached directly to the recognizer here, before any speech view
    // exists.
    recognizer.setRecognitionListener(new VoiceRecognitionListener());
    vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    // Both separator sets come from string resources; isWordSeparator and isSpecialSeparator test
    // key codes against them character by character.
    wordSeparators = getResources().getString(R.string.word_separators);
    specialSeparators = getResources().getString(R.string.special_separators);
    serviceContext = this;
    InputStream inputStream = getResources().openRawResource(R.raw.dict);
    // The dictionary is built from the raw dict resource, and refreshCompletions and
    // refreshComposingCandidates later ask it for completions.
    dictionary = DictionaryModel.getInstance(inputStream);
    importantWords.add("the");
    importantWords.add("of");
    importantWords.add("and");
    importantWords.add("to");
    importantWords.add("in");
    importantWords.add("for");
    importantWords.add("is");
    importantWords.add("on");
    importantWords.add("that");
    importantWords.add("by");
    importantWords.add("with");
    importantWords.add("this");
    importantWords.add("i");
  }

  /**
   * This is the point where you can do all of your UI initialization. It is
   * called after creation and any configuration change.
   */

  @Override public void onInitializeInterface() {
    // Layouts are rebuilt only when the usable width changes. lastMaxWidth starts at 0 and the
    // first build does not record it, so with width 1080 the first call builds, the second call
    // sees 1080 != 0, records it and builds again, and the third call returns early.
    if (arabicQwerty != null) {
      int displayWidth = getMaxWidth();
      if (displayWidth == lastMaxWidth) {

        return;
      }
      lastMaxWidth = displayWidth;
    }

    // Each layout is a new object, and the rest of the class tells layouts apart by identity (==).
    // That is why arabicSymbols2 and arabicSymbolsAlt count as different layouts even though both
    // load symbols_arabic2.
    arabicQwerty = new KeyboardLayout(ProMethodService.this, R.xml.qwerty_arb);
    arabicEmail = new KeyboardLayout(ProMethodService.this, R.xml.arabic_email);
    arabicQwertyCaps = new KeyboardLayout(ProMethodService.this, R.xml.qwerty_arb_c);
    arabicEmailCaps = new KeyboardLayout(ProMethodService.this, R.xml.arabic_email2);
    arabicSymbols = new KeyboardLayout(ProMethodService.this, R.xml.symbols_arabic);
    arabicSymbolsAlt = new KeyboardLayout(ProMethodService.this, R.xml.symbols_arabic2);
    urduSymbols = new KeyboardLayout(ProMethodService.this, R.xml.urdu_symbols);
    englishSymbols = new KeyboardLayout(ProMethodService.this, R.xml.symbols_eng);
    englishSymbols2 = new KeyboardLayout(ProMethodService.this, R.xml.symbols_eng2);
    numericKeypad = new KeyboardLayout(ProMethodService.this, R.xml.keypad_num);
    englishQwerty = new KeyboardLayout(ProMethodService.this, R.xml.qwerty_eng);
    englishEmail = new KeyboardLayout(ProMethodService.this, R.xml.eng_email);
    englishQwertyCaps = new KeyboardLayout(ProMethodService.this, R.xml.qwerty_eng_c);
    englishEmailCaps = new KeyboardLayout(ProMethodService.this, R.xml.eng_c_email);
    englishShift = new KeyboardLayout(ProMethodService.this, R.xml.qwerty_eng_shift);
    englishShiftEmail = new KeyboardLayout(ProMethodService.this, R.xml.eng_shift_email);
    emojiKeyboard = new KeyboardLayout(ProMethodService.this, R.xml.qwerty_emoji);
    arabicSymbols2 = new KeyboardLayout(ProMethodService.this, R.xml.symbols_arabic2);
  }

  /**
   * Builds the candidates bar and applies the theme's button background and
   * text color to the language switch button.
   */
  @Override public View onCreateCandidatesView() {
    // The wordsbar is this layout's root, so the view returned has no parent yet.
    final View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.mylayout, null);
    // r is the wordsbar container; the candidates bar is added to it and r is what the framework
    // receives as the candidates view.
    LinearLayout r = view.findViewById(R.id.wordsbar);
    candidatesBar = new CandidatesBar(this);
    candidatesBar.setService(this);
    // The strip of predictions appears only while a word is being composed outside email fields;
    // otherwise the top buttons take its place.
    if (composing.length() > 0) {
      if (!emailMode) {
        showPredictions();
      } else {
        hidePredictions();
      }
    } else {
      hidePredictions();
    }
    // Each theme style sets three things together: the button drawable, the candidate text colour
    // and EmojiStyle.themeIndex. A style outside 0 to 13 throws IllegalStateException here.
    switch (keyboardStyle) {
      case 0:
        buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn1);
        candidateTextColor = getResources().getColor(R.color.black);
        EmojiStyle.themeIndex = keyboardStyle;
        break;
      case 1:
        buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn2);
        candidateTextColor = getResources().getColor(R.color.White);
        EmojiStyle.themeIndex = keyboardStyle;
        break;
      case 2:
        buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn3);
        candidateTextColor = getResources().getColor(R.color.white);
        EmojiStyle.themeIndex = keyboardStyle;
        break;
      case 3:
        buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn4);
        candidateTextColor = getResources().getColor(R.color.bg_color4);
        EmojiStyle.themeIndex = keyboardStyle;
        break;
      case 4:
        buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn5);
        candidateTextColor = getResources().getColor(R.color.bg_color5);
        EmojiStyle.themeIndex = keyboardStyle;
        break;
      case 5:
        buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn6);
        candidateTextColor = getResources().getColor(R.color.bg_color6);
        EmojiStyle.themeIndex = keyboardStyle;
        break;
      case 6:
        buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn7);
        candidateTextColor = getResources().getColor(R.color.bg_color7);
        EmojiStyle.themeIndex = keyboardStyle;
        break;
      case 7:
        buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn8);
        candidateTextColor = getResources().getColor(R.color.White);
        EmojiStyle.themeIndex = keyboardStyle;
        break;
      case 8:
        buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn9);
        EmojiStyle.themeIndex = keyboardStyle;
        candidateTextColor = getResources().getColor(R.color.bg_color9);
        break;
      case 9:
        buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn_10);
        EmojiStyle.themeIndex = keyboardStyle;
        candidateTextColor = getResources().getColor(R.color.bg_color10);
        break;
      case 10:
        buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn11);
        EmojiStyle.themeIndex = keyboardStyle;
        candidateTextColor = getResources().getColor(R.color.White);
        break;
      case 11:
        buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn_12);
        EmojiStyle.themeIndex = keyboardStyle;
        candidateTextColor = getResources().getColor(R.color.bg_color12);
        break;
      case 12:
        buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn_13);
        EmojiStyle.themeIndex = keyboardStyle;
        candidateTextColor = getResources().getColor(R.color.bg_color13);
        break;
      case 13:
        EmojiStyle.themeIndex = keyboardStyle;
        buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn_14);
        candidateTextColor = getResources().getColor(R.color.bg_color14);
        break;
      default:
        throw new IllegalStateException("Unexpected value: " + keyboardStyle);
    }
    try {
      // Before the input view exists the button is null, and styling it is skipped.
      switchLanguageButton.setBackground(buttonBackground);
      switchLanguageButton.setTextColor(candidateTextColor);
    }catch (NullPointerException e){

    }
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT

        ,ViewGroup.LayoutParams.WRAP_CONTENT);
    // A weight of 1F / 2F, that is 0.5, splits the spare width of the parent with any sibling that
    // has the same weight.
    layoutParams.weight = 1F / 2F;
    r.setLayoutParams(layoutParams);
    r.addView(candidatesBar);
    return r;
  }

  @SuppressLint("InflateParams") @Override public View onCreateInputView() {
    keyboardView = null;
    // The theme is read fresh on every inflate, so a theme chosen in ThemesActivity takes effect
    // the next time the input view is rebuilt.
    keyboardStyle = AppPrefs.getInstance(appContext).getInt(AppConstantsKt.getThemeKey());
    int layoutId;
    // White is the default label colour, and only some styles override it, so styles 1, 2, 7 and
    // 10 keep white ad-label text.
    int labelColor = R.color.white;
    switch (keyboardStyle) {
      case 0:
        layoutId = R.layout.input;
        labelColor = R.color.black;
        break;
      case 1:
        layoutId = R.layout.input_1;
        break;
      case 2:
        layoutId = R.layout.input_2;
        break;
      case 3:
        layoutId = R.layout.input_3;
        labelColor = R.color.bg_color4;
        break;
      case 4:
        layoutId = R.layout.input_4;
        labelColor = R.color.bg_color5;
        break;
      case 5:
        layoutId = R.layout.input_5;
        labelColor = R.color.bg_color6;
        break;
      case 6:
        layoutId = R.layout.input_6;
        labelColor = R.color.bg_color7;
        break;
      case 7:
        layoutId = R.layout.input_7;
        break;
      case 8:
        layoutId = R.layout.input_8;
        labelColor = R.color.bg_color9;
        break;
      case 9:
        layoutId = R.layout.input_9;
        labelColor = R.color.bg_color10;
        break;
      case 10:
        layoutId = R.layout.input_10;
        break;
      case 11:
        layoutId = R.layout.input_11;
        labelColor = R.color.bg_color12;
        break;
      case 12:
        layoutId = R.layout.input_12;
        labelColor = R.color.bg_color13;
        break;
      case 13:
        layoutId = R.layout.input_13;
        labelColor = R.color.bg_color14;
        break;
      default:
        layoutId = 0;
        break;
    }
    // Unknown styles leave the keyboard view unset
    if (layoutId != 0) {
      // Fields for the container, keyboard view, ad label and ad container are reassigned from the
      // freshly inflated tree, so views from any earlier inflate are no longer referenced here.
      inputContainer = (LinearLayout) getLayoutInflater().inflate(layoutId, null);
      mainLayout = inputContainer.findViewById(R.id.mainLayout);
      keyboardView = mainLayout.findViewById(R.id.urduSimple);
      adLabel = inputContainer.findViewById(R.id.tvAdLabel);
      adLabel.setTextColor(ContextCompat.getColor(this, labelColor));
      adContainer = inputContainer.findViewById(R.id.rlAdView);
    }
    // The lines from here on assume that a layout was inflated above, which happens for styles 0
    // to 13.
    keyboardView.setOnKeyboardActionListener(this);
    // Preferences are loaded before the keyboard is shown, so that feedback, key preview and
    // prediction settings apply from the first key.
    loadVibrateSound();
    loadKeyPreview();
    loadAutoComplete();
    loadPrediction();
    switchLanguageButton = mainLayout.findViewById(R.id.btn_switch_language);
    predictionList = mainLayout.findViewById(R.id.prediction);
    predictionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    candidates = new ArrayList<>();
    topButtons = mainLayout.findViewById(R.id.buttons_top);
    // This call must follow the lookup of switchLanguageButton and keyboardView, because it writes
    // to both.
    updateKeyboardForLanguage();
    // The candidates view is built after keyboardStyle is read, so that its button background and
    // text colour match the current theme.
    setCandidatesView(onCreateCandidatesView());
    // Preview starts off; onPress turns it on only for ordinary character keys, and onRelease
    // turns it off again.
    keyboardView.setPreviewEnabled(false);
    adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_above_kb, null);
    // The voice popup is labelled by the language active at inflate time; switching language later
    // does not relabel it.
    voicePopup = language == 0 ? new VoicePopup(keyboardView, this, keyboardStyle, "Urdu")
        : new VoicePopup(keyboardView, this, keyboardStyle, "English");
    voicePopup.reset();
    // The voice popup starts at the current keyboard's height; setupVoicePopup resizes it from the
    // main layout each time voice input starts.
    voicePopup.setSize(ViewGroup.LayoutParams.MATCH_PARENT, keyboardView.getKeyboard().getHeight());
    emojiPopup = new EmojiPopup(keyboardView, this);
    emojiPopup.prepare();
    // Before the first layout pass, getHeight returns 0, which is why showEmojiPopup sets the size
    // again each time the popup is shown.
    emojiPopup.setSize(ViewGroup.LayoutParams.MATCH_PARENT, mainLayout.getHeight());
    settingsButton = mainLayout.findViewById(R.id.btn_settings);
    menuContainer = mainLayout.findViewById(R.id.menuee);
    settingsButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        openSettings();
        // VoicePopup.isIdle is a static flag shared by every button: false means voice input is
        // active, so opening settings also stops and dismisses the voice popup.
        if (!VoicePopup.isIdle) {
          voicePopup.stopListening();
          isListening = false;
          voicePopup.dismiss();
          VoicePopup.isIdle = true;
        }
      }
    });
    micButton = mainLayout.findViewById(R.id.mic);
    micButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // There are three outcomes. An active voice session is closed. If the record-audio
        // permission is missing, the permission activity is opened with the extra call=service.
        // Otherwise recognition starts when it is available and not already listening.
        if (!VoicePopup.isIdle) {
          voicePopup.dismiss();
          VoicePopup.isIdle = true;
        } else if (!PermissionUtils.hasPermission(appContext, "android.permission.RECORD_AUDIO")) {
          Intent permissionIntent = new Intent(ProMethodService.this, PermissonActivity.class);
          // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service
          // context rather than from an activity.
          permissionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          permissionIntent.putExtra("call", "service");
          startActivity(permissionIntent);
        } else if (!isListening) {
          try {
            if (recognitionAvailable) {
              // isIdle is cleared before startVoiceInput; when that method returns early for lack
              // of network, it sets isIdle back to true itself.
              VoicePopup.isIdle = false;
              startVoiceInput();
            } else {
              Toast.makeText(appContext,
                  useEnglishLabels ? R.string.not_supported_fa : R.string.not_supported, Toast.LENGTH_SHORT).show();
            }
          } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(),
                useEnglishLabels ? R.string.not_supported_fa : R.string.not_supported, Toast.LENGTH_SHORT).show();
          }
        }
      }
    });
    emoticonButton = mainLayout.findViewById(R.id.btn_insert_emoticon);
    emoticonButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The voice session is stopped without dismissing its popup, and the emoji popup is shown
        // in its place.
        if (!VoicePopup.isIdle) {
          voicePopup.stopListening();
          isListening = false;
          recognizer.stopListening();
          speechView.stop();
          VoicePopup.isIdle = true;
        }
        showEmojiPopup();
      }
    });
    themeButton = mainLayout.findViewById(R.id.btn_theme);
    themeButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (!VoicePopup.isIdle) {
          voicePopup.stopListening();
          isListening = false;
          voicePopup.dismiss();
          VoicePopup.isIdle = true;
        }
        Intent themesIntent = new Intent(getApplicationContext(), ThemesActivity.class);
        themesIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(themesIntent);
      }
    });
    switchLanguageButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Language cannot be switched in numeric or email mode. While voice input is active, the
        // first press only ends the voice session.
        if (!numericMode && !emailMode) {
          if (!VoicePopup.isIdle) {
            voicePopup.stopListening();
            isListening = false;
            voicePopup.dismiss();
            VoicePopup.isIdle = true;
          } else if (language == 1) {
            // setArabicLanguage gives its own vibration and click, so only the English branch
            // below triggers that feedback before switching.
            setArabicLanguage(-14);
            switchLanguageButton.setText(R.string.eng_ime);
          } else {
            if (vibrateOn) {
              vibrateKey();
            }
            if (soundOn) {
              playKeySound((char) -15);
            }
            setEnglishLanguage(-15);
            switchLanguageButton.setText(R.string.label_arabic);
          }
        }
      }
    });
    return inputContainer;
  }

  /**
   * Use this to monitor key events being delivered to the application. We get
   * first crack at them, and can either resume them or let them continue to
   * the app.
   */

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Hardware key path: back may first close a popup of the keyboard view, delete edits the
    // composing word, and other keys are turned into characters by handleUnicodeKey.
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        // The InputMethodService already takes care of the back
        // key for us, to dismiss the input method if it is shown.
        // However, our keyboard could be showing a pop-up window
        // that back should dismiss, so we first allow it to do that.
        if (event.getRepeatCount() == 0 && keyboardView != null) {
          if (keyboardView.handleBack()) {
            return true;
          }
        }
        return super.onKeyDown(keyCode, event);

      case KeyEvent.KEYCODE_DEL:
        // While a word is composed, a hardware delete is routed to onKey so that it trims the
        // composing buffer like the soft delete key, instead of deleting committed text.
        if (composing.length() > 0 && !emailMode) {
          showPredictions();
          onKey(Keyboard.KEYCODE_DELETE, null);
          return true;
        } else {
          hidePredictions();
        }
        return super.onKeyDown(keyCode, event);

      case KeyEvent.KEYCODE_ENTER:
        // Let the underlying text editor always handle these.
        return false;
    }
    if (keyCode == KeyEvent.KEYCODE_SPACE && (event.getMetaState() & KeyEvent.META_ALT_ON) != 0) {
      // A silly example: in our input method, Alt+Space is a shortcut
      // for 'android' in lower case.
      InputConnection ic = getCurrentInputConnection();
      if (ic != null) {
        // First, tell the editor that it no longer needs to shift-lock the
        // text.
        ic.clearMetaKeyStates(KeyEvent.META_ALT_ON);
        sendKeyPress(KeyEvent.KEYCODE_A);
        sendKeyPress(KeyEvent.KEYCODE_N);
        sendKeyPress(KeyEvent.KEYCODE_D);
        sendKeyPress(KeyEvent.KEYCODE_R);
        sendKeyPress(KeyEvent.KEYCODE_O);
        sendKeyPress(KeyEvent.KEYCODE_I);
        sendKeyPress(KeyEvent.KEYCODE_D);
        return true;
      }
    }
    // In handleUnicodeKey, we interpret any other keys
    if (!predictionEnabled || !handleUnicodeKey(keyCode, event)) {
      return super.onKeyDown(keyCode, event);
    } else {
      return true;
    }
  }

  /**
   * Use this to monitor key events being delivered to the application. We get
   * first crack at them, and can either resume them or let them continue to
   * the app.
   */

  @Override public boolean onKeyUp(int keyCode, KeyEvent event) {
    // If we want to do transformations on text being entered with a
    // hardware
    // keyboard, we need to handle the up events.
    if (predictionEnabled) {
      // The key-up is fed back into metaState so that releasing shift or alt ends its effect on
      // the next key-down.
      metaState = MetaKeyKeyListener.handleKeyUp(metaState, keyCode, event);
    }
    return super.onKeyUp(keyCode, event);
  }

  /**
   * Use this to monitor key events being delivered to the application. We get
   * first crack at them, and can either resume them or let them continue to
   * the app.
   */

  @Override public boolean onKeyLongPress(int keyCode, KeyEvent event) {
    // Same routing as onKeyDown, but unhandled keys fall through to super.onKeyLongPress.
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        // The InputMethodService already takes care of the back
        // key for us, to dismiss the input method if it is shown.
        // However, our keyboard could be showing a pop-up window
        // that back should dismiss, so we first allow it to do that.
        if (event.getRepeatCount() == 0 && keyboardView != null) {
          if (keyboardView.handleBack()) {
            return true;
          }
        }
        return super.onKeyLongPress(keyCode, event);

      case KeyEvent.KEYCODE_DEL:
        if (composing.length() > 0 && !emailMode) {
          showPredictions();
          onKey(Keyboard.KEYCODE_DELETE, null);
          return true;
        } else {
          hidePredictions();
        }
        return super.onKeyLongPress(keyCode, event);

      case KeyEvent.KEYCODE_ENTER:
        // Let the underlying text editor always handle these.
        return false;
    }
    if (keyCode == KeyEvent.KEYCODE_SPACE && (event.getMetaState() & KeyEvent.META_ALT_ON) != 0) {
      // A silly example: in our input method, Alt+Space is a shortcut
      // for 'android' in lower case.
      InputConnection ic = getCurrentInputConnection();
      if (ic != null) {
        // First, tell the editor that it no longer needs to shift-lock the
        // text.
        ic.clearMetaKeyStates(KeyEvent.META_ALT_ON);
        sendKeyPress(KeyEvent.KEYCODE_A);
        sendKeyPress(KeyEvent.KEYCODE_N);
        sendKeyPress(KeyEvent.KEYCODE_D);
        sendKeyPress(KeyEvent.KEYCODE_R);
        sendKeyPress(KeyEvent.KEYCODE_O);
        sendKeyPress(KeyEvent.KEYCODE_I);
        sendKeyPress(KeyEvent.KEYCODE_D);
        return true;
      }
    }
    // In handleUnicodeKey, we interpret any other keys
    if (!predictionEnabled || !handleUnicodeKey(keyCode, event)) {
      return super.onKeyLongPress(keyCode, event);
    } else {
      return true;
    }
  }

  /**
   * Helper function to commit any text being composed in to the editor.
   */

  private void commitComposing(InputConnection ic) {
    // Choice 0 is the first prediction, so with candidates present the first suggestion replaces
    // the typed word: composing "helo" with candidates ["hello", ...] commits "hello".
    commitSuggestion(ic, 0);
  }

  /**
   * Helper to determine if a given character code is alphanumeric.
   */

  private boolean isWordChar(int code) {
    // Character.isLetter and isDigit work on code points here, so letters from any script count,
    // while space, punctuation and the negative function codes do not.
    return (Character.isLetter(code) || Character.isDigit(code));
  }

  /**
   * Helper to send a key down / key up pair to the current editor.
   */

  private void sendKeyPress(int keyEventCode) {
    // The connection is used without a null check, so callers must only send keys while an editor
    // is bound.
    InputConnection ic = getCurrentInputConnection();
    ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode));
    ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyEventCode));
  }

  private void loadAutoComplete() {
    autoComplete = AppPrefs.getInstance(appContext).getBoolean("prefAutoComplate");
  }

  private void loadPrediction() {
    predictionEnabled = AppPrefs.getInstance(appContext).getBoolean("prefPrediction");
    // Turning predictions off also hides the strip right away, and the top buttons show in its
    // place.
    if (!predictionEnabled) {
      hidePredictions();
    }
  }

  private void loadVibrateSound() {
    AppPrefs p = AppPrefs.getInstance(appContext);
    vibrateOn = p.getBoolean("prefVibrate");
    soundOn = AppPrefs.getInstance(appContext).getBoolean("prefSound");
  }

  private void loadKeyPreview() {
    keyPreview = AppPrefs.getInstance(appContext).getBoolean("prefKeyPreview");
  }

  /**
   * Digits become real key events: '7' (55) minus '0' (48) is 7, added to KEYCODE_0 it gives
   * KEYCODE_7, since the digit key codes are contiguous. A newline becomes an Enter press, and
   * anything else is committed as one character.
   */
  private void sendDigitOrEnter(int dCode) {
    InputConnection ic = getCurrentInputConnection();
    // Single digit
    if (dCode >= '0' && dCode <= '9') {
      int keyCode = (dCode - '0') + KeyEvent.KEYCODE_0;
      sendKeyPress(keyCode);
    } else if (dCode == '\n') {
      sendKeyPress(KeyEvent.KEYCODE_ENTER);
    } else {
      // Only if we have to
      ic.commitText(String.valueOf((char) dCode), 1);
    }
  }

  private void updateKeyboardForLanguage() {
    // len is the length of the text already in the field. A missing connection or missing
    // extracted text throws, and the catch treats that as 0, that is, as an empty field.
    int len = 0;
    try {
      len = getCurrentInputConnection()
          .getExtractedText(new ExtractedTextRequest(), 0)
          .text
          .toString()
          .length();
    } catch (Exception e) {
      len = 0;
    }
    // Outside numeric mode the layout follows language and emailMode. On an English non-email
    // field, len 0 starts shifted for a capital first letter, and any existing text starts
    // unshifted.
    if (!numericMode) {
      if (language == 0) {
        switchLanguageButton.setText(R.string.eng_ime);
        if (emailMode) {
          keyboardView.setKeyboard(arabicEmail);
          hidePredictions();
        } else {
          keyboardView.setKeyboard(arabicQwerty);
        }
      } else {
        switchLanguageButton.setText(R.string.label_arabic);
        if (emailMode) {
          hidePredictions();
          keyboardView.setKeyboard(englishEmail);
          keyboardView.setShifted(false);
          shiftOn = false;
        } else {
          if (len <= 0) {
            keyboardView.setKeyboard(englishQwerty);
            keyboardView.setShifted(true);
            shiftOn = true;
          } else {
            keyboardView.setKeyboard(englishQwerty);
            keyboardView.setShifted(false);
            shiftOn = false;
          }
        }
      }
    } else {
      // In numeric mode only the button label follows the language; the keypad is always
      // numericKeypad.
      if (language == 0) {
        switchLanguageButton.setText(R.string.eng_ime);
      } else {
        switchLanguageButton.setText(R.string.label_arabic);
      }
      keyboardView.setKeyboard(numericKeypad);
    }
  }

  private void hidePredictions() {
    try {
      // While predictionList is still null, the equals call itself throws and the catch swallows
      // it, so calls made before onCreateInputView do nothing.
      if (!predictionList.equals(null)) {
        // The prediction list and the top buttons share one slot, so one becomes visible while the
        // other turns INVISIBLE, which keeps its space in the layout.
        predictionList.setVisibility(View.INVISIBLE);
        topButtons.setVisibility(View.VISIBLE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void showPredictions() {
    try {
      if (!predictionList.equals(null)) {
        predictionList.setVisibility(View.VISIBLE);
        topButtons.setVisibility(View.INVISIBLE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void setupVoicePopup() {
    voicePopup.reset();
    voicePopup.setBackgroundDrawable(null);
    // The popup fills the main layout minus the ad and menu heights; with a main layout 800 px
    // tall, an ad of 0 and a menu of 100, it gets 700 px.
    voicePopup.setSize(mainLayout.getWidth(),
        mainLayout.getHeight() - (adView.getHeight() + menuContainer.getHeight()));
    voicePopup.show();
    voicePopup.setSpaceListener(new VoicePopup.SpaceListener() {
      @Override public void onClick(View v) {
        if (v != null) {
          // 32 is the space character, so the popup's space button goes through the same path as a
          // typed character, including commits and predictions.
          handleCharKey(32);
        }
      }
    });
    voicePopup.setPeriodListener(new VoicePopup.PeriodListener() {
      @Override public void onClick(View v) {
        if (v != null) {
          handleCharKey('.');
        }
      }
    });
    voicePopup.setCommaListener(new VoicePopup.CommaListener() {
      @Override public void onClick(View v) {
        if (v != null) {
          handleCharKey(',');
        }
      }
    });
    voicePopup.setDeleteListener(new VoicePopup.DeleteListener() {
      @Override public void onClick(View v) {

        // Same logic as the delete key in onKey: English shift is set from whether the field holds
        // text, and a backspace is sent only for a non-empty field, or whenever the text cannot be
        // read.
        int lent = 0;
        try {
          String temtxt = getCurrentInputConnection()
              .getExtractedText(new ExtractedTextRequest(), 0)
              .text
              .toString();
          lent = temtxt.length();
          if (language == 1 && !emailMode) {
            try {
              if (lent > 0) {
                keyboardView.setShifted(false);
              } else {
                keyboardView.setShifted(true);
              }
            } catch (NullPointerException e2) {
              keyboardView.setShifted(true);
            } catch (Exception e3) {
              keyboardView.setShifted(true);
            }
          }
          if (!temtxt.equals("")) {
            handleBackspace(Keyboard.KEYCODE_DELETE);
          }
        } catch (Exception e) {
          handleBackspace(Keyboard.KEYCODE_DELETE);
        }
      }
    });

    voicePopup.setMicListener(new VoicePopup.MicListener() {
      @Override public void onClick(View v) {
        startVoiceInput();
      }
    });
    voicePopup.setCloseListener(new VoicePopup.CloseListener() {
    });
    // The popup reports busy and idle through this listener, and going idle stops both the
    // recognizer and the animation.
    voicePopup.setSpeechStateListener(new VoicePopup.SpeechStateListener() {
      @Override public void onBusy(int index) {
        VoicePopup.isIdle = false;
      }
      @Override public void onIdle() {
        recognizer.stopListening();
        speechView.stop();
        VoicePopup.isIdle = true;
      }
    });
  }

  private void commitCodePoint(int codePoint) {
    // Character.toChars yields two chars, a surrogate pair, for code points above U+FFFF, so emoji
    // and other supplementary characters are committed whole.
    getCurrentInputConnection().commitText(String.valueOf(Character.toChars(codePoint)), 1);
  }

  private boolean handleUnicodeKey(int keyCode, KeyEvent event) {
    boolean handled = true;
    try {
      // The order matters: the key-down updates metaState, the character is read under that state,
      // and adjustMetaAfterKeypress then clears one-shot modifiers for the following key.
      metaState = MetaKeyKeyListener.handleKeyDown(metaState, keyCode, event);
      int unicodeChar = event.getUnicodeChar(MetaKeyKeyListener.getMetaState(metaState));
      metaState = MetaKeyKeyListener.adjustMetaAfterKeypress(metaState);
      final InputConnection ic = getCurrentInputConnection();
      // A result of 0 means the key produces no character; returning false lets onKeyDown pass the
      // key to the framework.
      if (unicodeChar == 0 || ic == null) {
        return false;
      }

      // A dead key sets the COMBINING_ACCENT bit, and masking with COMBINING_ACCENT_MASK leaves
      // the accent character itself.
      if ((unicodeChar & KeyCharacterMap.COMBINING_ACCENT) != 0) {
        unicodeChar = unicodeChar & KeyCharacterMap.COMBINING_ACCENT_MASK;
      }

      if (composing.length() > 0 && !emailMode) {
        showPredictions();
        // Combining
        int accent = unicodeChar;
        int c = composing.charAt(composing.length() - 1);
        // When getDeadChar returns a non-zero combined character, it replaces the last composing
        // character instead of being appended after it.
        int composed = KeyEvent.getDeadChar(c, accent);
        if (composed != 0) {
          composing.setLength(composing.length() - 1);
          unicodeChar = composed;
        }
      } else {
        hidePredictions();
      }
      // Hardware characters end up in onKey, so they share separator, delete and prediction
      // handling with the soft keys. Any exception makes this method return false.
      onKey(unicodeChar, null);
    } catch (Exception e) {
      e.printStackTrace();
      handled = false;
    }

    return handled;
  }

  private void updateSuggestions() {
    try {
      // Nothing happens in fullscreen, where editor completions take the place of dictionary
      // suggestions.
      if (!fullscreen) {
        if (composing.length() > 0) {
          if (!emailMode) {
            showPredictions();
          } else {
            hidePredictions();
            return;
          }
          // Suggestions come first and the raw composing word is appended last, so with
          // suggestions ["cat"] and composing "ca" the strip shows ["cat", "ca"].
          candidates = new ArrayList<>();
          if (suggestions != null && suggestions.size() > 0) {
            for (int i = 0; i < suggestions.size(); i++) {
              candidates.add(suggestions.get(i));
            }

            updatePredictionList(candidates, wordChoices, true, true);
          }
          candidates.add(composing.toString());
          updatePredictionList(candidates, wordChoices, true, true);
        } else {
          hidePredictions();
          // With nothing composed, null is passed, and updatePredictionList then hides the strip.
          updatePredictionList(null, null, false, false);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Holds "ADD_SPACE" when the next commitSuggestion should append a space. Both sides of the ==
   * test in commitSuggestion are the same string literal, and identical literals are one interned
   * object, so the comparison holds after commitCandidate or pickCandidate sets it.
   */
  private String pendingAction = "";

  private void commitSuggestion(InputConnection ic, int choice) {
    // In email fields the method returns without committing or clearing the buffer; elsewhere the
    // chosen candidate, or the raw word, is committed and composing is emptied.
    if (composing.length() > 0) {
      if (!emailMode) {
        showPredictions();
      } else {
        hidePredictions();
        return;
      }
      String text;
      // The choice is looked up in candidates when in range: with ["cat", "car"], choice 1 and
      // ADD_SPACE pending, the editor gets "car ". If the list is too short, the raw word is
      // committed, and pendingAction then stays set for the next commit that finds a candidate.
      if (candidates != null && candidates.size() > choice) {
        text = candidates.get(choice);
        if (pendingAction == "ADD_SPACE") {
          ic.commitText(text + " ", 1);
          pendingAction = "";
        } else {
          ic.commitText(text, 1);
        }
      } else {
        ic.commitText(composing, 1);
      }
      composing.setLength(0);
      updateCandidateBar();
    } else {
      hidePredictions();
    }
  }

  public boolean isSpecialSeparator(int code) {
    // The key code is cast to char, so a negative function code such as -5 becomes U+FFFB and
    // matches only if the resource string contains that character.
    return specialSeparators.contains(String.valueOf((char) code));
  }

  public boolean isWordSeparator(int code) {
    return wordSeparators.contains(String.valueOf((char) code));
  }

  private void refreshCompletions() {
    candidates = new ArrayList<>();
    // setComposingText shows the partial word in the editor as replaceable composing text, so a
    // later commit replaces it instead of duplicating it.
    getCurrentInputConnection().setComposingText(composing, 1);
    // The dictionary is queried in lower case, and each result then goes through
    // WordCorrector.correct together with the typed text before it is shown.
    candidates = dictionary.complete(composing.toString().toLowerCase());
    for (int i = 0; i < candidates.size(); i++) {
      String correctedCandidate = WordCorrector.correct(composing
          .toString(), candidates.get(i));
      candidates.set(i, correctedCandidate);
    }
    // An empty result list makes updatePredictionList hide the strip and show the top buttons.
    updatePredictionList(candidates, null, true, true);
  }

  /**
   * Update the list of available candidates from the current composing text.
   */

  private void updateCandidateBar() {
    try {
      if (!fullscreen) {
        // Mirrors updateSuggestions but toggles the framework candidates view; when suggestions
        // exist it returns before the raw composing word is added.
        if (composing.length() > 0) {
          setCandidatesViewShown(true);
          candidates = new ArrayList<>();
          if (suggestions != null && suggestions.size() > 0) {
            for (int i = 0; i < suggestions.size(); i++) {
              candidates.add(suggestions.get(i));
            }
            updateCandidatesView(candidates, wordChoices, true, true);
            return;
          }
          candidates.add(composing.toString());
          updateCandidatesView(candidates, wordChoices, true, true);
        } else {
          setCandidatesViewShown(false);
          updateCandidatesView(null, null, false, false);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void resetEmojiKeyboard() {
    if (keyboardView != null) {
      // Key codes -402 and -301 lead here, and they return the view to arabicSymbols2.
      keyboardView.setKeyboard(arabicSymbols2);
    }
  }

  /**
   * Same dictionary lookup as refreshCompletions, but the result only sets the visibility of the
   * candidates view and does not reach the prediction strip.
   */
  private void refreshComposingCandidates() {
    getCurrentInputConnection().setComposingText(composing, 1);
    candidates = dictionary.complete(composing.toString().toLowerCase());
    for (int i = 0; i < candidates.size(); i++) {
      String correctedCandidate = WordCorrector.correct(composing
          .toString(), candidates.get(i));
      candidates.set(i, correctedCandidate);
    }
    updateCandidatesView(candidates, null, true, true);
  }

  /**
   * Update the shift state of the English keyboard from the cursor caps mode
   * and the text already in the editor.
   */

  private void updateShiftState(EditorInfo attr) {
    if (language == 1) {
      // Only acts while the exact englishQwerty object is shown, so the caps, email and symbol
      // layouts keep whatever shift state the user chose.
      if (attr != null && keyboardView != null && englishQwerty == keyboardView.getKeyboard()) {
        int caps = 0;
        EditorInfo ei = getCurrentInputEditorInfo();
        if (!alwaysCaps && ei != null && ei.inputType != InputType.TYPE_NULL) {
          caps = getCurrentInputConnection().getCursorCapsMode(attr.inputType);
        }
        // autoCaps is true when the editor's getCursorCapsMode reports capitals for the cursor
        // position, for example at the start of a sentence.
        autoCaps = (alwaysCaps || (caps != 0));
        if (autoCaps) {
          if (!shiftOn && !emailMode) {
            keyboardView.setShifted(true);
            shiftOn = autoCaps;
          }
          return;
        }
        // Without auto-caps, shift follows the field's content. For an empty field with shiftOn
        // false, the view shifts and shiftOn becomes true; after "H" is typed the length is 1, so
        // the view unshifts and shiftOn turns false.
        int len = 0;
        try {
          if (emailMode) {
            return;
          }
          String temtxt = getCurrentInputConnection()
              .getExtractedText(new ExtractedTextRequest(), 0)
              .text
              .toString();
          len = temtxt.length();
          if (len > 0) {
            keyboardView.setShifted(false);
          } else {
            if (!shiftOn && !emailMode) {
              keyboardView.setShifted(true);
              shiftOn = true;
              return;
            }
            keyboardView.setShifted(false);
          }
          shiftOn = false;
        } catch (NullPointerException e2) {
          if (shiftOn || emailMode) {
            keyboardView.setShifted(false);
            shiftOn = false;
          } else {
            keyboardView.setShifted(true);
            shiftOn = true;
          }
        } catch (Exception e1) {
          if (shiftOn || emailMode) {
            keyboardView.setShifted(false);
            shiftOn = false;
          } else {
            keyboardView.setShifted(true);
            shiftOn = true;
          }
        }
      }
    }
  }

  /**
   * Bound to key -101: it returns from arabicQwertyCaps to arabicQwerty and clears layoutPending;
   * on any other layout it only gives feedback.
   */
  private void toggleShiftLayout(int primaryCode) {
    if (vibrateOn) {
      vibrateKey();
    }
    if (soundOn) {
      playKeySound((char) primaryCode);
    }
    if (keyboardView != null) {
      Keyboard keyboard = keyboardView.getKeyboard();
      if (keyboard == arabicQwertyCaps) {
        keyboardView.setKeyboard(arabicQwerty);
        layoutPending = false;
      }
    }
  }

  private void updateShiftFromInfo(EditorInfo attr, Boolean shift) {
    // Used by onStartInput for web text fields; it recomputes autoCaps from the cursor and applies
    // the given shift value unless the field is an email field.
    if (attr != null && keyboardView != null && englishQwerty == keyboardView.getKeyboard()) {
      EditorInfo ei = getCurrentInputEditorInfo();
      autoCaps = alwaysCaps || (ei != null && ei.inputType != InputType.TYPE_NULL
          ? getCurrentInputConnection().getCursorCapsMode(attr.inputType) : 0) != 0;
      // Only an inputType of exactly TYPE_TEXT_VARIATION_WEB_EDIT_TEXT turns autoCaps off. The same
      // value with class or flag bits does not match.
      if (attr.inputType == InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT) {
        autoCaps = false;
      }
      if (!emailMode) {
        keyboardView.setShifted(shift);
      }
    }
  }

  /**
   * Bound to key -100. The second if tests the layout captured before any switch, so the
   * arabicQwerty branch cannot chain into the arabicEmail one. Caps entered from arabicQwerty is
   * one-shot, while caps entered from arabicSymbols2 clears layoutPending and stays on.
   */
  private void toggleAlphaLayout(int primaryCode) {
    if (vibrateOn) {
      vibrateKey();
    }
    if (soundOn) {
      playKeySound((char) primaryCode);
    }
    if (keyboardView != null) {
      Keyboard keyboard = keyboardView.getKeyboard();
      if (keyboard == arabicQwerty) {
        keyboardView.setKeyboard(arabicQwertyCaps);
        layoutPending = true;
      }
      if (keyboard == arabicEmail) {
        keyboardView.setKeyboard(arabicEmailCaps);
        layoutPending = true;
      } else if (keyboard == emojiKeyboard) {
        keyboardView.setKeyboard(emojiKeyboard);
      } else if (keyboard == arabicSymbols2) {
        if (emailMode) {
          keyboardView.setKeyboard(arabicEmailCaps);
        } else {
          keyboardView.setKeyboard(arabicQwertyCaps);
        }
        layoutPending = false;
      }
    }
  }

  public void commitFirstCandidate() {
    commitCandidate(0);
  }

  public void commitCandidate(int choice) {
    // In fullscreen, a valid index commits the editor's own CompletionInfo and rebuilds the
    // prediction adapter; any other index falls through to the dictionary path below.
    if (fullscreen) {
      if (completions != null && choice >= 0 && choice < completions.length) {
        CompletionInfo ci = completions[choice];
        System.out.println("ci ->->->> " + ci);
        getCurrentInputConnection().commitCompletion(ci);
        if (predictionAdapter != null) {
          predictionAdapter.reset();
        }
        predictionAdapter = new PredictionAdapter(candidates, this, buttonBackground,
            candidateTextColor);
        predictionList.setAdapter(predictionAdapter);
        updateShiftState(getCurrentInputEditorInfo());
        return;
      }
    }
    // Both branches act the same: a space is requested and commitSuggestion runs. With nothing
    // composed, commitSuggestion only hides the strip, and the space request stays pending.
    if (composing.length() > 0) {
      System.out.println("index " + choice);
      pendingAction = "ADD_SPACE";
      commitSuggestion(getCurrentInputConnection(), choice);
    } else if (composing.length() == 0) {
      System.out.println("index " + choice);
      pendingAction = "ADD_SPACE";
      commitSuggestion(getCurrentInputConnection(), choice);
    }
  }

  public void saveInputLanguage(int type) {
    // Persists the language family under INPUT_LANGUAGE in AppPrefs, as 0 or 1.
    AppPrefs.getInstance(appContext).putInt("INPUT_LANGUAGE", type);
  }

  /**
   * Only completions affects the strip; wordChoices and both flags are just logged.
   */
  public void updatePredictionList(List<String> completions, String[][] wordChoices,
      boolean completionsPending, boolean typedWordValid) {
    System.out.println("completions>> " + (completions != null ? completions.size() : 0));
    System.out.println("wordChoices>> " + wordChoices);
    System.out.println("completions>> " + completionsPending);
    System.out.println("typedWordValid>> " + typedWordValid);
    if (completions != null && completions.size() > 0) {
      if (!emailMode) {
        showPredictions();
      } else {
        hidePredictions();
        return;
      }
      // reset clears the list that the old adapter holds. When that list is the same object as
      // candidates, as it is for calls made from refreshCompletions, candidates is emptied as
      // well.
      if (predictionAdapter != null) {
        predictionAdapter.reset();
      }
      predictionAdapter = new PredictionAdapter(completions, this, buttonBackground,
          candidateTextColor);
      try {
        predictionList.setAdapter(predictionAdapter);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      try {
        hidePredictions();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void updateCandidatesView(List<String> completions, String[][] wordChoices,
      boolean completionsPending, boolean typedWordValid) {
    System.out.println("completions>> " + (completions != null ? completions.size() : 0));
    System.out.println("wordChoices>> " + wordChoices);
    System.out.println("completions>> " + completionsPending);
    System.out.println("typedWordValid>> " + typedWordValid);
    // Only the visibility of the framework candidates view changes here; the list contents are not
    // shown anywhere.
    if (completions != null && completions.size() > 0) {
      setCandidatesViewShown(true);
    } else {
      setCandidatesViewShown(false);
    }
  }

  private boolean isNetworkAvailable() {
    // Any failure while querying connectivity counts as offline, and offline blocks voice input
    // for language 0.
    boolean networkAvailable = false;
    try {
      ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
          Context.CONNECTIVITY_SERVICE);
      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
      networkAvailable = networkInfo != null && networkInfo.isConnectedOrConnecting();
    } catch (Exception e) {
    }
    return networkAvailable;
  }

  /**
   * Row taps land here with getAdapterPosition. In fullscreen the bounds check rejects NO_POSITION
   * (-1), and the CompletionInfo path refreshes candidatesBar instead of the adapter.
   */
  public void pickCandidate(int index) {
    if (fullscreen) {
      if (completions != null && index >= 0 && index < completions.length) {
        CompletionInfo ci = completions[index];
        System.out.println("ci ->->->> " + ci);
        getCurrentInputConnection().commitCompletion(ci);
        if (candidatesBar != null) {
          candidatesBar.refresh();
        }
        updateShiftState(getCurrentInputEditorInfo());
        return;
      }
    }
    if (composing.length() > 0) {
      System.out.println("index " + index);
      pendingAction = "ADD_SPACE";
      commitSuggestion(getCurrentInputConnection(), index);
    } else if (composing.length() == 0) {
      System.out.println("index " + index);
      pendingAction = "ADD_SPACE";
      commitSuggestion(getCurrentInputConnection(), index);
    }
  }

  public void openSettings() {
    Intent settingsIntent = new Intent(this, SettingsActivity.class);
    settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // The extra's key comes from the mainAct string resource, and its value false is what
    // SettingsActivity receives when opened from the keyboard.
    settingsIntent.putExtra(getResources().getString(R.string.mainAct), false);
    startActivity(settingsIntent);
  }

  public class PredictionAdapter extends RecyclerView.Adapter {
    /**
     * The list is held by reference and not copied, so reset and any caller that changes the list
     * affect the same data.
     */
    private List<String> words;

    private int textColor;

    PredictionAdapter(List<String> words, Context context, Drawable background, int textColor) {
      this.words = words;
      this.textColor = textColor;
    }

    @Override public int getItemCount() {
      return words.size();
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (holder instanceof WordHolder) {
        ((WordHolder) holder).wordView.setTextColor(textColor);
        ((WordHolder) holder).wordView.setText(words.get(position));
      }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot must be false here, because RecyclerView attaches row views itself.
      return new WordHolder(
          LayoutInflater.from(parent.getContext()).inflate(R.layout.row_country, parent, false));
    }

    public void reset() {
      // Emptying the shared list and notifying the adapter blanks the strip until a new adapter is
      // set.
      words.clear();
      notifyDataSetChanged();
    }

    class WordHolder extends RecyclerView.ViewHolder {
      TextView wordView;

      WordHolder(View itemView) {
        super(itemView);
        wordView = itemView.findViewById(R.id.words);
        wordView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            candidateSelected = true;
            pickCandidate(getAdapterPosition());
          }
        });
      }
    }
  }

  /**
   * Time of the last backspace, in milliseconds; handleBackspace gives feedback only when more
   * than 80 ms have passed, so repeated deletes do not buzz on every repeat.
   */
  private long lastKeyTime = 0;

  /**
   * Gives no vibration or click itself, so callers trigger feedback first. Clearing layoutPending
   * stops a pending arabic caps restore from switching the view back to an arabic layout.
   */
  public void setEnglishLanguage(int primaryCode) {
    if (keyboardView != null) {
      if (emailMode) {
        keyboardView.setKeyboard(englishEmail);
      } else {
        keyboardView.setKeyboard(englishQwerty);
      }
      saveInputLanguage(1);
      language = 1;
      layoutPending = false;
    }
  }

  /**
   * Unlike setEnglishLanguage, this one gives feedback itself and leaves layoutPending unchanged.
   * It does nothing until the keyboard view exists.
   */
  public void setArabicLanguage(int primaryCode) {
    if (vibrateOn) {
      vibrateKey();
    }
    if (soundOn) {
      playKeySound((char) primaryCode);
    }
    if (keyboardView != null) {
      if (emailMode) {
        keyboardView.setKeyboard(arabicEmail);
      } else {
        keyboardView.setKeyboard(arabicQwerty);
      }
      saveInputLanguage(0);
      language = 0;
    }
  }

  public void setComposingWord(String word) {
    if (word != null) {
      getCurrentInputConnection().setComposingText(word, 1);
    }
  }

  public void handleBackspace(int code) {
    final long now = System.currentTimeMillis();
    // Presses at t=1000 and t=1050 are 50 ms apart, so only the first gives feedback; lastKeyTime
    // is updated at the end of every call, not only when feedback plays.
    if (now - lastKeyTime > 80) {
      if (vibrateOn) {
        vibrateKey();
      }
      if (soundOn) {
        playKeySound((char) code);
      }
    }
    int length = composing.length();
    // Three cases. A word longer than one character loses its last character and gets new
    // predictions ("cat" becomes "ca"). A one-character word is replaced by empty text. With
    // nothing composed, a real DEL key is sent to the editor.
    if (length > 1) {
      if (!emailMode) {
        showPredictions();
      } else {
        hidePredictions();
      }
      composing.delete(length - 1, length);
      refreshCompletions();
    } else if (length > 0) {
      composing.setLength(0);
      hidePredictions();
      getCurrentInputConnection().commitText("", 0);
      updateSuggestions();
    } else {
      sendKeyPress(KeyEvent.KEYCODE_DEL);
    }
    if (!emailMode) {
      updateShiftState(getCurrentInputEditorInfo());
    }
    lastKeyTime = System.currentTimeMillis();
  }

  @SuppressLint("MissingPermission") public void vibrateKey() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // A 70 ms pulse: VibrationEffect is used from API 26 (O) on, and the older duration overload
      // below it.
      vibrator.vibrate(VibrationEffect.createOneShot(70, VibrationEffect.DEFAULT_AMPLITUDE));
    } else {
      vibrator.vibrate(70);
    }
  }

  public void handleCharKey(int primaryCode) {
    if (vibrateOn) {
      vibrateKey();
    }
    if (soundOn) {
      playKeySound((char) primaryCode);
    }
    // Shift is applied here by upper-casing the code point, so a shifted view gives capitals even
    // when the layout's keys are lower case.
    if (isInputViewShown() && keyboardView.isShifted()) {
      primaryCode = Character.toUpperCase(primaryCode);
    }
    if (predictionEnabled) {
      try {
        if (!numericMode && !emailMode) {
          if (composing.length() > 0) {
            if (!emailMode) {
              showPredictions();
            }
          } else {
            hidePredictions();
          }
          // Letters and digits grow the composing word. Any other character first ends the word,
          // committing the first prediction when autoComplete is on or the raw word otherwise, and
          // is then committed itself.
          if (isWordChar(primaryCode)) {
            composing.append((char) primaryCode);
            try {
              refreshCompletions();
            } catch (NullPointerException e) {
              e.printStackTrace();
            }
          } else {
            if (autoComplete) {
              commitSuggestion(getCurrentInputConnection(), 0);
            } else {
              getCurrentInputConnection().commitText(composing, 1);
              composing.setLength(0);
            }
            commitCodePoint(primaryCode);
          }
        } else {
          // In numeric and email fields, characters go straight to the editor and never enter the
          // composing buffer.
          commitCodePoint(primaryCode);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      commitCodePoint(primaryCode);
    }
    if (!emailMode) {
      updateShiftState(getCurrentInputEditorInfo());
    }
  }

  private void closing() {
    // The pending word is committed before the window hides, so typed text is kept when the
    // keyboard closes through cancel or a downward swipe.
    commitComposing(getCurrentInputConnection());
    requestHideSelf(0);
    keyboardView.closing();
  }

  @Override public void onComputeInsets(InputMethodService.Insets outInsets) {
    if (!isFullscreenMode()) {
      // Outside fullscreen, the app's content area ends at the top of the visible keyboard,
      // including the candidates strip.
      outInsets.contentTopInsets = outInsets.visibleTopInsets;
    }
    super.onComputeInsets(outInsets);
  }

  public void playKeySound(Object key) {
    final AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
    // The key argument is ignored, and every caller gets the same click at volume 0.5.
    am.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f);
  }

  private Intent pendingRecognizerIntent;

  public void startVoiceInput() {
    // The speech view belongs to the current voice popup, so this method must run after
    // onCreateInputView has built that popup.
    speechView = voicePopup.speechView;
    speechView.setSpeechRecognizer(recognizer);
    speechView.setRecognitionListener(new RecognitionListenerAdapter() {
      @Override public void onReadyForSpeech(Bundle bundle) {
        voicePopup.onReady();
        if (language == 0) {
          voicePopup.setStatus(false, getResources().getString(R.string.listn_fa));
        } else {
          voicePopup.setStatus(false, getResources().getString(R.string.listn));
        }
        isListening = false;
      }

      @Override public void onError(int i) {
        voicePopup.setSpeechEnabled(false);
        if (language == 0) {
          voicePopup.setStatus(true, getResources().getString(R.string.error_recogniz_fa));
        } else {
          voicePopup.setStatus(true, getResources().getString(R.string.error_recogniz));
        }
      }

      @Override public void onResults(Bundle bundle) {
        onSpeechResult(bundle);
        // Detaching the listener after the first result means later callbacks are ignored until
        // the next startVoiceInput attaches a new one.
        speechView.setRecognitionListener(null);
        if (language == 0) {
          voicePopup.setStatus(false, getResources().getString(R.string.press_listn_fa));
        } else {
          voicePopup.setStatus(false, getResources().getString(R.string.press_listn));
        }

        voicePopup.setSpeechEnabled(true);
      }

      @Override public void onEvent(int i, Bundle bundle) {
        super.onEvent(i, bundle);
      }
    });
    speechView.setColors(new int[] { ContextCompat.getColor(this, R.color.bg_color2),
        ContextCompat.getColor(this, R.color.bg_color4),
        ContextCompat.getColor(this, R.color.bg_color5),
        ContextCompat.getColor(this, R.color.bg_color8),
        ContextCompat.getColor(this, R.color.bg_color10) });
    speechView.setBarMaxHeightsInDp(new int[] { 20, 24, 18, 23, 16 });
    speechView.setCircleRadiusInDp(4);
    speechView.setSpacingInDp(5);
    speechView.setIdleStateAmplitudeInDp(4);
    speechView.setRotationRadiusInDp(10);
    pendingRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
    pendingRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
        getApplicationContext().getPackageName());
    pendingRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
    // Up to three alternatives are requested, but onSpeechResult only uses the first.
    pendingRecognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3);
    if (language != 0) {
      pendingRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
      voicePopup.setHint(getResources().getString(R.string.Eng_message));
    } else {
      // For language 0, voice input needs a network. Without one, a toast is shown, isIdle is
      // reset and the method returns before the popup opens or listening starts.
      if (!isNetworkAvailable()) {
        Toast.makeText(appContext, useEnglishLabels ? R.string.net_required_fa : R.string.net_required, Toast.LENGTH_SHORT).show();
        VoicePopup.isIdle = true;
        return;
      }
      pendingRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "sd-PK");
      voicePopup.setHint(getResources().getString(R.string.farsi_message));
    }
    setupVoicePopup();
    // The popup is shown and wired before listening starts; stop followed by play restarts the
    // animation from its idle state.
    recognizer.startListening(pendingRecognizerIntent);
    speechView.stop();
    speechView.play();
  }

  public void onSpeechResult(Bundle bundle) {
    ArrayList<String> result = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
    // Any composing text is placed in front of the spoken words, and a space follows them:
    // composing "he" and result "hello" commit "hehello ".
    getCurrentInputConnection().commitText(composing + result.get(0) + " ", 1);
    composing.setLength(0);
    isListening = false;
  }

  @Override public void onDestroy() {
    if (recognizer != null) {
      // Releases the recognizer created in onCreate.
      recognizer.destroy();
    }
    super.onDestroy();
  }

  @Override public void onDisplayCompletions(CompletionInfo[] infos) {
    // Editor completions are used only in fullscreen. Null entries are skipped in the display list
    // but stay in completions, so display positions and array indices can differ after a null.
    if (fullscreen) {
      completions = infos;
      if (infos == null) {
        updateCandidatesView(null, null, false, false);
        return;
      }
      List<String> stringList = new ArrayList<>();
      for (CompletionInfo ci : infos) {
        if (ci != null) {
          stringList.add(ci.getText().toString());
        }
      }
      updateCandidatesView(stringList, null, true, true);
    }
  }

  @Override public void onFinishInput() {
    super.onFinishInput();
    // composing is emptied first, so the length check below always takes the else branch: the
    // candidates view hides and numericMode is set to true.
    composing.setLength(0);
    updateCandidateBar();
    if (composing.length() > 0) {
      setCandidatesViewShown(true);
      numericMode = false;
    } else {
      setCandidatesViewShown(false);
      numericMode = true;
    }
    currentLayout = arabicQwerty;
    if (keyboardView != null) {
      keyboardView.closing();
    }
  }

  @Override public void onStartInput(EditorInfo attribute, boolean restarting) {
    super.onStartInput(attribute, restarting);
    editorInfo = attribute;
    // Each new field starts with an empty word; metaState survives only when the same field
    // restarts.
    composing.setLength(0);
    updateCandidateBar();
    if (!restarting) {
      metaState = 0;
    }
    // Prediction is forced on here; for text fields loadPrediction then restores the saved
    // preference, and other field classes keep it on.
    predictionEnabled = true;
    fullscreen = false;
    completions = null;
    // Only the class bits are compared in the checks below, so extra flags on inputType do not
    // change which branch runs.
    int inputClass = editorInfo.inputType & InputType.TYPE_MASK_CLASS;
    if (inputClass == InputType.TYPE_CLASS_TEXT) {
      numericMode = false;
      hidePredictions();
      currentLayout = language == 0 ? arabicQwerty : englishQwerty;
      loadPrediction();
      inputVariation = editorInfo.inputType & InputType.TYPE_MASK_VARIATION;
      if (inputVariation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
        // setEnglishLanguage runs before emailMode is set, so it picks englishEmail or
        // englishQwerty from the previous field's mode; updateKeyboardForLanguage in
        // onStartInputView then applies the email layout.
        setEnglishLanguage(-15);
        emailMode = true;
      } else {
        emailMode = false;
      }
      if ((editorInfo.inputType & InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {
        // Fullscreen is used only for fields that ask for auto-complete while the service is in
        // fullscreen mode, and only then are editor completions accepted.
        fullscreen = isFullscreenMode();
      }
      if (inputVariation == InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT) {
        updateShiftFromInfo(editorInfo, false);
      } else {
        updateShiftState(editorInfo);
      }
    } else if (inputClass == InputType.TYPE_CLASS_NUMBER || inputClass == InputType.TYPE_CLASS_PHONE
        || inputClass == InputType.TYPE_CLASS_DATETIME) {
      numericMode = true;
      currentLayout = numericKeypad;
    } else if (inputClass == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        || inputClass == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS)) {
      currentLayout = language == 0 ? arabicEmail : englishEmail;
      emailMode = true;
    } else {
      // Field classes not matched above, including TYPE_NULL, keep emailMode from the previous
      // field when picking a layout.
      numericMode = false;
      hidePredictions();
      if (language == 0) {
        if (emailMode) {
          currentLayout = arabicEmail;
        } else {
          currentLayout = arabicQwerty;
        }
      } else {
        if (emailMode) {
          currentLayout = englishEmail;
        } else {
          currentLayout = englishQwerty;
        }
      }
      try {
        updateShiftState(editorInfo);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // The editor's imeOptions are passed to the chosen layout through
    // KeyboardLayout.setImeOptions.
    currentLayout.setImeOptions(getResources(), editorInfo.imeOptions);
  }

  @Override public void onStartInputView(EditorInfo attribute, boolean restarting) {
    super.onStartInputView(attribute, restarting);
    editorInfo = attribute;
    // Popups left open from the previous field are closed before the view is rebuilt.
    if (emojiPopup.isShowing()) {
      emojiPopup.dismiss();
    }
    if (voicePopup.isShowing()) {
      voicePopup.dismiss();
    }
    // This applies the layout to the view that is about to be discarded; onCreateInputView applies
    // it again to the new view.
    updateKeyboardForLanguage();
    mainLayout.removeAllViews();
    int layoutId;
    // The input view is rebuilt on every start from the saved theme, so a theme change shows
    // without restarting the service; onCreateInputView then inflates the same theme again and
    // installs it.
    switch (AppPrefs.getInstance(appContext).getInt(AppConstantsKt.getThemeKey())) {
      case 0:
        layoutId = R.layout.input;
        break;
      case 1:
        layoutId = R.layout.input_1;
        break;
      case 2:
        layoutId = R.layout.input_2;
        break;
      case 3:
        layoutId = R.layout.input_3;
        break;
      case 4:
        layoutId = R.layout.input_4;
        break;
      case 5:
        layoutId = R.layout.input_5;
        break;
      case 6:
        layoutId = R.layout.input_6;
        break;
      case 7:
        layoutId = R.layout.input_7;
        break;
      case 8:
        layoutId = R.layout.input_8;
        break;
      case 9:
        layoutId = R.layout.input_9;
        break;
      case 10:
        layoutId = R.layout.input_10;
        break;
      case 11:
        layoutId = R.layout.input_11;
        break;
      case 12:
        layoutId = R.layout.input_12;
        break;
      case 13:
        layoutId = R.layout.input_13;
        break;
      default:
        setInputView(onCreateInputView());
        keyboardView.closing();
        return;
    }
    inputContainer = (LinearLayout) getLayoutInflater().inflate(layoutId, null);
    mainLayout = inputContainer.findViewById(R.id.mainLayout);
    keyboardView = mainLayout.findViewById(R.id.urduSimple);
    setInputView(onCreateInputView());
    keyboardView.closing();
  }

  @Override public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart,
      int newSelEnd, int candidatesStart, int candidatesEnd) {
    super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart,
        candidatesEnd);
    try {
      if (!predictionEnabled && !autoComplete) {
        return;
      }
      // The cursor moved away from the composing text: drop it
      if (composing.length() > 0 && (newSelStart != candidatesEnd || newSelEnd != candidatesEnd)) {
        if (!emailMode) {
          showPredictions();
          composing.setLength(0);
          updateSuggestions();
          InputConnection ic = getCurrentInputConnection();
          if (ic != null) {
            ic.finishComposingText();
          }
          return;
        }
      } else if (composing.length() != 0) {
        return;
      }
      hidePredictions();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    // All four settings groups are reloaded whatever key changed.
    loadVibrateSound();
    loadKeyPreview();
    loadAutoComplete();
    loadPrediction();
  }

  /**
   * Listener attached to the recognizer in onCreate: it updates the popup status and isListening,
   * and commits the first result followed by a space.
   */
  protected class VoiceRecognitionListener implements RecognitionListener {
    public void onReadyForSpeech(Bundle params) {
      Log.d("Recognition", "onReadyForSpeech");
    }

    public void onBeginningOfSpeech() {
      if (language == 0) {
        voicePopup.setStatus(false, getResources().getString(R.string.listn_fa));
      } else {
        voicePopup.setStatus(false, getResources().getString(R.string.listn));
      }
      isListening = true;
    }

    public void onRmsChanged(float rmsdB) {
    }

    public void onBufferReceived(byte[] buffer) {
    }

    public void onEndOfSpeech() {
      isListening = false;
    }

    public void onError(int error) {
      // Any recognizer error stops the animation and closes the voice popup.
      speechView.stop();
      voicePopup.dismiss();
    }

    public void onResults(Bundle results) {
      ArrayList<String> strlist = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
      getCurrentInputConnection().commitText(strlist.get(0) + " ", 1);
      isListening = false;
    }

    public void onPartialResults(Bundle partialResults) {
    }

    public void onEvent(int eventType, Bundle params) {
    }
  }

  public void showEmojiPopup() {
    emojiPopup.prepare();
    emojiPopup.setBackgroundDrawable(null);
    // The size is set on every show, because the main layout has its real size only once it has
    // been laid out.
    emojiPopup.setSize(mainLayout.getWidth(), mainLayout.getHeight());
    emojiPopup.show();
    emojiPopup.setEmojiListener(new EmojiListener.OnEmojiSelected() {
      @Override public void onEmojiSelected(Emoji emoji) {
        if (emoji != null) {
          if (vibrateOn) {
            vibrateKey();
          }
          if (soundOn) {
            playKeySound(1);
          }
          InputConnection ic = getCurrentInputConnection();
          // Any composing text is committed in front of the emoji, and ends there.
          ic.commitText(composing + emoji.getUnicode(), 1);
          composing.setLength(0);
        }
      }
    });

    // Same delete logic as the voice popup: shift follows the field's text, and a backspace is
    // sent unless the field is known to be empty.
    emojiPopup.setDeleteListener(new EmojiPopup.DeleteListener() {
      @Override public void onClick(View v) {
        int lent = 0;
        try {
          String temtxt = getCurrentInputConnection()
              .getExtractedText(new ExtractedTextRequest(), 0)
              .text
              .toString();
          lent = temtxt.length();
          if (language == 1 && !emailMode) {
            try {
              if (lent > 0) {
                keyboardView.setShifted(false);
              } else {
                keyboardView.setShifted(true);
              }
            } catch (NullPointerException e2) {
              keyboardView.setShifted(true);
            } catch (Exception e3) {
              keyboardView.setShifted(true);
            }
          }
          if (!temtxt.equals("")) {
            handleBackspace(Keyboard.KEYCODE_DELETE);
          }
        } catch (Exception e) {
          handleBackspace(Keyboard.KEYCODE_DELETE);
        }
      }
    });
    emojiPopup.setDismissListener(new EmojiPopup.DismissListener() {
      @Override public void onDismiss() {
      }
      @Override public void onStateChanged(int type) {
      }
    });
  }

  /**
   * Set by onStartInput for email-address fields; while true, predictions stay hidden, the
   * language button does nothing and auto-shift is skipped.
   */
  boolean emailMode = false;

  /**
   * Bound to key -2. From any arabic symbol layout it returns to arabicQwerty, or to arabicEmail
   * in email mode, whatever the language; from any other layout it opens arabicSymbols, or
   * numericKeypad in numeric mode.
   */
  private void toggleSymbolLayout(int primaryCode) {
    if (vibrateOn) {
      vibrateKey();
    }
    if (soundOn) {
      playKeySound((char) primaryCode);
    }
    if (keyboardView != null) {
      Keyboard keyboard = keyboardView.getKeyboard();
      if (keyboard == arabicSymbols || keyboard == arabicSymbolsAlt || keyboard == urduSymbols) {
        if (!emailMode) {
          keyboard = arabicQwerty;
        } else {
          keyboard = arabicEmail;
        }
      } else {
        if (numericMode) {
          keyboard = numericKeypad;
        } else {
          keyboard = arabicSymbols;
        }
      }
      if (keyboard == arabicSymbols) {
        keyboard.setShifted(false);
      }
      keyboardView.setKeyboard(keyboard);
      if (layoutPending) {
        layoutPending = false;
      }
    }
  }

  private KeyboardLayout arabicSymbols2;
  private KeyboardLayout arabicEmailCaps;

  private void handleShiftKey(int primaryCode) {
    if (vibrateOn) {
      vibrateKey();
    }
    if (soundOn) {
      playKeySound((char) primaryCode);
    }
    if (keyboardView != null) {
      // Acts as a lookup table from the shown layout to the next one. Both chains test the layout
      // captured before any switch, so at most one branch changes the view.
      Keyboard keyboard = keyboardView.getKeyboard();
      if (keyboard == englishQwerty) {
        if (shiftOn) {
          keyboardView.setKeyboard(englishQwerty);
          keyboardView.setShifted(false);
          autoCaps = false;
          shiftOn = false;
        } else {
          // Shift on unshifted englishQwerty moves to the caps layout without setting shiftOn; a
          // second press on englishQwertyCaps returns to englishQwerty.
          if (!emailMode) {
            keyboardView.setKeyboard(englishQwertyCaps);
          } else {
            keyboardView.setKeyboard(englishEmailCaps);
          }
          autoCaps = false;
        }
      } else if (keyboard == englishQwertyCaps) {
        keyboardView.setKeyboard(englishQwerty);
        autoCaps = false;
      } else if (keyboard == englishSymbols) {
        if (numericMode) {
          keyboardView.setKeyboard(numericKeypad);
        } else {
          keyboardView.setKeyboard(englishSymbols2);
        }
      }
      if (keyboard == englishEmail) {
        if (shiftOn) {
          keyboardView.setKeyboard(englishEmail);
          keyboardView.setShifted(false);
          autoCaps = false;
          shiftOn = false;
        } else {
          keyboardView.setKeyboard(englishEmailCaps);
          autoCaps = false;
        }
      } else if (keyboard == englishEmailCaps) {
        keyboardView.setKeyboard(englishEmail);
        autoCaps = false;
      } else if (keyboard == spareLayoutB) {
        if (!numericMode) {
          keyboardView.setKeyboard(spareLayoutA);
        } else {
          keyboardView.setKeyboard(numericKeypad);
        }
      } else if (keyboard == englishSymbols2) {
        if (!numericMode) {
          keyboardView.setKeyboard(englishSymbols);
        } else {
          keyboardView.setKeyboard(numericKeypad);
        }
      } else if (keyboard == arabicSymbols) {
        if (!numericMode) {
          keyboardView.setKeyboard(arabicSymbolsAlt);
        } else {
          keyboardView.setKeyboard(numericKeypad);
        }
      } else if (keyboard == arabicSymbolsAlt) {
        if (!numericMode) {
          keyboardView.setKeyboard(arabicSymbols);
        } else {
          keyboardView.setKeyboard(numericKeypad);
        }
      } else if (keyboard == arabicQwerty) {
        // Arabic caps entered with shift sets layoutPending, so it lasts for one character; the
        // arabic email caps layout below does not, so it stays until shift is pressed again.
        keyboardView.setKeyboard(arabicQwertyCaps);
        layoutPending = true;
      } else if (keyboard == arabicQwertyCaps) {
        keyboardView.setKeyboard(arabicQwerty);
        layoutPending = false;
      } else if (keyboard == arabicEmail) {
        keyboardView.setKeyboard(arabicEmailCaps);
      } else if (keyboard == arabicEmailCaps) {
        keyboardView.setKeyboard(arabicEmail);
      }
    }
  }

  private void restoreLayout() {
    // Called from onKey after one character typed on a one-shot caps layout; it returns to the
    // base layout for the current mode.
    if (!emailMode) {
      keyboardView.setKeyboard(arabicQwerty);
    } else {
      keyboardView.setKeyboard(arabicEmail);
    }
    layoutPending = false;
  }

  private void switchToUrduSymbols(int primaryCode) {
    if (vibrateOn) {
      vibrateKey();
    }
    if (soundOn) {
      playKeySound((char) primaryCode);
    }
    if (keyboardView != null) {
      // Bound to key -800; in numeric fields the keypad is shown instead of the urdu symbols.
      if (numericMode) {
        keyboardView.setKeyboard(numericKeypad);
      } else {
        keyboardView.setKeyboard(urduSymbols);
      }
    }
  }

  private void switchToEmojiKeyboard(int primaryCode) {
    if (vibrateOn) {
      vibrateKey();
    }
    if (soundOn) {
      playKeySound((char) primaryCode);
    }
    if (keyboardView != null) {
      // Bound to key -300; it shows the emoji key layout, while -999 opens the emoji popup
      // instead.
      keyboardView.setKeyboard(emojiKeyboard);
    }
  }

  private void switchToNumeric(int primaryCode) {
    if (vibrateOn) {
      vibrateKey();
    }
    if (soundOn) {
      playKeySound((char) primaryCode);
    }
    if (keyboardView != null) {
      // Bound to key -200; it opens the English symbols, or the keypad in numeric fields.
      if (numericMode) {
        keyboardView.setKeyboard(numericKeypad);
      } else {
        keyboardView.setKeyboard(englishSymbols);
      }
    }
  }

  private void resetEnglishKeyboard(int primaryCode) {
    if (!numericMode) {
      // Feedback plays only for key -12. Other callers pass a capital letter from onKey, and
      // handleCharKey gives that letter its own feedback.
      if (primaryCode == -12) {
        if (vibrateOn) {
          vibrateKey();
        }
        if (soundOn) {
          playKeySound((char) primaryCode);
        }
      }

      // Returning to the base English layout after one capital makes caps one-shot: after shift
      // shows englishQwertyCaps, typing 'Q' (81) switches back to englishQwerty before 'Q' is
      // committed.
      if (!emailMode) {
        keyboardView.setKeyboard(englishQwerty);
        layoutPending = false;
      } else {
        keyboardView.setKeyboard(englishEmail);
        layoutPending = false;
      }
    }
  }

  private void switchToEnglishShift(int primaryCode) {
    if (vibrateOn) {
      vibrateKey();
    }
    if (soundOn) {
      playKeySound((char) primaryCode);
    }
    if (!emailMode) {
      keyboardView.setKeyboard(englishShift);
    } else {
      keyboardView.setKeyboard(englishShiftEmail);
    }
    // autoCaps true stops onKey from resetting the layout on A to Z, so this shift layout stays
    // for several capitals.
    autoCaps = true;
  }

  private void handleEnterAction(int primaryCode) {
    if (vibrateOn) {
      vibrateKey();
    }
    if (soundOn) {
      playKeySound((char) primaryCode);
    }
    InputConnection ic = getCurrentInputConnection();
    // A local variable shadows the editorInfo field, so the options of the editor bound right now
    // are used.
    EditorInfo editorInfo = getCurrentInputEditorInfo();
    // The mask keeps the action bits together with IME_FLAG_NO_ENTER_ACTION. If an editor sets
    // that flag, the masked value matches no action case and the key falls to the default branch.
    switch (editorInfo.imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
      case EditorInfo.IME_ACTION_GO:
        // onKey passes 10 here, which is not a word character, so the else branch runs: the raw
        // composing word is committed and cleared before the action fires, and both autoComplete
        // branches commit the same text.
        if (predictionEnabled) {
          if (isWordChar(primaryCode)) {
            composing.append((char) primaryCode);
            refreshComposingCandidates();
          } else {
            if (autoComplete) {
              getCurrentInputConnection().commitText(composing, 1);
            } else {
              getCurrentInputConnection().commitText(composing, 1);
            }
            composing.setLength(0);
          }
        }
        ic.performEditorAction(EditorInfo.IME_ACTION_GO);
        break;
      case EditorInfo.IME_ACTION_SEARCH:
        if (predictionEnabled) {
          if (isWordChar(primaryCode)) {
            composing.append((char) primaryCode);
            refreshComposingCandidates();
          } else {
            if (autoComplete) {
              getCurrentInputConnection().commitText(composing, 1);
            } else {
              getCurrentInputConnection().commitText(composing, 1);
            }
            composing.setLength(0);
          }
        }
        ic.performEditorAction(EditorInfo.IME_ACTION_SEARCH);
        break;
      case EditorInfo.IME_ACTION_SEND:
        if (predictionEnabled) {
          if (isWordChar(primaryCode)) {
            composing.append((char) primaryCode);
            refreshComposingCandidates();
          } else {
            if (autoComplete) {
              getCurrentInputConnection().commitText(composing, 1);
            } else {
              getCurrentInputConnection().commitText(composing, 1);
            }
            composing.setLength(0);
          }
        }
        ic.performEditorAction(EditorInfo.IME_ACTION_SEND);
        break;
      case EditorInfo.IME_ACTION_NEXT:
        if (predictionEnabled) {
          if (isWordChar(primaryCode)) {
            composing.append((char) primaryCode);
            refreshComposingCandidates();
          } else {
            if (autoComplete) {
              getCurrentInputConnection().commitText(composing, 1);
            } else {
              getCurrentInputConnection().commitText(composing, 1);
            }
            composing.setLength(0);
          }
        }
        ic.performEditorAction(EditorInfo.IME_ACTION_NEXT);
        break;
      case EditorInfo.IME_ACTION_DONE:
        // For Done, autoComplete commits the first prediction through commitComposing instead of
        // the raw word before the action runs.
        if (predictionEnabled) {
          try {
            if (isWordChar(primaryCode)) {
              composing.append((char) primaryCode);
              refreshComposingCandidates();
            } else {
              if (autoComplete) {
                commitComposing(getCurrentInputConnection());
              } else {
                getCurrentInputConnection().commitText(composing, 1);
                composing.setLength(0);
              }
            }
            ic.performEditorAction(EditorInfo.IME_ACTION_DONE);
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else {
          ic.performEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        break;
      // Without an action, the composing word is committed and the newline itself is inserted as a
      // character.
      default: // No action
        if (predictionEnabled) {
          try {
            if (isWordChar(primaryCode)) {
              composing.append((char) primaryCode);
              ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
              refreshComposingCandidates();
            } else {
              if (autoComplete) {
                getCurrentInputConnection().commitText(composing, 1);
              } else {
                getCurrentInputConnection().commitText(composing, 1);
              }
              composing.setLength(0);
              commitCodePoint(primaryCode);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else {
          getCurrentInputConnection().commitText(composing, 1);
          commitCodePoint(primaryCode);
        }
        break;
    }
  }

  @Override public void onPress(int primaryCode) {
    // Preview is suppressed for function codes, space (32) and newline (10), and for other keys it
    // is shown only when the keyPreview preference is on.
    if (primaryCode != Keyboard.KEYCODE_SHIFT && primaryCode != Keyboard.KEYCODE_MODE_CHANGE
        && primaryCode != -11 && primaryCode != -12 && primaryCode != -14
        && primaryCode != -17 && primaryCode != -15 && primaryCode != 10 && primaryCode != 32
        && primaryCode != -100 && primaryCode != -200 && primaryCode != -16) {
      try {
        if (keyPreview) {
          keyboardView.setPreviewEnabled(true);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      keyboardView.setPreviewEnabled(false);
    }
  }

  @Override public void onRelease(int primaryCode) {
    // Preview is switched off after every key, so each press decides on it again in onPress.
    keyboardView.setPreviewEnabled(false);
  }

  @Override public void onKey(int primaryCode, int[] keyCodes) {
    // Separators are tested before any other code, so a character listed in word_separators never
    // reaches the code-specific branches below.
    if (isWordSeparator(primaryCode)) {

      // Special separators go through handleCharKey and the prediction flow. Other separators
      // commit the pending word, with the first prediction, then go through sendDigitOrEnter as
      // key presses or text.
      if (isSpecialSeparator(primaryCode)) {
        handleCharKey(primaryCode);
        keyboardView.getKeyboard();
      } else {
        if (vibrateOn) {
          vibrateKey();
        }
        if (soundOn) {
          playKeySound((char) primaryCode);
        }
        InputConnection ic = getCurrentInputConnection();
        commitComposing(ic);
        sendDigitOrEnter(primaryCode);
        updateShiftState(getCurrentInputEditorInfo());
      }
    } else if (primaryCode== 10){
      // Code 10 reaches this point only when the newline is not listed as a word separator.
      handleEnterAction(primaryCode);
    } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
      try {
        int len;
        // Shift and backspace depend on the text already in the field. If it cannot be read, the
        // exception path sends the backspace anyway.
        String temtxt = getCurrentInputConnection()
            .getExtractedText(new ExtractedTextRequest(), 0)
            .text
            .toString();
        len = temtxt.length();
        if (language == 1 && !emailMode) {
          try {
            if (len > 0) {
              keyboardView.setShifted(false);
            } else {
              keyboardView.setShifted(true);
            }
          } catch (NullPointerException e2) {
            keyboardView.setShifted(true);
          } catch (Exception e3) {
            keyboardView.setShifted(true);
          }
        }
        if (!temtxt.equals("")) {
          handleBackspace(primaryCode);
        } else {
          // In an empty email field, delete does nothing except clear shift.
          if (emailMode) {
            keyboardView.setShifted(false);
          }
        }
      } catch (Exception e) {
        handleBackspace(primaryCode);
      }
    } else if (primaryCode == -46) {
      // Negative codes from -46 to -54 each insert a fixed domain suffix through onText.
      addDotCom(primaryCode);
    } else if (primaryCode == -47) {
      addDotGov(primaryCode);
    } else if (primaryCode == -48) {
      addDotGoUs(primaryCode);
    } else if (primaryCode == -49) {
      addDotEdu(primaryCode);
    } else if (primaryCode == -50) {
      addDotOrUs(primaryCode);
    } else if (primaryCode == -51) {
      addDotOrg(primaryCode);
    } else if (primaryCode == -52) {
      addDotCoUs(primaryCode);
    } else if (primaryCode == -53) {
      addDotNet(primaryCode);
    } else if (primaryCode == -54) {
      addDotUs(primaryCode);
    } else if (primaryCode == -101) {
      toggleShiftLayout(primaryCode);
    } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
      handleShiftKey(primaryCode);
    } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
      closing();
    } else if (primaryCode == -2) {
      toggleSymbolLayout(primaryCode);
    } else if (primaryCode == -11) {
      switchToEnglishShift(primaryCode);
    } else if (primaryCode == -12) {
      resetEnglishKeyboard(primaryCode);
    } else if (primaryCode == -15) {
      if (vibrateOn) {
        vibrateKey();
      }
      if (soundOn) {
        playKeySound((char) primaryCode);
      }
      setEnglishLanguage(-15);
    } else if (primaryCode == -14) {
      setArabicLanguage(primaryCode);
    } else if (primaryCode == -100) {
      toggleAlphaLayout(primaryCode);
    } else if (primaryCode == -200) {
      switchToNumeric(primaryCode);
    } else if (primaryCode == -800) {
      switchToUrduSymbols(primaryCode);
    } else if (primaryCode == -300) {
      switchToEmojiKeyboard(primaryCode);
    } else if (primaryCode == -402 || primaryCode == -301) {
      resetEmojiKeyboard();
    } else if (primaryCode == -16) {
      openSettings();
    } else if (primaryCode == -999) {
      showEmojiPopup();
    } else if (primaryCode == -17) {
      // Key -17 opens MainActivity in a new task.
      Intent settingsIntent = new Intent(getApplicationContext(), MainActivity.class);
      settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(settingsIntent);
    } else {
      // Capitals A to Z (65 to 90) typed while autoCaps is false first bring back the base English
      // layout, then the character is handled.
      if (primaryCode >= 65 && primaryCode <= 90 && !autoCaps) {
        resetEnglishKeyboard(primaryCode);
      }
      // A one-shot arabic caps layout returns to its base layout before the character is handled.
      if (layoutPending) {
        restoreLayout();
      }
      handleCharKey(primaryCode);
    }
  }


  @Override public void onText(CharSequence text) {
    if (vibrateOn) {
      vibrateKey();
    }
    if (soundOn) {
      playKeySound(1);
    }
    InputConnection ic = getCurrentInputConnection();
    if (ic == null) {
      return;
    }
    // The batch edit groups committing the pending word and the text, so the editor sees one
    // change.
    ic.beginBatchEdit();
    commitComposing(ic);
    ic.commitText(text, 1);
    ic.endBatchEdit();
    updateShiftState(getCurrentInputEditorInfo());
  }

  @Override public void swipeLeft() {
    // A left swipe acts as a single backspace.
    handleBackspace(Keyboard.KEYCODE_DELETE);
  }

  @Override public void swipeRight() {
    // A right swipe takes the first completion only in fullscreen, where editor completions are
    // active.
    if (fullscreen) {
      commitFirstCandidate();
    }
  }

  @Override public void swipeDown() {
    // A downward swipe commits the pending word and hides the keyboard.
    closing();
  }

  @Override public void swipeUp() {
  }

  /**
   * Each suffix helper ignores its code and relies on onText, which commits the pending word first
   * and then the suffix.
   */
  private void addDotGov(int primaryCode) {
    onText(".gov");
  }

  private void addDotGoUs(int primaryCode) {
    onText(".go.us");
  }

  private void addDotEdu(int primaryCode) {
    onText(".edu");
  }

  private void addDotOrUs(int primaryCode) {
    onText(".or.us");
  }

  private void addDotOrg(int primaryCode) {
    onText(".org");
  }

  private void addDotCoUs(int primaryCode) {
    onText(".co.us");
  }

  private void addDotNet(int primaryCode) {
    onText(".net");
  }

  private void addDotUs(int primaryCode) {
    onText(".us");
  }

  private void addDotCom(int primaryCode) {
    onText(".com");
  }
}
