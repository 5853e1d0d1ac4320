/*
 * Gates social actions on sign-in: a user id of 0 means signed out, runIfLoggedIn runs the action
 * at once, and showLoginPrompt shows a toast asking the user to sign in.
 */
package app.auth;

import android.content.Context;

import com.soltator.android.CoreApplication;

import soltator.web.app.R;

/**
 * Sign-in checks before a social action (following). Signed in means a stored user id. The tree
 * holds no sign-in screen, so the prompt is a plain stand-in: a toast asking to sign in.
 */
public class ModelConverter {

    public static boolean isLoggedIn() {
        return CoreApplication.getCurrentUserId() != 0;
    }

    /**
     * Runs the action after the sign-in step. With no sign-in screen there is no step: the action
     * runs at once and meets a signed-out user itself (its callers check isLoggedIn inside).
     */
    public static void runIfLoggedIn(Context context, Runnable action) {
        // The context is not used; the action always runs on the calling thread before this
        // returns.
        action.run();
    }

    public static void showLoginPrompt() {
        CoreApplication.showToast(CoreApplication.instance.getString(R.string.sign_in_to_continue));
    }
}
