/*
 * Shows two lists for the signed-in user: how many entries each of four locally synced customer
 * masters holds, and a per-category breakdown of doctors and visits fetched from the server.
 * onCreateView reads the stored login JSON to get the SF and division codes and queues one
 * asynchronous request. Without waiting for it, it counts the entries in each master-sync table
 * and binds them to the first list, whose rows open Customer_ViewList. When the answer arrives,
 * the callback folds the returned rows into one object per category and binds them through
 * MyResCatwiseAdapter, which passes each category's visit series to a Stackbar. Both adapters
 * cache their row views in the shared ViewHolder.
 */
package com.melratix.sanmedley.Fragment_Activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.Customer_ViewList;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.UI.Stackbar;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyResource_Fragment extends Fragment implements View.OnClickListener {
    /**
     * Opened in onCreateView and used both for the login row and for the four master-sync lookups.
     */
    SQLite sqlL;
    /**
     * Raw JSON text of the stored login row; stays null when the login table has no row.
     */
    String curval = null;
    /**
     * Parsed from curval; only element 0 is read, for the SF and division codes.
     */
    List<CustomerMe> CustomerMeList;
    APIInterface apiService;
    Gson gson;
    /**
     * Root view from the latest onCreateView; the asynchronous category callback looks up
     * lstCatLst through this field, so it fills whichever view is current when the answer arrives.
     */
    View v;

    /**
     * Puts one fixed key/value pair into outState before the superclass writes its own state, so
     * the saved bundle always holds at least that entry.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        String WORKAROUND_FOR_BUG_19917_KEY = "WORKAROUND_FOR_BUG_19917_KEY";
        String WORKAROUND_FOR_BUG_19917_VALUE = "WORKAROUND_FOR_BUG_19917_VALUE";
        outState.putString(WORKAROUND_FOR_BUG_19917_KEY, WORKAROUND_FOR_BUG_19917_VALUE);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        BottomNavigationView navigation;
        v = inflater.inflate(R.layout.fragment_my_resource, container, false);
        navigation = v.findViewById(R.id.bottom_navigation);
        // A new API service is built on every call to onCreateView, from the client for the
        // current activity.
        apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
        JSONObject Params = new JSONObject();
        sqlL = new SQLite(getActivity());
        Cursor cursor_log = sqlL.FetchLoginDetails();
        if (cursor_log.moveToFirst()) {
            curval = cursor_log.getString(cursor_log.getColumnIndex("Log_Values"));
        }
        cursor_log.close();
        gson = new Gson();
        Type TYPETOKEN_LIST = new TypeToken<List<CustomerMe>>() {
        }.getType();
        System.out.println("TYPETOKEN_LIST" + TYPETOKEN_LIST);
        // Requires a stored login row whose JSON is a non-empty list of CustomerMe: with no row
        // curval stays null, Gson then returns null, and the get(0) calls below throw.
        CustomerMeList = gson.fromJson(curval, TYPETOKEN_LIST);

        Map<String, String> QryParamres = new HashMap<String, String>();
        // The same SF code is sent as both sfCode and rSF, and divisionCode comes from the same
        // first login entry.
        QryParamres.put("axn", "get/CatVstFrq");
        QryParamres.put("sfCode", CustomerMeList.get(0).getSFCode());
        QryParamres.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
        QryParamres.put("rSF", CustomerMeList.get(0).getSFCode());
        Log.e("QryParamres", QryParamres.toString());
        // The call is only queued and onCreateView carries on at once, so the resource counts
        // below appear first and the category list is bound only in onResponse. The raw Callback
        // leaves the body typed as Object, hence the cast further down.
        apiService.getDataAsJArray(AppConfig.getInstance(getActivity()).getBaseurl(), QryParamres).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                Log.e("Reponse resTAG", "response : " + new Gson().toJson(response.body()));
                Log.d("Resource", String.valueOf(response.body()) + "/n" + response.toString());
                try {
                    int i, j;
                    JsonArray vcatinfo = new JsonArray();
                    JsonObject catdInfo = new JsonObject();
                    JsonArray cwvInfo;
                    // Any failure from here on, such as a null body on an unsuccessful response, a
                    // body that is not an array or a missing field, lands in the catch below, and
                    // the category list then gets no adapter.
                    JsonArray res = ((JsonArray) response.body());
                    // Comma-terminated list of the Cat_Id values already grouped, each as its JSON
                    // text from toString (quotes included for strings), e.g. 3,12, so each
                    // category is emitted once, at its first row.
                    String catnas = "";
                    // Group the rows by Cat_Id, summing doctor counts and collecting visit counts per category
                    for (i = 0; i < res.size(); i++) {
                        JsonObject jO = res.get(i).getAsJsonObject();
                        catdInfo = new JsonObject();
                        String cv = jO.get("Cat_Id").toString();
                        // A comma goes in front of catnas and around cv so that only whole entries
                        // match: with catnas 12, and cv 2 the search is for ,2, in ,12, which
                        // fails, so 2 is treated as new.
                        if (("," + catnas).indexOf("," + cv + ",") < 0) {
                            catnas += cv + ",";
                            int tDCnt = 0;
                            cwvInfo = new JsonArray();
                            // For each new category all rows are scanned again, so the work grows
                            // with the number of rows times the number of categories.
                            for (j = 0; j < res.size(); j++) {
                                JsonObject rowObj = res.get(j).getAsJsonObject();
                                if (cv.equalsIgnoreCase(rowObj.get("Cat_Id").toString())) {
                                    // Rows with no visits still add to the doctor total but get no
                                    // series entry. Example: rows (vCnt 0, DrCnt 5), (2, 3) and
                                    // (4, 2) in one category give TDrCnt 10 and cwVst
                                    // [{2,3},{4,2}].
                                    if (rowObj.get("vCnt").getAsInt() > 0) {
                                        JsonObject catinfo = new JsonObject();
                                        catinfo.addProperty("vCnt", rowObj.get("vCnt").getAsInt());
                                        catinfo.addProperty("DrCnt", rowObj.get("DrCnt").getAsInt());
                                        cwvInfo.add(catinfo);
                                    }
                                    tDCnt += rowObj.get("DrCnt").getAsInt();
                                }
                            }
                            // Cat_Name and TVst come from the category's first row only; later
                            // rows with the same Cat_Id contribute just their counts.
                            catdInfo.addProperty("Cat_Id", jO.get("Cat_Id").getAsString());
                            catdInfo.addProperty("Cat_Name", jO.get("Cat_Name").getAsString());
                            catdInfo.addProperty("TVst", jO.get("TVst").getAsInt());
                            catdInfo.addProperty("TDrCnt", tDCnt);
                            catdInfo.add("cwVst", cwvInfo);
                            vcatinfo.add(catdInfo);
                        }
                    }

                    lstCatVstFrq = v.findViewById(R.id.lstCatLst);

                    MyResCatwiseAdapter catAdap = new MyResCatwiseAdapter(getActivity(), vcatinfo);
                    lstCatVstFrq.setAdapter(catAdap);
                    Log.e("Reponse TAG", "responses : " + vcatinfo.toString());
                } catch (Exception e) {
                    Log.e("Reponse TAG", "response Error : " + new Gson().toJson(response.body()));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });

        JsonObject jo;
        JsonArray resources = new JsonArray();
        jo = new JsonObject();
        // Each table name is a type prefix plus the SF code from shared preferences rather than
        // from the login JSON; the row's Master_Sync_Values is a JSON array whose length becomes
        // the count.
        Cursor cursor = sqlL.getAllMasterSyncData("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        JSONArray data = new JSONArray();
        // With no row, or with text that is not a JSON array, data stays empty and the count shown
        // is 0.
        if (cursor.moveToFirst()) {
            String syncData = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            try {
                data = new JSONArray(syncData);
            } catch (JSONException e) {
            }
        }
        jo.addProperty("Key", "Doctor");
        jo.addProperty("Value", data.length());
        resources.add(jo);

        // data is reset before each table so that a missing or unparsable table shows 0 rather
        // than the previous table's count.
        data = new JSONArray();
        Cursor cursor2 = sqlL.getAllMasterSyncData("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        if (cursor2.moveToFirst()) {
            String syncData = cursor2.getString(cursor2.getColumnIndex("Master_Sync_Values"));
            try {
                data = new JSONArray(syncData);
            } catch (JSONException e) {
            }
        }
        jo = new JsonObject();
        jo.addProperty("Key", "Chemist");
        jo.addProperty("Value", data.length());
        resources.add(jo);

        data = new JSONArray();
        Cursor cursor3 = sqlL.getAllMasterSyncData("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        if (cursor3.moveToFirst()) {
            String syncData = cursor3.getString(cursor3.getColumnIndex("Master_Sync_Values"));
            try {
                data = new JSONArray(syncData);
            } catch (JSONException e) {
            }
        }
        jo = new JsonObject();
        jo.addProperty("Key", "Stockist");
        jo.addProperty("Value", data.length());
        resources.add(jo);

        data = new JSONArray();
        Cursor cursor4 = sqlL.getAllMasterSyncData("unlisted_doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        if (cursor4.moveToFirst()) {
            String syncData = cursor4.getString(cursor4.getColumnIndex("Master_Sync_Values"));
            try {
                data = new JSONArray(syncData);
            } catch (JSONException e) {
            }
        }
        jo = new JsonObject();
        jo.addProperty("Key", "Unlisted Doctors");
        jo.addProperty("Value", data.length());
        resources.add(jo);

        // Row order fixes the click position: Doctor 0, Chemist 1, Stockist 2, Unlisted Doctors 3.
        // That position picks the caption passed as VID to Customer_ViewList, so reordering the
        // entries changes which list opens.
        lstView = v.findViewById(R.id.lstResource);
        MyResourceArrayAdapter adapter = new MyResourceArrayAdapter(getActivity(), resources);
        lstView.setAdapter(adapter);

        lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int pos, long id) {
                Intent ivl = new Intent(getActivity().getApplicationContext(), Customer_ViewList.class);
                // resources always holds exactly the four rows added above, so pos never goes past
                // the four captions in this array.
                ivl.putExtra("VID", new String[]{Shared_Preference_Common.getDrCapFromSP(getActivity()), Shared_Preference_Common.getChmCapFromSP(getActivity()),
                        Shared_Preference_Common.getStkCapFromSP(getActivity()), Shared_Preference_Common.getNLCapFromSP(getActivity())}[pos]);
                startActivity(ivl);
            }
        });
        return v;
    }

    private TextView[] dots;
    private int[] layouts;
    private ListView lstView;

    private ListView lstCatVstFrq;

    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            int Count = layouts.length;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    public void onClick(View v) {
        int vId = v.getId();
    }

    /**
     * Shared by both adapters; stackbar is set only by MyResCatwiseAdapter and stays null in
     * two-column rows.
     */
    private static class ViewHolder {
        public Stackbar stackbar;
        public TextView txtText;
        public TextView txtValue;
    }

    /**
     * Shows the Key and Value of each JSON object as two text columns. The ArrayAdapter superclass
     * gets resource -1 and no items, and getCount and getView are overridden, so only jsonArray is
     * used.
     */
    public class MyResourceArrayAdapter extends ArrayAdapter<String> {
        private final Context Context;
        private final JsonArray jsonArray;
        LayoutInflater layoutInflater;
        View view;

        public MyResourceArrayAdapter(Context context, JsonArray jsonArry1) {
            super(context, -1);
            Context = context;
            jsonArray = jsonArry1;
        }

        @Override
        public int getCount() {
            return jsonArray.size();
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click handler in onCreateView uses only the position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            JsonObject rowJsonObject = jsonArray.get(position).getAsJsonObject();
            final ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.two_col_listitem, null, false);
                holder = new ViewHolder();
                holder.txtText = convertView.findViewById(R.id.itemText);
                holder.txtValue = convertView.findViewById(R.id.itemValue);
                convertView.setTag(holder);
            } else {
                // A recycled row carries its ViewHolder in the tag, so findViewById runs only once
                // per row view.
                holder = (ViewHolder) convertView.getTag();
            }
            holder.txtText.setText(rowJsonObject.get("Key").getAsString());
            // Value was added as a number and is read back as text, so 12 is shown as 12.
            holder.txtValue.setText(rowJsonObject.get("Value").getAsString());
            return convertView;
        }
    }

    /**
     * One row per grouped category built in the response callback, with its visit series drawn by
     * a Stackbar.
     */
    public class MyResCatwiseAdapter extends ArrayAdapter<String> {
        private final Context Context;
        private final JsonArray jsonArray;
        LayoutInflater layoutInflater;
        View view;

        public MyResCatwiseAdapter(Context context, JsonArray jsonArry1) {
            super(context, -1);
            Context = context;
            jsonArray = jsonArry1;
        }

        @Override
        public int getCount() {
            return jsonArray.size();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            JsonObject rowJsonObject = jsonArray.get(position).getAsJsonObject();
            final ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_2col_2row_stack, null, false);
                holder = new ViewHolder();
                holder.txtText = convertView.findViewById(R.id.itemText);
                holder.txtValue = convertView.findViewById(R.id.itemValue);
                holder.stackbar = (Stackbar) convertView.findViewById(R.id.stkbar);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // TVst and TDrCnt are joined as JSON elements, so a category A with TVst 5 and TDrCnt
            // 10 shows A ( 5 Visit ) and 10 Drs.
            holder.txtText.setText(rowJsonObject.get("Cat_Name").getAsString() + " ( " + rowJsonObject.get("TVst") + " Visit )");
            holder.txtValue.setText(rowJsonObject.get("TDrCnt") + " Drs");
            // The Stackbar gets the category's (vCnt, DrCnt) entries and its doctor total as a
            // float, 10.0 in the example above; a category whose rows all have vCnt 0 passes an
            // empty series.
            holder.stackbar.setSeries(rowJsonObject.get("cwVst").getAsJsonArray(), rowJsonObject.get("TDrCnt").getAsFloat());
            return convertView;
        }
    }
}
