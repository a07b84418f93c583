package com.melratix.sanmedley.activity.mydayplan;

import android.content.Intent;
import android.location.LocationListener;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import com.google.android.material.navigation.NavigationView;
import com.melratix.sanmedley.activity.tp.activity.TourPlanCalenderActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.TimeUtils;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that decides today's day plan. Several public static fields mirror the loaded plan so
 * other screens can read it without a reference to this activity.
 */
public class MyDayPlanActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, LocationListener {

    public static String subordinateid1 = "";
    public static String strClustIDnew = "";
    public static String clusters1 = "";
    public static int TPFLAG1 = 0;
    public static int DEV_TP = 0;
    public static String hd_sfcode;
    CardView card_deviate;
    String flag_plan = "", Tp_start, Tp_end;
    String worktype, clusterid;
    int dcr_status;
    int TPFLAG = 1;
    String cluster_id = "";
    String worktypename = "";
    SQLite sqlite;
    TextView tv_Ldot, tv_Ddot, tv_Cdot, tv_Udot, tv_Sdot;

    /**
     * The tour-plan flow runs only when both TP settings are "0" and the TP start and end dates
     * are stored as something other than "0" or "-1". Any other combination goes to
     * WithOutTPBasedDCR.
     */
    private void SetMyDayPlan() {
        if (Shared_Preference_Common.gettpneedFromSP(this).equals("0") && Shared_Preference_Common.getTP_Mandatory_NeedFromSP(this).equals("0")
                && !Shared_Preference_Common.getTp_Start_DateFromSP(this).equals("0") && !Shared_Preference_Common.getTp_End_DateFromSP(this).equals("0")
                && !Shared_Preference_Common.getTp_Start_DateFromSP(this).equals("-1") && !Shared_Preference_Common.getTp_End_DateFromSP(this).equals("-1")) {
            // Copies the pending plan into "mypln" at most once per save. The temp flag is cleared
            // first, so a later call on the same day skips the copy.
            if (Shared_Preference_Common.getDayPlanFirstSaveDetails(this).equalsIgnoreCase(TimeUtils.GetCurrentDateTime("yyyy-MM-dd"))
                    && Shared_Preference_Common.getDayPlanSaveFromTemp(this).equalsIgnoreCase("1")) {
                Shared_Preference_Common.putDayPlanSaveFromTemp(this, "");
                InsertTable("mypln", sqlite.getMyDayPlanDetails());
            }
            String planJson = GetSQLiteData("mypln");
            // An empty string, the literal text "null" and "[]" all count as having no saved plan.
            if (!planJson.isEmpty() && !planJson.equals("null") && !planJson.equals("[]")) {
                try {
                    JSONArray array1 = new JSONArray(planJson);
                    if (array1.length() > 0) {
                        // Only the first plan entry is read, even if the array holds more.
                        JSONObject object = array1.getJSONObject(0);
                        String SFCode = object.optString("SFCode"), Fwflag;
                        worktype = object.optString("worktype");
                        worktypename = object.optString("WTNm");
                        Fwflag = object.optString("FWFlg");
                        // getInt throws if TpVwFlg is missing or not numeric, and the catch below
                        // then skips everything after this point. A numeric string such as the "2"
                        // written further down is accepted.
                        TPFLAG = object.getInt("TpVwFlg");
                        String subordinateid = object.optString("subordinateid");
                        clusterid = object.optString("clusterid");
                        // TPDt is read as text and parsed again, so it works whether it was stored
                        // as a nested object or as a JSON string.
                        String TPDt = object.getString("TPDt");
                        JSONObject json = new JSONObject(TPDt);
                        String TPdate = json.getString("date");
                        String clstrName = object.optString("clstrName");
                        int devflg = object.optInt("devflg");
                        flag_plan = Fwflag;
                        hd_sfcode = subordinateid;
                        clusters1 = clusterid;
                        cluster_id = clusterid;
                        strClustIDnew = clusterid;
                        DEV_TP = devflg;
                        TPFLAG1 = TPFLAG;
                        Dcrdatas.mypln_worktype = worktype;
                        Dcrdatas.mypln_worktypename = worktypename;
                        Dcrdatas.mypln_clusterid = cluster_id;
                        Dcrdatas.multicluster = clusterid;
                        Dcrdatas.mypln_cluster = clstrName;
                        // With FWFlg "N" the plan belongs to the user's own SFCode. Otherwise the
                        // chosen subordinate HQ is used.
                        if (Fwflag.equals("N"))
                            subordinateid1 = SFCode;
                        else
                            subordinateid1 = subordinateid;

                        // The deviate card and TP targets apply only when TP-based DCR is "0",
                        // both TP dates are set and dcr_status is below 4.
                        if (Shared_Preference_Common.getSp_TPbasedDCR(this).equals("0") && !Tp_start.equals("0")
                                && !Tp_end.equals("0") && dcr_status < 4) {
                            card_deviate.setVisibility(View.VISIBLE);
                            Dcrdatas.tpdoctor = object.optString("TP_Doctor");
                            Dcrdatas.tpcluster = object.optString("TP_cluster");
                            Dcrdatas.tpworktype = object.optString("TP_worktype");
                            // Missing TP details in the day plan are taken from today's approved tour plan
                            if (Dcrdatas.tpdoctor.equalsIgnoreCase("") || Dcrdatas.tpcluster.equalsIgnoreCase("") || Dcrdatas.tpworktype.equalsIgnoreCase("") || object.has("TP_HQCode") && object.optString("TP_HQCode").equalsIgnoreCase("")) {
                                String planData2abc = GetSQLiteData("tourplan_current");
                                try {
                                    if (planData2abc.equalsIgnoreCase("null") || planData2abc.isEmpty()) {
                                        planData2abc = "[]";
                                    }
                                    JSONArray array123 = new JSONArray(planData2abc);
                                    if (array1.length() > 0) {

                                        // Only records dated today with Change_Status "3" are
                                        // used. If several match, the last one wins. Each value
                                        // joins three codes with a trailing comma, e.g.
                                        // "D1,D2,D3,".
                                        for (int i = 0; i < array123.length(); i++) {
                                            JSONObject activityObject = array123.getJSONObject(i);
                                            JSONObject TPDtcurrent;
                                            TPDtcurrent = new JSONObject(activityObject.getString("TPDt"));
                                            // The pattern has no time letters, so this gives
                                            // today's date followed by a literal " 00:00:00". A
                                            // stored date with any other time part never matches.
                                            String Currentdate = TimeUtils.GetCurrentDateTime("yyyy-MM-dd 00:00:00");
                                            if (Currentdate.equals(TPDtcurrent.getString("date"))) {
                                                if (activityObject.getString("Change_Status").equals("3")) {
                                                    Dcrdatas.tpdoctor = activityObject.getString("Dr_Code") + "," + activityObject.getString("Dr_two_code") + "," + activityObject.getString("Dr_three_code") + ",";
                                                    Dcrdatas.tpcluster = activityObject.getString("ClusterCode") + "," + activityObject.getString("ClusterCode2") + "," + activityObject.getString("ClusterCode3") + ",";
                                                    Dcrdatas.tpworktype = activityObject.getString("WTCode") + "," + activityObject.getString("WTCode2") + "," + activityObject.getString("WTCode3") + ",";
                                                    Dcrdatas.TPHQCodes = activityObject.getString("HQCodes") + "," + activityObject.getString("HQCodes2") + "," + activityObject.getString("HQCodes3") + ",";
                                                }
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            card_deviate.setVisibility(View.GONE);
                            Dcrdatas.tpdoctor = "";
                            Dcrdatas.tpcluster = "";
                            Dcrdatas.tpworktype = "";
                        }
                        Calendar calendar = Calendar.getInstance();
                        Date currentLocalTime = calendar.getTime();
                        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
                        DateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                        String localTime = date.format(currentLocalTime);
                        Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, worktype, worktypename, clusterid, clstrName, subordinateid1, localTime, TPFLAG, Dcrdatas.tpdoctor, true);

                        String formatPlan = TimeUtils.GetConvertedDate("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", TPdate);
                        // The plan is applied to the screen only when its TPDt falls on today. An
                        // older plan still sets the static fields above but chooses no layout.
                        if (TimeUtils.GetCurrentDateTime("yyyy-MM-dd").equalsIgnoreCase(formatPlan)) {
                            // Routing: TPFLAG 0 or dcr_status 4 and above shows the deviated
                            // layout. 1 shows the normal layout. 2 follows the tour plan.
                            if (TPFLAG == 0 || dcr_status >= 4) {
                                SetDeviatedDayPlan(planJson);
                            } else if (TPFLAG == 1) {
                                SetWithoutDeviatedDayPlan(planJson);
                            } else if (TPFLAG == 2) {
                                if (dcr_status == 4) {
                                    SetDeviatedDayPlan(planJson);
                                } else {
                                    SetDayPlanAsPerTP(planJson);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // There is no saved plan yet, so one is built from today's approved tour plan. If
                // there is none, the user is sent to the TP calendar.
                String planData2abc = GetSQLiteData("tourplan_current");
                try {
                    if (planData2abc.equalsIgnoreCase("null") || planData2abc.isEmpty()) {
                        planData2abc = "[]";
                    }
                    JSONArray array1 = new JSONArray(planData2abc);
                    if (array1.length() > 0) {
                        JSONObject TPDtcurrent;
                        String currentstatus = "0";
                        for (int i = 0; i < array1.length(); i++) {
                            JSONObject activityObject = array1.getJSONObject(i);
                            TPDtcurrent = new JSONObject(activityObject.getString("TPDt"));
                            String Currentdate = TimeUtils.GetCurrentDateTime("yyyy-MM-dd 00:00:00");
                            if (Currentdate.equals(TPDtcurrent.getString("date"))) {
                                if (activityObject.getString("Change_Status").equals("3")) {
                                    // Builds a one-entry array in the same shape the branch above
                                    // reads, with TpVwFlg "2" so that the next load follows the
                                    // tour plan.
                                    JSONArray FjArray = new JSONArray();
                                    JSONObject FjObject = new JSONObject();
                                    FjObject.put("SFCode", activityObject.getString("SFCode"));
                                    FjObject.putOpt("TPDt", activityObject.getJSONObject("TPDt"));
                                    FjObject.put("worktype", activityObject.getString("WTCode"));
                                    FjObject.put("WTNm", activityObject.getString("WTName"));
                                    FjObject.put("FWFlg", activityObject.getString("FWFlg"));
                                    FjObject.put("subordinateid", activityObject.getString("HQCodes"));
                                    FjObject.put("HQNm", activityObject.getString("HQNames"));
                                    FjObject.put("clusterid", activityObject.getString("ClusterCode"));
                                    FjObject.put("clstrName", activityObject.getString("ClusterName"));
                                    FjObject.put("remarks", activityObject.getString("DayRemarks"));
                                    FjObject.put("TpVwFlg", "2");
                                    FjObject.put("TP_Doctor", activityObject.getString("Dr_Code") + "," + activityObject.getString("Dr_two_code") + "," + activityObject.getString("Dr_three_code") + ",");
                                    FjObject.put("TP_cluster", activityObject.getString("ClusterCode") + "," + activityObject.getString("ClusterCode2") + "," + activityObject.getString("ClusterCode3") + ",");
                                    FjObject.put("TP_worktype", activityObject.getString("WTCode") + "," + activityObject.getString("WTCode2") + "," + activityObject.getString("WTCode3") + ",");
                                    FjObject.put("TP_HQCode", activityObject.getString("HQCodes") + "," + activityObject.getString("HQCodes2") + "," + activityObject.getString("HQCodes3") + ",");
                                    Dcrdatas.tpcluster = activityObject.getString("ClusterCode") + "," + activityObject.getString("ClusterCode2") + "," + activityObject.getString("ClusterCode3") + ",";
                                    Dcrdatas.tpworktype = activityObject.getString("WTCode") + "," + activityObject.getString("WTCode2") + "," + activityObject.getString("WTCode3") + ",";
                                    Dcrdatas.TPHQCodes = activityObject.getString("HQCodes") + "," + activityObject.getString("HQCodes2") + "," + activityObject.getString("HQCodes3") + ",";
                                    FjArray.put(FjObject);
                                    InsertTable("mypln", FjArray.toString());
                                    Log.d("SetMyDayPlanAsPerTP", "MyDayPlan Created from MyDayPlanActivity.");
                                    // Restarts this activity with its own intent and no animation,
                                    // so it loads again and now finds the plan just stored in
                                    // "mypln".
                                    Intent a_intent = getIntent();
                                    overridePendingTransition(0, 0);
                                    a_intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    finish();
                                    overridePendingTransition(0, 0);
                                    startActivity(a_intent);
                                    // "1" means a plan was created. "2" means today's TP exists
                                    // but is not at Change_Status "3". "0" means no record for
                                    // today was found.
                                    currentstatus = "1";
                                } else {
                                    currentstatus = "2";
                                    // Marks the TP as compulsory before opening the calendar, so
                                    // the user has to complete today's TP before a day plan can be
                                    // made.
                                    Shared_Preference_Common.putTPCompulsory(this, "1");
                                    Shared_Preference_Common.putTPEntrySkipAndMandatory(this, "0", "");
                                    Intent inTP = new Intent(getApplicationContext(), TourPlanCalenderActivity.class);
                                    Toast.makeText(this, "Complete the TP", Toast.LENGTH_LONG).show();
                                    inTP.putExtra("Skip_mand", "0");
                                    inTP.putExtra("tagID", "0");
                                    inTP.putExtra("TYPE", "1");
                                    inTP.putExtra("TYPEnew", "1");
                                    inTP.putExtra("lastseen", "current");
                                    inTP.putExtra("skip_month", "0");
                                    startActivity(inTP);
                                    finish();
                                }
                            }
                        }
                        // No TP record matched today, so the user is asked to prepare one.
                        if (currentstatus.equalsIgnoreCase("0")) {
                            Shared_Preference_Common.putTPCompulsory(this, "1");
                            Shared_Preference_Common.putTPEntrySkipAndMandatory(this, "0", "");
                            Intent inTP = new Intent(getApplicationContext(), TourPlanCalenderActivity.class);
                            Toast.makeText(this, "Prepare TP Plan", Toast.LENGTH_LONG).show();
                            inTP.putExtra("Skip_mand", "0");
                            inTP.putExtra("tagID", "0");
                            inTP.putExtra("TYPE", "1");
                            inTP.putExtra("TYPEnew", "1");
                            inTP.putExtra("lastseen", "current");
                            inTP.putExtra("skip_month", "0");
                            startActivity(inTP);
                            finish();
                        }
                    } else {

                        // An empty or missing tour plan list leads to the same redirect as a list
                        // with no entry for today.
                        Shared_Preference_Common.putTPCompulsory(this, "1");
                        Shared_Preference_Common.putTPEntrySkipAndMandatory(this, "0", "");
                        Intent inTP = new Intent(getApplicationContext(), TourPlanCalenderActivity.class);
                        Toast.makeText(this, "Prepare TP Plan", Toast.LENGTH_LONG).show();
                        inTP.putExtra("Skip_mand", "0");
                        inTP.putExtra("tagID", "0");
                        inTP.putExtra("TYPE", "1");
                        inTP.putExtra("TYPEnew", "1");
                        inTP.putExtra("lastseen", "current");
                        inTP.putExtra("skip_month", "0");
                        startActivity(inTP);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            WithOutTPBasedDCR();
        }
    }

    /**
     * Shows one indicator per enabled check. The location dot shows when GeoChk is "0", and the
     * others show when their flag is "1". Nothing here hides a dot once it is shown.
     */
    public void AppIdentify() {
        if (Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
            tv_Ldot.setVisibility(View.VISIBLE);
        }
        if (Shared_Preference_Common.getgeofencingneedFromSP(MyDayPlanActivity.this).equalsIgnoreCase("1")) {
            tv_Ddot.setVisibility(View.VISIBLE);
        }
        if (Shared_Preference_Common.getgeofencingcheFromSP(MyDayPlanActivity.this).equalsIgnoreCase("1")) {
            tv_Cdot.setVisibility(View.VISIBLE);
        }
        if (Shared_Preference_Common.getgeofencingstockFromSP(MyDayPlanActivity.this).equalsIgnoreCase("1")) {
            tv_Sdot.setVisibility(View.VISIBLE);
        }
        if (Shared_Preference_Common.getgeofencingunlistedFromSP(MyDayPlanActivity.this).equalsIgnoreCase("1")) {
            tv_Udot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the TpVwFlg of the last plan entry whose flag is not empty, or 2 when there is no
     * plan, every flag is empty or the JSON fails to parse. A non-numeric flag is not caught here.
     */
    private int MyDayPlanStatus() {
        int tpViewFlag = 2;
        String planJson = GetSQLiteData("mypln");
        if (!planJson.isEmpty() && !planJson.equals("null") && !planJson.equals("[]")) {
            try {
                JSONArray array = new JSONArray(planJson);
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject dayplan_object = array.getJSONObject(i);
                        if (!dayplan_object.getString("TpVwFlg").equalsIgnoreCase(""))
                            tpViewFlag = Integer.parseInt(dayplan_object.getString("TpVwFlg"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return tpViewFlag;
    }

}
