package com.melratix.sanmedley.fragment.missed;
import android.database.Cursor;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.listener.OnCheckDoctorListener;
import com.melratix.sanmedley.modelclass.Doctorlistclass;
import com.melratix.sanmedley.modelclass.Missedcallsaveclass;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.DateFormat;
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

/**
 * Fragment that builds "dcr/save" payloads for missed stockist and unlisted-doctor calls. It
 * queues them in the static lists on HomeActivity, keyed by call id, or drops them from those
 * lists.
 */
public class Doctor_list extends Fragment implements OnCheckDoctorListener {

    /**
     * Set to the device's current time ("yyyy-MM-dd HH:mm:ss") each time backstock or backstock1
     * builds a payload. Being static, the value is shared by every instance.
     */
    public static String str_stockmeetdate = "";
    /**
     * Set the same way as str_stockmeetdate, but by backunldoc.
     */
    public static String str_undocmeetdate = "";

    /**
     * backstock1 loops over clustcode.size() but reads clusterid at each index. clusterid must
     * therefore hold at least as many entries as clustcode, kept in the same order.
     */
    ArrayList<String> clusterid = new ArrayList<>();
    ArrayList<String> clustcode = new ArrayList<>();

    /**
     * With falg "add", builds a stockist payload and appends it to HomeActivity.missedstocklist.
     * Any other value removes entries whose call id equals str_stockcode. The payload is built in
     * both cases, so a failure in the steps below (no login row, unparsable missed_date) also
     * stops a removal. All such failures end in the outer catch's toast.
     */
    public void backstock(String falg, String str_stockcode, String str_missed1, String str_music) {

        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);

            // This runs before anything can throw, so the cluster name is updated even when the
            // rest of the method fails.
            Dcrdatas.str_clustersname = str_music;
            SQLite dbsql = new SQLite(getActivity());
            Cursor c_Details = dbsql.FetchLoginDetails();
            String LOGdetails = null;

            String username = Shared_Preference_Common.getusernameFromSP(getActivity());

            // With no login row, LOGdetails stays null. Gson returns null for null input, so the
            // get(0) below throws and lands in the outer catch.
            if (c_Details.moveToFirst()) {
                LOGdetails = c_Details.getString(c_Details
                        .getColumnIndex("Log_Values"));
            }

            c_Details.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();

            List<CustomerMe> CustomerMeList = null;
            CustomerMeList = (List<CustomerMe>) gson.fromJson(LOGdetails,
                    type);

