package com.melratix.sanmedley.activity.tp.activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.util.TimeUtils;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TourPlanCreateEvent extends AppCompatActivity {
    ArrayList<JSONObject> tpholilyday = new ArrayList<>();
    ArrayList<String> weeklyday = new ArrayList<>();
    List<CustomerMe> CustomerMeList = new ArrayList<>();
    String SFTP_Date, Holiday_WTCode, Holiday_WTName, Holiday_WTFlag,
            WeekOFF_WTCode, WeekOFF_WTName, WeekOFF_Mode;
    int SFTP_DD_Format = 0, SFTP_MM_Format = 0, SFTP_YY_Format = 0;
    String HospNeed;
    String objec;
    String date;
    String lastseen;
    Calendar _calendar ;

    int i;




    /**
     * Fills weeklyday with week-off dates and tpholilyday with the holiday records for one month.
     * A missing source leaves the matching list untouched.
     */
    private void CreateWeekOffHolidayList(String type_holWeek) {
        boolean weekoff=false;


        String Jsongetsweekoff;

        Jsongetsweekoff = GetTableValues1("weekly_off");



        // A null, empty or literal "null" value skips the week-off step. weeklyday is then left
        // holding whatever it had before.
        if (Jsongetsweekoff != null) {
            if (Jsongetsweekoff.isEmpty() || Jsongetsweekoff.equals("null"))//checks the string is empty or not
            {
                weekoff=true;
            }
        }else{
            weekoff=true;
        }
        if(!weekoff)
        {
            try {
                JSONArray jsonArrays = new JSONArray(Jsongetsweekoff);
                if (jsonArrays.length() > 0) {
                    weeklyday.clear();
                    // Only the first weekly_off record is read; any further records are ignored.
                    // weeklyday is cleared only once that record exists.
                    JSONObject jsonObject1 = jsonArrays.getJSONObject(0);
                    WeekOFF_Mode = jsonObject1.getString("Holiday_Mode");
                    WeekOFF_WTCode = jsonObject1.getString("WTcode");
                    WeekOFF_WTName = jsonObject1.getString("WTname");
                    // Holiday_Mode is a comma-separated list of day numbers. Every entry must
                    // parse as an integer with no spaces: a value like "1, 2" throws
                    // NumberFormatException, which the JSONException handler does not catch.
                    String[] separated = WeekOFF_Mode.split(",");

                    // months is the zero-based Calendar month used to build and bound the
                    // calendar, and Mount is the one-based month written into the day strings.
                    // lastseen must be non-null, or the first comparison throws.
                    int counts = 0, Year = 0, months = 0, Mount = 0;
                    // the week-off period follows the last viewed month, not the parameter
                    if (lastseen.equalsIgnoreCase("previous")) {
                        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                        String date1 = df1.format(Calendar.getInstance().getTime());
                        String pre_month = date1;
                        pre_month = GetPreviousDate(pre_month);
                        String monthFormat = GetMonthFormat(pre_month);
                        String yearFormat = GetYearFormat(pre_month);
                        Year = Integer.parseInt(yearFormat);
                        Mount = Integer.parseInt(monthFormat);
                        // A month value of 3 gives Mount 3 and months 2.
                        months = Mount - 1;
                        Log.d("pass_month", date1 + "-" + pre_month + "-" + monthFormat + "-" + yearFormat+"-"+ months);
                    } else if (lastseen.equalsIgnoreCase("current")) {
                        _calendar = Calendar.getInstance(Locale.ENGLISH);
                        Year = _calendar.get(Calendar.YEAR);
                        months = _calendar.get(Calendar.MONTH);
                        Mount = months + 1;
                    } else if (lastseen.equalsIgnoreCase("next")) {
                        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                        String date1 = df1.format(Calendar.getInstance().getTime());
                        String pre_month = date1;
                        pre_month = GetNextDate(pre_month);
                        String monthFormat = GetMonthFormat(pre_month);
                        String yearFormat = GetYearFormat(pre_month);
                        Year = Integer.parseInt(yearFormat);
                        Mount = Integer.parseInt(monthFormat);
                        months = Mount - 1;
                        Log.d("pass_month", date1 + "-" + pre_month + "-" + monthFormat + "-" + yearFormat+ "-"+months);
                    }
                    String addLeaveMonthYear = "";
                    // If parsing fails, the SFTP_* fields keep their earlier values and
                    // addLeaveMonthYear stays "", so no day cutoff is applied.
                    if (!SFTP_Date.equalsIgnoreCase("")) {
                        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH);
                        SimpleDateFormat simpleDateFormat_DD = new SimpleDateFormat("dd", Locale.ENGLISH);
                        SimpleDateFormat simpleDateFormat_MM = new SimpleDateFormat("MM", Locale.ENGLISH);
                        SimpleDateFormat simpleDateFormat_YY = new SimpleDateFormat("yyyy", Locale.ENGLISH);
                        // The pattern "M" gives no zero padding, so the result can equal the int
                        // concatenation Mount + "-" + Year used below, such as 3 and the year
                        // giving "3-" followed by the year.
                        SimpleDateFormat simpleDateFormat_MMYY = new SimpleDateFormat("M-yyyy", Locale.ENGLISH);
                        try {
                            Date date_SFTP = simpleDateFormat1.parse(SFTP_Date);
                            SFTP_DD_Format = Integer.parseInt(simpleDateFormat_DD.format(date_SFTP));
                            SFTP_MM_Format = Integer.parseInt(simpleDateFormat_MM.format(date_SFTP));
                            SFTP_YY_Format = Integer.parseInt(simpleDateFormat_YY.format(date_SFTP));
                            addLeaveMonthYear = simpleDateFormat_MMYY.format(date_SFTP);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }


                    // The loop starts on the 1st and adds one day until MONTH differs from months,
                    // so each day of the target month is visited exactly once.
                    Calendar mycal = new GregorianCalendar(Year, months, 1);
                    while (true) {
                        int weekDay = mycal.get(Calendar.DAY_OF_WEEK);
                        int len = separated.length;
                        // A number repeated in Holiday_Mode adds the same date twice, because
                        // weeklyday is never de-duplicated.
                        for (int i = 0; i < len; i++) {
                            switch (Integer.parseInt(separated[i])) {
                                case 1:
                                    if (weekDay == Calendar.MONDAY) {//monday
                                        // Day strings are unpadded: month 3, day 5 yields
                                        // "<year>-3-5".
                                        String day = String.valueOf(Year + "-" + Mount + "-" + mycal.get(Calendar.DAY_OF_MONTH));
                                        // In the month that holds SFTP_Date, days before its day
                                        // of month are skipped; every other month is taken in
                                        // full.
                                        if (addLeaveMonthYear.equals((Mount + "-" + Year))) {
                                            if (mycal.get(Calendar.DAY_OF_MONTH) >= SFTP_DD_Format) {
                                                weeklyday.add(day);
                                            }
                                        } else {
                                            weeklyday.add(day);
                                        }
                                    }
                                    break;
                                case 2:
                                    if (weekDay == Calendar.TUESDAY) {
                                        String day = String.valueOf(Year + "-" + Mount + "-" + mycal.get(Calendar.DAY_OF_MONTH));
                                        if (addLeaveMonthYear.equals((Mount + "-" + Year))) {
                                            if (mycal.get(Calendar.DAY_OF_MONTH) >= SFTP_DD_Format) {
                                                weeklyday.add(day);
                                            }
                                        } else {
                                            weeklyday.add(day);
                                        }
                                    }
                                    break;
                                case 3:
                                    if (weekDay == Calendar.WEDNESDAY) {
                                        String day = String.valueOf(Year + "-" + Mount + "-" + mycal.get(Calendar.DAY_OF_MONTH));
                                        if (addLeaveMonthYear.equals((Mount + "-" + Year))) {
                                            if (mycal.get(Calendar.DAY_OF_MONTH) >= SFTP_DD_Format) {
                                                weeklyday.add(day);
                                            }
                                        } else {
                                            weeklyday.add(day);
                                        }
                                    }
                                    break;
                                case 4:
                                    if (weekDay == Calendar.THURSDAY) {
                                        String day = String.valueOf(Year + "-" + Mount + "-" + mycal.get(Calendar.DAY_OF_MONTH));
                                        if (addLeaveMonthYear.equals((Mount + "-" + Year))) {
                                            if (mycal.get(Calendar.DAY_OF_MONTH) >= SFTP_DD_Format) {
                                                weeklyday.add(day);
                                            }
                                        } else {
                                            weeklyday.add(day);
                                        }
                                    }
                                    break;
                                case 5:
                                    if (weekDay == Calendar.FRIDAY) {
                                        String day = String.valueOf(Year + "-" + Mount + "-" + mycal.get(Calendar.DAY_OF_MONTH));
                                        if (addLeaveMonthYear.equals((Mount + "-" + Year))) {
                                            if (mycal.get(Calendar.DAY_OF_MONTH) >= SFTP_DD_Format) {
                                                weeklyday.add(day);
                                            }
                                        } else {
                                            weeklyday.add(day);
                                        }
                                    }
                                    break;
                                case 6:
                                    if (weekDay == Calendar.SATURDAY) {
                                        String day = String.valueOf(Year + "-" + Mount + "-" + mycal.get(Calendar.DAY_OF_MONTH));
                                        if (addLeaveMonthYear.equals((Mount + "-" + Year))) {
                                            if (mycal.get(Calendar.DAY_OF_MONTH) >= SFTP_DD_Format) {
                                                weeklyday.add(day);
                                            }
                                        } else {
                                            weeklyday.add(day);
                                        }
                                    }
                                    break;
                                // 1 to 6 map to Monday to Saturday; 7, 0 or any other integer
                                // falls here and is treated as Sunday.
                                default:
                                    if (weekDay == Calendar.SUNDAY) {
                                        String day = String.valueOf(Year + "-" + Mount + "-" + mycal.get(Calendar.DAY_OF_MONTH));
                                        if (addLeaveMonthYear.equals((Mount + "-" + Year))) {
                                            if (mycal.get(Calendar.DAY_OF_MONTH) >= SFTP_DD_Format) {
                                                weeklyday.add(day);
                                            }
                                        } else {
                                            weeklyday.add(day);
                                        }
                                    }
                                    break;
                            }

                        }
                        mycal.add(Calendar.DATE, 1);
                        counts = mycal.get(Calendar.MONTH);
                        if (counts != months) {//filter the month
                            break;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }



        String JsonHolidays;

        JsonHolidays = GetTableValues1("holiday");



        // SFTP_Date is parsed again here, so this section gets its own cutoff even when the
        // week-off step was skipped.
        String addLeaveMonthYear = "";
        // A null, empty or literal "null" value leaves tpholilyday unchanged from earlier calls.
        if (JsonHolidays != null) {
            if (!JsonHolidays.isEmpty())//checks the string is empty or not
            {
                if (!JsonHolidays.equals("null"))//checks the string is empty or not
                {

                    tpholilyday.clear();

                    if (!SFTP_Date.equalsIgnoreCase("")) {
                        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH);
                        SimpleDateFormat simpleDateFormat_DD = new SimpleDateFormat("dd", Locale.ENGLISH);
                        SimpleDateFormat simpleDateFormat_MM = new SimpleDateFormat("MM", Locale.ENGLISH);
                        SimpleDateFormat simpleDateFormat_YY = new SimpleDateFormat("yyyy", Locale.ENGLISH);
                        SimpleDateFormat simpleDateFormat_MMYY = new SimpleDateFormat("M-yyyy", Locale.ENGLISH);
                        try {
                            Date date_SFTP = simpleDateFormat1.parse(SFTP_Date);
                            SFTP_DD_Format = Integer.parseInt(simpleDateFormat_DD.format(date_SFTP));
                            SFTP_MM_Format = Integer.parseInt(simpleDateFormat_MM.format(date_SFTP));
                            SFTP_YY_Format = Integer.parseInt(simpleDateFormat_YY.format(date_SFTP));
                            addLeaveMonthYear = simpleDateFormat_MMYY.format(date_SFTP);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }


                    try {

                        JSONArray jsonArray = new JSONArray(JsonHolidays);
                        int Month = 0, Year = 0;
                        for (int index = 0; index < jsonArray.length(); index++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(index);
                            // Each holiday record must have Holiday_month, Hday, Holiday_Date,
                            // WTcode, WTname and Flag. A missing key throws to the catch below,
                            // which stops the loop but keeps the records already added.
                            String Holiday_month = jsonObject.getString("Holiday_month");
                            String Holiday_day = jsonObject.getString("Hday");
                            String Holiday_Date = jsonObject.getString("Holiday_Date");
                            Holiday_WTCode = jsonObject.getString("WTcode");
                            Holiday_WTName = jsonObject.getString("WTname");
                            // These fields are overwritten for every record, matched or not, so
                            // after the loop they hold the last record's values.
                            Holiday_WTFlag = jsonObject.getString("Flag");
                            // Holidays follow type_holWeek, while week-offs above follow lastseen,
                            // so the two lists can describe different months. Any other value adds
                            // nothing, but the list has already been cleared.
                            if (type_holWeek.equalsIgnoreCase("current")) {
                                _calendar = Calendar.getInstance(Locale.getDefault());
                                Month = _calendar.get(Calendar.MONTH) + 1;
                                Year = _calendar.get(Calendar.YEAR);
                                String yearFormat = GetYearFormat(Holiday_Date);
                                String dymsy = (yearFormat + "-" + Holiday_month);
                                // Month and Year are plain ints, so Holiday_month must be unpadded
                                // (for month 3, "3" and not "03") or the record never matches.
                                if (dymsy.equalsIgnoreCase(Year + "-" + Month)) {
                                    if (addLeaveMonthYear.equals((Month + "-" + Year))) {
                                        // Hday must parse as an integer. Otherwise the exception
                                        // ends the whole loop through the catch below.
                                        if (Integer.parseInt(Holiday_day) >= SFTP_DD_Format) {
                                            tpholilyday.add(jsonObject);
                                        }
                                    } else {
                                        tpholilyday.add(jsonObject);
                                    }
                                }
                                Log.d("holidstatus", dymsy + "--" + Year + "-" + Month);
                            } else if (type_holWeek.equalsIgnoreCase("previous") || type_holWeek.equalsIgnoreCase("next")) {

                                SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                String date1 = df1.format(Calendar.getInstance().getTime());
                                String pre_month = date1;
                                if (type_holWeek.equalsIgnoreCase("next"))
                                    pre_month = GetNextDate(pre_month);
                                else
                                    pre_month = GetPreviousDate(pre_month);
                                String monthFormat = GetMonthFormat(pre_month);
                                String yearFormat = GetYearFormat(pre_month);
                                String dymsy = (GetYearFormat(Holiday_Date) + "-" + Holiday_month);
                                if (dymsy.equalsIgnoreCase(yearFormat + "-" + monthFormat)) {
                                    // This test reuses Month and Year from the "current" branch,
                                    // so in this branch it only matches if a "current" call set
                                    // them earlier in the same loop.
                                    if (addLeaveMonthYear.equals((Month + "-" + Year))) {
                                        if (Integer.parseInt(Holiday_day) >= SFTP_DD_Format) {
                                            tpholilyday.add(jsonObject);
                                        }
                                    } else {
                                        tpholilyday.add(jsonObject);
                                    }
                                }
                                Log.d("holidstatus", yearFormat + "-" + monthFormat + "--" + dymsy);
                            }
                        }


                        Log.d("hollyday", tpholilyday.toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Builds one tour plan day for a week-off or holiday. All visit, cluster, joint-work and HQ
     * slots are blank strings. CustomerMeList must not be empty: get(0) throws outside the
     * JSONException catch.
     */
    private JSONObject GetWeekOFF_JsonObjects(String month_holWeek, String year_holWeek, String pre_Days_wkl, String weekend_type, String tp_month, String tp_day, String HolidayWTCode, String HolidayWTCode1, String holidayFlag, String holidayWTName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SFCode", CustomerMeList.get(0).getSFCode());
            jsonObject.put("SFName", CustomerMeList.get(0).getSFName());
            jsonObject.put("Div", CustomerMeList.get(0).getDivisionCode());

            jsonObject.put("Mnth", month_holWeek);
            jsonObject.put("Yr", year_holWeek);
            jsonObject.put("dayno", pre_Days_wkl);

            jsonObject.put("Change_Status", "0");
            jsonObject.put("Rejection_Reason", "");

            JSONObject inJsonObj = new JSONObject();
            // The date string the caller passes is stored as given, alongside a fixed timezone
            // type and name.
            inJsonObj.put("date", weekend_type);
            inJsonObj.put("timezone_type", "3");
            inJsonObj.put("timezone", "Asia/Kolkata");
            jsonObject.put("TPDt", inJsonObj);

            jsonObject.put("WTCode", HolidayWTCode);
            jsonObject.put("WTCode2", "");
            jsonObject.put("WTCode3", "");
            jsonObject.put("WTName", HolidayWTCode1);
            jsonObject.put("WTName2", "");
            jsonObject.put("WTName3", "");


            jsonObject.put("ClusterCode", "");
            jsonObject.put("ClusterCode2", "");
            jsonObject.put("ClusterCode3", "");
            jsonObject.put("ClusterName", "");
            jsonObject.put("ClusterName2", "");
            jsonObject.put("ClusterName3", "");
            jsonObject.put("ClusterSFNms", "");
            jsonObject.put("ClusterSFs", "");
            jsonObject.put("JWCodes", "");
            jsonObject.put("JWNames", "");
            jsonObject.put("JWCodes2", "");
            jsonObject.put("JWNames2", "");
            jsonObject.put("JWCodes3", "");
            jsonObject.put("JWNames3", "");
            jsonObject.put("Dr_Code", "");
            jsonObject.put("Dr_Name", "");
            jsonObject.put("Dr_two_code", "");
            jsonObject.put("Dr_two_name", "");
            jsonObject.put("Dr_three_code", "");
            jsonObject.put("Dr_three_name", "");
            jsonObject.put("Chem_Code", "");
            jsonObject.put("Chem_Name", "");
            jsonObject.put("Chem_two_code", "");
            jsonObject.put("Chem_two_name", "");
            jsonObject.put("Chem_three_code", "");
            jsonObject.put("Chem_three_name", "");
            jsonObject.put("Stockist_Code", "");
            jsonObject.put("Stockist_Name", "");
            jsonObject.put("Stockist_two_code", "");
            jsonObject.put("Stockist_two_name", "");
            jsonObject.put("Stockist_three_code", "");
            jsonObject.put("Stockist_three_name", "");


            jsonObject.put("Day", pre_Days_wkl);
            jsonObject.put("Tour_Month", month_holWeek);
            jsonObject.put("Tour_Year", year_holWeek);
            jsonObject.put("tpmonth", tp_month);
            jsonObject.put("tpday", tp_day);

            // The holiday name goes into DayRemarks only when the flag is exactly "1"; any other
            // value leaves it blank.
            if (holidayFlag.equalsIgnoreCase("1")) {
                jsonObject.put("DayRemarks", holidayWTName);
            } else {
                jsonObject.put("DayRemarks", "");
            }
            jsonObject.put("DayRemarks2", "");
            jsonObject.put("DayRemarks3", "");
            jsonObject.put("access", "1");
            jsonObject.put("EFlag", "1");
            jsonObject.put("FWFlg", "");
            jsonObject.put("FWFlg2", "");
            jsonObject.put("FWFlg3", "");
            jsonObject.put("HQCodes", "");
            jsonObject.put("HQNames", "");
            jsonObject.put("HQCodes2", "");
            jsonObject.put("HQNames2", "");
            jsonObject.put("HQCodes3", "");
            jsonObject.put("HQNames3", "");
            JSONObject inJsonObjssd = new JSONObject();
            // The submission time is taken at build time, so two calls give different values.
            inJsonObjssd.put("date", TimeUtils.GetCurrentDateTime("yyyy-MM-dd HH:mm:ss.SSSSS"));
            inJsonObjssd.put("timezone_type", "3");
            inJsonObjssd.put("timezone", "Asia/Kolkata");
            jsonObject.put("submitted_time", inJsonObjssd);
            jsonObject.put("Entry_mode", "Apps");
            jsonObject.put("Approve_mode", "");
            jsonObject.put("Approved_time", "");
            // HospNeed and objec must be non-null. When they are "0", the hospital and objective
            // keys are written empty; otherwise they are left out of the object entirely.
            if(HospNeed.equals("0")){
                jsonObject.put("Hosp_Name", "");
                jsonObject.put("Hosp_Code", "");
            }
            if(objec.equals("0")){
                jsonObject.put("ObjectiveCode", "");
                jsonObject.put("ObjectiveName", "");
            }
            jsonObject.put("Mode", "Android-App");
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return jsonObject;
    }
    Context Context;
    Resources resources;
    /**
     * Uses the stored language, or "en" when none is saved. selected() must run before the month
     * names are read, so getResources() returns strings in that language.
     */
    private void LanguageSetup() {
        SharedPreferences shPrefTime =getSharedPreferences("Preference", 0);
        String language=shPrefTime.getString("language_string","");

        if(!language.equals("")){
            selected(language);
            Context = LocaleHelper.setLocale(this, language);

        }else {
            selected("en");
            Context = LocaleHelper.setLocale(this, "en");
        }
        // resources comes from the context LocaleHelper returns, while the month array below reads
        // the activity's own resources.
        resources = Context.getResources();
        months = new String[] {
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
    }
    private String[] months;

    /**
     * Changes the activity's resource configuration in place, so every later getResources() lookup
     * on this activity uses the new locale.
     */
    public void selected(String lang){
        Locale locale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);

    }

    /**
     * With no call to super, the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
