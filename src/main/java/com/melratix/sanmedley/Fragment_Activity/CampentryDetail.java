/*
 * Shows the details of one camp, read from static Dcrdatas fields, and lets the user open doctor
 * tagging, open the CME approval screen, or approve or reject the camp's tagged doctors.
 * onCreateView fills the header and reads the logged-in user from the SQLite login row. It then
 * sets which buttons and lists are visible from the camp status, the camp type and whether the
 * designation code is MR. Next it calls campListAPI, whose reply passes through
 * parseJsonDatacampdoc, getvalues and parseJsonData to rebuild doclist from the cached doctor
 * master and refresh the adapter. Approve and reject both end in approvedoc, which posts to the
 * server and returns to CampEntry on success. The static listSelecteddocnew and the Dcrdatas
 * fields set here keep their values after this fragment is replaced.
 */
package com.melratix.sanmedley.Fragment_Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CampentryDetail extends Fragment {
    RecyclerView rv_camp;
    /**
     * Static, so its contents outlive this fragment; the save button replaces them with doclist
     * when the camp status is "3", and otherwise leaves them as they were.
     */
    public static ArrayList<Doctorlistclass> listSelecteddocnew= new ArrayList<>();
    /**
     * Backing list handed to campsocadpter; parseJsonData and parseJsonDatacampdoc both rewrite it
     * in place, so the adapter must be notified after changes.
     */
    public ArrayList<Doctorlistclass> doclist =new ArrayList<>();
    Campdocadapter campsocadpter;
    ImageView iv_back;
    TextView campdate, tv_rejectreason, tv_effectfrom, tv_effectto, tv_noofdoc, tv_noofdocmax, tv_budgetallo,
            tv_expectedbusi, tv_campfor, tv_camptit, tv_campstatus;
    Button btn_approve, btn_reject, btn_save,btn_campaign,btn_add_reason,btn_cancel_reason;
    /**
     * Row shown only when no cached doctor master was found and the camp status is not "0".
     */
    TableRow TR_No_Data;
    LinearLayout linear_doc_campappr_rej,ll_rejectreason,llcamp_doclist;
    TextView tv_no_data;
    Gson gson;
    SQLite SQLite1;
    /**
     * Login data parsed from the SQLite row; every use reads entry 0 as the current user.
     */
    List<CustomerMe> CustomerMeList;
    AlertDialog alertDialog;
    /**
     * Parallel to doc_list: index i holds the id of the doctor whose name is at doc_list index i,
     * which parseJsonDatacampdoc relies on to map an id back to a name.
     */
    ArrayList<String> doc_listid = new ArrayList<>();
    ArrayList<String> doc_list = new ArrayList<>();
    /**
     * Raw JSON text of the stored login row, parsed into CustomerMeList.
     */
    String curval = null;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and binds every view before any setText or visibility call below,
        // since those calls need the bound references.
        View localActionBarView=inflater.inflate(R.layout.activity_campentry_detail, container, false);
        SQLite1 = new SQLite(getActivity()); //*******SQLite for storage purpose*******//
        campdate= localActionBarView.findViewById(R.id.toolbar_campdate);
        rv_camp = localActionBarView.findViewById(R.id.rv_campdoclistappr);
        iv_back = localActionBarView.findViewById(R.id.back_btndcrcamp);
        tv_effectfrom= localActionBarView.findViewById(R.id.camp_fromdate);
        tv_effectto= localActionBarView.findViewById(R.id.camp_todate);
        tv_noofdoc= localActionBarView.findViewById(R.id.camp_min);
        tv_noofdocmax= localActionBarView.findViewById(R.id.camp_max);
        tv_budgetallo= localActionBarView.findViewById(R.id.Camp_budallo);
        tv_expectedbusi= localActionBarView.findViewById(R.id.Camp_expbus);
        tv_campfor= localActionBarView.findViewById(R.id.camp_for);
        tv_camptit= localActionBarView.findViewById(R.id.toolbar_campdet);
        tv_campstatus= localActionBarView.findViewById(R.id.tv_campstatus);
        linear_doc_campappr_rej=localActionBarView.findViewById(R.id.linear_doc_campappr_rej);
        btn_approve=localActionBarView.findViewById(R.id.submit_campdocappr);
        btn_reject=localActionBarView.findViewById(R.id.submit_campdocreject);
        llcamp_doclist=localActionBarView.findViewById(R.id.camp_doclist);
        btn_save= localActionBarView.findViewById(R.id.submit_tagdoc);
        TR_No_Data=localActionBarView.findViewById(R.id.TR_No_Data);
        tv_no_data=localActionBarView.findViewById(R.id.tv_no_data);
        btn_campaign=localActionBarView.findViewById(R.id.submit_apprcampaign);
        ll_rejectreason=localActionBarView.findViewById(R.id.ll_rejectreason);
        tv_rejectreason=localActionBarView.findViewById(R.id.tv_rejectreason);
        // The header fields come straight from the static Dcrdatas values set before this fragment
        // was opened.
        tv_camptit.setText(Dcrdatas.Camp_name);
        tv_effectfrom.setText(Dcrdatas.Camp_effectfrrom);
        tv_effectto.setText(Dcrdatas.Camp_effectTo);
        tv_budgetallo.setText(Dcrdatas.Camp_budgetallo);
        tv_expectedbusi.setText(Dcrdatas.Camp_expectedbusiness);
        tv_noofdoc.setText("Min :"+Dcrdatas.Camp_noofdoc);
        tv_noofdocmax.setText("Max :"+Dcrdatas.Camp_noofdocmax);
        tv_campstatus.setText(Dcrdatas.Camp_statustag);
        // An empty "camp for" value is shown as "-" instead of a blank field.
        if(Dcrdatas.Camp_for.equalsIgnoreCase("")){
            tv_campfor.setText("-");
        }else {
            tv_campfor.setText(Dcrdatas.Camp_for);
        }
        // Status "3" is the only status for which the rejection-reason row is shown, filled from
        // Camp_RejectReason.
        if (Dcrdatas.Camp_status.equals("3")) {
            ll_rejectreason.setVisibility(View.VISIBLE);
            tv_rejectreason.setText(Dcrdatas.Camp_RejectReason);
        } else
            ll_rejectreason.setVisibility(View.GONE);
        // Hides the host activity's static toolbar, because this layout has its own title and back
        // button.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        // A stored login row is expected here: curval stays null if the cursor is empty, and the
        // get(0) calls below read the first parsed user.
        Cursor cursor = SQLite1.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        gson= new Gson();
        Type userType = new TypeToken<List<CustomerMe>>() {}.getType();
        CustomerMeList = gson.fromJson(curval, userType);
        // The tagged-doctor list is shown unless the camp status is "0" or the camp type is CME.
        if (!Dcrdatas.Camp_status.equals("0") && !Dcrdatas.Camp_Type1.equals("CME")) {
            rv_camp.setVisibility(View.VISIBLE);
        } else {
            rv_camp.setVisibility(View.GONE);
        }

        // The approve/reject bar is shown only to non-MR users, and only when the status is
        // neither "2" nor "3".
        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            if (Dcrdatas.Camp_status.equalsIgnoreCase("2") || Dcrdatas.Camp_status.equalsIgnoreCase("3")) {
                linear_doc_campappr_rej.setVisibility(View.GONE);
            } else {
                linear_doc_campappr_rej.setVisibility(View.VISIBLE);
            }
        } else {
            linear_doc_campappr_rej.setVisibility(View.GONE);
        }

        // Button rules by camp type: OPD shows save for status "0" or "3" whatever the role; CME
        // hides the doctor list and save and shows only the campaign button; any other type shows
        // save only to MR users with status "0" or "3".
        if (Dcrdatas.Camp_Type1.equals("OPD")) {
            if (Dcrdatas.Camp_status.equals("0") || Dcrdatas.Camp_status.equals("3")) {
                btn_save.setVisibility(View.VISIBLE);
            } else {
                btn_save.setVisibility(View.GONE);
            }
            llcamp_doclist.setVisibility(View.VISIBLE);
            btn_campaign.setVisibility(View.GONE);
        } else if (Dcrdatas.Camp_Type1.equals("CME")) {
            llcamp_doclist.setVisibility(View.GONE);
            btn_save.setVisibility(View.GONE);
            btn_campaign.setVisibility(View.VISIBLE);
        } else {
            if (Dcrdatas.Camp_status.equals("0") || Dcrdatas.Camp_status.equals("3")) {
                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    btn_save.setVisibility(View.VISIBLE);
                } else
                    btn_save.setVisibility(View.GONE);
            } else {
                btn_save.setVisibility(View.GONE);
            }
            llcamp_doclist.setVisibility(View.VISIBLE);
            btn_campaign.setVisibility(View.GONE);
        }
        iv_back.setOnClickListener(view -> {
            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new CampEntry()).commit();
        });
        // Sets CampDocType to "1" before opening Campdoclist. For status "3" the static list is
        // refilled with the doctors currently loaded here, so it holds the same entries as doclist
        // when the next screen opens.
        btn_save.setOnClickListener(view -> {
            Dcrdatas.CampDocType="1";
            if (Dcrdatas.Camp_status.equals("3")) {
                listSelecteddocnew.clear();
                listSelecteddocnew.addAll(doclist);
            }
            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Campdoclist()).commit();
        });
        btn_campaign.setOnClickListener(view -> {
            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Campcmeapproval()).commit();
        });
        btn_approve.setOnClickListener(view -> {
            // Approval sends an empty reason; only the reject dialog supplies one.
            approvedoc("approve","");
        });
        btn_reject.setOnClickListener(view -> {
            ShowAlertCampaignReject();
        });
        // Cleared before the adapter is built so that removals collected on this screen start from
        // an empty string.
        Dcrdatas.Camp_UnCheckedDocID="";
        campsocadpter = new Campdocadapter(doclist,"1", getActivity(), new OnDoctorClicklistener() {
            @Override
            public void classDoctorItem_addClass(Doctorlistclass doctorlistclass) {

            }
            @Override
            public void classDoctorItem_removeClass(Doctorlistclass doctorlistclass) {
                // Each removed doctor's id is appended with a trailing comma; removing D1 and then
                // D2 leaves "D1,D2,".
                Dcrdatas.Camp_UnCheckedDocID=Dcrdatas.Camp_UnCheckedDocID+doctorlistclass.getStrdocid()+",";
            }
        });
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rv_camp.setLayoutManager(mLayoutManager);
        rv_camp.setItemAnimator(new DefaultItemAnimator());
        // The adapter is attached before campListAPI runs, so the notifyDataSetChanged calls made
        // when the reply arrives refresh a list that is already on screen.
        rv_camp.setAdapter(campsocadpter);
        campListAPI();
        return localActionBarView;
    }
    /**
     * Sends an approve or reject action for the camp's tagged doctors; mode is "approve" or
     * "reject" and rejectionreason is the text from the reject dialog, empty for approval.
     */
    private void approvedoc(String mode, String rejectionreason) {
        try {
            final ProgressDialog mProgressDialog;
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            // Non-cancelable, so the user cannot act again until one of the callbacks dismisses
            // it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            //*******SQLite for storage purpose*******//
            SQLite localSQLite = new SQLite(getActivity());
            //*******To get data from SQLite storage*******//
            Cursor cursor = localSQLite.FetchLoginDetails();
            String curval = null;
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            Type userType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(curval, userType);
            String divcode = "";
            // When the division code contains a comma its last character is cut, so "12," is sent
            // as "12"; without a comma it is sent unchanged.
            if (CustomerMeList.get(0).getDivisionCode().contains(",")) {
                divcode = CustomerMeList.get(0).getDivisionCode().substring(0, CustomerMeList.get(0).getDivisionCode().length() - 1);
            } else
                divcode = CustomerMeList.get(0).getDivisionCode();
            Map<String, String> arr = new HashMap<>();
            arr.put("axn", "dcr/save");
            arr.put("divisionCode", divcode);
            // OPD_Code identifies the camp, tagged_sf identifies the headquarters it was tagged
            // under, and sfCode comes from the logged-in user.
            arr.put("OPD_Code", Dcrdatas.Camp_code);
            arr.put("mode", mode);
            arr.put("Reason", rejectionreason);
            arr.put("tagged_sf", Dcrdatas.Camp_HQ_Code);
            arr.put("sfCode", CustomerMeList.get(0).getSFCode());
            Log.d("QryParam", arr.toString());
            JSONArray arr1;
            arr1 = new JSONArray();
            JSONObject obj = new JSONObject();
            // js is the field declared further down and is set to an empty object here, so the
            // body sent is [{"approvereject_tagcamp":{}}].
            js=new JSONObject();
            obj.put("approvereject_tagcamp", js);
            arr1.put(obj);
            Log.d("jsonarr", arr1.toString());
            APIInterface hry = APIClient.getClient(getActivity()).create(APIInterface.class);
            Call<JsonObject> call = hry.getDataAsJObj(AppConfig.getBaseurl(), arr, arr1.toString());
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("approve:Code", response.code() + " - " + response.toString());
                    // Only 200 and 201 are parsed; any other code just closes the dialog and
                    // leaves the screen as it is.
                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("approve:Res", response.body().toString());

                        JSONObject jdr=null;
                        try {
                            jdr=new JSONObject(response.body().toString());
                            // On success the fragment is replaced with CampEntry before the toast,
                            // so the toast still uses this fragment's activity; on failure the
                            // user stays here and gets a mode-specific message.
                            if(jdr.getBoolean("success")){
                                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame,new CampEntry()).commit();
                                if (mode.equals("approve")) {
                                    Toast.makeText(getActivity(), "Approved sucessfully", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), "Rejected sucessfully", Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                if (mode.equals("approve")) {
                                    Toast.makeText(getActivity(), "Not approved", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), "Rejection failed", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();

                    }
                    Log.d("approve:Failure", t.toString());
                }
            });
        } catch (Exception je) {
            je.printStackTrace();
        }
    }
    /**
     * Parses the cached doctor master, a JSON array of objects with "id" and "name", into the
     * parallel doc_list/doc_listid lists and into doclist. doclist is appended to without being
     * cleared first.
     */
    private void parseJsonData(String callback_dobctorlist) {
        Log.d("jsonResponse", callback_dobctorlist);
        String str = "";
        Doctorlistclass doctorlistclass;
        try {
            JSONArray obj = new JSONArray(callback_dobctorlist);
            doc_list.clear();
            doc_listid.clear();
            if (obj.length() > 0) {
                for (int i = 0; i < obj.length(); i++) {
                    JSONObject mJsonObject = obj.getJSONObject(i);
                    // optString returns an empty string for a missing key, so an entry without id
                    // or name is still added, with blank text.
                    str = mJsonObject.optString("id");
                    CharSequence data = mJsonObject.optString("name");
                    doc_list.add(String.valueOf(data));
                    doc_listid.add(str);
                    doctorlistclass = new Doctorlistclass(String.valueOf(data), str, false);
                    doclist.add(doctorlistclass);
                }
                // remove duplicate doctors
                HashSet<Doctorlistclass> hashSetcategory = new HashSet<Doctorlistclass>(doclist);
                doclist.clear();
                for (Doctorlistclass categ : hashSetcategory) {
                    // Each kept doctor is rebuilt with the selected flag false.
                    doctorlistclass = new Doctorlistclass(categ.getStrdoc(), categ.getStrdocid(), false);
                   doclist.add(doctorlistclass);
                }
            } else {
                doc_list.clear();
                doc_listid.clear();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Returns the Master_Sync_Values column of the first cached row for the given key, or null
     * when no row matches.
     */
    public String getvalues(String keys) {
        String values = null;
        Cursor cursor = SQLite1.getAllMasterSyncData(keys);
        if (cursor.moveToFirst()) {
            values = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d("Values12345", keys + "  " + values);
        }
        cursor.close();
        return values;
    }
    /**
     * Requests the list of doctors tagged to this camp under its headquarters and hands the array,
     * as text, to parseJsonDatacampdoc.
     */
    private void campListAPI() {
        try {
            //*******SQLite for storage purpose*******//
            SQLite localSQLite = new SQLite(getActivity());
            //*******To get data from SQLite storage*******//
            Cursor cursor = localSQLite.FetchLoginDetails();
            String curval = null;
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            Type userType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(curval, userType);
            Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
            final ProgressDialog mProgressDialog;
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            // The dialog is shown only after the login data has been parsed, so an exception while
            // reading it skips the dialog and goes straight to the toast in the catch block.
            mProgressDialog.show();
            APIInterface apii;
            apii = APIClient.getClient(getActivity()).create(APIInterface.class);
            String divcode = "";
            if (CustomerMeList.get(0).getDivisionCode().contains(",")) {
                divcode = CustomerMeList.get(0).getDivisionCode().substring(0, CustomerMeList.get(0).getDivisionCode().length() - 1);
            } else
                divcode = CustomerMeList.get(0).getDivisionCode();
            Map<String, String> arr = new HashMap<String, String>();
            arr.put("axn", "get/Camp_taggedlist");
            arr.put("divisionCode", divcode);
            // SF_Code is the camp's headquarters code, not the logged-in user's code.
            arr.put("SF_Code", Dcrdatas.Camp_HQ_Code);
            arr.put("OPD_Code", Dcrdatas.Camp_code);
            Call<JsonArray> call = apii.getDataAsJArray(AppConfig.getBaseurl(), arr);
            call.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    Log.d("expense:Code", response.code() + " - " + response.toString());
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // Only 200 and 201 are parsed; other codes just close the dialog and leave the
                    // list as it was.
                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("expense:Res", response.body().toString());
                        parseJsonDatacampdoc(response.body().toString());
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Log.d("expense:Failure", t.toString());
                }
            });
        } catch (Exception je) {
            // Only errors thrown before the request is queued reach this toast; network failures
            // are logged in onFailure.
            Toast.makeText(getActivity(), "Something went wrong  " + je.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Takes the tagged list, finds the headquarters from its first entry's SF_Code, and loads the
     * cached doctor master "doctor_master_" plus that code. It then keeps only tagged doctors
     * whose DRCode appears in that master.
     */
    private void parseJsonDatacampdoc(String callback_response) {
        try{
            String sfcode = "";
            JSONArray jRarray = new JSONArray(callback_response);
            if(jRarray.length()>0){
                if(jRarray.length()>0){
                    sfcode = jRarray.getJSONObject(0).getString("SF_Code");
                }
            }
            // With an empty tagged list sfcode stays "", so the key looked up is just
            // "doctor_master_".
            String tempstr=getvalues("doctor_master_"+sfcode);
            // A cached value of null, empty or the text "null" counts as missing and clears both
            // id and name lists, which sends the code to the no-data branch below.
            if(tempstr!=null && !tempstr.isEmpty() && !tempstr.equals("null")){
                parseJsonData(tempstr);
            }else {
                doc_list.clear();
                doc_listid.clear();
            }

            if(doc_list.size()>0){
                JSONArray jsonArray = new JSONArray(callback_response);
                if(jsonArray.length()>0){
                    String tempdoc,callback_flag;
                    // doclist is cleared here to drop the master entries that parseJsonData added,
                    // so only the tagged doctors remain.
                    doclist.clear();
                    String id;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject explrObject = jsonArray.getJSONObject(i);
                        tempdoc=explrObject.getString("DRCode");
                        callback_flag=explrObject.getString("doccamp_flag");
                        // Linear search over the cached ids; a tagged doctor whose DRCode has no
                        // match in the master is skipped silently.
                        for(int j = 0;j<doc_listid.size();j++){
                            if(doc_listid.get(j).equals(tempdoc)){
                                CharSequence data1 = doc_list.get(j);
                                id = doc_listid.get(j);
                                // Tagged doctors are built with their doccamp_flag and the
                                // selected flag true, unlike the master entries built in
                                // parseJsonData.
                                Doctorlistclass doctorlistclass = new Doctorlistclass(String.valueOf(data1), id, callback_flag, true);
                                doclist.add(doctorlistclass);
                                campsocadpter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                // The no-data row is hidden whenever the master cache had any doctors, even if no
                // tagged doctor matched.
                TR_No_Data.setVisibility(View.GONE);
            }else{
                // For status "0" the row is left untouched. Otherwise non-MR users are told to
                // sync the headquarters named Camp_HQ_Name, and MR users are told to run a master
                // sync.
                if (!Dcrdatas.Camp_status.equals("0")) {
                    TR_No_Data.setVisibility(View.VISIBLE);
                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        tv_no_data.setText("Data Not Available. Sync Relevant " + getActivity().getResources().getString(R.string.headquater) + " ( " + Dcrdatas.Camp_HQ_Name + " ).");
                    } else {
                        tv_no_data.setText("Data Not Available. Do Master Sync.");
                    }
                }
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Request body object shared by approvedoc and approvecamp; each call sets it to a new empty
     * object before use.
     */
    JSONObject js;
    /**
     * Sends an approve or reject action for the whole camp, keyed by Camp_Code and Camp_Type, with
     * sfCode read from shared preferences instead of the login row.
     */
    private void approvecamp(String mode) {
        try {
            //*******SQLite for storage purpose*******//
            SQLite localSQLite = new SQLite(getActivity());
            //*******To get data from SQLite storage*******//
            Cursor cursor = localSQLite.FetchLoginDetails();
            String curval = null;
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            Type userType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(curval, userType);
            Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
            final ProgressDialog mProgressDialog;
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            APIInterface apii;
            apii = APIClient.getClient(getActivity()).create(APIInterface.class);
            String divcode = "";
            if (CustomerMeList.get(0).getDivisionCode().contains(",")) {
                divcode = CustomerMeList.get(0).getDivisionCode().substring(0, CustomerMeList.get(0).getDivisionCode().length() - 1);
            } else
                divcode = CustomerMeList.get(0).getDivisionCode();
            Map<String, String> arr = new HashMap<String, String>();
            arr.put("axn", "dcr/save");
            arr.put("divisionCode", divcode);
            arr.put("Camp_Code", Dcrdatas.Camp_code);
            arr.put("mode", mode);
            arr.put("Camp_Type", Dcrdatas.Camp_Type);
            arr.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            JSONArray arr1;
            arr1 = new JSONArray();
            JSONObject obj = new JSONObject();
            js=new JSONObject();
            // The body sent is [{"approvereject_camp":{}}], the same shape approvedoc uses under a
            // different key.
            obj.put("approvereject_camp", js);
            arr1.put(obj);
            AppConfig.getInstance(getActivity());
            Call<JsonObject> call = apii.getDataAsJObj(AppConfig.getBaseurl(), arr, arr1.toString());
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("approve:Code", response.code() + " - " + response.toString());
                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("approve:Res", response.body().toString());
                    }
                    // Unlike approvedoc, the reply is parsed outside the 200/201 check, so the
                    // success flag is read whatever the status code.
                    JSONObject jdr=null;
                    try {
                        jdr=new JSONObject(response.body().toString());
                        if(jdr.getBoolean("success")){
                            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new CampEntry()).commit();
                            if (mode.equals("approve")) {
                                Toast.makeText(getActivity(), "Approved sucessfully", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "Rejected sucessfully", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            if (mode.equals("approve")) {
                                Toast.makeText(getActivity(), "Not approved", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "Rejection failed", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();

                    }
                    Log.d("approve:Failure", t.toString());
                }
            });

        } catch (Exception je) {
            Toast.makeText(getActivity(), "Something went wrong  " + je.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    AlertDialog.Builder builder;
    /**
     * Opens a dialog that asks for a rejection reason; only a trimmed, non-empty reason triggers
     * approvedoc in "reject" mode.
     */
    private void ShowAlertCampaignReject(){
        builder = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.custom_dialog_dev_reason, null);
        // Not cancelable by back press or outside touch, so the dialog closes only through its two
        // buttons.
        builder.setCancelable(false);
        builder.setView(view);
        EditText et_reason=view.findViewById(R.id.et_reason);
        btn_cancel_reason=view.findViewById(R.id.btn_cancel_reason);
        btn_add_reason=view.findViewById(R.id.btn_add_reason);
        alertDialog = builder.create();
        btn_add_reason.setEnabled(true);
        btn_add_reason.setOnClickListener(view1 -> {
            // The reason is trimmed both for the check and for the value sent, so "  late  " is
            // sent as "late" and whitespace alone is refused.
            if(!et_reason.getText().toString().trim().equals("")){
                // Dismissed before the request so the progress dialog from approvedoc is not
                // hidden behind it.
                alertDialog.dismiss();
                approvedoc("reject",et_reason.getText().toString().trim());
            }else {
                // An empty reason keeps the dialog open and shows the entr_reason prompt.
                Toast.makeText(getActivity(),getActivity().getResources().getString(R.string.entr_reason),Toast.LENGTH_SHORT).show();
            }
        });
        btn_cancel_reason.setOnClickListener(view12 -> alertDialog.cancel());
        alertDialog.show();
    }
}
