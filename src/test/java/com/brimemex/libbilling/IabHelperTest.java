/*
 * Runs the in-app billing helper's setup and purchase flow against two store states: no store at
 * all, and the test PaidStore installed to answer the billing bind. The setup and purchase
 * callbacks record their results in fields, and the asserts read those fields.
 */
package com.brimemex.libbilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.evsatix.cenpass.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IabHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Results captured by the setup and purchase callbacks. Each stays null until its callback
     * runs.
     */
    private IabResult setup;
    private IabResult bought;

    /**
     * Starts a purchase of 0_removeads with request code 10001 from a throwaway activity. No path
     * in these tests ends with a purchase, so the callback asserts there is none.
     */
    private void buy(IabHelper helper) throws IabHelper.IabAsyncInProgressException {
        helper.launchPurchaseFlow(Robolectric.setupActivity(Activity.class), "0_removeads", 10001, (result, purchase) -> {
            bought = result;
            assertNull(purchase);
        }, "");
    }

    @Test
    public void withoutStoreSetupFailsAndBuyingReportsFailure() throws Exception {
        IabHelper helper = new IabHelper(app, "key");
        helper.startSetup(result -> setup = result);
        // With nothing answering the bind, the setup result is already there without idling the
        // looper.
        assertEquals("IabResult: Billing service unavailable on device. (response 3)", setup.toString());

        buy(helper);
        assertEquals("IabResult: In-app billing is not set up. (response 3)", bought.toString());
        // After the failed launch, the helper does not take a result even for code 10001.
        assertFalse(helper.handleActivityResult(10001, Activity.RESULT_OK, new Intent()));
    }

    @Test
    public void resultForAnotherRequestLeavesThePurchasePending() throws Exception {
        // installStore binds PaidStore for the billing intent. Idling the looper lets the
        // connection arrive and setup finish.
        StartApp.installStore(app, PaidStore.class);
        IabHelper helper = new IabHelper(app, "key");
        helper.startSetup(result -> setup = result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("IabResult: Setup successful. (response 0)", setup.toString());

        buy(helper);
        // A result for another request code is not handled and fires no callback, so the purchase
        // stays pending until code 10001 arrives.
        assertFalse(helper.handleActivityResult(52, Activity.RESULT_OK, new Intent()));
        assertNull(bought);
        // A cancel on the right code is handled and reported as response -1005.
        assertTrue(helper.handleActivityResult(10001, Activity.RESULT_CANCELED, new Intent()));
        assertEquals("IabResult: Purchase canceled. (response -1005)", bought.toString());
    }
}
