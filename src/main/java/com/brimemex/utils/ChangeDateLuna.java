/*
 * A chain of pure calculations with no stored state. convertSolar2Lunar turns the date into a
 * Julian day, lunationAt finds the month index k that holds it, and lunarMonth11 locates the
 * months 11 on either side. leapMonthOffset is consulted only when a cycle spans 13 months.
 * newMoonDay and sunSector supply the astronomy for every step, both taken at local day boundaries
 * set by timeZone.
 */
package com.brimemex.utils;

/**
 * Converts a solar (Gregorian) date to the Vietnamese lunisolar calendar. A month starts on the
 * local day of an astronomical new moon, month 11 is the one that holds the winter solstice, and
 * when 13 months lie between two months 11 the first of them without a major solar term is the
 * leap month.
 */
public class ChangeDateLuna {

    /**
     * Returns {lunarDay, lunarMonth, lunarYear, lunarLeap}, lunarLeap 1 for a leap month. timeZone
     * is in hours east of Greenwich (7.0 for Vietnam).
     */
    public int[] convertSolar2Lunar(int dd, int mm, int yy, double timeZone) {
        int dayNumber = jdFromDate(dd, mm, yy);
        int k = lunationAt(dayNumber, timeZone);
        // Month 11 that starts on or before the date, and the next one.
        int year11 = yy;
        int k11 = lunarMonth11(yy, timeZone);
        // If month 11 of yy starts after the date, the date belongs to the cycle that began at the
        // previous year's month 11.
        if (k11 > k) {
            year11 = yy - 1;
            k11 = lunarMonth11(year11, timeZone);
        }
        int nextK11 = lunarMonth11(year11 + 1, timeZone);
        int diff = k - k11;
        // The value 99 stands for no leap month. diff never reaches it, so every month takes the
        // diff + 10 path; for example, diff 0 gives month 11 and diff 2 gives 12 % 12 + 1 = 1.
        int leapOffset = 99;
        if (nextK11 - k11 == 13) {
            leapOffset = leapMonthOffset(k11, timeZone);
        }
        // With a leap month at offset 4, diff 3 gives (3 + 10) % 12 + 1 = 2 and diff 4 gives (4 +
        // 9) % 12 + 1 = 2. The second of those is the one marked leap.
        int lunarMonth = (diff >= leapOffset ? diff + 9 : diff + 10) % 12 + 1;
        int lunarLeap = diff == leapOffset ? 1 : 0;
        // Months 11 and 12 just after k11 (diff below 4) still belong to year11. Every later month
        // belongs to the following year.
        int lunarYear = lunarMonth >= 11 && diff < 4 ? year11 : year11 + 1;
        // The day of the new moon is day 1, so a date 5 days later is day 6.
        int lunarDay = dayNumber - newMoonDay(k, timeZone) + 1;
        return new int[]{lunarDay, lunarMonth, lunarYear, lunarLeap};
    }

    /**
     * Julian day number of a Gregorian date, e.g. 1 January 2000 gives 2451545.
     */
    int jdFromDate(int dd, int mm, int yy) {
        // a is 1 for January and February, which counts them as months 10 and 11 of the previous
        // year. That places February's leap day at the end of the counted year.
        int a = (14 - mm) / 12;
        int y = yy + 4800 - a;
        int m = mm + 12 * a - 3;
        return dd + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
    }

