package com.melratix.sanmedley.fragment.dcr;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.R.ViewIds;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.eventcapture.ui.EventCaptureActivity;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.adapter.ExpandableListAdapterundoc;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.calledit.TodayCallListDetails;
import com.melratix.sanmedley.fragment.input.ui.DCR_InputListFragment;
import com.melratix.sanmedley.fragment.product.ui.DCR_ProductListFragment;
import com.melratix.sanmedley.modelclass.Commonclass;
import com.melratix.sanmedley.modelclass.Myjointworkclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnlistedDoctorFragment extends Fragment implements View.OnClickListener {

  List<CustomerMe> CustomerMeList;
  /**
   * Static, so the joint-work list and the selected count are shared by all instances and survive
   * recreation of the fragment.
   */
  public static ArrayList<Myjointworkclass> listjointworkundoc = new ArrayList<>();
    /**
     * Number of selected joint-work entries. The back-button check and getUserIds/getUserNames
     * treat 0 as nothing selected.
     */
    public static int i_count_undoc = 0;
    Map<String, ArrayList<Myjointworkclass>> mapStandardsAndGroups;
    ArrayList<Myjointworkclass> listClassGroupsCollection;
    public ArrayList<Myjointworkclass> listItem = new ArrayList<Myjointworkclass>();
    ArrayList<String> listHeaderParent = new ArrayList<>();
    ImageView iv_product, iv_input, iv_event, iv_back;
    EditText et_spindoc, et_spinhq, et_docpob;
    Resources resources;
    SQLite SQLite;

    ArrayList<String> feedbackreportlist = new ArrayList<String>();
    ArrayList<String> feedbackreportlistid = new ArrayList<String>();
    ArrayList<String> feedbacktemplist = new ArrayList<String>();
    int tadidcall,missedcall;
    ArrayList<String> hq_list1 = new ArrayList<String>();
    ArrayList<String> hq_list1id = new ArrayList<String>();
    ArrayList<MasterSyncNewModel> list = new ArrayList<MasterSyncNewModel>();
    SharedPreferences sharedpreferences;
    /**
     * Changes the locale on this fragment's Resources configuration, so only strings looked up
     * after this call use the new language.
     */
    public void selected( String lang){
        Locale locale = new Locale(lang);

        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, dm);

    }
    private void parseJsonDatafeedbackreport(String jsonResponse) {
        try {


            JSONArray jsonarray = new JSONArray(jsonResponse);


            // Both lists are cleared together and filled in the same order, so a name and its id
            // share an index.
            feedbackreportlist. clear();
            feedbackreportlistid.clear();
            if(jsonarray.length()>0) {
                for (int i = 0; i < jsonarray.length(); i++) {

                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    String id = jsonobject.optString("id");
                    String name = jsonobject.optString("name");

                    new Commonclass(id, name);
                    feedbackreportlist.add(name);
                    feedbackreportlistid.add(id);
                }

            }
            else {
                // An empty array still yields one placeholder row with an empty id, which keeps
                // the two lists the same length.
                feedbackreportlist.add("No values found");
                feedbackreportlistid.add("");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseJsonDatafeedbacktemp(String jsonResponse) {
        try {


            JSONArray jsonarray = new JSONArray(jsonResponse);


            feedbacktemplist. clear();

            if(jsonarray.length()>0) {
                for (int i = 0; i < jsonarray.length(); i++) {

                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    String id = jsonobject.optString("id");
                    String name = jsonobject.optString("name");


                    feedbacktemplist.add(name);
                }

            }
            else {
                // An empty array leaves a single empty string, so the list is never empty after a
                // successful parse.
                feedbacktemplist.add("");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            Toast.makeText( getActivity(),resources.getString(R.string.somthingwrong)+e.getMessage(),Toast.LENGTH_SHORT).show();

        }
    }



    /**
     * Sizes the list to fit all rows, so it can sit inside a scrolling parent without scrolling on
     * its own. Call it before toggling "group".
     */
    private void setExpandableListViewHeight(ExpandableListView listView, int group) {
        ExpandableListAdapterundoc listAdapter = (ExpandableListAdapterundoc) listView.getExpandableListAdapter();
        int totalHeight = 0;
        // Rows are measured against the list's current width, so a list that has not been laid out
        // yet is measured at width 0.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                View.MeasureSpec.EXACTLY);
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            View groupItem = listAdapter.getGroupView(i, false, null, listView);
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

            totalHeight += groupItem.getMeasuredHeight();

            // Children count only for groups that will be expanded after the toggle of "group"
            if (((listView.isGroupExpanded(i)) && (i != group))
                    || ((!listView.isGroupExpanded(i)) && (i == group))) {
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    View listItem = listAdapter.getChildView(i, j, false, null,
                            listView);
                    listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                    totalHeight += listItem.getMeasuredHeight();

                }
            }
        }


        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // Dividers sit only between groups, hence groupCount - 1; three 50px groups with a 2px
        // divider give 150 + 4 = 154.
        int height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
        // With no groups the total is 0 minus one divider, which falls below 10, so an empty list
        // still gets a 200px area.
        if (height < 10)
            height = 200;
        params.height = height;

        listView.setLayoutParams(params);
        listView.requestLayout();

    }

    private void Declaration_View(View view) {
        iv_product = (ImageView) view.findViewById(ViewIds.head_dcr_productundoc);
        iv_product.setOnClickListener(this);
        iv_input = (ImageView) view.findViewById(ViewIds.head_dcr_inputundoc);
        iv_input.setOnClickListener(this);
        iv_event = (ImageView) view.findViewById(ViewIds.head_dcr_eventundoc);
        iv_event.setOnClickListener(this);
        iv_back = (ImageView) view.findViewById(ViewIds.back_btndcrundoc);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case ViewIds.head_dcr_productundoc:{
                // Product, input and event screens open only after a customer name is set.
                if (! Dcrdatas.DCRCustName.equals("")) {

                    HomeActivity.tool_Rel.setVisibility(View.GONE);
                    Dcrdatas.hideKeyboard(getActivity());
                    getFragmentManager().beginTransaction().replace(ViewIds.DCRMain_Frame,
                            new DCR_ProductListFragment()).commit();
                } else {
                    Toast.makeText(getActivity(), resources.getString(R.string.sclt_unlist), Toast.LENGTH_SHORT).show();
                }
            }  break;

            case ViewIds.head_dcr_inputundoc: {
                if (! Dcrdatas.DCRCustName.equals("")) {

                    HomeActivity.tool_Rel.setVisibility(View.GONE);
                    Dcrdatas.hideKeyboard(getActivity());

                    getFragmentManager().beginTransaction().replace(ViewIds.DCRMain_Frame,
                            new DCR_InputListFragment()).commit();
                } else {
                    Toast.makeText(getActivity(), resources.getString(R.string.sclt_unlist), Toast.LENGTH_SHORT).show();
                }
            }

            break;


            case ViewIds.head_dcr_eventundoc:{
                if (! Dcrdatas.DCRCustName.equals("")) {
                    Dcrdatas.hideKeyboard(getActivity());

                    Intent intent = new Intent(getActivity(), EventCaptureActivity.class);
                    startActivity(intent);


                } else {
                    Toast.makeText(getActivity(), resources.getString(R.string.sclt_unlist), Toast.LENGTH_SHORT).show();
                }
            }
            break;



            case ViewIds.back_btndcrundoc:{

                Dcrdatas.hideKeyboard(getActivity());
                // Checks run only when both call counters equal 4 and Intent_value is not 1. The
                // first check that fails shows its toast and stops. In the shared-preference
                // flags, a stored "0" turns each requirement on.
                if (missedcall==4 && tadidcall==4 && Dcrdatas.Intent_value!=1) {
                    if (et_spindoc.getText().toString().equals(""))
                    {Toast.makeText(getActivity(), resources.getString(R.string.sclt_unlist), Toast.LENGTH_SHORT).show(); }

                    else if(Shared_Preference_Common.getUl_Pob_Mandatory_NeedFromSP(getActivity()).equals("0") && et_docpob.getText().toString().equals(""))
                    { Toast.makeText(getActivity(),resources.getString(R.string.entr_pob), Toast.LENGTH_SHORT).show(); }

                    else if (Shared_Preference_Common.getUl_jointwork_NeedFromSP(getActivity()).equals("0")
                            && Shared_Preference_Common.getUl_jointwork_Mandatory_NeedFromSP(getActivity()).equals("0")
                            && i_count_undoc == 0)
                    {

                        Toast.makeText(getActivity(), resources.getString(R.string.select)+" "+resources.getString(R.string.joint_wrk), Toast.LENGTH_SHORT).show();
                    }
                    else if(Shared_Preference_Common.getUlDrEvent_Md(getActivity()).equals("0") && EventCaptureActivity.imglist.size()==0) {
                        Toast.makeText(getActivity(), resources.getString(R.string.select)+" "+resources.getString(R.string.evnt_capture), Toast.LENGTH_SHORT).show();
                    }

                    else {
                        // Reached only after every enabled check passes; the unlisted name is
                        // cleared and miss_dcr_back is set to 0 before leaving.
                        Dcrdatas.DCRUnListName = "";
                        Dcrdatas.miss_dcr_back = 0;
                        back();
                    }


                } else {

                    // A flag value of 1 returns to the call list without the alert.
                    if (Shared_Preference_Common.getEditCallSelectedDateFlag(getActivity())==1) {
                        getFragmentManager().beginTransaction().replace(ViewIds.DCRMain_Frame,
                                new TodayCallListDetails()).commit();
                    }

                    else {
                        // Set to 1 before showing the alert, unlike the validated path, which sets
                        // 0.
                        Dcrdatas.miss_dcr_back=1;
                        showalert();
                    }

                }

            }

                break;

        }
    }


    private void parseJsonDatajointwork(String response) {
        try {
            try {
                // A selection already exists, so the list is rebuilt from the current entries with
                // their isSelected flags. The selected list is then refilled from those flags, so
                // both stay in step.
                if (HomeActivity.listjointworkSELECTED_undoc.size()>0 )
                {
                    listItem.clear();
                    HomeActivity.listjointworkSELECTED_undoc.clear();
                        Log.d("listjointworkSELECTED", String.valueOf(HomeActivity.listjointworkSELECTED_undoc.size())+listjointworkundoc.size());
                        for (int x = 0; x < listjointworkundoc.size(); x++) {

                            if (listjointworkundoc.get(x).isSelected() == true) {
                                HomeActivity.listjointworkSELECTED_undoc.add(listjointworkundoc.get(x));
                            }
                            Log.d("listjointworkSELECTED1", String.valueOf(listjointworkundoc.get(x).isSelected()) );

                            Myjointworkclass myTpClass = new Myjointworkclass(listjointworkundoc.get(x).getJointworkid(), listjointworkundoc.get(x).getJointworkname(),
                                    listjointworkundoc.get(x).isSelected());
                            listItem.add(myTpClass);

                        }
                    listjointworkundoc.clear();
                    listjointworkundoc.addAll(listItem);

                } else if (TodayCallListDetails.listItemdoc11.size()>0) {
                    i_count_undoc=TodayCallListDetails.listItemdoc11.size();
                    HomeActivity.listjointworkSELECTED_undoc.addAll(TodayCallListDetails.listItemdoc11);

                    ArrayList<Myjointworkclass> listItem12 = new ArrayList<Myjointworkclass>();
                    JSONArray jsonarray = new JSONArray(response);
                    listItem.clear();
                    listjointworkundoc.clear();
                    listItem12.clear();
                    Log.d("22","2222");

                    JSONObject jsonobject = new JSONObject();

                    jsonobject.put("id",CustomerMeList.get(0).getSFCode());
                    jsonobject.put("name",getResources().getString(R.string.independent));
                    // An extra entry for the logged-in user's own SF code, labelled independent,
                    // is always appended after the server rows.
                    jsonarray.put(jsonobject);

                    for (int i = 0; i < jsonarray.length(); i++) {

                        JSONObject Obj = jsonarray.getJSONObject(i);

                        String uid = Obj.optString("id");
                        String uname = Obj.optString("name");

                        boolean result = false;
                        Myjointworkclass myTpClass = new Myjointworkclass(uid, uname, result);
                        listItem.add(myTpClass);


                    }
                    listjointworkundoc.addAll(listItem);
                    listItem.addAll(listjointworkundoc);
                    if (HomeActivity.listjointworkSELECTED_undoc.size() > 0) {
                        String ids="";
                        listItem.clear();
                        Log.d("23","3333");
                        Log.d("listItemdocsizedoccall",listjointworkundoc.size()+"   "+HomeActivity.listjointworkSELECTED_undoc.size());
                        // When every entry is already selected, the selected list is used as the
                        // whole list.
                        if  (HomeActivity.listjointworkSELECTED_undoc.size() == listjointworkundoc.size()) {

                            listItem.addAll(HomeActivity.listjointworkSELECTED_undoc);

                        }
                        else
                        {
                            for (int x=0; x<HomeActivity.listjointworkSELECTED_undoc.size();x++)
                            {
                                // Every id gets a trailing comma, so the list always ends with a
                                // separator and the lookup below can search for ",id,".
                                ids=ids+HomeActivity.listjointworkSELECTED_undoc.get(x).getJointworkid() + ",";
                            }

                            // Keep only the users that are not already selected
                            for (int i = 0; i < listjointworkundoc.size(); i++)
                            {
                                // Both sides are wrapped in commas so only whole ids match: with
                                // ids "12,5," the test string ",12,5," contains ",5," but not
                                // ",1,", so id 1 is kept while 5 and 12 are dropped.
                                if (!("," + ids).contains("," + listjointworkundoc.get(i).getJointworkid() + ","))
                                    listItem12.add(listjointworkundoc.get(i));
                            }
                            listjointworkundoc.clear();
                            listjointworkundoc.addAll(listItem12);

                            // listItemdoc11 already holds the selected entries, so the selected
                            // entries come first and the unselected ones follow.
                            TodayCallListDetails.listItemdoc11.addAll(listjointworkundoc);
                            listItem.addAll(TodayCallListDetails.listItemdoc11);

                        }

                        Log.d("listItem***", listjointworkundoc.size() + "   " + HomeActivity.listjointworkSELECTED_undoc.size()+
                                "   " + listItem.size());

                        listjointworkundoc.clear();
                        listjointworkundoc.addAll(listItem);

                    }

                    // Resets the stored joint-work id string before the lists are rebuilt.
                    Dcrdatas.DCRJointworkid="";

                    HomeActivity.listjointworkSELECTED_undoc.clear();
                    HomeActivity.listjointworkSELECTED_undoc.addAll(TodayCallListDetails.listItemdoc11);
                    // Cleared so the entries passed from TodayCallListDetails are used only once.
                    TodayCallListDetails.listItemdoc11.clear();

                }
                else {
                    String resp=Shared_Preference_Common.getjointwork_selected(requireActivity());
                    // The pattern escapes "$" because it is a regex anchor. It splits on the same
                    // "$$" separator that getUserIds joins with.
                    List<String> elephantList = Arrays.asList(resp.split("\\$\\$"));

                    // Reset here and raised once per matched id, so it ends equal to the number of
                    // entries restored as selected.
                    i_count_undoc = 0;

                    JSONArray jsonarray = new JSONArray(response);

                    listItem.clear();
                    listjointworkundoc.clear();

                    JSONObject jsonobject = new JSONObject();

                    jsonobject.put("id",CustomerMeList.get(0).getSFCode());
                    jsonobject.put("name",getResources().getString(R.string.independent));
                    // Same independent entry as the other branch, always last in the list.
                    jsonarray.put(jsonobject);

                    for (int i = 0; i < jsonarray.length(); i++) {

                        JSONObject jsonobject1 = jsonarray.getJSONObject(i);

                        String id = jsonobject1.optString("id");
                        String name = jsonobject1.optString("name");

                        // List.contains uses exact string equality, so a stored id matches only an
                        // identical server id.
                        if (elephantList.contains(id)) {
                            boolean result = true;
                            Myjointworkclass myTpClass = new Myjointworkclass(id, name, result);
                            HomeActivity.listjointworkSELECTED_undoc.add(myTpClass);
                            i_count_undoc = i_count_undoc + 1;

                            listItem.add(myTpClass);
                        } else {
                            boolean result = false;
                            Myjointworkclass myTpClass = new Myjointworkclass(id, name, result);

                            listItem.add(myTpClass);
                        }


                    }



                    listjointworkundoc.addAll(listItem);

                }



                createGroupList();


                createCollection(listItem);

                Log.d("listItemdocsize",""+listjointworkundoc.size());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong)+ e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }




    private void createGroupList() {

        // A header is added only when there is at least one joint-work entry.
        if( listItem.size()>0){
        listHeaderParent.add(resources.getString(R.string.joint_wrk));}

    }
    private void createCollection(ArrayList<Myjointworkclass> listItem) {
        // LinkedHashMap keeps the headers in the order they were added.
        mapStandardsAndGroups = new LinkedHashMap<>();
        for (String standard : listHeaderParent) {
            if(standard.equals(resources.getString(R.string.joint_wrk))){
                // Reads the field, which is the same list passed in from parseJsonDatajointwork.
                loadSubList(this.listItem);
            }

            mapStandardsAndGroups.put(standard, listClassGroupsCollection);
        }
    }


    private void loadSubList(ArrayList<Myjointworkclass> listItem) {
        listClassGroupsCollection = new ArrayList<>();

        for (Myjointworkclass listClass : listItem) {
            listClassGroupsCollection.add(listClass);
        }
    }

    private String getUserIds(){
        if(i_count_undoc !=0) {
            String multiselectediduserslist = "";
            if (listItem.size() > 0) {
                for (int x = 0; x < listItem.size(); x++) {
                    if (listItem.get(x).isSelected() == true) {
                        multiselectediduserslist = multiselectediduserslist + listItem.get(x).getJointworkid() + "$$";

                    }

                }

            }

            String str = multiselectediduserslist;
            // Strips the final "$$" (two characters): "a$$b$$" becomes "a$$b". This assumes at
            // least one item is selected whenever i_count_undoc is non-zero, because the substring
            // needs that trailing separator.
            return str.substring(0, str.length() - 2);
        }
        return "";
    }
    private String getUserNames(){
        if(i_count_undoc !=0){
            String multiselectedJointworkuserslist="";
            if (listItem.size() > 0) {
                for (int x = 0; x < listItem.size(); x++) {
                    if (listItem.get(x).isSelected() == true) {
                        multiselectedJointworkuserslist = multiselectedJointworkuserslist + listItem.get(x).getJointworkname() + "$$";

                    }

                }

            }

            String str = multiselectedJointworkuserslist;
            // Same rule as getUserIds: the last "$$" is dropped, and at least one selected item is
            // needed when the count is non-zero.
            return str.substring(0, str.length() - 2);
        }
        return "";
    }


    private void today_unlisted() {
         ProgressDialog mProgressDialog;
        try {
            SQLite = new SQLite(getActivity());
            Cursor cursor = SQLite.FetchLoginDetails();
            String str1 = null;
            if (cursor.moveToFirst()) {
                // Reads the stored login JSON from the first row only; with no row str1 stays
                // null.
                str1 = cursor.getString(cursor.getColumnIndex("Log_Values"));


            }
            cursor.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            mProgressDialog = new ProgressDialog(getActivity());
            // Set progressdialog message
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            // The login JSON holds a list; index 0 supplies the SF and division codes used below.
            List<CustomerMe> customerMeList = gson.fromJson(str1, type);
            Log.d("CustomerMeListDataSF11",customerMeList.get(0).getSFCode()+
                    " "+ customerMeList.get(0).getDivisionCode());

            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);

            Map<String, String> data = new HashMap<>();
            data.put("axn", "table/list");
            data.put("divisionCode", customerMeList.get(0).getDivisionCode());
            data.put("sfCode",Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            data.put("rSF",  customerMeList.get(0).getSFCode());
            data.put("orderBy", "");
            JSONObject jsonMainObj = new JSONObject();

            try {
                jsonMainObj.put("tableName", "vwunlisted_doctor_master_APP");
                // The column aliases make each row carry "id" and "name", the keys the parsers
                // read with optString.
                jsonMainObj.put("coloumns", "[\"unlisted_doctor_code as id\", \"unlisted_doctor_name as name\",\"lat\",\"long\",\"town_code\",\"town_name\"]");

                jsonMainObj.put("today", "");
                // Limits rows to those whose activation flag is 0 or null; the surrounding quotes
                // are sent as part of the value.
                jsonMainObj.put("where", "\'[\"isnull(unlisted_activation_flag,0)=0\"]\'");
                jsonMainObj.put("or", "");
                jsonMainObj.put("wt", "");
                jsonMainObj.put("orderBy", "");
                jsonMainObj.put("divisionCode", customerMeList.get(0).getDivisionCode());

                Log.d("doctor",jsonMainObj.toString());

                Call<JsonArray> yourObjcall = apiInterface.getDataAsJArray(AppConfig.getInstance(getActivity()).getBaseurl(),
                        data, jsonMainObj.toString());

                Log.d("edit Request",data+""+customerMeList.get(0).getDivisionCode()+"MR0416MR0416mu1");
                Log.d("edit Request",jsonMainObj.toString());
                yourObjcall.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                        // The dialog cannot be cancelled by the user, so both callbacks must
                        // dismiss it.
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        // Only 200 and 201 are parsed; any other code is logged and the list is
                        // left unchanged.
                        if (response.code() == 200 || response.code() == 201) {

                            String responseBody = response.body().toString();
                            parseJsonData(responseBody);

                        } else {
                            Log.d("todaycall:Res", "1112222233333444" );

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {

                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        Log.d("mydayplan:Failure", t.toString());
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong)+ e.toString(), Toast.LENGTH_SHORT).show();
        }
    }



    private void parseJsonData_hq(String response) {
        try {

            JSONArray jsonarray = new JSONArray(response);
            Log.d("subid1", response);
            hq_list1.clear();
            hq_list1id.clear();
            for (int i = 0; i < jsonarray.length(); i++) {

                JSONObject jsonobject = jsonarray.getJSONObject(i);
                String id = jsonobject.optString("id");
                String name = jsonobject.optString("name");
                hq_list1.add(name);
                hq_list1id.add(id);
            }

            // For designations other than MR, the HQ whose id equals the stored subordinate id is
            // shown; if several match, the last one wins.
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                for (int i = 0; i < hq_list1.size(); i++) {
                    sharedpreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    String strsubid = sharedpreferences.getString("subordinate", "");
                    Log.d("subid", strsubid + "," + hq_list1id.get(i));
                    if (strsubid.equals(hq_list1id.get(i))) {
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
