/*
 * Binds one row per day-report entry in a RecyclerView. It fills labels from a Daydcr_Detailclass
 * and decides which sections, captions and buttons show by comparing string flags read through
 * Shared_Preference_Common with the static Dcrdatas.report_id. onBindViewHolder writes the text,
 * sets visibility and builds two nested lists with fresh Dcr_ProductAdapter and Dcr_InputAdapter
 * instances. It then hands the row's product and gift strings to productlist and inputlist, which
 * parse the delimited text into Product_reportclass and Input_report_class entries. The caption
 * views, nested lists and caption counters are adapter fields shared by all rows and overwritten
 * on each bind. The context must be an Activity, since every preference read casts it.
 */
package com.melratix.sanmedley.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Report.Activity_view;
import com.melratix.sanmedley.Fragment_Activity.attachment_report;
import com.melratix.sanmedley.Fragment_Activity.rcpaview.Rcpa_report;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Daydcr_Detailclass;
import com.melratix.sanmedley.modelclass.Input_report_class;
import com.melratix.sanmedley.modelclass.Product_reportclass;

import java.util.ArrayList;

public class Daydcr_DetailAdapter extends RecyclerView.Adapter<Daydcr_DetailAdapter.MyViewHolder>{
    /**
     * Read by position in onBindViewHolder and in the click handlers, and its size is the item
     * count. The adapter keeps the caller's list reference, so changes to that list need a
     * RecyclerView notify call before the rows reflect them.
     */
    public ArrayList<Daydcr_Detailclass> dcrDetaillist;
    /**
     * cnxt is cast to Activity for every preference read and is also used to start the report
     * screens, so it must be an Activity instance or each bind throws ClassCastException.
     */
    Context cnxt; public Fragment activity;
    /**
     * Replaced on every bind so each row keeps its own list; productlist fills it.
     */
    private ArrayList<Product_reportclass> rpt_productlist = new ArrayList<>();
    /**
     * Reassigned on every bind, so it always refers to the adapter of the row bound most recently;
     * productlist notifies it after parsing.
     */
    Dcr_ProductAdapter productadp;
    /**
     * Set in onCreateViewHolder to the nested list of the row inflated last; binding uses the
     * holder's own report_products and report_input instead.
     */
    RecyclerView report_products;
    /**
     * Replaced on every bind so each row keeps its own list; inputlist fills it.
     */
    private ArrayList<Input_report_class> rpt_inputlist = new ArrayList<>();
    /**
     * Reassigned on every bind over the fresh rpt_inputlist, which inputlist fills.
     */
    Dcr_InputAdapter inputadp;
    RecyclerView report_input;
    /**
     * Looked up again from the row on each bind, so these hold the caption views of the row bound
     * last; the caption section and the switch in onBindViewHolder write through them.
     */
    TextView rx_caption,sample_caption,rcpa_caption,feedback_caption,pob_caption,prod_caption;
    /**
     * Each counter holds 0 or 1 and feeds the header weight sum. They live on the adapter rather
     * than the holder, so a value set while binding one row stays until a later bind sets it
     * again.
     */
    int rxCaptionShown = 0, sampleCaptionShown = 0,rcpaCaptionShown = 0,feedbackCaptionShown = 0, total =0;

    public Daydcr_DetailAdapter(ArrayList<Daydcr_Detailclass> data, Context con, Fragment act) {
        this.dcrDetaillist=data;
        this.cnxt=con;
        this.activity=act;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row to the parent
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.daydcr_details, parent, false);
        report_products=(RecyclerView)view.findViewById(R.id.report_products);
        report_input=(RecyclerView)view.findViewById(R.id.report_input);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Daydcr_Detailclass daydcrdetailclass = dcrDetaillist.get(position);
        // The caption views are fetched from this row into the shared fields before any caption
        // logic runs, so every later write in this bind lands on this row.
        rx_caption=(TextView)holder.itemView.findViewById(R.id.rx_caption);
        sample_caption=(TextView)holder.itemView.findViewById(R.id.sample_caption);
        rcpa_caption=(TextView)holder.itemView.findViewById(R.id.rcpa_caption);
        feedback_caption=(TextView)holder.itemView.findViewById(R.id.feedback_caption);
        prod_caption=(TextView)holder.itemView.findViewById(R.id.prod_caption);
        holder.sf_name.setText(daydcrdetailclass.getName());
        holder.dcr_date.setText(daydcrdetailclass.getDcr_dt());
        holder.cluster_name.setText(daydcrdetailclass.getTerritory());
        // Each detail value is prefixed with ':' so it reads after its caption in the layout.
        holder.vst_time.setText(":"+daydcrdetailclass.getVisitTime());
        // String.replace is literal and removes every '$', e.g. 'A$B$' shows as ':AB'.
        holder.joint_worker_name.setText(":"+daydcrdetailclass.getWWith().replace("$",""));
        holder.prod_name.setText(":"+daydcrdetailclass.getProducts());
        holder.input_name.setText(":"+daydcrdetailclass.getGifts());
        holder.checkin_time.setText(":"+daydcrdetailclass.getCheckInTime());
        holder.checkout_time.setText(":"+daydcrdetailclass.getCheckoutTime());
        holder.dcrRemarks.setText(":"+daydcrdetailclass.getRemarks());
        holder.mod_time.setText(":"+daydcrdetailclass.getModTime());
        holder.addrs_text.setText((daydcrdetailclass.getDcrAddress()));

        // The address row shows only when the geo preference is exactly the string "0"; any other
        // value hides it.
        if(Shared_Preference_Common.getGeoChkFromSP((Activity) cnxt).equals("0")) {
            holder.rel_addrs.setVisibility(View.VISIBLE);
        }else {
            holder.rel_addrs.setVisibility(View.GONE);
        }

        holder.rel_visit.setVisibility(View.VISIBLE);

