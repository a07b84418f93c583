/*
 * Lists the distinct dates of stored calls. It reads the call-date rows from SQLite, keeps the
 * first row for each date, sorts the rows by their lower-cased date text and shows them through
 * Outbox_dateList_Adapter. With no rows it shows the status text and hides the list and the button
 * bar. Refresh and Clear each disable their button and open a confirmation dialog. OK there runs
 * the matching SQLite action and rebuilds this fragment, while Cancel only re-enables the button.
 */
package com.melratix.sanmedley.Fragment_Activity.OutBox_New;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.storage.SQLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Outbox_DateList extends Fragment {

    RecyclerView Rv_datalist;
    ImageView iv_back;
    Button Refreshall,Clearall;
    SQLite sqlite1;
    /**
     * The initializer here is replaced by the list returned from getcalldatelist, so the clear()
     * before that call only empties this first list.
     */
    ArrayList<datemodel> Activity_date=new ArrayList<>();

    ArrayList<datemodel> outlist=new ArrayList<>();
    Outbox_dateList_Adapter adapter;
    TextView outbox_status;
    LinearLayout linear_doc_bottomdcr;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.outbox_date_list, container, false);
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        Rv_datalist=(RecyclerView)contentView.findViewById(R.id.outbox_rv);
        outbox_status=(TextView)contentView.findViewById(R.id.outbox_status);
        linear_doc_bottomdcr=(LinearLayout)contentView.findViewById(R.id.linear_doc_bottomdcr);
        Refreshall=(Button) contentView.findViewById(R.id.submit_dcr1);
        Clearall=(Button) contentView.findViewById(R.id.submit_dcr2);
        sqlite1=new SQLite(getActivity());

        iv_back=(ImageView)contentView.findViewById(R.id.back_btnoutbox);
        iv_back.setOnClickListener(v -> {
            // Before finishing the host activity, it resets the shared customer-list marker to 2
            // and stores "0" as the customer id.
            Dcrdatas.custlist=2;
            Shared_Preference_Common.put_cust_id(getActivity(),"0");
            getActivity().finish();
        });
        Activity_date.clear();
        Activity_date=sqlite1.getcalldatelist();
        if (Activity_date.size()>0) {
            linear_doc_bottomdcr.setVisibility(View.VISIBLE);
            Clearall.setEnabled(true);
            Refreshall.setEnabled(true);
            outlist.clear();
            // Dates already taken are joined into a comma-ended string. Wrapping both sides in
            // commas makes the check match whole entries only: with "AB," already seen, checking
            // "B" searches ",AB," for ",B,", finds nothing, and so adds B.
            String strcdate = "";
            for (int j = 0; j < Activity_date.size(); j++) {
                if (!("," + strcdate).contains("," + Activity_date.get(j).getDate() + ",")) {
                    outlist.add(Activity_date.get(j));
                    strcdate += Activity_date.get(j).getDate() + ",";
                }
                // This sort runs on every pass of the loop, so the final order is the one left
                // after the last row: ascending by lowercase date text.
                sortlist(outlist);
            }
        }else{
            outbox_status.setVisibility(View.VISIBLE);
            Rv_datalist.setVisibility(View.GONE);
            linear_doc_bottomdcr.setVisibility(View.GONE);
        }
        // The adapter is also built when the list is empty; it then gets the empty outlist.
        adapter = new Outbox_dateList_Adapter(outlist, getActivity());
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        Rv_datalist.setLayoutManager(lm);
        Rv_datalist.setItemAnimator(new DefaultItemAnimator());
        Rv_datalist.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        Refreshall.setOnClickListener(v -> {
            // Disabling the button on tap stops a second dialog from opening; it is turned back on
            // by Cancel or by Refresh_dcr.
            Refreshall.setEnabled(false);
            WarningAlertbox(getResources().getString(R.string.refresh_outbox),"Refresh");

        });
        Clearall.setOnClickListener(v -> {
            Clearall.setEnabled(false);
            // The count is queried when the button is tapped and placed between two resource
            // strings to form the dialog title.
            int countdcr= sqlite1.checkcountdcrwithstatus();
            Log.d("countdcr",String.valueOf(countdcr));
            WarningAlertbox(getResources().getString(R.string.clear_outbox)+" "+countdcr+" "+getResources().getString(R.string.clear_outbox1),"Clear");


        });
        return contentView;

    }

    /**
     * The button is re-enabled, the DCR calls are refreshed in SQLite, and then a new instance of
     * this fragment replaces this one, so the date list is read again from the database.
     */
    public void Refresh_dcr() {
        Refreshall.setEnabled(true);
        sqlite1.Refresh_DcrCalls();
        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame,new Outbox_DateList()).commit();
    }

    public void Remove_dcr() {
        Clearall.setEnabled(true);
        sqlite1.Remove_DcrCalls();
        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame,new Outbox_DateList()).commit();
    }


    /**
     * Sorts in place by string order, not by date value, so rows come out in date order only when
     * their date text sorts the same way.
     */
    public void sortlist(ArrayList<datemodel> cmpdocfiltered) {
        Collections.sort(cmpdocfiltered, new Comparator<datemodel>() {
            @Override
            public int compare(datemodel stringampfiltered, datemodel t1) {
                return (stringampfiltered.getDate().toLowerCase().compareTo(t1.getDate().toLowerCase()));
            }
        });

    }
     /**
      * Dcr_desc acts as an action tag matched without regard to case. OK on "Clear" runs
      * Remove_dcr and OK on "Refresh" runs Refresh_dcr; any other tag just closes the dialog. The
      * dialog cannot be cancelled from outside, so one of its two buttons always runs and the
      * disabled button gets re-enabled or the fragment is replaced.
      */
     public void WarningAlertbox(String  title,String Dcr_desc){
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        View customLayout = getLayoutInflater().inflate(R.layout.warningalertbox, null);
        builder.setView(customLayout);
        builder.setCancelable(false);

         TextView tv_title=(TextView) customLayout.findViewById(R.id.tv_title);
         TextView tv_message=(TextView) customLayout.findViewById(R.id.tv_message);
         TextView but_ok=(TextView) customLayout.findViewById(R.id.but_ok);
        TextView but_cancel=(TextView) customLayout.findViewById(R.id.but_cancel);
        android.app.AlertDialog dialog = builder.create();
        tv_title.setText(title);

     but_ok.setOnClickListener(v -> {
         if (Dcr_desc.equalsIgnoreCase("Clear")) {
             Remove_dcr();
         } else if (Dcr_desc.equalsIgnoreCase("Refresh")) {
             Refresh_dcr();
         }
         // The dialog closes after the replace has been committed; commit() only schedules the
         // transaction, so the dialog does not wait for the new fragment to appear.
         dialog.cancel();

     });
     but_cancel.setOnClickListener(v -> {
         if (Dcr_desc.equalsIgnoreCase("Clear")) {
             Clearall.setEnabled(true);
         } else if (Dcr_desc.equalsIgnoreCase("Refresh")) {
             Refreshall.setEnabled(true);
         }
         dialog.cancel();
     });
        dialog.show();
    }
}
