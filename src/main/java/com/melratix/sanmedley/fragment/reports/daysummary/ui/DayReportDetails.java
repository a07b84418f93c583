/*
 * Loads the visit details of one chosen day report from the server and shows them as a scrolling
 * list. Its request parameters come from the static fields of Dcrdatas and from the login record
 * kept in SQLite. The fragment hands the list adapter both the dcrDetails list and itself, so the
 * parser fills that same list and only needs to notify the adapter. Rcpa_view is public, so code
 * outside the fragment can call it to fetch RCPA rows for one detail value and show them in a
 * dialog.
 */
package com.melratix.sanmedley.fragment.reports.daysummary.ui;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Fragment_Activity.rcpaview.rcpaviewclass;
import com.melratix.sanmedley.Fragment_Activity.rcpaview.rcpviewadapter;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.adapter.Daydcr_DetailAdapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Daydcr_Detailclass;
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

/**
 * Fragment that the back button replaces with DayReportHead inside the DCRMain_Frame container.
 */
public class DayReportDetails extends Fragment {
    RecyclerView rv_dayreportDetail;
    /**
     * The adapter holds this exact list, so its contents are changed in place (clear, then add);
     * assigning a new list here would leave the adapter showing stale rows.
     */
    ArrayList<Daydcr_Detailclass> dcrDetails = new ArrayList<>();

    /**
     * RCPA rows for the current dialog; the list is cleared and refilled on each non-empty RCPA
     * response.
     */
    ArrayList<rcpaviewclass> rcpaclass = new ArrayList<>();
    Daydcr_DetailAdapter dayreportdetaillist;
    rcpviewadapter rcviewadapter;
    ImageView imp_back;
    TextView mTitle;

    /**
     * Division code sent with the detail request, taken from the first login entry.
     */
    String div_code="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.daydcr_detail_head, container, false);

        rv_dayreportDetail=view.findViewById(R.id.rv_dayreportDetail);

        mTitle=view.findViewById(R.id.toolbar_title);
        // Dcrdatas.Select_type is a shared static, so the title shows whatever it holds when this
        // view is built.
        mTitle.setText(Dcrdatas.Select_type);

        imp_back=view.findViewById(R.id.back_btn_drpt);

