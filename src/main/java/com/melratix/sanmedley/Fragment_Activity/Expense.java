/*
 * Shows the logged-in user's expenses for a month picked from the current month and the two before
 * it. onCreateView applies the saved language, fills a three-entry month spinner with matching
 * month numbers, and binds rv_expense to expenselist. Each spinner selection calls expenseListAPI,
 * which reads the stored login record, sends a get/expensedetails request through Retrofit, and on
 * a 200 or 201 reply passes the JSON array to parseJsonDatatodaycalls. That method rebuilds
 * expenselist and writes the allowance, fare and total sums into the footer, or hides the footer
 * when the array is empty. Three buttons open the home, territory and SFC screens.
 */
package com.melratix.sanmedley.Fragment_Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.SFC_ViewActivity;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.TerritoryActivity;
import com.melratix.sanmedley.adapter.ExpenseAdapter;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.modelclass.Expenseclass;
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

public class Expense extends Fragment {

    RecyclerView rv_expense;
    ExpenseAdapter expenseadap;
    /**
     * Rows shown by rv_expense; passed to ExpenseAdapter in onCreateView, then cleared and
     * refilled by parseJsonDatatodaycalls, which calls notifyDataSetChanged afterwards.
     */
    ArrayList<Expenseclass> expenselist = new ArrayList<>();
    Spinner spin_month;
    ImageView img_back;
    Context Context;
    /**
     * Indexed by Calendar.MONTH, which runs from 0 for January to 11 for December; monthid holds
     * the matching 1-based month numbers at the same indices.
     */
    String monthName[]={"January","February","March","April","May","June","July","August","September","October","November","December"};
    String monthid[]={"1","2","3","4","5","6","7","8","9","10","11","12"};
    /**
     * monthnext1 is two months before the current one, monthprv1 is one month before, and
     * monthcur1 is the current month; the ...id fields hold their numbers, and year holds the
     * MMMM-yyyy text of the last parsed row date.
     */
    String monthprv1,monthcur1,monthnext1,monthnextid,monthprvid,monthcurrid,year;
    /**
     * Parallel lists: the spinner shows monthlist, and the entry at the same position in
     * monthlistid is the month number sent to the server.
     */
    ArrayList<String> monthlist = new ArrayList<>();
    ArrayList<String> monthlistid = new ArrayList<>();
    Resources resources;
    TextView tv_allow,tv_fare,tv_amount,tv_year;
    LinearLayout bottom_sum,bottom_btn;
    Button terr,sfc;
    String div_code = "";
    /**
     * Footer totals, reset to zero before each non-empty response is summed.
     */
    int allow_sum=0,fare_sum=0,amt_sum=0;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores one fixed entry before the superclass saves its state, so the saved bundle is
        // never empty.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_expense, container, false);

        // The saved language_string picks the locale, with English when nothing is saved; the
        // fragment's resources (through selected) and the Context field both get that locale.
        SharedPreferences sh = getActivity().getSharedPreferences("Preference", android.content.Context.MODE_PRIVATE);
        String conflang = sh.getString("language_string", "");
        if (!conflang.equals("")) {
            Log.d("conflang", conflang);
            selected(conflang);
            Context = LocaleHelper.setLocale(getActivity(), conflang);
        } else {
            Log.d("conflang", "1231213");
            selected("en");
            Context = LocaleHelper.setLocale(getActivity(), "en");
        }

        resources = Context.getResources();

        rv_expense=view.findViewById(R.id.rv_expense);
        spin_month=view.findViewById(R.id.spin_month);
        img_back=view.findViewById(R.id.back_btnexp);

        tv_allow=view.findViewById(R.id.allowance_exp);
        tv_fare=view.findViewById(R.id.fare_exp);
        tv_amount=view.findViewById(R.id.amount_exp);
        tv_year=view.findViewById(R.id.year_exp);

        bottom_sum=view.findViewById(R.id.bottom_sum);
        bottom_btn=view.findViewById(R.id.bottom_btn);

        terr=view.findViewById(R.id.terr);
        sfc=view.findViewById(R.id.sfc);

        // Hides the static toolbar111 of FragmentSwitcherActivity while this screen is shown.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        // Emptied before the three names are added, so a rebuilt view starts with exactly three
        // entries.
        monthlist.clear();

        final Calendar localCalendar = Calendar.getInstance(Locale.getDefault());

        // January and February wrap back into the previous year, because subtracting 2 or 1 from
        // index 0 or 1 would go below zero. For March (index 2): monthnext1 = January, monthprv1 =
        // February, monthcur1 = March.
        if (monthName[localCalendar.get(Calendar.MONTH)].equals("January")){
            monthnext1 = "November";
            monthprv1 = "December";
            monthcur1 = monthName[localCalendar.get(Calendar.MONTH)];
        }else if (monthName[localCalendar.get(Calendar.MONTH)].equals("February")){
            monthnext1 = "December";
            monthprv1 = "January";
            monthcur1 = monthName[localCalendar.get(Calendar.MONTH)];
        }else {
            monthnext1 = monthName[localCalendar.get(Calendar.MONTH)-2];
            monthprv1 = monthName[localCalendar.get(Calendar.MONTH)-1];
            monthcur1 = monthName[localCalendar.get(Calendar.MONTH)];
        }
        monthlist.add(monthnext1);
        monthlist.add(monthprv1);
        monthlist.add(monthcur1);

