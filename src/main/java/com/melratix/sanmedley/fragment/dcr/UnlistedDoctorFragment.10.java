package com.melratix.sanmedley.fragment.dcr;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Environment;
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
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * This fragment backs the unlisted-doctor call entry. It uploads captured images and then updates
 * the stored call counts.
 */
public class UnlistedDoctorFragment extends Fragment implements View.OnClickListener
{

    Resources resources;
    Context Context;
    String imgfile = "";

    SQLite SQLite;

    /**
     * These are file names inside Pictures/SAN_Images, captured before upload.
     */
    ArrayList<String> uploadingfiles=new ArrayList<>();
    /**
     * These are the target names for the files in uploadingfiles, at the same index.
     */
    ArrayList<String> rename=new ArrayList<>();

    /**
     * This list collects the status code of each successful upload.
     */
    ArrayList<Integer> upcount = new ArrayList<>();
    int tadidcall,missedcall;

    // Renames and uploads each captured image; once every upload has succeeded,
    // updates the stored call counts and leaves the screen.
    private void tag_Image()
    {
        Cursor Daycursor = new SQLite(getActivity()).FetchLoginDetails();
        String  DayStartVal = null;

        if (Daycursor.moveToFirst()) {
            DayStartVal = Daycursor.getString(Daycursor.getColumnIndex("Log_Values"));
        }
        Daycursor.close();

        // Log_Values holds the login record as a JSON list of CustomerMe. Every use below takes
        // entry 0, so the list needs at least one element.
        final List<CustomerMe> tag_list = new Gson().fromJson(DayStartVal, new TypeToken<List<CustomerMe>>() {
        }.getType());

        // The dialog cannot be cancelled by the user. It is closed only when the batch completes
        // or when a request fails outright.
        final ProgressDialog mprogressDialog = new ProgressDialog(getActivity());
        mprogressDialog.setIndeterminate(true);
        mprogressDialog.setMessage(getResources().getString(R.string.loading));
        mprogressDialog.setCancelable(false);
        mprogressDialog.show();

        for (int i = 0; i < uploadingfiles.size(); i++) {
            File dir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getPath(), "SAN_Images");
            File currentFile = new File(dir, uploadingfiles.get(i));
            // uploadingfiles and rename are paired by index: entry i of rename is the new name for
            // entry i of uploadingfiles. rename must hold at least as many entries as
            // uploadingfiles.
            imgfile=rename.get(i);
            File newFile = new File(dir, rename.get(i));

            // The request body below reads the file under its new name, so the rename has to
            // happen before Folder2 is built.
            currentFile.renameTo(newFile);

            Log.d("CustomerMeListDataSF11",tag_list.get(0).getSFCode()+" "+tag_list.get(0).getDivisionCode());

            Shared_Preference_Common.getusernameFromSP(getActivity());

            String config_url = Shared_Preference_Common.getconfig_url(getActivity()) + "/";

            // Retrofit requires a base URL ending in "/", which is why it is appended to
            // config_url. A separate client is built for each file.
            Retrofit retrofit= new Retrofit.Builder().baseUrl(config_url)
                    .client(APIClient.Get_Ok_Client())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            APIInterface api=retrofit.create(APIInterface.class);

            Map<String, String> Postval=new HashMap<>();

            Postval.put("axn", "fileAttachment");
            // doctor_code and sf_code are both filled from the stored login's SF code.
            Postval.put("doctor_code",tag_list.get(0).getSFCode());
            Postval.put("sf_code",tag_list.get(0).getSFCode());

            File folder = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getPath(), "SAN_Images");
            // This is the same SAN_Images directory as dir above, now pointing at the renamed
            // file.
            File  Folder2 = new File(folder.getAbsolutePath()+"/", imgfile);
            Log.d("stringnamess", String.valueOf(Folder2));
            RequestBody regFile = RequestBody.create(MultipartBody.FORM, Folder2);
            // The multipart field is named "imgfile" and carries the new file name as its file
            // name.
            MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("imgfile", imgfile, regFile);

            AppConfig.getInstance(getActivity());
            // The endpoint address is passed per call from AppConfig. getInstance is called first
            // so that getBaseurl has a value.
            Call<ResponseBody> upload = api.uploadFile(AppConfig.getBaseurl(),Postval,fileToUpload);

