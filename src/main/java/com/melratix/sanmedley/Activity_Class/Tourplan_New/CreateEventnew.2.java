package com.melratix.sanmedley.Activity_Class.Tourplan_New;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.adapter.EventAdapter;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.modelclass.Eventclass;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// Tour plan day screen: up to three work sessions, each with work type, headquarters,
// cluster and visit (doctor, chemist, stockist, joint work, hospital) selections.
public class CreateEventnew extends AppCompatActivity {
    /**
     * Parsed from the stored login record. Element 0's designation code picks between the "MR"
     * flow and the headquarters flow in nearly every handler here, so this list must hold at least
     * one entry or the first such click fails.
     */
    List<CustomerMe> CustomerMeList;
    CardView hq_card,worktype_card,objective_card,cluster_card,hq_card1,worktype_card1,
            objective_card1,cluster_card1,hq_card2,worktype_card2,objective_card2,cluster_card2;
    /**
     * The two optional extra cards. session_count counts how many of them are open (0 to 2). After
     * a delete, session2 can be showing while session1 is GONE. Several branches test both
     * visibilities so that the add button reopens the hidden slot first.
     */
    CardView session1,session2;
    TextView cluster_cap,cluster_cap1,cluster_cap2,
            plantime,tv_date,tvdoc_count,tvhosp_count,tvjw_count,tvche_count,
            tvstkt_count,tvdoc_count1,tvhosp_count1,tvjw_count1,tvche_count1,tvstkt_count1,tvdoc_count2,
            tvhosp_count2,tvjw_count2,tvche_count2,tvstkt_count2;
    Button save,btn,btnsave,add_session;
    /**
     * Static, so one value is shared by every instance of this screen and it survives between
     * openings unless something reassigns it. "Y" makes the cluster of session 1 mandatory in the
     * add-session and save checks. The suffix 1 and 2 copies do the same for the two extra cards.
     */
    public static String strTerrslflag = "";
    public static String strTerrslflag1 = "";
    public static String strTerrslflag2 = "";
    /**
     * Per-session work-type flags. Only the value "F", compared ignoring case, switches on the
     * headquarters, cluster, visit-count and doctor-cap checks for that session. Any other value,
     * including the initial "", lets the session pass with just a work type.
     */
    String flag_plan1="",flag_plan2="",flag_plan3="";
    private LinearLayout parentLinearLayout;
    String month,lastseen;
    /**
     * Number of visits selected per type and per session. Suffix rules follow the field
     * convention. They feed two checks: their per-session sum must be non-zero when visits are
     * mandatory, and the doctor counts are summed across sessions for the maxdoc cap.
     */
    private int i_doc_count,i_doc_count1,i_doc_count2,i_chm_count,i_chm_count1,i_chm_count2,
            i_jw_count,i_jw_count1,i_jw_count2,i_stkt_count,i_stkt_count1,i_stkt_count2,i_hosp_count,i_hosp_count1,i_hosp_count2;
    /**
     * Suffix convention used throughout: fields with no suffix belong to session 1, which is
     * always on screen. Suffix 1 belongs to the session1 card, which the toasts call session 2.
     * Suffix 2 belongs to the session2 card, called session 3. The same mapping holds for the
     * counters, the flags and the need/visibility icons.
     */
    EditText et_clustrers,et_worktype,et_hq,et_objectives,day_remark,et_clustrers1,et_worktype1,et_hq1,et_objectives1,et_remarks1,et_clustrers2,et_worktype2,et_hq2,et_objectives2,et_remarks2,et_remarks;
    String worktype="",hq="",cluster="",remarks="",objectives="",curval=null,sfcode,date,EventMsg,evetdate;
    String monthtype,intentid;
    ImageView iv_back,tp_chm,tp_doc,tp_stkst,tp_jw,tp_hos,tp_doc1,tp_chm1,tp_stkst1,tp_jw1,tp_hos1,tp_doc2,tp_chm2,tp_stkst2,tp_jw2,tp_hos2,tp_delete1,tp_delete2;
    private String[] months;
    ArrayList<String> worktype_list1= new ArrayList<>(),cluster_list1=new ArrayList<>();
    ArrayList<String> hq_list1=new ArrayList<>(),hq_list1id=new ArrayList<>();
    /**
     * Plan settings read from the "TourPlanflag" table value. For the five *Need flags and objec,
     * "0" means enabled: the matching icon, counter or objective card is shown. FW_meetup_mand "0"
     * makes at least one visit per session mandatory. maxdoc and AddsessionCount are parsed with
     * Integer.parseInt on click, so they must hold plain integers.
     */
    String DrNeed="",ChmNeed="",JWNeed="",StkNeed="",HospNeed="",FW_meetup_mand="",maxdoc="",objec="",AddsessionCount="";

    int tpdocdata,tpdocdata1,tpdocdata2,tpchmdata,tpchmdata1,tpchmdata2,tpstktdata,tpstktdata1,tpstktdata2,tpjwdata,tpjwdata1,tpjwdata2,tphospdata,tphospdata1,tphospdata2,tpclustdata,tpclustdata1,tpclustdata2;
    ArrayList<Multicheckclass> Doc_list_temp2=new ArrayList<>(),Doc_list_temp3=new ArrayList<>(),Chm_list_temp2=new ArrayList<>(),Chm_list_temp3=new ArrayList<>()
            ,Stkt_list_temp2=new ArrayList<>();
    ArrayList<Eventclass> Eventlist= new ArrayList<>();
    RecyclerView rv_list;
    EventAdapter eventadap;
    /**
     * Static and read, not set, in the code shown here. Its value is appended to "town_master_"
     * when a non-MR user opens a plan that is not being edited. If it is null, string
     * concatenation produces the key "town_master_null".
     */
    public static String hd_sfcode;

    RelativeLayout headquaterlayout,headquaterlayout1,headquaterlayout2;

