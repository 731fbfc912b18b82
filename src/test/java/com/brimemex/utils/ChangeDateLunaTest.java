/*
 * Checks ChangeDateLuna.convertSolar2Lunar, always called with 7.0 as its last argument, against
 * expected arrays of lunar day, month, year and a flag that is 1 only in a leap month.
 */
package com.brimemex.utils;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangeDateLunaTest {

    private final ChangeDateLuna luna = new ChangeDateLuna();

    private void check(int d, int m, int y, int... lunar) {
        // The solar date as the message shows which case failed.
        assertArrayEquals(d + "/" + m + "/" + y, lunar, luna.convertSolar2Lunar(d, m, y, 7.0));
    }

    /** Month 11 over New Year, the days around Tet 1994 (month 12 of 29 days), the year after a leap month. */
    @Test
    public void convertsAroundTet() {
        check(25, 8, 1990, 6, 7, 1990, 0);
        check(1, 1, 1991, 16, 11, 1990, 0);
        check(9, 2, 1994, 29, 12, 1993, 0);
        check(10, 2, 1994, 1, 1, 1994, 0);
    }

    /** 2020 has a leap fourth month starting on 23 May. */
    @Test
    public void marksLeapMonth() {
        check(22, 5, 2020, 30, 4, 2020, 0);
        check(23, 5, 2020, 1, 4, 2020, 1);
    }
}