            Log.d("request",regFile+","+fileToUpload+","+upload);

            // The call is asynchronous, so the loop sends every upload before any response
            // returns. Callbacks come back on the main thread, where the dialog and toasts can be
            // touched.
            upload.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.d("todaycallList:Code", response.code() + " - " + response.toString());

                    if (response.code() == 200 || response.code() == 201) {
                        // There is one entry per successful upload, and the size of this list is
                        // the completion counter.
                        upcount.add(response.code());
                        Log.d("todaycallList:Res", response.body().toString());
                        Log.d("sizeoff11", String.valueOf(upcount.size()));

                    } else
                        Log.d("todaycall:Res","1112222233333444");

                    // Finishing runs only when every file has produced a 200 or 201. Any other
                    // status or a network failure leaves upcount short, so this block never runs
                    // for that batch. Responses arrive in any order, so the check is repeated in
                    // each callback.
                    if (uploadingfiles.size() == upcount.size()) {
                        mprogressDialog.dismiss();

                        // Both of these tadidcall/missedcall combinations rebuild the counts the
                        // same way and go to HomeActivity. Every other combination skips the count
                        // update and shows TodayCallListDetails instead.
                        if(tadidcall==4 && missedcall==6) {
                            try {
                                // The callback uses getActivity(), so the fragment must still be
                                // attached when the last response arrives.
                                SharedPreferences joint_preferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                // countkey is expected to hold a two-element array. Element 0
                                // lists {CustType, Cnt} objects and element 1 lists {FWFlg, Cnt}
                                // objects.
                                String jointarray = joint_preferences.getString("countkey", "");

                                JsonParser parser = new JsonParser();
                                JsonArray aa = parser.parse(jointarray).getAsJsonArray();

                                JsonArray temparray = aa.get(0).getAsJsonArray();
                                // A CustType that is absent from the stored array stays 0 and is
                                // still written back, so the rewritten array always has four
                                // entries.
                                int cnt1 = 0, cnt2 = 0, cnt3 = 0, cnt4 = 0;
                                for (int i = 0; i < temparray.size(); i++) {
                                    JsonObject jo = temparray.get(i).getAsJsonObject();
                                    if (jo.get("CustType").getAsInt() == 1)
                                        cnt1 = jo.get("Cnt").getAsInt();
                                    if (jo.get("CustType").getAsInt() == 2)
                                        cnt2 = jo.get("Cnt").getAsInt();
                                    if (jo.get("CustType").getAsInt() == 3)
                                        cnt3 = jo.get("Cnt").getAsInt();
                                    if (jo.get("CustType").getAsInt() == 4)
                                        cnt4 = jo.get("Cnt").getAsInt();
                                }
                                // Only the CustType 4 tally grows. For example, a stored Cnt of 3
                                // is written back as "4".
                                cnt4 = cnt4 + 1;

                                // Element 1 of the stored array holds the per-flag counts.
                                temparray = aa.get(1).getAsJsonArray();
                                // The rewritten flag array holds only F, L and O entries. The H
                                // count read here is not written back.
                                int FW = 0, LE = 0, HL = 0;
                                int CLs = 0;
                                for (int i = 0; i < temparray.size(); i++) {
                                    JsonObject jo = temparray.get(i).getAsJsonObject();
                                    if (jo.get("FWFlg").getAsString().equalsIgnoreCase("F"))
                                        FW = jo.get("Cnt").getAsInt();
                                    if (jo.get("FWFlg").getAsString().equalsIgnoreCase("L"))
                                        LE = jo.get("Cnt").getAsInt();
                                    if (jo.get("FWFlg").getAsString().equalsIgnoreCase("H"))
                                        HL = jo.get("Cnt").getAsInt();
                                    if (jo.get("FWFlg").getAsString().equalsIgnoreCase("O"))
                                        CLs = jo.get("Cnt").getAsInt();
                                }

                                Log.d("Menu", "Mainmenu");
                                JSONArray Cnt_ARR = new JSONArray();
                                JSONArray Cntfw_ARR = new JSONArray();
                                JSONArray _countarr = new JSONArray();

                                JSONObject _Cnt1 = new JSONObject();
                                JSONObject _Cnt2 = new JSONObject();
                                JSONObject _Cnt3 = new JSONObject();
                                JSONObject _Cnt4 = new JSONObject();

                                JSONObject _CntF = new JSONObject();
                                JSONObject _CntL = new JSONObject();
                                JSONObject _CntO = new JSONObject();

                                _Cnt1.put("SF_Code", tag_list.get(0).getSFCode());
                                _Cnt1.put("CustType", "1");
                                // Counts are stored as strings. Gson's getAsInt parses numeric
                                // strings, so the next read of countkey still works.
                                _Cnt1.put("Cnt", String.valueOf(cnt1));
                                _Cnt2.put("SF_Code", tag_list.get(0).getSFCode());
                                _Cnt2.put("CustType", "2");
                                _Cnt2.put("Cnt", String.valueOf(cnt2));
                                _Cnt3.put("SF_Code", tag_list.get(0).getSFCode());
                                _Cnt3.put("CustType", "3");
                                _Cnt3.put("Cnt", String.valueOf(cnt3));
                                _Cnt4.put("SF_Code", tag_list.get(0).getSFCode());
                                _Cnt4.put("CustType", "4");
                                _Cnt4.put("Cnt", String.valueOf(cnt4));

                                Cnt_ARR.put(_Cnt1);
                                Cnt_ARR.put(_Cnt2);
                                Cnt_ARR.put(_Cnt3);
                                Cnt_ARR.put(_Cnt4);

                                _CntF.put("FWFlg", "F");
                                _CntF.put("Cnt", String.valueOf(FW));
                                _CntL.put("FWFlg", "L");
                                _CntL.put("Cnt", String.valueOf(LE));
                                _CntO.put("FWFlg", "O");
                                _CntO.put("Cnt", String.valueOf(CLs));

                                Cntfw_ARR.put(_CntF);
                                Cntfw_ARR.put(_CntL);
                                Cntfw_ARR.put(_CntO);

                                _countarr.put(Cnt_ARR);
                                _countarr.put(Cntfw_ARR);
                                Log.d("countread", _countarr.toString());
                                SharedPreferences Shared_count = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edtcount = Shared_count.edit();
                                edtcount.putString("countkey", _countarr.toString());
                                // commit writes synchronously, so the new counts are stored before
                                // the screen changes below.
                                edtcount.commit();
                            } catch (JSONException e) {
                                e.printStackTrace();


                            }
                            // The keyboard is hidden before leaving so it does not stay open over
                            // the next screen.
                            Dcrdatas.hideKeyboard(getActivity());
                            // resources must be set before any upload finishes, because it is read
                            // only inside this callback.
                            Toast.makeText(getActivity(), resources.getString(R.string.Unlisted_Doctor) + " " + resources.getString(R.string.call_add_success), Toast.LENGTH_SHORT).show();
                            Intent homeIntent = new Intent(getActivity(), HomeActivity.class);
                            startActivity(homeIntent);
                        }else if(tadidcall==4 && missedcall==4) {
                            try {
                                SharedPreferences joint_preferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                String jointarray = joint_preferences.getString("countkey", "");

                                JsonParser parser = new JsonParser();
                                JsonArray aa = parser.parse(jointarray).getAsJsonArray();

                                JsonArray temparray = aa.get(0).getAsJsonArray();
                                int cnt1 = 0, cnt2 = 0, cnt3 = 0, cnt4 = 0;
                                for (int i = 0; i < temparray.size(); i++) {
                                    JsonObject jo = temparray.get(i).getAsJsonObject();
                                    if (jo.get("CustType").getAsInt() == 1)
                                        cnt1 = jo.get("Cnt").getAsInt();
                                    if (jo.get("CustType").getAsInt() == 2)
                                        cnt2 = jo.get("Cnt").getAsInt();
                                    if (jo.get("CustType").getAsInt() == 3)
                                        cnt3 = jo.get("Cnt").getAsInt();
                                    if (jo.get("CustType").getAsInt() == 4)
                                        cnt4 = jo.get("Cnt").getAsInt();
                                }
                                cnt4 = cnt4 + 1;

                                temparray = aa.get(1).getAsJsonArray();
                                int FW = 0, LE = 0, HL = 0;
                                int CLs = 0;
                                for (int i = 0; i < temparray.size(); i++) {
                                    JsonObject jo = temparray.get(i).getAsJsonObject();
                                    if (jo.get("FWFlg").getAsString().equalsIgnoreCase("F"))
                                        FW = jo.get("Cnt").getAsInt();
                                    if (jo.get("FWFlg").getAsString().equalsIgnoreCase("L"))
                                        LE = jo.get("Cnt").getAsInt();
                                    if (jo.get("FWFlg").getAsString().equalsIgnoreCase("H"))
                                        HL = jo.get("Cnt").getAsInt();
                                    if (jo.get("FWFlg").getAsString().equalsIgnoreCase("O"))
                                        CLs = jo.get("Cnt").getAsInt();
                                }

                                Log.d("Menu", "Mainmenu");
                                JSONArray Cnt_ARR = new JSONArray();
                                JSONArray Cntfw_ARR = new JSONArray();
                                JSONArray _countarr = new JSONArray();

                                JSONObject _Cnt1 = new JSONObject();
                                JSONObject _Cnt2 = new JSONObject();
                                JSONObject _Cnt3 = new JSONObject();
                                JSONObject _Cnt4 = new JSONObject();

                                JSONObject _CntF = new JSONObject();
                                JSONObject _CntL = new JSONObject();
                                JSONObject _CntO = new JSONObject();

                                _Cnt1.put("SF_Code", tag_list.get(0).getSFCode());
                                _Cnt1.put("CustType", "1");
                                _Cnt1.put("Cnt", String.valueOf(cnt1));
                                _Cnt2.put("SF_Code", tag_list.get(0).getSFCode());
                                _Cnt2.put("CustType", "2");
                                _Cnt2.put("Cnt", String.valueOf(cnt2));
                                _Cnt3.put("SF_Code", tag_list.get(0).getSFCode());
                                _Cnt3.put("CustType", "3");
                                _Cnt3.put("Cnt", String.valueOf(cnt3));
                                _Cnt4.put("SF_Code", tag_list.get(0).getSFCode());
                                _Cnt4.put("CustType", "4");
                                _Cnt4.put("Cnt", String.valueOf(cnt4));

                                Cnt_ARR.put(_Cnt1);
                                Cnt_ARR.put(_Cnt2);
                                Cnt_ARR.put(_Cnt3);
                                Cnt_ARR.put(_Cnt4);

                                _CntF.put("FWFlg", "F");
                                _CntF.put("Cnt", String.valueOf(FW));
                                _CntL.put("FWFlg", "L");
                                _CntL.put("Cnt", String.valueOf(LE));
                                _CntO.put("FWFlg", "O");
                                _CntO.put("Cnt", String.valueOf(CLs));

                                Cntfw_ARR.put(_CntF);
                                Cntfw_ARR.put(_CntL);
                                Cntfw_ARR.put(_CntO);

                                _countarr.put(Cnt_ARR);
                                _countarr.put(Cntfw_ARR);
                                Log.d("countread", _countarr.toString());
                                SharedPreferences Shared_count = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edtcount = Shared_count.edit();
                                edtcount.putString("countkey", _countarr.toString());
                                edtcount.commit();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Dcrdatas.hideKeyboard(getActivity());
                            Toast.makeText(getActivity(), resources.getString(R.string.Unlisted_Doctor) + " " + resources.getString(R.string.call_add_success), Toast.LENGTH_SHORT).show();
                            Intent homeIntent = new Intent(getActivity(), HomeActivity.class);
                            startActivity(homeIntent);
                        }else {
                            Dcrdatas.hideKeyboard(getActivity());
                            Toast.makeText(getActivity(), resources.getString(R.string.Unlisted_Doctor) + " " + resources.getString(R.string.call_upd_success), Toast.LENGTH_SHORT).show();
                            // The DCR container frame stays in place and shows today's call list
                            // in place of this fragment.
                            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();


                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // This closes the dialog on the first failed request. Uploads still in flight
                    // carry on, but the batch can no longer reach the finishing block.
                    if (mprogressDialog.isShowing()) {
                        mprogressDialog.dismiss();
                    }

                    Log.d("todaycall:Failure", t.toString());
                }

            });

        }
    }


}
