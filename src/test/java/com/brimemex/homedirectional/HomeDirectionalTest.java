/*
 * Robolectric tests of the home-direction feature: the picker screen turns a solar birth date and
 * gender into a lunar year and starts InfoHomeDirectional with YEAR and GENDER extras, and that
 * screen shows the owner's element, cung, house group and eight directions. Picks go through a
 * helper that calls the registered listener, because the day picker's range depends on both month
 * and year. The last test builds the info screen straight from extras and checks its year-name,
 * element, cung and house-group rules on chosen years, including cycle edges.
 */
package com.brimemex.homedirectional;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brimemex.compass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeDirectionalTest {

    /** A user scroll: the picker takes the value and its registered listener hears of it. */
    private static void pick(NumberPicker picker, int value) {
        // NumberPicker.setValue does not notify its listener, so the listener is called by hand
        // with the old value read before the change.
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Skips the picker screen; gender 1 shows Male and 2 Female in the tests below.
     */
    private static InfoHomeDirectional info(int year, int gender) {
        Intent intent = new Intent().putExtra("YEAR", year).putExtra("GENDER", gender);
        return Robolectric.buildActivity(InfoHomeDirectional.class, intent).setup().get();
    }

    /** A man born 9/2/1994 (the eve of Tet, lunar 1993) gets the Doai house's owner info and directions. */
    @Test
    public void solarDateAndGenderGiveDirections() {
        HomeDirectionalActivity activity = Robolectric.buildActivity(HomeDirectionalActivity.class).setup().get();
        // Gender is set without the listener, since it is only read when View is clicked.
        activity.picker_gender.setValue(1);
        // Year before month before day: 9/2/1994 falls before Tet, so the lunar year is 1993 and
        // the YEAR extra carries 1993, not 1994.
        pick(activity.picker_year, 1994);
        pick(activity.picker_month, 2);
        pick(activity.picker_day, 9);
        activity.btn_view.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoHomeDirectional.class.getName(), intent.getComponent().getClassName());
        Activity info = Robolectric.buildActivity(InfoHomeDirectional.class, intent).setup().get();
        assertEquals(String.join("\n", "- Gender: Male", "- Lunar year of birth: 1993 - Quy Dau",
                "- Element (ban menh): Kiem Phong Kim", "- Cung menh: Doai", "- House group: Tay tu trach"),
                text(info, R.id.txtInfo1).trim());
        assertEquals(String.join("\n", "- Sinh khi (prosperity): NW", "- Thien y (health): SW",
                "- Dien nien (relationships): NE", "- Phuc vi (stability): W"), text(info, R.id.txtInfo2).trim());
        assertEquals(String.join("\n", "- Tuyet menh (total loss):E", "- Ngu quy (five ghosts): S",
                "- Luc sat (six killings): SE", "- Hoa hai (mishaps): N"), text(info, R.id.txtInfo3).trim());
    }

    /** The day picker follows the month's length: February in leap and common years, 30- and 31-day months. */
    @Test
    public void dayPickerFollowsMonthLength() {
        HomeDirectionalActivity activity = Robolectric.buildActivity(HomeDirectionalActivity.class).setup().get();
        NumberPicker days = activity.picker_day;
        pick(days, 15);
        // The year is set before February, so the first maximum already reflects 2000.
        pick(activity.picker_year, 2000);
        pick(activity.picker_month, 2);
        // 2000 is divisible by 400, so leap; 1900 is a century not divisible by 400, so common;
        // 2023 is common; 2024 is divisible by 4, so leap.
        assertEquals(29, days.getMaxValue());
        pick(activity.picker_year, 1900);
        assertEquals(28, days.getMaxValue());
        pick(activity.picker_year, 2023);
        assertEquals(28, days.getMaxValue());
        pick(activity.picker_year, 2024);
        assertEquals(29, days.getMaxValue());
        pick(activity.picker_month, 11);
        assertEquals(30, days.getMaxValue());
        pick(activity.picker_year, 2023);
        assertEquals(30, days.getMaxValue());
        pick(activity.picker_month, 12);
        assertEquals(31, days.getMaxValue());
        // The 15 picked at the start survives every change of the maximum.
        assertEquals(15, days.getValue());

        // 31 August, then the month down to January through February: the picker shows 28, so
        // 28/1/2014 (lunar 28/12/2013) is converted, not 31/1/2014 (lunar 2014).
        pick(activity.picker_year, 2014);
        pick(days, 31);
        pick(activity.picker_month, 2);
        pick(activity.picker_month, 1);
        // February's 28-day maximum clamps the 31, and moving on to January keeps 28 instead of
        // restoring 31.
        assertEquals(28, days.getValue());
        activity.btn_view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The YEAR extra is the lunar year, so 28/1/2014, before Tet, gives 2013.
        assertEquals(2013, shadowOf(activity).getNextStartedActivity().getIntExtra("YEAR", 0));
    }

    /** A woman of 1995 (At Hoi) is Kham, an east house; the year, element and cung rules across cycles. */
    @Test
    public void ownerRules() {
        // Built straight from extras: a woman of 1995 gets cung Kham and the east group.
        InfoHomeDirectional info = info(1995, 2);
        assertEquals(String.join("\n", "- Gender: Female", "- Lunar year of birth: 1995 - At Hoi",
                "- Element (ban menh): Son Dau Hoa", "- Cung menh: Kham", "- House group: Dong tu trach"),
                text(info, R.id.txtInfo1).trim());
        assertEquals(String.join("\n", "- Sinh khi (prosperity): SE", "- Thien y (health): E",
                "- Dien nien (relationships): S", "- Phuc vi (stability): N"), text(info, R.id.txtInfo2).trim());

        // processAge: 1984 Giap Tý opens the 30 elements, 1980/1981 and 1982/1983 close them, cycle edges.
        int[][] ages = {{1984, 1}, {1985, 1}, {1980, 29}, {1981, 29}, {1982, 30}, {1983, 30},
                {2039, 28}, {2040, 29}, {1899, 18}, {1919, 28}, {1920, 29}, {2100, 29}, {2160, 29}, {2200, 19}};
        for (int[] a : ages) {
            assertEquals("processAge " + a[0], a[1], info.processAge(a[0]));
        }
        // Stems repeat every 10 years and branches every 12: 1900 and 2000 share Canh (100 mod 10
        // = 0) but their branches differ (100 mod 12 = 4), and 1984 and 2024 share Giap.
        assertEquals("Canh Tý", info.getNameYearLuna(1900));
        assertEquals("Ky Hoi", info.getNameYearLuna(1899));
        assertEquals("Canh Than", info.getNameYearLuna(2100));
        assertEquals("Giap Tý", info.getNameYearLuna(1984));
        assertEquals("Canh Thin", info.getNameYearLuna(2000));
        assertEquals("Giap Thin", info.getNameYearLuna(2024));
        assertEquals("Quy Mao", info.getNameYearLuna(2023));
        assertEquals("Ky Tỵ", info.getNameYearLuna(1989));

        // tinhmenh: digit sum to one digit; man and woman of one year get different cung.
        assertEquals(1, info.tinhmenh(1999));
        assertEquals("Kham", info.tenbanmenhnam(1999));
        // The same year gives a different cung by gender: a 1999 man is Kham, a woman Can.
        assertEquals("Can", info.tenbanmenhnu(1999));
        assertEquals("Ly", info.tenbanmenhnam(2000));
        assertEquals("Kien", info.tenbanmenhnu(2000));
        assertEquals("Kien", info.tenbanmenhnam(1994));
        assertEquals("Khon", info.tenbanmenhnam(1998));
        assertEquals("Ton", info.tenbanmenhnu(1989));

        // Ly, Ton and Chan are in the east group; Kien, Khon and Can are in the west group.
        assertEquals("Dong tu trach", info.getQueTrach("Ly"));
        assertEquals("Dong tu trach", info.getQueTrach("Ton"));
        assertEquals("Dong tu trach", info.getQueTrach("Chan"));
        assertEquals("Tay tu trach", info.getQueTrach("Kien"));
        assertEquals("Tay tu trach", info.getQueTrach("Khon"));
        assertEquals("Tay tu trach", info.getQueTrach("Can"));
    }
}
