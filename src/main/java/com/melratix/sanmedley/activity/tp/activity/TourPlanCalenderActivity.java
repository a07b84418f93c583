package com.melratix.sanmedley.activity.tp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.tp.adapter.TourPlanCalenderAdapter;
import com.melratix.sanmedley.activity.tp.adapter.TourPlanGridAdapter;
import com.melratix.sanmedley.activity.tp.model.TourPlanCalenderModel;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.listener.OnTpeventclicklistener;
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
 * The tour-plan calendar: the previous, current or next month (lastseen) as a grid of days and a
 * list of the planned ones, from the month tables tourplan_previous, tourplan_current and
 * tourplan_next (vwtp_plan rows, which TourPlanCreateEvent also writes). A planned day opens
 * TourPlanEventView, an empty one TourPlanCreateEvent; Submit sends the month for approval.
 */
public class TourPlanCalenderActivity extends AppCompatActivity implements OnTpeventclicklistener {
    ImageView iv_back;
    TextView tv_month, tv_previous, tv_next, tv_status;
    GridView gv_days;
    RecyclerView rv_days;
    Button btn_submit;
    String type, type1;
    /**
     * The month shown, named as the month tables and TourPlanCreateEvent name it: previous,
     * current or next.
     */
    String monthstatus;
    Calendar shown;
    /**
     * The approval state of each month as vwtp_plan last answered it ({Change_Status,
     * Rejection_Reason}); a month not in it takes the state of its stored rows.
     */
    Map<String, String[]> states = new HashMap<>();
    String status = "0";
    ArrayList<TourPlanCalenderModel> tplist = new ArrayList<>();
    TourPlanCalenderAdapter tpadap;
    TourPlanGridAdapter gridadap;
    Map<Integer, String> plans = new HashMap<>();
    SQLite sqlite;
    List<CustomerMe> CustomerMeList;
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tp_calendar);
        iv_back = findViewById(R.id.back_btntpcal);
        tv_month = findViewById(R.id.calendar_date_display);
        tv_previous = findViewById(R.id.calendar_prev_button);
        tv_next = findViewById(R.id.calendar_next_button);
        tv_status = findViewById(R.id.tpcal_status);
        gv_days = findViewById(R.id.calendar_grid);
        rv_days = findViewById(R.id.tpcal_list);
        btn_submit = findViewById(R.id.tpcal_submit);

        type = getIntent().getStringExtra("TYPE");
        type1 = getIntent().getStringExtra("TYPEnew");
        String lastseen = getIntent().getStringExtra("lastseen");
        monthstatus = "previous".equals(lastseen) || "next".equals(lastseen) ? lastseen : "current";
        Log.d("TPCalendar", monthstatus + " " + getIntent().getStringExtra("Skip_mand"));

        sqlite = new SQLite(this);
        Cursor cursor = sqlite.FetchLoginDetails();
        String curval = null;
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Type typeToken = new TypeToken<List<CustomerMe>>() {
        }.getType();
        CustomerMeList = new Gson().fromJson(curval, typeToken);

        // A save in TourPlanCreateEvent sets eventkey to Eventsuccess; onResume then redraws.
        sharedpreferences = getSharedPreferences("mypref", MODE_PRIVATE);
        sharedpreferences.edit().putString("eventkey", "Eventfailure").apply();

        tpadap = new TourPlanCalenderAdapter(tplist, this, this);
        rv_days.setLayoutManager(new LinearLayoutManager(this));
        rv_days.setItemAnimator(new DefaultItemAnimator());
        rv_days.setAdapter(tpadap);

        gv_days.setOnItemClickListener((parent, view, position, id) -> {
            int day = gridadap.getItem(position);
            if (day > 0) {
                SettingIntent(String.valueOf(day), plans.get(day));
            }
        });
        iv_back.setOnClickListener(v -> finish());
        tv_previous.setOnClickListener(v -> {
            monthstatus = monthstatus.equals("next") ? "current" : "previous";
            showMonth();
        });
        tv_next.setOnClickListener(v -> {
            monthstatus = monthstatus.equals("previous") ? "current" : "next";
            showMonth();
        });
        btn_submit.setOnClickListener(v -> submitMonth());

        showMonth();
        loadPlans();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sharedpreferences.getString("eventkey", "").equals("Eventsuccess")) {
            sharedpreferences.edit().putString("eventkey", "Eventfailure").apply();
            showMonth();
        }
    }

    @Override
    public void onTpItemClick(TourPlanCalenderModel tourPlanCalenderModel) {
        SettingIntent(tourPlanCalenderModel.getTprv_date(), tourPlanCalenderModel.getTprv_eventmsg());
    }

    /**
     * Opens a day of the month shown: date is its day of month, eventmsg its stored row, or empty
     * for a day with no plan yet. The day goes on as "5-WHITE-March-2024", the form the event
     * screens split.
     */
    public void SettingIntent(String date, String eventmsg) {
        boolean planned = eventmsg != null && !eventmsg.isEmpty() && !eventmsg.equals("null");
        Intent intent;
        if (planned) {
            intent = new Intent(this, TourPlanEventView.class);
            intent.putExtra("intentid", "3");
            intent.putExtra("issueid", "0");
            intent.putExtra("monthstatus", monthstatus);
        } else if (status.equals("1") || status.equals("3")) {
            // A month sent for approval or approved takes no new day, as TourPlanEventView
            // offers no edit then.
            Toast.makeText(this, getResources().getString(R.string.nopermit_cantactadmin), Toast.LENGTH_SHORT).show();
            return;
        } else {
            intent = new Intent(this, TourPlanCreateEvent.class);
            intent.putExtra("intentid", "1");
        }
        intent.putExtra("DATE", date + "-WHITE-" + new SimpleDateFormat("MMMM", Locale.ENGLISH).format(shown.getTime())
                + "-" + shown.get(Calendar.YEAR));
        intent.putExtra("EventMsg", planned ? eventmsg : "");
        intent.putExtra("MONTHTYPE", monthstatus.equals("previous") ? "prev" : monthstatus.equals("next") ? "next" : "curr");
        intent.putExtra("lastseen", monthstatus);
        intent.putExtra("TYPE", type == null ? "1" : type);
        intent.putExtra("TYPEnew", type1 == null ? "1" : type1);
        startActivity(intent);
    }

    /** The first day of the month named previous, current or next. */
    private Calendar monthOf(String which) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.add(Calendar.MONTH, which.equals("previous") ? -1 : which.equals("next") ? 1 : 0);
        return cal;
    }

    /** Draws the month shown from its stored rows, with its approval state. */
    private void showMonth() {
        shown = monthOf(monthstatus);
        tv_month.setText(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(shown.getTime()));
        tv_previous.setVisibility(monthstatus.equals("previous") ? View.INVISIBLE : View.VISIBLE);
        tv_next.setVisibility(monthstatus.equals("next") ? View.INVISIBLE : View.VISIBLE);
        tplist.clear();
        plans.clear();
        String[] state = states.get(monthstatus);
        String reason = "";
        status = "0";
        JSONArray rows;
        try {
            rows = new JSONArray(getTableValues("tourplan_" + monthstatus));
        } catch (JSONException e) {
            rows = new JSONArray();
        }
        for (int i = 0; i < rows.length(); i++) {
            // A row without a readable TPDt date is left out.
            try {
                JSONObject row = rows.getJSONObject(i);
                JSONObject tpdt = row.optJSONObject("TPDt");
                String date = tpdt != null ? tpdt.optString("date") : row.optString("TPDt");
                int day = Integer.parseInt(date.substring(8, 10));
                plans.put(day, row.toString());
                Calendar d = (Calendar) shown.clone();
                d.set(Calendar.DAY_OF_MONTH, day);
                tplist.add(new TourPlanCalenderModel(String.valueOf(day),
                        new SimpleDateFormat("MMM", Locale.ENGLISH).format(d.getTime()),
                        new SimpleDateFormat("EEEE", Locale.ENGLISH).format(d.getTime()),
                        row.toString(), row.toString(), "", "", "", "", "", day));
                status = row.optString("Change_Status", "0");
                reason = row.optString("Rejection_Reason");
            } catch (JSONException | RuntimeException e) {
                Log.d("TPCalendar", "month row " + i + ": " + e);
            }
        }
        if (state != null) {
            status = state[0];
            reason = state[1];
        }
        Collections.sort(tplist, (a, b) -> Integer.compare(a.getTp_dayNo(), b.getTp_dayNo()));
        tpadap.notifyDataSetChanged();
        gridadap = new TourPlanGridAdapter(this, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH) + 1, plans);
        gv_days.setAdapter(gridadap);

        String text;
        switch (status) {
            case "1":
                text = getResources().getString(R.string.TPCompleted) + " / " + getResources().getString(R.string.TPApprovalPending);
                break;
            case "2":
                text = getResources().getString(R.string.tp_rejct_reason) + reason;
                break;
            case "3":
                text = "TP Approved";
                break;
            default:
                text = tplist.isEmpty() ? getResources().getString(R.string.TPnotPlanning) : "TP Planning";
        }
        tv_status.setText("Status : " + text);
        // TourPlanEventView reads the month's state here: 1 and 3 take its edit button away.
        sharedpreferences.edit().putString("statuskey", status).apply();
        btn_submit.setVisibility(!tplist.isEmpty() && (status.equals("0") || status.equals("2")) ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the three months from vwtp_plan into their tables, then redraws. A month with days
     * still queued offline keeps its stored rows, which hold them.
     */
    private void loadPlans() {
        Calendar now = monthOf("current");
        Map<String, String> QryParam = new HashMap<>();
        QryParam.put("axn", "table/list");
        QryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
        QryParam.put("sfCode", CustomerMeList.get(0).getSFCode());
        QryParam.put("rSF", CustomerMeList.get(0).getSFCode());
        QryParam.put("tp_month", String.valueOf(now.get(Calendar.MONTH) + 1));
        QryParam.put("tp_year", String.valueOf(now.get(Calendar.YEAR)));
        QryParam.put("orderBy", "");
        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("tableName", "vwtp_plan");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppConfig.getInstance(getApplicationContext());
        APIInterface apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
        apiService.getDataAsJObj(AppConfig.getBaseurl(), QryParam, paramObject.toString()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if ((response.code() == 200 || response.code() == 201) && response.body() != null) {
                    try {
                        JSONObject months = new JSONObject(response.body().toString());
                        for (String which : new String[]{"previous", "current", "next"}) {
                            JSONArray rows = months.optJSONArray(which);
                            if (rows == null) continue;
                            JSONObject first = rows.length() > 0 ? rows.getJSONObject(0) : new JSONObject();
                            states.put(which, new String[]{first.optString("Change_Status", "0"), first.optString("Rejection_Reason")});
                            Shared_Preference_Common.putTPApprToSP(TourPlanCalenderActivity.this, which.equals("previous") ? "Prev" : which.equals("next") ? "Next" : "Curr", states.get(which)[0].equals("3"));
                            if (sqlite.getcountofflinetpdataNew(monthOf(which).get(Calendar.MONTH) + 1) == 0) {
                                sqlite.getDelMasterSyncData("tourplan_" + which);
                                sqlite.insertMasterSyncvalues("tourplan_" + which, rows.toString());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                showMonth();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("TPCalendar", "vwtp_plan: " + t);
                showMonth();
            }
        });
    }

    /**
     * Sends the month shown for approval ([{"TPSubmit":{}}] with its month and year), after any
     * of its days still queued offline.
     */
    private void submitMonth() {
        int month = shown.get(Calendar.MONTH) + 1;
        if (sqlite.getcountofflinetpdataNew(month) > 0) {
            sqlite.upload_tpdata_New(this);
        }
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        Map<String, String> item = new HashMap<>();
        item.put("axn", "dcr/save");
        item.put("sfCode", CustomerMeList.get(0).getSFCode());
        item.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
        item.put("month", String.valueOf(month));
        item.put("year", String.valueOf(shown.get(Calendar.YEAR)));
        item.put("username", Shared_Preference_Common.getusernameFromSP(this));
        JSONArray Mainarray = new JSONArray();
        try {
            Mainarray.put(new JSONObject().put("TPSubmit", new JSONObject()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppConfig.getInstance(getApplicationContext());
        APIInterface apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
        apiService.getDataAsJObj(AppConfig.getBaseurl(), item, Mainarray.toString()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                boolean success = response.body() != null && response.body().has("success")
                        && response.body().get("success").getAsBoolean();
                Toast.makeText(TourPlanCalenderActivity.this, getResources().getString(success
                        ? R.string.tp_submit_success : R.string.tp_not_submit_success), Toast.LENGTH_SHORT).show();
                if (success) {
                    loadPlans();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(TourPlanCalenderActivity.this, getResources().getString(R.string.tp_not_submit_success), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Master_Sync_Values of the first row stored under the key, or "[]". */
    private String getTableValues(String key) {
        String values = "[]";
        Cursor cursor = sqlite.getAllMasterSyncData(key);
        if (cursor.moveToFirst()) {
            values = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
        }
        cursor.close();
        return values;
    }
}
