/*
 * Builds the platform and version query pairs that the room detail and room list calls send along
 * with their own parameters.
 */
package com.galvivo.request.utils;

import android.app.Application;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

import common.ActivityStack;

public class RequestParams {
    /**
     * The query parameters every room request carries: the platform and the app's version.
     */
    public static Map<String, String> getCommonParams() {
        // ActivityStack.register must have run; otherwise app is null and the next call throws
        // NullPointerException.
        Application app = ActivityStack.getApplication();
        Map<String, String> params = new HashMap<>();
        params.put("platform", "android");
        try {
            // versionName comes from this app's own package info; flag 0 asks for no extra data.
            params.put("version", app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The checked lookup failure is rethrown unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
        return params;
    }
}
