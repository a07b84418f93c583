package com.github.dewinjm.monthyearpicker;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Stand-in for the month-year picker library's MonthYearPickerDialogFragment: shows a
 * MonthYearPickerDialog and hands the chosen year and month to the listener set on it. Only the
 * members this app calls.
 */
public class MonthYearPickerDialogFragment extends DialogFragment {

    private MonthYearPickerDialog.OnDateSetListener mListener;

    /**
     * @param month   the month shown first, 0-based
     * @param minDate the earliest month allowed, as a time in milliseconds
     * @param maxDate the latest month allowed, as a time in milliseconds
     */
    public static MonthYearPickerDialogFragment getInstance(int month, int year, long minDate, long maxDate,
                                                            String title, MonthFormat format) {
        Bundle args = new Bundle();
        args.putInt("month", month);
        args.putInt("year", year);
        args.putLong("minDate", minDate);
        args.putLong("maxDate", maxDate);
        args.putString("title", title);
        args.putSerializable("format", format);
        MonthYearPickerDialogFragment fragment = new MonthYearPickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnDateSetListener(MonthYearPickerDialog.OnDateSetListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new MonthYearPickerDialog(requireContext(), (year, month) -> {
            if (mListener != null) {
                mListener.onDateSet(year, month);
            }
        }, args.getInt("year"), args.getInt("month"), args.getLong("minDate"), args.getLong("maxDate"),
                args.getString("title"), (MonthFormat) args.getSerializable("format"));
    }
}
