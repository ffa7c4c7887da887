/*
 * Extends the framework Keyboard. While the XML is parsed, it remembers the key whose first code
 * is 10, along with that key's original label and icon. setImeOptions then either relabels that
 * key for the editor's action or puts the originals back.
 */
package com.galmedex.trends.hub.view_pro.customView;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

import com.galmedex.R;

/** A keyboard read from a keyboard XML whose enter key (code 10) shows the editor's action. */
public class KeyboardLayout extends Keyboard {
  private Key enterKey;
  private CharSequence enterLabel;
  private Drawable enterIcon;

  public KeyboardLayout(Context context, int xmlLayoutResId) {
    super(context, xmlLayoutResId);
  }

  @Override protected Key createKeyFromXml(Resources res, Row parent, int x, int y,
      XmlResourceParser parser) {
    // If several keys have code 10, the last one parsed is the one kept.
    Key key = super.createKeyFromXml(res, parent, x, y, parser);
    if (key.codes[0] == 10) {
      enterKey = key;
      enterLabel = key.label;
      enterIcon = key.icon;
    }
    return key;
  }

  /** Labels the enter key with the editor's action: go, next, search, send or done. */
  public void setImeOptions(Resources res, int imeOptions) {
    // A layout without a code-10 key is left unchanged.
    if (enterKey == null) {
      return;
    }
    int label;
    // The mask keeps IME_FLAG_NO_ENTER_ACTION. An editor with that flag set therefore matches no
    // case: for example, GO combined with the flag equals none of the constants, so the key falls
    // to the default and keeps its XML label and icon.
    switch (imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
      case EditorInfo.IME_ACTION_GO:
        label = R.string.label_go_key;
        break;
      case EditorInfo.IME_ACTION_NEXT:
        label = R.string.label_next_key;
        break;
      case EditorInfo.IME_ACTION_SEARCH:
        label = R.string.label_search_key;
        break;
      case EditorInfo.IME_ACTION_SEND:
        label = R.string.label_send_key;
        break;
      case EditorInfo.IME_ACTION_DONE:
        label = R.string.label_done_key;
        break;
      default:
        enterKey.label = enterLabel;
        enterKey.icon = enterIcon;
        return;
    }
    // The icon is cleared so that the action text shows on the key.
    enterKey.icon = null;
    enterKey.label = res.getText(label);
  }
}
