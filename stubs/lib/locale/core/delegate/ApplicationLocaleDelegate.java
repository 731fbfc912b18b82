// Stand-in for the localization library's application delegate (not served here): keeps the app's locale and applies it to contexts.
package lib.locale.core.delegate;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class ApplicationLocaleDelegate {
    private static Locale locale;

    public void setDefaultLocale(Context context, Locale defaultLocale) {
        locale = defaultLocale;
    }

    public Context attachBaseContext(Context base) {
        return applyLocale(base);
    }

    public Context getApplicationContext(Context applicationContext) {
        return applyLocale(applicationContext);
    }

    // A configuration change resets the resources to the system locale; put the stored one back.
    public void onConfigurationChanged(Context context) {
        Resources resources = context.getResources();
        if (locale == null || locale.equals(resources.getConfiguration().getLocales().get(0))) {
            return;
        }
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    // Returns the context itself when it already carries the stored locale (or none is stored),
    // otherwise a context whose configuration carries it.
    public static Context applyLocale(Context context) {
        Configuration current = context.getResources().getConfiguration();
        if (locale == null || locale.equals(current.getLocales().get(0))) {
            return context;
        }
        Configuration config = new Configuration(current);
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
