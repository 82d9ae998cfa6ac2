/*
 * Keeps one shared interstitial ad loaded and shows it no more often than a time gap allows. init
 * starts the ads SDK, reads the gap from Firebase Remote Config, chooses an ad unit id from
 * resources and starts the first load. The ad listener reloads after each close and retries a
 * failed load once. showInterstitialAd either shows the loaded ad and stamps the show time, or
 * requests a load and calls the caller's listener at once, so the caller resumes when the ad
 * closes or immediately.
 */
package com.brimemex.singleton;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brimemex.utils.GlobalValue;
import com.evsatix.cenpass.R;
import com.evsatix.cenpass.SplashActivity;

public class InterstitialAdManager {
    /**
     * Stays null until init finds a non-empty ad unit id; the methods that use it check for null
     * first.
     */
    private InterstitialAd interstitialAd;
    private static InterstitialAdManager singleton = null;
    /**
     * Set at each show and called from onAdClosed, so the callback belongs to the latest show
     * call.
     */
    private AdCloseListener adCloseListener;
    /**
     * Allows one retry after a failed load; each show resets it so the next failure can retry
     * again.
     */
    private boolean isReloaded = false;
    /**
     * Static, so the gap and the last show time are shared across the process; timeOpenApp starts
     * at 0, so the first gap check passes for any non-negative interval.
     */
    private static long timeResetLoadInters, timeOpenApp;
    private String key_fbremoteconfig_interval = "interstitial_interval";

    public static InterstitialAdManager getInstance() {
        if (singleton == null) {
            singleton = new InterstitialAdManager();
        }
        return singleton;
    }

    public InterstitialAdManager() {

    }

    public void init(Context context) {
        MobileAds.initialize(context);
        // The value is compared with a difference of System.currentTimeMillis readings, so it acts
        // as milliseconds.
        timeResetLoadInters = getLimitTimeInterstitialAd();
        Log.d("mnx293check", "TIME LIMIT SHOW INTERSTITIALAD FROM A/B TEST:" + timeResetLoadInters);
        String mIdInterstitial = getIDInterstitial(context);
        // With an empty id no ad is created, and every later show call just releases the caller at
        // once.
        if (!mIdInterstitial.equalsIgnoreCase("")) {
            createAd(context, mIdInterstitial);
        }
    }

    private void createAd(Context context, String idInterstitial) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(idInterstitial);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (adCloseListener != null) {
                    adCloseListener.onAdClosed();
                }
                Log.d("mnx293check", "reload new ad when old ad close by user");
                // The caller's callback runs before the reload, so the next ad is requested only
                // after the caller has been told.
                loadInterstitialAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Only the first failure after a show retries; further failures stop loading until
                // showInterstitialAd resets the flag.
                if (!isReloaded){
                    isReloaded = true;
                    loadInterstitialAd();
                }
            }
        });
        loadInterstitialAd();
    }

    private void loadInterstitialAd() {
        // Skipping while a request is running or an ad is ready avoids duplicate requests.
        if (interstitialAd != null && !interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            Log.d("mnx293check", "load new intersititial");
            interstitialAd.loadAd(new AdRequest.Builder().addTestDevice(GlobalValue.ID_TESTDEVICE).addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
        }
    }

    public void showInterstitialAd(AdCloseListener adCloseListener) {
        if (canShowIntersittialAd()) {
            isReloaded = false;
            this.adCloseListener = adCloseListener;
            interstitialAd.show();
            // Stamping the time and clearing the first-call flag makes the next show wait out the
            // full gap.
            resetCountLoadAd();
        } else {
            loadInterstitialAd();
            // Called directly here, so adCloseListener must not be null.
            adCloseListener.onAdClosed();
        }
    }

    private boolean canShowIntersittialAd() {
        return interstitialAd != null && interstitialAd.isLoaded() && checkShowInterstitialAd();
    }

    public boolean isReady2Show() {
        if (interstitialAd != null)
            return interstitialAd.isLoaded();
        return false;
    }

    /**
     * The first-call flag picks between two ad unit ids, so the id depends on whether init runs
     * before or after the first show.
     */
    private String getIDInterstitial(Context context) {
        String mIdInterstitialAd = "";
        if (SplashActivity.firstCallInterstitial) {
            mIdInterstitialAd = context.getResources().getString(R.string.id_admob_interstitialMediationFirst);
        } else
            mIdInterstitialAd = context.getResources().getString(R.string.id_admob_interstitialMediationSecond);
        return mIdInterstitialAd;
    }

    private boolean checkShowInterstitialAd() {
        // The first show skips the gap; otherwise, with an interval of 60000 and a show at time T,
        // the next show is allowed only once the clock passes T+60000.
        if (SplashActivity.firstCallInterstitial) return true;
        long currentTimeMillis = System.currentTimeMillis();
        long timeDiff = currentTimeMillis - timeOpenApp;
        if (timeDiff > timeResetLoadInters)
            return true;
        return false;
    }

    private void resetCountLoadAd() {
        if (SplashActivity.firstCallInterstitial)
            SplashActivity.firstCallInterstitial = false;
        timeOpenApp = System.currentTimeMillis();
    }

    public interface AdCloseListener {
        void onAdClosed();
    }

    private long getLimitTimeInterstitialAd() {
        return FirebaseRemoteConfig.getInstance().getLong(key_fbremoteconfig_interval);
    }
}
