/*
 * Adapts a list of HMenuItems to RecyclerView rows inflated from shortmnuitem. Each row shows the
 * item's name and an icon taken from its image ID. Items whose image ID is 10 or 13 are handled
 * differently, as the comment on onBindViewHolder notes. While binding, the adapter reads
 * preference values through Shared_Preference_Common and, for four menu IDs, shows a checkin_key
 * marker. A click on a row is passed through the ViewHolder to the optional listener set with
 * setClickListener, together with the row's adapter position.
 */
package com.melratix.sanmedley.Adapterclass;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.adapter.HMenuItems;
import com.melratix.sanmedley.common.Shared_Preference_Common;

import java.util.List;

public class ShortMenuItems extends RecyclerView.Adapter<ShortMenuItems.ViewHolder> {

    /**
     * Only the reference passed to the constructor is stored, and getItemCount, getItem and
     * binding all read that same list.
     */
    List<HMenuItems> mData;
    LayoutInflater mInflater;
    ItemClickListener mClickListener;
    /**
     * Kept because onBindViewHolder casts it to Activity for every preference read, so a plain
     * non-Activity Context would cause a ClassCastException there.
     */
    Context context;

    // data is passed into the constructor
    public ShortMenuItems(Context context, List<HMenuItems> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context=context;

    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        View view = mInflater.inflate(R.layout.shortmnuitem, parent, false);

        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row; items with image id 10 or 13 are left unbound
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String menuName = mData.get(position).getMenuName();
        if (mData.get(position).getImgID() == 10) {

        } else if (mData.get(position).getImgID() == 13) {

        } else {
            holder.mMenuLabel.setText(menuName);
            holder.mMenuIco.setImageResource(mData.get(position).getImgID());
            // The identity is read once per bind and compared case-insensitively in each of the
            // rules below.
            String idenity = Shared_Preference_Common.getCheckindcr_identity((Activity) context);
            String custo = Shared_Preference_Common.getcustsrtnd((Activity) context);
            // There are four rules, each pairing a menu ID with an identity tag and its own
            // preference flag: 1/"Doc", 2/"Chm", 4/"UlDoc" and 6/"Cip". The marker appears only
            // when that flag is exactly "0". For example, menu ID 2 with identity "chm" and flag
            // "0" shows the marker, while the same item with flag "1" leaves it as it is.
            if (custo.equals("0") && mData.get(position).getMenuID() == 1 && idenity.equalsIgnoreCase("Doc")) {
                holder.mcheckinidentity.setVisibility(View.VISIBLE);
            }
            String Chem = Shared_Preference_Common.getChmSrtNd((Activity) context);
            if (Chem.equals("0") && mData.get(position).getMenuID() == 2 && idenity.equalsIgnoreCase("Chm")) {
                holder.mcheckinidentity.setVisibility(View.VISIBLE);
            }
            String Unlist = Shared_Preference_Common.getUnlistSrtNd((Activity) context);
            if (Unlist.equals("0") && mData.get(position).getMenuID() == 4 && idenity.equalsIgnoreCase("UlDoc")) {
                holder.mcheckinidentity.setVisibility(View.VISIBLE);
            }
            String Cip = Shared_Preference_Common.getCipSrtNd((Activity) context);
            if (Cip.equals("0") && mData.get(position).getMenuID() == 6 && idenity.equalsIgnoreCase("Cip")) {
                holder.mcheckinidentity.setVisibility(View.VISIBLE);
            }
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Uses the same index space as adapter positions, so a position outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public HMenuItems getItem(int id) {
        return mData.get(id);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mMenuLabel, mcheckinidentity;
        ImageView mMenuIco;
        LinearLayout linearparent;

        ViewHolder(View itemView) {
            super(itemView);
            mMenuLabel = (TextView) itemView.findViewById(R.id.sMnuLabel);
            mcheckinidentity = itemView.findViewById(R.id.checkin_key);
            mMenuIco = (ImageView) itemView.findViewById(R.id.SmnuIco);
            linearparent = itemView.findViewById(R.id.linearparent);

            // The whole row view is the click target, not just the label or the icon.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the click lands during a
            // layout update, and the listener receives that value unchanged.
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
