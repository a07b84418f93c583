/*
 * Shows one row per GeoTagDataModel, with its getSf_Name value and a button; the count view is
 * always hidden. Pressing the button passes that entry's nested getData() list and its position to
 * GeoTagInterface, then replaces DCRMain_Frame with GeoTagApprovalFragment. The context must be a
 * FragmentActivity for that transaction to work.
 */
package com.melratix.sanmedley.fragment.geotagapproval;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class GeoTagApprovalAdapter extends RecyclerView.Adapter<GeoTagApprovalAdapter.MyViewHolder> {
    ArrayList<GeoTagDataModel> arrayList = new ArrayList<>();

    GeoTagInterface geoTagInterface;
    Context context;

    /**
     * The list is stored by reference, so the rows follow the caller's list, and later changes
     * need a notify call to show.
     */
    public GeoTagApprovalAdapter(Context context, Activity activity, ArrayList<GeoTagDataModel> arrayList,GeoTagInterface geoTagInterface){
        this.context=context;
        this.arrayList=arrayList;
        this.geoTagInterface=geoTagInterface;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.approvelist, parent, false);
        return new MyViewHolder(view);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name,count;
        Button button;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.tv_appr_name);
            count=itemView.findViewById(R.id.tv_apprleave_count);
            button=itemView.findViewById(R.id.btn_apprleave);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        GeoTagDataModel geoTagDataModel = new GeoTagDataModel();
        geoTagDataModel = arrayList.get(position);
        // The count view is hidden on every bind, so each row shows only the name and the button.
        holder.count.setVisibility(View.GONE);
        holder.name.setText(geoTagDataModel.getSf_Name());
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the button is clicked, so the nested data sent is from
                // the entry that row shows at that moment, and the listener gets it before the
                // fragment swap is committed.
                geoTagInterface.passData(arrayList.get(holder.getAdapterPosition()).getData(),holder.getAdapterPosition());
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new GeoTagApprovalFragment()).commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
