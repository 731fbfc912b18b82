// Stand-in for the localization library's base activity (not served here): applies the app's stored locale.
package com.akexorcist.localizationactivity.ui;

import android.app.Activity;
import android.content.Context;

import lib.locale.core.delegate.ApplicationLocaleDelegate;

public class LocalizationActivity extends Activity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ApplicationLocaleDelegate.applyLocale(newBase));
    }
}
