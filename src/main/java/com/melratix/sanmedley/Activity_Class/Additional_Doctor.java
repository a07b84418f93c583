/*
 * Lets the user add a doctor by filling a form and sending it to the server as a "save/newdr"
 * action. onCreate fills five pairs of name and code lists from master data stored in SQLite, and
 * pre-fills name, address, postcode and phone from the launching intent. Tapping qualification,
 * class, category, speciality or territory opens a searchable dialog; a pick writes the name into
 * the field and its code into a matching String field. submit() reads those codes along with the
 * field texts and the first stored login entry. On a success reply the screen closes.
 */
package com.melratix.sanmedley.Activity_Class;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

/**
 * Each list pair is filled once in onCreate and only read after that. The dialogs read the name
 * lists, and the item handlers copy codes into the *id String fields that submit() sends.
 */
public class Additional_Doctor extends AppCompatActivity {
    EditText et_docname, et_doc_qua, et_doc_class, et_doc_cat, et_doc_spec,
            et_doc_addr, et_doc_terri, et_pincode, et_phone, et_mob;
    ImageView iv_back;
    Button btn_submit;
    ScrollView scrollView;
    SQLite sqlite;
    /**
     * Each name list and its "id" list are parallel: index i in one matches index i in the other.
     * Every parse or placeholder step adds to both lists together so the two sizes stay equal.
     */
    ArrayList<String> quali_list = new ArrayList<>();
    ArrayList<String> quali_listid = new ArrayList<>();
    ArrayList<String> class_list = new ArrayList<>();
    ArrayList<String> class_listid = new ArrayList<>();
    ArrayList<String> spec_list = new ArrayList<>();
    ArrayList<String> spec_listid = new ArrayList<>();
    ArrayList<String> cat_list = new ArrayList<>();
    ArrayList<String> cat_listid = new ArrayList<>();
    ArrayList<String> cluster_list1 = new ArrayList<>();
    ArrayList<String> cluster_list1id = new ArrayList<>();
    /**
     * The five code fields start as "" and change only when an item is picked in the matching
     * dialog. If nothing is picked, "" is sent as the code.
     */
    String name = "", addr = "", postcode = "", phno = "", uid = "",catid="",specid="",classid="",
    terrid="",quaid="";
    /**
     * One adapter field serves all five dialogs. Each show method replaces it, and its text
     * watcher reads the field when the user types.
     */
    ArrayAdapter<String> adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_additional__doctor);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        sqlite = new SQLite(this);
        et_docname = findViewById(R.id.et_doc_name);
        et_doc_qua = findViewById(R.id.et_docquali);
        et_doc_class = findViewById(R.id.et_docclass);
        et_doc_cat = findViewById(R.id.et_doccat);
        et_doc_spec = findViewById(R.id.et_docspec);
        et_doc_addr = findViewById(R.id.et_doc_addr);
        et_doc_terri = findViewById(R.id.et_docterri);
        et_pincode = findViewById(R.id.et_doc_pincode);
        et_phone = findViewById(R.id.et_doc_phno);
        et_mob = findViewById(R.id.et_doc_mob);
        iv_back = findViewById(R.id.back_btndcr_adddoc);
        btn_submit=findViewById(R.id.submit_dcradd);
        scrollView = findViewById(R.id.dcr_main_form);
        // These extras seed the form. uid is sent unchanged as "Uid" in the request, and the other
        // four are copied into their EditTexts further down.
        name = getIntent().getStringExtra("NAME");
        addr = getIntent().getStringExtra("ADDR");
        postcode = getIntent().getStringExtra("POSTCODE");
        phno = getIntent().getStringExtra("PHONE");
        uid  = getIntent().getStringExtra("UID");
        Log.d("UID",uid);

        scrollView.smoothScrollTo(et_docname.getScrollX(), et_docname.getScrollY());
        // The back icon closes the screen. It is the only way out here, because onBackPressed is
        // overridden to do nothing.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in the order qualification, class, category, speciality,
                // territory, and only the first empty one is reported. Name, address, pincode and
                // phone are not checked. submit() runs only when all five picked fields hold text.
                if(et_doc_qua.getText().toString().equals("")){
                    Toast.makeText(Additional_Doctor.this, "Select the qualification", Toast.LENGTH_SHORT).show();
                }else if(et_doc_class.getText().toString().equals("")){
                    Toast.makeText(Additional_Doctor.this, "Select the Class", Toast.LENGTH_SHORT).show();
                }else if(et_doc_cat.getText().toString().equals("")){
                    Toast.makeText(Additional_Doctor.this, "Select the Category", Toast.LENGTH_SHORT).show();
                }else if(et_doc_spec.getText().toString().equals("")){
                    Toast.makeText(Additional_Doctor.this, "Select the speciality", Toast.LENGTH_SHORT).show();
                }else if(et_doc_terri.getText().toString().equals("")){
                    Toast.makeText(Additional_Doctor.this, "Select the territory", Toast.LENGTH_SHORT).show();
                }else{
                    submit();
                }

            }
        });
        // Each master list is read from SQLite by its key. It is parsed only when the stored text
        // is present, not empty and not the literal "null"; otherwise the list pair gets one ""
        // entry.
        String qualification=getvalues("qualification");
        Log.d("qualification", qualification+"");
        if ((qualification != null) && (!qualification.isEmpty()) && (!qualification.equals("null"))) {
            parseJsonDataquali(getvalues("qualification"));
        }else{
            // With this single blank entry the dialog shows one empty row. Picking it sets the
            // field to "", so the submit check still refuses the form.
            quali_list.add("");
            quali_listid.add("");
        }
        String classdoc=getvalues("class");
        Log.d("class", classdoc+"");
        if ((classdoc != null) && (!classdoc.isEmpty()) && (!classdoc.equals("null"))) {
            parseJsonDataclass(getvalues("class"));
        }else{
            class_list.add("");
            class_listid.add("");
        }
        String cat=getvalues("category");
        Log.d("class", classdoc+"");
        if ((cat != null) && (!cat.isEmpty()) && (!cat.equals("null"))) {
            parseJsonDatacat(getvalues("category"));
        }else{
            cat_list.add("");
            cat_listid.add("");
        }
        String spec=getvalues("speciality");
        Log.d("speciality", spec+"");
        if ((spec != null) && (!spec.isEmpty()) && (!spec.equals("null"))) {
            parseJsonDataspec(getvalues("speciality"));
        }else{
            spec_list.add("");
            spec_listid.add("");
        }
        // The territory master key ends with the sf code saved in shared preferences. For example,
        // code "X1" gives "town_master_X1". Its rows use lowercase "id"/"name" keys, so they go
        // through their own parser.
        String clustspin_list1=getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(Additional_Doctor.this));
        Log.d("clustspin_list11", clustspin_list1+"");
        if ((clustspin_list1 != null) && (!clustspin_list1.isEmpty()) && (!clustspin_list1.equals("null"))) {
            parseJsonData_cluster1(clustspin_list1);
        }else{
            cluster_list1.add("");
            cluster_list1id.add("");
        }
        // These setText calls run after the master lists are loaded, and each uses the intent
        // value read above. A missing extra is null and shows as an empty field.
        et_docname.setText(name);
        et_doc_addr.setText(addr);
        et_pincode.setText(postcode);
        et_phone.setText(phno);

        // Tapping one of the five fields opens its searchable dialog. The field text is set only
        // from the picked item.
        et_doc_cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showalertcat();
            }
        });
        et_doc_spec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showalertspec();
            }
        });
        et_doc_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showalertclass();
            }
        });
        et_doc_qua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showalertquali();
            }
        });
        et_doc_terri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showalertterri();
            }
        });



    }

    /**
     * Builds one JSON body from the form texts, the picked codes, the sf code and the first login
     * entry's division code, then sends it with Retrofit. The blocking progress dialog stays up
     * until onResponse or onFailure closes it. Any exception thrown while building the request is
     * caught by the outer catch and only printed.
     */
    public void submit(){
        try {
            // setCancelable(false) stops the user from dismissing the spinner while the request is
            // in flight. Only the callbacks below close it.
            ProgressDialog mProgressDialog = new ProgressDialog(Additional_Doctor.this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Calendar calendar = Calendar.getInstance();
            @SuppressLint("SimpleDateFormat") SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            SQLite dbvalue = new SQLite(this);
            String value = null;
            // Only the first row's "Log_Values" text is read. This is a JSON array of login
            // entries that Gson turns into a List of CustomerMe.
            Cursor cursor = dbvalue.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                value = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            String currentDateandTime = format1.format(calendar.getTime());
            Gson gson = new Gson();
            List<CustomerMe> arrPackageData;
            arrPackageData = gson.fromJson(value, listType);
            JSONObject qry = new JSONObject();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("SF", Shared_Preference_Common.getsfcodeFromSP(this));
                // The division code comes from element 0, so at least one stored login entry is
                // needed. If there is none, the exception lands in the outer catch and no request
                // is sent.
                jsonObject.put("DivCode",arrPackageData.get(0).getDivisionCode());
                jsonObject.put("DrName", et_docname.getText().toString());
                // Each picked item goes out as a pair: a code field (DrQCd, DrClsCd, DrCatCd,
                // DrSpcCd, DrTerCd) and a name field taken from the visible EditText.
                jsonObject.put("DrQCd", quaid);
                jsonObject.put("DrQNm", et_doc_qua.getText().toString());
                jsonObject.put("DrClsCd", classid);
                jsonObject.put("DrClsNm", et_doc_class.getText().toString());
                jsonObject.put("DrCatCd", catid);
                jsonObject.put("DrCatNm", et_doc_cat.getText().toString());
                jsonObject.put("DrSpcCd", specid);
                jsonObject.put("DrSpcNm", et_doc_spec.getText().toString());
                jsonObject.put("DrAddr", et_doc_addr.getText().toString());
                jsonObject.put("DrTerCd", terrid);
                jsonObject.put("DrTerNm", et_doc_terri.getText().toString());
                jsonObject.put("DrPincd", et_pincode.getText().toString());
                jsonObject.put("DrPhone", et_phone.getText().toString());
                jsonObject.put("DrMob", et_mob.getText().toString());
                jsonObject.put("Uid", uid);
                Map<String, String> QryStrings = new HashMap<>();
                // The "axn" query value tells the endpoint which action to run. The doctor data
                // itself travels as the JSON string passed next to this map.
                QryStrings.put("axn", "save/newdr");
                Log.d("QStrmap", QryStrings.toString());
                Log.d("jsonobj",jsonObject.toString());
                // The base URL is read from AppConfig on every call. The call is queued
                // asynchronously, so submit() returns before any reply.
                Call<JsonObject> call = apiInterface.getDataAsJObj(AppConfig.getInstance(getApplicationContext()).getBaseurl(), QryStrings,
                        jsonObject.toString());

                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // The spinner is closed first on every path through onResponse. Because of
                        // that, a parse error below still leaves the screen usable.
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // Only HTTP 200 and 201 are treated as success. Any other code shows
                        // "Values not found", and the form stays filled so it can be sent again.
                        if ((response.code()==200)||(response.code()==201)) {
                            try {
                                org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                                System.out.println("Response" + response.body().toString());
                                // The reply must carry a "Qry" field. The text "false" means the
                                // doctor already exists, and the screen stays open. Any other
                                // value counts as success and closes the screen. A missing "Qry"
                                // throws JSONException, which is only printed, so the user sees no
                                // message.
                                String QryStatus = jsonObject.getString("Qry");
                                if (QryStatus.equals("false")) {
                                    Toast.makeText(Additional_Doctor.this, "Doctor already exist...!", Toast.LENGTH_SHORT).show();
                                } else {
                                    Log.d("adddoccall:Res", response.body().toString());
                                    Log.e("adddoc:Res", response.toString());
                                    Toast.makeText(Additional_Doctor.this, "Doctor added successfully", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            } catch (JSONException e) {

                                e.printStackTrace();
                            }

                        }else {
                            Toast.makeText(Additional_Doctor.this, "Values not found", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.e("Reponse TAG", "onFailure : " + t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the stored territory JSON array into cluster_list1 (from "name") and cluster_list1id
     * (from "id"). Unlike the other parsers, it clears both lists even for an empty array, which
     * leaves no rows and no blank placeholder. optString gives "" for a missing key, so the lists
     * stay the same length.
     */
    private void parseJsonData_cluster1(String clustspin_list1) {
        try {
            try {
                // If the text is not a JSON array, the exception is printed and the lists keep the
                // placeholder-free state they had, which is empty here.
                JSONArray jsonarray = new JSONArray(clustspin_list1);
                cluster_list1.clear();
                cluster_list1id.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    String id = jsonobject.optString("id");
                    String type = jsonobject.optString("name");
                    cluster_list1.add(type);
                    cluster_list1id.add(id);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the stored category JSON array of {"Code","Name"} objects into cat_list and
     * cat_listid. The class, speciality and qualification parsers below follow the same steps.
     */
    private void parseJsonDatacat(String cat1) {
        try {
            try {
                JSONArray jsonarray = new JSONArray(cat1);
                // Clearing happens only for a non-empty array. An empty array "[]" adds one ""
                // entry instead, the same placeholder onCreate adds when the stored value is
                // missing.
                if (jsonarray.length() > 0) {
                    cat_list.clear();
                    cat_listid.clear();
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        String code = jsonobject.optString("Code");
                        String name = jsonobject.optString("Name");
                        cat_list.add(name);
                        cat_listid.add(code);
                    }
                } else {
                    cat_list.add("");
                    cat_listid.add("");
                }
            } catch (JSONException e) {
                // A malformed string is only printed. The lists stay as they were, which is empty
                // on first load, so the dialog shows no rows.
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Exceptions other than JSONException (for example a non-object element) show a toast
            // and are logged, instead of being silently printed.
            Toast.makeText(Additional_Doctor.this, "Something went wrong  " + e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d("Item Detailsinput1", e.getMessage());
        }
    }

    /**
     * Fills class_list and class_listid in the same way as parseJsonDatacat.
     */
    private void parseJsonDataclass(String class1) {
        try {
            try {
                JSONArray jsonarray = new JSONArray(class1);
                if (jsonarray.length() > 0) {
                    class_list.clear();
                    class_listid.clear();
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        String code = jsonobject.optString("Code");
                        String name = jsonobject.optString("Name");
                        class_list.add(name);
                        class_listid.add(code);
                    }
                } else {
                    class_list.add("");
                    class_listid.add("");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(Additional_Doctor.this, "Something went wrong  " + e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d("Item Detailsinput1", e.getMessage());
        }
    }

    /**
     * Fills spec_list and spec_listid in the same way as parseJsonDatacat.
     */
    private void parseJsonDataspec(String spec1) {
        try {
            try {
                JSONArray jsonarray = new JSONArray(spec1);
                if (jsonarray.length() > 0) {
                    spec_list.clear();
                    spec_listid.clear();
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        String code = jsonobject.optString("Code");
                        String name = jsonobject.optString("Name");
                        spec_list.add(name);
                        spec_listid.add(code);
                    }
                } else {
                    spec_list.add("");
                    spec_listid.add("");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(Additional_Doctor.this, "Something went wrong  " + e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d("Item Detailsinput1", e.getMessage());
        }
    }

    /**
     * Fills quali_list and quali_listid in the same way as parseJsonDatacat.
     */
    private void parseJsonDataquali(String quali1) {
        try {
            try {
                JSONArray jsonarray = new JSONArray(quali1);
                if (jsonarray.length() > 0) {
                    quali_list.clear();
                    quali_listid.clear();
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        String code = jsonobject.optString("Code");
                        String name = jsonobject.optString("Name");
                        quali_list.add(name);
                        quali_listid.add(code);
                    }
                } else {
                    quali_list.add("");
                    quali_listid.add("");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(Additional_Doctor.this, "Something went wrong  " + e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d("Item Detailsinput1", e.getMessage());
        }
    }

    /**
     * Opens a searchable list of specialities built on spec_list. The search box filters the
     * adapter, and a tap writes the chosen name to et_doc_spec and its code to specid. The
     * territory, class, category and qualification dialogs below work the same way with their own
     * list pair and target fields.
     */
    public void showalertspec() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(Additional_Doctor.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);
        alertDialog.setView(dialogView);
        // "Close" only dismisses the dialog. The current field text and code are kept.
        alertDialog.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        EditText et_productsearch_alert = dialogView.findViewById(R.id.et_productsearch_alert);
        ListView dialogrv_list = dialogView.findViewById(R.id.dailogrv_list);
        TextView tv_searchheader = dialogView.findViewById(R.id.tv_searchheader);
        et_productsearch_alert.setHint("Search the Speciality");
        tv_searchheader.setText("Select the Speciality");
        // The adapter is rebuilt each time the dialog opens, so it always shows the full list
        // rather than an earlier filter.
        adapter=new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, spec_list);
        dialogrv_list.setAdapter(adapter);
        final AlertDialog ad = alertDialog.create();

        et_productsearch_alert.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke narrows the shown rows to those matching the typed text. After
                // filtering, row positions no longer match indexes in spec_list.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        dialogrv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name is read from the filtered view by position and is then matched back
                // into the full list by text, because the position alone would point to the wrong
                // code.
                String name = dialogrv_list.getItemAtPosition(position).toString();

                // The loop does not stop at the first match, so with repeated names the last one
                // wins. For example, names ["A","B","A"] with codes ["1","2","3"] give specid "3"
                // when "A" is picked.
                for (int i = 0; i < spec_list.size(); i++) {
                    if (name.equals(spec_list.get(i))) {
                        et_doc_spec.setText(name);
                        specid=spec_listid.get(i);
                    }
                }
                // The dialog is closed after the loop, whether or not a match was found.
                ad.cancel();
            }
        });
        ad.show();
    }

    /**
     * Same flow as showalertspec, but over cluster_list1 and cluster_list1id. The pick sets
     * et_doc_terri and terrid.
     */
    private void showalertterri() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(Additional_Doctor.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);
        alertDialog.setView(dialogView);
        alertDialog.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        EditText et_productsearch_alert = dialogView.findViewById(R.id.et_productsearch_alert);
        ListView dialogrv_list = dialogView.findViewById(R.id.dailogrv_list);
        TextView tv_searchheader = dialogView.findViewById(R.id.tv_searchheader);
        et_productsearch_alert.setHint("Search the Territory");
        tv_searchheader.setText("Select the Territory");
        adapter=new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, cluster_list1);
        dialogrv_list.setAdapter(adapter);
        final AlertDialog ad = alertDialog.create();

        et_productsearch_alert.addTextChangedListener(new TextWatcher() {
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

        dialogrv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = dialogrv_list.getItemAtPosition(position).toString();

                // Picking "X" from names ["X","Y"] with ids ["10","20"] sets terrid to "10", found
                // by name even when the list is filtered to "X" alone.
                for (int i = 0; i < cluster_list1.size(); i++) {
                    if (name.equals(cluster_list1.get(i))) {
                        et_doc_terri.setText(name);
                        terrid=cluster_list1id.get(i);
                    }
                }
                ad.cancel();
            }
        });
        ad.show();


    }

    /**
     * Same flow as showalertspec, but over class_list and class_listid. The pick sets et_doc_class
     * and classid.
     */
    public void showalertclass() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(Additional_Doctor.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);
        alertDialog.setView(dialogView);
        alertDialog.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        EditText et_productsearch_alert = dialogView.findViewById(R.id.et_productsearch_alert);
        ListView dialogrv_list = dialogView.findViewById(R.id.dailogrv_list);
        TextView tv_searchheader = dialogView.findViewById(R.id.tv_searchheader);
        et_productsearch_alert.setHint("Search the Class");
        tv_searchheader.setText("Select the Class");
        adapter=new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, class_list);
        dialogrv_list.setAdapter(adapter);
        final AlertDialog ad = alertDialog.create();

        et_productsearch_alert.addTextChangedListener(new TextWatcher() {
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

        dialogrv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = dialogrv_list.getItemAtPosition(position).toString();

                for (int i = 0; i < class_list.size(); i++) {
                    if (name.equals(class_list.get(i))) {
                        et_doc_class.setText(name);
                        classid=class_listid.get(i);
                    }
                }
                ad.cancel();
            }
        });
        ad.show();
    }

    /**
     * Same flow as showalertspec, but over cat_list and cat_listid. The pick sets et_doc_cat and
     * catid.
     */
    public void showalertcat() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(Additional_Doctor.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);
        alertDialog.setView(dialogView);
        alertDialog.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        EditText et_productsearch_alert = dialogView.findViewById(R.id.et_productsearch_alert);
        ListView dialogrv_list = dialogView.findViewById(R.id.dailogrv_list);
        TextView tv_searchheader = dialogView.findViewById(R.id.tv_searchheader);
        et_productsearch_alert.setHint("Search the Category");
        tv_searchheader.setText("Select the Category");
        adapter=new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, cat_list);
        dialogrv_list.setAdapter(adapter);
         final AlertDialog ad = alertDialog.create();

        et_productsearch_alert.addTextChangedListener(new TextWatcher() {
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

        dialogrv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = dialogrv_list.getItemAtPosition(position).toString();

                for (int i = 0; i < cat_list.size(); i++) {
                    if (name.equals(cat_list.get(i))) {
                        et_doc_cat.setText(name);
                        catid=cat_listid.get(i);
                    }
                }
                ad.cancel();
            }
        });
        ad.show();
    }

    /**
     * Same flow as showalertspec, but over quali_list and quali_listid. The pick sets et_doc_qua
     * and quaid.
     */
    public void showalertquali() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(Additional_Doctor.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);
        alertDialog.setView(dialogView);
        alertDialog.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        EditText et_productsearch_alert = dialogView.findViewById(R.id.et_productsearch_alert);
        ListView dialogrv_list = dialogView.findViewById(R.id.dailogrv_list);
        TextView tv_searchheader = dialogView.findViewById(R.id.tv_searchheader);
        et_productsearch_alert.setHint("Search the Qualification");
        tv_searchheader.setText("Select the Qualification");
        adapter=new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, quali_list);
        dialogrv_list.setAdapter(adapter);
        final AlertDialog ad = alertDialog.create();

        et_productsearch_alert.addTextChangedListener(new TextWatcher() {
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

        dialogrv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String name = dialogrv_list.getItemAtPosition(position).toString();

                for (int i = 0; i < quali_list.size(); i++) {
                    if (name.equals(quali_list.get(i))) {
                        et_doc_qua.setText(name);
                        quaid=quali_listid.get(i);
                    }
                }
                ad.cancel();

            }
        });
        ad.show();
    }

    // Returns the stored master sync value for the given key, or null if none
    public String getvalues(String key) {
        String value = null;
        // Only the first matching row is read, from column "Master_Sync_Values", and the cursor is
        // closed before returning. onCreate calls this once per master key, and each list branch
        // except territory calls it a second time.
        Cursor cursor = sqlite.getAllMasterSyncData(key);
        if (cursor.moveToFirst()) {
            value = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d("Values12345", key + "  " + value);
        }
        cursor.close();
        return value;
    }
    @Override
    public void onBackPressed() {
        return;
    }
}