        // Check-in and check-out row: report ids 1, 2, 4 and 6 each read their own preference, and
        // the first branch whose flag is "0" and whose id matches shows the row. Any other id, or
        // a flag other than "0", hides it.
        if(Shared_Preference_Common.getcustsrtnd((Activity) cnxt).equals("0") && Dcrdatas.report_id.equals("1")){
            holder.rel_checkin.setVisibility(View.VISIBLE);
        }
        else if(Shared_Preference_Common.getChmSrtNd((Activity) cnxt).equals("0") && Dcrdatas.report_id.equals("2")){
            holder.rel_checkin.setVisibility(View.VISIBLE);
        }
        else if(Shared_Preference_Common.getUnlistSrtNd((Activity) cnxt).equals("0") && Dcrdatas.report_id.equals("4")){
            holder.rel_checkin.setVisibility(View.VISIBLE);
        }
        else if(Shared_Preference_Common.getCipSrtNd((Activity) cnxt).equals("0") && Dcrdatas.report_id.equals("6")){
            holder.rel_checkin.setVisibility(View.VISIBLE);
        }
        else {
            holder.rel_checkin.setVisibility(View.GONE);
        }

        // Feedback line: each report id from 1 to 6 is paired with its own preference, with ids 2
        // and 6 both reading getCFNeedFromSP. The first matching pair writes the feedback text,
        // and when none matches the whole feedback row is hidden.
        if(Shared_Preference_Common.getDFNeedFromSP((Activity) cnxt).equals("0") && Dcrdatas.report_id.equals("1")){

            // An empty feedback or the text NULL in any letter case shows ':' alone, e.g. 'Good'
            // shows ':Good' and 'null' shows ':'.
            if (!daydcrdetailclass.getCfeedback().equals("") && !daydcrdetailclass.getCfeedback().equalsIgnoreCase("NULL")){
                holder.dcrfeedback.setText(":"+daydcrdetailclass.getCfeedback());
            }
            else {
                holder.dcrfeedback.setText(":");}

        }
        else if(Shared_Preference_Common.getCFNeedFromSP((Activity) cnxt).equals("0") && Dcrdatas.report_id.equals("2")){

            if (!daydcrdetailclass.getCfeedback().equals("") && !daydcrdetailclass.getCfeedback().equalsIgnoreCase("NULL")){
                holder.dcrfeedback.setText(":"+daydcrdetailclass.getCfeedback());
            }
            else {
                holder.dcrfeedback.setText(":");
            }
        }
        else if(Shared_Preference_Common.getSFNeedFromSP((Activity) cnxt).equals("0") && Dcrdatas.report_id.equals("3")){

            if (!daydcrdetailclass.getCfeedback().equals("") && !daydcrdetailclass.getCfeedback().equalsIgnoreCase("NULL")){
                holder.dcrfeedback.setText(":"+daydcrdetailclass.getCfeedback());
            }
            else {
                holder.dcrfeedback.setText(":");
            }
        }
        else if(Shared_Preference_Common.getNFNeedFromSP((Activity) cnxt).equals("0") && Dcrdatas.report_id.equals("4")){

            if (!daydcrdetailclass.getCfeedback().equals("") && !daydcrdetailclass.getCfeedback().equalsIgnoreCase("NULL")){
                holder.dcrfeedback.setText(":"+daydcrdetailclass.getCfeedback());
            }
            else {
                holder.dcrfeedback.setText(":");
            }
        }
        else if(Shared_Preference_Common.getHFNeed((Activity) cnxt).equals("0") && Dcrdatas.report_id.equals("5")){

            if (!daydcrdetailclass.getCfeedback().equals("") && !daydcrdetailclass.getCfeedback().equalsIgnoreCase("NULL")){
                holder.dcrfeedback.setText(":"+daydcrdetailclass.getCfeedback());
            }
            else {
                holder.dcrfeedback.setText(":");
            }
        }
        else if(Shared_Preference_Common.getCFNeedFromSP((Activity) cnxt).equals("0") && Dcrdatas.report_id.equals("6")){

            if (!daydcrdetailclass.getCfeedback().equals("") && !daydcrdetailclass.getCfeedback().equalsIgnoreCase("NULL")){
                holder.dcrfeedback.setText(":"+daydcrdetailclass.getCfeedback());
            }
            else {
                holder.dcrfeedback.setText(":");
            }
        }
        else{
            holder.rl_feedback.setVisibility(View.GONE);
        }

        // The nested adapters are rebuilt on every bind, over fresh lists that productlist
        // and inputlist fill.
        rpt_productlist = new ArrayList<>();
        // productlist clears and fills rpt_productlist through the field, so this adapter and the
        // list it wraps must be built before productlist is called at the end of this method.
        productadp = new Dcr_ProductAdapter(rpt_productlist, cnxt);
        // Each nested list gets its own LinearLayoutManager because a layout manager can be
        // attached to only one RecyclerView.
        LinearLayoutManager LayoutManager1 = new LinearLayoutManager(cnxt);
        holder.report_products.setLayoutManager(LayoutManager1);
        holder.report_products.setItemAnimator(new DefaultItemAnimator());
        holder.report_products.setAdapter(productadp);

        // Same setup for the gift list, which inputlist fills through the rpt_inputlist field.
        rpt_inputlist = new ArrayList<>();
        inputadp = new Dcr_InputAdapter(rpt_inputlist, cnxt);
        LinearLayoutManager LayoutManager = new LinearLayoutManager(cnxt);
        holder.report_input.setLayoutManager(LayoutManager);
        holder.report_input.setItemAnimator(new DefaultItemAnimator());
        holder.report_input.setAdapter(inputadp);

        // The next-visit row shows only for report id 1 with the next-visit preference at "0".
        if(Shared_Preference_Common.getNextVstFromSP((Activity) cnxt).equals("0") && Dcrdatas.report_id.equals("1")){
            holder.lv_nextvst.setVisibility(View.VISIBLE);
            holder.next_visit_date.setText(":"+daydcrdetailclass.getNextvisit());
        }
        else{
            holder.lv_nextvst.setVisibility(View.GONE);
        }

