/*
 * Shows pending approval items in a RecyclerView and turns a tap on an item into one of four
 * approval flows, chosen by the approve id read from Dcrdatas. Modes 1 and 3 copy the item's
 * fields into static Dcrdatas fields and swap a detail fragment into DCRMain_Frame. Mode 2 fetches
 * that person's tour plan over Retrofit, loads its days into the static CalendarCollection list
 * through setEvents and opens TPMain. Mode 4 posts a deviation approval through
 * submitdeviation_approve. Both network paths cast the adapter's Context to an activity and finish
 * it on success.
 */
package com.melratix.sanmedley.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.CalendarCollection;
import com.melratix.sanmedley.Activity_Class.Tourplan_New.TPMain;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.approvals.Approvalsubdetails;
import com.melratix.sanmedley.fragment.approvals.DCRapproval;
import com.melratix.sanmedley.modelclass.Approveleaveclass;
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

/**
 * One approve-id field serves all rows, so a single adapter instance assumes every row is shown in
 * the same mode.
 */
public class Approveleaveadapter extends RecyclerView.Adapter<Approveleaveadapter.MyViewHolder> {

    /**
     * This context is used to inflate views and start activities, and it is also cast to
     * FragmentActivity and Activity, so a non-activity context makes those casts throw.
     */
    public Context Context;
    /**
     * The constructor stores the caller's list reference directly, and binding and getItemCount
     * read it in place.
     */
    public ArrayList<Approveleaveclass> approvelist;
    Fragment fragment;
    Calendar _calendar ;
    /**
     * Starts empty, then today_tourplan sets it to current, next, previous or a month,year text
     * and sends it to TPMain as the lastseen extra.
     */
    String lastseem;
    /**
     * English month names indexed from 0, which getMonthAsString reads with a one-based month
     * number.
     */
    private final String[] months = {"January","February","March","April","May","June","July","August", "September","October","November","December"};
    /**
     * Every holder construction and every bind overwrite this mode number, and the click lambda
     * reads the field when the tap happens, not when the row was bound.
     */
    int apprid;


