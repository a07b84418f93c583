package com.melratix.sanmedley.fragment.dcr;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Fragment_Activity.SequenceSystem_Activity.Call_list_activity;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.calledit.TodayCallListDetails;
import com.melratix.sanmedley.modelclass.Myjointworkclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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
    static String selLat = "";
    static String selLong = "";
    Context Context;
    List<CustomerMe> CustomerMeList;
    int missedcall,tadidcall;
    Resources resources;
    CardView cardactivity;
    EditText et_spindoc,et_remaks,et_docpob;
    SQLite SQLite;
    public ArrayList<Myjointworkclass> listItemjwnew = new ArrayList<>();
    ArrayList<String> actsno = new ArrayList<String>();
    ArrayList<String> actname = new ArrayList<String>();
    ArrayList<String> actfor = new ArrayList<String>();
    ArrayList<String> actdes = new ArrayList<String>();
    ArrayList<MasterSyncNewModel> list = new ArrayList<MasterSyncNewModel>();

    public void createtodaycalls(String product, String Cgift) {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("Trans_SlNo", "");
            jsonParam.put("Trans_Detail_Slno", "");
            jsonParam.put("sf_code", CustomerMeList.get(0).getSFCode());
            jsonParam.put("Trans_Detail_Info_Type", "");
            jsonParam.put("Trans_Detail_Info_Code",  Dcrdatas.unlistdocid);
            jsonParam.put("Session", "");
            jsonParam.put("Session_Code", "");
            jsonParam.put("Time", "");

            jsonParam.put("Minutes", "");
            jsonParam.put("Seconds", "");


            jsonParam.put("POB", et_docpob.getText().toString());//pob value

            jsonParam.put("Worked_with_Code", getUserIds());
            jsonParam.put("Worked_with_Name", getUserNames());

            if(!product.isEmpty()) {
                // each entry: code~rx$sample$rcpa^feedback, entries joined by '#'
                JSONArray jsonArray = new JSONArray(product);
                String pc = "";
                String pd = "";
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    // getString throws when a key is absent, which abandons the whole save rather
                    // than skipping the one product.
                    String pcode = jsonObject2.getString("product_code");
                    String pdes = jsonObject2.getString("product_Name");

                    String rx = jsonObject2.getString("Product_Rx_Qty");
                    String sam = jsonObject2.getString("Product_Sample_Qty");
                    String inp = jsonObject2.getString("Product_Rcpa_Qty");
                    String fbid = jsonObject2.getString("feedbk_id");
                    String fbd = jsonObject2.getString("feedbk");
                    if (i==0) {

                        // For example, code P1, Rx 2, sample 3, RCPA 0 and feedback 5 give
                        // P1~2$3$0^5. Product_Detail is built the same way but with the product
                        // name in place of the code.
                        pc = pcode + "~" + rx + "$" + sam + "$" + inp + "^" + fbid;
                        pd = pdes + "~" + rx + "$" + sam + "$" + inp + "^" + fbid;
                    }else{
                        pc += "#" + pcode + "~" + rx + "$" + sam + "$" + inp + "^" + fbid;
                        pd += "#" + pdes + "~" + rx + "$" + sam + "$" + inp + "^" + fbid;
                    }
                }
                jsonParam.put("Product_Code", pc);
                jsonParam.put("Product_Detail", pd);
            }else{
                jsonParam.put("Product_Code", "");
                jsonParam.put("Product_Detail", "");
            }
            jsonParam.put("Additional_Prod_Code", "");
            jsonParam.put("Additional_Prod_Dtls", "");

            if(Cgift.isEmpty()) {
                jsonParam.put("Gift_Code", "");
                jsonParam.put("Gift_Name", "");
                jsonParam.put("Gift_Qty", "");
            } else {
                JSONArray giftArray =new JSONArray(Cgift);
                String giftcode="";
                String giftname = "";
                String giftqty="";
                for (int i = 0; i < giftArray.length(); i++) {

                    JSONObject giffcalInner = giftArray.getJSONObject(i);

                    giftcode = giffcalInner.getString("Gift_Code");
                    giftname = giffcalInner.getString("Gift_Name");
                    giftqty = giffcalInner.getString("Gift_Qty");

                }
                jsonParam.put("Gift_Code", giftcode);
                jsonParam.put("Gift_Name", giftname);
                jsonParam.put("Gift_Qty", giftqty);
            }
            jsonParam.put("Additional_Gift_Code", "");
            jsonParam.put("Additional_Gift_Dtl", "");
            jsonParam.put("POB_Value", "");
            jsonParam.put("SDP", "");
            // Single quotes are removed from the remarks, so "doctor's" is sent as "doctors".
            String remar = et_remaks.getText().toString().replaceAll("'", "");
            jsonParam.put("Activity_Remarks", remar);

            jsonParam.put("Division_Code", CustomerMeList.get(0).getDivisionCode());
            jsonParam.put("Trans_Detail_Name", et_spindoc.getText().toString());
            jsonParam.put("SDP_Name", Dcrdatas.clust);
            jsonParam.put("Rx", Dcrdatas.DCRrx);

            JSONObject modeTime = new JSONObject();
            modeTime.put("date", CurrentDate());
            modeTime.put("timezone_type", "3");
            modeTime.put("timezone", " ");
            jsonParam.put("ModTime", modeTime);
            jsonParam.put("lati", selLat);
            jsonParam.put("long", selLong);

            jsonParam.put("Entry_Mode", "");
            jsonParam.put("DataSF", CustomerMeList.get(0).getSFCode());
            jsonParam.put("GeoAddrs",  "");


            // One object is shared by ETime, DCRDt and tm, so all three carry the selected
            // edit-call date. ModTime instead carries the device clock at save time.
            JSONObject sdp = new JSONObject();
            sdp.put("date", Shared_Preference_Common.getEditCallSelectedDate(getActivity()));
            sdp.put("timezone_type", "3");
            sdp.put("timezone", "Asia/Kolkata");
            jsonParam.put("ETime", sdp);
            jsonParam.put("DCRDt", sdp);
            jsonParam.put("tm", sdp);


            String DCRunlisUnDocCallsData = Shared_Preference_Common.getDCRUnDocNewCallsData(getActivity());
            if (DCRunlisUnDocCallsData.equals("")) {

                String sendjsondata = "[" + jsonParam.toString() + "]";
                Shared_Preference_Common.putDCRUnDocNewCallsData(getActivity(), sendjsondata, 1);

            } else {
                // The stored array is rebuilt as text: each saved call followed by a comma, then
                // the new call, all wrapped in brackets. For example, a stored [A,B] becomes
                // [A,B,new]. A stored "[]" gives len 0 and just [new].
                JSONArray jsonAr = new JSONArray(DCRunlisUnDocCallsData);
                String unlistdocjsonsale = "";
                int len = jsonAr.length();
                if (len > 0) {
                    for (int i = 0; i < jsonAr.length(); i++) {
                        JSONObject jsonob = jsonAr.getJSONObject(i);
                        if (i == 0) {
                            unlistdocjsonsale = jsonob.toString() + ",";
                        } else {
                            unlistdocjsonsale = unlistdocjsonsale + jsonob + ",";
                        }
                    }
                }

                String fordcrjsondata = unlistdocjsonsale + jsonParam;
                String sendjsondata = "[" + fordcrjsondata + "]";
                Shared_Preference_Common.putDCRUnDocNewCallsData(getActivity(), sendjsondata, 1);

            }
        } catch (Exception e) {
            // Any exception aborts the whole save, so nothing is stored for this call. This
            // includes a missing key read with getString, or product or gift text that is not a
            // JSON array.
            e.printStackTrace();
        }
    }
    public String CurrentDate() {
        Calendar c = Calendar.getInstance();
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is. HH gives a 24-hour
        // clock in the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String CurrentDateTm = df.format(c.getTime());
        return CurrentDateTm;
    }

    public void showalert(){
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_plan, null);
        dialogBuilder.setView(dialogView);
        Button btncls = dialogView.findViewById(R.id.btn_tpyes);
        Button btnnc = dialogView.findViewById(R.id.btn_tpno);
        TextView txt=  dialogView.findViewById(R.id.tv_textentry1);
        txt.setText("Are you sure you want clear and exit?");
        final android.app.AlertDialog alertDialog = dialogBuilder.create();
        // Back presses and outside touches do not dismiss the dialog; only the two buttons close
        // it.
        alertDialog.setCancelable(false);
        btncls.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Dcrdatas.hideKeyboard(getActivity());
                // Intent_value is moved from 1 to 2 before returning to the call list. This branch
                // leaves "jsondatakey" untouched, while the other two branches clear it.
                if (Dcrdatas.Intent_value==1){
                    Dcrdatas.Intent_value=2;
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame,new Call_list_activity()).commit();
                    alertDialog.cancel();
                } else if (tadidcall== 4 && missedcall == 6) {
                    Intent i = new Intent(getActivity(), HomeActivity.class);
                    startActivity(i);
                    getActivity().overridePendingTransition(0,0);
                    alertDialog.cancel();
                    SharedPreferences mPrefs = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor mEditor = mPrefs.edit();
                    mEditor.putString("jsondatakey", "");
                    // commit writes synchronously, so the cleared key is on disk before the click
                    // handler returns.
                    mEditor.commit();

                }else {
                    alertDialog.cancel();
                    Dcrdatas.hideKeyboard(getActivity());
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();
                    SharedPreferences mPrefs = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor mEditor = mPrefs.edit();
                    mEditor.putString("jsondatakey", "");
                    mEditor.commit();
                }
            }
        });
        btnnc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }

    private void parseJsonDatajointworknew(String jsonData) {
        try {
            // The list is cleared only after jsonData parses as an array. On a parse failure the
            // previous entries stay as they were.
            JSONArray jsonArray = new JSONArray(jsonData);
            listItemjwnew.clear();
            Log.d("24","4444");

            // The "independent" entry is always appended last, using the user's own SF code as its
            // id. The list is therefore never empty, even when jsonData is "[]".
            JSONObject myObject = new JSONObject();
            myObject.put("id", CustomerMeList.get(0).getSFCode());
            myObject.put("name", getResources().getString(R.string.independent));


            // Add the object to the JSONArray
            jsonArray.put(myObject);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.optString("id");
                String name = jsonObject.optString("name");

                Myjointworkclass myjointworkclass = new Myjointworkclass(id, name, false);
                listItemjwnew.add(myjointworkclass);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    public void dynamicactivity() {
        try {

            // The flag starts as "2" on every call. It turns "1" only when a matching activity is
            // found, so a failed request or a non-2xx reply leaves it at "2".
            Shared_Preference_Common.putactivity_need(getActivity(),"2");
            final Cursor mCursor = new SQLite(getActivity()).FetchLoginDetails();
            String Log_Values = null;
            if (mCursor.moveToFirst()) {
                Log_Values = mCursor.getString(mCursor.getColumnIndex("Log_Values"));
            }
            mCursor.close();

            Gson gson =new Gson();
            Type type = new TypeToken<List<CustomerMe>>(){}.getType();
            // This local list shadows the CustomerMeList field, so the field is not filled here;
            // createtodaycalls and parseJsonDatajointworknew read the field and need it non-empty
            // beforehand.
            List<CustomerMe> CustomerMeList = gson.fromJson(Log_Values, type);

            Log.d("CustomerMeListDataSF11",CustomerMeList.get(0).getSFCode()+" "+
                    CustomerMeList.get(0).getDivisionCode());

            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);

            Map<String, String> QryParams = new HashMap<String, String>();
            QryParams.put("axn", "get/dynactivity");

            JSONObject request = new JSONObject();
            try {

                // Only one trailing comma is removed, so "12,34," becomes "12,34". Commas inside
                // the value are kept.
                String divi1=CustomerMeList.get(0).getDivisionCode().replaceAll(",$","");
                Log.d("testing",divi1);
                request.put("div",divi1 );

                Log.d("doctor" , request.toString());
                AppConfig.getInstance(getActivity());
                Call<JsonArray> mCall = apiInterface.getDataAsJArray(AppConfig.getBaseurl() ,QryParams,request.toString());
                Log.d("edit Request", QryParams.toString()+request.toString());
                mCall.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                        // Only 200 and 201 are parsed. Any other status keeps the activity card in
                        // whatever visibility it had.
                        if (response.code() == 200 || response.code() == 201) {

                            Log.d("dynamicscreen", response.body().toString());

                            try {
                                JSONArray jsonArray = new JSONArray(response.body().toString());
                                actsno.clear();
                                actname.clear();
                                actfor.clear();
                                actdes.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String ActSlno = jsonObject.optString("Activity_SlNo");
                                    String ActName = jsonObject.optString("Activity_Name");
                                    String ActFor = jsonObject.optString("Activity_For");
                                    String ActFlag = jsonObject.optString("Active_Flag");
                                    String ActDesig = jsonObject.optString("Activity_Desig");
                                    // Only rows with Active_Flag "0" are kept. The four lists stay
                                    // parallel by index, which is what the designation lookup
                                    // below relies on.
                                    if (ActFlag.equals("0")) {
                                        actsno.add(ActSlno);
                                        actname.add(ActName);
                                        actfor.add(ActFor);
                                        actdes.add(ActDesig);
                                    }
                                }
                                // show the activity card when an activity for type "4" matches the user's designation
                                if (actfor.size() > 0) {
                                    for (int a = 0; a < actfor.size(); a++) {
                                        String[] act = actfor.get(a).split(",");
                                        for (int s = 0; s < act.length; s++) {
                                            if (act[s].equals("4")) {
                                                String[] des = actdes.get(a).split(",");
                                                for (int r = 0; r < des.length; r++) {
                                                    // The comparison ignores case but not spaces. The
                                                    // split on "," does not trim, so an entry " MR" does
                                                    // not match "MR".
                                                    if (Shared_Preference_Common.getSp_DS_name(getActivity()).equalsIgnoreCase(des[r])) {
                                                        cardactivity.setVisibility(View.VISIBLE);
                                                        Shared_Preference_Common.putactivity_need(getActivity(),"1");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        Log.d("mydayplan:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
