/*
 * Binds a list of message_model entries to card rows in a RecyclerView. Each row shows the message
 * text, the date-time and, when the model has an image URL, a picture that Glide loads into the
 * row's image view. The adapter keeps the caller's list and reads it on every bind.
 */
package com.melratix.sanmedley.Fragment_Activity.pushMessageview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class mesage_adapter extends RecyclerView.Adapter<mesage_adapter.MyViewHolder> {
    Context Context;
    ArrayList<message_model> models=new ArrayList<>();
    public mesage_adapter(FragmentActivity activity,  ArrayList<message_model> models) {
        Context=activity;
        this.models=models;

    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated without a parent, so the card's root layout parameters are not taken from the
        // RecyclerView.
        View view = LayoutInflater.from(Context).inflate(R.layout.card_fcm_notification_message, null);
        return new MyViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull mesage_adapter.MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        message_model model= models.get(position);

            holder.fcm_msg_time.setText(model.getDate_time());
            // An empty message still sets "" so a recycled row does not show the previous message.
            if (!model.getMessage().equals("")){
                holder.fcm_msg_body.setText(model.getMessage());
            }else {
                holder.fcm_msg_body.setText("");
            }

            if (!model.getImg_url().equals("")){
                // a recycled holder may have had its image hidden
                holder.img_url.setVisibility(View.VISIBLE);
                Glide.with(Context).load(model.getImg_url()).into(holder.img_url);
            }else {
                // Hiding the view for an empty URL keeps the card compact and clears the image
                // slot from a reused row.
                holder.img_url.setVisibility(View.GONE);
            }

            // The time text is written again here; an empty value clears it so reused rows show no
            // stale time.
            if (!model.getDate_time().equals("")){
                holder.fcm_msg_time.setText(model.getDate_time());
            }else {
                holder.fcm_msg_time.setText("");
            }


    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so changes to it show after the adapter
        // is notified.
        return models.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        TextView fcm_msg_time,fcm_msg_body;
        ImageView img_url;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            fcm_msg_body= itemView.findViewById(R.id.fcm_msg_body);
            fcm_msg_time= itemView.findViewById(R.id.fcm_msg_time);
            img_url = itemView.findViewById(R.id.img_url);
        }
    }
}
