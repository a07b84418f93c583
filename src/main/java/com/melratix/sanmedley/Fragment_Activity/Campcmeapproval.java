/*
 * Collects the details of a camp or CME approval request and posts them to the server. The doctor
 * master list is read from local SQLite as cached JSON and parsed twice: once into the parallel
 * name and id lists behind the single-choice speaker dialog, and once into Multicheckclass lists
 * behind the multi-choice participant dialog. The dialogs, date picker and time pickers write
 * their picks into TextViews and into fields such as strinfluencercode, strDocID, fromdate and
 * todate. sendtoapproval later reads these into one JSON payload. onCreateView must run first,
 * because the dialogs only show what its parsing put into the lists.
 */
package com.melratix.sanmedley.Fragment_Activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.adapter.Multicheckadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.listener.OnCampaignClicklistener;
import com.melratix.sanmedley.modelclass.Doctorlistclass;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Campcmeapproval extends Fragment {
    CardView card_campnamee, card_influence, card_partcipant, card_date, card_venue, card_starttime, card_endtime, card_ifothers;
    TextView tv_campname, tv_influence, tv_participant, tv_date, tv_starttime, tv_endtime, tv_venue;
    EditText tv_addr, et_ifothers;
    Button btn_submit;
    /**
     * mYear, mMonth and mDay are refreshed with today's date each time datepicker opens. hour and
     * minute are captured once in onCreateView and seed both time pickers.
     */
    private int mYear, mMonth, mDay, hour, mHour, mMinute, minute;
    ImageView img_back;
    /**
     * AM or PM suffix written by whichever time picker callback ran last; both pickers share it.
     */
    String format;
    SQLite sql;
    /**
     * Id of the doctor picked in the speaker dialog, sent as CME_Speaker_Code; it stays null until
     * a pick is made.
     */
    String strinfluencercode;

    /**
     * Parallel lists: index i of doc_list and index i of doc_listid describe the same master
     * record, and showalertdoc relies on that alignment to map a picked name back to its id.
     */
    ArrayList<String> doc_list = new ArrayList<String>();
    ArrayList<String> doc_listid = new ArrayList<String>();

    ArrayAdapter<String> adapter;
    ArrayList<Doctorlistclass> arrayList;

    /**
     * Parsed from fromdate and todate inside the time picker callbacks to work out the span
     * between start and end.
     */
    Date date1, date2;
    //for Multi selection
    public ArrayList<Doctorlistclass> doclist = new ArrayList<Doctorlistclass>();
    /**
     * doclisttemp gathers every parsed record, and doclist receives one fresh copy for each
     * element of the HashSet built from doclisttemp.
     */
    public ArrayList<Doctorlistclass> doclisttemp = new ArrayList<Doctorlistclass>();
    Multicheckadapter muladapter;
    /**
     * Grown and shrunk by the Multicheckadapter callbacks in showalertdoc1, with i_doc_count
     * moving in step.
     */
    public ArrayList<Multicheckclass> listSelectedDoc = new ArrayList<Multicheckclass>();
    /**
     * arrayList1 is the full participant list that filter restores from, while Doc_list is the
     * list the adapter displays and that filter rebuilds.
     */
    ArrayList<Multicheckclass> arrayList1 = new ArrayList<>();
    public ArrayList<Multicheckclass> Doc_list = new ArrayList<>();
    public ArrayList<Multicheckclass> Doc_listtemp = new ArrayList<>();
    int i_doc_count;
    SQLite sqlite;
    /**
     * strDocID holds the ids of the checked participants, each followed by a comma. fromdate and
     * todate hold the times picked as hour:minute AM/PM text and stay empty until their picker is
     * used.
     */
    String strDocID = "",fromdate="",todate="";
    /**
     * Login record JSON read from SQLite in sendtoapproval; it keeps its old value if no login row
     * is found.
     */
    String curval = null;
    List<CustomerMe> CustomerMeList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_campcmeapproval, container, false);
        sqlite = new SQLite(getActivity());

        // Hides the host activity's shared toolbar through its static field while this form is
        // shown.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        card_campnamee = view.findViewById(R.id.campname_cmeappr);
        card_influence = view.findViewById(R.id.influencername_cmeappr);
        card_ifothers = view.findViewById(R.id.ifothers_influencername_cmeappr);
        card_partcipant = view.findViewById(R.id.participants_cmeappr);
        card_date = view.findViewById(R.id.date_cmeappr);
        card_venue = view.findViewById(R.id.venue_cmeappr);
        card_starttime = view.findViewById(R.id.campfromtimecme_appr);
        card_endtime = view.findViewById(R.id.camptotimecme_appr);

        tv_campname = view.findViewById(R.id.tv_campname_appr);
        tv_campname.setText(Dcrdatas.Camp_name);

        tv_influence = view.findViewById(R.id.tv_influencername_appr);
        tv_participant = view.findViewById(R.id.tv_participants_appr);
        tv_date = view.findViewById(R.id.tv_date_cmeappr);
        tv_addr = view.findViewById(R.id.et_campcme_addr_appr);
        tv_venue = view.findViewById(R.id.tv_venue_cmeappr);
        img_back = view.findViewById(R.id.back_btndcrapprcme);
        tv_starttime = view.findViewById(R.id.et_fromtimecme_campappr);
        tv_endtime = view.findViewById(R.id.et_totimecme_campappr);
        btn_submit = view.findViewById(R.id.submit_campapprcme);
        et_ifothers = view.findViewById(R.id.tv_ifothersinfluencername_appr);
        tv_campname.setText(Dcrdatas.Camp_name);

        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added; month and year only feed the log line.
        int month = cal.get(Calendar.MONTH) + 1;
        int year = cal.get(Calendar.YEAR);
        Log.d("Calendar", (month) + "," + year);
        // Captured once here, so both time pickers open at the time the view was created, not at
        // the time of the tap.
        hour = cal.get(Calendar.HOUR_OF_DAY);
        minute = cal.get(Calendar.MINUTE);

        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);
        // The date text has to stay in dd-MM-yyyy form, because sendtoapproval parses tv_date back
        // with that pattern. The time pattern turns 15:07 into 03:07 PM.
        SimpleDateFormat formats = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat formattime = new SimpleDateFormat("hh:mm aa");
        String format_date = formats.format(currentTime);
        String format_time = formattime.format(currentTime);
        tv_date.setText(format_date);
        tv_starttime.setText(format_time);
        tv_endtime.setText(format_time);
        card_influence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showalertdoc();
            }
        });
        // The cache row key is doctor_master_ followed by the user's sf code. getvalues returns
        // null when no such row exists.
        String jsonresponse = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));

        // A cached value can be null, empty or the literal text null; any of the three counts as
        // having no master data.
        if (jsonresponse != null && !jsonresponse.isEmpty() && !jsonresponse.equals("null")) {
            parseJsonData(jsonresponse);

        } else {
            // With no master data, one blank entry keeps the speaker list from being empty.
            doc_list.add("");
            doc_listid.add("");
        }

        // The same row is read again for the participant list. parseJsonDatamul clears doc_list
        // and doc_listid and refills them, so the speaker list ends up with this second parse.
        // When no data exists, both else branches run, leaving two blank entries.
        String jsonresponsemul = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));

        if (jsonresponsemul != null && !jsonresponsemul.isEmpty() && !jsonresponsemul.equals("null")) {
            parseJsonDatamul(jsonresponsemul);

        } else {
            doc_list.add("");
            doc_listid.add("");
        }
        card_partcipant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showalertdoc1();
            }
        });

        card_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datepicker();

            }
        });
        card_starttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerDialog mTimePicker;
                // Converts the picker's 24-hour value to 12-hour text: 0 becomes 12 AM, 12 stays
                // 12 PM, 15 becomes 3 PM and 9 stays 9 AM. The minute is not zero-padded, so 9:05
                // is shown as 9:5 AM.
                mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        int hour;
                        if (selectedHour == 0) {
                            hour = selectedHour + 12;
                            format = "AM";
                        } else if (selectedHour == 12) {
                            hour = selectedHour;
                            format = "PM";
                        } else if (selectedHour > 12) {
                            hour = selectedHour - 12;
                            format = "PM";
                        } else {
                            hour = selectedHour;
                            format = "AM";
                        }
                        tv_starttime.setText(hour + ":" + selectedMinute + " " + format);
                        fromdate=hour + ":" + selectedMinute + " " + format;
                        // The span is worked out only once both times are set. The difference is
                        // split into whole days and then hours, and a negative hour count is
                        // flipped to positive. The result only goes to the log and does not block
                        // submission.
                        if (!todate.equals("") && !fromdate.equals("")) {
                            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm a");
                            try{
                                date1 = formatter.parse(fromdate);
                                date2 = formatter.parse(todate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            long diff1 = date2.getTime() - date1.getTime();
                            long days1 = diff1 / (24 * 60 * 60 * 1000);
                            diff1 -= days1 * (24 * 60 * 60 * 1000);
                            int hours1 = (int) (diff1 / (60 * 60 * 1000));

                            diff1 -= hours1 * (60 * 60 * 1000);
                            int minutes1 = (int) (diff1 / (60 * 1000));
                            if (hours1 < 0) {
                                hours1 = (-hours1);
                            }
                            Log.i("======= Hours", " :: " + hours1);
                        }
                    }
                }, hour, minute, false);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back swaps CampentryDetail into DCRMain_Frame without adding to the back stack,
                // so the form's input is discarded.
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new CampentryDetail()).commit();

            }
        });

        // Uses the same 24-to-12-hour conversion as the start picker, but writes todate instead of
        // fromdate.
        card_endtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        int hour;
                        if (selectedHour == 0) {
                            hour = selectedHour + 12;
                            format = "AM";
                        } else if (selectedHour == 12) {
                            hour = selectedHour;
                            format = "PM";
                        } else if (selectedHour > 12) {
                            hour = selectedHour - 12;
                            format = "PM";
                        } else {
                            hour = selectedHour;
                            format = "AM";
                        }
                        tv_endtime.setText(hour + ":" + selectedMinute + " " + format);
                        todate=hour + ":" + selectedMinute + " " + format;
                        if (!todate.equals("") && !fromdate.equals("")) {
                            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm a");
                            try{
                                date1 = formatter.parse(fromdate);
                                date2 = formatter.parse(todate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            long diff1 = date2.getTime() - date1.getTime();
                            long days1 = diff1 / (24 * 60 * 60 * 1000);
                            diff1 -= days1 * (24 * 60 * 60 * 1000);
                            int hours1 = (int) (diff1 / (60 * 60 * 1000));

                            diff1 -= hours1 * (60 * 60 * 1000);
                            int minutes1 = (int) (diff1 / (60 * 1000));
                            if (hours1 < 0) {
                                hours1 = (-hours1);
                            }
                            Log.i("======= Hours", " :: " + hours1);
                        }
                    }
                }, hour, minute, false);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });

        // Submission sends the fields as they are; the code does not check the times or the
        // speaker before sending.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendtoapproval();
            }
        });

        return view;

    }
    /**
     * Opens a date picker at today's date and writes the chosen day into tv_date.
     */
    public void datepicker() {

        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");


                        // The month is zero-based, hence the +1, and neither day nor month is
                        // padded, so day 5 of month 3 becomes 5-3-year. SimpleDateFormat's
                        // dd-MM-yyyy parser in sendtoapproval accepts one-digit fields.
                        tv_date.setText(dayOfMonth + "-"
                                + (monthOfYear + 1) + "-" + year);

                    }
                }, mYear, mMonth, mDay);
        // Subtracting one second keeps today selectable while blocking earlier days.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }
    /**
     * Single-choice speaker dialog over doc_list, with a search box that narrows the list as the
     * user types.
     */
    public void showalertdoc() {
        for (int i = 0; i < doc_list.size(); i++) {
            Log.d("Doct", doc_list.get(i));
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);
        dialog.setView(dialogView);
        dialog.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        EditText editText = dialogView.findViewById(R.id.et_productsearch_alert);
        TextView tv_searchheader = dialogView.findViewById(R.id.tv_searchheader);
        editText.setHint("Search the doctor name");
        tv_searchheader.setText("Select the doctor");
        ListView rv_list = dialogView.findViewById(R.id.dailogrv_list);
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, doc_list);

        rv_list.setAdapter(adapter);
        final AlertDialog alertDialog = dialog.create();

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ArrayAdapter's built-in filter keeps items whose text, or any space-separated
                // word in it, starts with the typed text, ignoring case.
                Campcmeapproval.this.adapter.getFilter().filter(s);
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The tapped position refers to the filtered rows, so the name is read from the list and
        // matched back to doc_list to find its id. The loop does not break, so with duplicate
        // names the last match sets the id.
        rv_list.setOnItemClickListener((parent, view, position, id) -> {
            String selecteddoc = rv_list.getItemAtPosition(position).toString();
            for (int i = 0; i < doc_list.size(); i++) {
                if (selecteddoc.equals(doc_list.get(i))) {
                    tv_influence.setText(selecteddoc);
                    strinfluencercode = doc_listid.get(i);
                }           }
            // Any tap closes the dialog, including a tap on a blank entry.
            alertDialog.cancel();
        });
        alertDialog.show();

    }

    // Parses the doctor master list into the single-selection lists
    private void parseJsonData(String jsonResponse) {

        Log.d("jsonResponse", jsonResponse + "," + Dcrdatas.Camp_status);
        try {
            try {
                // Only each element's id and name feed the lists; optString yields an empty string
                // when a key is absent.
                JSONArray jobj = new JSONArray(jsonResponse);
                // Only the two parallel lists are cleared; doclisttemp and doclist are not, so a
                // second call appends to them.
                doc_list.clear();
                doc_listid.clear();
                if (jobj.length() > 0) {

                    for (int k = 0; k < jobj.length(); k++) {
                        JSONObject jsonObj = jobj.getJSONObject(k);

                        String townID = jsonObj.optString("town_code");
                        String strTownName = jsonObj.optString("id");
                        String doctorName = jsonObj.optString("name");
                        doc_list.add(doctorName);
                        doc_listid.add(strTownName);

                        // get(k) finds the record just added, because both lists were cleared
                        // above and grow by one per element.
                        Doctorlistclass Doctorlistclass = new Doctorlistclass(doc_list.get(k), doc_listid.get(k), false);
                        doclisttemp.add(Doctorlistclass);

                    }
                    // The HashSet collapses entries that Doctorlistclass's equals and hashCode
                    // treat as equal, and doclist follows the set's iteration order rather than
                    // the JSON order.
                    HashSet<Doctorlistclass> hashSet = new HashSet<Doctorlistclass>(doclisttemp);
                    for (Doctorlistclass Doctorlistclassiterate : hashSet) {
                        System.out.println(Doctorlistclassiterate.getStrdoc());
                        Doctorlistclass Doctorlistclasstempnew = new Doctorlistclass(Doctorlistclassiterate.getStrdoc(), Doctorlistclassiterate.getStrdocid(), false);
                        doclist.add(Doctorlistclasstempnew);
                    }


                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            // Any other exception shows its message in a toast.
            Toast.makeText(getActivity(), "Something went wrong  " + e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d("Item Detailsinput1", e.getMessage());


        }
    }

    /**
     * Multi-choice participant dialog over Doc_list. The adapter callbacks keep listSelectedDoc
     * and i_doc_count in step, and Done collects the checked entries.
     */
    public void showalertdoc1() {

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.multiple_openmodal, null);
        EditText editText = dialogView.findViewById(R.id.search_multiple);
        TextView tv_searchheader = dialogView.findViewById(R.id.tv_searchheader_mul);
        builderSingle.setView(dialogView);
        editText.setHint("Search Listed Doctors");
        tv_searchheader.setText("Search the Doctor");
        RecyclerView rv_listviewmul = dialogView.findViewById(R.id.dailogrv_list_mul);
        muladapter = new Multicheckadapter(Doc_list, getActivity(), new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass multicheckclass1) {
                // Null entries from the adapter are ignored, so the count only moves for real
                // entries.
                if (multicheckclass1 != null) {
                    listSelectedDoc.add(multicheckclass1);

                    i_doc_count++;
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass multicheckclass1) {
                if (multicheckclass1 != null) {
                    listSelectedDoc.remove(multicheckclass1);
                    i_doc_count--;
                }
            }

        });

        builderSingle.setNegativeButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Done walks Doc_list, which holds only the rows matching the current search text.
                // Checked entries hidden by the filter are therefore left out.
                if (Doc_list.size() > 0) {
                    String selectedUsers = "";
                    String docid = "";
                    for (int i = 0; i < Doc_list.size(); i++) {

                        if (Doc_list.get(i).isChecked()) {
                            selectedUsers = selectedUsers + Doc_list.get(i).getStrname() + ",";
                            Log.d("selectedUsersval", selectedUsers);
                            docid = docid + Doc_list.get(i).getStrid() + ",";
                            Log.d("selectedUsersval", selectedUsers);
                            // strDocID is only assigned when something is checked, so unchecking
                            // everything keeps the previous value. Checking ids 7 and 9 gives 7,9,
                            // with a trailing comma.
                            strDocID = docid;
                        }

                    }
                    tv_participant.setText(selectedUsers);
                }
                dialog.dismiss();


            }
        });
        rv_listviewmul.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_listviewmul.setItemAnimator(new DefaultItemAnimator());

        rv_listviewmul.setAdapter(muladapter);

        final AlertDialog alertDialog = builderSingle.create();

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Each keystroke lowercases the whole text and rebuilds the list through filter.
                String text = editText.getText().toString().toLowerCase(Locale.getDefault());
                Campcmeapproval.this.filter(text);

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });


        alertDialog.show();

    }

    /**
     * Rebuilds the visible list from arrayList1 on each keystroke. An empty query restores every
     * entry, otherwise only names containing the lowered text are kept. arrayList1 is assigned
     * only in parseJsonDatamul from a non-empty master array; until then it is empty.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        Doc_list.clear();
        if (charText.length() == 0) {
            Doc_list.addAll(arrayList1);
        } else {
            for (int i = 0; i < arrayList1.size(); i++) {
                if (arrayList1.get(i).getStrname().toLowerCase().contains(charText)) {
                    Doc_list.add(arrayList1.get(i));
                }
            }
        }
        // The RecyclerView only rebinds after this call. filter runs only from the dialog's
        // watcher, after muladapter has been assigned. filter re-adds the same objects from
        // arrayList1, so check marks survive searching.
        muladapter.notifyDataSetChanged();
    }

    /**
     * Returns the Master_Sync_Values column of the first matching row, or null when there is none,
     * and closes the cursor either way.
     */
    public String getvalues(String name) {
        String value = null;
        Cursor data = sqlite.getAllMasterSyncData(name);
        if (data.moveToFirst()) {
            value = data.getString(data.getColumnIndex("Master_Sync_Values"));
            Log.d("Values12345", name + "  " + value);
        }
        data.close();
        return value;
    }

    /**
     * Parses the same master JSON into Multicheckclass entries for the participant dialog, taking
     * a different path when participants were already selected.
     */
    private void parseJsonDatamul(String jsonResponse) {

        Log.d("jsonResponse", jsonResponse + "," + Dcrdatas.Camp_status);
        try {
            try {
                JSONArray jobj = new JSONArray(jsonResponse);
                doc_list.clear();
                doc_listid.clear();
                if (jobj.length() > 0) {
                    // On the first load of a fresh fragment, listSelectedDoc is empty, so the else
                    // branch below builds Doc_list.
                    if (listSelectedDoc.size() > 0) {

                        for (int k = 0; k < jobj.length(); k++) {
                            JSONObject jsonObj = jobj.getJSONObject(k);

                            String townID = jsonObj.optString("town_code");
                            String strTownName = jsonObj.optString("id");
                            String doctorName = jsonObj.optString("name");
                            doc_list.add(doctorName);
                            doc_listid.add(strTownName);

                            Multicheckclass Multicheckclass = new Multicheckclass(doc_list.get(k), doc_listid.get(k), false);
                            Doc_listtemp.add(Multicheckclass);

                        }
                        HashSet<Multicheckclass> hashSet = new HashSet<Multicheckclass>(Doc_listtemp);
                        for (Multicheckclass Multicheckclassiterate : hashSet) {
                            System.out.println(Multicheckclassiterate.getStrname());
                            Multicheckclass multicheckclass1 = new Multicheckclass(Multicheckclassiterate.getStrname(), Multicheckclassiterate.getStrid(), false);
                            Doc_list.add(multicheckclass1);
                        }

                        Doc_listtemp.addAll(Doc_list);
                        Doc_list.clear();


                        if (listSelectedDoc.size() > 0) {
                            for (int i = 0; i < listSelectedDoc.size(); i++) {
                                Log.d("listSelecteddocnew12345", (listSelectedDoc.size() + "," + listSelectedDoc.get(i).getStrname()));
                            }
                            for (int k = 0; k < Doc_listtemp.size(); k++) {
                                Log.d("doclisttemp", (Doc_listtemp.size() + "," + Doc_listtemp.get(k).getStrname()));
                            }
                            for (int k = 0; k < Doc_listtemp.size(); k++) {
                                Log.d("doclisttemp12345", (doclisttemp.size() + "," + Doc_listtemp.get(k).getStrname()));
                                for (int l = 0; l < CampentryDetail.listSelecteddocnew.size(); l++) {
                                    Log.d("listSelecteddocnew12345", (listSelectedDoc.size() + "," + listSelectedDoc.get(l).getStrname()));

                                    if (Doc_listtemp.get(k).getStrid().equals(listSelectedDoc.get(l).getStrid())) {

                                        Doc_listtemp.remove(k);
                                    }
                                }
                            }

                        }
                        arrayList1 = new ArrayList<Multicheckclass>();


                        arrayList1.addAll(Doc_list);


                    } else {
                        // Parses each element's id and name into both the parallel lists and
                        // Doc_listtemp.
                        for (int k = 0; k < jobj.length(); k++) {
                            JSONObject jsonObj = jobj.getJSONObject(k);

                            String townID = jsonObj.optString("town_code");
                            String strTownName = jsonObj.optString("id");
                            String doctorName = jsonObj.optString("name");
                            doc_list.add(doctorName);
                            doc_listid.add(strTownName);

                            Multicheckclass Multicheckclass = new Multicheckclass(doc_list.get(k), doc_listid.get(k), false);
                            Doc_listtemp.add(Multicheckclass);

                        }
                        // The HashSet leaves one entry for each set of equal Multicheckclass
                        // objects. Every entry is copied unchecked into Doc_list, in the set's
                        // order.
                        HashSet<Multicheckclass> hashSet = new HashSet<Multicheckclass>(Doc_listtemp);
                        for (Multicheckclass Multicheckclassiterate : hashSet) {
                            System.out.println(Multicheckclassiterate.getStrname());
                            Multicheckclass multicheckclass1 = new Multicheckclass(Multicheckclassiterate.getStrname(), Multicheckclassiterate.getStrid(), false);
                            Doc_list.add(multicheckclass1);
                        }
                    }
                    // A separate list object, so when filter clears Doc_list, the full set stays
                    // here to restore from.
                    arrayList1 = new ArrayList<Multicheckclass>();

                    arrayList1.addAll(Doc_list);
                } else {
                    // An empty array leaves one blank speaker entry, while Doc_list and arrayList1
                    // keep their earlier contents.
                    doc_list.add("");
                    doc_listid.add("");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            Toast.makeText(getActivity(), "Something went wrong  " + e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d("Item Detailsinput1", e.getMessage());
        }
    }
    /**
     * True when any active network exists; this does not confirm the server can be reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
    /**
     * Shows a blocking progress dialog, reads the form and the stored login record, converts the
     * dates, builds the payload and posts it when a network is available.
     */
    public void sendtoapproval() {
        Log.d("dswa","daaaaac");
        try {
            final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            String Camp_name = tv_campname.getText().toString();
            String Influencer_name = tv_influence.getText().toString();
            Log.d("Custname", Dcrdatas.DCRCustName + " " + Dcrdatas.DCRCustName + "  " + Dcrdatas.docid);


            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);

            final Calendar calendar = Calendar.getInstance();
            String username = Shared_Preference_Common.getusernameFromSP(getActivity());
            Log.d("USERNAME", username);
            sqlite = new SQLite(getActivity());
            Cursor c = sqlite.FetchLoginDetails();
            if (c.moveToFirst()) {
                curval = c.getString(c.getColumnIndex("Log_Values"));
            }
            c.close();
            Gson gsons = new Gson();
            // The login record is stored as a JSON array; element 0 supplies the SF code, SF name
            // and division code.
            Type userType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            String venue=tv_addr.getText().toString();
            String starttime=tv_starttime.getText().toString();
            String endtime=tv_endtime.getText().toString();
            String date=tv_date.getText().toString();
            CustomerMeList = gsons.fromJson(curval, userType);
            // Text such as 09-07-YYYY becomes YYYY-07-09 00:00:000, with the time part written as
            // a literal. A parse failure jumps to the outer catch.
            DateFormat fromFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            DateFormat toFrmt = new SimpleDateFormat("yyyy-MM-dd 00:00:000");
            Date NewDate = fromFormat.parse(date);
            String Dateval = toFrmt.format(NewDate);
            String NewVal = fromFormat.format(NewDate);
            DateFormat toFrmt1 = new SimpleDateFormat("yyyy-MM-dd 00:00:000");
            // Entry_Date is today's date in the same pattern as CME_Date.
            String NewCustDate = toFrmt1.format(calendar.getTime());
            Log.d("Date", date + " " + Dateval);
            try {
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject = new JSONObject();


                    JSONObject obj = new JSONObject();
                    obj.put("Camp_Name", Camp_name);
                    obj.put("Camp_Code", Dcrdatas.Camp_code);
                    obj.put("Camp_Type",Dcrdatas.Camp_Type1);
                    // strDocID is an empty string when no participant was confirmed.
                    obj.put("CME_Participant_List", strDocID);
                    obj.put("CME_Date", Dateval);

                    obj.put("CME_Venue", tv_addr.getText().toString());
                    obj.put("CME_Start_Date", starttime);
                    obj.put("CME_End_Date", endtime);

                    obj.put("CME__Other_Speaker_Name", et_ifothers.getText().toString());

                    // org.json's put with a null value drops the key, so CME_Speaker_Code is
                    // omitted when no speaker was picked.
                    obj.put("CME_Speaker_Code", strinfluencercode);
                    obj.put("CME_Speaker_Name", tv_influence.getText().toString());

                    obj.put("Camp_Status", "0");
                    obj.put("Entry_Date", NewCustDate);
                    obj.put("Sf_Code", Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                    obj.put("Sf_Name", "");
                    obj.put("Entry_Sf_Code", CustomerMeList.get(0).getSFCode());
                    obj.put("Entry_Sf_name", CustomerMeList.get(0).getSFName());


                // The payload travels as the string [{"savecamp_cme_approval": {...}}] in the
                // request body, with the action and user details in the query map.
                jsonObject.put("savecamp_cme_approval", obj);
                jsonArray.put(jsonObject);


                Map<String, String> query = new HashMap<>();
                query.put("axn", "dcr/save");
                query.put("sfCode", CustomerMeList.get(0).getSFCode());
                query.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                query.put("username", username);
                System.out.println("Passing Querys" + query.toString());
                System.out.println("Passing FormData" + jsonArray.toString());

                AppConfig.getInstance(getActivity());
                Call<JsonObject> call = apiInterface.getDataAsJObj(AppConfig.getBaseurl(), query, jsonArray.toString());

                // Offline, the call is never enqueued; the only effects are closing the dialog and
                // showing the toast.
                boolean isConnected = isNetworkConnected();
                if (isConnected) {
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            Log.d("Camp_Success", String.valueOf(response.body()));
                            Log.d("Camp_successvalue", response.toString());
                            // Only 200 and 201 are read as replies. A true success shows a toast
                            // and returns to CampentryDetail; otherwise the server's msg is shown.
                            // Any other status shows a generic toast.
                            if (response.code() == 200||response.code() == 201) {
                                Log.d("Campcall:Res", response.body().toString());
                                try {
                                    JSONObject jobj = new JSONObject(response.body().toString());
                                    System.out.println("Response" + response.body().toString());
                                    // getBoolean throws when success is missing, and that case is
                                    // only printed, with no message to the user.
                                    Boolean status = jobj.getBoolean("success");
                                    if (status) {
                                        Toast.makeText(getActivity(), "Saved successfully", Toast.LENGTH_SHORT).show();

                                         getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new CampentryDetail()).commit();
                                    } else {
                                        String msg = jobj.getString("msg");
                                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            } else {

                                Toast.makeText(getActivity(), "No datas found", Toast.LENGTH_SHORT).show();
                            }
                        }


                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            Log.d("DocReponse TAG", "onFailure : " + t.toString());
                            Toast.makeText(getActivity(), "Something went wrong  " + t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    Toast.makeText(getActivity(), "No Connection! Call Saved Locally", Toast.LENGTH_SHORT).show();

                }

            } catch (JSONException e) {
                // A JSONException while building the payload closes the dialog and is only logged.
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                e.printStackTrace();
                Log.d("Exception : ", e.toString());
            }
        } catch (Exception e) {
            // Other exceptions, such as a failed date parse or an empty login list, end up here as
            // a toast.
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), "Something went wrong  " + e.getMessage(), Toast.LENGTH_SHORT).show();

        }

    }
}
