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

public class UnlistedDoctorFragment extends Fragment implements View.OnClickListener {
    ProgressBar progressBar;
    SQLite SQLite;
    ArrayAdapter<String> adapter;
    AlertDialog alertDialog;
    FencingDataClass fencingDataClass;
    Resources resources;
    String strcode = "";
    cuslistadapter cuslistadapter;
    ArrayList<String> uldoc_list = new ArrayList<String>();
    ArrayList<String> uldoc_listid = new ArrayList<String>();
    ArrayList<JSONObject> uldoc_listnew = new ArrayList<JSONObject>();
    ArrayList<JSONObject> uldoc_listnewALL = new ArrayList<JSONObject>();
    APIInterface apiService;
    EditText et_spindoc, et_spinhq;
    Dcrdatas dcrdatas = Dcrdatas.getInstance();
    String strdoc = "";

    ArrayList<String> hq_list1 = new ArrayList<String>();
    ArrayList<String> hq_list1id = new ArrayList<String>();
    ArrayList<MasterSyncNewModel> list = new ArrayList<MasterSyncNewModel>();
    String KeyName = "";
    int sync_count = 0;

    String str_sfcode = "", clusterid, clustername, worktype, worktypeid;

    /**
     * This is true whenever an active network exists. It does not check whether the server can be
     * reached.
     */
    private boolean isNetworkConnected() {
        return ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }

    /**
     * Only the first stored row for the key is read. The result is null when the key has no row.
     */
    public String getvalues(String sfCodeFlag) {
        Cursor c = SQLite.getAllMasterSyncData(sfCodeFlag);
        String category = null;
        if (c.moveToFirst()) {
            category = c.getString(c.getColumnIndex("Master_Sync_Values"));
            Log.d("feedbackreport", sfCodeFlag);
        }
        c.close();
        return category;
    }

    public void showalerthq() {
        final AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(getActivity());
        LayoutInflater factory = getActivity().getLayoutInflater();
        final View dialogView = factory.inflate(R.layout.dailog_searchablelist, null);
        alertDialog2.setView(dialogView);
        alertDialog2.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        EditText et_productsearch = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        ListView rv_list = (ListView) dialogView.findViewById(R.id.dailogrv_list);

        et_productsearch.setHint(getResources().getString(R.string.search) + "..... ");
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, hq_list1);
        rv_list.setAdapter(adapter);
        final AlertDialog alertDialog = alertDialog2.create();

        et_productsearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                adapter.getFilter().filter(s);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                progressBar.setVisibility(View.VISIBLE);
                // Touch input stays blocked from here until every master request of getmasdatas
                // has answered. It is cleared only in the completion branch of getdetails.
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                String listdata = (String) rv_list.getItemAtPosition(i).toString();
                String hq_datasf = "";

                // hq_list1 and hq_list1id are parallel lists, and a name's code is found by index.
                // Matching is by display text, so two HQs with the same name would each start a
                // sync.
                for (int j = 0; j < hq_list1.size(); j++) {
                    Log.d("hq_list1idheadqua", hq_list1.get(j) + "   " + hq_list1id.get(j));
                    if (listdata.equals(hq_list1.get(j))) {
                        et_spinhq.setText(listdata);
                        // The doctor chosen earlier belonged to the previous HQ, so the field is
                        // reset.
                        et_spindoc.setText("");
                        et_spindoc.setHint("Select the " + Shared_Preference_Common.getDrCapFromSP(getActivity()));
                        hq_datasf = hq_list1id.get(j);
                        Log.d("hq_list1", listdata + "  " + hq_datasf);

                        getmasdatas(hq_datasf);

                    }
                }

                Log.d("Doc11", hq_datasf);
                // This reads the fencing data already stored for the HQ. The requests started by
                // getmasdatas above finish later on their own callbacks.
                strdoc = fencingDataClass.unlistedDoctor_master_and_fencing(hq_datasf);

