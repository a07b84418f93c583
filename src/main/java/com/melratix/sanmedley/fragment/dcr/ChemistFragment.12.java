package com.melratix.sanmedley.fragment.dcr;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.FencingDataClass;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.model.RcpaClassNew;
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
 * Fragment for a chemist visit: fetches the day's saved activity and RCPA entries for the current
 * transaction and shows how many of each there are.
 */
public class ChemistFragment extends Fragment implements View.OnClickListener {
    int missedcall, tadidcall;
    Resources resources;
    SQLite SQLite;
    TextView tv_activitycount, tv_rcpacount;
    List<CustomerMe> CustomerMeList;
    FencingDataClass fencingDataClass;
    ArrayList<String> chemistnamelist = new ArrayList<>();
    ArrayList<String> chemistnamelistid = new ArrayList<>();
    ArrayList<String> chemistnamelistsplit = new ArrayList<>();

    String strchemist = "";
    String storingdata = "";
    SharedPreferences sharedpreferences;

    public static ArrayList<RcpaClassNew> rcpaArrayDcrChemist = new ArrayList<>();

    /**
     * Requests the "vwedit_activity" rows for transaction Trancode and TransSlno and hands the
     * JSON body to parsedataactivity. If no login row is stored, demoList.get(0) throws and the
     * outer catch shows the error toast.
     */
    public void todaycallactivitydetails(String Trancode, String TransSlno) {
        try {
            Cursor cursor = new SQLite(getActivity()).FetchLoginDetails();
            String loginJsonString = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("Log_Values")) : null;
            cursor.close();
            Gson gson = new Gson();
            java.util.List<CustomerMe> demoList = gson.fromJson(loginJsonString, new TypeToken<List<CustomerMe>>() {
            }.getType());
            Date currentTime = Calendar.getInstance().getTime();
            System.out.println("Current time => " + currentTime);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            df.format(currentTime);
            Log.d("CustomerMeListDataSF11", demoList.get(0).getSFCode() + " " + demoList.get(0).getDivisionCode());
            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> QryParam = new HashMap<>();
            QryParam.put("axn", "table/list");
            QryParam.put("sfCode", demoList.get(0).getSFCode());
            QryParam.put("arc", Trancode);
            QryParam.put("arc_dt", TransSlno);
            JSONObject paramObject = new JSONObject();
            try {
                paramObject.put("tableName", "vwedit_activity");
                Log.d("doctor1", QryParam.toString());
                Log.d("doctor", paramObject.toString());
                // The dialog cannot be cancelled, so both onResponse and onFailure must dismiss it
                // or the screen stays blocked.
                ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                Call<JsonArray> getMasterSync = apiInterface.getDataAsJArray(AppConfig.getInstance(getActivity()).getBaseurl(), QryParam, paramObject.toString());
                getMasterSync.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("activity_url:Code", response.code() + " - " + response.toString());
                        // Only 200 and 201 are parsed. Any other status, and any failure, leaves
                        // the activity count as it was.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("activity_values:Res", response.body().toString());
                            String activitycallData = response.body().toString();
                            parsedataactivity(activitycallData);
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
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong), Toast.LENGTH_SHORT).show();
        }
    }


    ArrayList<String> editctrlid = new ArrayList<>();
    ArrayList<String> editactivity = new ArrayList<>();
    ArrayList<String> editcrtnlname = new ArrayList<>();
    ArrayList<String> editcrtncode = new ArrayList<>();
    ArrayList<String> editcrtnid = new ArrayList<>();
    ArrayList<String> mainid = new ArrayList<>();
    ArrayList<String> groupid = new ArrayList<>();
    ArrayList<String> jsondata = new ArrayList<>();
    ArrayList<String> dynamicscreendata = new ArrayList<>();
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();


    /**
     * Fills mainid, groupid and editactivity as parallel lists: index i in each belongs to the
     * same server row, and subeditdata relies on that.
     */
    public void parsedataactivity(String result) {
        editactivity.clear();
        editctrlid.clear();
        editcrtnlname.clear();
        editcrtncode.clear();
        editcrtnid.clear();
        mainid.clear();
        groupid.clear();

        try {
            JSONArray jsonArray = new JSONArray(result);

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // getString throws if a key is missing. So Main_Name, DCR_Date and Sf_code must be
                // present even though their values are dropped, and one bad row aborts the whole
                // parse before subeditdata runs.
                String MainId = jsonObject.getString("Main_id");
                jsonObject.getString("Main_Name");
                jsonObject.getString("DCR_Date");
                String GroupId = jsonObject.getString("Group_id");
                jsonObject.getString("Sf_code");
                String ActivityData = jsonObject.getString("Activity_data");
                Log.d("arrayactdata", ActivityData);
                editactivity.add(ActivityData);
                mainid.add(MainId);
                groupid.add(GroupId);
            }

            subeditdata();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Turns every activity group into one {"val":[...]} string, joins them with "~", and stores
     * the result under "jsondatakey" in "mypref". The number of groups becomes the activity count.
     */
    public void subeditdata() {
        jsondata.clear();
        Date date1 = new Date();

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String datetodate = df.format(date1);
        // The same timestamp is sent as both act_date and update_time.
        String acrdate = datetodate;


        SimpleDateFormat dd1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // Today at midnight, in the form "yyyy-MM-dd 00:00:00".
        String dcrdate = dd1.format(date1) + " 00:00:00";

        Log.d("acrdate", acrdate);
        Log.d("dcrdate", dcrdate);

        Cursor cursor = new SQLite(getActivity()).FetchLoginDetails();
        String loginJsonString = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("Log_Values")) : null;
        cursor.close();
        Gson gson = new Gson();
        java.util.List<CustomerMe> demoList = gson.fromJson(loginJsonString, new TypeToken<List<CustomerMe>>() {
        }.getType());


        // One listobj and one suparray are reused for every row and group. Each put overwrites the
        // previous row's value, so a snapshot is taken with toString() before moving on.
        JSONObject listobj = new JSONObject();
        JSONObject suparray = new JSONObject();
        dynamicscreendata.clear();

        try {
            Log.d("logsize", String.valueOf(editctrlid.size()));


            for (int jesan = 0; jesan < mainid.size(); jesan++) {

                JSONArray jsonArray = new JSONArray();


                // Activity_data is itself a JSON array string, one entry per control in the group.
                JSONArray jsonArray1 = new JSONArray(editactivity.get(jesan));

                for (int i = 0; i < jsonArray1.length(); i++) {

                    JSONObject jsonObject = jsonArray1.getJSONObject(i);
                    jsonObject.getString("Sf_Code");
                    String CtrlId = jsonObject.getString("Ctrl_id");
                    String creatId = jsonObject.getString("Creation_id");
                    String creatcode = jsonObject.getString("Creation_Code");
                    String creatname = jsonObject.getString("Creation_Name");

                    // Controls with Ctrl_id 14 or 16 produce no row at all.
                    if (CtrlId.equals("14") || CtrlId.equals("16")) {

                    } else {
                        listobj.put("SF", demoList.get(0).getSFCode());
                        // Drops one trailing comma from the division code, so "12," becomes "12".
                        listobj.put("div", demoList.get(0).getDivisionCode().replaceAll(",$", ""));
                        listobj.put("act_date", acrdate);
                        listobj.put("dcr_date", dcrdate);
                        listobj.put("update_time", acrdate);
                        listobj.put("slno", mainid.get(jesan));
                        listobj.put("ctrl_id", CtrlId);
                        listobj.put("creat_id", creatId);
                        listobj.put("group_creat_id", groupid.get(jesan));
                        listobj.put("WT", "0");
                        listobj.put("Pl", "0");
                        listobj.put("lat", "");
                        listobj.put("lng", "");
                        listobj.put("cusname", Dcrdatas.DCRCustName);
                        listobj.put("cus_code", Dcrdatas.docid);
                        listobj.put("DataSF", demoList.get(0).getSFCode());
                        listobj.put("type", "2");
                        if (CtrlId.equals("1")) {
                            listobj.put("values", creatname);
                            listobj.put("codes", creatcode);
                        } else if (CtrlId.equals("0")) {
                            listobj.put("values", creatname);
                            listobj.put("codes", creatcode);
                        } else if (CtrlId.equals("2")) {
                            listobj.put("values", creatname);
                            listobj.put("codes", creatcode);
                        } else if (CtrlId.equals("3")) {
                            listobj.put("values", creatname);
                            listobj.put("codes", creatcode);
                        } else if (CtrlId.equals("4")) {
                            // For controls 4 to 7, the picker's placeholder text means nothing was
                            // chosen, so empty values and codes are sent instead of the label.
                            if (creatname.equals("Select Date")) {
                                listobj.put("values", "");
                                listobj.put("codes", "");
                            } else {
                                listobj.put("values", creatname);
                                listobj.put("codes", creatcode);
                            }
                        } else if (CtrlId.equals("5")) {
                            if (creatname.equals("Select From Date")) {
                                listobj.put("values", "");
                                listobj.put("codes", "");
                            } else {
                                listobj.put("values", creatname);
                                listobj.put("codes", creatcode);
                            }
                        } else if (CtrlId.equals("6")) {
                            if (creatname.equals("Select Time")) {
                                listobj.put("values", "");
                                listobj.put("codes", "");
                            } else {
                                listobj.put("values", creatname);
                                listobj.put("codes", creatcode);
                            }
                        } else if (CtrlId.equals("7")) {
                            if (creatname.equals("Select From Time")) {
                                listobj.put("values", "");
                                listobj.put("codes", "");
                            } else {
                                listobj.put("values", creatname);
                                listobj.put("codes", creatcode);
                            }
                        } else if (CtrlId.equals("11")) {
                            listobj.put("values", creatname);
                            listobj.put("codes", creatcode);
                        } else if (CtrlId.equals("8")) {
                            listobj.put("values", creatname);
                            listobj.put("codes", creatcode);
                        } else if (CtrlId.equals("9")) {
                            listobj.put("values", creatname);
                            listobj.put("codes", creatcode);
                        } else if (CtrlId.equals("10")) {
                            listobj.put("values", creatname);
                            listobj.put("codes", creatcode);
                        } else if (CtrlId.equals("12")) {
                            listobj.put("values", creatname);
                            listobj.put("codes", creatcode);
                        } else if (CtrlId.equals("13")) {
                            listobj.put("values", creatname);
                            listobj.put("codes", creatcode);
                        } else if (CtrlId.equals("17")) {
                            listobj.put("values", creatname);
                            listobj.put("codes", creatcode);
                        } else if (CtrlId.equals("18")) {
                            listobj.put("values", creatname);
                            listobj.put("codes", creatcode);
                        }

                        Log.d("editJsondata", listobj.toString());

                        // Stores a string snapshot, because listobj is changed again for the next
                        // row.
                        jsondata.add(listobj.toString());
                    }
                }
                // Rebuilds the snapshots as objects, so the group's array holds one distinct
                // object per row.
                for (int i = 0; i < jsondata.size(); i++) {
                    try {
                        JSONObject json = new JSONObject(jsondata.get(i));
                        jsonArray.put(json); // add JSONobject to jsonarray
                        Log.d("Json_data11", jsondata.get(i));
                    } catch (JSONException e) {
                        Log.d("Error", e.toString());
                    }
                }

                suparray.put("val", jsonArray);

                Log.d("Json_data", suparray.toString());

                // Snapshot of suparray. Its "val" is replaced for the next group.
                dynamicscreendata.add(suparray.toString());
                // Cleared per group so rows never carry over into the next group's array.
                jsondata.clear();
            }

            for (int i = 0; i < dynamicscreendata.size(); i++) {
                // Every entry ends with "~". For two groups, "{..}~{..}~" is stored with the
                // trailing separator, which actcount strips again.
                storingdata += dynamicscreendata.get(i) + "~";
            }

            sharedpreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString("jsondatakey", storingdata);
            editor.apply();

            Log.d("jsondatasize", storingdata);

            if (!storingdata.equals("")) {

                // Removes the final "~" before splitting, so "{a}~{b}~" splits into 2 parts, not
                // 3.
                storingdata = storingdata.replaceAll("~$", "");

                Log.d("check_me_plzzzzzz", storingdata);

                String[] check_string = storingdata.split("~");
                Log.d("actlength", String.valueOf(check_string.length));

                if (check_string.length > 1) {
                    tv_activitycount.setText(String.valueOf(check_string.length));
                } else if (check_string.length == 1) {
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
     * Shows the activity count from what subeditdata last stored. The argument is only logged. An
     * empty stored value leaves the count unchanged.
     */
    public void actcount(String string) {
        Log.d("check_val", string);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        String checkme = sharedPreferences.getString("jsondatakey", "");
        Log.d("check_me_plz", checkme);

        if (!checkme.equals("")) {

            checkme = checkme.replaceAll("~$", "");

            Log.d("check_me_plzzzzzz", checkme);

            // The stored group strings are compact JSON objects built by subeditdata. "~" is the
            // group separator, so the number of parts is the number of groups.
            String[] check_string = checkme.split("~");

            for (int i = 0; i < check_string.length; i++) {
                Log.d("check_me_value", check_string[i]);
            }
            Log.d("actlength", String.valueOf(check_string.length));

            if (check_string.length > 1) {
                tv_activitycount.setText(String.valueOf(check_string.length));
            } else if (check_string.length == 1) {
                tv_activitycount.setText("1");
            } else {
                tv_activitycount.setText("0");

            }

        } else {
            Log.d("check_me_plz", "123456789");
        }
    }

    /**
     * With missedcall/tadidcall of 6/2 or 2/2, the logged-in SF code is always used. Otherwise a
     * non-"MR" designation uses Dcrdatas.DCRSFMR instead. Requires CustomerMeList and
     * fencingDataClass to be set before the call.
     */
    public void chemist_data() {
        if (missedcall == 6 && tadidcall == 2) {
            strchemist = fencingDataClass.mergeMethod_str_chemist(Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        } else if (missedcall == 2 && tadidcall == 2) {
            strchemist = fencingDataClass.mergeMethod_str_chemist(Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        } else {
            Log.d("DCRSFMR", Dcrdatas.DCRSFMR);
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR"))
                strchemist = fencingDataClass.mergeMethod_str_chemist(Dcrdatas.DCRSFMR);
            else
                strchemist = fencingDataClass.mergeMethod_str_chemist(Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        }
        chemistlist(strchemist);
    }

    /**
     * Degrees to radians, for example 180 becomes Math.PI.
     */
    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    /**
     * Radians to degrees, for example Math.PI becomes 180.
     */
    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    /**
     * A null, empty or literal "null" string adds one empty entry to each of the three chemist
     * lists, keeping them the same length.
     */
    public void chemistlist(String strchemist) {
        if (strchemist != null && !strchemist.isEmpty() && !strchemist.equals("null")) {
            Log.d("strchemist", strchemist);
            parseJsonDatachemist(strchemist);
        } else {
            chemistnamelist.add("");
            chemistnamelistid.add("");
            chemistnamelistsplit.add("");
        }
    }

    /**
     * Sorts in place by "name", ignoring case. toLowerCase() uses the device's default locale. If
     * either object has no "name", the pair compares as equal and keeps its relative order,
     * because Collections.sort is stable.
     */
    public void sortlist(ArrayList<JSONObject> docArrayBeat) {
        Collections.sort(docArrayBeat, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int valA = 0;
                try {
                    valA = a.getString("name").toLowerCase().compareTo(b.getString("name").toLowerCase());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return valA;
            }
        });

    }

    /**
     * Requests the "rcpadetail_new" rows for the current transaction, ordered by name on the
     * server. Unlike the activity request, no progress dialog is shown.
     */
    public void todayCallRcpaDetails() {
        String Trancode;
        try {

            Trancode = Dcrdatas.DCRTransid;
            String TransSlNo = Dcrdatas.DCRTransids;

            Cursor cursor = new SQLite(getActivity()).FetchLoginDetails();
            String loginJsonString = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("Log_Values")) : null;
            cursor.close();
            Gson gson = new Gson();
            java.util.List<CustomerMe> demoList = gson.fromJson(loginJsonString, new TypeToken<List<CustomerMe>>() {
            }.getType());

            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> QryParam = new HashMap<>();
            QryParam.put("axn", "table/list");
            QryParam.put("sfCode", demoList.get(0).getSFCode());
            QryParam.put("arc", Trancode);
            QryParam.put("arc_dt", TransSlNo);
            JSONObject paramObject = new JSONObject();
            try {
                // orderBy is sent as a JSON array encoded inside a string.
                paramObject.put("tableName", "rcpadetail_new");
                paramObject.put("orderBy", "[\"name asc\"]");
                Log.e("test", "QryParam -- " + QryParam.toString());
                Log.e("test", "paramObject -- " + paramObject.toString());
                Call<JsonArray> getMasterSync = apiInterface.getDataAsJArray(AppConfig.getInstance(getActivity()).getBaseurl(), QryParam, paramObject.toString());
                getMasterSync.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            String todaycallData = response.body().toString();
                            parseJsonDataTodayRcpaData(todaycallData);
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        Log.d("todaycall:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Uses getResources() here, while todaycallactivitydetails uses the resources field.
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Flattens the rows into one RcpaClassNew per competitor entry, copying the parent row's
     * doctor, chemist and own-product fields into each. Two rows with 3 and 1 competitor entries
     * give a count of 4. A row with an empty RcpaComp adds nothing.
     */
    public void parseJsonDataTodayRcpaData(String response) {
        // The list is static, so it is shared by every instance of this fragment. Clearing it
        // first stops a second response from adding to the first.
        rcpaArrayDcrChemist.clear();
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String ProdFeed = jsonObject.getString("RcpaComp");
                JSONArray jsonNewArray = new JSONArray(ProdFeed);
                for (int j = 0; j < jsonNewArray.length(); j++) {
                    RcpaClassNew rcn = new RcpaClassNew();
                    JSONObject Jobj = jsonNewArray.getJSONObject(j);
                    rcn.setDoctorName(jsonObject.getString("DrName"));
                    rcn.setDoctorId(jsonObject.getString("DrCode"));
                    rcn.setChemistName(jsonObject.getString("ChmName"));
                    rcn.setChemistId(jsonObject.getString("ChmCode"));
                    rcn.setChemistProductId(jsonObject.getString("OPCode"));
                    rcn.setChemistProductName(jsonObject.getString("OPName"));
                    rcn.setChemistQuantity(jsonObject.getString("OPQty"));
                    rcn.setOurProductRate(jsonObject.getString("OPRate"));
                    rcn.setCompetitorBrandId(Jobj.getString("CompCode"));
                    rcn.setCompetitorBrandName(Jobj.getString("CompName"));
                    rcn.setCompetitorProductId(Jobj.getString("CompPCode"));
                    rcn.setCompetitorProduct(Jobj.getString("CompPName"));
                    rcn.setCompetitorQuantity(Jobj.getString("CPQty"));
                    rcn.setCompetitorRate(Jobj.getString("CPRate"));
                    rcpaArrayDcrChemist.add(rcn);
                }
            }
            // Set only after every row parses. An exception part-way leaves a partly filled list
            // and the old count on screen.
            tv_rcpacount.setText(String.valueOf(rcpaArrayDcrChemist.size()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
