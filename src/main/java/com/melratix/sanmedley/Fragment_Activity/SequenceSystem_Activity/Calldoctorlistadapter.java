/*
 * RecyclerView adapter that shows each Doctorlistclass_seq as a row with a checkbox and a name
 * label. Binding restores the checkbox from selectStatus and adds selected rows to
 * Call_activity_fragment.doclistfinal. It also clears the row whose id matches
 * Dcrdatas.missed_custid when Dcrdatas.Intent_value is 2. Checking a box notifies the check
 * listener, copies the item's details into static Dcrdatas fields, sets a tag id and starts
 * FragmentSwitcherActivity. Unchecking removes the item's id from two lists kept through
 * Shared_Preference_Common and reports the removal. Tapping the name repeats the navigation
 * without changing the selection.
 */
package com.melratix.sanmedley.Fragment_Activity.SequenceSystem_Activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.doctorbussiness.model.CallWiseEntryModle;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;

import java.util.ArrayList;

public class Calldoctorlistadapter  extends RecyclerView.Adapter<Calldoctorlistadapter.MyViewHolder> {
    ArrayList<String> clust;
    /**
     * This field is static, so each constructor call replaces the list that every instance and any
     * outside reader of Calldoctorlistadapter.doclist sees.
     */
    public static ArrayList<Doctorlistclass_seq> doclist;
    /**
     * The field name shadows the Context type. Inside this class, Context.getColor and
     * Context.startActivity therefore resolve to this instance.
     */
    public Context Context;
    private OnItemClickListener_seq listener;
   private OnCheckDoctorListener_seq onCheckDoctorListener;
    int missedintent;


