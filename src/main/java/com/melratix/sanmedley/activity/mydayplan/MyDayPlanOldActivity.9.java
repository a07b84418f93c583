package com.melratix.sanmedley.activity.mydayplan;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.location.LocationListener;
import android.util.Log;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextClock;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.GPSTracker;
import com.melratix.sanmedley.util.TimeUtils;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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
 * Screen for saving the day plan: work type, cluster, HQ and remark. It posts the plan to the
 * server when online, or stores and queues it when offline. The public static fields are shared
 * across instances and keep their values after this activity finishes.
 */
public class MyDayPlanOldActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, LocationListener {
    EditText et_worktype, et_clustrers, et_hq;
    EditText day_remark;
    TextClock plantime;
    String worktype, clustername = null;
    String id_plan = "";
    String name_plan = "";
    String flag_plan = "";
    String cluster_id = "";
    /**
     * These three lists are parallel. Index x holds the flag, id and display name of one work
     * type, so they must be filled and cleared together.
     */
    ArrayList<String> worktype_list1flag = new ArrayList<>();
    ArrayList<String> worktype_list1id = new ArrayList<>();
    ArrayList<String> worktype_list1 = new ArrayList<>();
    String FinalFwFlag = "";
    /**
     * Parallel to hq_list1: hq_list1id.get(x) is the SF code for the HQ name at the same index.
     */
    ArrayList<String> hq_list1id = new ArrayList<>();
    ArrayList<String> hq_list1 = new ArrayList<>();
    String remark;
    APIInterface apiService;
    SharedPreferences sharedpreferencess;
    String sfcode_sp = "";
    GPSTracker gpsTrack;
    /**
     * Static fields that hold "0.0" until the first save reads the GPS position.
     */
    static String selLat = "0.0";
    static String selLong = "0.0";
    List<CustomerMe> CustomerMeList;
    public static String subordinateid1 = "";
    public static String clusters1 = "";
    public static int TPFLAG1 = 0;
    public static int DEV_TP = 0;
    String tp_flag = "0";
    Resources resources;
    int dcr_status;
    Switch switchButton;
    public static String Catneed;
    String curval = null;
    int i = 0;