        imp_back.setOnClickListener(view1 -> {
            // Sets the shared static day report flag to "2" before swapping the head fragment back
            // into the frame, so the value is already set when DayReportHead is created.
            Dcrdatas.dayreport_flag = "2";
            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame,new DayReportHead()).commit();
        });

        // Built before the request starts, so parseJsonDatadcrDetail always has an adapter to
        // notify.
        dayreportdetaillist=new Daydcr_DetailAdapter(dcrDetails,getActivity(),DayReportDetails.this);

        RecyclerView.LayoutManager MyMeetinglayoutManager = new LinearLayoutManager(getActivity());
        rv_dayreportDetail.setLayoutManager(MyMeetinglayoutManager);
        rv_dayreportDetail.setItemAnimator(new DefaultItemAnimator());
        rv_dayreportDetail.setAdapter(dayreportdetaillist);

        // Starts the asynchronous fetch; the view is returned at once and rows appear when the
        // callback parses the answer.
        dayreport_detail();
        return view;
    }

    private void dayreport_detail() {
        try {
            SQLite sqLite = new SQLite(getActivity());
            Shared_Preference_Common.getusernameFromSP(getActivity());
            // The stored login is a JSON array held in the Log_Values column of the first row. If
            // there is no row, Sa stays null, Gson returns null, and get(0) then throws into the
            // outer catch, which shows a toast.
            Cursor res = sqLite.FetchLoginDetails();

            String Sa = null;
            if (res.moveToFirst()) {
                Sa = res.getString(res.getColumnIndex("Log_Values"));
            }
            res.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            // Only the first CustomerMe entry is read, here and in Rcpa_view.
            List<CustomerMe> CustomerMeListData = gson.fromJson(Sa, type);
            Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getSFCode() + " " + CustomerMeListData.get(0).getDivisionCode());
            // When the stored division code contains a comma, its final character is dropped, so
            // "12," becomes "12"; a code without a comma is sent unchanged.
            if (CustomerMeListData.get(0).getDivisionCode().contains(",")) {
                div_code = CustomerMeListData.get(0).getDivisionCode().substring(0, CustomerMeListData.get(0).getDivisionCode().length() - 1);
            } else {
                div_code = CustomerMeListData.get(0).getDivisionCode();

            }

            Date c = Calendar.getInstance().getTime();
            System.out.println("Current time => " + c);

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            String todaydate = df.format(c);


            APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);
            Log.e("DCR Detail request", "DCR Detail request");

            // "axn" picks the server action; the transaction id, report type and headquarters
            // values all come from the Dcrdatas statics set before this screen opens.
            Map<String, String> data = new HashMap<>();
            data.put("axn", "get/vwVstDet");
            data.put("ACd", Dcrdatas.Trans_id);
            data.put("typ", Dcrdatas.report_id);
            data.put("divisionCode", div_code);
            data.put("sfCode", CustomerMeListData.get(0).getSFCode());
            data.put("rSF", Dcrdatas.dayreport_hq);

            Log.e("dayreport_detail",data.toString());
            try {

                // Cannot be cancelled by the user, so the screen stays blocked until one of the
                // two callbacks dismisses it.
                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                // getInstance is called with the context before getBaseurl is read; Rcpa_view
                // follows the same order.
                AppConfig.getInstance(getActivity());
                Call<JsonArray> call = apii.getDataAsJArray(AppConfig.getBaseurl(), data);
                // Retrofit runs the call off the main thread and delivers these callbacks on it,
                // which is why they can touch views and toasts directly.
                call.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        // A user who left the screen before the answer came has no visits to see.
                        if (!isAdded()) return;
                        Log.d("dayrepor:Code", response.code() + " - " + response.toString());
                        // Only 200 and 201 are parsed; any other code shows "no record" and leaves
                        // the current list as it was.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("dayrepor:Res", response.body().toString());
                            // The Gson array is turned back into text and parsed again with
                            // org.json by the method below.
                            parseJsonDatadcrDetail(response.body().toString());
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        // On a network failure the dialog is closed and the error only logged; the
                        // user gets no message and the list keeps its previous rows.
                        Log.d("expense:Failure", t.toString());
                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces the shown visit list with the rows in the response array; an empty array clears the
     * list and shows "no record".
     */
    private void parseJsonDatadcrDetail(final String response) {
        try {
            try {
                JSONArray obj = new JSONArray(response);
                // Every element must carry all sixteen keys read below; getString throws
                // JSONException on a missing key, which jumps to the "no record" toast while the
                // rows already added stay in the list.
                if (obj.length() > 0) {
                    dcrDetails.clear();
                    for (int i = 0; i < obj.length(); i++) {

                        JSONObject ListData = obj.getJSONObject(i);
                        SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

                        // Session is the one optional key; when it is absent the row gets an empty
                        // string.
                        String Session = "";
                        if (ListData.has("Session")) {
                            Session = ListData.getString("Session");
                        }


                        Daydcr_Detailclass dcr_detail = new Daydcr_Detailclass(
                                ListData.getString("ModTime"),
                                ListData.getString("Territory"),
                                ListData.getString("WWith"),
                                ListData.getString("dcr_dt"),
                                ListData.getString("gifts"),
                                ListData.getString("name"),
                                ListData.getString("products"),
                                ListData.getString("remarks"),
                                ListData.getString("visitTime"),
                                ListData.getString("NextVstDate"),
                                ListData.getString("pob_value"),
                                ListData.getString("Call_Fdback"),
                                ListData.getString("Trans_Detail_Slno"),
                                ListData.getString("checkin"),
                                ListData.getString("checkout"),
                                ListData.getString("Dcr_addr"),
                                Session

                                );

                        dcrDetails.add(dcr_detail);
                        // Notified once per row inside the loop, so the list grows as each element
                        // is parsed.
                        dayreportdetaillist.notifyDataSetChanged();


                    }
                } else {
                    // Clearing and notifying here removes the rows of any earlier response before
                    // the toast is shown.
                    dcrDetails.clear();
                    dayreportdetaillist.notifyDataSetChanged();
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();

                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /* Rcpa view dailog box*/
    public void Rcpa_view(String edit_detailslno) {

        try {
            SQLite sqLite = new SQLite(getActivity());
            Cursor res = sqLite.FetchLoginDetails();
            String Sa = null;
            if (res.moveToFirst()) {
                Sa = res.getString(res.getColumnIndex("Log_Values"));
            }
            res.close();


            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeListData = gson.fromJson(Sa, type);
            Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getSFCode() + " " + CustomerMeListData.get(0).getDivisionCode());

            APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> data = new HashMap<>();
            data.put("axn", "table/list");
            data.put("sfCode", CustomerMeListData.get(0).getSFCode());
            data.put("arc_dt", edit_detailslno);
            // The filter travels as a JSON string in the three-argument getDataAsJArray call; only
            // tableName is set.
            JSONObject josnFilter = new JSONObject();
            try {
                josnFilter.put("tableName", "rcpadetail_report");
                Log.d("doctor", josnFilter.toString());
                AppConfig.getInstance(getActivity());
                Call<JsonArray> call = apii.getDataAsJArray(AppConfig.getBaseurl(), data, josnFilter.toString());
                Log.d("edit Request", data + CustomerMeListData.get(0).getSFCode());
                Log.d("edit Request", josnFilter.toString());
                // Unlike the detail request, no progress dialog is shown and no isAdded check is
                // made before parsing.
                call.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        // A code other than 200 or 201 is only logged, so no dialog and no toast
                        // appear.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            parsercpaview(response.body().toString());

                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        Log.d("mydayplan:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fills rcpaclass from the response, then opens a new dialog with a fresh adapter for it; an
     * empty array only shows "no record".
     */
    private void parsercpaview(final String response) {
        try {
            try {
                JSONArray obj = new JSONArray(response);
                if (obj.length() > 0) {
                    rcpaclass.clear();
                    for (int i = 0; i < obj.length(); i++) {
                        // Each element must contain all nine keys read below, or the JSONException
                        // handler shows "no record" and no dialog opens.
                        JSONObject jsonObjectCampaignDcr = obj.getJSONObject(i);
                        rcpaviewclass myDayPlanDCRCampaign = new rcpaviewclass();
                        myDayPlanDCRCampaign.setDrname(jsonObjectCampaignDcr.getString("DrName"));
                        myDayPlanDCRCampaign.setChmName(jsonObjectCampaignDcr.getString("ChmName"));
                        myDayPlanDCRCampaign.setOPName(jsonObjectCampaignDcr.getString("OPName"));
                        myDayPlanDCRCampaign.setOPQty(jsonObjectCampaignDcr.getString("OPQty"));
                        myDayPlanDCRCampaign.setOPUnit(jsonObjectCampaignDcr.getString("OPUnit"));
                        myDayPlanDCRCampaign.setCompName(jsonObjectCampaignDcr.getString("CompName"));
                        myDayPlanDCRCampaign.setCompPName(jsonObjectCampaignDcr.getString("CompPName"));
                        myDayPlanDCRCampaign.setCPQty(jsonObjectCampaignDcr.getString("CPQty"));
                        myDayPlanDCRCampaign.setCPUnit(jsonObjectCampaignDcr.getString("CPUnit"));

                        rcpaclass.add(myDayPlanDCRCampaign);
                    }
                    // The builder uses R.style.AppTheme for the dialog instead of a dialog theme.
                    AlertDialog.Builder build_type = new AlertDialog.Builder(getActivity(), R.style.AppTheme);
                    LayoutInflater inflater_type = getActivity().getLayoutInflater();
                    // Inflated with a null parent because the dialog supplies the parent once
                    // setView attaches the layout.
                    View dialogview_type = inflater_type.inflate(R.layout.rcpaviewactivity, null);
                    RecyclerView rv_list = (RecyclerView) dialogview_type.findViewById(R.id.dailogrv_list);
                    ImageView back_btn_filter = (ImageView) dialogview_type.findViewById(R.id.back_btn_filter);
                    build_type.setView(dialogview_type);


                    // A new adapter is made on every call, wrapping the shared rcpaclass list that
                    // was just refilled.
                    rcviewadapter = new rcpviewadapter(getActivity(), rcpaclass);
                    RecyclerView.LayoutManager MyMeetinglayoutManager = new LinearLayoutManager(getActivity());
                    rv_list.setLayoutManager(MyMeetinglayoutManager);
                    rv_list.setItemAnimator(new DefaultItemAnimator());
                    rv_list.setAdapter(rcviewadapter);
                    rcviewadapter.notifyDataSetChanged();
                    // The dialog is created before the listener is set, because the click handler
                    // must capture this final reference to close it.
                    final AlertDialog alertDialog_list = build_type.create();
                    back_btn_filter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The back icon in the dialog's layout is the only way this code
                            // closes the dialog.
                            alertDialog_list.cancel();
                        }
                    });
                    alertDialog_list.show();

                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


}
