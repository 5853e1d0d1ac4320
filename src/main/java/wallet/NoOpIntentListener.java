package wallet;

import android.content.Intent;

/**
 * Intent listener that does nothing.
 */
public class NoOpIntentListener implements IntentListener {
    /**
     * Ignores every intent, including null.
     */
    @Override
    public void handleIntent(Intent intent) {
        // Do nothing.
    }
}
