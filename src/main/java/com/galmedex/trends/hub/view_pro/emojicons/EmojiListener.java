/*
 * Holds the callback that receives each emoji the user picks.
 */
package com.galmedex.trends.hub.view_pro.emojicons;

import com.galmedex.trends.hub.view_pro.emojicons.model.Emoji;

public interface EmojiListener {
  interface OnEmojiSelected {
    void onEmojiSelected(Emoji emoji);
  }
}
