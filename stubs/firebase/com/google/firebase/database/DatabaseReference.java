// Stand-in for Firebase Realtime Database's DatabaseReference: one read of the path per listener.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParser;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                if (database.url == null) {
                    throw new IllegalStateException("no database url set");
                }
                String url = database.url.replaceAll("/+$", "") + "/" + path + ".json";
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IllegalStateException("read failed: " + response.code());
                    }
                    final DataSnapshot snapshot = new DataSnapshot(JsonParser.parseString(response.body().string()));
                    main.post(() -> listener.onDataChange(snapshot));
                }
            } catch (final Exception e) {
                // Any failure, a network error included, reaches onCancelled here; the Firebase
                // SDK instead keeps waiting for a connection.
                main.post(() -> listener.onCancelled(new DatabaseError(e.toString())));
            }
        }).start();
    }
}
