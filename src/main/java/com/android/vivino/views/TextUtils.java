/*
 * Static helpers that turn raw values into display text: they highlight filter matches with bold
 * spans, semibold tags or colour spans, format prices with or without zero decimals, and format
 * dates, addresses and HTML. They also render timestamps as relative phrases. The relative-time
 * path runs through the five-argument getTime, which temporarily switches the system Resources
 * locale to the requested one and calls clearLocale before each of its returns.
 * getLogManagerReviewsDaysPassed falls back to getTime for future dates, and getTime uses
 * getRelativeDateTimeString for dates a few days old.
 */
package com.android.vivino.views;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.android.soltator.views.SpannableTextView;
import com.android.vivino.MainApplication;
import com.android.vivino.databasemanager.othermodels.Address;
import com.soltator.android.CoreApplication;
import com.soltator.android.views.R;

import app.config.Strings;

import java.text.DecimalFormat;
import java.text.Normalizer;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * General text utilities.
 */
public class TextUtils extends Strings {

    /**
     * Currency codes whose prices keep their ".00" part in avgPriceFormatterWithZeroes; for any
     * other currency, a whole amount is shown without decimals.
     */
    public static final Set<String> CURRENCY_CODES_WITH_DECIMALS = new HashSet<>();

    static {
        CURRENCY_CODES_WITH_DECIMALS.add("USD");
        CURRENCY_CODES_WITH_DECIMALS.add("AUD");
        CURRENCY_CODES_WITH_DECIMALS.add("NZD");
        CURRENCY_CODES_WITH_DECIMALS.add("GBP");
        CURRENCY_CODES_WITH_DECIMALS.add("CHF");
        CURRENCY_CODES_WITH_DECIMALS.add("EUR");
    }

