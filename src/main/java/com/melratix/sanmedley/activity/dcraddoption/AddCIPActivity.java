/*
 * Collects the details of one new CIP record and sends them to the server, using master lists
 * cached as JSON strings in the local SQLite master-sync store. onCreate reads the login row and
 * the cached masters into parallel name and id lists. Each field opens a searchable dialog that
 * writes the chosen name into the field and its id into a String field. Picking a headquarters
 * reloads its cluster and hospital masters from cache, or downloads them through getmasdatas and
 * getdetails when the hospital master is missing. Picking a cluster filters hospitals by town
 * code, so terridclst must be set before parseJsonData_hosp runs. Submit checks the fields in a
 * fixed order, posts the record, refreshes the stored CIP list through today_CIP, and then closes
 * the screen in insertTable.
 */
package com.melratix.sanmedley.activity.dcraddoption;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.ScrollView;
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
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds all selection state in instance fields, so every dialog and network callback reads and
 * writes the same lists and ids.
 */
public class AddCIPActivity extends AppCompatActivity {
    ImageView iv_back;
    Button btn;
    EditText e_addr, e_cipname, e_hosname, e_phno, e_clust, e_headquart, e_qualify, e_class,
            e_cipdis, e_Depart;
    /**
     * Parsed from the JSON stored in the login row. Element 0 supplies the designation code that
     * decides the MR flow, and the SF and division codes sent with requests.
     */
    List<CustomerMe> CustomerMeList;
    /**
     * Name and id lists are kept in step: index i of a name list matches index i of its id list,
     * and every dialog relies on this to map a picked name back to its id.
     */
    ArrayList<String> cluster_list = new ArrayList<>();
    ArrayList<String> cluster_listid = new ArrayList<>();
    /**
     * hospital_listnew1 is the list the hospital dialog shows, and the search refills it in place.
     * hospital_listnewall keeps the full set for the chosen cluster, and each search rebuilds from
     * it.
     */
    ArrayList<JSONObject> hospital_listnew1=new ArrayList<>();
    ArrayList<JSONObject> hospital_listnewall=new ArrayList<>();
    /**
     * Designation names and ids, filled by parseJsonData_desig in matching order.
     */
    ArrayList<String> cip_desidnation_list = new ArrayList<>();
    ArrayList<String> cip_desidnation_listid = new ArrayList<>();
    ArrayList<String> cip_department_list = new ArrayList<>();
    ArrayList<String> cip_department_listid = new ArrayList<>();
    /**
     * Qualification names and ids, filled by parseJsonData_qulafiy in matching order.
     */
    ArrayList<String> cip_qualification_list = new ArrayList<>();
    ArrayList<String> cip_qualification_listid = new ArrayList<>();
    ArrayList<String> cip_class_list = new ArrayList<>();
    ArrayList<String> cip_class_listid = new ArrayList<>();
    /**
     * Headquarters names and ids from the headquaters_master cache, used only by showalerthq.
     */
    ArrayList<String> hq_list1 = new ArrayList<>();
    ArrayList<String> hq_list1id = new ArrayList<>();
    /**
     * One adapter field is shared by all ArrayAdapter dialogs. Each dialog assigns its own adapter
     * here before its text watcher reads the field.
     */
    ArrayAdapter<String> adapter;
    /**
     * Read by getvalues, today_CIP and insertTable, while getdetails uses the separate sqlite
     * instance created first in onCreate.
     */
    SQLite SQLite1;

    /**
     * Id of the picked headquarters, sent as headquater_id. It stays null when no headquarters is
     * picked, as with MR users whose headquarters card is hidden.
     */
    String terridhq;
    public static String hospitalid = "";
    SQLite sqlite;
    public static int Clust_status;
    public static String strClustIDnew = "";
    public static String HeadquaterfromTp = "";
    public static int TPFLAG;
    /**
     * str_hq_code keys the per-headquarters masters ("Hospital_master_" + code), and strhosp holds
     * the hospital JSON read when a cluster is picked.
     */
    String str_clust_code, str_hq_code, strhosp;
    ProgressBar progressBar;
    ScrollView scrollView;
    /**
     * Descriptors of the masters downloaded for a headquarters. getmasdatas rebuilds the list, and
     * getdetails compares sync_count with its size.
     */
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();

