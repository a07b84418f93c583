/*
 * Converts date-time strings from one SimpleDateFormat pattern to another, and turns a parsed time
 * into Android's relative span text such as "5 minutes ago". Both methods parse with Locale.US and
 * return an empty string when the input does not match its pattern.
 */
package com.melratix.sanmedley.activity.livetracking_closed.utils;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    public static String parseDateTime(String dateTime, String fromPattern, String toPattern) {
        // Locale.US on both sides keeps month names and digits fixed whatever the device locale.
        // For example, input in "yyyy-MM-dd" can be rewritten as "dd MMM yyyy".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(fromPattern, Locale.US);
        try {
            Date date = simpleDateFormat.parse(dateTime);
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(toPattern, Locale.US);
            return simpleDateFormat1.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getRelativeTimeSpan(String dateTime, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
        try {
            Date date = simpleDateFormat.parse(dateTime);
            long milliseconds = date.getTime();
            // The span is measured against the current clock, so the same input gives different
            // text as time passes.
            return DateUtils.getRelativeTimeSpanString(milliseconds).toString();
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
}
