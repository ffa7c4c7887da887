package com.galmedex.trends.hub.view_pro.activities;

import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.zagum.speechrecognitionview.RecognitionProgressView;
import com.galmedex.R;
import com.galmedex.trends.hub.services_pro.ProMethodService;

/**
 * The voice input panel over the keyboard: the speech animation, a status line, a hint, a mic
 * button to speak again, editing buttons and a close button.
 */
public class VoicePopup extends PopupWindow {
  // Shared with the service: false while a voice session is open.
  public static boolean isIdle = true;

  public interface SpaceListener {
    void onClick(View v);
  }

  public interface PeriodListener {
    void onClick(View v);
  }

  public interface CommaListener {
    void onClick(View v);
  }

  public interface DeleteListener {
    void onClick(View v);
  }

  public interface MicListener {
    void onClick(View v);
  }

  public interface CloseListener {
  }

  public interface SpeechStateListener {
    void onBusy(int index);

    void onIdle();
  }

  public RecognitionProgressView speechView;
  private final View anchor;
  private final ProMethodService service;
  private final String language;
  private final TextView statusView, hintView;
  private final View micButton;
  private SpeechStateListener speechStateListener;

  public VoicePopup(View anchor, ProMethodService service, int style, String language) {
    super(LayoutInflater.from(service).inflate(R.layout.popup_voice, null));
    this.anchor = anchor;
    this.service = service;
    this.language = language;
    View view = getContentView();
    TypedArray colors = service.getResources().obtainTypedArray(R.array.popup_theme_colors);
    view.setBackgroundColor(colors.getColor(style, 0));
    colors.recycle();
    speechView = view.findViewById(R.id.popup_voice_speech);
    statusView = view.findViewById(R.id.popup_voice_status);
    hintView = view.findViewById(R.id.popup_voice_hint);
    micButton = view.findViewById(R.id.popup_voice_mic);
    // Closing ends the voice session: the popup goes and the service hears it is idle.
    view.findViewById(R.id.popup_voice_close).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dismiss();
        speechStateListener.onIdle();
      }
    });
  }

  /** Back to the start of a session: the prompt in the popup's language and the mic enabled. */
  public void reset() {
    setStatus(false, service.getString(
        "English".equals(language) ? R.string.press_listn : R.string.press_listn_fa));
    setSpeechEnabled(true);
  }

  public void setSize(int width, int height) {
    setWidth(width);
    setHeight(height);
  }

  public void show() {
    showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
  }

  public void stopListening() {
    speechView.stop();
  }

  /** The recognizer listens now, so the mic cannot start another session until it ends. */
  public void onReady() {
    setSpeechEnabled(false);
  }

  public void setStatus(boolean error, String text) {
    statusView.setTextColor(
        ContextCompat.getColor(service, error ? R.color.popup_error : R.color.popup_text));
    statusView.setText(text);
  }

  public void setSpeechEnabled(boolean enabled) {
    micButton.setEnabled(enabled);
  }

  public void setHint(String hint) {
    hintView.setText(hint);
  }

  public void setSpaceListener(SpaceListener listener) {
    getContentView().findViewById(R.id.popup_voice_space).setOnClickListener(listener::onClick);
  }

  public void setPeriodListener(PeriodListener listener) {
    getContentView().findViewById(R.id.popup_voice_period).setOnClickListener(listener::onClick);
  }

  public void setCommaListener(CommaListener listener) {
    getContentView().findViewById(R.id.popup_voice_comma).setOnClickListener(listener::onClick);
  }

  public void setDeleteListener(DeleteListener listener) {
    getContentView().findViewById(R.id.popup_voice_delete).setOnClickListener(listener::onClick);
  }

  public void setMicListener(MicListener listener) {
    micButton.setOnClickListener(listener::onClick);
  }

  // CloseListener has no methods: closing reaches the service through SpeechStateListener.onIdle.
  public void setCloseListener(CloseListener listener) {
  }

  public void setSpeechStateListener(SpeechStateListener listener) {
    speechStateListener = listener;
  }
}
