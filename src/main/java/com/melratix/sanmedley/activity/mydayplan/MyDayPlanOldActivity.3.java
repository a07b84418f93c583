package com.melratix.sanmedley.activity.mydayplan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.location.LocationListener;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.navigation.NavigationView;
import com.melratix.sanmedley.Activity_Class.ExpenseEntry;
import com.melratix.sanmedley.Activity_Class.Help_activity;
import com.melratix.sanmedley.Activity_Class.MapActivitymain;
import com.melratix.sanmedley.Activity_Class.Tp_monthlist;
import com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.MasterDataActivity;
import com.melratix.sanmedley.Fragment_Activity.Travel_distance.Distance_travelled;
import com.melratix.sanmedley.NetworkOffline.NetworkUtil;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.FAQActivity;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.LoginActivity;
import com.melratix.sanmedley.activity.complaint.activity.ComplaintFormActivity;
import com.melratix.sanmedley.activity.mastersync.activity.MasterSyncNewActivity;
import com.melratix.sanmedley.activity.tp.activity.TourPlanCalenderActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.storage.SQLite;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyDayPlanOldActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        LocationListener {

    EditText et_worktype;
    NavigationView navigationView;
    TextView tv_Ldot, tv_Ddot, tv_Cdot, tv_Sdot, tv_Udot;
    Resources resources;
    SQLite sqlite;
    SharedPreferences sharedpreferencess;
    Switch switchButton;
    ArrayList<String> worktype_list1 = new ArrayList<>();
    ArrayList<String> worktype_list1id = new ArrayList<>();
    ArrayList<String> worktype_list1flag = new ArrayList<>();
    ArrayList<String> TerrSlFlg_list = new ArrayList<>();
    ArrayList<String> worktype_list11 = new ArrayList<>();
    ArrayList<String> worktype_list1id1 = new ArrayList<>();
    ArrayList<String> worktype_list1terr = new ArrayList<>();
    ArrayList<String> worktype_list1tflag = new ArrayList<>();
    ArrayList<String> worktype_list1WtypCat = new ArrayList<>();
    int i = 0;


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.home) {
            // Dcrdatas fields are static, process-wide state rather than intent extras. They are
            // set before each launch and stay set after this screen is gone.
            if (Shared_Preference_Common.getSp_Target_report_md(this).equals("0")) {
                Dcrdatas.setTagId(29);
                Dcrdatas.custlist = 4;
                Dcrdatas.tarcount = 1;
                Intent homeactivity = new Intent(this, FragmentSwitcherActivity.class);
                startActivity(homeactivity);
            } else {
                Dcrdatas.custlist = 2;
                startActivity(new Intent(getApplicationContext(), HomeActivity.class));
            }
        }
        else if (id == R.id.refresh_location) {
            // Location is captured and shown on the main thread after a 500 ms delay. The toast
            // reads Dcrdatas.Loc_Addr_Pop right after getlocation_status returns.
            new Handler().postDelayed(() -> {
                Dcrdatas.getlocation_status(this);
                Toast.makeText(this, Html.fromHtml(resources.getString(R.string.Loc_cptured) + " : " + Dcrdatas.Loc_Addr_Pop), Toast.LENGTH_LONG).show();
            }, 500);
        }
        else if (id == R.id.tpentrynew) {
            Intent newoff = new Intent(getApplicationContext(), TourPlanCalenderActivity.class);
            newoff.putExtra("tagID", "0");
            newoff.putExtra("TYPE", "1");
            newoff.putExtra("TYPEnew", "1");
            newoff.putExtra("lastseen", "current");
            newoff.putExtra("Skip_mand", "0");
            newoff.putExtra("skip_month", "0");
            startActivity(newoff);
        } else if (id == R.id.missed_date) {
            Dcrdatas.setTagId(15);
            Dcrdatas.missed_intent = 0;
            Dcrdatas.edit_date = "";
            startActivity(new Intent(getApplicationContext(), FragmentSwitcherActivity.class));

        }
        else if (id == R.id.Leave) {
            Dcrdatas.setTagId(47);
            Intent at1 = new Intent(getApplicationContext(), FragmentSwitcherActivity.class);
            at1.putExtra("tagID", 47);
            at1.putExtra("lastseen", "current");
            startActivity(at1);
        } else if (id == R.id.expense_entry) {
            startActivity(new Intent(this, ExpenseEntry.class));
        } else if (id == R.id.travel_dist) {
            startActivity(new Intent(getApplicationContext(), Distance_travelled.class));

        } else if (id == R.id.outbox) {
            Dcrdatas.setTagId(9);
            startActivity(new Intent(getApplicationContext(), FragmentSwitcherActivity.class));
        }
        else if (id == R.id.tpentry) {
            Intent newoff = new Intent(getApplicationContext(), Tp_monthlist.class);
            // tagID is sent as an int here and for Leave, but as a String from tpentrynew. Readers
            // must use the getter that matches each sender.
            newoff.putExtra("tagID", 0);
            startActivity(newoff);

        } else if (id == R.id.nearme) {

            // The map opens only when the connectivity status is above zero. This screen then
            // finishes, so back does not return to it.
            if (NetworkUtil.getConnectivityStatus(this) > 0) {
                Intent newoff = new Intent(getApplicationContext(), MapActivitymain.class);
                newoff.putExtra("tagID", 0);
                startActivity(newoff);
                finish();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internetnotavailable), Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.logout) {

            // When the start/end setting is "0", logout is handed to the checkout confirmation.
            // Otherwise the session is ended at once without asking.
            if (Shared_Preference_Common.getSp_SrtNdSP(this).equals("0")) {
                CheckOutConfirmation();
            } else {

                sharedpreferencess = getSharedPreferences("mypref", 0);
                SharedPreferences.Editor editor = sharedpreferencess.edit();
                // apply() writes in the background. The login screen may start before "nameKey" is
                // on disk, but it reads the in-memory value.
                editor.putString("nameKey", "1");
                editor.apply();
                Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                finish();
            }

        } else if (id == R.id.approval_screen) {
            Dcrdatas.setTagId(12);
            startActivity(new Intent(getApplicationContext(), FragmentSwitcherActivity.class));

        } else if (id == R.id.master_data) {
            startActivity(new Intent(this, MasterDataActivity.class));

        }
        else if (id == R.id.mas_sync) {
            Intent newoff = new Intent(this, MasterSyncNewActivity.class);
            newoff.putExtra("MAS_ID", "1");
            startActivity(newoff);


        } else if (id == R.id.complaint) {
            Intent writer = new Intent(getApplicationContext(), ComplaintFormActivity.class);
            startActivity(writer);

        } else if (id == R.id.faq) {

            startActivity(new Intent(getApplicationContext(), FAQActivity.class));

        } else if (id == R.id.help) {

            startActivity(new Intent(getApplicationContext(), Help_activity.class));

        } else if (id == R.id.report) {
            // Sets cust id "5" and custlist 3 before opening HomeActivity, then finishes this
            // screen.
            Shared_Preference_Common.put_cust_id(this, "5");
            Dcrdatas.custlist = 3;
            startActivity(new Intent(this, HomeActivity.class));
            finish();

        } else if (id == R.id.mapreport) {

            Dcrdatas.setTagId(52);
            startActivity(new Intent(this, FragmentSwitcherActivity.class));
            finish();
        }

        // Every branch reaches this line, so the drawer closes even for items with no handler
        // above, such as mydayplan, precall or rcpanew. Returning true marks the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    public void UpdateNavigationItemCaption(Menu menu) {

        int count;
        sqlite = new SQLite(this);
        count = sqlite.checkcountdcr();

        // Pending outbox count shown beside the outbox item
        TextView view2 = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.outbox));
        view2.setGravity(Gravity.CENTER_VERTICAL);
        view2.setTypeface(null, Typeface.BOLD);
        view2.setTextColor(getResources().getColor(R.color.colorAccent));
        view2.setText(String.valueOf(count));


        // resources must already be assigned, and every listed id must exist in the menu. A
        // missing item makes findItem return null and setTitle throw.
        menu.findItem(R.id.home).setTitle(resources.getString(R.string.home));
        menu.findItem(R.id.mydayplan).setTitle(resources.getString(R.string.mydayplan));
        menu.findItem(R.id.outbox).setTitle(resources.getString(R.string.outbox));
        menu.findItem(R.id.dayremarks).setTitle(resources.getString(R.string.dayactivityremark));
        menu.findItem(R.id.Leave).setTitle(resources.getString(R.string.leave));
        menu.findItem(R.id.tpentrynew).setTitle(resources.getString(R.string.tourplan));
        menu.findItem(R.id.travel_dist).setTitle(resources.getString(R.string.trvl_dist));
        menu.findItem(R.id.missed_date).setTitle(resources.getString(R.string.missed_date));
        menu.findItem(R.id.expense_entry).setTitle(resources.getString(R.string.expense_entry));
        menu.findItem(R.id.precall).setTitle(resources.getString(R.string.precall));
        menu.findItem(R.id.nearme).setTitle(resources.getString(R.string.nearme));
        menu.findItem(R.id.rcpanew).setTitle(resources.getString(R.string.rcpa));
        menu.findItem(R.id.mas_sync).setTitle(resources.getString(R.string.master_sync));
        menu.findItem(R.id.faq).setTitle(resources.getString(R.string.faq));
        menu.findItem(R.id.complaint).setTitle(resources.getString(R.string.writer));
        menu.findItem(R.id.help).setTitle(resources.getString(R.string.help));
        menu.findItem(R.id.report).setTitle(resources.getString(R.string.reports));
        menu.findItem(R.id.sundayholiday).setTitle(resources.getString(R.string.sundayholiday));
        menu.findItem(R.id.refresh_location).setTitle(resources.getString(R.string.loc_rfsh));
        menu.findItem(R.id.approval_screen).setTitle(resources.getString(R.string.Approvals));
        menu.findItem(R.id.master_data).setTitle(resources.getString(R.string.Master_Data));
        menu.findItem(R.id.logout).setTitle(resources.getString(R.string.Logout));
    }

    /**
     * Walks the whole view tree depth-first and logs the text of every TextView leaf, EditText
     * included. ViewGroups are never logged themselves. Any exception stops the walk and is only
     * printed.
     */
    public static void findViews(View root) {
        try {
            if (root instanceof ViewGroup) {
                final ViewGroup viewGroup = (ViewGroup) root;
                for (int i = 0; i < viewGroup.getChildCount(); i++)
                    findViews(viewGroup.getChildAt(i));
            } else {
                if (root instanceof TextView)
                    Log.d("Textview", ((TextView) root).getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // True whenever any network is active. That does not show the network can reach a server.
        return cm.getActiveNetworkInfo() != null;
    }


    /**
     * The location dot appears when its setting is "0"; the other four appear when theirs is "1".
     * This method only ever shows dots and never hides one already visible.
     */
    public void AppIdentify() {
        if (Shared_Preference_Common.getGeoChkFromSP(this).equalsIgnoreCase("0")) {
            tv_Ldot.setVisibility(View.VISIBLE);
        }

        if (Shared_Preference_Common.getgeofencingneedFromSP(this).equalsIgnoreCase("1")) {
            tv_Ddot.setVisibility(View.VISIBLE);
        }
        if (Shared_Preference_Common.getgeofencingcheFromSP(this).equalsIgnoreCase("1")) {
            tv_Cdot.setVisibility(View.VISIBLE);
        }
        if (Shared_Preference_Common.getgeofencingstockFromSP(this).equalsIgnoreCase("1")) {
            tv_Sdot.setVisibility(View.VISIBLE);
        }
        if (Shared_Preference_Common.getgeofencingunlistedFromSP(this).equalsIgnoreCase("1")) {
            tv_Udot.setVisibility(View.VISIBLE);
        }
    }

    private int MyDayPlanStatus() {

        // 2 is returned when no plan is stored, when the stored text is "null" or "[]", and when
        // no entry carries a flag.
        int MypLnStNew = 2;
        String jsonresp = GetSQLiteData("mypln");

        if (!jsonresp.isEmpty() && !jsonresp.equals("null") && !jsonresp.equals("[]")) {


            try {
                JSONArray jsonArray = new JSONArray(jsonresp);

                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject c = jsonArray.getJSONObject(i);
                        // Entries are read in order, and the last one with a non-empty TpVwFlg
                        // wins. A missing key throws JSONException and keeps the value found so
                        // far. A non-numeric flag throws NumberFormatException, which this catch
                        // does not handle.
                        if (!c.getString("TpVwFlg").equalsIgnoreCase("")) {
                            MypLnStNew = Integer.parseInt(c.getString("TpVwFlg"));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return MypLnStNew;
    }

    private void ParseJsonWorkTypeData(String jsonresp) {

        // The planned-only path runs only when TP-based DCR is "0", no deviation has been approved
        // and the switch is off. Any other combination falls through to the else branch, which
        // loads every work type marked for DCR.
        if (Shared_Preference_Common.getSp_TPbasedDCR(this).equals("0") && !Dcrdatas.str_Deviation_Approved.equalsIgnoreCase("1") && !switchButton.isChecked()) {


            try {

                // All nine lists are cleared together and always filled together so one index
                // refers to the same work type in each. The exception is worktype_list1WtypCat,
                // which is filled only when the category setting is "0" and otherwise stays empty.
                worktype_list1.clear();
                worktype_list1id.clear();
                worktype_list1flag.clear();
                TerrSlFlg_list.clear();
                worktype_list11.clear();
                worktype_list1id1.clear();
                worktype_list1terr.clear();
                worktype_list1tflag.clear();
                worktype_list1WtypCat.clear();


                String json_mypln = GetSQLiteData("mypln");

                if (!json_mypln.equals("") && !json_mypln.isEmpty() && !json_mypln.equals("null") && !json_mypln.equals("[]")) {

                    // Only the first day plan entry holds the planned work types
                    JSONArray obj1x = new JSONArray(json_mypln);

                    JSONObject json = obj1x.getJSONObject(0);
                    String worktypesp = json.optString("TP_worktype");

                    String WorkType1 = "";
                    String WorkType2 = "";
                    String WorkType3 = "";
                    // TP_worktype holds up to three comma-separated work type ids. "5,7" gives
                    // slots 5, 7, "0"; a blank value gives slot one as "", which is then skipped.
                    // Four or more ids leave all three slots empty, so no work type is loaded.
                    if (worktypesp.split(",").length == 3) {
                        WorkType1 = worktypesp.split(",")[0];
                        WorkType2 = worktypesp.split(",")[1];
                        WorkType3 = worktypesp.split(",")[2];
                    } else if (worktypesp.split(",").length == 2) {
                        WorkType1 = worktypesp.split(",")[0];
                        WorkType2 = worktypesp.split(",")[1];
                        WorkType3 = "0";

                    } else if (worktypesp.split(",").length == 1) {
                        WorkType1 = worktypesp.split(",")[0];
                        WorkType2 = "0";
                        WorkType3 = "0";
                    }


                    // jsonresp is parsed again for each slot, and each slot scans the full array.
                    // Only entries whose TP_DCR contains "D" qualify.
                    JSONArray obj2 = new JSONArray(jsonresp);

                    for (int i = 0; i < obj2.length(); i++) {
                        JSONObject json1 = obj2.getJSONObject(i);
                        String check = json1.optString("TP_DCR");
                        // Slot one is used only when it holds a real id; "" and the "0"
                        // placeholder both mean no work type.
                        if (!(WorkType1.equalsIgnoreCase("")) && !(WorkType1.equalsIgnoreCase("0"))) {
                            if (WorkType1.equalsIgnoreCase(json1.optString("id")) && check.contains("D")) {
                                String name = "";
                                String id = "";
                                String flag = "";
                                String TerrSlFlg = "";
                                String WtypCat = "";

                                id = json1.optString("id");
                                name = json1.optString("name");
                                flag = json1.optString("FWFlg");

                                TerrSlFlg = json1.optString("TerrSlFlg");

                                worktype_list1.add(name);
                                worktype_list1id.add(id);
                                worktype_list1flag.add(flag);
                                TerrSlFlg_list.add(TerrSlFlg);

                                worktype_list11.add(name);
                                worktype_list1id1.add(id);
                                // worktype_list1terr receives the FWFlg value, the same one stored
                                // in worktype_list1flag. Readers of this list get that flag, not a
                                // territory value.
                                worktype_list1terr.add(flag);
                                worktype_list1tflag.add(TerrSlFlg);

                                if (Shared_Preference_Common.getCatneedFromSP(this).equals("0")) {
                                    WtypCat = json1.optString("WtypCat");
                                    worktype_list1WtypCat.add(WtypCat);
                                }
                            }
                        }
                    }


                    JSONArray obj3 = new JSONArray(jsonresp);

                    for (int i = 0; i < obj3.length(); i++) {
                        JSONObject json1 = obj3.getJSONObject(i);
                        String check = json1.optString("TP_DCR");
                        // The second slot is skipped when it repeats the first, ignoring case, so
                        // "5,5,7" loads 5 and 7 once each. List order follows slot order, not the
                        // order of entries in jsonresp.
                        if (!(WorkType1.equalsIgnoreCase(WorkType2)) && !(WorkType2.equalsIgnoreCase("")) && !(WorkType2.equalsIgnoreCase("0"))) {
                            if (WorkType2.equalsIgnoreCase(json1.optString("id")) && check.contains("D")) {
                                String name = "";
                                String id = "";
                                String flag = "";
                                String TerrSlFlg = "";
                                String WtypCat = "";


                                id = json1.optString("id");
                                name = json1.optString("name");
                                flag = json1.optString("FWFlg");
                                TerrSlFlg = json1.optString("TerrSlFlg");

                                worktype_list1.add(name);
                                worktype_list1id.add(id);
                                worktype_list1flag.add(flag);
                                TerrSlFlg_list.add(TerrSlFlg);

                                worktype_list11.add(name);
                                worktype_list1id1.add(id);
                                worktype_list1terr.add(flag);
                                worktype_list1tflag.add(TerrSlFlg);

                                if (Shared_Preference_Common.getCatneedFromSP(this).equals("0")) {
                                    WtypCat = json1.optString("WtypCat");
                                    worktype_list1WtypCat.add(WtypCat);
                                }
                            }
                        }
                    }


                    JSONArray obj4 = new JSONArray(jsonresp);

                    for (int i = 0; i < obj4.length(); i++) {
                        JSONObject json1 = obj4.getJSONObject(i);
                        String check = json1.optString("TP_DCR");
                        // The third slot is skipped when it repeats either earlier slot, so each
                        // planned id is added once per slot. An id that occurs in several "D"
                        // entries of jsonresp is still added once for each of those entries.
                        if (!(WorkType1.equalsIgnoreCase(WorkType3)) && !(WorkType2.equalsIgnoreCase(WorkType3)) && !(WorkType3.equalsIgnoreCase("")) && !(WorkType3.equalsIgnoreCase("0"))) {
                            if (WorkType3.equalsIgnoreCase(json1.optString("id")) && check.contains("D")) {
                                String name = "";
                                String id = "";
                                String flag = "";
                                String TerrSlFlg = "";
                                String WtypCat = "";


                                id = json1.optString("id");
                                name = json1.optString("name");
                                flag = json1.optString("FWFlg");
                                TerrSlFlg = json1.optString("TerrSlFlg");

                                worktype_list1.add(name);
                                worktype_list1id.add(id);
                                worktype_list1flag.add(flag);
                                TerrSlFlg_list.add(TerrSlFlg);

                                worktype_list11.add(name);
                                worktype_list1id1.add(id);
                                worktype_list1terr.add(flag);
                                worktype_list1tflag.add(TerrSlFlg);

                                if (Shared_Preference_Common.getCatneedFromSP(this).equals("0")) {
                                    WtypCat = json1.optString("WtypCat");
                                    worktype_list1WtypCat.add(WtypCat);
                                }
                            }
                        }
                    }
                }


            } catch (JSONException je) {
                je.printStackTrace();
            }
        } else {
            try {
                worktype_list1.clear();
                worktype_list1id.clear();
                worktype_list1flag.clear();
                TerrSlFlg_list.clear();
                worktype_list11.clear();
                worktype_list1id1.clear();
                worktype_list1terr.clear();
                worktype_list1tflag.clear();
                worktype_list1WtypCat.clear();
                // Only this branch empties the work type field. The planned-only branch leaves any
                // previous text in place.
                et_worktype.getText().clear();
                JSONArray jsonArray = new JSONArray(jsonresp);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.getJSONObject(i);
                    String check = c.optString("TP_DCR");
                    String name = "";
                    String id = "";
                    String flag = "";
                    String TerrSlFlg = "";
                    String WtypCat = "";

                    // Only entries whose TP_DCR contains "D" are listed; all others are dropped.
                    if (check.contains("D")) {
                        id = c.optString("id");
                        name = c.optString("name");

                        flag = c.optString("FWFlg");
                        TerrSlFlg = c.optString("TerrSlFlg");

                        worktype_list1.add(name);
                        worktype_list1id.add(id);
                        worktype_list1flag.add(flag);
                        TerrSlFlg_list.add(TerrSlFlg);

                        worktype_list11.add(name);
                        worktype_list1id1.add(id);
                        worktype_list1terr.add(flag);
                        worktype_list1tflag.add(TerrSlFlg);

                        if (Shared_Preference_Common.getCatneedFromSP(this).equals("0")) {
                            WtypCat = c.optString("WtypCat");
                            worktype_list1WtypCat.add(WtypCat);
                        }
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }


}
