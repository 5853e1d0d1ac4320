// Stand-in for Firebase's FirebaseOptions: only the database URL.
package com.google.firebase;

public class FirebaseOptions {
    private final String databaseUrl;

    /**
     * Built only by FirebaseApp here; the SDK uses FirebaseOptions.Builder.
     */
    FirebaseOptions(String databaseUrl) {
        this.databaseUrl = databaseUrl;
    }

    public String getDatabaseUrl() {
        return databaseUrl;
    }
}
