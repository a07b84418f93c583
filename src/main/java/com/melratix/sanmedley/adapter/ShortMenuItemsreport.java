package com.melratix.sanmedley.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;

import java.util.List;

/**
 * List of menu shortcuts showing a label and an icon per item. Clicks are reported through an
 * optional ItemClickListener.
 */
public class ShortMenuItemsreport extends RecyclerView.Adapter<ShortMenuItemsreport.ViewHolder> {

    private List<HMenuItems> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public ShortMenuItemsreport(Context context, List<HMenuItems> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.shortmnuitem, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String animal = mData.get(position).getMenuName();
        holder.mMenuLabel.setText(animal);
        // getImgID() must be a drawable resource id.
        holder.mMenuIco.setImageResource(mData.get(position).getImgID());
    }

    // total number of items_
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView mMenuLabel;
        ImageView mMenuIco;

        ViewHolder(View itemView) {
            super(itemView);
            mMenuLabel = (TextView) itemView.findViewById(R.id.sMnuLabel);
            mMenuIco = (ImageView) itemView.findViewById(R.id.SmnuIco);
            itemView.setOnClickListener(this);
        }


        public void onClick(View view) {
            // With no listener set, clicks are ignored. The position is read at click time and can
            // be RecyclerView.NO_POSITION (-1) while the adapter is updating.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    public HMenuItems getItem(int id) {
        // id is a list index; a value outside 0..size-1 throws IndexOutOfBoundsException.
        return mData.get(id);
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Receives the clicked row view and its adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
