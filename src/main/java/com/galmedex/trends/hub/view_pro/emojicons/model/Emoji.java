/*
 * Wraps the text of one emoji, passed unchanged from construction to getUnicode.
 */
package com.galmedex.trends.hub.view_pro.emojicons.model;

public class Emoji {
  private final String unicode;

  public Emoji(String unicode) {
    this.unicode = unicode;
  }

  public String getUnicode() {
    return unicode;
  }
}
