package com.melratix.sanmedley.activity.mydayplan;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.location.LocationListener;
import android.util.Log;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextClock;
import android.widget.TextView;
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
 * Screen for the user's day plan. The plan is saved online through the API,
 * or locally when there is no network, and the user is then routed on.
 */
public class MyDayPlanActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,LocationListener {

    TextView txt_lat,txt_adress,txt_long;
    String worktype;
    String id_plan = "",name_plan ="",flag_plan="",cluster_id = "";
    SharedPreferences sharedpreferencess;
    public static String hd_sfcode,Catneed;
    /**
     * These three lists are index-aligned: entry i gives the name, the id and the field-work flag
     * of one work type.
     */
    ArrayList<String> worktype_list1flag = new ArrayList<>();
    ArrayList<String> worktype_list1id = new ArrayList<>();
    ArrayList<String> worktype_list1 = new ArrayList<>();
    /**
     * Static, so the last chosen coordinates carry over between calls and between instances of
     * this screen.
     */
    static String selLat="0.0";
    static String selLong="0.0";
    String FinalFwFlag = "";
    /**
     * hq_list1 and hq_list1id are index-aligned headquarters names and ids.
     */
    ArrayList<String> hq_list1id = new ArrayList<>();
    ArrayList<String> hq_list1 = new ArrayList<>();
    EditText day_remark;
    EditText et_clustrers;
    EditText et_hq;
    EditText et_worktype;
    SQLite sqlite;
    Switch switchButton;
    List<CustomerMe> CustomerMeList;
    String clustername;
    String Latitude,Longtitude;

    String sfcode_sp = "";
    public static String subordinateid1 = "";
    public static String strClustIDnew = "";
    public static String clusters1 = "";
    String tp_flag = "0";
    /**
     * TPFLAG1 and DEV_TP are static and are read when tp_flag is derived at save time.
     */
    public static int TPFLAG1 = 0,DEV_TP = 0;
    int dcr_status;
    TextClock plantime;
    APIInterface apiService;

    Resources resources;
    String curval = null;

