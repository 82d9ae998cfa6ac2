package com.brimemex.utils;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Solar to lunar {day, month, year, leap} at UTC+7 around Tet and leap months. */
@RunWith(RobolectricTestRunner.class)
public class ChangeDateLunaTest {
    private final ChangeDateLuna luna = new ChangeDateLuna();

    private void check(int dd, int mm, int yy, double zone, int... lunar) {
        assertArrayEquals(dd + "/" + mm + "/" + yy, lunar, luna.convertSolar2Lunar(dd, mm, yy, zone));
    }

    @Test
    public void newYearBoundaryTimeZoneAndLeapMonths() {
        check(22, 1, 2023, 7, 1, 1, 2023, 0);
        check(21, 1, 2023, 7, 30, 12, 2022, 0);
        check(25, 8, 1990, 7, 6, 7, 1990, 0);
        check(1, 1, 1900, 7, 1, 12, 1899, 0);
        // The 2007 new moon fell at 23:14 in Hanoi, 00:14 in Beijing: Tet a day apart.
        check(17, 2, 2007, 7, 1, 1, 2007, 0);
        check(17, 2, 2007, 8, 30, 12, 2006, 0);
        // 2023's leap 2nd month and 2020's leap 4th, with the months before and after.
        check(21, 3, 2023, 7, 30, 2, 2023, 0);
        check(22, 3, 2023, 7, 1, 2, 2023, 1);
        check(20, 4, 2023, 7, 1, 3, 2023, 0);
        check(23, 5, 2020, 7, 1, 4, 2020, 1);
        check(21, 6, 2020, 7, 1, 5, 2020, 0);
    }
}
