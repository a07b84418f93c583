package com.melratix.sanmedley.fragment.dcr;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.BatteryManager;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Fragment_Activity.SequenceSystem_Activity.Call_list_activity;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.eventcapture.adapter.EventCaptureAdapter;
import com.melratix.sanmedley.activity.eventcapture.ui.EventCaptureActivity;
import com.melratix.sanmedley.adapter.Rcpalistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.calledit.TodayCallListDetails;
import com.melratix.sanmedley.fragment.input.model.DCR_InputLocalTableModel;
import com.melratix.sanmedley.fragment.input.model.DCR_InputModel;
import com.melratix.sanmedley.fragment.input.ui.DCR_InputListFragment;
import com.melratix.sanmedley.fragment.missed.Doctor_list;
import com.melratix.sanmedley.fragment.product.model.DCR_ProductListModel;
import com.melratix.sanmedley.fragment.product.ui.DCR_ProductListFragment;
import com.melratix.sanmedley.listener.LocationEvents;
import com.melratix.sanmedley.location.LocationFinder;
import com.melratix.sanmedley.modelclass.EditCallDetails;
import com.melratix.sanmedley.modelclass.Missedcallsaveclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.storage.SQLite;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This fragment saves a CIP call. back() gathers the call data from shared static state in
 * Dcrdatas, HomeActivity and the adapters. It adjusts the local sample and input stock tables,
 * queues the built payload under the missed call id, and then moves to the next screen.
 */
public class CIPFragment extends Fragment {

    /**
     * These are static, so the last call's coordinates remain visible to every instance until the
     * next save overwrites them.
     */
    static String selLat = "";
    static String selLong = "";
    /**
     * This is static and shared across fragment instances. It grows by one entry for each save
     * that takes the local edit path.
     */
    public static ArrayList<EditCallDetails> cipeditcallslocally = new ArrayList<>();
    List<CustomerMe> CustomerMeList;
    SQLite SQLite;
    APIInterface apiService;
    EditText et_Feedback;
    EditText et_cippob;
    EditText et_remaks;
    double latitude;
    double longitude;
    Resources resources;
    int mBatteryPercent = 0;
    ArrayList<DCR_InputModel> iList = new ArrayList<>();
    /**
     * This list is index-aligned with feedbackreportlistid.
     */
    ArrayList<String> feedbackreportlist = new ArrayList<>();
    ArrayList<String> campproduct_name = new ArrayList<>();
    ArrayList<String> campproduct_id = new ArrayList<>();
    ArrayList<DCR_ProductListModel> pList = new ArrayList<>();
    ArrayList<String> feedbackreportlistid = new ArrayList<>();
    /**
     * This list is index-aligned with rename: original file names here, generated upload names
     * there.
     */
    ArrayList<String> uploadingfiles = new ArrayList<>();
    ArrayList<String> rename = new ArrayList<>();
    String curval = null;
    Location mlocation = null;
    String mAddress = "";

    /**
     * This builds the save payload and request parameters. Stock table updates are written as each
     * product or input is processed, so a failure part-way leaves earlier updates in place.
     */
    public void back() {

        Log.d("dswa","daaaaac");

        try {

            String str_POBremaks = et_cippob.getText().toString();


            // The feedback text picks the id at the same index in feedbackreportlistid, so the two
            // lists must stay aligned. If several entries match, the last one wins. If none match,
            // DCRrx keeps its earlier value, which is sent as rx_t.
            for (int n = 0; n < feedbackreportlist.size(); n++) {
                if (et_Feedback.getText().toString().equals(feedbackreportlist.get(n))) {
                    Dcrdatas.DCRrx = feedbackreportlistid.get(n);
                }
            }


            //   Cip_Report


            Log.d("Custname", Dcrdatas.DCRCustName + " " + Dcrdatas.DCRCustName + "  " + Dcrdatas.cipid);


            apiService = APIClient.getClient(requireActivity()).create(APIInterface.class);

            Calendar calendar = Calendar.getInstance();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);


            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);


            String username = Shared_Preference_Common.getusernameFromSP(requireActivity());
            Log.d("USERNAME", username);
            // Only the first login row is read. Its Log_Values JSON must yield at least one
            // CustomerMe, because element 0 supplies the SF code and division. An empty list
            // throws and is reported by the outer catch.
            Cursor cursor = SQLite.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();


            // The modification time is the device's current time in "yyyy-MM-dd HH:mm:ss".
            String modified_time = simpleDateFormat.format(calendar.getTime());
            simpleDateFormat2.format(calendar.getTime());

            String wwwwww = et_remaks.getText().toString();
            // Single quotes are removed from the day remarks. "Dr's visit" becomes "Drs visit".
            String strwww = wwwwww.replaceAll("'", "");
            String str_daywiseremark = strwww;

            CustomerMeList = gson.fromJson(curval, type);
            Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
            Log.d("Commmonlistinput", DCR_InputListFragment.Commmonlistinputdoc_count.size() + ", " + iList.size());


            SimpleDateFormat simpleDateFormatcurrent = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            // missed_date must be day, English short month name and year, such as the "dd MMM
            // yyyy" pattern gives. It is re-emitted as year-month-day with a literal " 00:00:00".
            // That value is used for Doc_Meet_Time, dcr_activity_date and the dynamic
            // act_date/dcr_date. A parse failure ends back() in the outer catch before anything is
            // built.
            Date dateobj = simpleDateFormatcurrent.parse(Dcrdatas.missed_date);

            SimpleDateFormat simpleDateFormatInpu = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            String docdate_in = simpleDateFormatInpu.format(dateobj);

