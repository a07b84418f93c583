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
 * Fragment callbacks that build a "dcr/save" payload for a visit on the missed date
 * (Dcrdatas.missed_date). An action of "add" queues the payload in one of HomeActivity's static
 * lists; any other action takes the queued entry for that customer back out.
 */
public class Doctor_list extends Fragment implements
        OnCheckDoctorListener {

    /**
     * Static, so the value is shared by every instance. backcip and backhosp both overwrite
     * str_cipmeetdate with the current time.
     */
    public static String str_undocmeetdate = "";
    public static String str_cipmeetdate = "";


    /**
     * Builds the unlisted-doctor payload and queues it in HomeActivity.missedunldoclist, or
     * removes it from that list. The region id and visited name are stored in Dcrdatas first, so
     * Town_code below takes this call's region.
     */
    @Override
    public void backunldoc1(String action, String list_customerid, String list_name,String list_customerregionId,String list_customervisited) {

        try {
            Dcrdatas.str_clusterid= list_customerregionId;
            Dcrdatas.str_clustersname = list_customervisited;
            Calendar fc = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat sdfhomeformat = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);

            SQLite dboperation= new SQLite(getActivity());

            Cursor headerloop = dboperation.FetchLoginDetails();
            String Json_Value=null;
            // Only the first row of the login table is read. With no row, Json_Value stays null,
            // and Gson returns null for a null string. customerList.get(0) then throws, and the
            // outer catch shows the error toast.
            if(headerloop.moveToFirst()) {
                Json_Value = headerloop.getString(headerloop.getColumnIndex("Log_Values"));
            }
            String pass_usernamevalue = Shared_Preference_Common.getusernameFromSP(getActivity());
            headerloop.close();
            Gson son=new Gson();
            Type type1 = new TypeToken<List<CustomerMe>>() {}.getType();
            // modified_time is the device's current time. The meet time and dcr_activity_date are
            // the missed day.
            str_undocmeetdate=sdf.format(fc.getTime());
            String str_cipmeetdate1=sdfhomeformat.format(fc.getTime());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            // Dcrdatas.missed_date must match "dd MMM yyyy" with English month abbreviations. A
            // ParseException skips the whole payload and lands in the outer catch.
            Date date = simpleDateFormat.parse(Dcrdatas.missed_date);
            // In this pattern only yyyy, MM and dd are fields. The digits, colons and dot are
            // literal, so the time always reads midnight, e.g. "yyyy-MM-dd 00:00:00.000".
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);
            String formatedate_missed = sdf1.format(date);
            Log.d("formatedate_missed1",formatedate_missed);

            final List<CustomerMe> customerList = son.fromJson(Json_Value, type1);
            Log.d("CustomerMeListDataSF", customerList.get(0).getSFCode() + " " + customerList.get(0).getDivisionCode());


            try {
                JSONArray formDataArray = new JSONArray();
                JSONObject formDataObj = new JSONObject();
                JSONObject unlisteddoctor= new JSONObject();
                JSONObject activity_unlistedsample= new JSONObject();
                JSONObject activity_unlistedgift= new JSONObject();
                JSONObject Dynamic= new JSONObject();
                JSONObject EventCaptures= new JSONObject();
                JSONObject unlistedfield= new JSONObject();

                unlistedfield.put("UnListed_Doctor_POB","");
                unlistedfield.put("Worked_With","");
                unlistedfield.put("location",":");
                unlistedfield.put("geoaddress","");
                unlistedfield.put("UnListed_Doc_Meet_Time", formatedate_missed);
                unlistedfield.put("modified_time", str_undocmeetdate);
                unlistedfield.put("uldoctor_code",list_customerid);
                unlistedfield.put("uldoctor_name",list_name);
                unlistedfield.put("Activity_Remarks","");

                // JSONObject.put stores the object itself, not a copy. The f_key entry added after
                // it is attached still appears in the serialized payload.
                JSONObject unlistedfieldf_key= new JSONObject();
                unlistedfield.put("f_key",unlistedfieldf_key);
                unlistedfieldf_key.put("Activity_MSL_Code","Activity_UnListed_Doctor_Report");


                JSONObject dcrfield= new JSONObject();
                dcrfield.put("Town_code",Dcrdatas.str_clusterid);
                dcrfield.put("Town_name",list_customervisited);
                dcrfield.put("Worktype_code",Dcrdatas.str_worktypeid);
                dcrfield.put("Worktype_name" ,Dcrdatas.missed_worktype);
                // Here username is left empty inside the header. The logged-in name goes only in
                // the query params.
                dcrfield.put("username","");
                dcrfield.put("app_device_id","");
                dcrfield.put("Daywise_Remarks","");
                dcrfield.put("rx","");
                dcrfield.put("nrx_t","");
                // Only the unlisted-doctor payload takes rx_t from Dcrdatas.DCRrx. The CIP payload
                // sends it empty, and the hospital payload leaves it out.
                dcrfield.put("rx_t",Dcrdatas.DCRrx);
                dcrfield.put("DataSF",customerList.get(0).getSFCode());
                dcrfield.put("DcrHQ",Dcrdatas.missed_hqid);
                dcrfield.put("dcr_activity_date",formatedate_missed);

                JSONArray unlistedsample= new JSONArray();
                JSONArray unlistedgift= new JSONArray();
                JSONArray Event_Captures= new JSONArray();

                formDataObj.put("Activity_Report_APP",dcrfield);
                unlisteddoctor.put("Activity_UnListedDoctor_Report",unlistedfield);
                activity_unlistedsample.put("Activity_Unlistedsample_Report",unlistedsample);
                activity_unlistedgift.put("activity_unlistedGift_Report",unlistedgift);
                EventCaptures.put("Activity_Event_Captures",Event_Captures);
                Dynamic.put("Dynamic_Activity_App","");
                // Array order is fixed: header object first, then the visit section, then the
                // empty sample, gift and event-capture arrays, then the dynamic entry.
                formDataArray.put(formDataObj);
                formDataArray.put(unlisteddoctor);
                formDataArray.put(activity_unlistedsample);
                formDataArray.put(activity_unlistedgift);
                formDataArray.put(EventCaptures);
                formDataArray.put(Dynamic);

                Map<String, String> params = new HashMap<String, String>();
                params.put("axn", "dcr/save");
                // Head_id is sent only when a header id already exists. An empty string leaves it
                // out of the params entirely.
                if(!Dcrdatas.missedheadid.equals("")){
                    params.put("Head_id",Dcrdatas.missedheadid);
                }
                params.put("sfCode",customerList.get(0).getSFCode());
                params.put("divisionCode",customerList.get(0).getDivisionCode());
                params.put("username",pass_usernamevalue);

                System.out.println("Passing Querys" + params.toString());
                System.out.println("Passing FormData" + formDataArray.toString());
                if(action.equals("add")) {
                    Log.d("missed_custid1", list_customerid);
                    // The params are stored as HashMap.toString() text ({key=value, ...}), not as
                    // JSON. Key order follows the HashMap, not insertion.
                    Missedcallsaveclass missedcallsaveclass= new Missedcallsaveclass(list_customerid,formDataArray.toString(),params.toString(),Dcrdatas.missedheadid);
                    HomeActivity.missedunldoclist.add(missedcallsaveclass);
                    Doctorlistclass doctorlistadapter = new Doctorlistclass();
                }
                else {
                    // Any action other than "add" is treated as a removal. Entries are matched by
                    // comparing list_customerid with getCall_id().
                    for (int i=0;i<HomeActivity.missedunldoclist.size();i++) {
                        if (list_customerid.equals(HomeActivity.missedunldoclist.get(i).getCall_id())) {
                            HomeActivity.missedunldoclist.remove(i);
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("UndocException : ", e.toString());

            }
        }
        catch (Exception e){
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong)+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * CIP counterpart of backunldoc1. It queues the payload in HomeActivity.missedciplist or
     * removes it. The header username is filled here and rx_t is empty.
     */
    @Override
    public void backcip(String action, String list_customerid, String list_name,String list_customerregionId,String list_customervisited) {

        try {
            Log.d("dswa","daaaaac");
            // Set before the payload is built so Town_code carries this call's region id.
            Dcrdatas.str_clustersname= list_customervisited;
            Dcrdatas.str_clusterid = list_customerregionId;
            SQLite dboperation= new SQLite(getActivity());
            Calendar fc = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale. ENGLISH);
            SimpleDateFormat sdfhomeformat = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            String pass_usernamevalue = Shared_Preference_Common.getusernameFromSP(getActivity());
            Log.d("USERNAME",pass_usernamevalue);

            Cursor headerloop = dboperation.FetchLoginDetails();
            String Json_Value=null;
            if(headerloop.moveToFirst()) {
                Json_Value = headerloop.getString(headerloop.getColumnIndex("Log_Values"));
            }
            headerloop.close();
            Gson son=new Gson();
            Type type1 = new TypeToken<List<CustomerMe>>() {}.getType();
            final List<CustomerMe> customerList = son.fromJson(Json_Value, type1);
            Log.d("CustomerMeListDataSF", customerList.get(0).getSFCode() + " " + customerList.get(0).getDivisionCode());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            Date date = simpleDateFormat.parse(Dcrdatas.missed_date);
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);
            String formatedate_missed = sdf1.format(date);
            Log.d("formatedate_missed",formatedate_missed);
            str_cipmeetdate=sdf.format(fc.getTime());


            try {
                Log.d("Commmonlistinput","input");


                JSONArray formDataArray = new JSONArray();
                JSONObject formDataObj = new JSONObject();
                JSONObject ciplocaldoctor= new JSONObject();
                JSONObject activitysample= new JSONObject();
                JSONObject activityinput= new JSONObject();
                JSONObject Dynamic= new JSONObject();
                JSONObject EventCaptures= new JSONObject();
                JSONObject cipfield= new JSONObject();

                cipfield.put("Doctor_POB","");
                cipfield.put("doctor_code",list_customerid);
                cipfield.put("doctor_name",list_name);
                cipfield.put("hospital_code","");
                cipfield.put("hospital_name","");
                cipfield.put("Worked_With","");
                cipfield.put("Tlvst","");
                cipfield.put("location",":");
                cipfield.put("geoaddress","");
                cipfield.put("Doc_Meet_Time", formatedate_missed);
                cipfield.put("modified_time", str_cipmeetdate);
                // The value is the two-character text of two single quotes, not an empty string.
                cipfield.put("nextVisitDate","''");
                // Attached before it is filled. It is serialized with its Activity_Report_Code
                // because put keeps the reference.
                JSONObject cipfieldkey= new JSONObject();
                cipfield.put("f_key",cipfieldkey);
                cipfieldkey.put("Activity_Report_Code","Activity_Report_APP");

                JSONObject dcrfield= new JSONObject();
                dcrfield.put("Town_code",Dcrdatas.str_clusterid);
                dcrfield.put("Town_name",list_customervisited);
                dcrfield.put("Worktype_code",Dcrdatas.str_worktypeid);
                dcrfield.put("Worktype_name" ,Dcrdatas.missed_worktype);
                dcrfield.put("username",pass_usernamevalue);
                dcrfield.put("app_device_id","");
                dcrfield.put("Daywise_Remarks","");
                dcrfield.put("rx","");
                dcrfield.put("nrx_t","");
                dcrfield.put("rx_t","");
                dcrfield.put("DataSF",customerList.get(0).getSFCode());
                dcrfield.put("DcrHQ",Dcrdatas.missed_hqid);
                dcrfield.put("dcr_activity_date",formatedate_missed);

                JSONArray samplefield= new JSONArray();
                JSONArray inputfield= new JSONArray();
                JSONArray EventCapturedea= new JSONArray();

                formDataObj.put("Activity_Report_APP",dcrfield);
                ciplocaldoctor.put("Activity_Cip_Report",cipfield);
                activitysample.put("Activity_Sample_Report",samplefield);
                activityinput.put("Activity_Input_Report",inputfield);
                EventCaptures.put("Activity_Event_Captures",EventCapturedea);

                Dynamic.put("Dynamic_Activity_App","");

                // Same fixed order as the unlisted payload: header, CIP section, then the empty
                // sample, input and event-capture arrays, then the dynamic entry.
                formDataArray.put(formDataObj);
                formDataArray.put(ciplocaldoctor);
                formDataArray.put(activitysample);
                formDataArray.put(activityinput);
                formDataArray.put(EventCaptures);
                formDataArray.put(Dynamic);
                Map<String, String> params = new HashMap<String, String>();
                params.put("axn", "dcr/save");
                if(!Dcrdatas.missedheadid.equals("")){
                    params.put("Head_id",Dcrdatas.missedheadid);
                }
                params.put("sfCode",customerList.get(0).getSFCode());
                params.put("divisionCode",customerList.get(0).getDivisionCode());
                params.put("username",pass_usernamevalue);

                System.out.println("Passing Querys" + params.toString());
                System.out.println("Passing FormData" + formDataArray.toString());
                // Stored with the current Dcrdatas.missedheadid. A head id set later does not
                // change payloads already queued.
                if(action.equals("add")) {
                    Log.d("missed_custid1", list_customerid);
                    Missedcallsaveclass missedcallsaveclass= new Missedcallsaveclass(list_customerid,formDataArray.toString(),params.toString(),Dcrdatas.missedheadid);
                    HomeActivity.missedciplist.add(missedcallsaveclass);
                }
                else {
                    // Any non-"add" action removes entries whose getCall_id() equals
                    // list_customerid.
                    for (int i=0;i<HomeActivity.missedciplist.size();i++) {
                        if (list_customerid.equals(HomeActivity.missedciplist.get(i).getCall_id())) {
                            HomeActivity.missedciplist.remove(i);
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("Exception : ", e.toString());

            }    }

        catch (Exception e){
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong)+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Hospital counterpart. It queues in HomeActivity.missedhosplist or removes from it. There is
     * no region id parameter, so Dcrdatas.str_clusterid is not updated here.
     */
    @Override
    public void backhosp(String action, String list_customerid, String list_name,String list_customervisited) {

        try {

            Log.d("dswa","daaaaac");
            // Only the cluster name is updated. Town_code below uses whatever str_clusterid an
            // earlier call left in Dcrdatas.
            Dcrdatas.str_clustersname= list_customervisited;
            SQLite dboperation= new SQLite(getActivity());

            APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);
            Calendar fc = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat sdfhomeformat = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            String pass_usernamevalue = Shared_Preference_Common.getusernameFromSP(getActivity());
            Log.d("USERNAME",pass_usernamevalue);

            Cursor headerloop = dboperation.FetchLoginDetails();
            String Json_Value=null;
            if(headerloop.moveToFirst()) {
                Json_Value = headerloop.getString(headerloop.getColumnIndex("Log_Values"));
            }
            headerloop.close();
            Gson son=new Gson();
            Type type1 = new TypeToken<List<CustomerMe>>() {}.getType();
            final List<CustomerMe> customerList = son.fromJson(Json_Value, type1);
            Log.d("CustomerMeListDataSF", customerList.get(0).getSFCode() + " " + customerList.get(0).getDivisionCode());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            // Same rule as the other callbacks: the missed date must parse as "dd MMM yyyy".
            // Otherwise the outer catch shows the toast and nothing is queued.
            Date date = simpleDateFormat.parse(Dcrdatas.missed_date);
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);
            String formatedate_missed = sdf1.format(date);
            Log.d("formatedate_missed",formatedate_missed);
            str_cipmeetdate=sdf.format(fc.getTime());


            try {
                Log.d("Commmonlistinput","input");

                JSONArray formDataArray = new JSONArray();
                JSONObject formDataObj = new JSONObject();
                JSONObject hosplocaldoctor= new JSONObject();
                JSONObject pobfield= new JSONObject();
                JSONObject activityhospsample= new JSONObject();
                JSONObject Dynamic= new JSONObject();
                JSONObject EventCaptures= new JSONObject();
                JSONObject hospfield= new JSONObject();

                hospfield.put("Hosp_POB","");
                // The hospital is the visited customer here, so the doctor fields stay empty and
                // the id and name go into the hospital fields.
                hospfield.put("Doctor_code","");
                hospfield.put("hospital_code",list_customerid);
                hospfield.put("hospital_name",list_name);
                hospfield.put("Doctor_name","");
                hospfield.put("Worked_With","");
                hospfield.put("Tlvst","");
                hospfield.put("location",":");
                hospfield.put("geoaddress","");
                hospfield.put("Hosp_Meet_Time", formatedate_missed);
                hospfield.put("modified_time",str_cipmeetdate);
                hospfield.put("Activity_Remarks","");
                // Filled after being attached. This works because the parent holds the same
                // object.
                JSONObject hospfieldkey= new JSONObject();
                hospfield.put("f_key",hospfieldkey);
                hospfieldkey.put("Activity_Report_Code","Activity_Report_APP");

                JSONObject dcrfield= new JSONObject();
                dcrfield.put("Town_code",Dcrdatas.str_clusterid);
                dcrfield.put("Town_name",list_customervisited);
                dcrfield.put("Worktype_code",Dcrdatas.str_worktypeid);
                dcrfield.put("Worktype_name" ,Dcrdatas.missed_worktype);
                dcrfield.put("username",pass_usernamevalue);
                dcrfield.put("app_device_id","");
                dcrfield.put("Daywise_Remarks","");
                dcrfield.put("rx","");
                dcrfield.put("nrx_t","");
                // Unlike the other two payloads, this header has no rx_t key at all.
                dcrfield.put("DataSF",customerList.get(0).getSFCode());
                dcrfield.put("DcrHQ",Dcrdatas.missed_hqid);
                dcrfield.put("dcr_activity_date",formatedate_missed);

                JSONArray pobfield1= new JSONArray();
                JSONArray activityhosp= new JSONArray();
                JSONArray EventCapturedea= new JSONArray();

                formDataObj.put("Activity_Report_APP",dcrfield);
                hosplocaldoctor.put("Activity_Hosp_Report",hospfield);
                pobfield.put("Activity_POB_Report",pobfield1);
                activityhospsample.put("Activity_Hosp_Sample_Report",activityhosp);
                EventCaptures.put("Activity_Event_Captures",EventCapturedea);
                Dynamic.put("Dynamic_Activity_App","");

                // Fixed order: header, hospital section, empty POB array, empty hospital-sample
                // array, event captures, then the dynamic entry.
                formDataArray.put(formDataObj);
                formDataArray.put(hosplocaldoctor);
                formDataArray.put(pobfield);
                formDataArray.put(activityhospsample);
                formDataArray.put(EventCaptures);
                formDataArray.put(Dynamic);


                Map<String, String> params = new HashMap<String, String>();
                params.put("axn", "dcr/save");
                if(!Dcrdatas.missedheadid.equals("")){
                    params.put("Head_id",Dcrdatas.missedheadid);
                }

                params.put("sfCode",customerList.get(0).getSFCode());
                params.put("divisionCode",customerList.get(0).getDivisionCode());
                params.put("username",pass_usernamevalue);

                System.out.println("Passing Querys" + params.toString());
                System.out.println("Passing FormData" + formDataArray.toString());
                // The queued entry keeps the payload and the params as strings. Later changes to
                // Dcrdatas do not alter it.
                if(action.equals("add")) {
                    Log.d("missed_custid1", list_customerid);
                    Missedcallsaveclass missedcallsaveclass= new Missedcallsaveclass(list_customerid,formDataArray.toString(),params.toString(),Dcrdatas.missedheadid);
                    HomeActivity.missedhosplist.add(missedcallsaveclass);
                }
                else {
                    // Any non-"add" action removes matching entries, compared by list_customerid
                    // against getCall_id().
                    for (int i=0;i<HomeActivity.missedhosplist.size();i++) {
                        if (list_customerid.equals(HomeActivity.missedhosplist.get(i).getCall_id())) {
                            HomeActivity.missedhosplist.remove(i);
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("Exception : ", e.toString());

            }
        }
        catch (Exception e){
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong)+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
