package com.melratix.sanmedley.fragment.dcr;

import android.app.AlertDialog;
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
import android.view.View;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChemistFragment extends Fragment implements View.OnClickListener {
    Context Context;
    Resources resources;
    SQLite SQLite;
    AlertDialog alertDialog;
    SharedPreferences sharedpreferences;

    ArrayList<String> worktype_list = new ArrayList<>();
    ArrayList<String> worktype_listid = new ArrayList<>();
    String strchemist = "";

    /**
     * tadidcall and missedcall together choose what happens after all uploads succeed. See the
     * branches in tag_Image.
     */
    int tadidcall;
    int missedcall;

    /**
     * uploadingfiles and rename are paired by index: the current file name and the name it is
     * uploaded under. upcount holds one entry per upload that returned 200 or 201.
     */
    ArrayList<String> uploadingfiles=new ArrayList<>();
    ArrayList<String> rename=new ArrayList<>();
    ArrayList<Integer> upcount=new ArrayList<>();
    String imgfile = "",workid="";
    /**
     * Delay in milliseconds before Locationstatus reads the stored latitude and longitude.
     */
    private static int SPLASH_TIME_OUT = 500;

    /**
     * Renames each file in Pictures/SAN_Images from uploadingfiles[k] to rename[k], then uploads
     * it under the new name as multipart part "imgfile". The two lists are read by the same index,
     * so rename must hold at least as many names as uploadingfiles. The progress dialog stays up
     * until every upload has answered with 200 or 201.
     */
    private void tag_Image() {
        // Reads the stored login JSON from the Log_Values column. Only the first row is used, and
        // only its first CustomerMe entry is used below, so a login row holding a non-empty list
        // must exist before this runs.
        Cursor c = new SQLite(getActivity()).FetchLoginDetails();
        String Json_Response = null;
        if (c.moveToFirst()) {
            Json_Response = c.getString(c.getColumnIndex("Log_Values"));
        }
        c.close();
        List<CustomerMe> CustomerMeList = new Gson().fromJson(Json_Response, new TypeToken<List<CustomerMe>>() {
        }.getType());
        final ProgressDialog mProgressDialog;
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        for(int k=0;k<uploadingfiles.size();k++){
            File foloder = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getPath(),"SAN_Images");
            File tempFile = new File(foloder, uploadingfiles.get(k));
            imgfile = rename.get(k);
            // The rename must come before the upload, because the File sent below is built from
            // the new name in imgfile.
            tempFile.renameTo(new File(foloder, rename.get(k)));
            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
            Shared_Preference_Common.getusernameFromSP(getActivity());
            // Retrofit requires a base URL whose path ends in "/", so the configured URL gets one
            // appended before the builder sees it.
            String baseUrl = Shared_Preference_Common.getconfig_url(getActivity()) + "/";
            APIInterface apii = new Retrofit.Builder().baseUrl(baseUrl).client(APIClient.Get_Ok_Client())
                    .addConverterFactory(GsonConverterFactory.create()).build().create(APIInterface.class);
            Map<String, String> map = new HashMap<>();
            map.put("axn", "fileAttachment");
            // Both doctor_code and sf_code carry the SF code of the logged-in user.
            map.put("doctor_code", CustomerMeList.get(0).getSFCode());
            map.put("sf_code",CustomerMeList.get(0).getSFCode());

            File path = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getPath(), "SAN_Images");
            File file=new File(path.getAbsolutePath()+"/", imgfile);
            Log.d("stringnamess", String.valueOf(file));
            RequestBody requestBody=RequestBody.create(MultipartBody.FORM, file);
            // imgfile is a field that the next iteration overwrites. The part takes the name now,
            // so each request keeps the name of its own file.
            MultipartBody.Part fileToUpload= MultipartBody.Part.createFormData("imgfile", imgfile, requestBody);

            AppConfig.getInstance(getActivity());
            Call<ResponseBody> call = apii.uploadFile(AppConfig.getBaseurl(),map, fileToUpload);
            Log.d("request", requestBody + "," + fileToUpload + "," + call);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    Log.d("todaycallList:Code", response.code() + " - " + response.toString());

                    // Only 200 and 201 count as success. Any other code is logged and adds nothing
                    // to upcount.
                    if (response.code() == 200||response.code() == 201) {
                        upcount.add(response.code());
                        Log.d("todaycallList:Res", response.body().toString());
                        Log.d("sizeoff11", String.valueOf(upcount.size()));
                    } else {
                        Log.d("todaycall:Res", "1112222233333444");
                    }

                    // This block runs only when the number of successful responses equals the
                    // number of files. With 3 files, the third 2xx reply triggers it, and a failed
                    // one never adds to the count.
                    if (uploadingfiles.size() == upcount.size()) {
                        mProgressDialog.dismiss();
                        // When tadidcall is 2 and missedcall is 6 or 2, a new chemist call was
                        // added. The stored counts are bumped and the user goes to HomeActivity.
                        // Any other pair counts as an edit and returns to the call list.
                        if (tadidcall == 2 && missedcall == 6) {
                            // Increment the stored chemist call count and save the counts back
                            try {
                                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                // countkey must already hold two arrays. The first holds objects
                                // with CustType 1 to 4 and Cnt. The second holds objects with
                                // FWFlg and Cnt. The catch below covers only JSONException from
                                // the org.json writes, not a parse of a missing or malformed
                                // value.
                                String myArrayString = sharedPreferences.getString("countkey", "");
                                JsonParser parser = new JsonParser();
                                JsonArray jsonArray = parser.parse(myArrayString).getAsJsonArray();
                                JsonArray getcounts = jsonArray.get(0).getAsJsonArray();
                                // A CustType absent from the stored array stays 0. If no type 2
                                // entry exists, the chemist count written back is "1".
                                int dr = 0, ch = 0, st = 0, ud = 0;
                                for (int i = 0; i < getcounts.size(); i++) {
                                    JsonObject getobjcount = getcounts.get(i).getAsJsonObject();
                                    if (getobjcount.get("CustType").getAsInt() == 1) {
                                        dr = getobjcount.get("Cnt").getAsInt();
                                    }
                                    if (getobjcount.get("CustType").getAsInt() == 2) {
                                        ch = getobjcount.get("Cnt").getAsInt();
                                    }
                                    if (getobjcount.get("CustType").getAsInt() == 3) {
                                        st = getobjcount.get("Cnt").getAsInt();
                                    }
                                    if (getobjcount.get("CustType").getAsInt() == 4) {
                                        ud = getobjcount.get("Cnt").getAsInt();
                                    }
                                }
                                // Index 2 is the chemist type, so only its count is incremented. A
                                // stored Cnt of "4" is written back as "5".
                                ch = ch +1;
                                JsonArray jsonArray1 = jsonArray.get(1).getAsJsonArray();
                                int fg = 0, lg = 0, hg = 0, og = 0;
                                for (int i = 0; i < jsonArray1.size(); i++) {
                                    JsonObject getobjflg = jsonArray1.get(i).getAsJsonObject();
                                    if (getobjflg.get("FWFlg").getAsString().equalsIgnoreCase("F")) {
                                        fg = getobjflg.get("Cnt").getAsInt();
                                    }
                                    if (getobjflg.get("FWFlg").getAsString().equalsIgnoreCase("L")) {
                                        lg = getobjflg.get("Cnt").getAsInt();
                                    }
                                    if (getobjflg.get("FWFlg").getAsString().equalsIgnoreCase("H")) {
                                        hg = getobjflg.get("Cnt").getAsInt();
                                    }
                                    if (getobjflg.get("FWFlg").getAsString().equalsIgnoreCase("O")) {
                                        og = getobjflg.get("Cnt").getAsInt();
                                    }
                                }
                                Log.d("Menu", "Mainmenu");
                                JSONArray allFiles = new JSONArray();
                                JSONArray flgFiles = new JSONArray();
                                JSONArray firstFiles = new JSONArray();
                                JSONObject FileCust = new JSONObject();
                                JSONObject fileCust1 = new JSONObject();
                                JSONObject fileCust2 = new JSONObject();
                                JSONObject fileCust3 = new JSONObject();
                                JSONObject fileFlg = new JSONObject();
                                JSONObject fileFlg1 = new JSONObject();
                                JSONObject fileFlg2 = new JSONObject();

                                // Counts are written back as strings. Gson's getAsInt parses them
                                // again on the next read, so the value survives the round trip.
                                FileCust.put("SF_Code", CustomerMeList.get(0).getSFCode());
                                FileCust.put("CustType", "1");
                                FileCust.put("Cnt", String.valueOf(dr));
                                fileCust1.put("SF_Code", CustomerMeList.get(0).getSFCode());
                                fileCust1.put("CustType", "2");
                                fileCust1.put("Cnt", String.valueOf(ch));
                                fileCust2.put("SF_Code", CustomerMeList.get(0).getSFCode());
                                fileCust2.put("CustType", "3");
                                fileCust2.put("Cnt", String.valueOf(st));
                                fileCust3.put("SF_Code", CustomerMeList.get(0).getSFCode());
                                fileCust3.put("CustType", "4");
                                fileCust3.put("Cnt", String.valueOf(ud));
                                allFiles.put(FileCust);
                                allFiles.put(fileCust1);
                                allFiles.put(fileCust2);
                                allFiles.put(fileCust3);

                                fileFlg.put("FWFlg", "F");
                                fileFlg.put("Cnt", String.valueOf(fg));
                                fileFlg1.put("FWFlg", "L");
                                fileFlg1.put("Cnt", String.valueOf(lg));
                                fileFlg2.put("FWFlg", "O");
                                fileFlg2.put("Cnt", String.valueOf(og));
                                flgFiles.put(fileFlg);
                                flgFiles.put(fileFlg1);
                                flgFiles.put(fileFlg2);
                                // The rebuilt value keeps the same two-array order that the reader
                                // above indexes with get(0) and get(1).
                                firstFiles.put(allFiles);
                                firstFiles.put(flgFiles);
                                Log.d("countread", firstFiles.toString());

                                SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences1.edit();
                                editor.putString("countkey", firstFiles.toString());
                                // commit writes synchronously, so the new count is stored before
                                // HomeActivity is started.
                                editor.commit();
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                            Toast.makeText(getActivity(), Shared_Preference_Common.getChmCapFromSP(getActivity()) + " " +resources.getString(R.string.call_add_success), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getActivity(), HomeActivity.class);
                            startActivity(intent);
                            getActivity().overridePendingTransition(0, 0);
                        }else if (missedcall == 2 && tadidcall == 2) {
                            // Increment the stored chemist call count and save the counts back
                            try {
                                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                String myArrayString = sharedPreferences.getString("countkey", "");
                                JsonParser parser = new JsonParser();
                                JsonArray jsonArray = parser.parse(myArrayString).getAsJsonArray();
                                JsonArray getcounts = jsonArray.get(0).getAsJsonArray();
                                int dr = 0, ch = 0, st = 0, ud = 0;
                                for (int i = 0; i < getcounts.size(); i++) {
                                    JsonObject getobjcount = getcounts.get(i).getAsJsonObject();
                                    if (getobjcount.get("CustType").getAsInt() == 1) {
                                        dr = getobjcount.get("Cnt").getAsInt();
                                    }
                                    if (getobjcount.get("CustType").getAsInt() == 2) {
                                        ch = getobjcount.get("Cnt").getAsInt();
                                    }
                                    if (getobjcount.get("CustType").getAsInt() == 3) {
                                        st = getobjcount.get("Cnt").getAsInt();
                                    }
                                    if (getobjcount.get("CustType").getAsInt() == 4) {
                                        ud = getobjcount.get("Cnt").getAsInt();
                                    }
                                }
                                ch = ch +1;
                                JsonArray jsonArray1 = jsonArray.get(1).getAsJsonArray();
                                int fg = 0, lg = 0, hg = 0, og = 0;
                                for (int i = 0; i < jsonArray1.size(); i++) {
                                    JsonObject getobjflg = jsonArray1.get(i).getAsJsonObject();
                                    if (getobjflg.get("FWFlg").getAsString().equalsIgnoreCase("F")) {
                                        fg = getobjflg.get("Cnt").getAsInt();
                                    }
                                    if (getobjflg.get("FWFlg").getAsString().equalsIgnoreCase("L")) {
                                        lg = getobjflg.get("Cnt").getAsInt();
                                    }
                                    if (getobjflg.get("FWFlg").getAsString().equalsIgnoreCase("H")) {
                                        hg = getobjflg.get("Cnt").getAsInt();
                                    }
                                    if (getobjflg.get("FWFlg").getAsString().equalsIgnoreCase("O")) {
                                        og = getobjflg.get("Cnt").getAsInt();
                                    }
                                }
                                Log.d("Menu", "Mainmenu");
                                JSONArray allFiles = new JSONArray();
                                JSONArray flgFiles = new JSONArray();
                                JSONArray firstFiles = new JSONArray();
                                JSONObject FileCust = new JSONObject();
                                JSONObject fileCust1 = new JSONObject();
                                JSONObject fileCust2 = new JSONObject();
                                JSONObject fileCust3 = new JSONObject();
                                JSONObject fileFlg = new JSONObject();
                                JSONObject fileFlg1 = new JSONObject();
                                JSONObject fileFlg2 = new JSONObject();

                                FileCust.put("SF_Code", CustomerMeList.get(0).getSFCode());
                                FileCust.put("CustType", "1");
                                FileCust.put("Cnt", String.valueOf(dr));
                                fileCust1.put("SF_Code", CustomerMeList.get(0).getSFCode());
                                fileCust1.put("CustType", "2");
                                fileCust1.put("Cnt", String.valueOf(ch));
                                fileCust2.put("SF_Code", CustomerMeList.get(0).getSFCode());
                                fileCust2.put("CustType", "3");
                                fileCust2.put("Cnt", String.valueOf(st));
                                fileCust3.put("SF_Code", CustomerMeList.get(0).getSFCode());
                                fileCust3.put("CustType", "4");
                                fileCust3.put("Cnt", String.valueOf(ud));
                                allFiles.put(FileCust);
                                allFiles.put(fileCust1);
                                allFiles.put(fileCust2);
                                allFiles.put(fileCust3);

                                fileFlg.put("FWFlg", "F");
                                fileFlg.put("Cnt", String.valueOf(fg));
                                fileFlg1.put("FWFlg", "L");
                                fileFlg1.put("Cnt", String.valueOf(lg));
                                fileFlg2.put("FWFlg", "O");
                                fileFlg2.put("Cnt", String.valueOf(og));
                                flgFiles.put(fileFlg);
                                flgFiles.put(fileFlg1);
                                flgFiles.put(fileFlg2);
                                firstFiles.put(allFiles);
                                firstFiles.put(flgFiles);
                                Log.d("countread", firstFiles.toString());

                                SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences1.edit();
                                editor.putString("countkey", firstFiles.toString());
                                editor.commit();
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                            Toast.makeText(getActivity(), Shared_Preference_Common.getChmCapFromSP(getActivity()) + " " +resources.getString(R.string.call_add_success), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getActivity(), HomeActivity.class);
                            startActivity(intent);
                            getActivity().overridePendingTransition(0, 0);
                        }else{
                            // An edited call stays in the DCR screen and swaps the frame to the
                            // today's call list instead of opening HomeActivity.
                            Dcrdatas.hideKeyboard(getActivity());
                            Toast.makeText(getActivity(), Shared_Preference_Common.getChmCapFromSP(getActivity()) + " "+resources.getString(R.string.call_upd_success), Toast.LENGTH_SHORT).show();
                            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A transport failure only closes the dialog. The remaining callbacks still
                    // run, and a failed file never adds to upcount.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("todaycall:Failure", t.toString());

                }
            });
        }
    }

    /**
     * Shows a wait dialog for SPLASH_TIME_OUT ms, then reads the last stored coordinates and loads
     * the chemist list. The chemist list is loaded whatever the location state is. The fragment
     * must still be attached to its activity when the delay ends, since getActivity() is used
     * inside the runnable.
     */
    public void Locationstatus(String loc) {

        final ProgressDialog mProgressDialog;
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.please_wait));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        // A Handler built with no arguments binds to the calling thread's looper, so this must be
        // called from a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                mProgressDialog.dismiss();

                sharedpreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                String Latitude = sharedpreferences.getString("latitudekey", "");
                String Longitude = sharedpreferences.getString("longitudekey", "");
                Log.d("lomhh", Latitude +  "--" + Longitude);


                // Both "0.0" and an empty value mean no fix has been stored yet. The waiting toast
                // shows only when the GeoChk setting is "0" and the geofencing setting is "1".
                if (Latitude.equals("0.0") || Longitude.equals("0.0")) {
                    Log.d("lomhh1", Latitude +  "--" + Longitude);
                    chemistlist(strchemist);

                    if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equalsIgnoreCase("0")) {

                        if (Shared_Preference_Common.getgeofencingcheFromSP(getActivity()).equalsIgnoreCase("1")) {
                            Toast.makeText(getActivity(), resources.getString(R.string.loction_waiting), Toast.LENGTH_LONG).show();
                        }
                    }

                } else {
                    if (Latitude.equals("") || Longitude.equals("")) {
                        Log.d("lomhh2", Latitude +  "--" + Longitude);
                        chemistlist(strchemist);
                        if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equalsIgnoreCase("0")) {

                            if (Shared_Preference_Common.getgeofencingcheFromSP(getActivity()).equalsIgnoreCase("1")) {
                                Toast.makeText(getActivity(), resources.getString(R.string.loction_waiting), Toast.LENGTH_LONG).show();
                            }
                        }

                    } else {
                        chemistlist(strchemist);
                        Log.d("lomhh2", Latitude +  "--" + Longitude);
                    }
                }
                // With loc "1", alertDialog must already be set, because it is cancelled before
                // showalertche() opens the chemist dialog again.
                if (loc.equalsIgnoreCase("1")) {
                    alertDialog.cancel();
                    showalertche();
                }

            }
        }, SPLASH_TIME_OUT);

    }

    /**
     * Starts GPS_foreground with startService on every SDK level.
     */
    private void checkConnection() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent1 = new Intent(getActivity(), GPS_foreground.class);
            getActivity().startService(intent1);
        } else {
            Intent intent1 = new Intent(getActivity(), GPS_foreground.class);
            getActivity().startService(intent1);
        }
    }
    /**
     * Fills worktype_list with names and worktype_listid with ids at matching indexes. Both lists
     * are cleared only after the array parses, so input that is not a JSON array leaves the
     * previous contents in place.
     */
    private void parseJsonDataworktype(String jsonResponse) {
        try {
            try {
                Log.d("jsonResponse", jsonResponse);
                JSONArray jsonArray = new JSONArray(jsonResponse);
                worktype_list.clear();
                worktype_listid.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // The local named name holds the "id" field and lable holds the "name" field.
                    // They go into the id list and the name list respectively.
                    String name = jsonObject.optString("id");
                    String lable = jsonObject.optString("name");

                    worktype_list.add(lable);
                    worktype_listid.add(name);
                    // workid becomes the id of the last entry whose name is "Field Work", ignoring
                    // case. If no entry matches, workid keeps its earlier value.
                    if (worktype_list.get(i).equalsIgnoreCase("Field Work")) {
                        workid = worktype_listid.get(i);
                    }
                }
                Log.d("workid", workid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
