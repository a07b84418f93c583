/*
 * A screen that shows one tour-plan day in read-only form and decides whether the user may edit
 * it. onCreate reads the date, the day's JSON and the month type from the launching Intent. It
 * turns the JSON's DayPlan entries into rows of a RecyclerView, using the TourPlanflag master-sync
 * record to choose which name fields are filled. The Edit button's visibility and enabled state
 * are then set from stored approval flags, a saved status, the day's FWFlg value and the edit
 * flags. Edit closes this screen and reopens the day in CreateEventnew with the last parsed
 * entry's values.
 */
package com.melratix.sanmedley.Activity_Class.Tourplan_New;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.adapter.Tpdaylistadapter;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Tpdaylistclass;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class view_eventnew extends AppCompatActivity {
    /**
     * Written once per DayPlan entry in parseJsonDatatodaycalls, so after parsing it holds the
     * last entry's flag; onCreate reads it to gate editing.
     */
    String FWFlg;
    String evetdate;
    String statuss;
    Button btnClose, btnEdit;
    TextView tv_date, tv_date1;
    TextView worktype, hq, hqtitle, cluster, remarks;
    String FWFlagValue = null;
    String EventMsg;
    String intentid,issueid;
    /**
     * Shared with tpadap, which is built over this same list; parseJsonDatatodaycalls appends to
     * it and then notifies the adapter.
     */
    ArrayList<Tpdaylistclass> tplist = new ArrayList<>();
    String date,type1;
    ImageView iv_back;
    Tpdaylistadapter tpadap;
    RecyclerView rv_tplist;

    LinearLayout ll_hq;
    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "mypref";
    /**
     * Filled from the last DayPlan entry; the Edit button forwards these values to CreateEventnew.
     */
    String worktype_name, cluster_name, hqname, remark_name, objective_name,monthstatus;
    SQLite sqlite1;
    String curval = null;
    List<CustomerMe> CustomerMeList;
    String monthtype;
    Shared_Preference_Common sharedCommonPref;
    String statusPref;
    /**
     * Each flag is "0" or another value. A "0" in a Need flag adds that kind of name to each row.
     * A "0" in holiedit or weeklyoffedit allows editing days with the matching FWFlg.
     */
    String DrNeed = "", ChmNeed = "", JWNeed = "", StkNeed = "", HospNeed = "", holiedit = "",
            weeklyoffedit = "";
    String type = "";

    /**
     * The system back action is ignored, so the screen closes only through the back icon or the
     * Edit button.
     */
    @Override
    public void onBackPressed() {
        // do nothing.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_event);

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // Saved status read with an empty default; the check further down gives it the final say
        // on whether Edit is shown.
        statusPref = sharedpreferences.getString("statuskey", "");
        statuss=statusPref;

        try {
            tv_date = (TextView) findViewById(R.id.tv_date);
            tv_date1 = (TextView) findViewById(R.id.tbview_dateid);
            worktype = findViewById(R.id.worktype);
            hq = findViewById(R.id.hq);
            hqtitle = findViewById(R.id.hqtitle);
            cluster = findViewById(R.id.cluster);
            remarks = findViewById(R.id.remarks);
            iv_back = findViewById(R.id.back_btntpentryview);
            type = getIntent().getStringExtra("TYPE");
            type1 = getIntent().getStringExtra("TYPEnew");
            btnClose = (Button) findViewById(R.id.btn_close);
            btnEdit = (Button) findViewById(R.id.btn_edit);
            ll_hq = findViewById(R.id.view_event_hq);
            rv_tplist = findViewById(R.id.tp_daylist);
            date = getIntent().getStringExtra("DATE");
            EventMsg = getIntent().getStringExtra("EventMsg");
            monthtype = getIntent().getStringExtra("MONTHTYPE");
            intentid = getIntent().getStringExtra("intentid");
            issueid = getIntent().getStringExtra("issueid");
        monthstatus = getIntent().getStringExtra("monthstatus");
            Log.d("edit",monthstatus);
            Log.d("issueid",issueid);
            Log.d("DATEnew123",date+","+EventMsg+","+monthtype);
            // The date must have at least four dash-separated parts. Parts 0, 2 and 3 are kept, so
            // "a-b-c-d" becomes "a-c-d". A shorter date throws, and the outer catch shows the
            // error toast.
            String[] ev = date.split("-");
            evetdate= ev[0]+"-"+ev[2]+"-"+ev[3];
            tv_date.setText(date);
            tv_date1.setText(evetdate);


            // Closes this screen whatever intentid holds.
            iv_back.setOnClickListener(view -> {
                if(intentid.equals("3")){
                    finish();
                }else if(intentid.equals("4")){
                    finish();
                }else {
                    finish();
                }
            });



            sharedCommonPref = new Shared_Preference_Common(view_eventnew.this);
            String passval=getIntent().getStringExtra("MONTHTYPE");
            tpadap = new Tpdaylistadapter(tplist, view_eventnew.this);
            RecyclerView.LayoutManager recyce = new LinearLayoutManager(view_eventnew.this);
            rv_tplist.setLayoutManager(recyce);
            rv_tplist.setItemAnimator(new DefaultItemAnimator());

            rv_tplist.setAdapter(tpadap);

            // Edit is shown for prev, curr or next only when the matching stored approval flag is
            // false, and for any other month type. This result can still be changed by the status
            // check below.
            switch (passval){
                case "prev":
                    if(!Shared_Preference_Common.getTPApprToSP_Prev(view_eventnew.this)){
                        btnEdit.setVisibility(View.VISIBLE);
                    }
                    break;
                case "curr":
                    if(!Shared_Preference_Common.getTPApprToSP_Curr(view_eventnew.this)){
                        btnEdit.setVisibility(View.VISIBLE);
                    }
                    break;
                case "next":
                    if(!Shared_Preference_Common.getTPApprToSP_Next(view_eventnew.this)){
                        btnEdit.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    btnEdit.setVisibility(View.VISIBLE);
                    break;
            }

            // Runs after the month-type switch, so it sets the final visibility: status "1" or "3"
            // hides Edit and any other status shows it.
            if(statuss.equals("1")){
                btnEdit.setVisibility(View.GONE);
            }else if(statuss.equals("3")){
                btnEdit.setVisibility(View.GONE);
            }else{
                btnEdit.setVisibility(View.VISIBLE);
            }

            try {
                Log.d("mmmm",EventMsg+"  "+evetdate);
                // Fills tplist and the edit flags, and sets FWFlg, which the code below needs. If
                // parsing throws here, the stack trace is printed and onCreate goes on.
                parseJsonDatatodaycalls(EventMsg, evetdate);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                }catch (Exception e1){
                    Log.d("Exception123", e1.getMessage());
                }
            }

            // Only the first comma-separated token counts, so "H,W" is treated as "H". A value
            // with no comma is used whole.
            String FW = FWFlg.trim();
            if (FW.contains(",")) {
                FWFlagValue = FW.split(",")[0];
            } else {
                FWFlagValue = FW.trim();
            }
            // A day flagged H stays editable only when holiedit is "0". With the fallback value
            // "1" (no TourPlanflag record), Edit is dimmed and disabled and a toast is shown.
            if (FWFlagValue.equalsIgnoreCase("H")) {
                if (!holiedit.equals("0")) {
                    btnEdit.setEnabled(false);
                    btnEdit.setAlpha(0.5f);
                    Toast.makeText(view_eventnew.this, getResources().getString(R.string.nopermit_cantactadmin), Toast.LENGTH_LONG).show();
                } else {
                    btnEdit.setEnabled(true);
                    btnEdit.setAlpha(1f);
                }
            }

            // The same gate for W days, driven by weeklyoffedit.
            if (FWFlagValue.equalsIgnoreCase("W")) {
                if (!weeklyoffedit.equals("0")) {
                    btnEdit.setEnabled(false);
                    btnEdit.setAlpha(0.5f);
                    Toast.makeText(view_eventnew.this, getResources().getString(R.string.nopermit_cantactadmin), Toast.LENGTH_LONG).show();

                } else {
                    btnEdit.setEnabled(true);
                    btnEdit.setAlpha(1f);
                }
            }

            sqlite1 = new SQLite(view_eventnew.this);
            // Log_Values in the first login row holds a JSON list of CustomerMe. Its first
            // element's designation code decides whether the HQ section is shown.
            Cursor cur1 = sqlite1.FetchLoginDetails();
            if (cur1.moveToFirst()) {
                curval = cur1.getString(cur1
                        .getColumnIndex("Log_Values"));
            }
            cur1.close();

            Gson gson = new Gson();
            Type TYPETOKEN_LIST = new TypeToken<List<CustomerMe>>() {
            }.getType();
            System.out.println("TYPETOKEN_LIST" + TYPETOKEN_LIST);

            CustomerMeList = gson.fromJson(curval, TYPETOKEN_LIST);
            String mr = CustomerMeList.get(0).getDesigCode();
            // Users with designation MR do not see the HQ row; all others do.
            if (mr.equalsIgnoreCase("MR")) {
                ll_hq.setVisibility(View.GONE);
            } else {
                ll_hq.setVisibility(View.VISIBLE);
            }


            btnEdit.setOnClickListener(v -> {

                Log.d("intent_msg",date+intentid+EventMsg+monthtype+worktype_name+cluster_name+hqname+remark_name+type1);

                // intentid "4" is passed on unchanged, while any other value is sent as "2". The
                // two branches send the same extras and differ only in that code.
                if(intentid.equals("4")){
                    // This screen is finished before CreateEventnew is started, so the editor
                    // replaces it rather than sitting on top of it.
                    finish();
                    Intent iv = new Intent(getApplicationContext(), CreateEventnew.class);
                    iv.putExtra("intentid", "4");
                    iv.putExtra("DATE", date);
                    iv.putExtra("EDIT", "yes");
                    iv.putExtra("EventMsg", EventMsg);
                    iv.putExtra("MONTHTYPE", monthtype);
                    iv.putExtra("worktype_name", worktype_name);
                    iv.putExtra("RouteName", cluster_name);
                    iv.putExtra("Worked_with_Name", hqname);
                    iv.putExtra("remarks", remark_name);
                    iv.putExtra("objectives", objective_name);
                    iv.putExtra("TYPEnew", type1);
                    iv.putExtra("lastseen", monthstatus);
                    startActivity(iv);
                }else{
                    finish();
                    Intent iv = new Intent(getApplicationContext(), CreateEventnew.class);
                    iv.putExtra("intentid", "2");
                    iv.putExtra("DATE", date);
                    iv.putExtra("EDIT", "yes");
                    iv.putExtra("EventMsg", EventMsg);
                    iv.putExtra("MONTHTYPE", monthtype);
                    iv.putExtra("worktype_name", worktype_name);
                    iv.putExtra("RouteName", cluster_name);
                    iv.putExtra("Worked_with_Name", hqname);
                    iv.putExtra("remarks", remark_name);
                    iv.putExtra("objectives", objective_name);
                    iv.putExtra("TYPEnew", type1);
                    iv.putExtra("lastseen", monthstatus);
                    startActivity(iv);
                }

            });

        } catch (Exception e) {
            Log.d("Exception111", e.getMessage());
            Toast.makeText(this, getResources().getString(R.string.somthingwrong)+ e.getMessage(), Toast.LENGTH_SHORT).show();;
        }
    }

    /**
     * Returns Master_Sync_Values from the first row that getAllMasterSyncData returns for the
     * table, or null when it returns no rows.
     */
    public String getTableValues(String tblName) {
        SQLite sqLite = new SQLite(this);
        Cursor cur = sqLite.getAllMasterSyncData(tblName);
        String res = null;
        if (cur.moveToFirst()) {
            res = cur.getString(cur
                    .getColumnIndex("Master_Sync_Values"));
            Log.d("tableValues", res);
        }
        cur.close();
        return res;
    }

    /**
     * Reads the first object of the JSON array into the seven flag fields in order. If a key is
     * missing, the JSONException is only printed: flags read before that key keep their new values
     * and the rest keep their old ones.
     */
    public void dataparseJsonData(String ldflag) {
        try {

            JSONArray jsonArray = new JSONArray(ldflag);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            DrNeed = jsonObject.getString("DrNeed");
            ChmNeed = jsonObject.getString("ChmNeed");
            JWNeed = jsonObject.getString("JWNeed");
            StkNeed = jsonObject.getString("StkNeed");
            HospNeed = jsonObject.getString("HospNeed");
            holiedit = jsonObject.getString("Holiday_Editable");
            weeklyoffedit = jsonObject.getString("Weeklyoff_Editable");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the edit and Need flags first, then builds one Tpdaylistclass per DayPlan element, so
     * the flags decide which names each row carries.
     */
    private void parseJsonDatatodaycalls(String response, String evetdate) {
        try {
            String eve = getTableValues("TourPlanflag");
            Log.d("dataeventmsg", String.valueOf(eve));
            // A missing record, an empty string or the literal text "null" all lead to the
            // fallback. That fallback sets every Need flag except JWNeed, plus both edit flags, to
            // "1".
            if (eve != null && !eve.isEmpty() && !eve.equals("null")) {
                dataparseJsonData(eve);
            } else {
                DrNeed = "1";
                ChmNeed = "1";
                StkNeed = "1";
                HospNeed = "1";
                holiedit = "1";
                weeklyoffedit = "1";
            }
            try
            {
                Log.d("parseJsonDatatoday1234", response);
                // The response is a JSON object whose DayPlan field is itself a string holding a
                // JSON array, so it is parsed a second time.
                JSONObject jsonObj = new JSONObject(response);
                String DayPlan = jsonObj.getString("DayPlan");
                Log.d("DayPlan123456", DayPlan);
                JSONArray jsonArray = new JSONArray(DayPlan);
                Log.d("jsarrneww", jsonArray.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Log.d("jsonObject12345", jsonObject.toString());
                    String dr_code = "";
                    String dr_nam = "";
                    String chem_code = "";
                    String chem_nam = "";
                    String stk_code = "";
                    String stk_nam = "";
                    String ho_code = "";
                    String ho_nam = "";
                    String clusterName = jsonObject.getString("ClusterName") + ",";
                    FWFlg = jsonObject.getString("FWFlg");

                    // Doctor names are read only when DrNeed is "0"; otherwise dr_nam stays "" in
                    // the row. The chemist, stockist and hospital blocks below follow the same
                    // rule.
                    if (DrNeed.equals("0")) {
                        dr_code = jsonObject.getString("Dr_Code");
                        dr_nam = jsonObject.getString("Dr_Name");
                    }

                    if (ChmNeed.equals("0")) {
                        chem_code = jsonObject.getString("Chem_Code");
                        chem_nam = jsonObject.getString("Chem_Name");

                    }
                    if (StkNeed.equals("0")) {
                        stk_code = jsonObject.getString("Stck_Code");
                        stk_nam = jsonObject.getString("Stck_Name");
                    }
                    if (HospNeed.equals("0")) {
                        ho_code = jsonObject.getString("Hosp_Code");
                        ho_nam = jsonObject.getString("Hosp_Name");
                    }

                    dr_code.split(",");
                    chem_code.split(",");
                    stk_code.split(",");
                    ho_code.split(",");

                    // These keys are required in every entry. If one is missing, the JSONException
                    // skips the rest of the loop and the notify, but rows added before it stay in
                    // tplist.
                    String WTName = jsonObject.getString("WTName");
                    String clusters = jsonObject.getString("ClusterName");
                    String HQName = jsonObject.getString("HQNames");
                    String RmksName= jsonObject.getString("DayRemarks");
                    String JWCode_name = jsonObject.getString("JWNames");
                    String obj= jsonObject.getString("ObjectiveName");
                    // Each pass overwrites these fields, so they end up holding the last entry's
                    // values for the Edit button.
                    worktype_name = WTName;
                    cluster_name = clusters;
                    hqname = HQName;
                    remark_name = RmksName;
                    objective_name = obj;

                    // The row uses the reformatted evetdate rather than the raw DATE extra.
                    Tpdaylistclass tpdc = new Tpdaylistclass(evetdate, WTName, clusters, HQName, RmksName, dr_nam, chem_nam, stk_nam, JWCode_name, ho_nam, obj);
                    tpdc.setFwflg(FWFlg);
                    tplist.add(tpdc);
                    Log.e("ClusterName123456", clusterName + "  " + clusterName);
                }
                tpadap.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            Log.d("Exception",e.getMessage());
            Toast.makeText(this, getResources().getString(R.string.somthingwrong)+ e.getMessage(), Toast.LENGTH_SHORT).show();;
        }
    }

}
