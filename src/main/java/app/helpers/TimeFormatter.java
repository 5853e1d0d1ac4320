/*
 * Converts between the server's UTC time text and epoch milliseconds, building a new formatter on
 * every call.
 */
package app.helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import sdk.util.Pair;

/**
 * The support engine's times: the text the server reads and writes (UTC, milliseconds) and the
 * epoch milliseconds the device sorts by.
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    private static SimpleDateFormat format() {
        // Builds a new SimpleDateFormat each time because the class is not thread-safe. The Z in
        // the pattern is literal, so the zone comes only from setTimeZone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /** Now, as text and as epoch milliseconds. */
    public static Pair<String, Long> currentTime(Object platform) {
        long now = System.currentTimeMillis();
        // Both values come from one clock read, and the pattern keeps milliseconds, so
        // toEpochMillis of the text returns the same number.
        return new Pair<>(format().format(new Date(now)), now);
    }

    /** The time the text names; text that is no time gives 0. */
    public static long toEpochMillis(String time) {
        try {
            return format().parse(time).getTime();
        } catch (ParseException e) {
            // Zero is the epoch itself, so an unparseable time sorts before any real time in
            // ascending order.
            return 0;
        }
    }
}
