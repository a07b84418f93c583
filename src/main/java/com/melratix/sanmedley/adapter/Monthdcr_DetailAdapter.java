/*
 * Shows one row for each entry of Month_dcrlist and, for each row, picks which sections, captions
 * and links appear by pairing a Shared_Preference_Common flag with the report type held in
 * Dcrdatas.report_id. onBindViewHolder fills the plain text views, creates fresh product and gift
 * adapters over new lists stored in adapter fields, and then calls productlist and inputlist.
 * Those two methods parse the row's product and gift strings into the same lists. The view holder
 * registers three click handlers that open another screen for the clicked row. The Context passed
 * in must be an Activity, because every preference read casts it to one.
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
import com.melratix.sanmedley.modelclass.Input_report_class;
import com.melratix.sanmedley.modelclass.Monthdcr_Detailclass;
import com.melratix.sanmedley.modelclass.Product_reportclass;

import java.util.ArrayList;

/**
 * Much of the binding state lives in adapter fields rather than in the holder: the caption views,
 * the nested adapters, the nested lists and the shown-flags. Each bind overwrites what the
 * previous bind left, so productlist and inputlist only work when called from onBindViewHolder
 * after it has set those fields for the same row.
 */
public class Monthdcr_DetailAdapter extends RecyclerView.Adapter<Monthdcr_DetailAdapter.MyViewHolder> {

    /**
     * Backing rows; getItemCount and all three click handlers index into it, so it must match what
     * the RecyclerView has been notified about.
     */
    public ArrayList<Monthdcr_Detailclass> Month_dcrlist;
    /**
     * Cast to Activity for each preference read, so anything other than an Activity makes bind and
     * holder creation throw ClassCastException; it also builds the nested layout managers and
     * starts the report screens.
     */
    Context cnxt;
    public Fragment activity;
    Dcr_ProductAdapter productadp;
    Dcr_InputAdapter inputadp;
    RecyclerView report_products, report_input;
    TextView rx_caption, sample_caption, rcpa_caption, feedback_caption, prod_caption;
    private ArrayList<Product_reportclass> rpt_productlist = new ArrayList<>();
    private ArrayList<Input_report_class> rpt_inputlist = new ArrayList<>();
    String div_code = "";
    /**
     * A step that shows a caption column sets its flag to 1, and total becomes the sum of the four
     * flags plus one, used as the weight sum of the product header row.
     */
    int rxShown = 0, sampleShown = 0, rcpaShown = 0, feedbackShown = 0, total = 0;


    /**
     * The list is kept by reference, so changes made to it by the caller appear here once the
     * adapter is notified.
     */
    public Monthdcr_DetailAdapter(ArrayList<Monthdcr_Detailclass> Month_dcrlist, Context cnxt, Fragment activity) {
        this.Month_dcrlist = Month_dcrlist;
        this.cnxt = cnxt;
        this.activity = activity;
    }


