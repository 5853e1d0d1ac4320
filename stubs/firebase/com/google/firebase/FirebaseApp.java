// Stand-in for Firebase's FirebaseApp (firebase-common): one default app whose options come from settings.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;
    /**
     * Only the database URL is set, taken from the firebase.database.url system property; the real
     * app reads its options from the app's resources.
     */
    private final FirebaseOptions options = new FirebaseOptions(System.getProperty("firebase.database.url"));

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }

    public FirebaseOptions getOptions() {
        return options;
    }
}
