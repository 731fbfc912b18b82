/*
 * Robolectric tests of SplashActivity's startup: each test builds the activity, then drives or
 * waits on the main looper and checks what lands in the HOUSE_ADS_EXIT table through
 * DataBaseAdapter and which activity is started next. Exit-ad lists are fed either over a local
 * HttpServer, which answers every configured exit-ad link with a JSON list and an icon path with a
 * PNG, or straight into onReceiveDataExit after an offline start. Tests that start the server must
 * stop it in finally, because every run binds the same fixed port. The @After hook restores the
 * static premium flag that one test sets.
 */
package com.brimemex.compass;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.brimemex.database.DataBaseAdapter;
import com.brimemex.libbilling.IabResult;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Host and port must match the address serve binds, so that icon downloads reach the local
     * server.
     */
    static final String ICON = "http://127.0.0.1:8089/icon.png";
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shares the Robolectric application with the activity under test, so rows the splash writes
     * are read back here.
     */
    final DataBaseAdapter db = new DataBaseAdapter(app);

    @After
    public void reset() {
        // The flag is static and outlives the activity, so a value left by one test would leak
        // into the next.
        SplashActivity.mIsPremiumSplashActivity = false;
    }

    /**
     * Builds one exit-ad JSON object whose install texts are "Cai <pack>" and "Install <pack>" and
     * whose store link ends in the package, so assertions can tell which row and which language
     * text were stored.
     */
    static String ad(String pack, int allViEn) {
        return "{\"packId\":\"" + pack + "\",\"all_vi_en\":" + allViEn + ",\"url_icon_vi\":\"" + ICON
                + "\",\"url_icon_en\":\"" + ICON + "\",\"text_install_vi\":\"Cai " + pack
                + "\",\"text_install_en\":\"Install " + pack + "\",\"link_store\":\"market://details?id=" + pack + "\"}";
    }

    /** Serves the list on every configured exit-ad link and a PNG icon. */
    HttpServer serve(String list) throws Exception {
        // A 4×4 PNG is enough to give each stored ad a non-empty image.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
        // Only the path of each link is served, so every link must have a distinct path:
        // HttpServer rejects a second context with the same path.
        for (String link : app.getResources().getStringArray(R.array.arr_link_exit_en_custom_ads)) {
            answer(server, Uri.parse(link).getPath(), list.getBytes("UTF-8"));
        }
        answer(server, "/icon.png", png.toByteArray());
        server.start();
        return server;
    }

    /**
     * The exact body length in the headers and closing the body stream let the client read a
     * complete response.
     */
    static void answer(HttpServer server, String path, byte[] body) {
        server.createContext(path, ex -> {
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /**
     * Polls up to 200 times with 50 ms sleeps, about ten seconds, idling the main looper so the
     * splash's posted callbacks run; the highest id stands in for the row count, and the final
     * assertion fails on fewer or more rows than n.
     */
    void waitForRows(int n) throws Exception {
        for (int i = 0; i < 200 && db.getMaxIDTable("HOUSE_ADS_EXIT", "id") < n; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(n, db.getMaxIDTable("HOUSE_ADS_EXIT", "id"));
    }

    /** Launcher start: exit ads fetched and stored, billing unpaid, MainActivity after the delay. */
    @Test
    public void startStoresExitAdsAndOpensMain() throws Exception {
        // Set to true first so the later assertFalse shows that startup reset it.
        SplashActivity.mIsPremiumSplashActivity = true;
        // a.two has all_vi_en 2 and is still expected as row 2, since the shadow's SIM country is
        // not set to vn here.
        HttpServer server = serve("{\"listAds\":[" + ad("a.one", 0) + "," + ad("a.two", 2) + "]}");
        try {
            // The manifest's launcher intent exercises the same entry point a user tap would.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            waitForRows(2);
            assertFalse(SplashActivity.mIsPremiumSplashActivity);
            // Nothing is started before the delay; one more second of looper time brings the
            // handover.
            assertNull(shadowOf(splash).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(MainActivity.class.getName(),
                    shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            assertTrue(splash.isFinishing());
        } finally {
            server.stop(0);
        }
        assertEquals("market://details?id=a.one", db.getObjectAdsExit(1).getLink());
        assertEquals("Install a.one", db.getObjectAdsExit(1).getText_intall());
        assertEquals("a.two", db.getObjectAdsExit(2).getPackId());
        assertTrue(db.getObjectAdsExit(2).getData_image().length > 0);
    }

    /**
     * With no active network the splash does not fetch on its own, so tests can feed
     * onReceiveDataExit by hand.
     */
    SplashActivity offlineSplash() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** A malformed or list-less answer keeps the stored rows, and the splash goes on. */
    @Test
    public void malformedExitListKeepsPreviousRows() {
        SplashActivity splash = offlineSplash();
        db.insertAdsExit("market://details?id=old", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), "Install", "old", 0);
        // A truncated list and an object without listAds must both leave the one stored row and
        // keep the activity alive.
        splash.onReceiveDataExit("{\"listAds\":[{");
        splash.onReceiveDataExit("{}");
        assertEquals(1, db.getMaxIDTable("HOUSE_ADS_EXIT", "id"));
        assertEquals("old", db.getObjectAdsExit(1).getPackId());
        assertFalse(splash.isFinishing());
    }

    /** With no ad server every exit-ad link fails; the splash still hands over to MainActivity. */
    @Test
    public void failedExitLinksStillOpenMain() throws Exception {
        // No server is started here, so every exit-ad request fails; the loop waits up to 200×20
        // ms until each link has counted an error.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 200 && splash.countResponseErrorExit < splash.arr_link_exit_custom_ads.length; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(splash.arr_link_exit_custom_ads.length, splash.countResponseErrorExit);
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** A failed inventory query still goes on to MainActivity. */
    @Test
    public void failedInventoryQueryOpensMain() {
        SplashActivity splash = offlineSplash();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Drains any intent already started, so the assertion below sees only the one that follows
        // the inventory callback.
        shadowOf(splash).getNextStartedActivity();
        // A non-success result with a null inventory still has to lead to MainActivity.
        splash.mGotInventoryListener.onQueryInventoryFinished(new IabResult(6, "Error"), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** Skips installed packages, all_vi_en 2 on a VN SIM and 1 elsewhere; 1 uses the vi text. */
    @Test
    public void imageRequestExitSkipRules() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "p.installed";
        // Registering the package makes it count as installed, so its ad must never be stored.
        shadowOf(app.getPackageManager()).installPackage(installed);
        String list = "{\"listAds\":[" + ad("p.installed", 0) + "," + ad("p.vi", 1) + ","
                + ad("p.en", 2) + "," + ad("p.any", 0) + "]}";
        SplashActivity splash = offlineSplash();
        TelephonyManager tm = (TelephonyManager) splash.getSystemService(Context.TELEPHONY_SERVICE);
        HttpServer server = serve(list);
        try {
            // On a vn SIM, p.installed and p.en (all_vi_en 2) are skipped, p.vi keeps its vi text
            // and p.any, with 0, keeps the en text, giving rows 1 and 2.
            shadowOf(tm).setSimCountryIso("vn");
            splash.onReceiveDataExit(list);
            waitForRows(2);
            assertEquals("Cai p.vi", db.getObjectAdsExit(1).getText_intall());
            assertEquals("Install p.any", db.getObjectAdsExit(2).getText_intall());

            // On a us SIM, p.vi (all_vi_en 1) is skipped as well, so p.en and p.any fill rows 1
            // and 2.
            shadowOf(tm).setSimCountryIso("us");
            splash.onReceiveDataExit(list);
            waitForRows(2);
            assertEquals("p.en", db.getObjectAdsExit(1).getPackId());
            assertEquals("p.any", db.getObjectAdsExit(2).getPackId());
        } finally {
            server.stop(0);
        }
    }
}
