/*
 * A fragment that lists camp entries for approval. onCreateView hides the shared toolbar, wires
 * the back button, binds a RecyclerView to an adapter over camplistappr, parses the stored login
 * JSON and then calls camplist. camplist reads the login record again to get the first user's
 * division code and SF code, then posts a get_campopdapprlist request while a non-cancelable
 * progress dialog is shown. On a 200 or 201 reply it clears camplistappr, fills it in place from
 * the returned JSON array and notifies the adapter. The adapter and the callback share that one
 * list instance, so the list must be changed in place rather than replaced.
 */
package com.melratix.sanmedley.Fragment_Activity;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.adapter.CampApprovaladapter;
import com.melratix.sanmedley.modelclass.CampEntryclass;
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

public class Approval_camp extends Fragment {

    SQLite SQLite1;
    RecyclerView rv_appr;
    CampApprovaladapter campadap;
    List<CustomerMe> CustomerMeList;
    String curval = null;
    Gson gson;
    ImageView iv_back;


    /**
     * Created once and handed to the adapter, and the response callback clears and refills this
     * same instance, so assigning a new list would leave the adapter showing the old one.
     */
    ArrayList<CampEntryclass> camplistappr = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_approval_camp, container, false);

        rv_appr = view.findViewById(R.id.camp_apprlist);
        SQLite1 = new SQLite(getActivity());

        // toolbar111 is a static field of the host activity, and this fragment only hides it and
        // never shows it again.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);


        iv_back = view.findViewById(R.id.back_btntpeventcampappr);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The back button finishes the whole host activity instead of popping the
                // fragment.
                getActivity().finish();
            }
        });

        campadap = new CampApprovaladapter(camplistappr, getActivity());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_appr.setLayoutManager(layoutManager);
        rv_appr.setItemAnimator(new DefaultItemAnimator());
        rv_appr.setAdapter(campadap);

        // Only the first row is read, so if the cursor is empty curval stays null.
        final Cursor cursor = SQLite1.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        gson = new Gson();

        Type type1 = new TypeToken<List<CustomerMe>>() {
        }.getType();
        System.out.println("TYPETOKEN_LIST" + type1);

        // camplist parses its own copy of the same JSON and does not read this field.
        CustomerMeList = gson.fromJson(curval, type1);

        camplist();

        return view;
    }

    private void camplist() {

        // Holds the division code that is sent as the Div parameter.
        final String[] divCode = {""};

        SQLite sqLite = new SQLite(getActivity());

        Cursor cur = sqLite.FetchLoginDetails();
        String strCusJsonList = null;
        if (cur.moveToFirst()) {
            strCusJsonList = cur.getString(cur.getColumnIndex("Log_Values"));
        }
        cur.close();

        //Parsing ListData values from Sqlite Db
        Gson gson = new Gson();
        String json = strCusJsonList;
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> userListObj = gson.fromJson(json, type);


        // Index 0 means the first user in the stored list supplies both the division and the SF
        // code, so that list must hold at least one entry.
        if (userListObj.get(0).getDivisionCode().contains(",")) {

            // Inner commas are kept: "1,2," becomes "1,2", which is sent as Div.
            String str = userListObj.get(0).getDivisionCode();

            // Removes only a trailing comma; for "3," this gives "3".
            divCode[0] = str.endsWith(",") ? str.substring(0, str.length() - 1) : str;


        } else {
            // With no comma present, the single code is sent unchanged.
            divCode[0] = userListObj.get(0).getDivisionCode();

        }

        APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);

        Map<String, String> jsonParams = new HashMap<>();

        jsonParams.put("axn", "get_campopdapprlist");
        jsonParams.put("Div", divCode[0]);

        jsonParams.put("SF", userListObj.get(0).getSFCode());

        ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        // The user cannot close the dialog; onResponse dismisses it before checking the status,
        // and onFailure dismisses it too, so every outcome of the call closes it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        // The result is discarded, and the call runs before the static getBaseurl read on the next
        // line.
        AppConfig.getInstance(getActivity());

        Call<JsonArray> call = apii.getDataAsJArray(AppConfig.getBaseurl(), jsonParams);

        Log.d("camp Req", jsonParams.toString());
        // enqueue runs the request asynchronously, so camplist returns at once and the list fills
        // later in the callback.
        call.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                Log.d("camp:Code", response.code() + " - " + response.toString());


                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

                // Any other status code leaves the list and the screen unchanged, with no message
                // to the user.
                if (response.code() == 200 || response.code() == 201) {

                    String res = response.body().toString();
                    Log.d("camp:Res", res);


                    try {
                        JSONArray array = new JSONArray(response.body().toString());
                        Log.d("camp:array", array.toString());
                        // Clearing happens only after the array has parsed, so repeat calls do not
                        // duplicate rows and a parse failure of the body leaves the old rows.
                        camplistappr.clear();

                        if (array.length() > 0) {

                            for (int i = 0; i < array.length(); i++) {
                                // Each getString throws JSONException if a key is absent, which
                                // ends the loop; rows added before that stay in the list without a
                                // notify. A numeric value is returned as its text.
                                JSONObject jsonObject = array.getJSONObject(i);

                                CampEntryclass campme = new CampEntryclass();
                                campme.setTrans_no(jsonObject.getString("Trans_sl_No"));
                                campme.setCamptype(jsonObject.getString("Camp_Type"));
                                campme.setStrcampid(jsonObject.getString("Camp_Code"));
                                campme.setStrcampname(jsonObject.getString("Camp_Name"));
                                campme.setDoccode(jsonObject.getString("Doctor_Code"));
                                campme.setDocname(jsonObject.getString("Doctor_Name"));
                                campme.setDoccode(jsonObject.getString("Doctor_Code"));
                                campme.setCampplace(jsonObject.getString("Place_Camp"));
                                campme.setExpectedpatients(jsonObject.getString("Expected_Patients"));
                                campme.setRoifrommonth(jsonObject.getString("ROI_From_Month"));
                                campme.setRoifromyear(jsonObject.getString("ROI_From_Year"));
                                campme.setRoitomonth(jsonObject.getString("ROI_To_Month"));
                                campme.setRoitoyear(jsonObject.getString("ROI_To_Year"));
                                campme.setCmespeakercode(jsonObject.getString("CME_Speaker_Code"));
                                campme.setCmespeakername(jsonObject.getString("CME_Speaker_Name"));
                                campme.setCmeparticipantlist(jsonObject.getString("CME_Participant_List"));
                                campme.setCmedate(jsonObject.getString("CME_Date"));
                                campme.setCmevenue(jsonObject.getString("CME_Venue"));
                                campme.setCmestartdate(jsonObject.getString("CME_Start_Date"));
                                campme.setCmeenddate(jsonObject.getString("CME_End_Date"));
                                campme.setExpbusiness(jsonObject.getString("Exp_Bussiness"));
                                campme.setCmeotherspeaker(jsonObject.getString("CME__Other_Speaker_Name"));

                                camplistappr.add(campme);
                            }

                            // A single notify is sent after all rows are added, rather than one
                            // per row.
                            campadap.notifyDataSetChanged();
                            for (int m = 0; m < camplistappr.size(); m++) {
                                Log.d("camplistappr", camplistappr.size() + "," + camplistappr.get(m).getDocname() + "," + camplistappr.get(m).getStrcampname());
                            }
                        } else {
                            Log.d("approveleavelist:Res", "1112222233333444");
                            // The list is already cleared at this point, so this notify empties
                            // the screen before the toast.
                            campadap.notifyDataSetChanged();
                            Toast.makeText(getActivity(), "No datas found", Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        // The dialog was already dismissed at the top of onResponse, so this check
                        // normally finds it closed.
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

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

    }

}
