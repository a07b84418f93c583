package com.github.dewinjm.monthyearpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Stand-in for the month-year picker library's MonthYearPickerDialog: a dialog with a month wheel
 * and a year wheel, kept between the earliest and latest month allowed; OK hands the chosen year
 * and month (0-based, like Calendar) to the listener. Only the members this app calls.
 */
public class MonthYearPickerDialog extends AlertDialog {

    /** Receives the chosen year and month; the month is 0-based, like Calendar.MONTH. */
    public interface OnDateSetListener {
        void onDateSet(int year, int monthOfYear);
    }

    private final NumberPicker mMonthPicker;
    private final NumberPicker mYearPicker;
    private final String[] mMonthNames;
    private final Calendar mMin = Calendar.getInstance();
    private final Calendar mMax = Calendar.getInstance();

    MonthYearPickerDialog(Context context, OnDateSetListener listener, int year, int month,
                          long minDate, long maxDate, String title, MonthFormat format) {
        super(context);
        DateFormatSymbols symbols = DateFormatSymbols.getInstance();
        mMonthNames = Arrays.copyOf(format == MonthFormat.SHORT ? symbols.getShortMonths() : symbols.getMonths(), 12);
        mMin.setTimeInMillis(minDate);
        mMax.setTimeInMillis(maxDate);

        mMonthPicker = new NumberPicker(context);
        mYearPicker = new NumberPicker(context);
        mYearPicker.setMinValue(mMin.get(Calendar.YEAR));
        mYearPicker.setMaxValue(mMax.get(Calendar.YEAR));
        mYearPicker.setWrapSelectorWheel(false);
        mYearPicker.setValue(year);
        mMonthPicker.setWrapSelectorWheel(false);
        updateMonths();
        mMonthPicker.setValue(month);
        mYearPicker.setOnValueChangedListener((picker, oldValue, newValue) -> updateMonths());

        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.addView(mMonthPicker);
        layout.addView(mYearPicker);
        setView(layout);
        setTitle(title);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) ->
                listener.onDateSet(mYearPicker.getValue(), mMonthPicker.getValue()));
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> dialog.dismiss());
    }

    /** Limits the month wheel to the months allowed in the chosen year. */
    private void updateMonths() {
        int year = mYearPicker.getValue();
        int from = year == mMin.get(Calendar.YEAR) ? mMin.get(Calendar.MONTH) : 0;
        int to = year == mMax.get(Calendar.YEAR) ? mMax.get(Calendar.MONTH) : 11;
        mMonthPicker.setDisplayedValues(null);
        mMonthPicker.setMaxValue(11);
        mMonthPicker.setMinValue(from);
        mMonthPicker.setMaxValue(to);
        mMonthPicker.setDisplayedValues(Arrays.copyOfRange(mMonthNames, from, to + 1));
    }
}
