/*
 * Gson serializer and deserializer for dates that always writes ISO 8601 text but reads three
 * formats. Reading tries the medium date-time format of the default locale, then the same style in
 * US English, then ISO 8601. It converts the result to Date, Timestamp or java.sql.Date according
 * to the requested type. Both DateFormat fields are used only while holding the lock on
 * localeDateFormat, because DateFormat instances are not safe to share between threads.
 */
package com.android.vivino.gsonserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.internal.bind.util.ISO8601Utils;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.Locale;

/**
 * A specialized typeadapter that catches older date formats and tries them then as well.
 */
public class SoltatorDateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    /**
     * Fixed to Locale.US so that strings written in US English parse whatever the device locale
     * is.
     */
    public final DateFormat usDateFormat;
    public final DateFormat localeDateFormat;

    public SoltatorDateAdapter() {
        this.usDateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.US);
        // Takes the default locale at construction time; a later change of locale does not affect
        // this instance.
        this.localeDateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
    }

    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        return toJsonElement(src);
    }

    public JsonElement toJsonElement(Date src) {
        synchronized (localeDateFormat) {
            String dateFormatAsString = ISO8601Utils.format(src);
            return new JsonPrimitive(dateFormatAsString);
        }
    }

    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parseDateForType(json, typeOfT);
    }

    public Date parseDateForType(JsonElement json, Type typeOfT) throws JsonParseException {
        // Objects, arrays and JSON null are rejected before any parsing; numbers pass this check
        // and are parsed from their string form.
        if (!(json instanceof JsonPrimitive)) {
            throw new JsonParseException("The date should be a string value");
        }
        Date date = parseDate(json);

        // The subtypes are built from the parsed millisecond value; any other requested type is
        // rejected with an IllegalArgumentException.
        if (typeOfT == Date.class) {
            return date;
        } else if (typeOfT == Timestamp.class) {
            return new Timestamp(date.getTime());
        } else if (typeOfT == java.sql.Date.class) {
            return new java.sql.Date(date.getTime());
        } else {
            throw new IllegalArgumentException(SoltatorDateAdapter.class + " cannot deserialize to " + typeOfT);
        }
    }

    public final Date parseDate(JsonElement json) {
        synchronized (localeDateFormat) {
            try {
                // Order matters: a string that both the locale and US formats accept is read with
                // the locale format. Each failed attempt is ignored and the next one is tried;
                // when all three fail, the method returns null.
                return localeDateFormat.parse(json.getAsString());
            } catch (ParseException e) {
            }

            try {
                return usDateFormat.parse(json.getAsString());
            } catch (ParseException e) {
            }

            try {
                return ISO8601Utils.parse(json.getAsString(), new ParsePosition(0));
            } catch (ParseException e) {
            }

            return null;
        }
    }
}