        // Same wrap-around as the names, applied to the 1-based numbers: January gives 11, 12, 1
        // and March gives 1, 2, 3.
        if (monthid[localCalendar.get(Calendar.MONTH)].equals("1")){
            monthnextid = "11";
            monthprvid = "12";
            monthcurrid = monthid[localCalendar.get(Calendar.MONTH)];
        }else if (monthid[localCalendar.get(Calendar.MONTH)].equals("2")){
            monthnextid = "12";
            monthprvid = "1";
            monthcurrid = monthid[localCalendar.get(Calendar.MONTH)];
        }else {
            monthnextid = monthid[localCalendar.get(Calendar.MONTH)-2];
            monthprvid = monthid[localCalendar.get(Calendar.MONTH)-1];
            monthcurrid = monthid[localCalendar.get(Calendar.MONTH)];
        }

        monthlistid.add(monthnextid);
        monthlistid.add(monthprvid);
        monthlistid.add(monthcurrid);

        Log.e("Monthlistid",monthprvid+" "+monthnextid+" "+monthcurrid);

        // spinner_item is used for both the closed spinner and its drop-down rows.
        ArrayAdapter dataAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, monthlist);

        dataAdapter.setDropDownViewResource(R.layout.spinner_item);

        spin_month.setAdapter(dataAdapter);
        // Position 2 is the current month, so the first request is for the current month once the
        // listener below reports the selection.
        spin_month.setSelection(2);

        for(int i=0;i<monthlistid.size();i++){
            Log.e("monthlistid",monthlistid.get(i));
        }
        Log.e("Monthlist1111",monthprv1+" "+monthcur1+" "+monthnext1);

        // The adapter is built on expenselist, so later changes to that list appear after
        // notifyDataSetChanged.
        expenseadap = new ExpenseAdapter(expenselist,getActivity());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rv_expense.setLayoutManager(mLayoutManager);
        rv_expense.setItemAnimator(new DefaultItemAnimator());
        rv_expense.setAdapter(expenseadap);

        // Each selection colours the shown text white and requests expenses for the id at the same
        // position in monthlistid. A screen rebuilt after the device turned reports its restored
        // selection before the spinner has laid out a row, so there is then no text to colour.
        spin_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View row, int pos,long id){

                if (parent.getChildAt(0) != null)
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#FFFFFF"));

                // With March as the current month, picking January (position 0) sends "1".
                String id1 =monthlistid.get(pos);

                expenseListAPI(id1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Each button starts another activity on top of this one; this screen is not finished.
        img_back.setOnClickListener(view12 -> startActivity(new Intent(getActivity(), HomeActivity.class)));
        terr.setOnClickListener(view1 -> startActivity(new Intent(getActivity(), TerritoryActivity.class)));
        sfc.setOnClickListener(view12 -> startActivity(new Intent(getActivity(), SFC_ViewActivity.class)));

        return view;
    }

    /**
     * Applies the given language to the fragment's own Resources by replacing the configuration
     * locale and calling updateConfiguration; for example, "en" gives new Locale("en").
     */
    public void selected(String lang){
        Locale mylocale = new Locale(lang);

        Resources resources = getResources();

        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        Configuration configuration = resources.getConfiguration();

        configuration.locale = mylocale;
        resources.updateConfiguration(configuration, displayMetrics);
    }

    private void expenseListAPI(String monthexpd) {
        try {
            // The login record is a JSON array stored in the Log_Values column, and only the first
            // row is read. With no row, Login_Values stays null, Gson returns null, and the get(0)
            // below throws into the outer catch, which shows the somthingwrong toast.
            Cursor cursor = new SQLite(getActivity()).FetchLoginDetails();
            String Login_Values = null;
            if (cursor.moveToFirst()) {
                Login_Values = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }

            cursor.close();
            Type userType = new TypeToken<List<CustomerMe>>() {}.getType();
            List<CustomerMe> customerList = new Gson().fromJson(Login_Values, userType);

            Log.d("CustomerMeListDataSF11",customerList.get(0).getSFCode()+" "+customerList.get(0).getDivisionCode());

            // A division code that contains a comma loses its final character, so "D1," becomes
            // "D1"; any other code is sent unchanged.
            if (customerList.get(0).getDivisionCode().contains(",")){
                div_code = customerList.get(0).getDivisionCode().substring(0,customerList.get(0).getDivisionCode().length()-1);
            }else {
                div_code = customerList.get(0).getDivisionCode();
            }

            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);

            // axn names the server action, and monthexp is the month number chosen in the spinner.
            Map<String, String> fielddata = new HashMap<>();
            fielddata.put("axn", "get/expensedetails");
            fielddata.put("divisionCode", div_code);
            fielddata.put("sfCode",customerList.get(0).getSFCode());
            fielddata.put("monthexp",monthexpd);

            Log.e("expenselist", fielddata.toString());
            // Errors while showing the dialog or queuing the call are only printed; the outer
            // catch covers the login and division steps.
            try {
                final ProgressDialog mProgressDialog;
                // Not cancelable, so the screen stays blocked until onResponse or onFailure
                // dismisses it, unless the screen, and the dialog with it, is already gone.
                mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                // enqueue runs the request in the background, and Retrofit delivers onResponse or
                // onFailure on the main thread.
                Call<JsonArray> callCount = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), fielddata);

                callCount.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        // A screen rebuilt (the device turned) before the answer came has taken its
                        // dialog with it, and this fragment is no longer attached: nothing is done.
                        if (!isAdded()) return;
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        Log.d("expense:Code", response.code() + " - " + response.toString());

                        // Only 200 and 201 are parsed; any other status shows no_record_found and
                        // leaves the list unchanged.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("expense:Res", response.body().toString());
                            parseJsonDatatodaycalls(response.body().toString());
                        } else {
                            Log.d("expense:Res", "1112222233333444");
                            Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (!isAdded()) return;
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        // A failed request shows nothing to the user, and the list keeps its
                        // previous rows.
                        Log.d("expense:Failure", t.toString());
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }catch (Exception e){
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong)+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns the response array into Expenseclass rows and footer totals. A non-empty array
     * replaces the list and shows the footer; an empty array clears the list, hides the footer and
     * shows no_record_found.
     */
    private void parseJsonDatatodaycalls(String response) {
        try {
            try {
                JSONArray jsonarray = new JSONArray(response);
                if (jsonarray.length()>0) {
                    expenselist.clear();
                    bottom_sum.setVisibility(View.VISIBLE);
                    bottom_btn.setVisibility(View.VISIBLE);
                    // keeps the previous row's date when a date cannot be parsed
                    String outputText = "";
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        // Expense_Date arrives as dd/MM/yyyy and is shown as dd MMMM yyyy; that
                        // text is read back and written as MMMM-yyyy into year, so tv_year ends up
                        // with the month and year of the last parseable date.
                        String inputPattern = "dd/MM/yyyy";
                        String outputPattern = "dd MMMM yyyy";
                        String outputPattern1 = "MMMM-yyyy";
                        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
                        try {
                            Date date = inputFormat.parse(jsonobject.getString("Expense_Date"));
                            SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.ENGLISH);
                            outputText = outputFormat.format(date);
                            SimpleDateFormat outputFormat1 = new SimpleDateFormat(outputPattern1, Locale.ENGLISH);
                            Date date1 = outputFormat.parse(outputText);
                            year = outputFormat1.format(date1);
                            System.out.println("New Date is..... " + outputText + "   " + year);
                        } catch (ParseException pe) {
                            Log.v("Exception", pe.getLocalizedMessage());
                        }

                        // getString throws JSONException when a key is missing; the catch below
                        // then shows no_record_found, and the list holds only the rows added so
                        // far.
                        Expenseclass expenseclass = new Expenseclass(outputText,jsonobject.getString("Expense_Day"),jsonobject.getString("Expense_wtype"),jsonobject.getString("Place_of_Work"),jsonobject.getString("Expense_All_Type"),jsonobject.getString("Expense_Allowance"),jsonobject.getString("Expense_Distance"),
                                jsonobject.getString("Expense_Fare"),jsonobject.getString("Expense_Total"));

                        expenselist.add(expenseclass);
                        expenseadap.notifyDataSetChanged();
                    }

                    allow_sum=0;
                    fare_sum=0;
                    amt_sum=0;

                    // Each allowance, fare and total must be a whole-number string; for example,
                    // allowances "100" and "150" give allow_sum 250. A value such as "12.5" throws
                    // NumberFormatException, the outer catch shows somthingwrong, and the footer
                    // keeps its old text.
                    for (int j=0;j<expenselist.size();j++){
                        allow_sum=allow_sum+Integer.parseInt(expenselist.get(j).getStrallowance());
                        fare_sum=fare_sum+Integer.parseInt(expenselist.get(j).getStrfare());
                        amt_sum=amt_sum+Integer.parseInt(expenselist.get(j).getStramount());
                    }

                    Log.e("Allowsum",allow_sum+" "+fare_sum+"  "+amt_sum);

                    tv_allow.setText(String.valueOf(allow_sum));
                    tv_fare.setText(String.valueOf(fare_sum));
                    // The total is shown with a " : " prefix, while the allowance and fare are
                    // shown as bare numbers.
                    tv_amount.setText(" : "+amt_sum);
                    tv_year.setText(year);
                }else{
                    bottom_sum.setVisibility(View.GONE);
                    bottom_btn.setVisibility(View.GONE);
                    expenselist.clear();
                    expenseadap.notifyDataSetChanged();
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }

        }catch (Exception e){
            // Catches failures other than JSON errors, such as number parsing, and appends the
            // exception message to the somthingwrong text.
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong)+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
