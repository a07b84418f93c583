package com.melratix.sanmedley.fragment.dcr;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.FencingDataClass;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.adapter.cuslistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lets the user pick a headquarters, which re-syncs that headquarters' master tables, and then a
 * chemist for the daily call report.
 */
public class ChemistFragment extends Fragment implements View.OnClickListener {

    EditText et_spinche, et_spinhq;

    String worktypeid, clusterid, clustername;

    FencingDataClass fencingDataClass;
    Resources resources;
    ProgressBar progressBar;
    AlertDialog alertDialog;
    cuslistadapter cuslistadapter;

    APIInterface apiService;
    ArrayList<String> chemistnamelist = new ArrayList<>();
    ArrayList<String> chemistnamelistid = new ArrayList<>();
    ArrayList<String> chemistnamelistsplit = new ArrayList<>();
    ArrayList<String> chemistname = new ArrayList<>();
    ArrayList<String> chemistnameid = new ArrayList<>();

    ArrayList<JSONObject> chemistlistnew = new ArrayList<>();
    ArrayList<JSONObject> chemistlistnewALL = new ArrayList<>();

    ArrayAdapter<String> adapter;

    ArrayList<String> hq_list1 = new ArrayList<>();
    ArrayList<String> hq_list1id = new ArrayList<>();

    ArrayList<MasterSyncNewModel> list = new ArrayList();

    ArrayList<String> worktype_list = new ArrayList<>();
    ArrayList<String> worktype_listid = new ArrayList<>();
    String worktype;

    SQLite SQLite;

    List<CustomerMe> CustomerMeList;
    String strchemist="";

    String curval=null;

    int sync_count = 0;

    /**
     * True when any network is active. This does not test that a server is reachable, and it needs
     * the fragment to be attached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    String KeyName = "",str_sfcode="",strcode="";
    /**
     * Returns the stored value of the first row for key, or null when no row exists. The cursor is
     * always closed before returning.
     */
    public String getvalues(String key) {
        Cursor res = SQLite.getAllMasterSyncData(key);
        String curval=null;
        if (res.moveToFirst()) {
            curval = res.getString(res.getColumnIndex("Master_Sync_Values"));
            Log.d("feedbackreport",key);
        }
        res.close();
        return curval;
    }

    private void showAlert() {
        AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(getActivity());
        alertDialog1.setCancelable(false);
        alertDialog1.setTitle("Alert");
        alertDialog1.setMessage("Cannot process your request..Try again..!");
        alertDialog1.setPositiveButton(resources.getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {

                    }
                });


