/*
 * When run, stores the given language under "sdkLanguage" in the conversation store's connection.
 */
package support.facade;

import sdk.Session;
import sdk.util.InstanceHolder;
import app.support.facade.storage.Connection;

public final class SdkLanguageSetter implements Runnable {
    public final String language;

    public SdkLanguageSetter(String language) {
        this.language = language;
    }

    @Override
    public void run() {
        Connection preferences = ((Session) InstanceHolder.core).conversationStore.connection;
        // A null language removes the key rather than storing null, clearing any earlier setting.
        if (language == null) {
            preferences.store.remove("sdkLanguage");
        } else {
            preferences.store.put("sdkLanguage", language);
        }
    }
}
