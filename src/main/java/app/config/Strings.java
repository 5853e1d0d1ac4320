/*
 * Holds static text helpers: UTC ISO-8601 date formatting, English ordinal numbers, a letter
 * check, and comma joining that drops null entries.
 */
package app.config;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Strings {

    public static String getISO8601Date(Date date) {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        sdf.setTimeZone(tz);
        return sdf.format(date);
    }

    public static String getOrdinalSuffix(int i) {
        int j = i % 100;
        int k = i % 10;

        // Handles the teens first. For example, 11, 12, 13 and 112 have j/10 == 1 and all get
        // "th", while 21 gives "21st" and 102 gives "102nd".
        if (j / 10 == 1) {
            return i + "th";
        }

        if (k == 1) {
            return i + "st";
        }

        if (k == 2) {
            return i + "nd";
        }

        if (k == 3) {
            return i + "rd";
        }

        return i + "th";
    }

    public static boolean isContainsLetter(CharSequence text) {
        char[] chars = text.toString().toCharArray();

        for (char c : chars) {
            if (Character.isLetter(c)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Falls back to a mutable copy when nulls cannot be removed from the given list in place.
     */
    public static String joinWithoutNulls(List<String> list) {
        // Strips nulls from the caller's own list when it allows removal. For example, ["a", null,
        // "b"] becomes "a,b".
        try {
            removeNulls(list);
        } catch (Exception e) {
            LinkedList<String> tempList = new LinkedList<>(list);
            removeNulls(tempList);
            list = tempList;
        }
        return TextUtils.join(",", list);
    }

    public static void removeNulls(List<String> list) {
        // Removes every null element, not just the first one.
        list.removeAll(Collections.singleton(null));
    }
}
