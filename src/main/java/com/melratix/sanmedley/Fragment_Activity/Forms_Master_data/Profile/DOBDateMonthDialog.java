/*
 * A dialog fragment in which the user picks a date of birth from year, month and day spinners and
 * passes it to the host activity. The month spinner gets twelve localized names. Each change of
 * year or month rebuilds the day spinner with one entry per day of that month. OK sends the year,
 * the month name and the day to the host through DatemonthdialogListener, which onAttach requires
 * the host to implement.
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

public class DOBDateMonthDialog extends AppCompatDialogFragment {

    /**
     * Set in onAttach from the host context and used only by the OK button.
     */
    private DatemonthdialogListener listener;

    List<String> months;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View view = inflater.inflate(R.layout.activity_dob_datepick, null);

        final Spinner year_spinner = (Spinner) view.findViewById(R.id.year_spinner);
        final Spinner month_spinner = (Spinner) view.findViewById(R.id.month_spinner);
        final Spinner day_spinner = (Spinner) view.findViewById(R.id.day_spinner);


        // The names are added in calendar order, so position 0 is January and position 11 is
        // December.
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
                // The year spinner's entries come from the layout, not from this code; each must
                // parse as an integer or parseInt throws.
                int year = Integer.parseInt(year_spinner.getSelectedItem().toString());
                String month = month_spinner.getSelectedItem().toString();
                //The below list have a month number that we have defined in array resource(months_number)
                List<String> list = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.months_number)));
                // indexOf gives the zero-based month GregorianCalendar expects only if the
                // months_number entries equal the month spinner texts in the same order. The day
                // is fixed at 1 because only the month length is needed.
                GregorianCalendar cal = new GregorianCalendar(year, list.indexOf(month), 1);
                // getActualMaximum accounts for leap years: February of a leap year gives 29
                // entries, of any other year 28, and April gives 30.
                int numberOfDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                String[] days = new String[numberOfDays];
                // Builds the labels "1" to "N"; for a 31-day month, index 0 holds "1" and index 30
                // holds "31".
                for (int i = 0; i < days.length; i++) {
                    days[i] = "" + (i + 1);
                }
                ArrayAdapter<String> daysAdapter = new ArrayAdapter<String>(
                        getActivity(), android.R.layout.simple_spinner_dropdown_item, days);
                daysAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // Setting a new adapter resets the day choice to its first entry, so a day picked
                // earlier does not survive a change of month or year.
                day_spinner.setAdapter(daysAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };
// Now set the above listeners on the spinner
        year_spinner.setOnItemSelectedListener(spinnerListener);
        // Only year and month are observed, since they alone decide the month length. The day
        // spinner is filled only through this listener, so it has no entries until a selection
        // event arrives.
        month_spinner.setOnItemSelectedListener(spinnerListener);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, months);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        month_spinner.setAdapter(dataAdapter);

        builder.setView(view)
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                    }
                })
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // parseInt works because the day labels are plain numbers built by the
                        // listener. If the day spinner has no entries yet, getSelectedItem returns
                        // null.
                        int date2 = Integer.parseInt(day_spinner.getSelectedItem().toString());
                        int year1 = Integer.parseInt(year_spinner.getSelectedItem().toString());
                        String month3 = month_spinner.getSelectedItem().toString();
                        // The month is passed as its displayed name, not as a number, so the host
                        // must map it back if it needs a month index.
                        listener.applymonth(year1, month3, date2);
                    }
                });
        return builder.create();
    }

    /**
     * Binds the callback when the fragment attaches, so a host that does not implement the
     * interface fails at once, not when OK is pressed.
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
     * Receives the chosen year, the month name exactly as shown in the spinner, and the day of the
     * month starting at 1.
     */
    public interface DatemonthdialogListener {
        void applymonth(int Year, String Month, int Date);
    }


}
