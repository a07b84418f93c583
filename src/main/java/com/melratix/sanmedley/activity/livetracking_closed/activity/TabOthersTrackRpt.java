/*
 * Lists the staff from the stored staff list who have no record in the stored live-location list,
 * so that they can be phoned instead. onCreateView binds the RecyclerView to an adapter over the
 * SFOthersDetails list and then runs LoadOthersTrackDetails. That method fills the list from two
 * JSON strings kept in shared preferences. The adapter is handed this fragment, and CallSF opens
 * the dialer for a given number.
 */
package com.melratix.sanmedley.activity.livetracking_closed.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.livetracking_closed.adapter.SFLiveTrackOthersAdapter;
import com.melratix.sanmedley.activity.livetracking_closed.model.SFLiveTrackOthersModel;
import com.melratix.sanmedley.common.Shared_Preference_Common;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TabOthersTrackRpt extends Fragment {

    /**
     * Owned by the fragment and shared by reference with the adapter, so it must be changed in
     * place and followed by notifyDataSetChanged, never replaced.
     */
    ArrayList<SFLiveTrackOthersModel> SFOthersDetails = new ArrayList<>();
    RecyclerView rv_track_others;
    SFLiveTrackOthersAdapter sfLiveTrackOthersAdapter;
    String JSONLiveLocationDetails = "";
    String JSONSFDetails = "";
    /**
     * LastSFAdded and SF_1 hold the codes of the stored locations; each load collects them afresh.
     */
    String LastSFAdded = "";

    ArrayList<String> SF_1 = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_others_track_rpt, container, false);

        rv_track_others = view.findViewById(R.id.rv_track_others);

        // Created before the first load because LoadOthersTrackDetails notifies this adapter as it
        // fills the list.
        sfLiveTrackOthersAdapter = new SFLiveTrackOthersAdapter(SFOthersDetails,getActivity(),TabOthersTrackRpt.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_track_others.setLayoutManager(layoutManager);
        rv_track_others.setItemAnimator(new DefaultItemAnimator());
        rv_track_others.setAdapter(sfLiveTrackOthersAdapter);

        LoadOthersTrackDetails();

        return view;
    }

    /**
     * Runs synchronously on the calling thread, so the progress dialog is shown and dismissed
     * within this one call. An empty stored string is read as an empty array. If parsing fails,
     * the dialog is still dismissed and the list keeps whatever was added before the failure.
     */
    public void LoadOthersTrackDetails() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();

        try {
            JSONSFDetails = Shared_Preference_Common.getLiveTrackSFListJsonData(getActivity());
            JSONLiveLocationDetails = Shared_Preference_Common.getLiveTrackSFLocationJsonData(getActivity());

            if(JSONSFDetails.equalsIgnoreCase("")){
                JSONSFDetails = "[]";
            }
            if(JSONLiveLocationDetails.equalsIgnoreCase("")){
                JSONLiveLocationDetails = "[]";
            }

            JSONArray jsonArrayLoc = new JSONArray(JSONLiveLocationDetails);
            JSONArray jsonArraySF = new JSONArray(JSONSFDetails);

            // Each load lists the staff afresh, against the locations stored now.
            SFOthersDetails.clear();
            sfLiveTrackOthersAdapter.notifyDataSetChanged();
            SF_1.clear();
            LastSFAdded = "";
            if(jsonArrayLoc.length()>0){

                for (int i = 0; i < jsonArrayLoc.length(); i++) {
                    JSONObject jsonObject = jsonArrayLoc.getJSONObject(i);
                    String SF_Code =  jsonObject.optString("SF_code");

                    // Only a code equal to the previous record's code is skipped, so a code
                    // repeats in SF_1 when its records are not adjacent; the contains check below
                    // is unaffected. Example: location codes A, A, B, A give SF_1 = [A, B, A], and
                    // staff A, B, C then list only C.
                    if(!SF_Code.equals(LastSFAdded)) {
                        SF_1.add(SF_Code);
                        LastSFAdded = SF_Code;
                    }
                }
            }

            for (int i = 0; i < jsonArraySF.length(); i++) {
                JSONObject jsonObject = jsonArraySF.getJSONObject(i);

                // The staff list uses the key "Sf_Code" while locations use "SF_code". Values are
                // compared exactly, case included, and a missing key reads as an empty string.
                String Sf_Code = jsonObject.optString("Sf_Code");

                if (!SF_1.contains(Sf_Code)) {
                    String Sf_Name = jsonObject.optString("Sf_Name");
                    String SMobile = jsonObject.optString("SF_Mobile");
                    SFLiveTrackOthersModel sfLiveTrackOthersModel = new SFLiveTrackOthersModel(Sf_Code, Sf_Name, SMobile);

                    SFOthersDetails.add(sfLiveTrackOthersModel);
                    sfLiveTrackOthersAdapter.notifyDataSetChanged();
                }
            }

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        } catch (Exception e) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            e.printStackTrace();
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     */
    public void CallSF(String MobileNo){
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+MobileNo));
        startActivity(intent);
    }
}
