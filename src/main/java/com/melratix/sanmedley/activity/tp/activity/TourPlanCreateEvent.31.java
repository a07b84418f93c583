package com.melratix.sanmedley.activity.tp.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for creating a tour plan event across up to three headquarters. et_hq, et_hq1 and et_hq2
 * hold the chosen HQ names. Selections for et_hq1 live in the lists ending in 2, and those for
 * et_hq2 in the lists ending in 3.
 */
public class TourPlanCreateEvent extends AppCompatActivity {

    List<CustomerMe> CustomerMeList;
    String curval,KeyName;
    String str_sfcode;
    String type1;
    EditText et_clustrers1,et_clustrers2;
    TextView tvche_count1,tvche_count2;
    TextView tvdoc_count1,tvdoc_count2;
    TextView tvstkt_count1,tvstkt_count2;
    TextView tvjw_count1,tvjw_count2;
    int tpclustdatas1,tpclustdatas2;
    int i;
    String strclustid1,strclustname1;
    String strclustid2,strclustname2;
    public static String hd_sfcode;
    String strHqID1,strHqName1;
    String strClustID1,strClustName1;
    String strDocID1,strDocName1;
    String strstktID1,strstktName1;
    String strJwID1,strJwName1;
    String strChmID1,strChmName1;

    String strHqID2,strHqName2;
    String strClustID2,strClustName2;
    String strDocID2,strDocName2;
    String strstktID2,strstktName2;
    String strJwID2,strJwName2;
    String strChmID2,strChmName2;

    public static ArrayList<Multicheckclass> listSelectedClustnew2 = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedClustnew3 = new ArrayList<>();

    public ArrayList<Multicheckclass> listSelectedclust2,listSelectedclust3;
    public ArrayList<Multicheckclass> listSelectedstkt2,listSelectedstkt3,   listSelectedDoc2, listSelectedDoc3,listSelectedChm2, listSelectedChm3,
    listSelectedjw2, listSelectedjw3;
    ArrayList<Multicheckclass> clust_listtemp2,clust_listtemp3,Stkt_listtemp2,Stkt_listtemp3,Doc_listtemp2,Doc_listtemp3,
            Chm_listtemp2,Chm_listtemp3,Jw_listtemp2,Jw_listtemp3,Clust_list2,Clust_list3;

    ArrayList<MasterSyncNewModel> list;

    SQLite SQLite;

    EditText et_hq,et_hq1,et_hq2;

