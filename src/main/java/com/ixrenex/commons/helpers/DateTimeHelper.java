package com.ixrenex.commons.helpers;

import android.content.Context;
import android.text.format.DateUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.Locale;

/**
 * Joda time helpers. Patterns are Joda patterns ("yyyy-MM-dd HH:mm:ss"). Parsing and the
 * "storeable" form use fixed (root locale) digits so stored text parses back on any device; the
 * "local" forms are for display in the device's zone and locale. A null date or text gives null
 * unless a method says otherwise.
 */
public final class DateTimeHelper {

    private DateTimeHelper() {
    }

    /**
     * Now, in the device's zone.
     */
    public static DateTime nowLocal() {
        return DateTime.now();
    }

    /**
     * The stand-in for "no date": the epoch, 1970-01-01T00:00:00Z, in the device's zone.
     */
    public static DateTime nullDate() {
        return new DateTime(0L);
    }

    /**
     * Reads text in the device's zone. Text that does not match pattern throws
     * IllegalArgumentException.
     */
    public static DateTime parseDate(String text, String pattern) {
        return parseDate(text, pattern, DateTimeZone.getDefault());
    }

    /**
     * Reads text as a wall time in zone. Text that does not match pattern throws
     * IllegalArgumentException.
     */
    public static DateTime parseDate(String text, String pattern, DateTimeZone zone) {
        if (text == null) {
            return null;
        }
        return parser(pattern).withZone(zone).parseDateTime(text);
    }

    /**
     * Reads text in the device's zone; when text is null or does not match pattern, reads
     * defaultText instead (which then must match).
     */
    public static DateTime parseDate(String text, String pattern, String defaultText) {
        try {
            DateTime date = parseDate(text, pattern);
            if (date != null) {
                return date;
            }
        } catch (IllegalArgumentException e) {
            // fall back to defaultText
        }
        return parseDate(defaultText, pattern);
    }

    /**
     * Reads text as a local date-time (no zone in the text) and places it in the device's zone.
     * When text is null or does not match pattern, gives fallback instead: a DateTime as it is,
     * or a String read with pattern. With a null fallback, a non-matching text throws
     * IllegalArgumentException and a null text gives null.
     */
    public static DateTime parseLocalDate(String text, String pattern, Object fallback) {
        try {
            if (text != null) {
                return parser(pattern).parseLocalDateTime(text).toDateTime();
            }
        } catch (IllegalArgumentException e) {
            if (fallback == null) {
                throw e;
            }
        }
        if (fallback instanceof DateTime) {
            return (DateTime) fallback;
        }
        return fallback == null ? null : parser(pattern).parseLocalDateTime((String) fallback).toDateTime();
    }

    /**
     * Formats date with android.text.format.DateUtils flags (FORMAT_SHOW_DATE...) in the device's
     * zone and locale.
     */
    public static String formatDate(DateTime date, int flags, Context context) {
        if (date == null) {
            return null;
        }
        return DateUtils.formatDateTime(context, date.getMillis(), flags);
    }

    /**
     * Formats date with pattern in the device's zone and locale, for display ("HH:mm" gives
     * "19:30").
     */
    public static String formatLocalTime(DateTime date, String pattern) {
        if (date == null) {
            return null;
        }
        return DateTimeFormat.forPattern(pattern).withZone(DateTimeZone.getDefault()).print(date);
    }

    /**
     * Formats date with pattern in its own zone and with root locale digits, so that parseDate
     * with the same pattern reads it back.
     */
    public static String toStoreableDateString(DateTime date, String pattern) {
        if (date == null) {
            return null;
        }
        return parser(pattern).withZone(date.getZone()).print(date);
    }

    private static DateTimeFormatter parser(String pattern) {
        return DateTimeFormat.forPattern(pattern).withLocale(Locale.ROOT);
    }
}
