/*
 * Activity for adding a chemist through a form with a cluster picker, plus a headquarters picker
 * for users whose designation is not "MR". onCreate reads the login record from SQLite into
 * CustomerMeList and fills the HQ and cluster lists from cached master-sync JSON. Choosing an HQ
 * reloads the clusters from the cache key "town_master_<hq id>", or fetches and stores them
 * through getdetails while sync_count tracks the callbacks. submit posts the cleaned form to
 * "dcr/save". On success, today_che downloads the chemist list again, stores it under
 * "chemist_master_<sfcode>", sets Dcrdatas flags and finishes. The submit button stays disabled
 * from the first tap until one of these network paths ends, which blocks duplicate saves.
 */
package com.melratix.sanmedley.activity.dcraddoption;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.adapter.cuslistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddChemistActivity extends AppCompatActivity {
    ImageView iv_back;
    Button btn;
    /**
     * et_clust and et_day_hq are filled only by their selection dialogs; the submit check reads
     * et_clust's text to decide whether a cluster was chosen.
     */
    EditText et_clust,et_name,et_phno,et_addr,et_day_hq;
    /**
     * A second SQLite helper used only by today_che; every other method reads and writes through
     * sqlite.
     */
    SQLite SQLite1;

    /**
     * Locale-wrapped context built in LanguageSetup; its resources supply the strings fetched
     * through the resources field.
     */
    Context Context;
    Resources resources;
    SQLite sqlite;
    SharedPreferences sharedpreferences;

    /**
     * terrid holds the id of the chosen cluster and is sent as town_code by submit.
     */
    String clusterid,clustername,terrid,worktype;
    /**
     * Parallel to cluster_list1: index i holds the id of the cluster whose name sits at index i,
     * so both lists must always be cleared and appended together.
     */
    ArrayList<String> cluster_list1id = new ArrayList<>();
    /**
     * Hq_listAll keeps every HQ record and Hq_list is the filtered view bound to the dialog
     * adapter; both hold the same JSONObject instances.
     */
    ArrayList<JSONObject> Hq_listAll = new ArrayList<>();

    /**
     * Inline spinner shown while the clusters of a newly chosen HQ are synced.
     */
    ProgressBar mProgressDialog1;
    /**
     * The batch of sync requests for one HQ selection; its size is the number of callbacks that
     * must finish before the screen is unblocked.
     */
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();

    /**
     * Id of the most recently chosen HQ, used to build the "town_master_<id>" cache key; being
     * static, it is shared by every instance of this activity.
     */
    public static String hd_sfcode;

    ArrayList<String> cluster_list1 = new ArrayList<>();
    ArrayList<JSONObject> Hq_list = new ArrayList<>();
    String str_sfcode = "";
    String curval = null;
    String strcode = "";
    String KeyName = "";
    /**
     * Counts completed sync callbacks, successes and failures alike, and goes back to 0 once it
     * reaches list.size().
     */
    int sync_count = 0;
    /**
     * Parsed login details; only element 0 is read, for designation, SF code and division code.
     */
    List<CustomerMe> CustomerMeList;
    TextView toolbarcap,clustercap,namecap,phonecap,addresscap;
    CardView card_view_hq;
    int TPFLAG = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_chemist);
        LanguageSetup();
        sqlite=new SQLite(this);

        et_clust=findViewById(R.id.et_che_clus);
        et_name=findViewById(R.id.et_che_name);
        et_addr=findViewById(R.id.et_che_addr);
        et_phno=findViewById(R.id.et_che_phno);
        et_day_hq=findViewById(R.id.et_day_hq);
        clustercap=findViewById(R.id.cluster_cap);
        namecap=findViewById(R.id.txt_name);
        phonecap=findViewById(R.id.txt_phone);
        addresscap=findViewById(R.id.txt_address);
        card_view_hq=findViewById(R.id.card_view_hq);
        btn=findViewById(R.id.submit_addche);
        toolbarcap=findViewById(R.id.toolbar_title);
        mProgressDialog1=findViewById(R.id.progress_hq);
        iv_back=findViewById(R.id.back_btndcr_addche);

        // The leading asterisk marks the four fields that the submit check requires.
        clustercap.setText("*" + Shared_Preference_Common.getclusterCaptionFromSP(this));
        namecap.setText("*" + getResources().getString(R.string.name1));
        phonecap.setText("*" + getResources().getString(R.string.phonenumber));
        addresscap.setText("*" + getResources().getString(R.string.address));

        et_clust.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this));
        toolbarcap.setText(Shared_Preference_Common.getChmCapFromSP(this));
        et_name.setHint(getResources().getString(R.string.enter) + " " + Shared_Preference_Common.getChmCapFromSP(this) + " " + getResources().getString(R.string.name1));


        SQLite1 = new SQLite(this);
        // Log_Values holds the login response as a JSON array, and Gson maps it onto CustomerMe
        // objects; if no login row exists, curval stays null.
        Cursor cursor = sqlite.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        Type listType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        System.out.println("TYPETOKEN_LIST" + listType);
        CustomerMeList = gson.fromJson(curval, listType);

        // Only a warning: the form still loads from cached data, and submit checks the network
        // again.
        if (!isNetworkConnected()) {
            Toast.makeText(getApplicationContext(), resources.getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
        }

        // Only non-MR designations see the HQ card, because they can add chemists under another
        // HQ; MR users work under their own SF code.
        if(!(CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR"))){
            card_view_hq.setVisibility(View.VISIBLE);
        }else{
            card_view_hq.setVisibility(View.GONE);
        }

        if(!(CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR"))) {
            // The HQ list cache is read only when the card is visible; a stored literal "null" is
            // treated like a missing value.
            String hqsplist = getvalues("headquaters_master");
            if (hqsplist != null && !hqsplist.isEmpty() && !hqsplist.equals("null")) {
                parseJsonData_hq(hqsplist);
            }
        }
        // Clusters default to the logged-in user's own SF code. With no cache, one empty name and
        // id are added so both lists stay aligned; picking that blank row leaves et_clust empty,
        // so validation still blocks submit.
        String clust_splist = getvalues("town_master_"+Shared_Preference_Common.getsfcodeFromSP(this));
        if(clust_splist != null && !clust_splist.isEmpty() && !clust_splist.equals("null")) {
            parseJsonData_cluster1(clust_splist);
        }else{
            cluster_list1.add("");
            cluster_list1id.add("");
        }

        // The only way out besides a successful save, because onBackPressed is overridden to do
        // nothing.
        iv_back.setOnClickListener(v -> showalert());

        et_day_hq.setOnClickListener(v -> showalerthq());

        et_clust.setOnClickListener(v -> showalertterri());

        // Fields are checked in order (cluster, name, phone, address), and only the first empty
        // one raises a toast.
        btn.setOnClickListener(v -> {
            if(et_clust.getText().toString().equals(""))
                Toast.makeText(this, getResources().getString(R.string.select)+" "+Shared_Preference_Common.getclusterCaptionFromSP(this), Toast.LENGTH_SHORT).show();
            else if(et_name.getText().toString().equals(""))
                Toast.makeText(this, getResources().getString(R.string.enter)+" "+Shared_Preference_Common.getChmCapFromSP(this)+" "+getResources().getString(R.string.name1), Toast.LENGTH_SHORT).show();
            else if(et_phno.getText().toString().equals(""))
                Toast.makeText(this, getResources().getString(R.string.entr_phnenumbr), Toast.LENGTH_SHORT).show();
            else if(et_addr.getText().toString().equals(""))
                Toast.makeText(this, getResources().getString(R.string.entr_addrss), Toast.LENGTH_SHORT).show();
            else{
                // Disabled before the request so that repeated taps cannot send duplicate saves;
                // the failure paths in submit and today_che turn it back on.
                btn.setEnabled(false);

                submit();
            }

        });
    }

    /**
     * A non-null active network only means some network is up, not that the server can be reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Both HQ lists are rebuilt from the same parsed records. If the JSON is malformed partway
     * through, the records read before the error stay in the lists.
     */
    private void parseJsonData_hq(final String jsonresponse)
    {
        try {
            JSONArray json2 = new JSONArray(jsonresponse);
            Hq_list.clear();
            Hq_listAll.clear();

            for (int i = 0; i < json2.length(); ++i) {
                JSONObject rec = json2.getJSONObject(i);
                Hq_list.add(rec);
                Hq_listAll.add(rec);

            }
        }catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * optString returns "" for a missing id or name, so every record adds exactly one entry to
     * each parallel list and the indexes stay aligned.
     */
    private void parseJsonData_cluster1(final String jsonresponse)
    {
        try {


            JSONArray json2 = new JSONArray(jsonresponse);
            cluster_list1.clear();
            cluster_list1id.clear();

            for (int i = 0; i < json2.length(); i++) {
                JSONObject json_data = json2.getJSONObject(i);
                String id = json_data.optString("id");
                String name = json_data.optString("name");
                cluster_list1.add(name);
                cluster_list1id.add(id);


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    //----------------HQ code start---------------//
    public void showalerthq() {

        // Searchable HQ chooser. Picking an entry sets the HQ and swaps the cluster list for that
        // HQ's clusters.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view1 = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(view1);
        builder.setCancelable(false);

        EditText editTextSearch = (EditText)view1.findViewById(R.id.et_productsearch_alert);
        TextView tv_searchheader = (TextView)view1.findViewById(R.id.tv_searchheader);
        TextView refree = (TextView)view1.findViewById(R.id.refree);
        editTextSearch.setHint(resources.getString(R.string.search)+" "+resources.getString(R.string.headquater));
        tv_searchheader.setText(resources.getString(R.string.sclt_headquater));
        refree.setVisibility(View.GONE);

        // Clearing the search text fires onTextChanged with an empty string, which refills Hq_list
        // from Hq_listAll, so the next dialog opens with the full list.
        builder.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> {
            editTextSearch.getText().clear();
            dialog.dismiss();
        });

        ListView lv_list = (ListView) view1.findViewById(R.id.dailogrv_list);
        // The adapter holds the Hq_list reference itself, so the in-place filtering below followed
        // by notifyDataSetChanged updates the rows shown.
        cuslistadapter adapter_hq = new cuslistadapter(this, Hq_list, 0, "0");
        lv_list.setAdapter(adapter_hq);

        AlertDialog alertDialog = builder.create();

        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int start_num, int end_num) {

                // Rebuilds Hq_list as a case-insensitive substring match on "name"; for example,
                // typing "pur" keeps "Raipur" and "Puri". A record without "name" throws and is
                // skipped.
                Hq_list.clear();

                for (JSONObject jsnobj : Hq_listAll) {
                    try {
                        if (jsnobj.getString("name").toLowerCase().contains(charSequence.toString().toLowerCase())) {
                            Hq_list.add(jsnobj);
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                }
                adapter_hq.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        lv_list.setOnItemClickListener((parent, view, position, id) -> {

            // position indexes the filtered Hq_list, which is exactly what the adapter is showing,
            // so the tapped record is picked correctly even after a search.
            JSONObject obj=Hq_list.get(position);

            try {

                String reg = obj.getString("name");
                et_day_hq.setText(reg);
                // Any cluster chosen earlier belonged to the previous HQ, so the cluster field is
                // reset and must be picked again.
                et_clust.setText("");
                et_clust.setHint(getResources().getString(R.string.select)+" "+Shared_Preference_Common.getclusterCaptionFromSP(this));

                hd_sfcode = obj.getString("id");
                // Clearing the search here also restores the full Hq_list before the dialog
                // closes.
                editTextSearch.getText().clear();
                String town_master = getvalues("town_master_"+hd_sfcode);
                Log.d("checking_data",hd_sfcode+town_master);

                // getvalues returns "" when there is no cached row, and "[]" means an empty stored
                // list; in both cases the clusters are fetched from the server.
                if (!town_master.isEmpty() && !town_master.equals("[]")) {

                    String clust_splist = getvalues("town_master_"+hd_sfcode);
                    if(clust_splist != null && !clust_splist.isEmpty() && !clust_splist.equals("null")) {
                        parseJsonData_cluster1(clust_splist);
                    }
                }else{
                    boolean isInternetPresent = isNetworkConnected();
                    if (isInternetPresent) {

                        try {
                            // The spinner and FLAG_NOT_TOUCHABLE block input until every request
                            // in list has called back; getdetails clears both when sync_count
                            // reaches list.size().
                            mProgressDialog1.setVisibility(View.VISIBLE);
                            getWindow().setFlags(
                                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            // The batch is rebuilt with a single town-master model, so one
                            // callback, success or failure, completes it.
                            list.clear();

                            list.add(new MasterSyncNewModel("Cluster","town_master","table/list","0","vwTown_Master_APP",
                                    "","","[\"isnull(Town_Activation_Flag,0)=0\"]",  "", "","1",""));
                            for (int j = 0; j < list.size(); j++) {

                                Log.d("getMastersyncKey",list.get(j).getMastersync_key());
                                // Passes the model's sync key as the table/key name and its SfCode
                                // flag, which decides whether the cache key gets the HQ id suffix.
                                getdetails(list.get(j),hd_sfcode,list.get(j).getMastersync_key(),list.get(j).getSfCode());
                            }

                        }catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    } else {
                        // With no cache and no network, the HQ text is cleared so that no HQ
                        // appears selected without clusters to go with it.
                        et_day_hq.setText("");
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.hq_no_intr), Toast.LENGTH_SHORT).show();
                    }
                }

                // Closes the dialog in every branch above; a JSONException thrown while reading
                // the record skips this line, so the dialog stays open.
                alertDialog.cancel();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        alertDialog.show();
    }

    /**
     * Runs one master-sync request, stores the returned JSON in SQLite under the computed key,
     * then re-parses the chosen HQ's clusters. Its callbacks advance sync_count so the caller's
     * screen lock is released.
     */
    public void getdetails(MasterSyncNewModel  getDatalist, final String hq_datasf, String tablename, String sfFlag) {
        Log.d("hq_datasf",hq_datasf);
        try {
            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);

            final JSONObject jsnObj = new JSONObject();

            SQLite db = sqlite;
            // Reloads the login record on every call and overwrites the CustomerMeList field,
            // because the request needs its division and SF codes.
            Cursor cursor = db.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            System.out.println("TYPETOKEN_LIST" + listType);
            CustomerMeList = gson.fromJson(curval, listType);

            // A flag of "1" ties the data to the chosen HQ: for key "town_master" and HQ id 45,
            // the key becomes "town_master_45" and 45 is sent as sfCode. Any other flag uses the
            // bare key and the user's own SF code.
            if (sfFlag.equals("1")) {
                str_sfcode = tablename + "_" + hq_datasf;
                strcode = hq_datasf;
            }
            else {
                str_sfcode = tablename;
                strcode = CustomerMeList.get(0).getSFCode();
            }
            Log.d("sfCode",strcode);
            try {
                // Routing values (action, sfCode, order, division, requesting SF) go as a query
                // map, while the table name and column list go as a JSON string body.
                Map<String, String> QryStr = new HashMap<>();
                QryStr.put("axn", getDatalist.getUrl());
                if (sfFlag.equals("1"))
                    QryStr.put("sfCode", hq_datasf);
                else
                    QryStr.put("sfCode", CustomerMeList.get(0).getSFCode());
                QryStr.put("orderBy", getDatalist.getOrderBy());
                QryStr.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                QryStr.put("rSF", CustomerMeList.get(0).getSFCode());
                jsnObj.put("tableName", getDatalist.getTableName());
                jsnObj.put("coloumns", getDatalist.getColoumns());

                // The response is received as a generic Object and re-serialised with Gson, so any
                // JSON shape can be cached as text.
                apii.SyncMasterJSON(AppConfig.getSyncurl(), QryStr, jsnObj.toString()).enqueue(new Callback<Object>() {

                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        Log.e("Reponse TAG", "response " + tablename + ": " + new Gson().toJson(response.body()));
                        Log.e("Reponse:Res", response.toString());

                        String jsonResponse = new Gson().toJson(response.body());
                        // Recomputes the same key as str_sfcode inside the callback, so the value
                        // is stored under the key that matches this request.
                        KeyName = tablename + (getDatalist.getSfCode().equalsIgnoreCase("1") ? "_"+hq_datasf: "");
                        insertTable(KeyName, jsonResponse);

                        // Records the HQ id from this sync in the my-day-plan preferences,
                        // keeping the rest of the stored plan.
                        Shared_Preference_Common.putMydayplanInfoToSP(AddChemistActivity.this, Shared_Preference_Common.getworktypeFromSP(AddChemistActivity.this), Shared_Preference_Common.getworktypenameFromSP(AddChemistActivity.this), Shared_Preference_Common.getclusterFromSP(AddChemistActivity.this), Shared_Preference_Common.getclusternameFromSP(AddChemistActivity.this),
                                hq_datasf, Shared_Preference_Common.getdateFromSP(AddChemistActivity.this), Shared_Preference_Common.gettpflagFromSP(AddChemistActivity.this), Dcrdatas.tpdoctor, Shared_Preference_Common.getworktypestatusFromSP(AddChemistActivity.this));

                        // With the one-model batch built in showalerthq, the first callback moves
                        // the count from 0 to 1, equal to list.size(), which unblocks the screen
                        // and resets the count for the next HQ choice.
                        sync_count += 1;
                        System.out.println("mastersyncsize1 :" + list.size());
                        System.out.println("mastersynccount1 :" + sync_count);

                        if(sync_count == list.size()){
                            mProgressDialog1.setVisibility(View.GONE);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                            sync_count = 0;
                            System.out.println("mastersyncsize :" + list.size());
                            System.out.println("mastersynccount :" + sync_count);
                        }
                    }

                    // Keeps a single row per key by deleting the old row before inserting.
                    // dumpCursorToString always returns header text, so checksfcodekey is what
                    // decides whether a row is deleted.
                    private void insertTable(String keyName, String jsonResponse) {
                        Cursor cur = sqlite.getAllMasterSyncData(keyName);
                        String value =  DatabaseUtils.dumpCursorToString(cur);
                        cur.close();
                        if (value.length() > 0) {

                            if (sqlite.checksfcodekey(keyName)) {
                                sqlite.getDelMasterSyncData(keyName);
                            }
                        }
                        System.out.println(keyName + ":" + jsonResponse);
                        sqlite.insertMasterSyncvalues(keyName, jsonResponse);

                        // Re-reads the clusters for the HQ of this request, so the cluster dialog
                        // opened next shows the freshly synced list.
                        String clust_splist = getvalues("town_master_"+hq_datasf);
                        Log.d("clustspin_list11",clust_splist);
                        if(clust_splist != null && !clust_splist.isEmpty() && !clust_splist.equals("null")) {
                            parseJsonData_cluster1(clust_splist);
                        }

                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        Log.e("Reponse TAG", "onFailure " + tablename + ": " + t);

                        // Failures count toward the batch too; otherwise the touch block would
                        // never be lifted after a network error.
                        sync_count += 1;

                        if(sync_count == list.size()){
                            mProgressDialog1.setVisibility(View.GONE);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                            sync_count = 0;
                            System.out.println("mastersyncsize :" + list.size());
                            System.out.println("mastersynccount :" + sync_count);
                        }
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
                System.out.println("JSON Expections" + jsnObj);
            }
        } catch (Exception e) {
            // Any unexpected error while building the request shows a localized message followed
            // by the exception text.
            Toast.makeText(AddChemistActivity.this, resources.getString(R.string.somthingwrong)+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    //-------------------------------cluster dailog----
    private void showalertterri()
    {
        // Searchable cluster chooser over cluster_list1; a pick sets et_clust to the name and
        // terrid to the matching id.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(view);
        builder.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> dialog.dismiss());
        EditText editTextSearch = (EditText)view.findViewById(R.id.et_productsearch_alert);
        ListView lv_list = (ListView) view.findViewById(R.id.dailogrv_list);
        TextView tv_searchheader = (TextView)view.findViewById(R.id.tv_searchheader);
        editTextSearch.setHint(getResources().getString(R.string.search)+" "+Shared_Preference_Common.getclusterCaptionFromSP(this));
        tv_searchheader.setText(getResources().getString(R.string.select)+" "+Shared_Preference_Common.getclusterCaptionFromSP(this));

        // ArrayAdapter's built-in filter matches items whose text, or any space-separated word in
        // it, starts with the typed prefix, ignoring case; for example, "nor" matches "North Zone"
        // and "Zone North".
        ArrayAdapter<String> cluspin_adapter = new ArrayAdapter<String>(this, R.layout.list_view_text , cluster_list1);
        lv_list.setAdapter(cluspin_adapter);

        AlertDialog alertDialog = builder.create();

        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cluspin_adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The tapped position refers to the filtered rows, so the id is found by matching the name
        // against the full cluster_list1. The loop does not stop at the first match, so with
        // duplicate names the id of the last one is used.
        lv_list.setOnItemClickListener((adapterView, view1, i, l) -> {
            String selectedItem = lv_list.getItemAtPosition(i).toString();

            for (int j = 0; j < cluster_list1.size(); j++) {
                if (selectedItem.equals(cluster_list1.get(j))) {
                    et_clust.setText(selectedItem);
                    terrid = cluster_list1id.get(j);
                }
            }
            alertDialog.cancel();
        });

        alertDialog.show();
    }

    public void submit()
    {
        try {
            if (isNetworkConnected() == true)
            {
                // A blocking, non-cancelable dialog covers the whole save; it is dismissed on each
                // failure, or by today_che after the follow-up sync.
                final ProgressDialog mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
                SQLite db = new SQLite(this);
                //----- Special character replacing with empty----//
                String speclchar_name = et_name.getText().toString();
                String speclchar_addr = et_addr.getText().toString();
                String speclchar_phno = et_phno.getText().toString();

                // Removes apostrophes, double quotes, slashes and backslashes, and turns commas
                // into spaces; for example, "A/B, Co's" becomes "AB  Cos". In the regex "\\\\",
                // the two escaped backslashes match one literal backslash.
                speclchar_name = speclchar_name.replaceAll("'", "").
                        replaceAll(",", " ").
                        replaceAll("\"", "").
                        replaceAll("/", "").
                        replaceAll("\\\\", "");

                speclchar_addr = speclchar_addr.replaceAll("'", "").
                        replaceAll(",", " ").
                        replaceAll("\"", "").
                        replaceAll("/", "").
                        replaceAll("\\\\", "");

                // The phone number keeps commas and slashes; only quotes and backslashes are
                // removed.
                speclchar_phno = speclchar_phno.replaceAll("'", "").
                        replaceAll("\"", "").
                        replaceAll("\\\\", "");
                //----------------------------------------------------------
                String curval = null;
                Cursor cur = db.FetchLoginDetails();
                if (cur.moveToFirst()) {
                    curval = cur.getString(cur.getColumnIndex("Log_Values"));
                }
                cur.close();
                Gson gson = new Gson();
                Type listType = new TypeToken<List<CustomerMe>>() {
                }.getType();
                List<CustomerMe> customerMeList = gson.fromJson(curval, listType);

                JSONArray json = new JSONArray();
                JSONObject det = new JSONObject();
                try {
                    JSONObject jsnObj1 = new JSONObject();
                    // Each value is wrapped in single quotes. Apostrophes were stripped above, so
                    // no inner quote can end the wrapped value early. Only the name is trimmed.
                    jsnObj1.put("town_code", "\'" + terrid + "\'");
                    jsnObj1.put("chemists_name", "\'" + speclchar_name.trim() + "\'");
                    jsnObj1.put("Chemists_Address1", "\'" + speclchar_addr + "\'");
                    jsnObj1.put("Chemists_Phone", "\'" + speclchar_phno + "\'");
                    // Body shape: a one-element array, [{"chemists_master": {town_code,
                    // chemists_name, Chemists_Address1, Chemists_Phone}}].
                    det.put("chemists_master", jsnObj1);
                    json.put(det);

                    Map<String, String> QryStr = new HashMap<>();
                    QryStr.put("axn", "dcr/save");
                    QryStr.put("divisionCode", customerMeList.get(0).getDivisionCode());
                    // sfCode comes from the stored preferences, not from the HQ chosen in the
                    // dialog.
                    QryStr.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(this));
                    QryStr.put("username",Shared_Preference_Common.getusernameFromSP(this));
                    Log.d("QStrmap", QryStr.toString());
                    Log.d("jsonobj", json.toString());

                    apii.getDataAsJObj(AppConfig.getBaseurl(), QryStr, json.toString()).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            // A save counts as successful only with HTTP 200 or 201 and a
                            // "success" field that reads as "true"; any other value of the field
                            // is reported as an already-existing chemist.
                            if (response.code() == 200 || response.code() == 201) {

                                try {
                                    JSONObject respObj = new JSONObject(response.body().toString());
                                    if (respObj.getString("success").equals("true")) {
                                        Log.d("adddoccall:Res", response.body().toString());
                                        Log.e("adddoc:Res", response.toString());
                                        Toast.makeText(AddChemistActivity.this, Shared_Preference_Common.getChmCapFromSP(AddChemistActivity.this) + " " + getResources().getString(R.string.add_success), Toast.LENGTH_SHORT).show();

                                        // Passes the still-open progress dialog along, so it stays
                                        // visible until the refreshed chemist list has been
                                        // stored.
                                        today_che(mProgressDialog);
                                    } else {
                                        btn.setEnabled(true);
                                        if (mProgressDialog.isShowing()) {
                                            mProgressDialog.dismiss();
                                        }
                                        Toast.makeText(AddChemistActivity.this, Shared_Preference_Common.getChmCapFromSP(AddChemistActivity.this) + " " + getResources().getString(R.string.already_exit), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    btn.setEnabled(true);
                                    if (mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }
                                    e.printStackTrace();
                                }

                            } else {
                                btn.setEnabled(true);
                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                                // Any other HTTP status gets a generic not-found message, and the
                                // form can be submitted again.
                                Toast.makeText(AddChemistActivity.this,getResources().getString(R.string.values_not_found), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            btn.setEnabled(true);
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            Log.e("Reponse TAG", "onFailure : " + t);
                        }
                    });
                } catch (JSONException e) {
                    btn.setEnabled(true);
                    e.printStackTrace();
                }
            }
            else
            {
                btn.setEnabled(true);
                Toast.makeText(getApplicationContext(), resources.getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            btn.setEnabled(true);
            e.printStackTrace();
        }
    }

    /**
     * Returns the Master_Sync_Values of the first row stored under key, or "" when there is none;
     * callers test for "" and for the literal "null" or "[]" rather than for null.
     */
    public String getvalues(String key) {
        String values = "";
        Cursor cur = sqlite.getAllMasterSyncData(key);
        if (cur.moveToFirst()) {
            values = cur.getString(cur.getColumnIndex("Master_Sync_Values"));
            Log.d("Values12345",key+"  "+values );
        }
        cur.close();
        return values;
    }

    /**
     * Runs after a successful save. It downloads the active chemists for the user's SF code and
     * replaces the cached "chemist_master_<sfcode>" entry, so the new chemist appears in lists
     * read from the cache.
     */
    private void today_che(final ProgressDialog mProgressDialog) {
        try {
            String curval = null;
            Cursor cur = SQLite1.FetchLoginDetails();
            if (cur.moveToFirst()) {
                curval = cur.getString(cur.getColumnIndex("Log_Values"));
            }
            cur.close();
            Gson gson = new Gson();
            Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> customerMeList = gson.fromJson(curval, listType);

            Map<String, String> QryStr = new HashMap<>();
            QryStr.put("axn", "table/list");
            QryStr.put("divisionCode", customerMeList.get(0).getDivisionCode());
            QryStr.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(this));
            QryStr.put("rSF", customerMeList.get(0).getSFCode());
            QryStr.put("orderBy", "");

            JSONObject jsnObj = new JSONObject();

            try {
                jsnObj.put("tableName", "vwChemists_Master_APP");
                // The columns are aliased to id and name, the same keys the cached master lists
                // use elsewhere in this file; the remaining columns are copied as they are.
                jsnObj.put("coloumns", "[\"chemists_code as id\", \"chemists_name as name\",\"town_code\",\"town_name\",\"Chemist_Status\",\"addr\",\"Chemists_Phone\",\"Chemists_Mobile\",\"Chemists_Fax\",\"idsl\",\"Chemists_Email\",\"Chm_cat\",\"img_name\",\"cus_phone\"," +
                        "\"Division_Code\",\"SF_Code\"]");
                jsnObj.put("today", "");
                // Only chemists whose Chemist_Status is 0 or null are requested, so the cached
                // list holds only active entries.
                jsnObj.put("where", "\'[\"isnull(Chemist_Status,0)=0\"]\'");
                jsnObj.put("or", "");
                jsnObj.put("wt", "");
                jsnObj.put("orderBy", "");
                jsnObj.put("divisionCode", customerMeList.get(0).getDivisionCode());

                APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
                apiInterface.getDataAsJArray(AppConfig.getSyncurl(), QryStr, jsnObj.toString()).enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("todaycallList:Code", response.code() + " - " + response);

                        if (response.code() == 200 || response.code() == 201) {
                            Dcrdatas.str_New_Chm_Added = "1";

                            // The cache key uses the SF code from preferences, the same code that
                            // submit sent with the save, so the refreshed list replaces that
                            // user's chemist cache.
                            Cursor cur = SQLite1.getAllMasterSyncData("chemist_master" + "_" + Shared_Preference_Common.getsfcodeFromSP(AddChemistActivity.this));
                            String value = DatabaseUtils.dumpCursorToString(cur);
                            cur.close();
                            if (value.length() > 0) {

                                if (SQLite1.checksfcodekey("chemist_master" + "_" + Shared_Preference_Common.getsfcodeFromSP(AddChemistActivity.this))) {
                                    SQLite1.getDelMasterSyncData("chemist_master" + "_" + Shared_Preference_Common.getsfcodeFromSP(AddChemistActivity.this));
                                }
                            }
                            SQLite1.insertMasterSyncvalues("chemist_master" + "_" + Shared_Preference_Common.getsfcodeFromSP(AddChemistActivity.this), response.body().toString());
                            // Both Dcrdatas flags are set to "1" only after the new list is
                            // stored, just before the activity closes.
                            Dcrdatas.ADD_Chemist = "1";

                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();

                            // The activity closes only on this success path; the progress dialog
                            // is dismissed first so it does not outlive the window.
                            finish();
                        } else {
                            // On an error status the chemist has already been saved on the server;
                            // only the local list refresh failed.
                            btn.setEnabled(true);
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        Log.d("mydayplan:Failure", t.toString());
                        btn.setEnabled(true);
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                    }
                });
            } catch (JSONException e) {
                btn.setEnabled(true);
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            btn.setEnabled(true);
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * Left empty so that the hardware back button cannot leave the form; leaving goes through the
     * confirmation in showalert.
     */
    @Override
    public void onBackPressed() {
    }
    /**
     * Confirmation before leaving the form. Yes finishes the activity and drops the entered data;
     * No closes only the dialog. setCancelable(false) forces one of the two buttons to be used.
     */
    public void showalert() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.dialog_plan, null);

        alertDialogBuilder.setView(alertLayout);
        Button btn_yes = (Button) alertLayout.findViewById(R.id.btn_tpyes);
        Button btn_no = (Button) alertLayout.findViewById(R.id.btn_tpno);

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.setCancelable(false);
        btn_yes.setOnClickListener(v -> finish());
        btn_no.setOnClickListener(v -> alertDialog.cancel());
        alertDialog.show();
    }

    private void LanguageSetup() {
        // sharedpreferences opens "mypref", while the language itself is read from the separate
        // "Preference" file.
        sharedpreferences = this.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        setFinishOnTouchOutside(false);
        SharedPreferences prefs = this.getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String lang = prefs.getString("language_string", "");
        // A missing or empty language_string falls back to English.
        if (!lang.equals("")) {
            SelectedLanguage(lang);
            Context = LocaleHelper.setLocale(this, lang);
        } else {
            SelectedLanguage("en");
            Context = LocaleHelper.setLocale(this, "en");
        }
        resources = Context.getResources();
    }

    /**
     * Changes the activity's own resource configuration, so strings fetched with getResources()
     * also follow the chosen language, not only those fetched through the resources field.
     */
    public void SelectedLanguage(String language) {
        Locale locale = new Locale(language);
        Resources resources = this.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }
}
