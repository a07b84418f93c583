package com.melratix.sanmedley.fragment.mail.ui;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.fragment.mail.adapter.Toaddressadapter;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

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

/**
 * New mail: To, Cc and Bcc recipients are picked from the "mailsSF" master list, then the subject
 * and message are typed and the mail is posted as createMail, the same request Forwardactivity
 * sends. Replyactivity builds on this screen.
 */
public class Composemail extends AppCompatActivity {

    ImageView goback, showview;
    TextView toname, mailcc, mailbcc;
    EditText mailsubject, mailcompose;
    LinearLayout sendmail, cclayout, bcclayout;

    Dialog addressalert;
    RecyclerView toaddresslist;
    TextView headertext, donetxt;
    EditText searchlist;
    RecyclerView.Adapter<?> toaddressadapter;
    /**
     * "to", "cc" or "bcc": which recipient pair the picker open now changes through
     * finaltoaddress and finaldeltoaddress.
     */
    String selectingaddress = "";

    /** The picker's rows (narrowed by the search box) and the full list, each with its ids. */
    ArrayList<String> arrayname = new ArrayList<>();
    ArrayList<String> nameid = new ArrayList<>();
    ArrayList<String> arrayname1 = new ArrayList<>();
    ArrayList<String> nameid1 = new ArrayList<>();

    ArrayList<String> toaddressarrayname = new ArrayList<>();
    ArrayList<String> toaddressnameid = new ArrayList<>();
    ArrayList<String> ccaddressarrayname = new ArrayList<>();
    ArrayList<String> ccaddressnameid = new ArrayList<>();
    ArrayList<String> bccaddressarrayname = new ArrayList<>();
    ArrayList<String> bccaddressnameid = new ArrayList<>();

