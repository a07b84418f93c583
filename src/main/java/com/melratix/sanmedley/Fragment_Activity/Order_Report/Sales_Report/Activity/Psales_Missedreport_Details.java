/*
 * Loads one remote list of missed entries for a report date and user, and lets the user narrow it
 * by territory, category, speciality, qualification and class. missedcall_report_detail builds the
 * request from stored login data and shared Dcrdatas values. parseJsonDatamissed_reportDetail
 * fills both the row list and five de-duplicated option lists from the reply. Each Show* method
 * opens a checkbox dialog over one option list, records checks in the matching Selecteditem_* list
 * and writes the checked names into its field; submitting the drawer then runs list_filter. All
 * five dialogs share the one muladapter field that the search_* methods notify, so each dialog
 * must assign it before its first search runs.
 */
package com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Adapter.Psales_Missedreport_DetailAdapter;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Modelclass.Psales_Missedreport_Detailclass;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.adapter.Missedreport_DetailAdapter;
import com.melratix.sanmedley.adapter.Multicheckadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.listener.OnCampaignClicklistener;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
 * Activity with a row list and a right-side filter drawer; its state lives in instance fields,
 * apart from the static selected_* lists.
 */
public class Psales_Missedreport_Details extends AppCompatActivity {
    DrawerLayout drawer;
    RecyclerView rv_missedreportDetail;
    EditText search_txt,Fterr,Fcat,Fcls,Fspec,Fqual;
     Button filter_clear,filter_submit;
    Missedreport_DetailAdapter adaMyResource;
    TextView mTitle;
    RelativeLayout search_ll;
    NavigationView left_navigationView;
    ImageView sr_cancel, imp_back,imp_back_filter;
    ImageView search_filter;
    /**
     * Full snapshot of the parsed rows that list_filter always starts from; it stays null until
     * parsing, or the JSONException path, assigns it.
     */
    ArrayList<Psales_Missedreport_Detailclass> arrayList;
    /**
     * The very list object bound to the RecyclerView adapter, so it is cleared and refilled in
     * place rather than replaced, keeping the adapter pointed at the current rows.
     */
    ArrayList<Psales_Missedreport_Detailclass> missedDetails = new ArrayList<>();
    Psales_Missedreport_DetailAdapter  missedreportdetaillist;
    /**
     * Hold the ids joined with "/" and the names joined with "," from the checked entries the last
     * time each dialog's Done ran.
     */
    String strSpecID, strSpecName,strClsID,strClsName,strQualID,strQualName,strCatID,strCatName,strTrrID,strTrrName;
    /**
     * Replaced by whichever dialog opened last; every search_* method notifies this field, not an
     * adapter tied to its own list.
     */
    Multicheckadapter muladapter,muladapter_cat;
    /**
     * Master option lists, copied from the miss_list_* lists after parsing; search_* rebuilds from
     * these, so narrowing a dialog's search never loses options for good.
     */
    ArrayList<Multicheckclass> arrayList_cat = new ArrayList<>();
    ArrayList<Multicheckclass> arrayList_trr = new ArrayList<>();
    ArrayList<Multicheckclass> arrayList_spec = new ArrayList<>();
    ArrayList<Multicheckclass> arrayList_qual = new ArrayList<>();
    ArrayList<Multicheckclass> arrayList_cls = new ArrayList<>();
    /**
     * Each counter goes up on an add callback and down on a remove callback of its dialog's
     * adapter.
     */
    private int i_spec_count,i_cat_count,i_qual_count,i_cls_count,i_terr_count;
    /**
     * Division code sent with the request, trimmed of its last character when the stored code
     * contains a comma.
     */
    String div_code = "";
    /**
     * Option lists each dialog's adapter displays; parsing appends unique values to them, and
     * search_* empties and refills them on every query.
     */
    ArrayList<Multicheckclass> miss_list_trr = new ArrayList<>();
    ArrayList<Multicheckclass> miss_list_cate = new ArrayList<>();
    ArrayList<Multicheckclass> miss_list_spec = new ArrayList<>();
    ArrayList<Multicheckclass> miss_list_qual = new ArrayList<>();
    ArrayList<Multicheckclass> miss_list_cls = new ArrayList<>();
    TextView toolbar_title;
    /**
     * Locale-adjusted context from LocaleHelper. The resources taken from it supply most localized
     * strings here, while the loading message and the error toasts use getResources() instead.
     */
    Context Context;
    Resources resources;

