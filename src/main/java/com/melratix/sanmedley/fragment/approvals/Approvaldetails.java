/*
 * Shows one of five approval lists in a single fragment: leave, tour plan, daily call report,
 * deviation or geo-tag approvals, chosen by the integer that Dcrdatas.getApproveId returns when
 * the view is created. onCreateView applies the stored language, binds the views, attaches one
 * shared adapter over approvelist, then sets the titles and calls the matching loader. Each loader
 * reads the signed-in user's record from the SQLite login table, turns it into CustomerMe objects
 * with Gson, builds a query map, shows a blocking progress dialog and sends an asynchronous
 * Retrofit request. The callback dismisses the dialog, parses the JSON array and fills
 * approvelist, or geoDataModelArray for geo-tags. setUserVisibleHint repeats the title setup, and
 * the loading for the first three kinds, when the fragment becomes visible.
 */
package com.melratix.sanmedley.fragment.approvals;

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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.adapter.Approveleaveadapter;
import com.melratix.sanmedley.common.Common_Class;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.geotagapproval.GeoTagApprovalAdapter;
import com.melratix.sanmedley.fragment.geotagapproval.GeoTagDataModel;
import com.melratix.sanmedley.fragment.geotagapproval.GeoTagInterface;
import com.melratix.sanmedley.fragment.geotagapproval.GeoTagViewModel;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.modelclass.Approveleaveclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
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

public class Approvaldetails extends Fragment
{
    /**
     * Holds the localised context returned by LocaleHelper.setLocale. The field has the same name
     * as the Context class, so Context.MODE_PRIVATE below is read through this field; because the
     * constant is static, the field's value is never read and the access works while the field is
     * still null.
     */
    Context Context;
    /**
     * Resources of the localised context, assigned in onCreateView after the locale is applied.
     */
    Resources resources;
    TextView tv_tit,tv_head,no_data;
    RecyclerView rv_list;
    Approveleaveadapter appradap;
    ImageView iv_back;


    /**
     * Receives one GeoTagDataModel per Sf_Code group from geoTagApiCall; the geo-tag adapter is
     * built over this same list object.
     */
    ArrayList<GeoTagDataModel> geoDataModelArray = new ArrayList<>();
    private GeoTagApprovalAdapter geoTagApprovalAdapter;
    private GeoTagViewModel geoTagViewModel;
    Common_Class commonClass;

     /**
      * Selects the list to show: 1 leave, 2 tour plan, 3 daily call report, 4 deviation, 5
      * geo-tag. Any other value loads nothing and leaves the titles as the layout defines them.
      */
     int apprid;

