// Stands in for AdMob's MobileAds (Google Mobile Ads SDK, pre-20.0 API); no ad service is rebuilt.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context) {
        Log.i("Ads", "Mobile Ads for " + context.getPackageName() + ": no ad service, every load reports no fill");
    }
}
