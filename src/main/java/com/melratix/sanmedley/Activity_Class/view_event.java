/*
 * Shows one calendar entry passed in by intent: a date string, an event JSON in "EventMsg" and a
 * month type of "prev", "curr" or "next". The month type picks a stored approval flag, and the
 * edit button appears only when that flag is false. The first stored login row is parsed with
 * Gson, and its designation code decides whether the hq row shows. The back icon reopens
 * Calendercustom for the same month; edit opens CreateEvent with the parsed fields. All setup sits
 * in one try that logs and toasts on any exception.
 */
package com.melratix.sanmedley.Activity_Class;

import android.content.Intent;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class view_event extends AppCompatActivity {
    ImageView iv_back;
    TextView tv_date;
    TextView worktype;
    TextView hq;
    TextView cluster;
    TextView remarks;
    String evetdate;
    String date;
    String EventMsg;
    String monthtype;
    String worktype_nameid;
    String worktype_name;

    String cluster_nameid;
    String cluster_name;

    String remark_nameid;
    String remark_name;

    Button btnClose;
    Button btnEdit;


    SQLite sqlite1;
    List<CustomerMe> CustomerMeList;
    String curval = null;
    LinearLayout ll_hq;

    String hqname;
    Shared_Preference_Common sharedCommonPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_event);

        try {
            tv_date = (TextView) findViewById(R.id.tv_date);
            worktype = (TextView) findViewById(R.id.worktype);
            hq = (TextView) findViewById(R.id.hq);
            cluster= (TextView) findViewById(R.id.cluster);
            remarks= (TextView) findViewById(R.id.remarks);
            iv_back = (ImageView) findViewById(R.id.back_btntpentryview);
            btnClose = (Button) findViewById(R.id.btn_close);
            btnEdit = (Button) findViewById(R.id.btn_edit);
            ll_hq = (LinearLayout) findViewById(R.id.view_event_hq);

            date = getIntent().getStringExtra("DATE");
            EventMsg = getIntent().getStringExtra("EventMsg");
            monthtype = getIntent().getStringExtra("MONTHTYPE");
            String[] data = date.split("-");
            // Drops the second dash-separated part: "a-b-c-d" shows as "a-c-d". Fewer than four
            // parts throws, and the outer catch shows the toast.
            evetdate = data[0] + "-" + data[2] + "-" + data[3];
            tv_date.setText(evetdate);

            sharedCommonPref = new Shared_Preference_Common(view_event.this);



            Intent intentVal = getIntent();
            String MonthVal = intentVal.getStringExtra("MONTHTYPE");
            // Any month value other than the three known ones leaves this false, so the edit
            // button is shown.
            boolean Approval_Status = false;

            if(MonthVal.equals("prev")){
                Approval_Status = Shared_Preference_Common.getTPApprToSP_Prev(this);
            }else if(MonthVal.equals("curr")){
                Approval_Status = Shared_Preference_Common.getTPApprToSP_Curr(this);
            }else if(MonthVal.equals("next")){
                Approval_Status = Shared_Preference_Common.getTPApprToSP_Next(this);
            }

            // When approved, the button keeps whatever visibility the layout gives it.
            if(!Approval_Status){
                btnEdit.setVisibility(View.VISIBLE);
            }






            // The inner catch handles a missing key by stopping at that field. Later views keep
            // their layout text, and their string fields stay null, so they reach CreateEvent as
            // null extras. A null EventMsg raises a non-JSON exception, which the outer catch
            // handles.
            try {
                try {
                    Log.d("mmmm",EventMsg);
                    JSONObject jsons = new JSONObject(EventMsg);
                    worktype_name = jsons.getString("worktype_name");
                    worktype.setText(worktype_name);
                    hqname = jsons.getString("Worked_with_Name");
                    hq.setText(hqname);
                    cluster_name = jsons.getString("RouteName");
                    cluster.setText(cluster_name);
                    remark_name = jsons.getString("remarks");
                    remarks.setText(remark_name);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }catch (Exception e){
                Log.d("Exception",e.getMessage());
            }


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_event.this.finish();

                Intent intent = new Intent(view_event.this, Calendercustom.class);
                    // Month values other than the known three start Calendercustom with no
                    // MONTHTYPE extra.
                    if (monthtype.equals("prev")) {
                        intent.putExtra("MONTHTYPE", "prev");
                    }
                    else if (monthtype.equals("curr")){
                        intent.putExtra("MONTHTYPE", "curr");
                    }
                    else if (monthtype.equals("next")){
                        intent.putExtra("MONTHTYPE", "next");
                    }


                startActivity(intent);

            }
        });

        sqlite1 = new SQLite(this);
        Cursor cursor = sqlite1.FetchLoginDetails();
        // Only the first login row is read; with no row, curval stays null.
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));

        }
        cursor.close();

        Gson gson = new Gson();
        Type TYPETOKEN_LIST = new TypeToken<List<CustomerMe>>() {
        }.getType();
        System.out.println("TYPETOKEN_LIST" + TYPETOKEN_LIST);
        // Gson returns null for a null string, so the next line then throws into the outer catch.
        CustomerMeList = gson.fromJson(curval, TYPETOKEN_LIST);
        String designationcode = CustomerMeList.get(0).getDesigCode();
        // Any code other than "MR", in any letter case, shows the hq row.
        if(!designationcode.equalsIgnoreCase("MR")){
            ll_hq.setVisibility(View.VISIBLE);
        }
        else {
            ll_hq.setVisibility(View.GONE);
        }



        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Finishes first so this screen leaves the stack. The extras carry the raw
                // message, the parsed fields, "intentid" "2" and "EDIT" "yes".
                view_event.this.finish();

                Intent myIntent = new Intent(getApplicationContext(), CreateEvent.class);
                myIntent.putExtra("intentid", "2");
                myIntent.putExtra("DATE", date);
                myIntent.putExtra("EDIT", "yes");
                myIntent.putExtra("EventMsg", EventMsg);
                myIntent.putExtra("MONTHTYPE", monthtype);
                myIntent.putExtra("worktype_name", worktype_name);
                myIntent.putExtra("RouteName", cluster_name);
                myIntent.putExtra("Worked_with_Name", hqname);
                myIntent.putExtra("remarks", remark_name);
                startActivity(myIntent);
            }
        });
        }catch (Exception e){
            Log.d("Exception",e.getMessage());
            Toast.makeText(view_event.this, "Something went wrong  "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Empty on purpose: the system back key does nothing, so the screen closes only through the
     * back icon or edit.
     */
    @Override
    public void onBackPressed() {
//Block Back button
    }
}
