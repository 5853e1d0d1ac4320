// Stand-in for Firebase Realtime Database's DataSnapshot: the JSON read at a path, mapped with Gson.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private static final Gson gson = new Gson();
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null && !value.isJsonNull();
    }

    public <T> T getValue(Class<T> type) {
        try {
            return gson.fromJson(value, type);
        } catch (RuntimeException e) {
            throw new DatabaseException(e.toString());
        }
    }

    public <T> T getValue(GenericTypeIndicator<T> indicator) {
        try {
            return gson.fromJson(value, indicator.type());
        } catch (RuntimeException e) {
            throw new DatabaseException(e.toString());
        }
    }
}
