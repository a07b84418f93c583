/*
 * Shows a CIP count on a slide, built the same way as the hospital slide but from the
 * "Cip_master_" list and Dcrdatas.vCICnt. Login JSON from SQLite decides whether the user is MR.
 * For MR users the text reads "count / distinct CIP records", and for everyone else it is just the
 * count. sqlL is set in onCreateView before getvalues reads through it, and cip_list is filled by
 * parseJsonData before its size is used. The label text comes from the CIP caption preference.
 */
package com.melratix.sanmedley.Fragment_Activity.dcr_scrlbar;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class welcome6 extends Fragment {

    String curval = null;
    SQLite sqlL;
    List<CustomerMe> CustomerMeList;
    /**
     * Distinct CIP records keyed by "id"; cleared on every parse, so it reflects only the latest
     * saved list.
     */
    ArrayList<JSONObject> cip_list = new ArrayList<>();
      @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.welcome_slide1, container, false);
        TextView textLblQty = (TextView) rootView.findViewById(R.id.txtDTot);
        TextView txtlblDoc = (TextView)rootView.findViewById(R.id.txtlblDoc);

        sqlL = new SQLite(getActivity());
        Cursor c = sqlL.FetchLoginDetails();
        // The first login row supplies the user data; an empty table leaves curval null.
        if (c.moveToFirst()) {
            curval = c.getString(c.getColumnIndex("Log_Values"));
        }
        c.close();
        Gson gson = new Gson();
        Type listType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        // The designation check further down reads CustomerMeList.get(0), so the login JSON must
        // hold at least one user.
        CustomerMeList = gson.fromJson(curval, listType);
        String savedJson = getvalues("Cip_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        // A missing row gives "", and the stored value can be the text "null"; each of these
        // leaves cip_list empty and the total 0.
        if (savedJson != null && !savedJson.isEmpty() && !savedJson.equals("null")) {
            parseJsonData(savedJson);
        }
        String str_value = "0";
        // Any count of 0 or less shows as "0". Example: vCICnt 4 with 7 distinct records shows "4
        // / 7" to an MR user and "4" to others.
        if (Dcrdatas.vCICnt > 0)
            str_value = String.valueOf(Dcrdatas.vCICnt);
        String str = str_value;
        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            str = str_value + " / " + String.valueOf(cip_list.size());
        }
        textLblQty.setText(str);

        txtlblDoc.setText(Shared_Preference_Common.getCipCaptionNeedFromSP(getActivity()));

        return rootView;
    }

    /**
     * Reads Master_Sync_Values from the first row matching the key; returns "" when nothing
     * matches and closes the cursor in both cases.
     */
    public String getvalues(String mastertype) {
        String savedJson = "";
        Cursor tc = sqlL.getAllMasterSyncData(mastertype);
        if (tc.moveToFirst()) {
            savedJson = tc.getString(tc.getColumnIndex("Master_Sync_Values"));
            Log.d("feedbackreport", mastertype);
        }
        tc.close();
        return savedJson;
    }

    private void parseJsonData(String jsonData) {
        try {

            JSONArray jsonArray = new JSONArray(jsonData);
            cip_list.clear();
            String listojadd = "";
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Seen ids are kept in one comma-joined string; wrapping each id in commas stops
                // partial matches. Example: ids 3, 30, 3 build "3,30,", and ",3," is found in
                // ",3,30,", so the repeat is dropped.
                if (("," + listojadd).indexOf("," + jsonObject.optString("id") + ",") < 0) {
                    cip_list.add(jsonObject);
                    listojadd += jsonObject.optString("id") + ",";
                }
            }
        } catch (JSONException e) {
            // Text that is not a JSON array leaves cip_list as it was; a failure mid-loop keeps
            // the objects already added.
            e.printStackTrace();
        }
    }
}
