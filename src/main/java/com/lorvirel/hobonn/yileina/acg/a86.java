package com.lorvirel.hobonn.yileina.acg;

import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * The "don't show again" switch: keeps its state in the dialog and restyles it.
 */
final class a86 implements CompoundButton.OnCheckedChangeListener {
  private final XtremeDialog fragment;
  private final Switch switchButton;

  a86(XtremeDialog fragment, Switch switchButton) {
    this.fragment = fragment;
    this.switchButton = switchButton;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    fragment.dontShowAgainChecked = isChecked;
    fragment.styleSwitch(switchButton, isChecked);
  }
}
