package com.melratix.sanmedley.activity.tp.activity;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.CalendarCollection;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.storage.SQLite;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds checkable stockist, joint-work and hospital lists for a tour plan from master JSON stored
 * in SQLite. Entries chosen earlier are pre-checked. Tour plan rows are also turned into calendar
 * entries.
 */
public class TourPlanCreateEvent extends AppCompatActivity {

    SQLite SQLite;
    String strClustID2 = "";
    String strHqID2 = "";
    String date = "";
    public ArrayList<Multicheckclass> listSelectedstkt3 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedhosp3 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedjw3 = new ArrayList<>();

    ArrayList<MasterSyncNewModel> list;
    private int i_jw_count2, i_hosp_count2, i_stkt_count2;

    TextView tvjw_count2,tvhosp_count2;

    /**
     * After a pass that had an earlier selection, Jw_list_temp3 and Hosp_list_temp3 receive the
     * full rebuilt list.
     */
    ArrayList<Multicheckclass> Stkt_list_temp3 = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_list_temp3 = new ArrayList<>();

    /**
     * These hold the earlier selection. Entries are matched by getStrid against the master ids.
     */
    ArrayList<Multicheckclass> Stkt_listtemp3 = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_listtemp3 = new ArrayList<>();

    ArrayList<Multicheckclass> Jw_list_temp3 = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_listtemp3 = new ArrayList<>();
    int i;



    /**
     * Each name list and its id list are filled together and kept the same length, with index i in
     * both describing the same entry.
     */
    ArrayList<String> stkt_list3 = new ArrayList<>();
    ArrayList<String> hosp_list3 = new ArrayList<>();

    ArrayList<Multicheckclass> Stkt_list3 = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_list3 = new ArrayList<>();
    ArrayList<Multicheckclass> arrayList1_stkt3;
    ArrayList<Multicheckclass> arrayList1_hosp3;
    ArrayList<Multicheckclass> arrayList1_jw3;

    ArrayList<String> stkt_listid3 = new ArrayList<>();
    ArrayList<String> hosp_listid3 = new ArrayList<>();
    ArrayList<String> stktnamelist3 = new ArrayList<>();
    ArrayList<String> stktnamelistid3 = new ArrayList<>();

    ArrayList<Multicheckclass> Jw_list3 = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_list = new ArrayList<>();
    ArrayList<String> jointwork_list3 = new ArrayList<>();
    ArrayList<String> jointworkid_list3 = new ArrayList<>();

