/*
 * Binds tour-plan day entries to cards in a RecyclerView, one card per Tpdaylistclass. For each
 * card, onBindViewHolder copies the date, work type and remarks, turns each comma-separated list
 * (doctors, chemists, stockists, clusters, joint work, hospitals) into bulleted multi-line text,
 * and fills the section captions from shared preferences. It then reads the logged-in user's
 * designation from the SQLite login record to decide on the headquarters row. Next,
 * parseJsonDatatodaycalls loads the need flags from the TourPlanflag master-sync JSON. Those flags
 * and the entry's field-work flag choose which section rows are visible.
 */
package com.melratix.sanmedley.activity.tp.adapter;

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

public class TourPlanEventViewAdapter extends RecyclerView.Adapter<TourPlanEventViewAdapter.MyViewHolder> {

    /**
     * Context from the constructor; onBindViewHolder casts it to Activity for the preference
     * lookups, so it must be an Activity.
     */
    Context cnt;
    SQLite sqlite1;
    /**
     * Section flags written by dataparseJsonData or by the fallback in parseJsonDatatodaycalls;
     * "0" shows the matching section and any other value, including the initial empty string,
     * hides it.
     */
    String DrNeed = "", ChmNeed = "", JWNeed = "", StkNeed = "", HospNeed = "",objneed = "",holiedit = "",weeklyoffedit = "";
    ArrayList<Tpdaylistclass> tplist;
    /**
     * Scratch lists shared by all binds: each is cleared and refilled with one field's
     * comma-separated parts before being joined, so they only hold the latest bind's data.
     */
    List<Object> listclst = new ArrayList<>();
    List<Object> listjoint = new ArrayList<>();
    List<Object> listdoc = new ArrayList<>();
    List<Object> listchm = new ArrayList<>();
    List<Object> liststk = new ArrayList<>();
    List<Object> listhosp = new ArrayList<>();
    /**
     * Raw login JSON kept across binds; if the login cursor has no row it keeps its previous
     * value, which is null before the first read.
     */
    String curval = null;
    /**
     * Parsed from curval with Gson; only the first element's designation code is read.
     */
    List<CustomerMe> CustomerMeList;