    public Approveleaveadapter(ArrayList<Approveleaveclass> approvelist, Context context, Fragment f) {
        this.lastseem = "";
        this.approvelist = approvelist;
        this.Context = context;
        this.fragment = f;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.approvelist, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The final local lets the click lambda below use this row's item after the method
        // returns.
        final Approveleaveclass Items = approvelist.get(position);

        holder.tv_name.setText(Items.getStrname());
        holder.tv_count.setText(Items.getStrcount());
        // The mode is re-read on every bind, so a change in Dcrdatas takes effect for rows bound
        // later.
        apprid = Dcrdatas.getApproveId();

        holder.btn.setOnClickListener(view -> {

            // Mode 1 is leave approval; strcount serves as the leave-day count here.
            if (apprid == 1) {

                ((FragmentActivity) Context).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Approvalsubdetails()).commit();
                // These statics hand the item's data to Approvalsubdetails; commit only schedules
                // the transaction, so they are already set when the fragment runs.
                Dcrdatas.leave_leaveid = Items.getStr_leave_id();
                Dcrdatas.leave_name = Items.getStrname();
                Dcrdatas.leave_empcode = Items.getStr_leave_empcode();
                Dcrdatas.leave_hq = Items.getStr_leave_hq();
                Dcrdatas.leave_desig = Items.getStr_leave_designation();
                Dcrdatas.leave_reason = Items.getSt_leave_reason();
                Dcrdatas.leave_addr = Items.getStr_leave_address();
                Dcrdatas.leave_leavetype = Items.getStr_leave_sname();
                Dcrdatas.leave_fromdate = Items.getStr_leave_fromdate();
                Dcrdatas.leave_todate = Items.getStr_leave_todate();
                Dcrdatas.leave_leavedays = Items.getStrcount();
                Dcrdatas.leave_leavesname = Items.getStr_leave_name();
                Dcrdatas.leave_sfcode = Items.getStr_leave_sfcode();
                Dcrdatas.leave_file_name = Items.getFilename();

            } else if (apprid == 2) {

                // Month and year stay as the item's text and are compared as month-year strings
                // inside today_tourplan.
                Dcrdatas.tp_month = Items.getStr_tp_act_month();
                Dcrdatas.tp_year = Items.getStr_tp_act_year();
                Dcrdatas.tp_sfcode = Items.getStr_tp_sfcode();
                Dcrdatas.tp_divcode = Items.getStr_division_code();
                Dcrdatas.tp_sfname = Items.getStrname();
                // Passes the values just stored, so the statics and the request always agree.
                today_tourplan(Dcrdatas.tp_sfcode, Dcrdatas.tp_month, Dcrdatas.tp_year, Dcrdatas.tp_divcode);
            }
            else if (apprid == 3) {
                ((FragmentActivity) Context).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DCRapproval()).commit();
                // For DCR rows strcount holds the report date, not a count.
                Dcrdatas.dcr_sfcode = Items.getStr_dcr_sfcode();
                Dcrdatas.dcr_name = Items.getStrname();
                Dcrdatas.dcr_date = Items.getStrcount();
                Dcrdatas.dcr_worktype = Items.getStr_dcr_worktypename();
                Dcrdatas.dcr_transno = Items.getStr_dcr_transslno();
                Dcrdatas.dcr_remarks = Items.getStr_dev_rem();
            }else if (apprid == 4) {
                // dcr_sfcode must be set before the call because submitdeviation_approve sends it
                // as the code parameter; strcount is the dd/MM/yyyy date that method parses.
                Dcrdatas.dcr_sfcode = Items.getStr_dcr_sfcode();
                submitdeviation_approve(Items.getStr_dcr_planname(),Items.getStrcount());

            }

        });
        // Only mode 4 fills the deviation text, and the holder constructor makes its row visible
        // only in that mode, so other modes leave it hidden and unset.
        if(apprid ==4) {

            // The HTML font tag colours the label black, and the reason text follows it unstyled.
            holder.tv_dev_rem.setText(Html.fromHtml("<font color=#000000>Deviation Reason : </font>"+Items.getStr_dev_rem()));
        }

    }

    @Override
    public int getItemCount() {
        return approvelist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name, tv_count,tv_dev_rem;
        LinearLayout lvdev;
        public Button btn;


        /**
         * Views are looked up once per holder, and the mode check below fixes the layout at
         * creation time.
         */
        public MyViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_appr_name);
            tv_count = view.findViewById(R.id.tv_apprleave_count);
            btn = view.findViewById(R.id.btn_apprleave);
            tv_dev_rem = view.findViewById(R.id.deviation_reason);
            lvdev=view.findViewById(R.id.lv_dreason);
            apprid = Dcrdatas.getApproveId();

            // In mode 4 a tap approves at once rather than opening details, so the button label
            // and the reason row change here.
            if(apprid ==4) {
                lvdev.setVisibility(View.VISIBLE);
                btn.setText("Approve");
            }

        }
    }
