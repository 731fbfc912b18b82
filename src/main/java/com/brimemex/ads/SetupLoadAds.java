/*
 * Decides when an interstitial may load, using static state shared app-wide. The first request is
 * allowed while SplashActivity's flag is set. After that, a request is allowed only when 150
 * seconds have passed since the last resetCountLoadAd, which clears the flag and restarts the
 * timer.
 */
package com.brimemex.ads;

import android.app.Activity;

import com.brimemex.compass.R;
import com.brimemex.compass.SplashActivity;

public class SetupLoadAds {
    public static long timeOpenApp = 0;

    public static String getIDInterstitial(Activity activity) {
        if (SplashActivity.firstCallInterstitial) {
            return activity.getResources().getString(R.string.id_admob_interstitialMediationFirst);
        } else {
            // 5 * 30 * 1000 is 150000 ms. For example, after a reset at t=1,000,000 the second id
            // is returned from t=1,150,001.
            if (System.currentTimeMillis() - timeOpenApp > (5 * 30 * 1000)) {
                return activity.getResources().getString(R.string.id_admob_interstitialMediationSecond);
            }
        }
        // An empty id means the wait has not yet elapsed.
        return "";
    }

    public static boolean checkInterstitial() {
        if (SplashActivity.firstCallInterstitial) {
            return true;
        } else {
            if (System.currentTimeMillis() - timeOpenApp > (5 * 30 * 1000)) {
                return true;
            }
        }
        return false;
    }

    public static boolean resetCountLoadAd() {
        if (SplashActivity.firstCallInterstitial) {
            SplashActivity.firstCallInterstitial = false;
        }

        timeOpenApp = System.currentTimeMillis();

        return false;
    }
}
