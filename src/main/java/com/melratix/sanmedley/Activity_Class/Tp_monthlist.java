/*
 * Offers a choice of the previous, current or next month's tour plan and then opens Calendercustom
 * for that month. onCreate starts today_tourplan, which reads the cached login from SQLite and
 * asks the server for the vwTourPlan table. The reply's current, previous and next arrays are kept
 * as JSON text in strcur, strprv and strnex. A tap uses that text, or the matching synced master
 * table if no usable reply is held. setEvents refills the static
 * CalendarCollection.date_collection_arr. The activity then finishes and starts Calendercustom
 * with a MONTHTYPE extra of prev, curr or next.
 */
package com.melratix.sanmedley.Activity_Class;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Tp_monthlist extends AppCompatActivity {
    RelativeLayout rl_prevtp, rl_currenttp, rl_nexttp;
    /**
     * Month names indexed 0 to 11; getMonthAsString turns a 1-based month number into one of
     * these.
     */
    private final String[] months = new String[]{"January", "February", "March",
            "April", "May", "June", "July", "August", "September", "October",
            "November", "December"};
    ImageView img_home, iv_back;
    com.melratix.sanmedley.storage.SQLite SQLite;
    /**
     * JSON array text from the server reply. Each stays null until a successful response sets it,
     * and stays null after a failure.
     */
    String strcur, strnex, strprv;
    FrameLayout tp_frame;
    /**
     * Extra key under which the chosen month ("prev", "curr" or "next") is passed to
     * Calendercustom.
     */
    String strval = "MONTHTYPE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tp_monthlist);
        // Used by getTableValues to read the synced tour-plan tables.
        SQLite = new SQLite(Tp_monthlist.this);
        rl_prevtp = findViewById(R.id.tv_previous_tp);
        rl_currenttp = findViewById(R.id.tv_current_tp);
        rl_nexttp = findViewById(R.id.tv_next_tp);
        tp_frame = findViewById(R.id.tp_Frame);
        iv_back = findViewById(R.id.back_btndcr_tp);
        img_home = findViewById(R.id.header_home_tp);
        // The request runs asynchronously, so a tap that comes before the reply arrives sees null
        // strings and uses the table fallback.
        today_tourplan();


        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent sw = new Intent(Tp_monthlist.this, HomeActivity.class);
                startActivity(sw);
            }
        });
        rl_prevtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Online or offline, a month with no reply loaded falls back to the synced table.
                {
                    // Null, empty and the literal text "null" all count as having no reply data.
                    // If the synced table is also empty, setEvents is not called and
                    // date_collection_arr keeps whatever it held before.
                    if ((strprv == null || strprv.isEmpty()) || strprv.equals("null")) {
                        String tableValuesprv = getTableValues("tourplan_previous");
                        Log.d("tableValues0", tableValuesprv + " ");
                        if ((tableValuesprv != null && !tableValuesprv.isEmpty()) && !tableValuesprv.equals("null")) {
                            setEvents(tableValuesprv);
                        }
                    } else {
                        setEvents(strprv);
                    }
                }
                // This activity is closed before the calendar is opened; the extra tells
                // Calendercustom which month was picked.
                finish();
                Intent sw = new Intent(Tp_monthlist.this, Calendercustom.class);
                sw.putExtra(strval, "prev");
                startActivity(sw);
            }
        });
        rl_currenttp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    // Same rule as the previous-month row, using strcur and the tourplan_current
                    // table.
                    if ((strcur == null || strcur.isEmpty()) || strcur.equals("null")) {
                        String tableValuescur = getTableValues("tourplan_current");
                        Log.d("tableValues1", tableValuescur + " ");
                        if ((tableValuescur != null && !tableValuescur.isEmpty()) && !tableValuescur.equals("null")) {
                            setEvents(tableValuescur);
                        }
                    } else {
                        setEvents(strcur);
                    }
                }
                finish();
                Intent sw = new Intent(Tp_monthlist.this, Calendercustom.class);
                sw.putExtra(strval, "curr");
                startActivity(sw);
            }
        });
        rl_nexttp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    // Same rule again, using strnex and the tourplan_next table.
                    if ((strnex == null || strnex.isEmpty()) || strnex.equals("null")) {
                        String tableValuesnex = getTableValues("tourplan_next");
                        Log.d("tableValues2", tableValuesnex + " ");
                        if ((tableValuesnex != null && !tableValuesnex.isEmpty()) && !tableValuesnex.equals("null")) {
                            setEvents(tableValuesnex);
                        }
                    } else {
                        setEvents(strnex);
                    }
                }
                finish();
                Intent sw = new Intent(Tp_monthlist.this, Calendercustom.class);
                sw.putExtra(strval, "next");
                startActivity(sw);
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /**
     * The empty body disables the system back action; iv_back and img_home are the ways out.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Clears the shared static collection and then adds one entry per array element. For a date
     * whose parts are year Y, month 04 and day 07, the key is built as "7-WHITE-April-Y", because
     * parseInt drops the leading zero.
     */
    public void setEvents(String cal) {
        try {
            if (com.melratix.sanmedley.Activity_Class.CalendarCollection.date_collection_arr != null) {
                com.melratix.sanmedley.Activity_Class.CalendarCollection.date_collection_arr.clear();
            }
            try {
                JSONArray jsonArray = null;
                jsonArray = new JSONArray(cal);
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // The date must have the form year-month-day. A missing date makes
                        // optString return "", so strings[2] throws; the outer catch logs this,
                        // and entries added before that element remain.
                        String[] strings = jsonObject.optString("date").split("-");
                        int datee = Integer.parseInt(strings[2]);
                        int month = Integer.parseInt(strings[1]);
                        String year = strings[0];
                        String otherEvent = datee + "-" + "WHITE" + "-" + getMonthAsString(month) + "-" + year;
                        // Each entry pairs the formatted date key with the full JSON text of its
                        // tour-plan object.
                        com.melratix.sanmedley.Activity_Class.CalendarCollection.date_collection_arr.add(new com.melratix.sanmedley.Activity_Class.CalendarCollection(otherEvent, jsonObject.toString()));
                        Log.d("selecteddate", "onItemSelected: " + otherEvent);
                    }
                } else {
                    Log.d("tableValues", "no tableValues");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception c) {
            Log.d("Exception", c.getMessage());
        }
    }

    /**
     * Returns the Master_Sync_Values column of the named table's first row, or null when the table
     * has no rows.
     */
    public String getTableValues(String tabaleName) {
        String values = null;
        Cursor dataCursor = SQLite.getAllMasterSyncData(tabaleName);
        if (dataCursor.moveToFirst()) {
            values = dataCursor.getString(dataCursor.getColumnIndex("Master_Sync_Values"));
            Log.d("tableValues", values);
        }
        dataCursor.close();
        return values;
    }

    private String getMonthAsString(int i) {
        // Valid only for months 1 to 12; any other value throws ArrayIndexOutOfBoundsException.
        return months[i - 1];
    }

    /**
     * Loads the login record the same way as elsewhere and requests tour-plan rows for the first
     * user's SF and division codes. On success it stores the three month arrays for the click
     * handlers.
     */
    private void today_tourplan() {
        try {
            String get_login = null;
            SQLite databaseHandler = new SQLite(Tp_monthlist.this);
            Cursor cursor = databaseHandler.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                get_login = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> responseArray = gson.fromJson(get_login, type);
            // The indeterminate, non-cancellable dialog is dismissed in every branch of onResponse
            // and in onFailure.
            ProgressDialog mProgressDialog = new ProgressDialog(Tp_monthlist.this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> data = new HashMap<>();
            // Query map: action "table/list", with the user's SF code sent both as sfCode and as
            // rSF.
            data.put("axn", "table/list");
            data.put("divisionCode", responseArray.get(0).getDivisionCode());
            data.put("sfCode", responseArray.get(0).getSFCode());
            data.put("rSF", responseArray.get(0).getSFCode());
            data.put("orderBy", "");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("tableName", "vwTourPlan");
                // The column list is stored as a string holding JSON array text, under the key
                // "coloumns" exactly as written.
                jsonObject.put("coloumns", "[\"date\",\"remarks\",\"worktype_code\",\"worktype_name\",\"RouteCode\",\"RouteName\",\"RouteCode2\",\"RouteName2\",\"RouteCode3\",\"RouteName3\",\"Worked_with_Code\",\"Worked_with_Name\",\"worktype_code2\",\"worktype_name2\",\"worktype_code3\",\"worktype_name3\"]");
                jsonObject.put("today", "");
                jsonObject.put("where", "");
                jsonObject.put("or", "");
                jsonObject.put("wt", "");
                jsonObject.put("sfCode", responseArray.get(0).getSFCode());
                jsonObject.put("orderBy", "");
                jsonObject.put("divisionCode", responseArray.get(0).getDivisionCode());
                Log.d("doctor", jsonObject.toString());
                AppConfig.getInstance(getApplicationContext());
                // The JSON object goes as text in the third argument, next to the query map.
                Call<JsonObject> repos = apiInterface.getDataAsJObj(AppConfig.getBaseurl(), data, jsonObject.toString());
                Log.d("tour Request", jsonObject.toString());
                repos.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        Log.d("tour:Code", response.code() + " - " + response.toString());
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("tour:Res", response.body().toString());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                // The arrays are read in the order current, previous, next.
                                // getJSONArray throws on a missing key, so a reply without
                                // "previous" leaves strcur set while strprv and strnex stay null,
                                // and those months use the synced tables.
                                JSONArray jsonArraycur = jsonObject.getJSONArray("current");
                                strcur = jsonArraycur.toString();
                                JSONArray jsonArrayprev = jsonObject.getJSONArray("previous");
                                strprv = jsonArrayprev.toString();
                                JSONArray jsonArraynex = jsonObject.getJSONArray("next");
                                strnex = jsonArraynex.toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                            }
                        } else {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            Log.d("tour:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // Failure only closes the dialog and logs the error; the month strings
                        // stay null, so every tap uses the synced tables.
                        Log.d("tour:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception c) {
            c.printStackTrace();
        }
    }
}
