package app.account.helpers;

import com.soltator.android.CoreApplication;

/** The kind of sign-in session this device holds. */
public class AccountHelper {

    /**
     * A session from the older sign-in, in which screens wait for the server's answer before
     * closing. Stored as the boolean preference "legacy_session" (false when unset).
     */
    public static boolean isLegacySession() {
        return CoreApplication.getPreferences().getBoolean("legacy_session", false);
    }
}
