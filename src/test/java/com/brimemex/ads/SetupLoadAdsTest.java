/*
 * Checks when SetupLoadAds allows an interstitial and which ad unit id it hands out. The test
 * drives the static fields directly and moves timeOpenApp back in time instead of waiting. The
 * Robolectric activity is needed only to resolve the string resources.
 */
package com.brimemex.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brimemex.compass.R;
import com.brimemex.compass.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetupLoadAdsTest {

    @After
    public void resetStatics() {
        // Both fields are static and outlive a single test, so they are reset to the first-launch
        // state that later tests expect.
        SplashActivity.firstCallInterstitial = true;
        SetupLoadAds.timeOpenApp = 0;
    }

    // First call: allowed with the first id; after a show: closed for 2.5 minutes, then the second id.
    @Test
    public void interstitialWindow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(SetupLoadAds.checkInterstitial());
        assertEquals(activity.getString(R.string.id_admob_interstitialMediationFirst), SetupLoadAds.getIDInterstitial(activity));

        // Recording a show returns false, ends the first-call state and closes the window at once,
        // so no id is given.
        assertFalse(SetupLoadAds.resetCountLoadAd());
        assertFalse(SplashActivity.firstCallInterstitial);
        assertFalse(SetupLoadAds.checkInterstitial());
        assertEquals("", SetupLoadAds.getIDInterstitial(activity));

        // A show 140 000 ms ago is still within the 150 000 ms wait, so the window stays closed.
        SetupLoadAds.timeOpenApp = System.currentTimeMillis() - 140_000;
        assertFalse(SetupLoadAds.checkInterstitial());
        assertEquals("", SetupLoadAds.getIDInterstitial(activity));

        // A show 160 000 ms ago is past the wait, so the window opens and, now that the first call
        // is over, the second id is used.
        SetupLoadAds.timeOpenApp = System.currentTimeMillis() - 160_000;
        assertTrue(SetupLoadAds.checkInterstitial());
        assertEquals(activity.getString(R.string.id_admob_interstitialMediationSecond), SetupLoadAds.getIDInterstitial(activity));

        SetupLoadAds.resetCountLoadAd();
        // Recording another show closes the window again, which shows that the wait restarts from
        // the latest show.
        assertFalse(SetupLoadAds.checkInterstitial());
    }
}
