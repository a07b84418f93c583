/*
 * Shows an approvals menu of up to five cards. Each card opens the same Approvaldetails screen
 * after storing a numeric id from 1 to 5 in Dcrdatas. On creation it applies the saved language,
 * reads preference flags to choose which cards and buttons appear, and calls approvecount() when a
 * network is present to fill the counters. approvecount() and approvecount1() send the same
 * "getTPAppr" request built from the first stored login record. The first writes the counts to the
 * TextViews and decides the skip button; the second only checks whether every relevant count is
 * "0" before going to HomeActivity.
 */
package com.melratix.sanmedley.fragment.approvals;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.LoginActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.deviation.Status_Alert_Deviation;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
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
 * Dcrdatas.addcount is state shared with other screens: 1 reveals the clear button and allows the
 * skip button, while the skip, clear and two of the back paths set it to 0.
 */
public class Approvemenu extends Fragment {
    /**
     * Context wrapped by LocaleHelper for the chosen language; its resources, not the fragment's
     * own, give the toast strings in this class.
     */
    Context context;
    Resources resources;
    CardView card1, card2, card3,card4,cardGeoTag;
    TextView tv1, tv2, tv3, tv4;
    TextView img_clear, but_skip;
    ImageView back_btnappr,btn_sync;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_aprovalmenu, container, false);
        // The language code is kept under "language_string" in the "Preference" file, and an empty
        // value is treated as English.
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String prefLang = sharedPreferences.getString("language_string", "");
        if (prefLang.equals("")) {
            Log.d("conflang", "1231213");
            // Both steps are needed: selected() changes the fragment's own Resources
            // configuration, while LocaleHelper returns the separate context whose resources fill
            // the field below.
            selected("en");
            context = LocaleHelper.setLocale(requireActivity(), "en");
        }
        else {
            Log.d("conflang", prefLang);
            selected(prefLang);
            context = LocaleHelper.setLocale(requireActivity(), prefLang);
        }
        resources=context.getResources();

        // toolbar111 is a static field on FragmentSwitcherActivity, so this hides the host's
        // toolbar while the menu shows.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        card1=(CardView) v.findViewById(R.id.card1_appr);
        card2=(CardView) v.findViewById(R.id.card2_appr);
        card3=(CardView) v.findViewById(R.id.card3_appr);
        card4=(CardView) v.findViewById(R.id.card4_appr);
        back_btnappr=(ImageView)v.findViewById(R.id.back_btnappr);

        tv1=(TextView)v.findViewById(R.id.tv_leaveapppr_count);
        tv2=(TextView)v.findViewById(R.id.tv_tpapppr_count);
        tv3=(TextView)v.findViewById(R.id.tv_dcrapppr_count);
        tv4=(TextView)v.findViewById(R.id.tv_deviationapprcount);

        img_clear=(TextView)v.findViewById(R.id.img_clear);
        but_skip=(TextView) v.findViewById(R.id.but_Skip);
        btn_sync=(ImageView) v.findViewById(R.id.btn_sync);
        cardGeoTag=(CardView) v.findViewById(R.id.card5_appr);

        // The counters are fetched only when a network is reported; offline, they keep whatever
        // text the layout gives them.
        if(isNetworkConnected()) {
            approvecount();
        }
        else {
            Toast.makeText(requireActivity(), resources.getString(R.string.noint_master), Toast.LENGTH_SHORT).show();
        }

        // INVISIBLE rather than GONE keeps the clear button's space in the layout, so the other
        // views do not shift.
        if(Dcrdatas.addcount==1) {
            img_clear.setVisibility(View.VISIBLE);
        }
        else{
            img_clear.setVisibility(View.INVISIBLE);
        }

        // Manual refresh is offered only when the approval-mandatory flag is "0", the same flag
        // that makes the back button check counts first.
        if(Shared_Preference_Common.getAppr_Mandatory_NeedFromSP(requireActivity()).equals("0")){
            btn_sync.setVisibility(View.VISIBLE);
        }
        else {
            btn_sync.setVisibility(View.INVISIBLE);
        }

        // card2 and card4 follow the same two flags that approvecount1() uses to decide which
        // counts must be zero before leaving.
        if(Shared_Preference_Common.gettpneedFromSP(requireActivity()).equalsIgnoreCase("0")){
            card2.setVisibility(View.VISIBLE);
        }
        else {
            card2.setVisibility(View.GONE);
        }

        if(Shared_Preference_Common.getTPDCR_MGRApprFromSP(requireActivity()).equalsIgnoreCase("0")){
            card4.setVisibility(View.VISIBLE);
        }
        else {
            card4.setVisibility(View.GONE);
        }

        // The id stored just before the replace is the only thing that differs between the five
        // cards' actions, so it must be set first.
        card1.setOnClickListener(v1 -> {
            Dcrdatas.setApproveId(1);
            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Approvaldetails()).commit();
        });
        card2.setOnClickListener(v12 -> {
            // This compares the text currently shown, so before approvecount() answers it is the
            // layout's default text, not a server count.
            if (tv2.getText().toString().equalsIgnoreCase("0")){
                Toast.makeText(requireActivity(), "Tour Plan not available", Toast.LENGTH_SHORT).show();
            }
            else {
                Dcrdatas.setApproveId(2);
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Approvaldetails()).commit();
            }
        });
        card3.setOnClickListener(v13 -> {
            Dcrdatas.setApproveId(3);
            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Approvaldetails()).commit();
        });

        card4.setOnClickListener(v13 -> {
            Dcrdatas.setApproveId(4);
            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Approvaldetails()).commit();
        });

        // GeoTag Customer Approval Need Note : 1 -> No Need, 0 --> Need
        if(Shared_Preference_Common.get_GeoTagApprovalNeed(requireActivity()).equalsIgnoreCase("1")){
            // The listener below is still attached when the card is GONE, but a gone view receives
            // no clicks.
            cardGeoTag.setVisibility(View.GONE);
        }
        cardGeoTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dcrdatas.setApproveId(5);
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Approvaldetails()).commit();
            }
        });

        // Storing Devskip as "1" changes the back button: with it set, back goes straight home
        // without asking the server for counts.
        but_skip.setOnClickListener(v14 -> {
            Shared_Preference_Common.PutDevskip_button(requireActivity(),"1");
            Shared_Preference_Common.put_cust_id(requireActivity(),"0");
            Dcrdatas.addcount = 0;
            startActivity(new Intent(requireActivity(), HomeActivity.class));
        });

        // The checks run in a fixed order: a deviation reset of "3" wins first, then the mandatory
        // flag, then the skip flag.
        back_btnappr.setOnClickListener(v15 -> {
            // With the value "3" the user is sent to Status_Alert_Deviation and the host activity
            // is finished, so back cannot return here.
            if(Shared_Preference_Common.getDeviationResetedDetails(requireActivity()).equals("3")){
                Dcrdatas.str_Dev_Approved="";
                Toast.makeText(requireActivity(), getResources().getString(R.string.contact_admin_deviation), Toast.LENGTH_SHORT).show();
                startActivity(new Intent(requireActivity(), Status_Alert_Deviation.class));
                requireActivity().finish();
            }
            else {
                if (Shared_Preference_Common.getAppr_Mandatory_NeedFromSP(requireActivity()).equals("0")) {
                    if (!Shared_Preference_Common.GetDevskip_select(requireActivity()).equalsIgnoreCase("1")) {
                        // This does not navigate by itself; it goes home only if the server
                        // reports every relevant count as "0".
                        approvecount1();
                    } else {
                        Dcrdatas.addcount = 0;
                        Shared_Preference_Common.put_cust_id(requireActivity(), "0");
                        startActivity(new Intent(requireActivity(), HomeActivity.class));
                    }
                } else {
                    Shared_Preference_Common.put_cust_id(requireActivity(), "0");
                    Dcrdatas.addcount = 0;
                    startActivity(new Intent(requireActivity(), HomeActivity.class));
                }
            }
        });

        // Logging out sets the login status to false and writes "1" under "nameKey" in "mypref"
        // before opening LoginActivity; the host activity is not finished.
        img_clear.setOnClickListener(v16 -> {
            Intent intent = new Intent(requireActivity(), LoginActivity.class);
            Shared_Preference_Common.saveLoginStatus(requireContext(), false);
            SharedPreferences sharedPreferences1 = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
            SharedPreferences.Editor myEdit = sharedPreferences1.edit();
            myEdit.putString("nameKey", "1");
            myEdit.apply();
            Dcrdatas.addcount = 0;
            startActivity(intent);
        });

        // The rotation runs on every tap, even offline, where only the no-internet toast follows.
        btn_sync.setOnClickListener(v17 -> {
            Animation mAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_rotate);
            btn_sync.startAnimation(mAnimation);
            if(isNetworkConnected()) {
                Toast.makeText(requireActivity(), resources.getString(R.string.refresh), Toast.LENGTH_SHORT).show();
                approvecount();
            }
            else {
                Toast.makeText(requireActivity(), resources.getString(R.string.noint_master), Toast.LENGTH_SHORT).show();
            }
        });

        return v;
    }

    /**
     * True when the system reports any active network; it does not test whether the server can be
     * reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }


    /**
     * Changes the locale of the fragment's Resources in place; any text inflated before this call
     * keeps its old language.
     */
    public void selected(String lang_desc){
        Locale locale = new Locale(lang_desc);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale= locale;
        resources.updateConfiguration(configuration,displayMetrics);
    }

    /**
     * Same request as approvecount(), but it reads the counts only to decide whether the user may
     * leave, and it checks the network itself first.
     */
    private void approvecount1() {
        if (isNetworkConnected()) {
            // The dialog is local, so only the callbacks below can dismiss it.
            final ProgressDialog mProgressDialog = new ProgressDialog(requireActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            // This dialog cannot be cancelled by the user, so each callback and catch block must
            // dismiss it, unless the screen, and the dialog with it, is already gone.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            // Only the first row of the login details is read; with no rows, customerMe stays
            // null.
            SQLite sqLite = new SQLite(requireActivity());
            Cursor c = sqLite.FetchLoginDetails();
            String customerMe = null;
            if (c.moveToFirst()) {
                customerMe = c.getString(c.getColumnIndex("Log_Values"));
            }
            c.close();

            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            // The stored value is a JSON list of CustomerMe, and get(0) below requires at least
            // one entry.
            List<CustomerMe> customerMeListData = gson.fromJson(customerMe, type);

            Log.d("CustomerMeListDataSF11", customerMeListData.get(0).getSFCode() + " " + customerMeListData.get(0).getDivisionCode());
            APIInterface apii = APIClient.getClient(requireActivity()).create(APIInterface.class);
            // sfCode and rSF both carry the same code from the login record.
            Map<String, String> params = new HashMap<>();
            params.put("axn", "getTPAppr");
            params.put("divisionCode", customerMeListData.get(0).getDivisionCode());
            params.put("sfCode", customerMeListData.get(0).getSFCode());
            params.put("rSF", customerMeListData.get(0).getSFCode());
            params.put("username", Shared_Preference_Common.getusernameFromSP(requireActivity()));

            JSONObject data = new JSONObject();
            try {
                // orderBy holds a JSON array written as a string, so the body sends it as text
                // rather than as a nested array.
                data.put("orderBy", "[\"name asc\"]");

                Log.d("approvecount", data.toString());
                Call<JsonObject> loginCall = apii.getDataAsJObj(AppConfig.getBaseurl(), params, data.toString());
                Log.d("approvecount Request", params.toString());
                Log.d("approvecount Request", data.toString());

                // enqueue runs the request off the main thread, and Retrofit on Android delivers
                // these callbacks back on the main thread, so they may touch views.
                loginCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        Log.d("approvecount:Code", String.valueOf(response.code() + " - " + response));
                        // A screen rebuilt (the device turned) before the answer came has taken its
                        // dialog with it, and this fragment is no longer attached: nothing is done.
                        if (!isAdded()) return;
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        // Only 200 and 201 are read. Any other code just closes the dialog, so the
                        // user stays on this screen.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("approvecount:Res", String.valueOf(response.body().toString()));
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(response.body().toString());
                                JSONArray jsonArray = jsonObject.getJSONArray("apprCount");
                                // The array is read by position: index 0 gives the DCR count, 1
                                // the TP count, 2 the leave count and 3 the devappr count.
                                if (jsonArray.length() > 0) {
                                    JSONObject leaveObject = jsonArray.getJSONObject(0);
                                    JSONObject tpObject = jsonArray.getJSONObject(1);
                                    JSONObject deviationObject = jsonArray.getJSONObject(2);
                                    JSONObject cutomerObject = jsonArray.getJSONObject(3);

                                    Log.d("leaveappr_count", leaveObject.optString("leaveappr_count") + "\n" + leaveObject.optString("tpappr_count"));

                                    String mrApprloopleave_count = deviationObject.optString("leaveappr_count");
                                    String mrApprloopdcr_count = leaveObject.optString("dcrappr_count");
                                    // TP and devappr counts default to "0" when their flags are
                                    // off. Example: tpneed "1", server TP count "5", all others
                                    // "0"; the TP value stays "0", every check passes, and the
                                    // user goes home.
                                    String mrApprlooptourPlan_count = "0";
                                    String mrApprlooptourcutomer_count = "0";

                                    if (Shared_Preference_Common.gettpneedFromSP(requireActivity()).equalsIgnoreCase("0")){
                                        mrApprlooptourPlan_count = tpObject.optString("tpappr_count");
                                    }

                                    if (Shared_Preference_Common.getTPDCR_MGRApprFromSP(requireActivity()).equalsIgnoreCase("0")){
                                        mrApprlooptourcutomer_count = cutomerObject.optString("devappr_count");
                                    }

                                    // The comparison is on text, so a count is treated as zero
                                    // only when the server sends exactly "0".
                                    if(mrApprloopleave_count.equals("0") && mrApprlooptourPlan_count.equals("0") && mrApprloopdcr_count.equals("0")
                                            && mrApprlooptourcutomer_count.equalsIgnoreCase("0")){
                                        // The customer id is reset only on this success path;
                                        // addcount keeps its value here.
                                        Shared_Preference_Common.put_cust_id(requireActivity(),"0");
                                        Intent i = new Intent(requireActivity(), HomeActivity.class);
                                        startActivity(i);

                                    }
                                    else{
                                        // With any pending count, the user stays on the menu and
                                        // sees this message instead.
                                        Toast.makeText(requireActivity(), resources.getString(R.string.aprve_clear), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Log.d("todaycall:Res", "1112222233333444");
                                }

                            } catch (JSONException e) {
                                if (mProgressDialog.isShowing())
                                    mProgressDialog.dismiss();
                            }

                        }


                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // A detached fragment has no activity for the dialog or toasts, so a late
                        // failure is ignored.
                        if (!isAdded()) return;
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("todaycall:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                // Only data.put can throw here; the request was never sent, so the dialog is
                // closed at once.
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                e.printStackTrace();
            }
        } else {
            // With no network, no dialog is created, and only this toast is shown.
            Toast.makeText(requireActivity(), resources.getString(R.string.noint_master), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike approvecount1(), this does not check the network itself; both callers check before
     * calling it.
     */
    private void approvecount() {

        final ProgressDialog mProgressDialog = new ProgressDialog(requireActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        // The login record is read the same way as in approvecount1(), with the same need for at
        // least one row and one list entry.
        SQLite sqLite = new SQLite(requireActivity());
        Cursor c = sqLite.FetchLoginDetails();
        String customerMe = null;
        if(c.moveToFirst()){
            customerMe = c.getString(c.getColumnIndex("Log_Values"));
        }
        c.close();

        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>(){}.getType();
        List<CustomerMe> customerMeListData = gson.fromJson(customerMe, type);

        Log.d("CustomerMeListDataSF11",customerMeListData.get(0).getSFCode() + " " + customerMeListData.get(0).getDivisionCode());
        APIInterface apii = APIClient.getClient(requireActivity()).create(APIInterface.class);
        Map<String, String> params = new HashMap<>();
        params.put("axn", "getTPAppr");
        params.put("divisionCode",customerMeListData.get(0).getDivisionCode());
        params.put("sfCode",customerMeListData.get(0).getSFCode());
        params.put("rSF",customerMeListData.get(0).getSFCode());

        params.put("username",Shared_Preference_Common.getusernameFromSP(requireActivity()));

        JSONObject data = new JSONObject();
        try {
            // Same request body as approvecount1(); the two methods differ only in how they use
            // the answer.
            data.put("orderBy","[\"name asc\"]");


            Log.d("approvecount",data.toString());
            Call<JsonObject> loginCall = apii.getDataAsJObj(AppConfig.getBaseurl(),params,data.toString());
            Log.d("approvecount Request",params.toString());
            Log.d("approvecount Request",data.toString());

            loginCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    Log.d("approvecount:Code", String.valueOf(response.code() + " - " + response));
                    // As in approvecount1(): a fragment detached before the answer came (the device
                    // turned) has no activity to read the flags below with, so nothing is done.
                    if (!isAdded()) return;
                    if(mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if(response.code()==200 || response.code()==201) {
                        Log.d("approvecount:Res", String.valueOf(response.body().toString()));
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response.body().toString());
                            JSONArray jsonArray = jsonObject.getJSONArray("apprCount");
                            // An empty apprCount array leaves the counters and skip button as they
                            // were.
                            if(jsonArray.length()>0){
                                JSONObject leaveObject = jsonArray.getJSONObject(0);
                                JSONObject tpObject = jsonArray.getJSONObject(1);
                                JSONObject deviationObject= jsonArray.getJSONObject(2);
                                JSONObject cutomerObject = jsonArray.getJSONObject(3);

                                Log.d("leaveappr_count", leaveObject.optString("leaveappr_count") + "\n" + leaveObject.optString("tpappr_count"));
                                // Each counter is filled from a fixed position: tv1 from index 2,
                                // tv2 from 1, tv3 from 0 and tv4 from 3. A missing key gives ""
                                // through optString.
                                tv1.setText(deviationObject.optString("leaveappr_count"));
                                tv2.setText(tpObject.optString("tpappr_count"));
                                tv3.setText(leaveObject.optString("dcrappr_count"));
                                tv4.setText(cutomerObject.optString("devappr_count"));

                                // The skip button is set only when this flag is "0" and the first
                                // three counters all read "0"; otherwise its visibility is left as
                                // it was.
                                if (Shared_Preference_Common.getTPDCR_MGRApprFromSP(requireActivity()).equalsIgnoreCase("0")) {
                                    if (tv1.getText().toString().equalsIgnoreCase("0") && tv2.getText().toString().equalsIgnoreCase("0") && tv3.getText().toString().equalsIgnoreCase("0")){
                                        // getInt throws when devappr_count is missing or not a
                                        // number, which ends in the catch below. Example: counters
                                        // "0", "0", "0", devappr_count 2 and addcount 1 make the
                                        // skip button visible.
                                        if (cutomerObject.getInt("devappr_count") > 0 && Dcrdatas.addcount == 1) {
                                            but_skip.setVisibility(View.VISIBLE);
                                        }
                                        else{
                                            but_skip.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            }
                            else{
                                Log.d("todaycall:Res","1112222233333444");
                            }

                        } catch (JSONException e) {
                            // The dialog was already dismissed above, so this check usually finds
                            // it closed; a parse error leaves the counters already written.
                            if(mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                        }

                    }





                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // As in approvecount1(), a failure after detachment is ignored so no activity
                    // is required.
                    if (!isAdded()) return;
                    if(mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // A failed request leaves the counters as they were, and no message is shown
                    // to the user.
                    Log.d("todaycall:Failure",t.toString());
                }
            });
        } catch (JSONException e) {
            // This is reached only if building the body fails, before enqueue, so no callback will
            // close the dialog.
            if(mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            e.printStackTrace();
        }
    }


}