    /**
     * hq_list1 and hq_list1id are parallel lists: the id at index i belongs to the name at index
     * i, so both must keep the same length and order.
     */
    ArrayList<String> hq_list1,hq_list1id;
    android.content.res.Resources resources;
    ArrayAdapter<String> adapter1;
    SQLite sqlite;
    /**
     * Shows the searchable HQ list and fills the second HQ field, et_hq1. Picking an HQ resets
     * every selection made under the earlier HQ. For non-MR users it also downloads the masters
     * for that HQ when none are stored.
     */
    public void showalerthq2()
    {
        {
            // Reloads the logged-in user from the stored login JSON; CustomerMeList.get(0) is read
            // as that user's profile below. If there is no login row, curval keeps whatever value
            // it held before.
            sqlite = new SQLite(TourPlanCreateEvent.this);
            Cursor iterate = sqlite.FetchLoginDetails();
            if (iterate.moveToFirst()) {
                curval = (iterate.getString(iterate.getColumnIndex("Log_Values")));
            }
            iterate.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            System.out.println("TYPETOKEN_LIST" + type);
            CustomerMeList = gson.fromJson(curval, type);

        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View views = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);

        dialog.setView(views);
        dialog.setNegativeButton(resources.getString(R.string.close), (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });

        final EditText et_productsearch = views.findViewById(R.id.et_productsearch_alert);
        ListView dailogrv_list = views.findViewById(R.id.dailogrv_list);
        et_productsearch.setHint(getResources().getString(R.string.search) + "..... ");

        // adapter1 is a field that is replaced each time a dialog opens, so the text watcher
        // always filters the adapter of the dialog opened last.
        adapter1 = new ArrayAdapter<String>(this, R.layout.list_view_text, hq_list1);
        dailogrv_list.setAdapter(adapter1);

        // The dialog is created before the item listener is set so that the listener can cancel
        // it.
        AlertDialog alertDialog = dialog.create();
        et_productsearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                (TourPlanCreateEvent.this).adapter1.getFilter().filter(s);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        dailogrv_list.setOnItemClickListener((parent, view, position, id) -> {
            String selectedItemText = dailogrv_list.getItemAtPosition(position).toString();
            // Non-MR users may not pick an HQ already shown in another HQ field; the match ignores
            // case. MR users may repeat an HQ.
            if (et_hq.getText().toString().equalsIgnoreCase(selectedItemText) && !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase
                    ("MR")) {
                Toast.makeText(getApplicationContext(), resources.getString(R.string.please_hq_repeat), Toast.LENGTH_SHORT).show();
            } else
            if (et_hq2.getText().toString().equalsIgnoreCase(selectedItemText) && !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase
                    ("MR")) {
                Toast.makeText(getApplicationContext(), resources.getString(R.string.please_hq_repeat), Toast.LENGTH_SHORT).show();
            } else
            for (int i = 0; i < hq_list1.size(); i++) {
                if (selectedItemText.equals(hq_list1.get(i))) {
                    et_hq1.setText(selectedItemText);

                    // Counts, ids and selection lists belonged to the previous HQ, so they are
                    // emptied before the new HQ is used.
                    et_clustrers1.setText("");
                    tvdoc_count1.setText("0");
                    tvche_count1.setText("0");
                    tvjw_count1.setText("0");
                    tvstkt_count1.setText("0");

                    tpclustdatas1=0;

                    strChmID1="";strChmName1="";

                    strDocID1="";strDocName1="";

                    strJwID1="";strJwName1="";

                    strclustname1="";strclustid1="";

                    strstktName1="";strstktID1="";

                    strClustID1="";strClustName1="";

                    Doc_listtemp2.clear();Chm_listtemp2.clear();Stkt_listtemp2.clear();Jw_listtemp2.clear();Clust_list2.clear();clust_listtemp2.clear();
                    listSelectedDoc2.clear();listSelectedChm2.clear();listSelectedstkt2.clear();listSelectedjw2.clear();listSelectedclust2.clear();
                    listSelectedClustnew2.clear();

                    // hd_sfcode is static, so it holds the most recently picked HQ for every slot
                    // and for any other class that reads it.
                    hd_sfcode = hq_list1id.get(i);
                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase
                            ("MR")) {
                        hd_sfcode = hq_list1id.get(i);

                        et_clustrers1.setText("");
                        et_clustrers1.setHint(getResources().getString(R.string.select)+" "+ Shared_Preference_Common.getclusterCaptionFromSP(TourPlanCreateEvent.this));

                        // No stored doctor master for this HQ yet: fetch the masters when online
                        String values = getvalues("doctor_master_" + hd_sfcode);
                        Log.d("checking_data",hd_sfcode + values);
                        // Both an empty string and an empty JSON array count as no stored doctor
                        // master for this HQ.
                        if (values.isEmpty()||values.equals("[]")||values.equals(null)||values.equals(""))
                        {
                            if (isNetworkConnected()) {
                                getmasdatas(hd_sfcode);
                            } else {
                                // Offline with nothing stored, the field is emptied so the HQ no
                                // longer shows as picked.
                                et_hq1.setText("");
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.hq_no_intr), Toast.LENGTH_SHORT).show();
                            }
                        }



                    }
                    strHqID1 = hq_list1id.get(i);
                    strHqName1 = hq_list1.get(i);


                }
            }
            // The dialog closes after any tap, including a rejected repeat.
            alertDialog.cancel();
        });
        alertDialog.show();
    }

    /**
     * Same flow as showalerthq2, but for the third HQ field, et_hq2, and the lists ending in 3.
     * Here hd_sfcode is only updated for non-MR users.
     */
    public void showalerthq3()
    {
        // Reads hq_list1id with the same index, so it relies on the two lists being parallel.
        for (int i = 0; i < hq_list1.size(); i++) {
            Log.d("testing",hq_list1.get(i) + " " + hq_list1id.get(i));
        }
        {
            sqlite = new SQLite(TourPlanCreateEvent.this);
            Cursor iterate = sqlite.FetchLoginDetails();
            if (iterate.moveToFirst()) {
                curval = (iterate.getString(iterate.getColumnIndex("Log_Values")));
            }
            iterate.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            System.out.println("TYPETOKEN_LIST" + type);
            CustomerMeList = gson.fromJson(curval, type);

        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View views = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);

        dialog.setView(views);
        dialog.setNegativeButton(resources.getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        final EditText et_productsearch = views.findViewById(R.id.et_productsearch_alert);
        ListView dailogrv_list = views.findViewById(R.id.dailogrv_list);
        et_productsearch.setHint(getResources().getString(R.string.search) + "..... ");

        adapter1 = new ArrayAdapter<String>(this, R.layout.list_view_text, hq_list1);
        dailogrv_list.setAdapter(adapter1);

        AlertDialog  alertDialog = dialog.create();
        et_productsearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                adapter1.getFilter().filter(s);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        dailogrv_list.setOnItemClickListener((parent, view, position, id) -> {
            String selectedItemText = dailogrv_list.getItemAtPosition(position).toString();
            if (et_hq.getText().toString().equalsIgnoreCase(selectedItemText) && !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase
                    ("MR")) {
                Toast.makeText(getApplicationContext(), resources.getString(R.string.please_hq_repeat), Toast.LENGTH_SHORT).show();
            } else
            if (et_hq1.getText().toString().equalsIgnoreCase(selectedItemText) && !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase
                    ("MR")) {
                Toast.makeText(getApplicationContext(), resources.getString(R.string.please_hq_repeat), Toast.LENGTH_SHORT).show();
            } else
            for (int i = 0; i < hq_list1.size(); i++) {
                if (selectedItemText.equals(hq_list1.get(i))) {
                    et_hq2.setText(selectedItemText);
                    et_clustrers2.setText("");
                    tvdoc_count2.setText("0");
                    tvche_count2.setText("0");
                    tvjw_count2.setText("0");
                    tvstkt_count2.setText("0");

                    tpclustdatas2=0;

                    strChmID2="";strChmName2="";

                    strDocID2="";strDocName2="";

                    strJwID2="";strJwName2="";

                    strclustname2="";strclustid2="";

                    strstktName2="";strstktID2="";

                    strClustID2="";strClustName2="";

                    Clust_list3.clear();Doc_listtemp3.clear();Chm_listtemp3.clear();Stkt_listtemp3.clear();Jw_listtemp3.clear();
                    listSelectedDoc3.clear();listSelectedChm3.clear();listSelectedstkt3.clear();
                    listSelectedjw3.clear();listSelectedclust3.clear();
                    listSelectedClustnew3.clear();

                    clust_listtemp3.clear();


                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase
                            ("MR")) {
                        hd_sfcode = hq_list1id.get(i);

                        et_clustrers2.setText("");
                        et_clustrers2.setHint(getResources().getString(R.string.select)+" "+ Shared_Preference_Common.getclusterCaptionFromSP(TourPlanCreateEvent.this));

                        // No stored doctor master for this HQ yet: fetch the masters when online
                        String values = getvalues("doctor_master_" + hd_sfcode);
                        Log.d("checking_data",hd_sfcode + values);
                        if (values.isEmpty()||values.equals("[]")||values.equals(null)||values.equals(""))
                        {
                            if (isNetworkConnected()) {
                                getmasdatas(hd_sfcode);
                            } else {
                                et_hq2.setText("");
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.hq_no_intr), Toast.LENGTH_SHORT).show();
                            }
                        }



                    }
                    strHqID2 = hq_list1id.get(i);
                    strHqName2 = hq_list1.get(i);


                }
            }
            alertDialog.cancel();
        });
        alertDialog.show();
    }
    int sync_count;
    /**
     * Queues one download for each of seven masters for the given HQ. list is cleared first so
     * repeated calls do not stack entries.
     */
    public void getmasdatas(String hq_datas) {
        try {
            list.clear();

            list.add(new MasterSyncNewModel("Doctor Master","doctor_master",
                    "table/list","0", "vwDoctor_Master_APP", "",
                    "", "[\"isnull(Doctor_Active_flag,0)=0\"]",
                    "", "", "1",""));

            list.add(new MasterSyncNewModel("Chemist Master","chemist_master",
                    "table/list","0", "vwChemists_Master_APP", "",
                    "", " '[\"isnull(Chemist_Status,0)=0\"]'",
                    "", "", "1",""));

            list.add(new MasterSyncNewModel("Stockist Master","stockist_master",
                    "table/list","0", "vwstockiest_Master_APP", "",
                    "", "'[\"isnull(Stockist_Status,0)=0\"]'",
                    "", "", "1",""));


            list.add(new MasterSyncNewModel("Unlisted Doctor","unlisted_doctor_master",
                    "table/list","0", "vwunlisted_doctor_master_APP", "",
                    "", "'[\"isnull(unlisted_activation_flag,0)=0\"]'",
                    "", "", "1",""));

            // This entry has an empty sfCode flag. It is stored under the bare key
            // "headquaters_master" and requested with the logged-in user's code, not the HQ's.
            list.add(new MasterSyncNewModel("Headquaters master","headquaters_master",
                    "get/subordinate","0", "subordinate_master", "",
                    "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'",
                    "", "", "",""));

            list.add(new MasterSyncNewModel("Salesforce Master","salesforce_master",
                    "get/jointwork","0", "salesforce_master", "",
                    "", "",
                    "", "", "1",""));

            list.add(new MasterSyncNewModel("Cluster","town_master",
                    "table/list","0", "vwTown_Master_APP", "",
                    "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'",
                    "", "",  "1",""));



            // Each entry starts its own request and progress dialog. The requests complete
            // asynchronously, so responses can arrive in any order.
            for (int i = 0; i < list.size(); i++) {
                Log.d("getMastersyncKey",list.get(i).getMastersync_key());

                getdetails(list.get(i), hq_datas, list.get(i).getMastersync_key(), list.get(i).getSfCode());
            }
        } catch (Exception e) {
            Log.d("Exception22", e.getMessage());

        }
    }

    APIInterface apiService;

    /**
     * Requests one master unless its key is already stored. With sfcode "1" the data belongs to
     * the HQ, and the storage key gets the HQ code appended.
     */
    public void getdetails(MasterSyncNewModel getDatalist, String hq_datasf,
                           String tablename, String sfcode) {
        try {
            ProgressDialog mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            // For example, tablename "chemist_master" with HQ code "H1" gives the key
            // "chemist_master_H1". Any other flag leaves the key as just "chemist_master".
            if (sfcode.equals("1")){
                str_sfcode =tablename+"_"+ hq_datasf;
            }else{
                str_sfcode = tablename;
            }


            JSONObject paramObject = new JSONObject();
            Cursor iterate = sqlite.FetchLoginDetails();
            if (iterate.moveToFirst()) {
                curval = (iterate.getString(iterate.getColumnIndex("Log_Values")));
            }
            iterate.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            System.out.println("TYPETOKEN_LIST" + type);
            CustomerMeList = gson.fromJson(curval, type);

            try {
                Map<String, String> Qryparams = new HashMap<>();
                Qryparams.put("axn", getDatalist.getUrl());
                // Per-HQ masters are queried under the chosen HQ's code and other masters under
                // the user's own code. rSF is always the logged-in user.
                if (sfcode.equals("1")) {
                    Qryparams.put("sfCode", hq_datasf);
                } else {
                    Qryparams.put("sfCode", CustomerMeList.get(0).getSFCode());
                }
                Qryparams.put("orderBy", getDatalist.getOrderBy());
                Qryparams.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                Qryparams.put("rSF", CustomerMeList.get(0).getSFCode());



                paramObject.put("tableName", getDatalist.getTableName());
                paramObject.put("coloumns", getDatalist.getColoumns());
                if (!getDatalist.getTableName().equals("vwMyDayPlan") || !getDatalist.getTableName().equals("Campaign")) {
                    paramObject.put("today", getDatalist.getToday());
                    paramObject.put("where", getDatalist.getWhere());
                    paramObject.put("or", getDatalist.getOr());
                    paramObject.put("wt", getDatalist.getWt());
                    if (getDatalist.getSfCode() == "") {
                        paramObject.put("sfCode", CustomerMeList.get(0).getSFCode());
                    }
                    if (getDatalist.getTableName().equals("Campaign")) {

                    } else {
                        paramObject.put("orderBy", getDatalist.getOrderBy());
                    }
                    paramObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                }

                System.out.println("Passing Querys" + Qryparams.toString());
                System.out.println("Passing FormData" + paramObject.toString());
                Log.d("paramObject", paramObject.toString());
                Log.d("QryParam", Qryparams.toString());

                Log.e("tablename11" + hq_datasf,
                        tablename + "_" + hq_datasf + "  " + sqlite.checksfcodekey(tablename + "_" + hq_datasf));
                // Only download when this key is not stored yet
                if (!sqlite.checksfcodekey(str_sfcode)) {
                    Log.e("tablename22" + hq_datasf, tablename + "_" + hq_datasf);

                    // The query parameters go in the URL map and the table description goes as a
                    // JSON string body.
                    apiService.SyncMasterJSON(AppConfig.getSyncurl(), Qryparams, paramObject.toString()).enqueue(new Callback<Object>() {
                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {
                            Log.e("Reponse TAG", "response " + tablename + ": " + new Gson().toJson(response.body()));
                            Log.e("Reponse:Res", response.toString());
                            String getallvalues = new Gson().toJson(response.body());


                            // Only a TourPlan response is split into current, next and previous
                            // parts under separate keys. None of the masters built in getmasdatas
                            // take this path.
                            if (tablename.equals("TourPlan")) {
                                try {
                                    JSONObject json = new JSONObject(getallvalues);
                                    insertTable("tourplan_current", json.getString("current"));
                                    insertTable("tourplan_next", json.getString("next"));
                                    insertTable("tourplan_previous", json.getString("previous"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The key is rebuilt from the values captured by this callback rather
                            // than taken from str_sfcode. That field is overwritten by later calls
                            // in the loop before the responses arrive.
                            KeyName = tablename + (getDatalist.getSfCode().equalsIgnoreCase("1") ? "_" + hq_datasf : "");
                            insertTable(KeyName, getallvalues);

                            (sync_count)++;

                            // Each call closes only the progress dialog it opened itself.
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            if (sync_count == list.size()) {
                                System.out.println("mastersync size :" + list.size());
                                System.out.println("mastersync count :" + sync_count);
                            }
                        }

                        // Replaces any stored values for the key with the new ones
                        private void insertTable(String keyName, String values) {
                            Cursor iterate = sqlite.getAllMasterSyncData(keyName);
                            String s = DatabaseUtils.dumpCursorToString(iterate);
                            iterate.close();
                            if (s.length() > 0) {
                                if (sqlite.checksfcodekey(keyName)) {
                                    sqlite.getDelMasterSyncData(keyName);
                                }
                            }
                            System.out.println(keyName + ":" + values);
                            sqlite.insertMasterSyncvalues(keyName, values);
                        }

                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            Log.e("Reponse TAG", "onFailure " + tablename + ": " + t.toString());
                        }
                    });
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.e("tablename" + str_sfcode, str_sfcode);
                    getvalues1(str_sfcode);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSON build error also closes the dialog, so a failed call leaves no dialog
                // blocking the screen.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                System.out.println("JSON Expections" + paramObject.toString());
            }
        } catch (
                Exception e) {
            Log.d("Exception1111", e.getMessage());

        }
    }

    /**
     * Returns the stored value of the first row for the key, or null when the key has no row;
     * callers must handle null.
     */
    public String getvalues1(String type) {
        String typevalue = null;
        Cursor iterate = sqlite.getAllMasterSyncData(type);

        if (iterate.moveToFirst()) {
            typevalue = (iterate.getString(iterate.getColumnIndex("Master_Sync_Values")));
            Log.d("typevalue", typevalue);
        }
        iterate.close();
        return typevalue;

    }
    /**
     * Chooses the parser by which work-type codes are set. A code counts as set when it is not
     * null, not empty, not the text "null" and not "0". If WTCode3 is set, parsearray3 runs even
     * when WTCode2 is empty. If only WTCode2 is set, parsearray2 runs. If neither is set,
     * parsearray1 runs.
     */
    private void parseeditday(String dayreport) {
        try {
            Log.d("dayreport1234",dayreport);
            JSONObject jsonObject = new JSONObject(dayreport);
            Log.d("jsonArray", jsonObject.toString()+jsonObject.length());


            // getString throws when a key is missing, so a report without WTCode2 or WTCode3 only
            // logs the exception and is not parsed. A JSON null arrives as the text "null", which
            // the checks below treat as unset.
            String code2 = jsonObject.getString("WTCode2");
            String code3 = jsonObject.getString("WTCode3");

            if ((code2!=null && !code2.isEmpty()&& !code2.equals("null")) && !code2.equals("0")) {
                if ((code3 == null || code3.isEmpty() || code3.equals("null")) || code3.equals("0")) {

                    parsearray2(dayreport);

                } else {
                    parsearray3(dayreport);
                }
            } else if ((code3!=null && !code3.isEmpty() && !code3.equals("null")) && !code3.equals("0")) {
                parsearray3(dayreport);
            } else {
                parsearray1(dayreport);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
