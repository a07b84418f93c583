/*
 * Lets the user record campaign activity rows against today's call report and send them to the
 * server. When the view is created, it reads cached campaign and doctor master JSON from local
 * SQLite into lists that stay index-aligned. At the same time it fetches today's activity report
 * in the background to get the serial `svlno`. The user ticks campaigns in a multi-check dialog,
 * which builds `strcampID`, adds blank rows to a RecyclerView and picks a doctor in a searchable
 * list. `submit` then builds a two-part JSON payload and posts it as a save or an update, or
 * stores it locally when there is no network. Adding rows and submitting both depend on `svlno`,
 * so they only work after that earlier fetch has answered.
 */
package com.melratix.sanmedley.Fragment_Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.adapter.Campaginadapter;
import com.melratix.sanmedley.adapter.Multicheckadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.product.adapter.DCR_ProductListAdapter;
import com.melratix.sanmedley.listener.OnCampaignClicklistener;
import com.melratix.sanmedley.modelclass.Campaginclass;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Campagin extends Fragment {
    ImageView iv_back,imgndp,imgpa,imgptp,imgpr;
    RelativeLayout rl_ndp,rl_pa,rl_ptp,rl_pr;
    public ArrayList<Campaginclass> camplist = new ArrayList<>();
    Campaginadapter campadap;
    DCR_ProductListAdapter productadap;
    Button btn_add,btn_clear,btn_submit;
    SQLite sqlite;
    RecyclerView rv_camp;
    LinearLayout ll_main,ll_camp;
    EditText et_campname,et_doc;
    /**
     * `CatCode_list`, `CatName_list` and `CampNamelist` are index-aligned: entry i of each comes
     * from the same campaign master object. When the master is absent or empty, each holds a
     * single empty string instead.
     */
    ArrayList<String> CatCode_list = new ArrayList<>();
    ArrayList<String> CatName_list = new ArrayList<>();
    ArrayList<String> CampNamelist = new ArrayList<>();
    /**
     * `Doctor_Code_list` and `Doctor_name_list` are index-aligned, and `submit` relies on this to
     * turn a row's doctor name back into its code.
     */
    ArrayList<String> Doctor_Code_list = new ArrayList<>();
    ArrayList<String> Doctor_name_list = new ArrayList<>();
    ArrayList<String> CatCodedoclist = new ArrayList<>();
    /**
     * `Camp_list` is the list the multi-check dialog adapter shows, and `filter` rebuilds it in
     * place from the master copy in `arrayList`.
     */
    ArrayList<Multicheckclass> Camp_list = new ArrayList<Multicheckclass>();
    /**
     * Gains an entry each time a campaign is ticked in the dialog and loses it when it is
     * unticked. The add button refuses to append a row while this is empty.
     */
    public ArrayList<Multicheckclass> listSelectedcamp  = new ArrayList<>();
    /**
     * Static copy of `listSelectedcamp`, refreshed each time the campaign dialog's Done button is
     * pressed.
     */
    public static ArrayList<Multicheckclass> listSelectedcampnew = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedcampnew1 = new ArrayList<>();
    /**
     * Serial of today's activity report, set from the `Trans_SlNo` of the last row returned by
     * `todaycallListAPI1`. It stays empty until that call succeeds, and while it is empty both add
     * and submit show "No calls found".
     */
    String svlno = "";
    /**
     * Net count of ticks minus unticks in the campaign dialog, and `enableDisableNext` reads it.
     */
    private int i_camp_count;
    Multicheckadapter muladapter;
    /**
     * Master copy of all campaigns used by `filter`. It is replaced only when the campaign master
     * had at least one row.
     */
    ArrayList<Multicheckclass> arrayList = new ArrayList<Multicheckclass>();
    APIInterface apiService;
    /**
     * Slash-joined IDs of the checked campaigns, rebuilt when Done is pressed. For example, IDs 3
     * and 7 give "3/7/". The same value is sent as `Camp_Mode` for every row.
     */
    String strcampID;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Puts one fixed key/value pair into the saved state before the default fragment saving
        // runs, so the bundle is never empty.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_campaign, container, false);
        try {
            // Hides the host activity's toolbar through its static field while this screen is
            // shown.
            FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
            sqlite = new SQLite(getActivity());
            rv_camp = view.findViewById(R.id.rv_camp_new);
            ll_main = view.findViewById(R.id.camp_linearmain);

            rl_ndp = view.findViewById(R.id.rl_ndp);
            rl_pa = view.findViewById(R.id.rl_pa);
            rl_ptp = view.findViewById(R.id.rl_ptp);
            rl_pr = view.findViewById(R.id.rl_pr);

            imgndp = view.findViewById(R.id.iv_ndp);
            imgpa = view.findViewById(R.id.iv_pa);
            imgptp = view.findViewById(R.id.iv_ptp);
            imgpr = view.findViewById(R.id.iv_pr);

            ll_camp = view.findViewById(R.id.layout_camp);
            btn_add = view.findViewById(R.id.camp_add);
            btn_clear = view.findViewById(R.id.camp_clear);
            iv_back = view.findViewById(R.id.back_btncamp);
            et_campname = view.findViewById(R.id.camp_header);
            et_doc = view.findViewById(R.id.camp_doc);
            btn_submit = view.findViewById(R.id.camp_submit);

            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent inive = new Intent(getActivity(), HomeActivity.class);
                    startActivity(inive);
                    getActivity().overridePendingTransition(0, 0);
                }
            });
            // A missing row, an empty value or the literal text "null" all count as no cached
            // master. In that case each campaign list gets one empty placeholder entry.
            String strcamp = getvalues("campaign");
            if ( strcamp != null && !strcamp.isEmpty() && !strcamp.equals("null")) {
                parseJsonData(strcamp);
            } else {
                CatCode_list.add("");
                CatName_list.add("");
                CampNamelist.add("");
            }
            // The doctor master is cached under a key that ends with the user's SF code, so each
            // user reads their own doctor list.
            String strcampdoc = getvalues("doctor_master_"+ Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            if (strcampdoc != null  && !strcampdoc.isEmpty() && !strcampdoc.equals("null")) {
                parseJsonDatadoc(strcampdoc);
            } else {
                Doctor_Code_list.add("");
                Doctor_name_list.add("");
                CatCodedoclist.add("");
            }
            et_campname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Campagin.this.showalertCampagin();
                }
            });

            // The adapter is bound to `camplist`, and later changes are reported to it through
            // `notifyItemInserted` and `notifyDataSetChanged`.
            campadap = new Campaginadapter(camplist, getActivity());
            LinearLayoutManager MyLayoutManager = new LinearLayoutManager(getActivity());
            rv_camp.setLayoutManager(MyLayoutManager);
            rv_camp.setItemAnimator(new DefaultItemAnimator());
            rv_camp.setAdapter(campadap);

            // Starts the asynchronous fetch that sets `svlno`. Until its callback runs, add and
            // submit both stop at the "No calls found" toast.
            todaycallListAPI1();

            btn_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("campmode", et_campname.getText().toString().replaceAll(",","/"));
                    if (svlno == null || svlno.isEmpty() || svlno.equals("null")) {
                        Toast.makeText(getActivity(), "No calls found..!", Toast.LENGTH_SHORT).show();
                    } else {
                        // A row can only be added once at least one campaign has been ticked.
                        if (listSelectedcamp.size()>0){
                            // After the first row is added the campaign picker is locked, so every
                            // row added later shares the campaign IDs picked before it. Clear unlocks it.
                            et_campname.setEnabled(false);
                            for (int i=0 ; i!=listSelectedcamp.size(); i++) {
                                Log.e("listSelectedcamp", listSelectedcamp.get(i).getStrname());
                            }

                            // Appends a blank row at the end and scrolls to it. With two existing
                            // rows, `size` is 2, the new row sits at index 2 and the toast reads
                            // "Added : 2".
                            int size = camplist.size();
                            Campaginclass cc = new Campaginclass();
                            camplist.add(size, cc);
                            campadap.notifyItemInserted(size);
                            rv_camp.scrollToPosition(size);
                            Toast.makeText(getActivity(), "Added : " + size, Toast.LENGTH_SHORT).show();
                        }
                        else{
                            // Writes a prompt into the picker field itself, because nothing has
                            // been selected yet.
                            et_campname.setText("Select the campaign");
                            Toast.makeText(getActivity(), "Select atleast one campaign", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (svlno == null || svlno.isEmpty() || svlno.equals("null")) {
                        Toast.makeText(getActivity(), "No calls found..!", Toast.LENGTH_SHORT).show();
                    } else {

                        submit();
                    }
                }
            });

            btn_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clear does nothing when there are no rows. Otherwise it empties the rows,
                    // adds back one blank row and unlocks the campaign picker. `listSelectedcamp`
                    // and `strcampID` keep their contents.
                    if (camplist.size() > 0) {
                        camplist.clear();
                        campadap.notifyDataSetChanged();
                        et_campname.setEnabled(true);
                        int size = camplist.size();
                        Campaginclass cc = new Campaginclass();
                        camplist.add(size, cc);
                        campadap.notifyItemInserted(size);
                        rv_camp.scrollToPosition(size);
                    }
                }
            });

            et_doc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Campagin.this.showalertCampagindoc();
                }
            });

        }
        catch (Exception e){
            // Any failure while building the view is logged and toasted, and the view is still
            // returned so the fragment shows whatever was set up before the failure.
            Log.d("Exception",e.getMessage());
            Toast.makeText(getActivity(), "Something went wrong  "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        return view;

    }

    /**
     * Builds a new campaign dialog on each open over the shared `Camp_list`. The adapter's
     * listener callbacks keep `listSelectedcamp` and `i_camp_count` in step with each tick and
     * untick.
     */
    public void showalertCampagin(){
         AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
         View mView = getActivity().getLayoutInflater().inflate(R.layout.dailog_multicheck, null);
         EditText et_campsearch = (EditText) mView.findViewById(R.id.et_search_alert_mul);
         TextView msearchtxt = (TextView) mView.findViewById(R.id.searchheader_mul);
         RecyclerView rv_camp_dialog = (RecyclerView) mView.findViewById(R.id.tv_dailogrv_list_mul);
         mBuilder.setView(mView);
         et_campsearch.setHint("Search the Campagin name");
         msearchtxt.setText("Select the Campagin");

         muladapter = new Multicheckadapter(Camp_list, getActivity(), new OnCampaignClicklistener() {

                     @Override
                     public void classCampaignItem_addClass(Multicheckclass classCampaignItem){
                         if(classCampaignItem!=null)
                         {
                             listSelectedcamp.add(classCampaignItem);
                             i_camp_count++;
                             enableDisableNext();
                         }
                     }

                     @Override
                    public void classCampaignItem_removeClass(Multicheckclass classCampaignItem){
                          if(classCampaignItem!=null)
                          {
                          // Removes the first entry equal to the unticked item and lowers the
                          // count, so the add button turns off once every tick has been undone.
                          listSelectedcamp.remove(classCampaignItem);
                          i_camp_count--;
                          enableDisableNext();
                          }
                    }

         });
          final AlertDialog dialog = mBuilder.setNegativeButton("Done", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
              // Rebuilds the display text and `strcampID` from the checked entries only. Ticking
              // "Alpha" (id 3) and "Beta" (id 7) gives the text "Alpha,Beta," and the ID string
              // "3/7/". If none are checked, `strcampID` becomes empty and the field keeps its old
              // text.
              strcampID = "";
              Log.d("listSelectedcampsize", String.valueOf(listSelectedcamp.size()));
              listSelectedcampnew.clear();
              if (listSelectedcamp.size() > 0) {
                  String strval = "";
                  for (int i = 0; i < listSelectedcamp.size(); i++) {
                      if (listSelectedcamp.get(i).isChecked()) {
                          strval += listSelectedcamp.get(i).getStrname() + ",";
                          Log.d("selectedUsersval", strval);
                          strcampID += listSelectedcamp.get(i).getStrid() + "/";
                          Log.d("selectedUsersval", strval);
                          et_campname.setText(strval);
                      }
                  }
                  // The static copy receives every entry of `listSelectedcamp`, not only the
                  // checked ones.
                  listSelectedcampnew.addAll(listSelectedcamp);
              }
              dialog.dismiss();
              }
          }).create();

         rv_camp_dialog.setLayoutManager(new LinearLayoutManager(getActivity()));
         rv_camp_dialog.setItemAnimator(new DefaultItemAnimator());
         rv_camp_dialog.setAdapter(muladapter);

          // Each keystroke lower-cases the whole search text and refilters the dialog list.
          et_campsearch.addTextChangedListener(new TextWatcher() {

             public void onTextChanged(CharSequence s, int start, int before, int count) {
                 String text = et_campsearch.getText().toString().toLowerCase(Locale.getDefault());
                 filter(text);
             }

             @Override
             public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

             @Override
             public void afterTextChanged(Editable s) { }
         });

         dialog.show();
     }

   /**
    * Matching is a case-insensitive substring test against the full master copy in arrayList. An
    * empty query restores every entry. arrayList starts empty and is only refilled when the
    * campaign master had at least one row.
    */
   public void filter(String charText) {
       charText = charText.toLowerCase(Locale.getDefault());
       // The dialog adapter holds this same list object, so the list is cleared and refilled in
       // place rather than replaced.
       Camp_list.clear();
       if (charText.length() == 0) {
           Camp_list.addAll(arrayList);
       } else {
           for (int i = 0; i < arrayList.size(); i++) {
               if (arrayList.get(i).getStrname().toLowerCase().contains(charText)) {
                   Camp_list.add(arrayList.get(i));
               }
           }
       }
       muladapter.notifyDataSetChanged();
   }

    /**
     * Enables the add button only while the net tick count is positive. Ticking two campaigns and
     * unticking one leaves a count of 1, so the button stays enabled.
     */
    private void enableDisableNext()
    {
        if(i_camp_count>0)
        {
            btn_add.setEnabled(true);
        }
        else
        {
            btn_add.setEnabled(false);
        }
    }

     /**
      * Shows `text` in a small popup just below `anchorView`. The popup can take focus and closes
      * when the user touches outside it.
      */
     private void displayPopupWindow(View anchorView,String text) {
         PopupWindow popup = new PopupWindow(getActivity());
         View layout = getActivity().getLayoutInflater().inflate(R.layout.popup_content, null);
         popup.setContentView(layout);
         TextView textView = layout.findViewById(R.id.tvCaption);
         textView.setText(text);
         // Set content width and height
         popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
         popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
         // Closes the popup window when touch outside of it - when looses focus
         popup.setOutsideTouchable(true);
         popup.setFocusable(true);
         popup.setBackgroundDrawable(new BitmapDrawable());
         popup.showAsDropDown(anchorView);
     }

    /**
     * Returns the `Master_Sync_Values` column of the first cached row for `type`, or null when
     * there is no row. The cursor is closed on both paths.
     */
    public String getvalues(String type){
        Cursor cursor = sqlite.getAllMasterSyncData(type);
        String valuemaster = null;
        if (cursor.moveToFirst()) {
            valuemaster = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d("feedbackreport",type);
        }
        cursor.close();
        return valuemaster;
    }

    /**
     * Expects a JSON array of objects with `Drs_Sub_CatCode`, `Drs_Sub_CatName` and `CampName`,
     * and a missing key becomes "" through `optString`. If the text is not a JSON array, the
     * constructor throws before anything is cleared and the lists stay as they were.
     */
    private void parseJsonData(String response) {
        try
        {
            try {
                    JSONArray jsonarray = new JSONArray(response);
                    CatCode_list.clear();CatName_list.clear();
                    CampNamelist.clear();
                    Camp_list.clear();
                    if(jsonarray.length()>0){
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject obj = jsonarray.getJSONObject(i);
                        String strcatcode = obj.optString("Drs_Sub_CatCode");
                        String produname =obj.optString("Drs_Sub_CatName");
                        String strcampmode =obj.optString("CampName");
                        CatCode_list.add(strcatcode);
                        CatName_list.add(produname);
                        CampNamelist.add(strcampmode);
                        // Each campaign enters the dialog list unchecked, built from its
                        // sub-category code and name.
                        Multicheckclass  cmc = new Multicheckclass(strcatcode, produname,false);
                        Camp_list.add(cmc);
                    }
                        // The filter's master copy is a snapshot taken only after all rows are
                        // read. An empty array leaves both it and `Camp_list` empty and puts
                        // placeholders in the three name/code lists.
                        arrayList = new ArrayList<Multicheckclass>();
                        arrayList.addAll(Camp_list);
                    }else{
                        CatCode_list.add("");
                        CatName_list.add("");
                        CampNamelist.add("");
                    }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        catch (Exception e){
            Log.d("Exception",e.getMessage());
            Toast.makeText(getActivity(), "Something went wrong  "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Held as a field so the search watcher and the item click handler use the same adapter, whose
     * contents may be filtered.
     */
    ArrayAdapter<String> adapter;
    /**
     * Opens a searchable single-choice list of doctor names. Typing narrows it through
     * `ArrayAdapter`'s built-in filter, and tapping a name writes it into `et_doc`.
     */
    public void showalertCampagindoc(){
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        View mView = getActivity().getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        mBuilder.setView(mView);
        mBuilder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        EditText et_search = (EditText) mView.findViewById(R.id.et_productsearch_alert);
        TextView msearchtxt = (TextView) mView.findViewById(R.id.tv_searchheader);
        et_search.setHint("Search the Doctor name");
        msearchtxt.setText("Select the Doctor");

        ListView dyanamicLists = (ListView) mView.findViewById(R.id.dailogrv_list);
        // Binding Array List data into ListView using an ArrayAdapter.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, Doctor_name_list);

        dyanamicLists.setAdapter(adapter);
        final AlertDialog dialog = mBuilder.create();
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void afterTextChanged(Editable s) { }
        });
        dyanamicLists.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The name is read from the clicked position of the possibly filtered list. It is
                // written into `et_doc` only if it also appears in `Doctor_name_list`, and the
                // dialog closes either way.
                String strname = dyanamicLists.getItemAtPosition(i).toString();
                for(int j=0;j<Doctor_name_list.size() ;j++){
                    if(strname.equals(Doctor_name_list.get(j)))
                        et_doc.setText(strname);
                }
                dialog.cancel();
            }
         });
        dialog.show();

    }
    /**
     * Builds the request on the main thread and posts it. The header comes from shared
     * preferences, `Dcrdatas` and the stored login record, and the rows come from
     * `Campaginadapter`'s static `camplist`. Every outcome ends with a toast, an alert or a move
     * to the home screen.
     */
    public void submit() {


        // The progress dialog cannot be cancelled, so each exit path (response, failure, offline,
        // JSON error, other exception) dismisses it itself.
        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        try {
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Formats today's date followed by the literal text "00:00:00". This day-level value
            // is what is sent as `dcr_activity_date`.
            SimpleDateFormat dfmnth = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
            String username = Shared_Preference_Common.getusernameFromSP(getActivity());
            SQLite db = new SQLite(getActivity());
            // The stored login JSON is parsed into `CustomerMe` objects, and the first one
            // supplies the SF code and division code. Without a stored login, the exception path
            // ends the submit.
            Cursor cur = db.FetchLoginDetails();
            String json = null;
            if (cur.moveToFirst()) {
                json = cur.getString(cur.getColumnIndex("Log_Values"));
            }
            cur.close();
            Gson gson = new Gson();
            List<CustomerMe> customerMeList = gson.fromJson(json, new TypeToken<List<CustomerMe>>() {
            }.getType());
            Log.d("CustomerMeListDataSF", customerMeList.get(0).getSFCode() + " " + customerMeList.get(0).getDivisionCode());
            String formattedDate = df.format(c.getTime());
            String formattedDateyear = dfmnth.format(c.getTime());
            String activity_date_time = formattedDate;
            String activity_date = formattedDateyear;
            String campname = et_campname.getText().toString().replaceAll(",","/");
            // Declared once outside the row loop. A row whose doctor name matches none in
            // `Doctor_name_list` therefore sends the code found for the previous row, or "" for
            // the first row.
            String camp_doc = "";

            try {

                JSONArray array_masterdata = new JSONArray();
                JSONObject arrayobj_subdata1 = new JSONObject();
                JSONObject arrayobj_subdata2 = new JSONObject();
                JSONObject jsonobj_subdata = new JSONObject();

                // Day-level header fields, with empty strings for device id, remarks, rx and
                // nrx_t.
                jsonobj_subdata.put("Worktype_code", Shared_Preference_Common.getworktypeFromSP(getActivity()));
                jsonobj_subdata.put("Town_code", Shared_Preference_Common.getclusterFromSP(getActivity()));
                jsonobj_subdata.put("username", username);
                jsonobj_subdata.put("app_device_id", "");
                jsonobj_subdata.put("Daywise_Remarks", "");
                jsonobj_subdata.put("rx","");
                jsonobj_subdata.put("nrx_t", "");
                jsonobj_subdata.put("rx_t", Dcrdatas.DCRrx);
                jsonobj_subdata.put("DataSF", customerMeList.get(0).getSFCode());
                jsonobj_subdata.put("dcr_activity_date", activity_date);

                JSONArray array_coll = new JSONArray();
                // With no rows, one object of empty strings is sent, so the campaign report array
                // is never empty in that case.
                if (camplist.size() == 0) {
                    JSONObject jsonobj_coll = new JSONObject();
                        jsonobj_coll.put("Activity_Report_Code", "");
                        jsonobj_coll.put("Camp_Mode", "");
                        jsonobj_coll.put("Camp_Name", "");
                        jsonobj_coll.put("Patients_Att", "");
                        jsonobj_coll.put("patients_turned_posi", "");
                        jsonobj_coll.put("Product_Code", "");
                        jsonobj_coll.put("Quantity_purchased", "");
                        jsonobj_coll.put("CampDoctor_code", "");
                    array_coll.put(jsonobj_coll);
                } else {
                    // Rows are read from the adapter's static list, and any row whose doctor field
                    // is "" is skipped. If every row is skipped, the array goes out empty.
                    for (int i = 0; i < Campaginadapter.camplist.size(); i++) {

                        if(!Campaginadapter.camplist.get(i).getStrdoc_camp().equals("")){
                            JSONObject jsonobj_coll = new JSONObject();
                            String campdoc = Campaginadapter.camplist.get(i).getStrdoc_camp();
                            // Scans the whole name list, so when two doctors share a name, the
                            // code of the last match is used.
                            for(int j=0; j<Doctor_Code_list.size() ;j++){
                                if(Campaginadapter.camplist.get(i).getStrdoc_camp().equals(Doctor_name_list.get(j)))
                                    camp_doc = Doctor_Code_list.get(j);
                            }

                            String instdetaval = Campaginadapter.camplist.get(i).getStrpres_bandname_camp();
                            String instdetavalnew = instdetaval.replace(",", "$$");

                            // Every row is tied to the same report serial and the same campaign ID
                            // string chosen in the dialog.
                            jsonobj_coll.put("Activity_Report_Code", svlno);
                            jsonobj_coll.put("Camp_Mode", strcampID);
                            jsonobj_coll.put("Camp_Name", Campaginadapter.camplist.get(i).getStrnndp_camp());
                            jsonobj_coll.put("Patients_Att", Campaginadapter.camplist.get(i).getStrpa_camp());
                            jsonobj_coll.put("patients_turned_posi", Campaginadapter.camplist.get(i).getStrptp_camp());
                            jsonobj_coll.put("Product_Code", Campaginadapter.camplist.get(i).getStrproid_camp());
                            jsonobj_coll.put("Quantity_purchased", Campaginadapter.camplist.get(i).getStrquality_purchased_camp());
                            jsonobj_coll.put("CampDoctor_code", camp_doc);
                            array_coll.put(jsonobj_coll);
                        }}


                }
                // The body has the form
                // [{"Activity_Report_APP":{header}},{"Activity_Campaign_Report":[rows]}] and is
                // sent as a string.
                arrayobj_subdata1.put("Activity_Report_APP", jsonobj_subdata);
                arrayobj_subdata2.put("Activity_Campaign_Report", array_coll);
                array_masterdata.put(arrayobj_subdata1);
                array_masterdata.put(arrayobj_subdata2);

                Map<String, String> QStrmap = new HashMap<String, String>();
                // An empty `DCRTransid` means a new entry ("dcr/save"). Otherwise the entry is
                // updated, and `arc`/`amc` carry the existing transaction IDs.
                if (Dcrdatas.DCRTransid.equals(""))
                    QStrmap.put("axn", "dcr/save");
                else
                    QStrmap.put("axn", "dcr/updateEntry");

                QStrmap.put("sfCode", customerMeList.get(0).getSFCode());
                QStrmap.put("divisionCode", customerMeList.get(0).getDivisionCode());
                QStrmap.put("username", username);
                if (!Dcrdatas.DCRTransid.equals("")) {
                    QStrmap.put("arc", Dcrdatas.DCRTransid);
                    QStrmap.put("amc", Dcrdatas.DCRTransids);
                }

                Log.d("array_doc input", array_masterdata.toString());
                Log.d("QStrmap input", QStrmap.toString());

                // The call object is built before the network check but is only enqueued when a
                // network is present.
                Call<JsonObject> callCom = apiService.getDataAsJObj(AppConfig.getInstance(getActivity()).getBaseurl(), QStrmap, array_masterdata.toString());
                if (isNetworkConnected()) {
                    callCom.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            Log.d("Chemist_Success", String.valueOf(response.body()));
                            Log.d("Chemistsuccessvalue", response.toString());
                            // Only 200 or 201 count as an answer. Its `success` flag then chooses
                            // between going to the home screen and the "already exist" toast. A
                            // body without that flag fails `getBoolean`, which is only logged.
                            if (response.code() == 200 || response.code() == 201) {
                                Log.d("Chemistcall:Res", response.body().toString());
                                JSONObject jobjt = null;
                                try {
                                    jobjt = new JSONObject(response.body().toString());
                                    System.out.println("Response" + response.body().toString());
                                    if (jobjt.getBoolean("success")) {
                                        Toast.makeText(getActivity(), "Campaign added successfully", Toast.LENGTH_SHORT).show();
                                        Intent inive = new Intent(getActivity(), HomeActivity.class);
                                        startActivity(inive);
                                    } else {
                                        Toast.makeText(getActivity(), "Call already exist..!", Toast.LENGTH_SHORT).show();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                showAlert("Alert", "Response not found..Try again..!");
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            Log.d("CheReponse TAG", "onFailure : " + t.toString());
                            showAlert("Alert", "Cannot process your request..Try again..!");
                        }
                    });
                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // Offline, the payload and the query map's `toString` are saved locally under
                    // "Chemistoffline", and the alert's OK button then goes to the home screen.
                    db.SaveEntryToLocal("Chemistoffline", array_masterdata.toString(), QStrmap.toString(), "Offline call,Sending", "", "", "","","","");
                    alert("No Connection! Call Saved Locally");

                }
            } catch (JSONException e) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                e.printStackTrace();
                Log.d("cheException : ", e.toString());
                showAlert("Alert", "Cannot process your request..Try again..!");
            }
        }

        catch (Exception e){
            if (mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            Log.d("Exception",e.getMessage());
            Toast.makeText(getActivity(), "Something went wrong  "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * A modal message with a single OK button that only closes it.
     */
    private void showAlert(String title, String message) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setCancelable(false);
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setPositiveButton(getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
        alert.show();
    }
    /**
     * Unlike `showAlert`, pressing OK here opens `HomeActivity`.
     */
    public void alert(String message) {

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

        // Setting Dialog Title
        alertDialog.setTitle(getResources().getString(R.string.alerthead));

        // Setting Dialog Message
        alertDialog.setMessage(message);

        // Setting OK Button
        alertDialog.setButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent inive = new Intent(getActivity(), HomeActivity.class);
                startActivity(inive);
            }
        });
        // Showing Alert Message
        alertDialog.show();
    }
    /**
     * Returns true whenever the system reports any active network. It does not check whether that
     * network is actually connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Asks the server for today's rows from `vwactivity_report`, ordered by `activity_date`
     * ascending, and hands the response to `parseJsonDatatodaycalls`, which sets `svlno`. A
     * missing login record is reported through the outer catch.
     */
    private void todaycallListAPI1() {
        try {
            SQLite db = new SQLite(getActivity());
            String username = Shared_Preference_Common.getusernameFromSP(getActivity());

            Cursor cur = db.FetchLoginDetails();
            String json = null;
            if (cur.moveToFirst()) {
                json = cur.getString(cur.getColumnIndex("Log_Values"));
            }
            cur.close();
            Gson gson = new Gson();
            List<CustomerMe> customerMeList = gson.fromJson(json, new TypeToken<List<CustomerMe>>() {
            }.getType());
            Log.d("CustomerMeListDataSF11", customerMeList.get(0).getSFCode() + " " + customerMeList.get(0).getDivisionCode());

            APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);

            Map<String, String> QueryString = new HashMap<>();
            QueryString.put("axn", "table/list");
            QueryString.put("divisionCode", customerMeList.get(0).getDivisionCode());
            QueryString.put("sfCode", customerMeList.get(0).getSFCode());
            QueryString.put("rSF", customerMeList.get(0).getSFCode());
            QueryString.put("username", username);
            JSONObject inpdata = new JSONObject();
            try {
                inpdata.put("tableName", "vwactivity_report");
                // The column and order lists are sent as JSON text inside string values, not as
                // nested JSON arrays.
                inpdata.put("coloumns", "[\"*\"]");
                inpdata.put("today", 1);
                inpdata.put("wt", 1);
                inpdata.put("orderBy", "[\"activity_date asc\"]");

                Log.d("doctor", inpdata.toString());
                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                Call<JsonArray> Callto = apii.getDataAsJArray(AppConfig.getInstance(getActivity()).getBaseurl(), QueryString, inpdata.toString());
                Log.d("edit Request", QueryString + customerMeList.get(0).getDivisionCode() + "TESTUSERTESTUSERtest1");
                Log.d("edit Request", inpdata.toString());
                Callto.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());

                        // Any other status code, like a network failure, leaves `svlno` unchanged.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            parseJsonDatatodaycalls(response.body().toString());

                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("todaycall:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        catch (Exception e){
            Log.d("Exception",e.getMessage());
            Toast.makeText(getActivity(), "Something went wrong  "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Overwrites `svlno` with each row in turn, so the last row in ascending date order wins: rows
     * with serials A then B leave B. An empty array leaves it as it was. A row without
     * `Trans_SlNo` stops the loop, keeping the value from the row before it.
     */
    private void parseJsonDatatodaycalls(String response) {
        try
    {
        try {
            JSONArray jsonarray = new JSONArray(response);
            if(jsonarray.length()>0){
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject obj = jsonarray.getJSONObject(i);
                    svlno =obj.getString("Trans_SlNo");
            }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    catch (Exception e){
        Log.d("Exception",e.getMessage());
        Toast.makeText(getActivity(), "Something went wrong  "+e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
    /**
     * Reads `id` and `name` from each doctor object into the two index-aligned lists. An empty
     * array leaves one "" in each list. Text that is not a JSON array fails before the lists are
     * cleared.
     */
    private void parseJsonDatadoc(String response) {
        try
        {
        try {
            JSONArray jsonarray = new JSONArray(response);
            Doctor_name_list.clear();
            Doctor_Code_list.clear();
            if(jsonarray.length()>0){
            for (int i = 0; i < jsonarray.length(); i++) {

                JSONObject obj = jsonarray.getJSONObject(i);
                String town= obj.optString("town_code");
                String strcatcode = obj.optString("id");
                String doctorname =obj.optString("name");
                Log.d("name1234",doctorname);

                Doctor_name_list.add(doctorname);
                Doctor_Code_list.add(strcatcode);

            }
                }else{
                Doctor_name_list.add("");
                Doctor_Code_list.add("");
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        }
        catch (Exception e){
            Log.d("Exception",e.getMessage());
            Toast.makeText(getActivity(), "Something went wrong  "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    }
