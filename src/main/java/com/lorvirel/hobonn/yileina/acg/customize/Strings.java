/*
 * Fixed English texts, each from its own getter, so changing a label means editing one return
 * value.
 */
package com.lorvirel.hobonn.yileina.acg.customize;

/**
 * The dialog's texts, and the link that its positive button opens.
 */
public final class Strings {
  public static String getTitle() {
    return "Welcome";
  }

  public static String getSubtitle() {
    return "Good to see you";
  }

  public static String getMessage() {
    return "Open our page for news and updates.";
  }

  public static String getSwitch() {
    return "Don't show this again";
  }

  public static String getNegativeButton() {
    return "Close";
  }

  public static String getPositiveButton() {
    return "Open link";
  }

  /**
   * PositiveButtonListener passes this to openURL after it saves the switch choice and before it
   * dismisses the dialog.
   */
  public static String getLink() {
    return "https://example.com/";
  }
}
