/*
 * Shows a list of expandable header rows, one per DataModel, each holding a nested list of
 * WishModel entries. onCreateViewHolder inflates item_wish_tab and the holder caches its child
 * views. onBindViewHolder sets the header text, attaches a tap handler and gives the nested
 * RecyclerView its own WishesRowAdapter. Every row shares the adapter-level WishModelArraylist and
 * the two expand flags, so what a tap does depends on state held by the adapter rather than by the
 * row.
 */
package com.melratix.sanmedley.fragment.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.fragment.chat.model.DataModel;
import com.melratix.sanmedley.fragment.chat.model.WishModel;

import java.util.ArrayList;
import java.util.List;

public class WishesTabAdapter  extends RecyclerView.Adapter<WishesTabAdapter.ItemViewHolder> {
    private List<DataModel> DataList;
    Context mContext;
    /**
     * Each row's nested WishesRowAdapter is given this same list instance. While it has no
     * entries, tapping a header toggles a no-records message instead.
     */
    public ArrayList<WishModel> WishModelArraylist = new ArrayList<>();
    /**
     * There is one flag per handled position: clickOnBirthday for row 0 and clickOnWishes for row
     * 1. Because they live on the adapter, their values survive rebinding of the row.
     */
    boolean clickOnBirthday = false, clickOnWishes = false;
    public WishesTabAdapter(FragmentActivity mContext, List<DataModel> dataList) {
        this.mContext = mContext;
        DataList = dataList;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wish_tab, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // DataList sets both the row count and each row's header text, indexed directly by
        // position.
        DataModel itemModel = DataList.get(position);
        holder.tv_Header.setText(itemModel.getItemText());

        // The listener captures the position passed to this bind call, so the branch below is
        // fixed at bind time.
        holder.ll_ChildLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps only act while the shared wish list is empty; once it has entries, tapping
                // a header changes nothing here.
                if(WishModelArraylist.size() == 0){
                    // Example for row 0: the first tap finds clickOnBirthday false, shows the
                    // arrow_up icon and "No Birthday Details", then sets the flag true. The second
                    // tap reverses all three. Positions other than 0 and 1 fall through with no
                    // effect.
                    if(position == 0){
                        if (!clickOnBirthday) {
                            holder.iv_Arrow.setImageResource(R.drawable.arrow_up);
                            holder.TV_No_Records.setVisibility(View.VISIBLE);
                            holder.TV_No_Records.setText("No Birthday Details");
                            clickOnBirthday = true;
                        } else {
                            holder.iv_Arrow.setImageResource(R.drawable.arrow_down);
                            holder.TV_No_Records.setVisibility(View.GONE);
                            clickOnBirthday = false;
                        }
                    }else if(position == 1){
                        if (!clickOnWishes) {
                            holder.iv_Arrow.setImageResource(R.drawable.arrow_up);
                            holder.TV_No_Records.setVisibility(View.VISIBLE);
                            holder.TV_No_Records.setText("No Wedding Details");
                            clickOnWishes = true;
                        } else {
                            holder.iv_Arrow.setImageResource(R.drawable.arrow_down);
                            holder.TV_No_Records.setVisibility(View.GONE);
                            clickOnWishes = false;
                        }
                    }
                }
            }
        });


        /* Wish Adapter*/
        WishesRowAdapter WishesRowAdapter = new WishesRowAdapter(WishModelArraylist, mContext);
        // Every bind creates a new WishesRowAdapter and a new vertical layout manager over the
        // same shared list.
        holder.rv_WishList.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        holder.rv_WishList.setHasFixedSize(true);
        holder.rv_WishList.setAdapter(WishesRowAdapter);

    }

    @Override
    public int getItemCount() {
        return DataList.size();
    }

    /**
     * Caches each child view of item_wish_tab once per inflated row, so binding never calls
     * findViewById.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_ChildLayout;
        TextView tv_Header, TV_No_Records;
        ImageView iv_Arrow;
        RecyclerView rv_WishList;
        RelativeLayout rl_DataLayout;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_ChildLayout = itemView.findViewById(R.id.ll_ChildLayout);
            tv_Header = itemView.findViewById(R.id.tv_Header);
            iv_Arrow = itemView.findViewById(R.id.iv_Arrow);
            rl_DataLayout = itemView.findViewById(R.id.rl_DataLayout);
            TV_No_Records = itemView.findViewById(R.id.TV_No_Records);
            rv_WishList = itemView.findViewById(R.id.rv_WishList);
        }
    }
}
