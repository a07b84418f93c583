/*
 * Binds master_list entries to grid tiles, with title text and icon, and forwards taps through an
 * ItemClickListener. The caller maps the tapped position back to a menu entry with getItem. Each
 * bind also reads the stored login JSON from SQLite and parses the user list. The tile stays
 * visible whatever the designation.
 */
package com.melratix.sanmedley.Fragment_Activity.Forms_Master_data;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MasterDataAdapter extends RecyclerView.Adapter<MasterDataAdapter.ViewHolder> {
    Context Context;
    List<String> titles;
    List<Integer> images;
    ArrayList<master_list> masterdata;
    List<CustomerMe> CustomerMeList;
    SQLite sqlite1;
    String curval = null;
    ItemClickListener mClickListener;

    /**
     * Keeps the caller's list, not a copy, so changes the activity makes to masterdata show here
     * once notified. The titles and images lists are stored but never read when binding.
     */
    public MasterDataAdapter(Context context, List<String> titles, List<Integer> images, ArrayList<master_list> masterDataList) {
        this.masterdata = new ArrayList<>();
        this.Context = context;
        this.titles = titles;
        this.images = images;
        this.masterdata = masterDataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_masterdata_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each tile's text and icon come only from masterdata at this position.
        master_list temp = masterdata.get(position);
        holder.title.setText(temp.getMenuName());
        holder.gridIcon.setImageResource(temp.getImgID());
        // A new SQLite helper, cursor read and Gson parse run for every tile bound. An empty login
        // table leaves curval null and makes the get(0) below throw.
        sqlite1 = new SQLite(Context);
        Cursor cursor = sqlite1.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();

        CustomerMeList = gson.fromJson(curval, type);
        // Both branches set the tile VISIBLE, so designation has no visible effect here.
        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            holder.grid_cl.setVisibility(View.VISIBLE);

        } else {
            holder.grid_cl.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public int getItemCount() {
        return masterdata.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        ImageView gridIcon;
        CardView cardview_grid;
        ConstraintLayout grid_cl;

        public ViewHolder(View itemView) {
            super(itemView);
            // Replaces the context from the constructor with the context of the view being
            // inflated. From then on, the SQLite helper in onBindViewHolder is created with this
            // one.
            Context = itemView.getContext();
            title = itemView.findViewById(R.id.textView2);
            gridIcon = itemView.findViewById(R.id.imageView2);
            cardview_grid = itemView.findViewById(R.id.cardview_grid);
            grid_cl = itemView.findViewById(R.id.grid_cl);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps before setClickListener is called are dropped. The position passed is the
            // holder's adapter position at the time of the tap.
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Looks up by list index, so the argument is a position, not a MenuID.
     */
    public master_list getItem(int id) {
        return masterdata.get(id);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
