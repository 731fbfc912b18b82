/*
 * Robolectric tests of the help menu: each click goes through a helper that runs the main looper
 * and returns the next started activity, which is then built with that very intent so the screen
 * reads the same extras. Topic 1 opens HelpInfo0Activity, topics 3 to 6 open HelpInfo1Activity
 * with an id_data extra, topic 7 opens the demo video link, and topic 2 shows a rotate overlay in
 * place with no new activity. Expected texts are the English strings and resource arrays.
 */
package com.brimemex.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brimemex.compass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    /**
     * Returns null when the click started no activity, which the rotate test relies on.
     */
    private Intent click(Activity menu, int id) {
        menu.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(menu).getNextStartedActivity();
    }

    /**
     * The view must be a TextView, or the cast throws.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Each topic opens its screen and that screen shows the topic's title and text. */
    @Test
    public void topicsOpenTheirScreens() {
        HelpMenuActivity menu = Robolectric.buildActivity(HelpMenuActivity.class).setup().get();

        // Topic 1 goes to its own screen, whose title and first label are checked against fixed
        // English text.
        Intent intent = click(menu, R.id.txt_help1);
        assertEquals(HelpInfo0Activity.class.getName(), intent.getComponent().getClassName());
        Activity info0 = Robolectric.buildActivity(HelpInfo0Activity.class, intent).setup().get();
        assertEquals("How to use the compass", text(info0, R.id.txt_title));
        assertEquals("1. Hold the phone flat", text(info0, R.id.txtLabel1));

        int[] topics = {R.id.txt_help3, R.id.txt_help4, R.id.txt_help5, R.id.txt_help6};
        // The expected bodies line up with topics by index: txt_help3 with help_info_24 through
        // txt_help6 with help_info_thiendianhan.
        int[] infos = {R.string.help_info_24, R.string.help_info_60, R.string.help_info_72,
                R.string.help_info_thiendianhan};
        String[] titles = menu.getResources().getStringArray(R.array.arr_help_title);
        for (int i = 0; i < topics.length; i++) {
            intent = click(menu, topics[i]);
            assertEquals(HelpInfo1Activity.class.getName(), intent.getComponent().getClassName());
            // id_data is the topic number, 3 to 6, while the title sits at index id_data minus 1
            // in arr_help_title: txt_help3 gives id_data 3 and titles[2].
            assertEquals(i + 3, intent.getIntExtra("id_data", -1));
            Activity info = Robolectric.buildActivity(HelpInfo1Activity.class, intent).setup().get();
            assertEquals(titles[i + 2], text(info, R.id.txt_title));
            assertEquals(menu.getString(infos[i]), text(info, R.id.txtInfo1));
        }

        intent = click(menu, R.id.txt_help7);
        // The last topic hands off to a viewer through ACTION_VIEW instead of an app screen.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(menu.getString(R.string.link_video_demo), intent.getDataString());
    }

    /** The rotate help opens in place, without "don't show again", and Close hides it. */
    @Test
    public void rotateHelpShowsAndCloses() {
        HelpMenuActivity menu = Robolectric.buildActivity(HelpMenuActivity.class).setup().get();
        View overlay = menu.findViewById(R.id.lay_help_rotate);
        assertEquals(View.GONE, overlay.getVisibility());

        // A null result proves the overlay opens in place without starting an activity.
        assertNull(click(menu, R.id.txt_help2));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.txt_dontshowagain).getVisibility());

        click(menu, R.id.txt_close);
        assertEquals(View.GONE, overlay.getVisibility());
    }
}