    /**
     * Caches the row's views so that recycled rows skip repeated findViewById lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_doc;
        public CheckBox cbSelect;
        public RelativeLayout rv_list;
        public LinearLayout ll_sub;
        public ImageView img_right;

        public MyViewHolder(View view) {
            super(view);
            tv_doc = (TextView) view.findViewById(R.id.doc_name_missed);
            cbSelect = view.findViewById(R.id.doc_cbSelect);
            img_right = view.findViewById(R.id.img_intent_doc);
            rv_list = view.findViewById(R.id.rv_list_doc);
            ll_sub = view.findViewById(R.id.LL_subLayout);

        }

        /**
         * Each call replaces the row's click listener, so a click delivers the item bound most
         * recently. Calling it twice for one row, as onBindViewHolder does, leaves one listener in
         * place.
         */
        public void bind(Doctorlistclass_seq doctorlistclass, OnItemClickListener_seq listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(doctorlistclass);
                }
            });

        }
    }

    /**
     * The docList argument becomes the shared static list, replacing any list from an earlier
     * adapter.
     */
    public Calldoctorlistadapter(ArrayList<Doctorlistclass_seq> docList, int missedIntent, Context context, ArrayList<String> listDataHeader, OnCheckDoctorListener_seq onCheckDoctorListener, OnItemClickListener_seq listener) {
        doclist = docList;
        missedintent = missedIntent;
        Context = context;
        clust = listDataHeader;
        this.onCheckDoctorListener = onCheckDoctorListener;
        this.listener = listener;


    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false for attachToRoot lets the RecyclerView attach the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.doc_list, parent, false);
        return new MyViewHolder(itemView);


    }



    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
      // The item is read once, and every listener below closes over this object, so toggles write
      // directly to it.
      final Doctorlistclass_seq doc = doclist.get(position);

      // The sub-layout is hidden only when both the name and the id are empty. For example, "" and
      // "" gives GONE, while "" and "12" gives VISIBLE. Both getters must return non-null here.
      if (doc.getStrdoc().equalsIgnoreCase("") && doc.getStrdocid().equalsIgnoreCase("")){
          holder.ll_sub.setVisibility(View.GONE);
      }else {
          holder.ll_sub.setVisibility(View.VISIBLE);

      }
        holder.bind(doc, listener);
        holder.tv_doc.setText(doc.getStrdoc());

        // The old listener is detached first. Otherwise, restoring the checked state of a recycled
        // row would fire the previous row's listener, which could start an activity or rewrite
        // saved lists.
        holder.cbSelect.setOnCheckedChangeListener(null);
        holder.cbSelect.setChecked(doclist.get(position).isSelectStatus());
        if (doclist.get(position).isSelectStatus()) {
            holder.img_right.setVisibility(View.VISIBLE);
            holder.bind(doclist.get(position), listener);
            holder.rv_list.setEnabled(true);
            // This runs on every bind of a selected row; a row already in doclistfinal is not
            // added again.
            if (!Call_activity_fragment.doclistfinal.contains(doc))
                Call_activity_fragment.doclistfinal.add(doc);
        } else {
            holder.img_right.setVisibility(View.GONE);
            holder.rv_list.setEnabled(false);

        }


        // At this point the checkbox mirrors selectStatus, so the label colour and enabled state
        // follow the stored selection.
        if (holder.cbSelect.isChecked()){
            holder.tv_doc.setEnabled(true);
            holder.tv_doc.setTextColor(Context.getColor(R.color.theme_color));
        }else {
            holder.tv_doc.setEnabled(false);
            holder.tv_doc.setTextColor(Context.getColor(R.color.black));
        }

        // When miss_dcr_back is 1, the label is black even for a selected row.
        if (Dcrdatas.miss_dcr_back ==1){
            holder.tv_doc.setTextColor(Context.getColor(R.color.black));
        }

        // This runs on every bind while Intent_value stays 2. Because the listener is still
        // detached, setChecked(false) triggers nothing. The removal is reported explicitly, and
        // the saved lists are left untouched.
        if (Dcrdatas.Intent_value==2){
            if (doclist.get(position).getStrdocid().equalsIgnoreCase(Dcrdatas.missed_custid)){
                holder.cbSelect.setChecked(false);
                onCheckDoctorListener.doctor_removeClass_seq(doc);
                holder.img_right.setVisibility(View.GONE);
                holder.tv_doc.setEnabled(false);
                doc.setSelectStatus(false);

            }
        }

        // Attached after all programmatic state changes, so only later toggles reach this code.
        holder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {


                // The flag is written first so that a rebind of this row shows the new state.
                doc.setSelectStatus(isChecked);
                if (!isChecked) {


                    // Removes only the first matching id. For example, ["D1","D2","D1"] without
                    // "D1" becomes ["D2","D1"]. The list is saved back only if a stored list
                    // exists.
                    ArrayList<String> listDoc = new ArrayList<>();
                    listDoc.clear();
                    if (Shared_Preference_Common.getDCR_Doc_Business_Noproductlist(Context) != null) {

                        listDoc.addAll(Shared_Preference_Common.getDCR_Doc_Business_Noproductlist(Context));
                        listDoc.remove(doc.getStrdocid());
                        Shared_Preference_Common.saveDCR_Doc_Business_DataNoproductlist(Context, listDoc);
                    }

                    ArrayList<CallWiseEntryModle> arrayListObj = new ArrayList<>();
                    if (Shared_Preference_Common.getArrayListDocBusiness(Context) != null) {
                        arrayListObj.addAll(Shared_Preference_Common.getArrayListDocBusiness(Context));
                    }


                    // The break is required: removing inside a for-each loop and then continuing
                    // would throw ConcurrentModificationException. Only the first entry whose code
                    // matches, ignoring case, is removed.
                    for (CallWiseEntryModle obj : arrayListObj) {
                        if (obj.getListeredDoctorCode().equalsIgnoreCase(doc.getStrdocid())) {
                            arrayListObj.remove(obj);
                            break;

                        }
                    }
                    // This save runs even when nothing matched. If no list was stored, an empty
                    // list is passed.
                    Shared_Preference_Common.saveArrayListDocBusiness(Context, arrayListObj);


                    holder.tv_doc.setTextColor(Context.getColor(R.color.black));
                    onCheckDoctorListener.doctor_removeClass_seq(doc);
                    holder.img_right.setVisibility(View.GONE);
                    holder.tv_doc.setEnabled(false);

                } else {

                    holder.tv_doc.setTextColor(Context.getColor(R.color.theme_color));
                    onCheckDoctorListener.doctor_addClass_seq(doc);
                    holder.img_right.setVisibility(View.VISIBLE);
                    holder.bind(doclist.get(position), listener);
                    // Stores the bind-time position as text. For example, row 3 becomes "3", which
                    // the name tap later copies into Dcrdatas.DCRCustPosition.
                    doc.setStrpposition("" + position);
                    holder.tv_doc.setEnabled(true);
                    Dcrdatas.DCRCustName = doc.getStrdoc();


                    Dcrdatas.getInstance();
                    // Maps the missed-intent id to a tag: 1 to 4 keep their value, 5 becomes 6 and
                    // 7 becomes 5. Any other value, such as 6 or 0, leaves both the tag and
                    // Intent_value unchanged.
                    if (Dcrdatas.getMissed_intent_id() == 1){

                        Dcrdatas.Intent_value=1;
                        Dcrdatas.setTagId(1);

                    }else if (Dcrdatas.getMissed_intent_id() == 2){

                        Dcrdatas.Intent_value=1;
                        Dcrdatas.setTagId(2);

                    }else if (Dcrdatas.getMissed_intent_id() == 3){

                        Dcrdatas.Intent_value=1;
                        Dcrdatas.setTagId(3);

                    }else if (Dcrdatas.getMissed_intent_id() == 4){
                        Dcrdatas.Intent_value=1;
                        Dcrdatas.setTagId(4);

                    }else if (Dcrdatas.getMissed_intent_id() == 5){
                        Dcrdatas.Intent_value=1;
                        Dcrdatas.setTagId(6);

                    }else if (Dcrdatas.getMissed_intent_id() == 7){
                        Dcrdatas.Intent_value=1;
                        Dcrdatas.setTagId(5);

                    }
                    Intent intent = new Intent(Context, FragmentSwitcherActivity.class);
                    // The extra's key is the doctor id and its value is the literal text DOCID.
                    intent.putExtra(doc.getStrdocid(), "DOCID");
                    Log.d("docid", doc.getStrdocid() + "--" + doc.getStrdoc());
                    // The item's details travel through static Dcrdatas fields rather than through
                    // intent extras. They stay set until the next row overwrites them.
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
                    Dcrdatas.Missed_jsonarraydoc = doc.getJsonarray();
                    Log.d("Missed_jsonarraydoc111", Dcrdatas.Missed_jsonarraydoc + " 1234 ");
                    Context.startActivity(intent);


                }
            }


        });

        // Unselected rows disable this label, and Android does not deliver clicks to a disabled
        // view. In practice, only enabled labels navigate here.
        holder.tv_doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Dcrdatas.DCRCustName = doc.getStrdoc();
                // strpposition holds whatever the constructor or an earlier check of this row
                // stored.
                Dcrdatas.DCRCustPosition = doc.getStrpposition();
                Log.d("Position", doc.getStrpposition());


                Dcrdatas.getInstance();
                if (Dcrdatas.getMissed_intent_id() == 1){

                    Dcrdatas.Intent_value=1;
                    Dcrdatas.setTagId(1);

                }else if (Dcrdatas.getMissed_intent_id() == 2){

                    Dcrdatas.Intent_value=1;
                    Dcrdatas.setTagId(2);

                }else if (Dcrdatas.getMissed_intent_id() == 3){

                    Dcrdatas.Intent_value=1;
                    Dcrdatas.setTagId(3);

                }else if (Dcrdatas.getMissed_intent_id() == 4){
                    Dcrdatas.Intent_value=1;
                    Dcrdatas.setTagId(4);

                }else if (Dcrdatas.getMissed_intent_id() == 5){
                    Dcrdatas.Intent_value=1;
                    Dcrdatas.setTagId(6);

                }else if (Dcrdatas.getMissed_intent_id() == 7){
                    Dcrdatas.Intent_value=1;
                    Dcrdatas.setTagId(5);

                }
                Intent intent = new Intent(Context, FragmentSwitcherActivity.class);
                intent.putExtra(doc.getStrdocid(), "DOCID");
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
                Dcrdatas.Missed_jsonarraydoc = doc.getJsonarray();
                Log.d("Missed_jsonarraydoc111", Dcrdatas.Missed_jsonarraydoc + " 1234 ");
                Context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {

        // Counts the shared static list, that is, the list the most recent constructor received.
        return doclist.size();
    }

}