    @Override
    public Monthdcr_DetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the root gets the right layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.monthdcr_details, viewGroup, false);

        // The nested lists are kept in adapter fields. onBindViewHolder points the caption
        // fields at the views of the row being bound.
        report_products = (RecyclerView) view.findViewById(R.id.report_products);
        report_input = (RecyclerView) view.findViewById(R.id.report_input);


        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Monthdcr_DetailAdapter.MyViewHolder myViewHolder, int i) {

        // All text, visibility choices and parsing in this bind read from this one entry.
        final Monthdcr_Detailclass data = Month_dcrlist.get(i);
        rx_caption = (TextView) myViewHolder.itemView.findViewById(R.id.mrx_caption);
        sample_caption = (TextView) myViewHolder.itemView.findViewById(R.id.msample_caption);
        rcpa_caption = (TextView) myViewHolder.itemView.findViewById(R.id.mrcpa_caption);
        feedback_caption = (TextView) myViewHolder.itemView.findViewById(R.id.mfeedback_caption);
        prod_caption = (TextView) myViewHolder.itemView.findViewById(R.id.mprod_caption);
        myViewHolder.sf_name.setText(data.getName());
        myViewHolder.dcr_date.setText(data.getDcr_dt());
        myViewHolder.cluster_name.setText(data.getTerritory());
        // Each value gets a leading colon; string concatenation turns a null value into the text
        // "null" after the colon.
        myViewHolder.vst_time.setText(":" + data.getVisitTime());
        myViewHolder.joint_worker_name.setText(":" + data.getWWith());
        myViewHolder.prod_name.setText(data.getProducts());
        myViewHolder.input_name.setText(data.getGifts());
        myViewHolder.dcrRemarks.setText(":" + data.getRemarks());
        myViewHolder.mod_time.setText(":" + data.getModTime());
        myViewHolder.checkin_time.setText(":" + data.getCheckInTime());
        myViewHolder.checkout_time.setText(":" + data.getCheckoutTime());
        // Chooses between the check-in/check-out block and the visit-time block, which are always
        // set opposite to each other.
        if (Shared_Preference_Common.getcustsrtnd((Activity) cnxt).equals("0") && Dcrdatas.report_id == "1") {
            myViewHolder.rel_visit.setVisibility(View.GONE);
            myViewHolder.rel_checkin.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.rel_visit.setVisibility(View.VISIBLE);
            myViewHolder.rel_checkin.setVisibility(View.GONE);
        }

        // This chain sets the same two views again and adds report "6" with its own flag, so its
        // outcome is the one that stays; for report "1" it reaches the same result as the block
        // above.
        if (Shared_Preference_Common.getCipSrtNd((Activity) cnxt).equals("0") && Dcrdatas.report_id == "6") {
            myViewHolder.rel_visit.setVisibility(View.GONE);
            myViewHolder.rel_checkin.setVisibility(View.VISIBLE);
        } else if (Shared_Preference_Common.getcustsrtnd((Activity) cnxt).equals("0") && Dcrdatas.report_id == "1") {
            myViewHolder.rel_visit.setVisibility(View.GONE);
            myViewHolder.rel_checkin.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.rel_visit.setVisibility(View.VISIBLE);
            myViewHolder.rel_checkin.setVisibility(View.GONE);
        }

//        feedback
        if (Shared_Preference_Common.getDFNeedFromSP((Activity) cnxt).equals("0") && Dcrdatas.report_id == "1") {
            if (data.getCfeedback().equals("") || data.getCfeedback().equalsIgnoreCase("NULL")) {
                myViewHolder.dcrfeedback.setText(":");
            } else {
                myViewHolder.dcrfeedback.setText( ":" +data.getCfeedback());
            }
        } else if(Shared_Preference_Common.getCFNeedFromSP((Activity) cnxt).equals("0") && Dcrdatas.report_id == "2") {
            if(data.getCfeedback().equals("")||data.getCfeedback().equalsIgnoreCase("NULL")){
                myViewHolder.dcrfeedback.setText(":" );
            }else{
                myViewHolder.dcrfeedback.setText(":" +data.getCfeedback());
            }
        }else if(Shared_Preference_Common.getSFNeedFromSP((Activity) cnxt).equals("0") && Dcrdatas.report_id == "3") {
            if(data.getCfeedback().equals("")||data.getCfeedback().equalsIgnoreCase("NULL")){
                myViewHolder.dcrfeedback.setText(":" );
            }else{
                myViewHolder.dcrfeedback.setText(":" +data.getCfeedback());
            }
        }else if(Shared_Preference_Common.getNFNeedFromSP((Activity) cnxt).equals("0") && Dcrdatas.report_id == "4") {
            if(data.getCfeedback().equals("")||data.getCfeedback().equalsIgnoreCase("NULL")){
                myViewHolder.dcrfeedback.setText(":" );
            }else{
                myViewHolder.dcrfeedback.setText(":" +data.getCfeedback());
            }
        } else {
            myViewHolder.rl_feedback.setVisibility(View.GONE);
        }

        //product details
        rpt_productlist = new ArrayList<>();
        productadp = new Dcr_ProductAdapter(rpt_productlist, cnxt);
        // A new product adapter and layout manager are attached on every bind. Each wraps a new
        // product list for this row that productlist() fills further down.
        LinearLayoutManager prodmanager = new LinearLayoutManager(cnxt);
        // Each RecyclerView needs its own layout manager, and one cannot be shared between lists,
        // so a new one is made for each bind before the adapter is attached.
        myViewHolder.report_products.setLayoutManager(prodmanager);
        myViewHolder.report_products.setItemAnimator(new DefaultItemAnimator());
        myViewHolder.report_products.setAdapter(productadp);

        //input details
        rpt_inputlist = new ArrayList<>();
        // The gift adapter is attached empty here and filled later in this bind by inputlist.
        inputadp = new Dcr_InputAdapter(rpt_inputlist, cnxt);
        LinearLayoutManager inpmanager = new LinearLayoutManager(cnxt);
        myViewHolder.report_input.setLayoutManager(inpmanager);
        myViewHolder.report_input.setItemAnimator(new DefaultItemAnimator());
        myViewHolder.report_input.setAdapter(inputadp);

        // The next-visit row appears only for report "1" with its flag "0", and its date then gets
        // the same colon prefix.
        if (Shared_Preference_Common.getNextVstFromSP((Activity) cnxt).equals("0") && Dcrdatas.report_id == "1") {
            myViewHolder.lv_nextvst.setVisibility(View.VISIBLE);
            myViewHolder.next_visit_date.setText(":" + data.getNextvist());
        } else {
            myViewHolder.lv_nextvst.setVisibility(View.GONE);
        }

        // There is one if/else-if pair for each report id "1" to "6", and a report id can match
        // only one pair. When the POB flag is "0", the POB row shows with its value. Otherwise,
        // when that report's second flag is "0", the POB row shows with its caption and value
        // hidden, and the RCPA link is shown. When neither flag is "0", these views keep whatever
        // state they already had.
        if (Shared_Preference_Common.getDoc_Pob_NeedFromSP((Activity) cnxt).equals("0") && Dcrdatas.report_id == "1") {
            myViewHolder.rv_pob.setVisibility(View.VISIBLE);
            myViewHolder.pob_details.setText(":" + data.getPob());
        } else if (Shared_Preference_Common.getdeneed((Activity) cnxt).equals("0") && Dcrdatas.report_id == "1") {
            myViewHolder.rcpa_view.setVisibility(View.VISIBLE);
            myViewHolder.rv_pob.setVisibility(View.VISIBLE);
            myViewHolder.pobcap.setVisibility(View.GONE);
            myViewHolder.pob_details.setVisibility(View.GONE);
        }
        // Same pattern for report "2", using the flags read by getChm_Pob_NeedFromSP and
        // getceneed.
        if (Shared_Preference_Common.getChm_Pob_NeedFromSP((Activity) cnxt).equals("0") && Dcrdatas.report_id == "2") {
            myViewHolder.rv_pob.setVisibility(View.VISIBLE);
            myViewHolder.pob_details.setText(":" + data.getPob());
        } else if (Shared_Preference_Common.getceneed((Activity) cnxt).equals("0") && Dcrdatas.report_id == "2") {
            myViewHolder.rcpa_view.setVisibility(View.VISIBLE);
            myViewHolder.rv_pob.setVisibility(View.VISIBLE);
            myViewHolder.pobcap.setVisibility(View.GONE);
            myViewHolder.pob_details.setVisibility(View.GONE);
        }

        // Same pattern for report "3", using the flags read by getStk_Pob_NeedFromSP and
        // getseneed.
        if (Shared_Preference_Common.getStk_Pob_NeedFromSP((Activity) cnxt).equals("0") && Dcrdatas.report_id == "3") {
            myViewHolder.rv_pob.setVisibility(View.VISIBLE);
            myViewHolder.pob_details.setText(":" + data.getPob());
        } else if (Shared_Preference_Common.getseneed((Activity) cnxt).equals("0") && Dcrdatas.report_id == "3") {
            myViewHolder.rcpa_view.setVisibility(View.VISIBLE);
            myViewHolder.rv_pob.setVisibility(View.VISIBLE);
            myViewHolder.pobcap.setVisibility(View.GONE);
            myViewHolder.pob_details.setVisibility(View.GONE);
        }

        // Same pattern for report "4", using the flags read by getUl_Pob_NeedFromSP and getneneed.
        if (Shared_Preference_Common.getUl_Pob_NeedFromSP((Activity) cnxt).equals("0") && Dcrdatas.report_id == "4") {
            myViewHolder.rv_pob.setVisibility(View.VISIBLE);
            myViewHolder.pob_details.setText(":" + data.getPob());
        } else if (Shared_Preference_Common.getneneed((Activity) cnxt).equals("0") && Dcrdatas.report_id == "4") {
            myViewHolder.rcpa_view.setVisibility(View.VISIBLE);
            myViewHolder.rv_pob.setVisibility(View.VISIBLE);
            myViewHolder.pobcap.setVisibility(View.GONE);
            myViewHolder.pob_details.setVisibility(View.GONE);
        }

        // Report "6" is handled before report "5", but order does not matter because each pair
        // tests a different id.
        if (Shared_Preference_Common.getCIPPOBNd((Activity) cnxt).equals("0") && Dcrdatas.report_id == "6") {
            myViewHolder.rv_pob.setVisibility(View.VISIBLE);
            myViewHolder.pob_details.setText(":" + data.getPob());
        } else if (Shared_Preference_Common.getCipENeedFromSP((Activity) cnxt).equals("0") && Dcrdatas.report_id == "6") {
            myViewHolder.rcpa_view.setVisibility(View.VISIBLE);
            myViewHolder.rv_pob.setVisibility(View.VISIBLE);
            myViewHolder.pobcap.setVisibility(View.GONE);
            myViewHolder.pob_details.setVisibility(View.GONE);
        }


        if (Shared_Preference_Common.getHospNeedFromSP((Activity) cnxt).equals("0") && Dcrdatas.report_id == "5") {
            myViewHolder.rv_pob.setVisibility(View.VISIBLE);
            myViewHolder.pob_details.setText(":" + data.getPob());
        } else if (Shared_Preference_Common.getheneed((Activity) cnxt).equals("0") && Dcrdatas.report_id == "5") {
            myViewHolder.rcpa_view.setVisibility(View.VISIBLE);
            myViewHolder.rv_pob.setVisibility(View.VISIBLE);
            myViewHolder.pobcap.setVisibility(View.GONE);
            myViewHolder.pob_details.setVisibility(View.GONE);
        }

        // attachment
        if (Shared_Preference_Common.getdeneed((Activity) cnxt).equals("0") && Dcrdatas.report_id == "1") {
            myViewHolder.attach_view.setVisibility(View.VISIBLE);
        } else if (Shared_Preference_Common.getceneed((Activity) cnxt).equals("0") && Dcrdatas.report_id == "2") {
            myViewHolder.attach_view.setVisibility(View.VISIBLE);
        } else if (Shared_Preference_Common.getseneed((Activity) cnxt).equals("0") && Dcrdatas.report_id == "3") {
            myViewHolder.attach_view.setVisibility(View.VISIBLE);
        } else if (Shared_Preference_Common.getneneed((Activity) cnxt).equals("0") && Dcrdatas.report_id == "4") {
            myViewHolder.attach_view.setVisibility(View.VISIBLE);
        } else if (Shared_Preference_Common.getCipENeedFromSP((Activity) cnxt).equals("0") && Dcrdatas.report_id == "6") {
            myViewHolder.attach_view.setVisibility(View.VISIBLE);
        } else if (Shared_Preference_Common.getheneed((Activity) cnxt).equals("0") && Dcrdatas.report_id == "5") {
            myViewHolder.attach_view.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.attach_view.setVisibility(View.GONE);
        }

        // Runs after the POB blocks and always sets rcpa_view, so this check decides it: the link
        // shows only for report "1" with the RCPA flag "0", and any VISIBLE set above for other
        // reports is replaced by GONE.
        if (Shared_Preference_Common.getrcpaneedFromSP((Activity) cnxt).equals("0") && Dcrdatas.report_id == "1") {
            myViewHolder.rcpa_view.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.rcpa_view.setVisibility(View.GONE);
        }

        // RX QTY
        if (Shared_Preference_Common.getrxneedFromSP((Activity) cnxt).equals("1") && Dcrdatas.report_id == "1") {
            rx_caption.setVisibility(View.VISIBLE);
            rx_caption.setText(Shared_Preference_Common.getDRxCapFromSP((Activity) cnxt));
            rxShown = 1;
        }


        // SAMPLE QTY
        if (Shared_Preference_Common.getDrSampNdFromSP((Activity) cnxt).equals("1") && Dcrdatas.report_id == "1") {
            sample_caption.setVisibility(View.VISIBLE);
            sample_caption.setText(Shared_Preference_Common.getDSmpCapFromSP((Activity) cnxt));
            sampleShown = 1;
        }


        // MARKET ACTIVITY REPORT

        if (Dcrdatas.report_id == "7") {

            myViewHolder.cluster_cap.setVisibility(View.GONE);
            rx_caption.setVisibility(View.VISIBLE);
            rx_caption.setText(Shared_Preference_Common.getDRxCapFromSP((Activity) cnxt));
            rxShown = 1;
        }

        // COLLECTION QTY
        if (Dcrdatas.report_id == "2") {
            rx_caption.setVisibility(View.VISIBLE);
            rx_caption.setText(Shared_Preference_Common.getCQCapFromSP((Activity) cnxt));
            rxShown = 1;
        }

        // Advertisement qty
        if (Shared_Preference_Common.getChmadqtyFromSP((Activity) cnxt).equals("0") && Dcrdatas.report_id == "2") {
            sample_caption.setVisibility(View.VISIBLE);
            sample_caption.setText(Shared_Preference_Common.getSp_ChmSmpCap((Activity) cnxt));
            sampleShown = 1;
        }

        // STOCKIST QTY

        if (Dcrdatas.report_id == "3") {
            rx_caption.setVisibility(View.VISIBLE);
            rx_caption.setText(Shared_Preference_Common.getCQCapFromSP((Activity) cnxt));
            rxShown = 1;
        }

        if (Shared_Preference_Common.getChmadqtyFromSP((Activity) cnxt).equals("0") && Dcrdatas.report_id == "3") {
            sample_caption.setVisibility(View.GONE);
            sample_caption.setText(Shared_Preference_Common.getSp_ChmSmpCap((Activity) cnxt));
            sampleShown = 1;
        }

        // UNLISTED DR QTY


        if (Shared_Preference_Common.getrxneedFromSP((Activity) cnxt).equals("1") && Dcrdatas.report_id == "4") {
            rx_caption.setVisibility(View.VISIBLE);
            rx_caption.setText(Shared_Preference_Common.getDRxCapFromSP((Activity) cnxt));
            rxShown = 1;
        }


        // SAMPLE QTY
        if (Shared_Preference_Common.getDrSampNdFromSP((Activity) cnxt).equals("1") && Dcrdatas.report_id == "4") {
            sample_caption.setVisibility(View.VISIBLE);
            sample_caption.setText(Shared_Preference_Common.getDSmpCapFromSP((Activity) cnxt));
            sampleShown = 1;
        }


        // RCPA QTY
        if (Shared_Preference_Common.getRCPAQty_NeedFromSP((Activity) cnxt).equals("1") && Dcrdatas.report_id == "1") {
            rcpa_caption.setVisibility(View.VISIBLE);
            rcpaShown = 1;
        }



        if(Shared_Preference_Common.getprdfdbackFromSP((Activity)cnxt).equals("0") && Dcrdatas.report_id == "1"){
            feedback_caption.setVisibility(View.VISIBLE);
            feedbackShown =1;
        }

        // Example: report "1" with the rx, sample and RCPA columns shown and feedback off gives 1
        // + 1 + 1 + 0 + 1 = 4 weight units across the header row.
        total = rxShown + sampleShown + rcpaShown + feedbackShown + 1;
        myViewHolder.head_layout.setWeightSum(total);

        // Reports "1" to "4" each read their own stored caption, and any other id falls back to
        // the literal "Product".
        if (Dcrdatas.report_id == "1") {
            prod_caption.setText(Shared_Preference_Common.getDoc_Product_captionFromSP((Activity) cnxt));
        } else if (Dcrdatas.report_id == "2") {
            prod_caption.setText(Shared_Preference_Common.getChm_Product_captionFromSP((Activity) cnxt));

        } else if (Dcrdatas.report_id == "3") {
            prod_caption.setText(Shared_Preference_Common.getStk_Product_captionFromSP((Activity) cnxt));
        } else if (Dcrdatas.report_id == "4") {
            prod_caption.setText(Shared_Preference_Common.getUl_Product_captionFromSP((Activity) cnxt));
        } else {
            prod_caption.setText("Product");
        }
        // Integer.parseInt needs report_id to be numeric text; anything else throws here, outside
        // the try blocks of productlist and inputlist. These two calls must come after the nested
        // adapters above are created, because the methods fill the lists those adapters wrap.
        productlist(data.getProducts(), Integer.parseInt(Dcrdatas.report_id), myViewHolder.head_layout, myViewHolder.head_view1, myViewHolder.head_view2);
        inputlist(data.getGifts(), Integer.parseInt(Dcrdatas.report_id), myViewHolder.head_inp_layout, myViewHolder.inp_view1, myViewHolder.inp_view2);


        // The cluster caption always ends with a colon, even for report "7", where it was hidden
        // earlier in this bind.
        myViewHolder.cluster_cap.setText(Shared_Preference_Common.getclusterCaptionFromSP((Activity) cnxt) + ":");


    }

    @Override
    public int getItemCount() {
        return Month_dcrlist.size();
    }

    /**
     * An inner (non-static) class so it can reach Month_dcrlist and cnxt. Its constructor finds
     * every row view once, reads a preference and registers the click handlers, so cnxt must
     * already be set.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView sf_name, dcr_date, cluster_name, vst_time, joint_worker_name, prod_name, input_name, callfeedback, loa, dcrRemarks, call_ativity, mod_time;
        public TextView pob_details, cluster_cap, next_visit_date, dcrfeedback, activity_view, rcpa_view, pobcap,attach_view;
        RelativeLayout lv_nextvst, rv_pob, rl_feedback, rel_visit, rel_checkin;
        RecyclerView report_products, report_input;
        LinearLayout head_layout, head_inp_layout;
        View head_view1, head_view2, inp_view1, inp_view2;
        TextView checkin_time, checkout_time;


        public MyViewHolder(View v) {
            super(v);

            sf_name = (TextView) v.findViewById(R.id.sf_name);
            dcr_date = (TextView) v.findViewById(R.id.dcr_date);
            cluster_name = (TextView) v.findViewById(R.id.cluster_name);
            vst_time = (TextView) v.findViewById(R.id.vst_time);
            joint_worker_name = (TextView) v.findViewById(R.id.joint_worker_name);
            prod_name = (TextView) v.findViewById(R.id.prod_name);

            input_name = (TextView) v.findViewById(R.id.input_name);
            callfeedback = (TextView) v.findViewById(R.id.callfeedback);
            loa = (TextView) v.findViewById(R.id.loa);
            dcrRemarks = (TextView) v.findViewById(R.id.dcrRemarks);
            call_ativity = (TextView) v.findViewById(R.id.call_ativity);
            mod_time = (TextView) v.findViewById(R.id.mod_time);

            report_products = (RecyclerView) v.findViewById(R.id.report_products);
            report_input = (RecyclerView) v.findViewById(R.id.report_input);

            head_layout = (LinearLayout) v.findViewById(R.id.mproduct_table_list);
            head_view1 = v.findViewById(R.id.view1);
            head_view2 = v.findViewById(R.id.view2);
            pob_details = (TextView) v.findViewById(R.id.POB_name);
            head_inp_layout = (LinearLayout) v.findViewById(R.id.input_table_list);
            inp_view1 = v.findViewById(R.id.input_view1);
            inp_view2 = v.findViewById(R.id.input_view2);
            cluster_cap = (TextView) v.findViewById(R.id.clust_cap);
            next_visit_date = (TextView) v.findViewById(R.id.next_visit_date);
            lv_nextvst = (RelativeLayout) v.findViewById(R.id.lv_nextvst);
            rv_pob = (RelativeLayout) v.findViewById(R.id.rv_pob);
            dcrfeedback = (TextView) v.findViewById(R.id.dcrfeedback);
            activity_view = (TextView) v.findViewById(R.id.Activityview);
            rl_feedback = (RelativeLayout) v.findViewById(R.id.rl_feedback);
            rcpa_view = (TextView) v.findViewById(R.id.rcpaview);
            rel_visit = (RelativeLayout) v.findViewById(R.id.rel_visit);
            rel_checkin = (RelativeLayout) v.findViewById(R.id.rel_checkin);
            checkin_time = (TextView) v.findViewById(R.id.checkin_time);
            checkout_time = (TextView) v.findViewById(R.id.checkout_time);
            attach_view = (TextView) v.findViewById(R.id.attachview);
            pobcap = (TextView) v.findViewById(R.id.POB_cap);

            // The activity link is chosen when the holder is created, not on each bind. INVISIBLE
            // keeps its space in the layout, unlike GONE.
            if (Shared_Preference_Common.getSp_ActivityNeedFromSP((Activity) cnxt).equalsIgnoreCase("0")) {
                activity_view.setVisibility(View.VISIBLE);
            } else {
                activity_view.setVisibility(View.INVISIBLE);
            }

            // Report "7" overrides the preference and always leaves the link invisible.
            if (Shared_Preference_Common.getSp_ActivityNeedFromSP((Activity) cnxt).equalsIgnoreCase("0") && Dcrdatas.report_id == "7") {
                activity_view.setVisibility(View.INVISIBLE);
            }

            // The row is looked up when the click happens, so the handler follows the row after
            // moves. getAdapterPosition returns -1 (NO_POSITION) while an update is pending, and
            // ArrayList.get rejects -1 by throwing.
            activity_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    String detailno = Month_dcrlist.get(getAdapterPosition()).getTrans_Detail_Slno();
                    Log.d("detailno", detailno);
                    // The activity screen receives Dcrdatas.Trans_id as "slno" and the row's
                    // detail number as "slno_detail".
                    Intent intent = new Intent(cnxt, Activity_view.class);
                    intent.putExtra("slno", Dcrdatas.Trans_id);
                    intent.putExtra("slno_detail", detailno);
                    cnxt.startActivity(intent);

                }
            });

            rcpa_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    String detailno = Month_dcrlist.get(getAdapterPosition()).getTrans_Detail_Slno();
                    Log.d("detailno", detailno);
                    // The RCPA screen receives only the row's detail number, under "slno_detail".
                    Intent intent = new Intent(cnxt, Rcpa_report.class);
                    intent.putExtra("slno_detail", detailno);
                    cnxt.startActivity(intent);

                }
            });

            attach_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    String attachno = Month_dcrlist.get(getAdapterPosition()).getTrans_Detail_Slno();
                    Log.d("detailno", attachno);
                    // The attachment screen receives the same two extras as the activity screen.
                    Intent intent = new Intent(cnxt, attachment_report.class);
                    intent.putExtra("slno", Dcrdatas.Trans_id);
                    intent.putExtra("slno_detail", attachno);
                    cnxt.startActivity(intent);

                }
            });


        }
    }

    /**
     * Parses one row's product string into rpt_productlist and shows or hides the header views
     * passed in. Entries are separated by commas and fields by "("; for every report except "7",
     * all ")" are removed first. Any exception, such as a missing field, is caught below, ends
     * parsing, keeps the entries already added and skips the refresh call.
     */
    public void productlist(String productlist, int Reportid, LinearLayout layout, View view1, View view2) {
        try {

            Log.d("produdt", productlist + "--" + Reportid + "--" + layout);

            // The product list field holds the list created for the row being bound. It is
            // cleared and filled here, and the product adapter created in onBindViewHolder wraps
            // this same list.
            rpt_productlist.clear();

            // An empty string hides the header and its two divider views. A null string throws at
            // equals, and the catch leaves those views unchanged.
            if (!productlist.equals("")) {

                if (Dcrdatas.report_id == "7") {
                    layout.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.VISIBLE);
                    Log.d("productlist", productlist);
                    // Report "7" example: "Alpha( 3),Beta(4)" splits into "Alpha( 3)" and
                    // "Beta(4)". The first entry's second part " 3)" contains a space, so "Alpha"
                    // is added with "3" in its third field. "Beta(4)" has no space in its second
                    // part and adds nothing.
                    String replaced = productlist.replace(",$", "");
                    Log.d("productlist123", replaced);

                    String separate[] = replaced.split(",");

                    for (int i = 0; i < separate.length; i++) {

                        Log.d("productlist123333", separate[i]);

                        // An entry with no "(" has no second part, so reading it throws and
                        // parsing stops.
                        String values1[] = separate[i].split("[(]");

                        Log.d("productlist121", values1[1]);

                        String totalvisit = "";

                        if (values1[1].contains(" ")) {

                            String values[] = values1[1].split("[)]");

                            Log.d("productlist122", values[0]);
                            if (values[0].contains(" ")) {
                                totalvisit = values[0].trim();


                                Product_reportclass data = new Product_reportclass(values1[0], "",
                                        totalvisit, "", "", "");
                                rpt_productlist.add(data);
                            }
                        }

                        Log.d("vv", totalvisit);
                    }


                } else {

                    layout.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.VISIBLE);
                    Log.d("productlist", productlist);
                    // All closing parentheses are removed here, so "Alpha(2)(5)" becomes
                    // "Alpha(2(5" and splitting on "(" yields ["Alpha", "2", "5"].
                    String replaced = productlist.replace(")", "");
                    if (replaced.contains(",")) {
                        String separate[] = replaced.split(",");
                        rpt_productlist.clear();

                        // split drops trailing empty strings, so a string made only of commas,
                        // such as ",,", yields a zero-length array and hides the header.
                        if (separate.length == 0) {
                            layout.setVisibility(View.GONE);
                            view1.setVisibility(View.GONE);
                            view2.setVisibility(View.GONE);
                        }
                        for (int i = 0; i < separate.length; i++) {
                            String values[] = separate[i].split("[(]");
                            Log.d("item length 12", String.valueOf(values.length));


                            if (values.length > 0) {

                                // Report 1 with five fields, for example "Alpha(2(5(1^3(4":
                                // values[3] contains "^", so it is split into "1" and "3", and the
                                // entry becomes ("Alpha", "2", "5", "1", "3", "4"). If the caret
                                // has nothing after it, such as "1^", only one part remains,
                                // reading the second part throws, and parsing stops.
                                if (values.length == 5 && Reportid == 1) {
                                    String totalvisit = "", secondtotalvisit = "";
                                    if (values[3].contains("^")) {
                                        String repcs = values[3].replace("^", ",");
                                        String splitcs[] = repcs.split("[,]");
                                        totalvisit = splitcs[0];
                                        secondtotalvisit = splitcs[1];
                                        Product_reportclass data = new Product_reportclass(values[0], values[1],
                                                values[2], totalvisit, secondtotalvisit, values[4]);
                                        rpt_productlist.add(data);

                                    } else if (values[4].contains("^")) {
                                        String repsamp = values[4].replace("^", ",");
                                        String splitsamp[] = repsamp.split("[,]");
                                        totalvisit = splitsamp[0];
                                        secondtotalvisit = splitsamp[1];
                                        Product_reportclass data = new Product_reportclass(values[0], values[1],
                                                values[2], totalvisit, secondtotalvisit, values[3]);
                                        rpt_productlist.add(data);

                                    } else {

                                        Product_reportclass data = new Product_reportclass(values[0], values[1],
                                                values[2], totalvisit, secondtotalvisit, values[4]);
                                        rpt_productlist.add(data);
                                    }
                                } else if (values.length == 3 && Reportid == 1) {
                                    String totalvisit = "", secondtotalvisit = "";
                                    if (values[2].contains("^")) {
                                        String repsamp = values[2].replace("^", ",");
                                        String splitsamp[] = repsamp.split("[,]");
                                        totalvisit = splitsamp[0];
                                        secondtotalvisit = splitsamp[1];

                                    }
                                    Product_reportclass data = new Product_reportclass(values[0], values[1],
                                            "", totalvisit, secondtotalvisit, "");
                                    rpt_productlist.add(data);
                                } else if (values.length == 2 && Reportid != 1) {
                                    Product_reportclass data = new Product_reportclass(values[0], values[1],
                                            "", "", "", "");
                                    rpt_productlist.add(data);
                                } else if (values.length == 1 && Reportid != 1) {
                                    Product_reportclass data = new Product_reportclass(values[0], "",
                                            "", "", "", "");
                                    rpt_productlist.add(data);
                                } else if (values.length == 4 && Reportid != 1) {
                                    String totalvisit = "", secondtotalvisit = "";
                                    if (values[3].contains("^")) {
                                        String repsamp = values[3].replace("^", ",");
                                        String splitsamp[] = repsamp.split("[,]");
                                        totalvisit = splitsamp[0];
                                        secondtotalvisit = splitsamp[1];
                                    }
                                    Product_reportclass data = new Product_reportclass(values[0], values[1],
                                            values[2], totalvisit, secondtotalvisit, "");
                                    rpt_productlist.add(data);
                                } else {
                                    String totalvisit = "", secondtotalvisit = "";
                                    if (values.length > 3 && values[3].contains("^")) {
                                        String repsamp = values[3].replace("^", ",");
                                        String splitsamp[] = repsamp.split("[,]");
                                        totalvisit = splitsamp[0];
                                        secondtotalvisit = splitsamp[1];
                                    }

                                    Product_reportclass data = new Product_reportclass(values[0], values.length > 1 ? values[1] : "",
                                            values.length > 2 ? values[2] : "", totalvisit, secondtotalvisit, "");
                                    rpt_productlist.add(data);

                                }
                            } else {

                                Product_reportclass data = new Product_reportclass("", "",
                                        "", "", "", "");

                                rpt_productlist.add(data);
                            }


                        }
                    } else {
                        rpt_productlist.clear();
                        // A single entry without commas goes through the same field counts, except
                        // that there is no fallback: for example, report 1 with two fields adds
                        // nothing.
                        String values[] = replaced.split("[(]");
                        if (values.length == 4 && Reportid == 1) {
                            String totalvisit = "", secondtotalvisit = "";
                            if (values[3].contains("^")) {
                                String repcs = values[3].replace("^", ",");
                                String splitcs[] = repcs.split("[,]");
                                totalvisit = splitcs[0];
                                secondtotalvisit = splitcs[1];
                            }
                            Product_reportclass data = new Product_reportclass(values[0], values[1],
                                    values[2], totalvisit, secondtotalvisit, "");
                            rpt_productlist.add(data);

                        } else if (values.length == 5 && Reportid == 1) {
                            rpt_productlist.clear();
                            String totalvisit = "", secondtotalvisit = "";
                            if (values[3].contains("^")) {
                                String repcs = values[3].replace("^", ",");
                                String splitcs[] = repcs.split("[,]");
                                totalvisit = splitcs[0];
                                secondtotalvisit = splitcs[1];
                            }
                            Product_reportclass data = new Product_reportclass(values[0], values[1],
                                    values[2], totalvisit, secondtotalvisit, values[4]);
                            rpt_productlist.add(data);

                        } else if (values.length == 3 && Reportid == 1) {
                            rpt_productlist.clear();
                            String totalvisit = "", secondtotalvisit = "";
                            if (values[2].contains("^")) {
                                String repcs = values[2].replace("^", ",");
                                String splitcs[] = repcs.split("[,]");
                                totalvisit = splitcs[0];
                                secondtotalvisit = splitcs[1];
                            }
                            Product_reportclass data = new Product_reportclass(values[0], values[1],
                                    "", totalvisit, secondtotalvisit, "");
                            rpt_productlist.add(data);

                        } else if (values.length == 2 && Reportid != 1) {
                            Product_reportclass data = new Product_reportclass(values[0], values[1],
                                    "", "", "", "");
                            rpt_productlist.add(data);
                        } else if (values.length == 1 && Reportid != 1) {
                            Product_reportclass data = new Product_reportclass(values[0], "",
                                    "", "", "", "");
                            rpt_productlist.add(data);
                        } else if (values.length == 4 && Reportid != 1) {
                            String totalvisit = "", secondtotalvisit = "";
                            if (values[3].contains("^")) {
                                String repsamp = values[3].replace("^", ",");
                                String splitsamp[] = repsamp.split("[,]");
                                totalvisit = splitsamp[0];
                                secondtotalvisit = splitsamp[1];
                            }
                            Product_reportclass data = new Product_reportclass(values[0], values[1],
                                    values[2], totalvisit, secondtotalvisit, "");
                            rpt_productlist.add(data);

                        }
                    }

                }

                // The adapter was attached before this list was filled, so it must be told that
                // the contents changed.
                productadp.notifyDataSetChanged();

            } else {

                layout.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
            }
        } catch (Exception e) {

            Log.d("Exceptionpro", e.getMessage() + "," + e.toString());
        }
    }

    /**
     * Parses one row's gift string into rpt_inputlist as name and quantity pairs. Example:
     * "Pen(2),Pad(1)" loses its ")" to become "Pen(2,Pad(1", then splits into ("Pen", "2") and
     * ("Pad", "1"). Each entry must contain "(", because the second part is read unconditionally;
     * without it, the read throws, the catch below logs it, and the entries added so far are kept.
     */
    public void inputlist(String inputlist, int Reportid, LinearLayout layout, View view1, View view2) {
        try {

            // Like the product list, the gift list field holds a new list for each bind and is
            // filled here.
            rpt_inputlist.clear();

            Log.d("inputlist", inputlist);
            // Empty input hides the gift header and its two divider views; a null input throws at
            // equals and is caught.
            if (!inputlist.equals("")) {

                layout.setVisibility(View.VISIBLE);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                String replaced = inputlist.replace(")", "");
                if (replaced.contains(",")) {
                    String separate[] = replaced.split(",");
                    rpt_inputlist.clear();
                    Log.d("separate inputlength", String.valueOf(separate.length));
                    // As with products, a string made only of commas splits into nothing and hides
                    // the header.
                    if (separate.length == 0) {
                        layout.setVisibility(View.GONE);
                        view1.setVisibility(View.GONE);
                        view2.setVisibility(View.GONE);
                    }

                    for (int i = 0; i < separate.length; i++) {
                        String values[] = separate[i].split("[(]");

                        Input_report_class data = new Input_report_class(values[0], values[1]);
                        rpt_inputlist.add(data);
                    }

                } else {
                    rpt_inputlist.clear();
                    // Without a comma, the whole string is one entry and needs the same "("
                    // separator.
                    String values[] = replaced.split("[(]");
                    Input_report_class data = new Input_report_class(values[0], values[1]);
                    rpt_inputlist.add(data);
                }

                productadp.notifyDataSetChanged();

            } else {

                layout.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
            }
        } catch (Exception e) {

            Log.d("Exceptioninp", e.getMessage() + "," + e.toString());
        }
    }
}
