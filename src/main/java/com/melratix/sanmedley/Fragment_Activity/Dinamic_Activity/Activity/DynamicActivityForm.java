package com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.ImageFilePath;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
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
 * The form of one dynamic activity ("Activity_SlNo" and "Activity_name" extras), shared by the
 * seven Dynamic*view screens. Its fields come from table/list vwActivity_Controls, one row per
 * control (Creation_Id, Field_Name, Control_Id, Group_Id, Mandatory and, for lists, Options of
 * {id, name}). Control ids follow the report (Act_detailadapter): 0 label, 1 text, 2 number,
 * 3 text area, 4 date, 5 date range, 6 time, 7 time range, 8 single combo, 9 multiple combo,
 * 10 file, 11 currency, 12 single table, 13 multiple table, 17 location.
 *
 * <p>The lists open with the screen's own adapters, which report each pick as "name,Creation_Id"
 * and "id,Creation_Id" through the get...data callbacks. On save every control becomes one entry
 * {SF, div, act_date, dcr_date, update_time, slno, ctrl_id, creat_id, group_creat_id, WT, Pl,
 * lat, lng, cusname, cus_code, DataSF, type, values, codes}, and the entries go out as
 * {"val":[...]}: kept with the call of the customer (see save()), or sent at once.
 */
public abstract class DynamicActivityForm extends AppCompatActivity {

    static final int PICK_FILE = 41;

