package com.melratix.sanmedley.activity.tp.activity;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.TimeUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TourPlanCreateEvent extends AppCompatActivity {

    /**
     * Posts each holiday in tpholilyday as a tour plan day for the month chosen by lastseen. Each
     * one is merged into the stored tourplan_previous, tourplan_current or tourplan_next array and
     * queued for offline submission, and the month is then recorded in shared preferences.
     */
    private void SubmitHoliday() {
         {
                try {
                    // With no holidays nothing is read, written or marked.
                    if (tpholilyday.size() > 0) {

                        String tour_plan_get1;
                        // Any lastseen other than previous, current or next yields an empty table
                        // value. In that case the table is never written back, but the offline
                        // queue still receives each holiday.
                        if (lastseen.equalsIgnoreCase("previous")) {
                            tour_plan_get1 = GetTableValues1("tourplan_previous");
                        } else if (lastseen.equalsIgnoreCase("current")) {
                            tour_plan_get1 = GetTableValues1("tourplan_current");
                        } else if (lastseen.equalsIgnoreCase("next")) {
                          tour_plan_get1 = GetTableValues1("tourplan_next");
                        } else {
                            tour_plan_get1 = "";
                        }
                        // JSONArray throws on an empty string, so an empty or missing table value
                        // is parsed as "[]" instead.
                        String JsonPassing = "[]";
                        if (!tour_plan_get1.equalsIgnoreCase("")) {
                            JsonPassing = tour_plan_get1;
                        }
                        JSONArray jsonArray = new JSONArray(JsonPassing);


                        if (jsonArray.length() > 0) {
                            for(int j=0;j< jsonArray.length();j++){
                                JSONObject jsonObject= jsonArray.getJSONObject(j);
                                // TPDt holds a nested JSON string whose "date" field uses
                                // yyyy-MM-dd HH:mm:ss; a missing field throws into the catch
                                // below.
                                String pfullmonth = new JSONObject(jsonObject.getString("TPDt")).getString("date");
                                String DateFrom = TimeUtils.GetConvertedDate("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", pfullmonth);
                                // An entry without IsHolidayPosted takes the same path as one
                                // whose value is anything other than "0".
                                if (jsonObject.has("IsHolidayPosted")) {
                                    if (!jsonObject.getString("IsHolidayPosted").equalsIgnoreCase("0")) {
                                        tpholilyday.remove(DateFrom);
                                    }
                                } else {
                                    tpholilyday.remove(DateFrom);
                                }

                            }
                        }

                        for (int i = 0; i < tpholilyday.size(); i++) {
                            JSONObject jsonObject1 = tpholilyday.get(i);
                            String Dayremarks = jsonObject1.getString("Holiday_Name");
                            String date = jsonObject1.getString("Holiday_Date");

                            String WT_Code = jsonObject1.getString("WTcode");
                            String WT_NAme = jsonObject1.getString("WTname");
                            String FWFlag=jsonObject1.getString("Flag");
                            String Day = GetDateFormat(date);
                            String Month = GetMonthFormat(date);
                            String Year = GetYearFormat(date);
                            String DayDate = GetDateTime(date);
                            String tpmonth = GetDateMonthFormat(date);
                            String tpday = GetDayFormat(date);

                            // An empty SFTP_Date means no lower bound, so every holiday goes
                            // through the else branch below.
                            if (!SFTP_Date.equalsIgnoreCase("")) {
                                String fdate = TimeUtils.GetConvertedDate("yyyy-MM-dd 00:00:00", "yyyy-MM-dd", SFTP_Date);

                                SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd");
                                // Both sides are parsed with the date-only pattern, so time of day
                                // plays no part in the comparison. Holiday_Date must be
                                // yyyy-MM-dd, or parse throws and the catch below stops the loop.
                                Date convertedDate = dates.parse(date);
                                Date convertedDateTwo = dates.parse(fdate);

                                // only holidays on or after the TP start date are posted
                                if (convertedDate.compareTo(convertedDateTwo) > 0 || convertedDate.compareTo(convertedDateTwo) == 0) {

                                    JSONObject json_values = new JSONObject();
                                    // CustomerMeList must hold at least one entry; the first one
                                    // supplies the SF code, name and division for every record.
                                    json_values.put("SFCode", CustomerMeList.get(0).getSFCode());
                                    json_values.put("SFName", CustomerMeList.get(0).getSFName());
                                    json_values.put("Div", CustomerMeList.get(0).getDivisionCode());
                                    json_values.put("Mnth", Month);
                                    json_values.put("Yr", Year);
                                    json_values.put("dayno", Day);
                                    json_values.put("Change_Status", "0");
                                    json_values.put("Rejection_Reason", "");
                                    json_values.put("TPDt", DayDate);
                                    json_values.put("WTCode", WT_Code);
                                    json_values.put("WTCode2", "");
                                    json_values.put("WTCode3", "");
                                    json_values.put("WTName", WT_NAme);
                                    json_values.put("WTName2", "");
                                    json_values.put("WTName3", "");
                                    json_values.put("ClusterCode", "");
                                    json_values.put("ClusterCode2", "");
                                    json_values.put("ClusterCode3", "");
                                    json_values.put("ClusterName", "");
                                    json_values.put("ClusterName2", "");
                                    json_values.put("ClusterName3", "");
                                    json_values.put("ClusterSFNms", "");
                                    json_values.put("ClusterSFs", "");
                                    json_values.put("JWCodes", "");
                                    json_values.put("JWNames", "");
                                    json_values.put("JWCodes2", "");
                                    json_values.put("JWNames2", "");
                                    json_values.put("JWCodes3", "");
                                    json_values.put("JWNames3", "");
                                    json_values.put("Dr_Code", "");
                                    json_values.put("Dr_Name", "");
                                    json_values.put("Dr_two_code", "");
                                    json_values.put("Dr_two_name", "");
                                    json_values.put("Dr_three_code", "");
                                    json_values.put("Dr_three_name", "");
                                    json_values.put("Chem_Code", "");
                                    json_values.put("Chem_Name", "");
                                    json_values.put("Chem_two_code", "");
                                    json_values.put("Chem_two_name", "");
                                    json_values.put("Chem_three_code", "");
                                    json_values.put("Chem_three_name", "");
                                    json_values.put("Stockist_Code", "");
                                    json_values.put("Stockist_Name", "");
                                    json_values.put("Stockist_two_code", "");
                                    json_values.put("Stockist_two_name", "");
                                    json_values.put("Stockist_three_code", "");
                                    json_values.put("Stockist_three_name", "");
                                    json_values.put("Day", Day);
                                    json_values.put("Tour_Month", Month);
                                    json_values.put("Tour_Year", Year);
                                    json_values.put("tpmonth", tpmonth);
                                    json_values.put("tpday", tpday);
                                    json_values.put("DayRemarks", Dayremarks);
                                    json_values.put("DayRemarks2", "");
                                    json_values.put("DayRemarks3", "");
                                    json_values.put("access", "1");
                                    json_values.put("EFlag", "1");
                                    json_values.put("FWFlg", FWFlag);
                                    json_values.put("FWFlg2", "");
                                    json_values.put("FWFlg3", "");
                                    json_values.put("HQCodes", "");
                                    json_values.put("HQNames", "");
                                    json_values.put("HQCodes2", "");
                                    json_values.put("HQNames2", "");
                                    json_values.put("HQCodes3", "");
                                    json_values.put("HQNames3", "");
                                    // Five S letters pad the milliseconds to five digits, so 42 ms
                                    // is written as "00042".
                                    json_values.put("submitted_time", TimeUtils.GetCurrentDateTime("yyyy-MM-dd HH:mm:ss.SSSSS"));
                                    json_values.put("Entry_mode", "Apps");
                                    json_values.put("Approve_mode", "");
                                    json_values.put("Approved_time", "");
                                    json_values.put("app_version", Shared_Preference_Common.getApp_version(this));
                                    json_values.put("Mode", "Android-App");
                                    // jsonArry carries only this holiday, while SelectedTPArray
                                    // below carries the whole stored month.
                                    JSONArray jsonArry = new JSONArray();
                                    jsonArry.put(json_values);

                                    // if there is already details in database,we will fetch and combine the both

                                    String selected_lastseen;
                                    // The stored array is read again for every holiday rather than
                                    // reusing jsonArray from the top, so the merge starts from
                                    // whatever the previous iteration wrote back to the table.
                                    if (lastseen.equalsIgnoreCase("previous")) {
                                        selected_lastseen = GetTableValues1("tourplan_previous");
                                    } else if (lastseen.equalsIgnoreCase("current")) {
                                        selected_lastseen = GetTableValues1("tourplan_current");
                                    } else if (lastseen.equalsIgnoreCase("next")) {
                                        selected_lastseen = GetTableValues1("tourplan_next");
                                    } else {
                                        selected_lastseen = "";
                                    }
                                    String SelectedTPvalues = "[]";
                                    if (!selected_lastseen.equalsIgnoreCase("")) {
                                        SelectedTPvalues = selected_lastseen;
                                    }
                                    JSONArray SelectedTPArray = new JSONArray(SelectedTPvalues);
                                    // An existing entry whose dayno equals Day is removed before
                                    // the holiday entry is appended.
                                    for (int j = 0; j < SelectedTPArray.length(); j++) {
                                        if (Day.equals(SelectedTPArray.getJSONObject(j).get("dayno"))) {
                                            SelectedTPArray.remove(j);
                                        }

                                    }
                                    // The table stores the object built by GetWeekOFF_JsonObjects,
                                    // not json_values; json_values only goes to the offline queue
                                    // below.
                                    SelectedTPArray.put(GetWeekOFF_JsonObjects(Month, Year, Day, DayDate, tpmonth, tpday, WT_Code, WT_NAme, "1", Dayremarks));
                                    if (lastseen.equalsIgnoreCase("previous")) {
                                        TourPlanInsertTable("tourplan_previous", SelectedTPArray.toString());
                                    } else if (lastseen.equalsIgnoreCase("current")) {
                                        TourPlanInsertTable("tourplan_current", SelectedTPArray.toString());
                                    } else if (lastseen.equalsIgnoreCase("next")) {
                                        TourPlanInsertTable("tourplan_next", SelectedTPArray.toString());
                                    }
                                    Log.d("TP_HDJsonArray", SelectedTPArray.toString());


                                    Map<String, String> mQryParam = new HashMap<>();
                                    mQryParam.put("axn", "Save/TP");
                                    mQryParam.put("tpdate", DayDate);
                                    Log.d("mQryParam_TP_Save", mQryParam.toString());
                                    // Each holiday is queued on its own as a one-element array.
                                    // DayDate is read with the pattern "yyyy-MM-dd 00:00:00", and
                                    // only its month digits, for example "03", are passed as the
                                    // last argument.
                                    SQLite.insertofflinetpdataNew(jsonArry.toString(), DayDate, TimeUtils.GetConvertedDate("yyyy-MM-dd 00:00:00", "MM", DayDate));
                                }
                            }
                            else
                            {
                                // With no SFTP_Date set, the holiday gets the same record, merge
                                // and queueing as in the dated branch.
                                JSONObject json_values = new JSONObject();
                                json_values.put("SFCode", CustomerMeList.get(0).getSFCode());
                                json_values.put("SFName", CustomerMeList.get(0).getSFName());
                                json_values.put("Div", CustomerMeList.get(0).getDivisionCode());
                                json_values.put("Mnth", Month);
                                json_values.put("Yr",  Year);
                                json_values.put("dayno", Day);
                                json_values.put("Change_Status", "0");
                                json_values.put("Rejection_Reason", "");
                                json_values.put("TPDt", DayDate);
                                json_values.put("WTCode", WT_Code);
                                json_values.put("WTCode2", "");
                                json_values.put("WTCode3", "");
                                json_values.put("WTName", WT_NAme);
                                json_values.put("WTName2", "");
                                json_values.put("WTName3", "");
                                json_values.put("ClusterCode", "");
                                json_values.put("ClusterCode2", "");
                                json_values.put("ClusterCode3", "");
                                json_values.put("ClusterName", "");
                                json_values.put("ClusterName2", "");
                                json_values.put("ClusterName3", "");
                                json_values.put("ClusterSFNms", "");
                                json_values.put("ClusterSFs", "");
                                json_values.put("JWCodes", "");
                                json_values.put("JWNames", "");
                                json_values.put("JWCodes2", "");
                                json_values.put("JWNames2", "");
                                json_values.put("JWCodes3", "");
                                json_values.put("JWNames3", "");
                                json_values.put("Dr_Code", "");
                                json_values.put("Dr_Name", "");
                                json_values.put("Dr_two_code", "");
                                json_values.put("Dr_two_name", "");
                                json_values.put("Dr_three_code", "");
                                json_values.put("Dr_three_name", "");
                                json_values.put("Chem_Code", "");
                                json_values.put("Chem_Name", "");
                                json_values.put("Chem_two_code", "");
                                json_values.put("Chem_two_name", "");
                                json_values.put("Chem_three_code", "");
                                json_values.put("Chem_three_name", "");
                                json_values.put("Stockist_Code", "");
                                json_values.put("Stockist_Name", "");
                                json_values.put("Stockist_two_code", "");
                                json_values.put("Stockist_two_name", "");
                                json_values.put("Stockist_three_code", "");
                                json_values.put("Stockist_three_name", "");
                                json_values.put("Day", Day);
                                json_values.put("Tour_Month", Month);
                                json_values.put("Tour_Year", Year);
                                json_values.put("tpmonth", tpmonth);
                                json_values.put("tpday", tpday);
                                json_values.put("DayRemarks", Dayremarks);
                                json_values.put("DayRemarks2", "");
                                json_values.put("DayRemarks3", "");
                                json_values.put("access", "1");
                                json_values.put("EFlag", "1");
                                json_values.put("FWFlg", FWFlag);
                                json_values.put("FWFlg2", "");
                                json_values.put("FWFlg3", "");
                                json_values.put("HQCodes", "");
                                json_values.put("HQNames", "");
                                json_values.put("HQCodes2", "");
                                json_values.put("HQNames2", "");
                                json_values.put("HQCodes3", "");
                                json_values.put("HQNames3", "");
                                json_values.put("submitted_time", TimeUtils.GetCurrentDateTime("yyyy-MM-dd HH:mm:ss.SSSSS"));
                                json_values.put("Entry_mode", "Apps");
                                json_values.put("Approve_mode", "");
                                json_values.put("Approved_time", "");
                                json_values.put("app_version", Shared_Preference_Common.getApp_version(this));
                                json_values.put("Mode", "Android-App");
                                JSONArray jsonArry = new JSONArray();
                                jsonArry.put(json_values);

                                // if there is already details in database,we will fetch and combine the both

                                String selected_lastseen;
                                if (lastseen.equalsIgnoreCase("previous")) {
                                    selected_lastseen = GetTableValues1("tourplan_previous");
                                } else if (lastseen.equalsIgnoreCase("current")) {
                                    selected_lastseen = GetTableValues1("tourplan_current");
                                } else if (lastseen.equalsIgnoreCase("next")) {
                                    selected_lastseen = GetTableValues1("tourplan_next");
                                } else {
                                    selected_lastseen = "";
                                }
                                String SelectedTPvalues = "[]";
                                if (!selected_lastseen.equalsIgnoreCase("")) {
                                    SelectedTPvalues = selected_lastseen;
                                }
                                JSONArray SelectedTPArray = new JSONArray(SelectedTPvalues);
                                for (int j = 0; j < SelectedTPArray.length(); j++) {
                                    if (Day.equals(SelectedTPArray.getJSONObject(j).get("dayno"))) {
                                        SelectedTPArray.remove(j);
                                    }

                                }
                                SelectedTPArray.put(GetWeekOFF_JsonObjects(Month, Year, Day, DayDate, tpmonth, tpday, WT_Code, WT_NAme, "1", Dayremarks));
                                if (lastseen.equalsIgnoreCase("previous")) {
                                    TourPlanInsertTable("tourplan_previous", SelectedTPArray.toString());
                                } else if (lastseen.equalsIgnoreCase("current")) {
                                    TourPlanInsertTable("tourplan_current", SelectedTPArray.toString());
                                } else if (lastseen.equalsIgnoreCase("next")) {
                                    TourPlanInsertTable("tourplan_next", SelectedTPArray.toString());
                                }
                                Log.d("TP_HDJsonArray", SelectedTPArray.toString());


                                    SQLite.insertofflinetpdataNew(jsonArry.toString(), DayDate, TimeUtils.GetConvertedDate("yyyy-MM-dd 00:00:00", "MM", DayDate));
                             }

                            // The month marker is written only when the loop reaches the last
                            // holiday; an exception on any earlier holiday skips it. Month comes
                            // from the last holiday in the list, even when that one fell before
                            // SFTP_Date and was not posted.
                            if (i == tpholilyday.size() - 1) {

                                if (lastseen.equalsIgnoreCase("previous")) {
                                    Shared_Preference_Common.putHolidayAutoPostPrev(this, Month);
                                } else if (lastseen.equalsIgnoreCase("current")) {
                                    Shared_Preference_Common.putHolidayAutoPostCurrent(this, Month);
                                } else if (lastseen.equalsIgnoreCase("next")) {
                                    Shared_Preference_Common.putHolidayAutoPostNext(this, Month);
                                }
                            }
                        }


                    }

                } catch (Exception e) {
                    // Any parse or JSON failure, or an empty CustomerMeList, ends the whole run
                    // here. Holidays already written to the table and the offline queue stay
                    // written, and no month marker is stored.
                    e.printStackTrace();
                }


            }
        }

    List<CustomerMe> CustomerMeList;
    SQLite SQLite;
    String lastseen;
    String SFTP_Date;
    String date;
    ArrayList<JSONObject>tpholilyday;
    int i;

}
