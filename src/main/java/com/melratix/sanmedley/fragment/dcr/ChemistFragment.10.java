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
import android.view.ViewGroup;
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
import com.melratix.sanmedley.model.RcpaClassNew;
import com.melratix.sanmedley.modelclass.Myjointworkclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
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

public class ChemistFragment extends Fragment implements View.OnClickListener  {
    Context Context;


    EditText et_spinche, et_remaks,
            et_chemistpob;
    SQLite SQLite;
    ArrayList<String> actsno = new ArrayList<>();
    ArrayList<String> actname = new ArrayList<>();
    ArrayList<String> actfor = new ArrayList<>();
    ArrayList<String> actdes = new ArrayList<>();
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();


    /**
     * This list is static, so its contents outlive the fragment until one of the exit paths in
     * showalert clears it.
     */
    public static ArrayList<RcpaClassNew> rcpaArrayDcrChemist = new ArrayList<>();

    List<CustomerMe> CustomerMeList;
    public ArrayList<Myjointworkclass> listItemjwnew = new ArrayList<>();
    CardView cardtre;
    static String selLat = "";
    static String selLong = "";
    Resources resources;

    // Appends this chemist call to the stored list of new chemist calls
    private void createtodaycalls() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Trans_SlNo", "");
            jsonObject.put("Trans_Detail_Slno", "");
            // CustomerMeList must hold at least one entry. Otherwise get(0) throws, the catch
            // below swallows it and nothing is stored.
            jsonObject.put("sf_code", CustomerMeList.get(0).getSFCode());
            jsonObject.put("Trans_Detail_Info_Type", "");
            jsonObject.put("Trans_Detail_Info_Code", Dcrdatas.cheid);
            jsonObject.put("POB", et_chemistpob.getText().toString());
            jsonObject.put("Worked_with_Code", getUserIds());
            jsonObject.put("Worked_with_Name", getUserNames());
            jsonObject.put("SDP", "");
            // Single quotes are removed from the remarks before they are stored.
            jsonObject.put("Activity_Remarks", et_remaks.getText().toString().replaceAll("'", ""));
            jsonObject.put("Division_Code", CustomerMeList.get(0).getDivisionCode());
            jsonObject.put("Visit_Type", "");
            jsonObject.put("Trans_Detail_Name", et_spinche.getText().toString());
            jsonObject.put("SDP_Name", "");
            jsonObject.put("Additional_Prod_Code", "");
            jsonObject.put("Additional_Prod_Dtls", "");
            jsonObject.put("Additional_Gift_Code", "");
            jsonObject.put("Additional_Gift_Dtl", "");
            jsonObject.put("Session", "");
            JSONObject jsonObject1 = new JSONObject();
            // The visit, activity and DCR times all use the date chosen for the call being edited.
            // Only ModTime below uses the device clock.
            jsonObject1.put("date", Shared_Preference_Common.getEditCallSelectedDate(getActivity()));
            jsonObject1.put("timezone_type", "3");
            jsonObject1.put("timezone", "Asia/Kolkata");

            jsonObject.put("vstTime", jsonObject1);
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("date", CurrentDate());
            jsonObject2.put("timezone_type", "3");
            jsonObject2.put("timezone", "Asia/Kolkata");
            jsonObject.put("ModTime", jsonObject2);
            jsonObject.put("Rx", Dcrdatas.DCRrx);
            // These static coordinates are "" until set, and they are shared by every instance of
            // this fragment.
            jsonObject.put("lati", selLat);
            jsonObject.put("long", selLong);
            jsonObject.put("Entry_Mode", "");
            jsonObject.put("DataSF", CustomerMeList.get(0).getSFCode());
            jsonObject.put("GeoAddrs", "");
            JSONObject jsonObject3 = new JSONObject();
            jsonObject3.put("date", Shared_Preference_Common.getEditCallSelectedDate(getActivity()));
            jsonObject3.put("timezone_type", "3");
            jsonObject3.put("timezone", "Asia/Kolkata");
            jsonObject.put("ATime", jsonObject3);
            JSONObject jsonObject4 = new JSONObject();
            jsonObject4.put("date", Shared_Preference_Common.getEditCallSelectedDate(getActivity()));
            jsonObject4.put("timezone_type", "3");
            jsonObject4.put("timezone", "Asia/Kolkata");
            jsonObject.put("DCRDt", jsonObject4);