    /**
     * Saves today's plan for whichuser, which is sent as SFMem, with insert_type sent as InsMode.
     * A plan flagged "L" is not posted. It opens the fragment screen with tag 47 instead. Holiday
     * and Weekly Off can only be saved when the matching edit setting is "0".
     */
    public void SaveMyDayPlanDetails(final String whichuser, String insert_type) {

        // This check uses flag_plan as it stands before the work-type lookup below can change it.
        if (flag_plan.equals("L")) {
            Dcrdatas.setTagId(47);
            Intent switchFragmentActivityIntent = new Intent(getApplicationContext(), FragmentSwitcherActivity.class);
            switchFragmentActivityIntent.putExtra("tagID", 47);
            switchFragmentActivityIntent.putExtra("lastseen", "current");
            startActivity(switchFragmentActivityIntent);
            finish();
        } else if (et_worktype.getText().toString().equals("Holiday") && !Shared_Preference_Common.getEditHolidayFromSP(this).equals("0")) {
            Toast.makeText(this, getResources().getString(R.string.nopermit_cantactadmin), Toast.LENGTH_SHORT).show();
        } else if (et_worktype.getText().toString().equals("Weekly Off") && !Shared_Preference_Common.getEditWeeklyOffFromSP(this).equals("0")) {
            Toast.makeText(this, getResources().getString(R.string.nopermit_cantactadmin), Toast.LENGTH_SHORT).show();
        } else {

            try {
                // The dialog is not cancelable, so the user cannot submit again while a request is
                // running. onResponse and onFailure dismiss it.
                final ProgressDialog mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(resources.getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                remark = day_remark.getText().toString();
                apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
                final Calendar cal = Calendar.getInstance();
                // ENGLISH keeps the digits ASCII whatever the device locale is. The server and the
                // yyyy-MM-dd parse below both rely on that.
                final SimpleDateFormat simpleDateFormate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                Log.d("tpdoctor", "--" + Dcrdatas.tpdoctor + "---");
                // tp_flag is always "0" or "1". When Catneed is "0", only a non-MR user with the
                // switch off and TPFLAG1 not 0 gets "1". Otherwise "1" needs the switch off,
                // TPFLAG1 not 0 and dcr_status below 4.
                if (Catneed.equals("0")) {
                    // This reads CustomerMeList as it was before the list is reloaded from the
                    // login row further down.
                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        if (switchButton.isChecked())
                            tp_flag = "0";
                        else {
                            if (TPFLAG1 == 0)
                                tp_flag = "0";
                            else
                                tp_flag = "1";
                        }
                    } else
                        tp_flag = "0";
                } else {

                    // With the switch on, the TP doctor, cluster and work type are cleared, so the
                    // request sends empty strings for them.
                    if (switchButton.isChecked()) {
                        tp_flag = "0";
                        Dcrdatas.tpdoctor = "";
                        Dcrdatas.tpcluster = "";
                        Dcrdatas.tpworktype = "";
                        Log.d("doctp", Dcrdatas.tpcluster + "---" + Dcrdatas.tpworktype + "---" + Dcrdatas.tpworktype);
                    } else {

                        Log.d("DEV_TP", TPFLAG1 + "  " + DEV_TP);
                        if (TPFLAG1 == 0 && DEV_TP == 0) {
                            tp_flag = "0";
                        } else if (TPFLAG1 == 0 && DEV_TP == 1)
                            tp_flag = "0";
                        else if (dcr_status >= 4)
                            tp_flag = "0";
                        else
                            tp_flag = "1";
                    }
                }

                SQLite myDb = new SQLite(this);
                // Only the first login row is read. If there is none, curval keeps its earlier
                // value.
                Cursor rs = myDb.FetchLoginDetails();
                if (rs.moveToFirst()) {
                    String username = rs.getString(rs.getColumnIndex("Log_Values"));
                    curval = username;
                }
                rs.close();
                Gson gson = new Gson();

                Type type = new TypeToken<List<CustomerMe>>() {
                }.getType();
                String str_plantime = simpleDateFormate.format(cal.getTime());

                // The SF and division codes in the request come from this reloaded list, not from
                // the copy used above.
                CustomerMeList = gson.fromJson(curval, type);
                worktype = et_worktype.getText().toString();
                // Work types flagged "N" carry no cluster, so the name and id are blanked before
                // they are sent.
                if (flag_plan.equalsIgnoreCase("N")) {
                    clustername = "";
                    cluster_id = "";
                } else {
                    clustername = et_clustrers.getText().toString();
                }
                Log.d("cluster", flag_plan + "-" + worktype + " " + clustername);


                // With no preselected work type, the id and flag are matched by display name.
                // Otherwise they are matched by id, ignoring case. The loops do not break, so the
                // last match wins. With no match, id_plan and flag_plan keep their current values.
                id_plan = Dcrdatas.mypln_worktype;
                if (id_plan.equals(""))
                    for (int x = 0; x < worktype_list1.size(); x++) {
                        Log.d("worktype", worktype + "-" + id_plan + "//*" + worktype_list1id.get(x));
                        if (et_worktype.getText().toString().equals(worktype_list1.get(x))) {
                            id_plan = worktype_list1id.get(x);
                            flag_plan = worktype_list1flag.get(x);
                            Log.d("id work", id_plan + "  " + flag_plan);
                        }
                    }
                else
                    for (int x = 0; x < worktype_list1id.size(); x++) {
                        Log.d("worktype", worktype + "-" + id_plan + "//*" + worktype_list1id.get(x));
                        if (id_plan.equalsIgnoreCase(worktype_list1id.get(x))) {
                            // Only the part before the first dot is sent, so "12.5" becomes "12".
                            // id_plan changes inside the loop, so later entries are compared
                            // against the shortened value.
                            if (worktype_list1id.get(x).contains(".")) {
                                id_plan = worktype_list1id.get(x).substring(0, worktype_list1id.get(x).indexOf("."));
                                Log.d("worktype_list1id1234", id_plan);
                            } else
                                id_plan = worktype_list1id.get(x);

                            flag_plan = worktype_list1flag.get(x);
                            Log.d("id work", id_plan + "  " + flag_plan);
                        }
                    }

                 Log.d("cluster_id1234",cluster_id);

                // The position is taken at save time and sent as "lat:long". For example, 12.9716
                // and 77.5946 give "12.9716:77.5946".
                gpsTrack = new GPSTracker(this);
                selLat = String.valueOf(gpsTrack.getLatitude());
                selLong = String.valueOf(gpsTrack.getLongitude());
                Log.d("locate new", selLat + "-" + selLong);


                Log.d("Myplansub", id_plan + " ," + worktype + " ," + cluster_id + "," + clustername + " ," + tp_flag + " ," + flag_plan + " " + whichuser);


                JSONArray mainArr = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                try {
                    final JSONObject params = new JSONObject();
                    params.put("SF", CustomerMeList.get(0).getSFCode());
                    params.put("Div", CustomerMeList.get(0).getDivisionCode());
                    params.put("SFMem", whichuser);
                    params.put("TPDt", str_plantime);
                    // A non-empty cluster id is also kept in Dcrdatas.strdevclusid, which the
                    // visit sync and the deviation alert read later. An empty id leaves that
                    // field's earlier value in place.
                    if (cluster_id.equals("")) params.put("Pl", "");
                    else {
                        params.put("Pl", cluster_id);
                        Dcrdatas.strdevclusid = cluster_id;
                    }
                    params.put("PlNm", clustername);
                    params.put("WT", id_plan);
                    params.put("Rem", day_remark.getText().toString());
                    params.put("WTNMm", worktype);
                    params.put("TpVwFlg", tp_flag);
                    params.put("Tpcluster", clusters1);
                    params.put("Tpheadquaters", subordinateid1);
                    // The TP_* keys are always present, with an empty string when unset.
                    if (!Dcrdatas.tpdoctor.equals(""))
                        params.put("TP_Doctor", Dcrdatas.tpdoctor);
                    else
                        params.put("TP_Doctor", "");

                    if (!Dcrdatas.tpcluster.equals(""))
                        params.put("TP_DocCluster", Dcrdatas.tpcluster);
                    else
                        params.put("TP_DocCluster", "");

                    if (!Dcrdatas.tpworktype.equals(""))
                        params.put("TP_Worktype", Dcrdatas.tpworktype);
                    else
                        params.put("TP_Worktype", "");

                    if (selLat.equals("") && selLong.equals(""))
                        params.put("location", "");
                    else
                        params.put("location", selLat + ":" + selLong);

                    params.put("InsMode", insert_type);
                    params.put("app_version", Shared_Preference_Common.getApp_version(this));
                    params.put("Mode", "Android-App");

                    Log.d("doctormyday", params.toString());
                    mainArr.put(jsonObject);
                    Log.d("array", mainArr.toString());

                    // axn selects the server action. The plan itself goes as the JSON text of
                    // params.
                    final Map<String, String> QryStrings = new HashMap<>();
                    QryStrings.put("axn", "save/todayTP");

                    Log.d("dateplan11", Shared_Preference_Common.getdateFromSP(this) + "  " + str_plantime + " " + Shared_Preference_Common.getworktypestatusFromSP(this));

                    Log.d("QStrmap mydayplan", QryStrings.toString());
                    Log.d("jsonarr mydayplan", mainArr.toString());
                    if (isNetworkConnected()) {
                        // Retrofit on Android delivers these callbacks on the main thread, so the
                        // dialogs, toasts and views below can be touched directly.
                        apiService.getDataAsJObj(AppConfig.getBaseurl(), QryStrings, params.toString()).enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                if (mProgressDialog.isShowing())
                                    mProgressDialog.dismiss();

                                // Only 200 and 201 count as answers. Any other code just shows a
                                // toast and stores nothing.
                                if (response.code() != 200 && response.code() != 201) {
                                    if (mProgressDialog.isShowing())
                                        mProgressDialog.dismiss();
                                    Toast.makeText(MyDayPlanOldActivity.this, getResources().getString(R.string.reponse_not_found), Toast.LENGTH_SHORT).show();
                                } else {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body().toString());
                                        System.out.println("Response" + response.body().toString());
                                        // A body without "success" or "update" throws
                                        // JSONException. The catch below only logs it, so nothing
                                        // is saved or shown.
                                        boolean flg = jsonObject.getBoolean("success");
                                        if (flg) {
                                            Log.d("doccall:Res", response.body().toString());
                                            Log.e("mydayplan:Res", response.toString());
                                            // Stores an empty JSON array under "mypln".
                                            String qry = "[]";
                                            InsertTable("mypln", qry);
                                            // optInt gives 0 when the server omits TpVwFlg.
                                            int tp_dcr_status = jsonObject.optInt("TpVwFlg");

                                            SaveDayPlan(params.toString());
                                            //Check for mydayplan first save
                                            if (Shared_Preference_Common.getDayPlanFirstSaveDetails(MyDayPlanOldActivity.this).equalsIgnoreCase("")) {
                                                Shared_Preference_Common.putDayPlanFirstSave(MyDayPlanOldActivity.this, TimeUtils.GetCurrentDateTime("yyyy-MM-dd"));

                                                GetMyDayPlanData();
                                            }

                                            //Goto Visit Sync

                                            if ((Shared_Preference_Common.getsp_Territory_VstNd(MyDayPlanOldActivity.this).equalsIgnoreCase("0")) && (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR"))) {

                                                if (flag_plan.equalsIgnoreCase("F")) {
                                                    SyncVisitData(flag_plan, worktype, Dcrdatas.strdevclusid, clustername);
                                                } else {
                                                    SyncVisitData(flag_plan, worktype, "", "");
                                                }

                                            }

                                            // A non-MR user takes the SF code of the HQ whose name
                                            // matches the HQ field. If nothing matches, sfcode_sp
                                            // keeps its previous value. An MR user always uses
                                            // their own SF code.
                                            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                                                for (int x = 0; x < hq_list1.size(); x++) {
                                                    if (et_hq.getText().toString().equals(hq_list1.get(x))) {
                                                        sfcode_sp = hq_list1id.get(x);
                                                    }
                                                }
                                            } else {
                                                sfcode_sp = CustomerMeList.get(0).getSFCode();
                                            }
                                            Dcrdatas.hdid_sfcode = sfcode_sp;

                                            // The stored date and str_plantime are both parsed
                                            // with yyyy-MM-dd. parse stops after the pattern, so
                                            // the time part is ignored and only the day is
                                            // compared. An unparseable stored date throws
                                            // ParseException, which skips both writes inside the
                                            // try.
                                            if (Shared_Preference_Common.getworktypestatusFromSP(MyDayPlanOldActivity.this)) {
                                                String gotDate = Shared_Preference_Common.getdateFromSP(MyDayPlanOldActivity.this);
                                                Log.d("dateplan", gotDate + "  " + str_plantime + " " + Shared_Preference_Common.getworktypestatusFromSP(MyDayPlanOldActivity.this));
                                                SimpleDateFormat dfDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                                int c = 0;
                                                try {
                                                    Date date2 = dfDate.parse(gotDate);
                                                    Date date1 = dfDate.parse(str_plantime);

                                                    c = date2.compareTo(date1);
                                                    if (c == 0) {
                                                        Log.d("DATE exist", Shared_Preference_Common.getdateFromSP(MyDayPlanOldActivity.this));
                                                    } else {
                                                        Shared_Preference_Common.clearParentSharedPreference(MyDayPlanOldActivity.this);
                                                        Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanOldActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, str_plantime, tp_dcr_status, Dcrdatas.tpdoctor, false);
                                                        Log.d("DATE new", Shared_Preference_Common.getdateFromSP(MyDayPlanOldActivity.this));
                                                        Log.d("putMydayplanInfoToSP1", id_plan + " ," + cluster_id + "," + clustername + "," + sfcode_sp + "," + str_plantime + "," + tp_dcr_status);
                                                    }

                                                    Log.d("getsfcodeFromSP00", Shared_Preference_Common.getsfcodeFromSP(MyDayPlanOldActivity.this));

                                                    Shared_Preference_Common.clearParentSharedPreference(MyDayPlanOldActivity.this);
                                                    Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanOldActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, str_plantime, tp_dcr_status, Dcrdatas.tpdoctor, false);
                                                    Log.d("DATE new", Shared_Preference_Common.getdateFromSP(MyDayPlanOldActivity.this));
                                                    Log.d("putMydayplanInfoToSPnew", id_plan + " ," + cluster_id + "," + clustername + "," + sfcode_sp + "," + str_plantime + "," + tp_dcr_status);


                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }

                                            } else {
                                                Shared_Preference_Common.clearParentSharedPreference(MyDayPlanOldActivity.this);
                                                Log.d("dateplan222", Shared_Preference_Common.getdateFromSP(MyDayPlanOldActivity.this) + "  " + str_plantime + " " + Shared_Preference_Common.getworktypestatusFromSP(MyDayPlanOldActivity.this));
                                                Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanOldActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, str_plantime, tp_dcr_status, Dcrdatas.tpdoctor, true);
                                                Log.d("putMydayplanInfoToSP", id_plan + " ," + cluster_id + "," + clustername + "," + sfcode_sp + "," + str_plantime + "," + tp_dcr_status);
                                            }

                                            // This runs on every successful online save, after the
                                            // branch above, with the last argument true.
                                            Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanOldActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, str_plantime, tp_dcr_status, Dcrdatas.tpdoctor, true);
                                            Toast.makeText(MyDayPlanOldActivity.this, resources.getString(R.string.my_plan_success), Toast.LENGTH_SHORT).show();

                                            // The deviation alert is shown only when all of these
                                            // hold: the switch is on, TP-based DCR is "0", manager
                                            // approval is not "0", and the deviation setting is
                                            // "0". In every other case the user goes home.
                                            if (switchButton.isChecked() && Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanOldActivity.this).equals("0") && !Shared_Preference_Common.getTPDCR_MGRApprFromSP(MyDayPlanOldActivity.this).equals("0") && Shared_Preference_Common.getTPDCR_DeviationFromSP(MyDayPlanOldActivity.this).equals("0")) {
                                                ShowAlertTPDeviation(whichuser, id_plan, name_plan, Dcrdatas.strdevclusid, clustername);
                                            } else {
                                                Dcrdatas.custlist = 2;
                                                Intent intent = new Intent(MyDayPlanOldActivity.this, HomeActivity.class);
                                                SharedPreferences.Editor editor = sharedpreferencess.edit();
                                                // The online path stores flag_plan, while the
                                                // offline path stores FinalFwFlag.
                                                editor.putString("statusKey", flag_plan);
                                                editor.apply();
                                                startActivity(intent);
                                            }
                                        } else {

                                            Log.d("alert123", tp_flag + "---" + Dcrdatas.strdevclusid + "---" + Dcrdatas.tpdoctor + "---" + Dcrdatas.tpcluster + "---" + Dcrdatas.tpworktype);


                                            // When tp_flag is "0", the TP doctor, cluster and work
                                            // type are cleared before the plan-change dialog
                                            // receives them.
                                            if (tp_flag.equalsIgnoreCase("0")) {
                                                Dcrdatas.tpdoctor = "";
                                                Dcrdatas.tpcluster = "";
                                                Dcrdatas.tpworktype = "";
                                            }
                                            Boolean update = jsonObject.getBoolean("update");
                                            Log.d("updt", String.valueOf(update));
                                            // When update is true, the plan-change dialog is shown
                                            // with the values just sent. Otherwise the server's
                                            // Msg is shown.
                                            if (update) {
                                                ShowAlertPlanChange(whichuser, tp_flag, Dcrdatas.strdevclusid, clustername, id_plan, worktype, Dcrdatas.tpdoctor, Dcrdatas.tpcluster, Dcrdatas.tpworktype);
                                            } else {
                                                AlertDialog myalertDialog = new AlertDialog.Builder(MyDayPlanOldActivity.this).create();
                                                myalertDialog.setTitle("SANSFE");
                                                myalertDialog.setMessage(jsonObject.getString("Msg"));
                                                myalertDialog.setButton(getResources().getString(R.string.ok), (dialog, which) -> dialog.cancel());
                                                myalertDialog.show();
                                            }


                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();

                                    }

                                }

                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                // A failed call only closes the dialog and logs the error. Nothing
                                // is stored locally and nothing is queued.
                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                                Log.e("Reponse TAG", "onFailure : " + t);
                            }
                        });
                    } else {
                        // Offline, the plan is saved and the request body and query map are queued
                        // under "Mydayplanoffline" to be sent later.
                        SaveDayPlan(params.toString());
                        //Check for mydayplan first save
                        if (Shared_Preference_Common.getDayPlanFirstSaveDetails(MyDayPlanOldActivity.this).equalsIgnoreCase("")) {
                            Shared_Preference_Common.putDayPlanFirstSave(MyDayPlanOldActivity.this, TimeUtils.GetCurrentDateTime("yyyy-MM-dd"));
                        }
                        myDb.SaveEntryToLocal("Mydayplanoffline", params.toString(), QryStrings.toString(), "Mydayplan offline");
                        // There is no server TpVwFlg offline, so the locally computed flag (0 or
                        // 1) is stored instead.
                        int tp_dcr_status = Integer.parseInt(tp_flag);
                        //Goto Visit Sync
                        if ((Shared_Preference_Common.getsp_Territory_VstNd(MyDayPlanOldActivity.this).equalsIgnoreCase("0")) && (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR"))) {
                            if (flag_plan.equalsIgnoreCase("F")) {
                                SyncVisitData(flag_plan, worktype, Dcrdatas.strdevclusid, clustername);
                            } else {
                                SyncVisitData(flag_plan, worktype, "", "");
                            }
                        }


                        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                            for (int x = 0; x < hq_list1.size(); x++) {
                                if (et_hq.getText().toString().equals(hq_list1.get(x))) {
                                    sfcode_sp = hq_list1id.get(x);
                                }
                            }
                        } else {
                            sfcode_sp = CustomerMeList.get(0).getSFCode();
                        }
                        Dcrdatas.hdid_sfcode = sfcode_sp;
                        // This repeats the online date handling, including the final write with
                        // true below.
                        if (Shared_Preference_Common.getworktypestatusFromSP(MyDayPlanOldActivity.this)) {
                            String gotDate = Shared_Preference_Common.getdateFromSP(MyDayPlanOldActivity.this);
                            SimpleDateFormat dfDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                            int c = 0;
                            try {
                                Date date2 = dfDate.parse(gotDate);
                                Date date1 = dfDate.parse(str_plantime);

                                c = date2.compareTo(date1);
                                if (c == 0) {
                                    Log.d("DATE exist", Shared_Preference_Common.getdateFromSP(MyDayPlanOldActivity.this));
                                } else {
                                    Shared_Preference_Common.clearParentSharedPreference(MyDayPlanOldActivity.this);
                                    Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanOldActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, str_plantime, tp_dcr_status, Dcrdatas.tpdoctor, false);

                                }

                                Shared_Preference_Common.clearParentSharedPreference(MyDayPlanOldActivity.this);
                                Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanOldActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, str_plantime, tp_dcr_status, Dcrdatas.tpdoctor, false);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        } else {
                            Shared_Preference_Common.clearParentSharedPreference(MyDayPlanOldActivity.this);
                            Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanOldActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, str_plantime, tp_dcr_status, Dcrdatas.tpdoctor, true);
                        }
                        Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanOldActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, str_plantime, tp_dcr_status, Dcrdatas.tpdoctor, true);

                        Toast.makeText(this, getResources().getString(R.string.myplnlocally), Toast.LENGTH_SHORT).show();

                        Dcrdatas.custlist = 2;
                        // "mypref" is reopened here, while the online path uses sharedpreferencess
                        // as it already stood. commit writes synchronously before HomeActivity
                        // starts.
                        sharedpreferencess = getSharedPreferences("mypref", 0);
                        SharedPreferences.Editor editor = sharedpreferencess.edit();
                        editor.putString("statusKey", FinalFwFlag);
                        editor.commit();
                        Intent home = new Intent(this, HomeActivity.class);
                        startActivity(home);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
