package com.melratix.sanmedley.Fragment_Activity.SequenceSystem_Activity;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that lists hospital rows for the selected cluster and lets the user check them. It
 * keeps a count of checked rows to drive the OK button. It also builds pending "dcr/save" payloads
 * for missed calls in HomeActivity.misseddoclist.
 */
public class Call_list_activity extends Fragment implements OnCheckDoctorListener_seq {

    Calldoctorlistadapter missadapter;

    EditText  et_search;
    TextView tv_Ok;
    ArrayList<Doctorlistclass_seq> arrayList;
    private int i_doctor_count;



    public static ArrayList<Doctorlistclass_seq> doclist = new ArrayList<Doctorlistclass_seq>();
    public static ArrayList<Doctorlistclass_seq> doclisttemphosp = new ArrayList<Doctorlistclass_seq>();

    ArrayList<String> hosp_list = new ArrayList<String>();
    ArrayList<String> hosp_listid = new ArrayList<String>();
    ArrayList<String> clustcode = new ArrayList<String>();
    ArrayList<String> towncode = new ArrayList<String>();
    ArrayList<String> clusterid = new ArrayList<String>();

    public static String str_docmeetdate = "";


    private void parseJsonDatahosp1(String response) {
        try {

            // Reuse path: the cluster has not changed since the last successful load and
            // missedhosplist is non-empty. The list is rebuilt from doclisttemphosp instead of
            // re-parsing the response, so checked states survive.
            if (Dcrdatas.strclusteridnew.equals(Dcrdatas.str_clusterid)) {
                if (HomeActivity.missedhosplist.size() > 0) {
                    doclist.clear();
                    // Copies each row with its isSelectStatus(), then makes doclisttemphosp the
                    // same rows as doclist again.
                    for (int i = 0; i < doclisttemphosp.size(); i++) {
                        Log.d("doclist`3434", String.valueOf(doclisttemphosp.size())+"  "+doclisttemphosp.get(i).isSelectStatus());
                        Doctorlistclass_seq hl = new Doctorlistclass_seq(doclisttemphosp.get(i).getStrdoc(),
                                doclisttemphosp.get(i).getStrdocid(),
                                doclisttemphosp.get(i).getStrpposition(),
                                doclisttemphosp.get(i).getStrtownid(),
                                doclisttemphosp.get(i).getTownname(),
                                doclisttemphosp.get(i).isSelectStatus());
                        doclist.add(hl);
                    }
                    doclisttemphosp.clear();
                    doclisttemphosp.addAll(doclist);
                    missadapter.notifyDataSetChanged();

                } else {

                    // A non-array response throws before doclist.clear(), so on bad JSON the
                    // previous rows stay on screen.
                    JSONArray jsonArray = new JSONArray(response);
                    doclist.clear();
                    if (jsonArray.length() > 0) {
                        // The loaded cluster is recorded only when the response has entries, so an
                        // empty response never makes the next call take the reuse path.
                        Dcrdatas.strclusteridnew = Dcrdatas.str_clusterid;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);

                            String str_towncode = obj.optString("town_code");
                            // Whole-token match of comma-separated codes. With town_code "12,15"
                            // and multicluster "15,20", ",12,15," contains ",15," and matches.
                            // Code "1" does not match because ",1," is not inside ",12,15,". A
                            // record that matches several codes is added once per match, so
                            // duplicates are removed below.
                            String[] getTcodeMulti = Dcrdatas.multicluster.split(",");
                            for (int i1 = 0; i1 < getTcodeMulti.length; i1++) {
                                String check = "," + str_towncode + ",";
                                if (check.indexOf("," + (getTcodeMulti[i1]) + ",") > -1) {
                                    String str_hospid = obj.optString("id");
                                    String str_hop_name = obj.optString("name");
                                    String str_towncode_new = obj.optString("town_code");
                                    String str_towname = obj.optString("town_name");
                                    // Fields are packed with "~" and split back by position (0 id,
                                    // 1 name, 2 town code, 3 town name). No field may contain "~",
                                    // or every later index shifts.
                                    hosp_list.add(str_hospid + "~" + str_hop_name + "~" + str_towncode_new + "~" + str_towname);
                                    hosp_listid.add(str_hop_name);

                                }
                            }
                        }
                        // LinkedHashSet drops duplicate packed entries and keeps first-seen order,
                        // so rows appear in response order.
                        ArrayList<String> list = new ArrayList<String>();
                        Set<String> set = new LinkedHashSet<>();
                        set.addAll(hosp_list);
                        list.clear(); list.addAll(set);
                        hosp_list.clear();
                        hosp_list.addAll(list);

                        // Same de-duplication for hospital names, also keeping first-seen order.
                        ArrayList<String> listid = new ArrayList<String>();
                        Set<String> setid = new LinkedHashSet<>();
                        setid.addAll(hosp_listid);
                        listid.clear(); listid.addAll(setid);
                        hosp_listid.clear();
                        hosp_listid.addAll(listid);

                        for (int j = 0; j < hosp_list.size(); j++) {
                            String[] all_hosp = hosp_list.get(j).split("~");

                            // Arguments are name, id, an empty position, town code, town name, and
                            // unchecked. Every freshly parsed row starts unselected.
                            Doctorlistclass_seq hl = new Doctorlistclass_seq(all_hosp[1],
                                    all_hosp[0],
                                    "",
                                    all_hosp[2],
                                    all_hosp[3],
                                    false);
                            doclist.add(hl);
                        }
                        doclisttemphosp.clear();
                        doclisttemphosp.addAll(doclist);
                        missadapter.notifyDataSetChanged();

                        Log.d("doclist", String.valueOf(doclist.size())+"  ");

                    } else {
                        // An empty response adds one blank placeholder row. doclist is then not
                        // empty, so the "no doctor" toast does not show for this case.
                        Doctorlistclass_seq hl = new Doctorlistclass_seq("", "", "", "", "", false);
                        doclist.add(hl);
                    }
                }

                // Here the list can only be empty on the reuse path, when doclisttemphosp held no
                // rows.
                if (doclist.size() == 0) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_doc_found), Toast.LENGTH_SHORT).show();
                }

            } else {
                // Cluster changed since the last load: always parse the response, with the same
                // matching and de-duplication as above.
                JSONArray jsonArray = new JSONArray(response);
                doclist.clear();
                if (jsonArray.length() > 0) {
                    Dcrdatas.strclusteridnew = Dcrdatas.str_clusterid;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String str_towncode = obj.optString("town_code");
                        String[] getTcodeMulti = Dcrdatas.multicluster.split(",");
                        for (int i1 = 0; i1 < getTcodeMulti.length; i1++) {
                            String check = "," + str_towncode + ",";
                            if (check.indexOf("," + (getTcodeMulti[i1]) + ",") > -1) {
                                String str_hospid = obj.optString("id");
                                String str_hop_name = obj.optString("name");
                                String str_towncode_new = obj.optString("town_code");
                                String str_towname = obj.optString("town_name");
                                hosp_list.add(str_hospid + "~" + str_hop_name + "~" + str_towncode_new + "~" + str_towname);
                                hosp_listid.add(str_hop_name);
                            }
                        }
                    }

                    ArrayList<String> list = new ArrayList<String>();
                    Set<String> set = new LinkedHashSet<>();
                    set.addAll(hosp_list);
                    list.clear(); list.addAll(set);
                    hosp_list.clear();
                    hosp_list.addAll(list);

                    ArrayList<String> listid = new ArrayList<String>();
                    Set<String> setid = new LinkedHashSet<>();
                    setid.addAll(hosp_listid);
                    listid.clear(); listid.addAll(setid);
                    hosp_listid.clear();
                    hosp_listid.addAll(listid);

                    Log.d("hossize", String.valueOf(hosp_list.size()));
                    for (int j = 0; j < hosp_list.size(); j++) {
                        String[] all_hosp = hosp_list.get(j).split("~");

                        Doctorlistclass_seq hl = new Doctorlistclass_seq(all_hosp[1],
                                all_hosp[0],
                                "",
                                all_hosp[2],
                                all_hosp[3],
                                false);
                        doclist.add(hl);
                    }
                    doclisttemphosp.clear();
                    doclisttemphosp.addAll(doclist);
                    missadapter.notifyDataSetChanged();

                    Log.d("doclist", String.valueOf(doclist.size())+"  ");

                } else {
                    Doctorlistclass_seq hl = new Doctorlistclass_seq("", "", "", "", "", false);
                    doclist.add(hl);
                }
            }

            // arrayList is the unfiltered snapshot that filter() reads from. It must be taken
            // after doclist is final, and filter() needs this to have run first.
            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged();

            if (doclist.size() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.no_doc_found), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Each edit of the search box reruns filter() with the whole current text.
     */
    private void doSearch() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lowercased here with the default locale. filter() lowercases again, so direct
                // callers of filter() get the same case folding.
                String str_searchtext = et_search.getText().toString().toLowerCase(Locale.getDefault());
                filter(str_searchtext);
                Log.d("Printlog", "example log");
            }
        });


    }

    // Filters the list by doctor name
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        doclist.clear();
        // An empty query restores the full snapshot.
        if (charText.length() == 0) {
            doclist.addAll(arrayList);
        } else {
            for (int i = 0; i < arrayList.size(); i++) {
                // Case-insensitive substring match on the name. Both sides use the default locale,
                // so folding is consistent.
                if (arrayList.get(i).getStrdoc().toLowerCase().contains(charText)) {
                    doclist.add(arrayList.get(i));
                }
            }
        }
        missadapter.notifyDataSetChanged();
    }


    /**
     * Called when a row is checked. Updates the count and the OK button state.
     */
    @Override
    public void doctor_addClass_seq(Doctorlistclass_seq doctor) {

        i_doctor_count++;
        Log.e("Checked doc", "docter checked" + i_doctor_count);
        enableDisableNext();

    }

    @Override
    public void doctor_removeClass_seq(Doctorlistclass_seq doctor) {

        // A null doctor leaves the count and the button unchanged.
        if (doctor != null) {
            i_doctor_count--;
            enableDisableNext();
            Log.e("UNChecked doc", "docter unchecked" + i_doctor_count);
        }

    }

    /**
     * OK is enabled only while at least one row is counted as checked.
     */
    private void enableDisableNext() {
        if (i_doctor_count > 0) {
            tv_Ok.setEnabled(true);
        } else {
            tv_Ok.setEnabled(false);
        }
    }


    /**
     * Fills three parallel lists from the cluster response, by index. clustcode gets "id",
     * towncode gets "TCodes" and clusterid gets "name". Callers must index them by these contents,
     * not by the list names.
     */
    private void parseJsonDataclust(String response) {
        try {

            try {

                JSONArray jsonArray = new JSONArray(response);

                clustcode.clear();
                towncode.clear();
                clusterid.clear();

                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String str_codemulti = obj.optString("TCodes");
                        String str_clusterid = obj.optString("id");
                        String str_towncode = obj.optString("name");
                        clustcode.add(str_clusterid);
                        towncode.add(str_codemulti);
                        clusterid.add(str_towncode);

                    }
                } else {
                    // An empty response puts one blank entry in clustcode and towncode.
                    clustcode.add("");
                    towncode.add("");

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {

            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Builds the "dcr/save" payload for one doctor on Dcrdatas.missed_date. If add is "add", it
     * queues the payload in HomeActivity.misseddoclist. Any other value removes queued entries
     * whose call id equals custid. Nothing is sent from here. Town_code comes from
     * Dcrdatas.str_clusterid as it stands.
     */
    public void backdoc(String add, String custid, String doctorname, String str_clustersname) {
        try {
            Dcrdatas.str_clustersname=str_clustersname;
            Log.d("dswa", "daaaaac");
            SQLite db = new SQLite(getActivity());
            APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat ft1 = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
            String user_name = Shared_Preference_Common.getusernameFromSP(getActivity());
            Log.d("USERNAME", user_name);
            String LoginValueString = null;
            String CustomerMeListDataSF = null;
            String div_code = null;


            // Needs a stored login row whose "Log_Values" is a JSON list of CustomerMe. The first
            // element supplies SF code and division. If the row or list is missing, the outer
            // catch shows the toast and nothing is queued.
            Cursor c_lo = db.FetchLoginDetails();
            if (c_lo.moveToFirst()) {
                LoginValueString = c_lo.getString(c_lo.getColumnIndex("Log_Values"));
            }
            c_lo.close();

            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            String doc_meetdate = ft1.format(calendar.getTime());
            List<CustomerMe> CustomerMeListData = gson.fromJson(LoginValueString, type);
            CustomerMeListDataSF = CustomerMeListData.get(0).getSFCode();
            div_code = CustomerMeListData.get(0).getDivisionCode();

            Log.d("CustomerMeListDataSF", CustomerMeListDataSF + " " + div_code);


            // missed_date must be "dd MMM yyyy". The month name is parsed in the device's default
            // locale, because no locale is given. It is re-emitted as year-month-day at midnight
            // with milliseconds. That value is used for both Doc_Meet_Time and dcr_activity_date.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
            Date formatedate = sdf.parse(Dcrdatas.missed_date);
            SimpleDateFormat sdffromat = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000");
            String formatedatestr = sdffromat.format(formatedate);

            Log.d("formatedate_missed", formatedatestr);

            // modified_time is the current device time. Doc_Meet_Time is the missed date at
            // midnight, so the two usually differ.
            final String doc_meetdate_final = ft.format(calendar.getTime());
            // Shared static, overwritten by every backdoc/backdoc1 call.
            str_docmeetdate = doc_meetdate_final;
            try {

                Log.d("Commmonlistinput", "input");


                JSONArray Activity_REPORT_ARRAY = new JSONArray();
                JSONObject json_cur_call_Activity_Report = new JSONObject();

                JSONObject Activity_Doctor_Report = new JSONObject();

                JSONObject Activity_Sample_Report = new JSONObject();

                JSONObject Activity_Input_Report = new JSONObject();
                JSONObject Activity_Event_Captures = new JSONObject();

                JSONObject jsondocchemistlist = new JSONObject();
                jsondocchemistlist.put("Doctor_POB", "");
                jsondocchemistlist.put("doctor_code", custid);
                jsondocchemistlist.put("doctor_name", doctorname);
                jsondocchemistlist.put("hospital_code", "");
                jsondocchemistlist.put("hospital_name", "");


                jsondocchemistlist.put("Worked_With", "");
                jsondocchemistlist.put("Tlvst", "");
                jsondocchemistlist.put("location", ":");

                jsondocchemistlist.put("geoaddress", "");
                jsondocchemistlist.put("Doc_Meet_Time", formatedatestr);
                jsondocchemistlist.put("modified_time", doc_meetdate_final);
                jsondocchemistlist.put("nextVisitDate", "");
                jsondocchemistlist.put("Activity_Remarks", "");
                jsondocchemistlist.put("RCPAEntry", new JSONArray());


                JSONObject jsonreportlist = new JSONObject();
                jsonreportlist.put("Town_code", Dcrdatas.str_clusterid);
                jsonreportlist.put("Town_name", str_clustersname);
                jsonreportlist.put("Worktype_code", Dcrdatas.str_worktypeid);
                jsonreportlist.put("Worktype_name", Dcrdatas.missed_worktype);
                jsonreportlist.put("username", user_name);
                jsonreportlist.put("app_device_id", "");
                jsonreportlist.put("Daywise_Remarks", "");
                jsonreportlist.put("rx", "");
                jsonreportlist.put("nrx_t", "");

                jsonreportlist.put("rx_t", Dcrdatas.DCRrx);
                jsonreportlist.put("DataSF", CustomerMeListData.get(0).getSFCode());
                jsonreportlist.put("dcr_activity_date", formatedatestr);

                JSONArray submit_sample = new JSONArray();
                JSONArray submit_inputs = new JSONArray();
                JSONArray jsonevntcpturs = new JSONArray();


                //Activity_Report_APP
                json_cur_call_Activity_Report.put("Activity_Report_APP", jsonreportlist);
                Activity_Doctor_Report.put("Activity_Doctor_Report", jsondocchemistlist);
                Activity_Sample_Report.put("Activity_Sample_Report", submit_sample);
                Activity_Input_Report.put("Activity_Input_Report", submit_inputs);
                Activity_Event_Captures.put("Activity_Event_Captures", jsonevntcpturs);


                // The report is five single-key objects in this order: header, doctor, samples,
                // inputs, event captures. Samples, inputs and event captures are always empty
                // arrays here.
                Activity_REPORT_ARRAY.put(json_cur_call_Activity_Report);
                Activity_REPORT_ARRAY.put(Activity_Doctor_Report);
                Activity_REPORT_ARRAY.put(Activity_Sample_Report);
                Activity_REPORT_ARRAY.put(Activity_Input_Report);
                Activity_REPORT_ARRAY.put(Activity_Event_Captures);

                Map<String, String> mapQueryString = new HashMap<>();
                mapQueryString.put("axn", "dcr/save");
                // Head_id is sent only when missedheadid is non-empty. missedheadid must not be
                // null, since equals is called on it.
                if (!Dcrdatas.missedheadid.equals("")) {
                    mapQueryString.put("Head_id", Dcrdatas.missedheadid);
                }
                mapQueryString.put("sfCode", CustomerMeListData.get(0).getSFCode());
                mapQueryString.put("divisionCode", CustomerMeListData.get(0).getDivisionCode());
                mapQueryString.put("username", user_name);

                System.out.println("Passing Querys" + mapQueryString.toString());
                System.out.println("Passing FormData" + Activity_REPORT_ARRAY.toString());


                if (add.equals("add")) {
                    Log.d("missed_custid1", custid);

                    // The query is stored as Map.toString() text, such as "{axn=dcr/save, ...}",
                    // not as JSON. HashMap gives no fixed key order in that text.
                    Missedcallsaveclass callSaveclass = new Missedcallsaveclass(
                            custid,
                            Activity_REPORT_ARRAY.toString(),
                            mapQueryString.toString(), Dcrdatas.missedheadid);
                    HomeActivity.misseddoclist.add(callSaveclass);

                } else {
                    // Removal matches queued entries by call id against custid.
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
     * Same as backdoc, but first stores the given cluster id and name in Dcrdatas. Town_code then
     * reflects the cluster passed in.
     */
    public void backdoc1(String add, String custid, String doctorname,String str_clusterid1, String str_clustersname) {
        try {
            Log.d("dswa", Dcrdatas.missed_date+"--daaaaac");
            // Must run before the header is built, because Town_code is read from
            // Dcrdatas.str_clusterid. It also changes the cluster that parseJsonDatahosp1 compares
            // against.
            Dcrdatas.str_clusterid=str_clusterid1;
            Dcrdatas.str_clustersname=str_clustersname;
            SQLite db = new SQLite(getActivity());
            APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat ft1 = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
            String user_name = Shared_Preference_Common.getusernameFromSP(getActivity());
            Log.d("USERNAME", user_name);
            String LoginValueString = null;
            String CustomerMeListDataSF = null;
            String div_code = null;


            Cursor c_lo = db.FetchLoginDetails();
            if (c_lo.moveToFirst()) {
                LoginValueString = c_lo.getString(c_lo.getColumnIndex("Log_Values"));
            }
            c_lo.close();

            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            String doc_meetdate = ft1.format(calendar.getTime());
            List<CustomerMe> CustomerMeListData = gson.fromJson(LoginValueString, type);
            CustomerMeListDataSF = CustomerMeListData.get(0).getSFCode();
            div_code = CustomerMeListData.get(0).getDivisionCode();

            Log.d("CustomerMeListDataSF", CustomerMeListDataSF + " " + div_code);


            // Same date conversion as in backdoc. It needs "dd MMM yyyy" in the device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
            Date formatedate = sdf.parse(Dcrdatas.missed_date);
            SimpleDateFormat sdffromat = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000");
            String formatedatestr = sdffromat.format(formatedate);

            Log.d("formatedate_missed", formatedatestr);

            final String doc_meetdate_final = ft.format(calendar.getTime());
            str_docmeetdate = doc_meetdate_final;
            try {

                Log.d("Commmonlistinput", "input");


                JSONArray Activity_REPORT_ARRAY = new JSONArray();
                JSONObject json_cur_call_Activity_Report = new JSONObject();

                JSONObject Activity_Doctor_Report = new JSONObject();

                JSONObject Activity_Sample_Report = new JSONObject();

                JSONObject Activity_Input_Report = new JSONObject();
                JSONObject Activity_Event_Captures = new JSONObject();

                JSONObject jsondocchemistlist = new JSONObject();
                jsondocchemistlist.put("Doctor_POB", "");
                jsondocchemistlist.put("doctor_code", custid);
                jsondocchemistlist.put("doctor_name", doctorname);
                jsondocchemistlist.put("hospital_code", "");
                jsondocchemistlist.put("hospital_name", "");


                jsondocchemistlist.put("Worked_With", "");
                jsondocchemistlist.put("Tlvst", "");
                jsondocchemistlist.put("location", ":");

                jsondocchemistlist.put("geoaddress", "");
                jsondocchemistlist.put("Doc_Meet_Time", formatedatestr);
                jsondocchemistlist.put("modified_time", doc_meetdate_final);
                jsondocchemistlist.put("nextVisitDate", "");
                jsondocchemistlist.put("Activity_Remarks", "");
                jsondocchemistlist.put("RCPAEntry", new JSONArray());


                JSONObject jsonreportlist = new JSONObject();
                jsonreportlist.put("Town_code", Dcrdatas.str_clusterid);
                jsonreportlist.put("Town_name", str_clustersname);
                jsonreportlist.put("Worktype_code", Dcrdatas.str_worktypeid);
                jsonreportlist.put("Worktype_name", Dcrdatas.missed_worktype);
                jsonreportlist.put("username", user_name);
                jsonreportlist.put("app_device_id", "");
                jsonreportlist.put("Daywise_Remarks", "");
                jsonreportlist.put("rx", "");
                jsonreportlist.put("nrx_t", "");

                jsonreportlist.put("rx_t", Dcrdatas.DCRrx);
                jsonreportlist.put("DataSF", CustomerMeListData.get(0).getSFCode());
                jsonreportlist.put("dcr_activity_date", formatedatestr);

                JSONArray submit_sample = new JSONArray();
                JSONArray submit_inputs = new JSONArray();
                JSONArray jsonevntcpturs = new JSONArray();


                //Activity_Report_APP
                json_cur_call_Activity_Report.put("Activity_Report_APP", jsonreportlist);
                Activity_Doctor_Report.put("Activity_Doctor_Report", jsondocchemistlist);
                Activity_Sample_Report.put("Activity_Sample_Report", submit_sample);
                Activity_Input_Report.put("Activity_Input_Report", submit_inputs);
                Activity_Event_Captures.put("Activity_Event_Captures", jsonevntcpturs);


                Activity_REPORT_ARRAY.put(json_cur_call_Activity_Report);
                Activity_REPORT_ARRAY.put(Activity_Doctor_Report);
                Activity_REPORT_ARRAY.put(Activity_Sample_Report);
                Activity_REPORT_ARRAY.put(Activity_Input_Report);
                Activity_REPORT_ARRAY.put(Activity_Event_Captures);

                Map<String, String> mapQueryString = new HashMap<>();
                mapQueryString.put("axn", "dcr/save");
                // Head_id is optional and sent only for a non-empty missedheadid.
                if (!Dcrdatas.missedheadid.equals("")) {
                    mapQueryString.put("Head_id", Dcrdatas.missedheadid);
                }
                mapQueryString.put("sfCode", CustomerMeListData.get(0).getSFCode());
                mapQueryString.put("divisionCode", CustomerMeListData.get(0).getDivisionCode());
                mapQueryString.put("username", user_name);

                System.out.println("Passing Querys" + mapQueryString.toString());
                System.out.println("Passing FormData" + Activity_REPORT_ARRAY.toString());

                if (add.equals("add")) {
                    Log.d("missed_custid1", custid);

                    // The query text is stored in Map.toString() form, with unordered keys.
                    Missedcallsaveclass callSaveclass = new Missedcallsaveclass(
                            custid,
                            Activity_REPORT_ARRAY.toString(),
                            mapQueryString.toString(), Dcrdatas.missedheadid);
                    HomeActivity.misseddoclist.add(callSaveclass);

                } else {
                    // Removes queued entries whose call id equals custid.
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





}
