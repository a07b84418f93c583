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
import java.lang.reflect.Type;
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
 * Stockist call screen in the DCR flow. After a save it uploads the call's images and then either
 * updates the stored call counts and goes home, or returns to the call list.
 */
public class StockistFragment extends Fragment implements View.OnClickListener {

    Context Context;
    SQLite SQLite;
    /**
     * missedcall and tadidcall are compared only against 3 and 6, and that choice selects which
     * screen follows a finished batch.
     */
    int missedcall;
    Resources resources;
    int tadidcall;
    /**
     * uploadingfiles and rename are read by the same index: entry i is the current file name and
     * the name it is renamed to before upload.
     */
    ArrayList<String> uploadingfiles = new ArrayList<>();
    ArrayList<String> rename = new ArrayList<>();
    /**
     * Holds one response code per upload that answered 200 or 201; its size is compared with
     * uploadingfiles to tell when the batch is done.
     */
    ArrayList<Integer> upcount = new ArrayList<>();
    String imgfile="";

    // Renames the captured images and uploads them one by one; once every upload has answered,
    // the stored call counts are updated and the user is taken to the next screen.
    private void tag_Image() {
        SQLite sqLite = new SQLite(getActivity());
        Cursor cursor = sqLite.FetchLoginDetails();
        String jsonString = null;
        if (cursor.moveToFirst()) {
            jsonString = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        List<CustomerMe> myData;
        Gson gson = new Gson();
        Type listType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        // The login row is the only source of the SF code. Gson returns null when no row was
        // found, and an empty list makes every get(0) below throw.
        myData = (List<CustomerMe>) gson.fromJson(jsonString, listType);
        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        // The dialog cannot be dismissed by the user; it closes only at the completion check or in
        // onFailure.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        for (int i = 0; i < uploadingfiles.size(); i++) {
            File direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath(), "SAN_Images");
            File from = new File(direct, uploadingfiles.get(i));
            // imgfile is a field overwritten on every pass. It is read into file1 and the
            // multipart part before the next pass starts, so each request carries its own name.
            // rename must have at least as many entries as uploadingfiles, or get(i) throws
            // IndexOutOfBoundsException.
            imgfile = rename.get(i);
            // The upload below reads the file by its new name. If this rename does not take
            // effect, file1 points at a name that is not on disk.
            from.renameTo(new File(direct, rename.get(i)));

            Log.d("CustomerMeListDataSF11", myData.get(0).getSFCode() + " " + myData.get(0).getDivisionCode());

            Shared_Preference_Common.getusernameFromSP(getActivity());
            // Retrofit requires a base URL that ends in "/", so one is appended to the stored
            // config URL.
            String config_Url = Shared_Preference_Common.getconfig_url(getActivity()) + "/";

            // A client is built for each file; all share the same base URL and OkHttp client.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(config_Url)
                    .client(APIClient.Get_Ok_Client())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            APIInterface apiInterface = retrofit.create(APIInterface.class);
            Map<String, String> body = new HashMap<String, String>();

            body.put("axn", "fileAttachment");
            body.put("doctor_code", myData.get(0).getSFCode());
            body.put("sf_code", myData.get(0).getSFCode());
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath(), "SAN_Images");

            File file1 = new File(folder.getAbsolutePath() + "/", imgfile);
            Log.d("stringnamess", String.valueOf(file1));

