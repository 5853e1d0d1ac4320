/*
 * Turns divider text (weekday, month, day, year and 24-hour time) back into epoch milliseconds
 * using one shared formatter, and builds other formatters on demand.
 */
package sdk.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The timeline's divider times, to the minute, in the device's zone and language.
 */
public final class TimeFormatter {
    /**
     * The locale is fixed when the class loads, so later locale changes are not picked up.
     */
    public static final SimpleDateFormat formatter = new SimpleDateFormat("EEEE, MMMM dd, yyyy HH:mm", Locale.getDefault());

    private TimeFormatter() {
    }

    public static SimpleDateFormat getFormatter(String pattern, Locale locale) {
        return new SimpleDateFormat(pattern, locale);
    }

    /** The time a divider's text names; 0 when it is not one. */
    public static synchronized long parse(String date) {
        // The synchronized method makes callers take turns, so the shared SimpleDateFormat is
        // never used by two threads at once.
        try {
            return formatter.parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
