package com.galmedex.trends.hub.view_pro.emojicons.model;

public class EmojiStyle {
  // The keyboard theme (0 to 13) the emoji popup is coloured by; the service sets it.
  public static int themeIndex = 0;
}
