/*
 * Shows one report entry picked on an earlier screen and lets the user approve or reject it on the
 * server. onCreateView sets the saved language, fills the header from static fields of Dcrdatas
 * and calls approvedcrlist, which fetches the entry's detail rows into dcrapprovelist for the
 * adapter. The approve button calls submitDCR_approve directly. The reject button opens
 * showalertdcr, which collects a reason and passes it to submitDCR_reject. All three requests take
 * the division and SF codes from the first login record stored in SQLite. Both submissions post to
 * dcr/save and return to Approvaldetails when the server reports success.
 */
package com.melratix.sanmedley.fragment.approvals;

import android.app.AlertDialog;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.adapter.DCRapprovaladapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.modelclass.DCRapproveclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
 * Replaces itself with Approvaldetails inside DCRMain_Frame, so that container id must exist in
 * the host layout for both the back button and a successful submit.
 */
public class DCRapproval extends Fragment {
    /**
     * Set in onCreateView from LocaleHelper.setLocale; the resources field below is read from it
     * and supplies every toast string, including toasts raised later in network callbacks.
     */
    Context context;
    Resources resources;
    Button btn_approve, btn_reject;
    RecyclerView rv_list;
    TextView tv_dcrname, tv_actdate, tv_dcrworktype, tv_remarks;
    ImageView iv_back;
    /**
     * This one list instance is handed to the adapter and is only cleared and refilled in place,
     * so notifyDataSetChanged on dcrappradap is enough to show new rows.
     */
    ArrayList<DCRapproveclass> dcrapprovelist = new ArrayList<>();
    DCRapprovaladapter dcrappradap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_dcrapproval, container, false);
        // An empty language_string means no choice was saved, and the screen falls back to "en".
        final SharedPreferences prefs = requireActivity().getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String languagetype =  prefs.getString("language_string","");
        if (!languagetype.equals("")) {
            Log.d("conflang",languagetype);
            // The locale is applied in two ways: selected changes this fragment's own Resources,
            // which getResources() reads (for example the loading message), and the LocaleHelper
            // context supplies the resources field used by toasts, so both sources show the same
            // language.
            selected(languagetype);
            context = LocaleHelper.setLocale(requireActivity(), languagetype);
        }else {
            Log.d("conflang","1231213");
            selected("en");
            context = LocaleHelper.setLocale(requireActivity(), "en");

        }
        resources = context.getResources();
        btn_approve = view.findViewById(R.id.dcr_approve);
        btn_reject = view.findViewById(R.id.dcr_reject);
        rv_list = view.findViewById(R.id.rv_dcrapproval);
        iv_back = view.findViewById(R.id.back_btn_dcrappr);
        tv_dcrname = view.findViewById(R.id.tv_dcr_feildforcedcr);
        tv_actdate = view.findViewById(R.id.tv_dcr_activitydate);
        tv_dcrworktype = view.findViewById(R.id.tv_dcr_worktype);
        tv_remarks = view.findViewById(R.id.Dcr_approval_remarks);

        // The replace call adds no back-stack entry, so the system back key will not return to
        // this screen afterwards.
        iv_back.setOnClickListener(v -> getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Approvaldetails()).commit());

        // The adapter is attached while the list is still empty, so rows appear once
        // approvedcrlist's callback fills the list.
        dcrappradap = new DCRapprovaladapter(dcrapprovelist, requireActivity());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(requireActivity());
        rv_list.setLayoutManager(mLayoutManager);
        rv_list.setItemAnimator(new DefaultItemAnimator());
        rv_list.setAdapter(dcrappradap);

        // These header values are read once, when the view is created, so Dcrdatas must already
        // hold the chosen entry at that point; the submit methods read the same fields again when
        // they send.
        tv_dcrname.setText(Dcrdatas.dcr_name);
        tv_actdate.setText(Dcrdatas.dcr_date);
        tv_dcrworktype.setText(Dcrdatas.dcr_worktype);
        tv_remarks.setText(Dcrdatas.dcr_remarks);

        // Only starts the asynchronous fetch and returns at once; the rows arrive later in its
        // callback.
        approvedcrlist();

        Log.d("Dcrdatas.dcr_sfcode", Dcrdatas.dcr_sfcode);

        SimpleDateFormat formatter2=new SimpleDateFormat("MM/dd/yyy", Locale.ENGLISH);
        // If parsing fails here, the stack trace is printed and view creation carries on.
        try{
            Date date2=formatter2.parse(Dcrdatas.dcr_date);
            SimpleDateFormat newFormat=new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            String finalString=newFormat.format(date2);
            System.out.println("DATE :"+finalString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Approval is sent straight away with no confirmation, while rejection first asks for a
        // reason.
        btn_approve.setOnClickListener(v -> {
            submitDCR_approve();
        });

        btn_reject.setOnClickListener(v -> showalertdcr());


        return view;
    }

    /**
     * Sets the given language tag as the locale of this fragment's Resources configuration, so
     * that later lookups through getResources() return strings in that language.
     */
    public void selected(String languagetype) {
        Locale locs=new Locale(languagetype);
        Resources resources=getResources();
        DisplayMetrics displayMetrics=resources.getDisplayMetrics();
        Configuration configuration=resources.getConfiguration();
        configuration.locale=locs;
        resources.updateConfiguration(configuration,displayMetrics);
    }

    /**
     * Builds the reason dialog. An empty field only shows a toast and keeps the dialog open. Any
     * other text, including spaces alone, is sent, and the dialog itself is passed along so that
     * submitDCR_reject can close it once the server answers.
     */
    public void showalertdcr() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_et, null);
        builder.setView(dialogView);
        EditText et_reason = dialogView.findViewById(R.id.et_reason);
        Button btn_cancel = dialogView.findViewById(R.id.btn_cancel_reason);
        Button btn_add = dialogView.findViewById(R.id.btn_add_reason);
        final AlertDialog alertDialog = builder.create();
        btn_add.setOnClickListener(v -> {
            if (!et_reason.getText().toString().equals("")){
                submitDCR_reject(et_reason.getText().toString(),alertDialog);
            }else {
                Toast.makeText(requireActivity(), resources.getString(R.string.entr_reason), Toast.LENGTH_SHORT).show();
            }
        });
        btn_cancel.setOnClickListener(v -> alertDialog.cancel());
        alertDialog.show();
    }

    /**
     * Fetches the detail rows of the entry named by Dcrdatas.dcr_transno and replaces the list
     * contents with them.
     */
    private void approvedcrlist(){
        SQLite db = new SQLite(requireActivity());
        // The first login row's Log_Values column holds a JSON array of CustomerMe records, and
        // only element 0 is used below; a stored login row is therefore required before this
        // screen opens.
        Cursor cursor = db.FetchLoginDetails();
        String Log_Values=null;
        if (cursor.moveToFirst()) {
            Log_Values = cursor.getString(cursor.getColumnIndex("Log_Values"));

        }
        cursor.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> customerMes = gson.fromJson(Log_Values, type);

        APIInterface apii = APIClient.getClient(requireActivity()).create(APIInterface.class);
        Map<String, String> map = new HashMap<>();
        // The axn value selects the server action. sfCode and rSF both carry the logged-in user's
        // code, and Trans_SlNo picks the entry.
        map.put("axn","vwDcrOne");
        map.put("Trans_SlNo",Dcrdatas.dcr_transno);
        map.put("divisionCode",customerMes.get(0).getDivisionCode());
        map.put("sfCode",customerMes.get(0).getSFCode());
        map.put("rSF",customerMes.get(0).getSFCode());
        map.put("username", Shared_Preference_Common.getusernameFromSP(requireActivity()));


        // This modal dialog cannot be cancelled by the user, so each path out (response, failure,
        // JSON error) dismisses it itself.
        ProgressDialog mProgressDialog = new ProgressDialog(requireActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        JSONObject jsonObject = new JSONObject();
        try {
            // The value is a string that itself encodes a JSON array, so the body sent is
            // {"orderBy":"[\"name asc\"]"}.
            jsonObject.put("orderBy", "[\"name asc\"]");

            Log.d("approvedcrlist", jsonObject.toString());

            Call<JsonArray> call = apii.getDataAsJArray(AppConfig.getBaseurl(), map, jsonObject.toString());
            Log.d("approvedcrlist Req", map.toString());
            Log.d("approvedcrlist Req", jsonObject.toString());
            call.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    Log.d("approvedcrlist:Code", response.code() + " - " + response);

                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // Only 200 and 201 are handled; any other code leaves the current rows as they
                    // were and shows no message.
                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("approvedcrlist:Res", response.body().toString());

                        JSONArray jsonarray = null;
                        try {
                            // The Gson array is turned back into text and parsed with org.json.
                            // Each element needs all eight keys, because getString throws
                            // JSONException on a missing key, and rows added before the bad
                            // element stay in the list.
                            jsonarray = new JSONArray(response.body().toString());
                            // An empty array does not clear the list, so rows from an earlier load
                            // remain on screen.
                            if (jsonarray.length() > 0){
                                // Clearing before the refill stops a second load from duplicating
                                // rows.
                                dcrapprovelist.clear();
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    JSONObject jobj = jsonarray.getJSONObject(i);
                                    DCRapproveclass data = new DCRapproveclass(
                                            jobj.getString("Type"),
                                            jobj.getString("Trans_Detail_Info_Type"),
                                            jobj.getString("Trans_Detail_Name"),
                                            jobj.getString("SDP_Name"),
                                            jobj.getString("products"),
                                            jobj.getString("gifts"),
                                            jobj.getString("visitTime"),
                                            jobj.getString("ModTime")

                                    );
                                    dcrapprovelist.add(data);
                                    // Notifies after each added row, so the adapter redraws once
                                    // per element.
                                    dcrappradap.notifyDataSetChanged();

                                }
                            }else {
                                Log.d("approveleavelist:Res","1112222233333444");
                            }
                        } catch (JSONException e) {
                            // The dialog was already dismissed at the top of onResponse, so the
                            // isShowing guard turns this into a no-op.
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("todaycall:Failure", t.toString());
                }
            });
        } catch (JSONException e) {
            // Reached only if building the request body throws, and the dialog shown above is
            // closed here.
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            e.printStackTrace();
        }

    }

    /**
     * Posts an approval for the entry held in Dcrdatas and, on success, goes back to
     * Approvaldetails.
     */
    public void submitDCR_approve(){
        Log.d("dswa", "daaaaac");
        try {

            ProgressDialog mProgressDialog = new ProgressDialog(requireActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            SQLite db = new SQLite(requireActivity());

            APIInterface apii = APIClient.getClient(requireActivity()).create(APIInterface.class);
            // This is the same login lookup as in approvedcrlist, and it also needs a stored row
            // because element 0 is used.
            Cursor cursor = db.FetchLoginDetails();
            String Log_Values=null;
            if (cursor.moveToFirst()) {
                Log_Values = cursor.getString(cursor.getColumnIndex("Log_Values"));

            }
            cursor.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> customerMes = gson.fromJson(Log_Values, type);
            try{
                // The form body is a one-element array, [{"DCRApproval":{}}], where the key names
                // the action and carries an empty payload.
                JSONArray form_data=new JSONArray();
                JSONObject jsonObject_d = new JSONObject();
                jsonObject_d.put("DCRApproval", new JSONObject());
                form_data.put(jsonObject_d);
                Map<String, String> Sync_params = new HashMap<>();
                Sync_params.put("axn", "dcr/save");
                // Here code is the owner of the entry (dcr_sfcode), while sfCode below is the
                // logged-in approver.
                Sync_params.put("code", Dcrdatas.dcr_sfcode);
                Log.d("Dcrdatas.dcr_sfcode", Dcrdatas.dcr_sfcode+","+Dcrdatas.dcr_date);

                // The date is read as day/month/year and sent as year-month-day, so 31/01/2000
                // goes as 2000-01-31; a value in any other pattern throws ParseException, and the
                // catch below closes the dialog and tells the user.
                SimpleDateFormat formatter2=new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                Date date2=formatter2.parse(Dcrdatas.dcr_date);
                SimpleDateFormat newFormat=new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                String finalString=newFormat.format(date2);
                System.out.println(finalString);

                Sync_params.put("date", finalString);
                Sync_params.put("divisionCode", customerMes.get(0).getDivisionCode());
                Sync_params.put("sfCode", customerMes.get(0).getSFCode());
                Sync_params.put("username", Shared_Preference_Common.getusernameFromSP(requireActivity()));
                System.out.println("Passing Querys" + Sync_params);
                System.out.println("Passing FormData" + form_data);

                // The result is expected as a JSON object with a boolean success field.
                Call<JsonObject> syncObjectCall = apii.getDataAsJObj(
                        AppConfig.getBaseurl(),
                        Sync_params, form_data.toString());

                syncObjectCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // The answer may arrive after the fragment is detached, and
                        // requireActivity would then throw IllegalStateException, so the callback
                        // returns early.
                        if (!isAdded()) return;
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }

                        if (response.code() == 200 || response.code() == 201) {
                                    Log.d("DocReponse", response.body().toString());
                                    Log.d("DocReponse123", response.toString());
                                    JSONObject jsonObject = null;

                                    try {
                                        /** below code used to get the value of service call**/
                                        jsonObject = new JSONObject(response.body().toString());
                                        System.out.println("Response" + response.body().toString());

                                        // getBoolean throws if success is missing or not a
                                        // boolean; the catch below then only prints the trace, and
                                        // no toast is shown.
                                        if (jsonObject.getBoolean("success")) {
                                            Log.d("DocReponse", response.body().toString());
                                            Log.d("DocReponse123", response.toString());

                                            Toast.makeText(requireActivity(), resources.getString(R.string.dcr_appvr_succes), Toast.LENGTH_SHORT).show();
                                            // The screen returns to Approvaldetails only on
                                            // success; on failure the user stays here to retry.
                                            // The answer may come with the app in the background,
                                            // its state saved.
                                            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Approvaldetails()).commitAllowingStateLoss();

                                        } else {
                                            Toast.makeText(requireActivity(), resources.getString(R.string.dcr_appvr_notsuccces), Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        /*** Exception Handled when the response format was different **/
                                        e.printStackTrace();
                                    }

                        } else {
                            // Shows the HTTP status, for example "Response not found 500".
                            Toast.makeText(requireActivity(), "Response not found " + response.code(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Guarded for the same reason as onResponse, since no activity may be
                        // attached when the failure arrives.
                        if (!isAdded()) return;
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("DocReponse TAG", "onFailure : " + t);
                    }
                });

            }
            catch (Exception e) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                e.printStackTrace();
                Log.d("Exception : ", e.toString());
                Toast.makeText(requireActivity(), "Something went wrong  " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }


        }catch(Exception e){
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(requireActivity(), "Something went wrong  " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Follows the same steps as submitDCR_approve, but sends a DCRReject body with the reason and
     * also closes the reason dialog passed in.
     */
    public void submitDCR_reject(String reason, AlertDialog alertDialog){
        Log.d("dswa", "daaaaac");
        try {

            ProgressDialog mProgressDialog = new ProgressDialog(requireActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            SQLite db = new SQLite(requireActivity());

            APIInterface apii = APIClient.getClient(requireActivity()).create(APIInterface.class);
            Cursor cursor = db.FetchLoginDetails();
            String Log_Values=null;
            if (cursor.moveToFirst()) {
                Log_Values = cursor.getString(cursor.getColumnIndex("Log_Values"));

            }
            cursor.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> customerMes = gson.fromJson(Log_Values, type);
            try{
                JSONArray form_data=new JSONArray();
                JSONObject jsonObject_d = new JSONObject();
                JSONObject jsonObject_c = new JSONObject();
                // The reason is wrapped in single quotes before sending, so "late" goes as
                // "'late'"; JSONObject escapes any double quotes inside it.
                jsonObject_c.put("reason","'"+reason+"'");
                // The resulting form body is [{"DCRReject":{"reason":"'late'"}}].
                jsonObject_d.put("DCRReject", jsonObject_c);
                form_data.put(jsonObject_d);
                Map<String, String> Sync_params = new HashMap<>();
                Sync_params.put("axn", "dcr/save");
                Sync_params.put("code", Dcrdatas.dcr_sfcode);
                // Uses the same day/month/year to year-month-day conversion as submitDCR_approve,
                // so 31/01/2000 is sent as 2000-01-31.
                SimpleDateFormat formatter2=new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                Date date2=formatter2.parse(Dcrdatas.dcr_date);
                SimpleDateFormat newFormat=new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                String finalString=newFormat.format(date2);
                System.out.println(finalString);

                Sync_params.put("date", finalString);
                Sync_params.put("divisionCode", customerMes.get(0).getDivisionCode());
                Sync_params.put("sfCode", customerMes.get(0).getSFCode());
                Sync_params.put("username", Shared_Preference_Common.getusernameFromSP(requireActivity()));
                System.out.println("Passing Querys" + Sync_params);
                System.out.println("Passing FormData" + form_data);

                Call<JsonObject> syncObjectCall = apii.getDataAsJObj(
                        AppConfig.getBaseurl(),
                        Sync_params, form_data.toString());

                syncObjectCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (!isAdded()) return;
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }

                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("DocReponse", response.body().toString());
                            Log.d("DocReponse123", response.toString());
                            JSONObject jsonObject = null;

                            try {
                                /** below code used to get the value of service call**/
                                jsonObject = new JSONObject(response.body().toString());
                                System.out.println("Response" + response.body().toString());

                                if (jsonObject.getBoolean("success")) {
                                    Log.d("DocReponse", response.body().toString());
                                    Log.d("DocReponse123", response.toString());

                                    // On success the reason dialog is closed before moving back to
                                    // Approvaldetails.
                                    Toast.makeText(requireActivity(), resources.getString(R.string.dcr_rjct_success), Toast.LENGTH_SHORT).show();
                                    alertDialog.cancel();
                                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Approvaldetails()).commitAllowingStateLoss();

                                } else {
                                    // On a refusal the dialog closes, but the user stays on this
                                    // screen and can press reject again.
                                    Toast.makeText(requireActivity(), resources.getString(R.string.dcr_rjct_notsuccess), Toast.LENGTH_SHORT).show();
                                    alertDialog.cancel();
                                }
                            } catch (Exception e) {
                                /*** Exception Handled when the response format was different **/
                                e.printStackTrace();
                            }

                        } else {
                            // The reason dialog also closes on a non-2xx code. It stays open only
                            // when the body cannot be parsed or the fragment has already been
                            // detached.
                            Toast.makeText(requireActivity(), "Response not found " + response.code(), Toast.LENGTH_SHORT).show();
                            alertDialog.cancel();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (!isAdded()) return;
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // A network failure closes the reason dialog and is only logged, with no
                        // toast shown.
                        alertDialog.cancel();
                        Log.d("DocReponse TAG", "onFailure : " + t);
                    }
                });

            }
            catch (Exception e) {
                // Both dialogs close here: the progress dialog first, then the reason dialog.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                e.printStackTrace();
                alertDialog.cancel();
                Log.d("Exception : ", e.toString());
                Toast.makeText(requireActivity(), "Something went wrong  " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }


        }catch(Exception e){
            // Errors raised before the inner try are only logged and shown as a toast.
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(requireActivity(), "Something went wrong  " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }


    }


}
