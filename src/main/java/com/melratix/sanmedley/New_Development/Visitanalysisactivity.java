package com.melratix.sanmedley.New_Development;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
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
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.storage.SQLite;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

// The page-change listener loads doctor, chemist or territory analysis data for the selected tab.
// Members used here but declared elsewhere in the class:
//   public void getdoctorsaddata()
//   public void mgrgetdoctorsaddata(String sfCode, String name)
//   public void getchemistaddata()
//   public void mgrgetchemistaddata(String sfCode, String name)
//   public void getterritoryaddata()
//   public void mrggetterritoryaddata(String sfCode, String name)
//   public void doctormethod(String period, int flag)
//   public void chemistmethod(String period)
//   public void terittorymethod(String period)
public class Visitanalysisactivity extends AppCompatActivity {
  SharedPreferences sharedpreferences;
  public static final String MyPREFERENCES = "mypref";
  public static final String Period = "periodkey";
  String getperiod, a1;
  TabLayout tabLayout1;
  ViewPager vp;
  ViewPagerAdapter1 viewPagerAdapter1;
  public static final String Sfcodeof = "sfcodekey";
  public static final String Sfnameof = "sfnamekey";
  String DataSF, nameof, pmonthd, cmonthd, mpmonthd;
  int[] screens;
  int data1 = 0;
  TextView modetype, personname, methd, mettx, msdhd, msdtx, seenhd, seentx, ttlhd, ttltx, designation, call_average, pichtxt1, pichtxt2, pichtxt3, pichtxt4, periodtime;
  PieChart pieChart1, pieChart2, pieChart3, pieChart4;
  PieData chartdata, chartdata1, chartdata2, chartdata3;
  PieDataSet chartdataset, chartdataset1, chartdataset2, chartdataset3;
  SQLite SQLite1;
  ProgressDialog mProgressDialog;
  ImageView  back_act;
  ImageView filter_view,closefilter;
  Dialog filterview;
  Button apply,cancel;
  RadioGroup periodGroup;
  RadioButton selectedperiod;
  RadioButton radioperiodButton1;
  RadioButton radioperiodButton2;
  RadioButton radioperiodButton3;
  CardView cr1,cr2,cr3,cr4;
  Button but_self,but_team;
  EditText et_headquaters;
  Spinner subordinatelist;
  RelativeLayout spinnerhead;
  ArrayList<String> hq_list1;
  ArrayList<String> hq_list1id;
  String periodselected;




  ArrayList<JSONObject> subordinate_list = new ArrayList<>();
  ArrayList<JSONObject> subordinate_list1 = new ArrayList<>();



  /**
   * Data is loaded only when a page is selected, never while scrolling. Each selection re-reads
   * the period from "mypref", so a period saved elsewhere takes effect at the next tab change.
   */
  ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageSelected(int position) {
      if (position == 0) {
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // The empty default is not "nothing", so with no stored period the period-specific loader
        // is called with an empty string instead of the default loader.
        a1 = sharedpreferences.getString(Period, "");
        getperiod = a1;
        // The tab label is the doctor caption stored in shared preferences.
        modetype.setText((Shared_Preference_Common.getDrCapFromSP(Visitanalysisactivity.this)));
        // This requires at least one login row. The first CustomerMe in its Log_Values JSON alone
        // decides the designation, and it is re-read on every page selection.
        Cursor cursor = SQLite1.FetchLoginDetails();
        String shared_lg_value = null;
        if (cursor.moveToFirst()) {
          shared_lg_value = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Type userType = new TypeToken<List<CustomerMe>>() {}.getType();
        List<CustomerMe> customerMes = new Gson().fromJson(shared_lg_value, userType);
        String desigCode = customerMes.get(0).getDesigCode();
        // The match is case-insensitive. Every designation other than MR takes the manager path,
        // which loads data for the DataSF and nameof values rather than the login's own.
        if (!desigCode.equalsIgnoreCase("MR")) {
          // The "nothing" value means no period filter is applied, so the full load runs. Any
          // other stored value is passed through as the period.
          if (getperiod.equals("nothing")) {
            mgrgetdoctorsaddata(DataSF, nameof);
          } else {
            doctormethod(getperiod, 0);
          }
        } else {
          if (getperiod.equals("nothing")) {
            getdoctorsaddata();
          } else {
            doctormethod(getperiod, 0);
          }
        }
      }
      else if (position == 1) {

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        a1 = sharedpreferences.getString(Period, "");
        getperiod = a1;

        // The tab label is the chemist caption stored in shared preferences.
        modetype.setText((Shared_Preference_Common.getChmCapFromSP(Visitanalysisactivity.this)));
        Cursor cursor = SQLite1.FetchLoginDetails();
        String shared_lg_value = null;
        if (cursor.moveToFirst()) {
          shared_lg_value = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Type userType = new TypeToken<List<CustomerMe>>() {}.getType();
        List<CustomerMe> customerMes = new Gson().fromJson(shared_lg_value, userType);
        String desigCode = customerMes.get(0).getDesigCode();
        if (!desigCode.equalsIgnoreCase("MR")) {
          if (getperiod.equals("nothing")) {
            mgrgetchemistaddata(DataSF, nameof);
          } else {
            chemistmethod(getperiod);
          }
        } else {
          if (getperiod.equals("nothing")) {
            getchemistaddata();
          } else {
            chemistmethod(getperiod);
          }
        }
      }
      else {

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        a1 = sharedpreferences.getString(Period, "");
        getperiod = a1;
        // The tab label is the cluster caption stored in shared preferences.
        modetype.setText((Shared_Preference_Common.getclusterCaptionFromSP(Visitanalysisactivity.this)));
        Cursor cursor = SQLite1.FetchLoginDetails();
        String shared_lg_value = null;
        if (cursor.moveToFirst()) {
          shared_lg_value = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Type userType = new TypeToken<List<CustomerMe>>() {}.getType();
        List<CustomerMe> customerMes = new Gson().fromJson(shared_lg_value, userType);
        String desigCode = customerMes.get(0).getDesigCode();
        if (!desigCode.equalsIgnoreCase("MR")) {
          if (getperiod.equals("nothing")) {
            mrggetterritoryaddata(DataSF,nameof);
          } else {
            terittorymethod(getperiod);
          }
        } else {
          if (getperiod.equals("nothing")) {
            getterritoryaddata();
          } else {
            terittorymethod(getperiod);
          }
        }

      }

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
  };



}
