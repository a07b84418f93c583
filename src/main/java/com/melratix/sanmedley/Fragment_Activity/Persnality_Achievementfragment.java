/*
 * Lists the uploaded files of one category in a RecyclerView. onCreateView binds an adapter over
 * personlist and calls todaycallListAPI1, which fetches the division's categories;
 * parseJsonDatatodaycalls stores their ids and names in Common_Class and, when at least two ids
 * exist, calls achievementListAPI for the files of the second one. parseJsonDatatpd turns each
 * returned record into a Personalitydeveloperclass whose link joins the web URL, the file path and
 * the file name, and appends it to personlist. Each request shows a progress dialog that its
 * callback closes. Both requests take the division code from the stored login JSON.
 */
package com.melratix.sanmedley.Fragment_Activity;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.adapter.Persnalitydevelopmentadapter;
import com.melratix.sanmedley.common.Common_Class;
import com.melratix.sanmedley.modelclass.Personalitydeveloperclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Persnality_Achievementfragment  extends Fragment {

    RecyclerView rv_person;
    Persnalitydevelopmentadapter personalapad;
    /**
     * The list given to the adapter in onCreateView; parseJsonDatatpd appends to it and then
     * notifies the adapter.
     */
    ArrayList<Personalitydeveloperclass> personlist = new ArrayList<Personalitydeveloperclass>();

    /**
     * Puts one fixed key/value pair into outState before the superclass writes its own state, so
     * the saved bundle always holds at least that entry.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        String WORKAROUND_FOR_BUG_19917_KEY = "WORKAROUND_FOR_BUG_19917_KEY";
        String WORKAROUND_FOR_BUG_19917_VALUE = "WORKAROUND_FOR_BUG_19917_VALUE";
        outState.putString(WORKAROUND_FOR_BUG_19917_KEY, WORKAROUND_FOR_BUG_19917_VALUE);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_persnality_sciencefragment, container, false);
        rv_person = (RecyclerView) v.findViewById(R.id.rv_Personality);
        personalapad = new Persnalitydevelopmentadapter(personlist, getActivity());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rv_person.setLayoutManager(mLayoutManager);
        rv_person.setItemAnimator(new DefaultItemAnimator());
        rv_person.setAdapter(personalapad);
        // Only the category request starts here, and the file request is started from its
        // response. The files of an earlier view of this page go first, as both requests run again.
        personlist.clear();
        todaycallListAPI1();
        return v;
    }

    private void personvalue() {
        Personalitydeveloperclass scien = new Personalitydeveloperclass("This is the Achievement description1", "https://www.adobe.com/content/dam/acom/en/devnet/acrobat/pdfs/pdf_open_parameters.pdf", "pdf_open_parameters.pdf");
        personlist.add(scien);
        scien = new Personalitydeveloperclass("This is the Achievement description2", "http://files.example/apps/eDetCompImg/BAL2618IC.jpg", "BAL2618IC.jpg");
        personlist.add(scien);
        scien = new Personalitydeveloperclass("This is the Achievement description3", "https://www.computerhope.com/jargon/m/example.mp3", "example.mp3");
        personlist.add(scien);
        scien = new Personalitydeveloperclass("This is the Achievement description4", "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4", "big_buck_bunny.mp4");
        personlist.add(scien);
        scien = new Personalitydeveloperclass("This is the Achievement description5", "https://www.w3.org/WAI/ER/tests/xhtml/testfiles/resources/pdf/dummy.pdf", "dummy.pdf");
        personlist.add(scien);
        personalapad.notifyDataSetChanged();
    }

    /**
     * Fetches the files of the second stored category; it relies on parseJsonDatatodaycalls having
     * put at least two ids into Common_Class.Personalheaderid, since with fewer the get(1) below
     * throws.
     */
    private void achievementListAPI() {
        String curval = null;
        SQLite sqlLiteDB = new SQLite(getActivity());
        Cursor cursor = sqlLiteDB.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        Type TYPE_LIST = new TypeToken<List<CustomerMe>>() {
        }.getType();
        // Needs a stored login row holding a non-empty CustomerMe list; otherwise the list is null
        // or empty and get(0) throws.
        List<CustomerMe> CustomerMeList = gson.fromJson(curval, TYPE_LIST);
        Log.d("CustomerMeListDataSFsci", CustomerMeList.get(0).getSFCode()+" "+CustomerMeList.get(0).getDivisionCode());
        final APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);
        // Only the division and category codes are sent; the SF code read above is only logged.
        Map<String, String> Qryparam = new HashMap<>();
        Qryparam.put("axn", "get/pdfiles");
        Qryparam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
        Qryparam.put("CatCode", Common_Class.Personalheaderid.get(1));


        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        // The user cannot dismiss the dialog, so both onResponse and onFailure close it, unless a
        // rebuilt screen has taken it already.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        apii.getDataAsJArray(AppConfig.getInstance(getActivity()).getBaseurl(), Qryparam)
                .enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                        // A screen rebuilt (the device turned) before the answer came has taken the
                        // dialog with it, and this fragment has no activity left: nothing is done.
                        if (!isAdded()) return;
                        if (mProgressDialog.isShowing())
                            mProgressDialog. dismiss();
                        Log.d("scienceList:Code", response.code() + " - " + response.toString());
                        // Only 200 and 201 are parsed; any other code is logged and the list is
                        // left as it is.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("scienceList:Res", response.body().toString());
                            // The Gson array is written back to text so that the org.json parser
                            // in parseJsonDatatpd can read it.
                            parseJsonDatatpd(response.body().toString());

                        } else {
                            Log.d("science:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (!isAdded()) return;
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("scienceList:Failure", t.toString());
                    }
                });
    }

    /**
     * Base for the file links, rebuilt from AppConfig on every file response.
     */
    String Path;

    private void parseJsonDatatpd(String response) {
        try {

            JSONArray jsonArray = new JSONArray(response);
            AppConfig.getInstance(getActivity());
            // The parts are joined as they are, with no separator: web URL W, path P and file
            // a.pdf give WPa.pdf, so any slash must already be in W or P.
            Path = AppConfig.getWeburl() + AppConfig.getPDpath();
            if(jsonArray.length()>0){
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject=jsonArray.getJSONObject(i);
                    String values=Path+jsonObject.getString("Med_Upload_File_Name");
                    // Each record needs Med_Upload_Subject and Med_Upload_File_Name; the file name
                    // is used twice, once at the end of the link and once on its own.
                    Personalitydeveloperclass scien = new Personalitydeveloperclass(jsonObject.getString("Med_Upload_Subject"), values, jsonObject.getString("Med_Upload_File_Name"));
                    // Entries are appended; personlist is emptied only when the view is made, so
                    // each successful response adds to what this view already shows.
                    personlist.add(scien);
                    // The adapter is notified after every added row, not once after the loop.
                    personalapad.notifyDataSetChanged();
                }
            }else{
                // An empty array shows a toast and adds nothing, so rows already shown stay in
                // place.
                Toast.makeText(getActivity(), "No values found", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // A record that lacks either key throws and ends up here: records before it stay in
            // personlist and the rest are skipped.
            e.printStackTrace();
        }
    }


    /**
     * Requests the division's categories; the file request is started from the response, not from
     * this method.
     */
    private void todaycallListAPI1() {
        String curval = null;
        SQLite sqlLiteDB = new SQLite(getActivity());
        Cursor cursor = sqlLiteDB.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        Type TYPE_LIST = new TypeToken<List<CustomerMe>>() {
        }.getType();
        // Same login precondition as achievementListAPI: a missing row or an empty list makes
        // get(0) throw.
        List<CustomerMe> CustomerMeList = gson.fromJson(curval, TYPE_LIST);
        Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode()+" "+CustomerMeList.get(0).getDivisionCode());
        final APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);
        Map<String, String> Qryparam = new HashMap<>();
        // Only the action and the division code go with this request.
        Qryparam.put("axn", "get/catpd");
        Qryparam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());

        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        // The user cannot dismiss the dialog, so both onResponse and onFailure close it, unless a
        // rebuilt screen has taken it already.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        apii.getDataAsJArray(AppConfig.getInstance(getActivity()).getBaseurl(), Qryparam)
                .enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                        // As for the files: a fragment detached before the categories came has no
                        // activity to start the file request with, so nothing is done.
                        if (!isAdded()) return;
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        // As for files, only 200 or 201 go on to parsing, so any other code ends
                        // the chain without a file request.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            parseJsonDatatodaycalls(response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (!isAdded()) return;
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("todaycall:Failure", t.toString());
                    }
                });
    }


    /**
     * Stores the categories from the response in the static lists of Common_Class and decides
     * whether the file request runs.
     */
    private void parseJsonDatatodaycalls(String response) {
        try {

            JSONArray jsonArray = new JSONArray(response);
            if (jsonArray.length() > 0) {
                // Ids are replaced only when the response has entries, so an empty array keeps the
                // earlier ids and starts no file request. Names are appended to whatever
                // Personalheadername already holds.
                Common_Class.Personalheaderid.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Common_Class.Personalheaderid.add(jsonObject.getString("id"));
                    Common_Class.Personalheadername.add(jsonObject.getString("name"));
                    Log.d("Personalheadername", Common_Class.Personalheadername.get(i)+"  "+ Common_Class.Personalheaderid.get(i));


                }
                // Runs once, after all ids are stored, because the file request reads the second
                // of Personalheaderid. With a single category there is none and no file request.
                if (Common_Class.Personalheaderid.size() > 1) achievementListAPI();
            }
        } catch (JSONException e) {
            // A record without id or name stops the loop here; the ids stored before it stay and
            // no file request is made.
            e.printStackTrace();
        }
    }


}