                // A literal "null" string is treated like a missing value. In every such case a
                // single empty entry is added to both lists so they stay the same length.
                if (strdoc != null && !strdoc.isEmpty() && !strdoc.equals("null")) {
                    parseJsonData(strdoc);
                } else {
                    uldoc_list.add("");
                    uldoc_listid.add("");
                }

                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }

    String curval = null;
    List<CustomerMe> CustomerMeList;
    int TPFLAG = 1;

    public void getmasdatas(String hq_datasf) {

        try {
            // Cleared first so that list.size() equals the number of requests of this round, which
            // is the completion target in getdetails.
            list.clear();

            list.add(new MasterSyncNewModel("Unlisted Doctor", "unlisted_doctor_master", "table/list", "0", "vwunlisted_doctor_master_APP", "", "", "'[\"isnull(unlisted_activation_flag,0)=0\"]'", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Product Master", "product_master", "table/list", "0", "product_master", "", "", "'[\"isnull(Product_DeActivation_Flag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Gift", "gift_master", "table/list", "0", "gift_master", "", "", "'[\"isnull(Gift_DeActivate_Flag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Salesforce Master", "salesforce_master", "get/jointwork", "0", "salesforce_master", "", "", "", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Headquaters master", "headquaters_master", "get/subordinate", "0", "subordinate_master", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Cluster", "town_master", "table/list", "0", "vwTown_Master_APP", "", "", "[\"isnull(Town_Activation_Flag,0)=0\"]", "", "", "1", ""));
            list.add(new MasterSyncNewModel("FeedBack", "report_template_master", "table/list", "0", "vwFeedTemplate", "", "", "'[\"isnull(ActFlag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Remarks", "nonreport_template_master", "table/list", "0", "vwRmksTemplate", "", "", "'[\"isnull(ActFlag,0)=0\"]'", "", "", "", ""));
            // The fencing table is requested only when the unlisted geofencing setting is "1".
            if (Shared_Preference_Common.getgeofencingunlistedFromSP(getActivity()).equals("1")) {
                list.add(new MasterSyncNewModel("Unlisted fencing", "unlisted_doctor_fencing", "table/list", "0", "vwunlisted_doctor_master_APP_WithFencing", "", "", "'[\"isnull(unlisted_activation_flag,0)=0\"]'", "", "", "1", ""));
            }
            for (int i = 0; i < list.size(); i++) {
                Log.d("getMastersyncKey", list.get(i).getMastersync_key());
                getdetails(list.get(i), hq_datasf, list.get(i).getMastersync_key(), list.get(i).getSfCode());

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getdetails(MasterSyncNewModel getDatalist, String hq_datasf, String tablename, String sfCodeFlag) {
        Log.d("hq_datasf", hq_datasf);
        try {

            apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
            JSONObject paramObject = new JSONObject();

            Cursor c = SQLite.FetchLoginDetails();
            if (c.moveToFirst()) {
                curval = c.getString(c.getColumnIndex("Log_Values"));
            }
            c.close();
            Gson gson = new Gson();
            Type TYPETOKEN_LIST = new TypeToken<List<CustomerMe>>() {
            }.getType();
            System.out.println("TYPETOKEN_LIST" + TYPETOKEN_LIST);
            // The login details must parse to at least one entry, since element 0 supplies the SF
            // and division codes below.
            CustomerMeList = gson.fromJson(curval, TYPETOKEN_LIST);

            // With flag "1" the data is kept per HQ under tablename_hq. For example "town_master"
            // with HQ "HQ01" is stored as "town_master_HQ01". Otherwise it is kept under the table
            // name with the logged-in user's SF code.
            if (sfCodeFlag.equals("1")) {
                str_sfcode = tablename + "_" + hq_datasf;
                strcode = hq_datasf;
            } else {
                str_sfcode = tablename;
                strcode = CustomerMeList.get(0).getSFCode();

            }
            Log.d("sfCode", strcode);

            try {

                Map<String, String> QryParams = new HashMap<>();
                QryParams.put("axn", getDatalist.getUrl());

                if (sfCodeFlag.equals("1")) {
                    QryParams.put("sfCode", hq_datasf);
                } else {
                    QryParams.put("sfCode", CustomerMeList.get(0).getSFCode());
                }
                QryParams.put("orderBy", getDatalist.getOrderBy());
                QryParams.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                // rSF is always the logged-in user, even when sfCode carries the selected HQ.
                QryParams.put("rSF", CustomerMeList.get(0).getSFCode());

                paramObject.put("tableName", getDatalist.getTableName());
                paramObject.put("coloumns", getDatalist.getColoumns());

                // The filter, sort and division fields are sent for every table except
                // vwMyDayPlan, which gets only the table name and columns.
                if (!getDatalist.getTableName().equals("vwMyDayPlan")) {
                    paramObject.put("today", getDatalist.getToday());

                    paramObject.put("where", getDatalist.getWhere());
                    paramObject.put("or", getDatalist.getOr());
                    paramObject.put("wt", getDatalist.getWt());
                    if (getDatalist.getSfCode() == "") {
                        paramObject.put("sfCode", CustomerMeList.get(0).getSFCode());
                    }
                    paramObject.put("orderBy", getDatalist.getOrderBy());
                    paramObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                }

                System.out.println("Passing Querys" + QryParams.toString());
                System.out.println("Passing FormData" + paramObject.toString());
                Log.d("paramObject", paramObject.toString());
                Log.d("QryParam", QryParams.toString());

                apiService.SyncMasterJSON(AppConfig.getSyncurl(), QryParams, paramObject.toString()).enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> responseBody) {
                        Log.e("Reponse TAG", "response " + tablename + ": " + new Gson().toJson(responseBody.body()));
                        Log.e("Reponse:Res", responseBody.toString());

                        Object jsonBody = responseBody.body();
                        String ss = new Gson().toJson(jsonBody);
                        String tourplanKeyName = "tourplan";
                        // A TourPlan response is also split into its three parts under
                        // tourplan_current, tourplan_next and tourplan_previous. The whole
                        // response is still stored under its own key below.
                        if (tablename.equals("TourPlan")) {
                            try {
                                JSONObject jData = new JSONObject(ss);
                                insertTable(tourplanKeyName + "_current", jData.getString("current"));
                                insertTable(tourplanKeyName + "_next", jData.getString("next"));
                                insertTable(tourplanKeyName + "_previous", jData.getString("previous"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        String strMasKey = tablename;
                        // This must build the same key as str_sfcode above so that readers such as
                        // getvalues find the per-HQ rows.
                        if (getDatalist.getSfCode().equalsIgnoreCase("1")) {
                            strMasKey += "_" + hq_datasf;
                        }
                        KeyName = strMasKey;
                        insertTable(strMasKey, ss);
                        // This stores the selected HQ code in the day plan preferences on every
                        // answered table.
                        Shared_Preference_Common.putMydayplanInfoToSP(getActivity(), worktypeid, worktype, clusterid, clustername, hq_datasf, "", TPFLAG, "", true);
                        if (KeyName.equals("mypln")) {
                        }
                        sync_count++;
                        System.out.println("mastersyncsize1 :" + list.size());
                        System.out.println("mastersynccount1 :" + sync_count);

                        // All master tables answered: hide the progress and unlock the screen
                        if (sync_count == list.size()) {
                            progressBar.setVisibility(View.GONE);
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            sync_count = 0;

                            System.out.println("mastersyncsize :" + list.size());
                            System.out.println("mastersynccount :" + sync_count);
                        }


                    }

                    // The delete runs only when a lookup of the key returned something and
                    // checksfcodekey agrees. The new value is inserted in either case.
                    private void insertTable(String key, String value) {

                        Cursor c = SQLite.getAllMasterSyncData(key);
                        String cursor = DatabaseUtils.dumpCursorToString(c);
                        c.close();
                        if (cursor.length() > 0) {
                            if (SQLite.checksfcodekey(key)) {
                                SQLite.getDelMasterSyncData(key);
                            }
                        }
                        SQLite.getAllMasterSyncData(key);
                        System.out.println(key + ":" + value);
                        SQLite.insertMasterSyncvalues(key, value);
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        Log.e("Reponse TAG", "onFailure " + tablename + ": " + t.toString());
                    }

                });
            } catch (JSONException e) {
                e.printStackTrace();
                System.out.println("JSON Expections" + paramObject.toString());
            }

        } catch (Exception e) {
            // Any exception while building or sending a request ends up here as a toast with the
            // exception message appended.
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    public void showalertdoc() {
        android.app.AlertDialog.Builder alertDialog2 = new android.app.AlertDialog.Builder(getActivity());
        LayoutInflater factory = getActivity().getLayoutInflater();
        final View dialogView = factory.inflate(R.layout.dailog_searchablelist, null);
        alertDialog2.setView(dialogView);
        // Not cancelable, so the close button is the only way out. That button also re-enables the
        // doctor field and clears the search.
        alertDialog2.setCancelable(false);

        EditText et_productsearch = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        TextView tv_searchheader = (TextView) dialogView.findViewById(R.id.tv_searchheader);

        et_productsearch.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getNLCapFromSP(getActivity()));
        tv_searchheader.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getNLCapFromSP(getActivity()));
        TextView refree = (TextView) dialogView.findViewById(R.id.refree);
        alertDialog2.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {
                et_spindoc.setEnabled(true);
                et_productsearch.getText().clear();
                dialog.dismiss();
            }
        });
        refree.setVisibility(View.VISIBLE);
        refree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Locationstatus("1");
            }
        });
        ListView rv_list = (ListView) dialogView.findViewById(R.id.dailogrv_list);
        cuslistadapter = new cuslistadapter(getActivity(), uldoc_listnew, 0, "0");
        rv_list.setAdapter(cuslistadapter);
        alertDialog = alertDialog2.create();
        et_productsearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The shown list is rebuilt from uldoc_listnewALL on each keystroke using a
                // case-insensitive match on "name". Empty text shows every row, and rows without a
                // "name" are skipped.
                uldoc_listnew.clear();
                for (JSONObject row : uldoc_listnewALL) {
                    try {
                        String name = row.getString("name");

                        if (name.toLowerCase().contains(s.toString().toLowerCase())) {
                            uldoc_listnew.add(row);
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                }

                cuslistadapter.notifyDataSetChanged();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the filtered list, which is the same list the adapter shows.
                JSONObject m = uldoc_listnew.get(i);
                try {
                    Dcrdatas.DCRCustId = m.getString("id");
                    Dcrdatas.unlistdocid = m.getString("id");
                    Dcrdatas.DCRCustName = m.getString("name");
                    Dcrdatas.DCRunlName = m.getString("name");
                    Dcrdatas.DCRUnListName = m.getString("name");
                    Dcrdatas.town_code = m.getString("town_code");
                    Dcrdatas.town_name = m.getString("town_name");
                    et_spindoc.setText(dcrdatas.DCRCustName);

                    // The check-in prompt appears only when a name was set and the unlisted start
                    // setting is "0".
                    if (!et_spindoc.getText().toString().equalsIgnoreCase("") && Shared_Preference_Common.getUnlistSrtNd(requireActivity()).equals("0")) {
                        checkinalert(Dcrdatas.DCRCustId, Dcrdatas.DCRCustName);
                    }
                    et_productsearch.getText().clear();

                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                et_spindoc.setEnabled(true);
                // This runs even when reading the row failed, using whatever DCRCustId holds at
                // that point.
                Dcrdatas.str_doc_specialityCode = GetDocSpcsCode(dcrdatas.DCRCustId);
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }

    public void checkinalert(String dcrcustid, String dcrcustname) {
        android.app.AlertDialog.Builder alertDialog2 = new android.app.AlertDialog.Builder(requireActivity());
        LayoutInflater factory = requireActivity().getLayoutInflater();
        final View dialogView = factory.inflate(R.layout.doc_checkin, null);
        alertDialog2.setView(dialogView);
        Button btn_tpyes = (Button) dialogView.findViewById(R.id.btn_tpyes);
        Button btn_tpno = (Button) dialogView.findViewById(R.id.btn_tpno);

        final android.app.AlertDialog b = alertDialog2.create();
        b.setCancelable(false);
        btn_tpyes.setOnClickListener(view -> {
            // Check-in proceeds only when the geo check setting is "0". Otherwise the selection is
            // cleared and the user is told location is not enabled.
            if (Shared_Preference_Common.getGeoChkFromSP(requireActivity()).equalsIgnoreCase("0")) {
                checkin_data(dcrcustid, dcrcustname);
            } else {
                et_spindoc.setText("");
                Toast.makeText(requireActivity(), getResources().getString(R.string.loc_not_enb), Toast.LENGTH_SHORT).show();
            }
            b.cancel();
        });
        btn_tpno.setOnClickListener(view -> {
            // Declining check-in also drops the doctor selection.
            et_spindoc.setText("");
            b.cancel();
        });
        b.show();
    }
}
