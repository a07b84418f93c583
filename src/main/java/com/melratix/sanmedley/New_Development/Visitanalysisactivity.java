/*
 * Shows visit-analysis figures for doctors, chemists and territories: four counts, a call average
 * and up to four percentage rings. They cover either the signed-in user or, for users whose
 * designation is not MR, a subordinate picked from a searchable list. Each get/vist_analysis reply
 * is cached through Shared_Preference_Common, and the page-change listener, the tab loaders and
 * the Team/Self toggle redraw from the first object of that cached array. The static
 * Dcrdatas.Selected_Tab decides whether plain keys or self-prefixed keys are read. The chosen
 * period, code and name live in "mypref" and are reset to "nothing" on start, on back and on
 * destroy.
 */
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
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import com.melratix.sanmedley.adapter.cuslistadapter;
import java.util.Date;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import com.google.gson.JsonArray;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import java.util.HashMap;
import java.util.Map;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import android.annotation.SuppressLint;
import com.github.mikephil.charting.components.Description;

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
// Visit analysis screen: subordinate picker dialog, headquarters list, and the doctor and
// chemist summary figures.
/**
 * Visit analysis screen: chart pages in a ViewPager, Self/Team buttons, a period filter dialog
 * and, for non-MR users, a subordinate picker. The chosen period, code and name are kept in the
 * "mypref" preferences.
 *
 * Screen that shows one month's visit coverage for chemists or territories: counts, call average
 * and a coverage pie chart, filled from the stored login and coverage preferences.
 *
 * This screen shows visit-analysis counts and four percentage rings (coverage, multi coverage,
 * missed, repeated), either for the team or for self. The figures come from the server or from the
 * stored last response.
 *
 * Screen showing visit analysis. It has doctor counts, a call average and four percentage pie
 * charts: coverage, multi coverage, missed and repeated.
 *
 * Shows doctor visit totals, the call average and four ring charts (coverage, multi coverage,
 * missed and repeated) for either the team or the user's own figures.
 */
public class Visitanalysisactivity extends AppCompatActivity {
  /**
   * Shared handle on the "mypref" file. Nearly every handler reassigns it before reading or
   * writing, so nothing depends on it being set up front. Every write in this class uses commit(),
   * which stores the values synchronously, so a read that follows a write always sees the new
   * value.
   */
  SharedPreferences sharedpreferences;
  /**
   * Preference file name. The same file is also opened through the literal "mypref" in several
   * places, so renaming this constant alone would split the stored period, code and name across
   * two files and the page listener would stop seeing what the handlers store.
   */
  public static final String MyPREFERENCES = "mypref";
  /**
   * Key for the selected period. Its value is "nothing" when no period applies, or one of the
   * month labels the filter dialog offers, such as "March" or "December(Last year)". The
   * page-change listener branches on exactly these strings, and doctormethod, chemistmethod and
   * terittorymethod map them to dates.
   */
  public static final String Period = "periodkey";
  /**
   * Both hold the period string read from preferences on each page change; getperiod is the copy
   * compared against "nothing".
   */
  String getperiod, a1;
  /**
   * Tab strip bound to the pager through setupWithViewPager, so its tabs follow whatever adapter
   * the pager holds at the time.
   */
  TabLayout tabLayout1;
  ViewPager vp;
  /**
   * Built once in onCreate with the Selected_Tab value of that moment, which is "Team". The Team
   * and Self handlers and the picker reattach this same instance instead of building a new one.
   */
  ViewPagerAdapter1 viewPagerAdapter1;
  /**
   * Keys for the selected field-force code and name. They are written together with the period
   * whenever a subordinate becomes the selection, and reset to "nothing" together with it on
   * start, on back and on destroy.
   */
  public static final String Sfcodeof = "sfcodekey";
  public static final String Sfnameof = "sfnamekey";
  /**
   * DataSF and nameof:
   * These are set when an entry is picked in the field force dialog.
   */
  String DataSF, nameof, pmonthd, cmonthd, mpmonthd;
  /**
   * Three page layouts, one per chart slide.
   */
  //array of screen layouts from xml to generate pages
  int[] screens;
  /**
   * Gate for the filter's Apply button. The radio group listener sets it to 1 when any period is
   * checked, Apply acts only while it is 1, and Apply sets it back to 0 after starting the load. A
   * tap on Apply with nothing checked therefore does nothing and leaves the dialog open.
   */
  int data1 = 0;
  /**
   * pichtxt1 to pichtxt4 caption rings 1 to 4 in order.
   * call_average must be bound before any of these methods run, as each one writes to it.
   */
  TextView modetype, personname, methd, mettx, msdhd, msdtx, seenhd, seentx, ttlhd, ttltx, designation, call_average, pichtxt1, pichtxt2, pichtxt3, pichtxt4, periodtime;
  /**
   * Ring 1 always shows coverage. Rings 2 to 4 (multi coverage, missed, repeated) are filled only
   * for doctors; chemistmethod and terittorymethod hide them, and the doctor renderers make them
   * visible again.
   */
  PieChart pieChart1, pieChart2, pieChart3, pieChart4;
  /**
   * Each data object pairs with the data set of the same suffix and with one chart: the unsuffixed
   * pair feeds pieChart1, suffix 1 feeds pieChart2, 2 feeds pieChart3 and 3 feeds pieChart4. Every
   * render replaces them with fresh objects.
   */
  PieData chartdata, chartdata1, chartdata2, chartdata3;
  PieDataSet chartdataset, chartdataset1, chartdataset2, chartdataset3;
  /**
   * Database helper for the login row and the master sync table. Most methods replace it with a
   * new instance before use, but the page listener and getvalues rely on the instance created in
   * onCreate, so onCreate must assign it before attaching the listener.
   */
  SQLite SQLite1;
  /**
   * Progress dialog used only by gettingmgrdata and its callbacks; doctormethod and gettingdata
   * use local dialogs instead. With lodr other than "0" gettingmgrdata makes no new dialog, so its
   * callbacks check whichever dialog this field last held.
   */
  ProgressDialog mProgressDialog;
  /**
   * Back arrow. Its handler is the way out of the screen, since onBackPressed returns without
   * doing anything.
   */
  ImageView  back_act;
  ImageView filter_view,closefilter;
  /**
   * Created once in onCreate and reused. Each tap on the filter icon gives it a fresh content view
   * and rebinds the close icon, radio buttons, group, Apply and Cancel fields below.
   */
  Dialog filterview;
  Button apply,cancel;
  RadioGroup periodGroup;
  /**
   * The radio button found from the group's checked id when Apply runs; its text becomes the
   * period label.
   */
  RadioButton selectedperiod;
  /**
   * The three period choices are relabelled every time the dialog opens: the current month, the
   * previous month and the month before that, with "(Last year)" appended when that month falls in
   * the previous calendar year.
   */
  RadioButton radioperiodButton1;
  RadioButton radioperiodButton2;
  RadioButton radioperiodButton3;
  /**
   * Cards around the rings. cr2 to cr4 are toggled together with rings 2 to 4, always with
   * INVISIBLE rather than GONE, so the layout keeps their space when they are hidden.
   */
  CardView cr1,cr2,cr3,cr4;
  /**
   * Self and Team toggles. Each sets Selected_Tab and restyles both buttons, giving the tapped one
   * the enabled background with white text and the other the disabled background with black text.
   */
  Button but_self,but_team;
  /**
   * Shows the name of the current field-force selection; tapping it opens the searchable
   * subordinate picker.
   */
  EditText et_headquaters;
  /**
   * Dropdown filled from hq_list1 by parseJsonData_hq. Its container spinnerhead is made visible
   * only for users whose designation is not MR and hidden for MR users.
   */
  Spinner subordinatelist;
  RelativeLayout spinnerhead;
  /**
   * Parallel lists: the name and id of the same subordinate share one index. When no subordinate
   * data is stored, onCreate puts one empty entry in each so they stay the same length.
   */
  ArrayList<String> hq_list1;
  ArrayList<String> hq_list1id;
  /**
   * Label of the period picked in the filter. It is stored under the period key and passed
   * unchanged to doctormethod, which maps it to a request date, so its text must stay one of the
   * labels that method recognises.
   */
  String periodselected;




  /**
   * Entries currently listed in the picker. The search box rebuilds it from subordinate_list1, and
   * both the default selection in onCreate and the tapped entry are read from it. Both lists hold
   * the same JSONObject instances, so only which entries are present differs.
   */
  ArrayList<JSONObject> subordinate_list = new ArrayList<>();
  /**
   * Full, unfiltered copy of the subordinates, refilled only by parseJsonData_hq. Search filtering
   * reads from it and never changes it, which is what lets an emptied search restore every entry.
   */
  ArrayList<JSONObject> subordinate_list1 = new ArrayList<>();



  /**
   * Renders the figures for the page that becomes selected: position 0 doctors, 1 chemists, any
   * other territories. Each branch reads the stored period; "nothing" leads to the default loader
   * for the user's designation, any other value to the period method. Managers usually take the
   * period path, because onCreate stores the current month as their period, while MR users keep
   * "nothing" until they apply a filter. No branch sends a request: all of them read the cached
   * response.
   */
  ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageSelected(int position) {
      if (position == 0) {
        // Read again on every selection, because the filter dialog, the subordinate picker,
        // onCreate and the back handler all rewrite this value between page changes.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        a1 = sharedpreferences.getString(Period, "");
        getperiod = a1;
        // The caption comes from the doctor caption stored in shared preferences, so its wording
        // is configuration rather than text fixed in this class.
        modetype.setText((Shared_Preference_Common.getDrCapFromSP(Visitanalysisactivity.this)));
        // The login table holds the signed-in user as a JSON array of CustomerMe, and only the
        // first row's Log_Values is read. Element 0 of the parsed list is read without a check, so
        // a stored login row with at least one user is a precondition of every branch here.
        Cursor cursor = SQLite1.FetchLoginDetails();
        String shared_lg_value = null;
        if (cursor.moveToFirst()) {
          shared_lg_value = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Type userType = new TypeToken<List<CustomerMe>>() {}.getType();
        List<CustomerMe> customerMes = new Gson().fromJson(shared_lg_value, userType);
        String desigCode = customerMes.get(0).getDesigCode();
        // Designation decides the loader. Anything except MR, compared ignoring case, is treated
        // as a manager viewing DataSF and nameof. For either role a stored period goes to
        // doctormethod with count 0, which redraws from the cache and sends no request.
        if (!desigCode.equalsIgnoreCase("MR")) {
          if (getperiod.equals("nothing")) {
            mgrgetdoctorsaddata(DataSF, nameof);
          } else {
            doctormethod(getperiod, 0);
          }
        } else {
          // MR users without a period use getdoctorsaddata, which fills the counts and then calls
          // doctormethod for the current month to draw the rings.
          if (getperiod.equals("nothing")) {
            getdoctorsaddata();
          } else {
            doctormethod(getperiod, 0);
          }
        }
      }
      else if (position == 1) {

        // Same period lookup as the doctor branch. The chemist loaders all read the same cached
        // response; the role only decides which loader runs.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        a1 = sharedpreferences.getString(Period, "");
        getperiod = a1;

        // The caption switches to the chemist wording before the loader runs, so it is already
        // correct even if the loader stops on bad data.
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
        // chemistmethod receives only the period, since it builds its figures from the cache; the
        // manager loader is handed DataSF and nameof.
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
        // Territory pages use the cluster caption from preferences.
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
        // Territory loaders read terr_ keys and have no Team/Self split, so Selected_Tab has no
        // effect on this page.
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

    // Scroll progress and scroll state are ignored; figures load only when a page becomes
    // selected.
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
  };

    /**
     * Builds the screen: clears the stored selection, binds views, reads the signed-in user, picks
     * the manager or MR load path, attaches the pager and listener, and wires the back, picker,
     * Team, Self and filter handlers. The first data request is started before the pager adapter
     * is set, and its reply arrives later on the main thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visitanalysis_view);
        // Hides the toolbar held in a static field of FragmentSwitcherActivity. The field is
        // dereferenced without a check, so it must already be set when this screen starts.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);

        // Starting with every key at "nothing" keeps a period or subordinate stored by an earlier
        // visit from steering this visit's page changes. Because commit() writes synchronously,
        // everything below reads the reset state.
        sharedpreferences = getSharedPreferences("mypref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("periodkey", "nothing");
        editor.putString("sfcodekey", "nothing");
        editor.putString("sfnamekey", "nothing");
        editor.commit();

        // Static flag read by every loader: "Team" selects plain keys such as ttl and coverage,
        // "Self" selects self-prefixed keys such as self_ttl and C_Self_ttl. It is set to Team on
        // every launch, whatever it held before.
        Dcrdatas.Selected_Tab="Team";
        // One dialog instance serves every opening of the period filter.
        filterview=new Dialog(this);
        back_act=findViewById(R.id.back_btn_vabr);
        filter_view=findViewById(R.id.mode_filter);

        // Every view the loaders write to is bound in this block. The request further down is
        // started only after all of them are bound, and its callbacks update these fields, so the
        // request must stay below this block.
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
        // call_average is written by every loader, including the Self paths that may leave other
        // values blank.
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

        // Created here because parseJsonData_hq clears and refills them, and the empty-data
        // fallback adds to them.
        hq_list1= new ArrayList<>();
        hq_list1id= new ArrayList<>();

        // Logged-in user details are stored as JSON in the login table
        SQLite1= new SQLite(this);
        // The loop body breaks on its first pass, so it acts as a single read of the first login
        // row, like an if on moveToFirst.
        Cursor cur1 = SQLite1.FetchLoginDetails();
        String LogValues = null;
        while (cur1.moveToFirst()) {
            LogValues = (cur1.getString(cur1.getColumnIndex("Log_Values")));
            break;
        }
        cur1.close();
        Gson gson=new Gson();
        Type type = new TypeToken<List<CustomerMe>>(){}.getType();
        // CustomerMeList.get(0) is used below for the designation test, the fallback code and
        // name, and the person label, so the parsed list must contain at least one user.
        List<CustomerMe> CustomerMeList= gson.fromJson(LogValues, type);

        // The adapter receives the Selected_Tab value current at construction. Later Team or Self
        // taps change the static flag and call notifyDataSetChanged, but never construct a new
        // adapter.
        viewPagerAdapter1 = new ViewPagerAdapter1(getSupportFragmentManager(),Visitanalysisactivity.this,Dcrdatas.Selected_Tab);
        // setupWithViewPager also listens for adapter changes, so the tabs appear when the adapter
        // is set further down and are refreshed each time a handler reattaches it.
        tabLayout1.setupWithViewPager(vp);

        // Tab callbacks stay empty; a tab tap changes the page, and the page-change listener does
        // the loading.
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
            // Manager path: the subordinate dropdown is shown, and the default selection comes
            // from the stored subordinate list.
            spinnerhead.setVisibility(View.VISIBLE);
            // Subordinates come from the master sync table under the key "subordinate" as a JSON
            // array. The check also rejects the literal text "null", which is what a stored JSON
            // null reads back as.
            String jsonString=getvalues("subordinate");
            if((jsonString!=null) && (!jsonString.isEmpty()) && !jsonString.equals("null")) {
                Log.d("headquaters_master",jsonString);
                this.parseJsonData_hq(jsonString);
            }else {
                // One blank entry in each list keeps them aligned. subordinate_list stays empty,
                // so the block below falls back to the user's own code and name.
                hq_list1.add("");
                hq_list1id.add("");
                DataSF= CustomerMeList.get(0).getSFCode();
            }

            // The first subordinate is the default selection. Its id and name replace DataSF and
            // fill the headquarters field; without subordinates the user's own are used.
            if (subordinate_list.isEmpty()) {
                DataSF= CustomerMeList.get(0).getSFCode();
                nameof= CustomerMeList.get(0).getSFName();
            } else {
            JSONObject subj = subordinate_list.get(0);
             DataSF = subj.optString("id");
             nameof = subj.optString("name");
            }
            // Shows the chosen name in the header field; for a subordinate this is its "name", or
            // an empty string if that key is absent, since optString returns "" for a missing key.
            et_headquaters.setText(nameof);

            // "MMMM" gives today's full month name in the default locale. Storing it as the period
            // means later page changes for managers go through doctormethod, chemistmethod and
            // terittorymethod, which compare the label with a month name built the same way.
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
            String month_name = month_date.format(cal.getTime());

            sharedpreferences = getSharedPreferences("mypref", MODE_PRIVATE);
            SharedPreferences.Editor editor1 = sharedpreferences.edit();
            editor1.putString("sfcodekey", DataSF);
            editor1.putString("sfnamekey", nameof);
            editor1.putString("periodkey",month_name);
            editor1.commit();


            // lodr "0" makes gettingmgrdata show a progress dialog. The reply fills the doctor
            // counts and all four rings for the first page and overwrites the cache that later
            // page changes read.
            gettingmgrdata(DataSF, nameof,"0");
       } else {
            // MR users get no dropdown. gettingdata("0") requests their own figures for today's
            // date, caches the reply and draws it.
            spinnerhead.setVisibility(View.GONE);
            gettingdata("0");
       }

        // The adapter is set after the request starts; the figures on the first page come from
        // that request, while this listener handles every later page selection.
        vp.setAdapter(viewPagerAdapter1);
        vp.addOnPageChangeListener(viewPagerPageChangeListener);

        // The label is the user's SFName, a hyphen and the DesigCode, as in "Name-MR"; it always
        // names the signed-in user, even while a subordinate is being viewed.
        personname.setText(CustomerMeList.get(0).getSFName()+"-"+CustomerMeList.get(0).getDesigCode());

        // The back arrow resets the stored selection, opens HomeActivity and finishes this screen,
        // so the next visit starts from the cleared keys.
        back_act.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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

        // Opens the picker over subordinate_list, which still holds the last search result if the
        // dialog was closed with the Close button; picking an entry clears the search and restores
        // the full list.
        et_headquaters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showalertsubordinate();
            }
        });

        // Team toggle: styles the buttons, sets Selected_Tab to "Team" and reloads. Managers send
        // a new request with lodr "1", so no new progress dialog appears. MR users pass "1" to
        // gettingdata, which redraws from the cache without a request, because the cached reply
        // already carries both team and self keys.
        but_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                but_team.setBackgroundResource(R.drawable.button_rpt_enable);
                but_team.setTextColor(Color.WHITE);

                but_self.setBackgroundResource(R.drawable.button_rpt_disable);
                but_self.setTextColor(Color.BLACK);

                Dcrdatas.Selected_Tab="Team";
                if(!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    gettingmgrdata(DataSF, nameof, "1");
                }else {
                    gettingdata("1");
                }

                // Reattaching the adapter returns the pager to its first page, which matches the
                // doctor figures just loaded; notifyDataSetChanged lets the adapter rebuild its
                // pages.
                vp.setAdapter(viewPagerAdapter1);
                vp.addOnPageChangeListener(viewPagerPageChangeListener);
                viewPagerAdapter1.notifyDataSetChanged();

            }
        });

        // Self toggle mirrors Team but sets Selected_Tab to "Self", so the loaders read self_ keys
        // for doctors and C_Self_ keys for chemists.
        but_self.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                but_self.setBackgroundResource(R.drawable.button_rpt_enable);
                but_self.setTextColor(Color.WHITE);

                but_team.setBackgroundResource(R.drawable.button_rpt_disable);
                but_team.setTextColor(Color.BLACK);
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

        // Period filter: works out labels for the current month and the two before it, rebuilds
        // the dialog, and on Apply stores the chosen label and fetches doctor figures for it.
        filter_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Labels for the current month and the two months before it
                Calendar cal = Calendar.getInstance();
                // Adding 0 months leaves the date unchanged. cmonth runs from 1 for January to 12
                // for December, since Calendar.MONTH counts from 0. Example: in January the labels
                // are "January", "December(Last year)" and "November(Last year)", the exact
                // strings doctormethod turns into dates in the previous year; in March they are
                // "March", "February" and "January".
                cal.add(Calendar.MONTH,0);
                int cmonth=cal.get(Calendar.MONTH)+1;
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

                // Setting the content view again inflates fresh controls, so the views and
                // listeners below are bound anew on each opening, and no listener from an earlier
                // opening stays attached.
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

                // The dialog cannot be dismissed with the back key or a tap outside; it closes
                // only through the close icon, Cancel or an Apply with a period checked. The
                // transparent window background lets the layout's own shape show.
                filterview.setCancelable(false);
                filterview.setCanceledOnTouchOutside(false);
                filterview.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                filterview.show();

                // Closing resets the stored period to "nothing", so later page changes use the
                // default loaders again; the period label on screen keeps its current text.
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
                // Any check arms Apply; the flag does not record which button was chosen, since
                // Apply reads the group's checked id itself.
                periodGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                        data1 = 1;
                    }
                });

                apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only apply once a period has been picked
                        if (data1 == 1) {
                            // The checked id is looked up among the dialog's own views, because
                            // the radio buttons belong to the dialog layout and not to the
                            // activity's.
                            int selectedId = periodGroup.getCheckedRadioButtonId();

                            selectedperiod = (RadioButton) filterview.findViewById(selectedId);
                            periodselected = selectedperiod.getText().toString();

                            // The doctor caption and the chosen label are shown at once, before
                            // the reply arrives, because the fetch below is for doctors whichever
                            // page was showing.
                            modetype.setText(Shared_Preference_Common.getDrCapFromSP(Visitanalysisactivity.this));
                            periodtime.setText(periodselected);

                            // Storing the label sends later page changes through doctormethod,
                            // chemistmethod or terittorymethod with it, instead of the default
                            // loaders.
                            sharedpreferences = getSharedPreferences("mypref", MODE_PRIVATE);
                            SharedPreferences.Editor edit1 = sharedpreferences.edit();
                            edit1.putString("periodkey", periodselected);
                            edit1.commit();

                            // Reattaching the adapter returns the pager to its first page, which
                            // is the doctor page this fetch fills.
                            vp.setAdapter(viewPagerAdapter1);
                            filterview.dismiss();
                            // count 1 makes doctormethod request figures for the date derived from
                            // the label and overwrite the cache on success, so chemist and
                            // territory pages opened afterwards show that period's data as well.
                            doctormethod(periodselected, 1);
                            data1 = 0;
                        }
                    }
                });

                // Cancel behaves like the close icon: dismiss, and reset the stored period to
                // "nothing".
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

        // Starts with all four rings and cards visible; chemistmethod and terittorymethod hide
        // rings 2 to 4 when their pages load.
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

    /**
     * Clears the stored selection before the activity goes away, the same reset the back arrow
     * performs, so neither the period nor the subordinate carries over into another visit.
     */
    @Override
    public void onDestroy() {
        // Reset the stored selection when the screen goes away
        sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("periodkey", "nothing");
        editor.putString("sfcodekey", "nothing");
        editor.putString("sfnamekey", "nothing");
        editor.commit();
        super.onDestroy();
    }

    /**
     * Returns the Master_Sync_Values text of the first row stored under the given key, or null
     * when there is no such row; onCreate calls it with "subordinate". The cursor is closed on
     * both paths.
     */
    public String getvalues(String key) {
        Cursor cur = SQLite1.getAllMasterSyncData(key);
        String values;
        if (cur.moveToFirst()) {
            values = cur.getString(cur.getColumnIndex("Master_Sync_Values"));
            Log.d("mas_worktype", key);
        } else {
            values = null;
        }
        cur.close();
        return values;
    }

    /**
     * Builds a searchable list dialog over subordinate_list. Typing narrows the list by name.
     * Tapping an entry makes it the selection, stores its code and name with the current month as
     * period, requests that person's figures and closes the dialog.
     */
    public void showalertsubordinate(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View customLayout  = getLayoutInflater().inflate(R.layout.dailog_searchablelist,null);
        builder.setView(customLayout );
        builder.setCancelable(false);


        // Close only enables the header field and dismisses; the selection, the stored keys and
        // any search filter stay as they were.
        builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                et_headquaters.setEnabled(true);
                dialog.dismiss();
            }
        });

