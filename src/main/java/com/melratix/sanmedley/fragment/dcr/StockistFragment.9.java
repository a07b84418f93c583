package com.melratix.sanmedley.fragment.dcr;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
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

/**
 * Fragment for entering a stockist call in the daily call report. It keeps the new stockist calls
 * as one JSON array string in shared preferences, and it shows the activity card only when the
 * server's activity setup allows it.
 */
public class StockistFragment extends Fragment implements View.OnClickListener {
    /**
     * These are static, so every instance shares the last coordinates. They are written unchanged
     * into "lati" and "long" of each new call, and an empty string means no location was set.
     */
    static String selLat = "";
    static String selLong = "";
    Resources resources;
    CardView cardactivity;
    Context Context;
    int tadidcall;
    int missedcall;
    EditText et_stockistpob, et_remaks;
    EditText et_spindoc;
    List<CustomerMe> CustomerMeList;
    SQLite SQLite;

    ArrayList<String> actsno = new ArrayList<>();
    ArrayList<String> actname = new ArrayList<>();
    ArrayList<String> actfor = new ArrayList<>();
    ArrayList<String> actdes = new ArrayList<>();
    String curval = null;
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();

    /**
     * Appends one call record to the stored stockist calls. Every failure, including a missing
     * login row, is caught and only printed, so nothing is stored in that case.
     */
    private void createtodaycalls(String stk, String chemists) {

        String currentString = "";

        JSONObject object = new JSONObject();

        try {
            Cursor cursor = SQLite.FetchLoginDetails();
            // If there is no login row, curval keeps whatever it held before. On a fresh fragment
            // that is null, and the get(0) calls below then throw.
            if (cursor.moveToFirst()) {
                int columnIndex1 = cursor.getColumnIndex("Log_Values");
                curval = cursor.getString(columnIndex1);
            }
            cursor.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            System.out.println("TYPETOKEN_LIST" + type);
            CustomerMeList = gson.fromJson(curval, type);

            object.put("Trans_SlNo", "");
            object.put("Trans_Detail_Slno", "");
            object.put("sf_code", CustomerMeList.get(0).getSFCode());
            object.put("Trans_Detail_Info_Type", "");
            object.put("Trans_Detail_Info_Code", Dcrdatas.stockid);
            object.put("POB", et_stockistpob.getText().toString());
            object.put("Worked_with_Code", getUserIds());
            object.put("Worked_with_Name", getUserNames());
            object.put("SDP", "");
            // Single quotes are stripped from the remarks before storing.
            object.put("Activity_Remarks", et_remaks.getText().toString().replaceAll("'", ""));
            object.put("Division_Code", CustomerMeList.get(0).getDivisionCode());
            object.put("Visit_Type", "");
            object.put("Trans_Detail_Name", et_spindoc.getText().toString());
            object.put("SDP_Name", "");
            object.put("Additional_Prod_Code", "");
            object.put("Additional_Prod_Dtls", "");
            object.put("Additional_Gift_Code", "");
            object.put("Additional_Gift_Dtl", "");
            object.put("Session", "");
            JSONObject vstJsonOnj = new JSONObject();
            // vstTime, ATime and DCRDt all take the call date chosen for editing. Only ModTime
            // takes the device's current time.
            vstJsonOnj.put("date", Shared_Preference_Common.getEditCallSelectedDate(getActivity()));
            vstJsonOnj.put("timezone_type", "3");
            vstJsonOnj.put("timezone", "Asia/Kolkata");
            object.put("vstTime", vstJsonOnj);
            JSONObject vstJsonDccOnj = new JSONObject();
            vstJsonDccOnj.put("date", CurrentDate());
            vstJsonDccOnj.put("timezone_type", "3");
            vstJsonDccOnj.put("timezone", "Asia/Kolkata");
            object.put("ModTime", vstJsonDccOnj);
            object.put("Rx", Dcrdatas.DCRrx);
            object.put("lati", selLat);
            object.put("long", selLong);
            object.put("Entry_Mode", "");
            object.put("DataSF", CustomerMeList.get(0).getSFCode());
            object.put("GeoAddrs", "");
            JSONObject starttimedumdate = new JSONObject();
            starttimedumdate.put("date", Shared_Preference_Common.getEditCallSelectedDate(getActivity()));
            starttimedumdate.put("timezone_type", "3");
            starttimedumdate.put("timezone", "Asia/Kolkata");
            object.put("ATime", starttimedumdate);
            JSONObject dcrDtObject = new JSONObject();
            dcrDtObject.put("date", Shared_Preference_Common.getEditCallSelectedDate(getActivity()));
            dcrDtObject.put("timezone_type", "3");
            dcrDtObject.put("timezone", "Asia/Kolkata");
            object.put("DCRDt", dcrDtObject);


            // The stored array is rebuilt as text with the new record added last. For example,
            // "[{a},{b}]" becomes "[{a},{b},{new}]". A stored "[]" leaves currentString empty, so
            // the result is just "[{new}]".
            String exDatas = Shared_Preference_Common.getDCRStkNewCallsData(getActivity());
            if (exDatas.equals("")) {
                currentString = "[" + object.toString() + "]";
                Shared_Preference_Common.putDCRStkNewCallsData(getActivity(), currentString, 1);
            } else {
                JSONArray jsonArray = new JSONArray(exDatas);
                if (jsonArray.length() > 0) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(j);
                        if (j == 0) {
                            currentString = jsonObj + ",";
                        } else {
                            currentString += jsonObj + ",";
                        }
                    }
                }
                String newArryVal = currentString + object;
                currentString = "[" + newArryVal + "]";
                Shared_Preference_Common.putDCRStkNewCallsData(getActivity(), currentString, 1);
            }

        } catch (
                Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Formats the current time as "yyyy-MM-dd HH:mm:ss" in the device's default time zone.
     * Locale.ENGLISH keeps the digits ASCII whatever the device language.
     */
    public String CurrentDate() {
        Calendar cal1 = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat strsplitdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String datte = strsplitdate.format((cal1.getTime()));
        return datte;
    }

    public ArrayList<Myjointworkclass> listItemjwnew = new ArrayList<>();

    /**
     * Rebuilds listItemjwnew from the array, with every entry unselected. The user's own SF code,
     * labelled as independent, is always added as the last entry. CustomerMeList must already be
     * loaded.
     */
    private void parseJsonDatajointworknew(String jsonDatajwtnew) {
        try {
            // Parsing comes before clear(), so malformed input leaves the previous list untouched.
            JSONArray arrayjwtnew = new JSONArray(jsonDatajwtnew);
            listItemjwnew.clear();
            Log.d("24", "4444");
            JSONObject json = new JSONObject();
            json.put("id", CustomerMeList.get(0).getSFCode());
            json.put("name", getResources().getString(R.string.independent));
            arrayjwtnew.put(json);
            for (int i = 0; i < arrayjwtnew.length(); i++) {
                JSONObject obj = arrayjwtnew.getJSONObject(i);
                String id = obj.optString("id");
                String name = obj.optString("name");
                Myjointworkclass mJob = new Myjointworkclass(id, name, false);
                listItemjwnew.add(mJob);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirmation dialog for leaving the entry. It is not cancelable, so only the two buttons
     * close it.
     */
    public void showalert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_plan, null);

        builder.setView(layout);

        final Button btn_pntyes = layout.findViewById(R.ViewIds.btn_tpyes);
        final Button btn_pntno = layout.findViewById(R.ViewIds.btn_tpno);
        final TextView text_entry = layout.findViewById(R.ViewIds.tv_textentry1);
        text_entry.setText("Are you sure you want clear and exit?");

        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        btn_pntyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Dcrdatas.hideKeyboard(getActivity());
                // A value of 1 is switched to 2 before returning to the call list. This path
                // leaves "jsondatakey" as it is.
                if (Dcrdatas.Intent_value == 1) {
                    Dcrdatas.Intent_value = 2;
                    getFragmentManager().beginTransaction().replace(R.ViewIds.DCRMain_Frame, new Call_list_activity()).commit();
                    alertDialog.cancel();

                } else {
                    // Only this exact pair of flags leads to the home screen. Every other
                    // combination returns to today's call list. Both paths clear "jsondatakey"
                    // with a blocking commit().
                    if (tadidcall == 3 && missedcall == 6) {
                        Intent intent = new Intent(getActivity(), HomeActivity.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(0, 0);
                        alertDialog.cancel();
                        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString("jsondatakey", "");
                        editor.commit();

                    } else {
                        Dcrdatas.hideKeyboard(getActivity());
                        alertDialog.cancel();
                        getFragmentManager().beginTransaction().replace(R.ViewIds.DCRMain_Frame, new TodayCallListDetails()).commit();
                        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString("jsondatakey", "");
                        editor.commit();
                    }
                }



            }
        });
        btn_pntno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();

            }
        });

        alertDialog.show();
    }

    /**
     * Decides whether the activity card is shown. The flag is reset to "2" before the request is
     * sent, so it stays "2" on any failure, non-success status or lack of a match.
     */
    public void dynamicactivity() {
        try {

            Shared_Preference_Common.putactivity_need(getActivity(), "2");
            SQLite db = new SQLite(getActivity());
            Cursor cursor = db.FetchLoginDetails();
            String val = null;
            if (cursor.moveToFirst()) {
                int columnIndex1 = cursor.getColumnIndex("Log_Values");
                val = cursor.getString(columnIndex1);
            }
            cursor.close();
            // Create a Gson object
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            // Convert JSON string to a list of CustomerMe instances
            List<CustomerMe> customerMeList = gson.fromJson(val, type);
            Log.d("CustomerMeListDataSF11", customerMeList.get(0).getSFCode() + " " + customerMeList.get(0).getDivisionCode());
            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> params = new HashMap<String, String>();
            params.put("axn", "get/dynactivity");
            JSONObject reqData = new JSONObject();
            try {
                // Only one trailing comma is removed, for example "12,34," becomes "12,34".
                String replaceAll = customerMeList.get(0).getDivisionCode().replaceAll(",$", "");
                Log.d("testing", replaceAll);
                reqData.put("div", replaceAll);

                Log.d("doctor", reqData.toString());
                AppConfig.getInstance(getActivity());
                Call<JsonArray> repos = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), params, reqData.toString());
                Log.d("edit Request", params.toString() + reqData.toString());
                repos.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        // Only 200 and 201 are handled. Any other status is just logged, and the
                        // card is left as it was.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("dynamicscreen", response.body().toString());
                            try {
                                JSONArray jsonArray = new JSONArray(response.body().toString());
                                // The four lists are cleared and refilled together so that index i
                                // refers to the same activity in each. The matching below depends
                                // on actfor and actdes staying aligned.
                                actsno.clear();
                                actname.clear();
                                actfor.clear();
                                actdes.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    String Activity_SLNo = obj.optString("Activity_SlNo");
                                    String Activity_Name = obj.optString("Activity_Name");
                                    String Activity_For = obj.optString("Activity_For");
                                    String Active_Flag = obj.optString("Active_Flag");
                                    String Activity_Desig = obj.optString("Activity_Desig");
                                    // Only entries whose Active_Flag is "0" are kept.
                                    if (Active_Flag.equals("0")) {
                                        actsno.add(Activity_SLNo);
                                        actname.add(Activity_Name);
                                        actfor.add(Activity_For);
                                        actdes.add(Activity_Desig);

                                    }

                                }
                                if (actfor.size() > 0) {
                                    for (int i = 0; i < actfor.size(); i++) {
                                        // Activity_For and Activity_Desig are comma-separated. An
                                        // activity applies when one of its Activity_For codes is
                                        // exactly "3" and one of its designations equals the
                                        // user's designation, ignoring case. For example, "1,3"
                                        // with "MR,ABM" matches a user whose designation is "mr".
                                        String[] actandes = actfor.get(i).split(",");
                                        for (int k = 0; k < actandes.length; k++) {
                                            if (actandes[k].equals("3")) {
                                                String[] desname = actdes.get(i).split(",");
                                                for (int m = 0; m < desname.length; m++) {
                                                    if(Shared_Preference_Common.getSp_DS_name(getActivity()).equalsIgnoreCase(desname[m])){
                                                        // This only ever shows the card and never hides it,
                                                        // so a later response without a match leaves an
                                                        // earlier result visible.
                                                        cardactivity.setVisibility(View.VISIBLE);
                                                        Shared_Preference_Common.putactivity_need(getActivity(), "1");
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
        } catch (Exception ex) {
            ex.printStackTrace();
            // The message shows the exception text after the generic error string.
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + ex.toString(), Toast.LENGTH_SHORT).show();
        }
    }

}
