/*
 * Shows one row per Geolistclass, with name, cluster, category, speciality and a tagged count,
 * plus a tag icon that opens CurrentLocationActivity for that entry. What each row shows depends
 * on the shared Dcrdatas.dcr_custcodegeo mode. In mode D the icon depends on the count fields; in
 * other modes it depends on whether latitude and longitude are set. A shared preference decides
 * whether an approval status label may appear. Row taps go to an OnGeoItemClickListener.
 */
package com.melratix.sanmedley.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Activity_Class.CurrentLocationActivity;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.listener.OnGeoItemClickListener;
import com.melratix.sanmedley.modelclass.Geolistclass;

import java.util.ArrayList;

public class Geolistadapter extends RecyclerView.Adapter<Geolistadapter.MyViewHolder> {

    Context cnxt;
    private ArrayList<Geolistclass> geolist;
    /**
     * Scratch values reused across binds; they mean something only during the current
     * onBindViewHolder call.
     */
    int count, total;
    private OnGeoItemClickListener listener;

    public Geolistadapter(ArrayList<Geolistclass> cluslist,
                          Context context,
                          OnGeoItemClickListener listener) {
        this.geolist = cluslist;
        this.cnxt = context;
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_doc;
        public TextView tv_cluster;
        public TextView tv_category;
        public TextView tv_speciality;
        public ImageView iv_geo;
        public TextView lb_spec,lb_cat,Geo_gcount,clustercap;
        public RelativeLayout rl_geo;
        LinearLayout lvcount,sp_layout,cat_layout;
        public TextView txt_satus;
        ImageView information;
        CardView geocard;
        public ImageView tag_vis,tag_invis;

        public MyViewHolder(View view) {
            super(view);
            tv_doc = (TextView) view.findViewById(R.id.geo_doc);
            tv_speciality = (TextView) view.findViewById(R.id.geo_specality);
            rl_geo = (RelativeLayout) view.findViewById(R.id.rl_greo);
            tv_cluster = (TextView) view.findViewById(R.id.geo_clust);
            tv_category = (TextView) view.findViewById(R.id.geo_cat);
            iv_geo = (ImageView) view.findViewById(R.id.iv_geo);
            lb_spec = (TextView) view.findViewById(R.id.lb_spec);
            lb_cat = (TextView) view.findViewById(R.id.lb_cat);
            Geo_gcount=view.findViewById(R.id.geo_gcount);
            lvcount=view.findViewById(R.id.lv_count);
            geocard = (CardView) view.findViewById(R.id.card1);
            clustercap=view.findViewById(R.id.clust_cap);
            tag_vis=view.findViewById(R.id.tag_vis);
            sp_layout=view.findViewById(R.id.sp_layout);
            cat_layout=view.findViewById(R.id.cat_layout);
            txt_satus=view.findViewById(R.id.tet_status);

        }
        /**
         * Set again on every bind, so a recycled row reports its current entry.
         */
        public void bind(final Geolistclass cluslist, final OnGeoItemClickListener listener) {

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onGeoItemClick(cluslist);
                }
            });
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.geolist, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        final Geolistclass camp = geolist.get(i);
        holder.bind(camp, listener);
        holder.tv_doc.setText(camp.getStrgeodoc());
        holder.tv_cluster.setText(camp.getStrgeocluster());
        holder.tv_category.setText(camp.getStrgeocat());
        holder.tv_speciality.setText(camp.getStrgeospeaciality());
        // cnxt is cast to Activity here and in the approval check below, so it has to be an
        // Activity.
        holder.clustercap.setText(Shared_Preference_Common.getclusterCaptionFromSP((Activity)cnxt));

        Log.d("gtotal",camp.getGtotal());
        // Shows the total before the count; for example, Gtotal 3 and Gcount 5 display as "3/5".
        holder.Geo_gcount.setText(camp.getGtotal()+"/"+camp.getGcount());

         // In mode D both count strings are parsed as integers. The icon is shown and enabled when
         // the two values are equal or when total is above zero. For example, count 4 with total 0
         // hides it, while count 0 with total 0 shows it because the values are equal.
         if (Dcrdatas.dcr_custcodegeo.equals("D")){
             count = Integer.parseInt(camp.getGcount());
             total = Integer.parseInt(camp.getGtotal());
            if(count == total){
                holder.tag_vis.setVisibility(View.VISIBLE);
                holder.tag_vis.setEnabled(true);
            } else if(total > 0){
                holder.tag_vis.setVisibility(View.VISIBLE);
                holder.tag_vis.setEnabled(true);
            } else {
                holder.tag_vis.setVisibility(View.INVISIBLE);
                holder.tag_vis.setEnabled(false);
            }

        } else if(camp.getStrlat().equals("") && camp.getStrlong().equals("")){
            holder.tag_vis.setVisibility(View.INVISIBLE);
             holder.tag_vis.setEnabled(false);
         }else{
             holder.tag_vis.setVisibility(View.VISIBLE);
             holder.tag_vis.setEnabled(true);
         }
         // The status label can appear only when the preference is "0", the mode is one of D, C,
         // S, U or H, and the entry's status flag is "1". Any other preference value hides it.
         if(Shared_Preference_Common.get_GeoTagApprovalNeed((Activity) cnxt).equalsIgnoreCase("0")) {
             if (Dcrdatas.dcr_custcodegeo.equals("D") || Dcrdatas.dcr_custcodegeo.equals("C") || Dcrdatas.dcr_custcodegeo.equals("S") || Dcrdatas.dcr_custcodegeo.equals("U") || Dcrdatas.dcr_custcodegeo.equals("H")) {
                 if (camp.getStatsusflg().equalsIgnoreCase("1")) {
                     holder.txt_satus.setVisibility(View.VISIBLE);
                 } else {
                     holder.txt_satus.setVisibility(View.GONE);
                 }
             }
         }else {
             holder.txt_satus.setVisibility(View.GONE);
         }

        // Starts the location screen from cnxt with the entry's id as DOC_ID and an empty
        // CUST_CODE.
        holder.tag_vis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("Doctorssa",camp.getStrgeodocid());
                Intent intent = new Intent(cnxt, CurrentLocationActivity.class);
                intent.putExtra("DOC_ID", camp.getStrgeodocid());
                intent.putExtra("CUST_CODE", "");
                cnxt.startActivity(intent);
            }
        });

         // Hides the count bar when both count strings are empty.
         if (camp.getGcount().equals("") && camp.getGtotal().equals("")){
             holder.lvcount.setVisibility(View.GONE);
         }

        // In mode D the category, speciality and count views are made visible; in every other mode
        // their layouts and the count bar are removed from the row.
        if(Dcrdatas.dcr_custcodegeo.equals("D")){
            holder.tv_category.setVisibility(View.VISIBLE);
            holder.tv_speciality.setVisibility(View.VISIBLE);
            holder.Geo_gcount.setVisibility(View.VISIBLE);

            Log.e("tv_category", "11111");
        }else {
            Log.e("tv_category", "98745");
            holder.sp_layout.setVisibility(View.GONE);
            holder.cat_layout.setVisibility(View.GONE);
            holder.lvcount.setVisibility(View.GONE);

        }

    }

    @Override
    public int getItemCount() {
        return geolist.size();
    }

    /**
     * Returns false at the first permission that is not granted. A null context, a null array or
     * an empty array all give true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


}
