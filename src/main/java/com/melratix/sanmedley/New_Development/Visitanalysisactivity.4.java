package com.melratix.sanmedley.New_Development;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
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

public class Visitanalysisactivity extends AppCompatActivity {
    String DataSF;
    String nameof;
    TextView pichtxt2,pichtxt3,pichtxt4;
    TextView methd,msdhd,ttlhd,seenhd;
    PieChart pieChart2,pieChart3,pieChart4;
    TextView modetype;
    CardView cr2,cr3,cr4;
    TextView seentx,msdtx,mettx,ttltx;
    TextView periodtime;
    ProgressDialog mProgressDialog;
     SQLite SQLite1;


    public void mgrgetchemistaddata(String month, String count) {

        SQLite1 = new SQLite(Visitanalysisactivity.this);

        // The login row's Log_Values holds a JSON list of CustomerMe, and only the first entry is
        // used. With no row, LogData stays null and the get(0) below cannot succeed.
        Cursor cursor = SQLite1.FetchLoginDetails();
        String LogData = null;
        if (cursor.moveToFirst()) {
            LogData = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Gson gson = new Gson();
        Type listType1 = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> CustomerMeListData = gson.fromJson(LogData, listType1);
        String divisioncode = CustomerMeListData.get(0).getDivisionCode();
        // Only the first code of a comma-separated division list is kept; a value without commas
        // is kept whole.
        String[] strSeparated = divisioncode.split(",");
        divisioncode = strSeparated[0];

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        String formattedDate = sdf.format(c);
        Log.d("currendate", formattedDate);
        Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getSFCode() + " " + CustomerMeListData.get(0).getDivisionCode() + " " + CustomerMeListData.get(0).getUsername());
        Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getDivisionCode());

