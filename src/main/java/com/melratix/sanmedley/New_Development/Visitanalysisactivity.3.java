package com.melratix.sanmedley.New_Development;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.adapter.cuslistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Visit analysis screen: subordinate picker dialog, headquarters list, and the doctor and
// chemist summary figures.
public class Visitanalysisactivity extends AppCompatActivity {
    SQLite SQLite1;

    ArrayList<JSONObject>subordinate_list= new ArrayList<>();

    /**
     * These hold headquarters names and ids at matching indexes and feed the subordinatelist
     * spinner.
     */
    ArrayList<String> hq_list1;
    ArrayList<String> hq_list1id;
    Button cancel;
    ArrayList<JSONObject>subordinate_list1= new ArrayList<>();
    EditText et_headquaters;
    Spinner subordinatelist;
    ViewPagerAdapter1 viewPagerAdapter1;
    ViewPager vp;

    @Override
    public void onDestroy() {
        // Reset the stored selection when the screen goes away
        sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // The keys are overwritten with the literal "nothing" rather than removed, so anything
        // reading them later gets that string instead of a missing value. commit() writes
        // synchronously before the activity finishes tearing down.
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("periodkey", "nothing");
        editor.putString("sfcodekey", "nothing");
        editor.putString("sfnamekey", "nothing");
        editor.commit();
        super.onDestroy();
    }

    /**
     * Only the first row is read. With no row the method returns null, and the cursor is closed in
     * both cases.
     */
    public String getvalues(String key) {
        Cursor cur = SQLite1.getAllMasterSyncData(key);
        String values;
        if (cur.moveToFirst()) {
            values = cur.getString(cur.getColumnIndex("Master_Sync_Values"));
            Log.d("mas_worktype", key);
        } else {
            values = null;
        }
        cur.close();
        return values;
    }

