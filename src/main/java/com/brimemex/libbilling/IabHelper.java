/*
 * Wraps the store's billing service for one-time items. startSetup binds the service and checks
 * version 3 support; launchPurchaseFlow and handleActivityResult then carry one purchase through
 * the store's own screen, and queryInventoryAsync lists owned items on a worker thread. The bound
 * service, the setup flag and the pending purchase listener are shared by these calls, so setup
 * must succeed before a purchase is launched, and disposeWhenFinished undoes the binding. Only one
 * asynchronous operation runs at a time: flagStartAsync throws IabAsyncInProgressException while
 * another is open.
 */
package com.brimemex.libbilling;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * In-app billing (API version 3, "inapp" items) through the store's IInAppBillingService: binds the
 * service, reads the owned purchases, runs the purchase flow. Every purchase must carry a signature that
 * verifies against the app's base64 RSA public key, else it is dropped.
 */
public class IabHelper {
    /**
     * The store's codes are zero or positive; the negative codes are produced inside this class
     * for local failures, and IabResult.isSuccess is true only for 0.
     */
    static final int BILLING_RESPONSE_RESULT_OK = 0;
    static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    static final int IABHELPER_BAD_RESPONSE = -1002;
    static final int IABHELPER_VERIFICATION_FAILED = -1003;
    static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    static final int IABHELPER_USER_CANCELLED = -1005;

    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_INAPP = "inapp";
    private static final String TAG = "IabHelper";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    private final Context context;
    private final String signatureBase64;
    /**
     * Carries inventory results back to the main thread, because the query runs on its own thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean debugLogging;
    private boolean setupDone;
    /**
     * asyncInProgress and asyncOperation are read and written only inside the two synchronized
     * flag methods, so the worker thread and the caller see one state.
     */
    private boolean asyncInProgress;
    private String asyncOperation = "";
    private ServiceConnection serviceConnection;
    private IInAppBillingService service;
    /**
     * purchaseRequestCode and purchaseListener describe the one purchase awaiting
     * handleActivityResult; a null listener means none is pending.
     */
    private int purchaseRequestCode;
    private OnIabPurchaseFinishedListener purchaseListener;

