/*
 * Shows one day of a tour plan as up to three work-type rows and decides whether the user may edit
 * it. onCreate reads the day's JSON from the EventMsg extra, loads the TourPlanflag settings from
 * SQLite to learn which contact names to show and whether holiday or weekly-off days are editable,
 * and fills the RecyclerView adapter. The edit button's visibility follows month approval and the
 * stored status, and its enabled state follows the day's first field-work flag. Pressing edit
 * closes this screen and opens TourPlanCreateEvent with the day's data; system back does nothing.
 */
package com.melratix.sanmedley.activity.tp.activity;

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
import com.melratix.sanmedley.activity.tp.adapter.TourPlanEventViewAdapter;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Tpdaylistclass;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TourPlanEventView extends AppCompatActivity {

    /**
     * Name of the preference store whose "statuskey" value decides edit visibility.
     */
    public static final String MyPREFERENCES = "mypref" ;
    SharedPreferences sharedpreferences;
    TextView tv_date, tv_date1,worktype, hq, cluster, hqtitle;
    ImageView iv_back;
    String date, EventMsg, monthtype;
    TourPlanEventViewAdapter tpadap;
    RecyclerView rv_tplist;
    /**
     * Rows shown by the adapter; handed to it empty and filled by parseJsonDatatodaycalls.
     */
    ArrayList<Tpdaylistclass> tplist = new ArrayList<>();
    Shared_Preference_Common sharedCommonPref;
    Button btnClose,btnEdit;
    /**
     * FWFlg holds the day's field-work flag text from the event JSON with "null" removed; it is
     * read after parsing to pick the edit rules.
     */
    String evetdate,intentid,issueid,FWFlg;
    TextView remarks;
    LinearLayout ll_hq;
    SQLite sqlite1;
    String monthstatus;
    /**
     * Settings from TourPlanflag, all text; "0" means names of that kind are read (the Need
     * values) or that holiday and weekly-off days may be edited.
     */
    String DrNeed="",ChmNeed="",JWNeed="",StkNeed="",HospNeed="";
    String holiedit="",weeklyoffedit="";
    String FWFlagValue = null;
    List<CustomerMe> CustomerMeList;
    String curval=null;
    String savedStatus;
    String statuss;
    String type="",type1="";
    String worktype_name,cluster_name,hqname,remark_name,objective_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_tourplan_event);
       sharedpreferences = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
       savedStatus = sharedpreferences.getString("statuskey","");
       statuss=savedStatus;

        // Any exception during setup stops the rest of it, leaving the views as laid out; the
        // catch only prints the trace.
        try{

        tv_date = findViewById(R.id.tv_date);
        tv_date1 = findViewById(R.id.tbview_dateid);
        worktype = findViewById(R.id.worktype);
        hq = findViewById(R.id.hq);
        hqtitle = findViewById(R.id.hqtitle);
        cluster = findViewById(R.id.cluster);
        remarks = findViewById(R.id.remarks);
        iv_back = findViewById(R.id.back_btntpentryview);
        type=getIntent().getStringExtra("TYPE");
        type1=getIntent().getStringExtra("TYPEnew");

        btnClose = findViewById(R.id.btn_close);
        btnEdit = findViewById(R.id.btn_edit);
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

            // Build the event date from the first, third and fourth parts of the date string
            String[] parts = date.split("-");
            // Needs at least four hyphen-separated parts, else the index throws and setup stops; a
            // date of the form A-B-C-D shows as A-C-D.
            evetdate = parts[0] + "-" + parts[2] + "-" + parts[3];
            tv_date.setText(date);
            tv_date1.setText(evetdate);

            // Every intent id ends in finish(), so this arrow simply closes the screen.
            iv_back.setOnClickListener(view -> {
                if (intentid.equals("3")) {
                    finish();
                }else if(intentid.equals("4")){
                    finish();
                }
                else
                {
                    finish();
                }

            });


        sharedCommonPref = new Shared_Preference_Common(TourPlanEventView.this);

        String monthtypecheck = getIntent().getStringExtra("MONTHTYPE");

        // The adapter keeps this list instance, so rows added later appear after
        // notifyDataSetChanged.
        tpadap = new TourPlanEventViewAdapter(tplist,TourPlanEventView.this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(TourPlanEventView.this);
        rv_tplist.setLayoutManager(layoutManager);
        rv_tplist.setItemAnimator(new DefaultItemAnimator());
        rv_tplist.setAdapter(tpadap);

            // Per month, edit is shown when that month's tour plan is not marked approved in
            // shared preferences; an unknown month type shows it, and a missing one throws and
            // ends setup.
            switch (monthtypecheck){
                case "prev":

                    if (!Shared_Preference_Common.getTPApprToSP_Prev(TourPlanEventView.this))
                    {
                        btnEdit.setVisibility(View.VISIBLE);
                    }

                    break;
                case "curr":
                    if (!Shared_Preference_Common.getTPApprToSP_Curr(TourPlanEventView.this))
                    {
                        btnEdit.setVisibility(View.VISIBLE);
                    }

                    break;
                case "next":
                    if (!Shared_Preference_Common.getTPApprToSP_Next(TourPlanEventView.this))
                    {
                        btnEdit.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    btnEdit.setVisibility(View.VISIBLE);
                    break;
            }

        // Runs after the month check, so the stored status settles visibility: "1" or "3" hides
        // edit, anything else, including the empty default, shows it.
        if(statuss.equals("1"))
        {
            btnEdit.setVisibility(View.GONE);
    }
        else if (statuss.equals("3")){
            btnEdit.setVisibility(View.GONE);

        }
        else
        {
            btnEdit.setVisibility(View.VISIBLE);
        }

            try {
                Log.d("mmmm",EventMsg+"  "+evetdate);
                // Must run before the flag checks below, because it sets FWFlg, holiedit and
                // weeklyoffedit.
                parseJsonDatatodaycalls(EventMsg,evetdate);
            } catch (Exception e) {
                try {
                 e.printStackTrace();

                } catch (Exception e1) {
                    Log.d("Exception123",e1.getMessage());
                }
        }
           // Only the first comma-separated flag counts, e.g. "H,F" gives "H"; surrounding spaces
           // are trimmed first.
           String FWFlagCheck = FWFlg;
            FWFlagCheck = FWFlagCheck.trim();

            if (FWFlagCheck.contains(",")) {
                FWFlagValue = FWFlagCheck.split(",")[0];
            } else {
                FWFlagValue = FWFlagCheck.trim();
            }

            // For a holiday or weekly-off day, edit stays usable only if the matching setting is
            // "0"; otherwise it is disabled, dimmed to half opacity and a toast tells the user to
            // contact the admin. Other flags leave the enabled state as it was.
            if (FWFlagValue.equalsIgnoreCase("H")){
                if (!holiedit.equals("0"))
                {
                    btnEdit.setEnabled(false);
                    btnEdit.setAlpha(.5f);
                    Toast.makeText(
                            TourPlanEventView.this, getResources().getString(R.string.nopermit_cantactadmin), Toast.LENGTH_LONG)
                            .show();
                }
                else
                {
                    btnEdit.setEnabled(true);
                    btnEdit.setAlpha(1.0f);
                }
            }
            if (FWFlagValue.equalsIgnoreCase("W")){
                if (!weeklyoffedit.equals("0"))
                {
                    btnEdit.setEnabled(false);
                    btnEdit.setAlpha(.5f);
                    Toast.makeText(
                            TourPlanEventView.this, getResources().getString(R.string.nopermit_cantactadmin), Toast.LENGTH_LONG)
                            .show();
                }
                else
                {
                    btnEdit.setEnabled(true);
                    btnEdit.setAlpha(1.0f);
                }
            }

            sqlite1 = new SQLite(TourPlanEventView.this);
            // Log_Values of the first login row holds the user profile as a JSON list; the first
            // entry's designation decides the headquarters row, hidden for "MR" and shown
            // otherwise.
            Cursor cursor = sqlite1.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            Type TYPETOKEN_LIST = new TypeToken<List<CustomerMe>>() {
            }.getType();
            System.out.println("TYPETOKEN_LIST" + TYPETOKEN_LIST);
            CustomerMeList = gson.fromJson(curval, TYPETOKEN_LIST);

            if (!(CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR"))) {
                ll_hq.setVisibility(View.VISIBLE);
            } else {
                ll_hq.setVisibility(View.GONE);
            }



        // Closes this screen and opens TourPlanCreateEvent in edit mode with the same date, event
        // JSON, month type and status; only the intentid differs, "4" staying "4" and any other
        // value becoming "2".
        btnEdit.setOnClickListener(view -> {

            Log.d("intent_msg",date+intentid+EventMsg+monthtype+worktype_name+cluster_name+hqname+remark_name+type1);

            if (intentid.equals("4"))
            {
                finish();
                Intent intent = new Intent(getApplicationContext(), TourPlanCreateEvent.class);
                intent.putExtra("intentid", "4");
                intent.putExtra("DATE", date);
                intent.putExtra("EDIT","yes");
                intent.putExtra("EventMsg", EventMsg);
                intent.putExtra("MONTHTYPE", monthtype);
                intent.putExtra("worktype_name", worktype_name);
                intent.putExtra("RouteName", cluster_name);
                intent.putExtra("Worked_with_Name", hqname);
                intent.putExtra("remarks", remark_name);
                intent.putExtra("objectives",objective_name);
                intent.putExtra("TYPEnew",type1);
                intent.putExtra("lastseen",monthstatus);

                startActivity(intent);
            }
            else
            {
                finish();
                Intent intent = new Intent(getApplicationContext(), TourPlanCreateEvent.class);
                intent.putExtra("intentid", "2");
                intent.putExtra("DATE", date);
                intent.putExtra("EDIT","yes");
                intent.putExtra("EventMsg", EventMsg);
                intent.putExtra("MONTHTYPE", monthtype);
                intent.putExtra("worktype_name", worktype_name);
                intent.putExtra("RouteName", cluster_name);
                intent.putExtra("Worked_with_Name", hqname);
                intent.putExtra("remarks", remark_name);
                intent.putExtra("objectives",objective_name);
                intent.putExtra("TYPEnew",type1);
                intent.putExtra("lastseen",monthstatus);
                startActivity(intent);
            }
        });

    }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Returns the Master_Sync_Values text of the first row stored under the given key, or null
     * when no row exists.
     */
    public String getTableValues(String table_val)
    {

        String datas = null;
        SQLite sqliteDB = new SQLite(TourPlanEventView.this);

        Cursor cursor = sqliteDB.getAllMasterSyncData(table_val);

        if (cursor.moveToFirst()) {
            datas = (cursor.getString(cursor.getColumnIndex("Master_Sync_Values")));
            Log.d("tableValues", datas);

        }
        cursor.close();
        return datas;
    }

    /**
     * Reads the settings from the first object of a JSON array; a missing key throws, and the
     * fields after it keep their earlier values.
     */
    public void dataparseJsonData(String dataval) {
        try {
            JSONArray jsonMainArr = new JSONArray(dataval);
            JSONObject jsonobject = jsonMainArr.getJSONObject(0);

            DrNeed = jsonobject.getString("DrNeed");
            ChmNeed = jsonobject.getString("ChmNeed");
            JWNeed = jsonobject.getString("JWNeed");
            StkNeed = jsonobject.getString("StkNeed");
            HospNeed = jsonobject.getString("HospNeed");
            holiedit = jsonobject.getString("Holiday_Editable");
            weeklyoffedit = jsonobject.getString("Weeklyoff_Editable");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns the day's JSON into list rows. Without a usable TourPlanflag value every setting
     * becomes "1", so no doctor, chemist, stockist or hospital names are read and holiday and
     * weekly-off edits are blocked.
     */
    private void parseJsonDatatodaycalls(String TourPlanJson,String tourdate) {
        try {

            String datas = getTableValues("TourPlanflag");
            Log.d("dataeventmsg",String.valueOf(datas));

            if (datas != null && !datas.isEmpty() && !datas.equals("null")) {
                dataparseJsonData(datas);
            }else
            {
                DrNeed ="1";
                ChmNeed ="1";
                StkNeed ="1";
                HospNeed ="1";
                holiedit ="1";
                weeklyoffedit ="1";

            }


            try {
                Log.d("parseJsonDatatoday1234", TourPlanJson);
                JSONObject jsonMainArr = new JSONObject(TourPlanJson);
                FWFlg = jsonMainArr.getString("FWFlg");
                // Removes the literal text "null" anywhere in the flag, e.g. "H,null" becomes
                // "H,".
                FWFlg = FWFlg.replace("null", "");


                String Dr_Name = "", Dr_two_name = "", Dr_three_name = "";
                String Chemist_Name = "", Chemist_two_name = "", Chemist_three_name = "";
                String Stockist_Name = "", Stockist_two_name = "", Stockist_three_name = "";
                String hospital = "";

                // Contact names are read only when the setting is "0"; otherwise they stay empty.
                // Name slots one to three feed rows one to three.
                if(DrNeed.equals("0")){
                    Dr_Name = jsonMainArr.getString("Dr_Name");
                    Dr_two_name = jsonMainArr.getString("Dr_two_name");
                    Dr_three_name = jsonMainArr.getString("Dr_three_name");
                }if(ChmNeed.equals("0")){
                    Chemist_Name = jsonMainArr.getString("Chem_Name");
                    Chemist_two_name = jsonMainArr.getString("Chem_two_name");
                    Chemist_three_name = jsonMainArr.getString("Chem_three_name");
                }
                if(StkNeed.equals("0")){
                    Stockist_Name = jsonMainArr.getString("Stockist_Name");
                    Stockist_two_name = jsonMainArr.getString("Stockist_two_name");
                    Stockist_three_name = jsonMainArr.getString("Stockist_three_name");
                }
                if(HospNeed.equals("0")){
                    // Hospital is optional in the JSON, and the same name goes on every row.
                    if (jsonMainArr.has("Hosp_Name"))
                    hospital = jsonMainArr.getString("Hosp_Name");
                }

                Tpdaylistclass tp = new Tpdaylistclass( tourdate,
                        jsonMainArr.getString("WTName"),
                        jsonMainArr.getString("ClusterName"),
                        jsonMainArr.getString("HQNames"),
                        jsonMainArr.getString("DayRemarks"),Dr_Name,Chemist_Name,
                        Stockist_Name,jsonMainArr.getString("JWNames"),hospital,"",
                        jsonMainArr.getString("FWFlg").replace("null", "")) ;


                tplist.add(tp);

                // A second row is added only when WTCode2 is non-empty and not "null" or "0"; the
                // third uses WTCode3 the same way, so a day yields one to three rows.
                String wtcode2 = jsonMainArr.getString("WTCode2");
                if (wtcode2 != null && !wtcode2.isEmpty() && !wtcode2.equals("null") && !wtcode2.equals("0")) {
                    Tpdaylistclass tp2 = new Tpdaylistclass(tourdate,
                            jsonMainArr.getString("WTName2"),
                            jsonMainArr.getString("ClusterName2"),
                            jsonMainArr.getString("HQNames2"),
                            jsonMainArr.getString("DayRemarks2"),Dr_two_name,Chemist_two_name,
                            Stockist_two_name,jsonMainArr.getString("JWNames2"),
                            hospital,"",
                            jsonMainArr.getString("FWFlg2").replace("null", ""));

                    tplist.add(tp2);
                }

                String wtcode3 = jsonMainArr.getString("WTCode3");
                if (wtcode3 != null && !wtcode3.isEmpty() && !wtcode3.equals("null") && !wtcode3.equals("0")) {
                    Tpdaylistclass tp3 = new Tpdaylistclass(tourdate,
                            jsonMainArr.getString("WTName3"),
                            jsonMainArr.getString("ClusterName3"),
                            jsonMainArr.getString("HQNames3"),
                            jsonMainArr.getString("DayRemarks3"),Dr_three_name,Chemist_three_name,
                            Stockist_three_name,jsonMainArr.getString("JWNames3"),
                            hospital,"",
                            jsonMainArr.getString("FWFlg3").replace("null", ""));

                    tplist.add(tp3);
                }


                // Any missing key throws before this line, so the refresh runs only when every
                // read succeeded.
                tpadap.notifyDataSetChanged();


            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            // Other failures, such as a settings read error, show a toast with the exception
            // message.
            Log.d("Exception",e.getMessage());
            Toast.makeText(TourPlanEventView.this, getResources().getString(R.string.somthingwrong) +e.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }


    }
    /**
     * System back is ignored; only the back arrow or edit leave the screen.
     */
    @Override
    public void onBackPressed() {
    }

}
