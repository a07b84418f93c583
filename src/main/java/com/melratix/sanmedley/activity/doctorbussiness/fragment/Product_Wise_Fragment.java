/*
 * Lets the user pick a month, fetches each doctor's product sales for that month from the server,
 * stores them in SQLite, and lists doctors from the cached doctor master data sorted by their
 * stored sales total, with an overall total shown above the list. Control runs from the Go button
 * through one_month_getData, whose asynchronous callback calls jsonparing, which writes the rows
 * and then calls load_doct_list_sqlite_1 to rebuild the RecyclerView. The static month_1, year_1
 * and nDialog are shared by every instance, so a month fetched earlier is fetched again when the
 * view is recreated. The saved language preference is applied to the resources before any text is
 * loaded.
 */
package com.melratix.sanmedley.activity.doctorbussiness.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.dewinjm.monthyearpicker.MonthFormat;
import com.github.dewinjm.monthyearpicker.MonthYearPickerDialog;
import com.github.dewinjm.monthyearpicker.MonthYearPickerDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.doctorbussiness.adapter.Product_wise_adapter;
import com.melratix.sanmedley.activity.doctorbussiness.model.Sales_data_modal_class;
import com.melratix.sanmedley.common.Common_Class;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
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

public class Product_Wise_Fragment extends Fragment {
    RecyclerView recyclerView;
    Product_wise_adapter productwiseadapter;
    private TextView txt_total,monthYearTextView;
    SQLite sqLite;
    Button btn_go;
    Common_Class common_class;
    LinearLayout linearseardchproduct;
    SharedPreferences sharedPreferences;
    /**
     * Static and shared by every instance of the fragment. It is shown before a request starts and
     * dismissed either in load_doct_list_sqlite_1 or in onFailure.
     */
    public static ProgressDialog nDialog;
    /**
     * Holds a 1-based month, 1 to 12, from the last Go press; zero means no month is pending.
     * Being static, it outlives the view, and onCreateView uses it to reload and then resets it.
     */
    public static int month_1;
    public static int year_1;
    /**
     * Holds the context returned by LocaleHelper for the chosen language; resources below comes
     * from it and supplies the picker title.
     */
    Context context;
    Resources resources;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dr_business_product_fragment, container, false);
        txt_total = (TextView) v.findViewById(R.id.txt_ttt);
        linearseardchproduct = (LinearLayout) v.findViewById(R.id.linearseardchproduct);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycle_view);
        monthYearTextView = (TextView) v.findViewById(R.id.monthYearTextView);
        btn_go = (Button) v.findViewById(R.id.btn_go);
        sqLite = new SQLite(getActivity());
        common_class = new Common_Class(getActivity());

        sharedPreferences = getActivity().getPreferences(Context.MODE_PRIVATE);
        // Reads the language code from the "Preference" file; an empty value falls back to English
        // in the else branch.
        String language = requireActivity().getSharedPreferences("Preference", Context.MODE_PRIVATE).getString("language_string", "");
        if (!language.equals("")) {
            Log.d("conflang",language);
            // Updates this fragment's own Resources first, so getResources() strings such as
            // please_wait further down use the chosen language.
            selected(language);
            context = LocaleHelper.setLocale(requireActivity(), language);
        } else {
            Log.d("conflang","1231213--" + language);
            selected("en");
            context = LocaleHelper.setLocale(requireActivity(), "en");
        }
        resources = context.getResources();
        // The total stays hidden until load_doct_list_sqlite_1 has parsed the master data and
        // formatted the overall amount.
        txt_total.setVisibility(View.INVISIBLE);




        nDialog = new ProgressDialog(getActivity());

        nDialog.setMessage(getResources().getString(R.string.please_wait));
        nDialog.setCanceledOnTouchOutside(true);
        nDialog.setIndeterminate(false);
        nDialog.setCancelable(true);
        Log.e("weadawq",""+month_1);
        // A non-zero month_1 means a month was fetched before this view was created, so the data
        // is requested again and the label is restored. For example, month_1 = 3 is set as
        // Calendar month index 2, the third month, on day 1.
        if (month_1==0){

        }else {
            nDialog.show();
            one_month_getData(month_1, year_1);
            Calendar restored = Calendar.getInstance();
            restored.set(year_1, month_1 - 1, 1);
            monthYearTextView.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(restored.getTime()));
            // The reset means a later recreation reloads nothing unless Go is pressed again.
            month_1=0;
        }

        // The picker opens on the current month and year taken from the system Calendar.
        monthYearTextView.setOnClickListener(view -> {
            MonthFormat style = MonthFormat.LONG;
            String title = resources.getString(R.string.select_month);
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);

            Calendar maxDate=  java.util.Calendar.getInstance();
            Calendar minDate =  Calendar.getInstance();
            // The lower bound is three months before now and the upper bound one month before now;
            // both are passed to the picker in milliseconds as its min and max dates.
            minDate.add(Calendar.MONTH,-3);
            long minDate1=minDate.getTimeInMillis(); //Setting 3 months limit in min date
            Calendar maxDate1= Calendar.getInstance();
            maxDate1.add(Calendar.MONTH,-1);
            long maxDate2=maxDate1.getTimeInMillis(); //Setting 1 months limit in max date

            MonthYearPickerDialogFragment dialogFragment = MonthYearPickerDialogFragment
                    .getInstance( month, year,minDate1,maxDate2, title, style);

            dialogFragment.show(getActivity().getSupportFragmentManager(), null);

            dialogFragment.setOnDateSetListener(new MonthYearPickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(int year, int monthOfYear) {
                    Calendar calendar = Calendar.getInstance();
                    // monthOfYear goes straight into Calendar.set, which treats it as a 0-based
                    // index. The label is the only place the chosen month is kept; Go reads it
                    // back from the text.
                    calendar.set(year, monthOfYear, 1); // Set the day of month to 1 (optional)
                    String formattedDate = new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(calendar.getTime());
                    monthYearTextView.setText(formattedDate);
                }
            });
        });

        btn_go.setOnClickListener(view -> {
            // An empty label means no month has been picked, either from the picker or from a
            // restore in onCreateView.
            if (monthYearTextView.getText().toString().isEmpty()){

                Toast.makeText(getActivity(), R.string.Please_Choose_Month, Toast.LENGTH_SHORT).show();
            }else {
                if (common_class.isNetworkAvailable(getActivity())) {
                    // The dialog is shown before the label is parsed; it is dismissed later by
                    // load_doct_list_sqlite_1 or onFailure.
                    nDialog.show();

              String   selectedDate=monthYearTextView.getText().toString();
                    // The pattern matches the "MMMM yyyy" text written to the label. If parsing
                    // fails, date stays null and no request is sent.
                    SimpleDateFormat inputFormat = new SimpleDateFormat("MMMM yyyy");
                    Date date = null;
                    try {
                        date = inputFormat.parse(selectedDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if (date != null) {
                        // Create Calendar instance and set the parsed date
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);

                        // Extract month and year
                        month_1 = calendar.get(Calendar.MONTH) + 1; // months are 0-indexed, so add 1
                        year_1 = calendar.get(Calendar.YEAR);
                        one_month_getData(month_1,year_1);

                    }
                } else {
                    Toast.makeText(getActivity(), R.string.nointernet, Toast.LENGTH_SHORT).show();
                }
            }

        });
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


    }

    /**
     * Rewrites the sales rows in SQLite from the response and then rebuilds the list. Every doctor
     * object adds one row through insert_doctor_sales_details, and each entry of its Product_data
     * adds one row through insert_sales_data. A JSONException from either level propagates to the
     * caller.
     */
    void jsonparing(String response) throws JSONException {
        List<String> drCodes = new ArrayList<>(); // Create a list to store ListedDrCode values
        SQLite sqLite = new SQLite(getActivity());
        // This runs before any insert; the per-doctor and overall totals read by
        // load_doct_list_sqlite_1 come from the rows written below.
        sqLite.deleteAllDataFromTable(); // Delete existing data before insertion

        JSONArray jsonArray = new JSONArray(response);
        // An empty array skips every insert but still falls through to the list reload.
        if (!(jsonArray.length() <= 0)) {
            Log.e("lenth", "" + jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // Extracting values from JSONObject
                String headNo = jsonObject.optString("Head_No");
                String sfCode = jsonObject.optString("Sf_Code");
                String divisionCode = jsonObject.optString("Division_Code");
                String transMonth = jsonObject.optString("Trans_Month");
                String transYear = jsonObject.optString("Trans_Year");
                String listedDrCode = jsonObject.optString("ListedDrCode");
                String listedDrName = jsonObject.optString("ListedDr_Name");
                String createdDate = jsonObject.optString("Created_Date");
                String Product_data = jsonObject.optString("Product_data");

                Log.e("Head_No", "" + headNo);
                Log.e("Division_Code", "" + divisionCode);
                Log.e("ListedDr_Name", "" + listedDrName);
                drCodes.add(listedDrCode); // Add ListedDrCode to the list

                // Product_data is itself a JSON array stored as a string, so it is parsed a second
                // time here.
                JSONArray product_data = new JSONArray(Product_data);
                Log.e("Product_data", "" + product_data);
                // The header row is written once per doctor, before that doctor's product rows.
                sqLite.insert_doctor_sales_details(headNo, sfCode, divisionCode, transMonth, transYear, listedDrCode, listedDrName, createdDate);

                for (int pd = 0; pd < product_data.length(); pd++) {
                    JSONObject jsonObject2 = product_data.getJSONObject(pd);
                    Log.e("jsonObject2", "" + jsonObject2);

                    String Detail_No = jsonObject2.optString("Detail_No");
                    String Division_Code2 = jsonObject2.optString("Division_Code");
                    String ListedDrCode2 = jsonObject2.optString("ListedDrCode");
                    String Speciality_Code = jsonObject2.optString("Speciality_Code");
                    String Territory_Code = jsonObject2.optString("Territory_Code");
                    String Product_Code = jsonObject2.optString("Product_Code");
                    String Retailor_Price = jsonObject2.optString("Retailor_Price");
                    String Product_Quantity = jsonObject2.optString("Product_Quantity");
                    String MRP_Price = jsonObject2.optString("MRP_Price");
                    String Distributor_Price = jsonObject2.optString("Distributor_Price");
                    String Sample_Price = jsonObject2.optString("Sample_Price");
                    String NSR_Price = jsonObject2.optString("NSR_Price");
                    // "value" must hold numeric text, because Double.parseDouble parses it before
                    // the row is inserted.
                    double value = Double.parseDouble(jsonObject2.optString("value"));

                    String Product_Detail_Name = jsonObject2.optString("Product_Detail_Name");
                    String Product_Sale_Unit = jsonObject2.optString("Product_Sale_Unit");
                    String Territory_Name = jsonObject2.optString("Territory_Name");
                    String Target_Price = jsonObject2.optString("Target_Price");

                    // Product rows are keyed by the outer object's listedDrCode rather than the
                    // inner ListedDrCode2, so they line up with the header row inserted above.
                    sqLite.insert_sales_data(listedDrCode, value, transMonth, transYear, Product_Code, Product_Sale_Unit, Product_Quantity,
                            Product_Detail_Name, Speciality_Code, Territory_Code, MRP_Price, Retailor_Price, Distributor_Price, NSR_Price, Sample_Price,
                            Target_Price, Territory_Name);
                }
            }


        }
        // Reached whether or not the response held any doctors, so the list always reflects what
        // SQLite holds after this call.
        load_doct_list_sqlite_1();
    }



    /**
     * Rebuilds the list from the doctor master JSON cached under "doctor_master_" plus the SF
     * code. A new adapter over an empty list is attached first; the list is then filled, and
     * notifyDataSetChanged refreshes the view.
     */
    void load_doct_list_sqlite_1() {

        String jsonString = "doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity());
        Cursor cursor = sqLite.getAllMasterSyncData(jsonString);

        JSONArray doctorArray = new JSONArray();
        List<Sales_data_modal_class> list1 = new ArrayList<>();
        productwiseadapter = new Product_wise_adapter(list1, getActivity());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(productwiseadapter);
        // The dialog is dismissed before the cursor is checked, so it closes even when no master
        // data is cached.
        nDialog.dismiss();

        // With no cached master row, the list stays empty and the total text is left as it was.
        if (cursor.moveToFirst()) {



            String jsonResponse = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));

            try {
                JSONArray jsonArray = new JSONArray(jsonResponse);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    // Retrieve values for each field and convert to String if necessary
                    String doctor_code = jsonObject.optString("id"); // Assuming "id" is a String field
                    String doctor_name = jsonObject.optString("name"); // Assuming "name" is a String field
                    String doctor_speciality = jsonObject.optString("doctor_speciality"); // Assuming "doctor_speciality" is a String field
                    String dr_class = jsonObject.optString("dr_class"); // Assuming "dr_class" is a String field
                    String doctor_category = jsonObject.optString("doctor_category"); // Assuming "doctor_category" is a String field
                    String territory_name = jsonObject.optString("town_name"); // Assuming "town_name" is a String field
                    // Each doctor's total comes from SQLite by doctor code, so it reflects the
                    // rows written by jsonparing.
                    double total_value = sqLite.get_total_value(doctor_code); // get_total_value returns a double

                    list1.add(new Sales_data_modal_class(doctor_code, doctor_name, doctor_category, territory_name, doctor_speciality,dr_class,total_value));

                    // The comparator passes its arguments in reverse order, which gives descending
                    // totals. For example, totals of 50 and 120 end up as 120, then 50. The sort
                    // runs after each add, so the list is fully ordered once the loop ends.
                    Collections.sort(list1, new Comparator<Sales_data_modal_class>() {
                        @Override
                        public int compare(Sales_data_modal_class arg1, Sales_data_modal_class arg0) {
                            // Sort in descending order based on double values
                            return Double.compare(arg0.getTotal_value(), arg1.getTotal_value());
                        }
                    });
                }
                // The overall amount is formatted to exactly two decimals; for example, 1234.5
                // becomes "1234.50".
                double overall_amount = (sqLite.get_overall_total_value());
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                String formattedOverallAmount = decimalFormat.format(overall_amount);

                // Html.fromHtml shows the label in black and the rupee sign in red, followed by
                // the formatted amount.
                txt_total.setText(Html.fromHtml("<font color='#000000'>Total Amount : </font><font color='#EE0000'>₹ </font>"+ formattedOverallAmount));

                txt_total.setVisibility(View.VISIBLE);
                productwiseadapter.notifyDataSetChanged();


            } catch (JSONException e) {

            }

        }
    }
    /**
     * Builds the request from the login JSON stored in SQLite under Log_Values. Gson turns it into
     * a list of CustomerMe, and the first entry supplies the division code and SF code. A stored
     * login row holding at least one entry is therefore required.
     */
    public void one_month_getData(int month ,int year) {
        SQLite sqLite = new SQLite(getActivity());
        String jsonResponse = null;
        Cursor cursor = sqLite.FetchLoginDetails();

        if (cursor.moveToFirst()) {
            jsonResponse = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Type type = new TypeToken<List<CustomerMe>>() {}.getType();
        Gson gson = new Gson();
        List<CustomerMe> list = gson.fromJson(jsonResponse, type);

        Map<String, String> data_1 = new HashMap<>();
        // Commas are removed from the division code; for example, "12," is sent as "12".
        data_1.put("divisionCode", list.get(0).getDivisionCode().replace(",", ""));
        data_1.put("month", String.valueOf(month));
        // The axn value tells the server which data to return; month and year are sent as plain
        // decimal strings.
        data_1.put("axn", "get_drbusiness_Product");
        data_1.put("sfCode", list.get(0).getSFCode());
        data_1.put("year",String.valueOf(year));

        APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
        AppConfig.getInstance(getActivity());
        // The request goes to AppConfig.getBaseurl() with data_1 as its parameters. enqueue runs
        // it asynchronously, and on Android Retrofit delivers the callbacks on the main thread, so
        // the UI updates in the callbacks run there.
        Call<JsonArray> callDoctor = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), data_1);
        callDoctor.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                // Log the response body as a string, handle null case
                String responseBody = response.body() != null ? response.body().toString() : "null";
                Log.d("orderrepor:Ress", responseBody);

                // Check for successful response
                if (response.code() == 200 || response.code() == 201) {
                    Log.d("orderrepor:Res", responseBody);

                    // Handle empty or null response
                    if (responseBody.isEmpty() || responseBody.equals("null") || responseBody.equals("")) {
                        load_doct_list_sqlite_1();
                    } else {
                        try {
                            // Parse the JSON string
                            jsonparing(responseBody);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                // Show error toast
                Toast.makeText(getActivity(), "Reponse Error", Toast.LENGTH_SHORT).show();

                // Dismiss the dialog if needed
                nDialog.dismiss();
            }

        });
    }

    /**
     * Applies the language to this fragment's Resources by setting the configuration locale and
     * calling updateConfiguration. Strings looked up afterwards through getResources() resolve in
     * that language.
     */
    public void selected(String language){
        Locale myLocale = new Locale(language);

        Resources res = getResources();
        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);


    }
}
