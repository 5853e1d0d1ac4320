// Stand-in for Firebase Realtime Database: reads paths over Firebase's REST shape (<url>/<path>.json)
// from the database URL of the app's options (system property firebase.database.url).
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

public class FirebaseDatabase {
    final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    /**
     * The app is ignored and each call gives a new instance, unlike Firebase, which keeps one per
     * app and URL.
     */
    public static FirebaseDatabase getInstance(FirebaseApp app, String url) {
        return new FirebaseDatabase(url);
    }

    public DatabaseReference getReference(String path) {
        if (path == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in FirebaseDatabase.getReference()");
        }
        return new DatabaseReference(this, path);
    }
}
