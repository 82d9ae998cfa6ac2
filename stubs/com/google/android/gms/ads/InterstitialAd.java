// Stands in for AdMob's InterstitialAd (pre-20.0 API); no ad service, so every load reports no fill and none is ever shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loading = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Cleared before the listener runs, so the listener may request again.
                loading = false;
                Log.i("Ads", "Interstitial " + adUnitId + " failed to load: " + AdRequest.ERROR_CODE_NO_FILL);
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * No load ever fills.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
        if (!isLoaded()) {
            Log.w("Ads", "The interstitial has not loaded.");
        }
    }
}
