/*
 * Lets a field user pick a headquarters, then an area, then a doctor, and shows that doctor's
 * pre-call summary from the server. Master lists are JSON strings in the local SQLite master-sync
 * table, keyed by table name plus a salesforce code. onCreate loads them for the logged-in user,
 * and the pickers reload them each time they open. Choosing an HQ clears the area and doctor
 * choice and, when that HQ's doctor list is not stored, starts a batch sync that stores each
 * master under its key. Choosing an area sets the town code that filters doctors, and choosing a
 * doctor stores its id and name in Dcrdatas before the pre-call request fills the summary views.
 * Users whose designation code is "MR" skip the HQ step and use their own code.
 */
package com.melratix.sanmedley.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.modelclass.Myjointworkclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Selection state is kept in parallel name/id lists. The dialogs read these lists by matching the
 * displayed name, because search filtering changes item positions. hd_sfcode and dynamic_towncode
 * carry the chosen HQ and area from one picker to the next.
 */
public class PreCallActivity extends AppCompatActivity {

    EditText  et_spindoc,et_cluster,et_hq;
    SQLite Sqlitedb,sqlite;

    TextView SVL,DrCat,DrSpl,DrCamp,DrProd,CallFd,Rmks,ProdSmp,Prodgvn,DrGft,clustercap,doc_cap,LVDt,Label_cat;
    TextView next_visit_date,line_of_action,activity_names;


    ImageView image, imp_back;
    /**
     * Set to 1 when an HQ is picked whose doctor master is already stored; being static, the value
     * stays after this Activity instance is gone.
     */
    public static int Clust_status;
    /**
     * doc_list holds display names, deduplicated and then sorted; doc_list_active holds "id~name"
     * pairs and doc_listid the ids. Only doc_list is sorted, so an index in one of the three lists
     * need not point to the same doctor in the others.
     */
    ArrayList<String> doc_list = new ArrayList<>();
    ArrayList<String> doc_list_active = new ArrayList<>();
    ArrayList<String> doc_listid = new ArrayList<>();
    int i=0;

    /**
     * Parallel lists: hq_list1.get(n) is the name and hq_list1id.get(n) the salesforce code of the
     * same HQ.
     */
    ArrayList<String> hq_list1 = new ArrayList<>();
    ArrayList<String> hq_list1id = new ArrayList<>();
    ArrayList<String> cluster_list1 = new ArrayList<>();
    public static ArrayList<Myjointworkclass> listItemdoc = new ArrayList<>();
    ArrayList<String> clusterlist = new ArrayList<>();
    ArrayList<String> clusterlistid = new ArrayList<>();
    /**
     * cluster_list1 and cluster_list1id are the name/id pair the area dialog reads; the
     * clusterlist and cluster_listnew pairs are filled with the same values.
     */
    ArrayList<String> cluster_list1id = new ArrayList<>();
    ArrayList<String> cluster_listnew = new ArrayList<>();
    ArrayList<String> cluster_listidnew = new ArrayList<>();
    public static String Catneed;
    int tadidcall = 0,missedcall =0;
    /**
     * Master definitions for the current HQ sync; getmasdatas refills it and sync_count is
     * compared against its size.
     */
    ArrayList<MasterSyncNewModel> list = new ArrayList<MasterSyncNewModel>();
    APIInterface apiService;
    String strdoc = "", strDocName, strDocID, strHqID;
    public static String strcategory = "", strtowncategory = "";
    public ArrayList<Myjointworkclass> listItem = new ArrayList<>();
    public ArrayList<Myjointworkclass> listItemjwnew = new ArrayList<>();
    ArrayAdapter<String> adapter,adapter1;
    /**
     * JSON text of the stored login record, refreshed from SQLite each time CustomerMeList is
     * parsed again.
     */
    String curval = null;
    List<CustomerMe> CustomerMeList;

    public static int i_count;
    /**
     * Salesforce code of the HQ picked in the HQ dialog. For non-MR users it is the suffix of the
     * town_master_ and doctor_master_ keys that are read, and it stays null until an HQ is picked.
     */
    public static String hd_sfcode;
    String strclustid, strclustname;
    CardView card_hq;
    /**
     * dynamic_towncode is the id of the picked area and the value parseJsonData compares with each
     * doctor's town_code; it starts empty. str_sfcode and KeyName hold the storage keys built
     * during a sync.
     */
    String clusterid = "", dynamic_towncode = "", str_sfcode = "",KeyName = "";
    Context context;
    Resources resources;

