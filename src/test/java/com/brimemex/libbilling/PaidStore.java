package com.brimemex.libbilling;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Test-only store: the device owns VIP here and the store sells it. No key of the app exists, so its
 * purchases carry a signature that cannot verify. Like a store in another process it takes a while
 * (300 ms) to list what is owned.
 */
public class PaidStore extends Service {
    public static final String PURCHASE = "{\"productId\":\"0_removeads\",\"purchaseToken\":\"token\"}";
    public static final String SIGNATURE = Base64.encodeToString("signed without the app's key".getBytes(), Base64.NO_WRAP);

    @Override
    public IBinder onBind(Intent intent) {
        return new IInAppBillingService.Stub() {
            @Override
            public int isBillingSupported(int apiVersion, String packageName, String type) {
                return 0;
            }

            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
                Bundle buy = new Bundle();
                buy.putInt("RESPONSE_CODE", 0);
                buy.putParcelable("BUY_INTENT", PendingIntent.getActivity(PaidStore.this, 0,
                        new Intent("com.android.vending.billing.PURCHASE"), PendingIntent.FLAG_IMMUTABLE));
                return buy;
            }

            @Override
            public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                Bundle owned = new Bundle();
                owned.putInt("RESPONSE_CODE", 0);
                owned.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(Collections.singletonList(PURCHASE)));
                owned.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(Collections.singletonList(SIGNATURE)));
                return owned;
            }
        };
    }
}
