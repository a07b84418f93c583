/*
 * Shows the products one listed doctor can be credited with, lets the user tick them and enter
 * quantities, and then either posts the entry to the server or keeps it on the device. onCreate
 * reads the doctor code, month and year from the launching intent and calls load_Prodcur_list.
 * That method turns the product master stored in SQLite into the static list and an adapter,
 * taking quantities from an entry saved earlier or from the local quantity table. On submit, a
 * Dcrdatas.DCR_Doc_Business_Clicked value of "1" sends the payload to
 * sent_product_sales_details_2, which keeps it in shared preferences. Any other value sends it to
 * sent_product_sales_details_1, which hands it to post_data. The no-product checkbox keeps a
 * per-doctor list in shared preferences, and DoctorFragment.isNoProduct mirrors that list for this
 * doctor.
 */
package com.melratix.sanmedley.activity.doctorbussiness.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.doctorbussiness.adapter.Productlist_adapter;
import com.melratix.sanmedley.activity.doctorbussiness.fragment.Product_Wise_Fragment;
import com.melratix.sanmedley.activity.doctorbussiness.model.CallWiseEntryModle;
import com.melratix.sanmedley.activity.doctorbussiness.model.Produlist_model_class;
import com.melratix.sanmedley.activity.doctorbussiness.model.Sales_data_modal_class;
import com.melratix.sanmedley.common.Common_Class;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.dcr.DoctorFragment;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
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
 * The launching intent must carry the extras listedr_code, get_year and get_month. A get_month of
 * "0" leaves the month and year already stored in the VALUE preferences as they are, and the
 * submit paths read those stored values.
 */
public class Entries_productlist_Activity extends AppCompatActivity {

    /**
     * One helper serves the product master read, the per-product quantity lookup and the overall
     * value and quantity totals for this doctor.
     */
    SQLite sqlite3;

    /**
     * Static, so every instance of this activity shares the same list. load_Prodcur_list clears it
     * before refilling it, and each adapter built there wraps this same list.
     */
    static List<Produlist_model_class> list = new ArrayList<>();
    ArrayList<Produlist_model_class> arrayLists = new ArrayList<>();
    Productlist_adapter productlist_adapters;

