/*
 * Shows a searchable, checkable list of doctors loaded from a JSON master stored in SQLite under a
 * key built from the user's SF code, and posts the ticked doctors as camp tagging records to the
 * server. onCreateView builds the adapter first, then parseJsonData fills doclist (what the
 * adapter shows) and arrayList (the unfiltered copy that filter rebuilds doclist from on each
 * keystroke). Adapter callbacks add and remove items in listSelecteddoc, which submit checks
 * against the min and max counts in Dcrdatas before sendtotagging builds the request. Static state
 * is shared with other screens: Dcrdatas fields are read and written, and when Camp_status is "3"
 * CampentryDetail.listSelecteddocnew is read and also appended to.
 */
package com.melratix.sanmedley.Fragment_Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.adapter.Campdocadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.listener.OnDoctorClicklistener;
import com.melratix.sanmedley.modelclass.Doctorlistclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Campdoclist extends Fragment {
    SQLite sqlite;
    ImageView iv_back;
    RecyclerView rv_camp;
    Button btn_submit;
    LinearLayout ll_sumbit;
    EditText et_search;
    /**
     * Doctors currently ticked: filled by the adapter callbacks, seeded from
     * CampentryDetail.listSelecteddocnew in the status "3" path, then trimmed by the unchecked-id
     * filter; sendtotagging sends one record per entry.
     */
    public ArrayList<Doctorlistclass> listSelecteddoc = new ArrayList<>();
    /**
     * Scratch list for parseJsonData: first the raw parsed entries, then in status "3" the
     * deduplicated entries minus those already selected.
     */
    public ArrayList<Doctorlistclass> doclisttemp = new ArrayList<>();
    /**
     * The adapter holds this exact instance, so filter and parseJsonData change its contents in
     * place rather than assigning a new list.
     */
    public ArrayList<Doctorlistclass> doclist = new ArrayList<>();
    /**
     * Parallel to doc_list: index i of both lists describes the same JSON element, which the
     * status "3" loop relies on.
     */
    ArrayList<String> doc_listid;
    ArrayList<String> doc_list;
    Campdocadapter campsocadpter;
    /**
     * Full unfiltered list that filter copies from; each parse branch replaces it with a new list
     * built from doclist.
     */
    ArrayList<Doctorlistclass> arrayList = new ArrayList<>();

    List<CustomerMe> CustomerMeList;
    String curval;


    String strdoc = "";

    /**
     * Goes up on every add callback with a non-null item and down on every remove callback,
     * independently of listSelecteddoc's size.
     */
    int i_doc_count = 0;

    /**
     * curval stays null until sendtotagging reads the stored login details.
     */
    public Campdoclist() {
        doc_listid = new ArrayList<>();
        doc_list = new ArrayList<>();
        curval = null;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_campdoclist, container, false);
        sqlite = new SQLite(getActivity());
        // Reads a static toolbar field of the host activity, so that field must already be set
        // when this fragment is created.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        et_search = view.findViewById(R.id.et_campdocsearch);
        rv_camp = view.findViewById(R.id.rv_campdoclist);
        iv_back = view.findViewById(R.id.back_btncampdoc);
        ll_sumbit = view.findViewById(R.id.linear_doc_camp);
        btn_submit = view.findViewById(R.id.submit_campdoc);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared flag is set before the frame is replaced with CampentryDetail.
                Dcrdatas.CampDocType = "1";
                Campdoclist.this.getFragmentManager().beginTransaction()
                        .replace(R.id.DCRMain_Frame, new CampentryDetail()).commit();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Min and max come from strings; a null or non-numeric value throws, the catch
                    // below swallows it and the tap does nothing. Both bounds are inclusive: with
                    // min 3 and max 5, four selected doctors reach sendtotagging, while two or six
                    // show the toast.
                    int j = Integer.parseInt(Dcrdatas.Camp_noofdoc);
                    int k = Integer.parseInt(Dcrdatas.Camp_noofdocmax);
                    if (j <= listSelecteddoc.size()) {
                        if (k >= listSelecteddoc.size()) {
                            sendtotagging();
                        } else {
                            Toast.makeText(Campdoclist.this.getActivity(), "Doctor count shoud be between " + Dcrdatas.Camp_noofdoc + " and " + Dcrdatas.Camp_noofdocmax, Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(Campdoclist.this.getActivity(), "Doctor count shoud be between " + Dcrdatas.Camp_noofdoc + " and " + Dcrdatas.Camp_noofdocmax, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The adapter receives doclist by reference plus the mode string "2"; the callbacks keep
        // listSelecteddoc in step with the checkboxes, and a null item is ignored on add.
        campsocadpter = new Campdocadapter(doclist, "2", getActivity(), new OnDoctorClicklistener() {
            @Override
            public void classDoctorItem_addClass(Doctorlistclass item) {
                if (item != null) {
                    listSelecteddoc.add(item);
                    i_doc_count++;
                }

            }

            @Override
            public void classDoctorItem_removeClass(Doctorlistclass productItem) {
                // List.remove relies on Doctorlistclass equality and drops only the first matching
                // entry; the count still goes down if nothing matched.
                listSelecteddoc.remove(productItem);
                i_doc_count--;
            }
        });
        RecyclerView.LayoutManager mlayoutmanager = new LinearLayoutManager(getActivity());
        rv_camp.setLayoutManager(mlayoutmanager);
        rv_camp.setItemAnimator(new DefaultItemAnimator());
        rv_camp.setAdapter(campsocadpter);
        // getvalues returns null when no row exists; the literal text "null" is also treated as no
        // data.
        strdoc = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        if (strdoc != null && !strdoc.isEmpty() && !strdoc.equals("null")) {
            parseJsonData(strdoc);
        } else {
            // With no master data only empty placeholders are added to the name and id lists;
            // doclist stays empty, so the list shows nothing.
            doc_list.add("");
            doc_listid.add("");
        }

        // The watcher is attached after loading, so arrayList already holds the parsed doctors
        // when the first keystroke filters.
        doSearch();

        return view;
    }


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
                // Lowercased with the default locale; filter lowercases the text again, which
                // changes nothing.
                String text = et_search.getText().toString().toLowerCase(Locale.getDefault());
                filter(text);
            }
        });

    }

    //Search Event Options
    public void filter(String charText) {
        // Clears the shown list and refills it from arrayList: empty text restores everything,
        // otherwise a doctor stays when its lowercased name contains the text, so "ab" keeps a
        // name like "Dr Abel".
        String txt = charText.toLowerCase(Locale.getDefault());
        doclist.clear();
        if (txt.length() == 0) {
            doclist.addAll(arrayList);
        } else {
            for (int i = 0; i < arrayList.size(); i++) {

                // The name is lowercased with the default locale via the no-argument toLowerCase,
                // so it matches the query's casing.
                if (arrayList.get(i).getStrdoc().toLowerCase().contains(txt)) {
                    doclist.add(arrayList.get(i));
                }


            }

        }

        // A full refresh is needed because the list contents were replaced wholesale.
        campsocadpter.notifyDataSetChanged();
    }

    //CampList Doctor Name
    public void campdoclist() {

        // Appends eight fixed entries to doclist without clearing it and without touching
        // arrayList, so the next filter call discards them.
        Doctorlistclass ma = new Doctorlistclass("Doctor One", "1", false);
        doclist.add(ma);
        ma = new Doctorlistclass("Doctor Two", "2", false);
        doclist.add(ma);
        ma = new Doctorlistclass("Doctor Three", "1", false);
        doclist.add(ma);
        ma = new Doctorlistclass("Doctor Four", "2", false);
        doclist.add(ma);
        ma = new Doctorlistclass("Doctor Five", "1", false);
        doclist.add(ma);
        ma = new Doctorlistclass("Doctor Six", "2", false);
        doclist.add(ma);
        ma = new Doctorlistclass("Doctor Seven", "1", false);
        doclist.add(ma);
        ma = new Doctorlistclass("Doctor Eight", "2", false);
        doclist.add(ma);

        campsocadpter.notifyDataSetChanged();
    }

    private void parseJsonData(String jsonResponse) {
        Log.d("jsonResponse",jsonResponse+","+ Dcrdatas.Camp_status);
        Log.d("jsonResponsenew123","" + Dcrdatas.Camp_status );
        try {
            // Malformed JSON throws JSONException, caught at the end, which also skips the
            // unchecked-id filtering below.
            JSONArray obj = new JSONArray(jsonResponse);
            doc_list.clear();
            doc_listid.clear();
            if (obj.length() > 0) {
                // Status "3" merges doctors already chosen in CampentryDetail ahead of the rest;
                // any other status builds the list straight from the JSON.
                if (Dcrdatas.Camp_status.equals("3")) {

                    for (int i = 0; i < obj.length(); i++) {

                        JSONObject ysoddata = obj.getJSONObject(i);
                        String ysodcluster = ysoddata.optString("town_code");
                        Log.d("townid", Shared_Preference_Common.getclusterFromSP(getActivity()) + " " + ysodcluster);
                        String manufacturedate = ysoddata.optString("id");
                        String ysoandeexipresdate = ysoddata.optString("name");
                        doc_list.add(ysoandeexipresdate);
                        doc_listid.add(manufacturedate);

                        // doc_list.get(i) lines up with JSON index i only because both parallel
                        // lists were cleared before the loop.
                        Doctorlistclass ma = new Doctorlistclass(doc_list.get(i), doc_listid.get(i), false);
                        doclisttemp.add(ma);
                    }
                    //Removing duplicates
                    Set<Doctorlistclass> set = new HashSet<Doctorlistclass>(doclisttemp);
                    // The HashSet removes duplicates through Doctorlistclass equals and hashCode;
                    // its iteration order is not the JSON order, so the displayed order can differ
                    // from the stored master. Each kept entry is copied with its checked flag
                    // false.
                    for (Doctorlistclass doctorlistclass : set) {

                        System.out.println(doctorlistclass.getStrdoc());
                        Doctorlistclass ma = new Doctorlistclass(doctorlistclass.getStrdoc(), doctorlistclass.getStrdocid(), false);
                        doclist.add(ma);

                    }
                    // doclisttemp now holds the deduplicated doctors, and doclist is emptied so it
                    // can be rebuilt with the selected ones first.
                    doclisttemp.clear();
                    doclisttemp.addAll(doclist);
                    doclist.clear();

                    if(CampentryDetail.listSelecteddocnew.size()>0) {
                        for (int k = 0; k < CampentryDetail.listSelecteddocnew.size(); k++) {


                            Log.d("listSelecteddocnew12345", "" + CampentryDetail.listSelecteddocnew.size() + "," + CampentryDetail.listSelecteddocnew.get(k).getStrdoc());

                        }

                        for (int k = 0; k < doclisttemp.size(); k++) {
                            Log.d("doclisttemp", "" + doclisttemp.size() + "," + doclisttemp.get(k).getStrdoc());
                        }
                        // Drops from doclisttemp every doctor whose id is already in
                        // listSelecteddocnew. Example: temp ids [A, B, C] and selected [B]; at i =
                        // 1, B is removed, i goes back to 0, the loop moves to 1, which is now C,
                        // so the result is [A, C].
                        for (int i = 0; i < doclisttemp.size(); i++) {
                            Log.d("doclisttemp12345", "" + doclisttemp.size() + "," + doclisttemp.get(i).getStrdoc());

                            for (int j = 0; j < CampentryDetail.listSelecteddocnew.size(); j++) {
                                Log.d("listSelecteddocnew12345", "" + CampentryDetail.listSelecteddocnew.size() + "," + CampentryDetail.listSelecteddocnew.get(j).getStrdoc());
                                if (doclisttemp.get(i).getStrdocid().equals(CampentryDetail.listSelecteddocnew.get(j).getStrdocid())) {
                                    doclisttemp.remove(i);
                                    // Re-check the element that moved into this index
                                    i--;
                                    break;
                                }
                            }
                        }
                    }
                    // The static list is changed in place: after this it holds the selected
                    // doctors followed by the remaining ones. With selected [B] and remaining [A,
                    // C], listSelecteddoc gets [B] and doclist becomes [B, A, C].
                    listSelecteddoc.addAll(CampentryDetail.listSelecteddocnew);
                    CampentryDetail.listSelecteddocnew.addAll(doclisttemp);

                    doclist.addAll(CampentryDetail.listSelecteddocnew);
                    // Replacing arrayList makes search work on the merged list, so clearing the
                    // search shows selected doctors first.
                    arrayList = new ArrayList<Doctorlistclass>();
                    arrayList.addAll(doclist);
                    campsocadpter.notifyDataSetChanged();
                } else {
                    // Here doclist is appended to without being cleared first, and listSelecteddoc
                    // is not seeded.
                    doclisttemp.clear();
                    doc_list.clear();
                    doc_listid.clear();
                    for (int i = 0; i < obj.length(); i++) {

                        JSONObject ysoddata = obj.getJSONObject(i);
                        String ysodcluster = ysoddata.optString("town_code");
                        Log.d("townid", Shared_Preference_Common.getclusterFromSP(getActivity()) + " " + ysodcluster);
                        String manufacturedate = ysoddata.optString("id");
                        String ysoandeexipresdate = ysoddata.optString("name");
                        doc_list.add(ysoandeexipresdate);
                        doc_listid.add(manufacturedate);

                        // Uses the local name and id directly instead of indexing the parallel
                        // lists.
                        Doctorlistclass ma = new Doctorlistclass(ysoandeexipresdate, manufacturedate, false);
                        doclisttemp.add(ma);
                    }

                    //Removing duplicates
                    Set<Doctorlistclass> set = new HashSet<Doctorlistclass>(doclisttemp);
                    System.out.println("Employee List(Unique)");
                    for (Doctorlistclass doctorlistclass : set) {
                        Doctorlistclass ma = new Doctorlistclass(doctorlistclass.getStrdoc(), doctorlistclass.getStrdocid(), false);
                        doclist.add(ma);

                    }
                    arrayList = new ArrayList<Doctorlistclass>();
                    arrayList.addAll(doclist);
                    campsocadpter.notifyDataSetChanged();
                }

            } else {
                doc_list.add("");
                doc_listid.add("");
            }
            // Removes from listSelecteddoc every doctor whose id appears in the comma-separated
            // Dcrdatas.Camp_UnCheckedDocID. A comma is put in front and the id is wrapped in
            // commas, so the last id only matches when the string ends with a comma: "12,34,"
            // becomes ",12,34," and contains ",34,", but "12,34" does not.
            ArrayList<Doctorlistclass> tempString = new ArrayList<>();
            for (int i = 0; i < listSelecteddoc.size(); i++) {
                if (("," + Dcrdatas.Camp_UnCheckedDocID).indexOf("," + listSelecteddoc.get(i).getStrdocid() + ",") > -1) {
                } else
                    tempString.add(listSelecteddoc.get(i));
            }
            listSelecteddoc.clear();
            listSelecteddoc.addAll(tempString);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //Retrieve data from Sqlite
    public String getvalues(String page) {

        // Takes the Master_Sync_Values column of the first row only; with no rows it returns null.
        // The cursor is closed on both paths.
        Cursor pref = sqlite.getAllMasterSyncData(page);
        String retrieve = null;
        if (pref.moveToFirst()) {
            retrieve = pref.getString(pref.getColumnIndex("Master_Sync_Values"));
            Log.d("Values12345", page + "  " + retrieve);
        }
        pref.close();
        return retrieve;
    }

    //Checking the Network Connection
    private boolean isNetworkConnected() {
        // Only checks that some active network is reported, not that the server can be reached.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }


    //Submission of Dr Details
    public void sendtotagging() {
        Log.d("dswa", "daaaaac");
        try {
            APIInterface apii;
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf;
            // The dialog cannot be cancelled by the user; it is dismissed on a response, on a
            // failure, when offline, and when building the JSON throws.
            final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            Log.d("Custname", Dcrdatas.DCRCustName + " " + Dcrdatas.DCRCustName + "  " + Dcrdatas.docid);
            apii = APIClient.getClient(getActivity()).create(APIInterface.class);
            final Calendar c = Calendar.getInstance();
            String login_lot = Shared_Preference_Common.getusernameFromSP(getActivity());
            Log.d("USERNAME",login_lot);
            Cursor curlog;
            // If no login row exists, curval keeps its earlier value, which is null on first use.
            curlog = new SQLite(getActivity()).FetchLoginDetails();
            if (curlog.moveToFirst()) {
                curval = curlog.getString(curlog.getColumnIndex("Log_Values"));
            }
            curlog.close();
            Gson gson = new Gson();


            // Retrieving Json Object
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            // Only the first CustomerMe entry is used, for the SF code and the division code.
            CustomerMeList = gson.fromJson(curval, type);
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The zeros in the pattern are literal digits, so Map_Date always carries today's date
            // with the time "00:00:00".
            final String Str_Todaydate = new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(c.getTime());
            Log.d("Date", Str_Todaydate);


            try {

                JSONArray updaterepoarr = new JSONArray();
                JSONArray updaterepoArrNew = new JSONArray();
                JSONObject updatedcrrepobj = new JSONObject();
                String Regional_code_number;
                if (CustomerMeList.get(0).getDivisionCode().contains(",")) {
                    // Removes only a trailing comma; for "5," this gives "5". Without a comma the
                    // code is used unchanged.
                    Regional_code_number = CustomerMeList.get(0).getDivisionCode().replaceAll(",$", "");
                } else {
                    Regional_code_number = CustomerMeList.get(0).getDivisionCode();
                }
                // Builds one record per selected doctor; all records share the camp code,
                // Active_Flag "0", the trimmed division code, the same date and an empty
                // ApproveDt.
                for (int i = 0; i < listSelecteddoc.size(); i++) {
                    JSONObject jresdcr = new JSONObject();
                    jresdcr.put("SF_Code", Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                    jresdcr.put("OPD_Code", Dcrdatas.Camp_code);
                    jresdcr.put("DRCode", listSelecteddoc.get(i).getStrdocid());

                    jresdcr.put("Active_Flag", "0");
                    jresdcr.put("Division_Code", Regional_code_number);
                    jresdcr.put("Map_Date", Str_Todaydate);
                    jresdcr.put("ApproveDt", "");
                    updaterepoArrNew.put(jresdcr);
                }
                // The form body has the shape [{"Camp_TagApproval": [records]}]: an array holding
                // one object.
                updatedcrrepobj.put("Camp_TagApproval", updaterepoArrNew);
                updaterepoarr.put(updatedcrrepobj);
                Map<String, String> Query;

                Query = new HashMap<>();
                Query.put("axn", "dcr/save");
                Query.put("sfCode", CustomerMeList.get(0).getSFCode());
                // The query sends the raw division code, so any trailing comma kept here differs
                // from the trimmed Division_Code in each record.
                Query.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                Query.put("username", login_lot);
                System.out.println("Passing Querys" + Query.toString());
                System.out.println("Passing FormData" + updaterepoarr.toString());
                // getInstance is called before the base URL is read from AppConfig.
                AppConfig.getInstance(getActivity());

                Call<JsonObject> d = apii.getDataAsJObj(AppConfig.getBaseurl(), Query, updaterepoarr.toString());
                // When offline, the request is built but never enqueued; the method only dismisses
                // the dialog and shows a toast.
                if (isNetworkConnected()) {
                    d.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            Log.d("Camp_Success", String.valueOf(response.body()));
                            Log.d("Camp_successvalue", response.toString());

                            // Only status 200 or 201 goes on to read the body; its "success"
                            // boolean decides the outcome, and a missing key throws JSONException,
                            // which is caught with no toast. On true, the frame switches to
                            // CampEntry.
                            if (response.code() == 200 || response.code() == 201) {
                                Log.d("Campcall:Res", response.body().toString());
                                JSONObject jobj = null;
                                try {
                                    jobj = new JSONObject(response.body().toString());
                                    System.out.println("Response" + response.body().toString());
                                    if (jobj.getBoolean("success")) {
                                        Toast.makeText(Campdoclist.this.getActivity(), "Doctors saved successfully", Toast.LENGTH_SHORT).show();
                                        Campdoclist.this.getFragmentManager().beginTransaction()
                                                .replace(R.id.DCRMain_Frame, new CampEntry()).commit();
                                    } else {
                                        Toast.makeText(Campdoclist.this.getActivity(), "Not Saved successfully", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                Toast.makeText(Campdoclist.this.getActivity(), "No datas found", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            // A transport failure only dismisses the dialog and shows a toast; the
                            // selection stays and the screen does not change.
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            Toast.makeText(Campdoclist.this.getActivity(), "Doctor call added successfully", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Toast.makeText(getActivity(), "No Connection! Call Saved Locally", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
