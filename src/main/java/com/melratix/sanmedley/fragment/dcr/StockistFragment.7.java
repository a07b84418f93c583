package com.melratix.sanmedley.fragment.dcr;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.adapter.cuslistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.storage.SQLite;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the user pick a stockist and a feedback entry from searchable dialogs, and writes each
 * choice into the static fields of Dcrdatas.
 */
public class StockistFragment extends Fragment implements View.OnClickListener {
    Resources resources;
    ArrayList<JSONObject> stockistnew = new ArrayList<>();
    ArrayList<JSONObject> stockistnewALL = new ArrayList<>();
    Dcrdatas dcrdatas = Dcrdatas.getInstance();
    EditText et_spindoc;
    EditText et_spinfeed;
    SQLite SQLite;
    cuslistadapter cuslistadapter;
    ArrayAdapter<String> adapter;
    AlertDialog alertDialog;
    String strfeedbackid;
    ArrayList<String> feedbackreportlist = new ArrayList<>();
    ArrayList<String> feedbackreportlistid = new ArrayList<>();



    /**
     * The dialog can't be cancelled, so it stays until OK is tapped; OK only dismisses it.
     */
    private void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.show();

    }

    /**
     * Returns the stored value from the first matching row, or null when the master type has no
     * rows.
     */
    public String getvalues(String MasterType) {
        String tp = null;
        Cursor cursor = SQLite.getAllMasterSyncData(MasterType);
        if (cursor.moveToFirst()) {
            tp = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d("feedbackreport", MasterType);
        }
        cursor.close();
        return tp;
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // True whenever an active network exists, even one that can't reach a server.
        return cm.getActiveNetworkInfo() != null;
    }

    public void showalertstock() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(view);
        // Only Close or picking a row dismisses this dialog, and both paths re-enable et_spindoc.
        builder.setCancelable(false);
        EditText et_search = (EditText) view.findViewById(R.id.et_productsearch_alert);
        TextView tv_header = (TextView) view.findViewById(R.id.tv_searchheader);
        et_search.setHint(resources.getString(R.string.search) + " " + resources.getString(R.string.Stockist));
        tv_header.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getStkCapFromSP(getActivity()));
        TextView tv_refree = (TextView) view.findViewById(R.id.refree);
        builder.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> {
            et_spindoc.setEnabled(true);
            et_search.getText().clear();
            dialog.dismiss();
        });
        tv_refree.setVisibility(View.VISIBLE);
        tv_refree.setOnClickListener(v -> {
            Locationstatus("1");

        });

        ListView rv_list = (ListView) view.findViewById(R.id.dailogrv_list);

        // The adapter is bound to stockistnew, which the search box filters in place;
        // stockistnewALL keeps the full list.
        cuslistadapter = new cuslistadapter(getActivity(), stockistnew, 0, "0");
        rv_list.setAdapter(cuslistadapter);

        // Kept in the field so the row click listener can close this dialog.
        alertDialog = builder.create();
        // Filters the stockist list by name as the user types
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // An empty query matches every entry, so clearing the search restores the full
                // list. Entries without a "name" are skipped.
                stockistnew.clear();
                for (JSONObject hdv : stockistnewALL) {
                    try {
                        if (hdv.getString("name").toLowerCase().contains(sequence.toString().toLowerCase())) {
                            stockistnew.add(hdv);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                cuslistadapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the filtered stockistnew, which is what the list shows.
                JSONObject selectedStkst_list = stockistnew.get(position);
                try {
                    // Both the customer fields and the stockist fields get the same id and name.
                    // If a key is missing, the fields set before it keep their new values and the
                    // rest keep their old ones.
                    Dcrdatas.DCRCustId = selectedStkst_list.getString("id");
                    Dcrdatas.stockid = selectedStkst_list.getString("id");
                    Dcrdatas.str_clustername = selectedStkst_list.getString("town_name");
                    Dcrdatas.DCRCustName = selectedStkst_list.getString("name");
                    Dcrdatas.DCRstkName = selectedStkst_list.getString("name");
                    et_spindoc.setText(Dcrdatas.DCRCustName);
                    et_search.getText().clear();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even when reading the entry failed, so the dialog always closes on a click.
                et_spindoc.setEnabled(true);
                alertDialog.cancel();
            }
        });

        alertDialog.show();

    }


    public void showalertfeed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(view);

        builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        EditText et_search = (EditText) view.findViewById(R.id.et_productsearch_alert);
        ListView rv_list = (ListView) view.findViewById(R.id.dailogrv_list);
        TextView tv_header = (TextView) view.findViewById(R.id.tv_searchheader);
        et_search.setHint(resources.getString(R.string.search) + " " + resources.getString(R.string.feedback));
        tv_header.setText(resources.getString(R.string.sclt_feedback));

        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, feedbackreportlist);
        rv_list.setAdapter(adapter);
        // This local dialog hides the field, so the field still refers to the last stockist
        // dialog.
        final AlertDialog alertDialog = builder.create();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // ArrayAdapter's default filter runs asynchronously and keeps items whose text, or
                // a space-separated word in it, starts with the query. feedbackreportlist itself
                // is not changed.
                adapter.getFilter().filter(sequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String Selected_list_position = rv_list.getItemAtPosition(position).toString();
                // The list may be filtered, so the id is looked up by the selected name
                for(int i=0;i<feedbackreportlist.size();i++){
                    if(Selected_list_position.equals(feedbackreportlist.get(i))){
                        strfeedbackid = feedbackreportlistid.get(i);
                        et_spinfeed.setText(Selected_list_position);
                        Dcrdatas.DCRFeedback=Selected_list_position;
                        Dcrdatas.DCRFeedbackid=feedbackreportlistid.get(i);
                        Dcrdatas.DCRrx=feedbackreportlistid.get(i);
                    }
                }
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }



}
