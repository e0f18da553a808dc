package com.galvivo;

import android.app.Application;

import com.galvivo.request.R;

import common.ActivityStack;
import http.HttpClient;

/**
 * The app's Application: tracks the activities and points the HTTP client at the server.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        // ActivityStack is registered before anything reads getApplication. The server URL must
        // end in "/" for Retrofit.
        super.onCreate();
        ActivityStack.register(this);
        HttpClient.setBaseUrl(getString(R.string.server_url));
    }
}
