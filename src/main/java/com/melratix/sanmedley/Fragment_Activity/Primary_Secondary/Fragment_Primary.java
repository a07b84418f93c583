/*
 * Lets a user enter primary and secondary values per stockist for a chosen month and year, then
 * posts them to the server. onCreateView reads the logged-in user from the local SQLite login row.
 * Users whose designation is not "MR" first pick a headquarters, whose stored stockist master JSON
 * fills the list, while "MR" users get their own stockists directly. Choosing a month and year
 * runs FetchPrimaryData, which writes saved values into the rows, and Submit runs
 * InsertPrimaryData for the rows flagged editable. StockistListAll holds every loaded row and
 * StockistList holds the rows shown after search filtering; both are static, so they outlive this
 * fragment instance.
 */
package com.melratix.sanmedley.Fragment_Activity.Primary_Secondary;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Common_Class;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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

public class Fragment_Primary extends Fragment {
    TableRow tr_hq;
    Gson gson;
    /**
     * Parsed from the stored login JSON. Every path reads only element 0, so the stored list must
     * hold at least one user.
     */
    List<CustomerMe> CustomerMeList;
    APIInterface apiService;
    SQLite SQLite;
    /**
     * Parallel lists filled together by parseJsonData_hq: index i of HQ_List_ID is the id of the
     * name at index i of HQ_List_Name, which the picker dialog uses to map a chosen name back to
     * its id.
     */
    ArrayList<String> HQ_List_ID = new ArrayList<>();
    ArrayList<String> HQ_List_Name = new ArrayList<>();
    Common_Class common_class;
    /**
     * Raw JSON text of the login row, read again from SQLite before each parse.
     */
    String curval = null;
    TextView tv_hq,  tv_display_date,textcalhead;
    ImageView btn_hq, btn_cal;
    EditText et_search_stocklist;
    RecyclerView rv_stock;
    PrimaryStockDetAdapt mPrimaryStockDetAdapt;
    /**
     * Rows bound to the adapter; filter rebuilds this same list object in place, so the adapter
     * never needs a new list.
     */
    public static ArrayList<PrimaryStockDetModel> StockistList = new ArrayList<>();
    /**
     * Every row from the last stockist load. Fetched values and submission work on these objects,
     * which StockistList holds by reference, so a value set here also shows in the displayed row.
     */
    public static ArrayList<PrimaryStockDetModel> StockistListAll = new ArrayList<>();
    /**
     * Stockist master JSON of the current user or headquarters, replaced by "[]" when nothing is
     * stored.
     */
    String StrStockist="";
    Shared_Preference_Common sharedCommonPref;
    Dcrdatas dcrdatas = Dcrdatas.getInstance();
    Button submit;
    NumberPicker YearPicker;
    NumberPicker MonthPicker;
    ArrayAdapter<String> adapter;
    /**
     * Id of the headquarters last picked in the dialog; stays empty until a pick is made.
     */
    String SelectedHQCode = "";
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_primary, container, false);
        tr_hq = (TableRow) view.findViewById(R.id.tr_hq);
        tv_hq = (TextView) view.findViewById(R.id.tv_hq);
        btn_hq = (ImageView) view.findViewById(R.id.btn_hq);

        tv_display_date = (TextView) view.findViewById(R.id.tv_display_date);
        btn_cal = (ImageView) view.findViewById(R.id.btn_cal);
        et_search_stocklist =(EditText) view.findViewById(R.id.et_search_stocklist);
        rv_stock=(RecyclerView)view.findViewById(R.id.rv_stock);
        submit=(Button)view.findViewById(R.id.submit);

        SQLite = new SQLite(getActivity());
        common_class = new Common_Class(getActivity());
        sharedCommonPref= new Shared_Preference_Common(getActivity());

        // The login row holds the user list as JSON; without a row curval stays null, Gson returns
        // null, and the get(0) calls below cannot succeed, so a stored login is a precondition.
        Cursor cursor = SQLite.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        gson = new Gson();
        Type userType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        System.out.println("TYPETOKEN_LIST" + userType);
        CustomerMeList = gson.fromJson(curval, userType);

        // Marks that no month and year is chosen yet; the OK button in CalenderMonthYear sets it
        // to "1".
        Dcrdatas.IsPriSecMonthYr ="0";
        // The static list may still hold rows from an earlier instance, so it is emptied before
        // the adapter binds it.
        StockistList.clear();

        mPrimaryStockDetAdapt = new PrimaryStockDetAdapt(StockistList, getActivity());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rv_stock.setLayoutManager(mLayoutManager);
        rv_stock.setItemAnimator(new DefaultItemAnimator());
        rv_stock.setAdapter(mPrimaryStockDetAdapt);

        // Users other than "MR" choose a headquarters; its master is parsed and, if an id equals
        // the user's own code, that headquarters is preselected.
        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            tv_hq.setVisibility(View.VISIBLE);
            btn_hq.setVisibility(View.VISIBLE);
            String jsonResponse =getvalues("headquaters_master");
            // A missing value, an empty one or the literal text "null" each skip parsing and leave
            // the headquarters list empty.
            if (jsonResponse != null && !jsonResponse.isEmpty() && !jsonResponse.equals("null")) {
                String TAG = "headquaters_master";
                Log.d(TAG,jsonResponse);
                parseJsonData_hq(jsonResponse);
            }

        }else {
            tv_hq.setVisibility(View.GONE);
            btn_hq.setVisibility(View.GONE);
            // MR users load the stockists stored under their own code. An empty stored value
            // becomes "[]" so the list is cleared instead of the parse failing on "".
            StrStockist = getvalues("stockist_master_"+Shared_Preference_Common.getsfcodeFromSP(getActivity()) );
            if (StrStockist.equalsIgnoreCase("")) {
                StrStockist = "[]";
            }
            LoadStockistDetails(StrStockist);
        }
        // The headquarters text and its icon both open the same picker.
        tv_hq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              showalerthq();
            }
        });

        btn_hq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showalerthq();
            }
        });
        tv_display_date.setHint("--"+getResources().getString(R.string.select)+"--");
        // The date text and the calendar icon both open the month and year picker.
        tv_display_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalenderMonthYear();
            }
        });

        btn_cal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalenderMonthYear();
            }
        });

        et_search_stocklist.setHint(getResources().getString(R.string.search)+" "+getResources().getString(R.string.Stockist));
        // Focus is cleared so the search box does not take it when the screen opens; a tap
        // restores focus so typing works.
        et_search_stocklist.clearFocus();
        et_search_stocklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search_stocklist.setFocusable(true);
                et_search_stocklist.requestFocus();
                et_search_stocklist.setFocusableInTouchMode(true);
            }
        });
        et_search_stocklist.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit re-filters with the whole current text, lowercased.
                String text = et_search_stocklist.getText().toString().toLowerCase(Locale.getDefault());
                filter(text);
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: headquarters (non-MR users only), month and year, at least
                // one editable row among those shown, then network. The first failing check shows
                // a toast and nothing is sent.
                if(!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR") && tv_hq.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(getActivity(), "Select the Headquarters", Toast.LENGTH_SHORT).show();
                }else if(tv_display_date.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(getActivity(), "Select the Month & Year", Toast.LENGTH_SHORT).show();
                }else if(GetEntryCount()==0){
                    Toast.makeText(getActivity(), "Enter Primary & Secondary Values", Toast.LENGTH_SHORT).show();
                } else if (GetEntryCount() > 0){
                    if (isNetworkConnected()) {
                        InsertPrimaryData();
                    } else {
                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return view;
    }

    /**
     * Refills the parallel headquarters lists from a JSON array of objects with id and name.
     * optString gives "" for a missing key, so such an entry adds blank values rather than
     * failing. Text that is not a JSON array throws before the lists are cleared, so the old lists
     * stay.
     */
    private void parseJsonData_hq(String jsonResponse) {
        String TAG = "jsonResponse_hq";
        Log.d(TAG,jsonResponse);
        try {
            JSONArray jsonarray = new JSONArray(jsonResponse);
            HQ_List_ID.clear();
            HQ_List_Name.clear();
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                String HQids = jsonobject.optString("id");
                String HQnames = jsonobject.optString("name");

                HQ_List_ID.add(HQids);
                HQ_List_Name.add(HQnames);
                // The entry whose id equals the logged-in user's code is preselected and its
                // stockists are loaded at once.
                if(Shared_Preference_Common.getsfcodeFromSP(getActivity()).equalsIgnoreCase(HQids)){
                    tv_hq.setText(HQnames);
                    StrStockist = getvalues("stockist_master_"+HQids);
                    if (StrStockist.equalsIgnoreCase("")) {
                        StrStockist = "[]";
                    }
                    LoadStockistDetails(StrStockist);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a searchable list of headquarters names. The adapter is rebuilt from HQ_List_Name each
     * time the dialog opens, and typing narrows it through ArrayAdapter's own filter.
     */
    public void showalerthq() {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);
        dialog.setView(dialogView);
        dialog.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
            }
        });
        final EditText et_SearchbleAlert = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        final ListView rv_list = (ListView) dialogView.findViewById(R.id.dailogrv_list);
        et_SearchbleAlert.setHint("Search.....");
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, HQ_List_Name);
        rv_list.setAdapter(adapter);

        final AlertDialog alertDialog = dialog.create();

        et_SearchbleAlert.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position refers to the filtered adapter, so the name is read from the list view
                // and mapped back to its id by scanning the full name list. If two headquarters
                // share a name, the loop ends on the last one's id.
                String selectedValue = rv_list.getItemAtPosition(position).toString();
                for (int i = 0; i < HQ_List_ID.size(); i++) {
                    if (selectedValue.equals(HQ_List_Name.get(i))) {
                        tv_hq.setText(selectedValue);
                        SelectedHQCode= HQ_List_ID.get(i);
                    }
                }

                // A non-empty pick loads that headquarters' stockists and closes the dialog; an
                // empty name leaves the dialog open.
                if(!selectedValue.equalsIgnoreCase("")){
                    StrStockist = getvalues("stockist_master_"+SelectedHQCode);
                    if (StrStockist.equalsIgnoreCase("")) {
                        StrStockist = "[]";
                    }
                   LoadStockistDetails(StrStockist);
                   alertDialog.cancel();
                }
            }
        });

        alertDialog.show();
    }

    /**
     * Reports only whether some network is active, not whether the server can be reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Returns the stored value of the first master-sync row for syncName, or "" when there is
     * none; callers turn "" into "[]" before parsing.
     */
    public String getvalues(String syncName) {
        String retval = "";
        Cursor cursor = SQLite.getAllMasterSyncData(syncName);
        if (cursor.moveToFirst()) {
            retval = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            String TAG = "feedbackreport";
            Log.d(TAG,syncName);
        }
        cursor.close();
        return retval;
    }

    /**
     * Replaces the stockist rows with those in the given JSON array. Each row gets only id and
     * name, with the remaining constructor arguments blank, false or zero. It also reads the login
     * row again to store the user's division code in Dcrdatas.PriSecDiv.
     */
    public void LoadStockistDetails(String strStockist) {
        try {
            // A new SQLite helper replaces the field before the login row is read.
            SQLite=new SQLite(getActivity());
            Cursor cursor = SQLite.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            Type userType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            CustomerMeList = gson.fromJson(curval, userType);
            Dcrdatas.PriSecDiv=CustomerMeList.get(0).getDivisionCode();

            try{
                JSONArray jsonarray = new JSONArray(strStockist);
                // An empty array clears the shown rows, so choosing a headquarters with no
                // stockists leaves an empty list.
                if(jsonarray.length()>0) {
                    StockistList.clear();
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        // getString throws when id or name is missing, which ends the load in the
                        // catch below.
                        String stock_id = jsonobject.getString("id");
                        String stock_name = jsonobject.getString("name");

                        PrimaryStockDetModel mPrimaryStockDetModel = new PrimaryStockDetModel
                                (stock_id, stock_name,
                                        "", "",
                                        "","", ""
                                        ,"" ,"",false,0                );
                        StockistList.add(mPrimaryStockDetModel);
                        mPrimaryStockDetAdapt.notifyDataSetChanged();
                    }
                }else {
                    StockistList.clear();
                    mPrimaryStockDetAdapt.notifyDataSetChanged();
                }
                // The snapshot is replaced after either branch, so search and submission see only
                // the rows from this load.
                StockistListAll.clear();
                StockistListAll.addAll(StockistList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds StockistList from the snapshot. Empty text restores every row; otherwise rows whose
     * lowercased name contains the text are kept in their original order. For example "dep" keeps
     * "North Depot" and "Depot East" but drops "Main Store".
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        StockistList.clear();
        if (charText.length() == 0) {
            StockistList.addAll(StockistListAll);
        } else {
            for (int i=0; i< StockistListAll.size(); i++ ) {
                if (StockistListAll.get(i).getStock_name().toLowerCase().contains(charText) ) {
                    StockistList.add(StockistListAll.get(i));
                }
            }
        }

        mPrimaryStockDetAdapt.notifyDataSetChanged();
    }

    public void CalenderMonthYear() {

        // Calendar.MONTH counts from 0, so 1 is added to match the picker's 1 to 12 range, where 1
        // shows "Jan".
        Calendar mCalendar = Calendar.getInstance();
        int CurrentYear = mCalendar.get(Calendar.YEAR);
        int CurrentMonth = mCalendar.get(Calendar.MONTH)+1;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.monthyearpicker, null);
        builder.setView(view);
        MonthPicker = (NumberPicker)view.findViewById(R.id.picker_month);
        textcalhead=(TextView)view.findViewById(R.id.texthead);
        YearPicker = (NumberPicker)view.findViewById(R.id.picker_year);
        textcalhead.setText("Month & Year Picker");
        MonthPicker.setMaxValue(12); //specify the maximum value/number of NumberPicker
        MonthPicker.setMinValue(1); //specify the minimum value/number of NumberPicker
        MonthPicker.setDisplayedValues(new String[] { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"});
        YearPicker.setMinValue(2000);
        YearPicker.setMaxValue(2500);
        MonthPicker.setValue(CurrentMonth);
        YearPicker.setValue(CurrentYear);
        // Not cancelable, so the dialog closes only through OK or Cancel. Cancel keeps the earlier
        // selection and fetches nothing.
        builder.setCancelable(false);
        // OK stores the month and year, marks a selection as made, and fetches the saved values
        // for that period.
        builder.setPositiveButton(getResources().getString(R.string.ok), (dialog, whichButton) -> {
            String mSelectedMonth = String.valueOf(MonthPicker.getValue());
            String mSelectedYear = String.valueOf(YearPicker.getValue());
            SetSelectedMonthYear(mSelectedMonth, mSelectedYear);
            Dcrdatas.IsPriSecMonthYr ="1";
            dialog.dismiss();
            FetchPrimaryData();
        });

        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, whichButton) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    /**
     * Stores the raw month number and year in Dcrdatas and shows the month as its English short
     * name. For example "3" is parsed with pattern "M" and formatted with "MMM" to "Mar", so the
     * label reads "Mar - " followed by the year.
     */
    public void SetSelectedMonthYear(String Month, String Year) {
        Dcrdatas.PriSecMonth = Month;
        Dcrdatas.PriSecYear= Year;
        SimpleDateFormat inSDF = new SimpleDateFormat("M", Locale.ENGLISH);

        Date date = null;
        try {
            date = inSDF.parse(Month);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat outSDF = new SimpleDateFormat("MMM", Locale.ENGLISH);
        tv_display_date.setText(outSDF.format(date) + " - " + Year);

        tv_display_date.setTextColor(Color.BLACK);
    }

    /**
     * Requests saved primary and secondary values for the user, division and chosen month and
     * year, then writes them into the matching snapshot rows. The progress dialog cannot be
     * cancelled and is dismissed in both callbacks.
     */
    public  void  FetchPrimaryData(){

        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        // A new API client is built for each request, using the base URL from AppConfig.
        apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
        SQLite dbh = new SQLite(getActivity());
        Cursor cursor = dbh.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        Type userType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        CustomerMeList = gson.fromJson(curval, userType);
        Dcrdatas.PriSecDiv=CustomerMeList.get(0).getDivisionCode();

        Map<String, String> Qry = new HashMap<String, String>();
        Qry.put("axn", "get/stockistprimary");
        // rSF and sfCode both carry the logged-in user's code.
        Qry.put("rSF", CustomerMeList.get(0).getSFCode());
        Qry.put("sfCode", CustomerMeList.get(0).getSFCode());
        Qry.put("divisionCode",CustomerMeList.get(0).getDivisionCode());
        Qry.put("month", Dcrdatas.PriSecMonth);
        Qry.put("year", Dcrdatas.PriSecYear);

        Call<JsonArray> mCall = apiService.getDataAsJArray(AppConfig.getInstance(getActivity()).getBaseurl(), Qry);

        Log.d("PriFragQStrmap", Qry.toString());
        mCall.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                // Dismissed first, so the dialog closes whatever the status code.
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

                // Only 200 and 201 change rows; any other code leaves every row as it was.
                switch (response.code()) {
                    case 200:
                    case 201:
                        for (int k=0; k< StockistListAll.size(); k++ ) {
                            StockistListAll.get(k).setP_sale("");
                            StockistListAll.get(k).setS_sale("");
                            StockistListAll.get(k).setIsDataUpdated(0);
                            StockistListAll.get(k).setEditable(false);
                        }
                        mPrimaryStockDetAdapt.notifyDataSetChanged();
                        String TAG = "PriFrag_3";
                        Log.d(TAG,String.valueOf(response.body())+" "+response.body().toString());

                        String TAG1 = "PriFrag_4";
                        Log.d(TAG1,String.valueOf(response.toString()));

                        if( !response.body().toString().isEmpty()) {
                            try {
                                // The Gson array is turned back into text and parsed again with
                                // org.json.
                                JSONArray jsonarray = new JSONArray(response.body().toString());
                                // An empty array leaves every row blank.
                                if(jsonarray.length()>0) {
                                    for (int i = 0; i < jsonarray.length(); i++) {
                                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                                        // Every key read here must be present. A missing one
                                        // throws JSONException, which stops the loop and skips the
                                        // refresh below. Of these values, only Stockist_Code,
                                        // Pri_Value and Sec_Value change the rows.
                                        String Sl_No=jsonobject.getString("Sl_No");
                                        String Stockist_Code = jsonobject.getString("Stockist_Code");
                                        String Stockist_Name = jsonobject.getString("Stockist_Name");
                                        String Trans_Month = jsonobject.getString("Trans_Month");
                                        String Trans_Year = jsonobject.getString("Trans_Year");
                                        String Pri_Value = jsonobject.getString("Pri_Value");
                                        String Sec_Value = jsonobject.getString("Sec_Value");
                                        String Division_Code = jsonobject.getString("Division_Code");
                                        String Approved_Flag = jsonobject.getString("Approved_Flag");
                                        String View_Flag = jsonobject.getString("View_Flag");
                                        String sf_code = jsonobject.getString("sf_code");

                                        // Rows with a matching stockist code take the fetched
                                        // values and are marked updated. Rows without a match are
                                        // blanked only while still unmarked. Every row, hidden by
                                        // the search or not, is blanked and unmarked when a
                                        // response arrives, so values from an earlier fetch do not
                                        // carry over; a row is sent again only once it is bound.
                                        for (int j=0; j< StockistListAll.size(); j++ ) {
                                            // Codes match case-insensitively. Example: rows A, B,
                                            // C and entries for A then B. The A entry fills and
                                            // marks A and blanks B and C. The B entry fills B,
                                            // skips A because it is marked, and blanks C. A and B
                                            // keep their values and C stays blank.
                                            if (StockistListAll.get(j).getStock_id().equalsIgnoreCase(Stockist_Code)){
                                                StockistListAll.get(j).setP_sale(Pri_Value);
                                                StockistListAll.get(j).setS_sale(Sec_Value);
                                                StockistListAll.get(j).setIsDataUpdated(1);
                                            } else {
                                                if (StockistListAll.get(j).getIsDataUpdated()==0) {
                                                    StockistListAll.get(j).setP_sale("");
                                                    StockistListAll.get(j).setS_sale("");
                                                }
                                            }
                                        }
                                    }
                                    // One refresh after all entries shows the values in the
                                    // displayed rows, which share objects with the snapshot.
                                    mPrimaryStockDetAdapt.notifyDataSetChanged();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

                Log.e("PriFrag_5", "onFailure : " + t.toString());
            }
        });
    }

    /**
     * Posts every editable row for the chosen period as a JSON array string, with the user's name,
     * code and division as query values; on success it opens HomeActivity.
     */
    public void InsertPrimaryData(){

        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
        SQLite dbh = new SQLite(getActivity());
        Cursor cursor = dbh.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        Type userType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        CustomerMeList = gson.fromJson(curval, userType);
        Dcrdatas.PriSecDiv=CustomerMeList.get(0).getDivisionCode();

        try {
            // One JSONObject is reused. Each put overwrites the previous row's keys, and its text
            // is captured into appendData before the next row is written.
            JSONObject mJsonObjectval = new JSONObject();
            String appendData = "";

            // Iterates the full snapshot, so rows hidden by the search filter are sent as well.
            for (int i=0; i< StockistListAll.size(); i++ ) {
                if (StockistListAll.get(i).isEditable() ) {
                    mJsonObjectval.put("Stockist_Code", StockistListAll.get(i).getStock_id());
                    mJsonObjectval.put("Stockist_Name", StockistListAll.get(i).getStock_name());
                    mJsonObjectval.put("Trans_Month", StockistListAll.get(i).getTrans_month());
                    mJsonObjectval.put("Trans_Year", StockistListAll.get(i).getTrans_year());
                    mJsonObjectval.put("Pri_Value", StockistListAll.get(i).getP_sale());
                    mJsonObjectval.put("Sec_Value", StockistListAll.get(i).getS_sale());
                    mJsonObjectval.put("Division_Code", StockistListAll.get(i).getDivisioncode());
                    String appendval = mJsonObjectval + ",";
                    appendData = appendData + appendval;
                }
            }
            // Strips the trailing comma and adds brackets: two rows give "{...},{...}," and then
            // "[{...},{...}]"; no rows give "[]".
            String joinedString = "[" + appendData.replaceAll(",$", "") + "]";
            String TAG = "PriFragJsArray";
            Log.d(TAG,joinedString);

            Map<String, String> Qry = new HashMap<String, String>();
            Qry.put("axn", "save/stockistprimary");
            Qry.put("sf_name", CustomerMeList.get(0).getSFName());
            Qry.put("sfCode", CustomerMeList.get(0).getSFCode());
            Qry.put("divisionCode",CustomerMeList.get(0).getDivisionCode());
            Log.d("PriFragQStrmap", Qry.toString());

            // The array text goes as a separate argument beside the query map.
            Call<JsonObject> mUserCall = apiService.getDataAsJObj(AppConfig.getInstance(getActivity()).getBaseurl(), Qry,joinedString);
            mUserCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    switch (response.code()) {
                        case 200:
                        case 201:
                            try {

                                // The string form of success must equal "true". A missing field
                                // throws JSONException, which is only logged, so the user stays on
                                // this screen.
                                JSONObject jOBJ = new JSONObject(response.body().toString());
                                System.out.println("Response"+response.body().toString());
                                if(jOBJ.getString("success").equals("true")){
                                    String TAG = "PriFrag:Res";
                                    Log.d(TAG,response.body().toString());
                                    Log.e(TAG,response.toString());
                                    Toast.makeText(getActivity(), "Saved Successfully", Toast.LENGTH_SHORT).show();
                                    // The home screen is started on top after a save; this
                                    // fragment's activity is not finished here.
                                    Intent in = new Intent(getActivity(), HomeActivity.class);
                                    startActivity(in);
                                }else {
                                    Toast.makeText(getActivity(), "--", Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                }
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // A failure only logs, and the rows keep what was entered, so the user can
                    // submit again.
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    Log.e("PriFrag TAG", "onFailure : " + t.toString());
                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Counts only the rows in the list currently displayed. While a search text is active, hidden
     * rows are not counted, though InsertPrimaryData sends them.
     */
    private int GetEntryCount() {
        int editable_count = 0;
        for (int i=0; i< StockistList.size(); i++ ) {
            if (StockistList.get(i).isEditable) {
                editable_count=editable_count+1;
            }
        }
        return editable_count;
    }

}
