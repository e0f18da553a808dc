package com.lorvirel.hobonn.yileina.acg.customize;

/**
 * The dialog's icon: a placeholder, one solid amber square (32x32 PNG).
 */
public final class Base64Image {
  public static String getBase64Image() {
    // Plain Base64 without a "data:" prefix; decode it before use.
    return "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgAQMAAABJtOi3AAAAA1BMVEX/swDWCvRMAAAADElEQVQI12NgGNwAAACgAAFhJX1HAAAAAElFTkSuQmCC";
  }
}