    SQLite sqllite;
    List<CustomerMe> staffmodel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());

        goback = findViewById(R.id.back_btn_frd);
        toname = findViewById(R.id.mailtoname);
        mailcc = findViewById(R.id.mailccname);
        mailbcc = findViewById(R.id.mailbccname);
        mailsubject = findViewById(R.id.mailsub);
        mailcompose = findViewById(R.id.mailcompose);
        sendmail = findViewById(R.id.send_mail);
        showview = findViewById(R.id.downward);
        cclayout = findViewById(R.id.cclayout);
        bcclayout = findViewById(R.id.bcclayout);
        addressalert = new Dialog(this);

        sqllite = new SQLite(this);
        Cursor cursor = sqllite.FetchLoginDetails();
        String jsonString = null;
        if (cursor.moveToFirst()) {
            jsonString = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        staffmodel = new Gson().fromJson(jsonString, new TypeToken<List<CustomerMe>>() {
        }.getType());

        parsecomposemail(getTableValues("mailsSF"));

        // Cc and Bcc stay hidden, and are sent empty, until the arrow is tapped.
        cclayout.setVisibility(View.GONE);
        bcclayout.setVisibility(View.GONE);
        showview.setVisibility(View.VISIBLE);
        showview.setOnClickListener(view -> {
            cclayout.setVisibility(View.VISIBLE);
            bcclayout.setVisibility(View.VISIBLE);
            showview.setVisibility(View.GONE);
        });

        toname.setOnClickListener(view -> openpicker("to", R.string.sclt_to_address));
        mailcc.setOnClickListener(view -> openpicker("cc", R.string.sclt_cc_address));
        mailbcc.setOnClickListener(view -> openpicker("bcc", R.string.sclt_bcc_address));
        goback.setOnClickListener(view -> finish());
        sendmail.setOnClickListener(view -> sendmail());
    }

    protected int layout() {
        return R.layout.activity_composemail;
    }

    /** The picker's list for these rows; Replyactivity uses its own adapter. */
    protected RecyclerView.Adapter<?> pickeradapter(ArrayList<String> checked) {
        return new Toaddressadapter(this, arrayname, checked, nameid);
    }

    /** The text sent as the mail's message. */
    protected String message() {
        return mailcompose.getText().toString();
    }

    /** The names and the ids chosen for "to", "cc" or "bcc". */
    private ArrayList<String> names(String which) {
        return which.equals("to") ? toaddressarrayname : which.equals("cc") ? ccaddressarrayname : bccaddressarrayname;
    }

    private ArrayList<String> ids(String which) {
        return which.equals("to") ? toaddressnameid : which.equals("cc") ? ccaddressnameid : bccaddressnameid;
    }

    /**
     * Opens the recipient picker for "to", "cc" or "bcc": one row per user, ticked when already
     * chosen. Done writes the chosen names into the field, e.g. "A,B,".
     */
    void openpicker(String which, int header) {
        selectingaddress = which;
        addressalert.setContentView(R.layout.multiselecttoaddress);
        toaddresslist = addressalert.findViewById(R.id.dailogtomulsel);
        headertext = addressalert.findViewById(R.id.tv_searchheader_mul);
        donetxt = addressalert.findViewById(R.id.tv_done);
        searchlist = addressalert.findViewById(R.id.search_address);
        headertext.setText(getResources().getString(header));
        filtertext("");
        searchlist.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filtertext(searchlist.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        addressalert.setCanceledOnTouchOutside(true);
        addressalert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        addressalert.show();

        donetxt.setOnClickListener(view -> {
            String address = "";
            for (String name : names(which)) {
                address += name + ",";
            }
            (which.equals("to") ? toname : which.equals("cc") ? mailcc : mailbcc).setText(address);
            addressalert.dismiss();
        });
    }

    /** Called by the picker's adapter when a row is ticked. */
    public void finaltoaddress(String toaddressarray, String toid) {
        if (!selectingaddress.isEmpty() && !names(selectingaddress).contains(toaddressarray)) {
            names(selectingaddress).add(toaddressarray);
            ids(selectingaddress).add(toid);
        }
    }

    /** Called by the picker's adapter when a row is unticked. */
    public void finaldeltoaddress(String del, String delid) {
        if (!selectingaddress.isEmpty()) {
            names(selectingaddress).remove(del);
            ids(selectingaddress).remove(delid);
        }
    }

    /**
     * Case-insensitive search over the full list; the rows are rebuilt with their tick marks and
     * a new adapter, because the adapters keep their rows by position.
     */
    public void filtertext(String text) {
        text = text.toLowerCase(Locale.getDefault());
        arrayname.clear();
        nameid.clear();
        for (int i = 0; i < arrayname1.size(); i++) {
            if (arrayname1.get(i).toLowerCase(Locale.getDefault()).contains(text)) {
                arrayname.add(arrayname1.get(i));
                nameid.add(nameid1.get(i));
            }
        }
        ArrayList<String> checked = new ArrayList<>();
        for (String name : arrayname) {
            checked.add(names(selectingaddress).contains(name) ? "1" : "0");
        }
        toaddressadapter = pickeradapter(checked);
        toaddresslist.setLayoutManager(new LinearLayoutManager(this));
        toaddresslist.setAdapter(toaddressadapter);
    }

    /** The stored JSON text of a master table, or null when the table has no row. */
    public String getTableValues(String tablename) {
        String master = null;
        Cursor cursor1 = sqllite.getAllMasterSyncData(tablename);
        if (cursor1.moveToFirst()) {
            master = cursor1.getString(cursor1.getColumnIndex("Master_Sync_Values"));
        }
        cursor1.close();
        return master;
    }

    /** Active users only (SF_Status "0", ActFlg "A") become selectable recipients. */
    public void parsecomposemail(String mail) {
        try {
            JSONArray mailarry = new JSONArray(mail);
            for (int w = 0; w < mailarry.length(); w++) {
                JSONObject mailobjt = mailarry.getJSONObject(w);
                if (mailobjt.optString("SF_Status").equals("0") && mailobjt.optString("ActFlg").equals("A")) {
                    arrayname1.add(mailobjt.optString("name"));
                    nameid1.add(mailobjt.optString("id"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Checks the recipient, then the subject, and sends the mail. */
    void sendmail() {
        boolean ccshown = showview.getVisibility() != View.VISIBLE;
        String subject = mailsubject.getText().toString();
        if (toname.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_sclt_send_person), Toast.LENGTH_SHORT).show();
        } else if (subject.trim().equals("")) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_fill_subjct), Toast.LENGTH_SHORT).show();
        } else {
            try {
                String tomailid = join(toaddressnameid);
                String ccmailid = ccshown ? join(ccaddressnameid) : "";
                String bccmailid = ccshown ? join(bccaddressnameid) : "";
                JSONObject mailjsnobjct = new JSONObject();
                mailjsnobjct.put("fileName", "");
                mailjsnobjct.put("to", toname.getText().toString());
                mailjsnobjct.put("cc", ccshown ? mailcc.getText().toString() : "");
                mailjsnobjct.put("bcc", ccshown ? mailbcc.getText().toString() : "");
                mailjsnobjct.put("subject", subject);
                mailjsnobjct.put("to_id", tomailid);
                mailjsnobjct.put("cc_id", ccmailid);
                mailjsnobjct.put("bcc_id", bccmailid);
                mailjsnobjct.put("message", message());
                mailjsnobjct.put("ToCcBcc", tomailid + ccmailid + bccmailid);
                mailjsnobjct.put("from", staffmodel.get(0).getSFName());
                JSONArray mailarray = new JSONArray();
                mailarray.put(mailjsnobjct);
                Log.d("Mailcontent", String.valueOf(mailarray));
                sendmailmethod(String.valueOf(mailarray));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /** Ids as the server takes them, each followed by a comma: "7,9,". */
    private static String join(ArrayList<String> ids) {
        StringBuilder out = new StringBuilder();
        for (String id : ids) {
            out.append(id).append(",");
        }
        return out.toString();
    }

    /** Posts createMail; the screen closes when the server answers {"success":true}. */
    public void sendmailmethod(String mailarraylist) {
        try {
            APIInterface svc = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> requestParams = new HashMap<>();
            requestParams.put("axn", "createMail");
            requestParams.put("divisionCode", staffmodel.get(0).getDivisionCode());
            requestParams.put("sfCode", staffmodel.get(0).getSFCode());
            requestParams.put("username", staffmodel.get(0).getUsername());
            AppConfig.getInstance(getApplicationContext());
            Call<JsonObject> requestAll = svc.getDataAsJObj(AppConfig.getBaseurl(), requestParams, mailarraylist);
            requestAll.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if ((response.code() == 200 || response.code() == 201) && response.body() != null
                            && response.body().toString().equals("{\"success\":true}")) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.mail_send_success), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.somthingwrong), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.d("mail:Failure", t.toString());
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.somthingwrong), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.somthingwrong) + e, Toast.LENGTH_SHORT).show();
        }
    }
}
