/*
 * Drives an RCPA entry list in a RecyclerView: each row shows a chemist and product and lets the
 * user record a competitor brand, competitor product and quantity, plus rate, unit, reason and
 * remarks when shared preferences turn them on. Row edits flow through text watchers into the
 * static rcpafinallist. Extra competitor rows added under an item are separate Rcpaclass objects
 * kept in the static rcpafinallist1. Brand, product and reason are picked from searchable dialogs
 * whose choices come from master-sync JSON read through SQLite and parsed into static parallel
 * lists. The brand picker has to run before the product picker, because it fills the compproval
 * lists that the product picker shows; picked values are also copied into the shared Dcrdatas
 * fields.
 */
package com.melratix.sanmedley.adapter;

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
 * Items live in static lists that the constructor replaces, so code reading
 * Rcpalistadapter.rcpafinallist sees the lists of the most recently built adapter.
 */
public class Rcpalistadapter extends RecyclerView.Adapter<Rcpalistadapter.MyViewHolder> {
    /**
     * Reason names and ids from the remarks master data, kept in parallel: index i of one list
     * belongs to index i of the other.
     */
    ArrayList<String> compreason_list=new ArrayList<>();
    ArrayList<String> compreason_listid=new ArrayList<>();
    public Context contxt;
    public String compname;
    public String compbrand;
    /**
     * Position of the last brand picked in the brand dialog, counted in the possibly filtered
     * dialog list rather than in competitorname.
     */
    public static int positionfinal;
    public String quantity;
    /**
     * Main items, one per row; getItemCount, onBindViewHolder and the holder watchers read and
     * write this list by position.
     */
    public static ArrayList<Rcpaclass> rcpafinallist;
    /**
     * Extra competitor rows; an entry is added when the add button builds a row and removed by
     * that row's delete button.
     */
    public static ArrayList<Rcpaclass> rcpafinallist1;
    /**
     * Keys of the form chemist~product for items already chosen; the remove button deletes an
     * item's key, and bind labels only the row at the last key's index.
     */
    ArrayList<String> selectprod = new ArrayList<>();
    /**
     * Keys of the form chemist~product~competitor product; the product picker uses them to refuse
     * the same competitor product twice under one chemist and product.
     */
    ArrayList<String> compselect_product = new ArrayList<>();

    /**
     * Competitor brand names, brand ids, product strings and product id strings parsed from the
     * master JSON. They are static, so all adapters share them, and index-aligned: entry i of each
     * list belongs to the same brand.
     */
    public static final ArrayList<String> competitorname = new ArrayList<>();
    public static final ArrayList<String> competitorproduct = new ArrayList<>();
    public static final ArrayList<String> competitornameid = new ArrayList<>();
    public static final ArrayList<String> competitorproductid = new ArrayList<>();

    /**
     * Products of the chosen brand, split out of its product string, with their ids at the same
     * index in compprovalid; the product picker lists these.
     */
    public static final ArrayList<String> compproval = new ArrayList<>();
    public static final ArrayList<String> compprovalid = new ArrayList<>();
    Gson gson;
    SQLite sqlite;
    /**
     * Ids of the last brand and competitor product picked in the dialogs.
     */
    String str_compid = "";
    String str_compproid = "";
    List<CustomerMe> CustomerMeList;
    /**
     * Raw login JSON read from SQLite in bind; it stays null when no login row exists.
     */
    String curval=null;
    /**
     * quantityText is the last quantity typed in any row, shared by all holders and sent in the
     * local broadcast; rcpaCountText is the extra-row count after the latest add.
     */
    String quantityText = "",rcpaCountText;
    /**
     * Competitor master JSON last loaded by the brand or product picker; it stays empty until one
     * of them opens.
     */
    public String strval = "";
    public int val = 0;

