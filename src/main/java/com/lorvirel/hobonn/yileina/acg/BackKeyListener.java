package com.lorvirel.hobonn.yileina.acg;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The back key closes the dialog as the negative button does; other keys are left to the dialog.
 */
final class BackKeyListener implements DialogInterface.OnKeyListener {
  private final XtremeDialog fragment;

  BackKeyListener(XtremeDialog fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if (keyCode != KeyEvent.KEYCODE_BACK) {
      return false;
    }
    // Acts on release only, once per press. Returning true for the down event too keeps the
    // dialog's own back handling from running.
    if (event.getAction() == KeyEvent.ACTION_UP) {
      fragment.handleSwitchPreference();
      fragment.dismiss();
    }
    return true;
  }
}
