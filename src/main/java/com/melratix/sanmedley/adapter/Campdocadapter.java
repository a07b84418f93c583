/*
 * Shows a camp's doctors as RecyclerView rows, each with a name, an optional checkbox, an arrow
 * and a status label. On every bind it reads the stored login record from SQLite and parses it
 * with Gson into CustomerMe entries. The first entry's designation code, the static camp values in
 * Dcrdatas and the intentval given to the constructor together decide which controls show. For
 * flagged rows, a click writes the doctor's name, code and an approval flag into Dcrdatas and
 * swaps Campapproval into DCRMain_Frame. Checkbox changes update the row's select status and are
 * reported to the OnDoctorClicklistener as add or remove calls.
 */
package com.melratix.sanmedley.adapter;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Fragment_Activity.Campapproval;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.listener.OnDoctorClicklistener;
import com.melratix.sanmedley.modelclass.Doctorlistclass;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Campdocadapter extends RecyclerView.Adapter<Campdocadapter.MyViewHolder> {

    /**
     * Row order follows this list and the item count is its size; the checkbox handler writes
     * select status back into these same items, so checks survive scrolling.
     */
    public ArrayList<Doctorlistclass> doclist;
    public OnDoctorClicklistener ondoctorclickListener;
    public Context cnxt;
    SQLite sqlL;
    /**
     * Holds the JSON text from the Log_Values column. Because it is a field, it keeps the value
     * from an earlier bind if a later login query returns no row.
     */
    String curval = null;
    List<CustomerMe> CustomerMeList;
    /**
     * Only the exact value "1" selects the status or read-only layouts in the non-campaign path;
     * any other value shows the checkbox there. It is compared with equals, so it must be non-null
     * when that path runs.
     */
    String intentval;

    public Campdocadapter(ArrayList<Doctorlistclass> doclist, String intentval, Context cnxt, OnDoctorClicklistener ondoctorclickListener) {
        this.doclist = doclist;
        this.intentval = intentval;
        this.cnxt = cnxt;
        this.ondoctorclickListener = ondoctorclickListener;
    }

    @Override
    public Campdocadapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.campdoclist, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Doctorlistclass camp = doclist.get(position);
        holder.tv_camp.setText(camp.getStrdoc());
        // Holders are recycled, so a row that once got a flag handler would keep sending the old
        // doctor to Campapproval; only the flag branches below set a new listener.
        holder.camp_card.setOnClickListener(null);

        // A new helper is opened and the login table is queried on every bind, and only the first
        // row's Log_Values column is read.
        sqlL = new SQLite(cnxt);
        Cursor user = sqlL.FetchLoginDetails();
        if (user.moveToFirst())
            curval = user.getString(user.getColumnIndex("Log_Values"));
        user.close();


        Gson gson = new Gson();
        Type userType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        // The JSON must be a list of CustomerMe with at least one entry, since only index 0 is
        // used.
        CustomerMeList = gson.fromJson(curval, userType);
        // Designation "MR", in any letter case, takes the detailed branch; every other designation
        // uses only the tagging test further down.
        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            // Camp_Type1 is compared case-sensitively. For a "Campaign", the checkbox shows only
            // while tagging is pending or was rejected (case ignored); otherwise all three
            // controls are hidden.
            if (Dcrdatas.Camp_Type1.equals("Campaign")) {
                if (Dcrdatas.Camp_statustag.equalsIgnoreCase("Tagging Pending") || Dcrdatas.Camp_statustag.equalsIgnoreCase("Tagging Rejected.Tag again")) {
                    holder.ch_doc.setVisibility(View.VISIBLE);
                    holder.iv_arrow.setVisibility(View.GONE);
                    holder.tv_campflag.setVisibility(View.GONE);
                } else {
                    holder.ch_doc.setVisibility(View.GONE);
                    holder.iv_arrow.setVisibility(View.GONE);
                    holder.tv_campflag.setVisibility(View.GONE);
                }
            } else {
                // For other camp types with status "2", intentval "1" shows per-doctor status
                // labels and any other intentval shows the checkbox for selection.
                if (Dcrdatas.Camp_status.equals("2")) {
                    if (intentval.equals("1")) {
                        // The flag may arrive as the literal text "null" as well as null or empty;
                        // all three skip the label branches. A flag outside "0" to "3" also keeps
                        // the controls below hidden and sets no text or click here.
                        holder.ch_doc.setVisibility(View.GONE);
                        holder.iv_arrow.setVisibility(View.GONE);
                        holder.tv_campflag.setVisibility(View.GONE);
                        if (camp.getStrdoccampflag() != null && !camp.getStrdoccampflag().isEmpty() && !camp.getStrdoccampflag().equals("null")) {
                            // Flag "0" is the only case that shows the arrow, and its click sets
                            // Camp_apprflag to "1". Flags "1", "2" and "3" hide the arrow and set
                            // "2". For example, a doctor with flag "3" gets a "Camp rejected"
                            // label, and clicking opens Campapproval with approval flag "2".
                            if (camp.getStrdoccampflag().equals("0")) {
                                holder.tv_campflag.setText("Camp pending");
                                holder.ch_doc.setVisibility(View.GONE);
                                holder.iv_arrow.setVisibility(View.VISIBLE);
                                holder.tv_campflag.setVisibility(View.VISIBLE);
                                holder.tv_campflag.setTextColor(cnxt.getResources().getColor(R.color.colorPrimary));
                                // The lambda captures this row's camp, so the doctor written to
                                // Dcrdatas stays correct even if the holder's position changes
                                // later. The cast requires cnxt to be a FragmentActivity whose
                                // layout contains DCRMain_Frame.
                                holder.camp_card.setOnClickListener(v -> {
                                    Log.d("DocCamp", camp.getStrdoc());
                                    Dcrdatas.Camp_docname = camp.getStrdoc();
                                    Dcrdatas.Camp_doccode = camp.getStrdocid();
                                    Dcrdatas.Camp_apprflag = "1";
                                    ((FragmentActivity) cnxt).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Campapproval()).commit();
                                });
                            } else if (camp.getStrdoccampflag().equals("1")) {
                                holder.tv_campflag.setText("Camp approval pending");
                                holder.iv_arrow.setVisibility(View.GONE);
                                holder.ch_doc.setVisibility(View.GONE);
                                holder.tv_campflag.setVisibility(View.VISIBLE);
                                holder.tv_campflag.setTextColor(cnxt.getResources().getColor(R.color.orange));
                                holder.camp_card.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.d("DocCamp", camp.getStrdoc());
                                        Dcrdatas.Camp_docname = camp.getStrdoc();
                                        Dcrdatas.Camp_doccode = camp.getStrdocid();
                                        Dcrdatas.Camp_apprflag = "2";
                                        ((FragmentActivity) cnxt).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Campapproval()).commit();
                                    }
                                });
                            } else if (camp.getStrdoccampflag().equals("2")) {
                                holder.tv_campflag.setText("Camp approved");
                                holder.iv_arrow.setVisibility(View.GONE);
                                holder.ch_doc.setVisibility(View.GONE);
                                holder.tv_campflag.setVisibility(View.VISIBLE);
                                holder.tv_campflag.setTextColor(cnxt.getResources().getColor(R.color.greencolor));
                                holder.camp_card.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.d("DocCamp", camp.getStrdoc());
                                        Dcrdatas.Camp_docname = camp.getStrdoc();
                                        Dcrdatas.Camp_doccode = camp.getStrdocid();
                                        Dcrdatas.Camp_apprflag = "2";
                                        ((FragmentActivity) cnxt).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Campapproval()).commit();
                                    }
                                });
                            } else if (camp.getStrdoccampflag().equals("3")) {
                                holder.tv_campflag.setText("Camp rejected");
                                holder.iv_arrow.setVisibility(View.GONE);
                                holder.ch_doc.setVisibility(View.GONE);
                                holder.tv_campflag.setVisibility(View.VISIBLE);
                                holder.tv_campflag.setTextColor(cnxt.getResources().getColor(R.color.bg_screen4));
                                holder.camp_card.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.d("DocCamp", camp.getStrdoc());
                                        Dcrdatas.Camp_docname = camp.getStrdoc();
                                        Dcrdatas.Camp_doccode = camp.getStrdocid();
                                        Dcrdatas.Camp_apprflag = "2";
                                        ((FragmentActivity) cnxt).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Campapproval()).commit();
                                    }
                                });
                            }

                        }
                    } else {
                        holder.ch_doc.setVisibility(View.VISIBLE);
                        holder.iv_arrow.setVisibility(View.GONE);
                        holder.tv_campflag.setVisibility(View.GONE);
                    }
                } else if (intentval.equals("1")) {
                    holder.ch_doc.setVisibility(View.GONE);
                    holder.iv_arrow.setVisibility(View.GONE);
                    holder.tv_campflag.setVisibility(View.GONE);
                } else {
                    holder.ch_doc.setVisibility(View.VISIBLE);
                    holder.iv_arrow.setVisibility(View.GONE);
                    holder.tv_campflag.setVisibility(View.GONE);
                }
            }
        } else {
            // Users without the MR designation see the checkbox only for the two tagging states;
            // Camp_Type1, Camp_status and intentval are not consulted.
            if (Dcrdatas.Camp_statustag.equalsIgnoreCase("Tagging Pending") || Dcrdatas.Camp_statustag.equalsIgnoreCase("Tagging Rejected.Tag again")) {
                holder.ch_doc.setVisibility(View.VISIBLE);
                holder.iv_arrow.setVisibility(View.GONE);
                holder.tv_campflag.setVisibility(View.GONE);
            } else {
                holder.ch_doc.setVisibility(View.GONE);
                holder.iv_arrow.setVisibility(View.GONE);
                holder.tv_campflag.setVisibility(View.GONE);
            }
        }
        //detach the old listener so restoring the checked state does not fire it
        holder.ch_doc.setOnCheckedChangeListener(null);
        //if true, your checkbox will be selected, else unselected
        holder.ch_doc.setChecked(camp.isSelectStatus());
        // Select status is written before the listener call and again after it, so the item holds
        // the new state both while the listener runs and afterwards. Checking calls the add method
        // and unchecking calls the remove method.
        holder.ch_doc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                camp.setSelectStatus(isChecked);
                if (isChecked) {
                    ondoctorclickListener.classDoctorItem_addClass(camp);
                    camp.setSelectStatus(true);
                } else {
                    ondoctorclickListener.classDoctorItem_removeClass(camp);
                    camp.setSelectStatus(false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read straight from the list, so the caller must notify the adapter after
        // changing doclist.
        return doclist.size();
    }

    /**
     * Looks up each row's views once per inflated layout. camp_card is the whole row and receives
     * the flag click handlers.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_camp,tv_campflag;
        CheckBox ch_doc;
        ImageView iv_arrow;
        RelativeLayout camp_card;

        public MyViewHolder(View view) {
            super(view);
            tv_camp = view.findViewById(R.id.tv_campdoc);
            ch_doc = view.findViewById(R.id.ch_campdoc);
            iv_arrow = view.findViewById(R.id.rightarrow_camp);
            camp_card = view.findViewById(R.id.rv_camplist);
            tv_campflag = view.findViewById(R.id.tv_campdocflagnew);
        }


    }
}
