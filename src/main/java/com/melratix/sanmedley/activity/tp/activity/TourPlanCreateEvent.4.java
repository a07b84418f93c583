package com.melratix.sanmedley.activity.tp.activity;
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
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Eventclass;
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
 * Screen that builds one tour-plan day from three event sections and saves it to the server, to an
 * offline row and to the local month table.
 */
public class TourPlanCreateEvent extends AppCompatActivity {

    APIInterface apiService;

    List<CustomerMe> CustomerMeList;
    ArrayList<MasterSyncNewModel> list;

    /**
     * Rebuilt by tpsavenew with exactly three events, one per form section, always in the order
     * event 1, 2, 3.
     */
    ArrayList<Eventclass> Eventlist_all;

    /**
     * Fields without a suffix belong to event 1, suffix 1 to event 2 and suffix 2 to event 3.
     * Apart from the HQ fields, tpsavenew only reads these, except for blanking them when the
     * work-type flag is not F.
     */
    String strHqID, strHqName, strDocName, strClustID, strDocID, strJwName, strJwID, strhospName, strhospID, strstktName, strstktID, strChmName, strChmID, data_string;
    String strHqID1, strHqName1, strClustID1, strDocName1, strJwName1, strJwID1, strhospName1, strhospID1, strstktName1, strstktID1, strChmName1, strChmID1,strDocID1;
    String strHqID2, strHqName2, strClustID2, strDocName2, strJwName2, strJwID2, strhospName2, strhospID2, strstktName2, strstktID2, strChmName2, strChmID2,strDocID2;
    /**
     * evetdate holds the chosen day as "dd-MMMM-yyyy" until tpsavenew rewrites it to "yyyy-MM-dd
     * 00:00:00". HospNeed and objec equal to "0" turn on the hospital and objective keys.
     */
    String evetdate, type1, objec, HospNeed, date;


    /*********** Event1 *************/
    EditText et_hq, et_worktype, et_remarks, et_objectives, et_clustrers;
    /**
     * hq_list1 and hq_list1id are parallel lists: the id at an index belongs to the name at the
     * same index. worktype_list1, worktype_list1id and worktype_list1flag, and objectivename with
     * objectiveid, pair up the same way.
     */
    ArrayList<String> hq_list1;
    ArrayList<String> hq_list1id;
    ArrayList<String> worktype_list1;
    ArrayList<String> worktype_list1id;
    ArrayList<String> worktype_list1flag;
    ArrayList<String> objectivename;
    ArrayList<String> objectiveid;
    /**
     * lastseen selects the month as "previous", "current" or "next". tpdatafullmonth holds the
     * cached month as JSON array text, or "", "[]" or "null" when there is none. flag_plan1 to
     * flag_plan3 hold each event's work-type flag.
     */
    String flag_plan1, flag_plan2, flag_plan3,lastseen,curval,tpdatafullmonth;
    Resources resources;
    SQLite SQLite;
    int i;
    SharedPreferences sharedpreferences;
    /*********** Event2 *************/
    EditText et_hq1, et_worktype1, et_remarks1, et_objectives1, et_clustrers1;
    /*********** Event3 *************/
    EditText et_hq2, et_worktype2, et_remarks2, et_objectives2, et_clustrers2;


