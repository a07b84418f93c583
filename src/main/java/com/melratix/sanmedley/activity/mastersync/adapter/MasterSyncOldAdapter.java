/*
 * Shows one row per master-data item and downloads each item's data from the server into local
 * SQLite storage. onBindViewHolder fills a row and, on the first sync or when val is "1", calls
 * getdetails right away; a tap on a row calls it through bind. getdetails builds a query map and a
 * JSON body from the row's fields and the logged-in user record, then sends them with Retrofit.
 * The callback stores the reply, advances the counters and the alert icon, and opens the next
 * screen once the first sync has a reply for every row. The static milval and filval lists, the
 * counters and MasterSyncOldActivity.count1 and masid are shared across these steps. getdetails
 * reads the sqlite field, which onBindViewHolder sets, so a row must be bound before its request
 * can be sent.
 */
package com.melratix.sanmedley.activity.mastersync.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.mastersync.activity.MasterSyncOldActivity;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncOldModel;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.TimeUtils;

import java.lang.reflect.Type;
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

/**
 * The context passed in is cast to MasterSyncOldActivity and to Activity in several places, so it
 * must be that activity.
 */
public class  MasterSyncOldAdapter extends RecyclerView.Adapter<MasterSyncOldAdapter.MyViewHolder> {

    /**
     * The caller's list itself, not a copy. Its size sets the item count and the number of replies
     * needed to finish the first sync.
     */
    ArrayList<MasterSyncOldModel> MasterSyncDataList;
    /**
     * sfcodelist is the SF code sent for tapped rows. curval holds the raw Log_Values JSON of the
     * login row and keeps its earlier value when the login cursor is empty. KeyName is the storage
     * key built in the default reply branch.
     */
    String sfcodelist ="",curval=null,KeyName;
    Gson gson;
    APIInterface apiService;
    /**
     * Reassigned in onBindViewHolder. getdetails and the callback helpers use whichever instance
     * was set last.
     */
    SQLite sqlite;
    /**
     * Login records parsed from curval. Only index 0 is read, and it is parsed again on every bind
     * and on every online getdetails.
     */
    List<CustomerMe> CustomerMeList;
    /**
     * Counts replies that arrive while tag is 1 and the master-sync status is false, and also
     * replies on the val "1" / masid "1" path. The first-sync finish check and the scroll at 10
     * both read it.
     */
    int sync_count = 0;
    /**
     * val "1" makes every bind fetch its row even after the first sync; getdetails sets it to "0"
     * once sync_add reaches its target.
     */
    String sf_code, val;
    Context contxt;
    /**
     * tv shows the running reply count; rv is scrolled to its last item after 10 replies so the
     * remaining rows get bound.
     */
    TextView tv;
    RecyclerView rv;
    /**
     * sync_add counts requests sent while online. tag is 1 for requests started by binding and 2
     * for taps. One field serves every request and is read when each reply arrives, so a reply
     * sees whichever value was set last.
     */
    int sync_add = 0,tag=0;



