package com.melratix.sanmedley.fragment.dcr;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.livetracking_closed.GPS_foreground;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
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

/**
 * Stockist step of the daily call report. stockistnamelist, stockistnamelistid and
 * stockisttownname are read as parallel lists, so an entry added to one is added to all three.
 */
public class StockistFragment extends Fragment implements View.OnClickListener {
    Context Context;
    SQLite SQLite;
    String strdoc = "";
    ArrayList<String> stockistnamelist = new ArrayList<String>();
    ArrayList<String> stockistnamelistid = new ArrayList<String>();
    ArrayList<String> stockisttownname = new ArrayList<String>();
    ArrayList<MasterSyncNewModel> list = new ArrayList<MasterSyncNewModel>();
    TextView tv_activitycount;
    String storingdata = "";
    AlertDialog alertDialog;
    ArrayList<String> dynamicscreendata = new ArrayList<String>();
    SharedPreferences sharedpreferences;
    Resources resources;
    /**
     * Delay in milliseconds before Locationstatus reads the stored location.
     */
    private static int SPLASH_TIME_OUT = 500;
    ArrayList<String> editctrlid = new ArrayList<>();
    ArrayList<String> editactivity = new ArrayList<>();
    ArrayList<String> editcrtnlname = new ArrayList<>();
    ArrayList<String> editcrtncode = new ArrayList<>();
    ArrayList<String> editcrtnid = new ArrayList<>();
    ArrayList<String> mainid = new ArrayList<>();
    ArrayList<String> groupid = new ArrayList<>();
    ArrayList<String> jsondata = new ArrayList<>();

    /**
     * Waits SPLASH_TIME_OUT ms behind a non-cancelable loader, then loads the stockist list from
     * strdoc. All three location branches load it the same way. They differ only in whether the
     * location-pending toast may show. The fragment must still be attached when the delayed run
     * fires, because getActivity() is used then.
     */
    public void Locationstatus(final String check) {
        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(resources.getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.dismiss();
                sharedpreferences = getActivity().getSharedPreferences("mypref", 0);
                String latitude = sharedpreferences.getString("latitudekey", "");
                String longitude = sharedpreferences.getString("longitudekey", "");
                Log.d("lomhh", latitude + "--" + longitude);
                // A stored "0.0" coordinate is handled the same as a missing one.
                if (latitude.equals("0.0") || longitude.equals("0.0")) {
                    Log.d("lomhh1", latitude + "--" + longitude);
                    // strdoc counts as absent when it is null, empty or the literal text "null".
                    // In that case each of the three lists gets one empty entry.
                    if (strdoc != null && !strdoc.isEmpty() && !strdoc.equals("null")) {
                        Log.d("strchemist", strdoc);
                        parseJsonDatastockist(strdoc);
                    } else {
                        stockistnamelist.add("");
                        stockistnamelistid.add("");
                        stockisttownname.add("");
                    }

                    // Warn that the location is still pending when geofencing is enforced for stockists
                    if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equalsIgnoreCase("0") && Shared_Preference_Common.getgeofencingstockFromSP(getActivity()).equalsIgnoreCase("1")) {
                        Toast.makeText(getActivity(), resources.getString(R.string.loction_waiting), Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (latitude.equals("") || longitude.equals("")) {
                        Log.d("lomhh2", latitude + "--" + longitude);
                        if (strdoc != null && !strdoc.isEmpty() && !strdoc.equals("null")) {
                            Log.d("strchemist", strdoc);
                            parseJsonDatastockist(strdoc);
                        } else {
                            stockistnamelist.add("");
                            stockistnamelistid.add("");
                            stockisttownname.add("");
                        }
                        if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equalsIgnoreCase("0") && Shared_Preference_Common.getgeofencingstockFromSP(getActivity()).equalsIgnoreCase("1")) {
                            Toast.makeText(getActivity(), resources.getString(R.string.loction_waiting), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (strdoc != null && !strdoc.isEmpty() && !strdoc.equals("null")) {
                            Log.d("strchemist", strdoc);
                            parseJsonDatastockist(strdoc);
                        } else {
                            stockistnamelist.add("");
                            stockistnamelistid.add("");
                            stockisttownname.add("");
                        }
                        Log.d("lomhh2", latitude + "--" + longitude);
                    }
                }
                // With check "1", alertDialog must already be set. It is cancelled and the
                // stockist dialog is opened again on the freshly loaded list.
                if (check.equalsIgnoreCase("1")) {
                    alertDialog.cancel();
                    showalertstock();
                }

            }
        }, SPLASH_TIME_OUT);
    }