    SQLite sqlite;
    /**
     * A field named like its type. In expressions the name means this field, because a variable
     * obscures a type of the same name. `new SQLite(...)` still refers to the class. This instance
     * and sqlite above are two separate objects; sqlite is the one used to read the login details.
     */
    SQLite SQLite;
    Resources resources;
    /**
     * A field named like android.content.Context. Inside this class, `Context.getResources()`
     * therefore calls the instance method on this field, not anything on the type.
     */
    Context Context;
    Button btnClose;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tp_create_eventnew);
        // ADJUST_PAN moves the window up to keep the focused field visible instead of resizing the
        // layout when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // An empty or missing "language_string" falls back to English, so resources is always set
        // before any toast or hint uses it.
        SharedPreferences pref = getSharedPreferences("Preference", MODE_PRIVATE);
        String languages = pref.getString("language_string", "");
        if(!languages.equals("")){
            Log.d("conflang",languages);
            // selected() has to run before the month names are built, because they are read
            // through getResources() and only pick up the language after the configuration change.
            selected(languages);
            // Toasts and hints in this screen read strings through the resources field taken from
            // this Context, not through getResources().
            Context = LocaleHelper.setLocale(CreateEventnew.this,languages);
            resources = Context.getResources();
        }else{
            Log.d("conflang","1231213");
            selected("en");
            Context = LocaleHelper.setLocale(CreateEventnew.this,"en");
            resources = Context.getResources();
        }

        // Index 0 is January and index 11 is December. The labels follow the language set by
        // selected() just above.
        months = new String[] {getResources().getString(R.string.jan), getResources().getString(R.string.feb), getResources().getString(R.string.mar),
                getResources().getString(R.string.apr), getResources().getString(R.string.may), getResources().getString(R.string.june),
                getResources().getString(R.string.july),getResources().getString(R.string.aug), getResources().getString(R.string.sep),
                getResources().getString(R.string.oct), getResources().getString(R.string.nov), getResources().getString(R.string.dec)
        };

        parentLinearLayout = (LinearLayout) findViewById(R.id.sessionid);
        rv_list=(RecyclerView)findViewById(R.id.rv_session);


        // Both type extras are read here. TYPEnew is logged straight away, so it is expected to be
        // present as well.
        type = getIntent().getStringExtra("TYPE");
        type1 = getIntent().getStringExtra("TYPEnew");
        lastseen = getIntent().getStringExtra("lastseen");
        Log.d("lastseen",lastseen);
        Log.e("TYPEnew", type1);
        // A second database helper, kept in the field that shares the type's name.
        SQLite = new SQLite(this);

        // All per-session data counters start at zero for the three sessions, whatever the
        // previous screen held.
        tpdocdata=0;
        tpdocdata1=0;
        tpdocdata2=0;
        tpchmdata=0;
        tpchmdata1=0;
        tpchmdata2=0;
        tpstktdata=0;
        tpstktdata1=0;
        tpstktdata2=0;
        tpjwdata=0;
        tpjwdata1=0;
        tpjwdata2=0;
        tphospdata=0;
        tphospdata1=0;
        tphospdata2=0;
        tpclustdata=0;
        tpclustdata1=0;
        tpclustdata2=0;

        // View binding and intent parsing share this try. Any failure is only logged, and onCreate
        // carries on with whatever was set up before it.
        try {
            sqlite=new SQLite(this);
            tv_date=(TextView)findViewById(R.id.tb_dateid);
            btn=(Button)findViewById(R.id.btn_savedate);
            btnClose=(Button)findViewById(R.id.btn_close);
            btnsave=(Button)findViewById(R.id.btn_eventsave);
            cluster_cap=(TextView)findViewById(R.id.cluster_cap);
            cluster_cap1=(TextView)findViewById(R.id.cluster_cap1);
            cluster_cap2=(TextView)findViewById(R.id.cluster_cap2);
            plantime=(TextView)findViewById(R.id.onlystarttimer);
            save=(Button) findViewById(R.id.mydaysave);
            day_remark=(EditText)findViewById(R.id.dayremark);
            worktype=getIntent().getStringExtra("worktype_name");
            hq=getIntent().getStringExtra("Worked_with_Name");
            intentid=getIntent().getStringExtra("intentid");

            tp_doc = (ImageView) findViewById(R.id.tp_doc);
            tp_chm=(ImageView) findViewById(R.id.tp_chm);
            tp_jw=(ImageView) findViewById(R.id.tp_jw);
            tp_hos=(ImageView) findViewById(R.id.tp_hosp);
            tp_doc1 = (ImageView) findViewById(R.id.tp_doc1);
            tp_chm1=(ImageView) findViewById(R.id.tp_chm1);
            tp_jw1=(ImageView) findViewById(R.id.tp_jw1);
            tp_hos1=(ImageView) findViewById(R.id.tp_hosp1);
            tp_doc2 = (ImageView) findViewById(R.id.tp_doc2);
            tp_chm2=(ImageView) findViewById(R.id.tp_chm2);
            tp_jw2=(ImageView) findViewById(R.id.tp_jw2);
            tp_hos2=(ImageView) findViewById(R.id.tp_hosp2);
            tp_stkst=(ImageView) findViewById(R.id.tp_stkst);
            tp_stkst1=(ImageView) findViewById(R.id.tp_stkst1);
            tp_stkst2=(ImageView) findViewById(R.id.tp_stkst2);
            tvdoc_count=(TextView) findViewById(R.id.docCounter);
            tvche_count=(TextView)findViewById(R.id.chmCounter);
            tvjw_count=(TextView) findViewById(R.id.jwCounter);
            tvhosp_count=(TextView) findViewById(R.id.hospCounter);
            tvstkt_count=(TextView) findViewById(R.id.stkCounter);
            tvdoc_count1=(TextView) findViewById(R.id.docCounter1);
            tvche_count1=(TextView)findViewById(R.id.chmCounter1);
            tvjw_count1=(TextView) findViewById(R.id.jwCounter1);
            tvhosp_count1=(TextView) findViewById(R.id.hospCounter1);
            tvstkt_count1=(TextView) findViewById(R.id.stkCounter1);
            tvdoc_count2=(TextView) findViewById(R.id.docCounter2);
            tvche_count2=(TextView)findViewById(R.id.chmCounter2);
            tvjw_count2=(TextView) findViewById(R.id.jwCounter2);
            tvstkt_count2=(TextView) findViewById(R.id.stkCounter2);
            tvhosp_count2=(TextView) findViewById(R.id.hospCounter2);
            worktype_card=(CardView) findViewById(R.id.worktype_card);
            cluster_card=(CardView) findViewById(R.id.cluster_card123);
            objective_card=(CardView) findViewById(R.id.objective_card123);
            objective_card1=(CardView) findViewById(R.id.objective_card1231);
            objective_card2=(CardView) findViewById(R.id.objective_card1232);
            hq_card=(CardView) findViewById(R.id.hq_card123);
            worktype_card1=(CardView) findViewById(R.id.worktype_card1);
            cluster_card1=(CardView) findViewById(R.id.cluster_card1);
            hq_card1=(CardView) findViewById(R.id.hq_card1);
            worktype_card2=(CardView) findViewById(R.id.worktype_card2);
            cluster_card2=(CardView) findViewById(R.id.cluster_card2);
            hq_card2=(CardView) findViewById(R.id.hq_card2);
            et_worktype=(EditText)findViewById(R.id.tvday_worktype_event);
            et_clustrers=(EditText)findViewById(R.id.et_day_cluster_event);
            et_objectives=(EditText)findViewById(R.id.et_day_objective_event);
            et_objectives1=(EditText)findViewById(R.id.et_day_objective_event1);
            et_objectives2=(EditText)findViewById(R.id.et_day_objective_event2);
            et_hq=(EditText)findViewById(R.id.et_hq_event);
            et_remarks=(EditText)findViewById(R.id.et_day_remarks_event);
            et_worktype1=(EditText)findViewById(R.id.tvday_worktype_event1);
            et_clustrers1=(EditText)findViewById(R.id.et_day_cluster_event1);
            et_hq1=(EditText)findViewById(R.id.et_hq_event1);
            et_remarks1=(EditText)findViewById(R.id.et_day_remarks_event1);
            et_worktype2=(EditText)findViewById(R.id.tvday_worktype_event2);
            et_clustrers2=(EditText)findViewById(R.id.et_day_cluster_event2);
            et_hq2=(EditText)findViewById(R.id.et_hq_event2);
            et_remarks2=(EditText)findViewById(R.id.et_day_remarks_event2);
            add_session=(Button)findViewById(R.id.add_session);
            session1 = (CardView) findViewById(R.id.session_1);
            session2=(CardView)findViewById(R.id.session_2);
            tp_delete1=(ImageView)findViewById(R.id.img_delete1);
            tp_delete2=(ImageView)findViewById(R.id.img_delete2);
            headquaterlayout=(RelativeLayout) findViewById(R.id.headquaterlayout);
            headquaterlayout1=(RelativeLayout) findViewById(R.id.headquaterlayout1);
            headquaterlayout2=(RelativeLayout) findViewById(R.id.headquaterlayout2);

            // The cluster caption comes from shared preferences, so all three sessions show the
            // same label and hint.
            cluster_cap.setText(Shared_Preference_Common.getclusterCaptionFromSP(this));
            cluster_cap1.setText(Shared_Preference_Common.getclusterCaptionFromSP(this));
            cluster_cap2.setText(Shared_Preference_Common.getclusterCaptionFromSP(this));



            et_clustrers.setHint(resources.getString(R.string.select)+ " " + Shared_Preference_Common.getclusterCaptionFromSP(this));
            et_clustrers1.setHint(resources.getString(R.string.select)+ " " + Shared_Preference_Common.getclusterCaptionFromSP(this));
            et_clustrers2.setHint(resources.getString(R.string.select)+ " " + Shared_Preference_Common.getclusterCaptionFromSP(this));

            // DATE must hold at least four "-"-separated parts; see the split below.
            date=getIntent().getStringExtra("DATE");
            Log.d("DATEcreate",date);
            EventMsg=getIntent().getStringExtra("EventMsg");
            monthtype=getIntent().getStringExtra("MONTHTYPE");
            iv_back=(ImageView)findViewById(R.id.back_btntpevent1);
            cluster=getIntent().getStringExtra("RouteName");
            remarks=getIntent().getStringExtra("remarks");
            objectives=getIntent().getStringExtra("objectives");




            // DATE is split on "-" and part 1 is dropped. Parts p0-p1-p2-p3 become the label
            // "p0-p2-p3", with p2 passed to monthnumber as the month and p3 kept as the year.
            // Fewer than four parts throws ArrayIndexOutOfBoundsException, which the catch below
            // only logs.
            String[] arrDate = date.split("-");
            theday = arrDate[0];
            themonth = arrDate[2];
            theyear = arrDate[3];
            evetdate= theday +"-"+themonth+"-"+theyear;
            // monthnumber receives the month part of DATE as it stands, without any case or
            // trimming change.
            month=monthnumber(themonth);
            Log.d("tourdate",theyear+" "+theyear+"  "+theday+" "+evetdate);

            tv_date.setText(evetdate);

        }catch (Exception e){
            Log.d("Exception666",e.getMessage()+"\n"+e.toString());
        }

        // Only the first login row is read. With no row, curval stays null.
        Cursor CR=sqlite.FetchLoginDetails();
        if(CR.moveToFirst() )
        {
            // Log_Values holds the login details as a JSON array of CustomerMe entries.
            curval=CR.getString(CR.getColumnIndex("Log_Values"));
        }
        CR.close();


        Gson gson = new Gson();
        // A TypeToken is needed because List<CustomerMe>.class does not exist under type erasure.
        // Without it Gson would build generic maps instead of CustomerMe objects.
        Type TYPE_LIST = new TypeToken<List<CustomerMe>>(){}.getType();
        System.out.println("TYPETOKEN_LIST"+TYPE_LIST);
        // Gson returns null for a null JSON string. If the login table has no row, curval stays
        // null, CustomerMeList becomes null, and the first designation check throws.
        CustomerMeList = gson.fromJson(curval, TYPE_LIST);


        iv_back.setOnClickListener((View v) -> {
            finish();
        });

        // A missing, empty or literal "null" settings value switches to the defaults below.
        // Anything else goes to dataparseJsonData.
        String dataEventflag=getTableValues("TourPlanflag");
        if (dataEventflag == null || dataEventflag.isEmpty() ||dataEventflag.equals("null")) {
            // No stored plan settings: fall back to defaults
            DrNeed="1";
            ChmNeed="1";
            StkNeed="1";
            JWNeed="1";
            HospNeed="1";
            FW_meetup_mand="1";
            // With these defaults maxdoc "0" leaves the doctor cap off. AddsessionCount "1" limits
            // the day to two sessions, because the third needs a value above 2. Every *Need flag
            // at "1" hides all visit icons.
            maxdoc="0";
            objec="1";
            AddsessionCount="1";
            Log.d("dntmsg","hhhh");
        }else {
            Log.d("dataeventmsg",dataEventflag);
            dataparseJsonData(dataEventflag);
        }

        // The objectives master is loaded only when objec is "0", the same condition that shows
        // the objective cards.
        if(objec.equals("0")){
            String tp_objective=getTableValues("tp_objective");
            if (tp_objective != null && !tp_objective.isEmpty() && !tp_objective.equals("null")) {
                Log.d("objective",tp_objective);
                parseJsonDataobjective(tp_objective);
            }
        }
        // Session 1's visit icons and counters are shown only for types whose need flag is "0".
        // The extra cards copy this when they are opened.
        if(DrNeed.equals("0")){
            tp_doc.setVisibility(View.VISIBLE);
            tvdoc_count.setVisibility(View.VISIBLE);
        }
        else
        {
            tp_doc.setVisibility(View.GONE);
            tvdoc_count.setVisibility(View.GONE);
        }

        if(ChmNeed.equals("0")){
            tp_chm.setVisibility(View.VISIBLE);
            tvche_count.setVisibility(View.VISIBLE);
        }
        else
        {
            tp_chm.setVisibility(View.GONE);
            tvche_count.setVisibility(View.GONE);
        }

        if(StkNeed.equals("0")){
            tp_stkst.setVisibility(View.VISIBLE);
            tvstkt_count.setVisibility(View.VISIBLE);
        }
        else
        {
            tp_stkst.setVisibility(View.GONE);
            tvstkt_count.setVisibility(View.GONE);
        }

        if(JWNeed.equals("0")){
            tp_jw.setVisibility(View.VISIBLE);
            tvjw_count.setVisibility(View.VISIBLE);
        }
        else
        {
            tp_jw.setVisibility(View.GONE);
            tvjw_count.setVisibility(View.GONE);
        }

        if(HospNeed.equals("0")){
            tp_hos.setVisibility(View.VISIBLE);
            tvhosp_count.setVisibility(View.VISIBLE);
        }
        else
        {
            tp_hos.setVisibility(View.GONE);
            tvhosp_count.setVisibility(View.GONE);
        }

        // objec "0" shows the objective card in all three sessions at once, including cards that
        // are still hidden.
        if(objec.equals("0")){
            objective_card.setVisibility(View.VISIBLE);
            objective_card1.setVisibility(View.VISIBLE);
            objective_card2.setVisibility(View.VISIBLE);
        }
        else
        {
            objective_card.setVisibility(View.GONE);
            objective_card1.setVisibility(View.GONE);
            objective_card2.setVisibility(View.GONE);
        }


        // Work-type pickers, one per session. The card and its text field both open the same
        // dialog.
        worktype_card.setOnClickListener(view -> {
            showalertworktype1();
        });
        et_worktype.setOnClickListener(view -> {
            showalertworktype1();
        });

        worktype_card1.setOnClickListener(view -> {
            showalertworktype2();
        });
        et_worktype1.setOnClickListener(view -> {
            showalertworktype2();
        });
        worktype_card2.setOnClickListener(view -> {
            showalertworktype3();
        });
        et_worktype2.setOnClickListener(view -> {
            showalertworktype3();
        });

        // Objective pickers, one per session. They can be tapped only when objec is "0", since the
        // cards are GONE otherwise.
        et_objectives.setOnClickListener(view -> {
            showalertobjective();
        });

        objective_card.setOnClickListener(view -> {
            showalertobjective();
        });

        et_objectives1.setOnClickListener(view -> {
            showalertobjective1();
        });

        objective_card1.setOnClickListener(view -> {
            showalertobjective1();
        });

        et_objectives2.setOnClickListener(view -> {
            showalertobjective2();
        });

        objective_card2.setOnClickListener(view -> {
            showalertobjective2();
        });

        // The headquarters list is reloaded on each tap, before the work-type check. A missing,
        // empty or literal "null" master appends a blank entry to hq_list1 instead of parsing.
        hq_card.setOnClickListener(view -> {
            String headquaters_master = getvalues("headquaters_master");
            Log.d("hospital_master", getvalues("headquaters_master"));
            if (headquaters_master == null || headquaters_master.isEmpty() ||headquaters_master.equals("null"))
            {
                hq_list1.add("") ;
            }
            else {
                parseJsonData_hq(headquaters_master);
            }
            // A headquarters can be picked only after that session's work type is chosen.
            if(et_worktype.getText().toString().equals("")){
                Toast.makeText(getApplicationContext(), resources.getString(R.string.sclt_worksession)+"1",Toast.LENGTH_SHORT).show();
            }
            else {
                showalerthq();
            }
        });

        // Headquarters for the session1 card, gated on its own work type and labelled "2".
        hq_card1.setOnClickListener(view -> {
            String headquaters_master = getvalues("headquaters_master");
            Log.d("hospital_master", getvalues("headquaters_master"));
            if (headquaters_master == null || headquaters_master.isEmpty() ||headquaters_master.equals("null"))
            {
                hq_list1.add("") ;
            }
            else {
                parseJsonData_hq(headquaters_master);
            }
            if(et_worktype1.getText().toString().equals("")){
                Toast.makeText(getApplicationContext(), resources.getString(R.string.sclt_worksession)+"2 ",Toast.LENGTH_SHORT).show();
            }
            else {
                showalerthq2();
            }
        });

        // Headquarters for the session2 card, gated on its own work type and labelled "3".
        hq_card2.setOnClickListener(view -> {
            String headquaters_master = getvalues("headquaters_master");
            Log.d("hospital_master", getvalues("headquaters_master"));
            if (headquaters_master == null || headquaters_master.isEmpty() ||headquaters_master.equals("null"))
            {
                hq_list1.add("") ;
            }
            else {
                parseJsonData_hq(headquaters_master);
            }
            if(et_worktype2.getText().toString().equals("")){
                Toast.makeText(getApplicationContext(), resources.getString(R.string.sclt_worksession)+"3 ",Toast.LENGTH_SHORT).show();
            }
            else {
                showalerthq3();
            }
        });

        // Cluster picking needs the session's work type first. On the headquarters path the
        // headquarters must also be chosen, while MR users go straight to the picker.
        cluster_card.setOnClickListener(view -> {
            if(et_worktype.getText().toString().equals("")){
                Toast.makeText(this, resources.getString(R.string.sclt_worksession)+ "1",Toast.LENGTH_SHORT).show();
            } else  if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                if(et_hq.getText().toString().equals("")) {
                    Toast.makeText(this, resources.getString(R.string.sclt_headsession)+ "1 ", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    showalertclust1();
                }
            }
            else {
                showalertclust1();
            }
        });

        // Same rules as the cluster card above. This listener is written as an anonymous class, so
        // `this` would mean the listener, which is why the activity is named explicitly in the
        // toast.
        et_clustrers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(et_worktype.getText().toString().equals("")){
                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession)+ "1",Toast.LENGTH_SHORT).show();
                } else if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                    if(et_hq.getText().toString().equals("")) {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession)+ "1 ", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        showalertclust1();
                    }
                }
                else {
                    showalertclust1();
                }
            }
        });

        // Cluster card and field for the session1 card use the suffix 1 fields.
        cluster_card1.setOnClickListener(view -> {
            if(et_worktype1.getText().toString().equals("")){
                Toast.makeText(this, resources.getString(R.string.sclt_worksession)+ "2 ",Toast.LENGTH_SHORT).show();
            } else  if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                if(et_hq1.getText().toString().equals("")) {
                    Toast.makeText(this, resources.getString(R.string.sclt_headsession)+ "2 ", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    showalertclust2();
                }
            }
            else {
                showalertclust2();
            }
        });

        et_clustrers1.setOnClickListener(view -> {
            if(et_worktype1.getText().toString().equals("")){
                Toast.makeText(this, resources.getString(R.string.sclt_worksession)+ "2 ",Toast.LENGTH_SHORT).show();
            } else  if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                if(et_hq1.getText().toString().equals("")) {
                    Toast.makeText(this, resources.getString(R.string.sclt_headsession)+ "2 ", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    showalertclust2();
                }
            }
            else {
                showalertclust2();
            }
        });

        // Cluster card and field for the session2 card use the suffix 2 fields.
        cluster_card2.setOnClickListener(view -> {
            if(et_worktype2.getText().toString().equals("")){
                Toast.makeText(this, resources.getString(R.string.sclt_worksession)+ "3 ",Toast.LENGTH_SHORT).show();
            } else  if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                if(et_hq2.getText().toString().equals("")) {
                    Toast.makeText(this, resources.getString(R.string.sclt_headsession)+ "3 ", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    showalertclust3();
                }
            }
            else {
                showalertclust3();
            }
        });
        et_clustrers2.setOnClickListener(view -> {
            if(et_worktype2.getText().toString().equals("")){
                Toast.makeText(this, resources.getString(R.string.sclt_worksession)+ "3 ",Toast.LENGTH_SHORT).show();
            } else  if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                if(et_hq2.getText().toString().equals("")) {
                    Toast.makeText(this, resources.getString(R.string.sclt_headsession)+ "3 ", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    showalertclust3();
                }
            }
            else {
                showalertclust3();
            }
        });

        // Initial load of the masters. The literal "null" is treated like a missing value because
        // the stored text can hold it. Each missing master leaves a single blank entry.
        String headquaters_master = getvalues("headquaters_master");
        if (headquaters_master == null || headquaters_master.isEmpty() ||headquaters_master.equals("null"))
        {
            hq_list1.add("") ;
        }
        else {
            parseJsonData_hq(headquaters_master);
        }

        // The work-type list gets a blank entry when no master is stored, so it is never empty.
        String mas_worktype = getvalues("mas_worktype");
        if (mas_worktype == null || mas_worktype.isEmpty() ||mas_worktype.equals("null"))
        {
            Log.d("11111","1111111111");
            worktype_list1.add("") ;
        }
        else {
            parseJsonData(mas_worktype);
        }



        // The adapter is bound to Eventlist itself. disablebuton reads the same list's size to
        // decide whether the add button stays visible.
        eventadap = new EventAdapter(Eventlist, CreateEventnew.this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(mLayoutManager);
        rv_list.setItemAnimator(new DefaultItemAnimator());
        rv_list.setAdapter(eventadap);

        // Edit mode ("2") fills the screen from EventMsg. EventMsg must be present, since it is
        // logged first and then parsed.
        if(intentid.equals("2")){
            Log.d("event message",EventMsg);
            parseeditday(EventMsg);
        }

        // Picks the month data by lastseen, ignoring case: previous, current or next. Any other
        // value leaves tpdatafullmonth as it was.
        if(lastseen.equalsIgnoreCase("previous")) {
            tpdatafullmonth =  getTableValues0();
        }else if (lastseen.equalsIgnoreCase("current")) {
            tpdatafullmonth = getTableValues11("TourPlannew");
        }else if (lastseen.equalsIgnoreCase("next")){
            tpdatafullmonth =  getTableValues1();
        }

        add_session.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int NeedSession=0;
                // maxdoc must be a plain integer string. parseInt throws NumberFormatException for
                // anything else, and this click handler does not catch it. "0", the default, turns
                // the doctor cap off because every cap check also requires NeedSession > 0.
                NeedSession=Integer.parseInt(maxdoc);

                // Running doctor totals for the cap. doctcount1 covers sessions 1 and 2, and
                // doctcount2 covers all three. With maxdoc "10", i_doc_count 4 and i_doc_count1 7,
                // doctcount1 is 11, which is more than 10, so the third session cannot be opened
                // until doctors are removed.
                int doctcount1=i_doc_count+i_doc_count1;
                int doctcount2=i_doc_count+i_doc_count1+i_doc_count2;
                Log.d("doctcount1", String.valueOf(doctcount1));
                Log.d("doctcount2", String.valueOf(doctcount2));
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    // No extra card open yet: validate session 1, then open the session1 card.
                    // Each check stops at the first failing rule with its own toast, so their
                    // order decides which message the user sees.
                    if(session_count==0) {
                        if (et_worktype.getText().toString().equals("")) {
                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "1", Toast.LENGTH_SHORT).show();
                            Log.d("sessioncount", String.valueOf(session_count));

                        }  else if (et_hq.getText().toString().equals("") && flag_plan1.equalsIgnoreCase("F")) {
                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "1 ", Toast.LENGTH_SHORT).show();
                        } else {
                            if (flag_plan1.equalsIgnoreCase("F")) {
                                // The cluster is mandatory only when strTerrslflag is "Y", and
                                // only for "F" work types.
                                if(strTerrslflag.equals("Y") && et_clustrers.getText().toString().equals("") )
                                {
                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) +"Session1", Toast.LENGTH_SHORT).show();
                                }
                                else {
                                    // Visits are enforced only when FW_meetup_mand is "0" and at
                                    // least one visit type is enabled. Otherwise a session could
                                    // never pass, because no visit could be selected.
                                    if (FW_meetup_mand.equals("0") && (DrNeed.equals("0") || ChmNeed.equals("0") || StkNeed.equals("0") || JWNeed.equals("0") || HospNeed.equals("0"))) {
                                        int totalactivity = i_doc_count + i_chm_count + i_stkt_count + i_jw_count + i_hosp_count;
                                        if (totalactivity == 0) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "1 ", Toast.LENGTH_SHORT).show();
                                        } else if (NeedSession > 0 && NeedSession < i_doc_count) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_max_count) + NeedSession, Toast.LENGTH_SHORT).show();
                                        } else {
                                            // Opening a card: make it visible, count it, and
                                            // record that the session1 card is the one in use so
                                            // save validates the right fields.
                                            session1.setVisibility(View.VISIBLE);
                                            session_count++;
                                            sessioncard1 = true;
                                            // Each new card mirrors the same need flags as session
                                            // 1, so the card shows the same visit icons and
                                            // counters.
                                            if (DrNeed.equals("0")) {
                                                tp_doc1.setVisibility(View.VISIBLE);
                                                tvdoc_count1.setVisibility(View.VISIBLE);
                                            } else {
                                                tp_doc1.setVisibility(View.GONE);
                                                tvdoc_count1.setVisibility(View.GONE);
                                            }

                                            if (ChmNeed.equals("0")) {
                                                tp_chm1.setVisibility(View.VISIBLE);
                                                tvche_count1.setVisibility(View.VISIBLE);
                                            } else {
                                                tp_chm1.setVisibility(View.GONE);
                                                tvche_count1.setVisibility(View.GONE);
                                            }

                                            if (StkNeed.equals("0")) {
                                                tp_stkst1.setVisibility(View.VISIBLE);
                                                tvstkt_count1.setVisibility(View.VISIBLE);
                                            } else {
                                                tp_stkst1.setVisibility(View.GONE);
                                                tvstkt_count1.setVisibility(View.GONE);
                                            }

                                            if (JWNeed.equals("0")) {
                                                tp_jw1.setVisibility(View.VISIBLE);
                                                tvjw_count1.setVisibility(View.VISIBLE);
                                            } else {
                                                tp_jw1.setVisibility(View.GONE);
                                                tvjw_count1.setVisibility(View.GONE);
                                            }

                                            if (HospNeed.equals("0")) {
                                                tp_hos1.setVisibility(View.VISIBLE);
                                                tvhosp_count1.setVisibility(View.VISIBLE);
                                            } else {
                                                tp_hos1.setVisibility(View.GONE);
                                                tvhosp_count1.setVisibility(View.GONE);
                                            }
                                        }
                                    } else {
                                        session1.setVisibility(View.VISIBLE);
                                        session_count++;
                                        sessioncard1 = true;
                                        if (DrNeed.equals("0")) {
                                            tp_doc1.setVisibility(View.VISIBLE);
                                            tvdoc_count1.setVisibility(View.VISIBLE);
                                        } else {
                                            tp_doc1.setVisibility(View.GONE);
                                            tvdoc_count1.setVisibility(View.GONE);
                                        }

                                        if (ChmNeed.equals("0")) {
                                            tp_chm1.setVisibility(View.VISIBLE);
                                            tvche_count1.setVisibility(View.VISIBLE);
                                        } else {
                                            tp_chm1.setVisibility(View.GONE);
                                            tvche_count1.setVisibility(View.GONE);
                                        }

                                        if (StkNeed.equals("0")) {
                                            tp_stkst1.setVisibility(View.VISIBLE);
                                            tvstkt_count1.setVisibility(View.VISIBLE);
                                        } else {
                                            tp_stkst1.setVisibility(View.GONE);
                                            tvstkt_count1.setVisibility(View.GONE);
                                        }

                                        if (JWNeed.equals("0")) {
                                            tp_jw1.setVisibility(View.VISIBLE);
                                            tvjw_count1.setVisibility(View.VISIBLE);
                                        } else {
                                            tp_jw1.setVisibility(View.GONE);
                                            tvjw_count1.setVisibility(View.GONE);
                                        }

                                        if (HospNeed.equals("0")) {
                                            tp_hos1.setVisibility(View.VISIBLE);
                                            tvhosp_count1.setVisibility(View.VISIBLE);
                                        } else {
                                            tp_hos1.setVisibility(View.GONE);
                                            tvhosp_count1.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }  else {
                                session1.setVisibility(View.VISIBLE);
                                session_count++;
                                sessioncard1 = true;
                                if (DrNeed.equals("0")) {
                                    tp_doc1.setVisibility(View.VISIBLE);
                                    tvdoc_count1.setVisibility(View.VISIBLE);
                                } else {
                                    tp_doc1.setVisibility(View.GONE);
                                    tvdoc_count1.setVisibility(View.GONE);
                                }

                                if (ChmNeed.equals("0")) {
                                    tp_chm1.setVisibility(View.VISIBLE);
                                    tvche_count1.setVisibility(View.VISIBLE);
                                } else {
                                    tp_chm1.setVisibility(View.GONE);
                                    tvche_count1.setVisibility(View.GONE);
                                }

                                if (StkNeed.equals("0")) {
                                    tp_stkst1.setVisibility(View.VISIBLE);
                                    tvstkt_count1.setVisibility(View.VISIBLE);
                                } else {
                                    tp_stkst1.setVisibility(View.GONE);
                                    tvstkt_count1.setVisibility(View.GONE);
                                }

                                if (JWNeed.equals("0")) {
                                    tp_jw1.setVisibility(View.VISIBLE);
                                    tvjw_count1.setVisibility(View.VISIBLE);
                                } else {
                                    tp_jw1.setVisibility(View.GONE);
                                    tvjw_count1.setVisibility(View.GONE);
                                }

                                if (HospNeed.equals("0")) {
                                    tp_hos1.setVisibility(View.VISIBLE);
                                    tvhosp_count1.setVisibility(View.VISIBLE);
                                } else {
                                    tp_hos1.setVisibility(View.GONE);
                                    tvhosp_count1.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else if (session_count==1) {
                        // The session1 card is the open one, so the next step is the session2
                        // card, the user's session 3. It is validated with the suffix 1 fields
                        // first.
                        if (session1.getVisibility()==View.VISIBLE) {
                            // A third session is allowed only when AddsessionCount parses above 2.
                            // With the default "1", or "2", the day is limited to session 1 plus
                            // one extra card; the two-session message is shown and the add button
                            // is hidden.
                            if (Integer.parseInt(AddsessionCount) > 2) {
                                if (et_worktype1.getText().toString().equals("")) {
                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                                } else if (et_hq1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (flag_plan2.equalsIgnoreCase("F")) {
                                        if (strTerrslflag1.equals("Y") && et_clustrers1.getText().toString().equals(""))
                                        {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                        }
                                        else {
                                            if (FW_meetup_mand.equals("0") && (DrNeed.equals("0") || ChmNeed.equals("0") || StkNeed.equals("0") || JWNeed.equals("0") || HospNeed.equals("0"))) {
                                                int totalactivity = i_doc_count1 + i_chm_count1 + i_stkt_count1 + i_jw_count1 + i_hosp_count1;
                                                if (totalactivity == 0) {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                                } else if (NeedSession > 0 && NeedSession < doctcount1) {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_max_count) + NeedSession, Toast.LENGTH_SHORT).show();
                                                } else {
                                                    session2.setVisibility(View.VISIBLE);
                                                    session_count++;
                                                    sessioncard2 = true;
                                                    if (DrNeed.equals("0")) {
                                                        tp_doc2.setVisibility(View.VISIBLE);
                                                        tvdoc_count2.setVisibility(View.VISIBLE);
                                                    } else {
                                                        tp_doc2.setVisibility(View.GONE);
                                                        tvdoc_count2.setVisibility(View.GONE);
                                                    }

                                                    if (ChmNeed.equals("0")) {
                                                        tp_chm2.setVisibility(View.VISIBLE);
                                                        tvche_count2.setVisibility(View.VISIBLE);
                                                    } else {
                                                        tp_chm2.setVisibility(View.GONE);
                                                        tvche_count2.setVisibility(View.GONE);
                                                    }

                                                    if (StkNeed.equals("0")) {
                                                        tp_stkst2.setVisibility(View.VISIBLE);
                                                        tvstkt_count2.setVisibility(View.VISIBLE);
                                                    } else {
                                                        tp_stkst2.setVisibility(View.GONE);
                                                        tvstkt_count2.setVisibility(View.GONE);
                                                    }

                                                    if (JWNeed.equals("0")) {
                                                        tp_jw2.setVisibility(View.VISIBLE);
                                                        tvjw_count2.setVisibility(View.VISIBLE);
                                                    } else {
                                                        tp_jw2.setVisibility(View.GONE);
                                                        tvjw_count2.setVisibility(View.GONE);
                                                    }

                                                    if (HospNeed.equals("0")) {
                                                        tp_hos2.setVisibility(View.VISIBLE);
                                                        tvhosp_count2.setVisibility(View.VISIBLE);
                                                    } else {
                                                        tp_hos2.setVisibility(View.GONE);
                                                        tvhosp_count2.setVisibility(View.GONE);
                                                    }
                                                }
                                            } else {
                                                session2.setVisibility(View.VISIBLE);
                                                session_count++;
                                                sessioncard2 = true;
                                                if (DrNeed.equals("0")) {
                                                    tp_doc2.setVisibility(View.VISIBLE);
                                                    tvdoc_count2.setVisibility(View.VISIBLE);
                                                } else {
                                                    tp_doc2.setVisibility(View.GONE);
                                                    tvdoc_count2.setVisibility(View.GONE);
                                                }

                                                if (ChmNeed.equals("0")) {
                                                    tp_chm2.setVisibility(View.VISIBLE);
                                                    tvche_count2.setVisibility(View.VISIBLE);
                                                } else {
                                                    tp_chm2.setVisibility(View.GONE);
                                                    tvche_count2.setVisibility(View.GONE);
                                                }

                                                if (StkNeed.equals("0")) {
                                                    tp_stkst2.setVisibility(View.VISIBLE);
                                                    tvstkt_count2.setVisibility(View.VISIBLE);
                                                } else {
                                                    tp_stkst2.setVisibility(View.GONE);
                                                    tvstkt_count2.setVisibility(View.GONE);
                                                }

                                                if (JWNeed.equals("0")) {
                                                    tp_jw2.setVisibility(View.VISIBLE);
                                                    tvjw_count2.setVisibility(View.VISIBLE);
                                                } else {
                                                    tp_jw2.setVisibility(View.GONE);
                                                    tvjw_count2.setVisibility(View.GONE);
                                                }

                                                if (HospNeed.equals("0")) {
                                                    tp_hos2.setVisibility(View.VISIBLE);
                                                    tvhosp_count2.setVisibility(View.VISIBLE);
                                                } else {
                                                    tp_hos2.setVisibility(View.GONE);
                                                    tvhosp_count2.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    } else {
                                        session2.setVisibility(View.VISIBLE);
                                        session_count++;
                                        sessioncard2 = true;
                                        if (DrNeed.equals("0")) {
                                            tp_doc2.setVisibility(View.VISIBLE);
                                            tvdoc_count2.setVisibility(View.VISIBLE);
                                        } else {
                                            tp_doc2.setVisibility(View.GONE);
                                            tvdoc_count2.setVisibility(View.GONE);
                                        }

                                        if (ChmNeed.equals("0")) {
                                            tp_chm2.setVisibility(View.VISIBLE);
                                            tvche_count2.setVisibility(View.VISIBLE);
                                        } else {
                                            tp_chm2.setVisibility(View.GONE);
                                            tvche_count2.setVisibility(View.GONE);
                                        }

                                        if (StkNeed.equals("0")) {
                                            tp_stkst2.setVisibility(View.VISIBLE);
                                            tvstkt_count2.setVisibility(View.VISIBLE);
                                        } else {
                                            tp_stkst2.setVisibility(View.GONE);
                                            tvstkt_count2.setVisibility(View.GONE);
                                        }

                                        if (JWNeed.equals("0")) {
                                            tp_jw2.setVisibility(View.VISIBLE);
                                            tvjw_count2.setVisibility(View.VISIBLE);
                                        } else {
                                            tp_jw2.setVisibility(View.GONE);
                                            tvjw_count2.setVisibility(View.GONE);
                                        }

                                        if (HospNeed.equals("0")) {
                                            tp_hos2.setVisibility(View.VISIBLE);
                                            tvhosp_count2.setVisibility(View.VISIBLE);
                                        } else {
                                            tp_hos2.setVisibility(View.GONE);
                                            tvhosp_count2.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } else {
                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.only2_session), Toast.LENGTH_SHORT).show();
                                add_session.setVisibility(View.GONE);
                            }
                        }
                        else if(session2.getVisibility()==View.VISIBLE && session1.getVisibility()==View.GONE ){
                            if (et_worktype2.getText().toString().equals("")) {
                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                            } else if (et_hq2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                            } else {
                                if (flag_plan3.equalsIgnoreCase("F")) {
                                    if (strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals(""))
                                    {
                                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                    }
                                    else {
                                        if (FW_meetup_mand.equals("0") && (DrNeed.equals("0") || ChmNeed.equals("0") || StkNeed.equals("0") || JWNeed.equals("0") || HospNeed.equals("0"))) {
                                            int totalactivity = i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2;
                                            if (totalactivity == 0) {
                                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                            } else if (NeedSession > 0 && NeedSession < doctcount2) {
                                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_max_count) + NeedSession, Toast.LENGTH_SHORT).show();
                                            } else {
                                                session1.setVisibility(View.VISIBLE);
                                                session_count++;
                                                sessioncard1 = true;
                                                if (DrNeed.equals("0")) {
                                                    tp_doc1.setVisibility(View.VISIBLE);
                                                    tvdoc_count1.setVisibility(View.VISIBLE);
                                                } else {
                                                    tp_doc1.setVisibility(View.GONE);
                                                    tvdoc_count1.setVisibility(View.GONE);
                                                }

                                                if (ChmNeed.equals("0")) {
                                                    tp_chm1.setVisibility(View.VISIBLE);
                                                    tvche_count1.setVisibility(View.VISIBLE);
                                                } else {
                                                    tp_chm1.setVisibility(View.GONE);
                                                    tvche_count1.setVisibility(View.GONE);
                                                }

                                                if (StkNeed.equals("0")) {
                                                    tp_stkst1.setVisibility(View.VISIBLE);
                                                    tvstkt_count1.setVisibility(View.VISIBLE);
                                                } else {
                                                    tp_stkst1.setVisibility(View.GONE);
                                                    tvstkt_count1.setVisibility(View.GONE);
                                                }

                                                if (JWNeed.equals("0")) {
                                                    tp_jw1.setVisibility(View.VISIBLE);
                                                    tvjw_count1.setVisibility(View.VISIBLE);
                                                } else {
                                                    tp_jw1.setVisibility(View.GONE);
                                                    tvjw_count1.setVisibility(View.GONE);
                                                }

                                                if (HospNeed.equals("0")) {
                                                    tp_hos1.setVisibility(View.VISIBLE);
                                                    tvhosp_count1.setVisibility(View.VISIBLE);
                                                } else {
                                                    tp_hos1.setVisibility(View.GONE);
                                                    tvhosp_count1.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    }
                                }   else {
                                    session1.setVisibility(View.VISIBLE);
                                    session_count++;
                                    sessioncard1 = true;
                                    if (DrNeed.equals("0")) {
                                        tp_doc1.setVisibility(View.VISIBLE);
                                        tvdoc_count1.setVisibility(View.VISIBLE);
                                    } else {
                                        tp_doc1.setVisibility(View.GONE);
                                        tvdoc_count1.setVisibility(View.GONE);
                                    }

                                    if (ChmNeed.equals("0")) {
                                        tp_chm1.setVisibility(View.VISIBLE);
                                        tvche_count1.setVisibility(View.VISIBLE);
                                    } else {
                                        tp_chm1.setVisibility(View.GONE);
                                        tvche_count1.setVisibility(View.GONE);
                                    }

                                    if (StkNeed.equals("0")) {
                                        tp_stkst1.setVisibility(View.VISIBLE);
                                        tvstkt_count1.setVisibility(View.VISIBLE);
                                    } else {
                                        tp_stkst1.setVisibility(View.GONE);
                                        tvstkt_count1.setVisibility(View.GONE);
                                    }

                                    if (JWNeed.equals("0")) {
                                        tp_jw1.setVisibility(View.VISIBLE);
                                        tvjw_count1.setVisibility(View.VISIBLE);
                                    } else {
                                        tp_jw1.setVisibility(View.GONE);
                                        tvjw_count1.setVisibility(View.GONE);
                                    }

                                    if (HospNeed.equals("0")) {
                                        tp_hos1.setVisibility(View.VISIBLE);
                                        tvhosp_count1.setVisibility(View.VISIBLE);
                                    } else {
                                        tp_hos1.setVisibility(View.GONE);
                                        tvhosp_count1.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                        else {
                            // For intentid "2" and "1", both cards are opened while session_count
                            // rises by one only, ending at 2. Any other intentid does nothing here
                            // on the headquarters path.
                            if(intentid.equals("2")){
                                session1.setVisibility(View.VISIBLE);
                                session_count++;
                                sessioncard1= true;
                                session2.setVisibility(View.VISIBLE);
                                sessioncard2=true;
                                // Only the session1 card's visit icons depend on flag_plan2 here.
                                // The session2 card's icons below follow the need flags
                                // unconditionally.
                                if(flag_plan2.equalsIgnoreCase("F")) {
                                    if (DrNeed.equals("0")) {
                                        tp_doc1.setVisibility(View.VISIBLE);
                                        tvdoc_count1.setVisibility(View.VISIBLE);
                                    } else {
                                        tp_doc1.setVisibility(View.GONE);
                                        tvdoc_count1.setVisibility(View.GONE);
                                    }

                                    if (ChmNeed.equals("0")) {
                                        tp_chm1.setVisibility(View.VISIBLE);
                                        tvche_count1.setVisibility(View.VISIBLE);
                                    } else {
                                        tp_chm1.setVisibility(View.GONE);
                                        tvche_count1.setVisibility(View.GONE);
                                    }

                                    if (StkNeed.equals("0")) {
                                        tp_stkst1.setVisibility(View.VISIBLE);
                                        tvstkt_count1.setVisibility(View.VISIBLE);
                                    } else {
                                        tp_stkst1.setVisibility(View.GONE);
                                        tvstkt_count1.setVisibility(View.GONE);
                                    }

                                    if (JWNeed.equals("0")) {
                                        tp_jw1.setVisibility(View.VISIBLE);
                                        tvjw_count1.setVisibility(View.VISIBLE);
                                    } else {
                                        tp_jw1.setVisibility(View.GONE);
                                        tvjw_count1.setVisibility(View.GONE);
                                    }

                                    if (HospNeed.equals("0")) {
                                        tp_hos1.setVisibility(View.VISIBLE);
                                        tvhosp_count1.setVisibility(View.VISIBLE);
                                    } else {
                                        tp_hos1.setVisibility(View.GONE);
                                        tvhosp_count1.setVisibility(View.GONE);
                                    }
                                }

                                if (DrNeed.equals("0")) {
                                    tp_doc2.setVisibility(View.VISIBLE);
                                    tvdoc_count2.setVisibility(View.VISIBLE);
                                } else {
                                    tp_doc2.setVisibility(View.GONE);
                                    tvdoc_count2.setVisibility(View.GONE);
                                }

                                if (ChmNeed.equals("0")) {
                                    tp_chm2.setVisibility(View.VISIBLE);
                                    tvche_count2.setVisibility(View.VISIBLE);
                                } else {
                                    tp_chm2.setVisibility(View.GONE);
                                    tvche_count2.setVisibility(View.GONE);
                                }

                                if (StkNeed.equals("0")) {
                                    tp_stkst2.setVisibility(View.VISIBLE);
                                    tvstkt_count2.setVisibility(View.VISIBLE);
                                } else {
                                    tp_stkst2.setVisibility(View.GONE);
                                    tvstkt_count2.setVisibility(View.GONE);
                                }

                                if (JWNeed.equals("0")) {
                                    tp_jw2.setVisibility(View.VISIBLE);
                                    tvjw_count2.setVisibility(View.VISIBLE);
                                } else {
                                    tp_jw2.setVisibility(View.GONE);
                                    tvjw_count2.setVisibility(View.GONE);
                                }

                                if (HospNeed.equals("0")) {
                                    tp_hos2.setVisibility(View.VISIBLE);
                                    tvhosp_count2.setVisibility(View.VISIBLE);
                                } else {
                                    tp_hos2.setVisibility(View.GONE);
                                    tvhosp_count2.setVisibility(View.GONE);
                                }

                            }
                            else if(intentid.equals("1")){
                                session1.setVisibility(View.VISIBLE);
                                session_count++;
                                sessioncard1= true;
                                session2.setVisibility(View.VISIBLE);
                                sessioncard2=true;
                                if(flag_plan2.equalsIgnoreCase("F")){
                                    if (DrNeed.equals("0")) {
                                        tp_doc1.setVisibility(View.VISIBLE);
                                        tvdoc_count1.setVisibility(View.VISIBLE);
                                    } else {
                                        tp_doc1.setVisibility(View.GONE);
                                        tvdoc_count1.setVisibility(View.GONE);
                                    }

                                    if (ChmNeed.equals("0")) {
                                        tp_chm1.setVisibility(View.VISIBLE);
                                        tvche_count1.setVisibility(View.VISIBLE);
                                    } else {
                                        tp_chm1.setVisibility(View.GONE);
                                        tvche_count1.setVisibility(View.GONE);
                                    }

                                    if (StkNeed.equals("0")) {
                                        tp_stkst1.setVisibility(View.VISIBLE);
                                        tvstkt_count1.setVisibility(View.VISIBLE);
                                    } else {
                                        tp_stkst1.setVisibility(View.GONE);
                                        tvstkt_count1.setVisibility(View.GONE);
                                    }

                                    if (JWNeed.equals("0")) {
                                        tp_jw1.setVisibility(View.VISIBLE);
                                        tvjw_count1.setVisibility(View.VISIBLE);
                                    } else {
                                        tp_jw1.setVisibility(View.GONE);
                                        tvjw_count1.setVisibility(View.GONE);
                                    }

                                    if (HospNeed.equals("0")) {
                                        tp_hos1.setVisibility(View.VISIBLE);
                                        tvhosp_count1.setVisibility(View.VISIBLE);
                                    } else {
                                        tp_hos1.setVisibility(View.GONE);
                                        tvhosp_count1.setVisibility(View.GONE);
                                    }
                                }

                                if (DrNeed.equals("0")) {
                                    tp_doc2.setVisibility(View.VISIBLE);
                                    tvdoc_count2.setVisibility(View.VISIBLE);
                                } else {
                                    tp_doc2.setVisibility(View.GONE);
                                    tvdoc_count2.setVisibility(View.GONE);
                                }

                                if (ChmNeed.equals("0")) {
                                    tp_chm2.setVisibility(View.VISIBLE);
                                    tvche_count2.setVisibility(View.VISIBLE);
                                } else {
                                    tp_chm2.setVisibility(View.GONE);
                                    tvche_count2.setVisibility(View.GONE);
                                }

                                if (StkNeed.equals("0")) {
                                    tp_stkst2.setVisibility(View.VISIBLE);
                                    tvstkt_count2.setVisibility(View.VISIBLE);
                                } else {
                                    tp_stkst2.setVisibility(View.GONE);
                                    tvstkt_count2.setVisibility(View.GONE);
                                }

                                if (JWNeed.equals("0")) {
                                    tp_jw2.setVisibility(View.VISIBLE);
                                    tvjw_count2.setVisibility(View.VISIBLE);
                                } else {
                                    tp_jw2.setVisibility(View.GONE);
                                    tvjw_count2.setVisibility(View.GONE);
                                }

                                if (HospNeed.equals("0")) {
                                    tp_hos2.setVisibility(View.VISIBLE);
                                    tvhosp_count2.setVisibility(View.VISIBLE);
                                } else {
                                    tp_hos2.setVisibility(View.GONE);
                                    tvhosp_count2.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else if (et_worktype2.getText().toString().equals("")) {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                    } else if (et_hq2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                    } else if (flag_plan3.equalsIgnoreCase("F")) {
                        // Repeats the headquarters test from two branches up. It cannot be true at
                        // this point because that branch already caught it.
                        if (et_hq2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                        } else if (strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals("")) {
                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                        } else if (FW_meetup_mand.equals("0") && (DrNeed.equals("0") || ChmNeed.equals("0") || StkNeed.equals("0") || JWNeed.equals("0") || HospNeed.equals("0"))) {
                            int totalactivity = i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2;
                            if (totalactivity == 0) {
                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                            } else if (et_worktype1.getText().toString().equals("")) {
                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                            } else if (flag_plan2.equalsIgnoreCase("F")) {
                                if (strTerrslflag1.equals("Y") && et_clustrers1.getText().toString().equals("")) {
                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                } else if (FW_meetup_mand.equals("0") && (DrNeed.equals("0") || ChmNeed.equals("0") || StkNeed.equals("0") || JWNeed.equals("0") || HospNeed.equals("0"))
                                        && i_doc_count1 + i_chm_count1 + i_stkt_count1 + i_jw_count1 + i_hosp_count1 == 0) {
                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                }
                            } else if (NeedSession > 0 && NeedSession < doctcount2) {
                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_max_count) + NeedSession, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.only3_session), Toast.LENGTH_SHORT).show();
                                add_session.setVisibility(View.GONE);
                            }
                        } else {
                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.only3_session), Toast.LENGTH_SHORT).show();
                            add_session.setVisibility(View.GONE);
                        }
                    } else if (et_worktype1.getText().toString().equals("")) {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                    } else if (flag_plan2.equalsIgnoreCase("F")) {
                        if (et_hq1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                        } else if (strTerrslflag1.equals("Y") && et_clustrers1.getText().toString().equals("")) {
                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                        } else if (FW_meetup_mand.equals("0") && (DrNeed.equals("0") || ChmNeed.equals("0") || StkNeed.equals("0") || JWNeed.equals("0") || HospNeed.equals("0"))) {
                            int activitycount = i_doc_count1 + i_chm_count1 + i_stkt_count1 + i_jw_count1 + i_hosp_count1;
                            if (activitycount == 0) {
                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                            } else if (NeedSession > 0 && NeedSession < doctcount1) {
                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_max_count) + NeedSession, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.only3_session), Toast.LENGTH_SHORT).show();
                                add_session.setVisibility(View.GONE);
                            }
                        } else {
                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.only3_session), Toast.LENGTH_SHORT).show();
                            add_session.setVisibility(View.GONE);
                        }
                    } else {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.only3_session), Toast.LENGTH_SHORT).show();
                        add_session.setVisibility(View.GONE);
                    }
                }
                else
                {
                    if(session_count==0){
                        if(et_worktype.getText().toString().equals("")){
                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession)+ "1",Toast.LENGTH_SHORT).show();
                            Log.d("sessioncount", String.valueOf(session_count));
                        } else{
                            if(flag_plan1.equalsIgnoreCase("F")){
                                if(strTerrslflag.equals("Y") && et_clustrers.getText().toString().equals(""))
                                {
                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + " Session 1",Toast.LENGTH_SHORT).show();
                                }
                                else {
                                    if (FW_meetup_mand.equals("0") && (DrNeed.equals("0") || ChmNeed.equals("0") || StkNeed.equals("0") || JWNeed.equals("0") || HospNeed.equals("0"))) {
                                        int totalactivity = i_doc_count + i_chm_count + i_stkt_count + i_jw_count + i_hosp_count;
                                        if (totalactivity == 0) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "1 ", Toast.LENGTH_SHORT).show();
                                        } else if (NeedSession > 0 && NeedSession < i_doc_count) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_max_count) + NeedSession, Toast.LENGTH_SHORT).show();
                                        } else {
                                            session1.setVisibility(View.VISIBLE);
                                            session_count++;
                                            sessioncard1 = true;
                                            if (DrNeed.equals("0")) {
                                                tp_doc1.setVisibility(View.VISIBLE);
                                                tvdoc_count1.setVisibility(View.VISIBLE);
                                            } else {
                                                tp_doc1.setVisibility(View.GONE);
                                                tvdoc_count1.setVisibility(View.GONE);
                                            }

                                            if (ChmNeed.equals("0")) {
                                                tp_chm1.setVisibility(View.VISIBLE);
                                                tvche_count1.setVisibility(View.VISIBLE);
                                            } else {
                                                tp_chm1.setVisibility(View.GONE);
                                                tvche_count1.setVisibility(View.GONE);
                                            }

                                            if (StkNeed.equals("0")) {
                                                tp_stkst1.setVisibility(View.VISIBLE);
                                                tvstkt_count1.setVisibility(View.VISIBLE);
                                            } else {
                                                tp_stkst1.setVisibility(View.GONE);
                                                tvstkt_count1.setVisibility(View.GONE);
                                            }

                                            if (JWNeed.equals("0")) {
                                                tp_jw1.setVisibility(View.VISIBLE);
                                                tvjw_count1.setVisibility(View.VISIBLE);
                                            } else {
                                                tp_jw1.setVisibility(View.GONE);
                                                tvjw_count1.setVisibility(View.GONE);
                                            }

                                            if (HospNeed.equals("0")) {
                                                tp_hos1.setVisibility(View.VISIBLE);
                                                tvhosp_count1.setVisibility(View.VISIBLE);
                                            } else {
                                                tp_hos1.setVisibility(View.GONE);
                                                tvhosp_count1.setVisibility(View.GONE);
                                            }
                                        }
                                    } else {
                                        session1.setVisibility(View.VISIBLE);
                                        session_count++;
                                        sessioncard1 = true;
                                        if (DrNeed.equals("0")) {
                                            tp_doc1.setVisibility(View.VISIBLE);
                                            tvdoc_count1.setVisibility(View.VISIBLE);
                                        } else {
                                            tp_doc1.setVisibility(View.GONE);
                                            tvdoc_count1.setVisibility(View.GONE);
                                        }

                                        if (ChmNeed.equals("0")) {
                                            tp_chm1.setVisibility(View.VISIBLE);
                                            tvche_count1.setVisibility(View.VISIBLE);
                                        } else {
                                            tp_chm1.setVisibility(View.GONE);
                                            tvche_count1.setVisibility(View.GONE);
                                        }

                                        if (StkNeed.equals("0")) {
                                            tp_stkst1.setVisibility(View.VISIBLE);
                                            tvstkt_count1.setVisibility(View.VISIBLE);
                                        } else {
                                            tp_stkst1.setVisibility(View.GONE);
                                            tvstkt_count1.setVisibility(View.GONE);
                                        }

                                        if (JWNeed.equals("0")) {
                                            tp_jw1.setVisibility(View.VISIBLE);
                                            tvjw_count1.setVisibility(View.VISIBLE);
                                        } else {
                                            tp_jw1.setVisibility(View.GONE);
                                            tvjw_count1.setVisibility(View.GONE);
                                        }

                                        if (HospNeed.equals("0")) {
                                            tp_hos1.setVisibility(View.VISIBLE);
                                            tvhosp_count1.setVisibility(View.VISIBLE);
                                        } else {
                                            tp_hos1.setVisibility(View.GONE);
                                            tvhosp_count1.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }  else {
                                session1.setVisibility(View.VISIBLE);
                                session_count++;
                                sessioncard1 = true;
                                if (DrNeed.equals("0")) {
                                    tp_doc1.setVisibility(View.VISIBLE);
                                    tvdoc_count1.setVisibility(View.VISIBLE);
                                } else {
                                    tp_doc1.setVisibility(View.GONE);
                                    tvdoc_count1.setVisibility(View.GONE);
                                }

                                if (ChmNeed.equals("0")) {
                                    tp_chm1.setVisibility(View.VISIBLE);
                                    tvche_count1.setVisibility(View.VISIBLE);
                                } else {
                                    tp_chm1.setVisibility(View.GONE);
                                    tvche_count1.setVisibility(View.GONE);
                                }

                                if (StkNeed.equals("0")) {
                                    tp_stkst1.setVisibility(View.VISIBLE);
                                    tvstkt_count1.setVisibility(View.VISIBLE);
                                } else {
                                    tp_stkst1.setVisibility(View.GONE);
                                    tvstkt_count1.setVisibility(View.GONE);
                                }

                                if (JWNeed.equals("0")) {
                                    tp_jw1.setVisibility(View.VISIBLE);
                                    tvjw_count1.setVisibility(View.VISIBLE);
                                } else {
                                    tp_jw1.setVisibility(View.GONE);
                                    tvjw_count1.setVisibility(View.GONE);
                                }

                                if (HospNeed.equals("0")) {
                                    tp_hos1.setVisibility(View.VISIBLE);
                                    tvhosp_count1.setVisibility(View.VISIBLE);
                                } else {
                                    tp_hos1.setVisibility(View.GONE);
                                    tvhosp_count1.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else if (session_count==1) {
                        if (session1.getVisibility()==View.VISIBLE) {
                            // Same AddsessionCount rule on the MR path: above 2 allows the third
                            // session.
                            if (Integer.parseInt(AddsessionCount) > 2 ) {
                                if (et_worktype1.getText().toString().equals("")) {
                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (flag_plan2.equalsIgnoreCase("F")) {
                                        if (strTerrslflag1.equals("Y") && et_clustrers1.getText().toString().equals(""))
                                        {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                        }
                                        else {
                                            if (FW_meetup_mand.equals("0") && (DrNeed.equals("0") || ChmNeed.equals("0") || StkNeed.equals("0") || JWNeed.equals("0") || HospNeed.equals("0"))) {
                                                int totalactivity = i_doc_count1 + i_chm_count1 + i_stkt_count1 + i_jw_count1 + i_hosp_count1;
                                                if (totalactivity == 0) {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                                } else if (NeedSession > 0 && NeedSession < doctcount1) {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_max_count) + NeedSession, Toast.LENGTH_SHORT).show();
                                                } else {
                                                    session2.setVisibility(View.VISIBLE);
                                                    session_count++;
                                                    sessioncard2 = true;
                                                    if (DrNeed.equals("0")) {
                                                        tp_doc2.setVisibility(View.VISIBLE);
                                                        tvdoc_count2.setVisibility(View.VISIBLE);
                                                    } else {
                                                        tp_doc2.setVisibility(View.GONE);
                                                        tvdoc_count2.setVisibility(View.GONE);
                                                    }

                                                    if (ChmNeed.equals("0")) {
                                                        tp_chm2.setVisibility(View.VISIBLE);
                                                        tvche_count2.setVisibility(View.VISIBLE);
                                                    } else {
                                                        tp_chm2.setVisibility(View.GONE);
                                                        tvche_count2.setVisibility(View.GONE);
                                                    }

                                                    if (StkNeed.equals("0")) {
                                                        tp_stkst2.setVisibility(View.VISIBLE);
                                                        tvstkt_count2.setVisibility(View.VISIBLE);
                                                    } else {
                                                        tp_stkst2.setVisibility(View.GONE);
                                                        tvstkt_count2.setVisibility(View.GONE);
                                                    }

                                                    if (JWNeed.equals("0")) {
                                                        tp_jw2.setVisibility(View.VISIBLE);
                                                        tvjw_count2.setVisibility(View.VISIBLE);
                                                    } else {
                                                        tp_jw2.setVisibility(View.GONE);
                                                        tvjw_count2.setVisibility(View.GONE);
                                                    }

                                                    if (HospNeed.equals("0")) {
                                                        tp_hos2.setVisibility(View.VISIBLE);
                                                        tvhosp_count2.setVisibility(View.VISIBLE);
                                                    } else {
                                                        tp_hos2.setVisibility(View.GONE);
                                                        tvhosp_count2.setVisibility(View.GONE);
                                                    }
                                                }
                                            } else {
                                                session2.setVisibility(View.VISIBLE);
                                                session_count++;
                                                sessioncard2 = true;
                                                if (DrNeed.equals("0")) {
                                                    tp_doc2.setVisibility(View.VISIBLE);
                                                    tvdoc_count2.setVisibility(View.VISIBLE);
                                                } else {
                                                    tp_doc2.setVisibility(View.GONE);
                                                    tvdoc_count2.setVisibility(View.GONE);
                                                }

                                                if (ChmNeed.equals("0")) {
                                                    tp_chm2.setVisibility(View.VISIBLE);
                                                    tvche_count2.setVisibility(View.VISIBLE);
                                                } else {
                                                    tp_chm2.setVisibility(View.GONE);
                                                    tvche_count2.setVisibility(View.GONE);
                                                }

                                                if (StkNeed.equals("0")) {
                                                    tp_stkst2.setVisibility(View.VISIBLE);
                                                    tvstkt_count2.setVisibility(View.VISIBLE);
                                                } else {
                                                    tp_stkst2.setVisibility(View.GONE);
                                                    tvstkt_count2.setVisibility(View.GONE);
                                                }

                                                if (JWNeed.equals("0")) {
                                                    tp_jw2.setVisibility(View.VISIBLE);
                                                    tvjw_count2.setVisibility(View.VISIBLE);
                                                } else {
                                                    tp_jw2.setVisibility(View.GONE);
                                                    tvjw_count2.setVisibility(View.GONE);
                                                }

                                                if (HospNeed.equals("0")) {
                                                    tp_hos2.setVisibility(View.VISIBLE);
                                                    tvhosp_count2.setVisibility(View.VISIBLE);
                                                } else {
                                                    tp_hos2.setVisibility(View.GONE);
                                                    tvhosp_count2.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    } else {
                                        session2.setVisibility(View.VISIBLE);
                                        session_count++;
                                        sessioncard2 = true;
                                        if (DrNeed.equals("0")) {
                                            tp_doc2.setVisibility(View.VISIBLE);
                                            tvdoc_count2.setVisibility(View.VISIBLE);
                                        } else {
                                            tp_doc2.setVisibility(View.GONE);
                                            tvdoc_count2.setVisibility(View.GONE);
                                        }

                                        if (ChmNeed.equals("0")) {
                                            tp_chm2.setVisibility(View.VISIBLE);
                                            tvche_count2.setVisibility(View.VISIBLE);
                                        } else {
                                            tp_chm2.setVisibility(View.GONE);
                                            tvche_count2.setVisibility(View.GONE);
                                        }

                                        if (StkNeed.equals("0")) {
                                            tp_stkst2.setVisibility(View.VISIBLE);
                                            tvstkt_count2.setVisibility(View.VISIBLE);
                                        } else {
                                            tp_stkst2.setVisibility(View.GONE);
                                            tvstkt_count2.setVisibility(View.GONE);
                                        }

                                        if (JWNeed.equals("0")) {
                                            tp_jw2.setVisibility(View.VISIBLE);
                                            tvjw_count2.setVisibility(View.VISIBLE);
                                        } else {
                                            tp_jw2.setVisibility(View.GONE);
                                            tvjw_count2.setVisibility(View.GONE);
                                        }

                                        if (HospNeed.equals("0")) {
                                            tp_hos2.setVisibility(View.VISIBLE);
                                            tvhosp_count2.setVisibility(View.VISIBLE);
                                        } else {
                                            tp_hos2.setVisibility(View.GONE);
                                            tvhosp_count2.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } else {
                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.only2_session), Toast.LENGTH_SHORT).show();
                                add_session.setVisibility(View.GONE);
                            }
                        }
                        else if(session2.getVisibility()==View.VISIBLE && session1.getVisibility()==View.GONE ){
                            if (et_worktype2.getText().toString().equals("")) {
                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                            } else {
                                if (flag_plan3.equalsIgnoreCase("F")) {
                                    if (strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals(""))
                                    {
                                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                    }
                                    else {
                                        if(FW_meetup_mand.equals("0") && (DrNeed.equals("0") || ChmNeed.equals("0") || StkNeed.equals("0") || JWNeed.equals("0") || HospNeed.equals("0"))) {
                                            int activitycount = i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2;
                                            if (activitycount == 0) {
                                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                            }
                                            else if (NeedSession > 0 && NeedSession < doctcount2) {
                                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_max_count) + NeedSession, Toast.LENGTH_SHORT).show();
                                            }
                                            else {
                                                session1.setVisibility(View.VISIBLE);
                                                session_count++;
                                                sessioncard1 = true;
                                                if (DrNeed.equals("0")) {
                                                    tp_doc1.setVisibility(View.VISIBLE);
                                                    tvdoc_count1.setVisibility(View.VISIBLE);
                                                } else {
                                                    tp_doc1.setVisibility(View.GONE);
                                                    tvdoc_count1.setVisibility(View.GONE);
                                                }

                                                if (ChmNeed.equals("0")) {
                                                    tp_chm1.setVisibility(View.VISIBLE);
                                                    tvche_count1.setVisibility(View.VISIBLE);
                                                } else {
                                                    tp_chm1.setVisibility(View.GONE);
                                                    tvche_count1.setVisibility(View.GONE);
                                                }

                                                if (StkNeed.equals("0")) {
                                                    tp_stkst1.setVisibility(View.VISIBLE);
                                                    tvstkt_count1.setVisibility(View.VISIBLE);
                                                } else {
                                                    tp_stkst1.setVisibility(View.GONE);
                                                    tvstkt_count1.setVisibility(View.GONE);
                                                }

                                                if (JWNeed.equals("0")) {
                                                    tp_jw1.setVisibility(View.VISIBLE);
                                                    tvjw_count1.setVisibility(View.VISIBLE);
                                                } else {
                                                    tp_jw1.setVisibility(View.GONE);
                                                    tvjw_count1.setVisibility(View.GONE);
                                                }

                                                if (HospNeed.equals("0")) {
                                                    tp_hos1.setVisibility(View.VISIBLE);
                                                    tvhosp_count1.setVisibility(View.VISIBLE);
                                                } else {
                                                    tp_hos1.setVisibility(View.GONE);
                                                    tvhosp_count1.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    }
                                }  else {
                                    session1.setVisibility(View.VISIBLE);
                                    session_count++;
                                    sessioncard1 = true;
                                    if (DrNeed.equals("0")) {
                                        tp_doc1.setVisibility(View.VISIBLE);
                                        tvdoc_count1.setVisibility(View.VISIBLE);
                                    } else {
                                        tp_doc1.setVisibility(View.GONE);
                                        tvdoc_count1.setVisibility(View.GONE);
                                    }

                                    if (ChmNeed.equals("0")) {
                                        tp_chm1.setVisibility(View.VISIBLE);
                                        tvche_count1.setVisibility(View.VISIBLE);
                                    } else {
                                        tp_chm1.setVisibility(View.GONE);
                                        tvche_count1.setVisibility(View.GONE);
                                    }

                                    if (StkNeed.equals("0")) {
                                        tp_stkst1.setVisibility(View.VISIBLE);
                                        tvstkt_count1.setVisibility(View.VISIBLE);
                                    } else {
                                        tp_stkst1.setVisibility(View.GONE);
                                        tvstkt_count1.setVisibility(View.GONE);
                                    }

                                    if (JWNeed.equals("0")) {
                                        tp_jw1.setVisibility(View.VISIBLE);
                                        tvjw_count1.setVisibility(View.VISIBLE);
                                    } else {
                                        tp_jw1.setVisibility(View.GONE);
                                        tvjw_count1.setVisibility(View.GONE);
                                    }

                                    if (HospNeed.equals("0")) {
                                        tp_hos1.setVisibility(View.VISIBLE);
                                        tvhosp_count1.setVisibility(View.VISIBLE);
                                    } else {
                                        tp_hos1.setVisibility(View.GONE);
                                        tvhosp_count1.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                        else {
                            if(intentid.equals("2")){
                                session1.setVisibility(View.VISIBLE);
                                session_count++;
                                sessioncard1= true;
                                session2.setVisibility(View.VISIBLE);
                                sessioncard2=true;
                                if(flag_plan2.equalsIgnoreCase("F")) {
                                    if (DrNeed.equals("0")) {
                                        tp_doc1.setVisibility(View.VISIBLE);
                                        tvdoc_count1.setVisibility(View.VISIBLE);
                                    } else {
                                        tp_doc1.setVisibility(View.GONE);
                                        tvdoc_count1.setVisibility(View.GONE);
                                    }

                                    if (ChmNeed.equals("0")) {
                                        tp_chm1.setVisibility(View.VISIBLE);
                                        tvche_count1.setVisibility(View.VISIBLE);
                                    } else {
                                        tp_chm1.setVisibility(View.GONE);
                                        tvche_count1.setVisibility(View.GONE);
                                    }

                                    if (StkNeed.equals("0")) {
                                        tp_stkst1.setVisibility(View.VISIBLE);
                                        tvstkt_count1.setVisibility(View.VISIBLE);
                                    } else {
                                        tp_stkst1.setVisibility(View.GONE);
                                        tvstkt_count1.setVisibility(View.GONE);
                                    }

                                    if (JWNeed.equals("0")) {
                                        tp_jw1.setVisibility(View.VISIBLE);
                                        tvjw_count1.setVisibility(View.VISIBLE);
                                    } else {
                                        tp_jw1.setVisibility(View.GONE);
                                        tvjw_count1.setVisibility(View.GONE);
                                    }

                                    if (HospNeed.equals("0")) {
                                        tp_hos1.setVisibility(View.VISIBLE);
                                        tvhosp_count1.setVisibility(View.VISIBLE);
                                    } else {
                                        tp_hos1.setVisibility(View.GONE);
                                        tvhosp_count1.setVisibility(View.GONE);
                                    }
                                }

                                if (DrNeed.equals("0")) {
                                    tp_doc2.setVisibility(View.VISIBLE);
                                    tvdoc_count2.setVisibility(View.VISIBLE);
                                } else {
                                    tp_doc2.setVisibility(View.GONE);
                                    tvdoc_count2.setVisibility(View.GONE);
                                }

                                if (ChmNeed.equals("0")) {
                                    tp_chm2.setVisibility(View.VISIBLE);
                                    tvche_count2.setVisibility(View.VISIBLE);
                                } else {
                                    tp_chm2.setVisibility(View.GONE);
                                    tvche_count2.setVisibility(View.GONE);
                                }

                                if (StkNeed.equals("0")) {
                                    tp_stkst2.setVisibility(View.VISIBLE);
                                    tvstkt_count2.setVisibility(View.VISIBLE);
                                } else {
                                    tp_stkst2.setVisibility(View.GONE);
                                    tvstkt_count2.setVisibility(View.GONE);
                                }

                                if (JWNeed.equals("0")) {
                                    tp_jw2.setVisibility(View.VISIBLE);
                                    tvjw_count2.setVisibility(View.VISIBLE);
                                } else {
                                    tp_jw2.setVisibility(View.GONE);
                                    tvjw_count2.setVisibility(View.GONE);
                                }

                                if (HospNeed.equals("0")) {
                                    tp_hos2.setVisibility(View.VISIBLE);
                                    tvhosp_count2.setVisibility(View.VISIBLE);
                                } else {
                                    tp_hos2.setVisibility(View.GONE);
                                    tvhosp_count2.setVisibility(View.GONE);
                                }

                            }
                            else if(intentid.equals("1")){
                                session1.setVisibility(View.VISIBLE);
                                session_count++;
                                sessioncard1= true;
                                session2.setVisibility(View.VISIBLE);
                                sessioncard2=true;
                                if(flag_plan2.equalsIgnoreCase("F")){
                                    if (DrNeed.equals("0")) {
                                        tp_doc1.setVisibility(View.VISIBLE);
                                        tvdoc_count1.setVisibility(View.VISIBLE);
                                    } else {
                                        tp_doc1.setVisibility(View.GONE);
                                        tvdoc_count1.setVisibility(View.GONE);
                                    }

                                    if (ChmNeed.equals("0")) {
                                        tp_chm1.setVisibility(View.VISIBLE);
                                        tvche_count1.setVisibility(View.VISIBLE);
                                    } else {
                                        tp_chm1.setVisibility(View.GONE);
                                        tvche_count1.setVisibility(View.GONE);
                                    }

                                    if (StkNeed.equals("0")) {
                                        tp_stkst1.setVisibility(View.VISIBLE);
                                        tvstkt_count1.setVisibility(View.VISIBLE);
                                    } else {
                                        tp_stkst1.setVisibility(View.GONE);
                                        tvstkt_count1.setVisibility(View.GONE);
                                    }

                                    if (JWNeed.equals("0")) {
                                        tp_jw1.setVisibility(View.VISIBLE);
                                        tvjw_count1.setVisibility(View.VISIBLE);
                                    } else {
                                        tp_jw1.setVisibility(View.GONE);
                                        tvjw_count1.setVisibility(View.GONE);
                                    }

                                    if (HospNeed.equals("0")) {
                                        tp_hos1.setVisibility(View.VISIBLE);
                                        tvhosp_count1.setVisibility(View.VISIBLE);
                                    } else {
                                        tp_hos1.setVisibility(View.GONE);
                                        tvhosp_count1.setVisibility(View.GONE);
                                    }
                                }

                                if (DrNeed.equals("0")) {
                                    tp_doc2.setVisibility(View.VISIBLE);
                                    tvdoc_count2.setVisibility(View.VISIBLE);
                                } else {
                                    tp_doc2.setVisibility(View.GONE);
                                    tvdoc_count2.setVisibility(View.GONE);
                                }

                                if (ChmNeed.equals("0")) {
                                    tp_chm2.setVisibility(View.VISIBLE);
                                    tvche_count2.setVisibility(View.VISIBLE);
                                } else {
                                    tp_chm2.setVisibility(View.GONE);
                                    tvche_count2.setVisibility(View.GONE);
                                }

                                if (StkNeed.equals("0")) {
                                    tp_stkst2.setVisibility(View.VISIBLE);
                                    tvstkt_count2.setVisibility(View.VISIBLE);
                                } else {
                                    tp_stkst2.setVisibility(View.GONE);
                                    tvstkt_count2.setVisibility(View.GONE);
                                }

                                if (JWNeed.equals("0")) {
                                    tp_jw2.setVisibility(View.VISIBLE);
                                    tvjw_count2.setVisibility(View.VISIBLE);
                                } else {
                                    tp_jw2.setVisibility(View.GONE);
                                    tvjw_count2.setVisibility(View.GONE);
                                }

                                if (HospNeed.equals("0")) {
                                    tp_hos2.setVisibility(View.VISIBLE);
                                    tvhosp_count2.setVisibility(View.VISIBLE);
                                } else {
                                    tp_hos2.setVisibility(View.GONE);
                                    tvhosp_count2.setVisibility(View.GONE);
                                }
                            }
                            else {
                                session2.setVisibility(View.VISIBLE);
                                session_count++;
                                sessioncard2 = true;
                                if (DrNeed.equals("0")) {
                                    tp_doc2.setVisibility(View.VISIBLE);
                                    tvdoc_count2.setVisibility(View.VISIBLE);
                                } else {
                                    tp_doc2.setVisibility(View.GONE);
                                    tvdoc_count2.setVisibility(View.GONE);
                                }

                                if (ChmNeed.equals("0")) {
                                    tp_chm2.setVisibility(View.VISIBLE);
                                    tvche_count2.setVisibility(View.VISIBLE);
                                } else {
                                    tp_chm2.setVisibility(View.GONE);
                                    tvche_count2.setVisibility(View.GONE);
                                }

                                if (StkNeed.equals("0")) {
                                    tp_stkst2.setVisibility(View.VISIBLE);
                                    tvstkt_count2.setVisibility(View.VISIBLE);
                                } else {
                                    tp_stkst2.setVisibility(View.GONE);
                                    tvstkt_count2.setVisibility(View.GONE);
                                }

                                if (JWNeed.equals("0")) {
                                    tp_jw2.setVisibility(View.VISIBLE);
                                    tvjw_count2.setVisibility(View.VISIBLE);
                                } else {
                                    tp_jw2.setVisibility(View.GONE);
                                    tvjw_count2.setVisibility(View.GONE);
                                }

                                if (HospNeed.equals("0")) {
                                    tp_hos2.setVisibility(View.VISIBLE);
                                    tvhosp_count2.setVisibility(View.VISIBLE);
                                } else {
                                    tp_hos2.setVisibility(View.GONE);
                                    tvhosp_count2.setVisibility(View.GONE);
                                }
                            }

                        }
                    } else if (Integer.parseInt(AddsessionCount) > 2) {
                        if (et_worktype2.getText().toString().equals("")) {
                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                        } else if (flag_plan3.equalsIgnoreCase("F")) {
                            if (strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals("")) {
                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                            } else if (FW_meetup_mand.equals("0") && (DrNeed.equals("0") || ChmNeed.equals("0") || StkNeed.equals("0") || JWNeed.equals("0") || HospNeed.equals("0"))) {
                                int activitycount = i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2;
                                if (activitycount == 0) {
                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                                } else if (NeedSession > 0 && NeedSession < doctcount2) {
                                    // This toast uses a fixed text instead of a resource string,
                                    // so it does not follow the selected language.
                                    Toast.makeText(CreateEventnew.this, "Please Select Maximum Doctor Count" + NeedSession, Toast.LENGTH_SHORT).show();
                                } else if (et_worktype1.getText().toString().equals("")) {
                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                                } else if (flag_plan2.equalsIgnoreCase("F")) {
                                    if (strTerrslflag1.equals("Y") && et_clustrers1.getText().toString().equals("")) {
                                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                    } else if (FW_meetup_mand.equals("0") && (DrNeed.equals("0") || ChmNeed.equals("0") || StkNeed.equals("0") || JWNeed.equals("0") || HospNeed.equals("0"))) {
                                        int activity = i_doc_count1 + i_chm_count1 + i_stkt_count1 + i_jw_count1 + i_hosp_count1;
                                        if (activity == 0) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                        } else if (NeedSession > 0 && NeedSession < doctcount1) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_max_count) + NeedSession, Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.only3_session), Toast.LENGTH_SHORT).show();
                                            add_session.setVisibility(View.GONE);
                                        }
                                    } else {
                                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.only3_session), Toast.LENGTH_SHORT).show();
                                        add_session.setVisibility(View.GONE);
                                    }
                                } else {
                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.only3_session), Toast.LENGTH_SHORT).show();
                                    add_session.setVisibility(View.GONE);
                                }
                            } else {
                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.only3_session), Toast.LENGTH_SHORT).show();
                                add_session.setVisibility(View.GONE);
                            }
                        } else if (et_worktype1.getText().toString().equals("")) {
                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                        } else if (flag_plan2.equalsIgnoreCase("F")) {
                            if (strTerrslflag1.equals("Y") && et_clustrers1.getText().toString().equals("")) {
                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                            } else if (FW_meetup_mand.equals("0") && (DrNeed.equals("0") || ChmNeed.equals("0") || StkNeed.equals("0") || JWNeed.equals("0") || HospNeed.equals("0"))) {
                                int activity = i_doc_count1 + i_chm_count1 + i_stkt_count1 + i_jw_count1 + i_hosp_count1;
                                if (activity == 0) {
                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.only3_session), Toast.LENGTH_SHORT).show();
                                    add_session.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.only3_session), Toast.LENGTH_SHORT).show();
                            add_session.setVisibility(View.GONE);
                        }
                    } else {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.only2_session), Toast.LENGTH_SHORT).show();
                        add_session.setVisibility(View.GONE);
                    }
                }

            }
        });



        // Removes the session1 card (the user's session 2) and empties its inputs, so a later add
        // starts from a blank card.
        tp_delete1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                session1.setVisibility(View.GONE);
                // Keeps session_count in step with the number of visible cards. The add-session
                // branches rely on it.
                session_count--;
                sessioncard1=false;
                et_worktype1.setText("");
                et_clustrers1.setText("");
                // Counter labels go back to "0" so the reopened card starts from zero.
                tvdoc_count1.setText("0");
                tvche_count1.setText("0");
                tvstkt_count1.setText("0");
                tvjw_count1.setText("0");
                tvhosp_count1.setText("0");
                // Lists with suffix 2 hold this card's selections and temporary picks. Lists with
                // suffix 3 belong to the session2 card.
                listSelectedclust2.clear();
                listSelectedDoc2.clear();
                listSelectedjw2.clear();
                listSelectedstkt2.clear();
                listSelectedhosp2.clear();
                Clust_list_temp2.clear();
                Doc_list_temp2.clear();
                Doc_listtemp2.clear();
                Chm_list_temp2.clear();
                Chm_listtemp2.clear();
                Stkt_list_temp2.clear();
                Stkt_listtemp2.clear();
                Hosp_list_temp2.clear();
                Hosp_listtemp2.clear();
                Jw_list_temp2.clear();
                Jw_listtemp2.clear();
                // Only the headquarters path clears the headquarters field, since MR users never
                // see it.
                if(!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    et_hq1.setText("");
                }
                // After a delete at most one card is left, so this always brings the add button
                // back.
                if(session_count<=2)
                {
                    add_session.setVisibility(View.VISIBLE);
                }
            }
        });

        // Same reset for the session2 card (the user's session 3), using the suffix 2 fields and
        // suffix 3 lists.
        tp_delete2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                session2.setVisibility(View.GONE);
                session_count--;
                sessioncard2=false;
                et_worktype2.setText("");
                et_clustrers2.setText("");
                tvdoc_count2.setText("0");
                tvche_count2.setText("0");
                tvstkt_count2.setText("0");
                tvjw_count2.setText("0");
                listSelectedclust3.clear();
                listSelectedDoc3.clear();
                listSelectedjw3.clear();
                listSelectedstkt3.clear();
                listSelectedhosp3.clear();
                tvhosp_count2.setText("0");
                Clust_list_temp3.clear();
                Doc_list_temp3.clear();
                Doc_listtemp3.clear();
                Chm_list_temp3.clear();
                Chm_listtemp3.clear();
                Stkt_list_temp3.clear();
                Stkt_listtemp3.clear();
                Hosp_list_temp3.clear();
                Hosp_listtemp3.clear();
                Jw_list_temp3.clear();
                Jw_listtemp3.clear();
                if(!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    et_hq2.setText("");
                }
                if(session_count<=2)
                {
                    add_session.setVisibility(View.VISIBLE);
                }
            }
        });

        // Save runs the checks for session 1 and then for each open card, and calls tpsavenew only
        // when all of them pass. The first failing rule shows its toast and the save stops.
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Eventlist.size()",Eventlist.size() + "--- ");
                Log.d("Eventlist.size()",Eventlist.size() + "--- ");
                int NeedSession=0;
                // Same integer rule for maxdoc as in the add-session handler. A non-numeric value
                // makes Save throw instead of showing a toast.
                NeedSession=Integer.parseInt(maxdoc);

                // Every cap check on save compares maxdoc with this whole-day total, even when it
                // sits inside a single session's branch. Example: maxdoc "12" with 5, 4 and 4
                // doctors gives 13, which blocks the save even though each session alone is under
                // 12.
                int doctcount2=i_doc_count+i_doc_count1+i_doc_count2;

                Log.d("doctcount2", String.valueOf(doctcount2)+"--"+NeedSession);

                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (et_worktype.getText().toString().equals("")) {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "1", Toast.LENGTH_SHORT).show();
                    } else if (strTerrslflag.equals("Y") && et_hq.getText().toString().equals("") && flag_plan1.equalsIgnoreCase("F") ) {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "1 ", Toast.LENGTH_SHORT).show();
                    } else if (strTerrslflag.equals("Y") && et_clustrers.getText().toString().equals("") && flag_plan1.equalsIgnoreCase("F") )  {
                        Toast.makeText(CreateEventnew.this,resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + "1 ", Toast.LENGTH_SHORT).show();
                    } else {
                        if (flag_plan1.equalsIgnoreCase("F")) {
                            int totalactivity = i_doc_count + i_chm_count + i_stkt_count + i_jw_count + i_hosp_count;
                            // On save the empty-session check needs only FW_meetup_mand "0".
                            // Unlike the add-session checks, it does not also require one of the
                            // visit types to be enabled.
                            if (totalactivity == 0  &&  FW_meetup_mand.equals("0") ) {
                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "1 ", Toast.LENGTH_SHORT).show();
                            }
                            else if (NeedSession > 0 && NeedSession < doctcount2) {
                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_max_count) + NeedSession, Toast.LENGTH_SHORT).show();
                            }
                            else if (session_count == 1) {
                                // session_count is 1 here, and sessioncard1 tells which single
                                // card is open. true means the session1 card, whose fields have
                                // suffix 1 and whose lists have suffix 2. false means the session2
                                // card (suffix 2 fields, suffix 3 lists).
                                if(sessioncard1)
                                {
                                    if (et_worktype1.getText().toString().equals("")) {
                                        // Label choice for the message: "2" when the session1 card
                                        // is showing or when only the session2 card is, "3"
                                        // otherwise. This matches what the user sees as the second
                                        // visible session.
                                        if(session1.getVisibility()==View.VISIBLE) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                                        } else if(session2.getVisibility()==View.VISIBLE && session1.getVisibility()==View.GONE) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (strTerrslflag1.equals("Y") && et_hq1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                                        if(session1.getVisibility()==View.VISIBLE) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                                        } else if(session2.getVisibility()==View.VISIBLE && session1.getVisibility()==View.GONE) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    else if (strTerrslflag1.equals("Y") && et_clustrers1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                                        if(session1.getVisibility()==View.VISIBLE) {
                                            Toast.makeText(CreateEventnew.this,resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                        } else if(session2.getVisibility()==View.VISIBLE && session1.getVisibility()==View.GONE) {
                                            Toast.makeText(CreateEventnew.this,resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(CreateEventnew.this,resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    else {
                                        // The extra card is "F", so its visits must be non-zero
                                        // when mandatory, and the whole-day cap applies again.
                                        if (flag_plan2.equalsIgnoreCase("F")) {
                                            int activity = i_doc_count1 + i_chm_count1 + i_stkt_count1 + i_jw_count1 + i_hosp_count1;
                                            if (activity == 0 && FW_meetup_mand.equals("0")) {
                                                if(session1.getVisibility()==View.VISIBLE) {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                                } else if(session2.getVisibility()==View.VISIBLE && session1.getVisibility()==View.GONE) {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else if (NeedSession > 0 && NeedSession < doctcount2) {
                                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_max_count) + NeedSession, Toast.LENGTH_SHORT).show();
                                            }
                                            else {
                                                tpsavenew();
                                            }
                                        } else {
                                            tpsavenew();
                                        }
                                    }
                                }
                                else{
                                    // The session2 card is the open one. It is validated with the
                                    // suffix 2 fields and flag_plan3.
                                    if (et_worktype2.getText().toString().equals("")) {
                                        if(session1.getVisibility()==View.VISIBLE) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                        } else if(session2.getVisibility()==View.VISIBLE && session1.getVisibility()==View.GONE) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "3 ", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    else if (strTerrslflag2.equals("Y") && et_hq2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                                        if(session1.getVisibility()==View.VISIBLE) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                                        } else if(session2.getVisibility()==View.VISIBLE && session1.getVisibility()==View.GONE) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                                        if(session1.getVisibility()==View.VISIBLE) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                        } else if(session2.getVisibility()==View.VISIBLE && session1.getVisibility()==View.GONE) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    else {
                                        if (flag_plan3.equalsIgnoreCase("F")) {
                                            int activity = i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2;
                                            if (activity == 0  && FW_meetup_mand.equals("0")) {
                                                if(session1.getVisibility()==View.VISIBLE) {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                                } else if(session2.getVisibility()==View.VISIBLE && session1.getVisibility()==View.GONE) {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else if (NeedSession > 0 && NeedSession < doctcount2) {
                                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_max_count) + NeedSession, Toast.LENGTH_SHORT).show();
                                            }
                                            else {
                                                tpsavenew();
                                            }
                                        } else {
                                            tpsavenew();
                                        }
                                    }
                                }
                            } else if (session_count==2){
                                if(et_worktype1.getText().toString().equals("")) {
                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                                } else if(strTerrslflag1.equals("Y") && et_hq1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                                } else if(strTerrslflag1.equals("Y") && et_clustrers1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                }
                                else
                                {
                                    // The session1 card's checks come first. The session2 card is
                                    // checked only once they pass, inside this branch.
                                    if (flag_plan2.equalsIgnoreCase("F")) {
                                        int activity2 = i_doc_count1 + i_chm_count1 + i_stkt_count1 + i_jw_count1 + i_hosp_count1;
                                        if (activity2 == 0  && FW_meetup_mand.equals("0") ) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                        }
                                        else if (NeedSession > 0 && NeedSession < doctcount2) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_max_count) + NeedSession, Toast.LENGTH_SHORT).show();
                                        }
                                        else
                                        {
                                            if (et_worktype2.getText().toString().equals("")) {
                                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                                            }
                                            else if(strTerrslflag2.equals("Y") && et_hq2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                                            }
                                            else if(strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                                            }
                                            else
                                            {
                                                if (flag_plan3.equalsIgnoreCase("F")) {
                                                    int activity3 = i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2;
                                                    if (activity3 == 0 && FW_meetup_mand.equals("0"))  {
                                                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                                                    }
                                                    else if (NeedSession > 0 && NeedSession < doctcount2) {
                                                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_max_count) + NeedSession, Toast.LENGTH_SHORT).show();
                                                    }
                                                    else {
                                                        tpsavenew();
                                                    }
                                                } else {
                                                    tpsavenew();
                                                }
                                            }
                                        }
                                    } else {
                                        // The session1 card is not "F", so the chain goes straight
                                        // to the session2 card's checks.
                                        if(et_worktype2.getText().toString().equals("")) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                                        }
                                        else if(strTerrslflag2.equals("Y") && et_hq2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                                        }
                                        else if(strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                                        }
                                        else
                                        {
                                            if (flag_plan3.equalsIgnoreCase("F")) {
                                                int activity2 = i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2;
                                                if (activity2 == 0 && FW_meetup_mand.equals("0"))  {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                                                }
                                                else if (NeedSession > 0 && NeedSession < doctcount2) {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_max_count) + NeedSession, Toast.LENGTH_SHORT).show();
                                                }
                                                else {
                                                    tpsavenew();
                                                }
                                            }
                                            else {
                                                tpsavenew();
                                            }
                                        }
                                    }
                                }
                            } else {
                                tpsavenew();
                            }
                        }
                        else
                        {
                            if (session_count == 1) {
                                if(sessioncard1)
                                {
                                    if (et_worktype1.getText().toString().equals("")) {
                                        if(session1.getVisibility()==View.VISIBLE) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                                        } else if(session2.getVisibility()==View.VISIBLE && session1.getVisibility()==View.GONE) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (strTerrslflag1.equals("Y") && et_hq1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                                    } else if (strTerrslflag1.equals("Y") && et_clustrers1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (flag_plan2.equalsIgnoreCase("F")) {
                                            int totalactivity = i_doc_count1 + i_chm_count1 + i_stkt_count1 + i_jw_count1 + i_hosp_count1;
                                            if (totalactivity == 0 && FW_meetup_mand.equals("0") ) {
                                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                            }
                                            else if (NeedSession > 0 && NeedSession < doctcount2) {
                                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_max_count) + NeedSession, Toast.LENGTH_SHORT).show();
                                            }
                                            else {
                                                tpsavenew();
                                            }
                                        } else {
                                            tpsavenew();
                                        }
                                    }
                                }
                                else{
                                    if (et_worktype2.getText().toString().equals("")) {
                                        if(session1.getVisibility()==View.VISIBLE) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                                        } else if(session2.getVisibility()==View.VISIBLE && session1.getVisibility()==View.GONE) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    else if (strTerrslflag2.equals("Y") && et_hq2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                                        if(session1.getVisibility()==View.VISIBLE) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                                        } else if(session2.getVisibility()==View.VISIBLE && session1.getVisibility()==View.GONE) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                                        if(session1.getVisibility()==View.VISIBLE) {
                                            Toast.makeText(CreateEventnew.this,resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                        } else if(session2.getVisibility()==View.VISIBLE && session1.getVisibility()==View.GONE) {
                                            Toast.makeText(CreateEventnew.this,resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(CreateEventnew.this,resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    else {
                                        if (flag_plan3.equalsIgnoreCase("F")) {
                                            int activity = i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2;
                                            if (activity == 0 && FW_meetup_mand.equals("0")) {
                                                if(session1.getVisibility()==View.VISIBLE) {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                                } else if(session2.getVisibility()==View.VISIBLE && session1.getVisibility()==View.GONE) {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else if (NeedSession > 0 && NeedSession < doctcount2) {
                                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_max_count) + NeedSession, Toast.LENGTH_SHORT).show();
                                            }
                                            else {
                                                tpsavenew();
                                            }
                                        }  else {
                                            tpsavenew();
                                        }
                                    }
                                }
                            } else if (session_count==2){
                                if(et_worktype1.getText().toString().equals("")) {
                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                                } else if(strTerrslflag1.equals("Y") && et_hq1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                                } else if(strTerrslflag1.equals("Y") && et_clustrers1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                }
                                else
                                {
                                    if (flag_plan2.equalsIgnoreCase("F")) {
                                        int activity2 = i_doc_count1 + i_chm_count1 + i_stkt_count1 + i_jw_count1 + i_hosp_count1;
                                        if (activity2 == 0  && FW_meetup_mand.equals("0") ) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                        }
                                        else if (NeedSession > 0 && NeedSession < doctcount2) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_max_count) + NeedSession, Toast.LENGTH_SHORT).show();
                                        }
                                        else
                                        {
                                            if (et_worktype2.getText().toString().equals("")) {
                                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                                            }
                                            else if(strTerrslflag2.equals("Y") && et_hq2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                                            }
                                            else if(strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                                            }
                                            else
                                            {
                                                if (flag_plan3.equalsIgnoreCase("F")) {
                                                    int activity3 = i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2;
                                                    if (activity3 == 0  && FW_meetup_mand.equals("0") )  {
                                                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                                                    }
                                                    else if (NeedSession > 0 && NeedSession < doctcount2) {
                                                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_max_count) + NeedSession, Toast.LENGTH_SHORT).show();
                                                    }
                                                    else {
                                                        tpsavenew();
                                                    }
                                                } else {
                                                    tpsavenew();
                                                }
                                            }
                                        }
                                    } else {
                                        if(et_worktype2.getText().toString().equals("")) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                                        }
                                        else if(strTerrslflag2.equals("Y") && et_hq2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                                        }
                                        else if(strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                                        }
                                        else
                                        {
                                            if (flag_plan3.equalsIgnoreCase("F")) {
                                                int activity2 = i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2;
                                                if (activity2 == 0 && FW_meetup_mand.equals("0"))  {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                                                }
                                                else if (NeedSession > 0 && NeedSession < doctcount2) {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_max_count) + NeedSession, Toast.LENGTH_SHORT).show();
                                                }
                                                else {
                                                    tpsavenew();
                                                }
                                            }
                                            else {
                                                tpsavenew();
                                            }
                                        }
                                    }
                                }
                            }
                            else {
                                tpsavenew();
                            }
                        }
                    }
                } else {
                    Log.d("select_tab","123"+et_worktype.getText().toString());
                    Log.d("select_tab","123"+strTerrslflag+"--"+et_clustrers.getText().toString()+"--"+flag_plan1);
                    if (et_worktype.getText().toString().equalsIgnoreCase("") ) {
                        Log.d("select_tab","123"+et_worktype.getText().toString());
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession)+ "1", Toast.LENGTH_SHORT).show();
                    } else if(strTerrslflag.equalsIgnoreCase("Y") && et_clustrers.getText().toString().equalsIgnoreCase("") && flag_plan1.equalsIgnoreCase("F")) {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) +  resources.getString(R.string.session) + "1 ", Toast.LENGTH_SHORT).show();
                    } else {
                        // MR save: session 1's visit and cap checks apply only for "F" work types,
                        // as on the headquarters path.
                        if (flag_plan1.equalsIgnoreCase("F")) {
                            int totalactivity = i_doc_count + i_chm_count + i_stkt_count + i_jw_count + i_hosp_count;
                            if (totalactivity == 0  && FW_meetup_mand.equals("0") ) {
                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "1 ", Toast.LENGTH_SHORT).show();
                            }
                            else if (NeedSession > 0 && NeedSession < doctcount2) {
                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_max_count) + NeedSession, Toast.LENGTH_SHORT).show();
                            }
                            else if (session_count == 1) {
                                if(sessioncard1)
                                {
                                    if (et_worktype1.getText().toString().equals("")) {
                                        if(session1.getVisibility()==View.VISIBLE) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                                        } else if(session2.getVisibility()==View.VISIBLE && session1.getVisibility()==View.GONE) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    else if (strTerrslflag1.equals("Y") && et_clustrers1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                                        if(session1.getVisibility()==View.VISIBLE) {
                                            Toast.makeText(CreateEventnew.this,resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                        } else if(session2.getVisibility()==View.VISIBLE && session1.getVisibility()==View.GONE) {
                                            Toast.makeText(CreateEventnew.this,resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(CreateEventnew.this,resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    else {
                                        if (flag_plan2.equalsIgnoreCase("F")) {
                                            int activity = i_doc_count1 + i_chm_count1 + i_stkt_count1 + i_jw_count1 + i_hosp_count1;
                                            if (activity == 0 && FW_meetup_mand.equals("0")) {
                                                if(session1.getVisibility()==View.VISIBLE) {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                                } else if(session2.getVisibility()==View.VISIBLE && session1.getVisibility()==View.GONE) {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else if (NeedSession > 0 && NeedSession < doctcount2) {
                                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_max_count) + NeedSession, Toast.LENGTH_SHORT).show();
                                            }
                                            else {
                                                tpsavenew();
                                            }
                                        } else {
                                            tpsavenew();
                                        }
                                    }
                                }
                                else{
                                    if (et_worktype2.getText().toString().equals("")) {
                                        if(session1.getVisibility()==View.VISIBLE) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                                        } else if(session2.getVisibility()==View.VISIBLE && session1.getVisibility()==View.GONE) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    else if (strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                                        if(session1.getVisibility()==View.VISIBLE) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                        } else if(session2.getVisibility()==View.VISIBLE && session1.getVisibility()==View.GONE) {
                                            Toast.makeText(CreateEventnew.this,resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) +resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    else {
                                        if (flag_plan3.equalsIgnoreCase("F")) {
                                            int activity = i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2;
                                            if (activity == 0  && FW_meetup_mand.equals("0") ) {
                                                if(session1.getVisibility()==View.VISIBLE) {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                                } else if(session2.getVisibility()==View.VISIBLE && session1.getVisibility()==View.GONE) {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else if (NeedSession > 0 && NeedSession < doctcount2) {
                                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_max_count) + NeedSession, Toast.LENGTH_SHORT).show();
                                            }
                                            else {
                                                tpsavenew();
                                            }
                                        }  else {
                                            tpsavenew();
                                        }
                                    }
                                }
                            } else if (session_count==2){
                                if(et_worktype1.getText().toString().equals("")) {
                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                                } else if(strTerrslflag1.equals("Y") && et_clustrers1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                }
                                else
                                {
                                    if (flag_plan2.equalsIgnoreCase("F")) {
                                        int activity2 = i_doc_count1 + i_chm_count1 + i_stkt_count1 + i_jw_count1 + i_hosp_count1;
                                        if (activity2 == 0 && FW_meetup_mand.equals("0") ) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                        }
                                        else if (NeedSession > 0 && NeedSession < doctcount2) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_max_count) + NeedSession, Toast.LENGTH_SHORT).show();
                                        }
                                        else
                                        {
                                            if (et_worktype2.getText().toString().equals("")) {
                                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                                            }
                                            else if(strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                                            }
                                            else
                                            {
                                                if (flag_plan3.equalsIgnoreCase("F")) {
                                                    int activity3 = i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2;
                                                    if (activity3 == 0  && FW_meetup_mand.equals("0") )  {
                                                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                                                    }
                                                    else if (NeedSession > 0 && NeedSession < doctcount2) {
                                                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_max_count) + NeedSession, Toast.LENGTH_SHORT).show();
                                                    }
                                                    else {
                                                        tpsavenew();
                                                    }
                                                } else {
                                                    tpsavenew();
                                                }
                                            }
                                        }
                                    } else {
                                        if(et_worktype2.getText().toString().equals("")) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                                        }
                                        else if(strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                                        }
                                        else
                                        {
                                            if (flag_plan3.equalsIgnoreCase("F")) {
                                                int activity2 = i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2;
                                                if (activity2 == 0 && FW_meetup_mand.equals("0")) {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                                                }
                                                else if (NeedSession > 0 && NeedSession < doctcount2) {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_max_count) + NeedSession, Toast.LENGTH_SHORT).show();
                                                }
                                                else {
                                                    tpsavenew();
                                                }
                                            }
                                            else {
                                                tpsavenew();
                                            }
                                        }
                                    }
                                }
                            } else {
                                tpsavenew();
                            }
                        }
                        else
                        {
                            if (session_count == 1) {
                                if(sessioncard1)
                                {
                                    if (et_worktype1.getText().toString().equals("")) {
                                        if(session1.getVisibility()==View.VISIBLE) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                        } else if(session2.getVisibility()==View.VISIBLE && session1.getVisibility()==View.GONE) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "3 ", Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (strTerrslflag1.equals("Y") && et_clustrers1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                                        Toast.makeText(CreateEventnew.this,resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (flag_plan2.equalsIgnoreCase("F")) {
                                            int activity = i_doc_count1 + i_chm_count1 + i_stkt_count1 + i_jw_count1 + i_hosp_count1;
                                            if (activity == 0 && FW_meetup_mand.equals("0")) {
                                                if(session1.getVisibility()==View.VISIBLE) {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                                } else if(session2.getVisibility()==View.VISIBLE && session1.getVisibility()==View.GONE) {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else if (NeedSession > 0 && NeedSession < doctcount2) {
                                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_max_count) + NeedSession, Toast.LENGTH_SHORT).show();
                                            }
                                            else {
                                                tpsavenew();
                                            }
                                        } else {
                                            tpsavenew();
                                        }
                                    }
                                }
                                else{
                                    if (et_worktype2.getText().toString().equals("")) {
                                        if(session1.getVisibility()==View.VISIBLE) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                                        } else if(session2.getVisibility()==View.VISIBLE && session1.getVisibility()==View.GONE) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    else if (strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                                        if(session1.getVisibility()==View.VISIBLE) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                        } else if(session2.getVisibility()==View.VISIBLE && session1.getVisibility()==View.GONE) {
                                            Toast.makeText(CreateEventnew.this,resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) +resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    else {
                                        if (flag_plan3.equalsIgnoreCase("F")) {
                                            int activity = i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2;
                                            if (activity == 0  && FW_meetup_mand.equals("0") ) {
                                                if(session1.getVisibility()==View.VISIBLE) {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                                } else if(session2.getVisibility()==View.VISIBLE && session1.getVisibility()==View.GONE) {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else if (NeedSession > 0 && NeedSession < doctcount2) {
                                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_max_count) + NeedSession, Toast.LENGTH_SHORT).show();
                                            }
                                            else {
                                                tpsavenew();
                                            }
                                        }  else {
                                            tpsavenew();
                                        }
                                    }
                                }
                            } else if (session_count==2){
                                if(et_worktype1.getText().toString().equals("")) {
                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                                } else if(strTerrslflag1.equals("Y") && et_clustrers1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                                }
                                else
                                {
                                    if (flag_plan2.equalsIgnoreCase("F")) {
                                        int activity2 = i_doc_count1 + i_chm_count1 + i_stkt_count1 + i_jw_count1 + i_hosp_count1;
                                        if (activity2 == 0 && FW_meetup_mand.equals("0")) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                                        }
                                        else if (NeedSession > 0 && NeedSession < doctcount2) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_max_count) + NeedSession, Toast.LENGTH_SHORT).show();
                                        }
                                        else
                                        {
                                            if (et_worktype2.getText().toString().equals("")) {
                                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                                            }
                                            else if(strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                                                Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                                            }
                                            else
                                            {
                                                if (flag_plan3.equalsIgnoreCase("F")) {
                                                    int activity3 = i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2;
                                                    if (activity3 == 0 && FW_meetup_mand.equals("0")) {
                                                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                                                    }
                                                    else if (NeedSession > 0 && NeedSession < doctcount2) {
                                                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_max_count) + NeedSession, Toast.LENGTH_SHORT).show();
                                                    }
                                                    else {
                                                        tpsavenew();
                                                    }
                                                } else {
                                                    tpsavenew();
                                                }
                                            }
                                        }
                                    } else {
                                        if(et_worktype2.getText().toString().equals("")) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                                        }
                                        else if(strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                                        }
                                        else
                                        {
                                            if (flag_plan3.equalsIgnoreCase("F")) {
                                                int activity2 = i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2;
                                                if (activity2 == 0  && FW_meetup_mand.equals("0") )  {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                                                }
                                                else if (NeedSession > 0 && NeedSession < doctcount2) {
                                                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_max_count) + NeedSession, Toast.LENGTH_SHORT).show();
                                                }
                                                else {
                                                    tpsavenew();
                                                }
                                            }
                                            else {
                                                tpsavenew();
                                            }
                                        }
                                    }
                                }
                            }
                            else {
                                tpsavenew();
                            }
                        }
                    }
                }
            }
        });

        // Visit pickers for session 1 open only after its work type is set. For "F" work types the
        // cluster, and on the headquarters path the headquarters, must be set too. Here the
        // cluster is required whatever strTerrslflag holds, unlike in the add-session and save
        // checks.
        tp_doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_worktype.getText().toString().equals("")) {
                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession)+ "1", Toast.LENGTH_SHORT).show();
                } else  if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (et_hq.getText().toString().equals("") && flag_plan1.equalsIgnoreCase("F") ) {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "1 ", Toast.LENGTH_SHORT).show();
                    } else if (flag_plan1.equalsIgnoreCase("F") && et_clustrers.getText().toString().equals(""))  {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + "1 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertdoc1();
                    }
                }

                else
                {
                    // On the MR path only the cluster gates the picker, and this message uses the
                    // sclt_cluster_session string.
                    if (flag_plan1.equalsIgnoreCase("F") && et_clustrers.getText().toString().equals(""))  {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_cluster_session) + "1 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertdoc1();
                    }
                }
            }
        });

        // Same gate for the session1 card, using the suffix 1 fields and flag_plan2.
        tp_doc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_worktype1.getText().toString().equals("")) {
                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession)+ "2 ", Toast.LENGTH_SHORT).show();
                } else   if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (et_hq1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F") ) {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                    } else  if (flag_plan2.equalsIgnoreCase("F") && et_clustrers1.getText().toString().equals(""))  {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertdoc2();
                    }
                }
                else
                {
                    if (flag_plan2.equalsIgnoreCase("F") && et_clustrers1.getText().toString().equals(""))  {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertdoc2();
                    }
                }
            }
        });
        // Same gate for the session2 card, using the suffix 2 fields and flag_plan3.
        tp_doc2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_worktype2.getText().toString().equals("")) {
                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession)+ "3 ", Toast.LENGTH_SHORT).show();
                } else   if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (et_hq2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F") ) {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                    } else if (flag_plan3.equalsIgnoreCase("F") && et_clustrers2.getText().toString().equals(""))  {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertdoc3();
                    }
                }
                else
                {
                    if (flag_plan3.equalsIgnoreCase("F") && et_clustrers2.getText().toString().equals(""))  {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertdoc3();
                    }
                }
            }
        });

        // Chemist pickers follow the same gate as the doctor pickers for each session.
        tp_chm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_worktype.getText().toString().equals("")) {
                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession)+ "1", Toast.LENGTH_SHORT).show();
                }  else  if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (et_hq.getText().toString().equals("") && flag_plan1.equalsIgnoreCase("F") ) {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "1 ", Toast.LENGTH_SHORT).show();
                    } else if (flag_plan1.equalsIgnoreCase("F") && et_clustrers.getText().toString().equals(""))  {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + "1 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertchm1();
                    }
                }
                else
                {
                    if (flag_plan1.equalsIgnoreCase("F") && et_clustrers.getText().toString().equals(""))  {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + "1 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertchm1();
                    }
                }
            }
        });

        tp_chm1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_worktype1.getText().toString().equals("")) {
                    Toast.makeText(CreateEventnew.this,  resources.getString(R.string.sclt_worksession)+ "2 ", Toast.LENGTH_SHORT).show();
                } else   if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (et_hq1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F") ) {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                    } else if (flag_plan2.equalsIgnoreCase("F") && et_clustrers1.getText().toString().equals(""))  {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertchm2();
                    }
                }
                else
                {
                    if (flag_plan2.equalsIgnoreCase("F") && et_clustrers1.getText().toString().equals(""))  {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertchm2();
                    }
                }
            }
        });

        tp_chm2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_worktype2.getText().toString().equals("")) {
                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession)+ "3 ", Toast.LENGTH_SHORT).show();
                } else   if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (et_hq2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F") ) {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                    }  else {
                        if (flag_plan3.equalsIgnoreCase("F") && et_clustrers2.getText().toString().equals(""))  {
                            Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                        } else {
                            showalertchm3();
                        }
                    }
                }
                else
                {
                    if (flag_plan3.equalsIgnoreCase("F") && et_clustrers2.getText().toString().equals(""))  {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_cluster_session) + "3 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertchm3();
                    }
                }
            }
        });

        // Joint-work pickers follow the same per-session gate.
        tp_jw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_worktype.getText().toString().equals("")) {
                    Toast.makeText(CreateEventnew.this,  resources.getString(R.string.sclt_worksession)+ "1", Toast.LENGTH_SHORT).show();
                } else  if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (et_hq.getText().toString().equals("") && flag_plan1.equalsIgnoreCase("F") ) {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "1 ", Toast.LENGTH_SHORT).show();
                    } else if (flag_plan1.equalsIgnoreCase("F") && et_clustrers.getText().toString().equals(""))  {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + "1 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertjw();
                    }
                }
                else
                {
                    if (flag_plan1.equalsIgnoreCase("F") && et_clustrers.getText().toString().equals(""))  {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + "1 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertjw();
                    }
                }
            }
        });

        tp_jw1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_worktype1.getText().toString().equals("")) {
                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession)+ "2 ", Toast.LENGTH_SHORT).show();
                } else  if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (et_hq1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F") ) {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                    } else if (flag_plan2.equalsIgnoreCase("F") && et_clustrers1.getText().toString().equals(""))  {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertjw2();
                    }
                }
                else
                {
                    if (flag_plan2.equalsIgnoreCase("F") && et_clustrers1.getText().toString().equals(""))  {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertjw2();
                    }
                }
            }
        });

        tp_jw2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_worktype2.getText().toString().equals("")) {
                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession)+ "3 ", Toast.LENGTH_SHORT).show();
                } else  if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (et_hq2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F") ) {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                    } else  if (flag_plan3.equalsIgnoreCase("F") && et_clustrers2.getText().toString().equals(""))  {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertjw3();
                    }
                }
                else
                {
                    if (flag_plan3.equalsIgnoreCase("F") && et_clustrers2.getText().toString().equals(""))  {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertjw3();
                    }
                }
            }
        });

        // Stockist pickers follow the same per-session gate.
        tp_stkst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_worktype.getText().toString().equals("")) {
                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession)+ "1", Toast.LENGTH_SHORT).show();
                } else   if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (et_hq.getText().toString().equals("") && flag_plan1.equalsIgnoreCase("F") ) {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "1 ", Toast.LENGTH_SHORT).show();
                    } else if (flag_plan1.equalsIgnoreCase("F") && et_clustrers.getText().toString().equals(""))  {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + "1 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertstok1();
                    }
                }
                else
                {
                    if (flag_plan1.equalsIgnoreCase("F") && et_clustrers.getText().toString().equals(""))  {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + "1 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertstok1();
                    }
                }
            }
        });

        tp_stkst1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_worktype1.getText().toString().equals("")) {
                    Toast.makeText(CreateEventnew.this,  resources.getString(R.string.sclt_worksession)+ "2 ", Toast.LENGTH_SHORT).show();
                } else  if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (et_hq1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F") ) {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                    } else if (flag_plan2.equalsIgnoreCase("F") && et_clustrers1.getText().toString().equals(""))  {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertstok2();
                    }
                }
                else
                {
                    if (flag_plan2.equalsIgnoreCase("F") && et_clustrers1.getText().toString().equals(""))  {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertstok2();
                    }
                }
            }
        });

        tp_stkst2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_worktype2.getText().toString().equals("")) {
                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession)+ "3 ", Toast.LENGTH_SHORT).show();
                } else  if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (et_hq2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F") ) {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                    } else if (flag_plan3.equalsIgnoreCase("F") && et_clustrers2.getText().toString().equals(""))  {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertstok3();
                    }
                }
                else
                {
                    if (flag_plan3.equalsIgnoreCase("F") && et_clustrers2.getText().toString().equals(""))  {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) +resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertstok3();
                    }
                }
            }
        });

        // Hospital pickers follow the same per-session gate.
        tp_hos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_worktype.getText().toString().equals("")) {
                    Toast.makeText(CreateEventnew.this,  resources.getString(R.string.sclt_worksession)+ "1", Toast.LENGTH_SHORT).show();
                } else  if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (et_hq.getText().toString().equals("") && flag_plan1.equalsIgnoreCase("F") ) {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "1 ", Toast.LENGTH_SHORT).show();
                    } else if (flag_plan1.equalsIgnoreCase("F") && et_clustrers.getText().toString().equals(""))  {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + "1 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalerthosp();
                    }
                }
                else
                {
                    if (flag_plan1.equalsIgnoreCase("F") && et_clustrers.getText().toString().equals(""))  {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + "1 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalerthosp();
                    }
                }
            }
        });

        tp_hos1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_worktype1.getText().toString().equals("")) {
                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession)+ "2 ", Toast.LENGTH_SHORT).show();
                } else  if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (et_hq1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F") ) {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                    } else if (flag_plan2.equalsIgnoreCase("F") && et_clustrers1.getText().toString().equals(""))  {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalerthosp2();
                    }
                }
                else
                {
                    if (flag_plan2.equalsIgnoreCase("F") && et_clustrers1.getText().toString().equals(""))  {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalerthosp2();
                    }
                }
            }
        });

        tp_hos2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_worktype2.getText().toString().equals("")) {
                    Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_worksession)+ "3 ", Toast.LENGTH_SHORT).show();
                } else  if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (et_hq2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F") ) {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                    } else if (flag_plan3.equalsIgnoreCase("F") && et_clustrers2.getText().toString().equals(""))  {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        showalerthosp3();
                    }
                }
                else
                {
                    if (flag_plan3.equalsIgnoreCase("F") && et_clustrers2.getText().toString().equals(""))  {
                        Toast.makeText(CreateEventnew.this, resources.getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalerthosp3();
                    }
                }
            }
        });


        // Headquarters path. New plans (intentid "1") show all three headquarters cards. In edit
        // mode their visibility is left as the layout and the edit parsing leave it.
        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            if(intentid.equals("1")){
                hq_card.setVisibility(View.VISIBLE);
                hq_card1.setVisibility(View.VISIBLE);
                hq_card2.setVisibility(View.VISIBLE);
            }
            try {
                if(intentid.equals("2"))
                {
                    // Look up the headquarters code of the plan being edited
                    if(hq!=null) {
                        if (!hq.isEmpty() && !hq.equals("null")) {
                            for (int i = 0; i < hq_list1.size(); i++) {
                                if (hq.equals(hq_list1.get(i))) {
                                    sfcode = hq_list1id.get(i);
                                }
                            }
                        }
                    }
                    // With an empty cluster list, the town master is read here only when there is
                    // no network connection. With a non-empty list it is always read again.
                    if (cluster_list1.size() == 0){
                        if (!isNetworkConnected()) {
                            Log.d("town_master_", "town_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                            // Town master key for the edited plan's headquarters code, from the
                            // lookup above.
                            String headquatertown = getvalues("town_master_" + sfcode);
                            if (headquatertown != null && !headquatertown.isEmpty() && !headquatertown.equals("null")) {
                                i = 1;
                                parseJsonData_cluster1(headquatertown, clust_listtemp);
                            }
                            else {
                                cluster_list1.add("");
                            }
                        }
                    } else {
                        Log.d("town_master_", "town_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                        String headquatertown = getvalues("town_master_" + sfcode);
                        if (headquatertown != null && !headquatertown.isEmpty() && !headquatertown.equals("null")) {
                            i = 1;
                            parseJsonData_cluster1(headquatertown, clust_listtemp);
                        }
                        else {
                            cluster_list1.add("");
                        }
                    }
                }
                else {
                    Log.d("town_master_", "town_master_" +Shared_Preference_Common.getsfcodeFromSP(this));
                    // New plan on the headquarters path: the town master is keyed by the static
                    // hd_sfcode, not by the user's own code that the log line above prints.
                    String headquatertown=getvalues("town_master_" +hd_sfcode);
                    if (headquatertown != null && !headquatertown.isEmpty() && !headquatertown.equals("null")) {
                        i=1;
                        parseJsonData_cluster1(headquatertown, clust_listtemp);
                    }
                    else {
                        cluster_list1.add("");
                    }
                }

                // The text fields repeat the card listeners. The headquarters master is reloaded
                // on every tap, before the work-type check, so the list is refreshed even when the
                // tap only shows a toast.
                et_hq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String headquaters_master = getvalues("headquaters_master");
                        Log.d("hospital_master", getvalues("headquaters_master"));
                        if (headquaters_master == null || headquaters_master.isEmpty() ||headquaters_master.equals("null"))
                        {
                            hq_list1.add("") ;
                        }
                        else {
                            parseJsonData_hq(headquaters_master);
                        }
                        if(et_worktype.getText().toString().equals("")){
                            Toast.makeText(getApplicationContext(), resources.getString(R.string.sclt_worksession)+"1",Toast.LENGTH_SHORT).show();
                        }
                        else {
                            showalerthq();
                        }
                    }
                });

                et_hq1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String headquaters_master = getvalues("headquaters_master");
                        Log.d("hospital_master", getvalues("headquaters_master"));
                        if (headquaters_master == null || headquaters_master.isEmpty() ||headquaters_master.equals("null"))
                        {
                            hq_list1.add("") ;
                        }
                        else {
                            parseJsonData_hq(headquaters_master);
                        }
                        if(et_worktype1.getText().toString().equals("")){
                            Toast.makeText(getApplicationContext(), resources.getString(R.string.sclt_worksession)+"2 ",Toast.LENGTH_SHORT).show();
                        }
                        else {
                            showalerthq2();
                        }
                    }
                });

                et_hq2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String headquaters_master = getvalues("headquaters_master");
                        Log.d("hospital_master", getvalues("headquaters_master"));
                        if (headquaters_master == null || headquaters_master.isEmpty() ||headquaters_master.equals("null"))
                        {
                            hq_list1.add("") ;
                        }
                        else {
                            parseJsonData_hq(headquaters_master);
                        }
                        if(et_worktype2.getText().toString().equals("")){
                            Toast.makeText(getApplicationContext(), resources.getString(R.string.sclt_worksession)+"3 ",Toast.LENGTH_SHORT).show();
                        }
                        else {
                            showalerthq3();
                        }
                    }
                });
            } catch (Exception ex) {
                Log.d("Exception88", ex.getMessage());
            }

        }
        else {
            // MR users never pick a headquarters. The three cards are hidden and disabled, and no
            // et_hq listeners are registered on this path.
            hq_card.setVisibility(View.GONE);
            hq_card1.setVisibility(View.GONE);
            hq_card2.setVisibility(View.GONE);
            try {

                hq_card.setEnabled(false);
                hq_card1.setEnabled(false);
                hq_card2.setEnabled(false);
                // MR users get clusters from the town master keyed by their own code from shared
                // preferences.
                String headquatertown = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                Log.d("clustspin_list11", headquatertown);
                if (headquatertown == null || headquatertown.isEmpty() ||headquatertown.equals("null"))
                {
                    cluster_list1.add("") ;
                }
                else {
                    i=2;
                    parseJsonData_cluster1(headquatertown, clust_listtemp);
                }
            } catch (Exception ex) {
                Log.d("Exception777", ex.getMessage());
            }
        }
    }

    /**
     * Switches the activity's Resources to the given language code by rewriting their
     * Configuration. Strings fetched through getResources() afterwards follow the new language.
     */
    public void selected(String text) {
        Locale mLocale = new Locale(text);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = mLocale;
        res.updateConfiguration(conf, dm);
    }
    /**
     * Shows the add-session button again; nothing here checks session_count.
     */
    public void enablebutton()
    {
        add_session.setVisibility(View.VISIBLE);
    }
    /**
     * Hides the add button as soon as the event list holds any entry. INVISIBLE keeps the button's
     * space in the layout, unlike the GONE used by the session handlers.
     */
    public void disablebuton()
    {
        int EVENT= Eventlist.size();
        if (EVENT!=0)
        {
            if (EVENT==1) {
                add_session.setVisibility(View.INVISIBLE);
            }
            else {
                add_session.setVisibility(View.INVISIBLE);
            }
        }

    }


}
