package com.melratix.sanmedley.fragment.dcr;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.FencingDataClass;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StockistFragment extends Fragment implements View.OnClickListener {
    EditText et_spindoc, et_spinhq;
    ArrayAdapter<String> adapter;
    SharedPreferences sharedpreferences;

    ArrayList<String> stockistnamelist = new ArrayList<>();
    ArrayList<String> stockistnamelistid = new ArrayList<>();
    ArrayList<String> stockisttownname = new ArrayList<>();

    ArrayList<JSONObject> stockistnew = new ArrayList<>();
    ArrayList<JSONObject> stockistnewALL = new ArrayList<>();

    List<CustomerMe> CustomerMeList;
    SQLite SQLite;
    String curval = null;
    int tadidcall, missedcall;
    Resources resources;
    String strdoc = "";

    ArrayList<String> hq_list1 = new ArrayList<>();
    ArrayList<String> hq_list1id = new ArrayList<>();
    APIInterface apiService;
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    String KeyName = "";
    String str_sfcode = ""; //sfcode
    String strcode = "";
    int TPFLAG = 1;

    String worktypeid, worktype, clusterid, clustername;
    int sync_count = 0;
    ProgressBar progressBar;
    FencingDataClass fencingDataClass;
    /**
     * Rebuilds the stockist lists from a JSON array of stockist rows. Which rows are kept depends
     * on the tadidcall/missedcall pair: 3/3 keeps every distinct id, 6/3 applies the geofencing
     * filter, and any other pair keeps nothing. The name, id and town lists are only cleared here,
     * never filled, except in the empty-array case.
     */
    private void parseJsonDatastockist(String result) {

        try {
            JSONArray jArry = new JSONArray(result);
            stockistnamelist.clear();
            stockistnamelistid.clear();
            stockisttownname.clear();
            stockistnew.clear();
            stockistnewALL.clear();
            // comma-separated ids already added, used to skip duplicates
            String s = "";
            if (jArry.length() > 0) {
                for (int i = 0; i < jArry.length(); i++) {
                    JSONObject jsonObject = jArry.getJSONObject(i);
                    // stockistnew and stockistnewALL always receive the same rows, so they start
                    // out identical after each parse.
                    if(tadidcall ==3 && missedcall ==3) {
                        // Wrapping both sides in commas makes only whole ids match. For example,
                        // with s = "5,12," the haystack is ",5,12,", so ",12," is found and
                        // skipped, while ",2," or ",1," is not found and is added. A repeated id
                        // keeps its first occurrence.
                        if (("," + s).indexOf("," + jsonObject.optString("id") + ",") < 0) {
                            stockistnew.add(jsonObject);
                            stockistnewALL.add(jsonObject);
                            s = s + jsonObject.optString("id") + ",";
                        }
                    }
                    else  if(missedcall ==6 && tadidcall ==3)
                    {
                        if (Shared_Preference_Common.getgeofencingstockFromSP(getActivity()).equals("1")) {
                            int i1 = 0;
                            // With fencing on, a row with a blank lat or long, or with StatFlag
                            // other than "0", keeps i1 = 0 and is dropped. Only a filterByFenc
                            // result of exactly 1 keeps it.
                            if (!jsonObject.optString("lat").equals("") && !jsonObject.optString("long").equals("") && jsonObject.optString("StatFlag").equalsIgnoreCase("0")) {
                                i1 = filterByFenc(jsonObject.optString("lat"), jsonObject.optString("long"));
                            }
                            if (i1 == 1) {
                                if (("," + s).indexOf("," + jsonObject.optString("id") + ",") < 0) {
                                    stockistnew.add(jsonObject);
                                    stockistnewALL.add(jsonObject);
                                    s = s + jsonObject.optString("id") + ",";
                                }
                            }
                        }else {
                            if (("," + s).indexOf("," + jsonObject.optString("id") + ",") < 0) {
                                stockistnew.add(jsonObject);
                                stockistnewALL.add(jsonObject);
                                s = s + jsonObject.optString("id") + ",";
                            }
                        }
                    }

                }
                // Both copies go through sortlist only after every row is collected, and only when
                // the array is non-empty.
                sortlist(stockistnew);
                sortlist(stockistnewALL);
            }
            else {
                // On an empty array, the name and id lists get one blank entry each, while the
                // town list stays empty. The showalerthq path, in contrast, pads all three lists.
                stockistnamelist.add("");
                stockistnamelistid.add("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        catch(Exception e){
            Log.d("Item Detailsinput1",e.getMessage());
            Toast.makeText(getActivity(),resources.getString(R.string.somthingwrong)+e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a searchable HQ picker over hq_list1. Picking an entry resyncs masters for that HQ and
     * reloads stockists.
     */
    public void showalerthq() {
        AlertDialog.Builder alertdialog = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View convertView = (View) inflater.inflate(R.layout.dailog_searchablelist, null);
        alertdialog.setView(convertView);
        alertdialog.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        EditText et_productsearch = (EditText) convertView.findViewById(R.id.et_productsearch_alert);
        final ListView rv_list = (ListView) convertView.findViewById(R.id.dailogrv_list);
        et_productsearch.setHint("Search.....");
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, hq_list1);
        rv_list.setAdapter(adapter);
        final AlertDialog alertDialog = alertdialog.create();
        et_productsearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Filtering changes which item sits at each position. For that reason, the click
                // handler looks the HQ up by name rather than by index.
                adapter.getFilter().filter(s);
            }
        });
        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                progressBar.setVisibility(View.VISIBLE);
                // Touches stay blocked until getdetails clears this flag. That happens only once
                // every request in list has produced a response.
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                String selectedFromList = (String) (rv_list.getItemAtPosition(position));
                // hq_list1 and hq_list1id are parallel by index. If two HQs share a name, each
                // match starts its own full sync.
                for (int i = 0; i < hq_list1.size(); i++) {
                    Log.d("hq_list1idheadqua", hq_list1.get(i) + "   " + hq_list1id.get(i));
                    if (selectedFromList.equals(hq_list1.get(i))) {
                        et_spinhq.setText(selectedFromList);
                        et_spindoc.setText("");
                        et_spindoc.setHint("Select the " + Shared_Preference_Common.getDrCapFromSP(getActivity()));
                        String HQ_id = hq_list1id.get(i);
                        Log.d("hq_list1", selectedFromList + "  " + HQ_id);
                        getmasdatas(HQ_id);
                    }
                }
                // The sync requests are enqueued asynchronously, so this read sees whatever
                // stockist data was stored before the new responses arrive.
                strdoc = fencingDataClass.stockiest_master_and_fencing(Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                if (strdoc != null && !strdoc.isEmpty() && !strdoc.equals("null")) {
                    Log.d("strchemist", strdoc);
                    parseJsonDatastock(strdoc);

                } else {
                    // An empty or "null" result leaves one blank entry in each of the three lists.
                    stockistnamelist.add("");
                    stockistnamelistid.add("");
                    stockisttownname.add("");
                }
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Rebuilds the set of master requests and sends one request per entry. The stockist fencing
     * entry is added only when the geofencing preference is "1". The final size of list is the
     * count that sync_count must reach.
     */
    public void getmasdatas(String hq_data) {
        try {
            // Clearing the list first keeps list.size() equal to the number of requests sent for
            // this HQ.
            list.clear();

            list.add(new MasterSyncNewModel(
                    "Stockist Master",
                    "stockist_master",
                    "table/list",
                    "0",
                    "vwstockiest_Master_APP",
                    "",
                    "",
                    "'[\"isnull(Stockist_Status,0)=0\"]'",
                    "",
                    "",
                    "1",
                    ""
            ));

            list.add(new MasterSyncNewModel(
                    "Product Master",
                    "product_master",
                    "table/list",
                    "0",
                    "product_master",
                    "",
                    "",
                    "'[\"isnull(Product_DeActivation_Flag,0)=0\"]'",
                    "",
                    "",
                    "",
                    ""
            ));

            list.add(new MasterSyncNewModel(
                    "Gift",
                    "gift_master",
                    "table/list",
                    "0",
                    "gift_master",
                    "",
                    "",
                    "'[\"isnull(Gift_DeActivate_Flag,0)=0\"]'",
                    "",
                    "",
                    "",
                    ""
            ));
            list.add(new MasterSyncNewModel(
                    "Salesforce Master",
                    "salesforce_master",
                    "get/jointwork",
                    "0",
                    "salesforce_master",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "1",
                    ""
            ));

            list.add(new MasterSyncNewModel(
                    "Headquaters master",
                    "headquaters_master",
                    "get/subordinate",
                    "0",
                    "subordinate_master",
                    "",
                    "",
                    "'[\"isnull(Town_Activation_Flag,0)=0\"]'",
                    "",
                    "",
                    "",
                    ""
            ));

            list.add(new MasterSyncNewModel(
                    "Cluster",
                    "town_master",
                    "table/list",
                    "0",
                    "vwTown_Master_APP",
                    "",
                    "",
                    "[\"isnull(Town_Activation_Flag,0)=0\"]",
                    "",
                    "",
                    "1",
                    ""
            ));

            list.add(new MasterSyncNewModel(
                    "FeedBack",
                    "report_template_master",
                    "table/list",
                    "0",
                    "vwFeedTemplate",
                    "",
                    "",
                    "'[\"isnull(ActFlag,0)=0\"]'",
                    "",
                    "",
                    "",
                    ""
            ));

            list.add(new MasterSyncNewModel(

                    "Remarks",
                    "nonreport_template_master",
                    "table/list",
                    "0",
                    "vwRmksTemplate",
                    "",
                    "",
                    "'[\"isnull(ActFlag,0)=0\"]'",
                    "",
                    "",
                    "",
                    ""

            ));

            if (Shared_Preference_Common.getgeofencingstockFromSP(getActivity()).equals("1")) {
                //adding stockist fencing
                list.add(new MasterSyncNewModel(
                        "Stockist fencing",
                        "stockist_fencing",
                        "table/list",
                        "0",
                        "vwstockiest_Master_APP_WithFencing",
                        "",
                        "",
                        "'[\"isnull(Stockist_Status,0)=0\"]'",
                        "",
                        "",
                        "1",
                        ""));

            }


            // All requests start at once, and their responses may arrive in any order.
            for(int a=0;a<list.size();a++){
                Log.d("getMastersyncKey",list.get(a).getMastersync_key());
                getdetails(list.get(a),hq_data,list.get(a).getMastersync_key(), list.get(a).getSfCode());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Sends one master-sync request and stores its response. When sf_type is "1", the query uses
     * the chosen HQ as sfCode and the data is stored under tablename_HQ. Otherwise, the request
     * uses the logged-in user's SFCode and the data is stored under tablename alone.
     */
    public void getdetails(final MasterSyncNewModel getDatalist, final String hq_datasf, final String tablename, String sf_type) {
        Log.d("hq_datasf", hq_datasf);
        try {
            apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
            JSONObject paramObject = new JSONObject();
            // Only the first login row is read. If no row exists, curval keeps its earlier value,
            // and a missing login list ends in the outer catch with a toast.
            Cursor cursor = SQLite.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();

            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();

            CustomerMeList = gson.fromJson(curval, type);

            if(sf_type.equals("1"))
            {
                str_sfcode=tablename+"_"+hq_datasf;
                strcode=hq_datasf;
            }
            else {
                str_sfcode=tablename;
                strcode =CustomerMeList.get(0).getSFCode();
            }
            Log.d("sfCode", strcode);
            try {
                Map<String, String> QryParam = new HashMap<>();

                QryParam.put("axn", getDatalist.getUrl());
                if(sf_type.equals("1"))
                {
                    QryParam.put("sfCode", hq_datasf);
                }
                else {
                    QryParam.put("sfCode", CustomerMeList.get(0).getSFCode());
                }

                QryParam.put("orderBy", getDatalist.getOrderBy());

                QryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                QryParam.put("rSF", CustomerMeList.get(0).getSFCode());

                paramObject.put("tableName", getDatalist.getTableName());
                paramObject.put("coloumns", getDatalist.getColoumns());
                // For vwMyDayPlan, only tableName and coloumns are sent in the form data.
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

                System.out.println("Passing Querys" + QryParam.toString());
                System.out.println("Passing FormData" + paramObject.toString());
                Log.d("paramObject", paramObject.toString());
                Log.d("QryParam", QryParam.toString());

                apiService.SyncMasterJSON(AppConfig.getSyncurl(), QryParam, paramObject.toString()).enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        Log.e("Reponse TAG", "response " + tablename + ": " + new Gson().toJson(response.body()));
                        Log.e("Reponse:Res", response.toString());
                        String data = new Gson().toJson(response.body());

                        if (tablename.equals("TourPlan")) {

                            try {
                                JSONObject JSON = new JSONObject(data);
                                insertTable("tourplan_current", JSON.getString("current"));
                                insertTable("tourplan_next", JSON.getString("next"));
                                insertTable("tourplan_previous", JSON.getString("previous"));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                             // sfcode add tablename
                        KeyName = tablename +(getDatalist.getSfCode().equalsIgnoreCase("1")? "_" +hq_datasf: "");

                        insertTable(KeyName, data);
                        // Every response records the HQ that was just synced as the day-plan HQ.
                        Shared_Preference_Common.putMydayplanInfoToSP(getActivity(), worktype, worktypeid, clusterid, clustername, hq_datasf, "", TPFLAG, "", true);

                        if(KeyName.equals("mypln")){

                        }
                        sync_count++;
                        System.out.println("mastersyncsize1 :"+list.size());
                        System.out.println("mastersynccount1 :"+sync_count);

                        // Only successful responses are counted, because onFailure does not
                        // increment sync_count. Resetting to 0 lets the next HQ selection start a
                        // fresh count.
                        if(sync_count ==list.size())
                        {
                            progressBar.setVisibility(View.GONE);
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            sync_count=0;
                            System.out.println("mastersyncsize :"+list.size());
                            System.out.println("mastersynccount :"+sync_count);
                        }

                    }
                    // Replaces the stored value for key. The old row is deleted only when
                    // checksfcodekey confirms the key, and the new data is inserted in every case.
                    private void insertTable(String key, String data){

                        Cursor c = SQLite.getAllMasterSyncData(key);
                        String s = DatabaseUtils.dumpCursorToString(c);
                        c.close();
                        if(s.length()>0){
                            boolean  flag = SQLite.checksfcodekey(key);
                            if(flag)
                                SQLite.getDelMasterSyncData(key); // delete key
                        }
                        Cursor cv = SQLite.getAllMasterSyncData(key);
                        System.out.println(key+":"+data);
                        SQLite.insertMasterSyncvalues(key, data);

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

        }catch(Exception e){
            Toast.makeText(getActivity(),resources.getString(R.string.somthingwrong)+e.getMessage(),Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fills the parallel HQ name and id lists from the subordinate JSON. Each row needs "id" and
     * "name"; a missing field becomes an empty string.
     */
    private void parseJsonData_hq(String result) {
        try {
            JSONArray jArry = new JSONArray(result);
            Log.d("subid1", result);
            hq_list1.clear();
            hq_list1id.clear();
            for (int i = 0; i < jArry.length(); i++) {

                JSONObject jsonObject = jArry.getJSONObject(i);
                String HQ_id = jsonObject.optString("id");
                String HQ_name = jsonObject.optString("name");
                hq_list1.add(HQ_name);
                hq_list1id.add(HQ_id);
            }
            // CustomerMeList must already be loaded at this point. If it is not, the exception is
            // caught, the lists stay filled, and nothing is preselected.
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                for (int i = 0; i < hq_list1.size(); i++) {
                    SharedPreferences settings = sharedpreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    String subid = settings.getString("subordinate", "");
                    Log.d("subid", subid + "," + hq_list1id.get(i));
                    // For designations other than MR, the HQ whose id equals the saved
                    // "subordinate" preference is shown as preselected. If several ids match, the
                    // last match wins.
                    if (subid.equals(hq_list1id.get(i))) {
                        et_spinhq.setText(hq_list1.get(i));


                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