    private void checkConnection() {

        if (Build.VERSION.SDK_INT >= 26) {
            Intent startIntent = new Intent(getActivity(), GPS_foreground.class);
            getActivity().startService(startIntent);
        } else {
            Intent serviceIntent = new Intent(getActivity(), GPS_foreground.class);
            getActivity().startService(serviceIntent);
        }

    }

    /**
     * Requests the "vwedit_activity" table for the logged-in user. editpos is sent as "arc" and
     * docdate as "arc_dt". If no login row is stored, the parsed list is null or empty. get(0)
     * then throws, and the outer catch shows the generic error toast.
     */
    public void todaycallactivitydetails(String editpos, String docdate) {

        try {
            SQLite dbhelper = new SQLite(getActivity());

            Cursor cursor = dbhelper.FetchLoginDetails();
            String jsonString = null;
            if (cursor.moveToFirst()) {
                jsonString = cursor.getString(cursor.getColumnIndex("Log_Values"));

            }
            cursor.close();
            java.lang.reflect.Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeListDataSF = new Gson().fromJson(jsonString, listType);
            Date currentTime = Calendar.getInstance().getTime();
            System.out.println("Current time => " + currentTime);

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            df.format(currentTime);

            Log.d("CustomerMeListDataSF11", CustomerMeListDataSF.get(0).getSFCode() + " " + CustomerMeListDataSF.get(0).getDivisionCode());

            APIInterface apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> post = new HashMap<>();
            post.put("axn", "table/list");
            post.put("sfCode", CustomerMeListDataSF.get(0).getSFCode());
            post.put("arc", editpos);
            post.put("arc_dt", docdate);
            JSONObject object = new JSONObject();

            try {
                object.put("tableName", "vwedit_activity");
                Log.d("doctor1", post.toString());
                Log.d("doctor", object.toString());
                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(resources.getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                AppConfig.getInstance(getActivity());
                Call<JsonArray> call = apiService.getDataAsJArray(AppConfig.getBaseurl(), post, object.toString());

                Log.d("Request", post + CustomerMeListDataSF.get(0).getDivisionCode() + "MR0417MR0417mu2");
                call.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                        // The loader is dismissed on both success and failure, so the screen never
                        // stays blocked. Only codes 200 and 201 are parsed.
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("activity_url:Code", response.code() + " - " + response.toString());
                        if (response.code() == 200 || response.code() == 201) {

                            Log.d("activity_values:Res", response.body().toString());
                            String values = response.body().toString();
                            parsedataactivity(values);
                        } else {
                            Log.d("activitycall:Res", "1112222233333444");
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("todaycall:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Rebuilds the per-row lists from the server's JSON array. editactivity, mainid and groupid
     * get one entry per row, in order. A row missing any of the six keys makes getString throw,
     * which stops parsing and skips subeditdata. Rows added before the bad one stay in the lists.
     */
    public void parsedataactivity(String jsondata) {
        editactivity.clear();
        editctrlid.clear();
        editcrtnlname.clear();
        editcrtncode.clear();
        editcrtnid.clear();
        mainid.clear();
        groupid.clear();
        try {
            JSONArray jsonArray = new JSONArray(jsondata);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject responeobject = jsonArray.getJSONObject(i);

                String Main_id = responeobject.getString("Main_id");
                String Main_Name = responeobject.getString("Main_Name");
                String Dcr_date = responeobject.getString("DCR_Date");
                String Group_id = responeobject.getString("Group_id");
                String Sf_code = responeobject.getString("Sf_code");
                String Activity_data = responeobject.getString("Activity_data");
                Log.d("arrayactdata", Activity_data);
                editactivity.add(Activity_data);

                mainid.add(Main_id);
                groupid.add(Group_id);

            }
            subeditdata();

        } catch (JSONException e) {
            e.printStackTrace();

        }

    }

    /**
     * Turns the rows from parsedataactivity into one {"val":[...]} object per row, with one entry
     * per control in that row's Activity_data. It saves all rows to "jsondatakey" and updates the
     * activity count. A malformed row stops all later rows, the save and the count.
     */
    public void subeditdata() {
        jsondata.clear();
        Date currentTime = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String dateact = df.format(currentTime);
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // Today's date followed by " 00:00:00", so dcr_date is midnight of the current day.
        // act_date and update_time carry the current time.
        String datedcr = df1.format(currentTime) + " 00:00:00";
        Log.d("acrdate", dateact);
        Log.d("dcrdate", datedcr);
        SQLite dbhelper = new SQLite(getActivity());
        Cursor cursor1 = dbhelper.FetchLoginDetails();

        String jsonString = null;
        if (cursor1.moveToFirst()) {
            jsonString = cursor1.getString(cursor1.getColumnIndex("Log_Values"));

        }
        cursor1.close();
        java.lang.reflect.Type listType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> CustomerMeListDataSF = new Gson().fromJson(jsonString, listType);
        JSONObject responseObjecttown = new JSONObject();
        JSONObject deviobj = new JSONObject();
        dynamicscreendata.clear();

        try {
            Log.d("logsize", String.valueOf(editctrlid.size()));
            for (int k = 0; k < mainid.size(); k++) {
                JSONArray valarray = new JSONArray();
                // Index k must line up across editactivity, mainid and groupid. parsedataactivity
                // fills all three together for this reason.
                JSONArray jsonArray1 = new JSONArray(editactivity.get(k));
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject jsonObject = jsonArray1.getJSONObject(i);

                    String Sf_code = jsonObject.getString("Sf_Code");
                    String Ctrl_id = jsonObject.getString("Ctrl_id");
                    String Creation_id = jsonObject.getString("Creation_id");
                    String Creation_Code = jsonObject.getString("Creation_Code");
                    String Creation_Name = jsonObject.getString("Creation_Name");
                    // Controls 14 and 16 are not sent
                    if (Ctrl_id.equals("14") || Ctrl_id.equals("16")) {
                        continue;
                    }

                    String WT = "0";
                    String Pl = "0";
                    String lat = "";
                    String lng = "";
                    String DCR_Cus_Name = Dcrdatas.DCRCustName;
                    String docode = Dcrdatas.docid;
                    String DataSF = CustomerMeListDataSF.get(0).getSFCode();


                    responseObjecttown.put("SF", CustomerMeListDataSF.get(0).getSFCode());
                    // A single trailing comma is removed from the division code, so "5," becomes
                    // "5" and "5,6," becomes "5,6".
                    responseObjecttown.put("div", CustomerMeListDataSF.get(0).getDivisionCode().replaceAll(",$", ""));
                    responseObjecttown.put("act_date", dateact);
                    responseObjecttown.put("dcr_date", datedcr);
                    responseObjecttown.put("update_time", dateact);
                    responseObjecttown.put("slno", mainid.get(k));
                    responseObjecttown.put("ctrl_id", Ctrl_id);
                    responseObjecttown.put("creat_id", Creation_id);
                    responseObjecttown.put("group_creat_id", groupid.get(k));
                    responseObjecttown.put("WT", WT);
                    responseObjecttown.put("Pl", Pl);
                    responseObjecttown.put("lat", lat);
                    responseObjecttown.put("lng", lng);
                    responseObjecttown.put("cusname", DCR_Cus_Name);

                    responseObjecttown.put("cus_code", docode);
                    responseObjecttown.put("DataSF", DataSF);
                    // Every entry built here is tagged with type "3".
                    responseObjecttown.put("type", "3");
                    // Date and time controls holding their placeholder text are sent empty
                    if (Ctrl_id.equals("1")) {
                        responseObjecttown.put("values", Creation_Name);
                        responseObjecttown.put("codes", Creation_Code);
                    } else if (Ctrl_id.equals("0")) {
                        responseObjecttown.put("values", Creation_Name);
                        responseObjecttown.put("codes", Creation_Code);

                    } else if (Ctrl_id.equals("2")) {
                        responseObjecttown.put("values", Creation_Name);
                        responseObjecttown.put("codes", Creation_Code);
                    } else if (Ctrl_id.equals("3")) {
                        responseObjecttown.put("values", Creation_Name);
                        responseObjecttown.put("codes", Creation_Code);
                    } else if (Ctrl_id.equals("4")) {
                        if (Creation_Name.equals("Select Date")) {
                            responseObjecttown.put("values", "");
                            responseObjecttown.put("codes", "");
                        } else {
                            responseObjecttown.put("values", Creation_Name);
                            responseObjecttown.put("codes", Creation_Code);
                        }
                    } else if (Ctrl_id.equals("5")) {
                        if (Creation_Name.equals("Select From Date")) {
                            responseObjecttown.put("values", "");
                            responseObjecttown.put("codes", "");
                        } else {
                            responseObjecttown.put("values", Creation_Name);
                            responseObjecttown.put("codes", Creation_Code);
                        }
                    } else if (Ctrl_id.equals("6")) {
                        if (Creation_Name.equals("Select Time")) {
                            responseObjecttown.put("values", "");
                            responseObjecttown.put("codes", "");
                        } else {
                            responseObjecttown.put("values", Creation_Name);
                            responseObjecttown.put("codes", Creation_Code);
                        }
                    } else if (Ctrl_id.equals("7")) {
                        if (Creation_Name.equals("Select From Time")) {
                            responseObjecttown.put("values", "");
                            responseObjecttown.put("codes", "");
                        } else {
                            responseObjecttown.put("values", Creation_Name);
                            responseObjecttown.put("codes", Creation_Code);
                        }
                    } else if (Ctrl_id.equals("11")) {
                        responseObjecttown.put("values", Creation_Name);
                        responseObjecttown.put("codes", Creation_Code);
                    } else if (Ctrl_id.equals("8")) {
                        responseObjecttown.put("values", Creation_Name);
                        responseObjecttown.put("codes", Creation_Code);
                    } else if (Ctrl_id.equals("9")) {
                        responseObjecttown.put("values", Creation_Name);
                        responseObjecttown.put("codes", Creation_Code);
                    } else if (Ctrl_id.equals("10")) {
                        responseObjecttown.put("values", Creation_Name);
                        responseObjecttown.put("codes", Creation_Code);
                    } else if (Ctrl_id.equals("12")) {
                        responseObjecttown.put("values", Creation_Name);
                        responseObjecttown.put("codes", Creation_Code);
                    } else if (Ctrl_id.equals("13")) {
                        responseObjecttown.put("values", Creation_Name);
                        responseObjecttown.put("codes", Creation_Code);
                    } else if (Ctrl_id.equals("17")) {
                        responseObjecttown.put("values", Creation_Name);
                        responseObjecttown.put("codes", Creation_Code);
                    } else if (Ctrl_id.equals("18")) {
                        responseObjecttown.put("values", Creation_Name);
                        responseObjecttown.put("codes", Creation_Code);
                    }

                    Log.d("editJsondata", responseObjecttown.toString());

                    // responseObjecttown is one object reused for every control and every row, so
                    // it is stored as a string snapshot here. Keeping the object itself would make
                    // every entry show the last control's fields.
                    jsondata.add(responseObjecttown.toString());


                }

                for (int i = 0; i < this.jsondata.size(); i++) {
                    try {
                        valarray.put(new JSONObject(this.jsondata.get(i)));
                        Log.d("Json_data11", this.jsondata.get(i));
                    } catch (JSONException e) {
                        Log.d("Error", e.toString());
                    }
                }
                deviobj.put("val", valarray);
                Log.d("Json_data", deviobj.toString());
                // deviobj is also reused, and put() replaces its "val" key, so each row is kept as
                // its own string before the next row overwrites it.
                dynamicscreendata.add(deviobj.toString());
                // Emptied per row so each row's "val" array holds only that row's own controls.
                jsondata.clear();
            }
            // Activities are stored as one '~'-separated string
            for (int i = 0; i < dynamicscreendata.size(); i++) {
                storingdata = storingdata + dynamicscreendata.get(i) + "~";
            }

            // Saved with commit(), which writes synchronously, before the count is shown. actcount
            // later reads the same key.
            sharedpreferences = getActivity().getSharedPreferences("mypref", 0);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString("jsondatakey", storingdata);
            editor.commit();
            Log.d("jsondatasize", storingdata);
            // When nothing was collected, the count text is left as it was.
            if (!storingdata.equals("")) {
                storingdata = storingdata.replaceAll("~$", "");
                Log.d("check_me_plzzzzzz", storingdata);
                String value[] = storingdata.split("~");
                Log.d("actlength", String.valueOf(value.length));
                if (value.length > 1) {
                    tv_activitycount.setText(String.valueOf(value.length));
                } else if (value.length == 1) {
                    tv_activitycount.setText("1");
                } else {
                    tv_activitycount.setText("0");
                }
            } else {
                Log.d("check_me_plz", "123456789");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Recomputes the activity count from the saved "jsondatakey" string in the same way
     * subeditdata does. val is only logged. An empty saved string leaves the count text unchanged.
     */
    public void actcount(String val) {
        Log.d("check_val", val);
        String jsondataya = getActivity().getSharedPreferences("mypref", 0)
                .getString("jsondatakey", "");
        Log.d("check_me_plz", jsondataya);
        if (!jsondataya.equals("")) {
            String check_me_plz = jsondataya.replaceAll("~$", "");
            Log.d("check_me_plzzzzzz", check_me_plz);
            String value[] = check_me_plz.split("~");

            for (int i = 0; i < value.length; i++) {
                Log.d("check_me_value", value[i]);

            }

            Log.d("actlength", String.valueOf(value.length));
            if (value.length > 1) {
                tv_activitycount.setText(String.valueOf(value.length));
            } else if (value.length == 1) {
                tv_activitycount.setText("1");
            } else {
                tv_activitycount.setText("0");
            }
        } else {
            Log.d("check_me_plz", "123456789");
        }
    }
    /**
     * Sorts in place, ignoring case, by each object's "name". An object without "name" compares as
     * equal to any other.
     */
    public void sortlist(ArrayList<JSONObject> values) {
        Collections.sort(values, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                try {
                    return a.getString("name").toLowerCase().compareTo(b.getString("name").toLowerCase());
                } catch (JSONException e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        });
    }

    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

}
