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
import com.melratix.sanmedley.storage.SQLite;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment callback that builds a DCR save payload for a missed chemist or stockist call. On "add"
 * it queues the payload in HomeActivity's missed lists; on any other action it removes the entries
 * queued under that id.
 */
public class Call_list_activity extends Fragment implements OnCheckDoctorListener_seq {

    /**
     * Holds the modified_time of the most recent stockist payload. It is static, so every instance
     * of this fragment shares it.
     */
    public static String str_stockmeetdate = "";
    /**
     * clustcode and clusterid are read together by index in backstock1.
     */
    ArrayList<String> clustcode = new ArrayList<>();
    ArrayList<String> clusterid = new ArrayList<>();
    /**
     * Holds the modified_time of the most recent chemist payload. It is static, so every instance
     * of this fragment shares it.
     */
    public static String str_chemeetdate = "";

    /**
     * Chemist variant that reuses the Town_code already held in Dcrdatas.str_clusterid. It needs
     * Dcrdatas.missed_date in dd MMM yyyy form and at least one stored login record.
     */
    public void backche( String action,  String id, String checkname,String clustername) {
        try {

            Calendar c = Calendar.getInstance();
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00:00");

            // This static is updated before any step that can fail, so it keeps the new cluster
            // name even when the call ends in the error toast.
            Dcrdatas.str_clustersname=clustername;
            String UserName = Shared_Preference_Common.getusernameFromSP(getActivity());
            SQLite dataBaseHelper = new SQLite(getActivity());
            List<CustomerMe> Customer_me_Get;
            // Only the first login row is read. Its Log_Values column must hold a JSON list of
            // CustomerMe, and element 0 provides sfCode and divisionCode.
            Cursor Customer_me_Cursor = dataBaseHelper.FetchLoginDetails();
            String Customerme = null;
            if (Customer_me_Cursor.moveToFirst()) {
                Customerme = Customer_me_Cursor.getString(Customer_me_Cursor.getColumnIndex("Log_Values"));
            }
            Customer_me_Cursor.close();
            Gson gsonmap = new Gson();
            Type type5 = new TypeToken<List<CustomerMe>>() {
            }.getType();
            // With no login row, Customerme stays null and Gson returns null for null input. Then
            // get(0) throws, the outer catch shows the toast, and no entry is added or removed.
            Customer_me_Get = gsonmap.fromJson(Customerme, type5);
            Log.d("CustomerMeListDataSF", Customer_me_Get.get(0).getSFCode() + " " + Customer_me_Get.get(0).getDivisionCode());


            str_chemeetdate =    str_chemeetdate = df1.format(c.getTime());
            String formattedDate = df.format(c.getTime());

            // Parses missed_date with the device's default locale, so the month abbreviation must
            // be in that locale's form. The output pattern has no letters after the date, so its
            // time part is always the literal 00:00:00.000. A missed date that fails to parse
            // throws ParseException, which the outer catch turns into a toast, and nothing is
            // queued.
            Date dateformat = new SimpleDateFormat("dd MMM yyyy").parse(Dcrdatas.missed_date);
            String formatedate = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000").format(dateformat);
            Log.d("formatedate_missed1" ,formatedate);


            try {


                JSONArray array = new JSONArray();

                JSONObject jsonObject = new JSONObject();  //1
                JSONObject activity_doctor_report = new JSONObject();  //2
                JSONObject ChemistPob = new JSONObject();  //3
                JSONObject jointWork = new JSONObject();  //4
                JSONObject tpdcr = new JSONObject();  //5
                JSONObject ChemDetail1 = new JSONObject();


                ChemDetail1.put("Chemist_POB", "");
                ChemDetail1.put("chemist_code", id);
                ChemDetail1.put("chemist_name", checkname);
                ChemDetail1.put("Worked_With", "");
                ChemDetail1.put("location", ":");
                ChemDetail1.put("geoaddress", "");
                // The meet time is the missed day at midnight, while modified_time below is the
                // current clock time. The two fields come from different dates on purpose.
                ChemDetail1.put("Chm_Meet_Time", formatedate);
                ChemDetail1.put("modified_time", str_chemeetdate);
                ChemDetail1.put("Activity_Remarks", "");


                JSONObject f_key_obj = new JSONObject();
                // f_key_obj is attached before it is filled. This works because the JSONObject
                // holds the reference, so the later put still shows up under f_key.
                ChemDetail1.put("f_key", f_key_obj);

                f_key_obj.put("Activity_Report_Code", "Activity_Report_APP");

                JSONObject dcr_obj = new JSONObject();
                // backche does not set str_clusterid, so Town_code takes whatever value that
                // static field already holds.
                dcr_obj.put("Town_code", Dcrdatas.str_clusterid);
                dcr_obj.put("Town_name", clustername);
                dcr_obj.put("Worktype_code", Dcrdatas.str_worktypeid);
                dcr_obj.put("username", UserName);
                dcr_obj.put("app_device_id", "");
                dcr_obj.put("Daywise_Remarks", "");
                dcr_obj.put("rx", "");
                dcr_obj.put("nrx_t", "");
                dcr_obj.put("rx_t", Dcrdatas.DCRrx);
                // DataSF and the sfCode param both come from the first CustomerMe entry, so they
                // always carry the same value.
                dcr_obj.put("DataSF", Customer_me_Get.get(0).getSFCode());
                dcr_obj.put("dcr_activity_date", formatedate);

                JSONArray pob_jarray = new JSONArray();
                JSONArray samples_jarray = new JSONArray();
                JSONArray input_jsonArray = new JSONArray();

                jsonObject.put("Activity_Report_APP", dcr_obj);
                activity_doctor_report.put("Activity_Chemist_Report", ChemDetail1);

                ChemistPob.put("Activity_POB_Report", pob_jarray);
                jointWork.put("Activity_Chm_Sample_Report", samples_jarray);
                tpdcr.put("Activity_Event_Captures", input_jsonArray);

                // The array holds five single-key objects in the fixed order marked 1 to 5. Keep
                // this order whenever a wrapper is added or renamed.
                array.put(jsonObject);                //1
                array.put(activity_doctor_report);    //2
                array.put(ChemistPob);                //3
                array.put(jointWork);                 //4
                array.put(tpdcr);    //5

                Map<String, String> QueParams = new HashMap<>();
                QueParams.put("axn", "dcr/save");
                // Head_id is sent only when missedheadid is non-empty; otherwise the key is left
                // out of the params entirely.
                if (!Dcrdatas.missedheadid.equals(""))
                {
                    QueParams.put("Head_id", Dcrdatas.missedheadid);
                }

                QueParams.put("sfCode", Customer_me_Get.get(0).getSFCode());
                QueParams.put("divisionCode", Customer_me_Get.get(0).getDivisionCode());
                QueParams.put("username", UserName);

                Log.d("array_doc input", array.toString());
                Log.d("QStrmap input", QueParams.toString());


                // Any action other than "add" counts as a removal: every entry whose call id
                // equals id is dropped from missedchelist.
                if( action.equals("add")) {
                    Log.d("missed_custid1", id);
                    // Both the payload and the params are stored as strings. QueParams.toString()
                    // gives the Map form, such as {axn=dcr/save, sfCode=..., ...}, not JSON, and
                    // HashMap does not fix the order of the pairs.
                    Missedcallsaveclass ml = new Missedcallsaveclass(id, array.toString(),QueParams.toString(), Dcrdatas.missedheadid);
                    HomeActivity.missedchelist.add(ml);
                }
                else {
                    for(int i=0;i<HomeActivity.missedchelist.size();i++)
                    {
                        if(id.equals(HomeActivity.missedchelist.get(i).getCall_id()))
                        {
                            HomeActivity.missedchelist.remove(i);
                        }
                    }
                }

            } catch (JSONException e) {
                // A JSON error is only logged, so the list is left unchanged and no toast is
                // shown.
                e.printStackTrace();
                Log.d("cheException : ", e.toString());


            }

        }  catch (Exception e) {
            // Any other failure, such as an empty login table or a bad missed date, shows the
            // generic error toast with the exception message appended.
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Works like backche, with two differences: it first stores str_clusterid1 into
     * Dcrdatas.str_clusterid, so Town_code uses the passed cluster, and the chemist report carries
     * an RCPAEntry array.
     */
    public void backche1( String action,  String id, String checkname,String str_clusterid1,String clustername) {
        try {

            Calendar c = Calendar.getInstance();
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00:00");

            Dcrdatas.str_clusterid=str_clusterid1;
            Dcrdatas.str_clustersname=clustername;

            String UserName = Shared_Preference_Common.getusernameFromSP(getActivity());
            SQLite dataBaseHelper = new SQLite(getActivity());
            List<CustomerMe> Customer_me_Get;
            Cursor Customer_me_Cursor = dataBaseHelper.FetchLoginDetails();
            String Customerme = null;
            if (Customer_me_Cursor.moveToFirst()) {
                Customerme = Customer_me_Cursor.getString(Customer_me_Cursor.getColumnIndex("Log_Values"));
            }
            Customer_me_Cursor.close();
            Gson gsonmap = new Gson();
            Type type5 = new TypeToken<List<CustomerMe>>() {
            }.getType();
            Customer_me_Get = gsonmap.fromJson(Customerme, type5);
            Log.d("CustomerMeListDataSF", Customer_me_Get.get(0).getSFCode() + " " + Customer_me_Get.get(0).getDivisionCode());


            str_chemeetdate =    str_chemeetdate = df1.format(c.getTime());
            String formattedDate = df.format(c.getTime());

            Date dateformat = new SimpleDateFormat("dd MMM yyyy").parse(Dcrdatas.missed_date);
            String formatedate = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000").format(dateformat);
            Log.d("formatedate_missed1" ,formatedate);


            try {


                JSONArray array = new JSONArray();

                JSONObject jsonObject = new JSONObject();  //1
                JSONObject activity_doctor_report = new JSONObject();  //2
                JSONObject ChemistPob = new JSONObject();  //3
                JSONObject jointWork = new JSONObject();  //4
                JSONObject tpdcr = new JSONObject();  //5
                JSONObject ChemDetail1 = new JSONObject();


                ChemDetail1.put("Chemist_POB", "");
                ChemDetail1.put("chemist_code", id);
                ChemDetail1.put("chemist_name", checkname);
                ChemDetail1.put("Worked_With", "");
                ChemDetail1.put("location", ":");
                ChemDetail1.put("geoaddress", "");
                ChemDetail1.put("Chm_Meet_Time", formatedate);
                ChemDetail1.put("modified_time", str_chemeetdate);
                ChemDetail1.put("Activity_Remarks", "");


                JSONObject f_key_obj = new JSONObject();
                ChemDetail1.put("f_key", f_key_obj);

                f_key_obj.put("Activity_Report_Code", "Activity_Report_APP");

                // RCPAEntry is always an empty array here; only this chemist variant adds the key.
                JSONArray arr_pod_report=new JSONArray();
                ChemDetail1.put("RCPAEntry",arr_pod_report);

                JSONObject dcr_obj = new JSONObject();
                dcr_obj.put("Town_code", Dcrdatas.str_clusterid);
                dcr_obj.put("Town_name", clustername);
                dcr_obj.put("Worktype_code", Dcrdatas.str_worktypeid);
                dcr_obj.put("username", UserName);
                dcr_obj.put("app_device_id", "");
                dcr_obj.put("Daywise_Remarks", "");
                dcr_obj.put("rx", "");
                dcr_obj.put("nrx_t", "");
                dcr_obj.put("rx_t", Dcrdatas.DCRrx);
                dcr_obj.put("DataSF", Customer_me_Get.get(0).getSFCode());
                dcr_obj.put("dcr_activity_date", formatedate);

                JSONArray pob_jarray = new JSONArray();
                JSONArray samples_jarray = new JSONArray();
                JSONArray input_jsonArray = new JSONArray();

                jsonObject.put("Activity_Report_APP", dcr_obj);
                activity_doctor_report.put("Activity_Chemist_Report", ChemDetail1);

                ChemistPob.put("Activity_POB_Report", pob_jarray);
                jointWork.put("Activity_Chm_Sample_Report", samples_jarray);
                tpdcr.put("Activity_Event_Captures", input_jsonArray);

                array.put(jsonObject);                //1
                array.put(activity_doctor_report);    //2
                array.put(ChemistPob);                //3
                array.put(jointWork);                 //4
                array.put(tpdcr);    //5

                Map<String, String> QueParams = new HashMap<>();
                QueParams.put("axn", "dcr/save");
                if (!Dcrdatas.missedheadid.equals(""))
                {
                    QueParams.put("Head_id", Dcrdatas.missedheadid);
                }

                QueParams.put("sfCode", Customer_me_Get.get(0).getSFCode());
                QueParams.put("divisionCode", Customer_me_Get.get(0).getDivisionCode());
                QueParams.put("username", UserName);

                Log.d("array_doc input", array.toString());
                Log.d("QStrmap input", QueParams.toString());


                if( action.equals("add")) {
                    Log.d("missed_custid1", id);
                    Missedcallsaveclass ml = new Missedcallsaveclass(id, array.toString(),QueParams.toString(), Dcrdatas.missedheadid);
                    HomeActivity.missedchelist.add(ml);
                }
                else {
                    for(int i=0;i<HomeActivity.missedchelist.size();i++)
                    {
                        if(id.equals(HomeActivity.missedchelist.get(i).getCall_id()))
                        {
                            HomeActivity.missedchelist.remove(i);
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("cheException : ", e.toString());


            }

        }  catch (Exception e) {
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Stockist counterpart of backche. It uses the stockist_* and Stk_* keys,
     * Activity_Stockist_Report, Activity_Stk_POB_Report and Activity_Stk_Sample_Report, and it
     * queues into missedstocklist instead of missedchelist.
     */
    public void backstock(String action,String id, String checkname, String clustername) {
        try {

            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
            Dcrdatas.str_clustersname=clustername;


            SQLite dataBaseHelper = new SQLite(getActivity());
            List<CustomerMe> Customer_me_Get;
            Cursor Customer_me_Cursor = dataBaseHelper.FetchLoginDetails();
            String Customerme = null;
            String UserName =  Shared_Preference_Common.getusernameFromSP(getActivity());
            if (Customer_me_Cursor.moveToFirst()) {
                Customerme = Customer_me_Cursor.getString(Customer_me_Cursor.getColumnIndex("Log_Values"));
            }
            Customer_me_Cursor.close();
            Gson gsonmap = new Gson();
            Type type5 = new TypeToken<List<CustomerMe>>() {
            }.getType();
            Customer_me_Get = gsonmap.fromJson(Customerme, type5);
            Log.d("CustomerMeListDataSF", Customer_me_Get.get(0).getSFCode() + " " + Customer_me_Get.get(0).getDivisionCode());


            // Records the current clock time as the stockist modified_time. It lives in a static
            // field, so it is shared by all instances and overwritten on every call.
            str_stockmeetdate =    str_stockmeetdate = df1.format(calendar.getTime());
            String formattedDate = dfs.format(calendar.getTime());

            Date dateformat = new SimpleDateFormat("dd MMM yyyy").parse(Dcrdatas.missed_date);
            String formatedate = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000").format(dateformat);
            Log.d("formatedate_missed1" ,formatedate);
            try {
                JSONArray array = new JSONArray();

                JSONObject jsonObject = new JSONObject();  //1
                JSONObject activity_doctor_report = new JSONObject();  //2
                JSONObject ChemistPob = new JSONObject();  //3
                JSONObject jointWork = new JSONObject();  //4
                JSONObject tpdcr = new JSONObject();  //5
                JSONObject ChemDetail1 = new JSONObject();

                ChemDetail1.put("Stockist_POB", "");
                ChemDetail1.put("stockist_code", id);
                ChemDetail1.put("stockist_name", checkname);
                ChemDetail1.put("Worked_With", "");
                ChemDetail1.put("location", ":");
                ChemDetail1.put("geoaddress", "");
                ChemDetail1.put("Stk_Meet_Time", formatedate);
                ChemDetail1.put("modified_time", str_stockmeetdate);
                ChemDetail1.put("Activity_Remarks", "");

                JSONObject f_key_obj = new JSONObject();
                ChemDetail1.put("f_key", f_key_obj);
                f_key_obj.put("Activity_Report_Code", "Activity_Report_APP");

                JSONObject dcr_obj = new JSONObject();
                // The stockist payloads take Town_code from Dcrdatas.str_clustername, not from
                // str_clusterid as the chemist payloads do.
                dcr_obj.put("Town_code", Dcrdatas.str_clustername);
                dcr_obj.put("Town_name", clustername);
                dcr_obj.put("Worktype_code", Dcrdatas.str_worktypeid);
                dcr_obj.put("username", UserName);
                dcr_obj.put("app_device_id", "");
                dcr_obj.put("Daywise_Remarks", "");
                dcr_obj.put("rx", "");
                dcr_obj.put("nrx_t", "");
                dcr_obj.put("rx_t", Dcrdatas.DCRrx);
                dcr_obj.put("DataSF", Customer_me_Get.get(0).getSFCode());
                dcr_obj.put("dcr_activity_date", formatedate);

                JSONArray pob_jarray = new JSONArray();
                JSONArray samples_jarray = new JSONArray();
                JSONArray input_jsonArray = new JSONArray();


                jsonObject.put("Activity_Report_APP", dcr_obj);
                activity_doctor_report.put("Activity_Stockist_Report", ChemDetail1);
                ChemistPob.put("Activity_Stk_POB_Report", pob_jarray);
                jointWork.put("Activity_Stk_Sample_Report", samples_jarray);
                tpdcr.put("Activity_Event_Captures", input_jsonArray);

                array.put(jsonObject);                //1
                array.put(activity_doctor_report);    //2
                array.put(ChemistPob);                //3
                array.put(jointWork);                 //4
                array.put(tpdcr);    //5


                Map<String, String> QueParams = new HashMap<>();
                QueParams.put("axn", "dcr/save");
                if (!Dcrdatas.missedheadid.equals(""))
                {
                    QueParams.put("Head_id", Dcrdatas.missedheadid);
                }
                QueParams.put("sfCode", Customer_me_Get.get(0).getSFCode());
                QueParams.put("divisionCode", Customer_me_Get.get(0).getDivisionCode());
                QueParams.put("username", UserName);

                Log.d("array_stock input", array.toString());
                Log.d("QStrmap inputstock", QueParams.toString());




                // The "add" and remove rules here match backche, but they apply to
                // HomeActivity.missedstocklist.
                if( action.equals("add")) {
                    Log.d("missed_custid1", id);
                    Missedcallsaveclass ml = new Missedcallsaveclass(id, array.toString(),QueParams.toString(), Dcrdatas.missedheadid);
                    HomeActivity.missedstocklist.add(ml);
                }
                else {
                    for(int i=0;i<HomeActivity.missedstocklist.size();i++)
                    {
                        if(id.equals(HomeActivity.missedstocklist.get(i).getCall_id()))
                        {
                            HomeActivity.missedstocklist.remove(i);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("Exception : ", e.toString());
            }

        } catch (Exception e) {
            // The toast call is wrapped again, and the inner catch shows the same toast with the
            // second exception's message.
            try {
                Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
                Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }



    /**
     * Stockist variant that first resolves newclust against clusterid, matching without regard to
     * case. The Town_code it sends comes from that match.
     */
    public void backstock1(String action,String id, String checkname,String newclust,String clustername) {
        try {

            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
            Log.d("clustid",newclust);
            Log.d("clustid", String.valueOf(clustcode.size()));
            Log.d("clustid",clustcode.toString());


            Dcrdatas.str_clustersname=clustername;
            // Pick the cluster id matching the given one as the town code
            for(int i=0;i<clustcode.size();i++)
            {
                if(newclust.equalsIgnoreCase(clusterid.get(i)))
                {
                    Log.d("clustid", clusterid.get(i));
                    // When no element matches, Dcrdatas.str_clustername keeps its previous value.
                    // When several match, the last one wins.
                    Dcrdatas.str_clustername=clusterid.get(i);
                }
            }


            SQLite dataBaseHelper = new SQLite(getActivity());
            List<CustomerMe> Customer_me_Get;
            Cursor Customer_me_Cursor = dataBaseHelper.FetchLoginDetails();
            String Customerme = null;
            String UserName =  Shared_Preference_Common.getusernameFromSP(getActivity());
            if (Customer_me_Cursor.moveToFirst()) {
                Customerme = Customer_me_Cursor.getString(Customer_me_Cursor.getColumnIndex("Log_Values"));
            }
            Customer_me_Cursor.close();
            Gson gsonmap = new Gson();
            Type type5 = new TypeToken<List<CustomerMe>>() {
            }.getType();
            Customer_me_Get = gsonmap.fromJson(Customerme, type5);
            Log.d("CustomerMeListDataSF", Customer_me_Get.get(0).getSFCode() + " " + Customer_me_Get.get(0).getDivisionCode());


            // Same double assignment as in backstock; it simply stores the current time.
            str_stockmeetdate =    str_stockmeetdate = df1.format(calendar.getTime());
            String formattedDate = dfs.format(calendar.getTime());

            Date dateformat = new SimpleDateFormat("dd MMM yyyy").parse(Dcrdatas.missed_date);
            String formatedate = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000").format(dateformat);
            Log.d("formatedate_missed1" ,formatedate);
            // From here on the body is identical to backstock, apart from how the Town_code value
            // was chosen above.
            try {
                JSONArray array = new JSONArray();

                JSONObject jsonObject = new JSONObject();  //1
                JSONObject activity_doctor_report = new JSONObject();  //2
                JSONObject ChemistPob = new JSONObject();  //3
                JSONObject jointWork = new JSONObject();  //4
                JSONObject tpdcr = new JSONObject();  //5
                JSONObject ChemDetail1 = new JSONObject();

                ChemDetail1.put("Stockist_POB", "");
                ChemDetail1.put("stockist_code", id);
                ChemDetail1.put("stockist_name", checkname);
                ChemDetail1.put("Worked_With", "");
                ChemDetail1.put("location", ":");
                ChemDetail1.put("geoaddress", "");
                ChemDetail1.put("Stk_Meet_Time", formatedate);
                ChemDetail1.put("modified_time", str_stockmeetdate);
                ChemDetail1.put("Activity_Remarks", "");

                JSONObject f_key_obj = new JSONObject();
                ChemDetail1.put("f_key", f_key_obj);
                f_key_obj.put("Activity_Report_Code", "Activity_Report_APP");

                JSONObject dcr_obj = new JSONObject();
                dcr_obj.put("Town_code", Dcrdatas.str_clustername);
                dcr_obj.put("Town_name", clustername);
                dcr_obj.put("Worktype_code", Dcrdatas.str_worktypeid);
                dcr_obj.put("username", UserName);
                dcr_obj.put("app_device_id", "");
                dcr_obj.put("Daywise_Remarks", "");
                dcr_obj.put("rx", "");
                dcr_obj.put("nrx_t", "");
                dcr_obj.put("rx_t", Dcrdatas.DCRrx);
                dcr_obj.put("DataSF", Customer_me_Get.get(0).getSFCode());
                dcr_obj.put("dcr_activity_date", formatedate);

                JSONArray pob_jarray = new JSONArray();
                JSONArray samples_jarray = new JSONArray();
                JSONArray input_jsonArray = new JSONArray();


                jsonObject.put("Activity_Report_APP", dcr_obj);
                activity_doctor_report.put("Activity_Stockist_Report", ChemDetail1);
                ChemistPob.put("Activity_Stk_POB_Report", pob_jarray);
                jointWork.put("Activity_Stk_Sample_Report", samples_jarray);
                tpdcr.put("Activity_Event_Captures", input_jsonArray);

                array.put(jsonObject);                //1
                array.put(activity_doctor_report);    //2
                array.put(ChemistPob);                //3
                array.put(jointWork);                 //4
                array.put(tpdcr);    //5


                Map<String, String> QueParams = new HashMap<>();
                QueParams.put("axn", "dcr/save");
                if (!Dcrdatas.missedheadid.equals(""))
                {
                    QueParams.put("Head_id", Dcrdatas.missedheadid);
                }
                QueParams.put("sfCode", Customer_me_Get.get(0).getSFCode());
                QueParams.put("divisionCode", Customer_me_Get.get(0).getDivisionCode());
                QueParams.put("username", UserName);

                Log.d("array_stock input", array.toString());
                Log.d("QStrmap inputstock", QueParams.toString());




                if( action.equals("add")) {
                    Log.d("missed_custid1", id);
                    Missedcallsaveclass ml = new Missedcallsaveclass(id, array.toString(),QueParams.toString(), Dcrdatas.missedheadid);
                    HomeActivity.missedstocklist.add(ml);
                }
                else {
                    for(int i=0;i<HomeActivity.missedstocklist.size();i++)
                    {
                        if(id.equals(HomeActivity.missedstocklist.get(i).getCall_id()))
                        {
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
            } catch (Exception ex) {
                Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }



}
