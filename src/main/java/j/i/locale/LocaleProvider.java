/*
 * Turns the stored "sdkLanguage" preference into a Locale or a string, rereading the preference on
 * every call. The constructor needs the storage to be a DefaultStorageContext, because it casts it
 * to read the config store.
 */
package j.i.locale;

import android.text.TextUtils;
import app.push.ConfigStore;
import app.push.DefaultStorageContext;
import app.push.StorageContext;
import j.i.w.a.KeyValueStorage;

import java.util.Locale;

public class LocaleProvider {

    public KeyValueStorage preferences;
    public ConfigStore config;
    public Locale locale;

    public LocaleProvider(KeyValueStorage preferences, StorageContext storage) {
        this.preferences = preferences;
        this.config = ((DefaultStorageContext) storage).configStore;
    }

    /**
     * An empty or missing preference yields the device default. "pt_BR" splits on the underscore
     * into Locale("pt", "BR"), with any parts after the second ignored, and "en" becomes
     * Locale("en").
     */
    public Locale getLocale() {
        String language = preferences.getString("sdkLanguage");
        Locale defaultLocale;

        if (TextUtils.isEmpty(language)) {
            defaultLocale = Locale.getDefault();
        } else {
            if (language.contains("_")) {
                String[] localeString = language.split("_");
                defaultLocale = new Locale(localeString[0], localeString[1]);
            } else {
                defaultLocale = new Locale(language);
            }
        }
        return defaultLocale;
    }

    /**
     * Parses the same way as getLocale, but returns null instead of the device default when no
     * language is stored.
     */
    public Locale getLocaleOrNull() {
        String language = preferences.getString("sdkLanguage");
        Locale defaultLocale = null;

        if (!TextUtils.isEmpty(language)) {
            if (language.contains("_")) {
                String[] localeString = language.split("_");
                defaultLocale = new Locale(localeString[0], localeString[1]);
            } else {
                defaultLocale = new Locale(language);
            }
        }
        return defaultLocale;
    }

    public String getSystemLocale() {
        return Locale.getDefault().toString();
    }

    public String getSdkLanguage() {
        String language = preferences.getString("sdkLanguage");
        // A null preference maps to an empty string.
        return TextUtils.isEmpty(language) ? "" : language;
    }
}
