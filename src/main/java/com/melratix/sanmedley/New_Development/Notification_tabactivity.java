/*
 * Shows a three-tab notification screen (birthday, wedding day, notification) and lets the user
 * reload the birthday and wedding-day data from the server. onCreate attaches a ViewPagerAdapter
 * to the pager and wires the tabs, back button and refresh button. Refresh runs getdoc_dob_dow,
 * which reads the login record from SQLite, posts a request, stores a non-empty reply through
 * SQLite and rebuilds the pager. Leaving with the back button runs Clearcount, which rewrites the
 * "count" flags in the "mypref" preferences. Selecting the third tab resets the shared counter
 * instead.
 */
package com.melratix.sanmedley.New_Development;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Notification_tabactivity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    ImageView goback,refresh;
    ViewPagerAdapter viewPagerAdapter;
    /**
     * Preference file and key shared with Clearcount; Clearcount writes back under the literal
     * "messagedata", which matches this key.
     */
    public static final String MyPREFERENCES = "mypref";
    public static final String Messagedata = "messagedata";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_tabactivity);

        refresh=(ImageView) findViewById(R.id.reload_data);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        goback=(ImageView) findViewById(R.id.back_btn_noti);

        // The same adapter wiring is repeated after a successful refresh, so changes here should
        // be mirrored there.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), Notification_tabactivity.this);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        viewPager
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset,
                                               int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Only the third tab hides the refresh button, because refresh only
                        // reloads the birthday and wedding-day data.
                        if (position == 0) {
                            refresh.setVisibility(View.VISIBLE);
                        } else if (position == 1) {
                            refresh.setVisibility(View.VISIBLE);
                        } else if (position == 2) {
                            // Opening the third tab clears the counter in two places: the
                            // HomeActivity display and the stored count in
                            // Shared_Preference_Common.
                            HomeActivity.Show_Counter(0);
                            clearSharedPreference();
                            refresh.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });

        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags are rewritten before finish so they are saved when the screen closes;
                // the system back key does nothing, as onBackPressed is empty.
                Clearcount();
                finish();
            }
        });

        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getdoc_dob_dow();
            }
        });

    }

    /**
     * Resets every "count" of "1" to "0" in the stored message log. The log is a "~"-separated
     * list of JSON arrays. Each object is written back as its own one-element array followed by
     * "~". For example, "[{a},{b}]~" becomes "[{a}]~[{b}]~". An empty or missing value leaves the
     * preferences untouched.
     */
    public void Clearcount(){

        SharedPreferences sp = getSharedPreferences(MyPREFERENCES,MODE_PRIVATE);
        String data = sp.getString(Messagedata,"");
        String mainstring = "";
        if(!data.equalsIgnoreCase("")){
            // Drops the trailing separator so split does not yield an empty last item.
            String logs = data.replaceAll("~$", "");
            String[] convert_in_string = logs.split("~");
            for (String log : convert_in_string){
                try {
                    JSONArray jsonArray = new JSONArray(log);
                    for(int i=0 ; i<jsonArray.length() ; i++){
                        JSONObject object = jsonArray.getJSONObject(i);
                        // getString throws if "count" is absent. The catch then skips the rest of
                        // that entry, and the rewritten string holds only the objects read before
                        // the failure.
                        String count = object.getString("count");
                        if(count.equalsIgnoreCase("1")){
                            object.put("count","0");
                        }
                        JSONArray convA = new JSONArray();
                        convA.put(object);
                        String convS = convA.toString();
                        String newLog = convS + "~";
                        mainstring = mainstring + newLog;
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
            // The whole value is replaced, so any entry that failed to parse is no longer stored.
            SharedPreferences.Editor editor1 = sp.edit();
            editor1.putString("messagedata", mainstring);
            editor1.apply();
        }
    }

    private void clearSharedPreference() {
        Context context = Notification_tabactivity.this;
        Shared_Preference_Common.putcountf(context, 0);
    }

    /**
     * Fetches the doctor birthday and wedding-day data for the logged-in user. Without a network
     * it only shows a toast. Otherwise a non-cancelable dialog blocks the screen until the
     * callback dismisses it. Any exception thrown while building the request is caught and shown
     * in a toast.
     */
    public void getdoc_dob_dow(){

        if (isNetworkConnected()) {

            try {

                final ProgressDialog mProgressDialog = new ProgressDialog(Notification_tabactivity.this);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                //get selected divisionCode
                final SQLite sqLite = new SQLite(Notification_tabactivity.this);

                String logindetails = null;
                Cursor cursor = sqLite.FetchLoginDetails();
                // An empty cursor leaves logindetails null; gson then yields no list, and get(0)
                // below throws into the outer catch.
                if (cursor.moveToFirst()) {
                    logindetails = cursor.getString(cursor.getColumnIndex("Log_Values"));
                }
                cursor.close();

                Gson gson = new Gson();
                Type type = new TypeToken<List<CustomerMe>>() {}.getType();
                // Only the first CustomerMe entry is used for the division code, SF code and user
                // name.
                List<CustomerMe> CustomerMeData = gson.fromJson(logindetails, type);

                Log.d("CustomerMeListDataSF11", CustomerMeData.get(0).getSFCode()+" "+CustomerMeData.get(0).getDivisionCode());

                APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
                Map<String, String> params = new HashMap<String, String>();

                params.put("axn", "getDoctor_Dob_Dow");
                // sfCode and rSF both carry the user's own SF code.
                params.put("divisionCode", CustomerMeData.get(0).getDivisionCode());
                params.put("sfCode", CustomerMeData.get(0).getSFCode());
                params.put("rSF", CustomerMeData.get(0).getSFCode());
                params.put("username", CustomerMeData.get(0).getSFName());

                Log.d("Request two", params.toString());

                try {

                    Call<JsonArray> passloginArrayCall = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), params);
                    Log.d("edit Request", params.toString());

                    passloginArrayCall.enqueue(new Callback<JsonArray>() {
                        @Override
                        public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                            Log.d("doctor_dob_w:Code", response.code() + " - " + response.toString());

                            // The dialog is dismissed on every reply, before checking the status,
                            // so it never stays up after a response.
                            if(mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            if (response.code() == 200 || response.code() == 201) {

                                Log.d("doctor_dob_w:Res", response.body().toString());

                                // An empty array keeps the previously stored rows rather than
                                // wiping them.
                                if (response.body().toString().equals("[]")) {
                                    Log.d("Json Empty", response.body().toString());

                                } else {

                                    // Old rows are deleted before the insert, so the table holds
                                    // only the latest reply.
                                    sqLite.getdeleteAlldoc_dob_dowdatas();
                                    sqLite.insertdoctor_dob_dow_datas(response.body().toString());
                                    Log.d("Json not Empty", response.body().toString());

                                    // A new adapter is attached and the tabs are re-bound so the
                                    // pager is set up again after the stored data changes.
                                    viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), Notification_tabactivity.this);
                                    viewPager.setAdapter(viewPagerAdapter);
                                    tabLayout.setupWithViewPager(viewPager);
                                    viewPagerAdapter.notifyDataSetChanged();
                                }

                                // Reads the stored row back only for logging; the result is not
                                // used further.
                                Cursor cursor = sqLite.getAlldoctor_dob_dow_datas();
                                if(cursor.moveToFirst()) {
                                    String tempvalues = cursor.getString(cursor.getColumnIndex("doctor_dob_dow_data"));
                                    Log.d("tempvalues", tempvalues);
                                } else {
                                    Log.d("tempvalues empty", "");
                                }
                                cursor.close();

                            } else {
                                Log.d("todaycall:Res", "1112222233333444");
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonArray> call, Throwable t) {

                            // On a network failure the dialog is still dismissed and the stored
                            // data is left as it was.
                            if(mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            Log.d("mydayplan:Failure", t.toString());
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(Notification_tabactivity.this, getResources().getString(R.string.somthingwrong) + ex.toString(), Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(Notification_tabactivity.this, getResources().getString(R.string.internetnotavailable), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Any active network counts as available; whether it is actually connected is not checked.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Empty on purpose, so the system back key cannot leave this screen; only the back button,
     * which also saves the counts, closes it.
     */
    @Override
    public void onBackPressed() {
    }

}
