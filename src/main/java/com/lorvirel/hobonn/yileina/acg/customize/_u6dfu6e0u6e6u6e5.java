package com.lorvirel.hobonn.yileina.acg.customize;

/**
 * Stand-in for the app's string decoder. The strings stay hidden: it returns the table's slice as
 * it stands, each short as a char, and the key goes unused.
 */
public final class _u6dfu6e0u6e6u6e5 {
  public static String _ۣۣ۟ۢ۟(short[] table, int offset, int length, int key) {
    // Needs offset >= 0 and offset + length <= table.length, or the loop throws
    // ArrayIndexOutOfBoundsException. A negative length throws NegativeArraySizeException, and a
    // length of 0 gives "".
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      chars[i] = (char) table[offset + i];
    }
    return new String(chars);
  }
}
