/*
 * Shows and sends the one-to-one chat with the member whose ID and name arrive in the launching
 * intent. A static list of message models holds the messages, and a RecyclerView adapter draws
 * them. Messages come from the "get/conversation" endpoint, which returns entries for every
 * member; each response is filtered by MsgOwnerID, decoded, given day headers and cached whole in
 * shared preferences, so the screen can draw the cache before the network answers. Sending appends
 * a pending item at once, adds a matching record to the cached JSON and to SQLite, then posts to
 * "save/converstion" and marks the item confirmed when the server answers with an empty array.
 * Static Dcrdatas fields tell the rest of the app that this box is open and for whom, a local
 * broadcast triggers a reload when a push for this member arrives, and the back button turns the
 * cached JSON into SQLite rows before leaving.
 */
package com.melratix.sanmedley.fragment.chat.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.chat.adapter.UserChatMessagesAdapter;
import com.melratix.sanmedley.fragment.chat.model.ChatMemberModel;
import com.melratix.sanmedley.fragment.chat.model.UserMessageListModel;
import com.melratix.sanmedley.fragment.chat.utils.CommentKeyBoardFix;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.TimeUtils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserChatMessageActivity extends AppCompatActivity {

    TextView TV_ChatMemberName;
    ImageView back_btn;
    RecyclerView rv_msge;

    LinearLayout ChatBoxLayout;
    EditText TextMessage;
    ImageButton ChatSendButton;

    /**
     * ID of the open conversation partner, taken from the intent; every response is filtered
     * against it ignoring case, and broadcasts only act when their sfCode matches it.
     */
    String ChatMemberID;
    String ChatMemberName;
    /**
     * Raw JSON of the stored login record; stays null when the login table has no row.
     */
    String curval = null;

    /**
     * Parsed from curval; every request and local insert reads element 0 for the user's SF and
     * division codes, so a login row with at least one entry must exist before this screen opens.
     */
    List<CustomerMe> CustomerMeList;
    APIInterface apiService;
    SQLite sqLite;
    UserChatMessagesAdapter userChatMessagesAdapter;
    /**
     * Static, so it outlives the activity and is shared by every adapter built here; status "0"
     * marks a sent message still waiting for the server and "1" one confirmed or loaded from the
     * server.
     */
    public static ArrayList<UserMessageListModel> UserMessageListArrayList = new ArrayList<UserMessageListModel>();

    SwipeRefreshLayout msg_swipe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        new CommentKeyBoardFix(this);
        TV_ChatMemberName = findViewById(R.id.TV_ChatMemberName);
        back_btn = findViewById(R.id.back_btn);
        rv_msge = findViewById(R.id.rv_msge);
        ChatBoxLayout = findViewById(R.id.ChatBoxLayout);
        TextMessage = findViewById(R.id.TextMessage);
        ChatSendButton = findViewById(R.id.ChatSendButton);
        msg_swipe = findViewById(R.id.msg_swipe);

        int colorPrimary = getResources().getColor(R.color.colorPrimary);
        int colorAccent = getResources().getColor(R.color.colorAccent);
        int colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
        msg_swipe.setColorSchemeColors(colorPrimary, colorAccent, colorPrimaryDark);

        // The send button starts disabled; the TextWatcher below is the only place that enables
        // it.
        TextMessage.clearFocus();
        ChatSendButton.setEnabled(false);
        ChatSendButton.setBackgroundResource(R.drawable.chatsendbuttondisable);

        // Marks the chat box as open in shared static state; the back button resets it to "0"
        // along with ChatBoxRefresh and msgReceiverId.
        Dcrdatas.InChatBox = "1";
        // Unregistering first means this receiver object ends up registered once for the push
        // action; LocalBroadcastManager ignores the call when the receiver is not registered.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mChatBroadcastReceiver);
        LocalBroadcastManager.getInstance(UserChatMessageActivity.this).registerReceiver(mChatBroadcastReceiver, new IntentFilter("Chat_Box_Push_Notification"));

        sqLite = new SQLite(this);
        // Only the first login row is read; its Log_Values column holds the JSON list of
        // CustomerMe.
        Cursor UserDetails = sqLite.FetchLoginDetails();
        if (UserDetails.moveToFirst()) {
            curval = UserDetails.getString(UserDetails.getColumnIndex("Log_Values"));
        }
        UserDetails.close();

        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        // Gson returns null for a null string, so without a login row CustomerMeList is null.
        CustomerMeList = gson.fromJson(curval, type);

        ChatMemberID = getIntent().getStringExtra("Chat_Member_ID");
        ChatMemberName = getIntent().getStringExtra("Chat_Member_Name");
        // ChatMemberName must be present in the intent, since it is shown here and then checked
        // with a case-sensitive contains for "Admin".
        TV_ChatMemberName.setText(ChatMemberName);

        // Published so code outside this screen can tell which member's box is open.
        Dcrdatas.msgReceiverId = ChatMemberID;

        // Admin conversations are read-only
        if (ChatMemberName.contains("Admin")) {
            ChatBoxLayout.setVisibility(View.GONE);
        }


        // Clears the member's fresh-message state on entry when the store reports it active.
        boolean freshmessageboxexist = sqLite.GetChatChatMemberBoxIsActive(ChatMemberID) > 0;
        if (freshmessageboxexist) {
            sqLite.ResetFreshMessageBoxBySF(ChatMemberID);
        }

        // The adapter receives the static list itself, so adding to or clearing that list,
        // followed by a notify call, is what changes the screen.
        userChatMessagesAdapter = new UserChatMessagesAdapter(getApplicationContext(), UserMessageListArrayList, this);
        RecyclerView.LayoutManager RecyclerViewLayoutManager = new LinearLayoutManager(UserChatMessageActivity.this);
        rv_msge.setLayoutManager(RecyclerViewLayoutManager);
        rv_msge.setItemAnimator(new DefaultItemAnimator());
        rv_msge.setAdapter(userChatMessagesAdapter);

        // When a refresh was requested elsewhere (ChatBoxRefresh "1"), a second fetch with flag 0
        // is queued besides the normal one with flag 1; each non-empty response rebuilds the whole
        // list and resets ChatBoxRefresh to "0".
        if (Dcrdatas.ChatBoxRefresh.equalsIgnoreCase("1")) {
            InstantMessage(0);
        }

        InstantMessage(1);

        // Both fetches are asynchronous, so the cached JSON is drawn right away and later replaced
        // when a response clears and refills the list.
        boolean IsChatJsonDataIsAvail = Shared_Preference_Common.getChatJsonDataIsAvail(UserChatMessageActivity.this);
        if (IsChatJsonDataIsAvail) {
            String ChatJsonData = Shared_Preference_Common.getChatJsonData(UserChatMessageActivity.this);
            LoadChatMessages(ChatJsonData);
        }

        // Pull to refresh empties the list and attaches a fresh adapter and layout manager before
        // fetching; ReceivedChatMessage stops the spinner on data, empty data, error codes and
        // network failure.
        msg_swipe.setOnRefreshListener(() -> {
            UserMessageListArrayList.clear();
            userChatMessagesAdapter = new UserChatMessagesAdapter(getApplicationContext(), UserMessageListArrayList, UserChatMessageActivity.this);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(UserChatMessageActivity.this);
            rv_msge.setLayoutManager(mLayoutManager);
            rv_msge.setItemAnimator(new DefaultItemAnimator());
            rv_msge.setAdapter(userChatMessagesAdapter);

            ReceivedChatMessage();
        });

        TextMessage.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Enabled only when the text holds something besides spaces and edge whitespace: "
                // " has length 3 but trims to an empty string, so the button stays disabled, while
                // " a " enables it.
                int msgeLength = TextMessage.getText().toString().length();
                String msgetrim = TextMessage.getText().toString().trim().replaceAll(" ", "");
                if (msgeLength != 0 && !msgetrim.equalsIgnoreCase("")) {
                    ChatSendButton.setEnabled(true);
                    ChatSendButton.setBackgroundResource(R.drawable.chatsendbuttonenable);
                } else {
                    ChatSendButton.setEnabled(false);
                    ChatSendButton.setBackgroundResource(R.drawable.chatsendbuttondisable);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        ChatSendButton.setOnClickListener(v -> {
            // Sending also clears the member's fresh-message state, as opening the box does.
            boolean freshmessage = sqLite.GetChatChatMemberBoxIsActive(ChatMemberID) > 0;
            if (freshmessage) {
                sqLite.ResetFreshMessageBoxBySF(ChatMemberID);
            }

            // Without a network nothing is added or cleared; the typed text stays in the box and a
            // toast is shown.
            if (isNetworkConnected()) {
                // Read before the insert, so it is the index the new item takes at the end of the
                // list.
                int totCnt = UserMessageListArrayList.size();
                String typedMessage = TextMessage.getText().toString().trim();
                // Encode characters that the server stores in escaped form
                String Txtmessage = typedMessage;
                // Quotes are dropped outright, and the other three characters become marker
                // strings that the loading code turns back into &, ~ and <; quotes are not
                // restored. For example "it's a<b" becomes "its a/L_Than/b".
                Txtmessage = Txtmessage.replace("\'", "");
                Txtmessage = Txtmessage.replace("\"", "");
                Txtmessage = Txtmessage.replace("&", "/and/");
                Txtmessage = Txtmessage.replace("~", "/~/");
                Txtmessage = Txtmessage.replace("<", "/L_Than/");
                // Clearing the field fires the TextWatcher, which disables the button again.
                TextMessage.getText().clear();

                // Counts non-space characters of the encoded text, not of what was typed: "Hi &
                // bye" is sent as "Hi /and/ bye" and counts 2 + 5 + 3 = 10.
                int message_length = 0;
                for (int i = 0; i < Txtmessage.length(); i++) {
                    if (Txtmessage.charAt(i) != ' ') {
                        message_length++;
                    }
                }
                // Day and clock strings feed the header and bubble; the seconds-precision value
                // goes to SQLite and the request, and the value with a six-digit fraction pattern
                // goes to the cached JSON, matching the pattern the network handlers parse.
                String Message_date = TimeUtils.GetConvertedDate("yyyy-MM-dd HH:mm:ss", "dd MMMM yyyy", TimeUtils.GetCurrentDateTime("yyyy-MM-dd HH:mm:ss"));
                String Message_Time = TimeUtils.GetConvertedDate("yyyy-MM-dd HH:mm:ss", "hh:mm a", TimeUtils.GetCurrentDateTime("yyyy-MM-dd HH:mm:ss"));
                String Message_datetime = TimeUtils.GetCurrentDateTime("yyyy-MM-dd HH:mm:ss");
                String msgeSentDatetime = TimeUtils.GetCurrentDateTime("yyyy-MM-dd HH:mm:ss.SSSSSS");

                // Only records the day in Dcrdatas.ChatInstantMsgeDate; nothing in this class
                // reads it back.
                if (!Dcrdatas.ChatInstantMsgeDate.equalsIgnoreCase(Message_date)) {
                    Dcrdatas.ChatInstantMsgeDate = Message_date;
                }

                // The send tone plays only while isRunning finds a task of this app.
                boolean isRunning = isRunning(UserChatMessageActivity.this);
                if (isRunning) {
                    MediaPlayer mp = MediaPlayer.create(this, R.raw.msge_send_tone);
                    mp.start();
                }
                UserMessageListModel userMessageListModel;

                // The day header goes on the sent item only while the first-message flag is still
                // "0"; the JSON step below sets it to "1".
                boolean FirstTimeMessageExist = Shared_Preference_Common.getChatFirstMessageSetupDetails(UserChatMessageActivity.this).equalsIgnoreCase("0");
                if (FirstTimeMessageExist) {
                    // Status "0" keeps the item pending until SendChatMessage sees the server
                    // accept it; the model holds the typed text, not the encoded one.
                    userMessageListModel = new UserMessageListModel(typedMessage, message_length, Message_date, msgeSentDatetime, Message_Time, "Send", "0");
                } else {
                    userMessageListModel = new UserMessageListModel(typedMessage, message_length, "", msgeSentDatetime, Message_Time, "Send", "0");
                }

                // Inserting at totCnt is an append, and the list then scrolls to the new last
                // item.
                UserMessageListArrayList.add(totCnt, userMessageListModel);
                userChatMessagesAdapter.notifyItemInserted(totCnt);
                rv_msge.scrollToPosition(totCnt);
                rv_msge.smoothScrollToPosition(totCnt);

                try {
                    // An empty cache starts a new array, so the local record is appended to
                    // whatever conversation data was last stored.
                    String ChatJsonData = Shared_Preference_Common.getChatJsonData(UserChatMessageActivity.this).equalsIgnoreCase("") ? "[]" : Shared_Preference_Common.getChatJsonData(UserChatMessageActivity.this);
                    JSONArray jsonArray = new JSONArray(ChatJsonData);
                    JSONObject record = new JSONObject();
                    // The record mirrors the server's entry shape so the loaders and
                    // InsertChatMessages read it the same way: isSender "1" maps to "Send",
                    // MsgOwnerID lets it pass the member filter, and MsgOwner uses the "You ->
                    // name" form, which InsertChatMessages resolves to the user's own SF code.
                    record.put("Msg_Id", "");
                    record.put("MsgSubject", "Reply Message");
                    record.put("MsgDt", msgeSentDatetime);
                    record.put("Message", Txtmessage);
                    record.put("isSender", "1");
                    JSONObject recvDate = new JSONObject();
                    recvDate.put("date", msgeSentDatetime);
                    recvDate.put("timezone_type", "3");
                    recvDate.put("timezone", "Asia/Kolkata");
                    record.put("MsgRecvDt", recvDate);
                    record.put("Ref_ID", "");
                    record.put("Ref_ID_Name", "");
                    record.put("Ref_IDTyp", "");
                    record.put("MsgOwnerID", ChatMemberID);
                    record.put("MsgOwner", "You -> " + ChatMemberName);
                    JSONArray files = new JSONArray();
                    record.put("Files", files);
                    jsonArray.put(record);

                    // The array holds at least the record just added, so the first-message flag is
                    // always set to "1" here.
                    if (jsonArray.length() > 0) {
                        Shared_Preference_Common.putChatFirstMessageSetupDetails(UserChatMessageActivity.this, "1");
                    }

                    // Stored in two calls, first with false and an empty string, then with true
                    // and the new array; onCreate checks getChatJsonDataIsAvail before loading
                    // this value.
                    Shared_Preference_Common.putChatJsonData(UserChatMessageActivity.this, false, "");
                    Shared_Preference_Common.putChatJsonData(UserChatMessageActivity.this, true, jsonArray.toString());

                    // Updates the member's summary row with this message, then inserts the message
                    // row with the user's own SF code as owner and sender, the member as receiver
                    // and an empty file list.
                    sqLite.UpdateChatMemberMessageBoxBySF(ChatMemberID, Txtmessage, Message_Time, Message_date, Message_datetime);
                    sqLite.InsertChatMessageBoxDetails(CustomerMeList.get(0).getSFCode(), CustomerMeList.get(0).getSFCode(), ChatMemberID, Txtmessage, Message_date, Message_Time, Message_datetime, "[]", "Send");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sends the encoded text, so the server stores the marker strings.
                SendChatMessage(Txtmessage, Message_datetime);
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.nointernetcnnection), Toast.LENGTH_SHORT).show();
            }
        });

        // Unregisters the push receiver, clears the fresh-message state, writes the cached JSON to
        // SQLite, resets the shared flags and opens NotificationActivity before this screen
        // finishes.
        back_btn.setOnClickListener(v -> {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mChatBroadcastReceiver);
            boolean freshmessage = sqLite.GetChatChatMemberBoxIsActive(ChatMemberID) > 0;
            if (freshmessage) {
                sqLite.ResetFreshMessageBoxBySF(ChatMemberID);
            }
            // The cache holds the last stored conversation array for every member, not only this
            // one.
            String ChatJsonData = Shared_Preference_Common.getChatJsonData(UserChatMessageActivity.this);
            InsertChatMessages(ChatJsonData);

            Dcrdatas.InChatBox = "0";
            Dcrdatas.ChatBoxRefresh = "0";
            Dcrdatas.msgReceiverId = "";
            startActivity(new Intent(UserChatMessageActivity.this, NotificationActivity.class));
            finish();
        });
    }

    /**
     * Empty, so the system back key does nothing; only back_btn leaves, and that is where the
     * cache is written to SQLite and the shared flags reset.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        // Has no effect when the back button already unregistered the receiver.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mChatBroadcastReceiver);
        super.onDestroy();
    }

    /**
     * Counts as connected whenever an active network exists, without checking that it can reach
     * the server.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Posts one message and flips its pending item to status "1" when the server answers 200 or
     * 201 with an empty JSON array; other codes, non-empty arrays and failures leave it at "0".
     */
    private void SendChatMessage(String TxtMessage, String msgeDatetime) {
        try {
            // The item for this message was appended just before this call.
            final UserMessageListModel sentMessage = UserMessageListArrayList.get(UserMessageListArrayList.size() - 1);
            // A new service is created on every call from the client APIClient returns for this
            // context.
            apiService = APIClient.getClient(UserChatMessageActivity.this).create(APIInterface.class);
            Map<String, String> chatData = new HashMap<String, String>();
            // The action and user codes go in the map argument; the message goes as a JSON string
            // in the last argument.
            chatData.put("axn", "save/converstion");
            chatData.put("sfCode", CustomerMeList.get(0).getSFCode());
            chatData.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            Log.e("SendChatMessage_0", chatData.toString());

            JSONObject paramObject = new JSONObject();
            paramObject.put("SF", CustomerMeList.get(0).getSFCode());
            paramObject.put("MsgTo", ChatMemberID);
            paramObject.put("MsgToName", ChatMemberName);
            paramObject.put("MsgText", TxtMessage);
            paramObject.put("MsgParent", "0");
            paramObject.put("MsgDt", msgeDatetime);
            Log.e("SendChatMessage_1", paramObject.toString());

            // The callback runs after this method returns; the outer catch only covers building
            // the request.
            apiService.getDataAsJArray(AppConfig.getBaseurl(), chatData, paramObject.toString()).enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("SendChatMessage_2", response.body() + " " + Objects.requireNonNull(response.body()));

                        Log.d("SendChatMessage_3", response.toString());
                        String responseData = response.body().toString();
                        if (!responseData.isEmpty()) {
                            try {
                                JSONArray jsonObjectResponse = new JSONArray(responseData);
                                // An empty response array means the message was saved
                                if (jsonObjectResponse.length() == 0) {
                                    // Looks the item up again because the list may have changed
                                    // since the send; if a refresh cleared or rebuilt it,
                                    // lastIndexOf, which relies on the model's equals, can return
                                    // -1 and then no item changes.
                                    int index = UserMessageListArrayList.lastIndexOf(sentMessage);
                                    Log.d("TAG", String.valueOf(index));
                                    // The loop touches only the index found, so with -1 it sets
                                    // nothing.
                                    for (int l = 0; l < UserMessageListArrayList.size(); l++) {
                                        if (l == index) {
                                            UserMessageListArrayList.get(l).setMessageStatus("1");
                                        }
                                    }
                                    int totCnt = UserMessageListArrayList.size();
                                    rv_msge.smoothScrollToPosition(totCnt);
                                    // notifyDataSetChanged redraws every bubble so the changed
                                    // status shows.
                                    userChatMessagesAdapter.notifyDataSetChanged();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    Log.e("SendChatMessage_4", "onFailure : " + t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pull-to-refresh fetch with the same request as InstantMessage. Unlike InstantMessage it
     * checks the network first and stops the refresh spinner. It also clears the stored JSON when
     * the server has no messages and falls back to the cache on codes other than 200 and 201.
     */
    private void ReceivedChatMessage() {
        if (isNetworkConnected()) {
            try {
                apiService = APIClient.getClient(UserChatMessageActivity.this).create(APIInterface.class);

                // The literal part of the pattern fixes the time, so MsgDt always carries today's
                // date at 00:00:00.
                SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
                Map<String, String> chatData = new HashMap<String, String>();
                chatData.put("axn", "get/conversation");
                chatData.put("sfCode", CustomerMeList.get(0).getSFCode());
                chatData.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                Log.e("ReceivedChatMessage_0", chatData.toString());

                JSONObject paramObject = new JSONObject();
                paramObject.put("SF", CustomerMeList.get(0).getSFCode());
                paramObject.put("MsgDt", dateformat.format(new Date()));
                paramObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                Log.e("ReceivedChatMessage_1", paramObject.toString());

                apiService.getDataAsJArray(AppConfig.getBaseurl(), chatData, paramObject.toString()).enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("ReceivedChatMessage_2", response.body() + " " + Objects.requireNonNull(response.body()));

                            Log.d("ReceivedChatMessage_3", response.toString());
                            String responseData = response.body().toString();
                            if (!responseData.isEmpty()) {
                                try {
                                    JSONArray jsonObjectResponse = new JSONArray(response.body().toString());
                                    if (jsonObjectResponse.length() > 0) {
                                        // The list is emptied only once the response has at least
                                        // one entry, and the day tracker in Dcrdatas.ChatMsgeDate
                                        // is reset so the first matching message gets a header.
                                        UserMessageListArrayList.clear();
                                        String ChatJsonData = response.body().toString();
                                        int totCnt;
                                        Dcrdatas.ChatMsgeDate = "";
                                        for (int i = 0; i < jsonObjectResponse.length(); i++) {
                                            JSONObject c = jsonObjectResponse.getJSONObject(i);

                                            // The response covers all members; only entries whose
                                            // MsgOwnerID equals the open member, ignoring case,
                                            // become items, while the whole response is cached.
                                            if (c.getString("MsgOwnerID").equalsIgnoreCase(ChatMemberID)) {
                                                String MsgText = c.getString("Message");
                                                // Reverses the encoding applied when sending; the
                                                // quotes dropped then do not come back.
                                                MsgText = MsgText.replace("/and/", "&");
                                                MsgText = MsgText.replace("/~/", "~");
                                                MsgText = MsgText.replace("/L_Than/", "<");
                                                String MsgType = c.getString("isSender");
                                                String MsgDate = c.getString("MsgRecvDt");
                                                JSONObject jsonObjectMsgDate = new JSONObject(MsgDate);
                                                String MsgDateString = jsonObjectMsgDate.getString("date");
                                                // MsgRecvDt is a nested object whose date field
                                                // carries a six-digit fraction; parsing it three
                                                // ways gives the header day, the bubble time and a
                                                // seconds-precision datetime.
                                                String curdt = TimeUtils.GetConvertedDate("yyyy-MM-dd HH:mm:ss.SSSSSS", "dd MMMM yyyy", MsgDateString);
                                                String Currnttime = TimeUtils.GetConvertedDate("yyyy-MM-dd HH:mm:ss.SSSSSS", "hh:mm a", MsgDateString);
                                                String msgdatetime = TimeUtils.GetConvertedDate("yyyy-MM-dd HH:mm:ss.SSSSSS", "yyyy-MM-dd HH:mm:ss", MsgDateString);

                                                // A null day from a failed conversion becomes an
                                                // empty string so the header comparison below has a
                                                // value.
                                                if (curdt == null) {
                                                    curdt = "";
                                                }
                                                // isSender "0" means a message from the member; any
                                                // other value, including "1", is drawn as sent by
                                                // the user.
                                                String MsgStatus = MsgType.equalsIgnoreCase("0") ? "Received" : "Send";
                                                int message_length = 0;
                                                for (int k = 0; k < MsgText.length(); k++) {
                                                    if (MsgText.charAt(k) != ' ') {
                                                        message_length++;
                                                    }
                                                }
                                                // Show the date header only on the first message of each day
                                                if (!Dcrdatas.ChatMsgeDate.equalsIgnoreCase(curdt)) {
                                                    // For three matching messages dated day A, day A,
                                                    // day B, the items get the headers A, empty, B.
                                                    Dcrdatas.ChatMsgeDate = curdt;
                                                } else {
                                                    curdt = "";
                                                }
                                                totCnt = UserMessageListArrayList.size();
                                                // Items from the server get status "1" and the
                                                // non-space character count of the decoded text.
                                                UserMessageListModel userMessageListModel = new UserMessageListModel(MsgText, message_length, curdt, msgdatetime, Currnttime, MsgStatus, "1");
                                                UserMessageListArrayList.add(totCnt, userMessageListModel);
                                                userChatMessagesAdapter.notifyItemInserted(totCnt);
                                                rv_msge.scrollToPosition(totCnt);
                                                rv_msge.smoothScrollToPosition(totCnt);
                                            }
                                        }
                                        // Caches the whole response, including other members'
                                        // entries, for LoadChatMessages and InsertChatMessages.
                                        Shared_Preference_Common.putChatJsonData(UserChatMessageActivity.this, false, "");
                                        Shared_Preference_Common.putChatJsonData(UserChatMessageActivity.this, true, ChatJsonData);
                                        msg_swipe.setRefreshing(false);
                                    } else {
                                        msg_swipe.setRefreshing(false);
                                        // An empty server array clears the fresh-message state of
                                        // every member and empties the cached JSON, while the list
                                        // on screen is kept.
                                        sqLite.ResetFreshMessageBoxAll();
                                        Shared_Preference_Common.putChatJsonData(UserChatMessageActivity.this, false, "");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // A blank body is handled like an empty array.
                                msg_swipe.setRefreshing(false);
                                sqLite.ResetFreshMessageBoxAll();
                                Shared_Preference_Common.putChatJsonData(UserChatMessageActivity.this, false, "");
                            }
                        } else {
                            msg_swipe.setRefreshing(false);
                            // On any code other than 200 or 201 the screen is rebuilt from the
                            // cached JSON instead.
                            LoadChatMessages(Shared_Preference_Common.getChatJsonData(UserChatMessageActivity.this));
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        // A network failure stops the spinner but leaves the list and cache as
                        // they are.
                        msg_swipe.setRefreshing(false);
                        Log.e("ReceivedChatMessage_4", "onFailure : " + t);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.nointernetcnnection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reacts only to pushes whose sfCode extra names the open member, ignoring case; the extra
     * must be present. It attaches a new adapter and layout manager, then fetches with flag 0 so
     * the receive tone may play.
     */
    private final BroadcastReceiver mChatBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String SF_Code = intent.getStringExtra("sfCode");
                if (SF_Code.equalsIgnoreCase(ChatMemberID)) {
                    userChatMessagesAdapter = new UserChatMessagesAdapter(getApplicationContext(), UserMessageListArrayList, UserChatMessageActivity.this);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(UserChatMessageActivity.this);
                    ((SimpleItemAnimator) Objects.requireNonNull(rv_msge.getItemAnimator())).setSupportsChangeAnimations(false);
                    rv_msge.setLayoutManager(mLayoutManager);
                    rv_msge.setItemAnimator(new DefaultItemAnimator());
                    rv_msge.setAdapter(userChatMessagesAdapter);
                    InstantMessage(0);
                }
            }
        }
    };

    /**
     * Rebuilds the list from a cached conversation array without a network call. An empty string
     * does nothing, and an empty array clears the list. It turns the spinner on while parsing and
     * off when done.
     */
    private void LoadChatMessages(String ChatJsonData) {
        if (!ChatJsonData.equals("")) {
            try {
                msg_swipe.setRefreshing(true);
                JSONArray jsonObjectResponse = new JSONArray(ChatJsonData);
                if (jsonObjectResponse.length() > 0) {
                    UserMessageListArrayList.clear();

                    int totCnt;
                    Dcrdatas.ChatMsgeDate = "";
                    for (int i = 0; i < jsonObjectResponse.length(); i++) {
                        JSONObject c = jsonObjectResponse.getJSONObject(i);

                        // The same member filter, decoding and day-header logic as the network
                        // handlers, applied to cached data.
                        if (c.getString("MsgOwnerID").equalsIgnoreCase(ChatMemberID)) {
                            String MsgText = c.getString("Message");
                            MsgText = MsgText.replace("/and/", "&");
                            MsgText = MsgText.replace("/~/", "~");
                            MsgText = MsgText.replace("/L_Than/", "<");
                            String MsgType = c.getString("isSender");
                            String MsgDate = c.getString("MsgRecvDt");
                            JSONObject jsonObjectMsgDate = new JSONObject(MsgDate);
                            String MsgDateString = jsonObjectMsgDate.getString("date");

                            // Parsed with the seconds pattern rather than the six-digit fraction
                            // pattern the network handlers use.
                            String curdt = TimeUtils.GetConvertedDate("yyyy-MM-dd HH:mm:ss", "dd MMMM yyyy", MsgDateString);
                            String Currnttime = TimeUtils.GetConvertedDate("yyyy-MM-dd HH:mm:ss", "hh:mm a", MsgDateString);
                            String msgdatetime = TimeUtils.GetConvertedDate("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss", MsgDateString);

                            String MsgStatus = MsgType.equalsIgnoreCase("0") ? "Received" : "Send";
                            int message_length = 0;
                            for (int k = 0; k < MsgText.length(); k++) {
                                if (MsgText.charAt(k) != ' ') {
                                    message_length++;
                                }
                            }
                            if (!Dcrdatas.ChatMsgeDate.equalsIgnoreCase(curdt)) {
                                Dcrdatas.ChatMsgeDate = curdt;
                            } else {
                                curdt = "";
                            }

                            totCnt = UserMessageListArrayList.size();
                            UserMessageListModel userMessageListModel = new UserMessageListModel(MsgText, message_length, curdt, msgdatetime, Currnttime, MsgStatus, "1");
                            UserMessageListArrayList.add(totCnt, userMessageListModel);
                            userChatMessagesAdapter.notifyItemInserted(totCnt);
                            rv_msge.scrollToPosition(totCnt);
                            rv_msge.smoothScrollToPosition(totCnt);

                        }
                    }
                    msg_swipe.setRefreshing(false);
                } else {
                    UserMessageListArrayList.clear();
                    msg_swipe.setRefreshing(false);
                }
            } catch (JSONException e) {
                // A malformed cache stops the spinner; items added before the error stay in the
                // list.
                msg_swipe.setRefreshing(false);
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the conversation and rebuilds the list for the open member. Flag 0 marks a
     * push-driven reload, which plays the receive tone when ChatBoxRefresh is "0" and isRunning
     * holds; flag 1 is the normal load on open. Unlike ReceivedChatMessage it does not check the
     * network or touch the spinner.
     */
    private void InstantMessage(int flag) {
        try {
            apiService = APIClient.getClient(UserChatMessageActivity.this).create(APIInterface.class);

            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
            Map<String, String> chatData = new HashMap<String, String>();
            chatData.put("axn", "get/conversation");
            chatData.put("sfCode", CustomerMeList.get(0).getSFCode());
            chatData.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            Log.e("InstantMessage_0", chatData.toString());

            JSONObject paramObject = new JSONObject();
            paramObject.put("SF", CustomerMeList.get(0).getSFCode());
            paramObject.put("MsgDt", dateformat.format(new Date()));
            paramObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            Log.e("InstantMessage_1", paramObject.toString());

            apiService.getDataAsJArray(AppConfig.getBaseurl(), chatData, paramObject.toString()).enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("InstantMessage_2", response.body() + " " + Objects.requireNonNull(response.body()));

                        Log.d("InstantMessage_3", response.toString());
                        String responseData = response.body().toString();
                        if (!responseData.isEmpty()) {
                            try {
                                JSONArray jsonObjectResponse = new JSONArray(response.body().toString());
                                if (jsonObjectResponse.length() > 0) {
                                    String ChatJsonData = response.body().toString();
                                    int totCnt;
                                    // Items are added without per-item notifications; a single
                                    // notifyDataSetChanged after the loop redraws the list.
                                    UserMessageListArrayList.clear();
                                    Dcrdatas.ChatMsgeDate = "";
                                    for (int i = 0; i < jsonObjectResponse.length(); i++) {
                                        JSONObject c = jsonObjectResponse.getJSONObject(i);

                                        if (c.getString("MsgOwnerID").equalsIgnoreCase(ChatMemberID)) {
                                            String MsgText = c.getString("Message");
                                            MsgText = MsgText.replace("/and/", "&");
                                            MsgText = MsgText.replace("/~/", "~");
                                            MsgText = MsgText.replace("/L_Than/", "<");
                                            String MsgType = c.getString("isSender");
                                            String MsgDate = c.getString("MsgRecvDt");
                                            JSONObject jsonObjectMsgDate = new JSONObject(MsgDate);
                                            String MsgDateString = jsonObjectMsgDate.getString("date");
                                            String curdt = TimeUtils.GetConvertedDate("yyyy-MM-dd HH:mm:ss.SSSSSS", "dd MMMM yyyy", MsgDateString);
                                            String Currnttime = TimeUtils.GetConvertedDate("yyyy-MM-dd HH:mm:ss.SSSSSS", "hh:mm a", MsgDateString);
                                            String msgdatetime = TimeUtils.GetConvertedDate("yyyy-MM-dd HH:mm:ss.SSSSSS", "yyyy-MM-dd HH:mm:ss", MsgDateString);
                                            if (curdt == null) {
                                                curdt = "";
                                            }
                                            String MsgStatus = MsgType.equalsIgnoreCase("0") ? "Received" : "Send";
                                            int message_length = 0;
                                            for (int k = 0; k < MsgText.length(); k++) {
                                                if (MsgText.charAt(k) != ' ') {
                                                    message_length++;
                                                }
                                            }
                                            if (!Dcrdatas.ChatMsgeDate.equalsIgnoreCase(curdt)) {
                                                Dcrdatas.ChatMsgeDate = curdt;
                                            } else {
                                                curdt = "";
                                            }

                                            totCnt = UserMessageListArrayList.size();
                                            UserMessageListModel userMessageListModel = new UserMessageListModel(MsgText, message_length, curdt, msgdatetime, Currnttime, MsgStatus, "1");
                                            UserMessageListArrayList.add(totCnt, userMessageListModel);
                                            rv_msge.scrollToPosition(totCnt);
                                            rv_msge.smoothScrollToPosition(totCnt);
                                        }
                                    }
                                    userChatMessagesAdapter.notifyDataSetChanged();

                                    // Play the receive tone only for pushed messages
                                    if (flag == 0 && Dcrdatas.ChatBoxRefresh.equalsIgnoreCase("0")) {
                                        boolean isRunning = isRunning(UserChatMessageActivity.this);
                                        if (isRunning) {
                                            MediaPlayer mp = MediaPlayer.create(UserChatMessageActivity.this, R.raw.msge_receive_tone);
                                            mp.start();
                                        }
                                    }
                                    // Any non-empty response clears the refresh request, so a
                                    // later push with flag 0 can play the tone.
                                    Dcrdatas.ChatBoxRefresh = "0";

                                    // Caches the full response in the same two steps
                                    // ReceivedChatMessage uses.
                                    Shared_Preference_Common.putChatJsonData(UserChatMessageActivity.this, false, "");
                                    Shared_Preference_Common.putChatJsonData(UserChatMessageActivity.this, true, ChatJsonData);
                                } else {
                                    // An empty array only clears every member's fresh-message
                                    // state; the list and cache are kept, and codes other than 200
                                    // and 201 are ignored.
                                    sqLite.ResetFreshMessageBoxAll();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    Log.e("InstantMessage_4", "onFailure : " + t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the cached conversation array, for all members, into the SQLite message table. The
     * table is wiped only when the array has at least one entry, so a blank cache or an empty
     * array leaves the stored rows. Each entry with a non-empty MsgOwnerID is decoded, gets its
     * sender and receiver names resolved to IDs and is inserted; then PrepareChatInOrder refreshes
     * the per-member summaries.
     */
    private void InsertChatMessages(String ChatJsonData) {
        try {
            if (!ChatJsonData.equalsIgnoreCase("")) {
                JSONArray jsonObjectResponse = new JSONArray(ChatJsonData);
                if (jsonObjectResponse.length() > 0) {
                    sqLite.DeleteChatMessageBox();
                    for (int i = 0; i < jsonObjectResponse.length(); i++) {
                        JSONObject c = jsonObjectResponse.getJSONObject(i);

                        String MsgText = c.getString("Message");
                        // Quotes are stripped again, then the marker strings decoded, so stored
                        // text holds &, ~ and < but no quotes.
                        MsgText = MsgText.replace("\'", "");
                        MsgText = MsgText.replace("\"", "");
                        MsgText = MsgText.replace("/and/", "&");
                        MsgText = MsgText.replace("/~/", "~");
                        MsgText = MsgText.replace("/L_Than/", "<");
                        String MsgType = c.getString("isSender");
                        String MsgDate = c.getString("MsgRecvDt");
                        JSONObject jsonObjectMsgDate = new JSONObject(MsgDate);
                        String MsgDateString = jsonObjectMsgDate.getString("date");
                        String MsgOwnerID = c.getString("MsgOwnerID");
                        String MsgOwner = c.getString("MsgOwner");
                        // Files is kept as JSON text; locally sent records carry an empty array.
                        String Files = c.getString("Files");

                        if (!MsgOwnerID.isEmpty()) {
                            // The member directory comes from master sync data under mailsSF; a
                            // missing row, "[]" or "null" all become an empty array, and names
                            // then resolve to empty IDs.
                            String MailsJSON = GetMasterSyncValue("mailsSF");
                            if (MailsJSON.isEmpty() || MailsJSON.equals("[]") || MailsJSON.equals("null")) {
                                MailsJSON = "[]";
                            }

                            String Sender_Name = "";
                            String Receiver_Name = "";
                            String Sender_ID = "";
                            String Receiver_ID = "";

                            // MsgOwner has the form "<sender> -> <receiver>"
                            if (MsgOwner.contains("->")) {
                                // Without "->" both names stay empty, and an empty name then
                                // matches only directory entries whose name is also empty.
                                Sender_Name = MsgOwner.split(" -> ")[0];
                                Receiver_Name = MsgOwner.split(" -> ")[1];
                            }

                            // "You" on either side stands for the user and maps to the user's own
                            // SF code, as in the records built when sending.
                            if (Sender_Name.equalsIgnoreCase("You")) {
                                Sender_ID = CustomerMeList.get(0).getSFCode();
                            } else {
                                JSONArray arraymail = new JSONArray(MailsJSON);
                                if (arraymail.length() > 0) {
                                    // The loop does not stop at a match, so when several entries
                                    // share the sender's SfName the last one's id is used.
                                    for (int j = 0; j < arraymail.length(); j++) {
                                        JSONObject maild = arraymail.getJSONObject(j);
                                        if (maild.getString("SfName").equalsIgnoreCase(Sender_Name)) {
                                            Sender_ID = maild.getString("id");
                                        }
                                    }
                                }
                            }

                            if (Receiver_Name.equalsIgnoreCase("You")) {
                                Receiver_ID = CustomerMeList.get(0).getSFCode();
                            } else {
                                JSONArray arraymail = new JSONArray(MailsJSON);
                                if (arraymail.length() > 0) {
                                    for (int j = 0; j < arraymail.length(); j++) {
                                        JSONObject maild = arraymail.getJSONObject(j);
                                        // Receivers are matched by SfName or name, again keeping
                                        // the last match.
                                        if (maild.getString("SfName").equalsIgnoreCase(Receiver_Name) || maild.getString("name").equalsIgnoreCase(Receiver_Name)) {
                                            Receiver_ID = maild.getString("id");
                                        }
                                    }
                                }
                            }

                            String curdt = TimeUtils.GetConvertedDate("yyyy-MM-dd HH:mm:ss.SSSSSS", "dd MMMM yyyy", MsgDateString);
                            String Currnttime = TimeUtils.GetConvertedDate("yyyy-MM-dd HH:mm:ss.SSSSSS", "hh:mm a", MsgDateString);
                            String msgdatetime = TimeUtils.GetConvertedDate("yyyy-MM-dd HH:mm:ss.SSSSSS", "yyyy-MM-dd HH:mm:ss", MsgDateString);
                            String MsgStatus = MsgType.equalsIgnoreCase("0") ? "Received" : "Send";
                            sqLite.InsertChatMessageBoxDetails(MsgOwnerID, Sender_ID, Receiver_ID, MsgText, curdt, Currnttime, msgdatetime, Files, MsgStatus);
                        }
                    }
                    // Runs only after the table was rewritten from a non-empty array.
                    PrepareChatInOrder();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks every stored message row and, for each distinct getId value, writes the first row met
     * into that ID's summary through UpdateChatMemberMessageBoxBySF. Which message counts as the
     * latest therefore follows the row order GetChatMessageBoxDetails returns.
     */
    private void PrepareChatInOrder() {
        ArrayList<ChatMemberModel> ChatList = sqLite.GetChatMessageBoxDetails();
        ArrayList<String> IDList = new ArrayList<>();
        if (ChatList.size() > 0) {
            for (int i = 0; i < ChatList.size(); i++) {
                String Member_ID = ChatList.get(i).getId();
                if (!IDList.contains(Member_ID)) {
                    IDList.add(Member_ID);
                    sqLite.UpdateChatMemberMessageBoxBySF(Member_ID, ChatList.get(i).getMessage(), ChatList.get(i).getTime(), ChatList.get(i).getDate(), ChatList.get(i).getDateTime());
                }
            }
        }
    }

    /**
     * Returns the Master_Sync_Values column of the first master sync row for the given name, or an
     * empty string when none exists; the cursor is closed either way.
     */
    private String GetMasterSyncValue(String GetValueName) {
        String Values = "";
        Cursor mastercurval = sqLite.getAllMasterSyncData(GetValueName);
        if (mastercurval.moveToFirst()) {
            Values = mastercurval.getString(mastercurval.getColumnIndex("Master_Sync_Values"));
        }
        mastercurval.close();

        return Values;
    }

    /**
     * Returns true when any task from getRunningTasks has a base activity in this app's package;
     * both tones depend on it.
     */
    public static boolean isRunning(Context ctx) {
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);

        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (ctx.getPackageName().equalsIgnoreCase(task.baseActivity.getPackageName())) return true;
        }

        return false;
    }
}
