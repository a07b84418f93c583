/*
 * A dialog fragment with wed_-prefixed year, month and day spinners that lets the user pick a date
 * and hands it to the host activity. The month spinner gets twelve localized names. Each change of
 * year or month refills the day spinner with as many entries as that month has. OK sends the year,
 * the month name and the day to applywedmonth, and onAttach requires the host to implement this
 * class's DatemonthdialogListener.
 */
package com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.Profile;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.melratix.sanmedley.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class DOWDateMonthDialog extends AppCompatDialogFragment {

    /**
     * Assigned in onAttach and called only from the positive button. This interface is nested in
     * this class, separate from the same-named one in DOBDateMonthDialog.
     */
    private DatemonthdialogListener listener;
    List<String> months;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View view = inflater.inflate(R.layout.activity_dow_datepick, null);

        final Spinner wed_year_spinner = (Spinner) view.findViewById(R.id.wed_year_spinner);
        final Spinner wed_month_spinner = (Spinner) view.findViewById(R.id.wed_month_spinner);
        final Spinner wed_day_spinner = (Spinner) view.findViewById(R.id.wed_day_spinner);

        // Filled in calendar order, so each name's position, 0 to 11, matches the month numbering
        // GregorianCalendar uses.
        months = new ArrayList<>();

        months.add(getResources().getString(R.string.jan));
        months.add(getResources().getString(R.string.feb));
        months.add(getResources().getString(R.string.mar));
        months.add(getResources().getString(R.string.apr));
        months.add(getResources().getString(R.string.may));
        months.add(getResources().getString(R.string.june));
        months.add(getResources().getString(R.string.july));
        months.add(getResources().getString(R.string.aug));
        months.add(getResources().getString(R.string.sep));
        months.add(getResources().getString(R.string.oct));
        months.add(getResources().getString(R.string.nov));
        months.add(getResources().getString(R.string.dec));

        AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View selectedItem, int position, long l) {
                // The year entries come from the layout; a non-numeric entry would make parseInt
                // throw.
                int year = Integer.parseInt(wed_year_spinner.getSelectedItem().toString());
                String month = wed_month_spinner.getSelectedItem().toString();
                //The below list have a month number that we have defined in array resource(months_number)
                List<String> list = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.months_number)));
                // indexOf maps the shown month name to a zero-based month. This works only when
                // the months_number array holds the same strings as the month spinner, in the same
                // order.
                GregorianCalendar cal = new GregorianCalendar(year, list.indexOf(month), 1);
                // The result depends on both year and month: February gives 29 in a leap year and
                // 28 otherwise, and November gives 30.
                int numberOfDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                String[] days = new String[numberOfDays];
                // Day labels run from "1" to the month length; for a 30-day month, the last index,
                // 29, holds "30".
                for (int i = 0; i < days.length; i++) {
                    days[i] = "" + (i + 1);
                }
                ArrayAdapter<String> daysAdapter = new ArrayAdapter<String>(
                        getActivity(), android.R.layout.simple_spinner_dropdown_item, days);
                daysAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // A fresh adapter puts the day selection back on "1", so a previously chosen day
                // is dropped whenever year or month changes.
                wed_day_spinner.setAdapter(daysAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };
// Now set the above listeners on the spinner
        wed_year_spinner.setOnItemSelectedListener(spinnerListener);
        // The day spinner has no listener of its own, since picking a day does not change the
        // month length. Its entries appear only after a year or month selection event.
        wed_month_spinner.setOnItemSelectedListener(spinnerListener);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, months);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Only the month spinner's adapter is set here; the year spinner keeps the entries defined
        // in its layout.
        wed_month_spinner.setAdapter(dataAdapter);

        builder.setView(view)
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        int year1 = Integer.parseInt(wed_year_spinner.getSelectedItem().toString());
                        // The day text is numeric because the listener built it from integers, so
                        // parseInt succeeds once the day spinner has entries.
                        int date2 = Integer.parseInt(wed_day_spinner.getSelectedItem().toString());
                        String month3 = wed_month_spinner.getSelectedItem().toString();
                        // The month goes out as display text, not as a number, so the receiver has
                        // to map the name back if it needs one.
                        listener.applywedmonth(year1, month3, date2);
                    }
                });
        return builder.create();
    }

    /**
     * Casting here makes a host without the interface fail when the fragment attaches, not later
     * when OK is pressed.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            listener = (DatemonthdialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implement DatemonthdialogListener");
        }
    }

    /**
     * Receives the chosen year, the month name as shown in the spinner, and the day of the month
     * starting at 1.
     */
    public interface DatemonthdialogListener {
        void applywedmonth(int YEAR, String MONTH, int DAY);
    }
}