//tourplan
    private void today_tourplan(String s, String tpmn, String tpyr, String tpdv) {

        // Works out which month the requested plan falls in relative to today, requests that plan,
        // and on success opens TPMain with the plan already loaded into CalendarCollection.
        Log.d("tourplan", s);
        Log.d("tourplanmonth", tpmn);
        _calendar = Calendar.getInstance(Locale.getDefault());
        int currentmnth = _calendar.get(Calendar.MONTH) + 1;
        int currentyear = _calendar.get(Calendar.YEAR);
        _calendar = Calendar.getInstance(Locale.getDefault());
        // Calendar months start at 0, so MONTH+2 is next month one-based; in December MONTH is 11,
        // giving currentmnth 12 and currentmnth1 13, which wraps below to 1 of the following year.
        int currentmnth1 = _calendar.get(Calendar.MONTH) + 2;
        int currentyear1 = _calendar.get(Calendar.YEAR);
        // The raw zero-based MONTH equals the one-based previous month; in January it is 0 and
        // wraps to 12 of the prior year.
        int currentmnth2 = _calendar.get(Calendar.MONTH);
        int currentyear2 = _calendar.get(Calendar.YEAR);

        if (currentmnth1 == 13) {
            currentmnth1 = 1;
            currentyear1 += 1;
        }
        if (currentmnth2 == 0) {
            currentmnth2 = 12;
            currentyear2 -= 1;
        }

        Log.d("month1", String.valueOf(currentmnth));
        Log.d("month2", String.valueOf(currentmnth1));
        Log.d("month3", String.valueOf(currentmnth2));
        Log.d("month4", String.valueOf(tpmn));

        // All four keys are unpadded month-year text, so tpmn 4 with tpyr YYYY matches Cmnth only
        // when today falls in April of that year.
        String Smnth = tpmn + "-" + tpyr;
        String Cmnth = currentmnth + "-" + currentyear;
        String nmnth = currentmnth1 + "-" + currentyear1;
        String lmnth = currentmnth2 + "-" + currentyear2;

        Call<JsonArray> tourplancall;
        // For the three months around today, lastseem records which one matched, and currentmnth
        // and currentyear are moved to it so the request asks for that month.
        if (Smnth.equalsIgnoreCase(Cmnth)) {
            lastseem = "current";
        } else {

            if (Smnth.equalsIgnoreCase(nmnth)) {
                lastseem = "next";
                currentmnth = currentmnth1;
                currentyear = currentyear1;
            } else if (Smnth.equalsIgnoreCase(lmnth)) {
                lastseem = "previous";
                currentmnth = currentmnth2;
                currentyear = currentyear2;
            } else {
                // any other month is passed on as "month,year"
                lastseem = tpmn + "," + tpyr;
                // parseInt runs outside the try below, so a non-numeric tpmn or tpyr throws out of
                // the click handler instead of being logged.
                currentmnth = Integer.parseInt(tpmn);
                currentyear = Integer.parseInt(tpyr);
            }
        }
        try {
            SQLite db = new SQLite(Context);
            Cursor RPc = db.FetchLoginDetails();
            RPc.moveToFirst();
            RPc.close();

            // The non-cancelable dialog blocks the screen until one of the callbacks below
            // dismisses it.
            final ProgressDialog mProgressDialog = new ProgressDialog(Context);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(Context.getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            APIInterface apii = APIClient.getClient(Context).create(APIInterface.class);

            Map<String, String> Mapstring = new HashMap<String, String>();
            // axn selects the server action; the body sends SF, Month, Year, divisionCode and
            // app_version as JSON text.
            Mapstring.put("axn", "get/tpdetail");

            JSONObject jPostObj = new JSONObject();
            try {

                jPostObj.put("SF", s);
                jPostObj.put("Month", String.valueOf(currentmnth));
                jPostObj.put("Year", String.valueOf(currentyear));
                jPostObj.put("divisionCode", tpdv);
                jPostObj.put("app_version", Shared_Preference_Common.getApp_version((Activity) Context));
                Log.d("doctor",jPostObj.toString());
                tourplancall = apii.getDataAsJArray(AppConfig.getBaseurl(), Mapstring, jPostObj.toString());
                Log.d("tour Request", jPostObj.toString());

                tourplancall.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("tour:Codeappr", response.code() + " - " + response);
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // Only 200 and 201 count as success; any other code just closes the dialog
                        // and logs.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("tour:Res", response.body().toString());
                            try {
                                JSONArray rootObject = new JSONArray(response.body().toString());
                                Log.d("tour:Res123", response.body().toString());
                                // Only the first array element is read, and it must hold TPDatas,
                                // joining_date, TPMonth and TPYear; a missing key throws
                                // JSONException, which is caught below without opening TPMain.
                                JSONObject jsonObj = rootObject.getJSONObject(0);
                                String tpDatas = jsonObj.getString("TPDatas");
                                String sfjoinDate = jsonObj.getString("joining_date");
                                String TPMnth = jsonObj.getString("TPMonth");
                                String TPYr = jsonObj.getString("TPYear");
                                // Builds year-month text; TPYear YYYY and TPMonth 4 give YYYY-4,
                                // which is saved with the joining date.
                                String strtpmd = TPYr + "-" + TPMnth;
                                // Runs synchronously, so the shared CalendarCollection list is
                                // already replaced when the activity below is started.
                                setEvents(tpDatas);
                                Shared_Preference_Common.put_sfjoining_date((Activity) Context, sfjoinDate, strtpmd);
                                Intent ichat = new Intent(Context, TPMain.class);
                                // The extras fix tagID and both type values at 2 and pass
                                // lastseem, and Dcrdatas.tpmand is reset to 0 before launch.
                                ichat.putExtra("tagID", "2");
                                ichat.putExtra("TYPE", "2");
                                ichat.putExtra("TYPEnew", "2");
                                ichat.putExtra("lastseen", lastseem);
                                Dcrdatas.tpmand = "0";
                                // NEW_TASK lets the start work from the stored Context, and the
                                // host activity is finished right after.
                                ichat.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Context.startActivity(ichat);
                                ((Activity) Context).finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                            }


                        } else {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }


                            Log.d("tour:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }

                        Log.d("tour:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces CalendarCollection.date_collection_arr with one entry per element of the given JSON
     * array text. Each entry is keyed by a D-WHITE-Month-yyyy string and holds the element's full
     * JSON.
     */
    public void setEvents(String stringArray) {
        try {
            Log.d("setEvents123", stringArray);
            // Clearing first makes each call replace, not append to, the shared list; the add
            // below expects the list to exist.
            if (CalendarCollection.date_collection_arr != null) {
                CalendarCollection.date_collection_arr.clear();
            }

            try {
                JSONArray tableValues = new JSONArray(stringArray);

                // Every entry gets this same WHITE tag in its key.
                String typeAttendence = "WHITE";
                String strDate="";
                if (tableValues.length() > 0) {
                    for (int i = 0; i < tableValues.length(); i++) {
                        JSONObject Values = tableValues.getJSONObject(i);
                        String strDT = Values.optString("TPDt");

                        // Digits in a SimpleDateFormat pattern are literal, so TPDt must end in
                        // 00:00:00; YYYY-03-05 00:00:00 parses and is rewritten as YYYY-03-05.
                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);

                        try {
                            Date selectedDate = inputFormat.parse(strDT);
                            // Create a SimpleDateFormat to print the date in yyyy-MM-dd format
                            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

                            // Format the selected date into yyyy-MM-dd format
                            strDate = outputFormat.format(selectedDate);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }



                        String date[] = strDate.split("-");
                        // The day goes through parseInt to drop its leading zero and the month
                        // through getMonthAsString, so YYYY-03-05 becomes 5-WHITE-March-YYYY.
                        int DT = Integer.parseInt(date[2]);
                        String month = date[1];
                        String year = date[0];
                        String strmnth = getMonthAsString(Integer.parseInt(month));
                        String strDate1 = DT + "-" + typeAttendence + "-" + strmnth + "-" + year;
                        // The element's whole JSON text travels with the key, so readers of the
                        // list get every field for that day.
                        CalendarCollection.date_collection_arr.add(new CalendarCollection(strDate1, Values.toString()));
                        Log.d("selecteddate", "onItemSelected: " + strDate1);
                    }
                } else {

                    Log.d("tableValues", "no tableValues");

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            // Anything else thrown in the loop, such as an out-of-range month index, stops the
            // filling and is only logged.
            Log.d("Exception",e.getMessage());
        }



    }

    private String getMonthAsString(int i) {
        // Expects a one-based month from 1 to 12, so 3 gives March; any other value throws
        // ArrayIndexOutOfBoundsException.
        return months[i - 1];
    }

    //Deviation Value Passing
    public void submitdeviation_approve(String slno,String date) {
        // Sends a deviation approval for the row's plan slno and dd/MM/yyyy date, using the
        // logged-in user's codes from the stored login JSON, and on success returns to
        // FragmentSwitcherActivity.
        Log.d("dswa", "daaaaac");
        final ProgressDialog mProgressDialog = new ProgressDialog(Context);
        try {

            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            SQLite db = new SQLite(Context);
            APIInterface apii = APIClient.getClient(Context).create(APIInterface.class);
            Cursor RPc = db.FetchLoginDetails();
            String rLURL = null;

            if (RPc.moveToFirst()) {
                // Log_Values holds the login response as JSON text; Gson turns it into CustomerMe
                // objects, and only the first one supplies divisionCode, sfCode and rSF.
                rLURL = RPc.getString(RPc.getColumnIndex("Log_Values"));

            }
            RPc.close();

            Type listType = new TypeToken<List<com.melratix.sanmedley.User_login.CustomerMe>>() {
            }.getType();
            List<com.melratix.sanmedley.User_login.CustomerMe> slist = (List<com.melratix.sanmedley.User_login.CustomerMe>) new Gson()
                    .fromJson(rLURL, listType);

            try {

                JSONArray FormData = new JSONArray();
                // The body is a one-element array whose DevApproval object is empty; the row's
                // identity travels in the query map instead.
                FormData.put(new JSONObject().put("DevApproval", new JSONObject()));

                Map<String, String> Mapstring = new HashMap<String, String>();
                Mapstring.put("axn", "dcr/save");
                // code names the employee whose deviation is approved, set by the click just
                // before this call; sfCode and rSF both carry the logged-in user.
                Mapstring.put("code", Dcrdatas.dcr_sfcode);
                Mapstring.put("divisionCode", slist.get(0).getDivisionCode());
                Mapstring.put("sfCode", slist.get(0).getSFCode());
                Mapstring.put("rSF", slist.get(0).getSFCode());

                Mapstring.put("username", Shared_Preference_Common.getusernameFromSP((Activity) Context));
                Mapstring.put("slno",slno);

                Log.d("Dcrdatas.dcr_sfcode", Dcrdatas.dcr_sfcode+","+Dcrdatas.dcr_date);
                SimpleDateFormat originalFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

                // Converts dd/MM/yyyy to yyyy-MM-dd, so 05/03/YYYY becomes YYYY-03-05; a
                // ParseException is not a JSONException, so it reaches the outer catch and shows
                // the Something went wrong toast.
                Date dcrdate = originalFormat.parse(date);

                Mapstring.put("date", targetFormat.format(dcrdate));

                Log.d("Passing Querys", "" + (Mapstring.toString()));
                Log.d("Passing FormData", "" + String.valueOf(FormData.toString()));
                Call<JsonObject> tourplancall = apii.getDataAsJObj(AppConfig.getBaseurl(), Mapstring, FormData.toString());

                tourplancall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {


                        {


                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Only 200 and 201 are read, and the body must hold a boolean success.
                            if (response.code() == 200 || response.code() == 201) {
                                Log.d("DeviationapprReponse", response.body().toString());

                                Log.d("DeviationapprReponse123", response.toString());
                                try {
                                    JSONObject obj = new JSONObject(response.body().toString());
                                    // When success is true, a toast is shown and
                                    // FragmentSwitcherActivity is opened with id 12 before the
                                    // current activity finishes.
                                    if (obj.getBoolean("success")) {
                                        Log.d("DeviationapprReponse", response.body().toString());

                                        Log.d("DeviationapprReponse123", response.toString());
                                        Toast.makeText(Context, "Deviation approved successfully", Toast.LENGTH_SHORT).show();

                                        Intent ichat = new Intent(Context, FragmentSwitcherActivity.class);
                                        ichat.putExtra("id", 12);
                                        Context.startActivity(ichat);
                                        ((Activity) Context).finish();
                                    } else {
                                        // When success is false, the user stays on the list and
                                        // sees only this toast.
                                        Toast.makeText(Context, "Deviation not approved", Toast.LENGTH_SHORT).show();

                                    }

                                } catch (Exception e) {

                                    if (mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }
                                    e.printStackTrace();
                                    Log.d("Exception : ", e.toString());
                                }

                            } else {
                                // Any other status code is shown in a toast and nothing else
                                // changes.
                                Toast.makeText(Context, "Response not found " + response.code(), Toast.LENGTH_SHORT).show();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {

                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }

                        Log.d("Deviation TAG", "onFailure : " + t);
                    }
                });

            } catch (JSONException e) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                e.printStackTrace();
                Log.d("Exception : ", e.toString());

            }
        } catch (Exception e) {
            // Any earlier failure ends here with a toast. This includes a missing login row: the
            // null JSON gives a null list, and calling get on it throws.
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(Context, "Something went wrong  " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }



}
