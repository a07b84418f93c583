/*
 * Shows one mail message whose fields arrive as Intent extras, and lets the user act on it through
 * the server: mark it viewed, move it to another folder, delete it, download its attachments, or
 * pass it on to the reply and forward screens. onCreate copies every extra into string fields. The
 * click listeners it registers read those fields later, after onCreate has returned. Folder names
 * for the move dialog come from the locally cached "folders" sync row, which getparsefolders loads
 * into submaildata. The chosen target folder goes into selectedmovlist. Each server call
 * (statuschange, movemethod, the delete handler) reads the logged-in user from the SQLite login
 * row and builds a form map keyed by an "axn" action. It then enqueues that map through Retrofit
 * to AppConfig's base url.
 */
package com.melratix.sanmedley.fragment.mail.ui;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.mail.DownloadTask;
import com.melratix.sanmedley.fragment.mail.adapter.Movelistadapter;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Keeps the opened message as plain strings so that listeners created in onCreate, and reply or
 * forward, can reuse exactly what the previous screen sent.
 */
public class Inboxviewactivity extends AppCompatActivity {
    ImageView gobackk;
    /**
     * One view per message field, each filled once in onCreate from the matching extra and never
     * updated afterwards.
     */
    TextView toname, fromname, mailtime, mailcontent, mailattachment, mailcc, mailbcc, mailsubject;

    RecyclerView movelist;
    LinearLayout move, delete, reply, forward;
    Dialog dialog;
    /**
     * Folder names offered in the move dialog, filled once by getparsefolders in onCreate, so
     * every opening of the dialog shows the same list.
     */
    ArrayList submaildata = new ArrayList<>();
    Movelistadapter movelistadapter;
    /**
     * Holds the folder chosen for a move; because addmovelist clears it before adding, it never
     * holds more than one entry, and movemethod reads only index 0.
     */
    ArrayList<String> selectedmovlist = new ArrayList<>();
    TextView donetxt, headertext;
    public ProgressDialog DProgressDialog;

    /**
     * Copied verbatim from the launching Intent; forward and reply write these back under the same
     * extra keys they were read from.
     */
    String tonme, fromnme, mailtme, mailcontnt, mailattachmnt, milcc, milbcc, milsubject, msgid,
            selectedItemText, ccid, toid, bccid;

    String FileName;
    long downloadId = 0;

    /**
     * Created in onCreate before getTableValues is called, which reads the folder cache through
     * it.
     */
    SQLite SQLite1;

    Context context;
    Resources resources;

