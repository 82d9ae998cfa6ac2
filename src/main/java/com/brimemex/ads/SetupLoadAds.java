/*
 * Decides when an interstitial ad may load and which ad unit id it uses. It reads the shared
 * SplashActivity.firstCallInterstitial flag and the time of the last reset. The first call gets
 * the first id. After resetCountLoadAd clears the flag and stamps timeOpenApp, loads wait
 * timeResetLoadInters minutes and then get the second id.
 */
package com.brimemex.ads;

import android.content.Context;

import com.evsatix.cenpass.R;
import com.evsatix.cenpass.SplashActivity;

public class SetupLoadAds {
    public static float timeResetLoadInters = 1.5f;
    /**
     * Zero until resetCountLoadAd runs, so before then the elapsed-time check passes at once.
     */
    public static long timeOpenApp;
    /**
     * Returns false in every case; its effect is only clearing the flag and restarting the wait.
     */
    public static boolean resetCountLoadAd(){
        if(SplashActivity.firstCallInterstitial == true) {
            SplashActivity.firstCallInterstitial = false;
        }
        timeOpenApp = System.currentTimeMillis();
        return false;
    }
    // timeResetLoadInters is in minutes
    public static boolean checkInterstitial(){
        if(SplashActivity.firstCallInterstitial == true){
            return true;
        }else{
            // Example: 1.5 minutes × 60 × 1000 gives a 90,000 ms wait.
            if(System.currentTimeMillis() - timeOpenApp > timeResetLoadInters * 60 * 1000){
                return true;
            }
        }
        return false;
    }
    public static String getIDInterstitial(Context context){
        if(SplashActivity.firstCallInterstitial == true){
            return context.getResources().getString(R.string.id_admob_interstitialMediationFirst);
        }else if(System.currentTimeMillis() - timeOpenApp > timeResetLoadInters * 60 * 1000){
            return context.getResources().getString(R.string.id_admob_interstitialMediationSecond);
        }
        // An empty id is returned inside the wait, the same case where checkInterstitial returns
        // false.
        return "";
    }

}
