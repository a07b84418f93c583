/*
 * Runs a RecyclerView list in which each item pairs a chemist with a product. Each item has one
 * main competitor row (brand, competitor product, quantity, and optional rate, unit, reason and
 * remarks) plus any extra competitor rows inflated into ll_rcpa. MyViewHolder's watchers write
 * main-row edits into rcpafinallist. Each extra row is a Rcpaclass in the static rcpafinallist1,
 * tied to its item by a parent id (the item's adapter position) and a child id of the form
 * "parent~row number". rcpareturn rebuilds rows saved in rcpafinaltemp at the end of every bind.
 * The brand, product and reason pickers are searchable dialogs fed from master JSON in SQLite
 * through static lists, which binds and add clicks clear and the parse methods refill. The delete
 * handlers keep compselect_product, rcpafinallist1, rcpafinaltemp and selectprod in step with the
 * views, and under their child-count checks they drop the whole item.
 */
package com.melratix.sanmedley.Fragment_Activity.RCPA_New;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Rcpaclass;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The else branch of onBindViewHolder reads selectprod.get(i) for item i of rcpafinallist, so the
 * two lists must keep the same length and order whenever that branch runs. The delete handlers
 * therefore remove from both lists together.
 */
public class RCPA_Adapter_new extends RecyclerView.Adapter<RCPA_Adapter_new.MyViewHolder> {
    /**
     * Holds the most recently split selectprod row. The setters in onBindViewHolder read its
     * fields by index: 0 chemist, 1 chemist id, 2 product, 3 product id, 4 rate.
     */
    String[] data;
    LinearLayoutManager mLayoutManager;
    LayoutInflater inflater;
    View menuLayout;
    public Context contxt;
    /**
     * These lists are static, so every adapter instance and any other code reading them share
     * them. Each constructor call rebinds them to the caller's lists, so the newest adapter's
     * lists win. rcpafinallist has one row per item, rcpafinallist1 holds the extra competitor
     * rows, and rcpafinaltemp holds saved rows for rcpareturn to restore.
     */
    public static ArrayList<Rcpaclass> rcpafinallist, rcpafinallist1, rcpafinaltemp;
    public static ArrayList<Rcpaclass> rcpafinaltemp1 = new ArrayList<Rcpaclass>();
    int position;
    ImageView btn_rmv;
    /**
     * Records the tapped position in the brand dialog. After the search box filters the list this
     * is an index into the filtered view, not into competitorname.
     */
    public static int positionfinal = 0;
    /**
     * Marks the rows that rcpareturn inflates, so the next bind of the same holder can strip
     * exactly those rows before restoring them again. Rows added with the add button carry no tag
     * and stay in place.
     */
    private static final String SAVED_ROW_TAG = "rcpa_saved_row";
    RelativeLayout rv_Resaon, rv_header;
    /**
     * Holds, as text, the child count of ll_rcpa right after the add button appends a row.
     */
    String s;
    /**
     * parseJsonDatacomp refills these four lists in step, so entry k of each describes the same
     * competitor brand: its id, its name, and its raw product id and product name strings.
     * onBindViewHolder and the add button clear them before use.
     */
    public static final ArrayList<String> competitorname = new ArrayList<>();
    public static final ArrayList<String> competitorproduct = new ArrayList<>();
    public static final ArrayList<String> competitornameid = new ArrayList<>();
    public static final ArrayList<String> competitorproductid = new ArrayList<>();
    /**
     * Hold the product names and ids of the currently chosen brand. They are produced by splitting
     * that brand's "pname" and "pid" strings on '/' or ','; the product dialog lists compproval.
     */
    public static final ArrayList<String> compproval = new ArrayList<>();
    public static final ArrayList<String> compprovalid = new ArrayList<>();
    /**
     * Collects keys of the form "chemist~product~brand~competitor product", which showalertcomppro
     * adds. Every delete handler must rebuild exactly this four-part shape, or its entry is never
     * removed.
     */
    ArrayList<String> compselect_product = new ArrayList<>();
    /**
     * Reason names and their ids, index-aligned and filled by parseJsonDatareason for the reason
     * dialog.
     */
    ArrayList<String> compreason_list = new ArrayList<String>();
    ArrayList<String> compreason_listid = new ArrayList<String>();
    /**
     * Holds the last quantity typed into any holder's main row. It is broadcast under the extra
     * "quan" with the action "custom-message".
     */
    String r;

    /**
     * compname is set from the brand dialog; quantity is never assigned in the code shown here.
     */
    public String compname;
    public String quantity, compbrand;
    /**
     * strval caches the competitor master JSON that showalertcompbrand or showalertcomppro last
     * loaded. The add button and rcpareturn then reparse it without querying SQLite again.
     */
    public String strval;
    public int val;
    ArrayList<String> selectprod;
    /**
     * Ids of the brand and the competitor product last picked in the dialogs, found at the same
     * index as the picked name.
     */
    String str_compid, str_compproid;
    SQLite sqlite;
    /**
     * Raw login JSON from the Log_Values column. If the cursor has no row, it keeps whatever the
     * constructor or an earlier bind left in it.
     */
    String curval;
    /**
     * List parsed from curval on each bind. It is null when curval is null, because Gson returns
     * null for null input.
     */
    List<CustomerMe> CustomerMeList;
    Gson gson;
    EditText et_reason, et_unit, et2, et1, et_quantity, et_rate;
    EditText et_remarks;

    /**
     * Keeps the caller's lists by reference, so every insert or removal the adapter makes is also
     * seen through the caller's variables. The String fields start empty and curval starts null.
     */
    public RCPA_Adapter_new(ArrayList<Rcpaclass> rcpafinallist, ArrayList<String> selectprod, ArrayList<Rcpaclass> rcpafinallist1, ArrayList<Rcpaclass> rcpafinaltemp, ArrayList<String> compselect_product, Context contxt) {
        curval = null;
        r = "";
        strval = "";
        val = 0;
        str_compid = "";
        str_compproid = "";
        RCPA_Adapter_new.rcpafinallist = rcpafinallist;
        RCPA_Adapter_new.rcpafinallist1 = rcpafinallist1;
        RCPA_Adapter_new.rcpafinaltemp = rcpafinaltemp;
        this.selectprod = selectprod;
        this.compselect_product = compselect_product;
        this.contxt = contxt;
    }

