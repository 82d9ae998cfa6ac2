package com.brimemex.utils;

/**
 * Solar (Gregorian) to Vietnamese lunar date, computed from astronomy: Julian day numbers, the
 * times of new moons and the sun's longitude, in a given time zone. The lunar month 11 is the one
 * holding the winter solstice; a year with 13 months repeats the first month without a major
 * solar term as its leap month.
 */
public class ChangeDateLuna {

    /**
     * Julian day number of a Gregorian date (dates before 15/10/1582 are read as Julian).
     */
    private int jdFromDate(int dd, int mm, int yy) {
        int a = (14 - mm) / 12;
        int y = yy + 4800 - a;
        int m = mm + 12 * a - 3;
        int jd = dd + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
        if (jd < 2299161) {
            jd = dd + (153 * m + 2) / 5 + 365 * y + y / 4 - 32083;
        }
        return jd;
    }

    /**
     * Time of the k-th new moon after 1/1/1900 13:52 UT, as a Julian day number with fraction.
     */
    private double newMoon(int k) {
        double t = k / 1236.85; // Julian centuries from 1900 January 0.5
        double t2 = t * t;
        double t3 = t2 * t;
        double dr = Math.PI / 180;
        double jd1 = 2415020.75933 + 29.53058868 * k + 0.0001178 * t2 - 0.000000155 * t3;
        jd1 = jd1 + 0.00033 * Math.sin((166.56 + 132.87 * t - 0.009173 * t2) * dr);
        double sunAnomaly = 359.2242 + 29.10535608 * k - 0.0000333 * t2 - 0.00000347 * t3;
        double moonAnomaly = 306.0253 + 385.81691806 * k + 0.0107306 * t2 + 0.00001236 * t3;
        double moonLatitude = 21.2964 + 390.67050646 * k - 0.0016528 * t2 - 0.00000239 * t3;
        double correction = (0.1734 - 0.000393 * t) * Math.sin(sunAnomaly * dr) + 0.0021 * Math.sin(2 * dr * sunAnomaly);
        correction = correction - 0.4068 * Math.sin(moonAnomaly * dr) + 0.0161 * Math.sin(dr * 2 * moonAnomaly);
        correction = correction - 0.0004 * Math.sin(dr * 3 * moonAnomaly);
        correction = correction + 0.0104 * Math.sin(dr * 2 * moonLatitude) - 0.0051 * Math.sin(dr * (sunAnomaly + moonAnomaly));
        correction = correction - 0.0074 * Math.sin(dr * (sunAnomaly - moonAnomaly)) + 0.0004 * Math.sin(dr * (2 * moonLatitude + sunAnomaly));
        correction = correction - 0.0004 * Math.sin(dr * (2 * moonLatitude - sunAnomaly)) - 0.0006 * Math.sin(dr * (2 * moonLatitude + moonAnomaly));
        correction = correction + 0.0010 * Math.sin(dr * (2 * moonLatitude - moonAnomaly)) + 0.0005 * Math.sin(dr * (2 * moonAnomaly + sunAnomaly));
        double deltaT;
        if (t < -11) {
            deltaT = 0.001 + 0.000839 * t + 0.0002261 * t2 - 0.00000845 * t3 - 0.000000081 * t * t3;
        } else {
            deltaT = -0.000278 + 0.000265 * t + 0.000262 * t2;
        }
        return jd1 + correction - deltaT;
    }

    /**
     * Sun's apparent longitude in radians, 0..2π, at a Julian day with fraction (UT).
     */
    private double sunLongitude(double jdn) {
        double t = (jdn - 2451545.0) / 36525; // Julian centuries from 2000-01-01 12:00
        double t2 = t * t;
        double dr = Math.PI / 180;
        double meanAnomaly = 357.52910 + 35999.05030 * t - 0.0001559 * t2 - 0.00000048 * t * t2;
        double meanLongitude = 280.46645 + 36000.76983 * t + 0.0003032 * t2;
        double center = (1.914600 - 0.004817 * t - 0.000014 * t2) * Math.sin(dr * meanAnomaly);
        center = center + (0.019993 - 0.000101 * t) * Math.sin(dr * 2 * meanAnomaly) + 0.000290 * Math.sin(dr * 3 * meanAnomaly);
        double longitude = (meanLongitude + center) * dr;
        longitude = longitude - Math.PI * 2 * Math.floor(longitude / (Math.PI * 2));
        return longitude;
    }

