package com.melratix.sanmedley.New_Development;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.json.JSONObject;

/**
 * Visit analysis screen: chart pages in a ViewPager, Self/Team buttons, a period filter dialog
 * and, for non-MR users, a subordinate picker. The chosen period, code and name are kept in the
 * "mypref" preferences.
 */
public class Visitanalysisactivity extends AppCompatActivity {

    RadioGroup periodGroup;
    ImageView back_act;
    Dialog filterview;
    String pmonthd,mpmonthd,cmonthd;
    TextView modetype,periodtime,personname;
    RadioButton radioperiodButton1,radioperiodButton2,radioperiodButton3;
    RadioButton selectedperiod;
    String periodselected;
    Button apply,cancel;
    ViewPagerAdapter1 viewPagerAdapter1;
    ViewPager vp;
    TabLayout tabLayout1;
    /**
     * Three page layouts, one per chart slide.
     */
    int[] screens;//array of screen layouts from xml to generate pages
    PieChart pieChart1,pieChart2,pieChart3,pieChart4;
    ImageView filter_view,closefilter;
    /**
     * 1 once a period radio button has changed in the filter dialog; 0 otherwise and after Apply.
     */
    int data1=0;
    SQLite SQLite1;
    TextView call_average;
    ArrayList<String> hq_list1=null;
    ArrayList<String> hq_list1id=null;
    EditText et_headquaters;
    RelativeLayout spinnerhead;
    ArrayList<JSONObject> subordinate_list=new ArrayList<>();
    Spinner subordinatelist;
    Button but_self,but_team;
    String DataSF, nameof;
    TextView ttlhd,ttltx,methd,mettx,seenhd,seentx,msdhd,msdtx,pichtxt1,pichtxt2,pichtxt3,pichtxt4;
    CardView cr1,cr2,cr3,cr4;
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visitanalysis_view);
        // This hides the toolbar held statically by FragmentSwitcherActivity; that field must
        // already be set. This screen uses its own back button.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);

        // On every entry, reset the three keys to "nothing", meaning no period, code or name is
        // chosen yet. For managers, the code, name and period are overwritten below.
        sharedpreferences = getSharedPreferences("mypref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("periodkey", "nothing");
        editor.putString("sfcodekey", "nothing");
        editor.putString("sfnamekey", "nothing");
        // commit() writes synchronously, so the reset is stored before the adapter and data
        // loading below run.
        editor.commit();

        Dcrdatas.Selected_Tab="Team";
        filterview=new Dialog(this);
        back_act=findViewById(R.id.back_btn_vabr);
        filter_view=findViewById(R.id.mode_filter);

        pieChart1= (PieChart) findViewById(R.id.piechart1);
        pieChart2= (PieChart) findViewById(R.id.piechart2);
        pieChart3= (PieChart) findViewById(R.id.piechart3);
        pieChart4= (PieChart) findViewById(R.id.piechart4);
        pichtxt1= (TextView) findViewById(R.id.piechtxt1);
        pichtxt2= (TextView) findViewById(R.id.piechtxt2);
        pichtxt3= (TextView) findViewById(R.id.piechtxt3);
        pichtxt4= (TextView) findViewById(R.id.piechtxt4);
        modetype=findViewById(R.id.vtamode);
        periodtime=findViewById(R.id.vtaperiod);
        personname=findViewById(R.id.vtaperson);

        vp = (ViewPager) findViewById(R.id.graphviewpager);
        call_average=findViewById(R.id.vtacall_average);
        et_headquaters=(EditText)findViewById(R.id.show_headquaters);
        but_self=(Button)findViewById(R.id.but_Self);
        but_team=(Button)findViewById(R.id.but_Team);
        cr1=findViewById(R.id.crd1);
        cr2=findViewById(R.id.crd2);
        cr3=findViewById(R.id.crd3);
        cr4=findViewById(R.id.crd4);
        ttlhd=findViewById(R.id.ttlhd);
        ttltx=findViewById(R.id.ttltx);
        methd=findViewById(R.id.methd);
        mettx=findViewById(R.id.mettx);
        seenhd=findViewById(R.id.seenhd);
        seentx=findViewById(R.id.seentx);
        msdhd=findViewById(R.id.misdhd);
        msdtx=findViewById(R.id.misdtx);
        spinnerhead=findViewById(R.id.vstanly_spin_hq);
        subordinatelist=findViewById(R.id.vstanly_spin1);
        tabLayout1 = (TabLayout) findViewById(R.id.hidetabs);

        hq_list1= new ArrayList<>();
        hq_list1id= new ArrayList<>();

        // Logged-in user details are stored as JSON in the login table
        SQLite1= new SQLite(this);
        Cursor cur1 = SQLite1.FetchLoginDetails();
        String LogValues = null;
        // Only the first row is read. If there are no rows, LogValues stays null.
        while (cur1.moveToFirst()) {
            LogValues = (cur1.getString(cur1.getColumnIndex("Log_Values")));
            break;
        }
        cur1.close();
        Gson gson=new Gson();
        Type type = new TypeToken<List<CustomerMe>>(){}.getType();
        List<CustomerMe> CustomerMeList= gson.fromJson(LogValues, type);

        // Selected_Tab was set to "Team" above, before it is handed to the adapter here.
        viewPagerAdapter1 = new ViewPagerAdapter1(getSupportFragmentManager(),Visitanalysisactivity.this,Dcrdatas.Selected_Tab);
        // The TabLayout is bound before the ViewPager has an adapter. Its tabs follow the adapter
        // set later.
        tabLayout1.setupWithViewPager(vp);

        tabLayout1.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // layouts pages
       screens = new int[]{R.layout.graphslide_page, R.layout.graphslide_page1, R.layout.graphslide_page2};

        // Managers pick a subordinate; MRs see their own data
        if(!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")){
            spinnerhead.setVisibility(View.VISIBLE);
            String jsonString=getvalues("subordinate");
            // The stored value can be the literal text "null", so that is rejected along with null
            // and empty.
            if((jsonString!=null) && (!jsonString.isEmpty()) && !jsonString.equals("null")) {
                Log.d("headquaters_master",jsonString);
                this.parseJsonData_hq(jsonString);
            }else {
                hq_list1.add("");
                hq_list1id.add("");
                DataSF= CustomerMeList.get(0).getSFCode();
            }

            // The first subordinate is the default selection. Its id and name replace DataSF and
            // fill the headquarters field.
            JSONObject subj = subordinate_list.get(0);
             DataSF = subj.optString("id");
             nameof = subj.optString("name");
            et_headquaters.setText(nameof);

            Calendar cal = Calendar.getInstance();
            // "MMMM" gives the full month name in the default locale, e.g. "March". It is stored
            // as periodkey, the same form as the current-month radio label.
            SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
            String month_name = month_date.format(cal.getTime());

            sharedpreferences = getSharedPreferences("mypref", MODE_PRIVATE);
            SharedPreferences.Editor editor1 = sharedpreferences.edit();
            editor1.putString("sfcodekey", DataSF);
            editor1.putString("sfnamekey", nameof);
            editor1.putString("periodkey",month_name);
            editor1.commit();


            // The initial load passes "0". The Self/Team button handlers pass "1" for the same
            // calls.
            gettingmgrdata(DataSF, nameof,"0");
       } else {
            spinnerhead.setVisibility(View.GONE);
            gettingdata("0");
       }

        // The adapter is attached only after the data calls above. The TabLayout set up earlier
        // picks up its pages from this adapter.
        vp.setAdapter(viewPagerAdapter1);
        vp.addOnPageChangeListener(viewPagerPageChangeListener);

        // The header shows name and designation joined by "-".
        personname.setText(CustomerMeList.get(0).getSFName()+"-"+CustomerMeList.get(0).getDesigCode());

        back_act.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Leaving the screen clears the keys again, so the next visit starts with nothing
                // selected.
                sharedpreferences = getSharedPreferences("mypref", MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedpreferences.edit();
                edit.putString("periodkey", "nothing");
                edit.putString("sfcodekey", "nothing");
                edit.putString("sfnamekey", "nothing");
                edit.commit();

                Intent intent = new Intent(Visitanalysisactivity.this, HomeActivity.class);
                startActivity(intent);
                Dcrdatas.custlist=3;
                finish();
            }
        });

        et_headquaters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showalertsubordinate();
            }
        });

        but_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                but_team.setBackgroundResource(R.drawable.button_rpt_enable);
                but_team.setTextColor(Color.WHITE);

                but_self.setBackgroundResource(R.drawable.button_rpt_disable);
                but_self.setTextColor(Color.BLACK);

                // Selected_Tab is changed before the fetch and before the adapter is re-set, so
                // both see the new tab.
                Dcrdatas.Selected_Tab="Team";
                if(!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    gettingmgrdata(DataSF, nameof, "1");
                }else {
                    gettingdata("1");
                }

                vp.setAdapter(viewPagerAdapter1);
                vp.addOnPageChangeListener(viewPagerPageChangeListener);
                viewPagerAdapter1.notifyDataSetChanged();

            }
        });

        but_self.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                but_self.setBackgroundResource(R.drawable.button_rpt_enable);
                but_self.setTextColor(Color.WHITE);

                but_team.setBackgroundResource(R.drawable.button_rpt_disable);
                but_team.setTextColor(Color.BLACK);
                // Same sequence as the Team button, with the tab set to "Self".
                Dcrdatas.Selected_Tab="Self";

                if(!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    gettingmgrdata(DataSF, nameof, "1");
                }else {
                    gettingdata("1");
                }

                vp.setAdapter(viewPagerAdapter1);
                vp.addOnPageChangeListener(viewPagerPageChangeListener);

                viewPagerAdapter1.notifyDataSetChanged();

            }
        });

        filter_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Labels for the current month and the two months before it
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.MONTH,0);
                // Calendar.MONTH is zero-based, so +1 gives 1 to 12.
                int cmonth=cal.get(Calendar.MONTH)+1;
                // January and February wrap into the previous year. For example, month 2 gives
                // February, January, December(Last year).
                if(cmonth==1){
                    cmonthd="January";
                    pmonthd="December(Last year)";
                    mpmonthd="November(Last year)";
                }else if(cmonth==2){
                    cmonthd="February";
                    pmonthd="January";
                    mpmonthd="December(Last year)";
                }else if(cmonth==3){
                    cmonthd="March";
                    pmonthd="February";
                    mpmonthd="January";
                }else if(cmonth==4){
                    cmonthd="April";
                    pmonthd="March";
                    mpmonthd="February";
                }else if(cmonth==5){
                    cmonthd="May";
                    pmonthd="April";
                    mpmonthd="March";
                }else if(cmonth==6){
                    cmonthd="June";
                    pmonthd="May";
                    mpmonthd="April";
                }else if(cmonth==7){
                    cmonthd="July";
                    pmonthd="June";
                    mpmonthd="May";
                }else if(cmonth==8){
                    cmonthd="August";
                    pmonthd="July";
                    mpmonthd="June";
                }else if(cmonth==9){
                    cmonthd="September";
                    pmonthd="August";
                    mpmonthd="July";
                }else if(cmonth==10){
                    cmonthd="October";
                    pmonthd="September";
                    mpmonthd="August";
                }else if(cmonth==11){
                    cmonthd="November";
                    pmonthd="October";
                    mpmonthd="September";
                }else if(cmonth==12){
                    cmonthd="December";
                    pmonthd="November";
                    mpmonthd="October";
                }

                // The dialog layout is inflated again on every open, so its views and listeners
                // are bound fresh each time.
                filterview.setContentView(R.layout.visitanalysis_filtermenu);
                closefilter= (ImageView) filterview.findViewById(R.id.closeFrBtn);
                radioperiodButton1=(RadioButton) filterview.findViewById(R.id.cmonth);
                radioperiodButton2=(RadioButton) filterview.findViewById(R.id.pmonth);
                radioperiodButton3=(RadioButton) filterview.findViewById(R.id.mpmonth);
                periodGroup =(RadioGroup) filterview.findViewById(R.id.periodGroup);
                apply=(Button)filterview.findViewById(R.id.vtaapplybt);
                cancel=(Button)filterview.findViewById(R.id.vtacancelbt);

                radioperiodButton1.setText(cmonthd);
                radioperiodButton2.setText(pmonthd);
                radioperiodButton3.setText(mpmonthd);

                // The dialog cannot be dismissed by back or an outside touch. Only close, cancel
                // or apply end it.
                filterview.setCancelable(false);
                filterview.setCanceledOnTouchOutside(false);
                filterview.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                filterview.show();

                // Closing without applying resets periodkey to "nothing". The code and name keys
                // are left as they are.
                closefilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filterview.dismiss();
                        sharedpreferences = getSharedPreferences("mypref", MODE_PRIVATE);
                        SharedPreferences.Editor edit = sharedpreferences.edit();
                        edit.putString("periodkey", "nothing");
                        edit.commit();
                    }
                });
                periodGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                        // Any change of the checked period allows Apply to run.
                        data1 = 1;
                    }
                });

                apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only apply once a period has been picked
                        if (data1 == 1) {
                            // The checked button's label text becomes the period, e.g.
                            // "December(Last year)". That same text is shown and stored as
                            // periodkey.
                            int selectedId = periodGroup.getCheckedRadioButtonId();

                            selectedperiod = (RadioButton) filterview.findViewById(selectedId);
                            periodselected = selectedperiod.getText().toString();

                            modetype.setText(Shared_Preference_Common.getDrCapFromSP(Visitanalysisactivity.this));
                            periodtime.setText(periodselected);

                            sharedpreferences = getSharedPreferences("mypref", MODE_PRIVATE);
                            SharedPreferences.Editor edit1 = sharedpreferences.edit();
                            edit1.putString("periodkey", periodselected);
                            edit1.commit();

                            // The adapter is re-set and periodkey is committed before doctormethod
                            // runs with the chosen label.
                            vp.setAdapter(viewPagerAdapter1);
                            filterview.dismiss();
                            doctormethod(periodselected, 1);
                            // Reset, so the next Apply requires a fresh selection.
                            data1 = 0;
                        }
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filterview.dismiss();
                        sharedpreferences = getSharedPreferences("mypref", MODE_PRIVATE);
                        SharedPreferences.Editor edit = sharedpreferences.edit();
                        edit.putString("periodkey", "nothing");
                        edit.commit();
                    }
                });
            }
        });

        // Charts 2 to 4, their captions and cards 2 to 4 are made visible at the end of onCreate
        // for every user.
        pichtxt2.setVisibility(View.VISIBLE);
        pichtxt3.setVisibility(View.VISIBLE);
        pichtxt4.setVisibility(View.VISIBLE);
        pieChart2.setVisibility(View.VISIBLE);
        pieChart3.setVisibility(View.VISIBLE);
        pieChart4.setVisibility(View.VISIBLE);


        cr2.setVisibility(View.VISIBLE);
        cr3.setVisibility(View.VISIBLE);
        cr4.setVisibility(View.VISIBLE);
    }

}