    /**
     * Matching runs on a copy with diacritics removed, so the filter "rose" matches "Rosé"
     * case-insensitively at offsets 0 to 4, and those offsets are applied to the original text. In
     * markdown mode each match is wrapped in semibold tags and the result is passed to
     * SpannableTextView.findAndFixTags; otherwise bold spans are set in place. With null or empty
     * filters the text comes back unmarked.
     */
    public static SpannableStringBuilder addFilterBolding(String string, String[] filters, boolean use_markdown) {
        SpannableStringBuilder sb = new SpannableStringBuilder(string);
        String Ustring = Normalizer.normalize(string, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
        String markedString = string;
        if(filters != null && filters.length > 0) {
            StringBuilder regex = new StringBuilder();
            for(String filter : filters) {
                regex.append(Pattern.quote(filter));
                regex.append("|");
            }
            // Removes the trailing "|" left by the loop, so the pattern never ends in an empty
            // alternative that would match at every position. Filters are quoted, so special
            // characters in them match literally.
            regex.setLength(regex.length()-1);
            Pattern pattern = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(Ustring);
            int length_shift = 0;
            while (matcher.find()) {
                if (use_markdown) {
                    // Offsets from the matcher refer to the untagged text, so length_shift adds
                    // the length of all tags inserted so far to reach the same characters in
                    // markedString.
                    markedString = (markedString.substring(0, matcher.start() + length_shift))
                            + "<semibold>"
                            + (markedString.substring(matcher.start() + length_shift, matcher.end() + length_shift))
                            + "</semibold>"
                            + (markedString.substring(matcher.end() + length_shift, markedString.length()));
                    // "<semibold>" is 10 characters and "</semibold>" is 11, so each wrapped match
                    // makes the string 21 characters longer. For two matches at 0–4 and 10–14, the
                    // second is cut at 31–35.
                    length_shift += 21;
                } else {
                    final StyleSpan colorSpan = new StyleSpan(Typeface.BOLD);
                    sb.setSpan(colorSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        if(use_markdown) {
            String markdownedString = SpannableTextView.findAndFixTags(markedString);
            return new SpannableStringBuilder(markdownedString);
        } else {
            return sb;
        }
    }

    /**
     * Same diacritic-insensitive, case-insensitive matching as addFilterBolding, but each match
     * gets a foreground colour span: ruby_light when highlighted is true, ruby otherwise. Null or
     * empty filters return the text without spans.
     */
    public static SpannableStringBuilder addFilterColor(String string, String[] filters, boolean highlighted) {
        SpannableStringBuilder sb = new SpannableStringBuilder(string);

        String Ustring = Normalizer.normalize(string, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
        if(filters != null && filters.length > 0) {
            StringBuilder regex = new StringBuilder();
            for(String filter : filters) {
                regex.append(Pattern.quote(filter));
                regex.append("|");
            }
            regex.setLength(regex.length()-1);
            Pattern pattern = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE);
            Matcher m = pattern.matcher(Ustring);
            while (m.find()) {
                final ForegroundColorSpan colorSpan;
                int color = 0;
                if (highlighted) {
                    color = ContextCompat.getColor(CoreApplication.instance, R.color.ruby_light);
                } else {
                    color = ContextCompat.getColor(CoreApplication.instance, R.color.ruby);
                }
                colorSpan = new ForegroundColorSpan(color);
                sb.setSpan(colorSpan, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return sb;
    }

    /**
     * Zero or negative prices yield an empty string. Otherwise the price is formatted for the
     * locale, using the given currency if one is supplied, and the first
     * decimal-separator-plus-"00" sequence is removed, so 12.0 in a US locale becomes "$12" while
     * 12.5 stays "$12.50".
     */
    public static String avgPriceFormatter(double price, Currency currency, Locale locale) {
        String avgPrice = "";
        if (price > 0) {
            NumberFormat numberFormat = NumberFormat.getCurrencyInstance(locale);
            if (currency != null) {
                numberFormat.setCurrency(currency);
            }
            // Casts the currency formatter to DecimalFormat to read the locale's separator, so the
            // removed suffix is ",00" in locales that use a comma.
            char decimalSeparator = ((DecimalFormat) numberFormat).getDecimalFormatSymbols().getDecimalSeparator();
            avgPrice = numberFormat.format(price).replace(decimalSeparator + "00", "");
        }
        return avgPrice;
    }

    /**
     * Unlike avgPriceFormatter, a price of zero is formatted. Zero decimals are kept only when the
     * currency's code is in CURRENCY_CODES_WITH_DECIMALS. For example, 12.0 in USD stays "$12.00"
     * in a US locale, while a null currency or a code outside the set drops the ".00".
     */
    public static String avgPriceFormatterWithZeroes(double price, Currency currency, Locale locale) {
        String avgPrice = "";
        if (price >= 0) {
            NumberFormat numberFormat = NumberFormat.getCurrencyInstance(locale);
            if (currency != null) {
                numberFormat.setCurrency(currency);
            }
            char decimalSeparator = ((DecimalFormat) numberFormat).getDecimalFormatSymbols().getDecimalSeparator();
            avgPrice = currency == null || currency.getCurrencyCode() == null || !CURRENCY_CODES_WITH_DECIMALS.contains(currency.getCurrencyCode()) ? numberFormat.format(price).replace(decimalSeparator + "00", "") : numberFormat.format(price);
        }

        return avgPrice;
    }


    public static String formatDate(Date date) {

        // On API 17 and later, this pattern is only a skeleton: getBestDateTimePattern reorders it
        // and adds separators to suit MainApplication.defaultLocale. Older devices use it as
        // written.
        String pattern = "MMMM dd, yyyy";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            pattern = DateFormat.getBestDateTimePattern(MainApplication.defaultLocale, pattern);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, MainApplication.defaultLocale);
        return sdf.format(date);
    }

    /**
     * Joins address parts with newlines. The VAT number, VAT code and second street line each
     * appear on their own line only when non-empty. The state is upper-cased and followed by a
     * space before the zip, so state "ny" and zip "10001" end the text with "NY 10001". A null
     * address gives an empty string.
     */
    public static String getFormattedAddress(Address address) {

        String addressString = "";
        if (address != null) {
            addressString = address.name
                    + "\n" + (android.text.TextUtils.isEmpty(address.vat_number) ? "" : address.vat_number + "\n")
                    + (android.text.TextUtils.isEmpty(address.vat_code) ? "" : address.vat_code + "\n")
                    + address.street
                    + "\n" + (android.text.TextUtils.isEmpty(address.street2) ? "" : address.street2 + "\n")
                    + address.city
                    + "\n" + (android.text.TextUtils.isEmpty(address.state) ? "" : address.state.toUpperCase() + " ")
                    + (android.text.TextUtils.isEmpty(address.zip) ? "" : address.zip);
        }
        return addressString;
    }

    /**
     * Parses the given HTML text, using the flags overload of Html.fromHtml where available.
     */
    @SuppressWarnings("deprecation")
    public static Spanned getFormattedText(String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(text);
        }
    }

    /**
     * Returns the string from a resource in another locale, than currently set.
     */
    public static String getLocaleStringResource(Locale requestedLocale, int resourceId, Context context) {
        String result;

        // Works on a copy of the configuration, so the context's own resources keep their locale.
        // The text is read through a temporary context built for the requested locale.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(requestedLocale);
        result = context.createConfigurationContext(config).getText(resourceId).toString();

        return result;
    }

    /**
     * Returns an empty string for a null date and defers to getTime for dates in the future.
     * Otherwise it picks the largest unit reached, counting a month as 30 days and a year as 12
     * such months. For example, 400 days gives mo = 13 and y = 1, hence "x_year_ago"; 90 minutes
     * gives h = 1, hence "x_hour_ago".
     */
    public static String getLogManagerReviewsDaysPassed(Context context, Date date) {
        if (date == null)
            return "";
        Calendar now = Calendar.getInstance();
        Calendar stamp = Calendar.getInstance();
        stamp.setTime(date);
        long remoteDate = stamp.getTimeInMillis();

        long timeNow = now.getTimeInMillis();

        long diff = timeNow - remoteDate;

        if (diff < 0) {
            return getTime(date, MainApplication.defaultLocale, context);
        }
        long m = TimeUnit.MILLISECONDS.toMinutes(diff);
        long h = TimeUnit.MILLISECONDS.toHours(diff);
        long d = TimeUnit.MILLISECONDS.toDays(diff);
        long mo = d / 30;
        long y = mo / 12;

        if (m >= 60) {
            if (h >= 24) {
                if (d >= 30) {
                    if (mo >= 12) {
                        if (y > 1)
                            return context.getString(R.string.x_years_ago, y);
                        else
                            return context.getString(R.string.x_year_ago, y);
                    } else {
                        if (mo > 1)
                            return context.getString(R.string.x_months_ago, mo);
                        else
                            return context.getString(R.string.x_month_ago, mo);
                    }
                } else {
                    if (d > 1)
                        return context.getString(R.string.x_days_ago, d);
                    else
                        return context.getString(R.string.x_day_ago, d);
                }
            } else {
                if (h > 1)
                    return context.getString(R.string.x_hours_ago, h);
                else
                    return context.getString(R.string.x_hour_ago, h);
            }
        } else {
            // Under an hour: zero whole minutes reads as "just now", exactly one uses the singular
            // string, and 2 to 59 use the plural.
            if (m > 1)
                return context.getString(R.string.x_minutes_ago, m);
            else if (m == 0)
                return context.getString(R.string.just_now);
            else
                return context.getString(R.string.x_minute_ago, m);

        }
    }

    /**
     * Given a ts in the recent past, returns a user-friendly string describing the relative time between now and the ts.
     *
     * @param c                      the system context
     * @param time                   the ts in the recent past which will be formatted
     * @param minResolution          the smallest time resolution to be included in the string
     * @param transitionResolution   the time at which the relative time resolution transitions from a smaller unit (like "minutes") to a larger unit; clamped to between one day and one week
     * @param flags                  the flags passed to android.text.format.DateUtils.getRelativeTimeSpanString
     * @return a relative time string, like "10 min. ago"
     */
    public static String getRelativeDateTimeString(Context c, long time, long minResolution, long transitionResolution, int flags) {
        // Clamps the threshold to between one day and one week, so a value of 0 becomes
        // DAY_IN_MILLIS and a value of 30 days becomes WEEK_IN_MILLIS.
        transitionResolution = (transitionResolution > DateUtils.WEEK_IN_MILLIS) ? DateUtils.WEEK_IN_MILLIS : (transitionResolution < DateUtils.DAY_IN_MILLIS) ? DateUtils.DAY_IN_MILLIS : transitionResolution;

        long now = System.currentTimeMillis();
        // The absolute difference lets timestamps in the future use the same threshold as past
        // ones.
        long duration = Math.abs(now - time);
        CharSequence result;
        if (duration < transitionResolution) {
            result = DateUtils.getRelativeTimeSpanString(time, now, minResolution, flags);
        } else {
            // Beyond the threshold, this overload ignores minResolution and flags and gives a
            // date-style string.
            result = DateUtils.getRelativeTimeSpanString(c, time, false);
        }
        return result.toString();
    }

    /**
     * Returns the time (in words) depending on the time passed
     *
     * @param date   Date object
     * @param locale defaultLocale
     * @return String time
     */
    public static String getTime(final Date date, Locale locale, Context context) {
        return getTime(date, "MMMM", locale, context);
    }

    /**
     * Returns the time (in words) depending on the time passed
     *
     * @param date   Date object
     * @param locale defaultLocale
     * @return String time
     */
    public static String getTimeWithShortMonth(Date date, Locale locale, Context context) {
        return getTime(date, "MMM", locale, context);
    }

    /**
     * Returns the time (in words) depending on the time passed
     *
     * @param date   Date object
     * @param locale defaultLocale
     * @return String time
     */
    public static String getTime(final Date date, String template, Locale locale, Context context) {
        return getTime(date, new Date(), template, locale, context);
    }

    /**
     * Checks the time against a series of cutoffs that move back from now. Within the last minute
     * it returns "just now". Within an hour it returns a plural of minutes measured from
     * referenceDate. Within 25 hours it returns DateUtils relative hours, and within 73 hours it
     * returns getRelativeDateTimeString. Within 8 days and 1 hour it returns the weekday name.
     * Older dates give month and day, with the year added when it differs from the current one.
     */
    public static String getTime(final Date date, Date referenceDate, String template, Locale locale, Context context) {
        // Saves the current system locale before overriding it, so that clearLocale can put it
        // back on every return path below.
        Locale defaultLocale = Resources.getSystem().getConfiguration().locale;
        Configuration configuration = new Configuration(Resources.getSystem().getConfiguration());
        configuration.locale = locale;
        Resources.getSystem().updateConfiguration(configuration, null);
        String resultString = "";

        Calendar nowCalendar = Calendar.getInstance();
        final Calendar stamp = Calendar.getInstance();
        stamp.setTime(date);

        nowCalendar.add(Calendar.MINUTE, -1);
        if (nowCalendar.before(stamp)) {
            resultString = context.getString(R.string.just_now);
            clearLocale(defaultLocale);
            return resultString;
        }

        // Starts again from the current time, because the previous calendar was already moved back
        // one minute.
        nowCalendar = Calendar.getInstance();

        nowCalendar.add(Calendar.HOUR_OF_DAY, -1);
        if (nowCalendar.before(stamp)) {
            // The millisecond difference is divided as long integers, so any partial minute is
            // dropped. For example, 150 seconds gives 2, which selects the plural for 2 minutes.
            long m = Math.round((referenceDate.getTime() - date.getTime()) / (60 * 1000));
            resultString = context.getResources().getQuantityString(R.plurals.minutes_ago, (int) m, (int) m);
            clearLocale(defaultLocale);
            return resultString;
        }

        // The offsets add up from here on: after the earlier hour, this cutoff is now minus 25
        // hours, the next is minus 73 hours, and the last is minus 8 days and 1 hour.
        nowCalendar.add(Calendar.HOUR_OF_DAY, -24);
        if (nowCalendar.before(stamp)) {
            resultString = DateUtils.getRelativeTimeSpanString(date.getTime(), new Date().getTime(), DateUtils.HOUR_IN_MILLIS).toString();
            clearLocale(defaultLocale);
            return resultString;
        }

        nowCalendar.add(Calendar.DATE, -2);
        if (nowCalendar.before(stamp)) {
            // A date three days old (72 hours) falls here, because the cutoff is 73 hours back.
            // The week-long threshold keeps the output in day units.
            resultString = getRelativeDateTimeString(context, date.getTime(), DateUtils.DAY_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, -1);
            clearLocale(defaultLocale);
            return resultString;
        }

        nowCalendar.add(Calendar.DATE, -5);
        if (nowCalendar.before(stamp)) {
            SimpleDateFormat formatter = new SimpleDateFormat("EEEE", locale);
            resultString = formatter.format(date);
            clearLocale(defaultLocale);
            return resultString;
        }
        Calendar nowCalendarCurrent = Calendar.getInstance();
        // Years are compared on a fresh calendar, because nowCalendar has been moved back over a
        // week and could sit in the previous year.
        if (nowCalendarCurrent.get(Calendar.YEAR) == stamp.get(Calendar.YEAR)) {
            String pattern = "MMM d";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                pattern = DateFormat.getBestDateTimePattern(locale, template + " d");
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
            resultString = sdf.format(date);
            clearLocale(defaultLocale);
            return resultString;
        } else {
            // Date is from another year
            String pattern = "MMM d, yyyy";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                pattern = DateFormat.getBestDateTimePattern(locale, template + " d, yyyy");
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
            resultString = sdf.format(date);

            clearLocale(defaultLocale);
            return resultString;
        }
    }

    /**
     * Sets the local back to the default in the system preference
     * @param defaultLocale Default locale of the device
     */
    public static void clearLocale(Locale defaultLocale) {

        // Writes the given locale back into the shared system Resources configuration, undoing the
        // override that getTime applies before it formats.
        Configuration configuration = new Configuration(Resources.getSystem().getConfiguration());
        configuration.locale = defaultLocale;
        Resources.getSystem().updateConfiguration(configuration, null);
    }
}
