package com.melratix.sanmedley.Activity_Class.Tourplan_New;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.CalendarCollection;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.tp.adapter.TourPlanGridAdapter;
import com.melratix.sanmedley.activity.tp.model.TourPlanCalenderModel;
import com.melratix.sanmedley.adapter.Tpmainadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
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

/**
 * The tour-plan calendar of get/tpdetail months: the days of CalendarCollection.date_collection_arr
 * (keys "5-WHITE-March-2024" with that day's TPDatas entry) in the month named by lastseen
 * (previous, current, next, or "month,year"), as a grid and a list. A planned day opens
 * view_eventnew, an empty one CreateEventnew. Opened from the tour-plan approval (tagID "2") it
 * shows the member's month that Approveleaveadapter loaded, with approve and reject.
 */
public class TPMain extends AppCompatActivity {
    TextView tv_month, tv_status;
    GridView gv_days;
    RecyclerView rv_days;
    String tagID, type, type1, lastseen;
    boolean approval;
    Calendar shown;
    ArrayList<TourPlanCalenderModel> tplist = new ArrayList<>();
    Tpmainadapter tpadap;
    TourPlanGridAdapter gridadap;
    Map<Integer, String> plans = new HashMap<>();
    List<CustomerMe> CustomerMeList;
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tp_calendar);
        tv_month = findViewById(R.id.calendar_date_display);
        tv_status = findViewById(R.id.tpcal_status);
        gv_days = findViewById(R.id.calendar_grid);
        rv_days = findViewById(R.id.tpcal_list);
        findViewById(R.id.calendar_prev_button).setVisibility(View.INVISIBLE);
        findViewById(R.id.calendar_next_button).setVisibility(View.INVISIBLE);
        findViewById(R.id.tpcal_submit).setVisibility(View.GONE);

        tagID = getIntent().getStringExtra("tagID");
        type = getIntent().getStringExtra("TYPE");
        type1 = getIntent().getStringExtra("TYPEnew");
        lastseen = getIntent().getStringExtra("lastseen");
        if (lastseen == null) lastseen = "current";
        approval = "2".equals(tagID);

        shown = Calendar.getInstance();
        shown.set(Calendar.DAY_OF_MONTH, 1);
        if (lastseen.contains(",")) {
            String[] my = lastseen.split(",");
            shown.set(Integer.parseInt(my[1].trim()), Integer.parseInt(my[0].trim()) - 1, 1);
        } else {
            shown.add(Calendar.MONTH, lastseen.equals("previous") ? -1 : lastseen.equals("next") ? 1 : 0);
        }

        Cursor cursor = new SQLite(this).FetchLoginDetails();
        String curval = null;
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Type typeToken = new TypeToken<List<CustomerMe>>() {
        }.getType();
        CustomerMeList = new Gson().fromJson(curval, typeToken);

        sharedpreferences = getSharedPreferences("mypref", MODE_PRIVATE);
        sharedpreferences.edit().putString("eventkey", "Eventfailure").apply();

        tpadap = new Tpmainadapter(tplist, this, tp -> settingintent(tp.getTprv_date(), tp.getTprv_eventmsg()));
        rv_days.setLayoutManager(new LinearLayoutManager(this));
        rv_days.setItemAnimator(new DefaultItemAnimator());
        rv_days.setAdapter(tpadap);
        gv_days.setOnItemClickListener((parent, view, position, id) -> {
            int day = gridadap.getItem(position);
            if (day > 0) {
                settingintent(String.valueOf(day), plans.get(day));
            }
        });
        findViewById(R.id.back_btntpcal).setOnClickListener(v -> goBack());

        if (approval) {
            // The approval lists only months waiting for it, and view_eventnew offers no edit then.
            sharedpreferences.edit().putString("statuskey", "1").apply();
            findViewById(R.id.tpcal_approval).setVisibility(View.VISIBLE);
            findViewById(R.id.tpcal_approve).setOnClickListener(v -> decide("TPApproval", null));
            findViewById(R.id.tpcal_reject).setOnClickListener(v -> {
                EditText reason = new EditText(this);
                new AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.tp_rejct_reason))
                        .setView(reason)
                        .setPositiveButton(R.string.submit, (dialog, which) -> {
                            if (reason.getText().toString().equals("")) {
                                Toast.makeText(this, "Enter the Reason", Toast.LENGTH_SHORT).show();
                            } else {
                                decide("TPReject", reason.getText().toString());
                            }
                        })
                        .show();
            });
            tv_status.setText(Dcrdatas.tp_sfname);
            showMonth();
        } else {
            showMonth();
            loadPlan();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sharedpreferences.getString("eventkey", "").equals("Eventsuccess")) {
            sharedpreferences.edit().putString("eventkey", "Eventfailure").apply();
            loadPlan();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /** Back to the tour-plan approval list when opened from it; else just closes. */
    private void goBack() {
        if (approval) {
            Dcrdatas.setTagId(38);
            startActivity(new Intent(this, FragmentSwitcherActivity.class));
        }
        finish();
    }

    /**
     * Opens a day of the month shown: date is its day of month, eventmsg its TPDatas entry, or
     * empty for a day with no plan, which only the member's own calendar can add.
     */
    public void settingintent(String date, String eventmsg) {
        boolean planned = eventmsg != null && !eventmsg.isEmpty() && !eventmsg.equals("null");
        if (!planned && approval) return;
        Intent intent = new Intent(this, planned ? view_eventnew.class : CreateEventnew.class);
        intent.putExtra("intentid", planned ? "3" : "1");
        intent.putExtra("issueid", "0");
        intent.putExtra("monthstatus", lastseen);
        intent.putExtra("DATE", date + "-WHITE-" + new SimpleDateFormat("MMMM", Locale.ENGLISH).format(shown.getTime())
                + "-" + shown.get(Calendar.YEAR));
        intent.putExtra("EventMsg", planned ? eventmsg : "");
        intent.putExtra("MONTHTYPE", lastseen.equals("previous") ? "prev" : lastseen.equals("next") ? "next" : "curr");
        intent.putExtra("lastseen", lastseen);
        intent.putExtra("TYPE", type == null ? "1" : type);
        intent.putExtra("TYPEnew", type1 == null ? "1" : type1);
        startActivity(intent);
    }

    /** Draws the days of the month shown that the calendar collection holds. */
    private void showMonth() {
        tv_month.setText(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(shown.getTime()));
        String suffix = "-" + new SimpleDateFormat("MMMM", Locale.ENGLISH).format(shown.getTime()) + "-" + shown.get(Calendar.YEAR);
        tplist.clear();
        plans.clear();
        for (CalendarCollection event : CalendarCollection.date_collection_arr) {
            if (!event.date.endsWith(suffix)) continue;
            try {
                JSONObject entry = new JSONObject(event.event_message);
                int day = Integer.parseInt(event.date.split("-")[0]);
                plans.put(day, event.event_message);
                tplist.add(new TourPlanCalenderModel(String.valueOf(day), entry.optString("tpmonth"), entry.optString("tpday"),
                        new JSONArray(entry.getString("DayPlan")).toString(), event.event_message, "", "", "", "", "", day));
            } catch (JSONException | RuntimeException e) {
                Log.d("TPMain", "day " + event.date + ": " + e);
            }
        }
        Collections.sort(tplist, (a, b) -> Integer.compare(a.getTp_dayNo(), b.getTp_dayNo()));
        tpadap.notifyDataSetChanged();
        gridadap = new TourPlanGridAdapter(this, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH) + 1, plans);
        gv_days.setAdapter(gridadap);
    }

    /** Reads the month from get/tpdetail into the calendar collection, with its approval state. */
    private void loadPlan() {
        String sf = approval ? Dcrdatas.tp_sfcode : CustomerMeList.get(0).getSFCode();
        Map<String, String> QueryString = new HashMap<>();
        QueryString.put("axn", "get/tpdetail");
        JSONObject obj = new JSONObject();
        try {
            obj.put("SF", sf);
            obj.put("Month", String.valueOf(shown.get(Calendar.MONTH) + 1));
            obj.put("Year", String.valueOf(shown.get(Calendar.YEAR)));
            obj.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppConfig.getInstance(getApplicationContext());
        APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
        apiInterface.getDataAsJArray(AppConfig.getBaseurl(), QueryString, obj.toString()).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if ((response.code() == 200 || response.code() == 201) && response.body() != null) {
                    try {
                        JSONArray months = new JSONArray(response.body().toString());
                        JSONObject month = months.length() > 0 ? months.getJSONObject(0) : new JSONObject();
                        String status = month.optString("status", "0");
                        if (!approval) {
                            sharedpreferences.edit().putString("statuskey", status).apply();
                            tv_status.setText(status.equals("2") ? getResources().getString(R.string.tp_rejct_reason)
                                    + month.optString("Reject_reason") : "");
                        }
                        CalendarCollection.date_collection_arr.clear();
                        JSONArray days = new JSONArray(month.optString("TPDatas", "[]"));
                        for (int i = 0; i < days.length(); i++) {
                            JSONObject day = days.getJSONObject(i);
                            String[] ymd = day.optString("TPDt").split(" ")[0].split("-");
                            Calendar d = Calendar.getInstance();
                            d.set(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
                            CalendarCollection.date_collection_arr.add(new CalendarCollection(Integer.parseInt(ymd[2]) + "-WHITE-"
                                    + new SimpleDateFormat("MMMM", Locale.ENGLISH).format(d.getTime()) + "-" + ymd[0], day.toString()));
                        }
                    } catch (JSONException | RuntimeException e) {
                        Log.d("TPMain", "get/tpdetail: " + e);
                    }
                }
                showMonth();
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                Log.d("TPMain", "get/tpdetail: " + t);
            }
        });
    }

    /**
     * Approves (TPApproval) or rejects (TPReject with the reason) the member's month, as
     * Tpapproval sends them, then goes back to the approval list.
     */
    private void decide(String section, String reason) {
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        JSONArray Mainarray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            if (reason != null) {
                jsonObject.put("reason", "'" + reason + "'");
            }
            Mainarray.put(new JSONObject().put(section, jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> item = new HashMap<>();
        item.put("axn", "dcr/save");
        item.put("code", Dcrdatas.tp_sfcode);
        item.put("month", Dcrdatas.tp_month);
        item.put("year", Dcrdatas.tp_year);
        item.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
        item.put("sfCode", CustomerMeList.get(0).getSFCode());
        item.put("username", Shared_Preference_Common.getusernameFromSP(this));
        boolean approve = reason == null;
        AppConfig.getInstance(getApplicationContext());
        APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
        apiInterface.getDataAsJObj(AppConfig.getBaseurl(), item, Mainarray.toString()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                boolean success = response.body() != null && response.body().has("success")
                        && response.body().get("success").getAsBoolean();
                int msg = approve ? (success ? R.string.tp_appve_success : R.string.tp_not_appve_success)
                        : (success ? R.string.tp_rjct_success : R.string.tp_not_rjct_success);
                Toast.makeText(TPMain.this, getResources().getString(msg), Toast.LENGTH_SHORT).show();
                if (success) {
                    goBack();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(TPMain.this, getResources().getString(approve ? R.string.tp_not_appve_success
                        : R.string.tp_not_rjct_success), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
