/*
 * Shows one survey's questions for a doctor or chemist the user picks, collects the answers in
 * widgets built at run time, and posts them to the server. onCreate gets the survey definitions
 * (from a cached preference string or a network fetch), loads doctor, chemist and other masters
 * from local SQLite, filters doctors and chemists to those the survey targets, and fetches the ids
 * already surveyed. Picking a mode and then a customer in searchable dialogs writes the customer's
 * id and codes into static Dcrdatas fields, fetches the definitions again and draws one widget
 * block per matching question. Submit checks the questions whose Mandatory value is "0", builds
 * one answer record per drawn question from the widget lists, and posts the batch. The steps share
 * many parallel lists, widget lists and counters, which each pick clears and resets.
 */
package com.melratix.sanmedley.Fragment_Activity.Survey_Activity.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Fragment_Activity.Survey_Activity.Modelclass.survey_model;
import com.melratix.sanmedley.Fragment_Activity.Survey_Activity.adapter.Survey_detailsAdapter;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity whose state sits in parallel ArrayLists kept in step by index: definition lists filled
 * by parsesurveydata and parsesurveydatawithfilter, filtered master lists filled by the
 * parseJsonData methods, per-dialog lists built when a picker opens, and widget lists filled as
 * questions are drawn. The code rebuilds lists by clearing and re-adding rather than by replacing
 * them, so other methods keep the same list objects.
 */