    /**
     * Static, so these lists are shared by every instance of this activity; in this class only
     * selected_trr is touched, and it is only cleared.
     */
    public static ArrayList<Multicheckclass> selected_trr=new ArrayList<>();
    public static ArrayList<Multicheckclass> selected_cat=new ArrayList<>();
    public static ArrayList<Multicheckclass> selected_spec=new ArrayList<>();
    public static ArrayList<Multicheckclass> selected_qual=new ArrayList<>();
    public static ArrayList<Multicheckclass> selected_cls=new ArrayList<>();
    /**
     * Items the user has checked in each dialog, added and removed by the adapter callbacks;
     * list_filter matches rows against these by name, and filter_clear empties them.
     */
    public ArrayList<Multicheckclass> Selecteditem_trr = new ArrayList<>();
    public ArrayList<Multicheckclass> Selecteditem_cat = new ArrayList<>();
    public ArrayList<Multicheckclass> Selecteditem_spec = new ArrayList<>();
    public ArrayList<Multicheckclass> Selecteditem_qual = new ArrayList<>();
    public ArrayList<Multicheckclass> Selecteditem_cls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_missedreport__details);

        // Falls back to English when no language_string is stored. selected() changes this
        // activity's own resources, while LocaleHelper yields the separate context whose resources
        // fill the resources field.
        SharedPreferences prfsLanguageType = getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String languagestring = prfsLanguageType.getString("language_string", "");
        if (!languagestring.equals("")) {
            Log.d("conflang", languagestring);
            selected(languagestring);
            Context = LocaleHelper.setLocale(this, languagestring);
            resources = Context.getResources();
        } else {
            Log.d("conflang", "1231213");
            selected("en");
            Context = LocaleHelper.setLocale(this, "en");
            resources = Context.getResources();
        }

          rv_missedreportDetail = findViewById(R.id.rv_missedreportDetail);
          Fterr = findViewById(R.id.ter_lst);
          Fcat = findViewById(R.id.cat_lst);
          Fspec = findViewById(R.id.spec_lst);
          Fqual = findViewById(R.id.qua_lst);
          Fcls = findViewById(R.id.cls_lst);
          filter_clear = findViewById(R.id.filter_clear);
          filter_submit = findViewById(R.id.filter_submit);
          toolbar_title = findViewById(R.id.toolbar_title);
          // Title is the localized "missed" text, the term read from shared preferences by
          // Shared_Preference_Common, then the localized "details" text, joined by spaces.
          toolbar_title.setText(resources.getString(R.string.missed)+" " +Shared_Preference_Common.getDrCapFromSP(this)+" "+ resources.getString(R.string.details));
          // Tapping a filter field opens that field's multi-select dialog; the chosen names are
          // written back into the field by the dialog's Done button.
          Fterr.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  ShowTerritory();
              }
          });
         Fcat.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  ShowCategory();

              }
          });
         Fspec.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  ShowSpeciality();
              }
          });
          Fqual.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  ShowQualification();
              }
          });
          Fcls.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {

                  ShowClass();
              }
          });
          // Resets the five field texts and selection lists only; the strXxxID/strXxxName values
          // and the isChecked flags on the option items are left as they are.
          filter_clear.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {

                  Fterr.setText("");
                  Fcat.setText("");
                  Fspec.setText("");
                  Fqual.setText("");
                  Fcls.setText("");
                  Selecteditem_trr.clear();
                  Selecteditem_cat.clear();
                  Selecteditem_spec.clear();
                  Selecteditem_qual.clear();
                  Selecteditem_cls.clear();

              }
          });
         filter_submit.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // With nothing selected this only shows a toast, so from here list_filter runs
                  // only when at least one selection list is non-empty.
                  if((Selecteditem_trr.size()==0)&&(Selecteditem_cat.size()==0)&&(Selecteditem_spec.size()==0)&&(Selecteditem_qual.size()==0)&&(Selecteditem_cls.size()==0)){
                      Toast.makeText(Psales_Missedreport_Details.this, resources.getString(R.string.sclt_value), Toast.LENGTH_SHORT).show();
                  }
                  else {
                      // Closes the drawer before filtering so the refreshed list is visible at
                      // once.
                      drawer.closeDrawer(Gravity.RIGHT);
                      list_filter();
                  }

              }
          });



          search_ll = findViewById(R.id.mstdr_search);
          search_filter = findViewById(R.id.filter_dr);
          drawer = findViewById(R.id.drawer_layout);
          // Ties the drawer to the open/close strings; syncState aligns the toggle with the
          // drawer's current state.
          ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                  this, drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
          drawer.setDrawerListener(toggle);
          toggle.syncState();
          search_txt = findViewById(R.id.mdr_search);

          // The filter icon hides the search bar and opens the right-side drawer that holds the
          // filter fields.
          search_filter.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {

                  search_ll.setVisibility(View.GONE);
                  drawer.openDrawer(Gravity.RIGHT);

              }
          });

          imp_back_filter = findViewById(R.id.back_btn_filter);
          imp_back_filter.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {

                  search_ll.setVisibility(View.GONE);
                  drawer.closeDrawer(Gravity.RIGHT);

              }
          });
          // Clears the query text and hides the search bar.
          sr_cancel = findViewById(R.id.sr_cancel);
          sr_cancel.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  search_txt.setText("");
                  search_ll.setVisibility(View.GONE);
              }
          });

          imp_back = findViewById(R.id.back_btn_drpt);
          imp_back.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // Sets the shared Dcrdatas.missedreport_flag to "2" before finishing this
                  // screen.
                  Dcrdatas.missedreport_flag = "2";
                 finish();
              }
          });



          // The adapter is attached before the request starts, because the response callback
          // notifies it and fills missedDetails.
          missedreportdetaillist = new Psales_Missedreport_DetailAdapter(missedDetails, this);
          LinearLayoutManager DetailLayoutManager = new LinearLayoutManager(this);
          rv_missedreportDetail.setLayoutManager(DetailLayoutManager);
          rv_missedreportDetail.setItemAnimator(new DefaultItemAnimator());
          rv_missedreportDetail.setAdapter(missedreportdetaillist);
          // Starts the asynchronous load; the list stays empty until the callback parses a reply.
          missedcall_report_detail();
          Log.d("First call in search", "First call in search log");

          search_txt.addTextChangedListener(new TextWatcher() {
              @Override
              public void onTextChanged(CharSequence s, int start, int before, int count) {

              }
              @Override
              public void beforeTextChanged(CharSequence s, int start, int count, int after) {

              }
              @Override
              public void afterTextChanged(Editable s) {
                  // Reads the query, lowercased in the default locale, after each edit.
                  String text = search_txt.getText().toString().toLowerCase(Locale.getDefault());
                  Log.d("Printlog","example log");


              }
          });
      }

    /**
     * Sets the locale on this activity's Resources configuration through updateConfiguration, so
     * strings fetched through getResources() follow the chosen language code.
     */
    public void selected(String language) {
        Locale locale;
        locale = new Locale(language);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);

    }
    /**
     * Builds and shows the territory dialog. It is a searchable checkbox list over miss_list_trr
     * whose checks feed Selecteditem_trr, plus a Done button that writes the checked names into
     * Fterr.
     */
    public void ShowTerritory() {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
         TextView tv_searchheader_mul = mView.findViewById(R.id.tv_searchheader_mul);
         EditText search_mulerror = mView.findViewById(R.id.search_multiple);
         // Looks up the same id as tv_searchheader_mul, so both the hint and the text below are
         // set on a single view.
         TextView tv_classheader_mul = mView.findViewById(R.id.tv_searchheader_mul);
         LinearLayout search_linear = mView.findViewById(R.id.search_linear);

        mBuilder.setView(mView);
        tv_searchheader_mul.setHint(resources.getString(R.string.sclt_cluster));
        tv_classheader_mul.setText(resources.getString(R.string.sclt_cluster));
        final RecyclerView dailogrv_list_mul = mView.findViewById(R.id.dailogrv_list_mul);

        Log.e("miscunt",String.valueOf(miss_list_trr.size()));

        // Each opening builds a new adapter, but the callbacks change the long-lived
        // Selecteditem_trr, so selections carry over between openings of this dialog.
        muladapter = new Multicheckadapter(miss_list_trr, this, new OnCampaignClicklistener() {

           @Override
            public void classCampaignItem_addClass(Multicheckclass campaign) {

                // Null items are ignored in both callbacks, so neither the list nor the counter
                // changes for them.
                if (campaign != null) {
                    Selecteditem_trr.add(campaign);
                    i_terr_count++;
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass campaign) {

                if (campaign != null) {
                    Selecteditem_trr.remove(campaign);
                    i_terr_count--;
                }
            }





        });

        // Must come after muladapter is assigned, since search_trr refills miss_list_trr from
        // arrayList_trr and then notifies muladapter.
        search_trr("");
        mBuilder.setNegativeButton(resources.getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Empties the static selected_trr each time Done is pressed; nothing in this class
                // adds to it.
                selected_trr.clear();

                // Only entries still marked isChecked are joined. Names end with a comma and ids
                // with a slash, so checked North and South give "North,South," and "North/South/";
                // ids equal names because parsing builds each option with its name as its id.
                if( Selecteditem_trr.size()>0){
                    String st_id = "",st_name = "";
                    for (int k = 0; k < Selecteditem_trr.size(); k++) {
                        Log.d("Selecteditem_trr",Selecteditem_trr.get(k).getStrname()+"-"+Selecteditem_trr.get(k).getStrid()+"--"+Selecteditem_trr.get(k).isChecked());
                        if (Selecteditem_trr.get(k).isChecked()) {
                            st_name = st_name +  Selecteditem_trr.get(k).getStrname() + ",";
                            st_id = st_id + Selecteditem_trr.get(k).getStrid() + "/";
                            strTrrID = st_id;
                            strTrrName = st_name;
                        }
                    }
                    // strTrrName is assigned only inside the checked branch, so when no entry is
                    // checked the field shows the value from an earlier Done.
                    Fterr.setText(strTrrName);
                }
                else {
                    Fterr.setText("");
                }
                // Done is the negative button, so the dialog also closes on its own; this dismiss
                // is called as well.
                dialog.dismiss();
            }
        });
         dailogrv_list_mul.setLayoutManager(new LinearLayoutManager(this));
        dailogrv_list_mul.setItemAnimator(new DefaultItemAnimator());
        dailogrv_list_mul.setAdapter(muladapter);


        // The dialog is created here, and the search watcher below refilters the list on every
        // text change while the dialog is open.
        final AlertDialog dialog = mBuilder.create();

        search_mulerror.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-reads the whole query on each change rather than using the changed span, so
                // deleting characters widens the list again.
                String text = search_mulerror.getText().toString().toLowerCase(Locale.getDefault());
                search_trr(text);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dialog.show();
    }
    /**
     * Builds the category dialog the same way as the territory one, over miss_list_cate and
     * Selecteditem_cat; its Done does not touch the static selected_cat.
     */
    public void ShowCategory() {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
        TextView tv_searchheader_mul = mView.findViewById(R.id.tv_searchheader_mul);
        // Same view as tv_searchheader_mul, so the header text overwrites nothing else.
        TextView tv_classheader_mul = mView.findViewById(R.id.tv_searchheader_mul);
        EditText search_multiple = mView.findViewById(R.id.search_multiple);
        LinearLayout search_linear = mView.findViewById(R.id.search_linear);

        mBuilder.setView(mView);
        tv_searchheader_mul.setHint(resources.getString(R.string.sclt_cat));
        tv_classheader_mul.setText(resources.getString(R.string.sclt_cat));
        final RecyclerView dailogrv_list_mul = mView.findViewById(R.id.dailogrv_list_mul);

        Log.e("miscunt",String.valueOf(miss_list_cate.size()));

        muladapter = new Multicheckadapter(miss_list_cate, this, new OnCampaignClicklistener() {

            @Override
            public void classCampaignItem_addClass(Multicheckclass campaign) {

                if (campaign != null) {
                    Selecteditem_cat.add(campaign);
                    i_cat_count++;
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass campaign) {

                if (campaign != null) {
                  Selecteditem_cat.remove(campaign);
                    i_cat_count--;
                }
            }


        });
        // Fills miss_list_cate from arrayList_cat and notifies the adapter just assigned.
        search_cat("");
        mBuilder.setNegativeButton(resources.getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Joins checked category names with "," and ids with "/", each with a trailing
                // separator.
                if( Selecteditem_cat.size()>0){

                    String st_id = "";
                    String st_name = "";
                    for (int k = 0; k <Selecteditem_cat.size(); k++) {
                        if (Selecteditem_cat.get(k).isChecked()) {
                            st_name = st_name +Selecteditem_cat.get(k).getStrname() + ",";
                            st_id = st_id + Selecteditem_cat.get(k).getStrid() + "/";
                            strCatID = st_id;
                            strCatName = st_name;
                        }
                    }
                    // Shows strCatName, which the loop assigns only for checked entries; with none
                    // checked the value from an earlier Done stays in the field.
                    Fcat.setText(strCatName);
                }
                else {
                    Fcat.setText("");
                }
                dialog.dismiss();
            }
        });

        dailogrv_list_mul.setLayoutManager(new LinearLayoutManager(this));
        dailogrv_list_mul.setItemAnimator(new DefaultItemAnimator());
        dailogrv_list_mul.setAdapter(muladapter);


        final AlertDialog dialog = mBuilder.create();

        search_multiple.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = search_multiple.getText().toString().toLowerCase(Locale.getDefault());
                search_cat(text);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dialog.show();
    }
    /**
     * Builds the speciality dialog over miss_list_spec, recording checks in Selecteditem_spec and
     * showing the chosen names in Fspec.
     */
    public void ShowSpeciality() {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
        TextView tv_searchheader_spec = mView.findViewById(R.id.tv_searchheader_mul);
        TextView spec_searchheader_mul = mView.findViewById(R.id.tv_searchheader_mul);
        EditText search_mulspec = mView.findViewById(R.id.search_multiple);
        LinearLayout search_linear = mView.findViewById(R.id.search_linear);
        mBuilder.setView(mView);
        tv_searchheader_spec.setHint(resources.getString(R.string.sclt_specl));
        spec_searchheader_mul.setText(resources.getString(R.string.sclt_specl));
        final RecyclerView dailogrv_list_mul = mView.findViewById(R.id.dailogrv_list_mul);
        Log.e("miscunt",String.valueOf(miss_list_spec.size()));

        muladapter = new Multicheckadapter(miss_list_spec, this, new OnCampaignClicklistener() {

            @Override
            public void classCampaignItem_addClass(Multicheckclass campaign) {

                if (campaign != null) {
                    Selecteditem_spec.add(campaign);
                    i_spec_count++;
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass campaign) {

                if (campaign != null) {
                    Selecteditem_spec.remove(campaign);
                    i_spec_count--;
                }
            }


        });
        // Fills miss_list_spec from arrayList_spec before the list is shown.
        search_spec("");
        mBuilder.setNegativeButton(resources.getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if( Selecteditem_spec.size()>0){

                    String st_id = "",st_name = "";
                    for (int k = 0; k < Selecteditem_spec.size(); k++) {
                        if (Selecteditem_spec.get(k).isChecked()) {
                            st_name = st_name +  Selecteditem_spec.get(k).getStrname() + ",";
                            st_id = st_id + Selecteditem_spec.get(k).getStrid() + "/";
                            strSpecID = st_id;
                            strSpecName = st_name;
                        }
                    }
                    // Uses the local st_name, so when no entry is checked the field becomes empty,
                    // unlike the territory and category dialogs.
                    Fspec.setText(st_name);
                }
                else {
                    Fspec.setText("");
                }
                dialog.dismiss();
            }
        });

        dailogrv_list_mul.setLayoutManager(new LinearLayoutManager(this));
        dailogrv_list_mul.setItemAnimator(new DefaultItemAnimator());
        dailogrv_list_mul.setAdapter(muladapter);


        final AlertDialog dialog = mBuilder.create();

        search_mulspec.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = search_mulspec.getText().toString().toLowerCase(Locale.getDefault());
                search_spec(text);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dialog.show();
    }
    /**
     * Builds the qualification dialog over miss_list_qual, recording checks in Selecteditem_qual
     * and showing the chosen names in Fqual.
     */
    public void ShowQualification() {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
        TextView tv_searchheader_qual = mView.findViewById(R.id.tv_searchheader_mul);
        TextView qual_searchheader_mul = mView.findViewById(R.id.tv_searchheader_mul);
        EditText search_qulimul = mView.findViewById(R.id.search_multiple);
        LinearLayout search_linear = mView.findViewById(R.id.search_linear);

        mBuilder.setView(mView);
        tv_searchheader_qual.setHint(resources.getString(R.string.sclt_qulaific));
        qual_searchheader_mul.setText(resources.getString(R.string.sclt_qulaific));
        final RecyclerView dailogrv_list_mul = mView.findViewById(R.id.dailogrv_list_mul);

        muladapter = new Multicheckadapter(miss_list_qual, this, new OnCampaignClicklistener() {

            @Override
            public void classCampaignItem_addClass(Multicheckclass campaign) {

                if (campaign != null) {
                    Selecteditem_qual.add(campaign);
                    i_qual_count++;
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass campaign) {

                if (campaign != null) {
                    Selecteditem_qual.remove(campaign);
                    i_qual_count--;
                }
            }


        });
        // Fills miss_list_qual from arrayList_qual and notifies the adapter assigned just above.
        search_qual("");
        mBuilder.setNegativeButton(resources.getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if( Selecteditem_qual.size()>0){

                    String st_id = "",st_name = "";
                    for (int k = 0; k < Selecteditem_qual.size(); k++) {
                        if (Selecteditem_qual.get(k).isChecked()) {
                            st_name = st_name +  Selecteditem_qual.get(k).getStrname() + ",";
                            st_id = st_id + Selecteditem_qual.get(k).getStrid() + "/";
                            strQualID = st_id;
                            strQualName = st_name;
                        }
                    }
                    // Uses the local st_name, so a Done with nothing checked leaves the field
                    // empty.
                    Fqual.setText(st_name);
                }
                else {
                    Fqual.setText("");
                }
                dialog.dismiss();
            }
        });

        dailogrv_list_mul.setLayoutManager(new LinearLayoutManager(this));
        dailogrv_list_mul.setItemAnimator(new DefaultItemAnimator());
        dailogrv_list_mul.setAdapter(muladapter);


        final AlertDialog dialog = mBuilder.create();

        search_qulimul.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = search_qulimul.getText().toString().toLowerCase(Locale.getDefault());
                search_qual(text);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dialog.show();
    }
    /**
     * Builds the class dialog over miss_list_cls, recording checks in Selecteditem_cls and showing
     * the chosen names in Fcls.
     */
    public void ShowClass() {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
        TextView tv_searchheader_mul = mView.findViewById(R.id.tv_searchheader_mul);
        // Same view as tv_searchheader_mul; the extra cast and final do not change which view is
        // used.
        final TextView cls_searchheader_mul = (TextView) mView.findViewById(R.id.tv_searchheader_mul);
        LinearLayout search_linear = mView.findViewById(R.id.search_linear);
        EditText search_clasmul = mView.findViewById(R.id.search_multiple);

        mBuilder.setView(mView);
        tv_searchheader_mul.setHint(resources.getString(R.string.sclt_class));
        cls_searchheader_mul.setText(resources.getString(R.string.sclt_class));
        final RecyclerView dailogrv_list_mul = mView.findViewById(R.id.dailogrv_list_mul);

        muladapter = new Multicheckadapter(miss_list_cls, this, new OnCampaignClicklistener() {

            @Override
            public void classCampaignItem_addClass(Multicheckclass campaign) {

                if (campaign != null) {
                    Selecteditem_cls.add(campaign);
                    i_cls_count++;
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass campaign) {

                if (campaign != null) {
                    Selecteditem_cls.remove(campaign);
                    i_cls_count--;
                }
            }


        });
        // Fills miss_list_cls from arrayList_cls before the dialog is shown.
        search_class("");
        mBuilder.setNegativeButton(resources.getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if( Selecteditem_cls.size()>0){
                    String st_id = "",st_name = "";
                    for (int k = 0; k < Selecteditem_cls.size(); k++) {
                        if (Selecteditem_cls.get(k).isChecked()) {
                            st_name = st_name +  Selecteditem_cls.get(k).getStrname() + ",";
                            st_id = st_id + Selecteditem_cls.get(k).getStrid() + "/";
                            strClsID = st_id;
                            strClsName = st_name;
                        }
                    }
                    // Uses the local st_name, so the field shows an empty string when no entry is
                    // checked.
                    Fcls.setText(st_name);
                }
                else {
                    Fcls.setText("");
                }
                dialog.dismiss();
            }
        });

        dailogrv_list_mul.setLayoutManager(new LinearLayoutManager(this));
        dailogrv_list_mul.setItemAnimator(new DefaultItemAnimator());
        dailogrv_list_mul.setAdapter(muladapter);


        final AlertDialog dialog = mBuilder.create();

        search_clasmul.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = search_clasmul.getText().toString().toLowerCase(Locale.getDefault());
                search_class(text);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dialog.show();
    }
    /**
     * Rebuilds missedDetails from the full row snapshot by applying each non-empty selection list
     * in turn. Within one list any matching name keeps a row (OR), and across lists a row must
     * pass every applied filter (AND).
     */
    public void list_filter() {
        // Clears in place so the adapter keeps its list object while the survivors are added back.
        missedDetails.clear();
        if ((Selecteditem_trr.size() == 0) && (Selecteditem_cat.size() == 0) && (Selecteditem_spec.size() == 0) && (Selecteditem_qual.size() == 0) && (Selecteditem_cls.size() == 0)) {
            // With no selections every parsed row is restored; this branch adds the rows without
            // notifying the adapter.
            missedDetails.addAll(arrayList);
        } else {
            ArrayList<Psales_Missedreport_Detailclass> Test_Details;
            ArrayList<Psales_Missedreport_Detailclass> Actual_Details = new ArrayList<>();
            ArrayList<Psales_Missedreport_Detailclass> rTest_Details = new ArrayList<>();
            ArrayList<Multicheckclass> ter = new ArrayList<>();
            ArrayList<Multicheckclass> cat = new ArrayList<>();
            ArrayList<Multicheckclass> spec = new ArrayList<>();
            ArrayList<Multicheckclass> qual = new ArrayList<>();
            ArrayList<Multicheckclass> cls = new ArrayList<>();
            // These assignments make the locals refer to the live selection lists, not copies; the
            // loops below only read them.
            ter = Selecteditem_trr;
            cat = Selecteditem_cat;
            spec = Selecteditem_spec;
            qual = Selecteditem_qual;
            cls = Selecteditem_cls;
            // Starts from the full snapshot, so earlier filter results never feed into a new run.
            Actual_Details.addAll(arrayList);
            // A row is kept when its territory name equals any selected name exactly. Unlike the
            // Done handlers, the isChecked flags are not consulted here, and a row is appended
            // once for each selection entry it matches.
            if (ter.size() > 0) {
                rTest_Details = new ArrayList<>();
                for (int ji = 0; ji < Actual_Details.size(); ji++) {
                    for (int i = 0; i < ter.size(); i++) {
                        if ((Actual_Details.get(ji).getTerritory_Name()).equals(ter.get(i).getStrname())) {
                            rTest_Details.add(Actual_Details.get(ji));
                        }
                    }
                }
                // The survivors replace the working list, so the next filter narrows them further.
                // Example: rows (North, A), (South, A), (North, B) with territory {North} and
                // category {A} leave (North, A), (North, B) here and then only (North, A).
                Actual_Details = new ArrayList<>();
                Actual_Details.addAll(rTest_Details);
            }

            // Category filter on Doc_Cat_SName, applied only to rows that passed the territory
            // step.
            if (cat.size() > 0) {
                rTest_Details = new ArrayList<>();
                for (int ji = 0; ji < Actual_Details.size(); ji++) {
                    for (int i = 0; i < cat.size(); i++) {
                        if ((Actual_Details.get(ji).getDoc_Cat_SName()).equals(cat.get(i).getStrname())) {
                            rTest_Details.add(Actual_Details.get(ji));
                        }
                    }
                }
                Actual_Details = new ArrayList<>();
                Actual_Details.addAll(rTest_Details);
            }
            // Speciality filter on Doc_Special_SName, applied to whatever survived the earlier
            // steps.
            if (spec.size() > 0) {
                rTest_Details = new ArrayList<>();
                for (int ji = 0; ji < Actual_Details.size(); ji++) {
                    for (int i = 0; i < spec.size(); i++) {
                        if ((Actual_Details.get(ji).getDoc_Special_SName()).equals(spec.get(i).getStrname())) {
                            rTest_Details.add(Actual_Details.get(ji));
                        }
                    }
                }
                Actual_Details = new ArrayList<>();
                Actual_Details.addAll(rTest_Details);
            }
            // Qualification filter on Doc_QuaName.
            if (qual.size() > 0) {
                rTest_Details = new ArrayList<>();
                for (int ji = 0; ji < Actual_Details.size(); ji++) {
                    for (int i = 0; i < qual.size(); i++) {
                        if ((Actual_Details.get(ji).getDoc_QuaName()).equals(qual.get(i).getStrname())) {
                            rTest_Details.add(Actual_Details.get(ji));
                        }
                    }
                }
                Actual_Details = new ArrayList<>();
                Actual_Details.addAll(rTest_Details);
            }
            // Class filter on Doc_ClsSName, the last narrowing step.
            if (cls.size() > 0) {
                rTest_Details = new ArrayList<>();
                for (int ji = 0; ji < Actual_Details.size(); ji++) {
                    for (int i = 0; i < cls.size(); i++) {
                        if ((Actual_Details.get(ji).getDoc_ClsSName()).equals(cls.get(i).getStrname())) {
                            rTest_Details.add(Actual_Details.get(ji));
                        }
                    }
                }
                Actual_Details = new ArrayList<>();
                Actual_Details.addAll(rTest_Details);
            }
            Test_Details = new ArrayList<>();
            Test_Details.addAll(Actual_Details);

            // Survivors go into the adapter-bound list; if no row matches, the list shown is
            // empty.
            missedDetails.addAll(Test_Details);
            missedreportdetaillist.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds miss_list_trr in place from the full arrayList_trr. The test is a case-insensitive
     * substring match, so "nor" matches both "North" and "Northeast", and an empty query restores
     * every option.
     */
    public void search_trr(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        miss_list_trr.clear();
        if (charText.length() == 0) {
            // arrayList_trr is filled only after a non-empty response is parsed, and stays empty
            // until the report has loaded.
            miss_list_trr.addAll(arrayList_trr);
        }
        else
        {
            for (int i = 0; i <arrayList_trr.size(); i++)
            {
                if (arrayList_trr.get(i).getStrname().toLowerCase().contains(charText))
                {
                    miss_list_trr.add(arrayList_trr.get(i));
                }

            }
        }
        // Notifies the shared muladapter, which is the territory dialog's adapter only while that
        // dialog is the most recently built.
        muladapter.notifyDataSetChanged();
    }

    /**
     * Same rebuild for categories: miss_list_cate becomes every entry of arrayList_cat whose
     * lowercased name contains the query.
     */
    public void search_cat(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        miss_list_cate.clear();
        if (charText.length() == 0) {
            miss_list_cate.addAll(arrayList_cat);
        }
        else
        {
            for (int i = 0; i <arrayList_cat.size(); i++)
            {
                if (arrayList_cat.get(i).getStrname().toLowerCase().contains(charText))
                {
                    miss_list_cate.add(arrayList_cat.get(i));
                }

            }
        }
        muladapter.notifyDataSetChanged();
    }

    /**
     * Same rebuild for specialities over arrayList_spec into miss_list_spec.
     */
    public void search_spec(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        miss_list_spec.clear();
        if (charText.length() == 0) {
            miss_list_spec.addAll(arrayList_spec);
        }
        else
        {
            for (int i = 0; i <arrayList_spec.size(); i++)
            {
                if (arrayList_spec.get(i).getStrname().toLowerCase().contains(charText))
                {
                    miss_list_spec.add(arrayList_spec.get(i));
                }

            }
        }
        muladapter.notifyDataSetChanged();
    }
    /**
     * Same rebuild for qualifications over arrayList_qual into miss_list_qual.
     */
    public void search_qual(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        miss_list_qual.clear();
        if (charText.length() == 0) {
            miss_list_qual.addAll(arrayList_qual);
        }
        else
        {
            for (int i = 0; i <arrayList_qual.size(); i++)
            {
                if (arrayList_qual.get(i).getStrname().toLowerCase().contains(charText))
                {
                    miss_list_qual.add(arrayList_qual.get(i));
                }

            }
        }
        muladapter.notifyDataSetChanged();
    }
    /**
     * Same rebuild for classes over arrayList_cls into miss_list_cls.
     */
    public void search_class(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        miss_list_cls.clear();
        if (charText.length() == 0) {
            miss_list_cls.addAll(arrayList_cls);
        }
        else
        {
            for (int i = 0; i <arrayList_cls.size(); i++)
            {
                if (arrayList_cls.get(i).getStrname().toLowerCase().contains(charText))
                {
                    miss_list_cls.add(arrayList_cls.get(i));
                }

            }
        }
        muladapter.notifyDataSetChanged();
    }


    /**
     * Reads the stored login record to get the division code, then posts a request for the
     * missed-report view for the date and user code held in Dcrdatas. A blocking progress dialog
     * stays up until Retrofit calls back, which on Android happens on the main thread, where the
     * reply is parsed.
     */
    private void missedcall_report_detail() {
        try {
            SQLite db = new SQLite(this);
            String username = Shared_Preference_Common.getusernameFromSP(this);
            // Takes Log_Values from the first login row only; with no rows the value stays null.
            Cursor lognamenotify = db.FetchLoginDetails();
            String logResultsnotify = null;
            if (lognamenotify.moveToFirst()) {
                logResultsnotify = lognamenotify.getString(lognamenotify.getColumnIndex("Log_Values"));
            }
            lognamenotify.close();
            Gson ListedDr = new Gson();
            Type typenotify = new TypeToken<List<CustomerMe>>() {
            }.getType();
            // Gson returns null for a null string, so a missing login row fails at get(0) below;
            // that exception reaches the outer catch and shows as a toast.
            List<CustomerMe> CustomerMeListDataSF = ListedDr.fromJson(logResultsnotify, typenotify);
            Log.d("CustomerMeListDataSF11", CustomerMeListDataSF.get(0).getSFCode() + " " + CustomerMeListDataSF.get(0).getDivisionCode());

            // Removes only the last character when the code contains a comma, so "12," becomes
            // "12".
            if(CustomerMeListDataSF.get(0).getDivisionCode().contains(",")){
                div_code = CustomerMeListDataSF.get(0).getDivisionCode().substring(0, CustomerMeListDataSF.get(0).getDivisionCode().length() - 1);
            }
            else {
                div_code = CustomerMeListDataSF.get(0).getDivisionCode();
            }
            Log.d("missed call report", Dcrdatas.missedreport_date);

            final APIInterface apiInterface = APIClient.getClient(this).create(APIInterface.class);
            Log.e("Missed report request", "Missed report Detail request");

            // Request parameters: the action name, the trimmed division code, and the report date
            // and user code that Dcrdatas holds.
            Map<String, String> mreport_detail = new HashMap<String, String>();
            mreport_detail.put("axn", "get/MissedRpt_view");
            mreport_detail.put("divisionCode", div_code);
            mreport_detail.put("report_date", Dcrdatas.missedreport_date);
            mreport_detail.put("sfCode", Dcrdatas.missedreport_sf);
            Log.e("mreport_detail", mreport_detail.toString());
            try {
                // Not cancelable, so the user can't interact until a callback dismisses it; both
                // onResponse and onFailure dismiss it.
                final ProgressDialog mProgressDialog = new ProgressDialog(Psales_Missedreport_Details.this);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                // The AppConfig instance is set up with this activity before the base URL is read
                // from it.
                AppConfig.getInstance(Psales_Missedreport_Details.this);
                String url = AppConfig.getBaseurl();
                Call<JsonArray> calls = apiInterface.getDataAsJArray(url, mreport_detail);
                calls.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(final Call<JsonArray> call, final Response<JsonArray> response) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("missreport:Code", response.code() + " - " + response.toString());
                        // Only 200 and 201 are parsed; the body is turned back into a string and
                        // parsed again with org.json.
                        if ((response.code() == 200) || (response.code() == 201)) {

                            Log.d("missrepor:Res", response.body().toString());

                            parseJsonDatamissed_reportDetail(response.body().toString());

                        } else {
                            // Any other status shows a fixed English toast and leaves the list
                            // empty.
                            Toast.makeText(Psales_Missedreport_Details.this, "No records found", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("expense:Failure", t.toString());

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(this,getResources().getString(R.string.somthingwrong) +e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Turns the reply array into rows and, in the same pass, gathers each distinct territory,
     * category, speciality, qualification and class value as an unchecked option for the filter
     * dialogs.
     */
    private void parseJsonDatamissed_reportDetail(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            if (jsonArray.length() > 0) {
                // Each string collects the values already seen for one field, each followed by a
                // comma, and serves as the set used for de-duplication.
                String st_qual = "",st_spec = "",st_cls= "",st_cat = "", st_territory = "";
                // Only missedDetails is cleared here; the miss_list_* option lists are appended to
                // as they are.
                missedDetails.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    SimpleDateFormat jobdqsdf = new SimpleDateFormat("dd/MM/yyyy");
                    // getString throws JSONException when a key is missing, which stops the loop
                    // and goes to the JSONException branch with the rows gathered so far.
                    Psales_Missedreport_Detailclass dailyreportdetailclass = new Psales_Missedreport_Detailclass(
                            jsonObject.getString("ListedDrCode"),
                            jsonObject.getString("ListedDr_Name"),
                            jsonObject.getString("Doc_Cat_SName"),
                            jsonObject.getString("Doc_Special_SName"),
                            jsonObject.getString("Doc_ClsSName"),
                            jsonObject.getString("Doc_QuaName"),
                            jsonObject.getString("territory_Name"),
                            jsonObject.getString("Msdt"));
                    String tr = jsonObject.getString("territory_Name");
                    String cat = jsonObject.getString("Doc_Cat_SName");
                    String spec = jsonObject.getString("Doc_Special_SName");
                    String qual = jsonObject.getString("Doc_QuaName");
                    String cls = jsonObject.getString("Doc_ClsSName");
                    // Wrapping both sides in commas makes this a whole-value test: with seen
                    // "North,South," the search text ",North,South," contains ",South," but not
                    // ",Sou,", so "Sou" would be added as a new option.
                    if((","+st_territory).indexOf(","+tr+",")<0){
                        Log.e("miscunt",tr);
                        // Name and id are both the territory text, and the option starts
                        // unchecked.
                        miss_list_trr.add(new Multicheckclass(tr, tr, false));
                        Log.e("miscunt",String.valueOf(miss_list_trr.size()));
                        st_territory += jsonObject.getString("territory_Name") + ",";
                    }
                    if((","+st_cat).indexOf(","+cat+",")<0){
                        miss_list_cate.add(new Multicheckclass(cat, cat, false));
                        st_cat += jsonObject.getString("Doc_Cat_SName") + ",";
                    }
                    if((","+st_spec).indexOf(","+spec+",")<0){
                        miss_list_spec.add(new Multicheckclass(spec, spec, false));
                        st_spec += jsonObject.getString("Doc_Special_SName") + ",";
                    }
                    if((","+st_qual).indexOf(","+qual+",")<0){
                        miss_list_qual.add(new Multicheckclass(qual, qual, false));
                        st_qual += jsonObject.getString("Doc_QuaName") + ",";
                    }
                    if((","+st_cls).indexOf(","+cls+",")<0){
                        miss_list_cls.add(new Multicheckclass(cls, cls, false));
                        st_cls += jsonObject.getString("Doc_ClsSName") + ",";
                    }

                    // Rows are kept in reply order; options are kept in the order each value first
                    // appears.
                    missedDetails.add(dailyreportdetailclass);
                }
                // Snapshots are taken only after the loop, because search_* later clears and
                // refills the miss_list_* lists and needs these full copies to rebuild from.
                arrayList_cls = new ArrayList<>();
                arrayList_cls.addAll(miss_list_cls);
                arrayList_qual = new ArrayList<>();
                arrayList_qual.addAll(miss_list_qual);
                arrayList_spec = new ArrayList<>();
                arrayList_spec.addAll(miss_list_spec);
                arrayList_cat = new ArrayList<>();
                arrayList_cat.addAll(miss_list_cate);
                arrayList_trr = new ArrayList<>();
                arrayList_trr.addAll(miss_list_trr);
                // Full row snapshot that list_filter starts from on every run.
                arrayList = new ArrayList<>();
                arrayList.addAll(missedDetails);

                missedreportdetaillist.notifyDataSetChanged();
            } else {
                // An empty array clears the shown rows and shows a localized no-record toast; the
                // snapshots are left as they were.
                missedDetails.clear();
                missedreportdetaillist.notifyDataSetChanged();
                Toast.makeText(this, resources.getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            arrayList_cls = new ArrayList<>(miss_list_cls);
            arrayList_qual = new ArrayList<>(miss_list_qual);
            arrayList_spec = new ArrayList<>(miss_list_spec);
            arrayList_cat = new ArrayList<>(miss_list_cate);
            arrayList_trr = new ArrayList<>(miss_list_trr);
            arrayList = new ArrayList<>(missedDetails);
            missedreportdetaillist.notifyDataSetChanged();
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.somthingwrong) +e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
