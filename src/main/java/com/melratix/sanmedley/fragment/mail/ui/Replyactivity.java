package com.melratix.sanmedley.fragment.mail.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.fragment.mail.adapter.Toreplyccbccadapter;

import java.util.ArrayList;

/**
 * Reply to the mail Inboxviewactivity shows, with the extras it passes on: the reply goes to the
 * sender ("fromname", whose code comes as "toid"), under "RE : subject", with the original mail
 * quoted below the typed text. More recipients, Cc and Bcc are picked as in Composemail.
 */
public class Replyactivity extends Composemail {

    TextView fromname, mailtime, mailcontent, mailattachment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromname = findViewById(R.id.mailfromname);
        mailtime = findViewById(R.id.mailtime);
        mailcontent = findViewById(R.id.mailcontent1);
        mailattachment = findViewById(R.id.mailattachment);

        String sender = getIntent().getStringExtra("fromname");
        String senderid = getIntent().getStringExtra("toid");
        fromname.setText(staffmodel.get(0).getSFName());
        mailtime.setText(getIntent().getStringExtra("mailtime"));
        mailattachment.setText("");
        mailsubject.setText("RE : " + getIntent().getStringExtra("subject"));
        mailcontent.setText(getResources().getString(R.string.frm1) + sender + "\n"
                + getResources().getString(R.string.to1) + getIntent().getStringExtra("mailtoname") + "\n"
                + getResources().getString(R.string.time1) + getIntent().getStringExtra("mailtime") + "\n"
                + getResources().getString(R.string.content1) + getIntent().getStringExtra("mailcontent"));

        if (senderid != null && !senderid.isEmpty()) {
            toaddressarrayname.add(sender);
            toaddressnameid.add(senderid);
            toname.setText(sender + ",");
        }
    }

    @Override
    protected int layout() {
        return R.layout.activity_forwardactivity;
    }

    @Override
    protected RecyclerView.Adapter<?> pickeradapter(ArrayList<String> checked) {
        return new Toreplyccbccadapter(this, arrayname, checked, nameid);
    }

    /** The typed reply, then "---" and the quoted original. */
    @Override
    protected String message() {
        return mailcompose.getText().toString() + "---" + mailcontent.getText().toString();
    }
}