    /**
     * Saves today's plan for the signed-in user. The sfcode argument selects the member worked
     * with, and ins_mode is passed through as InsMode. The plan is posted when a network is
     * available, and otherwise saved and queued locally. Callers must have filled the work type
     * and headquarters lists and the static flags first.
     */
    public void SaveMyDayPlanDetails(String sfcode,String ins_mode) {
        String TP_Doctor, TP_Worktype, TP_DocCluster;

        // A flag of "L" skips every check and save. It opens screen tag 47 and finishes this
        // activity. flag_plan here is the value from before this call, since the lookup below has
        // not run yet.
        if(flag_plan.equals("L")) {
            Dcrdatas.setTagId(47);
            Intent actvt = new Intent(getApplicationContext(), FragmentSwitcherActivity.class);
            actvt.putExtra("tagID", 47);
            actvt.putExtra("lastseen", "current");
            startActivity(actvt);
            finish();
        }else if (et_worktype.getText().toString().equals("Holiday") && !Shared_Preference_Common.getEditHolidayFromSP(MyDayPlanActivity.this).equals("0")) {
            // Holiday is matched by its exact display text. Saving it is allowed only when the
            // stored edit setting is "0".
            Toast.makeText(MyDayPlanActivity.this, getResources().getString(R.string.nopermit_cantactadmin), Toast.LENGTH_SHORT).show();
        }else if (et_worktype.getText().toString().equals("Weekly Off") && !Shared_Preference_Common.getEditWeeklyOffFromSP(MyDayPlanActivity.this).equals("0")) {
            // Weekly Off follows the same rule as Holiday, using its own setting.
            Toast.makeText(MyDayPlanActivity.this, getResources().getString(R.string.nopermit_cantactadmin), Toast.LENGTH_SHORT).show();
        } else {

            // A cached plan exists only when "mypln" is not empty, "null" or "[]". With a cached
            // plan, changing the work type needs a network connection. Without one, the else
            // branch saves with no such check.
            String planDataK=GetSQLiteData("mypln");
            if(!planDataK.isEmpty() && !planDataK.equals("null") && !planDataK.equals("[]")) {
                try {
                    JSONArray jsonarray = new JSONArray(planDataK);
                    // A missing "WTNm" key or an empty array throws JSONException. That is caught
                    // at the outer catch, so nothing is saved and no dialog is shown.
                    JSONObject jsonobj = jsonarray.getJSONObject(0);
                    String k=jsonobj.getString("WTNm");
                    // The comparison ignores case. If the work type is unchanged and there is no
                    // network, the request is not blocked and falls through to the local save path
                    // further down.
                    if (!et_worktype.getText().toString().equalsIgnoreCase(k) && !isNetworkConnected()) {
                        Toast.makeText(getApplicationContext(), resources.getString(R.string.internetnotavailable), Toast.LENGTH_SHORT).show();
                    } else {

                        try {

                            // The dialog cannot be cancelled by the user. On the online path it is
                            // dismissed in onResponse and in onFailure.
                            ProgressDialog mProgressDialog = new ProgressDialog(MyDayPlanActivity.this);
                            mProgressDialog.setIndeterminate(true);
                            mProgressDialog.setMessage(resources.getString(R.string.loading));
                            mProgressDialog.setCancelable(false);
                            mProgressDialog.show();

                            Calendar calendar = Calendar.getInstance();
                            SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                            SQLite db = new SQLite(MyDayPlanActivity.this);

                            Cursor cur = db.FetchLoginDetails();

                            if (cur.moveToFirst()) {

                                // curval is a field, so when the cursor has no row it keeps the
                                // value from an earlier call. Log_Values is read as a JSON list of
                                // CustomerMe, and element 0 is used everywhere below.
                                curval = cur.getString(cur.getColumnIndex("Log_Values"));

                            }
                            cur.close();
                            Gson gson = new Gson();
                            Type type=new TypeToken<List<CustomerMe>>(){}.getType();

                            // The plan time is the device's local time, formatted with the English
                            // locale. It is sent as TPDt and compared by day further down.
                            String plantime = simpleFormat.format(calendar.getTime());
                            CustomerMeList = gson.fromJson(curval, type);

                            // Catneed is a static field and must be non-null before this method
                            // runs. When it is "0", only non-MR users with the switch off and a
                            // nonzero TPFLAG1 get tp_flag "1". All other cases get "0".
                            if(Catneed.equals("0")){

                                if(!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                                    if (switchButton.isChecked()) {

                                        tp_flag = "0";

                                    } else {
                                        if (TPFLAG1 == 0) {
                                            tp_flag = "0";
                                        } else {
                                            tp_flag = "1";
                                        }
                                    }
                                }else{
                                    tp_flag = "0";
                                }

                            }else{

                                // The switch forces tp_flag to "0" and clears the tour plan
                                // doctor, cluster and work type, so stale values are not sent or
                                // shown later.
                                if(switchButton.isChecked()){
                                    tp_flag = "0";
                                    Dcrdatas.tpdoctor = "";
                                    Dcrdatas.tpcluster = "";
                                    Dcrdatas.tpworktype = "";
                                }else {
                                    // With TPFLAG1 at 0, tp_flag is "0" whatever DEV_TP holds.
                                    // When TPFLAG1 is nonzero, a dcr_status of 4 or more also
                                    // gives "0".
                                    if(TPFLAG1==0&&DEV_TP==0){
                                        tp_flag = "0";
                                    }else if(TPFLAG1==0&&DEV_TP==1){
                                        tp_flag = "0";
                                    }else {
                                        if (dcr_status >= 4) {
                                            tp_flag = "0";
                                        } else {
                                            tp_flag = "1";
                                        }

                                    }
                                }

                            }

                            worktype = et_worktype.getText().toString();

                            // This tests flag_plan as it stands before the work-type lookup below
                            // can change it. A value of "N" clears both cluster fields, so PlNm
                            // and Pl go out empty.
                            if (flag_plan.equalsIgnoreCase("N")) {
                                clustername = "";
                                cluster_id ="";
                            }else{
                                clustername = et_clustrers.getText().toString();
                            }
                            // When Dcrdatas.mypln_worktype is empty, the id is found by matching
                            // the displayed name. Otherwise the stored id is matched
                            // case-insensitively. The three worktype lists are index-aligned, so
                            // index i gives the name, id and flag of one entry. The loops do not
                            // break, so the last match wins. With no match, id_plan keeps the
                            // stored value and flag_plan keeps its earlier value.
                            id_plan = Dcrdatas.mypln_worktype;
                            if (id_plan.equals("")) {
                                for (int i = 0; i < worktype_list1.size(); i++) {
                                    if (et_worktype.getText().toString().equals(worktype_list1.get(i))) {
                                        id_plan = worktype_list1id.get(i);
                                        flag_plan = worktype_list1flag.get(i);
                                    }
                                }
                            }else {
                                for (int i = 0; i < worktype_list1id.size(); i++) {
                                    if (id_plan.equalsIgnoreCase(worktype_list1id.get(i))) {

                                        // Ids carrying a decimal part are cut at the first dot,
                                        // for example "12.0" becomes "12". Only the id sent as WT
                                        // changes, not the list entry.
                                        if(worktype_list1id.get(i).contains(".")){
                                            id_plan = worktype_list1id.get(i).substring(0, worktype_list1id.get(i).indexOf("."));
                                        }else{
                                            id_plan = worktype_list1id.get(i);
                                        }
                                        flag_plan = worktype_list1flag.get(i);
                                    }
                                }
                            }
                            String address = "";
                            // Coordinates are copied only when the geo check setting is "0" and
                            // the on-screen latitude and longitude are not both "0.0". Otherwise
                            // selLat and selLong keep whatever an earlier call or instance left in
                            // these static fields. Single quotes are removed from the address
                            // text.
                            if(Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0")){
                                if (!((txt_lat.getText().toString().equals("0.0")) && (txt_long.getText().toString().equals("0.0")))) {
                                    selLat=Latitude;
                                    selLong = Longtitude;
                                    address = txt_adress.getText().toString().replace("'", "");
                                }
                            }


                            // The action travels in the query map, and the whole plan travels as
                            // the JSON body string.
                            Map<String, String> qryParam = new HashMap<>();
                            qryParam.put("axn", "save/todayTP");

                            Log.d("QryParam", qryParam.toString());
                            JSONObject postobj = new JSONObject();
                            postobj.put("SF", CustomerMeList.get(0).getSFCode());
                            postobj.put("Div", CustomerMeList.get(0).getDivisionCode());
                            // SFMem is empty for flag "N". Otherwise it is the sfcode argument, or
                            // the static hd_sfcode when that argument is empty.
                            if (flag_plan.equalsIgnoreCase("N")) {
                                postobj.put("SFMem", "");
                            } else {
                                if(sfcode.equalsIgnoreCase("")){
                                    postobj.put("SFMem", hd_sfcode);
                                }else{
                                    postobj.put("SFMem", sfcode);
                                }
                            }
                            postobj.put("TPDt", plantime);

                            // Dcrdatas.strdevclusid is updated only when a cluster id is set.
                            // Otherwise it keeps its previous value, which is later passed to
                            // SyncVisitData and to the alert dialogs.
                            if (cluster_id.equals("")) {

                                if(strClustIDnew.equalsIgnoreCase("")){
                                    postobj.put("Pl", "");
                                }else{
                                    postobj.put("Pl", strClustIDnew);
                                }

                            }else {
                                postobj.put("Pl", cluster_id);
                                Dcrdatas.strdevclusid = cluster_id;
                            }
                            postobj.put("PlNm", clustername);
                            postobj.put("WT", id_plan);
                            postobj.put("Rem", day_remark.getText().toString());
                            postobj.put("WTNMm", worktype);
                            postobj.put("TpVwFlg", tp_flag);
                            postobj.put("Tpcluster", clusters1);
                            postobj.put("Tpheadquaters", subordinateid1);
                            postobj.put("FWFlg", flag_plan);

                            // The three TP_ keys are always present in the payload. They carry the
                            // Dcrdatas values only when tp_flag is "1", and are empty strings
                            // otherwise.
                            if(tp_flag.equalsIgnoreCase("0")){
                                postobj.put("TP_Doctor","");
                                postobj.put("TP_DocCluster","");
                                postobj.put("TP_Worktype","");
                            }else {

                                if (!Dcrdatas.tpdoctor.equals("")) {
                                    TP_Doctor = Dcrdatas.tpdoctor;
                                    postobj.put("TP_Doctor", TP_Doctor);
                                } else {
                                    TP_Doctor = "";
                                    postobj.put("TP_Doctor","");
                                }
                                if (!Dcrdatas.tpcluster.equals("")) {
                                    TP_DocCluster = Dcrdatas.tpcluster;
                                    postobj.put("TP_DocCluster", TP_DocCluster);
                                } else {
                                    TP_DocCluster = "";
                                    postobj.put("TP_DocCluster","");
                                }
                                if (!Dcrdatas.tpworktype.equals("")) {
                                    TP_Worktype = Dcrdatas.tpworktype;
                                    postobj.put("TP_Worktype", TP_Worktype);
                                } else {
                                    TP_Worktype = "";
                                    postobj.put("TP_Worktype","");
                                }
                            }
                            // location is sent as "lat:long", for example selLat "1.5" and selLong
                            // "2.25" give "1.5:2.25". If either part is empty or "0.0", both
                            // location and addrs are sent empty, even when an address was read.
                            if (selLat.equals("") || selLong.equals("") || selLat.equals("0.0") || selLong.equals("0.0")) {
                                postobj.put("location", "");
                                postobj.put("addrs", "");
                            }else {
                                postobj.put("location", selLat + ":" + selLong);
                                postobj.put("addrs", address);
                            }
                            postobj.put("InsMode", ins_mode);
                            postobj.put("app_version", Shared_Preference_Common.getApp_version(MyDayPlanActivity.this));
                            postobj.put("Mode", "Android-App");

                            Log.d("PostObject", postobj.toString());


                            // Network state is checked again here. It can differ from the check
                            // made before the work-type test, which decides between posting and
                            // queuing.
                            if(isNetworkConnected()) {

                                apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
                                Call<JsonObject> call = apiService.getDataAsJObj(AppConfig.getBaseurl(), qryParam,postobj.toString());
                                call.enqueue(new Callback<JsonObject>() {
                                    @Override
                                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                        if (mProgressDialog.isShowing())
                                            mProgressDialog.dismiss();
                                        // Only 200 and 201 are parsed. Any other status shows a
                                        // toast and leaves the cached plan, preferences and screen
                                        // as they are.
                                        if (response.code() == 200 || response.code() == 201) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                                // A missing "success" key throws JSONException,
                                                // which skips the rest of this block. The cache
                                                // refresh after the catch still runs.
                                                if (jsonObject.getBoolean("success")) {
                                                    Log.d("doccall:Res", response.body().toString());
                                                    Log.e("mydayplan:Res", response.toString());
                                                    // The cached plan is reset to "[]" before
                                                    // SaveDayPlan. It is refilled from SQLite after the
                                                    // response is handled, but only when the first-save
                                                    // date equals today.
                                                    InsertTable("mypln", "[]");

                                                    // The server's TpVwFlg is stored here, not the local
                                                    // tp_flag. optInt yields 0 when the key is missing
                                                    // or not numeric. The offline path parses tp_flag
                                                    // instead.
                                                    int tp_view_Flg = jsonObject.optInt("TpVwFlg");
                                                    SaveDayPlan(postobj.toString());

                                                    // The first-save markers are written only once,
                                                    // while the stored date is empty. The plan is
                                                    // refetched only on this online path.
                                                    if (Shared_Preference_Common.getDayPlanFirstSaveDetails(MyDayPlanActivity.this).equalsIgnoreCase("")) {
                                                        Shared_Preference_Common.putDayPlanSaveFromTemp(MyDayPlanActivity.this, "1");
                                                        Shared_Preference_Common.putDayPlanFirstSave(MyDayPlanActivity.this, TimeUtils.GetCurrentDateTime("yyyy-MM-dd"));
                                                        GetMyDayPlanData();
                                                    }
                                                    // A deviation reset state of "4" is returned to "0"
                                                    // after any accepted save, online or offline.
                                                    if (Shared_Preference_Common.getDeviationResetedDetails(MyDayPlanActivity.this).equalsIgnoreCase("4")) {
                                                        Shared_Preference_Common.putDeviationResetedDetails(MyDayPlanActivity.this, "0");
                                                    }

                                                    // Visit data is synced only for MR users when the
                                                    // territory visit setting is "0". The cluster is
                                                    // passed only for field work ("F").
                                                    if (Shared_Preference_Common.getsp_Territory_VstNd(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
                                                        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                                            if (flag_plan.equalsIgnoreCase("F")) {
                                                                SyncVisitData(flag_plan, worktype, Dcrdatas.strdevclusid, clustername);
                                                            } else {
                                                                SyncVisitData(flag_plan, worktype, "", "");
                                                            }
                                                        }
                                                    }


                                                    // MR users record their own SF code. Other users
                                                    // record the id of the headquarters whose name
                                                    // matches the text field. If nothing matches,
                                                    // sfcode_sp keeps its previous value.
                                                    if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                                        sfcode_sp = CustomerMeList.get(0).getSFCode();
                                                    } else {
                                                        for (int i = 0; i < hq_list1.size(); i++) {
                                                            if (et_hq.getText().toString().equals(hq_list1.get(i))) {
                                                                sfcode_sp = hq_list1id.get(i);
                                                            }
                                                        }
                                                    }
                                                    Dcrdatas.hdid_sfcode = sfcode_sp;
                                                    if(Shared_Preference_Common.getworktypestatusFromSP(MyDayPlanActivity.this)){
                                                        String date=Shared_Preference_Common.getdateFromSP(MyDayPlanActivity.this);

                                                        Log.d("dateplan", date+"  "+plantime+" "+Shared_Preference_Common.getworktypestatusFromSP(MyDayPlanActivity.this));
                                                        try {
                                                            String dat = date;
                                                            String dat1 = plantime;
                                                            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
                                                            Date date1 = myFormat.parse(dat);
                                                            Date date2 = myFormat.parse(dat1);
                                                            // Both strings go through a "yyyy-MM-dd" parser, and
                                                            // SimpleDateFormat.parse reads only the leading part
                                                            // of its input. So the time in plantime is ignored
                                                            // and only the calendar days are compared. An empty
                                                            // or malformed stored date throws ParseException,
                                                            // which skips every write inside this try.
                                                            if(date1.compareTo(date2)==0){
                                                                Log.d("DATE exist", Shared_Preference_Common.getdateFromSP(MyDayPlanActivity.this));

                                                            } else{
                                                                Shared_Preference_Common.clearParentSharedPreference(MyDayPlanActivity.this);
                                                                Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,false);

                                                                Log.d("DATE new", Shared_Preference_Common.getdateFromSP(MyDayPlanActivity.this));
                                                                Log.d("putMydayplanInfoToSP1",id_plan+" ,"+cluster_id+","+clustername+","+sfcode_sp+","+plantime+","+tp_view_Flg);
                                                            }

                                                            Log.d("getsfcodeFromSP00", Shared_Preference_Common.getsfcodeFromSP(MyDayPlanActivity.this));

                                                            // This clear-and-write runs whether or not the dates
                                                            // matched, so on a successful parse the stored info
                                                            // always ends up rewritten with a last argument of
                                                            // false before the call after this block.
                                                            Shared_Preference_Common.clearParentSharedPreference(MyDayPlanActivity.this);
                                                            Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,false);

                                                            Log.d("DATE new", Shared_Preference_Common.getdateFromSP(MyDayPlanActivity.this));
                                                            Log.d("putMydayplanInfoToSPnew",id_plan+" ,"+cluster_id+","+clustername+","+sfcode_sp+","+plantime+","+tp_view_Flg);
                                                        } catch (ParseException e) {
                                                            e.printStackTrace();
                                                        }

                                                    }else{
                                                        Shared_Preference_Common.clearParentSharedPreference(MyDayPlanActivity.this);
                                                        Log.d("dateplan222", Shared_Preference_Common.getdateFromSP(MyDayPlanActivity.this)+"  "+plantime+" "+Shared_Preference_Common.getworktypestatusFromSP(MyDayPlanActivity.this));
                                                        Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,true);
                                                        Log.d("putMydayplanInfoToSP",id_plan+" ,"+cluster_id+","+clustername+","+sfcode_sp+","+plantime+","+tp_view_Flg);
                                                    }

                                                    // This runs after every branch of the block above,
                                                    // including a ParseException, with a last argument
                                                    // of true.
                                                    Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,true);
                                                    Toast.makeText(MyDayPlanActivity.this, resources.getString(R.string.my_plan_success), Toast.LENGTH_SHORT).show();
                                                    // With the switch on and TP-based DCR set to "0", a
                                                    // manager approval setting other than "0" combined
                                                    // with a deviation setting of "0" shows the
                                                    // deviation alert instead of opening the home
                                                    // screen.
                                                    if (switchButton.isChecked() && Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanActivity.this).equals("0")) {
                                                        String dcr_approve = Shared_Preference_Common.getTPDCR_MGRApprFromSP(MyDayPlanActivity.this);
                                                        String dcr_deviation = Shared_Preference_Common.getTPDCR_DeviationFromSP(MyDayPlanActivity.this);
                                                        if (!dcr_approve.equals("0") && dcr_deviation.equals("0")) {
                                                            ShowAlertTPDeviation(sfcode, id_plan, name_plan, Dcrdatas.strdevclusid, clustername);
                                                        }else{
                                                            Dcrdatas.custlist = 2;
                                                            Intent i5 = new Intent(MyDayPlanActivity.this, HomeActivity.class);
                                                            // sharedpreferencess is not assigned on this path,
                                                            // so it must already be set before the method runs.
                                                            // statusKey takes flag_plan here, written with
                                                            // apply.
                                                            SharedPreferences.Editor editor1 = sharedpreferencess.edit();
                                                            editor1.putString("statusKey", flag_plan);
                                                            editor1.apply();
                                                            startActivity(i5);
                                                        }
                                                    }else{
                                                        Dcrdatas.custlist = 2;
                                                        Intent i5 = new Intent(MyDayPlanActivity.this, HomeActivity.class);
                                                        SharedPreferences.Editor editor1 = sharedpreferencess.edit();
                                                        editor1.putString("statusKey", flag_plan);
                                                        editor1.apply();
                                                        startActivity(i5);
                                                    }
                                                } else {
                                                    Log.d("alert123", tp_flag + "---" + Dcrdatas.strdevclusid + "---" + Dcrdatas.tpdoctor + "---" + Dcrdatas.tpcluster + "---" + Dcrdatas.tpworktype);
                                                    // On rejection with tp_flag "0", the tour plan
                                                    // fields are cleared before they are handed to the
                                                    // plan-change dialog.
                                                    if (tp_flag.equalsIgnoreCase("0")) {

                                                        Dcrdatas.tpdoctor = "";
                                                        Dcrdatas.tpcluster = "";
                                                        Dcrdatas.tpworktype = "";

                                                    }
                                                    // A missing "update" key throws JSONException and no
                                                    // dialog is shown. When it is true, the user is
                                                    // offered a plan change with the values just sent.
                                                    // When it is false, the server's "Msg" is shown.
                                                    Boolean stockadj = jsonObject.getBoolean("update");
                                                    Log.d("updt", String.valueOf(stockadj));
                                                    if(stockadj){
                                                        ShowAlertPlanChange(sfcode, tp_flag, Dcrdatas.strdevclusid, clustername, id_plan, worktype,Dcrdatas.tpdoctor,Dcrdatas.tpcluster,Dcrdatas.tpworktype);
                                                    }else{
                                                        AlertDialog alertDialog = new AlertDialog.Builder(MyDayPlanActivity.this).create();
                                                        alertDialog.setTitle("SANSFE");
                                                        alertDialog.setMessage(jsonObject.getString("Msg"));
                                                        alertDialog.setButton(MyDayPlanActivity.this.getResources().getString(R.string.ok), (dialog, which) -> dialog.cancel());
                                                        alertDialog.show();
                                                    }

                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            // This runs after a success, a rejection or a JSON
                                            // error alike, as long as the status was 200 or 201.
                                            if (Shared_Preference_Common.getDayPlanFirstSaveDetails(MyDayPlanActivity.this).equalsIgnoreCase(TimeUtils.GetCurrentDateTime("yyyy-MM-dd"))) {

                                                InsertTable("mypln", sqlite.getMyDayPlanDetails());
                                            }
                                        } else {
                                            if (mProgressDialog.isShowing())
                                                mProgressDialog.dismiss();
                                            Toast.makeText(MyDayPlanActivity.this, getResources().getString(R.string.reponse_not_found), Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<JsonObject> call, Throwable t) {
                                        // A network failure only closes the dialog and logs. It
                                        // does not fall back to the local queue and shows no
                                        // message.
                                        if (mProgressDialog.isShowing())
                                            mProgressDialog.dismiss();
                                        Log.e("Reponse TAG", "onFailure : " + t);
                                    }
                                });

                            }else{

                                // Offline, the plan is kept through SaveDayPlan and also queued in
                                // local storage as "sending..", to be sent later with the same
                                // body and query map.
                                SaveDayPlan(postobj.toString());

                                if (Shared_Preference_Common.getDayPlanFirstSaveDetails(MyDayPlanActivity.this).equalsIgnoreCase("")) {
                                    Shared_Preference_Common.putDayPlanSaveFromTemp(MyDayPlanActivity.this, "1");
                                    Shared_Preference_Common.putDayPlanFirstSave(MyDayPlanActivity.this, TimeUtils.GetCurrentDateTime("yyyy-MM-dd"));
                                }
                                if (Shared_Preference_Common.getDeviationResetedDetails(MyDayPlanActivity.this).equalsIgnoreCase("4")) {
                                    Shared_Preference_Common.putDeviationResetedDetails(MyDayPlanActivity.this, "0");
                                }

                                // The entry id is "MDN", then the current time as
                                // ddMMyyyyHHmmssSSS, then Dcrdatas.docid. Two saves within the
                                // same millisecond with the same docid get the same id.
                                String randam = "MDN" + TimeUtils.GetCurrentDateTime("ddMMyyyyHHmmssSSS") + Dcrdatas.docid;
                                db.SaveEntryToLocal("Mydayplanoffline", postobj.toString(), qryParam.toString(), "sending..", "", "Daily_DCR",

                                        TimeUtils.GetCurrentTimeStamp("dd-MM-yyyy"), "D", "4", randam);

                                // tp_flag is always "0" or "1" at this point, because every branch
                                // above assigns one of them, so parseInt cannot fail here.
                                int tp_view_Flg = Integer.parseInt((tp_flag));

                                if (Shared_Preference_Common.getsp_Territory_VstNd(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
                                    if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                        if (flag_plan.equalsIgnoreCase("F")) {
                                            SyncVisitData(flag_plan, worktype, Dcrdatas.strdevclusid, clustername);
                                        } else {
                                            SyncVisitData(flag_plan, worktype, "", "");
                                        }
                                    }
                                }
                                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    sfcode_sp = CustomerMeList.get(0).getSFCode();
                                } else {
                                    for (int i = 0; i < hq_list1.size(); i++) {
                                        if (et_hq.getText().toString().equals(hq_list1.get(i))) {
                                            sfcode_sp = hq_list1id.get(i);
                                        }
                                    }
                                }
                                Dcrdatas.hdid_sfcode = sfcode_sp;
                                if (Shared_Preference_Common.getworktypestatusFromSP(MyDayPlanActivity.this)) {
                                    String date=Shared_Preference_Common.getdateFromSP(MyDayPlanActivity.this);
                                    try {
                                        String dat = date;
                                        String dat1 = plantime;
                                        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
                                        Date date1 = myFormat.parse(dat);
                                        Date date2 = myFormat.parse(dat1);
                                        if(date1.compareTo(date2)==0){
                                            Log.d("DATE exist", Shared_Preference_Common.getdateFromSP(MyDayPlanActivity.this));

                                        } else{
                                            Shared_Preference_Common.clearParentSharedPreference(MyDayPlanActivity.this);
                                            Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,false);
                                        }

                                        Shared_Preference_Common.clearParentSharedPreference(MyDayPlanActivity.this);
                                        Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,false);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }else{
                                    Shared_Preference_Common.clearParentSharedPreference(MyDayPlanActivity.this);
                                    Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,true);
                                }
                                Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,true);

                                Toast.makeText(MyDayPlanActivity.this, getResources().getString(R.string.myplnlocally), Toast.LENGTH_SHORT).show();

                                Dcrdatas.custlist= 2;
                                // Offline, statusKey gets FinalFwFlag rather than flag_plan, and
                                // commit writes it synchronously before the home screen opens.
                                sharedpreferencess = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedpreferencess.edit();
                                editor.putString("statusKey", FinalFwFlag);
                                editor.commit();

                                if (Shared_Preference_Common.getDayPlanFirstSaveDetails(MyDayPlanActivity.this).equalsIgnoreCase(TimeUtils.GetCurrentDateTime("yyyy-MM-dd"))) {
                                    InsertTable("mypln", sqlite.getMyDayPlanDetails());
                                }
                                // The offline path always opens the home screen. It never shows
                                // the deviation alert and does not finish this activity.
                                Intent i5 = new Intent(MyDayPlanActivity.this, HomeActivity.class);
                                startActivity(i5);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{

                // No cached plan exists, so the work type can be changed offline without a
                // warning. The rest of this branch follows the same steps as the cached-plan
                // branch.
                try {

                    ProgressDialog mProgressDialog = new ProgressDialog(MyDayPlanActivity.this);
                    mProgressDialog.setIndeterminate(true);
                    mProgressDialog.setMessage(resources.getString(R.string.loading));
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.show();

                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    SQLite db = new SQLite(MyDayPlanActivity.this);

                    Cursor cur = db.FetchLoginDetails();

                    if (cur.moveToFirst()) {

                        curval = cur.getString(cur.getColumnIndex("Log_Values"));

                    }
                    cur.close();
                    Gson gson = new Gson();
                    Type type=new TypeToken<List<CustomerMe>>(){}.getType();

                    String plantime = simpleFormat.format(calendar.getTime());
                    CustomerMeList = gson.fromJson(curval, type);

                    if(Catneed.equals("0")){

                        if(!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                            if (switchButton.isChecked()) {

                                tp_flag = "0";

                            } else {
                                if (TPFLAG1 == 0) {
                                    tp_flag = "0";
                                } else {
                                    tp_flag = "1";
                                }
                            }
                        }else{
                            tp_flag = "0";
                        }

                    }else{

                        if(switchButton.isChecked()){
                            tp_flag = "0";
                            Dcrdatas.tpdoctor = "";
                            Dcrdatas.tpcluster = "";
                            Dcrdatas.tpworktype = "";
                        }else {
                            if(TPFLAG1==0&&DEV_TP==0){
                                tp_flag = "0";
                            }else if(TPFLAG1==0&&DEV_TP==1){
                                tp_flag = "0";
                            }else {
                                if (dcr_status >= 4) {
                                    tp_flag = "0";
                                } else {
                                    tp_flag = "1";
                                }

                            }
                        }

                    }

                    worktype = et_worktype.getText().toString();

                    if (flag_plan.equalsIgnoreCase("N")) {
                        clustername = "";
                        cluster_id ="";
                    }else{
                        clustername = et_clustrers.getText().toString();
                    }

                    id_plan = Dcrdatas.mypln_worktype;
                    if (id_plan.equals("")) {
                        for (int i = 0; i < worktype_list1.size(); i++) {
                            if (et_worktype.getText().toString().equals(worktype_list1.get(i))) {
                                id_plan = worktype_list1id.get(i);
                                flag_plan = worktype_list1flag.get(i);
                            }
                        }
                    }else {
                        for (int i = 0; i < worktype_list1id.size(); i++) {
                            if (id_plan.equalsIgnoreCase(worktype_list1id.get(i))) {

                                if(worktype_list1id.get(i).contains(".")){
                                    id_plan = worktype_list1id.get(i).substring(0, worktype_list1id.get(i).indexOf("."));
                                }else{
                                    id_plan = worktype_list1id.get(i);
                                }
                                flag_plan = worktype_list1flag.get(i);
                            }
                        }
                    }
                    String address = "";
                    if(Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0")){
                        if (!((txt_lat.getText().toString().equals("0.0")) && (txt_long.getText().toString().equals("0.0")))) {
                            selLat=Latitude;
                            selLong = Longtitude;
                            address = txt_adress.getText().toString().replace("'", "");
                        }
                    }


                    Map<String, String> qryParam = new HashMap<>();
                    qryParam.put("axn", "save/todayTP");

                    Log.d("QryParam", qryParam.toString());
                    JSONObject postobj = new JSONObject();
                    postobj.put("SF", CustomerMeList.get(0).getSFCode());
                    postobj.put("Div", CustomerMeList.get(0).getDivisionCode());
                    if (flag_plan.equalsIgnoreCase("N")) {
                        postobj.put("SFMem", "");
                    } else {
                        if(sfcode.equalsIgnoreCase("")){
                            postobj.put("SFMem", hd_sfcode);
                        }else{
                            postobj.put("SFMem", sfcode);
                        }
                    }
                    postobj.put("TPDt", plantime);

                    // Unlike the cached-plan branch, an empty cluster id sends Pl empty and does
                    // not fall back to strClustIDnew.
                    if (cluster_id.equals("")) {

                        postobj.put("Pl", "");

                    }else {
                        postobj.put("Pl", cluster_id);
                        Dcrdatas.strdevclusid = cluster_id;
                    }
                    postobj.put("PlNm", clustername);
                    postobj.put("WT", id_plan);
                    postobj.put("Rem", day_remark.getText().toString());
                    postobj.put("WTNMm", worktype);
                    postobj.put("TpVwFlg", tp_flag);
                    postobj.put("Tpcluster", clusters1);
                    postobj.put("Tpheadquaters", subordinateid1);
                    postobj.put("FWFlg", flag_plan);

                    if(tp_flag.equalsIgnoreCase("0")){
                        postobj.put("TP_Doctor","");
                        postobj.put("TP_DocCluster","");
                        postobj.put("TP_Worktype","");
                    }else {

                        if (!Dcrdatas.tpdoctor.equals("")) {
                            TP_Doctor = Dcrdatas.tpdoctor;
                            postobj.put("TP_Doctor", TP_Doctor);
                        } else {
                            TP_Doctor = "";
                            postobj.put("TP_Doctor","");
                        }
                        if (!Dcrdatas.tpcluster.equals("")) {
                            TP_DocCluster = Dcrdatas.tpcluster;
                            postobj.put("TP_DocCluster", TP_DocCluster);
                        } else {
                            TP_DocCluster = "";
                            postobj.put("TP_DocCluster","");
                        }
                        if (!Dcrdatas.tpworktype.equals("")) {
                            TP_Worktype = Dcrdatas.tpworktype;
                            postobj.put("TP_Worktype", TP_Worktype);
                        } else {
                            TP_Worktype = "";
                            postobj.put("TP_Worktype","");
                        }
                    }
                    if (selLat.equals("") || selLong.equals("") || selLat.equals("0.0") || selLong.equals("0.0")) {
                        postobj.put("location", "");
                        postobj.put("addrs", "");
                    }else {
                        postobj.put("location", selLat + ":" + selLong);
                        postobj.put("addrs", address);
                    }
                    postobj.put("InsMode", ins_mode);
                    postobj.put("app_version", Shared_Preference_Common.getApp_version(MyDayPlanActivity.this));
                    postobj.put("Mode", "Android-App");

                    Log.d("PostObject", postobj.toString());


                    // Both branches handle the response the same way. Only the way Pl was filled
                    // differs.
                    if(isNetworkConnected()) {

                        apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
                        Call<JsonObject> call = apiService.getDataAsJObj(AppConfig.getBaseurl(), qryParam,postobj.toString());
                        call.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                if (mProgressDialog.isShowing())
                                    mProgressDialog.dismiss();
                                if (response.code() == 200 || response.code() == 201) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body().toString());
                                        if (jsonObject.getBoolean("success")) {
                                            Log.d("doccall:Res", response.body().toString());
                                            Log.e("mydayplan:Res", response.toString());
                                            InsertTable("mypln", "[]");

                                            int tp_view_Flg = jsonObject.optInt("TpVwFlg");
                                            SaveDayPlan(postobj.toString());

                                            if (Shared_Preference_Common.getDayPlanFirstSaveDetails(MyDayPlanActivity.this).equalsIgnoreCase("")) {
                                                Shared_Preference_Common.putDayPlanSaveFromTemp(MyDayPlanActivity.this, "1");
                                                Shared_Preference_Common.putDayPlanFirstSave(MyDayPlanActivity.this, TimeUtils.GetCurrentDateTime("yyyy-MM-dd"));
                                                GetMyDayPlanData();
                                            }
                                            if (Shared_Preference_Common.getDeviationResetedDetails(MyDayPlanActivity.this).equalsIgnoreCase("4")) {
                                                Shared_Preference_Common.putDeviationResetedDetails(MyDayPlanActivity.this, "0");
                                            }

                                            if (Shared_Preference_Common.getsp_Territory_VstNd(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
                                                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                                    if (flag_plan.equalsIgnoreCase("F")) {
                                                        SyncVisitData(flag_plan, worktype, Dcrdatas.strdevclusid, clustername);
                                                    } else {
                                                        SyncVisitData(flag_plan, worktype, "", "");
                                                    }
                                                }
                                            }


                                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                                sfcode_sp = CustomerMeList.get(0).getSFCode();
                                            } else {
                                                for (int i = 0; i < hq_list1.size(); i++) {
                                                    if (et_hq.getText().toString().equals(hq_list1.get(i))) {
                                                        sfcode_sp = hq_list1id.get(i);
                                                    }
                                                }
                                            }
                                            Dcrdatas.hdid_sfcode = sfcode_sp;
                                            if(Shared_Preference_Common.getworktypestatusFromSP(MyDayPlanActivity.this)){
                                                String date=Shared_Preference_Common.getdateFromSP(MyDayPlanActivity.this);

                                                Log.d("dateplan", date+"  "+plantime+" "+Shared_Preference_Common.getworktypestatusFromSP(MyDayPlanActivity.this));
                                                try {
                                                    String dat = date;
                                                    String dat1 = plantime;
                                                    SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
                                                    Date date1 = myFormat.parse(dat);
                                                    Date date2 = myFormat.parse(dat1);
                                                    if(date1.compareTo(date2)==0){
                                                        Log.d("DATE exist", Shared_Preference_Common.getdateFromSP(MyDayPlanActivity.this));

                                                    } else{
                                                        Shared_Preference_Common.clearParentSharedPreference(MyDayPlanActivity.this);
                                                        Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,false);

                                                        Log.d("DATE new", Shared_Preference_Common.getdateFromSP(MyDayPlanActivity.this));
                                                        Log.d("putMydayplanInfoToSP1",id_plan+" ,"+cluster_id+","+clustername+","+sfcode_sp+","+plantime+","+tp_view_Flg);
                                                    }

                                                    Log.d("getsfcodeFromSP00", Shared_Preference_Common.getsfcodeFromSP(MyDayPlanActivity.this));

                                                    Shared_Preference_Common.clearParentSharedPreference(MyDayPlanActivity.this);
                                                    Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,false);

                                                    Log.d("DATE new", Shared_Preference_Common.getdateFromSP(MyDayPlanActivity.this));
                                                    Log.d("putMydayplanInfoToSPnew",id_plan+" ,"+cluster_id+","+clustername+","+sfcode_sp+","+plantime+","+tp_view_Flg);
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }

                                            }else{
                                                Shared_Preference_Common.clearParentSharedPreference(MyDayPlanActivity.this);
                                                Log.d("dateplan222", Shared_Preference_Common.getdateFromSP(MyDayPlanActivity.this)+"  "+plantime+" "+Shared_Preference_Common.getworktypestatusFromSP(MyDayPlanActivity.this));
                                                Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,true);
                                                Log.d("putMydayplanInfoToSP",id_plan+" ,"+cluster_id+","+clustername+","+sfcode_sp+","+plantime+","+tp_view_Flg);
                                            }

                                            Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,true);
                                            Toast.makeText(MyDayPlanActivity.this, resources.getString(R.string.my_plan_success), Toast.LENGTH_SHORT).show();
                                            if (switchButton.isChecked() && Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanActivity.this).equals("0")) {
                                                String dcr_approve = Shared_Preference_Common.getTPDCR_MGRApprFromSP(MyDayPlanActivity.this);
                                                String dcr_deviation = Shared_Preference_Common.getTPDCR_DeviationFromSP(MyDayPlanActivity.this);
                                                if (!dcr_approve.equals("0") && dcr_deviation.equals("0")) {
                                                    ShowAlertTPDeviation(sfcode, id_plan, name_plan, Dcrdatas.strdevclusid, clustername);
                                                }else{
                                                    Dcrdatas.custlist = 2;
                                                    Intent i5 = new Intent(MyDayPlanActivity.this, HomeActivity.class);
                                                    SharedPreferences.Editor editor1 = sharedpreferencess.edit();
                                                    editor1.putString("statusKey", flag_plan);
                                                    editor1.apply();
                                                    startActivity(i5);
                                                }
                                            }else{
                                                Dcrdatas.custlist = 2;
                                                Intent i5 = new Intent(MyDayPlanActivity.this, HomeActivity.class);
                                                SharedPreferences.Editor editor1 = sharedpreferencess.edit();
                                                editor1.putString("statusKey", flag_plan);
                                                editor1.apply();
                                                startActivity(i5);
                                            }
                                        } else {
                                            Log.d("alert123", tp_flag + "---" + Dcrdatas.strdevclusid + "---" + Dcrdatas.tpdoctor + "---" + Dcrdatas.tpcluster + "---" + Dcrdatas.tpworktype);
                                            if (tp_flag.equalsIgnoreCase("0")) {

                                                Dcrdatas.tpdoctor = "";
                                                Dcrdatas.tpcluster = "";
                                                Dcrdatas.tpworktype = "";

                                            }
                                            Boolean stockadj = jsonObject.getBoolean("update");
                                            Log.d("updt", String.valueOf(stockadj));
                                            if(stockadj){
                                                ShowAlertPlanChange(sfcode, tp_flag, Dcrdatas.strdevclusid, clustername, id_plan, worktype,Dcrdatas.tpdoctor,Dcrdatas.tpcluster,Dcrdatas.tpworktype);
                                            }else{
                                                AlertDialog alertDialog = new AlertDialog.Builder(MyDayPlanActivity.this).create();
                                                alertDialog.setTitle("SANSFE");
                                                alertDialog.setMessage(jsonObject.getString("Msg"));
                                                alertDialog.setButton(MyDayPlanActivity.this.getResources().getString(R.string.ok), (dialog, which) -> dialog.cancel());
                                                alertDialog.show();
                                            }

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    if (Shared_Preference_Common.getDayPlanFirstSaveDetails(MyDayPlanActivity.this).equalsIgnoreCase(TimeUtils.GetCurrentDateTime("yyyy-MM-dd"))) {

                                        InsertTable("mypln", sqlite.getMyDayPlanDetails());
                                    }
                                } else {
                                    if (mProgressDialog.isShowing())
                                        mProgressDialog.dismiss();
                                    Toast.makeText(MyDayPlanActivity.this, getResources().getString(R.string.reponse_not_found), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                if (mProgressDialog.isShowing())
                                    mProgressDialog.dismiss();
                                Log.e("Reponse TAG", "onFailure : " + t);
                            }
                        });

                    }else{

                        SaveDayPlan(postobj.toString());

                        if (Shared_Preference_Common.getDayPlanFirstSaveDetails(MyDayPlanActivity.this).equalsIgnoreCase("")) {
                            Shared_Preference_Common.putDayPlanSaveFromTemp(MyDayPlanActivity.this, "1");
                            Shared_Preference_Common.putDayPlanFirstSave(MyDayPlanActivity.this, TimeUtils.GetCurrentDateTime("yyyy-MM-dd"));
                        }
                        if (Shared_Preference_Common.getDeviationResetedDetails(MyDayPlanActivity.this).equalsIgnoreCase("4")) {
                            Shared_Preference_Common.putDeviationResetedDetails(MyDayPlanActivity.this, "0");
                        }

                        String randam = "MDN" + TimeUtils.GetCurrentDateTime("ddMMyyyyHHmmssSSS") + Dcrdatas.docid;
                        db.SaveEntryToLocal("Mydayplanoffline", postobj.toString(), qryParam.toString(), "sending..", "", "Daily_DCR",

                                TimeUtils.GetCurrentTimeStamp("dd-MM-yyyy"), "D", "4", randam);

                        int tp_view_Flg = Integer.parseInt((tp_flag));

                        if (Shared_Preference_Common.getsp_Territory_VstNd(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                if (flag_plan.equalsIgnoreCase("F")) {
                                    SyncVisitData(flag_plan, worktype, Dcrdatas.strdevclusid, clustername);
                                } else {
                                    SyncVisitData(flag_plan, worktype, "", "");
                                }
                            }
                        }
                        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            sfcode_sp = CustomerMeList.get(0).getSFCode();
                        } else {
                            for (int i = 0; i < hq_list1.size(); i++) {
                                if (et_hq.getText().toString().equals(hq_list1.get(i))) {
                                    sfcode_sp = hq_list1id.get(i);
                                }
                            }
                        }
                        Dcrdatas.hdid_sfcode = sfcode_sp;
                        if (Shared_Preference_Common.getworktypestatusFromSP(MyDayPlanActivity.this)) {
                            String date=Shared_Preference_Common.getdateFromSP(MyDayPlanActivity.this);
                            try {
                                String dat = date;
                                String dat1 = plantime;
                                SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
                                Date date1 = myFormat.parse(dat);
                                Date date2 = myFormat.parse(dat1);
                                if(date1.compareTo(date2)==0){
                                    Log.d("DATE exist", Shared_Preference_Common.getdateFromSP(MyDayPlanActivity.this));

                                } else{
                                    Shared_Preference_Common.clearParentSharedPreference(MyDayPlanActivity.this);
                                    Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,false);
                                }

                                Shared_Preference_Common.clearParentSharedPreference(MyDayPlanActivity.this);
                                Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,false);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }else{
                            Shared_Preference_Common.clearParentSharedPreference(MyDayPlanActivity.this);
                            Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,true);
                        }
                        Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,true);

                        Toast.makeText(MyDayPlanActivity.this, getResources().getString(R.string.myplnlocally), Toast.LENGTH_SHORT).show();

                        Dcrdatas.custlist= 2;
                        sharedpreferencess = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferencess.edit();
                        editor.putString("statusKey", FinalFwFlag);
                        editor.commit();

                        if (Shared_Preference_Common.getDayPlanFirstSaveDetails(MyDayPlanActivity.this).equalsIgnoreCase(TimeUtils.GetCurrentDateTime("yyyy-MM-dd"))) {
                            InsertTable("mypln", sqlite.getMyDayPlanDetails());
                        }
                        Intent i5 = new Intent(MyDayPlanActivity.this, HomeActivity.class);
                        startActivity(i5);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