        // POB section, one block per report id. When the id's POB preference is "0", the POB row
        // shows the POB value, and the stored caption replaces the layout's text only if it is
        // neither empty nor "null" in any case. Otherwise the id's related preferences may still
        // show the row, with the RCPA button visible and the caption and POB value hidden.
        if (Shared_Preference_Common.getDoc_Pob_NeedFromSP((Activity) cnxt).equals("0") && Dcrdatas.report_id.equals("1")){
            holder.rv_pob.setVisibility(View.VISIBLE);
            if(!Shared_Preference_Common.getdoc_pob_cap((Activity) cnxt).equalsIgnoreCase("") && !Shared_Preference_Common.getdoc_pob_cap((Activity) cnxt).equalsIgnoreCase("null")){
                holder.pobcap.setText(Shared_Preference_Common.getdoc_pob_cap((Activity) cnxt));
            }
            holder.pob_details.setText(":"+daydcrdetailclass.getPob());
        }
        else{
            // For ids 1 and 2 the two checks here are separate ifs, so either or both may run;
            // they set the same visibility either way.
            if (Shared_Preference_Common.getdeneed((Activity) cnxt).equals("0") && (Dcrdatas.report_id.equals("1"))) {
                holder.rcpa_view.setVisibility(View.VISIBLE);
                holder.rv_pob.setVisibility(View.VISIBLE);
                holder.pobcap.setVisibility(View.GONE);
                holder.pob_details.setVisibility(View.GONE);
            }
            if(Shared_Preference_Common.getrcpaneedFromSP((Activity) cnxt).equals("0") && (Dcrdatas.report_id.equals("1"))){
                holder.rv_pob.setVisibility(View.VISIBLE);
                holder.rcpa_view.setVisibility(View.VISIBLE);
                holder.pobcap.setVisibility(View.GONE);
                holder.pob_details.setVisibility(View.GONE);
            }
        }

        // Only the block whose report id matches has any effect, since every condition, including
        // those in the else branches, also tests the id.
        if (Shared_Preference_Common.getChm_Pob_NeedFromSP((Activity) cnxt).equals("0") && Dcrdatas.report_id.equals("2")){
            holder.rv_pob.setVisibility(View.VISIBLE);
            if(!Shared_Preference_Common.getChmCapFromSP((Activity) cnxt).equalsIgnoreCase("") && !Shared_Preference_Common.getChmCapFromSP((Activity) cnxt).equalsIgnoreCase("null")){
                holder.pobcap.setText(Shared_Preference_Common.getChmCapFromSP((Activity) cnxt));
            }
            holder.pob_details.setText(":"+daydcrdetailclass.getPob());
        }
        else{
            if (Shared_Preference_Common.getceneed((Activity) cnxt).equals("0") && (Dcrdatas.report_id.equals("2"))) {
                holder.rcpa_view.setVisibility(View.VISIBLE);
                holder.rv_pob.setVisibility(View.VISIBLE);

                holder.pobcap.setVisibility(View.GONE);
                holder.pob_details.setVisibility(View.GONE);
            }
            if(Shared_Preference_Common.getsp_Chm_RCPA_Need((Activity) cnxt).equals("0") && (Dcrdatas.report_id.equals("2"))){
                holder.rv_pob.setVisibility(View.VISIBLE);
                holder.rcpa_view.setVisibility(View.VISIBLE);
                holder.pobcap.setVisibility(View.GONE);
                holder.pob_details.setVisibility(View.GONE);
            }
        }

        if (Shared_Preference_Common.getStk_Pob_NeedFromSP((Activity) cnxt).equals("0") && Dcrdatas.report_id.equals("3")){
            holder.rv_pob.setVisibility(View.VISIBLE);
            if(!Shared_Preference_Common.getstk_pob_cap((Activity) cnxt).equalsIgnoreCase("") && !Shared_Preference_Common.getstk_pob_cap((Activity) cnxt).equalsIgnoreCase("null")){
                holder.pobcap.setText(Shared_Preference_Common.getstk_pob_cap((Activity) cnxt));
            }
            holder.pob_details.setText(":"+daydcrdetailclass.getPob());
        }
        else if (Shared_Preference_Common.getseneed((Activity) cnxt).equals("0") && (Dcrdatas.report_id.equals("3"))) {
            holder.rcpa_view.setVisibility(View.VISIBLE);
            holder.rv_pob.setVisibility(View.VISIBLE);
            holder.pobcap.setVisibility(View.GONE);
            holder.pob_details.setVisibility(View.GONE);
        }

        if (Shared_Preference_Common.getUl_Pob_NeedFromSP((Activity) cnxt).equals("0") && Dcrdatas.report_id.equals("4")){
            holder.rv_pob.setVisibility(View.VISIBLE);
            if(!Shared_Preference_Common.getuldoc_pob_cap((Activity) cnxt).equalsIgnoreCase("") && !Shared_Preference_Common.getuldoc_pob_cap((Activity) cnxt).equalsIgnoreCase("null")){
                holder.pobcap.setText(Shared_Preference_Common.getuldoc_pob_cap((Activity) cnxt));
            }
            holder.pob_details.setText(":"+daydcrdetailclass.getPob());
        }
        else if(Shared_Preference_Common.getneneed((Activity) cnxt).equals("0") && (Dcrdatas.report_id.equals("4"))){
            holder.rcpa_view.setVisibility(View.VISIBLE);
            holder.rv_pob.setVisibility(View.VISIBLE);
            holder.pobcap.setVisibility(View.GONE);
            holder.pob_details.setVisibility(View.GONE);
        }

