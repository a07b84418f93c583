/*
 * Static helpers that format the current time, parse text into dates or epoch milliseconds,
 * convert a date string from one pattern to another, shift a day-month-year date by a number of
 * days, and classify two dates against each other. Each call builds its own SimpleDateFormat, most
 * of them with Locale.ENGLISH so month names and AM/PM markers stay English whatever the device
 * locale, and no state is kept between calls. The FORMAT_ constants are the patterns callers pass
 * in, and GetCompareTwoDatesStatus reuses GetConvertedDate with FORMAT_16 to pull out the year and
 * month. A parse failure ends as null, an empty string or an exception, depending on the method.
 */
package com.melratix.sanmedley.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class TimeUtils {


    public static final String FORMAT_12 = "yyyy";

    public static final String FORMAT_1 = "yyyy-MM-dd HH:mm:ss";
    /**
     * In SimpleDateFormat, S counts milliseconds, so SSSSS zero-pads the millisecond value to five
     * digits (123 ms prints as 00123).
     */
    public static final String FORMAT_15 = "yyyy-MM-dd HH:mm:ss.SSSSS";
    public static final String FORMAT_23 = "yyyy-MM-dd HH:mm:ss.SSSSSS";

    private static final String TAG = TimeUtils.class.getSimpleName();
    public static final String FORMAT_2 = "dd-MM-yyyy HH:mm:ss";
    public static final String FORMAT_3 = "dd/MM/yyyy HH:mm:ss";
    public static final String FORMAT_4 = "dd/MM/yyyy HH:mm:ss.SSS";
    public static final String FORMAT_5 = "yyyy-MM-dd";
    public static final String FORMAT_6 = "dd-MM-yyyy";
    public static final String FORMAT_7 = "dd/MM/yyyy";
    public static final String FORMAT_8 = "dd";
    public static final String FORMAT_9 = "MM";
    public static final String FORMAT_10 = "MMM";
    public static final String FORMAT_11 = "MMMM";
    public static final String FORMAT_13 = "dd MMM yyyy";
    public static final String FORMAT_14 = "ddMMyyyyHHmmssSSS";
    public static final String FORMAT_16 = "yyyy-MM";

    public static final String FORMAT_17 = "yyyy-M-d";
    /**
     * Digits and colons are not pattern letters, so they are copied literally: formatting always
     * prints 00:00:00, and parsing needs that literal text.
     */
    public static final String FORMAT_18 = "yyyy-MM-dd 00:00:00";
    public static final String FORMAT_19 = "dd-MMMM-yyyy";
    public static final String FORMAT_20 = "dd MMMM yyyy";
    public static final String FORMAT_21 = "yyyy-MMM";
    /**
     * The time uses a 12-hour clock with an AM/PM marker.
     */
    public static final String FORMAT_22 = "hh:mm a";
    public static final String FORMAT_24 = "dd-MMM";
    public static final String FORMAT_25 = "dd-MMM-yyyy";
    public static final String FORMAT_26 = "dd MMM yyyy hh:mm a";
    public static final String FORMAT_27 = "yyyy-MM-dd 00:00:00.000";
    public static final String FORMAT_28 = "MMM d yyyy hh:mm a";


    /**
     * Formats the current wall-clock time in the device's default time zone with the given
     * pattern.
     */
    public static String GetCurrentTimeStamp(String format) {
        long ti = System.currentTimeMillis();
        return new SimpleDateFormat(format, Locale.ENGLISH).format(new Date(ti));
    }

    /**
     * Returns epoch milliseconds, and the text is read in the default time zone. On a parse
     * failure, date stays null and requireNonNull throws a NullPointerException after the stack
     * trace is printed.
     */
    public static long GetTimeStamp(String timeStamp, String format) {
        Date date = null;
        try {
            date = new SimpleDateFormat(format, Locale.ENGLISH).parse(timeStamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Objects.requireNonNull(date).getTime();
    }

    public static String GetCurrentDateTime(String format) {
        long ti = System.currentTimeMillis();
        return new SimpleDateFormat(format, Locale.ENGLISH).format(new Date(ti));
    }

    /**
     * toFormat is the input pattern and requiredFormat the output pattern. parse(String) may stop
     * before the end of the text and ignore the rest, so FORMAT_16 applied to a full yyyy-MM-dd
     * string reads only the year and month. Returns null if parsing fails.
     */
    public static String GetConvertedDate(String toFormat, String requiredFormat, String Date) {

        SimpleDateFormat toFormat1 = new SimpleDateFormat(toFormat, Locale.ENGLISH);
        SimpleDateFormat requiredFormat1 = new SimpleDateFormat(requiredFormat, Locale.ENGLISH);
        String formattedDate = null;
        try {

            formattedDate = requiredFormat1.format(Objects.requireNonNull(toFormat1.parse(Date)));
            Log.d(TAG, "Formatted Date : " + formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formattedDate;
    }

    /**
     * Both strings must parse with dateFormat and also begin with yyyy-MM, because the year and
     * month are read again through FORMAT_16. Returns null on a parse failure.
     */
    public static String GetCompareTwoDatesStatus(String dateFormat, String startDate,
                                                  String endDate) {

        String dateStatus = null;
        try {
            SimpleDateFormat sdfo = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
            Date dateOne = sdfo.parse(startDate);
            Date dateTwo = sdfo.parse(endDate);
            //Comparing dates
            Log.d(TAG, "The date 1 is: " + sdfo.format(dateOne));
            Log.d(TAG, "The date 2 is: " + sdfo.format(dateTwo));

            String resultPre = GetConvertedDate(FORMAT_16, FORMAT_12, startDate);
            String resultCur = GetConvertedDate(FORMAT_16, FORMAT_12, endDate);

            // When the years differ the result is BEFORE, whichever of the two dates comes first.
            if (!resultPre.equalsIgnoreCase(resultCur)) {
                dateStatus = "BEFORE";
            } else if (dateOne.compareTo(dateTwo) > 0) {
                dateStatus = "AFTER";
                System.out.println("Date 1 occurs after Date 2");
            } else if (dateOne.compareTo(dateTwo) < 0) {

                String resultPreMonth = GetConvertedDate(FORMAT_16, FORMAT_9, startDate);
                String resultCurMonth = GetConvertedDate(FORMAT_16, FORMAT_9, endDate);

                int preMonth = Integer.parseInt(resultPreMonth);
                int curMonth = Integer.parseInt(resultCurMonth);
                // Example: a start month of 3 and an end month of 5 give monthDiff -2, so
                // -monthDiff is 2 and the result is BEFORE. An end month of 4 gives 1, which is
                // not greater than 1, so the result is AFTER.
                int monthDiff = preMonth - curMonth;

                if (-monthDiff > 1) {
                    dateStatus = "BEFORE";
                    System.out.println("Date 1 occurs before Date 2");
                } else {
                    dateStatus = "AFTER";
                    System.out.println("Date 1 occurs after Date 2");
                }

            }else if (dateOne.compareTo(dateTwo) == 0) {
                dateStatus = "EQUAL";
                System.out.println("Both dates are equal");
            }
        } catch (ParseException exception) {
            exception.printStackTrace();
        }

        return dateStatus;
    }


    /**
     * Uses the default locale because no locale is passed. Calendar.add rolls across month and
     * year boundaries, so one day before 01-03 is the last day of February. A negative noOfdays
     * moves the date forward, and a parse failure returns "".
     */
    public static String GetDecrementDate(String decrementDate, int noOfdays) {
        String dateAfter = "";
        try {

            SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy");
            Date date = myFormat.parse(decrementDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(Objects.requireNonNull(date));
            calendar.add(Calendar.DATE, -noOfdays);
            Date newDate = calendar.getTime();
            dateAfter = myFormat.format(newDate);


        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateAfter;
    }

    /**
     * Same as GetDecrementDate with the sign reversed. Returns "" if the input does not parse as
     * dd-MM-yyyy.
     */
    public static String GetIncrementDate(String incrementDate, int noOfdays) {
        String dateBefore = "";

        try {

            SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy");
            Date date = myFormat.parse(incrementDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(Objects.requireNonNull(date));
            calendar.add(Calendar.DATE, noOfdays);
            Date newDate = calendar.getTime();
            dateBefore = myFormat.format(newDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateBefore;
    }

    /**
     * Wraps a parse failure in a RuntimeException, so callers get either a parsed Date or an
     * exception.
     */
    public static Date GetConvertDateFormat(String dateFormat,String currentDate){

        Date inputDate = null;
        try {
            inputDate = new SimpleDateFormat(dateFormat,
                    Locale.ENGLISH).parse(currentDate);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        return inputDate;
    }

}
