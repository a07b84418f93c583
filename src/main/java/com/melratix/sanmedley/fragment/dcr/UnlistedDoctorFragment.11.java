package com.melratix.sanmedley.fragment.dcr;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.FencingDataClass;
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
import java.lang.reflect.Type;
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

public class UnlistedDoctorFragment extends Fragment implements View.OnClickListener {

    View v;
    Context Context;
    Resources resources;
    FencingDataClass fencingDataClass;
    ArrayList<String> uldoc_list = new ArrayList<>();
    ArrayList<String> uldoc_listid = new ArrayList<>();
    String strdoc = "";


    ArrayList<MasterSyncNewModel> list = new ArrayList<>();

    String storingdata = "";
    ArrayList<String> editctrlid = new ArrayList<>();
    ArrayList<String> editactivity = new ArrayList<>();
    ArrayList<String> editcrtnlname = new ArrayList<>();
    ArrayList<String> editcrtncode = new ArrayList<>();
    ArrayList<String> editcrtnid = new ArrayList<>();
    ArrayList<String> mainid = new ArrayList<>();
    ArrayList<String> groupid = new ArrayList<>();
    ArrayList<String> jsondata = new ArrayList<>();
    ArrayList<String> dynamicscreendata = new ArrayList<>();

    SharedPreferences sharedpreferences;
    SQLite SQLite;

    TextView tv_activitycount;
    private static int SPLASH_TIME_OUT = 500;
    AlertDialog alertDialog;
    int tadidcall;