        if (Shared_Preference_Common.getCIPPOBNd((Activity) cnxt).equals("0") && Dcrdatas.report_id.equals("6")){
            holder.rv_pob.setVisibility(View.VISIBLE);
            if(!Shared_Preference_Common.getcip_pob_cap((Activity) cnxt).equalsIgnoreCase("") && !Shared_Preference_Common.getcip_pob_cap((Activity) cnxt).equalsIgnoreCase("null")){
                holder.pobcap.setText(Shared_Preference_Common.getcip_pob_cap((Activity) cnxt));
            }
            holder.pob_details.setText(":"+daydcrdetailclass.getPob());
        }
        else if(Shared_Preference_Common.getCipENeedFromSP((Activity) cnxt).equals("0") && (Dcrdatas.report_id.equals("6"))){
            holder.rcpa_view.setVisibility(View.VISIBLE);
            holder.rv_pob.setVisibility(View.VISIBLE);
            holder.pobcap.setVisibility(View.GONE);
            holder.pob_details.setVisibility(View.GONE);
        }

        if (Shared_Preference_Common.getHospNeedFromSP((Activity) cnxt).equals("0") && Dcrdatas.report_id.equals("5")){
            holder.rv_pob.setVisibility(View.VISIBLE);
            if(!Shared_Preference_Common.gethosp_pob_cap((Activity) cnxt).equalsIgnoreCase("") && !Shared_Preference_Common.gethosp_pob_cap((Activity) cnxt).equalsIgnoreCase("null")){
                holder.pobcap.setText(Shared_Preference_Common.gethosp_pob_cap((Activity) cnxt));
            }
            holder.pob_details.setText(":"+daydcrdetailclass.getPob());
        }
        else if (Shared_Preference_Common.getheneed((Activity) cnxt).equals("0") && (Dcrdatas.report_id.equals("5"))) {
            holder.rcpa_view.setVisibility(View.VISIBLE);
            holder.rv_pob.setVisibility(View.VISIBLE);
            holder.pobcap.setVisibility(View.GONE);
            holder.pob_details.setVisibility(View.GONE);
        }


        // Column captions for report id 1: the rx, sample and RCPA captions show when their flags
        // are "1", while the product feedback caption shows when its flag is "0". Each shown
        // caption sets its counter to 1 for the weight sum.
        if(Shared_Preference_Common.getrxneedFromSP((Activity) cnxt).equals("1") && (Dcrdatas.report_id.equals("1"))){
            rx_caption.setVisibility(View.VISIBLE);
            rx_caption.setText(Shared_Preference_Common.getDRxCapFromSP((Activity) cnxt));
            rxCaptionShown = 1;
        }

        if(Shared_Preference_Common.getDrSampNdFromSP((Activity) cnxt).equals("1") && (Dcrdatas.report_id.equals("1"))){
            sample_caption.setVisibility(View.VISIBLE);
            sample_caption.setText(Shared_Preference_Common.getDSmpCapFromSP((Activity) cnxt));
            sampleCaptionShown = 1;
        }

        if(Shared_Preference_Common.getRCPAQty_NeedFromSP((Activity) cnxt).equals("1") && (Dcrdatas.report_id.equals("1"))) {

            rcpa_caption.setVisibility(View.VISIBLE);
            rcpaCaptionShown = 1;
        }

        if(Shared_Preference_Common.getprdfdbackFromSP((Activity) cnxt).equals("0") && (Dcrdatas.report_id.equals("1"))) {

            feedback_caption.setVisibility(View.VISIBLE);
            // The feedback caption text comes from the string resource only when the setup flag is
            // "0"; otherwise the layout's own text stays.
            if (Shared_Preference_Common.getMedlay_Setup((Activity) cnxt).equalsIgnoreCase("0")) {
                feedback_caption.setText(cnxt.getResources().getString(R.string.ProductFeedbackCaption));
            }
            feedbackCaptionShown = 1;
        }
      //============================ Chemist ===========================================
        if(Shared_Preference_Common.get_ChmRxQty_Need((Activity) cnxt).equalsIgnoreCase("0") && (Dcrdatas.report_id.equals("2"))){
            rx_caption.setVisibility(View.VISIBLE);
            rx_caption.setText(Shared_Preference_Common.getCQCapFromSP((Activity) cnxt));
            rxCaptionShown = 1;
        }

        if(Shared_Preference_Common.getChmadqtyFromSP((Activity) cnxt).equals("0") && (Dcrdatas.report_id.equals("2"))) {
            sample_caption.setVisibility(View.VISIBLE);
            sample_caption.setText(Shared_Preference_Common.getSp_ChmSmpCap((Activity) cnxt));
            sampleCaptionShown = 1;
        }

      //======================== Stockist ==================================================================


        if(Dcrdatas.report_id.equals("3")) {
            // Stockist rows hide both captions and zero their counters; the rx text set here is
            // replaced by the switch below.
            rx_caption.setVisibility(View.GONE);
            rx_caption.setText(Shared_Preference_Common.getSQCapFromSP((Activity) cnxt));
            sample_caption.setVisibility(View.GONE);
            rxCaptionShown = 0;
            sampleCaptionShown = 0;

        }

        // Report id 4 reads the same preferences and caption texts as id 1 for the rx and sample
        // captions, before the switch gives it its own texts.
        if(Shared_Preference_Common.getrxneedFromSP((Activity) cnxt).equals("1") && (Dcrdatas.report_id.equals("4"))){
            rx_caption.setVisibility(View.VISIBLE);
            rx_caption.setText(Shared_Preference_Common.getDRxCapFromSP((Activity) cnxt));
            rxCaptionShown = 1;
        }

        if(Shared_Preference_Common.getDrSampNdFromSP((Activity) cnxt).equals("1") && (Dcrdatas.report_id.equals("4"))){
            sample_caption.setVisibility(View.VISIBLE);
            sample_caption.setText(Shared_Preference_Common.getDSmpCapFromSP((Activity) cnxt));
            sampleCaptionShown = 1;
        }

        //-------------------- CIP -------------------

        if(Dcrdatas.report_id.equals("6")) {
            // Id 6 shows the sample caption and hides rx without reading any preference.
            rx_caption.setVisibility(View.GONE);
            sample_caption.setVisibility(View.VISIBLE);
            rxCaptionShown = 0;
            sampleCaptionShown = 1;
        }