    /**
     * Saves one tour-plan day built from the three event sections. It posts the day when online,
     * otherwise stores it as an offline row, and mirrors it into the local month table chosen by
     * lastseen. It then posts holidays and week-offs for the month when they are due.
     */
    public void tpsavenew() {

        try {
            // The dialog is not cancelable, so each outcome below has to dismiss it explicitly.
            final ProgressDialog mProgressDialog = new ProgressDialog(TourPlanCreateEvent.this);
            mProgressDialog.setIndeterminate(true);

            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);

            int tpmonth, tpyear;

            // Calendar.MONTH is zero-based, so for "previous" its raw value already is last
            // month's number: in April it is 3 (March). January yields 0, which becomes 12 of the
            // previous year.
            if (lastseen.equals("previous")) {

                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                tpmonth = calendar.get(Calendar.MONTH);
                tpyear = calendar.get(Calendar.YEAR);
                if (tpmonth == 0) {
                    tpyear = tpyear - 1;
                    tpmonth = 12;
                }

            } else if (lastseen.equals("current")) {

                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                // The zero-based month plus one gives the current month, e.g. 3 becomes 4 for
                // April.
                tpmonth = calendar.get(Calendar.MONTH) + 1;
                tpyear = calendar.get(Calendar.YEAR);

            } else {
                // Any value other than "previous" or "current" is treated as next month here. The
                // local-table writes below react only to the exact names, so other values produce
                // no local copy.
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                // December gives 11 + 1 + 1 = 13, which rolls over to January of the next year.
                tpmonth = calendar.get(Calendar.MONTH) + 1 + 1;
                tpyear = calendar.get(Calendar.YEAR);
                if (tpmonth == +13) {
                    tpyear = tpyear + 1;
                    tpmonth = 1;
                }
            }

            Log.d("tpmonth", String.valueOf(tpmonth) + String.valueOf(tpyear));

            // This local SQLite shadows the field of the same name for the rest of the method,
            // including the callbacks.
            SQLite SQLite = new SQLite(TourPlanCreateEvent.this);
            // If no login row exists, curval keeps whatever it held before this call.
            Cursor Retrivedata = SQLite.FetchLoginDetails();
            if (Retrivedata.moveToFirst()) {
                curval = Retrivedata.getString(Retrivedata.getColumnIndex("Log_Values"));
            }
            Retrivedata.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {

            }.getType();
            // The payloads read only the first entry of this list, for SFCode, SFName and Div.
            CustomerMeList = gson.fromJson(curval, type);

            // Cleared because the three events must sit at indexes 0, 1 and 2, which are exactly
            // the indexes every payload below reads.
            Eventlist_all.clear();
            strHqName = "";
            strHqID = "";

            Eventclass ec = new Eventclass();
            // HQ text ending in a comma loses that comma before the lookup, e.g. "Chennai,"
            // becomes "Chennai".
            if (et_hq.getText().toString().contains(",")) {
                strHqName = et_hq.getText().toString().replace(et_hq.getText().toString().substring(et_hq.getText().toString().length() - 1), "");
            } else {
                strHqName = et_hq.getText().toString();
            }

            // The whole list is scanned, so if a name repeats, the id of the last match wins. With
            // no match strHqID stays empty.
            for (int k = 0; k < hq_list1.size(); k++) {
                if (hq_list1.get(k).equals(strHqName)) {
                    strHqID = hq_list1id.get(k);
                    ec.setStrhqid(strHqID);
                }
            }


            ec.setStrworktype(et_worktype.getText().toString());
            // flag_plan1 is assigned only on a name match, otherwise it keeps its earlier value.
            for (int w = 0; w < worktype_list1.size(); w++) {
                if (worktype_list1.get(w).equals(et_worktype.getText().toString())) {
                    ec.setStrworktypeid(worktype_list1id.get(w));
                    flag_plan1 = worktype_list1flag.get(w);
                }
            }

            // Single quotes are removed from remarks before they are stored locally or sent.
            ec.setStrremarks(et_remarks.getText().toString().replaceAll("'", ""));
            ec.setStrobejective(et_objectives.getText().toString());
            String strobjID = "";
            // continue does not stop the scan, so with repeated objective names the last matching
            // id is kept. No match leaves the id empty.
            for (int y = 0; y < objectivename.size(); y++) {

                if (et_objectives.getText().toString().equals(objectivename.get(y))) {
                    strobjID = objectiveid.get(y);
                    continue;

                }
            }

            ec.setStrobejectiveid(strobjID);

            //check flag for work types
            if (flag_plan1.equalsIgnoreCase("F")) {

            } else {
                // This also discards the HQ id set in the lookup loop above, since setStrhqid is
                // called again below with the blanked value.
                strHqID = "";
                strHqName = "";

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

            ec.setStrFWFLg(flag_plan1);

            ec.setStrcluster(et_clustrers.getText().toString());
            ec.setStrclusterid(strClustID);
            ec.setStrdoc(strDocName);
            ec.setStrche(strChmName);
            ec.setStrhosp(strhospName);
            ec.setStrstks(strstktName);

            ec.setStrdocid(strDocID);
            ec.setStrhospid(strhospID);
            ec.setStrcheid(strChmID);
            ec.setStrStkid(strstktID);
            ec.setStrjw(strJwName);
            ec.setStrhqtype(strHqName);
            ec.setStrhqid(strHqID);
            ec.setStrjwid(strJwID);

            // Event 1 is added even when its fields are blank.
            Eventlist_all.add(ec);

            /************EVENT2 *********************/
            Eventclass ec1 = new Eventclass();
            strHqName1 = "";
            strHqID1 = "";

            // Same HQ trim and lookup as event 1, applied to the second set of fields.
            if (et_hq1.getText().toString().contains(",")) {
                strHqName1 = et_hq1.getText().toString().replace(et_hq1.getText().toString().substring(et_hq1.getText().toString().length() - 1), "");
            } else {
                strHqName1 = et_hq1.getText().toString();
            }

            for (int k = 0; k < hq_list1.size(); k++) {
                if (hq_list1.get(k).equals(strHqName1)) {
                    strHqID1 = hq_list1id.get(k);
                    ec1.setStrhqid(strHqID1);
                }
            }
            // Unlike event 1, an empty second work type is sent with id "0" and leaves flag_plan2
            // as it was.
            if (!et_worktype1.getText().toString().equals("")) {
                ec1.setStrworktype(et_worktype1.getText().toString());

                for (int w = 0; w < worktype_list1.size(); w++) {
                    if (worktype_list1.get(w).equals(et_worktype1.getText().toString())) {
                        ec1.setStrworktypeid(worktype_list1id.get(w));
                        flag_plan2 = worktype_list1flag.get(w);
                    }
                }
            } else {
                ec1.setStrworktype(et_worktype1.getText().toString());
                ec1.setStrworktypeid("0");
            }

            // Same F rule as event 1, applied to the second set of fields.
            if (flag_plan2.equalsIgnoreCase("F")) {

            } else {

                strHqName1 = "";
                strHqID1 = "";

                strClustID1 = "";
                strDocName1 = "";
                strChmName1 = "";
                strstktName1 = "";
                strJwName1 = "";
                strDocID1="";
                strhospName1 = "";
                strhospID1 = "";

                strChmID1 = "";
                strstktID1 = "";
                strJwID1 = "";
                et_clustrers1.setText("");
            }

            String strobjID1 = "";

            for (int y = 0; y < objectivename.size(); y++) {

                if (et_objectives1.getText().toString().equals(objectivename.get(y))) {

                    strobjID1 = objectiveid.get(y);
                    continue;

                }
            }

            Log.d("data111133223", strHqName1 + "  " + strHqID1);

            ec1.setStrFWFLg(flag_plan2);
            ec1.setStrremarks(et_remarks1.getText().toString().replaceAll("'", ""));
            ec1.setStrobejective(et_objectives1.getText().toString());
            ec1.setStrobejectiveid(strobjID1);
            ec1.setStrcluster(et_clustrers1.getText().toString());
            ec1.setStrclusterid(strClustID1);
            ec1.setStrdoc(strDocName1);
            ec1.setStrche(strChmName1);
            ec1.setStrstks(strstktName1);
            ec1.setStrdocid(strDocID1);
            ec1.setStrcheid(strChmID1);
            ec1.setStrStkid(strstktID1);
            ec1.setStrjw(strJwName1);
            ec1.setStrhosp(strhospName1);
            ec1.setStrhospid(strhospID1);
            ec1.setStrhqtype(strHqName1);
            ec1.setStrhqid(strHqID1);
            ec1.setStrjwid(strJwID1);

            Eventlist_all.add(ec1);

            /*****************Event3 ************************/

            Eventclass ec2 = new Eventclass();

            strHqName2 = "";
            strHqID2 = "";

            if (et_hq2.getText().toString().contains(",")) {
                strHqName2 = et_hq2.getText().toString().replace(et_hq2.getText().toString().substring(et_hq2.getText().toString().length() - 1), "");
            } else {
                strHqName2 = et_hq2.getText().toString();
            }

            for (int k = 0; k < hq_list1.size(); k++) {
                if (hq_list1.get(k).equals(strHqName2)) {
                    strHqID2 = hq_list1id.get(k);
                    ec2.setStrhqid(strHqID2);
                }
            }

            // The third event follows the same empty-work-type rule as the second, with id "0".
            if (!et_worktype2.getText().toString().equals("")) {
                ec2.setStrworktype(et_worktype2.getText().toString());

                for (int w = 0; w < worktype_list1.size(); w++) {
                    if (worktype_list1.get(w).equals(et_worktype2.getText().toString())) {
                        ec2.setStrworktypeid(worktype_list1id.get(w));
                        flag_plan3 = worktype_list1flag.get(w);
                    }
                }
            } else {
                ec2.setStrworktype(et_worktype2.getText().toString());
                ec2.setStrworktypeid("0");
            }

            // Same F rule as event 1, applied to the third set of fields.
            if (flag_plan3.equalsIgnoreCase("F")) {

            } else {

                strHqName2 = "";
                strHqID2 = "";

                strClustID2 = "";
                strDocName2 = "";
                strChmName2 = "";
                strstktName2 = "";
                strJwName2 = "";
                strDocID2="";
                strhospName2 = "";
                strChmID2 = "";
                strstktID2 = "";
                strJwID2 = "";
                strhospID2 = "";

                et_clustrers2.setText("");
            }

            Log.d("data111133223", strHqName2 + "  " + strHqID2);

            String strobjID2 = "";
            for (int y = 0; y < objectivename.size(); y++) {

                if (et_objectives2.getText().toString().equals(objectivename.get(y))) {

                    strobjID2 = objectiveid.get(y);
                    continue;

                }
            }

            ec2.setStrFWFLg(flag_plan3);
            ec2.setStrremarks(et_remarks2.getText().toString().replaceAll("'", ""));
            ec2.setStrobejective(et_objectives2.getText().toString());
            ec2.setStrobejectiveid(strobjID2);
            ec2.setStrcluster(et_clustrers2.getText().toString());
            ec2.setStrclusterid(strClustID2);
            ec2.setStrdoc(strDocName2);
            ec2.setStrche(strChmName2);
            ec2.setStrstks(strstktName2);
            ec2.setStrdocid(strDocID2);
            ec2.setStrcheid(strChmID2);
            ec2.setStrStkid(strstktID2);
            ec2.setStrjw(strJwName2);
            ec2.setStrhqtype(strHqName2);
            ec2.setStrhqid(strHqID2);
            ec2.setStrjwid(strJwID2);
            ec2.setStrhosp(strhospName2);
            ec2.setStrhospid(strhospID2);

            Eventlist_all.add(ec2);
            // These stay empty if evetdate fails to parse, and the payloads then carry an empty
            // month, day number and weekday.
            SimpleDateFormat sdfmonth = null;
            SimpleDateFormat sdfdate = null;
            SimpleDateFormat sdfday = null;
            String month = "";
            String date = "";
            String day = "";

            try {
                Log.d("evetdate", evetdate);
                // evetdate arrives as "dd-MMMM-yyyy" with an English month name, e.g.
                // "05-March-2024". Locale.ENGLISH keeps parsing independent of the device
                // language.
                String evetdate1 = evetdate;  // Start date
                SimpleDateFormat sdftp = new SimpleDateFormat("dd-MMMM-yyyy", Locale.ENGLISH);
                Date d = sdftp.parse(evetdate1);
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy-MM-dd 00:00:00", Locale.ENGLISH);
                // The field is overwritten with the server form, e.g. "2024-03-05 00:00:00". This
                // form is also the key for local lookups and for the offline row.
                evetdate = sdf.format(d);
                // For the same example this gives month "Mar", date "05" and day "Tuesday".
                sdfmonth = new SimpleDateFormat("MMM", Locale.ENGLISH);
                sdfdate = new SimpleDateFormat("dd", Locale.ENGLISH);
                sdfday = new SimpleDateFormat("EEEE", Locale.ENGLISH);
                month = sdfmonth.format(d);
                date = sdfdate.format(d);
                // Strips the leading zero of days 1 to 9, so "05" becomes "5", while days 10 to 31
                // pass through. Day and dayno carry this form, and the sort below parses it as an
                // integer.
                switch (date) {
                    case "01":
                        date = "1";
                        break;
                    case "02":
                        date = "2";
                        break;
                    case "03":
                        date = "3";
                        break;
                    case "04":
                        date = "4";
                        break;
                    case "05":
                        date = "5";
                        break;
                    case "06":
                        date = "6";
                        break;
                    case "07":
                        date = "7";
                        break;
                    case "08":
                        date = "8";
                        break;
                    case "09":
                        date = "9";
                        break;
                    default:

                }
                day = sdfday.format(d);
                evetdate = sdf.format(d);
                System.out.println("Converted date is : " + evetdate);


            } catch (ParseException e1) {
                e1.printStackTrace();
            }

            try {
                JSONObject jsonObject_main = new JSONObject();

                // Only the first CustomerMe entry supplies the user codes.
                jsonObject_main.put("SFCode", CustomerMeList.get(0).getSFCode());
                jsonObject_main.put("SFName", CustomerMeList.get(0).getSFName());
                jsonObject_main.put("Div", CustomerMeList.get(0).getDivisionCode());
                jsonObject_main.put("Mnth", tpmonth);
                jsonObject_main.put("Yr", tpyear);
                jsonObject_main.put("dayno", date);
                jsonObject_main.put("Change_Status","0");
                jsonObject_main.put("Rejection_Reason","");

                // The server payload carries TPDt as a flat string, while local copies wrap it in
                // an object with date, timezone_type and timezone.
                jsonObject_main.put("TPDt", evetdate);

                // Indexes 0, 1 and 2 always exist here because exactly three events were added
                // above.
                jsonObject_main.put("WTCode", Eventlist_all.get(0).getStrworktypeid());
                jsonObject_main.put("WTCode2", Eventlist_all.get(1).getStrworktypeid());
                jsonObject_main.put("WTCode3", Eventlist_all.get(2).getStrworktypeid());


                jsonObject_main.put("WTName", Eventlist_all.get(0).getStrworktype());
                jsonObject_main.put("WTName2", Eventlist_all.get(1).getStrworktype());
                jsonObject_main.put("WTName3", Eventlist_all.get(2).getStrworktype());

                jsonObject_main.put("ClusterCode", Eventlist_all.get(0).getStrclusterid());
                jsonObject_main.put("ClusterCode2", Eventlist_all.get(1).getStrclusterid());
                jsonObject_main.put("ClusterCode3", Eventlist_all.get(2).getStrclusterid());


                jsonObject_main.put("ClusterName", Eventlist_all.get(0).getStrcluster());
                jsonObject_main.put("ClusterName2", Eventlist_all.get(1).getStrcluster());
                jsonObject_main.put("ClusterName3", Eventlist_all.get(2).getStrcluster());

                jsonObject_main.put("ClusterSFNms", "");
                jsonObject_main.put("ClusterSFs","");

                jsonObject_main.put("JWCodes", Eventlist_all.get(0).getStrjwid());
                jsonObject_main.put("JWNames", Eventlist_all.get(0).getStrjw());
                jsonObject_main.put("JWCodes2", Eventlist_all.get(1).getStrjwid());
                jsonObject_main.put("JWNames2", Eventlist_all.get(1).getStrjw());
                jsonObject_main.put("JWCodes3", Eventlist_all.get(2).getStrjwid());
                jsonObject_main.put("JWNames3", Eventlist_all.get(2).getStrjw());

                jsonObject_main.put("Dr_Code", Eventlist_all.get(0).getStrdocid());
                jsonObject_main.put("Dr_Name", Eventlist_all.get(0).getStrdoc());
                jsonObject_main.put("Dr_two_code", Eventlist_all.get(1).getStrdocid());
                jsonObject_main.put("Dr_two_name", Eventlist_all.get(1).getStrdoc());
                jsonObject_main.put("Dr_three_code", Eventlist_all.get(2).getStrdocid());
                jsonObject_main.put("Dr_three_name", Eventlist_all.get(2).getStrdoc());

                jsonObject_main.put("Chem_Code", Eventlist_all.get(0).getStrcheid());
                jsonObject_main.put("Chem_Name", Eventlist_all.get(0).getStrche());
                jsonObject_main.put("Chem_two_code", Eventlist_all.get(1).getStrcheid());
                jsonObject_main.put("Chem_two_name", Eventlist_all.get(1).getStrche());
                jsonObject_main.put("Chem_three_code", Eventlist_all.get(2).getStrcheid());
                jsonObject_main.put("Chem_three_name", Eventlist_all.get(2).getStrche());

                jsonObject_main.put("Stockist_Code", Eventlist_all.get(0).getStrStkid());
                jsonObject_main.put("Stockist_Name", Eventlist_all.get(0).getStrstks());
                jsonObject_main.put("Stockist_two_code", Eventlist_all.get(1).getStrStkid());
                jsonObject_main.put("Stockist_two_name", Eventlist_all.get(1).getStrstks());
                jsonObject_main.put("Stockist_three_code", Eventlist_all.get(2).getStrStkid());
                jsonObject_main.put("Stockist_three_name", Eventlist_all.get(2).getStrstks());

                jsonObject_main.put("Day", date);
                jsonObject_main.put("Tour_Month", tpmonth);
                jsonObject_main.put("Tour_Year", tpyear);
                jsonObject_main.put("tpmonth", month);
                jsonObject_main.put("tpday", day);

                jsonObject_main.put("DayRemarks", Eventlist_all.get(0).getStrremarks());
                jsonObject_main.put("DayRemarks2", Eventlist_all.get(1).getStrremarks());
                jsonObject_main.put("DayRemarks3", Eventlist_all.get(2).getStrremarks());

                jsonObject_main.put("access", "1");
                jsonObject_main.put("EFlag", "1");

                jsonObject_main.put("FWFlg", Eventlist_all.get(0).getStrFWFLg());
                jsonObject_main.put("FWFlg2", Eventlist_all.get(1).getStrFWFLg());
                jsonObject_main.put("FWFlg3", Eventlist_all.get(2).getStrFWFLg());

                jsonObject_main.put("HQCodes", Eventlist_all.get(0).getStrhqid());
                jsonObject_main.put("HQNames", Eventlist_all.get(0).getStrhqtype());
                jsonObject_main.put("HQCodes2", Eventlist_all.get(1).getStrhqid());
                jsonObject_main.put("HQNames2", Eventlist_all.get(1).getStrhqtype());
                jsonObject_main.put("HQCodes3", Eventlist_all.get(2).getStrhqid());
                jsonObject_main.put("HQNames3", Eventlist_all.get(2).getStrhqtype());


                jsonObject_main.put("submitted_time", TimeUtils.GetCurrentDateTime("yyyy-MM-dd HH:mm:ss.SSSSS"));
                jsonObject_main.put("Entry_mode", "Apps");
                jsonObject_main.put("Approve_mode", "");
                jsonObject_main.put("Approved_time","");
                // Hospital and objective keys are sent only when their flags are "0", and then
                // only from event 1.
                if (HospNeed.equals("0")) {
                    jsonObject_main.put("Hosp_Name", Eventlist_all.get(0).getStrhosp());
                    jsonObject_main.put("Hosp_Code", Eventlist_all.get(0).getStrhospid());
                }

                if (objec.equals("0")) {
                    jsonObject_main.put("ObjectiveCode", Eventlist_all.get(0).getStrobejectiveid());
                    jsonObject_main.put("ObjectiveName", Eventlist_all.get(0).getStrobejective());
                }

                jsonObject_main.put("app_version", Shared_Preference_Common.getApp_version(TourPlanCreateEvent.this));
                jsonObject_main.put("Mode", "Android-App");

                // The server receives an array holding this single day.
                JSONArray jsonArray_main = new JSONArray();
                jsonArray_main.put(jsonObject_main);
                Log.d("Singledate/save", jsonArray_main.toString());

                // axn selects the save action, and tpdate repeats the converted date as a query
                // parameter.
                final Map<String, String> QRY = new HashMap<>();
                QRY.put("axn", "Save/TP");
                QRY.put("tpdate", evetdate);

                Log.d("QStrmap mydayplan", QRY.toString());

                Log.d("jsonobj_main.toString", jsonArray_main.toString());
                longLog1(jsonArray_main.toString());

                // The local month copy is updated only when event 1 has a work type. The server
                // post below happens either way.
                if (!(Eventlist_all.get(0).getStrworktype().equalsIgnoreCase(""))) {

                    // Empty, "[]" or "null" cached text starts a fresh one-day array instead of
                    // merging.
                    if (tpdatafullmonth.equals("") || tpdatafullmonth.equals("[]") || tpdatafullmonth.isEmpty() || tpdatafullmonth.equalsIgnoreCase("null")) {

                        JSONObject jo = new JSONObject();

                        jo.put("SFCode", CustomerMeList.get(0).getSFCode());
                        jo.put("SFName", CustomerMeList.get(0).getSFName());
                        jo.put("Div", CustomerMeList.get(0).getDivisionCode());
                        jo.put("Mnth", tpmonth);
                        jo.put("Yr", tpyear);
                        jo.put("dayno", date);
                        jo.put("Change_Status","0");
                        jo.put("Rejection_Reason","");
                        JSONObject jsonObject11 = new JSONObject();
                        jsonObject11.put("date", evetdate);
                        // This is the same date object shape that the merge branch reads back from
                        // cached entries.
                        jsonObject11.put("timezone_type", "3");
                        jsonObject11.put("timezone", "Asia/Kolkata");
                        jo.put("TPDt", jsonObject11);

                        jo.put("WTCode", Eventlist_all.get(0).getStrworktypeid());
                        jo.put("WTCode2", Eventlist_all.get(1).getStrworktypeid());
                        jo.put("WTCode3", Eventlist_all.get(2).getStrworktypeid());


                        jo.put("WTName", Eventlist_all.get(0).getStrworktype());
                        jo.put("WTName2", Eventlist_all.get(1).getStrworktype());
                        jo.put("WTName3", Eventlist_all.get(2).getStrworktype());

                        jo.put("ClusterCode", Eventlist_all.get(0).getStrclusterid());
                        jo.put("ClusterCode2", Eventlist_all.get(1).getStrclusterid());
                        jo.put("ClusterCode3", Eventlist_all.get(2).getStrclusterid());


                        jo.put("ClusterName", Eventlist_all.get(0).getStrcluster());
                        jo.put("ClusterName2", Eventlist_all.get(1).getStrcluster());
                        jo.put("ClusterName3", Eventlist_all.get(2).getStrcluster());

                        jo.put("ClusterSFNms", "");
                        jo.put("ClusterSFs","");

                        jo.put("JWCodes", Eventlist_all.get(0).getStrjwid());
                        jo.put("JWNames", Eventlist_all.get(0).getStrjw());
                        jo.put("JWCodes2", Eventlist_all.get(1).getStrjwid());
                        jo.put("JWNames2", Eventlist_all.get(1).getStrjw());
                        jo.put("JWCodes3", Eventlist_all.get(2).getStrjwid());
                        jo.put("JWNames3", Eventlist_all.get(2).getStrjw());

                        jo.put("Dr_Code", Eventlist_all.get(0).getStrdocid());
                        jo.put("Dr_Name", Eventlist_all.get(0).getStrdoc());
                        jo.put("Dr_two_code", Eventlist_all.get(1).getStrdocid());
                        jo.put("Dr_two_name", Eventlist_all.get(1).getStrdoc());
                        jo.put("Dr_three_code", Eventlist_all.get(2).getStrdocid());
                        jo.put("Dr_three_name", Eventlist_all.get(2).getStrdoc());

                        jo.put("Chem_Code", Eventlist_all.get(0).getStrcheid());
                        jo.put("Chem_Name", Eventlist_all.get(0).getStrche());
                        jo.put("Chem_two_code", Eventlist_all.get(1).getStrcheid());
                        jo.put("Chem_two_name", Eventlist_all.get(1).getStrche());
                        jo.put("Chem_three_code", Eventlist_all.get(2).getStrcheid());
                        jo.put("Chem_three_name", Eventlist_all.get(2).getStrche());

                        jo.put("Stockist_Code", Eventlist_all.get(0).getStrStkid());
                        jo.put("Stockist_Name", Eventlist_all.get(0).getStrstks());
                        jo.put("Stockist_two_code", Eventlist_all.get(1).getStrStkid());
                        jo.put("Stockist_two_name", Eventlist_all.get(1).getStrstks());
                        jo.put("Stockist_three_code", Eventlist_all.get(2).getStrStkid());
                        jo.put("Stockist_three_name", Eventlist_all.get(2).getStrstks());

                        jo.put("Day", date);
                        jo.put("Tour_Month", tpmonth);
                        jo.put("Tour_Year", tpyear);
                        jo.put("tpmonth", month);
                        jo.put("tpday", day);

                        jo.put("DayRemarks", Eventlist_all.get(0).getStrremarks());
                        jo.put("DayRemarks2", Eventlist_all.get(1).getStrremarks());
                        jo.put("DayRemarks3", Eventlist_all.get(2).getStrremarks());

                        jo.put("access", "1");
                        jo.put("EFlag", "1");

                        jo.put("FWFlg", Eventlist_all.get(0).getStrFWFLg());
                        jo.put("FWFlg2", Eventlist_all.get(1).getStrFWFLg());
                        jo.put("FWFlg3", Eventlist_all.get(2).getStrFWFLg());

                        jo.put("HQCodes", Eventlist_all.get(0).getStrhqid());
                        jo.put("HQNames", Eventlist_all.get(0).getStrhqtype());
                        jo.put("HQCodes2", Eventlist_all.get(1).getStrhqid());
                        jo.put("HQNames2", Eventlist_all.get(1).getStrhqtype());
                        jo.put("HQCodes3", Eventlist_all.get(2).getStrhqid());
                        jo.put("HQNames3", Eventlist_all.get(2).getStrhqtype());


                        JSONObject jo1 = new JSONObject();
                        jo1.put("date", TimeUtils.GetCurrentDateTime("yyyy-MM-dd HH:mm:ss.SSSSS"));
                        jo1.put("timezone_type", "3");
                        jo1.put("timezone", "Asia/Kolkata");
                        jo.put("submitted_time", jo1);
                        jo.put("Entry_mode", "Apps");
                        jo.put("Approve_mode", "");
                        jo.put("Approved_time","");
                        if (HospNeed.equals("0")) {
                            jo.put("Hosp_Name", Eventlist_all.get(i).getStrhosp());
                            jo.put("Hosp_Code", Eventlist_all.get(i).getStrhospid());
                        }

                        if (objec.equals("0")) {
                            jo.put("ObjectiveCode", Eventlist_all.get(i).getStrobejectiveid());
                            jo.put("ObjectiveName", Eventlist_all.get(i).getStrobejective());
                        }

                        Log.d("ghgh", jo.toString());

                        JSONArray jarr = new JSONArray();
                        jarr.put(jo);
                        // Only the exact names previous, current and next pick a table, ignoring
                        // case.
                        if (lastseen.equalsIgnoreCase("previous")) {
                            insertTable("tourplan_previous", jarr.toString());
                        } else if (lastseen.equalsIgnoreCase("current")) {
                            insertTable("tourplan_current", jarr.toString());
                        } else if (lastseen.equalsIgnoreCase("next")) {
                            insertTable("tourplan_next", jarr.toString());
                        }
                    } else {
                        // Any cached entry for this date is dropped first, so the day is rebuilt
                        // from the current form. Every cached entry needs TPDt as an object,
                        // otherwise getJSONObject throws and the JSONException handler ends the
                        // method before anything is posted.
                        JSONArray jsonArray11 = new JSONArray(tpdatafullmonth);
                        for (int i1 = 0; i1 < jsonArray11.length(); i1++) {

                            JSONObject jObj1 = jsonArray11.getJSONObject(i1);
                            if (jObj1.getJSONObject("TPDt").optString("date").equals(evetdate)) {
                                jsonArray11.remove(i1);
                            }

                        }
                        JSONObject plandayAry_merge = new JSONObject();
                        JSONArray plan_ar = new JSONArray();
                        ArrayList<JSONObject> photoAry = new ArrayList<>();
                        // If removing this date left the cached array empty, this branch is
                        // skipped and nothing is written back to the local table here.
                        if (jsonArray11.length() > 0) {
                            photoAry.clear();
                            // Every remaining entry is kept as-is in photoAry. plandayAry_merge is
                            // rebuilt on each pass with the same form values, so a single merged
                            // entry for this date results.
                            for (int i1 = 0; i1 < jsonArray11.length(); i1++) {
                                JSONObject jObj1 = jsonArray11.getJSONObject(i1);
                                photoAry.add(jObj1);

                                // An entry still dated evetdate keeps its own SFCode to
                                // Rejection_Reason values, and everything else comes from the
                                // form.
                                if (jObj1.getJSONObject("TPDt").optString("date").equals(evetdate)) {
                                    Log.d("tpdata", jObj1.toString());
                                    plandayAry_merge.put("SFCode", jObj1.getString("SFCode"));
                                    plandayAry_merge.put("SFName", jObj1.getString("SFName"));
                                    plandayAry_merge.put("Div", jObj1.getString("Div"));
                                    plandayAry_merge.put("Mnth", jObj1.getString("Mnth"));
                                    plandayAry_merge.put("Yr", jObj1.getString("Yr"));
                                    plandayAry_merge.put("dayno", jObj1.getString("dayno"));
                                    plandayAry_merge.put("Change_Status",jObj1.getString("Change_Status"));
                                    plandayAry_merge.put("Rejection_Reason",jObj1.getString("Rejection_Reason"));

                                    JSONObject jo = new JSONObject();
                                    jo.put("date", evetdate);
                                    jo.put("timezone_type", "3");
                                    jo.put("timezone", "Asia/Kolkata");
                                    plandayAry_merge.put("TPDt", jo);

                                    plandayAry_merge.put("WTCode", Eventlist_all.get(0).getStrworktypeid());
                                    plandayAry_merge.put("WTCode2", Eventlist_all.get(1).getStrworktypeid());
                                    plandayAry_merge.put("WTCode3", Eventlist_all.get(2).getStrworktypeid());


                                    plandayAry_merge.put("WTName", Eventlist_all.get(0).getStrworktype());
                                    plandayAry_merge.put("WTName2", Eventlist_all.get(1).getStrworktype());
                                    plandayAry_merge.put("WTName3", Eventlist_all.get(2).getStrworktype());

                                    plandayAry_merge.put("ClusterCode", Eventlist_all.get(0).getStrclusterid());
                                    plandayAry_merge.put("ClusterCode2", Eventlist_all.get(1).getStrclusterid());
                                    plandayAry_merge.put("ClusterCode3", Eventlist_all.get(2).getStrclusterid());


                                    plandayAry_merge.put("ClusterName", Eventlist_all.get(0).getStrcluster());
                                    plandayAry_merge.put("ClusterName2", Eventlist_all.get(1).getStrcluster());
                                    plandayAry_merge.put("ClusterName3", Eventlist_all.get(2).getStrcluster());

                                    plandayAry_merge.put("ClusterSFNms", "");
                                    plandayAry_merge.put("ClusterSFs","");

                                    plandayAry_merge.put("JWCodes", Eventlist_all.get(0).getStrjwid());
                                    plandayAry_merge.put("JWNames", Eventlist_all.get(0).getStrjw());
                                    plandayAry_merge.put("JWCodes2", Eventlist_all.get(1).getStrjwid());
                                    plandayAry_merge.put("JWNames2", Eventlist_all.get(1).getStrjw());
                                    plandayAry_merge.put("JWCodes3", Eventlist_all.get(2).getStrjwid());
                                    plandayAry_merge.put("JWNames3", Eventlist_all.get(2).getStrjw());

                                    plandayAry_merge.put("Dr_Code", Eventlist_all.get(0).getStrdocid());
                                    plandayAry_merge.put("Dr_Name", Eventlist_all.get(0).getStrdoc());
                                    plandayAry_merge.put("Dr_two_code", Eventlist_all.get(1).getStrdocid());
                                    plandayAry_merge.put("Dr_two_name", Eventlist_all.get(1).getStrdoc());
                                    plandayAry_merge.put("Dr_three_code", Eventlist_all.get(2).getStrdocid());
                                    plandayAry_merge.put("Dr_three_name", Eventlist_all.get(2).getStrdoc());

                                    plandayAry_merge.put("Chem_Code", Eventlist_all.get(0).getStrcheid());
                                    plandayAry_merge.put("Chem_Name", Eventlist_all.get(0).getStrche());
                                    plandayAry_merge.put("Chem_two_code", Eventlist_all.get(1).getStrcheid());
                                    plandayAry_merge.put("Chem_two_name", Eventlist_all.get(1).getStrche());
                                    plandayAry_merge.put("Chem_three_code", Eventlist_all.get(2).getStrcheid());
                                    plandayAry_merge.put("Chem_three_name", Eventlist_all.get(2).getStrche());

                                    plandayAry_merge.put("Stockist_Code", Eventlist_all.get(0).getStrStkid());
                                    plandayAry_merge.put("Stockist_Name", Eventlist_all.get(0).getStrstks());
                                    plandayAry_merge.put("Stockist_two_code", Eventlist_all.get(1).getStrStkid());
                                    plandayAry_merge.put("Stockist_two_name", Eventlist_all.get(1).getStrstks());
                                    plandayAry_merge.put("Stockist_three_code", Eventlist_all.get(2).getStrStkid());
                                    plandayAry_merge.put("Stockist_three_name", Eventlist_all.get(2).getStrstks());

                                    plandayAry_merge.put("Day", date);
                                    plandayAry_merge.put("Tour_Month", tpmonth);
                                    plandayAry_merge.put("Tour_Year", tpyear);
                                    plandayAry_merge.put("tpmonth", month);
                                    plandayAry_merge.put("tpday", day);

                                    plandayAry_merge.put("DayRemarks", Eventlist_all.get(0).getStrremarks());
                                    plandayAry_merge.put("DayRemarks2", Eventlist_all.get(1).getStrremarks());
                                    plandayAry_merge.put("DayRemarks3", Eventlist_all.get(2).getStrremarks());

                                    plandayAry_merge.put("access", "1");
                                    plandayAry_merge.put("EFlag", "1");

                                    plandayAry_merge.put("FWFlg", Eventlist_all.get(0).getStrFWFLg());
                                    plandayAry_merge.put("FWFlg2", Eventlist_all.get(1).getStrFWFLg());
                                    plandayAry_merge.put("FWFlg3", Eventlist_all.get(2).getStrFWFLg());

                                    plandayAry_merge.put("HQCodes", Eventlist_all.get(0).getStrhqid());
                                    plandayAry_merge.put("HQNames", Eventlist_all.get(0).getStrhqtype());
                                    plandayAry_merge.put("HQCodes2", Eventlist_all.get(1).getStrhqid());
                                    plandayAry_merge.put("HQNames2", Eventlist_all.get(1).getStrhqtype());
                                    plandayAry_merge.put("HQCodes3", Eventlist_all.get(2).getStrhqid());
                                    plandayAry_merge.put("HQNames3", Eventlist_all.get(2).getStrhqtype());


                                    JSONObject jo3 = new JSONObject();
                                    jo3.put("date", TimeUtils.GetCurrentDateTime("yyyy-MM-dd HH:mm:ss.SSSSS"));
                                    jo3.put("timezone_type", "3");
                                    jo3.put("timezone", "Asia/Kolkata");
                                    plandayAry_merge.put("submitted_time", jo3);
                                    plandayAry_merge.put("Entry_mode", "Apps");
                                    plandayAry_merge.put("Approve_mode", "");
                                    plandayAry_merge.put("Approved_time","");
                                    // Eventlist_all always holds three entries here, so each size
                                    // check passes. Each block overwrites the same Hosp_Name and
                                    // Hosp_Code keys, so the third event's hospital, or empty, is
                                    // what remains.
                                    if (HospNeed.equals("0")) {

                                        if(Eventlist_all.size()>0)
                                        {

                                            if(Eventlist_all.get(0).getStrhosp().equals("") || Eventlist_all.get(0).getStrhospid().equals("")) {

                                                plandayAry_merge.put("Hosp_Name","");
                                                plandayAry_merge.put("Hosp_Code", "");

                                            }else
                                            {
                                                plandayAry_merge.put("Hosp_Name", Eventlist_all.get(0).getStrhosp());
                                                plandayAry_merge.put("Hosp_Code", Eventlist_all.get(0).getStrhospid());
                                            }
                                        }else
                                        {
                                            plandayAry_merge.put("Hosp_Name","");
                                            plandayAry_merge.put("Hosp_Code", "");
                                        }

                                        if(Eventlist_all.size()>1)
                                        {

                                            if(Eventlist_all.get(1).getStrhosp().equals("") || Eventlist_all.get(1).getStrhospid().equals("")) {

                                                plandayAry_merge.put("Hosp_Name","");
                                                plandayAry_merge.put("Hosp_Code", "");

                                            }
                                            else
                                            {
                                                plandayAry_merge.put("Hosp_Name", Eventlist_all.get(1).getStrhosp());
                                                plandayAry_merge.put("Hosp_Code", Eventlist_all.get(1).getStrhospid());
                                            }


                                        }else
                                        {
                                            plandayAry_merge.put("Hosp_Name","");
                                            plandayAry_merge.put("Hosp_Code", "");
                                        }

                                        if(Eventlist_all.size()>2)
                                        {

                                            if(Eventlist_all.get(2).getStrhosp().equals("") || Eventlist_all.get(2).getStrhospid().equals("")){

                                                plandayAry_merge.put("Hosp_Name","");
                                                plandayAry_merge.put("Hosp_Code", "");

                                            }else {
                                                plandayAry_merge.put("Hosp_Name", Eventlist_all.get(2).getStrhosp());
                                                plandayAry_merge.put("Hosp_Code", Eventlist_all.get(2).getStrhospid());
                                            }
                                        }else
                                        {
                                            plandayAry_merge.put("Hosp_Name","");
                                            plandayAry_merge.put("Hosp_Code", "");
                                        }

                                    }

                                    // The same overwrite order applies to ObjectiveName and
                                    // ObjectiveCode: the third event decides.
                                    if (objec.equals("0")) {

                                        if(Eventlist_all.size()>0)
                                        {
                                            if(Eventlist_all.get(0).getStrobejective().equals("") || Eventlist_all.get(0).getStrobejectiveid().equals("")) {

                                                plandayAry_merge.put("ObjectiveName", "");
                                                plandayAry_merge.put("ObjectiveCode", "");
                                            }else
                                            {
                                                plandayAry_merge.put("ObjectiveName", Eventlist_all.get(0).getStrobejective());
                                                plandayAry_merge.put("ObjectiveCode", Eventlist_all.get(0).getStrobejectiveid());
                                            }
                                        }
                                        else
                                        {
                                                plandayAry_merge.put("ObjectiveName","");
                                                plandayAry_merge.put("ObjectiveCode","");
                                        }

                                        if(Eventlist_all.size()>1)
                                        {

                                            if(Eventlist_all.get(1).getStrobejective().equals("")  || Eventlist_all.get(1).getStrobejectiveid().equals("")) {

                                                plandayAry_merge.put("ObjectiveName","");
                                                plandayAry_merge.put("ObjectiveCode","");
                                            }else
                                            {
                                                plandayAry_merge.put("ObjectiveName", Eventlist_all.get(1).getStrobejective());
                                                plandayAry_merge.put("ObjectiveCode", Eventlist_all.get(1).getStrobejectiveid());
                                            }

                                        }else
                                        {
                                            plandayAry_merge.put("ObjectiveName","");
                                            plandayAry_merge.put("ObjectiveCode","");
                                        }

                                        if(Eventlist_all.size()>2)
                                        {

                                            if(Eventlist_all.get(2).getStrobejective().equals("")  || Eventlist_all.get(2).getStrobejectiveid().equals("")) {

                                                plandayAry_merge.put("ObjectiveName","");
                                                plandayAry_merge.put("ObjectiveCode","");
                                            }else
                                            {
                                                plandayAry_merge.put("ObjectiveName", Eventlist_all.get(2).getStrobejective());
                                                plandayAry_merge.put("ObjectiveCode", Eventlist_all.get(2).getStrobejectiveid());
                                            }

                                        }else
                                        {
                                            plandayAry_merge.put("ObjectiveName","");
                                            plandayAry_merge.put("ObjectiveCode","");
                                        }

                                    }

                                    Log.d("ghgh", plandayAry_merge.toString());
                                } else {
                                    // Fresh entry for this date, built from the login and form
                                    // values in the same shape as the cached ones.
                                    plandayAry_merge.put("SFCode", CustomerMeList.get(0).getSFCode());
                                    plandayAry_merge.put("SFName", CustomerMeList.get(0).getSFName());
                                    plandayAry_merge.put("Div", CustomerMeList.get(0).getDivisionCode());
                                    plandayAry_merge.put("Mnth", tpmonth);
                                    plandayAry_merge.put("Yr", tpyear);
                                    plandayAry_merge.put("dayno", date);
                                    plandayAry_merge.put("Change_Status","0");
                                    plandayAry_merge.put("Rejection_Reason","");

                                    JSONObject jo = new JSONObject();
                                    jo.put("date", evetdate);
                                    jo.put("timezone_type", "3");
                                    jo.put("timezone", "Asia/Kolkata");
                                    plandayAry_merge.put("TPDt", jo);

                                    plandayAry_merge.put("WTCode", Eventlist_all.get(0).getStrworktypeid());
                                    plandayAry_merge.put("WTCode2", Eventlist_all.get(1).getStrworktypeid());
                                    plandayAry_merge.put("WTCode3", Eventlist_all.get(2).getStrworktypeid());


                                    plandayAry_merge.put("WTName", Eventlist_all.get(0).getStrworktype());
                                    plandayAry_merge.put("WTName2", Eventlist_all.get(1).getStrworktype());
                                    plandayAry_merge.put("WTName3", Eventlist_all.get(2).getStrworktype());

                                    plandayAry_merge.put("ClusterCode", Eventlist_all.get(0).getStrclusterid());
                                    plandayAry_merge.put("ClusterCode2", Eventlist_all.get(1).getStrclusterid());
                                    plandayAry_merge.put("ClusterCode3", Eventlist_all.get(2).getStrclusterid());


                                    plandayAry_merge.put("ClusterName", Eventlist_all.get(0).getStrcluster());
                                    plandayAry_merge.put("ClusterName2", Eventlist_all.get(1).getStrcluster());
                                    plandayAry_merge.put("ClusterName3", Eventlist_all.get(2).getStrcluster());

                                    plandayAry_merge.put("ClusterSFNms", "");
                                    plandayAry_merge.put("ClusterSFs","");

                                    plandayAry_merge.put("JWCodes", Eventlist_all.get(0).getStrjwid());
                                    plandayAry_merge.put("JWNames", Eventlist_all.get(0).getStrjw());
                                    plandayAry_merge.put("JWCodes2", Eventlist_all.get(1).getStrjwid());
                                    plandayAry_merge.put("JWNames2", Eventlist_all.get(1).getStrjw());
                                    plandayAry_merge.put("JWCodes3", Eventlist_all.get(2).getStrjwid());
                                    plandayAry_merge.put("JWNames3", Eventlist_all.get(2).getStrjw());

                                    plandayAry_merge.put("Dr_Code", Eventlist_all.get(0).getStrdocid());
                                    plandayAry_merge.put("Dr_Name", Eventlist_all.get(0).getStrdoc());
                                    plandayAry_merge.put("Dr_two_code", Eventlist_all.get(1).getStrdocid());
                                    plandayAry_merge.put("Dr_two_name", Eventlist_all.get(1).getStrdoc());
                                    plandayAry_merge.put("Dr_three_code", Eventlist_all.get(2).getStrdocid());
                                    plandayAry_merge.put("Dr_three_name", Eventlist_all.get(2).getStrdoc());

                                    plandayAry_merge.put("Chem_Code", Eventlist_all.get(0).getStrcheid());
                                    plandayAry_merge.put("Chem_Name", Eventlist_all.get(0).getStrche());
                                    plandayAry_merge.put("Chem_two_code", Eventlist_all.get(1).getStrcheid());
                                    plandayAry_merge.put("Chem_two_name", Eventlist_all.get(1).getStrche());
                                    plandayAry_merge.put("Chem_three_code", Eventlist_all.get(2).getStrcheid());
                                    plandayAry_merge.put("Chem_three_name", Eventlist_all.get(2).getStrche());

                                    plandayAry_merge.put("Stockist_Code", Eventlist_all.get(0).getStrStkid());
                                    plandayAry_merge.put("Stockist_Name", Eventlist_all.get(0).getStrstks());
                                    plandayAry_merge.put("Stockist_two_code", Eventlist_all.get(1).getStrStkid());
                                    plandayAry_merge.put("Stockist_two_name", Eventlist_all.get(1).getStrstks());
                                    plandayAry_merge.put("Stockist_three_code", Eventlist_all.get(2).getStrStkid());
                                    plandayAry_merge.put("Stockist_three_name", Eventlist_all.get(2).getStrstks());

                                    plandayAry_merge.put("Day", date);
                                    plandayAry_merge.put("Tour_Month", tpmonth);
                                    plandayAry_merge.put("Tour_Year", tpyear);
                                    plandayAry_merge.put("tpmonth", month);
                                    plandayAry_merge.put("tpday", day);

                                    plandayAry_merge.put("DayRemarks", Eventlist_all.get(0).getStrremarks());
                                    plandayAry_merge.put("DayRemarks2", Eventlist_all.get(1).getStrremarks());
                                    plandayAry_merge.put("DayRemarks3", Eventlist_all.get(2).getStrremarks());

                                    plandayAry_merge.put("access", "1");
                                    plandayAry_merge.put("EFlag", "1");

                                    plandayAry_merge.put("FWFlg", Eventlist_all.get(0).getStrFWFLg());
                                    plandayAry_merge.put("FWFlg2", Eventlist_all.get(1).getStrFWFLg());
                                    plandayAry_merge.put("FWFlg3", Eventlist_all.get(2).getStrFWFLg());

                                    plandayAry_merge.put("HQCodes", Eventlist_all.get(0).getStrhqid());
                                    plandayAry_merge.put("HQNames", Eventlist_all.get(0).getStrhqtype());
                                    plandayAry_merge.put("HQCodes2", Eventlist_all.get(1).getStrhqid());
                                    plandayAry_merge.put("HQNames2", Eventlist_all.get(1).getStrhqtype());
                                    plandayAry_merge.put("HQCodes3", Eventlist_all.get(2).getStrhqid());
                                    plandayAry_merge.put("HQNames3", Eventlist_all.get(2).getStrhqtype());


                                    JSONObject jo1 = new JSONObject();
                                    jo1.put("date", TimeUtils.GetCurrentDateTime("yyyy-MM-dd HH:mm:ss.SSSSS"));
                                    jo1.put("timezone_type", "3");
                                    jo1.put("timezone", "Asia/Kolkata");
                                    plandayAry_merge.put("submitted_time", jo1);
                                    plandayAry_merge.put("Entry_mode", "Apps");
                                    plandayAry_merge.put("Approve_mode", "");
                                    plandayAry_merge.put("Approved_time","");
                                    if (HospNeed.equals("0")) {

                                        if(Eventlist_all.size()>0)
                                        {

                                            if(Eventlist_all.get(0).getStrhosp().equals("") || Eventlist_all.get(0).getStrhospid().equals("")) {

                                                plandayAry_merge.put("Hosp_Name","");
                                                plandayAry_merge.put("Hosp_Code", "");

                                            }else
                                            {
                                                plandayAry_merge.put("Hosp_Name", Eventlist_all.get(0).getStrhosp());
                                                plandayAry_merge.put("Hosp_Code", Eventlist_all.get(0).getStrhospid());
                                            }
                                        }else
                                        {
                                            plandayAry_merge.put("Hosp_Name","");
                                            plandayAry_merge.put("Hosp_Code", "");
                                        }

                                        if(Eventlist_all.size()>1)
                                        {

                                            if(Eventlist_all.get(1).getStrhosp().equals("") || Eventlist_all.get(1).getStrhospid().equals("")) {

                                                plandayAry_merge.put("Hosp_Name","");
                                                plandayAry_merge.put("Hosp_Code", "");

                                            } else
                                            {
                                                plandayAry_merge.put("Hosp_Name", Eventlist_all.get(1).getStrhosp());
                                                plandayAry_merge.put("Hosp_Code", Eventlist_all.get(1).getStrhospid());
                                            }

                                        }else
                                        {
                                            plandayAry_merge.put("Hosp_Name","");
                                            plandayAry_merge.put("Hosp_Code", "");
                                        }

                                        if(Eventlist_all.size()>2)
                                        {

                                            if(Eventlist_all.get(2).getStrhosp().equals("") || Eventlist_all.get(2).getStrhospid().equals("")){

                                                plandayAry_merge.put("Hosp_Name","");
                                                plandayAry_merge.put("Hosp_Code", "");

                                            }else {
                                                plandayAry_merge.put("Hosp_Name", Eventlist_all.get(2).getStrhosp());
                                                plandayAry_merge.put("Hosp_Code", Eventlist_all.get(2).getStrhospid());
                                            }
                                        }else
                                        {
                                            plandayAry_merge.put("Hosp_Name","");
                                            plandayAry_merge.put("Hosp_Code", "");
                                        }

                                    }

                                    if (objec.equals("0")) {

                                        if(Eventlist_all.size()>0)
                                        {
                                            if(Eventlist_all.get(0).getStrobejective().equals("") || Eventlist_all.get(0).getStrobejectiveid().equals("")) {

                                                plandayAry_merge.put("ObjectiveName","");
                                                plandayAry_merge.put("ObjectiveCode","");
                                            }else
                                            {
                                                plandayAry_merge.put("ObjectiveName", Eventlist_all.get(0).getStrobejective());
                                                plandayAry_merge.put("ObjectiveCode", Eventlist_all.get(0).getStrobejectiveid());
                                            }
                                        }else
                                        {
                                            plandayAry_merge.put("ObjectiveName","");
                                            plandayAry_merge.put("ObjectiveCode","");
                                        }

                                        if(Eventlist_all.size()>1)
                                        {

                                            if(Eventlist_all.get(1).getStrobejective().equals("")  || Eventlist_all.get(1).getStrobejectiveid().equals("")) {

                                                plandayAry_merge.put("ObjectiveName","");
                                                plandayAry_merge.put("ObjectiveCode","");
                                            }else
                                            {
                                                plandayAry_merge.put("ObjectiveName", Eventlist_all.get(1).getStrobejective());
                                                plandayAry_merge.put("ObjectiveCode", Eventlist_all.get(1).getStrobejectiveid());
                                            }

                                        }else
                                        {
                                            plandayAry_merge.put("ObjectiveName","");
                                            plandayAry_merge.put("ObjectiveCode","");
                                        }

                                        if(Eventlist_all.size()>2)
                                        {

                                            if(Eventlist_all.get(2).getStrobejective().equals("")  || Eventlist_all.get(2).getStrobejectiveid().equals("")) {

                                                plandayAry_merge.put("ObjectiveName","");
                                                plandayAry_merge.put("ObjectiveCode","");
                                            }else
                                            {
                                                plandayAry_merge.put("ObjectiveName", Eventlist_all.get(2).getStrobejective());
                                                plandayAry_merge.put("ObjectiveCode", Eventlist_all.get(2).getStrobejectiveid());
                                            }

                                        }else
                                        {
                                            plandayAry_merge.put("ObjectiveName","");
                                            plandayAry_merge.put("ObjectiveCode","");
                                        }

                                    }
                                }
                            }

                            // The merged entry for this date is appended once, after all the kept
                            // entries.
                            photoAry.add(plandayAry_merge);
                            for (int i1 = 0; i1 < photoAry.size(); i1++) {
                                JSONObject jsonObject11 = photoAry.get(i1);
                                plan_ar.put(jsonObject11);
                            }
                            Log.d("localtpvalues", plan_ar.toString());

                            // Sort the day numbers, then rebuild the month's plan in day order
                            int a[] = new int[plan_ar.length()];
                            for (int x = 0; x < plan_ar.length(); x++) {

                                // Day must be a plain integer string. A value that does not parse
                                // throws NumberFormatException, which only the outermost catch
                                // handles.
                                a[x] = Integer.parseInt(plan_ar.getJSONObject(x).getString("Day"));

                            }

                            // Exchange sort in ascending order, e.g. days 12, 3, 7 become 3, 7,
                            // 12.
                            for (int l = 0; l < a.length; l++) {
                                for (int x = l + 1; x < a.length; x++) {

                                    int temp;
                                    int temp1;
                                    if (a[l] > a[x]) {
                                        temp1 = a[x];
                                        temp = a[l];
                                        a[l] = temp1;
                                        a[x] = temp;
                                    }

                                }

                            }
                            JSONArray jarray = new JSONArray();
                            // For each sorted day the matching entries are appended, so the table
                            // receives the month in ascending day order. continue does not end the
                            // inner scan.
                            for (int y = 0; y < a.length; y++) {
                                for (int x = 0; x < plan_ar.length(); x++) {

                                    JSONObject jo = plan_ar.getJSONObject(x);

                                    if (Integer.parseInt(jo.getString("Day")) == a[y]) {
                                        jarray.put(jo);
                                        continue;
                                    }

                                }

                            }

                            // Replaces the stored month in the chosen table with the sorted array.
                            if (lastseen.equalsIgnoreCase("previous")) {
                                insertTable("tourplan_previous", jarray.toString());
                            } else if (lastseen.equalsIgnoreCase("current")) {
                                insertTable("tourplan_current", jarray.toString());
                            } else if (lastseen.equalsIgnoreCase("next")) {
                                insertTable("tourplan_next", jarray.toString());
                            }

                        }
                    }
                }

                // Kept in a field so the failure callback can store the same payload offline.
                data_string =  jsonArray_main.toString();
                int automonthaddnew = 0;
                // automonthaddnew is only compared as a string with the stored auto-post months
                // below. It stays 0 when lastseen matches none of the three names.
                CreateWeekOffHolidayList(lastseen);
                if (lastseen.equalsIgnoreCase("previous")) {
                    Calendar previousCal = Calendar.getInstance();
                    String tpPreviousDate = GetPreviousDate(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(previousCal.getTime()));
                    automonthaddnew = Integer.parseInt(GetMonthFormat(tpPreviousDate));
                } else if (lastseen.equalsIgnoreCase("current")) {
                    Calendar currentCal = Calendar.getInstance(Locale.ENGLISH);
                    automonthaddnew = currentCal.get(Calendar.MONTH) + 1;
                } else if (lastseen.equalsIgnoreCase("next")) {
                    Calendar nextCal = Calendar.getInstance();
                    String tpNextDate = GetNextDate(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(nextCal.getTime()));
                    automonthaddnew = Integer.parseInt(GetMonthFormat(tpNextDate));
                }
                // Without a connection the network is skipped and the day goes straight to the
                // offline store. A failure in onFailure takes the same route, so the user sees a
                // saved message in both cases.
                if (isOnline()) {//online
                    Call<JsonObject> dataWithJObj = null;
                    dataWithJObj = apiService.getDataAsJObj(AppConfig.getBaseurl(), QRY, jsonArray_main.toString());

                    dataWithJObj.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            Log.d("tour:Code1", response.code() + " - " + response);
                            // The dialog is dismissed first, so no outcome below leaves it
                            // showing.
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            // Only 200 and 201 count as answered. Any other code shows the
                            // not-found message and keeps the activity open.
                            if (response.code() == 200 || response.code() == 201) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body().toString());
                                    System.out.println("Response" + response.body().toString());
                                    // The body must contain a boolean "success". A missing key
                                    // throws JSONException, which is caught below.
                                    if (jsonObject.getBoolean("success")) {
                                        Log.d("doccall:Res", response.body().toString());
                                        Log.e("mydayplan:Res", response.toString());
                                        // The "eventkey" entry in "mypref" is set to Eventsuccess
                                        // on every path that treats the save as done, online or
                                        // offline.
                                        sharedpreferences = getSharedPreferences("mypref", MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedpreferences.edit();
                                        editor.putString("eventkey", "Eventsuccess");
                                        editor.apply();

                                        // Only when getvaluesTpdate returns something for this
                                        // date is the local month rewritten from the posted
                                        // payload and the row for this date deleted with
                                        // tpdeleteByIDNew.
                                        if (!getvaluesTpdate(evetdate).equalsIgnoreCase("")) {

                                            JSONObject jo = new JSONObject();
                                            // The payload is re-read from the posted array, so the
                                            // local copy matches exactly what was sent.
                                            JSONArray jr = new JSONArray(jsonArray_main.toString());
                                            JSONObject jsonObject1 = jr.getJSONObject(0);
                                            jo.put("SFCode", jsonObject1.getString("SFCode"));
                                            jo.put("SFName", jsonObject1.getString("SFName"));
                                            jo.put("Div", jsonObject1.getString("Div"));
                                            // Mnth and Yr were put as numbers, and getString
                                            // returns their text, so the local copy stores them as
                                            // strings.
                                            jo.put("Mnth", jsonObject1.getString("Mnth"));
                                            jo.put("Yr", jsonObject1.getString("Yr"));
                                            jo.put("dayno", jsonObject1.getString("dayno"));
                                            jo.put("Change_Status", jsonObject1.getString("Change_Status"));
                                            jo.put("Rejection_Reason", jsonObject1.getString("Rejection_Reason"));

                                            JSONObject jo1 = new JSONObject();
                                            // The flat TPDt string is wrapped into the local date
                                            // object shape, and submitted_time gets the same
                                            // treatment below.
                                            jo1.put("date", jsonObject1.getString("TPDt"));
                                            jo1.put("timezone_type", "3");
                                            jo1.put("timezone", "Asia/Kolkata");
                                            jo.put("TPDt", jo1);

                                            jo.put("WTCode", jsonObject1.getString("WTCode"));
                                            jo.put("WTCode2", jsonObject1.getString("WTCode2"));
                                            jo.put("WTCode3", jsonObject1.getString("WTCode3"));


                                            jo.put("WTName", jsonObject1.getString("WTName"));
                                            jo.put("WTName2", jsonObject1.getString("WTName2"));
                                            jo.put("WTName3", jsonObject1.getString("WTName3"));

                                            jo.put("ClusterCode", jsonObject1.getString("ClusterCode"));
                                            jo.put("ClusterCode2", jsonObject1.getString("ClusterCode2"));
                                            jo.put("ClusterCode3", jsonObject1.getString("ClusterCode3"));


                                            jo.put("ClusterName", jsonObject1.getString("ClusterName"));
                                            jo.put("ClusterName2", jsonObject1.getString("ClusterName2"));
                                            jo.put("ClusterName3", jsonObject1.getString("ClusterName3"));

                                            jo.put("ClusterSFNms", jsonObject1.getString("ClusterSFNms"));
                                            jo.put("ClusterSFs", jsonObject1.getString("ClusterSFs"));

                                            jo.put("JWCodes", jsonObject1.getString("JWCodes"));
                                            jo.put("JWNames", jsonObject1.getString("JWNames"));
                                            jo.put("JWCodes2", jsonObject1.getString("JWCodes2"));
                                            jo.put("JWNames2", jsonObject1.getString("JWNames2"));
                                            jo.put("JWCodes3", jsonObject1.getString("JWCodes3"));
                                            jo.put("JWNames3", jsonObject1.getString("JWNames3"));

                                            jo.put("Dr_Code", jsonObject1.getString("Dr_Code"));
                                            jo.put("Dr_Name", jsonObject1.getString("Dr_Name"));
                                            jo.put("Dr_two_code", jsonObject1.getString("Dr_two_code"));
                                            jo.put("Dr_two_name", jsonObject1.getString("Dr_two_name"));
                                            jo.put("Dr_three_code", jsonObject1.getString("Dr_three_code"));
                                            jo.put("Dr_three_name", jsonObject1.getString("Dr_three_name"));

                                            jo.put("Chem_Code", jsonObject1.getString("Chem_Code"));
                                            jo.put("Chem_Name", jsonObject1.getString("Chem_Name"));
                                            jo.put("Chem_two_code", jsonObject1.getString("Chem_two_code"));
                                            jo.put("Chem_two_name", jsonObject1.getString("Chem_two_name"));
                                            jo.put("Chem_three_code", jsonObject1.getString("Chem_three_code"));
                                            jo.put("Chem_three_name", jsonObject1.getString("Chem_three_name"));

                                            jo.put("Stockist_Code", jsonObject1.getString("Stockist_Code"));
                                            jo.put("Stockist_Name", jsonObject1.getString("Stockist_Name"));
                                            jo.put("Stockist_two_code", jsonObject1.getString("Stockist_two_code"));
                                            jo.put("Stockist_two_name", jsonObject1.getString("Stockist_two_name"));
                                            jo.put("Stockist_three_code", jsonObject1.getString("Stockist_three_code"));
                                            jo.put("Stockist_three_name", jsonObject1.getString("Stockist_three_name"));

                                            jo.put("Day", jsonObject1.getString("Day"));
                                            jo.put("Tour_Month", jsonObject1.getString("Tour_Month"));
                                            jo.put("Tour_Year", jsonObject1.getString("Tour_Year"));
                                            jo.put("tpmonth", jsonObject1.getString("tpmonth"));
                                            jo.put("tpday", jsonObject1.getString("tpday"));

                                            jo.put("DayRemarks", jsonObject1.getString("DayRemarks"));
                                            jo.put("DayRemarks2", jsonObject1.getString("DayRemarks2"));
                                            jo.put("DayRemarks3", jsonObject1.getString("DayRemarks3"));

                                            jo.put("access", jsonObject1.getString("access"));
                                            jo.put("EFlag", jsonObject1.getString("EFlag"));

                                            jo.put("FWFlg", jsonObject1.getString("FWFlg"));
                                            jo.put("FWFlg2", jsonObject1.getString("FWFlg2"));
                                            jo.put("FWFlg3", jsonObject1.getString("FWFlg3"));

                                            jo.put("HQCodes", jsonObject1.getString("HQCodes"));
                                            jo.put("HQNames", jsonObject1.getString("HQNames"));
                                            jo.put("HQCodes2", jsonObject1.getString("HQCodes2"));
                                            jo.put("HQNames2", jsonObject1.getString("HQNames2"));
                                            jo.put("HQCodes3", jsonObject1.getString("HQCodes3"));
                                            jo.put("HQNames3", jsonObject1.getString("HQNames3"));


                                            JSONObject jo2 = new JSONObject();
                                            jo2.put("date", jsonObject1.getString("submitted_time"));
                                            jo2.put("timezone_type", "3");
                                            jo2.put("timezone", "Asia/Kolkata");
                                            jo.put("submitted_time", jo2);
                                            jo.put("Entry_mode", jsonObject1.getString("Entry_mode"));
                                            jo.put("Approve_mode", jsonObject1.getString("Approve_mode"));
                                            jo.put("Approved_time", jsonObject1.getString("Approved_time"));

                                            jo.put("app_version", jsonObject1.getString("app_version"));
                                            jo.put("Mode", jsonObject1.getString("Mode"));

                                            String localval = "";
                                            if (lastseen.equalsIgnoreCase("previous")) {
                                                localval = GetTableValues1("tourplan_previous");
                                            } else if (lastseen.equalsIgnoreCase("current")) {
                                                localval = GetTableValues1("tourplan_current");
                                            } else if (lastseen.equalsIgnoreCase("next")) {
                                                localval = GetTableValues1("tourplan_next");
                                            }

                                            // A missing table value is treated as an empty month.
                                            if (localval.equalsIgnoreCase("")) {
                                                localval = "[]";
                                            }
                                            JSONArray jarr_pre = new JSONArray(localval);
                                            for (int i1 = 0; i1 < jarr_pre.length(); i1++) {
                                                JSONObject jsonObject2 = jarr_pre.getJSONObject(i1);

                                                // Entries for the same date are dropped so the
                                                // posted version replaces them.
                                                if (jsonObject2.getJSONObject("TPDt").getString("date").equals(jsonObject1.getString("TPDt"))) {
                                                    jarr_pre.remove(i1);
                                                }

                                            }
                                            // Appended at the end without re-sorting by Day,
                                            // unlike the merge path taken before posting.
                                            jarr_pre.put(jo);

                                            if (lastseen.equalsIgnoreCase("previous")) {
                                                TourPlanInsertTable("tourplan_previous", jarr_pre.toString());
                                            } else if (lastseen.equalsIgnoreCase("current")) {
                                                TourPlanInsertTable("tourplan_current", jarr_pre.toString());
                                            } else if (lastseen.equalsIgnoreCase("next")) {
                                                TourPlanInsertTable("tourplan_next", jarr_pre.toString());
                                            }
                                            SQLite.tpdeleteByIDNew(evetdate);
                                        }


                                        Toast.makeText(TourPlanCreateEvent.this, resources.getString(R.string.tp_saved_success), Toast.LENGTH_SHORT).show();
                                        finish();



                                    } else {
                                        // With success false only a message is shown and the
                                        // activity stays open.
                                        Toast.makeText(TourPlanCreateEvent.this, resources.getString(R.string.tp_not_saved_success), Toast.LENGTH_SHORT).show();


                                    }
                                } catch (JSONException e) {
                                    if (mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }
                                    e.printStackTrace();
                                }
                            } else {
                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }

                                Toast.makeText(TourPlanCreateEvent.this, resources.getString(R.string.reponse_not_found), Toast.LENGTH_SHORT).show();

                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            Log.e("Reponse TAG", "onFailure : " + t);

                            // A network failure is handled like offline mode: any row for this
                            // date is deleted before the payload is inserted. This way the method
                            // leaves at most one row per date.
                            if (!getvaluesTpdate(evetdate).equalsIgnoreCase("")) {
                                SQLite.tpdeleteByIDNew(evetdate);
                            }
                            // The third argument takes the MM month from the converted date, e.g.
                            // "03" for "2024-03-05 00:00:00".
                            SQLite.insertofflinetpdataNew(data_string, evetdate, TimeUtils.GetConvertedDate("yyyy-MM-dd 00:00:00", "MM", evetdate));
                            sharedpreferences = getSharedPreferences("mypref", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("eventkey", "Eventsuccess");
                            editor.apply();
                            // This message is a fixed English string, not the resource string used
                            // on the other paths.
                            Toast.makeText(TourPlanCreateEvent.this, "Tour plan saved successfully", Toast.LENGTH_SHORT).show();
                            finish();

                        }
                    });
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }


                    // Offline path: delete, then insert, the same as the failure callback.
                    String tpdate1 = getvaluesTpdate(evetdate);
                    Log.d("tpdate12121", tpdate1);
                    if (!tpdate1.equalsIgnoreCase("")) {
                        SQLite.tpdeleteByIDNew(evetdate);
                    }


                    SQLite.insertofflinetpdataNew(data_string, evetdate, TimeUtils.GetConvertedDate("yyyy-MM-dd 00:00:00", "MM", evetdate));
                    sharedpreferences = getSharedPreferences("mypref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("eventkey", "Eventsuccess");
                    editor.apply();

                    Toast.makeText(TourPlanCreateEvent.this, resources.getString(R.string.tp_saved_success), Toast.LENGTH_SHORT).show();
                    finish();

                }
                // Post holidays and week-offs when they are not yet posted for this month or the local plan is empty
                if (lastseen.equalsIgnoreCase("previous")) {
                    String localtpprevious = GetTableValues1("tourplan_previous");
                    if (localtpprevious.equalsIgnoreCase("")) {
                        localtpprevious = "[]";
                    }
                    // A holiday post happens when the stored auto-post month differs from
                    // automonthaddnew, e.g. stored "2" against 3, or when the month has no local
                    // plan yet. An equal month with a non-empty plan skips it.
                    if (!(Shared_Preference_Common.getHolidayAutoPostPrevMonth(TourPlanCreateEvent.this).equalsIgnoreCase(String.valueOf(automonthaddnew)))) {
                        SubmitHoliday();
                    } else if (localtpprevious.equalsIgnoreCase("[]")) {
                        SubmitHoliday();
                    }
                    if (!(Shared_Preference_Common.getWeekOFFAutoPostPrevMonth(TourPlanCreateEvent.this).equalsIgnoreCase(String.valueOf(automonthaddnew)))) {
                        SubmitWeekOFF();
                    } else if (localtpprevious.equalsIgnoreCase("[]")) {
                        SubmitWeekOFF();
                    }
                } else if (lastseen.equalsIgnoreCase("current")) {
                    String localtpcurrent = GetTableValues1("tourplan_current");
                    if (localtpcurrent.equalsIgnoreCase("")) {
                        localtpcurrent = "[]";
                    }
                    if (!(Shared_Preference_Common.getHolidayAutoPostCurrentMonth(TourPlanCreateEvent.this).equalsIgnoreCase(String.valueOf(automonthaddnew)))) {
                        SubmitHoliday();
                    } else if (localtpcurrent.equalsIgnoreCase("[]")) {
                        SubmitHoliday();
                    }
                    if (!(Shared_Preference_Common.getWeekOFFAutoPostCurrentMonth(TourPlanCreateEvent.this).equalsIgnoreCase(String.valueOf(automonthaddnew)))) {
                        SubmitWeekOFF();
                    } else if (localtpcurrent.equalsIgnoreCase("[]")) {
                        SubmitWeekOFF();
                    }
                } else if (lastseen.equalsIgnoreCase("next")) {
                    String localtpnext = GetTableValues1("tourplan_next");
                    if (localtpnext.equalsIgnoreCase("")) {
                        localtpnext = "[]";
                    }
                    if (!(Shared_Preference_Common.getHolidayAutoPostNextMonth(TourPlanCreateEvent.this).equalsIgnoreCase(String.valueOf(automonthaddnew)))) {
                        SubmitHoliday();
                    } else if (localtpnext.equalsIgnoreCase("[]")) {
                        SubmitHoliday();
                    }
                    if (!(Shared_Preference_Common.getWeekOFFAutoPostNextMonth(TourPlanCreateEvent.this).equalsIgnoreCase(String.valueOf(automonthaddnew)))) {
                        SubmitWeekOFF();
                    } else if (localtpnext.equalsIgnoreCase("[]")) {
                        SubmitWeekOFF();
                    }
                }


            } catch (JSONException e) {
                // A JSONException from the payload or merge steps stops the method before the
                // request or offline save, and the dialog is dismissed here.
                e.printStackTrace();
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Log.d("JSONException", e + "  " + e.getMessage());
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
