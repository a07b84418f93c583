/*
 * Shows the product master as a searchable, checkable list for order entry and passes the checked
 * products back through shared static lists before closing. onCreate wires the views and adapter,
 * then reads the product_master JSON from the local master sync table and fills productlistss in
 * place; that is the same list object the adapter draws. How the list is built depends on shared
 * state: a saved copy in productlisttempss is reused when HomeActivity.listSelectedproduct22
 * already holds selections, otherwise JSON rows are merged with TodayCallListDetails.arrprocounts
 * or loaded plain. The search box refills productlistss from the arrayLists snapshot, and the back
 * icon and submit button both clear the search and copy every checked product into
 * HomeActivity.listedproductss before finish.
 */
package com.melratix.sanmedley.Order_Management;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.adapter.OrderProductadapterSecon;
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

/**
 * Activity whose shared results live in static fields, so they outlast each instance and are read
 * and written across screens.
 */
public class ProductScreen_Secondary extends AppCompatActivity {

    /**
     * Static copy of the last built product list; parseJsonDatas rebuilds productlistss from it
     * whenever listSelectedproduct22 is not empty.
     */
    public static ArrayList<orderproductclass> productlisttempss = new ArrayList<>();
    TextView tv_rx, tv_sam, tv_name, tv_promote;
    EditText et_search;
    public static ArrayList<ArrayList<orderproductclass>> productlistrxsamss = new ArrayList<>();
    Button btn_submit;
    ImageView iv_back;
    LinearLayout ll_head;
    /**
     * Tag, call and missed-call ids read from Dcrdatas as strings; typevalue is compared against
     * "26" and "27", and all three are passed to the adapter.
     */
    String typevalue, tagcallid, missedid;
    RecyclerView rv_product;
    /**
     * Starts at 0 and moves up or down by one with each add or remove callback from the adapter.
     */
    int i_pro_count;
    /**
     * String form of arrs.size() after the last checked product is collected; for example, two
     * checked products on one pass give "2".
     */
    public static String count = "";
    OrderProductadapterSecon productadaps;
    /**
     * Backing list of the adapter; after onCreate assigns it once it is only cleared and refilled,
     * never reassigned, so the adapter keeps seeing its contents.
     */
    private ArrayList<orderproductclass> productlistss = new ArrayList<>();
    /**
     * Product names collected by back and submit; names build up for the life of this activity
     * instance.
     */
    ArrayList<String> arrs = new ArrayList<>();
    TextView tv_quantity, tv_order, tv_scheme, tv_free, tv_discount, tv_addition, tv_procount;
    /**
     * Static list that gets the TodayCallListDetails.arrprocounts list itself appended each time
     * the merge branch of parseJsonDatas runs.
     */
    public static ArrayList<ArrayList<orderproductclass>> Commmonlistproductdocss = new ArrayList<>();
    /**
     * Static list rebuilt on every back or submit press, holding one reference to
     * listSelectedproduct22 per checked product.
     */
    public static ArrayList<ArrayList<orderproductclass>> Commmonlistproductdoc_countss = new ArrayList<>();
    public static ArrayList<ArrayList<orderproductclass>> Commmonlistproductche_count = new ArrayList<>();
    public static ArrayList<ArrayList<orderproductclass>> Commmonlistproductstock_count = new ArrayList<>();
    public static ArrayList<ArrayList<orderproductclass>> Commmonlistproductundoc_countss = new ArrayList<>();
    RelativeLayout rll_product;
    /**
     * Unfiltered snapshot of productlistss that filter copies back from when the search text is
     * empty.
     */
    ArrayList<orderproductclass> arrayLists = new ArrayList<>();

