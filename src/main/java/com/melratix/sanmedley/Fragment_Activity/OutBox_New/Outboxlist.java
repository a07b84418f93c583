/*
 * Lists the activity records saved offline for one category and the selected date, and removes
 * matching entries from stored visit and DCR data. onCreateView reads a category number from
 * Dcrdatas.getOutboxId() and, for most categories, loads that category's master list from the
 * SQLite master sync table through getvalues. It then calls that category's outer parse method,
 * which reads parallel column lists from the matching offline table for Dcrdatas.Selected_date and
 * passes each row to a per-row method; that method builds an Outboxcallclass and adds it to
 * outboxlist, which the adapter shows. The master lists and the docname, date and mod_date fields
 * are shared between each outer method and its per-row method, so the outer method must fill them
 * first. remove_vistdata and remove_dcrdata use sqlite1, which onCreateView creates, so they must
 * be called after it has run.
 */
package com.melratix.sanmedley.Fragment_Activity.OutBox_New;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.adapter.Outboxcalladapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Outboxcallclass;
import com.melratix.sanmedley.storage.SQLite;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that loads one category of offline records into a RecyclerView and can edit the stored
 * visit and DCR JSON arrays.
 */
public class Outboxlist extends Fragment {

    /**
     * Each category has a group of lists filled from one offline table, such as the row text,
     * qmap, status, dcr id, identity, activity date and dcr count. The outer parse methods read
     * all of them with the same index j, so lists in one group must have the same length and the
     * same row order. The *_list1 and *_listid1 lists hold master names and ids, built from the
     * "name" and "id" fields of each master entry.
     */
    ArrayList<String> DayPlanidentity_list = new ArrayList<>();
    ArrayList<String> DayPlanActivitydate = new ArrayList<>();
    ArrayList<String> undoc_Activitydate = new ArrayList<>();
    ArrayList<String> DayPlanstatus_list = new ArrayList<>();
    ArrayList<String> doc_identity_list = new ArrayList<>();
    ArrayList<String> hosp_Activitydate = new ArrayList<>();
    ArrayList<String> DayPlan_dcrScount = new ArrayList<>();
    ArrayList<String> stockstatus_list = new ArrayList<>();
    ArrayList<String> undocstatus_list = new ArrayList<>();
    ArrayList<String> cipidentity_list = new ArrayList<>();
    ArrayList<String> imgidentity_list = new ArrayList<>();
    ArrayList<String> undoc_dcrid_list = new ArrayList<>();
    ArrayList<String> doc_Activitydate = new ArrayList<>();
    ArrayList<String> che_Activitydate = new ArrayList<>();
    ArrayList<String> stk_Activitydate = new ArrayList<>();
    ArrayList<String> cip_Activitydate = new ArrayList<>();
    ArrayList<String> img_Activitydate = new ArrayList<>();
    ArrayList<String> DayPlanqmap_list = new ArrayList<>();
    /**
     * Rows shown by the adapter; every parse method appends to this list and none of them clears
     * it.
     */
    ArrayList<Outboxcallclass> outboxlist = new ArrayList<>();
    ArrayList<String> hospstatus_list = new ArrayList<>();
    ArrayList<String> hosp_dcrid_list = new ArrayList<>();
    ArrayList<String> undoc_dcrScount = new ArrayList<>();
    ArrayList<String> stockqmap_list = new ArrayList<>();
    ArrayList<String> undocqmap_list = new ArrayList<>();
    ArrayList<String> docstatus_list = new ArrayList<>();
    ArrayList<String> chestatus_list = new ArrayList<>();
    ArrayList<String> cipstatus_list = new ArrayList<>();
    ArrayList<String> imgstatus_list = new ArrayList<>();
    ArrayList<String> doc_dcrid_list = new ArrayList<>();
    ArrayList<String> che_dcrid_list = new ArrayList<>();
    ArrayList<String> stk_dcrid_list = new ArrayList<>();
    ArrayList<String> cip_dcrid_list = new ArrayList<>();
    ArrayList<String> hosp_dcrScount = new ArrayList<>();
    /**
     * Hospital master entries kept as whole JSON objects, so parseJsonDatahosp1 can read "id" and
     * "name" from each one directly; cip_list1 does the same for the cip master.
     */
    ArrayList<JSONObject> hosp_list1 = new ArrayList<>();
    ArrayList<String> hospqmap_list = new ArrayList<>();
    ArrayList<String> doc_dcrScount = new ArrayList<>();
    ArrayList<String> che_dcrScount = new ArrayList<>();
    ArrayList<String> stk_dcrScount = new ArrayList<>();
    ArrayList<String> cip_dcrScount = new ArrayList<>();
    ArrayList<String> img_dcrScount = new ArrayList<>();
    ArrayList<String> stock_listid1 = new ArrayList<>();
    ArrayList<String> undoc_listid1 = new ArrayList<>();
    ArrayList<JSONObject> cip_list1 = new ArrayList<>();
    ArrayList<String> docqmap_list = new ArrayList<>();
    ArrayList<String> cheqmap_list = new ArrayList<>();
    ArrayList<String> cipqmap_list = new ArrayList<>();
    ArrayList<String> imgqmap_list = new ArrayList<>();
    ArrayList<String> DayPlan_list = new ArrayList<>();
    ArrayList<String> doc_listid1 = new ArrayList<>();
    ArrayList<String> che_listid1 = new ArrayList<>();
    ArrayList<String> stock_list1 = new ArrayList<>();
    ArrayList<String> undoc_list1 = new ArrayList<>();
    ArrayList<String> stock_list = new ArrayList<>();
    ArrayList<String> undoc_list = new ArrayList<>();
    ArrayList<String> hosp_list = new ArrayList<>();
    ArrayList<String> doc_list1 = new ArrayList<>();
    ArrayList<String> che_list1 = new ArrayList<>();
    ArrayList<String> doc_list = new ArrayList<>();
    ArrayList<String> che_list = new ArrayList<>();
    ArrayList<String> cip_list = new ArrayList<>();
    ArrayList<String> img_list = new ArrayList<>();

