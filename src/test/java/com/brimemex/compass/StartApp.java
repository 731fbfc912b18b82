/*
 * Runs the app's startup end to end on a 360×640 dp xhdpi screen: launches the launcher activity,
 * advances the looper three seconds so the splash hands over, then launches whatever it started.
 * It prints the class and title of that next screen and an indented tree of its visible app views
 * with their texts. Only under Robolectric's NATIVE graphics mode is the screen also drawn into a
 * PNG under target, since only that mode renders real pixels.
 */
package com.brimemex.compass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's start in its host (run by start.sh, not by the test run): launches the manifest's
 * launcher activity from its intent, lets the splash hand over, and prints the next screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Three seconds of looper time covers the splash's delay; if nothing was started,
     * getNextStartedActivity returns null and launch fails on it.
     */
    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = launch(launch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity main = launch(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen: " + main.getClass().getName() + ", title: " + main.getTitle());
        print(main.getWindow().getDecorView(), "");
        // The decor view has been laid out by setup and idle, so its width and height give the
        // bitmap size.
        View decor = main.getWindow().getDecorView();
        if (System.getProperty("robolectric.graphicsMode", "").equals("NATIVE")) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target/main-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + png.getAbsolutePath());
        }
    }

    /**
     * Needs an explicit intent: the class is loaded by the component's name and must be an
     * Activity subclass, else asSubclass throws; the intent itself is passed on so its extras
     * reach the activity.
     */
    private static Activity launch(Intent intent) throws Exception {
        System.out.println("start: " + intent.getComponent().getClassName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Prints each shown view that has an id, with its text where it has one. */
    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // App resource ids start at 0x7f000000, so framework views such as the decor's own are not
        // printed, though their children are still visited at the same indent.
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(indent + view.getResources().getResourceEntryName(view.getId())
                    + " (" + view.getClass().getSimpleName() + ")" + text);
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
