package com.github.dewinjm.monthyearpicker;

/**
 * Stand-in for the month-year picker library's MonthFormat: how the picker names the months
 * ("Jan" or "January", in the default locale).
 */
public enum MonthFormat {
    SHORT, LONG
}