    /**
     * Local day number of new moon k, counted from the new moon of 1 January 1900 (k = 0). The
     * series is Meeus' mean lunation with the main solar and lunar anomaly terms, in ephemeris
     * time, brought to universal time by deltaT and then to the local day.
     */
    int newMoonDay(int k, double timeZone) {
        double T = k / 1236.85;
        double T2 = T * T;
        double T3 = T2 * T;
        double dr = Math.PI / 180;
        double jd = 2415020.75933 + 29.53058868 * k + 0.0001178 * T2 - 0.000000155 * T3
                + 0.00033 * Math.sin((166.56 + 132.87 * T - 0.009173 * T2) * dr);
        // Sun's and moon's mean anomalies and the moon's argument of latitude.
        double M = (359.2242 + 29.10535608 * k - 0.0000333 * T2 - 0.00000347 * T3) * dr;
        double Mpr = (306.0253 + 385.81691806 * k + 0.0107306 * T2 + 0.00001236 * T3) * dr;
        double F = (21.2964 + 390.67050646 * k - 0.0016528 * T2 - 0.00000239 * T3) * dr;
        double correction = (0.1734 - 0.000393 * T) * Math.sin(M) + 0.0021 * Math.sin(2 * M)
                - 0.4068 * Math.sin(Mpr) + 0.0161 * Math.sin(2 * Mpr) - 0.0004 * Math.sin(3 * Mpr)
                + 0.0104 * Math.sin(2 * F) - 0.0051 * Math.sin(M + Mpr) - 0.0074 * Math.sin(M - Mpr)
                + 0.0004 * Math.sin(2 * F + M) - 0.0004 * Math.sin(2 * F - M)
                - 0.0006 * Math.sin(2 * F + Mpr) + 0.0010 * Math.sin(2 * F - Mpr)
                + 0.0005 * Math.sin(2 * Mpr + M);
        // deltaT in days, T in Julian centuries from 1900.
        double deltaT = -0.000278 + 0.000265 * T + 0.000262 * T2;
        // Adding 0.5 moves from the noon-based Julian date to a midnight-based day number, and
        // timeZone / 24 shifts it to local time before flooring.
        return (int) Math.floor(jd + correction - deltaT + 0.5 + timeZone / 24);
    }

    /**
     * Which 30-degree sector (0..11, 0 from the vernal equinox) the sun's apparent longitude is in
     * at the start of local day dayNumber. A sector boundary is a major solar term; 9 starts at
     * the winter solstice.
     */
    int sunSector(int dayNumber, double timeZone) {
        // Local midnight of dayNumber is converted to universal time (minus 0.5, minus timeZone /
        // 24), then counted in Julian centuries from Julian day 2451545.0.
        double T = (dayNumber - 0.5 - timeZone / 24 - 2451545.0) / 36525;
        double dr = Math.PI / 180;
        double M = (357.52910 + 35999.05030 * T - 0.0001559 * T * T) * dr;
        double L0 = 280.46645 + 36000.76983 * T + 0.0003032 * T * T;
        double center = (1.914600 - 0.004817 * T - 0.000014 * T * T) * Math.sin(M)
                + (0.019993 - 0.000101 * T) * Math.sin(2 * M) + 0.000290 * Math.sin(3 * M);
        double omega = (125.04 - 1934.136 * T) * dr;
        double longitude = L0 + center - 0.00569 - 0.00478 * Math.sin(omega);
        // This wraps the longitude into the range 0 to 360; for example, -10 becomes 350, which is
        // sector 11.
        longitude = longitude - 360 * Math.floor(longitude / 360);
        return (int) (longitude / 30);
    }

    /**
     * Index k of the lunar month that local day dayNumber falls in.
     */
    int lunationAt(int dayNumber, double timeZone) {
        // The estimate starts from the mean lunation length. The loops then step k until
        // newMoonDay(k) <= dayNumber < newMoonDay(k + 1) holds.
        int k = (int) Math.floor((dayNumber - 2415021.076998695) / 29.530588853);
        while (newMoonDay(k + 1, timeZone) <= dayNumber) {
            k++;
        }
        while (newMoonDay(k, timeZone) > dayNumber) {
            k--;
        }
        return k;
    }

    /**
     * Index k of month 11 of year yy: the month running over 31 December, or the one before it
     * when the solstice has already passed at its start.
     */
    int lunarMonth11(int yy, double timeZone) {
        int k = lunationAt(jdFromDate(31, 12, yy), timeZone);
        if (sunSector(newMoonDay(k, timeZone), timeZone) >= 9) {
            k--;
        }
        return k;
    }

    /**
     * Offset from month 11 (index k11) of the first month with no major term, that is whose
     * start and end lie in the same sector.
     */
    int leapMonthOffset(int k11, double timeZone) {
        int i = 1;
        // The loop compares the sector at the start of month i with the sector at the start of
        // month i + 1; equal sectors mean no major term falls inside month i. If no such month is
        // found, the result is 12.
        while (i < 12 && sunSector(newMoonDay(k11 + i, timeZone), timeZone)
                != sunSector(newMoonDay(k11 + i + 1, timeZone), timeZone)) {
            i++;
        }
        return i;
    }
}
