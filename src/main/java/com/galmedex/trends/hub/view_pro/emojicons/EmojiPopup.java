/*
 * Shows a fixed set of emoji in a grid inside a PopupWindow at the bottom of the anchor view.
 * prepare builds and installs the content view, so it must run before show. The emoji grid and the
 * delete key read their listeners only when tapped, so both listeners must be set by then or the
 * tap throws. A picked emoji is wrapped in an Emoji for the listener, a delete tap is passed
 * through as it is, and the letters key dismisses the popup, which reaches any listener given to
 * setDismissListener.
 */
package com.galmedex.trends.hub.view_pro.emojicons;

import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.galmedex.R;
import com.galmedex.trends.hub.services_pro.ProMethodService;
import com.galmedex.trends.hub.view_pro.emojicons.model.Emoji;
import com.galmedex.trends.hub.view_pro.emojicons.model.EmojiStyle;

/**
 * A grid of emoji over the keyboard, with a delete key and a key back to the letters.
 */
public class EmojiPopup extends PopupWindow {
  /**
   * These are code points, not chars. Several lie above 0xFFFF, and Character.toChars turns each
   * of those into a two-char surrogate pair, so every entry becomes a String.
   */
  private static final int[] CODE_POINTS = {
      0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609,
      0x1F60A, 0x1F60B, 0x1F60D, 0x1F60E, 0x1F618, 0x1F61C, 0x1F622, 0x1F62D,
      0x1F620, 0x1F621, 0x1F631, 0x1F634, 0x1F914, 0x1F917, 0x1F64F, 0x1F44D,
      0x1F44E, 0x1F44F, 0x1F44C, 0x270C, 0x1F4AA, 0x2764, 0x1F494, 0x1F525,
      0x2B50, 0x1F31F, 0x1F389, 0x1F381, 0x1F339, 0x1F33A, 0x2600, 0x1F319
  };

  public interface DeleteListener {
    void onClick(View v);
  }

  public interface DismissListener {
    void onDismiss();

    void onStateChanged(int type);
  }

  private final View anchor;
  private final ProMethodService service;
  private EmojiListener.OnEmojiSelected emojiListener;
  private DeleteListener deleteListener;

  public EmojiPopup(View anchor, ProMethodService service) {
    super(service);
    this.anchor = anchor;
    this.service = service;
  }

  /** Builds the popup's views in the colour of the current keyboard theme. */
  public void prepare() {
    View view = LayoutInflater.from(service).inflate(R.layout.popup_emoji, null);
    TypedArray colors = service.getResources().obtainTypedArray(R.array.popup_theme_colors);
    // The background is picked from popup_theme_colors by EmojiStyle.themeIndex at the moment
    // prepare runs, so a theme change shows only after the next prepare.
    view.setBackgroundColor(colors.getColor(EmojiStyle.themeIndex, 0));
    colors.recycle();
    String[] emojis = new String[CODE_POINTS.length];
    for (int i = 0; i < emojis.length; i++) {
      emojis[i] = new String(Character.toChars(CODE_POINTS[i]));
    }
    GridView grid = view.findViewById(R.id.popup_emoji_grid);
    grid.setAdapter(new ArrayAdapter<>(service, android.R.layout.simple_list_item_1, emojis));
    grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Reads the string back from the adapter by position, so the Emoji carries exactly the
        // text of the tapped cell.
        emojiListener.onEmojiSelected(new Emoji((String) parent.getItemAtPosition(position)));
      }
    });
    view.findViewById(R.id.popup_emoji_delete).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        deleteListener.onClick(v);
      }
    });
    view.findViewById(R.id.popup_emoji_letters).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dismiss();
      }
    });
    setContentView(view);
  }

  public void setSize(int width, int height) {
    setWidth(width);
    setHeight(height);
  }

  public void show() {
    showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
  }

  public void setEmojiListener(EmojiListener.OnEmojiSelected listener) {
    emojiListener = listener;
  }

  public void setDeleteListener(DeleteListener listener) {
    deleteListener = listener;
  }

  public void setDismissListener(final DismissListener listener) {
    setOnDismissListener(new OnDismissListener() {
      @Override public void onDismiss() {
        listener.onDismiss();
      }
    });
  }
}