    /**
     * Inflates rcpa_edit_new for each holder. The main row's text watchers are attached once in
     * MyViewHolder's constructor rather than on every bind, so rebinding does not stack duplicate
     * watchers on those fields.
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is used for inflation, and attachToRoot is false because
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rcpa_edit_new, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Fills an item's header and main row, fixes its ids and rates, sets field visibility, and
     * wires the add, delete and picker listeners. It finishes with rcpareturn, which restores
     * saved extra rows. Listeners capture the bind-time position i; notifyItemRangeChanged after
     * any removal makes later holders rebind and capture their new positions.
     */
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, int i) {

        // The same Rcpaclass object stays referenced by every listener created below, so later
        // clicks read the row as it is at click time, not as it was at bind time.
        Rcpaclass rcpa = rcpafinallist.get(i);
        // A fresh SQLite helper is created on each bind. getvalues uses the one from the latest
        // bind.
        sqlite = new SQLite(contxt);

        Log.d("selectionprocess", selectprod.size() + "--" + selectprod.toString() + "--" + Dcrdatas.rcpaeditor);

        // When Dcrdatas.DCRTransid is non-empty and Dcrdatas.rcpaeditor is 0, the header shows the
        // row's own chemist and product. Otherwise it shows them from selectprod row i.
        if (!Dcrdatas.DCRTransid.equals("") && !Dcrdatas.DCRTransid.equals("") && Dcrdatas.rcpaeditor == 0) {
            myViewHolder.tv_chemist.setText(rcpa.getStrchemist());
            myViewHolder.tv_product.setText(rcpa.getStrproduct());
        } else {
            // Example: "Alpha~12~Beta~34~10.5" splits into data[0] "Alpha" for the chemist and
            // data[2] "Beta" for the product. A row with fewer than three parts would fail on
            // data[2].
            data = selectprod.get(i).split("~");
            myViewHolder.tv_chemist.setText(data[0]);
            myViewHolder.tv_product.setText(data[2]);
        }
        // Calling setText here fires the holder's watchers, which write the same values straight
        // back into rcpafinallist at this adapter position.
        myViewHolder.et_compname.setText(rcpa.getStrcompetitorname());
        myViewHolder.et_comppro.setText(rcpa.getStrcomptitorproduct());
        myViewHolder.et_quantity.setText(rcpa.getStrcompQuantity());

        Log.d("reverse_data", rcpa.getStrcompQuantity() + "-" + rcpa.getStrcompetitorname() + "-" + rcpa.getStrcomptitorproduct());
        Log.d("reverse_data1", HomeActivity.rcpalist.get(i).getStrcompQuantity() + "-" + HomeActivity.rcpalist.get(i).getStrcompetitorname() + "-" + HomeActivity.rcpalist.get(i).getStrcomptitorproduct());

        // Same test as above. This time it fills the row's data rather than the display.
        if (!Dcrdatas.DCRTransid.equals("") && !Dcrdatas.DCRTransid.equals("") && Dcrdatas.rcpaeditor == 0) {
            // In this branch the chemist, product and ids are left as already stored. Quantity
            // comes from Dcrdatas.rcpaquantity, and both rates come from Dcrdatas.rcpaproductrate.
            rcpa.setStrquantity(Dcrdatas.rcpaquantity);
            rcpa.setRcpapdrate(Dcrdatas.rcpaproductrate);
            rcpa.setRcpacomprate(Dcrdatas.rcpaproductrate);
        } else {
            // Rebuilds the row from selectprod. With "Alpha~12~Beta~34~10.5", chemist is Alpha
            // with id 12, product is Beta with id 34, and 10.5 becomes both the product rate and
            // the competitor rate; the doctor comes from Dcrdatas.
            data = selectprod.get(i).split("~");
            rcpa.setStrchemist(data[0]);
            rcpa.setStrproduct(data[2]);
            rcpa.setStrdocter(Dcrdatas.rcpadocter);
            rcpa.setStrchemistid(data[1]);
            rcpa.setStrproductid(data[3]);
            rcpa.setStrdocterid(Dcrdatas.rcpadocterid);
            rcpa.setStrquantity(Dcrdatas.rcpaquantity);
            // data[4] requires all five "~" parts to be present in the selectprod entry.
            rcpa.setRcpapdrate(data[4]);
            rcpa.setRcpacomprate(data[4]);
        }

        // Resets the parent id to the current adapter position on every bind. Child rows added
        // later copy it, and the delete and watcher lookups match on it, so after a removal the
        // rebind triggered by notifyItemRangeChanged keeps them aligned.
        rcpa.setParent_id(String.valueOf(i));

        // Reads the stored login record. Only the first row's Log_Values column is used.
        Cursor iLog = sqlite.FetchLoginDetails();

        // Empties the shared picker lists so the next dialog reparses master data instead of
        // showing what an earlier item loaded.
        competitorname.clear();
        competitornameid.clear();
        competitorproductid.clear();
        competitorproduct.clear();
        compproval.clear();
        compreason_list.clear();
        compreason_listid.clear();

        // With no login row, curval keeps its previous value. On the first bind that is null from
        // the constructor.
        if (iLog.moveToFirst()) {
            curval = iLog.getString(iLog.getColumnIndex("Log_Values"));
        }

        // The cursor is closed before parsing, so the JSON string is the only thing carried
        // forward.
        iLog.close();
        Gson gson = new Gson();

        // An anonymous TypeToken subclass keeps the full List<CustomerMe> type at runtime. Gson
        // needs it to build CustomerMe elements rather than generic maps.
        Type REVIEW_TYPE = new TypeToken<List<CustomerMe>>() {
        }.getType();
        System.out.println("TYPETOKEN_LIST" + REVIEW_TYPE);
        CustomerMeList = gson.fromJson(curval, REVIEW_TYPE);

        // A stored value of "0" shows the reason, rate and remarks fields, and any other value
        // hides them. Hidden fields keep their watchers, so they can still hold text set in code.
        if (Shared_Preference_Common.getrcpaextraFromSP((Activity) contxt).equals("0")) {
            myViewHolder.rv_Resaon.setVisibility(View.VISIBLE);
            myViewHolder.et_rate.setVisibility(View.VISIBLE);
            myViewHolder.et_remarks.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.rv_Resaon.setVisibility(View.GONE);
            myViewHolder.et_rate.setVisibility(View.GONE);
            myViewHolder.et_remarks.setVisibility(View.GONE);
        }

        // The unit field has its own preference, where "0" shows it and anything else hides it. It
        // is independent of the flag above.
        if (Shared_Preference_Common.getSp_RCPA_unit_nd((Activity) contxt).equals("0")) {
            myViewHolder.et_unit.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.et_unit.setVisibility(View.GONE);
        }

        Log.e("setStrdocter", Dcrdatas.rcpadocter + "  " + rcpa.getStrchemistid() + "  " + rcpa.getStrproductid() + " " + rcpa.getStrdocterid());

        // The add button checks the item's main row first, and then the last extra row when one
        // exists. Only then does it inflate a new rcpa_edittext_new row, wire its pickers and
        // watchers to a new Rcpaclass, append the row to ll_rcpa, and add the Rcpaclass to
        // rcpafinallist1.
        myViewHolder.img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks in the order brand, product, quantity. The first empty field shows its
                // toast and nothing is added.
                if (myViewHolder.et_compname.getText().toString().equals("")) {
                    Toast.makeText(contxt, contxt.getResources().getString(R.string.entr_comp_brand), Toast.LENGTH_SHORT).show();
                } else if (myViewHolder.et_comppro.getText().toString().equals("")) {
                    Toast.makeText(contxt, contxt.getResources().getString(R.string.entr_comp_prd), Toast.LENGTH_SHORT).show();
                } else if (myViewHolder.et_quantity.getText().toString().equals("")) {
                    Toast.makeText(contxt, contxt.getResources().getString(R.string.enter) + " " + contxt.getResources().getString(R.string.competitor) + " " + contxt.getResources().getString(R.string.quantity), Toast.LENGTH_SHORT).show();
                } else {
                    // These start empty, so the checks below read the fields of whichever
                    // rcpafinallist1 entry the loop visits last.
                    String comp_n = "";
                    String comp_p = "";
                    String comp_q = "";
                    Log.d("rcpachild", String.valueOf(rcpafinallist1.size()));
                    // With no extra rows yet there is nothing earlier to check. The else branch
                    // below then adds the first row using the same steps, without the check.
                    if (rcpafinallist1.size() > 0) {
                        // Only the last added competitor row is validated
                        for (int iz = 0; iz < rcpafinallist1.size(); iz++) {
                            comp_n = rcpafinallist1.get(iz).getStrcompetitorname();
                            comp_p = rcpafinallist1.get(iz).getStrcomptitorproduct();
                            comp_q = rcpafinallist1.get(iz).getStrcompQuantity();
                        }

                        // The literal text "null" counts the same as an empty field, for brand,
                        // product and quantity alike.
                        if (comp_n.equalsIgnoreCase("") || comp_n.equalsIgnoreCase("null")) {
                            Toast.makeText(contxt, contxt.getResources().getString(R.string.entr_comp_brand), Toast.LENGTH_SHORT).show();
                        } else if (comp_p.equalsIgnoreCase("") || comp_p.equalsIgnoreCase("null")) {
                            Toast.makeText(contxt, contxt.getResources().getString(R.string.entr_comp_prd), Toast.LENGTH_SHORT).show();
                        } else if (comp_q.equalsIgnoreCase("") || comp_q.equalsIgnoreCase("null")) {
                            Toast.makeText(contxt, contxt.getResources().getString(R.string.enter) + " " + contxt.getResources().getString(R.string.quantity), Toast.LENGTH_SHORT).show();
                        } else {
                            // Hides the keyboard before the new row is inflated and appended.
                            Dcrdatas.hideKeyboard((Activity) contxt);

                            Log.d("Rcpaclass", rcpa.getStrchemist() + "  " + rcpa.getStrproduct() + " " + rcpa.getStrdocter());

                            // Clears the shared lists again, so the parse below and the next
                            // dialog start from empty lists.
                            competitorname.clear();
                            competitornameid.clear();
                            competitorproductid.clear();
                            competitorproduct.clear();
                            compproval.clear();
                            compreason_list.clear();
                            compreason_listid.clear();
                            // Each click inflates a separate row view, and the listeners below
                            // capture that row's own fields, so rows never share EditTexts.
                            LayoutInflater inflater = (LayoutInflater) contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View menuLayout = inflater.inflate(R.layout.rcpa_edittext_new, null); // pass the layout id here
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(contxt);
                            mLayoutManager.setReverseLayout(true);
                            mLayoutManager.setStackFromEnd(true);
                            ImageView img_add = (ImageView) menuLayout.findViewById(R.id.add_button);
                            ImageView img_rmv = (ImageView) menuLayout.findViewById(R.id.delete_button);
                            RelativeLayout et_compname = (RelativeLayout) menuLayout.findViewById(R.id.et_compbrand1);
                            RelativeLayout et_comppro = (RelativeLayout) menuLayout.findViewById(R.id.et_comppro1);
                            EditText et1 = (EditText) menuLayout.findViewById(R.id.et_rcpa1);
                            EditText et2 = (EditText) menuLayout.findViewById(R.id.et_rcpa2);
                            EditText et_quantity = (EditText) menuLayout.findViewById(R.id.et_rcpa3);
                            EditText et_rate = (EditText) menuLayout.findViewById(R.id.et_rcpa4);
                            EditText et_unit = (EditText) menuLayout.findViewById(R.id.et_rcpa5);
                            EditText et_reason = (EditText) menuLayout.findViewById(R.id.et_rcpareason);
                            EditText et_remarks = (EditText) menuLayout.findViewById(R.id.recpa_remark);
                            RelativeLayout rv_Resaon = (RelativeLayout) menuLayout.findViewById(R.id.et_compreason1);
                            // This new object becomes the row's record in rcpafinallist1. The
                            // watchers below write into it on every keystroke, so the list entry
                            // stays live with the fields without any save step.
                            Rcpaclass rcpafinallist2 = new Rcpaclass();
                            // Reparses the cached competitor JSON using the item's brand, which
                            // preloads compproval with that brand's products when the name
                            // matches.
                            parseJsonDatacomp(strval, rcpa.getStrcompetitorname());

                            // Same visibility rules as the main row, applied to the new row's own
                            // fields.
                            if (Shared_Preference_Common.getrcpaextraFromSP((Activity) contxt).equals("0")) {
                                rv_Resaon.setVisibility(View.VISIBLE);
                                et_rate.setVisibility(View.VISIBLE);
                                et_remarks.setVisibility(View.VISIBLE);
                            } else {
                                rv_Resaon.setVisibility(View.GONE);
                                et_rate.setVisibility(View.GONE);
                                et_remarks.setVisibility(View.GONE);
                            }

                            if (Shared_Preference_Common.getSp_RCPA_unit_nd((Activity) contxt).equals("0")) {
                                et_unit.setVisibility(View.VISIBLE);
                            } else {
                                et_unit.setVisibility(View.GONE);
                            }

                            // Deletes only this extra row. It drops its compselect_product key,
                            // its view and its rcpafinallist1 record. If the item's main row is
                            // already hidden and fewer than two children remain, it drops the
                            // whole item as well.
                            img_rmv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String PRDListso = rcpa.getStrchemist() + "~" + rcpa.getStrproduct() + "~" + rcpa.getStrcomptitorproduct();
                                    // Builds the key in showalertcomppro's format,
                                    // chemist~product~brand~competitor product, from the row's
                                    // current fields. Example: "Alpha~Beta~Gamma~Delta".
                                    String PRDListso1 = rcpafinallist.get(i).getStrchemist() + "~" + rcpafinallist.get(i).getStrproduct() + "~"
                                            + et1.getText().toString() + "~" + et2.getText().toString();
                                    Log.d("hhpp", PRDListso + "--1-1--" + PRDListso1);
                                    Log.d("chl_count", String.valueOf(myViewHolder.ll_rcpa.getChildCount()));
                                    for (int x = 0; x < compselect_product.size(); x++) {
                                        if (compselect_product.get(x).equals(PRDListso1)) {
                                            compselect_product.remove(x);
                                        }
                                    }

                                    Log.d("hhpp", compselect_product.toString());
                                    // The view is removed before the child-count test below, so
                                    // the count reflects only the rows that remain.
                                    myViewHolder.ll_rcpa.removeView(menuLayout);

                                    // Matches records by parent id, brand and product, ignoring
                                    // case. For item 2 with brand Gamma and product Delta the key
                                    // is "2~Gamma~Delta".
                                    String f = rcpa.getParent_id() + "~" + et1.getText().toString() + "~" + et2.getText().toString();
                                    for (int zx = 0; zx < rcpafinallist1.size(); zx++) {

                                        if (f.equalsIgnoreCase(rcpafinallist1.get(zx).getParent_id() + "~"
                                                + rcpafinallist1.get(zx).getStrcompetitorname() + "~" + rcpafinallist1.get(zx).getStrcomptitorproduct())) {
                                            rcpafinallist1.remove(zx);

                                        }
                                    }

                                    // A hidden main row means the item's own delete button was
                                    // used earlier. Once fewer than two children are left, the
                                    // item has nothing to keep, so it is removed.
                                    if (myViewHolder.ll_rcpaedit.getVisibility() == View.GONE && myViewHolder.ll_rcpa.getChildCount() < 2) {

                                        // Builds the five-part selectprod form, chemist~chemist
                                        // id~product~product id~rate, such as
                                        // "Alpha~12~Beta~34~10.5".
                                        String PRDList = rcpafinallist.get(i).getStrchemist() + "~" + rcpafinallist.get(i).getStrchemistid() + "~" + rcpafinallist.get(i).getStrproduct() + "~" + rcpafinallist.get(i).getStrproductid() + "~" + rcpafinallist.get(i).getRcpapdrate();

                                        if (selectprod.contains(PRDList)) {

                                            selectprod.remove(i);

                                        }

                                        // Removes the row from the shared list, so getItemCount
                                        // shrinks before RecyclerView is notified.
                                        rcpafinallist.remove(i);
                                        notifyItemRemoved(i);
                                        // Rebinds every item from i onward, so their captured
                                        // positions and parent ids move down by one and the id
                                        // keys stay matched.
                                        notifyItemRangeChanged(i, rcpafinallist.size());
                                        myViewHolder.rv_header.setVisibility(View.GONE);
                                    }
                                }
                            });
                            // Picking a new brand clears this row's product and quantity, because
                            // the product list depends on the brand.
                            et1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showalertcompbrand((Activity) contxt, et1, rcpa.getStrcompetitorname(), et2, et_quantity);
                                }
                            });
                            // A product can only be picked after a brand, because showalertcomppro
                            // builds its list from the chosen brand's entry.
                            et2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (et1.getText().toString().equals("")) {
                                        Toast.makeText(contxt, contxt.getResources().getString(R.string.sclt_comp_brand), Toast.LENGTH_LONG).show();
                                    } else {
                                        showalertcomppro((Activity) contxt, et2, et1.getText().toString(), rcpa.getStrchemist(), rcpa.getStrproduct());
                                    }
                                }
                            });
                            // The reason dialog writes the chosen name into this row's reason
                            // field, and the watcher copies it into the record.
                            et_reason.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showalertcompreason((Activity) contxt, et_reason, "");
                                }
                            });
                            // Each field below copies its whole text into the row's record on
                            // every change, so the record always mirrors the field.
                            et_quantity.addTextChangedListener(new TextWatcher() {

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    rcpafinallist2.setStrcompQuantity(et_quantity.getText().toString());
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });
                            et1.addTextChangedListener(new TextWatcher() {

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    rcpafinallist2.setStrcompetitorname(et1.getText().toString());
                                    // Also mirrors the brand into Dcrdatas.rcpacompname, where
                                    // other code can read the latest brand typed in any row.
                                    Dcrdatas.rcpacompname = et1.getText().toString();
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });
                            et2.addTextChangedListener(new TextWatcher() {

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    rcpafinallist2.setStrcomptitorproduct(et2.getText().toString());
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });
                            et_rate.addTextChangedListener(new TextWatcher() {

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    rcpafinallist2.setStrcomprate(et_rate.getText().toString());
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });
                            et_unit.addTextChangedListener(new TextWatcher() {

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    rcpafinallist2.setStrunit(et_unit.getText().toString());
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });
                            et_reason.addTextChangedListener(new TextWatcher() {

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    rcpafinallist2.setStrreason(et_reason.getText().toString());
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });
                            et_remarks.addTextChangedListener(new TextWatcher() {

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    rcpafinallist2.setStrremarks(et_remarks.getText().toString());
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });

                            // Appends at the end. The child count read next therefore includes
                            // this row and serves as its 1-based position in ll_rcpa.
                            myViewHolder.ll_rcpa.addView(menuLayout, myViewHolder.ll_rcpa.getChildCount());
                            Log.d("linearrcpa_count", String.valueOf(myViewHolder.ll_rcpa.getChildCount()));
                            s = String.valueOf(myViewHolder.ll_rcpa.getChildCount());

                            // The record starts with an empty brand, product and quantity,
                            // matching the empty new fields. The watchers fill them as the user
                            // picks or types.
                            rcpafinallist2.setStrcompetitorname("");
                            rcpafinallist2.setStrcomptitorproduct("");
                            rcpafinallist2.setStrcompQuantity("");
                            rcpafinallist2.setStrdocter(rcpa.getStrdocter());// setting values
                            rcpafinallist2.setStrchemist(rcpa.getStrchemist());
                            rcpafinallist2.setStrproduct(rcpa.getStrproduct());
                            rcpafinallist2.setStrchemistid(rcpa.getStrchemistid());
                            rcpafinallist2.setStrproductid(rcpa.getStrproductid());
                            rcpafinallist2.setStrdocterid(rcpa.getStrdocterid());
                            rcpafinallist2.setStrquantity(rcpa.getStrquantity());
                            rcpafinallist2.setRcpacomprate(rcpa.getRcpapdrate());
                            rcpafinallist2.setParent_id(rcpa.getParent_id());
                            // Example: an item at position 2 whose ll_rcpa holds three children
                            // after the append gets child id "2~3". rcpareturn's watchers look
                            // records up by this id.
                            rcpafinallist2.setChild_id(rcpa.getParent_id() + "~" + myViewHolder.ll_rcpa.getChildCount()); // Setting attribute value
                            // Marks the record as an extra row. rcpareturn restores only entries
                            // from rcpafinaltemp that carry "false".
                            rcpafinallist2.setIsparent("false");

                            // Adds the record to the shared list only after the row view is
                            // attached, so the next add click checks this row's fields.
                            rcpafinallist1.add(rcpafinallist2);
                        }

                    } else {

                        // First extra row: the same steps as the branch above, without the check
                        // on an earlier row.
                        Dcrdatas.hideKeyboard((Activity) contxt);

                        Log.d("Rcpaclass", rcpa.getStrchemist() + "  " + rcpa.getStrproduct() + " " + rcpa.getStrdocter());

                        competitorname.clear();
                        competitornameid.clear();
                        competitorproductid.clear();
                        competitorproduct.clear();
                        compproval.clear();
                        compreason_list.clear();
                        compreason_listid.clear();
                        LayoutInflater inflater = (LayoutInflater) contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View menuLayout = inflater.inflate(R.layout.rcpa_edittext_new, null); // pass the layout id here
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(contxt);
                        mLayoutManager.setReverseLayout(true);
                        mLayoutManager.setStackFromEnd(true);
                        ImageView img_add = (ImageView) menuLayout.findViewById(R.id.add_button);
                        ImageView img_rmv = (ImageView) menuLayout.findViewById(R.id.delete_button);
                        RelativeLayout et_compname = (RelativeLayout) menuLayout.findViewById(R.id.et_compbrand1);
                        RelativeLayout et_comppro = (RelativeLayout) menuLayout.findViewById(R.id.et_comppro1);
                        EditText et1 = (EditText) menuLayout.findViewById(R.id.et_rcpa1);
                        EditText et2 = (EditText) menuLayout.findViewById(R.id.et_rcpa2);
                        EditText et_quantity = (EditText) menuLayout.findViewById(R.id.et_rcpa3);
                        EditText et_rate = (EditText) menuLayout.findViewById(R.id.et_rcpa4);
                        EditText et_unit = (EditText) menuLayout.findViewById(R.id.et_rcpa5);
                        EditText et_reason = (EditText) menuLayout.findViewById(R.id.et_rcpareason);
                        EditText et_remarks = (EditText) menuLayout.findViewById(R.id.recpa_remark);
                        RelativeLayout rv_Resaon = (RelativeLayout) menuLayout.findViewById(R.id.et_compreason1);
                        // The record for this first extra row. Its watchers below keep it in step
                        // with the fields, exactly as in the branch above.
                        Rcpaclass rcpafinallist2 = new Rcpaclass();
                        parseJsonDatacomp(strval, rcpa.getStrcompetitorname());

                        if (Shared_Preference_Common.getrcpaextraFromSP((Activity) contxt).equals("0")) {
                            rv_Resaon.setVisibility(View.VISIBLE);
                            et_rate.setVisibility(View.VISIBLE);
                            et_remarks.setVisibility(View.VISIBLE);
                        } else {
                            rv_Resaon.setVisibility(View.GONE);
                            et_rate.setVisibility(View.GONE);
                            et_remarks.setVisibility(View.GONE);
                        }

                        if (Shared_Preference_Common.getSp_RCPA_unit_nd((Activity) contxt).equals("0")) {
                            et_unit.setVisibility(View.VISIBLE);
                        } else {
                            et_unit.setVisibility(View.GONE);
                        }

                        // Same delete steps as the extra-row delete in the branch above: key,
                        // view, record, then the whole item when the main row is hidden and fewer
                        // than two children remain.
                        img_rmv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String PRDListso = rcpa.getStrchemist() + "~" + rcpa.getStrproduct() + "~" + rcpa.getStrcomptitorproduct();
                                String PRDListso1 = rcpafinallist.get(i).getStrchemist() + "~" + rcpafinallist.get(i).getStrproduct() + "~"
                                        + et1.getText().toString() + "~" + et2.getText().toString();
                                Log.d("hhpp", PRDListso + "--1-1--" + PRDListso1);
                                Log.d("chl_count", String.valueOf(myViewHolder.ll_rcpa.getChildCount()));
                                for (int x = 0; x < compselect_product.size(); x++) {
                                    if (compselect_product.get(x).equals(PRDListso1)) {
                                        compselect_product.remove(x);
                                    }
                                }
                                Log.d("hhpp", compselect_product.toString());
                                myViewHolder.ll_rcpa.removeView(menuLayout);

                                String f = rcpa.getParent_id() + "~" + et1.getText().toString() + "~" + et2.getText().toString();
                                for (int zx = 0; zx < rcpafinallist1.size(); zx++) {

                                    if (f.equalsIgnoreCase(rcpafinallist1.get(zx).getParent_id() + "~"
                                            + rcpafinallist1.get(zx).getStrcompetitorname() + "~" + rcpafinallist1.get(zx).getStrcomptitorproduct())) {
                                        rcpafinallist1.remove(zx);

                                    }
                                }

                                // The item is dropped only after its own delete button has hidden
                                // the main row, so deleting extra rows alone never removes it.
                                if (myViewHolder.ll_rcpaedit.getVisibility() == View.GONE && myViewHolder.ll_rcpa.getChildCount() < 2) {

                                    String PRDList = rcpafinallist.get(i).getStrchemist() + "~" + rcpafinallist.get(i).getStrchemistid() + "~" + rcpafinallist.get(i).getStrproduct() + "~" + rcpafinallist.get(i).getStrproductid() + "~" + rcpafinallist.get(i).getRcpapdrate();

                                    if (selectprod.contains(PRDList)) {

                                        selectprod.remove(i);

                                    }

                                    rcpafinallist.remove(i);
                                    notifyItemRemoved(i);
                                    notifyItemRangeChanged(i, rcpafinallist.size());
                                    myViewHolder.rv_header.setVisibility(View.GONE);
                                }
                            }
                        });
                        et1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showalertcompbrand((Activity) contxt, et1, rcpa.getStrcompetitorname(), et2, et_quantity);
                            }
                        });
                        et2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (et1.getText().toString().equals("")) {
                                    Toast.makeText(contxt, contxt.getResources().getString(R.string.sclt_comp_brand), Toast.LENGTH_LONG).show();
                                } else {
                                    showalertcomppro((Activity) contxt, et2, et1.getText().toString(), rcpa.getStrchemist(), rcpa.getStrproduct());
                                }
                            }
                        });
                        et_reason.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showalertcompreason((Activity) contxt, et_reason, "");
                            }
                        });
                        // The same per-field watchers as above, writing into this row's record.
                        et_quantity.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                rcpafinallist2.setStrcompQuantity(et_quantity.getText().toString());
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        et1.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                rcpafinallist2.setStrcompetitorname(et1.getText().toString());
                                Dcrdatas.rcpacompname = et1.getText().toString();
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        et2.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                rcpafinallist2.setStrcomptitorproduct(et2.getText().toString());
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        et_rate.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                rcpafinallist2.setStrcomprate(et_rate.getText().toString());
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        et_unit.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                rcpafinallist2.setStrunit(et_unit.getText().toString());
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        et_reason.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                rcpafinallist2.setStrreason(et_reason.getText().toString());
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        et_remarks.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                rcpafinallist2.setStrremarks(et_remarks.getText().toString());
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                        // The row goes last in ll_rcpa, and its 1-based position becomes the tail
                        // of the child id below.
                        myViewHolder.ll_rcpa.addView(menuLayout, myViewHolder.ll_rcpa.getChildCount());
                        Log.d("linearrcpa_count", String.valueOf(myViewHolder.ll_rcpa.getChildCount()));
                        s = String.valueOf(myViewHolder.ll_rcpa.getChildCount());

                        rcpafinallist2.setStrcompetitorname("");
                        rcpafinallist2.setStrcomptitorproduct("");
                        rcpafinallist2.setStrcompQuantity("");
                        rcpafinallist2.setStrdocter(rcpa.getStrdocter());// setting values
                        rcpafinallist2.setStrchemist(rcpa.getStrchemist());
                        rcpafinallist2.setStrproduct(rcpa.getStrproduct());
                        rcpafinallist2.setStrchemistid(rcpa.getStrchemistid());
                        rcpafinallist2.setStrproductid(rcpa.getStrproductid());
                        rcpafinallist2.setStrdocterid(rcpa.getStrdocterid());
                        rcpafinallist2.setStrquantity(rcpa.getStrquantity());
                        rcpafinallist2.setRcpacomprate(rcpa.getRcpapdrate());
                        rcpafinallist2.setParent_id(rcpa.getParent_id());
                        // The id here takes the same "parent~count" form as in the other branch.
                        rcpafinallist2.setChild_id(rcpa.getParent_id() + "~" + myViewHolder.ll_rcpa.getChildCount()); // Setting attribute value
                        rcpafinallist2.setIsparent("false");

                        // From here on the next add click checks this row's brand, product and
                        // quantity before adding another.
                        rcpafinallist1.add(rcpafinallist2);
                    }

                }
            }
        });
        // The item's own delete button drops the main row's compselect_product key. If ll_rcpa
        // then holds exactly one child, it removes the whole item. Otherwise it only hides the
        // main row, leaving the extra rows, whose later deletes remove the item when few enough
        // children remain.
        myViewHolder.img_rmv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("selectiond", selectprod.toString());
                Log.d("selectiond123", rcpafinallist.get(i).getStrchemist() + "~" + rcpafinallist.get(i).getStrproduct() + "~" + rcpa.getStrcomptitorproduct() + "//" + myViewHolder.et_comppro.getText().toString());
                Log.d("selected", selectprod.toString() + "\n" + compselect_product.toString());
                Log.d("chl_count", String.valueOf(myViewHolder.ll_rcpa.getChildCount()));

                // Four-part key, chemist~product~brand~competitor product, built from the main
                // row's stored brand and product rather than from the fields.
                String PRDListso = rcpafinallist.get(i).getStrchemist() + "~" + rcpafinallist.get(i).getStrproduct() + "~" + rcpa.getStrcompetitorname() + "~" + rcpa.getStrcomptitorproduct();
                Log.d("chl_count", String.valueOf(myViewHolder.ll_rcpa.getChildCount()));
                for (int x = 0; x < compselect_product.size(); x++) {
                    if (compselect_product.get(x).equals(PRDListso)) {
                        compselect_product.remove(x);
                    }
                }
                // With a single child there are no extra rows to keep, so the item leaves
                // rcpafinallist (and selectprod when its key is found), and the following items
                // are rebound.
                if (myViewHolder.ll_rcpa.getChildCount() == 1) {
                    String PRDList = rcpafinallist.get(i).getStrchemist() + "~" + rcpafinallist.get(i).getStrchemistid() + "~" + rcpafinallist.get(i).getStrproduct() + "~" + rcpafinallist.get(i).getStrproductid() + "~" + rcpafinallist.get(i).getRcpapdrate();
                    Log.d("selection", PRDListso);
                    if (selectprod.contains(PRDList)) {
                        selectprod.remove(i);
                    }
                    rcpafinallist.remove(i);
                    notifyItemRemoved(i);
                    notifyItemRangeChanged(i, rcpafinallist.size());

                } else {
                    // Hiding the main row is the signal the extra-row delete handlers test before
                    // they drop the item.
                    myViewHolder.ll_rcpaedit.setVisibility(View.GONE);
                }

            }
        });

        // Opens the brand dialog for the main row. A pick clears its product and quantity fields.
        myViewHolder.et_compname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showalertcompbrand((Activity) contxt, myViewHolder.et_compname, "", myViewHolder.et_comppro, myViewHolder.et_quantity);
            }
        });
        // Like the extra rows, the main row needs a brand before the product dialog opens.
        myViewHolder.et_comppro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myViewHolder.et_compname.getText().toString().equals("")) {
                    Toast.makeText(contxt, contxt.getResources().getString(R.string.sclt_comp_brand), Toast.LENGTH_LONG).show();
                } else {
                    // Reads the strcompetitorname field directly. The et_compname watcher keeps it
                    // equal to the field, so the dialog lists that brand's products.
                    showalertcomppro((Activity) contxt, myViewHolder.et_comppro, rcpa.strcompetitorname, rcpa.getStrchemist(), rcpa.getStrproduct());
                }
            }
        });
        // The reason dialog fills the main row's reason field, and its watcher stores the value at
        // the holder's adapter position.
        myViewHolder.et_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showalertcompreason((Activity) contxt, myViewHolder.et_reason, "");
            }
        });
        // Runs last, after the item's data is settled. It removes earlier restored rows and
        // rebuilds the saved extra rows for this chemist and product.
        rcpareturn(i, rcpa.getStrchemist(), rcpa.getStrproduct(), rcpa.getStrcompetitorname(), rcpa.getStrcomptitorproduct(), myViewHolder.ll_rcpa, myViewHolder.ll_rcpaedit, myViewHolder.rv_header, rcpa.getStrdocter(), rcpafinallist);

    }

    /**
     * Counts the static rcpafinallist, so any removal made through the delete handlers is
     * reflected immediately.
     */
    @Override
    public int getItemCount() {
        return rcpafinallist.size();
    }

    /**
     * Looks up the views of one item once. Its watchers write main-row edits into rcpafinallist at
     * getAdapterPosition(), so a recycled holder always updates the item it currently shows.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {// View Initiation
        ImageView img_add, img_rmv;
        RecyclerView Edit_rcpa;
        LinearLayout ll_rcpaedit, ll_rcpa, rv_Resaon1;
        RelativeLayout rv_header;
        RelativeLayout rv_Resaon;
        TextView tv_chemist, tv_product;
        EditText et_compname, et_comppro, et_quantity, et_reason, et_rate,et_unit;
        EditText et_remarks;

        /**
         * Each watcher reads the field's full text rather than the change range, so the record
         * ends up equal to the displayed text.
         */
        public MyViewHolder(@NonNull View itemBinding) {
            super(itemBinding);
            img_add = itemBinding.findViewById(R.id.add_button);
            img_rmv = itemBinding.findViewById(R.id.delete_button);
            ll_rcpa = itemBinding.findViewById(R.id.ll_rcpalist11);
            ll_rcpaedit = itemBinding.findViewById(R.id.linear_rcpa_edit);
            rv_header = itemBinding.findViewById(R.id.linear_rcpa_header);
            tv_chemist = itemBinding.findViewById(R.id.tv_chemistname_rcpa);
            tv_product = itemBinding.findViewById(R.id.tv_product_rcpa);
            et_compname = itemBinding.findViewById(R.id.et_rcpa1);
            et_comppro = itemBinding.findViewById(R.id.et_rcpa2);
            et_quantity = itemBinding.findViewById(R.id.et_rcpa3);
            et_reason = itemBinding.findViewById(R.id.et_rcpareason);
            et_rate = itemBinding.findViewById(R.id.et_rcpa4);
            et_unit = itemBinding.findViewById(R.id.et_rcpa5);
            et_remarks = itemBinding.findViewById(R.id.recpa_remark);
            rv_Resaon = itemBinding.findViewById(R.id.et_compreason1);
            rv_Resaon1 = itemBinding.findViewById(R.id.et_compreason2);
            Edit_rcpa = itemBinding.findViewById(R.id.Edit_rcpa);


            // Sends the current value of r as soon as the holder is created. Any receiver
            // registered through LocalBroadcastManager for "custom-message" reads it from the
            // "quan" extra.
            Intent intent = new Intent("custom-message");
            intent.putExtra("quan", "" + r);
            LocalBroadcastManager.getInstance(contxt).sendBroadcast(intent);
            // On every quantity change, stores the text in the item, keeps it in r, and broadcasts
            // it again.
            et_quantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.d("quanty", s + "---" + et_quantity.getText().toString());
                    // getAdapterPosition() picks the item this holder is bound to at the moment of
                    // the change, rather than a position captured earlier.
                    rcpafinallist.get(getAdapterPosition()).setStrcompQuantity(et_quantity.getText().toString());
                    r = et_quantity.getText().toString();

                    Intent intent = new Intent("custom-message");
                    intent.putExtra("quan", "" + r);
                    LocalBroadcastManager.getInstance(contxt).sendBroadcast(intent);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Keeps the item's brand and Dcrdatas.rcpacompname equal to the main brand field. The
            // product dialog for the main row reads that brand.
            et_compname.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.d("quanty", s + "---" + et_compname.getText().toString());
                    rcpafinallist.get(getAdapterPosition()).setStrcompetitorname(et_compname.getText().toString());
                    Log.d("quanty", rcpafinallist.get(getAdapterPosition()).getStrcompetitorname());
                    Dcrdatas.rcpacompname = et_compname.getText().toString();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Keeps the item's competitor product and Dcrdatas.rcpacompbrand equal to the main
            // product field.
            et_comppro.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.d("quanty", s + "---" + et_comppro.getText().toString());
                    rcpafinallist.get(getAdapterPosition()).setStrcomptitorproduct(et_comppro.getText().toString());
                    Dcrdatas.rcpacompbrand = et_comppro.getText().toString();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Fires when onBindViewHolder sets the header text, which keeps the item's chemist
            // name equal to what is displayed.
            tv_chemist.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    rcpafinallist.get(getAdapterPosition()).setStrchemist(tv_chemist.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Same for the product header, which also changes only through setText during binding.
            tv_product.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    rcpafinallist.get(getAdapterPosition()).setStrproduct(tv_product.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // The rate, unit, reason and remarks watchers below store their text on the item at
            // the holder's current position.
            et_rate.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    rcpafinallist.get(getAdapterPosition()).setStrcomprate(et_rate.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            et_unit.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    rcpafinallist.get(getAdapterPosition()).setStrunit(et_unit.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            et_reason.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    rcpafinallist.get(getAdapterPosition()).setStrreason(et_reason.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            et_remarks.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    rcpafinallist.get(getAdapterPosition()).setStrremarks(et_remarks.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        }
    }

    /**
     * Parses the competitor master JSON into the four competitor lists, one entry per array
     * element. When strPOSITION names a brand exactly, it also splits that brand's product names
     * and ids into compproval and compprovalid.
     */
    public void parseJsonDatacomp(String strval, String strPOSITION) {
        // null, an empty string or the text "null" all mean no brand is selected. The product
        // split below is then skipped.
        if (strPOSITION != null && !strPOSITION.isEmpty() && !strPOSITION.equals("null")) {
            Log.d("parseJsonDatacomp", strPOSITION);
        }
        try {
            // The array is parsed before any list is cleared, so a string that fails to parse
            // leaves all four lists as they were.
            JSONArray jsonArr = new JSONArray(strval);
            competitornameid.clear();
            competitorname.clear();
            competitorproductid.clear();
            competitorproduct.clear();

            // Elements keep their array order, which keeps entry k of all four lists aligned.
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject jsonObj = jsonArr.getJSONObject(i);
                // optString gives an empty string for a missing key, so an element without "pid"
                // still adds an entry and the lists stay aligned.
                String id = jsonObj.optString("id");
                String name = jsonObj.optString("name");
                String pid = jsonObj.optString("pid");
                String pname = jsonObj.optString("pname");
                competitornameid.add(id);
                competitorname.add(name);
                competitorproductid.add(pid);
                competitorproduct.add(pname);

                // The comparison is case-sensitive. If no name matches, compproval and
                // compprovalid keep their earlier contents.
                if (strPOSITION != null && !strPOSITION.isEmpty() && !strPOSITION.equals("null")) {
                    if (strPOSITION.equals(name)) {

                        final String str = pname;
                        // Example: pname "P1/P2,P3" becomes "P1,P2,P3" and splits into [P1, P2,
                        // P3].
                        final String str1 = str.replace('/', ',');
                        String[] items = str1.split(",");
                        Log.e("strPOSITION", str1);

                        // The list is cleared only once a brand matches, just before it is
                        // refilled with that brand's products.
                        compproval.clear();

                        for (String item : items) {
                            System.out.println("item = " + item);

                            compproval.add(item);
                        }

                        final String strid = pid;
                        final String strid1 = strid.replace('/', ',');
                        items = strid1.split(",");

                        Log.e("strPOSITION", strid1);

                        // A pid string such as "7/8" splits into [7, 8]. Index k then pairs with
                        // product name k only when both strings have the same number of parts.
                        compprovalid.clear();

                        for (String item : items) {
                            System.out.println("item = " + item);

                            compprovalid.add(item);
                        }
                    }
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the competitor master from SQLite into strval and the competitor lists, then shows a
     * searchable list of brand names. A tap writes the brand into editTextView, clears the two
     * dependent fields and prepares compproval for the product dialog.
     */
    public void showalertcompbrand(Activity activity, EditText editTextView, String strPOSITION, EditText editText1, EditText editText2) {

        // The result is stored in strval, so later parseJsonDatacomp calls from the add button and
        // rcpareturn reuse this JSON.
        strval = getvalues("Competitor_Product");
        // A missing row, an empty value or the text "null" all take the fallback branch.
        if (strval != null && !strval.isEmpty() && !strval.equals("null")) {
            parseJsonDatacomp(strval, "");
        } else {
            // With no master data, one blank entry is added to each list so the dialog still shows
            // a row. Tapping it changes nothing, because of the empty-text test below.
            competitornameid.add("");
            competitorname.add("");
            competitorproduct.add("");
            competitorproductid.add("");
        }


        AlertDialog.Builder alertDialog = new AlertDialog.Builder(contxt);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.dailog_searchablelist, null);
        alertDialog.setView(dialoglayout);
        alertDialog.setNegativeButton(contxt.getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        EditText et = dialoglayout.findViewById(R.id.et_productsearch_alert);

        ListView rv_list = dialoglayout.findViewById(R.id.dailogrv_list);
        et.setHint(contxt.getResources().getString(R.string.search) + "..... ");

        // The adapter is backed by the shared competitorname list itself, so it shows the names
        // just parsed.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(contxt, android.R.layout.simple_list_item_1, competitorname);
        rv_list.setAdapter(adapter);
        AlertDialog dialog = alertDialog.create();

        // Each keystroke in the search box filters the visible names through ArrayAdapter's
        // built-in filter.
        et.addTextChangedListener(new TextWatcher() {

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


        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                // Takes the text of the tapped row rather than its position, because once the list
                // is filtered the position no longer indexes competitorname.
                String selectedItem = rv_list.getItemAtPosition(position)
                        .toString();


                // Finds the brand by name. The loop does not stop at a match, so with duplicate
                // names the last one sets the id and product lists.
                if (!selectedItem.equals("")) {
                    for (int i = 0; i < competitorname.size(); i++) {
                        if (selectedItem.equals(competitorname.get(i))) {
                            editTextView.setText(selectedItem);
                            // Clears the product and quantity fields, because a product chosen for
                            // the previous brand no longer fits.
                            editText1.setText("");
                            editText2.setText("");
                            // The id comes from the same index as the matched name, which relies
                            // on parseJsonDatacomp keeping the lists aligned.
                            str_compid = competitornameid.get(i);
                            compname = competitorname.get(i);
                            Log.e("POSITION", String.valueOf(i));
                            Dcrdatas.rcpacompname = i + "";
                            compname = selectedItem;
                            Dcrdatas.rcpacompname = selectedItem;
                            final String str = competitorproduct.get(i);
                            final String strpro_id = competitorproductid.get(i);
                            positionfinal = position;

                            // Example: a product string "P1/P2" fills compproval with [P1, P2],
                            // the list the product dialog then shows.
                            final String str1 = str.replace('/', ',');
                            String[] items = str1.split(",");
                            Log.e("strPOSITION", str1);

                            compproval.clear();

                            for (String item : items) {
                                System.out.println("item = " + item);

                                compproval.add(item);
                            }

                            final String strid1 = strpro_id.replace('/', ',');
                            Log.e("strPOSITION", strid1);

                            compprovalid.clear();

                            for (String item : items) {
                                System.out.println("item = " + item);

                                compprovalid.add(item);
                            }
                        }
                    }
                }
                // The dialog closes after any tap, whether or not a brand matched.
                dialog.cancel();
            }
        });

        // The dialog is shown without being tied to any row, so the row it updates is fixed by the
        // EditTexts passed in.
        dialog.show();

    }

    /**
     * Reloads the competitor master and lists the products of the brand compname. A tap records a
     * compselect_product key and writes the product into editText1, with its id and name kept in
     * str_compproid and compbrand.
     */
    public void showalertcomppro(Activity activity, EditText editText1, String compname, String chem, String product) {
        // The master data is queried again on each open, so strval always holds the latest stored
        // JSON.
        strval = getvalues("Competitor_Product");
        if (strval != null && !strval.isEmpty() && !strval.equals("null")) {
            // Passing the brand name fills compproval and compprovalid for that brand. If no brand
            // matches, they keep whatever an earlier parse or brand pick left.
            parseJsonDatacomp(strval, compname);
        } else {
            competitornameid.add("");
            competitorname.add("");
            competitorproduct.add("");
            competitorproductid.add("");
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(contxt);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.dailog_searchablelist, null);
        alertDialog.setView(dialoglayout);
        alertDialog.setNegativeButton(contxt.getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        EditText et = dialoglayout.findViewById(R.id.et_productsearch_alert);

        ListView rv_list = dialoglayout.findViewById(R.id.dailogrv_list);
        et.setHint(contxt.getResources().getString(R.string.search) + "..... ");

        // Backed by compproval, so it shows only the products of the brand just matched.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(contxt, android.R.layout.simple_list_item_1, compproval);
        rv_list.setAdapter(adapter);
        AlertDialog dialog = alertDialog.create();

        et.addTextChangedListener(new TextWatcher() {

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

        // On a tap, records the combination and fills the field before the id lookup.
        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                String selectedItem = rv_list.getItemAtPosition(position).toString();
                // Builds the key in four parts, for example "Alpha~Beta~Gamma~Delta". The delete
                // handlers rebuild the same shape from their fields.
                String PRDListso = chem + "~" + product + "~" + compname + "~" + selectedItem;
                Log.d("dteprd", PRDListso);
                // A key is added on every tap, including taps that pick the same product again.
                compselect_product.add(PRDListso);
                Log.d("dteprd", compselect_product.toString());

                editText1.setText(selectedItem);
                // A blank pick still sets the field's text to blank, but leaves Dcrdatas and the
                // ids untouched.
                if (!selectedItem.equals("")) {
                    for (int i = 0; i < compproval.size(); i++) {
                        if (selectedItem.equals(compproval.get(i))) {
                            editText1.setText(selectedItem);
                            Dcrdatas.rcpacompbrand = selectedItem;
                            // The product id is taken at the same index in compprovalid as the
                            // name in compproval.
                            str_compproid = compprovalid.get(i);
                            compbrand = compproval.get(i);
                        }
                    }
                }

                dialog.cancel();
            }
        });

        dialog.show();

    }

    /**
     * Turns the reason master JSON into index-aligned id and name lists. The lists are cleared
     * only after the array has parsed.
     */
    public void parseJsonDatareason(String strreason, Context contxt) {
        try {
            // A string that fails to parse leaves both lists as they were and ends in the catch.
            JSONArray jsonArr = new JSONArray(strreason);
            compreason_list.clear();
            compreason_listid.clear();

            // Each element adds one id and one name. optString fills in an empty string for a
            // missing key.
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject jsonObj = jsonArr.getJSONObject(i);
                String id = jsonObj.optString("id");
                String name = jsonObj.optString("name");
                compreason_listid.add(id);
                compreason_list.add(name);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the Master_Sync_Values column from the first row that SQLite returns for this master
     * key, or null when there is no row.
     */
    public String getvalues(String masval) {
        String responce = null;
        // getAllMasterSyncData relies on sqlite, which onBindViewHolder sets, so dialogs work only
        // after at least one bind.
        Cursor iLog = sqlite.getAllMasterSyncData(masval);
        if (iLog.moveToFirst()) {
            responce = iLog.getString(iLog.getColumnIndex("Master_Sync_Values"));
            Log.d("mas_worktype", masval);
        }

        // The cursor is closed on both paths before returning.
        iLog.close();
        return responce;
    }

    /**
     * Loads reason master data and shows it as a searchable list. A tap writes the reason into
     * et_reason and, when non-blank, stores it and its id in Dcrdatas.
     */
    public void showalertcompreason(Activity activity, EditText et_reason, String reasonid) {// Showing Alert reason
        // The key string is used exactly as written here. A different spelling would find no row
        // and fall back to the blank entry.
        String strreason = getvalues("Competiror_Remarks");
        if (strreason != null && !strreason.isEmpty() && !strreason.equals("null")) {
            parseJsonDatareason(strreason, contxt);
        } else {
            // Adds a blank entry when there is no reason data, so the dialog still opens with one
            // row.
            compreason_list.add("");
            compreason_listid.add("");
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(contxt);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.dailog_searchablelist, null);
        alertDialog.setView(dialoglayout);
        alertDialog.setNegativeButton(contxt.getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        EditText et = dialoglayout.findViewById(R.id.et_productsearch_alert);

        ListView rv_list = dialoglayout.findViewById(R.id.dailogrv_list);
        et.setHint(contxt.getResources().getString(R.string.search) + "..... ");

        // Backed by compreason_list, which parseJsonDatareason has just refilled.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(contxt, android.R.layout.simple_list_item_1, compreason_list);
        rv_list.setAdapter(adapter);
        AlertDialog dialog = alertDialog.create();

        et.addTextChangedListener(new TextWatcher() {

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

        // Looks the reason up by its text because filtering changes positions. The last duplicate
        // name sets the id.
        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                String selectedItem = rv_list.getItemAtPosition(position).toString();

                // The field is set before the lookup, so even a blank entry overwrites its text.
                et_reason.setText(selectedItem);
                if (!selectedItem.equals("")) {
                    for (int i = 0; i < compreason_list.size(); i++) {
                        if (selectedItem.equals(compreason_list.get(i))) {
                            et_reason.setText(selectedItem);
                            // Stores the choice in Dcrdatas along with the id at the same index in
                            // compreason_listid.
                            Dcrdatas.rcpareason = selectedItem;
                            Dcrdatas.rcpareasonid = compreason_listid.get(i);
                        }
                    }
                }

                dialog.cancel();
            }
        });

        dialog.show();

    }

    /**
     * Strips earlier restored rows from ll_rcpa, then inflates one tagged row for each
     * rcpafinaltemp entry with isparent "false" whose chemist and product match this item. The row
     * is prefilled and its watchers write to the rcpafinallist1 record whose child id is
     * "position~row number". The rcpafinallist parameter receives the same static list from
     * onBindViewHolder.
     */
    public void rcpareturn(int position, String chemist, String product, String comp, String comppro, LinearLayout ll_rcpa, LinearLayout ll_rcpaedit, RelativeLayout rv_header, String doctor, ArrayList<Rcpaclass> rcpafinallist) {
        Log.d("values", String.valueOf(rcpafinaltemp.size()));
        Log.d("valueslist", String.valueOf(rcpafinallist.size()));
        // Walks backwards, so removeViewAt does not shift children that have not been checked yet.
        for (int v = ll_rcpa.getChildCount() - 1; v >= 0; v--) {
            if (SAVED_ROW_TAG.equals(ll_rcpa.getChildAt(v).getTag())) {
                ll_rcpa.removeViewAt(v);
            }
        }
        // An empty rcpafinaltemp adds nothing, but the tagged rows have already been removed
        // above.
        if (rcpafinaltemp.size() > 0) {

            for (int i = 0; i < rcpafinaltemp.size(); i++) {

                // Entries marked as parents describe the main row and are not rebuilt here.
                if ((rcpafinaltemp.get(i).getIsparent()).equalsIgnoreCase("false")) {

                    // The chemist must match exactly, while the product comparison ignores case.
                    if ((rcpafinallist.get(position).getStrchemist().equals(rcpafinaltemp.get(i).getStrchemist())) && (rcpafinallist.get(position).getStrproduct().equalsIgnoreCase(rcpafinaltemp.get(i).getStrproduct()))) {
                        LayoutInflater inflater = (LayoutInflater) contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View menuLayout = inflater.inflate(R.layout.rcpa_edittext_new, null); // pass the layout id here
                        // The tag lets the next call of this method find this row and remove it
                        // before restoring again.
                        menuLayout.setTag(SAVED_ROW_TAG);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(contxt);
                        mLayoutManager.setReverseLayout(true);
                        mLayoutManager.setStackFromEnd(true);
                        ImageView img_add = (ImageView) menuLayout.findViewById(R.id.add_button);
                        ImageView img_rmv = (ImageView) menuLayout.findViewById(R.id.delete_button);
                        RelativeLayout et_compname = (RelativeLayout) menuLayout.findViewById(R.id.et_compbrand1);
                        RelativeLayout et_comppro = (RelativeLayout) menuLayout.findViewById(R.id.et_comppro1);
                        EditText et1 = (EditText) menuLayout.findViewById(R.id.et_rcpa1);
                        EditText et2 = (EditText) menuLayout.findViewById(R.id.et_rcpa2);
                        EditText et_quantity = (EditText) menuLayout.findViewById(R.id.et_rcpa3);
                        EditText et_rate = (EditText) menuLayout.findViewById(R.id.et_rcpa4);
                        EditText et_unit = (EditText) menuLayout.findViewById(R.id.et_rcpa5);
                        EditText et_reason = (EditText) menuLayout.findViewById(R.id.et_rcpareason);
                        EditText et_remarks = (EditText) menuLayout.findViewById(R.id.recpa_remark);
                        RelativeLayout rv_Resaon = (RelativeLayout) menuLayout.findViewById(R.id.et_compreason1);
                        // Reparses the cached JSON with the item's brand, so compproval is ready
                        // when this row's product dialog is built.
                        parseJsonDatacomp(strval, comp);

                        if (Shared_Preference_Common.getrcpaextraFromSP((Activity) contxt).equals("0")) {
                            rv_Resaon.setVisibility(View.VISIBLE);
                            et_rate.setVisibility(View.VISIBLE);
                            et_remarks.setVisibility(View.VISIBLE);
                        } else {
                            rv_Resaon.setVisibility(View.GONE);
                            et_rate.setVisibility(View.GONE);
                            et_remarks.setVisibility(View.GONE);
                        }

                        if (Shared_Preference_Common.getSp_RCPA_unit_nd((Activity) contxt).equals("0")) {
                            et_unit.setVisibility(View.VISIBLE);
                        } else {
                            et_unit.setVisibility(View.GONE);
                        }

                        // The fields are filled before any watcher is attached, so prefilling runs
                        // none of the update loops below.
                        et1.setText(rcpafinaltemp.get(i).getStrcompetitorname());
                        et2.setText(rcpafinaltemp.get(i).getStrcomptitorproduct());
                        et_quantity.setText(rcpafinaltemp.get(i).getStrcompQuantity());

                        // Deleting a restored row removes its compselect_product key, its
                        // rcpafinallist1 record and also its rcpafinaltemp entry, so the next bind
                        // does not restore it. It then drops the view and, under the same
                        // main-row-hidden and child-count test, the whole item.
                        img_rmv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Four-part key built from the row's current fields, in
                                // showalertcomppro's order.
                                String PRDListso = rcpafinallist.get(position).getStrchemist() + "~" + rcpafinallist.get(position).getStrproduct() + "~"
                                        + et1.getText().toString() + "~" + et2.getText().toString();

                                for (int x = 0; x < compselect_product.size(); x++) {
                                    if (compselect_product.get(x).equals(PRDListso)) {
                                        compselect_product.remove(x);
                                    }
                                }
                                Log.d("hhpp", compselect_product.toString());

                                // The parent id here is the position passed to this method. For
                                // position 4 with brand Gamma and product Delta the key is
                                // "4~Gamma~Delta".
                                String f = position + "~" + et1.getText().toString() + "~" + et2.getText().toString();
                                for (int zx = 0; zx < rcpafinallist1.size(); zx++) {
                                    if (f.equalsIgnoreCase(rcpafinallist1.get(zx).getParent_id() + "~"
                                            + rcpafinallist1.get(zx).getStrcompetitorname() + "~" + rcpafinallist1.get(zx).getStrcomptitorproduct())) {
                                        rcpafinallist1.remove(zx);
                                    }
                                }
                                // The same key removes the saved entry. It matches only when that
                                // entry's parent id equals the current position.
                                String f1 = position + "~" + et1.getText().toString() + "~" + et2.getText().toString();
                                for (int zx = 0; zx < rcpafinaltemp.size(); zx++) {
                                    if (f1.equalsIgnoreCase(rcpafinaltemp.get(zx).getParent_id() + "~"
                                            + rcpafinaltemp.get(zx).getStrcompetitorname() + "~" + rcpafinaltemp.get(zx).getStrcomptitorproduct())) {
                                        rcpafinaltemp.remove(zx);
                                    }
                                }

                                // The view goes before the child count is read, so the test below
                                // sees only the remaining rows.
                                ll_rcpa.removeView(menuLayout);

                                // Same rule as the add-button rows: the main row must already be
                                // hidden and fewer than two children left.
                                if (ll_rcpaedit.getVisibility() == View.GONE && ll_rcpa.getChildCount() < 2) {
                                    String PRDList = rcpafinallist.get(position).getStrchemist() + "~" + rcpafinallist.get(position).getStrchemistid() + "~" + rcpafinallist.get(position).getStrproduct() + "~" + rcpafinallist.get(position).getStrproductid() + "~" + rcpafinallist.get(position).getRcpapdrate();

                                    if (selectprod.contains(PRDList)) {
                                        // This handler removes the selectprod entry by its text.
                                        selectprod.remove(PRDList);
                                    }
                                    // Removes the item, then rebinds the following items so their
                                    // captured positions and parent ids shift down by one.
                                    rcpafinallist.remove(position);
                                    notifyItemRemoved(position);
                                    notifyItemRangeChanged(position, rcpafinallist.size());
                                    rv_header.setVisibility(View.GONE);
                                }
                            }
                        });

                        // The brand dialog clears this row's product and quantity on a pick, as in
                        // the rows the add button creates.
                        et1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showalertcompbrand((Activity) contxt, et1, comp, et2, et_quantity);
                            }
                        });

                        // A brand is required first, and the product dialog lists the products of
                        // this row's brand using the item's chemist and product.
                        et2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (et1.getText().toString().equals("")) {
                                    Toast.makeText(contxt, contxt.getResources().getString(R.string.sclt_comp_brand), Toast.LENGTH_LONG).show();
                                } else {
                                    showalertcomppro((Activity) contxt, et2, et1.getText().toString(), chemist, product);
                                }
                            }
                        });
                        et_reason.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showalertcompreason((Activity) contxt, et_reason, "");
                            }
                        });
                        // Finds which child of ll_rcpa holds this field, then updates the quantity
                        // of the rcpafinallist1 record whose child id matches.
                        et_quantity.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // mainPos stays -1 when no child matches. The id then ends in
                                // "~0", which the add button never produces because its count
                                // includes the new row.
                                int mainPos = -1;

                                // Child id is "<parent position>~<1-based row index>"
                                for (int position = 0; position < ll_rcpa.getChildCount(); position++) {
                                    LinearLayout mainLayout = (LinearLayout) ll_rcpa.getChildAt(position);
                                    // A match needs the field's grandparent to be the row view
                                    // itself. Inside the loop, position is the loop counter; after
                                    // the loop it is the method's parameter again.
                                    if (et_quantity.getParent().getParent() == ll_rcpa.getChildAt(position)) {
                                        mainPos = position;
                                    }

                                }

                                Log.d("RCPACodeqty", String.valueOf(position) + "-" + String.valueOf(mainPos + 1));
                                // Example: item 3 whose row is the second child of ll_rcpa gives
                                // "3~2". It updates the record the add button created only if that
                                // record was also the second child when it was added.
                                String parent_Id_Child_ID = position + "~" + String.valueOf(mainPos + 1);

                                // Every record with the matching id gets the new quantity.
                                for (int zx = 0; zx < rcpafinallist1.size(); zx++) {

                                    if (parent_Id_Child_ID.equalsIgnoreCase(rcpafinallist1.get(zx).getChild_id())) {
                                        rcpafinallist1.get(zx).setStrcompQuantity(et_quantity.getText().toString());
                                    }
                                }

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        // Updates the brand of the matching record, locating the row the same way
                        // as the quantity watcher.
                        et1.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                int mainPos = -1;

                                for (int position = 0; position < ll_rcpa.getChildCount(); position++) {
                                    LinearLayout mainLayout = (LinearLayout) ll_rcpa.getChildAt(position);
                                    if (et1.getParent().getParent() == ll_rcpa.getChildAt(position)) {
                                        mainPos = position;
                                    }

                                }

                                Log.d("RCPACodeet1", String.valueOf(position) + "-" + String.valueOf(mainPos + 1));
                                String parent_Id_Child_ID = position + "~" + String.valueOf(mainPos + 1);

                                for (int zx = 0; zx < rcpafinallist1.size(); zx++) {

                                    if (parent_Id_Child_ID.equalsIgnoreCase(rcpafinallist1.get(zx).getChild_id())) {
                                        rcpafinallist1.get(zx).setStrcompetitorname(et1.getText().toString());
                                    }
                                }

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        // Updates the competitor product of the matching record, using the same
                        // grandparent lookup.
                        et2.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                int mainPos = -1;

                                for (int position = 0; position < ll_rcpa.getChildCount(); position++) {
                                    LinearLayout mainLayout = (LinearLayout) ll_rcpa.getChildAt(position);
                                    if (et2.getParent().getParent() == ll_rcpa.getChildAt(position)) {
                                        mainPos = position;
                                    }

                                }

                                Log.d("RCPACodeet2", String.valueOf(position) + "-" + String.valueOf(mainPos + 1));
                                String parent_Id_Child_ID = position + "~" + String.valueOf(mainPos + 1);

                                for (int zx = 0; zx < rcpafinallist1.size(); zx++) {

                                    if (parent_Id_Child_ID.equalsIgnoreCase(rcpafinallist1.get(zx).getChild_id())) {
                                        rcpafinallist1.get(zx).setStrcomptitorproduct(et2.getText().toString());
                                    }
                                }

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        // The rate, unit and remarks watchers locate the row with
                        // indexOfChild(menuLayout), which does not depend on how deeply the field
                        // sits inside the row.
                        et_rate.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Once the row has been removed, indexOfChild returns -1, so the
                                // id ends in "~0" and no record matches.
                                String parent_Id_Child_ID = position + "~" + (ll_rcpa.indexOfChild(menuLayout) + 1);
                                for (int zx = 0; zx < rcpafinallist1.size(); zx++) {
                                    if (parent_Id_Child_ID.equalsIgnoreCase(rcpafinallist1.get(zx).getChild_id())) {
                                        rcpafinallist1.get(zx).setStrcomprate(et_rate.getText().toString());
                                    }
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        // Updates the unit of the matching record, using the same index lookup as
                        // the rate watcher.
                        et_unit.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                String parent_Id_Child_ID = position + "~" + (ll_rcpa.indexOfChild(menuLayout) + 1);
                                for (int zx = 0; zx < rcpafinallist1.size(); zx++) {
                                    if (parent_Id_Child_ID.equalsIgnoreCase(rcpafinallist1.get(zx).getChild_id())) {
                                        rcpafinallist1.get(zx).setStrunit(et_unit.getText().toString());
                                    }
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        // The reason watcher uses the grandparent lookup, like the quantity, brand
                        // and product watchers.
                        et_reason.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                int mainPos = -1;

                                for (int position = 0; position < ll_rcpa.getChildCount(); position++) {
                                    LinearLayout mainLayout = (LinearLayout) ll_rcpa.getChildAt(position);
                                    if (et_reason.getParent().getParent() == ll_rcpa.getChildAt(position)) {
                                        mainPos = position;
                                    }

                                }

                                Log.d("RCPACodereason", String.valueOf(position) + "-" + String.valueOf(mainPos + 1));
                                String parent_Id_Child_ID = position + "~" + String.valueOf(mainPos + 1);

                                for (int zx = 0; zx < rcpafinallist1.size(); zx++) {

                                    if (parent_Id_Child_ID.equalsIgnoreCase(rcpafinallist1.get(zx).getChild_id())) {
                                        rcpafinallist1.get(zx).setStrreason(et_reason.getText().toString());
                                    }
                                }

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        // Updates the remarks of the matching record, using the row's index in
                        // ll_rcpa.
                        et_remarks.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                String parent_Id_Child_ID = position + "~" + (ll_rcpa.indexOfChild(menuLayout) + 1);
                                for (int zx = 0; zx < rcpafinallist1.size(); zx++) {
                                    if (parent_Id_Child_ID.equalsIgnoreCase(rcpafinallist1.get(zx).getChild_id())) {
                                        rcpafinallist1.get(zx).setStrremarks(et_remarks.getText().toString());
                                    }
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                        // Restored rows go after any children already in ll_rcpa, in the order
                        // their entries appear in rcpafinaltemp.
                        ll_rcpa.addView(menuLayout, ll_rcpa.getChildCount());
                        Log.d("linearrcpa_count123", position + " ~ " + String.valueOf(ll_rcpa.getChildCount()));
                    }

                }
            }
        }
    }
}
