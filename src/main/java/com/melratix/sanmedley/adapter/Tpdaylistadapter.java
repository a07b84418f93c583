/*
 * Renders a tour plan as a numbered RecyclerView list, one tp_daylistnew row per Tpdaylistclass
 * entry. Each bind splits the comma-separated doctor, chemist, stockist, cluster, joint-work and
 * hospital strings into one marked line per name. It fills captions from shared preferences and
 * reads the stored login JSON to decide whether the HQ block shows. It then reloads the
 * TourPlanflag master-sync record through parseJsonDatatodaycalls and dataparseJsonData, which set
 * the flag fields that choose which blocks are visible. The scratch lists, login state and flags
 * are adapter fields overwritten on every bind rather than kept per row.
 */
package com.melratix.sanmedley.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Tpdaylistclass;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tpdaylistadapter extends RecyclerView.Adapter<Tpdaylistadapter.MyViewHolder> {

    ArrayList<Tpdaylistclass> tplist;
    Context cnt;

    /**
     * Scratch lists reused by every bind, one per comma-separated field; each is cleared just
     * before it is refilled, so it only holds the names of the row being bound.
     */
    List listdoc = new ArrayList();
    List listchm = new ArrayList();
    List liststk = new ArrayList();
    List listclst = new ArrayList();
    List listjoint = new ArrayList();
    List listhosp = new ArrayList();
    List<CustomerMe> CustomerMeList;
    /**
     * Holds the Log_Values text of the first login row; it is only overwritten when the login
     * cursor has a row, otherwise the value from an earlier bind stays.
     */
    String curval = null;
    SQLite sqlite1;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tp_date, tp_worktype,tp_clust;
        public LinearLayout hqtitle,clustitlt,doctitle,chemtitle,stktitle,jwtitle,hosptitle,remarktitle,objtitle;
        public TextView tp_hq, tp_doctor, tp_chemist, tp_stockist, tp_jointwork, tp_remarks,tp_objective,tp_hospital,tv_date;
        public TextView cluster_cap;
        TextView txtdoc,txtchm,txtstck,txthosp,tv_count;

        /**
         * Looks up every caption, value view and section LinearLayout once per inflated row; the
         * title layouts are the blocks whose visibility onBindViewHolder toggles.
         */
        public MyViewHolder(View view) {
            super(view);
            tp_date =view.findViewById(R.id.tv_tpdate);
            tp_worktype=view.findViewById(R.id.tv_tpwkt);
            tp_clust=view.findViewById(R.id.tv_tpclust);
            hqtitle=view.findViewById(R.id.hqtitle);
            clustitlt=view.findViewById(R.id.clusttitle);
            doctitle=view.findViewById(R.id.doctitle);
            chemtitle=view.findViewById(R.id.chemtitle);
            stktitle=view.findViewById(R.id.stktitle);
            hosptitle=view.findViewById(R.id.hosptitle);
            jwtitle=view.findViewById(R.id.jwtitle);
            remarktitle=view.findViewById(R.id.remarktitle);
            tp_hq=view.findViewById(R.id.tv_tphq);
            tp_doctor=view.findViewById(R.id.tv_tpdoctor);
            tp_chemist=view.findViewById(R.id.tv_tpchemist);
            tp_stockist=view.findViewById(R.id.tv_tpStokist);
            tp_hospital=view.findViewById(R.id.tv_tphospital);
            tp_jointwork=view.findViewById(R.id.tv_tpjointwork);
            tp_remarks=view.findViewById(R.id.tv_tpremarks);
            tp_objective=view.findViewById(R.id.tv_tpobjective);
            tv_date = view.findViewById(R.id.tv_date);
            objtitle = view.findViewById(R.id.objtitle);
            cluster_cap =view.findViewById(R.id.cluster_cap);
            txtdoc=view.findViewById(R.id.txt_doctor);
            txtchm=view.findViewById(R.id.txt_chm);
            txtstck=view.findViewById(R.id.txt_stck);
            txthosp=view.findViewById(R.id.txt_hosp);
            tv_count=view.findViewById(R.id.tv_count);
        }
    }

    public Tpdaylistadapter(ArrayList<Tpdaylistclass> tplist, Context cnt) {
        this.tplist = tplist;
        this.cnt = cnt;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tp_daylistnew, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Flags copied from the TourPlanflag record; a value of "0" shows the matching block and
     * anything else hides it. They start empty and keep their last assigned values between binds.
     */
    String DrNeed = "", ChmNeed = "", JWNeed = "", StkNeed = "", HospNeed = "", objneed = "", holiedit = "", weeklyoffedit = "";
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Tpdaylistclass tpdatelist = tplist.get(position);
        // Row numbers are one-based, e.g. position 0 shows "1 ) " and position 4 shows "5 ) ".
        String text = String.valueOf(position + 1) + " ) ";
        holder.tv_count.setText(text);
        holder.tp_date.setText(tpdatelist.getStr_tpdate());
        // Only the first row gets the date text in tv_date, but both branches leave tv_date
        // invisible.
        if (position == 0){
            holder.tv_date.setVisibility(View.INVISIBLE);
            holder.tv_date.setText(tpdatelist.getStr_tpdate());
        }
        else {
            holder.tv_date.setVisibility(View.INVISIBLE);
        }
        holder.tp_worktype.setText(tpdatelist.getStr_tpworktype());
        String hq = tpdatelist.getStr_tphq();
        if (!hq.equals("")) {
            // Only the part before the first comma is shown, e.g. "North,South" shows "North"; an
            // empty hq leaves tp_hq untouched.
            String[] hqhead = hq.split(",");
            holder.tp_hq.setText(hqhead[0]);
        }
        // An empty string skips the split and is written as is, which clears the view; otherwise
        // each name goes into listdoc in order.
        if (!tpdatelist.getStr_tpdoctor().equals("")) {
            listdoc.clear();
            String[] str = tpdatelist.getStr_tpdoctor().split(",");
            for (int i = 0; i < str.length; i++) {
                Log.d("split", String.valueOf(str.length) + str[i]);
                listdoc.add(str[i]);
            }
            Log.d("LIST_VALUE", listdoc.toString());
            Log.d("LIST_VALUE", String.valueOf(listdoc.size()));
            StringBuilder builder = new StringBuilder();

            for (Object string : listdoc) {
                builder.append("\u25BA " + string + "\n");
            }
            Log.v("List_Of_Data", builder.toString());
            holder.tp_doctor.setText(builder.toString());
        } else {
            holder.tp_doctor.setText(tpdatelist.getStr_tpdoctor());
        }

        // Chemist, stockist, cluster, joint-work and hospital values follow the same
        // split-and-mark steps as the doctor value, each with its own scratch list.
        if (!tpdatelist.getStr_tpchemist().equals("")) {
            listchm.clear();
            String[] strchem = tpdatelist.getStr_tpchemist().split(",");
            for (int i = 0; i < strchem.length; i++) {
                Log.d("split", String.valueOf(strchem.length) + strchem[i]);
                listchm.add(strchem[i]);
            }
            Log.d("LIST_VALUE", listchm.toString());
            Log.d("LIST_VALUE", String.valueOf(listchm.size()));
            StringBuilder builder = new StringBuilder();

            for (Object string : listchm) {
                builder.append("\u25BA " + string + "\n");
            }
            Log.v("List_Of_Data", builder.toString());
            holder.tp_chemist.setText(builder.toString());
        } else {
            holder.tp_chemist.setText(tpdatelist.getStr_tpchemist());
        }

        if (!tpdatelist.getStr_tpstockist().equals("")) {
            liststk.clear();
            String[] strstk = tpdatelist.getStr_tpstockist().split(",");
            for (int i = 0; i < strstk.length; i++) {
                Log.d("split", String.valueOf(strstk.length) + strstk[i]);
                liststk.add(strstk[i]);
            }
            Log.d("LIST_VALUE", liststk.toString());
            Log.d("LIST_VALUE", String.valueOf(liststk.size()));
            StringBuilder builder = new StringBuilder();

            for (Object string : liststk) {
                builder.append("\u25BA " + string + "\n");
            }
            Log.v("List_Of_Data", builder.toString());
            holder.tp_stockist.setText(builder.toString());
        } else {
            holder.tp_stockist.setText(tpdatelist.getStr_tpstockist());
        }

        if (!tpdatelist.getStr_tpclust().equals("")) {
            listclst.clear();
            String[] strclst = tpdatelist.getStr_tpclust().split(",");
            for (int i = 0; i < strclst.length; i++) {
                Log.d("split", String.valueOf(strclst.length) + strclst[i]);
                listclst.add(strclst[i]);
            }
            Log.d("LIST_VALUE", listclst.toString());
            Log.d("LIST_VALUE", String.valueOf(listclst.size()));
            StringBuilder builder = new StringBuilder();

            for (Object string : listclst) {
                builder.append("\u25BA " + string + "\n");
            }
            Log.v("List_Of_Data", builder.toString());
            holder.tp_clust.setText(builder.toString());
        } else {
            holder.tp_clust.setText(tpdatelist.getStr_tpclust());
        }

        if (!tpdatelist.getStr_tpjointwork().equals("")) {
            listjoint.clear();
            String[] strjoint = tpdatelist.getStr_tpjointwork().split(",");
            for (int i = 0; i < strjoint.length; i++) {
                Log.d("split", String.valueOf(strjoint.length) + strjoint[i]);
                listjoint.add(strjoint[i]);
            }
            Log.d("LIST_VALUE", listjoint.toString());
            Log.d("LIST_VALUE", String.valueOf(listjoint.size()));
            StringBuilder builder = new StringBuilder();

            for (Object string : listjoint) {
                builder.append("\u25BA " + string + "\n");
            }
            Log.v("List_Of_Data", builder.toString());
            holder.tp_jointwork.setText(builder.toString());
        } else {
            holder.tp_jointwork.setText(tpdatelist.getStr_tpjointwork());
        }

        if (!tpdatelist.getStr_tpjhospital().equals("")) {
            listhosp.clear();
            String[] strhosp = tpdatelist.getStr_tpjhospital().split(",");
            for (int i = 0; i < strhosp.length; i++) {
                Log.d("split", String.valueOf(strhosp.length) + strhosp[i]);
                listhosp.add(strhosp[i]);
            }
            Log.d("LIST_VALUE", listhosp.toString());
            Log.d("LIST_VALUE", String.valueOf(listhosp.size()));
            StringBuilder builder = new StringBuilder();

            for (Object string : listhosp) {
                builder.append("\u25BA " + string + "\n");
            }
            Log.v("List_Of_Data", builder.toString());
            holder.tp_hospital.setText(builder.toString());
        } else {
            holder.tp_hospital.setText(tpdatelist.getStr_tpjhospital());
        }

        holder.tp_remarks.setText(tpdatelist.getStr_tpremarks());
        holder.tp_objective.setText(tpdatelist.getStr_tpobjectv());
        // Captions come from shared preferences through the context cast to Activity, so the
        // adapter must be built with an Activity context or these casts throw ClassCastException.
        holder.cluster_cap.setText(Shared_Preference_Common.getclusterCaptionFromSP((Activity) cnt));
        holder.txtdoc.setText(Shared_Preference_Common.getDrCapFromSP((Activity) cnt));
        holder.txtchm.setText(Shared_Preference_Common.getChmCapFromSP((Activity) cnt));
        holder.txtstck.setText(Shared_Preference_Common.getStkCapFromSP((Activity) cnt));
        holder.txthosp.setText(Shared_Preference_Common.getHospCaptionNeedFromSP((Activity) cnt));
        // A new SQLite helper is made on every bind; the first row's Log_Values column holds the
        // login record as JSON text.
        sqlite1 = new SQLite(cnt);
        Cursor csr = sqlite1.FetchLoginDetails();
        if (csr.moveToFirst()) {
            String value = csr.getString(csr.getColumnIndex("Log_Values"));
            curval = value;
        }
        // The cursor is closed whether or not it had a row.
        csr.close();
        Gson gson = new Gson();
        // TypeToken captures the generic List<CustomerMe> type so Gson builds CustomerMe objects
        // instead of untyped maps.
        Type type = new TypeToken<List<CustomerMe>>(){}.getType();
        System.out.println("TYPETOKEN_LIST"+type);
        CustomerMeList = gson.fromJson(curval, type);
        // Only the first CustomerMe in the stored login list decides the designation.
        String designation = CustomerMeList.get(0).getDesigCode();
        // Any designation other than MR, compared ignoring case, shows the HQ block; an MR user
        // never sees it. This choice is overridden below for rows whose flag is not F.
        if (!designation.equalsIgnoreCase("MR")){
            holder.hqtitle.setVisibility(View.VISIBLE);
        } else {
            holder.hqtitle.setVisibility(View.GONE);
        }
        // Must run before the checks below, since it sets the flag fields they compare against; it
        // re-reads the database on every bind.
        parseJsonDatatodaycalls();
       // Rows flagged F, compared ignoring case, show each block whose flag is "0" plus cluster
       // and remarks; e.g. DrNeed "0" and ChmNeed "1" show doctors but hide chemists.
       if (tpdatelist.getFwflg().equalsIgnoreCase("F")){
           if (DrNeed.equals("0")) {
               holder.doctitle.setVisibility(View.VISIBLE);
           } else {
               holder.doctitle.setVisibility(View.GONE);
           }
           if (ChmNeed.equals("0")) {
               holder.chemtitle.setVisibility(View.VISIBLE);
           } else {
               holder.chemtitle.setVisibility(View.GONE);
           }
           // JWNeed is not set in the no-record branch of parseJsonDatatodaycalls, so there it
           // keeps its earlier value, initially empty, which hides this block.
           if (JWNeed.equals("0")) {
               holder.jwtitle.setVisibility(View.VISIBLE);
           } else {
               holder.jwtitle.setVisibility(View.GONE);
           }
           if (StkNeed.equals("0")) {
               holder.stktitle.setVisibility(View.VISIBLE);
           } else {
               holder.stktitle.setVisibility(View.GONE);
           }
           if (HospNeed.equals("0")) {
               holder.hosptitle.setVisibility(View.VISIBLE);
           } else {
               holder.hosptitle.setVisibility(View.GONE);
           }
           if (objneed.equals("0")) {
               holder.objtitle.setVisibility(View.VISIBLE);
           } else {
               holder.objtitle.setVisibility(View.GONE);
           }
           holder.clustitlt.setVisibility(View.VISIBLE);
           holder.remarktitle.setVisibility(View.VISIBLE);
       }
       else {
           holder.hqtitle.setVisibility(View.GONE);
           holder.clustitlt.setVisibility(View.GONE);
           holder.doctitle.setVisibility(View.GONE);
           holder.chemtitle.setVisibility(View.GONE);
           holder.stktitle.setVisibility(View.GONE);
           holder.hosptitle.setVisibility(View.GONE);
           holder.jwtitle.setVisibility(View.GONE);
           holder.remarktitle.setVisibility(View.VISIBLE);
           holder.objtitle.setVisibility(View.GONE);
       }
    }

    @Override
    public int getItemCount() {
        return tplist.size();
    }

    /**
     * Returns the Master_Sync_Values text of the first row stored for tablename, or null when the
     * cursor has no rows, so callers must handle null.
     */
    public String getTableValues(String tablename) {
        SQLite sqlite = new SQLite(cnt);
        String tableValues = null;
        Cursor csr = sqlite.getAllMasterSyncData(tablename);
        if (csr.moveToFirst()) {
            String value = csr.getString(csr.getColumnIndex("Master_Sync_Values"));
            tableValues = value;
            Log.d("tableValues", tableValues);
        }
        csr.close();
        return tableValues;
    }

    /**
     * Loads the TourPlanflag record and fills the flag fields from it. Any exception is caught and
     * ignored, leaving the flags at whatever values they held before the call.
     */
    private void parseJsonDatatodaycalls() {
        try {
            String typedata = "TourPlanflag";
            String dataeventmsg = getTableValues(typedata);
            Log.d("dataeventmsg", String.valueOf(dataeventmsg));
            // Treats null, empty and the literal text "null" alike as no record, and then sets
            // every flag except JWNeed to "1", which hides those blocks.
            if (dataeventmsg == null || dataeventmsg.isEmpty() || dataeventmsg.equals("null")) {
                DrNeed = "1";
                ChmNeed = "1";
                StkNeed = "1";
                HospNeed = "1";
                objneed = "1";
                holiedit="1";
                weeklyoffedit ="1";
            } else {
                dataparseJsonData(dataeventmsg);
            }
        } catch (Exception ignored) {

        }
    }
    /**
     * Expects a JSON array whose first element is an object with all eight keys, e.g.
     * [{"DrNeed":"0","ChmNeed":"1",...}]. Each key is read with getString, so a missing key throws
     * JSONException at that point; fields assigned before it keep their new values and the rest
     * keep their old ones.
     */
    public void dataparseJsonData(String dataMaster) {
        try {
            // An empty array makes getJSONObject(0) throw JSONException, leaving all flags
            // unchanged.
            JSONObject obj = new JSONArray(dataMaster).getJSONObject(0);

            DrNeed = obj.getString("DrNeed");
            ChmNeed = obj.getString("ChmNeed");
            JWNeed = obj.getString("JWNeed");
            StkNeed = obj.getString("StkNeed");
            HospNeed = obj.getString("HospNeed");
            // The objective flag is read from the tp_objective key rather than a key ending in
            // Need.
            objneed = obj.getString("tp_objective");
            holiedit = obj.getString("Holiday_Editable");
            weeklyoffedit = obj.getString("Weeklyoff_Editable");

        } catch (JSONException e) {
            // Parse failures are only printed, so the caller sees no error.
            e.printStackTrace();
        }
    }

}
