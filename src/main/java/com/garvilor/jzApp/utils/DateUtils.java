/*
 * Every method builds a new SimpleDateFormat in the China locale and the default time zone, so no
 * formatter is shared between threads or calls.
 */
package com.garvilor.jzApp.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The timeStampDate_* methods take Unix seconds held in a String. */
public class DateUtils {

    public static String timeStampDate_year(String secs) {
        return fromSeconds(secs, "yyyy-MM-dd");
    }

    public static String timeStampDate_year_minute(String secs) {
        return fromSeconds(secs, "yyyy-MM-dd HH:mm");
    }

    public static String timeStampDate_minute(String secs) {
        return fromSeconds(secs, "MM-dd HH:mm");
    }

    public static String DateToString(long millis) {
        return format(new Date(millis), "yyyy-MM-dd");
    }

    public static String getYearMonthDate(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    public static String getHSS(long millis) {
        return format(new Date(millis), "HH:mm:ss");
    }

    /** The date's field named by the pattern as a number, e.g. "yyyy" gives the year, "MM" 1..12. */
    public static int getIntDateValue(Date date, String pattern) {
        // Parses the formatted text, so "MM" for March gives "03" and then 3. A pattern that
        // produces non-digits, such as "MMM" or "yyyy-MM", throws NumberFormatException.
        return Integer.parseInt(format(date, pattern));
    }

    private static String fromSeconds(String secs, String pattern) {
        // Input that StringUtils.isEmpty accepts gives "" without any parsing.
        if (StringUtils.isEmpty(secs)) return "";
        // Trims the text and scales seconds to milliseconds, so "90" becomes 90000 ms; text that
        // is not a number throws NumberFormatException.
        return format(new Date(Long.parseLong(secs.trim()) * 1000), pattern);
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
