/*
 * Gson adapter that reads Status values from JSON strings and writes them back as strings. Reading
 * maps the text with Status.mapFrom and falls back to Status.Unknown when that returns null, so
 * unmatched text never yields a null Status. Writing uses the value's toString.
 */
package com.android.vivino.gsonserializers;

import com.android.soltator.jsonModels.Status;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class StatusAdapter implements JsonSerializer<Status>, JsonDeserializer<Status> {

    @Override
    public Status deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parseStatus(json);
    }

    @Override
    public JsonElement serialize(Status src, Type typeOfSrc, JsonSerializationContext context) {
        return toJson(src);
    }

    public Status parseStatus(JsonElement json) throws JsonParseException {
        Status status = Status.mapFrom(json.getAsString());
        return status != null ? status : Status.Unknown;
    }

    public JsonElement toJson(Status src) {
        return new JsonPrimitive(src.toString());
    }

}
