package com.lorvirel.hobonn.yileina.acg;

import android.view.View;

/**
 * The negative button: stores the switch's choice and closes the dialog.
 */
final class NegativeButtonListener implements View.OnClickListener {
  private final XtremeDialog fragment;

  NegativeButtonListener(XtremeDialog fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // Same steps, in the same order, as the back key: store the choice, then dismiss.
    fragment.handleSwitchPreference();
    fragment.dismiss();
  }
}
