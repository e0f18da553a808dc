package com.lorvirel.hobonn.yileina.acg;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Gives the shown dialog's window the rounded gradient, in place of the plain frame.
 */
final class WindowBackgroundListener implements DialogInterface.OnShowListener {
  private final XtremeDialog fragment;
  private final AlertDialog dialog;

  WindowBackgroundListener(XtremeDialog fragment, AlertDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onShow(DialogInterface dialogInterface) {
    // Runs on each show, so every showing sets the background again; the window exists by then.
    dialog.getWindow().setBackgroundDrawable(fragment.createGradientBackground());
  }
}
