/*
 * Shows a fixed two-mail sample list. It fills two lists of titles and descriptions, wraps each
 * pair into a MailModelClass with the other fields empty, and hands the list to Inboxadapter under
 * the "Inbox" label.
 */
package com.melratix.sanmedley.fragment.mail.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.fragment.mail.MailModelClass;
import com.melratix.sanmedley.fragment.mail.adapter.Inboxadapter;

import java.util.ArrayList;

public class Inboxactivity extends AppCompatActivity {
    RecyclerView inboxmenu;
    Inboxadapter adapter;

    ArrayList<String> maildata, submaildata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inboxactivity);
        inboxmenu = findViewById(R.id.menuinbox);
        maildata = new ArrayList<>();
        submaildata = new ArrayList<>();

        maildata.add("Project file");
        maildata.add("Leave approval");

        submaildata.add("This mail contains the whole project files");
        submaildata.add("This leave is get approved by manager");

        ArrayList<MailModelClass> list = new ArrayList<>();
        // The loop follows maildata's indices, so submaildata must be at least as long. Each title
        // fills the model's first argument and the description its seventh, the same positions
        // Mailactivity uses for From_Name and Mail_content.
        for (int i = 0; i < maildata.size(); i++) list.add(new MailModelClass(maildata.get(i), "", "", "", "", "", submaildata.get(i), "", "", "", "", ""));
        adapter = new Inboxadapter(this, list, "Inbox", inboxmenu);
        inboxmenu.setLayoutManager(new LinearLayoutManager(this));
        inboxmenu.setAdapter(adapter);
    }
}
