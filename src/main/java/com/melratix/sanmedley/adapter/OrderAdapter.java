/*
 * Binds a list of order records to card rows in a RecyclerView, showing the stockist, date, order
 * type, DHP name and a colour-coded status badge. onBindViewHolder reads one OrderDetails by
 * position, fills the cached views of MyViewHolder and attaches a click handler. A tap records the
 * order's serial number in the shared Dcrdatas.orderback field, then opens Orderproduct_details
 * with the row's fields as intent extras. The list is held by reference, so the item count follows
 * whatever the caller's list holds.
 */
package com.melratix.sanmedley.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Order_Management.Orderproduct_details;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.modelclass.OrderDetails;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.MyViewHolder> {

    /**
     * This field shadows the android.content.Context class name, so every Context.getResources()
     * and Context.startActivity() call below goes through this instance, not a static method.
     */
    Context Context;
    /**
     * Assigned directly from the constructor argument, so changes the caller makes to that list
     * show up here once the adapter is told to refresh.
     */
    ArrayList<OrderDetails> details;

    public OrderAdapter(Context mcontext,ArrayList<OrderDetails> orderdetails){
        this.Context = mcontext;
        this.details = orderdetails;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means layout parameters declared on the root of order_list
        // are not applied from a parent ViewGroup.
        View v = LayoutInflater.from(Context).inflate(R.layout.order_list, null);

        return new MyViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final OrderDetails orderdetails = details.get(position);
        holder.ordername.setText(orderdetails.getStockist_Name());
        holder.date.setText(orderdetails.getOrder_Date());
        // Only "P" and "S" set the label; any other order type leaves the type text unchanged.
        if (orderdetails.getOrder_type().equals("P")){
            holder.type.setText(Context.getResources().getString(R.string.primary));
        }
        else if (orderdetails.getOrder_type().equals("S")){
            holder.type.setText(Context.getResources().getString(R.string.secondry));
        }
        holder.dhpname.setText(orderdetails.getDHP_Name());

        holder.orderdetails.setOnClickListener(view -> {
            // Stores the tapped order's serial number in shared static state before the details
            // screen starts, so other screens can read which order was opened.
            Dcrdatas.orderback = orderdetails.getTrans_SlNo();
            Intent i = new Intent(Context, Orderproduct_details.class);
            // The title is taken from the label text already shown on the card, so it matches the
            // localised primary or secondary string set during binding.
            i.putExtra("title",holder.type.getText().toString());
            i.putExtra("Trans_SlNo",details.get(position).getTrans_SlNo());
            i.putExtra("Stockist_Name",details.get(position).getStockist_Name());
            i.putExtra("Mode_of_Order",details.get(position).getMode_of_Order());
            i.putExtra("DHP_Name",details.get(position).getDHP_Name());
            i.putExtra("Order_Date",details.get(position).getOrder_Date());
            i.putExtra("Order_Year",details.get(position).getOrder_Year());
            i.putExtra("Order_Month",details.get(position).getOrder_Month());
            i.putExtra("Order_type",details.get(position).getOrder_type());
            i.putExtra("approve_flag",details.get(position).getApprove_flag());
            i.putExtra("Order_Flag",details.get(position).getOrder_Flag());

            Context.startActivity(i);

        });
        // Maps the order flag string to a status label, text colour and badge tint; "1" and any
        // unlisted value fall through to the default branch.
        switch (orderdetails.getOrder_Flag()) {
            case "0":
                holder.approve_status.setText(Context.getResources().getString(R.string.pending));
                holder.approve_status.setTextColor(Context.getResources().getColor(R.color.dark_red));
                // mutate() gives this view its own drawable state, so tinting one row's badge does
                // not recolour badges that share the same background resource.
                Drawable background26 = holder.app_status_bg.getBackground().mutate();
                // In these #AARRGGBB strings the leading 99 is the alpha byte, 0x99 = 153 of 255,
                // so every badge tint is about 60% opaque over its base colour.
                int strokeColor26 = Color.parseColor("#99EF9A9A");
                Drawable wrappedDrawable26 = DrawableCompat.wrap(background26);
                // The wrapped drawable is tinted in place; it is not set back on the view, so the
                // change reaches the badge through the mutated background.
                DrawableCompat.setTint(wrappedDrawable26, strokeColor26);



                break;

            case "2":

                holder.approve_status.setText(Context.getResources().getString(R.string.rejected));
                holder.approve_status.setTextColor(Context.getResources().getColor(R.color.Indianred));
                Drawable background22 = holder.app_status_bg.getBackground().mutate();
                int strokeColor22 = Color.parseColor("#99cd5c5c");
                Drawable wrappedDrawable22 = DrawableCompat.wrap(background22);
                DrawableCompat.setTint(wrappedDrawable22, strokeColor22);

                break;
            case "3":

                holder.approve_status.setText(Context.getResources().getString(R.string.invoiced));
                holder.approve_status.setTextColor(Context.getResources().getColor(R.color.deeppink));
                Drawable background23 = holder.app_status_bg.getBackground().mutate();
                int strokeColor23 = Color.parseColor("#99FF1493"); // Deep pink color
                Drawable wrappedDrawable23 = DrawableCompat.wrap(background23);
                DrawableCompat.setTint(wrappedDrawable23, strokeColor23);


                break;
            case "4":

                holder.approve_status.setText(Context.getResources().getString(R.string.despatched));
                holder.approve_status.setTextColor(Context.getResources().getColor(R.color.Purple));
                Drawable background24 = holder.app_status_bg.getBackground().mutate();
                int strokeColor24 = Color.parseColor("#99800080"); // Purple color
                Drawable wrappedDrawable24 = DrawableCompat.wrap(background24);
                DrawableCompat.setTint(wrappedDrawable24, strokeColor24);

                break;

            case "5":

                holder.approve_status.setText(Context.getResources().getString(R.string.delivered));
                holder.approve_status.setTextColor(Context.getResources().getColor(R.color.ForestGreen));
                Drawable background = holder.app_status_bg.getBackground().mutate();
                int strokeColor = Color.parseColor("#99228B22"); // Green color
                Drawable wrappedDrawable = DrawableCompat.wrap(background);
                DrawableCompat.setTint(wrappedDrawable, strokeColor);

                break;

            case "6":

                holder.approve_status.setText(Context.getResources().getString(R.string.order_received));
                holder.approve_status.setTextColor(Context.getResources().getColor(R.color.Orange));
                Drawable background21 = holder.app_status_bg.getBackground().mutate();
                int strokeColor21 = Color.parseColor("#99FFA500");
                Drawable wrappedDrawable21 = DrawableCompat.wrap(background21);
                DrawableCompat.setTint(wrappedDrawable21, strokeColor21);
                break;

            // Shows the same pending text as flag "0" but in plain red with a red tint, which
            // keeps these rows visually apart from the dark-red "0" rows.
            default:
                // Set styles for the default case
                holder.approve_status.setText(Context.getResources().getString(R.string.pending));
                holder.approve_status.setTextColor(Context.getResources().getColor(R.color.Red));
                Drawable background27 = holder.app_status_bg.getBackground().mutate();
                int strokeColor27 = Color.parseColor("#99FF0000");
                Drawable wrappedDrawable27 = DrawableCompat.wrap(background27);
                DrawableCompat.setTint(wrappedDrawable27, strokeColor27);

        }

    }



    @Override
    public int getItemCount() {
        // The row count always equals the current size of the shared list.
        return details.size();
    }

    /**
     * Caches the row's child views once per inflated row so binding does not repeat findViewById
     * lookups when rows are recycled.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder{
        TextView ordername,date,type,approve_status,dhpname;
        CircleImageView imageView;
        CardView orderdetails;
        /**
         * The container whose background drawable is tinted to colour the status badge.
         */
        LinearLayout app_status_bg;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ordername = (TextView) itemView.findViewById(R.id.tv_prodoc);
            // The whole card is the click target that opens the order details screen.
            orderdetails = (CardView) itemView.findViewById(R.id.cardprodoc);
            date = itemView.findViewById(R.id.tv_date);
            type = itemView.findViewById(R.id.tv_type);
            approve_status = (TextView) itemView.findViewById(R.id.app_status);
            dhpname = (TextView) itemView.findViewById(R.id.Dhpname);
            app_status_bg = itemView.findViewById(R.id.app_status_bg);
            imageView =  itemView.findViewById(R.id.imgpro);
        }
    }
}