            String strGeoChk = Shared_Preference_Common.getGeoChkFromSP(requireActivity());
            // Location is collected only when the geo check preference is "0". Any other value
            // sends empty coordinates and an empty address.
            if (strGeoChk.equalsIgnoreCase("0")) {
                // Coordinates already held in Dcrdatas are reused when they pass this check.
                // Otherwise a LocationFinder is started, and selLat/selLong as they stand at that
                // moment are copied back into Dcrdatas.
                if (!Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") && (!Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0") || !Dcrdatas.dcr_latitude.equalsIgnoreCase("")) && !Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
                    selLat = Dcrdatas.dcr_latitude;
                    selLong = Dcrdatas.dcr_longitute;

                } else {
                    LocationFinder locationFinder = new LocationFinder(requireActivity(), new LocationEvents() {
                        @Override
                        public void OnLocationRecived(Location location) {
                            mlocation = location;
                            if (mlocation == null)
                                Toast.makeText(requireActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                            else {
                                Log.d("locdata123", "\n" + mlocation.getLatitude() + "-" + mlocation.getLongitude() + "\n" + Dcrdatas.dcr_latitude + "-" + Dcrdatas.dcr_longitute);
                                selLat = String.valueOf(mlocation.getLatitude());
                                selLong = String.valueOf(mlocation.getLongitude());
                            }
                        }
                    });
                    Dcrdatas.dcr_latitude = selLat;
                    Dcrdatas.dcr_longitute = selLong;
                }

                // When both coordinates are empty, no geocoding is tried. A non-numeric coordinate
                // throws NumberFormatException, which goes to the outer catch.
                if (Dcrdatas.dcr_latitude.equalsIgnoreCase("") && Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
                    mAddress = "";
                } else {
                    try {
                        Geocoder geocoder = new Geocoder(requireActivity(), Locale.getDefault());
                        latitude =Double.parseDouble(Dcrdatas.dcr_latitude);
                        longitude =Double.parseDouble(Dcrdatas.dcr_longitute);
                        List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                        if (addresses != null && addresses.size() > 0) {
                            String s0 = addresses.get(0).getAddressLine(0);
                            // Single quotes and ampersands are removed from the address line. "A &
                            // B's Road" becomes "A  Bs Road".
                            s0 = s0.replaceAll("'", "");
                            s0 = s0.replaceAll("&", "");
                            mAddress = s0;


                        } else mAddress = "";

                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                }
            } else {
                selLong = "";
                selLat = "";
                mAddress = "";

            }


            JSONArray jsoutermainarray = new JSONArray();
            try {


                JSONObject jsonObject2 = new JSONObject();

                JSONObject jsouterfeedbackmain = new JSONObject();

                JSONObject jsouterfeedbackmainSample = new JSONObject();

                JSONObject jsouterfeedbackmainInput = new JSONObject();


                JSONObject jsouterfeedbackmainevent = new JSONObject();
                /*-------CIP Report-------------*/


                JSONObject jsoncipreport = new JSONObject();
                jsoncipreport.put("Doctor_POB", str_POBremaks);

                // The doctor code is cipid either way. New entries (mode 1) send DCRCustName, and
                // any other mode sends DCRCIPName.
                if (Shared_Preference_Common.getDCRNewOrEdit(requireActivity()) == 1) {
                    jsoncipreport.put("doctor_code", Dcrdatas.cipid);
                    jsoncipreport.put("doctor_name", Dcrdatas.DCRCustName);

                } else {
                    jsoncipreport.put("doctor_code", Dcrdatas.cipid);
                    jsoncipreport.put("doctor_name", Dcrdatas.DCRCIPName);
                }


                if (Dcrdatas.hospitalid.equals("")) {
                    jsoncipreport.put("hospital_code", "");
                } else {
                    jsoncipreport.put("hospital_code", Dcrdatas.hospitalid);
                }

                if (Dcrdatas.hospitalname.equals("")) {
                    jsoncipreport.put("hospital_name", "");
                } else {
                    jsoncipreport.put("hospital_name", Dcrdatas.hospitalname);
                }

                // The same joint-work selection is stored in preferences and sent as Worked_With.
                Shared_Preference_Common.putjointwork_selected(requireActivity(), getUserIds());

                jsoncipreport.put("Worked_With", getUserIds());
                jsoncipreport.put("Doc_Meet_Time", docdate_in);
                jsoncipreport.put("modified_time", modified_time);

                jsoncipreport.put("Tlvst", "");

                // The location is sent as "lat:long", for example "10.5:76.2". It is empty only
                // when both parts are empty.
                if (selLat.equals("") && selLong.equals("")) {

                    jsoncipreport.put("location", "");

                } else {

                    jsoncipreport.put("location", selLat + ":" + selLong);
                }


                jsoncipreport.put("geoaddress", mAddress);

                // nextVisitDate is sent as the two-character text '' rather than an empty string.
                jsoncipreport.put("nextVisitDate", "''");

                JSONObject jsonApp1 = new JSONObject();
                // The f_key object is attached before its field is filled. JSONObject keeps a
                // reference to it, so the Activity_Report_Code put on the next line still appears
                // in the sent payload. The same applies to the f_key objects of the product and
                // input rows.
                jsoncipreport.put("f_key", jsonApp1);
                jsonApp1.put("Activity_Report_Code", "Activity_Report_APP");


                JSONArray jsonarray2 = new JSONArray();
                // One sale entry is built per rcpalist row. rcpalisttemp is rebuilt each time: the
                // row itself comes first, then every rcpalist1 row with the same chemist name and
                // product name. So compats always has at least one element, and the first one is
                // the row's own data.
                for (int j = 0; j < HomeActivity.rcpalist.size(); j++) {

                    Log.d("rcpalistnew", HomeActivity.rcpalist.size() + " ");

                    JSONObject jsonObject5 = new JSONObject();
                    jsonObject5.put("CIP_id", HomeActivity.rcpalist.get(j).strdocterid);
                    jsonObject5.put("CIP_name", HomeActivity.rcpalist.get(j).strdocter);
                    jsonObject5.put("chemist_id", HomeActivity.rcpalist.get(j).strchemistid);
                    jsonObject5.put("chemist_name", HomeActivity.rcpalist.get(j).strchemist);
                    jsonObject5.put("obid", HomeActivity.rcpalist.get(j).strproductid);
                    jsonObject5.put("obname", HomeActivity.rcpalist.get(j).strproduct);
                    jsonObject5.put("obqty", HomeActivity.rcpalist.get(j).strquantity);

                    //  Rcpa Competitor List

                    HomeActivity.rcpalisttemp.clear();
                    HomeActivity.rcpalisttemp.add(HomeActivity.rcpalist.get(j));

                    for (int k = 0; k < HomeActivity.rcpalist1.size(); k++) {

                        if (HomeActivity.rcpalist.get(j).getStrchemist().equals(HomeActivity.rcpalist1.get(k).getStrchemist())) {

                            if (HomeActivity.rcpalist.get(j).getStrproduct().equals(HomeActivity.rcpalist1.get(k).getStrproduct())) {

                                HomeActivity.rcpalisttemp.add(HomeActivity.rcpalist1.get(k));

                            }

                        }
                    }


                    // the competitor product array is shared by all competitors of this entry
                    JSONArray jsoninnercompt_product = new JSONArray();
                    JSONArray jsoninnercompt = new JSONArray();
                    for (int k = 0; k < HomeActivity.rcpalisttemp.size(); k++) {

                        JSONObject jsonObject6 = new JSONObject();
                        jsonObject6.put("comptname", HomeActivity.rcpalisttemp.get(k).getStrcompetitorname());
                        jsonObject6.put("comptbqty", HomeActivity.rcpalisttemp.get(k).getStrquantity());
                        jsonObject6.put("comptbprice", "");
                        jsonObject6.put("comptbamount", "");

                        //  Rcpa Competitor Product List

                        for (int m = 0; m < Rcpalistadapter.competitorname.size(); m++) {


                            if (Rcpalistadapter.competitorname.get(m).equals(HomeActivity.rcpalisttemp.get(k).getStrcompetitorname())) {

                                jsonObject6.put("comptid", Rcpalistadapter.competitornameid.get(m));


                                String strPOSITIONname = Rcpalistadapter.competitorproduct.get(m);
                                String strPOSITIONid = Rcpalistadapter.competitorproductid.get(m);
                                Log.e("competitorname", strPOSITIONname + "/n" + strPOSITIONid);


                                // When the competitor name is null, empty or the text "null",
                                // campproduct_name and campproduct_id keep whatever the previous
                                // match filled in.
                                if (HomeActivity.rcpalisttemp.get(k).getStrcompetitorname() != null && !HomeActivity.rcpalisttemp.get(k).getStrcompetitorname().isEmpty() && !HomeActivity.rcpalisttemp.get(k).getStrcompetitorname().equals("null")) {
                                    String strPOSITION_replace1 = strPOSITIONname.replace('/', ',');
                                    // The product names and ids are stored as one string with '/'
                                    // or ',' separators. "A/B,C" becomes [A, B, C]. The id string
                                    // must split into at least as many parts as the name string,
                                    // because cmProds reads names by id position.
                                    String[] PositionArray = strPOSITION_replace1.split(",");
                                    Log.e("strPOSITION", strPOSITION_replace1);
                                    campproduct_name.clear();
                                    for (String morenoString : PositionArray) {
                                        campproduct_name.add(morenoString);
                                    }

                                    String strPOSITION_replace2 = strPOSITIONid.replace('/', ',');
                                    String[] PositionArray1 = strPOSITION_replace2.split(",");
                                    Log.e("strPOSITION", strPOSITION_replace2);
                                    campproduct_id.clear();
                                    for (String morenoString1 : PositionArray1) {
                                        campproduct_id.add(morenoString1);
                                    }

                                }
                            }
                        }

                        if (!HomeActivity.rcpalisttemp.get(k).getStrcompetitorname().equals("")) {
                            for (int l = 0; l < campproduct_id.size(); l++) {

                                JSONObject jsoninnercompt_product_obj = new JSONObject();
                                jsoninnercompt_product_obj.put("id", campproduct_id.get(l));
                                jsoninnercompt_product_obj.put("name", campproduct_name.get(l));
                                jsoninnercompt_product_obj.put("$$hashKey", "");
                                jsoninnercompt_product.put(jsoninnercompt_product_obj);
                            }
                        }


                        jsonObject6.put("cmProds", jsoninnercompt_product);


                        jsonObject6.put("comptpname", HomeActivity.rcpalisttemp.get(k).getStrcomptitorproduct());

                        // comptpbid is the id at the position of the last product name equal to
                        // the chosen competitor product. If no name matches, the key is left out.
                        for (int o = 0; o < campproduct_name.size(); o++) {
                            if (campproduct_name.get(o).equals(HomeActivity.rcpalisttemp.get(k).getStrcomptitorproduct())) {

                                jsonObject6.put("comptpbid", campproduct_id.get(o));
                            }
                        }


                        jsoninnercompt.put(jsonObject6);


                        // Putting the same array again on each pass still leaves a single compats
                        // key, holding every competitor added so far for this entry.
                        jsonObject5.put("compats", jsoninnercompt);

                    }


                    jsonObject5.put("tamount", "");
                    jsonarray2.put(jsonObject5);


                }

                JSONObject jsonApp2 = new JSONObject();

                jsonApp2.put("Worktype_code", Dcrdatas.str_worktypeid);
                jsonApp2.put("Worktype_name", Dcrdatas.missed_worktype);

                // New entries take the town from Dcrdatas getters. Other modes send the cluster id
                // and name.
                if (Shared_Preference_Common.getDCRNewOrEdit(requireActivity()) == 1) {
                    jsonApp2.put("Town_code", Dcrdatas.getTownCode());
                    jsonApp2.put("Town_name", Dcrdatas.getTownName());
                } else {
                    jsonApp2.put("Town_code", Dcrdatas.str_clusterid);
                    jsonApp2.put("Town_name", Dcrdatas.str_clustersname);
                }


                jsonApp2.put("username", username);
                jsonApp2.put("app_device_id", Shared_Preference_Common.getDevice_idFromSP(requireActivity()));
                jsonApp2.put("app_version", Shared_Preference_Common.getApp_version(requireActivity()));
                jsonApp2.put("Mode", "Android-App");
                BatteryManager bm = (BatteryManager) getActivity().getSystemService(Context.BATTERY_SERVICE);
                // Battery capacity is sent as a percentage string from "0" to "100".
                mBatteryPercent = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);


                jsonApp2.put("battery", String.valueOf(mBatteryPercent));
                jsonApp2.put("Daywise_Remarks", str_daywiseremark);


                jsonApp2.put("rx", "");
                jsonApp2.put("nrx_t", "");
                jsonApp2.put("rx_t", Dcrdatas.DCRrx);


                jsonApp2.put("DataSF", CustomerMeList.get(0).getSFCode());
                jsonApp2.put("DcrHQ", Dcrdatas.missed_hqid);
                jsonApp2.put("dcr_activity_date", docdate_in);


                jsonApp2.put("sample_validation", Shared_Preference_Common.get_sample_validation_Need(getActivity()));

                jsonApp2.put("input_validation", Shared_Preference_Common.get_input_validation_Need(getActivity()));

                JSONArray jsoninnercompt2 = new JSONArray();

                // When the product fragment's count list is non-empty, that many rows are read
                // from HomeActivity.listedproduct, so listedproduct must be at least as long.
                // Otherwise pList is sent. An empty Rx or sample quantity is sent as "0".
                if (DCR_ProductListFragment.Commmonlistproductdoc_count.size() != 0) {
                    for (int k = 0; k < DCR_ProductListFragment.Commmonlistproductdoc_count.size(); k++) {
                        Log.d("listedproduct123", HomeActivity.listedproduct.size() + "," + HomeActivity.listedproduct.get(k).getProductname());
                        JSONObject jsonObject6 = new JSONObject();
                        jsonObject6.put("product_code", HomeActivity.listedproduct.get(k).getProductid());
                        jsonObject6.put("product_Name", HomeActivity.listedproduct.get(k).getProductname());
                        if (HomeActivity.listedproduct.get(k).getProductrxqty().equals("")) {
                            jsonObject6.put("Product_Rx_Qty", "0");
                        } else {
                            jsonObject6.put("Product_Rx_Qty", HomeActivity.listedproduct.get(k).getProductrxqty());
                        }
                        if (HomeActivity.listedproduct.get(k).getProductsamle().equals("")) {
                            jsonObject6.put("Product_Sample_Qty", "0");
                        } else {
                            jsonObject6.put("Product_Sample_Qty", HomeActivity.listedproduct.get(k).getProductsamle());
                        }

                        if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                            if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1")){
                                SQLite SQLite = new SQLite(getActivity());
                                String str_available_stock_balance = SQLite.GetSampleAvailableStock(HomeActivity.listedproduct.get(k).getProductid());
                                // Any balance containing '-' (so every negative number), the text
                                // "null" or an empty string is treated as 0 before parsing. A
                                // non-numeric sample quantity still throws NumberFormatException
                                // and ends back() in the outer catch.
                                if (str_available_stock_balance.contains("-") || str_available_stock_balance.equalsIgnoreCase("null") || str_available_stock_balance.isEmpty() || str_available_stock_balance.equalsIgnoreCase(""))
                                    str_available_stock_balance = "0";
                                int int_product_sample_quantity = 0;
                                if (!HomeActivity.listedproduct.get(k).getProductsamle().equalsIgnoreCase(""))
                                    int_product_sample_quantity = Integer.parseInt(HomeActivity.listedproduct.get(k).getProductsamle());
                                int int_available_stock_balance = Integer.parseInt(str_available_stock_balance);

                                // The sample quantity is subtracted only when stock covers it.
                                // Stock 10 with quantity 3 is saved as 7. Stock 2 with quantity 3
                                // leaves the row unchanged.
                                if (int_available_stock_balance >= int_product_sample_quantity){
                                    int_available_stock_balance = int_available_stock_balance - int_product_sample_quantity;
                                    SQLite.UpdateSampleAvailableStock(HomeActivity.listedproduct.get(k).getProductid(), String.valueOf(int_available_stock_balance));
                                }
                            }

                            // On an edited call, the stock balance saved before the edit is
                            // written back. The before-edit record is then deleted, so the restore
                            // happens only once per product.
                            if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")){
                                SQLite SQLite = new SQLite(getActivity());
                                int check_stock_available = SQLite.GetBeforeEditSampleStockValueCount(HomeActivity.listedproduct.get(k).getProductid());
                                if (check_stock_available>0) {
                                    String str_available_stock_balance = SQLite.GetBeforeEditSampleStockValue(HomeActivity.listedproduct.get(k).getProductid(),"new_available_stock_balance");
                                    if (str_available_stock_balance.contains("-") || str_available_stock_balance.equalsIgnoreCase("null") || str_available_stock_balance.isEmpty() || str_available_stock_balance.equalsIgnoreCase(""))
                                        str_available_stock_balance = "0";
                                    SQLite.UpdateSampleAvailableStock(HomeActivity.listedproduct.get(k).getProductid(), str_available_stock_balance);
                                    SQLite.DeleteEditSampleStockDetails(HomeActivity.listedproduct.get(k).getProductid());
                                }
                            }
                        }

                        jsonObject6.put("Product_Rcpa_Qty", "0");// set 0 for default
                        jsonObject6.put("feedbk_id", "");             // set "" for default
                        jsonObject6.put("feedbk", "");             //set "" for default
                        JSONObject jsonfinal = new JSONObject();
                        jsonObject6.put("f_key", jsonfinal);
                        jsonfinal.put("Activity_MSL_Code", "Activity_Cip_Report");

                        jsoninnercompt2.put(jsonObject6);

                    }

                } else {

                    if (pList.size() != 0) {
                        for (int k = 0; k < pList.size(); k++) {
                            JSONObject jsonObject6 = new JSONObject();
                            jsonObject6.put("product_code", pList.get(k).getProductid());
                            jsonObject6.put("product_Name", pList.get(k).getProductname());
                            if (pList.get(k).getProductrxqty().equals("")) {
                                jsonObject6.put("Product_Rx_Qty", "0");
                            } else {
                                jsonObject6.put("Product_Rx_Qty", pList.get(k).getProductrxqty());
                            }
                            if (pList.get(k).getProductsamle().equals("")) {
                                jsonObject6.put("Product_Sample_Qty", "0");
                            } else {
                                jsonObject6.put("Product_Sample_Qty", pList.get(k).getProductsamle());
                            }

                            if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                                if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1")){
                                    SQLite SQLite = new SQLite(getActivity());
                                    String str_available_stock_balance = SQLite.GetSampleAvailableStock(pList.get(k).getProductid());
                                    if (str_available_stock_balance.contains("-") || str_available_stock_balance.equalsIgnoreCase("null") || str_available_stock_balance.isEmpty() || str_available_stock_balance.equalsIgnoreCase(""))
                                        str_available_stock_balance = "0";
                                    int int_product_sample_quantity = 0;
                                    if (!pList.get(k).getProductsamle().equalsIgnoreCase(""))
                                        int_product_sample_quantity = Integer.parseInt(pList.get(k).getProductsamle());
                                    int int_available_stock_balance = Integer.parseInt(str_available_stock_balance);

                                    if (int_available_stock_balance >= int_product_sample_quantity){
                                        int_available_stock_balance = int_available_stock_balance - int_product_sample_quantity;
                                        SQLite.UpdateSampleAvailableStock(pList.get(k).getProductid(), String.valueOf(int_available_stock_balance));
                                    }
                                }

                                if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")){
                                    SQLite SQLite = new SQLite(getActivity());
                                    int check_stock_available = SQLite.GetBeforeEditSampleStockValueCount(pList.get(k).getProductid());
                                    if (check_stock_available>0) {
                                        String str_available_stock_balance = SQLite.GetBeforeEditSampleStockValue(pList.get(k).getProductid(),"new_available_stock_balance");
                                        if (str_available_stock_balance.contains("-") || str_available_stock_balance.equalsIgnoreCase("null") || str_available_stock_balance.isEmpty() || str_available_stock_balance.equalsIgnoreCase(""))
                                            str_available_stock_balance = "0";
                                        SQLite.UpdateSampleAvailableStock(pList.get(k).getProductid(), str_available_stock_balance);
                                        SQLite.DeleteEditSampleStockDetails(pList.get(k).getProductid());
                                    }
                                }
                            }

                            jsonObject6.put("Product_Rcpa_Qty", "0");// set 0 for default
                            jsonObject6.put("feedbk_id", "");             // set "" for default
                            jsonObject6.put("feedbk", "");             //set "" for default
                            JSONObject jsonfinal = new JSONObject();
                            jsonObject6.put("f_key", jsonfinal);
                            jsonfinal.put("Activity_MSL_Code", "Activity_Cip_Report");

                            jsoninnercompt2.put(jsonObject6);
                        }
                    }
                }


                ///Input

                if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                    // For an edited call, all local input rows except the "No Input Selected"
                    // placeholder get their before-edit balance restored. Their before-edit
                    // records are then removed. The same block runs again after the input loop,
                    // but only while before-edit records still remain.
                    if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")){
                        SQLite SQLite = new SQLite(getActivity());
                        int check_stock_available = SQLite.GetBeforeEditInputStockValueOverAllCount();
                        if (check_stock_available>0) {
                            ArrayList<DCR_InputLocalTableModel> total_input_list = SQLite.GetDCRInputLocalTableRecordList();
                            for (int i = 0; i < total_input_list.size(); i++) {
                                if (!total_input_list.get(i).getProduct_name().equalsIgnoreCase("No Input Selected")) {
                                    SQLite.UpdateInputAvailableStock(total_input_list.get(i).getProduct_code(),total_input_list.get(i).getNew_available_stock_balance());
                                    SQLite.DeleteEditInputStockDetails(total_input_list.get(i).getProduct_code());
                                }
                            }
                        }
                    }
                }


                JSONArray jsoninnercompt3 = new JSONArray();

                // Inputs follow the same source rule as products. Rows come from
                // HomeActivity.listinput when the input fragment's count list is non-empty, else
                // from iList. The "No Input Selected" placeholder is never counted against stock.
                if (DCR_InputListFragment.Commmonlistinputdoc_count.size() != 0) {
                    for (int k = 0; k < DCR_InputListFragment.Commmonlistinputdoc_count.size(); k++) {

                        JSONObject jsonObject7 = new JSONObject();
                        jsonObject7.put("Gift_Code", HomeActivity.listinput.get(k).getinputid());
                        jsonObject7.put("Gift_Name", HomeActivity.listinput.get(k).getinputname());
                        if (HomeActivity.listinput.get(k).getinputrxqty().equals("")) {
                            jsonObject7.put("Gift_Qty", "0");
                        } else {
                            jsonObject7.put("Gift_Qty", HomeActivity.listinput.get(k).getinputrxqty());
                        }




                        if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1") && !HomeActivity.listinput.get(k).getinputname().contains("No Input Selected")){
                            if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Flag.equalsIgnoreCase("1")){
                                SQLite SQLite = new SQLite(getActivity());
                                String str_available_stock_balance = SQLite.GetInputAvailableStock(HomeActivity.listinput.get(k).getinputid());
                                if (str_available_stock_balance.contains("-") || str_available_stock_balance.equalsIgnoreCase("null") || str_available_stock_balance.isEmpty() || str_available_stock_balance.equalsIgnoreCase(""))
                                    str_available_stock_balance = "0";

                                int int_input_sample_quantity = 0;
                                if (!HomeActivity.listinput.get(k).getinputrxqty().equalsIgnoreCase(""))
                                    int_input_sample_quantity = Integer.parseInt(HomeActivity.listinput.get(k).getinputrxqty());

                                int int_available_stock_balance = Integer.parseInt(str_available_stock_balance);

                                // Input stock is reduced only when the balance is strictly greater
                                // than the quantity. Samples also allow an equal balance. So stock
                                // 5 with an input quantity of 5 is left at 5, while stock 5 with a
                                // sample quantity of 5 becomes 0.
                                if (int_available_stock_balance > int_input_sample_quantity){
                                    int_available_stock_balance = int_available_stock_balance - int_input_sample_quantity;
                                    SQLite.UpdateInputAvailableStock(HomeActivity.listinput.get(k).getinputid(), String.valueOf(int_available_stock_balance));
                                }
                            }

                            if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")){
                                SQLite SQLite = new SQLite(getActivity());
                                int check_stock_available = SQLite.GetBeforeEditInputStockValueCount(HomeActivity.listinput.get(k).getinputid());
                                if (check_stock_available>0) {
                                    String str_available_stock_balance = SQLite.GetBeforeEditInputStockValue(HomeActivity.listinput.get(k).getinputid(),"new_available_stock_balance");
                                    if (str_available_stock_balance.contains("-") || str_available_stock_balance.equalsIgnoreCase("null") || str_available_stock_balance.isEmpty() || str_available_stock_balance.equalsIgnoreCase(""))
                                        str_available_stock_balance = "0";
                                    SQLite.UpdateInputAvailableStock(HomeActivity.listinput.get(k).getinputid(), str_available_stock_balance);
                                    SQLite.DeleteEditInputStockDetails(HomeActivity.listinput.get(k).getinputid());
                                }
                            }
                        }

                        JSONObject jsonfinal = new JSONObject();
                        jsonObject7.put("f_key", jsonfinal);
                        jsonfinal.put("Activity_MSL_Code", "Activity_Cip_Report");

                        jsoninnercompt3.put(jsonObject7);

                    }
                } else {

                    if (iList.size() != 0) {
                        for (int k = 0; k < iList.size(); k++) {

                            JSONObject jsonObject7 = new JSONObject();
                            jsonObject7.put("Gift_Code", iList.get(k).getinputid());
                            jsonObject7.put("Gift_Name", iList.get(k).getinputname());
                            if (iList.get(k).getinputrxqty().equals("")) {
                                jsonObject7.put("Gift_Qty", "0");
                            } else {
                                jsonObject7.put("Gift_Qty", iList.get(k).getinputrxqty());
                            }

                            if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1") && !iList.get(k).getinputname().contains("No Input Selected")){
                                if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Flag.equalsIgnoreCase("1")){
                                    SQLite SQLite = new SQLite(getActivity());
                                    String str_available_stock_balance = SQLite.GetInputAvailableStock(iList.get(k).getinputid());
                                    if (str_available_stock_balance.contains("-") || str_available_stock_balance.equalsIgnoreCase("null") || str_available_stock_balance.isEmpty() || str_available_stock_balance.equalsIgnoreCase(""))
                                        str_available_stock_balance = "0";

                                    int int_input_sample_quantity = 0;
                                    if (!iList.get(k).getinputrxqty().equalsIgnoreCase(""))
                                        int_input_sample_quantity = Integer.parseInt(iList.get(k).getinputrxqty());

                                    int int_available_stock_balance = Integer.parseInt(str_available_stock_balance);

                                    if (int_available_stock_balance > int_input_sample_quantity){
                                        int_available_stock_balance = int_available_stock_balance - int_input_sample_quantity;
                                        SQLite.UpdateInputAvailableStock(iList.get(k).getinputid(), String.valueOf(int_available_stock_balance));
                                    }
                                }

                                if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")){
                                    SQLite SQLite = new SQLite(getActivity());
                                    int check_stock_available = SQLite.GetBeforeEditInputStockValueCount(iList.get(k).getinputid());
                                    if (check_stock_available>0) {
                                        String str_available_stock_balance = SQLite.GetBeforeEditInputStockValue(iList.get(k).getinputid(),"new_available_stock_balance");
                                        if (str_available_stock_balance.contains("-") || str_available_stock_balance.equalsIgnoreCase("null") || str_available_stock_balance.isEmpty() || str_available_stock_balance.equalsIgnoreCase(""))
                                            str_available_stock_balance = "0";
                                        SQLite.UpdateInputAvailableStock(iList.get(k).getinputid(), str_available_stock_balance);
                                        SQLite.DeleteEditInputStockDetails(iList.get(k).getinputid());
                                    }
                                }
                            }



                            JSONObject jsonfinal = new JSONObject();
                            jsonObject7.put("f_key", jsonfinal);
                            jsonfinal.put("Activity_MSL_Code", "Activity_Cip_Report");

                            jsoninnercompt3.put(jsonObject7);

                        }
                    }

                }

                if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                    if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")){
                        SQLite SQLite = new SQLite(getActivity());
                        int check_stock_available = SQLite.GetBeforeEditInputStockValueOverAllCount();
                        if (check_stock_available>0) {
                            ArrayList<DCR_InputLocalTableModel> total_input_list = SQLite.GetDCRInputLocalTableRecordList();
                            for (int i = 0; i < total_input_list.size(); i++) {
                                if (!total_input_list.get(i).getProduct_name().equalsIgnoreCase("No Input Selected")) {
                                    SQLite.UpdateInputAvailableStock(total_input_list.get(i).getProduct_code(),total_input_list.get(i).getNew_available_stock_balance());
                                    SQLite.DeleteEditInputStockDetails(total_input_list.get(i).getProduct_code());
                                }
                            }
                        }
                    }
                }



                /*------------Event Capture------------------*/

                JSONArray jsoninnercompt4 = new JSONArray();

                Log.d("imagesze", EventCaptureActivity.imglist.size() + "");
                // The size check uses imglist, but the rows come from SelectedImageList. A row
                // with an empty path is still sent with empty title, remarks and imgurl, so the
                // array has one entry per selected row.
                if (EventCaptureActivity.imglist.size() != 0) {
                    for (int k = 0; k < EventCaptureAdapter.SelectedImageList.size(); k++) {

                        if (!EventCaptureAdapter.SelectedImageList.get(k).getStrimgpath().equals("")) {
                            JSONObject jsoninnercompt_product_obj = new JSONObject();

                            jsoninnercompt_product_obj.put("title", EventCaptureAdapter.SelectedImageList.get(k).getStrtitile());
                            jsoninnercompt_product_obj.put("remarks", EventCaptureAdapter.SelectedImageList.get(k).getStrdescription());

                            // the image name is the ninth path segment; the part after its first '_' is sent
                            String strimagepath = EventCaptureAdapter.SelectedImageList.get(k).getStrimgpath().split("/")[8];
                            String delimiter1 = "_";
                            String[] temp1;
                            // Splitting on '_' keeps only the piece between the first and second
                            // underscore. A name like x_y_z.jpg sends just "y", and x_y.jpg sends
                            // "y.jpg". A path with fewer than nine segments, or a name without
                            // '_', throws ArrayIndexOutOfBoundsException, which the outer catch
                            // turns into a toast.
                            temp1 = strimagepath.split(delimiter1);
                            Log.d("splitet", strimagepath + "--" + temp1[1]);

                            jsoninnercompt_product_obj.put("imgurl", temp1[1]);
                            jsoninnercompt4.put(jsoninnercompt_product_obj);
                        }else {
                            JSONObject jsoninnercompt_product_obj = new JSONObject();
                            jsoninnercompt_product_obj.put("title", "");
                            jsoninnercompt_product_obj.put("remarks", "");
                            jsoninnercompt_product_obj.put("imgurl","");
                            jsoninnercompt4.put(jsoninnercompt_product_obj);
                        }
                    }

                }


                JSONObject jsonDynamicDoc = new JSONObject();
                // The dynamic activity data lives in the "mypref" preferences under "jsondatakey".
                // An empty value sends Dynamic_Activity_App as an empty string.
                SharedPreferences mypreference = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                String jsonDoc = mypreference.getString("jsondatakey", "");
                Log.d("check_me_plz", jsonDoc);
                if (jsonDoc.equals("")) {
                    jsonDynamicDoc.put("Dynamic_Activity_App", "");
                } else {
                    // The stored string is a '~'-separated list of JSON objects, each holding a
                    // "val" string that is itself a JSON array. "~$" strips only one trailing '~',
                    // so "{..}~{..}~" splits into two objects.
                    jsonDoc = jsonDoc.replaceAll("~$", "");
                    Log.d("check_me_plzzzzzz", jsonDoc);
                    String[] mString = jsonDoc.split("~");
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < mString.length; i++) {
                        JSONObject objAffLst = new JSONObject(mString[i]);
                        Log.d("check_me_plzzzqq", mString[i]);
                        Log.d("check_me_obj", objAffLst.toString());
                        String val = objAffLst.getString("val");
                        JSONArray jsonArraf = new JSONArray(val);
                        // The first element of each val array decides the branch, so an empty val
                        // array throws JSONException. That exception is caught below, and then
                        // nothing is queued and no navigation happens. When cusname equals the
                        // current customer, the stored object is sent unchanged. Otherwise every
                        // element is rebuilt with this call's date, customer name and cipid.
                        String docid = jsonArraf.getJSONObject(0).getString("cusname");
                        Log.d("docname", docid);
                        Log.d("docname1", Dcrdatas.DCRCustName);
                        JSONArray jsonArrayfinal = new JSONArray();
                        if (docid.equals(Dcrdatas.DCRCustName)) {
                            jsonArray.put(objAffLst);
                        } else {
                            for (int j = 0; j < jsonArraf.length(); j++) {
                                JSONObject ja = jsonArraf.getJSONObject(j);
                                String SF = ja.getString("SF");
                                String div = ja.getString("div");
                                // These two values are read only so that a missing key throws
                                // JSONException. The rebuilt entry uses docdate_in for both dates
                                // instead.
                                ja.getString("act_date");
                                ja.getString("dcr_date");
                                String update_time = ja.getString("update_time");
                                String slno = ja.getString("slno");
                                String ctrl_id = ja.getString("ctrl_id");
                                String creat_id = ja.getString("creat_id");
                                String group_creat_id = ja.getString("group_creat_id");
                                String DataSF = ja.getString("DataSF");
                                String str_type = ja.getString("type");
                                String values = ja.getString("values");
                                String codes = ja.getString("codes");
                                // Controls with ctrl_id "10" carry a file name in values. The
                                // original name is added to uploadingfiles and the renamed value
                                // <SFCode>_<yyyyMMdd>_<millis>_<name> to rename. Both are appended
                                // together, so the two lists stay index-aligned. Neither is
                                // cleared in this method, so they grow with every save.
                                if (ctrl_id.equals("10")) {
                                    if (!values.equals("")) {

                                        SimpleDateFormat sdfnew = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                                        String currentDate = sdfnew.format(new Date());

                                        uploadingfiles.add(values);

                                        values = CustomerMeList.get(0).getSFCode() + "_" + currentDate + "_" + System.currentTimeMillis() + "_" + values;
                                        rename.add(values);
                                    }
                                }

                                JSONObject jsonObjfinal = new JSONObject();
                                jsonObjfinal.put("SF", SF);
                                jsonObjfinal.put("div", div);
                                jsonObjfinal.put("act_date", docdate_in);
                                jsonObjfinal.put("dcr_date", docdate_in);
                                jsonObjfinal.put("update_time", update_time);
                                jsonObjfinal.put("slno", slno);
                                jsonObjfinal.put("ctrl_id", ctrl_id);
                                jsonObjfinal.put("creat_id", creat_id);
                                jsonObjfinal.put("group_creat_id", group_creat_id);
                                // Rebuilt entries always send WT and Pl as "0" and empty lat/lng.
                                // Only SF, div, the times, ids, type, values and codes are carried
                                // over from the stored entry.
                                jsonObjfinal.put("WT", "0");
                                jsonObjfinal.put("Pl", "0");
                                jsonObjfinal.put("lat", "");
                                jsonObjfinal.put("lng", "");
                                jsonObjfinal.put("cusname", Dcrdatas.DCRCustName);
                                jsonObjfinal.put("cus_code", Dcrdatas.cipid);

                                jsonObjfinal.put("DataSF", DataSF);
                                jsonObjfinal.put("type", str_type);
                                jsonObjfinal.put("values", values);
                                jsonObjfinal.put("codes", codes);
                                jsonArrayfinal.put(jsonObjfinal);

                            }

                            JSONObject jsonObjvaldoct = new JSONObject();

                            jsonObjvaldoct.put("val", jsonArrayfinal);
                            jsonArray.put(jsonObjvaldoct);
                        }
                    }
                    jsonDynamicDoc.put("Dynamic_Activity_App", jsonArray);
                    Log.d("docrrererr", jsonDynamicDoc.toString());
                }

                Log.d("docreport", jsonObject2.toString() + " ");


                jsonObject2.put("Activity_Report_APP", jsonApp2);

                jsouterfeedbackmain.put("Activity_Cip_Report", jsoncipreport);

                jsouterfeedbackmainSample.put("Activity_Sample_Report", jsoninnercompt2);
                jsouterfeedbackmainInput.put("Activity_Input_Report", jsoninnercompt3);
                jsouterfeedbackmainevent.put("Activity_Event_Captures", jsoninnercompt4);


                // The payload array always has six objects in this order: report header, CIP
                // report, samples, inputs, event captures, dynamic activity.
                jsoutermainarray.put(jsonObject2);
                jsoutermainarray.put(jsouterfeedbackmain);
                jsoutermainarray.put(jsouterfeedbackmainSample);
                jsoutermainarray.put(jsouterfeedbackmainInput);
                jsoutermainarray.put(jsouterfeedbackmainevent);
                jsoutermainarray.put(jsonDynamicDoc);


                final Map<String, Object> todaycallList = new HashMap<>();
                Log.d("todaycallList:set", todaycallList.toString());
                todaycallList.put("axn", "dcr/save");
                // Head_id is added only when a missed head id is set.
                if (!Dcrdatas.missedheadid.equals("")) todaycallList.put("Head_id", Dcrdatas.missedheadid);

                todaycallList.put("sfCode", CustomerMeList.get(0).getSFCode());
                todaycallList.put("divisionCode", CustomerMeList.get(0).getDivisionCode());

                todaycallList.put("username", username);

                todaycallList.put("sample_validation", Shared_Preference_Common.get_sample_validation_Need(getActivity()));
                todaycallList.put("input_validation", Shared_Preference_Common.get_input_validation_Need(getActivity()));

                // New entries send arc and amc as "0". In other modes both keys are present only
                // for Intent_value 11 with sequential DCR off ("0").
                if (Shared_Preference_Common.getDCRNewOrEdit(requireActivity()) == 1) {
                    todaycallList.put("arc", "0");
                    todaycallList.put("amc", "0");

                } else {
                    if (Dcrdatas.Intent_value == 11 && Shared_Preference_Common.getsp_sequential_dcr(requireActivity()).equalsIgnoreCase("0")) {
                        todaycallList.put("arc", Dcrdatas.DCRTransid);
                        todaycallList.put("amc", Dcrdatas.DCRTransids);
                    }
                }


                // The first queued missed call is simply added. Otherwise an entry with the same
                // call id is replaced, and the replacement moves to the end of the list. When the
                // list is non-empty but holds no entry for this call id, nothing is added.
                if (HomeActivity.missedciplist.size() == 0) {
                    Log.d("missed_custid1", Dcrdatas.missed_custid);
                    Missedcallsaveclass missedcallsaveclass = new Missedcallsaveclass(Dcrdatas.missed_custid, jsoutermainarray.toString(), todaycallList.toString(), Dcrdatas.missedheadid);
                    HomeActivity.missedciplist.add(missedcallsaveclass);
                } else {
                    Log.d("missed_custid2", Dcrdatas.missed_custid);
                    // Remove-then-add keeps the size unchanged, so the loop meets the appended
                    // entry again and replaces it once more. The result is still a single entry
                    // for this call id.
                    for (int h = 0; h < HomeActivity.missedciplist.size(); h++) {
                        if (Dcrdatas.missed_custid.equals(HomeActivity.missedciplist.get(h).getCall_id())) {
                            HomeActivity.missedciplist.remove(h);
                            Missedcallsaveclass missedcallsaveclass = new Missedcallsaveclass(Dcrdatas.missed_custid, jsoutermainarray.toString(), todaycallList.toString(), Dcrdatas.missedheadid);
                            HomeActivity.missedciplist.add(missedcallsaveclass);
                        }
                    }

                }

                // The dynamic activity data is cleared once it is in the payload, so the next call
                // starts with none. commit() writes synchronously, before the next fragment is
                // shown.
                SharedPreferences.Editor editor = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
                editor.putString("jsondatakey", "");
                editor.commit();

                // Intent_value 1 returns to the call list. Otherwise, any non-zero DCR mode
                // records the call locally and opens today's call details. Mode 0 opens the doctor
                // list.
                if (Dcrdatas.Intent_value == 1) {
                    FragmentTransaction fragmentTransactiondetail = getFragmentManager().beginTransaction();
                    Fragment selectedFragmentdetail = new Call_list_activity();
                    fragmentTransactiondetail.replace(R.id.DCRMain_Frame, selectedFragmentdetail);
                    fragmentTransactiondetail.commit();
                } else {


                    if (Shared_Preference_Common.getDCRNewOrEdit(requireActivity()) != 0) {
                        // Each save in this branch appends one more EditCallDetails to the static
                        // list. Nothing here removes earlier entries for the same call.
                        createtodaycalls(jsoninnercompt2.toString(), jsoninnercompt3.toString());
                        EditCallDetails editcallslocally = new EditCallDetails(todaycallList.toString(), jsoutermainarray.toString());
                        editcallslocally.setInputParams(todaycallList.toString());
                        editcallslocally.setDCRParams(jsoutermainarray.toString());
                        cipeditcallslocally.add(editcallslocally);

                        FragmentTransaction fragmentTransactiondetails = getFragmentManager().beginTransaction();
                        Fragment selectedFragmentdetails = new TodayCallListDetails();
                        fragmentTransactiondetails.replace(R.id.DCRMain_Frame, selectedFragmentdetails);
                        fragmentTransactiondetails.commit();

                    } else {
                        FragmentTransaction fragmentTransactiondetails = getFragmentManager().beginTransaction();
                        Fragment selectedFragmentdetails = new Doctor_list();
                        fragmentTransactiondetails.replace(R.id.DCRMain_Frame, selectedFragmentdetails);
                        fragmentTransactiondetails.commit();

                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("Exception : ", e.toString());
            }


        } catch (Exception e) {
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(requireActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

}
