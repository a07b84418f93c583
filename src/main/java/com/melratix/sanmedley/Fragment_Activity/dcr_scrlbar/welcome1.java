/*
 * Builds a summary slide showing a doctor count and a label read from shared preferences. It reads
 * the login record from SQLite and decodes it with Gson. It then loads the doctor master JSON
 * stored under a key ending in the user's sf code and keeps one entry per distinct id. The slide
 * shows Dcrdatas.vDCnt, or 0 when that count is not positive. When the first login entry's
 * designation is MR, it appends the number of distinct doctors, as in "5 / 40".
 */
package com.melratix.sanmedley.Fragment_Activity.dcr_scrlbar;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class welcome1 extends Fragment{

    SQLite sqlL;
    List<CustomerMe> CustomerMeList;
    String curval = null;
    ArrayList<JSONObject> doctor_list = new ArrayList<JSONObject>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.welcome_slide1, container, false);
        TextView  tot = (TextView) view.findViewById(R.id.txtDTot);
        TextView lbl = (TextView) view.findViewById(R.id.txtlblDoc);
        sqlL = new SQLite(getActivity());

        Cursor c = sqlL.FetchLoginDetails();
        if (c.moveToFirst()) {
            curval = c.getString(c.getColumnIndex("Log_Values"));
        }
        c.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>(){}.getType();
        // Only the first element of this list is read, for the MR check below.
        CustomerMeList = gson.fromJson(curval, type);

        String drval = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        // An empty string from getvalues when no row exists, a null column, or the literal text
        // "null" all leave doctor_list empty, so an MR user sees "/ 0".
        if (drval != null && !drval.isEmpty() && !drval.equals("null")) {
            parseJsonData(drval);
        }
        if (Dcrdatas.vDCnt > 0) {
            tot.setText(String.valueOf(Dcrdatas.vDCnt));
        } else {
            tot.setText("0");
        }
        if(CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")){
            tot.setText(tot.getText().toString()+" / "+doctor_list.size());
        }else
            tot.setText(tot.getText().toString());
        lbl.setText(Shared_Preference_Common.getDrCapFromSP(getActivity()));
        return view;
    }




    /**
     * Returns an empty string, not null, when the key has no row.
     */
    public String getvalues(String table) {
        String tableValue = "";
        Cursor c = sqlL.getAllMasterSyncData(table);

        if (c.moveToFirst()) {
            tableValue = c.getString(c.getColumnIndex("Master_Sync_Values"));
            Log.d("feedbackreport", table);

        }
        c.close();
        return tableValue;
    }

    private void parseJsonData(String strdata) {
        // comma-separated ids already added, used to skip duplicates
        String pln = "";
        try {
            JSONArray jsonarray = new JSONArray(strdata);
            doctor_list.clear();
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                // The leading comma prevents partial matches: for ids 4, 14, 4, ",14," is not
                // found in ",4," and is added, but ",4," is found in ",4,14," and is skipped.
                // Entries without an id all become "", so only the first of them is kept.
                if (("," + pln).indexOf("," + jsonobject.optString("id") + ",") < 0) {
                    doctor_list.add(jsonobject);
                    pln += jsonobject.optString("id") + ",";
                }
            }
        } catch (JSONException e) {
            // Malformed data is only logged; objects added before the failure stay in the list and
            // are counted.
            e.printStackTrace();
        }

    }

}