    /**
     * Counts stored sync responses across all getdetails calls; reaching list.size() only produces
     * log output.
     */
    int sync_count= 0;
    /**
     * Applies the saved language, binds views and captions, and reads the login record. It then
     * loads the doctor list, the area list and, for non-MR users, the HQ list before wiring the
     * pickers, which require the order HQ, area, doctor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_precall_);

        // An empty language_string falls back to English. Both branches update the Activity
        // resources via selected() and keep a localized Context whose resources supply the hints
        // and captions read through the resources field.
        SharedPreferences preferences = getSharedPreferences("Preference", MODE_PRIVATE);
        String langSelected = preferences.getString("language_string", "");
        if (!langSelected.equals("")) {
            Log.d("conflang", langSelected);
            selected(langSelected);
            context = LocaleHelper.setLocale(PreCallActivity.this, langSelected);
        } else  {
            Log.d("conflang", "1231213");
            selected("en");
            context = LocaleHelper.setLocale(PreCallActivity.this, "en");
        }
        resources = context.getResources();

        et_spindoc=findViewById(R.id.show);
        et_cluster=findViewById(R.id.et_cluster);
        et_hq=findViewById(R.id.et_hq);
        image=findViewById(R.id.img_spin_doc);
        imp_back=findViewById(R.id.back_btncamp);
        doc_cap=findViewById(R.id.tv_doccap);
        SVL=findViewById(R.id.svl);
        Label_cat=findViewById(R.id.Label_cat);
        DrCat=findViewById(R.id.drcat);
        DrSpl=findViewById(R.id.drspl);
        DrCamp=findViewById(R.id.drcamp);
        DrProd=findViewById(R.id.drprod);
        next_visit_date=findViewById(R.id.next_visit_date);
        LVDt=findViewById(R.id.LVDt);
        line_of_action=findViewById(R.id.line_of_action);
        activity_names=findViewById(R.id.activity_names);
        CallFd=findViewById(R.id.CallFd);
        Rmks=findViewById(R.id.Rmks);
        ProdSmp=findViewById(R.id.ProdSmp);
        Prodgvn=findViewById(R.id.Prodgvn);
        DrGft=findViewById(R.id.DrGft);
        card_hq=findViewById(R.id.cardehq);
        clustercap=findViewById(R.id.tv_cluster);
        // Captions for the area and doctor fields come from shared preferences rather than string
        // resources, and the hints reuse them.
        clustercap.setText(Shared_Preference_Common.getclusterCaptionFromSP(PreCallActivity.this));
        doc_cap.setText(Shared_Preference_Common.getDrCapFromSP(PreCallActivity.this));
        et_spindoc.setHint(resources.getString(R.string.select) + " "+Shared_Preference_Common.getDrCapFromSP(PreCallActivity.this));
        et_cluster.setHint(resources.getString(R.string.select) + " "+Shared_Preference_Common.getclusterCaptionFromSP(PreCallActivity.this));

        // A Medlay setup value of "0" labels the category row with the class1 string; any other
        // value uses category.
        if (Shared_Preference_Common.getMedlay_Setup(PreCallActivity.this).equalsIgnoreCase("0")) {
            Label_cat.setText(getResources().getString(R.string.class1));
        } else {
            Label_cat.setText(getResources().getString(R.string.category));
        }

        tadidcall = Dcrdatas.getTagId();
        missedcall = Dcrdatas.getMissed_intent_id();
        sqlite = new SQLite(PreCallActivity.this);
        // The login record is a JSON array of CustomerMe kept in the Log_Values column. The code
        // below assumes at least one entry and takes the designation, sfCode and division from
        // element 0.
        Cursor cursor1 = sqlite.FetchLoginDetails();
        if (cursor1.moveToFirst()) {
            curval = cursor1.getString(cursor1.getColumnIndex("Log_Values"));
        }
        cursor1.close();
        Gson gson1 = new Gson();
        Type type_string_new1 = new TypeToken<List<CustomerMe>>() {
        }.getType();
        System.out.println("TYPETOKEN_LIST" + type_string_new1);
        CustomerMeList = gson1.fromJson(curval, type_string_new1);
        String state_code = CustomerMeList.get(0).getDesigCode();
        // Designation "MR" hides the HQ card; every other designation must pick an HQ before the
        // area picker opens.
        if (state_code.equals("MR")) {
            card_hq.setVisibility(View.GONE);
        } else {
            card_hq.setVisibility(View.VISIBLE);
        }

        /// Doctor List
        strdoc = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(PreCallActivity.this));
        // getvalues returns an empty string when no row exists, so a missing master takes the else
        // branch and leaves one blank entry in each doctor list. The literal "null" is what Gson
        // writes for a null response body in getdetails, so it counts as missing too.
        if (strdoc != null && !strdoc.isEmpty() && !strdoc.equals("null")) {
            // dynamic_towncode is still empty here, so only doctors whose town_code is empty are
            // kept until an area is chosen.
            parseJsonData(strdoc);
        } else {
            doc_list.add("");
            doc_list_active.add("");
            doc_listid.add("");
        }

        ///// Local Area List
        String strclustspin_list1 = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(PreCallActivity.this));
        // The user's own town list fills the area lists first; for non-MR users showalertclust
        // replaces it with the chosen HQ's list when it opens.
        Log.d("clustspin_list22", strclustspin_list1);
        if (strclustspin_list1 != null && !strclustspin_list1.isEmpty() && !strclustspin_list1.equals("null")) {
            parseJsonData_cluster1(strclustspin_list1);
        } else {
            cluster_list1.add("");
        }

        //// Headquater List

        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            // Only non-MR users load the HQ list here, and parseJsonData_hq leaves the user's own
            // sfCode out of it.
            String hosp_master = getvalues("headquaters_master");
            Log.d("hospital_master", getvalues("headquaters_master"));
            if (hosp_master != null && !hosp_master.isEmpty() && !hosp_master.equals("null")) {
                parseJsonData_hq(hosp_master);
            }
        }


        imp_back.setOnClickListener(v -> {
            Dcrdatas.custlist = 2;
            Intent toh = new Intent(PreCallActivity.this, HomeActivity.class);
            startActivity(toh);
        });


        // The doctor picker opens only after an area is chosen, because the doctor list is
        // filtered by that area's town code.
        et_spindoc.setOnClickListener(v -> {

            InputMethodManager imm = (InputMethodManager) getSystemService(PreCallActivity.this.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_spindoc.getWindowToken(), 0);

            if (!et_cluster.getText().toString().equals("")) {
                showalertdoc();
            } else {
                Toast.makeText(PreCallActivity.this, resources.getString(R.string.select) + " "+Shared_Preference_Common.getclusterCaptionFromSP(PreCallActivity.this), Toast.LENGTH_SHORT).show();
            }
        });


        et_hq.setOnClickListener(v -> {

            InputMethodManager imm = (InputMethodManager) getSystemService(PreCallActivity.this.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_hq.getWindowToken(), 0);


            // The HQ list is read again on every open; when nothing is stored, it holds one blank
            // entry.
            String hosp_master = getvalues("headquaters_master");
            Log.d("hospital_master", getvalues("headquaters_master"));
            if (hosp_master != null && !hosp_master.isEmpty() && !hosp_master.equals("null")) {
                parseJsonData_hq(hosp_master);
            } else {
                hq_list1.clear();
                hq_list1id.clear();
                hq_list1.add("");
                hq_list1id.add("");
            }
            showalerthq();

        });

        et_cluster.setOnClickListener(v -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(PreCallActivity.this.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_cluster.getWindowToken(), 0);

            // MR users can open the area picker directly. Other users need an HQ first, since
            // showalertclust reads the town list keyed by hd_sfcode.
            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR") || !et_hq.getText().toString().equals("")) {

                showalertclust();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.sclt_headquater), Toast.LENGTH_SHORT).show();
            }
        });

        imp_back.setOnClickListener(v -> {
            Intent toh = new Intent(getApplicationContext(), HomeActivity.class);
            startActivity(toh);
        });

        // Pre-fills the doctor field with the name last chosen in showalertdoc, held in
        // Dcrdatas.DCRCustName.
        if (!Dcrdatas.DCRCustName.equals("")) {
            et_spindoc.setText(Dcrdatas.DCRCustName);
        } else {
            et_spindoc.setText("");
        }

    }

    /**
     * Sets the locale on the Activity's own Resources configuration, so strings read through
     * getResources() follow the chosen language as well as those read from the LocaleHelper
     * context.
     */
    public void selected(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    /////// Headquaters Spinner
    public void showalerthq() {
        // Builds a searchable list dialog over hq_list1. Search filtering changes positions, so
        // the click handler maps the tapped text back to hq_list1 by name to find the id. Tapping
        // outside does not close it; only Close or a selection does.
        AlertDialog.Builder builder = new AlertDialog.Builder(PreCallActivity.this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        builder.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> dialog.dismiss());
        final EditText editText = dialogView.findViewById(R.id.et_productsearch_alert);
        final ListView dialoglist = dialogView.findViewById(R.id.dailogrv_list);
        editText.setHint(getResources().getString(R.string.search) + "..... ");
        // set adapter to listview.
        dialoglist.setAdapter(adapter1 = new ArrayAdapter<>(PreCallActivity.this, android.R.layout.simple_list_item_1, hq_list1));

        final AlertDialog dialog = builder.create();

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // adapter1 is shared with the area dialog. The watcher reads the field at each
                // keystroke, so it filters the adapter of whichever dialog assigned it last.
                adapter1.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        dialoglist.setOnItemClickListener((parent, view, position, id) -> {
            String valu = dialoglist.getItemAtPosition(position).toString();
            // On a name match the HQ becomes the new context, and the area and doctor selections
            // are cleared so that no area or doctor from the previous HQ stays selected.
            for (int i = 0; i < hq_list1.size(); i++) {
                if (valu.equals(hq_list1.get(i))) {
                    et_hq.setText(valu);
                    et_cluster.setText("");
                    strDocID = "";
                    strDocName = "";
                    strclustname = "";
                    strclustid = "";
                    hd_sfcode = hq_list1id.get(i);

                    // Whether this HQ's doctor master is stored decides the path. Stored data
                    // loads the areas locally; otherwise a sync runs when online, and offline the
                    // HQ choice is undone with a toast.
                    String stramsdoc = getvalues("doctor_master_" + hd_sfcode);
                    Log.d("checking_data", hd_sfcode + stramsdoc);

                    // Doctors for this HQ are already synced: load its areas locally, otherwise sync them
                    if (!stramsdoc.isEmpty() && !stramsdoc.equals("[]") && !stramsdoc.equals(null) && !stramsdoc.equals("")) {

                        Log.d("checking_data", "123456789");
                        Log.d("town_master_", "town_master_" + hd_sfcode);
                        String strclustspin_list1 = getvalues("town_master_" + hd_sfcode);
                        Clust_status = 1;
                        Log.d("clustspin_list2hq2", strclustspin_list1);
                        if (strclustspin_list1 != null && !strclustspin_list1.isEmpty() && !strclustspin_list1.equals("null")) {
                            parseJsonData_cluster1(strclustspin_list1);
                        } else {
                            cluster_list1.add("");
                        }
                    } else if (!isNetworkConnected()) {
                        et_hq.setText("");
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.hq_no_intr), Toast.LENGTH_SHORT).show();
                    } else {
                        // The sync is asynchronous and the area list is not refreshed here.
                        // showalertclust reads the town list from storage again each time it
                        // opens, so the areas appear once the town_master response has been
                        // stored.
                        getmasdatas(hd_sfcode);
                    }

                }
            }
            // Closes the dialog whether or not a name matched.
            dialog.cancel();

        });
        dialog.show();
    }


    /**
     * Returns true when any active network is reported, without looking at its connection state;
     * isNetworkAvailable checks for a CONNECTED state instead.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }

    /////// Get Area and Doctor mapping to HQ
    public void getmasdatas(String hd_data) {
        // Replaces list with the ten master definitions and requests each one through getdetails,
        // which opens its own progress dialog for every entry. Entries whose getSfCode() is "1"
        // are fetched for hd_data and stored under a key ending in that code.
        try {
            list.clear();
            list.add(new MasterSyncNewModel("Doctor Master", "doctor_master", "table/list", "0", "vwDoctor_Master_APP", "", "", "[\"isnull(Doctor_Active_flag,0)=0\"]", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Worktype", "mas_worktype", "table/list", "0", "mas_worktype", "", "", "'[\"isnull(Active_flag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Product Master", "product_master", "table/list", "0", "product_master", "", "", "'[\"isnull(Product_DeActivation_Flag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Gift", "gift_master", "table/list", "0", "gift_master", "", "", "'[\"isnull(Gift_DeActivate_Flag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Salesforce Master", "salesforce_master", "get/jointwork", "0", "salesforce_master", "", "", "", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Headquaters master", "headquaters_master", "get/subordinate", "0", "subordinate_master", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Cluster", "town_master", "table/list", "0", "vwTown_Master_APP", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "1", ""));
            list.add(new MasterSyncNewModel("FeedBack", "report_template_master", "table/list", "0", "vwFeedTemplate", "", "", "'[\"isnull(ActFlag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Remarks", "nonreport_template_master", "table/list", "0", "vwRmksTemplate", "", "", "'[\"isnull(ActFlag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("My Day Plan", "mypln", "table/list", "0", "vwMyDayPlan", "", "", "", "", "", "", ""));

            for (int i = 0; i < list.size(); i++) {
                Log.d("getMastersyncKey", list.get(i).getMastersync_key());

                getdetails(list.get(i), hd_data, list.get(i).getMastersync_key(), list.get(i).getSfCode());
            }

        } catch (Exception es) {
            // Any exception while building the list or starting requests is only logged; requests
            // already started keep running.
            Log.d("Exception22", es.getMessage());
        }
    }

    /**
     * Fetches one master table unless its storage key already exists. The key is tablename alone
     * or, when sffFlag is "1", tablename plus "_" plus the HQ code: doctor_master with HQ code AB1
     * gives doctor_master_AB1, the same key the pickers read through getvalues. The response body
     * is turned back into JSON text and stored under that key.
     */
    public void getdetails(final MasterSyncNewModel getDatalist, String hq_datasf, final String tablename, String sffFlag) {
        try {

            final ProgressDialog mProgressDialog;
            mProgressDialog = new ProgressDialog(PreCallActivity.this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            // The dialog cannot be cancelled by the user; it is dismissed on a response, on a
            // failure, on the already-stored path or on a JSON error.
            mProgressDialog.show();

            apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);

            if (sffFlag.equals("1")) {
                str_sfcode = tablename + "_" + hq_datasf;
            } else {
                str_sfcode = tablename;
            }

            JSONObject jj_data = new JSONObject();
            // Login details are read again so the request carries the current user's division and
            // sfCode.
            Cursor cursor1 = sqlite.FetchLoginDetails();
            if (cursor1.moveToFirst()) {
                curval = cursor1.getString(cursor1.getColumnIndex("Log_Values"));
            }
            cursor1.close();
            Gson gson1 = new Gson();
            Type type_string_new1 = new TypeToken<List<CustomerMe>>() {
            }.getType();
            System.out.println("TYPETOKEN_LIST" + type_string_new1);
            CustomerMeList = gson1.fromJson(curval, type_string_new1);


            try {
                // Query parameters: sfCode is the HQ code for per-HQ masters and the user's own
                // code otherwise, while rSF carries the user's own code in both cases.
                Map<String, String> jj = new HashMap<>();
                jj.put("axn", getDatalist.getUrl());
                if (sffFlag.equals("1")) {
                    jj.put("sfCode", hq_datasf);
                } else {
                    jj.put("sfCode", CustomerMeList.get(0).getSFCode());
                }

                jj.put("orderBy", getDatalist.getOrderBy());
                jj.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                jj.put("rSF", CustomerMeList.get(0).getSFCode());

                // The JSON body describes the table query: the view name, the columns and the
                // where, or, today and wt filters from the model.
                jj_data.put("tableName", getDatalist.getTableName());
                jj_data.put("coloumns", getDatalist.getColoumns());

                if (!getDatalist.getTableName().equals("vwMyDayPlan") || !getDatalist.getTableName().equals("Campaign")) {
                    jj_data.put("today", getDatalist.getToday());
                    jj_data.put("where", getDatalist.getWhere());
                    jj_data.put("or", getDatalist.getOr());
                    jj_data.put("wt", getDatalist.getWt());

                    // A model with an empty getSfCode() adds the user's sfCode to the body; per-HQ
                    // models send the HQ code only in the query map.
                    if (getDatalist.getSfCode().equals("")) {
                        jj_data.put("sfCode", CustomerMeList.get(0).getSFCode());
                    }

                    if (!getDatalist.getTableName().equals("Campaign")) {
                        jj_data.put("orderBy", getDatalist.getOrderBy());
                    }
                    jj_data.put("divisionCode", CustomerMeList.get(0).getDivisionCode());


                }

                // When the key is already stored, the network is skipped and getvalues1 reads the
                // stored value; this method does not use that result.
                if (!sqlite.checksfcodekey(str_sfcode)) {

                    Log.e("tablename22" + hq_datasf, tablename + "_" + hq_datasf);
                    Call<Object> call = apiService.SyncMasterJSON(AppConfig.getSyncurl(), jj, jj_data.toString());
                    call.enqueue(new Callback<Object>() {
                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {
                            Log.e("Reponse TAG", "response " + tablename + ": " + new Gson().toJson(response.body()));
                            Log.e("Reponse:Res", response.toString());
                            // Gson writes a null body as the text "null", which the readers in
                            // this Activity treat as missing data.
                            String data = new Gson().toJson(response.body());

                            // Built from the model rather than from str_sfcode, and gives the same
                            // key format for this request.
                            KeyName = tablename + (getDatalist.getSfCode().equalsIgnoreCase("1") ? "_" + hq_datasf : "");

                            insertTable(KeyName, data);
                            // Each request dismisses only its own progress dialog.
                            sync_count++;
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            if (sync_count == list.size()) {
                                System.out.println("mastersync size :" + list.size());
                                System.out.println("mastersync count :" + sync_count);
                            }

                        }
                        // Stores the new JSON text under KeyName. Before inserting, an existing
                        // row is deleted when the dump of the lookup is non-empty and
                        // checksfcodekey reports the key.
                        private void insertTable(String KeyName, String data) {
                            Cursor cursor = sqlite.getAllMasterSyncData(KeyName);
                            String result = DatabaseUtils.dumpCursorToString(cursor);

                            cursor.close();

                            if (result.length() > 0) {

                                if (sqlite.checksfcodekey(KeyName)) {
                                    sqlite.getDelMasterSyncData(KeyName);
                                }
                            }

                            System.out.println(KeyName + ":" + data);
                            sqlite.insertMasterSyncvalues(KeyName, data);

                        }
                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {
                            // On failure nothing is stored and sync_count stays as it was.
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
                // A JSONException while building the body stops this request before it is sent.
                e.printStackTrace();
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                System.out.println("JSON Expections" + jj_data.toString());

            }


        } catch (Exception es) {
            Log.d("Exception1111", es.getMessage());
        }

    }

    /**
     * Unlike getvalues, returns null rather than an empty string when no row exists for the key.
     */
    public String getvalues1(String strTypeval) {
        String typevaluesoriginal;
        Cursor cursor = sqlite.getAllMasterSyncData(strTypeval);
        if (cursor.moveToFirst()) {
            typevaluesoriginal = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));

            Log.d("typevalue", typevaluesoriginal);
        } else {
            typevaluesoriginal = null;
        }
        cursor.close();

        return typevaluesoriginal;
    }

    /////// Get Pre-call Data for the selected doctor
    private void precallanalysisAPI() {

        // Requests the pre-call summary for Dcrdatas.docid with the user's division and sfCode. A
        // 200 or 201 reply goes to parseJsonprecallanalysis, while other codes and failures are
        // only logged. Offline, the dialog closes with no request and the summary views keep their
        // contents.
        Sqlitedb = new SQLite(PreCallActivity.this);
        String sFLog = null;
        Cursor cursor2 = Sqlitedb.FetchLoginDetails();
        if (cursor2.moveToFirst()) {
            sFLog = cursor2.getString(cursor2.getColumnIndex("Log_Values"));
        }
        cursor2.close();

        Gson gson = new Gson();
        Type type_customer = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> CustomerMeList = gson.fromJson(sFLog, type_customer);
        Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());

        final ProgressDialog mProgressDialog;
        mProgressDialog = new ProgressDialog(PreCallActivity.this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        APIInterface apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);

        Map<String, String> data = new HashMap<>();
        data.put("axn", "get/precall");
        data.put("Msl_No", Dcrdatas.docid);
        data.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
        data.put("sfCode", CustomerMeList.get(0).getSFCode());


        if (isNetworkAvailable()) {

            // Uses the base URL from AppConfig, while the master syncs use the sync URL.
            Call<JsonObject> call = apiService.getDataAsJObj(AppConfig.getBaseurl(), data);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    Log.d("callList:Code", response.code() + " - " + response.toString());

                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("callList:Res", response.body().toString());
                        // The Gson body is converted to text with toString and parsed again with
                        // org.json.
                        parseJsonprecallanalysis(response.body().toString());
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("callList:Failure", t.toString());
                }
            });

        } else {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    ////// Area Spinner
    public void showalertclust() {
        // Reloads the area lists before showing them. Non-MR users read the town master of the HQ
        // in hd_sfcode and MR users read their own; a missing master leaves one blank entry. A
        // tapped name is mapped back to cluster_list1 to find its town code.
        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            String hosp_spin = getvalues("town_master_" + hd_sfcode);
            Log.d("clust", hosp_spin);
            if (hosp_spin != null && !hosp_spin.isEmpty() && !hosp_spin.equals("null")) {
                parseJsonData_cluster1(hosp_spin);
            } else {
                cluster_list1.clear();
                cluster_list1id.clear();
                cluster_list1.add("");
                cluster_list1id.add("");
            }
        } else {
            String strclustspin_list1 = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(PreCallActivity.this));
            Log.d("clustspin_list2211", strclustspin_list1);
            if (strclustspin_list1 != null && !strclustspin_list1.isEmpty() && !strclustspin_list1.equals("null")) {
                i = 1;
                parseJsonData_cluster1(strclustspin_list1);
            } else {
                cluster_list1.clear();
                cluster_list1id.clear();
                cluster_list1.add("");
                cluster_list1id.add("");
            }

        }

        AlertDialog.Builder builder = new AlertDialog.Builder(PreCallActivity.this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogView);

        builder.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> dialog.dismiss());
        final EditText editText = dialogView.findViewById(R.id.et_productsearch_alert);
        final ListView dialoglist = dialogView.findViewById(R.id.dailogrv_list);

        editText.setHint(getResources().getString(R.string.search) + "..... ");
        // set adapter to listview.
        dialoglist.setAdapter(adapter1 = new ArrayAdapter<>(PreCallActivity.this, android.R.layout.simple_list_item_1, cluster_list1));
        final AlertDialog dialog = builder.create();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter1.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        dialoglist.setOnItemClickListener((parent, view, position, id) -> {

            String valu = dialoglist.getItemAtPosition(position).toString();


            for (int i = 0; i < cluster_list1.size(); i++) {
                int pos = i;
                // Picking an area stores its town code in dynamic_towncode and rebuilds the doctor
                // list filtered by it, clearing any doctor shown in the field.
                if (valu.equals(cluster_list1.get(i))) {
                    et_cluster.setText(valu);
                    clusterid = valu;
                    dynamic_towncode = cluster_list1id.get(pos);
                    et_spindoc.setText("");
                    et_spindoc.setHint(resources.getString(R.string.select) + " " + Shared_Preference_Common.getDrCapFromSP(PreCallActivity.this));
                    String strdoc_master = "";
                    // The doctor master is read with the same code the area list came from: the
                    // user's own for MR and the chosen HQ's otherwise.
                    if (CustomerMeList.get(0).getDesigCode().equals("MR")) {
                        strdoc_master = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(PreCallActivity.this));
                    } else {
                        strdoc_master = getvalues("doctor_master_" + hd_sfcode);
                    }
                    if (strdoc_master != null && !strdoc_master.isEmpty() && !strdoc_master.equals("null")) {
                        parseJsonData(strdoc_master);
                    } else {
                        doc_list.add("");
                        doc_list_active.add("");
                        doc_listid.add("");
                    }
                }
            }
            dialog.cancel();
        });
        dialog.show();
    }


    /**
     * Rebuilds the parallel HQ name/id lists from a JSON array of id/name objects, leaving out the
     * entry whose id equals the user's own sfCode. Example: ids U1, H2 and H3 for user U1 give two
     * HQs, H2 and H3. The array is parsed before the lists are cleared, so malformed JSON leaves
     * the previous lists in place.
     */
    private void parseJsonData_hq(String jsonData) {
        try {
            Cursor cursor1 = sqlite.FetchLoginDetails();
            if (cursor1.moveToFirst()) {
                curval = cursor1.getString(cursor1.getColumnIndex("Log_Values"));
            }
            cursor1.close();
            Gson gson1 = new Gson();
            Type type_string_new1 = new TypeToken<List<CustomerMe>>() {
            }.getType();
            System.out.println("TYPETOKEN_LIST" + type_string_new1);
            CustomerMeList = gson1.fromJson(curval, type_string_new1);


            try {

                JSONArray jsonArray = new JSONArray(jsonData);
                hq_list1.clear();
                hq_list1id.clear();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String id = jsonObject.optString("id");
                    String name = jsonObject.optString("name");


                    if (!CustomerMeList.get(0).getSFCode().equals(id)) {
                        hq_list1.add(name);
                        hq_list1id.add(id);
                    }
                }

                // For MR users the first remaining HQ is placed in the field and the field is
                // disabled. An empty list makes get(0) throw, and the outer catch turns that into
                // a toast.
                if (CustomerMeList.get(0).getDesigCode().equals("MR")) {
                    et_hq.setText(hq_list1.get(0));
                    et_hq.setEnabled(false);
                    String strHQID = hq_list1id.get(0);
                    strHqID = strHQID;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Exception333", e.getMessage());
            Toast.makeText(PreCallActivity.this, "Something went wrong hq " + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds the area lists from a JSON array of id/name objects. optString gives an empty
     * string for a missing key, so such entries still appear. All three name/id pairs get the same
     * contents, and because parsing comes before clearing, a malformed array leaves them
     * unchanged.
     */
    private void parseJsonData_cluster1(String jsonData) {
        try {
            try {
                JSONArray jsonArray = new JSONArray(jsonData);
                cluster_list1.clear();
                cluster_list1id.clear();
                cluster_listnew.clear();
                cluster_listidnew.clear();
                clusterlist.clear();
                clusterlistid.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String id = jsonObject.optString("id");
                    String name = jsonObject.optString("name");
                    cluster_list1.add(name);
                    cluster_list1id.add(id);
                    cluster_listnew.add(name);
                    cluster_listidnew.add(id);
                    clusterlist.add(name);
                    clusterlistid.add(id);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(PreCallActivity.this, getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the Master_Sync_Values text for the key, or an empty string when no row exists, so
     * callers test isEmpty and never receive null from here.
     */
    public String getvalues(String strTypeval) {
        String typevaluesoriginal = "";
        Cursor cursor = sqlite.getAllMasterSyncData(strTypeval);
        if (cursor.moveToFirst()) {
            typevaluesoriginal = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d("Values12345", strTypeval + "  " + typevaluesoriginal);
        }
        cursor.close();

        return typevaluesoriginal;
    }

    /////// Doctor List Here
    private void parseJsonData(String jsonData) {
        // Builds the doctor lists from the stored doctor master, keeping only records whose
        // town_code equals dynamic_towncode, ignoring case. getString throws for a record missing
        // town_code, name or id, which ends parsing with the lists as filled up to that point.
        try {
            JSONArray jarry = new JSONArray(jsonData);
            doc_list.clear();
            doc_list_active.clear();
            doc_listid.clear();
            Log.e("jsonarray", jarry.toString());
            // A non-empty array with no matching doctor leaves all three lists empty; only an
            // empty array adds the blank placeholder.
            if (jarry.length() > 0) {
                for (int i = 0; i < jarry.length(); i++) {
                    JSONObject jarrayobj = jarry.getJSONObject(i);
                    String mytown_code = jarrayobj.getString("town_code");
                    Log.e("towncode", mytown_code);
                    if (mytown_code.equalsIgnoreCase(dynamic_towncode)) {
                        String DoctorName =  jarrayobj.getString("name");
                        String DoctorID = jarrayobj.getString("id");
                        doc_list.add(DoctorName);
                        doc_list_active.add(DoctorID + "~" + DoctorName);
                        doc_listid.add(DoctorID);
                    }
                    // Duplicates are removed with insertion-ordered sets after every record. Two
                    // doctors with the same name collapse to one display entry, while their
                    // "id~name" entries stay distinct.
                    LinkedHashSet newList = new LinkedHashSet<String>(doc_list);
                    LinkedHashSet newList1 = new LinkedHashSet<String>(doc_list_active);
                    LinkedHashSet newList2 = new LinkedHashSet<String>(doc_listid);
                    doc_list.clear();
                    doc_list.addAll(newList);
                    doc_list_active.clear();
                    doc_list_active.addAll(newList1);
                    doc_listid.clear();
                    doc_listid.addAll(newList2);
                    Log.e("filterDoctorname", doc_list.toString());
                    Log.e("filterDoctornames", doc_list_active.toString());
                    Log.e("filterDoctorid", doc_listid.toString());

                }

                // Only the display names are sorted. doc_list_active and doc_listid keep source
                // order, so selection matches names rather than positions.
                Collections.sort(doc_list);

            } else {
                doc_list.add("");
                doc_list_active.add("");
                doc_listid.add("");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the filtered doctor names in a searchable dialog titled with the doctor caption. A tap
     * is matched against the "id~name" entries to recover the id, which is stored with the name in
     * Dcrdatas before precallanalysisAPI runs.
     */
    public void showalertdoc() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PreCallActivity.this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogView);

        builder.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> dialog.dismiss());
        final EditText editText = dialogView.findViewById(R.id.et_productsearch_alert);
        TextView textheader = dialogView.findViewById(R.id.tv_searchheader);
        editText.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getDrCapFromSP(PreCallActivity.this));
        textheader.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getDrCapFromSP(PreCallActivity.this));
        final ListView dialoglist = dialogView.findViewById(R.id.dailogrv_list);

        // set adapter to listview.
        dialoglist.setAdapter(adapter = new ArrayAdapter<>(PreCallActivity.this, android.R.layout.simple_list_item_1, doc_list));
        final AlertDialog dialog = builder.create();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        dialoglist.setOnItemClickListener((parent, view, position, id) -> {
            String valu = dialoglist.getItemAtPosition(position).toString();

            for (int i = 0; i < doc_list_active.size(); i++) {
                int pos = i;
                // Splitting "12~Dr A" on "~" gives ["12", "Dr A"], so list[0] is the id and
                // list[1] the displayed name.
                String[] list = doc_list_active.get(pos).split("~");
                // Entries are "id~name"; placeholder entries have no name part
                if (list.length > 1 && valu.equals(list[1])) {

                    Dcrdatas.docid = list[0];
                    Dcrdatas.DCRCustName = valu;
                    et_spindoc.setText(valu);
                    // Dcrdatas.docid must be set before this call, because the request sends it as
                    // Msl_No.
                    precallanalysisAPI();
                }
            }
            dialog.cancel();
        });

        dialog.show();
    }


    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED; a missing
     * service or a null array gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            android.net.NetworkInfo[] infos = connectivityManager.getAllNetworkInfo();
            if (infos != null) {
                for (android.net.NetworkInfo ni : infos) {
                    if (ni.getState() == android.net.NetworkInfo.State.CONNECTED)
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads all twelve keys before touching any view, so a reply missing any of them throws
     * JSONException and leaves every summary view unchanged. Each empty value is shown as "-".
     */
    private void parseJsonprecallanalysis(String jsonData) {
        try {

            try {

                JSONObject object = new JSONObject(jsonData);

                String SVL_val = object.getString("SVL");
                String DrCat_val = object.getString("DrCat");
                String DrSpl_val = object.getString("DrSpl");
                String DrCamp_val = object.getString("DrCamp");
                String DrProd_val = object.getString("DrProd");
                String CallFd_val = object.getString("CallFd");
                String Rmks_val = object.getString("Rmks");
                String ProdSmp_val = object.getString("ProdSmp");
                String Prodgvn_val = object.getString("Prodgvn");
                String LVDt_val = object.getString("LVDt");
                String DrGft_val = object.getString("DrGft");
                String next_visit_date_val = object.getString("next_visit_date");

                Log.d("samples", ProdSmp_val + "-**-" + Prodgvn_val);


                if (SVL_val.equals("")) {
                    SVL.setText("-");
                } else {
                    SVL.setText(SVL_val);
                }
                if (DrSpl_val.equals("")) {
                    DrSpl.setText("-");
                } else {
                    DrSpl.setText(DrSpl_val);
                }
                if (DrCat_val.equals("")) {
                    DrCat.setText("-");
                } else {
                    DrCat.setText(DrCat_val);
                }
                if (DrCamp_val.equals("")) {
                    DrCamp.setText("-");
                } else {
                    DrCamp.setText(DrCamp_val);
                }

                if (DrProd_val.equals("")) {
                    DrProd.setText("-");
                } else {
                    DrProd.setText(DrProd_val);
                }
                if (CallFd_val.equals("")) {
                    CallFd.setText("-");
                } else {
                    CallFd.setText(CallFd_val);
                }
                if (Rmks_val.equals("")) {
                    Rmks.setText("-");
                } else {
                    Rmks.setText(Rmks_val);
                }

                if (LVDt_val.equals("")) {
                    LVDt.setText("-");
                } else {
                    LVDt.setText(LVDt_val);
                }

                // Samples and given products share the Prodgvn view, joined with no separator:
                // ProdSmp_val "S1" and Prodgvn_val "P2" show as "S1P2". The dash appears only when
                // both are empty.
                if (ProdSmp_val.equals("") && Prodgvn_val.equals("")) {
                    Prodgvn.setText("-");
                } else {
                    Log.d("check", ProdSmp_val + Prodgvn_val);
                    Prodgvn.setText(ProdSmp_val + Prodgvn_val);
                }

                // The gift value is shown in the ProdSmp view.
                if (DrGft_val.equals("")) {
                    ProdSmp.setText("-");
                } else {
                    ProdSmp.setText(DrGft_val);
                }


                if (next_visit_date_val.equals("")) {
                    next_visit_date.setText("-");
                } else {
                    next_visit_date.setText(next_visit_date_val);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Anything other than a JSONException is only logged, with the localized error text as
            // a prefix.
            Log.d("Exception", getResources().getString(R.string.somthingwrong) + e.getMessage());
        }
    }

    //// Back press disabled
    @Override
    public void onBackPressed() {


    }
}
