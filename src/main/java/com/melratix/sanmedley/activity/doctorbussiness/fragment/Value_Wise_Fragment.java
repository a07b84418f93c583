/*
 * Lets a user pick one of the recent months, fetch the business value recorded against each listed
 * doctor for that month, edit the values and send them back. Pressing Go parses the chosen month
 * text and calls one_month_getData, which posts the user's division and sf codes taken from the
 * stored login row. The reply flows through jsonparing into the local SQLite business table and
 * then into loaddata, which joins each doctor from the synced doctor master with its stored value
 * and shows the list sorted by value. Saving collects the adapter's non-zero rows in
 * business_value_gathering_object, and post_data sends them and refetches the month on success.
 * The chosen month and year, the login list and the adapter are held in fields between these
 * steps, so a fetch must finish before Save can build a payload.
 */
package com.melratix.sanmedley.activity.doctorbussiness.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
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
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.doctorbussiness.adapter.Value_wise_adapter;
import com.melratix.sanmedley.activity.doctorbussiness.model.Sales_data_modal_class;
import com.melratix.sanmedley.common.Common_Class;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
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

public class Value_Wise_Fragment extends Fragment {
    Button btn_go;
Value_wise_adapter value_wise_adapter;
    private TextView monthYearTextView;
    SQLite sqlLite;
    /**
     * Static, so every instance of this fragment shares one list; jsonparing clears it, loaddata
     * appends one entry per doctor, and the adapter is built over this same list.
     */
    static  List<Sales_data_modal_class> list = new ArrayList<>();
    /**
     * Month (1 to 12) and year of the last month fetched with Go; the save path stamps them on
     * each row and post_data sends them, so they must be set before saving.
     */
    int month_1, year_1;
    RecyclerView recyclerView;
    Common_Class common_class;
    /**
     * Parsed from the stored login row in one_month_getData; only its first entry is read, for the
     * division and sf codes used by every request here.
     */
    List<CustomerMe> CustomerMeList;
    /**
     * These three views are static, so they can be reached without a fragment reference and are
     * replaced each time a view is created.
     */
    public static TextView  txt_total;
    public static  Button save;
    public static LinearLayout linearLayout;
    LinearLayout linearseardchproduct;
    Context context;
    Resources resources;
    SharedPreferences sharedPreferences;

