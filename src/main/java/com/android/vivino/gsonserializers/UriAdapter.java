/*
 * Gson adapter for android.net.Uri that stores a URI as its plain string form. Reading passes the
 * string through UriHelper.normalize before Uri.parse. Writing uses toString without normalizing,
 * so the stored text is exactly what the Uri holds.
 */
package com.android.vivino.gsonserializers;

import android.net.Uri;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import app.shared.util.UriHelper;

import java.lang.reflect.Type;

public class UriAdapter implements JsonSerializer<Uri>, JsonDeserializer<Uri> {

    @Override
    public Uri deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parseUri(json);
    }

    @Override
    public JsonElement serialize(Uri src, Type typeOfSrc, JsonSerializationContext context) {
        return toJson(src);
    }

    public Uri parseUri(JsonElement json) throws JsonParseException {
        return Uri.parse(UriHelper.normalize(json.getAsString()));
    }

    public JsonElement toJson(Uri src) {
        return new JsonPrimitive(src.toString());
    }
}
