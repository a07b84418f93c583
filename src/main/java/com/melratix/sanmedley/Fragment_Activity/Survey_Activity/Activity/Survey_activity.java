/*
 * Fragment that lists surveys in a RecyclerView. It first applies the stored language, defaulting
 * to "en", and keeps a localized Resources object for dialog strings. It then fills the list from
 * the cached survey JSON in shared preferences, or fetches it from the server when the cache is
 * empty. The fetch reads the login record from SQLite, posts a "getsurvey" request behind a
 * blocking progress dialog, and sends a successful body through parsesurveydata and into the
 * cache. parsesurveydata fills parallel lists that Survey_Adapter reads by reference, and
 * showalertdoc offers a searchable pick over the same survey names.
 */
package com.melratix.sanmedley.Fragment_Activity.Survey_Activity.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Fragment_Activity.Survey_Activity.Modelclass.survey_model;
import com.melratix.sanmedley.Fragment_Activity.Survey_Activity.adapter.Survey_Adapter;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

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

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Only the id, name, from and to lists are filled in this class; the other lists handed to
 * Survey_Adapter are passed as they are.
 */
public class Survey_activity extends Fragment {

    Context Context;
    SQLite sqlite;
    ImageView backbutton,survey_reload;

    EditText et_surveyname;
    RecyclerView recyclerView;
    ArrayAdapter<String> adapter;
    ArrayList<String> surveylistid = new ArrayList<>();
    ArrayList<String> surveylist = new ArrayList<>();
    ArrayList<String> surveyfrom = new ArrayList<>();
    ArrayList<String> surveyto = new ArrayList<>();
    ArrayList<String> surveystype = new ArrayList<>();
    ArrayList<String> surveydocsplitspcl = new ArrayList<>();
    ArrayList<String> surveydocsplitcat = new ArrayList<>();
    ArrayList<String> surveydocsplitclass = new ArrayList<>();
    ArrayList<String> surveychmsplitcat = new ArrayList<>();
    ArrayList<survey_model> survey_models = new ArrayList<>();
    Survey_Adapter surveyadapter;
    String div_code="",survey_details="";
    Resources resources ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_survey_activity, container, false);
        super.onCreate(savedInstanceState);
        // An empty "language_string" means no language was chosen, so the else branch falls back
        // to English.
        String langval = requireActivity().getSharedPreferences("Preference", Context.MODE_PRIVATE).getString("language_string", "");
        if (!langval.equals("")) {
            Log.d("conflang", langval);
            selected(langval);
            // The Context returned by LocaleHelper is kept so that resources below resolves
            // strings in the chosen language, even where getResources() is not used.
            Context = LocaleHelper.setLocale(requireActivity(), langval);
        } else {
            String langval_En = "en";
            Log.d("conflang", "1231213");
            selected(langval_En);
            Context = LocaleHelper.setLocale(requireActivity(), langval_En);
        }
        resources = Context.getResources();
        // Hides the host activity's shared static toolbar while this screen is shown.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);

        backbutton=view.findViewById(R.id.back_btndcr);
        survey_reload=view.findViewById(R.id.survey_reload);
        et_surveyname=view.findViewById(R.id.survey_name);
        sqlite = new SQLite(requireActivity());

        survey_models=new ArrayList<>();
        recyclerView = view.findViewById(R.id.survey_recycle);
        // Use the cached survey list if present, otherwise fetch it from the server
        survey_details= Shared_Preference_Common.getsurveydetails(requireActivity());
        // Only an empty cached string triggers the network call, so once a response has been
        // cached, opening the screen shows the stored data until reload is pressed.
        if(survey_details.equalsIgnoreCase("")) {
            Orderproduct_detail();
        }
        else {
            parsesurveydata(survey_details);
        }

        // Sets the shared Dcrdatas.custlist flag to 2 and finishes the whole host activity rather
        // than popping this fragment.
        backbutton.setOnClickListener(v -> {
            Dcrdatas.custlist=2;
            requireActivity().finish();
        });

        // Reload always goes to the server and ignores the cache; the cache is overwritten on a
        // 200 or 201 reply.
        survey_reload.setOnClickListener(v -> {
            Orderproduct_detail();
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(requireActivity());
        // When cached data was parsed above, parsesurveydata has already set an adapter, and this
        // line replaces it with one over the same lists. A network reply arrives later and sets
        // its own adapter.
        surveyadapter = new Survey_Adapter(requireActivity(),surveylistid,surveylist,surveyfrom,surveyto,surveystype,surveydocsplitspcl,surveydocsplitcat,surveydocsplitclass,surveychmsplitcat);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(surveyadapter);


        return view;
    }

    /**
     * Changes the locale of this fragment's own Resources through the older Configuration.locale
     * field, so getResources() calls such as the toast texts follow the chosen language.
     */
    public void selected(String lang) {
        Locale locales = new Locale(lang);
        Resources resource = getResources();
        DisplayMetrics displayMetrics = resource.getDisplayMetrics();
        Configuration conf = resource.getConfiguration();
        conf.locale = locales;
        resource.updateConfiguration(conf, displayMetrics);


    }


    /**
     * Returns the Master_Sync_Values column of the first master sync row stored for title, or null
     * when there is no row. The cursor is closed on both paths before returning.
     */
    public String getvalues(String title) {
        String divprod = null;
        Cursor iterate = sqlite.getAllMasterSyncData(title);
        if (iterate.moveToFirst()) {
            divprod = iterate.getString(iterate.getColumnIndex("Master_Sync_Values"));
            Log.d("Values12345", title + "  " + divprod);
        }
        iterate.close();
        return divprod;
    }

    /**
     * Opens a searchable list dialog over surveylist and copies the tapped name into
     * et_surveyname. The list shows whatever the last parse left in surveylist.
     */
    public void showalertdoc() {
        final AlertDialog.Builder alert = new AlertDialog.Builder(requireActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view1 = inflater.inflate(R.layout.dailog_searchablelist, null);
        alert.setView(view1);
        alert.setNegativeButton("Close",
                (dialog, whichButton) -> dialog.dismiss());
        EditText search = view1.findViewById(R.id.et_productsearch_alert);
        TextView searchheader = view1.findViewById(R.id.tv_searchheader);
        search.setHint(resources.getString(R.string.search)+" "+resources.getString(R.string.Survey));
        searchheader.setText(resources.getString(R.string.select)+" "+resources.getString(R.string.Survey));
        ListView listView = view1.findViewById(R.id.dailogrv_list);
        adapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_list_item_1, surveylist);
        listView.setAdapter(adapter);
        // The dialog is created before the listeners are attached so that the item-click lambda
        // can cancel it.
        final AlertDialog dialog = alert.create();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ArrayAdapter's filter keeps names where the whole name, or any space-separated
                // word in it, starts with the typed text, ignoring case.
                Survey_activity.this.adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        listView.setOnItemClickListener((parent, view1a, position, id) -> {
            // position is an index into the filtered view, so reading the item back through the
            // ListView returns the name actually shown.
            String selectedItem = listView.getItemAtPosition(position).toString();
            for (int i = 0; i < surveylist.size(); i++) {
            }
            et_surveyname.setText(selectedItem);

            dialog.cancel();

        });
        dialog.show();
    }
    /**
     * Expects a JSON array of objects with id, name, from_date, to_date and a survey_for array.
     * The lists are cleared first so a reload does not duplicate rows. For example, an entry with
     * "survey_for":[] is skipped. An empty array clears the lists and the shown rows without
     * rebuilding the adapter. A missing key throws JSONException and stops the loop, leaving the
     * entries added so far.
     */
    public void parsesurveydata(String response) {
        try {
            surveylist.clear();
            surveylistid.clear();
            surveyfrom.clear();
            surveyto.clear();
            JSONArray jsonArray = new JSONArray(response);
            Log.d("jsonarray",jsonArray.toString());
            if(jsonArray.length()>0){
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.getJSONObject(i);
                    String id = c.getString("id");
                    String name = c.getString("name");
                    String from_date = c.getString("from_date");
                    String to_date = c.getString("to_date");
                    // Only the length of survey_for is used, and none of its entries are read.
                    JSONArray jsonArray1 = c.getJSONArray("survey_for");
                    Log.d("hhhh",String.valueOf(jsonArray1.length()));
                    // Only surveys with at least one target are listed
                    if(jsonArray1.length()>0) {
                        surveylistid.add(id);
                        surveylist.add(name);
                        surveyfrom.add(from_date);
                        surveyto.add(to_date);
                    }
                }
                // Each non-empty parse builds a new layout manager and adapter over the refilled
                // lists.
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(requireActivity());
                surveyadapter = new Survey_Adapter(requireActivity(),surveylistid,surveylist,surveyfrom,surveyto,surveystype,surveydocsplitspcl,surveydocsplitcat,surveydocsplitclass,surveychmsplitcat);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(surveyadapter);

                surveyadapter.notifyDataSetChanged();
            } else if (surveyadapter != null) {
                // An empty reload empties the rows shown; the first parse runs before the adapter
                // exists.
                surveyadapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Errors other than JSON ones, such as a failure in the adapter setup, are shown to
            // the user as a toast with the exception message.
            Toast.makeText(requireActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d("Item Detailsinput1", e.getMessage());
        }

    }
    /**
     * Loads the survey list from the server for the logged-in user. The login row's Log_Values
     * column holds a JSON array of CustomerMe, and only its first entry is used. If no login row
     * exists, SF_Code stays null, Gson returns null, and the first data.get(0) throws; the outer
     * catch turns this into a toast.
     */
    private void Orderproduct_detail() {

        try {
            Cursor iterate = new SQLite(requireActivity()).FetchLoginDetails();
            String SF_Code = null;
            if (iterate.moveToFirst()) {
                SF_Code = iterate.getString(iterate.getColumnIndex("Log_Values"));
            }
            iterate.close();

            List<CustomerMe> data = new Gson().fromJson(SF_Code, new TypeToken<List<CustomerMe>>() {
            }.getType());
            Log.d("CustomerMeListDataSF11",data.get(0).getSFCode()+" "+data.get(0).getDivisionCode());
            // Drop the trailing character when the division code is a comma-separated list
            if(data.get(0).getDivisionCode().contains(",")){
                div_code=data.get(0).getDivisionCode().substring(0,data.get(0).getDivisionCode().length()-1);
            }
            else {
                div_code=data.get(0).getDivisionCode();
            }
            Date c = Calendar.getInstance().getTime();
            System.out.println("Current time => " + c);
            APIInterface apiInterface = APIClient.getClient(requireActivity()).create(APIInterface.class);
            Log.e(" order request", "order Detail request");
            // This map is passed together with the sync URL and the JSON string built below in a
            // single getDataAsJArray call.
            Map<String, String> map = new HashMap<>();
            map.put("axn", "getsurvey");
            map.put("divisionCode", div_code);
            map.put("sfCode", data.get(0).getSFCode());
            map.put("rSF", data.get(0).getSFCode());

            Log.e("orderreport_detail", map.toString());
            JSONObject paramObject = new JSONObject();
            paramObject.put("tableName", "survey");
            paramObject.put("coloumns", "");
            paramObject.put("today", "");
            paramObject.put("where", "");
            paramObject.put("or", "");
            paramObject.put("wt", "");
            paramObject.put("sfCode", data.get(0).getSFCode());
            paramObject.put("orderBy", "");
            // Unlike the map, this JSON body carries the division code exactly as stored, without
            // the trimming above.
            paramObject.put("divisionCode", data.get(0).getDivisionCode());
            try {
                final ProgressDialog mProgressDialog = new ProgressDialog(requireActivity());
                mProgressDialog.setIndeterminate(false);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                // Not cancellable, so the screen is blocked until a response or failure arrives.
                // Both callbacks dismiss it, unless a rebuilt or closed screen has taken it already.
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                // enqueue returns at once, and the callbacks run later on the main thread, so the
                // list updates only after this method has returned.
                retrofit2.Call<JsonArray> call = apiInterface.getDataAsJArray(AppConfig.getSyncurl(), map, paramObject.toString());
                call.enqueue(new Callback<JsonArray>() {


                    @Override
                    public void onResponse(retrofit2.Call<JsonArray> call, Response<JsonArray> response) {
                        // A screen rebuilt (the device turned) or closed before the answer came has
                        // taken the dialog with it, and this fragment has no activity left: nothing
                        // is done.
                        if (!isAdded()) return;
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("orderrepor:Code", response.code() + " - " + response);
                        // Only 200 and 201 count as success. The body is parsed first and then
                        // cached, so the next opening of the screen shows it without a request.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("orderrepor:Res", response.body().toString());
                            parsesurveydata(response.body().toString());
                            Shared_Preference_Common.putgetsurvey(requireActivity(),response.body().toString());

                        } else {
                            // On other codes the list keeps what it showed before and the cache is
                            // left unchanged.
                            Toast.makeText(requireActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<JsonArray> call, Throwable t) {
                        if (!isAdded()) return;
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        // A failed request is only logged, so the list and the cache keep their
                        // previous contents.
                        Log.d("expense:Failure", t.toString());

                    }

                });

            } catch (Exception e) {
                // Errors raised while building the dialog or the call are only printed, and no
                // request is sent.
                e.printStackTrace();

            }
        } catch (Exception e) {
            Toast.makeText(requireActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();

        }

    }
}
