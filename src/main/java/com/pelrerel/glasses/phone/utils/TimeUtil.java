/*
 * Formats times for display. It turns epoch milliseconds and durations into pattern strings,
 * converts one fixed input date pattern into another pattern, and renders schedule entries from
 * ControlData and ControlDataNote as localized day names, dates or times. The schedule helpers
 * share getDayOfWeek, which maps English weekday names to string resources. getTime reuses
 * dateFormat with the same resource pattern that getPreviewTime uses. Each call creates its own
 * formatter, so no formatter is shared between threads.
 */
package com.pelrerel.glasses.phone.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.entity.ControlData;
import com.pelrerel.glasses.phone.entity.ControlDataNote;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeUtil {
    public static String dataFomate(String time, String format) {
        // Non-numeric text makes Long.parseLong throw NumberFormatException. Unlike the long
        // overload, "0" is formatted as the epoch rather than mapped to an empty string.
        if (StringUtil.isEmpty(time)) return "";
        Long timestamp = Long.parseLong(time) ;
        return new SimpleDateFormat(format, Locale.getDefault()).format(timestamp);
    }
    public static String dataFomate(long time, String format) {
        // Zero is treated as no time and gives an empty string.
        if (time == 0) return "";
        return new SimpleDateFormat(format, Locale.getDefault()).format(time);
    }

    // 将时间转换为x:xx格式
    public static String convertMsToMinutesSeconds(long timeMs) {
        // Minutes are not wrapped at an hour. For example, 125000 ms gives 2 minutes and 5
        // seconds, shown as 2:05.
        long minutes = timeMs / (60 * 1000);
        long seconds = (timeMs % (60 * 1000)) / 1000;

        // 如果秒数小于10，需要添加前导0
        String formattedSeconds = (seconds < 10) ? "0" + seconds : String.valueOf(seconds);

        return minutes + ":" + formattedSeconds;
    }
    public static String dateFormat(String date, String format) {
        if (StringUtil.isEmpty(date)) {
            return "";
        }
        String dateStr = date;
        try {
            // Input must match this pattern in the default locale. Anything that fails to parse is
            // logged and returned as given.
            SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            Date dates = originalFormat.parse(date);
            SimpleDateFormat newFormat = new SimpleDateFormat(format, Locale.getDefault());
            return newFormat.format(dates);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;

    }


    /**
     * 单位毫秒ms
     */
    public static String formatTime(long  milliseconds) {
        // Minutes keep growing past 59 while seconds wrap at 60: 3725000 ms gives 62:05, and 61000
        // ms gives 01:01.
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(milliseconds), TimeUnit.MILLISECONDS.toSeconds(milliseconds) % 60);
    }


    public static String getBackportTime() {
        // Uses the system default zone, so the XXX part renders that zone's offset, or Z for UTC,
        // after the milliseconds.
        ZonedDateTime now = ZonedDateTime.now();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
        return now.format(formatter);
    }

    private static String getDayOfWeek(String day) {
        if (StringUtil.isEmpty(day)) {
            return "";
        }
        // Matching ignores case and uses the root locale. Any other text, including abbreviations,
        // gives an empty string.
        switch (day.toLowerCase(Locale.ROOT)) {
            case "monday":
                return App.appContext.getString(R.string.monday);
            case "tuesday":
                return App.appContext.getString(R.string.tuesday);
            case "wednesday":
                return App.appContext.getString(R.string.wednesday);
            case "thursday":
                return App.appContext.getString(R.string.thursday);
            case "friday":
                return App.appContext.getString(R.string.friday);
            case "saturday":
                return App.appContext.getString(R.string.saturday);
            case "sunday":
                return App.appContext.getString(R.string.sunday);
            default:
                return  "" ;
        }
    }


    public static String getInfo(ControlData controlData) {
        if (controlData.getSchedule() != null && !controlData.getSchedule().isEmpty()) {
            StringBuilder result = new StringBuilder();
            for(int i = 0; i < controlData.getSchedule().size(); i++) {
                result.append(getDayOfWeek(controlData.getSchedule().get(i).getDay()));
                // A separator follows each name except the last, but only once something has been
                // appended. For monday then tuesday, the result is the two localized names joined
                // by 、, followed directly by the repeat or not-repeat text. An unknown first day
                // adds nothing and no leading separator.
                if (i != controlData.getSchedule().size() - 1 && !StringUtil.isEmpty(result.toString())) {
                    result.append("、");
                }
            }
            if (controlData.isRecurring()) {
                result.append(App.appContext.getString(R.string.chongfu));
            } else {
                result.append(App.appContext.getString(R.string.not_chongfu));
            }
            return result.toString();
        }
        return "";
    }

    public static String getNoteDay(ControlDataNote Note) {
        // A missing or empty schedule counts as non-recurring.
        if (Note.getNameValuePairs() == null || Note.getNameValuePairs().getSchedule() == null
                || Note.getNameValuePairs().getSchedule().getValues() == null || Note.getNameValuePairs().getSchedule().getValues().isEmpty()) {
            return App.appContext.getString(R.string.not_chongfu);
        }
        if (Note.getNameValuePairs().getSchedule().getValues().size() == 1) {
            if (Note.getNameValuePairs().getSchedule().getValues().get(0).getNameValuePairsT() == null
                    || StringUtil.isEmpty(Note.getNameValuePairs().getSchedule().getValues().get(0).getNameValuePairsT().getDay())) {
                // With a single entry that has no day, only the recurring flag decides the text.
                if (Note.getNameValuePairs().getRecurring()) {
                    return App.appContext.getString(R.string.chongfu);
                } else {
                    return App.appContext.getString(R.string.not_chongfu);
                }

            } else {
                // A single named day is returned as stored, not translated through getDayOfWeek as
                // in the multi-entry loop.
                return Note.getNameValuePairs().getSchedule().getValues().get(0).getNameValuePairsT().getDay();
            }
        }
        String result = "";
       for (int i = 0; i < Note.getNameValuePairs().getSchedule().getValues().size(); i++) {
           ControlDataNote.Values valuesData = Note.getNameValuePairs().getSchedule().getValues().get(i);
           if (valuesData.getNameValuePairsT() != null) {
               // Each translated day is followed by a space, so the result ends with one. Entries
               // without data are skipped, and an unknown day name still adds a lone space.
               result +=  getDayOfWeek(valuesData.getNameValuePairsT().getDay()) + " ";
            }
        }
        return result;
    }


    public static String getNoteTime(ControlDataNote Note) {
        if (Note.getNameValuePairs() == null || Note.getNameValuePairs().getSchedule() == null
                || Note.getNameValuePairs().getSchedule().getValues() == null) {
            return "";
        }
        // This check also guards the later get(0) calls: a first entry without data yields an
        // empty string whatever the other entries hold.
        if (Note.getNameValuePairs().getSchedule().getValues().size() == 0
                || Note.getNameValuePairs().getSchedule().getValues().get(0).getNameValuePairsT() == null) {
            return "";
        } else if (Note.getNameValuePairs().getSchedule().getValues().size() == 1) {
            // For a single entry, the first non-null of day, date and time wins, so an empty but
            // non-null day still wins over a date.
            if (Note.getNameValuePairs().getSchedule().getValues().get(0).getNameValuePairsT().getDay() != null) {
                return Note.getNameValuePairs().getSchedule().getValues().get(0).getNameValuePairsT().getDay();
            } else if (Note.getNameValuePairs().getSchedule().getValues().get(0).getNameValuePairsT().getDate() != null) {
                return Note.getNameValuePairs().getSchedule().getValues().get(0).getNameValuePairsT().getDate();
            } else if (Note.getNameValuePairs().getSchedule().getValues().get(0).getNameValuePairsT().getTime() != null) {
                return Note.getNameValuePairs().getSchedule().getValues().get(0).getNameValuePairsT().getTime();
            }
            return "";
        } else if (Note.getNameValuePairs().getSchedule().getValues().size() > 1) {
            // With several entries, only the first entry's time is used, and it may be null.
            return Note.getNameValuePairs().getSchedule().getValues().get(0).getNameValuePairsT().getTime();
        }


        return "";

    }

    public static String getPreviewTime(Context context ,long timeMillis) {
        String timeFormat = ContextCompat.getString(context,R.string.image_preview_format);
        LocalDateTime dateTime = Instant.ofEpochMilli(timeMillis).atZone(ZoneId.systemDefault()).toLocalDateTime();
        // The pattern comes from a string resource but is applied with the China locale. Any month
        // or weekday names in it therefore render in Chinese whatever the device language.
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern(timeFormat, Locale.CHINA);
        return dateTime.format(dateTimeFormatter);
    }


    public static String getTime(ControlData controlData) {
        if (controlData.getSchedule() != null && !controlData.getSchedule().isEmpty()) {
            String  result = "";
            for(int i = 0; i < controlData.getSchedule().size(); i++) {
                String date = controlData.getSchedule().get(i).getDate();
                String time = controlData.getSchedule().get(i).getTime();
                if (!StringUtil.isEmpty(date)) {
                    // Each dated entry is reformatted, and entries are joined with newlines, with
                    // none after the last.
                    result += dateFormat(date, App.appContext.getString(R.string.image_preview_format));
                    if (i != controlData.getSchedule().size() - 1) {
                        if (i != controlData.getSchedule().size() - 1) {
                            result +=  "\n";
                        }
                    }
                } else if (!StringUtil.isEmpty(time)) {
                    // A time-only entry replaces everything built so far. The last such entry,
                    // plus any dated entries after it, therefore decides the result.
                    result = time ;
                }
            }
            return result;
        }
        return "";
    }


    public static String getTimeyyyyMMdd(){
        Calendar calendar = Calendar.getInstance();
        // No locale is given, so the default locale and time zone apply. The output is eight
        // digits for four-digit years.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(calendar.getTime());
    }

    public static String timestampToYyyyMMdd(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(new Date(timestamp));
    }

    /**
     * Uses the same defaults as above, with hours on a 24-hour clock and minutes appended after
     * them.
     */
    public static String timestampToYyyyMMddHHmm(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
        return sdf.format(new Date(timestamp));
    }

}