public class Survey_ActivityDetails extends AppCompatActivity {
    /**
     * Locale-wrapped context returned by LocaleHelper, with its Resources stored in resources.
     * Dialogs, hints and toasts in this class read getResources() on the activity instead, and
     * selected changes those resources.
     */
    Context Context;
    Resources resources;
    Shared_Preference_Common sharedCommonPref;
    ImageView backbutton;
    /**
     * et_doctor and et_surveyname are both bound to R.id.survey_name, so they refer to one widget,
     * which shows the picked doctor, chemist or stockist. et_chemist is bound to R.id.survey_mode
     * and shows the picked mode caption, which later steps compare with the doctor and chemist
     * captions.
     */
    EditText et_surveyname,et_doctor,et_chemist;
    RecyclerView recyclerView;
    Button submit;
    RadioButton radioButton;
    APIInterface apiService;
    RelativeLayout rv_doc;
    LinearLayout linearLayout;
    /**
     * One adapter field that the four pickers share. Each picker replaces it, and each search
     * watcher reads the field when text changes, so a watcher filters the adapter of the picker
     * opened most recently.
     */
    ArrayAdapter<String> adapter;
    /**
     * Filled only by addingdata. The list holds heading strings followed by master names.
     */
    ArrayList<String> Multilist = new ArrayList<>();
    /**
     * Definition lists filled by parsesurveydata. Each survey_for row whose Survey list contains
     * surveyId adds one entry at the same index. The lists whose names contain split hold the same
     * values with one trailing comma removed, and the master filters read those lists.
     */
    ArrayList<String> surveylistid = new ArrayList<>();
    ArrayList<String> surveylist = new ArrayList<>();
    ArrayList<String> surveyspcl = new ArrayList<>();
    ArrayList<String> surveysplitspcl = new ArrayList<>();
    ArrayList<String> surveychmcat = new ArrayList<>();
    ArrayList<String> surveysplitchmcat = new ArrayList<>();
    ArrayList<String> surveydoccat = new ArrayList<>();
    ArrayList<String> surveysplitdoccat = new ArrayList<>();
    ArrayList<String> surveydocclass = new ArrayList<>();
    ArrayList<String> surveysplitdocclass = new ArrayList<>();
    /**
     * surveyanswer, surveyquestion, surveyqc_id, survey_Qlength, survey_mandatory and
     * surveyquestionNew are rebuilt by parsesurveydatawithfilter for the picked customer. submit1
     * reads them with one shared index. surveyanswersplit holds each option list with a trailing
     * comma removed.
     */
    ArrayList<String> surveyanswer = new ArrayList<>();
    ArrayList<String> surveyanswersplit = new ArrayList<>();
    ArrayList<String> surveyquestion = new ArrayList<>();
    /**
     * Each entry is the question text and the question id joined by a comma.
     * parsesurveydatawithfilter splits it into surveyQuestionsplite and surveyQuestionIdsplite.
     */
    ArrayList<String> surveyquestionNew = new ArrayList<>();
    /**
     * Widget kind per question: "1" draws a text box, "2" a numeric box, "3" a radio group and "4"
     * check boxes. The drawing loop draws nothing for any other value.
     */
    ArrayList<String> surveyqc_id = new ArrayList<>();
    /**
     * Maximum answer length per question. The text and numeric widgets read it with
     * Integer.parseInt.
     */
    ArrayList<String> survey_Qlength = new ArrayList<>();
    ArrayList<String> survey_mandatory = new ArrayList<>();
    /**
     * Stype lists per question. showalertdoc and showalertchm scan the trimmed copies in
     * surveysplitstype for D and C entries to decide whether doctors or chemists are offered at
     * all.
     */
    ArrayList<String> surveystype = new ArrayList<>();
    ArrayList<String> surveysplitstype = new ArrayList<>();
    /**
     * Question texts and ids at matching indexes for the drawn questions. submit1 sends one record
     * per entry of surveyQuestionIdsplite.
     */
    ArrayList<String> surveyQuestionsplite = new ArrayList<>();
    ArrayList<String> surveyQuestionIdsplite = new ArrayList<>();
    /**
     * Doctor master lists filled by parseJsonData1. doc_listclass holds
     * "id,name,spcl,clscode,catcode" records, and showalertdoc reads only those records, because
     * the name, id and record lists are de-duplicated separately and only the records carry all
     * five fields together.
     */
    ArrayList<String> doc_list = new ArrayList<>();
    ArrayList<String> doc_listid = new ArrayList<>();
    ArrayList<String> doc_listspcl = new ArrayList<>();
    ArrayList<String> doc_listcat = new ArrayList<>();
    ArrayList<String> doc_listclass = new ArrayList<>();
    /**
     * Lists for one opening of the doctor picker, rebuilt from the unique doc_listclass records.
     * Index i of each list describes the doctor in row i of doc_listsplit.
     */
    ArrayList<String> doc_listsplit = new ArrayList<>();
    ArrayList<String> doc_listidsplit = new ArrayList<>();
    ArrayList<String> doc_listspclsplit = new ArrayList<>();
    ArrayList<String> doc_listcatsplit = new ArrayList<>();
    ArrayList<String> doc_listclasssplit = new ArrayList<>();
    ArrayList<String> doc_Idsplit = new ArrayList<>();
    /**
     * Chemist ids for the rows of the chemist picker, parallel to chm_listsplit.
     */
    ArrayList<String> chm_Idsplit = new ArrayList<>();
    /**
     * Doctor and chemist ids that already have a submission for surveyId, filled by
     * parseJsonDatasurvey. The pick handlers reject any picked id found in these lists.
     */
    ArrayList<String> surveysubdoc = new ArrayList<>();
    ArrayList<String> surveysubid = new ArrayList<>();
    ArrayList<String> surveysubche = new ArrayList<>();
    ArrayList<String> chm_listlsplit = new ArrayList<>();
    /**
     * Chemist master lists filled by parseJsonDatachm. chm_listcat holds "id,cat,name" records,
     * and showalertchm reads only those records.
     */
    ArrayList<String> chm_list = new ArrayList<>();
    ArrayList<String> chm_listid = new ArrayList<>();
    ArrayList<String> chm_listcat = new ArrayList<>();
    /**
     * Lists for one opening of the chemist picker: names, ids and categories at matching indexes.
     */
    ArrayList<String> chm_listsplit = new ArrayList<>();
    ArrayList<String> chm_listsplitid = new ArrayList<>();
    ArrayList<String> chm_listsplitcat = new ArrayList<>();
    /**
     * Stockist, unlisted doctor and hospital names and ids, stored unfiltered. Only stkt_list is
     * shown in a picker. The others reach Multilist through addingdata.
     */
    ArrayList<String> stkt_list = new ArrayList<>();
    ArrayList<String> stkt_listid = new ArrayList<>();
    ArrayList<String> uldoc_list = new ArrayList<>();
    ArrayList<String> uldoc_listid = new ArrayList<>();
    ArrayList<String> hosp_list = new ArrayList<>();
    ArrayList<String> hosp_listid = new ArrayList<>();
    ArrayList<String> checkboxcount = new ArrayList<>();
    /**
     * Widgets drawn for the current question set, one list per kind, appended in drawing order.
     * submit1 reads them with running indexes, so each redraw has to clear them together with
     * linearLayout and reset the counters.
     */
    ArrayList<EditText> TexteditTexts=new ArrayList<>();
    ArrayList<EditText> NumericTexts=new ArrayList<>();
    ArrayList<RadioGroup> RadiogroupText=new ArrayList<>();
    /**
     * Every radio button across all groups. The index of a button here equals the id it received
     * from radiobt.
     */
    ArrayList<RadioButton> RadioText=new ArrayList<>();
    ArrayList<CheckBox> CheckText=new ArrayList<>();
    ArrayList<String> surveyquestionid = new ArrayList<>();
    ArrayList<String> checkboxdata = new ArrayList<>();
    /**
     * Raw master JSON strings read from SQLite. curval holds the login JSON that submit1 reads.
     */
    String strsurvey="",strdoc="",strchm="",strstkt="",struldoc="",stkhosp="",curval=null;
    ArrayList<survey_model> survey_models = new ArrayList<>();
    ArrayList<survey_model> savesurvey_models = new ArrayList<>();
    ArrayList<String> modelists = new ArrayList<>();
    public static ArrayList<ArrayList<survey_model>> Commmonanswer_list = new ArrayList<>();
    String[] split;
    Survey_detailsAdapter surveyadapter;
    /**
     * div_code is the division code, with its last character removed when the code contains a
     * comma. surveyId and surveyname come from the launching intent.
     */
    String div_code="",doctorId="",ChemistId="",surveyId,surveyname;
    /**
     * edit1tx, edit2tx and radiotx tag each new text box, numeric box and radio group with its
     * position among widgets of that kind. radiobt is the id of the next radio button and also its
     * index in RadioText, and checktx counts check boxes. The AnswerIndex counters are submit-time
     * cursors into the widget lists, and the filled and checked counters tally answered widgets
     * during validation.
     */
    int edit1tx=0,edit2tx=0,radiotx=0,checktx=0,radiobt=0,textAnswerIndex = 0,numericAnswerIndex = 0,radioAnswerIndex = 0,checkAnswerIndex = 0,filledTextCount=0,filledNumericCount=0,checkedRadioCount=0,checkedBoxCount=0;
    /**
     * radiotext and checktsxt count the radio and checkbox questions in submit1. The two Submitted
     * counters count matches of a picked id among submitted ids. checkstate counts checkbox
     * questions that have a tick, and checkBoxIndex walks CheckText during validation.
     */
    int chartext=0,numtext=0,radiotext=0,checktsxt=0,spareCount=0,chemistSubmittedCount=0,doctorSubmittedCount=0,checkstate=0,checkBoxIndex=0;
    /**
     * Local store used by getvalues and submit1. today_doc uses SQLite1 instead.
     */
    SQLite sqlite;
    TextView tv_survey;
    SQLite SQLite1;
    /**
     * Parsed login records. Element 0 supplies the SF code and division code for the post.
     */
    List<CustomerMe> CustomerMeList;
    String doccat,chmcat;
    String docclass;
    String docspcl;
    /**
     * Cached survey definition JSON from shared preferences. An empty value makes the code fetch
     * the definitions over the network instead.
     */
    String survey_details="";
    /**
     * The two mode captions, doctor first and chemist second, that showalertmode offers. Later
     * steps compare et_chemist's text against these same preference values.
     */
    String[] values;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey__details);
        // Pan mode keeps the window size fixed and shifts the content so a focused answer box
        // stays visible above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        SharedPreferences Preference = getSharedPreferences("Preference",0);
        String s = Preference.getString("language_string","");
        // Both branches apply a locale. With no saved language, selected receives "en", while
        // LocaleHelper still receives the empty string s.
        if(!(s.equals(""))){
            Log.d("conflang",s);
            selected(s);
            Context = LocaleHelper.setLocale(Survey_ActivityDetails.this,s);
            resources = Context.getResources();
        } else{
            Log.d("conflang","1231213");
            selected("en");
            Context = LocaleHelper.setLocale(Survey_ActivityDetails.this,s);
            resources = Context.getResources();
        }

        // Hides the toolbar held in a static field of FragmentSwitcherActivity. That field must be
        // non-null when this activity starts.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        backbutton=findViewById(R.id.back_btndcr);
        et_surveyname=findViewById(R.id.survey_name);
        submit=findViewById(R.id.submit_dcr1);
        recyclerView=findViewById(R.id.rv_question);
        rv_doc=findViewById(R.id.relative);
        radioButton=findViewById(R.id.radiobutton);
        // Same view id as et_surveyname, so both fields refer to one widget.
        et_doctor=findViewById(R.id.survey_name);
        linearLayout=findViewById(R.id.lv_dinamic);
        et_chemist=findViewById(R.id.survey_mode);
        tv_survey=findViewById(R.id.toolbar_title);
        sqlite = new SQLite(Survey_ActivityDetails.this);
        // Captions for the two modes, read once here and reused by showalertmode.
        values=new String[] {Shared_Preference_Common.getDrCapFromSP(Survey_ActivityDetails.this), Shared_Preference_Common.getChmCapFromSP(Survey_ActivityDetails.this)};

        // surveyId is matched as a whole item against every comma-separated Survey list below, so
        // it has to be present in the intent.
        surveyId = getIntent().getStringExtra("ID");
        surveyname = getIntent().getStringExtra("name");
        Log.d("surveyId",surveyId);
        Log.d("surveyname",surveyname);
        tv_survey.setText(surveyname);
        tv_survey.setSelected(true);
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Definitions come from the cached string when one exists. Otherwise survey_data fetches
        // them, and parsesurveydata runs only when the response arrives. The master filtering just
        // below may therefore see empty definitions; showalertmode and showalertdoc filter again
        // when they open.
        survey_details = Shared_Preference_Common.getsurveydetails(Survey_ActivityDetails.this);
        if(survey_details.equalsIgnoreCase("")){
            survey_data();
        } else {
            parsesurveydata(survey_details);
        }
        // Each master is stored in SQLite under a key made of the master name and the user's SF
        // code.
        strdoc=getvalues("doctor_master_"+Shared_Preference_Common.getsfcodeFromSP(Survey_ActivityDetails.this));
        // A null value, an empty string or the text "null" all count as no data. In that case each
        // list gets one empty placeholder entry, which the pickers skip or show as a blank row.
        if(strdoc!=null && !strdoc.isEmpty() && !strdoc.equals("null")) {
            Log.d("doctor",strdoc);
            // Keeps only the doctors that match the survey's speciality, class or category lists.
            parseJsonData1(strdoc);
        } else {
            doc_list.add("");
            doc_listid.add("");
            doc_listcat.add("");
            doc_listspcl.add("");
            doc_listclass.add("");
        }
        strchm=getvalues("chemist_master_"+Shared_Preference_Common.getsfcodeFromSP(Survey_ActivityDetails.this));
        if(strchm!=null && !strchm.isEmpty() && !strchm.equals("null")) {
            Log.d("chemist",strchm);
            // Keeps only the chemists whose category is in the survey's chemist-category lists.
            parseJsonDatachm(strchm);
        } else {
            chm_list.add("");
            chm_listid.add("");
            chm_listcat.add("");
        }
        strstkt=getvalues("stockist_master_"+Shared_Preference_Common.getsfcodeFromSP(Survey_ActivityDetails.this));
        if(strstkt!=null && !strstkt.isEmpty() && !strstkt.equals("null")) {
            // Stockists, unlisted doctors and hospitals are stored without any survey filter.
            parseJsonDatastkt(strstkt);
        } else {
            stkt_list.add("");
            stkt_listid.add("");
        }
        struldoc=getvalues("unlisted_doctor_master_"+Shared_Preference_Common.getsfcodeFromSP(Survey_ActivityDetails.this));
        if(struldoc!=null && !struldoc.isEmpty() && !struldoc.equals("null")) {
            parseJsonDatauldoc(struldoc);
        } else {
            uldoc_list.add("");
            uldoc_listid.add("");
        }
        stkhosp=getvalues("Hospital_master_"+Shared_Preference_Common.getsfcodeFromSP(Survey_ActivityDetails.this));
        if(stkhosp!=null && !stkhosp.isEmpty() && !stkhosp.equals("null")) {
            parseJsonDatahosp(stkhosp);
        } else {
            hosp_list.add("");
            hosp_listid.add("");
        }
        // Starts the fetch of already-submitted ids, which the pick handlers use to reject
        // customers who were already surveyed.
        surveyvali_detail();
        // Opens the picker for the current mode by comparing the mode text with the doctor
        // caption, the chemist caption and the literal "Stockist". With no mode chosen, it shows a
        // toast instead.
        et_doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(et_chemist.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.sclt_mode),Toast.LENGTH_LONG).show();
                } else if (et_chemist.getText().toString().equals(Shared_Preference_Common.getDrCapFromSP(Survey_ActivityDetails.this))) {
                    showalertdoc();
                } else if (et_chemist.getText().toString().equals(Shared_Preference_Common.getChmCapFromSP(Survey_ActivityDetails.this))) {
                    showalertchm();
                } else if (et_chemist.getText().toString().equals("Stockist")) {
                    showalertstock();
                }
            }
        });
        et_chemist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showalertmode();
            }
        });

        // The customer box must hold a name before submit1 runs. submit1 performs the per-question
        // validation.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(et_doctor.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.select)+Shared_Preference_Common.getDrCapFromSP(Survey_ActivityDetails.this),Toast.LENGTH_LONG).show();
                } else {
                    submit1();
                }
            }
        });
    }

    /**
     * Writes a Locale built from conf into the activity's Resources configuration. Strings read
     * through getResources() afterwards use that locale.
     */
    public  void  selected(String conf){
        Locale locale = new Locale(conf);
        Resources resource = getResources();
        DisplayMetrics displaymetrics = resource.getDisplayMetrics();
        Configuration configuration = resource.getConfiguration();
        configuration.locale = locale;
        resource.updateConfiguration(configuration,displaymetrics);

    }

    /**
     * Returns the Master_Sync_Values column of the first row that SQLite returns for keyvalue, or
     * null when there is no row. The cursor is closed on both paths before returning.
     */
    public String getvalues(String keyvalue){
        String mastervalues = null;
        Cursor cursor = sqlite.getAllMasterSyncData(keyvalue);
        if (cursor.moveToFirst()){
            mastervalues = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d("Values12345", keyvalue+"  "+mastervalues);
        }
        cursor.close();
        return mastervalues;
    }
    /**
     * Opens a searchable list of the doctors the survey targets. On a pick it records the doctor
     * in Dcrdatas, clears any drawn questions, and either fetches and draws the question set or
     * rejects a doctor who already has a submission.
     */
    public void showalertdoc() {

        // Re-filters the doctor master against the current definitions, which may have arrived
        // after onCreate ran.
        strdoc = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(Survey_ActivityDetails.this));
        if (strdoc != null && !strdoc.isEmpty() && !strdoc.equals("null")) {
            Log.d("doctor_45454",strdoc);
            parseJsonData1(strdoc);
        } else {
            doc_list.add("");
            doc_listid.add("");
            doc_listcat.add("");
            doc_listspcl.add("");
            doc_listclass.add("");
        }

        AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(Survey_ActivityDetails.this);
        LayoutInflater inflater = getLayoutInflater();
        // The same searchable list layout serves all four pickers: a header, a search box and a
        // ListView.
        View convertView = inflater.inflate(R.layout.dailog_searchablelist, null);
        alertDialog2.setView(convertView);

        alertDialog2.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        final EditText et_fromsearch = (EditText) convertView.findViewById(R.id.et_productsearch_alert);
        final TextView tv_searchheader = (TextView) convertView.findViewById(R.id.tv_searchheader);
        et_fromsearch.setHint(getResources().getString(R.string.search)+" "+Shared_Preference_Common.getDrCapFromSP(Survey_ActivityDetails.this)+" name");
        tv_searchheader.setText(getResources().getString(R.string.select)+" "+Shared_Preference_Common.getDrCapFromSP(Survey_ActivityDetails.this));
        final ListView rv_list = convertView.findViewById(R.id.dailogrv_list);

        // Cleared so that a reopened picker does not show entries from the previous opening twice.
        doc_listsplit.clear();
        doc_listidsplit.clear();
        doc_listcatsplit.clear();
        doc_listspclsplit.clear();
        doc_listclasssplit.clear();
        doc_Idsplit.clear();
        // These static fields feed both the question filter and the submit payload, so the
        // previous pick, a chemist's too, is cleared before a new one. An empty docid is sent as "0".
        Dcrdatas.docid="";
        Dcrdatas.cheid="";
        Dcrdatas.Survey_stype="";
        Dcrdatas.Survey_doccat="";
        Dcrdatas.Survey_docclass="";
        Log.d("docsize",doc_list.size()+" "+doc_listid.size()+" "+doc_listcat.size()+" "+doc_listclass.size()+" "+doc_listspcl.size());

        // Each record is "id,name,spcl,clscode,catcode". Splitting with limit -1 keeps trailing
        // empty fields, so "12,Name,,,7" gives five pieces: "12", "Name", "", "" and "7".
        for(int i = 0; i < doc_listclass.size(); i++) {
            String[] masterid1 = doc_listclass.get(i).split(",", -1);
            // The empty placeholder record splits into one piece and is skipped here.
            if (masterid1.length < 5) continue;
            // A doctor is offered when at least one of speciality, class or category is set and
            // the mode box shows the doctor caption.
            if ((!masterid1[2].equals("")||!masterid1[4].equals("")||!masterid1[3].equals(""))&&et_chemist.getText().toString().equals(Shared_Preference_Common.getDrCapFromSP(Survey_ActivityDetails.this))){
                // Adds the record once for every D entry across all questions' Stype lists.
                // Example: two questions with Stype "D,C" add the same doctor twice. The
                // LinkedHashSet pass below removes the repeat and keeps first-seen order.
                for(int j = 0; j < surveysplitstype.size(); j++){
                    String[] masterid12 = surveysplitstype.get(j).split(",");
                    Log.d("sptypesize",String.valueOf(masterid12.length));
                    for(int k=0;k<masterid12.length;k++){
                        Log.d("sptype96",String.valueOf(masterid12[k].equals("D")));
                        // Wrapping a single split entry in commas and searching for ",D," is true
                        // when the entry is exactly D.
                        if (("," + masterid12[k] + ",").indexOf(",D,") > -1) {
                            doc_listidsplit.add(masterid1[0] + "," + masterid1[1] +","+masterid1[2]+","+masterid1[3]+","+masterid1[4]);
                        }
                    }
                }
            }
        }

        // Only doc_listidsplit holds entries at this point. The other lists were cleared above, so
        // their set passes leave them empty.
        Set<String> doc_list1 = new LinkedHashSet<>(doc_listsplit);
        Set<String> doc_listid1 = new LinkedHashSet<>(doc_listidsplit);
        Set<String> doc_listcat1 = new LinkedHashSet<>(doc_listcatsplit);
        Set<String> doc_listspcl1 = new LinkedHashSet<>(doc_listspclsplit);
        Set<String> doc_listclass1= new LinkedHashSet<>(doc_listclasssplit);

        doc_listsplit.clear();
        doc_listsplit.addAll(doc_list1);
        doc_listidsplit.clear();
        doc_listidsplit.addAll(doc_listid1);
        doc_listcatsplit.clear();
        doc_listcatsplit.addAll(doc_listcat1);
        doc_listspclsplit.clear();
        doc_listspclsplit.addAll(doc_listspcl1);
        doc_listclasssplit.clear();
        doc_listclasssplit.addAll(doc_listclass1);

        // Rebuilds the display lists from the unique records so that index i of each list
        // describes one doctor. The name goes to the row, the id to doc_Idsplit, field 4 to the
        // category list, field 2 to the speciality list and field 3 to the class list.
        for(int i = 0; i < doc_listidsplit.size(); i++) {
            Log.d("splited_doc",doc_listidsplit.get(i).toString());
            String[] masterid1 = doc_listidsplit.get(i).split(",", -1);
            doc_listsplit.add(masterid1[1]);
            doc_Idsplit.add(masterid1[0]);
            doc_listcatsplit.add(masterid1[4]);
            doc_listspclsplit.add((masterid1[2]));
            doc_listclasssplit.add((masterid1[3]));
        }
        Log.d("docsizesplit",doc_listsplit.size()+" "+doc_Idsplit.size()+" "+doc_listcatsplit.size()+" "+doc_listspclsplit.size()+" "+doc_listclasssplit.size());

        // The search filter narrows the visible rows without changing doc_listsplit. That is why
        // the click handler looks up the picked name instead of trusting the row position.
        adapter = new ArrayAdapter(Survey_ActivityDetails.this, android.R.layout.simple_list_item_1, doc_listsplit);
        rv_list.setAdapter(adapter);

        AlertDialog alertDialog1 = alertDialog2.create();

        et_fromsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Takes the name from the filtered view and scans every list index with that name.
                // If two doctors share a name, the later one overwrites the earlier, so its codes
                // are used.
                String name = rv_list.getItemAtPosition(position).toString();
                for (int i = 0; i < doc_listsplit.size(); i++) {
                    if (name.equals(doc_listsplit.get(i))) {
                        // parsesurveydatawithfilter reads these Dcrdatas fields to choose
                        // questions, and submit1 reads docid for Doctor_code.
                        Dcrdatas.docid = doc_Idsplit.get(i);
                        Dcrdatas.Survey_stype = doc_listspclsplit.get(i);
                        Dcrdatas.Survey_doccat = doc_listcatsplit.get(i);
                        Dcrdatas.Survey_docclass = doc_listclasssplit.get(i);
                        Log.d("special",Dcrdatas.Survey_stype);
                        et_doctor.setText(name);
                        // Clears the drawn questions and resets widget lists, tags, button ids and
                        // cursors, so the next drawing starts at index 0 and submit1 reads the
                        // widgets of this doctor only.
                        linearLayout.removeAllViews();
                        TexteditTexts.clear();
                        NumericTexts.clear();
                        RadiogroupText.clear();
                        RadioText.clear();
                        CheckText.clear();
                        filledTextCount=0;
                        filledNumericCount=0;
                        checkedRadioCount=0;
                        checkedBoxCount=0;
                        textAnswerIndex=0;
                        numericAnswerIndex=0;
                        radioAnswerIndex=0;
                        checkAnswerIndex=0;
                        edit1tx = 0;
                        edit2tx = 0;
                        radiotx = 0;
                        checktx = 0;
                        radiobt = 0;
                    }
                }
                // Counts how often the picked id appears among the doctor ids already submitted
                // for this survey. Zero means the survey is still open for this doctor.
                for (int j = 0; j < surveysubdoc.size(); j++) {
                    if (surveysubdoc.get(j).equals(Dcrdatas.docid)) {
                        doctorSubmittedCount++;
                    }
                }
                Log.d("mad",String.valueOf(doctorSubmittedCount));
                if (doctorSubmittedCount == 0) {
                    // Fetches the definitions again and draws the questions that match this
                    // doctor's codes when the response arrives.
                    Orderproduct_detail();
                } else {
                    // The counter is a field shared across picks, so it is zeroed here before the
                    // rejection. The customer box is cleared so that submit refuses to run.
                    doctorSubmittedCount=0;
                    et_doctor.setText("");
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.survey_alrdy_sub), Toast.LENGTH_LONG).show();

                }
                alertDialog1.cancel();
            }
        });
        alertDialog1.show();
    }
    /**
     * Chemist picker with the same flow as the doctor picker. It records the chemist's id and
     * category in Dcrdatas, then draws the matching questions or rejects a chemist who already has
     * a submission.
     */
    public void showalertchm() {
        strchm=getvalues("chemist_master_"+Shared_Preference_Common.getsfcodeFromSP(Survey_ActivityDetails.this));
        if(strchm!=null && !strchm.isEmpty() && !strchm.equals("null")) {
            Log.d("chemist",strchm);
            parseJsonDatachm(strchm);
        } else {
            chm_list.add("");
            chm_listid.add("");
            chm_listcat.add("");
        }

        AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(Survey_ActivityDetails.this);
        LayoutInflater inflater = getLayoutInflater();
        View convertView = inflater.inflate(R.layout.dailog_searchablelist, null);
        alertDialog2.setView(convertView);

        alertDialog2.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        final EditText et_fromsearch = (EditText) convertView.findViewById(R.id.et_productsearch_alert);
        final TextView tv_searchheader = (TextView) convertView.findViewById(R.id.tv_searchheader);
        et_fromsearch.setHint(getResources().getString(R.string.search)+" "+Shared_Preference_Common.getChmCapFromSP(Survey_ActivityDetails.this)+"name");
        tv_searchheader.setText(getResources().getString(R.string.select)+" "+Shared_Preference_Common.getChmCapFromSP(Survey_ActivityDetails.this));
        final ListView rv_list = convertView.findViewById(R.id.dailogrv_list);
        chm_listsplit.clear();
        chm_listsplitid.clear();
        chm_listsplitcat.clear();
        chm_Idsplit.clear();
        // Cleared so an earlier chemist or doctor pick does not reach the filter or the payload. An
        // empty cheid is sent as "0".
        Dcrdatas.cheid="";
        Dcrdatas.docid="";
        Dcrdatas.Survey_chmCat="";

        Log.d("docsize",chm_list.size()+" "+chm_listid.size()+" "+chm_listcat.size());
        // Each record is "id,cat,name". A plain split drops trailing empty pieces, so "5,C1,"
        // gives two pieces and is skipped. "5,,Name" gives three pieces, but its empty category
        // fails the test below.
        for(int i = 0; i < chm_listcat.size(); i++) {
            String[] masterid1 = chm_listcat.get(i).split(",");
            if (masterid1.length < 3) continue;
            // A chemist is offered when its category is set and the mode box shows the chemist
            // caption.
            if (!masterid1[1].equals("")&&et_chemist.getText().toString().equals(Shared_Preference_Common.getChmCapFromSP(Survey_ActivityDetails.this))){
                for(int j = 0; j < surveysplitstype.size(); j++){
                    String[] masterid12 = surveysplitstype.get(j).split(",");
                    Log.d("sptypesize",String.valueOf(masterid12.length));
                    for(int k=0;k<masterid12.length;k++){
                        Log.d("sptype96",String.valueOf(masterid12[k].equals("C")));
                        // Adds the record once per C entry across all questions' Stype lists. The
                        // set pass below keeps one copy in first-seen order.
                        if (("," + masterid12[k] + ",").indexOf(",C,") > -1) {
                            chm_listsplitid.add(masterid1[0] + "," + masterid1[1] +","+masterid1[2]);
                        }
                    }
                }
            }
        }

        Set<String> chm_listid1 = new LinkedHashSet<>(chm_listsplitid);
        chm_listsplitid.clear();
        chm_listsplitid.addAll(chm_listid1);
        // Splits the unique records into the name for the row, the id and the category, all at the
        // same index.
        for(int i = 0; i < chm_listsplitid.size(); i++) {
            Log.d("splited_che",chm_listsplitid.get(i).toString());
            String[] masterid1 = chm_listsplitid.get(i).split(",");
            chm_listsplit.add(masterid1[2]);
            chm_Idsplit.add(masterid1[0]);
            chm_listsplitcat.add(masterid1[1]);
        }
        Log.d("cheeesize",chm_Idsplit.size()+" "+chm_listsplit.size()+" "+chm_listsplitcat.size());
        adapter = new ArrayAdapter(Survey_ActivityDetails.this, android.R.layout.simple_list_item_1, chm_listsplit);
        rv_list.setAdapter(adapter);

        AlertDialog alertDialog1 = alertDialog2.create();

        et_fromsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Same name lookup as in the doctor picker. Position in the filtered list is not
                // an index into chm_listsplit.
                String name = rv_list.getItemAtPosition(position).toString();
                for (int i = 0; i < chm_listsplit.size(); i++) {
                    if (name.equals(chm_listsplit.get(i))) {
                        et_doctor.setText(name);
                        // parsesurveydatawithfilter matches Survey_chmCat against each question's
                        // ChmCat list, and submit1 sends cheid as Chemist_code.
                        Dcrdatas.cheid = chm_Idsplit.get(i);
                        Dcrdatas.Survey_chmCat=chm_listsplitcat.get(i);
                        Log.d("specialchm",Dcrdatas.Survey_chmCat);
                        linearLayout.removeAllViews();
                        TexteditTexts.clear();
                        NumericTexts.clear();
                        RadiogroupText.clear();
                        RadioText.clear();
                        CheckText.clear();
                        filledTextCount=0;
                        filledNumericCount=0;
                        checkedRadioCount=0;
                        checkedBoxCount=0;
                        textAnswerIndex=0;
                        numericAnswerIndex=0;
                        radioAnswerIndex=0;
                        checkAnswerIndex=0;
                        edit1tx = 0;
                        edit2tx = 0;
                        radiotx = 0;
                        checktx = 0;
                        radiobt = 0;
                    }
                }
                // Counts how often the picked id appears among the chemist ids already submitted
                // for this survey.
                for (int j = 0; j < surveysubche.size(); j++) {
                    if (surveysubche.get(j).equals(Dcrdatas.cheid)) {
                        chemistSubmittedCount++;
                    }
                }
                if (chemistSubmittedCount == 0) {
                    Orderproduct_detail();
                } else {
                    chemistSubmittedCount=0;
                    et_doctor.setText("");
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.survey_alrdy_sub), Toast.LENGTH_LONG).show();
                }
                alertDialog1.cancel();
            }
        });
        alertDialog1.show();
    }
    /**
     * Lists the unfiltered stockist names. A pick only fills the customer box and removes drawn
     * widgets. It sets no Dcrdatas id and fetches no questions.
     */
    public void showalertstock() {
        for(int i=0;i<stkt_list.size();i++){
            Log.d("Doct", stkt_list.get(i));
        }
        AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(Survey_ActivityDetails.this);
        LayoutInflater inflater = getLayoutInflater();
        View convertView = inflater.inflate(R.layout.dailog_searchablelist, null);
        alertDialog2.setView(convertView);

        alertDialog2.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        final EditText et_fromsearch = (EditText) convertView.findViewById(R.id.et_productsearch_alert);
        final TextView tv_searchheader = (TextView) convertView.findViewById(R.id.tv_searchheader);
        et_fromsearch.setHint(getResources().getString(R.string.search)+" "+getResources().getString((R.string.Stockist)));
        tv_searchheader.setText(getResources().getString(R.string.sclt_stock));
        final ListView rv_list = convertView.findViewById(R.id.dailogrv_list);

        adapter = new ArrayAdapter(Survey_ActivityDetails.this, android.R.layout.simple_list_item_1, stkt_list);

        rv_list.setAdapter(adapter);

        AlertDialog alertDialog1 = alertDialog2.create();

        et_fromsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String name = rv_list.getItemAtPosition(position).toString();
                for (int i = 0; i < stkt_list.size(); i++) {
                    if (name.equals(stkt_list.get(i))) {
                        et_doctor.setText(name);
                        linearLayout.removeAllViews();
                        TexteditTexts.clear();
                        NumericTexts.clear();
                        RadiogroupText.clear();
                        RadioText.clear();
                        CheckText.clear();
                    }
                }
                alertDialog1.cancel();
            }
        });
        alertDialog1.show();
    }
    /**
     * Offers the two mode captions. A pick sets the mode, clears the customer box and the drawn
     * questions, then reloads definitions, submitted ids and the doctor and chemist masters, so
     * the next picker filters against fresh data.
     */
    public void showalertmode(){
        // Loads and filters the doctor and chemist masters before the picker opens. The pick
        // handler does this again after reloading the definitions.
        strdoc=getvalues("doctor_master_"+Shared_Preference_Common.getsfcodeFromSP(Survey_ActivityDetails.this));
        if(strdoc!=null && !strdoc.isEmpty() && !strdoc.equals("null")) {
            Log.d("doctor_45454",strdoc);
            parseJsonData1(strdoc);
        } else {
            doc_list.add("");
            doc_listid.add("");
            doc_listcat.add("");
            doc_listspcl.add("");
            doc_listclass.add("");
        }
        strchm=getvalues("chemist_master_"+Shared_Preference_Common.getsfcodeFromSP(Survey_ActivityDetails.this));
        if(strchm!=null && !strchm.isEmpty() && !strchm.equals("null")) {
            Log.d("chemist",strchm);
            parseJsonDatachm(strchm);
        } else {
            chm_list.add("");
            chm_listid.add("");
            chm_listcat.add("");
        }

        AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(Survey_ActivityDetails.this);
        LayoutInflater inflater = getLayoutInflater();
        View convertView = inflater.inflate(R.layout.dailog_searchablelist, null);
        alertDialog2.setView(convertView);

        alertDialog2.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Rebuilt from values on every opening, so the list holds exactly the two captions.
        modelists.clear();
        for(int i=0;i<values.length;i++){

            modelists.add(values[i]);
        }
        final EditText et_fromsearch = (EditText) convertView.findViewById(R.id.et_productsearch_alert);
        final TextView tv_searchheader = (TextView) convertView.findViewById(R.id.tv_searchheader);
        et_fromsearch.setHint(getResources().getString(R.string.search)+" "+getResources().getString(R.string.mode));
        tv_searchheader.setText(getResources().getString(R.string.sclt_mode));
        final ListView rv_list = convertView.findViewById(R.id.dailogrv_list);

        adapter = new ArrayAdapter(Survey_ActivityDetails.this, android.R.layout.simple_list_item_1, modelists);
        rv_list.setAdapter(adapter);

        AlertDialog alertDialog1 = alertDialog2.create();

        et_fromsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                // Any caption the user picks replaces the mode. The customer box is emptied
                // because a customer from the old mode would not match the new filters.
                String mode = rv_list.getItemAtPosition(i).toString();
                for (int j = 0; j < modelists.size(); j++) {
                    if (mode.equals(modelists.get(j))) {
                        et_chemist.setText(mode);
                        et_doctor.setText("");
                        linearLayout.removeAllViews();
                        TexteditTexts.clear();
                        NumericTexts.clear();
                        RadiogroupText.clear();
                        RadioText.clear();
                        CheckText.clear();
                        filledTextCount=0;
                        filledNumericCount=0;
                        checkedRadioCount=0;
                        checkedBoxCount=0;
                        textAnswerIndex=0;
                        numericAnswerIndex=0;
                        radioAnswerIndex=0;
                        checkAnswerIndex=0;
                        edit1tx = 0;
                        edit2tx = 0;
                        radiotx = 0;
                        checktx = 0;
                        radiobt = 0;
                    }
                }
                alertDialog1.cancel();
                // Reloads the definitions from the cached string, or starts a network fetch when
                // the cache is empty.
                survey_details = Shared_Preference_Common.getsurveydetails(Survey_ActivityDetails.this);
                if(survey_details.equalsIgnoreCase("")){
                    survey_data();
                } else {
                    parsesurveydata(survey_details);
                }
                // Starts a new fetch of submitted ids so that recent submissions count when the
                // next customer is picked.
                surveyvali_detail();
                // Re-filters the masters. When the definitions came from the cache they are
                // already parsed at this point. After a network fetch the filter runs against the
                // lists that were present before the fetch.
                strdoc=getvalues("doctor_master_"+Shared_Preference_Common.getsfcodeFromSP(Survey_ActivityDetails.this));
                if(strdoc!=null && !strdoc.isEmpty() && !strdoc.equals("null")) {
                    parseJsonData1(strdoc);
                } else {
                    doc_list.add("");
                    doc_listid.add("");
                    doc_listspcl.add("");
                    doc_listcat.add("");
                    doc_listclass.add("");
                }
                strchm=getvalues("chemist_master_"+Shared_Preference_Common.getsfcodeFromSP(Survey_ActivityDetails.this));
                if(strchm!=null && !strchm.isEmpty() && !strchm.equals("null")) {
                    parseJsonDatachm(strchm);
                } else {
                    chm_list.add("");
                    chm_listid.add("");
                    chm_listcat.add("");
                }
            }
        });
        alertDialog1.show();
    }
    /**
     * Fills the definition lists from a survey JSON array. For each survey object, every
     * survey_for row whose Survey list contains surveyId adds one entry to each parallel list. The
     * method then makes trailing-comma-trimmed copies of the speciality, chemist category, doctor
     * category, doctor class and Stype lists for the master filters.
     */
    public void parsesurveydata(String jsonvalue) {
        // The inner catch prints a JSONException. Any other exception reaches the outer catch,
        // which shows a toast with its message.
        try {
            try {
                // Every list is cleared first, so a second call from showalertmode replaces the
                // definitions instead of appending to them.
                surveylist.clear();
                surveylistid.clear();
                survey_models.clear();
                surveyspcl.clear();
                surveychmcat.clear();
                surveyanswer.clear();
                surveyquestion.clear();
                surveyqc_id.clear();
                survey_Qlength.clear();
                survey_mandatory.clear();
                surveysplitspcl.clear();
                surveyanswersplit.clear();
                surveydoccat.clear();
                surveydocclass.clear();
                surveystype.clear();
                surveysplitchmcat.clear();
                surveysplitdoccat.clear();
                surveysplitdocclass.clear();
                surveysplitstype.clear();
                surveyquestionid.clear();
                surveyquestionNew.clear();
                JSONArray myjsonArray = new JSONArray(jsonvalue);
                Log.d("jsonarray", myjsonArray.toString());

                if (myjsonArray.length() > 0) {
                    for (int j = 0; j < myjsonArray.length(); j++) {
                        JSONObject jsonObject = myjsonArray.getJSONObject(j);
                        // getString throws when a key is missing. That ends parsing at that row
                        // and leaves the lists filled only up to it.
                        String surid = jsonObject.getString("id");
                        String surname = jsonObject.getString("name");
                        String fdate = jsonObject.getString("from_date");
                        String tdate = jsonObject.getString("to_date");
                        JSONArray jsonArray = jsonObject.getJSONArray("survey_for");
                        Log.d("innerelam", jsonArray.toString());

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json = jsonArray.getJSONObject(i);
                            // Wrapping both sides in commas matches whole ids only. With surveyId
                            // "4", a Survey value of "14,4" becomes ",14,4,", which contains
                            // ",4,". A value of "14" becomes ",14,", which does not.
                            if (("," +  json.getString("Survey") + ",").indexOf("," +surveyId + ",") > -1) {
                                String qu_id = json.getString("id");
                                String dr_cat = json.getString("DrCat");
                                String specail = json.getString("DrSpl");
                                String classname = json.getString("DrCls");
                                String cat = json.getString("HosCls");
                                String chemcat = json.getString("ChmCat");
                                String stkstate = json.getString("Stkstate");
                                String stkhq = json.getString("StkHQ");
                                String type = json.getString("Stype");
                                String qu_Cid = json.getString("Qc_id");
                                String qutype = json.getString("Qtype");
                                String qu_Lenth = json.getString("Qlength");
                                String question = json.getString("Qname");
                                String mandatory = json.getString("Mandatory");
                                String answer = json.getString("Qanswer");
                                String status_flage = json.getString("Active_Flag");
                                // Each matching row adds one entry to every parallel list, so
                                // index i refers to the same question in all of them.
                                surveylistid.add(surid);
                                surveylist.add(surname);
                                surveyanswer.add(answer);
                                surveyquestion.add(question);
                                surveyquestionNew.add(question+","+qu_id);
                                surveyqc_id.add(qu_Cid);
                                surveyspcl.add(specail);
                                surveychmcat.add(chemcat);
                                survey_Qlength.add(qu_Lenth);
                                survey_mandatory.add(mandatory);
                                surveydoccat.add(dr_cat);
                                surveydocclass.add(classname);
                                surveystype.add(type);
                                surveyquestionid.add(qu_id);
                            }
                        }
                    }

                    Log.d("size1",String.valueOf(surveyspcl.size()));
                    // Removes one trailing comma: "5,7," becomes "5,7". A row whose DrSpl is just
                    // "," becomes "", so String.join over these copies is empty when no row lists
                    // a speciality.
                    for(int i = 0; i < surveyspcl.size(); i++) {
                        Log.d("spcl1",surveyspcl.get(i).toString());
                        Log.d("spcl2",surveyspcl.get(i).replaceAll(",$", ""));
                        String temp = surveyspcl.get(i).replaceAll(",$", "");
                        String[] spcl = temp.split(",");
                        surveysplitspcl.add(temp);
                        Log.d("size2",String.valueOf(surveysplitspcl.size()));
                        Log.d("size5",String.valueOf(surveysplitspcl.get(i).toString()));
                    }
                    // Applies the same trailing-comma trim to chemist categories. The result is
                    // what parseJsonDatachm splits.
                    for(int i = 0; i < surveychmcat.size(); i++) {
                        Log.d("cat3",surveychmcat.toString());
                        String temp = surveychmcat.get(i).replaceAll(",$", "");
                        surveysplitchmcat.add(temp);
                        Log.d("sizecat",String.valueOf(surveysplitchmcat.size()));
                        Log.d("sizecat2",String.valueOf(surveysplitchmcat.get(i).toString()));
                    }
                    for(int i = 0; i < surveydoccat.size(); i++) {
                        Log.d("cat33",surveydoccat.toString());
                        String temp = surveydoccat.get(i).replaceAll(",$", "");
                        surveysplitdoccat.add(temp);
                        Log.d("sizecatx3",String.valueOf(surveysplitdoccat.size()));
                        Log.d("sizecatx2",String.valueOf(surveysplitdoccat.get(i).toString()));
                    }
                    for(int i = 0; i < surveydocclass.size(); i++) {
                        Log.d("catx33",surveydocclass.toString());
                        String temp = surveydocclass.get(i).replaceAll(",$", "");
                        surveysplitdocclass.add(temp);
                        Log.d("sizecatxx",String.valueOf(surveysplitdocclass.size()));
                        Log.d("sizecatxx",String.valueOf(surveysplitdocclass.get(i).toString()));
                    }
                    // Stype values are trimmed the same way. The split field keeps the pieces of
                    // the last row only.
                    for(int i = 0; i < surveystype.size(); i++) {
                        Log.d("typex33",surveystype.toString());
                        String temp = surveystype.get(i).replaceAll(",$", "");
                        surveysplitstype.add(temp);
                        split = surveysplitstype.get(i).split(",");
                        Log.d("sizetypexx55",String.valueOf(surveysplitstype.size()));
                        Log.d("sizetypexx55",String.valueOf(surveysplitstype.get(i).toString()));
                    }
                } else {
                    surveylist.add("");
                    surveylistid.add("");
                    surveyspcl.add("");
                    surveyanswer.add("");
                    surveyquestion.add("");
                    surveyqc_id.add("");
                    survey_Qlength.add("");
                    survey_mandatory.add("");
                    surveysplitspcl.add("");
                    surveydoccat.add("");
                    surveydocclass.add("");
                    surveychmcat.add("");
                    surveystype.add("");
                    surveyquestionid.add("");
                    surveyquestionNew.add("");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(Survey_ActivityDetails.this, getResources().getString(R.string.somthingwrong)+e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d("Item Detailsinput1", e.getMessage());
        }
    }
    /**
     * Rebuilds the question set for the chosen customer from a fresh survey response, then draws
     * one widget block per question. In doctor mode, a question is kept when the chosen doctor's
     * speciality is in that question's speciality list; a question that lists no speciality is
     * matched on the doctor's class instead, and one that lists no class either on the doctor's
     * category. In chemist mode, it is kept when its types include "C" and its chemist-category
     * list holds the chosen chemist's category.
     */
    public void parsesurveydatawithfilter(String jsonvalue) {
        try {
            try {
                surveylist.clear();
                surveylistid.clear();
                survey_models.clear();
                surveyspcl.clear();
                surveyanswer.clear();
                surveyquestion.clear();
                surveyqc_id.clear();
                survey_Qlength.clear();
                survey_mandatory.clear();
                surveyanswersplit.clear();
                // Removes the widgets of any earlier question set before this response is drawn.
                linearLayout.removeAllViews();
                TexteditTexts.clear();
                NumericTexts.clear();
                RadiogroupText.clear();
                RadioText.clear();
                CheckText.clear();
                surveyquestionNew.clear();
                surveyQuestionsplite.clear();
                surveyQuestionIdsplite.clear();
                JSONArray myjsonArray = new JSONArray(jsonvalue);
                Log.d("jsonarray", myjsonArray.toString());
                Log.d("jsonarraysize1",String.valueOf(myjsonArray.length()));

                if (myjsonArray.length() > 0) {
                    for (int j = 0; j < myjsonArray.length(); j++) {
                        JSONObject jsonObject = myjsonArray.getJSONObject(j);
                        JSONArray jsonArray = jsonObject.getJSONArray("survey_for");
                        Log.d("innerelam", jsonArray.toString()+" "+jsonArray.length());

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json = jsonArray.getJSONObject(i);
                            // Same whole-id match on surveyId as in parsesurveydata.
                            if (("," +  json.getString("Survey") + ",").indexOf("," +surveyId+ ",") > -1) {

                                // Doctor mode applies when the mode box equals the doctor caption,
                                // ignoring case.
                                if(et_chemist.getText().toString().equalsIgnoreCase(Shared_Preference_Common.getDrCapFromSP(Survey_ActivityDetails.this))){
                                    String[] masterid1 = json.getString("Stype").replaceAll(",$", "").split(",");
                                    Log.d("typelength",String.valueOf(masterid1.length)+"=="+masterid1);
                                    // The widget and counter resets run once per Stype entry.
                                    // Drawing happens only after all rows are read, so at this
                                    // point they only zero the lists and counters.
                                    for(int k=0;k<masterid1.length;k++){
                                        Log.d("typestring",masterid1[k]);
                                        linearLayout.removeAllViews();
                                        TexteditTexts.clear();
                                        NumericTexts.clear();
                                        RadiogroupText.clear();
                                        RadioText.clear();
                                        CheckText.clear();
                                        filledTextCount=0;
                                        filledNumericCount=0;
                                        checkedRadioCount=0;
                                        checkedBoxCount=0;
                                        textAnswerIndex=0;
                                        numericAnswerIndex=0;
                                        radioAnswerIndex=0;
                                        checkAnswerIndex=0;
                                        edit1tx = 0;
                                        edit2tx = 0;
                                        radiotx = 0;
                                        checktx = 0;
                                        radiobt = 0;
                                        // Only D entries add questions in doctor mode. Other
                                        // entries in the same Stype list add nothing here.
                                        if(masterid1[k].equalsIgnoreCase("D")){
                                            Log.d("codertype",masterid1[k]+"--D");
                                            String[] masterid = json.getString("DrSpl").replaceAll(",$", "").split(",");
                                            String[] masterclass = json.getString("DrCls").replaceAll(",$", "").split(",");
                                            String[] mastercatcode = json.getString("DrCat").replaceAll(",$", "").split(",");
                                            // String.join of the pieces is empty only when the
                                            // speciality list has no text. Example: DrSpl ","
                                            // trims to "", which splits to a single empty piece,
                                            // so the code falls through to the class list.
                                            if (!String.join("", masterid).isEmpty()) {
                                                for (int h = 0; h < masterid.length; h++) {
                                                    // Survey_stype is the picked doctor's
                                                    // Doc_Special_Code as stored in the master record.
                                                    // It is compared whole with each listed code.
                                                    if (Dcrdatas.Survey_stype.equals(masterid[h])) {
                                                        String qu_id = json.getString("id");
                                                        String qu_Cid = json.getString("Qc_id");
                                                        String qu_Lenth = json.getString("Qlength");
                                                        String question = json.getString("Qname");
                                                        String mandatory = json.getString("Mandatory");
                                                        String answer = json.getString("Qanswer");
                                                        surveyanswer.add(answer);
                                                        surveyquestion.add(question);
                                                        surveyqc_id.add(qu_Cid);
                                                        survey_Qlength.add(qu_Lenth);
                                                        survey_mandatory.add(mandatory);
                                                        surveyquestionNew.add(question+","+qu_id);
                                                    }
                                                }
                                            } else if (!String.join("", masterclass).isEmpty()) {
                                                Log.d("coderclass",String.valueOf(masterclass.length));
                                                for (int k1 = 0; k1 < masterclass.length; k1++) {
                                                    Log.d("coder_1++",masterclass[k1]+" "+Dcrdatas.Survey_docclass);
                                                    // Survey_docclass is the picked doctor's
                                                    // Doc_ClsCode. This branch runs only when the
                                                    // question lists no speciality.
                                                    if (Dcrdatas.Survey_docclass.equals(masterclass[k1])) {
                                                        String qu_id = json.getString("id");
                                                        String qu_Cid = json.getString("Qc_id");
                                                        String qu_Lenth = json.getString("Qlength");
                                                        String question = json.getString("Qname");
                                                        String mandatory = json.getString("Mandatory");
                                                        String answer = json.getString("Qanswer");
                                                        surveyanswer.add(answer);
                                                        surveyquestion.add(question);
                                                        surveyqc_id.add(qu_Cid);
                                                        survey_Qlength.add(qu_Lenth);
                                                        survey_mandatory.add(mandatory);
                                                        surveyquestionNew.add(question+","+qu_id);
                                                    }
                                                }
                                            } else  if (mastercatcode.length > 0) {
                                                Log.d("codercat",String.valueOf(mastercatcode.length));
                                                for (int k1 = 0; k1 < mastercatcode.length; k1++) {
                                                    Log.d("coder_2++",mastercatcode[k1]+" "+Dcrdatas.Survey_doccat);
                                                    if (Dcrdatas.Survey_doccat.equals(mastercatcode[k1])) {
                                                        String qu_id = json.getString("id");
                                                        String qu_Cid = json.getString("Qc_id");
                                                        String qu_Lenth = json.getString("Qlength");
                                                        String question = json.getString("Qname");
                                                        String mandatory = json.getString("Mandatory");
                                                        String answer = json.getString("Qanswer");
                                                        surveyanswer.add(answer);
                                                        surveyquestion.add(question);
                                                        surveyqc_id.add(qu_Cid);
                                                        survey_Qlength.add(qu_Lenth);
                                                        survey_mandatory.add(mandatory);
                                                        surveyquestionNew.add(question+","+qu_id);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else if(et_chemist.getText().toString().equalsIgnoreCase(Shared_Preference_Common.getChmCapFromSP(Survey_ActivityDetails.this))){
                                    String[] masterid1 = json.getString("Stype").replaceAll(",$", "").split(",");
                                    Log.d("sptypesize",String.valueOf(masterid1.length));
                                    for(int k=0;k<masterid1.length;k++){
                                        Log.d("sptype96",String.valueOf(masterid1[k].equals("C")));
                                        // The question is kept only when one Stype entry is
                                        // exactly C and its ChmCat list holds the picked chemist's
                                        // category.
                                        if (("," + masterid1[k] + ",").indexOf(",C,") > -1) {
                                            String[] masterchmClass = json.getString("ChmCat").replaceAll(",$", "").split(",");
                                            for (int k1 = 0; k1 < masterchmClass.length; k1++) {
                                                Log.d("coder_ch++", masterchmClass[k1] + " " + Dcrdatas.Survey_chmCat);
                                                if (Dcrdatas.Survey_chmCat.equals(masterchmClass[k1])) {
                                                    String qu_id = json.getString("id");
                                                    String qu_Cid = json.getString("Qc_id");
                                                    String qu_Lenth = json.getString("Qlength");
                                                    String question = json.getString("Qname");
                                                    String mandatory = json.getString("Mandatory");
                                                    String answer = json.getString("Qanswer");
                                                    surveyanswer.add(answer);
                                                    surveyquestion.add(question);
                                                    surveyqc_id.add(qu_Cid);
                                                    survey_Qlength.add(qu_Lenth);
                                                    survey_mandatory.add(mandatory);
                                                    surveyquestionNew.add(question + "," + qu_id);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    Log.d("bfhfd",surveyanswer.size()+ " "+surveyquestion.size()+" "+surveyqc_id.size());

                    // Trims one trailing comma from each option list. Example: "A,B," becomes
                    // "A,B", so the last option is not empty.
                    for(int i = 0; i < surveyanswer.size(); i++) {
                        String temp = surveyanswer.get(i).replaceAll(",$", "");
                        surveyanswersplit.add(temp);
                    }
                    // Splits "question,id" into its two parts at matching indexes. Example: "Q
                    // text,42" gives the text "Q text" and the id "42".
                    for(int i = 0; i < surveyquestionNew.size(); i++) {
                        Log.d("Question",surveyquestionNew.get(i).toString());
                        String[] masterspcl = surveyquestionNew.get(i).split(",");
                        surveyQuestionsplite.add(masterspcl[0]);
                        surveyQuestionIdsplite.add(masterspcl[1]);
                        Log.d("Question",surveyQuestionsplite.get(i).toString()+"---"+surveyQuestionIdsplite.get(i).toString());
                    }
                    // Draws the kept questions in order. The number shown, i+1, is also used as
                    // the view id. Each widget-kind list grows in question order, and submit1
                    // relies on that order to pair widgets with questions.
                    for(int i=0;i<surveyqc_id.size();i++){
                        if(surveyqc_id.get(i).equals("1")){
                            addmultipletableViews(surveyQuestionsplite.get(i), String.valueOf(i + 1), survey_Qlength.get(i));
                        } else if(surveyqc_id.get(i).equals("2")){
                            addEdittextNumerictableViews(surveyQuestionsplite.get(i), String.valueOf(i + 1), survey_Qlength.get(i));
                        } else if(surveyqc_id.get(i).equals("3")){
                            addRadiobuttontableViews(surveyQuestionsplite.get(i), String.valueOf(i + 1), surveyanswersplit.get(i));
                        } else if(surveyqc_id.get(i).equals("4")){
                            addCheckboxtableViews(surveyQuestionsplite.get(i), String.valueOf(i + 1), surveyanswersplit.get(i));
                        }
                    }
                } else {
                    surveyanswer.add("");
                    surveyquestion.add("");
                    surveyqc_id.add("");
                    survey_Qlength.add("");
                    survey_mandatory.add("");
                    surveyquestionNew.add("");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(Survey_ActivityDetails.this, getResources().getString(R.string.somthingwrong)+e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d("Item Detailsinput1", e.getMessage());
        }
    }
    /**
     * Filters the doctor master by the current survey definitions, using exactly one criterion,
     * picked in this order: speciality lists when any question lists one, otherwise class lists,
     * otherwise category lists. If all three lists are empty, no doctor is kept and doc_list ends
     * up empty instead of holding a placeholder.
     */
    private void parseJsonData1(String jsonarray) {
        // A malformed string throws before the lists are cleared, so in that case the lists keep
        // their earlier content.
        try {
            JSONArray jsonArray = new JSONArray(jsonarray);
            doc_list.clear();
            doc_listid.clear();
            doc_listcat.clear();
            doc_listspcl.clear();
            doc_listclass.clear();
            Log.e("jsonarray1223", jsonArray.toString());
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    // The speciality criterion applies when any definition lists a speciality. The
                    // criterion is chosen once for the whole master, not per doctor.
                    if(!String.join("", surveysplitspcl).isEmpty()) {
                        for(int z = 0; z < surveysplitspcl.size(); z++) {
                            String[] masterspcl = surveysplitspcl.get(z).split(",");
                            for (int y = 0; y < masterspcl.length; y++) {
                                // A doctor is kept when its Doc_Special_Code, wrapped in commas,
                                // contains a listed code as a whole item: listed "7" matches "3,7"
                                // but not "17". A doctor that matches several codes or rows is
                                // added once per match, and the set pass removes the repeats.
                                if (("," + jsonObject1.getString("Doc_Special_Code") + ",").indexOf("," + masterspcl[y] + ",") > -1) {
                                    String name = jsonObject1.getString("name");
                                    String id = jsonObject1.getString("id");
                                    String spcl = jsonObject1.getString("Doc_Special_Code");
                                    String clscode = jsonObject1.getString("Doc_ClsCode");
                                    String catcode = jsonObject1.getString("Doc_Cat_Code");
                                    doc_list.add(name);
                                    doc_listid.add(id);
                                    doc_listspcl.add(spcl);
                                    // Both branches store clscode, so doc_listcat holds the
                                    // doctor's class code.
                                    if(clscode.equals("")) {
                                        doc_listcat.add("");
                                    } else {
                                        doc_listcat.add(clscode);
                                    }
                                    // showalertdoc depends on this five-field record order.
                                    doc_listclass.add(id + ","+name + ","+spcl + ","+clscode + ","+catcode);
                                }
                            }
                        }
                    } else if(!String.join("", surveysplitdocclass).isEmpty()) {
                        for(int z = 0; z < surveysplitdocclass.size(); z++) {
                            String[] masterclass = surveysplitdocclass.get(z).split(",");
                            Log.d("codeclass",String.valueOf(masterclass.length));
                            for (int y = 0; y < masterclass.length; y++) {
                                if (("," + jsonObject1.getString("Doc_ClsCode") + ",").indexOf("," + masterclass[y] + ",") > -1) {
                                    String name = jsonObject1.getString("name");
                                    String id = jsonObject1.getString("id");
                                    String spcl = jsonObject1.getString("Doc_Special_Code");
                                    String clscode = jsonObject1.getString("Doc_ClsCode");
                                    String catcode = jsonObject1.getString("Doc_Cat_Code");
                                    doc_list.add(name);
                                    doc_listid.add(id);
                                    doc_listspcl.add(spcl);
                                    if(clscode.equals("")) {
                                        doc_listcat.add("");
                                    } else {
                                        doc_listcat.add(clscode);
                                    }
                                    doc_listclass.add(id + ","+name + ","+spcl + ","+clscode + ","+catcode);
                                }
                            }
                        }
                    } else if(surveysplitdoccat.size() != 0) {
                        for(int z = 0; z < surveysplitdoccat.size(); z++) {
                            String[] catcode1 = surveysplitdoccat.get(z).split(",");
                            Log.d("codeclass",String.valueOf(catcode1.length));
                            for (int y = 0; y < catcode1.length; y++) {
                                if (("," + jsonObject1.getString("Doc_Cat_Code") + ",").indexOf("," + catcode1[y] + ",") > -1) {
                                    String name = jsonObject1.getString("name");
                                    String id = jsonObject1.getString("id");
                                    String spcl = jsonObject1.getString("Doc_Special_Code");
                                    String clscode = jsonObject1.getString("Doc_ClsCode");
                                    String catcode = jsonObject1.getString("Doc_Cat_Code");
                                    doc_list.add(name);
                                    doc_listid.add(id);
                                    doc_listspcl.add(spcl);
                                    if(clscode.equals("")) {
                                        doc_listcat.add("");
                                    } else {
                                        doc_listcat.add(clscode);
                                    }
                                    doc_listclass.add(id + ","+name + ","+spcl + ","+clscode + ","+catcode);
                                }
                            }
                        }
                    }
                }
                // Names, ids and records are de-duplicated separately in first-seen order.
                // doc_listspcl and doc_listcat keep their repeats, so these lists may end up with
                // different lengths.
                Set<String> docnamelist = new LinkedHashSet<>(doc_list);
                Set<String> docidlist = new LinkedHashSet<>(doc_listid);
                Set<String> doccatlist = new LinkedHashSet<>(doc_listclass);
                doc_list.clear();
                doc_list.addAll(docnamelist);
                doc_listid.clear();
                doc_listid.addAll(docidlist);
                doc_listclass.clear();
                doc_listclass.addAll(doccatlist);

                Log.e("filterDoctorname", doc_list.toString()+" "+surveyspcl.toString());
                Log.e("filterDoctorid", doc_listid.toString()+" "+Dcrdatas.Survey_answer);
            } else {
                doc_list.add("");
                doc_listid.add("");
                doc_listspcl.add("");
                doc_listcat.add("");
                doc_listclass.add("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Loads every doctor without any survey filter, in the same list shapes and record format as
     * parseJsonData1.
     */
    private void parseJsonData(String jsonarray) {
        try {
            JSONArray jsonArray = new JSONArray(jsonarray);
            doc_list.clear();
            doc_listid.clear();
            doc_listspcl.clear();
            doc_listcat.clear();
            doc_listclass.clear();
            Log.e("jsonarray", jsonArray.toString());
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    String name = jsonObject1.getString("name");
                    String id = jsonObject1.getString("id");
                    String spcl = jsonObject1.getString("Doc_Special_Code");
                    String clscode = jsonObject1.getString("Doc_ClsCode");
                    String catcode = jsonObject1.getString("Doc_Cat_Code");
                    doc_list.add(name);
                    doc_listid.add(id);
                    doc_listspcl.add(spcl);
                    doc_listcat.add(clscode);
                    doc_listclass.add(id + ","+name + ","+spcl + ","+clscode + ","+catcode);
                }
                Set<String> docnamelist = new LinkedHashSet<>(doc_list);
                Set<String> docidlist = new LinkedHashSet<>(doc_listid);
                Set<String> doccatlist = new LinkedHashSet<>(doc_listclass);
                doc_list.clear();
                doc_list.addAll(docnamelist);
                doc_listid.clear();
                doc_listid.addAll(docidlist);
                doc_listclass.clear();
                doc_listclass.addAll(doccatlist);
                Log.e("filterDoctorname", doc_list.toString()+" "+surveyspcl.toString());
                Log.e("filterDoctorid", doc_listid.toString()+" "+Dcrdatas.Survey_answer);
            } else {
                doc_list.add("");
                doc_listid.add("");
                doc_listspcl.add("");
                doc_listcat.add("");
                doc_listclass.add("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Keeps the chemists whose Chm_cat contains, as a whole item, any code from surveysplitchmcat,
     * and stores "id,cat,name" records for showalertchm. With no chemist-category definitions, no
     * chemist is kept.
     */
    private void parseJsonDatachm(String jsonarray) {
        try {
            JSONArray jsonArray = new JSONArray(jsonarray);
            chm_list.clear();
            chm_listid.clear();
            chm_listcat.clear();
            Log.e("jsonarray", jsonArray.toString());
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    Log.d("chmsub",surveysplitchmcat.toString()+"--"+surveysplitchmcat.size());
                    if (surveysplitchmcat.size() != 0) {
                        for (int j = 0; j < surveysplitchmcat.size(); j++) {
                            String[] masterspcl = surveysplitchmcat.get(j).split(",");
                            for (int y = 0; y < masterspcl.length; y++) {
                                String chmcode = jsonObject1.getString("Chm_cat");
                                Log.d("coder_chm++",masterspcl[y]+" --"+chmcode);
                                // Comma wrapping makes listed code "2" match a Chm_cat of "1,2"
                                // but not "12". Each match adds the chemist again, and the set
                                // pass below removes the repeats.
                                if (("," + chmcode + ",").indexOf("," + masterspcl[y] + ",") > -1) {
                                    String name = jsonObject1.getString("name");
                                    String id = jsonObject1.getString("id");
                                    String clscode = jsonObject1.getString("Chm_cat");
                                    chm_list.add(name);
                                    chm_listid.add(id);
                                    chm_listcat.add(id + "," + clscode + "," + name);
                                }
                            }
                        }
                    }
                }
                Set<String> chmnamelist = new LinkedHashSet<>(chm_list);
                Set<String> chmidlist = new LinkedHashSet<>(chm_listid);
                Set<String> chmcatlist = new LinkedHashSet<>(chm_listcat);
                chm_list.clear();
                chm_list.addAll(chmnamelist);
                chm_listid.clear();
                chm_listid.addAll(chmidlist);
                chm_listcat.clear();
                chm_listcat.addAll(chmcatlist);
                Log.e("filterchm", chm_list.toString());
                Log.e("filterchmid", chm_listid.toString()+" "+chm_listcat.size());
            } else {
                chm_list.add("");
                chm_listid.add("");
                chm_listcat.add("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Loads every chemist without any survey filter, in the same record format as
     * parseJsonDatachm.
     */
    private void parseJsonDatachm1(String jsonarray) {
        try {
            JSONArray jsonArray = new JSONArray(jsonarray);
            chm_list.clear();
            chm_listid.clear();
            chm_listcat.clear();
            Log.e("jsonarray", jsonArray.toString());
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    String name = jsonObject1.getString("name");
                    String id = jsonObject1.getString("id");
                    String clscode = jsonObject1.getString("Chm_cat");
                    chm_list.add(name);
                    chm_listid.add(id);
                    chm_listcat.add(id + ","+clscode + ","+name);
                }
                Set<String> chmnamelist = new LinkedHashSet<>(chm_list);
                Set<String> chmidlist = new LinkedHashSet<>(chm_listid);
                Set<String> chmcatlist = new LinkedHashSet<>(chm_listcat);
                chm_list.clear();
                chm_list.addAll(chmnamelist);
                chm_listid.clear();
                chm_listid.addAll(chmidlist);
                chm_listcat.clear();
                chm_listcat.addAll(chmcatlist);
                Log.e("filterchm", chm_list.toString());
                Log.e("filterchmid", chm_listid.toString()+" "+chm_listcat.size());
            } else {
                chm_list.add("");
                chm_listid.add("");
                chm_listcat.add("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Stores stockist names and ids, with repeats removed from each list separately in first-seen
     * order.
     */
    private void parseJsonDatastkt(String jsonarray) {
        try {
            JSONArray jsonArray = new JSONArray(jsonarray);
            stkt_list.clear();
            stkt_listid.clear();
            Log.e("jsonarray", jsonArray.toString());
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    String name = jsonObject1.getString("name");
                    String id = jsonObject1.getString("id");
                    stkt_list.add(name);
                    stkt_listid.add(id);
                }
                Set<String> docnamelist = new LinkedHashSet<>(stkt_list);
                Set<String> docidlist = new LinkedHashSet<>(stkt_listid);
                stkt_list.clear();
                stkt_list.addAll(docnamelist);
                stkt_listid.clear();
                stkt_listid.addAll(docidlist);
                Log.e("filterDoctorname", stkt_list.toString()+" "+surveyspcl.toString());
                Log.e("filterDoctorid", stkt_listid.toString()+" "+Dcrdatas.Survey_answer);
            } else {
                stkt_list.add("");
                stkt_listid.add("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same shape as the stockist loader, for unlisted doctors.
     */
    private void parseJsonDatauldoc(String jsonarray) {
        try {
            JSONArray jsonArray = new JSONArray(jsonarray);
            uldoc_list.clear();
            uldoc_listid.clear();
            Log.e("jsonarray", jsonArray.toString());
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    String name = jsonObject1.getString("name");
                    String id = jsonObject1.getString("id");
                    uldoc_list.add(name);
                    uldoc_listid.add(id);
                }
                Set<String> docnamelist = new LinkedHashSet<>(uldoc_list);
                Set<String> docidlist = new LinkedHashSet<>(uldoc_listid);
                uldoc_list.clear();
                uldoc_list.addAll(docnamelist);
                uldoc_listid.clear();
                uldoc_listid.addAll(docidlist);
                Log.e("filterDoctorname", uldoc_list.toString()+" "+surveyspcl.toString());
                Log.e("filterDoctorid", uldoc_listid.toString()+" "+Dcrdatas.Survey_answer);
            } else {
                uldoc_list.add("");
                uldoc_listid.add("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same shape as the stockist loader, for hospitals.
     */
    private void parseJsonDatahosp(String jsonarray) {
        try {
            JSONArray jsonArray = new JSONArray(jsonarray);
            hosp_list.clear();
            hosp_listid.clear();
            Log.e("jsonarray", jsonArray.toString());
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    String name = jsonObject1.getString("name");
                    String id = jsonObject1.getString("id");
                    hosp_list.add(name);
                    hosp_listid.add(id);
                }
                Set<String> docnamelist = new LinkedHashSet<>(hosp_list);
                Set<String> docidlist = new LinkedHashSet<>(hosp_listid);
                hosp_list.clear();
                hosp_list.addAll(docnamelist);
                hosp_listid.clear();
                hosp_listid.addAll(docidlist);
                Log.e("filterDoctorname", hosp_list.toString()+" "+surveyspcl.toString());
                Log.e("filterDoctorid", hosp_listid.toString()+" "+Dcrdatas.Survey_answer);
            } else {
                hosp_list.add("");
                hosp_listid.add("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Validates the questions whose Mandatory value is "0". When none fails, it builds one answer
     * record per drawn question and posts the batch with axn dcr/save. A response with success
     * true shows a toast and opens HomeActivity.
     */
    public void submit1() {
        // Every counter and cursor is zeroed so that each press of Submit starts fresh.
        radiotext=0;
        checktsxt=0;
        checkstate=0;
        filledTextCount=0;
        filledNumericCount=0;
        checkedRadioCount=0;
        checkedBoxCount=0;
        chartext=0;
        numtext=0;
        spareCount=0;
        chemistSubmittedCount=0;
        doctorSubmittedCount=0;
        checkBoxIndex = 0;
        textAnswerIndex=0;
        numericAnswerIndex=0;
        radioAnswerIndex=0;
        checkAnswerIndex=0;
        // Counts the radio questions. Example: qc_ids "1","3","3" give 2. Validation expects that
        // many groups to have a selection.
        for (int j = 0; j < surveyquestion.size(); j++) {
            if(surveyqc_id.get(j).equals("3")){
                radiotext = radiotext + 1;
            }
        }
        Log.d("radio",String.valueOf(radiotext));
        Log.d("radio12",String.valueOf(surveyqc_id));
        // Counts the checkbox questions in the same way.
        for (int j = 0; j < surveyquestion.size(); j++) {
            if(surveyqc_id.get(j).equals("4")){
                checktsxt = checktsxt + 1;
            }
        }
        Log.d("check",String.valueOf(checktsxt));
        Log.d("check12",String.valueOf(surveyqc_id));
        Log.d("dswa","daaaaac");
        // Collects the texts of failing questions. An empty result after the loop means validation
        // passed.
        String anstext="";
        for (int i = 0; i < survey_mandatory.size(); i++) {
            if(survey_mandatory.get(i).equals("0")){
                if(surveyqc_id.get(i).equals("1")){
                    // A text question passes only when every text box on screen is filled, not
                    // just its own box. Example: three text boxes with one empty give 2, which
                    // differs from 3, so the question fails.
                    for(int p=0;p<TexteditTexts.size();p++) {
                        if (!TexteditTexts.get(p).getText().toString().equals("")) {
                            filledTextCount++;
                        }
                    }
                    if(filledTextCount!=TexteditTexts.size()){
                        anstext = anstext + surveyquestion.get(i) + ",";
                    } else {
                        filledTextCount=0;
                    }
                } else if(surveyqc_id.get(i).equals("2")){
                    // A numeric question likewise needs every numeric box to be filled.
                    for(int p=0;p<NumericTexts.size();p++) {
                        if (!NumericTexts.get(p).getText().toString().equals("")) {
                            filledNumericCount++;
                        }
                    }
                    if(filledNumericCount!=NumericTexts.size()){
                        anstext = anstext + surveyquestion.get(i) + ",";
                    } else {
                        filledNumericCount=0;
                    }
                } else if(surveyqc_id.get(i).equals("3")){
                    // A radio question passes only when all radiotext groups have a selection.
                    // getCheckedRadioButtonId returns -1 for a group with nothing selected.
                    // Example: two groups with one selected give 1, which differs from 2.
                    for(int p=0;p<radiotext;p++) {
                        String y= String.valueOf(RadiogroupText.get(p).getCheckedRadioButtonId());
                        if (RadiogroupText.get(p).getCheckedRadioButtonId()!=-1) {
                            checkedRadioCount++;
                        }
                    }
                    Log.d("data",String.valueOf(checkedRadioCount));
                    if(checkedRadioCount!=radiotext ){
                        anstext = anstext + surveyquestion.get(i) + ",";
                    } else {
                        checkedRadioCount=0;
                    }
                } else if(surveyqc_id.get(i).equals("4")){
                    // The question's option count tells how many boxes belong to it. checkBoxIndex
                    // walks CheckText in the order the boxes were appended and advances by that
                    // count for each checkbox question checked here. A box counts only if its tag,
                    // the question text, equals this question's text.
                    String[] masterid1 = surveyanswersplit.get(i).split(",");
                    Log.d("answersizre",String.valueOf(masterid1.length));
                    String check="";
                    checkedBoxCount=0;
                    for(int j=0;j<masterid1.length;j++) {
                        if(CheckText.get(checkBoxIndex).getTag().toString().equals(surveyquestion.get(i))) {
                            if (CheckText.get(checkBoxIndex).isChecked()==true) {
                                Log.d("check1", CheckText.get(checkBoxIndex).getText().toString() + ",");
                                check = check + CheckText.get(checkBoxIndex).getText().toString() + ",";
                                Log.d("check122", check + ",");
                                checkedBoxCount++;
                            }
                        }
                        checkBoxIndex++;
                    }
                    // checkstate counts checkbox questions with at least one tick; a question
                    // with no tick of its own fails.
                    if(checkedBoxCount!=0){
                        checkstate=checkstate+1;
                    }
                    Log.d("data1111111",String.valueOf(checkedBoxCount));
                    Log.d("mad4",String.valueOf(checkstate)+"--"+String.valueOf(checktsxt));
                    if(checkedBoxCount==0){
                        anstext = anstext + surveyquestion.get(i) + ",";
                    }
                }
                Log.d("mann", String.valueOf(anstext.length()));
            }
        }
        // Posting starts only when validation has passed.
        if (anstext.equals("")) {
            final ProgressDialog mProgressDialog = new ProgressDialog(Survey_ActivityDetails.this);
            try {
                // A non-cancelable spinner blocks input until the callback or a catch closes it.
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                Log.d("Custname", Dcrdatas.DCRCustName + " " + Dcrdatas.DCRCustName + "  " + Dcrdatas.docid);

                this.apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
                Calendar calander = Calendar.getInstance();
                // "MM" gives a two-digit month and "yyyy" a four-digit year, sent as Trans_month
                // and Trans_year.
                SimpleDateFormat cdf = new SimpleDateFormat("MM");
                SimpleDateFormat yf = new SimpleDateFormat("yyyy");
                Log.d("USERNAME", Shared_Preference_Common.getusernameFromSP(Survey_ActivityDetails.this));
                // The login JSON is read from SQLite and parsed by Gson into CustomerMe records.
                // Element 0 provides sfCode and divisionCode for the query.
                Cursor RE_DATA = sqlite.FetchLoginDetails();
                if (RE_DATA.moveToFirst()) {
                    curval = RE_DATA.getString(RE_DATA.getColumnIndex("Log_Values"));
                }
                RE_DATA.close();
                Gson gson = new Gson();
                Type userType = new TypeToken<List<CustomerMe>>() {
                }.getType();
                final String cdm = cdf.format(calander.getTime());
                final String cdy = yf.format(calander.getTime());
                CustomerMeList = gson.fromJson(curval, userType);
                Log.d("checksize", String.valueOf(CheckText.size()));
                Log.d("checksize1", String.valueOf(surveyQuestionIdsplite.size()));
                Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
                JSONArray jsonArray = new JSONArray();
                JSONArray jsonArray1 = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                try {
                    // One answer record is built per kept question, in the order of
                    // surveyQuestionIdsplite, which runs parallel to surveyqc_id and
                    // surveyquestion. Each widget type has its own running index into its widget
                    // list, because widgets were drawn per type in question order. Example: types
                    // 1,3,1 read TexteditTexts[0], then RadiogroupText[0], then TexteditTexts[1].
                    // The indexes are set to zero at the start of every press.
                    for (int j = 0; j < surveyQuestionIdsplite.size(); j++) {
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("Survey_Id", surveyId);
                        jsonObject1.put("Question_Id", surveyQuestionIdsplite.get(j));
                        // An empty id is sent as "0", so a chemist record carries Doctor_code "0"
                        // and a doctor record carries Chemist_code "0".
                        if(Dcrdatas.docid.equals("")){
                            jsonObject1.put("Doctor_code", "0");
                        } else {
                            jsonObject1.put("Doctor_code", Dcrdatas.docid);
                        }
                        if(Dcrdatas.cheid.equals("")){
                            jsonObject1.put("Chemist_code", "0");
                        } else {
                            jsonObject1.put("Chemist_code", Dcrdatas.cheid);
                        }
                        // Hospital, stockist and product codes are sent as fixed "0" values.
                        jsonObject1.put("Hospital_code", "0");
                        jsonObject1.put("Stockist_code", "0");
                        jsonObject1.put("Product_brand_code", "0");
                        jsonObject1.put("Trans_month", cdm);
                        jsonObject1.put("Trans_year", cdy);
                        if (surveyqc_id.get(j).equals("1")) {
                            Log.d("text1",TexteditTexts.get(textAnswerIndex).getText().toString());
                            jsonObject1.put("Answer", TexteditTexts.get(textAnswerIndex).getText().toString());
                            textAnswerIndex++;
                        } else if (surveyqc_id.get(j).equals("2")) {
                            Log.d("numeric1",NumericTexts.get(numericAnswerIndex).getText().toString());
                            jsonObject1.put("Answer", NumericTexts.get(numericAnswerIndex).getText().toString());
                            numericAnswerIndex++;
                        } else if (surveyqc_id.get(j).equals("3")) {
                            // A group with nothing selected sends an empty answer. Otherwise the
                            // checked id indexes RadioText directly, because button ids come from
                            // the running radiobt. Example: groups with 2 and 3 options give ids 0
                            // to 1 and 2 to 4, so checked id 3 is RadioText[3], the second option
                            // of group two.
                            if(RadiogroupText.get(radioAnswerIndex).getCheckedRadioButtonId()==-1){
                                jsonObject1.put("Answer", "");
                            } else {
                                Log.d("radio1",String.valueOf(RadioText.get(RadiogroupText.get(radioAnswerIndex).getCheckedRadioButtonId()).getText().toString()));
                                jsonObject1.put("Answer", String.valueOf(RadioText.get(RadiogroupText.get(radioAnswerIndex).getCheckedRadioButtonId()).getText().toString()));
                            }
                            radioAnswerIndex++;
                        } else if (surveyqc_id.get(j).equals("4")) {
                            String checkvalue = "";
                            // The answer joins the text of every ticked box whose tag equals this
                            // question text, each followed by a comma. Example: ticks on A and C
                            // give "A,C,". Two questions with identical text would share the same
                            // boxes.
                            for (int index = 0; index < CheckText.size(); index++) {
                                if (CheckText.get(index).getTag().toString().equals(surveyquestion.get(j))) {
                                    if (CheckText.get(index).isChecked() == true) {
                                        Log.d("check1", CheckText.get(index).getText().toString() + ",");
                                        checkvalue = checkvalue + CheckText.get(index).getText().toString() + ",";
                                    }
                                }
                            }
                            jsonObject1.put("Answer", checkvalue);
                            checkAnswerIndex++;
                        }
                        jsonArray1.put(jsonObject1);
                    }
                    // The payload is an array holding one object, whose Survey_App field lists the
                    // records.
                    jsonObject.put("Survey_App", jsonArray1);
                    jsonArray.put(jsonObject);

                    Map<String, String> todaycallList = new HashMap<>();
                    Log.d("todaycallList:set", todaycallList.toString());

                    // The query carries the action name and the user's SF and division codes. The
                    // records travel as the JSON string argument.
                    todaycallList.put("axn", "dcr/save");
                    todaycallList.put("sfCode", CustomerMeList.get(0).getSFCode());
                    todaycallList.put("divisionCode", CustomerMeList.get(0).getDivisionCode());

                    System.out.println("Passing Querys" + todaycallList.toString());
                    System.out.println("Passing FormData" + jsonArray.toString());
                    Call<JsonObject> CreateOrder = apiService.getDataAsJObj(AppConfig.getInstance(getApplicationContext()).getBaseurl(), todaycallList, jsonArray.toString());
                    CreateOrder.enqueue(new retrofit2.Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                            Log.d("todaycallList:rcp", response.code() + " - " + response.toString());
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            Log.d("Doc_Success", String.valueOf(response.body()));
                            Log.d("Doc_successvalue", response.toString());
                            // Only a 200 or 201 response whose success field is true leads to
                            // HomeActivity. Any other outcome just closes the spinner and leaves
                            // the form as it is.
                            if (response.code() == 200 || response.code() == 201) {
                                Log.d("doccall:Res", response.body().toString());
                                try {
                                    JSONObject myjson = new JSONObject(response.body().toString());
                                    System.out.println("Response" + response.body().toString());
                                    if (myjson.getBoolean("success")) {
                                        Toast.makeText(Survey_ActivityDetails.this.getBaseContext(), Survey_ActivityDetails.this.getResources().getString(R.string.survey_sub_success), Toast.LENGTH_LONG).show();
                                        Intent intent = new Intent(Survey_ActivityDetails.this, HomeActivity.class);
                                        startActivity(intent);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            Log.d("DocReponse TAG", "onFailure : " + t.toString());
                        }
                    });
                } catch (JSONException e) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    e.printStackTrace();
                    Log.d("Exception : ", e.toString());
                }
            } catch (Exception e) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Log.d("Item Detailsinput1", e.getMessage());
                Toast.makeText(Survey_ActivityDetails.this, getResources().getString(R.string.somthingwrong)+e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_fill_field), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Builds Multilist as heading strings, each followed by the names from the matching master
     * list. String.valueOf yields only the plain text of the span, so the first heading is stored
     * as "Doctor" without colour.
     */
    public void addingdata(){
        Spannable wordToSpan = new SpannableString("Doctor");
        wordToSpan.setSpan(new ForegroundColorSpan(Color.BLUE), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String dr = String.valueOf(wordToSpan);
        Multilist.add(dr);
        Multilist.addAll(doc_list);
        Multilist.add("Chemist");
        Multilist.addAll(chm_list);
        Multilist.add("Stockist");
        Multilist.addAll(stkt_list);
        Multilist.add("Unlisted doctor");
        Multilist.addAll(uldoc_list);
        Multilist.add("Hospital");
        Multilist.addAll(hosp_list);
        Log.d("Multi", Multilist.toString());
    }
    /**
     * Draws one text question: a bordered vertical block with a row holding "key)" and the
     * question text, then a multi-line EditText limited to Maxlength characters. The box is
     * appended to TexteditTexts, which submit1 reads in the same order.
     */
    private void addmultipletableViews(String value,String key,String Maxlength) {
        LinearLayout layout1 = new LinearLayout(this);
        layout1.setOrientation(LinearLayout.VERTICAL);

        LinearLayout qs_lay = new LinearLayout(this);
        qs_lay.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutparams.setMargins(10, 10, 10, 10);
        layout1.setLayoutParams(layoutparams);
        // The block is attached to the question container before its children are added.
        linearLayout.addView(layout1);
        linearLayout.invalidate();

        TextView Qs_no = new TextView(this);
        Qs_no.setText(key + ")");
        ViewGroup.LayoutParams LayoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) LayoutParams).setMargins(2, 5, 10, 5);
        layout1.setBackgroundResource(R.drawable.linearlayoutbgd);
        Qs_no.setPadding(0, 25, 25, 25);
        Qs_no.setTextColor(Color.BLACK);
        Qs_no.setTypeface(ResourcesCompat.getFont(this,R.font.popinsfont));
        Qs_no.setLayoutParams(LayoutParams);
        qs_lay.addView(Qs_no);
        // The number label, the question text and the input box all get id key, so ids repeat
        // within a block. The code reads widgets from its lists, never by id.
        Qs_no.setId(Integer.parseInt(key));

        TextView Qs_Name = new TextView(this);
        Qs_Name.setText(value);
        ViewGroup.LayoutParams LayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) LayoutParams1).setMargins(0, 5, 10, 0);
        Qs_Name.setPadding(0, 25, 25, 25);
        Qs_Name.setTextColor(Color.BLACK);
        Qs_Name.setLayoutParams(LayoutParams);
        qs_lay.addView(Qs_Name);
        Qs_Name.setId(Integer.parseInt(key));
        layout1.addView(qs_lay);

////////////text lay
        LinearLayout.LayoutParams TvParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TvParam.setMargins(50,5,10,5);
        EditText edittext = new EditText(this);
        edittext.setBackgroundResource(R.drawable.gray_square);
        edittext.setPadding(2,5,5,5);
        edittext.setTextColor(Color.BLACK);
        edittext.setLayoutParams(TvParam);
        edittext.setTypeface(ResourcesCompat.getFont(this,R.font.popinsfont));
        edittext.setTextSize(14);
        edittext.setMaxLines(5);
        edittext.setHint(getResources().getString(R.string.entr_ans));
        // Integer.parseInt throws on a non-numeric Qlength. The exception reaches
        // parsesurveydatawithfilter's outer catch, which shows a toast and stops drawing the
        // remaining questions.
        edittext.setFilters(new InputFilter[] {new InputFilter.LengthFilter(Integer.parseInt(Maxlength))});
        edittext.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        TexteditTexts.add(edittext);
        edittext.setId(Integer.parseInt(key));
        // The tag holds the box's position among text boxes, and edit1tx then moves on to the next
        // position.
        edittext.setTag(edit1tx);
        edit1tx++;
        layout1.addView(edittext);
    }
    /**
     * Draws one numeric question with the same layout as a text question, but with a single-line
     * box that accepts digits only. The box is appended to NumericTexts in question order.
     */
    private void addEdittextNumerictableViews(String value,String key,String Maxlength) {
        LinearLayout layout1 = new LinearLayout(this);
        layout1.setOrientation(LinearLayout.VERTICAL);

        LinearLayout qsn_lay = new LinearLayout(this);
        qsn_lay.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutparams.setMargins(10, 10, 10, 10);
        layout1.setLayoutParams(layoutparams);
        linearLayout.addView(layout1);
        linearLayout.invalidate();

        TextView Qs_no = new TextView(this);
        Qs_no.setText(key+")");
        ViewGroup.LayoutParams LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) LayoutParams).setMargins(2, 5, 10, 5);
        Typeface face = ResourcesCompat.getFont(this,R.font.popinsfont);
        Qs_no.setTypeface(face);
        layout1.setBackgroundResource(R.drawable.linearlayoutbgd);
        Qs_no.setPadding(0, 25, 25, 25);
        Qs_no.setTextColor(Color.BLACK);
        Qs_no.setLayoutParams(LayoutParams);
        qsn_lay.addView(Qs_no);
        Qs_no.setId(Integer.parseInt(key));

        TextView Qs_Name = new TextView(this);
        Qs_Name.setText(value);
        ViewGroup.LayoutParams LayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) LayoutParams1).setMargins(0, 5, 10, 0);
        Qs_Name.setPadding(0, 25, 25, 25);
        Qs_Name.setTextColor(Color.BLACK);
        Qs_Name.setLayoutParams(LayoutParams);
        qsn_lay.addView(Qs_Name);
        Qs_Name.setId(Integer.parseInt(key));
        layout1.addView(qsn_lay);

        ///////////// editText
        LinearLayout.LayoutParams TvParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TvParam.setMargins(50,5,10,5);
        EditText edittext = new EditText(this);
        edittext.setBackgroundResource(R.drawable.gray_square);
        edittext.setPadding(2,5,5,5);
        edittext.setTextColor(Color.BLACK);
        edittext.setLayoutParams(TvParam);
        Typeface face2 = ResourcesCompat.getFont(this,R.font.popinsfont);
        edittext.setTypeface(face2);
        edittext.setTextSize(14);
        edittext.setHint(getResources().getString(R.string.entr_ans));
        // Same length cap as the text box. A non-numeric Qlength throws here as well.
        edittext.setFilters(new InputFilter[] {new InputFilter.LengthFilter(Integer.parseInt(Maxlength))});
        edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
        edittext.setId(Integer.parseInt(key));
        edittext.setTag(edit2tx);
        edit2tx++;
        NumericTexts.add(edittext);
        layout1.addView(edittext);
    }
    /**
     * Draws one radio question: a RadioGroup with one button per comma-separated option. Example:
     * "A,B,C" gives three buttons. Each button's id is the running radiobt, which is also its
     * index in RadioText, so submit1 can map getCheckedRadioButtonId back to a button.
     */
    private void addRadiobuttontableViews(String value,String key,String answer) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout qsn_lay = new LinearLayout(this);
        qsn_lay.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutparams.setMargins(10, 10, 10, 10);
        layout.setLayoutParams(layoutparams);
        linearLayout.addView(layout);
        linearLayout.invalidate();

        TextView Qs_no = new TextView(this);
        Qs_no.setText(key+")");
        ViewGroup.LayoutParams LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) LayoutParams).setMargins(2, 5, 10, 5);
        layout.setBackgroundResource(R.drawable.linearlayoutbgd);
        Qs_no.setPadding(0, 25, 25, 25);
        Qs_no.setTextColor(Color.BLACK);
        Qs_no.setLayoutParams(LayoutParams);
        qsn_lay.addView(Qs_no);
        Qs_no.setId(Integer.parseInt(key));

        TextView Qs_Name = new TextView(this);
        Qs_Name.setText(value);
        ViewGroup.LayoutParams LayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) LayoutParams1).setMargins(0, 5, 10, 0);
        Qs_Name.setPadding(0, 25, 25, 25);
        Qs_Name.setTextColor(Color.BLACK);
        Qs_Name.setLayoutParams(LayoutParams);
        Typeface face = ResourcesCompat.getFont(this,R.font.popinsfont);
        Qs_Name.setTypeface(face);
        qsn_lay.addView(Qs_Name);
        Qs_Name.setId(Integer.parseInt(key));
        layout.addView(qsn_lay);

        ////////////////////////  radiobutton
        String[] masterqsans = answer.split(",");
        Log.d("surveyanswersplit111", String.valueOf(surveyanswersplit.size()));

        RadioGroup ll_radiaogroup = new RadioGroup(this);
        for (int q = 0; q < masterqsans.length; q++) {
            RadioButton RadioButton = new RadioButton(this);
            RadioButton.setText(masterqsans[q]);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(50, 5, 10, 0);
            RadioButton.setPadding(0, 5, 5, 5);
            RadioButton.setTextColor(Color.BLACK);
            RadioButton.setLayoutParams(layoutParams);
            Typeface face2 = ResourcesCompat.getFont(this,R.font.popinsfont);
            RadioButton.setTypeface(face2);
            // Ids stay unique across groups because radiobt keeps growing across calls until a
            // pick or a mode change resets it to 0.
            RadioButton.setId(radiobt);
            RadioText.add(RadioButton);
            ll_radiaogroup.addView(RadioButton);
            radiobt++;
        }
        layout.addView(ll_radiaogroup);
        // The group's position in RadiogroupText is the radio cursor value that submit1 uses for
        // this question.
        RadiogroupText.add(ll_radiaogroup);
        ll_radiaogroup.setTag(radiotx);
        radiotx++;
    }
    /**
     * Draws one checkbox question, with one CheckBox per comma-separated option, all appended to
     * CheckText in order. Each box's tag is the question text, and submit1 uses that tag to tell
     * which question a box belongs to.
     */
    private void addCheckboxtableViews(String value,String key,String answer) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout qsn_lay = new LinearLayout(this);
        qsn_lay.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutparams.setMargins(10, 10, 10, 10);
        layout.setLayoutParams(layoutparams);
        linearLayout.addView(layout);
        linearLayout.invalidate();

        TextView Qs_no = new TextView(this);
        Qs_no.setText(key+")");
        ViewGroup.LayoutParams LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) LayoutParams).setMargins(2, 5, 10, 5);
        layout.setBackgroundResource(R.drawable.linearlayoutbgd);
        Qs_no.setPadding(0, 25, 25, 25);
        Qs_no.setTextColor(Color.BLACK);
        Qs_no.setLayoutParams(LayoutParams);
        Qs_no.setTypeface(ResourcesCompat.getFont(this,R.font.popinsfont));
        qsn_lay.addView(Qs_no);
        Qs_no.setId(Integer.parseInt(key));

        TextView Qs_Name = new TextView(this);
        Qs_Name.setText(value);
        ViewGroup.LayoutParams LayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) LayoutParams1).setMargins(0, 5, 10, 0);
        Qs_Name.setPadding(0, 25, 25, 25);
        Qs_Name.setTextColor(Color.BLACK);
        Qs_Name.setLayoutParams(LayoutParams);
        qsn_lay.addView(Qs_Name);
        Qs_Name.setId(Integer.parseInt(key));
        layout.addView(qsn_lay);

        ////////////////// checkbox

        String[] masterqsans = answer.split(",");
        Log.d("surveyanswersplit111", String.valueOf(surveyanswersplit.size()));
        for (int q = 0; q < masterqsans.length; q++) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(masterqsans[q]);
            LinearLayout.LayoutParams checkparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            checkparams.setMargins(50, 5, 10, 0);
            checkBox.setPadding(0, 5, 5, 5);
            checkBox.setTextColor(Color.BLACK);
            checkBox.setLayoutParams(checkparams);
            checkBox.setInputType(InputType.TYPE_CLASS_NUMBER);
            checkBox.setTypeface(ResourcesCompat.getFont(this,R.font.popinsfont));
            checkBox.setId(Integer.parseInt(key));
            // Tagging by text means two questions with identical wording cannot be told apart when
            // their ticks are read.
            checkBox.setTag(value);
            checktx++;
            CheckText.add(checkBox);
            layout.addView(checkBox);
        }
    }

    /**
     * Reads the login record, fetches the survey definitions with axn getsurvey from the sync URL,
     * and passes the response to parsesurveydatawithfilter, which draws the questions for the
     * picked customer. The doctor and chemist pick handlers call it after the submitted-id check
     * passes.
     */
    private void Orderproduct_detail() {
        try {
            SQLite sqLite = new SQLite(this);
            String answer = "";
            String username = Shared_Preference_Common.getusernameFromSP(Survey_ActivityDetails.this);
            Cursor RE_DATA = sqLite.FetchLoginDetails();
            if (RE_DATA.moveToFirst()) {
                answer = RE_DATA.getString(RE_DATA.getColumnIndex("Log_Values"));
            }
            RE_DATA.close();
            Gson gson = new Gson();
            Type userType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> userList1 = gson.fromJson(answer, userType);
            Log.d("CustomerMeListDataSF11", userList1.get(0).getSFCode() + " " + userList1.get(0).getDivisionCode());
            // A division code containing a comma loses its last character. Example: "12," becomes
            // "12". The query uses this trimmed value.
            if (userList1.get(0).getDivisionCode().contains(",")) {
                div_code = userList1.get(0).getDivisionCode().substring(0, userList1.get(0).getDivisionCode().length() - 1);
            } else {
                div_code = userList1.get(0).getDivisionCode();
            }
            Date currentTime = Calendar.getInstance().getTime();
            System.out.println("Current time => " + currentTime);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
            String CD = df.format(currentTime);
            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Log.e(" order request", "order Detail request");
            Map<String, String> params2 = new HashMap<>();
            params2.put("axn", "getsurvey");
            params2.put("divisionCode", div_code);
            params2.put("sfCode", userList1.get(0).getSFCode());
            params2.put("rSF", userList1.get(0).getSFCode());
            Log.e("orderreport_detail", params2.toString());
            // The body sends the untrimmed division code, while the query uses div_code.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tableName", "survey");
            jsonObject.put("coloumns", "");
            jsonObject.put("today", "");
            jsonObject.put("where", "");
            jsonObject.put("or", "");
            jsonObject.put("wt", "");
            jsonObject.put("sfCode", userList1.get(0).getSFCode());
            jsonObject.put("orderBy", "");
            jsonObject.put("divisionCode", userList1.get(0).getDivisionCode());
            try {
                final ProgressDialog mProgressDialog = new ProgressDialog(Survey_ActivityDetails.this);
                mProgressDialog.setIndeterminate(false);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                // The spinner stays up until the callback closes it. Any status other than 200 or
                // 201 shows a "no record" toast, and a failure only closes the spinner.
                Call<JsonArray> order1 = apii.getDataAsJArray(AppConfig.getInstance(getApplicationContext()).getSyncurl(), params2, jsonObject.toString());
                order1.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("orderrepor:Code", response.code() + " - " + response.toString());
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("orderrepor:Res", response.body().toString());
                            parsesurveydatawithfilter(response.body().toString());
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("expense:Failure", t.toString());
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.somthingwrong)+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Fetches axn get/surveylist for the user and hands the rows to parseJsonDatasurvey, which
     * collects the doctor and chemist ids already submitted for surveyId. A pick made before the
     * response arrives is checked against the earlier lists.
     */
    private void surveyvali_detail() {
        try {
            SQLite sqLite = new SQLite(this);
            String answer = "";
            String username = Shared_Preference_Common.getusernameFromSP(Survey_ActivityDetails.this);
            Cursor RE_DATA = sqLite.FetchLoginDetails();
            if (RE_DATA.moveToFirst()) {
                answer = RE_DATA.getString(RE_DATA.getColumnIndex("Log_Values"));
            }
            RE_DATA.close();
            Gson gson = new Gson();
            Type userType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> userList1 = gson.fromJson(answer, userType);
            Log.d("CustomerMeListDataSF11", userList1.get(0).getSFCode() + " " + userList1.get(0).getDivisionCode());
            if (userList1.get(0).getDivisionCode().contains(",")) {
                div_code = userList1.get(0).getDivisionCode().substring(0, userList1.get(0).getDivisionCode().length() - 1);
            } else {
                div_code = userList1.get(0).getDivisionCode();
            }
            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Log.e(" surveyrequest", "survey Detail request");
            Map<String, String> params2 = new HashMap<>();
            params2.put("axn", "get/surveylist");
            params2.put("divisionCode", div_code);
            params2.put("sfCode", userList1.get(0).getSFCode());
            Log.e("surveyreport_detail", params2.toString());
            try {
                final ProgressDialog mProgressDialog = new ProgressDialog(Survey_ActivityDetails.this);
                mProgressDialog.setIndeterminate(false);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                Call<JsonArray> order1 = apii.getDataAsJArray(AppConfig.getInstance(getApplicationContext()).getBaseurl(), params2);
                order1.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("surveyrepor:Code", response.code() + " - " + response.toString());
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("surveyrepor:Res", response.body().toString());
                            parseJsonDatasurvey(response.body().toString());
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("expense:Failure", t.toString());
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.somthingwrong)+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Collects the ListedDr_code and Chemist_Code of every submission whose Survey_ID list
     * contains surveyId. The pick handlers refuse any customer whose id appears in these lists.
     */
    private void parseJsonDatasurvey(String jsonarray) {
        try {
            JSONArray jsonArray = new JSONArray(jsonarray);
            // Also clears surveychmcat, the raw chemist-category definitions. surveysplitchmcat,
            // which parseJsonDatachm reads, is not touched here.
            surveysubid.clear();
            surveysubdoc.clear();
            surveychmcat.clear();
            Log.e("jsonarray", jsonArray.toString());
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    // Whole-id match using comma wrapping, as in parsesurveydata.
                    if (("," + jsonObject1.getString("Survey_ID") + ",").indexOf("," +surveyId+ ",") > -1) {
                        String docid = jsonObject1.getString("ListedDr_code");
                        String cheid = jsonObject1.getString("Chemist_Code");
                        surveysubdoc.add(docid);
                        surveysubche.add(cheid);
                    }
                }

                Log.d("sureee",surveysubdoc.toString()+"--"+surveysubdoc.size());
                Log.d("sureee1",surveysubche.toString()+"--"+surveysubche.size());
            } else {
                surveysubid.add("");
                surveysubdoc.add("");
                surveysubche.add("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Fetches the doctor master table through axn table/list and passes the rows to
     * parseJsonData1. The column list aliases doctor_code to id and doctor_name to name, which are
     * the keys parseJsonData1 reads. The call shows no spinner.
     */
    private void today_doc() {
        try {
            SQLite1 = new SQLite(this);
            Cursor RE = SQLite1.FetchLoginDetails();
            String logValues = null;
            if (RE.moveToFirst()) {
                logValues = RE.getString(RE.getColumnIndex("Log_Values"));
            }
            RE.close();
            Gson gson = new Gson();
            Type userType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> userList1 = gson.fromJson(logValues, userType);
            Log.d("CustomerMeListDataSF11", userList1.get(0).getSFCode() + " " + userList1.get(0).getDivisionCode());
            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> params = new HashMap<>();
            params.put("axn", "table/list");
            params.put("divisionCode", userList1.get(0).getDivisionCode());
            params.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(Survey_ActivityDetails.this));
            params.put("rSF", userList1.get(0).getSFCode());
            params.put("orderBy", "");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("tableName", "vwDoctor_Master_APP");
                jsonObject.put("coloumns", "[\"doctor_code as id\", \"doctor_name as name\",\"hospital_code\",\"hospital_name\",\"town_code\",\"town_name\",\"lat\",\"long\",\"addrs\",\"doctor_category\",\"Doc_Cat_Code\",\"doctor_speciality\",\"Doc_Class_ShortName as dr_class\",\"Doc_ClsCode\",\"ListedDr_DOB as DOB\",\"ListedDr_DOW as DOW\",\"Tlvst\",\"Drvst_month\",\"Product_Code\",\"Product_Brd_Code\",\"Doc_Special_Code\",\"idsl\",\"Gcount\",\"Geototal\"]");
                jsonObject.put("today", "");
                // The where clause keeps rows whose Doctor_Active_flag is null or 0.
                jsonObject.put("where", "[\"isnull(Doctor_Active_flag,0)=0\"]");
                jsonObject.put("or", "");
                jsonObject.put("wt", "");
                jsonObject.put("orderBy", "");
                jsonObject.put("divisionCode", userList1.get(0).getDivisionCode());
                Log.d("doctor", jsonObject.toString());
                Call<JsonArray> call = apii.getDataAsJArray(AppConfig.getInstance(getApplicationContext()).getBaseurl(), params, jsonObject.toString());
                Log.d("edit Request", params + userList1.get(0).getDivisionCode() + "SF0001SF0001user1");
                Log.d("edit Request", jsonObject.toString());

                call.enqueue(new retrofit2.Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, retrofit2.Response<JsonArray> response) {
                        if (response.code() == 200 || response.code() == 201) {
                            parseJsonData1(response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        Log.d("mydayplan:Failure", t.toString());
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Survey_ActivityDetails.this, getResources().getString(R.string.somthingwrong)+e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Fetches the survey definitions with axn getsurvey from the static sync URL, with no JSON
     * body, and passes them to parsesurveydata, which fills the unfiltered definition lists.
     * onCreate and showalertmode call it when no cached definition string exists.
     */
    private void survey_data() {
        try {
            SQLite sqLite = new SQLite(this);
            String answer = "";
            String username = Shared_Preference_Common.getusernameFromSP(Survey_ActivityDetails.this);
            Cursor RE_DATA = sqLite.FetchLoginDetails();
            if (RE_DATA.moveToFirst()) {
                answer = RE_DATA.getString(RE_DATA.getColumnIndex("Log_Values"));
            }
            RE_DATA.close();
            Gson gson = new Gson();
            Type userType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> userList1 = gson.fromJson(answer, userType);
            Log.d("CustomerMeListDataSF11", userList1.get(0).getSFCode() + " " + userList1.get(0).getDivisionCode());
            if (userList1.get(0).getDivisionCode().contains(",")) {
                div_code = userList1.get(0).getDivisionCode().substring(0, userList1.get(0).getDivisionCode().length() - 1);
            } else {
                div_code = userList1.get(0).getDivisionCode();
            }
            Date currentTime = Calendar.getInstance().getTime();
            System.out.println("Current time => " + currentTime);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
            String CD = df.format(currentTime);
            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Log.e(" order request", "order Detail request");
            Map<String, String> params2 = new HashMap<>();
            params2.put("axn", "getsurvey");
            params2.put("divisionCode", div_code);
            params2.put("sfCode", userList1.get(0).getSFCode());
            params2.put("rSF", userList1.get(0).getSFCode());
            Log.e("orderreport_detail", params2.toString());
            try {
                final ProgressDialog mProgressDialog = new ProgressDialog(Survey_ActivityDetails.this);
                mProgressDialog.setIndeterminate(false);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                // This uses the static getSyncurl, whereas Orderproduct_detail calls it on an
                // AppConfig instance and also sends a body.
                Call<JsonArray> order1 = apii.getDataAsJArray(AppConfig.getSyncurl(), params2);
                order1.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("orderrepor:Code", response.code() + " - " + response.toString());
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("orderrepor:Res", response.body().toString());
                            parsesurveydata(response.body().toString());
                        } else {
                            Toast.makeText(Survey_ActivityDetails.this, getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("expense:Failure", t.toString());
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(Survey_ActivityDetails.this, getResources().getString(R.string.somthingwrong)+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * The system back key does nothing here. Only the toolbar back button finishes the activity.
     */
    @Override
    public void onBackPressed() { }
}
