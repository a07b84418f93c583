/*
 * Shows a list of missed-call report rows for one report date, fetched from the server and bound
 * to a RecyclerView. On creation, and again after each date is picked, missedcall_report_count
 * reads the logged-in user from the local SQLite login row. It then resolves the report date from
 * shared Dcrdatas state, saved preferences or the picked date, and posts an axn/rptDt/sfCode
 * request. The JSON array reply goes to parseJsonMissedCount, which refills missedlist in place.
 * The adapter holds that same list, so clearing it, adding to it and then notifying is what
 * updates the screen.
 */
package com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Adapter.Psales_MissedcallAdapter;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Modelclass.Psales_Missreportclass;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Salesreport_missedCall_details extends AppCompatActivity {
    ImageView imp_back,filter;
    RecyclerView rv_missed_headreport;
    Psales_MissedcallAdapter Missed_countlist;
    /**
     * Shared with the adapter by reference in onCreate, so it must be cleared and refilled rather
     * than reassigned, or the RecyclerView keeps showing the old list.
     */
    ArrayList<Psales_Missreportclass> missedlist=new ArrayList<>();
    /**
     * formattedDate1 stays empty until the user picks a date, and while it is empty the report
     * date is derived from saved preferences instead.
     */
    String formattedDate1="",div_code="";
    String FromMonth, FromYear,ToMonth, ToYear;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_salesreport_missed_details);
        rv_missed_headreport=findViewById(R.id.rv_missed_headreport);
        // Hides the host activity's toolbar through its static field, and nothing in this class
        // shows it again.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        imp_back=findViewById(R.id.back_btn_drpt);
        imp_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        filter=findViewById(R.id.day_img_spin);

        Missed_countlist=new Psales_MissedcallAdapter(missedlist,Salesreport_missedCall_details.this);
        LinearLayoutManager llm=new LinearLayoutManager(Salesreport_missedCall_details.this);
        rv_missed_headreport.setLayoutManager(llm);
        rv_missed_headreport.setItemAnimator(new DefaultItemAnimator());
        rv_missed_headreport.setAdapter(Missed_countlist);


        // myCalendar lives as long as the activity, so the picker reopens on the last date chosen;
        // before any pick it starts at today.
        final Calendar myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                Log.d("SELDATE",String.valueOf(year)+ "-" + String.valueOf(monthOfYear+1) +  "-" +String.valueOf(dayOfMonth));

                // DatePicker months are zero-based, hence the +1. The parts are not zero-padded,
                // so year Y, month index 2 and day 5 become "Y-3-5" and are sent that way.
                String formattedDate = String.valueOf(year)+ "-" + String.valueOf(monthOfYear+1) +  "-" +String.valueOf(dayOfMonth);

                updateMReport(formattedDate);
            }

        };
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(Salesreport_missedCall_details.this, android.R.style.Theme_Holo_Dialog, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                System.out.println("selection time time => "+myCalendar.get(Calendar.MONTH));
            }
        });
        // The first load runs before any date is picked, so formattedDate1 is empty and the date
        // comes from Dcrdatas or preferences.
        missedcall_report_count();
    }
    /**
     * Stores the picked date both in the field and in the shared Dcrdatas.missedreport_id, which
     * the flag "2" path reads, then reloads the report.
     */
    private void updateMReport(String formattedDate) {
        formattedDate1 = formattedDate;
        System.out.println("Selected Date => "+formattedDate1);

        Dcrdatas.missedreport_id=formattedDate;
        missedcall_report_count();

    }



    /**
     * Builds and sends the report request. Any exception before the network call, such as a
     * missing login row or an unparsable month string, lands in the outer catch and shows a toast,
     * and no request is sent.
     */
    private void missedcall_report_count() {
        try {

            SQLite dbh = new SQLite(Salesreport_missedCall_details.this);
            Shared_Preference_Common.getusernameFromSP(
                    Salesreport_missedCall_details.this);
            // Only the first row's Log_Values column is read. With no row, LogValues stays empty,
            // Gson returns null and the get(0) below throws into the outer catch.
            Cursor cur = dbh.FetchLoginDetails();

            String LogValues = "";
            if (cur.moveToFirst()) {
                LogValues = cur.getString(cur.getColumnIndex("Log_Values"));
            }

            cur.close();

            Gson gson=new Gson();
            List<CustomerMe>CustomerMeListDataSF;

            Type type = new TypeToken<List<CustomerMe>>(){}.getType();
            List<CustomerMe> LoginDetails = gson.fromJson(LogValues, type);


            CustomerMeListDataSF=LoginDetails;
            Log.d("CustomerMeListDataSF11",CustomerMeListDataSF.get(0).getSFCode()+" "+CustomerMeListDataSF.get(0).getDivisionCode());

            // When the division code contains a comma anywhere, its last character is cut off; for
            // example "7," becomes "7". Without a comma, the code is kept whole.
            if(CustomerMeListDataSF.get(0).getDivisionCode().contains(",")){
                int div_cd_len=CustomerMeListDataSF.get(0).getDivisionCode().length()-1;
                div_code=CustomerMeListDataSF.get(0).getDivisionCode().substring(0, div_cd_len);
            }else {
                div_code=CustomerMeListDataSF.get(0).getDivisionCode();
            }

            String curent_month_date="";
            // Flag "2" prefers the shared missedreport_id, while any other flag uses
            // formattedDate1. Both paths fall back to the same preference-based date when their
            // source is empty.
            if(Dcrdatas.missedreport_flag.equals("2")) {
                if (!Dcrdatas.missedreport_id.equals("")) {
                    curent_month_date = Dcrdatas.missedreport_id;
                } else {

                    // The selected tag picks which saved from-month and from-year pair to use. A
                    // tag outside 0 to 3 leaves curent_month_date empty, and parsing it below
                    // throws ParseException into the outer catch.
                    if(Dcrdatas.primarysalesselectedtdtag==0) {
                        FromMonth = Shared_Preference_Common.getPrimarySalesReportFromMonth_MTD(Salesreport_missedCall_details.this);
                        FromYear = Shared_Preference_Common.getPrimarySalesReportFromYear_MTD(Salesreport_missedCall_details.this);
                        curent_month_date = FromYear + "-" + FromMonth;
                    }else if(Dcrdatas.primarysalesselectedtdtag==1){
                        FromMonth = Shared_Preference_Common.getPrimarySalesReportFromMonth_QTD(Salesreport_missedCall_details.this);
                        FromYear = Shared_Preference_Common.getPrimarySalesReportFromYear_QTD(Salesreport_missedCall_details.this);
                        curent_month_date=FromYear+"-"+FromMonth;
                    }
                    else if(Dcrdatas.primarysalesselectedtdtag==2){
                        FromMonth = Shared_Preference_Common.getPrimarySalesReportFromMonth_YTD(Salesreport_missedCall_details.this);
                        FromYear = Shared_Preference_Common.getPrimarySalesReportFromYear_YTD(Salesreport_missedCall_details.this);
                        curent_month_date=FromYear+"-"+FromMonth;
                    } else if(Dcrdatas.primarysalesselectedtdtag==3){
                        FromMonth = Shared_Preference_Common.getPrimarySalesReportFromMonth_DTD(Salesreport_missedCall_details.this);
                        FromYear = Shared_Preference_Common.getPrimarySalesReportFromYear_DTD(Salesreport_missedCall_details.this);
                        curent_month_date=FromYear+"-"+FromMonth;
                    }

                    Date currentTime = Calendar.getInstance().getTime();
                    System.out.println("Current time => " + currentTime);

                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
                    String format_current_month_date = df.format(currentTime);

                    // The string match only succeeds when the saved month is zero-padded like
                    // yyyy-MM. A saved current month becomes today's full date, so the report runs
                    // up to now; anything else falls to the last-day branch.
                    if(format_current_month_date.equalsIgnoreCase(curent_month_date)){
                        SimpleDateFormat df_date = new SimpleDateFormat("yyyy-MM-dd");
                        String format_current_month_date_df = df_date.format(currentTime);
                        curent_month_date = format_current_month_date_df;
                    }else {
                        // past month: report up to its last day
                        SimpleDateFormat month_date = new SimpleDateFormat("yyyy-MM");
                        Date date;
                        date = month_date.parse(curent_month_date);
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date);
                        // getActualMaximum gives the length of the parsed month, so a saved
                        // "...-04" becomes "...-04-30", and "...-02" becomes "...-02-28", or "-29"
                        // in a leap year.
                        curent_month_date = curent_month_date + "-" + cal.getActualMaximum(Calendar.DATE);
                    }
                }
            }else{
                if(formattedDate1.equals("")){

                    if(Dcrdatas.primarysalesselectedtdtag==0) {
                        FromMonth = Shared_Preference_Common.getPrimarySalesReportFromMonth_MTD(Salesreport_missedCall_details.this);
                        FromYear = Shared_Preference_Common.getPrimarySalesReportFromYear_MTD(Salesreport_missedCall_details.this);
                        curent_month_date = FromYear + "-" + FromMonth;
                    }else if(Dcrdatas.primarysalesselectedtdtag==1){
                        FromMonth = Shared_Preference_Common.getPrimarySalesReportFromMonth_QTD(Salesreport_missedCall_details.this);
                        FromYear = Shared_Preference_Common.getPrimarySalesReportFromYear_QTD(Salesreport_missedCall_details.this);
                        curent_month_date=FromYear+"-"+FromMonth;
                    }
                    else if(Dcrdatas.primarysalesselectedtdtag==2){
                        FromMonth = Shared_Preference_Common.getPrimarySalesReportFromMonth_YTD(Salesreport_missedCall_details.this);
                        FromYear = Shared_Preference_Common.getPrimarySalesReportFromYear_YTD(Salesreport_missedCall_details.this);
                        curent_month_date=FromYear+"-"+FromMonth;
                    } else if(Dcrdatas.primarysalesselectedtdtag==3){
                        FromMonth = Shared_Preference_Common.getPrimarySalesReportFromMonth_DTD(Salesreport_missedCall_details.this);
                        FromYear = Shared_Preference_Common.getPrimarySalesReportFromYear_DTD(Salesreport_missedCall_details.this);
                        curent_month_date=FromYear+"-"+FromMonth;
                    }

                    Date currentTime = Calendar.getInstance().getTime();
                    System.out.println("Current time => " + currentTime);

                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
                    String format_current_month_date = df.format(currentTime);

                    // Same current-month versus past-month rule as in the flag "2" branch above.
                    if(format_current_month_date.equalsIgnoreCase(curent_month_date)){
                        SimpleDateFormat df_date = new SimpleDateFormat("yyyy-MM-dd");
                        String format_current_month_date_df = df_date.format(currentTime);
                        curent_month_date = format_current_month_date_df;
                    }else {
                        // past month: report up to its last day
                        SimpleDateFormat month_date = new SimpleDateFormat("yyyy-MM");
                        Date date;
                        date = month_date.parse(curent_month_date);
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date);
                        curent_month_date = curent_month_date + "-" + cal.getActualMaximum(Calendar.DATE);
                    }
                }else{
                    // A picked date is sent as it is, without the current-month check or any
                    // padding.
                    curent_month_date=formattedDate1;
                }
            }

            APIInterface apii = APIClient.getClient(Salesreport_missedCall_details.this).create(APIInterface.class);
            Map<String, String> params = new HashMap<>();
            params.put("axn","get/MissedRpt");
            params.put("rptDt",curent_month_date);
            // The report is requested for the SF code of the first login record.
            params.put("sfCode",CustomerMeListDataSF.get(0).getSFCode());


            Log.e("Missedreport_count",params.toString());
            try {
                // The dialog is not cancelable, so the screen stays blocked until onResponse or
                // onFailure dismisses it.
                final ProgressDialog mProgressDialog = new ProgressDialog(Salesreport_missedCall_details.this);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                AppConfig.getInstance(Salesreport_missedCall_details.this);
                apii.getDataAsJArray(AppConfig.getBaseurl(),params).enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("expense:Code", response.code()+" - "+response.toString());

                        // Only 200 and 201 are parsed. Any other status leaves the current rows
                        // untouched and shows a toast.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("expense:Res",response.body().toString());
                            parseJsonMissedCount(response.body().toString());
                        }
                        else {
                            Log.d("expense:Res","1112222233333444");
                            Toast.makeText(Salesreport_missedCall_details.this, "No records found", Toast.LENGTH_SHORT).show();

                        }
                    }
                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        // Network failures are only logged, so the list keeps its previous rows
                        // and the user sees no message.
                        Log.d("expense:Failure", t.toString());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            Toast.makeText(Salesreport_missedCall_details.this, "Something went wrong  " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Replaces the contents of missedlist with one Psales_Missreportclass per array element,
     * reading eight string fields by key.
     */
    private void parseJsonMissedCount(String response) {
        try {
            JSONArray jArr = null;


            try {
                jArr = new JSONArray(response);
                    // A non-empty array clears the old rows before adding new ones. An empty array
                    // clears them and tells the user there are no records.
                    if (jArr.length()>0){
                    missedlist.clear();
                    for (int i = 0; i < jArr.length(); i++) {
                        JSONObject jsonObject = jArr.getJSONObject(i);
                        SimpleDateFormat inputFormatter = new SimpleDateFormat("dd/MM/yyyy");

                        // getString throws JSONException when a key is missing. The catch then
                        // shows a toast, but rows added before the bad element stay in the cleared
                        // list and are already displayed.
                        Psales_Missreportclass item = new Psales_Missreportclass
                                     (jsonObject.getString("sf_code"),jsonObject.getString("Dcnt"),jsonObject.getString("Dmet"),
                                             jsonObject.getString("Dmis"),jsonObject.getString("MRptdate"),jsonObject.getString("Name"),jsonObject.getString("Cluster"),
                                             jsonObject.getString("Mdate"));

                                missedlist.add(item);
                                // Notifying inside the loop redraws the whole list once for each
                                // row added.
                                Missed_countlist.notifyDataSetChanged();

                    }
                }else{
                        missedlist.clear();
                        Missed_countlist.notifyDataSetChanged();
                        Toast.makeText(Salesreport_missedCall_details.this, "No Records found", Toast.LENGTH_SHORT).show();
                    }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(Salesreport_missedCall_details.this, "No records found", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Other exceptions raised while building rows end here and show their message.
            Toast.makeText(Salesreport_missedCall_details.this, "Something went wrong  " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
