/*
 * Shows the signed-in user's name above a list of rows fetched from the server. onCreate applies
 * the stored language (English when none is stored) and wires up the views. It binds an SFVAdapter
 * to the sfcClasses list and then calls Territory_detail. Territory_detail reads the cached login
 * JSON from SQLite, takes the first user's SF code and division code, and sends an asynchronous
 * "sfc_view" request. Its callback passes the returned JSON array to parseJsonDataorderDetail,
 * which clears and refills sfcClasses in place and notifies the adapter.
 */
package com.melratix.sanmedley.Activity_Class;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.adapter.SFVAdapter;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.model.sfc_class;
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
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SFC_ViewActivity extends AppCompatActivity {
    TextView sf_name;
    ImageView img_back;
    RecyclerView sfc_list;
    String HttpURL ="http://api.example/server/db_native.php?axn=territory_view&sfCode=MR0397&divisionCode=19";
    /**
     * Set in onCreate to the context returned by LocaleHelper.setLocale; the resources field is
     * read from it.
     */
    Context Context;
    Resources resources;
    JSONObject jsonObject = null;
    /**
     * Handed to the adapter in onCreate, and later cleared and refilled by
     * parseJsonDataorderDetail, so the field must keep the same list instance for those updates to
     * reach the adapter.
     */
    ArrayList<sfc_class> sfcClasses = new ArrayList<>();
    SFVAdapter adapter;
    /**
     * div_code is filled in Territory_detail from the first login record before it is sent as the
     * divisionCode parameter.
     */
    String name,div_code="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sfc__view);

        SharedPreferences preferences = getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String language = preferences.getString("language_string","");
        // A non-empty stored language is applied twice: through selected on this activity's
        // resources, and through LocaleHelper for the Context field; an empty or absent value
        // takes the English branch below.
        if(!language.equals("")){
            Log.d("conflang", language);
            selected(language);
            Context = LocaleHelper.setLocale(SFC_ViewActivity.this, language);
            resources = Context.getResources();

        }
        else {
            Log.d("conflang", "1231213");
            selected("en");
            Context = LocaleHelper.setLocale(SFC_ViewActivity.this, "en");
            resources = Context.getResources();
        }
        sf_name = (TextView) findViewById(R.id.sf_name);
        img_back = (ImageView) findViewById(R.id.back_btnexp);
        sfc_list = (RecyclerView) findViewById(R.id.sfc_view);
        name = Shared_Preference_Common.getnameFromSP(SFC_ViewActivity.this) ;
         sf_name.setText(name);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        sfc_list.setLayoutManager(layoutManager);
        sfc_list.setItemAnimator(new DefaultItemAnimator());
        // The adapter is attached before the request starts, so rows added by the asynchronous
        // callback can be shown.
        adapter = new SFVAdapter(SFC_ViewActivity.this, sfcClasses);
        sfc_list.setAdapter(adapter);
// rest api call here for sfc view detail
        Territory_detail();

    }
    /**
     * Writes the language's Locale into the activity's resource configuration and applies it with
     * updateConfiguration, so later getResources().getString calls, such as the loading message,
     * resolve in that language.
     */
    public void selected(String langdata) {
        Locale locale = new Locale(langdata);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources. updateConfiguration(configuration,displayMetrics);
    }

    /**
     * The empty body means the system back action does nothing here; only img_back closes the
     * screen.
     */
    @Override
    public void onBackPressed() {

    }
    private void Territory_detail() {
        try {


            SQLite databaseHandler = new SQLite(SFC_ViewActivity.this);

            Shared_Preference_Common.getusernameFromSP(SFC_ViewActivity.this) ;
            String get_login = null;
            // Only the first row's Log_Values column is used. With no row, get_login stays null,
            // Gson returns null, and the responseArray.get(0) call throws, which the outer catch
            // reports as a "Something went wrong" toast.
            Cursor cursor = databaseHandler.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                get_login = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> responseArray = gson.fromJson(get_login, type);

            Log.d("CustomerMeListDataSF11",responseArray.get(0).getSFCode()+" "+responseArray.get(0).getDivisionCode());

            // When the division code contains a comma, its last character is removed, for example
            // "19," becomes "19"; otherwise the value is used unchanged.
            if (responseArray.get(0).getDivisionCode().contains(",")) {
                div_code = responseArray.get(0).getDivisionCode().substring(0, responseArray.get(0).getDivisionCode().length() - 1);
            } else {

                div_code = responseArray.get(0).getDivisionCode();

            }




            Date dt = Calendar.getInstance().getTime();

            System.out.println("Current time => " + dt);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00:00");

            String strdate = sdf.format(dt);


            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);

            Log.e(" order request", "order Detail request");

            // These form the query map for the request: the action name plus the division and SF
            // codes taken from the first login record.
            Map<String, String> data = new HashMap<>();
            data.put("axn", "sfc_view");
            data.put("divisionCode", div_code);
            data.put("sfCode", responseArray.get(0).getSFCode());

            Log.e("orderreport_detail", data.toString());


            try {
                // The dialog cannot be cancelled by the user; both onResponse and onFailure
                // dismiss it once the call finishes.
                ProgressDialog mProgressDialog = new ProgressDialog(SFC_ViewActivity.this);
                mProgressDialog.setIndeterminate(false);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                AppConfig.getInstance(getApplicationContext());

                Call<JsonArray> repos = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), data);
                repos.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }


                        Log.d("orderrepor:Code", response.code() + " - " + response.toString());

                        // Only 200 and 201 count as success; any other status leaves the list
                        // unchanged and shows a toast.
                        if (response.code() == 200 || response.code() == 201) {

                            Log.d("orderrepor:Res", response.body().toString());

                            // The Gson JsonArray body is turned back into text so it can be parsed
                            // again with org.json.
                            parseJsonDataorderDetail(response.body().toString());

                        } else {
                            Toast.makeText(getApplicationContext(), "No records found", Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }

                        Log.d("expense:Failure", t.toString());

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {

            Toast.makeText(getApplicationContext(), "Something went wrong  " + e.getMessage(), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Expects a JSON array of objects that all carry the twelve string keys read below, in the
     * order the sfc_class constructor takes them.
     */
    private void parseJsonDataorderDetail(String results) {


        try {
            JSONArray response = new JSONArray(results);
            Log.d("json",response.toString());

            if (response.length() > 0) {
                // The old rows are cleared only when the new array has at least one element.
                sfcClasses.clear();

                for (int i = 0; i < response.length(); i++) {
                    JSONObject json_data = response.getJSONObject(i);

                    // getString throws when a key is missing. Rows added before that element stay
                    // in the list, and the JSONException handler shows "No records found".
                    sfc_class data =  new sfc_class(
                            json_data.getString("usrdfd_username"),
                            json_data.getString("sf_name"),
                            json_data.getString("Sf_hq_Name"),
                            json_data.getString("sf_designation_short_name"),
                            json_data.getString("Sf_code"),
                            json_data.getString("From_Code"),
                            json_data.getString("To_Code"),
                            json_data.getString("Sf_HQ"),
                            json_data.getString("Territory_Name"),
                            json_data.getString("Distance_In_Kms"),
                            json_data.getString("Amount"),
                            json_data.getString("Town_Cat")
                            );

                    sfcClasses.add(data);
                    adapter.notifyDataSetChanged();
                }
            }
            else {
                // An empty array clears the list, refreshes the adapter and tells the user that
                // nothing was found.
                sfcClasses.clear();
                adapter.notifyDataSetChanged();
                Toast.makeText(getApplicationContext(), "No Records found", Toast.LENGTH_SHORT).show();
            }


        } catch (JSONException e) {

            e.printStackTrace();

            Toast.makeText(getApplicationContext(), "No records found", Toast.LENGTH_SHORT).show();


        }


        catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Something went wrong  " + e.getMessage(), Toast.LENGTH_SHORT).show();

        }


    }
}