    String activityno, activityname;
    List<CustomerMe> CustomerMeList;
    LinearLayout fieldlayout;
    JSONArray controls = new JSONArray();
    /** What each control holds, by Creation_Id: the names and ids picked, or the one value typed. */
    Map<String, ArrayList<String>> valuenames = new LinkedHashMap<>();
    Map<String, ArrayList<String>> valueids = new LinkedHashMap<>();
    /** The row last picked in each single-choice list, as the adapters report it ("2,key"). */
    Map<String, String> singleposition = new HashMap<>();
    Map<String, TextView> valueviews = new HashMap<>();
    String filekey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamicview);
        activityno = getIntent().getStringExtra("Activity_SlNo");
        activityname = getIntent().getStringExtra("Activity_name");
        fieldlayout = findViewById(R.id.dynamic_fields);
        ImageView back = findViewById(R.id.back_btn);
        TextView title = findViewById(R.id.toolbar_title);
        Button save = findViewById(R.id.save_activity);
        title.setText(activityname);
        back.setOnClickListener(v -> finish());
        save.setOnClickListener(v -> submit());

        SQLite sqLite = new SQLite(this);
        Cursor cursor = sqLite.FetchLoginDetails();
        String login = null;
        if (cursor.moveToFirst()) {
            login = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        CustomerMeList = new Gson().fromJson(login, new TypeToken<List<CustomerMe>>() {
        }.getType());
        loadcontrols();
    }

    /** The customer the entry is for, "" for an activity of the user's own. */
    abstract String customername();

    abstract String customercode();

    /** The screen's list adapters for a multiple table, a multiple combo, a single table and a single combo. */
    abstract RecyclerView.Adapter<?> multitable(ArrayList<String> names, ArrayList<String> checked, ArrayList<String> ids, String key);

    abstract RecyclerView.Adapter<?> multicombo(ArrayList<String> names, ArrayList<String> checked, ArrayList<String> ids, String key);

    abstract RecyclerView.Adapter<?> singletable(ArrayList<String> names, ArrayList<String> checked, ArrayList<String> ids, String key, String position);

    abstract RecyclerView.Adapter<?> singlecombo(ArrayList<String> names, ArrayList<String> checked, ArrayList<String> ids, String key, String position);

    String nonnull(String text) {
        return text == null ? "" : text;
    }

    String division() {
        return CustomerMeList.get(0).getDivisionCode().replaceAll(",$", "");
    }

    /** Requests the activity's controls and draws them in Order_by order. */
    void loadcontrols() {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("axn", "table/list");
            params.put("sfCode", CustomerMeList.get(0).getSFCode());
            params.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            JSONObject body = new JSONObject();
            body.put("tableName", "vwActivity_Controls");
            body.put("where", "[\"Activity_SlNo='" + activityno + "'\"]");
            body.put("orderBy", "[\"Order_by asc\"]");
            final ProgressDialog progress = new ProgressDialog(this);
            progress.setMessage(getResources().getString(R.string.loading));
            progress.setCancelable(false);
            progress.show();
            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            apiInterface.getDataAsJArray(AppConfig.getInstance(this).getBaseurl(), params, body.toString()).enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    if (progress.isShowing()) {
                        progress.dismiss();
                    }
                    if ((response.code() == 200 || response.code() == 201) && response.body() != null) {
                        try {
                            controls = new JSONArray(response.body().toString());
                            drawcontrols();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    if (progress.isShowing()) {
                        progress.dismiss();
                    }
                    Log.d("dynamicview:Failure", t.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.somthingwrong) + e, Toast.LENGTH_SHORT).show();
        }
    }

    void drawcontrols() throws JSONException {
        fieldlayout.removeAllViews();
        for (int i = 0; i < controls.length(); i++) {
            JSONObject control = controls.getJSONObject(i);
            String key = control.optString("Creation_Id");
            String ctrl = control.optString("Control_Id");
            valuenames.put(key, new ArrayList<>());
            valueids.put(key, new ArrayList<>());
            TextView label = new TextView(this);
            label.setText(control.optString("Field_Name") + (control.optString("Mandatory").equals("1") ? " *" : ""));
            label.setTypeface(null, Typeface.BOLD);
            label.setPadding(0, 16, 0, 4);
            fieldlayout.addView(label);
            switch (ctrl) {
                case "0":
                    break;
                case "1":
                case "2":
                case "3":
                case "11":
                    EditText edit = new EditText(this);
                    edit.setTag(key);
                    edit.setInputType(ctrl.equals("2") ? InputType.TYPE_CLASS_NUMBER
                            : ctrl.equals("11") ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                            : ctrl.equals("3") ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                            : InputType.TYPE_CLASS_TEXT);
                    fieldlayout.addView(edit);
                    break;
                default:
                    TextView value = new TextView(this);
                    value.setTag(key);
                    value.setHint(getResources().getString(R.string.select) + " " + control.optString("Field_Name"));
                    value.setPadding(8, 16, 8, 16);
                    value.setBackgroundResource(R.color.grey_light);
                    value.setOnClickListener(v -> pick(control, value));
                    valueviews.put(key, value);
                    fieldlayout.addView(value);
                    break;
            }
        }
    }

    /** What a tap on a non-text control does. */
    void pick(JSONObject control, TextView view) {
        String key = control.optString("Creation_Id");
        switch (control.optString("Control_Id")) {
            case "4":
            case "5":
                pickdate(key, control.optString("Control_Id").equals("5"), "");
                break;
            case "6":
            case "7":
                picktime(key, control.optString("Control_Id").equals("7"), "");
                break;
            case "10":
                filekey = key;
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), PICK_FILE);
                break;
            case "17":
                setvalue(key, lastlocation());
                break;
            default:
                openlist(control);
                break;
        }
    }

    void pickdate(String key, boolean range, String from) {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, (picker, y, m, d) -> {
            String date = String.format(Locale.ENGLISH, "%04d-%02d-%02d", y, m + 1, d);
            if (range && from.isEmpty()) {
                pickdate(key, true, date);
            } else {
                setvalue(key, from.isEmpty() ? date : from + " - " + date);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    void picktime(String key, boolean range, String from) {
        Calendar c = Calendar.getInstance();
        new TimePickerDialog(this, (picker, h, min) -> {
            String time = String.format(Locale.ENGLISH, "%02d:%02d", h, min);
            if (range && from.isEmpty()) {
                picktime(key, true, time);
            } else {
                setvalue(key, from.isEmpty() ? time : from + " - " + time);
            }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
    }

    /** "lat,lng" of the last known location, "" when there is none or no permission. */
    String lastlocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                return location.getLatitude() + "," + location.getLongitude();
            }
        }
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                setvalue(filekey, ImageFilePath.getPath(this, data.getData()));
            } catch (Exception e) {
                Toast.makeText(this, "Sorry, Please choose the correct file", Toast.LENGTH_SHORT).show();
            }
        }
    }

    void setvalue(String key, String value) {
        valuenames.get(key).clear();
        valueids.get(key).clear();
        valuenames.get(key).add(value);
        valueids.get(key).add(value);
        valueviews.get(key).setText(value);
    }

    /** Opens the control's Options in the screen's adapter for its kind of list; Done closes it. */
    void openlist(JSONObject control) {
        String key = control.optString("Creation_Id");
        String ctrl = control.optString("Control_Id");
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<String> checked = new ArrayList<>();
        JSONArray options = control.optJSONArray("Options");
        for (int i = 0; options != null && i < options.length(); i++) {
            JSONObject option = options.optJSONObject(i);
            names.add(option.optString("name"));
            ids.add(option.optString("id"));
            checked.add(valueids.get(key).contains(option.optString("id")) ? "1" : "0");
        }
        String position = singleposition.containsKey(key) ? singleposition.get(key) : "-1";
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(ctrl.equals("8") ? singlecombo(names, checked, ids, key, position)
                : ctrl.equals("9") ? multicombo(names, checked, ids, key)
                : ctrl.equals("12") ? singletable(names, checked, ids, key, position)
                : multitable(names, checked, ids, key));
        Button done = new Button(this);
        done.setText(R.string.done);
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(list);
        box.addView(done);
        Dialog dialog = new Dialog(this);
        dialog.setTitle(control.optString("Field_Name"));
        dialog.setContentView(box);
        done.setOnClickListener(v -> {
            valueviews.get(key).setText(TextUtils.join(",", valuenames.get(key)));
            dialog.dismiss();
        });
        dialog.show();
    }

    /** "name,key" or "id,key" as the adapters send them: the part before the last comma, and the key. */
    private static String[] split(String data) {
        int at = data.lastIndexOf(',');
        return new String[]{data.substring(0, at), data.substring(at + 1)};
    }

    void add(String name, String id) {
        String[] n = split(name);
        String[] i = split(id);
        if (valuenames.containsKey(n[1]) && !valueids.get(n[1]).contains(i[0])) {
            valuenames.get(n[1]).add(n[0]);
            valueids.get(n[1]).add(i[0]);
        }
    }

    void remove(String name, String id) {
        String[] n = split(name);
        String[] i = split(id);
        if (valuenames.containsKey(n[1])) {
            valuenames.get(n[1]).remove(n[0]);
            valueids.get(n[1]).remove(i[0]);
        }
    }

    public void getadddata(String name, String id) {
        add(name, id);
    }

    public void getdeletedata(String name, String id) {
        remove(name, id);
    }

    public void getaddcombodata(String name, String id) {
        add(name, id);
    }

    public void getdeletecombodata(String name, String id) {
        remove(name, id);
    }

    public void getaddsingledata(String name, String id, String position) {
        add(name, id);
        singleposition.put(split(position)[1], split(position)[0]);
    }

    public void getdeletesingledata(String name, String id) {
        remove(name, id);
    }

    public void getaddsinglecombodata(String name, String id, String position) {
        getaddsingledata(name, id, position);
    }

    public void getdeletesinglecombodata(String name, String id) {
        remove(name, id);
    }

    /** Checks the mandatory controls, builds the entries and hands them to save(). */
    void submit() {
        try {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()) + " 00:00:00";
            JSONArray entries = new JSONArray();
            for (int i = 0; i < controls.length(); i++) {
                JSONObject control = controls.getJSONObject(i);
                String key = control.optString("Creation_Id");
                String ctrl = control.optString("Control_Id");
                View typed = fieldlayout.findViewWithTag(key);
                if (typed instanceof EditText) {
                    valuenames.get(key).clear();
                    valueids.get(key).clear();
                    valuenames.get(key).add(((EditText) typed).getText().toString().trim());
                    valueids.get(key).add(((EditText) typed).getText().toString().trim());
                }
                String values = ctrl.equals("0") ? control.optString("Field_Name") : TextUtils.join(",", valuenames.get(key));
                if (!ctrl.equals("0") && control.optString("Mandatory").equals("1") && values.isEmpty()) {
                    Toast.makeText(this, getResources().getString(R.string.select) + " " + control.optString("Field_Name"), Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONObject entry = new JSONObject();
                entry.put("SF", CustomerMeList.get(0).getSFCode());
                entry.put("div", division());
                entry.put("act_date", now);
                entry.put("dcr_date", today);
                entry.put("update_time", now);
                entry.put("slno", activityno);
                entry.put("ctrl_id", ctrl);
                entry.put("creat_id", key);
                entry.put("group_creat_id", control.optString("Group_Id"));
                entry.put("WT", "0");
                entry.put("Pl", "0");
                entry.put("lat", "");
                entry.put("lng", "");
                entry.put("cusname", customername());
                entry.put("cus_code", customercode());
                entry.put("DataSF", CustomerMeList.get(0).getSFCode());
                entry.put("type", customercode().isEmpty() ? "0" : "1");
                entry.put("values", values);
                entry.put("codes", ctrl.equals("0") ? "" : TextUtils.join(",", valueids.get(key)));
                entries.put(entry);
            }
            JSONObject record = new JSONObject();
            record.put("val", entries);
            save(record);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A customer's entry is kept in the shared preference the call screens send with the call
     * ("mypref", "jsondatakey": each {"val":[...]} followed by "~"), in place of an earlier entry
     * of the same activity and customer.
     */
    void save(JSONObject record) throws JSONException {
        SharedPreferences preferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        StringBuilder kept = new StringBuilder();
        for (String stored : preferences.getString("jsondatakey", "").replaceAll("~$", "").split("~")) {
            if (stored.isEmpty()) {
                continue;
            }
            JSONObject first = new JSONArray(new JSONObject(stored).getString("val")).getJSONObject(0);
            if (!(first.optString("slno").equals(activityno) && first.optString("cus_code").equals(customercode()))) {
                kept.append(stored).append("~");
            }
        }
        kept.append(record).append("~");
        preferences.edit().putString("jsondatakey", kept.toString()).commit();
        Toast.makeText(this, getResources().getString(R.string.add_success), Toast.LENGTH_SHORT).show();
        finish();
    }

    /** Sends an entry of the user's own straight to the server, as a call sends its activities. */
    void send(JSONObject record) throws JSONException {
        JSONObject section = new JSONObject();
        section.put("Dynamic_Activity_App", new JSONArray().put(record));
        Map<String, String> params = new HashMap<>();
        params.put("axn", "dcr/save");
        params.put("sfCode", CustomerMeList.get(0).getSFCode());
        params.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
        APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
        apiInterface.getDataAsJObj(AppConfig.getInstance(this).getBaseurl(), params, new JSONArray().put(section).toString()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if ((response.code() == 200 || response.code() == 201) && response.body() != null
                        && response.body().has("success") && response.body().get("success").getAsBoolean()) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.add_success), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.somthingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.somthingwrong), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
