/*
 * Screen where the user picks a travel date, enters a distance and remarks, and posts them to the
 * server. onCreate loads the stored login record from SQLite into CustomerMeList and wires the
 * listeners. The date picker writes the chosen date into travldate, and text watchers copy the two
 * input fields into enterkilometer and enterfeedback. kilometer_submit reads those three values
 * plus the first CustomerMe entry, builds a JSON body and sends it through Retrofit. A 200 or 201
 * reply returns to HomeActivity.
 */
package com.melratix.sanmedley.Fragment_Activity.Travel_distance;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Distance_travelled extends AppCompatActivity {

    ImageView back_btndcr;
    CardView travel_card;
     TextView travldate;
     EditText ed_kilometr,et_km_feedback;
     Button submit;
    SQLite sqlite;
    List<CustomerMe> CustomerMeList;
    /**
     * curval holds the raw login JSON. enterkilometer and enterfeedback mirror the input fields
     * and start as "", so an untouched field is submitted as an empty string.
     */
    String curval=null, selected_date ="",enterkilometer = "",enterfeedback="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distance_travelled);
        back_btndcr = findViewById(R.id.back_btndcr);
        travel_card=findViewById(R.id.traveldate);
        ed_kilometr=findViewById(R.id.entr_kilometr);
        et_km_feedback=findViewById(R.id.et_km_feedback1);
        travldate=findViewById(R.id.travldate);
        submit=findViewById(R.id.submit);
        sqlite=new SQLite(this);
        // Only the first row's Log_Values column is read; with no row, curval stays null.
        Cursor cursor = sqlite.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = (cursor.getString(cursor.getColumnIndex("Log_Values")));
        }
        cursor.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {}.getType();
        // Later code reads element 0 of this list, so the stored login JSON must hold at least one
        // CustomerMe.
        CustomerMeList = gson.fromJson(curval, type);


        back_btndcr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the stored customer id to "0" before going home; this button is the only
                // way back, because onBackPressed does nothing.
                Shared_Preference_Common.put_cust_id(Distance_travelled.this, "0");
                Intent in = new Intent(Distance_travelled.this, HomeActivity.class);
                Distance_travelled.this.startActivity(in);
            }
        });
        travel_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's date in the device's default locale.
                Calendar mCalendar = Calendar.getInstance(Locale.getDefault());
                int year = mCalendar.get(Calendar.YEAR);
                int month = mCalendar.get(Calendar.MONTH);
                int day = mCalendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog mDatePicker = new DatePickerDialog(Distance_travelled.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        // DatePicker months are zero-based, hence the +1. The parts are not
                        // padded, so month index 0 and day 5 produce "...-1-5".
                        selected_date = selectedyear + "-" + (selectedmonth + 1) + "-" + selectedday;
                        Date date = Calendar.getInstance().getTime();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d", Locale.getDefault());
                        String Selectdate = dateFormat.format(date);
                        SimpleDateFormat formatterdate = new SimpleDateFormat("yyyy-MM-d");
                        SimpleDateFormat formatterdate1 = new SimpleDateFormat("yyyy-MM-d");
                        Date strDate = null;
                        String timefetch;
                        try {
                            // Parsing with "yyyy-MM-d" and formatting again pads the month but not
                            // the day, so "...-1-5" becomes "...-01-5". The date is sent in that
                            // form.
                            strDate = formatterdate.parse(selected_date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        timefetch = formatterdate1.format(strDate);
                        // The submit step reads the date back from this TextView, not from
                        // selected_date.
                        travldate.setText(timefetch);

                    }
                }, year, month, day);

                mDatePicker.show();
            }
        });

        ed_kilometr.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // onTextChanged receives the whole current text, so the field always holds the
                // latest full value.
                enterkilometer=s.toString();
            }

            public void afterTextChanged(Editable s) {
            }
        });

        et_km_feedback.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                enterfeedback=s.toString();
            }

            public void afterTextChanged(Editable s) {
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kilometer_submit();
            }
        });
    }
    /**
     * Builds the travel-distance payload from the form and the first CustomerMe, shows a blocking
     * progress dialog and posts the request asynchronously. It depends on CustomerMeList being
     * loaded in onCreate.
     */
    public void kilometer_submit()
    {
        Calendar ca = Calendar.getInstance();
        String currtime=null;
        SimpleDateFormat formatterG = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The submission timestamp comes from the device clock and default time zone, with seconds
        // precision.
        currtime = formatterG.format(ca.getTime());
        String dCode = "";
        // If the division code contains a comma, every occurrence of its last character is
        // removed, not only the final one. For example, "12," becomes "12", but "12,34," becomes
        // "1234". A code without a comma is sent unchanged.
        if(CustomerMeList.get(0).getDivisionCode().contains(",")){
            String updatedStr = CustomerMeList.get(0).getDivisionCode()
                    .replace(CustomerMeList.get(0).getDivisionCode()
                            .substring((CustomerMeList.get(0).getDivisionCode().length() -1)),"");
            dCode = updatedStr;
        } else dCode = CustomerMeList.get(0).getDivisionCode();
        JSONArray TPData=null;
        try {
            TPData = new JSONArray();
            JSONObject jsonobject = new JSONObject();
            JSONObject jsonobject1 = new JSONObject();
            jsonobject1.put("divisionCode", dCode);
            jsonobject1.put("submitted_Time", currtime);
            jsonobject1.put("sfCode", CustomerMeList.get(0).getSFCode());
            // The picked date gets a fixed midnight time suffix, giving a value like "yyyy-MM-d
            // 00:00:00.000".
            jsonobject1.put("date", travldate.getText().toString()+" 00:00:00.000");
            jsonobject1.put("sfName", CustomerMeList.get(0).getSFName());
            jsonobject1.put("remarks", enterfeedback);
            jsonobject1.put("km", enterkilometer);
            // The fields are nested under the key "total_KM". That object is re-parsed into a copy
            // and wrapped as the single element of the array sent as the request body.
            jsonobject.put("total_KM", jsonobject1);
            JSONObject jsonObj = new JSONObject(String.valueOf(jsonobject));
            TPData.put(jsonObj);
            Log.d("hfhf",TPData.toString());

            ProgressDialog mProgressDialog;
            mProgressDialog = new ProgressDialog(Distance_travelled.this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            // The dialog cannot be cancelled, so the screen stays blocked until onResponse or
            // onFailure dismisses it.
            mProgressDialog.show();

            APIInterface apiInterface = APIClient.getClient(this).create(APIInterface.class);
            Map<String, String> data = new HashMap<>();
            data.put("axn", "travel_Distance");
            // The query map carries the raw division code, while the body carries the
            // comma-trimmed dCode from above.
            data.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            data.put("sfCode", CustomerMeList.get(0).getSFCode());
            Log.d("block Request",data.toString());

            try {
                AppConfig appConfig =  AppConfig.getInstance(this);
                Call<JsonObject> callDrCall;

                // The call gets the configured base URL, the action map and the serialized JSON
                // array as a string.
                callDrCall = apiInterface.getDataAsJObj(appConfig.getBaseurl(), data, TPData.toString());
                Log.d("block Request",data.toString());
                // enqueue runs the request off the main thread, and Retrofit delivers both
                // callbacks on the Android main thread, so touching the dialog and starting
                // activities there is allowed.
                callDrCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        Log.d("block:Code",response.code()+" - "+response.toString());
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // Only 200 and 201 count as success. Any other code is logged, and the
                        // user stays on the form with the entered values intact.
                        if (response.code()==200||response.code()==201) {
                            Log.d("block:Res",response.body().toString());
                            Dcrdatas.hideKeyboard(Distance_travelled.this);
                            Intent in = new Intent(Distance_travelled.this, HomeActivity.class);
                            Distance_travelled.this.startActivity(in);
                        }
                        else {
                            Log.d("todaycall:Res","1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // On a network or conversion failure, the dialog is closed and the error
                        // is only logged, with no message to the user.
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("todaycall:Failure",t.toString());
                    }

                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Left empty so the system back button does nothing. The user leaves this screen through
     * back_btndcr or a successful submit.
     */
    @Override
    public void onBackPressed() {

    }
}
