/*
 * Gives Gson an adapter for exactly one class and leaves every other type to Gson's normal
 * adapters.
 */
package com.android.vivino.retrofit;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import app.api.JsonElementTypeAdapter;

/**
 * Writes the given request body type with its null fields, so the server clears those values.
 */
public class CustomNullsTypeAdapterFactory<T> implements TypeAdapterFactory {
    public final Class<T> customizedClass;

    public CustomNullsTypeAdapterFactory(Class<T> customizedClass) {
        this.customizedClass = customizedClass;
    }

    @Override
    public <C> TypeAdapter<C> create(Gson gson, TypeToken<C> type) {
        // The raw type is checked by identity, so subclasses of customizedClass also get null.
        if (type.getRawType() != customizedClass) {
            return null;
        }
        // Passing this skips the factory itself, so the delegate is the adapter Gson would
        // otherwise use and no loop arises.
        return new JsonElementTypeAdapter(this, gson.getDelegateAdapter(this, type), gson.getAdapter(JsonElement.class));
    }
}
