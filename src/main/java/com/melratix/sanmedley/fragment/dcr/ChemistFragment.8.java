package com.melratix.sanmedley.fragment.dcr;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;
import java.util.ArrayList;

public class ChemistFragment extends Fragment implements View.OnClickListener {
    Resources resources;
    EditText et_spinfeed;
    Dcrdatas dcrdatas =Dcrdatas.getInstance();
    String strfeedbackid;
    ArrayList<String> feedbackreportlist = new ArrayList<>();
    ArrayList<String> feedbackreportlistid = new ArrayList<>();
    ArrayAdapter<String> adapter;

    /*
     * Shows a searchable list of feedback entries, filters it as the user types
     * and stores the chosen feedback.
     */
    public void showalertfeed() {
        final AlertDialog.Builder  alert = new AlertDialog.Builder(getActivity());
        View customView = getActivity().getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        alert.setView(customView);

        alert.setNegativeButton(
                getResources().getString(R.string.close),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int id) {
                        dialog.dismiss();
                    }
                });

        final EditText editText = (EditText) customView.findViewById(R.ViewIds.et_productsearch_alert);
        final ListView rv_list = (ListView) customView.findViewById(R.ViewIds.dailogrv_list);
        final TextView tv_searchhead=customView.findViewById(R.ViewIds.tv_searchheader);
        // The resources field must already be set when this method runs.
        editText.setHint(resources.getString(R.string.search)+" "+resources.getString(R.string.feedback));
        tv_searchhead.setText(resources.getString(R.string.sclt_feedback));
        // The adapter shows feedbackreportlist directly, and feedbackreportlistid must stay
        // index-aligned with it for the id lookup below.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, feedbackreportlist);
        rv_list.setAdapter(adapter);

        // The dialog is created before the listeners are attached so the item click can cancel
        // this exact instance.
        final AlertDialog d = alert.create();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // After filtering, the position refers to the filtered view, not to
                // feedbackreportlist, so the chosen text is looked up by value to find its id.
                Object s = rv_list.getItemAtPosition(position);
                String prod = s.toString();
                // The loop does not stop at the first match, so with duplicate names the last
                // matching id wins. If nothing matches, no value is stored but the dialog still
                // closes.
                for (int i = 0; i < feedbackreportlist.size(); i++) {
                    if (prod.equals(feedbackreportlist.get(i))) {
                        dcrdatas.DCRFeedbackid = (feedbackreportlistid.get(i));
                        strfeedbackid = feedbackreportlistid.get(i);
                        et_spinfeed.setText(prod);
                        dcrdatas.DCRFeedback=prod;
                        dcrdatas.DCRrx=feedbackreportlistid.get(i);
                    }
                }
                d.cancel();
            }
        });
        d.show();

    }
}
