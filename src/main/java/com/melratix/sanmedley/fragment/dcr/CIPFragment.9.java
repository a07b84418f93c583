package com.melratix.sanmedley.fragment.dcr;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.livetracking_closed.GPS_foreground;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.calledit.TodayCallListDetails;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fragment for CIP calls. It saves new calls as a JSON array in shared preferences, uploads
 * renamed images one request per file, reports whether a location has been stored, and loads
 * activity rows for an edited call.
 */
public class CIPFragment extends Fragment {
    SQLite SQLite;
    private static int SPLASH_TIME_OUT = 500;
    EditText et_cippob, et_remaks;
    Context Context;
    Resources resources;
    SharedPreferences sharedpreferences;
    List<CustomerMe> CustomerMeList;
    String imgfile = "";
    ArrayList<String> uploadingfiles = new ArrayList<>();
    ArrayList<String> rename = new ArrayList<>();
    ArrayList<Integer> upcount = new ArrayList<>();
    /**
     * These are static, so every instance of this fragment shares one selected position. It is
     * sent as lati and long.
     */
    static String selLat = "";
    static String selLong = "";
    int tadidcall = 0;
    int missedcall = 0;
    ArrayList<String> editctrlid = new ArrayList<>();
    ArrayList<String> editactivity = new ArrayList<>();
    ArrayList<String> editcrtnlname = new ArrayList<>();
    ArrayList<String> editcrtncode = new ArrayList<>();
    ArrayList<String> editcrtnid = new ArrayList<>();
    ArrayList<String> mainid = new ArrayList<>();
    ArrayList<String> groupid = new ArrayList<>();

    public void createtodaycalls(String trans_slno_val, String trand_deilslno_val) {
        String json = "";
        JSONObject obj = new JSONObject();
        try {
            obj.put("Trans_SlNo", "");
            obj.put("Trans_Detail_Slno", "");
            obj.put("sf_code", CustomerMeList.get(0).getSFCode());
            obj.put("Trans_Detail_Info_Type", "");
            obj.put("Trans_Detail_Info_Code", Dcrdatas.cheid);
            obj.put("POB", et_cippob.getText().toString());
            obj.put("Worked_with_Code", getUserIds());
            obj.put("Worked_with_Name", getUserNames());
            obj.put("SDP", "");
            // Apostrophes are removed from the remarks before they are stored.
            obj.put("Activity_Remarks", et_remaks.getText().toString().replaceAll("'", ""));
            obj.put("Division_Code", CustomerMeList.get(0).getDivisionCode());
            obj.put("Visit_Type", "");
            obj.put("Trans_Detail_Name", "");
            obj.put("SDP_Name", "");
            obj.put("Additional_Prod_Code", "");
            obj.put("Additional_Prod_Dtls", "");
            obj.put("Additional_Gift_Code", "");
            obj.put("Additional_Gift_Dtl", "");
            obj.put("Session", "");

            // vstTime, ATime and DCRDt all take the date selected for the edited call. Only
            // ModTime uses the current device time.
            JSONObject vsttime = new JSONObject();
            vsttime.put("date", Shared_Preference_Common.getEditCallSelectedDate(requireActivity()));
            vsttime.put("timezone_type", "3");
            vsttime.put("timezone", "Asia/Kolkata");
            obj.put("vstTime", vsttime);

            JSONObject modTime = new JSONObject();
            modTime.put("date", CurrentDate());
            modTime.put("timezone_type", "3");
            modTime.put("timezone", "Asia/Kolkata");
            obj.put("ModTime", modTime);

            obj.put("Rx", Dcrdatas.DCRrx);
            obj.put("lati", selLat);
            obj.put("long", selLong);
            obj.put("Entry_Mode", "");
            obj.put("DataSF", CustomerMeList.get(0).getSFCode());
            obj.put("GeoAddrs", "");

            JSONObject atime = new JSONObject();
            atime.put("date", Shared_Preference_Common.getEditCallSelectedDate(requireActivity()));
            atime.put("timezone_type", "3");
            atime.put("timezone", "Asia/Kolkata");
            obj.put("ATime", atime);

            JSONObject DCRdate = new JSONObject();
            DCRdate.put("date", Shared_Preference_Common.getEditCallSelectedDate(requireActivity()));
            DCRdate.put("timezone_type", "3");
            DCRdate.put("timezone", "Asia/Kolkata");
            obj.put("DCRDt", DCRdate);

            // Append the new call to the stored list of new CIP calls
            String createnewcalldata = Shared_Preference_Common.getDCRCipNewCallsData(requireActivity());
            // An empty stored value starts a new array that holds only this call.
            if (createnewcalldata.equals("")) {
                json = "[" + obj.toString() + "]";
                Shared_Preference_Common.putDCRCipNewCallsData(requireActivity(), json, 1);
            } else {
                JSONArray arr = new JSONArray(createnewcalldata);
                if (arr.length() > 0) {
                    // Each kept entry is written back as text followed by a comma, so the new call
                    // can close the list. For example, stored [a,b] becomes "[a,b,obj]". A stored
                    // "[]" leaves json empty and gives "[obj]".
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject jsonObject = arr.getJSONObject(i);

                        // Only entries that pass this name check are carried over. The new call is
                        // added after the loop either way.
                        if (!jsonObject.getString("Trans_Detail_Name").equals("et_spinche.getText().toString()")) {
                            if (i == 0) {
                                json = jsonObject + ",";
                            } else {
                                json = json + jsonObject + ",";
                            }
                        }
                    }
                }
                // json is either empty or ends with a comma at this point, so appending obj always
                // gives a valid list body.
                String str = json + obj;
                json = "[" + str + "]";
                Shared_Preference_Common.putDCRCipNewCallsData(requireActivity(), json, 1);
            }


        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Locale.ENGLISH keeps the digits ASCII whatever the device locale is. HH gives 24-hour time.
     */
    public String CurrentDate() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        return df1.format(calendar.getTime());
    }

