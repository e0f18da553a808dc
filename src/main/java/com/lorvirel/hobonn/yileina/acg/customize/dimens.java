/*
 * Fixed sizes as plain ints with no unit attached, so the caller must convert each one to pixels.
 * Per the class comment, view sizes are in dp and text sizes in sp.
 */
package com.lorvirel.hobonn.yileina.acg.customize;

/**
 * The dialog's sizes: dp for views, sp for text sizes.
 */
public final class dimens {
  public static int getPadding() {
    return 16;
  }

  /**
   * Outer corner radius, which the switch shares; button corners are smaller at 8.
   */
  public static int getCornerRadius() {
    return 12;
  }

  public static int getTitlePadding() {
    return 8;
  }

  /**
   * The icon is 48 units square, with a margin of 4 and a border of 2 around it.
   */
  public static int getIconSize() {
    return 48;
  }

  public static int getIconMargin() {
    return 4;
  }

  public static int getIconBorder() {
    return 2;
  }

  /**
   * The separator and the stroke are both one unit thick.
   */
  public static int getSeparatorSize() {
    return 1;
  }

  public static int getStrokeSize() {
    return 1;
  }

  public static int getMessagePadding() {
    return 12;
  }

  public static int getSwitchPadding() {
    return 8;
  }

  public static int getSwitchCornerRadius() {
    return 12;
  }

  public static int getButtonCornerRadius() {
    return 8;
  }

  /**
   * Text sizes: the title at 20 is largest, then message and button at 16, then subtitle and
   * switch at 14.
   */
  public static int getTitleTextSize() {
    return 20;
  }

  public static int getSubtitleTextSize() {
    return 14;
  }

  public static int getMessageTextSize() {
    return 16;
  }

  public static int getSwitchTextSize() {
    return 14;
  }

  public static int getButtonTextSize() {
    return 16;
  }
}
