/*
 * A RecyclerView adapter for the chat member list. Each row shows the member's name, an unread
 * badge and the last message, with its escape tokens turned back into characters. It also shows
 * either a time (for today) or a dd/MM/yyyy date. Tapping a row opens UserChatMessageActivity for
 * that member and finishes the hosting activity.
 */
package com.melratix.sanmedley.fragment.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.fragment.chat.activity.UserChatMessageActivity;
import com.melratix.sanmedley.fragment.chat.model.ChatMemberModel;
import com.melratix.sanmedley.util.TimeUtils;

import java.util.ArrayList;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.MyViewHolder> {

    public ArrayList<ChatMemberModel> ChatListArrayList;
    public Context context;

    /**
     * The context must be an Activity, because the row click handler casts it to one in order to
     * finish it. The list is kept by reference, not copied.
     */
    public ChatListAdapter(ArrayList<ChatMemberModel> chatListArrayList,Context context) {
        ChatListArrayList = chatListArrayList;
        this.context = context;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapt_chat_list, parent, false);
       return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final ChatMemberModel model=ChatListArrayList.get(position);

        holder.ChatMemberName.setText(model.getName());

        String ChatMsg=model.getMessage();

        // Stored messages escape these characters as tokens, which are turned back in this order;
        // for example "it/SQ/s" is shown as "it's".
        ChatMsg = ChatMsg.replace("/SQ/","'");
        ChatMsg = ChatMsg.replace("/DQ/","\"");
        ChatMsg = ChatMsg.replace("/and/","&");
        ChatMsg = ChatMsg.replace("/~/","~");
        ChatMsg = ChatMsg.replace("/L_Than/","<");


        // Uses the same "dd MMMM yyyy" format as the model's date, so a plain string comparison
        // tells whether the last message was sent today.
        String CurrentDate=TimeUtils.GetCurrentDateTime("dd MMMM yyyy");

            // IDs containing "MR" or "MGR" hide the side colour strip, and every other ID shows
            // it.
            if(model.getId().contains("MR") ||model.getId().contains("MGR")) {

                holder.sideColor.setVisibility(View.GONE);
            }
            else{
                holder.sideColor.setVisibility(View.VISIBLE);
            }


        if(model.getCount().equalsIgnoreCase("0") || model.getCount().equalsIgnoreCase("")){

            // INVISIBLE rather than GONE keeps the badge's space, so rows with and without unread
            // messages line up.
            holder.tv_msge_count.setVisibility(View.INVISIBLE);

        }
        else{
            holder.tv_msge_count.setVisibility(View.VISIBLE);
            holder.tv_msge_count.setText(model.getCount());
        }

        // An empty count also takes this branch, showing the time and preview while the badge
        // above stays hidden.
        if (!model.getCount().equalsIgnoreCase("0")){

            holder.chattime.setVisibility(View.VISIBLE);
            holder.txt_msge_hint.setVisibility(View.VISIBLE);

            if(model.getDate().equalsIgnoreCase(CurrentDate)){
                holder.chattime.setText(model.getTime());
            }
            else{
                // An older date such as "05 March 2024" is shown as "05/03/2024".
                holder.chattime.setText(TimeUtils.GetConvertedDate("dd MMMM yyyy", "dd/MM/yyyy", model.getDate()));
            }

            holder.txt_msge_hint.setText(ChatMsg);
        }
        else{

            holder.chattime.setVisibility(View.INVISIBLE);
            holder.txt_msge_hint.setVisibility(View.INVISIBLE);

            // With no unread messages, today's message shows its time, and an older one shows its
            // date in grey. An empty date leaves the time hidden but still shows the preview.
            if (model.getDate().equalsIgnoreCase(CurrentDate)) {
                holder.chattime.setVisibility(View.VISIBLE);
                holder.txt_msge_hint.setVisibility(View.VISIBLE);
                holder.chattime.setText(model.getTime());
                holder.chattime.setTextColor(Color.parseColor("#A9A9A9"));
                holder.txt_msge_hint.setText(ChatMsg);
            }
            else {

                holder.chattime.setVisibility(View.INVISIBLE);
                holder.txt_msge_hint.setVisibility(View.VISIBLE);

                if(!model.getDate().equalsIgnoreCase("")){
                    holder.chattime.setVisibility(View.VISIBLE);
                    holder.chattime.setText(TimeUtils.GetConvertedDate("dd MMMM yyyy", "dd/MM/yyyy", model.getDate()));

                }
                holder.chattime.setTextColor(Color.parseColor("#A9A9A9"));
                holder.txt_msge_hint.setText(ChatMsg);
            }
        }

        holder.MessageSingleLayout.setOnClickListener(v -> {

            // Clears the shared date display value before the message screen opens, so that screen
            // starts without a carried-over date.
            Dcrdatas.ChatDateDisplay="";

            Intent i=new Intent(context, UserChatMessageActivity.class);
            i.putExtra("Chat_Member_ID", model.getId());
            i.putExtra("Chat_Member_Name", model.getName());
            // The member's ID and name travel as extras. The caller is finished right after the
            // start, so the chat list does not remain behind the message screen.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            ((Activity) context).finish();


        });
    }

    @Override
    public int getItemCount() {
       return ChatListArrayList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout MessageSingleLayout;
        CircularImageView img_profile;
        TextView ChatMemberName;
        TextView chattime;
        TextView tv_msge_count;
        TextView txt_msge_hint;
        View sideColor;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            MessageSingleLayout = itemView.findViewById(R.id.MessageSingleLayout);
            img_profile = itemView.findViewById(R.id.img_profile);
            ChatMemberName = itemView.findViewById(R.id.ChatMemberName);
            chattime =  itemView.findViewById(R.id.chattime);
            tv_msge_count= itemView.findViewById(R.id.tv_msge_count);
            txt_msge_hint= itemView.findViewById(R.id.txt_msge_hint);
            sideColor = itemView.findViewById(R.id.sideColor);

        }


    }
}