    ProgressDialog nDialog;
    public Value_Wise_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.dr_business_value_fragment, container, false);
        txt_total = view.findViewById(R.id.txt_ttt);
        linearseardchproduct = view.findViewById(R.id.linearseardchproduct);
        recyclerView = view.findViewById(R.id.recycle_view);
        monthYearTextView = view.findViewById(R.id.monthYearTextView);
         save = view.findViewById(R.id.btn_business_value_Save);
        linearLayout = view.findViewById(R.id.linear_layout_ew);
        btn_go=view.findViewById(R.id.btn_go);
        sqlLite = new SQLite(getActivity());
        common_class=new Common_Class(getActivity());
        // This field takes the activity's own preferences; the language lookup below uses a local
        // that reads the shared "Preference" file instead.
        sharedPreferences = getActivity().getPreferences(Context.MODE_PRIVATE);


        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String language = sharedPreferences.getString("language_string", "");

        // An empty stored language falls back to English; in both branches selected updates this
        // fragment's resources, and the context from LocaleHelper supplies the strings read
        // through resources below.
        if (!language.equals("")) {
            Log.d("conflang",language);
            selected(language);
            context = LocaleHelper.setLocale(requireActivity(), language);
        } else {
            Log.d("conflang","1231213--"+language);
            selected("en");
            context = LocaleHelper.setLocale(requireActivity(), "en");
        }
        resources = context.getResources();

        // The list panel stays hidden until loaddata has filled the list.
        linearLayout.setVisibility(View.INVISIBLE);

        nDialog = new ProgressDialog(getActivity());
        nDialog.setMessage(resources.getString(R.string.loading));
        nDialog.setCanceledOnTouchOutside(true);
        nDialog.setIndeterminate(false);
        nDialog.setCancelable(true);

        // Save starts disabled; its click handler relies on the adapter built by loaddata and on
        // the codes and month held from the last fetch.
        save.setEnabled(false);
        // Saving needs a network; when one is available the dialog is shown before the rows are
        // gathered and posted, and post_data dismisses it on reply.
        save.setOnClickListener(view12 -> {
            if (!common_class.isNetworkAvailable(getActivity())) {
                Toast.makeText(getActivity(), R.string.nointernet, Toast.LENGTH_SHORT).show();
            } else {
                try {
                    nDialog.show();
                    business_value_gathering_object();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        monthYearTextView.setOnClickListener(view1 -> {
            MonthFormat monthFormat = MonthFormat.LONG;

            Calendar calendar = Calendar.getInstance();
            int initYear = calendar.get(Calendar.YEAR);
            int initMonth = calendar.get(Calendar.MONTH);
            Calendar minCalendar = Calendar.getInstance();
            // The picker allows from three months back up to the previous month; for example, in
            // June the choices run from March to May.
            minCalendar.add(Calendar.MONTH, -3); // 3 months ago
            long minDate = minCalendar.getTimeInMillis();

            Calendar maxCalendar = Calendar.getInstance();
            maxCalendar.add(Calendar.MONTH, -1); // Previous month
            long maxDate = maxCalendar.getTimeInMillis();
            MonthYearPickerDialogFragment dialogFragment = MonthYearPickerDialogFragment
                    .getInstance(initMonth, initYear,minDate,
                            maxDate, resources.getString(R.string.select_month), monthFormat/*MonthFormat.SHORT or MonthFormat.LONG*/);

            dialogFragment.show(getActivity().getSupportFragmentManager(), null);

            dialogFragment.setOnDateSetListener(new MonthYearPickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(int year, int monthOfYear) {
                    // Set the selected date to the TextView
                    Calendar calendar = Calendar.getInstance();
                    // Day 1 is fixed so only month and year matter; the text is written in the
                    // "MMMM yyyy" pattern of the default locale, which the Go handler parses back
                    // with the same pattern.
                    calendar.set(year, monthOfYear, 1);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
                    String selectedDate = dateFormat.format(calendar.getTime());
                    monthYearTextView.setText(selectedDate);
                }
            });
        });

        btn_go.setOnClickListener(view13 -> {
            // An empty label means no month has been picked yet.
            if (monthYearTextView.getText().toString().isEmpty()){
                Toast.makeText(getActivity(), R.string.Please_Choose_Month, Toast.LENGTH_SHORT).show();
            }else {
                if (!common_class.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), R.string.nointernet, Toast.LENGTH_SHORT).show();
                }else {
                    nDialog.show();
                    String monthYearString = monthYearTextView.getText().toString();

                    // Create a SimpleDateFormat to parse the input string
                    SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy");
                    Date date = null;
                    try {
                        // On a parse failure date stays null and no request is made.
                        date = sdf.parse(monthYearString);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Calendar calendar = Calendar.getInstance();
                    if (date != null) {
                        calendar.setTime(date);
                        // Calendar months start at 0, so March parses to 2 and is stored and sent
                        // as 3.
                        month_1 = calendar.get(Calendar.MONTH) + 1;
                        year_1 = calendar.get(Calendar.YEAR);
                        one_month_getData(month_1,year_1);
                    }
                }
            }
        });

        return view;
    }


    /**
     * Loads the stored login JSON, takes the first CustomerMe for the division and sf codes, and
     * posts a get_drbusiness_value request for the given month and year. Commas are stripped from
     * the division code, so "A,B" becomes "AB". The reply is handled asynchronously and leads
     * through jsonparing to loaddata.
     */
    void one_month_getData(int month, int motnth_year) {
        SQLite databaseHandler = new SQLite(getActivity());
        Cursor cursor = databaseHandler.FetchLoginDetails();

        String logtype = null;
        // If the login table has no row, logtype stays null and Gson returns null for null input,
        // so the get(0) calls below need a stored login.
        if (cursor.moveToFirst()) {
            logtype = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        Type listType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        CustomerMeList = gson.fromJson(logtype, listType);
        APIInterface service = APIClient.getClient(getActivity()).create(APIInterface.class);
        Map<String, String> post_body = new HashMap<>();
        post_body.put("divisionCode", CustomerMeList.get(0).getDivisionCode().replace(",",""));
        post_body.put("month", String.valueOf(month));
        post_body.put("axn", "get_drbusiness_value");
        post_body.put("sfCode", CustomerMeList.get(0).getSFCode());
        post_body.put("year", String.valueOf(motnth_year));
        AppConfig.getInstance(getActivity());
        Call<JsonArray> call = service.getDataAsJArray(AppConfig.getBaseurl(), post_body);
        call.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> responses) {
                Log.d("orderrepor:Ress", String.valueOf(responses.body()));
                // Only 200 and 201 replies are processed; any other code leads to no action in
                // this callback.
                if (responses.code() == 200 || responses.code() == 201) {
                    Log.d("orderrepor:Res", responses.body().toString());
                    if (responses.body().toString().isEmpty() && responses.body().toString().equals("null")&&responses.body().toString().equals("")){
                        try {
                            loaddata();
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }else {
                        try {
                            jsonparing(responses.body().toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                // A failed call only reports an error and dismisses the dialog; the list and the
                // local table keep their previous contents.
                Toast.makeText(getActivity(), "Reponse Error", Toast.LENGTH_SHORT).show();
                nDialog.dismiss();
            }
        });
    }

    /**
     * Replaces the whole local business value table and the shared list with the reply, one insert
     * per array element, then calls loaddata to rebuild the view. Both are cleared before parsing,
     * so a malformed reply leaves them empty or partly filled. An empty array still clears them,
     * and the doctors are then shown with zero values.
     */
    void jsonparing(String responsebody) throws JSONException {
        list.clear();
        SQLite lite = new SQLite(getActivity());
        lite.deleteAllBusiness_value();
        JSONArray jsonArray = new JSONArray(responsebody);
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String Trans_Sl_No = jsonObject.optString("Trans_Sl_No");
                String Business_Value = jsonObject.optString("Business_Value");
                String Sf_Code = jsonObject.optString("Sf_Code");
                String Division_Code = jsonObject.optString("Division_Code");
                String Trans_Month = jsonObject.optString("Trans_Month");
                String Trans_Year = jsonObject.optString("Trans_Year");
                // Every ".00" is removed, so a code sent as "123.00" is stored as "123".
                String Listed_Dr_Code = jsonObject.optString("ListedDr_Code").replace(".00","");
                String ListedDr_Name = jsonObject.optString("ListedDr_Name");
                String Created_Date = jsonObject.optString("Created_Date");
                lite.insert_Business_value(Trans_Sl_No,Business_Value,Sf_Code,Division_Code,Trans_Month,Trans_Year,Listed_Dr_Code,ListedDr_Name,Created_Date);
            }
        }
        loaddata();

    }

    /**
     * Builds the save payload from the adapter's current rows and skips any row whose value prints
     * as "0.0"; a value of 150.5 becomes "150.5" and is kept. Each kept row carries the month and
     * year from the last Go, the first login entry's codes, and its own transaction number and
     * creation date. The result has the shape [{"Doctor_Value_Entry": [row, ...]}].
     */
    void business_value_gathering_object() throws JSONException {
        List<Sales_data_modal_class> listdata = value_wise_adapter.getallData();
        JSONArray jsonArray = new JSONArray();

        for (Sales_data_modal_class item : listdata) {
            final String Listed_Dr_Name = String.valueOf(item.getListedDrName());
            final String Prd_Value = String.valueOf(item.getBusiness_value());

            // String.valueOf of a zero double gives "0.0", so doctors left at zero are not sent.
            if (!Prd_Value.equals("0.0")){
                final String Listed_Dr_Code = String.valueOf(item.getListedDrCode());

                final String making_trans_no = String.valueOf(item.getTrans_no());
                final String Creat_Date = String.valueOf(item.getCreatedate());

                JSONObject jsonObject = new JSONObject();

                jsonObject.put("Business_Value", Prd_Value);
                jsonObject.put("Trans_Year", String.valueOf(year_1));
                jsonObject.put("ListedDr_Code", Listed_Dr_Code);
                jsonObject.put("Sf_Code", CustomerMeList.get(0).getSFCode());
                jsonObject.put("Division_Code", CustomerMeList.get(0).getDivisionCode().replaceAll(",", ""));
                jsonObject.put("Trans_Sl_No", making_trans_no);

                jsonObject.put("ListedDr_Name", Listed_Dr_Name);

                jsonObject.put("Created_Date", Creat_Date);
                jsonObject.put("Trans_Month", String.valueOf(month_1));

                jsonArray.put(jsonObject);

            }
        }

        // When every row is zero nothing is posted.
        if (jsonArray.length() != 0) {
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("Doctor_Value_Entry", jsonArray);

            JSONArray jsonArray1 = new JSONArray();
            jsonArray1.put(jsonObject1);
            Log.e("DVEDVEDVE", "" + jsonArray1);
            post_data(jsonArray1);
        }

    }

    /**
     * Posts the payload as a text body with the save/doctorValueEntry action and the month, year
     * and codes of the fetch; unlike the fetch, commas are also stripped from the sf code here.
     */
    public void post_data(JSONArray jsonArray1){
        Map<String, String> post_details = new HashMap<>();
        post_details.put("divisionCode", CustomerMeList.get(0).getDivisionCode().replace(",",""));
        post_details.put("month", String.valueOf(month_1));
        post_details.put("axn", "save/doctorValueEntry");
        post_details.put("sfCode", CustomerMeList.get(0).getSFCode().replace(",",""));
        post_details.put("year", String.valueOf(year_1));

        Log.e("JSONObjectJSONObject", "" + jsonArray1.toString());
        Log.e("getdiviiondcode", "" + CustomerMeList.get(0).getDivisionCode());
        Log.e("Reponse:Resmas", "" + jsonArray1);
        Log.e("Reponse:Resmas", "" + post_details);
        APIInterface service = APIClient.getClient(getActivity()).create(APIInterface.class);
        AppConfig.getInstance(getActivity());
        Call<JsonObject> call = service.getDataAsJObj(AppConfig.getBaseurl(), post_details,jsonArray1.toString());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> responses) {
                Log.e("Reponse:Resmas", "" + responses.body());
                Log.e("SUCCESSFULLY", " "+responses.toString());

                // A 200 reply refetches the same month, so the list is rebuilt from the values the
                // server now holds.
                if (responses.code() == 200) {
                    Toast.makeText(getActivity(), "Successfull", Toast.LENGTH_SHORT).show();
                    one_month_getData(month_1, year_1);

                }

                // Any reply, successful or not, hides Save; only a failed call shows it again.
                nDialog.dismiss();
                save.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                nDialog.dismiss();
                save.setVisibility(View.VISIBLE);
                Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }
    /**
     * Reads the synced doctor master stored under the current sf code. For each doctor it looks up
     * the stored business value, creation date and transaction number by doctor id and appends one
     * entry to the shared list. A doctor with no value gets 0.0 and the current time as its date,
     * in "yyyy-MM-dd HH:mm:ss.SSS" form.
     */
    void loaddata() throws JSONException {

        String doctor_masters = "doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity());
        Cursor doctorsasync = sqlLite.getAllMasterSyncData(doctor_masters);
        JSONArray doctor_ma = new JSONArray();

        // The dialog dismissal and panel reveal below sit inside this branch, so with no stored
        // doctor master the dialog stays up and the panel stays hidden.
        if (doctorsasync.moveToFirst()) {
            String doctorSync = doctorsasync.getString(doctorsasync.getColumnIndex("Master_Sync_Values"));

            JSONArray doctor_sync = new JSONArray(doctorSync);

            for (int i = 0; i < doctor_sync.length(); i++) {
                JSONObject obj = doctor_sync.getJSONObject(i);
                String Key_id_doctor = obj.optString("id","");
                String name = obj.optString("name","");
                String ListedDR_Speciality = obj.optString("doctor_speciality","");
                String dr_class_short_name = obj.optString("dr_class","");
                String Doctor_regnumber = obj.optString("doctor_category","");
                String  Doctor_Adress = obj.optString("town_name","");
                double doctor_value= sqlLite.get_Business_value(Key_id_doctor);
                String date = sqlLite.get_Business_create_date(Key_id_doctor);
                String transno = sqlLite.get_Business_trans_sno(Key_id_doctor);
                double doctor_value_2 =0.0;
                if(doctor_value==0.0){
                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                    String formattedDate = df.format(c.getTime());
                   date= formattedDate;
                }
                else {
                    doctor_value_2= doctor_value;
                }

                list.add(new Sales_data_modal_class(Key_id_doctor, name, Doctor_regnumber, Doctor_Adress, ListedDR_Speciality, doctor_value_2, dr_class_short_name,date,transno));


                // The adapter is rebuilt over the same list on each pass, so after the loop the
                // view covers every doctor.
                value_wise_adapter = new Value_wise_adapter(list, getActivity());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(value_wise_adapter);
                value_wise_adapter.notifyDataSetChanged();

                // Highest business value first
                Collections.sort(list, (fpd1, fpd2) -> Double.compare(fpd2.getBusiness_value(),fpd1.getBusiness_value() ));
            }

                nDialog.dismiss();
            linearLayout.setVisibility(View.VISIBLE);

        }
    }
    /**
     * Sets the given language on this fragment's Resources configuration through the older
     * updateConfiguration call; onCreateView calls it before the LocaleHelper context is made.
     */
    public void selected(String ln) {
        Locale mlocale = new Locale(ln);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = mlocale;
        resources.updateConfiguration(configuration, displayMetrics);
    }
}