    public IabHelper(Context context, String base64PublicKey) {
        // Keeps the application context, so the binding does not depend on the caller's Activity.
        this.context = context.getApplicationContext();
        this.signatureBase64 = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        logDebug("Starting in-app billing setup.");
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = IInAppBillingService.Stub.asInterface(binder);
                int response;
                try {
                    response = service == null ? BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE
                            : service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
                } catch (RemoteException e) {
                    response = IABHELPER_REMOTE_EXCEPTION;
                }
                // Only a 0 from isBillingSupported marks setup done; a missing service counts as
                // code 3 and a RemoteException as -1001.
                setupDone = response == BILLING_RESPONSE_RESULT_OK;
                logDebug("Billing service connected, response " + response);
                // The platform runs service connection callbacks on the main thread, so the
                // listener hears there.
                listener.onIabSetupFinished(new IabResult(response,
                        setupDone ? "Setup successful." : "In-app billing v3 not supported."));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                logDebug("Billing service disconnected.");
                // A disconnect clears only the service reference; setupDone and any pending
                // purchase are left as they are.
                service = null;
            }
        };
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Naming the store package makes the intent explicit, which bindService needs.
        serviceIntent.setPackage("com.android.vending");
        // When no service answers the intent or binding fails, the listener hears at once with
        // code 3, and the connection is dropped so disposeWhenFinished does not unbind it.
        if (context.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()
                || !context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            serviceConnection = null;
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    public void disposeWhenFinished() {
        logDebug("Disposing.");
        // Unbinds only when startSetup bound a connection; after a failed setup the field is null.
        if (serviceConnection != null) context.unbindService(serviceConnection);
        serviceConnection = null;
        service = null;
        setupDone = false;
        // With the listener cleared, a later handleActivityResult returns false.
        purchaseListener = null;
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        // Throws before any work when another operation is open; the worker thread clears the flag
        // once the query ends.
        flagStartAsync("refresh inventory");
        // Copied to a local so the worker keeps the proxy it started with even if a disconnect or
        // dispose clears the field.
        final IInAppBillingService billing = service;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Inventory inventory = new Inventory();
                IabResult result;
                try {
                    int response = queryPurchases(billing, inventory);
                    result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
                            ? "Inventory refresh successful." : "Error refreshing inventory (querying owned items).");
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
                } catch (JSONException e) {
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
                }
                // The flag is cleared before the result is posted, so the listener may start
                // another operation from its callback.
                flagEndAsync();
                final IabResult finalResult = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onQueryInventoryFinished(finalResult, inventory);
                    }
                });
            }
        }).start();
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener,
                                   String extraData) throws IabAsyncInProgressException {
        // Checked before flagStartAsync, so a call without setup neither throws nor leaves the
        // flag set.
        if (!setupDone) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "In-app billing is not set up."), null);
            return;
        }
        flagStartAsync("launchPurchaseFlow");
        try {
            logDebug("Constructing buy intent for " + sku);
            Bundle buyIntentBundle = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            // Any non-zero code ends the operation here and reaches the listener unchanged.
            if (response != BILLING_RESPONSE_RESULT_OK) {
                flagEndAsync();
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item."), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // Stored before the store screen starts so handleActivityResult can match its request
            // code; the async flag stays set until that result arrives.
            purchaseRequestCode = requestCode;
            purchaseListener = listener;
            // The result comes back to the Activity's onActivityResult, which must pass it to
            // handleActivityResult to finish the flow.
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (RemoteException e) {
            flagEndAsync();
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow."), null);
        } catch (IntentSender.SendIntentException e) {
            flagEndAsync();
            // The listener was already stored when sending fails, so it is cleared to keep a stray
            // result from matching.
            purchaseListener = null;
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false for results of other requests, so the Activity handles those itself; the
        // listener is taken and cleared first, so each purchase is reported once.
        if (requestCode != purchaseRequestCode || purchaseListener == null) return false;
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        // Ends the async flag for every matched result, failures included.
        flagEndAsync();
        if (data == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in purchase result."), null);
            return true;
        }
        // A result without RESPONSE_CODE is read as 0.
        int response = data.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        logDebug("Purchase result: resultCode " + resultCode + ", response " + response);
        // The checks run in order and the first failure decides the code: a back press gives a
        // cancelled result and so -1005 even when the store code is 0.
        if (resultCode != Activity.RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "Purchase canceled."), null);
        } else if (response != BILLING_RESPONSE_RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(response, "Problem purchasing item."), null);
        } else if (purchaseData == null || dataSignature == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Purchase data or signature missing."), null);
        } else if (!verifyPurchase(purchaseData, dataSignature)) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed."), null);
        } else {
            Purchase purchase;
            try {
                // The JSON must contain productId; without it the constructor throws and the
                // result is -1002.
                purchase = new Purchase(ITEM_TYPE_INAPP, purchaseData);
            } catch (JSONException e) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
                return true;
            }
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        }
        return true;
    }

    private int queryPurchases(IInAppBillingService billing, Inventory inventory) throws RemoteException, JSONException {
        // Pages through owned items: a null token asks for the first page, and each page's
        // continuation token asks for the next until it is empty or absent.
        String continuationToken = null;
        do {
            Bundle owned = billing.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, continuationToken);
            int response = owned.getInt("RESPONSE_CODE");
            // A non-zero code on any page ends the walk and is returned, with purchases from
            // earlier pages already in the inventory.
            if (response != BILLING_RESPONSE_RESULT_OK) return response;
            ArrayList<String> purchaseDataList = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // Data and signatures are paired by index; an entry failing verification is skipped,
            // while malformed JSON throws and ends the whole query.
            for (int i = 0; i < purchaseDataList.size(); i++) {
                if (verifyPurchase(purchaseDataList.get(i), signatureList.get(i))) {
                    // Inventory keys by SKU, so a later entry for the same SKU replaces an earlier
                    // one.
                    inventory.add(new Purchase(ITEM_TYPE_INAPP, purchaseDataList.get(i)));
                }
            }
            continuationToken = owned.getString("INAPP_CONTINUATION_TOKEN");
        } while (!TextUtils.isEmpty(continuationToken));
        return BILLING_RESPONSE_RESULT_OK;
    }

    /** True only when the signature verifies against the app's public key (SHA1withRSA). */
    private boolean verifyPurchase(String signedData, String signature) {
        try {
            // The key is decoded and parsed on each call; a bad key, bad base64 or a wrong
            // signature all end in false through the catch rather than an exception.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(signatureBase64, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // The signature covers the exact UTF-8 bytes of the purchase JSON, so that text must
            // arrive here unchanged.
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.w(TAG, "Purchase signature not verified, purchase dropped: " + e);
            return false;
        }
    }

    /**
     * Synchronized because the query's worker thread calls flagEndAsync while the main thread may
     * call flagStartAsync.
     */
    private synchronized void flagStartAsync(String operation) throws IabAsyncInProgressException {
        if (asyncInProgress) {
            throw new IabAsyncInProgressException("Can't start async operation (" + operation
                    + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncInProgress = true;
        asyncOperation = operation;
        logDebug("Starting async operation: " + operation);
    }

    private synchronized void flagEndAsync() {
        logDebug("Ending async operation: " + asyncOperation);
        asyncInProgress = false;
        asyncOperation = "";
    }

    private void logDebug(String message) {
        if (debugLogging) Log.d(TAG, message);
    }
}