    /**
     * Stores the list reference itself; getItemCount and onBindViewHolder read it directly, so it
     * must not be null.
     */
    public TourPlanEventViewAdapter(ArrayList<Tpdaylistclass> tplist, Context ctx) {
        this.tplist = tplist;
        cnt = ctx;
    }
    /**
     * Caches the views of one tp_daylistnew card; the LinearLayout fields are the section rows
     * whose visibility onBindViewHolder toggles.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView tp_date,tp_worktype,tp_clust,tv_date;
        public TextView tp_hq,tp_doctor,tp_chemist,tp_stockist,tp_hospital,tp_jointwork,tp_remarks,tp_objective,cluster_cap;
        public LinearLayout hqtitle,clustitlt,doctitle,chemtitle,stktitle,hosptitle,jwtitle,remarktitle,objtitle;
        TextView txtdoc;
        TextView txtchm;
        TextView txtstck;
        TextView txthosp;
        TextView tv_count;
        public MyViewHolder(View itemView) {
            super(itemView);
            tp_date = (TextView)itemView.findViewById(R.id.tv_tpdate);
            tp_worktype = (TextView)itemView.findViewById(R.id.tv_tpwkt);
            tp_clust = (TextView)itemView.findViewById(R.id.tv_tpclust);
            hqtitle = (LinearLayout) itemView.findViewById(R.id.hqtitle);
            clustitlt = (LinearLayout) itemView.findViewById(R.id.clusttitle);
            doctitle = (LinearLayout) itemView.findViewById(R.id.doctitle);
            chemtitle = (LinearLayout) itemView.findViewById(R.id.chemtitle);
            stktitle = (LinearLayout) itemView.findViewById(R.id.stktitle);
            hosptitle = (LinearLayout) itemView.findViewById(R.id.hosptitle);
            jwtitle = (LinearLayout) itemView.findViewById(R.id.jwtitle);
            remarktitle = (LinearLayout) itemView.findViewById(R.id.remarktitle);
            objtitle = (LinearLayout) itemView.findViewById(R.id.objtitle);
            tp_hq = (TextView)itemView.findViewById(R.id.tv_tphq);
            tp_doctor = (TextView)itemView.findViewById(R.id.tv_tpdoctor);
            tp_chemist = (TextView)itemView.findViewById(R.id.tv_tpchemist);
            tp_stockist = (TextView)itemView.findViewById(R.id.tv_tpStokist);
            tp_hospital = (TextView)itemView.findViewById(R.id.tv_tphospital);
            tp_jointwork = (TextView)itemView.findViewById(R.id.tv_tpjointwork);
            tp_remarks = (TextView)itemView.findViewById(R.id.tv_tpremarks);
            tp_objective = (TextView)itemView.findViewById(R.id.tv_tpobjective);
            tv_date= (TextView)itemView.findViewById(R.id.tv_date);
            cluster_cap =(TextView) itemView.findViewById(R.id.cluster_cap);
            txtdoc = (TextView)itemView.findViewById(R.id.txt_doctor);
            txtchm = (TextView)itemView.findViewById(R.id.txt_chm);
            txtstck = (TextView)itemView.findViewById(R.id.txt_stck);
            txthosp = (TextView)itemView.findViewById(R.id.txt_hosp);
            tv_count=(TextView)itemView.findViewById(R.id.tv_count);

        }
    }

    /**
     * Inflates without attaching to parent, leaving attachment to the RecyclerView.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tp_daylistnew,parent,false);
        MyViewHolder holder= new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder,int position) {
        Tpdaylistclass model = tplist.get(position);
        // Shows a one-based index, e.g. position 2 gives "3 ) ".
        holder.tv_count.setText((position + 1)+" ) ");
        holder.tp_date.setText(model.getStr_tpdate());
        if(position == 0){
            holder.tv_date.setVisibility(View.INVISIBLE);
            holder.tv_date.setText(model.getStr_tpdate());
        }else {
            holder.tv_date.setVisibility(View.INVISIBLE);
        }
        holder.tp_worktype.setText(model.getStr_tpworktype());
        // Only the first comma-separated part is shown, e.g. "A,B" shows "A"; the value must be a
        // non-null string because equals is called on it.
        String str_hq = model.getStr_tphq();
        if(!str_hq.equals("")) {
            String[] strhq = str_hq.split(",");
            holder.tp_hq.setText(strhq[0]);
        }else{
            holder.tp_hq.setText(str_hq);
        }
        // Each part goes on its own line after a "► " marker, e.g. "X,Y" becomes "► X\n► Y\n" with
        // a trailing newline; an empty value is set as-is. The same steps repeat for chemists,
        // stockists, clusters, joint work and hospitals.
        if(!model.getStr_tpdoctor().equals("")) {
            // Clears the previous bind's parts before refilling the shared list.
            listdoc.clear();
            String[] str_val = model.getStr_tpdoctor().split(",");
            for (String str : str_val) {
                Log.d("split", str_val.length + str);
                listdoc.add(str);
            }
            Log.d("LIST_VALUE", listdoc.toString());
            Log.d("LIST_VALUE", String.valueOf(listdoc.size()));
            StringBuilder builder = new StringBuilder();
            for (Object c : listdoc) {
                builder.append("► ").append(c).append("\n");
            }
            Log.v("List_Of_Data", builder.toString());
            holder.tp_doctor.setText(builder.toString());
        }else{
            holder.tp_doctor.setText(model.getStr_tpdoctor());
        }
        if(!model.getStr_tpchemist().equals("")) {
            listchm.clear();
            String[] chm_val = model.getStr_tpchemist().split(",");
            for (String chm : chm_val) {
                Log.d("split", chm_val.length + chm);
                listchm.add(chm);
            }
            Log.d("LIST_VALUE", listchm.toString());
            Log.d("LIST_VALUE", String.valueOf(listchm.size()));
            StringBuilder builder = new StringBuilder();
            for (Object c : listchm) {
                builder.append("► ").append(c).append("\n");
            }
            Log.v("List_Of_Data", builder.toString());
            holder.tp_chemist.setText(builder.toString());
        }else{
            holder.tp_chemist.setText(model.getStr_tpchemist());
        }
        if(!model.getStr_tpstockist().equals("")) {
            liststk.clear();
            String[] stk_val = model.getStr_tpstockist().split(",");
            for (String stk : stk_val) {
                Log.d("split", stk_val.length + stk);
                liststk.add(stk);
            }
            Log.d("LIST_VALUE", liststk.toString());
            Log.d("LIST_VALUE", String.valueOf(liststk.size()));
            StringBuilder builder = new StringBuilder();
            for (Object c : liststk) {
                builder.append("► ").append(c).append("\n");
            }
            Log.v("List_Of_Data", builder.toString());
            holder.tp_stockist.setText(builder.toString());
        }else{
            holder.tp_stockist.setText(model.getStr_tpstockist());
        }
        // Cluster names use the same bullet format, written into tp_clust.
        if(!model.getStr_tpclust().equals("")) {
            listclst.clear();
            String[] clst_val = model.getStr_tpclust().split(",");
            for (String clst : clst_val) {
                Log.d("split", clst_val.length + clst);
                listclst.add(clst);
            }
            Log.d("LIST_VALUE", listclst.toString());
            Log.d("LIST_VALUE", String.valueOf(listclst.size()));
            StringBuilder builder = new StringBuilder();
            for (Object c : listclst) {
                builder.append("► ").append(c).append("\n");
            }
            Log.v("List_Of_Data", builder.toString());
            holder.tp_clust.setText(builder.toString());
        }else{
            holder.tp_clust.setText(model.getStr_tpclust());
        }
        if(!model.getStr_tpjointwork().equals("")) {
            listjoint.clear();
            String[] jointwork_val = model.getStr_tpjointwork().split(",");
            for (String jwork : jointwork_val) {
                Log.d("split", jointwork_val.length + jwork);
                listjoint.add(jwork);
            }
            Log.d("LIST_VALUE", listjoint.toString());
            Log.d("LIST_VALUE", String.valueOf(listjoint.size()));
            StringBuilder builder = new StringBuilder();
            for (Object c : listjoint) {
                builder.append("► ").append(c).append("\n");
            }
            Log.v("List_Of_Data", builder.toString());
            holder.tp_jointwork.setText(builder.toString());
        }else{
            holder.tp_jointwork.setText(model.getStr_tpjointwork());
        }
        if(!model.getStr_tpjhospital().equals("")) {
            listhosp.clear();
            String[] hosp_val = model.getStr_tpjhospital().split(",");
            for (String hosp : hosp_val) {
                Log.d("split", hosp_val.length + hosp);
                listhosp.add(hosp);
            }
            Log.d("LIST_VALUE", listhosp.toString());
            Log.d("LIST_VALUE", String.valueOf(listhosp.size()));
            StringBuilder builder = new StringBuilder();
            for (Object c : listhosp) {
                builder.append("► ").append(c).append("\n");
            }
            Log.v("List_Of_Data", builder.toString());
            holder.tp_hospital.setText(builder.toString());
        }else{
            holder.tp_hospital.setText(model.getStr_tpjhospital());
        }
        holder.tp_remarks.setText(model.getStr_tpremarks());
        holder.tp_objective.setText(model.getStr_tpobjectv());
        // Captions come from shared preferences on every bind; each cast needs cnt to be an
        // Activity.
        holder.cluster_cap.setText(Shared_Preference_Common.getclusterCaptionFromSP((Activity)cnt));
        holder.txtdoc.setText(Shared_Preference_Common.getDrCapFromSP((Activity)cnt));
        holder.txtchm.setText(Shared_Preference_Common.getChmCapFromSP((Activity)cnt));
        holder.txtstck.setText(Shared_Preference_Common.getStkCapFromSP((Activity)cnt));
        holder.txthosp.setText(Shared_Preference_Common.getHospCaptionNeedFromSP((Activity)cnt));

        // Opens a new SQLite helper and login cursor on each bind.
        sqlite1 = new SQLite(cnt);
        Cursor data_sign = sqlite1.FetchLoginDetails();
        if (data_sign.moveToFirst()) {
            curval = data_sign.getString(data_sign.getColumnIndex("Log_Values"));
        }
        data_sign.close();
        Gson gson=new Gson();
        Type listType = new TypeToken<List<CustomerMe>>(){}.getType();
        System.out.println("TYPETOKEN_LIST"+listType);
        // Expects curval to be a JSON array of CustomerMe; get(0) needs at least one element.
        CustomerMeList=gson.fromJson(curval,listType);
        String designation2 = CustomerMeList.get(0).getDesigCode();
        // Any designation other than MR, ignoring case, shows the headquarters row; the
        // non-field-work branch below can still set it to GONE.
        if(!designation2.equalsIgnoreCase("MR")){
            holder.hqtitle.setVisibility(View.VISIBLE);
        }else{
            holder.hqtitle.setVisibility(View.GONE);
        }
        // Reloads the need flags from stored master data before they are tested below, once per
        // bind.
        parseJsonDatatodaycalls();
        // Field-work entries (flag "F", any case) show each optional section only when its flag is
        // "0", e.g. DrNeed "0" shows doctors and "1" hides them; cluster and remarks always show.
        if(model.getFwflg().equalsIgnoreCase("F")){
            if(DrNeed.equals("0"))
            {
                holder.doctitle.setVisibility(View.VISIBLE);
            }else{
                holder.doctitle.setVisibility(View.GONE);
            }
            if(ChmNeed.equals("0"))
            {
                holder.chemtitle.setVisibility(View.VISIBLE);
            }else{
                holder.chemtitle.setVisibility(View.GONE);
            }
            if(JWNeed.equals("0"))
            {
                holder.jwtitle.setVisibility(View.VISIBLE);
            }else{
                holder.jwtitle.setVisibility(View.GONE);
            }
            if(StkNeed.equals("0"))
            {
                holder.stktitle.setVisibility(View.VISIBLE);
            }else{
                holder.stktitle.setVisibility(View.GONE);
            }
            if(HospNeed.equals("0"))
            {
                holder.hosptitle.setVisibility(View.VISIBLE);
            }else{
                holder.hosptitle.setVisibility(View.GONE);
            }
            if(objneed.equals("0"))
            {
                holder.objtitle.setVisibility(View.VISIBLE);
            }else{
                holder.objtitle.setVisibility(View.GONE);
            }
            holder.clustitlt.setVisibility(View.VISIBLE);
            holder.remarktitle.setVisibility(View.VISIBLE);
         } else {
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
     * Returns the Master_Sync_Values column of the first row stored under flag, or null when no
     * row matches; each call builds its own SQLite helper and closes the cursor.
     */
    public String getTableValues(String flag){
        String tableValues = null;
        Cursor cursor = new SQLite(cnt).getAllMasterSyncData(flag);
        if (cursor.moveToFirst()) {
            tableValues = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d("tableValues", tableValues);
        }
        cursor.close();
        return tableValues;
    }
    /**
     * Treats a missing or empty value, or the literal text "null", as no configuration and sets
     * the flags to "1", which hides those sections.
     */
    private void parseJsonDatatodaycalls() {
        try {
            String eventmessage = getTableValues("TourPlanflag");
            Log.d("dataeventmsg", String.valueOf(eventmessage));
            if (eventmessage != null && !eventmessage.isEmpty() && !eventmessage.equals("null")) {
                dataparseJsonData(eventmessage);
            }
            else{
                DrNeed="1";
                ChmNeed="1";
                StkNeed="1";
                HospNeed="1";
                objneed="1";
                holiedit="1";
                weeklyoffedit="1";
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads the flags from the first object of a JSON array, e.g.
     * [{"DrNeed":"0","ChmNeed":"1",...}] shows doctors and hides chemists. getString throws on a
     * missing key, so keys before it take new values and the rest keep old ones.
     */
    public void dataparseJsonData(String json){
        JSONArray m_jArry = null;
        try {
            m_jArry = new JSONArray(json);
            JSONObject jo_inside = m_jArry.getJSONObject(0);
            DrNeed = jo_inside.getString("DrNeed");
            ChmNeed = jo_inside.getString("ChmNeed");
            JWNeed = jo_inside.getString("JWNeed");
            StkNeed = jo_inside.getString("StkNeed");
            HospNeed = jo_inside.getString("HospNeed");
            // The objective flag comes from the tp_objective key, not a ...Need key.
            objneed = jo_inside.getString("tp_objective");
            holiedit = jo_inside.getString("Holiday_Editable");
            weeklyoffedit = jo_inside.getString("Weeklyoff_Editable");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