        if(Dcrdatas.report_id.equals("7")){
            // Id 7 hides the cluster caption and the rx caption. It has no case in the switch, so
            // the rx text set here is the one that stays.
            holder.cluster_cap.setVisibility(View.GONE);
            rx_caption.setVisibility(View.GONE);
            rx_caption.setText(Shared_Preference_Common.getDRxCapFromSP((Activity) cnxt));
            rxCaptionShown = 0;

        }

        // Header weight: one column for the product plus one per shown caption
        total= rxCaptionShown + sampleCaptionShown + rcpaCaptionShown + feedbackCaptionShown + 1;
        // Example: counters rx 1, sample 1, rcpa 0 and feedback 0 give total 1+1+0+0+1 = 3, which
        // becomes the header layout's weight sum.
        holder.head_layout.setWeightSum(total);

        // Logs the computed weight sum for each bind.
        Log.d("Sum of data value ",String.valueOf(total));

        // Runs after the caption section, so its setText calls replace the texts set there. Ids 5,
        // 7 and any other value fall to default, which only sets the product caption to 'Product'.
        // Id 3 takes the chemist sample caption for rx and the stockist caption for sample.
        switch(Dcrdatas.report_id) {
            case "1":
                prod_caption.setText(Shared_Preference_Common.getDoc_Product_captionFromSP((Activity) cnxt));
                rx_caption.setText(Shared_Preference_Common.getDRxCapFromSP((Activity) cnxt));
                sample_caption.setText(Shared_Preference_Common.getDSmpCapFromSP((Activity) cnxt));
                break;
            case "2":
                prod_caption.setText(Shared_Preference_Common.getChm_Product_captionFromSP((Activity) cnxt));
                rx_caption.setText(Shared_Preference_Common.getCQCapFromSP((Activity) cnxt));
                sample_caption.setText(Shared_Preference_Common.getSp_ChmSmpCap((Activity) cnxt));
                break;
            case "3":
                prod_caption.setText(Shared_Preference_Common.getStk_Product_captionFromSP((Activity) cnxt));
                rx_caption.setText(Shared_Preference_Common.getSp_ChmSmpCap((Activity) cnxt));
                sample_caption.setText(Shared_Preference_Common.getSQCapFromSP((Activity) cnxt));
                break;
            case "4":
                prod_caption.setText(Shared_Preference_Common.getUl_Product_captionFromSP((Activity) cnxt));
                rx_caption.setText(Shared_Preference_Common.getNRxCapFromSP((Activity) cnxt));
                sample_caption.setText(Shared_Preference_Common.getNSmpCapFromSP((Activity) cnxt));
                break;
            case "6":
                prod_caption.setText(Shared_Preference_Common.getDoc_Product_captionFromSP((Activity) cnxt));
                rx_caption.setText(Shared_Preference_Common.getDRxCapFromSP((Activity) cnxt));
                sample_caption.setText(Shared_Preference_Common.getDSmpCapFromSP((Activity) cnxt));
                break;
            default:
                prod_caption.setText("Product");
                break;
        }

        // Attachment button: report ids 1 to 6 are each paired with their own preference, tested
        // in the order 1, 2, 3, 4, 6, 5. The first pair whose flag is "0" shows the button, and
        // otherwise it is hidden.
        if(Shared_Preference_Common.getdeneed((Activity) cnxt).equals("0") && (Dcrdatas.report_id.equals("1"))){
            holder.attach_view.setVisibility(View.VISIBLE);
        }
        else if(Shared_Preference_Common.getceneed((Activity) cnxt).equals("0") && (Dcrdatas.report_id.equals("2"))){
            holder.attach_view.setVisibility(View.VISIBLE);
        }
        else if(Shared_Preference_Common.getseneed((Activity) cnxt).equals("0") && (Dcrdatas.report_id.equals("3"))){
            holder.attach_view.setVisibility(View.VISIBLE);
        }
        else if(Shared_Preference_Common.getneneed((Activity) cnxt).equals("0") && (Dcrdatas.report_id.equals("4"))){
            holder.attach_view.setVisibility(View.VISIBLE);
        }
        else if(Shared_Preference_Common.getCipENeedFromSP((Activity) cnxt).equals("0") && (Dcrdatas.report_id.equals("6"))){
            holder.attach_view.setVisibility(View.VISIBLE);
        }
        else if (Shared_Preference_Common.getheneed((Activity) cnxt).equals("0") && (Dcrdatas.report_id.equals("5"))) {
            holder.attach_view.setVisibility(View.VISIBLE);
        }


        else {
            holder.attach_view.setVisibility(View.GONE);
        }