    /**
     * The doctor code used as the key in every lookup: the saved entries, the no-product list, the
     * SQLite quantity and detail queries, the doctor master scan and the payload's ListedDrCode.
     */
    String listed_dr_code;
    /**
     * The views below are public static fields, so they hold the views of whichever instance ran
     * onCreate most recently.
     */
    public static RecyclerView recyclerView;
    Gson gson;
    LinearLayoutManager manager;
    Button btn_product_submit;
    ImageView img_back;
    EditText et_search;
    public static TextView txt_Totalvalue;
    public static TextView txt_Total_qty;
    public static CheckBox checkBox;
    /**
     * Doctor codes marked as having no product. It is rebuilt from shared preferences each time
     * before it is saved back, so it never works from a stale copy.
     */
    ArrayList<String> mList = new ArrayList<>();
    /**
     * Saved business entries, one per doctor code. Each entry holds the code and the JSON text of
     * the payload array written by sent_product_sales_details_2, and load_Prodcur_list reads that
     * text back.
     */
    ArrayList<CallWiseEntryModle> ListEntry;
    Common_Class common_class;
    /**
     * Taken from the intent extras. They reach the submit code only through the VALUE preferences
     * written below.
     */
    String transmonth, transyear;
    /**
     * Starts as the application context. LanguageSetup replaces it with the context returned by
     * LocaleHelper.setLocale, and resources is read from that context.
     */
    Context context;
    SharedPreferences sharedPreferences;
    Resources resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entries_productlist);

        recyclerView = findViewById(R.id.rv_product);
        img_back = findViewById(R.id.back_btn_chepro);
        et_search = findViewById(R.id.et_productsearch);
        txt_Totalvalue = findViewById(R.id.tvc_schesssme);
        txt_Total_qty = findViewById(R.id.tvc_additional);
        checkBox = findViewById(R.id.noproduct_checkbox);
        btn_product_submit = findViewById(R.id.btn_product_submit);


        sqlite3 = new SQLite(this);
        manager = new LinearLayoutManager(this);
        common_class = new Common_Class(this);
        context = getApplicationContext();

        btn_product_submit.setEnabled(true);

        // The three extras are read without defaults, so the intent must supply them. A null
        // transmonth would fail at the equals call below.
        Bundle bundle = getIntent().getExtras();
        listed_dr_code = bundle.getString("listedr_code");
        transyear = bundle.getString("get_year");
        transmonth = bundle.getString("get_month");

        gson = new Gson();

        // Has to run before any click can happen, because the offline toast in the submit listener
        // reads strings through the resources field that this call sets.
        LanguageSetup();

        // Created before load_Prodcur_list, which clears and refills it.
        ListEntry = new ArrayList<>();


        // "0" means no month was chosen. Any other value overwrites the month and year that
        // sent_product_sales_details_1, sent_product_sales_details_2 and post_data later read from
        // the VALUE preferences.
        if (!transmonth.equals("0")) {
            sharedPreferences = getSharedPreferences("VALUE", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            editor.putString("month", transmonth);
            editor.putString("year", transyear);

            editor.apply();
            editor.commit();
        }

        load_Prodcur_list();

        // When the business-clicked flag is "1" the screen closes at once. Otherwise the user must
        // confirm leaving in the dialog built by showdalert.
        img_back.setOnClickListener(view -> {
            if (Dcrdatas.DCR_Doc_Business_Clicked.equalsIgnoreCase("1")) {
                finish();
            } else {
                showdalert();
            }
        });

        // Restores the no-product state for this doctor. It runs before the checkbox listener is
        // attached, so setChecked here does not trigger that listener and rewrite the preferences.
        if (Shared_Preference_Common.getDCR_Doc_Business_Noproductlist(this) != null) {
            mList.addAll(Shared_Preference_Common.getDCR_Doc_Business_Noproductlist(this));
            if (mList.contains(listed_dr_code)) {
                checkBox.setChecked(true);
                recyclerView.setVisibility(View.GONE);
                DoctorFragment.isNoProduct = true;
            }
        }

        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Marking no product hides the list and drops this doctor's saved entry. The code
                // is added to the saved no-product list after that list is reloaded from
                // preferences.
                DoctorFragment.isNoProduct = true;
                recyclerView.setVisibility(View.GONE);
                mList.clear();
                ListEntry.clear();

                if (Shared_Preference_Common.getDCR_Doc_Business_Noproductlist(this) != null) {
                    mList.addAll(Shared_Preference_Common.getDCR_Doc_Business_Noproductlist(this));
                }
                mList.add(listed_dr_code);
                Shared_Preference_Common.saveDCR_Doc_Business_DataNoproductlist(this, mList);

                if (Shared_Preference_Common.getArrayListDocBusiness(this) != null) {
                    ListEntry.addAll(Shared_Preference_Common.getArrayListDocBusiness(this));
                }

                // Only the first entry with a matching doctor code, compared ignoring case, is
                // removed. The break right after the removal stops the for-each loop before its
                // iterator would notice the list changed and throw
                // ConcurrentModificationException.
                for (CallWiseEntryModle item : ListEntry) {

                    if (item.getListeredDoctorCode().equalsIgnoreCase(listed_dr_code)) {
                        ListEntry.remove(item);
                        break;
                    }
                }
                // Publishes the remaining entry count as text. For example, three saved entries
                // with one removed gives "2".
                Dcrdatas.BusinessEntry = String.valueOf(ListEntry.size());
                Shared_Preference_Common.saveArrayListDocBusiness(this, ListEntry);

                // With this doctor's entry gone, load_Prodcur_list takes its no-entry branch and
                // rebuilds the list from the SQLite quantities and totals.
                load_Prodcur_list();

            } else {
                // Unchecking shows the list again and removes this doctor's code from the saved
                // no-product list. List.remove(Object) drops only the first occurrence of the
                // code.
                recyclerView.setVisibility(View.VISIBLE);
                DoctorFragment.isNoProduct = false;
                mList.clear();
                if (Shared_Preference_Common.getDCR_Doc_Business_Noproductlist(this) != null) {
                    mList.addAll(Shared_Preference_Common.getDCR_Doc_Business_Noproductlist(this));
                    mList.remove(listed_dr_code);
                    Shared_Preference_Common.saveDCR_Doc_Business_DataNoproductlist(this, mList);
                }
            }
        });

        btn_product_submit.setOnClickListener(view -> {

            // With the flag at "1" the entry is only stored on the device, so no network check is
            // made.
            if (Dcrdatas.DCR_Doc_Business_Clicked.equalsIgnoreCase("1")) {
                btn_product_submit.setEnabled(false);
                sent_product_sales_details_2();
            } else {

                // The server path needs a connection. When there is none the button stays enabled
                // and nothing is sent.
                if (!common_class.isNetworkAvailable(Entries_productlist_Activity.this)) {
                    Toast.makeText(Entries_productlist_Activity.this, resources.getString(R.string.internetnotavailable), Toast.LENGTH_SHORT).show();
                } else {
                    // Disabling the button stops a second submit while the post is in flight. The
                    // post_data callbacks enable it again.
                    btn_product_submit.setEnabled(false);
                    // nDialog is a static of Product_Wise_Fragment; this class dismisses it only
                    // when the post fails or answers with a status other than 200.
                    Product_Wise_Fragment.nDialog.show();
                    try {
                        sent_product_sales_details_1();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        // Each keystroke runs the adapter's filter on the full text. The null check covers the
        // case where load_Prodcur_list created no adapter because no product other than a Sample
        // one was found.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String Search = s.toString();
                if (productlist_adapters != null) {
                    productlist_adapters.getFilter().filter(Search);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Rebuilds the static list from the product master. If this doctor has a saved entry, each
     * product's quantity comes from that entry's Product_data, falling back to the SQLite quantity
     * table, and the totals are summed from the entry. If there is no saved entry, quantities come
     * only from the SQLite table and get_overall_total_qty sets the totals.
     */
    void load_Prodcur_list() {
        list.clear();
        String product_json_string = "";

        // Only the first row's Master_Sync_Values is used. With no row the string stays empty, and
        // parsing it later throws JSONException.
        Cursor cursor_pro = sqlite3.getAllMasterSyncData("product_master");
        if (cursor_pro.moveToFirst()) {
            product_json_string = cursor_pro.getString(cursor_pro.getColumnIndex("Master_Sync_Values"));
        }


        ListEntry.clear();
        String get_json_value = "";

        if (Shared_Preference_Common.getArrayListDocBusiness(this) != null) {
            ListEntry.addAll(Shared_Preference_Common.getArrayListDocBusiness(this));
        }

        // Takes the first saved entry whose doctor code matches, ignoring case. Without a match
        // get_json_value stays empty and the else branch runs.
        if (ListEntry.size() > 0) {
            for (CallWiseEntryModle item : ListEntry) {
                if (item.getListeredDoctorCode().equalsIgnoreCase(listed_dr_code)) {
                    get_json_value = item.getValue();
                    break;
                }
            }
        }

        // An empty string or an empty array "[]" both count as having no saved entry.
        if (!get_json_value.equalsIgnoreCase("") && !get_json_value.equalsIgnoreCase("[]")) {

            try {
                // The saved text has the shape
                // [{"Doctor_Business_Entry":{...,"Product_data":[...]}}], as built by the submit
                // methods. getString returns Product_data as text, and that text is parsed again
                // into an array.
                JSONObject business_entry = new JSONArray(get_json_value).getJSONObject(0).getJSONObject("Doctor_Business_Entry");
                JSONArray jaSaleProductDetails = new JSONArray(business_entry.getString("Product_data"));
                JSONArray order_product = new JSONArray(product_json_string);

                if (order_product.length() > 0) {

                    // running totals over the saved entries of this doctor
                    double total_value = 0;
                    int total_qtyr = 0;

                    for (int i = 0; i < order_product.length(); i++) {

                        JSONObject jsonObject = order_product.getJSONObject(i);

                        String pid = jsonObject.optString("id");
                        String pDRate = jsonObject.optString("DRate");
                        String pPack = jsonObject.optString("Pack");
                        String pname = jsonObject.optString("name");
                        String pProduct_Mode = jsonObject.optString("Product_Mode");
                        String pRetailor_Rate = jsonObject.optString("Retailor_Rate");
                        String pMRP_Rate = jsonObject.optString("MRP_Rate");
                        String pNSR_Rate = jsonObject.optString("NSR_Rate");
                        String pSel_Rate = jsonObject.optString("Selected_Rate");
                        String pActFlg = jsonObject.optString("ActFlg");
                        String pTarget_Rate = jsonObject.optString("Target_Rate");


                        int qty = 0;

                        // Products whose Product_Mode is "Sample", ignoring case, are skipped and
                        // never shown.
                        if (!pProduct_Mode.equalsIgnoreCase("Sample")) {

                            // The Selected_Rate letter picks the unit rate: D uses DRate, T uses
                            // Target_Rate, M uses MRP_Rate, R uses Retailor_Rate and N uses
                            // NSR_Rate. Any other letter leaves the rate at 0. The chosen rate
                            // must be numeric text, because Double.valueOf throws
                            // NumberFormatException otherwise.
                            Double sel = Double.valueOf(0);

                            if (pSel_Rate.equals("D")) {
                                sel = Double.valueOf(pDRate);
                            }

                            if (pSel_Rate.equals("T")) {
                                sel = Double.valueOf(pTarget_Rate);
                            }
                            if (pSel_Rate.equals("M")) {

                                sel = Double.valueOf(pMRP_Rate);
                            }
                            if (pSel_Rate.equals("R")) {

                                sel = Double.valueOf(pRetailor_Rate);
                            }
                            if (pSel_Rate.equals("N")) {

                                sel = Double.valueOf(pNSR_Rate);
                            }

                            String qty_id = "0";

                            // Product codes are matched ignoring case, and only the first match in
                            // Product_data is used.
                            for (int l = 0; l < jaSaleProductDetails.length(); l++) {
                                JSONObject order_details = jaSaleProductDetails.getJSONObject(l);

                                String product_code = order_details.getString("Product_Code");
                                if (product_code.equalsIgnoreCase(pid) ) {
                                    String tot_value = order_details.getString("value");
                                    // An empty value counts as 0. For example, saved values "50.0"
                                    // and "" add up to 50.0.
                                    total_value += tot_value.equalsIgnoreCase("") ? 0 : Double.valueOf(tot_value);

                                    // Shows the raw double after a red rupee sign, without the
                                    // 0.00 formatting that get_overall_total_qty applies.
                                    txt_Totalvalue.setText(Html.fromHtml("<font color='#EE0000'>" + "\u20b9 " + "</font>" + total_value));

                                    String total_qty = order_details.getString("Product_Quantity");
                                    total_qtyr += total_qty.equalsIgnoreCase("") ? 0 : Integer.parseInt(total_qty);
                                    txt_Total_qty.setText(String.valueOf(total_qtyr));

                                    qty_id = order_details.getString("Product_Quantity");
                                    break;
                                }
                            }


                            // A saved quantity of "0", or no saved row for this product, falls
                            // back to get_qty_count for this doctor, product and pack. For
                            // example, a saved "3" gives qty 3. Any other saved text must parse as
                            // an integer.
                            if (qty_id.equalsIgnoreCase("0"))
                                qty = sqlite3.get_qty_count(listed_dr_code, pid, pPack);
                            else qty = Integer.parseInt(qty_id);

                            double pvalue;
                            boolean checkbox;

                            // The line value is rate times quantity. A rate of 12.5 with qty 4
                            // gives 50.0 and a ticked checkbox. A qty of 0 gives 0 and an unticked
                            // checkbox, and only ticked rows are submitted.
                            if (qty != 0) {
                                pvalue = sel * qty;
                                checkbox = true;


                            } else {
                                pvalue = 0;
                                checkbox = false;
                            }

                            Produlist_model_class  listmodel_Obj_product = new Produlist_model_class(pname, pPack, qty, pid, pActFlg, pvalue, pSel_Rate, pDRate, pRetailor_Rate, pMRP_Rate, pNSR_Rate, pTarget_Rate, checkbox, this);
                            list.add(listmodel_Obj_product);

                            // Double.compare(o2, o1) sorts in descending order of line value, so a
                            // 50.0 row comes before a 0.0 row. The sort runs again for each
                            // product added.
                            Collections.sort(list, new Comparator<Produlist_model_class>() {
                                @Override
                                public int compare(Produlist_model_class o1, Produlist_model_class o2) {

                                    return Double.compare(o2.getProduct_totalvalue(), o1.getProduct_totalvalue());
                                }
                            });

                            // A new adapter over the shared list replaces the previous one for
                            // every product added. The search watcher and both submit methods use
                            // whichever adapter was built last.
                            productlist_adapters = new Productlist_adapter(list, getApplicationContext(), this);
                            productlist_adapters.notifyDataSetChanged();
                            recyclerView.setNestedScrollingEnabled(false);
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setLayoutManager(manager);
                            recyclerView.setAdapter(productlist_adapters);
                        }
                    }
                }
            } catch (JSONException e) {
                // In this branch a malformed saved entry or product master throws a
                // RuntimeException. The branch below only logs the same failure.
                throw new RuntimeException(e);
            }


        } else {
            // No saved entry for this doctor, so every quantity comes from the SQLite table.
            JSONArray order_product;
            try {
                order_product = new JSONArray(product_json_string);

                for (int i = 0; i < order_product.length(); i++) {

                    JSONObject jsonObject = order_product.getJSONObject(i);

                    String pid = jsonObject.optString("id");
                    String pDRate = jsonObject.optString("DRate");
                    String pPack = jsonObject.optString("Pack");
                    String pname = jsonObject.optString("name");
                    String pProduct_Mode = jsonObject.optString("Product_Mode");
                    String pRetailor_Rate = jsonObject.optString("Retailor_Rate");
                    String pMRP_Rate = jsonObject.optString("MRP_Rate");
                    String pNSR_Rate = jsonObject.optString("NSR_Rate");
                    String pSel_Rate = jsonObject.optString("Selected_Rate");
                    String pActFlg = jsonObject.optString("ActFlg");
                    String pTarget_Rate = jsonObject.optString("Target_Rate");

                    if (!pProduct_Mode.equalsIgnoreCase("Sample")) {

                        Double sel = Double.valueOf(0);

                        if (pSel_Rate.equals("D")) {
                            sel = Double.valueOf(pDRate);
                        }


                        if (pSel_Rate.equals("T")) {
                            sel = Double.valueOf(pTarget_Rate);
                        }


                        if (pSel_Rate.equals("M")) {

                            sel = Double.valueOf(pMRP_Rate);
                        }
                        if (pSel_Rate.equals("R")) {

                            sel = Double.valueOf(pRetailor_Rate);
                        }
                        if (pSel_Rate.equals("N")) {

                            sel = Double.valueOf(pNSR_Rate);
                        }

                        // The quantity is looked up by doctor code, product id and pack. A result
                        // of 0 leaves the row unticked, with a value of 0.
                        int qty = sqlite3.get_qty_count(listed_dr_code, pid, pPack);
                        double pvalue;
                        boolean checkbox;

                        if (qty != 0) {
                            pvalue = sel * qty;
                            checkbox = true;


                        } else {
                            pvalue = 0;
                            checkbox = false;
                        }

                        Produlist_model_class  listmodel_Obj_product = new Produlist_model_class(pname, pPack, qty, pid, pActFlg, pvalue, pSel_Rate, pDRate, pRetailor_Rate, pMRP_Rate, pNSR_Rate, pTarget_Rate, checkbox, this);


                        list.add(listmodel_Obj_product);

                        Collections.sort(list, new Comparator<Produlist_model_class>() {
                            @Override
                            public int compare(Produlist_model_class o1, Produlist_model_class o2) {

                                return Double.compare(o2.getProduct_totalvalue(), o1.getProduct_totalvalue());
                            }
                        });

                        productlist_adapters = new Productlist_adapter(list, getApplicationContext(), this);
                        productlist_adapters.notifyDataSetChanged();
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(productlist_adapters);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs even if parsing failed above, so the totals come from SQLite whether the list
            // was built or not.
            get_overall_total_qty();
        }
    }

    /**
     * Non-cancellable confirmation shown when leaving without the business-clicked flag. Yes
     * finishes the activity, and No only closes the dialog.
     */
    void showdalert() {
        AlertDialog.Builder alBuilder = new AlertDialog.Builder(Entries_productlist_Activity.this);
        View viewss = getLayoutInflater().inflate(R.layout.dialog_plan, null);
        alBuilder.setView(viewss);
        Button tpyes = viewss.findViewById(R.id.btn_tpyes);

        Button tpno = viewss.findViewById(R.id.btn_tpno);

        final AlertDialog alertD = alBuilder.create();
        alertD.setCancelable(false);
        alertD.show();

        tpno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertD.cancel();
            }
        });


        tpyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                alertD.cancel();
            }
        });

        // From the first time this dialog is shown, every scroll of the product list calls the
        // adapter's getdata.
        recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {

                productlist_adapters.getdata();

            }
        });

    }

    /**
     * Reads this doctor's overall value and quantity from SQLite. The value is shown with two
     * decimals, so 1234.5 appears as "1234.50".
     */
    void get_overall_total_qty() {
        double total_value = sqlite3.get_total_value(listed_dr_code);
        int total_qty = sqlite3.get_total_qty(listed_dr_code);
        DecimalFormat precision = new DecimalFormat("0.00");
        txt_Totalvalue.setText(Html.fromHtml("<font color='#EE0000'>" + "\u20b9 " + "</font>" + precision.format(total_value)));
        txt_Total_qty.setText(String.valueOf(total_qty));

    }

    /**
     * Builds one payload element for each ticked product. Each element is filled with fields from
     * the doctor master, the rates from the product master and the login's division code. The
     * elements are wrapped in a Doctor_Business_Entry header and passed to post_data. If no
     * product is ticked, nothing is posted and the entries screen opens with index "1".
     */
    void sent_product_sales_details_1() throws JSONException {
        JSONArray jsonArray = new JSONArray();
        Log.e("jsonArraysdsd", String.valueOf(jsonArray));
        Calendar c = Calendar.getInstance();
        // The timestamp is formatted to the millisecond, for example "2024-01-05 09:30:00.125" (an
        // illustrative value).
        SimpleDateFormat df_upd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        String Updated_Date = df_upd.format(c.getTime());


        SQLite sqLite = new SQLite(this);
        String log_details = "";
        // The login row holds a JSON list of CustomerMe. Later code reads element 0 of that list,
        // so a stored login with at least one element must exist.
        Cursor cursor = sqLite.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            log_details = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }

        cursor.close();
        Type userType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> customername = gson.fromJson(log_details, userType);


        String Detail_No = "";
        String Created_Date = "";
        String Division_Code = "";
        // The first detail row for this doctor supplies Detail_No and the created date. With no
        // rows, Detail_No is sent as "" and the created date falls back to the current time below.
        List<Sales_data_modal_class> sales_data_modal_classList = sqLite.get_doctorDetails_1(listed_dr_code);
        if (sales_data_modal_classList.size() != 0) {
            Detail_No = sales_data_modal_classList.get(0).getHeadNo();
            Division_Code = sales_data_modal_classList.get(0).getDivisionCode();
            Created_Date = sales_data_modal_classList.get(0).getCreatedate();
        }


        if (Created_Date.isEmpty()) {
            Calendar c1 = Calendar.getInstance();
            SimpleDateFormat df_cre = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            String Created_Dates = df_cre.format(c1.getTime());
            Created_Date = Created_Dates;
        }


        Log.e("Createdassste", Created_Date);

        List<Produlist_model_class> my_product_list;


        // Relies on load_Prodcur_list having created the adapter, which needs at least one product
        // that is not Sample.
        my_product_list = productlist_adapters.getallData();

        String Product_code = "", Qty_ = "", Product_name = "", product_pack = "", Product_Total_value = "";
        String listed_dr_name = "";

        for (Produlist_model_class doctor : my_product_list) {

            // Only ticked rows are sent. The row's values are turned into text, so a value of 50.0
            // becomes "50.0".
            if (doctor.isCheckbox()) {
                Product_name = String.valueOf(doctor.getProductname());
                Qty_ = String.valueOf(doctor.getProduct_qty());
                product_pack = String.valueOf(doctor.getProduct_pack());
                Product_Total_value = String.valueOf(doctor.getProduct_totalvalue());
                Product_code = String.valueOf(doctor.getProductid());
                Log.e("product_codewsd", Product_code);
                Log.e("product_codewsd", Qty_);


                //get the Listed Doctor class, category, speciality and territory values
                String doc_class_code = "";
                String doc_class_name = "";
                String doc_speciality_name = "";
                String doc_cat_code = "";
                String doc_cat_name = "";
                String doc_spl_code = "";
                String doc_town_code = "";
                String doc_town_name = "";


                // The doctor master table name is "doctor_master_" followed by the SF code stored
                // in preferences. The scan does not stop at a match, so if the id appears more
                // than once, the last match's fields are kept.
                Cursor cursor_doctor = sqLite.getAllMasterSyncData("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                JSONArray contacts = new JSONArray();
                if (cursor_doctor.moveToFirst()) {

                    String Doctor_json_string = cursor_doctor.getString(cursor_doctor.getColumnIndex("Master_Sync_Values"));

                    try {
                        contacts = new JSONArray(Doctor_json_string);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // If the doctor master text fails to parse, contacts stays an empty array and
                    // every doctor field is sent as "".
                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject jsonObject = contacts.getJSONObject(i);

                        String get_doec_list_code = jsonObject.optString("id");
                        Log.e("get_doec_list_code", get_doec_list_code);

                        if (get_doec_list_code.equals(listed_dr_code)) {
                            doc_class_name = jsonObject.optString("dr_class");
                            doc_speciality_name = jsonObject.optString("doctor_speciality");
                            doc_class_code = jsonObject.optString("Doc_ClsCode");
                            doc_cat_code = jsonObject.optString("Doc_Cat_Code");
                            doc_cat_name = jsonObject.optString("doctor_category");
                            doc_spl_code = jsonObject.optString("Doc_Special_Code");
                            doc_town_code = jsonObject.optString("town_code");
                            doc_town_name = jsonObject.optString("town_name");
                            listed_dr_name = jsonObject.optString("name");

                        }

                    }
                }

                //Get the Product rate
                String pDRate = "",pRetailor_Rate = "",pMRP_Rate = "",pNSR_Rate = "",pTarget_Rate = "";

                // The product master is scanned again for each ticked product. Any rate not found
                // for the product code is sent as "".
                Cursor cursor_pro = sqLite.getAllMasterSyncData("product_master");
                JSONArray order_product;


                if (cursor_pro.moveToFirst()) {

                    String product_json_string = cursor_pro.getString(cursor_pro.getColumnIndex("Master_Sync_Values"));

                    try {
                        order_product = new JSONArray(product_json_string);

                        for (int i = 0; i < order_product.length(); i++) {
                            JSONObject jsonObject = order_product.getJSONObject(i);

                            String get_product_id = jsonObject.optString("id");
                            Log.e("get_product_id", get_product_id);

                            if (get_product_id.equals(Product_code)) {
                                pNSR_Rate = jsonObject.optString("NSR_Rate");
                                pRetailor_Rate = jsonObject.optString("Retailor_Rate");
                                pMRP_Rate = jsonObject.optString("MRP_Rate");
                                pTarget_Rate = jsonObject.optString("Target_Rate");
                                pDRate = jsonObject.optString("DRate");
                                Log.e("get_pdfsdroduct_id", Product_code);
                                Log.e("get_pdfsdroduct_id", pDRate);


                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Sample_Price is always sent as "". The division code has its commas removed, so
                // "12," is sent as "12".
                JSONObject jsonObjectData = new JSONObject();
                jsonObjectData.put("NSR_Price", pNSR_Rate);
                jsonObjectData.put("Category_Code", doc_cat_code);
                jsonObjectData.put("Division_Code", customername.get(0).getDivisionCode().replace(",", ""));
                jsonObjectData.put("Territory_Code", doc_town_code);
                jsonObjectData.put("Detail_No", Detail_No);
                jsonObjectData.put("ListedDrCode", listed_dr_code);
                jsonObjectData.put("Sample_Price", "");
                jsonObjectData.put("Speciality_Name", doc_speciality_name);
                jsonObjectData.put("Class_Name", doc_class_name);
                jsonObjectData.put("Target_Price", pTarget_Rate);
                jsonObjectData.put("Distributor_Price", pDRate);
                jsonObjectData.put("Product_Detail_Name", Product_name);
                jsonObjectData.put("Class_Code", doc_class_code);
                jsonObjectData.put("value", Product_Total_value);
                jsonObjectData.put("Retailor_Price", pRetailor_Rate);
                jsonObjectData.put("Product_Code", Product_code);
                jsonObjectData.put("Product_Sale_Unit", product_pack);
                jsonObjectData.put("Speciality_Code", doc_spl_code);
                jsonObjectData.put("MRP_Price", pMRP_Rate);
                jsonObjectData.put("Category_Name", doc_cat_name);
                jsonObjectData.put("Territory_Name", doc_town_name);
                jsonObjectData.put("Product_Quantity", Qty_);
                jsonArray.put(jsonObjectData);

                Log.e("jsonArrayssss", String.valueOf(jsonArray));
            }
        }


        // Reads the month and year written in onCreate. If they were never written, both are sent
        // as "".
        SharedPreferences sharedPreferences = getSharedPreferences("VALUE", MODE_PRIVATE);
        String get_month = sharedPreferences.getString("month", "");
        String get_year = sharedPreferences.getString("year", "");


        // The header and wrapper produce the same [{"Doctor_Business_Entry":{...}}] shape that
        // load_Prodcur_list parses when it reads a saved entry.
        if (jsonArray.length() != 0) {

            JSONObject jsonObjectData_1 = new JSONObject();
            jsonObjectData_1.put("Trans_Year", get_year);
            jsonObjectData_1.put("ListedDrCode", listed_dr_code);
            jsonObjectData_1.put("Sf_Code", customername.get(0).getSFCode());
            jsonObjectData_1.put("Trans_Month", get_month);
            jsonObjectData_1.put("Detail_No", Detail_No);
            jsonObjectData_1.put("Division_Code", customername.get(0).getDivisionCode().replaceAll(",", ""));
            jsonObjectData_1.put("ListedDr_Name", listed_dr_name);
            jsonObjectData_1.put("createdDate", Created_Date);
            jsonObjectData_1.put("updatedDate", Updated_Date);
            jsonObjectData_1.put("Product_data", jsonArray);

            Log.e("BusinessEntry", String.valueOf(jsonObjectData_1));

            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("Doctor_Business_Entry", jsonObjectData_1);
            JSONArray jsonArray_list = new JSONArray();
            jsonArray_list.put(jsonObject1);


            Log.e("array_value", String.valueOf(jsonArray.length()));

            post_data(jsonArray_list, get_month, get_year);


        } else {

            // Nothing was ticked, so no request is made. The button is not enabled again on this
            // path.
            Intent intent = new Intent(getApplicationContext(), Doctors_Bussiness_Entries_Activity.class);
            intent.putExtra("index", "1");
            startActivity(intent);

        }


    }

    /**
     * Reads the login again to get the division and SF codes for the query parameters. It sends
     * the array's text as the body to AppConfig.getBaseurl() with axn "dcr/save". enqueue runs the
     * call asynchronously, and Retrofit on Android delivers the callbacks on the main thread.
     */
    void post_data(JSONArray jsonArray, String get_month, String get_year) {

        SQLite sqLite = new SQLite(this);
        String log_details = "";
        Cursor cursor = sqLite.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            log_details = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }

        cursor.close();

        Gson gson = new Gson();
        Type userType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> customername = gson.fromJson(log_details, userType);

        Map<String, String> params = new HashMap<>();
        // The commas are removed here as they are in the payload, so the query and the body carry
        // the same division code.
        params.put("divisionCode", customername.get(0).getDivisionCode().replace(",", ""));
        params.put("month", get_month);
        params.put("axn", "dcr/save");
        params.put("sfCode", customername.get(0).getSFCode());
        params.put("year", get_year);

        Log.e("JSONObjectJSONObject", String.valueOf(jsonArray));
        APIInterface apiInterface = APIClient.getClient(this).create(APIInterface.class);
        AppConfig.getInstance(this);
        Call<JsonObject> call_update_check_records = apiInterface.getDataAsJObj(AppConfig.getBaseurl(), params, jsonArray.toString());
        call_update_check_records.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                Log.e("SUCCESSFULLY", " " + response.code());
                // Only HTTP 200 counts as success. Product_Wise_Fragment.month_1 then takes the
                // stored month as an integer, which needs numeric text such as "7", because an
                // empty value throws NumberFormatException. This activity stays open after the
                // entries screen starts.
                if (response.code() == 200) {
                    Toast.makeText(Entries_productlist_Activity.this, "Successfull", Toast.LENGTH_SHORT).show();
                    Product_Wise_Fragment.month_1 = Integer.valueOf(getSharedPreferences("VALUE", MODE_PRIVATE).getString("month", ""));

                    Intent intent = new Intent(Entries_productlist_Activity.this, Doctors_Bussiness_Entries_Activity.class);
                    intent.putExtra("index", "1");
                    startActivity(intent);
                    btn_product_submit.setEnabled(true);

                } else {
                    // A response other than 200 shows no message. It only enables the button again
                    // and dismisses the shared progress dialog so the user can retry.
                    btn_product_submit.setEnabled(true);
                    Product_Wise_Fragment.nDialog.dismiss();
                }


            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(Entries_productlist_Activity.this, "Error", Toast.LENGTH_SHORT).show();
                btn_product_submit.setEnabled(true);
                Product_Wise_Fragment.nDialog.dismiss();
            }
        });


    }

    @Override
    public void onBackPressed() {

    }

    /**
     * Builds the same ticked-product payload as sent_product_sales_details_1, but stores it on the
     * device instead of posting it. The payload replaces this doctor's earlier saved entry in
     * shared preferences, and then the activity finishes. With nothing ticked it only finishes,
     * leaving any earlier entry in place.
     */
    void sent_product_sales_details_2() {


        try {
            JSONArray jsonArray = new JSONArray();
            Log.e("jsonArraysdsd", String.valueOf(jsonArray));
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df_upd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            String Updated_Date = df_upd.format(c.getTime());


            SQLite sqLite = new SQLite(this);
            String log_details = "";
            Cursor cursor = sqLite.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                log_details = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();

            Gson gson = new Gson();
            Type userType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> customername = gson.fromJson(log_details, userType);


            String Detail_No = "";
            String Created_Date = "";
            String Division_Code = "";
            List<Sales_data_modal_class> sales_data_modal_classList = sqLite.get_doctorDetails_1(listed_dr_code);
            if (sales_data_modal_classList.size() != 0) {
                Detail_No = sales_data_modal_classList.get(0).getHeadNo();
                Division_Code = sales_data_modal_classList.get(0).getDivisionCode();
                Created_Date = sales_data_modal_classList.get(0).getCreatedate();
            }




            if (Created_Date.isEmpty()) {
                Calendar c1 = Calendar.getInstance();
                SimpleDateFormat df_cre = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                String Created_Dates = df_cre.format(c1.getTime());
                Created_Date = Created_Dates;
            }

            Log.e("Createdassste", Created_Date);

            List<Produlist_model_class> my_product_list;

            // As on the server path, this relies on an adapter created by load_Prodcur_list.
            my_product_list = productlist_adapters.getallData();

            String Product_code = "", Qty_ = "", Product_name = "", product_pack = "", Product_Total_value = "";
            String listed_dr_name = "";

            for (Produlist_model_class doctor : my_product_list) {

                if (doctor.isCheckbox()) {
                    Product_name = String.valueOf(doctor.getProductname());
                    Qty_ = String.valueOf(doctor.getProduct_qty());
                    product_pack = String.valueOf(doctor.getProduct_pack());
                    Product_Total_value = String.valueOf(doctor.getProduct_totalvalue());
                    Product_code = String.valueOf(doctor.getProductid());
                    Log.e("product_codewsd", Product_code);
                    Log.e("product_codewsd", Qty_);


                    //get the Listed Doctor class, category, speciality and territory values
                    String doc_class_code = "";
                    String doc_class_name = "";
                    String doc_speciality_name = "";
                    String doc_cat_code = "";
                    String doc_cat_name = "";
                    String doc_spl_code = "";
                    String doc_town_code = "";
                    String doc_town_name = "";


                    Cursor cursor_doctor = sqLite.getAllMasterSyncData("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                    JSONArray contacts = new JSONArray();
                    if (cursor_doctor.moveToFirst()) {

                        String Doctor_json_string = cursor_doctor.getString(cursor_doctor.getColumnIndex("Master_Sync_Values"));

                        try {
                            contacts = new JSONArray(Doctor_json_string);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        for (int i = 0; i < contacts.length(); i++) {
                            JSONObject jsonObject = contacts.getJSONObject(i);

                            String get_doec_list_code = jsonObject.optString("id");
                            Log.e("get_doec_list_code", get_doec_list_code);

                            if (get_doec_list_code.equals(listed_dr_code)) {
                                doc_class_name = jsonObject.optString("dr_class");
                                doc_speciality_name = jsonObject.optString("doctor_speciality");
                                doc_class_code = jsonObject.optString("Doc_ClsCode");
                                doc_cat_code = jsonObject.optString("Doc_Cat_Code");
                                doc_cat_name = jsonObject.optString("doctor_category");
                                doc_spl_code = jsonObject.optString("Doc_Special_Code");
                                doc_town_code = jsonObject.optString("town_code");
                                doc_town_name = jsonObject.optString("town_name");
                                listed_dr_name = jsonObject.optString("name");

                            }

                        }
                    }

                    //Get the Product rate
                    String pDRate = "",pRetailor_Rate = "",pMRP_Rate = "",pNSR_Rate = "",pTarget_Rate = "";

                    Cursor cursor_pro = sqLite.getAllMasterSyncData("product_master");
                    JSONArray order_product;


                    if (cursor_pro.moveToFirst()) {

                        String product_json_string = cursor_pro.getString(cursor_pro.getColumnIndex("Master_Sync_Values"));

                        try {
                            order_product = new JSONArray(product_json_string);

                            for (int i = 0; i < order_product.length(); i++) {
                                JSONObject jsonObject = order_product.getJSONObject(i);

                                String get_product_id = jsonObject.optString("id");
                                Log.e("get_product_id", get_product_id);

                                if (get_product_id.equals(Product_code)) {
                                    pNSR_Rate = jsonObject.optString("NSR_Rate");
                                    pRetailor_Rate = jsonObject.optString("Retailor_Rate");
                                    pMRP_Rate = jsonObject.optString("MRP_Rate");
                                    pTarget_Rate = jsonObject.optString("Target_Rate");
                                    pDRate = jsonObject.optString("DRate");
                                    Log.e("get_pdfsdroduct_id", Product_code);
                                    Log.e("get_pdfsdroduct_id", pDRate);


                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    JSONObject jsonObjectData = new JSONObject();
                    jsonObjectData.put("NSR_Price", pNSR_Rate);
                    jsonObjectData.put("Category_Code", doc_cat_code);
                    jsonObjectData.put("Division_Code", customername.get(0).getDivisionCode().replace(",", ""));
                    jsonObjectData.put("Territory_Code", doc_town_code);
                    jsonObjectData.put("Detail_No", Detail_No);
                    jsonObjectData.put("ListedDrCode", listed_dr_code);
                    jsonObjectData.put("Sample_Price", "");
                    jsonObjectData.put("Speciality_Name", doc_speciality_name);
                    jsonObjectData.put("Class_Name", doc_class_name);
                    jsonObjectData.put("Target_Price", pTarget_Rate);
                    jsonObjectData.put("Distributor_Price", pDRate);
                    jsonObjectData.put("Product_Detail_Name", Product_name);
                    jsonObjectData.put("Class_Code", doc_class_code);
                    jsonObjectData.put("value", Product_Total_value);
                    jsonObjectData.put("Retailor_Price", pRetailor_Rate);
                    jsonObjectData.put("Product_Code", Product_code);
                    jsonObjectData.put("Product_Sale_Unit", product_pack);
                    jsonObjectData.put("Speciality_Code", doc_spl_code);
                    jsonObjectData.put("MRP_Price", pMRP_Rate);
                    jsonObjectData.put("Category_Name", doc_cat_name);
                    jsonObjectData.put("Territory_Name", doc_town_name);
                    jsonObjectData.put("Product_Quantity", Qty_);
                    jsonArray.put(jsonObjectData);

                    Log.e("jsonArrayssss", String.valueOf(jsonArray));
                }
            }


            SharedPreferences sharedPreferences = getSharedPreferences("VALUE", MODE_PRIVATE);
            String get_month = sharedPreferences.getString("month", "");
            String get_year = sharedPreferences.getString("year", "");

            if (jsonArray.length() != 0) {

                JSONObject jsonObjectData_1 = new JSONObject();
                jsonObjectData_1.put("Trans_Year", get_year);
                jsonObjectData_1.put("ListedDrCode", listed_dr_code);
                jsonObjectData_1.put("Sf_Code", customername.get(0).getSFCode());
                jsonObjectData_1.put("Trans_Month", get_month);
                jsonObjectData_1.put("Detail_No", Detail_No);
                jsonObjectData_1.put("Division_Code", customername.get(0).getDivisionCode().replaceAll(",", ""));
                jsonObjectData_1.put("ListedDr_Name", listed_dr_name);
                jsonObjectData_1.put("createdDate", Created_Date);
                jsonObjectData_1.put("updatedDate", Updated_Date);
                jsonObjectData_1.put("Product_data", jsonArray);

                Log.e("BusinessEntry", String.valueOf(jsonObjectData_1));

                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("Doctor_Business_Entry", jsonObjectData_1);
                JSONArray jsonArray_list = new JSONArray();
                jsonArray_list.put(jsonObject1);

                // Reloads the saved entries from preferences before changing them, so entries
                // saved for other doctors are kept.
                ListEntry.clear();
                if (Shared_Preference_Common.getArrayListDocBusiness(this) != null) {
                    ListEntry.addAll(Shared_Preference_Common.getArrayListDocBusiness(this));
                }

                // Removes only the first old entry for this doctor, ignoring case. The break stops
                // the for-each loop before its iterator would detect the change and throw
                // ConcurrentModificationException.
                for (CallWiseEntryModle item : ListEntry) {

                    if (item.getListeredDoctorCode().equalsIgnoreCase(listed_dr_code)) {
                        ListEntry.remove(item);
                        break;
                    }
                }


                // The stored value is the text of the wrapped payload array, which is exactly what
                // load_Prodcur_list parses the next time the screen opens for this doctor.
                ListEntry.add(new CallWiseEntryModle(listed_dr_code, jsonArray_list.toString()));


                Shared_Preference_Common.saveArrayListDocBusiness(this, ListEntry);

                finish();

            } else {
                finish();
            }


        } catch (JSONException e) {
            // A JSONException here is only logged. The activity stays open and nothing is saved.
            e.printStackTrace();
        }

    }

    /**
     * Reads language_string from the "Preference" file, defaulting to "en" when it is empty. It
     * applies the language to this activity's resources through SelectedLanguage and to a context
     * through LocaleHelper, and the resources field is taken from that context. It also points
     * sharedPreferences at "mypref", which onCreate later replaces with "VALUE" when a month is
     * given.
     */
    private void LanguageSetup() {


        sharedPreferences = getSharedPreferences("mypref", MODE_PRIVATE);

        // Touches outside the window do not finish this activity when it is shown with a dialog
        // theme.
        this.setFinishOnTouchOutside(false);

        SharedPreferences pref = getSharedPreferences("Preference", MODE_PRIVATE);
        String theme = pref.getString("language_string", "");

        if (!theme.equals("")) {

            SelectedLanguage(theme);
            context = LocaleHelper.setLocale(this, theme);

        } else {
            String languageToLoad = "en";
            SelectedLanguage(languageToLoad);
            context = LocaleHelper.setLocale(this, languageToLoad);

        }
        resources = context.getResources();


    }

    /**
     * Changes the locale on the activity's own Resources configuration in place, so only resources
     * loaded after this call use the new language. For example, "en" gives an English locale.
     */
    public void SelectedLanguage(String lang) {

        Locale myLocale = new Locale(lang);//Set Selected Locale
        Resources resources = getResources(); //Get the UI Resources of Android
        DisplayMetrics dm = resources.getDisplayMetrics();//Get the Screen Metrics
        Configuration conf = resources.getConfiguration(); //Get the configuration of the Resources

        conf.locale = myLocale;//Set the Selected Locale in Configuration
        resources.updateConfiguration(conf, dm);//Update the configuration of the Resources


    }


}
