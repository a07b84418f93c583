package com.melratix.sanmedley.activity.mydayplan;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.location.LocationListener;
import android.util.Log;
import android.view.LayoutInflater;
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

// Deviation-reason dialog and its submission, navigation to the deviation
// lock screen, and building the list of master data to sync.
// Members used here but declared elsewhere in the class:
//   private boolean isNetworkConnected()
//   private void MasterSync(MasterSyncNewModel getDatalist, String hq_datasf, String tablename, String s)
//   private void biometricAuthentication()
public class MyDayPlanActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener, LocationListener {

    ProgressBar mProgressDialog1;
    Resources resources;
    SharedPreferences sharedpreferencess;
    AlertDialog alertDialog;
    String flag_plan = "";
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    String sfcode = "";
    int tp_alert = 0;
    String worktype,TP_Deviation_Remarks = "",TP_Deviation_Flag = "";

    /**
     * Shows a reason dialog that cannot be dismissed by back or outside touch. Only the cancel or
     * save buttons close it.
     */
    private void ShowAlertTPDeviation(String date, String workTypeId, String
            workTypeName, String clustId, String clustName) {
        Log.d("data_deviation",date+"-"+workTypeId+"-"+workTypeName+ "+"+clustId+"+"+clustName);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_dialog_dev_reason, null);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(dialogView);
        EditText editTextR = (EditText) dialogView.findViewById(R.id.et_reason);
        Button btn_close = (Button) dialogView.findViewById(R.id.btn_cancel_reason);
        Button btn_save = (Button) dialogView.findViewById(R.id.btn_add_reason);
        alertDialog = dialogBuilder.create();
        btn_save.setEnabled(true);
        btn_save.setOnClickListener(view1 -> {
            // Only an exactly empty field is rejected here. The text is trimmed afterwards, so a
            // reason made only of spaces is sent as empty.
            if (!editTextR.getText().toString().equals("")) {
                // After the lock screen has been opened, tp_alert is 1 and further taps on save do
                // nothing.
                if (tp_alert == 0) {
                    if (isNetworkConnected()) {
                        TP_Deviation_Flag = "1";
                        // This is the only place the field is assigned.
                        // NavigateToDeviationLockScreen reads it, so that method must not run
                        // before a save tap.
                        sharedpreferencess = getSharedPreferences("SP_SETUP_DETAILS", MODE_PRIVATE);
                        SharedPreferences.Editor editor;
                        editor = sharedpreferencess.edit();
                        // Status "3" is the value NavigateToDeviationLockScreen checks before it
                        // opens the lock screen.
                        editor.putString("TPDCR_Deviation_Appr_Status", "3");
                        editor.apply();
                        // Disabled so a second tap cannot send a second request while this one is
                        // pending.
                        btn_save.setEnabled(false);
                        // With permission "0", the trimmed reason is kept in TP_Deviation_Remarks
                        // and TP_Deviation_Flag stays "1" while biometricAuthentication runs.
                        // Otherwise the plan is submitted at once with the flag set to "0".
                        if (Shared_Preference_Common.getBiometricAuthPermission(this).equals("0")) {
                            TP_Deviation_Remarks = editTextR.getText().toString().trim();
                            biometricAuthentication();
                        } else {
                            TP_Deviation_Flag = "0";
                            // The assignment inside the argument also stores the trimmed reason in
                            // TP_Deviation_Remarks.
                            SubmitMyDayPlanWithDeviation(date, TP_Deviation_Remarks = editTextR.getText().toString().trim(), workTypeId, workTypeName,
                                    clustId, clustName, alertDialog);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.mypln_nointerent), Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                btn_save.setEnabled(true);
                Toast.makeText(this, resources.getString(R.string.entr_reason), Toast.LENGTH_SHORT).show();
            }
        });
        btn_close.setOnClickListener(view1 -> alertDialog.cancel());
        alertDialog.show();
    }

    /**
     * Sends the deviation reason to "dcr/save" as a one-element JSON array. The dialog it is given
     * is closed only when a parsable 200 or 201 response arrives.
     */
    private void SubmitMyDayPlanWithDeviation(String date, String Reason, String workTypeId, String workTypeName,
                                              String clustId, String clustName, AlertDialog alertDialog) {
        try {
            ProgressDialog mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            SQLite db = new SQLite(this);
            String Login_Details = null;
            // Only the first login row is read. If there is none, Login_Details stays null and the
            // get(0) calls below throw, which the outer catch swallows.
            Cursor cur_login = db.FetchLoginDetails();
            if (cur_login.moveToFirst()) {
                Login_Details = cur_login.getString(cur_login.getColumnIndex("Log_Values"));
            }
            cur_login.close();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = new Gson().fromJson(Login_Details, type);
            JSONArray jsonArray = new JSONArray();

            // Status is 3 when the manager-approval flag is "0" and 4 for any other value.
            int status =
                    Shared_Preference_Common.getTPDCR_MGRApprFromSP(this).equals("0") ? 3 : 4;

            // Strip characters that would break the request payload
            String changedString = Reason.replaceAll("'", "")
                    .replaceAll(",", " ")
                    .replaceAll("\"", "")
                    .replaceAll("/", "")
                    .replaceAll("\\\\", "");
            // For example, the reason a,b/"c" is sent as "a bc".
            JSONObject jsonObject = new JSONObject();
            try {
                Log.d("deviated check", workTypeId + " ," + worktype + " ," + clustId + "," + clustName + " ," + changedString + " ," + status + " " + sfcode);
                JSONObject jsonDev = new JSONObject();
                jsonDev.put("wtype", workTypeId);
                jsonDev.put("WTNm", workTypeName);
                jsonDev.put("clusterid", clustId);
                jsonDev.put("ClstrName", clustName);
                jsonDev.put("reason", changedString);
                jsonDev.put("status", status);
                jsonObject.put("DCRTPDevReason", jsonDev);
                // The array always holds exactly one object, keyed "DCRTPDevReason".
                jsonArray.put(jsonObject);
                Map<String, String> QueryString = new HashMap<>();
                QueryString.put("axn", "dcr/save");
                QueryString.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                QueryString.put("sfCode", CustomerMeList.get(0).getSFCode());
                QueryString.put("username", Shared_Preference_Common.getusernameFromSP(this));
                Log.d("QStrmap", QueryString.toString());
                Log.d("jsonobj", jsonArray.toString());
                // Connectivity is checked again because the dialog's earlier check may be stale by
                // now.
                if (isNetworkConnected()) {
                    Call<JsonObject> Callto = apiInterface.getDataAsJObj(AppConfig.getBaseurl(), QueryString, jsonArray.toString());
                    Callto.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            // The progress dialog is dismissed first so that every outcome below
                            // leaves the screen usable.
                            if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                            // Both 200 and 201 count as success. The body must still carry a
                            // boolean "success" key, otherwise getBoolean throws and the reason
                            // dialog stays open.
                            if (response.code() == 200 || response.code() == 201) {
                                try {
                                    JSONObject jsonObj = new JSONObject(response.body().toString());
                                    Log.d("DCRTPDevReason:Res", response.body().toString());
                                    if (jsonObj.getBoolean("success") == true) {
                                        // This may finish the activity before the dialog is
                                        // cancelled.
                                        NavigateToDeviationLockScreen();
                                        Log.e("DCRTPDevReason:Res", response.toString());
                                        Toast.makeText(MyDayPlanActivity.this, resources.getString(R.string.mp_rjct_success), Toast.LENGTH_SHORT).show();
                                        alertDialog.cancel();
                                    } else {
                                        Toast.makeText(MyDayPlanActivity.this, resources.getString(R.string.mp_not_rjct_success), Toast.LENGTH_SHORT).show();
                                        alertDialog.cancel();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            } else
                                Toast.makeText(MyDayPlanActivity.this, MyDayPlanActivity.this.getResources().getString(R.string.reponse_not_found), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            // On failure only the progress dialog closes. The reason dialog stays
                            // open with save still disabled.
                            if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                            Log.e("Reponse TAG", "onFailure : " + t.toString());
                        }
                    });
                } else {
                    Toast.makeText(this, resources.getString(R.string.internetnotavailable), Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    //Deviation Screen Submit
    private void NavigateToDeviationLockScreen() {
        // When all three flags are "0", the lock screen opens only if the stored status is "3".
        // Any other status leaves the user on this screen.
        if (Shared_Preference_Common.getSp_TPbasedDCR(this).equals("0") &&
                Shared_Preference_Common.getTPDCR_MGRApprFromSP(this).equals("0") &&
                Shared_Preference_Common.getTPDCR_DeviationFromSP(this).equals("0")) {
            if (sharedpreferencess.getString("TPDCR_Deviation_Appr_Status", "").equals("3")) {
                // Setting tp_alert to 1 blocks further submissions from the reason dialog.
                tp_alert = 1;
                Dcrdatas.str_Dev_Approved = "";

                Intent intent = new Intent(this, Status_Alert_Deviation.class);
                // FLAG_ACTIVITY_NEW_TASK starts the lock screen in a new task. finish() then
                // removes this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(intent);
                finish();
            }
        } else {
            Dcrdatas.custlist = 2;
            Intent i = new Intent(this, HomeActivity.class);
            SharedPreferences.Editor editor = sharedpreferencess.edit();
            // Passes flag_plan to the home screen through the same preferences file under
            // "statusKey".
            editor.putString("statusKey", flag_plan);
            editor.apply();

            startActivity(i);
            finish();
        }

    }

    /**
     * Rebuilds the master list from the setup flags and syncs each entry in order. Touch is
     * blocked for the whole window first. This method never clears that block, not even on
     * exception.
     */
    private void GetMasterSyncData(String keyString   ) {
        try {
            mProgressDialog1.setVisibility(View.VISIBLE);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // Cleared so that repeated calls do not queue duplicate masters.
            list.clear();



            // The doctor master is always synced. Its fencing variant is added when doctor
            // geofencing is "1" or geotagging is "0".
            list.add(new MasterSyncNewModel("Doctor Master", "doctor_master", "table/list", "0", "vwDoctor_Master_APP", "", "", "[\"isnull(Doctor_Active_flag,0)=0\"]", "", "",  "1", ""));
                if (Shared_Preference_Common.getgeofencingneedFromSP(this).equals("1") || Shared_Preference_Common.getgeoTaggingFromSP(this).equals("0")) {
                    list.add(new MasterSyncNewModel("Doctor Fencing", "doctor_fencing", "table/list", "0", "vwDoctor_Master_APP_WithFencing", "",
                            "", "[\"isnull(Doctor_Active_flag,0)=0\"]", "", "",  "1", ""));
                }


            // For these need flags, "0" means the master is included. Each fencing variant follows
            // the same rule as doctors, using its own geofencing flag.
            if (Shared_Preference_Common.getChmNeedFromSP(this).equalsIgnoreCase("0")) {
                list.add(new MasterSyncNewModel("Chemist Master", "chemist_master", "table/list", "0", "vwChemists_Master_APP", "", "",
                        " '[\"isnull(Chemist_Status,0)=0\"]'", "", "", "1", ""));

                    if (Shared_Preference_Common.getgeofencingcheFromSP(this).equals("1") || Shared_Preference_Common.getgeoTaggingFromSP(this).equals("0")) {
                        list.add(new MasterSyncNewModel("Chemist Fencing", "chemist_fencing", "table/list",
                                "0", "vwChemists_Master_APP_WithFencing", "", "", "'[\"isnull(Chemist_Status,0)=0\"]'", "",
                                 "", "1", ""));
                    }

            }


            if (Shared_Preference_Common.getStkNeedFromSP(this).equalsIgnoreCase("0")) {
                list.add(new MasterSyncNewModel("Stockist Master", "stockist_master", "table/list", "0",
                        "vwstockiest_Master_APP", "", "",
                        "'[\"isnull(Stockist_Status,0)=0\"]'", "", "", "1", ""));

                    if (Shared_Preference_Common.getgeofencingstockFromSP(this).equalsIgnoreCase("1") || Shared_Preference_Common.getgeoTaggingFromSP(this).equals("0")) {
                        list.add(new MasterSyncNewModel("Stockist Fencing", "stockist_fencing", "table/list", "0", "vwstockiest_Master_APP_WithFencing", "", "", "'[\"isnull(Stockist_Status,0)=0\"]'", "", "", "1", ""));
                    }

            }

            if (Shared_Preference_Common.getUNLNeedFromSP(this).equals("0")) {
                list.add(new MasterSyncNewModel("Unlisted Doctor", "unlisted_doctor_master", "table/list", "0",
                        "vwunlisted_doctor_master_APP", "", "",
                        "'[\"isnull(unlisted_activation_flag,0)=0\"]'", "", "", "1", ""));

                    if (Shared_Preference_Common.getgeofencingunlistedFromSP(this).equalsIgnoreCase("1") || Shared_Preference_Common.getgeoTaggingFromSP(this).equals("0")) {
                        list.add(new MasterSyncNewModel("Unlisted fencing", "unlisted_doctor_fencing", "table/list",
                                "0", "vwunlisted_doctor_master_APP_WithFencing", "", "",
                                 "'[\"isnull(unlisted_activation_flag,0)=0\"]'", "", "", "1", ""));
                    }
            }

            // CIP and hospital masters are added together when either need flag is "0", even if
            // only one is needed.
            if (Shared_Preference_Common.getCipNeedFromSP(this).equals("0") || Shared_Preference_Common.getHospNeedFromSP(this).equals("0"))
            {
                list.add(new MasterSyncNewModel(Shared_Preference_Common.getCipCaptionNeedFromSP(this), "Cip_master", "table/list", "0", "vwCIP_APP", "", "", "'[\"isnull(activeflg,0)=0\"]'", "", "", "1", "[\"name asc\"]"));
                list.add(new MasterSyncNewModel(Shared_Preference_Common.getHospCaptionNeedFromSP(this), "Hospital_master", "table/list", "0", "vwHosp_Master_App", "", "", "'[\"isnull(Hospital_Status,0)=0\"]'", "", "",  "1", "[\"name asc\"]"));
                if (Shared_Preference_Common.getSp_geofencingcip(this).equalsIgnoreCase("1") || Shared_Preference_Common.getgeoTaggingFromSP(this).equals("0")) {
                    list.add(new MasterSyncNewModel(resources.getString(R.string.Geo)+" "+Shared_Preference_Common.getHospCaptionNeedFromSP(this), "Hospital_fencing", "table/list", "0", "vwHosp_Master_App_withFencing", "", "", "'[\"isnull(Hospital_Status,0)=0\"]'", "", "", "1", "[\"name asc\"]"));
                }
            }

                // Salesforce, headquarters and cluster masters are always synced. Salesforce and
                // headquarters use the "get/jointwork" and "get/subordinate" actions instead of
                // "table/list".
                list.add(new MasterSyncNewModel("Salesforce Master", "salesforce_master", "get/jointwork", "0", "salesforce_master", "", "", "", "", "",  "1", ""));
                list.add(new MasterSyncNewModel("Headquaters master", "headquaters_master", "get/subordinate", "0", "subordinate_master", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "", ""));
                list.add(new MasterSyncNewModel("Cluster", "town_master", "table/list", "0", "vwTown_Master_APP", "", "", "[\"isnull(Town_Activation_Flag,0)=0\"]", "", "",  "1", ""));

            // Each entry is synced with keyString as the HQ code, plus that entry's own sync key
            // and sfCode.
            for (int i = 0; i < list.size(); i++) {
                MasterSync(list.get(i),keyString,list.get(i).getMastersync_key(),list.get(i).getSfCode());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