    /**
     * Holds one row's views. The two text buttons in the second layout, rl_masitem1, call the
     * activity directly, while the whole row gets its click handler only through bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name,tv_name1,tv_name2;
        public ProgressBar pbar;
        ImageView Alertbar;
        RelativeLayout rl_masitem,rl_masitem1;
        LinearLayout linearprad;
        View vieww;
        public MyViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.name1);
            tv_name1 =  (TextView) view.findViewById(R.id.name2);
            tv_name2  =  (TextView) view.findViewById(R.id.name3);
            pbar = (ProgressBar) view.findViewById(R.id.progressBar11);
            linearprad = (LinearLayout) view.findViewById(R.id.linearprad);
            rl_masitem = (RelativeLayout) view.findViewById(R.id.rl_masitem);
            rl_masitem1 = (RelativeLayout) view.findViewById(R.id.rl_masitem1);
            Alertbar = (ImageView) view.findViewById(R.id.infoBar11);
            vieww = view.findViewById(R.id.view_bottom);
            // These listeners are attached to every holder, but the views only appear in the
            // reset-configuration row for MR users.
            tv_name2.setOnClickListener(v1 -> {
                ((MasterSyncOldActivity)contxt).sync_all();

            });
            tv_name1.setOnClickListener(v -> {
                ((MasterSyncOldActivity)contxt).Reset_Configuration();
            });

        }
        /**
         * Walks the view tree depth first and logs the text of each TextView leaf. Any exception
         * is printed and the walk stops there.
         */
        public void findViews(View v){
            try{
                if (v instanceof ViewGroup){
                    ViewGroup v1=(ViewGroup)v;
                    for(int i = 0; i < v1.getChildCount(); i++)
                        findViews(v1.getChildAt(i));
                }else {
                    if(v instanceof TextView){
                        Log.d("Textview",((TextView) v).getText().toString());
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        /**
         * The row tap calls the activity for the Sync All and Reset Configuration names. Any other
         * row sends its own request, tagged 2, with the SF code chosen here.
         */
        public void bind(final MasterSyncOldModel mastersyncvalues) {
            itemView.setOnClickListener(v -> {
                if (mastersyncvalues.getName().equalsIgnoreCase(contxt.getResources().getString(R.string.sync_all))) {
                    ((MasterSyncOldActivity)contxt).sync_all();
                } else if (mastersyncvalues.getName().equalsIgnoreCase(contxt.getResources().getString(R.string.reset_configuration))) {
                    ((MasterSyncOldActivity)contxt).Reset_Configuration();
                } else {
                    tag = 2;
                    // An empty stored SF code falls back to the first login record, e.g. "" gives
                    // CustomerMeList.get(0).getSFCode(). Any other stored value is used as it is.
                    if (Shared_Preference_Common.getsfcodeFromSP((Activity) contxt).equals("")) {
                        sfcodelist = CustomerMeList.get(0).getSFCode();
                    } else {
                        sfcodelist = Shared_Preference_Common.getsfcodeFromSP((Activity) contxt);
                    }

                    // A Sample & Input Stocks row is refetched only when checkcountdcr() returns 0
                    // or the row's item flag is not "1"; otherwise it shows the outbox icon and a
                    // toast instead of sending.
                    if(mastersyncvalues.getMastersync_key().equalsIgnoreCase("SampleInputStocks"))
                    {
                        SQLite sqLite = new SQLite(contxt);
                        if(sqLite.checkcountdcr()!= 0)
                        {
                            if(mastersyncvalues.getItem().equalsIgnoreCase("1")){
                                Alertbar.setVisibility(View.VISIBLE);
                                Alertbar.setImageResource(R.drawable.outbox);
                                Toast.makeText(contxt,"Check the outbox and sync.",Toast.LENGTH_SHORT).show();
                            }
                            else{
                                // The icon is reset to access_denied before fetching, so a later
                                // failure shows that image rather than the outbox one.
                                Alertbar.setVisibility(View.GONE);
                                Alertbar.setImageResource(R.drawable.access_denied);
                                pbar.setVisibility(View.VISIBLE);
                                getdetails(mastersyncvalues.getUrl(), mastersyncvalues.getOrderBy(), mastersyncvalues.getTableName(), mastersyncvalues.getColoumns(), mastersyncvalues.getToday(), mastersyncvalues.getWhere(), mastersyncvalues.getOr(), mastersyncvalues.getWt(), mastersyncvalues.getSfCode(), mastersyncvalues.getMastersync_key(), pbar, sfcodelist,Alertbar);
                            }
                        }
                        else{
                            pbar.setVisibility(View.VISIBLE);
                            getdetails(mastersyncvalues.getUrl(), mastersyncvalues.getOrderBy(), mastersyncvalues.getTableName(), mastersyncvalues.getColoumns(), mastersyncvalues.getToday(), mastersyncvalues.getWhere(), mastersyncvalues.getOr(), mastersyncvalues.getWt(), mastersyncvalues.getSfCode(), mastersyncvalues.getMastersync_key(), pbar, sfcodelist,Alertbar);

                        }
                    }
                    else{
                        Alertbar.setVisibility(View.GONE);
                        Alertbar.setImageResource(R.drawable.access_denied);
                        pbar.setVisibility(View.VISIBLE);
                    getdetails(mastersyncvalues.getUrl(), mastersyncvalues.getOrderBy(), mastersyncvalues.getTableName(), mastersyncvalues.getColoumns(), mastersyncvalues.getToday(), mastersyncvalues.getWhere(), mastersyncvalues.getOr(), mastersyncvalues.getWt(), mastersyncvalues.getSfCode(), mastersyncvalues.getMastersync_key(), pbar, sfcodelist,Alertbar);
                    }
                }
            });
        }
    }


    /**
     * Only stores references. The sqlite field stays null until the first onBindViewHolder runs.
     */
    public MasterSyncOldAdapter(ArrayList<MasterSyncOldModel> taskList, TextView tv, RecyclerView rv, String sf_code, String val, Context contxt) {
        this.MasterSyncDataList = taskList;
        this.tv = tv;
        this.rv = rv;
        this.sf_code = sf_code;
        this.val = val;
        this.contxt = contxt;
    }

    @Override
    public MasterSyncOldAdapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_master_sync_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MasterSyncOldAdapter.MyViewHolder holder, int position) {

        final MasterSyncOldModel masterSyncvalues = MasterSyncDataList.get(position);
        // Keeps this holder out of the recycled pool, so the visibility changes below, not all of
        // which are reset on each bind, do not carry over to another row.
        holder.setIsRecyclable(false);
        holder.rl_masitem1.setVisibility(View.GONE);
        sqlite =new SQLite(contxt);
        // The login JSON is read and parsed again on every bind, and the click handlers and the MR
        // check rely on the result.
        Cursor cur = sqlite.FetchLoginDetails();
        if (cur.moveToFirst()) {
            curval = cur.getString(cur.getColumnIndex("Log_Values"));
        }
        cur.close();
        gson = new Gson();
        Type userType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        CustomerMeList = gson.fromJson(curval, userType);
        // The Sync All row is hidden completely, including its divider. It is still bound, so it
        // still counts toward the first-sync total.
        if (masterSyncvalues.getName().equalsIgnoreCase(contxt.getResources().getString(R.string.sync_all))) {
            holder.pbar.setVisibility(View.GONE);
            holder.Alertbar.setVisibility(View.GONE);
            holder.rl_masitem.setBackgroundColor(Color.RED);
            holder.rl_masitem.setVisibility(View.GONE);
            holder.rl_masitem1.setVisibility(View.GONE);
            holder.vieww.setVisibility(View.GONE);

        }
        // For an MR designation the reset-configuration row swaps its normal layout for the second
        // one, which holds the Reset Configuration and Sync All buttons. All other rows hide the
        // Sync All button, and for non-MR users the reset row is only greyed with no spinner.
        if(masterSyncvalues.getName().equalsIgnoreCase(contxt.getResources().getString(R.string.reset_configuration)) && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            holder.pbar.setVisibility(View.GONE);
            holder.Alertbar.setVisibility(View.GONE);
            holder.rl_masitem.setBackgroundColor(Color.GRAY);
            holder.rl_masitem.setVisibility(View.GONE);
            holder.rl_masitem1.setVisibility(View.VISIBLE);
            holder.tv_name1.setText(contxt.getResources().getString(R.string.reset_configuration));
            holder.tv_name2.setText(contxt.getResources().getString(R.string.sync_all));
            holder.vieww.setVisibility(View.GONE);


        }
        else{
            holder.tv_name2.setVisibility(View.GONE);
            if(masterSyncvalues.getName().equalsIgnoreCase(contxt.getResources().getString(R.string.reset_configuration))){
                holder.pbar.setVisibility(View.GONE);
                holder.rl_masitem.setBackgroundColor(Color.GRAY);
            }
        }

        String keyname = masterSyncvalues.getMastersync_key();
        // A key whose last reply was null or a failure shows the alert as soon as its row is bound
        // again.
        if (milval.contains(keyname)) {
            holder.Alertbar.setVisibility(View.VISIBLE);
        }


        // In both branches the tap handler is attached only when MasterSyncOldActivity.masid is
        // "1", so row taps do nothing otherwise.
        if (!(masterSyncvalues.getName().equalsIgnoreCase(contxt.getResources().getString(R.string.reset_configuration)))&& CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")){
            if (MasterSyncOldActivity.masid.equals("1")) {
                holder.bind(masterSyncvalues);
            }
        }
        else{
                if (MasterSyncOldActivity.masid.equals("1")) {
                    holder.bind(masterSyncvalues);
        }
        }

        holder.findViews(holder.linearprad);
        sqlite = new SQLite(contxt);
        // Runs after the milval check, so for this row the item flag decides the alert, overriding
        // the milval result.
        if (masterSyncvalues.getName().equalsIgnoreCase("Sample & Input Stocks")) {
            if (masterSyncvalues.getItem().equalsIgnoreCase("1")) {
                holder.Alertbar.setVisibility(View.VISIBLE);
                holder.Alertbar.setImageResource(R.drawable.outbox);
            } else {
                holder.Alertbar.setVisibility(View.GONE);
            }
        }
        holder.tv_name.setText(masterSyncvalues.getName());
        // Requests start from binding, so rows not yet laid out send nothing until they scroll
        // into view. After the first sync, a bind fetches only while val is "1"; otherwise it just
        // hides the spinner.
        if (!Shared_Preference_Common.getMastersync_status((Activity) contxt)) {
            tag=1;
            getdetails(masterSyncvalues.getUrl(), masterSyncvalues.getOrderBy(), masterSyncvalues.getTableName(), masterSyncvalues.getColoumns(), masterSyncvalues.getToday(), masterSyncvalues.getWhere(), masterSyncvalues.getOr(), masterSyncvalues.getWt(), masterSyncvalues.getSfCode(), masterSyncvalues.getMastersync_key(), holder.pbar, sf_code,holder.Alertbar);
        } else {
            if (val.equals("1")) {
                tag=1;
                getdetails(masterSyncvalues.getUrl(), masterSyncvalues.getOrderBy(), masterSyncvalues.getTableName(), masterSyncvalues.getColoumns(), masterSyncvalues.getToday(), masterSyncvalues.getWhere(), masterSyncvalues.getOr(), masterSyncvalues.getWt(), masterSyncvalues.getSfCode(), masterSyncvalues.getMastersync_key(), holder.pbar, sf_code,holder.Alertbar);
            } else {
                holder.pbar.setVisibility(View.GONE);
            }

        }

    }


    @Override
    public int getItemCount() {
        return MasterSyncDataList.size();
    }

    /**
     * Counts as connected whenever an active network exists. It does not check whether that
     * network can reach the server.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) contxt.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;
    }



    /**
     * Keys whose last reply was null or a failure, except reset config. It is static, so it is
     * shared by every adapter instance and outlives the activity within the process.
     */
    public  static  ArrayList<String> milval = new ArrayList<String>();
    /**
     * filval holds every key that has had any response, null or failed included. When offline,
     * rows whose key is missing here show the alert.
     */
    public  static  ArrayList<String> filval = new ArrayList<String>();

    /**
     * When online, hides the alert, counts the request, parses the login record again, builds the
     * query map and the JSON body for masterkey and sends them. The reply is handled in the
     * callback below. When offline, it only updates the spinner, the alert and a toast, so offline
     * rows never count toward the first-sync finish.
     */
    public void getdetails(String axn, String orderBy, String tableName, String coloumns, String today, String where, String or, String wt, String sfcode, final String masterkey, final ProgressBar pbar, final String SF_code, ImageView Alertbar) {
        if(isNetworkConnected()) {
            Alertbar.setVisibility(View.GONE);
            sync_add++;
            JSONObject paramObject = new JSONObject();
            Cursor cur = sqlite.FetchLoginDetails();
            if (cur.moveToFirst()) {
                curval = cur.getString(cur.getColumnIndex("Log_Values"));
            }
            cur.close();
            gson = new Gson();
            Type userType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            CustomerMeList = gson.fromJson(curval, userType);

            // months is 1-based for the TourPlannew body, e.g. March has MONTH 2, so "3" is sent.
            Calendar cal = Calendar.getInstance(Locale.getDefault());
            int months = cal.get(Calendar.MONTH) + 1; // Note: zero based!
            int years = cal.get(Calendar.YEAR);

            Calendar calendar = Calendar.getInstance();
            String cdate = null;
            // A yyyy-MM-dd date in English digits, sent only for vwMyDayPlan.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            cdate = df.format(calendar.getTime());

            try {
                final Map<String, String> queryString = new HashMap<String, String>();

                switch (masterkey)

                {
                    // The axn value is fixed here and replaces the row's URL action.
                    case "Leave":
                        //using this for CheckLeave API
                        queryString.put("axn", "vwCheckLeave");
                        queryString.put("divisionCode", (CustomerMeList.get(0).getDivisionCode()));
                        queryString.put("sfCode", CustomerMeList.get(0).getSFCode());
                        queryString.put("rSF", CustomerMeList.get(0).getSFCode());
                        queryString.put("username", Shared_Preference_Common.getusernameFromSP((MasterSyncOldActivity)contxt));
                        queryString.put("Pastleave", Shared_Preference_Common.getSp_past_leave_needFromSP((MasterSyncOldActivity)contxt));
                        break;
                    case "SampleInputStocks":
                        queryString.put("axn", axn);
                        queryString.put("sfCode", CustomerMeList.get(0).getSFCode());
                        queryString.put("rSF", CustomerMeList.get(0).getSFCode());
                        queryString.put("divisionCode", (CustomerMeList.get(0).getDivisionCode()));
                        queryString.put("Sample_Need", (Shared_Preference_Common.get_sample_validation_Need((Activity) contxt)));
                        queryString.put("Input_Need", (Shared_Preference_Common.get_input_validation_Need((Activity) contxt)));
                        paramObject.put("tableName", tableName);
                        break;
                    // A division code containing a comma loses its last character, e.g. "12,"
                    // becomes "12". weekly_off applies the same rule.
                    case "holiday":
                        queryString.put("axn", axn);
                        String years1 = new SimpleDateFormat("yyyy", Locale.ENGLISH).format(calendar.getTime());
                        queryString.put("divisionCode", (CustomerMeList.get(0).getDivisionCode()).contains(",") ? CustomerMeList.get(0).getDivisionCode().substring(0, CustomerMeList.get(0).getDivisionCode().length() - 1) : CustomerMeList.get(0).getDivisionCode());
                        queryString.put("sfCode", CustomerMeList.get(0).getSFCode());
                        queryString.put("year", years1);
                        Log.v("holiday:Res_adapter", queryString.toString());

                        break;
                    case "weekly_off":
                        queryString.put("axn", axn);
                        queryString.put("divisionCode", (CustomerMeList.get(0).getDivisionCode()).contains(",") ? CustomerMeList.get(0).getDivisionCode().substring(0, CustomerMeList.get(0).getDivisionCode().length() - 1) : CustomerMeList.get(0).getDivisionCode());
                        queryString.put("sfCode", CustomerMeList.get(0).getSFCode());
                        Log.v("holiday:Res_weekoff", queryString.toString());
                        break;
                    case "Product Feedback":
                        queryString.put("axn", axn);
                        queryString.put("divisionCode", (CustomerMeList.get(0).getDivisionCode()));
                        queryString.put("sfCode", CustomerMeList.get(0).getSFCode());
                        queryString.put("rSF", CustomerMeList.get(0).getSFCode());
                        queryString.put("username", Shared_Preference_Common.getusernameFromSP((MasterSyncOldActivity)contxt));
                        paramObject.put("tableName", tableName);
                        paramObject.put("coloumns", coloumns);
                        break;
                    // Uses a fixed axn and table name. The month and year come from TimeUtils
                    // rather than the row.
                    case "Tptotal_month":
                        queryString.put("axn", "table/list");
                        queryString.put("divisionCode", (CustomerMeList.get(0).getDivisionCode()));
                        queryString.put("sfCode", CustomerMeList.get(0).getSFCode());
                        queryString.put("rSF", CustomerMeList.get(0).getSFCode());
                        queryString.put("tp_month", TimeUtils.GetCurrentDateTime("MM"));
                        queryString.put("tp_year", TimeUtils.GetCurrentDateTime("yyyy"));
                        queryString.put("orderBy", "");
                        paramObject.put("tableName", "vwtp_plan");
                        break;

                    // Only axn goes in the query. Everything else goes in the body, with Month and
                    // Year as plain numbers, e.g. "3" and the four-digit year.
                    case "TourPlannew":
                        queryString.put("axn", axn);
                        paramObject.put("SF", CustomerMeList.get(0).getSFCode());
                        paramObject.put("Month", String.valueOf(months));
                        paramObject.put("Year", String.valueOf(years));
                        paramObject.put("app_version", (Shared_Preference_Common.getApp_version((Activity) contxt)));
                        paramObject.put("Mode", "Android-App");
                        break;
                    // These four keys send only the action and the body's SF.
                    case "qualification":
                    case "class":
                    case "speciality":
                    case "category":
                        queryString.put("axn", axn);
                        paramObject.put("SF", CustomerMeList.get(0).getSFCode());
                        break;
                    // The row's sfcode flag picks the query SF code: "1" sends the SF_code
                    // argument, anything else sends the login code. vwMyDayPlan adds cdate,
                    // app_version and Mode to the query and leaves the filter fields out of the
                    // body; other tables send the full filter set, with the body sfCode only when
                    // the flag is "".
                    default:
                        queryString.put("axn", axn);
                        if (sfcode.equals("1"))
                            queryString.put("sfCode", SF_code);
                        else
                            queryString.put("sfCode", CustomerMeList.get(0).getSFCode());
                        queryString.put("orderBy", orderBy);
                        queryString.put("divisionCode", (CustomerMeList.get(0).getDivisionCode()));
                        queryString.put("rSF", CustomerMeList.get(0).getSFCode());
                        if (tableName.equals("vwMyDayPlan")) {
                            queryString.put("cdate", cdate);
                            queryString.put("app_version", Shared_Preference_Common.getApp_version((Activity) contxt));
                            queryString.put("Mode", "Android-App");
                        }
                        paramObject.put("tableName", tableName);
                        paramObject.put("coloumns", coloumns);
                        if (!tableName.equals("vwMyDayPlan")) {
                            paramObject.put("today", today);
                            paramObject.put("where", where);
                            paramObject.put("or", or);
                            paramObject.put("wt", wt);
                            if (sfcode.equals(""))
                                paramObject.put("sfCode", CustomerMeList.get(0).getSFCode());
                            paramObject.put("orderBy", orderBy);
                            paramObject.put("divisionCode", (CustomerMeList.get(0).getDivisionCode()));
                        }
                }

                Log.d("FormData", masterkey + "  " + masterkey);
                Log.d("paramObject", paramObject.toString());
                Log.d("QryParam", queryString.toString());
                // A client is built for each request. The body goes out as the JSON text of
                // paramObject, and the query map as parameters.
                apiService = APIClient.getClient(contxt).create(APIInterface.class);
                Call<Object> call = apiService.SyncMasterJSON(AppConfig.getBaseurl(), queryString, paramObject.toString());
                call.enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {

                        Log.e("Reponse TAGmas", "response " + masterkey + ": " + new Gson().toJson(response.body()));
                        Log.e("Reponse:Resmas", masterkey + " :" + response);
                        // Gson turns a null body into the text "null". Failed HTTP codes, empty
                        // replies and failures handed on by onFailure store nothing, as in the
                        // current master sync, and reach the "null" check below.
                        String jsonData = new Gson().toJson(response.body());
                        JSONObject jsonObject;
                        // Only a non-null body is stored. The counting and alert updates below run
                        // for every reply.
                        if (response.body() != null) switch (masterkey) {
                            case "DCR_Count":
                                insertcountTable("activity_count", jsonData);
                                break;
                            // Splits the reply into three stored keys. A missing key throws, which
                            // stops the rest, e.g. with no "next" only tourplan_current is stored.
                            case "Tptotal_month":

                                try {
                                    jsonObject = new JSONObject(jsonData);
                                    String currentDatas = jsonObject.getString("current");
                                    insertTable("tourplan_current", currentDatas);
                                    String nextDatas = jsonObject.getString("next");
                                    insertTable("tourplan_next", nextDatas);
                                    String prevDatas = jsonObject.getString("previous");
                                    insertTable("tourplan_previous", prevDatas);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Same pattern as the tour-plan split, with four parts stored in
                            // order.
                            case "quiz":
                                try {
                                    jsonObject = new JSONObject(jsonData);
                                    String quiztitle = jsonObject.getString("quiztitle");
                                    insertTable("quiztitle", quiztitle);
                                    String processUser = jsonObject.getString("processUser");
                                    insertTable("processUser", processUser);
                                    String questions = jsonObject.getString("questions");
                                    insertTable("questions", questions);
                                    String answers = jsonObject.getString("answers");
                                    insertTable("answers", answers);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Replaces the stored raw reply, then reads it back and rebuilds the
                            // local stock tables from its Sample_Stock and Input_Stock arrays.
                            case "SampleInputStocks":
                                sqlite = new SQLite(contxt);
                                sqlite.getDelMasterSyncData("SampleInputStocks");
                                insertTable("SampleInputStocks", jsonData);
                                String sampleInputStockdata = "";

                                Cursor cursor = sqlite.getAllMasterSyncData("SampleInputStocks");
                                if (cursor.moveToFirst()) {
                                    sampleInputStockdata = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
                                }
                                cursor.close();

                                try {
                                    // Parsing is skipped when the stored value is empty or the
                                    // text "null".
                                    if (!sampleInputStockdata.equalsIgnoreCase("") && !sampleInputStockdata.equalsIgnoreCase(null) && !sampleInputStockdata.equalsIgnoreCase("null") && !sampleInputStockdata.isEmpty()) {
                                        String Code;
                                        String Name;
                                        String Pack;
                                        JSONObject jObject = new JSONObject(sampleInputStockdata);
                                        JSONArray sampleStockArray = jObject.getJSONArray("Sample_Stock");

                                        // An empty array leaves the existing stock table
                                        // untouched. A non-empty array clears it first and
                                        // rewrites every entry.
                                        if (sampleStockArray.length() > 0) {
                                            sqlite.DeleteSampleAvailableStock();
                                            for (int i = 0; i < sampleStockArray.length(); i++) {
                                                JSONObject eachSampleObj = sampleStockArray.getJSONObject(i);
                                                Code = eachSampleObj.optString("Code");
                                                Name = eachSampleObj.optString("Name");
                                                Pack = eachSampleObj.optString("Pack");
                                                String balStockStr = eachSampleObj.optString("Balance_Stock");
                                                int balStock = 0;
                                                // Any "-" gives 0; otherwise ".0" is stripped before
                                                // parsing, e.g. "12.0" gives 12 and "-3" gives 0.
                                                // "2.5" throws NumberFormatException, which ends the
                                                // loop with the earlier rows kept and the maintained
                                                // flag not set.
                                                if (balStockStr.contains("-")) {
                                                    balStock = 0;
                                                } else {
                                                    balStock = Integer.parseInt(balStockStr.replace(".0", ""));

                                                }
                                                sqlite.CreateSampleStockDetails(CustomerMeList.get(0).getSFCode(), CustomerMeList.get(0).getDivisionCode(), Code, Name, Pack, String.valueOf(balStock));
                                            }
                                        }

                                        JSONArray inputStockArr = jObject.getJSONArray("Input_Stock");

                                        if (inputStockArr.length() > 0) {
                                            sqlite.DeleteInputAvailableStock();
                                            for (int i = 0; i < inputStockArr.length(); i++) {
                                                JSONObject eachInputObj = inputStockArr.getJSONObject(i);
                                                Code = eachInputObj.optString("Code");
                                                Name = eachInputObj.optString("Name");
                                                String balStockStr = eachInputObj.optString("Balance_Stock");
                                                int balStock = 0;
                                                if (balStockStr.contains("-")) {
                                                    balStock = 0;
                                                } else {
                                                    balStock = Integer.parseInt(balStockStr.replace(".0", ""));

                                                }
                                                sqlite.CreateInputStockDetails(CustomerMeList.get(0).getSFCode(), CustomerMeList.get(0).getDivisionCode(), Code, Name, String.valueOf(balStock));
                                            }
                                        }
                                        Shared_Preference_Common.putSampleInputStockDataMaintained((Activity) contxt, true);
                                    }
                                } catch (JSONException | NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                break;
                            default:
                                // The key gets the SF code appended when the row's flag is "1",
                                // e.g. key "X" with SF_code "S1" is stored as "X_S1".
                                KeyName = masterkey + (!sfcode.equalsIgnoreCase("1") ? "" : "_" + SF_code);
                                insertTable(KeyName, jsonData);
                                Log.e("KeyName", KeyName + "---" + jsonData);
                                Log.d("KeyName1", KeyName + ", headquaters_master");
                                // On the mypln key with no stored SF code, the day-plan
                                // preferences are seeded with SF_code.
                                if (KeyName.equals("mypln") && Shared_Preference_Common.getsfcodeFromSP((Activity) contxt).equals("")) {
                                    Shared_Preference_Common.putMydayplanInfoToSP((Activity) contxt, "", "", "", "", SF_code, "", 0, "", true);
                                }

                        }

                        // count1 rises for every reply, including replayed failures, and is shown
                        // until the first-sync branch overwrites tv with sync_count.
                        MasterSyncOldActivity.count1++;
                        tv.setText(String.valueOf(MasterSyncOldActivity.count1));
                        pbar.setVisibility(View.GONE);

                        // True only while the master-sync status is still false and the last
                        // request was started by binding (tag 1).
                        if ((!Shared_Preference_Common.getMastersync_status((Activity) contxt) == true)&&tag==1) {
                            sync_count++;
                            tv.setText(String.valueOf(sync_count));
                            if(!MasterSyncOldActivity.masid.equals("1")){
                                // After 10 replies the list scrolls to its end so the remaining
                                // rows bind and send their requests.
                                if (sync_count == 10) {
                                        rv.smoothScrollToPosition(getItemCount() - 1);

                            }
                            }
                            // Failed requests count here too (onFailure hands them on), so the
                            // status flag is set and the screen moves on once every row answered.
                            if (sync_count == MasterSyncDataList.size()) {
                                // Both flags are saved before the screen changes. Target_report_md
                                // "0" opens the fragment screen with tag 29; any other value opens
                                // home. Either way this activity finishes.
                                Shared_Preference_Common.putMastersyn_status((Activity) contxt, true);
                                Shared_Preference_Common.putParentmastersyncToSP((Activity) contxt, true);
                                if (Shared_Preference_Common.getSp_Target_report_md((Activity) contxt).equals("0")) {
                                    Dcrdatas.setTagId(29);
                                    Dcrdatas.custlist = 4;
                                    Dcrdatas.tarcount=1;
                                    Intent intent = new Intent(contxt, FragmentSwitcherActivity.class);
                                    contxt.startActivity(intent);
                                    ((Activity) contxt).finish();
                                } else {
                                    Dcrdatas.custlist = 2;
                                    Intent intent = new Intent(contxt, HomeActivity.class);
                                    contxt.startActivity(intent);
                                    ((Activity) contxt).finish();
                                }

                            }

                        }
                        else {

                            // Replies counted here do not finish the sync. The posted scroll runs
                            // after the current frame and sets val back to "1", so rows bound by
                            // that scroll fetch even if getdetails had already reset val to "0".
                            if (val.equals("1") && MasterSyncOldActivity.masid.equals("1")) {
                                sync_count++;
                                    if (sync_count == 10) {
                                        rv.post(() -> {
                                            rv.smoothScrollToPosition(getItemCount() - 1);
                                            val = "1";
                                        });

                                }
                            }
                        }

                        // A body that Gson writes as the text "null" marks the key in milval and
                        // shows the alert, except for Sync All and reset config. Any other body
                        // clears the key from both lists.
                        if (jsonData.equalsIgnoreCase("null")) {
                            if (!masterkey.equalsIgnoreCase("reset config") && !milval.contains(masterkey))
                                milval.add(masterkey);

                            if (!masterkey.equalsIgnoreCase("Sync All") && !masterkey.equalsIgnoreCase("reset config"))
                                Alertbar.setVisibility(View.VISIBLE);
                            else
                                Alertbar.setVisibility(View.GONE);
                        } else {
                            if(milval.contains(masterkey))
                                milval.remove(masterkey);
                            if(filval.contains(masterkey))
                                filval.remove(masterkey);

                            if (!masterkey.equalsIgnoreCase("Sync All") && !masterkey.equalsIgnoreCase("reset config"))
                                Alertbar.setVisibility(View.GONE);
                            else
                                Alertbar.setVisibility(View.GONE);
                        }
                        // Added after the removal above, so filval holds the key after any reply.
                        if(!filval.contains(masterkey))
                            filval.add(masterkey);
                    }

                    @Override
                    public void onFailure(Call<Object> call,
                                          Throwable t) {
                        // A failure marks the key as failed, except reset config, and then counts
                        // toward completion as an empty reply does.
                        Log.e("Reponse TAG", "onFailure " + masterkey + ": " + t);
                        // Every key except Sync All and reset config shows the alert on failure.
                        pbar.setVisibility(View.GONE);
                        if (!masterkey.equalsIgnoreCase("Sync All") && !masterkey.equalsIgnoreCase("reset config"))
                            Alertbar.setVisibility(View.VISIBLE);
                        else
                            Alertbar.setVisibility(View.GONE);
                        if (!masterkey.equalsIgnoreCase("reset config") && !milval.contains(masterkey))
                            milval.add(masterkey);
                        // Response.success(null) has a null body, so nothing is stored and the
                        // null branch above repeats the same alert and milval steps.
                        onResponse(call, Response.success(null));
                    }

                    // The dump text always contains header lines, so it is never empty and the
                    // stored data for the key is deleted before every insert.
                    private void insertTable(String tableName, String jsonString) {
                        Cursor c = sqlite.getAllMasterSyncData(tableName);
                        String sample = DatabaseUtils.dumpCursorToString(c);
                        c.close();
                        if (sample.length() > 0)
                            sqlite.getDelMasterSyncData(tableName);
                        sqlite.insertMasterSyncvalues(tableName, jsonString);
                    }

                    // Stores the count reply in SQLite and also in the "mypref" preferences under
                    // countkey. The write is queued with apply, and Dcrdatas.synccount is marked
                    // "1".
                    private void insertcountTable(String tableName, String jsonString) {
                        int checkcount = sqlite.checkcount();
                        if (checkcount > 0)
                            sqlite.delLocalCountDataByID(tableName);
                        sqlite.SaveoverallcountToLocal(tableName, jsonString);
                        SharedPreferences mypref = contxt.getSharedPreferences("mypref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor myedit = mypref.edit();
                        myedit.putString("countkey", jsonString);
                        myedit.apply();
                        Dcrdatas.synccount = "1";
                    }


                });
                // MR users need one request fewer to reach the target, e.g. 12 rows give 11.
                // Reaching it sets val to "0" and restarts sync_add, so later binds after the
                // first sync stop refetching.
                int syncCount = 0;
                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    syncCount = MasterSyncDataList.size() - 1;
                } else {
                    syncCount = MasterSyncDataList.size();
                }
                if (sync_add == syncCount) {
                    val = "0";
                    sync_add = 0;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else{
            pbar.setVisibility(View.GONE);
            // Hidden for Sync All and reset config, but the filval check below can show it again
            // when the key has never had a reply.
            if (masterkey.equalsIgnoreCase("Sync All") || masterkey.equalsIgnoreCase("reset config"))
                Alertbar.setVisibility(View.GONE);

            if(!filval.contains(masterkey))
                Alertbar.setVisibility(View.VISIBLE);
            Toast.makeText(contxt, contxt.getResources().getString(R.string.noint_master),
                    Toast.LENGTH_SHORT).show();

        }
        }
}
