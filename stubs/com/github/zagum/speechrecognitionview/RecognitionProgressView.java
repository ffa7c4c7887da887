// Stand-in for com.github.zagum speechrecognitionview's RecognitionProgressView, which is not served:
// it becomes the SpeechRecognizer's listener and hands every callback on to the listener set on it.
// It draws one plain bar per colour: full height while playing, idle height otherwise; no animation.
package com.github.zagum.speechrecognitionview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;
import android.view.View;

public class RecognitionProgressView extends View implements RecognitionListener {
    private final Paint paint = new Paint();
    private final float density = getResources().getDisplayMetrics().density;
    private RecognitionListener listener;
    private int[] colors = new int[0];
    private int[] barMaxHeights = new int[0];
    private int circleRadius;
    private int spacing;
    private int idleAmplitude;
    private boolean playing;

    public RecognitionProgressView(Context context) {
        super(context);
    }

    public RecognitionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpeechRecognizer(SpeechRecognizer recognizer) {
        recognizer.setRecognitionListener(this);
    }

    public void setRecognitionListener(RecognitionListener listener) {
        this.listener = listener;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setBarMaxHeightsInDp(int[] heights) {
        barMaxHeights = heights;
    }

    public void setCircleRadiusInDp(int radius) {
        circleRadius = radius;
    }

    public void setSpacingInDp(int spacing) {
        this.spacing = spacing;
    }

    public void setIdleStateAmplitudeInDp(int amplitude) {
        idleAmplitude = amplitude;
    }

    /**
     * The body is empty here, so the rotation radius is ignored; in the library it sets the radius
     * of the rotating animation the dots run after speech ends.
     */
    public void setRotationRadiusInDp(int radius) {
    }

    public void play() {
        playing = true;
        invalidate();
    }

    public void stop() {
        playing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = 0;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < colors.length; i++) {
            float half = (playing && i < barMaxHeights.length ? barMaxHeights[i] : idleAmplitude) * density / 2;
            paint.setColor(colors[i]);
            // This stub draws square-cornered rectangles, while the library rounds each bar's ends
            // using the circle radius.
            canvas.drawRect(x, centerY - half, x + 2 * circleRadius * density, centerY + half, paint);
            x += (2 * circleRadius + spacing) * density;
        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        if (listener != null) {
            listener.onReadyForSpeech(params);
        }
    }

    @Override
    public void onBeginningOfSpeech() {
        if (listener != null) {
            listener.onBeginningOfSpeech();
        }
    }

    /**
     * This stub only forwards the level; in the library the view also uses it to animate the bar
     * heights while speech is heard.
     */
    @Override
    public void onRmsChanged(float rmsdB) {
        if (listener != null) {
            listener.onRmsChanged(rmsdB);
        }
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        if (listener != null) {
            listener.onBufferReceived(buffer);
        }
    }

    @Override
    public void onEndOfSpeech() {
        if (listener != null) {
            listener.onEndOfSpeech();
        }
    }

    @Override
    public void onError(int error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    @Override
    public void onResults(Bundle results) {
        if (listener != null) {
            listener.onResults(results);
        }
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        if (listener != null) {
            listener.onPartialResults(partialResults);
        }
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        if (listener != null) {
            listener.onEvent(eventType, params);
        }
    }
}