            // The stored value is a JSON array kept as a string, or "" when nothing is stored yet.
            // An empty string starts a new one-element array.
            String dchcData = Shared_Preference_Common.getDCRCheNewCallsData(getActivity());
            if (dchcData.equals("")) {
                String nstringdata = "[" + jsonObject.toString() + "]";
                Shared_Preference_Common.putDCRCheNewCallsData(getActivity(), nstringdata, 1);

            } else {
                // The array is rebuilt as text: each stored object is followed by a comma, then
                // the new object goes last. For example, "[{a},{b}]" becomes "[{a},{b},{new}]". A
                // stored "[]" leaves vams empty and gives "[{new}]".
                JSONArray jsonAray = new JSONArray(dchcData);
                String vams = "";
                if (jsonAray.length() > 0) {
                    for (int i = 0; i < jsonAray.length(); i++) {
                        JSONObject Moburl = jsonAray.getJSONObject(i);
                        if (i == 0) {
                            vams = Moburl + ",";
                        } else {
                            vams = vams + Moburl + ",";
                        }
                    }
                }
                String strings = vams + jsonObject;
                String nstringdata = "[" + strings + "]";
                Shared_Preference_Common.putDCRCheNewCallsData(getActivity(), nstringdata, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String CurrentDate() {
        final Calendar c = Calendar.getInstance();
        // Locale.ENGLISH keeps the digits and separators Latin whatever the device locale is.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.ENGLISH);
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    private void parseJsonDatajointworknew(String savedarray) {
        try {
            // The array is parsed before the list is cleared. Invalid JSON therefore leaves the
            // previous entries in place.
            JSONArray dataArray = new JSONArray(savedarray);
            listItemjwnew.clear();
            Log.d("24", "4444");

            JSONObject seldata = new JSONObject();
            seldata.put("id", CustomerMeList.get(0).getSFCode());
            seldata.put("name", getResources().getString(R.string.independent));

            // An "independent" entry with the user's own SF code is always appended last. Every
            // entry starts unselected, and a missing id or name becomes "".
            dataArray.put(seldata);

            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject data = dataArray.getJSONObject(i);

                String id = data.optString("id");
                String name = data.optString("name");
                Myjointworkclass myjointworkclass = new Myjointworkclass(id, name, false);
                listItemjwnew.add(myjointworkclass);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * These two values only choose the exit destination in showalert.
     */
    int tadidcall, missedcall;

    public void showalert() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater1 = getActivity().getLayoutInflater();
        View dialogLayout = inflater1.inflate(R.layout.dialog_plan, null);
        dialogBuilder.setView(dialogLayout);
        Button btyes = (Button) dialogLayout.findViewById(R.id.btn_tpyes);
        Button btno = (Button) dialogLayout.findViewById(R.id.btn_tpno);

        TextView tTextentry1 = (TextView) dialogLayout.findViewById(R.id.tv_textentry1);
        tTextentry1.setText("Are you sure you want clear and exit?");
        final AlertDialog alertDialog = dialogBuilder.create();
        // The dialog cannot be dismissed by Back or an outside tap, so it closes only through one
        // of its two buttons.
        alertDialog.setCancelable(false);

        btyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dcrdatas.hideKeyboard(getActivity());
                // An Intent_value of 1 returns to the call list and switches the value to 2. The
                // other paths clear the RCPA list and blank "jsondatakey".
                if (Dcrdatas.Intent_value == 1) {
                    Dcrdatas.Intent_value = 2;
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Call_list_activity()).commit();
                    alertDialog.cancel();
                } else {
                    // Only the pair tadidcall 2 and missedcall 6 goes to the home screen. Every
                    // other combination opens today's call list.
                    if (tadidcall == 2 && missedcall == 6) {

                        rcpaArrayDcrChemist.clear();
                        Intent hp = new Intent(getActivity(), HomeActivity.class);
                        startActivity(hp);
                        getActivity().overridePendingTransition(0, 0);

                        alertDialog.cancel();
                        // Context here names the field, but MODE_PRIVATE is static, so the field's
                        // value is not read.
                        SharedPreferences sharedPreferencesjsondata = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferencesjsondata.edit();
                        editor.putString("jsondatakey", "");
                        editor.commit();


                    } else {

                        rcpaArrayDcrChemist.clear();
                        alertDialog.cancel();
                        Dcrdatas.hideKeyboard(getActivity());
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();
                        SharedPreferences sharedPreferencesjsondata = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferencesjsondata.edit();
                        editor.putString("jsondatakey", "");
                        editor.commit();
                    }
                }

            }

        });

        btno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.cancel();
            }
        });
        alertDialog.show();


    }

    public void dynamicactivity() {
        try {
            // This defaults to "2" before any lookup. It stays "2" when the request fails, returns
            // another status or finds no matching activity.
            Shared_Preference_Common.putactivity_need(getActivity(), "2");
            SQLite db = new SQLite(getActivity());
            Cursor curvale = db.FetchLoginDetails();
            String cursorDatas = null;
            if (curvale.moveToFirst()) {
                cursorDatas = curvale.getString(curvale.getColumnIndex("Log_Values"));
            }
            curvale.close();

            Gson gson = new Gson();
            // If no login row exists, cursorDatas stays null and Gson returns null. The get(0)
            // below then throws, and the outer catch shows the error toast.
            List<CustomerMe> CustomerMeListData = gson.fromJson(cursorDatas, new TypeToken<List<CustomerMe>>() {
            }.getType());

            Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getSFCode() + " " + CustomerMeListData.get(0).getDivisionCode());
            APIInterface apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> data = new HashMap<>();
            data.put("axn", "get/dynactivity");
            JSONObject UserObject1 = new JSONObject();
            try {
                // A trailing comma is dropped from the division code, so "3,4," is sent as "3,4".
                String cudev = CustomerMeListData.get(0).getDivisionCode().replaceAll(",$", "");
                Log.d("testing", cudev);
                UserObject1.put("div", cudev);


                Log.d("doctor", UserObject1.toString());

                AppConfig.getInstance(getActivity());
                Call<JsonArray> call = apiService.getDataAsJArray(AppConfig.getBaseurl(), data, UserObject1.toString());

                Log.d("edit Request", data.toString() + "" + UserObject1.toString());
                call.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                        // Only 200 and 201 are parsed. Any other status is only logged, and the
                        // card keeps its current visibility.
                        if (response.code() == 200 || response.code() == 201) {

                            Log.d("dynamicscreen", response.body().toString());
                            try {
                                JSONArray doctorcategory = new JSONArray(response.body().toString());
                                actsno.clear();
                                actname.clear();
                                actfor.clear();
                                actdes.clear();
                                for (int i = 0; i < doctorcategory.length(); i++) {
                                    JSONObject doc_object = doctorcategory.getJSONObject(i);
                                    String actiNo = doc_object.optString("Activity_SlNo");
                                    String actName = doc_object.optString("Activity_Name");
                                    String actfors = doc_object.optString("Activity_For");
                                    String actaflag = doc_object.optString("Active_Flag");
                                    String actdess = doc_object.optString("Activity_Desig");
                                    // An Active_Flag of "0" marks an activity as active. Only
                                    // those rows go into the four lists, which stay index-aligned,
                                    // so actfor.get(i) and actdes.get(i) describe the same
                                    // activity.
                                    if (actaflag.equals("0")) {
                                        actsno.add(actiNo);
                                        actname.add(actName);
                                        actfor.add(actfors);
                                        actdes.add(actdess);
                                    }
                                }

                                if (actfor.size() > 0) {

                                    for (int i = 0; i < actfor.size(); i++) {
                                        String ispn = actfor.get(i);
                                        String[] loopspn = ispn.split(",");

                                        for (int j = 0; j < loopspn.length; j++) {

                                            // The card is shown, and activity_need raised to "1",
                                            // only when an active activity lists "2" in its
                                            // comma-separated Activity_For and the stored
                                            // designation matches one of its Activity_Desig
                                            // entries, ignoring case.
                                            if (loopspn[j].equals("2")) {


                                                String ispn1 = actdes.get(i);
                                                String[] loopspn1 = ispn1.split(",");
                                                for (int k = 0; k < loopspn1.length; k++) {

                                                    if (Shared_Preference_Common.getSp_DS_name(getActivity()).equalsIgnoreCase(loopspn1[k])) {

                                                        cardtre.setVisibility(View.VISIBLE);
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

        } catch (Exception x) {
            x.printStackTrace();
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + x.toString(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * This walks the view tree depth-first and logs the text of every TextView leaf. A ViewGroup
     * is checked first, so its children are visited instead of the group itself.
     */
    public void findViews(View mainView) {
        try {
            if (mainView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) mainView;
                int children = viewGroup.getChildCount();
                for (int i = 0; i < children; i++) {
                    findViews(viewGroup.getChildAt(i));
                }
            } else if (mainView instanceof TextView) {
                TextView t1 = ((TextView) mainView);
                Log.d("Textview", t1.getText().toString());
            }
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

}