    /**
     * Both lists go into the static fields, and selectprod is kept by reference, so removals made
     * here also change the caller's list.
     */
    public Rcpalistadapter(ArrayList<Rcpaclass> rcpafinallist, ArrayList<String> selectprod, ArrayList<Rcpaclass> rcpafinallist1, Context contxt) {
        Rcpalistadapter.rcpafinallist = rcpafinallist;
        Rcpalistadapter.rcpafinallist1 = rcpafinallist1;
        this.selectprod = selectprod;
        this.contxt = contxt;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rcpa_edittext, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        // call is the same instance held in rcpafinallist, so the setters below change the stored
        // item.
        Rcpaclass call = rcpafinallist.get(position);
        // The extra competitor rows and the hidden edit section live only in this holder's views,
        // so the holder is not reused for another item.
        myViewHolder.setIsRecyclable(false);

        // A new SQLite helper is made on every bind; getvalues and the pickers use whichever one
        // was made last.
        sqlite = new SQLite(contxt);


        Log.d("selectionprocess", selectprod.size() + "--" + selectprod.toString()+"--"+Dcrdatas.rcpaeditor);
        // Labels come from the stored item only when a DCR transaction id exists and rcpaeditor is
        // 0; otherwise they come from selectprod.
        if (!Dcrdatas.DCRTransid.equals("") && !Dcrdatas.DCRTransid.equals("") && Dcrdatas.rcpaeditor == 0) {
            myViewHolder.tv_chemist.setText(call.getStrchemist());
            myViewHolder.tv_product.setText(call.getStrproduct());
        } else {
            // Only the row whose position is the last index of selectprod gets labels here, split
            // from its chemist~product key. With three keys, only position 2 is labelled; a key
            // without ~ leaves the labels as inflated. Setting the labels fires the holder's
            // watchers, which copy the text into the item's chemist and product.
            if (position == selectprod.size() - 1) {
                if (selectprod.get(position).contains("~")) {
                    String[] prod = selectprod.get(position).split("~");
                    myViewHolder.tv_chemist.setText(prod[0]);
                    myViewHolder.tv_product.setText(prod[1]);
                }
            }
        }


        // Setting these fields fires the holder's watchers, which write the same values back into
        // this item.
        myViewHolder.et_compname.setText(call.getStrcompetitorname());
        myViewHolder.et_comppro.setText(call.getStrcomptitorproduct());
        myViewHolder.et_quantity.setText(call.getStrcompQuantity());

        Log.d("reverse_data",call.getStrcompQuantity()+"-"+call.getStrcompetitorname()+"-"+call.getStrcomptitorproduct());
        Log.d("reverse_data1",HomeActivity.rcpalist.get(position).strcompQuantity+"-"+HomeActivity.rcpalist.get(position).strcompetitorname+"-"+HomeActivity.rcpalist.get(position).strcomptitorproduct);

        // An item without a chemist id takes its chemist, product, doctor, ids, quantity and rates
        // from the current shared Dcrdatas selection. Items that already hold one keep their
        // stored values. The competitor rate is seeded with the product rate.
        if (call.getStrchemistid() == null || call.getStrchemistid().isEmpty()) {
            call.setStrchemist(Dcrdatas.rcpachemist);
            call.setStrproduct(Dcrdatas.rcpaproduct);
            call.setStrdocter(Dcrdatas.rcpadocter);

            call.setStrchemistid(Dcrdatas.rcpachemistid);
            call.setStrproductid(Dcrdatas.rcpaproductid);
            call.setStrdocterid(Dcrdatas.rcpadocterid);
            call.setStrquantity(Dcrdatas.rcpaquantity);
            call.setRcpapdrate(Dcrdatas.rcpaproductrate);
            call.setRcpacomprate(Dcrdatas.rcpaproductrate);
        }
        // Only the first login row is read; if there is none, curval keeps its previous value.
        Cursor cursor = sqlite.FetchLoginDetails();

        // Picker lists are emptied on each bind. A picker reloads them from master data when it
        // opens, so one row's brand products do not carry over to another row.
        competitorname.clear();
        competitornameid.clear();
        competitorproductid.clear();
        competitorproduct.clear();
        compproval.clear();
        compreason_list.clear();
        compreason_listid.clear();

        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        // Gson returns null when curval is null, so CustomerMeList can be null.
        CustomerMeList = gson.fromJson(curval, type);

        // An extra-fields setting of "0" shows reason, rate and remarks; any other value hides
        // them.
        if(Shared_Preference_Common.getrcpaextraFromSP((Activity) contxt).equals("0")){
            myViewHolder.rv_Resaon.setVisibility(View.VISIBLE);
            myViewHolder.et_rate.setVisibility(View.VISIBLE);
            myViewHolder.et_remarks.setVisibility(View.VISIBLE);
        }
        else {
            myViewHolder.rv_Resaon.setVisibility(View.GONE);
            myViewHolder.et_rate.setVisibility(View.GONE);
            myViewHolder.et_remarks.setVisibility(View.GONE);
        }

        // A unit setting of "0" shows the unit field; any other value hides it.
        if(Shared_Preference_Common.getSp_RCPA_unit_nd((Activity) contxt).equals("0")){
            myViewHolder.et_unit.setVisibility(View.VISIBLE);
        }
        else {
            myViewHolder.et_unit.setVisibility(View.GONE);
        }
        Log.e("setStrdocter", Dcrdatas.rcpadocter + "  " + call.getStrchemistid() + "  " + call.getStrproductid() + " " + call.getStrdocterid());


        // Adds one more competitor row below this item
        myViewHolder.img_add.setOnClickListener(v -> {
            // Only an empty quantity stops the add. An empty brand or product shows its toast, and
            // the new row is still built when a quantity is present.
            if (myViewHolder.et_compname.getText().toString().equals("")) {
                Toast.makeText(contxt, contxt.getResources().getString(R.string.entr_comp_brand), Toast.LENGTH_SHORT).show();
            }
            if (myViewHolder.et_comppro.getText().toString().equals("")) {
                Toast.makeText(contxt, contxt.getResources().getString(R.string.entr_comp_prd), Toast.LENGTH_SHORT).show();
            }
            if (myViewHolder.et_quantity.getText().toString().equals("")) {
                Toast.makeText(contxt, contxt.getResources().getString(R.string.enter)+" "+contxt.getResources().getString(R.string.competitor) +" "+ contxt.getResources().getString(R.string.quantity), Toast.LENGTH_SHORT).show();

            } else    {

    // The keyboard is hidden before the new row is inserted under the current item.
    Dcrdatas.hideKeyboard((Activity) contxt);
                Log.d("Rcpaclass", call.getStrchemist() + "  " + call.getStrproduct() + " " + call.getStrdocter());
                // The lists are cleared again before the new row is built, so its pickers start
                // from freshly loaded master data.
                competitorname.clear();
                competitornameid.clear();
                competitorproductid.clear();
                competitorproduct.clear();
                compproval.clear();
                compreason_list.clear();
                compreason_listid.clear();
                LayoutInflater layoutInflater
                        = (LayoutInflater) contxt
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The new row reuses the item layout. Its header is hidden below so that only the
                // competitor fields show.
                final View popupView = layoutInflater.inflate(R.layout.rcpa_edittext, null);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(contxt);
                linearLayoutManager.setReverseLayout(true);
                linearLayoutManager.setStackFromEnd(true);

                ImageView add_button = popupView.findViewById(R.id.add_button);
                ImageView delete_button = popupView.findViewById(R.id.delete_button);
                RelativeLayout linear_rcpa_header = popupView.findViewById(R.id.linear_rcpa_header);
                RelativeLayout et_compbrand = popupView.findViewById(R.id.et_compbrand1);
                RelativeLayout rl_comppro = popupView.findViewById(R.id.et_comppro1);
                EditText et_compname = popupView.findViewById(R.id.et_rcpa1);
                EditText et_comppro = popupView.findViewById(R.id.et_rcpa2);
                EditText et_quantity = popupView.findViewById(R.id.et_rcpa3);
                EditText et_rate = popupView.findViewById(R.id.et_rcpa4);
                EditText et_unit = popupView.findViewById(R.id.et_rcpa5);
                EditText et_reason = popupView.findViewById(R.id.et_rcpareason);
                EditText et_remarks = popupView.findViewById(R.id.recpa_remark);
                RelativeLayout rv_Resaon = popupView.findViewById(R.id.et_compreason1);
                // The extra row's own model. Its watchers write into this object, not into the
                // parent item.
                Rcpaclass rcpa = new Rcpaclass();

                linear_rcpa_header.setVisibility(View.GONE);
                // strval is set only once a picker has run. Until then the JSONArray constructor
                // throws inside parseJsonDatacomp before its clears, and the lists stay as cleared
                // above.
                parseJsonDatacomp(strval, call.getStrcompetitorname());
                if(Shared_Preference_Common.getrcpaextraFromSP((Activity) contxt).equals("0")){
                    rv_Resaon.setVisibility(View.VISIBLE);
                    et_rate.setVisibility(View.VISIBLE);
                    et_remarks.setVisibility(View.VISIBLE);
                }
                else {
                    rv_Resaon.setVisibility(View.GONE);
                    et_rate.setVisibility(View.GONE);
                    et_remarks.setVisibility(View.GONE);
                }

                if(Shared_Preference_Common.getSp_RCPA_unit_nd((Activity) contxt).equals("0")){
                    et_unit.setVisibility(View.VISIBLE);
                }
                else {
                    et_unit.setVisibility(View.GONE);
                }
                // Removes this extra row's view and model, and frees its competitor product key so
                // the product can be picked again.
                delete_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String s = call.getStrchemist() + "~" + call.getStrproduct() + "~" + call.getStrcomptitorproduct();
                        // The key uses the product currently in this row's field, which matches
                        // the key the product picker stored for it.
                        String s1 = rcpafinallist.get(position).getStrchemist() + "~" + rcpafinallist.get(position).getStrproduct() + "~" + et_comppro.getText().toString();
                        Log.d("hhpp", s + "--1-1--" + s1);
                        for (int i = 0; i < compselect_product.size(); i++) {
                            if (compselect_product.get(i).equals(s1)) {
                                compselect_product.remove(i);
                            }
                        }
                        Log.d("hhpp", compselect_product.toString());

                        // Drops the row from the item's container and its model from
                        // rcpafinallist1.
                        myViewHolder.ll_rcpa.removeView(popupView);
                        rcpafinallist1.remove(rcpa);
                        // The header is hidden only when the main edit section is already gone and
                        // no extra rows remain. For example, after img_rmv hid the edit section,
                        // deleting the last extra row hides the header too.
                        if (myViewHolder.ll_rcpaedit.getVisibility() == View.GONE) {
                            if (myViewHolder.ll_rcpa.getChildCount() < 1) {
                                myViewHolder.rv_header.setVisibility(View.GONE);
                            }
                        }

                    }
                });

                // Opens the brand picker, which writes into this extra row's brand field.
                et_compname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showalertcompbrand((Activity) contxt, et_compname, call.getStrcompetitorname());

                    }
                });
                // A brand must be chosen first, because the product list is built from the chosen
                // brand.
                et_comppro.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (et_compname.getText().toString().equals("")) {
                            Toast.makeText(contxt, contxt.getResources().getString(R.string.sclt_comp_brand), Toast.LENGTH_LONG).show();
                        } else {
                            // Duplicate keys use the parent's chemist and product, so extra rows
                            // and the main row share one set of keys.
                            showalertcomppro((Activity) contxt, et_comppro, et_compname.getText().toString(), call.getStrchemist(), call.getStrproduct());
                        }
                    }
                });

                et_reason.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the reason picker, which writes into this extra row's reason
                        // field.
                        showalertcompreason((Activity) contxt,et_reason,"");
                    }
                });

                et_quantity.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each change copies the whole field into the extra row's model, so the
                        // model holds the current text.
                        rcpa.setStrcompQuantity(et_quantity.getText().toString());
                    }


                    @Override
                    public void afterTextChanged(Editable s) {


                    }
                });


                et_compname.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Also copied to Dcrdatas, so the shared brand value follows the latest
                        // edit in any row.
                        rcpa.setStrcompetitorname(et_compname.getText().toString());
                        Dcrdatas.rcpacompname = et_compname.getText().toString();

                    }


                    @Override
                    public void afterTextChanged(Editable s) {


                    }
                });

                et_comppro.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        rcpa.setStrcomptitorproduct(et_comppro.getText().toString());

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
                        rcpa.setStrcomprate(et_rate.getText().toString());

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
                        rcpa.setStrunit(et_unit.getText().toString());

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
                        rcpa.setStrreason(et_reason.getText().toString());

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
                        rcpa.setStrremarks(et_remarks.getText().toString());

                    }


                    @Override
                    public void afterTextChanged(Editable s) {


                    }
                });

                // Copies the parent's doctor, chemist, product, their ids, quantity and product
                // rate. As bind does for new items, the competitor rate is seeded with the product
                // rate.
                rcpa.setStrdocter(call.getStrdocter());
                rcpa.setStrchemist(call.getStrchemist());
                rcpa.setStrproduct(call.getStrproduct());
                rcpa.setStrchemistid(call.getStrchemistid());
                rcpa.setStrproductid(call.getStrproductid());
                rcpa.setStrdocterid(call.getStrdocterid());
                rcpa.setStrquantity(call.getStrquantity());
                rcpa.setRcpapdrate(call.getRcpapdrate());
                rcpa.setRcpacomprate(call.getRcpapdrate());

                // The model is added before any typing, so it exists even if the fields stay
                // empty; later edits reach it through the watchers above.
                rcpafinallist1.add(rcpa);

                Log.d("linearrcpa count", String.valueOf(myViewHolder.ll_rcpa.getChildCount()));

                // Appending at the current child count puts the new row last, below any earlier
                // extra rows.
                myViewHolder.ll_rcpa.addView(popupView, myViewHolder.ll_rcpa.getChildCount());
                rcpaCountText = String.valueOf(myViewHolder.ll_rcpa.getChildCount());
            }
        });

        // Frees the item's chemist~product key and its competitor key. The item itself is removed
        // only when it has no extra rows; otherwise only its edit section is hidden and the extra
        // rows stay in place.
        myViewHolder.img_rmv.setOnClickListener(v -> {
            Log.d("selectiond", selectprod.toString());

            Log.d("selectiond123", rcpafinallist.get(position).getStrchemist() + "~" + rcpafinallist.get(position).getStrproduct() + "~" + call.getStrcomptitorproduct() + "//" + myViewHolder.et_comppro.getText().toString());
            String s = rcpafinallist.get(position).getStrchemist() + "~" + rcpafinallist.get(position).getStrproduct();
            // s is the item key held in selectprod; s1 adds the competitor product, matching the
            // key the product picker stores.
            String s1 = rcpafinallist.get(position).getStrchemist() + "~" + rcpafinallist.get(position).getStrproduct() + "~" + call.getStrcomptitorproduct();

            Log.d("selection", s1);

            if (selectprod.contains(s)) {
                selectprod.remove(s);
            }
            if (compselect_product.contains(s1)) {
                compselect_product.remove(s1);
            }

            Log.d("selected", selectprod.toString() + "\n" + compselect_product.toString());

            // Removal uses the position captured at bind time. notifyItemRangeChanged then rebinds
            // the rows from that position on, so their captured positions follow the shorter list;
            // removing position 1 of 4 rebinds the rows now at 1 and 2.
            if (myViewHolder.ll_rcpa.getChildCount() == 0) {
                rcpafinallist.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, rcpafinallist.size());
            } else {
                myViewHolder.ll_rcpaedit.setVisibility(View.GONE);
            }

        });
        // The main row's brand picker.
        myViewHolder.et_compname.setOnClickListener(v -> {
            showalertcompbrand((Activity) contxt, myViewHolder.et_compname, "");

        });
        myViewHolder.et_comppro.setOnClickListener(v -> {

            // A brand must be chosen before its product list can be shown.
            if (myViewHolder.et_compname.getText().toString().equals("")) {
                Toast.makeText(contxt, contxt.getResources().getString(R.string.sclt_comp_brand), Toast.LENGTH_LONG).show();
            } else {
                // Uses the item's stored competitor name, which the brand field's watcher keeps in
                // step with the field.
                showalertcomppro((Activity) contxt, myViewHolder.et_comppro, call.strcompetitorname, call.getStrchemist(), call.getStrproduct());
            }
        });
        // The main row's reason picker.
        myViewHolder.et_reason.setOnClickListener(v -> {
            showalertcompreason((Activity) contxt, myViewHolder.et_reason,"");

        });
    }

    @Override
    public int getItemCount() {
        return rcpafinallist.size();
    }

    /**
     * Watchers are registered once per holder. Each one writes into the item at the holder's
     * current adapter position, not the position it was first bound to.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_rcpa;
        LinearLayout rv_Resaon1;
        LinearLayout ll_rcpaedit;
        RelativeLayout rv_header;
        RelativeLayout rv_Resaon;
        ImageView img_add;
        ImageView img_rmv;
        TextView tv_chemist;
        TextView tv_product;
        EditText et_compname, et_comppro, et_quantity,et_reason,et_remarks,et_rate,et_unit;

        public MyViewHolder(View itemView) {
            super(itemView);
            img_add = itemView.findViewById(R.id.add_button);
            img_rmv = itemView.findViewById(R.id.delete_button);
            ll_rcpa = itemView.findViewById(R.id.ll_rcpalist11);
            ll_rcpaedit = itemView.findViewById(R.id.linear_rcpa_edit);
            rv_header = itemView.findViewById(R.id.linear_rcpa_header);
            tv_chemist = itemView.findViewById(R.id.tv_chemistname_rcpa);
            tv_product = itemView.findViewById(R.id.tv_product_rcpa);
            et_compname = itemView.findViewById(R.id.et_rcpa1);
            et_comppro = itemView.findViewById(R.id.et_rcpa2);
            et_quantity = itemView.findViewById(R.id.et_rcpa3);
            et_reason = itemView.findViewById(R.id.et_rcpareason);
            et_rate = itemView.findViewById(R.id.et_rcpa4);
            et_unit = itemView.findViewById(R.id.et_rcpa5);
            et_remarks = itemView.findViewById(R.id.recpa_remark);
            rv_Resaon=itemView.findViewById(R.id.et_compreason1);
            rv_Resaon1=itemView.findViewById(R.id.et_compreason2);

            // Broadcasts the shared quantity once when the holder is created, before any typing,
            // under the custom-message action with the quan extra.
            Intent intent = new Intent("custom-message");
            intent.putExtra("quan", quantityText + "");
            LocalBroadcastManager.getInstance(contxt).sendBroadcast(intent);


            et_quantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.d("quanty", s + "---" + et_quantity.getText().toString());
                    // Writes the quantity into the item at the current adapter position, then
                    // broadcasts the new value under the same action and extra key.
                    rcpafinallist.get(getAdapterPosition()).setStrcompQuantity(et_quantity.getText().toString());
                    quantityText = et_quantity.getText().toString();

                    Intent intent = new Intent("custom-message");
                    intent.putExtra("quan", quantityText + "");
                    LocalBroadcastManager.getInstance(contxt).sendBroadcast(intent);

                }


                @Override
                public void afterTextChanged(Editable s) {


                }
            });


            et_compname.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.d("quanty", s + "---" + et_compname.getText().toString());
                    rcpafinallist.get(getAdapterPosition()).setStrcompetitorname(et_compname.getText().toString());
                    Log.d("quanty", rcpafinallist.get(getAdapterPosition()).getStrcompetitorname());
                    // Also copied to Dcrdatas; the brand picker writes that field as well.
                    Dcrdatas.rcpacompname = et_compname.getText().toString();

                }


                @Override
                public void afterTextChanged(Editable s) {


                }
            });

            et_comppro.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.d("quanty", s + "---" + et_comppro.getText().toString());
                    rcpafinallist.get(getAdapterPosition()).setStrcomptitorproduct(et_comppro.getText().toString());
                    // Mirrors the competitor product into Dcrdatas, as the product picker does.
                    Dcrdatas.rcpacompbrand = et_comppro.getText().toString();

                }


                @Override
                public void afterTextChanged(Editable s) {


                }
            });


            // The label watchers keep the item's chemist and product in step with the text that
            // bind puts into the labels.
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

            // Rate, unit, reason and remarks are copied into the item at the current position on
            // every change.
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
     * Parses a JSON array of objects with id, name, pid and pname into the four shared competitor
     * lists, replacing what they held. When compbrand names a brand in the array, that brand's
     * product and id strings are also split into compproval and compprovalid. If the JSONArray
     * constructor fails, the exception is printed and no list is touched, because the clears come
     * after it.
     */
    public void parseJsonDatacomp(String getcomp, String compbrand) {
        // This check only logs; the same null, empty and "null" tests are repeated inside the
        // loop.
        if (compbrand != null) {
            if (!compbrand.isEmpty() && !compbrand.equals("null")) {
                Log.d("parseJsonDatacomp", compbrand);
            }
        }

        try {
            JSONArray Jsonstring_comp = new JSONArray(getcomp);

            competitornameid.clear();
            competitorname.clear();
            competitorproductid.clear();
            competitorproduct.clear();


            for (int i = 0; i < Jsonstring_comp.length(); i++) {
                JSONObject jsonObject = Jsonstring_comp.getJSONObject(i);
                // optString yields an empty string for a missing key, so each object adds exactly
                // one entry to each list and the lists stay aligned.
                String id = jsonObject.optString("id");
                String name = jsonObject.optString("name");
                String pid = jsonObject.optString("pid");
                String pname = jsonObject.optString("pname");

                competitornameid.add(id);
                competitorname.add(name);
                competitorproductid.add(pid);
                competitorproduct.add(pname);

                if (compbrand != null) {
                    if (!compbrand.isEmpty() && !compbrand.equals("null")) {
                        if (compbrand.equals(name)) {
                            // Both / and , separate products. For example, pname "A/B,C" becomes
                            // "A,B,C" and then three entries.
                            String product = pname.replace('/', ',');
                            String[] pcrt = product.split(",");
                            Log.e("strPOSITION", product);
                            // Cleared on each match, so if several objects share the brand name,
                            // the last one's products remain.
                            compproval.clear();

                            for (String s : pcrt) {
                                compproval.add(s);
                            }

                            // Ids are split the same way, so compprovalid[i] pairs with
                            // compproval[i] when pid and pname list the same number of parts.
                            String productid = pid.replace('/', ',');
                            String[] pcrtid = productid.split(",");
                            Log.e("strPOSITION", productid);
                            compprovalid.clear();

                            for (String s : pcrtid) {
                                compprovalid.add(s);
                            }
                        }
                    }
                }


            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the Competitor_Product master JSON, shows every brand name in a searchable dialog, and
     * on a pick writes the brand into et and fills compproval and compprovalid with that brand's
     * products.
     */
    public void showalertcompbrand(Activity activity, EditText et, String list) {
        // Stored in the field strval, so the add button can later parse the same data.
        strval = getvalues("Competitor_Product");
        if (strval != null && !strval.isEmpty() && !strval.equals("null")) {
            parseJsonDatacomp(strval, "");
        } else {
            // Without master data, one blank entry is appended to each list, so the dialog has a
            // row and the lists stay aligned.
            competitornameid.add("");
            competitorname.add("");
            competitorproduct.add("");
            competitorproductid.add("");
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(contxt);
        View dialogViewList = activity.getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogViewList);
        builder.setNegativeButton(contxt.getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        EditText et_productsearch_alert = dialogViewList.findViewById(R.id.et_productsearch_alert);
        ListView rv_list = dialogViewList.findViewById(R.id.dailogrv_list);


        et_productsearch_alert.setHint(contxt.getResources().getString(R.string.search) + "..... ");
        // The adapter wraps competitorname directly, and typing in the search box runs the
        // adapter's filter over it.
        ArrayAdapter<String> testarray = new ArrayAdapter<String>(contxt, android.R.layout.simple_list_item_1, competitorname);
        rv_list.setAdapter(testarray);


        AlertDialog alertDialog = builder.create();

        et_productsearch_alert.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        testarray.getFilter().filter(s);

                    }

                    @Override
                    public void afterTextChanged(Editable s) {


                    }
                }
        );

        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped text comes from the filtered list and is then looked up by name in
                // competitorname, because filtered positions differ from list indexes; with a
                // filter applied, dialog row 0 may be brand index 5.
                String listval = rv_list.getItemAtPosition(position).toString();

                // Picking the blank placeholder changes nothing and only closes the dialog.
                if (!listval.equals("")) {
                    for (int i = 0; i < competitorname.size(); i++) {
                        if (listval.equals(competitorname.get(i))) {
                            et.setText(listval);
                            // If two brands share a name, the loop ends on the last match, so that
                            // brand's ids and products are kept.
                            str_compid = competitornameid.get(i);
                            compname = competitorname.get(i);
                            Log.e("POSITION", String.valueOf(i));
                            Dcrdatas.rcpacompname = String.valueOf(i);

                            compname = listval;
                            Dcrdatas.rcpacompname = listval;
                            String product = competitorproduct.get(i);
                            String productid = competitorproductid.get(i);
                            positionfinal = position;
                            // Splits on / and , exactly as parseJsonDatacomp does, so both paths
                            // fill compproval the same way.
                            String[] pcrt = product.replace('/', ',').split(",");
                            Log.e("strPOSITION", product.replace('/', ','));
                            compproval.clear();

                            for (String s1 : pcrt) {
                                compproval.add(s1);
                            }

                            String[] pcrtid = productid.replace('/', ',').split(",");
                            Log.e("strPOSITION", productid.replace('/', ','));
                            compprovalid.clear();

                            for (String s : pcrtid) {

                                compprovalid.add(s);
                            }

                        }
                    }
                }
                // The dialog closes after any pick, blank or not.
                alertDialog.cancel();
            }
        });

        alertDialog.show();
    }

    /**
     * Shows the products of brand list1 and, on a pick, stores the product unless its
     * chemist~product~competitor product key is already taken.
     */
    public void showalertcomppro(Activity activity, EditText et, String list1, String Chemist, String Product) {
        strval = getvalues("Competitor_Product");
        if (strval != null && !strval.isEmpty() && !strval.equals("null")) {
            // Passing the brand name refills compproval for that brand from freshly loaded master
            // data.
            parseJsonDatacomp(strval, list1);
        } else {
            competitornameid.add("");
            competitorname.add("");
            competitorproduct.add("");
            competitorproductid.add("");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(contxt);
        View dialogViewList = activity.getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogViewList);
        builder.setNegativeButton(contxt.getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        EditText et_productsearch_alert = dialogViewList.findViewById(R.id.et_productsearch_alert);
        ListView rv_list = dialogViewList.findViewById(R.id.dailogrv_list);

        et_productsearch_alert.setHint(contxt.getResources().getString(R.string.search) + "..... ");
        // Lists compproval, as filled by parseJsonDatacomp or by the brand picker.
        ArrayAdapter<String> testarray = new ArrayAdapter<String>(contxt, android.R.layout.simple_list_item_1, compproval);
        rv_list.setAdapter(testarray);
        AlertDialog alertDialog = builder.create();

        et_productsearch_alert.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        testarray.getFilter().filter(s);

                    }

                    @Override
                    public void afterTextChanged(Editable s) {


                    }
                }
        );

        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String listval = rv_list.getItemAtPosition(position).toString();
                String s = Chemist + "~" + Product + "~" + listval;
                Log.d("dteprd", s);
                // The first pick of a key records it and fills the field; a repeat clears the
                // field and shows the already-selected toast. Picking X twice for chemist C and
                // product P stores C~P~X once.
                if (!compselect_product.contains(s)) {
                    compselect_product.add(s);
                    Log.d("dteprd", compselect_product.toString());
                    // Setting the text fires the field's watchers, so the model receives the
                    // product before the id lookup below.
                    et.setText(listval);
                    if (!listval.equals("")) {
                        for (int i = 0; i < compproval.size(); i++) {
                            if (listval.equals(compproval.get(i))) {
                                et.setText(listval);
                                Dcrdatas.rcpacompbrand = listval;
                                // The product id sits at the same index as the product in
                                // compproval.
                                str_compproid = compprovalid.get(i);
                                compbrand = compproval.get(i);
                            }
                        }
                    }
                } else {
                    et.setText("");
                    Toast.makeText(contxt, contxt.getResources().getString(R.string.already_selected), Toast.LENGTH_SHORT).show();
                }
                alertDialog.cancel();
            }
        });
        alertDialog.show();

    }

    /**
     * Rebuilds reason names and ids from a JSON array of id/name objects; if the array fails to
     * parse, the lists keep their previous contents.
     */
    public void parseJsonDatareason(String getcomp, Context contxt) {
        try {
            JSONArray Jsonstring_comp = new JSONArray(getcomp);
            compreason_list.clear();
            compreason_listid.clear();
            for (int i = 0; i < Jsonstring_comp.length(); i++) {
                JSONObject jsonObject = Jsonstring_comp.getJSONObject(i);
                String id = jsonObject.optString("id");
                String name = jsonObject.optString("name");
                compreason_listid.add(id);
                compreason_list.add(name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns Master_Sync_Values from the first master-sync row for the key, or null when no row
     * matches; callers treat null, empty and "null" all as no data.
     */
    public String getvalues(String val) {
        String NameValue = null;

        Cursor cursor = sqlite.getAllMasterSyncData(val);
        if (cursor.moveToFirst()) {
            NameValue = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d("mas_worktype", val);
        }
        cursor.close();
        return NameValue;

    }


    public void showalertcompreason(Activity activity, EditText et,String reason) {

        // A local variable, so the field strval keeps the competitor JSON that the add button
        // parses.
        String strval = getvalues("Competiror_Remarks");
        if (strval != null && !strval.isEmpty() && !strval.equals("null")) {
            parseJsonDatareason(strval, contxt);
        } else {
            // Without reason data, a blank entry is appended so the dialog has a row.
            compreason_list.add("");
            compreason_listid.add("");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(contxt);
        View dialogViewList = activity.getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogViewList);
        builder.setNegativeButton(contxt.getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        EditText et_productsearch_alert = dialogViewList.findViewById(R.id.et_productsearch_alert);
        ListView rv_list = dialogViewList.findViewById(R.id.dailogrv_list);
        et_productsearch_alert.setHint(contxt.getResources().getString(R.string.search) + "..... ");
        // Lists compreason_list, and typing in the search box filters it.
        ArrayAdapter<String> testarray = new ArrayAdapter<String>(contxt, android.R.layout.simple_list_item_1, compreason_list);
        rv_list.setAdapter(testarray);
        AlertDialog alertDialog = builder.create();

        et_productsearch_alert.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        testarray.getFilter().filter(s);

                    }

                    @Override
                    public void afterTextChanged(Editable s) {


                    }
                }
        );

        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String listval = rv_list.getItemAtPosition(position).toString();
                // Any pick, even a blank row, is written into the field; the Dcrdatas reason and
                // id are set only for a non-blank match, using the id at the same index.
                et.setText(listval);

                if (!listval.equals("")) {
                    for (int i = 0; i < compreason_list.size(); i++) {
                        if (listval.equals(compreason_list.get(i))) {
                            et.setText(listval);
                            Dcrdatas.rcpareason = listval;
                            Dcrdatas.rcpareasonid = compreason_listid.get(i);
                        }
                    }
                }
                alertDialog.cancel();
            }
        });

        alertDialog.show();
    }

}