            // Needs at least one CustomerMe. An empty list throws here and nothing is queued or
            // removed.
            Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());

            String meetAt;
            // modified_time is the device clock. The visit time sent as Stk_Meet_Time and
            // dcr_activity_date comes from Dcrdatas.missed_date instead.
            meetAt = df1.format(calendar.getTime());
            str_stockmeetdate = meetAt;
            df2.format(calendar.getTime());

            // missed_date must be a day, an English short month name and a four-digit year.
            // SimpleDateFormat is lenient by default, so an out-of-range day rolls into the next
            // month instead of failing.
            DateFormat input = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            // Digits, ':' and '.' are literal text in a SimpleDateFormat pattern. The output is
            // therefore always the parsed day at "00:00:00.000", whatever time was parsed.
            DateFormat output = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);
            Date d = input.parse(Dcrdatas.missed_date);
            String formatedate_missed = output.format(d);
            Log.d("formatedate_missed1", formatedate_missed);

            String QryStock = "";

            try {

                JSONArray jsonArray = new JSONArray();
                JSONObject dcr_activity_info = new JSONObject();
                JSONObject lstdoctorfeedbkInput = new JSONObject();
                JSONObject primarysample = new JSONObject();
                JSONObject Dynamic_Activity_info = new JSONObject();
                JSONObject eventCaptures = new JSONObject();
                JSONObject dynamicActivity = new JSONObject();
                JSONObject activeReportinput = new JSONObject();
                activeReportinput.put("Stockist_POB", "");
                activeReportinput.put("stockist_code", str_stockcode);
                activeReportinput.put("stockist_name", str_missed1);
                activeReportinput.put("Worked_With", "");
                activeReportinput.put("location", ":");
                activeReportinput.put("geoaddress", "");
                activeReportinput.put("Stk_Meet_Time", formatedate_missed);
                activeReportinput.put("modified_time", meetAt);
                activeReportinput.put("Activity_Remarks", "");

                // JSONObject stores the object itself, so the key put into fKeyObject afterwards
                // still appears in activeReportinput.
                JSONObject fKeyObject = new JSONObject();
                activeReportinput.put("f_key", fKeyObject);
                fKeyObject.put("Activity_Report_Code", "Activity_Report_APP");

                JSONObject dcraddInput = new JSONObject();
                // Town_code comes from whatever Dcrdatas.str_clustername holds at this point.
                // backstock1 sets it from clusterid first; this method does not.
                dcraddInput.put("Town_code", Dcrdatas.str_clustername);
                dcraddInput.put("Town_name", str_music);

                dcraddInput.put("Worktype_code", Dcrdatas.str_worktypeid);
                dcraddInput.put("username", username);
                dcraddInput.put("app_device_id", "");
                dcraddInput.put("Daywise_Remarks", "");
                dcraddInput.put("rx", "");
                dcraddInput.put("nrx_t", "");
                dcraddInput.put("rx_t", Dcrdatas.DCRrx);
                dcraddInput.put("DataSF", CustomerMeList.get(0).getSFCode());
                dcraddInput.put("DcrHQ", Dcrdatas.missed_hqid);
                dcraddInput.put("dcr_activity_date", formatedate_missed);

                JSONArray primarysampleArray = new JSONArray();
                JSONArray lstdoctorfeedbkArray = new JSONArray();
                JSONArray eventCapturesArray = new JSONArray();
                dcr_activity_info.put("Activity_Report_APP", dcraddInput);
                lstdoctorfeedbkInput.put("Activity_Stockist_Report", activeReportinput);
                primarysample.put("Activity_Stk_POB_Report", primarysampleArray);
                Dynamic_Activity_info.put("Activity_Stk_Sample_Report", lstdoctorfeedbkArray);
                eventCaptures.put("Activity_Event_Captures", eventCapturesArray);
                dynamicActivity.put("Dynamic_Activity_App", "");
                // Each section is a one-key object, and JSONArray keeps insertion order. The array
                // therefore always reads: report info, stockist report, POB, samples, events,
                // dynamic activity.
                jsonArray.put(dcr_activity_info);
                jsonArray.put(lstdoctorfeedbkInput);
                jsonArray.put(primarysample);
                jsonArray.put(Dynamic_Activity_info);
                jsonArray.put(eventCaptures);
                jsonArray.put(dynamicActivity);
                final Map<String, String> Qry = new HashMap<>();
                QryStock = "dcr/save";
                Qry.put("axn", QryStock);
                // Head_id is sent only when missedheadid is non-empty. A null missedheadid throws
                // here and ends in the outer catch.
                if (!Dcrdatas.missedheadid.equals("")) {
                    Qry.put("Head_id", Dcrdatas.missedheadid);
                }
                Qry.put("sfCode", CustomerMeList.get(0).getSFCode());
                Qry.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                Qry.put("username", username);

                Log.d("array_stock input", jsonArray.toString());
                Log.d("QStrmap inputstock", Qry.toString());
                // Queue the missed call for saving, or drop it from the pending list
                if (falg.equals("add")) {
                    Log.d("missed_custid1", str_stockcode);
                    // The query map is stored as its toString() text, in HashMap form such as
                    // "{axn=dcr/save, ...}". Key order in that text is not fixed.
                    Missedcallsaveclass missedcallsaveclass = new Missedcallsaveclass(str_stockcode, jsonArray.toString(), Qry.toString(), Dcrdatas.missedheadid);
                    // There is no check for an existing entry with the same call id, so calling
                    // "add" twice for one stockist queues two entries.
                    HomeActivity.missedstocklist.add(missedcallsaveclass);

                } else {
                    for (int i = 0; i < HomeActivity.missedstocklist.size(); i++) {
                        if (str_stockcode.equals(HomeActivity.missedstocklist.get(i).getCall_id())) {
                            HomeActivity.missedstocklist.remove(i);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("Exception : ", e.toString());
            }
        } catch (Exception e) {

            try {
                Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
            } catch (Exception batt) {
                Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + batt.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Same stockist payload as backstock. The difference is that custid is first matched
     * case-insensitively against clusterid, and the match becomes Dcrdatas.str_clustername, which
     * is sent as Town_code.
     */
    public void backstock1(String falg, String str_stockcode, String str_missed1, String custid, String str_music) {

        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);

            Log.d("clustid", custid);
            Log.d("clustid", String.valueOf(clustcode.size()));
            Log.d("clustid", clustcode.toString());
            Dcrdatas.str_clustersname = str_music;
            // There is no break, so if several entries match, the last one wins. If none match,
            // str_clustername keeps its earlier value.
            for (int i = 0; i < clustcode.size(); i++) {
                if (custid.equalsIgnoreCase(clusterid.get(i))) {
                    Log.d("clustid", clusterid.get(i));
                    Dcrdatas.str_clustername = clusterid.get(i);

                }
            }
            SQLite dbsql = new SQLite(getActivity());
            Cursor c_Details = dbsql.FetchLoginDetails();
            String LOGdetails = null;

            String username = Shared_Preference_Common.getusernameFromSP(getActivity());

            if (c_Details.moveToFirst()) {
                LOGdetails = c_Details.getString(c_Details
                        .getColumnIndex("Log_Values"));
            }

            c_Details.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();

            List<CustomerMe> CustomerMeList = null;
            CustomerMeList = (List<CustomerMe>) gson.fromJson(LOGdetails,
                    type);

            // As in backstock, a missing login row or an empty list throws here, and the outer
            // catch shows a toast.
            Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());

            String meetAt;
            meetAt = df1.format(calendar.getTime());
            str_stockmeetdate = meetAt;

            DateFormat input = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            DateFormat output = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);
            // Same conversion as in backstock: the day is kept and the time is always the literal
            // "00:00:00.000".
            Date d = input.parse(Dcrdatas.missed_date);
            String formatedate_missed = output.format(d);
            Log.d("formatedate_missed1", formatedate_missed);

            String QryStock = "";

            try {

                JSONArray jsonArray = new JSONArray();
                JSONObject dcr_activity_info = new JSONObject();
                JSONObject lstdoctorfeedbkInput = new JSONObject();
                JSONObject primarysample = new JSONObject();
                JSONObject Dynamic_Activity_info = new JSONObject();
                JSONObject eventCaptures = new JSONObject();
                JSONObject dynamicActivity = new JSONObject();
                JSONObject activeReportinput = new JSONObject();
                activeReportinput.put("Stockist_POB", "");
                activeReportinput.put("stockist_code", str_stockcode);
                activeReportinput.put("stockist_name", str_missed1);
                activeReportinput.put("Worked_With", "");
                activeReportinput.put("location", ":");
                activeReportinput.put("geoaddress", "");
                activeReportinput.put("Stk_Meet_Time", formatedate_missed);
                activeReportinput.put("modified_time", meetAt);
                activeReportinput.put("Activity_Remarks", "");

                JSONObject fKeyObject = new JSONObject();
                activeReportinput.put("f_key", fKeyObject);
                fKeyObject.put("Activity_Report_Code", "Activity_Report_APP");

                JSONObject dcraddInput = new JSONObject();
                dcraddInput.put("Town_code", Dcrdatas.str_clustername);
                dcraddInput.put("Town_name", str_music);

                dcraddInput.put("Worktype_code", Dcrdatas.str_worktypeid);
                dcraddInput.put("username", username);
                dcraddInput.put("app_device_id", "");
                dcraddInput.put("Daywise_Remarks", "");
                dcraddInput.put("rx", "");
                dcraddInput.put("nrx_t", "");
                dcraddInput.put("rx_t", Dcrdatas.DCRrx);
                dcraddInput.put("DataSF", CustomerMeList.get(0).getSFCode());
                dcraddInput.put("DcrHQ", Dcrdatas.missed_hqid);
                dcraddInput.put("dcr_activity_date", formatedate_missed);

                JSONArray primarysampleArray = new JSONArray();
                JSONArray lstdoctorfeedbkArray = new JSONArray();
                JSONArray eventCapturesArray = new JSONArray();
                dcr_activity_info.put("Activity_Report_APP", dcraddInput);
                lstdoctorfeedbkInput.put("Activity_Stockist_Report", activeReportinput);
                primarysample.put("Activity_Stk_POB_Report", primarysampleArray);
                Dynamic_Activity_info.put("Activity_Stk_Sample_Report", lstdoctorfeedbkArray);
                eventCaptures.put("Activity_Event_Captures", eventCapturesArray);
                dynamicActivity.put("Dynamic_Activity_App", "");
                jsonArray.put(dcr_activity_info);
                jsonArray.put(lstdoctorfeedbkInput);
                jsonArray.put(primarysample);
                jsonArray.put(Dynamic_Activity_info);
                jsonArray.put(eventCaptures);
                jsonArray.put(dynamicActivity);
                final Map<String, String> Qry = new HashMap<>();
                QryStock = "dcr/save";
                Qry.put("axn", QryStock);
                if (!Dcrdatas.missedheadid.equals("")) {
                    Qry.put("Head_id", Dcrdatas.missedheadid);
                }
                Qry.put("sfCode", CustomerMeList.get(0).getSFCode());
                Qry.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                Qry.put("username", username);

                Log.d("array_stock input", jsonArray.toString());
                Log.d("QStrmap inputstock", Qry.toString());
                // Queue the missed call for saving, or drop it from the pending list
                if (falg.equals("add")) {
                    Log.d("missed_custid1", str_stockcode);
                    Missedcallsaveclass missedcallsaveclass = new Missedcallsaveclass(str_stockcode, jsonArray.toString(), Qry.toString(), Dcrdatas.missedheadid);
                    HomeActivity.missedstocklist.add(missedcallsaveclass);

                } else {
                    for (int i = 0; i < HomeActivity.missedstocklist.size(); i++) {
                        // Entries are matched by call id, which is the stockist code given when
                        // the entry was added.
                        if (str_stockcode.equals(HomeActivity.missedstocklist.get(i).getCall_id())) {
                            HomeActivity.missedstocklist.remove(i);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("Exception : ", e.toString());
            }
        } catch (Exception e) {

            try {
                Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
            } catch (Exception batt) {
                Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + batt.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Unlisted-doctor version, queued in HomeActivity.missedunldoclist. str_docname is sent as
     * uldoctor_code and used as the call id; str_docuction is sent as uldoctor_name.
     */
    public void backunldoc(String falg, String str_docname, String str_docuction, String str_music) {

        try {
            Dcrdatas.str_clustersname = str_music;
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            SQLite dbsql = new SQLite(getActivity());
            Cursor c_Details = dbsql.FetchLoginDetails();
            String LOGdetails = null;
            String username = null;

            if (c_Details.moveToFirst()) {
                LOGdetails = c_Details.getString(c_Details
                        .getColumnIndex("Log_Values"));
            }

            username = Shared_Preference_Common.getusernameFromSP(getActivity());

            c_Details.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            String meetAt;
            meetAt = df1.format(calendar.getTime());
            // Set before the date parse and the login lookup. The static value therefore changes
            // even when the method then fails.
            str_undocmeetdate = meetAt;
            df2.format(calendar.getTime());
            DateFormat input = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            DateFormat output = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);
            // The format rules are the same as in backstock. A parse failure skips the queue
            // update and shows the toast.
            Date d = input.parse(Dcrdatas.missed_date);
            String formatedate_missed = output.format(d);
            Log.d("formatedate_missed1", formatedate_missed);

            List<CustomerMe> CustomerMeList = null;
            CustomerMeList = (List<CustomerMe>) gson.fromJson(LOGdetails,
                    type);
            // Needs a non-empty login list, as in backstock.
            Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
            String undocqrycreate = "";
            try {

                JSONArray jsonArray = new JSONArray();
                JSONObject eventCaptures = new JSONObject();
                JSONObject dynamicActivity = new JSONObject();

                JSONObject dcr_activity_info = new JSONObject();

                JSONObject primarysample = new JSONObject();

                JSONObject cip = new JSONObject();

                JSONObject Dynamic_Activity_info = new JSONObject();

                JSONObject activeReportinput = new JSONObject();

                activeReportinput.put("UnListed_Doctor_POB", "");
                activeReportinput.put("Worked_With", "");
                activeReportinput.put("location", ":");
                activeReportinput.put("geoaddress", "");
                activeReportinput.put("UnListed_Doc_Meet_Time", formatedate_missed);
                activeReportinput.put("modified_time", meetAt);
                activeReportinput.put("uldoctor_code", str_docname);
                activeReportinput.put("uldoctor_name", str_docuction);
                activeReportinput.put("Activity_Remarks", "");


                JSONObject fKeyObject = new JSONObject();
                activeReportinput.put("f_key", fKeyObject);
                // The key here is Activity_MSL_Code, while the stockist payloads use
                // Activity_Report_Code.
                fKeyObject.put("Activity_MSL_Code", "Activity_UnListed_Doctor_Report");

                JSONObject dcraddInput = new JSONObject();

                // Town_code here comes from Dcrdatas.str_clusterid, not str_clustername as in the
                // stockist methods.
                dcraddInput.put("Town_code", Dcrdatas.str_clusterid);
                dcraddInput.put("Town_name", str_music);

                dcraddInput.put("Worktype_code", Dcrdatas.str_worktypeid);
                dcraddInput.put("Worktype_name", Dcrdatas.missed_worktype);
                // The username inside the report section is left empty here. The query map below
                // still carries the stored username.
                dcraddInput.put("username", "");
                dcraddInput.put("app_device_id", "");
                dcraddInput.put("Daywise_Remarks", "");
                dcraddInput.put("rx", "");
                dcraddInput.put("nrx_t", "");
                dcraddInput.put("rx_t", Dcrdatas.DCRrx);
                dcraddInput.put("DataSF", CustomerMeList.get(0).getSFCode());
                dcraddInput.put("DcrHQ", Dcrdatas.missed_hqid);
                dcraddInput.put("dcr_activity_date", formatedate_missed);

                JSONArray primarysampleArray = new JSONArray();
                JSONArray lstdoctorfeedbkArray = new JSONArray();
                JSONArray achievementArray = new JSONArray();


                // Variable names do not match their sections. The array order is: report info,
                // unlisted-doctor report, samples, gifts, events, dynamic activity, with samples,
                // gifts and events always empty.
                dcr_activity_info.put("Activity_Report_APP", dcraddInput);
                primarysample.put("Activity_UnListedDoctor_Report", activeReportinput);
                cip.put("Activity_Unlistedsample_Report", primarysampleArray);
                Dynamic_Activity_info.put("activity_unlistedGift_Report", lstdoctorfeedbkArray);
                eventCaptures.put("Activity_Event_Captures", achievementArray);
                dynamicActivity.put("Dynamic_Activity_App", "");

                jsonArray.put(dcr_activity_info);
                jsonArray.put(primarysample);
                jsonArray.put(cip);
                jsonArray.put(Dynamic_Activity_info);
                jsonArray.put(eventCaptures);
                jsonArray.put(dynamicActivity);

                final Map<String, String> Qry = new HashMap<>();
                undocqrycreate = "dcr/save";
                Qry.put("axn", undocqrycreate);
                // Same Head_id rule as the stockist payloads: sent only when missedheadid is
                // non-empty.
                if (!Dcrdatas.missedheadid.equals("")) {
                    Qry.put("Head_id", Dcrdatas.missedheadid);
                }
                Qry.put("sfCode", CustomerMeList.get(0).getSFCode());
                Qry.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                Qry.put("username", username);

                System.out.println("Passing Querys" + Qry.toString());
                System.out.println("Passing FormData" + jsonArray.toString());
                // Queue the missed call for saving, or drop it from the pending list
                if (falg.equals("add")) {
                    Log.d("missed_custid1", str_docname);
                    // As with stockists, the map is stored as text, and repeated "add" calls queue
                    // duplicate entries.
                    Missedcallsaveclass missedcallsaveclass = new Missedcallsaveclass(str_docname, jsonArray.toString(), Qry.toString(), Dcrdatas.missedheadid);
                    HomeActivity.missedunldoclist.add(missedcallsaveclass);

                    new Doctorlistclass();


                } else {
                    for (int i = 0; i < HomeActivity.missedunldoclist.size(); i++) {
                        if (str_docname.equals(HomeActivity.missedunldoclist.get(i).getCall_id())) {
                            HomeActivity.missedunldoclist.remove(i);
                        }
                    }


                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("UndocException : ", e.toString());
            }
        } catch (Exception e) {
            // Unlike the stockist methods, there is no nested catch here. A failure while building
            // the toast is not caught inside this method.
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


}
