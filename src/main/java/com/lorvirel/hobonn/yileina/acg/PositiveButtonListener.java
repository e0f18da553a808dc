package com.lorvirel.hobonn.yileina.acg;

import android.view.View;

import com.lorvirel.hobonn.yileina.acg.customize.Strings;

/**
 * The positive button: stores the switch's choice, opens the link and closes the dialog.
 */
final class PositiveButtonListener implements View.OnClickListener {
  private final XtremeDialog fragment;

  PositiveButtonListener(XtremeDialog fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // The choice is stored before the link opens or the dialog closes, matching the other two
    // exits.
    fragment.handleSwitchPreference();
    fragment.openURL(Strings.getLink());
    fragment.dismiss();
  }
}
