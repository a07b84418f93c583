/*
 * Shows the chat member list with a live name search, reloading it from local SQLite storage when
 * the view is created, when the search is cancelled and when a local broadcast arrives.
 * LoadChatDetails builds an ordered list with names containing "Admin" first. It copies that list
 * into the displayed list and rebuilds the adapter. The search watcher filters a separate copy in
 * place and notifies the adapter. The receiver is registered in onCreateView and only removed when
 * MethodClose is called.
 */
package com.melratix.sanmedley.fragment.chat.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Common_Class;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.fragment.chat.adapter.ChatListAdapter;
import com.melratix.sanmedley.fragment.chat.model.ChatMemberModel;
import com.melratix.sanmedley.storage.SQLite;

import java.util.ArrayList;
import java.util.Objects;

public class TabChat extends Fragment {
    RecyclerView rv_ChatList;
    /**
     * These lists are static, so every instance shares them. ChatMemberArrayList1 is the ordered
     * full list, arrayListForFilter is the search source, and ChatMemberArrayList is the list the
     * adapter displays, which is changed in place.
     */
    public static ArrayList<ChatMemberModel> ChatMemberArrayList1 = new ArrayList<>(),
            ChatMemberArrayList = new ArrayList<>(), arrayListForFilter = new ArrayList<>();

    ChatListAdapter chatListAdapter;

    SQLite sqLite;
    EditText et_searchFilter;
    TextView filterCancel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        rv_ChatList = view.findViewById(R.id.rv_ChatList);

        // A registration is made on each onCreateView call, and MethodClose is the matching
        // unregister.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(mChatBroadcastReceiver,
                new IntentFilter("Chat_Main_Push_Notification"));

        sqLite = new SQLite(getActivity());
        et_searchFilter = view.findViewById(R.id.et_nameSearch);
        filterCancel = view.findViewById(R.id.nameSearchCancel);

        et_searchFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both sides are lowercased, so matching is a case-insensitive substring test.
                // Example: "ad" keeps "Admin1" and drops "Bob". An empty input keeps every entry,
                // because every string contains "".
                String userInput = et_searchFilter.getText().toString().toLowerCase();

                filterCancel.setVisibility(View.VISIBLE);
                // Clearing in place matters because the adapter holds this same list object, so
                // notifyDataSetChanged shows the filtered entries.
                ChatMemberArrayList.clear();

                for (ChatMemberModel filterModel : arrayListForFilter) {
                    if (filterModel.getName().toLowerCase().contains(userInput)) {
                        ChatMemberArrayList.add(filterModel);
                    }
                }
                // LoadChatDetails at the end of onCreateView assigns chatListAdapter before the
                // view is returned, so it is set before any typing.
                chatListAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // onTextChanged shows the cancel button on every change, including deleting back
                // to empty; this hides it again in that case.
                if (editable.length() == 0) {
                    filterCancel.setVisibility(View.GONE);
                }
            }
        });

        filterCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher, which refills the list from
                // arrayListForFilter. LoadChatDetails then reloads from the database.
                et_searchFilter.getText().clear();
                filterCancel.setVisibility(View.GONE);
                LoadChatDetails();
            }
        });

        Common_Class.hidekeyboard(requireActivity());

        LoadChatDetails();
        return view;
    }

    public BroadcastReceiver mChatBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // The shared Dcrdatas.ChatBoxRefresh flag is set to "1" before the reload.
                Dcrdatas.ChatBoxRefresh = "1";
                LoadChatDetails();
            }
        }
    };

    /**
     * Reads chat members from SQLite and orders them in two passes, rebuilding the adapter each
     * time it runs.
     */
    private void LoadChatDetails() {
        ArrayList<ChatMemberModel> fetchList = sqLite.GetChatMemberBoxDetails();

        // On an empty fetch the two lists are not cleared, so the previous contents of
        // ChatMemberArrayList1 are displayed again.
        if (fetchList.size() > 0) {
            ChatMemberArrayList1.clear();
            arrayListForFilter.clear();

            // The first pass takes names containing "Admin" (case-sensitive) and the second pass
            // takes the rest, keeping fetch order within each group. Example: [Bob, Admin1, Carol,
            // Admin2] becomes [Admin1, Admin2, Bob, Carol].
            for (int i = 0; i < fetchList.size(); i++) {
                if (fetchList.get(i).getName().contains("Admin")) {
                    // Each pass builds a new ChatMemberModel carrying the same seven fields, and
                    // adds that one object to both the ordered list and the search list.
                    ChatMemberModel model = new ChatMemberModel(fetchList.get(i).getId(),
                            fetchList.get(i).getName(), fetchList.get(i).getMessage(),
                            fetchList.get(i).getTime(), fetchList.get(i).getDate(),
                            fetchList.get(i).getDateTime(), fetchList.get(i).getCount());
                    ChatMemberArrayList1.add(model);
                    arrayListForFilter.add(model);
                }
            }

            for (int i = 0; i < fetchList.size(); i++) {
                if (!fetchList.get(i).getName().contains("Admin")) {
                    ChatMemberModel model = new ChatMemberModel(fetchList.get(i).getId(),
                            fetchList.get(i).getName(), fetchList.get(i).getMessage(),
                            fetchList.get(i).getTime(), fetchList.get(i).getDate(),
                            fetchList.get(i).getDateTime(), fetchList.get(i).getCount());
                    ChatMemberArrayList1.add(model);
                    arrayListForFilter.add(model);
                }
            }
        }

        // Search results are discarded here, and the displayed list is reset to the full ordered
        // list.
        ChatMemberArrayList.clear();
        ChatMemberArrayList.addAll(ChatMemberArrayList1);

        // Each load creates a new adapter and layout manager and attaches them to the
        // RecyclerView.
        chatListAdapter = new ChatListAdapter(ChatMemberArrayList, getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        ((SimpleItemAnimator) Objects.requireNonNull(rv_ChatList.getItemAnimator())).setSupportsChangeAnimations(false);
        rv_ChatList.setLayoutManager(linearLayoutManager);
        rv_ChatList.setItemAnimator(new DefaultItemAnimator());
        rv_ChatList.setAdapter(chatListAdapter);
        chatListAdapter.notifyDataSetChanged();

    }

    /**
     * The fragment does not call this itself; the host must call it to remove the receiver
     * registered in onCreateView.
     */
    public void MethodClose() {
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(mChatBroadcastReceiver);
    }
}
