/*
 * Checks the box MainActivity shows on Back. With an exit ad stored in the database, Back opens
 * the box, and each of its controls either starts a store page, hides the box or finishes the
 * activity. With none stored, Back gives a toast, and only a second Back inside the time window
 * leaves. backThenClick ties each check to one Back and one click and returns the link of whatever
 * activity that click started.
 */
package com.evsatix.cenpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brimemex.database.DataBaseAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExitBoxTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StartApp.setUpPhone(app);
    }

    private MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Back, then a tap on the box's view; returns the data of the activity it started (null: none). */
    private String backThenClick(MainActivity main, int id) {
        main.onBackPressed();
        assertEquals(View.VISIBLE, main.findViewById(R.id.lay_exitapp).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lay_exit_houseads).getVisibility());
        main.findViewById(id).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call sees only
        // what this one click started.
        Intent started = shadowOf(main).getNextStartedActivity();
        return started == null ? null : started.getDataString();
    }

    @Test
    public void backShowsStoredExitAd() {
        // A 4×4 bitmap is enough, since only the link and the button label are read back.
        new DataBaseAdapter(app).insertAdsExit("market://details?id=com.houseads.sample.level",
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "Get it", "com.houseads.sample.level", 2);
        MainActivity main = openMain();

        assertEquals("market://details?id=com.houseads.sample.level", backThenClick(main, R.id.btn_install));
        assertEquals("Get it", ((TextView) main.findViewById(R.id.btn_install)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.lay_exitapp).getVisibility());
        assertEquals("market://details?id=com.houseads.sample.level", backThenClick(main, R.id.img_cover));
        // The rate control opens this app's own store page, not the ad's link.
        assertEquals("market://details?id=com.evsatix.cenpass", backThenClick(main, R.id.txt_rate));
        assertNull(backThenClick(main, R.id.btn_close_exitads));
        assertEquals(View.GONE, main.findViewById(R.id.lay_exitapp).getVisibility());
        // Closing hides the box without finishing; only the exit text ends the activity.
        assertFalse(main.isFinishing());
        backThenClick(main, R.id.txt_exit);
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutExitAdsBackTwiceWithinTwoSecondsLeaves() {
        MainActivity main = openMain();
        String again = app.getString(R.string.txt_clickbackagain);

        main.onBackPressed();
        assertEquals(again, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.lay_exitapp).getVisibility());
        // 2100 ms passes the two-second window, so the next Back counts as a first press again and
        // only the one after it finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
