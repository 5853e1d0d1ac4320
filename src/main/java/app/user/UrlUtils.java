/*
 * Answers membership questions from a stored boolean preference that defaults to false; isActive
 * is the same check under another name.
 */
package app.user;

import app.helpers.CommonHelpers;

/**
 * The user's membership, as the cart screens read it.
 */
public class UrlUtils {
    /** Premium is a purchase: only the stored "assume_premium" setting makes a user premium. */
    public static boolean isPremiumUser() {
        return CommonHelpers.getBooleanPreference("assume_premium", false);
    }

    public static boolean isActive() {
        return isPremiumUser();
    }
}
