package com.lorvirel.hobonn.yileina.acg;

import com.lorvirel.hobonn.yileina.acg.customize._u6dfu6e0u6e6u6e5;

/**
 * Stand-in for one of the app's string decoders: the strings stay hidden, see _u6dfu6e0u6e6u6e5.
 */
final class _u6e0u6e6u6e8u6e4 {
  /**
   * Passes its arguments unchanged to the method in _u6dfu6e0u6e6u6e5; its bounds rules apply.
   */
  static String _۠ۢۥۤ(short[] table, int offset, int length, int key) {
    return _u6dfu6e0u6e6u6e5._ۣۣ۟ۢ۟(table, offset, length, key);
  }
}
