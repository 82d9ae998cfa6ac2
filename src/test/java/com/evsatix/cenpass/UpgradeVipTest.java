/*
 * Robolectric tests that open the main screen with a given billing service installed and try to
 * buy VIP through the navigation drawer's upgrade dialog. buyVip waits until the billing log
 * reports the inventory query finished and checks it succeeded with the user unpaid, then clicks
 * the dialog's positive button. One test uses a store that refuses the purchase. The other uses a
 * store that sells it, and the test feeds the purchase back through onActivityResult with a
 * signature that fails verification. In both cases assertNotVip checks that the premium flag, the
 * header image and the menu entry all still show an unpaid user.
 */
package com.evsatix.cenpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.vending.billing.StandInBillingService;
import com.brimemex.libbilling.PaidStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UpgradeVipTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StartApp.setUpPhone(app);
    }

    /** Opens the main screen with this store on the device, lets it check what is owned, and taps Buy in the VIP entry's dialog. */
    private MainActivity buyVip(Class<? extends Service> store) throws InterruptedException {
        StartApp.installStore(app, store);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // Waits at most 150 steps of 20 ms each, ending early once the inventory query has logged
        // that it finished.
        for (int step = 0; step < 150 && !logged("Query inventory finished."); step++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(logged("Query inventory was successful."));
        assertFalse(MainActivity.mIsPremium);

        // Opens the VIP entry exactly as a drawer tap would, which is expected to show the VIP
        // dialog checked next.
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_upgrade_vip, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.vip_title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("mnx293billing")) {
            // A substring match against every message logged under the billing tag.
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    private static void assertNotVip(MainActivity main) {
        assertFalse(MainActivity.mIsPremium);
        assertEquals(View.GONE, main.img_header_vip.getVisibility());
        // An unpaid user still sees the upgrade entry in the drawer.
        assertTrue(main.navigationView.getMenu().findItem(R.id.nav_upgrade_vip).isVisible());
    }

    @Test
    public void storeRefusesAndUserStaysUnpaid() throws Exception {
        MainActivity main = buyVip(StandInBillingService.class);

        // Response 4 is the item-unavailable code that StandInBillingService returns from
        // getBuyIntent.
        assertTrue(logged("Error purchasing: IabResult: Unable to buy item. (response 4)"));
        // With no buy intent from the store, no purchase screen is ever launched.
        assertNull(shadowOf(main).getLastIntentSenderRequest());
        assertNotVip(main);
    }

    @Test
    public void purchaseThatDoesNotVerifyLeavesUserUnpaid() throws Exception {
        MainActivity main = buyVip(PaidStore.class);

        ShadowActivity.IntentSenderRequest buy = shadowOf(main).getLastIntentSenderRequest();
        assertEquals(MainActivity.RC_REQUEST, buy.requestCode);
        // Plays the store's purchase screen by hand, returning a successful result code together
        // with PaidStore's purchase data and signature.
        main.onActivityResult(buy.requestCode, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", PaidStore.PURCHASE).putExtra("INAPP_DATA_SIGNATURE", PaidStore.SIGNATURE));

        assertTrue(logged("Signature verification failed."));
        assertNotVip(main);
    }
}
