/*
 * Fixed colour values, each from its own getter, so changing one colour means editing just that
 * return. Every value has six hex digits and no alpha, so Color.parseColor yields fully opaque
 * colours.
 */
package com.lorvirel.hobonn.yileina.acg.customize;

/**
 * The dialog's colours, as "#RRGGBB" for Color.parseColor.
 */
public final class Colors {
  /**
   * The top and bottom colours of the dialog background, used as a pair.
   */
  public static String getDialogBgTopColor() {
    return "#FFFFFF";
  }

  public static String getDialogBgBottomColor() {
    return "#E3F2FD";
  }

  /**
   * The left and right ends of the title bar background, used as a pair.
   */
  public static String getTitleBgLeftColor() {
    return "#0D47A1";
  }

  public static String getTitleBgRightColor() {
    return "#1976D2";
  }

  /**
   * White title box with dark blue title text.
   */
  public static String getTitleBoxBgColor() {
    return "#FFFFFF";
  }

  /**
   * The same dark blue as the left end of the title bar.
   */
  public static String getTitleTextColor() {
    return "#0D47A1";
  }

  public static String getSubtitleTextColor() {
    return "#FFFFFF";
  }

  /**
   * Light blue for the outline stroke.
   */
  public static String getStrokeColor() {
    return "#90CAF9";
  }

  public static String getSeparatorColor() {
    return "#FFFFFF";
  }

  public static String getIconStrokeColor() {
    return "#FFFFFF";
  }

  /**
   * The top and bottom colours of the message area background.
   */
  public static String getMessageBgTopColor() {
    return "#FFFFFF";
  }

  public static String getMessageBgBottomColor() {
    return "#F5F5F5";
  }

  public static String getMessageTextColor() {
    return "#212121";
  }

  /**
   * The switch has two thumb and track pairs: the plain pair below is for the off state, and the
   * checked pair further down is for the on state.
   */
  public static String getSwitchBgColor() {
    return "#ECEFF1";
  }

  public static String getSwitchTextColor() {
    return "#37474F";
  }

  public static String getSwitchThumbColor() {
    return "#9E9E9E";
  }

  public static String getSwitchTrackColor() {
    return "#CFD8DC";
  }

  /**
   * These replace the thumb and track colours above while the switch is checked.
   */
  public static String getSwitchCheckedThumbColor() {
    return "#1565C0";
  }

  public static String getSwitchCheckedTrackColor() {
    return "#64B5F6";
  }

  /**
   * The top and bottom colours of the button background, with white text below.
   */
  public static String getButtonBgTopColor() {
    return "#1E88E5";
  }

  public static String getButtonBgBottomColor() {
    return "#1565C0";
  }

  public static String getButtonTextColor() {
    return "#FFFFFF";
  }
}
