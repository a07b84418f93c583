package com.melratix.sanmedley.activity.tp.activity;

import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Eventclass;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.TimeUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plans one tour-plan day in up to three sessions. Fields without a suffix belong to the base
 * session, fields ending in 1 to the session1 card, and fields ending in 2 to the session2 card.
 * The selection lists use suffixes 2 and 3 for the two cards instead. User messages number the
 * sessions 1, 2 and 3.
 */
public class TourPlanCreateEvent extends AppCompatActivity {
    /**
     * Static HQ code used as the town_master_ key when a non-MR user is not in edit mode.
     */
    public static String hd_sfcode;
    /**
     * These are static, so their values persist across instances of this screen. "Y" makes the
     * cluster mandatory for the base session, the session1 card and the session2 card
     * respectively.
     */
    public static String strTerrslflag = "", strTerrslflag1 = "", strTerrslflag2 = "";
    List<CustomerMe> CustomerMeList;
    String EventMsg;
    SQLite SQLite;
    Button add_session, btn, btnClose, btnsave;
    TextView cluster_cap, cluster_cap1, cluster_cap2;
    CardView cluster_card, cluster_card1, cluster_card2;
    String date;
    EditText day_remark, et_clustrers, et_clustrers1, et_clustrers2, et_hq, et_hq1, et_hq2, et_objectives, et_objectives1, et_objectives2, et_remarks, et_remarks1, et_remarks2, et_worktype, et_worktype1, et_worktype2;
    String evetdate;
    RelativeLayout headquaterlayout, headquaterlayout1, headquaterlayout2;
    CardView hq_card, hq_card1, hq_card2;
    /**
     * Per-session selection counts (no suffix, 1, 2, mapped as for the other fields). They feed
     * the meet-up rule and the doctor cap.
     */
    private int i_chm_count, i_chm_count1, i_chm_count2, i_doc_count, i_doc_count1, i_doc_count2, i_hosp_count, i_hosp_count1, i_hosp_count2, i_jw_count, i_jw_count1, i_jw_count2, i_stkt_count, i_stkt_count1, i_stkt_count2;
    String intentid;
    ImageView iv_back;
    String lastseen;
    String month;
    String monthtype;
    CardView objective_card, objective_card1, objective_card2;
    private LinearLayout parentLinearLayout;
    TextView plantime;
    Resources resources;
    RecyclerView rv_list;
    Button save;
    CardView session1, session2;
    String sfcode;
    SQLite sqlite;
    ImageView tp_chm, tp_chm1, tp_chm2, tp_delete1, tp_delete2, tp_doc, tp_doc1, tp_doc2, tp_hos, tp_hos1, tp_hos2, tp_jw, tp_jw1, tp_jw2, tp_stkst, tp_stkst1, tp_stkst2;
    int tpchmdata;
    int tpchmdata1;
    int tpchmdata2;
    int tpclustdata;
    int tpclustdata1;
    int tpclustdata2;
    int tpdocdata;
    int tpdocdata1;
    int tpdocdata2;
    int tphospdata;
    int tphospdata1;
    int tphospdata2;
    int tpjwdata;
    int tpjwdata1;
    int tpjwdata2;
    int tpstktdata;
    int tpstktdata1;
    int tpstktdata2;
    TextView tv_date;
    TextView tvche_count, tvche_count1, tvche_count2, tvdoc_count, tvdoc_count1, tvdoc_count2, tvhosp_count, tvhosp_count1, tvhosp_count2, tvjw_count, tvjw_count1, tvjw_count2, tvstkt_count, tvstkt_count1, tvstkt_count2;
    CardView worktype_card, worktype_card1, worktype_card2;
    /**
     * Settings flags are kept as strings. The *Need flags and objec use "0" for shown.
     * FW_meetup_mand "0" makes at least one selection mandatory. maxdoc is the doctor cap, with
     * "0" meaning none. AddsessionCount above 2 allows a third session. flag_plan1 to flag_plan3
     * hold each session's plan flag; "F" turns on the HQ, cluster and meet-up checks.
     */
    String flag_plan1, flag_plan2, flag_plan3, worktype, hq, cluster, remarks, objectives, DrNeed, ChmNeed, JWNeed, StkNeed, HospNeed, FW_meetup_mand, maxdoc, objec, AddsessionCount;
    /**
     * Selection lists for the session1 card (suffix 2) and the session2 card (suffix 3). They are
     * emptied when their card is deleted.
     */
    public ArrayList<Multicheckclass> listSelectedclust2;
    public ArrayList<Multicheckclass> listSelectedclust3;
    public ArrayList<Multicheckclass> listSelectedstkt2;
    public ArrayList<Multicheckclass> listSelectedstkt3;
    public ArrayList<Multicheckclass> listSelectedhosp2;
    public ArrayList<Multicheckclass> listSelectedhosp3;
    public ArrayList<Multicheckclass> listSelectedDoc2;
    public ArrayList<Multicheckclass> listSelectedDoc3;
    public ArrayList<Multicheckclass> listSelectedjw2;
    public ArrayList<Multicheckclass> listSelectedjw3;
    ArrayList<Multicheckclass> Clust_list_temp2;
    ArrayList<Multicheckclass> Clust_list_temp3;
    ArrayList<Multicheckclass> Stkt_list_temp2;
    ArrayList<Eventclass> Eventlist;
    String theday, themonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_event_tournew);
        LanguageSetup();
        SQLite = new SQLite(this);
        parentLinearLayout = findViewById(R.id.sessionid);
        rv_list = findViewById(R.id.rv_session);
        type = getIntent().getStringExtra("TYPE");
        type1 = getIntent().getStringExtra("TYPEnew");
        lastseen = getIntent().getStringExtra("lastseen");
        Log.d("lastseen", lastseen);
        Log.e("TYPEnew", type1);

        // The SFTP date is read from a JSON object in shared preferences under "date". Malformed
        // JSON leaves SFTP_Date unchanged and only prints the stack trace.
        try {
            SFTP_Date_sp = Shared_Preference_Common.getsp_SFTPDate(TourPlanCreateEvent.this);
            JSONObject obj = new JSONObject(SFTP_Date_sp);
            SFTP_Date = obj.getString("date");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Every per-session data counter starts at 0 on each launch.
        tpdocdata = 0;
        tpdocdata1 = 0;
        tpdocdata2 = 0;
        tpchmdata = 0;
        tpchmdata1 = 0;
        tpchmdata2 = 0;
        tpstktdata = 0;
        tpstktdata1 = 0;
        tpstktdata2 = 0;
        tpjwdata = 0;
        tpjwdata1 = 0;
        tpjwdata2 = 0;
        tphospdata = 0;
        tphospdata1 = 0;
        tphospdata2 = 0;
        tpclustdata = 0;
        tpclustdata1 = 0;
        tpclustdata2 = 0;
        // Any exception in this block, such as a DATE with too few parts, is only logged. Fields
        // assigned after the failing line stay null, and later use of them throws.
        try {
            sqlite = new SQLite(this);
            tv_date = findViewById(R.id.tb_dateid);
            btn = findViewById(R.id.btn_savedate);
            btnClose = findViewById(R.id.btn_close);
            btnsave = findViewById(R.id.btn_eventsave);
            cluster_cap = findViewById(R.id.cluster_cap);
            cluster_cap1 = findViewById(R.id.cluster_cap1);
            cluster_cap2 = findViewById(R.id.cluster_cap2);
            plantime = findViewById(R.id.onlystarttimer);
            save = findViewById(R.id.mydaysave);
            day_remark = findViewById(R.id.dayremark);
            worktype = getIntent().getStringExtra("worktype_name");
            hq = getIntent().getStringExtra("Worked_with_Name");
            intentid = getIntent().getStringExtra("intentid");
            tp_doc = findViewById(R.id.tp_doc);
            tp_chm = findViewById(R.id.tp_chm);
            tp_jw = findViewById(R.id.tp_jw);
            tp_hos = findViewById(R.id.tp_hosp);
            tp_doc1 = findViewById(R.id.tp_doc1);
            tp_chm1 = findViewById(R.id.tp_chm1);
            tp_jw1 = findViewById(R.id.tp_jw1);
            tp_hos1 = findViewById(R.id.tp_hosp1);
            tp_doc2 = findViewById(R.id.tp_doc2);
            tp_chm2 = findViewById(R.id.tp_chm2);
            tp_jw2 = findViewById(R.id.tp_jw2);
            tp_hos2 = findViewById(R.id.tp_hosp2);

            tp_stkst = findViewById(R.id.tp_stkst);
            tp_stkst1 = findViewById(R.id.tp_stkst1);
            tp_stkst2 = findViewById(R.id.tp_stkst2);
            tvdoc_count = findViewById(R.id.docCounter);
            tvche_count = findViewById(R.id.chmCounter);
            tvjw_count = findViewById(R.id.jwCounter);
            tvhosp_count = findViewById(R.id.hospCounter);
            tvstkt_count = findViewById(R.id.stkCounter);

            tvdoc_count1 = findViewById(R.id.docCounter1);
            tvche_count1 = findViewById(R.id.chmCounter1);
            tvjw_count1 = findViewById(R.id.jwCounter1);
            tvhosp_count1 = findViewById(R.id.hospCounter1);
            tvstkt_count1 = findViewById(R.id.stkCounter1);

            tvdoc_count2 = findViewById(R.id.docCounter2);
            tvche_count2 = findViewById(R.id.chmCounter2);
            tvjw_count2 = findViewById(R.id.jwCounter2);
            tvstkt_count2 = findViewById(R.id.stkCounter2);
            tvhosp_count2 = findViewById(R.id.hospCounter2);

            worktype_card = findViewById(R.id.worktype_card);
            cluster_card = findViewById(R.id.cluster_card123);
            objective_card = findViewById(R.id.objective_card123);
            objective_card1 = findViewById(R.id.objective_card1231);
            objective_card2 = findViewById(R.id.objective_card1232);
            hq_card = findViewById(R.id.hq_card123);
            worktype_card1 = findViewById(R.id.worktype_card1);
            cluster_card1 = findViewById(R.id.cluster_card1);
            hq_card1 = findViewById(R.id.hq_card1);
            worktype_card2 = findViewById(R.id.worktype_card2);
            cluster_card2 = findViewById(R.id.cluster_card2);
            hq_card2 = findViewById(R.id.hq_card2);

            et_worktype = findViewById(R.id.tvday_worktype_event);
            et_clustrers = findViewById(R.id.et_day_cluster_event);
            et_objectives = findViewById(R.id.et_day_objective_event);
            et_objectives1 = findViewById(R.id.et_day_objective_event1);
            et_objectives2 = findViewById(R.id.et_day_objective_event2);
            et_hq = findViewById(R.id.et_hq_event);
            et_remarks = findViewById(R.id.et_day_remarks_event);

            et_worktype1 = findViewById(R.id.tvday_worktype_event1);
            et_clustrers1 = findViewById(R.id.et_day_cluster_event1);
            et_hq1 = findViewById(R.id.et_hq_event1);
            et_remarks1 = findViewById(R.id.et_day_remarks_event1);

            et_worktype2 = findViewById(R.id.tvday_worktype_event2);
            et_clustrers2 = findViewById(R.id.et_day_cluster_event2);
            et_hq2 = findViewById(R.id.et_hq_event2);
            et_remarks2 = findViewById(R.id.et_day_remarks_event2);
            add_session = findViewById(R.id.add_session);
            session1 = findViewById(R.id.session_1);
            session2 = findViewById(R.id.session_2);
            tp_delete1 = findViewById(R.id.img_delete1);
            tp_delete2 = findViewById(R.id.img_delete2);
            headquaterlayout = findViewById(R.id.headquaterlayout);
            headquaterlayout1 = findViewById(R.id.headquaterlayout1);
            headquaterlayout2 = findViewById(R.id.headquaterlayout2);

            // The cluster caption comes from shared preferences, so all three sessions use the
            // same term in labels and hints.
            cluster_cap.setText(Shared_Preference_Common.getclusterCaptionFromSP(TourPlanCreateEvent.this));
            cluster_cap1.setText(Shared_Preference_Common.getclusterCaptionFromSP(TourPlanCreateEvent.this));
            cluster_cap2.setText(Shared_Preference_Common.getclusterCaptionFromSP(TourPlanCreateEvent.this));

            // resources must be assigned before this point, because every hint and toast reads it.
            et_clustrers.setHint(resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(TourPlanCreateEvent.this));
            et_clustrers1.setHint(resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(TourPlanCreateEvent.this));
            et_clustrers2.setHint(resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(TourPlanCreateEvent.this));

            date = getIntent().getStringExtra("DATE");
            Log.d("DATEcreate", date);
            EventMsg = getIntent().getStringExtra("EventMsg");
            monthtype = getIntent().getStringExtra("MONTHTYPE");
            iv_back = findViewById(R.id.back_btntpevent1);
            cluster = getIntent().getStringExtra("RouteName");
            remarks = getIntent().getStringExtra("remarks");
            objectives = getIntent().getStringExtra("objectives");
            // DATE is split on "-" and needs at least four parts. Part 0 is the day, part 2 the
            // full month name and part 3 the year; part 1 is skipped. A value shaped
            // dd-x-MMMM-yyyy becomes evetdate dd-MMMM-yyyy.
            String[] split = date.split("-");
            theday = split[0];
            themonth = split[2];
            theyear = split[3];
            evetdate = theday + "-" + themonth + "-" + theyear;
            month = monthnumber(themonth);
            Log.d("tourdate", theyear + " " + theyear + "  " + theday + " " + evetdate);
            tv_date.setText(evetdate);

            // Sets the shared static field to the event's year and month, converted from the
            // dd-MMMM-yyyy pattern to yyyy-MM.
            Dcrdatas.str_TP_Event_Year_Month = TimeUtils.GetConvertedDate("dd-MMMM-yyyy", "yyyy-MM", evetdate);
        } catch (Exception error) {
            Log.d("Exception666", error.getMessage() + "\n" + error);
        }
        // Only the first login row's Log_Values is used; with no row, curval keeps its previous
        // value. The cursor is closed on both paths.
        Cursor cursor = sqlite.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        // Log_Values is parsed as a JSON array of CustomerMe. Every designation check below reads
        // element 0, so the list must hold at least one entry.
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        Type TYPETOKEN_LIST = type;
        System.out.println("TYPETOKEN_LIST" + TYPETOKEN_LIST);
        CustomerMeList = (List<CustomerMe>) gson.fromJson(curval, TYPETOKEN_LIST);

        iv_back.setOnClickListener(v -> finish());

        // TourPlanflag holds the settings JSON. When it is missing, every category and the
        // objective are hidden ("1"), the meet-up rule is off, there is no doctor cap, and
        // AddsessionCount "1" allows two sessions in total.
        String tourplanflag = getTableValues("TourPlanflag");
        if (tourplanflag != null && !tourplanflag.isEmpty() && !tourplanflag.equals("null")) {
            Log.d("dataeventmsg", tourplanflag);
            dataparseJsonData(tourplanflag);
        } else {
            DrNeed = "1";
            ChmNeed = "1";
            StkNeed = "1";
            JWNeed = "1";
            HospNeed = "1";
            FW_meetup_mand = "1";
            maxdoc = "0";
            objec = "1";
            AddsessionCount = "1";
            Log.d("dntmsg", "hhhh");
        }
        // The objective master is parsed only when objectives are shown (objec "0").
        if (objec.equals("0")) {
            String tpobjective = getTableValues("tp_objective");
            if (tpobjective != null && !tpobjective.isEmpty() && !tpobjective.equals("null")) {
                Log.d("objective", tpobjective);
                parseJsonDataobjective(tpobjective);
            }
        }
        //default hide and show according to the response
        if (DrNeed.equals("0")) {
            tp_doc.setVisibility(View.VISIBLE);
            tvdoc_count.setVisibility(View.VISIBLE);
        } else {
            tp_doc.setVisibility(View.GONE);
            tvdoc_count.setVisibility(View.GONE);
        }

        if (ChmNeed.equals("0")) {
            tp_chm.setVisibility(View.VISIBLE);
            tvche_count.setVisibility(View.VISIBLE);
        } else {
            tp_chm.setVisibility(View.GONE);
            tvche_count.setVisibility(View.GONE);
        }

        if (StkNeed.equals("0")) {
            tp_stkst.setVisibility(View.VISIBLE);
            tvstkt_count.setVisibility(View.VISIBLE);
        } else {
            tp_stkst.setVisibility(View.GONE);
            tvstkt_count.setVisibility(View.GONE);
        }

        if (JWNeed.equals("0")) {
            tp_jw.setVisibility(View.VISIBLE);
            tvjw_count.setVisibility(View.VISIBLE);
        } else {
            tp_jw.setVisibility(View.GONE);
            tvjw_count.setVisibility(View.GONE);
        }

        if (HospNeed.equals("0")) {
            tp_hos.setVisibility(View.VISIBLE);
            tvhosp_count.setVisibility(View.VISIBLE);
        } else {
            tp_hos.setVisibility(View.GONE);
            tvhosp_count.setVisibility(View.GONE);
        }

        if (objec.equals("0")) {
            objective_card.setVisibility(View.VISIBLE);
            objective_card1.setVisibility(View.VISIBLE);
            objective_card2.setVisibility(View.VISIBLE);
        } else {
            objective_card.setVisibility(View.GONE);
            objective_card1.setVisibility(View.GONE);
            objective_card2.setVisibility(View.GONE);
        }

        //selecting work  name
        worktype_card.setOnClickListener(view -> showalertworktype1());
        et_worktype.setOnClickListener(view -> showalertworktype1());

        worktype_card1.setOnClickListener(v -> showalertworktype2());
        et_worktype1.setOnClickListener(view -> showalertworktype2());

        worktype_card2.setOnClickListener(v -> showalertworktype3());
        et_worktype2.setOnClickListener(v -> showalertworktype3());

        //selecting objective name
        et_objectives.setOnClickListener(v -> showalertobjective());
        objective_card.setOnClickListener(v -> showalertobjective());

        et_objectives1.setOnClickListener(v -> showalertobjective1());
        objective_card1.setOnClickListener(v -> showalertobjective1());

        et_objectives2.setOnClickListener(v -> showalertobjective2());
        objective_card2.setOnClickListener(v -> showalertobjective2());

        //selecting HQ name
        hq_card.setOnClickListener(view -> {
            String value = getvalues("headquaters_master");
            Log.d("hospital_master", getvalues("headquaters_master"));
            if (value != null && !value.isEmpty() && !value.equals("null")) {
                parseJsonData_hq(value);
            } else {
                // With no cached HQ master, a single empty entry is appended instead.
                hq_list1.add("");
            }
            if (et_worktype.getText().toString().equals("")) {
                Toast.makeText(getApplicationContext(), resources.getString(R.string.sclt_worksession) + "1", Toast.LENGTH_SHORT).show();
            } else {
                showalerthq();
            }
        });
        hq_card1.setOnClickListener(view -> {
            String value = getvalues("headquaters_master");
            Log.d("hospital_master", getvalues("headquaters_master"));
            if (value != null && !value.isEmpty() && !value.equals("null")) {
                parseJsonData_hq(value);
            } else {
                hq_list1.add("");
            }
            if (et_worktype1.getText().toString().equals("")) {
                Toast.makeText(getApplicationContext(), resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
            } else {
                showalerthq2();
            }
        });
        hq_card2.setOnClickListener(view -> {
            String value = getvalues("headquaters_master");
            Log.d("hospital_master", getvalues("headquaters_master"));
            if (value != null && !value.isEmpty() && !value.equals("null")) {
                parseJsonData_hq(value);
            } else {
                hq_list1.add("");
            }
            if (et_worktype2.getText().toString().equals("")) {
                Toast.makeText(getApplicationContext(), resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
            } else {
                showalerthq3();
            }
        });

        //Clusters name lookup and selection
        cluster_card.setOnClickListener(v -> {
            if (et_worktype.getText().toString().equals("")) {
                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "1", Toast.LENGTH_SHORT).show();
            } else {
                // MR users can pick clusters without an HQ; other users must choose the session's
                // HQ first.
                if (CustomerMeList.get(0).getDesigCode().equals("MR") || !et_hq.getText().toString().equals("")) {
                    showalertclust1();
                } else {
                    Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "1 ", Toast.LENGTH_SHORT).show();
                }
            }
        });
        et_clustrers.setOnClickListener(v -> {
            if (et_worktype.getText().toString().equals("")) {
                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "1", Toast.LENGTH_SHORT).show();
            } else {
                if (CustomerMeList.get(0).getDesigCode().equals("MR") || !et_hq.getText().toString().equals("")) {
                    showalertclust1();
                } else {
                    Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "1 ", Toast.LENGTH_SHORT).show();
                }
            }
        });
        cluster_card1.setOnClickListener(v -> {

            if (et_worktype1.getText().toString().equals("")) {
                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
            } else {
                if (CustomerMeList.get(0).getDesigCode().equals("MR") || !et_hq1.getText().toString().equals("")) {
                    showalertclust2();
                } else {
                    Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                }
            }
        });
        et_clustrers1.setOnClickListener(v -> {

            if (et_worktype1.getText().toString().equals("")) {
                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
            } else {
                if (CustomerMeList.get(0).getDesigCode().equals("MR") || !et_hq1.getText().toString().equals("")) {
                    showalertclust2();
                } else {
                    Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                }
            }
        });
        cluster_card2.setOnClickListener(v -> {
            if (et_worktype2.getText().toString().equals("")) {
                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
            } else {
                if (CustomerMeList.get(0).getDesigCode().equals("MR") || !et_hq2.getText().toString().equals("")) {
                    showalertclust3();
                } else {
                    Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                }
            }
        });
        et_clustrers2.setOnClickListener(v -> {
            if (et_worktype2.getText().toString().equals("")) {
                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
            } else {
                if (CustomerMeList.get(0).getDesigCode().equals("MR") || !et_hq2.getText().toString().equals("")) {
                    showalertclust3();
                } else {
                    Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The HQ and work type masters load before the edit-mode parse below runs. A missing,
        // empty or "null" value leaves a single empty entry.
        String value1 = getvalues("headquaters_master");
        if (value1 != null && !value1.isEmpty() && !value1.equals("null")) {
            parseJsonData_hq(value1);
        } else {
            hq_list1.add("");
        }
        String value2 = getvalues("mas_worktype");
        if (value2 != null && !value2.isEmpty() && !value2.equals("null")) {
            parseJsonData(value2);
        } else {
            Log.d("11111", "1111111111");
            worktype_list1.add("");
        }
        // intentid "2" prefills the screen from EventMsg, so EventMsg must be present in that
        // mode, since it is logged and parsed.
        if (intentid.equals("2")) {
            Log.d("event message", EventMsg);
            parseeditday(EventMsg);
        }
        // Picks the month cache named by lastseen (previous, current or next, case-insensitive).
        // An empty, "[]" or "null" value becomes "[]". Any other lastseen leaves tpdatafullmonth
        // unchanged.
        if (lastseen.equalsIgnoreCase("previous")) {
            String tourplan_previous = getTableValues("tourplan_previous");
            if (!tourplan_previous.equals("") && !tourplan_previous.equals("[]") && !tourplan_previous.isEmpty() && !tourplan_previous.equalsIgnoreCase("null")) {
                tpdatafullmonth = getTableValues("tourplan_previous");
            } else {
                tpdatafullmonth = "[]";
            }
        } else if (lastseen.equalsIgnoreCase("current")) {
            String tourplan_current = getTableValues("tourplan_current");
            if (!tourplan_current.equals("") && !tourplan_current.equals("[]") && !tourplan_current.isEmpty() && !tourplan_current.equalsIgnoreCase("null")) {
                tpdatafullmonth = getTableValues("tourplan_current");
            } else {
                tpdatafullmonth = "[]";
            }
        } else if (lastseen.equalsIgnoreCase("next")) {
            String tourplan_next = getTableValues("tourplan_next");
            if (!tourplan_next.equals("") && !tourplan_next.equals("[]") && !tourplan_next.isEmpty() && !tourplan_next.equalsIgnoreCase("null")) {
                tpdatafullmonth = getTableValues("tourplan_next");
            } else {
                tpdatafullmonth = "[]";
            }
        }

        //add Fieldwork session
        add_session.setOnClickListener(v -> {
            // maxdoc comes from the TourPlanflag settings and defaults to "0". A non-numeric value
            // makes parseInt throw inside the click handler. A cap of 0 or less turns off every
            // doctor-count check below.
            int maxdocc = Integer.parseInt(maxdoc);
            // countall covers the base session plus the session1 card, and totalcount covers all
            // three. Example: doctor counts 4, 3 and 2 give countall 7 and totalcount 9. With
            // maxdoc 8, the session2 path is refused because 8 < 9, while the session1 path passes
            // because 8 >= 7.
            int countall = i_doc_count + i_doc_count1;
            int totalcount = i_doc_count + i_doc_count1 + i_doc_count2;
            Log.d("doctcount1", String.valueOf(countall));
            Log.d("doctcount2", String.valueOf(totalcount));
            // Non-MR users also need an HQ before an "F" session can be followed by another. The
            // MR branch further down runs the same steps without any HQ test.
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                // No card is open yet. The base session is checked (work type, then HQ and cluster
                // when flag_plan1 is "F") before the session1 card is revealed.
                if (session_count == 0) {
                    if (et_worktype.getText().toString().equals("")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "1", Toast.LENGTH_SHORT).show();
                        Log.d("sessioncount", String.valueOf(session_count));
                    } else {
                        // A session whose plan flag is not "F" skips the HQ, cluster, meet-up and
                        // doctor-cap checks, and the next card always opens.
                        if (!et_hq.getText().toString().equals("") || !flag_plan1.equalsIgnoreCase("F")) {
                            if (flag_plan1.equalsIgnoreCase("F")) {
                                // strTerrslflag "Y" makes the cluster mandatory for this session.
                                // Any other value lets it stay empty.
                                if (strTerrslflag.equals("Y") && et_clustrers.getText().toString().equals("")) {
                                    Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + "Session1", Toast.LENGTH_SHORT).show();
                                } else {
                                    // The meet-up rule applies only when FW_meetup_mand is "0" and
                                    // at least one category icon is shown (its Need flag is "0").
                                    // If every category is hidden, the session passes with no
                                    // selections at all.
                                    if (FW_meetup_mand.equals("0") && (DrNeed.equals("0") || ChmNeed.equals("0") || StkNeed.equals("0") || JWNeed.equals("0") || HospNeed.equals("0"))) {
                                        // This is the sum of all five category counts for the base
                                        // session. Zero means nothing was picked.
                                        if (i_doc_count + i_chm_count + i_stkt_count + i_jw_count + i_hosp_count == 0) {
                                            Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "1 ", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // The first add caps doctors using only the base
                                            // session's count, because no card exists yet.
                                            if (maxdocc > 0 && maxdocc < i_doc_count) {
                                                Toast.makeText(this, resources.getString(R.string.sclt_max_count) + maxdocc, Toast.LENGTH_SHORT).show();
                                            } else {
                                                session1.setVisibility(View.VISIBLE);
                                                session_count++;
                                                sessioncard1 = true;
                                                // A new card copies the icon visibility from the
                                                // settings flags. "0" shows the icon and its
                                                // counter; anything else hides both.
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
                            Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "1 ", Toast.LENGTH_SHORT).show();
                        }

                    }
                } else if (session_count == 1) {
                    // One card is open and it is session1. A further card needs AddsessionCount
                    // above 2; otherwise the only2_session message appears and the add button is
                    // hidden until a delete shows it again.
                    if (session1.getVisibility() == View.VISIBLE) {
                        // AddsessionCount defaults to "1" when no settings are stored, which
                        // limits the day to two sessions. A non-numeric value throws here.
                        if (Integer.parseInt(AddsessionCount) > 2) {
                            if (et_worktype1.getText().toString().equals("")) {
                                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                            } else {
                                if (!et_hq1.getText().toString().equals("") || !flag_plan2.equalsIgnoreCase("F")) {
                                    if (flag_plan2.equalsIgnoreCase("F")) {
                                        if (strTerrslflag1.equals("Y") && et_clustrers1.getText().toString().equals("")) {
                                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                        } else {
                                            if (FW_meetup_mand.equals("0") && (DrNeed.equals("0") || ChmNeed.equals("0") || StkNeed.equals("0") || JWNeed.equals("0") || HospNeed.equals("0"))) {
                                                if (i_doc_count1 + i_chm_count1 + i_stkt_count1 + i_jw_count1 + i_hosp_count1 == 0) {
                                                    Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    // This cap counts the base session plus the session1
                                                    // card, that is every doctor planned before session2
                                                    // opens.
                                                    if (maxdocc > 0 && maxdocc < countall) {
                                                        Toast.makeText(this, resources.getString(R.string.sclt_max_count) + maxdocc, Toast.LENGTH_SHORT).show();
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
                                    Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                                }

                            }
                        } else {
                            Toast.makeText(this, resources.getString(R.string.only2_session), Toast.LENGTH_SHORT).show();
                            add_session.setVisibility(View.GONE);
                        }
                    } else {

                        // session2 is still open after session1 was deleted. session2's fields are
                        // checked first, and then session1 is reopened, so cards are not always
                        // added in screen order.
                        if (session2.getVisibility() == View.VISIBLE && session1.getVisibility() == View.GONE) {
                            if (et_worktype2.getText().toString().equals("")) {
                                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                            } else {
                                if (!et_hq2.getText().toString().equals("") || !flag_plan3.equalsIgnoreCase("F")) {
                                    if (flag_plan3.equalsIgnoreCase("F")) {
                                        if (strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals("")) {
                                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                        } else {
                                            if (FW_meetup_mand.equals("0") && (DrNeed.equals("0") || ChmNeed.equals("0") || StkNeed.equals("0") || JWNeed.equals("0") || HospNeed.equals("0"))) {
                                                if (i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2 == 0) {
                                                    Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    if (maxdocc > 0 && maxdocc < totalcount) {
                                                        Toast.makeText(this, resources.getString(R.string.sclt_max_count) + maxdocc, Toast.LENGTH_SHORT).show();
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
                                } else {
                                    Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else if (intentid.equals("2")) {
                            session1.setVisibility(View.VISIBLE);
                            session_count++;
                            sessioncard1 = true;
                            session2.setVisibility(View.VISIBLE);
                            sessioncard2 = true;
                            if (flag_plan2.equalsIgnoreCase("F")) {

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
                        } else if (intentid.equals("1")) {
                            session1.setVisibility(View.VISIBLE);
                            session_count++;
                            sessioncard1 = true;
                            session2.setVisibility(View.VISIBLE);
                            sessioncard2 = true;
                            if (flag_plan2.equalsIgnoreCase("F")) {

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
                    Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                } else if (et_hq2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                    Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                } else if (flag_plan3.equalsIgnoreCase("F")) {
                    if (et_hq2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                    } else if (strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals("")) {
                        Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                    } else if (FW_meetup_mand.equals("0") && (DrNeed.equals("0") || ChmNeed.equals("0") || StkNeed.equals("0") || JWNeed.equals("0") || HospNeed.equals("0"))) {
                        if (i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2 == 0) {
                            Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                        } else if (et_worktype1.getText().toString().equals("")) {
                            Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                        } else if (flag_plan2.equalsIgnoreCase("F")) {
                            if (strTerrslflag1.equals("Y") && et_clustrers1.getText().toString().equals("")) {
                                Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                            } else if (FW_meetup_mand.equals("0") && (DrNeed.equals("0") || ChmNeed.equals("0") || StkNeed.equals("0") || JWNeed.equals("0") || HospNeed.equals("0"))
                                    && i_doc_count1 + i_chm_count1 + i_stkt_count1 + i_jw_count1 + i_hosp_count1 == 0) {
                                Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                            }
                        } else if (maxdocc > 0 && maxdocc < totalcount) {
                            Toast.makeText(this, resources.getString(R.string.sclt_max_count) + maxdocc, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, resources.getString(R.string.only3_session), Toast.LENGTH_SHORT).show();
                            add_session.setVisibility(View.GONE);
                        }
                    } else {
                        Toast.makeText(this, resources.getString(R.string.only3_session), Toast.LENGTH_SHORT).show();
                        add_session.setVisibility(View.GONE);
                    }
                } else if (et_worktype1.getText().toString().equals("")) {
                    Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                } else if (flag_plan2.equalsIgnoreCase("F")) {
                    if (et_hq1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                    } else if (strTerrslflag1.equals("Y") && et_clustrers1.getText().toString().equals("")) {
                        Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                    } else if (FW_meetup_mand.equals("0") && (DrNeed.equals("0") || ChmNeed.equals("0") || StkNeed.equals("0") || JWNeed.equals("0") || HospNeed.equals("0"))) {
                        if (i_doc_count1 + i_chm_count1 + i_stkt_count1 + i_jw_count1 + i_hosp_count1 == 0) {
                            Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                        } else if (maxdocc > 0 && maxdocc < countall) {
                            Toast.makeText(this, resources.getString(R.string.sclt_max_count) + maxdocc, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, resources.getString(R.string.only3_session), Toast.LENGTH_SHORT).show();
                            add_session.setVisibility(View.GONE);
                        }
                    } else {
                        Toast.makeText(this, resources.getString(R.string.only3_session), Toast.LENGTH_SHORT).show();
                        add_session.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(this, resources.getString(R.string.only3_session), Toast.LENGTH_SHORT).show();
                    add_session.setVisibility(View.GONE);
                }
            } else {
                // MR users follow the same sequence with no HQ requirement; their HQ cards are
                // hidden further down.
                if (session_count == 0) {
                    if (et_worktype.getText().toString().equals("")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "1", Toast.LENGTH_SHORT).show();
                        Log.d("sessioncount", String.valueOf(session_count));
                    } else {

                        if (flag_plan1.equalsIgnoreCase("F")) {
                            if (strTerrslflag.equals("Y") && et_clustrers.getText().toString().equals("")) {
                                Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + " Session 1", Toast.LENGTH_SHORT).show();
                            } else {
                                if (FW_meetup_mand.equals("0") && (DrNeed.equals("0") || ChmNeed.equals("0") || StkNeed.equals("0") || JWNeed.equals("0") || HospNeed.equals("0"))) {
                                    if (i_doc_count + i_chm_count + i_stkt_count + i_jw_count + i_hosp_count == 0) {
                                        Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "1 ", Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (maxdocc > 0 && maxdocc < i_doc_count) {
                                            Toast.makeText(this, resources.getString(R.string.sclt_max_count) + maxdocc, Toast.LENGTH_SHORT).show();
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
                } else if (session_count == 1) {
                    if (session1.getVisibility() == View.VISIBLE) {
                        if (Integer.parseInt(AddsessionCount) > 2) {
                            if (et_worktype1.getText().toString().equals("")) {
                                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                            } else {
                                if (flag_plan2.equalsIgnoreCase("F")) {
                                    if (strTerrslflag1.equals("Y") && et_clustrers1.getText().toString().equals("")) {
                                        Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (FW_meetup_mand.equals("0") && (DrNeed.equals("0") || ChmNeed.equals("0") || StkNeed.equals("0") || JWNeed.equals("0") || HospNeed.equals("0"))) {
                                            if (i_doc_count1 + i_chm_count1 + i_stkt_count1 + i_jw_count1 + i_hosp_count1 == 0) {
                                                Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                            } else {
                                                if (maxdocc > 0 && maxdocc < countall) {
                                                    Toast.makeText(this, resources.getString(R.string.sclt_max_count) + maxdocc, Toast.LENGTH_SHORT).show();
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
                            Toast.makeText(this, resources.getString(R.string.only2_session), Toast.LENGTH_SHORT).show();
                            add_session.setVisibility(View.GONE);
                        }
                    } else {

                        if (session2.getVisibility() == View.VISIBLE && session1.getVisibility() == View.GONE) {
                            if (et_worktype2.getText().toString().equals("")) {
                                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                            } else {
                                if (flag_plan3.equalsIgnoreCase("F")) {
                                    if (strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals("")) {
                                        Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (FW_meetup_mand.equals("0") && (DrNeed.equals("0") || ChmNeed.equals("0") || StkNeed.equals("0") || JWNeed.equals("0") || HospNeed.equals("0"))) {
                                            if (i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2 == 0) {
                                                Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                            } else {
                                                if (maxdocc > 0 && maxdocc < totalcount) {
                                                    Toast.makeText(this, resources.getString(R.string.sclt_max_count) + maxdocc, Toast.LENGTH_SHORT).show();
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
                        } else if (intentid.equals("2")) {
                            session1.setVisibility(View.VISIBLE);
                            session_count++;
                            sessioncard1 = true;
                            session2.setVisibility(View.VISIBLE);
                            sessioncard2 = true;
                            if (flag_plan2.equalsIgnoreCase("F")) {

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
                        } else if (intentid.equals("1")) {
                            session1.setVisibility(View.VISIBLE);
                            session_count++;
                            sessioncard1 = true;
                            session2.setVisibility(View.VISIBLE);
                            sessioncard2 = true;
                            if (flag_plan2.equalsIgnoreCase("F")) {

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
                } else if (Integer.parseInt(AddsessionCount) > 2) {
                    if (et_worktype2.getText().toString().equals("")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                    } else if (flag_plan3.equalsIgnoreCase("F")) {
                        if (strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals("")) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                        } else if (FW_meetup_mand.equals("0") && (DrNeed.equals("0") || ChmNeed.equals("0") || StkNeed.equals("0") || JWNeed.equals("0") || HospNeed.equals("0"))) {
                            if (i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2 == 0) {
                                Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                            } else if (maxdocc > 0 && maxdocc < totalcount) {
                                Toast.makeText(this, "Please Select Maximum Doctor Count" + maxdocc, Toast.LENGTH_SHORT).show();
                            } else if (et_worktype1.getText().toString().equals("")) {
                                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                            } else if (flag_plan2.equalsIgnoreCase("F")) {
                                if (strTerrslflag1.equals("Y") && et_clustrers1.getText().toString().equals("")) {
                                    Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                } else if (FW_meetup_mand.equals("0") && (DrNeed.equals("0") || ChmNeed.equals("0") || StkNeed.equals("0") || JWNeed.equals("0") || HospNeed.equals("0"))) {
                                    if (i_doc_count1 + i_chm_count1 + i_stkt_count1 + i_jw_count1 + i_hosp_count1 == 0) {
                                        Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                    } else if (maxdocc > 0 && maxdocc < countall) {
                                        Toast.makeText(this, resources.getString(R.string.sclt_max_count) + maxdocc, Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(this, resources.getString(R.string.only3_session), Toast.LENGTH_SHORT).show();
                                        add_session.setVisibility(View.GONE);
                                    }
                                } else {
                                    Toast.makeText(this, resources.getString(R.string.only3_session), Toast.LENGTH_SHORT).show();
                                    add_session.setVisibility(View.GONE);
                                }
                            } else {
                                Toast.makeText(this, resources.getString(R.string.only3_session), Toast.LENGTH_SHORT).show();
                                add_session.setVisibility(View.GONE);
                            }
                        } else {
                            Toast.makeText(this, resources.getString(R.string.only3_session), Toast.LENGTH_SHORT).show();
                            add_session.setVisibility(View.GONE);
                        }
                    } else if (et_worktype1.getText().toString().equals("")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                    } else if (flag_plan2.equalsIgnoreCase("F")) {
                        if (strTerrslflag1.equals("Y") && et_clustrers1.getText().toString().equals("")) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                        } else if (FW_meetup_mand.equals("0") && (DrNeed.equals("0") || ChmNeed.equals("0") || StkNeed.equals("0") || JWNeed.equals("0") || HospNeed.equals("0"))) {
                            if (i_doc_count1 + i_chm_count1 + i_stkt_count1 + i_jw_count1 + i_hosp_count1 == 0) {
                                Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(this, resources.getString(R.string.only3_session), Toast.LENGTH_SHORT).show();
                                add_session.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        Toast.makeText(this, resources.getString(R.string.only3_session), Toast.LENGTH_SHORT).show();
                        add_session.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(this, resources.getString(R.string.only2_session), Toast.LENGTH_SHORT).show();
                    add_session.setVisibility(View.GONE);
                }
            }

        });
        //removing Fieldwork Session1 from mutiple Fieldwork session
        tp_delete1.setOnClickListener(v -> {
            session1.setVisibility(View.GONE);
            session_count--;
            sessioncard1 = false;
            et_worktype1.setText("");
            et_clustrers1.setText("");
            tvdoc_count1.setText("0");
            tvche_count1.setText("0");
            tvstkt_count1.setText("0");
            tvjw_count1.setText("0");
            tvhosp_count1.setText("0");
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

            // MR users have no HQ card, so their HQ text is left as it is.
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                et_hq1.setText("");
            }
            // Example: going from 2 counted cards to 1 brings back the add button that the session
            // limit had hidden.
            if (session_count <= 2) {
                add_session.setVisibility(View.VISIBLE);
            }

        });
        //removing Fieldwork Session2 from mutiple Fieldwork session
        tp_delete2.setOnClickListener(v -> {
            session2.setVisibility(View.GONE);
            session_count--;
            sessioncard2 = false;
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

            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                et_hq2.setText("");
            }
            if (session_count <= 2) {
                add_session.setVisibility(View.VISIBLE);
            }

        });

        // Save checks the base session first, then whichever cards are open. tpsavenew is called
        // only when every check passes; each failing check shows a single toast and stops there.
        btnsave.setOnClickListener(view -> {
            // Eventlist must be non-null by the time save is pressed, because its size is read
            // first.
            Log.d("Eventlist.size()", Eventlist.size() + "--- ");
            int maxdocc = Integer.parseInt(maxdoc);
            // Unlike the add handler, every doctor cap on save uses the total of all three
            // sessions, whichever session is being checked. Example: counts 3, 0 and 4 with maxdoc
            // 6 fail on save (6 < 7), even though each session alone is under the cap.
            int countall = i_doc_count + i_doc_count1 + i_doc_count2;
            Log.d("doctcount2", countall + "--" + maxdocc);
            // For non-MR users, a missing HQ blocks saving only when that session's strTerrslflag
            // is "Y" and its plan flag is "F". This is looser than the add handler, which needs an
            // HQ for every "F" session.
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                if (et_worktype.getText().toString().equals("")) {
                    Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "1", Toast.LENGTH_SHORT).show();
                } else if (strTerrslflag.equals("Y") && et_hq.getText().toString().equals("") && flag_plan1.equalsIgnoreCase("F")) {
                    Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "1 ", Toast.LENGTH_SHORT).show();
                } else if (strTerrslflag.equals("Y") && et_clustrers.getText().toString().equals("") && flag_plan1.equalsIgnoreCase("F")) {
                    Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + "1 ", Toast.LENGTH_SHORT).show();
                } else if (flag_plan1.equalsIgnoreCase("F")) {
                    if (i_doc_count + i_chm_count + i_stkt_count + i_jw_count + i_hosp_count == 0 && FW_meetup_mand.equals("0")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "1 ", Toast.LENGTH_SHORT).show();
                    } else if (maxdocc > 0 && maxdocc < countall) {
                        Toast.makeText(this, resources.getString(R.string.sclt_max_count) + maxdocc, Toast.LENGTH_SHORT).show();
                    } else if (session_count == 1) {
                        if (sessioncard1) {
                            if (et_worktype1.getText().toString().equals("")) {
                                // The session number in the message depends on which cards are
                                // visible: 2 while session1 is shown or session2 is shown alone,
                                // otherwise 3.
                                if (session1.getVisibility() == View.VISIBLE) {
                                    Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                                } else if (session2.getVisibility() == View.VISIBLE && session1.getVisibility() == View.GONE) {
                                    Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                                }
                            } else if (strTerrslflag1.equals("Y") && et_hq1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                                if (session1.getVisibility() == View.VISIBLE) {
                                    Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                                } else if (session2.getVisibility() == View.VISIBLE && session1.getVisibility() == View.GONE) {
                                    Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                                }
                            } else if (strTerrslflag1.equals("Y") && et_clustrers1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                                if (session1.getVisibility() == View.VISIBLE) {
                                    Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                } else if (session2.getVisibility() == View.VISIBLE && session1.getVisibility() == View.GONE) {
                                    Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                                }
                            } else if (flag_plan2.equalsIgnoreCase("F")) {
                                if (i_doc_count1 + i_chm_count1 + i_stkt_count1 + i_jw_count1 + i_hosp_count1 == 0 && FW_meetup_mand.equals("0")) {
                                    if (session1.getVisibility() == View.VISIBLE) {
                                        Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                    } else if (session2.getVisibility() == View.VISIBLE && session1.getVisibility() == View.GONE) {
                                        Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                                    }
                                } else if (maxdocc > 0 && maxdocc < countall) {
                                    Toast.makeText(this, resources.getString(R.string.sclt_max_count) + maxdocc, Toast.LENGTH_SHORT).show();
                                } else {
                                    tpsavenew();
                                }
                            } else {
                                tpsavenew();
                            }
                        } else if (et_worktype2.getText().toString().equals("")) {
                            if (session1.getVisibility() == View.VISIBLE) {
                                Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                            } else if (session2.getVisibility() == View.VISIBLE && session1.getVisibility() == View.GONE) {
                                Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "3 ", Toast.LENGTH_SHORT).show();
                            }
                        } else if (strTerrslflag2.equals("Y") && et_hq2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                            if (session1.getVisibility() == View.VISIBLE) {
                                Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                            } else if (session2.getVisibility() == View.VISIBLE && session1.getVisibility() == View.GONE) {
                                Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                            }
                        } else if (strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                            if (session1.getVisibility() == View.VISIBLE) {
                                Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                            } else if (session2.getVisibility() == View.VISIBLE && session1.getVisibility() == View.GONE) {
                                Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                            }
                        } else if (flag_plan3.equalsIgnoreCase("F")) {
                            if (i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2 == 0 && FW_meetup_mand.equals("0")) {
                                if (session1.getVisibility() == View.VISIBLE) {
                                    Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                } else if (session2.getVisibility() == View.VISIBLE && session1.getVisibility() == View.GONE) {
                                    Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                                }
                            } else if (maxdocc > 0 && maxdocc < countall) {
                                Toast.makeText(this, resources.getString(R.string.sclt_max_count) + maxdocc, Toast.LENGTH_SHORT).show();
                            } else {
                                tpsavenew();
                            }
                        } else {
                            tpsavenew();
                        }
                    } else if (session_count == 2) {
                        if (et_worktype1.getText().toString().equals("")) {
                            Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                        } else if (strTerrslflag1.equals("Y") && et_hq1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                            Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                        } else if (strTerrslflag1.equals("Y") && et_clustrers1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                        } else if (flag_plan2.equalsIgnoreCase("F")) {
                            if (i_doc_count1 + i_chm_count1 + i_stkt_count1 + i_jw_count1 + i_hosp_count1 == 0 && FW_meetup_mand.equals("0")) {
                                Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                            } else if (maxdocc > 0 && maxdocc < countall) {
                                Toast.makeText(this, resources.getString(R.string.sclt_max_count) + maxdocc, Toast.LENGTH_SHORT).show();
                            } else if (et_worktype2.getText().toString().equals("")) {
                                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                            } else if (strTerrslflag2.equals("Y") && et_hq2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                                Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                            } else if (strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                                Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                            } else if (flag_plan3.equalsIgnoreCase("F")) {
                                if (i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2 == 0 && FW_meetup_mand.equals("0")) {
                                    Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                                } else if (maxdocc > 0 && maxdocc < countall) {
                                    Toast.makeText(this, resources.getString(R.string.sclt_max_count) + maxdocc, Toast.LENGTH_SHORT).show();
                                } else {
                                    tpsavenew();
                                }
                            } else {
                                tpsavenew();
                            }
                        } else if (et_worktype2.getText().toString().equals("")) {
                            Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                        } else if (strTerrslflag2.equals("Y") && et_hq2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                            Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                        } else if (strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                        } else if (flag_plan3.equalsIgnoreCase("F")) {
                            if (i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2 == 0 && FW_meetup_mand.equals("0")) {
                                Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                            } else if (maxdocc > 0 && maxdocc < countall) {
                                Toast.makeText(this, resources.getString(R.string.sclt_max_count) + maxdocc, Toast.LENGTH_SHORT).show();
                            } else {
                                tpsavenew();
                            }
                        } else {
                            tpsavenew();
                        }
                    } else {
                        tpsavenew();
                    }
                } else if (session_count == 1) {
                    if (sessioncard1) {
                        if (et_worktype1.getText().toString().equals("")) {
                            if (session1.getVisibility() == View.VISIBLE) {
                                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                            } else if (session2.getVisibility() == View.VISIBLE && session1.getVisibility() == View.GONE) {
                                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                            }
                        } else if (strTerrslflag1.equals("Y") && et_hq1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                            Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                        } else if (strTerrslflag1.equals("Y") && et_clustrers1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                        } else if (flag_plan2.equalsIgnoreCase("F")) {
                            if (i_doc_count1 + i_chm_count1 + i_stkt_count1 + i_jw_count1 + i_hosp_count1 == 0 && FW_meetup_mand.equals("0")) {
                                Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                            } else if (maxdocc > 0 && maxdocc < countall) {
                                Toast.makeText(this, resources.getString(R.string.sclt_max_count) + maxdocc, Toast.LENGTH_SHORT).show();
                            } else {
                                tpsavenew();
                            }
                        } else {
                            tpsavenew();
                        }
                    } else if (et_worktype2.getText().toString().equals("")) {
                        if (session1.getVisibility() == View.VISIBLE) {
                            Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                        } else if (session2.getVisibility() == View.VISIBLE && session1.getVisibility() == View.GONE) {
                            Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                        }
                    } else if (strTerrslflag2.equals("Y") && et_hq2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                        if (session1.getVisibility() == View.VISIBLE) {
                            Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                        } else if (session2.getVisibility() == View.VISIBLE && session1.getVisibility() == View.GONE) {
                            Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                        }
                    } else if (strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                        if (session1.getVisibility() == View.VISIBLE) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                        } else if (session2.getVisibility() == View.VISIBLE && session1.getVisibility() == View.GONE) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                        }
                    } else if (flag_plan3.equalsIgnoreCase("F")) {
                        if (i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2 == 0 && FW_meetup_mand.equals("0")) {
                            if (session1.getVisibility() == View.VISIBLE) {
                                Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                            } else if (session2.getVisibility() == View.VISIBLE && session1.getVisibility() == View.GONE) {
                                Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                            }
                        } else if (maxdocc > 0 && maxdocc < countall) {
                            Toast.makeText(this, resources.getString(R.string.sclt_max_count) + maxdocc, Toast.LENGTH_SHORT).show();
                        } else {
                            tpsavenew();
                        }
                    } else {
                        tpsavenew();
                    }
                } else if (session_count == 2) {
                    if (et_worktype1.getText().toString().equals("")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                    } else if (strTerrslflag1.equals("Y") && et_hq1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                    } else if (strTerrslflag1.equals("Y") && et_clustrers1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                        Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                    } else if (flag_plan2.equalsIgnoreCase("F")) {
                        if (i_doc_count1 + i_chm_count1 + i_stkt_count1 + i_jw_count1 + i_hosp_count1 == 0 && FW_meetup_mand.equals("0")) {
                            Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                        } else if (maxdocc > 0 && maxdocc < countall) {
                            Toast.makeText(this, resources.getString(R.string.sclt_max_count) + maxdocc, Toast.LENGTH_SHORT).show();
                        } else if (et_worktype2.getText().toString().equals("")) {
                            Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                        } else if (strTerrslflag2.equals("Y") && et_hq2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                            Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                        } else if (strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                        } else if (flag_plan3.equalsIgnoreCase("F")) {
                            if (i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2 == 0 && FW_meetup_mand.equals("0")) {
                                Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                            } else if (maxdocc > 0 && maxdocc < countall) {
                                Toast.makeText(this, resources.getString(R.string.sclt_max_count) + maxdocc, Toast.LENGTH_SHORT).show();
                            } else {
                                tpsavenew();
                            }
                        } else {
                            tpsavenew();
                        }
                    } else if (et_worktype2.getText().toString().equals("")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                    } else if (strTerrslflag2.equals("Y") && et_hq2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                    } else if (strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                        Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                    } else if (flag_plan3.equalsIgnoreCase("F")) {
                        if (i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2 == 0 && FW_meetup_mand.equals("0")) {
                            Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                        } else if (maxdocc > 0 && maxdocc < countall) {
                            Toast.makeText(this, resources.getString(R.string.sclt_max_count) + maxdocc, Toast.LENGTH_SHORT).show();
                        } else {
                            tpsavenew();
                        }
                    } else {
                        tpsavenew();
                    }
                } else {
                    tpsavenew();
                }
            } else {
                Log.d("select_tab", "123" + et_worktype.getText().toString());
                Log.d("select_tab", "123" + strTerrslflag + "--" + et_clustrers.getText().toString() + "--" + flag_plan1);
                if (et_worktype.getText().toString().equalsIgnoreCase("")) {
                    Log.d("select_tab", "123" + et_worktype.getText().toString());
                    Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "1", Toast.LENGTH_SHORT).show();
                } else if (strTerrslflag.equalsIgnoreCase("Y") && et_clustrers.getText().toString().equalsIgnoreCase("") && flag_plan1.equalsIgnoreCase("F")) {
                    Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + "1 ", Toast.LENGTH_SHORT).show();
                } else if (flag_plan1.equalsIgnoreCase("F")) {
                    if (i_doc_count + i_chm_count + i_stkt_count + i_jw_count + i_hosp_count == 0 && FW_meetup_mand.equals("0")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "1 ", Toast.LENGTH_SHORT).show();
                    } else if (maxdocc > 0 && maxdocc < countall) {
                        Toast.makeText(this, resources.getString(R.string.sclt_max_count) + maxdocc, Toast.LENGTH_SHORT).show();
                    } else if (session_count == 1) {
                        if (sessioncard1) {
                            if (et_worktype1.getText().toString().equals("")) {
                                if (session1.getVisibility() == View.VISIBLE) {
                                    Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                                } else if (session2.getVisibility() == View.VISIBLE && session1.getVisibility() == View.GONE) {
                                    Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                                }
                            } else if (strTerrslflag1.equals("Y") && et_clustrers1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                                if (session1.getVisibility() == View.VISIBLE) {
                                    Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                } else if (session2.getVisibility() == View.VISIBLE && session1.getVisibility() == View.GONE) {
                                    Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                                }
                            } else if (flag_plan2.equalsIgnoreCase("F")) {
                                if (i_doc_count1 + i_chm_count1 + i_stkt_count1 + i_jw_count1 + i_hosp_count1 == 0 && FW_meetup_mand.equals("0")) {
                                    if (session1.getVisibility() == View.VISIBLE) {
                                        Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                    } else if (session2.getVisibility() == View.VISIBLE && session1.getVisibility() == View.GONE) {
                                        Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                                    }
                                } else if (maxdocc > 0 && maxdocc < countall) {
                                    Toast.makeText(this, resources.getString(R.string.sclt_max_count) + maxdocc, Toast.LENGTH_SHORT).show();
                                } else {
                                    tpsavenew();
                                }
                            } else {
                                tpsavenew();
                            }
                        } else if (et_worktype2.getText().toString().equals("")) {
                            if (session1.getVisibility() == View.VISIBLE) {
                                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                            } else if (session2.getVisibility() == View.VISIBLE && session1.getVisibility() == View.GONE) {
                                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                            }
                        } else if (strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                            if (session1.getVisibility() == View.VISIBLE) {
                                Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                            } else if (session2.getVisibility() == View.VISIBLE && session1.getVisibility() == View.GONE) {
                                Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                            }
                        } else if (flag_plan3.equalsIgnoreCase("F")) {
                            if (i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2 == 0 && FW_meetup_mand.equals("0")) {
                                if (session1.getVisibility() == View.VISIBLE) {
                                    Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                } else if (session2.getVisibility() == View.VISIBLE && session1.getVisibility() == View.GONE) {
                                    Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                                }
                            } else if (maxdocc > 0 && maxdocc < countall) {
                                Toast.makeText(this, resources.getString(R.string.sclt_max_count) + maxdocc, Toast.LENGTH_SHORT).show();
                            } else {
                                tpsavenew();
                            }
                        } else {
                            tpsavenew();
                        }
                    } else if (session_count == 2) {
                        if (et_worktype1.getText().toString().equals("")) {
                            Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                        } else if (strTerrslflag1.equals("Y") && et_clustrers1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                        } else if (flag_plan2.equalsIgnoreCase("F")) {
                            if (i_doc_count1 + i_chm_count1 + i_stkt_count1 + i_jw_count1 + i_hosp_count1 == 0 && FW_meetup_mand.equals("0")) {
                                Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                            } else if (maxdocc > 0 && maxdocc < countall) {
                                Toast.makeText(this, resources.getString(R.string.sclt_max_count) + maxdocc, Toast.LENGTH_SHORT).show();
                            } else if (et_worktype2.getText().toString().equals("")) {
                                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                            } else if (strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                                Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                            } else if (flag_plan3.equalsIgnoreCase("F")) {
                                if (i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2 == 0 && FW_meetup_mand.equals("0")) {
                                    Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                                } else if (maxdocc > 0 && maxdocc < countall) {
                                    Toast.makeText(this, resources.getString(R.string.sclt_max_count) + maxdocc, Toast.LENGTH_SHORT).show();
                                } else {
                                    tpsavenew();
                                }
                            } else {
                                tpsavenew();
                            }
                        } else if (et_worktype2.getText().toString().equals("")) {
                            Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                        } else if (strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                        } else if (flag_plan3.equalsIgnoreCase("F")) {
                            if (i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2 == 0 && FW_meetup_mand.equals("0")) {
                                Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                            } else if (maxdocc > 0 && maxdocc < countall) {
                                Toast.makeText(this, resources.getString(R.string.sclt_max_count) + maxdocc, Toast.LENGTH_SHORT).show();
                            } else {
                                tpsavenew();
                            }
                        } else {
                            tpsavenew();
                        }
                    } else {
                        tpsavenew();
                    }
                } else if (session_count == 1) {
                    if (sessioncard1) {
                        if (et_worktype1.getText().toString().equals("")) {
                            if (session1.getVisibility() == View.VISIBLE) {
                                Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                            } else if (session2.getVisibility() == View.VISIBLE && session1.getVisibility() == View.GONE) {
                                Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "3 ", Toast.LENGTH_SHORT).show();
                            }
                        } else if (strTerrslflag1.equals("Y") && et_clustrers1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                        } else if (flag_plan2.equalsIgnoreCase("F")) {
                            if (i_doc_count1 + i_chm_count1 + i_stkt_count1 + i_jw_count1 + i_hosp_count1 == 0 && FW_meetup_mand.equals("0")) {
                                if (session1.getVisibility() == View.VISIBLE) {
                                    Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                } else if (session2.getVisibility() == View.VISIBLE && session1.getVisibility() == View.GONE) {
                                    Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                                }
                            } else if (maxdocc > 0 && maxdocc < countall) {
                                Toast.makeText(this, resources.getString(R.string.sclt_max_count) + maxdocc, Toast.LENGTH_SHORT).show();
                            } else {
                                tpsavenew();
                            }
                        } else {
                            tpsavenew();
                        }
                    } else if (et_worktype2.getText().toString().equals("")) {
                        if (session1.getVisibility() == View.VISIBLE) {
                            Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                        } else if (session2.getVisibility() == View.VISIBLE && session1.getVisibility() == View.GONE) {
                            Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                        }
                    } else if (strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                        if (session1.getVisibility() == View.VISIBLE) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                        } else if (session2.getVisibility() == View.VISIBLE && session1.getVisibility() == View.GONE) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                        }
                    } else if (flag_plan3.equalsIgnoreCase("F")) {
                        if (i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2 == 0 && FW_meetup_mand.equals("0")) {
                            if (session1.getVisibility() == View.VISIBLE) {
                                Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                            } else if (session2.getVisibility() == View.VISIBLE && session1.getVisibility() == View.GONE) {
                                Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + "2 ", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                            }
                        } else if (maxdocc > 0 && maxdocc < countall) {
                            Toast.makeText(this, resources.getString(R.string.sclt_max_count) + maxdocc, Toast.LENGTH_SHORT).show();
                        } else {
                            tpsavenew();
                        }
                    } else {
                        tpsavenew();
                    }
                } else if (session_count == 2) {
                    if (et_worktype1.getText().toString().equals("")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                    } else if (strTerrslflag1.equals("Y") && et_clustrers1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                        Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                    } else if (flag_plan2.equalsIgnoreCase("F")) {
                        if (i_doc_count1 + i_chm_count1 + i_stkt_count1 + i_jw_count1 + i_hosp_count1 == 0 && FW_meetup_mand.equals("0")) {
                            Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                        } else if (maxdocc > 0 && maxdocc < countall) {
                            Toast.makeText(this, resources.getString(R.string.sclt_max_count) + maxdocc, Toast.LENGTH_SHORT).show();
                        } else if (et_worktype2.getText().toString().equals("")) {
                            Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                        } else if (strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                        } else if (flag_plan3.equalsIgnoreCase("F")) {
                            if (i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2 == 0 && FW_meetup_mand.equals("0")) {
                                Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                            } else if (maxdocc > 0 && maxdocc < countall) {
                                Toast.makeText(this, resources.getString(R.string.sclt_max_count) + maxdocc, Toast.LENGTH_SHORT).show();
                            } else {
                                tpsavenew();
                            }
                        } else {
                            tpsavenew();
                        }
                    } else if (et_worktype2.getText().toString().equals("")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
                    } else if (strTerrslflag2.equals("Y") && et_clustrers2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                        Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                    } else if (flag_plan3.equalsIgnoreCase("F")) {
                        if (i_doc_count2 + i_chm_count2 + i_stkt_count2 + i_jw_count2 + i_hosp_count2 == 0 && FW_meetup_mand.equals("0")) {
                            Toast.makeText(this, resources.getString(R.string.sclt_fieldwork_session) + " 3 ", Toast.LENGTH_SHORT).show();
                        } else if (maxdocc > 0 && maxdocc < countall) {
                            Toast.makeText(this, resources.getString(R.string.sclt_max_count) + maxdocc, Toast.LENGTH_SHORT).show();
                        } else {
                            tpsavenew();
                        }
                    } else {
                        tpsavenew();
                    }
                } else {
                    tpsavenew();
                }
            }

        });
        // Every category chooser needs the session's work type first. For "F" plans it also needs
        // a cluster, and non-MR users must pick the HQ before that. The cluster is required here
        // whatever strTerrslflag holds.
        tp_doc.setOnClickListener(view -> {
            if (et_worktype.getText().toString().equals("")) {
                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "1", Toast.LENGTH_SHORT).show();
            } else {
                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (flag_plan1.equalsIgnoreCase("F") && et_clustrers.getText().toString().equals("")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_cluster_session) + "1 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertdoc1();
                    }
                } else {
                    if (et_hq.getText().toString().equals("") && flag_plan1.equalsIgnoreCase("F")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "1 ", Toast.LENGTH_SHORT).show();
                    } else {
                        if (flag_plan1.equalsIgnoreCase("F") && et_clustrers.getText().toString().equals("")) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + "1 ", Toast.LENGTH_SHORT).show();
                        } else {
                            showalertdoc1();
                        }

                    }
                }
            }
        });
        tp_doc1.setOnClickListener(v -> {
            if (et_worktype1.getText().toString().equals("")) {
                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();

            } else {
                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (flag_plan2.equalsIgnoreCase("F") && et_clustrers1.getText().toString().equals("")) {
                        Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertdoc2();
                    }
                } else {
                    if (et_hq1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                    } else {
                        if (flag_plan2.equalsIgnoreCase("F") && et_clustrers1.getText().toString().equals("")) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                        } else {
                            showalertdoc2();
                        }

                    }
                }
            }
        });
        tp_doc2.setOnClickListener(v -> {
            if (et_worktype2.getText().toString().equals("")) {
                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();

            } else {
                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (flag_plan3.equalsIgnoreCase("F") && et_clustrers2.getText().toString().equals("")) {
                        Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertdoc3();
                    }
                } else {
                    if (et_hq2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                    } else {
                        if (flag_plan3.equalsIgnoreCase("F") && et_clustrers2.getText().toString().equals("")) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                        } else {
                            showalertdoc3();
                        }
                    }
                }
            }
        });
        tp_chm.setOnClickListener(view -> {
            if (et_worktype.getText().toString().equals("")) {
                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "1", Toast.LENGTH_SHORT).show();
            } else {
                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (flag_plan1.equalsIgnoreCase("F") && et_clustrers.getText().toString().equals("")) {
                        Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + "1 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertchm1();
                    }
                } else {
                    if (et_hq.getText().toString().equals("") && flag_plan1.equalsIgnoreCase("F")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "1 ", Toast.LENGTH_SHORT).show();
                    } else {
                        if (flag_plan1.equalsIgnoreCase("F") && et_clustrers.getText().toString().equals("")) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + "1 ", Toast.LENGTH_SHORT).show();
                        } else {
                            showalertchm1();
                        }

                    }
                }
            }
        });
        tp_chm1.setOnClickListener(view -> {
            if (et_worktype1.getText().toString().equals("")) {
                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();

            } else {
                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (flag_plan2.equalsIgnoreCase("F") && et_clustrers1.getText().toString().equals("")) {
                        Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertchm2();
                    }
                } else {
                    if (et_hq1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                    } else {
                        if (flag_plan2.equalsIgnoreCase("F") && et_clustrers1.getText().toString().equals("")) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                        } else {
                            showalertchm2();
                        }

                    }
                }
            }
        });
        tp_chm2.setOnClickListener(view -> {
            if (et_worktype2.getText().toString().equals("")) {
                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
            } else {
                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (flag_plan3.equalsIgnoreCase("F") && et_clustrers2.getText().toString().equals("")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_cluster_session) + "3 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertchm3();
                    }
                } else {
                    if (et_hq2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                    } else {
                        if (flag_plan3.equalsIgnoreCase("F") && et_clustrers2.getText().toString().equals("")) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                        } else {
                            showalertchm3();
                        }

                    }
                }

            }
        });
        tp_jw.setOnClickListener(view -> {
            if (et_worktype.getText().toString().equals("")) {
                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "1", Toast.LENGTH_SHORT).show();
            } else {
                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (flag_plan1.equalsIgnoreCase("F") && et_clustrers.getText().toString().equals("")) {
                        Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + "1 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertjw();
                    }
                } else {
                    if (et_hq.getText().toString().equals("") && flag_plan1.equalsIgnoreCase("F")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "1 ", Toast.LENGTH_SHORT).show();
                    } else {
                        if (flag_plan1.equalsIgnoreCase("F") && et_clustrers.getText().toString().equals("")) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + "1 ", Toast.LENGTH_SHORT).show();
                        } else {
                            showalertjw();
                        }

                    }
                }
            }
        });
        tp_jw1.setOnClickListener(view -> {
            if (et_worktype1.getText().toString().equals("")) {
                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();

            } else {
                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (flag_plan2.equalsIgnoreCase("F") && et_clustrers1.getText().toString().equals("")) {
                        Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertjw2();
                    }
                } else {
                    if (et_hq1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                    } else {
                        if (flag_plan2.equalsIgnoreCase("F") && et_clustrers1.getText().toString().equals("")) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                        } else {
                            showalertjw2();
                        }

                    }
                }
            }
        });


        tp_jw2.setOnClickListener(view -> {
            if (et_worktype2.getText().toString().equals("")) {
                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();

            } else {
                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (flag_plan3.equalsIgnoreCase("F") && et_clustrers2.getText().toString().equals("")) {
                        Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertjw3();
                    }
                } else {
                    if (et_hq2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                    } else {
                        if (flag_plan3.equalsIgnoreCase("F") && et_clustrers2.getText().toString().equals("")) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                        } else {
                            showalertjw3();
                        }

                    }
                }
            }

        });
        tp_stkst.setOnClickListener(view -> {
            if (et_worktype.getText().toString().equals("")) {
                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "1", Toast.LENGTH_SHORT).show();
            } else {
                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (flag_plan1.equalsIgnoreCase("F") && et_clustrers.getText().toString().equals("")) {
                        Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + "1 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertstok1();
                    }
                } else {
                    if (et_hq.getText().toString().equals("") && flag_plan1.equalsIgnoreCase("F")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "1 ", Toast.LENGTH_SHORT).show();
                    } else {
                        if (flag_plan1.equalsIgnoreCase("F") && et_clustrers.getText().toString().equals("")) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + "1 ", Toast.LENGTH_SHORT).show();
                        } else {
                            showalertstok1();
                        }

                    }
                }
            }
        });
        tp_stkst1.setOnClickListener(view -> {
            if (et_worktype1.getText().toString().equals("")) {
                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();

            } else {
                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (flag_plan2.equalsIgnoreCase("F") && et_clustrers1.getText().toString().equals("")) {
                        Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertstok2();
                    }
                } else {
                    if (et_hq1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                    } else {
                        if (flag_plan2.equalsIgnoreCase("F") && et_clustrers1.getText().toString().equals("")) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                        } else {
                            showalertstok2();
                        }

                    }
                }
            }
        });

        tp_stkst2.setOnClickListener(view -> {
            if (et_worktype2.getText().toString().equals("")) {
                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
            } else {
                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (flag_plan3.equalsIgnoreCase("F") && et_clustrers2.getText().toString().equals("")) {
                        Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalertstok3();
                    }
                } else {
                    if (et_hq2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                    } else {
                        if (flag_plan3.equalsIgnoreCase("F") && et_clustrers2.getText().toString().equals("")) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                        } else {
                            showalertstok3();
                        }

                    }
                }

            }
        });

        tp_hos.setOnClickListener(view -> {
            if (et_worktype.getText().toString().equals("")) {
                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "1", Toast.LENGTH_SHORT).show();
            } else {
                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (flag_plan1.equalsIgnoreCase("F") && et_clustrers.getText().toString().equals("")) {
                        Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + "1 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalerthosp();
                    }
                } else {
                    if (et_hq.getText().toString().equals("") && flag_plan1.equalsIgnoreCase("F")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "1 ", Toast.LENGTH_SHORT).show();
                    } else {
                        if (flag_plan1.equalsIgnoreCase("F") && et_clustrers.getText().toString().equals("")) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + "1 ", Toast.LENGTH_SHORT).show();
                        } else {
                            showalerthosp();
                        }

                    }
                }
            }
        });
        tp_hos1.setOnClickListener(view -> {
            if (et_worktype1.getText().toString().equals("")) {
                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();

            } else {
                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (flag_plan2.equalsIgnoreCase("F") && et_clustrers1.getText().toString().equals("")) {
                        Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalerthosp2();
                    }
                } else {
                    if (et_hq1.getText().toString().equals("") && flag_plan2.equalsIgnoreCase("F")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "2 ", Toast.LENGTH_SHORT).show();
                    } else {
                        if (flag_plan2.equalsIgnoreCase("F") && et_clustrers1.getText().toString().equals("")) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 2 ", Toast.LENGTH_SHORT).show();
                        } else {
                            showalerthosp2();
                        }

                    }
                }
            }
        });
        tp_hos2.setOnClickListener(view -> {
            if (et_worktype2.getText().toString().equals("")) {
                Toast.makeText(this, resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();
            } else {
                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (flag_plan3.equalsIgnoreCase("F") && et_clustrers2.getText().toString().equals("")) {
                        Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                    } else {
                        showalerthosp3();
                    }
                } else {
                    if (et_hq2.getText().toString().equals("") && flag_plan3.equalsIgnoreCase("F")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_headsession) + "3 ", Toast.LENGTH_SHORT).show();
                    } else {
                        if (flag_plan3.equalsIgnoreCase("F") && et_clustrers2.getText().toString().equals("")) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) + resources.getString(R.string.session) + " 3 ", Toast.LENGTH_SHORT).show();
                        } else {
                            showalerthosp3();
                        }

                    }

                }
            }
        });


        // MR users get all HQ cards hidden and disabled. Their cluster list comes from
        // town_master_ keyed by their own sf code from shared preferences.
        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            hq_card.setVisibility(View.GONE);
            hq_card1.setVisibility(View.GONE);
            hq_card2.setVisibility(View.GONE);
            try {
                hq_card.setEnabled(false);
                hq_card1.setEnabled(false);
                hq_card2.setEnabled(false);
                String value = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                Log.d("clustspin_list11", value);
                // A stored empty string or literal "null" leaves cluster_list1 with a single empty
                // entry instead of parsed clusters.
                if (value != null && !value.isEmpty() && !value.equals("null")) {
                    i = 2;
                    parseJsonData_cluster1(value, clust_listtemp);
                } else {
                    cluster_list1.add("");
                }

            } catch (Exception e) {
                // Any failure while loading MR clusters is only logged, and onCreate carries on.
                Log.d("Exception777", e.getMessage());
            }

        } else {
            // For non-MR users, the HQ cards are made visible here only for intentid "1". In other
            // modes they keep their layout visibility.
            if (intentid.equals("1")) {
                hq_card.setVisibility(View.VISIBLE);
                hq_card1.setVisibility(View.VISIBLE);
                hq_card2.setVisibility(View.VISIBLE);

            }
            try {
                if (intentid.equals("2")) {

                    // resolve the HQ code of the plan being edited from its name
                    if (hq != null && !hq.isEmpty() && !hq.equals("null")) {
                        // If several HQ names match, the last match wins. If none matches, sfcode
                        // keeps its earlier value, and a null sfcode produces the key
                        // "town_master_null" below.
                        for (int index = 0; index < hq_list1.size(); index++) {
                            if (hq.equals(hq_list1.get(index))) {
                                sfcode = hq_list1id.get(index);
                            }

                        }
                    }

                    // When no clusters are loaded yet, the cached town master for the resolved HQ
                    // is read only while isNetworkConnected() returns false. When connected, the
                    // list stays empty here.
                    if (cluster_list1.size() == 0) {
                        if (!isNetworkConnected()) {
                            Log.d("town_master_", "town_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                            String value = getvalues("town_master_" + sfcode);
                            if (value != null && !value.isEmpty() && !value.equals("null")) {
                                i = 1;
                                parseJsonData_cluster1(value, clust_listtemp);
                            } else {
                                cluster_list1.add("");
                            }

                        }
                    } else {
                        Log.d("town_master_", "town_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                        // The log shows the user's own code, but the lookup key uses the resolved
                        // HQ code in sfcode.
                        String value = getvalues("town_master_" + sfcode);
                        if (value != null && !value.isEmpty() && !value.equals("null")) {
                            i = 1;
                            parseJsonData_cluster1(value, clust_listtemp);
                        } else {
                            cluster_list1.add("");
                        }

                    }

                } else {
                    Log.d("town_master_", "town_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                    // Outside edit mode, the key uses static hd_sfcode as it stands when onCreate
                    // runs. A null value gives "town_master_null".
                    String value = getvalues("town_master_" + hd_sfcode);
                    if (value != null && !value.isEmpty() && !value.equals("null")) {
                        i = 1;
                        parseJsonData_cluster1(value, clust_listtemp);
                    } else {
                        cluster_list1.add("");
                    }

                }

                // The HQ text fields get the same handler as the HQ cards, and they are wired only
                // for non-MR users.
                et_hq.setOnClickListener(view -> {
                    String value = getvalues("headquaters_master");
                    Log.d("hospital_master", getvalues("headquaters_master"));
                    if (value != null && !value.isEmpty() && !value.equals("null")) {
                        parseJsonData_hq(value);
                    } else {
                        hq_list1.add("");
                    }
                    if (et_worktype.getText().toString().equals("")) {
                        Toast.makeText(getApplicationContext(), resources.getString(R.string.sclt_worksession) + "1", Toast.LENGTH_SHORT).show();

                    } else {
                        showalerthq();
                    }
                });


                et_hq1.setOnClickListener(view -> {
                    String value = getvalues("headquaters_master");
                    Log.d("hospital_master", getvalues("headquaters_master"));
                    if (value != null && !value.isEmpty() && !value.equals("null")) {
                        parseJsonData_hq(value);
                    } else {
                        hq_list1.add("");
                    }
                    if (et_worktype1.getText().toString().equals("")) {
                        Toast.makeText(getApplicationContext(), resources.getString(R.string.sclt_worksession) + "2 ", Toast.LENGTH_SHORT).show();

                    } else {
                        showalerthq2();
                    }

                });

                et_hq2.setOnClickListener(view -> {
                    String value = getvalues("headquaters_master");
                    Log.d("hospital_master", getvalues("headquaters_master"));
                    if (value != null && !value.isEmpty() && !value.equals("null")) {
                        parseJsonData_hq(value);
                    } else {
                        hq_list1.add("");
                    }
                    if (et_worktype2.getText().toString().equals("")) {
                        Toast.makeText(getApplicationContext(), resources.getString(R.string.sclt_worksession) + "3 ", Toast.LENGTH_SHORT).show();

                    } else {
                        showalerthq3();
                    }
                });
            } catch (Exception e) {
                Log.d("Exception88", e.getMessage());
            }
        }
    }

    /**
     * Shows the add-session button again.
     */
    public void enablebutton() {
        add_session.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the add button while keeping its layout space whenever Eventlist has one or more
     * entries. An empty list leaves the button as it is. Eventlist must be non-null here.
     */
    public void disablebuton() {
        switch (Eventlist.size()) {
            case 0:
                break;
            case 1:
                add_session.setVisibility(View.INVISIBLE);
                break;
            default:
                add_session.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
