/*
 * Robolectric tests that start the app from its launcher intent and check the splash screen's
 * outcome: the activity it opens, when it opens it, the premium flag, the locale and the house-ad
 * tables filled from a local stub server. launch drives the main looper until the splash starts an
 * activity and records the elapsed device time in openedAfter. settle then runs the looper until
 * the HOUSE_ADS and HOUSE_ADS_EXIT row counts stop changing, and rows reads those tables back as
 * one string so each test can compare it against an expected list. tearDown stops any server a
 * test started.
 */
package com.evsatix.cenpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.android.vending.billing.StandInBillingService;
import com.brimemex.database.DataBaseAdapter;
import com.brimemex.libbilling.PaidStore;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import houseads.HouseAdsServer;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.evsatix.cenpass") // the splash's clock is the device clock
public class SplashActivityTest {
    private Application app;
    private HttpServer server;
    /**
     * Device uptime in milliseconds from building the splash to the first started activity; set by
     * launch and read after it returns.
     */
    private long openedAfter;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StartApp.setUpPhone(app);
    }

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
    }

    /** The launcher's start; runs the device (destroying a finished splash as the system does) until an activity is started. */
    private Intent launch() throws InterruptedException {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        long start = SystemClock.uptimeMillis();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // At most 100 steps, each sleeping 20 ms of real time so background work can run and then
        // idling the looper 50 ms of device time. A splash that never starts anything makes launch
        // return null.
        for (int step = 0; step < 100; step++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(splash.get()).getNextStartedActivity();
            if (next != null) {
                openedAfter = SystemClock.uptimeMillis() - start;
                return next;
            }
            // A finished splash is still alive until it is destroyed, so the lifecycle is finished
            // here by hand. The isDestroyed check keeps this from running twice on later steps.
            if (splash.get().isFinishing() && !splash.get().isDestroyed()) splash.pause().stop().destroy();
        }
        return null;
    }

    @Test
    public void launcherOpensMainUnpaidAfterSplash() throws Exception {
        server = HouseAdsServer.start(new File("stubs/houseads"));
        StartApp.installStore(app, StandInBillingService.class);
        // The stored language code "vi" should become the default locale, which is checked after
        // launch.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("LANGGUAGE_CODE", "vi").commit();
        SplashActivity.mIsPremiumSplashActivity = true;

        Intent next = launch();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash holds for at least 1500 ms of device clock before opening main.
        assertTrue(openedAfter >= 1500);
        assertFalse(SplashActivity.mIsPremiumSplashActivity);
        assertEquals("vi", Locale.getDefault().getLanguage());
        // the interstitial manager read its interval from the remote config defaults
        assertTrue(ShadowLog.getLogsForTag("mnx293check").stream().anyMatch(log -> log.msg.endsWith("A/B TEST:60000")));
        // Builds the main screen from the very intent the splash sent, so any extras in it reach
        // MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // An unpaid user gets no VIP header image.
        assertEquals(View.GONE, main.img_header_vip.getVisibility());
    }

    @Test
    public void houseAdsStoredWithIconsSkippingInstalledAndOtherMarkets() throws Exception {
        server = HouseAdsServer.start(new File("stubs/houseads"));
        StartApp.installStore(app, StandInBillingService.class);
        // Marks two sample packages as installed on the device, so the ads for them are not
        // expected among the stored rows.
        install("com.houseads.sample.flashlight");
        install("com.houseads.sample.qibla");
        // A row left over from an earlier run. It must not appear among the rows with an icon once
        // the splash has refreshed the table.
        new DataBaseAdapter(app).insertAds("stale", "link", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), "icon");

        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        settle();

        // Only rows with a non-empty icon path are listed. Exactly one is expected, the weather
        // app's Play link.
        assertEquals("[Weather Now https://play.google.com/store/apps/details?id=com.houseads.sample.weather]",
                rows("SELECT title || ' ' || link FROM HOUSE_ADS WHERE length(path) > 0"));
        assertEquals("[com.houseads.sample.level Get it market://details?id=com.houseads.sample.level]",
                rows("SELECT packId || ' ' || text_install || ' ' || link_store FROM HOUSE_ADS_EXIT WHERE length(data_image) > 0"));
    }

    @Test
    public void vietnameseSimOrLanguageChoosesTheAds() throws Exception {
        server = HouseAdsServer.start(new File("stubs/houseads"));
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // A Vietnamese SIM selects the ads. The second half keeps a US SIM but switches the
        // language to vi, and the expected HOUSE_ADS titles stay the same.
        shadowOf(phone).setSimCountryIso("vn");
        launch();
        settle();
        assertEquals("[Weather Now, Flashlight, Lịch Việt]", rows("SELECT title FROM HOUSE_ADS"));
        assertEquals("[com.houseads.sample.qibla Install, com.houseads.sample.lunar Cài đặt]",
                rows("SELECT packId || ' ' || text_install FROM HOUSE_ADS_EXIT"));

        shadowOf(phone).setSimCountryIso("us");
        Locale.setDefault(new Locale("vi"));
        launch();
        settle();
        assertEquals("[Weather Now, Flashlight, Lịch Việt]", rows("SELECT title FROM HOUSE_ADS"));
        assertEquals("[com.houseads.sample.qibla Cài đặt, com.houseads.sample.level Get it]",
                rows("SELECT packId || ' ' || text_install FROM HOUSE_ADS_EXIT"));
    }

    @Test
    public void serverDownStillOpensMain() throws Exception {
        // No stub server is started here, so every house-ad request fails, yet main still opens.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());

        // a store slower than the failing requests, owning a purchase that cannot verify
        StartApp.installStore(app, PaidStore.class);
        SplashActivity.mIsPremiumSplashActivity = true;
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        assertFalse(SplashActivity.mIsPremiumSplashActivity);
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Runs the device until the house-ad tables stop changing. */
    private void settle() throws InterruptedException {
        String last = null;
        // Stops after 10 polls in a row with unchanged counts, or after 300 steps (about 6 s of
        // sleeps) if the tables keep changing.
        for (int quiet = 0, step = 0; quiet < 10 && step < 300; step++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // Both counts are joined into one string, for example "[3][2]", so a change in either
            // table resets quiet to 0.
            String now = rows("SELECT COUNT(*) FROM HOUSE_ADS") + rows("SELECT COUNT(*) FROM HOUSE_ADS_EXIT");
            quiet = now.equals(last) ? quiet + 1 : 0;
            last = now;
        }
    }

    private String rows(String sql) {
        List<String> out = new ArrayList<>();
        // " ORDER BY id" is appended, so sql must end where that clause can follow. Both the
        // adapter and the cursor are closed on every call.
        try (DataBaseAdapter db = new DataBaseAdapter(app); Cursor cursor = db.getReadableDatabase().rawQuery(sql + " ORDER BY id", null)) {
            while (cursor.moveToNext()) out.add(cursor.getString(0));
        }
        // The values come back as a list string, for example "[a, b]", or "[]" when no row
        // matches.
        return out.toString();
    }
}