        // Integer.parseInt turns the report id into the rxneed argument, so rxneed == 1 inside the
        // parsers means report id "1". A non-numeric id throws NumberFormatException here, outside
        // the parsers' try blocks.
        productlist(daydcrdetailclass.getProducts(),Integer.parseInt(Dcrdatas.report_id),holder.head_layout,holder.head_view1,holder.head_view2);
        inputlist(daydcrdetailclass.getGifts(),Integer.parseInt(Dcrdatas.report_id),holder.head_inp_layout,holder.head_inp_view1,holder.head_inp_view2);
        // Set for every id, including 7 where this caption was hidden above; ':' is appended to
        // the stored caption.
        holder.cluster_cap.setText(Shared_Preference_Common.getclusterCaptionFromSP((Activity) cnxt)+":");
    }

    @Override
    public int getItemCount() {
        return dcrDetaillist.size();
    }

    /**
     * Looks up the row's views once per inflated row. Binding writes to these references and looks
     * up only the caption views again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

         public TextView sf_name,dcr_date,cluster_name, vst_time,
                joint_worker_name,pob_details,prod_name,input_name,callfeedback,loa,
                 dcrRemarks,dcrfeedback,activity_view,call_ativity, mod_time;
        RecyclerView report_products;
        RecyclerView report_input;
        LinearLayout head_layout;
        View head_view1,head_view2;
        RelativeLayout rel_visit,rel_checkin;
        TextView checkin_time,checkout_time;
        LinearLayout head_inp_layout;
        View head_inp_view1,head_inp_view2;
        public TextView cluster_cap;
        public TextView next_visit_date;
        RelativeLayout lv_nextvst;
        RelativeLayout rv_pob;
        RelativeLayout rl_feedback;
        public TextView rcpa_view;
        public TextView attach_view;
        RelativeLayout rel_clust;
        TextView pobcap;
        RelativeLayout rel_addrs;
        TextView addrs_text;
        RelativeLayout rv_session;
        public TextView tv_session;


        public MyViewHolder(View itemView) {
            super(itemView);

            sf_name=(TextView)itemView.findViewById(R.id.sf_name);
            dcr_date=(TextView)itemView.findViewById(R.id.dcr_date);
            cluster_name=(TextView)itemView.findViewById(R.id.cluster_name);
            vst_time=(TextView)itemView.findViewById(R.id.vst_time);
            joint_worker_name=(TextView)itemView.findViewById(R.id.joint_worker_name);
            pob_details=(TextView)itemView.findViewById(R.id.POB_name);
            prod_name=(TextView)itemView.findViewById(R.id.prod_name);
            input_name=(TextView)itemView.findViewById(R.id.input_name);
            callfeedback=(TextView)itemView.findViewById(R.id.callfeedback);
            loa=(TextView)itemView.findViewById(R.id.loa);
            dcrRemarks=(TextView)itemView.findViewById(R.id.dcrRemarks);
            dcrfeedback=(TextView)itemView.findViewById(R.id.dcrfeedback);
            activity_view=(TextView)itemView.findViewById(R.id.Activityview);
            call_ativity=(TextView)itemView.findViewById(R.id.call_ativity);
            mod_time = (TextView)itemView.findViewById(R.id.mod_time);
            report_products=(RecyclerView)itemView.findViewById(R.id.report_products);
            report_input=(RecyclerView)itemView.findViewById(R.id.report_input);
            head_layout = itemView.findViewById(R.id.product_table_list);
            head_view1 = itemView.findViewById(R.id.ipt_view1);
            head_view2 = itemView.findViewById(R.id.ipt_view2);
            rel_visit = (RelativeLayout) itemView.findViewById(R.id.rel_visit);
            rel_checkin = (RelativeLayout) itemView.findViewById(R.id.rel_checkin);
            checkin_time = (TextView)itemView.findViewById(R.id.checkin_time);
            checkout_time = (TextView)itemView.findViewById(R.id.checkout_time);
            head_inp_layout = itemView.findViewById(R.id.pinput_table_list);
            // Uses the same ids as head_view1 and head_view2, so both pairs in a row refer to the
            // same two views. productlist and inputlist therefore set the visibility of one shared
            // pair, and inputlist runs last, so its setting stays.
            head_inp_view1 = itemView.findViewById(R.id.ipt_view1);
            head_inp_view2 = itemView.findViewById(R.id.ipt_view2);
            cluster_cap=(TextView)itemView.findViewById(R.id.clust_cap);
            next_visit_date=(TextView)itemView.findViewById(R.id.next_visit_date);
            lv_nextvst=(RelativeLayout) itemView.findViewById(R.id.lv_nextvst);
            rv_pob=(RelativeLayout)itemView.findViewById(R.id.rv_pob);
            rl_feedback=(RelativeLayout)itemView.findViewById(R.id.rl_feedback);
            rcpa_view=(TextView) itemView.findViewById(R.id.rcpaview);
            attach_view=(TextView)itemView.findViewById(R.id.attachview);
            rel_clust = (RelativeLayout)itemView.findViewById(R.id.lay_clsut);
            pobcap= (TextView)itemView.findViewById(R.id.POB_cap);
            rel_addrs = (RelativeLayout)itemView.findViewById(R.id.rel_addrs);
            addrs_text = (TextView)itemView.findViewById(R.id.addrs_text);
            rv_session = (RelativeLayout) itemView.findViewById(R.id.rv_session);
            tv_session = (TextView) itemView.findViewById(R.id.tv_session);

            // Activity button visibility is decided once when the row is created, not on each
            // bind. INVISIBLE keeps its space in the layout, unlike GONE, and report id 7 hides
            // the button even when the preference is "0".
            if(Shared_Preference_Common.getSp_ActivityNeedFromSP((Activity) cnxt).equalsIgnoreCase("0")){
                activity_view.setVisibility(View.VISIBLE);
            }
            else{
                activity_view.setVisibility(View.INVISIBLE);
            }

            if(Shared_Preference_Common.getSp_ActivityNeedFromSP((Activity) cnxt).equalsIgnoreCase("0") && Dcrdatas.report_id.equals("7")){

                activity_view.setVisibility(View.INVISIBLE);

            }

            // Looks up the clicked row by its current adapter position, so the click needs the row
            // to be bound to a position. It sends the static transaction id as "slno" and the
            // row's detail serial as "slno_detail".
            activity_view.setOnClickListener(view -> {
                String det_no = dcrDetaillist.get(getAdapterPosition()).getTrans_Detail_Slno();
                Log.d("detailno", det_no);
                Intent it = new Intent(cnxt, Activity_view.class);
                it.putExtra("slno", Dcrdatas.Trans_id);
                it.putExtra("slno_detail", det_no);
                cnxt.startActivity(it);
            });

            // The RCPA screen receives only the row's detail serial, without the transaction id.
            rcpa_view.setOnClickListener(view -> {
                final String det_no = dcrDetaillist.get(getAdapterPosition()).getTrans_Detail_Slno();
                Log.d("detailno", det_no);
                Intent it = new Intent(cnxt, Rcpa_report.class);
                it.putExtra("slno_detail", det_no);
                cnxt.startActivity(it);
            });

            // The attachment screen receives the same two extras as the activity screen.
            attach_view.setOnClickListener(view -> {
                String det_no = dcrDetaillist.get(getAdapterPosition()).getTrans_Detail_Slno();
                Log.d("detailno", det_no);
                Intent it = new Intent(cnxt, attachment_report.class);
                it.putExtra("slno", Dcrdatas.Trans_id);
                it.putExtra("slno_detail", det_no);
                cnxt.startActivity(it);
            });
        }
    }

    /**
     * Parses one row's product string into rpt_productlist and shows the product header and
     * dividers when the string is non-empty. Products are separated by ',' and the fields within a
     * product by '('. A field holding '^' is split into a value and a scheme. Any exception, such
     * as a product with fewer fields than an index needs, is logged and ends parsing, keeping the
     * entries added so far and skipping the notify call.
     */
    public void productlist(String prodlist, int rxneed,LinearLayout head_layout,View view1,View view2){
        Log.d("produdt",prodlist+"--"+rxneed+"--"+head_layout);
        try {
            rpt_productlist.clear();
            if(!prodlist.equals("")) {
                // Id 7 format: a row is added only when the text after '(' and its part before ')'
                // both contain a space. E.g. 'Abc( 5 )' gives name 'Abc' and third field '5',
                // while 'Abc(5)' adds nothing.
                if(Dcrdatas.report_id.equals("7")){
                    head_layout.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.VISIBLE);
                    Log.d("productlist",prodlist);
                    // String.replace is literal, so only the two-character sequence ',$' is
                    // removed, e.g. 'A( 1 ),$' becomes 'A( 1 )'.
                    prodlist = prodlist.replace(",$","");
                    Log.d("productlist123",prodlist);
                    String[] item = prodlist.split(",");

                    for (int i = 0; i < item.length; i++) {
                        Log.d("productlist123333",item[i]);
                        String[] item_list = item[i].split("[(]");
                        // item_list[1] must exist, so a product without '(' throws here and ends
                        // parsing.
                        Log.d("productlist121",item_list[1]);
                        String grs = "";
                        if(item_list[1].contains(" ")){
                            String[] detailed_scheme = item_list[1].split("[)]");
                            Log.d("productlist122",detailed_scheme[0]);
                            if(detailed_scheme[0].contains(" ")){
                                grs = detailed_scheme[0].trim();
                                Product_reportclass pr = new Product_reportclass(item_list[0],"",grs,"","","");
                                rpt_productlist.add(pr);
                            }
                        }
                        Log.d("vv",grs);
                    }

                }
                else{
                    head_layout.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.VISIBLE);
                    Log.d("productlist",prodlist);
                    // Every ')' is dropped, so 'P(2)(3)' becomes 'P(2(3' and '(' alone separates
                    // the fields.
                    prodlist = prodlist.replace(")","");
                    if (prodlist.contains(",")) {
                        String[] item = prodlist.split(",");

                        rpt_productlist.clear();
                        // split drops trailing empty strings, so a string made only of commas,
                        // e.g. ',,', yields no items and hides the header.
                        if (item.length > 0) {
                        } else {
                            head_layout.setVisibility(View.GONE);
                            view1.setVisibility(View.GONE);
                            view2.setVisibility(View.GONE);
                        }
                        for (int i = 0; i < item.length; i++) {
                            String val = "", scheme = "";

                            String[] item_list = item[i].split("[(]");
                            Log.d("item length 12", String.valueOf(item_list.length));
                            // An item made only of '(' characters splits to an empty array and
                            // gets a blank row, while an empty item between two commas splits to
                            // one empty field instead.
                            if (item_list.length > 0) {
                                // Five fields with rxneed 1: a '^' in field 3, or else in field 4,
                                // is split into value and scheme, and the other of the two fields
                                // becomes the sixth argument. E.g. 'P1(2(3(4^1(5' gives P1, 2, 3,
                                // value 4, scheme 1, 5.
                                if (item_list.length == 5 && rxneed == 1) {
                                    if(item_list[3].contains("^"))
                                    {
                                        // The field holds no comma because items were already
                                        // split on commas, so the parts are exactly those around
                                        // '^'. A trailing '^', as in '4^', leaves one part, and
                                        // reading index 1 throws.
                                        String[] detailed_scheme = (item_list[3]).replace("^", ",").split("[,]");
                                        val = detailed_scheme[0];
                                        scheme = detailed_scheme[1];
                                        Product_reportclass pr = new Product_reportclass(item_list[0], item_list[1], item_list[2], val, scheme, item_list[4]);
                                        rpt_productlist.add(pr);
                                    }
                                    else if (item_list[4].contains("^"))
                                    {
                                        String[] detailed_scheme = (item_list[4]).replace("^", ",").split("[,]");
                                        val = detailed_scheme[0];
                                        scheme = detailed_scheme[1];
                                        Product_reportclass pr = new Product_reportclass(item_list[0], item_list[1], item_list[2], val, scheme, item_list[3]);
                                        rpt_productlist.add(pr);
                                    }

                                    else {
                                        Product_reportclass pr = new Product_reportclass(item_list[0], item_list[1], item_list[2], val, scheme, item_list[4]);
                                        rpt_productlist.add(pr);
                                    }
                                }
                                else if (item_list.length == 3 && rxneed == 1) {
                                    if (item_list[2].contains("^")) {
                                        String[] spl = (item_list[2]).replace("^", ",").split("[,]");
                                        val = spl[0];
                                        scheme = spl[1];
                                    }
                                    Product_reportclass pr = new Product_reportclass(item_list[0], item_list[1], "", val, scheme, "");
                                    rpt_productlist.add(pr);
                                }

                                else if (item_list.length == 2 && rxneed != 1) {
                                    Product_reportclass pr = new Product_reportclass(item_list[0], item_list[1], "", "", "", "");
                                    rpt_productlist.add(pr);
                                } else if (item_list.length == 1 && rxneed != 1) {
                                    Product_reportclass pr = new Product_reportclass(item_list[0], "", "", "", "", "");
                                    rpt_productlist.add(pr);
                                }

                                else if (item_list.length == 4 && rxneed != 1) {

                                    if (item_list[3].contains("^")) {
                                        String[] spl = (item_list[3]).replace("^", ",").split("[,]");
                                        val = spl[0];
                                        scheme = spl[1];
                                    }
                                    Product_reportclass pr = new Product_reportclass(item_list[0], item_list[1], item_list[2], val, scheme,"");
                                    rpt_productlist.add(pr);
                                }
                                else {
                                    if (item_list.length > 3 && (item_list[3]).contains("^")){
                                        String[] spl = (item_list[3]).replace("^", ",").split("[,]");
                                        val = spl[0];
                                        scheme = spl[1];
                                    }
                                    Product_reportclass pr = new Product_reportclass(item_list[0], item_list.length > 1 ? item_list[1] : "", item_list.length > 2 ? item_list[2] : "", val, scheme,"");
                                    rpt_productlist.add(pr);
                                }
                            } else {
                                Product_reportclass pr = new Product_reportclass("", "", "", "", "","");
                                rpt_productlist.add(pr);
                            }
                        }
                    }
                    else{
                        // Single product with no comma: the same field layouts apply, except that
                        // five fields check only field 3 for '^' and any count and id pair not
                        // listed adds nothing. E.g. 'P(2)(3)(5^1)' with id 1 becomes 'P(2(3(5^1',
                        // four fields, giving P, 2, 3, value 5, scheme 1.
                        rpt_productlist.clear();
                        String[] item_list = prodlist.split("[(]");
                        if (item_list.length == 4 && rxneed == 1) {

                            String val="", scheme="";
                            if (item_list[3].contains("^")) {
                                String[] spl = item_list[3].replace("^", ",").split("[,]");
                                val = spl[0];
                                scheme = spl[1];

                            }
                            Product_reportclass pr = new Product_reportclass(item_list[0], item_list[1], item_list[2], val, scheme,"");
                            rpt_productlist.add(pr);
                        }
                        else if (item_list.length == 5 && rxneed == 1) {
                            rpt_productlist.clear();
                            String val="", scheme="";
                            if (item_list[3].contains("^")) {
                                String[] spl = item_list[3].replace("^", ",").split("[,]");
                                val = spl[0];
                                scheme = spl[1];

                            }
                            Product_reportclass pr = new Product_reportclass(item_list[0], item_list[1], item_list[2], val, scheme,item_list[4]);
                            rpt_productlist.add(pr);
                        }
                        else if (item_list.length == 3 && rxneed == 1) {
                            rpt_productlist.clear();
                            String val="", scheme="";
                            if (item_list[2].contains("^")) {
                                String[] spl = item_list[2].replace("^", ",").split("[,]");
                                val = spl[0];
                                scheme = spl[1];

                            }
                            Product_reportclass pr = new Product_reportclass(item_list[0], item_list[1], "", val, scheme,"");
                            rpt_productlist.add(pr);
                        }
                        else if (item_list.length == 2 && rxneed != 1) {
                            Product_reportclass pr = new Product_reportclass(item_list[0], item_list[1], "", "", "","");
                            rpt_productlist.add(pr);
                        } else if (item_list.length == 1 && rxneed != 1) {
                            Product_reportclass pr = new Product_reportclass(item_list[0], "", "", "", "","");
                            rpt_productlist.add(pr);
                        } else if (item_list.length == 4 && rxneed != 1) {
                            String val="", scheme="";
                            if (item_list[3].contains("^")) {
                                String[] spl = item_list[3].replace("^", ",").split("[,]");
                                val = spl[0];
                                scheme = spl[1];
                            }
                            Product_reportclass pr = new Product_reportclass(item_list[0], item_list[1], item_list[2], val, scheme,"");
                            rpt_productlist.add(pr);
                        }
                    }
                }
                // Reached only when parsing finished without an exception.
                productadp.notifyDataSetChanged();
            } else {
                // An empty product string hides the product header and both divider views.
                head_layout.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
            }
        }catch (Exception e){
            Log.d("Exceptionpro",e.getMessage()+","+e.toString());
        }
    }

    /**
     * Parses the gift string: ')' is removed, items are split on ',', and each item is split on
     * '(' into a name and a second field. E.g. 'Pen(2),Pad(3)' becomes 'Pen(2,Pad(3' and gives
     * (Pen, 2) and (Pad, 3). An item without '(' throws at item_list[1], which is logged and ends
     * parsing with the gifts added so far.
     */
    public void inputlist(String inplist, int rxneed,LinearLayout head_inp_layout,View view1,View view2){
        try {
            rpt_inputlist.clear();
            Log.d("inputlist", inplist);
            if(!inplist.equals("")) {
                head_inp_layout.setVisibility(View.VISIBLE);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                Log.d("inputlist after list", inplist);
                inplist = inplist.replace(")", "");
                Log.d("item length 12 inttttt", String.valueOf(0));
                if (inplist.contains(",")) {
                    Log.d("contain , ", "contain ,");
                    String[] item = inplist.split(",");
                    rpt_inputlist.clear();
                    // A string made only of commas splits to no items and hides the gift header
                    // and dividers.
                    if (item.length > 0) {

                    } else {
                        head_inp_layout.setVisibility(View.GONE);
                        view1.setVisibility(View.GONE);
                        view2.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < item.length; i++) {

                        String[] item_list = item[i].split("[(]");
                        Log.d("itemin", item_list[0] + "123444");
                        Log.d("itemin111", item_list[1] + " 123 ");
                        Input_report_class pr = new Input_report_class(item_list[0], item_list[1]);
                        rpt_inputlist.add(pr);
                    }
                } else {
                    Log.d("else ", "45454655");
                    rpt_inputlist.clear();
                    // A single gift without a comma still needs a '(' or reading item_list[1]
                    // throws.
                    String[] item_list = inplist.split("[(]");

                    Input_report_class pr = new Input_report_class(item_list[0], item_list[1]);
                    rpt_inputlist.add(pr);
                }
                productadp.notifyDataSetChanged();
            }else {
                // An empty gift string hides the gift header and both divider views.
                head_inp_layout.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
            }
        }catch (Exception e){
            Log.d("Exceptioninp",e.getMessage()+","+e.toString());
        }
    }
}
