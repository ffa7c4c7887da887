/*
 * A plain KeyboardView subclass with the two constructors that layout inflation uses, adding no
 * behaviour of its own.
 */
package com.galmedex.trends.hub.view_pro.customView;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/** The keyboard view of the input layouts (id urduSimple). */
public class MyLatinKeyboardView extends KeyboardView {
  public MyLatinKeyboardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MyLatinKeyboardView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
}