        try {
            String companyHierchy = Shared_Preference_Common.getPsales_MCL_Coverage(Visitanalysisactivity.this);

            JSONArray jsonArray = new JSONArray(companyHierchy);
            // Only the first object of the stored coverage array is read. An empty array throws
            // JSONException, which is logged and leaves every field with its previous text.
            JSONObject jsonObj = jsonArray.getJSONObject(0);

            // The Team tab reads the C_ keys; any other tab reads the C_Self_ keys of the same
            // object.
            if (Dcrdatas.Selected_Tab.equalsIgnoreCase("Team")){

            String ttlamt = jsonObj.optString("C_ttl");
            ttlhd.setText("Chemists Total");
            ttltx.setText(ttlamt);
            String metamt = jsonObj.optString("C_met");
            methd.setText("Chemists Met");
            mettx.setText(metamt);

            String seen = jsonObj.optString("C_seen");
            seenhd.setText("Chemists Seen");
            seentx.setText(seen);

            if (metamt.equalsIgnoreCase(""))
                metamt = "0";
            if (seen.equalsIgnoreCase(""))
                seen = "0";

            if (ttlamt.equalsIgnoreCase(""))
                ttlamt = "0";
            // Missed is total minus met, and the seen count plays no part. For C_ttl "40" and
            // C_met "25" the screen shows 15. Empty values count as 0 here, though the fields
            // above already show the raw empty text. Both values must be whole-number strings,
            // since parseInt rejects anything else.
            int msd_val = Integer.parseInt(ttlamt) - (Integer.parseInt(metamt));
            String msd = jsonObj.optString("msd");
            msdhd.setText("Chemists Missed");
            msdtx.setText(String.valueOf(msd_val));

            // call_avg falls back to "0.0" when absent and is shown with two decimals in the
            // default locale, so 3.456 becomes 3.46.
            String str = jsonObj.optString("call_avg", "0.0");
            Double call_avg = Double.parseDouble(str);
            call_average.setText(String.format("%.2f", call_avg));
        }
            else {
                String ttlamt = jsonObj.optString("C_Self_ttl");
                ttlhd.setText("Chemists Total");
                ttltx.setText(ttlamt);
                String metamt = jsonObj.optString("C_Self_met");
                methd.setText("Chemists Met");
                mettx.setText(metamt);

                String seen = jsonObj.optString("C_Self_seen");
                seenhd.setText("Chemists Seen");
                seentx.setText(seen);

                if (metamt.equalsIgnoreCase(""))
                    metamt = "0";
                if (seen.equalsIgnoreCase(""))
                    seen = "0";

                if (ttlamt.equalsIgnoreCase(""))
                    ttlamt = "0";

                // Same rule on the self keys: C_Self_ttl "12" and C_Self_met "9" give 3 missed.
                int msd_val = Integer.parseInt(ttlamt) - (Integer.parseInt(metamt));
                msdhd.setText("Chemists Missed");
                msdtx.setText(String.valueOf(msd_val));

                String str = jsonObj.optString("call_avg", "0.0");
                Double call_avg = Double.parseDouble(str);
                call_average.setText(String.format("%.2f", call_avg));


            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * call_average must be bound before any of these methods run, as each one writes to it.
     */
    TextView call_average;

    public void getterritoryaddata() {

        SQLite1 = new SQLite(Visitanalysisactivity.this);

        Cursor cursor = SQLite1.FetchLoginDetails();
        String LogData = null;
        if (cursor.moveToFirst()) {
            LogData = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Gson gson = new Gson();
        Type listType1 = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> CustomerMeListData = gson.fromJson(LogData, listType1);
        String divisioncode = CustomerMeListData.get(0).getDivisionCode();
        String[] strSeparated = divisioncode.split(",");
        divisioncode = strSeparated[0];

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        String formattedDate = sdf.format(c);
        Log.d("currendate", formattedDate);
        Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getSFCode() + " " + CustomerMeListData.get(0).getDivisionCode() + " " + CustomerMeListData.get(0).getUsername());
        Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getDivisionCode());

        try {
            String companyHierchy = Shared_Preference_Common.getPsales_MCL_Coverage(Visitanalysisactivity.this);

            JSONArray jsonArray = new JSONArray(companyHierchy);
            JSONObject jsonObj = jsonArray.getJSONObject(0);

            // Territory counts are shown as sent. Unlike chemists, missed comes straight from
            // terr_miss rather than being computed, and Seen always reads "No Data".
            String terr_ttl = jsonObj.optString("terr_ttl");
            ttlhd.setText("Territorys Total");
            ttltx.setText(terr_ttl);

            String terr_met = jsonObj.optString("terr_met");
            methd.setText("Territorys Met");
            mettx.setText(terr_met);

            String seen = jsonObj.optString("C_seen");
            seenhd.setText("Territorys Seen");
            seentx.setText("No Data");
            String terr_miss = jsonObj.optString("terr_miss");
            msdhd.setText("Territorys Missed");
            msdtx.setText(terr_miss);

            String msd_prcnt = jsonObj.optString("msd_prcnt", "0.0");
            String terr_coverage = jsonObj.optString("terr_coverage", "0.0");

            String str = jsonObj.optString("call_avg", "0.0");
            Double call_avg = Double.parseDouble(str);
            call_average.setText(String.format("%.2f", call_avg));


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    public void mrggetterritoryaddata(String month, String count) {

        SQLite1 = new SQLite(Visitanalysisactivity.this);

        Cursor cursor = SQLite1.FetchLoginDetails();
        String LogData = null;
        if (cursor.moveToFirst()) {
            LogData = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Gson gson = new Gson();
        Type listType1 = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> CustomerMeListData = gson.fromJson(LogData, listType1);
        String divisioncode = CustomerMeListData.get(0).getDivisionCode();
        String[] strSeparated = divisioncode.split(",");
        divisioncode = strSeparated[0];

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        String formattedDate = sdf.format(c);
        Log.d("currendate", formattedDate);
        Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getSFCode() + " " + CustomerMeListData.get(0).getDivisionCode() + " " + CustomerMeListData.get(0).getUsername());
        Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getDivisionCode());

        try {
            String companyHierchy = Shared_Preference_Common.getPsales_MCL_Coverage(Visitanalysisactivity.this);

            JSONArray jsonArray = new JSONArray(companyHierchy);
            JSONObject jsonObj = jsonArray.getJSONObject(0);

            // Same territory display as getterritoryaddata, reading the same keys from the stored
            // coverage.
            String terr_ttl = jsonObj.optString("terr_ttl");
            ttlhd.setText("Territorys Total");
            ttltx.setText(terr_ttl);

            String terr_met = jsonObj.optString("terr_met");
            methd.setText("Territorys Met");
            mettx.setText(terr_met);

            String seen = jsonObj.optString("C_seen");
            seenhd.setText("Territorys Seen");
            seentx.setText("No Data");
            String terr_miss = jsonObj.optString("terr_miss");
            msdhd.setText("Territorys Missed");
            msdtx.setText(terr_miss);

            String msd_prcnt = jsonObj.optString("msd_prcnt", "0.0");
            String terr_coverage = jsonObj.optString("terr_coverage", "0.0");

            String str = jsonObj.optString("call_avg", "0.0");
            Double call_avg = Double.parseDouble(str);
            call_average.setText(String.format("%.2f", call_avg));


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    public void doctormethod(String month, int count) {
        // All three chart cards and their labels are made visible before any data arrives.
        periodtime.setText(month);
        Calendar getCurrentMonth = Calendar.getInstance();
        Log.d("TAG method", DataSF + "," + nameof);
        String currentmonth = new SimpleDateFormat("MMMM").format(getCurrentMonth.getTime());

        pichtxt2.setVisibility(View.VISIBLE);
        pichtxt3.setVisibility(View.VISIBLE);
        pichtxt4.setVisibility(View.VISIBLE);
        pieChart2.setVisibility(View.VISIBLE);
        pieChart3.setVisibility(View.VISIBLE);
        pieChart4.setVisibility(View.VISIBLE);
        cr2.setVisibility(View.VISIBLE);
        cr3.setVisibility(View.VISIBLE);
        cr4.setVisibility(View.VISIBLE);

        modetype.setText(Shared_Preference_Common.getDrCapFromSP(Visitanalysisactivity.this));
        String currentdate = null;

        // currentmonth is formatted in the default locale, so this match and the English names
        // below hold only when that locale yields English month names. A month string that matches
        // none of the branches leaves currentdate null.
        if (currentmonth.equals(month)) {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date c = Calendar.getInstance().getTime();
            System.out.println("Current time => " + c);

            String formattedDate = sdf.format(c);
            currentdate = formattedDate;

        } else if (month.equals("January")) {
            // A past month resolves to its first day in the current year, so "March" becomes the
            // current year followed by -03-01. Only the current month sends today's date.
            currentdate = Calendar.getInstance().get(Calendar.YEAR) + "-01-01";
        } else if (month.equals("February")) {
            currentdate = Calendar.getInstance().get(Calendar.YEAR) + "-02-01";
        } else if (month.equals("March")) {
            currentdate = Calendar.getInstance().get(Calendar.YEAR) + "-03-01";
        } else if (month.equals("April")) {
            currentdate = Calendar.getInstance().get(Calendar.YEAR) + "-04-01";
        } else if (month.equals("May")) {
            currentdate = Calendar.getInstance().get(Calendar.YEAR) + "-05-01";
        } else if (month.equals("June")) {
            currentdate = Calendar.getInstance().get(Calendar.YEAR) + "-06-01";
        } else if (month.equals("July")) {
            currentdate = Calendar.getInstance().get(Calendar.YEAR) + "-07-01";
        } else if (month.equals("August")) {
            currentdate = Calendar.getInstance().get(Calendar.YEAR) + "-08-01";
        } else if (month.equals("September")) {
            currentdate = Calendar.getInstance().get(Calendar.YEAR) + "-09-01";
        } else if (month.equals("October")) {
            currentdate = Calendar.getInstance().get(Calendar.YEAR) + "-10-01";
        } else if (month.equals("November")) {
            currentdate = Calendar.getInstance().get(Calendar.YEAR) + "-11-01";
        } else if (month.equals("December")) {
            currentdate = Calendar.getInstance().get(Calendar.YEAR) + "-12-01";
        } else if (month.equals("November(Last year)")) {
            // The "(Last year)" entries step back one year: with current year Y, "November(Last
            // year)" becomes Y-1 followed by -11-01.
            currentdate = (Calendar.getInstance().get(Calendar.YEAR) - 1) + "-11-01";
        } else if (month.equals("December(Last year)")) {
            currentdate = (Calendar.getInstance().get(Calendar.YEAR) - 1) + "-12-01";
        }

        // count == 1 loads fresh data from the server; otherwise the cached coverage data is parsed
        if (count == 1) {
            SQLite1 = new SQLite(Visitanalysisactivity.this);

            Cursor cursor = SQLite1.FetchLoginDetails();
            String LogData = null;
            if (cursor.moveToFirst()) {
                LogData = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();

            Gson gson = new Gson();
            Type listType1 = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeListData = gson.fromJson(LogData, listType1);
            String divisioncode = CustomerMeListData.get(0).getDivisionCode();
            String[] strSeparated = divisioncode.split(",");
            divisioncode = strSeparated[0];

            // DataSF and nameof are replaced by the login's own code and name only for the MR
            // designation. Other designations send whatever values the fields already hold.
            if (CustomerMeListData.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                DataSF = CustomerMeListData.get(0).getSFCode();
                nameof = CustomerMeListData.get(0).getUsername();
            }

            String formattedDate = currentdate;
            Log.d("currendate", formattedDate);
            Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getSFCode() + " " + CustomerMeListData.get(0).getDivisionCode() + " " + CustomerMeListData.get(0).getUsername());
            Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getDivisionCode());


            // This local dialog shadows the mProgressDialog field, which stays untouched. Because
            // it cannot be cancelled, both callbacks below must dismiss it.
            final ProgressDialog mProgressDialog = new ProgressDialog(Visitanalysisactivity.this);

            mProgressDialog.setIndeterminate(true);


            mProgressDialog.setMessage(this.getResources().getString(R.string.loading));

            // Set progressdialog cancelable
            mProgressDialog.setCancelable(false);
            // Show progressdialog

            mProgressDialog.show();

            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> mapString = new HashMap<>();
            mapString.put("axn", "get/vist_analysis");
            mapString.put("vst_date", formattedDate);
            mapString.put("divisionCode", divisioncode);
            mapString.put("sfCode", DataSF);
            mapString.put("username", nameof);


            AppConfig.getInstance(getApplicationContext());
            Call<JsonArray> callus = apii.getDataAsJArray(AppConfig.getBaseurl(), mapString);
            Log.d("edit Request", "" + mapString);
            // enqueue returns at once, and the dialog stays up until one of these callbacks runs.
            callus.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> callus, Response<JsonArray> response) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                    // Only 200 and 201 are stored and parsed. Any other code, like a failure,
                    // leaves the stored data and the screen as they were.
                    if (response.code() != 200 && response.code() != 201) {
                        Log.d("todaycall:Res", "1112222233333444");
                    } else {
                        Log.d("todaycallList:Res", response.body().toString());

                        // The raw body is stored before parsing, so it is kept even if parsing
                        // then fails.
                        Shared_Preference_Common.putPsalesMCL_Data(Visitanalysisactivity.this, response.body().toString());

                        parsedoctordata(response.body().toString());


                    }
                }

                @Override
                public void onFailure(Call<JsonArray> callus, Throwable t) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    Log.d("mydayplan:Failure", t.toString());

                }
            });

        } else {
            parsedoctordata(Shared_Preference_Common.getPsales_MCL_Coverage(Visitanalysisactivity.this));

        }
    }

    }