    /**
     * Fills Stkt_list3 and the index-aligned stkt_list3 and stkt_listid3 from the stockist master.
     * Each JSON element gives an "id" and a "name".
     */
    public void parsestk33() {

        String strchemist;

        SQLite db = new SQLite(this);


        // The session JSON comes from the Log_Values column of the first login row.
        Cursor cursor = db.FetchLoginDetails();
        String Ses_Values = null;
        if (cursor.moveToFirst()) {

            Ses_Values = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }

        cursor.close();

        List<CustomerMe> users = new Gson().fromJson(Ses_Values, new TypeToken<List<CustomerMe>>() {
        }.getType());

        // Only the first login entry decides the designation.
        String desig_code = users.get(0).getDesigCode();

        // Only the designation "MR", in any case, reads the master stored under the sf code from
        // shared preferences. Every other designation reads the master stored under strHqID2.
        if (!desig_code.equalsIgnoreCase("MR")) {
            strchemist = getvalues("stockist_master_" +strHqID2 );
        } else {
            strchemist = getvalues("stockist_master_" +Shared_Preference_Common.getsfcodeFromSP(TourPlanCreateEvent.this));

        }


        // The literal text "null" is treated the same as a missing or empty value.
        if (strchemist != null && !strchemist.isEmpty() && !strchemist.equals("null")) {
            Log.d("strchemist1234", strchemist);

            ArrayList<String> str_list = new ArrayList<>();



            // With an earlier selection, matching ids are checked and moved up. Without one, every
            // stockist is listed unchecked.
            if (Stkt_listtemp3.size() > 0) {

                Log.d("parseJsonDatache123", strchemist + " " + Stkt_listtemp3.size());

                try {

                    JSONArray array = new JSONArray(strchemist);

                    stkt_list3.clear();
                    stkt_listid3.clear();
                    Stkt_list3.clear();


                    if (array.length() > 0) {


                        for (int i = 0; i < array.length(); i++) {

                            JSONObject jsonObject = array.getJSONObject(i);

                            String stkt_id = jsonObject.optString("id");
                            String stkt_name = jsonObject.optString("name");

                            stkt_list3.add(stkt_name);
                            stkt_listid3.add(stkt_id);


                        }

                    }


                    // drop duplicate id,name pairs while keeping their order
                    ArrayList<String> temp = new ArrayList<>();
                    Set<String> unique = new LinkedHashSet<>();

                    for (int i = 0; i < stkt_listid3.size(); i++) {

                        // The key is id and name joined by a comma, so only rows where both match
                        // collapse. The same id under two names stays twice. LinkedHashSet keeps
                        // the first-seen order: (1,A),(2,B),(1,A) becomes (1,A),(2,B).
                        unique.add(stkt_listid3.get(i) + "," + stkt_list3.get(i));
                    }

                    temp.clear();
                    temp.addAll(unique);

                    stkt_listid3.clear();
                    stkt_list3.clear();

                    for (int i = 0; i < temp.size(); i++) {

                        // Index 0 of the split is the id and index 1 is the name, matching the
                        // order the key was built in above.
                        String[] str_name=temp.get(i).split(",");
                        stkt_listid3.add(str_name[0]);
                        stkt_list3.add(str_name[1]);

                        Log.d("test sanzy", stkt_list3.get(i) + " " +stkt_listid3.get(i));

                    }

                    for (int i = 0; i < stkt_listid3.size(); i++) {

                        Multicheckclass multicheckclass = new Multicheckclass(stkt_listid3.get(i), stkt_list3.get(i), false);
                        Stkt_list3.add(multicheckclass);

                    }



                    Log.d("String chemist id size ", Stkt_list_temp3.size()+" "+stkt_listid3.size());

                    str_list.clear();
                    Stkt_list3.clear();
                    // Reset here so listSelectedstkt3 holds only the stockists checked in this
                    // pass.
                    listSelectedstkt3.clear();

                    Log.d("Chm_list111", Stkt_list3.size() + "");

                    if (stkt_listid3.size() > 0) {
                        Stkt_list3.clear();

                        // previously selected stockists go to the top, checked
                        for (int i = 0; i < stkt_listid3.size(); i++) {
                            // A stockist counts as selected when str_list grew while scanning
                            // Stkt_listtemp3, meaning some earlier selection has the same id.
                            int previousLength = str_list.size();

                            for (int j = 0; j < Stkt_listtemp3.size(); j++) {


                                if ((Stkt_listtemp3.get(j).getStrid().equals(stkt_listid3.get(i)))) {
                                    String strChemistIds=stkt_listid3.get(i);

                                    str_list.add(strChemistIds);

                                }

                            }

                            if (str_list.size() > previousLength) {

                                Multicheckclass multicheckclass = new Multicheckclass(stkt_listid3.get(i), stkt_list3.get(i), true);
                                // Checked entries are inserted at index 0, so they end up at the
                                // top in reverse master order. Master ids 1,2,3 with 1 and 3
                                // selected give the order 3,1,2.
                                Stkt_list3.add(0, multicheckclass);
                                listSelectedstkt3.add(multicheckclass);

                            } else {

                                Multicheckclass multicheckclass = new Multicheckclass(stkt_listid3.get(i), stkt_list3.get(i), false);
                                Stkt_list3.add(multicheckclass);
                            }

                        }
                        // This records the size of the earlier selection, not how many of those
                        // ids were found in the master list.
                        i_stkt_count2 = Stkt_listtemp3.size();

                        Log.d("Chm_list000", Stkt_list3.size() + "");

                    }


                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }  else {



                    try {

                        JSONArray array = new JSONArray(strchemist);
                        Stkt_list3.clear();

                        if (array.length() > 0) {

                            for (int i = 0; i < array.length(); i++) {

                                JSONObject jsonObject = array.getJSONObject(i);

                                String stkt_id = jsonObject.optString("id");
                                String stkt_name = jsonObject.optString("name");

                                stkt_list3.add(stkt_name);
                                stkt_listid3.add(stkt_id);

                            }

                            ArrayList<String> temp = new ArrayList<>();
                            Set<String> unique = new LinkedHashSet<>();

                            for (int i = 0; i < stkt_listid3.size(); i++) {

                                unique.add(stkt_listid3.get(i) + "," + stkt_list3.get(i));
                            }

                            temp.clear();
                            temp.addAll(unique);

                            stkt_listid3.clear();
                            stkt_list3.clear();

                            for (int i = 0; i < temp.size(); i++) {

                                String[] str_name=temp.get(i).split(",");
                                stkt_listid3.add(str_name[0]);
                                stkt_list3.add(str_name[1]);

                                Log.d("test sanzy", stkt_list3.get(i) + " " +stkt_listid3.get(i));

                            }
                            for (int i = 0; i < stkt_listid3.size(); i++) {

                                Multicheckclass multicheckclass = new Multicheckclass(stkt_listid3.get(i), stkt_list3.get(i), false);
                                Stkt_list3.add(multicheckclass);
                            }


                            Log.d("Chm_list5555",Stkt_list3.size() + "");

                        } else {

                            // An empty master array leaves Stkt_list3 empty but puts one empty
                            // placeholder into the name and id lists.
                            stkt_list3.add("");
                            stkt_listid3.add("");

                        }
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                }

                // A new list is created on each call, holding the same Multicheckclass objects as
                // Stkt_list3.
                arrayList1_stkt3 = new ArrayList<>();
                arrayList1_stkt3.addAll(Stkt_list3);

            }else{

                // When no master data is stored, the placeholder goes into stktnamelist3 and
                // stktnamelistid3, not into the lists built above.
                stktnamelist3.add("");
                stktnamelistid3.add("");
            }

        }


        /**
         * Same flow as parsejw33's stockist counterpart, but for the salesforce master. In the
         * branch with an earlier selection, it also copies the result into Jw_list_temp3.
         */
        public void parsejw33 () {

            String strjw;

            SQLite db = new SQLite(this);


            Cursor cursor = db.FetchLoginDetails();
            String Ses_Values = null;
            if (cursor.moveToFirst()) {

                Ses_Values = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }

            cursor.close();

            List<CustomerMe> users = new Gson().fromJson(Ses_Values, new TypeToken<List<CustomerMe>>() {
            }.getType());

            String desig_code = users.get(0).getDesigCode();

            if (!desig_code.equalsIgnoreCase("MR")) {
                strjw = getvalues("salesforce_master_" +strHqID2 );
            } else {
                strjw = getvalues("salesforce_master_" +Shared_Preference_Common.getsfcodeFromSP(TourPlanCreateEvent.this));

            }


            if (strjw != null && !strjw.isEmpty() && !strjw.equals("null")) {

                Log.d("strjw", strjw);




                if (strjw != null && !strjw.isEmpty() && !strjw.equals("null")) {
                    Log.d("strchemist1234", strjw);

                    ArrayList<String> str_list = new ArrayList<>();

                    if (Jw_listtemp3.size() > 0) {

                        Log.d("parseJsonDatache123", strjw + " " + Jw_listtemp3.size());

                        try {

                            JSONArray array = new JSONArray(strjw);

                            jointwork_list3.clear();
                            jointworkid_list3.clear();
                            Jw_list3.clear();

                            if (array.length() > 0) {
                                Jw_list3.clear();
                                jointwork_list3.clear();
                                jointworkid_list3.clear();

                                for (int i = 0; i < array.length(); i++) {

                                    JSONObject jsonObject = array.getJSONObject(i);

                                    String jw_id = jsonObject.optString("id");
                                    String jw_name = jsonObject.optString("name");

                                    jointworkid_list3.add(jw_id);
                                    jointwork_list3.add(jw_name);

                                }

                            }

                            // drop duplicate id,name pairs while keeping their order
                            ArrayList<String> temp = new ArrayList<>();
                            Set<String> unique = new LinkedHashSet<>();

                            for (int i = 0; i < jointworkid_list3.size(); i++) {

                                unique.add(jointworkid_list3.get(i) + "," + jointwork_list3.get(i));
                            }

                            temp.clear();
                            temp.addAll(unique);

                            jointworkid_list3.clear();
                            jointwork_list3.clear();

                            for (int i = 0; i < temp.size(); i++) {

                                String[] str_name=temp.get(i).split(",");
                                jointworkid_list3.add(str_name[0]);
                                jointwork_list3.add(str_name[1]);
                            }


                            for (int i = 0; i < jointworkid_list3.size(); i++) {

                                Multicheckclass multicheckclass = new Multicheckclass(jointworkid_list3.get(i), jointwork_list3.get(i), false);
                                Jw_list3.add(multicheckclass);

                            }

                            str_list.clear();
                            Jw_list3.clear();
                            listSelectedjw3.clear();

                            if (jointworkid_list3.size() > 0) {
                                Jw_list3.clear();

                                // previously selected joint work entries go to the top, checked
                                for (int i = 0; i < jointworkid_list3.size(); i++) {

                                    // Grows only when some entry in Jw_listtemp3 has this id,
                                    // which marks the entry as checked.
                                    int previousLength = str_list.size();

                                    for (int j = 0; j < Jw_listtemp3.size(); j++) {


                                        if ((Jw_listtemp3.get(j).getStrid().equals(jointworkid_list3.get(i)))) {

                                            String strChemistIds=jointworkid_list3.get(i);

                                            str_list.add(strChemistIds);


                                        }


                                    }

                                    if (str_list.size() > previousLength) {

                                        Multicheckclass multicheckclass = new Multicheckclass(jointworkid_list3.get(i), jointwork_list3.get(i), true);
                                        Jw_list3.add(0, multicheckclass);
                                        listSelectedjw3.add(multicheckclass);

                                    } else {
                                        Multicheckclass multicheckclass = new Multicheckclass(jointworkid_list3.get(i), jointwork_list3.get(i), false);
                                        Jw_list3.add(multicheckclass);

                                    }

                                }

                                // Set to the size of the earlier selection, not to the number of
                                // matches.
                                i_jw_count2 = Jw_listtemp3.size();

                                Log.d("Chm_list000", Jw_list3.size() + "");

                            }

                            // Replaced with the ordered, checked list so later reads see the
                            // current state.
                            Jw_list_temp3.clear();
                            Jw_list_temp3.addAll(Jw_list3);

                        } catch (JSONException e) {

                            e.printStackTrace();
                        }

                    } else {

                        try {

                            JSONArray array = new JSONArray(strjw);
                            jointwork_list3.clear();
                            jointworkid_list3.clear();
                            Jw_list3.clear();

                            if (array.length() > 0) {


                                for (int i = 0; i < array.length(); i++) {

                                    JSONObject jsonObject = array.getJSONObject(i);

                                    String jw_id = jsonObject.optString("id");
                                    String jw_name = jsonObject.optString("name");

                                    jointwork_list3.add(jw_name);
                                    jointworkid_list3.add(jw_id);
                                }

                                ArrayList<String> temp = new ArrayList<>();
                                Set<String> unique = new LinkedHashSet<>();

                                for (int i = 0; i < jointworkid_list3.size(); i++) {

                                    unique.add(jointworkid_list3.get(i) + "," + jointwork_list3.get(i));
                                }

                                temp.clear();
                                temp.addAll(unique);

                                jointworkid_list3.clear();
                                jointwork_list3.clear();

                                for (int i = 0; i < temp.size(); i++) {

                                    String[] str_name=temp.get(i).split(",");
                                    jointworkid_list3.add(str_name[0]);
                                    jointwork_list3.add(str_name[1]);
                                }


                                for (int i = 0; i < jointworkid_list3.size(); i++) {

                                    Multicheckclass multicheckclass = new Multicheckclass(jointworkid_list3.get(i), jointwork_list3.get(i), false);
                                    Jw_list3.add(multicheckclass);

                                }


                                // tvjw_count2 must already be bound to a view before this branch
                                // runs. With no earlier selection, the count starts at zero.
                                tvjw_count2.setText("0");
                                i_jw_count2 = 0;
                                Log.d("Chm_list5555", Jw_list.size() + "");

                            } else {

                                // An empty master array leaves one empty placeholder in each
                                // joint-work list.
                                jointworkid_list3.add("");
                                jointwork_list3.add("");

                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }
                }

                // Rebuilt on every call that finds master data, including when the JSON failed to
                // parse. In that case it copies whatever Jw_list3 holds.
                arrayList1_jw3 = new ArrayList<>();
                arrayList1_jw3.addAll(Jw_list3);

            }else{

                jointwork_list3.add("");
                jointworkid_list3.add("");
            }

        }


        /**
         * Same flow for the hospital master, but only hospitals in the clusters listed in
         * strClustID2 are kept.
         */
        public void parsehosp33 () {

            String strHospital;

            SQLite db = new SQLite(this);


            Cursor cursor = db.FetchLoginDetails();
            String Ses_Values = null;
            if (cursor.moveToFirst()) {

                Ses_Values = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }

            cursor.close();

            List<CustomerMe> users = new Gson().fromJson(Ses_Values, new TypeToken<List<CustomerMe>>() {
            }.getType());

            String desig_code = users.get(0).getDesigCode();

            if (!desig_code.equalsIgnoreCase("MR")) {
                strHospital = getvalues("Hospital_master_" +strHqID2 );
            } else {
                strHospital = getvalues("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(TourPlanCreateEvent.this));

            }


            if (strHospital != null && !strHospital.isEmpty() && !strHospital.equals("null")) {

                Log.d("strjw", strHospital);

                // The outer check has already excluded empty and "null" values, so this block
                // always runs when reached.
                if (strHospital != null && !strHospital.equals("null")) {
                    Log.d("strchemist1234", strHospital);

                    ArrayList<String> str_list = new ArrayList<>();

                    if (Hosp_listtemp3.size() > 0) {

                        Log.d("parseJsonDatache123", strHospital + " " + Hosp_listtemp3.size());

                        try {

                            JSONArray array = new JSONArray(strHospital);
                            hosp_list3.clear();
                            hosp_listid3.clear();
                            Hosp_list3.clear();

                            if (array.length() > 0) {
                                Hosp_list3.clear();
                                hosp_list3.clear();
                                hosp_listid3.clear();

                                for (int i = 0; i < array.length(); i++) {

                                    JSONObject jsonObject = array.getJSONObject(i);

                                    String hosp_town_code = jsonObject.optString("town_code");

                                    String strclustID[]=strClustID2.split(",");

                                    // keep hospitals whose town codes include one of the selected clusters
                                    for(int j=0;j<strclustID.length;j++)
                                    {

                                    // Commas are wrapped around both sides so only whole codes
                                    // match. Town code "12,345" matches cluster "345" but not
                                    // "34". An empty strClustID2 splits to one empty entry and
                                    // matches only hospitals whose town_code is empty or missing.
                                    if((","+hosp_town_code+",").contains(","+strclustID[j]+","))
                                    {

                                        String hosp_id = jsonObject.optString("id");
                                        String hosp_name = jsonObject.optString("name");

                                    hosp_list3.add(hosp_name);
                                    hosp_listid3.add(hosp_id);

                                    }
                                    }

                                }


                            }


                            // drop duplicate id,name pairs while keeping their order
                            ArrayList<String> temp = new ArrayList<>();
                            Set<String> unique = new LinkedHashSet<>();

                            for (int i = 0; i < hosp_listid3.size(); i++) {

                                unique.add(hosp_listid3.get(i) + "," + hosp_list3.get(i));
                            }

                            temp.clear();
                            temp.addAll(unique);

                            hosp_listid3.clear();
                            hosp_list3.clear();

                            for (int i = 0; i < temp.size(); i++) {

                                String[] str_name = temp.get(i).split(",");
                                hosp_listid3.add(str_name[0]);
                                hosp_list3.add(str_name[1]);
                            }

                            for (int i = 0; i < hosp_listid3.size(); i++) {

                                Multicheckclass multicheckclass = new Multicheckclass(hosp_listid3.get(i), hosp_list3.get(i), false);
                                Hosp_list3.add(multicheckclass);

                            }

                            str_list.clear();
                            Hosp_list3.clear();
                            // Reset here so listSelectedhosp3 holds only the hospitals checked in
                            // this pass.
                            listSelectedhosp3.clear();


                            Log.d("Chm_list111", Hosp_list3.size() + "");

                            if (hosp_listid3.size() > 0) {
                                Hosp_list3.clear();

                                // previously selected hospitals go to the top, checked
                                for (int i = 0; i < hosp_listid3.size(); i++) {

                                    int previousLength = str_list.size();

                                    for (int j = 0; j < Hosp_listtemp3.size(); j++) {


                                        if ((Hosp_listtemp3.get(j).getStrid().equals(hosp_listid3.get(i)))) {

                                            String strChemistIds=hosp_listid3.get(i);

                                            str_list.add(strChemistIds);


                                        }


                                    }

                                    if (str_list.size() > previousLength) {

                                        Multicheckclass multicheckclass = new Multicheckclass(hosp_listid3.get(i), hosp_list3.get(i), true);
                                        Hosp_list3.add(0, multicheckclass);
                                        listSelectedhosp3.add(multicheckclass);

                                    } else {
                                        Multicheckclass multicheckclass = new Multicheckclass(hosp_listid3.get(i), hosp_list3.get(i), false);
                                        Hosp_list3.add(multicheckclass);

                                    }


                                }


                                // Set to the size of the earlier hospital selection, not to the
                                // number of matches.
                                i_hosp_count2 = Hosp_listtemp3.size();

                                Log.d("Chm_list000", Hosp_list3.size() + "");

                            }

                            // Replaced with the ordered, checked list so later reads see the
                            // current state.
                            Hosp_list_temp3.clear();
                            Hosp_list_temp3.addAll(Hosp_list3);

                        } catch (JSONException e) {

                            e.printStackTrace();
                        }

                    } else {

                        try {

                            JSONArray array = new JSONArray(strHospital);

                            hosp_list3.clear();
                            hosp_listid3.clear();
                            Hosp_list3.clear();

                            if (array.length() > 0) {


                                for (int i = 0; i < array.length(); i++) {


                                    JSONObject jsonObject = array.getJSONObject(i);

                                    String hosp_town_code = jsonObject.optString("town_code");

                                    String strclustID[]=strClustID2.split(",");

                                    for(int j=0;j<strclustID.length;j++)
                                    {

                                        if((","+hosp_town_code+",").contains(","+strclustID[j]+","))
                                        {

                                            String hosp_id = jsonObject.optString("id");
                                            String hosp_name = jsonObject.optString("name");

                                            hosp_list3.add(hosp_name);
                                            hosp_listid3.add(hosp_id);

                                        }
                                    }

                                }

                                ArrayList<String> temp = new ArrayList<>();
                                Set<String> unique = new LinkedHashSet<>();

                                for (int i = 0; i < hosp_listid3.size(); i++) {

                                    unique.add(hosp_listid3.get(i) + "," + hosp_list3.get(i));
                                }

                                temp.clear();
                                temp.addAll(unique);

                                hosp_listid3.clear();
                                hosp_list3.clear();

                                for (int i = 0; i < temp.size(); i++) {

                                    String[] str_name = temp.get(i).split(",");
                                    hosp_listid3.add(str_name[0]);
                                    hosp_list3.add(str_name[1]);
                                }

                                for (int i = 0; i < hosp_listid3.size(); i++) {

                                    Multicheckclass multicheckclass = new Multicheckclass(hosp_listid3.get(i), hosp_list3.get(i), false);
                                    Hosp_list3.add(multicheckclass);

                                }


                                // tvhosp_count2 must already be bound to a view before this branch
                                // runs.
                                tvhosp_count2.setText("0");
                                i_hosp_count2 = 0;
                                Log.d("Chm_list5555", Hosp_list2.size() + "");

                            } else {

                                // No matching hospitals, or an empty array, leaves one empty
                                // placeholder pair.
                                hosp_listid3.add("");
                                hosp_list3.add("");

                            }

                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }
                }

                arrayList1_hosp3 = new ArrayList<>();
                arrayList1_hosp3.addAll(Hosp_list3);

            }else{

                hosp_list3.add("");
                hosp_listid3.add("");

            }

        }


        /**
         * Uses the SQLite field, not a local instance, so that field must be set first. Rows for
         * tableName are deleted only when checksfcodekey confirms the key. The new values are then
         * inserted.
         */
        private void insertTable (String tableName, String tableValues){

            Cursor cursor = SQLite.getAllMasterSyncData(tableName);
            String valuesInCsv = DatabaseUtils.dumpCursorToString(cursor);
            cursor.close();

            if (valuesInCsv.length() > 0) {

                if (SQLite.checksfcodekey(tableName)) {
                    SQLite.getDelMasterSyncData(tableName);
                }

            }

            System.out.println(tableName + ":" + tableValues);

            SQLite.insertMasterSyncvalues(tableName, tableValues);

        }

        /**
         * Rebuilds the shared static calendar list from a JSON array of tour plan rows, adding one
         * entry per row with its date and the row's full JSON.
         */
        public void setEvents(String tableValues) {

            String requiredFormat="";
            try {

                Log.d("setEvents123", tableValues);

                if (CalendarCollection.date_collection_arr != null) {

                    // Cleared first so the calendar shows only the rows from this response.
                    CalendarCollection.date_collection_arr.clear();

                }
                try {

                    JSONArray array = new JSONArray(tableValues);
                    // An empty array leaves the calendar list empty.
                    if (array.length() > 0) {

                        for (int i = 0; i < array.length(); i++) {

                            JSONObject jsonObject = array.getJSONObject(i);
                            String NewjoinDate = jsonObject.optString("TPDt");

                            // The digits in "00:00:00" are not pattern letters, so they are
                            // matched as literal text. TPDt must carry exactly a midnight time to
                            // parse. Locale.ENGLISH keeps parsing independent of the device
                            // locale.
                            SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
                            Date newDate;
                            try {
                                newDate = dateFormat2.parse(NewjoinDate);
                                String format2 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(newDate);
                                requiredFormat=format2;
                                System.out.println("DATE :" + format2);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // If TPDt fails to parse, requiredFormat keeps the previous row's
                            // date. On the first row it is still empty, so the index below throws
                            // and the outer catch ends the loop, keeping the entries added so far.
                            String NewDatesplit[] = requiredFormat.split("-");
                            String NewdateValue = NewDatesplit[2];
                            String NewMonthValue =  NewDatesplit[1];
                            String NewYearValue = NewDatesplit[0];

                            // Integer.parseInt drops leading zeros, so day "05" becomes 5. The
                            // month is passed as a number to getMonthAsString, and the year stays
                            // as text.
                            String selecteddate = Integer.parseInt(NewdateValue)+ "-WHITE-" + getMonthAsString(Integer.parseInt(NewMonthValue)) + "-" + NewYearValue;
                            CalendarCollection.date_collection_arr.add(new CalendarCollection(selecteddate, jsonObject.toString()));
                            Log.d("selecteddate", "onItemSelected: " + selecteddate);


                        }

                    } else {

                        Log.d("tableValues", "no tableValues");

                    }


                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
            catch (Exception e)
            {
                Log.d("Exception",e.getMessage());
            }


        }


    }
