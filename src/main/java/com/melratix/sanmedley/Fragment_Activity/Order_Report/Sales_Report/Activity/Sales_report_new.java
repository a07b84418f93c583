package com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.Activity.Target_Vs_Sales;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Adapter.PSalesBrandBasedProductAdapter;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Adapter.PSalesHQBasedProductAdapter;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Modelclass.PSalesBrandBasedProductModel;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Modelclass.PSalesHQBasedProductModel;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.LoginActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The sales report (FragmentSwitcherActivity tag 29, and the first screen after login when the
 * Target_report_md setting is "0"): primary sales against target per product for the period
 * chosen (MTD, QTD, YTD from April, or one picked month), for the whole division or one
 * headquarters, with the totals as bars. From here open the visit analysis, visit monitor and
 * missed-call screens for the same period, and log out with the day's check-out.
 */
public class Sales_report_new extends AppCompatActivity {
    SharedPreferences sharedpreferencess;
    String DisplayAddress = "", DisplayLatitude = "", DisplayLongitude = "";
    ImageView back_btn, img_logout;
    RadioButton rb_mtd, rb_qtd, rb_ytd, rb_dtd, rb_brand, rb_hq;
    TextView tv_period, tv_target, tv_sale, tv_ach;
    Spinner spin_hq;
    BarChart chart_sales;
    RecyclerView rv_products;
    Button btn_visit_analysis, btn_visit_monitor, btn_missed_calls;
    ArrayList<PSalesBrandBasedProductModel> brandRows = new ArrayList<>();
    ArrayList<PSalesHQBasedProductModel> hqRows = new ArrayList<>();
    /**
     * The headquarters offered, from master sync ("subordinate": id, name).
     */
    ArrayList<JSONObject> hqList = new ArrayList<>();
    List<CustomerMe> login;
    Calendar fromMonth = Calendar.getInstance(), toMonth = Calendar.getInstance(), pickedMonth = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_report_new);
        sharedpreferencess = getSharedPreferences(HomeActivity.mypreference, Context.MODE_PRIVATE);
        back_btn = findViewById(R.id.back_btn);
        img_logout = findViewById(R.id.img_logout);
        rb_mtd = findViewById(R.id.rb_mtd);
        rb_qtd = findViewById(R.id.rb_qtd);
        rb_ytd = findViewById(R.id.rb_ytd);
        rb_dtd = findViewById(R.id.rb_dtd);
        rb_brand = findViewById(R.id.rb_brand);
        rb_hq = findViewById(R.id.rb_hq);
        tv_period = findViewById(R.id.tv_period);
        tv_target = findViewById(R.id.tv_target);
        tv_sale = findViewById(R.id.tv_sale);
        tv_ach = findViewById(R.id.tv_ach);
        spin_hq = findViewById(R.id.spin_hq);
        chart_sales = findViewById(R.id.chart_sales);
        rv_products = findViewById(R.id.rv_products);
        btn_visit_analysis = findViewById(R.id.btn_visit_analysis);
        btn_visit_monitor = findViewById(R.id.btn_visit_monitor);
        btn_missed_calls = findViewById(R.id.btn_missed_calls);
        rv_products.setLayoutManager(new LinearLayoutManager(this));

        login = readLogin(new SalesReportNewCustomerListToken(this).getType());
        loadHqList();

        back_btn.setOnClickListener(v -> finish());
        img_logout.setOnClickListener(v -> checkoutconformation());
        rb_mtd.setOnClickListener(v -> setPeriod(0));
        rb_qtd.setOnClickListener(v -> setPeriod(1));
        rb_ytd.setOnClickListener(v -> setPeriod(2));
        DatePickerDialog.OnDateSetListener picked = (picker, year, monthOfYear, dayOfMonth) -> {
            pickedMonth.set(year, monthOfYear, 1);
            setPeriod(3);
        };
        rb_dtd.setOnClickListener(v -> new DatePickerDialog(this, android.R.style.Theme_Holo_Dialog, picked,
                pickedMonth.get(Calendar.YEAR), pickedMonth.get(Calendar.MONTH), 1).show());
        rb_brand.setOnClickListener(v -> loadProducts());
        rb_hq.setOnClickListener(v -> loadProducts());
        spin_hq.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (rb_hq.isChecked()) {
                    loadProducts();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btn_visit_analysis.setOnClickListener(v -> startActivity(new Intent(this, PSaleVACoverageDetails.class)));
        btn_visit_monitor.setOnClickListener(v -> startActivity(new Intent(this, Psales_Coverage_Visitmonitor.class)));
        btn_missed_calls.setOnClickListener(v -> {
            Dcrdatas.missedreport_flag = "1";
            Dcrdatas.missedreport_id = "";
            startActivity(new Intent(this, Salesreport_missedCall_details.class));
        });

        rb_mtd.setChecked(true);
        rb_brand.setChecked(true);
        setPeriod(0);
    }

    List<CustomerMe> readLogin(Type type) {
        Cursor cursor = new SQLite(this).FetchLoginDetails();
        String values = null;
        if (cursor.moveToFirst()) {
            values = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        return new Gson().fromJson(values, type);
    }

    /**
     * The headquarters of master sync, or the user's own when there are none.
     */
    void loadHqList() {
        Cursor cursor = new SQLite(this).getAllMasterSyncData("subordinate");
        String values = null;
        if (cursor.moveToFirst()) {
            values = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
        }
        cursor.close();
        ArrayList<String> names = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(values == null || values.equals("null") ? "[]" : values);
            for (int i = 0; i < array.length(); i++) {
                hqList.add(array.getJSONObject(i));
                names.add(array.getJSONObject(i).optString("name"));
            }
            if (hqList.isEmpty()) {
                hqList.add(new JSONObject().put("id", login.get(0).getSFCode()).put("name", login.get(0).getSFName()));
                names.add(login.get(0).getSFName());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        spin_hq.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
    }

    /**
     * Sets the period for tag 0 (month to date), 1 (quarter to date), 2 (year to date, the year
     * starting in April) or 3 (the month picked), keeps its first month where the visit screens
     * read it, and loads the products.
     */
    void setPeriod(int tag) {
        Dcrdatas.primarysalesselectedtdtag = tag;
        toMonth = tag == 3 ? (Calendar) pickedMonth.clone() : Calendar.getInstance();
        fromMonth = (Calendar) toMonth.clone();
        if (tag == 1) {
            fromMonth.set(Calendar.MONTH, toMonth.get(Calendar.MONTH) / 3 * 3);
        } else if (tag == 2) {
            if (toMonth.get(Calendar.MONTH) < Calendar.APRIL) {
                fromMonth.add(Calendar.YEAR, -1);
            }
            fromMonth.set(Calendar.MONTH, Calendar.APRIL);
        }
        String mm = String.format(Locale.ENGLISH, "%02d", fromMonth.get(Calendar.MONTH) + 1);
        String yy = String.valueOf(fromMonth.get(Calendar.YEAR));
        if (tag == 0) {
            Shared_Preference_Common.putPrimarySalesReportFromMonth_MTD(this, mm);
            Shared_Preference_Common.putPrimarySalesReportFromYear_MTD(this, yy);
        } else if (tag == 1) {
            Shared_Preference_Common.putPrimarySalesReportFromMonth_QTD(this, mm);
            Shared_Preference_Common.putPrimarySalesReportFromYear_QTD(this, yy);
        } else if (tag == 2) {
            Shared_Preference_Common.putPrimarySalesReportFromMonth_YTD(this, mm);
            Shared_Preference_Common.putPrimarySalesReportFromYear_YTD(this, yy);
        } else {
            Shared_Preference_Common.putPrimarySalesReportFromMonth_DTD(this, mm);
            Shared_Preference_Common.putPrimarySalesReportFromYear_DTD(this, yy);
        }
        SimpleDateFormat shown = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH);
        tv_period.setText(shown.format(fromMonth.getTime()) + " - " + shown.format(toMonth.getTime()));
        loadProducts();
    }

    /**
     * Asks get/primary_sales for the period: the division's products, or those of the
     * headquarters chosen.
     */
    void loadProducts() {
        spin_hq.setVisibility(rb_hq.isChecked() ? View.VISIBLE : View.GONE);
        try {
            Map<String, String> params = new HashMap<>();
            params.put("axn", "get/primary_sales");
            params.put("sfCode", login.get(0).getSFCode());
            params.put("divisionCode", login.get(0).getDivisionCode());
            params.put("rptSF", rb_hq.isChecked() && spin_hq.getSelectedItemPosition() >= 0
                    ? hqList.get(spin_hq.getSelectedItemPosition()).optString("id") : "");
            params.put("FMonth", String.valueOf(fromMonth.get(Calendar.MONTH) + 1));
            params.put("FYear", String.valueOf(fromMonth.get(Calendar.YEAR)));
            params.put("TMonth", String.valueOf(toMonth.get(Calendar.MONTH) + 1));
            params.put("TYear", String.valueOf(toMonth.get(Calendar.YEAR)));
            Log.d("primary_sales", params.toString());
            AppConfig.getInstance(this);
            APIClient.getClient(this).create(APIInterface.class).getDataAsJArray(AppConfig.getBaseurl(), params).enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    if (response.code() == 200 || response.code() == 201) {
                        showProducts(response.body().toString());
                    } else {
                        showProducts("[]");
                        Toast.makeText(Sales_report_new.this, getResources().getString(R.string.somthingwrong), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    Log.d("primary_sales:Failure", t.toString());
                    showProducts("[]");
                    Toast.makeText(Sales_report_new.this, getResources().getString(R.string.somthingwrong), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lists the products and shows the totals: target, sale and achievement, and both as bars.
     */
    void showProducts(String response) {
        brandRows.clear();
        hqRows.clear();
        float target = 0, sale = 0;
        try {
            JSONArray rows = new JSONArray(response);
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                String[] f = {row.getString("Product_Name"), row.getString("TargtVal"), row.getString("CSaleVal"),
                        row.getString("Ach"), row.getString("Growth"), row.getString("PCPM")};
                brandRows.add(new PSalesBrandBasedProductModel(f[0], f[1], f[2], f[3], f[4], f[5]));
                hqRows.add(new PSalesHQBasedProductModel(f[0], f[1], f[2], f[3], f[4], f[5]));
                target += Float.parseFloat(f[1]);
                sale += Float.parseFloat(f[2]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        rv_products.setAdapter(rb_hq.isChecked() ? new PSalesHQBasedProductAdapter(hqRows, this) : new PSalesBrandBasedProductAdapter(brandRows, this));
        tv_target.setText(String.format(Locale.ENGLISH, "₹ %.2fL", target));
        tv_sale.setText(String.format(Locale.ENGLISH, "₹ %.2fL", sale));
        tv_ach.setText(String.format(Locale.ENGLISH, "%.2f%%", target == 0 ? 0 : sale * 100 / target));
        Target_Vs_Sales.drawBars(chart_sales, new float[]{target, sale}, Arrays.asList("Target", "Sale"));
        if (brandRows.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Yes checks the day out and then logs out; No logs out without sending a check-out.
     */
    public void checkoutconformation() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getResources().getString(R.string.conform));
        alertDialog.setCancelable(false);
        alertDialog.setMessage(getResources().getString(R.string.wantcheckout));
        alertDialog.setPositiveButton(getResources().getString(R.string.yes), (dialog, which) -> check_outdata("0"));
        alertDialog.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> {
            sharedpreferencess.edit().putString(HomeActivity.Name, "1").apply();
            Shared_Preference_Common.saveLoginStatus(this, false);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });
        alertDialog.show();
    }

    /**
     * Sends the day's check-out, [{"TP_Attendance":{lat,long,address,time}}], to dcr/save with
     * update 1, with the last GPS place when there is one; the callback then opens home (val
     * "1") or logs out.
     */
    void check_outdata(String val) {
        Location locationGPS = null;
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationGPS = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        try {
            JSONObject TP_Attendance = new JSONObject();
            TP_Attendance.put("lat", "");
            TP_Attendance.put("long", "");
            TP_Attendance.put("address", "");
            TP_Attendance.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()));
            if (locationGPS != null) {
                TP_Attendance.put("lat", String.valueOf(locationGPS.getLatitude()));
                TP_Attendance.put("long", String.valueOf(locationGPS.getLongitude()));
                try {
                    List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(locationGPS.getLatitude(), locationGPS.getLongitude(), 1);
                    if (addresses != null && addresses.size() > 0) {
                        DisplayAddress = addresses.get(0).getAddressLine(0);
                        DisplayLatitude = String.valueOf(locationGPS.getLatitude());
                        DisplayLongitude = String.valueOf(locationGPS.getLongitude());
                        TP_Attendance.put("address", DisplayAddress);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            JSONObject Sub_Data = new JSONObject();
            Sub_Data.put("TP_Attendance", TP_Attendance);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(Sub_Data);
            List<CustomerMe> CustomerMeList = readLogin(new SalesReportNewCustomerListToken2(this).getType());
            Map<String, String> QryParam = new HashMap<>();
            QryParam.put("axn", "dcr/save");
            QryParam.put("update", "1");
            QryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            QryParam.put("sfCode", CustomerMeList.get(0).getSFCode());
            QryParam.put("username", CustomerMeList.get(0).getUsername());
            AppConfig.getInstance(getApplicationContext());
            Call<JsonArray> call = APIClient.getClient(getApplicationContext()).create(APIInterface.class).getDataAsJArray(AppConfig.getBaseurl(), QryParam, jsonArray.toString());
            if (locationGPS != null) {
                call.enqueue(new SalesReportNewStockCallback(this, val));
            } else {
                call.enqueue(new SalesReportNewStockCallback2(this, val));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the check-out time, coordinates and address, then opens LoginActivity on OK or after 3
     * seconds.
     */
    public void DisplayLocation() {
        Dialog PopupLocation = new Dialog(this);
        PopupLocation.setContentView(R.layout.activity_display_location);
        ((TextView) PopupLocation.findViewById(R.id.labelcheckin)).setText("Check Out");
        ((TextView) PopupLocation.findViewById(R.id.labellatitude)).setText("Latitude");
        ((TextView) PopupLocation.findViewById(R.id.labellongitude)).setText("Longitude");
        ((TextView) PopupLocation.findViewById(R.id.labeladdress)).setText("Address");
        ((TextView) PopupLocation.findViewById(R.id.checkindetail)).setText(Html.fromHtml("<font color=#cc2311>" + new SimpleDateFormat("MMM dd yyyy hh:mmaa", Locale.ENGLISH).format(new Date()) + "</font>"));
        ((TextView) PopupLocation.findViewById(R.id.latitudedetail)).setText(DisplayLatitude);
        ((TextView) PopupLocation.findViewById(R.id.longitudedetail)).setText(DisplayLongitude);
        ((TextView) PopupLocation.findViewById(R.id.addressdetail)).setText(DisplayAddress);
        Runnable toLogin = () -> {
            PopupLocation.dismiss();
            Shared_Preference_Common.saveLoginStatus(this, false);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        };
        Handler handler = new Handler();
        PopupLocation.findViewById(R.id.buttonOk).setOnClickListener(v -> {
            handler.removeCallbacks(toLogin);
            toLogin.run();
        });
        handler.postDelayed(toLogin, 3000);
        PopupLocation.setCancelable(false);
        PopupLocation.show();
    }
}
