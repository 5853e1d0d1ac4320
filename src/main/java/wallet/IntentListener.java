package wallet;

import android.content.Intent;

/**
 * Listener that receives an {@link Intent}.
 */
public interface IntentListener {
    /**
     * Called with the received intent; implementations decide what to do with it.
     */
    void handleIntent(Intent intent);
}