    /**
     * Local day number on which the k-th new moon falls.
     */
    private int getNewMoonDay(int k, double timeZone) {
        return (int) Math.floor(newMoon(k) + 0.5 + timeZone / 24);
    }

    /**
     * Sector 0..11 (30° each) of the sun's longitude at the start of a local day.
     */
    private int getSunLongitudeSector(int dayNumber, double timeZone) {
        return (int) Math.floor(sunLongitude(dayNumber - 0.5 - timeZone / 24) / Math.PI * 6);
    }

    /**
     * Day number of the start of the lunar month 11 (the one holding the winter solstice) of a
     * year.
     */
    private int getLunarMonth11(int yy, double timeZone) {
        double off = jdFromDate(31, 12, yy) - 2415021.076998695;
        int k = (int) Math.floor(off / 29.530588853);
        int nm = getNewMoonDay(k, timeZone);
        int sunLong = getSunLongitudeSector(nm, timeZone);
        if (sunLong >= 9) {
            nm = getNewMoonDay(k - 1, timeZone);
        }
        return nm;
    }

    /**
     * Index, counted from month 11, of the leap month of a 13-month lunar year: the first month
     * in which the sun stays in one sector.
     */
    private int getLeapMonthOffset(int a11, double timeZone) {
        int k = (int) Math.floor((a11 - 2415021.076998695) / 29.530588853 + 0.5);
        int last;
        int i = 1;
        int arc = getSunLongitudeSector(getNewMoonDay(k + i, timeZone), timeZone);
        do {
            last = arc;
            i++;
            arc = getSunLongitudeSector(getNewMoonDay(k + i, timeZone), timeZone);
        } while (arc != last && i < 14);
        return i - 1;
    }

    /**
     * Returns {lunar day, lunar month, lunar year, 1 when the month is a leap month else 0}.
     */
    public int[] convertSolar2Lunar(int dd, int mm, int yy, double timeZone) {
        int dayNumber = jdFromDate(dd, mm, yy);
        int k = (int) Math.floor((dayNumber - 2415021.076998695) / 29.530588853);
        int monthStart = getNewMoonDay(k + 1, timeZone);
        if (monthStart > dayNumber) {
            monthStart = getNewMoonDay(k, timeZone);
        }
        int a11 = getLunarMonth11(yy, timeZone);
        int b11 = a11;
        int lunarYear;
        if (a11 >= monthStart) {
            lunarYear = yy;
            a11 = getLunarMonth11(yy - 1, timeZone);
        } else {
            lunarYear = yy + 1;
            b11 = getLunarMonth11(yy + 1, timeZone);
        }
        int lunarDay = dayNumber - monthStart + 1;
        int diff = (int) Math.floor((monthStart - a11) / 29.0);
        int lunarLeap = 0;
        int lunarMonth = diff + 11;
        if (b11 - a11 > 365) {
            int leapMonthDiff = getLeapMonthOffset(a11, timeZone);
            if (diff >= leapMonthDiff) {
                lunarMonth = diff + 10;
                if (diff == leapMonthDiff) {
                    lunarLeap = 1;
                }
            }
        }
        if (lunarMonth > 12) {
            lunarMonth = lunarMonth - 12;
        }
        if (lunarMonth >= 11 && diff < 4) {
            lunarYear -= 1;
        }
        return new int[]{lunarDay, lunarMonth, lunarYear, lunarLeap};
    }
}
