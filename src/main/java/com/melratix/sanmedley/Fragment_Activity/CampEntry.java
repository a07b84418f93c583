/*
 * Shows a campaign entry screen split into two lists: one for campaigns whose effective period
 * includes today, and one for the rest. On creation it reads the logged-in user from JSON stored
 * in SQLite, wires two RecyclerViews to adapters over campliston and camplistup, and starts one
 * request for each list. Both requests send the same parameters to the configured base URL and
 * differ only in which list they refill. Each response clears its list, keeps rows by date and,
 * for users whose designation code is not MR, by lock flag, then refreshes the matching adapter. A
 * popup filter reruns both requests with a lock flag value.
 */
package com.melratix.sanmedley.Fragment_Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.adapter.CampEntryadapter;
import com.melratix.sanmedley.adapter.CampEntryadapterupcoming;
import com.melratix.sanmedley.modelclass.CampEntryclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CampEntry extends Fragment {
    RecyclerView rv_ongoing, rv_upcoming;
    /**
     * Rows for campaigns running today. The same list object is handed to campadap, so it must be
     * cleared and refilled in place, never reassigned, for the adapter to see changes.
     */
    ArrayList<CampEntryclass> campliston = new ArrayList<>();
    /**
     * Rows for every other campaign, shared with campadapup in the same way, so it is also
     * refilled in place.
     */
    ArrayList<CampEntryclass> camplistup = new ArrayList<>();
    CampEntryadapter campadap;
    CampEntryadapterupcoming campadapup;
    ImageView img_fil, iv_back;
    TextView tv_titcamp;
    SQLite SQLite1;
    /**
     * Raw JSON text of the stored login record; it stays null if the login table has no row.
     */
    String curval = null;
    Gson gson;
    /**
     * Parsed login record; only the first entry is ever read in this class.
     */
    List<CustomerMe> CustomerMeList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, so the filter menu is added to the host's
        // options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_camp_entry, container, false);
        SQLite1 = new SQLite(getActivity());
        rv_ongoing = (RecyclerView) rootView.findViewById(R.id.camp_ongoinglist);
        rv_upcoming = (RecyclerView) rootView.findViewById(R.id.camp_upcominglist);
        img_fil = (ImageView) rootView.findViewById(R.id.camp_filter);
        iv_back = (ImageView) rootView.findViewById(R.id.back_btntpeventcamp);
        tv_titcamp = (TextView) rootView.findViewById(R.id.toolbar_camptitle);
        // Hides the host activity's shared toolbar, since this layout carries its own title and
        // back button.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);

        // Precondition: a login row must exist and decode to a non-empty list, because later lines
        // call get(0) with no checks.
        Cursor mm = SQLite1.FetchLoginDetails();
        if (mm.moveToFirst()) {
            curval = mm.getString(mm.getColumnIndex("Log_Values"));
        }
        mm.close();

        String json = curval;
        gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        CustomerMeList = gson.fromJson(json, type);

        // Starts a new HomeActivity rather than popping the back stack.
        iv_back.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), HomeActivity.class));
        });
        img_fil.setOnClickListener(v -> showPopup(v));
        // MR users get view type 1 and everyone else gets 2; both adapters receive the same value.
        String viewType = CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR") ? "1" : "2";
        tv_titcamp.setText("Campaign Entry");
        // Loads both lists unfiltered with an empty flag. The calls return at once and their
        // results arrive later through Retrofit callbacks.
        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            campaignlistongoing("");
        } else {
            campaignlistongoing("");
        }
        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            campaignlistupcoming("");
        } else {
            campaignlistupcoming("");
        }
        // The adapters are created after the requests are queued. This works because Retrofit on
        // Android delivers callbacks on the main thread, which is still busy in this method, so
        // campadap and campadapup are set before any response touches them.
        campadap = new CampEntryadapter(campliston, getActivity(), viewType);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rv_ongoing.setLayoutManager(mLayoutManager);
        rv_ongoing.setItemAnimator(new DefaultItemAnimator());
        rv_ongoing.setAdapter(campadap);

        campadapup = new CampEntryadapterupcoming(camplistup, getActivity(), viewType);
        RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(getActivity());
        rv_upcoming.setLayoutManager(mLayoutManager1);
        rv_upcoming.setItemAnimator(new DefaultItemAnimator());
        rv_upcoming.setAdapter(campadapup);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the same filter menu to the activity's options menu.
        inflater.inflate(R.menu.menu_campfilter, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Builds the filter popup anchored at the tapped view and maps each item title to a lock flag
     * that is sent to both list requests.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(getActivity(), v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_campfilter, popup.getMenu());

        // The tag_pend item is shown only to users whose designation code is MR.
        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            popup.getMenu().findItem(R.id.tag_pend).setVisible(true);
        } else {
            popup.getMenu().findItem(R.id.tag_pend).setVisible(false);
        }

        // Items are matched by exact title text, so changing a menu title in resources makes its
        // branch unreachable. An unmatched title does nothing but still consumes the click.
        // Example: Tagging Rejected reloads both lists with flag 3.
        popup.setOnMenuItemClickListener(item -> {
            if (item.getTitle().equals("All")) {
                campaignlistongoing("");
                campaignlistupcoming("");
            } else if (item.getTitle().equals("Tagging Pending")) {
                campaignlistongoing("0");
                campaignlistupcoming("0");
            } else if (item.getTitle().equals("Tagging Approval Pending")) {
                campaignlistongoing("1");
                campaignlistupcoming("1");
            } else if (item.getTitle().equals("Tagging Rejected")) {
                campaignlistongoing("3");
                campaignlistupcoming("3");
            }
            return true;
        });
        popup.show();
    }

    /**
     * Fetches campaigns and refills campliston with those whose effective period includes today.
     * campflag is sent as Campaign_Lock_flag, and an empty string means no filter. Each call shows
     * its own non-cancelable dialog, so a filter choice, which calls this and
     * campaignlistupcoming, shows two.
     */
    private void campaignlistongoing(String campflag) {
        final ProgressDialog mProgressDialog;
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        // Rereads the login record instead of using the field, so this method does not depend on
        // the field parsed in onCreateView.
        String json = null;
        SQLite db = new SQLite(getActivity());
        Cursor cursorr = db.FetchLoginDetails();
        if (cursorr.moveToFirst()) {
            json = cursorr.getString(cursorr.getColumnIndex("Log_Values"));
        }
        cursorr.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> CustomerMeList = gson.fromJson(json, type);
        String divisionCode = "";

        // When the division code contains a comma, every occurrence of its final character is
        // removed, because replace acts on all matches of that substring. For example, 12,15,
        // becomes 1215. Without a comma the code is sent unchanged.
        if (CustomerMeList.get(0).getDivisionCode().contains(",")) {
            divisionCode = CustomerMeList.get(0).getDivisionCode().replace(CustomerMeList.get(0).getDivisionCode().substring(CustomerMeList.get(0).getDivisionCode().length() - 1), "");
        } else {
            divisionCode = CustomerMeList.get(0).getDivisionCode();
        }

        APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);
        Map<String, String> map = new HashMap<>();

        // axn selects the server action: the MR action for MR users and the manager action for all
        // others.
        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            map.put("axn", "get/mrcampaigndetails");
        } else {
            map.put("axn", "get/mgrcampaigndetails");
        }
        map.put("divisionCode", divisionCode);
        map.put("sfCode", CustomerMeList.get(0).getSFCode());
        map.put("Campaign_Lock_flag", campflag);
        Log.d("camp Req", map.toString());
        // The request is queued asynchronously. Every path that reaches the callback below
        // dismisses the progress dialog first.
        apii.getDataAsJArray(AppConfig.getInstance(getActivity()).getBaseurl(), map).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                Log.d("camp:Code", response.code() + " - " + response.toString());
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                try {
                    // Only 200 and 201 are processed. Any other status leaves the current list and
                    // adapter untouched and shows no message.
                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("camp:Res4", response.body().toString());
                        JSONArray jsonArray = new JSONArray(response.body().toString());
                        // The list is cleared before parsing, so a JSONException partway through
                        // leaves only the rows added before it.
                        campliston.clear();
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject lvobj = jsonArray.getJSONObject(i);
                                // getString throws JSONException when a key is missing, which ends
                                // the loop for every remaining row.
                                String sfcode = lvobj.getString("SF_Code");
                                String sfname = lvobj.getString("SF_Name");
                                String doccode = lvobj.getString("Doc_SubCatCode");
                                String docname = lvobj.getString("Doc_SubCatName");
                                String fromdate = lvobj.getString("Effective_From");
                                String todate = lvobj.getString("Effective_To");
                                String campfor = lvobj.getString("Camp_for");
                                String business = lvobj.getString("Business_Rs");
                                String budget = lvobj.getString("Budget_Allocated");
                                String tagdoc = lvobj.getString("No_Drs_Tagged");
                                String camptype = lvobj.getString("Camp_Type");
                                String drstaggmax = lvobj.getString("No_Drs_Tagged_Max");
                                String lockcampflag = lvobj.getString("Campaign_Lock_flag");
                                String res = lvobj.getString("RejectedReason");

                                // Each effective date arrives as a string holding a JSON object;
                                // it is parsed again and its date member is read.
                                JSONObject datechk = new JSONObject(fromdate);
                                String dateval = datechk.getString("date");

                                JSONObject datechk1 = new JSONObject(todate);
                                String dateval1 = datechk1.getString("date");
                                Date date1 = null, date2 = null;

                                // In this pattern the zeros and colons are literal, so the text
                                // must start with the date followed by exactly 00:00:00. parse
                                // ignores trailing characters. Any other time makes parse throw,
                                // and only that row is skipped.
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
                                try {
                                    date1 = dateFormat.parse(dateval);
                                    date2 = dateFormat.parse(dateval1);

                                    SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
                                    // Reformats both dates to day-month-year for display. They are
                                    // also joined with To to form the period text passed to the
                                    // row.
                                    String value1 = dateFormat1.format(date1);
                                    String value2 = dateFormat1.format(date2);

                                    // Formatting today and parsing it back drops the time of day,
                                    // giving midnight today. The comparisons below then work on
                                    // whole days, like the midnight start and end dates.
                                    Date d = Calendar.getInstance().getTime();
                                    System.out.println("Current time => " + d);
                                    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                                    String datenow = formatter.format(d);
                                    Date datetd = formatter.parse(datenow);
                                    System.out.println("DATE :" + value1 + " , " + value2 + " , " + datetd.toString());

                                    // Ongoing: today lies within the campaign's effective period
                                    if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                        // Inclusive range test: for a period from the 1st to the
                                        // 31st, the 15th passes through before/after, and the 1st
                                        // or 31st pass through equals. MR rows are not filtered by
                                        // campflag here; the flag only reaches the server.
                                        if (((date1.before(datetd)) && (date2.after(datetd))) || (date1.equals(datetd)) || (date2.equals(datetd))) {
                                            CampEntryclass campentryobj = new CampEntryclass(sfcode, sfname, doccode, docname, value1 + " To " + value2, camptype, value1, value2, tagdoc, campfor, budget, business, lockcampflag, drstaggmax, res);
                                            campliston.add(campentryobj);
                                        }
                                    } else {
                                        // Manager view: rows with lock flag 0 are never listed,
                                        // and a non-empty campflag keeps only rows with exactly
                                        // that flag. For example, campflag 3 keeps flag 3 and
                                        // drops 1 and 2.
                                        if (!lockcampflag.equalsIgnoreCase("0")) {
                                            if (campflag.equalsIgnoreCase("") || lockcampflag.equals(campflag)) {
                                                if (((date1.before(datetd)) && (date2.after(datetd))) || (date1.equals(datetd)) || (date2.equals(datetd))) {
                                                    CampEntryclass campentryobj = new CampEntryclass(sfcode, sfname, doccode, docname, value1 + " To " + value2, camptype, value1, value2, tagdoc, campfor, budget, business, lockcampflag, drstaggmax, res);
                                                    campliston.add(campentryobj);
                                                }
                                            }
                                        }
                                    }
                                    // This runs once per parsed row, so the list redraws
                                    // repeatedly while the loop fills it.
                                    campadap.notifyDataSetChanged();
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            }
                        } else {
                            // An empty array still leaves the list cleared and notifies the
                            // adapter, then shows a toast.
                            campadap.notifyDataSetChanged();
                            Toast.makeText(getActivity(), "No data found", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                // On a network or conversion failure the list keeps its previous contents, and
                // only a log line records the error.
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                Log.d("Failure : ", t.toString());
            }
        });
    }

    /**
     * Mirrors campaignlistongoing step for step, with the same parameters and parsing. It differs
     * only in the target list, the adapter and the inverted date test, so a change to one usually
     * needs the same change in the other.
     */
    private void campaignlistupcoming(String campflag) {
        final ProgressDialog mProgressDialog;
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        String json = null;
        SQLite db = new SQLite(getActivity());
        Cursor cursorr = db.FetchLoginDetails();
        if (cursorr.moveToFirst()) {
            json = cursorr.getString(cursorr.getColumnIndex("Log_Values"));
        }
        cursorr.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        // Same login precondition as onCreateView: a stored row with at least one entry.
        List<CustomerMe> CustomerMeList = gson.fromJson(json, type);
        String divisionCode = "";

        // The division code is trimmed exactly as in campaignlistongoing.
        if (CustomerMeList.get(0).getDivisionCode().contains(",")) {
            divisionCode = CustomerMeList.get(0).getDivisionCode().replace(CustomerMeList.get(0).getDivisionCode().substring(CustomerMeList.get(0).getDivisionCode().length() - 1), "");
        } else {
            divisionCode = CustomerMeList.get(0).getDivisionCode();
        }

        APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);
        Map<String, String> map = new HashMap<>();

        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            map.put("axn", "get/mrcampaigndetails");
        } else {
            map.put("axn", "get/mgrcampaigndetails");
        }
        map.put("divisionCode", divisionCode);
        map.put("sfCode", CustomerMeList.get(0).getSFCode());
        map.put("Campaign_Lock_flag", campflag);
        Log.d("camp Req", map.toString());

        // This second request is independent. Its response may arrive before or after the ongoing
        // one, and each touches only its own list.
        apii.getDataAsJArray(AppConfig.getInstance(getActivity()).getBaseurl(), map).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                Log.d("camp:Code", response.code() + " - " + response.toString());
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                try {
                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("camp:Res3", response.body().toString());
                        JSONArray jsonArray = new JSONArray(response.body().toString());
                        // Cleared before parsing, so a JSONException mid-loop leaves a partial
                        // list, as in the ongoing list.
                        camplistup.clear();
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject lvobj = jsonArray.getJSONObject(i);
                                String sfcode = lvobj.getString("SF_Code");
                                String sfname = lvobj.getString("SF_Name");
                                String doccode = lvobj.getString("Doc_SubCatCode");
                                String docname = lvobj.getString("Doc_SubCatName");
                                String fromdate = lvobj.getString("Effective_From");
                                String todate = lvobj.getString("Effective_To");
                                String campfor = lvobj.getString("Camp_for");
                                String business = lvobj.getString("Business_Rs");
                                String budget = lvobj.getString("Budget_Allocated");
                                String tagdoc = lvobj.getString("No_Drs_Tagged");
                                String camptype = lvobj.getString("Camp_Type");
                                String drstaggmax = lvobj.getString("No_Drs_Tagged_Max");
                                String lockcampflag = lvobj.getString("Campaign_Lock_flag");
                                String res = lvobj.getString("RejectedReason");

                                JSONObject datechk = new JSONObject(fromdate);
                                String dateval = datechk.getString("date");

                                JSONObject datechk1 = new JSONObject(todate);
                                String dateval1 = datechk1.getString("date");
                                Date date1 = null, date2 = null;

                                // Same literal-midnight pattern. A row whose time part differs is
                                // left out of this list too.
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
                                try {
                                    date1 = dateFormat.parse(dateval);
                                    date2 = dateFormat.parse(dateval1);

                                    SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
                                    String value1 = dateFormat1.format(date1);
                                    String value2 = dateFormat1.format(date2);

                                    Date d = Calendar.getInstance().getTime();
                                    System.out.println("Current time => " + d);
                                    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                                    String datenow = formatter.format(d);
                                    Date datetd = formatter.parse(datenow);

                                    // Upcoming: every campaign whose effective period does not include today
                                    if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                        // Empty branch: rows inside the period belong to the
                                        // ongoing list, so only the else branch adds. For a period
                                        // from the 10th to the 20th, the 5th or the 25th lands in
                                        // the else branch, but the 10th does not.
                                        if (((date1.before(datetd)) && (date2.after(datetd))) || (date1.equals(datetd)) || (date2.equals(datetd))) {

                                        } else {
                                            CampEntryclass campentryobj = new CampEntryclass(sfcode, sfname, doccode, docname, value1 + " To " + value2, camptype, value1, value2, tagdoc, campfor, budget, business, lockcampflag, drstaggmax, res);
                                            camplistup.add(campentryobj);
                                        }
                                    } else {
                                        // Same manager lock-flag filter as the ongoing list,
                                        // applied before the date test.
                                        if (!lockcampflag.equalsIgnoreCase("0")) {
                                            if (campflag.equalsIgnoreCase("") || lockcampflag.equals(campflag)) {
                                                if (((date1.before(datetd)) && (date2.after(datetd))) || (date1.equals(datetd)) || (date2.equals(datetd))) {

                                                } else {
                                                    CampEntryclass campentryobj = new CampEntryclass(sfcode, sfname, doccode, docname, value1 + " To " + value2, camptype, value1, value2, tagdoc, campfor, budget, business, lockcampflag, drstaggmax, res);
                                                    camplistup.add(campentryobj);
                                                }
                                            }
                                        }
                                    }
                                    // Refreshes once per row, as in the ongoing list.
                                    campadapup.notifyDataSetChanged();
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            }
                        } else {
                            // An empty result clears the upcoming list and shows a toast; if both
                            // arrays are empty, the user sees two toasts.
                            campadapup.notifyDataSetChanged();
                            Toast.makeText(getActivity(), "No data found", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                // A failure leaves camplistup as it was.
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                Log.d("Failure : ", t.toString());
            }
        });
    }
}
