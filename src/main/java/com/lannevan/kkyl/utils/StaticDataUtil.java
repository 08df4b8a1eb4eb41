package com.lannevan.kkyl.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting for pickers and server values.
 */
public class StaticDataUtil {

    private static String format(Date date, String pattern) {
        // A new SimpleDateFormat is made per call, as one instance is not thread-safe. The
        // device's default time zone applies.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** "yyyy" */
    public static String getYear(Date date) {
        return format(date, "yyyy");
    }

    /** "yyyy-MM" */
    public static String getMonth(Date date) {
        return format(date, "yyyy-MM");
    }

    /** "yyyy-MM-dd" */
    public static String getDate(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    /** "yyyy-MM-dd HH:mm" */
    public static String getTimeFormat(Date date) {
        return format(date, "yyyy-MM-dd HH:mm");
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public static String getDateTimeFormat(Date date) {
        return format(date, "yyyy-MM-dd HH:mm:ss");
    }

    /** "HH:mm:ss" */
    public static String getTime(Date date) {
        return format(date, "HH:mm:ss");
    }

    /** "HH:mm" */
    public static String getHour(Date date) {
        return format(date, "HH:mm");
    }

    /** "HH:mm:ss" */
    public static String getHourStr(Date date) {
        // Same output as getTime.
        return format(date, "HH:mm:ss");
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getNowDateTime() {
        return getDateTimeFormat(new Date());
    }

    /**
     * Milliseconds of the text read with the pattern; 0 when the text does not match.
     */
    public static long getTimestampByStr(String time, String pattern) {
        try {
            // Parsing is lenient: with "yyyy-MM-dd", "2020-02-30" reads as 1 March. Text after a
            // match is ignored.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