        EditText et_productsearch= customLayout .findViewById(R.id.et_productsearch_alert);
        TextView tv_searchheader= customLayout .findViewById(R.id.tv_searchheader);
        TextView refree= customLayout .findViewById(R.id.refree);
        // Hint and header are built from localized string resources followed by a fixed " Field
        // Force" suffix.
        et_productsearch.setHint(getResources().getString(R.string.search)+" Field Force");
        tv_searchheader.setText(getResources().getString(R.string.select)+" Field Force");

        refree.setVisibility(View.GONE);

        ListView dailogrv_list= customLayout .findViewById(R.id.dailogrv_list);
        // The adapter shows subordinate_list itself, so clearing and refilling that list in place
        // and calling notifyDataSetChanged is enough to update the rows.
        cuslistadapter cuslistadapter = new cuslistadapter(Visitanalysisactivity.this,subordinate_list,0,"0");
        dailogrv_list.setAdapter(cuslistadapter);

        // Created before the listeners are attached so the item click can cancel this exact
        // dialog.
        AlertDialog alertDialog= builder.create();

        et_productsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each keystroke rebuilds the visible list from the full copy with a
                // case-insensitive substring match on "name". Example: typing "an" keeps every
                // name containing "an" or "AN". An empty query matches every entry, since any
                // string contains "". An entry without "name" makes getString throw, and that
                // entry is left out.
                subordinate_list.clear();
                for (JSONObject model : subordinate_list1) {
                    try {
                        if (model.getString("name").toLowerCase().contains(s.toString().toLowerCase())){
                            subordinate_list.add(model);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                cuslistadapter.notifyDataSetChanged();


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        dailogrv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes the filtered list on screen, so the entry is read from
                // subordinate_list and not from the full copy; after a search, the same position
                // can belong to a different person in the full list.
                JSONObject model = subordinate_list.get(position);

                // The chosen code and name replace DataSF and nameof and are stored with the
                // current month as the period, so page changes then go through the period methods
                // for this person.
                et_headquaters.setText(model. optString("name"));
                DataSF= model. optString("id");
                nameof= model. optString("name");
                Calendar calendar = Calendar.getInstance();
                String monthName = new SimpleDateFormat("MMMM").format(calendar.getTime());
                sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("sfcodekey", DataSF);
                editor.putString("sfnamekey", nameof);
                editor.putString("periodkey", monthName);
                editor.commit();
                // lodr "0" shows a progress dialog while this person's figures load and are
                // cached.
                gettingmgrdata(DataSF,nameof,"0");

                vp.setAdapter(viewPagerAdapter1);
                vp.addOnPageChangeListener(viewPagerPageChangeListener);


                Log.d("DataSF",DataSF+" "+nameof);
                // Clearing the search text fires onTextChanged with an empty query, which restores
                // the full list before the next opening.
                et_productsearch.setText("");
                alertDialog.cancel();

            }
        });
        alertDialog.show();
    }

    /**
     * Expects a JSON array of objects with "id" and "name". The array is parsed before anything is
     * cleared, so text that is not a JSON array leaves all four lists as they were. An element
     * that is not an object stops the loop and keeps the entries read before it.
     */
    private void parseJsonData_hq(String jsonResponse_hq) {
        Log.d("jsonResponse_hq",jsonResponse_hq);

        try {
            JSONArray  jsonArray = new JSONArray(jsonResponse_hq);

            // Clearing first keeps a repeated call from duplicating entries in the lists.
            hq_list1.clear();
            hq_list1id.clear();

            subordinate_list.clear();

            subordinate_list1.clear();
            for(int i=0;i<jsonArray.length();i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.optString("id");
                String name = jsonObject.optString("name");
                // The same JSONObject goes into both lists, so the picker's visible list and the
                // full copy start out identical.
                subordinate_list.add(jsonObject);
                subordinate_list1.add(jsonObject);

                hq_list1.add(name);
                hq_list1id.add(id);

            }
            // The dropdown adapter shows the name list; hq_list1id keeps the matching id at each
            // position.
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item,hq_list1);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            subordinatelist.setAdapter(dataAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Default doctor loader for MR users with no stored period. It fills the four counts and the
     * call average from the cached response, using team or self keys per Selected_Tab. It then
     * calls doctormethod for the current month with count 0, which parses the same cache again and
     * draws the four rings.
     */
    public void  getdoctorsaddata(){
        String locations_data= null;
        // A fresh helper replaces SQLite1 before the login row is read.
        SQLite1=new SQLite(Visitanalysisactivity.this);
        Cursor cur = SQLite1.FetchLoginDetails();
        if (cur.moveToFirst() == false) {

        } else {
            locations_data= cur.getString(cur.getColumnIndex("Log_Values"));}
        cur.close();

        Gson gson = new Gson();
        Type userListType = new TypeToken<List<CustomerMe>>(){}.getType();
        List<CustomerMe> CustomerMeList = gson.fromJson(locations_data, userListType);
        String[] splited = CustomerMeList.get(0).getDivisionCode().split(",");

        Date currendate = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currendate);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String formattedDate = df.format(currendate);
        Log.d("currendate",formattedDate);
        Log.d("CustomerMeListDataSF11",CustomerMeList.get(0).getSFCode()+" "+CustomerMeList.get(0).getDivisionCode()+" "+CustomerMeList.get(0).getUsername());
        Log.d("CustomerMeListDataSF11",CustomerMeList.get(0).getDivisionCode());

        try {
            // Reads the last cached get/vist_analysis reply and uses only its first object. Text
            // that is not a JSON array throws a JSONException, which is caught and leaves every
            // view as it was.
            String data = Shared_Preference_Common.getPsales_MCL_Coverage(Visitanalysisactivity.this);
            JSONArray jsonArray = new JSONArray(data);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // Team keys are read with optString and no presence check, so a missing key shows as
            // an empty string.
            if(Dcrdatas.Selected_Tab.equalsIgnoreCase("Team")) {
                String ttl = jsonObject.optString("ttl");
                ttlhd.setText("Doctors Total");
                ttltx.setText(ttl);
                String met = jsonObject.optString("met");
                methd.setText("Doctors Met");
                mettx.setText(met);
                String seen = jsonObject.optString("seen");
                seenhd.setText("Doctors Seen");
                seentx.setText(seen);
                String msd = jsonObject.optString("msd");
                msdhd.setText("Doctors Missed");
                msdtx.setText(msd);
                String msd_prcnt = jsonObject.optString("msd_prcnt");
                String coverage = jsonObject.optString("coverage");
                // call_avg defaults to "0.0" when absent. The average is shown with two decimals,
                // formatted in the default locale: "3.456" shows as "3.46".
                String coverage1 = jsonObject.optString("call_avg", "0.0");
                Double df1 = Double.parseDouble(coverage1);
                call_average.setText(String.format("%.2f", df1));
                String rpt_coverage = jsonObject.optString("rpt_coverage");
                String Multi_coverage = jsonObject.optString("Multi_coverage");

                Calendar calendar = Calendar.getInstance();
                String monthName = new SimpleDateFormat("MMMM").format(calendar.getTime());
            }else{
                String SelfTtl="";
                if(jsonObject.has("self_ttl")){
                    SelfTtl = jsonObject.optString("self_ttl");
                }
                ttlhd.setText("Doctors Total");
                ttltx.setText(SelfTtl);

                String met="";
                if(jsonObject.has("self_met")){
                    met=jsonObject.optString("self_met");
                }
                methd.setText("Doctors Met");
                mettx.setText(met);
                String seen="";
                if(jsonObject.has("self_seen")){
                    seen=jsonObject.optString("self_seen");
                }
                seenhd.setText("Doctors Seen");
                seentx.setText(seen);
                String msd="";
                if(jsonObject.has("self_msd")){
                    msd=jsonObject.optString("self_msd");
                }
                msdhd.setText("Doctors Missed");
                msdtx.setText(msd);
                String msd_prcnt="0.0";
                if(jsonObject.has("self_msd_prcnt")){
                    msd_prcnt = jsonObject.optString("self_msd_prcnt","0.0");
                }
                String coverage="0.0";
                if(jsonObject.has("self_coverage")){
                    coverage = jsonObject.optString("self_coverage","0.0");
                }
                String coverage1 = "0.0";
                if(jsonObject.has("self_call_avg")){
                    coverage1 = jsonObject.optString("self_call_avg", "0.0");
                }
                Double df1 = Double.parseDouble(coverage1);
                call_average.setText(String.format("%.2f", df1));
                String rpt_coverage="";
                if(jsonObject.has("self_rpt_coverage")){
                    rpt_coverage = jsonObject.optString("self_rpt_coverage","0.0");
                }
                String Multi_coverage="";
                if(jsonObject.has("Self_Multi_coverage")){
                    Multi_coverage = jsonObject.optString("Self_Multi_coverage","0.0");
                }


                Calendar calendar = Calendar.getInstance();
                String monthName = new SimpleDateFormat("MMMM").format(calendar.getTime());
            }
            // Passing the current month with count 0 sets the period label and draws the rings
            // from the cache without sending a request.
            doctormethod(new SimpleDateFormat("MMMM").format(Calendar.getInstance().getTime()), 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Manager counterpart of getdoctorsaddata, run when no period is stored. It fills the counts
     * and call average from the cached response only; it draws no rings and calls no other loader,
     * so the rings keep whatever the last render drew.
     */
    public void  mgrgetdoctorsaddata(String sfCode, String sfName){
        try {
            String data = Shared_Preference_Common.getPsales_MCL_Coverage(Visitanalysisactivity.this);
            JSONArray jsonArray = new JSONArray(data);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            if(Dcrdatas.Selected_Tab.equalsIgnoreCase("Team")) {
                String ttl = jsonObject.optString("ttl");
                ttlhd.setText("Doctors Total");
                ttltx.setText(ttl);
                String met = jsonObject.optString("met");
                methd.setText("Doctors Met");
                mettx.setText(met);
                String seen = jsonObject.optString("seen");
                seenhd.setText("Doctors Seen");
                seentx.setText(seen);
                String msd = jsonObject.optString("msd");
                msdhd.setText("Doctors Missed");
                msdtx.setText(msd);
                if(met.equalsIgnoreCase("")){
                }
                if( seen.equalsIgnoreCase("")){
                }
                if(ttl.equalsIgnoreCase("")){
                }
                String msd_prcnt = jsonObject.optString("msd_prcnt", "0.0");
                String coverage = jsonObject.optString("coverage", "0.0");
                String coverage1 = jsonObject.optString("call_avg", "0.0");
                // An empty call_avg becomes "0", because Double.parseDouble rejects an empty
                // string.
                if(coverage1.equalsIgnoreCase("")){
                    coverage1="0";
                }
                Double df1 = Double.parseDouble(coverage1);
                call_average.setText(String.format("%.2f", df1));
                String rpt_coverage = jsonObject.optString("rpt_coverage");
                String Multi_coverage = jsonObject.optString("Multi_coverage");

                Calendar calendar = Calendar.getInstance();
                String monthName = new SimpleDateFormat("MMMM").format(calendar.getTime());
            }else{
                String SelfTtl="";
                if(jsonObject.has("self_ttl")){
                    SelfTtl = jsonObject.optString("self_ttl");
                }
                ttlhd.setText("Doctors Total");
                ttltx.setText(SelfTtl);

                String met="";
                if(jsonObject.has("self_met")){
                    met=jsonObject.optString("self_met");
                }
                methd.setText("Doctors Met");
                mettx.setText(met);
                String seen="";
                if(jsonObject.has("self_seen")){
                    seen=jsonObject.optString("self_seen");
                }
                seenhd.setText("Doctors Seen");
                seentx.setText(seen);
                String msd="";
                if(jsonObject.has("self_msd")){
                    msd=jsonObject.optString("self_msd");
                }
                msdhd.setText("Doctors Missed");
                msdtx.setText(msd);
                String msd_prcnt="0.0";
                if(jsonObject.has("self_msd_prcnt")){
                    msd_prcnt = jsonObject.optString("self_msd_prcnt");
                }
                String coverage="0.0";
                if(jsonObject.has("self_coverage")){
                    coverage = jsonObject.optString("self_coverage");
                }
                String coverage1="0";
                if(jsonObject.has("self_call_avg")){
                    coverage1 = jsonObject.optString("self_call_avg", "0.0");
                }
                Double df1 = Double.parseDouble(coverage1);
                call_average.setText(String.format("%.2f", df1));
                String rpt_coverage="";
                if(jsonObject.has("self_rpt_coverage")){
                    rpt_coverage = jsonObject.optString("self_rpt_coverage","0.0");
                }
                String Multi_coverage="";
                if(jsonObject.has("Self_Multi_coverage")){
                    Multi_coverage = jsonObject.optString("Self_Multi_coverage","0.0");
                }


                Calendar calendar = Calendar.getInstance();
                String monthName = new SimpleDateFormat("MMMM").format(calendar.getTime());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Default chemist loader for MR users without a stored period. It fills chemist counts,
     * computing the missed count as total minus met, then calls chemistmethod for the current
     * month. That method reads the same cache, rewrites the counts with its own keys and draws the
     * coverage ring.
     */
    public void  getchemistaddata(){
        String locations_data= null;
        SQLite1=new SQLite(Visitanalysisactivity.this);
        Cursor cur = SQLite1.FetchLoginDetails();
        if (cur.moveToFirst() == false) {

        } else {
            locations_data= cur.getString(cur.getColumnIndex("Log_Values"));}
        cur.close();

        Gson gson = new Gson();
        Type userListType = new TypeToken<List<CustomerMe>>(){}.getType();
        List<CustomerMe> CustomerMeList = gson.fromJson(locations_data, userListType);
        String[] splited = CustomerMeList.get(0).getDivisionCode().split(",");
        String div=splited[0];

        Date currendate = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currendate);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String formattedDate = df.format(currendate);
        Log.d("currendate",formattedDate);
        Log.d("CustomerMeListDataSF11",CustomerMeList.get(0).getSFCode()+" "+CustomerMeList.get(0).getDivisionCode()+" "+CustomerMeList.get(0).getUsername());
        Log.d("CustomerMeListDataSF11",CustomerMeList.get(0).getDivisionCode());

        try {
            String data = Shared_Preference_Common.getPsales_MCL_Coverage(Visitanalysisactivity.this);
            JSONArray jsonArray = new JSONArray(data);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // Team branch reads the C_ keys. An empty total or met becomes "0" before the
            // subtraction; the values must be whole numbers, since Integer.parseInt rejects text
            // such as "12.0".
            if(Dcrdatas.Selected_Tab.equalsIgnoreCase("Team")) {
                String ttl = jsonObject.optString("C_ttl");
                ttlhd.setText("Chemists Total");
                ttltx.setText(ttl);
                String met = jsonObject.optString("C_met");
                methd.setText("Chemists Met");
                mettx.setText(met);
                String seen = jsonObject.optString("C_seen");
                seenhd.setText("Chemists Seen");
                seentx.setText(seen);
                if(met.equalsIgnoreCase("")){
                    met="0";
                }
                if( seen.equalsIgnoreCase("")){
                }
                if(ttl.equalsIgnoreCase("")){
                    ttl="0";
                }
                // Example: C_ttl "40" and C_met "25" give 15 missed; with C_met absent, met counts
                // as 0 and the missed value is 40.
                int msdv= Integer.parseInt(ttl)- Integer.parseInt(met);
                String msd = jsonObject.optString("msd");
                msdhd.setText("Chemists Missed");
                msdtx.setText(""+msdv);

                String msd_prcnt = jsonObject.optString("msd_prcnt", "0.0");
                String coverage = jsonObject.optString("C_coverage", "0.0");
                String coverage1 = jsonObject.optString("call_avg", "0.0");
                Double df1 = Double.parseDouble(coverage1);
                call_average.setText(String.format("%.2f", df1));
                String rpt_coverage = jsonObject.optString("rpt_coverage","0.0");
                String Multi_coverage = jsonObject.optString("Multi_coverage","0.0");
            }else{
                // Each self value is read and shown only if its key exists; otherwise its header
                // and value views keep whatever text they already had, and the number used in the
                // subtraction stays 0.
                int SelfTtla=0;
                if(jsonObject.has("C_Self_ttl")){
                    String SelfTtl =  jsonObject.optString("C_Self_ttl");
                    ttlhd.setText("Chemists Total");
                    ttltx.setText(SelfTtl);
                    if(SelfTtl.equalsIgnoreCase("")){
                        SelfTtl="0";
                    }
                    SelfTtla = Integer.parseInt(SelfTtl);
                }
                int mett=0;
                if(jsonObject.has("C_Self_met")){
                    String met=jsonObject.optString("C_Self_met");
                    methd.setText("Chemists Met");
                    mettx.setText(met);
                    if(met.equalsIgnoreCase("")){
                        met="0";
                    }
                    mett = Integer.parseInt(met);
                }
                // Missed count is total minus met, shown only when the seen figure is present
                int seenn=0;
                if(jsonObject.has("C_Self_seen")){
                    String seen=jsonObject.optString("C_Self_seen");
                    seenhd.setText("Chemists Seen");
                    seentx.setText(seen);
                    if( seen.equalsIgnoreCase("")){
                    }
                    // Example: a self total of 30 and met of 18 show 12 missed. Without
                    // C_Self_seen the missed view shows 0, whatever the total and met are.
                    seenn = SelfTtla-mett;
                }


                msdhd.setText("Chemists Missed");
                msdtx.setText(""+seenn);

                // Self call average comes from C_Self_call_avg, with an empty string mapped to "0"
                // before parsing.
                String coverage1 = "0.0";
                if(jsonObject.has("C_Self_call_avg")){
                    coverage1 = jsonObject.optString("C_Self_call_avg", "0.0");
                }
                if(coverage1.equalsIgnoreCase("")){
                    coverage1="0";
                }
                Double df1 = Double.parseDouble(coverage1);
                call_average.setText(String.format("%.2f", df1));
            }
            // Runs after the counts, so chemistmethod's coverage ring and the hiding of the doctor
            // rings follow; it rewrites the same count views from the cache.
            chemistmethod(new SimpleDateFormat("MMMM").format(Calendar.getInstance().getTime()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Manager chemist loader, used when no period is stored. It reads the login row for logging,
     * then fills chemist counts and the call average from the cached response, computing missed as
     * total minus met in both branches. It draws no ring.
     */
    public void mgrgetchemistaddata(String month, String count) {

        SQLite1 = new SQLite(Visitanalysisactivity.this);

        Cursor cursor = SQLite1.FetchLoginDetails();
        String LogData = null;
        if (cursor.moveToFirst()) {
            LogData = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Gson gson = new Gson();
        Type listType1 = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> CustomerMeListData = gson.fromJson(LogData, listType1);
        String divisioncode = CustomerMeListData.get(0).getDivisionCode();
        String[] strSeparated = divisioncode.split(",");
        divisioncode = strSeparated[0];

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        String formattedDate = sdf.format(c);
        Log.d("currendate", formattedDate);
        Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getSFCode() + " " + CustomerMeListData.get(0).getDivisionCode() + " " + CustomerMeListData.get(0).getUsername());
        Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getDivisionCode());

        try {
            String companyHierchy = Shared_Preference_Common.getPsales_MCL_Coverage(Visitanalysisactivity.this);

            JSONArray jsonArray = new JSONArray(companyHierchy);
            JSONObject jsonObj = jsonArray.getJSONObject(0);

            // Team reads C_ keys, Self reads C_Self_ keys; both branches set all four counts and
            // the average the same way.
            if (Dcrdatas.Selected_Tab.equalsIgnoreCase("Team")){

            String ttlamt = jsonObj.optString("C_ttl");
            ttlhd.setText("Chemists Total");
            ttltx.setText(ttlamt);
            String metamt = jsonObj.optString("C_met");
            methd.setText("Chemists Met");
            mettx.setText(metamt);

            String seen = jsonObj.optString("C_seen");
            seenhd.setText("Chemists Seen");
            seentx.setText(seen);

            // Empty counts become "0" so the subtraction can parse them. The views above already
            // show the raw text, so an empty value still appears blank even though it is counted
            // as 0.
            if (metamt.equalsIgnoreCase(""))
                metamt = "0";
            if (seen.equalsIgnoreCase(""))
                seen = "0";

            if (ttlamt.equalsIgnoreCase(""))
                ttlamt = "0";
            // Example: C_ttl "50" and an empty C_met give 50 − 0 = 50 missed.
            int msd_val = Integer.parseInt(ttlamt) - (Integer.parseInt(metamt));
            String msd = jsonObj.optString("msd");
            msdhd.setText("Chemists Missed");
            msdtx.setText(String.valueOf(msd_val));

            // Team average from call_avg, defaulting to "0.0", shown with two decimals.
            String str = jsonObj.optString("call_avg", "0.0");
            Double call_avg = Double.parseDouble(str);
            call_average.setText(String.format("%.2f", call_avg));
        }
            else {
                // optString returns "" for a missing C_Self_ key, which the checks below turn into
                // "0" for the subtraction.
                String ttlamt = jsonObj.optString("C_Self_ttl");
                ttlhd.setText("Chemists Total");
                ttltx.setText(ttlamt);
                String metamt = jsonObj.optString("C_Self_met");
                methd.setText("Chemists Met");
                mettx.setText(metamt);

                String seen = jsonObj.optString("C_Self_seen");
                seenhd.setText("Chemists Seen");
                seentx.setText(seen);

                if (metamt.equalsIgnoreCase(""))
                    metamt = "0";
                if (seen.equalsIgnoreCase(""))
                    seen = "0";

                if (ttlamt.equalsIgnoreCase(""))
                    ttlamt = "0";

                int msd_val = Integer.parseInt(ttlamt) - (Integer.parseInt(metamt));
                msdhd.setText("Chemists Missed");
                msdtx.setText(String.valueOf(msd_val));

                // Self average from C_Self_call_avg, defaulting to "0.0".
                String str = jsonObj.optString("C_Self_call_avg", "0.0");
                Double call_avg = Double.parseDouble(str);
                call_average.setText(String.format("%.2f", call_avg));


            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Default territory loader for MR users without a stored period. It fills total, met and
     * missed straight from the terr_ keys, shows "No Data" in the seen slot and sets the call
     * average from call_avg. There is no Team/Self split and no ring drawing.
     */
    public void getterritoryaddata() {

        SQLite1 = new SQLite(Visitanalysisactivity.this);

        Cursor cursor = SQLite1.FetchLoginDetails();
        String LogData = null;
        if (cursor.moveToFirst()) {
            LogData = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Gson gson = new Gson();
        Type listType1 = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> CustomerMeListData = gson.fromJson(LogData, listType1);
        String divisioncode = CustomerMeListData.get(0).getDivisionCode();
        String[] strSeparated = divisioncode.split(",");
        divisioncode = strSeparated[0];

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        String formattedDate = sdf.format(c);
        Log.d("currendate", formattedDate);
        Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getSFCode() + " " + CustomerMeListData.get(0).getDivisionCode() + " " + CustomerMeListData.get(0).getUsername());
        Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getDivisionCode());

        try {
            String companyHierchy = Shared_Preference_Common.getPsales_MCL_Coverage(Visitanalysisactivity.this);

            JSONArray jsonArray = new JSONArray(companyHierchy);
            JSONObject jsonObj = jsonArray.getJSONObject(0);

            String terr_ttl = jsonObj.optString("terr_ttl");
            ttlhd.setText("Territorys Total");
            ttltx.setText(terr_ttl);

            String terr_met = jsonObj.optString("terr_met");
            methd.setText("Territorys Met");
            mettx.setText(terr_met);

            String seen = jsonObj.optString("C_seen");
            seenhd.setText("Territorys Seen");
            // The seen slot always shows the fixed text "No Data" on territory pages.
            seentx.setText("No Data");
            String terr_miss = jsonObj.optString("terr_miss");
            msdhd.setText("Territorys Missed");
            // terr_miss is shown as the server sent it, unlike chemists, where missed is computed
            // as total minus met.
            msdtx.setText(terr_miss);

            String msd_prcnt = jsonObj.optString("msd_prcnt", "0.0");
            String terr_coverage = jsonObj.optString("terr_coverage", "0.0");

            // call_avg defaults to "0.0" and is shown with two decimals.
            String str = jsonObj.optString("call_avg", "0.0");
            Double call_avg = Double.parseDouble(str);
            call_average.setText(String.format("%.2f", call_avg));


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Manager territory loader when no period is stored. It shows the same keys as
     * getterritoryaddata from the same cached response, so the picked subordinate affects these
     * figures only through whichever reply was last cached.
     */
    public void mrggetterritoryaddata(String month, String count) {

        SQLite1 = new SQLite(Visitanalysisactivity.this);

        Cursor cursor = SQLite1.FetchLoginDetails();
        String LogData = null;
        if (cursor.moveToFirst()) {
            LogData = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Gson gson = new Gson();
        Type listType1 = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> CustomerMeListData = gson.fromJson(LogData, listType1);
        String divisioncode = CustomerMeListData.get(0).getDivisionCode();
        String[] strSeparated = divisioncode.split(",");
        divisioncode = strSeparated[0];

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        String formattedDate = sdf.format(c);
        Log.d("currendate", formattedDate);
        Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getSFCode() + " " + CustomerMeListData.get(0).getDivisionCode() + " " + CustomerMeListData.get(0).getUsername());
        Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getDivisionCode());

        try {
            String companyHierchy = Shared_Preference_Common.getPsales_MCL_Coverage(Visitanalysisactivity.this);

            JSONArray jsonArray = new JSONArray(companyHierchy);
            JSONObject jsonObj = jsonArray.getJSONObject(0);

            String terr_ttl = jsonObj.optString("terr_ttl");
            ttlhd.setText("Territorys Total");
            ttltx.setText(terr_ttl);

            String terr_met = jsonObj.optString("terr_met");
            methd.setText("Territorys Met");
            mettx.setText(terr_met);

            String seen = jsonObj.optString("C_seen");
            seenhd.setText("Territorys Seen");
            seentx.setText("No Data");
            String terr_miss = jsonObj.optString("terr_miss");
            msdhd.setText("Territorys Missed");
            msdtx.setText(terr_miss);

            String msd_prcnt = jsonObj.optString("msd_prcnt", "0.0");
            String terr_coverage = jsonObj.optString("terr_coverage", "0.0");

            String str = jsonObj.optString("call_avg", "0.0");
            Double call_avg = Double.parseDouble(str);
            call_average.setText(String.format("%.2f", call_avg));


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Renders doctor figures for a period label. It sets the label, shows all four rings and
     * cards, and maps the label to a request date. With count 1 it requests that date and, on
     * success, caches and draws the reply; with any other count it draws the cached response.
     */
    public void doctormethod(String month, int count) {
        periodtime.setText(month);
        Calendar getCurrentMonth = Calendar.getInstance();
        Log.d("TAG method", DataSF + "," + nameof);
        // Today's month name in the default locale, compared with the label to detect the current
        // month.
        String currentmonth = new SimpleDateFormat("MMMM").format(getCurrentMonth.getTime());

        pichtxt2.setVisibility(View.VISIBLE);
        pichtxt3.setVisibility(View.VISIBLE);
        pichtxt4.setVisibility(View.VISIBLE);
        pieChart2.setVisibility(View.VISIBLE);
        pieChart3.setVisibility(View.VISIBLE);
        pieChart4.setVisibility(View.VISIBLE);
        cr2.setVisibility(View.VISIBLE);
        cr3.setVisibility(View.VISIBLE);
        cr4.setVisibility(View.VISIBLE);

        modetype.setText(Shared_Preference_Common.getDrCapFromSP(Visitanalysisactivity.this));
        String currentdate = null;

        // The current month sends today's date; any other month sends its first day. Example with
        // current year Y: "February" becomes Y-02-01 and "December(Last year)" becomes
        // (Y−1)-12-01. A label matching none of these leaves currentdate null.
        if (currentmonth.equals(month)) {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date c = Calendar.getInstance().getTime();
            System.out.println("Current time => " + c);

            String formattedDate = sdf.format(c);
            currentdate = formattedDate;

        } else if (month.equals("January")) {
            currentdate = Calendar.getInstance().get(Calendar.YEAR) + "-01-01";
        } else if (month.equals("February")) {
            currentdate = Calendar.getInstance().get(Calendar.YEAR) + "-02-01";
        } else if (month.equals("March")) {
            currentdate = Calendar.getInstance().get(Calendar.YEAR) + "-03-01";
        } else if (month.equals("April")) {
            currentdate = Calendar.getInstance().get(Calendar.YEAR) + "-04-01";
        } else if (month.equals("May")) {
            currentdate = Calendar.getInstance().get(Calendar.YEAR) + "-05-01";
        } else if (month.equals("June")) {
            currentdate = Calendar.getInstance().get(Calendar.YEAR) + "-06-01";
        } else if (month.equals("July")) {
            currentdate = Calendar.getInstance().get(Calendar.YEAR) + "-07-01";
        } else if (month.equals("August")) {
            currentdate = Calendar.getInstance().get(Calendar.YEAR) + "-08-01";
        } else if (month.equals("September")) {
            currentdate = Calendar.getInstance().get(Calendar.YEAR) + "-09-01";
        } else if (month.equals("October")) {
            currentdate = Calendar.getInstance().get(Calendar.YEAR) + "-10-01";
        } else if (month.equals("November")) {
            currentdate = Calendar.getInstance().get(Calendar.YEAR) + "-11-01";
        } else if (month.equals("December")) {
            currentdate = Calendar.getInstance().get(Calendar.YEAR) + "-12-01";
        } else if (month.equals("November(Last year)")) {
            currentdate = (Calendar.getInstance().get(Calendar.YEAR) - 1) + "-11-01";
        } else if (month.equals("December(Last year)")) {
            currentdate = (Calendar.getInstance().get(Calendar.YEAR) - 1) + "-12-01";
        }

        // count == 1 loads fresh data from the server; otherwise the cached coverage data is parsed
        if (count == 1) {
            SQLite1 = new SQLite(Visitanalysisactivity.this);

            Cursor cursor = SQLite1.FetchLoginDetails();
            String LogData = null;
            if (cursor.moveToFirst()) {
                LogData = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();

            Gson gson = new Gson();
            Type listType1 = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeListData = gson.fromJson(LogData, listType1);
            String divisioncode = CustomerMeListData.get(0).getDivisionCode();
            String[] strSeparated = divisioncode.split(",");
            divisioncode = strSeparated[0];

            // MR users always report on themselves, so DataSF and nameof are replaced by their own
            // SFCode and Username; managers keep the subordinate chosen earlier.
            if (CustomerMeListData.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                DataSF = CustomerMeListData.get(0).getSFCode();
                nameof = CustomerMeListData.get(0).getUsername();
            }

            String formattedDate = currentdate;
            Log.d("currendate", formattedDate);
            Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getSFCode() + " " + CustomerMeListData.get(0).getDivisionCode() + " " + CustomerMeListData.get(0).getUsername());
            Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getDivisionCode());


            // A local dialog rather than the field, so the callbacks of this request dismiss
            // exactly the dialog it showed.
            final ProgressDialog mProgressDialog = new ProgressDialog(Visitanalysisactivity.this);

            mProgressDialog.setIndeterminate(true);


            mProgressDialog.setMessage(this.getResources().getString(R.string.loading));

            // Set progressdialog cancelable
            mProgressDialog.setCancelable(false);
            // Show progressdialog

            mProgressDialog.show();

            // Request fields: the action "get/vist_analysis", the derived visit date, the first
            // division code, and the selected code and name, the name being sent as username.
            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> mapString = new HashMap<>();
            mapString.put("axn", "get/vist_analysis");
            mapString.put("vst_date", formattedDate);
            mapString.put("divisionCode", divisioncode);
            mapString.put("sfCode", DataSF);
            mapString.put("username", nameof);


            // getInstance is called with the application context before the base URL is read
            // through AppConfig.getBaseurl().
            AppConfig.getInstance(getApplicationContext());
            Call<JsonArray> callus = apii.getDataAsJArray(AppConfig.getBaseurl(), mapString);
            Log.d("edit Request", "" + mapString);
            // enqueue runs the call in the background; Retrofit on Android delivers these
            // callbacks on the main thread, so they update views directly.
            callus.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> callus, Response<JsonArray> response) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                    // Any status other than 200 or 201 is only logged; the screen keeps its
                    // previous figures and the cache is left unchanged.
                    if (response.code() != 200 && response.code() != 201) {
                        Log.d("todaycall:Res", "1112222233333444");
                    } else {
                        Log.d("todaycallList:Res", response.body().toString());

                        // The period reply overwrites the cache before drawing, so chemist and
                        // territory pages opened afterwards read this period's data.
                        Shared_Preference_Common.putPsalesMCL_Data(Visitanalysisactivity.this, response.body().toString());

                        parsedoctordata(response.body().toString());


                    }
                }

                // On a network failure the dialog closes and only a log line remains; the figures
                // stay as they were.
                @Override
                public void onFailure(Call<JsonArray> callus, Throwable t) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    Log.d("mydayplan:Failure", t.toString());

                }
            });

        } else {
            // Without a fetch, the last cached response is drawn; whatever period or person it
            // came from is what appears under this label.
            parsedoctordata(Shared_Preference_Common.getPsales_MCL_Coverage(Visitanalysisactivity.this));

        }
    }

    /**
     * Renders chemist figures for a period label from the cached response: counts with missed
     * computed as total minus met, the call average and the coverage ring. It then hides rings 2
     * to 4 with their cards and clears pieChart3 and pieChart4. For MR users it also resets DataSF
     * and nameof to the user's own code and username.
     */
    public void chemistmethod(String s)
    {
        modetype.setText(Shared_Preference_Common.getChmCapFromSP(Visitanalysisactivity.this));
        Log.d("Chemist method",DataSF+","+nameof);
        periodtime.setText(s);
        SimpleDateFormat dateFormat1;
        String currentDate;

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
        String currentmonth = month_date.format(calendar.getTime());

        // Current month uses today's date, other months the first day of that month
        if (currentmonth.equals(s)) {
            Date c = Calendar.getInstance().getTime();
            System.out.println("Current time => " + c);
            dateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            currentDate = dateFormat1.format(c);
        }
        else if (s.equals("January")) {
            // The year comes from today's date, so a plain month name always lands in the current
            // year; only the two "(Last year)" labels step back one year.
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-01-01";
        } else if (s.equals("February")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-02-01";
        } else if (s.equals("March")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-03-01";
        } else if (s.equals("April")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-04-01";
        } else if (s.equals("May")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-05-01";
        } else if (s.equals("June")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-06-01";
        } else if (s.equals("July")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-07-01";
        } else if (s.equals("August")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-08-01";
        } else if (s.equals("September")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-09-01";
        } else if (s.equals("October")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-10-01";
        } else if (s.equals("November")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-11-01";
        }
        else if (s.equals("December")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-12-01";
        }
        else if (s.equals("November(Last year)")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1) + "-11-01";
        }
        else if (s.equals("December(Last year)")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1) + "-12-01";
        } else
            currentDate = null;

        SQLite1 = new SQLite(Visitanalysisactivity.this);
        Cursor curL = SQLite1.FetchLoginDetails();
        String UserLog = null;
        if (curL.moveToFirst()) {
            UserLog = curL.getString(curL.getColumnIndex("Log_Values"));
        }
        curL.close();
        Gson gsonL = new Gson();
        Type type = new TypeToken<List<CustomerMe>>(){}.getType();
        List<CustomerMe> callsList = gsonL.fromJson(UserLog, type);
        String divcd= callsList.get(0).getDivisionCode();
        String[] parts = divcd.split(",");
        String userdiv = parts[0];
        // MR users are pinned to their own code and username, as in doctormethod.
        if (callsList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            DataSF = callsList.get(0).getSFCode();
            nameof = callsList.get(0).getUsername();
        }
        Log.d("currendate",currentDate);
        Log.d("CustomerMeListDataSF11", callsList.get(0).getSFCode() +" " + callsList.get(0).getDivisionCode() +" " + callsList.get(0).getUsername());
        Log.d("CustomerMeListDataSF11", callsList.get(0).getDivisionCode());

        try {

            String ttlvalue, metvalue, seenvalue, msdvalue, covervalue;
            String DetCust= Shared_Preference_Common.getPsales_MCL_Coverage(Visitanalysisactivity.this);
            JSONArray jsnarry = new JSONArray(DetCust);
            JSONObject jobj=jsnarry.getJSONObject(0);

            // Team reads C_ keys and Self reads C_Self_ keys; both compute missed the same way and
            // draw the same single ring.
            if(Dcrdatas.Selected_Tab.equalsIgnoreCase("Team"))
            {
                ttlvalue =  jobj.optString("C_ttl");
                ttlhd.setText("Chemists Total");
                ttltx.setText(ttlvalue);

                metvalue=  jobj.optString("C_met");
                methd.setText("Chemists Met");
                mettx.setText(metvalue);

                seenvalue=  jobj.optString("C_seen");
                seenhd.setText("Chemists Seen");
                seentx.setText(seenvalue);

                if(metvalue.equalsIgnoreCase(""))
                    metvalue="0";
                if(seenvalue.equalsIgnoreCase(""))
                    seenvalue="0";
                if(ttlvalue.equalsIgnoreCase(""))
                    ttlvalue="0";
                // Example: C_ttl "40" and C_met "28" give val1 40, val2 28 and missed "12".
                int val1=Integer.parseInt(ttlvalue);
                int val2=Integer.parseInt(metvalue);
                msdvalue=String.valueOf(val1-val2);
                msdhd.setText("Chemists Missed");
                msdtx.setText(msdvalue);


                // Coverage and call average default to "0.0"; the team average here is read from
                // C_call_avg.
                covervalue =  jobj.optString("C_coverage","0.0");
                Double avgval = Double.parseDouble(jobj.optString("C_call_avg","0.0"));
                call_average.setText(String.format("%.2f", avgval));




                // The first color paints the covered slice and the center text, the second paints
                // the remainder.
                ArrayList<Integer> chartColor = new ArrayList<>();
                chartColor.add(Color.rgb(246, 99, 9));
                chartColor.add(Color.rgb(229, 231, 233));

                // Two slices that add up to 100: covervalue "62.5" gives 62.5 and 37.5 with center
                // text "62.50%". With percent values on, each slice is shown as its share of the
                // total, which equals the value itself when the two sum to 100.
                Float remaining ;
                Float currentCount = Float.parseFloat(covervalue);
                String currentcount_str = String.format("%.2f", currentCount);
                remaining = 100f - currentCount;
                ArrayList<PieEntry> chartData = new ArrayList<>();
                chartData.add(new PieEntry(currentCount, ""));
                chartData.add(new PieEntry(remaining, ""));

                // Value text size 0 hides the slice labels, and the hole radius of 72 turns the
                // pie into a ring whose center holds the percentage.
                chartdataset = new PieDataSet(chartData, "");
                chartdata = new PieData(chartdataset);
                chartdata.setValueFormatter(new PercentFormatter());
                pieChart1.setData(chartdata);
                pieChart1.setUsePercentValues(true);
                pieChart1.setDrawHoleEnabled(true);
                pieChart1.setTransparentCircleRadius(40f);
                pieChart1.setCenterTextSize(15f);
                pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                pieChart1.setHoleRadius(72f);

                chartdataset.setColors(chartColor);
                chartdata.setValueTextSize(0);
                chartdata.setValueTextColor(Color.WHITE);

                // animateXY runs a 1400 ms animation on both axes, which also makes the chart
                // redraw with the new data.
                pieChart1.animateXY(1400, 1400);
                pieChart1.setCenterText(currentcount_str + "%");


                // Description and legend are turned off so only the ring and its center text show;
                // the caption view below repeats the value.
                pieChart1.getDescription().setEnabled(false);
                Legend l = pieChart1.getLegend();
                l.setEnabled(false);

                pichtxt1.setText("Coverage " + currentcount_str + "%");


            }
            else {
                // Self branch uses C_Self_ keys with the same empty-to-"0" conversions and the
                // same ring.
                ttlvalue = jobj.optString("C_Self_ttl");
                ttlhd.setText("Chemists Total");
                ttltx.setText(ttlvalue);

                metvalue = jobj.optString("C_Self_met");
                methd.setText("Chemists Met");
                mettx.setText(metvalue);

                seenvalue = jobj.optString("C_Self_seen");
                seenhd.setText("Chemists Seen");
                seentx.setText(seenvalue);

                if (metvalue.equalsIgnoreCase(""))
                    metvalue = "0";
                if (seenvalue.equalsIgnoreCase(""))
                    seenvalue = "0";
                if (ttlvalue.equalsIgnoreCase(""))
                    ttlvalue = "0";
                int val1 = Integer.parseInt(ttlvalue);
                int val2 = Integer.parseInt(metvalue);
                msdvalue = String.valueOf(val1 - val2);
                msdhd.setText("Chemists Missed");
                msdtx.setText(msdvalue);

                // Self coverage and average default to "0.0" when their keys are missing.
                covervalue = jobj.optString("C_Self_coverage","0.0");
                Double avgval = Double.parseDouble(jobj.optString("C_Self_call_avg","0.0"));
                call_average.setText(String.format("%.2f", avgval));


                ArrayList<Integer> chartColor = new ArrayList<>();
                chartColor.add(Color.rgb(246, 99, 9));
                chartColor.add(Color.rgb(229, 231, 233));

                Float remaining;
                Float currentCount = Float.parseFloat(covervalue);
                String currentcount_str = String.format("%.2f", currentCount);
                remaining = 100f - currentCount;
                ArrayList<PieEntry> chartData = new ArrayList<>();
                chartData.add(new PieEntry(currentCount, ""));
                chartData.add(new PieEntry(remaining, ""));

                chartdataset = new PieDataSet(chartData, "");
                chartdata = new PieData(chartdataset);
                chartdata.setValueFormatter(new PercentFormatter());
                pieChart1.setData(chartdata);
                pieChart1.setUsePercentValues(true);
                pieChart1.setDrawHoleEnabled(true);
                pieChart1.setTransparentCircleRadius(40f);
                pieChart1.setCenterTextSize(15f);
                pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                pieChart1.setHoleRadius(72f);

                chartdataset.setColors(chartColor);
                chartdata.setValueTextSize(0);
                chartdata.setValueTextColor(Color.WHITE);

                pieChart1.animateXY(1400, 1400);
                pieChart1.setCenterText(currentcount_str + "%");


                pieChart1.getDescription().setEnabled(false);
                Legend l = pieChart1.getLegend();
                l.setEnabled(false);

                pichtxt1.setText("Coverage " + currentcount_str + "%");


            }



        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs whether or not parsing succeeded, so the chemist page never shows rings 2 to 4.
        // INVISIBLE keeps their space in the layout; doctormethod and the doctor renderers make
        // them visible again.
        pichtxt2.setVisibility(View.INVISIBLE);
        pichtxt3.setVisibility(View.INVISIBLE);
        pichtxt4.setVisibility(View.INVISIBLE);

        pieChart2.setVisibility(View.INVISIBLE);
        pieChart3.setVisibility(View.INVISIBLE);
        pieChart4.setVisibility(View.INVISIBLE);

        cr2.setVisibility(View.INVISIBLE);
        cr3.setVisibility(View.INVISIBLE);
        cr4.setVisibility(View.INVISIBLE);

        // clear() drops the chart's data, so the doctor renderers later draw these rings from
        // freshly built data sets.
        pieChart3.invalidate();
        pieChart3.clear();

        pieChart3.invalidate();
        pieChart3.clear();

        pieChart4.invalidate();
        pieChart4.clear();


    }

    /**
     * Renders territory figures for a period label from the cached response: terr_ total, met and
     * missed, a fixed "No Data" for seen, the call average and a coverage ring from terr_coverage.
     * It then hides rings 2 to 4 as chemistmethod does. There is no Team/Self split.
     */
    public void terittorymethod(String s)
    {
        modetype.setText(Shared_Preference_Common.getclusterCaptionFromSP(Visitanalysisactivity.this));
        Log.d("territory method",DataSF+","+nameof);
        periodtime.setText(s);
        SimpleDateFormat dateFormat1;
        String currentDate;

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
        String currentmonth = month_date.format(calendar.getTime());

        // Current month uses today's date, other months the first day of that month
        if (currentmonth.equals(s)) {
            Date c = Calendar.getInstance().getTime();
            System.out.println("Current time => " + c);
            dateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            currentDate = dateFormat1.format(c);
        }
        else if (s.equals("January")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-01-01";
        } else if (s.equals("February")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-02-01";
        } else if (s.equals("March")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-03-01";
        } else if (s.equals("April")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-04-01";
        } else if (s.equals("May")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-05-01";
        } else if (s.equals("June")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-06-01";
        } else if (s.equals("July")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-07-01";
        } else if (s.equals("August")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-08-01";
        } else if (s.equals("September")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-09-01";
        } else if (s.equals("October")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-10-01";
        } else if (s.equals("November")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-11-01";
        }
        else if (s.equals("December")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+ "-12-01";
        }
        else if (s.equals("November(Last year)")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1) + "-11-01";
        }
        else if (s.equals("December(Last year)")) {
            currentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1) + "-12-01";
        } else
            currentDate = null;

        SQLite1 = new SQLite(Visitanalysisactivity.this);
        Cursor curL = SQLite1.FetchLoginDetails();
        String UserLog = null;
        if (curL.moveToFirst()) {
            UserLog = curL.getString(curL.getColumnIndex("Log_Values"));
        }
        curL.close();
        Gson gsonL = new Gson();
        Type type = new TypeToken<List<CustomerMe>>(){}.getType();
        List<CustomerMe> callsList = gsonL.fromJson(UserLog, type);
        String divcd= callsList.get(0).getDivisionCode();
        String[] parts = divcd.split(",");
        String userdiv = parts[0];
        // Same MR pinning of DataSF and nameof as in the doctor and chemist methods.
        if (callsList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            DataSF = callsList.get(0).getSFCode();
            nameof = callsList.get(0).getUsername();
        }
        Log.d("currendate",currentDate);
        Log.d("CustomerMeListDataSF11", callsList.get(0).getSFCode() +" " + callsList.get(0).getDivisionCode() +" " + callsList.get(0).getUsername());
        Log.d("CustomerMeListDataSF11", callsList.get(0).getDivisionCode());
        try {



            String ttlvalue,metvalue,msdvalue,covervalue;
            String DetCust= Shared_Preference_Common.getPsales_MCL_Coverage(Visitanalysisactivity.this);
            JSONArray jsnarry = new JSONArray(DetCust);
            JSONObject jobj=jsnarry.getJSONObject(0);

            // terr_ values go straight to the views, without the empty-to-"0" step used for
            // chemists, since nothing is computed from them.
            ttlvalue =  jobj.optString("terr_ttl");
            ttlhd.setText("Territorys Total");
            ttltx.setText(ttlvalue);

            metvalue=  jobj.optString("terr_met");
            methd.setText("Territorys Met");
            mettx.setText(metvalue);

            seenhd.setText("Territorys Seen");
            seentx.setText("No Data");

            msdvalue=  jobj.optString("terr_miss");
            msdhd.setText("Territorys Missed");
            msdtx.setText(msdvalue);


            // Coverage defaults to "0.0"; the average uses call_avg with the same default.
            covervalue =  jobj.optString("terr_coverage","0.0");
            Double avgval = Double.parseDouble(jobj.optString("call_avg","0.0"));
            call_average.setText(String.format("%.2f", avgval));


            ArrayList<Integer> chartColor = new ArrayList<>();
            chartColor.add(Color.rgb(246, 99, 9));
            chartColor.add(Color.rgb(229, 231, 233));

            // Example: terr_coverage "62.5" gives slices 62.5 and 37.5.
            Float currentCount = Float.parseFloat(covervalue);
            String currentcount_str = String.format("%.2f", currentCount);
            Float remaining = 100f - currentCount;
            ArrayList<PieEntry> chartData = new ArrayList<>();
            chartData.add(new PieEntry(currentCount, ""));
            chartData.add(new PieEntry(remaining, ""));

            chartdataset = new PieDataSet(chartData, "");
            chartdata = new PieData(chartdataset);
            chartdata.setValueFormatter(new PercentFormatter());
            pieChart1.setData(chartdata);
            pieChart1.setUsePercentValues(true);
            pieChart1.setDrawHoleEnabled(true);
            pieChart1.setTransparentCircleRadius(40f);
            pieChart1.setCenterTextSize(15f);
            pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
            pieChart1.setHoleRadius(72f);

            chartdataset.setColors(chartColor);
            chartdata.setValueTextSize(0);
            chartdata.setValueTextColor(Color.WHITE);

            pieChart1.animateXY(1400, 1400);
            // The center text uses the float as it is, so 62.5 shows "62.5%", while the caption
            // below, formatted with two decimals, shows "62.50%".
            pieChart1.setCenterText(currentCount + "%");


            pieChart1.getDescription().setEnabled(false);
            Legend l = pieChart1.getLegend();
            l.setEnabled(false);

            pichtxt1.setText("Coverage " + currentcount_str + "%");

        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        // Hides rings 2 to 4 after parsing, as on the chemist page.
        pichtxt2.setVisibility(View.INVISIBLE);
        pichtxt3.setVisibility(View.INVISIBLE);
        pichtxt4.setVisibility(View.INVISIBLE);

        pieChart2.setVisibility(View.INVISIBLE);
        pieChart3.setVisibility(View.INVISIBLE);
        pieChart4.setVisibility(View.INVISIBLE);

        cr2.setVisibility(View.INVISIBLE);
        cr3.setVisibility(View.INVISIBLE);
        cr4.setVisibility(View.INVISIBLE);

        pieChart3.invalidate();
        pieChart3.clear();

        pieChart3.invalidate();
        pieChart3.clear();

        pieChart4.invalidate();
        pieChart4.clear();


    }

    // "0" loads the visit analysis from the server and caches it; any other value shows the cached response.
    public void gettingdata(String rowState) {
        // "0" fetches the signed-in user's own figures for today. The reply is cached and drawn
        // for the current Team/Self choice, with the current month as the period label.
        if (rowState.equalsIgnoreCase("0")) {
            SQLite1 = new SQLite(this);
            Cursor cursor = SQLite1.FetchLoginDetails();
            String Loginstring = null;
            if (cursor.moveToFirst()) {
                Loginstring = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            List<CustomerMe> CustomerMeListData = new Gson().fromJson(Loginstring, new TypeToken<List<CustomerMe>>() {
            }.getType());

            // Local dialog captured by the callbacks below; it cannot be cancelled by the user
            // while the request runs.
            ProgressDialog mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            // Only the first of the comma-separated division codes is sent.
            String du = CustomerMeListData.get(0).getDivisionCode();
            String[] separated = du.split(",");
            String divisionCodeSingle = separated[0];
            Date c = Calendar.getInstance().getTime();

            System.out.println("Current time => " + c);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String currendate = sdf.format(c);

            Log.d("currendate", currendate);
            Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getSFCode() + " " + CustomerMeListData.get(0).getDivisionCode() + " " + CustomerMeListData.get(0).getUsername());
            Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getDivisionCode());
            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            // The request carries the user's own SFCode and Username, not DataSF, so this path
            // always shows the signed-in user's numbers.
            Map<String, String> data = new HashMap<>();
            data.put("axn", "get/vist_analysis");
            data.put("vst_date", currendate);
            data.put("divisionCode", divisionCodeSingle);
            data.put("sfCode", CustomerMeListData.get(0).getSFCode());
            data.put("username", CustomerMeListData.get(0).getUsername());
            AppConfig am = AppConfig.getInstance(getApplicationContext());
            Call<JsonArray> call = apiInterface.getDataAsJArray(am.getBaseurl(), data);
            Log.d("edit Request", String.valueOf(data));
            call.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    Log.d("todaycallList:Code", response.code() + " - " + response.toString());

                    // 200 and 201 fall through to the same handling; every other status goes to
                    // default.
                    switch (response.code()) {
                        case 200:
                        case 201:

                            Log.d("todaycallList:Res", response.body().toString());
                            // Dismissed before parsing, so a parse error cannot leave the dialog
                            // on screen.
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            try {
                                // Cached before parsing, so even if drawing stops early, page
                                // changes and the Team/Self toggle can still read this reply.
                                Shared_Preference_Common.putPsalesMCL_Data(Visitanalysisactivity.this, response.body().toString());

                                JSONArray jarray = new JSONArray(response.body().toString());
                                String ttl_doc = "";
                                String met_doc = "";
                                String seen_doc = "";
                                String msd_doc = "";
                                String msd_percent = "";
                                String coverage_val = "";
                                String repeat_Coverage="";
                                String Multi_coverage="";
                                Double Call_average;
                                JSONObject jobj = jarray.getJSONObject(0);
                                // Team keys: ttl, met, seen and msd for the counts; msd_prcnt,
                                // coverage, rpt_coverage and Multi_coverage for the rings, each
                                // percentage defaulting to "0.0".
                                if ((Dcrdatas.Selected_Tab).equalsIgnoreCase("Team")) {
                                    ttl_doc = jobj.optString("ttl");
                                    ttlhd.setText("Doctors Total");
                                    ttltx.setText(ttl_doc);

                                    met_doc = jobj.optString("met");
                                    methd.setText("Doctors Met");
                                    mettx.setText(met_doc);
                                    seen_doc = jobj.optString("seen");
                                    seenhd.setText("Doctors Seen");
                                    seentx.setText(seen_doc);
                                    msd_doc =jobj.optString("msd");
                                    msdhd.setText("Doctors Missed");
                                    msdtx.setText(msd_doc);
                                    msd_percent =jobj.optString("msd_prcnt", "0.0");
                                    coverage_val = jobj.optString("coverage", "0.0");
                                    Call_average=Double.parseDouble(jobj.optString("call_avg", "0.0")) ;
                                    String Average_value=String.format("%.2f", Call_average);
                                    call_average.setText(Average_value);
                                    repeat_Coverage = jobj.optString("rpt_coverage", "0.0");
                                    Multi_coverage =jobj.optString("Multi_coverage", "0.0");
                                    // The label shows the current month because the request used
                                    // today's date.
                                    Calendar cal = Calendar.getInstance();
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM");
                                    String monthName = dateFormat.format(cal.getTime());
                                    modetype.setText(Shared_Preference_Common.getDrCapFromSP(Visitanalysisactivity.this));
                                    periodtime.setText(monthName);
                                    pichtxt2.setVisibility(View.VISIBLE);
                                    pichtxt3.setVisibility(View.VISIBLE);
                                    pichtxt4.setVisibility(View.VISIBLE);
                                    pieChart2.setVisibility(View.VISIBLE);
                                    pieChart3.setVisibility(View.VISIBLE);
                                    pieChart4.setVisibility(View.VISIBLE);
                                    cr2.setVisibility(View.VISIBLE);
                                    cr3.setVisibility(View.VISIBLE);
                                    cr4.setVisibility(View.VISIBLE);
                                    modetype.setText(Shared_Preference_Common.getDrCapFromSP(Visitanalysisactivity.this));


                                    ArrayList arrsf = new ArrayList();
                                    arrsf.add(Color.rgb(246, 99, 9));
                                    arrsf.add(Color.rgb(229, 231, 233));
                                    // Example: coverage "75" gives slices 75 and 25 and the
                                    // caption "Coverage 75.00%".
                                    Float valuesd = Float.parseFloat(coverage_val);
                                    String testString = String.format("%.2f", valuesd);

                                    Float b = Float.valueOf(100.00f);
                                    Float result = b - valuesd;
                                    ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
                                    entries.add(new PieEntry(valuesd, ""));
                                    entries.add(new PieEntry(result, ""));
                                    chartdataset = new PieDataSet(entries, "");
                                    chartdata = new PieData(chartdataset);
                                    chartdata.setValueFormatter(new PercentFormatter());
                                    pieChart1.setData(chartdata);
                                    pieChart1.setUsePercentValues(true);
                                    pieChart1.setDrawHoleEnabled(true);
                                    pieChart1.setCenterTextSize(15);
                                    pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                                    pieChart1.setTransparentCircleRadius(40f);
                                    pieChart1.setHoleRadius(72);

                                    chartdataset.setColors(arrsf);
                                    chartdata.setValueTextSize(0f);
                                    chartdata.setValueTextColor(Color.WHITE);
                                    pieChart1.animateXY(1400, 1400);
                                    pieChart1.setCenterText(testString + "%");
                                    pieChart1.getDescription().setEnabled(false);
                                    pieChart1.getLegend().setEnabled(false);
                                    pichtxt1.setText("Coverage" + " " + testString + "%");
                                    // Ring 2 draws Multi_coverage in the same way, with its own
                                    // color.
                                    Float valuesd2 = Float.parseFloat(Multi_coverage);
                                    String testnm = String.format("%.2f", valuesd2);
                                    Float b2 = Float.valueOf(100.00f);
                                    Float result2 = b2 - valuesd2;
                                    ArrayList<PieEntry> pay2 = new ArrayList<PieEntry>();
                                    pay2.add(new PieEntry(valuesd2, ""));
                                    pay2.add(new PieEntry(result2, ""));
                                    ArrayList arrsf2 = new ArrayList();
                                    arrsf2.add(Color.rgb(84, 15, 196));
                                    arrsf2.add(Color.rgb(229, 231, 233));
                                    chartdataset1 = new PieDataSet(pay2, "");
                                    chartdata1 = new PieData(chartdataset1);
                                    chartdata1.setValueFormatter(new PercentFormatter());
                                    pieChart2.setData(chartdata1);
                                    pieChart2.setUsePercentValues(true);
                                    pieChart2.setDrawHoleEnabled(true);
                                    pieChart2.setTransparentCircleRadius(40f);
                                    pieChart2.setHoleRadius(72);
                                    pieChart2.setCenterTextSize(15);
                                    pieChart2.setCenterTextColor(Color.rgb(84, 15, 196));
                                    chartdataset1.setColors(arrsf2);
                                    chartdata1.setValueTextSize(0f);
                                    chartdata1.setValueTextColor(Color.WHITE);
                                    pieChart2.animateXY(1400, 1400);
                                    pieChart2.setCenterText(testnm + "%");
                                    pieChart2.getDescription().setEnabled(false);
                                    pieChart2.getLegend().setEnabled(false);
                                    pichtxt2.setText("Multi Coverage" + " " + testnm + "%");


                                    // Ring 3 draws msd_prcnt as the missed share.
                                    ArrayList payms = new ArrayList();
                                    ArrayList arrsfms = new ArrayList();

                                    arrsfms.add(Color.rgb(15, 77, 196));
                                    arrsfms.add(Color.rgb(229, 231, 233));
                                    Float valuesdms = Float.parseFloat(msd_percent);
                                    String testmsd = String.format("%.2f", valuesdms);

                                    Float bms = Float.valueOf(100.00f);
                                    Float resultms = bms - valuesdms;
                                    payms.add(new PieEntry(valuesdms, ""));
                                    payms.add(new PieEntry(resultms, ""));
                                    chartdataset2 = new PieDataSet(payms, "");
                                    chartdata2 = new PieData(chartdataset2);
                                    chartdata2.setValueFormatter(new PercentFormatter());
                                    pieChart3.setData(chartdata2);
                                    pieChart3.setUsePercentValues(true);
                                    pieChart3.setDrawHoleEnabled(true);
                                    pieChart3.setTransparentCircleRadius(40f);
                                    pieChart3.setHoleRadius(72);
                                    chartdataset2.setColors(arrsfms);
                                    chartdata2.setValueTextSize(0f);
                                    pieChart3.setCenterTextSize(15);
                                    pieChart3.setCenterTextColor(Color.rgb(15, 77, 196));
                                    chartdata2.setValueTextColor(Color.WHITE);
                                    pieChart3.animateXY(1400, 1400);
                                    pieChart3.setCenterText(testmsd + "%");
                                    pieChart3.getDescription().setEnabled(false);
                                    pieChart3.getLegend().setEnabled(false);
                                    pichtxt3.setText("Missed" + " " + testmsd + "%");
                                    // Ring 4 draws rpt_coverage as the repeated share.
                                    ArrayList payrpz = new ArrayList();
                                    ArrayList arrsfrpz = new ArrayList();

                                    arrsfrpz.add(Color.rgb(14, 231, 10));
                                    arrsfrpz.add(Color.rgb(229, 231, 233));
                                    Float valuesdrpz = Float.parseFloat(repeat_Coverage);
                                    String testrpz = String.format("%.2f", valuesdrpz);

                                    Float bms_arr = Float.valueOf(100.00f);
                                    Float resultrptz = bms_arr - valuesdrpz;
                                    payrpz.add(new PieEntry(valuesdrpz, ""));
                                    payrpz.add(new PieEntry(resultrptz, ""));


                                    pieChart4.setUsePercentValues(true);
                                    pieChart4.setCenterTextSize(15);
                                    pieChart4.setCenterTextColor(Color.rgb(14, 231, 10));

                                    chartdataset3 = new PieDataSet(payrpz, "");
                                    chartdata3 = new PieData(chartdataset3);
                                    chartdata3.setValueFormatter(new PercentFormatter());
                                    pieChart4.setData(chartdata3);
                                    pieChart4.setDrawHoleEnabled(true);
                                    pieChart4.setTransparentCircleRadius(40f);
                                    pieChart4.setHoleRadius(72);
                                    chartdataset3.setColors(arrsfrpz);
                                    chartdata3.setValueTextSize(0f);
                                    chartdata3.setValueTextColor(Color.WHITE);
                                    pieChart4.animateXY(1400, 1400);
                                    pieChart4.setCenterText(testrpz + "%");
                                    pieChart4.getDescription().setEnabled(false);
                                    pieChart4.getLegend().setEnabled(false);
                                    pichtxt4.setText("Repeated" + " " + testrpz + "%");



                                } else {
                                    // Self keys are read only when present; missing counts stay ""
                                    // and show blank.
                                    if (jobj.has("self_ttl")) {
                                        ttl_doc = jobj.optString("self_ttl");
                                    }
                                    ttlhd.setText("Doctors Total");
                                    ttltx.setText(ttl_doc);
                                    if (jobj.has("self_met")) {
                                        met_doc = jobj.optString("self_met");
                                    }
                                    methd.setText("Doctors Met");
                                    mettx.setText(met_doc);
                                    if (jobj.has("self_seen")) {
                                        seen_doc = jobj.optString("self_seen");
                                    }
                                    seenhd.setText("Doctors Seen");
                                    seentx.setText(seen_doc);
                                    if (jobj.has("self_msd")) {
                                        msd_doc = jobj.optString("self_msd");
                                    }
                                    msdhd.setText("Doctors Missed");
                                    msdtx.setText(msd_doc);
                                    // The call average is replaced only when self_call_avg exists;
                                    // otherwise the view keeps its previous text.
                                    Double Call__avg=Double.valueOf(0);
                                    if (jobj.has("self_msd_prcnt")) {
                                        msd_percent = jobj.optString("self_msd_prcnt","0.0");
                                    }
                                    if (jobj.has("self_coverage")) {
                                        coverage_val = jobj.optString("self_coverage","0.0");
                                    }
                                    if (jobj.has("self_call_avg")) {
                                        Call__avg=Double.parseDouble(jobj.optString("self_call_avg","0.0"));
                                        String Average_value=String.format("%.2f", Call__avg);
                                        call_average.setText(Average_value);
                                    }

                                    if (jobj.has("self_rpt_coverage")) {
                                        repeat_Coverage = jobj.optString("self_rpt_coverage", "0.0");
                                    }
                                    if (jobj.has("Self_Multi_coverage")) {

                                        Multi_coverage=jobj.optString("Self_Multi_coverage", "0.0");
                                    }
                                    // Missing values are drawn as 0%
                                    if(msd_percent.equalsIgnoreCase("")){
                                        msd_percent="0";
                                    }
                                    if(coverage_val.equalsIgnoreCase("")){
                                        coverage_val="0";
                                    }
                                    if(repeat_Coverage.equalsIgnoreCase("")){
                                        repeat_Coverage="0";
                                    }
                                    if(Multi_coverage.equalsIgnoreCase("")){
                                        Multi_coverage="0";
                                    }



                                    Calendar cal = Calendar.getInstance();
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM");
                                    String monthName = dateFormat.format(cal.getTime());
                                    modetype.setText(Shared_Preference_Common.getDrCapFromSP(Visitanalysisactivity.this));
                                    periodtime.setText(monthName);
                                    pichtxt2.setVisibility(View.VISIBLE);
                                    pichtxt3.setVisibility(View.VISIBLE);
                                    pichtxt4.setVisibility(View.VISIBLE);
                                    pieChart2.setVisibility(View.VISIBLE);
                                    pieChart3.setVisibility(View.VISIBLE);
                                    pieChart4.setVisibility(View.VISIBLE);
                                    cr2.setVisibility(View.VISIBLE);
                                    cr3.setVisibility(View.VISIBLE);
                                    cr4.setVisibility(View.VISIBLE);
                                    modetype.setText(Shared_Preference_Common.getDrCapFromSP(Visitanalysisactivity.this));


                                    ArrayList arrsf = new ArrayList();
                                    arrsf.add(Color.rgb(246, 99, 9));
                                    arrsf.add(Color.rgb(229, 231, 233));
                                    Float valuesd = Float.parseFloat(coverage_val);
                                    String testString = String.format("%.2f", valuesd);

                                    Float b = Float.valueOf(100.00f);
                                    Float result = b - valuesd;
                                    ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
                                    entries.add(new PieEntry(valuesd, ""));
                                    entries.add(new PieEntry(result, ""));
                                    chartdataset = new PieDataSet(entries, "");
                                    chartdata = new PieData(chartdataset);
                                    chartdata.setValueFormatter(new PercentFormatter());
                                    pieChart1.setData(chartdata);
                                    pieChart1.setUsePercentValues(true);
                                    pieChart1.setDrawHoleEnabled(true);
                                    pieChart1.setCenterTextSize(15);
                                    pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                                    pieChart1.setTransparentCircleRadius(40f);
                                    pieChart1.setHoleRadius(72);

                                    chartdataset.setColors(arrsf);
                                    chartdata.setValueTextSize(0f);
                                    chartdata.setValueTextColor(Color.WHITE);
                                    pieChart1.animateXY(1400, 1400);
                                    pieChart1.setCenterText(testString + "%");
                                    pieChart1.getDescription().setEnabled(false);
                                    pieChart1.getLegend().setEnabled(false);
                                    pichtxt1.setText("Coverage" + " " + testString + "%");
                                    Float valuesd2 = Float.parseFloat(Multi_coverage);
                                    String testnm = String.format("%.2f", valuesd2);
                                    Float b2 = Float.valueOf(100.00f);
                                    Float result2 = b2 - valuesd2;
                                    ArrayList<PieEntry> pay2 = new ArrayList<PieEntry>();
                                    pay2.add(new PieEntry(valuesd2, ""));
                                    pay2.add(new PieEntry(result2, ""));
                                    ArrayList arrsf2 = new ArrayList();
                                    arrsf2.add(Color.rgb(84, 15, 196));
                                    arrsf2.add(Color.rgb(229, 231, 233));
                                    chartdataset1 = new PieDataSet(pay2, "");
                                    chartdata1 = new PieData(chartdataset1);
                                    chartdata1.setValueFormatter(new PercentFormatter());
                                    pieChart2.setData(chartdata1);
                                    pieChart2.setUsePercentValues(true);
                                    pieChart2.setDrawHoleEnabled(true);
                                    pieChart2.setTransparentCircleRadius(40f);
                                    pieChart2.setHoleRadius(72);
                                    pieChart2.setCenterTextSize(15);
                                    pieChart2.setCenterTextColor(Color.rgb(84, 15, 196));
                                    chartdataset1.setColors(arrsf2);
                                    chartdata1.setValueTextSize(0f);
                                    chartdata1.setValueTextColor(Color.WHITE);
                                    pieChart2.animateXY(1400, 1400);
                                    pieChart2.setCenterText(testnm + "%");
                                    pieChart2.getDescription().setEnabled(false);
                                    pieChart2.getLegend().setEnabled(false);
                                    pichtxt2.setText("Multi Coverage" + " " + testnm + "%");


                                    ArrayList payms = new ArrayList();
                                    ArrayList arrsfms = new ArrayList();

                                    arrsfms.add(Color.rgb(15, 77, 196));
                                    arrsfms.add(Color.rgb(229, 231, 233));
                                    Float valuesdms = Float.parseFloat(msd_percent);
                                    String testmsd = String.format("%.2f", valuesdms);

                                    Float bms = Float.valueOf(100.00f);
                                    Float resultms = bms - valuesdms;
                                    payms.add(new PieEntry(valuesdms, ""));
                                    payms.add(new PieEntry(resultms, ""));
                                    chartdataset2 = new PieDataSet(payms, "");
                                    chartdata2 = new PieData(chartdataset2);
                                    chartdata2.setValueFormatter(new PercentFormatter());
                                    pieChart3.setData(chartdata2);
                                    pieChart3.setUsePercentValues(true);
                                    pieChart3.setDrawHoleEnabled(true);
                                    pieChart3.setTransparentCircleRadius(40f);
                                    pieChart3.setHoleRadius(72);
                                    chartdataset2.setColors(arrsfms);
                                    chartdata2.setValueTextSize(0f);
                                    pieChart3.setCenterTextSize(15);
                                    pieChart3.setCenterTextColor(Color.rgb(15, 77, 196));
                                    chartdata2.setValueTextColor(Color.WHITE);
                                    pieChart3.animateXY(1400, 1400);
                                    pieChart3.setCenterText(testmsd + "%");
                                    pieChart3.getDescription().setEnabled(false);
                                    pieChart3.getLegend().setEnabled(false);
                                    pichtxt3.setText("Missed" + " " + testmsd + "%");

                                    ArrayList payrpz = new ArrayList();
                                    ArrayList arrsfrpz = new ArrayList();

                                    arrsfrpz.add(Color.rgb(14, 231, 10));
                                    arrsfrpz.add(Color.rgb(229, 231, 233));
                                    Float valuesdrpz = Float.parseFloat(repeat_Coverage);
                                    String testrpz = String.format("%.2f", valuesdrpz);

                                    Float bms_arr = Float.valueOf(100.00f);
                                    Float resultrpt = bms_arr - valuesdrpz;
                                    payrpz.add(new PieEntry(valuesdrpz, ""));
                                    payrpz.add(new PieEntry(resultrpt, ""));


                                    pieChart4.setUsePercentValues(true);
                                    pieChart4.setCenterTextSize(15);
                                    pieChart4.setCenterTextColor(Color.rgb(14, 231, 10));

                                    chartdataset3 = new PieDataSet(payrpz, "");
                                    chartdata3 = new PieData(chartdataset3);
                                    chartdata3.setValueFormatter(new PercentFormatter());
                                    pieChart4.setData(chartdata3);
                                    pieChart4.setDrawHoleEnabled(true);
                                    pieChart4.setTransparentCircleRadius(40f);
                                    pieChart4.setHoleRadius(72);
                                    chartdataset3.setColors(arrsfrpz);
                                    chartdata3.setValueTextSize(0f);
                                    chartdata3.setValueTextColor(Color.WHITE);
                                    pieChart4.animateXY(1400, 1400);
                                    pieChart4.setCenterText(testrpz + "%");
                                    pieChart4.getDescription().setEnabled(false);
                                    pieChart4.getLegend().setEnabled(false);
                                    pichtxt4.setText("Repeated" + " " + testrpz + "%");

                                }
                            } catch (JSONException e) {
                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                                e.printStackTrace();
                            }

                            break;

                        // Any other status only closes the dialog and logs; the cache and views
                        // stay unchanged.
                        default:
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            Log.d("todaycall:Res", "1112222233333444");

                            break;

                    }

                }

                // Network failure: close the dialog and log; the figures stay as they were.
                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("mydayplan:Failure", t.toString());
                }
            });

        }
        else{
            // Any rowState other than "0" redraws from the cached reply without a request, which
            // is how the Team and Self toggles refresh MR users. Any Exception is caught here, so
            // a missing cache or a non-numeric percentage ends the redraw without a message.
            try {
                JSONArray jarray = new JSONArray(Shared_Preference_Common.getPsales_MCL_Coverage(Visitanalysisactivity.this));
                String ttl_doc = "";
                String met_doc = "";
                String seen_doc = "";
                String msd_doc = "";
                String msd_percent = "";
                String coverage_val = "";
                String repeat_Coverage="";
                String Multi_coverage="";
                Double Call_average;
                JSONObject jobj = jarray.getJSONObject(0);
                // Same team key handling and defaults as the network branch above.
                if ((Dcrdatas.Selected_Tab).equalsIgnoreCase("Team")) {
                    ttl_doc = jobj.optString("ttl");
                    ttlhd.setText("Doctors Total");
                    ttltx.setText(ttl_doc);

                    met_doc = jobj.optString("met");
                    methd.setText("Doctors Met");
                    mettx.setText(met_doc);
                    seen_doc = jobj.optString("seen");
                    seenhd.setText("Doctors Seen");
                    seentx.setText(seen_doc);
                    msd_doc =jobj.optString("msd");
                    msdhd.setText("Doctors Missed");
                    msdtx.setText(msd_doc);
                    msd_percent =jobj.optString("msd_prcnt", "0.0");
                    coverage_val = jobj.optString("coverage", "0.0");
                    Call_average=Double.parseDouble(jobj.optString("call_avg", "0.0")) ;
                    String Average_value=String.format("%.2f", Call_average);
                    call_average.setText(Average_value);
                    repeat_Coverage = jobj.optString("rpt_coverage", "0.0");
                    Multi_coverage =jobj.optString("Multi_coverage", "0.0");
                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM");
                    String monthName = dateFormat.format(cal.getTime());
                    modetype.setText(Shared_Preference_Common.getDrCapFromSP(Visitanalysisactivity.this));
                    periodtime.setText(monthName);
                    pichtxt2.setVisibility(View.VISIBLE);
                    pichtxt3.setVisibility(View.VISIBLE);
                    pichtxt4.setVisibility(View.VISIBLE);
                    pieChart2.setVisibility(View.VISIBLE);
                    pieChart3.setVisibility(View.VISIBLE);
                    pieChart4.setVisibility(View.VISIBLE);
                    cr2.setVisibility(View.VISIBLE);
                    cr3.setVisibility(View.VISIBLE);
                    cr4.setVisibility(View.VISIBLE);
                    modetype.setText(Shared_Preference_Common.getDrCapFromSP(Visitanalysisactivity.this));


                    ArrayList arrsf = new ArrayList();
                    arrsf.add(Color.rgb(246, 99, 9));
                    arrsf.add(Color.rgb(229, 231, 233));
                    Float valuesd = Float.parseFloat(coverage_val);
                    String testString = String.format("%.2f", valuesd);

                    Float b = Float.valueOf(100.00f);
                    Float result = b - valuesd;
                    ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
                    entries.add(new PieEntry(valuesd, ""));
                    entries.add(new PieEntry(result, ""));
                    chartdataset = new PieDataSet(entries, "");
                    chartdata = new PieData(chartdataset);
                    chartdata.setValueFormatter(new PercentFormatter());
                    pieChart1.setData(chartdata);
                    pieChart1.setUsePercentValues(true);
                    pieChart1.setDrawHoleEnabled(true);
                    pieChart1.setCenterTextSize(15);
                    pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                    pieChart1.setTransparentCircleRadius(40f);
                    pieChart1.setHoleRadius(72);

                    chartdataset.setColors(arrsf);
                    chartdata.setValueTextSize(0f);
                    chartdata.setValueTextColor(Color.WHITE);
                    pieChart1.animateXY(1400, 1400);
                    pieChart1.setCenterText(testString + "%");
                    pieChart1.getDescription().setEnabled(false);
                    pieChart1.getLegend().setEnabled(false);
                    pichtxt1.setText("Coverage" + " " + testString + "%");
                    Float valuesd2 = Float.parseFloat(Multi_coverage);
                    String testnm = String.format("%.2f", valuesd2);
                    Float b2 = Float.valueOf(100.00f);
                    Float result2 = b2 - valuesd2;
                    ArrayList<PieEntry> pay2 = new ArrayList<PieEntry>();
                    pay2.add(new PieEntry(valuesd2, ""));
                    pay2.add(new PieEntry(result2, ""));
                    ArrayList arrsf2 = new ArrayList();
                    arrsf2.add(Color.rgb(84, 15, 196));
                    arrsf2.add(Color.rgb(229, 231, 233));
                    chartdataset1 = new PieDataSet(pay2, "");
                    chartdata1 = new PieData(chartdataset1);
                    chartdata1.setValueFormatter(new PercentFormatter());
                    pieChart2.setData(chartdata1);
                    pieChart2.setUsePercentValues(true);
                    pieChart2.setDrawHoleEnabled(true);
                    pieChart2.setTransparentCircleRadius(40f);
                    pieChart2.setHoleRadius(72);
                    pieChart2.setCenterTextSize(15);
                    pieChart2.setCenterTextColor(Color.rgb(84, 15, 196));
                    chartdataset1.setColors(arrsf2);
                    chartdata1.setValueTextSize(0f);
                    chartdata1.setValueTextColor(Color.WHITE);
                    pieChart2.animateXY(1400, 1400);
                    pieChart2.setCenterText(testnm + "%");
                    pieChart2.getDescription().setEnabled(false);
                    pieChart2.getLegend().setEnabled(false);
                    pichtxt2.setText("Multi Coverage" + " " + testnm + "%");


                    ArrayList payms = new ArrayList();
                    ArrayList arrsfms = new ArrayList();

                    arrsfms.add(Color.rgb(15, 77, 196));
                    arrsfms.add(Color.rgb(229, 231, 233));
                    Float valuesdms = Float.parseFloat(msd_percent);
                    String testmsd = String.format("%.2f", valuesdms);

                    Float bms = Float.valueOf(100.00f);
                    Float resultms = bms - valuesdms;
                    payms.add(new PieEntry(valuesdms, ""));
                    payms.add(new PieEntry(resultms, ""));
                    chartdataset2 = new PieDataSet(payms, "");
                    chartdata2 = new PieData(chartdataset2);
                    chartdata2.setValueFormatter(new PercentFormatter());
                    pieChart3.setData(chartdata2);
                    pieChart3.setUsePercentValues(true);
                    pieChart3.setDrawHoleEnabled(true);
                    pieChart3.setTransparentCircleRadius(40f);
                    pieChart3.setHoleRadius(72);
                    chartdataset2.setColors(arrsfms);
                    chartdata2.setValueTextSize(0f);
                    pieChart3.setCenterTextSize(15);
                    pieChart3.setCenterTextColor(Color.rgb(15, 77, 196));
                    chartdata2.setValueTextColor(Color.WHITE);
                    pieChart3.animateXY(1400, 1400);
                    pieChart3.setCenterText(testmsd + "%");
                    pieChart3.getDescription().setEnabled(false);
                    pieChart3.getLegend().setEnabled(false);
                    pichtxt3.setText("Missed" + " " + testmsd + "%");
                    ArrayList payrpz = new ArrayList();
                    ArrayList arrsfrpz = new ArrayList();

                    arrsfrpz.add(Color.rgb(14, 231, 10));
                    arrsfrpz.add(Color.rgb(229, 231, 233));
                    Float valuesdrpz = Float.parseFloat(repeat_Coverage);
                    String testrpz = String.format("%.2f", valuesdrpz);

                    Float bms_arr = Float.valueOf(100.00f);
                    Float resultrptz = bms_arr - valuesdrpz;
                    payrpz.add(new PieEntry(valuesdrpz, ""));
                    payrpz.add(new PieEntry(resultrptz, ""));


                    pieChart4.setUsePercentValues(true);
                    pieChart4.setCenterTextSize(15);
                    pieChart4.setCenterTextColor(Color.rgb(14, 231, 10));

                    chartdataset3 = new PieDataSet(payrpz, "");
                    chartdata3 = new PieData(chartdataset3);
                    chartdata3.setValueFormatter(new PercentFormatter());
                    pieChart4.setData(chartdata3);
                    pieChart4.setDrawHoleEnabled(true);
                    pieChart4.setTransparentCircleRadius(40f);
                    pieChart4.setHoleRadius(72);
                    chartdataset3.setColors(arrsfrpz);
                    chartdata3.setValueTextSize(0f);
                    chartdata3.setValueTextColor(Color.WHITE);
                    pieChart4.animateXY(1400, 1400);
                    pieChart4.setCenterText(testrpz + "%");
                    pieChart4.getDescription().setEnabled(false);
                    pieChart4.getLegend().setEnabled(false);
                    pichtxt4.setText("Repeated" + " " + testrpz + "%");



                } else {
                    // Same self key handling as the network branch: counts read only when present,
                    // empty percentages turned into "0" further down.
                    if (jobj.has("self_ttl")) {
                        ttl_doc = jobj.optString("self_ttl");
                    }
                    ttlhd.setText("Doctors Total");
                    ttltx.setText(ttl_doc);
                    if (jobj.has("self_met")) {
                        met_doc = jobj.optString("self_met");
                    }
                    methd.setText("Doctors Met");
                    mettx.setText(met_doc);
                    if (jobj.has("self_seen")) {
                        seen_doc = jobj.optString("self_seen");
                    }
                    seenhd.setText("Doctors Seen");
                    seentx.setText(seen_doc);
                    if (jobj.has("self_msd")) {
                        msd_doc = jobj.optString("self_msd");
                    }
                    msdhd.setText("Doctors Missed");
                    msdtx.setText(msd_doc);
                    // As in the network branch, the average changes only when self_call_avg
                    // exists.
                    Double Call__avg=Double.valueOf(0);
                    if (jobj.has("self_msd_prcnt")) {
                        msd_percent = jobj.optString("self_msd_prcnt","0.0");
                    }
                    if (jobj.has("self_coverage")) {
                        coverage_val = jobj.optString("self_coverage","0.0");
                    }
                    if (jobj.has("self_call_avg")) {
                        Call__avg=Double.parseDouble(jobj.optString("self_call_avg","0.0"));
                        String Average_value=String.format("%.2f", Call__avg);
                        call_average.setText(Average_value);
                    }

                    if (jobj.has("self_rpt_coverage")) {
                        repeat_Coverage = jobj.optString("self_rpt_coverage", "0.0");
                    }
                    if (jobj.has("Self_Multi_coverage")) {

                        Multi_coverage=jobj.optString("Self_Multi_coverage", "0.0");
                    }
                    // Missing values are drawn as 0%
                    if(msd_percent.equalsIgnoreCase("")){
                        msd_percent="0";
                    }
                    if(coverage_val.equalsIgnoreCase("")){
                        coverage_val="0";
                    }
                    if(repeat_Coverage.equalsIgnoreCase("")){
                        repeat_Coverage="0";
                    }
                    if(Multi_coverage.equalsIgnoreCase("")){
                        Multi_coverage="0";
                    }



                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM");
                    String monthName = dateFormat.format(cal.getTime());
                    modetype.setText(Shared_Preference_Common.getDrCapFromSP(Visitanalysisactivity.this));
                    periodtime.setText(monthName);
                    pichtxt2.setVisibility(View.VISIBLE);
                    pichtxt3.setVisibility(View.VISIBLE);
                    pichtxt4.setVisibility(View.VISIBLE);
                    pieChart2.setVisibility(View.VISIBLE);
                    pieChart3.setVisibility(View.VISIBLE);
                    pieChart4.setVisibility(View.VISIBLE);
                    cr2.setVisibility(View.VISIBLE);
                    cr3.setVisibility(View.VISIBLE);
                    cr4.setVisibility(View.VISIBLE);
                    modetype.setText(Shared_Preference_Common.getDrCapFromSP(Visitanalysisactivity.this));


                    ArrayList arrsf = new ArrayList();
                    arrsf.add(Color.rgb(246, 99, 9));
                    arrsf.add(Color.rgb(229, 231, 233));
                    Float valuesd = Float.parseFloat(coverage_val);
                    String testString = String.format("%.2f", valuesd);

                    Float b = Float.valueOf(100.00f);
                    Float result = b - valuesd;
                    ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
                    entries.add(new PieEntry(valuesd, ""));
                    entries.add(new PieEntry(result, ""));
                    chartdataset = new PieDataSet(entries, "");
                    chartdata = new PieData(chartdataset);
                    chartdata.setValueFormatter(new PercentFormatter());
                    pieChart1.setData(chartdata);
                    pieChart1.setUsePercentValues(true);
                    pieChart1.setDrawHoleEnabled(true);
                    pieChart1.setCenterTextSize(15);
                    pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                    pieChart1.setTransparentCircleRadius(40f);
                    pieChart1.setHoleRadius(72);

                    chartdataset.setColors(arrsf);
                    chartdata.setValueTextSize(0f);
                    chartdata.setValueTextColor(Color.WHITE);
                    pieChart1.animateXY(1400, 1400);
                    pieChart1.setCenterText(testString + "%");
                    pieChart1.getDescription().setEnabled(false);
                    pieChart1.getLegend().setEnabled(false);
                    pichtxt1.setText("Coverage" + " " + testString + "%");
                    Float valuesd2 = Float.parseFloat(Multi_coverage);
                    String testnm = String.format("%.2f", valuesd2);
                    Float b2 = Float.valueOf(100.00f);
                    Float result2 = b2 - valuesd2;
                    ArrayList<PieEntry> pay2 = new ArrayList<PieEntry>();
                    pay2.add(new PieEntry(valuesd2, ""));
                    pay2.add(new PieEntry(result2, ""));
                    ArrayList arrsf2 = new ArrayList();
                    arrsf2.add(Color.rgb(84, 15, 196));
                    arrsf2.add(Color.rgb(229, 231, 233));
                    chartdataset1 = new PieDataSet(pay2, "");
                    chartdata1 = new PieData(chartdataset1);
                    chartdata1.setValueFormatter(new PercentFormatter());
                    pieChart2.setData(chartdata1);
                    pieChart2.setUsePercentValues(true);
                    pieChart2.setDrawHoleEnabled(true);
                    pieChart2.setTransparentCircleRadius(40f);
                    pieChart2.setHoleRadius(72);
                    pieChart2.setCenterTextSize(15);
                    pieChart2.setCenterTextColor(Color.rgb(84, 15, 196));
                    chartdataset1.setColors(arrsf2);
                    chartdata1.setValueTextSize(0f);
                    chartdata1.setValueTextColor(Color.WHITE);
                    pieChart2.animateXY(1400, 1400);
                    pieChart2.setCenterText(testnm + "%");
                    pieChart2.getDescription().setEnabled(false);
                    pieChart2.getLegend().setEnabled(false);
                    pichtxt2.setText("Multi Coverage" + " " + testnm + "%");


                    ArrayList payms = new ArrayList();
                    ArrayList arrsfms = new ArrayList();

                    arrsfms.add(Color.rgb(15, 77, 196));
                    arrsfms.add(Color.rgb(229, 231, 233));
                    Float valuesdms = Float.parseFloat(msd_percent);
                    String testmsd = String.format("%.2f", valuesdms);

                    Float bms = Float.valueOf(100.00f);
                    Float resultms = bms - valuesdms;
                    payms.add(new PieEntry(valuesdms, ""));
                    payms.add(new PieEntry(resultms, ""));
                    chartdataset2 = new PieDataSet(payms, "");
                    chartdata2 = new PieData(chartdataset2);
                    chartdata2.setValueFormatter(new PercentFormatter());
                    pieChart3.setData(chartdata2);
                    pieChart3.setUsePercentValues(true);
                    pieChart3.setDrawHoleEnabled(true);
                    pieChart3.setTransparentCircleRadius(40f);
                    pieChart3.setHoleRadius(72);
                    chartdataset2.setColors(arrsfms);
                    chartdata2.setValueTextSize(0f);
                    pieChart3.setCenterTextSize(15);
                    pieChart3.setCenterTextColor(Color.rgb(15, 77, 196));
                    chartdata2.setValueTextColor(Color.WHITE);
                    pieChart3.animateXY(1400, 1400);
                    pieChart3.setCenterText(testmsd + "%");
                    pieChart3.getDescription().setEnabled(false);
                    pieChart3.getLegend().setEnabled(false);
                    pichtxt3.setText("Missed" + " " + testmsd + "%");

                    ArrayList payrpz = new ArrayList();
                    ArrayList arrsfrpz = new ArrayList();

                    arrsfrpz.add(Color.rgb(14, 231, 10));
                    arrsfrpz.add(Color.rgb(229, 231, 233));
                    Float valuesdrpz = Float.parseFloat(repeat_Coverage);
                    String testrpz = String.format("%.2f", valuesdrpz);

                    Float bms_arr = Float.valueOf(100.00f);
                    Float resultrpt = bms_arr - valuesdrpz;
                    payrpz.add(new PieEntry(valuesdrpz, ""));
                    payrpz.add(new PieEntry(resultrpt, ""));


                    pieChart4.setUsePercentValues(true);
                    pieChart4.setCenterTextSize(15);
                    pieChart4.setCenterTextColor(Color.rgb(14, 231, 10));

                    chartdataset3 = new PieDataSet(payrpz, "");
                    chartdata3 = new PieData(chartdataset3);
                    chartdata3.setValueFormatter(new PercentFormatter());
                    pieChart4.setData(chartdata3);
                    pieChart4.setDrawHoleEnabled(true);
                    pieChart4.setTransparentCircleRadius(40f);
                    pieChart4.setHoleRadius(72);
                    chartdataset3.setColors(arrsfrpz);
                    chartdata3.setValueTextSize(0f);
                    chartdata3.setValueTextColor(Color.WHITE);
                    pieChart4.animateXY(1400, 1400);
                    pieChart4.setCenterText(testrpz + "%");
                    pieChart4.getDescription().setEnabled(false);
                    pieChart4.getLegend().setEnabled(false);
                    pichtxt4.setText("Repeated" + " " + testrpz + "%");

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Requests figures for sfCode, sending the second argument as the username field; callers pass
     * DataSF and nameof. lodr "0" shows a new progress dialog, any other value reuses the field.
     * On success the reply is cached and drawn for the current Team/Self choice, with the current
     * month as the period label.
     */
    public void gettingmgrdata(String sfCode,String dvCode,String lodr){
        Log.d("datafirst",sfCode+","+dvCode);
        SQLite1 =new SQLite(this);
        Cursor cu1 = SQLite1.FetchLoginDetails();
        String rs="";
        if (cu1.moveToFirst()) {
            rs = cu1.getString(cu1.getColumnIndex("Log_Values"));
        }
        cu1.close();
        Type type=new TypeToken<List<CustomerMe>>() {}.getType();
        List<CustomerMe> arrayList=new Gson().fromJson(rs,type);
        // The division code comes from the signed-in user, not from the subordinate being viewed;
        // only its first comma-separated part is sent.
        String divCode=arrayList.get(0).getDivisionCode();
        String[] divCodes=divCode.split(",");
        String divCodeUpdate =divCodes[0];
        if (lodr.equalsIgnoreCase("0")){
            this.mProgressDialog = new ProgressDialog(this);
            this.mProgressDialog.setIndeterminate(true);
            this.mProgressDialog.setMessage(getResources().getString(R.string.loading));
            this.mProgressDialog.setCancelable(false);
            this.mProgressDialog.show();
        }

        final Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Always today's date; a period picked in the filter goes through doctormethod instead.
        String sd = df.format(currentTime);
        Log.d("currendate",sd);

        APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
        Map<String, String> Data = new HashMap<String , String>();
        Data.put("axn", "get/vist_analysis");
        Data.put("vst_date", sd);
        Data.put("divisionCode", divCodeUpdate);
        Data.put("sfCode", sfCode);
        Data.put("username", dvCode);

        Call<JsonArray> call1 = apii.getDataAsJArray(AppConfig.getInstance(getApplicationContext()).getBaseurl(), Data);
        Log.d("edit Request", String.valueOf(Data));
        call1.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                Log.d("todaycallList:Code", response.code()+" - "+response.toString());

                // 200 or 201 close the dialog and parse; other statuses only close and log.
                if (response.code()== 200 || response.code()== 201) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    try {
                        String selfldata;
                        // Cached before parsing, so the page listener and the loaders read this
                        // reply afterwards.
                        Shared_Preference_Common.putPsalesMCL_Data(Visitanalysisactivity.this,response.body().toString());
                        JSONArray psa = new JSONArray(response.body().toString());
                        JSONObject get_dsc = psa.getJSONObject(0);
                        // Team branch. The names differ from the keys: game holds msd_prcnt for
                        // the missed ring, couage holds coverage for ring 1, coverage holds
                        // rpt_coverage for the repeated ring, and mcovrge holds Multi_coverage for
                        // ring 2; all default to "0.0".
                        if(Dcrdatas.Selected_Tab.equalsIgnoreCase("Team")){

                        String  tdocttal = get_dsc.optString("ttl");
                        ttlhd.setText("Doctors Total");
                        ttltx.setText(tdocttal);

                        String  dcmt = get_dsc.optString("met");
                        methd.setText("Doctors Met");
                        mettx.setText(dcmt);

                        String  dcseen =get_dsc.optString("seen");
                        seenhd.setText("Doctors Seen");
                        seentx.setText(dcseen);

                        String  tdctms =get_dsc.optString("msd");
                        msdhd.setText("Doctors Missed");
                        msdtx.setText(tdctms);

                        String  game =get_dsc.optString("msd_prcnt","0.0");
                        String  couage =get_dsc.optString("coverage","0.0");
                        Double callavg = Double.parseDouble(get_dsc.optString("call_avg", "0.0"));
                        call_average.setText(String.format("%.2f",callavg));



                        String  coverage =get_dsc.optString("rpt_coverage","0.0");



                        String  mcovrge =get_dsc.optString("Multi_coverage","0.0");

                        Calendar calendar = Calendar.getInstance();
                        // Get the month name
                        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM");
                        String currentMonth = dateFormat.format(calendar.getTime());



                        modetype.setText(Shared_Preference_Common.getDrCapFromSP(Visitanalysisactivity.this));
                        periodtime.setText(currentMonth);
                        pichtxt2.setVisibility(View.VISIBLE);
                        pichtxt3.setVisibility(View.VISIBLE);
                        pichtxt4.setVisibility(View.VISIBLE);
                        pieChart2.setVisibility(View.VISIBLE);
                        pieChart3.setVisibility(View.VISIBLE);
                        pieChart4.setVisibility(View.VISIBLE);
                        cr2.setVisibility(View.VISIBLE);
                        cr3.setVisibility(View.VISIBLE);
                        cr4.setVisibility(View.VISIBLE);


                        modetype.setText(Shared_Preference_Common.getDrCapFromSP(Visitanalysisactivity.this));
                        //pie  chrt - 1
                        List<Integer> colors1 = new ArrayList<>();
                        colors1.add(Color.rgb(246, 99, 9));
                        colors1.add(Color.rgb(229,231,233));

                        // Covered slice and remainder: couage "80" gives 80 and 20, shown as
                        // "80.00%".
                        Float f = Float.parseFloat(couage);
                        String NewFormate = String.format("%.2f",f);
                        Float f11 = 100-Float.parseFloat(couage);
                        ArrayList<PieEntry> yvalues = new ArrayList<>();
                        yvalues.add(new PieEntry(f,""));
                        yvalues.add(new PieEntry(f11,""));

                        chartdataset = new PieDataSet(yvalues, "");
                        chartdata = new PieData(chartdataset);
                        chartdata.setValueFormatter(new PercentFormatter());
                        pieChart1.setData(chartdata);
                        pieChart1.setUsePercentValues(true);
                        pieChart1.setDrawHoleEnabled(true);
                        pieChart1.setCenterTextSize(15f);
                        pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                        pieChart1.setTransparentCircleRadius(40);
                        pieChart1.setHoleRadius(72);
                        chartdataset.setColors(colors1);
                        chartdata.setValueTextSize(0);
                        chartdata.setValueTextColor(Color.WHITE);
                        pieChart1.animateXY(1400, 1400);
                        pieChart1.setCenterText(NewFormate + "%");
                        pieChart1.getDescription().setEnabled(false);
                        pieChart1.getLegend().setEnabled(false);
                        pichtxt1.setText("Coverage " + NewFormate + "%");
                        //pie  chrt - 2
                        Float f12 = Float.parseFloat(mcovrge);
                        String mcoverage = String.format("%.2f",f12);
                        Float f13 = 100-Float.parseFloat(mcovrge);
                        ArrayList<PieEntry> yvalues1 = new ArrayList<>();
                        yvalues1.add(new PieEntry(f12,""));
                        yvalues1.add(new PieEntry(f13,""));

                        List<Integer> colors13 = new ArrayList<>();
                        colors13.add(Color.rgb(84, 15, 196));
                        colors13.add(Color.rgb(229,231,233));

                        chartdataset1 = new PieDataSet(yvalues1, "");
                        chartdata1 = new PieData(chartdataset1);
                        chartdata1.setValueFormatter(new PercentFormatter());
                        pieChart2.setData(chartdata1);
                        pieChart2.setUsePercentValues(true);
                        pieChart2.setDrawHoleEnabled(true);
                        pieChart2.setTransparentCircleRadius(40);
                        pieChart2.setHoleRadius(72);
                        pieChart2.setCenterTextSize(15f);
                        pieChart2.setCenterTextColor(Color.rgb(84, 15, 196));
                        chartdataset1.setColors(colors13);
                        chartdata1.setValueTextSize(0);
                        chartdata1.setValueTextColor(Color.WHITE);
                        pieChart2.animateXY(1400, 1400);
                        pieChart2.setCenterText(mcoverage + "%");
                        pieChart2.getDescription().setEnabled(false);
                        pieChart2.getLegend().setEnabled(false);
                        pichtxt2.setText("Multi Coverage " + mcoverage + "%");

                        //pie  chrt - 3

                        List<Integer> colors2 = new ArrayList<>();
                        colors2.add(Color.rgb(15,77,196));
                        colors2.add(Color.rgb(229, 231, 233));

                        // Ring 3 from game, the msd_prcnt value.
                        Float f14 = Float.parseFloat(game);
                        String medmissed = String.format("%.2f",f14);
                        Float f15 = 100-Float.parseFloat(game);
                        ArrayList<PieEntry> yvalues2 = new ArrayList<>();
                        yvalues2.add(new PieEntry(f14,""));
                        yvalues2.add(new PieEntry(f15,""));

                        chartdataset2 = new PieDataSet(yvalues2, "");
                        chartdata2 = new PieData(chartdataset2);
                        chartdata2.setValueFormatter(new PercentFormatter());
                        pieChart3.setData(chartdata2);
                        pieChart3.setUsePercentValues(true);
                        pieChart3.setDrawHoleEnabled(true);
                        pieChart3.setTransparentCircleRadius(40);
                        pieChart3.setHoleRadius(72);
                        chartdataset2.setColors(colors2);
                        chartdata2.setValueTextSize(0);
                        pieChart3.setCenterTextSize(15f);
                        pieChart3.setCenterTextColor(Color.rgb(15,77,196));
                        chartdata2.setValueTextColor(Color.WHITE);
                        pieChart3.animateXY(1400, 1400);
                        pieChart3.setCenterText(medmissed + "%");
                        pieChart3.getDescription().setEnabled(false);
                        pieChart3.getLegend().setEnabled(false);
                        pichtxt3.setText("Missed " + medmissed + "%");

                        //pie  chrt - 4
                        List<Integer> colors3 = new ArrayList<>();
                        colors3.add(Color.rgb(14,231,10));
                        colors3.add(Color.rgb(229, 231, 233));

                        // Ring 4 from coverage, which holds rpt_coverage.
                        Float f16= Float.parseFloat(coverage);
                         String  coverage3 = String.format("%.2f",f16);
                        Float f17 = 100-Float.parseFloat(coverage);
                        ArrayList<PieEntry> yvalues3 = new ArrayList<>();
                        yvalues3.add(new PieEntry(f16,""));
                        yvalues3.add(new PieEntry(f17,""));

                        pieChart4.setUsePercentValues(true);
                        pieChart4.setCenterTextSize(15f);
                        pieChart4.setCenterTextColor(Color.rgb(14,231,10));
                        chartdataset3 = new PieDataSet(yvalues3, "");
                        chartdata3 = new PieData(chartdataset3);
                        chartdata3.setValueFormatter(new PercentFormatter());
                        pieChart4.setData(chartdata3);
                        pieChart4.setDrawHoleEnabled(true);
                        pieChart4.setTransparentCircleRadius(40);
                        pieChart4.setHoleRadius(72);
                        chartdataset3.setColors(colors3);
                        chartdata3.setValueTextSize(0);
                        chartdata3.setValueTextColor(Color.WHITE);
                        pieChart4.animateXY(1400, 1400);
                        pieChart4.setCenterText(coverage3 + "%");
                        pieChart4.getDescription().setEnabled(false);
                        pieChart4.getLegend().setEnabled(false);
                        pichtxt4.setText("Repeated " + coverage3 + "%");

                        }else {
                            // selfldata is reused for each count and set to "" when a key is
                            // missing, so one count never carries over into the next view.
                            if (get_dsc.has("self_ttl")) {
                                selfldata = get_dsc.optString("self_ttl");
                            }else { selfldata=""; }
                            ttlhd.setText("Doctors Total");
                            ttltx.setText(selfldata);

                            if (get_dsc.has("self_met")) {
                                selfldata = get_dsc.optString("self_met");
                            }else { selfldata=""; }
                            methd.setText("Doctors Met");
                            mettx.setText(selfldata);

                            if (get_dsc.has("self_seen")) {
                                selfldata = get_dsc.optString("self_seen");
                            }else { selfldata=""; }
                            seenhd.setText("Doctors Seen");
                            seentx.setText(selfldata);

                            if (get_dsc.has("self_msd")) {
                                selfldata = get_dsc.optString("self_msd");
                            }else { selfldata=""; }
                            msdhd.setText("Doctors Missed");
                            msdtx.setText(selfldata);

                            String msdprcnt = "";
                            if (get_dsc.has("self_msd_prcnt")) {
                                msdprcnt = get_dsc.optString("self_msd_prcnt", "0.0");
                            }

                            String covrge = "";
                            if (get_dsc.has("self_coverage")) {
                                covrge = get_dsc.optString("self_coverage", "0.0");
                            }

                            // The average changes only when self_call_avg exists; otherwise the
                            // view keeps its earlier text.
                            String call_avg = "";
                            if (get_dsc.has("self_call_avg")) {
                                call_avg = get_dsc.optString("self_call_avg", "0.0");
                                Double callavg = Double.parseDouble(call_avg);
                                call_average.setText(String.format("%.2f", callavg));
                            }

                            String melcvrg = "";
                            if (get_dsc.has("self_rpt_coverage")) {
                                melcvrg = get_dsc.optString("self_rpt_coverage", "0.0");
                            }

                            String multi = "";
                            if (get_dsc.has("Self_Multi_coverage")) {
                                multi = get_dsc.optString("Self_Multi_coverage", "0.0");

                            }
                            // Missing values default to 0
                            if (msdprcnt.equalsIgnoreCase("")) {
                                msdprcnt = "0";
                            }
                            if (covrge.equalsIgnoreCase("")) {
                                covrge = "0";
                            }
                            if (call_avg.equalsIgnoreCase("")) {
                                call_avg = "0";
                            }
                            if (melcvrg.equalsIgnoreCase("")) {
                                melcvrg = "0";
                            }
                            if (multi.equalsIgnoreCase("")) {
                                multi = "0";
                            }

                            Calendar calendar = Calendar.getInstance();
                            // Get the month name
                            SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM");
                            String currentMonth = dateFormat.format(calendar.getTime());



                            modetype.setText(Shared_Preference_Common.getDrCapFromSP(Visitanalysisactivity.this));
                            periodtime.setText(currentMonth);
                            pichtxt2.setVisibility(View.VISIBLE);
                            pichtxt3.setVisibility(View.VISIBLE);
                            pichtxt4.setVisibility(View.VISIBLE);
                            pieChart2.setVisibility(View.VISIBLE);
                            pieChart3.setVisibility(View.VISIBLE);
                            pieChart4.setVisibility(View.VISIBLE);
                            cr2.setVisibility(View.VISIBLE);
                            cr3.setVisibility(View.VISIBLE);
                            cr4.setVisibility(View.VISIBLE);


                            modetype.setText(Shared_Preference_Common.getDrCapFromSP(Visitanalysisactivity.this));
                            //pie  chrt - 1
                            List<Integer> colors1 = new ArrayList<>();
                            colors1.add(Color.rgb(246, 99, 9));
                            colors1.add(Color.rgb(229,231,233));

                            // Self rings use covrge, multi, msdprcnt and melcvrg, each "0" when
                            // missing, in the same ring order as Team.
                            Float f = Float.parseFloat(covrge);
                            String NewFormate = String.format("%.2f",f);
                            Float f11 = 100-Float.parseFloat(covrge);
                            ArrayList<PieEntry> yvalues = new ArrayList<>();
                            yvalues.add(new PieEntry(f,""));
                            yvalues.add(new PieEntry(f11,""));

                            chartdataset = new PieDataSet(yvalues, "");
                            chartdata = new PieData(chartdataset);
                            chartdata.setValueFormatter(new PercentFormatter());
                            pieChart1.setData(chartdata);
                            pieChart1.setUsePercentValues(true);
                            pieChart1.setDrawHoleEnabled(true);
                            pieChart1.setCenterTextSize(15f);
                            pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                            pieChart1.setTransparentCircleRadius(40);
                            pieChart1.setHoleRadius(72);
                            chartdataset.setColors(colors1);
                            chartdata.setValueTextSize(0);
                            chartdata.setValueTextColor(Color.WHITE);
                            pieChart1.animateXY(1400, 1400);
                            pieChart1.setCenterText(NewFormate + "%");
                            pieChart1.getDescription().setEnabled(false);
                            pieChart1.getLegend().setEnabled(false);
                            pichtxt1.setText("Coverage " + NewFormate + "%");
                            //pie  chrt - 2
                            Float f12 = Float.parseFloat(multi);
                            String mcoverage = String.format("%.2f",f12);
                            Float f13 = 100-Float.parseFloat(multi);
                            ArrayList<PieEntry> yvalues1 = new ArrayList<>();
                            yvalues1.add(new PieEntry(f12,""));
                            yvalues1.add(new PieEntry(f13,""));

                            List<Integer> colors13 = new ArrayList<>();
                            colors13.add(Color.rgb(84, 15, 196));
                            colors13.add(Color.rgb(229,231,233));

                            chartdataset1 = new PieDataSet(yvalues1, "");
                            chartdata1 = new PieData(chartdataset1);
                            chartdata1.setValueFormatter(new PercentFormatter());
                            pieChart2.setData(chartdata1);
                            pieChart2.setUsePercentValues(true);
                            pieChart2.setDrawHoleEnabled(true);
                            pieChart2.setTransparentCircleRadius(40);
                            pieChart2.setHoleRadius(72);
                            pieChart2.setCenterTextSize(15f);
                            pieChart2.setCenterTextColor(Color.rgb(84, 15, 196));
                            chartdataset1.setColors(colors13);
                            chartdata1.setValueTextSize(0);
                            chartdata1.setValueTextColor(Color.WHITE);
                            pieChart2.animateXY(1400, 1400);
                            pieChart2.setCenterText(mcoverage + "%");
                            pieChart2.getDescription().setEnabled(false);
                            pieChart2.getLegend().setEnabled(false);
                            pichtxt2.setText("Multi Coverage " + mcoverage + "%");

                            //pie  chrt - 3

                            List<Integer> colors2 = new ArrayList<>();
                            colors2.add(Color.rgb(15,77,196));
                            colors2.add(Color.rgb(229, 231, 233));

                            Float f14 = Float.parseFloat(msdprcnt);
                            String medmissed = String.format("%.2f",f14);
                            Float f15 = 100-Float.parseFloat(msdprcnt);
                            ArrayList<PieEntry> yvalues2 = new ArrayList<>();
                            yvalues2.add(new PieEntry(f14,""));
                            yvalues2.add(new PieEntry(f15,""));

                            chartdataset2 = new PieDataSet(yvalues2, "");
                            chartdata2 = new PieData(chartdataset2);
                            chartdata2.setValueFormatter(new PercentFormatter());
                            pieChart3.setData(chartdata2);
                            pieChart3.setUsePercentValues(true);
                            pieChart3.setDrawHoleEnabled(true);
                            pieChart3.setTransparentCircleRadius(40);
                            pieChart3.setHoleRadius(72);
                            chartdataset2.setColors(colors2);
                            chartdata2.setValueTextSize(0);
                            pieChart3.setCenterTextSize(15f);
                            pieChart3.setCenterTextColor(Color.rgb(15,77,196));
                            chartdata2.setValueTextColor(Color.WHITE);
                            pieChart3.animateXY(1400, 1400);
                            pieChart3.setCenterText(medmissed + "%");
                            pieChart3.getDescription().setEnabled(false);
                            pieChart3.getLegend().setEnabled(false);
                            pichtxt3.setText("Missed " + medmissed + "%");

                            //pie  chrt - 4
                            List<Integer> colors3 = new ArrayList<>();
                            colors3.add(Color.rgb(14,231,10));
                            colors3.add(Color.rgb(229, 231, 233));

                            Float f16= Float.parseFloat(melcvrg);
                            String coverage3 = String.format("%.2f",f16);
                            Float f17 = 100-Float.parseFloat(melcvrg);
                            ArrayList<PieEntry> yvalues3 = new ArrayList<>();
                            yvalues3.add(new PieEntry(f16,""));
                            yvalues3.add(new PieEntry(f17,""));

                            pieChart4.setUsePercentValues(true);
                            pieChart4.setCenterTextSize(15f);
                            pieChart4.setCenterTextColor(Color.rgb(14,231,10));
                            chartdataset3 = new PieDataSet(yvalues3, "");
                            chartdata3 = new PieData(chartdataset3);
                            chartdata3.setValueFormatter(new PercentFormatter());
                            pieChart4.setData(chartdata3);
                            pieChart4.setDrawHoleEnabled(true);
                            pieChart4.setTransparentCircleRadius(40);
                            pieChart4.setHoleRadius(72);
                            chartdataset3.setColors(colors3);
                            chartdata3.setValueTextSize(0);
                            chartdata3.setValueTextColor(Color.WHITE);
                            pieChart4.animateXY(1400, 1400);
                            pieChart4.setCenterText(coverage3 + "%");
                            pieChart4.getDescription().setEnabled(false);
                            pieChart4.getLegend().setEnabled(false);
                            pichtxt4.setText("Repeated " + coverage3 + "%");





                        }

                    } catch (JSONException e) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        e.printStackTrace();
                    }
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("todaycall:Res","1112222233333444");
                }

            }

            // Network failure: close the dialog if showing and log.
            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Log.d("mydayplan:Failure", t.toString());
            }
        });

    }

    /**
     * Draws doctor figures from a JSON array string, either a fresh reply or the cached one, using
     * its first object. It sets the counts and call average, makes rings 2 to 4 visible and builds
     * all four rings. Every exception is swallowed, so bad or missing input leaves the screen as
     * far as drawing got.
     */
    @SuppressLint("SetTextI18n")
    public void parsedoctordata(String response) {
           try {
            JSONArray array = new JSONArray(response);
            JSONObject obj = array.getJSONObject(0);
            // Team keys, with "0.0" defaults for the ring percentages and the call average.
            if (Dcrdatas.Selected_Tab.equalsIgnoreCase("Team")) {
                String ttl = obj.optString("ttl");
                ttlhd.setText("Doctors Total");
                ttltx.setText(ttl);

                String met = obj.optString("met");
                methd.setText("Doctors Met");
                mettx.setText(met);

                String seen = obj.optString("seen");
                seenhd.setText("Doctors Seen");
                seentx.setText(seen);

                String msd = obj.optString("msd");
                msdhd.setText("Doctors Missed");
                msdtx.setText(msd);

                String msd_prcnt = obj.optString("msd_prcnt", "0.0");
                String coverage = obj.optString("coverage", "0.0");
                // The average is shown with two decimals in the default locale.
                Double call_avg = Double.parseDouble(obj.optString("call_avg", "0.0"));
                String getRound = String.format("%.2f", call_avg);
                call_average.setText(getRound);

                String rpt_coverage = obj.optString("rpt_coverage", "0.0");
                String Multi_coverage = obj.optString("Multi_coverage", "0.0");

                pichtxt2.setVisibility(View.VISIBLE);
                pichtxt3.setVisibility(View.VISIBLE);
                pichtxt4.setVisibility(View.VISIBLE);

                pieChart2.setVisibility(View.VISIBLE);
                pieChart3.setVisibility(View.VISIBLE);
                pieChart4.setVisibility(View.VISIBLE);

                cr2.setVisibility(View.VISIBLE);
                cr3.setVisibility(View.VISIBLE);
                cr4.setVisibility(View.VISIBLE);

                modetype.setText(Shared_Preference_Common.getDrCapFromSP(this));

                int cov = Color.rgb(246, 99, 9);
                int no_cov = Color.rgb(229, 231, 233);

                ArrayList<Integer> pichsrt = new ArrayList<Integer>();
                pichsrt.add(cov);
                pichsrt.add(no_cov);
                // Example: coverage "45.5" gives slices 45.5 and 54.5 and the caption "Coverage
                // 45.50%".
                float val = Float.parseFloat(coverage);
                String valset = String.format("%.2f", val);
                float pichval = 100 - Float.parseFloat(coverage);

                ArrayList<PieEntry> coveragepie = new ArrayList<>();
                coveragepie.add(new PieEntry(Float.parseFloat(coverage), ""));
                coveragepie.add(new PieEntry(pichval, ""));

                chartdataset = new PieDataSet(coveragepie, "");
                chartdata = new PieData(chartdataset);
                chartdata.setValueFormatter(new PercentFormatter());
                pieChart1.setData(chartdata);
                pieChart1.setUsePercentValues(true);
                pieChart1.setDrawHoleEnabled(true);
                pieChart1.setCenterTextSize(15f);
                pieChart1.setCenterTextColor(cov);
                pieChart1.setTransparentCircleRadius(40f);
                pieChart1.setHoleRadius(72f);
                chartdataset.setColors(pichsrt);
                chartdata.setValueTextSize(0f);
                chartdata.setValueTextColor(Color.WHITE);
                pieChart1.animateXY(1400, 1400);
                pieChart1.setCenterText(valset + "%");
                Description des1 = pieChart1.getDescription();
                des1.setEnabled(false);
                Legend leg1 = pieChart1.getLegend();
                leg1.setEnabled(false);
                pichtxt1.setText("Coverage " + valset + "%");

                // Ring 2 from Multi_coverage, same pattern with its own color.
                float pichval1 = 100 - Float.parseFloat(Multi_coverage);
                float val2 = Float.parseFloat(Multi_coverage);
                String valset2 = String.format("%.2f", val2);

                ArrayList<PieEntry> coveragepie1 = new ArrayList<>();
                coveragepie1.add(new PieEntry(Float.parseFloat(Multi_coverage), ""));
                coveragepie1.add(new PieEntry(pichval1, ""));

                int cov1 = Color.rgb(84, 15, 196);
                int no_cov1 = Color.rgb(229, 231, 233);
                ArrayList<Integer> pichsrt1 = new ArrayList<Integer>();
                pichsrt1.add(cov1);
                pichsrt1.add(no_cov1);

                chartdataset1 = new PieDataSet(coveragepie1, "");
                chartdata1 = new PieData(chartdataset1);
                chartdata1.setValueFormatter(new PercentFormatter());
                pieChart2.setData(chartdata1);
                pieChart2.setUsePercentValues(true);
                pieChart2.setDrawHoleEnabled(true);
                pieChart2.setTransparentCircleRadius(40f);
                pieChart2.setHoleRadius(72f);
                pieChart2.setCenterTextSize(15f);
                pieChart2.setCenterTextColor(cov1);
                chartdataset1.setColors(pichsrt1);
                chartdata1.setValueTextSize(0f);
                chartdata1.setValueTextColor(Color.WHITE);
                pieChart2.animateXY(1400, 1400);
                pieChart2.setCenterText(valset2 + "%");
                Description des2 = pieChart2.getDescription();
                des2.setEnabled(false);
                Legend leg2 = pieChart2.getLegend();
                leg2.setEnabled(false);
                pichtxt2.setText("Multi Coverage " + valset2 + "%");

                int miss = Color.rgb(15, 77, 196);
                int miss1 = Color.rgb(229, 231, 233);
                ArrayList<Integer> pichsrt2 = new ArrayList<Integer>();
                pichsrt2.add(miss);
                pichsrt2.add(miss1);

                // Ring 3 from msd_prcnt, the missed share.
                float val1 = Float.parseFloat(msd_prcnt);
                String valset1 = String.format("%.2f", val1);
                float pichmiss1 = 100 - Float.parseFloat(msd_prcnt);
                ArrayList<PieEntry> coveragepie2 = new ArrayList<>();
                coveragepie2.add(new PieEntry(Float.parseFloat(msd_prcnt), ""));
                coveragepie2.add(new PieEntry(pichmiss1, ""));

                chartdataset2 = new PieDataSet(coveragepie2, "");
                chartdata2 = new PieData(chartdataset2);
                chartdata2.setValueFormatter(new PercentFormatter());
                pieChart3.setData(chartdata2);
                pieChart3.setUsePercentValues(true);
                pieChart3.setDrawHoleEnabled(true);
                pieChart3.setTransparentCircleRadius(40f);
                pieChart3.setHoleRadius(72f);
                chartdataset2.setColors(pichsrt2);
                chartdata2.setValueTextSize(0f);
                pieChart3.setCenterTextSize(15f);
                pieChart3.setCenterTextColor(miss);
                chartdata2.setValueTextColor(Color.WHITE);
                pieChart3.animateXY(1400, 1400);
                pieChart3.setCenterText(valset1 + "%");
                Description des3 = pieChart3.getDescription();
                des3.setEnabled(false);
                Legend leg3 = pieChart3.getLegend();
                leg3.setEnabled(false);
                pichtxt3.setText("Missed " + valset1 + "%");

                int rpt = Color.rgb(14, 231, 10);
                int rpt1 = Color.rgb(229, 231, 233);
                ArrayList<Integer> pichsrt4 = new ArrayList<Integer>();
                pichsrt4.add(rpt);
                pichsrt4.add(rpt1);

                // Ring 4 from rpt_coverage, the repeated share.
                float val3 = Float.parseFloat(rpt_coverage);
                String valset3 = String.format("%.2f", val3);
                float pichrpt1 = 100 - Float.parseFloat(rpt_coverage);
                ArrayList<PieEntry> coverageRepeat = new ArrayList<>();
                coverageRepeat.add(new PieEntry(Float.parseFloat(rpt_coverage), ""));
                coverageRepeat.add(new PieEntry(pichrpt1, ""));

                pieChart4.setUsePercentValues(true);
                pieChart4.setCenterTextSize(15f);
                pieChart4.setCenterTextColor(rpt);
                chartdataset3 = new PieDataSet(coverageRepeat, "");
                chartdata3 = new PieData(chartdataset3);
                chartdata3.setValueFormatter(new PercentFormatter());
                pieChart4.setData(chartdata3);
                pieChart4.setDrawHoleEnabled(true);
                pieChart4.setTransparentCircleRadius(40f);
                pieChart4.setHoleRadius(72f);
                chartdataset3.setColors(pichsrt4);
                chartdata3.setValueTextSize(0f);
                chartdata3.setValueTextColor(Color.WHITE);
                pieChart4.animateXY(1400, 1400);
                pieChart4.setCenterText(valset3 + "%");
                Description des4 = pieChart4.getDescription();
                des4.setEnabled(false);
                Legend leg4 = pieChart4.getLegend();
                leg4.setEnabled(false);
                pichtxt4.setText("Repeated "+valset3+"%");


            } else {
                // Self branch: counts stay "" when their keys are missing; percentages start as ""
                // and become "0" through the conversions below.
                String self_ttl = "";
                if (obj.has("self_ttl")) {
                    self_ttl = obj.optString("self_ttl");
                }
                ttlhd.setText("Doctors Total");
                ttltx.setText(self_ttl);

                String self_met = "";
                if (obj.has("self_met")) {
                    self_met = obj.optString("self_met");
                }
                methd.setText("Doctors Met");
                mettx.setText(self_met);

                String self_seen = "";
                if (obj.has("self_seen")) {
                    self_seen = obj.optString("self_seen");
                }
                seenhd.setText("Doctors Seen");
                seentx.setText(self_seen);

                String self_msd = "";
                if (obj.has("self_msd")) {
                    self_msd = obj.optString("self_msd");
                }
                msdhd.setText("Doctors Missed");
                msdtx.setText(self_msd);

                String self_msd_prcnt = "";
                if (obj.has("self_msd_prcnt")) {
                    self_msd_prcnt = obj.optString("self_msd_prcnt", "0.0");
                }

                String self_coverage = "";
                if (obj.has("self_coverage")) {
                    self_coverage = obj.optString("self_coverage", "0.0");
                }

                // self_call_avg starts at "0.0", so the average view is always updated here,
                // showing 0.00 when the key is absent.
                String self_call_avg = "0.0";
                if (obj.has("self_call_avg")) {
                    self_call_avg = obj.optString("self_call_avg", "0.0");
                }
                Double call_avg = Double.parseDouble(self_call_avg);
                String getRound = String.format("%.2f", call_avg);
                call_average.setText(getRound);

                String self_rpt_coverage = "";
                if (obj.has("self_rpt_coverage")) {
                    self_rpt_coverage = obj.optString("self_rpt_coverage", "0.0");
                }

                String Multi_coverage = "";
                if (obj.has("Self_Multi_coverage")) {
                    Multi_coverage = obj.optString("Self_Multi_coverage", "0.0");
                }

                // Empty percentages become "0" so the parses below succeed. Example: a missing
                // self_coverage gives slices 0 and 100 and the caption "Coverage 0.00%".
                self_msd_prcnt=self_msd_prcnt.equalsIgnoreCase("")?"0":self_msd_prcnt;
                self_coverage=self_coverage.equalsIgnoreCase("")?"0":self_coverage;
                self_call_avg=self_call_avg.equalsIgnoreCase("")?"":self_call_avg;
                self_rpt_coverage=self_rpt_coverage.equalsIgnoreCase("")?"0":self_rpt_coverage;
                Multi_coverage=Multi_coverage.equalsIgnoreCase("")?"0":Multi_coverage;


                pichtxt2.setVisibility(View.VISIBLE);
                pichtxt3.setVisibility(View.VISIBLE);
                pichtxt4.setVisibility(View.VISIBLE);

                pieChart2.setVisibility(View.VISIBLE);
                pieChart3.setVisibility(View.VISIBLE);
                pieChart4.setVisibility(View.VISIBLE);

                cr2.setVisibility(View.VISIBLE);
                cr3.setVisibility(View.VISIBLE);
                cr4.setVisibility(View.VISIBLE);

                modetype.setText(Shared_Preference_Common.getDrCapFromSP(this));

                int cov = Color.rgb(246, 99, 9);
                int no_cov = Color.rgb(229, 231, 233);

                ArrayList<Integer> pichsrt1 = new ArrayList<Integer>();
                pichsrt1.add(cov);
                pichsrt1.add(no_cov);
                // Ring 1 from self_coverage.
                float val = Float.parseFloat(self_coverage);
                String valset = String.format("%.2f", val);
                float pichval = 100 - Float.parseFloat(self_coverage);

                ArrayList<PieEntry> coveragepie = new ArrayList<>();
                coveragepie.add(new PieEntry(Float.parseFloat(self_coverage), ""));
                coveragepie.add(new PieEntry(pichval, ""));

                chartdataset = new PieDataSet(coveragepie, "");
                chartdata = new PieData(chartdataset);
                chartdata.setValueFormatter(new PercentFormatter());
                pieChart1.setData(chartdata);
                pieChart1.setUsePercentValues(true);
                pieChart1.setDrawHoleEnabled(true);
                pieChart1.setCenterTextSize(15f);
                pieChart1.setCenterTextColor(cov);
                pieChart1.setTransparentCircleRadius(40f);
                pieChart1.setHoleRadius(72f);
                chartdataset.setColors(pichsrt1);
                chartdata.setValueTextSize(0f);
                chartdata.setValueTextColor(Color.WHITE);
                pieChart1.animateXY(1400, 1400);
                pieChart1.setCenterText(valset + "%");
                Description des1 = pieChart1.getDescription();
                des1.setEnabled(false);
                Legend leg1 = pieChart1.getLegend();
                leg1.setEnabled(false);
                pichtxt1.setText("Coverage " + valset + "%");

                // Ring 2 from Self_Multi_coverage, read into Multi_coverage.
                float pichval2 = 100 - Float.parseFloat(Multi_coverage);
                float val2 = Float.parseFloat(Multi_coverage);
                String valset2 = String.format("%.2f", val2);

                ArrayList<PieEntry> coveragepie1 = new ArrayList<>();
                coveragepie1.add(new PieEntry(Float.parseFloat(Multi_coverage), ""));
                coveragepie1.add(new PieEntry(pichval2, ""));

                int cov1 = Color.rgb(84, 15, 196);
                int no_cov1 = Color.rgb(229, 231, 233);

                ArrayList<Integer> pichsrt2 = new ArrayList<Integer>();
                pichsrt2.add(cov1);
                pichsrt2.add(no_cov1);

                chartdataset1 = new PieDataSet(coveragepie1, "");
                chartdata1 = new PieData(chartdataset1);
                chartdata1.setValueFormatter(new PercentFormatter());
                pieChart2.setData(chartdata1);
                pieChart2.setUsePercentValues(true);
                pieChart2.setDrawHoleEnabled(true);
                pieChart2.setTransparentCircleRadius(40f);
                pieChart2.setHoleRadius(72f);
                pieChart2.setCenterTextSize(15f);
                pieChart2.setCenterTextColor(cov1);
                chartdataset1.setColors(pichsrt2);
                chartdata1.setValueTextSize(0f);
                chartdata1.setValueTextColor(Color.WHITE);
                pieChart2.animateXY(1400, 1400);
                pieChart2.setCenterText(valset2 + "%");
                Description des2 = pieChart2.getDescription();
                des2.setEnabled(false);
                Legend leg2 = pieChart2.getLegend();
                leg2.setEnabled(false);
                pichtxt2.setText("Multi Coverage " + valset2 + "%");

                int miss = Color.rgb(15, 77, 196);
                int miss1 = Color.rgb(229, 231, 233);

                ArrayList<Integer> pichsrt3 = new ArrayList<Integer>();
                pichsrt3.add(miss);
                pichsrt3.add(miss1);

                // Ring 3 from self_msd_prcnt.
                float val1 = Float.parseFloat(self_msd_prcnt);
                String valset1 = String.format("%.2f", val1);
                float pichval1 = 100 - Float.parseFloat(self_msd_prcnt);

                ArrayList<PieEntry> coveragepie2 = new ArrayList<>();
                coveragepie2.add(new PieEntry(Float.parseFloat(self_msd_prcnt), ""));
                coveragepie2.add(new PieEntry(pichval1, ""));

                chartdataset2 = new PieDataSet(coveragepie2, "");
                chartdata2 = new PieData(chartdataset2);
                chartdata2.setValueFormatter(new PercentFormatter());
                pieChart3.setData(chartdata2);
                pieChart3.setUsePercentValues(true);
                pieChart3.setDrawHoleEnabled(true);
                pieChart3.setTransparentCircleRadius(40f);
                pieChart3.setHoleRadius(72f);
                chartdataset2.setColors(pichsrt3);
                chartdata2.setValueTextSize(0f);
                pieChart3.setCenterTextSize(15f);
                pieChart3.setCenterTextColor(miss);
                chartdata2.setValueTextColor(Color.WHITE);
                pieChart3.animateXY(1400, 1400);
                pieChart3.setCenterText(valset1 + "%");
                Description des3 = pieChart3.getDescription();
                des3.setEnabled(false);
                Legend leg3 = pieChart3.getLegend();
                leg3.setEnabled(false);
                pichtxt3.setText("Missed " + valset1 + "%");

                int rpt = Color.rgb(14, 231, 10);
                int rpt1 = Color.rgb(229, 231, 233);

                ArrayList<Integer> pichsrt4 = new ArrayList<Integer>();
                pichsrt4.add(rpt);
                pichsrt4.add(rpt1);
                // Ring 4 from self_rpt_coverage.
                float val3 = Float.parseFloat(self_rpt_coverage);
                String valset3 = String.format("%.2f", val3);
                float pichval3 = 100 - Float.parseFloat(self_rpt_coverage);

                ArrayList<PieEntry> coveragepie3 = new ArrayList<>();
                coveragepie3.add(new PieEntry(Float.parseFloat(self_rpt_coverage), ""));
                coveragepie3.add(new PieEntry(pichval3, ""));

                pieChart4.setUsePercentValues(true);
                pieChart4.setCenterTextSize(15f);
                pieChart4.setCenterTextColor(rpt);
                chartdataset3 = new PieDataSet(coveragepie3, "");
                chartdata3 = new PieData(chartdataset3);

                chartdata3.setValueFormatter(new PercentFormatter());
                pieChart4.setData(chartdata3);
                pieChart4.setDrawHoleEnabled(true);
                pieChart4.setTransparentCircleRadius(40f);
                pieChart4.setHoleRadius(72f);
                chartdataset3.setColors(pichsrt4);
                chartdata3.setValueTextSize(0f);
                chartdata3.setValueTextColor(Color.WHITE);

                pieChart4.animateXY(1400, 1400);
                pieChart4.setCenterText(valset3 + "%");
                Description des4 = pieChart4.getDescription();
                des4.setEnabled(false);
                Legend leg4 = pieChart4.getLegend();
                leg4.setEnabled(false);
                pichtxt4.setText("Repeated "+valset3+"%");
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * The system back key does nothing here because super is never called; the back arrow is the
     * way out, and it also resets the stored selection and opens HomeActivity.
     */
    @Override
    public void onBackPressed() {
        return;
    }
}
