/*
 * Turns a span of milliseconds into localized text, as hours and minutes under one day or as days
 * and hours otherwise, using plural resources. Days, hours within the day, minutes within the hour
 * and seconds within the minute are split out first.
 */
package app.orders;

import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import app.helpers.CommonHelpers;

import java.util.concurrent.TimeUnit;

public class DurationFormatter {

    public static String formatDuration(long milliseconds) {
        // Each smaller unit keeps only its remainder, for example 90,061,000 ms gives d=1, h=1,
        // m=1, s=1.
        long d = TimeUnit.MILLISECONDS.toDays(milliseconds);
        long h = TimeUnit.MILLISECONDS.toHours(milliseconds) % TimeUnit.DAYS.toHours(1);
        long m = TimeUnit.MILLISECONDS.toMinutes(milliseconds) % TimeUnit.HOURS.toMinutes(1);
        long s = TimeUnit.MILLISECONDS.toSeconds(milliseconds) % TimeUnit.MINUTES.toSeconds(1);
        String time = CommonHelpers.newStringBuilder("Time diff : ")
                .append(String.format("%02d:%02d:%02d:%02d", d, h, m, s)).toString();

        String text;
        // Under one day, for example 5,400,000 ms gives h=1 and m=30 for the n_hrs and n_mins
        // plurals.
        if (d == 0) {
            String hrs = CoreApplication.instance.getResources().getQuantityString(R.plurals.n_hrs, (int) h, h);
            String mins = CoreApplication.instance.getResources().getQuantityString(R.plurals.n_mins, (int) m, m);
            text = hrs + " : " + mins;
        } else if (d == 1 || (d == 2 && h == 0)) {
            // One day, or two days without extra hours: shown as one day
            // plus hours.
            // Note: for two days, the hours are shown as 24 ("1 day and
            // 24 hrs").
            if (d == 2) {
                h = 24;
            }
            // The minutes choose the plural form, and the hours fill the placeholder.
            text = CoreApplication.instance.getResources().getQuantityString(R.plurals.market_1_day_y_hours_plural, (int) m, h);
        } else {
            // Reached for three or more days, or two days with extra hours; for example d=3, h=4
            // fills both placeholders.
            text = CoreApplication.instance.getResources().getQuantityString(R.plurals.market_z_days_y_hours_plural, (int) m, d, h);
        }
        return text;
    }
}