    private void tag_Image() {
        SQLite db = new SQLite(requireActivity());
        Cursor cursor = db.FetchLoginDetails();
        String logvalue = null;
        if (cursor.moveToFirst()) {
            logvalue = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        // This assumes the login table has a row whose Log_Values holds a non-empty list, because
        // loginDetails.get(0) is read below. If no row is found, logvalue stays null.
        List<CustomerMe> loginDetails = gson.fromJson(logvalue, new TypeToken<List<CustomerMe>>() {
        }.getType());

        final ProgressDialog mProgressDialog = new ProgressDialog(requireActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(resources.getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        // uploadingfiles and rename are paired by index, so rename needs at least as many entries.
        // Each file in Pictures/SAN_Images is renamed and then uploaded under its new name. The
        // result of renameTo is not checked.
        for(int i=0;i<uploadingfiles.size();i++){

            File sd = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath(), "SAN_Images");
            File from = new File(sd, uploadingfiles.get(i));
            File to = new File(sd, rename.get(i));
            // imgfile is overwritten on every pass. It is read in this same pass, before enqueue,
            // so each request carries its own file name.
            imgfile = rename.get(i);
            from.renameTo(to);

            Log.d("CustomerMeListDataSF11", loginDetails.get(0).getSFCode() + " " + loginDetails.get(0).getDivisionCode());
            Shared_Preference_Common.getusernameFromSP(requireActivity());
            String _Url = Shared_Preference_Common.getconfig_url(requireActivity());
            // Retrofit requires a base URL that ends in "/". The client is rebuilt for every file
            // from the configured URL.
            _Url = _Url + "/";
            Retrofit apiAdapter = new Retrofit.Builder()
                    .baseUrl(_Url)
                    .client(APIClient.Get_Ok_Client())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            final APIInterface apii = apiAdapter.create(APIInterface.class);
            Map<String, String> mapdata = new HashMap<>();
            mapdata.put("axn", "fileAttachment");
            mapdata.put("doctor_code", loginDetails.get(0).getSFCode());
            mapdata.put("sf_code", loginDetails.get(0).getSFCode());

            File sdd = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath(), "SAN_Images");
            File files = new File(sdd.getAbsolutePath() + "/", imgfile);


            Log.d("stringnamess", String.valueOf(files));

            RequestBody fileRequestBody = RequestBody.create(MultipartBody.FORM, files);
            MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("imgfile", imgfile, fileRequestBody);
            AppConfig _bse = AppConfig.getInstance(requireActivity());
            String base = _bse.getBaseurl();
            Call<ResponseBody> callpost = apii.uploadFile(base, mapdata, fileToUpload);
            Log.d("request", fileRequestBody + "," + fileToUpload + "," + callpost);

            callpost.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                    // Only 200 and 201 count toward completion.
                    if (response.code() == 200 || response.code() == 201) {
                        upcount.add(response.code());
                        Log.d("todaycallList:Res", response.body().toString());
                        Log.d("sizeoff11", String.valueOf(upcount.size()));
                    } else {
                        Log.d("todaycall:Res", "1112222233333444");
                    }
                    // The dialog closes and navigation happens only once the number of successful
                    // responses equals the number of files. A response with any other code adds
                    // nothing, so the dialog stays up.
                    if (uploadingfiles.size() == upcount.size()) {
                        mProgressDialog.dismiss();
                        // Both flag combinations that count as a new call show the "added" message
                        // and go to HomeActivity. Any other combination shows "updated" and goes
                        // back to TodayCallListDetails.
                        if (tadidcall == 6 && missedcall == 55) {
                            Toast.makeText(requireActivity(), resources.getString(R.string.call_add_success), Toast.LENGTH_SHORT).show();
                            Intent it = new Intent(requireActivity(), HomeActivity.class);
                            startActivity(it);
                            requireActivity().overridePendingTransition(0, 0);
                        } else if (missedcall == 6 && tadidcall == 6) {
                            Toast.makeText(requireActivity(), resources.getString(R.string.call_add_success), Toast.LENGTH_SHORT).show();
                            Intent it = new Intent(requireActivity(), HomeActivity.class);
                            startActivity(it);
                            requireActivity().overridePendingTransition(0, 0);
                        } else {
                            Toast.makeText(requireActivity(), resources.getString(R.string.call_upd_success), Toast.LENGTH_SHORT).show();
                            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();
                        }

                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Log.d("todaycall:Failure", t.toString());
                }
            });
        }

    }

    /**
     * Waits SPLASH_TIME_OUT ms (500), then reads the position from "mypref". A coordinate that is
     * "0.0" or empty counts as not captured yet.
     */
    public void Locationstatus() {
        final ProgressDialog mProgressDialog = new ProgressDialog(requireActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.please_wait));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over
                mProgressDialog.dismiss();

                sharedpreferences = requireActivity().getSharedPreferences("mypref", android.content.Context.MODE_PRIVATE);
                String Latstr = sharedpreferences.getString("latitudekey", "");
                String Longstr = sharedpreferences.getString("longitudekey", "");
                Log.d("lomhh", Latstr + "--" + Longstr);
                // This check is separate from the empty-string check below, but both show the same
                // waiting message.
                if (Latstr.equals("0.0") || Longstr.equals("0.0")) {
                    Log.d("lomhh1", Latstr + "--" + Longstr);

                    Toast.makeText(requireActivity(), resources.getString(R.string.loction_waiting), Toast.LENGTH_LONG).show();

                } else if (Latstr.equals("") || Longstr.equals("")) {
                    Log.d("lomhh2", Latstr + "--" + Longstr);

                    Toast.makeText(requireActivity(), resources.getString(R.string.loction_waiting), Toast.LENGTH_LONG).show();

                } else {
                    Log.d("lomhh2", Latstr + "--" + Longstr);

                    Toast.makeText(requireActivity(), resources.getString(R.string.Loc_cptured), Toast.LENGTH_LONG).show();
                }
            }
        }, SPLASH_TIME_OUT);

    }

    private void checkConnection() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent serviceIntent = new Intent(requireActivity(), GPS_foreground.class);
            requireActivity().startService(serviceIntent);

        } else {
            Intent serviceIntent = new Intent(requireActivity(), GPS_foreground.class);
            requireActivity().startService(serviceIntent);

        }


    }

    /**
     * Requests the vwedit_activity rows for customer Cusid on date tpdt. The result is passed to
     * parsedataactivity.
     */
    public void todaycallactivitydetails(String Cusid, String tpdt) {
        try {


            SQLite db = new SQLite(requireActivity());
            Cursor cursor = db.FetchLoginDetails();
            String logvalue = null;
            if (cursor.moveToFirst()) {
                logvalue = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            List<CustomerMe> loginDetails = gson.fromJson(logvalue, new TypeToken<List<CustomerMe>>() {
            }.getType());
            Date c = Calendar.getInstance().getTime();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            String formattedDate = df.format(c);
            Log.d("CustomerMeListDataSF11", loginDetails.get(0).getSFCode() + " " + loginDetails.get(0).getDivisionCode());

            final APIInterface apii = APIClient.getClient(requireActivity()).create(APIInterface.class);
            Map<String, String> mapdata = new HashMap<>();
            // The table name goes in the JSON body. The filters travel as map entries.
            mapdata.put("axn", "table/list");
            mapdata.put("sfCode", loginDetails.get(0).getSFCode());
            mapdata.put("arc", Cusid);
            mapdata.put("arc_dt", tpdt);
            JSONObject obj = new JSONObject();
            try {
                obj.put("tableName", "vwedit_activity");
                Log.d("doctor1", mapdata.toString());
                Log.d("doctor", obj.toString());
                final ProgressDialog mProgressDialog = new ProgressDialog(requireActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                AppConfig _bse = AppConfig.getInstance(requireActivity());
                String base = _bse.getBaseurl();
                Call<JsonArray> callpost = apii.getDataAsJArray(base, mapdata, obj.toString());
                Log.d("Request", mapdata + loginDetails.get(0).getDivisionCode() + "MR0417MR0417mu2" + "");
                callpost.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("activity_url:Code", response.code() + " - " + response.toString());
                        // A body is parsed only on 200 or 201. Other codes are logged, and the
                        // edit lists keep their previous contents.
                        if (response.code() == 200 || response.code() == 201) {

                            Log.d("activity_values:Res", response.body().toString());
                            String parsestr = response.body().toString();

                            parsedataactivity(parsestr);


                        } else {
                            Log.d("activitycall:Res", "1112222233333444");


                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("todaycall:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(requireActivity(), resources.getString(R.string.somthingwrong), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Fills the lists that back the activity edit. Each parse replaces their contents rather than
     * adding to them.
     */
    public void parsedataactivity(String parsestr) {
        // Every list is cleared first, including the ones this method does not refill, so no stale
        // rows survive a second fetch.
        editactivity.clear();
        editctrlid.clear();
        editcrtnlname.clear();
        editcrtncode.clear();
        editcrtnid.clear();
        mainid.clear();
        groupid.clear();
        try {


            JSONArray arr = new JSONArray(parsestr);

            for (int j = 0; j < arr.length(); j++) {
                JSONObject e = arr.getJSONObject(j);

                // getString throws if a key is missing. The lists are then left partly filled, and
                // subeditdata is not called.
                String mainid1 = e.getString("Main_id");
                String mname = e.getString("Main_Name");
                String dcrdate = e.getString("DCR_Date");
                String groupid1 = e.getString("Group_id");
                String sfcode = e.getString("Sf_code");
                String activitydata = e.getString("Activity_data");
                Log.d("arrayactdata", activitydata);
                // editactivity, mainid and groupid are filled in step, so index j refers to the
                // same row in all three.
                editactivity.add(activitydata);
                mainid.add(mainid1);
                groupid.add(groupid1);


            }
            subeditdata();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
