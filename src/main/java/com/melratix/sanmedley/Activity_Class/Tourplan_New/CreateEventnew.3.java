package com.melratix.sanmedley.Activity_Class.Tourplan_New;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Eventclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that turns up to three work rows, each with its own HQ, work type, objective, cluster
 * and remarks, into one tour-plan day. It stores that day in the local month plan and sends it to
 * the server.
 */
public class CreateEventnew extends AppCompatActivity {
    APIInterface apiService;
    String strHqName, strHqID, strClustID, strDocName, strChmName, strChmID, strstktID;
    String strJwName, strhospName, strstktName, strhospID, strDocID, strJwID;
    String strHqName1, strHqID1, strClustID1, strDocName1, strChmName1, strChmID1, strstktID1;
    String strJwName1, strhospName1, strstktName1, strhospID1, strDocID1, strJwID1;
    String strHqName2, strHqID2, strClustID2, strDocName2, strChmName2, strChmID2, strstktID2;
    String strJwName2, strhospName2, strstktName2, strhospID2, strDocID2, strJwID2;
    EditText et_hq,et_hq1,et_hq2, et_worktype,et_worktype1,et_worktype2, et_objectives,et_objectives1,et_objectives2, et_clustrers,et_clustrers1,et_clustrers2,et_remarks,et_remarks1,et_remarks2;
  
