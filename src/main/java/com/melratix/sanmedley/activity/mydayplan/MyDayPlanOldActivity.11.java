package com.melratix.sanmedley.activity.mydayplan;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.location.LocationListener;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.deviation.Status_Alert_Deviation;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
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

/**
 * Screen logic for the deviation-reason dialog, sending that reason with dcr/save, and building
 * the master-sync list.
 */
public class MyDayPlanOldActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, LocationListener {
    Resources resources;
    SharedPreferences sharedpreferencess;
    ProgressBar mProgressDialog1;
    String flag_plan = "";
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    String sfcode = "";
    String worktype;
    /**
     * Gate for the reason dialog: it only submits while this is 0, and a successful deviation
     * submit sets it to 1.
     */
    int tp_alert = 0;
    int i = 0;

    /**
     * Shows a non-cancelable dialog asking why the day's plan deviates from the TP. A reason must
     * be entered before anything is sent.
     */
    private void ShowAlertTPDeviation(String TPDate, String str_wtid, String str_wtname, String clusterid, String cluster_name) {
        Log.d("data_deviation", TPDate + "-" + str_wtid + "-" + str_wtname + "+" + clusterid + "+" + cluster_name);
        AlertDialog.Builder builder = new AlertDialog.Builder(MyDayPlanOldActivity.this);
        View view = getLayoutInflater().inflate(R.layout.custom_dialog_dev_reason, null);
        builder.setCancelable(false);
        builder.setView(view);
        EditText et_reason = view.findViewById(R.id.et_reason);
        Button btn_cancel_reason = view.findViewById(R.id.btn_cancel_reason);
        Button btn_add_reason = view.findViewById(R.id.btn_add_reason);
        final AlertDialog dialog = builder.create();
        btn_add_reason.setEnabled(true);
        btn_add_reason.setOnClickListener(view1 -> {
            // Only an exactly empty reason is rejected; a reason of only spaces passes.
            if (!et_reason.getText().toString().equals("")) {
                if (tp_alert == 0) {
                    if (isNetworkConnected()) {
                        // Assigned here because NavigateToDeviationLockScreen reads this field,
                        // and this happens before the submit.
                        sharedpreferencess = getSharedPreferences("SP_SETUP_DETAILS", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferencess.edit();
                        // Written before the request so the lock-screen check after a successful
                        // response finds status "3".
                        editor.putString("TPDCR_Deviation_Appr_Status", "3");
                        editor.apply();
                        // Disabled so repeated taps cannot send the same reason more than once.
                        btn_add_reason.setEnabled(false);
                        SubmitMyDayPlanWithDeviation(TPDate, et_reason.getText().toString(), str_wtid, str_wtname, clusterid, cluster_name, dialog);
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.mypln_nointerent), Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                btn_add_reason.setEnabled(true);
                Toast.makeText(this, resources.getString(R.string.entr_reason), Toast.LENGTH_SHORT).show();
            }
        });
        btn_cancel_reason.setOnClickListener(view12 -> dialog.cancel());
        dialog.show();
    }

    /**
     * Sends the deviation reason as a one-element JSON array to dcr/save. The caller's dialog is
     * closed only once a 200/201 response has been parsed.
     */
    private void SubmitMyDayPlanWithDeviation(String str_dt, String reason, String str_wtid, String str_wtname, String clusterid, String cluster_name, AlertDialog dialog) {
        try {

            ProgressDialog dialog1;
            dialog1 = new ProgressDialog(MyDayPlanOldActivity.this);
            dialog1.setIndeterminate(true);
            dialog1.setMessage(getResources().getString(R.string.loading));
            dialog1.setCancelable(false);
            dialog1.show();

            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            SQLite sqLite = new SQLite(MyDayPlanOldActivity.this);
            Cursor res = sqLite.FetchLoginDetails();
            String LogValues = null;
            // LogValues stays null when no login row exists.
            if (res.moveToFirst()) {
                LogValues = res.getString(res.getColumnIndex("Log_Values"));

            }
            res.close();
            Gson gson = new Gson();
            List<CustomerMe> objj = gson.fromJson(LogValues, new TypeToken<List<CustomerMe>>() {
            }.getType());

            JSONArray array = new JSONArray();
            int sk = 0;
            // status depends on whether manager approval of TP/DCR deviation is set
            if (Shared_Preference_Common.getTPDCR_MGRApprFromSP(MyDayPlanOldActivity.this).equals("0")) {
                sk = 3;
            } else {
                sk = 4;
            }

            // Removes single and double quotes, slashes and backslashes, and turns commas into
            // spaces. Example: "Rain, can't go" becomes "Rain  cant go".
            String reason1 = reason.replaceAll("'", "").replaceAll(",", " ").replaceAll("\"", "").replaceAll("/", "").replaceAll("\\\\", "");


            JSONObject obj = new JSONObject();
            try {
                Log.d("deviated check", str_wtid + " ," + worktype + " ," + clusterid + "," + cluster_name + " ," + reason1 + " ," + sk + " " + sfcode + "");

                JSONObject obj2 = new JSONObject();
                obj2.put("wtype", str_wtid);
                obj2.put("WTNm", str_wtname);
                obj2.put("clusterid", clusterid);
                obj2.put("ClstrName", cluster_name);
                obj2.put("reason", reason1);
                obj2.put("status", sk);

                // Body shape: [{"DCRTPDevReason":{wtype, WTNm, clusterid, ClstrName, reason,
                // status}}].
                obj.put("DCRTPDevReason", obj2);
                array.put(obj);

                Map<String, String> QueryString = new HashMap<>();
                QueryString.put("axn", "dcr/save");
                // Division and SF code come from the first stored CustomerMe.
                QueryString.put("divisionCode", objj.get(0).getDivisionCode());
                QueryString.put("sfCode", objj.get(0).getSFCode());
                QueryString.put("username", Shared_Preference_Common.getusernameFromSP(MyDayPlanOldActivity.this));
                Log.d("QStrmap", QueryString.toString());
                Log.d("jsonobj", array.toString());

                // Checked again because connectivity can change between the tap and this point.
                if (isNetworkConnected()) {
                    apii.getDataAsJObj(AppConfig.getBaseurl(), QueryString, array.toString()).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call1, Response<JsonObject> response) {
                            if (dialog1.isShowing())
                                dialog1.dismiss();
                            // Only 200 and 201 are parsed. Any other code shows a toast and leaves
                            // the reason dialog open.
                            if (response.code() == 200 || response.code() == 201) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body().toString());
                                    Log.d("DCRTPDevReason:Res", response.body().toString());
                                    if (jsonObject.getBoolean("success")) {
                                        // Runs before dialog.cancel(), so tp_alert is already 1
                                        // when the dialog closes.
                                        NavigateToDeviationLockScreen();
                                        Log.e("DCRTPDevReason:Res", response.toString());
                                        Toast.makeText(MyDayPlanOldActivity.this, resources.getString(R.string.mp_rjct_success), Toast.LENGTH_SHORT).show();
                                        dialog.cancel();
                                    } else {
                                        Toast.makeText(MyDayPlanOldActivity.this, resources.getString(R.string.mp_not_rjct_success), Toast.LENGTH_SHORT).show();
                                        dialog.cancel();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(MyDayPlanOldActivity.this, getResources().getString(R.string.reponse_not_found), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call1, Throwable t) {
                            if (dialog1.isShowing())
                                dialog1.dismiss();
                            Log.e("Reponse TAG", "onFailure : " + t.toString());
                        }
                    });
                } else {
                    Toast.makeText(MyDayPlanOldActivity.this, resources.getString(R.string.internetnotavailable), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When TP-based DCR is "0", the lock screen opens only if manager approval, deviation and the
     * saved status "3" all line up. Any other TP-based setting goes to HomeActivity instead,
     * storing flag_plan under statusKey. Needs sharedpreferencess to be set first.
     */
    private void NavigateToDeviationLockScreen() {
        if (Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanOldActivity.this).equals("0")) {
            if (Shared_Preference_Common.getTPDCR_MGRApprFromSP(MyDayPlanOldActivity.this).equals("0")) {
                if (Shared_Preference_Common.getTPDCR_DeviationFromSP(MyDayPlanOldActivity.this).equals("0")) {
                    if (sharedpreferencess.getString("TPDCR_Deviation_Appr_Status", "").equals("3")) {
                        // Stops any further submit from the reason dialog.
                        tp_alert = 1;
                        Dcrdatas.str_Dev_Approved = "";
                        Intent intent = new Intent(MyDayPlanOldActivity.this, Status_Alert_Deviation.class);
                        // Starts Status_Alert_Deviation with FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            }
        } else {
            Dcrdatas.custlist = 2;
            Intent intent = new Intent(MyDayPlanOldActivity.this, HomeActivity.class);
            SharedPreferences.Editor editor = sharedpreferencess.edit();
            editor.putString("statusKey", flag_plan);
            editor.apply();
            startActivity(intent);
        }

    }

    //For MasterSync
    private void GetMasterSyncData(String hq_datasf) {
        try {

            mProgressDialog1.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // Cleared so calling this again does not add the entries twice.
            list.clear();

            // Doctor master is always synced.
            list.add(new MasterSyncNewModel("Doctor Master", "doctor_master", "table/list", "0", "vwDoctor_Master_APP", "", "", "[\"isnull(Doctor_Active_flag,0)=0\"]", "", "", "1", ""));

            // Fencing views are added when doctor geofencing is "1" or geo-tagging is "0". The
            // chemist, stockist and unlisted blocks below follow the same rule.
            if (Shared_Preference_Common.getgeofencingneedFromSP(MyDayPlanOldActivity.this).equals("1") || Shared_Preference_Common.getgeoTaggingFromSP(MyDayPlanOldActivity.this).equals("0")) {
                list.add(new MasterSyncNewModel("Doctor Fencing", "doctor_fencing", "table/list", "0", "vwDoctor_Master_APP_WithFencing", "", "", "[\"isnull(Doctor_Active_flag,0)=0\"]", "", "", "1", ""));
            }

            // Each optional master is included only when its need-setting is "0". Its fencing
            // entry is nested inside, so it is never added without the master.
            if (Shared_Preference_Common.getChmNeedFromSP(MyDayPlanOldActivity.this).equalsIgnoreCase("0")) {
                // Unlike the doctor and cluster filters, this filter is wrapped in single quotes
                // and starts with a space. The filter strings are sent exactly as written.
                list.add(new MasterSyncNewModel("Chemist Master", "chemist_master", "table/list", "0", "vwChemists_Master_APP", "", "", " '[\"isnull(Chemist_Status,0)=0\"]'", "", "", "1", ""));
                if (Shared_Preference_Common.getgeofencingcheFromSP(MyDayPlanOldActivity.this).equals("1") || Shared_Preference_Common.getgeoTaggingFromSP(MyDayPlanOldActivity.this).equals("0")) {
                    list.add(new MasterSyncNewModel("Chemist Fencing", "chemist_fencing", "table/list", "0", "vwChemists_Master_APP_WithFencing", "", "", "'[\"isnull(Chemist_Status,0)=0\"]'", "", "", "1", ""));
                }
            }
            if (Shared_Preference_Common.getStkNeedFromSP(MyDayPlanOldActivity.this).equalsIgnoreCase("0")) {
                list.add(new MasterSyncNewModel("Stockist Master", "stockist_master", "table/list", "0", "vwstockiest_Master_APP", "", "", "'[\"isnull(Stockist_Status,0)=0\"]'", "", "", "1", ""));
                if (Shared_Preference_Common.getgeofencingstockFromSP(MyDayPlanOldActivity.this).equalsIgnoreCase("1") || Shared_Preference_Common.getgeoTaggingFromSP(MyDayPlanOldActivity.this).equals("0")) {
                    list.add(new MasterSyncNewModel("Stockist Fencing", "stockist_fencing", "table/list", "0", "vwstockiest_Master_APP_WithFencing", "", "", "'[\"isnull(Stockist_Status,0)=0\"]'", "", "", "1", ""));
                }
            }
            if (Shared_Preference_Common.getUNLNeedFromSP(MyDayPlanOldActivity.this).equals("0")) {
                list.add(new MasterSyncNewModel("Unlisted Doctor", "unlisted_doctor_master", "table/list", "0", "vwunlisted_doctor_master_APP", "", "", "'[\"isnull(unlisted_activation_flag,0)=0\"]'", "", "", "1", ""));
                if (Shared_Preference_Common.getgeofencingunlistedFromSP(MyDayPlanOldActivity.this).equalsIgnoreCase("1") || Shared_Preference_Common.getgeoTaggingFromSP(MyDayPlanOldActivity.this).equals("0")) {
                    list.add(new MasterSyncNewModel("Unlisted fencing", "unlisted_doctor_fencing", "table/list", "0", "vwunlisted_doctor_master_APP_WithFencing", "", "", "'[\"isnull(unlisted_activation_flag,0)=0\"]'", "", "", "1", ""));
                }
            }

            // These four entries are always synced, and headquarters and leave types carry an
            // empty last-but-one value.
            list.add(new MasterSyncNewModel("Salesforce Master", "salesforce_master", "get/jointwork", "0", "salesforce_master", "", "", "", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Headquaters master", "headquaters_master", "get/subordinate", "0", "subordinate_master", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Cluster", "town_master", "table/list", "0", "vwTown_Master_APP", "", "", "[\"isnull(Town_Activation_Flag,0)=0\"]", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Leave Types", "LeaveTypes", "table/list", "0", "vwLeaveType", "", "", "", "", "", "", ""));


            // Sync calls are started in list order, each with the entry's own key and SF code.
            for (int i1 = 0; i1 < list.size(); i1++) {
                MasterSync(list.get(i1), hq_datasf, list.get(i1).getMastersync_key(), list.get(i1).getSfCode());
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
