package com.melratix.sanmedley.Adapterclass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.adapter.HMenuItems;

import java.util.List;

/**
 * Unlike ShortMenuItems, this binds every item the same way: no image ids are skipped and no
 * check-in badge is shown.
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
        String menuName = mData.get(position).getMenuName();
        holder.mMenuLabel.setText(menuName);
        // getImgID() is passed straight through as a drawable resource id.
        holder.mMenuIco.setImageResource(mData.get(position).getImgID());
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Position-based lookup; an index outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public HMenuItems getItem(int id) {
        return mData.get(id);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        TextView mMenuLabel;
        ImageView mMenuIco;

        ViewHolder(View itemView) {
            super(itemView);
            mMenuLabel = (TextView) itemView.findViewById(R.id.sMnuLabel);
            mMenuIco = (ImageView) itemView.findViewById(R.id.SmnuIco);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position may be RecyclerView.NO_POSITION (-1) while the list is changing; the
            // listener gets it as-is.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // callback for clicks on a menu item
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
