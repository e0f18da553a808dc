/*
 * A launcher Activity whose onCreate runs the base class first, then passes itself to
 * XtremeDialog.sD.
 */
package com.galvivo;

import android.app.Activity;
import android.os.Bundle;

import com.lorvirel.hobonn.yileina.acg.XtremeDialog;

/**
 * The launcher Activity: shows the welcome dialog.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate must run before the dialog is attached to this Activity.
        super.onCreate(savedInstanceState);
        XtremeDialog.sD(this);
    }
}
