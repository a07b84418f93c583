/*
 * Shows a call-report text and a quote taken from the first profile in the stored login JSON,
 * falling back to string resources when either is missing, plus a list of pushed messages kept in
 * shared preferences. All the work happens in onCreateView in one pass. It reads the first login
 * row through the SQLite helper and deserializes it with Gson into a list of CustomerMe. It then
 * splits the saved message string on "~" and parses each piece as a JSON array of message objects
 * into message_model entries bound to the RecyclerView.
 */
package com.melratix.sanmedley.New_Development;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Fragment_Activity.pushMessageview.mesage_adapter;
import com.melratix.sanmedley.Fragment_Activity.pushMessageview.message_model;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentCircular extends Fragment {
    View view;
    TextView quotetxt, callreprttxt, txtfcm;
    String quotetext, callrpttxt, fcm_msg;
    ImageView quote_img, call_img;
    BroadcastReceiver br;
    PendingIntent pi;
    SharedPreferences sharedPreferences;
    public static final String MyPREFERENCES = "mypref";
    RecyclerView recyclerView;
    String storingdata = "";
    /**
     * Cleared before parsing, so recreating the view rebuilds the list instead of appending to
     * entries from an earlier view.
     */
    ArrayList<message_model> models = new ArrayList<message_model>();
    TextView nocirculartxt;
    Context _Context;
    SQLite SQLite1;
    mesage_adapter mesa_adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circular_cl, container, false);
        callreprttxt = view.findViewById(R.id.callreptxt);
        quotetxt = view.findViewById(R.id.quotetxt);
        txtfcm = view.findViewById(R.id.txtfcm);
        call_img = view.findViewById(R.id.callreport_img);
        quote_img = view.findViewById(R.id.quotetxt_img);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_message);
        SQLite1 = new com.melratix.sanmedley.storage.SQLite(getActivity());
        //Loading data from data base
        Cursor cursor = SQLite1.FetchLoginDetails();
        // Stays null when the cursor has no rows; Gson returns null for a null string, and the
        // profile check below handles that.
        String responselog = null;
        if (cursor.moveToFirst()) {
            responselog = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> profile = gson.fromJson(responselog, type);
        // Only the first profile is used; a null or empty list leaves this null so both texts fall
        // back to resources.
        CustomerMe firstProfile = (profile == null || profile.isEmpty()) ? null : profile.get(0);
        callrpttxt = firstProfile == null ? null : firstProfile.getCallreport();
        // The literal text "null" also counts as missing, so a profile field holding that string
        // shows the fallback resource.
        if (callrpttxt == null || callrpttxt.equals("null") || callrpttxt.isEmpty() || callrpttxt.equals("")) {
            callrpttxt = getResources().getString(R.string.nodata);
            Log.d("Circular", callrpttxt);
        }
        callreprttxt.setText(callrpttxt);
        quotetext = firstProfile == null ? null : firstProfile.getQuotetext();
        if (quotetext == null || quotetext.equals("null") || quotetext.isEmpty() || quotetext.equals("")) {
            Log.d("Quote_text", String.valueOf(quotetext));
            quotetext = getResources().getString(R.string.circularquotes);
            Log.d("Quote_text", quotetext);
        }
        quotetxt.setText(quotetext);
        sharedPreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // The default "" means nothing was saved; the branch below is then skipped and the
        // RecyclerView gets no adapter.
        storingdata = sharedPreferences.getString("messagedata", "");
        String message = storingdata;
        Log.d("message432", message);
        if (!message.equalsIgnoreCase("")) {
            // Example: "[a]~[b]~" loses its final "~" to become "[a]~[b]", then splits into "[a]"
            // and "[b]", each parsed as its own JSON array.
            String[] splitString = message.replaceAll("~$", "").split("~");
            models.clear();
            for (String str : splitString) {
                // A piece that is not valid JSON, or an object lacking any of the four keys,
                // throws and is only logged. Objects of that array added before the failure stay
                // in the list.
                try {
                    JSONArray jsonArray = new JSONArray(str);
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(i);
                        message_model data = new message_model();
                        // The keys must match the stored JSON exactly, including "Tittle" as
                        // spelled here.
                        data.setTitle(object.getString("Tittle"));
                        data.setMessage(object.getString("Message"));
                        data.setImg_url(object.getString("img_url"));
                        data.setDate_time(object.getString("mdate"));
                        models.add(data);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
            // The adapter is built once, after every piece has been parsed.
            mesa_adapter = new mesage_adapter(getActivity(), models);

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mesa_adapter);
        }

        return view;

    }

}
