/*
 * Shows one offline master list, chosen by the VID extra, as a searchable ListView: doctors,
 * chemists, stockists, unlisted doctors, CIP, hospitals, products, inputs, towns, super stockists,
 * two visit histories, or sample and input stock. onCreate turns VID into a storage key and loads
 * the stored JSON from SQLite or FencingDataClass. parsejsonstring then turns that JSON into
 * Customerlist rows in cust_list and keeps an unfiltered copy in arrayList. DoctorDetItemAdapter
 * draws cust_list by reference, so filter only clears and refills that list before notifying. For
 * the visit lists, parsing also counts visits per town, and each row binds a nested RecyclerView
 * of its visit dates.
 */
package com.melratix.sanmedley.Activity_Class;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.ResourcesMapViewActivity;
import com.melratix.sanmedley.adapter.Custvisit_Adapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Custlist_CLass;
import com.melratix.sanmedley.modelclass.Customerlist;
import com.melratix.sanmedley.storage.SQLite;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state here is parallel lists filled in a single parse pass. For each master type, the name,
 * town, lat and long lists are appended together, so index j in each of them belongs to the same
 * record when rows are built.
 */
public class Customer_ViewList extends AppCompatActivity {

    /**
     * Doctor rows as one '~'-joined string: name~speciality~category~class~town~id~Geototal. Item
     * clicks, the geo icon and getView split it back by position (str[5] is the id, str[6] the geo
     * total), so the order of the parts must not change.
     */
    ArrayList<String> doc_list = new ArrayList<String>();
    /**
     * Ids already taken in the current parse. The chemist, stockist, unlisted, CIP, hospital and
     * doctor branches check it, so a repeated id keeps only its first record. The product and gift
     * branches do not check it. parsejsonstring clears it before reading.
     */
    ArrayList<String> doc_listid = new ArrayList<String>();
    /**
     * doc_listspeciality through doc_listtown run parallel to doc_list. Entry j of each list is
     * passed to the same Customerlist when the doctor rows are built after the parse loop.
     */
    ArrayList<String> doc_listspeciality = new ArrayList<String>();
    ArrayList<String> doc_listcategory = new ArrayList<String>();
    ArrayList<String> doc_listclass = new ArrayList<String>();
    ArrayList<String> doc_listdob = new ArrayList<String>();
    ArrayList<String> doc_listdow = new ArrayList<String>();
    ArrayList<String> doc_listtown = new ArrayList<String>();
    ArrayList<String> doc_tagId = new ArrayList<String>();
    ArrayList<String> doc_listlat= new ArrayList<String>();
    ArrayList<String> doc_listlong = new ArrayList<String>();
    /**
     * Chemist entries have the form name~id~town. chm_listtown, chm_listlat and chm_listlong are
     * parallel to this list and supply the town and coordinates of row j.
     */
    ArrayList<String> chemistnamelist = new ArrayList<String>();
    ArrayList<String> chm_listtown = new ArrayList<String>();
    /**
     * Stockist entries have the form name~id~town~. stockistnamelistid holds the town, not an id,
     * and is passed as the row's town value.
     */
    ArrayList<String> stockistnamelist = new ArrayList<String>();
    ArrayList<String> stockistnamelistid = new ArrayList<String>();
    /**
     * Unlisted-doctor entries have the form name~id~town. uldoc_listid holds the town for the same
     * index.
     */
    ArrayList<String> uldoc_list = new ArrayList<String>();
    ArrayList<String> uldoc_listid = new ArrayList<String>();
    /**
     * CIP entries have the form name~id~town with the town in cip_listid. No coordinates are kept
     * for CIP, so these rows are built with empty lat and long.
     */
    ArrayList<String> cip_list = new ArrayList<String>();
    ArrayList<String> cip_listid = new ArrayList<String>();
    /**
     * Hospital entries have the form name~id~town. hosp_listid, hospitallat and hospitallong hold
     * the town and coordinates at the same index.
     */
    ArrayList<String> hosp_list = new ArrayList<String>();
    ArrayList<String> hosp_listid = new ArrayList<String>();
    /**
     * Product entries have the form name~id~mode, where mode is Product_Mode or the marker
     * "Empty". productmasterlistid gets one "" per entry so both lists stay the same length.
     */
    ArrayList<String> productmasterlist = new ArrayList<String>();
    ArrayList<String> productmasterlistid = new ArrayList<String>();
    /**
     * Input entries have the form name~id. No id check is made, so duplicate records appear twice.
     */
    ArrayList<String> giftmasterlist = new ArrayList<String>();
    ArrayList<String> giftmasterlistid = new ArrayList<String>();
    /**
     * Town master records kept as raw JSON in stored order. They become rows after the parse loop.
     */
    ArrayList<JSONObject> townmaster = new ArrayList<JSONObject>();
    /**
     * Visit records used for counting and for nested lists. For the doctor-visit list it holds
     * every record as read. For the cluster-visit list it is refilled from visit_masterALL.
     * Territoryvisit_details and custlist_select re-sort it in place by Dcr_dt, so its order
     * changes after rows are built.
     */
    ArrayList<JSONObject> visit_master = new ArrayList<JSONObject>();
    /**
     * Cluster-visit records that pass the CustCode check. It is only appended to, never cleared.
     */
    ArrayList<JSONObject> visit_masterALL = new ArrayList<JSONObject>();
    /**
     * Every cluster-visit record as read. It is re-sorted by Dcr_dt after each append, so it ends
     * in date order.
     */
    ArrayList<JSONObject> visit_masterALL123 = new ArrayList<JSONObject>();
    /**
     * One current-month record per town for field work, or per date and indicator for other work.
     * These become the cluster-visit rows.
     */
    ArrayList<JSONObject> visitfilter_master = new ArrayList<JSONObject>();
    /**
     * Super stockist records kept as raw JSON until rows are built.
     */
    ArrayList<JSONObject> sp_stklist = new ArrayList<JSONObject>();
    /**
     * The rows on screen. The adapter holds this same object, so code must clear and refill it in
     * place. Assigning a new list here would leave the adapter drawing the old one.
     */
    ArrayList<Customerlist> cust_list = new ArrayList<Customerlist>();
    SQLite sqlL;
    TextView tv_tittle;
    /**
     * Storage key chosen in onCreate; it stays "" when VID matches no caption. Its prefix
     * (doctor_master_, chemist_master_ and so on) later selects the click and geo-icon rules. The
     * value SampleInputStocks switches filter to match on the product name.
     */
    String sKey = "";
    Custvisit_Adapter custvisit_adapter;
    /**
     * Adapter bound to lstResourceView. filter calls notifyDataSetChanged on it, so it must exist
     * before the search listener can fire.
     */
    DoctorDetItemAdapter adaMyResource;
    EditText et_search;
    ImageView iv_back;
    /**
     * Supplies the merged master JSON for chemists, stockists, unlisted doctors and hospitals,
     * keyed by the user's sfcode.
     */
    FencingDataClass fencingDataClass;
    /**
     * Rows for the nested visit list of the row being bound. It is replaced, not cleared, on each
     * bind.
     */
    ArrayList<Custlist_CLass> L_cLasses = new ArrayList<>();
    /**
     * Current-month visits with one entry per day and town (or per day and indicator), in date
     * order.
     */
    ArrayList<JSONObject> Territory_list = new ArrayList<>();
    /**
     * Entries from Territory_list that start a new run of visits to their town. Only these count
     * as visits.
     */
    ArrayList<JSONObject> Territory_filter = new ArrayList<>();
    /**
     * The Territory_filter entries for the single town that Territoryvisit_details was asked
     * about. Its size is the returned count.
     */
    ArrayList<JSONObject> Territory_Currentfilter = new ArrayList<>();
    ArrayList<String> dcrdate = new ArrayList<>();
    /**
     * Product stock names and codes, parallel to each other, filled while building the sample
     * stock rows.
     */
    ArrayList<String> strsample_list = new ArrayList<String>();
    ArrayList<String> strsampleid_list = new ArrayList<String>();
    /**
     * Input stock names and codes. They are cleared only when the stored input stock is non-empty.
     */
    ArrayList<String> strinput_list = new ArrayList<String>();
    ArrayList<String> strinputid_list = new ArrayList<String>();
    /**
     * Coordinates of the chemist, stockist, unlisted-doctor and hospital entries. Each list is
     * indexed like its matching name list.
     */
    ArrayList<String> chm_listlat = new ArrayList<String>();
    ArrayList<String> chm_listlong = new ArrayList<String>();
    ArrayList<String> stockistlat = new ArrayList<String>();
    ArrayList<String> stockistlong= new ArrayList<String>();
    ArrayList<String> uldoc_listlat= new ArrayList<String>();
    ArrayList<String> uldoc_listlong= new ArrayList<String>();
    ArrayList<String> hospitallat= new ArrayList<String>();
    ArrayList<String> hospitallong= new ArrayList<String>();
    /**
     * Unfiltered copy of the rows; filter() rebuilds cust_list from it. It starts empty and is
     * replaced only by parsejsonstring. The stock branches always set it; the other branches set
     * it only when the master array parses and has at least one row.
     */
    ArrayList<Customerlist> arrayList = new ArrayList<Customerlist>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_view);
        sqlL = new SQLite(this);
        fencingDataClass = new FencingDataClass(this);
        tv_tittle = findViewById(R.id.toolbar_titlelist);
        et_search = findViewById(R.id.et_Custsearch);
        iv_back = findViewById(R.id.iv_backlist);
        // The activity requires a "VID" string extra; the caption it equals selects which list is
        // shown.
        Bundle bundle = this.getIntent().getExtras();
        String vid = bundle.getString("VID");
        Log.d("vidd", vid);
        // VID is compared with captions from shared preferences, and a match sets sKey, the
        // toolbar title and the search hint. These ifs are not chained, so if two captions are
        // equal the later block wins. If none match, sKey stays "" and the layout's own title and
        // hint remain.
        if (vid.equals(Shared_Preference_Common.getDrCapFromSP(this))) {
            sKey = "doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(this);
            tv_tittle.setText(getResources().getString(R.string.myresource) + "- " + Shared_Preference_Common.getDrCapFromSP(this));
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getDrCapFromSP(this));
        }
        if (vid.equals(Shared_Preference_Common.getChmCapFromSP(this))) {
            sKey = "chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(this);
            tv_tittle.setText(getResources().getString(R.string.myresource) + "- " + Shared_Preference_Common.getChmCapFromSP(this));
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getChmCapFromSP(this));
        }
        if (vid.equals(Shared_Preference_Common.getStkCapFromSP(this))) {
            sKey = "stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(this);
            tv_tittle.setText(getResources().getString(R.string.myresource) + "- " + Shared_Preference_Common.getStkCapFromSP(this));
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getStkCapFromSP(this));
        }
        if (vid.equals(Shared_Preference_Common.getNLCapFromSP(this))) {
            sKey = "unlisted_doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(this);
            tv_tittle.setText(getResources().getString(R.string.myresource) + "- " + Shared_Preference_Common.getNLCapFromSP(this));
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getNLCapFromSP(this));
        }
        if (vid.equals(Shared_Preference_Common.getCipCaptionNeedFromSP(this))) {
            sKey = "Cip_master_" + Shared_Preference_Common.getsfcodeFromSP(this);
            tv_tittle.setText(getResources().getString(R.string.myresource) + "- " + Shared_Preference_Common.getCipCaptionNeedFromSP(this));
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getCipCaptionNeedFromSP(this));
        }
        if (vid.equals(Shared_Preference_Common.getHospCaptionNeedFromSP(this))) {
            sKey = "Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(this);
            tv_tittle.setText(getResources().getString(R.string.myresource) + "- " + Shared_Preference_Common.getHospCaptionNeedFromSP(this));
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(this));
        }
        if (vid.equals(Shared_Preference_Common.getDoc_Product_captionFromSP(this))) {
            sKey = "product_master";
            tv_tittle.setText(getResources().getString(R.string.myresource) + "- " + Shared_Preference_Common.getDoc_Product_captionFromSP(this));
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getDoc_Product_captionFromSP(this));
        }
        if (vid.equals(Shared_Preference_Common.getDoc_Input_captionFromSP(this))) {
            sKey = "gift_master";
            tv_tittle.setText(getResources().getString(R.string.myresource) + "- " + Shared_Preference_Common.getDoc_Input_captionFromSP(this));
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getDoc_Input_captionFromSP(this));
        }
        if (vid.equals(Shared_Preference_Common.getclusterCaptionFromSP(this))) {
            sKey = "town_master_" + Shared_Preference_Common.getsfcodeFromSP(this);
            tv_tittle.setText(getResources().getString(R.string.myresource) + "- " + Shared_Preference_Common.getclusterCaptionFromSP(this));
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this));
        }
        // Both visit captions (the doctor caption or the cluster caption plus " Visit") read the
        // same Visit_control record. parsejsonstring tells them apart by vid.
        if (vid.equals(Shared_Preference_Common.getDrCapFromSP(this) + " Visit")) {
            sKey = "Visit_control";
            tv_tittle.setText(getResources().getString(R.string.myresource) + "- " + Shared_Preference_Common.getDrCapFromSP(this) + " Visit");
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getDrCapFromSP(this) + " Visit");
        }
        if (vid.equals(Shared_Preference_Common.getclusterCaptionFromSP(this) + " Visit")) {
            sKey = "Visit_control";
            tv_tittle.setText(getResources().getString(R.string.myresource) + "- " + Shared_Preference_Common.getclusterCaptionFromSP(this) + " Visit");
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + " Visit");
        }
        // The super stockist caption comes from string resources rather than shared preferences.
        // Its key gets the sfcode suffix only when it is read below.
        if (vid.equals(getResources().getString(R.string.supr_stock))) {
            sKey = "mas_superstockist";
            tv_tittle.setText(getResources().getString(R.string.myresource) + "- " + getResources().getString(R.string.supr_stock));
            et_search.setHint(getResources().getString(R.string.search) + " " + getResources().getString(R.string.supr_stock));
        }
        // Both stock captions share the SampleInputStocks key. parsejsonstring separates them by
        // vid, loading stock type "S" for products and "I" for inputs.
        if (vid.equals(Shared_Preference_Common.getDoc_Product_captionFromSP(this) + " Stock")) {
            sKey = "SampleInputStocks";
            tv_tittle.setText(getResources().getString(R.string.myresource) + "- " + Shared_Preference_Common.getDoc_Product_captionFromSP(this) + " Stock");
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getDoc_Product_captionFromSP(this) + " Stock");
        }
        if (vid.equals(Shared_Preference_Common.getDoc_Input_captionFromSP(this) + " Stock")) {
            sKey = "SampleInputStocks";
            tv_tittle.setText(getResources().getString(R.string.myresource) + "- " + Shared_Preference_Common.getDoc_Input_captionFromSP(this) + " Stock");
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getDoc_Input_captionFromSP(this) + " Stock");
        }
        // Stays "" when no stored record is found. new JSONArray rejects "", so a missing record
        // leaves the list empty.
        String details="";



        // Stock lists: when the SampleInputStocks row exists it is parsed with Gson into a
        // JsonObject; otherwise an empty object is passed on.
        if (vid.equals(Shared_Preference_Common.getDoc_Product_captionFromSP(this) + " Stock") || vid.equals(Shared_Preference_Common.getDoc_Input_captionFromSP(this) + " Stock")) {
            Cursor cursor = sqlL.getAllMasterSyncData(sKey);
            JsonObject string = new JsonObject();
            if (cursor.moveToFirst()) {
                // Master_Sync_Values holds the stored JSON text for the key. Only the first
                // matching row is read.
                String ck = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
                 string = (new Gson()).fromJson(ck, JsonObject.class);
            }
            parsejsonstring(string.toString(), vid);
        }else {
            Log.e("bbbbbb", " "+sKey);

            // For doctors, the stored value is used only when it is non-empty and not the literal
            // text "null". Otherwise details keeps "".
            if (sKey.startsWith("doctor_master_")) {
                String details1=getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                if (details1 != null && !details1.isEmpty() && !details1.equals("null")) {
                    details = details1;
                }

            } else if (sKey.startsWith("chemist_master_")) {

                // The chemist, stockist, unlisted and hospital lists come from FencingDataClass,
                // which returns JSON text for parsejsonstring to read as an array.
                details=fencingDataClass.mergeMethod_str_chemist(Shared_Preference_Common.getsfcodeFromSP(this));

            } else if (sKey.startsWith("stockist_master_")) {
                details=fencingDataClass.stockiest_master_and_fencing(Shared_Preference_Common.getsfcodeFromSP(this));
            } else if (sKey.startsWith("unlisted_doctor_master_")) {
                details=fencingDataClass.unlistedDoctor_master_and_fencing(Shared_Preference_Common.getsfcodeFromSP(this));
            } else if (sKey.startsWith("Hospital_master_")) {
                details=fencingDataClass.hospital_master_and_fencing(Shared_Preference_Common.getsfcodeFromSP(this));
            } else if (sKey.startsWith("mas_superstockist")) {
                // The super stockist row is stored under mas_superstockist_ plus the sfcode.
                String key= sKey+ "_" +Shared_Preference_Common.getsfcodeFromSP(this);
                Cursor cursor = sqlL.getAllMasterSyncData(key);
                if (cursor.moveToFirst()) {
                    String ck = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
                     // Gson parses the stored text as a JsonArray and re-serialises it. A stored
                     // value that is not a JSON array makes fromJson throw here, in onCreate,
                     // outside any catch.
                     details = (new Gson()).fromJson(ck, JsonArray.class).toString();
                }

            }else {
                // Remaining keys (products, inputs, towns, CIP and the Visit_control record) are
                // read directly by sKey. If no row exists, details stays "".
                Cursor cursor = sqlL.getAllMasterSyncData(sKey);
                if (cursor.moveToFirst()) {
                    String ck = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
                    details = (new Gson()).fromJson(ck, JsonArray.class).toString();
                }
            }
            // Fills cust_list and arrayList for this vid before the adapter is built.
            parsejsonstring(details, vid);
        }



        ListView lstMyResource = findViewById(R.id.lstResourceView);
        // The adapter keeps a reference to cust_list, not a copy, which is what lets filter update
        // the screen by changing that list.
        lstMyResource.setAdapter(adaMyResource = new DoctorDetItemAdapter(getApplicationContext(), cust_list,vid,sKey));
        adaMyResource.notifyDataSetChanged();
        lstMyResource.setOnItemClickListener((parent, view, position, id) -> {
            // The key is read when the click happens. Rows are taken from the adapter's live list,
            // so position refers to the filtered order.
            String sKey1 = this.sKey;

                List<Customerlist> view_list = adaMyResource.get_all_data();
                Bundle bundle1 = new Bundle();
                // The row name is split on "~". Doctor rows give seven parts; town, super stockist
                // and visit rows give one.
                String[] str=view_list.get(position).getStrCustname().split("~");
                Boolean ChkLatlng=false;
                if (sKey1.startsWith("doctor_master_")) {
                    // Doctor clicks open the map only when one of three settings allows it
                    // (getGeoChkFromSP is "0", getgeoTaggingFromSP is "0", or
                    // getgeofencingneedFromSP is "1") and the Geototal part is at least 1. With
                    // any other settings, nothing happens.
                    int geo=Integer.parseInt(str[6]);
                    if(Shared_Preference_Common.getGeoChkFromSP(this).equals("0") || Shared_Preference_Common.getgeoTaggingFromSP(this).equals("0") || Shared_Preference_Common.getgeofencingneedFromSP(this).equals("1")) {
                        if (geo>=1) {
                            ChkLatlng=true;
                        }
                        bundle1.putString("DOC_ID", str[5]);
                        bundle1.putString("KEY", sKey1);
                    }
                    } else{

                    // Other lists open the map only when the name carries an id and both lat and
                    // long are non-empty.
                    if(str.length > 1 && !view_list.get(position).getStrCustlat().equals("") && !view_list.get(position).getStrCustlong().equals("")) {
                        // An example: the chemist row "Alpha~C12~Town1" with both coordinates set
                        // opens the map with DOC_ID C12.
                        ChkLatlng = true;
                    }
                    bundle1.putString("DOC_ID", str.length > 1 ? str[1] : "");
                    bundle1.putString("KEY", sKey1);
                }
                if(ChkLatlng){
                Intent intent = new Intent(this, ResourcesMapViewActivity.class);
                intent.putExtras(bundle1);
                startActivity(intent);
               }



        });


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets Dcrdatas.custlist to 1 before finishing. This is the only path in this
                // activity that sets it, because onBackPressed does nothing.
                Dcrdatas.custlist=1;
                finish();
            }
        });
         // Attached after the adapter exists, since each text change calls filter, which notifies
         // adaMyResource.
         doSearch();
    }

    /**
     * Re-filters on every edit once the text has changed. No filtering happens at launch, so the
     * first view is the full parsed list.
     */
    private void doSearch() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence c, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence c, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Lower-cased with the default locale here, and again inside filter.
                String text = et_search.getText().toString().toLowerCase(Locale.getDefault());
                filter(text);
                Log.d("Printlog","example log");
            }
        });
    }

    /**
     * Rebuilds cust_list from arrayList with a case-insensitive substring match, then redraws. For
     * most lists the match runs on the whole "~" string. For example, typing 101 matches the
     * doctor "Alpha~Cardio~A~B~Town1~101~2" by its id, and typing town1 matches by town. Empty
     * text restores every row of arrayList in arrayList's order.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());

        cust_list.clear();

        if (charText.length() == 0) {

            cust_list.addAll(arrayList);
        } else {

            for (int i=0; i<arrayList.size(); i++){

                // Stock rows are matched on getStrCustcat, the product name that getView's stock
                // branches show as the row title.
                if (sKey.equalsIgnoreCase("SampleInputStocks")) {
                    if (arrayList.get(i).getStrCustcat().toLowerCase().contains(charText)) {
                        cust_list.add(arrayList.get(i));
                    }
                }else {

                    if (arrayList.get(i).getStrCustname().toLowerCase().contains(charText)) {

                        cust_list.add(arrayList.get(i));
                    }
                }
            }
        }
        // The adapter reads cust_list directly, so this notify is what makes the new contents
        // appear.
        adaMyResource.notifyDataSetChanged();
    }


    /**
     * Returns the element's string form, or the given default when the reference is Java null.
     */
    public static String replNull(JsonElement string, String i) {
        if (string != null) {
            return string.getAsString();
        } else {
            return i;
        }
    }

    /**
     * Clears the working lists, then fills cust_list for vid. Stock lists come from
     * GetSampleStockInJson. Every other list is parsed from jsonarraydata one record at a time,
     * turned into rows, and sorted or reversed as its branch requires. arrayList then receives the
     * unfiltered copy. A JSONException in the master path is logged and leaves the list empty. Any
     * other exception ends in the outer catch, which logs and shows a toast.
     */
    public void parsejsonstring(String jsonarraydata, String vid) {
        try {

            // Resets the location lists, doc_listid and cust_list, so the parallel indexes and the
            // id check start from zero in this pass.
            strsample_list.clear();
            strsampleid_list.clear();
            chm_listlat.clear();
            chm_listlong.clear();
            stockistlat.clear();
            stockistlong.clear();
            uldoc_listlat.clear();
            uldoc_listlong.clear();
            doc_listlat.clear();
            doc_listlong.clear();
            cust_list.clear();
            doc_listid.clear();
            hospitallat.clear();
            hospitallong.clear();


            // Product stock: each item's Code, Name, Pack and Balance_Stock are read with
            // optString, which gives "" for a missing key instead of throwing.
            if (vid.equals(Shared_Preference_Common.getDoc_Product_captionFromSP(this) + " Stock")) {
                SQLite local_db=new SQLite(this);
                JSONArray jsonArray=local_db.GetSampleStockInJson("S");
                if (jsonArray.length()>0) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonobject= jsonArray.getJSONObject(j);
                        String strproduct_id = jsonobject.optString("Code");
                        String strproduct_code = jsonobject.optString("Name");
                        String strproduct_Pack = jsonobject.optString("Pack");
                        String strproduct_bal = jsonobject.optString("Balance_Stock");
                        strsample_list.add(strproduct_code);
                        strsampleid_list.add(strproduct_id);
                        // Values are passed as Code, Name, Pack, "", Balance_Stock. getView's
                        // product stock branch shows the name, the pack in green and the balance.
                        Customerlist se = new Customerlist(strproduct_id, strproduct_code, strproduct_Pack, "", strproduct_bal, "", "", "","");
                        cust_list.add(se);
                    }
                }
                // Stock branches always replace arrayList, even with an empty list, so a search
                // never shows rows from an earlier parse.
                arrayList = new ArrayList<Customerlist>();
                arrayList.addAll(cust_list);
            }
            else if (vid.equals(Shared_Preference_Common.getDoc_Input_captionFromSP(this) + " Stock")) {
                SQLite local_db=new SQLite(this);
                // Input stock uses type "I" and keeps no pack, so getView shows only the name and
                // balance for these rows.
                JSONArray jsonArray = local_db.GetSampleStockInJson("I");
                if (jsonArray.length() > 0) {
                    strinput_list.clear();
                    strinputid_list.clear();
                    cust_list.clear();
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonobject= jsonArray.getJSONObject(j);
                        String strproduct_id = jsonobject.optString("Code");
                        String strproduct_code = jsonobject.optString("Name");
                        String strproduct_bal = jsonobject.optString("Balance_Stock");
                        strinput_list.add(strproduct_code);
                        strinputid_list.add(strproduct_id);
                        Customerlist se = new Customerlist(strproduct_id, strproduct_code, "", "", strproduct_bal, "", "", "", "");
                        cust_list.add(se);

                    }
                }
                arrayList = new ArrayList<Customerlist>();
                arrayList.addAll(cust_list);
            }

            else {
                try {
                // Text that is "" or not a JSON array throws here. The catch below leaves
                // cust_list empty, since it was cleared above, and leaves arrayList as it was.
                JSONArray jsonArray = new JSONArray(jsonarraydata);
                // An empty array skips all row building, so cust_list stays empty and arrayList
                // keeps its earlier contents.
                if (jsonArray.length() > 0) {
                    cust_list.clear();
                    for (int j = 0; j < jsonArray.length(); j++) {
                        // Each record is routed by vid. getString throws on a missing key, which
                        // ends the whole loop. Because rows are built only after the loop, one
                        // incomplete record leaves the entire list empty.
                        JSONObject jsonObject = jsonArray.getJSONObject(j);
                        if (vid.equals(Shared_Preference_Common.getChmCapFromSP(this))) {
                            String strdoc_id = jsonObject.getString("id");
                            String strdoc_name = jsonObject.getString("name");
                            String strdoc_town = jsonObject.getString("town_name");
                            String strlat=jsonObject.getString("lat");
                            String strlong=jsonObject.getString("long");
                            // An empty town or name becomes "-". String.split drops trailing empty
                            // parts, so "Alpha~C12~" would split into two parts and getView's
                            // str[2] would fail; with "-" it always splits into three.
                            if (strdoc_town.equals("")) strdoc_town = "-";
                            if (strdoc_name.equals("")) strdoc_name = "-";
                            if (!doc_listid.contains(strdoc_id)) {
                                doc_listid.add(strdoc_id);
                                chemistnamelist.add(strdoc_name + "~" + strdoc_id + "~" + strdoc_town);
                                chm_listtown.add(strdoc_town);
                                chm_listlat.add(strlat);
                                chm_listlong.add(strlong);
                            }

                        } else if (vid.equals(Shared_Preference_Common.getStkCapFromSP(this))) {
                            // Same shape as chemists, but a trailing "~" is added. split drops
                            // that trailing empty part, so getView still sees name, id and town.
                            String strdoc_id = jsonObject.getString("id");
                            String strdoc_name = jsonObject.getString("name");
                            String strdoc_town = jsonObject.getString("town_name");
                            String strlat=jsonObject.getString("lat");
                            String strlong=jsonObject.getString("long");
                            if (strdoc_town.equals("")) strdoc_town = "-";
                            if (strdoc_name.equals("")) strdoc_name = "-";
                            if (!doc_listid.contains(strdoc_id)) {
                                doc_listid.add(strdoc_id);
                                stockistnamelist.add(strdoc_name + "~" + strdoc_id + "~" + strdoc_town+"~");
                                stockistnamelistid.add(strdoc_town);
                                stockistlat.add(strlat);
                                stockistlong.add(strlong);

                            }

                        } else if (vid.equals(Shared_Preference_Common.getNLCapFromSP(this))) {
                            // Unlisted doctors follow the chemist shape: name~id~town with
                            // coordinates.
                            String strdoc_id = jsonObject.getString("id");
                            String strdoc_name = jsonObject.getString("name");
                            String strdoc_town = jsonObject.getString("town_name");
                            String strlat=jsonObject.getString("lat");
                            String strlong=jsonObject.getString("long");
                            if (strdoc_town.equals("")) strdoc_town = "-";
                            if (strdoc_name.equals("")) strdoc_name = "-";
                            if (!doc_listid.contains(strdoc_id)) {
                                doc_listid.add(strdoc_id);
                                uldoc_list.add(strdoc_name + "~" + strdoc_id + "~" + strdoc_town);
                                uldoc_listid.add(strdoc_town);
                                uldoc_listlat.add(strlat);
                                uldoc_listlong.add(strlong);


                            }

                        } else if (vid.equals(Shared_Preference_Common.getCipCaptionNeedFromSP(this))) {
                            // CIP records need only id, name and town_name; lat and long are not
                            // read.
                            String strdoc_id = jsonObject.getString("id");
                            String strdoc_name = jsonObject.getString("name");
                            String strdoc_town = jsonObject.getString("town_name");
                            if (strdoc_town.equals("")) strdoc_town = "-";
                            if (strdoc_name.equals("")) strdoc_name = "-";
                            if (!doc_listid.contains(strdoc_id)) {
                                doc_listid.add(strdoc_id);
                                cip_list.add(strdoc_name + "~" + strdoc_id + "~" + strdoc_town);
                                cip_listid.add(strdoc_town);
                            }

                        } else if (vid.equals(Shared_Preference_Common.getHospCaptionNeedFromSP(this))) {
                            // Hospitals follow the chemist shape. The town goes into hosp_listid,
                            // and the coordinates into hospitallat and hospitallong at the same
                            // index.
                            String strdoc_id = jsonObject.getString("id");
                            String strdoc_name = jsonObject.getString("name");
                            String strdoc_town = jsonObject.getString("town_name");
                            String strlat=jsonObject.getString("lat");
                            String strlong=jsonObject.getString("long");
                            if (strdoc_town.equals("")) strdoc_town = "-";
                            if (strdoc_name.equals("")) strdoc_name = "-";
                            if (!doc_listid.contains(strdoc_id)) {
                                doc_listid.add(strdoc_id);
                                hosp_list.add(strdoc_name + "~" + strdoc_id + "~" + strdoc_town);
                                hosp_listid.add(strdoc_town);
                                hospitallat.add(strlat);
                                hospitallong.add(strlong);
                            }

                        } else if (vid.equals(Shared_Preference_Common.getDoc_Product_captionFromSP(this))) {
                            // The product mode falls back to "Empty" when Product_Mode is missing,
                            // blank or the text "null". getView hides the mode for "Empty".
                            String strdoc_id = jsonObject.getString("id");
                            String strdoc_name = jsonObject.getString("name");
                            if (jsonObject.has("Product_Mode")) {
                                String strmode = jsonObject.getString("Product_Mode");
                                if (!strmode.equalsIgnoreCase("") && !strmode.equalsIgnoreCase("null") && !strmode.isEmpty()) {
                                    productmasterlist.add(strdoc_name + "~" + strdoc_id + "~" + strmode);
                                    productmasterlistid.add("");
                                }else {
                                    productmasterlist.add(strdoc_name + "~" + strdoc_id + "~" + "Empty");
                                    productmasterlistid.add("");
                                }
                            } else {
                                productmasterlist.add(strdoc_name + "~" + strdoc_id + "~" + "Empty");
                                productmasterlistid.add("");
                            }


                        } else if (vid.equals(Shared_Preference_Common.getDoc_Input_captionFromSP(this))) {
                            // Inputs keep only name and id. There is no id check, so every record
                            // becomes a row.
                            String strdoc_id = jsonObject.getString("id");
                            String strdoc_name = jsonObject.getString("name");
                            giftmasterlist.add(strdoc_name + "~" + strdoc_id);
                            giftmasterlistid.add("");

                        } else if (vid.equals(Shared_Preference_Common.getclusterCaptionFromSP(this))) {
                            // Town records are kept whole. Only name and id are read when rows are
                            // built.
                            townmaster.add(jsonObject);

                        } else if(vid.equalsIgnoreCase(Shared_Preference_Common.getDrCapFromSP(Customer_ViewList.this) + " Visit")) {

                            // Doctor-visit records are kept whole and unsorted. The current-month
                            // check happens when rows are built.
                            visit_master.add(jsonObject);


                        }
                        else if (vid.equalsIgnoreCase(Shared_Preference_Common.getclusterCaptionFromSP(this) + " Visit")){
                            // Sorting after each append leaves the list in ascending Dcr_dt order
                            // once the loop ends. yyyy-MM-dd text sorts the same as dates.
                            visit_masterALL123.add(jsonObject);
                            sortlistdate(visit_masterALL123);
                        }
                        else if (vid.equals(getResources().getString(R.string.supr_stock))) {
                                // Super stockist records are kept whole; only name and id are used
                                // later.
                                sp_stklist.add(jsonObject);

                        }

                        else {
                            // This default branch serves the doctor list and any vid that matched
                            // nothing above. Every doctor record must have all seven keys read
                            // here. The row string is
                            // name~speciality~category~class~town~id~Geototal.
                            String strdoc_id = jsonObject.getString("id");
                            String strdoc_name = jsonObject.getString("name");
                            String strdoc_category = jsonObject.getString("doctor_category");
                            String strdoc_speciality = jsonObject.getString("doctor_speciality");
                            String strdoc_class = jsonObject.getString("dr_class");
                            String strdoc_town = jsonObject.getString("town_name");
                            String geo_total=jsonObject.getString("Geototal");
                            if (!doc_listid.contains(strdoc_id)) {
                                doc_listid.add(strdoc_id);
                                doc_list.add(strdoc_name + "~" + strdoc_speciality + "~" + strdoc_category + "~" + strdoc_class + "~" + strdoc_town+"~"+strdoc_id+"~"+geo_total);
                                doc_listspeciality.add(strdoc_speciality);
                                doc_listcategory.add(strdoc_category);
                                doc_listclass.add(strdoc_class);
                                doc_listdob.add("");
                                doc_listtown.add(strdoc_town);
                                doc_listlat.add("");
                                doc_listlong.add("");
                                Log.e("doclatdws", "" + "" + "");

                            }


                        }


                    }


                    Log.d("resourcedoclist", String.valueOf(doc_list.size()));
                    // doc_list is filled only by the default branch, so for other lists this loop
                    // adds nothing. The sort and the arrayList copy below then run on an empty
                    // list before the branch for that vid refills both.
                    for (int j = 0; j < doc_list.size(); j++) {

                        Customerlist se = new Customerlist(doc_list.get(j), doc_listcategory.get(j),
                                doc_listspeciality.get(j), doc_listclass.get(j), doc_listdob.get(j), doc_listtown.get(j)
                                , doc_listlat.get(j), doc_listlong.get(j),"");
                        cust_list.add(se);

                    }

                    // The sort compares the whole "~" string, which starts with the name, and is
                    // case-sensitive. Names starting with upper-case letters come before any
                    // starting with lower case, so "Zeta" sorts ahead of "alpha".
                    Collections.sort(cust_list, new Comparator<Customerlist>() {
                        @Override
                        public int compare(Customerlist customerlist, Customerlist t1) {

                            return customerlist.getStrCustname().compareTo(t1.getStrCustname());
                        }
                    });
                    arrayList = new ArrayList<Customerlist>();
                    arrayList.addAll(cust_list);

                    // Chemist rows get an empty category, speciality, class and address, the town
                    // from chm_listtown, and coordinates that the geo icon and click checks read.
                    if (vid.equals(Shared_Preference_Common.getChmCapFromSP(this))) {
                        for (int j = 0; j < chemistnamelist.size(); j++) {
                            Customerlist se = new Customerlist(chemistnamelist.get(j), "",
                                    "", "", "", chm_listtown.get(j)
                                    , chm_listlat.get(j), chm_listlong.get(j),"");
                            cust_list.add(se);
                        }
                        Collections.sort(cust_list, new Comparator<Customerlist>() {
                            @Override
                            public int compare(Customerlist customerlist, Customerlist t1) {

                                return customerlist.getStrCustname().compareTo(t1.getStrCustname());
                            }
                        });
                        arrayList = new ArrayList<Customerlist>();
                        arrayList.addAll(cust_list);

                    }
                    else if (vid.equals(Shared_Preference_Common.getStkCapFromSP(this))) {
                        // Stockist rows take their town from stockistnamelistid and their
                        // coordinates from stockistlat and stockistlong at the same index.
                        for (int j = 0; j < stockistnamelist.size(); j++) {
                            Customerlist se = new Customerlist(stockistnamelist.get(j), "",
                                    "", "", "", stockistnamelistid.get(j),
                                    stockistlat.get(j), stockistlong.get(j),"");
                            cust_list.add(se);
                        }
                        Collections.sort(cust_list, new Comparator<Customerlist>() {
                            @Override
                            public int compare(Customerlist customerlist, Customerlist t1) {

                                return customerlist.getStrCustname().compareTo(t1.getStrCustname());
                            }
                        });
                        arrayList = new ArrayList<Customerlist>();
                        arrayList.addAll(cust_list);

                    } else if (vid.equals(Shared_Preference_Common.getNLCapFromSP(this))) {
                        // Unlisted-doctor rows are built like chemist rows, with their own
                        // coordinate lists.
                        for (int j = 0; j < uldoc_list.size(); j++) {
                            Customerlist se = new Customerlist(uldoc_list.get(j), "",
                                    "", "", "", uldoc_listid.get(j)
                                    ,uldoc_listlat.get(j), uldoc_listlong.get(j),"");
                            cust_list.add(se);
                        }
                        Collections.sort(cust_list, new Comparator<Customerlist>() {
                            @Override
                            public int compare(Customerlist customerlist, Customerlist t1) {

                                return customerlist.getStrCustname().compareTo(t1.getStrCustname());
                            }
                        });
                        arrayList = new ArrayList<Customerlist>();
                        arrayList.addAll(cust_list);

                    } else if (vid.equals(Shared_Preference_Common.getCipCaptionNeedFromSP(this))) {
                        // CIP rows carry no coordinates. Clicks therefore never open the map for
                        // them, and the geo icon stays hidden.
                        for (int j = 0; j < cip_list.size(); j++) {
                            Customerlist se = new Customerlist(cip_list.get(j), "",
                                    "", "", "", cip_listid.get(j)
                                    , "", "","");
                            cust_list.add(se);
                        }
                        Collections.sort(cust_list, new Comparator<Customerlist>() {
                            @Override
                            public int compare(Customerlist customerlist, Customerlist t1) {

                                return customerlist.getStrCustname().compareTo(t1.getStrCustname());
                            }
                        });
                        arrayList = new ArrayList<Customerlist>();
                        arrayList.addAll(cust_list);

                    } else if (vid.equals(Shared_Preference_Common.getHospCaptionNeedFromSP(this))) {

                        // A LinkedHashSet drops repeated hospital strings while keeping first-seen
                        // order. The loop below still reads hosp_listid, hospitallat and
                        // hospitallong by the same index j.
                        ArrayList<String> abcd = new ArrayList<>();
                        Set<String> set = new LinkedHashSet<>();
                        set.addAll(hosp_list);
                        abcd.clear();
                        abcd.addAll(set);
                        hosp_list.clear();
                        hosp_list.addAll(abcd);
                        for (int j = 0; j < hosp_list.size(); j++) {
                            Customerlist se = new Customerlist(hosp_list.get(j), "",
                                    "", "", "", hosp_listid.get(j)
                                    ,hospitallat.get(j), hospitallong.get(j),"");
                            cust_list.add(se);
                        }

                        Collections.sort(cust_list, new Comparator<Customerlist>() {
                            @Override
                            public int compare(Customerlist customerlist, Customerlist t1) {

                                return customerlist.getStrCustname().compareTo(t1.getStrCustname());
                            }
                        });
                        arrayList = new ArrayList<Customerlist>();
                        arrayList.addAll(cust_list);

                    } else if (vid.equals(Shared_Preference_Common.getDoc_Product_captionFromSP(this))) {
                        for (int j = 0; j < productmasterlist.size(); j++) {
                            // The third "~" part is the product mode ("Empty" when absent). It is
                            // passed as the row's mode, which getView shows for products.
                            String val[]=productmasterlist.get(j).split("~");
                            Customerlist se = new Customerlist(productmasterlist.get(j), "",
                                    "", "", "", productmasterlistid.get(j)
                                    , "", "",val[2]);
                            cust_list.add(se);
                        }
                        Collections.sort(cust_list, new Comparator<Customerlist>() {
                            @Override
                            public int compare(Customerlist customerlist, Customerlist t1) {

                                return customerlist.getStrCustname().compareTo(t1.getStrCustname());
                            }
                        });
                        arrayList = new ArrayList<Customerlist>();
                        arrayList.addAll(cust_list);

                    } else if (vid.equals(Shared_Preference_Common.getDoc_Input_captionFromSP(this))) {
                        for (int j = 0; j < giftmasterlist.size(); j++) {
                            Customerlist sb = new Customerlist(giftmasterlist.get(j), "",
                                    "", "", "", giftmasterlistid.get(j)
                                    , "", "","");
                            cust_list.add(sb);
                        }
                        // arrayList is copied before the sort. The first screen is sorted, but any
                        // filter pass, including clearing the search, shows inputs in stored
                        // order.
                        arrayList = new ArrayList<Customerlist>();
                        arrayList.addAll(cust_list);
                        Collections.sort(cust_list, new Comparator<Customerlist>() {
                            @Override
                            public int compare(Customerlist customerlist, Customerlist t1) {

                                return customerlist.getStrCustname().compareTo(t1.getStrCustname());
                            }
                        });
                    } else if (vid.equals(Shared_Preference_Common.getclusterCaptionFromSP(this))) {
                        // Town rows carry only the name, with no "~", and pass the id as the town
                        // value. Their split gives one part, so clicks do not open the map.
                        for (int j = 0; j < townmaster.size(); j++) {
                            JSONObject jsonObject = townmaster.get(j);
                            Customerlist sb = new Customerlist(jsonObject.getString("name"), "",
                                    "", "", "", jsonObject.getString("id")
                                    , "", "","");
                            cust_list.add(sb);

                        }
                        arrayList = new ArrayList<Customerlist>();
                        arrayList.addAll(cust_list);

                    }

                    else if (vid.equals(getResources().getString(R.string.supr_stock))) {
                            // Super stockist rows are built like town rows, from name and id.
                            for (int j = 0; j < sp_stklist.size(); j++) {
                                JSONObject jsonObject = sp_stklist.get(j);
                                Customerlist sb = new Customerlist(jsonObject.getString("name"), "",
                                        "", "", "", jsonObject.getString("id")
                                        , "", "","");
                                cust_list.add(sb);

                            }
                            arrayList = new ArrayList<Customerlist>();
                            arrayList.addAll(cust_list);

                    }
                    else if (vid.equals(Shared_Preference_Common.getclusterCaptionFromSP(this) + " Visit")) {
                        // Cluster visits: a record with CustType "0" and FW_Indicator "F" is kept
                        // only if its CustCode is non-empty. Every other record is kept. The kept
                        // records become visit_master.
                        visitfilter_master.clear();
                        visit_master.clear();
                        if (visit_masterALL123.size() > 0) {

                            for (int i = 0; i < visit_masterALL123.size(); i++) {
                                JSONObject jsonObject = visit_masterALL123.get(i);
                                if (jsonObject.getString("CustType").equalsIgnoreCase("0")) {
                                    if (jsonObject.getString("FW_Indicator").equalsIgnoreCase("F")) {
                                        if (!jsonObject.getString("CustCode").equalsIgnoreCase(""))
                                            visit_masterALL.add(jsonObject);
                                    } else {
                                        visit_masterALL.add(jsonObject);
                                    }
                                } else {
                                    visit_masterALL.add(jsonObject);
                                }
                            }
                            visit_master.addAll(visit_masterALL);
                        }

                        // Today's month as an integer (1 to 12) from getdateformat. Only records
                        // whose Mnth equals it are kept; the year is not compared.
                        Calendar c2 = Calendar.getInstance();
                        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                        String formattedDate = df1.format(c2.getTime());
                        int currentMNth = getdateformat(formattedDate);
                        String tcustlist = "";
                        String clist = "";
                        for (int i = 0; i < visit_master.size(); i++) {
                            JSONObject jsonObject = visit_master.get(i);
                            String dcr_dt = jsonObject.getString("Dcr_dt");
                            int mnth = jsonObject.getInt("Mnth");

                            int tt = getdateformat(dcr_dt);
                            if (currentMNth == mnth) {
                                int custtyp = jsonObject.getInt("CustType");
                                String fw = jsonObject.getString("FW_Indicator");
                                String Cust_code = jsonObject.getString("Dcr_dt");
                                // For CustType 0, only records whose indicator is not "F" are
                                // kept, one per date and indicator (Cust_code holds the Dcr_dt
                                // value). CustType 0 records with "F" are skipped.
                                if (custtyp == 0) {
                                    if (!fw.equalsIgnoreCase("F")) {
                                        String cname = Cust_code + "~" + fw;
                                        if (("," + tcustlist).indexOf("," + cname + ",") < 0) {
                                            tcustlist = tcustlist + cname + ",";
                                            visitfilter_master.add(jsonObject);
                                        }
                                    }
                                } else {
                                    // For other CustTypes, the key is month number plus town_code,
                                    // so a town gives one row per month. For example, visits to T5
                                    // on two days this month both give the key "6~T5" in June, and
                                    // only the first is kept.
                                    String TOWN = tt + "~" + jsonObject.getString("town_code");
                                    if (("," + clist).indexOf("," + TOWN + ",") < 0) {
                                        clist = clist + TOWN + ",";
                                        visitfilter_master.add(jsonObject);
                                    }
                                }


                            }
                        }

                        if (visitfilter_master.size()>0){
                        // Collections.sort is stable, so after sorting by FW_Indicator and then by
                        // town_name, rows are ordered by town name with ties kept in indicator
                        // order.
                        sortlist(visitfilter_master);
                        sortlist1(visitfilter_master);
                        dcrdate.clear();
                        String category="";
                        int visit_count=0;
                        String visits="";
                        for (int j = 0; j < visitfilter_master.size(); j++) {
                            JSONObject jsonObject = visitfilter_master.get(j);
                            String tctname;
                            String visits_Count;
                            String dccode=jsonObject.getString("town_code");
                            // For town rows, gettowncat returns the town's Territory_Visit and
                            // Territory_Cat joined by "~". Territory_Cat, parsed as an int,
                            // selects how Territoryvisit_details counts. The town must exist in
                            // town_master: otherwise res has one element, and res[1] throws out to
                            // the outer catch, which shows the toast.
                            if (!dccode.equalsIgnoreCase("")) {
                                visits_Count=String.valueOf(0);
                                String cat_count=gettowncat(dccode);
                                String res[]=cat_count.split("~");
                                visit_count=Territoryvisit_details(dccode,Integer.parseInt(res[1]));
                                category=res[0];
                                visits=res[1];
                                tctname=jsonObject.getString("town_name");
                            }else{
                                tctname=jsonObject.getString("WorkType_Name");
                                visits_Count="";
                            }
                            // Arguments, in order: name, "0" or "", Territory_Cat,
                            // Territory_Visit, Dcr_dt, town_code, visit count, FW_Indicator.
                            // getView's cluster-visit branch reads them back to build the label
                            // and the nested list.
                            Customerlist customerlist = new Customerlist(tctname, visits_Count,visits,category,
                                    jsonObject.getString("Dcr_dt"), jsonObject.getString("town_code"),
                                    String.valueOf(visit_count), jsonObject.getString("FW_Indicator"),"");
                            cust_list.add(customerlist);
                        }
                            Log.d("visit_count",visitfilter_master.size()+"--"+visitfilter_master.toString());
                             }
                        // arrayList is copied before the reversal. The first screen shows town
                        // names in descending order, but any filter pass shows them ascending.
                        arrayList = new ArrayList<Customerlist>();
                        arrayList.addAll(cust_list);
                        Collections.reverse(cust_list);


                    }
                        else if (vid.equals(Shared_Preference_Common.getDrCapFromSP(this) + " Visit") ) {

                        // Doctor visits: a record is kept when the month of today, as unpadded
                        // text such as "6", equals its Mnth text. If a Dcr_dt fails to parse, the
                        // month strings from the previous record are reused.
                        String daterrr = "";
                        String currentdtt = "";
                        String list = "";
                        for (int i = 0; i < visit_master.size(); i++) {
                            JSONObject jsonObject = visit_master.get(i);
                            String dcrdt = jsonObject.getString("Dcr_dt");
                            try {
                                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                final Date date = sdf.parse(dcrdt);
                                SimpleDateFormat format = new SimpleDateFormat("M", Locale.ENGLISH);
                                daterrr = format.format(date);
                                Calendar c2 = Calendar.getInstance();
                                SimpleDateFormat df2 = new SimpleDateFormat("M", Locale.ENGLISH);
                                currentdtt = df2.format(c2.getTime());
                            } catch (
                                    ParseException e) {
                                e.printStackTrace();
                            }
                            if (currentdtt.equalsIgnoreCase(jsonObject.getString("Mnth"))) {
                                String custlist = daterrr + "~" + jsonObject.getString("CustCode");
                                // The key month~CustCode gives one row per customer per month. The
                                // first record in stored order supplies the row's town and Dcr_dt.
                                if (("," + list).indexOf("," + custlist + ",") < 0) {
                                    list = list + custlist + ",";
                                    // The total visit count is looked up in the doctor master by
                                    // CustCode, via Tlvst. It is "" if the customer is not found.
                                    String visitcount=getcust_vstcount(jsonObject.getString("CustCode"));
                                    Customerlist customerlist = new Customerlist(jsonObject.getString("CustName"), jsonObject.getString("CustCode"),
                                            jsonObject.getString("town_name"), "", "",
                                            jsonObject.getString("Dcr_dt"), "",visitcount,"");
                                    cust_list.add(customerlist);
                                }
                            }
                        }

                        // As with cluster visits, arrayList keeps the forward order and only
                        // cust_list is reversed, so the latest-stored customers show first until a
                        // filter pass.
                        arrayList = new ArrayList<Customerlist>();
                        arrayList.addAll(cust_list);
                        Collections.reverse(cust_list);
                    }
                }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
            catch(Exception e){

            Log.d("Exception",e.getMessage());
            Toast.makeText(this, "Something went wrong  "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Sorts in place by Dcr_dt text. A record without Dcr_dt compares as equal to anything, so it
     * stays near where it was.
     */
    public void sortlistdate(final ArrayList<JSONObject> lststr){
        Collections.sort(lststr, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject jsonObject, JSONObject t1) {
                try {
                    return jsonObject.getString("Dcr_dt").toLowerCase().compareTo(t1.getString("Dcr_dt").toLowerCase());
                } catch (JSONException e) {
                    e.printStackTrace();            }
                return 0;
            }
        });
    }
    /**
     * Sorts in place by lower-cased FW_Indicator. It runs before sortlist1 so that the stable town
     * sort keeps this order within each town.
     */
    public void sortlist(final ArrayList<JSONObject> lststr){
        Collections.sort(lststr, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject jsonObject, JSONObject t1) {
                try {
                    return jsonObject.getString("FW_Indicator").toLowerCase().compareTo(t1.getString("FW_Indicator").toLowerCase());
                } catch (JSONException e) {
                    e.printStackTrace();            }
                return 0;
            }
        });
    }

    /**
     * Sorts in place by lower-cased town_name. A record without the key compares as equal.
     */
    public void sortlist1(final ArrayList<JSONObject> lststr){
        Collections.sort(lststr, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject jsonObject, JSONObject t1) {
                try {
                    return jsonObject.getString("town_name").toLowerCase().compareTo(t1.getString("town_name").toLowerCase());
                } catch (JSONException e) {
                    e.printStackTrace();            }
                return 0;
            }
        });
    }

    /**
     * Returns the month number of a yyyy-MM-dd string; a date in March gives 3. If parsing fails,
     * it returns 0, which matches no Mnth value.
     */
    public int getdateformat(String JoiningDate) {
        int Mnth = 0;
        try {

            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            final Date date = sdf.parse(JoiningDate);
            SimpleDateFormat format = new SimpleDateFormat("M", Locale.ENGLISH);
            String ad = format.format(date);
            Mnth = Integer.parseInt(ad);


        } catch (
                ParseException e) {
            e.printStackTrace();
        }

        return Mnth;
    }


    /**
     * Scans town_master for records whose id appears in towncode, treated as a comma list. It
     * returns "Territory_Visit~Territory_Cat" of the last match. It returns "" when the store is
     * empty or "null", nothing matches, or the JSON fails to parse.
     */
    public String gettowncat(String towncode) {
        String tcat = "";
        String value_get = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
        Log.d("clustspin_list22", value_get);
        String trty_code="";
        if (value_get == null || value_get.isEmpty() || value_get.equals("null")) {
        } else {
            try {
                JSONArray jsonArray = new JSONArray(value_get);
                if (jsonArray.length() > 0) {

                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(j);
                        String strid = jsonObject.getString("id");
                        if (("," + towncode + ",").indexOf("," + strid + ",") > -1) {
                            String strcat = jsonObject.getString("Territory_Visit");
                            tcat = jsonObject.getString("Territory_Cat");
                            trty_code = strcat+"~"+tcat;

                        }
                    }
                    Log.d("trty_code", trty_code + "--" + tcat);
                }
            } catch (
                    JSONException e) {
                e.printStackTrace();
            }
        }
        return trty_code;
    }


    /**
     * Returns the Tlvst value of the last doctor-master record whose id is among the
     * comma-separated cust_code values. It returns "" when nothing matches or the stored data is
     * missing or unreadable.
     */
    public String getcust_vstcount(String cust_code) {
        String tvisit = "";
        String value_get = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
        Log.d("clustspin_list22", value_get);
        if (value_get == null || value_get.isEmpty() || value_get.equals("null")) {
        } else {
            try {
                JSONArray jsonArray = new JSONArray(value_get);
                if (jsonArray.length() > 0) {

                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(j);
                        String strid = jsonObject.getString("id");
                        if (("," + cust_code + ",").indexOf("," + strid + ",") > -1) {
                            tvisit = jsonObject.getString("Tlvst");

                        }
                    }
                    Log.d("trty_code", tvisit);
                }
            } catch (
                    JSONException e) {
                e.printStackTrace();
            }
        }
        return tvisit;
    }

    /**
     * Reads the first stored Master_Sync_Values for the key through a new SQLite helper and closes
     * the cursor. It returns "" when the key has no row.
     */
    public String getvalues(String str) {
        SQLite sqlL = new SQLite(this);
        Cursor cursor = sqlL.getAllMasterSyncData(str);
        String locationname = "";
        if (cursor.moveToFirst()) {
            locationname = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
        }

        cursor.close();
        return locationname;

    }

    /**
     * Counts this month's visits to town_code from visit_master. For cat 3 and 4 it counts runs of
     * nearby field-work days rather than single days. Any other cat counts distinct visit dates.
     * It returns 0 when visit_master is empty, when no cat 3 or 4 visit falls in this month, or on
     * a JSONException.
     */
    private int Territoryvisit_details(String town_code,int cat) {
        int visits_count=0;
        String list = "";
        int count = 0;
            String currentdtt1 = "";
            // Today's month as unpadded text, such as "6", to match the Mnth values. It stays ""
            // if parsing fails, and then no record matches.
            Calendar c1 = Calendar.getInstance();
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            String formattedDate1 = df1.format(c1.getTime());
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date date = sdf.parse(formattedDate1);
            SimpleDateFormat df2 = new SimpleDateFormat("M", Locale.ENGLISH);
            currentdtt1 = df2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String getprivousdt=getprivousdate(formattedDate1);
        String getnextdt="";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date dcdt = null;
            try {
                dcdt = sdf.parse(formattedDate1);
                Calendar cal = Calendar.getInstance();
                cal.setTime(dcdt);
                cal.add(Calendar.DATE, 1);
                getnextdt = sdf.format(cal.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        Log.d("dcr_dt_result", getprivousdt + "--" + getnextdt);
        try {
            // This re-sorts the shared visit_master in place, so the walk below sees visits in
            // date order.
            sortlistdate(visit_master);
            if (visit_master.size() > 0) {
                Territory_list.clear();
                Territory_filter.clear();
                Territory_Currentfilter.clear();
                // Towns with cat 3 or 4 (labelled OS and OS-EX in getView) use the run-based
                // count.
                if (cat == 3||cat==4) {
                    String olddate="";
                    for (int j = 0; j < visit_master.size(); j++) {
                        JSONObject jsonObject = visit_master.get(j);

                        if (currentdtt1.equalsIgnoreCase(jsonObject.getString("Mnth"))){

                                String dcdt1 = jsonObject.getString("Dcr_dt");
                                String dctown = jsonObject.getString("town_code");
                                // Rows without a town count only for CustType "0" with an
                                // indicator other than "F", keyed date~indicator. Town rows are
                                // keyed date~town. Either way one entry per key is kept, in date
                                // order.
                                if (dctown.equalsIgnoreCase("")) {
                                    String custtyp = jsonObject.getString("CustType");
                                    String fw = jsonObject.getString("FW_Indicator");
                                    if (custtyp.equalsIgnoreCase("0") && !fw.equalsIgnoreCase("F")) {
                                        String dcdt3 = dcdt1 + "~" + fw;
                                        if (("," + olddate).indexOf("," + dcdt3 + ",") < 0) {
                                            olddate = olddate + dcdt3 + ",";
                                            Territory_list.add(jsonObject);
                                        }
                                    }
                                }else{
                                    String dcdt3 = dcdt1 + "~" + dctown;
                                    if (("," + olddate).indexOf("," + dcdt3 + ",") < 0) {
                                        olddate = olddate + dcdt3 + ",";
                                        Log.d("dcr_dt", dcdt1 + "-" + dctown);
                                        Territory_list.add(jsonObject);
                                    }
                                }
                        }
                    }
                    // dcrdate collects one "day~town" key per Territory_list row, in the same
                    // order. It is rebuilt on every call.
                    dcrdate.clear();
                    if (Territory_list.size()>0) {
                        for (int j = 0; j < Territory_list.size(); j++) {
                            JSONObject jsonObject = Territory_list.get(j);
                            String CustType = jsonObject.optString("CustType");
                            String towncode=jsonObject.optString("town_code");
                            String ddformat=getddformat(jsonObject.getString("Dcr_dt"))+"";
                            String ch_ddftn="";
                            if (towncode.equalsIgnoreCase("")){
                                towncode="N";
                            }
                            // Produces keys like "5~T1", or "5~N" for a row without a town. Days
                            // come from getddformat, so they have no leading zero.
                            ch_ddftn = ddformat + "~" + towncode;

                            dcrdate.add(ch_ddftn);
                        }
                    }
                    Log.d("dac_list",dcrdate.toString()+"*-*"+dcrdate.size());
                    // State of the walk: dddt is the previous row's day and nextdt the day
                    // expected to continue the run. towncode holds the towns seen on the current
                    // day, and towncode2 the towns of the previous day, which still block
                    // recounting.
                    int dddt=0;
                    int nextdt=0;
                    String towncode="";
                    String towncode2="";
                    if (Territory_list.size()>0){
                        // A worked example: visits to town A on day 3, A and B on day 4, and A on
                        // day 8. Day 3 adds A. Day 4 skips A because it was in the previous day's
                        // towns, and adds B. Day 8 is a gap of more than two days, so A is added
                        // again. A counts 2 and B counts 1.
                        for (int j = 0; j < Territory_list.size(); j++) {
                            JSONObject jsonObject = Territory_list.get(j);
                            int ddformat=getddformat(jsonObject.getString("Dcr_dt"));

                            if (j==0){
                                // The first row starts a run only if it is field work ("F") with a
                                // town. That town seeds both towncode and towncode2.
                                if (!jsonObject.getString("town_code").equalsIgnoreCase("") && jsonObject.getString("FW_Indicator").equalsIgnoreCase("F")) {
                                    String tow = jsonObject.getString("town_code");
                                    String l[]=dcrdate.get(j).split("~");
                                    towncode = towncode + l[1] + ",";
                                    towncode2=towncode;
                                    Territory_filter.add(jsonObject);
                                }else{
                                    towncode2="";
                                }
                            }
                            else{
                                // A new day moves the previous day's towns into towncode2 and
                                // starts a fresh towndd. A repeat row on the same day keeps the
                                // towns gathered so far that day.
                                String towndd;
                                if (ddformat!=dddt){
                                    // day following the previous visit's day
                                    try {
                                        // The bare day number is parsed with pattern dd, which
                                        // gives a day in January 1970, then one day is added and
                                        // the day read back. So 5 gives 6, and 31 gives 1 because
                                        // January has 31 days.
                                        SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
                                        Date resultdate = dayFormat.parse(String.valueOf(dddt));
                                        Calendar c = Calendar.getInstance();
                                        c.setTime(resultdate);
                                        c.add(Calendar.DATE, 1);
                                        nextdt=Integer.parseInt(dayFormat.format(c.getTime()));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    towndd="";
                                    towncode2=towncode;
                                }else{
                                    // On the same day the expected day is this day, and towndd
                                    // keeps the towns already seen today so that towncode keeps
                                    // growing.
                                    nextdt=ddformat;
                                    towndd=towncode;
                                }
                                // Field-work rows with a town are counted only if their town is
                                // not in towncode2. The test is a substring check on the comma
                                // list.
                                if (!jsonObject.getString("town_code").equalsIgnoreCase("") && jsonObject.getString("FW_Indicator").equalsIgnoreCase("F")) {
                                    if (nextdt==ddformat){
                                        if (!towncode2.contains(jsonObject.getString("town_code"))) {
                                            Territory_filter.add(jsonObject);

                                        }
                                        String l[]=dcrdate.get(j).split("~");
                                        // After a consecutive day the current-day town list
                                        // restarts from towndd, which is "" on a new day or
                                        // today's towns on the same day.
                                        towncode = towndd + l[1] + ",";

                                    }else{
                                        // step forward day by day up to this visit's day
                                        try {
                                            // A gap is closed by stepping nextdt one day at a time
                                            // over diff days. For example, previous day 4 and this
                                            // visit on day 8: nextdt starts at 5, diff is 3, it
                                            // steps to 8, and since 3 > 2 towncode2 is cleared so
                                            // the town counts again. On day 7 the diff is 2,
                                            // towncode2 stays, and a day-4 town is not recounted.
                                            SimpleDateFormat fdl = new SimpleDateFormat("dd", Locale.ENGLISH);
                                            Date date1 = fdl.parse(String.valueOf(nextdt));
                                            Date date2 = fdl.parse(String.valueOf(ddformat));
                                            long diff = Math.abs(date2.getTime() - date1.getTime());
                                            long diffDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                                            System.out.println("The number of days between dates: " + diffDays);
                                            for (int p = 0; p < diffDays; p++) {
                                                SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
                                                Date resultdate = dayFormat.parse(String.valueOf(nextdt));
                                                Calendar c = Calendar.getInstance();
                                                c.setTime(resultdate);
                                                c.add(Calendar.DATE, 1);
                                                nextdt = Integer.parseInt(dayFormat.format(c.getTime()));
                                            }
                                            if (diffDays>2) {
                                                towncode2 = "";
                                            }
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        if (nextdt == ddformat) {
                                            if (!towncode2.contains(jsonObject.getString("town_code"))) {
                                                Territory_filter.add(jsonObject);
                                            }
                                            String l[]=dcrdate.get(j).split("~");
                                            towncode = l[1] + ",";
                                        } else {
                                            // When stepping cannot reach this row's day, both town
                                            // lists are reset, so the next field-work row starts a
                                            // new run.
                                            towncode = "";
                                            towncode2 = "";
                                        }
                                    }
                                }
                                else if (nextdt==ddformat && jsonObject.getString("FW_Indicator").equalsIgnoreCase("F")) {
                                    Territory_filter.add(jsonObject);
                                    towncode = towndd;
                                }
                                else {
                                    // A row that is not field work, or has no town, advances
                                    // nextdt to this row's day and ends the run by emptying both
                                    // town lists.
                                    try {
                                        SimpleDateFormat fdl = new SimpleDateFormat("dd", Locale.ENGLISH);
                                        Date date1 = fdl.parse(String.valueOf(nextdt));
                                        Date date2 = fdl.parse(String.valueOf(ddformat));
                                        long diff = Math.abs(date2.getTime() - date1.getTime());
                                        long diffDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                                        System.out.println("The number of days between dates: " + diffDays);
                                        for (int p = 0; p < diffDays; p++) {
                                            SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
                                            Date resultdate = dayFormat.parse(String.valueOf(nextdt));
                                            Calendar c = Calendar.getInstance();
                                            c.setTime(resultdate);
                                            c.add(Calendar.DATE, 1);
                                            nextdt = Integer.parseInt(dayFormat.format(c.getTime()));
                                        }
                                        if (diffDays>2) {
                                            towncode2 = "";
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    towncode="";
                                    towncode2="";
                                }
                                if (!jsonObject.getString("town_code").equalsIgnoreCase("") && jsonObject.getString("FW_Indicator").equalsIgnoreCase("F")) {
                                } else {
                                    // Any row other than a field-work row with a town clears
                                    // towncode2. The next day then cannot match towns seen before
                                    // it.
                                    towncode2="";
                                }

                            }
                            // This row's day becomes the reference for the next row's
                            // consecutive-day check.
                            dddt=ddformat;
                        }
                        if (Territory_filter.size()>0){
                            Log.d("Terrtry", Territory_filter.toString());
                            for (int j=0;j<Territory_filter.size();j++){
                                JSONObject jsonObject = Territory_filter.get(j);
                                // Only run-starting entries whose town_code equals the requested
                                // town, ignoring case, are counted.
                                if (town_code.equalsIgnoreCase(jsonObject.getString("town_code"))){
                                    Territory_Currentfilter.add(jsonObject);
                                }
                            }
                        }

                        Log.d("ttrvsyys",String.valueOf( Territory_Currentfilter.size()));
                        return Territory_Currentfilter.size();
                    }

                }
                else {
                    // Other categories count distinct Dcr_dt values this month whose town_code
                    // list contains town_code. For example, visits to T1 on day 3 twice and on day
                    // 7 give 2.
                    for (int j = 0; j < visit_master.size(); j++) {
                        JSONObject jsonObject = visit_master.get(j);
                        String town = jsonObject.getString("town_code");
                        String townname = jsonObject.getString("town_name");
                        if (currentdtt1.equalsIgnoreCase(jsonObject.getString("Mnth"))) {
                            if (("," + town + ",").indexOf("," + town_code + ",") > -1) {
                                String dcdt1 = jsonObject.getString("Dcr_dt");
                                String dcdt2 = dcdt1;
                                if (("," + list).indexOf("," + dcdt2 + ",") < 0) {
                                    list = list + dcdt1 + ",";
                                    count++;
                                    Log.d("dcr_dt", dcdt1 + "-" + town + "-" + townname);
                                }
                            }
                        }
                    }
                    Log.d("ttrvsyys", String.valueOf(count));
                    return count;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return visits_count;
    }


    /**
     * Returns the day of month of a yyyy-MM-dd string, so a date on the 5th gives 5. It returns 0
     * if parsing fails.
     */
    public int getddformat(String day) {
        int Mnth = 0;
        try {

            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            final Date date = sdf.parse(day);
            SimpleDateFormat format = new SimpleDateFormat("dd", Locale.ENGLISH);
            String ad = format.format(date);
            Mnth = Integer.parseInt(ad);


        } catch (
                ParseException e) {
            e.printStackTrace();
        }

        return Mnth;
    }
    /**
     * Returns the day before a yyyy-MM-dd date in the same format, using Calendar so month and
     * year boundaries roll correctly. It returns "" if parsing fails.
     */
    public String getprivousdate(String date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date resultdate = null;
        String refDt = "";
        try {
            resultdate = sdf.parse(date);
            Calendar c = Calendar.getInstance();
            c.setTime(resultdate);
            c.add(Calendar.DATE, -1);
            String sd2 = sdf.format(c.getTime());
            refDt = sd2;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return refDt;
    }

    /**
     * Takes a bare day number and returns the next day number, as a day in January 1970, so "31"
     * gives 1. It returns 0 if parsing fails.
     */
    public int getnextdate(String date){
        SimpleDateFormat sdf = new SimpleDateFormat("dd", Locale.getDefault());
        Date resultdate = null;
        int refDt = 0;
        try {
            resultdate = sdf.parse(String.valueOf(date));
            Calendar c = Calendar.getInstance();
            c.setTime(resultdate);
            c.add(Calendar.DATE, 1);
            String day = sdf.format(c.getTime());
            refDt=Integer.parseInt(day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return refDt;
    }

    /**
     * Same result as getdateformat, but both formats use the default locale instead of
     * Locale.ENGLISH.
     */
    public int getcurrentmonth(String JoiningDate) {
        int Mnth = 0;
        try {

            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            final Date date = sdf.parse(JoiningDate);
            SimpleDateFormat format = new SimpleDateFormat("M");
            String ad = format.format(date);
            Mnth = Integer.parseInt(ad);


        } catch (
                ParseException e) {
            e.printStackTrace();
        }

        return Mnth;
    }

        /**
         * The system Back key is ignored on this screen. Only the toolbar back icon finishes it.
         */
        @Override
    public void onBackPressed() {

    }

    /**
     * Draws rows from the activity's cust_list, which it shares by reference. It is built with
     * resource id -1 and no items, so ArrayAdapter's own storage stays empty; getCount and getView
     * read the shared list directly.
     */
    public class DoctorDetItemAdapter extends ArrayAdapter<Customerlist> {

        private final Context Context;
        View view;
        ArrayList<Customerlist> cust_list;
        LayoutInflater layoutInflater;
        String vid;
        int count;
        String skey;

        /**
         * The context passed in is the application context. It is used here only for the SQLite
         * helper in getvalues.
         */
        public DoctorDetItemAdapter(Context context, ArrayList<Customerlist> vmy_resource_class, String vid,String skey) {
            super(context, -1);
            this.Context = context;
            cust_list = vmy_resource_class;
            this.vid = vid;
            this.skey = skey;
            Log.d("cust_listddd", cust_list.toString());
        }

        /**
         * The row count follows the shared list, so a notifyDataSetChanged after filter rebuilds
         * it is enough to show the new count.
         */
        @Override
        public int getCount() {
            return cust_list.size();
        }

        /**
         * Every row reports id 0, so the click listener relies on position, not id.
         */
        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Returns the live shared list, not a copy. Changes made through it also change the
         * activity's rows.
         */
        public List<Customerlist> get_all_data() {
            return cust_list;
        }

        /**
         * Each bind first sets the geo icon and the base visibility, then runs the branch that
         * matches vid. Every branch sets the visibility of the views it uses, because recycled
         * rows keep whatever state the last bind left.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Customerlist fmcg = cust_list.get(position);
            View child;
            ViewHolder holder = null;
            // Inflates customer_vitem only when there is no recycled view, and stores the
            // looked-up views in a ViewHolder tag so later binds skip findViewById.
            if (convertView == null) {
                child = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_vitem, null, false);
                holder = new ViewHolder();
                holder.itemName = (TextView) child.findViewById(R.id.itemName);
                holder.itemAddr = (TextView) child.findViewById(R.id.itemAddr);
                holder.itemTName = (TextView) child.findViewById(R.id.itemTName);
                holder.itemCat = (TextView) child.findViewById(R.id.itemCat);
                holder.itemSpec = (TextView) child.findViewById(R.id.itemSpec);
                holder.itemCls = (TextView) child.findViewById(R.id.itemCls);
                holder.itemLatLng = (TextView) child.findViewById(R.id.itemLatlng);
                holder.listcount = (TextView) child.findViewById(R.id.list_count);
                holder.detail_lv = (LinearLayout) child.findViewById(R.id.hidestatus);
                holder.terry_list = (RecyclerView) child.findViewById(R.id.tertry_list);
                holder.tv_date = child.findViewById(R.id.tv_date);
                holder.tv_vist = child.findViewById(R.id.tv_vist);
                holder.tv_line = child.findViewById(R.id.tv_line);
                holder.iv_geo = child.findViewById(R.id.iv_geo);
                child.setTag(holder);
            } else {
                child = convertView;
                holder = (ViewHolder) child.getTag();
            }
            // The map is opened with the row id: str[5] for doctor rows, otherwise the second "~"
            // part. This listener is replaced on every bind, so it always refers to the current
            // row.
            holder.iv_geo.setOnClickListener(v -> {
                Bundle bundle1 = new Bundle();
                String []str=fmcg.getStrCustname().split("~");


                if (skey.startsWith("doctor_master_")) {
                    bundle1.putString("DOC_ID", str[5]);
                }else {
                    bundle1.putString("DOC_ID", str[1]);
                }
                bundle1.putString("KEY", skey);
                Intent intent = new Intent(Customer_ViewList.this, ResourcesMapViewActivity.class);
                intent.putExtras(bundle1);
                startActivity(intent);


            });

                ViewHolder finalHolder = holder;
            ViewHolder finalHolder1 = holder;
            String cust_lat=fmcg.getStrCustlat(),cust_long=fmcg.getStrCustlong();
            // Doctor rows show the geo icon only when getgeofencingneedFromSP is "1" and the
            // Geototal part is at least 1.
            if (skey.startsWith("doctor_master_")) {
                if (Shared_Preference_Common.getgeofencingneedFromSP(Customer_ViewList.this).equals("1")) {
                    String str[]=fmcg.getStrCustname().split("~");
                    int geo=Integer.parseInt(str[6]);
                    if(geo>=1) {
                        finalHolder1.iv_geo.setVisibility(View.VISIBLE);
                    } else {
                        finalHolder1.iv_geo.setVisibility(View.INVISIBLE);
                    }
                }
                else {
                    finalHolder.iv_geo.setVisibility(View.INVISIBLE);
                }
            }
            else if (skey.startsWith("chemist_master_")) {
                // Chemist, stockist, unlisted-doctor and hospital rows show the icon when their
                // own fencing setting is "1" and both coordinates are non-empty. Hospitals use
                // getSp_geofencingcip.
                if (Shared_Preference_Common.getgeofencingcheFromSP(Customer_ViewList.this).equals("1")) {
                    if(cust_lat.equals("") || cust_lat.isEmpty() || cust_long.equals("") || cust_long.isEmpty()){
                        finalHolder.iv_geo.setVisibility(View.INVISIBLE);
                    } else {
                        finalHolder.iv_geo.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    finalHolder.iv_geo.setVisibility(View.INVISIBLE);
                }
            }
            else if (skey.startsWith("stockist_master_")) {
                if (Shared_Preference_Common.getgeofencingstockFromSP(Customer_ViewList.this).equals("1")) {
                    if (cust_lat.equals("") || cust_lat.isEmpty() || cust_long.equals("") || cust_long.isEmpty()) {
                        finalHolder.iv_geo.setVisibility(View.INVISIBLE);
                    } else {
                        finalHolder.iv_geo.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    finalHolder.iv_geo.setVisibility(View.INVISIBLE);
                }
            }
            else if (skey.startsWith("unlisted_doctor_master_")) {
                if (Shared_Preference_Common.getgeofencingunlistedFromSP(Customer_ViewList.this).equals("1")) {
                    if (cust_lat.equals("") || cust_lat.isEmpty() || cust_long.equals("") || cust_long.isEmpty()) {
                        finalHolder.iv_geo.setVisibility(View.INVISIBLE);
                    } else {
                        finalHolder.iv_geo.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    finalHolder.iv_geo.setVisibility(View.INVISIBLE);
                }
            }

            else if (skey.startsWith("Hospital_master_")) {
                if (Shared_Preference_Common.getSp_geofencingcip(Customer_ViewList.this).equals("1")) {
                    if (cust_lat.equals("") || cust_lat.isEmpty() || cust_long.equals("") || cust_long.isEmpty()) {
                       finalHolder.iv_geo.setVisibility(View.INVISIBLE);
                    } else {
                       finalHolder.iv_geo.setVisibility(View.VISIBLE);
                   }
                }
                else {
                    finalHolder.iv_geo.setVisibility(View.INVISIBLE);
                }
            }
            else {
                // All other lists (CIP, products, inputs, towns, visits, stock) never show the geo
                // icon.
                finalHolder.iv_geo.setVisibility(View.INVISIBLE);
            }

                // Base state for every bind: the detail block visible and the nested visit list,
                // date and divider hidden. The visit branches below switch these.
                holder.detail_lv.setVisibility(View.VISIBLE);
                holder.terry_list.setVisibility(View.GONE);
                holder.tv_date.setVisibility(View.GONE);
                holder.tv_line.setVisibility(View.GONE);

            if (vid.equals(Shared_Preference_Common.getChmCapFromSP(Customer_ViewList.this))) {
                // Chemist-style rows show only the name (str[0]) and town (str[2]). The other
                // texts are set but stay hidden.
                String []str=fmcg.getStrCustname().split("~");
                holder.itemName.setText(str[0]);
                holder.itemName.setVisibility(View.VISIBLE);
                holder.itemAddr.setText(fmcg.getStrCustaddrs());
                holder.itemAddr.setVisibility(View.GONE);
                holder.itemTName.setVisibility(View.VISIBLE);
                holder.itemCat.setVisibility(View.GONE);
                holder.itemSpec.setVisibility(View.GONE);
                holder.itemCls.setVisibility(View.GONE);
                holder.itemTName.setText(str[2]);
                holder.itemCat.setText(fmcg.getStrCustcat());
                holder.itemSpec.setText(fmcg.getStrCustspecial());
                holder.itemCls.setText(fmcg.getStrCustclass());
                holder.itemLatLng.setText(fmcg.getStrCustlat()+","+ fmcg.getStrCustlong());
                holder.itemLatLng.setVisibility(View.GONE);


            } else if (vid.equals(Shared_Preference_Common.getStkCapFromSP(Customer_ViewList.this))) {
                String []str=fmcg.getStrCustname().split("~");
                holder.itemName.setText(str[0]);
                holder.itemName.setVisibility(View.VISIBLE);
                holder.itemAddr.setText(fmcg.getStrCustaddrs());
                holder.itemAddr.setVisibility(View.GONE);
                holder.itemTName.setVisibility(View.VISIBLE);
                holder.itemCat.setVisibility(View.GONE);
                holder.itemSpec.setVisibility(View.GONE);
                holder.itemCls.setVisibility(View.GONE);
                holder.itemTName.setText(str[2]);
                holder.itemCat.setText(fmcg.getStrCustcat());
                holder.itemSpec.setText(fmcg.getStrCustspecial());
                holder.itemCls.setText(fmcg.getStrCustclass());
                holder.itemLatLng.setText(fmcg.getStrCustlat()+","+ fmcg.getStrCustlong());
                holder.itemLatLng.setVisibility(View.GONE);


            } else if (vid.equals(Shared_Preference_Common.getNLCapFromSP(Customer_ViewList.this))) {
                String []str=fmcg.getStrCustname().split("~");
                holder.itemName.setText(str[0]);
                holder.itemName.setVisibility(View.VISIBLE);
                holder.itemAddr.setText(fmcg.getStrCustaddrs());
                holder.itemAddr.setVisibility(View.GONE);
                holder.itemTName.setVisibility(View.VISIBLE);
                holder.itemCat.setVisibility(View.GONE);
                holder.itemSpec.setVisibility(View.GONE);
                holder.itemCls.setVisibility(View.GONE);
                holder.itemTName.setText(str[2]);
                holder.itemCat.setText(fmcg.getStrCustcat());
                holder.itemSpec.setText(fmcg.getStrCustspecial());
                holder.itemCls.setText(fmcg.getStrCustclass());
                holder.itemLatLng.setText(fmcg.getStrCustlat()+","+ fmcg.getStrCustlong());
                holder.itemLatLng.setVisibility(View.GONE);


            } else if (vid.equals(Shared_Preference_Common.getCipCaptionNeedFromSP(Customer_ViewList.this))) {
                String []str=fmcg.getStrCustname().split("~");
                holder.itemName.setText(str[0]);
                holder.itemName.setVisibility(View.VISIBLE);
                holder.itemAddr.setText(fmcg.getStrCustaddrs());
                holder.itemAddr.setVisibility(View.GONE);
                holder.itemTName.setVisibility(View.VISIBLE);
                holder.itemCat.setVisibility(View.GONE);
                holder.itemSpec.setVisibility(View.GONE);
                holder.itemCls.setVisibility(View.GONE);
                holder.itemTName.setText(str[2]);
                holder.itemCat.setText(fmcg.getStrCustcat());
                holder.itemSpec.setText(fmcg.getStrCustspecial());
                holder.itemCls.setText(fmcg.getStrCustclass());
                holder.itemLatLng.setText(fmcg.getStrCustlat()+","+ fmcg.getStrCustlong());
                holder.itemLatLng.setVisibility(View.GONE);


            } else if (vid.equals(Shared_Preference_Common.getHospCaptionNeedFromSP(Customer_ViewList.this))) {
                String []str=fmcg.getStrCustname().split("~");
                holder.itemName.setText(str[0]);
                holder.itemName.setVisibility(View.VISIBLE);
                holder.itemAddr.setText(fmcg.getStrCustaddrs());
                holder.itemAddr.setVisibility(View.GONE);
                holder.itemTName.setVisibility(View.VISIBLE);
                holder.itemCat.setVisibility(View.GONE);
                holder.itemSpec.setVisibility(View.GONE);
                holder.itemCls.setVisibility(View.GONE);
                holder.itemTName.setText(str[2]);
                holder.itemCat.setText(fmcg.getStrCustcat());
                holder.itemSpec.setText(fmcg.getStrCustspecial());
                holder.itemCls.setText(fmcg.getStrCustclass());
                holder.itemLatLng.setText(fmcg.getStrCustlat()+","+ fmcg.getStrCustlong());
                holder.itemLatLng.setVisibility(View.GONE);


            } else if (vid.equals(Shared_Preference_Common.getDoc_Product_captionFromSP(Customer_ViewList.this))) {
                // Product rows show the name and, unless it is "Empty" or blank, the product mode
                // in itemCat.
                String []str=fmcg.getStrCustname().split("~");
                holder.itemName.setText(str[0]);
                holder.itemName.setVisibility(View.VISIBLE);
                holder.itemAddr.setVisibility(View.GONE);
                holder.itemTName.setVisibility(View.GONE);
                holder.itemCat.setVisibility(View.GONE);
                holder.itemSpec.setVisibility(View.GONE);
                holder.itemCls.setVisibility(View.GONE);
                holder.itemLatLng.setVisibility(View.GONE);
                if(!fmcg.getStrCustMode().equalsIgnoreCase("Empty") && !fmcg.getStrCustMode().equalsIgnoreCase("")) {
                    holder.itemCat.setVisibility(View.VISIBLE);
                    holder.itemCat.setText(fmcg.getStrCustMode());
                }

            }  else if (vid.equals(Shared_Preference_Common.getDoc_Input_captionFromSP(Customer_ViewList.this))) {
                // Input, town and super stockist rows pass an empty mode, so itemCat stays hidden
                // and only the name shows.
                String []str=fmcg.getStrCustname().split("~");
                holder.itemName.setText(str[0]);
                holder.itemName.setVisibility(View.VISIBLE);
                holder.itemAddr.setVisibility(View.GONE);
                holder.itemTName.setVisibility(View.GONE);
                holder.itemCat.setVisibility(View.GONE);
                holder.itemSpec.setVisibility(View.GONE);
                holder.itemCls.setVisibility(View.GONE);
                holder.itemLatLng.setVisibility(View.GONE);
                if(!fmcg.getStrCustMode().equalsIgnoreCase("Empty") && !fmcg.getStrCustMode().equalsIgnoreCase("")) {
                    holder.itemCat.setVisibility(View.VISIBLE);
                    holder.itemCat.setText(fmcg.getStrCustMode());
                }
            }  else if (vid.equals(Shared_Preference_Common.getclusterCaptionFromSP(Customer_ViewList.this))) {
                String []str=fmcg.getStrCustname().split("~");
                holder.itemName.setText(str[0]);
                holder.itemName.setVisibility(View.VISIBLE);
                holder.itemAddr.setVisibility(View.GONE);
                holder.itemTName.setVisibility(View.GONE);
                holder.itemCat.setVisibility(View.GONE);
                holder.itemSpec.setVisibility(View.GONE);
                holder.itemCls.setVisibility(View.GONE);
                holder.itemLatLng.setVisibility(View.GONE);
                if(!fmcg.getStrCustMode().equalsIgnoreCase("Empty") && !fmcg.getStrCustMode().equalsIgnoreCase("")) {
                    holder.itemCat.setVisibility(View.VISIBLE);
                    holder.itemCat.setText(fmcg.getStrCustMode());
                }
            }
            else if (vid.equals(Customer_ViewList.this.getResources().getString(R.string.supr_stock))){
                String []str=fmcg.getStrCustname().split("~");
                holder.itemName.setText(str[0]);
                holder.itemName.setVisibility(View.VISIBLE);
                holder.itemAddr.setVisibility(View.GONE);
                holder.itemTName.setVisibility(View.GONE);
                holder.itemCat.setVisibility(View.GONE);
                holder.itemSpec.setVisibility(View.GONE);
                holder.itemCls.setVisibility(View.GONE);
                holder.itemLatLng.setVisibility(View.GONE);
                if(!fmcg.getStrCustMode().equalsIgnoreCase("Empty") && !fmcg.getStrCustMode().equalsIgnoreCase("")) {
                    holder.itemCat.setVisibility(View.VISIBLE);
                    holder.itemCat.setText(fmcg.getStrCustMode());
                }
            }
            else if (vid.equalsIgnoreCase(Shared_Preference_Common.getDrCapFromSP(Customer_ViewList.this) + " Visit")) {
                // Doctor-visit rows show "name -(town)", or "-" in place of a missing town. They
                // hide the details and show a nested list of that customer's visits this month.
                String []str=fmcg.getStrCustname().split("~");
                String special="-";
                if (!fmcg.getStrCustspecial().equalsIgnoreCase("")){
                    special=fmcg.getStrCustspecial();
                }
                holder.itemName.setText(str[0]+" -("+special+")");
                holder.detail_lv.setVisibility(View.GONE);
                holder.terry_list.setVisibility(View.VISIBLE);
                holder.tv_date.setVisibility(View.VISIBLE);
                holder.tv_line.setVisibility(View.VISIBLE);
                holder.tv_date.setText("Visit");

                custlist_selectedcus(str[0],holder.terry_list,fmcg.getStrCustcat(),Shared_Preference_Common.getDrCapFromSP(Customer_ViewList.this) + " Visit",holder.tv_date,fmcg.getStrCusttown(),fmcg.getStrCustlong());
            }

            else if (vid.equalsIgnoreCase(Shared_Preference_Common.getclusterCaptionFromSP(Customer_ViewList.this) + " Visit")) {
                // Cluster-visit rows: the Territory_Cat value maps 1 to HQ, 2 to EX, 3 to OS and 4
                // to OS-EX, and anything else shows no label.
                String []str=fmcg.getStrCustname().split("~");
                String special="";

                if (fmcg.getStrCustspecial().equalsIgnoreCase("1")){
                    special="HQ";
                }else if (fmcg.getStrCustspecial().equalsIgnoreCase("2")){
                    special="EX";
                }else if (fmcg.getStrCustspecial().equalsIgnoreCase("3")){
                    special="OS";
                }else if (fmcg.getStrCustspecial().equalsIgnoreCase("4")){
                    special="OS-EX";
                }
                // Field-work rows show "count/Territory_Visit-Visit", for example "2/4-Visit".
                // Other rows show their Dcr_dt instead.
                if (fmcg.getStrCustlong().equalsIgnoreCase("F")) {
                    holder.itemName.setText(str[0]+" - "+special);
                    holder.tv_date.setText(fmcg.getStrCustlat()+"/"+fmcg.getStrCustclass()+"-Visit");
                }else{
                    holder.itemName.setText(str[0] );
                    holder.tv_date.setText(fmcg.getStrCustaddrs());
                }
                holder.detail_lv.setVisibility(View.GONE);
                holder.terry_list.setVisibility(View.VISIBLE);
                holder.tv_date.setVisibility(View.VISIBLE);
                holder.tv_line.setVisibility(View.VISIBLE);
                custlist_select(str[0],holder.terry_list,fmcg.getStrCusttown(),Shared_Preference_Common.getclusterCaptionFromSP(Customer_ViewList.this) + " Visit",holder.tv_date,fmcg.getStrCustaddrs(),fmcg.getStrCustclass(),fmcg.getStrCustspecial());
            }

            else if (vid.equalsIgnoreCase(Shared_Preference_Common.getclusterCaptionFromSP(Customer_ViewList.this) + " Visit")) {
                holder.detail_lv.setVisibility(View.GONE);
                holder.terry_list.setVisibility(View.VISIBLE);
                holder.tv_date.setVisibility(View.VISIBLE);
                holder.tv_line.setVisibility(View.VISIBLE);
            }


            else if (vid.equals(Shared_Preference_Common.getDoc_Product_captionFromSP(Customer_ViewList.this) + " Stock")) {
                // Product stock rows show the product name, or NIL when it is empty, with the pack
                // in green and the balance below.
                holder.itemName.setVisibility(View.VISIBLE);
                holder.tv_date.setVisibility(View.VISIBLE);
                holder.itemAddr.setVisibility(View.VISIBLE);
                holder.itemTName.setVisibility(View.GONE);
                holder.itemCat.setVisibility(View.GONE);
                holder.itemSpec.setVisibility(View.GONE);
                holder.itemCls.setVisibility(View.GONE);
                holder.itemLatLng.setVisibility(View.GONE);
                    if (fmcg.getStrCustcat().equalsIgnoreCase("")){
                        holder.itemName.setText("NIL");
                    }else {
                        holder.itemName.setText(fmcg.getStrCustcat());
                    }
                Spanned gzDetails = Html.fromHtml("<font color='#008000'>" + fmcg.getStrCustspecial() + "</font>");
                holder.tv_date.setText(gzDetails);
                String singlecus = fmcg.getStrCustaddrs();

                        // A balance containing "-" is shown as 0. Otherwise ".0" is removed and
                        // the rest parsed as an integer, so "12.0" shows 12.
                        if (singlecus.contains("-")) {
                            Spanned gzDetails1 = Html.fromHtml("<font color='#0000FF'>" + "<b>" + " Available Balance : " + 0 + "</b>" + "</font>");
                            holder.itemAddr.setText(gzDetails1);
                        }else {
                            Spanned gzDetails1 = Html.fromHtml("<font color='#0000FF'>" + "<b>" + " Available Balance : " + Integer.parseInt(singlecus.replace(".0", "")) + "</b>" + "</font>");
                            holder.itemAddr.setText(gzDetails1);
                        }
                }

            else if (vid.equals(Shared_Preference_Common.getDoc_Input_captionFromSP(Customer_ViewList.this) + " Stock")) {
                // Input stock rows show the same name and balance as product stock, without the
                // pack line.
                holder.itemName.setVisibility(View.VISIBLE);
                holder.itemAddr.setVisibility(View.VISIBLE);
                holder.itemTName.setVisibility(View.GONE);
                holder.itemCat.setVisibility(View.GONE);
                holder.itemSpec.setVisibility(View.GONE);
                holder.itemCls.setVisibility(View.GONE);
                holder.itemLatLng.setVisibility(View.GONE);
                if (fmcg.getStrCustcat().equalsIgnoreCase("")){
                    holder.itemName.setText("NIL");
                }else {
                    holder.itemName.setText(fmcg.getStrCustcat());
                }
                String singlecus = fmcg.getStrCustaddrs();

                    if (singlecus.contains("-")) {
                        Spanned gzDetails1 = Html.fromHtml("<font color='blue'>" + "<b>" + " Available Balance : " + 0 + "</b>" + "</font>");
                        holder.itemAddr.setText(gzDetails1);
                    }else {
                        Spanned gzDetails1 = Html.fromHtml("<font color='blue'>" + "<b>" + " Available Balance : " + Integer.parseInt(singlecus.replace(".0", "")) + "</b>" + "</font>");
                        holder.itemAddr.setText(gzDetails1);
                    }
            }

            else {

                // Doctor rows, and any list not matched above, read town, category, speciality and
                // class from str[4], str[2], str[1] and str[3]. These positions follow the
                // seven-part doctor string.
                String []str=fmcg.getStrCustname().split("~");
                holder.itemName.setText(str[0]);
                holder.itemName.setVisibility(View.VISIBLE);
                holder.itemAddr.setVisibility(View.GONE);
                if (fmcg.getStrCusttown().equals("")) {
                    holder.itemTName.setVisibility(View.GONE);
                } else {
                    holder.itemTName.setVisibility(View.VISIBLE);
                }
                if (fmcg.getStrCustcat().equals("")) {
                    holder.itemCat.setVisibility(View.GONE);
                } else {
                    holder.itemCat.setVisibility(View.VISIBLE);
                }
                if (fmcg.getStrCustspecial().equals("")) {
                    holder.itemSpec.setVisibility(View.GONE);
                } else{
                    holder.itemSpec.setVisibility(View.VISIBLE);
                }
                if (fmcg.getStrCustclass().equals("")) {
                    holder.itemCls.setVisibility(View.VISIBLE);
                } else {
                    holder.itemCls.setVisibility(View.VISIBLE);
                }
                if (fmcg.getStrCustlat().equals("") && fmcg.getStrCustlong().equals("")) {
                    holder.itemLatLng.setVisibility(View.GONE);

                } else {
                    holder.itemLatLng.setVisibility(View.GONE);

                }
                holder.itemTName.setText(str[4]);
                holder.itemCat.setText(str[2]);
                holder.itemSpec.setText(str[1]);
                holder.itemCls.setText(str[3]);
            }

            // Numbers rows from 1 by their position in the current list, so numbers restart after
            // filtering.
            holder.listcount.setText((position + 1) + ")");

            return child;
        }

        /**
         * Collects the Visit_control records of one customer in one month and binds them, newest
         * first, to that row's nested list. townname is parsed as the row's yyyy-MM-dd date, and
         * cat is the CustCode. This runs on each bind, so every bound row reads and parses the
         * stored visit array again.
         */
        private void custlist_selectedcus(String s, RecyclerView terry_list, String cat, String s1, TextView tv_date, String townname, String cust_cat) {
        String daterrr="";
            try {
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                final Date date = sdf.parse(townname);
                SimpleDateFormat format = new SimpleDateFormat("M", Locale.ENGLISH);
                 daterrr = format.format(date);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The key is month~CustCode, such as "6~C12". Records match only if their Dcr_dt falls
            // in their own Mnth and their month~CustCode equals this key.
            String list= daterrr+"~"+cat;
            String value = getvalues("Visit_control");
            try {
            JSONArray jsonarry = new JSONArray(value);
            // L_cLasses is replaced by a new list on every bind, so each nested adapter keeps
            // its own rows.
            L_cLasses = new ArrayList<>();
            // When the stored array has no records, the sort and bind below still run with an
            // empty list. When the array fails to parse, the RecyclerView keeps whatever adapter
            // it had from a recycled row.
            if (jsonarry.length()>0){
                String daterrr1 = "";
                for (int i=0;i<jsonarry.length();i++){
                    JSONObject jsonObject=jsonarry.getJSONObject(i);
                    String CustCode=jsonObject.getString("CustCode");
                    String Dcr_dt=jsonObject.getString("Dcr_dt");
                    String mont=jsonObject.getString("Mnth");
                    try {
                        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                        final Date date = sdf.parse(Dcr_dt);
                        SimpleDateFormat format = new SimpleDateFormat("M", Locale.ENGLISH);
                        daterrr1 = format.format(date);

                    } catch (ParseException ex) {
                        ex.printStackTrace();
                    }
                    if (daterrr1.equalsIgnoreCase(mont)) {
                        String list1 = daterrr1 + "~" + CustCode;
                        if (("," + list1 + ",").indexOf("," + list + ",") > -1) {
                            String CustName = jsonObject.getString("CustName");
                            String date_dt = jsonObject.getString("Dcr_dt");
                            String town_code = jsonObject.getString("town_code");
                            String town_name = jsonObject.getString("town_name");
                            Custlist_CLass s11 = new Custlist_CLass(CustName, date_dt, town_code, town_name);
                            L_cLasses.add(s11);
                        }
                    }
                }
            }

                // Sorted by getDate ascending and then reversed, so the most recent visit is
                // listed first.
                Collections.sort(L_cLasses, new Comparator<Custlist_CLass>() {
                    @Override
                    public int compare(Custlist_CLass o1, Custlist_CLass o2) {
                        return o1.getDate().compareTo(o2.getDate());
                    }
                });
                Collections.reverse(L_cLasses);
            custvisit_adapter = new Custvisit_Adapter(L_cLasses, s1, Customer_ViewList.this, tv_date,
                    cust_cat, "","");
            terry_list.setLayoutManager(new LinearLayoutManager(Customer_ViewList.this));
            terry_list.setItemAnimator(new DefaultItemAnimator());
            terry_list.setAdapter(custvisit_adapter);

            } catch (JSONException e) {
            e.printStackTrace();
            }
        }

        /**
         * Collects field-work ("F") visits from visit_master that match the row's month and
         * town_code, then binds them newest first. townname is parsed as the row's Dcr_dt, and
         * town_type is the row's town_code.
         */
        private void custlist_select(String cust_name,
                                     RecyclerView terry_list,
                                     String town_type,
                                     String cap,
                                     TextView tv_date,
                                     String townname,
                                     String cust_class,
                                     String cust_cat) {
            String daterrr="";
            try {
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                final Date date = sdf.parse(townname);
                SimpleDateFormat format = new SimpleDateFormat("M", Locale.ENGLISH);
                 daterrr = format.format(date);

            } catch (
                    ParseException e) {
                e.printStackTrace();
            }
            // The key is month~town_code, such as "6~T5". Each visit is tested with the same
            // month~town text built from its own Dcr_dt and town_code.
            String list= daterrr+"~"+town_type;

            try {
                L_cLasses = new ArrayList<>();
                // Re-sorts the shared visit_master by Dcr_dt before scanning, so records are
                // collected in date order before the sort below.
                sortlistdate(visit_master);
                if (visit_master.size()>0) {
                    String daterrr1="";
                    for (int i=0;i<visit_master.size();i++){
                        JSONObject jsonObject=visit_master.get(i);
                        String town=jsonObject.getString("town_code");
                        String Dcr_dt=jsonObject.getString("Dcr_dt");
                        try {
                            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                            final Date date = sdf.parse(Dcr_dt);
                            SimpleDateFormat format = new SimpleDateFormat("M", Locale.ENGLISH);
                             daterrr1 = format.format(date);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String dcdt3 = daterrr1 + "~" + town;
                        if (("," + dcdt3 + ",").indexOf("," + list + ",") > -1) {
                            String CustName = jsonObject.getString("CustName");
                            String date_dt = jsonObject.getString("Dcr_dt");
                            String town_code = jsonObject.getString("town_code");
                            String town_name = jsonObject.getString("town_name");
                            String fwind = jsonObject.getString("FW_Indicator");
                            if (fwind.equalsIgnoreCase("F")){
                            Custlist_CLass s = new Custlist_CLass(CustName, date_dt, town_code, town_name);
                            L_cLasses.add(s);
                            }

                        }
                    }
                }
                Collections.sort(L_cLasses, new Comparator<Custlist_CLass>() {
                    @Override
                    public int compare(Custlist_CLass o1, Custlist_CLass o2) {
                        return o1.getDate().compareTo(o2.getDate());
                    }
                });
                Collections.reverse(L_cLasses);
                // The nested adapter also gets Territory_Visit, Territory_Cat and town_code for
                // this row, along with the tv_date view it may update.
                custvisit_adapter = new Custvisit_Adapter(L_cLasses, cap, Customer_ViewList.this, tv_date,cust_class, cust_cat,town_type);
                terry_list.setLayoutManager(new LinearLayoutManager(Customer_ViewList.this));
                terry_list.setItemAnimator(new DefaultItemAnimator());
                terry_list.setAdapter(custvisit_adapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Same lookup as the activity's getvalues, but through the adapter's stored context.
         */
        private  String getvalues(String str) {
            SQLite sqlL = new SQLite(Context);
            Cursor cursor = sqlL.getAllMasterSyncData(str);
            String locationname = "";
            if (cursor.moveToFirst()) {
                locationname = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            }

            cursor.close();
            return locationname;

        }
    }


    /**
     * Caches one inflated row's views. It is stored as the row's tag so getView can reuse them
     * when the ListView hands back a recycled view.
     */
    private static class ViewHolder {
        public RecyclerView terry_list;
        public TextView itemName;
        public TextView itemAddr;
        public TextView itemTName;
        public TextView itemCat;
        public TextView itemSpec;
        public TextView itemCls;
        public TextView itemDOB;
        public TextView itemDOW;
        public TextView itemLatLng;
        public TextView listcount;
        public TextView tv_date;
        public TextView tv_vist;
        public LinearLayout detail_lv;
        public View tv_line;
        public ImageView iv_geo;
    }




}