    List<CustomerMe> CustomerMeList;
    Resources resources;
    String flag_plan1 = "", flag_plan2 = "", flag_plan3 = "";
    String curval = null;
    ArrayList<String> worktype_list1 = new ArrayList<>(),worktype_list1id = new ArrayList<>(),worktype_list1flag = new ArrayList<>();
    ArrayList<String> objectiveid = new ArrayList<>(),objectivename = new ArrayList<>(),hq_list1 = new ArrayList<>(),hq_list1id = new ArrayList<>();
    ArrayList<Eventclass> Eventlist_all = new ArrayList<>();
    String evetdate,theday,type1,lastseen,tpdatafullmonth;
    String date;
    int i;
    SQLite SQLite;
    String data_string="";
    SharedPreferences sharedpreferences;
    /**
     * Saves the day held in evetdate for the month chosen by lastseen. It first writes the merged
     * month plan to local storage. It then posts the day, or queues it offline when there is no
     * connection or the call fails. Needs a stored login row holding at least one CustomerMe,
     * because every payload reads entry 0.
     */
    public void tpsavenew() {

        try {

            // Declared final because the Retrofit callbacks below capture it. Not cancelable, so
            // the screen stays blocked until a response, a failure or the offline path dismisses
            // it.
            final ProgressDialog mProgressDialog = new ProgressDialog(CreateEventnew.this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdfkk = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);


            // TPMonth is built 1-based here, while Calendar.MONTH is 0-based. lastseen is compared
            // exactly, so any value other than "previous" or "current" is treated as the next
            // month.
            int i,currentMonth = 0,currentYear = 0;
            // Calendar.MONTH is 0-based, so its raw value is already last month in 1-based form.
            // In March it returns 2, which means February.
            if(lastseen.equals("previous")) {
                final Calendar cal1 = Calendar.getInstance(Locale.getDefault());
                currentMonth = cal1.get(Calendar.MONTH);
                currentYear = cal1.get(Calendar.YEAR);
                // In January MONTH is 0, which becomes month 12 of the previous year.
                if (currentMonth == 0) {
                    currentMonth = 12;
                    currentYear = currentYear - 1;

                }
            } else if(lastseen.equals("current")) {
                final Calendar cal = Calendar.getInstance(Locale.getDefault());
                // Adding 1 turns the 0-based month into the 1-based month number.
                currentMonth = cal.get(Calendar.MONTH) + 1;
                currentYear = cal.get(Calendar.YEAR);
            }
            else
            {
                final Calendar cal = Calendar.getInstance(Locale.getDefault());
                // Adding 2 gives next month 1-based. In December MONTH is 11, giving 13, which the
                // check below wraps to 1 of the next year.
                currentMonth = cal.get(Calendar.MONTH) + 2;
                currentYear = cal.get(Calendar.YEAR);

                if (currentMonth == 13) {
                    currentMonth = 1;
                    currentYear = cal.get(Calendar.YEAR) + 1;

                }
            }
            Log.d("tpmonth", String.valueOf(currentMonth) + String.valueOf(currentYear));


            // Final so the failure callback can use it to queue the payload offline.
            final SQLite sqlite = new SQLite(this);

            // If no login row exists, curval keeps its earlier value, which starts as null. Gson
            // then yields a null list, and the later get(0) throws into the outer catch.
            Cursor cursor1 = sqlite.FetchLoginDetails();
            if (cursor1.moveToFirst()) {
                curval = cursor1.getString(cursor1.getColumnIndex("Log_Values"));


            }
            cursor1.close();
            Gson gson = new Gson();
            Type userType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            sdfkk.format(calendar.getTime());
            CustomerMeList = gson.fromJson(curval, userType);
            
            Eventlist_all.clear();
            strHqName = "";
            strHqID = "";

            Eventclass single_step = new Eventclass();
            //one

            if (et_hq.getText().toString().contains(",")) {
                // Only runs when the text holds a comma. Every occurrence of the last character is
                // removed, not just the final one. "Alpha," becomes "Alpha" before the name
                // lookup.
                String putdata = et_hq.getText().toString();
                String data = putdata.substring(putdata.length() - 1);
                strHqName = putdata.replace(data, "");
            } else {
                strHqName = et_hq.getText().toString();
            }
            // There is no break, so the last matching name wins. With no match, strHqID stays "".
            // The id set inside the loop is overwritten by setStrhqid(strHqID) further down.
            for (i = 0; i < hq_list1.size(); i++) {
                if (hq_list1.get(i).equals(strHqName)) {
                    strHqID = hq_list1id.get(i);
                    single_step.setStrhqid(strHqID);
                }
            }
            single_step.setStrworktype(et_worktype.getText().toString());
            // The flag comes from the matched work type. If nothing matches, flag_plan1 keeps the
            // value from an earlier save on this screen, or "" the first time.
            for (i = 0; i < worktype_list1.size(); i++) {
                if (worktype_list1.get(i).equals(et_worktype.getText().toString())) {
                    single_step.setStrworktypeid(worktype_list1id.get(i));
                    flag_plan1=worktype_list1flag.get(i);
                }
            }
            // All apostrophes are removed from remarks before they reach either payload or local
            // storage.
            single_step.setStrremarks(et_remarks.getText().toString().replaceAll("'", ""));
            single_step.setStrobejective(et_objectives.getText().toString());
            String selectedstring = et_objectives.getText().toString();
            String selectedobjectiveid = "";
            // An unmatched or empty objective gives an empty id. The last match wins.
            for (i = 0; i < objectivename.size(); i++) {
                if (selectedstring.equals(objectivename.get(i))) {
                    selectedobjectiveid = objectiveid.get(i);
                }
            }
            single_step.setStrobejectiveid(selectedobjectiveid);
            Log.d("data111133223", strHqName + "  " + strHqID);
            Log.d("data111133223", flag_plan1);
            // Any flag other than "F" wipes the HQ, cluster, doctor, chemist, stockist, hospital
            // and joint-work values for this row. The cluster field is also cleared on screen, so
            // the row is sent with the work type only.
            if (!flag_plan1.equalsIgnoreCase("F")) {
                strHqName = "";
                strHqID = "";
                strClustID = "";
                strDocName = "";
                strChmName = "";
                strstktName = "";
                strJwName = "";
                strhospName = "";
                strDocID = "";
                strChmID = "";
                strstktID = "";
                strJwID = "";
                strhospID = "";
                et_clustrers.setText("");
            }
            single_step.setStrFWFLg(flag_plan1);
            single_step.setStrcluster(et_clustrers.getText().toString());
            single_step.setStrclusterid(strClustID);
            single_step.setStrdoc(strDocName);
            single_step.setStrche(strChmName);
            single_step.setStrhosp(strhospName);
            single_step.setStrstks(strstktName);
            single_step.setStrdocid(strDocID);
            single_step.setStrhospid(strhospID);
            single_step.setStrcheid(strChmID);
            single_step.setStrStkid(strstktID);
            single_step.setStrjw(strJwName);
            single_step.setStrhqtype(strHqName);
            single_step.setStrhqid(strHqID);
            single_step.setStrjwid(strJwID);
            // Rows are always added in order one, two, three, even when empty. The server payload
            // therefore always carries three DayPlan entries.
            Eventlist_all.add(single_step);

            //two

            Eventclass single_step1 = new Eventclass();
            // The second and third rows follow the same steps as the first, using the suffixed
            // fields and flag_plan2 and flag_plan3.
            strHqName1 = "";
            strHqID1 = "";

            if (et_hq1.getText().toString().contains(",")) {
                String putdata = et_hq1.getText().toString();
                String data = putdata.substring(putdata.length() - 1);
                strHqName1 = putdata.replace(data, "");
            } else {
                strHqName1 = et_hq1.getText().toString();
            }
            for (i = 0; i < hq_list1.size(); i++) {
                if (hq_list1.get(i).equals(strHqName1)) {
                    strHqID1 = hq_list1id.get(i);
                    single_step1.setStrhqid(strHqID1);
                }
            }
            single_step1.setStrworktype(et_worktype1.getText().toString());
            for (i = 0; i < worktype_list1.size(); i++) {
                if (worktype_list1.get(i).equals(et_worktype1.getText().toString())) {
                    single_step1.setStrworktypeid(worktype_list1id.get(i));
                    flag_plan2=worktype_list1flag.get(i);
                }
            }
            if (!flag_plan2.equalsIgnoreCase("F")) {
                strHqName1 = "";
                strHqID1 = "";
                strClustID1 = "";
                strDocName1 = "";
                strChmName1 = "";
                strstktName1 = "";
                strJwName1 = "";
                strDocID1 = "";
                strhospName1 = "";
                strhospID1 = "";
                strChmID1 = "";
                strstktID1 = "";
                strJwID1 = "";
                et_clustrers1.setText("");
            }
            String strobejname1 = et_objectives1.getText().toString();
            String strobejedid1 = "";
            for (i = 0; i < objectivename.size(); i++) {
                if (strobejname1.equals(objectivename.get(i))) {
                    strobejedid1 = objectiveid.get(i);
                }
            }
            
            Log.d("data111133223", strHqName1 + "  " + strHqID1);
            single_step1.setStrFWFLg(flag_plan2);
            single_step1.setStrremarks(et_remarks1.getText().toString().replaceAll("'", ""));
            single_step1.setStrobejective(et_objectives1.getText().toString());
            single_step1.setStrobejectiveid(strobejedid1);
            single_step1.setStrcluster(et_clustrers1.getText().toString());
            single_step1.setStrclusterid(strClustID1);
            single_step1.setStrdoc(strDocName1);
            single_step1.setStrche(strChmName1);
            single_step1.setStrstks(strstktName1);
            single_step1.setStrdocid(strDocID1);
            single_step1.setStrcheid(strChmID1);
            single_step1.setStrStkid(strstktID1);
            single_step1.setStrjw(strJwName1);
            single_step1.setStrhosp(strhospName1);
            single_step1.setStrhospid(strhospID1);
            single_step1.setStrhqtype(strHqName1);
            single_step1.setStrhqid(strHqID1);
            single_step1.setStrjwid(strJwID1);
            Eventlist_all.add(single_step1);

            Eventclass single_step2 = new Eventclass();
            strHqName2 = "";
            strHqID2 = "";

            if (et_hq2.getText().toString().contains(",")) {
                String putdata = et_hq2.getText().toString();
                String data = putdata.substring(putdata.length() - 1);
                strHqName2 = putdata.replace(data, "");
            } else {
                strHqName2 = et_hq2.getText().toString();
            }
            for (i = 0; i < hq_list1.size(); i++) {
                if (hq_list1.get(i).equals(strHqName2)) {
                    strHqID2 = hq_list1id.get(i);
                    single_step2.setStrhqid(strHqID2);
                }
            }
            single_step2.setStrworktype(et_worktype2.getText().toString());
            for (i = 0; i < worktype_list1.size(); i++) {
                if (worktype_list1.get(i).equals(et_worktype2.getText().toString())) {
                    single_step2.setStrworktypeid(worktype_list1id.get(i));
                    flag_plan3=worktype_list1flag.get(i);
                }
            }
            if (!flag_plan3.equalsIgnoreCase("F")) {
                strHqName2 = "";
                strHqID2 = "";
                strClustID2 = "";
                strDocName2 = "";
                strChmName2 = "";
                strstktName2 = "";
                strJwName2 = "";
                strDocID2 = "";
                strChmID2 = "";
                strstktID2 = "";
                strJwID2 = "";
                strhospName2 = "";
                strhospID2 = "";
                et_clustrers2.setText("");
            }
            Log.d("data111133223", strHqName2 + "  " + strHqID2);
            String strobejname2 = et_objectives2.getText().toString();
            String strobejedid2 = "";
            for (i = 0; i < objectivename.size(); i++) {
                if (strobejname2.equals(objectivename.get(i))) {
                    strobejedid2 = objectiveid.get(i);
                }
            }
            single_step2.setStrFWFLg(flag_plan3);
            single_step2.setStrremarks(et_remarks2.getText().toString().replaceAll("'", ""));
            single_step2.setStrobejective(et_objectives2.getText().toString());
            single_step2.setStrobejectiveid(strobejedid2);
            single_step2.setStrcluster(et_clustrers2.getText().toString());
            single_step2.setStrclusterid(strClustID2);
            single_step2.setStrdoc(strDocName2);
            single_step2.setStrche(strChmName2);
            single_step2.setStrstks(strstktName2);
            single_step2.setStrdocid(strDocID2);
            single_step2.setStrcheid(strChmID2);
            single_step2.setStrStkid(strstktID2);
            single_step2.setStrjw(strJwName2);
            single_step2.setStrhqtype(strHqName2);
            single_step2.setStrhqid(strHqID2);
            single_step2.setStrjwid(strJwID2);
            single_step2.setStrhosp(strhospName2);
            single_step2.setStrhospid(strhospID2);
            Eventlist_all.add(single_step2);

            DateFormat inputFormat,yearinputFormat;
            String monthName = "",dayName = "",dayofMonth = "";
            try {
                Log.d("evetdate", evetdate);
                // evetdate arrives as dd-MMMM-yyyy with a full English month name. A day written
                // as 05-March-yyyy becomes yyyy-03-05 00:00:00. monthName becomes "Mar", and
                // dayofMonth becomes "5" after the switch.
                inputFormat = new SimpleDateFormat("dd-MMMM-yyyy", Locale.ENGLISH);
                Date date = inputFormat.parse(evetdate);
                // The 00:00:00 digits are literals in the pattern, so the time is always midnight
                // whatever the parsed value.
                yearinputFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00",Locale.ENGLISH);
                evetdate = yearinputFormat.format(date);
                DateFormat monthformat = new SimpleDateFormat("MMM", Locale.ENGLISH);
                DateFormat sdf = new SimpleDateFormat("dd", Locale.ENGLISH);
                DateFormat outputFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
                monthName = monthformat.format(date);
                dayofMonth = sdf.format(date);

                // strip the leading zero from single-digit days
                switch (dayofMonth) {
                    case "01":
                        dayofMonth = "1";
                        break;

                    case "02":
                        dayofMonth = "2";
                        break;
                    case "03":
                        dayofMonth = "3";
                        break;
                    case "04":
                        dayofMonth = "4";
                        break;
                    case "05":
                        dayofMonth = "5";
                        break;
                    case "06":
                        dayofMonth = "6";
                        break;
                    case "07":
                        dayofMonth = "7";
                        break;
                    case "08":
                        dayofMonth = "8";
                        break;
                    case "09":
                        dayofMonth = "9";
                        break;
                }

                // dayName is the full English weekday name.
                dayName = outputFormat.format(date);
                evetdate = yearinputFormat.format(date);
                System.out.println("Converted date is : " + evetdate);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Two shapes are built. DayPlan holds all three rows for the server. DayGetobj holds
            // only rows with a work type, for the locally stored month plan.
            try {
                JSONObject jsonobj_main = new JSONObject();
                JSONArray DayPlanobj = new JSONArray();
                JSONObject jsonobjmyplan = new JSONObject();
                jsonobjmyplan.put("access", "1");
                jsonobjmyplan.put("dayno", theday);
                jsonobjmyplan.put("TPDt", evetdate);
                JSONArray DayPlan1obj = new JSONArray();
                jsonobjmyplan.put("DayPlan1", DayPlan1obj);
                JSONArray DayPlanobj1 = new JSONArray();
                JSONArray DayPlanobj3 = new JSONArray();
                JSONArray DayGetobj = new JSONArray();
                for (i = 0; i < Eventlist_all.size(); i++) {

                    Log.d("Eventlist_all", String.valueOf(Eventlist_all.size()) + "," + Eventlist_all.get(i).getStrworktype() + ","
                            + Eventlist_all.get(i).getStrcluster() + "," + Eventlist_all.get(i).getStrdoc() + "," +
                            Eventlist_all.get(i).getStrche() + "," + Eventlist_all.get(i).getStrstks());

                    JSONObject jObject = new JSONObject();

                    jObject.put("WTNm", Eventlist_all.get(i).getStrworktype());
                    jObject.put("WTCd", Eventlist_all.get(i).getStrworktypeid());
                    jObject.put("HQNm", Eventlist_all.get(i).getStrhqtype());
                    jObject.put("HQCd", Eventlist_all.get(i).getStrhqid());
                    jObject.put("TerrNm", Eventlist_all.get(i).getStrcluster());
                    jObject.put("TerrCd", Eventlist_all.get(i).getStrclusterid());
                    jObject.put("DRNm", Eventlist_all.get(i).getStrdoc());
                    jObject.put("DRCd", Eventlist_all.get(i).getStrdocid());
                    jObject.put("JWNm", Eventlist_all.get(i).getStrjw());
                    jObject.put("JWCd", Eventlist_all.get(i).getStrjwid());
                    jObject.put("CHNm", Eventlist_all.get(i).getStrche());
                    jObject.put("CHCd", Eventlist_all.get(i).getStrcheid());
                    jObject.put("STNm", Eventlist_all.get(i).getStrstks());
                    jObject.put("STCd", Eventlist_all.get(i).getStrStkid());
                    jObject.put("HPNm", Eventlist_all.get(i).getStrhosp());
                    jObject.put("HPCd", Eventlist_all.get(i).getStrhospid());
                    jObject.put("DayRmk", Eventlist_all.get(i).getStrremarks());
                    jObject.put("objective", Eventlist_all.get(i).getStrobejective());
                    jObject.put("objectiveid", Eventlist_all.get(i).getStrobejectiveid());
                    DayPlanobj.put(jObject);

                    // Rows with an empty work type are sent to the server but left out of the
                    // stored day.
                    if (!Eventlist_all.get(i).getStrworktype().equalsIgnoreCase("")) {
                        JSONObject jsonobj = new JSONObject();
                        jsonobj.put("ClusterCode", Eventlist_all.get(i).getStrclusterid());
                        jsonobj.put("ClusterName", Eventlist_all.get(i).getStrcluster());
                        jsonobj.put("ClusterSFNms", "");
                        jsonobj.put("ClusterSFs", "");
                        jsonobj.put("FWFlg", Eventlist_all.get(i).getStrFWFLg());
                        jsonobj.put("DayRemarks", Eventlist_all.get(i).getStrremarks());
                        jsonobj.put("HQCodes", Eventlist_all.get(i).getStrhqid());
                        jsonobj.put("HQNames", Eventlist_all.get(i).getStrhqtype());
                        jsonobj.put("JWCodes", Eventlist_all.get(i).getStrjwid());
                        jsonobj.put("JWNames", Eventlist_all.get(i).getStrjw());
                        jsonobj.put("WTCode", Eventlist_all.get(i).getStrworktypeid());
                        jsonobj.put("WTName", Eventlist_all.get(i).getStrworktype());
                        jsonobj.put("Dr_Code", Eventlist_all.get(i).getStrdocid());
                        jsonobj.put("Dr_Name", Eventlist_all.get(i).getStrdoc());
                        jsonobj.put("Chem_Code", Eventlist_all.get(i).getStrcheid());
                        jsonobj.put("Chem_Name", Eventlist_all.get(i).getStrche());
                        jsonobj.put("Stck_Code", Eventlist_all.get(i).getStrStkid());
                        jsonobj.put("Stck_Name", Eventlist_all.get(i).getStrstks());
                        jsonobj.put("Hosp_Name", Eventlist_all.get(i).getStrhosp());
                        jsonobj.put("Hosp_Code", Eventlist_all.get(i).getStrhospid());
                        jsonobj.put("ObjectiveCode", Eventlist_all.get(i).getStrobejectiveid());
                        jsonobj.put("ObjectiveName", Eventlist_all.get(i).getStrobejective());

                        DayGetobj.put(jsonobj);
                        Log.d("ghgh", jsonobj.toString());
                    }
                }
                jsonobjmyplan.put("DayPlan", DayPlanobj);
                DayPlanobj1.put(jsonobjmyplan);
                jsonobj_main.put("TPDatas", DayPlanobj1);
                // The server payload uses the key "SF", while the stored month object below uses
                // "SFCode".
                jsonobj_main.put("SF", CustomerMeList.get(0).getSFCode());
                jsonobj_main.put("SFName", CustomerMeList.get(0).getSFName());
                jsonobj_main.put("DivCode", CustomerMeList.get(0).getDivisionCode());
                // TPMonth and TPYear are the values computed from lastseen above, not the month
                // parsed from evetdate.
                jsonobj_main.put("TPMonth", currentMonth);
                jsonobj_main.put("TPYear", currentYear);
                jsonobj_main.put("app_version", Shared_Preference_Common.getApp_version(this));
                jsonobj_main.put("Mode", "Android-App");

                Log.d("DayPlan_new", jsonobj_main.toString());
                // The query map carries the action and the converted date. The JSON body is passed
                // separately as a string.
                HashMap<String, String> QStrmap = new HashMap<String, String>();
                QStrmap.put("axn", "save/tpdaynew");
                QStrmap.put("tpdate", evetdate);
                Log.d("QStrmap mydayplan", QStrmap.toString());

                Log.d("jsonobj_main.toString", jsonobj_main.toString());
                longLog1(jsonobj_main.toString());
                JSONArray storeddata = new JSONArray();

                    // merge the day into the stored month plan, or start a new one
                    if(!tpdatafullmonth.equals("") && !tpdatafullmonth.equals(null) && !tpdatafullmonth.isEmpty() && !tpdatafullmonth.equals("[]")) {
                        // This branch runs only when a stored month plan exists. Excluding "[]"
                        // guarantees that index 0 exists. A missing key in the stored JSON throws
                        // into the JSONException handler, and nothing is stored or sent.
                        Log.d("testingg", String.valueOf(DayGetobj));
                        Log.d("testingg111", tpdatafullmonth);

                        JSONArray jsonarayvalues1 = new JSONArray(tpdatafullmonth);
                        JSONObject json1 = jsonarayvalues1.getJSONObject(0);

                        String status_Str = json1.getString("status");
                        String tpdatavalues_Str = json1.getString("TPDatas");
                        String TPFlag_Str = json1.getString("TPFlag");
                        String TPMonth_Str = json1.getString("TPMonth");
                        String TPYear_Str = json1.getString("TPYear");
                        String Reject_reason = json1.getString("Reject_reason");
                        JSONArray jsonarayvalues = new JSONArray(tpdatavalues_Str);
                        JSONObject json2 = jsonarayvalues.getJSONObject(0);

                        // The edit flag and access of the first stored day are copied onto the
                        // newly saved day.
                        String tpdataeditflag_Str = json2.getString("EFlag");
                        String tpdatadayaccess_Str = json2.getString("access");

                        // An entry whose Day equals the saved day is removed, so the new entry
                        // replaces it instead of duplicating it. Day values are unpadded, which is
                        // why dayofMonth is stripped of its leading zero above.
                        for (int datastr = 0; datastr < jsonarayvalues.length(); datastr++) {
                            JSONObject jsonobject = jsonarayvalues.getJSONObject(datastr);
                            String strselecteday = jsonobject.getString("Day");
                            Log.d("nmn", strselecteday + "---" + dayofMonth);
                            if (strselecteday.equals(dayofMonth)) {
                                jsonarayvalues.remove(datastr);
                            }
                        }
                        JSONObject jsonobject1 = new JSONObject();
                        jsonobject1.put("DayPlan", DayGetobj);
                        jsonobject1.put("EFlag", tpdataeditflag_Str);
                        jsonobject1.put("TPDt", evetdate);
                        jsonobject1.put("access", tpdatadayaccess_Str);
                        jsonobject1.put("Day", dayofMonth);
                        jsonobject1.put("Tour_Month", currentMonth);
                        jsonobject1.put("Tour_Year", currentYear);
                        jsonobject1.put("tpmonth", monthName);
                        jsonobject1.put("tpday", dayName);
                        jsonobject1.put("dayno", dayofMonth);
                        jsonarayvalues.put(jsonobject1);
                        // Every stored Day must parse as an integer. Otherwise a
                        // NumberFormatException reaches the outer catch, and the save stops before
                        // anything is stored or sent.
                        int arraysize = jsonarayvalues.length();
                        int[] array = new int[arraysize];
                        for (int intar = 0; intar < jsonarayvalues.length(); intar++) {
                            JSONObject jsonobject = jsonarayvalues.getJSONObject(intar);
                            String strselecteday = jsonobject.getString("Day");
                            array[intar] = Integer.parseInt(strselecteday);
                        }

                        // sort the day numbers ascending, then rebuild the array in that order
                        for (int sortindex = 0; sortindex < arraysize; sortindex++) {
                            for (int switchiterate = sortindex + 1; switchiterate < arraysize; switchiterate++)
                                if (array[sortindex] > array[switchiterate]) {
                                    int switchvar = array[sortindex];
                                    array[sortindex] = array[switchiterate];
                                    array[switchiterate] = switchvar;
                                }
                        }
                        // The array was sorted ascending above. The entries are then collected in
                        // that order, so stored Days 12, 3, 7 are rebuilt as 3, 7, 12.
                        JSONArray sortedjsonarraydata = new JSONArray();
                        for (int iterateindex = 0; iterateindex < arraysize; iterateindex++) {
                            for (int iterateelement = 0; iterateelement < jsonarayvalues.length(); iterateelement++) {
                                JSONObject jsonobject = jsonarayvalues.getJSONObject(iterateelement);
                                int dayvalue = Integer.parseInt(jsonobject.getString("Day"));
                                if (dayvalue == array[iterateindex]) {
                                    sortedjsonarraydata.put(jsonobject);
                                }

                            }
                        }

                        // Status, TPFlag, month, year and reject reason are carried over from the
                        // stored plan unchanged. Only TPDatas is replaced.
                        JSONObject orgjsonobject=new JSONObject();
                        orgjsonobject.put("SFCode",CustomerMeList.get(0).getSFCode());
                        orgjsonobject.put("SFName",CustomerMeList.get(0).getSFName());
                        orgjsonobject.put("DivCode",CustomerMeList.get(0).getDivisionCode());
                        orgjsonobject.put("status",status_Str);
                        orgjsonobject.put("TPDatas", sortedjsonarraydata);
                        orgjsonobject.put("TPFlag", TPFlag_Str);
                        orgjsonobject.put("TPMonth", TPMonth_Str);
                        orgjsonobject.put("TPYear", TPYear_Str);
                        orgjsonobject.put("Reject_reason", Reject_reason);
                        storeddata.put(orgjsonobject);


                    }

                    else{
                        // For a first save in the month, the day gets EFlag "1" and access "1".
                        // The month gets status 0, TPFlag 0 and an empty reject reason.
                        JSONObject jsonobject1 = new JSONObject();
                        jsonobject1.put("DayPlan", DayGetobj);
                        jsonobject1.put("EFlag", "1");
                        jsonobject1.put("TPDt", evetdate);
                        jsonobject1.put("access", "1");
                        jsonobject1.put("Day", dayofMonth);
                        jsonobject1.put("Tour_Month", currentMonth);
                        jsonobject1.put("Tour_Year", currentYear);
                        jsonobject1.put("tpmonth", monthName);
                        jsonobject1.put("tpday", dayName);
                        jsonobject1.put("dayno", dayofMonth);
                        DayPlanobj3.put(jsonobject1);

                        JSONObject orgjsonobject=new JSONObject();
                        orgjsonobject.put("SFCode",CustomerMeList.get(0).getSFCode());
                        orgjsonobject.put("SFName",CustomerMeList.get(0).getSFName());
                        orgjsonobject.put("DivCode",CustomerMeList.get(0).getDivisionCode());
                        orgjsonobject.put("status",0);
                        orgjsonobject.put("TPDatas", DayPlanobj3);
                        orgjsonobject.put("TPFlag", 0);
                        orgjsonobject.put("TPMonth", currentMonth);
                        orgjsonobject.put("TPYear", currentYear);
                        orgjsonobject.put("Reject_reason", "");
                        storeddata.put(orgjsonobject);
                    }



                Log.d("checkfdata",storeddata.toString());
                // The local copy is written before any network call, so it is kept whatever the
                // server answers. A lastseen value outside the three names stores nothing.
                if(lastseen.equalsIgnoreCase("previous")) {
                    insertTable0(String.valueOf(storeddata));
                }else if(lastseen.equalsIgnoreCase("current")) {
                    insertTable("TourPlannew", String.valueOf(storeddata));
                }
                else if(lastseen.equalsIgnoreCase("next")) {
                    insertTable1(String.valueOf(storeddata));
                }
                Log.d("storededdata", String.valueOf(storeddata));
                // Kept in a field because the failure callback reads it after this method has
                // returned.
                data_string=jsonobj_main.toString();
                Log.d("ghhh",data_string);

                if (isOnline()) {
                    Call<JsonObject> call = apiService.getDataAsJObj(AppConfig.getBaseurl(), QStrmap, jsonobj_main.toString());

                    call.enqueue(new Callback<JsonObject>() {

                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                            Log.d("tour:Code1", response.code() + " - " + response.toString());
                            // The dialog is dismissed before the body is parsed, so a parse error
                            // still unblocks the screen.
                            if(mProgressDialog.isShowing()){
                                mProgressDialog.dismiss();
                            }
                            try {
                                // Only 200 and 201 are treated as answered. Any other code just
                                // shows a message, and the screen stays open.
                                if (response.code() == 200 || response.code() == 201) {
                                    JSONObject responseobj = new JSONObject(response.body().toString());
                                    System.out.println("Response" + response.body().toString());
                                    boolean success = responseobj.getBoolean("success");
                                    // Only success true sets eventkey and closes the screen.
                                    // Otherwise the user stays on the screen, and the payload is
                                    // not queued offline.
                                    if (success) {
                                        Log.d("doccall:Res", response.body().toString());
                                        Log.e("mydayplan:Res", response.toString());
                                        sharedpreferences = getSharedPreferences("mypref", 0); // 0 - for private mode
                                        SharedPreferences.Editor editor = sharedpreferences.edit();
                                        editor.putString("eventkey", "Eventsuccess");
                                        editor.apply();
                                        Toast.makeText(CreateEventnew.this, resources.getString (R.string.tp_saved_success), Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else {
                                        Toast.makeText(CreateEventnew.this, resources.getString (R.string.tp_not_saved_success), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.reponse_not_found), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {

                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            Log.e("Reponse TAG", "onFailure : " + t.toString());
                            // keep the plan offline so it can be sent later
                            if (!getvaluesTpdate (evetdate).equalsIgnoreCase("")) {
                                // Any row already returned for this date is deleted before the new
                                // payload is inserted under the same date.
                                sqlite.tpdeleteByID(evetdate);
                            }
                            // A failed call is handled like offline. The payload is queued,
                            // eventkey is set and the screen closes with a success message.
                            sqlite.insertofflinetpdata(data_string, evetdate);
                            sharedpreferences = getSharedPreferences("mypref", 0); // 0 - for private mode
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("eventkey", "Eventsuccess");
                            editor.apply();
                            Toast.makeText(CreateEventnew.this, "Tour plan saved successfully", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }
                else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // The offline path follows the same delete-then-insert order for the date as
                    // the failure callback.
                    if (!getvaluesTpdate (evetdate).equalsIgnoreCase("")) {
                        sqlite.tpdeleteByID(evetdate);
                    }
                    sqlite.insertofflinetpdata(data_string, evetdate);
                    sharedpreferences = getSharedPreferences("mypref", 0); // 0 - for private mode
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("eventkey", "Eventsuccess");
                    editor.apply();
                    Toast.makeText(CreateEventnew.this, resources.getString (R.string.tp_saved_success), Toast.LENGTH_SHORT).show();
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if(mProgressDialog.isShowing()){
                    mProgressDialog.dismiss();
                }
                Log.d("JSONException",e.toString() +"  "+e.getMessage());
            }
        }
        catch (Exception e) {
            Log.e("Reponse TAG", "Exception : " + e.toString());
            e.printStackTrace();
        }
    }
    
}
