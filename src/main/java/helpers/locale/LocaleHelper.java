/*
 * Keeps a language code in default shared preferences and applies it in two ways. wrapContext
 * returns a new context using that language, and setLocale changes the given context's resources
 * in place. init should run first so the choice is stored; until then, getLanguage falls back to
 * the device language.
 */
package helpers.locale;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Applies the language stored under "Locale.Helper.Selected.Language" (default preferences) to
 * contexts and resources.
 */
public class LocaleHelper {

    public static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    /**
     * One shared instance, created eagerly; the class holds no state of its own.
     */
    public static LocaleHelper localeManager = new LocaleHelper();

    /**
     * Stores the device language as the selection when none was made yet.
     */
    public static void init(Application application) {
        // Written only when absent, so a stored choice survives later changes of the device
        // language.
        if (PreferenceManager.getDefaultSharedPreferences(application).getString(SELECTED_LANGUAGE, null) == null) {
            PreferenceManager.getDefaultSharedPreferences(application).edit().putString(SELECTED_LANGUAGE, Locale.getDefault().getLanguage()).apply();
        }
    }

    public String getLanguage(Context context) {
        // Yields a bare language code such as "en", so new Locale(code) has no country part.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(SELECTED_LANGUAGE, Locale.getDefault().getLanguage());
    }

    public Context wrapContext(Context base) {
        // A copy, so the base context's own configuration is left unchanged.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(new Locale(getLanguage(base)));
        return base.createConfigurationContext(configuration);
    }

    /**
     * Suppressed because Resources.updateConfiguration is deprecated.
     */
    @SuppressWarnings("deprecation")
    public void setLocale(Context context) {
        Locale locale = new Locale(getLanguage(context));
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // Changes the resources in place, so later lookups through this context use the new
        // language.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
