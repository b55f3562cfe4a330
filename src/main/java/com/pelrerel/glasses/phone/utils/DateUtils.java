/*
 * Formats timestamps for display in the phone's default time zone and locale, and formats
 * durations from string resources. getAiDate compares a message's year and day with the present to
 * choose a pattern. getAiDate and formatStampToStr both go through formatToStr, which gets a new
 * SimpleDateFormat from getDateFormat on every call. formatDuration picks the largest unit that
 * divides the seconds exactly.
 */
package com.pelrerel.glasses.phone.utils;

import android.content.Context;

import com.pelrerel.glasses.phone.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtils {
    /**
     * Eager singleton; the class keeps no state, so this instance only gives callers an
     * instance-style way to reach getAiDate.
     */
    private static final DateUtils instance = new DateUtils();

    public static DateUtils getInstance() {
        return instance;
    }

    /**
     * The time of a chat message: "HH:mm" today, "MM/dd HH:mm" this year, else the full date.
     */
    public String getAiDate(long timeMillis) {
        // Both calendars use the default zone, so "today" means the phone's local calendar day.
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timeMillis);
        // The year is checked first because DAY_OF_YEAR alone matches the same day number in
        // another year: 5 March last year and 5 March this year share a day number, but here they
        // get the full pattern.
        if (now.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            return formatToStr(timeMillis, "yyyy/MM/dd HH:mm");
        }
        // Same year but another day, whether earlier or later, gets the month/day pattern.
        if (now.get(Calendar.DAY_OF_YEAR) != time.get(Calendar.DAY_OF_YEAR)) {
            return formatToStr(timeMillis, "MM/dd HH:mm");
        }
        return formatToStr(timeMillis, "HH:mm");
    }

    public static SimpleDateFormat getDateFormat(String pattern) {
        // A new formatter on each call, so no SimpleDateFormat, which is not thread-safe, is
        // shared between callers.
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /**
     * timeMillis in the default zone, written with pattern.
     */
    public static String formatToStr(long timeMillis, String pattern) {
        // format(Object) takes the boxed Long as epoch milliseconds.
        return getDateFormat(pattern).format(timeMillis);
    }

    public static String formatStampToStr(long timeMillis, String pattern) {
        return formatToStr(timeMillis, pattern);
    }

    /**
     * A duration in its largest whole unit: 3600 gives "1 hours", 600 "10 minutes", 45 "45 seconds".
     */
    public static String formatDuration(Context context, int seconds) {
        // The seconds > 0 guard matters because 0 % 3600 and -3600 % 3600 are both 0; without it,
        // 0 would read as "0 hours".
        if (seconds > 0 && seconds % 3600 == 0) {
            return context.getString(R.string.setting_record_time_hours, seconds / 3600);
        }
        // Reached only when the value is not whole hours: 5400 % 3600 is 1800, but 5400 % 60 is 0,
        // giving 90 minutes.
        if (seconds > 0 && seconds % 60 == 0) {
            return context.getString(R.string.setting_record_time_minutes, seconds / 60);
        }
        // Everything else lands here, including 0 and negative values; 90 gives the seconds string
        // with 90.
        return context.getString(R.string.setting_record_time_seconds, seconds);
    }
}
