/*
 * Lists upcoming visits as cards. Each bind copies one Doc_Nxt_Vst_Model's date, previous visit,
 * name and cluster into the card and numbers the row from its position. The constructor's list is
 * kept by reference, and getItemCount returns its size.
 */
package com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.Nextvisitdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Doc_Nxt_Vst_Adapter extends RecyclerView.Adapter<Doc_Nxt_Vst_Adapter.RecyclerViewHolder> {
    ArrayList<Doc_Nxt_Vst_Model> Nextvisited_DataArrayList;
    Context mcontext;


    public Doc_Nxt_Vst_Adapter(ArrayList<Doc_Nxt_Vst_Model> Nextvisited_DataArrayList, Context mcontext) {
        this.Nextvisited_DataArrayList = Nextvisited_DataArrayList;
        this.mcontext = mcontext;

    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_doc_nxt_visit, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        Doc_Nxt_Vst_Model doc_nxt_vst_model = Nextvisited_DataArrayList.get(position);
        // Serial numbers start at one: position 0 shows "1) " and position 4 shows "5) ". The
        // number is recomputed from the position on each bind and is not stored in the model.
        String s = String.valueOf(position + 1);

        // Every field is written on each bind because the holder is reused for other rows.
        holder.mnextVistdate_tv_dis.setText(doc_nxt_vst_model.getDate());
        holder.mPrevVisit_tv_dis.setText(doc_nxt_vst_model.getPrevVisit());
        holder.mTrans_Detail_Namedis_tv_dis.setText(doc_nxt_vst_model.getTrans_Detail_Name());
        holder.mcluster_tv_dis.setText(doc_nxt_vst_model.getCluster());
        holder.msnotv.setText(s+") ");
    }

    @Override
    public int getItemCount() {
        return Nextvisited_DataArrayList.size();
    }

    /**
     * Holder that finds the card's views by id once. onBindViewHolder writes only the five display
     * views it sets here.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout mrv_main;
        CardView cardview_dr_visit;
        TextView mnextVistdate_tv_dis, mTrans_Detail_Namedis_tv_dis, mPrevVisit_tv_dis, msnodis,
                msnotv, mcluster_tv_dis,mnextVistdate_tv,mPrevVisit_tv,mTrans_Detail_Namedis_tv;


        public RecyclerViewHolder(View itemView) {
            super(itemView);

            msnotv = itemView.findViewById(R.id.sl_no);

            mcluster_tv_dis = itemView.findViewById(R.id.cluster_tv_dis);
            mnextVistdate_tv = itemView.findViewById(R.id.next_v_tv);
            mPrevVisit_tv = itemView.findViewById(R.id.previous_visit);
            mnextVistdate_tv_dis = itemView.findViewById(R.id.next_v_tv_dis);
            mTrans_Detail_Namedis_tv_dis = itemView.findViewById(R.id.dr_name_tv_dis);
            mPrevVisit_tv_dis = itemView.findViewById(R.id.previous_visit_dis);


            mrv_main = itemView.findViewById(R.id.layout_dr_visit_cl);

        }
    }
}