    /**
     * Scratch values that every per-row parse method overwrites before it builds an
     * Outboxcallclass; they carry no meaning between rows.
     */
    String docname = "", mod_date = "", date = "";

    RecyclerView rvoutboxcall;
    Outboxcalladapter outboxadap;
    SQLite sqlite1;
    /**
     * Puts one fixed key/value pair into the state bundle before the superclass saves its own
     * state, so the bundle is never empty when it is saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        String WORKAROUND_FOR_BUG_19917_KEY = "WORKAROUND_FOR_BUG_19917_KEY";
        String WORKAROUND_FOR_BUG_19917_VALUE = "WORKAROUND_FOR_BUG_19917_VALUE";
        outState.putString(WORKAROUND_FOR_BUG_19917_KEY, WORKAROUND_FOR_BUG_19917_VALUE);
        super.onSaveInstanceState(outState);
    }

    /**
     * Category chosen in onCreateView, matched against 1 to 8: doctor, chemist, stockist, unlisted
     * doctor, cip, hospital, image and day plan, judged by the tables each branch reads. Any other
     * value loads no rows and shows no message.
     */
    int tagidcall;
    ImageView iv_back;

    /**
     * Builds the view, wires the list and back button, and then loads the rows for the current
     * category in the same call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_outboxlist, container, false);
        // Hides the host activity's shared toolbar while this screen is shown; this screen never
        // makes it visible again.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);

        // sqlite1 is created here and used by getvalues, every parse method, the remove methods
        // and insertTable, so none of them can run before onCreateView.
        sqlite1 = new SQLite(getActivity());
        iv_back = (ImageView) view.findViewById(R.id.back_btnoutboxcalls);

        rvoutboxcall = view.findViewById(R.id.rv_todayoutboxcalledit);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The back button swaps an Outbox fragment into DCRMain_Frame in place of this
                // one, without adding the change to the back stack.
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outbox()).commit();
            }
        });

        tagidcall = Dcrdatas.getOutboxId();

        // The adapter gets outboxlist while it is still empty; the branches below fill it later in
        // this same call, and no notify call follows.
        outboxadap = new Outboxcalladapter(outboxlist, getActivity(), tagidcall, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvoutboxcall.setLayoutManager(layoutManager);
        rvoutboxcall.setItemAnimator(new DefaultItemAnimator());
        rvoutboxcall.setAdapter(outboxadap);


        // The master key is a category prefix plus the sales force code from shared preferences.
        // Null, "" and the literal text "null" all count as no master. In that case only
        // placeholder entries are added and parseJsonData is not called, so no doctor rows are
        // loaded at all.
        if (tagidcall == 1) {
            String strdoctor = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            if(strdoctor!=null&&(!strdoctor.isEmpty())&&(!strdoctor.equals("null")))
             parseJsonData(strdoctor);
else {
                doc_list1.add("");
                doc_listid1.add("");
            }
        }
        // Chemist master, checked the same way; with no master, no offline chemist rows are read.
        if (tagidcall == 2) {

            String strchemist = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            if(strchemist!=null&&(!strchemist.isEmpty())&&(!strchemist.equals("null")))

            {
                Log.d("strchemist", strchemist);
                parseJsonDatachemist(strchemist);
            }
            else {
                che_list1.add("");
                che_listid1.add("");
            }
         }
        // Stockist master; with no master the offline stockist table is not read.
        if (tagidcall == 3) {

            String strstockist = getvalues("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            if(strstockist!=null&&(!strstockist.isEmpty())&&(!strstockist.equals("null")))

              parseJsonDatastockist(strstockist);
            else {
                stock_list1.add("");
                stock_listid1.add("");
            }
        }
        // Unlisted doctor master; with no master, only the placeholders are added.
        if (tagidcall == 4) {
            String strunlisted = getvalues("unlisted_doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            if(strunlisted!=null&&(!strunlisted.isEmpty())&&(!strunlisted.equals("null")))

             parseJsonDataundoc(strunlisted);
            else {
                undoc_list1.add("");
                undoc_listid1.add("");
            }
        }
        // Cip and hospital add no placeholders when their master is absent, and none of their
        // offline rows are loaded.
        if (tagidcall == 5) {
            String strcip = getvalues("Cip_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            if(strcip!=null&&(!strcip.isEmpty())&&(!strcip.equals("null")))

             parseJsonDatacip(strcip);
        }
        if (tagidcall == 6) {
            String strhosp = getvalues("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            if(strhosp!=null&&(!strhosp.isEmpty())&&(!strhosp.equals("null")))
            parseJsonDatahosp(strhosp);
        }
        // Image and day plan rows come straight from their offline tables and need no master list.
        if (tagidcall == 7) {

            parseJsonDataimgae();
        }
        if (tagidcall == 8) {
            parseJsonDataDayPlan();
        }
        return view;

    }

    /**
     * Returns the Master_Sync_Values text from the first row stored under tablename, or "" when
     * there is no row. Later rows are ignored. The cursor is always closed before the method
     * returns.
     */
    public String getvalues(String tablename) {
        Cursor c_doctor;
        String strsavandsend = "";
        c_doctor = sqlite1.getAllMasterSyncData(tablename);
        if (c_doctor.moveToFirst()) {
            strsavandsend = c_doctor.getString(c_doctor.getColumnIndex("Master_Sync_Values"));
            Log.d("doctor", tablename);
        }
        c_doctor.close();
        return strsavandsend;
    }