    SQLite SQLite1;
    /**
     * Comma-terminated product names, for example "A,B," after products A and B are collected.
     */
    String selectedUsers = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_screen__secondary);
        // Keeps the soft keyboard hidden when this window takes focus, so the search field does
        // not open it straight away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Hides the static toolbar of FragmentSwitcherActivity while this screen is showing.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        Dcrdatas.hideKeyboard(ProductScreen_Secondary.this);

        typevalue = String.valueOf(Dcrdatas.getTagId());
        tagcallid = String.valueOf(Dcrdatas.getIntent_id());
        missedid = String.valueOf(Dcrdatas.getMissed_intent_id());
        Log.d("typevalue", typevalue + "  " + tagcallid + " " + missedid);


        tv_rx = (TextView) findViewById(R.id.tv_pro_rxqty);
        tv_sam = (TextView) findViewById(R.id.tv_pro_sample);
        et_search = (EditText) findViewById(R.id.et_productsearch);
        rv_product = (RecyclerView) findViewById(R.id.rv_product);
        btn_submit = (Button) findViewById(R.id.btn_product_submit);
        iv_back = (ImageView) findViewById(R.id.back_btn_chepro);
        ll_head = (LinearLayout) findViewById(R.id.toolbarheadchemistproduct);
        tv_name = (TextView) findViewById(R.id.tv_prodtext);
        tv_promote = (TextView) findViewById(R.id.tv_promo);

        rll_product = (RelativeLayout) findViewById(R.id.rll_product);

        tv_quantity = (TextView) findViewById(R.id.tvc_Quantity);
        tv_discount = (TextView) findViewById(R.id.tvc_discount);
        tv_addition = (TextView) findViewById(R.id.tvc_additional);
        tv_free = (TextView) findViewById(R.id.tvc_free);
        tv_scheme = (TextView) findViewById(R.id.tvc_scheme);
        tv_order = (TextView) findViewById(R.id.tvc_order);
        tv_procount = (TextView) findViewById(R.id.procountstock);


        SQLite1 = new SQLite(this);
        // For tag ids 26 and 27 the rll_product block is hidden.
        if (typevalue.equals("26") || typevalue.equals("27")) {
            rll_product.setVisibility(View.GONE);
        }
        iv_back.setOnClickListener(
                v -> {
                    // Clearing the text fires afterTextChanged, which calls filter("") and puts
                    // the full arrayLists back into productlistss, so the loop below scans every
                    // product and not just the filtered ones.
                    if (!et_search.getText().toString().equals("")) {
                        et_search.setText("");
                    }
                    Dcrdatas.hideKeyboard(ProductScreen_Secondary.this);
                    Dcrdatas.hideKeyboard(ProductScreen_Secondary.this);

                    // The back button collects checked products too, as submit does.
                    if (productlistss.size() > 0) {
                        // Both shared lists are emptied first, so they end up holding only the
                        // products checked on this pass.
                        Commmonlistproductdoc_countss.clear();
                        HomeActivity.listedproductss.clear();
                        for (int i = 0; i < productlistss.size(); i++) {
                            if (productlistss.get(i).isChecked()) {
                                // Each checked product adds the same listSelectedproduct22 list
                                // object, so every entry added here refers to one shared list.
                                Commmonlistproductdoc_countss.add(HomeActivity.listSelectedproduct22);
                                HomeActivity.listedproductss.add(productlistss.get(i));
                                arrs.add(productlistss.get(i).getProductname());
                                selectedUsers = selectedUsers + productlistss.get(i).getProductname() + ",";
                                Log.d("selectedUsersval", selectedUsers + arrs.size());
                                // count is overwritten on each match, so after the loop it equals
                                // the number of names in arrs.
                                count = String.valueOf(arrs.size());

                            }


                        }

                    }
                    // Nothing is returned through an Intent; results reach other screens only
                    // through the static lists set above.
                    finish();
                }
        );


        // At this point productlistss is still the empty field initializer, so populateLists
        // returns an empty list, which becomes the adapter's backing list.
        productlistss = populateLists();
        // The adapter reports checks and unchecks through this listener, which keeps
        // HomeActivity.listSelectedproduct22 and i_pro_count in step with the rows; null items are
        // ignored.
        productadaps = new OrderProductadapterSecon(ProductScreen_Secondary.this, productlistss, typevalue, tagcallid, missedid, tv_quantity, tv_addition, tv_order, tv_scheme, tv_free, tv_discount, tv_procount, new OnorderClicklistener() {
            @Override
            public void classProductItem_addClass(orderproductclass item) {

                if (item != null) {
                    HomeActivity.listSelectedproduct22.add(item);
                    i_pro_count = i_pro_count + 1;
                    Log.d("select", String.valueOf(HomeActivity.listSelectedproduct22.size()));
                }
            }

            @Override
            public void classProductItem_removeClass(orderproductclass item) {

                if (item != null) {
                    // ArrayList.remove(Object) drops only the first element equal to item, so a
                    // duplicate entry would stay in the list.
                    HomeActivity.listSelectedproduct22.remove(item);
                    i_pro_count = i_pro_count - 1;
                    Log.d("unselect", String.valueOf(HomeActivity.listSelectedproduct1.size()));
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Tells the RecyclerView that its own size does not change with the adapter contents,
        // which avoids a full layout pass on every data change.
        rv_product.setHasFixedSize(true);
        rv_product.setLayoutManager(manager);
        rv_product.setItemAnimator(new DefaultItemAnimator());
        rv_product.setAdapter(productadaps);
        // Raises the recycled-view pool for view type 0 to 80 rows, above the default of five, so
        // more scrapped rows are kept for reuse while scrolling a long list.
        rv_product.getRecycledViewPool().setMaxRecycledViews(0, 80);
        productadaps.notifyDataSetChanged();
        // Attached after the adapter is set, because filter calls
        // productadaps.notifyDataSetChanged.
        doSearch();
        btn_submit.setOnClickListener(
                v -> {

                    Log.d("listSelectedproduct1", String.valueOf(HomeActivity.listSelectedproduct1.size()));

                    // Same reason as the back icon: clearing the search restores the full list
                    // before checked items are collected.
                    if (!et_search.getText().toString().equals("")) {
                        et_search.setText("");
                    }
                    Dcrdatas.hideKeyboard(ProductScreen_Secondary.this);
                    Dcrdatas.hideKeyboard(ProductScreen_Secondary.this);
                    if (productlistss.size() > 0) {
                        Commmonlistproductdoc_countss.clear();
                        HomeActivity.listedproductss.clear();
                        for (int i = 0; i < productlistss.size(); i++) {

                            if (productlistss.get(i).isChecked()) {

                                // Each match appends the same listSelectedproduct22 reference, as
                                // on the back path.
                                Commmonlistproductdoc_countss.add(HomeActivity.listSelectedproduct22);
                                arrs.add(productlistss.get(i).getProductname());
                                HomeActivity.listedproductss.add(productlistss.get(i));
                                selectedUsers = selectedUsers + productlistss.get(i).getProductname() + ",";
                                Log.d("selectedUsersval", selectedUsers + arrs.size() + Commmonlistproductdoc_countss.size());
                                count = String.valueOf(arrs.size());

                            }
                        }
                    }
                    finish();
                }
        );


        // The product master is loaded only after the adapter exists, since parseJsonDatas ends
        // with productadaps.notifyDataSetChanged.
        String strProduct_json_list = getvalues("product_master");
        // A missing row gives null from getvalues; an empty string or the literal text "null" are
        // treated the same way.
        if(strProduct_json_list == null || strProduct_json_list.isEmpty() || strProduct_json_list.equals("null")){
            orderproductclass item = new orderproductclass();
            item.setProductid("");
            item.setProductname("");
            item.setProductrate("");
            item.setProductrxqty("");
            item.setProductsamle("");
            item.setStddiscount("");
            item.setFromdate("");
            item.setTodate("");
            item.setFeedback("");
            item.setGst("");
            // With no master data, one product with all empty fields is shown, and it is copied
            // into arrayLists so that clearing a search brings it back.
            productlistss.add( item);
            arrayLists.addAll(productlistss);
        } else {
            parseJsonDatas(strProduct_json_list);// Product list populating from Json data
        }

        Log.d("aaaaaaa", "wwwwwww");
    }

    /**
     * Returns the Master_Sync_Values column of the first row that SQLite.getAllMasterSyncData
     * gives for the type, or null when the cursor has no rows.
     */
    public String getvalues(String CUSTOM_TYPE) {
        Cursor cr = SQLite1.getAllMasterSyncData(CUSTOM_TYPE);
        String feedbackreport = null;
        if (cr.moveToFirst()) {

            feedbackreport = cr.getString(cr.getColumnIndex("Master_Sync_Values"));
            Log.d("feedbackreport", CUSTOM_TYPE);
        }
        // The cursor is closed on both paths before the value is returned.
        cr.close();
        return feedbackreport;
    }


    /**
     * Registers a watcher that reruns filter after every edit of the search text; the before and
     * on-change hooks do nothing.
     */
    private void doSearch() {

        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // The text is lowercased with the device locale, the same way filter lowercases it
                // again.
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
     * Rebuilds productlistss in place from arrayLists, keeping the items whose lowercased name
     * contains charText, then redraws the list.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        productlistss.clear();
        // Empty text means no filter, so the whole snapshot is copied back.
        if (charText.length() == 0) {
            productlistss.addAll(arrayLists);
        } else {
            for (int i = 0; i < arrayLists.size(); i++) {
                // Substring match: for example "para" keeps a product named "Paracetamol 500" and
                // drops "Cetirizine".
                if (arrayLists.get(i).getProductname().toLowerCase().contains(charText)) {

                    productlistss.add(arrayLists.get(i));
                }
            }
        }
        // Items keep their own checked state between filters, because the same objects are moved
        // between arrayLists and productlistss.
        productadaps.notifyDataSetChanged();
    }
    /**
     * Fills productlistss in one of three ways, then snapshots it into arrayLists and redraws. A
     * JSONException is printed; any other exception is caught by the outer block and dropped,
     * which leaves arrayLists and the adapter as they were.
     */
    private void parseJsonDatas(String jsonString) {
        orderproductclass items;
        try {
            try {
                JSONArray jsonArray;
                // Earlier selections exist, so the list is rebuilt from the saved
                // productlisttempss and the JSON string is not parsed at all.
                if (HomeActivity.listSelectedproduct22.size() > 0) {
                    productlistss.clear();
                    Log.d("listjointworkpro1", productlisttempss.size() + "  " + TodayCallListDetails.arrprocounts.size());

                    for (int i = 0; i < productlisttempss.size(); i++) {

                        // A fresh object per product copies every field, including checked state
                        // and order count, so the list shown is a set of new objects with the same
                        // values.
                        orderproductclass values = new orderproductclass();
                        Log.d("Productvalues",
                                productlisttempss.get(0).getProductid() + "\n" +
                                        productlisttempss.get(0).getProductname() + "\n" +
                                        productlisttempss.get(0).getProductrxqty() + "\n" +
                                        productlisttempss.get(0).getProductsamle() + "\n" +
                                        productlisttempss.get(0).getStddiscount() + "\n" +
                                        productlisttempss.get(0).getAddqty() + "\n" +
                                        productlisttempss.get(0).getSchemeqty() + "\n" +
                                        productlisttempss.get(0).getDiscount() + "\n" +
                                        productlisttempss.get(0).getOrdervalue() + "\n" +

                                        productlisttempss.get(0).isChecked() + "\n" +
                                        productlisttempss.get(0).getFreevalue() + "\n" +
                                        productlisttempss.get(0).getFromdate() + "\n" +
                                        productlisttempss.get(0).getTodate() + "\n" +
                                        productlisttempss.get(0).getFeedback() + "\n" +
                                        productlisttempss.get(0).getGst() + "\n" +
                                        productlisttempss.get(0).getNrv());

                        values.setProductid(productlisttempss.get(i).getProductid());
                        values.setProductname(productlisttempss.get(i).getProductname());
                        values.setProductrate(productlisttempss.get(i).getProductrate());
                        values.setProductrxqty(productlisttempss.get(i).getProductrxqty());
                        values.setProductsamle(productlisttempss.get(i).getProductsamle());
                        values.setStddiscount(productlisttempss.get(i).getStddiscount());
                        values.setAddqty(productlisttempss.get(i).getAddqty());
                        values.setSchemeqty(productlisttempss.get(i).getSchemeqty());
                        values.setDiscount(productlisttempss.get(i).getDiscount());
                        values.setOrdervalue(productlisttempss.get(i).getOrdervalue());
                        values.setChecked(productlisttempss.get(i).isChecked());
                        values.setFreevalue(productlisttempss.get(i).getFreevalue());
                        values.setFromdate(productlisttempss.get(i).getFromdate());
                        values.setTodate(productlisttempss.get(i).getTodate());
                        values.setFeedback(productlisttempss.get(i).getFeedback());
                        values.setGst(productlisttempss.get(i).getGst());
                        values.setNrv(productlisttempss.get(i).getNrv());
                        values.setOrdercount(productlisttempss.get(i).getOrdercount());


                        Log.d("listSelectedproduct", String.valueOf(HomeActivity.listSelectedproduct1.size()));
                        productlistss.add(values);
                    }
                    // The saved copy is replaced by the new objects, so the next rebuild starts
                    // from what is shown now.
                    productlisttempss.clear();
                    productlisttempss.addAll(productlistss);
                } else {
                    // No earlier selection but the call already has product entries in
                    // arrprocounts, so the master list is merged with them.
                    if (TodayCallListDetails.arrprocounts.size() > 0) {
                        Commmonlistproductdocss.add(TodayCallListDetails.arrprocounts);

                        jsonArray = new JSONArray(jsonString);
                        productlistss.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj_product = jsonArray.getJSONObject(i);

                            // optString returns an empty string for a missing key, so a row
                            // without a field still yields an item instead of throwing.
                            String productid = obj_product.optString("id");
                            String productname = obj_product.optString("name");
                            String productrate = obj_product.optString("DRate");
                            String discount = obj_product.optString("Discount");
                            String gst = obj_product.optString("gst");

                            items = new orderproductclass();
                            items.setProductid(productid);
                            items.setProductname(productname);
                            items.setProductrate(productrate);
                            items.setProductrxqty("");
                            items.setProductsamle("");
                            items.setChecked(false);
                            items.setStddiscount(discount);
                            items.setGst(gst);
                            productlistss.add(items);
                        }

                        // The parsed master list is copied into productlisttempss, and the merge
                        // then edits that copy.
                        productlisttempss.clear();
                        productlisttempss.addAll(productlistss);
                        if (TodayCallListDetails.arrprocounts.size() > 0) {
                            productlistss.clear();
                            Log.d("listjointworkpro2", productlisttempss.size() + "  " + TodayCallListDetails.arrprocounts.size());
                            for (int i = 0; i < productlisttempss.size(); i++) {
                                for (int j = 0; j < TodayCallListDetails.arrprocounts.size(); j++) {
                                    if (productlisttempss.get(i).getProductname().equals(TodayCallListDetails.arrprocounts.get(j).getProductname())) {
                                        // Each master item is replaced by the arrprocounts object
                                        // with the same name. For example, master [A, B, C] with
                                        // arrprocounts [B'] gives [A, B', C], and the list then
                                        // holds B' itself, so edits to that row change the
                                        // arrprocounts entry.
                                        productlisttempss.set(i, TodayCallListDetails.arrprocounts.get(j));
                                    }
                                }
                            }
                            productlistss.addAll(productlisttempss);
                            productlisttempss.clear();
                            productlisttempss.addAll(productlistss);
                            Log.d("listjointworkpro14", productlisttempss.size() + "  " + TodayCallListDetails.arrprocounts.size());
                        }
                        // Resets the shared DCR product code held in Dcrdatas.
                        Dcrdatas.DCRProductcode="";
                        // After this listSelectedproduct22 is no longer empty when arrprocounts
                        // had entries, so the next parse takes the first branch and reuses
                        // productlisttempss.
                        HomeActivity.listSelectedproduct22.addAll(TodayCallListDetails.arrprocounts);


                    } else {
                        // Plain load when there are neither selections nor call entries: every
                        // master row becomes an unchecked product.
                        jsonArray = new JSONArray(jsonString);
                        productlistss.clear();
                        Log.d("listjointworkpro3", productlisttempss.size() + "  " + TodayCallListDetails.arrprocounts.size());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj_product = jsonArray.getJSONObject(i);
                            Log.d("datez", obj_product.optString("Frm_date") + Dcrdatas.productFrom);
                            String productid = obj_product.optString("id");
                            String productname = obj_product.optString("name");
                            String productrate = obj_product.optString("DRate");
                            String discount = obj_product.optString("Discount");
                            // Only this branch stores the Frm_date and To_date values on each
                            // product.
                            String FromDate = obj_product.optString("Frm_date");
                            String Todate = obj_product.optString("To_date");
                            String gst = obj_product.optString("gst");
                            items = new orderproductclass();
                            items.setProductid(productid);
                            items.setProductname(productname);
                            items.setProductrate(productrate);
                            items.setProductrxqty("");
                            items.setProductsamle("");
                            items.setChecked(false);
                            items.setStddiscount(discount);
                            items.setFromdate(FromDate);
                            items.setTodate(Todate);
                            items.setGst(gst);
                            productlistss.add(items);
                        }
                        // In this branch productlisttempss is cleared and refilled from
                        // productlistss.
                        productlisttempss.clear();
                        productlisttempss.addAll(productlistss);
                    }
                }
                // arrayLists is the unfiltered snapshot that filter restores from. It is refilled
                // at the end of parseJsonDatas.
                arrayLists = new ArrayList<orderproductclass>();
                arrayLists.addAll(productlistss);
                // Redraws after all three branches, since each one refills productlistss in place.
                productadaps.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns one new item per current entry of productlistss, with rx quantity and sample set to
     * the item's index. For example, three entries give values "0", "1" and "2"; at its call in
     * onCreate the list is empty, so it returns an empty list.
     */
    private ArrayList<orderproductclass> populateLists() {
        orderproductclass items;
        ArrayList<orderproductclass> list = new ArrayList<orderproductclass>();
        int i = 0;
        while (i < productlistss.size()) {
            items = new orderproductclass();
            items.setProductrxqty(String.valueOf(i));
            items.setProductsamle(String.valueOf(i));
            list.add(items);
            i++;
        }
        return list;
    }


    /**
     * Shows a dialog with the given message; YES and NO each show a toast naming the button, and
     * the neutral button just dismisses the dialog.
     */
    public void alert(String message) {


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert");

        builder.setMessage(message);

        builder.setPositiveButton("YES",
                (DialogInterface.OnClickListener) (dialog, which) -> Toast.makeText(ProductScreen_Secondary.this, "You clicked on YES", Toast.LENGTH_SHORT).show());

        builder.setNegativeButton("NO",
                (DialogInterface.OnClickListener) (dialog, which) -> Toast.makeText(ProductScreen_Secondary.this, "You clicked on NO", Toast.LENGTH_SHORT).show());

        builder.setNeutralButton(getResources().getString(R.string.cancel),
                (DialogInterface.OnClickListener) (dialog, which) -> dialog.dismiss());

        builder.show();
    }

    /**
     * The system back key does nothing here, so the screen closes through the back icon or the
     * submit button, both of which collect the checked products before finish.
     */
    @Override
    public void onBackPressed() {

    }
}
