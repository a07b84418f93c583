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
import com.melratix.sanmedley.modelclass.Missedcallsaveclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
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
 * Fragment whose four methods build "dcr/save" payloads for missed doctor and chemist visits and
 * queue or drop them in HomeActivity's shared lists. The two static fields hold the modified_time
 * written by the last doctor call and the last chemist call; they are shared by every instance and
 * overwritten on each call.
 */
public class Doctor_list extends Fragment implements OnCheckDoctorListener {
    public static String str_docmeetdate = "";
    public static String str_chemeetdate = "";

    // Builds the save payload for a missed doctor visit and queues it in HomeActivity,
    // or removes the queued entry for the doctor when doc_state is not "add".
    public void backdoc(String doc_state, String custid, String custname, String clusters_name) {

        try {

            // The cluster name is written to shared static state first, so it stays changed even
            // if parsing or JSON building fails later.
            Dcrdatas.str_clustersname = clusters_name;
            Log.d("dswa", "daaaaac");
            SQLite sqLite = new SQLite(getActivity());
            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            final Calendar regularCalendar = Calendar.getInstance();
            SimpleDateFormat sddtformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            final SimpleDateFormat sddmyformat = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            final String username = Shared_Preference_Common.getusernameFromSP(getActivity());

            Log.d("USERNAME", username);

            Cursor c = sqLite.FetchLoginDetails();
            // Only the first login row's Log_Values column is read. With no row, strlog is null,
            // Gson returns null for it, and the get(0) below throws.
            String strlog = c.moveToFirst() ? c.getString(c.getColumnIndex("Log_Values")) : null;
            c.close();

            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();

            sddmyformat.format(regularCalendar.getTime());
            List<CustomerMe> CustomerMeListData = gson.fromJson(strlog, type);
            // Only element 0 of the stored login list is used. Its SF code and division code go
            // into both the activity header and the query map, and an empty list throws here.
            Log.d("CustomerMeListDataSF", CustomerMeListData.get(0).getSFCode() + " " + CustomerMeListData.get(0).getDivisionCode());

            SimpleDateFormat s_format = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            // Dcrdatas.missed_date must be in "dd MMM yyyy" form with English month abbreviations.
            // Any other text throws ParseException before anything is queued, and control passes
            // to the outer catch.
            Date date1 = s_format.parse(Dcrdatas.missed_date);
            SimpleDateFormat second_format = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);
            // The pattern part "00:00:00.000" has no pattern letters, so it is copied as literal
            // text. The visit is stamped at midnight of the missed day: input "05 Mar" of some
            // year becomes "<year>-03-05 00:00:00.000".
            String formatedate_missed = second_format.format(date1);
            Log.d("formatedate_missed", formatedate_missed);
            // Doc_Meet_Time below carries the missed day, while modified_time carries the current
            // device time. The two differ on purpose, and only the second uses seconds.
            str_docmeetdate = sddtformat.format(regularCalendar.getTime());
            try {
                Log.d("Commmonlistinput", "input");
                JSONArray array_userdoctorparent = new JSONArray();
                JSONObject array_userdoctor_actchild = new JSONObject();
                JSONObject array_userdoctorchildone = new JSONObject();
                JSONObject array_userdoctor_samplechild = new JSONObject();
                JSONObject array_userchilddocinput = new JSONObject();
                JSONObject array_userdoctor_eventchield = new JSONObject();
                JSONObject array_userdoctor_child_annual_data = new JSONObject();

                JSONObject array_userdoctorchild = new JSONObject();
                array_userdoctorchild.put("Doctor_POB", "");
                array_userdoctorchild.put("doctor_code", custid);
                array_userdoctorchild.put("doctor_name", custname);
                array_userdoctorchild.put("hospital_code", "");
                array_userdoctorchild.put("hospital_name", "");
                array_userdoctorchild.put("Worked_With", "");
                array_userdoctorchild.put("Tlvst", "");
                array_userdoctorchild.put("location", ":");
                array_userdoctorchild.put("geoaddress", "");
                array_userdoctorchild.put("Doc_Meet_Time", formatedate_missed);
                array_userdoctorchild.put("modified_time", str_docmeetdate);
                array_userdoctorchild.put("nextVisitDate", "");
                array_userdoctorchild.put("Activity_Remarks", "");
                array_userdoctorchild.put("RCPAEntry", new JSONArray());


                JSONObject array_userdoctor_act = new JSONObject();
                // Town_code takes whatever Dcrdatas.str_clusterid already holds. This method sets
                // only the cluster name, so the id must have been set before the call.
                array_userdoctor_act.put("Town_code", Dcrdatas.str_clusterid);
                array_userdoctor_act.put("Town_name", clusters_name);
                array_userdoctor_act.put("Worktype_code", Dcrdatas.str_worktypeid);
                array_userdoctor_act.put("Worktype_name", Dcrdatas.missed_worktype);
                array_userdoctor_act.put("username", username);
                array_userdoctor_act.put("app_device_id", "");
                array_userdoctor_act.put("Daywise_Remarks", "");
                array_userdoctor_act.put("rx", "");
                array_userdoctor_act.put("nrx_t", "");
                array_userdoctor_act.put("rx_t", Dcrdatas.DCRrx);
                array_userdoctor_act.put("DataSF", CustomerMeListData.get(0).getSFCode());
                array_userdoctor_act.put("dcr_activity_date", formatedate_missed);
                JSONArray sampleentry_array = new JSONArray();
                JSONArray array_userdoctor_input = new JSONArray();
                JSONArray array_eventinput = new JSONArray();
                array_userdoctor_actchild.put("Activity_Report_APP", array_userdoctor_act);
                array_userdoctorchildone.put("Activity_Doctor_Report", array_userdoctorchild);
                array_userdoctor_samplechild.put("Activity_Sample_Report", sampleentry_array);
                array_userchilddocinput.put("Activity_Input_Report", array_userdoctor_input);
                array_userdoctor_eventchield.put("Activity_Event_Captures", array_eventinput);
                array_userdoctor_child_annual_data.put("Dynamic_Activity_App", "");
                // The parent array keeps this order: activity header, doctor report, samples,
                // inputs, event captures, dynamic activity. For a missed visit the sample, input
                // and event parts are always empty arrays, and Dynamic_Activity_App is an empty
                // string.
                array_userdoctorparent.put(array_userdoctor_actchild);
                array_userdoctorparent.put(array_userdoctorchildone);
                array_userdoctorparent.put(array_userdoctor_samplechild);
                array_userdoctorparent.put(array_userchilddocinput);
                array_userdoctorparent.put(array_userdoctor_eventchield);
                array_userdoctorparent.put(array_userdoctor_child_annual_data);


                Map<String, Object> Strmap = new HashMap<>();
                Strmap.put("axn", "dcr/save");
                // Head_id is sent only when missedheadid is non-empty. equals is called on it, so
                // it must not be null.
                if (!Dcrdatas.missedheadid.equals("")) {
                    Strmap.put("Head_id", Dcrdatas.missedheadid);
                }
                Strmap.put("sfCode", CustomerMeListData.get(0).getSFCode());
                Strmap.put("divisionCode", CustomerMeListData.get(0).getDivisionCode());
                Strmap.put("username", username);
                System.out.println("Passing Querys" + Strmap.toString());
                System.out.println("Passing FormData" + array_userdoctorparent.toString());
                if (doc_state.equals("add")) {
                    Log.d("missed_custid1", custid);
                    // The query map is stored as its toString text ("{key=value, ...}"), not as
                    // JSON. HashMap gives no fixed key order in that text.
                    Missedcallsaveclass missed_callsave = new Missedcallsaveclass(custid, array_userdoctorparent.toString(), Strmap.toString(), Dcrdatas.missedheadid);
                    // Nothing is sent here; the entry is only queued. A repeated "add" for the
                    // same custid queues a second entry, because nothing checks for one already
                    // present.
                    HomeActivity.misseddoclist.add(missed_callsave);
                } else {
                    // Any doc_state other than exactly "add" (case-sensitive) lands here. It drops
                    // queued entries whose call id equals custid and builds nothing new. With no
                    // match, the list is left unchanged.
                    for (int i = 0; i < HomeActivity.misseddoclist.size(); i++) {
                        if (custid.equals(HomeActivity.misseddoclist.get(i).getCall_id())) {
                            HomeActivity.misseddoclist.remove(i);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("Exception : ", e.toString());
            }
        } catch (Exception e) {
            // Parse, login-read and list errors from the steps above all end here, after any
            // static Dcrdatas fields set earlier have already changed.
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Doctor variant that also takes the cluster id. It writes clusterid into Dcrdatas before
     * building, so Town_code in this payload is this call's id. It also adds DcrHQ from
     * Dcrdatas.missed_hqid, which backdoc leaves out. Add and remove follow the same "add" rule on
     * misseddoclist.
     */
    public void backdoc1(String doc_state, String custid, String custname, String clusterid, String clusters_name) {
        try {
            Log.d("dswa", "daaaaac");
            // Setting the id before the JSON is built is what makes Town_code below match the
            // clusterid argument.
            Dcrdatas.str_clusterid = clusterid;
            Dcrdatas.str_clustersname = clusters_name;
            SQLite sqLite = new SQLite(getActivity());
            final Calendar regularCalendar = Calendar.getInstance();
            SimpleDateFormat sddtformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            final String username = Shared_Preference_Common.getusernameFromSP(getActivity());
            Log.d("USERNAME", username);
            Cursor c = sqLite.FetchLoginDetails();
            String strlog = c.moveToFirst() ? c.getString(c.getColumnIndex("Log_Values")) : null;
            c.close();

            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeListData = gson.fromJson(strlog, type);
            Log.d("CustomerMeListDataSF", CustomerMeListData.get(0).getSFCode() + " " + CustomerMeListData.get(0).getDivisionCode());

            SimpleDateFormat s_format = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            Date date1 = s_format.parse(Dcrdatas.missed_date);
            SimpleDateFormat second_format = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);
            String formatedate_missed = second_format.format(date1);
            Log.d("formatedate_missed", formatedate_missed);

            str_docmeetdate = sddtformat.format(regularCalendar.getTime());
            try {
                Log.d("Commmonlistinput", "input");
                JSONArray array_userdoctorparent = new JSONArray();
                JSONObject array_userdoctor_actchild = new JSONObject();
                JSONObject array_userdoctorchildone = new JSONObject();
                JSONObject array_userdoctor_samplechild = new JSONObject();
                JSONObject array_userchilddocinput = new JSONObject();
                JSONObject array_userdoctor_eventchield = new JSONObject();
                JSONObject array_userdoctor_child_annual_data = new JSONObject();
                JSONObject array_userdoctorchild = new JSONObject();
                array_userdoctorchild.put("Doctor_POB", "");
                array_userdoctorchild.put("doctor_code", custid);
                array_userdoctorchild.put("doctor_name", custname);
                array_userdoctorchild.put("hospital_code", "");
                array_userdoctorchild.put("hospital_name", "");
                array_userdoctorchild.put("Worked_With", "");
                array_userdoctorchild.put("Tlvst", "");
                array_userdoctorchild.put("location", ":");
                array_userdoctorchild.put("geoaddress", "");
                array_userdoctorchild.put("Doc_Meet_Time", formatedate_missed);
                array_userdoctorchild.put("modified_time", str_docmeetdate);
                array_userdoctorchild.put("nextVisitDate", "");
                array_userdoctorchild.put("Activity_Remarks", "");
                array_userdoctorchild.put("RCPAEntry", new JSONArray());
                JSONObject array_userdoctor_act = new JSONObject();
                array_userdoctor_act.put("Town_code", Dcrdatas.str_clusterid);
                array_userdoctor_act.put("Town_name", clusters_name);
                array_userdoctor_act.put("Worktype_code", Dcrdatas.str_worktypeid);
                array_userdoctor_act.put("Worktype_name", Dcrdatas.missed_worktype);
                array_userdoctor_act.put("username", username);
                array_userdoctor_act.put("app_device_id", "");
                array_userdoctor_act.put("Daywise_Remarks", "");
                array_userdoctor_act.put("rx", "");
                array_userdoctor_act.put("nrx_t", "");
                array_userdoctor_act.put("rx_t", Dcrdatas.DCRrx);
                array_userdoctor_act.put("DataSF", CustomerMeListData.get(0).getSFCode());
                array_userdoctor_act.put("DcrHQ", Dcrdatas.missed_hqid);
                array_userdoctor_act.put("dcr_activity_date", formatedate_missed);
                JSONArray sampleentry_array = new JSONArray();
                JSONArray array_userdoctor_input = new JSONArray();
                JSONArray array_eventinput = new JSONArray();
                array_userdoctor_actchild.put("Activity_Report_APP", array_userdoctor_act);
                array_userdoctorchildone.put("Activity_Doctor_Report", array_userdoctorchild);
                array_userdoctor_samplechild.put("Activity_Sample_Report", sampleentry_array);
                array_userchilddocinput.put("Activity_Input_Report", array_userdoctor_input);
                array_userdoctor_eventchield.put("Activity_Event_Captures", array_eventinput);
                array_userdoctor_child_annual_data.put("Dynamic_Activity_App", "");
                array_userdoctorparent.put(array_userdoctor_actchild);
                array_userdoctorparent.put(array_userdoctorchildone);
                array_userdoctorparent.put(array_userdoctor_samplechild);
                array_userdoctorparent.put(array_userchilddocinput);
                array_userdoctorparent.put(array_userdoctor_eventchield);
                array_userdoctorparent.put(array_userdoctor_child_annual_data);
                Map<String, Object> Strmap = new HashMap<>();
                Strmap.put("axn", "dcr/save");
                if (!Dcrdatas.missedheadid.equals("")) {
                    Strmap.put("Head_id", Dcrdatas.missedheadid);
                }
                Strmap.put("sfCode", CustomerMeListData.get(0).getSFCode());
                Strmap.put("divisionCode", CustomerMeListData.get(0).getDivisionCode());
                Strmap.put("username", username);
                System.out.println("Passing Querys" + Strmap);
                System.out.println("Passing FormData" + array_userdoctorparent);

                // Same queue rule as backdoc: exactly "add" appends an entry, and any other state
                // drops entries with this custid.
                if (doc_state.equals("add")) {
                    Log.d("missed_custid1", custid);
                    Missedcallsaveclass missed_callsave = new Missedcallsaveclass(custid, array_userdoctorparent.toString(), Strmap.toString(), Dcrdatas.missedheadid);
                    HomeActivity.misseddoclist.add(missed_callsave);
                } else {
                    for (int i = 0; i < HomeActivity.misseddoclist.size(); i++) {
                        if (custid.equals(HomeActivity.misseddoclist.get(i).getCall_id())) {
                            HomeActivity.misseddoclist.remove(i);
                        }
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("Exception : ", e.toString());
            }
        } catch (Exception e) {
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Chemist variant of backdoc. It fills chemist_code, chemist_name and Chm_Meet_Time, and wraps
     * the report under Activity_Chemist_Report. The header has no Worktype_name but does carry
     * DcrHQ. Entries go to HomeActivity.missedchelist, kept apart from doctor entries.
     */
    public void backche(String doc_state, String custid, String custname, String clusters_name) {
        try {
            final Calendar regularCalendar = Calendar.getInstance();
            SimpleDateFormat sddtformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            final SimpleDateFormat sddmyformat = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            Dcrdatas.str_clustersname = clusters_name;
            final String username = Shared_Preference_Common.getusernameFromSP(getActivity());
            SQLite sqLite = new SQLite(getActivity());
            Cursor c = sqLite.FetchLoginDetails();
            String strlog = c.moveToFirst() ? c.getString(c.getColumnIndex("Log_Values")) : null;
            c.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeListData = gson.fromJson(strlog, type);
            Log.d("CustomerMeListDataSF", CustomerMeListData.get(0).getSFCode() + " " + CustomerMeListData.get(0).getDivisionCode());

            // str_chemeetdate is set here, before missed_date is parsed. A parse failure therefore
            // still leaves the static updated even though nothing is queued.
            str_chemeetdate = sddtformat.format(regularCalendar.getTime());
            SimpleDateFormat s_format = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            Date date1 = s_format.parse(Dcrdatas.missed_date);
            SimpleDateFormat second_format = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);
            String formatedate_missed = second_format.format(date1);
            Log.d("formatedate_missed1", formatedate_missed);
            try {

                JSONArray array_userdoctorparent = new JSONArray();
                JSONObject array_userdoctor_actchild = new JSONObject();
                JSONObject array_userdoctorchildone = new JSONObject();
                JSONObject array_userdoctor_samplechild = new JSONObject();
                JSONObject array_userchilddocinput = new JSONObject();
                JSONObject array_userdoctor_eventchield = new JSONObject();
                JSONObject array_userdoctor_child_annual_data = new JSONObject();

                JSONObject array_userdoctorchild = new JSONObject();
                array_userdoctorchild.put("Chemist_POB", "");
                array_userdoctorchild.put("chemist_code", custid);
                array_userdoctorchild.put("chemist_name", custname);
                array_userdoctorchild.put("Worked_With", "");
                array_userdoctorchild.put("location", ":");
                array_userdoctorchild.put("geoaddress", "");
                array_userdoctorchild.put("Chm_Meet_Time", formatedate_missed);
                array_userdoctorchild.put("modified_time", str_chemeetdate);
                array_userdoctorchild.put("Activity_Remarks", "");
                JSONObject array_childkey = new JSONObject();
                // The f_key object is attached before its one field is set. org.json keeps the
                // same object reference, so the field set on the next line still appears when the
                // payload is serialized.
                array_userdoctorchild.put("f_key", array_childkey);
                array_childkey.put("Activity_Report_Code", "Activity_Report_APP");

                JSONObject array_userdoctor_act = new JSONObject();
                // As in backdoc, Town_code uses the cluster id already stored in Dcrdatas, since
                // only the name is set in this method.
                array_userdoctor_act.put("Town_code", Dcrdatas.str_clusterid);
                array_userdoctor_act.put("Town_name", clusters_name);
                array_userdoctor_act.put("Worktype_code", Dcrdatas.str_worktypeid);
                array_userdoctor_act.put("username", username);
                array_userdoctor_act.put("app_device_id", "");
                array_userdoctor_act.put("Daywise_Remarks", "");
                array_userdoctor_act.put("rx", "");
                array_userdoctor_act.put("nrx_t", "");
                array_userdoctor_act.put("rx_t", Dcrdatas.DCRrx);
                array_userdoctor_act.put("DataSF", CustomerMeListData.get(0).getSFCode());
                array_userdoctor_act.put("DcrHQ", Dcrdatas.missed_hqid);
                array_userdoctor_act.put("dcr_activity_date", formatedate_missed);
                JSONArray sampleentry_array = new JSONArray();
                JSONArray array_userdoctor_input = new JSONArray();
                JSONArray array_eventinput = new JSONArray();
                array_userdoctor_actchild.put("Activity_Report_APP", array_userdoctor_act);
                array_userdoctorchildone.put("Activity_Chemist_Report", array_userdoctorchild);
                array_userdoctor_samplechild.put("Activity_POB_Report", sampleentry_array);
                array_userchilddocinput.put("Activity_Chm_Sample_Report", array_userdoctor_input);
                array_userdoctor_eventchield.put("Activity_Event_Captures", array_eventinput);
                array_userdoctor_child_annual_data.put("Dynamic_Activity_App", "");
                array_userdoctorparent.put(array_userdoctor_actchild);
                array_userdoctorparent.put(array_userdoctorchildone);
                array_userdoctorparent.put(array_userdoctor_samplechild);
                array_userdoctorparent.put(array_userchilddocinput);
                array_userdoctorparent.put(array_userdoctor_eventchield);
                array_userdoctorparent.put(array_userdoctor_child_annual_data);
                Map<String, Object> Strmap = new HashMap<>();
                Strmap.put("axn", "dcr/save");
                // Head_id is added only for a non-empty missedheadid, which must not be null.
                if (!Dcrdatas.missedheadid.equals("")) {
                    Strmap.put("Head_id", Dcrdatas.missedheadid);
                }
                Strmap.put("sfCode", CustomerMeListData.get(0).getSFCode());
                Strmap.put("divisionCode", CustomerMeListData.get(0).getDivisionCode());
                Strmap.put("username", username);
                Log.d("array_doc input", array_userdoctorparent.toString());
                Log.d("QStrmap input", Strmap.toString());

                // Exactly "add" queues the chemist payload, and anything else removes entries with
                // this custid.
                if (doc_state.equals("add")) {
                    Log.d("missed_custid1", custid);
                    Missedcallsaveclass missed_callsave = new Missedcallsaveclass(custid, array_userdoctorparent.toString(), Strmap.toString(), Dcrdatas.missedheadid);
                    // The query text is again the map's toString form, with no fixed key order.
                    HomeActivity.missedchelist.add(missed_callsave);
                } else {
                    // Same removal rule as for doctors, but on missedchelist, so a chemist id
                    // never touches queued doctor entries.
                    for (int i = 0; i < HomeActivity.missedchelist.size(); i++) {
                        if (custid.equals(HomeActivity.missedchelist.get(i).getCall_id())) {
                            HomeActivity.missedchelist.remove(i);
                        }
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("cheException : ", e.toString());
            }
        } catch (Exception e) {
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Chemist variant that also takes the cluster id. Like backdoc1, it stores clusterid in
     * Dcrdatas first, so Town_code matches the argument. Unlike backche, it adds an empty
     * RCPAEntry array to the chemist report.
     */
    public void backche1(String doc_state, String custid, String custname, String clusterid, String clusters_name) {
        try {
            final Calendar regularCalendar = Calendar.getInstance();
            SimpleDateFormat sddtformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            final SimpleDateFormat sddmyformat = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            // Written before the payload is built, so the header below reads this call's id.
            Dcrdatas.str_clusterid = clusterid;
            Dcrdatas.str_clustersname = clusters_name;
            final String username = Shared_Preference_Common.getusernameFromSP(getActivity());
            SQLite sqLite = new SQLite(getActivity());
            Cursor c = sqLite.FetchLoginDetails();
            String strlog = c.moveToFirst() ? c.getString(c.getColumnIndex("Log_Values")) : null;
            c.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeListData = gson.fromJson(strlog, type);
            Log.d("CustomerMeListDataSF", CustomerMeListData.get(0).getSFCode() + " " + CustomerMeListData.get(0).getDivisionCode());
            // Set before the missed date is parsed, so it changes even when parsing then fails.
            str_chemeetdate = sddtformat.format(regularCalendar.getTime());
            SimpleDateFormat s_format = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            Date date1 = s_format.parse(Dcrdatas.missed_date);
            SimpleDateFormat second_format = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);
            String formatedate_missed = second_format.format(date1);
            Log.d("formatedate_missed1", formatedate_missed);
            try {
                JSONArray array_userdoctorparent = new JSONArray();
                JSONObject array_userdoctor_actchild = new JSONObject();
                JSONObject array_userdoctorchildone = new JSONObject();
                JSONObject array_userdoctor_samplechild = new JSONObject();
                JSONObject array_userchilddocinput = new JSONObject();
                JSONObject array_userdoctor_eventchield = new JSONObject();
                JSONObject array_userdoctor_child_annual_data = new JSONObject();

                JSONObject array_userdoctorchild = new JSONObject();
                array_userdoctorchild.put("Chemist_POB", "");
                array_userdoctorchild.put("chemist_code", custid);
                array_userdoctorchild.put("chemist_name", custname);
                array_userdoctorchild.put("Worked_With", "");
                array_userdoctorchild.put("location", ":");
                array_userdoctorchild.put("geoaddress", "");
                array_userdoctorchild.put("Chm_Meet_Time", formatedate_missed);
                array_userdoctorchild.put("modified_time", str_chemeetdate);
                array_userdoctorchild.put("Activity_Remarks", "");
                JSONObject array_childkey = new JSONObject();
                // As in backche, f_key is filled after it is attached, and the later field still
                // ends up in the serialized object.
                array_userdoctorchild.put("f_key", array_childkey);
                array_childkey.put("Activity_Report_Code", "Activity_Report_APP");
                // This is the only chemist payload carrying RCPAEntry, and it is always empty
                // here.
                array_userdoctorchild.put("RCPAEntry", new JSONArray());
                JSONObject array_userdoctor_act = new JSONObject();
                array_userdoctor_act.put("Town_code", Dcrdatas.str_clusterid);
                array_userdoctor_act.put("Town_name", clusters_name);
                array_userdoctor_act.put("Worktype_code", Dcrdatas.str_worktypeid);
                array_userdoctor_act.put("username", username);
                array_userdoctor_act.put("app_device_id", "");
                array_userdoctor_act.put("Daywise_Remarks", "");
                array_userdoctor_act.put("rx", "");
                array_userdoctor_act.put("nrx_t", "");
                array_userdoctor_act.put("rx_t", Dcrdatas.DCRrx);
                array_userdoctor_act.put("DataSF", CustomerMeListData.get(0).getSFCode());
                array_userdoctor_act.put("DcrHQ", Dcrdatas.missed_hqid);
                array_userdoctor_act.put("dcr_activity_date", formatedate_missed);
                JSONArray sampleentry_array = new JSONArray();
                JSONArray array_userdoctor_input = new JSONArray();
                JSONArray array_eventinput = new JSONArray();
                array_userdoctor_actchild.put("Activity_Report_APP", array_userdoctor_act);
                array_userdoctorchildone.put("Activity_Chemist_Report", array_userdoctorchild);
                array_userdoctor_samplechild.put("Activity_POB_Report", sampleentry_array);
                array_userchilddocinput.put("Activity_Chm_Sample_Report", array_userdoctor_input);
                array_userdoctor_eventchield.put("Activity_Event_Captures", array_eventinput);
                array_userdoctor_child_annual_data.put("Dynamic_Activity_App", "");
                array_userdoctorparent.put(array_userdoctor_actchild);
                array_userdoctorparent.put(array_userdoctorchildone);
                array_userdoctorparent.put(array_userdoctor_samplechild);
                array_userdoctorparent.put(array_userchilddocinput);
                array_userdoctorparent.put(array_userdoctor_eventchield);
                array_userdoctorparent.put(array_userdoctor_child_annual_data);
                Map<String, Object> Strmap = new HashMap<>();
                Strmap.put("axn", "dcr/save");
                if (!Dcrdatas.missedheadid.equals("")) {
                    Strmap.put("Head_id", Dcrdatas.missedheadid);
                }
                Strmap.put("sfCode", CustomerMeListData.get(0).getSFCode());
                Strmap.put("divisionCode", CustomerMeListData.get(0).getDivisionCode());
                Strmap.put("username", username);
                Log.d("array_doc input", array_userdoctorparent.toString());
                Log.d("QStrmap input", Strmap.toString());

                // Exactly "add" appends to missedchelist, and any other state removes entries
                // matched by custid.
                if (doc_state.equals("add")) {
                    Log.d("missed_custid1", custid);
                    Missedcallsaveclass missed_callsave = new Missedcallsaveclass(custid, array_userdoctorparent.toString(), Strmap.toString(), Dcrdatas.missedheadid);
                    HomeActivity.missedchelist.add(missed_callsave);
                } else {
                    for (int i = 0; i < HomeActivity.missedchelist.size(); i++) {
                        if (custid.equals(HomeActivity.missedchelist.get(i).getCall_id())) {
                            HomeActivity.missedchelist.remove(i);
                        }
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("cheException : ", e.toString());
            }
        } catch (Exception e) {
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