    public void showalertsubordinate(){

        // The dialog is not cancelable, so only the close button or picking an entry dismisses it.
        // The close button also re-enables et_headquaters.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View customLayout  = getLayoutInflater().inflate(R.layout.dailog_searchablelist,null);
        builder.setView(customLayout );
        builder.setCancelable(false);


        builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                et_headquaters.setEnabled(true);
                dialog.dismiss();
            }
        });

        EditText et_productsearch= customLayout .findViewById(R.id.et_productsearch_alert);
        TextView tv_searchheader= customLayout .findViewById(R.id.tv_searchheader);
        TextView refree= customLayout .findViewById(R.id.refree);
        et_productsearch.setHint(getResources().getString(R.string.search)+" Field Force");
        tv_searchheader.setText(getResources().getString(R.string.select)+" Field Force");

        refree.setVisibility(View.GONE);

        ListView dailogrv_list= customLayout .findViewById(R.id.dailogrv_list);
        cuslistadapter cuslistadapter = new cuslistadapter(Visitanalysisactivity.this,subordinate_list,0,"0");
        dailogrv_list.setAdapter(cuslistadapter);

        AlertDialog alertDialog= builder.create();

        et_productsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // subordinate_list is refilled in place because the adapter holds this same list.
                // Matching is a case-insensitive substring test on "name", so an empty query
                // matches every entry. An entry with no "name" key throws inside getString and is
                // skipped.
                subordinate_list.clear();
                for (JSONObject model : subordinate_list1) {
                    try {
                        if (model.getString("name").toLowerCase().contains(s.toString().toLowerCase())){
                            subordinate_list.add(model);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                cuslistadapter.notifyDataSetChanged();


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        dailogrv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position refers to subordinate_list, the filtered list the adapter shows,
                // not to the full subordinate_list1.
                JSONObject model = subordinate_list.get(position);

                et_headquaters.setText(model. optString("name"));
                DataSF= model. optString("id");
                nameof= model. optString("name");
                Calendar calendar = Calendar.getInstance();
                // The "MMMM" pattern gives the full month name in the default locale, for example
                // "March". This is stored as periodkey next to the picked code and name.
                String monthName = new SimpleDateFormat("MMMM").format(calendar.getTime());
                sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                // These are the same values held in DataSF and nameof; onDestroy resets all three
                // keys.
                editor.putString("sfcodekey", DataSF);
                editor.putString("sfnamekey", nameof);
                editor.putString("periodkey", monthName);
                editor.commit();
                gettingmgrdata(DataSF,nameof,"0");

                vp.setAdapter(viewPagerAdapter1);
                vp.addOnPageChangeListener(viewPagerPageChangeListener);


                Log.d("DataSF",DataSF+" "+nameof);
                // Clearing the search text fires onTextChanged, which refills subordinate_list
                // with every entry from subordinate_list1, so the next time the dialog opens it
                // shows the full list. It must run after the picked entry is read from
                // subordinate_list.
                et_productsearch.setText("");
                alertDialog.cancel();

            }
        });
        alertDialog.show();
    }



    /**
     * Both subordinate lists receive the same JSONObject instances: subordinate_list1 stays the
     * full set for filtering, while subordinate_list is the one the dialog adapter shows and
     * trims. hq_list1 and hq_list1id are filled in step, so index i of one matches index i of the
     * other. A missing "id" or "name" becomes "" through optString.
     */
    private void parseJsonData_hq(String jsonResponse_hq) {
        Log.d("jsonResponse_hq",jsonResponse_hq);

        try {
            // The array is parsed before any list is cleared, so malformed text leaves the old
            // lists intact. A bad element partway through the loop leaves them partly rebuilt and
            // the spinner adapter unchanged.
            JSONArray  jsonArray = new JSONArray(jsonResponse_hq);

            // hq_list1 and hq_list1id are declared without an initial value, so they must be
            // assigned before this method runs.
            hq_list1.clear();
            hq_list1id.clear();

            subordinate_list.clear();

            subordinate_list1.clear();
            for(int i=0;i<jsonArray.length();i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.optString("id");
                String name = jsonObject.optString("name");
                subordinate_list.add(jsonObject);
                subordinate_list1.add(jsonObject);

                hq_list1.add(name);
                hq_list1id.add(id);

            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item,hq_list1);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            subordinatelist.setAdapter(dataAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    SharedPreferences sharedpreferences;
    /**
     * These are set when an entry is picked in the field force dialog.
     */
    String DataSF,nameof;
    TextView ttltx,mettx,seentx,msdtx,call_average;
    TextView ttlhd,methd,seenhd,msdhd;

    /**
     * This needs a stored login row. With none, locations_data stays null, Gson returns null for
     * null input, and the get(0) call below fails.
     */
    public void  getdoctorsaddata(){
        String locations_data= null;
        SQLite1=new SQLite(Visitanalysisactivity.this);
        Cursor cur = SQLite1.FetchLoginDetails();
        if (cur.moveToFirst() == false) {

        } else {
            locations_data= cur.getString(cur.getColumnIndex("Log_Values"));}
        cur.close();

        Gson gson = new Gson();
        Type userListType = new TypeToken<List<CustomerMe>>(){}.getType();
        List<CustomerMe> CustomerMeList = gson.fromJson(locations_data, userListType);
        String[] splited = CustomerMeList.get(0).getDivisionCode().split(",");

        Date currendate = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currendate);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String formattedDate = df.format(currendate);
        Log.d("currendate",formattedDate);
        Log.d("CustomerMeListDataSF11",CustomerMeList.get(0).getSFCode()+" "+CustomerMeList.get(0).getDivisionCode()+" "+CustomerMeList.get(0).getUsername());
        Log.d("CustomerMeListDataSF11",CustomerMeList.get(0).getDivisionCode());

        try {
            // Only the first element of the stored coverage array is used. An empty or unparsable
            // array throws JSONException, which is caught, so the labels keep their previous text.
            String data = Shared_Preference_Common.getPsales_MCL_Coverage(Visitanalysisactivity.this);
            JSONArray jsonArray = new JSONArray(data);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // The Team tab reads the plain keys; any other tab reads the "self_" keys. A plain key
            // that is missing comes back as "" from optString.
            if(Dcrdatas.Selected_Tab.equalsIgnoreCase("Team")) {
                String ttl = jsonObject.optString("ttl");
                ttlhd.setText("Doctors Total");
                ttltx.setText(ttl);
                String met = jsonObject.optString("met");
                methd.setText("Doctors Met");
                mettx.setText(met);
                String seen = jsonObject.optString("seen");
                seenhd.setText("Doctors Seen");
                seentx.setText(seen);
                String msd = jsonObject.optString("msd");
                msdhd.setText("Doctors Missed");
                msdtx.setText(msd);
                String msd_prcnt = jsonObject.optString("msd_prcnt");
                String coverage = jsonObject.optString("coverage");
                String coverage1 = jsonObject.optString("call_avg", "0.0");
                Double df1 = Double.parseDouble(coverage1);
                // The value is rounded to two decimals in the default locale. For example, 3.456
                // shows as "3.46", or "3,46" where the locale uses a comma.
                call_average.setText(String.format("%.2f", df1));
                String rpt_coverage = jsonObject.optString("rpt_coverage");
                String Multi_coverage = jsonObject.optString("Multi_coverage");

                Calendar calendar = Calendar.getInstance();
                String monthName = new SimpleDateFormat("MMMM").format(calendar.getTime());
            }else{
                // An absent self key leaves counts as "" and averages as "0.0", so parseDouble
                // below always receives a default.
                String SelfTtl="";
                if(jsonObject.has("self_ttl")){
                    SelfTtl = jsonObject.optString("self_ttl");
                }
                ttlhd.setText("Doctors Total");
                ttltx.setText(SelfTtl);

                String met="";
                if(jsonObject.has("self_met")){
                    met=jsonObject.optString("self_met");
                }
                methd.setText("Doctors Met");
                mettx.setText(met);
                String seen="";
                if(jsonObject.has("self_seen")){
                    seen=jsonObject.optString("self_seen");
                }
                seenhd.setText("Doctors Seen");
                seentx.setText(seen);
                String msd="";
                if(jsonObject.has("self_msd")){
                    msd=jsonObject.optString("self_msd");
                }
                msdhd.setText("Doctors Missed");
                msdtx.setText(msd);
                String msd_prcnt="0.0";
                if(jsonObject.has("self_msd_prcnt")){
                    msd_prcnt = jsonObject.optString("self_msd_prcnt","0.0");
                }
                String coverage="0.0";
                if(jsonObject.has("self_coverage")){
                    coverage = jsonObject.optString("self_coverage","0.0");
                }
                String coverage1 = "0.0";
                if(jsonObject.has("self_call_avg")){
                    coverage1 = jsonObject.optString("self_call_avg", "0.0");
                }
                Double df1 = Double.parseDouble(coverage1);
                call_average.setText(String.format("%.2f", df1));
                String rpt_coverage="";
                if(jsonObject.has("self_rpt_coverage")){
                    rpt_coverage = jsonObject.optString("self_rpt_coverage","0.0");
                }
                String Multi_coverage="";
                if(jsonObject.has("Self_Multi_coverage")){
                    Multi_coverage = jsonObject.optString("Self_Multi_coverage","0.0");
                }


                Calendar calendar = Calendar.getInstance();
                String monthName = new SimpleDateFormat("MMMM").format(calendar.getTime());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The figures come only from the stored coverage data; no login lookup is done here, unlike
     * getdoctorsaddata.
     */
    public void  mgrgetdoctorsaddata(String sfCode, String sfName){
        try {
            String data = Shared_Preference_Common.getPsales_MCL_Coverage(Visitanalysisactivity.this);
            JSONArray jsonArray = new JSONArray(data);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            if(Dcrdatas.Selected_Tab.equalsIgnoreCase("Team")) {
                String ttl = jsonObject.optString("ttl");
                ttlhd.setText("Doctors Total");
                ttltx.setText(ttl);
                String met = jsonObject.optString("met");
                methd.setText("Doctors Met");
                mettx.setText(met);
                String seen = jsonObject.optString("seen");
                seenhd.setText("Doctors Seen");
                seentx.setText(seen);
                String msd = jsonObject.optString("msd");
                msdhd.setText("Doctors Missed");
                msdtx.setText(msd);
                if(met.equalsIgnoreCase("")){
                }
                if( seen.equalsIgnoreCase("")){
                }
                if(ttl.equalsIgnoreCase("")){
                }
                String msd_prcnt = jsonObject.optString("msd_prcnt", "0.0");
                String coverage = jsonObject.optString("coverage", "0.0");
                String coverage1 = jsonObject.optString("call_avg", "0.0");
                // An empty call_avg is turned into "0" because parseDouble rejects empty text with
                // NumberFormatException, which the JSONException handler below does not catch.
                if(coverage1.equalsIgnoreCase("")){
                    coverage1="0";
                }
                Double df1 = Double.parseDouble(coverage1);
                call_average.setText(String.format("%.2f", df1));
                String rpt_coverage = jsonObject.optString("rpt_coverage");
                String Multi_coverage = jsonObject.optString("Multi_coverage");

                Calendar calendar = Calendar.getInstance();
                String monthName = new SimpleDateFormat("MMMM").format(calendar.getTime());
            }else{
                String SelfTtl="";
                if(jsonObject.has("self_ttl")){
                    SelfTtl = jsonObject.optString("self_ttl");
                }
                ttlhd.setText("Doctors Total");
                ttltx.setText(SelfTtl);

                String met="";
                if(jsonObject.has("self_met")){
                    met=jsonObject.optString("self_met");
                }
                methd.setText("Doctors Met");
                mettx.setText(met);
                String seen="";
                if(jsonObject.has("self_seen")){
                    seen=jsonObject.optString("self_seen");
                }
                seenhd.setText("Doctors Seen");
                seentx.setText(seen);
                String msd="";
                if(jsonObject.has("self_msd")){
                    msd=jsonObject.optString("self_msd");
                }
                msdhd.setText("Doctors Missed");
                msdtx.setText(msd);
                String msd_prcnt="0.0";
                if(jsonObject.has("self_msd_prcnt")){
                    msd_prcnt = jsonObject.optString("self_msd_prcnt");
                }
                String coverage="0.0";
                if(jsonObject.has("self_coverage")){
                    coverage = jsonObject.optString("self_coverage");
                }
                // Here the fallback is "0" instead of "0.0"; both parse to zero.
                String coverage1="0";
                if(jsonObject.has("self_call_avg")){
                    coverage1 = jsonObject.optString("self_call_avg", "0.0");
                }
                Double df1 = Double.parseDouble(coverage1);
                call_average.setText(String.format("%.2f", df1));
                String rpt_coverage="";
                if(jsonObject.has("self_rpt_coverage")){
                    rpt_coverage = jsonObject.optString("self_rpt_coverage","0.0");
                }
                String Multi_coverage="";
                if(jsonObject.has("Self_Multi_coverage")){
                    Multi_coverage = jsonObject.optString("Self_Multi_coverage","0.0");
                }


                Calendar calendar = Calendar.getInstance();
                String monthName = new SimpleDateFormat("MMMM").format(calendar.getTime());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    public void  getchemistaddata(){
        String locations_data= null;
        SQLite1=new SQLite(Visitanalysisactivity.this);
        Cursor cur = SQLite1.FetchLoginDetails();
        if (cur.moveToFirst() == false) {

        } else {
            locations_data= cur.getString(cur.getColumnIndex("Log_Values"));}
        cur.close();

        Gson gson = new Gson();
        Type userListType = new TypeToken<List<CustomerMe>>(){}.getType();
        List<CustomerMe> CustomerMeList = gson.fromJson(locations_data, userListType);
        String[] splited = CustomerMeList.get(0).getDivisionCode().split(",");
        // The division code is split on commas and only the first part is kept, so "5,7" gives
        // "5".
        String div=splited[0];

        Date currendate = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currendate);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String formattedDate = df.format(currendate);
        Log.d("currendate",formattedDate);
        Log.d("CustomerMeListDataSF11",CustomerMeList.get(0).getSFCode()+" "+CustomerMeList.get(0).getDivisionCode()+" "+CustomerMeList.get(0).getUsername());
        Log.d("CustomerMeListDataSF11",CustomerMeList.get(0).getDivisionCode());

        try {
            String data = Shared_Preference_Common.getPsales_MCL_Coverage(Visitanalysisactivity.this);
            JSONArray jsonArray = new JSONArray(data);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            if(Dcrdatas.Selected_Tab.equalsIgnoreCase("Team")) {
                // Chemist figures use the "C_" keys, while call_avg, msd_prcnt, rpt_coverage and
                // Multi_coverage are read without that prefix.
                String ttl = jsonObject.optString("C_ttl");
                ttlhd.setText("Chemists Total");
                ttltx.setText(ttl);
                String met = jsonObject.optString("C_met");
                methd.setText("Chemists Met");
                mettx.setText(met);
                String seen = jsonObject.optString("C_seen");
                seenhd.setText("Chemists Seen");
                seentx.setText(seen);
                // Empty counts become "0" only after the raw text is shown, so the label stays
                // blank while the sum treats it as zero. Without this, parseInt("") would throw
                // NumberFormatException.
                if(met.equalsIgnoreCase("")){
                    met="0";
                }
                if( seen.equalsIgnoreCase("")){
                }
                if(ttl.equalsIgnoreCase("")){
                    ttl="0";
                }
                // Missed is computed here rather than read from "msd". For example, a total of 40
                // with 25 met shows 15. Nothing clamps the result, so a met figure above the total
                // shows a negative number.
                int msdv= Integer.parseInt(ttl)- Integer.parseInt(met);
                String msd = jsonObject.optString("msd");
                msdhd.setText("Chemists Missed");
                msdtx.setText(""+msdv);

                String msd_prcnt = jsonObject.optString("msd_prcnt", "0.0");
                String coverage = jsonObject.optString("C_coverage", "0.0");
                String coverage1 = jsonObject.optString("call_avg", "0.0");
                Double df1 = Double.parseDouble(coverage1);
                call_average.setText(String.format("%.2f", df1));
                String rpt_coverage = jsonObject.optString("rpt_coverage","0.0");
                String Multi_coverage = jsonObject.optString("Multi_coverage","0.0");
            }else{
                // In this branch each label and figure is written only when its key exists, so an
                // absent key leaves whatever text the view already held.
                int SelfTtla=0;
                if(jsonObject.has("C_Self_ttl")){
                    String SelfTtl =  jsonObject.optString("C_Self_ttl");
                    ttlhd.setText("Chemists Total");
                    ttltx.setText(SelfTtl);
                    if(SelfTtl.equalsIgnoreCase("")){
                        SelfTtl="0";
                    }
                    SelfTtla = Integer.parseInt(SelfTtl);
                }
                int mett=0;
                if(jsonObject.has("C_Self_met")){
                    String met=jsonObject.optString("C_Self_met");
                    methd.setText("Chemists Met");
                    mettx.setText(met);
                    if(met.equalsIgnoreCase("")){
                        met="0";
                    }
                    mett = Integer.parseInt(met);
                }
                // Missed count is total minus met, shown only when the seen figure is present
                int seenn=0;
                if(jsonObject.has("C_Self_seen")){
                    String seen=jsonObject.optString("C_Self_seen");
                    seenhd.setText("Chemists Seen");
                    seentx.setText(seen);
                    if( seen.equalsIgnoreCase("")){
                    }
                    // Missed is computed only when C_Self_seen is present; without that key it
                    // stays 0 even if total and met were read. For example, a total of 40 with 25
                    // met gives 15.
                    seenn = SelfTtla-mett;
                }


                msdhd.setText("Chemists Missed");
                msdtx.setText(""+seenn);

                String coverage1 = "0.0";
                if(jsonObject.has("C_Self_call_avg")){
                    coverage1 = jsonObject.optString("C_Self_call_avg", "0.0");
                }
                // Same guard as for call_avg: an empty value would make parseDouble throw
                // NumberFormatException.
                if(coverage1.equalsIgnoreCase("")){
                    coverage1="0";
                }
                Double df1 = Double.parseDouble(coverage1);
                call_average.setText(String.format("%.2f", df1));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