        alertDialog1.show();
    }

    public void showalerthq() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = this.getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);
        alertDialog.setView(dialogView);
        alertDialog.setNegativeButton(getResources().getString(R.string.close),
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        final EditText editText = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        final ListView productlist = (ListView) dialogView.findViewById(R.id.dailogrv_list);
        editText.setHint("Search.....");
        adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1, hq_list1);
        productlist.setAdapter(adapter);
        final AlertDialog alertDialogr = alertDialog.create();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The ArrayAdapter filter runs asynchronously and matches the start of each word.
                // It acts on the adapter field, which is replaced each time this dialog opens.
                ChemistFragment.this.adapter.getFilter().filter(s);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        productlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {

                // The window is made untouchable here and cleared only in getdetails, once every
                // entry of list has answered. This stops a second headquarters pick while requests
                // are still running.
                progressBar.setVisibility(View.VISIBLE);
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

             // The ArrayAdapter filter changes positions, so the clicked text is matched back
             // against hq_list1 to find its id. hq_list1id must stay index-aligned with hq_list1,
             // and a repeated name triggers getmasdatas once per match.
             String categoryName = productlist.getItemAtPosition(pos).toString();

                String hq_name="";
                for (int i = 0; i < hq_list1.size(); i++) {
                    Log.d("hq_list1idheadqua",hq_list1.get(i)+"   "+hq_list1id.get(i));
                    if (categoryName.equals(hq_list1.get(i))) {
                        et_spinhq.setText(categoryName);
                        // later entries are compared with the current DCR headquarters
                        categoryName = Dcrdatas.DCr_headquaters;
                        et_spinche.setText("");
                        et_spinche.setHint("Select the " + Shared_Preference_Common.getChmCapFromSP(getActivity()));
                        hq_name = hq_list1id.get(i);
                        Log.d("hq_list1", categoryName + "  " + hq_name);
                        getmasdatas(hq_name);
                    }
                }
                // hq_name stays empty when no list entry matched the clicked text, and the chemist
                // lookup below then runs with that empty code.
                String strhq_nametest = hq_name;
                String str_hq_name = null;
                Log.d("DOC11", strhq_nametest);
                str_hq_name = strhq_nametest;

                //chemist list
                strchemist = fencingDataClass.mergeMethod_str_chemist(str_hq_name);

                // Missing, empty and the text "null" are all treated as no data.
                if (strchemist != null && !strchemist.isEmpty() && !strchemist.equals("null")) {
                    Log.d("strchemist", strchemist);

                    parseJsonDatachemist(strchemist);
                } else {
                    // One empty entry is added to each of the three lists so they stay the same
                    // length.
                    chemistnamelist.add("");
                    chemistnamelistid.add("");
                    chemistnamelistsplit.add("");
                }

                //work type list from the stored master data
                String strWrktypejson=getvalues("mas_worktype");

                if (strWrktypejson != null && !strWrktypejson.isEmpty() && !strWrktypejson.equals("null")) {
                    parseJsonDataworktype(strWrktypejson);

                } else {
                    worktype_list.add("");
                    worktype_listid.add("");
                }
                // The dialog closes right away while the sync requests are still running.
                alertDialogr.cancel();

            }
        });
        alertDialogr.show();
    }

    /**
     * Rebuilds list on every call, and its size is the number of replies getdetails waits for.
     * That is 8 entries, or 9 when the chemist geofencing preference is not "0". Entries whose
     * getSfCode() is "1" are fetched and stored per headquarters code.
     */
    public void getmasdatas(String sfcode) {
        try {
            list.clear();

            list.add(new MasterSyncNewModel("Chemist Master", "chemist_master", "table/list", "0", "vwChemists_Master_APP", "", "", " '[\"isnull(Chemist_Status,0)=0\"]'", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Product Master", "product_master", "table/list", "0", "product_master", "", "", "'[\"isnull(Product_DeActivation_Flag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Gift", "gift_master", "table/list", "0", "gift_master", "", "", "'[\"isnull(Gift_DeActivate_Flag,0)=0\"]'", "", "", "", ""));

            list.add(new MasterSyncNewModel("Salesforce Master", "salesforce_master", "get/jointwork", "0", "salesforce_master", "", "", "", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Headquaters master", "headquaters_master", "get/subordinate", "0", "subordinate_master", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "", ""));

            list.add(new MasterSyncNewModel("Cluster", "town_master", "table/list", "0", "vwTown_Master_APP", "", "", "[\"isnull(Town_Activation_Flag,0)=0\"]", "", "", "1", ""));
            list.add(new MasterSyncNewModel("FeedBack", "report_template_master", "table/list", "0", "vwFeedTemplate", "", "", "'[\"isnull(ActFlag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Remarks", "nonreport_template_master", "table/list", "0", "vwRmksTemplate", "", "", "'[\"isnull(ActFlag,0)=0\"]'", "", "", "", ""));

            if (!Shared_Preference_Common.getgeofencingcheFromSP(getActivity()).equalsIgnoreCase("0")) {
                list.add(new MasterSyncNewModel("Chemist Fencing", "chemist_fencing", "table/list", "0", "vwChemists_Master_APP_WithFencing", "", "", "'[\"isnull(Chemist_Status,0)=0\"]'", "", "", "1", ""));
            }
            // All requests run at once and their replies may arrive in any order. Nothing here
            // depends on reply order except the final count.
            for (int k = 0; k < list.size(); k++) {
                Log.d("getMastersyncKey",list.get(k).getMastersync_key());
                getdetails(list.get(k), sfcode, list.get(k).getMastersync_key(), list.get(k).getSfCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    int TPFLAG =1;
    /**
     * Posts one master-sync request and stores the reply under a key built from tablename. The hq
     * code is appended when useSfFlag is "1".
     */
    public void getdetails(final MasterSyncNewModel getDatalist, final String hq_datasf, final String tablename, final String useSfFlag) {
        Log.d("hq_datasf", hq_datasf);
        try {

            apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
            final JSONObject paramObject = new JSONObject();


            // Gson returns null for a null login string, and an empty list has no index 0. Either
            // way CustomerMeList.get(0) throws outside the inner JSONException catch, and the
            // outer catch shows the toast instead of sending the request.
            Cursor res = SQLite.FetchLoginDetails();
            if (res.moveToFirst()) {
                curval = res.getString(res.getColumnIndex("Log_Values"));
            }
            res.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>(){}.getType();
            System.out.println("TYPETOKEN_LIST"+type);
            CustomerMeList = gson.fromJson(curval, type);

            if (useSfFlag.equals("1"))
            {
                str_sfcode = tablename + "_" + hq_datasf;
                strcode=hq_datasf;
            }
            else
            {
                str_sfcode =tablename;
                strcode=CustomerMeList.get(0).getSFCode();
            }
            Log.d("sfCode", strcode);
            try {
                final Map<String, String> QryParam = new HashMap<String, String>();



                QryParam.put("axn", getDatalist.getUrl());

                // sfCode is the chosen headquarters for per-headquarters tables and the logged-in
                // user otherwise. rSF is always the logged-in user.
                if (useSfFlag.equals("1")) {
                    QryParam.put("sfCode", hq_datasf);
                } else {
                    QryParam.put("sfCode", CustomerMeList.get(0).getSFCode());
                }
                QryParam.put("orderBy", getDatalist.getOrderBy());
                QryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                QryParam.put("rSF", CustomerMeList.get(0).getSFCode());

                paramObject.put("tableName", getDatalist.getTableName());
                paramObject.put("coloumns", getDatalist.getColoumns());

                    // Filter, ordering and division fields go into the body for every table except
                    // vwMyDayPlan, which gets only tableName and coloumns.
                    if (!getDatalist.getTableName().equals("vwMyDayPlan")) {
                        paramObject.put("today", getDatalist.getToday());
                        paramObject.put("where", getDatalist.getWhere());
                        paramObject.put("or", getDatalist.getOr());
                        paramObject.put("wt", getDatalist.getWt());
                        if(getDatalist.getSfCode()=="") {
                            paramObject.put("sfCode", CustomerMeList.get(0).getSFCode());
                        }
                        paramObject.put("orderBy",getDatalist.getOrderBy());
                        paramObject.put("divisionCode",CustomerMeList.get(0).getDivisionCode());
                    }

                System.out.println("Passing Querys"+QryParam.toString());
                System.out.println("Passing FormData"+paramObject.toString());
                Log.d("paramObject",paramObject.toString());
                Log.d("QryParam",QryParam.toString());
                Call<Object> masterldata = apiService.SyncMasterJSON(AppConfig.getSyncurl(), QryParam, paramObject.toString());

                masterldata.enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        Log.e("Reponse TAG", "response " + tablename + ": " + new Gson().toJson(response.body()));
                        Log.e("Reponse:Res", response.toString());
                        // For a non-2xx reply Retrofit's body() is null, and Gson turns that into
                        // the text "null". That text is what gets stored, which is why readers of
                        // these keys treat "null" like a missing value.
                        String value = new Gson().toJson(response.body());
                        // A TourPlan reply is split into current, next and previous keys. The
                        // whole reply is still stored under KeyName below.
                        if (tablename.equals("TourPlan")) {
                            try {

                                JSONObject jsonObject = new JSONObject(value);
                                insertTable("tourplan_current", jsonObject.getString("current"));
                                insertTable("tourplan_next", jsonObject.getString("next"));
                                insertTable("tourplan_previous", jsonObject.getString("previous"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // The storage key matches the one built above: for tablename
                        // "chemist_master", hq "H12" and flag "1" the key is "chemist_master_H12".
                        // With any other flag it is just "chemist_master".
                        KeyName = tablename +
                                (getDatalist.getSfCode().equalsIgnoreCase("1") ? "_" + hq_datasf : "");
                        insertTable(KeyName, value);
                        // Written once per reply with the same values. The last reply to arrive
                        // decides nothing different from the first.
                        Shared_Preference_Common.putMydayplanInfoToSP(getActivity(), worktypeid, worktype, clusterid, clustername, hq_datasf, "", TPFLAG, "", true);


                    if (KeyName.equals("mypln")) {
                    }

                        // Only onResponse advances the counter, and it does so for every reply,
                        // including error replies. The screen is released when the count equals
                        // list.size(). It is then reset to 0 so the next headquarters selection
                        // counts from zero.
                        sync_count++;
                        System.out.println("mastersyncsize1 :"+list.size());
                        System.out.println("mastersynccount1 :"+sync_count);
                        // all master tables answered: release the screen
                        if (sync_count == list.size()) {
                            progressBar.setVisibility(View.GONE);
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


                            sync_count = 0;
                            System.out.println("mastersyncsize :"+list.size());
                            System.out.println("mastersynccount :"+sync_count);
                        }


                    }

                    // DatabaseUtils.dumpCursorToString always returns header text, even for an
                    // empty cursor, so in practice the old row is deleted only when
                    // checksfcodekey(TableName) is true. The new value is then inserted in either
                    // case.
                    private void insertTable(final String TableName, final String value) {
                        Cursor res = SQLite.getAllMasterSyncData(TableName);
                        String countRec = DatabaseUtils.dumpCursorToString(res);
                        res.close();

                        if (countRec.length() > 0 && SQLite.checksfcodekey(TableName)) {
                            SQLite.getDelMasterSyncData(TableName);
                        }
                        SQLite.getAllMasterSyncData(TableName);

                        System.out.println(TableName + ":" + value);
                        SQLite.insertMasterSyncvalues(TableName, value);
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        Log.e("Reponse TAG", "onFailure " + tablename + ": " + t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                System.out.println("JSON Expections"+paramObject.toString());
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the chemist picker. It cannot be dismissed by back or outside touch, only by the close
     * button or a selection, and both re-enable et_spinche.
     */
    public void showalertche() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = this.getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final EditText editText = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        TextView tvSearchHeader = (TextView) dialogView.findViewById(R.id.tv_searchheader);
        editText.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getChmCapFromSP(getActivity()) + " " + resources.getString(R.string.name1));
        tvSearchHeader.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getChmCapFromSP(getActivity()) + " " + resources.getString(R.string.name1));
        TextView tvRefree = dialogView.findViewById(R.id.refree);
        tvRefree.setVisibility(View.VISIBLE);
        builder.setNegativeButton(getResources().getString(R.string.close),
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {
                        et_spinche.setEnabled(true);
                        editText.getText().clear();
                        dialog.dismiss();
                    }
                });
        tvRefree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Locationstatus("1");
            }
        });
        final ListView productlist = (ListView) dialogView.findViewById(R.id.dailogrv_list);
        Log.d("chemistrr", String.valueOf(chemistnamelistsplit.size()) + "--" + chemistnamelistsplit.toString());
        Log.d("chemistrr", String.valueOf(chemistname.size()) + "--" + chemistnameid.size());
        cuslistadapter = new cuslistadapter(getActivity(), chemistlistnew, 0, "0");
        productlist.setAdapter(cuslistadapter);
        alertDialog = builder.create();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter shows chemistlistnew itself, so it is rebuilt from chemistlistnewALL
                // on every keystroke. Matching is case-insensitive substring on "name". An entry
                // without "name" is skipped.
                chemistlistnew.clear();
                for (JSONObject docobj : chemistlistnewALL) {
                    try {
                        if (docobj.getString("name").toLowerCase().contains(s.toString().toLowerCase())) {
                            chemistlistnew.add(docobj);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                cuslistadapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        productlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {

                // pos indexes the filtered list, which is the same list the adapter shows.
                JSONObject item = chemistlistnew.get(pos);
                try {
                    // These fields are set in order. A missing key stops part way with the earlier
                    // Dcrdatas fields already changed, and the dialog stays open.
                    Dcrdatas.cheid = item.getString("id");
                    Dcrdatas.DCRCustName = item.getString("name");
                    Dcrdatas.DCRChmName = item.getString("name");
                    Dcrdatas.town_code = item.getString("town_code");
                    Dcrdatas.town_name = item.getString("town_name");
                    et_spinche.setText(Dcrdatas.DCRCustName);
                    if (!et_spinche.getText().toString().equalsIgnoreCase("")) {
                        // The check-in dialog appears only when the chemist start/end preference
                        // is "0".
                        if (Shared_Preference_Common.getChmSrtNd(requireActivity()).equals("0")) {
                            checkinalert(Dcrdatas.DCRCustId, Dcrdatas.DCRCustName);
                        }
                    }
                    editText.getText().clear();

                    et_spinche.setEnabled(true);
                    alertDialog.cancel();
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
        alertDialog.show();
    }


    /**
     * Asks whether to check in at the selected chemist. Either button closes the dialog, and every
     * path except a check-in clears the chemist field.
     */
    public void checkinalert(String id, String name) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(requireActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.doc_checkin, null);
        alertDialog.setView(dialogView);
        Button cancelVisit = (Button) dialogView.findViewById(R.id.btn_tpyes);
        Button Done = (Button) dialogView.findViewById(R.id.btn_tpno);

        final AlertDialog alertDialog1 = alertDialog.create();
        alertDialog1.setCancelable(false);
        cancelVisit.setOnClickListener(v -> {

            // Check-in proceeds only when the geo-check preference is "0". Otherwise the selection
            // is cleared and a location message is shown.
            if (Shared_Preference_Common.getGeoChkFromSP(requireActivity()).equalsIgnoreCase("0")) {
                checkin_data(id, name);
            } else {
                et_spinche.setText("");
                Toast.makeText(requireActivity(), getResources().getString(R.string.loc_not_enb), Toast.LENGTH_SHORT).show();
            }

            alertDialog1.cancel();
        });
        Done.setOnClickListener(v -> {
            et_spinche.setText("");

            alertDialog1.cancel();
        });

        alertDialog1.show();
    }
}
