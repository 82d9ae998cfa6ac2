/*
 * Exercises MainActivity under Robolectric: compass readings driven by fake orientation events,
 * the drawer's classic and feng shui modes, the face and arrow pickers, zoom and lock, screenshots
 * with and without storage permission, help overlays, a language change that restarts through
 * SplashActivity, the rate and share intents and the rate box. Helpers post sensor events to the
 * application's SensorManager or click and tap views, then drain the main looper, so each
 * assertion sees the state after all queued work has run. What one start() stores is read by the
 * next start within the same test, and the help and rate-box tests depend on that.
 */
package com.evsatix.cenpass;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

/** The main screen, started as the splash starts it on a phone. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Application app;
    SensorManager sensors;
    /**
     * Kept so zoomAndLock can pause and resume the activity it started.
     */
    ActivityController<MainActivity> shown;

    @Before
    public void phone() {
        app = RuntimeEnvironment.getApplication();
        StartApp.setUpPhone(app);
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The runner does not reset these static fields, so each test sets them back to compass
        // type 0 and a non-premium start.
        MainActivity.type_compass = 0;
        SplashActivity.mIsPremiumSplashActivity = false;
    }

    MainActivity start() {
        SplashActivity.isFirstCallByBoxRate = 0; // as SplashActivity.goMainActivity leaves it
        shown = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        idle();
        return shown.get();
    }

    static void idle() {
        // Runs every task the main looper has due now; under the paused looper, posted work waits
        // until this is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void turn(float azimuth, float pitch, float roll) {
        // Delivers one event with values {azimuth, pitch, roll}, in degrees, to every listener
        // registered for the orientation sensor.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION))
                .setValues(new float[]{azimuth, pitch, roll}).build());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int image(Activity a, int id) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so faces and arrows
        // are compared by resource id rather than by pixels.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void drawer(MainActivity a, int id) {
        // Selects the menu item as a tap would, which runs the activity's navigation listener.
        a.navigationView.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** A finger tap on the list item: down and up on its centre, as the screen delivers them. */
    static void tap(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        View item = list.getLayoutManager().findViewByPosition(position);
        // The centre is in the list's own coordinates, because the item's left and top are
        // relative to the list.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event arrives 50 ms after the down at the same point: a short press with no
        // movement.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static void press(int which) {
        // Presses a button on the most recently shown dialog, then drains the looper so the
        // effects of its handler are visible.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle();
    }

    @Test
    public void compassReading() {
        MainActivity a = start();
        turn(100, 0, 0);
        assertEquals("100.0°", text(a, R.id.txtResult_1));
        assertEquals("E", text(a, R.id.txtResult_2));
        // The face rotates by the negative of the azimuth: 100 gives -100.
        assertEquals(-100f, a.findViewById(R.id.imgCompass).getRotation(), 0f);
        turn(350, 0, 0);
        assertEquals("350.0°", text(a, R.id.txtResult_1));
        // 350 lies past the NW/N edge, so the sector wraps back to N.
        assertEquals("N", text(a, R.id.txtResult_2));
    }

    @Test
    public void sectorsAndDegreeText() {
        MainActivity a = start();
        // The pairs sit on either side of each sector edge at 22.5 + 45k degrees. The text shows
        // the heading rounded half up to whole degrees: 22.4 reads 22.0 in N, 22.5 reads 23.0 in
        // NE, 337.5 reads 338.0 in N, and 359.6 rounds to 360, which shows as 0.0.
        float[] azimuths = {0, 22.4f, 22.5f, 67, 68, 112, 113, 157, 158, 202, 203, 247, 248, 292, 293, 337.4f, 337.5f, 359.6f};
        String[] expected = {"0.0° N", "22.0° N", "23.0° NE", "67.0° NE", "68.0° E", "112.0° E", "113.0° SE",
                "157.0° SE", "158.0° S", "202.0° S", "203.0° SW", "247.0° SW", "248.0° W", "292.0° W",
                "293.0° NW", "337.0° NW", "338.0° N", "0.0° N"};
        for (int i = 0; i < azimuths.length; i++) {
            turn(azimuths[i], 0, 0);
            assertEquals("azimuth " + azimuths[i], expected[i], text(a, R.id.txtResult_1) + " " + text(a, R.id.txtResult_2));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void levelDotFollowsTilt() {
        MainActivity a = start();
        View level = a.findViewById(R.id.correctionView); // 84 px: centre 42, 174 degrees across
        int dot = 0xffff5a5f;
        turn(0, 0, 0);
        assertEquals(dot, pixel(level, 52, 42));
        turn(0, -40, 30);
        // At 84/174 ≈ 0.48 px per degree, roll 30 moves the sampled spot about 14.5 px left (52 →
        // 38) and pitch -40 about 19.3 px down (42 → 61). The old spot must no longer show the
        // dot.
        assertEquals(dot, pixel(level, 38, 61));
        assertNotEquals(dot, pixel(level, 52, 42));
    }

    static int pixel(View v, int x, int y) {
        // Renders the view into an offscreen bitmap of its laid-out size; a view with zero width
        // or height would make createBitmap throw.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(x, y);
    }

    @Test
    public void drawerSwitchesCompass() {
        MainActivity a = start();
        drawer(a, R.id.nav_compass_fengshui);
        assertEquals("Feng Shui Compass", a.getSupportActionBar().getTitle());
        assertEquals(R.drawable.bg_fengshui, shadowOf(a.findViewById(R.id.lay_root).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_laban_default, image(a, R.id.imgCompass));
        // The lay_root background and the imgCompass image both follow the drawer choice, and
        // switching back restores the classic pair.
        drawer(a, R.id.nav_compass_normal);
        assertEquals("Classic Compass", a.getSupportActionBar().getTitle());
        assertEquals(R.drawable.bg_classic, shadowOf(a.findViewById(R.id.lay_root).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_la_ban_mac_dinh, image(a, R.id.imgCompass));
    }

    @Test
    public void pickersChangeFaceAndArrow() {
        MainActivity a = start();
        click(a, R.id.btnChangeCompassClassic);
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_rev_bottom_compass_classic).getVisibility());
        // Position 2 in the classic face list gives la_ban_mac_dinh_theme1, and making a choice
        // closes the picker panel.
        tap(a, R.id.rev_itemcompass_classic, 2);
        assertEquals(R.drawable.la_ban_mac_dinh_theme1, image(a, R.id.imgCompass));
        assertEquals(View.GONE, a.findViewById(R.id.lay_rev_bottom_compass_classic).getVisibility());

        click(a, R.id.btnChangeArrow);
        tap(a, R.id.rev_arrowcompass, 2);
        assertEquals(R.drawable.ic_kimchi3, image(a, R.id.imgArrow));

        // The feng shui face picker is reached only after switching mode; its position 1 also
        // appends the face name to the title.
        drawer(a, R.id.nav_compass_fengshui);
        click(a, R.id.btnChangeCompass);
        tap(a, R.id.rev_bgcompassfengshui, 1);
        assertEquals(R.drawable.bg_laban_24_son, image(a, R.id.imgCompass));
        assertEquals("Feng Shui Compass: 24 Mountains", a.getSupportActionBar().getTitle());
    }

    @Test
    public void zoomAndLock() {
        MainActivity a = start();
        View face = a.findViewById(R.id.imgCompass);
        // btnScale toggles between 1.6 and 1; the second click restores exactly 1.
        click(a, R.id.btnScale);
        assertEquals(1.6f, face.getScaleX(), 1e-6);
        click(a, R.id.btnScale);
        assertEquals(1f, face.getScaleX(), 0f);

        turn(100, 0, 0);
        // The lock freezes the reading at 100: a later 200 event changes neither the text nor the
        // face rotation.
        click(a, R.id.btnLockCompass);
        assertEquals("Compass locked", ShadowToast.getTextOfLatestToast());
        turn(200, 0, 0);
        assertEquals("100.0°", text(a, R.id.txtResult_1));
        assertEquals(-100f, face.getRotation(), 0f);
        // The lock must survive a pause and resume of the activity.
        shown.pause().resume();
        turn(200, 0, 0);
        assertEquals("100.0°", text(a, R.id.txtResult_1));
        click(a, R.id.btnLockCompass);
        assertEquals("Compass unlocked", ShadowToast.getTextOfLatestToast());
        turn(200, 0, 0);
        assertEquals("200.0°", text(a, R.id.txtResult_1));
    }

    @Test
    public void screenshotSavedAndShown() throws Exception {
        // Granted before start, so the screenshot click saves at once instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity a = start();
        click(a, R.id.btnScreenShoot);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        File png = new File(view.getData().getPath());
        // The file lands in an iteCompassGlobal folder directly under external storage.
        assertEquals(new File(android.os.Environment.getExternalStorageDirectory(), "iteCompassGlobal"), png.getParentFile());
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(png)) {
            assertEquals(4, in.read(head));
        }
        // The first four bytes are the PNG signature, so the file holds encoded PNG data.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
    }

    @Test
    public void screenshotDeniedShowsPermissionDialog() {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity a = start();
        click(a, R.id.btnScreenShoot);
        // The click requests the permission; the request is then answered as denied with code 1,
        // as the system would answer it.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        a.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission needed", shadowOf(dialog).getTitle());
        // A denial must leave no folder behind, so nothing is created before the permission is
        // known.
        assertFalse(new File(android.os.Environment.getExternalStorageDirectory(), "iteCompassGlobal").exists());
    }

    @Test
    public void helpOverlays() {
        MainActivity a = start();
        // The overlay state carries from one start() to the next: the demo shows only on the first
        // start, the rotate help shows until txt_dontshowagain is clicked, and btnHelpDemo brings
        // the demo back on demand.
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_demo).getVisibility());
        click(a, R.id.lay_demo);
        assertEquals(View.GONE, a.findViewById(R.id.lay_demo).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_help_rotate).getVisibility());
        click(a, R.id.txt_close);
        assertEquals(View.GONE, a.findViewById(R.id.lay_help_rotate).getVisibility());

        // txt_close hides the rotate help only for this start; the next start shows it again.
        a = start();
        assertEquals(View.GONE, a.findViewById(R.id.lay_demo).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_help_rotate).getVisibility());
        click(a, R.id.txt_dontshowagain);
        assertEquals(View.GONE, a.findViewById(R.id.lay_help_rotate).getVisibility());

        a = start();
        assertEquals(View.GONE, a.findViewById(R.id.lay_help_rotate).getVisibility());
        click(a, R.id.btnHelpDemo);
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_demo).getVisibility());
    }

    @Test
    public void noCompassSensorShowsDialogNotHelp() {
        // With the compass feature reported absent, the activity shows the error dialog and keeps
        // the rotate help hidden.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, false);
        MainActivity a = start();
        assertEquals(a.getString(R.string.error_compass_sensor), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals(View.GONE, a.findViewById(R.id.lay_help_rotate).getVisibility());
    }

    @Test
    public void languageRestartsInVietnamese() {
        MainActivity a = start();
        drawer(a, R.id.nav_language);
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        press(DialogInterface.BUTTON_POSITIVE); // English, the language in use: nothing to restart
        // The same dialog is still the latest, so choosing English opened no restart prompt.
        assertSame(choose, ShadowAlertDialog.getLatestAlertDialog());
        drawer(a, R.id.nav_language);
        press(DialogInterface.BUTTON_NEGATIVE); // Tiếng Việt
        press(DialogInterface.BUTTON_POSITIVE); // restart
        assertEquals("vi", PreferenceManager.getDefaultSharedPreferences(app).getString("LANGGUAGE_CODE", ""));
        assertTrue(a.isFinishing());
        Intent restart = shadowOf(a).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        Intent main = null;
        // Allows up to 100 steps of 100 ms, 10 s of simulated time, for the splash to start
        // MainActivity; the loop stops at the first intent.
        for (int i = 0; i < 100 && main == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            main = shadowOf(splash).getNextStartedActivity();
        }
        MainActivity vi = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // This MainActivity is built from the splash's intent and must show its strings in
        // Vietnamese.
        assertEquals("La bàn cổ điển", vi.getSupportActionBar().getTitle());
        assertEquals("Không hiện lại", text(vi, R.id.txt_dontshowagain));
    }

    @Test
    public void rateShareFeedback() {
        MainActivity a = start();
        String link = a.getString(R.string.link_current_app);
        drawer(a, R.id.nav_rate);
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(link, rate.getDataString());
        drawer(a, R.id.nav_share);
        // Share goes through a chooser: the ACTION_SEND intent is the chooser's EXTRA_INTENT.
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));
        drawer(a, R.id.nav_feedback);
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // Feedback is an email send with exactly one recipient.
        assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
    }

    @Test
    public void rateBoxEveryThirdStart() {
        // Stored state persists across these starts, so the count advances: three starts show no
        // box and the fourth shows it.
        for (int i = 0; i < 3; i++) {
            start();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        MainActivity a = start();
        AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate this app", shadowOf(box).getTitle());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(a.getString(R.string.link_current_app), shadowOf(a).getNextStartedActivity().getDataString());
        // After rating, the check key in the app's shared preferences must hold -10000.
        assertEquals(-10000, app.getSharedPreferences(a.getString(R.string.SHARED_PREFERENCES_NAME), 0)
                .getInt(a.getString(R.string.key_check_boxrate), 0));
    }
}
