/*
 * Shows the product master as a searchable, filterable list where the user checks products for an
 * order, then passes the checked rows back through static lists before closing. onCreate builds
 * the adapter, reads the product_master JSON from SQLite, and parseJsonData picks rows from one of
 * three sources: copies of productlisttemps when HomeActivity.listSelectedproduct2 already has
 * entries, master rows merged with TodayCallListDetails.arrprocounts, or fresh master rows. After
 * onCreate, productlists is only cleared and refilled, while arrayList holds the unfiltered
 * snapshot that search reads. The adapter callback adds and removes the objects it reports in
 * HomeActivity.listSelectedproduct2, and the back and submit buttons copy checked rows into
 * HomeActivity.listedproducts and the count fields.
 */
package com.melratix.sanmedley.Order_Management;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.adapter.OrderProductadapterPrime;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.fragment.calledit.TodayCallListDetails;
import com.melratix.sanmedley.listener.OnorderClicklistener;
import com.melratix.sanmedley.modelclass.orderproductclass;
import com.melratix.sanmedley.storage.SQLite;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductScreen_primary extends AppCompatActivity {

    TextView tv_rx, tv_sam, tv_name, tv_promote;
    Button btn_submit;
    ImageView iv_back;
    EditText et_search;
    RecyclerView rv_product;
    LinearLayout ll_head;
    RelativeLayout rll_product;
    String typevalue, tagcallid, missedid;
    int i_pro_count;
    TextView tv_quantity, tv_discount, tv_addition, tv_scheme, tv_order, tv_free;
    CardView card_totalvalue;
    ImageView filter_btn;
    /**
     * Static, so it outlives this activity instance; parseJsonData rebuilds the shown rows from it
     * whenever HomeActivity.listSelectedproduct2 is non-empty, which is how earlier rows and their
     * entered values come back when the screen opens again.
     */
    public static ArrayList<orderproductclass> productlisttemps = new ArrayList<>();
    /**
     * Rows currently shown. After onCreate assigns it from populateLists, this class only clears
     * and refills this object and never reassigns it, so the list handed to the adapter is the one
     * being changed.
     */
    ArrayList<orderproductclass> productlists = new ArrayList<>();
    public static ArrayList<ArrayList<orderproductclass>> productlistrxsams = new ArrayList<>();
    OrderProductadapterPrime productadap;
    /**
     * Names of checked products collected by the back and submit handlers; nothing in this class
     * clears it or selectedUsers.
     */
    ArrayList<String> arr = new ArrayList<>();
    String selectedUsers = "";
    /**
     * Unfiltered copy of the rows from the last parseJsonData call; filter reads from it and
     * writes the matches into productlists.
     */
    ArrayList<orderproductclass> arrayList = new ArrayList<>();
    /**
     * Cached product_master JSON; the ALL menu item reparses this value instead of reading SQLite
     * again.
     */
    String productval = "";
    /**
     * Number of checked products as text, written by the back and submit handlers.
     */
    public static String count = "";
    public static ArrayList<ArrayList<orderproductclass>> Commmonlistproductdocs = new ArrayList<>();

    /**
     * Refilled on each back or submit with one reference to HomeActivity.listSelectedproduct2 per
     * checked row, so its size equals the checked count while every element is the same list.
     */
    public static ArrayList<ArrayList<orderproductclass>> Commmonlistproductdoc_counts = new ArrayList<>();
    public static ArrayList<ArrayList<orderproductclass>> Commmonlistproductche_count = new ArrayList<>();

    public static ArrayList<ArrayList<orderproductclass>> Commmonlistproductstock_count = new ArrayList<>();
    public static ArrayList<ArrayList<orderproductclass>> Commmonlistproductundoc_counts = new ArrayList<>();


    SQLite SQLite1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_screen_act);
        // Keeps the soft keyboard closed when the screen opens, although the screen starts with a
        // search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);

        // The three Dcrdatas ids are turned into strings here and passed to the adapter below.
        typevalue = String.valueOf(Dcrdatas.getTagId());
        tagcallid = String.valueOf(Dcrdatas.getIntent_id());
        missedid = String.valueOf(Dcrdatas.getMissed_intent_id());

        Log.d("typevalue", typevalue + "  " + tagcallid + " " + missedid);

        tv_rx = findViewById(R.id.tv_pro_rxqty);
        tv_sam = findViewById(R.id.tv_pro_sample);
        et_search = findViewById(R.id.et_productsearch);
        rv_product = findViewById(R.id.rv_product);
        btn_submit = findViewById(R.id.btn_product_submit);
        iv_back = findViewById(R.id.back_btn_chepro);
        ll_head = findViewById(R.id.toolbarheadchemistproduct);
        tv_name = findViewById(R.id.tv_prodtext);
        tv_promote = findViewById(R.id.tv_promo);
        rll_product = findViewById(R.id.rll_product);

        card_totalvalue = findViewById(R.id.cardtotal);
        tv_quantity = findViewById(R.id.tvc_Quantity);
        tv_discount = findViewById(R.id.tvc_discount);
        tv_addition = findViewById(R.id.tvc_additional);
        tv_free = findViewById(R.id.tvc_free);
        tv_scheme = findViewById(R.id.tvc_scheme);
        tv_order = findViewById(R.id.tvc_order);
        filter_btn = findViewById(R.id.camp_filter);
        SQLite1 = new SQLite(ProductScreen_primary.this);

        card_totalvalue.setVisibility(View.VISIBLE);


        filter_btn.setOnClickListener(this::showPopup);

        iv_back.setOnClickListener((view) -> {
            // Clearing a non-empty search fires the TextWatcher at once, so filter("") puts every
            // row back into productlists before the loop; without it, checked rows hidden by the
            // search would be skipped.
            if (!et_search.getText().toString().equals("")) {
                et_search.setText("");
            }
            Dcrdatas.hideKeyboard(ProductScreen_primary.this);


            if (productlists.size() > 0) {
                // Both output lists are cleared first so they hold only this pass's rows. Example:
                // with rows A, B, C and only B and C checked, listedproducts becomes [B, C],
                // Commmonlistproductdoc_counts gets listSelectedproduct2 twice, and count becomes
                // "2" if arr was empty before.
                Commmonlistproductdoc_counts.clear();
                HomeActivity.listedproducts.clear();
                for (int i = 0; i < productlists.size(); i++) {

                    if (productlists.get(i).isChecked()) {
                        Commmonlistproductdoc_counts.add((HomeActivity.listSelectedproduct2));
                        HomeActivity.listedproducts.add(productlists.get(i));

                        arr.add(productlists.get(i).getProductname());
                        // Each checked name is added with a trailing comma, so two names A and B
                        // give "A,B,".
                        selectedUsers += productlists.get(i).getProductname() + ",";

                        Log.d("selectedUsersval", selectedUsers + arr.size());
                        count = String.valueOf(arr.size());
                    }

                }
            }
            Dcrdatas.orderproduct = "2";
            finish();
        });


        // The adapter has to exist before parseJsonData runs further down, since that method ends
        // by notifying it.
        productlists = populateLists();
        productadap = new OrderProductadapterPrime(ProductScreen_primary.this, productlists, typevalue, tagcallid, missedid, card_totalvalue, tv_quantity, tv_addition, tv_order, tv_scheme, tv_free, tv_discount, new OnorderClicklistener() {


            @Override
            public void classProductItem_addClass(orderproductclass orderproductclass) {
                // Null objects from the adapter are ignored; otherwise the selection list and
                // i_pro_count change together.
                if (orderproductclass != null) {
                    HomeActivity.listSelectedproduct2.add(orderproductclass);
                    i_pro_count++;
                    Log.d("select", String.valueOf(HomeActivity.listSelectedproduct2.size()));

                }
            }

            @Override
            public void classProductItem_removeClass(orderproductclass orderproductclass) {

                if (orderproductclass != null) {
                    // ArrayList.remove takes out the first element equal to the given object, so
                    // the adapter must pass the same object it added or an equal one.
                    HomeActivity.listSelectedproduct2.remove(orderproductclass);
                    i_pro_count--;
                    Log.d("unselect", String.valueOf(HomeActivity.listSelectedproduct2.size()));
                }

            }


        });

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(ProductScreen_primary.this);
        rv_product.setHasFixedSize(true);
        rv_product.setLayoutManager(layoutManager);
        rv_product.setItemAnimator(new DefaultItemAnimator());
        rv_product.setAdapter(productadap);
        // Lets the recycled-view pool keep up to 80 views of view type 0.
        rv_product.getRecycledViewPool().setMaxRecycledViews(0, 80);
        rv_product.getChildCount();


        doSearch();


        // Same steps as the back button.
        btn_submit.setOnClickListener((view) -> {


            Log.d("listSelectedproduct1", String.valueOf(HomeActivity.listSelectedproduct1.size()));

            if (!et_search.getText().toString().equals("")) {
                et_search.setText("");
            }
            Dcrdatas.hideKeyboard(ProductScreen_primary.this);

            if (productlists.size() > 0) {

                Commmonlistproductdoc_counts.clear();
                HomeActivity.listedproducts.clear();
                for (int i = 0; i < productlists.size(); i++) {
                    if (productlists.get(i).isChecked()) {
                        Commmonlistproductdoc_counts.add((HomeActivity.listSelectedproduct2));
                        arr.add(productlists.get(i).getProductname());
                        HomeActivity.listedproducts.add(productlists.get(i));

                        selectedUsers += productlists.get(i).getProductname() + ",";

                        Log.d("selectedUsersval", selectedUsers + arr.size() + Commmonlistproductdoc_counts.size());
                        count = String.valueOf(arr.size());

                    }
                }
            }

            Dcrdatas.orderproduct = "2";

            finish();

        });
        // The check covers all three empty cases: no sync row (getvalues returns null), an empty
        // stored value, and the text "null" stored as the value.
        productval = getvalues("product_master");
        if (productval == null || productval.isEmpty() || productval.equals("null")) {

            // No product master synced: show a single blank entry
            orderproductclass orderproductclass = new orderproductclass();
            orderproductclass.setProductid("");
            orderproductclass.setProductname("");
            orderproductclass.setProductrate("");
            orderproductclass.setProductrxqty("");
            orderproductclass.setProductsamle("");
            orderproductclass.setStddiscount("");
            orderproductclass.setFromdate("");
            orderproductclass.setTodate("");
            orderproductclass.setFeedback("");
            productlists.add(orderproductclass);

        } else {
            parseJsonData(productval);
        }


        Log.d("aaaaaaa", "wwwwwww");
    }

    /**
     * Returns the Master_Sync_Values column of the first row only from
     * SQLite1.getAllMasterSyncData for the given name, or null when there is no row; the cursor is
     * closed before returning in both cases.
     */
    public String getvalues(String masterName) {
        String masterSyncData = null;
        Cursor cursor1 = SQLite1.getAllMasterSyncData(masterName);
        // moveToFirst is false for an empty cursor, which leaves masterSyncData null.
        if (cursor1.moveToFirst()) {
            masterSyncData = cursor1.getString(cursor1.getColumnIndex("Master_Sync_Values"));
            Log.d("feedbackreport", masterName);
        }
        cursor1.close();
        return masterSyncData;
    }

    private void doSearch() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Lower-cased with the default locale here and again in filter, which also
                // lower-cases each product name, so matching ignores case.
                String text = et_search.getText().toString().toLowerCase(Locale.getDefault());

                filter(text);

                Log.d("Printlog", "example log");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    /**
     * Rebuilds productlists from arrayList. Empty text restores every row; otherwise only rows
     * whose name contains the text are kept. Example: with Alphamol and Betacin in arrayList,
     * "beta" keeps only Betacin. Only parseJsonData refreshes arrayList, so a search after the
     * Discounts filter matches against the rows from the last parseJsonData call.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        productlists.clear();
        if (charText.length() == 0) {
            productlists.addAll(arrayList);
        } else {
            for (int i=0;i<arrayList.size();i++) {
                if (arrayList.get(i).getProductname().toLowerCase().contains(charText)) {
                    productlists.add(arrayList.get(i));
                }
            }
        }
        productadap.notifyDataSetChanged();
    }

    /**
     * Picks its rows from shared state, checked in this order: stored selections, then
     * TodayCallListDetails.arrprocounts, then the plain master; only the last two branches read
     * jsonData. Each branch leaves productlists and productlisttemps holding the same rows. After
     * that, arrayList is rebuilt for search and the adapter is notified. An exception is printed
     * and skips both of those last steps.
     */
    private void parseJsonData(String jsonData) {
        try {

            try {

                // Branch 1: each stored row is copied field by field into a new object, including
                // quantities, values and checked state, and productlisttemps then holds those same
                // new objects. jsonData is not read, so the rows stay as they were saved.
                if (HomeActivity.listSelectedproduct2.size() > 0) {
                    productlists.clear();
                    Log.d("listjointworkpro1", productlisttemps.size() + "  " + TodayCallListDetails.arrprocounts.size());

                    for (int j = 0; j < productlisttemps.size(); j++) {

                        orderproductclass orderproductclass = new orderproductclass();
                        orderproductclass.setProductid(productlisttemps.get(j).getProductid());
                        orderproductclass.setProductname(productlisttemps.get(j).getProductname());
                        orderproductclass.setProductrate(productlisttemps.get(j).getProductrate());
                        orderproductclass.setProductrxqty(productlisttemps.get(j).getProductrxqty());
                        orderproductclass.setProductsamle(productlisttemps.get(j).getProductsamle());
                        orderproductclass.setStddiscount(productlisttemps.get(j).getStddiscount());
                        orderproductclass.setAddqty(productlisttemps.get(j).getAddqty());
                        orderproductclass.setSchemeqty(productlisttemps.get(j).getSchemeqty());
                        orderproductclass.setDiscount(productlisttemps.get(j).getDiscount());
                        orderproductclass.setOrdervalue(productlisttemps.get(j).getOrdervalue());
                        orderproductclass.setChecked(productlisttemps.get(j).isChecked());
                        orderproductclass.setFreevalue(productlisttemps.get(j).getFreevalue());
                        orderproductclass.setFromdate(productlisttemps.get(j).getFromdate());
                        orderproductclass.setTodate(productlisttemps.get(j).getTodate());
                        orderproductclass.setFeedback(productlisttemps.get(j).getFeedback());


                            Log.d("listSelectedproduct", String.valueOf(HomeActivity.listSelectedproduct1.size()));



                        productlists.add(orderproductclass);


                    }

                    productlisttemps.clear();
                    productlisttemps.addAll(productlists);

                } else if (TodayCallListDetails.arrprocounts.size() > 0) {

                    // Branch 2: the counts list is appended to Commmonlistproductdocs each time
                    // this branch runs.
                    Commmonlistproductdocs.add(TodayCallListDetails.arrprocounts);

                    // Master rows in this branch take only id, name, DRate and Discount; Frm_date
                    // and To_date are not read.
                    JSONArray jsonArray = new JSONArray(jsonData);
                    productlists.clear();
                    for (int j = 0; j < jsonArray.length(); j++) {

                        JSONObject customerObject = jsonArray.getJSONObject(j);
                        String pro_id = customerObject.optString("id");
                        String name = customerObject.optString("name");
                        String drate = customerObject.optString("DRate");
                        String discount = customerObject.optString("Discount");
                        orderproductclass orderproductclass = new orderproductclass();
                        orderproductclass.setProductid(pro_id);
                        orderproductclass.setProductname(name);
                        orderproductclass.setProductrate(drate);
                        orderproductclass.setProductrxqty("");
                        orderproductclass.setProductsamle("");
                        orderproductclass.setChecked(false);
                        orderproductclass.setStddiscount(discount);

                        productlists.add(orderproductclass);
                    }

                    productlisttemps.clear();
                    productlisttemps.addAll(productlists);
                    // Always true inside this branch. Any row whose name equals an arrprocounts
                    // entry is replaced by that entry object itself, and a later match overrides
                    // an earlier one. Example: master A, B, C with counts [B'] named B gives A,
                    // B', C.
                    if (TodayCallListDetails.arrprocounts.size() > 0) {
                        productlists.clear();
                        Log.d("listjointworkpro2", productlisttemps.size() + "  " + TodayCallListDetails.arrprocounts.size());
                        for (int i = 0; i < productlisttemps.size(); i++) {

                            for (int j = 0; j < TodayCallListDetails.arrprocounts.size(); j++) {

                                if (productlisttemps.get(i).getProductname().equals
                                        (TodayCallListDetails.arrprocounts.get(j).getProductname()))

                                    productlisttemps.set(i, TodayCallListDetails.arrprocounts.get(j));

                            }
                        }
                        productlists.addAll(productlisttemps);
                        productlisttemps.clear();
                        productlisttemps.addAll(productlists);
                        Log.d("listjointworkpro14", productlisttemps.size() + "  " + TodayCallListDetails.arrprocounts.size());

                    }
                    Dcrdatas.DCRProductcode = "";
                    // Adding the counts to listSelectedproduct2 means the next parseJsonData call,
                    // such as the ALL menu item, takes branch 1 and rebuilds from
                    // productlisttemps.
                    HomeActivity.listSelectedproduct2.addAll(TodayCallListDetails.arrprocounts);
                } else {
                    // Branch 3: fresh, unchecked master rows with empty quantities that also keep
                    // Frm_date and To_date.
                    JSONArray jsonArray = new JSONArray(jsonData);
                    productlists.clear();
                    Log.d("listjointworkpro3", productlisttemps.size() + "  " + TodayCallListDetails.arrprocounts.size());
                    for (int j = 0; j < jsonArray.length(); j++) {

                        JSONObject customerObject = jsonArray.getJSONObject(j);
                        String pro_id = customerObject.optString("id");
                        String name = customerObject.optString("name");
                        String drate = customerObject.optString("DRate");
                        String discount = customerObject.optString("Discount");
                        String fromdate = customerObject.optString("Frm_date");
                        String todate = customerObject.optString("To_date");
                        orderproductclass orderproductclass = new orderproductclass();
                        orderproductclass.setProductid(pro_id);
                        orderproductclass.setProductname(name);
                        orderproductclass.setProductrate(drate);
                        orderproductclass.setStddiscount(discount);
                        orderproductclass.setFromdate(fromdate);
                        orderproductclass.setTodate(todate);

                        orderproductclass.setProductrxqty("");
                        orderproductclass.setProductsamle("");
                        orderproductclass.setChecked(false);


                        productlists.add(orderproductclass);
                    }

                    productlisttemps.clear();
                    productlisttemps.addAll(productlists);

                }
                // A new list object, so the snapshot does not share storage with productlists;
                // filter can then clear productlists while reading the snapshot.
                arrayList = new ArrayList<>();
                arrayList.addAll(productlists);

                productadap.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a row per product with its id, name, rate and Discount value, quantities empty and
     * unchecked. Unlike parseJsonData, this notifies the adapter even after a parse error.
     */
    private void parseJsonDataDiscount(String jsonData) {
        try {
            JSONArray jsonArray = new JSONArray(jsonData);
            productlists.clear();
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject customerObject = jsonArray.getJSONObject(j);
                String discount = customerObject.optString("Discount");


                orderproductclass orderproductclass = new orderproductclass();
                orderproductclass.setProductid(customerObject.optString("id"));
                orderproductclass.setProductname(customerObject.optString("name"));
                orderproductclass.setProductrate(customerObject.optString("DRate"));
                orderproductclass.setProductrxqty("");
                orderproductclass.setProductsamle("");
                orderproductclass.setStddiscount(discount);


                productlists.add(orderproductclass);


            }
            // Because productlisttemps is replaced here, a later branch-1 parseJsonData copies
            // these rows, and these rows set no dates. arrayList is not updated here.
            productlisttemps.clear();
            productlisttemps.addAll(productlists);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        productadap.notifyDataSetChanged();


    }

    /**
     * Makes one new row for each current entry of productlists, with rx quantity and sample both
     * set to the row index as text (0, 1, 2 …) and nothing else set. In onCreate, productlists is
     * still its empty initial list, so this returns an empty list there.
     */
    private ArrayList<orderproductclass> populateLists() {

        ArrayList<orderproductclass> list = new ArrayList<>();

        for (int i = 0; i < productlists.size(); i++) {


            orderproductclass orderproductclass = new orderproductclass();
            orderproductclass.setProductrxqty(String.valueOf(i));
            orderproductclass.setProductsamle(String.valueOf(i));

            list.add(orderproductclass);
        }


        return list;
    }

    /**
     * Menu items are matched by their title text, so changing a title in orderbooking_menu stops
     * its branch from matching. The listener returns true for every item, which marks the click as
     * handled.
     */
    public void showPopup(View v) {

        PopupMenu popup = new PopupMenu(this, v);

        MenuInflater inflater = popup.getMenuInflater();

        inflater.inflate(R.menu.orderbooking_menu, popup.getMenu());


        popup.setOnMenuItemClickListener(item -> {

            if (item.getTitle().equals("ALL")) {

                // Reparses the cached productval. With HomeActivity.listSelectedproduct2
                // non-empty, this takes branch 1 and restores productlisttemps instead of the
                // master.
                parseJsonData(productval);
                Toast.makeText(getBaseContext(), "All", Toast.LENGTH_LONG).show();

            } else if (item.getTitle().equals("Discounts")) {
                Toast.makeText(getBaseContext(), "Discounts", Toast.LENGTH_LONG).show();

                // Sets up the RecyclerView again with the same adapter, then reads product_master
                // from SQLite again, so productval is also refreshed for later ALL choices.
                LinearLayoutManager layoutManager = new LinearLayoutManager(ProductScreen_primary.this);
                rv_product.setHasFixedSize(true);
                rv_product.setLayoutManager(layoutManager);
                rv_product.setItemAnimator(new DefaultItemAnimator());
                rv_product.setAdapter(productadap);
                rv_product.getRecycledViewPool().setMaxRecycledViews(0, 80);
                rv_product.getChildCount();

                productval = getvalues("product_master");
                if (productval == null || productval.isEmpty() || productval.equals("null")) {

                    orderproductclass orderproductclass = new orderproductclass();
                    orderproductclass.setProductid("");
                    orderproductclass.setProductname("");
                    orderproductclass.setProductrate("");
                    orderproductclass.setProductrxqty("");
                    orderproductclass.setProductsamle("");
                    orderproductclass.setStddiscount("");
                    orderproductclass.setFromdate("");
                    orderproductclass.setTodate("");
                    orderproductclass.setFeedback("");
                    productlists.add(orderproductclass);

                } else {
                    parseJsonDataDiscount(productval);
                }
                Log.d("aaaaaaa", "wwwwwww");


            } else if (item.getTitle().equals("Live Schemes")) {
                Toast.makeText(getBaseContext(), "Live Schemes", Toast.LENGTH_LONG).show();
            } else if (item.getTitle().equals("Favourite")) {
                Toast.makeText(getBaseContext(), "Favourite", Toast.LENGTH_LONG).show();
            }
            return true;
        });

        popup.show();
    }


}
