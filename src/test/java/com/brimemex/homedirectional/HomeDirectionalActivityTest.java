/*
 * Drives the birth-date screen of the home-direction feature. It has wheels for day, month, year
 * and gender. Its view button turns the solar date on the wheels into a lunar year and starts
 * InfoHomeDirectional with YEAR and GENDER extras. The tests cover the drawer entry, the year
 * turning at Tet, the day limit per month and year, and a day wheel pulled down by a shorter
 * month, whose moved value must be the one converted.
 */
package com.brimemex.homedirectional;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.brimemex.customview.NumberPickerView;
import com.evsatix.cenpass.MainActivity;
import com.evsatix.cenpass.R;
import com.evsatix.cenpass.StartApp;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeDirectionalActivityTest {

    /**
     * Sets a wheel, then calls its registered change listener (fetched through the shadow) with
     * the old and new values, so the activity reacts as it would to a scroll.
     */
    private static void pick(NumberPickerView picker, int value) {
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    /**
     * Builds MainActivity on a phone-like device and picks the home-direction drawer item. It
     * checks that the started intent targets HomeDirectionalActivity, then builds the screen from
     * that intent.
     */
    private static HomeDirectionalActivity openFromDrawer() {
        StartApp.setUpPhone(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_homedirection, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeDirectionalActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HomeDirectionalActivity.class, next).setup().get();
    }

    /** Drawer entry, pickers, solar 25/08/1990 -> lunar 1990, gender handed on. */
    @Test
    public void drawerEntryPickersAndViewOpenResultWithLunarYear() {
        HomeDirectionalActivity activity = openFromDrawer();
        activity.picker_gender.setValue(2); // read at the tap, no listener
        activity.btn_view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoHomeDirectional.class.getName(), result.getComponent().getClassName());
        // The wheels start at 25/08/1990, which is after that year's Tet, so the lunar year
        // matches the solar one.
        assertEquals(1990, result.getIntExtra("YEAR", 0));
        assertEquals(2, result.getIntExtra("GENDER", 0));
    }

    /** The lunar year turns at Tet in Hanoi time (UTC+7): a January birth before it counts in
     *  the year before; 17/02/2007 is Tet at UTC+7 but still 2006 at UTC+8. */
    @Test
    public void lunarYearTurnsAtTetInHanoiTime() {
        HomeDirectionalActivity activity = Robolectric.buildActivity(HomeDirectionalActivity.class).setup().get();
        // 21 January 2023 comes before Tet 2023, so the birth still counts in lunar 2022.
        assertEquals(2022, lunarYear(activity, 21, 1, 2023));
        assertEquals(2007, lunarYear(activity, 17, 2, 2007));
    }

    /**
     * Year and month are set before the day, so the day lands within the chosen month's limit. A
     * month set after the day can move the day, as the last test shows.
     */
    private static int lunarYear(HomeDirectionalActivity activity, int day, int month, int year) {
        pick(activity.picker_year, year);
        pick(activity.picker_month, month);
        pick(activity.picker_day, day);
        activity.btn_view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity().getIntExtra("YEAR", 0);
    }

    /** February's limit follows leap years; 30-day months cut 31. */
    @Test
    public void dayLimitFollowsMonthAndLeapYear() {
        HomeDirectionalActivity activity = Robolectric.buildActivity(HomeDirectionalActivity.class).setup().get();
        pick(activity.picker_year, 2000);
        pick(activity.picker_month, 2);
        // 2000 is divisible by 400, so its February has 29 days. 1900 is divisible by 100 but not
        // by 400, so its February has 28.
        assertEquals(29, activity.picker_day.getMaxValue());
        pick(activity.picker_year, 1900);
        assertEquals(28, activity.picker_day.getMaxValue());
        // The year stays 1900 from here on, so only the month decides between 30 and 31.
        pick(activity.picker_month, 4);
        assertEquals(30, activity.picker_day.getMaxValue());
        pick(activity.picker_month, 5);
        assertEquals(31, activity.picker_day.getMaxValue());
    }

    /** A lower limit moves the day wheel, and the date converted is the one on screen:
     *  31 March, then February (28), then January 2025 shows 28/01/2025, lunar 2024. */
    @Test
    public void dayMovedByLowerLimitIsTheDayConverted() {
        HomeDirectionalActivity activity = Robolectric.buildActivity(HomeDirectionalActivity.class).setup().get();
        // Trace: day 31 in March; February of the default 1990 caps the wheel at 28 and moves the
        // day there; January allows 31 again, but the day stays at 28; year 2025 keeps it.
        pick(activity.picker_month, 3);
        pick(activity.picker_day, 31);
        pick(activity.picker_month, 2);
        pick(activity.picker_month, 1);
        pick(activity.picker_year, 2025);
        assertEquals(28, activity.picker_day.getValue());
        activity.btn_view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 28/01/2025 is before Tet 2025, so it gives 2024. Converting 31/01/2025, which is after
        // Tet, would have given 2025.
        assertEquals(2024, shadowOf(activity).getNextStartedActivity().getIntExtra("YEAR", 0));
    }
}
