/*
 * Lets the signed-in user forward a received mail. The original message details arrive as Intent
 * extras and are shown read-only. Recipients come from the locally synced "mailsSF" table, which
 * getTableValues and parsecomposemail load into shared name and id lists. Each To, Cc or Bcc field
 * opens a searchable picker dialog. selectingaddress records which picker is open, so
 * finaltoaddress, finaldeltoaddress and filtertext act on that field's lists, and the dialog's
 * Done writes the joined names and ids back. The send button checks the form, packs one JSON
 * object into an array and hands it to sendmailmethod, which closes the screen when the server
 * reports success.
 */
package com.melratix.sanmedley.fragment.mail.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.fragment.mail.adapter.Toaddressforwardadapter;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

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
import retrofit2.Callback;
import retrofit2.Response;

public class Forwardactivity extends AppCompatActivity {

    ImageView goback_frd;
    TextView toname, mailtime, mailcontent, mailattachment, mailcc, mailbcc, mailsubject, fromname;

    /**
     * Values from the launching Intent. The send handler later overwrites tonme, milcc, milbcc,
     * milsubject and mailcontnt with the current form text before it builds the payload.
     */
    String tonme, mailtme, mailcontnt, mailattachmnt, milcc, milbcc, milsubject, msgid, selectedItemText, toid, ccid, bccid, fromnme;

    Resources resources;

    /**
     * Localized context returned by LocaleHelper.setLocale in onCreate, with its resources kept in
     * resources. The screen's own strings are read through getResources() instead.
     */
    Context Context;
    /**
     * Adapter of whichever picker was opened last. filtertext notifies this one, so it must match
     * the picker named by selectingaddress.
     */
    Toaddressforwardadapter toaddressadapter;
    TextView headertext, donetxt;
    EditText searchlist, mailcompose;
    RecyclerView toaddresslist;
    /**
     * Which picker is open: "to", "cc" or "bcc", set as each picker opens. While it is still "",
     * finaltoaddress, finaldeltoaddress and filtertext's flag rebuild do nothing.
     */
    String selectingaddress = "";
    /**
     * Created once in onCreate and reused. Each open calls setContentView again, so a new list,
     * header, search box and Done view are looked up every time.
     */
    Dialog toaddressalert, ccaddressalert, bccaddressalert;

    ArrayList<String> filename1 = new ArrayList<>();

    /**
     * Names currently shown in the open picker, either the full list or a search subset. Kept
     * index-aligned with nameid.
     */
    ArrayList<String> arrayname = new ArrayList<>();

    /**
     * Full contact name list filled once by parsecomposemail. filtertext and resetnames rebuild
     * arrayname from it, so it is never filtered itself.
     */
    ArrayList<String> arrayname1 = new ArrayList<>();

    //To Address Lists
    ArrayList<String> toaddressarrayname = new ArrayList<>();
    /**
     * Ids of the chosen To names, in the same order as toaddressarrayname. The Done handler pairs
     * them by index.
     */
    ArrayList<String> toaddressnameid = new ArrayList<>();
    /**
     * temp1 holds one "0"/"1" flag per row of arrayname. temp is scratch space used only to detect
     * a match while those flags are built.
     */
    ArrayList<String> selectedtoaddtlisttemp1 = new ArrayList<>();
    ArrayList<String> selectedtoaddtlisttemp = new ArrayList<>();

    //CC Address Lists
    ArrayList<String> ccaddressarrayname = new ArrayList<>();
    ArrayList<String> ccaddressnameid = new ArrayList<>();
    ArrayList<String> selectedccaddtlisttemp1 = new ArrayList<>();
    ArrayList<String> selectedccaddtlisttemp = new ArrayList<>();

    //BCC Address Lists
    ArrayList<String> bccaddressarrayname = new ArrayList<>();
    ArrayList<String> bccaddressnameid = new ArrayList<>();
    ArrayList<String> selectedbccaddtlisttemp1 = new ArrayList<>();
    ArrayList<String> selectedbccaddtlisttemp = new ArrayList<>();

