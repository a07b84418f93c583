/*
 * Fragment that lists mail for one chosen folder and month. On creation it applies the saved
 * language, or English by default, and fills the folder spinner from the cached "folders"
 * master-sync value. It also writes the current month and year into dateshow as "M/YYYY". Choosing
 * a folder, confirming a month in the picker dialog, or resuming all call getmaildetails. That
 * method reads month and year back from dateshow, builds a server request from the stored login
 * record, and turns the returned JSON array into rows for a new Inboxadapter.
 */
package com.melratix.sanmedley.fragment.mail.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.mail.MailModelClass;
import com.melratix.sanmedley.fragment.mail.adapter.Inboxadapter;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.util.ArrayList;
import java.util.Calendar;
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

public class Mailactivity extends Fragment implements AdapterView.OnItemSelectedListener {
    RecyclerView inboxmenu;
    Inboxadapter adapter1;
    ArrayList<String> maildata, submaildata, combine;
    ArrayList<String> mailtime, mailtoname, mailbcc, mailcc, mailattachment, mailcontent, mailcontentdata, subdata, messageid, to_id, cc_id, bcc_id;
    /**
     * selectedItemText holds the chosen folder's display name and is sent as the folder parameter.
     * It stays empty until the spinner reports a selection.
     */
    String selectedItemText = "", msgid = "";
    FloatingActionButton composebtn;
    ImageView monthpick, imp_back;
    TextView dateshow;
    Dialog monthdialog;
    NumberPicker monthpicker, Yearpicker;
    Spinner spin;
    SQLite sqlite;
    /**
     * Reused across requests: cleared and refilled, so each new adapter shows only the latest
     * result.
     */
    ArrayList<MailModelClass> list = new ArrayList<>();
    SQLite SQLite1;
    Resources resources;
    /**
     * The locale-wrapped context from LocaleHelper. resources is derived from it and supplies
     * localized labels such as the dialog's OK button.
     */
    Context Context;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_mail, container, false);
        super.onCreate(savedInstanceState);

        // language_string in the "Preference" preferences picks the locale. selected() updates
        // this fragment's own resources, while the wrapped Context is kept for later string
        // lookups.
        String conflang = getActivity().getSharedPreferences("Preference", android.content.Context.MODE_PRIVATE).getString("language_string", "");
        if (!conflang.equals("")) {
            Log.d("conflang", conflang);
            selected(conflang);
            Context = LocaleHelper.setLocale(getActivity(), conflang);
        } else {
            Log.d("conflang", "1231213");
            selected("en");
            Context = LocaleHelper.setLocale(getActivity(), "en");
        }
        resources = Context.getResources();

        imp_back = view.findViewById(R.id.back_btn);
        spin = view.findViewById(R.id.spinner);
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        SQLite1 = new SQLite(getActivity());

        maildata = new ArrayList<>();
        submaildata = new ArrayList<>();
        combine = new ArrayList<>();
        subdata = new ArrayList<>();
        mailcontentdata = new ArrayList<>();
        mailtime = new ArrayList<>();
        mailtoname = new ArrayList<>();
        mailcc = new ArrayList<>();
        mailbcc = new ArrayList<>();
        mailattachment = new ArrayList<>();
        mailcontent = new ArrayList<>();
        messageid = new ArrayList<>();
        to_id = new ArrayList<>();
        cc_id = new ArrayList<>();
        bcc_id = new ArrayList<>();

        monthdialog = new Dialog(getActivity());

        // Back sets the shared Dcrdatas.custlist flag to 2 and finishes the whole host activity
        // rather than just this fragment.
        imp_back.setOnClickListener(v -> {
            Dcrdatas.custlist = 2;
            getActivity().finish();
        });

        inboxmenu = view.findViewById(R.id.menuinbox);
        monthpick = view.findViewById(R.id.day_spin);
        dateshow = view.findViewById(R.id.date_show);
        composebtn = view.findViewById(R.id.compose);

        maildata = new ArrayList<>();
        submaildata = new ArrayList<>();

        spin = view.findViewById(R.id.spinner);
        spin.setOnItemSelectedListener(this);

        final Calendar c = Calendar.getInstance();
        final int year = c.get(Calendar.YEAR);
        final int month = c.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so one is added: month index 3 is shown as "4/" followed
        // by the year.
        final int month1 = month + 1;
        dateshow.setText(month1 + "/" + year);
        // If the cached folder list is null, empty or the literal "null", the spinner gets no
        // items.
        String foldValues = getTableValues("folders");
        if (foldValues != null && !foldValues.isEmpty() && !foldValues.equals("null")) {
            getparsefolders(foldValues);
            Log.d("folderdata", foldValues);
        }

        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen folder is stored before loading, so a later month change or resume
                // reuses it.
                selectedItemText = (String) parent.getItemAtPosition(position);
                getmaildetails(selectedItemText);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        monthpick.setOnClickListener(v1 -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            LayoutInflater inflater1 = LayoutInflater.from(view.getContext());
            View dialogLayout = inflater1.inflate(R.layout.customdialoglayout, null);
            builder.setView(dialogLayout);

            monthpicker = dialogLayout.findViewById(R.id.picker_month);
            Yearpicker = dialogLayout.findViewById(R.id.picker_year);
            // Months run 1–12, matching the text in dateshow. Years are limited to 2000–2500.
            monthpicker.setMaxValue(12);
            monthpicker.setMinValue(1);

            Yearpicker.setMinValue(2000);
            Yearpicker.setMaxValue(2500);

            monthpicker.setValue(month1);
            Yearpicker.setValue(year);

            // Not cancelable, so the dialog closes only through OK or Close.
            builder.setCancelable(false);

            // The picked values go into dateshow first, because getmaildetails reads month and
            // year from that text, not from the pickers.
            builder.setPositiveButton(resources.getString(R.string.ok), (dialog, which) -> {
                String month_val = String.valueOf(monthpicker.getValue());
                String year_val = String.valueOf(Yearpicker.getValue());
                dateshow.setText(month_val + "/" + year_val);
                dialog.dismiss();
                getmaildetails(selectedItemText);
            });

            builder.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> dialog.dismiss());
            builder.show();
        });

        composebtn.setOnClickListener(v12 -> {
            startActivity(new Intent(getActivity(), Composemail.class));
        });
        return view;
    }

    /**
     * Sets the locale on the fragment's resources and pushes the new configuration, so strings
     * loaded afterwards through getResources() follow it.
     */
    public void selected(String selectedLanguage) {
        Locale locale = new Locale(selectedLanguage);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
    }

    @Override
    public void onResume() {
        super.onResume();
        getmaildetails(selectedItemText);
    }

    /**
     * dateshow must hold "month/year"; the split runs before the try block. The first login row's
     * Log_Values JSON becomes a CustomerMe list. If no row exists, s stays null, Gson yields null,
     * and the failure lands in the outer catch as a toast.
     */
    public void getmaildetails(String fold) {
        String[] str = dateshow.getText().toString().split("/");
        String md = str[0];
        String yr = str[1];
        try {
            SQLite db = new SQLite(getActivity());
            Cursor saveData = db.FetchLoginDetails();
            String s = null;
            if (saveData.moveToFirst()) {
                s = saveData.getString(saveData.getColumnIndex("Log_Values"));
            }
            saveData.close();
            Gson gson = new Gson();
            List<CustomerMe> saveDatas = gson.fromJson(s,
                    new TypeToken<List<CustomerMe>>() {
                    }.getType());
            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> m = new HashMap<>();
            m.put("axn", "getMailsApp");
            m.put("folder", fold);
            m.put("month", md);
            m.put("year", yr);
            // Division, SF code and username come from the first stored login entry only. rSF is
            // read separately from shared preferences.
            m.put("divisionCode", saveDatas.get(0).getDivisionCode());
            m.put("sfCode", saveDatas.get(0).getSFCode());
            m.put("rSF", Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            m.put("username", saveDatas.get(0).getUsername());

            Log.e("Dayreport_count", m.toString());
            try {
                // This blocking progress dialog stays up until the enqueued call returns, and both
                // callbacks dismiss it.
                @SuppressLint("StaticFieldLeak") ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                Call<JsonArray> call1 = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), m);
                call1.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("expense:Code", response.code() + " - " + response.toString());
                        // Only 200 or 201 are parsed. Any other status shows the no-record toast
                        // and leaves the previous rows on screen.
                        if (response.code() == 200 || response.code() == 201) {

                            Log.d("expense:Res", response.body().toString());
                            // An empty body or "[]" clears the list and installs a fresh empty
                            // adapter, so the previous folder's mails disappear.
                            if (response.body().toString().equals("") || response.body().toString().equals("[]") || response.body().toString().isEmpty() || response.body().toString().equals(null)) {
                                list.clear();
                                adapter1 = new Inboxadapter(getActivity(), list, selectedItemText, inboxmenu);
                                inboxmenu.setHasFixedSize(true);
                                inboxmenu.setLayoutManager(new LinearLayoutManager(getActivity()));
                                inboxmenu.setAdapter(adapter1);
                            } else {
                                parseJsoninbox(response.body().toString());
                            }
                        } else {
                            Log.d("expense:Res", "1112222233333444");
                            Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        // On network failure only the dialog closes and the error is logged, so
                        // the old list stays visible.
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("expense:Failure", t.toString());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds list with one MailModelClass per array element, then installs a new Inboxadapter
     * tagged with the current folder name. optString turns missing keys into empty strings. A
     * JSONException is only printed.
     */
    public void parseJsoninbox(String response) {
        try {
            JSONArray array = new JSONArray(response);
            list.clear();
            subdata.clear();
            mailcontentdata.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                String subject = object.optString("From_Name");
                String mailsub = object.optString("Mail_subject");
                String mailtime = object.optString("Mail_Sent_Time");
                String mailtoname = object.optString("To_sfName1");
                String mailcontent = object.optString("Mail_content");
                String attachment = object.optString("Mail_Attachement");
                String cc = object.optString("cc_sfName");
                String bcc = object.optString("Bcc_sfName");
                // msgid is a field, so after the loop it holds the last element's Trans_sl_no.
                msgid = object.optString("Trans_sl_no");
                // Reads the sender code under either key spelling, preferring mail_sf_From when
                // both exist.
                String tosfcode = object.has("mail_sf_From") ? object.optString("mail_sf_From") : object.optString("mail_sf_from");

                String tocode = object.optString("Mail_CC");
                String cccode = object.optString("Mail_BCC");

                list.add(new MailModelClass(subject, mailsub, mailtime, attachment, bcc, cc, mailcontent, mailtoname, msgid, tosfcode, tocode, cccode));
            }
            adapter1 = new Inboxadapter(getActivity(), list, selectedItemText, inboxmenu);
            inboxmenu.setHasFixedSize(true);
            inboxmenu.setLayoutManager(new LinearLayoutManager(getActivity()));
            inboxmenu.setAdapter(adapter1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the Master_Sync_Values column of the first row stored under key, or null when none
     * exists. The cursor is closed in both cases.
     */
    public String getTableValues(String key) {
        Cursor saveData = SQLite1.getAllMasterSyncData(key);
        String s = null;
        if (saveData.moveToFirst()) {
            s = saveData.getString(saveData.getColumnIndex("Master_Sync_Values"));
            Log.d("tableValues", s);
        }
        saveData.close();
        return s;
    }

    public String getvalues(String key) {
        Cursor saveData = sqlite.getAllMasterSyncData(key);
        String s = null;
        if (saveData.moveToFirst()) {
            s = saveData.getString(saveData.getColumnIndex("Master_Sync_Values"));
            Log.d("Values12345", key + "  " + s);
        }
        saveData.close();
        return s;
    }

    /**
     * Entries with id inbox, sent or view go to maildata and every other id goes to submaildata.
     * combine then lists the standard folders first and the rest after, each group in arrival
     * order. Example: ids custom, inbox, sent give the spinner order inbox name, sent name, custom
     * name.
     */
    public void getparsefolders(String response) {
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                String id = object.optString("id");
                String text = object.optString("name");
                switch (id) {
                    case "inbox":
                        maildata.add(text);
                        break;
                    case "sent":
                        maildata.add(text);
                        break;
                    case "view":
                        maildata.add(text);
                        break;
                    default:
                        submaildata.add(text);
                        break;

                }
            }
            combine.clear();
            combine.addAll(maildata);
            combine.addAll(submaildata);

            setadapter();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The spinner shows combine's display names, so the name, not the folder id, becomes
     * selectedItemText and is sent to the server.
     */
    public void setadapter() {
        ArrayAdapter dataAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, combine);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin.setAdapter(dataAdapter);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