    /**
     * Hospital names and ids for the chosen cluster, each de-duplicated separately in
     * parseJsonData_hosp.
     */
    ArrayList<String> hosp_list = new ArrayList<>();
    ArrayList<String> hosp_listid = new ArrayList<>();
    APIInterface apiService;
    /**
     * Ids of the picked cluster, designation, qualification, class and department. Each stays ""
     * until its dialog is used and is submitted as it stands.
     */
    String terridclst = "", terriddesigid = "", terridqualify = "", terridcls = "", terriddepart = "";
    /**
     * Raw login JSON from the Log_Values column. onCreate and getdetails overwrite it each time
     * they read the login row.
     */
    String curval = null;
    cuslistadapter cuslistadapter;
    /**
     * Master-sync key checked before a download. It is the table name, or table name + "_" +
     * headquarters code when the sfCode flag is "1".
     */
    String str_sfcode = " ";
    String KeyName = "";
    /**
     * Counts successful master-sync responses across all getdetails calls. getmasdatas does not
     * reset it, so the comparison with list.size() holds only for the first batch.
     */
    int sync_count = 0;
    TextView clustercaps,hosnamecaps,phonecaps,addresscaps,headquartcaps,cipcaps,
            cipdeiscps,qualify_caps,department_caps,class_caps;
    /**
     * Cards wrapping the headquarters, cluster and hospital fields. Only card_hq changes
     * visibility, and it depends on the designation.
     */
    CardView card_hq,card_clust,card_hosp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__cip);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // sqlite is created before the login row is read, so getdetails can use it whenever a
        // headquarters is picked.
        sqlite = new SQLite(this);

        progressBar = (ProgressBar) findViewById(R.id.progress_hq);
        e_headquart = findViewById(R.id.hq_name);
        e_clust = findViewById(R.id.town_name);
        e_hosname = findViewById(R.id.hosp_name);
        e_cipname = findViewById(R.id.cipname);
        e_qualify = findViewById(R.id.qualify);
        e_class = findViewById(R.id.class_list);
        e_Depart = findViewById(R.id.depart);
        e_phno = findViewById(R.id.et_cip_phno);
        e_addr = findViewById(R.id.cip_addr);
        e_cipdis = findViewById(R.id.cip_designation);
        clustercaps=findViewById(R.id.cluster_caps);
        hosnamecaps=findViewById(R.id.txt_hosname);
        phonecaps=findViewById(R.id.txt_cipphone);
        addresscaps=findViewById(R.id.txt_cipaddr);
        headquartcaps=findViewById(R.id.headcoder_caps);
        cipcaps=findViewById(R.id.txt_cip);
        cipdeiscps=findViewById(R.id.txt_cipdesignation);
        qualify_caps=findViewById(R.id.qualifycaps);
        class_caps=findViewById(R.id.classcaps);
        department_caps=findViewById(R.id.depart_caps);
        card_hq=findViewById(R.id.add_cip_hq);
        card_clust=findViewById(R.id.add_undoc_clus);
        card_hosp=findViewById(R.id.add_undoc_hosp);
        // The cluster caption comes from shared preferences, so the hint follows the label used
        // for clusters elsewhere in the app.
        e_clust.setHint(getResources().getString(R.string.select)+" "+ Shared_Preference_Common.getclusterCaptionFromSP(this));

        btn = findViewById(R.id.submit_addcip);
        iv_back = (ImageView) findViewById(R.id.back_btndcr_addcip);
        scrollView=findViewById(R.id.cip_main_form);
        SQLite1 = new SQLite(this);
        // The screen needs a stored login row. Without one, curval stays null, Gson returns null,
        // and the CustomerMeList.get(0) calls below cannot run.
        Cursor cursor = SQLite1.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = (cursor.getString(cursor.getColumnIndex("Log_Values")));
        }
        cursor.close();
        Gson gson = new Gson();
        Type type1 = new TypeToken<List<CustomerMe>>() {
        }.getType();
        CustomerMeList = gson.fromJson(curval, type1);
        // The offline state only shows a warning. The form still works from cached masters, and
        // submit checks the network again before posting.
        if (!isNetworkConnected()) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
        }

        // Users whose designation code is "MR", in any letter case, work under their own SF code,
        // so the headquarters card is hidden. Everyone else must pick a headquarters first.
        if(CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")){
            card_hq.setVisibility(View.GONE);
        }else {
            card_hq.setVisibility(View.VISIBLE);
        }
        // Scrolls to the first field the user has to fill: headquarters for non-MR users, cluster
        // for MR users.
        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            scrollView.smoothScrollTo(e_headquart.getScrollX(), e_headquart.getScrollY());
        } else {

            scrollView.smoothScrollTo(e_clust.getScrollX(), e_clust.getScrollY());
        }
        // The leading asterisk marks every caption as required, which matches the checks in the
        // submit handler.
        headquartcaps.setText("*"+getResources().getString(R.string.headquater));
        clustercaps.setText("*"+Shared_Preference_Common.getclusterCaptionFromSP(this));
        hosnamecaps.setText("*"+Shared_Preference_Common.getHospCaptionNeedFromSP(this));
        cipcaps.setText("*"+Shared_Preference_Common.getCipCaptionNeedFromSP(this));
        cipdeiscps.setText("*"+getResources().getString(R.string.designation));
        qualify_caps.setText("*"+getResources().getString(R.string.qualification));
        department_caps.setText("*"+getResources().getString(R.string.deprtmnt));
        class_caps.setText("*"+getResources().getString(R.string.class1));
        phonecaps.setText("*"+getResources().getString(R.string.phonenumber));
        addresscaps.setText("*"+getResources().getString(R.string.address));
        iv_back.setOnClickListener(v -> showalert());
        // Each cache read goes through getvalues, which returns "" when no row exists. The guard
        // also skips the literal text "null" so that no parser receives it.
        String strYes=getvalues("headquaters_master");
        if (strYes != null && !strYes.isEmpty() && !strYes.equals("null")) {
            parseJsonData_hq(strYes);
        }
        // Cluster and hospital masters are first read under the user's own SF code. For non-MR
        // users, showalerthq replaces these lists with the picked headquarters' masters.
        String strYes1=getvalues("town_master_"+Shared_Preference_Common.getsfcodeFromSP(this));
        if (strYes1 != null && !strYes1.isEmpty() && !strYes1.equals("null")) {
            parseJsonData_cluster(strYes1);
        }
        //cip list

        String strYes2=getvalues("cip_desigation_master");
        if (strYes2 != null && !strYes2.isEmpty() && !strYes2.equals("null")) {
            parseJsonData_desig(strYes2);
        }
        String strYes3=getvalues("cip_department_master");
        if (strYes3 != null && !strYes3.isEmpty() && !strYes3.equals("null")) {
            parseJsonData_depart(strYes3);
        }
        String strYes4=getvalues("cip_qualification_master");
        if (strYes4 != null && !strYes4.isEmpty() && !strYes4.equals("null")) {
            parseJsonData_qulafiy(strYes4);
        }
        String strYes5=getvalues("cip_class_master");
        if (strYes5 != null && !strYes5.isEmpty() && !strYes5.equals("null")) {
            parseJsonData_cip_class(strYes5);
        }

        // terridclst is still "" here, so the filter in parseJsonData_hosp looks for ",," and
        // keeps only hospitals whose town_code is empty or has an empty comma segment. Picking a
        // cluster parses the list again with the real id.
        String strYes6=getvalues("Hospital_master_"+Shared_Preference_Common.getsfcodeFromSP(this));

        if (strYes6 != null && !strYes6.isEmpty() && !strYes6.equals("null")) {

            parseJsonData_hosp(strYes6);
        }

        e_headquart.setOnClickListener(view -> showalerthq());

        // Non-MR users must pick a headquarters before a cluster, because the cluster list depends
        // on that headquarters' cached master.
        e_clust.setOnClickListener(view -> {
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                if (e_headquart.getText().toString().equals("")) {
                    Toast.makeText(AddCIPActivity.this, getResources().getString(R.string.sclt_headquater), Toast.LENGTH_LONG).show();
                } else {
                    showalertterri();
                }
            } else {
                showalertterri();
            }
        });



        // Enforces the order headquarters, then cluster, then hospital, because the hospital list
        // is filtered by the picked cluster id.
        e_hosname.setOnClickListener(view -> {
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                if (e_headquart.getText().toString().equals("")) {
                    Toast.makeText(AddCIPActivity.this, getResources().getString(R.string.sclt_headquater), Toast.LENGTH_LONG).show();
                } else if (e_clust.getText().toString().equals("")) {
                    Toast.makeText(AddCIPActivity.this, getResources().getString(R.string.select)+" "+Shared_Preference_Common.getclusterCaptionFromSP(AddCIPActivity.this), Toast.LENGTH_LONG).show();
                } else {
                    showalerthospital();
                }
            } else {
                if (e_clust.getText().toString().equals("")) {
                    Toast.makeText(AddCIPActivity.this, getResources().getString(R.string.select)+" "+Shared_Preference_Common.getclusterCaptionFromSP(AddCIPActivity.this), Toast.LENGTH_LONG).show();
                } else {
                    showalerthospital();
                }
            }

        });
        e_cipdis.setOnClickListener(view -> showalertterridesig());
        e_qualify.setOnClickListener(view -> showalertterriqualify());
        e_Depart.setOnClickListener(view -> showalertterridepart());
        e_class.setOnClickListener(view -> showalertterri_cip_class());

        // Checks stop at the first empty field, in this order: headquarters, cluster, hospital,
        // name, designation, qualification, department, class, phone, address. When the
        // headquarters is empty, only MR users get past the first check, since they have no
        // headquarters to pick. Fields holding only spaces count as filled.
        btn.setOnClickListener(view -> {
            if (e_headquart.getText().toString().equals("")) {
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    Toast.makeText(AddCIPActivity.this, getResources().getString(R.string.sclt_headquater), Toast.LENGTH_SHORT).show();
                } else {
                    // MR branch: the same checks as the branch below, minus the headquarters,
                    // which MR users never pick.
                    if (e_clust.getText().toString().equals("")) {
                        Toast.makeText(AddCIPActivity.this, getResources().getString(R.string.select)+" "+Shared_Preference_Common.getclusterCaptionFromSP(AddCIPActivity.this), Toast.LENGTH_SHORT).show();
                    } else if (e_hosname.getText().toString().equals("")) {
                        Toast.makeText(AddCIPActivity.this, getResources().getString(R.string.enter)+" "+Shared_Preference_Common.getHospCaptionNeedFromSP(AddCIPActivity.this)+" "+getResources().getString(R.string.name1), Toast.LENGTH_SHORT).show();
                    } else if (e_cipname.getText().toString().equals("")) {
                        Toast.makeText(AddCIPActivity.this, getResources().getString(R.string.enter)+" CIP", Toast.LENGTH_SHORT).show();
                    }  else if (e_cipdis.getText().toString().equals("")) {
                        Toast.makeText(AddCIPActivity.this, getResources().getString(R.string.select)+" "+getResources().getString(R.string.designation), Toast.LENGTH_SHORT).show();
                    } else if (e_qualify.getText().toString().equals("")) {
                        Toast.makeText(AddCIPActivity.this, getResources().getString(R.string.sclt_qulaific), Toast.LENGTH_SHORT).show();
                    } else if (e_Depart.getText().toString().equals("")) {
                        Toast.makeText(AddCIPActivity.this, getResources().getString(R.string.select)+" "+getResources().getString(R.string.deprtmnt), Toast.LENGTH_SHORT).show();
                    } else if (e_class.getText().toString().equals("")) {
                        Toast.makeText(AddCIPActivity.this, getResources().getString(R.string.sclt_class), Toast.LENGTH_SHORT).show();
                    }else if (e_phno.getText().toString().equals("")) {
                        Toast.makeText(AddCIPActivity.this, getResources().getString(R.string.entr_phnenumbr), Toast.LENGTH_SHORT).show();
                    } else if (e_addr.getText().toString().equals("")) {
                        Toast.makeText(AddCIPActivity.this, getResources().getString(R.string.entr_addrss), Toast.LENGTH_SHORT).show();
                    } else {
                        submit();
                    }
                }

            } else {
                // Headquarters is filled, so every user type goes through the full list of checks
                // before submit runs.
                if (e_clust.getText().toString().equals("")) {
                    Toast.makeText(AddCIPActivity.this, getResources().getString(R.string.select)+" "+Shared_Preference_Common.getclusterCaptionFromSP(AddCIPActivity.this), Toast.LENGTH_SHORT).show();
                } else if (e_hosname.getText().toString().equals("")) {
                    Toast.makeText(AddCIPActivity.this, getResources().getString(R.string.enter)+" "+Shared_Preference_Common.getHospCaptionNeedFromSP(AddCIPActivity.this)+" "+getResources().getString(R.string.name1), Toast.LENGTH_SHORT).show();
                } else if (e_cipname.getText().toString().equals("")) {
                    Toast.makeText(AddCIPActivity.this, getResources().getString(R.string.enter)+" CIP", Toast.LENGTH_SHORT).show();
                } else if (e_cipdis.getText().toString().equals("")) {
                    Toast.makeText(AddCIPActivity.this, getResources().getString(R.string.select)+" "+getResources().getString(R.string.designation), Toast.LENGTH_SHORT).show();
                } else if (e_qualify.getText().toString().equals("")) {
                    Toast.makeText(AddCIPActivity.this, getResources().getString(R.string.sclt_qulaific), Toast.LENGTH_SHORT).show();
                } else if (e_Depart.getText().toString().equals("")) {
                    Toast.makeText(AddCIPActivity.this, getResources().getString(R.string.select)+" "+getResources().getString(R.string.deprtmnt), Toast.LENGTH_SHORT).show();
                } else if (e_class.getText().toString().equals("")) {
                    Toast.makeText(AddCIPActivity.this, getResources().getString(R.string.sclt_class), Toast.LENGTH_SHORT).show();
                }else if (e_phno.getText().toString().equals("")) {
                    Toast.makeText(AddCIPActivity.this, getResources().getString(R.string.entr_phnenumbr), Toast.LENGTH_SHORT).show();
                } else if (e_addr.getText().toString().equals("")) {
                    Toast.makeText(AddCIPActivity.this, getResources().getString(R.string.entr_addrss), Toast.LENGTH_SHORT).show();
                } else {
                    submit();
                }
            }

        });
    }

    /**
     * Opens the designation picker. Typing filters the ArrayAdapter, and a tap copies the shown
     * text into e_cipdis and the matching id into terriddesigid.
     */
    public void showalertterridesig() {
        AlertDialog.Builder build = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        build.setView(dialogView);
        build.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> dialog.dismiss());
        final EditText searchtext1 = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        final ListView lv = (ListView) dialogView.findViewById(R.id.dailogrv_list);
        searchtext1.setHint(getResources().getString(R.string.search)+"..... ");
        adapter = new ArrayAdapter<>(this, R.layout.list_view_text, cip_desidnation_list);
        lv.setAdapter(adapter);
        final AlertDialog show = build.create();
        searchtext1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs through the adapter field, which this method has just set to the
                // designation adapter.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        lv.setOnItemClickListener((parent, view, position, id) -> {
            // The tapped position belongs to the filtered view, not to the full list, so the id is
            // found by matching the name against the full list instead.
            String itemstring = lv.getItemAtPosition(position).toString();

            // The loop does not stop at the first match, so with duplicate names the last one
            // wins. For names [A, B, A] with ids [1, 2, 3], tapping A leaves terriddesigid at "3".
            for (int i = 0; i < cip_desidnation_list.size(); i++) {
                if (itemstring.equals(cip_desidnation_list.get(i))) {
                    e_cipdis.setText(itemstring);
                    terriddesigid = cip_desidnation_listid.get(i);
                }
            }
            show.cancel();
        });
        show.show();
    }
    /**
     * Expects a JSON array of objects with "id" and "name". optString gives "" for a missing key,
     * so a bad entry adds empty strings and the two lists stay the same length.
     */
    private void parseJsonData_desig(String storelocationdata) {
        try {
            try {
                JSONArray jsonarray = new JSONArray(storelocationdata);
                // Both lists are cleared before filling, so a second parse replaces the entries
                // instead of adding to them. If the JSON text itself is invalid, the exception
                // comes before this point and the old entries stay.
                cip_desidnation_list.clear();
                cip_desidnation_listid.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    String fid = jsonobject.optString("id");
                    String fname = jsonobject.optString("name");
                    cip_desidnation_list.add(fname);
                    cip_desidnation_listid.add(fid);
                }
            } catch (JSONException e) {
                // A bad element part way through leaves the lists partly filled. The error is only
                // printed.
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any other exception shows the message to the user as a toast.
            Toast.makeText(this, getResources().getString(R.string.somthingwrong)+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Qualification picker. It works like showalertterridesig, writing to e_qualify and
     * terridqualify.
     */
    public void showalertterriqualify() {
        AlertDialog.Builder build = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        build.setView(dialogView);
        build.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> dialog.dismiss());
        final EditText searchtext1 = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        final ListView lv = (ListView) dialogView.findViewById(R.id.dailogrv_list);
        searchtext1.setHint(getResources().getString(R.string.search)+"..... ");
        adapter = new ArrayAdapter<>(this, R.layout.list_view_text, cip_qualification_list);
        lv.setAdapter(adapter);
        final AlertDialog show = build.create();
        searchtext1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        lv.setOnItemClickListener((parent, view, position, id) -> {
            String itemstring = lv.getItemAtPosition(position).toString();

            for (int i = 0; i < cip_qualification_list.size(); i++) {
                if (itemstring.equals(cip_qualification_list.get(i))) {
                    e_qualify.setText(itemstring);
                    terridqualify = cip_qualification_listid.get(i);
                }
            }
            show.cancel();
        });
        show.show();
    }
    /**
     * Fills the qualification name and id lists in the same way as parseJsonData_desig.
     */
    private void parseJsonData_qulafiy(String storelocationdata) {
        try {
            try {
                JSONArray jsonarray = new JSONArray(storelocationdata);
                cip_qualification_list.clear();
                cip_qualification_listid.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    String fid = jsonobject.optString("id");
                    String fname = jsonobject.optString("name");
                    cip_qualification_list.add(fname);
                    cip_qualification_listid.add(fid);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.somthingwrong)+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Department picker. It works like showalertterridesig, writing to e_Depart and terriddepart.
     */
    public void showalertterridepart() {
        AlertDialog.Builder build = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        build.setView(dialogView);
        build.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> dialog.dismiss());
        final EditText searchtext1 = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        final ListView lv = (ListView) dialogView.findViewById(R.id.dailogrv_list);
        searchtext1.setHint(getResources().getString(R.string.search)+"..... ");
        adapter = new ArrayAdapter<>(this, R.layout.list_view_text, cip_department_list);
        lv.setAdapter(adapter);
        final AlertDialog show = build.create();
        searchtext1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        lv.setOnItemClickListener((parent, view, position, id) -> {
            String itemstring = lv.getItemAtPosition(position).toString();

            for (int i = 0; i < cip_department_list.size(); i++) {
                if (itemstring.equals(cip_department_list.get(i))) {
                    e_Depart.setText(itemstring);
                    terriddepart = cip_department_listid.get(i);
                }
            }
            show.cancel();
        });
        show.show();
    }
    /**
     * Fills the department name and id lists in the same way as parseJsonData_desig.
     */
    private void parseJsonData_depart(String storelocationdata) {
        try {
            try {
                JSONArray jsonarray = new JSONArray(storelocationdata);
                cip_department_list.clear();
                cip_department_listid.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    String fid = jsonobject.optString("id");
                    String fname = jsonobject.optString("name");
                    cip_department_list.add(fname);
                    cip_department_listid.add(fid);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.somthingwrong)+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Class picker. It works like showalertterridesig, writing to e_class and terridcls.
     */
    public void showalertterri_cip_class() {
        AlertDialog.Builder build = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        build.setView(dialogView);
        build.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> dialog.dismiss());
        final EditText searchtext1 = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        final ListView lv = (ListView) dialogView.findViewById(R.id.dailogrv_list);
        searchtext1.setHint(getResources().getString(R.string.search)+"..... ");
        adapter = new ArrayAdapter<>(this, R.layout.list_view_text, cip_class_list);
        lv.setAdapter(adapter);
        final AlertDialog show = build.create();
        searchtext1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        lv.setOnItemClickListener((parent, view, position, id) -> {
            String itemstring = lv.getItemAtPosition(position).toString();
            for (int i = 0; i < cip_class_list.size(); i++) {
                if (itemstring.equals(cip_class_list.get(i))) {
                    e_class.setText(itemstring);
                    terridcls = cip_class_listid.get(i);
                }
            }
            show.cancel();
        });
        show.show();
    }
    /**
     * Fills the class name and id lists in the same way as parseJsonData_desig.
     */
    private void parseJsonData_cip_class(String storelocationdata) {
        try {
            try {
                JSONArray jsonarray = new JSONArray(storelocationdata);
                cip_class_list.clear();
                cip_class_listid.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    String fid = jsonobject.optString("id");
                    String fname = jsonobject.optString("name");
                    cip_class_list.add(fname);
                    cip_class_listid.add(fid);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.somthingwrong)+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cluster picker. Its header and hint use the cluster caption from shared preferences. Picking
     * a cluster also resets the hospital choice and rebuilds the hospital list for the new
     * cluster.
     */
    public void showalertterri() {
        AlertDialog.Builder build = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        build.setView(dialogView);
        build.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> dialog.dismiss());
        final EditText searchtext1 = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        final ListView lv = (ListView) dialogView.findViewById(R.id.dailogrv_list);
        TextView header=(TextView)dialogView.findViewById(R.id.tv_searchheader);
        searchtext1.setHint(getResources().getString(R.string.search)+" "+ Shared_Preference_Common.getclusterCaptionFromSP(this));
        header.setText(getResources().getString(R.string.select)+" "+ Shared_Preference_Common.getclusterCaptionFromSP(this));
        adapter = new ArrayAdapter<>(this, R.layout.list_view_text, cluster_list);
        lv.setAdapter(adapter);
        final AlertDialog show = build.create();
        searchtext1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        lv.setOnItemClickListener((parent, view, position, id) -> {
            String itemstring = lv.getItemAtPosition(position).toString();

            for (int i = 0; i < cluster_list.size(); i++) {
                if (itemstring.equals(cluster_list.get(i))) {
                    e_clust.setText(itemstring);
                    // terridclst has to be set before parseJsonData_hosp runs below, because that
                    // method filters hospitals by this id.
                    terridclst = cluster_listid.get(i);
                    str_clust_code = cluster_listid.get(i);
                    // Clears the hospital name, since a hospital picked earlier may belong to
                    // another cluster and its town code would no longer match.
                    e_hosname.setText("");
                    // Non-MR users read the hospital master of the picked headquarters. MR users
                    // read the one stored under their own SF code.
                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        strhosp = getvalues("Hospital_master_" + str_hq_code);
                    } else {
                        strhosp = getvalues("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                    }
                    if (strhosp != null && !strhosp.isEmpty() && !strhosp.equals("null")) {
                        parseJsonData_hosp(strhosp);
                    }
                }
            }
            show.cancel();
        });
        show.show();
    }

    /**
     * Headquarters picker. A tap clears the cluster and hospital fields, then loads that
     * headquarters' cluster and hospital masters from cache, or downloads them when the hospital
     * master is missing.
     */
    public void showalerthq() {
        AlertDialog.Builder build = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        build.setView(dialogView);
        build.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> dialog.dismiss());
        final EditText searchtext1 = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        final ListView lv = (ListView) dialogView.findViewById(R.id.dailogrv_list);
        searchtext1.setHint(getResources().getString(R.string.search)+"..... ");
        adapter = new ArrayAdapter<>(this, R.layout.list_view_text, hq_list1);
        lv.setAdapter(adapter);

        final AlertDialog show = build.create();
        searchtext1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

        lv.setOnItemClickListener((parent, view, position, id) -> {
            String itemstring = lv.getItemAtPosition(position).toString();

            for (int i = 0; i < hq_list1.size(); i++) {
                // Logs every headquarters name and id pair while searching for the tapped name.
                Log.d("headquater", hq_list1.get(i) + "   " + hq_list1id.get(i));
                if (itemstring.equals(hq_list1.get(i))) {
                    e_headquart.setText(itemstring);
                    terridhq = hq_list1id.get(i);
                    e_clust.setText("");
                    e_hosname.setText("");
                    str_hq_code = hq_list1id.get(i);
                    // The cached hospital master decides whether a download is needed. getvalues
                    // returns "" when no row exists, so isEmpty() below covers a missing key.
                    String strYes1 = getvalues("Hospital_master_" + str_hq_code);
                    Log.d("checking_data", str_hq_code + strYes1);
                    // An empty string or an empty JSON array both start a download. Offline, the
                    // headquarters choice is cleared so that the form cannot go on with masters
                    // that are missing.
                    if (strYes1.isEmpty() || strYes1.equals("[]")) {
                        if (isNetworkConnected()) {
                            // The download is asynchronous. Each response parses the cluster list
                            // again, and the hospital list is rebuilt later, when a cluster is
                            // picked and reads the newly stored key.
                            getmasdatas(str_hq_code);
                        } else {
                            e_headquart.setText("");
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.hq_no_intr), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Cached path: both lists are rebuilt from this headquarters' town and
                        // hospital masters. With terridclst just reset to "" by the cleared field
                        // flow, hospitals are filtered again when a cluster is picked.
                        String strYes = getvalues("town_master_" + str_hq_code);
                        if (strYes != null && !strYes.isEmpty() && !strYes.equals("null")) {
                            parseJsonData_cluster(strYes);
                        }
                        String strtr = getvalues("Hospital_master_" + str_hq_code);
                        if (strtr != null && !strtr.isEmpty() && !strtr.equals("null")) {
                            parseJsonData_hosp(strtr);
                        }
                    }
                }

            }

            show.cancel();
        });
        show.show();
    }
    /**
     * Builds the three master descriptors (headquarters, cluster, hospital) and starts one
     * getdetails request for each. The requests run independently, and their responses can arrive
     * in any order.
     */
    public void getmasdatas(String hq_data) {
        try {

            list.clear();
            // Each descriptor carries a display name, a master-sync key, the request action, the
            // table or view name, a where clause, a sfCode flag and an order clause, as read by
            // getdetails.
            list.add(new MasterSyncNewModel("Headquaters master", "headquaters_master", "get/subordinate", "0", "subordinate_master", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Cluster", "town_master", "table/list", "0", "vwTown_Master_APP", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "1",  "[\"name asc\"]"));
            list.add(new MasterSyncNewModel("Hospital", "Hospital_master", "table/list", "0", "vwHosp_Master_App", "", "", "[\"isnull(Hospital_Status,0)=0\"]", "", "", "1",  "[\"name asc\"]"));
            for (int j = 0; j < list.size(); j++) {
                Log.d("getMastersyncKey", list.get(j).getMastersync_key());
                getdetails(list.get(j), hq_data, list.get(j).getMastersync_key(), list.get(j).getSfCode());
            }
        } catch (Exception e) {
            // Any failure while building the descriptors is only logged. No request is started for
            // descriptors that come after the failure.
            Log.d("Exception22", e.getMessage());
        }
    }
    /**
     * Downloads one master table. It shows a non-cancelable progress dialog, builds a query map
     * and a JSON body from the descriptor and the login row, and posts only if the target key is
     * not already stored. The response is stored under the same key.
     */
    public void getdetails(MasterSyncNewModel stationList, String val, String tablename, String getsfFlag) {
        try {
            // Each call creates its own progress dialog, so the three calls from getmasdatas show
            // three overlapping dialogs, each closed by its own response.
            ProgressDialog mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            apiService = com.melratix.sanmedley.retrofit.APIClient.getClient(getApplicationContext()).create(com.melratix.sanmedley.retrofit.APIInterface.class);
            // With flag "1", the key is scoped to the headquarters. For example, tablename
            // "town_master" and val "123" give "town_master_123", the key that showalerthq reads
            // later.
            if (getsfFlag.equals("1")) {
                str_sfcode = tablename + "_" + val;
            } else {
                str_sfcode = tablename;
            }
            JSONObject jsonObject = new JSONObject();

            Cursor cursor = sqlite.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                curval = (cursor.getString(cursor.getColumnIndex("Log_Values")));
            }
            cursor.close();
            Gson gson1 = new Gson();
            Type type1 = new TypeToken<List<CustomerMe>>() {
            }.getType();
            System.out.println("TYPETOKEN_LIST" + type1);
            // The login row is parsed again here, so this method does not depend on the list built
            // in onCreate.
            CustomerMeList = gson1.fromJson(curval, type1);
            try {

                Map<String, String> QryStrMap = new HashMap<>();
                QryStrMap.put("axn", stationList.getUrl());
                // With flag "1", the sfCode query parameter is the headquarters code, so the
                // server returns that headquarters' data. Otherwise it is the logged-in user's SF
                // code.
                if (getsfFlag.equals("1")) {
                    QryStrMap.put("sfCode", val);
                } else {
                    QryStrMap.put("sfCode", CustomerMeList.get(0).getSFCode());
                }
                QryStrMap.put("orderBy", stationList.getOrderBy());
                QryStrMap.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                QryStrMap.put("rSF", CustomerMeList.get(0).getSFCode());
                jsonObject.put("tableName", stationList.getTableName());
                jsonObject.put("coloumns", stationList.getColoumns());
                if (!stationList.getTableName().equals("vwMyDayPlan") || !stationList.getTableName().equals("Campaign")) {
                    jsonObject.put("today", stationList.getToday());
                    jsonObject.put("where", stationList.getWhere());
                    jsonObject.put("or", stationList.getOr());
                    jsonObject.put("wt", stationList.getWt());
                    // The body carries the user's SF code only when the descriptor's sfCode is
                    // empty.
                    if (Objects.equals(stationList.getSfCode(), "")) {
                        jsonObject.put("sfCode", CustomerMeList.get(0).getSFCode());
                    }
                    if (!stationList.getTableName().equals("Campaign")) {
                        jsonObject.put("orderBy", stationList.getOrderBy());
                    }
                    jsonObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                }


                System.out.println("Passing Querys" + QryStrMap);
                System.out.println("Passing FormData" + jsonObject);
                Log.d("paramObject", jsonObject.toString());
                Log.d("QryParam", QryStrMap.toString());
                Log.e("tablename11" + val, tablename + "_" + val + "  " + sqlite.checksfcodekey(tablename + "_" + val));
                // Skips the network call when checksfcodekey reports the key as already stored.
                // Such data is never downloaded again here.
                if (!sqlite.checksfcodekey(str_sfcode)) {
                    Log.e("tablename22" + val, tablename + "_" + val);
                    apiService.SyncMasterJSON(AppConfig.getSyncurl(), QryStrMap, jsonObject.toString()).enqueue(new Callback<Object>() {
                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {
                            Log.e("Reponse TAG", "response " + tablename + ": " + new Gson().toJson(response.body()));
                            Log.e("Reponse:Res", response.toString());
                            String jsonresp = new Gson().toJson(response.body());
                            // A TourPlan response is split into three separate keys for the
                            // current, next and previous plans.
                            if (tablename.equals("TourPlan")) {
                                try {
                                    JSONObject json_obj = new JSONObject(jsonresp);
                                    insertTable("tourplan_current", json_obj.getString("current"));
                                    insertTable("tourplan_next", json_obj.getString("next"));
                                    insertTable("tourplan_previous", json_obj.getString("previous"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // The key is rebuilt from the callback's own tablename and val instead
                            // of reading str_sfcode. Later getdetails calls overwrite that field
                            // before this response arrives.
                            KeyName = tablename + (stationList.getSfCode().equalsIgnoreCase("1") ? "_" + val : "");
                            insertTable(KeyName, jsonresp);


                            // Only successful responses are counted. Failures dismiss their dialog
                            // without adding to the count.
                            sync_count++;
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            if (sync_count == list.size()) {
                                System.out.println("mastersync size :" + list.size());
                                System.out.println("mastersync count :" + sync_count);

                            }
                            // After each response the cluster list is parsed again from this
                            // headquarters' town master. Whichever table arrived, the list then
                            // shows whatever town data is stored by that time.
                            String strYes1=getvalues("town_master_"+val);
                            if (strYes1 != null && !strYes1.isEmpty() && !strYes1.equals("null")) {
                                parseJsonData_cluster(strYes1);
                            }


                        }

                        // Replaces the stored value for a key: an existing row is deleted when
                        // checksfcodekey finds the key, then the new JSON is inserted. Unlike the
                        // activity's own insertTable, this one does not close the screen.
                        private void insertTable(String key, String jsonresp) {
                            Cursor cursor = sqlite.getAllMasterSyncData(key);
                            String dbdata = DatabaseUtils.dumpCursorToString(cursor);
                            cursor.close();
                            if (dbdata.length() > 0) {
                                if (sqlite.checksfcodekey(key))
                                    sqlite.getDelMasterSyncData(key);
                            }
                            System.out.println(key + ":" + jsonresp);
                            sqlite.insertMasterSyncvalues(key, jsonresp);


                        }

                        // On failure, nothing is stored and the key stays missing, so the download
                        // is tried again the next time this headquarters is picked.
                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            Log.e("Reponse TAG", "onFailure " + tablename + ": " + t);
                        }
                    });
                } else {
                    // The key already exists, so the dialog is simply closed. The data is not
                    // fetched again.
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Log.e("tablename" + str_sfcode, str_sfcode);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                System.out.println("JSON Expections" + jsonObject);
            }

        } catch (Exception e) {
            Log.d("Exception1111", e.getMessage());
        }
    }



    /**
     * Sends the new record. It builds a one-element array [{"CIP": {...}}], posts it with action
     * "dcr/save" and, when the server reports success, refreshes the stored CIP list through
     * today_CIP.
     */
    public void submit() {
        try {
            ProgressDialog mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            String curval = null;
            // A fresh SQLite instance and a local CustomerMeList are used here, so this division
            // code comes from the login row as it is stored now.
            SQLite sqLite = new SQLite(this);
            Cursor cursor = sqLite.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                curval = (cursor.getString(cursor.getColumnIndex("Log_Values")));
            }
            cursor.close();
            Gson gson1 = new Gson();
            Type type1 = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson1.fromJson(curval, type1);

            // strip quotes, slashes and backslashes from the name; commas become spaces
            String cipname = e_cipname.getText().toString().replaceAll("'", "").replaceAll(",", " ")
                    .replaceAll("\"", "").replaceAll("/", "").replaceAll("\\\\", "");


            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject6 = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            // The cleaned name is trimmed. For example, " O'Neil, Dr/A " becomes "ONeil  DrA",
            // with the comma turned into a space and the quote and slash removed.
            jsonObject.put("name", cipname.trim());
            jsonObject.put("address", e_addr.getText().toString());
            jsonObject.put("cip_designation", e_cipdis.getText().toString());
            // Each _id value comes from the last pick in its dialog. The text values come from the
            // fields, so each pair matches only when the field was filled through its dialog.
            jsonObject.put("cip_designation_id", terriddesigid);
            jsonObject.put("cip_qualification", e_qualify.getText().toString());
            jsonObject.put("cip_qualification_id", terridqualify);
            jsonObject.put("cip_department", e_Depart.getText().toString());
            jsonObject.put("cip_department_id", terriddepart);
            jsonObject.put("cip_class", e_class.getText().toString());
            jsonObject.put("cip_class_id", terridcls);
            // Only the mobile number is collected. The other contact keys are sent as empty
            // strings.
            jsonObject.put("home_no","");
            jsonObject.put("work_no","");
            jsonObject.put("mob_no", e_phno.getText().toString());
            jsonObject.put("home_mail","");
            jsonObject.put("work_mail","");

            jsonObject.put("territory_code", terridclst);
            jsonObject.put("territory_name", e_clust.getText().toString());
            // terridhq is null when no headquarters was picked, and org.json's put with a null
            // value removes the key, so MR submissions carry no headquater_id.
            jsonObject.put("headquater_id", terridhq);
            jsonObject.put("headquater", e_headquart.getText().toString());
            // The hospital id comes from the static Dcrdatas field, set when a hospital is tapped
            // in showalerthospital.
            jsonObject.put("hospital_code", Dcrdatas.hospitalid);
            jsonObject.put("hospital_name", e_hosname.getText().toString());

            jsonObject6.put("CIP", jsonObject);
            jsonArray.put(jsonObject6);

            Map<String, String> QryStrMap = new HashMap<>();
            QryStrMap.put("axn", "dcr/save");
            QryStrMap.put("divisionCode", CustomerMeList.get(0).getDivisionCode());

            // sfCode and username come from shared preferences, while divisionCode comes from the
            // login row.
            QryStrMap.put("sfCode",  Shared_Preference_Common.getsfcodeFromSP(this));
            QryStrMap.put("username",  Shared_Preference_Common.getusernameFromSP(this));
            Log.d("QStrmap",QryStrMap.toString());
            Log.d("jsonobj",jsonArray.toString());
            // The network is checked again at submit time. Offline, the dialog is closed and a
            // toast is shown without posting.
            if (isNetworkConnected()) {
                apiInterface.getDataAsJObj(AppConfig.getBaseurl(), QryStrMap, jsonArray.toString()).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        // Only HTTP 200 or 201 are read. Any other code shows a generic "values
                        // not found" toast.
                        if (response.code() == 200 || response.code() == 201) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                // The server's "success" value decides the outcome. Anything other
                                // than "true" is shown as the record already existing, and a
                                // missing key is only printed as an exception.
                                String result = jsonObject.getString("success");
                                if (result.equals("true")) {
                                    Log.d("adddoccall:Res",response.body().toString());
                                    Log.e("adddoc:Res", response.toString());
                                    Toast.makeText(AddCIPActivity.this, Shared_Preference_Common.getCipCaptionNeedFromSP(AddCIPActivity.this)+" " +getResources().getString(R.string.add_success), Toast.LENGTH_SHORT).show();
                                    // today_CIP stores the refreshed CIP list and then closes this
                                    // screen through insertTable.
                                    today_CIP();
                                }else {
                                    Toast.makeText(AddCIPActivity.this, Shared_Preference_Common.getCipCaptionNeedFromSP(AddCIPActivity.this)+" " +getResources().getString(R.string.already_exit), Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(AddCIPActivity.this,getResources().getString(R.string.values_not_found), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // A transport failure closes the dialog and only logs the error. The form
                    // stays filled so the user can submit again.
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.e("Reponse TAG", "onFailure : " + t);
                    }
                });
            } else {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Downloads the active CIP list from vwCIP_APP for the user's division and stores it under
     * "Cip_master_" + SF code. A successful store also closes the activity.
     */
    private void today_CIP() {
        try {
            Cursor cur_data = SQLite1.FetchLoginDetails();
            String login_data = null;
            if (cur_data.moveToFirst()) {
                login_data = (cur_data.getString(cur_data.getColumnIndex("Log_Values")));
            }
            cur_data.close();
            Gson gson_Product_List = new Gson();
            Type type_Product_List = new TypeToken<List<CustomerMe>>() {
            }.getType();
            // Reads the division and SF code from the stored login row again. A missing row makes
            // get(0) fail, and the outer catch shows a toast.
            List<CustomerMe> CustomerMeList1 = gson_Product_List.fromJson(login_data, type_Product_List);
            Log.d("CustomerMeListDataSF11", CustomerMeList1.get(0).getSFCode() + " " + CustomerMeList1.get(0).getDivisionCode());
            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> QryStrMap1 = new HashMap<>();
            QryStrMap1.put("axn", "table/list");
            QryStrMap1.put("divisionCode", CustomerMeList1.get(0).getDivisionCode());
            QryStrMap1.put("sfCode",  Shared_Preference_Common.getsfcodeFromSP(this));
            QryStrMap1.put("rSF", CustomerMeList1.get(0).getSFCode());
            QryStrMap1.put("orderBy", "");
            JSONObject jsonobj1 = new JSONObject();
            try {
                jsonobj1.put("tableName", "vwCIP_APP");
                jsonobj1.put("coloumns", "[\"id\",\"name\",\"hospital_code\",\"hospital_name\",\"Town_code as town_code\",\"Town_Name as town_name\"]");
                jsonobj1.put("today", "");
                // The where clause keeps rows whose activeflg is 0 or null, as a JSON array of SQL
                // conditions wrapped in single quotes.
                jsonobj1.put("where", "'[\"isnull(activeflg,0)=0\"]'");
                jsonobj1.put("or", "");
                jsonobj1.put("wt", "");
                jsonobj1.put("orderBy", "");
                jsonobj1.put("divisionCode", CustomerMeList1.get(0).getDivisionCode());

                Log.d("doctor", jsonobj1.toString());

                Call<JsonArray> list1 = apiInterface.getDataAsJArray(AppConfig.getSyncurl(), QryStrMap1, jsonobj1.toString());
                Log.d("edit Request", QryStrMap1 + CustomerMeList1.get(0).getDivisionCode() + "MR0000MR0000user1");
                Log.d("edit Request", jsonobj1.toString());
                list1.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("todaycallList:Code", response.code() + " - " + response);
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            // Storing the response also finishes the activity. On a non-2xx code
                            // or a failure, the screen stays open with only a log entry.
                            insertTable("Cip_master_"+Shared_Preference_Common.getsfcodeFromSP(AddCIPActivity.this), response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        Log.d("mydayplan:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.somthingwrong)+e, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Replaces the stored value for a key and then closes the screen. In this class it is called
     * after today_CIP succeeds, and Dcrdatas.ADD_Cip is set to "1" before finishing.
     */
    private void insertTable(String key, String jsonresp) {
        Cursor cursor = SQLite1.getAllMasterSyncData(key);
        String dbdata = DatabaseUtils.dumpCursorToString(cursor);
        cursor.close();
        // The old row is deleted only when checksfcodekey finds the key, so the insert below does
        // not leave two values under one key.
        if (dbdata.length() > 0) {
            if (SQLite1.checksfcodekey(key))
                SQLite1.getDelMasterSyncData(key);
        }
        System.out.println(key + ":" + jsonresp);
        SQLite1.insertMasterSyncvalues(key, jsonresp);
        Dcrdatas.ADD_Cip = "1";
        finish();

    }
     /**
      * Fills the cluster name and id lists from a JSON array of id and name objects. It is called
      * from onCreate, from a headquarters pick, and after each getdetails response.
      */
     private void parseJsonData_cluster(String storelocationdata) {
        try {
            try {
                JSONArray jsonarray = new JSONArray(storelocationdata);
                cluster_list.clear();
                cluster_listid.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    String fid = jsonobject.optString("id");
                    String fname = jsonobject.optString("name");
                    cluster_list.add(fname);
                    cluster_listid.add(fid);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.somthingwrong)+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the Master_Sync_Values column of the first row stored for the key, or "" when no row
     * exists. Callers also test for null and the text "null".
     */
    public String getvalues(String mastersync_key) {
        String strValue="";
        Cursor cursor = SQLite1.getAllMasterSyncData(mastersync_key);
        if (cursor.moveToFirst()) {
            strValue = (cursor.getString(cursor.getColumnIndex("Master_Sync_Values")));
        }
        cursor.close();
        return strValue;
    }

    /**
     * Fills the headquarters name and id lists from the headquaters_master JSON, in the same way
     * as the other list parsers.
     */
    private void parseJsonData_hq(String storelocationdata) {
        try {
            try {
                JSONArray jsonarray = new JSONArray(storelocationdata);
                hq_list1.clear();
                hq_list1id.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    String fid = jsonobject.optString("id");
                    String fname = jsonobject.optString("name");
                    hq_list1.add(fname);
                    hq_list1id.add(fid);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.somthingwrong)+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for confirmation before leaving. btn_tpyes closes the activity and btn_tpno only
     * dismisses the dialog. The dialog is non-cancelable, so the user must choose one.
     */
    public void showalert() {
        AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(this);
        LayoutInflater li1 = getLayoutInflater();
        View view1 = li1.inflate(R.layout.dialog_plan, null);
        alertDialog1.setView(view1);
        Button btnPlan = (Button) view1.findViewById(R.id.btn_tpyes);
        Button btnVist = (Button) view1.findViewById(R.id.btn_tpno);
        final AlertDialog alert1 = alertDialog1.create();
        alert1.setCancelable(false);
        btnPlan.setOnClickListener(v -> {
            finish();
            alert1.cancel();
        });
        btnVist.setOnClickListener(v -> alert1.cancel());
        alert1.show();
    }

    /**
     * Rebuilds the hospital lists for the cluster in terridclst. A hospital's town_code may hold
     * several comma-separated codes, and an entry matches when one of them equals the cluster id.
     */
    private void parseJsonData_hosp(String storelocationdata) {
        try {
            try {
                JSONArray jsonarray = new JSONArray(storelocationdata);
                hosp_list.clear();
                hosp_listid.clear();
                hospital_listnew1.clear();
                hospital_listnewall.clear();


                StringBuilder hosId= new StringBuilder();
                if (jsonarray.length() > 0) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        // Wrapping both sides in commas makes the match exact. With town_code
                        // "3,12", cluster "12" matches because ",3,12," contains ",12,", but
                        // cluster "1" does not match because ",1," is absent.
                        if (("," +jsonobject.optString("town_code") + ",").contains("," + terridclst + ",")) {
                            String fid = jsonobject.optString("id");
                            String fname = jsonobject.optString("name");
                            hosp_list.add(fname);
                            hosp_listid.add(fid);
                            // hosId collects ids already added, as "5,7,". Prefixing a comma gives
                            // ",5,7,", so ",7," finds a repeat and each hospital object is added
                            // once.
                            if (!("," + hosId).contains("," + jsonobject.optString("id") + ",")) {
                                hospital_listnew1.add(jsonobject);
                                hospital_listnewall.add(jsonobject);
                                hosId.append(jsonobject.optString("id")).append(",");
                            }
                        }
                    }
                    // LinkedHashSet removes repeated names and ids while keeping first-seen order.
                    // Each list is de-duplicated on its own.
                    LinkedHashSet<String> listToSet = new LinkedHashSet<String>(hosp_list);
                    LinkedHashSet<String> listToSet1 = new LinkedHashSet<String>(hosp_listid);
                    hosp_list.clear();
                    hosp_list.addAll(listToSet);
                    hosp_listid.clear();
                    hosp_listid.addAll(listToSet1);
                    Log.d("DOC112",  String.valueOf(hosp_list.size()));
                }
                // Both object lists are sorted by name, so the list shown at first and any list
                // rebuilt by search keep the same alphabetical order.
                sortlist(hospital_listnew1);
                sortlist(hospital_listnewall);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Any non-JSON failure shows a toast and leaves the lists in whatever state they
            // reached.
            Toast.makeText(this, getResources().getString(R.string.somthingwrong)+e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d("Item Detailsinput1", e.getMessage());
        }

    }
    /**
     * Sorts in place by name, ignoring case through toLowerCase. If either object lacks a name,
     * the comparator returns 0 and the pair is treated as equal.
     */
    public void sortlist(ArrayList<JSONObject> qc_listnew) {
        Collections.sort(qc_listnew, (lhs, rhs) -> {
            String str1="";
            String str2="";
            try {
                str1=lhs.getString("name").toLowerCase();
                str2=rhs.getString("name").toLowerCase();
                return str1.compareTo(str2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return 0;
        });
    }
    /**
     * Hospital picker built on the shared hospital_listnew1 list. The search refills that list
     * from hospital_listnewall by case-insensitive substring match and notifies the adapter.
     */
    public void showalerthospital() {
        AlertDialog.Builder build = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        build.setView(dialogView);
        // The dialog can only be left by tapping an item or the close button. Both paths clear the
        // search text, which refills the shared list.
        build.setCancelable(false);
        final EditText searchtext1 = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        TextView header=(TextView)dialogView.findViewById(R.id.tv_searchheader);
        searchtext1.setHint(getResources().getString(R.string.search)+" "+ Shared_Preference_Common.getHospCaptionNeedFromSP(this));
        header.setText(getResources().getString(R.string.select)+" "+ Shared_Preference_Common.getHospCaptionNeedFromSP(this));
        final ListView lv = (ListView) dialogView.findViewById(R.id.dailogrv_list);

        build.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> {
            e_hosname.setEnabled(true);
            // Clearing the search text runs onTextChanged with "", which puts every hospital back
            // into hospital_listnew1 for the next time the dialog opens.
            searchtext1.getText().clear();
            dialog.dismiss();
        });
        cuslistadapter = new cuslistadapter(this, hospital_listnew1,0,"0");
        lv.setAdapter(cuslistadapter);
        final AlertDialog show = build.create();
        searchtext1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The shown list is rebuilt from the full set on every keystroke, so deleting
                // characters widens the results again.
                hospital_listnew1.clear();
                for(JSONObject wp: hospital_listnewall){
                    try {
                        if(wp.getString("name").toLowerCase().contains(s.toString().toLowerCase())){
                            hospital_listnew1.add(wp);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                cuslistadapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        });

        lv.setOnItemClickListener((parent, view, position, id) -> {
            try {
                // The position indexes the filtered list, which is the list the adapter shows, so
                // no name lookup is needed here.
                JSONObject jsonObject = hospital_listnew1.get(position);
                Log.d("gg",String.valueOf(hospital_listnew1.get(position)));
                // Stores the pick in static Dcrdatas fields, which submit reads for hospital_code.
                // If town_code or town_name is missing, the exception stops here after the id and
                // name are set, and e_hosname is not updated.
                Dcrdatas.hospitalid = jsonObject.optString("id");
                Dcrdatas.hospitalname = jsonObject.getString("name");
                Dcrdatas.town_code=jsonObject.getString("town_code");
                Dcrdatas.town_name=jsonObject.getString("town_name");
                e_hosname.setText( Dcrdatas.hospitalname);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            searchtext1.getText().clear();
            e_hosname.setEnabled(true);
            show.cancel();
        });
        show.show();

    }
    /**
     * Reports true when any active network exists. It does not check whether the server can be
     * reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
    /**
     * System back does nothing, so the screen closes only through the back icon's confirmation or
     * after a successful save.
     */
    @Override
    public void onBackPressed() {
    }
}
