// Stands in for Firebase Analytics: no analytics server, each event is written to Logcat.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final String packageName;

    private FirebaseAnalytics(Context context) {
        packageName = context.getPackageName();
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Nothing is checked here, while Firebase Analytics drops events whose names or parameters
     * break its naming and length rules.
     */
    public void logEvent(String name, Bundle params) {
        StringBuilder text = new StringBuilder();
        if (params != null) {
            for (String key : params.keySet()) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(key).append('=').append(params.get(key));
            }
        }
        Log.i("FA", "Logging event: app=" + packageName + ", name=" + name + ", params={" + text + "}");
    }

    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String CONTENT_TYPE = "content_type";
    }

    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
    }
}
