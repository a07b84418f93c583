/*
 * A RecyclerView adapter for a single conversation. Each row can show a date header, and then
 * either a sent bubble or a received bubble depending on the message indicator. Sent messages also
 * get a tick coloured by their status.
 */
package com.melratix.sanmedley.fragment.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.fragment.chat.model.UserMessageListModel;

import java.util.ArrayList;

public class UserChatMessagesAdapter extends RecyclerView.Adapter<UserChatMessagesAdapter.MyViewHolder> {

    public ArrayList<UserMessageListModel> UserChatMsgeListArrayList;
    public Context context ;
    public Activity UserChatMsgeActivity;

    /**
     * The message list is kept by reference, so changes to it appear after the adapter is
     * notified.
     */
    public UserChatMessagesAdapter(Context context , ArrayList<UserMessageListModel> userChatMsgeListArrayList,Activity UserChatMsgeActivity) {
        UserChatMsgeListArrayList = userChatMsgeListArrayList;
        this.context = context;
        this.UserChatMsgeActivity=UserChatMsgeActivity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapt_user_chat_msge, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final UserMessageListModel model=UserChatMsgeListArrayList.get(position);

        // An empty chat date hides the header with GONE, so that row takes no extra space; any
        // other value is shown as given.
        if(!model.getChatDate().equalsIgnoreCase("")){
            holder.datelayout.setVisibility(View.VISIBLE);
            holder.Txt_ChatDate.setText(model.getChatDate());
        }
        else{
            holder.datelayout.setVisibility(View.GONE);
        }


        // Only "Send", in any letter case, counts as sent, and every other indicator is drawn as a
        // received message.
        if (model.getMessageIndicator().equalsIgnoreCase("Send")){

            holder. SentMsgLayout.setVisibility(View.VISIBLE);
            holder.ReceivedMgeLayout.setVisibility(View.GONE);

            holder.Txt_Sent_Msg.setText(model.getMessageTxt());
            holder.Txt_Sent_Msg_Time.setText(model.getMessageTime());

            // Status "0" gives a black tick and "1" gives a cyan one. Any other status sets
            // neither, so the tick keeps whatever the recycled holder last showed.
            if(model.getMessageStatus().equalsIgnoreCase("0")){
                holder.Txt_Tick.setText("\u2713");
                holder.Txt_Tick.setTextColor(Color.parseColor("#000000"));
            }
            else if(model.getMessageStatus().equalsIgnoreCase("1")){
                holder.Txt_Tick.setText("\u2713");
                holder.Txt_Tick.setTextColor(Color.parseColor("#00BCD4"));
            }

        }else{

            holder. SentMsgLayout.setVisibility(View.GONE);
            holder.ReceivedMgeLayout.setVisibility(View.VISIBLE);

            holder.Txt_Received_Msg.setText(model.getMessageTxt());
            holder.Txt_Received_Msg_Time.setText(model.getMessageTime());

        }

    }

    @Override
    public int getItemCount() {
        return UserChatMsgeListArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout datelayout;
        TextView Txt_ChatDate;

        LinearLayout ReceivedMgeLayout;
        TextView Txt_Received_Msg;
        TextView Txt_Received_Msg_Time;

        LinearLayout SentMsgLayout;
        TextView Txt_Sent_Msg;
        TextView Txt_Sent_Msg_Time;
        TextView Txt_Tick;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            datelayout = itemView.findViewById(R.id.datelayout);
            Txt_ChatDate = itemView.findViewById(R.id.Txt_ChatDate);

            ReceivedMgeLayout = itemView.findViewById(R.id.ReceivedMgeLayout);
            Txt_Received_Msg = itemView.findViewById(R.id.Txt_Received_Msg);
            Txt_Received_Msg_Time = itemView.findViewById(R.id.Txt_Received_Msg_Time);

            SentMsgLayout = itemView.findViewById(R.id.SentMsgLayout);
            Txt_Sent_Msg = itemView.findViewById(R.id.Txt_Sent_Msg);
            Txt_Sent_Msg_Time = itemView.findViewById(R.id.Txt_Sent_Msg_Time);
            Txt_Tick = itemView.findViewById(R.id.Txt_Tick);

        }

    }
}
