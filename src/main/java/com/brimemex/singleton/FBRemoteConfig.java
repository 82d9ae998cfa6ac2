package com.brimemex.singleton;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the in-app defaults of the remote-config keys the app reads, then asks for the server
 * values. Both keys are in milliseconds.
 */
public class FBRemoteConfig {
    private static FBRemoteConfig singleton = null;

    /**
     * Least time between two interstitial ads (InterstitialAdManager).
     */
    private static final long DEFAULT_INTERSTITIAL_INTERVAL = 60000;
    /**
     * Longest wait for the first interstitial behind MainActivity's loading screen.
     */
    private static final long DEFAULT_INTERSTITIAL_DELAYLOAD = 3000;

    public static FBRemoteConfig getInstance() {
        if (singleton == null) {
            singleton = new FBRemoteConfig();
        }
        return singleton;
    }

    public void init(Context context) {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("interstitial_interval", DEFAULT_INTERSTITIAL_INTERVAL);
        defaults.put("interstitial_delayload", DEFAULT_INTERSTITIAL_DELAYLOAD);
        firebaseRemoteConfig.setDefaultsAsync(defaults);
        firebaseRemoteConfig.fetchAndActivate();
    }
}
