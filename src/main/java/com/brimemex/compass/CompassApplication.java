/*
 * Installs MultiDex and wraps the app's base and application contexts in a locale delegate, so the
 * contexts the Application hands out use the chosen language.
 */
package com.brimemex.compass;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;

import lib.locale.core.delegate.ApplicationLocaleDelegate;

import java.util.Locale;

public class CompassApplication extends Application {
    private ApplicationLocaleDelegate localizationDelegate = new ApplicationLocaleDelegate();

    @Override
    public void attachBaseContext(Context base) {
        // MultiDex is installed first; the delegate then records the device locale as the default
        // and returns the wrapped base context.
        MultiDex.install(this);
        localizationDelegate.setDefaultLocale(base, Locale.getDefault());
        super.attachBaseContext(localizationDelegate.attachBaseContext(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs after super, so the delegate re-applies the app's locale over the new system
        // configuration.
        localizationDelegate.onConfigurationChanged(this);
    }

    @Override
    public Context getApplicationContext() {
        return localizationDelegate.getApplicationContext(super.getApplicationContext());
    }
}