    /**
     * Order matters here: the locale is switched before the layout's strings are used, SQLite1
     * exists before the folder cache is read, and the extras are stored before any listener can
     * fire.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inboxviewactivity);

        // The language code lives in the "Preference" file under "language_string"; an unset key
        // yields "", which selects the English branch below.
        SharedPreferences preference = getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String languageCode = preference.getString("language_string", "");
        // With a saved code, the activity's own resources are switched through selected and a
        // localized context is also built; the else branch switches the resources to English and
        // hands LocaleHelper the stored empty string.
        if(!languageCode.equals("")){
            Log.d("conflang", languageCode);
            selected(languageCode);

            context = LocaleHelper.setLocale(Inboxviewactivity.this, languageCode);
            resources = context.getResources();
        } else{
            Log.d("conflang", "1231213");
            selected("en");

            context = LocaleHelper.setLocale(Inboxviewactivity.this, languageCode);
            resources = context.getResources();
        }

        // Must precede getTableValues at the folder-loading step, which dereferences SQLite1.
        SQLite1 = new SQLite(Inboxviewactivity.this);

        // A single Dialog is reused for every tap on move; its content view is replaced on each
        // open rather than the dialog being rebuilt.
        dialog = new Dialog(Inboxviewactivity.this);
        toname = (TextView) findViewById(R.id.mailtoname);
        fromname = (TextView) findViewById(R.id.mailfromname);
        mailtime = (TextView) findViewById(R.id.mailtime);
        mailcontent = (TextView) findViewById(R.id.mailcontent);
        mailattachment = (TextView) findViewById(R.id.mailattachment);
        mailcc = (TextView) findViewById(R.id.mailccname);
        mailbcc = (TextView) findViewById(R.id.mailbccname);
        mailsubject = (TextView) findViewById(R.id.mailsub);
        gobackk = findViewById(R.id.back_btn);
        move = findViewById(R.id.move);
        delete = findViewById(R.id.delete);
        reply = findViewById(R.id.reply);
        forward = findViewById(R.id.forward);

        // Each getStringExtra returns null for a key the launcher did not set; these values are
        // shown and forwarded as-is.
        tonme = getIntent().getStringExtra("mailtoname");
        fromnme = getIntent().getStringExtra("fromname");
        mailtme = getIntent().getStringExtra("mailtime");
        mailcontnt = getIntent().getStringExtra("mailcontent");
        mailattachmnt = getIntent().getStringExtra("mailattachment");
        milcc = getIntent().getStringExtra("mailcc");
        milbcc = getIntent().getStringExtra("mailbcc");
        milsubject = getIntent().getStringExtra("subject");
        msgid = getIntent().getStringExtra("msgid");
        selectedItemText = getIntent().getStringExtra("selectedItemText");
        toid = getIntent().getStringExtra("toid");
        ccid = getIntent().getStringExtra("ccid");
        bccid = getIntent().getStringExtra("bccid");

        toname.setText(tonme);
        fromname.setText(fromnme);
        mailtime.setText(mailtme);

        // The first fromHtml turns the markup into plain text and decodes entities. The second
        // pass then renders any markup that was stored escaped. For example,
        // "&lt;b&gt;Hi&lt;/b&gt;" becomes the text "<b>Hi</b>" and then shows as bold "Hi".
        String styledHtml = Html.fromHtml(mailcontnt).toString();
        // The second fromHtml renders the decoded text as styled spans, so tags like bold show as
        // formatting in the TextView.
        mailcontent.setText(Html.fromHtml(styledHtml));

        mailattachment.setText(mailattachmnt);
        mailcc.setText(milcc);
        mailbcc.setText(milbcc);
        mailsubject.setText(milsubject);

        Log.d("content", mailcontnt);
        Log.d("msgid", toid);

        // Reads the cached "folders" sync data; when no row exists the result is null and
        // getparsefolders returns early, leaving the move list empty.
        String parsefolders = getTableValues("folders");
        getparsefolders(parsefolders);

        gobackk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Only mail opened from the Inbox folder is reported to the server as viewed; the folder
        // name is compared ignoring case, so "INBOX" matches too.
        if (selectedItemText.equalsIgnoreCase("Inbox")) {
            statuschange();
        }

        // Sent items can't be moved, deleted, forwarded or replied to; INVISIBLE hides the buttons
        // while still keeping their space in the layout.
        if (selectedItemText.equalsIgnoreCase("Sent Item")) {
            move.setVisibility(View.INVISIBLE);
            delete.setVisibility(View.INVISIBLE);
            forward.setVisibility(View.INVISIBLE);
            reply.setVisibility(View.INVISIBLE);
        } else {
            move.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
            forward.setVisibility(View.VISIBLE);
            reply.setVisibility(View.VISIBLE);
        }
        mailattachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without permission, the tap only triggers a request; nothing downloads on that
                // tap, so the user must tap again once permission is granted.
                if (CheckStoragePermission()) {
                    if (!mailattachmnt.equalsIgnoreCase("")) {
                        // Remove the trailing comma and split the string by comma
                        String[] files = mailattachmnt.replaceAll(",$", "").split(",");

                        // Loop through the array of file names and download each file
                        for (int i = 0; i < files.length; i++) {
                            // Construct the URL for the file to download
                            String fileUrl = Shared_Preference_Common.getconfig_url(Inboxviewactivity.this)
                                    + File.separator + AppConfig.getMailPath() + files[i];

                            // Example: "a.pdf,b.jpg," loses its final comma, splits into "a.pdf"
                            // and "b.jpg", and each becomes config url + "/" + mail path + file
                            // name; a separator is inserted only after the config url, so the mail
                            // path itself must end with one.
                            DownloadTask downloadTask = new DownloadTask(getApplicationContext(), fileUrl, files[i]);
                        }
                        // Shown once after the loop, whatever the number of files.
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.download_file), Toast.LENGTH_SHORT).show();

                    } else {
                        // An empty attachment string means no files; this message text is fixed
                        // rather than a string resource, so it is not translated.
                        Toast.makeText(Inboxviewactivity.this, "No Attachment", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // If permissions are not granted, request them
                    RequestStoragePermission();
                }
            }
        });


        // Builds the folder picker: a list over submaildata plus a Done button that triggers the
        // move.
        move.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-inflating on every open gives fresh views, so the listener and adapter below
                // are attached to the new views each time.
                dialog.setContentView(R.layout.selectmovemenu);
                movelist = (RecyclerView) dialog.findViewById(R.id.dailogtomovesel);
                headertext = (TextView) dialog.findViewById(R.id.tv_searchheader_mul);
                donetxt = (TextView) dialog.findViewById(R.id.tv_done);
                // Logs the chosen folder, closes the dialog, and posts the move only if a folder
                // was picked; closing with no selection changes nothing.
                donetxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int i = 0; i < selectedmovlist.size(); i++) {
                            Log.d("tested", selectedmovlist.get(i));
                        }
                        dialog.dismiss();
                        if (selectedmovlist.size() > 0) {
                            movemethod();
                        }
                    }
                });
                // A new adapter is built on each open, given this activity and the shared
                // submaildata list.
                movelistadapter = new Movelistadapter(Inboxviewactivity.this, submaildata);
                movelist.setHasFixedSize(true);
                movelist.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                movelist.setAdapter(movelistadapter);

                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(true);
                // The window background is made transparent so only the selectmovemenu layout's
                // own drawing shows around its content.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });

        // Deletes the message on the server, then closes the screen when the server reports
        // success.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The login row stores a JSON list of users under "Log_Values"; only the first
                    // user is used. If no row exists, userCreds stays null, Gson returns null, and
                    // the get(0) below throws into the outer catch, which shows the error toast.
                    Cursor cursor = new SQLite(getApplicationContext()).FetchLoginDetails();
                    String userCreds = null;
                    if (cursor.moveToFirst()) {
                        userCreds = cursor.getString(cursor.getColumnIndex("Log_Values"));
                    }
                    cursor.close();
                    Type type = new TypeToken<List<CustomerMe>>() {
                    }.getType();
                    List<CustomerMe> usercreds = new Gson().fromJson(userCreds, type);

                    APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
                    Map<String, String> myMap = new HashMap<String, String>();
                    // The delete request always sends the fixed folder value "110", unlike
                    // movemethod, which sends the chosen folder.
                    myMap.put("axn", "mailDel");
                    myMap.put("id", msgid);
                    myMap.put("folder", "110");
                    myMap.put("divisionCode", usercreds.get(0).getDivisionCode());
                    myMap.put("sfCode", usercreds.get(0).getSFCode());
                    myMap.put("username", usercreds.get(0).getUsername());
                    Log.e("Dayreport_count", myMap.toString());

                    try {
                        // getInstance is called with the app context, ahead of getBaseurl, with
                        // its return value unused.
                        AppConfig.getInstance(getApplicationContext());
                        // enqueue is asynchronous; the callbacks below run later, after this click
                        // handler has already returned.
                        retrofit2.Call<JsonObject> calllCount = apiInterface.getDataAsJObj(AppConfig.getBaseurl(), myMap);
                        calllCount.enqueue(new retrofit2.Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull retrofit2.Response<JsonObject> response) {
                                Log.d("expense:Code", response.code() + " - " + response.toString());
                                // Only 200 and 201 count as a server answer; any other status
                                // shows the no_record_found message.
                                if (!(response.code() == 200 || response.code() == 201)) {
                                    Log.d("expense:Res", "1112222233333444");
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                                } else {
                                    Log.d("expense:Res", response.body().toString());
                                    // Success is detected by exact text of the body:
                                    // {"success":true} matches, but {"success":true,"msg":"ok"} or
                                    // any extra field falls into the error toast.
                                    if (response.body().toString().equals("{\"success\":true}")) {
                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.mail_delete_success), Toast.LENGTH_SHORT).show();
                                        // Closing after a delete stops the user from acting on a
                                        // message that no longer exists.
                                        finish();
                                    } else {
                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.somthingwrong), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                Log.d("expense:Failure", t.toString());
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.somthingwrong) + ex.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Hands every field to Forwardactivity under the same keys, then finishes so this screen
        // is not left behind it.
        forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Forwardactivity.class);
                i.putExtra("mailtoname", tonme);
                i.putExtra("fromname", fromnme);
                i.putExtra("mailtime", mailtme);
                i.putExtra("mailcontent", mailcontnt);
                i.putExtra("mailattachment", mailattachmnt);
                i.putExtra("mailcc", milcc);
                i.putExtra("mailbcc", milbcc);
                i.putExtra("subject", milsubject);
                i.putExtra("msgid", msgid);
                i.putExtra("selectedItemText", selectedItemText);
                i.putExtra("toid", toid);
                i.putExtra("ccid", ccid);
                i.putExtra("bccid", bccid);
                startActivity(i);
                finish();
            }
        });

        // Same hand-off as forward, but to Replyactivity.
        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Replyactivity.class);
                i.putExtra("mailtoname", tonme);
                i.putExtra("fromname", fromnme);
                i.putExtra("mailtime", mailtme);
                i.putExtra("mailcontent", mailcontnt);
                i.putExtra("mailattachment", mailattachmnt);
                i.putExtra("mailcc", milcc);
                i.putExtra("mailbcc", milbcc);
                i.putExtra("subject", milsubject);
                i.putExtra("msgid", msgid);
                i.putExtra("selectedItemText", selectedItemText);
                i.putExtra("toid", toid);
                i.putExtra("ccid", ccid);
                i.putExtra("bccid", bccid);
                startActivity(i);
                finish();
            }
        });
    }

    /**
     * Sets the locale on this activity's current Resources configuration in place, so later string
     * lookups through getResources use the chosen language.
     */
    public void selected(String code) {
        Locale locale = new Locale(code);
        Resources resources = getResources();

        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, dm);
    }

    /**
     * Precondition: selectedmovlist must hold at least one entry; both callers check its size
     * first. Otherwise it mirrors the delete handler with the action "mailMove".
     */
    public void movemethod() {
        try {
            Cursor cursor = new SQLite(getApplicationContext()).FetchLoginDetails();
            String userCreds = null;
            if (cursor.moveToFirst()) {
                userCreds = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> usercreds = new Gson().fromJson(userCreds, type);

            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> myMap = new HashMap<String, String>();
            myMap.put("axn", "mailMove");
            myMap.put("id", msgid);
            // Sends whatever string addmovelist last stored as the target folder.
            myMap.put("folder", selectedmovlist.get(0));
            myMap.put("divisionCode", usercreds.get(0).getDivisionCode());
            myMap.put("sfCode", usercreds.get(0).getSFCode());
            myMap.put("username", usercreds.get(0).getUsername());
            Log.e("Dayreport_count", myMap.toString());
            try {
                AppConfig.getInstance(getApplicationContext());
                retrofit2.Call<JsonObject> calllCount = apiInterface.getDataAsJObj(AppConfig.getBaseurl(), myMap);
                calllCount.enqueue(new retrofit2.Callback<com.google.gson.JsonObject>() {
                    @Override
                    public void onResponse(Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
                        Log.d("expense:Code", response.code() + " - " + response.toString());
                        // As with delete, only 200 and 201 are treated as answers; success again
                        // needs the body to be exactly {"success":true}.
                        if (!(response.code() == 200 || response.code() == 201)) {
                            Log.d("expense:Res", "1112222233333444");
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                        } else {
                            Log.d("expense:Res", response.body().toString());
                            if (response.body().toString().equals("{\"success\":true}")) {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.mail_moved_success), Toast.LENGTH_SHORT).show();
                                // Closes the screen after a successful move, since the message has
                                // left the folder it was opened from.
                                finish();
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.somthingwrong), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<com.google.gson.JsonObject> call, Throwable t) {
                        Log.d("expense:Failure", t.toString());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.somthingwrong) + ex.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces rather than appends: adding "Work" and then "Archive" leaves just ["Archive"], so a
     * single folder is ever sent.
     */
    public void addmovelist(String selectedItemText) {
        selectedmovlist.clear();
        selectedmovlist.add(selectedItemText);
    }

    /**
     * Same close-then-move step as the Done button, for callers outside the dialog.
     */
    public void finalmovelist() {
        dialog.dismiss();
        if (selectedmovlist.size() > 0) {
            movemethod();
        }
    }

    /**
     * Left empty without calling super, so the system back key does nothing here; only the back
     * button's finish closes the screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Returns "Master_Sync_Values" from the first row for the given module, or null when the
     * cursor is empty; the cursor is closed in both cases.
     */
    public String getTableValues(String moduleName) {
        Cursor cur = SQLite1.getAllMasterSyncData(moduleName);
        String tableValues = null;

        if (cur.moveToFirst()) {
            tableValues = cur.getString(cur.getColumnIndex("Master_Sync_Values"));
            Log.d("tableValues", tableValues);

        }
        cur.close();
        return tableValues;
    }

    /**
     * Expects a JSON array of objects with "id" and "name". Example:
     * [{"id":"inbox","name":"Inbox"},{"id":"7","name":"Work"}] adds only "Work", because ids
     * inbox, sent and view are skipped. optString gives "" for a missing key, so an entry without
     * an id is kept. On malformed JSON, names added before the error stay in the list.
     */
    public void getparsefolders(String Values) {

        if (Values == null) {
            return;
        }
        try {
            JSONArray jsonData = new JSONArray(Values);
            for (int i = 0; i < jsonData.length(); i++) {
                JSONObject jobj = jsonData.getJSONObject(i);
                String IDs = jobj.optString("id");
                String Names = jobj.optString("name");

                if (!IDs.equals("inbox") && !IDs.equals("sent") && !IDs.equals("view")) {
                    submaildata.add(Names);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the server the message was viewed through the "mailView" action. A 200 or 201 response
     * body is only logged, whatever it holds; any other status shows the no_record_found toast.
     */
    public void statuschange() {

        try {
            Cursor cursor = new SQLite(getApplicationContext()).FetchLoginDetails();
            String userCreds = null;
            if (cursor.moveToFirst()) {
                userCreds = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            // As in delete and move, a missing login row leaves this null, and the get(0) calls
            // below then fall into the outer catch.
            List<CustomerMe> usercreds = new Gson().fromJson(userCreds, type);

            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> myMap = new HashMap<String, String>();
            myMap.put("axn", "mailView");
            myMap.put("id", msgid);
            myMap.put("divisionCode", usercreds.get(0).getDivisionCode());
            myMap.put("sfCode", usercreds.get(0).getSFCode());
            myMap.put("username", usercreds.get(0).getUsername());
            Log.e("Dayreport_count", myMap.toString());
            try {
                AppConfig.getInstance(getApplicationContext());
                retrofit2.Call<JsonObject> calllCount = apiInterface.getDataAsJObj(AppConfig.getBaseurl(), myMap);
                calllCount.enqueue(new retrofit2.Callback<com.google.gson.JsonObject>() {
                    @Override
                    public void onResponse(Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
                        Log.d("expense:Code", response.code() + " - " + response.toString());
                        if (!(response.code() == 200 || response.code() == 201)) {
                            Log.d("expense:Res", "1112222233333444");
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                        } else {
                            Log.d("expense:Res", response.body().toString());
                            if (response.body().toString().equals("") || response.body().toString().isEmpty() || response.body().toString().equals(null)) {
                                Log.d("expense:Res", response.body().toString());
                            } else {
                                Log.d("expense:Res", response.body().toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<com.google.gson.JsonObject> call, Throwable t) {
                        Log.d("expense:Failure", t.toString());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.somthingwrong) + ex.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when every required permission is granted: on Android 13 (TIRAMISU) and
     * later, all three media permissions; below it, both external storage read and write.
     */
    public boolean CheckStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Check the new media permissions
            int imagesPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
            int videoPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO);
            int audioPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO);
            return imagesPermission == PackageManager.PERMISSION_GRANTED &&
                    videoPermission == PackageManager.PERMISSION_GRANTED &&
                    audioPermission == PackageManager.PERMISSION_GRANTED;
        } else {
            // For Android versions below 13, keep the old permission logic
            int resultWrite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int resultRead = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            return resultWrite == PackageManager.PERMISSION_GRANTED && resultRead == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Asks only when at least one permission is missing, always with request code 101. Both
     * rationale branches request the same set, so the request made doesn't depend on the rationale
     * result.
     */
    private void RequestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Request new media permissions
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.READ_MEDIA_VIDEO,
                                    Manifest.permission.READ_MEDIA_AUDIO},
                            101);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.READ_MEDIA_VIDEO,
                                    Manifest.permission.READ_MEDIA_AUDIO},
                            101);
                }
            }
        } else {
            // Request old storage permissions for Android versions below 13
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                // Below Android 13, the write and read storage permissions are requested together,
                // with the same code 101 as the media request.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            101);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            101);
                }
            }
        }
    }
}
