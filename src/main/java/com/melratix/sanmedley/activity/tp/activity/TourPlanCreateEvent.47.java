package com.melratix.sanmedley.activity.tp.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.storage.SQLite;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TourPlanCreateEvent extends AppCompatActivity {
    SQLite SQLite;
    Resources resources;
    String HospNeed,StkNeed,DrNeed,ChmNeed,JWNeed,date,FW_meetup_mand,maxdoc,objec, AddsessionCount;
    ArrayList<String> objectivename = new ArrayList<>();
    ArrayList<String> objectiveid = new ArrayList<>();
    EditText et_objectives,et_objectives1,et_objectives2;
    ArrayAdapter<String> adapter1 ;
    int i;

    /**
     * Reads only the first array element. getString throws when a key is missing, so the fields
     * assigned before that key take the new values and the ones after it keep their old values.
     */
    public void dataparseJsonData(String responseStr) {
        try {
            JSONArray dataarray = new JSONArray(responseStr);
            JSONObject jObj = dataarray.getJSONObject(0);
            DrNeed= jObj.getString("DrNeed");
            ChmNeed= jObj.getString("ChmNeed");
            JWNeed= jObj.getString("JWNeed");
            StkNeed= jObj.getString("StkNeed");
            HospNeed= jObj.getString("HospNeed");
            FW_meetup_mand= jObj.getString("FW_meetup_mandatory");
            maxdoc= jObj.getString("max_doc");
            // objec is always set to "1" and is never read from the response.
            objec= "1";
            AddsessionCount= jObj.getString("AddsessionCount");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Rebuilds objectiveid and objectivename as parallel lists, so index n of one matches index n
     * of the other.
     */
    private void parseJsonDataobjective(String response) {
        Log.d("PLAN11", "11111");
        try {
            JSONArray dataarray = new JSONArray(response);
            // Clearing happens only after the whole string parses as an array, so unparseable
            // input leaves the previous lists in place.
            objectiveid.clear();
            objectivename.clear();
            for (int i = 0; i < dataarray.length(); i++) {
                JSONObject jObj = dataarray.getJSONObject(i);
                // optString yields an empty string for a missing key, so entries stay paired even
                // when a field is absent.
                String code = jObj.optString("id");
                String name = jObj.optString("name");
                objectiveid.add(code);
                objectivename.add(name);
            }
            Log.d("objective123", objectivename.toString()+"--"+objectiveid.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            Log.d("Exception44",e.getMessage());
        }

    }
    /**
     * Fills et_objectives. The next two methods are the same except that they fill et_objectives1
     * and et_objectives2.
     */
    public void showalertobjective() {
        AlertDialog.Builder builder = new AlertDialog.Builder(TourPlanCreateEvent.this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogView);
        builder.setNegativeButton(resources.getString(R.string.close), (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });
        EditText editText = dialogView.findViewById(R.ViewIds.et_productsearch_alert);
        ListView listView =  dialogView.findViewById(R.ViewIds.dailogrv_list);
        TextView heading=dialogView.findViewById(R.ViewIds.tv_searchheader);
        editText.setHint(resources.getString(R.string.search)+" "+resources.getString(R.string.objctive));
        heading.setText(resources.getString(R.string.sclt_objct));
        // The adapter is stored in the shared field, and the watcher reads that field, so search
        // filters whichever adapter was built most recently.
        adapter1 =
                new ArrayAdapter<String>( this, R.layout.list_view_text,
                        objectivename);
        listView.setAdapter(adapter1);
        final AlertDialog dialog = builder.create();
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                TourPlanCreateEvent.this.adapter1.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listView.setOnItemClickListener((arg0, arg1, position, arg3) -> {
            // getItemAtPosition goes through the filtered adapter, so the position maps to the
            // visible match and not to the index in objectivename.
            String selectedFromList = listView.getItemAtPosition(position).toString();

            // Only the name is written to the field. The matching id in objectiveid is not looked
            // up.
            for (int i=0; i<objectivename.size(); i++){
                if(selectedFromList.equals(objectivename.get(i)))
                    et_objectives.setText(selectedFromList);
            }
            dialog.cancel();
        });
        dialog.show();
    }
    public void showalertobjective1() {
        AlertDialog.Builder builder = new AlertDialog.Builder(TourPlanCreateEvent.this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogView);
        builder.setNegativeButton(resources.getString(R.string.close), (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });
        EditText editText = dialogView.findViewById(R.ViewIds.et_productsearch_alert);
        ListView listView =  dialogView.findViewById(R.ViewIds.dailogrv_list);
        TextView heading=dialogView.findViewById(R.ViewIds.tv_searchheader);
        editText.setHint(resources.getString(R.string.search)+" "+resources.getString(R.string.objctive));
        heading.setText(resources.getString(R.string.sclt_objct));
        adapter1 =
                new ArrayAdapter<String>( TourPlanCreateEvent.this, R.layout.list_view_text,
                        objectivename);
        listView.setAdapter(adapter1);
        final AlertDialog dialog = builder.create();
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                TourPlanCreateEvent.this.adapter1.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listView.setOnItemClickListener((arg0, arg1, position, arg3) -> {
            String selectedFromList = listView.getItemAtPosition(position).toString();

            for (int i=0; i<objectivename.size(); i++){
                if(selectedFromList.equals(objectivename.get(i)))
                    et_objectives1.setText(selectedFromList);
            }
            dialog.cancel();
        });
        dialog.show();
    }
    public void showalertobjective2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(TourPlanCreateEvent.this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogView);
        builder.setNegativeButton(resources.getString(R.string.close), (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });
        EditText editText = dialogView.findViewById(R.ViewIds.et_productsearch_alert);
        ListView listView =  dialogView.findViewById(R.ViewIds.dailogrv_list);
        TextView heading=dialogView.findViewById(R.ViewIds.tv_searchheader);
        editText.setHint(resources.getString(R.string.search)+" "+resources.getString(R.string.objctive));
        heading.setText(resources.getString(R.string.sclt_objct));
        adapter1 =
                new ArrayAdapter<String>( TourPlanCreateEvent.this, R.layout.list_view_text,
                        objectivename);
        listView.setAdapter(adapter1);
        final AlertDialog dialog = builder.create();
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                TourPlanCreateEvent.this.adapter1.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listView.setOnItemClickListener((arg0, arg1, position, arg3) -> {
            String selectedFromList = listView.getItemAtPosition(position).toString();

            for (int i=0; i<objectivename.size(); i++){
                if(selectedFromList.equals(objectivename.get(i)))
                    et_objectives2.setText(selectedFromList);
            }
            dialog.cancel();
        });
        dialog.show();
    }

    // Logs long text in chunks of 4000 characters.
    public static void longLog1(String str) {
        // Each chunk is at most 4000 characters. For example, a 9000-character string logs as
        // 4000, 4000 and 1000.
        if (str.length() > 4000) {
            Log.d("the_log1", str.substring(0, 4000));
            longLog1(str.substring(4000));
        } else
            Log.d("the_log1", str);
    }
    protected boolean IsOnline() {
        ConnectivityManager conMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // Also returns true while a connection is still being set up, not only once it is
        // established.
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }
    public String GetTableValues1(String keyValue)
    {
        String tableValues ="";
        // This name is read as the SQLite field rather than the class, so this is an instance call
        // on that field.
        Cursor lastvisitdata = SQLite.getAllMasterSyncData(keyValue);
        // Only the first row is used. When there is no row, the result is an empty string.
        if (lastvisitdata.moveToFirst()) {
            tableValues = lastvisitdata.getString(lastvisitdata.getColumnIndex("Master_Sync_Values"));
            Log.d("tableValues", tableValues);
        }
        // The cursor is closed on both paths before returning.
        lastvisitdata.close();
        return tableValues;
    }
    /**
     * Returns the same day one month earlier, or an empty string if the input does not parse. A
     * day that does not exist in the target month is clamped to that month's last day, so day 31
     * becomes day 30 in a 30-day month.
     */
    public String GetPreviousDate(String todayDate)
    {
        String PreviousDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
        try {
            Date todayDateVar = sdf.parse(todayDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(todayDateVar);
            // The Calendar uses the default time zone and locale, the same as the formatter.
            cal.add(Calendar.MONTH,-1);
            PreviousDate = sdf.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return PreviousDate;
    }
    /**
     * Same as GetPreviousDate but one month ahead, with the same clamping of days past month end.
     */
    public String GetNextDate(String todayDate)
    {
        String NextDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
        try {
            Date todayDateVar = sdf.parse(String.valueOf(todayDate));
            Calendar cal = Calendar.getInstance();
            cal.setTime(todayDateVar);
            cal.add(Calendar.MONTH,1);
            NextDate = sdf.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return NextDate;
    }
    public String GetMonthFormat(String todayDate)
    {

        String MonthFormat = "";
        Date currentTimeMonth;
        SimpleDateFormat inputDate = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
        try {
            currentTimeMonth = inputDate.parse(todayDate);
            // "M" gives the month number without padding, so March gives "3".
            SimpleDateFormat outputDate = new SimpleDateFormat("M",Locale.ENGLISH);
            MonthFormat = outputDate.format(currentTimeMonth);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return MonthFormat;
    }
    public String GetYearFormat(String todayDate)
    {

        String YearFormat = "";
        Date currentTimeMonth;
        SimpleDateFormat inputDate = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
        try {
            currentTimeMonth = inputDate.parse(todayDate);
            // Gives the four-digit year.
            SimpleDateFormat outputDate = new SimpleDateFormat("yyyy",Locale.ENGLISH);
            YearFormat = outputDate.format(currentTimeMonth);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return YearFormat;
    }
    public String GetDateFormat(String todayDate)
    {

        String DateFormat = "";
        Date currentTimeMonth;
        SimpleDateFormat inputDate = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
        try {
            currentTimeMonth = inputDate.parse(todayDate);
            // "d" gives the day of the month without padding, so the 5th gives "5".
            SimpleDateFormat outputDate = new SimpleDateFormat("d",Locale.ENGLISH);
            DateFormat = outputDate.format(currentTimeMonth);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return DateFormat;
    }
    public String GetDayFormat(String todayDate)
    {

        String DayFormat = "";
        Date currentTimeMonth;
        SimpleDateFormat inputDate = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
        try {
            currentTimeMonth = inputDate.parse(todayDate);
            // Gives the full English weekday name, such as "Monday". Locale.ENGLISH keeps it
            // independent of the device language.
            SimpleDateFormat outputDate = new SimpleDateFormat("EEEE",Locale.ENGLISH);
            DayFormat = outputDate.format(currentTimeMonth);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return DayFormat;
    }
    public String GetDateMonthFormat(String todayDate)
    {

        String DateMonthFormat = "";
        Date currentTimeMonth;
        SimpleDateFormat inputDate = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
        try {
            currentTimeMonth = inputDate.parse(todayDate);
            // Gives the three-letter English month abbreviation, such as "Mar".
            SimpleDateFormat outputDate = new SimpleDateFormat("MMM",Locale.ENGLISH);
            DateMonthFormat = outputDate.format(currentTimeMonth);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return DateMonthFormat;
    }
    public String GetDateTime(String todayDate) {

        String DateFormat = "";
        Date currentTimeMonth;
        // The input pattern takes unpadded month and day ("-3-5") as well as padded ones.
        SimpleDateFormat inputDate = new SimpleDateFormat("yyyy-M-d", Locale.ENGLISH);
        try {
            currentTimeMonth = inputDate.parse(todayDate);
            // The digits and colons are not pattern letters, so the time is always the literal "
            // 00:00:00". For example, month 3 and day 5 come out as "-03-05 00:00:00" after the
            // year.
            SimpleDateFormat outputDate = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            DateFormat = outputDate.format(currentTimeMonth);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return DateFormat;
    }

}
