package com.lorvirel.hobonn.yileina.acg;

import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * The "don't show again" switch: keeps its state in the dialog and restyles it.
 */
final class SwitchListener implements CompoundButton.OnCheckedChangeListener {
  private final XtremeDialog fragment;
  private final Switch switchButton;

  SwitchListener(XtremeDialog fragment, Switch switchButton) {
    this.fragment = fragment;
    this.switchButton = switchButton;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Fires on every state change, including setChecked from code, so the field and the switch's
    // style stay in step.
    fragment.dontShowAgainChecked = isChecked;
    fragment.styleSwitch(switchButton, isChecked);
  }
}