    /**
     * Loads the doctor master into doc_list1 and doc_listid1, then turns every Doctoroffline row
     * for the selected date into an outbox entry through parseJsonDatadoc.
     */
    private void parseJsonData(String JSONString) {
        try {
            try {

                // A master string that is not a JSON array throws JSONException here. The error is
                // printed, nothing is loaded, and no toast is shown.
                JSONArray jsonarray = new JSONArray(JSONString);
                doc_list.clear();
                doc_listid1.clear();
                // An empty master array leaves one "" name and one "" id, so the id lookup in
                // parseJsonDatadoc still has one entry to compare against.
                if (jsonarray.length() > 0) {


                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        String name = jsonobject.optString("id");
                        String noofdoc = jsonobject.optString("name");
                        doc_list1.add(noofdoc);
                        doc_listid1.add(name);

                    }
                } else {
                    doc_list1.add("");
                    doc_listid1.add("");

                }
                // Seven parallel lists for the same table and Dcrdatas.Selected_date; each index j
                // describes one saved record.
                doc_list = sqlite1.getDoclist("Doctoroffline", Dcrdatas.Selected_date);
                docqmap_list = sqlite1.getDocqmaplist("Doctoroffline", Dcrdatas.Selected_date);
                docstatus_list = sqlite1.getDocstatuslist("Doctoroffline", Dcrdatas.Selected_date);
                doc_dcrid_list = sqlite1.getDocIDlist("Doctoroffline", Dcrdatas.Selected_date);
                doc_identity_list = sqlite1.getDocidentitylist("Doctoroffline", Dcrdatas.Selected_date);
                doc_Activitydate = sqlite1.getDocactdatelist("Doctoroffline", Dcrdatas.Selected_date);
                doc_dcrScount = sqlite1.getDocdcrcountlist("Doctoroffline", Dcrdatas.Selected_date);

                if (doc_list.size() > 0) {


                    // If a companion list is shorter than doc_list, get(j) throws
                    // IndexOutOfBoundsException. The outer catch then shows the error toast, and
                    // the remaining rows are not loaded.
                    for (int j = 0; j < doc_list.size(); j++) {
                        Log.d("Doctorofflinelist", doc_list.get(j));
                        Log.d("Doctorofflinelistqmap", docqmap_list.get(j));
                        parseJsonDatadoc(doc_list.get(j), docqmap_list.get(j), docstatus_list.get(j), doc_identity_list.get(j), doc_Activitydate.get(j), doc_dcrScount.get(j), doc_dcrid_list.get(j));
                    }

                } else {
                    Toast.makeText(getActivity(), this.getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), this.getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Parses one saved doctor record. The row text must be a JSON array whose element at index 1
     * holds an "Activity_Doctor_Report" object. With fewer than two elements, or no such object, a
     * JSONException is printed and only this row is skipped; the caller's loop goes on to the next
     * row.
     */
    private void parseJsonDatadoc(String docid, String jsonResponse, String qmapid, String itemIdentity, String actdate, String dcrcount, String dcridentity) {
        try {
            try {
                Log.d("jsonResponse11", docid);
                JSONArray jsonarray = new JSONArray(docid);
                if (jsonarray.length() > 0) {

                    Log.d("jsonArray", jsonarray.toString());
                    JSONObject jobj = jsonarray.getJSONObject(1);
                    JSONObject jsonobject = jobj.getJSONObject("Activity_Doctor_Report");
                    Log.e("doctor_code111", jsonobject.getString("doctor_code"));
                    // Compares the report's doctor_code with each master id and keeps the name at
                    // the last matching index.
                    for (int j = 0; j < doc_listid1.size(); j++) {
                        if (jsonobject.getString("doctor_code").equals(doc_listid1.get(j))) {
                            Log.e("doctor_code", jsonobject.getString("doctor_code") + " " + doc_listid1.get(j));
                            docname = doc_list1.get(j);
                        }
                    }

                    // The shown name, meet time and modified time come from the report itself.
                    // optString gives "" for a missing field, while doctor_code is read with
                    // getString, so a report without a code throws and is skipped.
                    docname = jsonobject.optString("doctor_name");
                    date = jsonobject.optString("Doc_Meet_Time");
                    mod_date = jsonobject.optString("modified_time");
                    Outboxcallclass ou = null;
                    // The row text itself is passed along with its companion values, so the
                    // adapter has the stored record as well as the fields pulled out of it. The
                    // second argument is empty for doctors.
                    ou = new Outboxcallclass(docname, "", date, mod_date, docid, jsonResponse, qmapid, jsonobject.getString("doctor_code"), itemIdentity, actdate, dcrcount, dcridentity);

                    outboxlist.add(ou);
                    Log.d("jsonArray111", jsonarray.toString());

                } else {
                    Toast.makeText(getActivity(), this.getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), this.getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as parseJsonData for the chemist master and the Chemistoffline table. There is no
     * identity list, and each row goes to parseJsonDatache.
     */
    private void parseJsonDatachemist(String JSONString1) {
        try {
            try {

                // Unparseable master text leaves che_list1 and che_listid1 as they were and loads
                // no rows.
                JSONArray jsonarray1 = new JSONArray(JSONString1);
                che_list1.clear();
                che_listid1.clear();
                if (jsonarray1.length() > 0) {

                    for (int i = 0; i < jsonarray1.length(); i++) {
                        JSONObject jsonobject = jsonarray1.getJSONObject(i);
                        String name = jsonobject.optString("id");
                        String noofdoc = jsonobject.optString("name");
                        che_list1.add(noofdoc);
                        che_listid1.add(name);

                    }
                } else {
                    che_list1.add("");
                    che_listid1.add("");

                }
                che_list = sqlite1.getDoclist("Chemistoffline", Dcrdatas.Selected_date);
                cheqmap_list = sqlite1.getDocqmaplist("Chemistoffline", Dcrdatas.Selected_date);
                chestatus_list = sqlite1.getDocstatuslist("Chemistoffline", Dcrdatas.Selected_date);
                che_dcrid_list = sqlite1.getDocIDlist("Chemistoffline", Dcrdatas.Selected_date);
                che_Activitydate = sqlite1.getDocactdatelist("Chemistoffline", Dcrdatas.Selected_date);
                che_dcrScount = sqlite1.getDocdcrcountlist("Chemistoffline", Dcrdatas.Selected_date);

                // Logs the first row only when there is one, because get(0) on an empty list would
                // throw.
                if (!che_list.isEmpty())
                    Log.d("Chemistoffline1111", che_list.get(0));
                if (che_list.size() > 0) {
                    for (int j = 0; j < che_list.size(); j++) {
                        Log.d("Chemistoffline", che_list.size() + "," + che_list.get(j));
                        parseJsonDatache(che_list.get(j), cheqmap_list.get(j), chestatus_list.get(j), che_Activitydate.get(j), che_dcrScount.get(j), che_dcrid_list.get(j));
                    }
                } else {
                    Toast.makeText(getActivity(), this.getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), this.getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Parses one chemist record from element 1 of the row array, under "Activity_Chemist_Report".
     * The name, meet time and modified time come from chemist_name, Chm_Meet_Time and
     * modified_time, and a missing chemist_code makes only this row fail.
     */
    private void parseJsonDatache(String cheid, String jsonResponse, String qmapid, String actDate, String scount, String dcrid) {
        try {
            try {
                Log.d("jsonResponse11", cheid);
                JSONArray jsonarray = new JSONArray(cheid);
                if (jsonarray.length() > 0) {

                    Log.d("jsonArray", jsonarray.toString());
                    JSONObject jsonObject1 = jsonarray.getJSONObject(1);
                    Log.d("jsonArray", jsonObject1.toString());
                    JSONObject jsonobject = jsonObject1.getJSONObject("Activity_Chemist_Report");
                    Log.e("chemist_code111", jsonobject.getString("chemist_code"));
                    for (int j = 0; j < che_listid1.size(); j++) {
                        if (jsonobject.getString("chemist_code").equals(che_listid1.get(j))) {
                            Log.e("chemist_code", jsonobject.getString("chemist_code") + " " + che_listid1.get(j));
                            docname = che_list1.get(j);
                        }
                    }
                    docname = jsonobject.optString("chemist_name");
                    date = jsonobject.optString("Chm_Meet_Time");
                    mod_date = jsonobject.optString("modified_time");
                    Outboxcallclass ou = null;
                    ou = new Outboxcallclass(docname, "", date, mod_date, cheid, jsonResponse, qmapid, jsonobject.getString("chemist_code"), "", actDate, scount, dcrid);
                    outboxlist.add(ou);
                    Log.d("jsonArray111", jsonarray.toString());

                } else {
                    Toast.makeText(getActivity(), this.getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), this.getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the stockist master and turns each Stockistoffline row for the selected date into an
     * entry through parseJsonDatastock.
     */
    private void parseJsonDatastockist(String JSONString2) {
        try {
            try {

                JSONArray jsonarray2 = new JSONArray(JSONString2);
                // stock_list1 is cleared only when the master array has entries; an empty array
                // adds one "" placeholder to both lists.
                if (jsonarray2.length() > 0) {

                    stock_list1.clear();


                    for (int i = 0; i < jsonarray2.length(); i++) {
                        JSONObject jsonobject = jsonarray2.getJSONObject(i);
                        String name = jsonobject.optString("id");
                        String noofdoc = jsonobject.optString("name");
                        stock_list1.add(noofdoc);
                        stock_listid1.add(name);

                    }
                } else {
                    stock_list1.add("");
                    stock_listid1.add("");

                }
                stock_list = sqlite1.getDoclist("Stockistoffline", Dcrdatas.Selected_date);
                stockqmap_list = sqlite1.getDocqmaplist("Stockistoffline", Dcrdatas.Selected_date);
                stockstatus_list = sqlite1.getDocstatuslist("Stockistoffline", Dcrdatas.Selected_date);
                stk_dcrid_list = sqlite1.getDocIDlist("Stockistoffline", Dcrdatas.Selected_date);
                stk_Activitydate = sqlite1.getDocactdatelist("Stockistoffline", Dcrdatas.Selected_date);
                stk_dcrScount = sqlite1.getDocdcrcountlist("Stockistoffline", Dcrdatas.Selected_date);

                if (stock_list.size() > 0) {

                    for (int j = 0; j < stock_list.size(); j++) {
                        Log.d("stockistofflinelist", stock_list.get(j));

                        parseJsonDatastock(stock_list.get(j), stockqmap_list.get(j), stockstatus_list.get(j), stk_Activitydate.get(j), stk_dcrScount.get(j), stk_dcrid_list.get(j));
                    }

                } else {
                    Toast.makeText(getActivity(), this.getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), this.getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses one stockist record from element 1 of the row array, under
     * "Activity_Stockist_Report". The name and meet time come from stockist_name and
     * Stk_Meet_Time, and the code from stockist_code.
     */
    private void parseJsonDatastock(String stockid, String jsonResponse, String qmapid, String actDate, String scount, String dcrid) {
        try {
            try {
                Log.d("jsonResponse11", stockid);
                JSONArray jsonarray = new JSONArray(stockid);
                if (jsonarray.length() > 0) {

                    Log.d("jsonArray", jsonarray.toString());
                    JSONObject jsonObject2 = jsonarray.getJSONObject(1);
                    Log.d("jsonArray", jsonObject2.toString());
                    JSONObject jsonobject = jsonObject2.getJSONObject("Activity_Stockist_Report");
                    Log.e("stockist_code111", jsonobject.getString("stockist_code"));
                    for (int j = 0; j < stock_listid1.size(); j++) {
                        if (jsonobject.getString("stockist_code").equals(stock_listid1.get(j))) {
                            Log.e("stockist_code", jsonobject.getString("stockist_code") + " " + stock_listid1.get(j));
                            docname = stock_list1.get(j);
                        }
                    }
                    docname = jsonobject.optString("stockist_name");
                    date = jsonobject.optString("Stk_Meet_Time");
                    mod_date = jsonobject.optString("modified_time");
                    Outboxcallclass ou = null;
                    ou = new Outboxcallclass(docname, "", date, mod_date, stockid, jsonResponse, qmapid, jsonobject.getString("stockist_code"), "", actDate, scount, dcrid);
                    outboxlist.add(ou);
                    Log.d("jsonArray111", jsonarray.toString());

                } else {
                    Toast.makeText(getActivity(), this.getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), this.getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the unlisted doctor master after clearing both of its lists, then turns each
     * Unlisteddocoffline row into an entry through parseJsonDataundoc1.
     */
    private void parseJsonDataundoc(String JSONString3) {
        try {
            try {

                JSONArray jsonarray3 = new JSONArray(JSONString3);
                undoc_list1.clear();
                undoc_listid1.clear();
                if (jsonarray3.length() > 0) {

                    for (int i = 0; i < jsonarray3.length(); i++) {
                        JSONObject jsonobject = jsonarray3.getJSONObject(i);
                        String name = jsonobject.optString("id");
                        String noofdoc = jsonobject.optString("name");
                        undoc_list1.add(noofdoc);
                        undoc_listid1.add(name);

                    }
                } else {
                    undoc_list1.add("");
                    undoc_listid1.add("");

                }
                undoc_list = sqlite1.getDoclist("Unlisteddocoffline", Dcrdatas.Selected_date);
                undocqmap_list = sqlite1.getDocqmaplist("Unlisteddocoffline", Dcrdatas.Selected_date);
                undocstatus_list = sqlite1.getDocstatuslist("Unlisteddocoffline", Dcrdatas.Selected_date);
                undoc_dcrid_list = sqlite1.getDocIDlist("Unlisteddocoffline", Dcrdatas.Selected_date);
                undoc_Activitydate = sqlite1.getDocactdatelist("Unlisteddocoffline", Dcrdatas.Selected_date);
                undoc_dcrScount = sqlite1.getDocdcrcountlist("Unlisteddocoffline", Dcrdatas.Selected_date);


                if (undoc_list.size() > 0) {


                    // Each pass hands index j of all six lists to parseJsonDataundoc1, which
                    // catches only JSONException. Any other exception reaches the outer catch
                    // here, which shows the error toast and ends the loop.
                    for (int j = 0; j < undoc_list.size(); j++) {

                        Log.d("UnlistDoctorofflinelist", undoc_list.get(j));
                        parseJsonDataundoc1(undoc_list.get(j), undocqmap_list.get(j), undocstatus_list.get(j), undoc_Activitydate.get(j), undoc_dcrScount.get(j), undoc_dcrid_list.get(j));
                    }


                } else {
                    Toast.makeText(getActivity(), this.getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), this.getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses one unlisted doctor record from element 1 of the row array, under
     * "Activity_UnListedDoctor_Report". The row text, qmap, status and code are passed to
     * Outboxcallclass in that order, along with the date and count values.
     */
    private void parseJsonDataundoc1(String jsonResponse3, String undocqmapid, String status, String actDate, String scount, String dcrid) {
        try {
            Log.d("jsonResponse11", jsonResponse3);
            JSONArray jsonarray = new JSONArray(jsonResponse3);
            if (jsonarray.length() > 0) {

                Log.d("jsonArray", jsonarray.toString());
                JSONObject jsonObject1 = jsonarray.getJSONObject(1);
                JSONObject jsonobject = jsonObject1.getJSONObject("Activity_UnListedDoctor_Report");
                Log.e("uldoctor_code", jsonobject.getString("uldoctor_code"));
                for (int j = 0; j < undoc_listid1.size(); j++) {
                    if (jsonobject.getString("uldoctor_code").equals(undoc_listid1.get(j))) {
                        Log.e("uldoctor_code", jsonobject.getString("uldoctor_code") + " " + undoc_listid1.get(j));
                        docname = undoc_list1.get(j);
                    }
                }
                docname = jsonobject.optString("uldoctor_name");
                date = jsonobject.optString("UnListed_Doc_Meet_Time");
                mod_date = jsonobject.optString("modified_time");
                Outboxcallclass ou = null;
                ou = new Outboxcallclass(docname, "", date, mod_date, jsonResponse3, undocqmapid, status, jsonobject.getString("uldoctor_code"), "", actDate, scount, dcrid);
                outboxlist.add(ou);
                Log.d("jsonArray111", jsonarray.toString());

            } else {
                Toast.makeText(getActivity(), this.getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps every cip master entry as a JSON object. An empty master adds nothing, so
     * parseJsonDatacip1's lookup loop then runs zero times.
     */
    private void parseJsonDatacip(String JSONString4) {
        try {
            try {

                JSONArray jsonarray4 = new JSONArray(JSONString4);
                cip_list1.clear();
                if (jsonarray4.length() > 0) {

                    for (int i = 0; i < jsonarray4.length(); i++) {
                        JSONObject jsonobject = jsonarray4.getJSONObject(i);
                        cip_list1.add(jsonobject);

                    }
                }
                // The cip table also has an identity list, which becomes the second
                // Outboxcallclass field for each row.
                cip_list = sqlite1.getDoclist("cipoffline",  Dcrdatas.Selected_date);
                cipqmap_list = sqlite1.getDocqmaplist("cipoffline",  Dcrdatas.Selected_date);
                cipstatus_list = sqlite1.getDocstatuslist("cipoffline",  Dcrdatas.Selected_date);
                cip_dcrid_list = sqlite1.getDocIDlist("cipoffline",  Dcrdatas.Selected_date);
                cipidentity_list = sqlite1.getDocidentitylist("cipoffline",  Dcrdatas.Selected_date);
                cip_Activitydate = sqlite1.getDocactdatelist("cipoffline",  Dcrdatas.Selected_date);
                cip_dcrScount = sqlite1.getDocdcrcountlist("cipoffline",  Dcrdatas.Selected_date);
                if (cip_list.size() > 0) {

                    for (int j = 0; j < cip_list.size(); j++) {
                        Log.d("cipofflinelist", cip_list.get(j));

                        parseJsonDatacip1(cip_list.get(j), cipqmap_list.get(j), cipstatus_list.get(j), cipidentity_list.get(j), cip_Activitydate.get(j), cip_dcrScount.get(j), cip_dcrid_list.get(j));
                    }

                } else {
                    Toast.makeText(getActivity(), this.getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), this.getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses one cip record from element 1 of the row array, under "Activity_Cip_Report", keyed by
     * doctor_code.
     */
    private void parseJsonDatacip1(String cipid, String cipqmapid, String status, String cipidentity, String actDate, String scount, String dcrid) {
        try {
            Log.d("jsonResponse11", cipid);
            JSONArray jsonarray = new JSONArray(cipid);
            if (jsonarray.length() > 0) {

                Log.d("jsonArray", jsonarray.toString());
                JSONObject jobj = jsonarray.getJSONObject(1);
                JSONObject jsonobject = jobj.getJSONObject("Activity_Cip_Report");
                Log.e("doctor_code", jsonobject.getString("doctor_code"));
                // Reads "id" from each master object with getString. A master entry without "id"
                // throws JSONException, which is caught below, so this row is skipped.
                for (int j = 0; j < cip_list1.size(); j++) {
                    JSONObject jsonobject1 = cip_list1.get(j);
                    if (jsonobject.getString("doctor_code").equals(jsonobject1.getString("id"))) {
                        Log.e("cip_code", jsonobject.getString("doctor_code") + " " + jsonobject1.getString("id"));
                        docname = jsonobject1.getString("name");
                    }
                }
                docname = jsonobject.optString("doctor_name");
                date = jsonobject.optString("Doc_Meet_Time");
                mod_date = jsonobject.optString("modified_time");
                Outboxcallclass ou = null;
                // Unlike the other categories, cip passes its identity value as the second field
                // instead of "".
                ou = new Outboxcallclass(docname, cipidentity, date, mod_date, cipid, cipqmapid, status, jsonobject.getString("doctor_code"), "", actDate, scount, dcrid);

                outboxlist.add(ou);
                Log.d("jsonArray111", jsonarray.toString());

            } else {
                Toast.makeText(getActivity(), this.getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as parseJsonDatacip for the hospital master and the hospoffline table. There is no
     * identity list here.
     */
    private void parseJsonDatahosp(String JSONString5) {
        try {
            try {

                JSONArray jsonarray5 = new JSONArray(JSONString5);
                hosp_list1.clear();
                if (jsonarray5.length() > 0) {

                    for (int i = 0; i < jsonarray5.length(); i++) {
                        JSONObject jsonobject = jsonarray5.getJSONObject(i);
                        hosp_list1.add(jsonobject);

                    }
                }
                hosp_list = sqlite1.getDoclist("hospoffline",  Dcrdatas.Selected_date);
                hospqmap_list = sqlite1.getDocqmaplist("hospoffline",  Dcrdatas.Selected_date);
                hospstatus_list = sqlite1.getDocstatuslist("hospoffline",  Dcrdatas.Selected_date);
                hosp_dcrid_list = sqlite1.getDocIDlist("hospoffline",  Dcrdatas.Selected_date);
                hosp_Activitydate = sqlite1.getDocactdatelist("hospoffline",  Dcrdatas.Selected_date);
                hosp_dcrScount = sqlite1.getDocdcrcountlist("hospoffline",  Dcrdatas.Selected_date);
                if (hosp_list.size() > 0) {

                    for (int j = 0; j < hosp_list.size(); j++) {
                        Log.d("hospofflinelist", hosp_list.get(j));
                        parseJsonDatahosp1(hosp_list.get(j), hospqmap_list.get(j), hospstatus_list.get(j), hosp_Activitydate.get(j), hosp_dcrScount.get(j), hosp_dcrid_list.get(j));

                    }
                } else {
                    Toast.makeText(getActivity(), this.getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), this.getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses one hospital record from element 1 of the row array, under "Activity_Hosp_Report".
     * The code and name come from hospital_code and hospital_name, and the meet time from
     * Hosp_Meet_Time.
     */
    private void parseJsonDatahosp1(String hospid, String hospqmapid, String status, String actDate, String scount, String dcrid) {
        try {
            Log.d("jsonResponse11", hospid);
            JSONArray jsonarray = new JSONArray(hospid);
            if (jsonarray.length() > 0) {

                Log.d("jsonArray", jsonarray.toString());
                JSONObject jobj = jsonarray.getJSONObject(1);
                JSONObject jsonobject = jobj.getJSONObject("Activity_Hosp_Report");
                Log.e("hospital_code", jsonobject.getString("hospital_code"));
                for (int j = 0; j < hosp_list1.size(); j++) {
                    JSONObject jsonobject1 = hosp_list1.get(j);
                    if (jsonobject.getString("hospital_code").equals(jsonobject1.getString("id"))) {
                        Log.e("hosp_code", jsonobject.getString("hospital_code") + " " + jsonobject1.getString("id"));
                        docname = jsonobject1.getString("name");
                    }
                }
                docname = jsonobject.optString("hospital_name");
                date = jsonobject.optString("Hosp_Meet_Time");
                mod_date = jsonobject.optString("modified_time");
                Outboxcallclass ou = null;
                ou = new Outboxcallclass(docname, "", date, mod_date, hospid, hospqmapid, status, jsonobject.getString("hospital_code"), "", actDate, scount, dcrid);
                outboxlist.add(ou);

                Log.d("jsonArray111", jsonarray.toString());

            } else {
                Toast.makeText(getActivity(), this.getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds image entries straight from the Imageoffline columns for the selected date; no JSON
     * parsing and no master lookup take place.
     */
    private void parseJsonDataimgae() {
        try {

            img_list = sqlite1.getDoclist("Imageoffline",  Dcrdatas.Selected_date);
            imgqmap_list = sqlite1.getDocqmaplist("Imageoffline",  Dcrdatas.Selected_date);
            imgstatus_list = sqlite1.getDocstatuslist("Imageoffline",  Dcrdatas.Selected_date);
            imgidentity_list = sqlite1.getDocidentitylist("Imageoffline",  Dcrdatas.Selected_date);
            img_Activitydate = sqlite1.getDocactdatelist("Imageoffline",  Dcrdatas.Selected_date);
            img_dcrScount = sqlite1.getDocdcrcountlist("Imageoffline",  Dcrdatas.Selected_date);
            if (img_list.size() > 0) {

                for (int j = 0; j < img_list.size(); j++) {
                    Log.d("hospofflinelist", img_list.get(j));
                    Outboxcallclass ou = null;
                    // The identity must have at least five "~"-separated parts. For "a~b~c~d~e",
                    // "a" is the first field, "c~d~e" the second and "b" the third. With fewer
                    // parts, an ArrayIndexOutOfBoundsException is printed by the catch below, and
                    // the loop stops, so later images are not added.
                    String[] imagearray = imgidentity_list.get(j).split("~");
                    ou = new Outboxcallclass(imagearray[0], imagearray[2] + "~" + imagearray[3] + "~" + imagearray[4], imagearray[1], "", img_list.get(j), imgqmap_list.get(j), imgstatus_list.get(j), "", "", img_Activitydate.get(j), img_dcrScount.get(j), "");
                    outboxlist.add(ou);

                }
            } else {
                Toast.makeText(getActivity(), this.getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds day plan entries from the Mydayplanoffline columns. The name and date fields are left
     * empty, and the row text, qmap, status, activity date and count are passed on.
     */
    private void parseJsonDataDayPlan() {

        try {

            DayPlan_list = sqlite1.getDoclist("Mydayplanoffline",  Dcrdatas.Selected_date);
            DayPlanqmap_list = sqlite1.getDocqmaplist("Mydayplanoffline",  Dcrdatas.Selected_date);
            DayPlanstatus_list = sqlite1.getDocstatuslist("Mydayplanoffline",  Dcrdatas.Selected_date);
            DayPlanidentity_list = sqlite1.getDocidentitylist("Mydayplanoffline",  Dcrdatas.Selected_date);
            DayPlanActivitydate = sqlite1.getDocactdatelist("Mydayplanoffline",  Dcrdatas.Selected_date);
            DayPlan_dcrScount = sqlite1.getDocdcrcountlist("Mydayplanoffline",  Dcrdatas.Selected_date);

            // An empty table shows the no-record toast. Any exception, such as companion lists of
            // different lengths, is only printed.
            if (DayPlan_list.size() > 0) {

                for (int j = 0; j < DayPlan_list.size(); j++) {
                    Log.d("DayPlanofflinelist", DayPlan_list.get(j));
                    Outboxcallclass ou = null;
                    ou = new Outboxcallclass("", "", "", "", DayPlan_list.get(j), DayPlanqmap_list.get(j), DayPlanstatus_list.get(j), "", "", DayPlanActivitydate.get(j), DayPlan_dcrScount.get(j), "");
                    outboxlist.add(ou);

                }
            } else {
                Toast.makeText(getActivity(), this.getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes from the stored Visit_control array every entry whose CustCode matches
     * customer_code, ignoring case, and whose Dcr_dt equals the day part of date_time. The result
     * is then written back.
     */
    public void remove_vistdata(String customer_code, String date_time) {
        try {

            String visit_control = getvalues("Visit_control");
            // date_time must begin with "yyyy-MM-dd hh:mm:ss"; only the yyyy-MM-dd part is used
            // for the comparison. If parsing fails, date stays null, format throws, and the outer
            // catch prints the error, so nothing is written.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH);
            Date date = null;
            try {
                date = sdf.parse(date_time);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            String date123 = newFormat.format(date);

            Log.d("date123", date123);

            // A stored value of "" or the literal text "null" leaves the table unchanged.
            if (!visit_control.equalsIgnoreCase("") && !visit_control.equalsIgnoreCase("null")) {

                JSONArray jsonArray = new JSONArray(visit_control);


                for (int j = 0; j < jsonArray.length(); j++) {
                    // getString throws when an entry lacks CustCode or Dcr_dt. The outer catch
                    // then ends the whole method before insertTable, so the stored array stays as
                    // it was.
                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    if (customer_code.equalsIgnoreCase(jsonObject.getString("CustCode")) && date123.equalsIgnoreCase(jsonObject.getString("Dcr_dt"))) {
                        jsonArray.remove(j);
                    }
                }
                Log.d("findld", jsonArray.toString());
                // The whole remaining array replaces the stored value, even when no entry matched.
                insertTable("Visit_control", jsonArray.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same removal as remove_vistdata, applied to the array stored under Dcr_details.
     */
    public void remove_dcrdata(String customer_code, String date_time) {
        try {
            String dcr_df = getvalues("Dcr_details");

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss",
                    Locale.ENGLISH);
            Date date = null;
            try {
                date = sdf.parse(date_time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd",
                    Locale.ENGLISH);
            String date123 = newFormat.format(date);
            Log.d("date123", date123);
            if(!dcr_df.equalsIgnoreCase("") && !dcr_df.equalsIgnoreCase("null"))
            {
                JSONArray jsonArray = new JSONArray(dcr_df);


                // With an empty array the loop is skipped, and the empty array text is still
                // written back below.
                if(jsonArray.length()>0)
                {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(j);
                        if (customer_code.equalsIgnoreCase(jsonObject.getString("CustCode")) && date123.equalsIgnoreCase(jsonObject.getString("Dcr_dt"))) {
                            jsonArray.remove(j);
                        }
                    }
                }
                Log.d("findldata", jsonArray.toString());
                insertTable("Dcr_details",jsonArray.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Replaces the stored master sync value for the given key
    private void insertTable(String table_name, String insertValue) {
        // Dumps the current rows for this key to text only to test whether the dump is non-empty
        // before deciding to delete.
        Cursor allRows;
        allRows = sqlite1.getAllMasterSyncData(table_name);
        String value = DatabaseUtils.dumpCursorToString(allRows);
        allRows.close();
        // The old row is deleted only when the dump is non-empty and checksfcodekey confirms the
        // key exists; otherwise the insert below runs without a delete.
        if (value.length() > 0) {
            boolean checkifone = sqlite1.checksfcodekey(table_name);
            if (checkifone) {
                sqlite1.getDelMasterSyncData(table_name);
            }
        }
        System.out.println(table_name + ":" + insertValue);
        // Inserting after the delete leaves the new value as the only row, which matters because
        // getvalues reads only the first row.
        sqlite1.insertMasterSyncvalues(table_name, insertValue);
    }
}