    /**
     * nameid mirrors arrayname and nameid1 mirrors arrayname1, each by index.
     */
    ArrayList<String> nameid = new ArrayList<>();
    ArrayList<String> nameid1 = new ArrayList<>();
    LinearLayout sendmail, cclayout, bcclayout;
    /**
     * Comma-terminated id strings built when a picker's Done is pressed, e.g. "7,9,". Each stays
     * null until its Done is pressed; ToCcBcc treats a null Cc or Bcc part as empty.
     */
    String tomailid, ccmailid, bccmailid;
    /**
     * Arrow that reveals the Cc and Bcc rows. While it is still visible, the send handler treats
     * the mail as To-only and blanks the Cc and Bcc names and ids.
     */
    ImageView showview;

    /**
     * Used by getTableValues. The login lookups open their own SQLite helpers instead.
     */
    SQLite sqllite;

    /**
     * The empty body consumes the system Back press without calling super. The screen closes only
     * through goback_frd or after a successful send.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forwardactivity);
        // An empty language_string means no language was saved.
        SharedPreferences sharedPreferences = getSharedPreferences("Preference", MODE_PRIVATE);
        String language = sharedPreferences.getString("language_string", "");
        // selected changes the configuration of this activity's Resources, so later getResources()
        // strings follow the saved language.
        if (!language.equals("")) {
            Log.d("conflang", language);
            selected(language);
            Context = LocaleHelper.setLocale(Forwardactivity.this, language);
            resources = Context.getResources();
        } else {
            Log.d("conflang", "1231213");
            selected("en");
            Context = LocaleHelper.setLocale(Forwardactivity.this, language);
            resources = Context.getResources();
        }

        goback_frd = findViewById(R.id.back_btn_frd);
        toname = findViewById(R.id.mailtoname);
        fromname = findViewById(R.id.mailfromname);
        mailtime = findViewById(R.id.mailtime);
        mailcontent = findViewById(R.id.mailcontent1);
        mailattachment = findViewById(R.id.mailattachment);
        mailcc = findViewById(R.id.mailccname);
        mailbcc = findViewById(R.id.mailbccname);
        mailsubject = findViewById(R.id.mailsub);
        sendmail = findViewById(R.id.send_mail);
        showview = findViewById(R.id.downward);
        cclayout = findViewById(R.id.cclayout);
        bcclayout = findViewById(R.id.bcclayout);
        mailcompose = findViewById(R.id.mailcompose);

        toaddressalert = new Dialog(this);
        ccaddressalert = new Dialog(this);
        bccaddressalert = new Dialog(this);

        // An extra that was not supplied reads as null. The string concatenation below then shows
        // it as the text "null".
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
        sqllite = new SQLite(Forwardactivity.this);

        toaddressarrayname.clear();
        ccaddressarrayname.clear();
        bccaddressarrayname.clear();
        toaddressnameid.clear();
        ccaddressnameid.clear();
        bccaddressnameid.clear();

        arrayname.clear();
        arrayname1.clear();
        nameid.clear();
        nameid1.clear();

        filename1.clear();

        // Reads the stored login row and parses its JSON as a list of CustomerMe. This requires a
        // stored row holding a non-empty list, because get(0) is used directly. The same lookup is
        // repeated in the send handler and in sendmailmethod.
        SQLite dbHelper = new SQLite(getApplicationContext());
        Cursor cursor = dbHelper.FetchLoginDetails();
        String jsonString = null;
        if (cursor.moveToFirst()) {
            jsonString = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson loginGson = new Gson();
        Type listType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> staffmodel = loginGson.fromJson(jsonString, listType);


        fromname.setText(staffmodel.get(0).getSFName());


        mailtime.setText(mailtme);
        // Builds the quoted header of the forwarded mail, one line per field. For example, with
        // tonme "A" and milcc "B", the lines start "--<forward label>--", "<to label>A" and
        // "Cc:B".
        mailcontent.setText("--" + getResources().getString(R.string.forwrd_mssge) + "--" + "\n" + getResources().getString(R.string.to1) + tonme + "\n" + "Cc:" + milcc +
                "\n" + "Bcc:" + milbcc + "\n" + getResources().getString(R.string.frm1) + fromnme + "\n"+ getResources().getString(R.string.time1) + mailtme + "\n"+
                getResources().getString(R.string.content1) + mailcontnt);
        mailattachment.setText(mailattachmnt);
        // For example, the subject "Meeting" becomes "FWD : Meeting".
        mailsubject.setText("FWD" + " :" + " " + milsubject);

        // Loads the contact lists before any picker can open. If the table has no row,
        // getTableValues returns null, parsecomposemail returns at once, and every picker stays
        // empty.
        parsecomposemail(getTableValues("mailsSF"));
        // Cc and Bcc start hidden. Tapping the arrow shows them and hides the arrow, and nothing
        // here hides them again.
        cclayout.setVisibility(View.GONE);
        bcclayout.setVisibility(View.GONE);
        showview.setVisibility(View.VISIBLE);

        showview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cclayout.setVisibility(View.VISIBLE);
                bcclayout.setVisibility(View.VISIBLE);
                showview.setVisibility(View.GONE);

            }
        });

        toname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set first, so the watcher's filtertext calls and the adapter's add and remove
                // calls route to the To lists.
                selectingaddress = "to";
                toaddressalert.setContentView(R.layout.multiselecttoaddress);
                toaddresslist = toaddressalert.findViewById(R.id.dailogtomulsel);
                headertext = toaddressalert.findViewById(R.id.tv_searchheader_mul);
                donetxt = toaddressalert.findViewById(R.id.tv_done);
                searchlist = toaddressalert.findViewById(R.id.search_address);
                // The search box is newly looked up on every open, so each open registers one
                // watcher on that view.
                searchlist.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The text is lowercased here and again inside filtertext. Either way,
                        // matching ignores case.
                        String text = searchlist.getText().toString().toLowerCase(Locale.getDefault());
                        filtertext(text);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                headertext.setText(getResources().getString(R.string.sclt_to_address));

                // Builds one "0"/"1" flag per entry of arrayname, marking names already chosen.
                // Example: arrayname [A, B, C] with toaddressarrayname [C] gives ["0", "0", "1"].
                // arrayname is first reset to the full list, since an earlier search may have
                // left a subset.
                resetnames();
                if (toaddressarrayname.size() > 0)
                {
                    selectedtoaddtlisttemp1.clear();
                    selectedtoaddtlisttemp.clear();

                    for (int i = 0; i < arrayname.size(); i++)
                    {
                        // Comparing the sizes before and after the inner loop shows whether
                        // arrayname.get(i) matched at least once. A name listed twice among the
                        // chosen ones still yields a single "1".
                        int before = selectedtoaddtlisttemp.size();

                        for (int j = 0; j < toaddressarrayname.size(); j++)
                        {
                            if (arrayname.get(i).equals(toaddressarrayname.get(j))) {
                                selectedtoaddtlisttemp.add(arrayname.get(i));
                            }
                        }

                        int after = selectedtoaddtlisttemp.size();

                        if (after > before) {
                            selectedtoaddtlisttemp1.add("1");
                        } else {
                            selectedtoaddtlisttemp1.add("0");
                        }

                    }
                }
                else
                {
                    // No To recipient is chosen yet, so every shown row starts unchecked with one
                    // "0" per name.
                    selectedtoaddtlisttemp1.clear();
                    selectedtoaddtlisttemp.clear();

                    for (int k = 0; k < arrayname.size(); k++) {
                        selectedtoaddtlisttemp1.add("0");
                    }
                }

                // Passes the same list objects that resetnames, filtertext and rebuildflags later
                // change in place.
                toaddressadapter = new Toaddressforwardadapter(Forwardactivity.this, arrayname, selectedtoaddtlisttemp1, nameid);
                toaddresslist.setHasFixedSize(true);
                toaddresslist.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                toaddresslist.setAdapter(toaddressadapter);

                // Closing the dialog by touching outside skips Done. toname's text and tomailid
                // then keep their earlier values, even though the chosen lists were changed by
                // finaltoaddress and finaldeltoaddress while the dialog was open.
                toaddressalert.setCancelable(false);
                toaddressalert.setCanceledOnTouchOutside(true);
                toaddressalert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                toaddressalert.show();

                donetxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Joins the chosen names and ids by index, each followed by a comma. For
                        // example, names [A, B] with ids [7, 9] give "A,B," and "7,9,". With
                        // nothing chosen, both strings are "".
                        String toaddress = "";
                        // This local toid hides the field of the same name, so the toid value from
                        // the Intent is left unchanged.
                        String toid = "";

                        for (int i = 0; i < toaddressarrayname.size(); i++) {
                            toaddress += toaddressarrayname.get(i) + ",";
                            toid += toaddressnameid.get(i) + ",";
                        }
                        toname.setText(toaddress);
                        tomailid = toid;

                        toaddressalert.dismiss();

                    }
                });

            }
        });


        // Cc

        mailcc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectingaddress = "cc";

                ccaddressalert.setContentView(R.layout.multiselecttoaddress);
                toaddresslist = ccaddressalert.findViewById(R.id.dailogtomulsel);
                headertext = ccaddressalert.findViewById(R.id.tv_searchheader_mul);
                donetxt = ccaddressalert.findViewById(R.id.tv_done);
                searchlist = ccaddressalert.findViewById(R.id.search_address);
                searchlist.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String text = searchlist.getText().toString().toLowerCase(Locale.getDefault());
                        filtertext(text);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                headertext.setText(getResources().getString(R.string.sclt_cc_address));

                // Builds the flags the same way as the To picker, but against the Cc choices and
                // the Cc flag lists.
                resetnames();
                if (ccaddressarrayname.size() > 0) {
                    selectedccaddtlisttemp1.clear();
                    selectedccaddtlisttemp.clear();

                    for (int i = 0; i < arrayname.size(); i++) {
                        int before = selectedccaddtlisttemp.size();

                        for (int j = 0; j < ccaddressarrayname.size(); j++) {
                            if (arrayname.get(i).equals(ccaddressarrayname.get(j))) {
                                selectedccaddtlisttemp.add(arrayname.get(i));
                            }
                        }

                        int after = selectedccaddtlisttemp.size();

                        if (after > before) {
                            selectedccaddtlisttemp1.add("1");
                        } else {
                            selectedccaddtlisttemp1.add("0");
                        }

                    }
                } else {
                    selectedccaddtlisttemp1.clear();
                    selectedccaddtlisttemp.clear();

                    for (int k = 0; k < arrayname.size(); k++) {
                        selectedccaddtlisttemp1.add("0");
                    }
                }

                toaddressadapter = new Toaddressforwardadapter(Forwardactivity.this, arrayname, selectedccaddtlisttemp1, nameid);
                toaddresslist.setHasFixedSize(true);
                toaddresslist.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                toaddresslist.setAdapter(toaddressadapter);

                ccaddressalert.setCancelable(false);
                ccaddressalert.setCanceledOnTouchOutside(true);
                ccaddressalert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ccaddressalert.show();

                donetxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same joining as the To Done handler. The result fills mailcc and
                        // ccmailid.
                        String ccaddress = "";
                        String ccid = "";

                        for (int i = 0; i < ccaddressarrayname.size(); i++) {
                            ccaddress += ccaddressarrayname.get(i) + ",";
                            ccid += ccaddressnameid.get(i) + ",";
                        }
                        mailcc.setText(ccaddress);
                        ccmailid = ccid;

                        ccaddressalert.dismiss();

                    }
                });

            }
        });

        // Bcc

        mailbcc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectingaddress = "bcc";

                bccaddressalert.setContentView(R.layout.multiselecttoaddress);
                toaddresslist = bccaddressalert.findViewById(R.id.dailogtomulsel);
                headertext = bccaddressalert.findViewById(R.id.tv_searchheader_mul);
                donetxt = bccaddressalert.findViewById(R.id.tv_done);
                searchlist = bccaddressalert.findViewById(R.id.search_address);
                searchlist.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String text = searchlist.getText().toString().toLowerCase(Locale.getDefault());
                        filtertext(text);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                headertext.setText(getResources().getString(R.string.sclt_bcc_address));

                // Builds the flags the same way as the To picker, but against the Bcc choices.
                resetnames();
                if (bccaddressarrayname.size() > 0) {
                    selectedbccaddtlisttemp1.clear();
                    selectedbccaddtlisttemp.clear();

                    for (int i = 0; i < arrayname.size(); i++) {
                        int before = selectedbccaddtlisttemp.size();

                        for (int j = 0; j < bccaddressarrayname.size(); j++) {
                            if (arrayname.get(i).equals(bccaddressarrayname.get(j))) {
                                selectedbccaddtlisttemp.add(arrayname.get(i));
                            }
                        }

                        int after = selectedbccaddtlisttemp.size();

                        if (after > before) {
                            selectedbccaddtlisttemp1.add("1");
                        } else {
                            selectedbccaddtlisttemp1.add("0");
                        }

                    }
                } else {
                    selectedbccaddtlisttemp1.clear();
                    selectedbccaddtlisttemp.clear();

                    for (int k = 0; k < arrayname.size(); k++) {
                        selectedbccaddtlisttemp1.add("0");
                    }
                }

                toaddressadapter = new Toaddressforwardadapter(Forwardactivity.this, arrayname, selectedbccaddtlisttemp1, nameid);
                toaddresslist.setHasFixedSize(true);
                toaddresslist.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                toaddresslist.setAdapter(toaddressadapter);

                bccaddressalert.setCancelable(false);
                bccaddressalert.setCanceledOnTouchOutside(true);
                bccaddressalert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                bccaddressalert.show();

                donetxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same joining as the To Done handler. The result fills mailbcc and
                        // bccmailid.
                        String bccaddress = "";
                        String bccid = "";

                        for (int i = 0; i < bccaddressarrayname.size(); i++) {
                            bccaddress += bccaddressarrayname.get(i) + ",";
                            bccid += bccaddressnameid.get(i) + ",";
                        }
                        mailbcc.setText(bccaddress);
                        bccmailid = bccid;

                        bccaddressalert.dismiss();

                    }
                });

            }
        });


        goback_frd.setOnClickListener(view -> {
            finish();
        });

        sendmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SQLite dbHelper = new SQLite(getApplicationContext());
                Cursor cursor = dbHelper.FetchLoginDetails();
                String jsonString = null;
                if (cursor.moveToFirst()) {
                    jsonString = cursor.getString(cursor.getColumnIndex("Log_Values"));
                }
                cursor.close();
                Gson loginGson = new Gson();
                Type listType = new TypeToken<List<CustomerMe>>() {
                }.getType();
                List<CustomerMe> staffmodel = loginGson.fromJson(jsonString, listType);

                milsubject = mailsubject.getText().toString();
                // The sent message is the header text shown in mailcontent, then "---", then
                // whatever the user typed. For example, "header" and "hi" give "header---hi".
                mailcontnt = mailcontent.getText().toString()+"---"+mailcompose.getText().toString();
                // A still-visible arrow means the Cc and Bcc rows were never shown, so any Cc or
                // Bcc text is ignored and sent as "".
                if (showview.getVisibility() == View.VISIBLE) {
                    tonme = toname.getText().toString();
                    milcc = "";
                    milbcc = "";
                } else {
                    tonme = toname.getText().toString();
                    milcc = mailcc.getText().toString();
                    milbcc = mailbcc.getText().toString();
                }
                // The checks run in order: an empty To field is reported first, then an empty
                // subject, and only a form that passes both is sent.
                if (tonme.equals("")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_sclt_send_person), Toast.LENGTH_SHORT).show();
                } else if (milsubject.equals("")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_fill_subjct), Toast.LENGTH_SHORT).show();
                } else {
                    JSONObject mailjsnobjct = new JSONObject();
                    try {
                        mailjsnobjct.put("fileName", mailattachmnt);
                        mailjsnobjct.put("to", tonme);
                        mailjsnobjct.put("cc", milcc);
                        mailjsnobjct.put("bcc", milbcc);
                        mailjsnobjct.put("subject", milsubject);
                        mailjsnobjct.put("to_id", tomailid);
                        // While Cc and Bcc are hidden, their id strings are reset to "" and sent
                        // empty as well.
                        if (showview.getVisibility() == View.VISIBLE) {
                            ccmailid = "";
                            mailjsnobjct.put("cc_id", "");
                            bccmailid = "";
                            mailjsnobjct.put("bcc_id", "");
                        } else {
                            mailjsnobjct.put("cc_id", ccmailid);
                            mailjsnobjct.put("bcc_id", bccmailid);
                        }
                        mailjsnobjct.put("message", mailcontnt);
                        // ToCcBcc joins all recipient ids into one comma-terminated string. For
                        // example, To "7,9,", Cc "4," and a null Bcc give "7,9,4,". A null Cc or
                        // Bcc contributes nothing.
                        if (showview.getVisibility() == View.VISIBLE) {
                            mailjsnobjct.put("ToCcBcc", tomailid);
                        } else {
                            mailjsnobjct.put("ToCcBcc", tomailid + (ccmailid == null ? "" : ccmailid) + (bccmailid == null ? "" : bccmailid));
                        }
                        mailjsnobjct.put("from", staffmodel.get(0).getSFName());

                        // The server receives a JSON array holding this single mail object, passed
                        // on as text.
                        JSONArray mailarray = new JSONArray();
                        mailarray.put(mailjsnobjct);

                        Log.d("Mailcontent", String.valueOf(mailarray));
                        sendmailmethod(String.valueOf(mailarray));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        });

    }

    /**
     * Sets the given language as the locale on this activity's Resources configuration.
     * getResources() lookups made afterwards use it.
     */
    public void selected(String language) {

        Locale locale = new Locale(language);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);

    }

    /**
     * Posts the mail JSON with the createMail action. The division code, sfCode and username come
     * from the stored login, which must hold at least one entry. The request is asynchronous: the
     * screen closes only in onResponse, after a success body, and every other outcome leaves it
     * open.
     */
    public void sendmailmethod(String mailarraylist) {

        try {

            SQLite dbHelper = new SQLite(getApplicationContext());
            Cursor cursor = dbHelper.FetchLoginDetails();
            String jsonString = null;
            if (cursor.moveToFirst()) {
                jsonString = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson loginGson = new Gson();
            Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> staffmodel = loginGson.fromJson(jsonString, listType);
            APIInterface svc = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("axn", "createMail");
            requestParams.put("divisionCode", staffmodel.get(0).getDivisionCode());
            requestParams.put("sfCode", staffmodel.get(0).getSFCode());
            requestParams.put("username", staffmodel.get(0).getUsername());
            Log.d("doctor", requestParams.toString());
            AppConfig.getInstance(getApplicationContext());
            // Sends the configured base URL, the query parameters and the mail array text together
            // in one call.
            Call<JsonObject> requestAll = svc.getDataAsJObj(AppConfig.getBaseurl(), requestParams, mailarraylist);
            Log.d("edit Request", requestParams.toString());
            requestAll.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    Log.d("todaycallList:Code", response.code() + " - " + response.toString());

                    // Only 200 and 201 are treated as a reply. Any other status is just logged,
                    // with no message shown to the user.
                    if (response.code() == 200 || response.code() == 201) {

                        Log.d("Response_datamail", response.body().toString());
                        // Success requires the body to serialize exactly to {"success":true}. An
                        // extra field or a false value takes the error branch and keeps the screen
                        // open.
                        if (response.body().toString().equals("{\"success\":true}")) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.mail_send_success), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.somthingwrong), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Log.d("Response_datamail", "1112222233333444");
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.d("mydayplan:Failure", t.toString());
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.somthingwrong), Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.somthingwrong)+e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Returns false at the first permission that is not granted. It returns true when all are
     * granted, when the array is empty, and also when context or permissions is null.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Adds a name and its id to the chosen lists of the open picker. Both lists grow together,
     * which keeps them index-aligned. Nothing checks for duplicates, and nothing happens when
     * selectingaddress matches no picker.
     */
    public void finaltoaddress(String toaddressarray, String toid) {


        if (selectingaddress.equals("to")) {
            toaddressarrayname.add(toaddressarray);
            toaddressnameid.add(toid);
        } else if (selectingaddress.equals("cc")) {
            ccaddressarrayname.add(toaddressarray);
            ccaddressnameid.add(toid);
        } else if (selectingaddress.equals("bcc")) {
            bccaddressarrayname.add(toaddressarray);
            bccaddressnameid.add(toid);
        }
    }

    /**
     * ArrayList.remove(Object) drops the first equal entry and does nothing if none exists. The
     * name and the id are removed separately, each by value.
     */
    public void finaldeltoaddress(String del, String delid) {

        if (selectingaddress.equals("to")) {
            toaddressarrayname.remove(del);
            toaddressnameid.remove(delid);
        } else if (selectingaddress.equals("cc")) {
            ccaddressarrayname.remove(del);
            ccaddressnameid.remove(delid);
        } else if (selectingaddress.equals("bcc")) {
            bccaddressarrayname.remove(del);
            bccaddressnameid.remove(delid);
        }
    }

    /**
     * Rebuilds the shown rows from the full lists by case-insensitive substring match, keeping
     * each id with its name. For example, full names [Anna, Ben, Hannah] with "an" give [Anna,
     * Hannah]. An empty query restores every row.
     */
    public void filtertext(String text) {
        text = text.toLowerCase(Locale.getDefault());
        arrayname.clear();
        nameid.clear();
        if (text.length() == 0) {
            arrayname.addAll(arrayname1);
            nameid.addAll(nameid1);
        } else {
            for (int i = 0; i < arrayname1.size(); i++) {
                if (arrayname1.get(i).toLowerCase().contains(text)) {
                    arrayname.add(arrayname1.get(i));
                    nameid.add(nameid1.get(i));
                }
            }

        }
        // The checkmark flags must be rebuilt to match the new row order. Otherwise a "1" would
        // stay at its old index and mark the wrong name.
        if (selectingaddress.equals("to")) {
            rebuildflags(selectedtoaddtlisttemp1, toaddressarrayname);
        } else if (selectingaddress.equals("cc")) {
            rebuildflags(selectedccaddtlisttemp1, ccaddressarrayname);
        } else if (selectingaddress.equals("bcc")) {
            rebuildflags(selectedbccaddtlisttemp1, bccaddressarrayname);
        }
        toaddressadapter.notifyDataSetChanged();
    }

    /**
     * Gives one flag per shown name, "1" when it is among the chosen names. For example, arrayname
     * [A, C] with chosen [C] gives ["0", "1"].
     */
    private void rebuildflags(ArrayList<String> flags, ArrayList<String> chosen) {
        flags.clear();
        for (String n : arrayname) {
            flags.add(chosen.contains(n) ? "1" : "0");
        }
    }

    /**
     * Restores the full, unfiltered rows before a picker builds its flags, so a search left from
     * an earlier picker does not carry over.
     */
    private void resetnames() {
        arrayname.clear();
        arrayname.addAll(arrayname1);
        nameid.clear();
        nameid.addAll(nameid1);
    }

    /**
     * Returns the Master_Sync_Values column of the first row for the given table, or null when the
     * table has no rows.
     */
    public String getTableValues(String tablename) {
        String master = null;
        Cursor cursor1 = sqllite.getAllMasterSyncData(tablename);
        if (cursor1.moveToFirst()) {
            master = cursor1.getString(cursor1.getColumnIndex("Master_Sync_Values"));
            Log.d("tableValues", master);
        }
        cursor1.close();

        return master;
    }

    public void parsecomposemail(String mail) {

        if (mail == null) {
            return;
        }

        try {

            JSONArray mailarry = new JSONArray(mail);
            for (int w = 0; w < mailarry.length(); w++) {
                JSONObject mailobjt = mailarry.getJSONObject(w);

                String status = mailobjt.optString("SF_Status");
                String actFlag = mailobjt.optString("ActFlg");
                String name = mailobjt.optString("name");
                String id = mailobjt.optString("id");

                // Only rows whose SF_Status is "0" and whose ActFlg is "A" become pickable.
                // optString returns "" for a missing key, so rows lacking either field are
                // skipped.
                if (status.equals("0") && actFlag.equals("A")) {
                    arrayname.add(name);
                    nameid.add(id);
                }
            }
            // The backup copy is made only after the whole array parses. On a parse error,
            // arrayname may hold a partial list while arrayname1 stays empty, and every picker
            // then opens empty.
            arrayname1.addAll(arrayname);
            nameid1.addAll(nameid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
