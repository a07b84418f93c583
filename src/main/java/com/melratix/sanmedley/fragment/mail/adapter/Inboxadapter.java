/*
 * Binds a list of MailModelClass messages into RecyclerView rows and opens Inboxviewactivity with
 * the tapped message's data. The folder label given to the constructor decides, for every row,
 * which text becomes the title and which icon is shown. That label is also forwarded to the next
 * screen as the selectedItemText extra. The list is kept by reference rather than copied, so the
 * caller's later changes appear once this adapter is notified.
 */
package com.melratix.sanmedley.fragment.mail.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.fragment.mail.MailModelClass;
import com.melratix.sanmedley.fragment.mail.ui.Inboxviewactivity;

import java.util.ArrayList;

public class Inboxadapter extends RecyclerView.Adapter<Inboxadapter.MyViewHolder> {

    Context mContext;
    /**
     * The empty list created here is always replaced by the constructor argument.
     */
    ArrayList<MailModelClass> list = new ArrayList<>();
    /**
     * Compared with equals in onBindViewHolder, so it must be non-null and match the labels
     * exactly, including case and the space in Sent Item.
     */
    String selectedItemText = "";

    RecyclerView rv;

    public Inboxadapter(Context mContext, ArrayList<MailModelClass> nameList,String selectedItemText, RecyclerView rv) {
        this.mContext = mContext;
        this.selectedItemText = selectedItemText;
        this.list = nameList;
        this.rv = rv;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mailinbox_design, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int p) {

        MailModelClass mmc = list.get(p);
        // Sent Item rows show the recipient name with the check icon. Viewed and any unknown label
        // show subdata with the open icon, and Inbox shows subdata with the plain mail icon. For
        // example, a label Drafts falls to the last branch and shows subdata with email_open.
        if (selectedItemText.equals("Sent Item")) {
            holder.mailmenu.setText(list.get(p).getMailtoname());
            holder.workcheck.setImageResource(R.drawable.email_check);
        } else if (selectedItemText.equals("Viewed")) {
            holder.mailmenu.setText(list.get(p).getSubdata());
            holder.workcheck.setImageResource(R.drawable.email_open);
        } else if (selectedItemText.equals("Inbox")) {
            holder.mailmenu.setText(list.get(p).getSubdata());
            holder.workcheck.setImageResource(R.drawable.email);
        } else {
            holder.mailmenu.setText(list.get(p).getSubdata());
            holder.workcheck.setImageResource(R.drawable.email_open);
        }

        // Content and time are set on every bind whatever the label, so a recycled holder never
        // keeps text from an earlier message.
        holder.secondtxt.setText(list.get(p).getMailcontent());
        holder.mailtime.setText(list.get(p).getMailtime());


        // Each bind sets a new listener that replaces the one from the holder's previous position.
        // The listener captures p, so a tap reads whatever item sits at that index when it is
        // clicked.
        holder.customview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Every field of the message goes into the Intent as a String extra. subdata is
                // sent under fromname and mailcontentdata under subject, so the receiving screen
                // must use these keys.
                Intent inboxviewactivity = new Intent(mContext, Inboxviewactivity.class);
                inboxviewactivity.putExtra("fromname", list.get(p).getSubdata());
                inboxviewactivity.putExtra("subject", list.get(p).getMailcontentdata());
                inboxviewactivity.putExtra("mailtime", list.get(p).getMailtime());

                inboxviewactivity.putExtra("mailattachment", list.get(p).getMailattachment());
                inboxviewactivity.putExtra("mailbcc", list.get(p).getMailbcc());
                inboxviewactivity.putExtra("mailcc", list.get(p).getMailcc());
                inboxviewactivity.putExtra("mailcontent",list.get(p).getMailcontent());
                inboxviewactivity.putExtra("mailtoname",list.get(p).getMailtoname());
                inboxviewactivity.putExtra("msgid",list.get(p).getMessageid());
                inboxviewactivity.putExtra("toid",list.get(p).getTo_id());
                inboxviewactivity.putExtra("ccid",list.get(p).getCc_id());
                inboxviewactivity.putExtra("bccid",list.get(p).getBcc_id());
                inboxviewactivity.putExtra("selectedItemText", selectedItemText);

                mContext.startActivity(inboxviewactivity);


            }
        });


    }

    @Override
    public int getItemCount() {
        // The row count follows the held list's current size.
        return list.size();
    }

    /**
     * Holds the views of one mailinbox_design row, looked up once per holder so each bind only
     * sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView mailmenu;
        public TextView secondtxt;
        public ImageView workcheck;
        public TextView mailtime;
        public LinearLayout customview;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mailmenu = itemView.findViewById(R.id.subject_name);
            secondtxt = itemView.findViewById(R.id.contentname);
            mailtime = itemView.findViewById(R.id.mailtime);
            workcheck = itemView.findViewById(R.id.funicon);

            customview = itemView.findViewById(R.id.chatlistitem);
        }
    }
}
