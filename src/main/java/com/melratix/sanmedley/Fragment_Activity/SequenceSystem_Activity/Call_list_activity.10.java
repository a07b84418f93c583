package com.melratix.sanmedley.Fragment_Activity.SequenceSystem_Activity;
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
import com.melratix.sanmedley.modelclass.Missedcallsaveclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Missed-date call list. Each back* method builds one dcr/save body and query map for a single
 * customer. It then adds them to, or removes them from, a static list in HomeActivity; nothing
 * here sends them.
 */
public class Call_list_activity extends Fragment implements OnCheckDoctorListener_seq {
    /**
     * Shared by all instances and overwritten on every call. backunldoc and backunldoc1 set
     * str_undocmeetdate, backcip and backhosp set str_cipmeetdate, each to the device time of the
     * latest build.
     */
    public static  String str_undocmeetdate="",str_cipmeetdate="";

     /**
      * Builds the dcr/save payload for an unlisted doctor on the missed date. When str_from is
      * add, it queues the payload in HomeActivity.missedunldoclist under id; otherwise it removes
      * that id's entries.
      */
     public void backunldoc(String str_from, String id, String name, String clustervalues){
        try {

            // Written to shared state first, so the cluster name stays changed even when a later
            // step fails.
            Dcrdatas.str_clustersname=clustervalues;

            Calendar dcr_max_dates_cal = Calendar.getInstance();
            SimpleDateFormat dcr_max_dates_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            SimpleDateFormat dcr_priv_current_dates_format = new SimpleDateFormat("yyyy-MM-dd 00:00:00");

            SQLite dbhelper = new SQLite(getActivity());
            Cursor cur = dbhelper.FetchLoginDetails();
            String Login_Details=null;
            if (cur.moveToFirst()) {
                Login_Details=cur.getString(cur.getColumnIndex("Log_Values"));
            }

            String spusername = Shared_Preference_Common.getusernameFromSP(getActivity());
            cur.close();
            Gson gson = new Gson();
            Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            // Two times go into the payload. The meet time is the missed day at fixed midnight,
            // while modified_time is the device clock now. The shared static is overwritten here,
            // before missed_date is parsed, so it changes even when parsing then fails.
            String Doc_Meet_Time = str_undocmeetdate= dcr_max_dates_format.format(dcr_max_dates_cal.getTime());
            dcr_priv_current_dates_format.format(dcr_max_dates_cal.getTime());
            final String afrnderedateformate = "dd MMM yyyy";
            // The zeros, colons and dot in this pattern are literal text, not fields. The time
            // part is therefore always 00:00:00.000, and only year, month and day come from
            // missed_date.
            final String beforesenderformat = "yyyy-MM-dd 00:00:00.000";
            final DateFormat sdf2 = new SimpleDateFormat(afrnderedateformate);
            // missed_date must match dd MMM yyyy, with month abbreviations of the default locale.
            // Otherwise parse throws ParseException, and the outer catch shows the toast and
            // queues nothing.
            final Date date1 = sdf2.parse(Dcrdatas.missed_date);

            final DateFormat sdf3 = new SimpleDateFormat(beforesenderformat);
            String formatedate_missed = sdf3.format(date1);
            Log.d("formatedate_missed1", formatedate_missed);

            // Only the first login record is used. With no login row, Login_Details stays null,
            // Gson returns null and get(0) throws; an empty list throws as well. Both reach the
            // outer catch, so no entry is added or removed.
            List<CustomerMe> customerMeList = gson.fromJson(Login_Details, listType);
            Log.d("CustomerMeListDataSF", customerMeList.get(0).getSFCode() + " " + customerMeList.get(0).getDivisionCode());
            // Only JSONException is caught here, and it is just logged, leaving the queue
            // untouched. Date, database and null failures fall through to the outer catch and show
            // a toast.
            try {
                JSONArray mainmenuarray = new JSONArray();
                JSONObject activity_repot = new JSONObject();
                JSONObject activity_sales_reporting = new JSONObject();
                JSONObject activity_sample_array = new JSONObject();
                JSONObject activity_gift_array = new JSONObject();
                JSONObject event_capture_array = new JSONObject();




                //////////Undoc_array/////////

                JSONObject list_in_undoc_json_for_errs = new JSONObject();
                String UNDoc_POB = "";
                String Worked_with = "";
                // location is a lone ':' with nothing on either side. POB, Worked_With and remarks
                // are empty, so a missed call carries only who, where and when.
                String location = ":";
                String geoaddress = "";
                String meettime = formatedate_missed;
                String mdifiedtime = Doc_Meet_Time;
                String Doc_id = id;
                String Doc_Name = name;
                String Doc_remarks = "";

                list_in_undoc_json_for_errs.put("UnListed_Doctor_POB", UNDoc_POB);
                list_in_undoc_json_for_errs.put("Worked_With", Worked_with);
                list_in_undoc_json_for_errs.put("location", location);
                list_in_undoc_json_for_errs.put("geoaddress", geoaddress);
                list_in_undoc_json_for_errs.put("UnListed_Doc_Meet_Time", meettime);
                list_in_undoc_json_for_errs.put("modified_time", mdifiedtime);
                list_in_undoc_json_for_errs.put("uldoctor_code", Doc_id);
                list_in_undoc_json_for_errs.put("uldoctor_name", Doc_Name);
                list_in_undoc_json_for_errs.put("Activity_Remarks", Doc_remarks);
                // f_key is attached before it is filled. org.json keeps the object reference, so
                // the later put still shows in the payload.
                JSONObject undoc_fkey = new JSONObject();
                list_in_undoc_json_for_errs.put("f_key", undoc_fkey);
                undoc_fkey.put("Activity_MSL_Code", "Activity_UnListed_Doctor_Report");


                //////////Main_Array/////////
                JSONObject undoctor_main = new JSONObject();

                // Town_code is whatever str_clusterid already holds; this method does not set it,
                // unlike backunldoc1.
                String Undoc_Town_Code = Dcrdatas.str_clusterid;
                String undoc_Town_Name = clustervalues;
                String undoc_Worktype_Code = Dcrdatas.str_worktypeid;
                String undoc_Worktype_Name = Dcrdatas.missed_worktype;
                // The header's username is empty here; the login username travels only in the
                // query map. backcip and backhosp put it in both places.
                String undoc_username = "";
                String undoc_appdeviceid = "";
                String undoc_remarks = "";
                String undoc_rx = "";
                String undoc_ntx_t = "";
                // Only the unlisted-doctor payloads fill rx_t, from Dcrdatas.DCRrx. backcip sends
                // rx_t empty and backhosp leaves it out.
                String undoc_rx_t = Dcrdatas.DCRrx;
                String Datasf = customerMeList.get(0).getSFCode();
                String modifideddate = formatedate_missed;
                undoctor_main.put("Town_code", Undoc_Town_Code);
                undoctor_main.put("Town_name", undoc_Town_Name);
                undoctor_main.put("Worktype_code", undoc_Worktype_Code);
                undoctor_main.put("Worktype_name", undoc_Worktype_Name);
                undoctor_main.put("username", undoc_username);
                undoctor_main.put("app_device_id", undoc_appdeviceid);
                undoctor_main.put("Daywise_Remarks", undoc_remarks);
                undoctor_main.put("rx", undoc_rx);
                undoctor_main.put("nrx_t", undoc_ntx_t);
                undoctor_main.put("rx_t", undoc_rx_t);
                undoctor_main.put("DataSF", Datasf);
                undoctor_main.put("dcr_activity_date", modifideddate);

                JSONArray inner_array_for_sample = new JSONArray();
                JSONArray inner_array_for_gift = new JSONArray();
                JSONArray inner_array_for_event_capture = new JSONArray();

                activity_repot.put("Activity_Report_APP", undoctor_main);
                activity_sales_reporting.put("Activity_UnListedDoctor_Report", list_in_undoc_json_for_errs);
                activity_sample_array.put("Activity_Unlistedsample_Report", inner_array_for_sample);
                activity_gift_array.put("activity_unlistedGift_Report", inner_array_for_gift);
                event_capture_array.put("Activity_Event_Captures", inner_array_for_event_capture);

                // Sections are appended in this order, each a one-key object: header, call record,
                // samples, gifts, event captures. The sample, gift and event arrays are always
                // empty here.
                mainmenuarray.put(activity_repot);
                mainmenuarray.put(activity_sales_reporting);
                mainmenuarray.put(activity_sample_array);
                mainmenuarray.put(activity_gift_array);
                mainmenuarray.put(event_capture_array);

                Map<String, String> map = new HashMap<String, String>();
                map.put("axn", "dcr/save");
                // Head_id is sent only when missedheadid is non-empty. A null missedheadid makes
                // equals throw, which ends in the outer toast.
                if (!Dcrdatas.missedheadid.equals(""))
                map.put("Head_id", Dcrdatas.missedheadid);
                map.put("sfCode", customerMeList.get(0).getSFCode());
                map.put("divisionCode", customerMeList.get(0).getDivisionCode());
                map.put("username", spusername);


                // The query map is stored below via toString(), so the queue holds text like
                // {axn=dcr/save, sfCode=...} in HashMap iteration order, with no quoting or
                // escaping. Anything reading it back gets that form, not JSON.
                System.out.println("Passing Querys" + map.toString());
                System.out.println("Passing FormData" + mainmenuarray.toString());


               // Only the exact text add queues an entry, and there is no check for an existing
               // entry with the same id, so repeated adds queue duplicates. Any other value
               // deletes queued entries whose call id equals id. A null str_from throws and lands
               // in the outer catch.
               if (str_from.equals("add")) {
                   Log.d("missed_custid1", id);
                   Missedcallsaveclass innermissedlisfrm_cust = new Missedcallsaveclass(id,mainmenuarray.toString(),map.toString(),Dcrdatas.missedheadid);
                     HomeActivity.missedunldoclist.add(innermissedlisfrm_cust);

                     Doctorlistclass_seq doctorlistclass_seq = new Doctorlistclass_seq();

                } else {
                    for (int i = 0; i < HomeActivity.missedunldoclist.size(); i++) {
                        if (id.equals(HomeActivity.missedunldoclist.get(i).getCall_id()))
                            HomeActivity.missedunldoclist.remove(i);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("UndocException : ", e.toString());
            }
        }catch (Exception e)
        {
            // e.getMessage() may be null, in which case the toast shows the string resource
            // followed by the text null.
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the same payload as backunldoc, except the passed clusterids are stored in
     * Dcrdatas.str_clusterid first. Town_code then uses them instead of an earlier value.
     */
    public void backunldoc1(String str_from, String id, String name, String clusterids, String clustervalues){
        try {
            Dcrdatas.str_clusterid=clusterids;
            Dcrdatas.str_clustersname=clustervalues;

            Calendar dcr_max_dates_cal = Calendar.getInstance();
            SimpleDateFormat dcr_max_dates_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            SimpleDateFormat dcr_priv_current_dates_format = new SimpleDateFormat("yyyy-MM-dd 00:00:00");

            SQLite dbhelper = new SQLite(getActivity());
            Cursor cur = dbhelper.FetchLoginDetails();
            String Login_Details=null;
            if (cur.moveToFirst()) {
                Login_Details=cur.getString(cur.getColumnIndex("Log_Values"));
            }

            String spusername = Shared_Preference_Common.getusernameFromSP(getActivity());
            cur.close();
            Gson gson = new Gson();
            Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            // As in backunldoc, the static is overwritten before missed_date is parsed.
            String Doc_Meet_Time = str_undocmeetdate= dcr_max_dates_format.format(dcr_max_dates_cal.getTime());
            dcr_priv_current_dates_format.format(dcr_max_dates_cal.getTime());
            final String afrnderedateformate = "dd MMM yyyy";
            final String beforesenderformat = "yyyy-MM-dd 00:00:00.000";
            final DateFormat sdf2 = new SimpleDateFormat(afrnderedateformate);
            final Date date1 = sdf2.parse(Dcrdatas.missed_date);

            final DateFormat sdf3 = new SimpleDateFormat(beforesenderformat);
            String formatedate_missed = sdf3.format(date1);
            Log.d("formatedate_missed1", formatedate_missed);

            List<CustomerMe> customerMeList = gson.fromJson(Login_Details, listType);
            Log.d("CustomerMeListDataSF", customerMeList.get(0).getSFCode() + " " + customerMeList.get(0).getDivisionCode());
            try {
                JSONArray mainmenuarray = new JSONArray();
                JSONObject activity_repot = new JSONObject();
                JSONObject activity_sales_reporting = new JSONObject();
                JSONObject activity_sample_array = new JSONObject();
                JSONObject activity_gift_array = new JSONObject();
                JSONObject event_capture_array = new JSONObject();




                //////////Undoc_array/////////

                JSONObject list_in_undoc_json_for_errs = new JSONObject();
                String UNDoc_POB = "";
                String Worked_with = "";
                String location = ":";
                String geoaddress = "";
                String meettime = formatedate_missed;
                String mdifiedtime = Doc_Meet_Time;
                String Doc_id = id;
                String Doc_Name = name;
                String Doc_remarks = "";

                list_in_undoc_json_for_errs.put("UnListed_Doctor_POB", UNDoc_POB);
                list_in_undoc_json_for_errs.put("Worked_With", Worked_with);
                list_in_undoc_json_for_errs.put("location", location);
                list_in_undoc_json_for_errs.put("geoaddress", geoaddress);
                list_in_undoc_json_for_errs.put("UnListed_Doc_Meet_Time", meettime);
                list_in_undoc_json_for_errs.put("modified_time", mdifiedtime);
                list_in_undoc_json_for_errs.put("uldoctor_code", Doc_id);
                list_in_undoc_json_for_errs.put("uldoctor_name", Doc_Name);
                list_in_undoc_json_for_errs.put("Activity_Remarks", Doc_remarks);
                JSONObject undoc_fkey = new JSONObject();
                list_in_undoc_json_for_errs.put("f_key", undoc_fkey);
                undoc_fkey.put("Activity_MSL_Code", "Activity_UnListed_Doctor_Report");


                //////////Main_Array/////////
                JSONObject undoctor_main = new JSONObject();

                String Undoc_Town_Code = Dcrdatas.str_clusterid;
                String undoc_Town_Name = clustervalues;
                String undoc_Worktype_Code = Dcrdatas.str_worktypeid;
                String undoc_Worktype_Name = Dcrdatas.missed_worktype;
                String undoc_username = "";
                String undoc_appdeviceid = "";
                String undoc_remarks = "";
                String undoc_rx = "";
                String undoc_ntx_t = "";
                String undoc_rx_t = Dcrdatas.DCRrx;
                String Datasf = customerMeList.get(0).getSFCode();
                String modifideddate = formatedate_missed;
                undoctor_main.put("Town_code", Undoc_Town_Code);
                undoctor_main.put("Town_name", undoc_Town_Name);
                undoctor_main.put("Worktype_code", undoc_Worktype_Code);
                undoctor_main.put("Worktype_name", undoc_Worktype_Name);
                undoctor_main.put("username", undoc_username);
                undoctor_main.put("app_device_id", undoc_appdeviceid);
                undoctor_main.put("Daywise_Remarks", undoc_remarks);
                undoctor_main.put("rx", undoc_rx);
                undoctor_main.put("nrx_t", undoc_ntx_t);
                undoctor_main.put("rx_t", undoc_rx_t);
                undoctor_main.put("DataSF", Datasf);
                undoctor_main.put("dcr_activity_date", modifideddate);

                JSONArray inner_array_for_sample = new JSONArray();
                JSONArray inner_array_for_gift = new JSONArray();
                JSONArray inner_array_for_event_capture = new JSONArray();

                activity_repot.put("Activity_Report_APP", undoctor_main);
                activity_sales_reporting.put("Activity_UnListedDoctor_Report", list_in_undoc_json_for_errs);
                activity_sample_array.put("Activity_Unlistedsample_Report", inner_array_for_sample);
                activity_gift_array.put("activity_unlistedGift_Report", inner_array_for_gift);
                event_capture_array.put("Activity_Event_Captures", inner_array_for_event_capture);

                mainmenuarray.put(activity_repot);
                mainmenuarray.put(activity_sales_reporting);
                mainmenuarray.put(activity_sample_array);
                mainmenuarray.put(activity_gift_array);
                mainmenuarray.put(event_capture_array);

                Map<String, String> map = new HashMap<String, String>();
                map.put("axn", "dcr/save");
                if (!Dcrdatas.missedheadid.equals(""))
                    map.put("Head_id", Dcrdatas.missedheadid);
                map.put("sfCode", customerMeList.get(0).getSFCode());
                map.put("divisionCode", customerMeList.get(0).getDivisionCode());
                map.put("username", spusername);


                System.out.println("Passing Querys" + map.toString());
                System.out.println("Passing FormData" + mainmenuarray.toString());


                // Queues into the same missedunldoclist as backunldoc, so entries from both
                // methods share one id space.
                if (str_from.equals("add")) {
                    Log.d("missed_custid1", id);
                    Missedcallsaveclass innermissedlisfrm_cust = new Missedcallsaveclass(id,mainmenuarray.toString(),map.toString(),Dcrdatas.missedheadid);
                     HomeActivity.missedunldoclist.add(innermissedlisfrm_cust);

                    Doctorlistclass_seq doctorlistclass_seq = new Doctorlistclass_seq();

                } else {
                    for (int i = 0; i < HomeActivity.missedunldoclist.size(); i++) {
                        if (id.equals(HomeActivity.missedunldoclist.get(i).getCall_id()))
                            HomeActivity.missedunldoclist.remove(i);
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("UndocException : ", e.toString());
            }
        }catch (Exception e)
        {
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * CIP version of the builder. The customer goes in as hospital_code and hospital_name with
     * empty doctor fields. The fourth section is Activity_Input_Report rather than gifts, and
     * entries live in HomeActivity.missedciplist.
     */
    public void backcip(String str_from, String id, String name, String clustervalues){
        try {
            Log.d("dswa", "daaaaac");

            Dcrdatas.str_clustersname=clustervalues;
            SQLite dbhelper = new SQLite(getActivity());

            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);

            Calendar dcr_max_dates_cal = Calendar.getInstance();
            SimpleDateFormat dcr_max_dates_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            String spusername = Shared_Preference_Common.getusernameFromSP(getActivity());
            // Log.d rejects a null message, so a missing saved username ends in the outer catch
            // before any payload is built.
            Log.d("USERNAME", spusername);
            String Login_Details = null;
            Cursor cur = dbhelper.FetchLoginDetails();
            if (cur.moveToFirst()) {
                Login_Details = (cur.getString(cur.getColumnIndex("Log_Values")));
            }
            cur.close();

            Gson gson = new Gson();
            Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();

            SimpleDateFormat dcr_priv_current_dates_format = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
            dcr_priv_current_dates_format.format(dcr_max_dates_cal.getTime());

            // Same rule as the unlisted builders: a missing login row or an empty list throws, and
            // only the toast is shown.
            List<CustomerMe> customerMeList = gson.fromJson(Login_Details, listType);
            Log.d("CustomerMeListDataSF", customerMeList.get(0).getSFCode() + " " + customerMeList.get(0).getDivisionCode());


            final String afrnderedateformate = "dd MMM yyyy";
            final String beforesenderformat = "yyyy-MM-dd 00:00:00.000";
            final DateFormat sdf2 = new SimpleDateFormat(afrnderedateformate);
            final Date date1 = sdf2.parse(Dcrdatas.missed_date);

            final DateFormat sdf3 = new SimpleDateFormat(beforesenderformat);
            String formatedate_missed = sdf3.format(date1);
            Log.d("formatedate_missed", formatedate_missed);


           // Set only after missed_date parsed, and shared with backhosp, so whichever of the two
           // ran last wins.
           String Doc_Meet_Time = str_cipmeetdate= dcr_max_dates_format.format(dcr_max_dates_cal.getTime());

            try {
                Log.d("Commmonlistinput", "input");
                JSONArray mainmenuarray = new JSONArray();
                JSONObject activity_repot = new JSONObject();


                JSONObject cip_main = new JSONObject();

                String POB = "";
                String doc_code = "";
                String doc_name = "";
                String hosp_code = id;
                String hosp_name = name;
                String Worked_with = "";
                String territory = "";
                String location = ":";
                String geoaddress = "";
                String meettime = formatedate_missed;
                String mdifiedtime = Doc_Meet_Time;
                // This is the two-character text of two single quotes, not an empty string.
                String nextvisitdate = "''";
                cip_main.put("Doctor_POB", POB);
                cip_main.put("doctor_code", doc_code);
                cip_main.put("doctor_name", doc_name);
                cip_main.put("hospital_code", hosp_code);
                cip_main.put("hospital_name", hosp_name);
                cip_main.put("Worked_With", Worked_with);
                cip_main.put("Tlvst", territory);
                cip_main.put("location", location);
                cip_main.put("geoaddress", geoaddress);
                cip_main.put("Doc_Meet_Time", meettime);
                cip_main.put("modified_time", mdifiedtime);
                cip_main.put("nextVisitDate", nextvisitdate);


                // f_key holds the key name of the header section, Activity_Report_APP.
                JSONObject jfk_mainmenu = new JSONObject();
                cip_main.put("f_key", jfk_mainmenu);
                jfk_mainmenu.put("Activity_Report_Code", "Activity_Report_APP");


                JSONObject activity_sales_reporting = new JSONObject();


                String Cip_Town_Code = Dcrdatas.str_clusterid;
                String Cip_Town_Name = clustervalues;
                String Cip_Worktype_Code = Dcrdatas.str_worktypeid;
                String Cip_Worktype_Name = Dcrdatas.missed_worktype;
                String Cip_username = spusername;
                String Cip_appdeviceid = "";
                String Cip_remarks = "";
                String Cip_rx = "";
                String Cip_ntx_t = "";
                String Cip_rx_t = "";
                String Datasf = customerMeList.get(0).getSFCode();
                String modifideddate = formatedate_missed;

                JSONObject cip_fkey = new JSONObject();
                cip_fkey.put("Town_code", Cip_Town_Code);
                cip_fkey.put("Town_name", Cip_Town_Name);
                cip_fkey.put("Worktype_code", Cip_Worktype_Code);
                cip_fkey.put("Worktype_name", Cip_Worktype_Name);
                cip_fkey.put("username", Cip_username);
                cip_fkey.put("app_device_id", Cip_appdeviceid);
                cip_fkey.put("Daywise_Remarks", Cip_remarks);
                cip_fkey.put("rx", Cip_rx);
                cip_fkey.put("nrx_t", Cip_ntx_t);
                cip_fkey.put("rx_t", Cip_rx_t);
                cip_fkey.put("DataSF", Datasf);
                cip_fkey.put("dcr_activity_date", modifideddate);



                JSONObject activity_sample_array = new JSONObject();
                JSONObject activity_input_array = new JSONObject();
                JSONObject event_capture_array = new JSONObject();


                JSONArray inner_array_for_sample = new JSONArray();
                JSONArray inner_array_for_input = new JSONArray();
                JSONArray inner_array_for_event_capture = new JSONArray();


                // Uses the same header key as the unlisted payloads, but here the header carries
                // the login username and an empty rx_t.
                activity_repot.put("Activity_Report_APP", cip_fkey);


                activity_sales_reporting.put("Activity_Cip_Report", cip_main);


                activity_sample_array.put("Activity_Sample_Report", inner_array_for_sample);


                activity_input_array.put("Activity_Input_Report", inner_array_for_input);


                event_capture_array.put("Activity_Event_Captures", inner_array_for_event_capture);



                mainmenuarray.put(activity_repot);
                mainmenuarray.put(activity_sales_reporting);
                mainmenuarray.put(activity_sample_array);
                mainmenuarray.put(activity_input_array);
                mainmenuarray.put(event_capture_array);

                Map<String, String> map = new HashMap<String, String>();
                map.put("axn", "dcr/save");
                if (!Dcrdatas.missedheadid.equals(""))
                    map.put("Head_id", Dcrdatas.missedheadid);
                map.put("sfCode", customerMeList.get(0).getSFCode());
                map.put("divisionCode", customerMeList.get(0).getDivisionCode());
                map.put("username", spusername);


                System.out.println("Passing Querys" + map.toString());
                System.out.println("Passing FormData" + mainmenuarray.toString());

                if (str_from.equals("add")) {
                    Log.d("missed_custid1", id);
                    Missedcallsaveclass innermissedlisfrm_cust = new Missedcallsaveclass(id,mainmenuarray.toString(),map.toString(),Dcrdatas.missedheadid);
                    HomeActivity.missedciplist.add(innermissedlisfrm_cust);
                } else {
                    for (int i = 0; i < HomeActivity.missedciplist.size(); i++) {
                        if (id.equals(HomeActivity.missedciplist.get(i).getCall_id()))
                            HomeActivity.missedciplist.remove(i);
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
     * Hospital version of the builder. The record uses Hosp_POB and Hosp_Meet_Time, and the header
     * has no Worktype_name or rx_t. Entries live in HomeActivity.missedhosplist.
     */
    public void backhosp(String str_from, String id, String name, String clustervalues){
        try {
            Log.d("dswa", "daaaaac");

            Dcrdatas.str_clustersname=clustervalues;
            SQLite dbhelper = new SQLite(getActivity());

            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);

            Calendar dcr_max_dates_cal = Calendar.getInstance();
            SimpleDateFormat dcr_max_dates_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            String spusername = Shared_Preference_Common.getusernameFromSP(getActivity());
            Log.d("USERNAME", spusername);
            String Login_Details = null;
            Cursor cur = dbhelper.FetchLoginDetails();
            if (cur.moveToFirst()) {
                Login_Details = (cur.getString(cur.getColumnIndex("Log_Values")));
            }
            cur.close();

            Gson gson = new Gson();
            Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();

            SimpleDateFormat dcr_priv_current_dates_format = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
            dcr_priv_current_dates_format.format(dcr_max_dates_cal.getTime());

            List<CustomerMe> customerMeList = gson.fromJson(Login_Details, listType);
            Log.d("CustomerMeListDataSF", customerMeList.get(0).getSFCode() + " " + customerMeList.get(0).getDivisionCode());


            final String afrnderedateformate = "dd MMM yyyy";
            final String beforesenderformat = "yyyy-MM-dd 00:00:00.000";
            final DateFormat sdf2 = new SimpleDateFormat(afrnderedateformate);
            final Date date1 = sdf2.parse(Dcrdatas.missed_date);

            final DateFormat sdf3 = new SimpleDateFormat(beforesenderformat);
            String formatedate_missed = sdf3.format(date1);
            Log.d("formatedate_missed", formatedate_missed);


            String Doc_Meet_Time = str_cipmeetdate= dcr_max_dates_format.format(dcr_max_dates_cal.getTime());

            try {
                Log.d("Commmonlistinput", "input");
                JSONArray mainmenuarray = new JSONArray();
                JSONObject activity_repot = new JSONObject();


                JSONObject hosp_main = new JSONObject();

                String POB = "";
                String doc_code = "";
                String doc_name = "";
                String hosp_code = id;
                String hosp_name = name;
                String Worked_with = "";
                String territory = "";
                String location = ":";
                String geoaddress = "";
                String meettime = formatedate_missed;
                String mdifiedtime = Doc_Meet_Time;
                String Activity_Remarks = "";
                hosp_main.put("Hosp_POB", POB);
                hosp_main.put("Doctor_code", doc_code);
                hosp_main.put("hospital_code", hosp_code);
                hosp_main.put("hospital_name", hosp_name);
                hosp_main.put("Doctor_name", doc_name);
                hosp_main.put("Worked_With", Worked_with);
                hosp_main.put("Tlvst", territory);
                hosp_main.put("location", location);
                hosp_main.put("geoaddress", geoaddress);
                hosp_main.put("Hosp_Meet_Time", meettime);
                hosp_main.put("modified_time", mdifiedtime);
                hosp_main.put("Activity_Remarks", Activity_Remarks);


                JSONObject jfk_mainmenu = new JSONObject();
                hosp_main.put("f_key", jfk_mainmenu);
                jfk_mainmenu.put("Activity_Report_Code", "Activity_Report_APP");


                JSONObject activity_sales_reporting = new JSONObject();


                String Cip_Town_Code = Dcrdatas.str_clusterid;
                String Cip_Town_Name = clustervalues;
                String Cip_Worktype_Code = Dcrdatas.str_worktypeid;
                String Cip_username = spusername;
                String Cip_appdeviceid = "";
                String Cip_remarks = "";
                String Cip_rx = "";
                String Cip_ntx_t = "";
                String Datasf = customerMeList.get(0).getSFCode();
                String modifideddate = formatedate_missed;

                JSONObject cip_fkey = new JSONObject();
                cip_fkey.put("Town_code", Cip_Town_Code);
                cip_fkey.put("Town_name", Cip_Town_Name);
                cip_fkey.put("Worktype_code", Cip_Worktype_Code);
                cip_fkey.put("username", Cip_username);
                cip_fkey.put("app_device_id", Cip_appdeviceid);
                cip_fkey.put("Daywise_Remarks", Cip_remarks);
                cip_fkey.put("rx", Cip_rx);
                cip_fkey.put("nrx_t", Cip_ntx_t);
                cip_fkey.put("DataSF", Datasf);
                cip_fkey.put("dcr_activity_date", modifideddate);



                JSONObject activity_sample_array = new JSONObject();
                JSONObject activity_pob_array = new JSONObject();
                JSONObject event_capture_array = new JSONObject();


                JSONArray inner_array_for_sample = new JSONArray();
                JSONArray inner_array_for_pob = new JSONArray();
                JSONArray inner_array_for_event_capture = new JSONArray();


                activity_repot.put("Activity_Report_APP", cip_fkey);


                activity_sales_reporting.put("Activity_Hosp_Report", hosp_main);


                activity_sample_array.put("Activity_Hosp_Sample_Report", inner_array_for_sample);


                activity_pob_array.put("Activity_POB_Report", inner_array_for_pob);


                event_capture_array.put("Activity_Event_Captures", inner_array_for_event_capture);



                mainmenuarray.put(activity_repot);
                mainmenuarray.put(activity_sales_reporting);
                // Unlike the other builders, the POB section comes before the sample section here.
                mainmenuarray.put(activity_pob_array);
                mainmenuarray.put(activity_sample_array);
                mainmenuarray.put(event_capture_array);

                Map<String, String> map = new HashMap<String, String>();
                map.put("axn", "dcr/save");
                if (!Dcrdatas.missedheadid.equals(""))
                    map.put("Head_id", Dcrdatas.missedheadid);
                map.put("sfCode", customerMeList.get(0).getSFCode());
                map.put("divisionCode", customerMeList.get(0).getDivisionCode());
                map.put("username", spusername);


                System.out.println("Passing Querys" + map.toString());
                System.out.println("Passing FormData" + mainmenuarray.toString());

                if (str_from.equals("add")) {
                    Log.d("missed_custid1", id);
                    Missedcallsaveclass innermissedlisfrm_cust = new Missedcallsaveclass(id,mainmenuarray.toString(),map.toString(),Dcrdatas.missedheadid);
                     HomeActivity.missedhosplist.add(innermissedlisfrm_cust);
                } else {
                    for (int i = 0; i < HomeActivity.missedhosplist.size(); i++) {
                        if (id.equals(HomeActivity.missedhosplist.get(i).getCall_id()))
                            HomeActivity.missedhosplist.remove(i);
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

}
