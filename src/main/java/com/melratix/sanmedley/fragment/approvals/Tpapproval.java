/*
 * Shows the tour plan entries awaiting approval for one field staff member and month, and lets the
 * user approve or reject them. When the view is created, the list is fetched using the login
 * record from SQLite and the selection held in Dcrdatas statics. The rows are parsed into
 * Tpapproveclass items and shown through an adapter that shares the same ArrayList. Approve posts
 * a save request straight away, while reject first opens a reason dialog and sends only a
 * non-empty reason. Both submit paths go back to Approvaldetails after the server reports success,
 * and the back arrow goes there without any request.
 */
package com.melratix.sanmedley.fragment.approvals;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.melratix.sanmedley.adapter.Tpapprovaladapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Tpapproveclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Tpapproval extends Fragment {
    RecyclerView rv_list;
    ImageView iv_back;
    /**
     * Rows shown in the list. The adapter holds this same instance, so it is cleared and refilled
     * in place rather than replaced, and each change needs a notify call on tpappradap to reach
     * the screen.
     */
    ArrayList<Tpapproveclass>tpapprovelist=new ArrayList<>();
    Tpapprovaladapter tpappradap;
    Button btn_approve,btn_reject;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.activity_tpapproval,container,false);
        rv_list=v.findViewById(R.id.rv_tpapproval);
        iv_back=v.findViewById(R.id.back_btn_leavdetailtp);
        btn_approve=v.findViewById(R.id.tp_approve);
        btn_reject=v.findViewById(R.id.tp_reject);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plain commit is used because the click can only happen while the fragment is
                // visible; the submit callbacks use commitAllowingStateLoss instead.
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame,new Approvaldetails()).commit();
            }
        });
        tpappradap=new Tpapprovaladapter(tpapprovelist,getActivity());
        LinearLayoutManager lln=new LinearLayoutManager(getActivity());
        rv_list.setLayoutManager(lln);
        rv_list.setItemAnimator(new DefaultItemAnimator());
        rv_list.setAdapter(tpappradap);
        // Approve and reject send only the Dcrdatas selection and no rows from this list, so the
        // buttons work without waiting for this fetch to finish.
        approveleavelist();
        btn_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitTp_approve();
            }
        });
        btn_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showalertdoc();
            }
        });
        return v;
    }
    /**
     * Builds the reason dialog for a rejection. The dialog is handed to submitTp_reject, which
     * closes it from the network callbacks, so it stays open with the typed reason while the
     * request runs.
     */
    public void showalertdoc() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dailog_et, null);
        builder.setView(view);

        final EditText editText = view.findViewById(R.id.et_reason);
        final Button cancel = (Button) view.findViewById(R.id.btn_cancel_reason);
        final Button ok = (Button) view.findViewById(R.id.btn_add_reason);
        final AlertDialog alertDialog = builder.create();
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty text is refused, with a toast and the dialog left open; a
                // reason made only of spaces passes this check and is sent.
                if (!editText.getText().toString().equals("")) {
                    submitTp_reject(editText.getText().toString(),alertDialog);
                } else {
                    Toast.makeText(getActivity(), "Enter the Reason", Toast.LENGTH_SHORT).show();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing here sends nothing; the list screen stays as it was.
                alertDialog.cancel();
            }
        });
        alertDialog.show();

    }
    /**
     * Fetches the pending tour plan rows. The Log_Values column of the login record holds a JSON
     * array of CustomerMe, and its first entry supplies the division and SF code. The staff
     * member, month and year are read from Dcrdatas as they stand when this method runs.
     */
    private void approveleavelist() {
        String val = null;
        SQLite dbs=new SQLite(getActivity());
        Cursor cursor= dbs.FetchLoginDetails();
        // With no login row, val stays null and Gson gets nothing to parse.
        if (cursor.moveToFirst()) {
            val = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Type type = new TypeToken<List<CustomerMe>>() {}.getType();
        List<CustomerMe> text = new Gson().fromJson(val, type);

        APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);
        Map<String, String> data = new HashMap<String, String>();
        data.put("axn", "vwChkTransApprovalOne");
        data.put("code", Dcrdatas.tp_sfcode);
        data.put("month", Dcrdatas.tp_month);
        data.put("year", Dcrdatas.tp_year);
        data.put("divisionCode", text.get(0).getDivisionCode());
        data.put("sfCode", text.get(0).getSFCode());
        // rSF is sent with the same SF code as sfCode.
        data.put("rSF", text.get(0). getSFCode());
        data.put("username", Shared_Preference_Common.getusernameFromSP(getActivity()));
        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        // Non-cancelable so the user cannot act on the screen mid-request; each callback path
        // dismisses it behind an isShowing check.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        JSONObject object=new JSONObject();
        try {
            // orderBy is stored as a string that holds a JSON array, so the body becomes
            // {"orderBy":"[\"name asc\"]"} with the inner array escaped, not nested.
            object.put("orderBy","[\"name asc\"]");
            Log.d("approveleavelist",object.toString());

            AppConfig.getInstance(getActivity());
            // getDataAsJArray takes the base URL, the query map and the body string, and its
            // callback runs later on the main thread.
            Call<JsonArray> call0 = apii.getDataAsJArray(AppConfig.getBaseurl(), data,object.toString());

            Log.d("approveleavelist Req", data.toString());
            Log.d("approveleavelist Req", object.toString());
            call0.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call0, Response<JsonArray> response) {
                    Log.d("approveleavelist:Code", response.code() + " - " + response.toString());
                    // The spinner is dismissed before the status is checked, so it ends for every
                    // code; codes other than 200 and 201 then do nothing further.
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("approveleavelist:Res", response.body().toString());
                        try {
                            JSONArray jsonArray = new JSONArray(response.body().toString());
                            // An empty array leaves the earlier rows untouched and only logs a
                            // marker, while a non-empty one replaces all of them.
                            if (jsonArray.length() > 0) {
                                tpapprovelist.clear();
                                for (int m = 0; m < jsonArray.length(); m++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(m);
                                    // getString throws when a key is missing, which jumps to the
                                    // catch and keeps the rows added so far. For example, with
                                    // three elements where the second lacks Tour_Date, the list
                                    // ends up holding only the first row.
                                    Tpapproveclass list = new Tpapproveclass(
                                            jsonObject.getString("Worked_With_SF_Name"),
                                            jsonObject.getString("Tour_Date"),
                                            jsonObject.getString("Worktype_Name_B"),
                                            jsonObject.getString("Tour_Schedule1"));
                                    tpapprovelist.add(list);
                                    tpappradap.notifyDataSetChanged();
                                }
                            }
                            else {
                                Log.d("approveleavelist:Res","1112222233333444");
                            }
                        } catch (JSONException e) {
                            // The spinner was already dismissed above, so the isShowing check
                            // makes this a no-op on this path.
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call0, Throwable t) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Log.d("todaycall:Failure", t.toString());
                }
            });
        } catch (JSONException e) {
            if (mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            e.printStackTrace();
        }
    }
    /**
     * Posts an approval with the dcr/save action. The body is the array [{"TPApproval":{}}] with
     * its inner object left empty, so code, month and year in the query are the only selection
     * sent.
     */
    public void submitTp_approve() {
        Log.d("dswa", "daaaaac");
        try {
            final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            SQLite db = new SQLite(getActivity());
            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            Calendar.getInstance();
            String val = null;

            // Uses the same login lookup as approveleavelist; the first CustomerMe gives the
            // division and SF code.
            Cursor cursor= db.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                val = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Type type = new TypeToken<List<CustomerMe>>() {}.getType();
            List<CustomerMe> text = new Gson().fromJson(val, type);
            try {
                JSONArray Mainarray = new JSONArray();

                JSONObject inputobject = new JSONObject();
                JSONObject jsonObject = new JSONObject();

                inputobject.put("TPApproval",jsonObject);

                Mainarray.put(inputobject);
                Map<String, String> item = new HashMap<>();

                item.put("axn", "dcr/save");

                item.put("code", Dcrdatas.tp_sfcode);
                item.put("month", Dcrdatas.tp_month);
                item.put("year", Dcrdatas.tp_year);
                item.put("divisionCode", text.get(0).getDivisionCode());
                item.put("sfCode", text.get(0).getSFCode());
                item.put("username", Shared_Preference_Common.getusernameFromSP(getActivity()));

                System.out.println("Passing Querys" + item.toString());
                System.out.println("Passing FormData" + Mainarray.toString());



                AppConfig.getInstance(getActivity());
                String baseUrl = AppConfig.getBaseurl();
                // The body string goes alongside the query map built above; no rsF or rSF field is
                // sent on this path.
                Call<JsonObject> call = apiInterface.getDataAsJObj(baseUrl, item, Mainarray.toString());
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Returns early if the fragment was detached while the request ran,
                        // because getActivity and getFragmentManager are not usable on a detached
                        // fragment.
                        if (!isAdded()) return;
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        // Only 200 and 201 are read; any other code is shown to the user in a
                        // toast.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("DocReponse", response.body().toString());
                            Log.d("DocReponse123", response.toString());
                            JSONObject responseObj;
                            try {
                                responseObj = new JSONObject(response.body().toString());
                                System.out.println("Response" + response.body().toString());

                                // getBoolean accepts a boolean or the string "true" or "false".
                                // Anything else, or a missing key, throws, and the empty catch
                                // below then ends the callback with no toast after the spinner is
                                // gone.
                                Boolean success = responseObj.getBoolean("success");

                                if (success) {
                                    Log.d("DocReponse", response.body().toString());
                                    Log.d("DocReponse123", response.toString());
                                    Toast.makeText(getActivity(), "Tp approved successfully", Toast.LENGTH_SHORT).show();
                                    // Leaving for Approvaldetails happens only after a confirmed
                                    // success, so a failed approval keeps the list on screen for
                                    // another try. The answer may come with the app in the
                                    // background, its state saved.
                                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame,new Approvaldetails()).commitAllowingStateLoss();
                                } else {
                                    // The user stays on the list screen, so approve can be pressed
                                    // again.
                                    Toast.makeText(getActivity(), "Tp not approved", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                            }

                        } else {
                            Toast.makeText(getActivity(), "Response not found " + response.code(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (!isAdded()) return;
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        // A network failure only logs, so the user sees the spinner close and
                        // stays on the list screen.
                        Log.d("DocReponse TAG", "onFailure : " + t.toString());
                    }
                });
            } catch (JSONException e) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                e.printStackTrace();
                Log.d("Exception : ",e.toString());
            }
        } catch (Exception e) {
            // Catches anything thrown while building the request other than JSONException, and
            // shows its message in a toast.
            Log.d("Item Detailsinput1",e.getMessage());
            Toast.makeText(getActivity(), "Something went wrong " + " " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Sends rejection with the given reason. The reason dialog is closed on success, on a false
     * success flag, on a non-2xx code, on network failure and on a JSON build error, unless the
     * screen is gone with it.
     */
    public void submitTp_reject(String reason,AlertDialog dialog) {
        // Same request shape as submitTp_approve, differing only in the TPReject key, the reason
        // field and the closing of the reason dialog.
        Log.d("dswa", "daaaaac");
        try {
            final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            SQLite db = new SQLite(getActivity());
            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            Calendar.getInstance();
            String val = null;

            Cursor cursor= db.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                val = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Type type = new TypeToken<List<CustomerMe>>() {}.getType();
            List<CustomerMe> text = new Gson().fromJson(val, type);
            try {
                JSONArray Mainarray = new JSONArray();

                JSONObject inputobject = new JSONObject();
                JSONObject jsonObject = new JSONObject();

                // inputobject keeps a reference to jsonObject, so the reason put on the next line
                // still appears in the body.
                inputobject.put("TPReject",jsonObject);
                // The reason is wrapped in single quotes. For example, Late start becomes "'Late
                // start'", which gives the body [{"TPReject":{"reason":"'Late start'"}}].
                jsonObject.put("reason","'"+reason+"'");

                Mainarray.put(inputobject);
                Map<String, String> item = new HashMap<>();

                item.put("axn", "dcr/save");

                item.put("code", Dcrdatas.tp_sfcode);
                item.put("month", Dcrdatas.tp_month);
                item.put("year", Dcrdatas.tp_year);
                item.put("divisionCode", text.get(0).getDivisionCode());
                item.put("sfCode", text.get(0).getSFCode());
                item.put("username", Shared_Preference_Common.getusernameFromSP(getActivity()));

                System.out.println("Passing Querys" + item.toString());
                System.out.println("Passing FormData" + Mainarray.toString());



                AppConfig.getInstance(getActivity());
                String baseUrl = AppConfig.getBaseurl();
                // dialog is captured by the callbacks below, so the reason dialog outlives this
                // method until a response or failure arrives.
                Call<JsonObject> call = apiInterface.getDataAsJObj(baseUrl, item, Mainarray.toString());
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (!isAdded()) return;
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("DocReponse", response.body().toString());
                            Log.d("DocReponse123", response.toString());
                            JSONObject responseObj;
                            try {
                                responseObj = new JSONObject(response.body().toString());
                                System.out.println("Response" + response.body().toString());

                                Boolean success = responseObj.getBoolean("success");

                                if (success) {
                                    Log.d("DocReponse", response.body().toString());
                                    Log.d("DocReponse123", response.toString());
                                    Toast.makeText(getActivity(), "Tp rejected successfully", Toast.LENGTH_SHORT).show();
                                    // The reason dialog is closed before the replace, so it does
                                    // not remain over the next screen.
                                    dialog.cancel();
                                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame,new Approvaldetails()).commitAllowingStateLoss();
                                } else {
                                    Toast.makeText(getActivity(), "Tp not rejected", Toast.LENGTH_SHORT).show();
                                    // Closing on a false flag means a retry needs the reject
                                    // button again and the reason typed again.
                                    dialog.cancel();
                                }
                            } catch (Exception e) {
                            }

                        } else {
                            Toast.makeText(getActivity(), "Response not found " + response.code(), Toast.LENGTH_SHORT).show();
                            dialog.cancel();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (!isAdded()) return;
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("DocReponse TAG", "onFailure : " + t.toString());
                        dialog.cancel();
                    }
                });
            } catch (JSONException e) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                e.printStackTrace();
                dialog.cancel();
                Log.d("Exception : ",e.toString());
            }
        } catch (Exception e) {
            // Failures outside the JSON build end here with a toast; the reason dialog is not
            // closed on this path.
            Log.d("Item Detailsinput1",e.getMessage());
            Toast.makeText(getActivity(), "Something went wrong " + " " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