            // The file part is sent with the multipart/form-data media type under the form field
            // name "imgfile".
            RequestBody requestFile = RequestBody.create(MultipartBody.FORM, file1);
            MultipartBody.Part filess = MultipartBody.Part.createFormData("imgfile", imgfile, requestFile);
            AppConfig.getInstance(getActivity());
            // Each call is enqueued without waiting, so the uploads run concurrently and may
            // answer in any order. Retrofit on Android delivers callbacks on the main thread, so
            // upcount is not appended to concurrently.
            Call<ResponseBody> todayCallListCall = apiInterface.uploadFile(AppConfig.getBaseurl(), body, filess);
            Log.d("request", requestFile + "," + filess + "," + todayCallListCall);
            todayCallListCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                    // Only 200 and 201 count as an answered upload; any other code is logged and
                    // not counted.
                    if ((response.code() == 200) || (response.code() == 201)) {
                        upcount.add(response.code());
                        Log.d("todaycallList:Res", response.body().toString());

                        Log.d("sizeoff11", String.valueOf(upcount.size()));
                    } else {
                        Log.d("todaycall:Res", "1112222233333444");
                    }
                    // Completion is detected by size alone, and upcount grows only on a 200 or
                    // 201. The dialog is therefore dismissed here, and the next screen opened,
                    // only when every upload answered with one of those codes.
                    if (uploadingfiles.size() == upcount.size()) {
                        mProgressDialog.dismiss();
                        // Both flag combinations, tadidcall 3 with missedcall 6 and both equal to
                        // 3, run the same count update and go home with the "added" message. Any
                        // other combination is treated as an update and returns to
                        // TodayCallListDetails instead.
                        if (tadidcall == 3 && missedcall == 6) {
                                try {
                                    SharedPreferences sharedPrefer = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);

                                    String countkey = sharedPrefer.getString("countkey", "");
                                    //retrieving the values in json array
                                    JsonParser parser2 = new JsonParser();
                                    // The stored "countkey" value is an array of two arrays: the
                                    // first holds {CustType, Cnt} rows, the second {FWFlg, Cnt}
                                    // rows. An empty or missing value parses to JsonNull, so
                                    // getAsJsonArray throws IllegalStateException, which the
                                    // JSONException catch below does not handle.
                                    JsonArray gsonArr2 = parser2.parse(countkey).getAsJsonArray();
                                    //parsing the inner and outer values...
                                    JsonArray page2 = gsonArr2.get(0).getAsJsonArray();

                                    int d = 0, d1 = 0, m = 0, m1 = 0;

                                    for (int i = 0; i < page2.size(); i++) {
                                        JsonObject page = page2.get(i).getAsJsonObject();
                                        // Each CustType keeps only the last Cnt seen for it; a
                                        // type absent from the stored rows stays 0.
                                        if (page.get("CustType").getAsInt() == 1) {
                                            d1 = page.get("Cnt").getAsInt();
                                        }
                                        if (page.get("CustType").getAsInt() == 2) {
                                            m = page.get("Cnt").getAsInt();
                                        }
                                        if (page.get("CustType").getAsInt() == 3) {
                                            d = page.get("Cnt").getAsInt();
                                        }
                                        if (page.get("CustType").getAsInt() == 4) {
                                            m1 = page.get("Cnt").getAsInt();
                                        }
                                    }
                                    // Only the CustType 3 count is raised, by one, for the call
                                    // just saved; a stored Cnt of 4 is written back as "5". The
                                    // other counts are written back unchanged.
                                    d = d + 1;
                                    JsonArray page23 = gsonArr2.get(1).getAsJsonArray();
                                    int f = 0, l = 0, h = 0, o = 0;

                                    for (int i = 0; i < page23.size(); i++) {
                                        JsonObject page = page23.get(i).getAsJsonObject();
                                        // FWFlg is matched ignoring case; a flag absent from the
                                        // stored rows keeps the count 0.
                                        if (page.get("FWFlg").getAsString().equalsIgnoreCase("F")) {
                                            f = page.get("Cnt").getAsInt();
                                        }
                                        if (page.get("FWFlg").getAsString().equalsIgnoreCase("L")) {
                                            l = page.get("Cnt").getAsInt();
                                        }
                                        if (page.get("FWFlg").getAsString().equalsIgnoreCase("H")) {
                                            h = page.get("Cnt").getAsInt();
                                        }
                                        if (page.get("FWFlg").getAsString().equalsIgnoreCase("O")) {
                                            o = page.get("Cnt").getAsInt();
                                        }

                                    }

                                    Log.d("Menu", "Mainmenu");
                                    JSONArray myEmptyArray = new JSONArray();
                                    JSONArray myEmptyArray1 = new JSONArray();
                                    JSONArray myEmptyArray2 = new JSONArray();
                                    JSONObject obj = new JSONObject();
                                    JSONObject obj2 = new JSONObject();
                                    JSONObject obj3 = new JSONObject();
                                    JSONObject obj1 = new JSONObject();
                                    JSONObject obj4 = new JSONObject();
                                    JSONObject obj5 = new JSONObject();
                                    JSONObject obj6 = new JSONObject();

                                    obj.put("SF_Code", myData.get(0).getSFCode());
                                    obj.put("CustType", "1");
                                    // Counts are written as strings. Gson's getAsInt parses
                                    // numeric strings, so the next read of this value still gets
                                    // ints.
                                    obj.put("Cnt", String.valueOf(d1));

                                    obj2.put("SF_Code", myData.get(0).getSFCode());
                                    obj2.put("CustType", "2");
                                    obj2.put("Cnt", String.valueOf(m));


                                    obj3.put("SF_Code", myData.get(0).getSFCode());
                                    obj3.put("CustType", "3");
                                    obj3.put("Cnt", String.valueOf(d));

                                    obj4.put("SF_Code", myData.get(0).getSFCode());
                                    obj4.put("CustType", "4");
                                    obj4.put("Cnt", String.valueOf(m1));

                                    myEmptyArray.put(obj);
                                    myEmptyArray.put(obj2);
                                    myEmptyArray.put(obj3);
                                    myEmptyArray.put(obj4);

                                    obj1.put("FWFlg", "F");
                                    obj1.put("Cnt", String.valueOf(f));

                                    obj5.put("FWFlg", "L");
                                    obj5.put("Cnt", String.valueOf(l));

                                    obj6.put("FWFlg", "O");
                                    obj6.put("Cnt", String.valueOf(o));

                                    // The rewritten array holds F, L and O only, so an H count
                                    // read above is not stored again.
                                    myEmptyArray1.put(obj1);
                                    myEmptyArray1.put(obj5);
                                    myEmptyArray1.put(obj6);

                                    myEmptyArray2.put(myEmptyArray);
                                    myEmptyArray2.put(myEmptyArray1);
                                    Log.d("countread", myEmptyArray2.toString());

                                    SharedPreferences sharedPref1 = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPref1.edit();
                                    editor.putString("countkey", myEmptyArray2.toString());
                                    // commit() writes synchronously, so the new counts are stored
                                    // before HomeActivity is started below.
                                    editor.commit();
                                }
                                catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(getActivity(), resources.getString(R.string.Stockist) + " " + resources.getString(R.string.call_add_success), Toast.LENGTH_SHORT).show();
                                Intent i = new Intent(getActivity(), HomeActivity.class);
                                startActivity(i);
                                getActivity().overridePendingTransition(0, 0);
                            }else if(missedcall==3&&tadidcall==3) {

                            try {
                                SharedPreferences sharedPrefer = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);

                                String countkey = sharedPrefer.getString("countkey", "");
                                //retrieving the values in json array
                                JsonParser parser2 = new JsonParser();
                                JsonArray gsonArr2 = parser2.parse(countkey).getAsJsonArray();
                                //parsing the inner and outer values...
                                JsonArray page2 = gsonArr2.get(0).getAsJsonArray();

                                int d = 0, d1 = 0, m = 0, m1 = 0;

                                for (int i = 0; i < page2.size(); i++) {
                                    JsonObject page = page2.get(i).getAsJsonObject();
                                    if (page.get("CustType").getAsInt() == 1) {
                                        d1 = page.get("Cnt").getAsInt();
                                    }
                                    if (page.get("CustType").getAsInt() == 2) {
                                        m = page.get("Cnt").getAsInt();
                                    }
                                    if (page.get("CustType").getAsInt() == 3) {
                                        d = page.get("Cnt").getAsInt();
                                    }
                                    if (page.get("CustType").getAsInt() == 4) {
                                        m1 = page.get("Cnt").getAsInt();
                                    }
                                }
                                // Same increment as the first branch: CustType 3 goes up by one,
                                // every other count is kept.
                                d = d + 1;
                                JsonArray page23 = gsonArr2.get(1).getAsJsonArray();
                                int f = 0, l = 0, h = 0, o = 0;

                                for (int i = 0; i < page23.size(); i++) {
                                    JsonObject page = page23.get(i).getAsJsonObject();
                                    if (page.get("FWFlg").getAsString().equalsIgnoreCase("F")) {
                                        f = page.get("Cnt").getAsInt();
                                    }
                                    if (page.get("FWFlg").getAsString().equalsIgnoreCase("L")) {
                                        l = page.get("Cnt").getAsInt();
                                    }
                                    if (page.get("FWFlg").getAsString().equalsIgnoreCase("H")) {
                                        h = page.get("Cnt").getAsInt();
                                    }
                                    if (page.get("FWFlg").getAsString().equalsIgnoreCase("O")) {
                                        o = page.get("Cnt").getAsInt();
                                    }

                                }

                                Log.d("Menu", "Mainmenu");
                                JSONArray myEmptyArray = new JSONArray();
                                JSONArray myEmptyArray1 = new JSONArray();
                                JSONArray myEmptyArray2 = new JSONArray();
                                JSONObject obj = new JSONObject();
                                JSONObject obj2 = new JSONObject();
                                JSONObject obj3 = new JSONObject();
                                JSONObject obj1 = new JSONObject();
                                JSONObject obj4 = new JSONObject();
                                JSONObject obj5 = new JSONObject();
                                JSONObject obj6 = new JSONObject();

                                obj.put("SF_Code", myData.get(0).getSFCode());
                                obj.put("CustType", "1");
                                obj.put("Cnt", String.valueOf(d1));

                                obj2.put("SF_Code", myData.get(0).getSFCode());
                                obj2.put("CustType", "2");
                                obj2.put("Cnt", String.valueOf(m));


                                obj3.put("SF_Code", myData.get(0).getSFCode());
                                obj3.put("CustType", "3");
                                obj3.put("Cnt", String.valueOf(d));

                                obj4.put("SF_Code", myData.get(0).getSFCode());
                                obj4.put("CustType", "4");
                                obj4.put("Cnt", String.valueOf(m1));

                                myEmptyArray.put(obj);
                                myEmptyArray.put(obj2);
                                myEmptyArray.put(obj3);
                                myEmptyArray.put(obj4);

                                obj1.put("FWFlg", "F");
                                obj1.put("Cnt", String.valueOf(f));

                                obj5.put("FWFlg", "L");
                                obj5.put("Cnt", String.valueOf(l));

                                obj6.put("FWFlg", "O");
                                obj6.put("Cnt", String.valueOf(o));

                                // As in the first branch, only F, L and O are written back; H is
                                // read but dropped.
                                myEmptyArray1.put(obj1);
                                myEmptyArray1.put(obj5);
                                myEmptyArray1.put(obj6);

                                myEmptyArray2.put(myEmptyArray);
                                myEmptyArray2.put(myEmptyArray1);
                                Log.d("countread", myEmptyArray2.toString());

                                SharedPreferences sharedPref1 = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPref1.edit();
                                editor.putString("countkey", myEmptyArray2.toString());
                                editor.commit();
                            }
                            catch (JSONException e){
                                e.printStackTrace();
                            }
                            Toast.makeText(getActivity(), resources.getString(R.string.Stockist) + " " + resources.getString(R.string.call_add_success),Toast.LENGTH_SHORT).show();
                            Intent i=new Intent(getActivity(), HomeActivity.class);
                            startActivity(i);
                            getActivity().overridePendingTransition(0,0);
                        }else {

                            Dcrdatas.hideKeyboard(getActivity());
                            Toast.makeText(getActivity(), resources.getString(R.string.Stockist) + " " + resources.getString(R.string.call_upd_success), Toast.LENGTH_SHORT).show();
                            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();

                        }
                    }
                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A transport failure only closes the dialog. Neither the counts nor the
                    // screen change, and upcount is not advanced, so the completion check in later
                    // responses can no longer match.
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    Log.d("todaycall:Failure", t.toString());
                }
            });

        }
    }




}
