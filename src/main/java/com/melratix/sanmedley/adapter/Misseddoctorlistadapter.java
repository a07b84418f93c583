package com.melratix.sanmedley.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.missed.Misseddate_dcr;
import com.melratix.sanmedley.listener.OnCheckDoctorListener;
import com.melratix.sanmedley.listener.OnItemClickListener;
import com.melratix.sanmedley.model.MissedFinalModel;
import com.melratix.sanmedley.modelclass.Doctorlistclass;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Misseddoctorlistadapter extends RecyclerView.Adapter<Misseddoctorlistadapter.MyViewHolder> {

    /**
     * Static and assigned by the constructor, so every instance of this adapter, and any other
     * code reading Misseddoctorlistadapter.doclist, sees the list most recently passed in;
     * getItemCount and each bind read it.
     */
    public static ArrayList<Doctorlistclass> doclist ;
    int missedintent;
    /**
     * Cast to Activity wherever Shared_Preference_Common is read, so the adapter must be given an
     * Activity; a plain Context makes those casts throw ClassCastException during bind or on a
     * tick.
     */
    public Context Context;
    ArrayList<String> clust;
    private OnCheckDoctorListener onCheckDoctorListener;
    private OnItemClickListener listener;
    SQLite sqlite;
    List<CustomerMe> CustomerMeList;
    /**
     * Filled by cipdata with the objects of Dcrdatas.strcipdata whose hospital_code list contains
     * the given code; it is cleared at the start of each cipdata call.
     */
    ArrayList<JSONObject> cip_data = new ArrayList<>();
    /**
     * Territory visit limit and category for the town being checked, written by parseJsontowndata
     * and read later in visit_details. They stay set between calls, so when no town master value
     * is stored a check uses the previous call's values, which are 0 and 3 before any call.
     */
    int ttry_code=0,Ttry_Cat=3;
    /**
     * Last Log_Values string read from the login table; when the login cursor has no row, the
     * earlier string is parsed again.
     */
    String curval=null;
    int vvd=2;
    String headid;
    /**
     * Working lists for visit_details: Territory_list holds one entry per day and town in the
     * missed month, Territory_filter the entries that begin a new stay in a town, and
     * Territory_Currentfilter the filter entries whose town equals the checked one. All three are
     * cleared whenever ttry_code is positive and filtered visit entries exist.
     */
    ArrayList<JSONObject> Territory_list = new ArrayList<>(),
            Territory_filter = new ArrayList<>(),
            Territory_Currentfilter = new ArrayList<>();
    ArrayList<String> DayWiseMonthList = new ArrayList<>();
    ArrayList<MissedFinalModel> MissedFinalList = new ArrayList<>();

    /**
     * Stores the arguments as given; headid becomes the third field of each selection code entry,
     * onCheckDoctorListener hears ticks and unticks, and listener hears taps on the whole row.
     */
    public Misseddoctorlistadapter(ArrayList<Doctorlistclass> doclist,
                                   int missedintent,
                                   String headid, Context Context,
                                   ArrayList<String> clust,
                                   OnCheckDoctorListener onCheckDoctorListener,
                                   OnItemClickListener listener) {
            this.doclist = doclist;
            this.missedintent = missedintent;
            this.headid = headid;
            this.Context = Context;
            this.clust = clust;
            this.onCheckDoctorListener = onCheckDoctorListener;
            this.listener = listener;
    }

    @Override
    public Misseddoctorlistadapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates doc_list with attachToRoot false, because RecyclerView attaches the returned
        // row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.doc_list, parent, false);
        return new Misseddoctorlistadapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        // The doctor comes from the static doclist by position. The sqlite field is replaced on
        // every bind, and the checkbox listener and the visit checks use whichever helper was made
        // last.
        final Doctorlistclass doc = doclist.get(position);
        sqlite = new SQLite(Context);

        // Sets the whole row's click to hand doc to listener; bind is called again below for
        // selected rows, which only replaces that same click listener.
        holder.bind(doc, listener);
        final Dcrdatas missed_tagid = Dcrdatas.getInstance();
        // Missed intent 55 shows the doctor followed by a dash and the hospital name; every other
        // id shows the doctor's name alone.
        if (missed_tagid.getMissed_intent_id() == 55) {
            holder.tv_doc.setText(doc.getStrdoc() + " - " + doc.getHospname());
        }else{
            holder.tv_doc.setText(doc.getStrdoc());
        }
        // The listener is removed before setChecked, so restoring a recycled row's checkbox state
        // does not run the previous row's tick handling, which would add it to the listener, edit
        // the selection code and start an activity.
        holder.cbSelect.setOnCheckedChangeListener(null);
        holder.cbSelect.setChecked(doc.isSelectStatus());
        // When multi_cluster is "0" the town name is shown and the checkbox gets new wrap-content
        // layout params with a 10-pixel top margin; setMargins takes pixels, not dp.
        if (Shared_Preference_Common.getmulti_cluster((Activity) Context).equals("0") ) {
            holder.tv_cluster.setVisibility(View.VISIBLE);
            holder.tv_cluster.setText(doc.getTownname());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0,10,0,0);
            holder.cbSelect.setLayoutParams(layoutParams);

        } else {
            holder.tv_cluster.setVisibility(View.GONE);
        }

      // Selected rows show the image and enable rv_list; a disabled view does not run its click
      // listener, so the rv_list tap handler below only acts on selected rows.
      if (doc.isSelectStatus()){
          holder.img_right.setVisibility(View.VISIBLE);
          holder.bind(doclist.get(position), listener);
          holder.rv_list.setEnabled(true);

            // Runs on every bind of a selected row; a row already in Misseddate_dcr.doclistfinal
            // is not added again.
            if (!Misseddate_dcr.doclistfinal.contains(doc))
                Misseddate_dcr.doclistfinal.add(doc);
        }else {

            holder.img_right.setVisibility(View.GONE);
            holder.rv_list.setEnabled(false);
        }

        // tv_doc is enabled exactly when the box is ticked; since the box was just set from
        // isSelectStatus, this follows the model.
        if (holder.cbSelect.isChecked()){
            holder.tv_doc.setEnabled(true);
        }
        else {
            holder.tv_doc.setEnabled(false);
        }

        // Runs on a user tick or untick. Each branch first decides whether the change is allowed,
        // then stores isChecked in the model, updates the row and either adds or removes the
        // doctor's selection code entry.
        holder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Dcrdatas missed_fieldwork=Dcrdatas.getInstance();
                // Each change rereads the login row and parses Log_Values as a JSON list of
                // CustomerMe; the designation code of the first element decides whether a visit
                // limit applies.
                Cursor mLoginDetails = sqlite.FetchLoginDetails();
                // moveToFirst is false for an empty table, which leaves curval at its previous
                // value; the cursor is closed before parsing either way.
                if (mLoginDetails.moveToFirst()) {
                    curval = mLoginDetails.getString(mLoginDetails.getColumnIndex("Log_Values"));

                }
                mLoginDetails.close();
                Gson gson = new Gson();
                Type type = new TypeToken<List<CustomerMe>>() {}.getType();
                CustomerMeList = gson.fromJson(curval, type);

                // Only missed intent 1 goes through the visit limits; every other intent id takes
                // the change directly in the last branch.
                if(missed_fieldwork.getMissed_intent_id() == 1) {

                    // Customer-level limit, used when the vstneed preference is "0" and the first
                    // CustomerMe's designation is MR. get(0) is reached only after the preference
                    // test passes, and then at least one stored entry is needed.
                    if( Shared_Preference_Common.getvstneedFromSP((Activity) Context).equalsIgnoreCase("0") && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                        // Custvisit_details returns true once this doctor appears on at least
                        // getTlvst() distinct days in the missed month; false lets the change
                        // through.
                        if (!Custvisit_details(doc.getStrtownid(), doc.getStrdocid(), doc.getTlvst(), missed_fieldwork.missed_date)) {

                            // The model is updated before branching on isChecked, so later binds
                            // restore the same state.
                            doc.setSelectStatus(isChecked);
                            if (isChecked) {

                                // The listener is told first, then the row is drawn as selected
                                // and its bind position saved as text; the rv_list tap handler
                                // later copies that text into Dcrdatas.DCRCustPosition.
                                onCheckDoctorListener.doctor_addClass(doc);
                                holder.img_right.setVisibility(View.VISIBLE);
                                holder.bind(doclist.get(position), listener);
                                doc.setStrpposition(String.valueOf(position));
                                holder.tv_doc.setEnabled(true);
                                // DCRCustName holds the name of the doctor whose tick or tap came
                                // last.
                                Dcrdatas.DCRCustName = doc.getStrdoc();

                                final Dcrdatas tagid = Dcrdatas.getInstance();
                                // Maps the missed intent id to a tag id: ids 1 to 4 keep their
                                // value, 55 becomes 6 and 7 becomes 5; any other id leaves the tag
                                // id as it was.
                                if (tagid.getMissed_intent_id() == 1) {
                                    tagid.setTagId(1);
                                } else if (tagid.getMissed_intent_id() == 2) {
                                    tagid.setTagId(2);
                                } else if (tagid.getMissed_intent_id() == 3) {
                                    tagid.setTagId(3);
                                } else if (tagid.getMissed_intent_id() == 4) {
                                    tagid.setTagId(4);
                                } else if (tagid.getMissed_intent_id() == 55) {
                                    tagid.setTagId(6);
                                } else if (tagid.getMissed_intent_id() == 7) {
                                    tagid.setTagId(5);
                                }

                                // Each accepted tick adds docid~intent~headid~townid; to the
                                // selection code. With doctors D1 then D2 in town T1, intent 1 and
                                // head H, the first tick gives D1~1~H~T1; and the second appends
                                // ;D2~1~H~T1;, so entries after the first are preceded by an extra
                                // semicolon.
                                if (tagid.missed_selected_dcr_code.equals("")) {
                                    tagid.missed_selected_dcr_code = doc.getStrdocid() + "~" + tagid.getMissed_intent_id()
                                            + "~" + headid + "~" + doc.getStrtownid() + ";";
                                } else {
                                    tagid.missed_selected_dcr_code = tagid.missed_selected_dcr_code + ";" + doc.getStrdocid() + "~" + tagid.getMissed_intent_id()
                                            + "~" + headid + "~" + doc.getStrtownid() + ";";
                                }

                                // The intent carries one extra whose key is the doctor id and
                                // whose value is the text DOCID; the row's details are handed over
                                // through the Dcrdatas static fields set just after.
                                Intent customergo = new Intent(Context, FragmentSwitcherActivity.class);
                                customergo.putExtra(doc.getStrdocid(), "DOCID");
                                Log.d("docid", doc.getStrdocid() + "--" + doc.getStrdoc());
                                // These statics are shared by every row, so they describe the
                                // doctor of the latest tick or tap; they are written before
                                // startActivity so the new screen finds them filled.
                                Dcrdatas.missed_custid = doc.getStrdocid();
                                Dcrdatas.doc_missed_name = doc.getStrdoc();
                                Dcrdatas.doc_missed_pob = doc.getDocpob();
                                Dcrdatas.doc_missed_spec = doc.getDocspec();
                                Dcrdatas.doc_missed_cat = doc.getDoccat();
                                Dcrdatas.doc_missed_class = doc.getDocclass();
                                Dcrdatas.doc_missed_dob = doc.getDocdob();
                                Dcrdatas.doc_missed_dow = doc.getDocdow();
                                Dcrdatas.doc_missed_jointwork = doc.getDocjontwork();
                                Dcrdatas.doc_missed_product = doc.getDocproduct();
                                Dcrdatas.doc_missed_input = doc.getDocinput();
                                Dcrdatas.doc_missed_feedback = doc.getDocfeedback();
                                Dcrdatas.doc_missed_remarks = doc.getDocremarks();
                                Dcrdatas.Doc_productcode = doc.getHospname();
                                Dcrdatas.Missed_jsonarraydoc = doc.getJsonarray();
                                Log.d("Missed_jsonarraydoc111", Dcrdatas.Missed_jsonarraydoc + " 1234 ");
                                Context.startActivity(customergo);

                            } else {

                                // An untick removes the doctor from the listener's set, hides the
                                // image and disables the name.
                                onCheckDoctorListener.doctor_removeClass(doc);
                                holder.img_right.setVisibility(View.GONE);
                                holder.tv_doc.setEnabled(false);
                                // replaceAll reads the built entry as a regular expression and
                                // removes every match. Removing D1 from D1~1~H~T1;;D2~1~H~T1;
                                // leaves ;D2~1~H~T1;.
                                Dcrdatas.missed_selected_dcr_code = Dcrdatas.missed_selected_dcr_code.replaceAll(doc.getStrdocid() + "~" + Dcrdatas.getMissed_intent_id() +
                                        "~" + headid + "~" + doc.getStrtownid() + ";", "");

                            }

                        } else {

                            // Limit reached: the tick is undone in the model, in the listener and
                            // on the checkbox, the entry is removed from the selection code, and
                            // the visit_exceed message is shown.
                            doc.setSelectStatus(false);
                            onCheckDoctorListener.doctor_removeClass(doc);
                            holder.img_right.setVisibility(View.GONE);
                            holder.tv_doc.setEnabled(false);
                            holder.cbSelect.setChecked(false);
                            Dcrdatas.missed_selected_dcr_code = Dcrdatas.missed_selected_dcr_code.replaceAll(doc.getStrdocid() + "~" + Dcrdatas.getMissed_intent_id() +
                                    "~" + headid + "~" + doc.getStrtownid() + ";", "");
                            Toast.makeText(Context, Context.getResources().getString(R.string.visit_exceed), Toast.LENGTH_SHORT).show();

                        }
                    }
                    else if (Shared_Preference_Common.getsp_Territory_VstNd((Activity) Context).equalsIgnoreCase("0") && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                        // Territory-level limit, used when the customer check is off and the
                        // Territory_VstNd preference is "0" for an MR; visit_details returns true
                        // when the doctor's town has reached its limit for the missed month.
                        if (!visit_details(doc.getStrtownid(), missed_fieldwork.missed_date)) {
                            doc.setSelectStatus(isChecked);

                            if (isChecked) {

                                // Same accepted-tick steps as in the customer-limit branch:
                                // listener, row state, saved position, tag id, selection code,
                                // Dcrdatas statics, then the activity.
                                onCheckDoctorListener.doctor_addClass(doc);
                                holder.img_right.setVisibility(View.VISIBLE);
                                holder.bind(doclist.get(position), listener);
                                doc.setStrpposition(String.valueOf(position));
                                holder.tv_doc.setEnabled(true);
                                Dcrdatas.DCRCustName = doc.getStrdoc();

                                final Dcrdatas tagid = Dcrdatas.getInstance();
                                if (tagid.getMissed_intent_id() == 1) {
                                    tagid.setTagId(1);
                                } else if (tagid.getMissed_intent_id() == 2) {
                                    tagid.setTagId(2);
                                } else if (tagid.getMissed_intent_id() == 3) {
                                    tagid.setTagId(3);
                                } else if (tagid.getMissed_intent_id() == 4) {
                                    tagid.setTagId(4);
                                } else if (tagid.getMissed_intent_id() == 55) {
                                    tagid.setTagId(6);
                                } else if (tagid.getMissed_intent_id() == 7) {
                                    tagid.setTagId(5);
                                }

                                if (tagid.missed_selected_dcr_code.equals("")) {
                                    tagid.missed_selected_dcr_code = doc.getStrdocid() + "~" + tagid.getMissed_intent_id()
                                            + "~" + headid + "~" + doc.getStrtownid() + ";";
                                } else {
                                    tagid.missed_selected_dcr_code = tagid.missed_selected_dcr_code + ";" + doc.getStrdocid() + "~" + tagid.getMissed_intent_id()
                                            + "~" + headid + "~" + doc.getStrtownid() + ";";
                                }

                                Intent customergo = new Intent(Context, FragmentSwitcherActivity.class);
                                customergo.putExtra(doc.getStrdocid(), "DOCID");
                                Log.d("docid", doc.getStrdocid() + "--" + doc.getStrdoc());
                                Dcrdatas.missed_custid = doc.getStrdocid();
                                Dcrdatas.doc_missed_name = doc.getStrdoc();
                                Dcrdatas.doc_missed_pob = doc.getDocpob();
                                Dcrdatas.doc_missed_spec = doc.getDocspec();
                                Dcrdatas.doc_missed_cat = doc.getDoccat();
                                Dcrdatas.doc_missed_class = doc.getDocclass();
                                Dcrdatas.doc_missed_dob = doc.getDocdob();
                                Dcrdatas.doc_missed_dow = doc.getDocdow();
                                Dcrdatas.doc_missed_jointwork = doc.getDocjontwork();
                                Dcrdatas.doc_missed_product = doc.getDocproduct();
                                Dcrdatas.doc_missed_input = doc.getDocinput();
                                Dcrdatas.doc_missed_feedback = doc.getDocfeedback();
                                Dcrdatas.doc_missed_remarks = doc.getDocremarks();
                                Dcrdatas.Doc_productcode = doc.getHospname();
                                Dcrdatas.Missed_jsonarraydoc = doc.getJsonarray();
                                Log.d("Missed_jsonarraydoc111", Dcrdatas.Missed_jsonarraydoc + " 1234 ");
                                Context.startActivity(customergo);

                            } else {

                                // Same untick steps as in the customer-limit branch.
                                onCheckDoctorListener.doctor_removeClass(doc);
                                holder.img_right.setVisibility(View.GONE);
                                holder.tv_doc.setEnabled(false);
                                Dcrdatas.missed_selected_dcr_code = Dcrdatas.missed_selected_dcr_code.replaceAll(doc.getStrdocid() + "~" + Dcrdatas.getMissed_intent_id() +
                                        "~" + headid + "~" + doc.getStrtownid() + ";", "");

                            }
                        }
                        else{
                            // Same rejection as for the customer limit, here because the territory
                            // limit is reached.
                            doc.setSelectStatus(false);
                            onCheckDoctorListener.doctor_removeClass(doc);
                            holder.img_right.setVisibility(View.GONE);
                            holder.tv_doc.setEnabled(false);
                            holder.cbSelect.setChecked(false);
                            Dcrdatas.missed_selected_dcr_code = Dcrdatas.missed_selected_dcr_code.replaceAll(doc.getStrdocid() + "~" + Dcrdatas.getMissed_intent_id() +
                                    "~" + headid + "~" + doc.getStrtownid() + ";", "");
                            Toast.makeText(Context, Context.getResources().getString(R.string.visit_exceed), Toast.LENGTH_SHORT).show();

                        }
                    }

                    else {
                        // No limit applies here, either because the user is not an MR or because
                        // both preferences are off, so the change is taken as it comes.
                        doc.setSelectStatus(isChecked);

                        if (isChecked) {

                            onCheckDoctorListener.doctor_addClass(doc);
                            holder.img_right.setVisibility(View.VISIBLE);
                            holder.bind(doclist.get(position), listener);
                            doc.setStrpposition(String.valueOf(position));
                            holder.tv_doc.setEnabled(true);
                            Dcrdatas.DCRCustName = doc.getStrdoc();

                            final Dcrdatas tagid = Dcrdatas.getInstance();
                            if (tagid.getMissed_intent_id() == 1) {
                                tagid.setTagId(1);
                            } else if (tagid.getMissed_intent_id() == 2) {
                                tagid.setTagId(2);
                            } else if (tagid.getMissed_intent_id() == 3) {
                                tagid.setTagId(3);
                            } else if (tagid.getMissed_intent_id() == 4) {
                                tagid.setTagId(4);
                            } else if (tagid.getMissed_intent_id() == 55) {
                                tagid.setTagId(6);
                            } else if (tagid.getMissed_intent_id() == 7) {
                                tagid.setTagId(5);
                            }

                            if (tagid.missed_selected_dcr_code.equals("")) {
                                tagid.missed_selected_dcr_code = doc.getStrdocid() + "~" + tagid.getMissed_intent_id()
                                        + "~" + headid + "~" + doc.getStrtownid() + ";";
                            } else {
                                tagid.missed_selected_dcr_code = tagid.missed_selected_dcr_code + ";" + doc.getStrdocid() + "~" + tagid.getMissed_intent_id()
                                        + "~" + headid + "~" + doc.getStrtownid() + ";";
                            }

                            Intent customergo = new Intent(Context, FragmentSwitcherActivity.class);
                            customergo.putExtra(doc.getStrdocid(), "DOCID");
                            Log.d("docid", doc.getStrdocid() + "--" + doc.getStrdoc());
                            Dcrdatas.missed_custid = doc.getStrdocid();
                            Dcrdatas.doc_missed_name = doc.getStrdoc();
                            Dcrdatas.doc_missed_pob = doc.getDocpob();
                            Dcrdatas.doc_missed_spec = doc.getDocspec();
                            Dcrdatas.doc_missed_cat = doc.getDoccat();
                            Dcrdatas.doc_missed_class = doc.getDocclass();
                            Dcrdatas.doc_missed_dob = doc.getDocdob();
                            Dcrdatas.doc_missed_dow = doc.getDocdow();
                            Dcrdatas.doc_missed_jointwork = doc.getDocjontwork();
                            Dcrdatas.doc_missed_product = doc.getDocproduct();
                            Dcrdatas.doc_missed_input = doc.getDocinput();
                            Dcrdatas.doc_missed_feedback = doc.getDocfeedback();
                            Dcrdatas.doc_missed_remarks = doc.getDocremarks();
                            Dcrdatas.Doc_productcode = doc.getHospname();
                            Dcrdatas.Missed_jsonarraydoc = doc.getJsonarray();
                            Log.d("Missed_jsonarraydoc111", Dcrdatas.Missed_jsonarraydoc + " 1234 ");
                            Context.startActivity(customergo);

                        } else {

                            onCheckDoctorListener.doctor_removeClass(doc);
                            holder.img_right.setVisibility(View.GONE);
                            holder.tv_doc.setEnabled(false);
                            Dcrdatas.missed_selected_dcr_code = Dcrdatas.missed_selected_dcr_code.replaceAll(doc.getStrdocid() + "~" + Dcrdatas.getMissed_intent_id() +
                                    "~" + headid + "~" + doc.getStrtownid() + ";", "");

                        }
                    }
                }
                else{
                    // Missed intent ids other than 1 take every tick and untick without any visit
                    // check.
                    doc.setSelectStatus(isChecked);

                    if (isChecked) {

                        onCheckDoctorListener.doctor_addClass(doc);
                        holder.img_right.setVisibility(View.VISIBLE);
                        holder.bind(doclist.get(position), listener);
                        doc.setStrpposition(String.valueOf(position));
                        holder.tv_doc.setEnabled(true);
                        Dcrdatas.DCRCustName = doc.getStrdoc();

                        final Dcrdatas tagid = Dcrdatas.getInstance();
                        if (tagid.getMissed_intent_id() == 1) {
                            tagid.setTagId(1);
                        } else if (tagid.getMissed_intent_id() == 2) {
                            tagid.setTagId(2);
                        } else if (tagid.getMissed_intent_id() == 3) {
                            tagid.setTagId(3);
                        } else if (tagid.getMissed_intent_id() == 4) {
                            tagid.setTagId(4);
                        } else if (tagid.getMissed_intent_id() == 55) {
                            tagid.setTagId(6);
                        } else if (tagid.getMissed_intent_id() == 7) {
                            tagid.setTagId(5);
                        }

                        if (tagid.missed_selected_dcr_code.equals("")) {
                            tagid.missed_selected_dcr_code = doc.getStrdocid() + "~" + tagid.getMissed_intent_id()
                                    + "~" + headid + "~" + doc.getStrtownid() + ";";
                        } else {
                            tagid.missed_selected_dcr_code = tagid.missed_selected_dcr_code + ";" + doc.getStrdocid() + "~" + tagid.getMissed_intent_id()
                                    + "~" + headid + "~" + doc.getStrtownid() + ";";
                        }

                        Intent customergo = new Intent(Context, FragmentSwitcherActivity.class);
                        customergo.putExtra(doc.getStrdocid(), "DOCID");
                        Log.d("docid", doc.getStrdocid() + "--" + doc.getStrdoc());
                        Dcrdatas.missed_custid = doc.getStrdocid();
                        Dcrdatas.doc_missed_name = doc.getStrdoc();
                        Dcrdatas.doc_missed_pob = doc.getDocpob();
                        Dcrdatas.doc_missed_spec = doc.getDocspec();
                        Dcrdatas.doc_missed_cat = doc.getDoccat();
                        Dcrdatas.doc_missed_class = doc.getDocclass();
                        Dcrdatas.doc_missed_dob = doc.getDocdob();
                        Dcrdatas.doc_missed_dow = doc.getDocdow();
                        Dcrdatas.doc_missed_jointwork = doc.getDocjontwork();
                        Dcrdatas.doc_missed_product = doc.getDocproduct();
                        Dcrdatas.doc_missed_input = doc.getDocinput();
                        Dcrdatas.doc_missed_feedback = doc.getDocfeedback();
                        Dcrdatas.doc_missed_remarks = doc.getDocremarks();
                        Dcrdatas.Doc_productcode = doc.getHospname();
                        Dcrdatas.Missed_jsonarraydoc = doc.getJsonarray();
                        Log.d("Missed_jsonarraydoc111", Dcrdatas.Missed_jsonarraydoc + " 1234 ");
                        Context.startActivity(customergo);

                    } else {

                        onCheckDoctorListener.doctor_removeClass(doc);
                        holder.img_right.setVisibility(View.GONE);
                        holder.tv_doc.setEnabled(false);
                        if(Shared_Preference_Common.getmulti_cluster((Activity) Context).equals("0")) {
                            Dcrdatas.missed_selected_dcr_code = Dcrdatas.missed_selected_dcr_code.replaceAll(doc.getStrdocid() + "~" + Dcrdatas.getMissed_intent_id() +
                                    "~" + headid + "~" + doc.getStrtownid() + ";", "");
                        }
                        else
                            Dcrdatas.missed_selected_dcr_code = Dcrdatas.missed_selected_dcr_code.replaceAll(doc.getStrdocid() + "~" + Dcrdatas.getMissed_intent_id() +
                                    "~" + headid + "~" + doc.getStrtownid() + ";", "");

                    }
                }

            }

        });
        // A tap on rv_list opens the screen for an already selected doctor without touching the
        // selection code or the listener; the Dcrdatas statics are refilled because another row's
        // tick or tap may have overwritten them.
        holder.rv_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    Dcrdatas.DCRCustName = doc.getStrdoc();
                    // strpposition is the bind position saved when this doctor's box was ticked.
                    Dcrdatas.DCRCustPosition = doc.getStrpposition();
                    Log.d("Position", doc.getStrpposition());

                    // Same tag id mapping as on a tick, so the opened screen sees the tag of the
                    // current missed intent.
                    final Dcrdatas tagid = Dcrdatas.getInstance();
                    if (tagid.getMissed_intent_id() == 1)
                    {
                        tagid.setTagId(1);
                    } else if (tagid.getMissed_intent_id() == 2) {
                        tagid.setTagId(2);
                    } else if (tagid.getMissed_intent_id() == 3) {
                        tagid.setTagId(3);
                    } else if (tagid.getMissed_intent_id() == 4) {
                        tagid.setTagId(4);
                    }  else if (tagid.getMissed_intent_id() == 55) {
                        tagid.setTagId(6);
                    } else if (tagid.getMissed_intent_id() == 7) {
                        tagid.setTagId(5);
                    }

                    Intent doc_go = new Intent(Context, FragmentSwitcherActivity.class);
                    doc_go.putExtra(doc.getStrdocid(), "DOCID");
                    Log.d("docid", doc.getStrdocid() + "--" + doc.getStrdoc());
                    Dcrdatas.missed_custid = doc.getStrdocid();
                    Dcrdatas.doc_missed_name = doc.getStrdoc();
                    Dcrdatas.doc_missed_pob = doc.getDocpob();
                    Dcrdatas.doc_missed_spec = doc.getDocspec();
                    Dcrdatas.doc_missed_cat = doc.getDoccat();
                    Dcrdatas.doc_missed_class = doc.getDocclass();
                    Dcrdatas.doc_missed_dob = doc.getDocdob();
                    Dcrdatas.doc_missed_dow = doc.getDocdow();
                    Dcrdatas.doc_missed_jointwork = doc.getDocjontwork();
                    Dcrdatas.doc_missed_product = doc.getDocproduct();
                    Dcrdatas.doc_missed_input = doc.getDocinput();
                    Dcrdatas.doc_missed_feedback = doc.getDocfeedback();
                    Dcrdatas.doc_missed_remarks = doc.getDocremarks();
                    Dcrdatas.Doc_productcode = doc.getHospname();
                    Dcrdatas.Missed_jsonarraydoc = doc.getJsonarray();
                    Log.d("Missed_jsonarraydoc111",Dcrdatas.Missed_jsonarraydoc+" 1234 ");
                    Context.startActivity(doc_go);


            }
        });

    }



    @Override

    public int getItemCount() {
        // Counts the static doclist, so it follows whichever list the last constructor stored.
        return doclist.size();

    }

    /**
     * Holds the row's views, looked up once when the row is inflated so that later binds reuse
     * them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_doc,tv_cluster;
        public RelativeLayout rv_list;
        public CheckBox cbSelect;

        public ImageView img_right;

        public MyViewHolder(View view) {
            super(view);
            tv_doc =view.findViewById(R.id.doc_name_missed);
            tv_cluster=view.findViewById(R.id.doc_clust_missed);
            cbSelect =view.findViewById(R.id.doc_cbSelect);
            img_right =(ImageView)view.findViewById(R.id.img_intent_doc);
            rv_list = (RelativeLayout)view.findViewById(R.id.rv_list_doc);
        }

        /**
         * Replaces the whole-row click listener on each call; the tap hands the given doctor to
         * OnItemClickListener.
         */
        public void bind(final Doctorlistclass doctorlistclass, final OnItemClickListener listener) {

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(doctorlistclass);

                }
            });

        }
    }

    /**
     * Rebuilds cip_data from the JSON array in Dcrdatas.strcipdata, keeping each object whose
     * hospital_code, read as a comma list, holds cmplist as a whole item: hospital_code H1,H2 with
     * cmplist H2 gives ,H1,H2, which contains ,H2, and is kept, while H22 alone does not match.
     */
    public void cipdata(String cmplist) {
        try {
            cip_data.clear();
            // strcipdata must hold a JSON array; anything else throws JSONException, which is
            // caught below with cip_data left empty, and a failure part way leaves the objects
            // added so far.
            JSONArray jsonArray=new JSONArray(Dcrdatas.strcipdata);
            if (jsonArray.length()>0){
                for (int j=0;j<jsonArray.length();j++){
                    JSONObject cipobject = jsonArray.getJSONObject(j);
                    String custcode=","+cipobject.optString("hospital_code")+",";
                    if(custcode.indexOf(","+cmplist+",")>-1) {
                        cip_data.add(cipobject);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when town ccp has reached its territory visit limit for the month of missedate,
     * given as dd MMM yyyy, which refuses the tick. Categories 3 and 4 count separate stays in the
     * town; other categories count visit days. A limit of 0, as for a town missing from the town
     * master, returns false.
     */
    private boolean visit_details(String ccp,String missedate) {
        boolean vstnd=false;

        try {
            String strMasterVal = getvalues("Visit_control");
            // Added_Vst_list holds the filtered, date-sorted Visit_control entries that every
            // later step reads.
            ArrayList<JSONObject> Added_Vst_list = new ArrayList<>();
            ArrayList<JSONObject> Vst_Arr_list = new ArrayList<>();

            // An empty or non-array value makes the JSONArray constructor throw; the catch at the
            // end of the method then returns false.
            if (!strMasterVal.equalsIgnoreCase("")||!strMasterVal.equalsIgnoreCase("null")) {
                JSONArray vstarr = new JSONArray(strMasterVal);
                Added_Vst_list.clear();
                if (vstarr.length() > 0) {
                    for (int vts = 0; vts < vstarr.length(); vts++) {
                        JSONObject vst_jsonobject = vstarr.getJSONObject(vts);
                        // Only entries with Dcr_flag 1 are used; for CustType 0 an F entry with no
                        // CustCode is dropped, and every other entry is kept.
                        boolean dcr_status = vst_jsonobject.getString("Dcr_flag").equalsIgnoreCase("1");
                        if(dcr_status) {
                            if (vst_jsonobject.getString("CustType").equalsIgnoreCase("0")) {
                                if (!(vst_jsonobject.getString("FW_Indicator").equalsIgnoreCase("F") && vst_jsonobject.getString("CustCode").equalsIgnoreCase(""))) {
                                    Added_Vst_list.add(vst_jsonobject);
                                }
                            }
                            else{
                                Added_Vst_list.add(vst_jsonobject);
                            }
                        }
                    }

                }
            }
            // Sorts by Dcr_dt text; for yyyy-MM-dd values this is date order, which the stay
            // tracking below relies on.
            sortlist(Added_Vst_list);

            if (Added_Vst_list.size() > 0) {
                for (int vf = 0; vf < Added_Vst_list.size(); vf++) {
                    JSONObject jsonObject = Added_Vst_list.get(vf);
                    boolean dcr_status = jsonObject.getString("CustType").equalsIgnoreCase("0");
                    if (dcr_status) {
                        if (!(jsonObject.getString("FW_Indicator").equalsIgnoreCase("F") && jsonObject.getString("CustCode").equalsIgnoreCase(""))) {
                            Vst_Arr_list.add(jsonObject);
                        }
                    }
                }
            }

            Cursor mLoginDetails = sqlite.FetchLoginDetails();
            if (mLoginDetails.moveToFirst()) {
                curval = mLoginDetails.getString(mLoginDetails.getColumnIndex("Log_Values"));
            }
            mLoginDetails.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {}.getType();
            CustomerMeList = gson.fromJson(curval, type);

            // The town master is stored under town_master_ plus the MR's own SFCode, or plus
            // Dcrdatas.missed_hqid for other designations.
            String strMasterVal_Territory_VstNd = getvalues("town_master_"+(CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")? CustomerMeList.get(0).getSFCode(): Dcrdatas.missed_hqid));

            if (strMasterVal_Territory_VstNd != null && !strMasterVal_Territory_VstNd.isEmpty() && !strMasterVal_Territory_VstNd.equals("null")) {

                // ccp, the doctor's town id, is passed as the list of ids to match, so
                // parseJsontowndata picks that town's limit and category.
                parseJsontowndata(strMasterVal_Territory_VstNd,ccp);
            }

            String month="";
            String DCRDt="";

            try {
                // month is the month number without padding, such as 3 for March, to match Mnth,
                // and DCRDt is the same day as yyyy-MM-dd to match Dcr_dt. If parsing fails both
                // stay empty, and the neighbouring-day lookups below receive empty strings.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                Date DCR = sdf.parse(missedate);
                month = new SimpleDateFormat("M", Locale.ENGLISH).format(DCR);
                sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
                DCRDt = sdf.format(DCR);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // pre_day is the yyyy-MM-dd day before the missed date; it and the days derived from
            // it are compared with Dcr_dt values.
            String pre_day = getprivousdate(DCRDt);

            if (ttry_code >0) {
                // new JSONArray over the sorted list keeps the entries in date order.
                JSONArray jsonArray = new JSONArray(Added_Vst_list);
                if (jsonArray.length() > 0) {
                    Territory_list.clear();
                    Territory_filter.clear();
                    Territory_Currentfilter.clear();
                    // dac_list is filled below, and the stay loop reads the town from it at the
                    // same index as the Territory_list entry it is handling.
                    ArrayList<String> dac_list =new ArrayList<>();

                    // Categories 3 and 4 count stays: field work in the same town on consecutive
                    // days, or with up to two days missing between entries, adds one to trcount.
                    if(Ttry_Cat==3 || Ttry_Cat==4) {
                        String dac_list_str="";

                        // one entry per day and town (or per day and work type when no town) in the missed month
                        for (int tr = 0; tr < jsonArray.length(); tr++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(tr);
                            String Mnth = jsonObject.getString("Mnth");
                            jsonObject.getString("CustType");
                            if (Mnth.equalsIgnoreCase(month)) {
                                String dcrdt = jsonObject.getString("Dcr_dt");
                                String twnv = jsonObject.getString("town_code");
                                if (twnv.equalsIgnoreCase("")) {
                                    String custt = jsonObject.getString("CustType");
                                    String FWind = jsonObject.getString("FW_Indicator");
                                    // An entry without a town is only taken for CustType 0 work
                                    // that is not F; the keys seen so far are kept in a comma
                                    // string, so each key enters Territory_list once.
                                    if(custt.equalsIgnoreCase("0") &&! FWind.equalsIgnoreCase("F")) {
                                        String twns_dt = dcrdt + "~" + FWind;
                                        if (("," + dac_list_str).indexOf("," + twns_dt + ",") < 0) {
                                            dac_list_str = (dac_list_str + twns_dt + ",");
                                            Territory_list.add(jsonObject);
                                        }
                                    }
                                }
                                else {
                                    String twns_dt=dcrdt+"~"+twnv;
                                    if (("," + dac_list_str).indexOf("," + twns_dt + ",") < 0) {
                                        dac_list_str = (dac_list_str + twns_dt + ",");
                                        Territory_list.add(jsonObject);
                                    }
                                }
                            }
                        }

                        if (Territory_list.size() > 0) {
                            dac_list.clear();
                            dac_list_str = "";
                            // dac_list holds "day~town" for each Territory_list entry, or "day~N~FW_Indicator"
                            // when town_code is empty, where day is the day of month. An entry on
                            // the 7th in town T1 gives "7~T1".
                            for (int vf = 0; vf < Territory_list.size(); vf++) {
                                JSONObject jsonObject = Territory_list.get(vf);
                                String enterdt = "";
                                String custty =jsonObject.optString("CustType");
                                    String twncd = jsonObject.optString("town_code");

                                    if (twncd.equalsIgnoreCase("")) {
                                        enterdt = getdateformat(jsonObject.getString("Dcr_dt"))+"~"+"N"+"~"+jsonObject.optString("FW_Indicator");
                                    }
                                    else {
                                        enterdt = getdateformat(jsonObject.getString("Dcr_dt"))+"~"+jsonObject.optString("town_code");
                                    }

                                    if (("," + dac_list_str).indexOf("," + enterdt + ",") < 0) {
                                        dac_list.add(enterdt);
                                        dac_list_str = (dac_list_str + enterdt + ",");
                                    }
                            }
                        }

                        Log.d("dac_list",dac_list.toString()+"*-*"+dac_list.size());

                        // trcount counts stays in ccp; prv_date, strTR_VSTND and prv_TR_VSTND
                        // carry the previous entry's day, the towns seen so far on the current day
                        // and the towns it is compared against across iterations.
                        int trcount=0;
                        int prv_date = 0;
                        String strTR_VSTND="";
                        String prv_TR_VSTND="";
                        if (Territory_list.size() > 0) {
                            for (int vt = 0; vt < Territory_list.size(); vt++) {
                                JSONObject jsonObject = Territory_list.get(vt);
                                // cur_date is the entry's day of month, taken from Dcr_dt; entries
                                // arrive in date order from the sorted list.
                                int cur_date = getdateformat(jsonObject.getString("Dcr_dt"));

                                // The first entry opens a stay when it is field work with a town:
                                // it is added to Territory_filter, and its town becomes both the
                                // current day's list and the comparison list.
                                if(vt==0){

                                    if((!jsonObject.getString("town_code").equalsIgnoreCase("") && jsonObject.getString("FW_Indicator").equalsIgnoreCase("F"))) {
                                        strTR_VSTND = strTR_VSTND + dac_list.get(vt).split("~")[1] + ",";
                                        Territory_filter.add(jsonObject);
                                        prv_TR_VSTND = strTR_VSTND;
                                    }
                                    else
                                        prv_TR_VSTND ="";
                                }
                                else {
                                    // expected day: the same day as the previous entry, else the day after it
                                    int pre_mis_days=0;
                                    String cur_TR_VSTND;
                                    // On the same day as the previous entry, the current day's
                                    // list keeps growing and the comparison list is unchanged. On
                                    // a new day, the current list starts empty and the previous
                                    // day's towns become the comparison list.
                                    if (cur_date == prv_date) {
                                        pre_mis_days = cur_date;
                                        cur_TR_VSTND = strTR_VSTND;
                                    } else {
                                        // The day number is parsed with pattern dd alone, which
                                        // places it in January, so stepping forward from 31 gives
                                        // 1.
                                        SimpleDateFormat sdf1 = new SimpleDateFormat("dd", Locale.ENGLISH);
                                        try {
                                            Date dt1 = sdf1.parse(String.valueOf(prv_date));
                                            Calendar c = Calendar.getInstance();
                                            c.setTime(dt1);
                                            c.add(Calendar.DATE, 1);
                                            pre_mis_days = Integer.parseInt(sdf1.format(c.getTime()));
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        cur_TR_VSTND = "";
                                        prv_TR_VSTND = strTR_VSTND;
                                    }

                                    // Field work in a town on the expected day continues the run;
                                    // it is added to Territory_filter, and so counted, only when
                                    // its town is not among the comparison towns.
                                    if(!jsonObject.getString("town_code").equalsIgnoreCase("") && jsonObject.getString("FW_Indicator").equalsIgnoreCase("F")) {
                                        if (cur_date == pre_mis_days) {
                                            // prv_TR_VSTND is a comma list, matched here on whole
                                            // town codes only.
                                            if (!("," + prv_TR_VSTND).contains("," + jsonObject.getString("town_code") + ","))
                                                Territory_filter.add(jsonObject);
                                            // The town joins the current day's list whether or not
                                            // it was added, so the next day compares against every
                                            // town worked today.
                                            cur_TR_VSTND = cur_TR_VSTND + dac_list.get(vt).split("~")[1] + ",";
                                        }
                                        else {
                                            // step the expected day forward over the gap; a gap over two days breaks the run
                                            try {
                                                SimpleDateFormat sdf1 = new SimpleDateFormat("dd", Locale.ENGLISH);
                                                Date dt1 = sdf1.parse(String.valueOf(pre_mis_days));
                                                // gap_days is the distance from the expected day to
                                                // this entry's day. With T1 on the 5th and 6th and
                                                // again on the 10th, the expected day is 7 and the
                                                // gap 3, so the comparison list is cleared and the
                                                // 10th is added, giving two stays; a third visit on
                                                // the 9th gives a gap of 2 and joins the first stay.
                                                long gap_days = TimeUnit.DAYS.convert(Math.abs(sdf1.parse(String.valueOf(cur_date)).getTime() - dt1.getTime()), TimeUnit.MILLISECONDS);
                                                for (int k = 0; k < gap_days; k++) {
                                                    SimpleDateFormat sdf2 = new SimpleDateFormat("dd", Locale.ENGLISH);
                                                    Calendar c = Calendar.getInstance();
                                                    c.setTime(sdf2.parse(String.valueOf(pre_mis_days)));
                                                    c.add(Calendar.DATE, 1);
                                                    pre_mis_days = Integer.parseInt(sdf2.format(c.getTime()));
                                                }
                                                if (gap_days > 2)
                                                    prv_TR_VSTND = "";
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            if (cur_date == pre_mis_days) {
                                                if (!("," + prv_TR_VSTND).contains("," + jsonObject.getString("town_code") + ","))
                                                    Territory_filter.add(jsonObject);
                                                // After a gap the current day's list restarts with
                                                // this town alone.
                                                cur_TR_VSTND = dac_list.get(vt).split("~")[1] + ",";
                                            }
                                            else {
                                                // Otherwise both lists are cleared and the entry is
                                                // not counted.
                                                prv_TR_VSTND = "";
                                                cur_TR_VSTND = "";
                                            }
                                        }
                                    }
                                    else {
                                        // An entry that is not field work in a town is added only
                                        // when it is F on the expected day; otherwise both town
                                        // lists are cleared.
                                        if (cur_date == pre_mis_days && jsonObject.getString("FW_Indicator").equalsIgnoreCase("F")) {
                                            Territory_filter.add(jsonObject);
                                        }
                                        else {
                                            prv_TR_VSTND = "";
                                            cur_TR_VSTND = "";
                                        }
                                    }

                                    // Such entries also clear the comparison list in every case,
                                    // so the next field-work day counts its town as a new stay.
                                    if(jsonObject.getString("town_code").equalsIgnoreCase("") || !jsonObject.getString("FW_Indicator").equalsIgnoreCase("F")) {
                                        prv_TR_VSTND = "";
                                    }
                                    // The towns gathered for the current day so far become
                                    // strTR_VSTND for the next entry.
                                    strTR_VSTND = cur_TR_VSTND;
                                }
                                // prv_date is updated after every entry, including the first, so
                                // each step compares with the entry just before it.
                                prv_date=cur_date;
                            }

                            // trcount is the number of stays that began in the checked town; the
                            // town match is an exact, case-insensitive comparison with ccp.
                            if (Territory_filter.size() > 0) {
                                Log.d("Terrtry", Territory_filter.toString());
                                for (int tz = 0; tz < Territory_filter.size(); tz++) {
                                    JSONObject jsonObject = Territory_filter.get(tz);
                                    if (ccp.equalsIgnoreCase(jsonObject.getString("town_code"))) {
                                        trcount++;
                                        Territory_Currentfilter.add(jsonObject);
                                    }
                                }
                            }
                        }
                        Log.d("TR_count", String.valueOf(trcount));

                        // When the stays already reach the limit, the missed date is still allowed
                        // if it would join an existing stay; date holds the Dcr_dt of every
                        // Territory_list entry in ccp.
                        if (trcount >= ttry_code) {
                            final ArrayList<String> date = new ArrayList<>();
                            if (Territory_list.size() > 0) {
                                date.clear();
                                for (int vf = 0; vf < Territory_list.size(); vf++) {
                                    JSONObject jsonObject = Territory_list.get(vf);
                                    String enterdt = "";
                                    enterdt = jsonObject.getString("Dcr_dt");
                                    getdateformat(enterdt);
                                    if (ccp.equalsIgnoreCase(jsonObject.getString("town_code"))) {
                                        date.add(jsonObject.getString("Dcr_dt"));
                                    }
                                }

                            }
                            // look at the two days before and after the missed date
                            if (date.size() > 0) {
                                // A visit to ccp on the day before returns false, and so does one
                                // two days before when the day before has no other work. Otherwise
                                // a visit to ccp on the day after returns false, other work on the
                                // day after returns true, a visit two days after returns false,
                                // and any other case returns true.
                                if( !date.contains(pre_day)) {
                                    if(checknonworktype(Added_Vst_list,month,pre_day,ccp)!=1) {
                                        String pre_day2 = getprivousdate(pre_day);
                                        if (!date.contains(pre_day2)) {
                                            if( checknonworktype(Added_Vst_list,month,pre_day2,ccp)!=1) {
                                                // Both next-day lookups step from the missed date
                                                // itself, not from pre_day.
                                                String nxt_day =getnextdate(DCRDt);
                                                if (!date.contains(nxt_day)) {

                                                    if(checknonworktype(Added_Vst_list, month, nxt_day, ccp)==1) {
                                                        vstnd=true;
                                                    }
                                                    else {
                                                        String nxt_day2 = getnextdate(nxt_day);
                                                        if (!date.contains(nxt_day2)) {
                                                            if(checknonworktype(Added_Vst_list,month,nxt_day2,ccp)==1) {
                                                                vstnd=true;
                                                            }
                                                            else {
                                                                Log.d("TR_count", String.valueOf(trcount));
                                                                if (trcount >= ttry_code) {
                                                                    vstnd = true;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            else {
                                                String nxt_day =getnextdate(DCRDt);
                                                if (!date.contains(nxt_day)) {
                                                    if(checknonworktype(Added_Vst_list,month,nxt_day,ccp)==1) {
                                                        vstnd=true;
                                                    }
                                                    else {
                                                        String nxt_day2 = getnextdate(nxt_day);
                                                        if (!date.contains(nxt_day2)) {
                                                            if(checknonworktype(Added_Vst_list,month,nxt_day2,ccp)==1) {
                                                                vstnd=true;
                                                            }
                                                            else {
                                                                Log.d("TR_count", String.valueOf(trcount));
                                                                if (trcount >= ttry_code) {
                                                                    vstnd = true;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    else {
                                        String nxt_day =getnextdate(DCRDt);
                                        if (!date.contains(nxt_day)) {
                                            if(checknonworktype(Added_Vst_list,month,nxt_day,ccp)==1) {
                                                vstnd=true;
                                            }
                                            else {
                                                String nxt_day2 = getnextdate(nxt_day);
                                                if (!date.contains(nxt_day2)) {
                                                    if(checknonworktype(Added_Vst_list,month,nxt_day2,ccp)==1) {
                                                        vstnd=true;
                                                    }
                                                    else {
                                                        Log.d("TR_count", String.valueOf(trcount));
                                                        if (trcount >= ttry_code) {
                                                            vstnd = true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else {
                        // count the distinct days with a visit to this territory in the missed month
                        int visit_count = 0;
                        String visit_dates = "";
                        for (int tr = 0; tr < jsonArray.length(); tr++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(tr);
                            String Mnth = jsonObject.getString("Mnth");
                            String custt = jsonObject.getString("CustType");
                            // Only CustType 1 entries of the missed month whose town_code list
                            // contains ccp count, each Dcr_dt once: two entries on the 3rd and one
                            // on the 9th give 2, which meets a limit of 2.
                            if (month.equalsIgnoreCase(Mnth) && custt.equalsIgnoreCase("1") && ("," + jsonObject.getString("town_code") + ",").indexOf("," + ccp + ",") > -1) {
                                String dcrdt = jsonObject.getString("Dcr_dt");
                                if (("," + visit_dates).indexOf("," + dcrdt + ",") < 0) {
                                    visit_dates = visit_dates + dcrdt + ",";
                                    visit_count++;
                                }
                            }
                        }
                        Log.d("TR_count", String.valueOf(visit_count));
                        // When the visit days reach ttry_code the tick is refused.
                        if (visit_count >= ttry_code) {
                            vstnd = true;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // vstnd stays false when ttry_code is not positive or no filtered entries exist, and when
        // none of the limit conditions above is met.
        return vstnd;
    }

    // 1 when the day has a non field work entry or field work in another town
    public int checknonworktype(ArrayList<JSONObject> vstdetails,String mnth,String Dt,String town){

        int checknonw =0;
        try {
            if(vstdetails.size()> 0 ){
                for (int a=0;a<vstdetails.size();a++){

                    JSONObject jsoncheck = vstdetails.get(a);
                    // getString throws for an entry without Dcr_dt, Mnth, FW_Indicator or
                    // town_code; the catch then returns whatever was found before that entry.
                    String dtcheck =jsoncheck.getString("Dcr_dt");
                    String mnthcheck=jsoncheck.getString("Mnth");

                    if (mnthcheck.equalsIgnoreCase(mnth)) {
                        String FW = jsoncheck.getString("FW_Indicator");
                        String vstno = jsoncheck.getString("town_code");
                        if (dtcheck.equalsIgnoreCase(Dt)) {
                            // A non-F entry on Dt, or an F entry whose town_code is not exactly
                            // town, sets 1; an F entry in town, or a day with no entry in mnth,
                            // leaves 0. A town_code list such as T1,T2 does not equal T1, so it
                            // counts as another town.
                            if(!FW.equalsIgnoreCase("F") || (FW.equalsIgnoreCase("F") && !vstno.equalsIgnoreCase(town)) )  {
                                checknonw=1;
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return checknonw;
    }

    /**
     * Returns the day of month of a dd MMM yyyy value, so a value on the 7th gives 7; a value that
     * cannot be parsed gives 0.
     */
    public int getdatemisformat(String date1)
    {
        SimpleDateFormat journey_in = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        Date oj_date = null;
        int cur_date=0;
        try {
            oj_date = journey_in.parse(date1);
            SimpleDateFormat journey_d = new SimpleDateFormat("dd", Locale.ENGLISH);
            cur_date = Integer.parseInt(journey_d.format(oj_date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return cur_date;
    }

    /**
     * Returns the day of month of a yyyy-MM-dd value as an int, or 0 when parsing fails;
     * visit_details uses it on Dcr_dt values.
     */
    public int getdateformat(String date1)
    {
        SimpleDateFormat journey_in = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date oj_date = null;
        int cur_date=0;
        try {
            oj_date = journey_in.parse(date1);
            SimpleDateFormat journey_d = new SimpleDateFormat("dd", Locale.ENGLISH);
            cur_date = Integer.parseInt(journey_d.format(oj_date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return cur_date;
    }

    /**
     * Returns the yyyy-MM-dd day before date1. Calendar rolls months and years, so the 1st of a
     * month gives the last day of the month before; an input that cannot be parsed returns an
     * empty string.
     */
    public String getprivousdate(String date1)
    {
        SimpleDateFormat journey_in = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date oj_date = null;
        String cur_date="";
        try {
            oj_date = journey_in.parse(date1);

            Calendar c = Calendar.getInstance();
            c.setTime(oj_date);
            c.add(Calendar.DATE, -1);
            oj_date = c.getTime();

            cur_date = journey_in.format(oj_date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return cur_date;
    }

    /**
     * Returns the yyyy-MM-dd day after date1, rolling into the next month or year from a last day;
     * an input that cannot be parsed returns an empty string.
     */
    public String getnextdate(String date1)
    {
        SimpleDateFormat journey_in = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date oj_date = null;
        String cur_date="";
        try {
            oj_date = journey_in.parse(String.valueOf(date1));

            Calendar c = Calendar.getInstance();
            c.setTime(oj_date);
            c.add(Calendar.DATE, 1);
            oj_date = c.getTime();

            cur_date = journey_in.format(oj_date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return cur_date;
    }

    /**
     * Takes a day number as text and returns the day before. Parsed with pattern dd alone, the day
     * lands in January, so 1 gives 31 whatever the real month; text that cannot be parsed gives 0.
     */
    public int getprivousdddate(String date1)
    {
        SimpleDateFormat journey_in = new SimpleDateFormat("dd", Locale.ENGLISH);
        Date oj_date = null;
        int cur_date=0;
        try {
            oj_date = journey_in.parse(date1);

            Calendar c = Calendar.getInstance();
            c.setTime(oj_date);
            c.add(Calendar.DATE, -1);
            oj_date = c.getTime();

            cur_date = Integer.parseInt(journey_in.format(oj_date));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return cur_date;
    }

    /**
     * Takes a day number as text and returns the day after. Parsed with pattern dd alone, the day
     * lands in January, so 31 gives 1; text that cannot be parsed gives 0.
     */
    public int getnextdddate(String date1)
    {
        SimpleDateFormat journey_in = new SimpleDateFormat("dd", Locale.ENGLISH);
        Date oj_date = null;
        int cur_date=0;
        try {
            oj_date = journey_in.parse(String.valueOf(date1));

            Calendar c = Calendar.getInstance();
            c.setTime(oj_date);
            c.add(Calendar.DATE, 1);
            oj_date = c.getTime();

            cur_date = Integer.parseInt(journey_in.format(oj_date));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return cur_date;
    }


    /**
     * Returns true when custcode appears in the CustCode list of Visit_control entries on at least
     * tlvst distinct days of the missed month, which refuses the tick. tlvst must be an integer,
     * since a non-numeric value throws NumberFormatException here; 0 or less skips the count and
     * returns false.
     */
    private boolean Custvisit_details(String twn,String custcode,String tlvst,String missdate) {

        int level_count=Integer.parseInt(tlvst);
        int eligible_count =Integer.parseInt(tlvst);
        boolean vstnd=false;

        String strMasterVal = getvalues("Visit_control");
        int vstnd_cnt=0;
        String vstnd_cnt_str;
        String month="";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            Date DCR = sdf.parse(missdate);
            month = new SimpleDateFormat("M", Locale.ENGLISH).format(DCR);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        if(level_count>0){
            try {
                // A stored value that is not a JSON array throws JSONException, caught below, and
                // the method returns false.
                JSONArray vstarr=new JSONArray(strMasterVal);

                if(vstarr.length()>0){

                    vstnd_cnt_str ="";

                    for (int v=0;v<vstarr.length();v++){
                        String enterdt ="";
                        JSONObject vst_jsonobject=vstarr.getJSONObject(v);

                        String Mnth =vst_jsonobject.getString("Mnth");

                        // Mnth is compared with the unpadded month number taken from missdate.
                        if(Mnth.equalsIgnoreCase(month)) {
                            enterdt = vst_jsonobject.getString("CustCode");
                            String twns_dt =","+enterdt+",";
                            // CustCode is read as a comma list, so custcode D1 matches D1,D5 but
                            // not D11, and each Dcr_dt counts once. With tlvst 2 and entries for
                            // D1 on two different days, the result is true.
                            if((twns_dt).indexOf(","+custcode+",")>-1)
                            {
                                String dcrdt=vst_jsonobject.getString("Dcr_dt");

                                if(("," + vstnd_cnt_str).indexOf(","+dcrdt+",")<0) {
                                    vstnd_cnt_str=vstnd_cnt_str+dcrdt+",";
                                    vstnd_cnt=vstnd_cnt+1;
                                }
                            }
                        }

                    }

                    Log.d("TR_count",String.valueOf(vstnd_cnt));
                    if(vstnd_cnt>=eligible_count)
                    {
                        vstnd=true;
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return vstnd;
    }

    /**
     * Returns the Master_Sync_Values of the first row stored under key, or an empty string when
     * there is none; the cursor is closed either way.
     */
    public String getvalues(String key){
        Cursor cr = sqlite.getAllMasterSyncData(key);
        String vstVal="";

        if (cr.moveToFirst()) {
            vstVal = cr.getString(cr.getColumnIndex("Master_Sync_Values"));
            Log.d("Values12345",key+"  "+vstVal);
        }
        cr.close();

        return vstVal;
    }

    /**
     * Sets ttry_code and Ttry_Cat from the town master entry whose id is an item of the comma list
     * twnvalue. Both are reset to 0 first, so no match leaves a limit of 0, and with several
     * matches the last one wins. A non-numeric Territory_Visit or Territory_Cat throws
     * NumberFormatException, which the JSONException catch does not handle.
     */
    private void parseJsontowndata(String Json,String twnvalue) {
        try {
            JSONArray jsonArray = new JSONArray(Json);
            ttry_code=0; Ttry_Cat=0;
            if (jsonArray.length()>0)  {
                for (int i=0;i<jsonArray.length();i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String twnvl=jsonObject.getString("id");
                    String twnvalue1=","+twnvalue+",";
                    // The id matches only as a whole item of twnvalue: id T1 matches T1,T4 but not
                    // T10.
                    if((twnvalue1).indexOf(","+twnvl+",")>-1) {
                        ttry_code = Integer.parseInt(jsonObject.getString("Territory_Visit"));
                        Ttry_Cat = Integer.parseInt(jsonObject.getString("Territory_Cat"));
                    }
                }
                Log.d("trty_code", String.valueOf(ttry_code)+"--->"+Ttry_Cat);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts the list in place; Collections.sort is stable, so entries of the same day keep their
     * order, which the per-day grouping in visit_details depends on.
     */
    public void sortlist(ArrayList<JSONObject> List) {
        Collections.sort(List, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                try {
                    // Lower-casing makes the comparison ignore case; for yyyy-MM-dd strings, text
                    // order equals date order.
                    return a.getString("Dcr_dt").toLowerCase().compareTo(b.getString("Dcr_dt").toLowerCase());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached only when getString throws for a missing Dcr_dt, so such a pair counts
                // as equal.
                return 0;
            }

        });
    }
}
