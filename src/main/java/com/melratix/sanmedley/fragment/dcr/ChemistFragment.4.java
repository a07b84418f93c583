package com.melratix.sanmedley.fragment.dcr;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.listener.LocationEvents;
import com.melratix.sanmedley.location.LocationFinder;
import com.melratix.sanmedley.model.RcpaClassNew;
import com.melratix.sanmedley.modelclass.Myjointworkclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChemistFragment extends Fragment implements View.OnClickListener {
    EditText et_spinhq;
    SharedPreferences sharedpreferences;
    ArrayList<String> hq_list1 = new ArrayList<>();
    ArrayList<String> hq_list1id = new ArrayList<>();
    /**
     * Static, so this list outlives the fragment and is shared by every instance.
     */
    public static ArrayList<RcpaClassNew> rcpaArrayDcrChemist = new ArrayList<>();
    ArrayList<String> chemistnamelist = new ArrayList<>();
    ArrayList<String> chemistnamelistid = new ArrayList<>();
    ArrayList<String> chemistnamelistsplit = new ArrayList<>();
    ArrayList<String> feedbackreportlist = new ArrayList<>();
    ArrayList<String> feedbackreportlistid = new ArrayList<>();
    ArrayList<String> feedbacktemplist = new ArrayList<>();
    ArrayList<String> clustcode = new ArrayList<>();
    ArrayList<String> towncode = new ArrayList<>();
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    String strtowncode = "";
    Context Context;
    SQLite SQLite;
    List<CustomerMe> CustomerMeList;
    Resources resources;
    /**
     * Static and shared by every instance. filterByFenc resets both to "" on each call.
     */
    static String selLat = "", selLong = "";
    int tadidcall, missedcall;
    Location mlocation = null;

    /**
     * Returns 1 when the given point lies within the scaled fence radius of the stored DCR
     * coordinates, otherwise 0.
     */
    public int filterByFenc(String LatPt, String LngPt) {
        // The radius preference must parse as a double, or this throws before any location work.
        double radi = Double.parseDouble(Shared_Preference_Common.getdiisradFromSP(getActivity()));
        selLat = "";
        selLong = "";
        // A new location lookup starts in three cases: the latitude is "0.0", the longitude is "",
        // or the longitude is "0.0" while the latitude is "". A longitude of "0.0" with a
        // non-empty latitude keeps the stored pair.
        if (Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") || (Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0") && Dcrdatas.dcr_latitude.equalsIgnoreCase(""))
                || Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
            new LocationFinder(getActivity(), new LocationEvents() {
                @Override
                public void OnLocationRecived(Location loc) {
                    mlocation = loc;
                    if (mlocation == null)
                        Toast.makeText(getActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                    else {
                        Log.d("locdata123", "\n" + mlocation.getLatitude() + "-" + mlocation.getLongitude() + "\n" + Dcrdatas.dcr_latitude + "-" + Dcrdatas.dcr_longitute);
                        selLat = String.valueOf(mlocation.getLatitude());
                        selLong = String.valueOf(mlocation.getLongitude());
                    }
                }
            });
            // These copy whatever selLat and selLong hold when this line runs. Both were reset to
            // "" at the top of the method, so the stored pair becomes empty unless the callback
            // has already filled them.
            Dcrdatas.dcr_latitude = selLat;
            Dcrdatas.dcr_longitute = selLong;
        } else {
            selLat = Dcrdatas.dcr_latitude;
            selLong = Dcrdatas.dcr_longitute;

        }
        // The distance check is skipped only when both stored coordinates are empty. Every value
        // passed to parseDouble here must be numeric. A NumberFormatException goes to the caller,
        // where parseJsonDatachemist catches it and leaves its lists part-built and unsorted.
        if (!(Dcrdatas.dcr_latitude.equalsIgnoreCase("") && Dcrdatas.dcr_longitute.equalsIgnoreCase(""))) {
            Log.d("GPS Tracker", "Latitude :" + selLat + " Longitude :" + selLong);
            Double distance = distance(Double.parseDouble(selLat), Double.parseDouble(selLong), Double.parseDouble(LatPt), Double.parseDouble(LngPt));
            radi = (radi * 1300);
            // The scaled radius is compared against the distance in metres, and 1 is returned when
            // the distance is not greater than it. For example, a stored radius of "0.5" gives 0.5
            // * 1300 = 650, so a point 640 metres away passes and one 700 metres away does not.
            if (distance.compareTo(radi) != 1) return 1;
        }
        return 0;
    }

    // Haversine distance between two points, in metres
    public double distance(double StartLat, double Startlong, double EndLat, double Endlong) {
        double Radius = 6371000;// metres
        double dLat = Math.toRadians(EndLat - StartLat);
        double dLon = Math.toRadians(Endlong - Startlong);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(StartLat)) * Math.cos(Math.toRadians(EndLat)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        // The result is rounded through float, so only about seven significant digits survive. A
        // distance near 1,234,567.8 metres comes back only to the nearest 0.125 metre.
        double distance = (float) (c * Radius);
        Log.d("Distance", String.valueOf(distance));
        return distance;
    }
    ArrayList<JSONObject> chemistlistnew = new ArrayList<>();
    ArrayList<JSONObject> chemistlistnewALL = new ArrayList<>();

    /**
     * Requests the active chemist master list for the logged-in division and passes a successful
     * response to parseJsonDatachemist.
     */
    private void today_che() {
        try {
            SQLite = new SQLite(getActivity());
            Cursor c = SQLite.FetchLoginDetails();
            String strCustomerMeData = null;
            // With no login row the string stays null. Gson then returns null, and the get(0)
            // below throws into the outer catch.
            if (c.moveToFirst()) {
                strCustomerMeData = c.getString(c.getColumnIndex("Log_Values"));
            }
            c.close();
            final Gson g = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            List<CustomerMe> customerList = g.fromJson(strCustomerMeData, type);
            Log.d("CustomerMeListDataSF11", customerList.get(0).getSFCode() + " " + customerList.get(0).getDivisionCode());
            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> mapdayplan = new HashMap<>();
            mapdayplan.put("axn", "table/list");
            mapdayplan.put("divisionCode", customerList.get(0).getDivisionCode());
            mapdayplan.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            mapdayplan.put("rSF", customerList.get(0).getSFCode());
            mapdayplan.put("orderBy", "");
            JSONObject json_base_doc = new JSONObject();
            try {
                json_base_doc.put("tableName", "vwChemists_Master_APP");
                // The aliases give each row the "id" and "name" keys that parseJsonDatachemist
                // reads, along with the lat, long and town_code fields.
                json_base_doc.put("coloumns", "[\"chemists_code as id\", \"chemists_name as name\",\"lat\",\"long\",\"Chm_cat\",\"town_code\",\"town_name\"]");
                json_base_doc.put("today", "");
                json_base_doc.put("where", "'[\"isnull(Chemist_Status,0)=0\"]'");
                json_base_doc.put("or", "");
                json_base_doc.put("wt", "");
                json_base_doc.put("orderBy", "");
                json_base_doc.put("divisionCode", customerList.get(0).getDivisionCode());
                Log.d("doctor", json_base_doc.toString());
                AppConfig.getInstance(getActivity());
                Call<JsonArray> callto = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), mapdayplan, json_base_doc.toString());
                Log.d("edit Request", mapdayplan + customerList.get(0).getDivisionCode() + "MR0416MR0416mu1");
                Log.d("edit Request", json_base_doc.toString());
                // Retrofit runs these callbacks on the Android main thread, so the dialog can be
                // touched here.
                callto.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        // The user cannot cancel this dialog, so both callbacks have to dismiss
                        // it.
                        if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                        // Only 200 and 201 are parsed. Any other status leaves the previous
                        // chemist lists as they were.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            parseJsonDatachemist(response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                        Log.d("mydayplan:Failure", t.toString());
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    private void parseJsonData_hq(String response) {
        try {
            try {
                JSONArray jsonarray = new JSONArray(response);
                Log.d("subid1", response);
                // Names and ids are cleared and filled together so one index always refers to one
                // headquarters.
                hq_list1.clear();
                hq_list1id.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    String id = jsonobject.optString("id");
                    String name = jsonobject.optString("name");
                    hq_list1.add(name);
                    hq_list1id.add(id);
                }
                // For any designation other than "MR", the headquarters whose id equals the stored
                // subordinate id is shown in the field. If several ids match, the last one wins.
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    for (int i = 0; i < hq_list1.size(); i++) {
                        sharedpreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                        String subordinate = sharedpreferences.getString("subordinate", "");
                        Log.d("subid", subordinate + "," + hq_list1id.get(i));
                        if (subordinate.equals(hq_list1id.get(i))) {
                            et_spinhq.setText(hq_list1.get(i));
                        }

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static and shared. getUserIds and getUserNames return "" while it is 0.
     */
    public static int i_count_che;
    private void parseJsonDatachemist(String response) {
        // The flag is reset before parsing, so it reads "0" even when the response fails to parse.
        Dcrdatas.ADD_Chemist = "0";
        try {
            try {
                JSONArray jsonarray = new JSONArray(response);
                // All five lists are cleared together so a later response replaces them instead of
                // extending them. The name, id and split lists share indexes.
                chemistnamelist.clear();
                chemistnamelistid.clear();
                chemistnamelistsplit.clear();
                chemistlistnew.clear();
                chemistlistnewALL.clear();
                // An empty array puts one "" entry into the name and id lists only. The split and
                // JSON lists stay empty, so the sizes differ.
                if (jsonarray.length() > 0) {
                    // A TBase of "0" filters by town codes only. Any other value uses the
                    // geofencing and cluster paths below.
                    if (Shared_Preference_Common.getTBaseFromSP(getActivity()).equals("0")) {
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            String town = jsonobject.optString("town_code");
                            if (tadidcall == 2 && missedcall == 2) {
                                town = "," + town + ",";
                                // Wrapping both sides in commas turns membership in a comma list
                                // into a substring test. Town "12,15" becomes ",12,15,", which
                                // contains ",15," but not ",5,".
                                int idx = town.indexOf("," + Dcrdatas.str_clusterid + ",");
                                if (idx > -1) {
                                    String id = jsonobject.optString("id");
                                    String name = jsonobject.optString("name");
                                    chemistnamelist.add(name);
                                    chemistnamelistid.add(id);
                                    chemistnamelistsplit.add(id + "," + name);
                                    chemistlistnew.add(jsonobject);
                                    chemistlistnewALL.add(jsonobject);
                                }
                            } else {
                                // When strtowncode holds several codes, each one is compared for
                                // equality with the whole town_code, so a chemist whose town_code
                                // lists several towns never matches here. A code repeated in
                                // strtowncode, such as "3,3", adds the same chemist once per
                                // repeat.
                                if (strtowncode.contains(",")) {
                                    for (String item : strtowncode.split(",")) {
                                        System.out.println("item = " + item);
                                        if (town.equals(item)) {
                                            String id = jsonobject.optString("id");
                                            String name = jsonobject.optString("name");
                                            chemistnamelist.add(name);
                                            chemistnamelistid.add(id);
                                            chemistnamelistsplit.add(id + "," + name);
                                            chemistlistnew.add(jsonobject);
                                            chemistlistnewALL.add(jsonobject);
                                        }
                                    }
                                } else {
                                    // With a single code the test runs the other way: that code
                                    // must be one entry of the chemist's comma-separated
                                    // town_code.
                                    town = "," + town + ",";
                                    int idx = town.indexOf("," + strtowncode + ",");
                                    if (idx > -1) {
                                        String id = jsonobject.optString("id");
                                        String name = jsonobject.optString("name");
                                        chemistnamelist.add(name);
                                        chemistnamelistid.add(id);
                                        chemistnamelistsplit.add(id + "," + name);
                                        chemistlistnew.add(jsonobject);
                                        chemistlistnewALL.add(jsonobject);
                                    }
                                }
                            }
                        }
                        Log.d("chemistnamelist", String.valueOf(chemistnamelist.size()));
                    } else {
                        boolean fencFl = false;
                        String ids = "";

                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            String town = jsonobject.optString("town_code");
                            // This case filters by geofencing or by the stored cluster. tadidcall
                            // 2 with missedcall 2 uses the chosen cluster id, and any other pair
                            // uses DCRClust_id.
                            if (tadidcall == 2 && missedcall == 6) {
                                String mul = Shared_Preference_Common.getgeofencingcheFromSP(getActivity());
                                Log.d("FencSetup",mul);
                                String clustCode =Shared_Preference_Common.getclusterFromSP(getActivity());
                                if(mul.equals("1")) {
                                    if (!(jsonobject.optString("lat")).equals("") && !(jsonobject.optString("long")).equals(""))
                                    {
                                        // Only rows that have coordinates and a StatFlag of "0" go
                                        // through the distance check. While geofencing is "1",
                                        // every other row is left out.
                                        if (jsonobject.optString("StatFlag").equalsIgnoreCase("0") ) {
                                            // filterByFenc resets the shared selLat and selLong on
                                            // every call and may rewrite the stored DCR
                                            // coordinates, and here it runs once for each
                                            // qualifying row.
                                            fencFl = filterByFenc(jsonobject.optString("lat"), jsonobject.optString("long")) == 1;
                                        } else {
                                            fencFl = false;
                                        }
                                    }else{
                                        fencFl=false;
                                    }
                                }else{
                                    fencFl=false;
                                    // The two settings test membership in opposite directions.
                                    // With "0", the chemist's town_code must be one entry of the
                                    // stored cluster list. Otherwise, the whole stored cluster
                                    // value must be one entry of the chemist's town_code.
                                    if(Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")){
                                        if (("," + clustCode + ",").indexOf("," + town + ",") > -1) {
                                            fencFl = true;
                                        }else{
                                            fencFl = false;
                                        }
                                    }else {
                                        if (("," + town + ",").indexOf("," + Shared_Preference_Common.getclusterFromSP(getActivity()) + ",") > -1) {
                                            fencFl = true;
                                        }else{
                                            fencFl = false;
                                        }
                                    }

                                }


                                if (fencFl == true) {
                                    Log.d("fencFl", String.valueOf(fencFl ? 1 : 0));
                                    String id = jsonobject.optString("id");
                                    String name = jsonobject.optString("name");
                                    chemistnamelist.add(name);
                                    chemistnamelistid.add(id);
                                    chemistnamelistsplit.add(id + "," + name);
                                    // ids holds every chemist id already added, as "7,12,".
                                    // Prefixing a comma gives ",7,12,", so searching ",12,"
                                    // matches the whole id 12 and not 112. This removes repeats
                                    // only from the two JSON lists; the name, id and split lists
                                    // above still receive every repeat.
                                    if (("," + ids).indexOf("," + jsonobject.optString("id") + ",") < 0) {
                                        chemistlistnew.add(jsonobject);
                                        chemistlistnewALL.add(jsonobject);
                                        ids = ids + jsonobject.optString("id") + ",";
                                    }
                                }
                            } else if (tadidcall == 2 && missedcall == 2) {
                                town = "," + town + ",";
                                int idx = town.indexOf("," + Dcrdatas.str_clusterid + ",");
                                if (idx > -1) {
                                    String id = jsonobject.optString("id");
                                    String name = jsonobject.optString("name");
                                    chemistnamelist.add(name);
                                    chemistnamelistid.add(id);
                                    chemistnamelistsplit.add(id + "," + name);
                                    chemistlistnew.add(jsonobject);
                                    chemistlistnewALL.add(jsonobject);
                                }
                            } else {
                                town = "," + town + ",";
                                int idx = town.indexOf("," + Dcrdatas.DCRClust_id + ",");
                                if (idx > -1) {
                                    String id = jsonobject.optString("id");
                                    String name = jsonobject.optString("name");
                                    chemistnamelist.add(name);
                                    chemistnamelistid.add(id);
                                    chemistnamelistsplit.add(id + "," + name);
                                    chemistlistnew.add(jsonobject);
                                    chemistlistnewALL.add(jsonobject);
                                }
                            }
                        }
                    }
                    sortlist(chemistlistnew);
                    sortlist(chemistlistnewALL);
                } else {
                    chemistnamelist.add("");
                    chemistnamelistid.add("");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseJsonDataclust(String response) {
        try {
            try {
                JSONArray jsonarray = new JSONArray(response);
                clustcode.clear();
                towncode.clear();
                if (jsonarray.length() > 0) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        Log.v("printing_town", "" + jsonobject);
                        String tcode = jsonobject.optString("Tcodes");
                        String distcode = jsonobject.optString("id");
                        Log.v("printing_town", "" + tcode + " kk " + distcode);
                        clustcode.add(distcode);
                        towncode.add(tcode);
                    }
                } else {
                    // An empty response leaves one "" placeholder in each list, which keeps
                    // clustcode and towncode the same length.
                    clustcode.add("");
                    towncode.add("");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void parseJsonDatafeedbackreport(String response) {
        try {
            try {
                JSONArray jsonarray = new JSONArray(response);
                feedbackreportlist.clear();
                feedbackreportlistid.clear();
                if (jsonarray.length() > 0) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        String id = jsonobject.optString("id");
                        String name = jsonobject.optString("name");
                        feedbackreportlist.add(name);
                        feedbackreportlistid.add(id);
                    }
                } else {
                    // The same placeholder rule applies here: one "" in each list when nothing
                    // comes back.
                    feedbackreportlist.add("");
                    feedbackreportlistid.add("");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void parseJsonDatafeedbacktemp(String response) {
        try {
            try {
                JSONArray jsonarray = new JSONArray(response);
                feedbacktemplist.clear();
                if (jsonarray.length() > 0) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        String id = jsonobject.optString("id");
                        String name = jsonobject.optString("name");
                        feedbacktemplist.add(name);
                    }
                } else {
                    feedbacktemplist.add("");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void alert(String msg) {
        final AlertDialog alert = new AlertDialog.Builder(getActivity()).create();
        alert.setTitle(getResources().getString(R.string.alerthead));
        alert.setMessage(msg);
        // The dialog cannot be closed without pressing OK, and OK always opens HomeActivity.
        alert.setCancelable(false);
        alert.setButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The static list is cleared before leaving, so the next chemist entry starts with
                // no RCPA rows.
                rcpaArrayDcrChemist.clear();
                Intent i = new Intent(getActivity(), HomeActivity.class);
                startActivity(i);
            }
        });
        alert.show();
    }

    ArrayList<Myjointworkclass> listClassGroupsCollection;
    public ArrayList<Myjointworkclass> listItem = new ArrayList<>();
    ArrayList<String> listHeaderParent = new ArrayList<>();
    Map<String, ArrayList<Myjointworkclass>> mapStandardsAndGroups;

    private void createGroupList() {
        if (listItem.size() > 0)
            listHeaderParent.add(resources.getString(R.string.joint_wrk));
    }

    private void createCollection(ArrayList<Myjointworkclass> array) {
        mapStandardsAndGroups = new LinkedHashMap<String, ArrayList<Myjointworkclass>>();
        for (String standard : listHeaderParent) {
            if (standard.equals(resources.getString(R.string.joint_wrk))) {
                loadSubList(listItem);
            }
            // Every header maps to the last list built. Only the joint-work header rebuilds that
            // list, and createGroupList adds no other header.
            mapStandardsAndGroups.put(standard, listClassGroupsCollection);
        }
    }

    private void loadSubList(ArrayList<Myjointworkclass> arraywork) {
        // A new list is made on each call, so the map keeps its own list even if listItem changes
        // later. The elements themselves are shared.
        listClassGroupsCollection = new ArrayList<>();
        for (Myjointworkclass arflist : arraywork) {
            listClassGroupsCollection.add(arflist);
        }
    }

    private String getUserIds() {
        String user_Ids = "";

        // While i_count_che is 0, no ids are returned whatever is selected. With ids "A" and "B"
        // selected the result is "A$$B", because the trailing "$$" is cut.
        if (i_count_che != 0) {
            if (listItem.size() > 0) {
                for (int m = 0; m < listItem.size(); m++) {
                    if (listItem.get(m).isSelected())
                        user_Ids += listItem.get(m).getJointworkid() + "$$";
                }
            }
            if (!user_Ids.equalsIgnoreCase(""))
                user_Ids = user_Ids.substring(0, user_Ids.length() - 2);
        }
        return user_Ids;
    }

    private String getUserNames() {
        String user_names = "";

        // Same joining rule as getUserIds, with names instead of ids.
        if (i_count_che != 0) {
            if (listItem.size() > 0) {
                for (int m = 0; m < listItem.size(); m++) {
                    if (listItem.get(m).isSelected())
                        user_names += listItem.get(m).getJointworkname() + "$$";
                }
            }
            if (!user_names.equalsIgnoreCase(""))
                user_names = user_names.substring(0, user_names.length() - 2);
        }
        return user_names;
    }

    /**
     * Returns true when every permission is granted. A null context, a null array or an empty
     * array also gives true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
