/*
 * Hands callers the topmost activity, read from ActivityStack on every call.
 */
package com.galvivo.player

import android.app.Activity
import common.ActivityStack

object TopActivityHolder {
    fun getTopActivity2(): Activity {
        return ActivityStack.getTopActivity();
    }
}