    public void Locationstatus(final String value) {
        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(resources.getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        // The list is read after a 500 ms delay, with a blocking dialog shown during the wait, so
        // the location values stored in "mypref" are read only after the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.dismiss();
                sharedpreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                String latitude = sharedpreferences.getString("latitudekey", "");
                String longitude = sharedpreferences.getString("longitudekey", "");
                Log.d("lomhh", latitude + "--" + longitude);
                // A stored "0.0" means no location fix yet. The doctor list is still loaded, and
                // the waiting message appears only when GeoChk is "0" and unlisted geofencing is
                // "1".
                if (latitude.equals("0.0") || longitude.equals("0.0")) {
                    Log.d("lomhh1", latitude + "--" + longitude);
                    // When tadidcall is 4, the logged-in user's sf code selects the list;
                    // otherwise the code in Dcrdatas.DCRSFMR is used.
                    if (tadidcall == 4) {
                        strdoc = fencingDataClass.unlistedDoctor_master_and_fencing(Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                        Log.v("iopio", strdoc + "ggg");
                    } else {
                        strdoc = fencingDataClass.unlistedDoctor_master_and_fencing(Dcrdatas.DCRSFMR);
                    }
                    // An empty or "null" result adds one empty entry to both lists, which keeps
                    // the name and id lists the same length.
                    if (strdoc == null || strdoc.isEmpty() || strdoc.equals("null")) {
                        uldoc_list.add("");
                        uldoc_listid.add("");
                    } else {
                        parseJsonData(strdoc);
                    }
                    if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equalsIgnoreCase("0")) {
                        if (Shared_Preference_Common.getgeofencingunlistedFromSP(getActivity()).equalsIgnoreCase("1")) {
                            Toast.makeText(getActivity(), resources.getString(R.string.loction_waiting), Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (!latitude.equals("") && !longitude.equals("")) {
                    if (tadidcall == 4) {
                        strdoc = fencingDataClass.unlistedDoctor_master_and_fencing(Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                        Log.v("iopiopppp22", strdoc + "ggg");
                    } else {
                        strdoc = fencingDataClass.unlistedDoctor_master_and_fencing(Dcrdatas.DCRSFMR);
                        Log.v("iopiopppp222", strdoc + "ggg");
                    }
                    if (strdoc == null || strdoc.isEmpty() || strdoc.equals("null")) {
                        uldoc_list.add("");
                        uldoc_listid.add("");
                    } else {
                        parseJsonData(strdoc);
                    }
                    Log.d("lomhh2", latitude + "--" + longitude);
                } else {
                    Log.d("lomhh2", latitude + "--" + longitude);
                    if (tadidcall == 4) {
                        strdoc = fencingDataClass.unlistedDoctor_master_and_fencing(Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                        Log.v("iopiopppp22", strdoc + "ggg");
                    } else {
                        strdoc = fencingDataClass.unlistedDoctor_master_and_fencing(Dcrdatas.DCRSFMR);
                    }
                    if (strdoc == null || strdoc.isEmpty() || strdoc.equals("null")) {
                        uldoc_list.add("");
                        uldoc_listid.add("");
                    } else {
                        parseJsonData(strdoc);
                    }
                    if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equalsIgnoreCase("0")) {
                        if (Shared_Preference_Common.getgeofencingunlistedFromSP(getActivity()).equalsIgnoreCase("1")) {
                            Toast.makeText(getActivity(), resources.getString(R.string.loction_waiting), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                // A value of "1" closes the current dialog and opens the doctor chooser again with
                // the reloaded list; alertDialog must already exist in that case.
                if (value.equalsIgnoreCase("1")) {
                    alertDialog.cancel();
                    showalertdoc();
                }
            }
        }, SPLASH_TIME_OUT);
    }


    /**
     * Both branches start GPS_foreground with startService.
     */
    private void checkConnection() {
        if (Build.VERSION.SDK_INT >= 26) {
            //for Oreo
            Intent intent = new Intent(getActivity(), GPS_foreground.class);
            getActivity().startService(intent);
        } else {
            Intent intent = new Intent(getActivity(), GPS_foreground.class);
            getActivity().startService(intent);
        }
    }

    /**
     * Fetches today's activities for the logged-in user and passes a 200 or 201 response to
     * parsedataactivity. Any other code is only logged.
     */
    public void todaycallactivitydetails(String dcr_date, final String slno) {
        try {
            SQLite sqLite = new SQLite(getActivity());
            Cursor cursor = sqLite.FetchLoginDetails();
            String datavalue = null;
            if (cursor.moveToFirst()) {
                datavalue = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            Type listTypeCus = new TypeToken<List<CustomerMe>>() {
            }.getType();
            // The login record must contain at least one CustomerMe. An empty or missing record
            // throws here, and the outer catch shows the error toast.
            List<CustomerMe> customerMeList = gson.fromJson(datavalue, listTypeCus);
            Date date = Calendar.getInstance().getTime();
            System.out.println("Current time => " + date);
            // The characters "00:00:00" are not pattern letters, so the output is the current day
            // at midnight, in the form "yyyy-MM-dd 00:00:00".
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);

            String formattedDate = dateFormat.format(date);
            Log.d("CustomerMeListDataSF11", customerMeList.get(0).getSFCode() + " " + customerMeList.get(0).getDivisionCode());
            APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);
            final Map<String, String> map = new HashMap<String, String>();
            map.put("axn", "table/list");
            map.put("sfCode", customerMeList.get(0).getSFCode());
            map.put("arc", dcr_date);
            map.put("arc_dt", slno);

            JSONObject subdata = new JSONObject();
            try {
                subdata.put("tableName", "vwedit_activity");

                Log.d("doctor1", map.toString());
                Log.d("doctor", subdata.toString());
                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                AppConfig.getInstance(getActivity());
                String baseurl=AppConfig.getBaseurl();
                Call<JsonArray> call = apii.getDataAsJArray(baseurl, map, subdata.toString());
                Log.d("Request", map + customerMeList.get(0).getDivisionCode() + "MR0417MR0417mu2");
                call.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        // The progress dialog is dismissed in both callbacks so that it never
                        // stays on screen after the call ends.
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("activity_url:Code", response.code() + " - " + response.toString());
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("activity_values:Res", response.body().toString());
                            String filerespo = response.body().toString();
                            parsedataactivity(filerespo);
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
     * Clears the parallel lists and refills them from the response. A missing key in any row stops
     * the loop, so subeditdata is not called, and the rows read so far remain in the lists.
     */
    public void parsedataactivity(String filterres) {
        editactivity.clear();
        editctrlid.clear();
        editcrtnlname.clear();
        editcrtncode.clear();
        editcrtnid.clear();
        mainid.clear();
        groupid.clear();
        try {
            JSONArray arr = new JSONArray(filterres);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject json = arr.getJSONObject(i);
                String MainId = json.getString("Main_id");
                String MainName = json.getString("Main_Name");
                String DCRDate = json.getString("DCR_Date");
                String GroupId = json.getString("Group_id");
                String SalesFore = json.getString("Sf_code");
                String Activity_data = json.getString("Activity_data");
                Log.d("arrayactdata", Activity_data);
                editactivity.add(Activity_data);
                mainid.add(MainId);
                groupid.add(GroupId);
            }
            subeditdata();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one payload per fetched activity from its controls, saves all of them under
     * "jsondatakey", and shows how many there are.
     */
    public void subeditdata() {
        jsondata.clear();
        final Date date = new Date();
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

        final SimpleDateFormat dcr_dateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        // acr_date carries the current time; dcr_date is the same day at midnight.
        final String acr_date = dateFormat.format(date);
        final String dcr_date = dcr_dateformat.format(date) + " 00:00:00";
        Log.d("acrdate", acr_date);
        Log.d("dcrdate", dcr_date);

        SQLite sqLite = new SQLite(getActivity());
        Cursor cursor = sqLite.FetchLoginDetails();
        String datavalue = null;
        if (cursor.moveToFirst()) {
            datavalue = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        Type listTypeCus = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> customerMeList = gson.fromJson(datavalue, listTypeCus);
        JSONObject jsonval = new JSONObject();
        JSONObject localObj = new JSONObject();
        dynamicscreendata.clear();
        try {
            Log.d("logsize", String.valueOf(editctrlid.size()));
            // The lists mainid, groupid and editactivity are filled together in parsedataactivity,
            // so index i refers to the same activity in all three.
            for (int i = 0; i < mainid.size(); i++) {
                JSONArray jArray = new JSONArray();
                JSONArray jArray1 = new JSONArray(editactivity.get(i));
                for (int k = 0; k < jArray1.length(); k++) {
                    JSONObject plannedval = jArray1.getJSONObject(k);
                    String SalesCode = plannedval.getString("Sf_Code");
                    String ControlId = plannedval.getString("Ctrl_id");
                    String EditCrtnId = plannedval.getString("Creation_id");
                    String EditCrtnCode = plannedval.getString("Creation_Code");
                    String EditCrtnName = plannedval.getString("Creation_Name");
                    // controls 14 and 16 are not sent
                    if (!ControlId.equals("14") && !ControlId.equals("16")) {
                        // One jsonval object is reused for every control, and its text is copied
                        // into jsondata on each pass, so later puts do not change entries already
                        // added.
                        jsonval.put("SF", customerMeList.get(0).getSFCode());
                        String val = customerMeList.get(0).getDivisionCode();
                        // Division codes may end with a comma, which is stripped before sending;
                        // for example "12," becomes "12", and a code without a trailing comma is
                        // left as is.
                        jsonval.put("div", val.replaceAll(",$", ""));
                        jsonval.put("act_date", acr_date);
                        jsonval.put("dcr_date", dcr_date);
                        jsonval.put("update_time", acr_date);
                        jsonval.put("slno", mainid.get(i));
                        jsonval.put("ctrl_id", ControlId);
                        jsonval.put("creat_id", EditCrtnId);
                        jsonval.put("group_creat_id", groupid.get(i));
                        jsonval.put("WT", "0");
                        jsonval.put("Pl", "0");
                        jsonval.put("lat", "");
                        jsonval.put("lng", "");
                        jsonval.put("cusname", Dcrdatas.DCRCustName);
                        jsonval.put("cus_code", Dcrdatas.docid);
                        jsonval.put("DataSF", customerMeList.get(0).getSFCode());
                        jsonval.put("type", "4");
                        if (ControlId.equals("1")) {
                            jsonval.put("values", EditCrtnName);
                            jsonval.put("codes", EditCrtnCode);
                        } else if (ControlId.equals("0")) {
                            jsonval.put("values", EditCrtnName);
                            jsonval.put("codes", EditCrtnCode);
                        } else if (ControlId.equals("2")) {
                            jsonval.put("values", EditCrtnName);
                            jsonval.put("codes", EditCrtnCode);
                        } else if (ControlId.equals("3")) {
                            jsonval.put("values", EditCrtnName);
                            jsonval.put("codes", EditCrtnCode);
                        } else if (ControlId.equals("4")) {
                            // Date and time controls (4 to 7) still holding their placeholder text
                            // are sent with an empty value and code rather than the placeholder
                            // label.
                            if (EditCrtnName.equals("Select Date")) {
                                jsonval.put("values", "");
                                jsonval.put("codes", "");
                            } else {
                                jsonval.put("values", EditCrtnName);
                                jsonval.put("codes", EditCrtnCode);
                            }
                        } else if (ControlId.equals("5")) {
                            if (EditCrtnName.equals("Select From Date")) {
                                jsonval.put("values", "");
                                jsonval.put("codes", "");
                            } else {
                                jsonval.put("values", EditCrtnName);
                                jsonval.put("codes", EditCrtnCode);
                            }
                        } else if (ControlId.equals("6")) {
                            if (EditCrtnName.equals("Select Time")) {
                                jsonval.put("values", "");
                                jsonval.put("codes", "");
                            } else {
                                jsonval.put("values", EditCrtnName);
                                jsonval.put("codes", EditCrtnCode);
                            }
                        } else if (ControlId.equals("7")) {
                            if (EditCrtnName.equals("Select From Time")) {
                                jsonval.put("values", "");
                                jsonval.put("codes", "");
                            } else {
                                jsonval.put("values", EditCrtnName);
                                jsonval.put("codes", EditCrtnCode);
                            }
                        } else if (ControlId.equals("11")) {
                            jsonval.put("values", EditCrtnName);
                            jsonval.put("codes", EditCrtnCode);
                        } else if (ControlId.equals("8")) {
                            jsonval.put("values", EditCrtnName);
                            jsonval.put("codes", EditCrtnCode);
                        } else if (ControlId.equals("9")) {
                            jsonval.put("values", EditCrtnName);
                            jsonval.put("codes", EditCrtnCode);
                        } else if (ControlId.equals("10")) {
                            jsonval.put("values", EditCrtnName);
                            jsonval.put("codes", EditCrtnCode);
                        } else if (ControlId.equals("12")) {
                            jsonval.put("values", EditCrtnName);
                            jsonval.put("codes", EditCrtnCode);
                        } else if (ControlId.equals("13")) {
                            jsonval.put("values", EditCrtnName);
                            jsonval.put("codes", EditCrtnCode);
                        } else if (ControlId.equals("17")) {
                            jsonval.put("values", EditCrtnName);
                            jsonval.put("codes", EditCrtnCode);
                        } else if (ControlId.equals("18")) {
                            jsonval.put("values", EditCrtnName);
                            jsonval.put("codes", EditCrtnCode);
                        }
                        Log.d("editJsondata", jsonval.toString());
                        jsondata.add(jsonval.toString());
                    }
                }
                // jsondata holds only the controls of the current activity, because it is cleared
                // after each one; every activity therefore gets its own "val" array.
                for (int n = 0; n < jsondata.size(); n++) {
                    try {
                        jArray.put(new JSONObject(jsondata.get(n)));
                        Log.d("Json_data11", jsondata.get(n));
                    } catch (JSONException e) {
                        Log.d("Error", e.toString());
                    }
                }
                // localObj is reused, and "val" is overwritten for each activity; its string form
                // is taken right away, so each dynamicscreendata entry keeps its own array.
                localObj.put("val", jArray);
                Log.d("Json_data", localObj.toString());
                dynamicscreendata.add(localObj.toString());
                jsondata.clear();
            }
            // Activities are joined with "~" after each one; for example, two activities give
            // "{..}~{..}~", which is saved with the trailing "~".
            for (int i = 0; i < dynamicscreendata.size(); i++) {
                storingdata = storingdata + dynamicscreendata.get(i) + "~";
            }
            sharedpreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString("jsondatakey", storingdata);
            // commit writes synchronously, so actcount reads the new value if it runs right after
            // this.
            editor.commit();
            Log.d("jsondatasize", storingdata);
            if (!storingdata.equals("")) {
                // The trailing "~" is removed before splitting so that no empty last piece is
                // counted; "{a}~{b}~" becomes "{a}~{b}" and gives a count of 2.
                storingdata = storingdata.replaceAll("~$", "");
                Log.d("check_me_plzzzzzz", storingdata);
                String[] value = storingdata.split("~");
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

        } catch (Exception je) {
            je.printStackTrace();
        }
    }


    /**
     * Shows the number of activities saved under "jsondatakey"; the argument is only logged. An
     * empty stored value leaves the count text unchanged.
     */
    public void actcount(String shrdpreqkey) {
        Log.d("check_val", shrdpreqkey);
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        String dynamicsession = sharedpreferences.getString("jsondatakey", "");
        Log.d("check_me_plz", dynamicsession);
        if (!dynamicsession.equals("")) {
            String ad = dynamicsession.replaceAll("~$", "");
            Log.d("check_me_plzzzzzz", ad);
            String[] value = ad.split("~");
            for (int i = 0; i < value.length; i++) {
                Log.d("check_me_value", value[i]);
            }
            Log.d("actlength", String.valueOf(value.length));
            // Splitting a non-empty string always yields at least one piece, so the count shown
            // here is never below 1.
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
     * Sorts in place by "name", ignoring case. If either object has no "name", the pair compares
     * as equal.
     */
    public void sortlist(ArrayList<JSONObject> jsonValues) {
        Collections.sort(jsonValues, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                String valA;
                String valB;
                try {
                    valA = a.getString("name");
                    valB = b.getString("name");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return 0;
                }
                return valA.toLowerCase().compareTo(valB.toLowerCase());
            }
        });
    }


    /**
     * Loads the unlisted doctor list straight away, with the same source choice and empty-result
     * handling as Locationstatus but without the location check or delay.
     */
    public void unlisted_data() {
        if (tadidcall == 4) {
            strdoc = fencingDataClass.unlistedDoctor_master_and_fencing(Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            Log.v("iopiopppp22", strdoc + "ggg");
        } else {
            strdoc = fencingDataClass.unlistedDoctor_master_and_fencing(Dcrdatas.DCRSFMR);
            Log.v("iopiopppp222", strdoc + "ggg");
        }

        Log.v("iopiopppp2", strdoc + "ggg");
        if (strdoc == null || strdoc.isEmpty() || strdoc.equals("null")) {
            uldoc_list.add("");
            uldoc_listid.add("");
        } else {
            parseJsonData(strdoc);
        }
    }

    /**
     * Returns true only when every listed permission is granted. A null context, a null array or
     * an empty array also returns true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Looks up the specialty code of the doctor whose id matches, ignoring case. If several
     * entries match, the last one wins; with no match or no stored list the result is "".
     */
    public String GetDocSpcsCode(String Doctorid) {

        String jsonstr = getvalues("unlisted_doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        String SpecsCode = "";

        if (jsonstr != null && !jsonstr.isEmpty() && !jsonstr.equals("null")) {
            try {
                JSONArray jsonArray = new JSONArray(jsonstr);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String code = obj.getString("id");
                        if (code.equalsIgnoreCase(Doctorid)) {
                            SpecsCode = obj.getString("Doc_Special_Code");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return SpecsCode;
    }


    /**
     * Converts degrees to radians; for example, 180 becomes Math.PI.
     */
    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    /* converts radians to degrees */
    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }
}
