/*
 * Shows one field-force member's tour plan for a month as a calendar grid and a day list, loaded
 * from the server action get/tpdetail. tpdata, the two month arrows and onResume each start one of
 * five today_tourplan fetchers, which post the SF code, mostly with Month, Year and divisionCode.
 * A callback turns the response status into a coloured status line. It then passes the TPDatas
 * array to a setEvents method that refills the static CalendarCollection list and redraws
 * GridCellAdapter, and to a parse method that refills tplist. The arrows step between the current
 * month and one month either side, tracked in monthstatus.
 */
package com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.TP_View;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.CalendarCollection;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.tp.model.TourPlanCalenderModel;
import com.melratix.sanmedley.adapter.cuslistadapter;
import com.melratix.sanmedley.common.Common_Class;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.listener.OnTpeventclicklistener;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.TimeUtils;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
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
 * State shared by all fetch methods. tplist and the static CalendarCollection.date_collection_arr
 * hold the loaded month's rows. monthnumber/yearnumber, or month/year for the current month, say
 * which month the grid draws. Dcrdatas.tp_sfcode says whose plan is shown. Each today_tourplan
 * call rebuilds the list adapter, and its response handling usually redraws the grid, so the
 * screen reflects whichever callback ran last.
 */
public class TourPlanView extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so it outlives this instance. It holds current, previous, next, or beforeprevious
     * (set by tpdata for a Month,Year lastseen). onResume reads it to choose which month to reload
     * after an Eventsuccess flag.
     */
    static String monthstatus = "";
    /**
     * Both constants equal the literal keys the code writes directly, mypref for the preference
     * file and statuskey for the stored status.
     */
    public static final String MyPREFERENCES = "mypref";
    public static final String Statuskey = "statuskey";
    /**
     * JSON text from the first Log_Values row of the login table. Gson turns it into
     * CustomerMeList, whose element 0 supplies the SF code, designation and division code.
     */
    String curval = null;
    SQLite SQLite1;
    /**
     * Only index 0 is read, so the stored login JSON must hold at least one entry.
     */
    List<CustomerMe> CustomerMeList;
    Gson gson;
    String strcur;
    LinearLayout ll_tp, ll_cal;
    RelativeLayout rv_appr;
    /**
     * Recreated at the end of every today_tourplan method around the same tplist. This happens
     * before the network response can arrive, so the callbacks' notifyDataSetChanged calls reach
     * the adapter currently attached to rv_tp.
     */
    TP_View_Adapter tpadap_view;
    /**
     * One list object for the whole activity. Parse methods clear and refill it in place, and each
     * new TP_View_Adapter is handed this same list.
     */
    ArrayList<TourPlanCalenderModel> tplist = new ArrayList<>();
    ImageView iv_back;
    RecyclerView rv_tp;
    /**
     * Named like the Context type, so expressions such as Context.MODE_PRIVATE in this class read
     * the constant through this field. Static access does not dereference the field, which is why
     * those calls work while the field is still null early in onCreate.
     */
    Context Context;
    public Button approvalBut;
    Button btn_approve, btn_reject;
    CardView reject_card;
    EditText show_headquaters;
    public static int count;
    /**
     * Status code string from the latest response, parsed with Integer.parseInt. Each of 0 to 3
     * picks a status text, and any other number hides reject_card.
     */
    String status;
    SQLite SQLite;
    Shared_Preference_Common sharedCommonPref;
    TextView nextmonthbt, previousmonthbt;
    /**
     * Reject_reason from the latest response, shown in red only when status is 2.
     */
    String rjt_reason;
    /**
     * Resources of the locale-wrapped context returned by LocaleHelper. The rejection label for
     * status 2 is read from here, while other strings come from getResources() after selected()
     * changed its locale.
     */
    Resources resources;
    private TextView currentMonth;
    private GridView calendarView;
    /**
     * A new GridCellAdapter is created whenever the shown month or its events change, because
     * cells are computed only in its constructor.
     */
    private GridCellAdapter adapter;
    /**
     * 1-based month and year of the current month, set when the arrows, tpdata or onResume return
     * to it. today_tourplan2 and setEvents2 draw the grid with these fields.
     */
    private int month, year;
    /**
     * today_tourplan1, 2, 3 and 5, tpdata and the arrow handlers reset it to now. The arrow
     * handlers compare the title with its month to tell whether the current month is showing.
     */
    private Calendar _calendar;
    private RelativeLayout prevMonth, nextMonth;
    /**
     * Copy of monthnumber taken by today_tourplan4 when it builds its request. Its callbacks draw
     * the grid with it and, on success, store it back into monthnumber.
     */
    int monnum = 0;
    /**
     * DateFormat pattern for the title written by setGridCellAdapterToDate: full month name,
     * space, four-digit year.
     */
    private final static String dateTemplate = "MMMM yyyy";
    /**
     * Both receive the eventkey preference read in onResume; only eventKeyValue is compared.
     */
    String eventKeyValue;
    String eventdone;
    SharedPreferences sharedpreferences;
    /**
     * TYPE extra. When it is 2, tpdata hides the month arrows in every branch.
     */
    String type="";
    RelativeLayout rl_spin_hq;
    Spinner spnHqSF;
    /**
     * TYPEnew extra. When it is 2, onCreate copies lastseen into monthstatus and loads the joining
     * date, and today_tourplan5 sends only SF. It is also passed to every GridCellAdapter.
     */
    String type1="";
    /**
     * Month name text and year text of the month before now, built by the previous-month branches
     * and joined into the title.
     */
    String setmonth="";
    String setyear="";
    /**
     * Grid month and year for the previous, next and Month,Year views, and their meaning depends
     * on the view. Previous and Month,Year store the shown month 1-based. Next stores the current
     * month 1-based, which is the next month 0-based, so next-month code passes monthnumber+1.
     * Example: in June next stores 6, and setEvents3 draws 7, July.
     */
    int monthnumber, yearnumber;
    /**
     * Set to alreadyfetched by setEvents for each row and cleared by every GridCellAdapter
     * constructor.
     */
    String statusvalue="";
    /**
     * Names and ids of every subordinate row in parse order, including the user's own row. With no
     * subordinate master they each hold one empty string.
     */
    ArrayList<String> hq_list1 = new ArrayList<String>();
    ArrayList<String> hq_list1id = new ArrayList<String>();
    /**
     * subordinate_list is what the picker dialog shows, and the search filters it in place.
     * subordinate_list1 keeps the full set, without the user's own SF code, so each search can
     * rebuild from it.
     */
    ArrayList<JSONObject> subordinate_list = new ArrayList<>();
    ArrayList<JSONObject> subordinate_list1 = new ArrayList<>();
    /**
     * DataSF and nameof are the chosen member's id and name. SFTP_Date_sp is the raw joining-date
     * JSON, and SFTP_Date is its date field.
     */
    String DataSF="",nameof="",SFTP_Date="",SFTP_Date_sp="";
    /**
     * lastseen extra: current, previous, next, or a month text and year joined by a comma. tpdata
     * reads it to decide which month to load.
     */
    String lastseen;
    /**
     * months and monthName hold the same twelve month strings, indexed 0 for January. The
     * activity's getMonthAsString maps a 1-based month onto months.
     */
    private String[] months;
    String[] monthName;
    Common_Class common_class;

    /**
     * Sets the locale, resets the mypref flags and reads the logged-in user. For non-MR users it
     * also loads the subordinate list and shows the first member's plan through tpdata. The arrow
     * listeners, calendar grid and joining-date limit are wired afterwards. Retrofit delivers
     * fetch callbacks only after onCreate returns, so calendarView is assigned by the time they
     * use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tourplan_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        // Language code from the Preference file; an empty value falls back to en in the else
        // branch.
        SharedPreferences preferences = null;
        preferences = getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String languageToLoad = preferences.getString("language_string", "");
        if (!languageToLoad.equals("")) {
            Log.d("conflang", languageToLoad);
            // selected changes this activity's own Resources, which the getResources() month
            // strings below read.
            selected(languageToLoad);
            // Context gets the locale-wrapped context from LocaleHelper. The resources taken from
            // it are what the status-2 text reads the rejection label from.
            Context = LocaleHelper.setLocale(this, languageToLoad);
            resources = Context.getResources();
        } else {
            Log.d("conflang", "1231213en");
            selected("en");
            Context = LocaleHelper.setLocale(this, "en");
            resources = Context.getResources();
        }
        // The no-network toast is only a notice: onCreate continues and any fetch it starts is
        // still queued.
        common_class=new Common_Class(getApplicationContext());
        if (!common_class.isNetworkAvailable(getApplicationContext())) {
            common_class.showToastMSG(TourPlanView.this,getString(R.string.nointernetcnnection), 3);
        }
        setSupportActionBar(toolbar);

        // Filled after selected(), so the names follow the chosen language. The month-name tests
        // in the arrow handlers, onResume and tpdata compare formatted dates against these same
        // resources.
        months = new String[]{
                getResources().getString(R.string.jan),
                getResources().getString(R.string.feb),
                getResources().getString(R.string.mar),
                getResources().getString(R.string.apr),
                getResources().getString(R.string.may),
                getResources().getString(R.string.june),
                getResources().getString(R.string.july),
                getResources().getString(R.string.aug),
                getResources().getString(R.string.sep),
                getResources().getString(R.string.oct),
                getResources().getString(R.string.nov),
                getResources().getString(R.string.dec)
        };

        monthName=new String[]{
                getResources().getString(R.string.jan),
                getResources().getString(R.string.feb),
                getResources().getString(R.string.mar),
                getResources().getString(R.string.apr),
                getResources().getString(R.string.may),
                getResources().getString(R.string.june),
                getResources().getString(R.string.july),
                getResources().getString(R.string.aug),
                getResources().getString(R.string.sep),
                getResources().getString(R.string.oct),
                getResources().getString(R.string.nov),
                getResources().getString(R.string.dec)
        };

        // eventkey is reset to Eventfailure so that onResume, which runs right after onCreate,
        // does not reload. apply updates the in-memory preferences at once, so onResume already
        // reads the new value.
        sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("eventkey", "Eventfailure");
        editor.apply();

        // Clears the stored status; the fetch callbacks write the new one under statuskey.
        sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = sharedpreferences.edit();
        editor2.putString("statuskey", "");
        editor2.apply();

        sharedCommonPref=new Shared_Preference_Common(TourPlanView.this);
        // Starts at current. It is overwritten by lastseen for TYPEnew 2 and again by tpdata when
        // it runs.
        monthstatus="current";
        // TYPE, TYPEnew and lastseen come from the launching intent. type1, type and lastseen are
        // compared with equals later, so the caller must supply them.
        type = getIntent().getStringExtra("TYPE");
        type1 = getIntent().getStringExtra("TYPEnew");
        lastseen = getIntent().getStringExtra("lastseen");

        SQLite = new SQLite(this);
        currentMonth = (TextView) findViewById(R.id.title);
        approvalBut = (Button) findViewById(R.id.btn_submit);
        iv_back = (ImageView) findViewById(R.id.back_btntpentry);
        rv_tp = (RecyclerView) findViewById(R.id.recycle);
        ll_tp = (LinearLayout) findViewById(R.id.ll_bottom_approval_tp);
        ll_cal = (LinearLayout) findViewById(R.id.ll_cal);
        rv_appr = (RelativeLayout) findViewById(R.id.linear_tp_bottom);
        btn_approve = (Button) findViewById(R.id.tp_approvenew);
        btn_reject = (Button) findViewById(R.id.tp_rejectnew);
        reject_card = (CardView) findViewById(R.id.reject_card);
        rejectiontxt = (TextView) findViewById(R.id.rejectiontxt);
        previousmonthbt = (TextView) findViewById(R.id.previousmonth11);
        nextmonthbt = (TextView) findViewById(R.id.nextmonth11);
        show_headquaters =(EditText) findViewById(R.id.show_headquaters);
        approvalBut.setVisibility(View.GONE);
        rv_appr.setVisibility(View.GONE);
        ll_tp.setVisibility(View.GONE);
        rl_spin_hq = (RelativeLayout) findViewById(R.id.rl_spin_hq1);
        spnHqSF = (Spinner) findViewById(R.id.master_spin1);
        SQLite1 = new SQLite(TourPlanView.this);
        // Only the first Log_Values row is read, because the while loop with moveToFirst and break
        // runs its body at most once.
        Cursor Login_data = SQLite1.FetchLoginDetails();
        while (Login_data.moveToFirst()) {
            String session_name = Login_data.getString(Login_data.getColumnIndex("Log_Values"));
            curval = session_name;
            break;
        }
        Login_data.close();
        gson = new Gson();
        // This local Type named type hides the String field type for the rest of onCreate. tpdata,
        // which reads the field, is unaffected.
        Type type = (new TypeToken<List<CustomerMe>>() {
        }).getType();
        System.out.println("TYPETOKEN_LIST"+type);
        CustomerMeList = gson.fromJson(curval, type);
        // Defaults the shown member to the logged-in user; tpdata replaces it when a subordinate
        // is picked.
        Dcrdatas.tp_sfcode=CustomerMeList.get(0).getSFCode();

        // For TYPEnew 2 the starting view comes from lastseen. The joining date is read so the
        // previous arrow can be limited at the end of onCreate. Any failure while reading it
        // leaves SFTP_Date empty, which skips that limit.
        if (type1.equals("2"))
        {
            monthstatus=lastseen;
            try {
                SFTP_Date_sp = Shared_Preference_Common.getsfjoining_date(TourPlanView.this);
                SFTP_Date = new JSONObject(SFTP_Date_sp).getString("date");
                Log.d("SFTP_Date", "date: " + SFTP_Date);
            }catch (Throwable t){

            }
        }

        // Designations other than MR get the member picker. For MR this block is skipped and
        // onCreate itself starts no fetch.
        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            rl_spin_hq.setVisibility(View.VISIBLE);
            String headQuatersINFO = getvalues("subordinate");
            // Treats a missing, empty or literal "null" master value as having no subordinates.
            if (!(headQuatersINFO == null || headQuatersINFO.isEmpty() || headQuatersINFO.equals("null"))) {
                Log.d("headquaters_master", headQuatersINFO);
                parseJsonData_hq(headQuatersINFO);
            } else {
                // With no subordinates, the picker lists get one empty entry and the user's own
                // code becomes DataSF. subordinate_list stays empty, so no fetch is started below.
                hq_list1.add("");
                hq_list1id.add("");
                DataSF=CustomerMeList.get(0).getSFCode();
            }

            // Auto-selects the first subordinate and loads that member's plan. parseJsonData_hq
            // has already left the user's own row out of subordinate_list, so this is never the
            // user.
            if (subordinate_list.size() > 0) {
                JSONObject jsonObject = subordinate_list.get(0);
                DataSF = jsonObject.optString("id");
                nameof = jsonObject.optString("name");
                show_headquaters.setText(nameof);
                tpdata(DataSF);
            }
        }

        // Tapping the member field opens the searchable picker; a pick there calls tpdata again.
        show_headquaters.setOnClickListener(v -> {
            showalertsubordinate();
        });
        // The on-screen back button is the exit path, since the hardware back is ignored. eventkey
        // is reset with commit, which writes synchronously, before finish.
        iv_back.setOnClickListener(v -> {
            sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = sharedpreferences.edit();
            editor1.putString("eventkey", "Eventfailure");
            editor1.commit();
            finish();
        });

        // Toggles between the current month and the month before it. If the title shows the
        // current month, the previous month is loaded. Any other title means the previous or next
        // month is showing, and the click returns to the current month.
        previousmonthbt.setOnClickListener(v -> {
            // month and year come from _calendar, which the fetchers other than today_tourplan4
            // reset to now. So currentMonth_NYear is normally the current month's title.
            month = _calendar.get(Calendar.MONTH)+1;
            year = _calendar.get(Calendar.YEAR);
            String currentMonth_NYear=(monthName[_calendar.get(Calendar.MONTH)])+" "+_calendar.get(Calendar.YEAR);
            if (currentMonth.getText().toString().equals(currentMonth_NYear)) {   // Whether the current month
                Calendar calendar = Calendar.getInstance();
                // The full month name is formatted in the default locale and matched against the
                // month resources. If no branch matches, setmonth, setyear, monthnumber and
                // yearnumber keep their earlier values.
                String month_name = new SimpleDateFormat("MMMM").format(calendar.getTime());
                if (month_name.equals(getResources().getString(R.string.jan)))
                {
                    // January wraps to December of the year before: monthnumber 12, yearnumber the
                    // current year minus 1.
                    setmonth=getResources().getString(R.string.dec);
                    int year = Calendar.getInstance().get(Calendar.YEAR)-1;
                    setyear=String.valueOf(year);
                    monthnumber=12;
                    yearnumber=year;
                }
                else if (month_name.equals(getResources().getString(R.string.feb)))
                {
                    // Each later branch steps one month back in the same year. In February
                    // monthnumber becomes 1, the 1-based previous month that today_tourplan1's
                    // setEvents1, empty-result and failure paths draw.
                    setmonth=getResources().getString(R.string.jan);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    setyear=String.valueOf(year);
                    monthnumber=1;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.mar)))
                {
                    setmonth=getResources().getString(R.string.feb);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    setyear=String.valueOf(year);
                    monthnumber=2;
                    yearnumber=year;
                }
                else if (month_name.equals(getResources().getString(R.string.apr)))
                {
                    setmonth=getResources().getString(R.string.mar);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    setyear=String.valueOf(year);
                    monthnumber=3;
                    yearnumber=year;
                }
                else if (month_name.equals(getResources().getString(R.string.may)))
                {
                    setmonth=getResources().getString(R.string.apr);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    setyear=String.valueOf(year);
                    monthnumber=4;
                    yearnumber=year;
                }
                else if (month_name.equals(getResources().getString(R.string.june)))
                {
                    setmonth=getResources().getString(R.string.may);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    setyear=String.valueOf(year);
                    monthnumber=5;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.july)))
                {
                    setmonth=getResources().getString(R.string.june);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    setyear=String.valueOf(year);
                    monthnumber=6;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.aug)))
                {
                    setmonth=getResources().getString(R.string.july);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    setyear=String.valueOf(year);
                    monthnumber=7;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.sep)))
                {
                    setmonth=getResources().getString(R.string.aug);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    setyear=String.valueOf(year);
                    monthnumber=8;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.oct)))
                {
                    setmonth=getResources().getString(R.string.sep);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    setyear=String.valueOf(year);
                    monthnumber=9;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.nov)))
                {
                    setmonth=getResources().getString(R.string.oct);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    setyear=String.valueOf(year);
                    monthnumber=10;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.dec)))
                {
                    setmonth=getResources().getString(R.string.nov);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    setyear=String.valueOf(year);
                    monthnumber=11;
                    yearnumber=year;

                }
                // monthstatus is set before the fetch so that onResume reloads the previous month
                // if the screen is resumed after an Eventsuccess.
                monthstatus="previous";
                currentMonth.setText(setmonth+" "+setyear);   // Set the previous month name
                // today_tourplan1 computes the month it requests from the clock itself.
                // monthnumber and yearnumber, set above, only decide which month the grid draws.
                today_tourplan1(Dcrdatas.tp_sfcode);
                // Only one step back is allowed, so the previous arrow is disabled and hidden
                // until the view returns to the current month.
                previousmonthbt.setEnabled(false);
                nextmonthbt.setEnabled(true);
                previousmonthbt.setVisibility(View.INVISIBLE);
                nextmonthbt.setVisibility(View.VISIBLE);
            } else {
                // Returning to the current month resets _calendar, month and year to now, rewrites
                // the title, and reloads through today_tourplan2.
                monthstatus="current";
                previousmonthbt.setEnabled(true);
                nextmonthbt.setEnabled(true);
                previousmonthbt.setVisibility(View.VISIBLE);
                nextmonthbt.setVisibility(View.VISIBLE);
                _calendar = Calendar.getInstance(Locale.getDefault());
                month = _calendar.get(Calendar.MONTH) + 1;
                year = _calendar.get(Calendar.YEAR);
                currentMonth.setText((monthName[_calendar.get(Calendar.MONTH)])+" "+_calendar.get(Calendar.YEAR));
                today_tourplan2(Dcrdatas.tp_sfcode);
            }
        });

        // Mirror of the previous handler. From the current month it loads the next month; from any
        // other month it returns to the current month.
        nextmonthbt.setOnClickListener(v -> {
            month = _calendar.get(Calendar.MONTH)+1;
            year = _calendar.get(Calendar.YEAR);
            String currentMonth_NYear=(monthName[_calendar.get(Calendar.MONTH)])+" "+_calendar.get(Calendar.YEAR);
            if (currentMonth.getText().toString().equals(currentMonth_NYear)) {   // Whether the current month
                Calendar calendar = Calendar.getInstance();
                // Unlike the previous handler, the month name here is formatted with
                // Locale.ENGLISH before being matched against the month resources.
                String month_name = new SimpleDateFormat("MMMM", Locale.ENGLISH).format(calendar.getTime());
                String monthforcal="",yearforcal="";
                if (month_name.equals(getResources().getString(R.string.jan)))
                {
                    // For next, monthnumber stores the current month 1-based, which is the next
                    // month 0-based. In January it is 1, and today_tourplan3 draws monthnumber+1,
                    // month 2.
                    monthforcal=getResources().getString(R.string.feb);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    yearforcal=String.valueOf(year);
                    monthnumber=1;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.feb)))
                {
                    monthforcal=getResources().getString(R.string.mar);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    yearforcal=String.valueOf(year);
                    monthnumber=2;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.mar)))
                {
                    monthforcal=getResources().getString(R.string.apr);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    yearforcal=String.valueOf(year);
                    monthnumber=3;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.apr)))
                {
                    monthforcal=getResources().getString(R.string.may);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    yearforcal=String.valueOf(year);
                    monthnumber=4;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.may)))
                {
                    monthforcal=getResources().getString(R.string.june);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    yearforcal=String.valueOf(year);
                    monthnumber=5;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.june)))
                {
                    monthforcal=getResources().getString(R.string.july);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    yearforcal=String.valueOf(year);
                    monthnumber=6;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.july)))
                {
                    monthforcal=getResources().getString(R.string.aug);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    yearforcal=String.valueOf(year);
                    monthnumber=7;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.aug)))
                {
                    monthforcal=getResources().getString(R.string.sep);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    yearforcal=String.valueOf(year);
                    monthnumber=8;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.sep)))
                {
                    monthforcal=getResources().getString(R.string.oct);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    yearforcal=String.valueOf(year);
                    monthnumber=9;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.oct)))
                {
                    monthforcal=getResources().getString(R.string.nov);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    yearforcal=String.valueOf(year);
                    monthnumber=10;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.nov)))
                {
                    monthforcal=getResources().getString(R.string.dec);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    yearforcal=String.valueOf(year);
                    monthnumber=11;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.dec)))
                {
                    // December wraps to January of the next year. monthnumber becomes 0 so that
                    // monthnumber+1 gives 1, and yearnumber is one higher.
                    monthforcal=getResources().getString(R.string.jan);
                    int year = Calendar.getInstance().get(Calendar.YEAR)+1;
                    yearforcal=String.valueOf(year);
                    monthnumber=0;
                    yearnumber=year;

                }
                // Disables and hides the next arrow so only one step forward is possible.
                monthstatus="next";
                currentMonth.setText(monthforcal+" "+yearforcal);
                previousmonthbt.setEnabled(true);
                nextmonthbt.setEnabled(false);
                previousmonthbt.setVisibility(View.VISIBLE);
                nextmonthbt.setVisibility(View.INVISIBLE);
                // today_tourplan3 computes the requested month from the clock, independently of
                // monthforcal and yearforcal.
                today_tourplan3(Dcrdatas.tp_sfcode);
            } else {
                monthstatus="current";
                nextmonthbt.setEnabled(true);
                previousmonthbt.setEnabled(true);
                previousmonthbt.setVisibility(View.VISIBLE);
                nextmonthbt.setVisibility(View.VISIBLE);
                // Same reset to the current month as the previous handler's else branch.
                _calendar = Calendar.getInstance(Locale.getDefault());
                month = _calendar.get(Calendar.MONTH) + 1;
                year = _calendar.get(Calendar.YEAR);
                currentMonth.setText((monthName[_calendar.get(Calendar.MONTH)])+" "+_calendar.get(Calendar.YEAR));
                today_tourplan2(Dcrdatas.tp_sfcode);
            }
        });
        // The previous and next layouts move the grid by one month through onClick, without any
        // fetch.
        prevMonth = (RelativeLayout) findViewById(R.id.previous);
        prevMonth.setOnClickListener(this);
        nextMonth = (RelativeLayout) findViewById(R.id.next);
        nextMonth.setOnClickListener(this);
        calendarView = (GridView) findViewById(R.id.gridview);
        //Adapter for calendar view
        {
            // Initial grid from the month and year fields, which tpdata sets only in its current
            // branch. At their default 0, printMonth treats month 0 as January. A fetch callback
            // replaces this adapter when it arrives.
            adapter = new GridCellAdapter(getApplicationContext(),
                    R.id.date, month, year, CalendarCollection.date_collection_arr, type1);
            adapter.notifyDataSetChanged();
            calendarView.setAdapter(adapter);
        }

        // Runs after tpdata, so it has the last word on the previous arrow. When comparing the
        // joining month with the current yyyy-MM reports BEFORE or EQUAL, the arrow is hidden;
        // otherwise it is shown.
        if (!SFTP_Date.equalsIgnoreCase("")) {
            String currentMonth_NYear = TimeUtils.GetCurrentDateTime("yyyy-MM");
            String timeCompare = TimeUtils.GetCompareTwoDatesStatus(
                    "yyyy-MM", SFTP_Date, currentMonth_NYear);
            if (timeCompare.equalsIgnoreCase("BEFORE") || timeCompare.equalsIgnoreCase("EQUAL")) {
                previousmonthbt.setVisibility(View.INVISIBLE);
            } else {
                previousmonthbt.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Forces the given language onto this activity's Resources by replacing the configuration
     * locale and calling updateConfiguration. Later getResources() lookups, including the month
     * names, use it.
     */
    public void selected(String localecode) {
        String Language = localecode;
        Locale locale = new Locale(Language);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }
    /**
     * Called from tpdata when lastseen is "previous". With type1 "2" only SF is sent; otherwise
     * Month is the previous 1-based month. Offline, nothing is requested and the list is emptied.
     */
    public void today_tourplan5(String sfcode) {
        // Offline, no request is made, any shown list rows are cleared, and the list adapter is
        // still rebuilt at the end.
        if (isNetworkAvailable()) {
            try {
                String hospcode = sfcode;
                Log.d("Check plan",monthstatus);
                String Loginstatus="";
                Cursor FetchUSerDetail = new SQLite(TourPlanView.this).FetchLoginDetails();
                // _calendar is reset to now. Calendar.MONTH is 0-based, so its value is already
                // the previous month 1-based. Example: in May MONTH is 4 and Month is sent as 4,
                // April. In January MONTH 0 becomes 12, with the year reduced by one.
                _calendar = Calendar.getInstance(Locale.getDefault());
                int monthcurrent = _calendar.get(Calendar.MONTH);
                int year = _calendar.get(Calendar.YEAR);
                int monthforcal=monthcurrent;
                if (monthforcal==0)
                {
                    monthforcal=12;
                    year--;
                }
                while (FetchUSerDetail.moveToFirst()) {
                    String session_name = FetchUSerDetail.getString(FetchUSerDetail.getColumnIndex("Log_Values"));
                    Loginstatus = session_name;
                    break;
                }
                FetchUSerDetail.close();
                Gson gson = new Gson();
                Type type = (new TypeToken<List<CustomerMe>>() {
                }).getType();
                List<CustomerMe> CustomerMeList = gson.fromJson(Loginstatus, type);
                // Non-cancelable loader; both callbacks dismiss it before doing anything else.
                ProgressDialog mProgressDialog = new ProgressDialog(TourPlanView.this);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage("Loading...");
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
                Map<String, String> QueryString = new HashMap<>();
                // The action travels in the query map as axn=get/tpdetail. The JSON body is sent
                // as a string to the base URL from AppConfig.
                QueryString.put("axn", "get/tpdetail");
                JSONObject obj = new JSONObject();
                try {
                    // With TYPEnew 2 only SF is sent. Otherwise the body carries SF, the computed
                    // Month and Year, and the user's divisionCode.
                    if (type1.equals("2")) {
                        obj.put("SF", hospcode);
                    } else {
                        obj.put("SF", hospcode);
                        obj.put("Month", String.valueOf(monthforcal));
                        obj.put("Year", String.valueOf(year));
                        obj.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                    }
                    if (!common_class.isNetworkAvailable(getApplicationContext())) {
                        common_class.showToastMSG(TourPlanView.this,getString(R.string.nointernetcnnection), 3);
                    }
                    AppConfig.getInstance(getApplicationContext());
                    // getDataAsJArray sends QueryString and the JSON string. enqueue returns at
                    // once and Retrofit later runs one callback on the main thread, so the
                    // callbacks may touch views.
                    Call<JsonArray> responseBodyCall = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), QueryString, obj.toString());
                    Log.d("tour Request", obj.toString());
                    responseBodyCall.enqueue(new Callback<JsonArray>() {
                        @Override
                        public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                            Log.d("tour:Code", response.code() + " - " + response.toString());
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            // Only 200 and 201 are handled. Other codes just dismiss the loader
                            // and log, leaving the earlier grid, list and status on screen.
                            if (response.code() == 200 || response.code() == 201) {
                                String responseString;
                                Log.d("tour:Res", response.body().toString());
                                try {
                                    // Only the first element of the body array is used. It carries
                                    // TPDatas (a JSON array encoded as a string), status and
                                    // Reject_reason.
                                    JSONArray jsonarra = new JSONArray(response.body().toString());
                                    responseString = response.body().toString();
                                    // An empty array [] means no plan for that month and goes to
                                    // the else branch.
                                    if (!(responseString.equals("[]") || responseString.equals("") || responseString.equals(null))) {
                                        JSONObject jsonObject = jsonarra.getJSONObject(0);
                                        String tpDatas = jsonObject.getString("TPDatas");
                                        // Parsing TPDatas here means a malformed value throws
                                        // JSONException before the status is stored or any view
                                        // changes.
                                        JSONArray jarray = new JSONArray(tpDatas);
                                        status = jsonObject.getString("status");
                                        rjt_reason = jsonObject.getString("Reject_reason");
                                        // SharedPreference
                                        Context pref = Context;
                                        // Stores the status under statuskey in mypref, the key
                                        // onCreate cleared.
                                        sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedpreferences.edit();
                                        editor.putString("statuskey", status);
                                        editor.commit();

                                        // Status 1: in this method both TP_Mandatory settings show
                                        // the same completed / approval-pending text in blue.
                                        if (Integer.parseInt(status) == 1) {
                                            approvalBut.setVisibility(View.GONE);
                                            if (Shared_Preference_Common.getTP_Mandatory_NeedFromSP(TourPlanView.this).equalsIgnoreCase("0")) {
                                                reject_card.setVisibility(View.VISIBLE);
                                                String TPCompleted = getResources().getString(R.string.TPCompleted) + " / " + getResources().getString(R.string.TPApprovalPending);
                                                String TPCompleted_color = "<font color=#010ebe>" + TPCompleted + "</font>";
                                                rejectiontxt.setText(Html.fromHtml("<font color=#000000>Status</font> : " + TPCompleted_color));
                                            } else {
                                                reject_card.setVisibility(View.VISIBLE);
                                                String TPCompleted = getResources().getString(R.string.TPCompleted) + " / " + getResources().getString(R.string.TPApprovalPending);
                                                String TPCompleted_color = "<font color=#010ebe>" + TPCompleted + "</font>";
                                                rejectiontxt.setText(Html.fromHtml("<font color=#000000>Status</font> : " + TPCompleted_color));
                                            }
                                        } else if (Integer.parseInt(status) == 2) {
                                            approvalBut.setVisibility(View.GONE);
                                            if (Shared_Preference_Common.getTP_Mandatory_NeedFromSP(TourPlanView.this).equalsIgnoreCase("0")) {
                                                // Status 2 shows the rejection label in black and
                                                // Reject_reason in red. The two TP_Mandatory
                                                // branches render the same text.
                                                String msg_text = resources.getString(R.string.tp_rejct_reason);
                                                String msg_val = rjt_reason;
                                                String red_txt = "<font color=#000000>" + msg_text + "</font>";
                                                String red_txt1 = "<font color=#cc2311>" + msg_val + "</font>";
                                                rejectiontxt.setText(Html.fromHtml(red_txt + " : " + red_txt1));
                                                reject_card.setVisibility(View.VISIBLE);
                                            } else {
                                                String rejected_text = resources.getString(R.string.tp_rejct_reason);
                                                String msg_val = rjt_reason;
                                                String red_txt = "<font color=#000000>" + rejected_text + "</font>";
                                                String red_txt1 = "<font color=#cc2311>" + msg_val + "</font>";
                                                rejectiontxt.setText(Html.fromHtml(red_txt + " : " + red_txt1));
                                                reject_card.setVisibility(View.VISIBLE);
                                            }
                                        } else if (Integer.parseInt(status) == 3) {
                                            // Status 3 reads TP Approved when TP_Mandatory is 0
                                            // and TP Completed otherwise.
                                            approvalBut.setVisibility(View.GONE);
                                            if (Shared_Preference_Common.getTP_Mandatory_NeedFromSP(TourPlanView.this).equalsIgnoreCase("0")) {
                                                reject_card.setVisibility(View.VISIBLE);
                                                rejectiontxt.setText(Html.fromHtml("<font color=#000000>Status</font> : " +
                                                        "<font color=#228B22>TP Approved</font>"));
                                            } else {
                                                reject_card.setVisibility(View.VISIBLE);
                                                rejectiontxt.setText(Html.fromHtml("<font color=#000000>Status</font> : " +
                                                        "<font color=#228B22>TP Completed</font>"));
                                            }
                                        } else if (Integer.parseInt(status) == 0) {
                                            // Status 0 shows TP Planning; any status outside 0 to
                                            // 3 hides the status card.
                                            approvalBut.setVisibility(View.GONE);
                                            reject_card.setVisibility(View.VISIBLE);
                                            rejectiontxt.setText(Html.fromHtml("<font color=#000000>Status</font> : <font color=#0000FF>TP Planning</font>"));
                                        } else {
                                            approvalBut.setVisibility(View.GONE);
                                            reject_card.setVisibility(View.GONE);
                                        }

                                        // setEvents1 rebuilds the event list and draws
                                        // monthnumber/yearnumber, which tpdata set to the previous
                                        // month before calling. parseJsonDatatodaycalls1 then
                                        // fills the day list.
                                        setEvents1(tpDatas);
                                        strcur = tpDatas;
                                        parseJsonDatatodaycalls1(strcur);
                                    } else {
                                        // No plan: events are cleared, the grid is redrawn empty
                                        // for monthnumber/yearnumber, the status reads
                                        // TPnotPlanning, and the list is emptied.
                                        CalendarCollection.date_collection_arr.clear();
                                        adapter = new GridCellAdapter(getApplicationContext(), R.id.date,
                                                monthnumber, yearnumber, CalendarCollection.date_collection_arr, type1);
                                        adapter.notifyDataSetChanged();
                                        calendarView.setAdapter(adapter);
                                        approvalBut.setVisibility(View.GONE);
                                        reject_card.setVisibility(View.VISIBLE);
                                        String TPApprovalPending = getResources().getString(R.string.TPnotPlanning);
                                        String TPApprovalPending_color = "<font color=#0000FF>" + TPApprovalPending + "</font>";
                                        rejectiontxt.setText(Html.fromHtml("<font color=#000000>Status</font> : " + TPApprovalPending_color));
                                        tplist.clear();
                                        tpadap_view.notifyDataSetChanged();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    if (mProgressDialog.isShowing())
                                        mProgressDialog.dismiss();
                                }
                            } else {
                                if (mProgressDialog.isShowing())
                                    mProgressDialog.dismiss();
                                Log.d("tour:Res", "1112222233333444");
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonArray> call, Throwable t) {
                            // On transport failure the grid is redrawn with whatever events the
                            // static list still holds, and the status text view itself is hidden.
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            Log.d("tour:Failure", t.toString());
                            adapter = new GridCellAdapter(getApplicationContext(), R.id.date,
                                    monthnumber, yearnumber, CalendarCollection.date_collection_arr, type1);
                            adapter.notifyDataSetChanged();
                            calendarView.setAdapter(adapter);
                            approvalBut.setVisibility(View.GONE);
                            rejectiontxt.setVisibility(View.GONE);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            if (!tplist.isEmpty()) {
                tplist.clear();
                tpadap_view.notifyDataSetChanged();
            }
        }
        // Built after the request is queued but before any callback can run, so the callbacks'
        // notifyDataSetChanged reaches this adapter.
        tpadap_view = new TP_View_Adapter(tplist, TourPlanView.this, new OnTpeventclicklistener() {
        @Override
        public void onTpItemClick(TourPlanCalenderModel tourPlanCalenderModel) {


        }
    });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_tp.setLayoutManager(mLayoutManager);
        rv_tp.setItemAnimator(new DefaultItemAnimator());
        rv_tp.setAdapter(tpadap_view);
    }

    /**
     * True when any network reported by getAllNetworkInfo is CONNECTED. Only today_tourplan5 gates
     * its request on this. today_tourplan1 to 3 only show Common_Class's warning toast and still
     * send.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] netInfos = connectivityManager.getAllNetworkInfo();
            if (netInfos != null)
                for (int i = 0; i < netInfos.length; i++)
                    if (netInfos[i].getState() == android.net.NetworkInfo.State.CONNECTED)
                        return true;
        }
        return false;
    }

    /**
     * Returns the Master_Sync_Values text of the first stored row for the master name, or an empty
     * string when there is none.
     */
    public String getvalues(String Mst_name) {
        String data_name = "";
        Cursor Mst_data = SQLite1.getAllMasterSyncData(Mst_name);

        // The while with an unconditional break reads at most one row.
        while (Mst_data.moveToFirst()) {

            data_name = Mst_data.getString(Mst_data.getColumnIndex("Master_Sync_Values"));

            Log.d("mas_worktype", Mst_name);


            break;
        }
        Mst_data.close();
        return data_name;
    }

    /**
     * Status line inside reject_card; each fetch callback rewrites it with HTML-coloured text.
     */
    TextView rejectiontxt;

    /**
     * Parses the subordinate master, a JSON array of objects with id and name. All four lists are
     * cleared first, so a second call replaces rather than appends. On a JSON error they keep the
     * rows added before it.
     */
    private void parseJsonData_hq(String mst_data) {

        String jsonreq = mst_data;

        JSONArray json;
        try {
            json = new JSONArray(jsonreq);
            hq_list1.clear();
            hq_list1id.clear();

            subordinate_list.clear();
            subordinate_list1.clear();
            for (int j = 0; j < json.length(); j++) {
                JSONObject rptObj = json.getJSONObject(j);

                String code = rptObj.optString("id");
                String det = rptObj.optString("name");

                // The logged-in user's own row is left out of both picker lists but kept in
                // hq_list1 and hq_list1id.
                if (!CustomerMeList.get(0).getSFCode().equals(code)) {
                    subordinate_list.add(rptObj);
                    subordinate_list1.add(rptObj);
                }
                hq_list1.add(det);
                hq_list1id.add(code);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Draws the grid for the given 1-based month without fetching data. It moves _calendar to that
     * month, keeping the day of month, so the title follows the MMMM yyyy template.
     */
    private void setGridCellAdapterToDate(int month, int year) {
        adapter = new GridCellAdapter(getApplicationContext(),
                R.id.date, month, year, CalendarCollection.date_collection_arr, type1);
        // Calendar months are 0-based, hence month - 1.
        _calendar.set(year, month - 1, _calendar.get(Calendar.DAY_OF_MONTH));
        currentMonth.setText(DateFormat.format(dateTemplate, _calendar.getTime()));
        adapter.notifyDataSetChanged();
        calendarView.setAdapter(adapter);
    }

    /**
     * Moves the grid one month without fetching. Example: from month 1 the previous layout gives
     * month 12 of the year before; from 12 the next layout gives 1 of the following year.
     */
    @Override
    public void onClick(View v) {
        if (v == prevMonth) {
            if (month <= 1) {
                month = 12;
                year--;
            } else {
                month--;
            }
            setGridCellAdapterToDate(month, year);
        }

        if (v == nextMonth) {
            if (month > 11) {
                month = 1;
                year++;
            } else {
                month++;
            }
            setGridCellAdapterToDate(month, year);
        }
    }

    /**
     * When eventkey reads Eventsuccess, reloads the month named by monthstatus; otherwise it
     * writes Eventfailure. The success branch does not reset the flag, so each later resume
     * reloads again until the flag is written back.
     */
    @Override
    public void onResume() {
        sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        String eventKey = sharedpreferences.getString("eventkey", "");

        eventKeyValue=eventKey;
        eventdone = eventKey;
        if (eventKeyValue.equals("Eventsuccess")) {
            // current resets month, year and the title to now before today_tourplan2, which draws
            // from those fields.
            if (monthstatus.equals("current"))
            {
                previousmonthbt.setEnabled(true);
                nextmonthbt.setEnabled(true);
                previousmonthbt.setVisibility(View.VISIBLE);
                nextmonthbt.setVisibility(View.VISIBLE);
                _calendar = Calendar.getInstance(Locale.getDefault());
                month = _calendar.get(Calendar.MONTH) + 1;
                year = _calendar.get(Calendar.YEAR);
                currentMonth.setText((monthName[_calendar.get(Calendar.MONTH)])+" "+_calendar.get(Calendar.YEAR));
                monthstatus="current";
                today_tourplan2(Dcrdatas.tp_sfcode);
            }
            else if (monthstatus.equals("previous"))
            {
                // previous recomputes the month before now with the same table as the previous
                // arrow, then reloads it through today_tourplan1.
                monthstatus="previous";
                Calendar calendar = Calendar.getInstance();
                String month_name = new SimpleDateFormat("MMMM").format(calendar.getTime());
                // January steps back to December of the year before; the other branches step one
                // month back in the same year. If no branch matches, the earlier values stay.
                if (month_name.equals(getResources().getString(R.string.jan)))
                {
                    setmonth=getResources().getString(R.string.dec);
                    int year = Calendar.getInstance().get(Calendar.YEAR)-1;
                    setyear=String.valueOf(year);
                    monthnumber=12;
                    yearnumber=year;
                }
                else if (month_name.equals(getResources().getString(R.string.feb)))
                {
                    setmonth=getResources().getString(R.string.jan);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    setyear=String.valueOf(year);
                    monthnumber=1;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.mar)))
                {
                    setmonth=getResources().getString(R.string.feb);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    setyear=String.valueOf(year);
                    monthnumber=2;
                    yearnumber=year;
                }
                else if (month_name.equals(getResources().getString(R.string.apr)))
                {
                    setmonth=getResources().getString(R.string.mar);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    setyear=String.valueOf(year);
                    monthnumber=3;
                    yearnumber=year;
                }
                else if (month_name.equals(getResources().getString(R.string.may)))
                {
                    setmonth=getResources().getString(R.string.apr);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    setyear=String.valueOf(year);
                    monthnumber=4;
                    yearnumber=year;
                }
                else if (month_name.equals(getResources().getString(R.string.june)))
                {
                    setmonth=getResources().getString(R.string.may);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    setyear=String.valueOf(year);
                    monthnumber=5;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.july)))
                {
                    setmonth=getResources().getString(R.string.june);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    setyear=String.valueOf(year);
                    monthnumber=6;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.aug)))
                {
                    setmonth=getResources().getString(R.string.july);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    setyear=String.valueOf(year);
                    monthnumber=7;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.sep)))
                {
                    setmonth=getResources().getString(R.string.aug);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    setyear=String.valueOf(year);
                    monthnumber=8;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.oct)))
                {
                    setmonth=getResources().getString(R.string.sep);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    setyear=String.valueOf(year);
                    monthnumber=9;
                    yearnumber=year;


                }
                else if (month_name.equals(getResources().getString(R.string.nov)))
                {
                    setmonth=getResources().getString(R.string.oct);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    setyear=String.valueOf(year);
                    monthnumber=10;
                    yearnumber=year;


                }
                else if (month_name.equals(getResources().getString(R.string.dec)))
                {
                    setmonth=getResources().getString(R.string.nov);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    setyear=String.valueOf(year);
                    monthnumber=11;
                    yearnumber=year;


                }
                monthstatus="previous";
                currentMonth.setText(setmonth+" "+setyear);   // Set the previous month name
                previousmonthbt.setEnabled(false);
                nextmonthbt.setEnabled(true);
                previousmonthbt.setVisibility(View.INVISIBLE);
                nextmonthbt.setVisibility(View.VISIBLE);
                today_tourplan1(Dcrdatas.tp_sfcode);
            }
            else
            {
                // Any other monthstatus reloads the month after now through today_tourplan3, with
                // the same monthnumber rule as the next arrow.
                Calendar calendar = Calendar.getInstance();
                String month_name = new SimpleDateFormat("MMMM").format(calendar.getTime());
                String monthforcal="",yearforcal="";
                if (month_name.equals(getResources().getString(R.string.jan)))
                {
                    monthforcal=getResources().getString(R.string.feb);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    yearforcal=String.valueOf(year);
                    monthnumber=1;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.feb)))
                {
                    monthforcal=getResources().getString(R.string.mar);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    yearforcal=String.valueOf(year);
                    monthnumber=2;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.mar)))
                {
                    monthforcal=getResources().getString(R.string.apr);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    yearforcal=String.valueOf(year);
                    monthnumber=3;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.apr)))
                {
                    monthforcal=getResources().getString(R.string.may);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    yearforcal=String.valueOf(year);
                    monthnumber=4;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.may)))
                {
                    monthforcal=getResources().getString(R.string.june);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    yearforcal=String.valueOf(year);
                    monthnumber=5;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.june)))
                {
                    monthforcal=getResources().getString(R.string.july);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    yearforcal=String.valueOf(year);
                    monthnumber=6;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.july)))
                {
                    monthforcal=getResources().getString(R.string.aug);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    yearforcal=String.valueOf(year);
                    monthnumber=7;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.aug)))
                {
                    monthforcal=getResources().getString(R.string.sep);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    yearforcal=String.valueOf(year);
                    monthnumber=8;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.sep)))
                {
                    monthforcal=getResources().getString(R.string.oct);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    yearforcal=String.valueOf(year);
                    monthnumber=9;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.oct)))
                {
                    monthforcal=getResources().getString(R.string.nov);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    yearforcal=String.valueOf(year);
                    monthnumber=10;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.nov)))
                {
                    monthforcal=getResources().getString(R.string.dec);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    yearforcal=String.valueOf(year);
                    monthnumber=11;
                    yearnumber=year;

                }
                else if (month_name.equals(getResources().getString(R.string.dec)))
                {
                    // December wraps to January: monthnumber 0 and the next year, so
                    // today_tourplan3's monthnumber+1 draws month 1.
                    monthforcal=getResources().getString(R.string.jan);
                    int year = Calendar.getInstance().get(Calendar.YEAR)+1;
                    yearforcal=String.valueOf(year);
                    monthnumber=0;
                    yearnumber=year;

                }
                // monthstatus stays next, so a further successful resume reloads the next month
                // again.
                monthstatus="next";
                currentMonth.setText(monthforcal+" "+yearforcal);
                previousmonthbt.setEnabled(true);
                nextmonthbt.setEnabled(false);
                previousmonthbt.setVisibility(View.VISIBLE);
                nextmonthbt.setVisibility(View.INVISIBLE);
                monthstatus="next";
                today_tourplan3(Dcrdatas.tp_sfcode);
            }

        } else {
            // Not a success, so the flag is written back as Eventfailure.
            sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString("eventkey", "Eventfailure");
            editor.commit();
        }
        // super.onResume runs last, after any reload has been queued.
        super.onResume();
    }

    /**
     * Loads an arbitrary month for a Month,Year lastseen. The Month sent is monthnumber, which
     * tpdata derived from the month text, and the Year is yearselect. Unlike the other fetchers it
     * neither checks connectivity nor resets _calendar.
     */
    private void today_tourplan4(String monthselect, String yearselect,String sf)
    {
        //Towards the past
        try {
            Log.d("Check plan",monthstatus);
            String Loginstatus="";
            Cursor FetchUSerDetail = new SQLite(TourPlanView.this).FetchLoginDetails();

            while (FetchUSerDetail.moveToFirst()) {
                String session_name = FetchUSerDetail.getString(FetchUSerDetail.getColumnIndex("Log_Values"));
                Loginstatus = session_name;
                break;
            }
            FetchUSerDetail.close();
            Gson gson = new Gson();
            Type type = (new TypeToken<List<CustomerMe>>() {
            }).getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(Loginstatus, type);

            ProgressDialog mProgressDialog = new ProgressDialog(TourPlanView.this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> QueryString = new HashMap<>();
            QueryString.put("axn", "get/tpdetail");
            JSONObject obj = new JSONObject();
            try {
                // monnum copies monthnumber. The callbacks draw the grid with it and store it back
                // into monthnumber after a successful load.
                monnum=monthnumber;
                obj.put("Month", String.valueOf(monnum));
                obj.put("Year", yearselect);
                obj.put("SF",sf);
                obj.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                AppConfig.getInstance(getApplicationContext());
                Call<JsonArray> responseBodyCall = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), QueryString, obj.toString());
                Log.d("tour Request", obj.toString());
                responseBodyCall.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("tour:Code", response.code() + " - " + response.toString());
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        if (response.code() == 200 || response.code() == 201) {
                            String responseString;
                            Log.d("tour:Res", response.body().toString());
                            try {
                                JSONArray jsonarra = new JSONArray(response.body().toString());
                                responseString = response.body().toString();
                                if (!(responseString.equals("[]") || responseString.equals("") || responseString.equals(null))) {
                                    JSONObject jsonObject = jsonarra.getJSONObject(0);
                                    String tpDatas = jsonObject.getString("TPDatas");
                                    JSONArray jarray = new JSONArray(tpDatas);
                                    status = jsonObject.getString("status");


                                    rjt_reason = jsonObject.getString("Reject_reason");
                                    // SharedPreference
                                    Context pref = Context;
                                    sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                    editor.putString("statuskey", status);
                                    editor.commit();


                                    // Here status 1 with TP_Mandatory 0 shows a fixed TP Approval
                                    // Pending text. Other TP_Mandatory values show the completed /
                                    // approval-pending resources.
                                    if (Integer.parseInt(status) == 1) {
                                        approvalBut.setVisibility(View.GONE);
                                        if (Shared_Preference_Common.getTP_Mandatory_NeedFromSP(TourPlanView.this).equalsIgnoreCase("0")) {
                                            reject_card.setVisibility(View.VISIBLE);
                                            rejectiontxt.setText(Html.fromHtml("<font color=#000000>Status</font> : <font color=#0000FF>TP Approval Pending</font>"));
                                        } else {
                                            reject_card.setVisibility(View.VISIBLE);
                                            String TPCompleted = getResources().getString(R.string.TPCompleted) + " / " + getResources().getString(R.string.TPApprovalPending);
                                            String TPCompleted_color = "<font color=#010ebe>" + TPCompleted + "</font>";
                                            rejectiontxt.setText(Html.fromHtml("<font color=#000000>Status</font> : " + TPCompleted_color));
                                        }
                                    } else if (Integer.parseInt(status) == 2) {
                                        approvalBut.setVisibility(View.GONE);
                                        if (Shared_Preference_Common.getTP_Mandatory_NeedFromSP(TourPlanView.this).equalsIgnoreCase("0")) {
                                            String msg_text = resources.getString(R.string.tp_rejct_reason);
                                            String msg_val = rjt_reason;
                                            String red_txt = "<font color=#000000>" + msg_text + "</font>";
                                            String red_txt1 = "<font color=#cc2311>" + msg_val + "</font>";
                                            rejectiontxt.setText(Html.fromHtml(red_txt + " : " + red_txt1));
                                            reject_card.setVisibility(View.VISIBLE);
                                        } else {
                                            String rejected_text = resources.getString(R.string.tp_rejct_reason);
                                            String msg_val = rjt_reason;
                                            String red_txt = "<font color=#000000>" + rejected_text + "</font>";
                                            String red_txt1 = "<font color=#cc2311>" + msg_val + "</font>";
                                            rejectiontxt.setText(Html.fromHtml(red_txt + " : " + red_txt1));
                                            reject_card.setVisibility(View.VISIBLE);
                                        }
                                    } else if (Integer.parseInt(status) == 3) {
                                        approvalBut.setVisibility(View.GONE);
                                        if (Shared_Preference_Common.getTP_Mandatory_NeedFromSP(TourPlanView.this).equalsIgnoreCase("0")) {
                                            reject_card.setVisibility(View.VISIBLE);
                                            rejectiontxt.setText(Html.fromHtml("<font color=#000000>Status</font> : " + "<font color=#228B22>TP Approved</font>"));
                                        } else {
                                            reject_card.setVisibility(View.VISIBLE);
                                            rejectiontxt.setText(Html.fromHtml("<font color=#000000>Status</font> : " + "<font color=#228B22>TP Completed</font>"));
                                        }
                                    } else if (Integer.parseInt(status) == 0) {
                                        approvalBut.setVisibility(View.GONE);
                                        reject_card.setVisibility(View.VISIBLE);
                                        rejectiontxt.setText(Html.fromHtml("<font color=#000000>Status</font> : <font color=#0000FF>TP Planning</font>"));
                                    } else {
                                        approvalBut.setVisibility(View.GONE);
                                        reject_card.setVisibility(View.GONE);
                                    }
                                    // setEvents4 draws monthnumber and yearnumber, which tpdata
                                    // set to this same month. After the parse, monnum and the
                                    // parsed yearselect are stored back into them.
                                    setEvents4(tpDatas);
                                    strcur = tpDatas;
                                    parseJsonDatatodaycalls4(strcur);
                                    monthnumber=monnum;
                                    yearnumber=Integer.parseInt(yearselect);

                                } else {
                                    // No plan: the grid is redrawn empty for the requested month,
                                    // the status reads TPnotPlanning, and the list is cleared.
                                    CalendarCollection.date_collection_arr.clear();
                                    adapter = new GridCellAdapter(getApplicationContext(), R.id.date,
                                            monnum, Integer.parseInt(yearselect), CalendarCollection.date_collection_arr, type1);
                                    adapter.notifyDataSetChanged();
                                    calendarView.setAdapter(adapter);
                                    approvalBut.setVisibility(View.GONE);
                                    reject_card.setVisibility(View.VISIBLE);
                                    String TPApprovalPending = getResources().getString(R.string.TPnotPlanning);
                                    String TPApprovalPending_color = "<font color=#0000FF>" + TPApprovalPending + "</font>";
                                    rejectiontxt.setText(Html.fromHtml("<font color=#000000>Status</font> : " + TPApprovalPending_color));
                                    tplist.clear();
                                    tpadap_view.notifyDataSetChanged();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (mProgressDialog.isShowing())
                                    mProgressDialog.dismiss();
                            }
                        } else {
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            Log.d("tour:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("tour:Failure", t.toString());
                        // Failure redraws the requested month with the events still held; the
                        // status card is left as it was.
                        adapter = new GridCellAdapter(getApplicationContext(), R.id.date,
                                monnum, Integer.parseInt(yearselect), CalendarCollection.date_collection_arr, type1);
                        adapter.notifyDataSetChanged();
                        calendarView.setAdapter(adapter);
                        approvalBut.setVisibility(View.GONE);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Recreated on every call around the shared tplist and attached to rv_tp with a fresh
        // vertical LinearLayoutManager.
        tpadap_view = new TP_View_Adapter(tplist, TourPlanView.this, new OnTpeventclicklistener() {
        @Override
        public void onTpItemClick(TourPlanCalenderModel tourPlanCalenderModel) {

        }
    });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_tp.setLayoutManager(mLayoutManager);
        rv_tp.setItemAnimator(new DefaultItemAnimator());
        rv_tp.setAdapter(tpadap_view);

    }

    /**
     * Loads the month before now for the given SF code; used by the previous arrow and onResume.
     */
    private void today_tourplan1(String hquat_sf) {
        try {
            String hospcode = hquat_sf;
            Log.d("Check plan",monthstatus);
            String Loginstatus="";
            Cursor FetchUSerDetail = new SQLite(TourPlanView.this).FetchLoginDetails();
            _calendar = Calendar.getInstance(Locale.getDefault());
            // Calendar.MONTH is 0-based, so it already equals the previous month 1-based. Example:
            // in March it is 2, so Month 2 (February) is sent. In January it is 0, replaced by 12
            // with the year reduced by one.
            int monthcurrent = _calendar.get(Calendar.MONTH);
            int year = _calendar.get(Calendar.YEAR);
            if (monthcurrent==0)
            {
                monthcurrent=12;
                year--;
            }
            while (FetchUSerDetail.moveToFirst()) {
                String session_name = FetchUSerDetail.getString(FetchUSerDetail.getColumnIndex("Log_Values"));
                Loginstatus = session_name;
                break;
            }
            FetchUSerDetail.close();
            Gson gson = new Gson();
            Type type = (new TypeToken<List<CustomerMe>>() {
            }).getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(Loginstatus, type);
            ProgressDialog mProgressDialog = new ProgressDialog(TourPlanView.this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> QueryString = new HashMap<>();
            QueryString.put("axn", "get/tpdetail");
            JSONObject obj = new JSONObject();
            try {
                obj.put("SF", hospcode);
                obj.put("Month", String.valueOf(monthcurrent));
                obj.put("Year", String.valueOf(year));
                obj.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                // Being offline only triggers a toast; the request is still queued and onFailure
                // handles the outcome.
                if (!common_class.isNetworkAvailable(getApplicationContext())) {
                    common_class.showToastMSG(TourPlanView.this,getString(R.string.nointernetcnnection), 3);
                }
                Call<JsonArray> responseBodyCall = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), QueryString, obj.toString());
                Log.d("tour Request", obj.toString());
                responseBodyCall.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("tour:Code", response.code() + " - " + response.toString());
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        if (response.code() == 200 || response.code() == 201) {
                            String responseString;
                            Log.d("tour:Res", response.body().toString());
                            try {
                                JSONArray jsonarra = new JSONArray(response.body().toString());
                                responseString = response.body().toString();


                                if (!(responseString.equals("[]") || responseString.equals("") || responseString.equals(null))) {

                                    JSONObject jsonObject = jsonarra.getJSONObject(0);
                                    String tpDatas = jsonObject.getString("TPDatas");
                                    JSONArray jarray = new JSONArray(tpDatas);
                                    status = jsonObject.getString("status");


                                    rjt_reason = jsonObject.getString("Reject_reason");
                                    // SharedPreference
                                    Context pref = Context;
                                    sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                    editor.putString("statuskey", status);
                                    // apply writes to disk in the background, while the other
                                    // fetchers use commit, which writes before returning.
                                    editor.apply();


                                    if (Integer.parseInt(status) == 1) {
                                        approvalBut.setVisibility(View.GONE);
                                        if (Shared_Preference_Common.getTP_Mandatory_NeedFromSP(TourPlanView.this).equalsIgnoreCase("0")) {
                                            reject_card.setVisibility(View.VISIBLE);
                                            rejectiontxt.setText(Html.fromHtml("<font color=#000000>Status</font> : <font color=#0000FF>TP Approval Pending</font>"));

                                        } else {
                                            reject_card.setVisibility(View.VISIBLE);
                                            String TPCompleted = getResources().getString(R.string.TPCompleted) + " / " + getResources().getString(R.string.TPApprovalPending);
                                            String TPCompleted_color = "<font color=#010ebe>" + TPCompleted + "</font>";
                                            rejectiontxt.setText(Html.fromHtml("<font color=#000000>Status</font> : " + TPCompleted_color));
                                        }

                                    } else if (Integer.parseInt(status) == 2) {
                                        approvalBut.setVisibility(View.GONE);

                                        if (Shared_Preference_Common.getTP_Mandatory_NeedFromSP(TourPlanView.this).equalsIgnoreCase("0")) {
                                            String msg_text = resources.getString(R.string.tp_rejct_reason);
                                            String msg_val = rjt_reason;
                                            String red_txt = "<font color=#000000>" + msg_text + "</font>";
                                            String red_txt1 = "<font color=#cc2311>" + msg_val + "</font>";
                                            rejectiontxt.setText(Html.fromHtml(red_txt + " : " + red_txt1));
                                            reject_card.setVisibility(View.VISIBLE);
                                        } else {
                                            String rejected_text = resources.getString(R.string.tp_rejct_reason);
                                            String msg_val = rjt_reason;
                                            String red_txt = "<font color=#000000>" + rejected_text + "</font>";
                                            String red_txt1 = "<font color=#cc2311>" + msg_val + "</font>";
                                            rejectiontxt.setText(Html.fromHtml(red_txt + " : " + red_txt1));
                                            reject_card.setVisibility(View.VISIBLE);
                                        }
                                    } else if (Integer.parseInt(status) == 3) {
                                        approvalBut.setVisibility(View.GONE);
                                        if (Shared_Preference_Common.getTP_Mandatory_NeedFromSP(TourPlanView.this).equalsIgnoreCase("0")) {
                                            reject_card.setVisibility(View.VISIBLE);
                                            rejectiontxt.setText(Html.fromHtml("<font color=#000000>Status</font> : <font color=#228B22>TP Approved</font>"));
                                        } else {
                                            reject_card.setVisibility(View.VISIBLE);
                                            rejectiontxt.setText(Html.fromHtml("<font color=#000000>Status</font> : <font color=#228B22>TP Completed</font>"));
                                        }

                                    } else if (Integer.parseInt(status) == 0) {
                                        approvalBut.setVisibility(View.GONE);
                                        reject_card.setVisibility(View.VISIBLE);
                                        rejectiontxt.setText(Html.fromHtml("<font color=#000000>Status</font> : <font color=#0000FF>TP Planning</font>"));
                                    } else {
                                        approvalBut.setVisibility(View.GONE);
                                        reject_card.setVisibility(View.GONE);
                                    }
                                    // setEvents1 draws monthnumber and yearnumber, which the
                                    // caller set to the previous month before calling. The parse
                                    // then fills the list.
                                    setEvents1(tpDatas);
                                    strcur = tpDatas;
                                    parseJsonDatatodaycalls1(strcur);

                                } else {
                                    // Empty result: events are cleared, the previous month is
                                    // drawn empty, TPnotPlanning is shown, and the list is
                                    // emptied.
                                    Log.d("Message no ", responseString);
                                    CalendarCollection.date_collection_arr.clear();
                                    adapter = new GridCellAdapter(getApplicationContext(), R.id.date,
                                            monthnumber, yearnumber, CalendarCollection.date_collection_arr, type1);
                                    adapter.notifyDataSetChanged();
                                    calendarView.setAdapter(adapter);
                                    approvalBut.setVisibility(View.GONE);
                                    reject_card.setVisibility(View.VISIBLE);
                                    String TPApprovalPending = getResources().getString(R.string.TPnotPlanning);
                                    String TPApprovalPending_color = "<font color=#0000FF>" + TPApprovalPending + "</font>";
                                    rejectiontxt.setText(Html.fromHtml("<font color=#000000>Status</font> : " + TPApprovalPending_color));
                                    tplist.clear();
                                    tpadap_view.notifyDataSetChanged();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (mProgressDialog.isShowing())
                                    mProgressDialog.dismiss();
                            }
                        } else {
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            Log.d("tour:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("tour:Failure", t.toString());
                        // Failure redraws the grid with the events the static list still holds and
                        // leaves the status card as it was.
                        adapter = new GridCellAdapter(getApplicationContext(), R.id.date,
                                monthnumber, yearnumber, CalendarCollection.date_collection_arr, type1);
                        adapter.notifyDataSetChanged();
                        calendarView.setAdapter(adapter);
                        approvalBut.setVisibility(View.GONE);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        tpadap_view = new TP_View_Adapter(tplist, TourPlanView.this, new OnTpeventclicklistener() {
        @Override
        public void onTpItemClick(TourPlanCalenderModel tourPlanCalenderModel) {

        }
    });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_tp.setLayoutManager(mLayoutManager);
        rv_tp.setItemAnimator(new DefaultItemAnimator());
        rv_tp.setAdapter(tpadap_view);
    }

    /**
     * Loads the current month. Callers set month, year and the title before calling, and the grid
     * is drawn from those fields.
     */
    public void today_tourplan2(String sfcode) {
        try {
            String hospcode = sfcode;
            Log.d("Check plan",monthstatus);
            String Loginstatus="";
            Cursor FetchUSerDetail = new SQLite(TourPlanView.this).FetchLoginDetails();
            _calendar = Calendar.getInstance(Locale.getDefault());
            // Calendar.MONTH + 1 gives the 1-based month the request carries, for example 5 in
            // May.
            int monthcurrent = _calendar.get(Calendar.MONTH)+1;
            int year = _calendar.get(Calendar.YEAR);
            while (FetchUSerDetail.moveToFirst()) {
                String session_name = FetchUSerDetail.getString(FetchUSerDetail.getColumnIndex("Log_Values"));
                Loginstatus = session_name;
                break;
            }
            FetchUSerDetail.close();
            Gson gson = new Gson();
            Type type = (new TypeToken<List<CustomerMe>>() {
            }).getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(Loginstatus, type);

            ProgressDialog mProgressDialog = new ProgressDialog(TourPlanView.this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> QueryString = new HashMap<>();
            QueryString.put("axn", "get/tpdetail");
            JSONObject obj = new JSONObject();

            // The body is built without an inner try; the method-wide catch covers any failure
            // here.
            obj.put("SF", hospcode);
            obj.put("Month", String.valueOf(monthcurrent));
            obj.put("Year", String.valueOf(year));
            obj.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            if (!common_class.isNetworkAvailable(getApplicationContext())) {
                common_class.showToastMSG(TourPlanView.this,getString(R.string.nointernetcnnection), 3);
            }
            AppConfig.getInstance(getApplicationContext());
            Call<JsonArray> responseBodyCall = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), QueryString, obj.toString());
            Log.d("tour Request", obj.toString());
            responseBodyCall.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    Log.d("tour:Code", response.code() + " - " + response.toString());
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 || response.code() == 201) {
                        String responseString;
                        Log.d("tour:Res", response.body().toString());
                        try {
                            JSONArray jsonarra = new JSONArray(response.body().toString());
                            responseString = response.body().toString();

                            if (!(responseString.equals("[]") || responseString.equals("") || responseString.equals(null))) {
                                JSONObject jsonObject = jsonarra.getJSONObject(0);
                                String tpDatas = jsonObject.getString("TPDatas");
                                JSONArray jarray = new JSONArray(tpDatas);
                                status = jsonObject.getString("status");


                                rjt_reason = jsonObject.getString("Reject_reason");
                                // SharedPreference
                                Context pref = Context;
                                sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                editor.putString("statuskey", status);
                                editor.commit();

                                if (Integer.parseInt(status) == 1) {
                                    approvalBut.setVisibility(View.GONE);
                                    if (Shared_Preference_Common.getTP_Mandatory_NeedFromSP(TourPlanView.this).equalsIgnoreCase("0")) {
                                        reject_card.setVisibility(View.VISIBLE);
                                        rejectiontxt.setText(Html.fromHtml("<font color=#000000>Status</font> : <font color=#0000FF>TP Approval Pending</font>"));
                                    } else {
                                        reject_card.setVisibility(View.VISIBLE);
                                        String TPCompleted = getResources().getString(R.string.TPCompleted) + " / " + getResources().getString(R.string.TPApprovalPending);
                                        String TPCompleted_color = "<font color=#010ebe>" + TPCompleted + "</font>";
                                        rejectiontxt.setText(Html.fromHtml("<font color=#000000>Status</font> : " + TPCompleted_color));
                                    }
                                } else if (Integer.parseInt(status) == 2) {
                                    approvalBut.setVisibility(View.GONE);
                                    if (Shared_Preference_Common.getTP_Mandatory_NeedFromSP(TourPlanView.this).equalsIgnoreCase("0")) {
                                        String msg_text = resources.getString(R.string.tp_rejct_reason);
                                        String msg_val = rjt_reason;
                                        String red_txt = "<font color=#000000>" + msg_text + "</font>";
                                        String red_txt1 = "<font color=#cc2311>" + msg_val + "</font>";
                                        rejectiontxt.setText(Html.fromHtml(red_txt + " : " + red_txt1));
                                        reject_card.setVisibility(View.VISIBLE);
                                    } else {
                                        String rejected_text = resources.getString(R.string.tp_rejct_reason);
                                        String msg_val = rjt_reason;
                                        String red_txt = "<font color=#000000>" + rejected_text + "</font>";
                                        String red_txt1 = "<font color=#cc2311>" + msg_val + "</font>";
                                        rejectiontxt.setText(Html.fromHtml(red_txt + " : " + red_txt1));
                                        reject_card.setVisibility(View.VISIBLE);
                                    }
                                } else if (Integer.parseInt(status) == 3) {
                                    approvalBut.setVisibility(View.GONE);
                                    if (Shared_Preference_Common.getTP_Mandatory_NeedFromSP(TourPlanView.this).equalsIgnoreCase("0")) {
                                        reject_card.setVisibility(View.VISIBLE);
                                        rejectiontxt.setText(Html.fromHtml("<font color=#000000>Status</font> : <font color=#228B22>TP Approved</font>"));
                                    } else {
                                        reject_card.setVisibility(View.VISIBLE);
                                        rejectiontxt.setText(Html.fromHtml("<font color=#000000>Status</font> : <font color=#228B22>TP Completed</font>"));
                                    }
                                } else if (Integer.parseInt(status) == 0) {
                                    approvalBut.setVisibility(View.GONE);
                                    reject_card.setVisibility(View.VISIBLE);
                                    rejectiontxt.setText(Html.fromHtml("<font color=#000000>Status</font> : <font color=#0000FF>TP Planning</font>"));
                                } else {
                                    approvalBut.setVisibility(View.GONE);
                                    reject_card.setVisibility(View.GONE);
                                }
                                // setEvents2 draws the month and year fields rather than
                                // monthnumber, because the current month is tracked there.
                                setEvents2(tpDatas);
                                strcur = tpDatas;
                                parseJsonDatatodaycalls2(strcur);

                            } else {
                                // TourPlanView.this.year is needed because the local year declared
                                // in this method shadows the field.
                                CalendarCollection.date_collection_arr.clear();
                                adapter = new GridCellAdapter(getApplicationContext(), R.id.date,
                                        month, TourPlanView.this.year, CalendarCollection.date_collection_arr, type1);
                                adapter.notifyDataSetChanged();
                                calendarView.setAdapter(adapter);
                                approvalBut.setVisibility(View.GONE);
                                reject_card.setVisibility(View.VISIBLE);
                                String TPApprovalPending = getResources().getString(R.string.TPnotPlanning);
                                String TPApprovalPending_color = "<font color=#0000FF>" + TPApprovalPending + "</font>";
                                rejectiontxt.setText(Html.fromHtml("<font color=#000000>Status</font> : " + TPApprovalPending_color));
                                tplist.clear();
                                tpadap_view.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                        }
                    } else {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("tour:Res", "1112222233333444");
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Log.d("tour:Failure", t.toString());
                    adapter = new GridCellAdapter(getApplicationContext(), R.id.date,
                            month, TourPlanView.this.year, CalendarCollection.date_collection_arr, type1);
                    adapter.notifyDataSetChanged();
                    calendarView.setAdapter(adapter);
                    approvalBut.setVisibility(View.GONE);
                    // The current-month failure path also hides the whole status card.
                    reject_card.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        tpadap_view = new TP_View_Adapter(tplist, TourPlanView.this, new OnTpeventclicklistener() {
            @Override
            public void onTpItemClick(TourPlanCalenderModel tourPlanCalenderModel) {

            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_tp.setLayoutManager(mLayoutManager);
        rv_tp.setItemAnimator(new DefaultItemAnimator());
        rv_tp.setAdapter(tpadap_view);
    }

    /**
     * Loads the month after now; used by the next arrow, onResume and tpdata.
     */
    public void today_tourplan3(String hquat_sf) {
        try {
            String hospcode = hquat_sf;
            Log.d("Check plan",monthstatus);
            String Loginstatus="";
            Cursor FetchUSerDetail = new SQLite(TourPlanView.this).FetchLoginDetails();
            _calendar = Calendar.getInstance(Locale.getDefault());
            // MONTH + 2 turns the 0-based current month into the 1-based next month. Example: in
            // June MONTH is 5, so 7 is sent. 13 comes only from December and wraps to month 1 of
            // the next year.
            int monthcurrent = _calendar.get(Calendar.MONTH)+2;
            int year = _calendar.get(Calendar.YEAR);
            if (monthcurrent==13)
            {
                monthcurrent=1;
                year++;
            }
            while (FetchUSerDetail.moveToFirst()) {
                String session_name = FetchUSerDetail.getString(FetchUSerDetail.getColumnIndex("Log_Values"));
                Loginstatus = session_name;
                break;
            }
            FetchUSerDetail.close();
            Gson gson = new Gson();
            Type type = (new TypeToken<List<CustomerMe>>() {
            }).getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(Loginstatus, type);
            ProgressDialog mProgressDialog = new ProgressDialog(TourPlanView.this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> QueryString = new HashMap<>();
            QueryString.put("axn", "get/tpdetail");
            JSONObject obj = new JSONObject();
            try {
                obj.put("SF", hospcode);
                obj.put("Month", String.valueOf(monthcurrent));
                obj.put("Year", String.valueOf(year));
                obj.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                if (!common_class.isNetworkAvailable(getApplicationContext())) {
                    common_class.showToastMSG(TourPlanView.this,getString(R.string.nointernetcnnection), 3);
                }
                AppConfig.getInstance(getApplicationContext());
                Call<JsonArray> responseBodyCall = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), QueryString, obj.toString());
                Log.d("tour Request", obj.toString());
                responseBodyCall.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("tour:Code", response.code() + " - " + response.toString());
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        if (response.code() == 200 || response.code() == 201) {
                            String responseString;
                            Log.d("tour:Res", response.body().toString());
                            try {
                                JSONArray jsonarra = new JSONArray(response.body().toString());
                                responseString = response.body().toString();
                                if (!(responseString.equals("[]") || responseString.equals("") || responseString.equals(null))) {
                                    JSONObject jsonObject = jsonarra.getJSONObject(0);
                                    String tpDatas = jsonObject.getString("TPDatas");
                                    JSONArray jarray = new JSONArray(tpDatas);
                                    status = jsonObject.getString("status");
                                    rjt_reason = jsonObject.getString("Reject_reason");
                                    // SharedPreference
                                    Context pref = Context;
                                    sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                    editor.putString("statuskey", status);
                                    editor.commit();
                                    if (Integer.parseInt(status) == 1) {
                                        approvalBut.setVisibility(View.GONE);
                                        if (Shared_Preference_Common.getTP_Mandatory_NeedFromSP(TourPlanView.this).equalsIgnoreCase("0")) {
                                            reject_card.setVisibility(View.VISIBLE);
                                            rejectiontxt.setText(Html.fromHtml("<font color=#000000>Status</font> : <font color=#0000FF>TP Approval Pending</font>"));
                                        } else {
                                            reject_card.setVisibility(View.VISIBLE);
                                            String TPCompleted = getResources().getString(R.string.TPCompleted) + " / " + getResources().getString(R.string.TPApprovalPending);
                                            String TPCompleted_color = "<font color=#010ebe>" + TPCompleted + "</font>";
                                            rejectiontxt.setText(Html.fromHtml("<font color=#000000>Status</font> : " + TPCompleted_color));
                                        }
                                    } else if (Integer.parseInt(status) == 2) {
                                        approvalBut.setVisibility(View.GONE);
                                        if (Shared_Preference_Common.getTP_Mandatory_NeedFromSP(TourPlanView.this).equalsIgnoreCase("0")) {
                                            String msg_text = resources.getString(R.string.tp_rejct_reason);
                                            String msg_val = rjt_reason;
                                            String red_txt = "<font color=#000000>" + msg_text + "</font>";
                                            String red_txt1 = "<font color=#cc2311>" + msg_val + "</font>";
                                            rejectiontxt.setText(Html.fromHtml(red_txt + " : " + red_txt1));
                                            reject_card.setVisibility(View.VISIBLE);
                                        } else {
                                            String rejected_text = resources.getString(R.string.tp_rejct_reason);
                                            String msg_val = rjt_reason;
                                            String red_txt = "<font color=#000000>" + rejected_text + "</font>";
                                            String red_txt1 = "<font color=#cc2311>" + msg_val + "</font>";
                                            rejectiontxt.setText(Html.fromHtml(red_txt + " : " + red_txt1));
                                            reject_card.setVisibility(View.VISIBLE);
                                        }
                                    } else if (Integer.parseInt(status) == 3) {
                                        approvalBut.setVisibility(View.GONE);
                                        if (Shared_Preference_Common.getTP_Mandatory_NeedFromSP(TourPlanView.this).equalsIgnoreCase("0")) {
                                            reject_card.setVisibility(View.VISIBLE);
                                            rejectiontxt.setText(Html.fromHtml("<font color=#000000>Status</font> : <font color=#228B22>TP Approved</font>"));
                                        } else {
                                            reject_card.setVisibility(View.VISIBLE);
                                            rejectiontxt.setText(Html.fromHtml("<font color=#000000>Status</font> : <font color=#228B22>TP Completed</font>"));
                                        }
                                    } else if (Integer.parseInt(status) == 0) {
                                        approvalBut.setVisibility(View.GONE);
                                        reject_card.setVisibility(View.VISIBLE);
                                        rejectiontxt.setText(Html.fromHtml("<font color=#000000>Status</font> : <font color=#0000FF>TP Planning</font>"));
                                    } else {
                                        approvalBut.setVisibility(View.GONE);
                                        reject_card.setVisibility(View.GONE);
                                    }
                                    // setEvents3 draws monthnumber+1 and yearnumber, where
                                    // monthnumber holds the current month 1-based as set by the
                                    // caller.
                                    setEvents3(tpDatas);
                                    strcur = tpDatas;
                                    parseJsonDatatodaycalls3(strcur);
                                } else {

                                    CalendarCollection.date_collection_arr.clear();
                                    // Empty result: events are cleared, the next month is drawn
                                    // empty from monthnumber+1, and TPnotPlanning is shown.
                                    adapter = new GridCellAdapter(getApplicationContext(), R.id.date,
                                            monthnumber+1, yearnumber, CalendarCollection.date_collection_arr, type1);
                                    adapter.notifyDataSetChanged();
                                    calendarView.setAdapter(adapter);
                                    tplist.clear();
                                    approvalBut.setVisibility(View.GONE);
                                    reject_card.setVisibility(View.VISIBLE);
                                    String TPApprovalPending = getResources().getString(R.string.TPnotPlanning);
                                    String TPApprovalPending_color = "<font color=#0000FF>" + TPApprovalPending + "</font>";
                                    rejectiontxt.setText(Html.fromHtml("<font color=#000000>Status</font> : " + TPApprovalPending_color));
                                    tpadap_view.notifyDataSetChanged();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (mProgressDialog.isShowing())
                                    mProgressDialog.dismiss();
                            }
                        } else {
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            Log.d("tour:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("tour:Failure", t.toString());
                        // Failure redraws the next month with the events still held and leaves the
                        // status card untouched.
                        adapter = new GridCellAdapter(getApplicationContext(), R.id.date,
                                monthnumber+1, yearnumber, CalendarCollection.date_collection_arr, type1);
                        adapter.notifyDataSetChanged();
                        calendarView.setAdapter(adapter);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        tpadap_view = new TP_View_Adapter(tplist, TourPlanView.this, new OnTpeventclicklistener() {
            @Override
            public void onTpItemClick(TourPlanCalenderModel tourPlanCalenderModel) {

            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_tp.setLayoutManager(mLayoutManager);
        rv_tp.setItemAnimator(new DefaultItemAnimator());
        rv_tp.setAdapter(tpadap_view);
    }
    /**
     * Towards the past
     */
    private void parseJsonDatatodaycalls4(String data) {
        // Turns TPDatas rows into TourPlanCalenderModel items in tplist, then calls setEvents,
        // which refills the static event list with the same keys setEvents4 just built. The inner
        // catch handles malformed JSON. The outer one catches other failures, such as a
        // non-numeric Day, and shows a toast.
        try {
            try {
                String jsonreq = data;
                JSONArray json = null;

                json = new JSONArray(jsonreq);
                JSONArray jsonarr;
                // An empty TPDatas array leaves tplist as it was, since it is cleared only when
                // rows exist.
                if (json.length() > 0) {
                    tplist.clear();
                    for (int j = 0; j < json.length(); j++) {

                        JSONObject rptObj = json.getJSONObject(j);

                        // DayPlan is itself a JSON array encoded as a string. A non-array value
                        // throws and stops the loop part-way, keeping the rows added so far.
                        jsonarr = new JSONArray(rptObj.getString("DayPlan"));

                        // Each model gets Day, tpmonth, tpday, the DayPlan array text and the
                        // whole row as text, then the fixed values 15, 5, 5, 5 and an empty
                        // string, and Day again parsed as an int.
                        TourPlanCalenderModel hdlist = new TourPlanCalenderModel(rptObj.getString("Day"),
                                rptObj.getString("tpmonth"), rptObj.getString("tpday"), jsonarr.toString(), rptObj.toString(),
                                "15", "5", "5", "5", "",
                                Integer.parseInt(rptObj.getString("Day")));
                        tplist.add(hdlist);
                        // The list adapter is notified after each added row.
                        tpadap_view.notifyDataSetChanged();
                    }

                }
                // setEvents refills CalendarCollection.date_collection_arr but builds no adapter.
                // The grid already drawn still sees the refilled list, because setEventView reads
                // that static list on each getView.
                setEvents(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Exception", e.getMessage());
            Toast.makeText(TourPlanView.this, "Something went wrong  " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Previous month view
     */
    private void parseJsonDatatodaycalls1(String data) {
        // Same row-to-model conversion as parseJsonDatatodaycalls4, run after setEvents1 by
        // today_tourplan1 and today_tourplan5.
        try {
            try {
                String jsonreq = data;
                JSONArray json = null;

                json = new JSONArray(jsonreq);
                JSONArray jsonarr;
                if (json.length() > 0) {
                    tplist.clear();
                    for (int j = 0; j < json.length(); j++) {

                        JSONObject rptObj = json.getJSONObject(j);

                        jsonarr = new JSONArray(rptObj.getString("DayPlan"));

                        TourPlanCalenderModel hdlist = new TourPlanCalenderModel(rptObj.getString("Day"),
                                rptObj.getString("tpmonth"), rptObj.getString("tpday"), jsonarr.toString(), rptObj.toString(),
                                "15", "5", "5", "5", "",
                                Integer.parseInt(rptObj.getString("Day")));
                        tplist.add(hdlist);
                        tpadap_view.notifyDataSetChanged();
                    }

                }
                setEvents(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Exception", e.getMessage());
            Toast.makeText(TourPlanView.this, "Something went wrong  " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Current view
     */
    private void parseJsonDatatodaycalls2(String data) {
        // Same conversion, run after setEvents2 by today_tourplan2.
        try {
            try {
                String jsonreq = data;
                JSONArray json = null;

                json = new JSONArray(jsonreq);
                JSONArray jsonarr;
                if (json.length() > 0) {
                    tplist.clear();
                    for (int j = 0; j < json.length(); j++) {

                        JSONObject rptObj = json.getJSONObject(j);

                        jsonarr = new JSONArray(rptObj.getString("DayPlan"));

                        TourPlanCalenderModel hdlist = new TourPlanCalenderModel(rptObj.getString("Day"),
                                rptObj.getString("tpmonth"), rptObj.getString("tpday"), jsonarr.toString(), rptObj.toString(),
                                "15", "5", "5", "5", "",
                                Integer.parseInt(rptObj.getString("Day")));
                        tplist.add(hdlist);
                        tpadap_view.notifyDataSetChanged();
                    }

                }
                // set events in calendar
                setEvents(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Exception", e.getMessage());
            Toast.makeText(TourPlanView.this, "Something went wrong  " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Future view
     */
    private void parseJsonDatatodaycalls3(String data) {
        // Same conversion, run after setEvents3 by today_tourplan3.
        try {
            try {
                String jsonreq = data;
                JSONArray json = null;

                json = new JSONArray(jsonreq);
                JSONArray jsonarr;
                if (json.length() > 0) {
                    tplist.clear();
                    for (int j = 0; j < json.length(); j++) {

                        JSONObject rptObj = json.getJSONObject(j);

                        jsonarr = new JSONArray(rptObj.getString("DayPlan"));

                        TourPlanCalenderModel hdlist = new TourPlanCalenderModel(rptObj.getString("Day"),
                                rptObj.getString("tpmonth"), rptObj.getString("tpday"), jsonarr.toString(), rptObj.toString(),
                                "15", "5", "5", "5", "",
                                Integer.parseInt(rptObj.getString("Day")));
                        tplist.add(hdlist);
                        tpadap_view.notifyDataSetChanged();
                    }

                }
                setEvents(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Exception", e.getMessage());
            Toast.makeText(TourPlanView.this, "Something went wrong  " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Takes a 1-based month, valid from 1 to 12: 3 returns months[2], the R.string.mar text.
     * setEvents passes the MM part of a parsed date.
     */
    private String getMonthAsString(int i) {
        return months[i - 1];
    }
    @Override
    public void onBackPressed() {
        // Hardware back is ignored; the screen is closed through its back button
    }
    /**
     * Rebuilds the static event list from TPDatas, then draws the grid for monthnumber and
     * yearnumber; used by today_tourplan4.
     */
    public void setEvents4(String data) {
        // remove already existing events before adding the new ones
        try {
            {
                // The list is shared statically with GridCellAdapter, so it is emptied first to
                // drop the earlier month's events.
                if (CalendarCollection.date_collection_arr != null)
                    CalendarCollection.date_collection_arr.clear();
            }
            try {
                String jsonreq = data;
                JSONArray json = null;
                json = new JSONArray(jsonreq);
                if (json.length() > 0) {
                    String date_string = "";
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject rptObj = json.getJSONObject(i);
                        String input_string3 = rptObj.optString("TPDt");
                        // TPDt must match yyyy-MM-dd followed by the literal text 00:00:00. The
                        // date is then reformatted as yyyy-MM-dd and split on hyphens.
                        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
                        Date date = null;
                        try {
                            date = format2.parse(input_string3);
                            SimpleDateFormat format3 = new SimpleDateFormat("yyyy-MM-dd");
                            date_string = format3.format(date);
                            System.out.println("DATE :" + date_string);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String event_date = date_string;
                        String[] separated = event_date.split("-");
                        // parseInt drops leading zeros so the day matches the grid's unpadded day
                        // numbers. Example: a row on day 05 of month 03 gives "5-WHITE-", then the
                        // R.string.mar text, then "-" and the year. printMonth builds the same
                        // text for that cell.
                        int day = Integer.parseInt(separated[2]);
                        String monthPart = separated[1];
                        String year = separated[0];
                        String date_ddmmyyyy = day + "-WHITE-" + getMonthAsString(Integer.parseInt(monthPart)) + "-" + year;

                        // Each entry pairs the cell key with the whole row JSON. Two rows on one
                        // day give two entries with the same key.
                        CalendarCollection.date_collection_arr.add(
                                new CalendarCollection(date_ddmmyyyy, rptObj.toString()));
                    }
                } else {
                    Log.d("tableValues", "no tableValues");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Exception", e.getMessage());
        }

        // monthnumber and yearnumber name the month tpdata selected from lastseen.
        adapter = new GridCellAdapter(getApplicationContext(), R.id.date,
                monthnumber, yearnumber, CalendarCollection.date_collection_arr, type1);
        adapter.notifyDataSetChanged();
        calendarView.setAdapter(adapter);
    }

    /**
     * Same rebuild as setEvents4, used for the previous month by today_tourplan1 and
     * today_tourplan5.
     */
    public void setEvents1(String data) {
        // remove already existing events before adding the new ones
        try {
            {
                if (CalendarCollection.date_collection_arr != null)
                    CalendarCollection.date_collection_arr.clear();
            }
            try {
                String jsonreq = data;
                JSONArray json = null;
                json = new JSONArray(jsonreq);
                if (json.length() > 0) {
                    String date_string = "";
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject rptObj = json.getJSONObject(i);
                        String input_string3 = rptObj.optString("TPDt");
                        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
                        Date date = null;
                        try {
                            date = format2.parse(input_string3);
                            SimpleDateFormat format3 = new SimpleDateFormat("yyyy-MM-dd");
                            date_string = format3.format(date);
                            System.out.println("DATE :" + date_string);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String event_date = date_string;
                        String[] separated = event_date.split("-");
                        int day = Integer.parseInt(separated[2]);
                        String monthPart = separated[1];
                        String year = separated[0];
                        String date_ddmmyyyy = day + "-WHITE-" + getMonthAsString(Integer.parseInt(monthPart)) + "-" + year;
                        CalendarCollection.date_collection_arr.add(
                                new CalendarCollection(date_ddmmyyyy, rptObj.toString()));
                    }
                } else {
                    Log.d("tableValues", "no tableValues");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Exception", e.getMessage());
        }
        // Draws monthnumber and yearnumber, the previous month 1-based as set by the
        // previous-month branches.
        adapter = new GridCellAdapter(getApplicationContext(), R.id.date,
                monthnumber, yearnumber, CalendarCollection.date_collection_arr, type1);
        adapter.notifyDataSetChanged();
        calendarView.setAdapter(adapter);
    }

    /**
     * Same rebuild, used for the current month by today_tourplan2.
     */
    public void setEvents2(String data) {
        // remove already existing events before adding the new ones
        try {
            {
                if (CalendarCollection.date_collection_arr != null)
                    CalendarCollection.date_collection_arr.clear();
            }
            try {
                String jsonreq = data;
                JSONArray json = null;
                json = new JSONArray(jsonreq);
                if (json.length() > 0) {
                    String date_string = "";
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject rptObj = json.getJSONObject(i);
                        String input_string3 = rptObj.optString("TPDt");
                        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
                        Date date = null;
                        try {
                            date = format2.parse(input_string3);
                            SimpleDateFormat format3 = new SimpleDateFormat("yyyy-MM-dd");
                            date_string = format3.format(date);
                            System.out.println("DATE :" + date_string);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String event_date = date_string;
                        String[] separated = event_date.split("-");
                        int day = Integer.parseInt(separated[2]);
                        String monthPart = separated[1];
                        String year = separated[0];
                        String date_ddmmyyyy = day + "-WHITE-" + getMonthAsString(Integer.parseInt(monthPart)) + "-" + year;
                        CalendarCollection.date_collection_arr.add(
                                new CalendarCollection(date_ddmmyyyy, rptObj.toString()));
                    }
                } else {
                    Log.d("tableValues", "no tableValues");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Exception", e.getMessage());
        }
        // Here month and year are the fields, since the loop's String year is out of scope at this
        // point.
        adapter = new GridCellAdapter(getApplicationContext(), R.id.date,
                month, year, CalendarCollection.date_collection_arr, type1);
        adapter.notifyDataSetChanged();
        calendarView.setAdapter(adapter);
    }

    /**
     * Same rebuild, used for the next month by today_tourplan3.
     */
    public void setEvents3(String data) {
        // remove already existing events before adding the new ones
        try {
            {
                if (CalendarCollection.date_collection_arr != null)
                    CalendarCollection.date_collection_arr.clear();
            }
            try {
                String jsonreq = data;
                JSONArray json = null;
                json = new JSONArray(jsonreq);
                if (json.length() > 0) {
                    String date_string = "";
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject rptObj = json.getJSONObject(i);
                        String input_string3 = rptObj.optString("TPDt");
                        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
                        Date date = null;
                        try {
                            date = format2.parse(input_string3);
                            SimpleDateFormat format3 = new SimpleDateFormat("yyyy-MM-dd");
                            date_string = format3.format(date);
                            System.out.println("DATE :" + date_string);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String event_date = date_string;
                        String[] separated = event_date.split("-");
                        int day = Integer.parseInt(separated[2]);
                        String monthPart = separated[1];
                        String year = separated[0];
                        String date_ddmmyyyy = day + "-WHITE-" + getMonthAsString(Integer.parseInt(monthPart)) + "-" + year;
                        CalendarCollection.date_collection_arr.add(
                                new CalendarCollection(date_ddmmyyyy, rptObj.toString()));
                    }
                } else {
                    Log.d("tableValues", "no tableValues");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Exception", e.getMessage());
        }
        // monthnumber+1 converts the stored current month into the next month. Example: in April
        // monthnumber is 4 and May (5) is drawn. In December monthnumber is 0, so 1 is drawn, with
        // yearnumber already advanced.
        adapter = new GridCellAdapter(getApplicationContext(), R.id.date,
                monthnumber+1, yearnumber, CalendarCollection.date_collection_arr, type1);
        adapter.notifyDataSetChanged();
        calendarView.setAdapter(adapter);
    }
    /**
     * Rebuilds the static event list only, without redrawing. It is called at the end of each
     * parse method and marks statusvalue as alreadyfetched for each row.
     */
    public void setEvents(String data) {
        // remove already existing events before adding the new ones
        try {
            {
                if (CalendarCollection.date_collection_arr != null)
                    CalendarCollection.date_collection_arr.clear();
            }
            try {
                String jsonreq = data;
                JSONArray json = null;
                json = new JSONArray(jsonreq);
                if (json.length() > 0) {
                    String date_string = "";
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject rptObj = json.getJSONObject(i);
                        String input_string3 = rptObj.optString("TPDt");
                        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
                        Date date = null;
                        try {
                            date = format2.parse(input_string3);
                            SimpleDateFormat format3 = new SimpleDateFormat("yyyy-MM-dd");
                            date_string = format3.format(date);
                            System.out.println("DATE :" + date_string);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String event_date = date_string;
                        String[] separated = event_date.split("-");
                        int day = Integer.parseInt(separated[2]);
                        String monthPart = separated[1];
                        String year = separated[0];
                        String date_ddmmyyyy = day + "-WHITE-" + getMonthAsString(Integer.parseInt(monthPart)) + "-" + year;
                        CalendarCollection.date_collection_arr.add(
                                new CalendarCollection(date_ddmmyyyy, rptObj.toString()));
                        statusvalue="alreadyfetched";
                    }
                } else {
                    Log.d("tableValues", "no tableValues");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Exception", e.getMessage());
        }
    }

    /**
     * Adapter for the month grid. Each cell is a string day-COLOR-MonthName-year: GREY for padding
     * days from neighbouring months, WHITE for days of the shown month. getView splits it back
     * into parts, and setEventView turns a cell red when its string equals a key in
     * CalendarCollection.date_collection_arr.
     */
    public class GridCellAdapter extends BaseAdapter implements View.OnClickListener {
        /**
         * Added to get 1-based day numbers when counting back into the previous month.
         */
        private static final int DAY_OFFSET = 1;
        /**
         * Same month strings as the activity's months, indexed 0-based here.
         */
        private final String[] months = {getResources().getString(R.string.jan),
                getResources().getString(R.string.feb),
                getResources().getString(R.string.mar),
                getResources().getString(R.string.apr),
                getResources().getString(R.string.may),
                getResources().getString(R.string.june),
                getResources().getString(R.string.july),
                getResources().getString(R.string.aug),
                getResources().getString(R.string.sep),
                getResources().getString(R.string.oct),
                getResources().getString(R.string.nov),
                getResources().getString(R.string.dec)
        };
        /**
         * Days per month for a common year, indexed 0 for January; printMonth adds one day to
         * February in a leap year.
         */
        private final int[] daysOfMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        /**
         * Cell strings in grid order, filled once by printMonth in the constructor.
         */
        private final List<String> list;
        private final Context _Context;
        private final HashMap<String, Integer> eventsPerMonthMap;
        SimpleDateFormat df;
        String curentDateString;
        public ArrayList<CalendarCollection> date_collection_arr;
        String type;
        private int daysInMonth;
        private int currentDayOfMonth;
        private TextView gridcell;
        private ImageView iv_icon;
        private TextView num_events_per_day;
        private int currentWeekDay;
        private Calendar selectedDate;

        /**
         * Captures today's day and weekday and builds the cells for the given month and year.
         * month is 1-based, and 0 is also taken as January. The constructor also resets the
         * activity's statusvalue.
         */
        public GridCellAdapter(Context context, int textViewResourceId, int month, int year, ArrayList<CalendarCollection> date_collection_arr, String type1) {
            super();
            this._Context = context;
            this.date_collection_arr = date_collection_arr;
            this.type = type1;
            this.list = new ArrayList<String>();
            Calendar calendar = Calendar.getInstance();
            // Today's day is compared with each day number in printMonth; the weekday is only
            // stored.
            setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
            setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));
            selectedDate = (Calendar) calendar.clone();
            // curentDateString is today's short month name in the default locale; printMonth
            // compares it with the shown month for today's cell.
            df = new SimpleDateFormat("MMM");
            curentDateString = df.format(selectedDate.getTime());

            // printMonth fills list once, so showing another month means building a new adapter.
            printMonth(month, year);
            eventsPerMonthMap = findNumberOfEventsPerMonth(year, month);
            statusvalue="";
        }

        /**
         * Unlike the activity's version, this index is 0-based: 0 returns the January resource.
         */
        private String getMonthAsString(int i) {
            return months[i];
        }

        /**
         * 0-based index into daysOfMonth.
         */
        private int getNumberOfDaysOfMonth(int i) {
            return daysOfMonth[i];
        }

        @Override
        public String getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Builds the day cells of the given month, padded with days of the
         * neighbouring months.
         */
        private void printMonth(int mm, int yy) {

            // Converts mm to a 0-based index. mm 0 is kept at 0, so it is drawn as January, like
            // mm 1.
            int month = 0;
            if (mm == 0) {
                month = mm;
            } else {
                month = mm - 1;
            }
            int trailingSpaces = 0;
            int daysInPrevMonth = 0;
            int prevMonth = 0;
            int prevYear = 0;
            int nextMonth = 0;
            int nextYear = 0;

            // Day count for the shown month from the table; the leap-year check may add one.
            daysInMonth = getNumberOfDaysOfMonth(month);

            // Calculate the days in previous month

            GregorianCalendar cal = new GregorianCalendar(yy, month, 1);
            // December: the next month wraps to January of yy + 1, and the previous month is
            // November of yy.
            if (month == 11) {
                prevMonth = month - 1;
                daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
                nextMonth = 0;
                prevYear = yy;
                nextYear = yy + 1;

            } else if (month == 0) {
                // January: the previous month is December of yy - 1, and the next month is
                // February of yy.
                prevMonth = 11;
                prevYear = yy - 1;
                nextYear = yy;
                daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
                nextMonth = 1;
            } else {
                // Other months: the neighbours are month - 1 and month + 1 in the same year.
                prevMonth = month - 1;
                nextYear = yy;
                prevYear = yy;

                daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
                nextMonth = month + 1;
            }

            // Calculate the first day of week for the month.

            int currentWeekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;

            // Weeks start on Sunday. DAY_OF_WEEK is 1 for Sunday, so there are 0 leading cells for
            // a Sunday start and 6 for a Saturday start.
            trailingSpaces = currentWeekDay;

            // mm == 2 is February in 1-based terms; in a leap year it gets 29 days.
            if (cal.isLeapYear(cal.get(Calendar.YEAR)) && mm == 2) {
                ++daysInMonth;
            }

            // Trailing Month days
            for (int i = 0; i < trailingSpaces; i++) {
                // Leading cells count back to the end of the previous month. Example: a month
                // starting on Wednesday has 3 leading cells. After a 31-day month they are 29, 30
                // and 31, all GREY.
                list.add((daysInPrevMonth - trailingSpaces + DAY_OFFSET) + i
                        + "-GREY" + "-"
                        + getMonthAsString(prevMonth) + "-" + prevYear);
            }

            if (CalendarCollection.date_collection_arr != null) {
                CalendarCollection.date_collection_arr.size();
            }

            // Current Month Days
            for (int i = 1; i <= daysInMonth; i++) {
                // Whichever branch runs, day i is stored as i-WHITE-Month-yy. This is the same
                // form setEvents builds, which is what lets setEventView match cells.
                if (i == getCurrentDayOfMonth()  ) {
                    if (getMonthAsString(month).equals(curentDateString)) {
                        list.add(i + "-WHITE"+ "-" + getMonthAsString(month) + "-" + yy);
                    } else {
                        list.add(i + "-WHITE" + "-" + getMonthAsString(month) + "-"
                                + yy);
                    }
                } else {
                    list.add(i + "-WHITE" + "-" + getMonthAsString(month) + "-"
                            + yy);
                }
            }

            // Remaining days
            for (int i = 0; i < (list.size() % 7); i++) {

                // The loop bound list.size() % 7 is re-read after every add, so padding continues
                // until the cell count is a multiple of 7. Example: 3 leading cells plus 30 days
                // give 33. 33 % 7 is 5, then 34 % 7 is 6, then 35 % 7 is 0, so two GREY cells, 1
                // and 2, are added.
                list.add((i + 1) + "-GREY" + "-"
                            + getMonthAsString(nextMonth) + "-" + nextYear);

            }
        }

        // Event counts per day are not tracked, so the map is always empty
        private HashMap<String, Integer> findNumberOfEventsPerMonth(int year, int month) {
            HashMap<String, Integer> map = new HashMap<String, Integer>();

            return map;

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Sets the day number, tag and colour of one cell from its cell string, then applies event
         * colouring.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;

            // A supplied convertView is reused; otherwise tpcalendar_item is inflated. The views
            // are looked up again each time either way.
            if (row == null) {
                LayoutInflater inflater = (LayoutInflater) _Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                Context viewContext = Context;
                row = inflater.inflate(R.layout.tpcalendar_item, parent, false);
            }

            // Get a reference to the Day gridcell
            gridcell = (TextView) row.findViewById(R.id.date);
            iv_icon = (ImageView) row.findViewById(R.id.date_icon);

            // Split on hyphens into day, colour, month name and year.
            String[] day_color = list.get(position).split("-");
            String theday = day_color[0];
            String themonth = day_color[2];
            String theyear = day_color[3];

            if ((!eventsPerMonthMap.isEmpty()) && (eventsPerMonthMap != null)) {
                if (eventsPerMonthMap.containsKey(theday)) {
                    num_events_per_day = (TextView) row.findViewById(R.id.num_events_per_day);
                    Integer numEvents = eventsPerMonthMap.get(theday);
                    num_events_per_day.setText(numEvents.toString());

                }
            }


            // Set the Day GridCell
            gridcell.setText(theday);
            // The tag keeps day, month name and year, without the colour.
            gridcell.setTag(theday + "-" + themonth + "-" + theyear);


            // GREY padding cells are drawn light grey and disabled, and WHITE cells are black.
            if (day_color[1].equals("GREY")) {
                gridcell.setTextColor(Color.LTGRAY);
                gridcell.setEnabled(false);
            }
            if (day_color[1].equals("WHITE")) {
                gridcell.setTextColor(Color.BLACK);
            }
            if (day_color[1].equals("BLUE")) {
                gridcell.setTextColor(getResources().getColor(R.color.lightgreen));
            }

            // Called last, so an event match's red overrides the colour just set. GREY cells never
            // match, because every event key contains WHITE.
            setEventView(row, position, gridcell);


            return row;
        }

        @Override
        public void onClick(View view) {
        }

        public int getCurrentDayOfMonth() {
            return currentDayOfMonth;
        }

        /**
         * Assign the current day
         */

        private void setCurrentDayOfMonth(int currentDayOfMonth) {
            this.currentDayOfMonth = currentDayOfMonth;
        }

        public void setCurrentWeekDay(int currentWeekDay) {
            this.currentWeekDay = currentWeekDay;
        }

        public int getCurrentWeekDay() {
            return currentWeekDay;
        }

        /**
         * Compares the cell at pos with every event key; with n events, each cell costs n
         * comparisons. A matching cell's text turns red.
         */
        public void setEventView(View v, int pos, TextView tv) {
            int len = (CalendarCollection.date_collection_arr != null) ? CalendarCollection.date_collection_arr.size() : 0;//guard against a null collection
            for (int i = 0; i < len; i++) {
                String date = CalendarCollection.date_collection_arr.get(i).date;
                // The list.size() > pos check keeps get(pos) within range.
                if (list.size() > pos && list.get(pos).equals(date)) {
                    tv.setTextColor(Color.RED);

                }
            }


        }

    }

    /**
     * Builds a searchable list dialog over subordinate_list. Typing filters that list in place
     * from subordinate_list1. Picking a row makes it the shown member and reloads through tpdata.
     */
    public void showalertsubordinate(){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(TourPlanView.this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogLayout = inflater.inflate(R.layout.dailog_searchablelist, null);
        dialogBuilder.setView(dialogLayout);
        // Outside touches and back do not close it; Close or a pick ends it.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                show_headquaters.setEnabled(true);
                dialog.dismiss();
            }
        });

        EditText et_productsearch_approval = (EditText) dialogLayout.findViewById(R.id.et_productsearch_alert);
        TextView tv_searchheader = (TextView) dialogLayout.findViewById(R.id.tv_searchheader);
        TextView refree=dialogLayout.findViewById(R.id.refree);
        // The hint and header add the fixed words Field Force to the localized search and select
        // labels, and the refree view is hidden.
        et_productsearch_approval.setHint(getResources().getString(R.string.search)+" Field Force");
        tv_searchheader.setText(getResources().getString(R.string.select)+" Field Force");
        refree.setVisibility(View.GONE);

        ListView dailogrv_list = (ListView) dialogLayout.findViewById(R.id.dailogrv_list);
        // The adapter is handed subordinate_list itself, which the search listener rewrites before
        // calling notifyDataSetChanged.
        cuslistadapter adapter = new cuslistadapter(TourPlanView.this, subordinate_list, 0, "0");
        dailogrv_list.setAdapter(adapter);
        // The dialog object is created here, before the listeners, so the item-click handler can
        // close it with cancel.
        final AlertDialog alertDialog = dialogBuilder.create();
        et_productsearch_approval.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change rebuilds subordinate_list from the full subordinate_list1, keeping
                // names that contain the typed text, ignoring case. A row without a name is
                // skipped via the caught JSONException. Example: typing ab keeps names containing
                // ab, AB or Ab.
                subordinate_list.clear();
                for (JSONObject hc : subordinate_list1) {

                    try {
                        String name = hc.getString("name");
                        if (name.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                            subordinate_list.add(hc);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        dailogrv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position refers to the filtered subordinate_list, so the picked row is the
                // one shown at that place.
                JSONObject jsonObject = subordinate_list.get(i);
                show_headquaters.setText(jsonObject.optString("name"));
                DataSF = jsonObject.optString("id");
                nameof = jsonObject.optString("name");
                // tpdata reloads the month chosen by lastseen for the new member.
                tpdata(DataSF);
                Log.d("DataSF", DataSF + " " + nameof);
                // When text had been typed, clearing it fires onTextChanged with an empty string,
                // which every name contains. So subordinate_list is back to the full set before
                // the dialog closes.
                et_productsearch_approval.setText("");
                alertDialog.cancel();

            }
        });
        alertDialog.show();

    }
    /**
     * Makes sfcode the shown member and loads the month given by lastseen. current goes through
     * today_tourplan2, previous through today_tourplan5, and next through today_tourplan3. Any
     * other value is read as Month,Year and goes through today_tourplan4. With TYPE 2, each branch
     * ends with both arrows hidden.
     */
    public void tpdata(String sfcode )
    {
        // Stored in Dcrdatas.tp_sfcode so that the arrows and onResume also fetch for this member.
        Dcrdatas.tp_sfcode=sfcode;
        Log.d("DataSF", Dcrdatas.tp_sfcode);
        // current resets _calendar, month and year to now before today_tourplan2, which draws from
        // them.
        if (lastseen.equals("current"))
        {
            previousmonthbt.setEnabled(true);
            nextmonthbt.setEnabled(true);
            previousmonthbt.setVisibility(View.VISIBLE);
            nextmonthbt.setVisibility(View.VISIBLE);
            _calendar = Calendar.getInstance(Locale.getDefault());
            month = _calendar.get(Calendar.MONTH) + 1;
            year = _calendar.get(Calendar.YEAR);
            currentMonth.setText((monthName[_calendar.get(Calendar.MONTH)])+" "+_calendar.get(Calendar.YEAR));
            monthstatus="current";
            today_tourplan2(Dcrdatas.tp_sfcode);
            if (type.equals("2"))
            {
                previousmonthbt.setVisibility(View.INVISIBLE);
                nextmonthbt.setVisibility(View.INVISIBLE);
            }
        }
        else if (lastseen.equals("previous"))
        {
            // previous uses the same month-back table as the previous arrow to set monthnumber and
            // yearnumber before today_tourplan5, whose callbacks draw them.
            monthstatus="previous";
            Calendar calendar = Calendar.getInstance();
            // The default-locale full month name is matched against the month resources; no match
            // leaves the earlier values.
            String month_name = new SimpleDateFormat("MMMM").format(calendar.getTime());
            if (month_name.equals(getResources().getString(R.string.jan)))
            {
                setmonth=getResources().getString(R.string.dec);
                int year = Calendar.getInstance().get(Calendar.YEAR)-1;
                setyear=String.valueOf(year);
                // January goes back to December: monthnumber 12 and the year minus one.
                monthnumber=12;
                yearnumber=year;
            }
            else if (month_name.equals(getResources().getString(R.string.feb)))
            {
                setmonth=getResources().getString(R.string.jan);
                int year = Calendar.getInstance().get(Calendar.YEAR);
                setyear=String.valueOf(year);
                monthnumber=1;
                yearnumber=year;

            }
            else if (month_name.equals(getResources().getString(R.string.mar)))
            {
                setmonth=getResources().getString(R.string.feb);
                int year = Calendar.getInstance().get(Calendar.YEAR);
                setyear=String.valueOf(year);
                monthnumber=2;
                yearnumber=year;
            }
            else if (month_name.equals(getResources().getString(R.string.apr)))
            {
                setmonth=getResources().getString(R.string.mar);
                int year = Calendar.getInstance().get(Calendar.YEAR);
                setyear=String.valueOf(year);
                monthnumber=3;
                yearnumber=year;
            }
            else if (month_name.equals(getResources().getString(R.string.may)))
            {
                setmonth=getResources().getString(R.string.apr);
                int year = Calendar.getInstance().get(Calendar.YEAR);
                setyear=String.valueOf(year);
                monthnumber=4;
                yearnumber=year;
            }
            else if (month_name.equals(getResources().getString(R.string.june)))
            {
                setmonth=getResources().getString(R.string.may);
                int year = Calendar.getInstance().get(Calendar.YEAR);
                setyear=String.valueOf(year);
                monthnumber=5;
                yearnumber=year;

            }
            else if (month_name.equals(getResources().getString(R.string.july)))
            {
                setmonth=getResources().getString(R.string.june);
                int year = Calendar.getInstance().get(Calendar.YEAR);
                setyear=String.valueOf(year);
                monthnumber=6;
                yearnumber=year;

            }
            else if (month_name.equals(getResources().getString(R.string.aug)))
            {
                setmonth=getResources().getString(R.string.july);
                int year = Calendar.getInstance().get(Calendar.YEAR);
                setyear=String.valueOf(year);
                monthnumber=7;
                yearnumber=year;

            }
            else if (month_name.equals(getResources().getString(R.string.sep)))
            {
                setmonth=getResources().getString(R.string.aug);
                int year = Calendar.getInstance().get(Calendar.YEAR);
                setyear=String.valueOf(year);
                monthnumber=8;
                yearnumber=year;

            }
            else if (month_name.equals(getResources().getString(R.string.oct)))
            {
                setmonth=getResources().getString(R.string.sep);
                int year = Calendar.getInstance().get(Calendar.YEAR);
                setyear=String.valueOf(year);
                monthnumber=9;
                yearnumber=year;


            }
            else if (month_name.equals(getResources().getString(R.string.nov)))
            {
                setmonth=getResources().getString(R.string.oct);
                int year = Calendar.getInstance().get(Calendar.YEAR);
                setyear=String.valueOf(year);
                monthnumber=10;
                yearnumber=year;


            }
            else if (month_name.equals(getResources().getString(R.string.dec)))
            {
                setmonth=getResources().getString(R.string.nov);
                int year = Calendar.getInstance().get(Calendar.YEAR);
                setyear=String.valueOf(year);
                monthnumber=11;
                yearnumber=year;


            }
            monthstatus="previous";
            currentMonth.setText(setmonth+" "+setyear);   // Set the previous month name
            today_tourplan5(Dcrdatas.tp_sfcode);
            previousmonthbt.setEnabled(false);
            nextmonthbt.setEnabled(true);
            previousmonthbt.setVisibility(View.INVISIBLE);
            nextmonthbt.setVisibility(View.VISIBLE);
            if (type.equals("2")) {
                nextmonthbt.setVisibility(View.INVISIBLE);
            }

        }
        else if (lastseen.equals("next"))
        {
            // next: monthnumber holds the current month 1-based, and today_tourplan3 draws
            // monthnumber+1.
            Calendar calendar = Calendar.getInstance();
            String month_name = new SimpleDateFormat("MMMM").format(calendar.getTime());
            String monthforcal="",yearforcal="";
            if (month_name.equals(getResources().getString(R.string.jan)))
            {
                monthforcal=getResources().getString(R.string.feb);
                int year = Calendar.getInstance().get(Calendar.YEAR);
                yearforcal=String.valueOf(year);
                monthnumber=1;
                yearnumber=year;

            }
            else if (month_name.equals(getResources().getString(R.string.feb)))
            {
                monthforcal=getResources().getString(R.string.mar);
                int year = Calendar.getInstance().get(Calendar.YEAR);
                yearforcal=String.valueOf(year);
                monthnumber=2;
                yearnumber=year;

            }
            else if (month_name.equals(getResources().getString(R.string.mar)))
            {
                monthforcal=getResources().getString(R.string.apr);
                int year = Calendar.getInstance().get(Calendar.YEAR);
                yearforcal=String.valueOf(year);
                monthnumber=3;
                yearnumber=year;

            }
            else if (month_name.equals(getResources().getString(R.string.apr)))
            {
                monthforcal=getResources().getString(R.string.may);
                int year = Calendar.getInstance().get(Calendar.YEAR);
                yearforcal=String.valueOf(year);
                monthnumber=4;
                yearnumber=year;

            }
            else if (month_name.equals(getResources().getString(R.string.may)))
            {
                monthforcal=getResources().getString(R.string.june);
                int year = Calendar.getInstance().get(Calendar.YEAR);
                yearforcal=String.valueOf(year);
                monthnumber=5;
                yearnumber=year;

            }
            else if (month_name.equals(getResources().getString(R.string.june)))
            {
                monthforcal=getResources().getString(R.string.july);
                int year = Calendar.getInstance().get(Calendar.YEAR);
                yearforcal=String.valueOf(year);
                monthnumber=6;
                yearnumber=year;

            }
            else if (month_name.equals(getResources().getString(R.string.july)))
            {
                monthforcal=getResources().getString(R.string.aug);
                int year = Calendar.getInstance().get(Calendar.YEAR);
                yearforcal=String.valueOf(year);
                monthnumber=7;
                yearnumber=year;

            }
            else if (month_name.equals(getResources().getString(R.string.aug)))
            {
                monthforcal=getResources().getString(R.string.sep);
                int year = Calendar.getInstance().get(Calendar.YEAR);
                yearforcal=String.valueOf(year);
                monthnumber=8;
                yearnumber=year;

            }
            else if (month_name.equals(getResources().getString(R.string.sep)))
            {
                monthforcal=getResources().getString(R.string.oct);
                int year = Calendar.getInstance().get(Calendar.YEAR);
                yearforcal=String.valueOf(year);
                monthnumber=9;
                yearnumber=year;

            }
            else if (month_name.equals(getResources().getString(R.string.oct)))
            {
                monthforcal=getResources().getString(R.string.nov);
                int year = Calendar.getInstance().get(Calendar.YEAR);
                yearforcal=String.valueOf(year);
                monthnumber=10;
                yearnumber=year;

            }
            else if (month_name.equals(getResources().getString(R.string.nov)))
            {
                monthforcal=getResources().getString(R.string.dec);
                int year = Calendar.getInstance().get(Calendar.YEAR);
                yearforcal=String.valueOf(year);
                monthnumber=11;
                yearnumber=year;

            }
            else if (month_name.equals(getResources().getString(R.string.dec)))
            {
                monthforcal=getResources().getString(R.string.jan);
                int year = Calendar.getInstance().get(Calendar.YEAR)+1;
                yearforcal=String.valueOf(year);
                // December: monthnumber 0, so monthnumber+1 is January, with the next year.
                monthnumber=0;
                yearnumber=year;

            }
            monthstatus="next";
            currentMonth.setText(monthforcal+" "+yearforcal);
            previousmonthbt.setEnabled(true);
            nextmonthbt.setEnabled(false);
            previousmonthbt.setVisibility(View.VISIBLE);
            nextmonthbt.setVisibility(View.INVISIBLE);
            monthstatus="next";
            today_tourplan3(Dcrdatas.tp_sfcode);
            if (type.equals("2")) {
                previousmonthbt.setVisibility(View.INVISIBLE);
            }
        }
        else
        {
            // Any other lastseen is read as month text and year separated by a comma, and the
            // month text must equal one of the month resources exactly. Example: the R.string.apr
            // text, a comma and a year give monthnumber 4 and that year as yearnumber.
            String[] courses = lastseen.split(",");
            if (courses[0].equals(getResources().getString(R.string.jan)))
            {
                monthnumber=1;
                yearnumber=Integer.parseInt(courses[1]);
            }
            else if (courses[0].equals(getResources().getString(R.string.feb)))
            {
                monthnumber=2;
                yearnumber=Integer.parseInt(courses[1]);
            }
            else if (courses[0].equals(getResources().getString(R.string.mar)))
            {
                monthnumber=3;
                yearnumber=Integer.parseInt(courses[1]);
            }
            else if (courses[0].equals(getResources().getString(R.string.apr)))
            {
                monthnumber=4;
                yearnumber=Integer.parseInt(courses[1]);
            }
            else if (courses[0].equals(getResources().getString(R.string.may)))
            {
                monthnumber=5;
                yearnumber=Integer.parseInt(courses[1]);
            }
            else if (courses[0].equals(getResources().getString(R.string.june)))
            {
                monthnumber=6;
                yearnumber=Integer.parseInt(courses[1]);

            }
            else if (courses[0].equals(getResources().getString(R.string.july)))
            {
                monthnumber=7;
                yearnumber=Integer.parseInt(courses[1]);

            }
            else if (courses[0].equals(getResources().getString(R.string.aug)))
            {
                monthnumber=8;
                yearnumber=Integer.parseInt(courses[1]);

            }
            else if (courses[0].equals(getResources().getString(R.string.sep)))
            {
                monthnumber=9;
                yearnumber=Integer.parseInt(courses[1]);

            }
            else if (courses[0].equals(getResources().getString(R.string.oct)))
            {
                monthnumber=10;
                yearnumber=Integer.parseInt(courses[1]);


            }
            else if (courses[0].equals(getResources().getString(R.string.nov)))
            {
                monthnumber=11;
                yearnumber=Integer.parseInt(courses[1]);


            }
            else if (courses[0].equals(getResources().getString(R.string.dec)))
            {
                monthnumber=12;
                yearnumber=Integer.parseInt(courses[1]);


            }

            // beforeprevious marks a view reached from a Month,Year lastseen rather than by the
            // arrows.
            monthstatus="beforeprevious";
            currentMonth.setText(courses[0]+" "+courses[1]);
            // today_tourplan4 sends monthnumber from the table above, with courses[1] as the year,
            // and the title shows both parts.
            today_tourplan4(courses[0],courses[1],Dcrdatas.tp_sfcode);
            previousmonthbt.setEnabled(false);
            nextmonthbt.setEnabled(true);
            previousmonthbt.setVisibility(View.INVISIBLE);
            nextmonthbt.setVisibility(View.VISIBLE);
            if (type.equals("2")) {
                nextmonthbt.setVisibility(View.INVISIBLE);
            }

        }
    }

}