    /**
     * The one list filled by the leave, tour-plan, DCR and deviation loaders and rendered by
     * appradap. It is changed in place, never replaced, because the adapter holds this same
     * object.
     */
    ArrayList<Approveleaveclass> approvelist=new ArrayList<>();
    private Calendar _calendar;
    /**
     * Static fields belong to the class, so their values are shared by every instance of this
     * fragment and outlive any one of them; selectedItem starts as "All".
     */
    public   static  int position;
    public  static  String selectedItem="All";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_aprovaldetails, container, false);

        // Reads the language code saved under language_string in the "Preference" file; an empty
        // string means none has been saved.
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String languagetoLoad = sharedPreferences.getString("language_string","");
        if(!languagetoLoad.equals(""))  // Applies the stored language
        {
            Log.d("conflang", languagetoLoad);
            selected(languagetoLoad);
            // selected changes this fragment's own resources, while setLocale returns a separate
            // localised context that is kept in the Context field.
            Context= LocaleHelper.setLocale(requireActivity(),languagetoLoad);
        }
        else
            {
                Log.d("conflang", "1231213");
                selected("en");  // No stored language, so English is used
                Context = LocaleHelper.setLocale(requireActivity(), "en");
            }
        resources=Context.getResources();
        rv_list=view.findViewById(R.id.rv_leaveappr);
        iv_back=view.findViewById(R.id.back_btn_leavappr);
        tv_head=view.findViewById(R.id.tv_head_appr);
        tv_tit=view.findViewById(R.id.toolbar_title_appr);
        no_data=view.findViewById(R.id.noData);
        // Read once for each view creation; setUserVisibleHint later uses the value read here.
        apprid= Dcrdatas.getApproveId();




        // toolbar111 is a static view on FragmentSwitcherActivity; hiding it leaves only this
        // layout's own title bar on screen.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        // Stays hidden until a loader gets a response and decides whether rows exist.
        no_data.setVisibility(View.GONE);


       // The adapter gets approvelist by reference and this fragment, so later clear/add calls
       // followed by notifyDataSetChanged are enough to redraw the rows.
       appradap = new Approveleaveadapter(approvelist, requireActivity(),Approvaldetails.this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(requireActivity());
        rv_list.setLayoutManager(mLayoutManager);
        rv_list.setItemAnimator(new DefaultItemAnimator());
        rv_list.setAdapter(appradap);


        // Back first saves empty values through put_sfjoining_date, then replaces the
        // DCRMain_Frame content with the approval menu, so nothing stays stacked behind it.
        iv_back.setOnClickListener(view1 -> {
            Shared_Preference_Common.put_sfjoining_date(requireActivity(),"","");
            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame,new Approvemenu()).commit();
        });

        commonClass = new Common_Class(requireContext());
        // The ViewModel is scoped to the activity, so data stored through setDataArray can be read
        // by any fragment that asks the same activity for GeoTagViewModel.
        geoTagViewModel = new ViewModelProvider(requireActivity()).get(GeoTagViewModel.class);

        // Each branch sets the title and column header strings for its kind, then starts that
        // kind's loader.
        if(apprid==1)
        {
            tv_tit.setText(getResources().getString(R.string.vw_leave));
            tv_head.setText(getResources().getString(R.string.leav_days));
            approveleavelist();
        }
        else  if(apprid==2)
        {
            tv_tit.setText(getResources().getString(R.string.vw_tourplan));
            tv_head.setText(getResources().getString(R.string.mn_year));
            approvetplist();
        }

        else  if(apprid==3)
        {
            tv_tit.setText(getResources().getString(R.string.vw_dcr));
            tv_head.setText(getResources().getString(R.string.acty_date));
            approvedcrlist();
        }
        else  if(apprid==4)
        {

            tv_tit.setText(getResources().getString(R.string.vw_dev));
            tv_head.setText(getResources().getString(R.string.acty_date));
            approvaldeviation();
        }

        else if (apprid==5)
        {
            tv_tit.setText(getResources().getString(R.string.str_GeoTaggingAppr));
            // Geo-tag rows have no single column header, so the header view is removed from the
            // layout.
            tv_head.setVisibility(View.GONE);
            // When a group's children are passed back, they are serialised to a JSON string and
            // stored in the shared ViewModel, where other screens can read them.
            geoTagApprovalAdapter = new GeoTagApprovalAdapter(requireContext(),requireActivity(), geoDataModelArray,
                    new GeoTagInterface() {
                        @Override
                        public void passData(ArrayList<GeoTagDataModel.Data> children, int groupPosition) {
                            Gson gson =  new Gson();
                            String json = gson.toJson(children);
                            geoTagViewModel.setDataArray(json);
                        }
                    });

            // Only the layout manager is replaced here; rv_list keeps showing appradap until the
            // first geo-tag group is parsed and the geo-tag adapter is attached.
            RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(requireContext());
            rv_list.setLayoutManager(layoutManager1);

            geoTagApiCall();

        }
        return view;
    }


    /**
     * Builds a Locale from the code, writes it into the resources configuration and applies it
     * with updateConfiguration, so later getResources().getString calls return that language. For
     * example, "en" gives English strings.
     */
    public void selected(String lang)
    {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }



    /**
     * When the fragment becomes visible, it sets the titles again for kinds 1 to 4 and reloads
     * kinds 1 to 3. For kind 4 only the titles are set, and kind 5 is not handled here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser )
        {
            if(apprid==1)
            {
                tv_tit.setText(getResources().getString(R.string.vw_leave));
                tv_head.setText(getResources().getString(R.string.leav_days));
                approveleavelist();
            }
            else  if(apprid==2)
            {
                tv_tit.setText(getResources().getString(R.string.vw_tourplan));
                tv_head.setText(getResources().getString(R.string.mn_year));
                approvetplist();
            }

            else  if(apprid==3)
            {
                tv_tit.setText(getResources().getString(R.string.vw_dcr));
                tv_head.setText(getResources().getString(R.string.acty_date));
                approvedcrlist();
            }
            else  if(apprid==4)
            {

                tv_tit.setText(getResources().getString(R.string.vw_dev));
                tv_head.setText(getResources().getString(R.string.acty_date));
            }
        }
    }

    /**
     * Ends the whole hosting activity, not only this fragment.
     */
    public void closemethod(){
        requireActivity().finish();
    }
    /**
     * Loads leave requests awaiting approval into approvelist, through the vwLeave action.
     */
    private void approveleavelist()
    {
        // Only the first row's Log_Values column is used. The cursor is closed before the network
        // call starts.
        Cursor selc = new SQLite(requireActivity()).FetchLoginDetails();
        String Login_Values = null;

        if (selc.moveToFirst()) {
            Login_Values = selc.getString(selc.getColumnIndex("Log_Values"));
        }
        selc.close();
        Gson gson = new Gson();

        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        // Log_Values is a JSON array of CustomerMe records; its first element supplies the
        // division and SF codes used below.
        List<CustomerMe> CustomerMeList = gson.fromJson(Login_Values, type);

        APIInterface api = APIClient.getClient(requireActivity()).create(APIInterface.class);

        Map<String, String> QueryString = new HashMap<>();
        QueryString.put("axn","vwLeave");
        // sfCode and rSF both carry the signed-in user's SF code; username and sfType come from
        // shared preferences.
        QueryString.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
        QueryString.put("sfCode", CustomerMeList.get(0).getSFCode());
        QueryString.put("rSF", CustomerMeList.get(0).getSFCode());
        QueryString.put("username", Shared_Preference_Common.getusernameFromSP(requireActivity()));
        QueryString.put("sfType", Shared_Preference_Common.getsftypeFromSP(requireActivity()));

        // The dialog cannot be cancelled by the user. Both callbacks dismiss it, so it stays up
        // until the request ends either way.
        final ProgressDialog mProgressDialog = new ProgressDialog(requireActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        JSONObject req = new JSONObject();
        try {
            // The value is a string holding a JSON array, not a nested array, so the body becomes
            // {"orderBy":"[\"name asc\"]"} with the inner quotes escaped.
            req.put("orderBy", "[\"name asc\"]");
            Log.d("approveleavelist", req.toString());
            // Sends the base URL, the query map and the serialised body through the shared
            // getDataAsJArray call.
            Call<JsonArray> call = api.getDataAsJArray(AppConfig.getBaseurl(), QueryString, req.toString());

            Log.d("approveleavelist Req", QueryString.toString());
            Log.d("approveleavelist Req", req.toString());
            // enqueue runs the request off the main thread. Retrofit on Android delivers the
            // callbacks on the main thread, which lets them change views directly.
            call.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                    // The dialog is dismissed before the status check, so it closes for every
                    // status code.
                    Log.d("approveleavelist:Code", response.code() + " - " + response);
                    if(mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // Only 200 and 201 are parsed. Any other status leaves the rows already shown
                    // unchanged.
                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("approveleavelist:Res", response.body().toString());
                        try {
                            // The Gson JsonArray is turned back into text and reparsed as an
                            // org.json JSONArray, whose getString throws JSONException for a
                            // missing key.
                            JSONArray jsonArray = new JSONArray(response.body().toString());
                            // The list is cleared on every parsed result, so an empty result
                            // removes the rows already shown and shows the no-data view.
                            approvelist.clear();
                            appradap.notifyDataSetChanged();
                            no_data.setVisibility(jsonArray.length()>0 ? View.GONE : View.VISIBLE);
                            if(jsonArray.length()>0)
                            {
                                approvelist.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject js = jsonArray.getJSONObject(i);

                                    // AttachedFilePath is the one optional field and becomes an
                                    // empty string when absent. Every other key is required; a
                                    // missing one throws, which stops the loop with the rows added
                                    // so far still shown.
                                    String filepath = "";
                                        if(js.has("AttachedFilePath"))
                                            filepath = js.getString("AttachedFilePath");

                                    // The constructor's arguments are positional and must stay in
                                    // this order; the last one is the optional file path.
                                    Approveleaveclass approveleaveclass = new Approveleaveclass(
                                            js.getString("FieldForceName"),
                                            js.getString("LeaveDays"),
                                            js.getString("Sf_Code"),
                                            js.getString("Leave_Id"),
                                            js.getString("Leave_Type"),
                                            js.getString("Reason"),
                                            js.getString("Address"),
                                            js.getString("Reporting_To_SF"),
                                            js.getString("Designation"),
                                            js.getString("HQ"),
                                            js.getString("EmpCode"),
                                            js.getString("From_Date"),
                                            js.getString("To_Date"),
                                            js.getString("Leave_Code"),
                                            js.getString("Leave_SName"),
                                            js.getString("Leave_Name"),
                                            js.getString("Division_Code"), filepath
                                    );

                                    approvelist.add(approveleaveclass);
                                    // Notifying inside the loop redraws the list after every added
                                    // row.
                                    appradap.notifyDataSetChanged();

                                }    }
                            else
                            {
                                Log.d("approveleavelist:Res", "1112222233333444");
                            }





                        } catch (JSONException e) {
                            if(mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    if(mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    Log.d("todaycall:Failure", t.toString());
                }
            });
        } catch (JSONException e) {
            if(mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

            e.printStackTrace();
        }

    }



    /**
     * Loads daily call reports awaiting approval through the vwDcr action. The query is the leave
     * query without sfType, and the log tags are the same as the leave loader's.
     */
    private void approvedcrlist()
    {
        Cursor selc = new SQLite(requireActivity()).FetchLoginDetails();
        String Login_Values = null;

        if (selc.moveToFirst()) {
            Login_Values = selc.getString(selc.getColumnIndex("Log_Values"));
        }
        selc.close();
        Gson gson = new Gson();

        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> CustomerMeList = gson.fromJson(Login_Values, type);

        APIInterface api = APIClient.getClient(requireActivity()).create(APIInterface.class);

        Map<String, String> QueryString = new HashMap<>();
        QueryString.put("axn","vwDcr");
        QueryString.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
        QueryString.put("sfCode", CustomerMeList.get(0).getSFCode());
        QueryString.put("rSF", CustomerMeList.get(0).getSFCode());
        QueryString.put("username", Shared_Preference_Common.getusernameFromSP(requireActivity()));

        final ProgressDialog mProgressDialog = new ProgressDialog(requireActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        JSONObject req = new JSONObject();
        try {
            // Uses the same name-ascending orderBy body as the leave loader.
            req.put("orderBy", "[\"name asc\"]");
            Log.d("approveleavelist", req.toString());
            Call<JsonArray> call = api.getDataAsJArray(AppConfig.getBaseurl(), QueryString, req.toString());

            Log.d("approveleavelist Req", QueryString.toString());
            Log.d("approveleavelist Req", req.toString());
            call.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                    Log.d("approveleavelist:Code", response.code() + " - " + response);
                    if(mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("approveleavelist:Res", response.body().toString());
                        try {
                            // An empty array clears the rows already shown and makes the no-data
                            // view visible; otherwise the list is rebuilt from the response.
                            JSONArray jsonArray = new JSONArray(response.body().toString());
                            approvelist.clear();
                            appradap.notifyDataSetChanged();
                            no_data.setVisibility(jsonArray.length()>0 ? View.GONE : View.VISIBLE);
                            if(jsonArray.length()>0)
                            {
                                approvelist.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject js = jsonArray.getJSONObject(i);


                                    // The nine-argument constructor receives the DCR fields in
                                    // order: name, activity date, plan, transaction number, SF
                                    // code, field-work flag, work type, reporting SF and remarks.
                                    Approveleaveclass approveleaveclass = new Approveleaveclass(
                                            js.getString("Sf_Name"),
                                            js.getString("Activity_Date"),
                                            js.getString("Plan_Name"),
                                            js.getString("Trans_SlNo"),
                                            js.getString("Sf_Code"),
                                            js.getString("FieldWork_Indicator"),
                                            js.getString("WorkType_Name"),
                                            js.getString("Reporting_To_SF"),
                                            js.getString("Remarks")
                                    );
                                    approvelist.add(approveleaveclass);
                                    appradap.notifyDataSetChanged();

                                }    }
                            else
                            {
                                Log.d("approveleavelist:Res", "1112222233333444");
                            }





                        } catch (JSONException e) {
                            if(mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    if(mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    Log.d("todaycall:Failure", t.toString());
                }
            });
        } catch (JSONException e) {
            if(mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            e.printStackTrace();
        }

    }


    /**
     * Loads tour plans awaiting approval for the current month and year.
     */
    private void approvetplist()
    {
        int month,year;
        _calendar = Calendar.getInstance(Locale.getDefault());
         // Calendar.MONTH is zero-based, so one is added. For example, March gives 2 + 1 = 3,
         // which is sent as "3".
         month = _calendar.get(Calendar.MONTH)+1;
         year = _calendar.get(Calendar.YEAR);
        Cursor selc = new SQLite(requireActivity()).FetchLoginDetails();
        String Login_Values = null;

        if (selc.moveToFirst()) {
            Login_Values = selc.getString(selc.getColumnIndex("Log_Values"));
        }
        selc.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> CustomerMeList = gson.fromJson(Login_Values, type);

        APIInterface api = APIClient.getClient(requireActivity()).create(APIInterface.class);

        Map<String, String> QueryString = new HashMap<>();
        // Only the action goes in the query string; the SF code, month and year travel in the
        // request body as strings.
        QueryString.put("axn","get/tpapproval");

        final ProgressDialog mProgressDialog = new ProgressDialog(requireActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        JSONObject req = new JSONObject();
        try {
            // The body is built inside the try block because JSONObject.put declares
            // JSONException.
            req.put("SF", CustomerMeList.get(0).getSFCode());
            req.put("Month",String.valueOf(month));
            req.put("Year",String.valueOf(year));
            Call<JsonArray> call = api.getDataAsJArray(AppConfig.getBaseurl(), QueryString, req.toString());

            Log.d("approveTPlist Req", QueryString.toString());
            Log.d("approveTPlist Req", req.toString());
            call.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    if(mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    Log.d("approveTPlist:Code", response.code() + " - " + response);
                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("approveTPlist:Res", response.body().toString());
                        try {
                            JSONArray jsonArray = new JSONArray(response.body().toString());
                            approvelist.clear();
                            appradap.notifyDataSetChanged();
                            no_data.setVisibility(jsonArray.length()>0 ? View.GONE : View.VISIBLE);
                            if(jsonArray.length()>0)
                            {
                                approvelist.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject js = jsonArray.getJSONObject(i);


                                    // The second argument is a display label joined from two
                                    // fields: a Mnth value M and a Yr value Y give "M/Y". Mn and
                                    // Yr are also passed on their own.
                                    Approveleaveclass approveleaveclass = new Approveleaveclass(
                                            js.getString("SFName"),
                                            js.getString("Mnth")+"/"+js.getString("Yr"),
                                            js.getString("Mn"),
                                            js.getString("Yr"),
                                            js.getString("Sf_Code"),
                                            CustomerMeList.get(0).getSFCode(),
                                            js.getString("Division_Code")
                                    );
                                    approvelist.add(approveleaveclass);
                                    appradap.notifyDataSetChanged();

                                }
                            }
                            else
                            {
                                Log.d("approveleavelist:Res", "1112222233333444");
                            }





                        } catch (JSONException e) {
                            // After a parse error, the rows built before the failing entry stay in
                            // place.
                            if(mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    if(mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    Log.d("todaycall:Failure", t.toString());
                }
            });
        } catch (JSONException e) {
            if(mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

            e.printStackTrace();
        }

    }

    /**
     * Loads deviation approvals through vwChkDevApproval, with month and year both sent as "All".
     */
    private void approvaldeviation()
    {
        _calendar = Calendar.getInstance(Locale.getDefault());

        Cursor selc = new SQLite(requireActivity()).FetchLoginDetails();
        String Login_Values = null;

        if (selc.moveToFirst()) {
        Login_Values = selc.getString(selc.getColumnIndex("Log_Values"));
        }
        selc.close();
        Gson gson = new Gson();

        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> CustomerMeList = gson.fromJson(Login_Values, type);

        APIInterface api = APIClient.getClient(requireActivity()).create(APIInterface.class);

        Map<String, String> QueryString = new HashMap<>();
        // Division, SF code, rSF and username match the leave query; month and year are fixed
        // filter values.
        QueryString.put("axn","vwChkDevApproval");
        QueryString.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
        QueryString.put("sfCode", CustomerMeList.get(0).getSFCode());
        QueryString.put("month", "All");
        QueryString.put("year", "All");
        QueryString.put("rSF", CustomerMeList.get(0).getSFCode());
        QueryString.put("username", Shared_Preference_Common.getusernameFromSP(requireActivity()));

        final ProgressDialog mProgressDialog = new ProgressDialog(requireActivity());
        mProgressDialog.setIndeterminate(true);
        // The dialog text is a literal string, so it is not translated when the language changes.
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        // This call uses the overload that takes only the URL and the query map, so the request
        // has no body.
        Call<JsonArray> call = api.getDataAsJArray(AppConfig.getBaseurl(), QueryString);

        Log.d("approvaldeviation Req", QueryString.toString());
          call.enqueue(new Callback<JsonArray>() {
              @Override
              public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                  Log.d("approvaldeviation:Code", response.code() + " - " + response);
                  if(mProgressDialog.isShowing()) {
                      mProgressDialog.dismiss();
                  }

                  if (response.code() == 200 || response.code() == 201) {
                      Log.d("approvaldeviation:Res", response.body().toString());
                      try {
                          JSONArray jsonArray = new JSONArray(response.body().toString());
                          if(jsonArray.length()>0)
                          {
                              // The list is cleared once, before the loop, so the response's rows
                              // replace the earlier ones.
                              approvelist.clear();
                              for (int i = 0; i < jsonArray.length(); i++) {
                                  JSONObject js = jsonArray.getJSONObject(i);


                                  // Deviation rows use the nine-argument constructor with empty
                                  // strings in the slots they have no data for. sl_no goes in the
                                  // third slot and Deviation_Reason in the last.
                                  Approveleaveclass approveleaveclass = new Approveleaveclass(
                                          js.getString("sf_name"),
                                          js.getString("missed_date"),
                                          js.getString("sl_no"),
                                          "",
                                          js.getString("sf_code"),
                                          "",
                                          "",
                                          "",
                                          js.getString("Deviation_Reason")
                                  );
                                  approvelist.add(approveleaveclass);
                                  appradap.notifyDataSetChanged();

                              }
                          }
                          else
                          {
                              Log.d("approvaldeviation:Res", "1112222233333444");
                          }





                      } catch (JSONException e) {
                          if(mProgressDialog.isShowing()) {
                              mProgressDialog.dismiss();
                          }
                      }

                  }
              }

              @Override
              public void onFailure(Call<JsonArray> call, Throwable t) {
                  if(mProgressDialog.isShowing()) {
                      mProgressDialog.dismiss();
                  }

                  Log.d("todaycall:Failure", t.toString());
              }
          });

    }

    /**
     * Loads geo-tag approvals grouped by field-force member, but only when commonClass reports
     * that a network is available.
     */
    private void geoTagApiCall() {
        if (commonClass.isNetworkAvailable(requireContext())) {
            Cursor selc = new SQLite(requireActivity()).FetchLoginDetails();
            String Login_Values = null;

            if (selc.moveToFirst()) {
                Login_Values = selc.getString(selc.getColumnIndex("Log_Values"));
            }
            selc.close();

            Gson gson = new Gson();

            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(Login_Values, type);

            Map<String, String> queryParam = new HashMap<>();
            // The query holds only the user's SF code and the action; the call below sends no
            // body.
            queryParam.put("sfCode", CustomerMeList.get(0).getSFCode());
            queryParam.put("axn", "get/GeoTaggedApprovalList");


            Log.e("test", "query param : " + queryParam);
            ProgressDialog mProgressDialog = new ProgressDialog(requireActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            APIInterface apiInterface = APIClient.getClient(requireContext()).create(APIInterface.class);
            Call<JsonArray> call = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), queryParam);
            call.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    // Dismissed for every response, before the status check.
                    mProgressDialog.dismiss();
                    // isSuccessful accepts any code from 200 to 299, unlike the other loaders,
                    // which accept only 200 and 201.
                    if (response.isSuccessful()) {
                        Log.d("test", "GeoTagApproval Response : " + response.body());
                        try {
                            // An empty result is detected by comparing the serialised body with
                            // the literal "[]" and leads to the no-data view.
                            if(!response.body().toString().equalsIgnoreCase("[]")) {
                                JSONArray jsonArray = new JSONArray(response.body().toString());
                                // Groups the tagged entries by Sf_Code
                                Map<String, List<JSONObject>> sfGroups = new HashMap<>();
                                no_data.setVisibility(View.GONE);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    String sfCode = obj.getString("Sf_Code");
                                    String sfName = obj.getString("Sf_Name");

                                    JSONArray dataArray = new JSONArray();
                                    dataArray.put(obj);

                                    JSONObject obj1 = new JSONObject();
                                    obj1.put("Sf_Code", sfCode);
                                    obj1.put("Sf_Name", sfName);
                                    obj1.put("Data", dataArray);

                                    // Entries with the same Sf_Code go into one list in response
                                    // order. For example, codes A, B, A give A:[first, third] and
                                    // B:[second].
                                    if (sfGroups.containsKey(sfCode)) {
                                        List<JSONObject> list = sfGroups.get(sfCode);
                                        list.add(obj);
                                    }else {
                                        List<JSONObject> objects = new ArrayList<>();
                                        objects.add(obj);
                                        sfGroups.put(sfCode, objects);
                                    }
                                }

                                JSONArray finalArray = new JSONArray();
                                // HashMap does not keep insertion order, so the order of the
                                // groups follows hashing rather than the response. Inside each
                                // group the response order is kept.
                                for (List<JSONObject> group : sfGroups.values()) {
                                    JSONObject groupObject = new JSONObject();
                                    // Every group has at least one entry, so get(0) is always
                                    // valid; the group's code and name come from that first entry.
                                    JSONObject firstElement = group.get(0);
                                    groupObject.put("Sf_Code", firstElement.getString("Sf_Code"));
                                    groupObject.put("Sf_Name", firstElement.getString("Sf_Name"));
                                    // new JSONArray(Collection) wraps the group's original entry
                                    // objects as its Data array.
                                    groupObject.put("Data", new JSONArray(group));
                                    finalArray.put(groupObject);
                                }

                                Log.e("test", "final : " + finalArray);

                                for (int i = 0; i < finalArray.length(); i++) {
                                    JSONObject obj = finalArray.getJSONObject(i);

                                    String sfCode = obj.getString("Sf_Code");
                                    String sfName = obj.getString("Sf_Name");
                                    JSONArray dataArray = obj.getJSONArray("Data");
                                    ArrayList<GeoTagDataModel.Data> mDataArray = new ArrayList<>();

                                    // Every listed key is required in each entry; a missing one
                                    // throws JSONException and stops parsing, keeping the groups
                                    // already added.
                                    for (int j = 0; j < dataArray.length(); j++) {
                                        JSONObject jsonObject = dataArray.getJSONObject(j);
                                        String reportingToSF = jsonObject.getString("Reporting_To_SF");
                                        String mapId = jsonObject.getString("MapId");
                                        String CustomerCode = jsonObject.getString("Cust_Code");
                                        String sf_hq = jsonObject.getString("sf_hq");
                                        String lat = jsonObject.getString("lat");
                                        String longi = jsonObject.getString("long");
                                        String customerName = jsonObject.getString("cust_name");
                                        String addrs = jsonObject.getString("addrs");
                                        String imge_name = jsonObject.getString("imge_name");
                                        String taggedTime = jsonObject.getString("tagged_time");
                                        String taggedSfCode = jsonObject.getString("tagged_sfCode");
                                        String taggedSfName = jsonObject.getString("tagged_sfName");
                                        String tagged_hq = jsonObject.getString("tagged_hq");
                                        String tagged_cluster = jsonObject.getString("tagged_cluster");
                                        String custMode = jsonObject.getString("cus_mode");

                                        // Each child is built with the group's name and code
                                        // first, and with false as its final argument.
                                        GeoTagDataModel.Data data = new GeoTagDataModel.Data(
                                                sfName, sfCode, reportingToSF, mapId, sf_hq, CustomerCode, customerName, lat, longi, addrs, imge_name, taggedTime,
                                                taggedSfCode, taggedSfName, tagged_hq, tagged_cluster, custMode, false
                                        );
                                        mDataArray.add(data);
                                    }

                                    GeoTagDataModel model = new GeoTagDataModel(sfName, sfCode, mDataArray);
                                    // Setting the adapter on each pass is what moves rv_list from
                                    // appradap to the geo-tag adapter after the first group is
                                    // added.
                                    geoDataModelArray.add(model);
                                    rv_list.setAdapter(geoTagApprovalAdapter);

                                    geoTagApprovalAdapter.notifyDataSetChanged();
                                }
                            }else {
                                no_data.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            // A malformed entry is logged and parsing stops.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    // A network failure only closes the dialog; the no-data view stays as it was.
                    Log.e("test", "GeoTagApproval onFailure : " + t);
                    mProgressDialog.dismiss();
                }
            });
        } else {
            // With no network, no request is sent; the no-data view is shown and a short toast
            // explains why.
            no_data.setVisibility(View.VISIBLE);
            Toast.makeText(requireContext(), getString(R.string.noint_master), Toast.LENGTH_SHORT).show();
        }
    }
}
