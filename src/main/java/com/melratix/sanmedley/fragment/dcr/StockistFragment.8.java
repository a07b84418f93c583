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
import android.view.View;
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
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.calledit.TodayCallListDetails;
import com.melratix.sanmedley.fragment.input.model.DCR_InputLocalTableModel;
import com.melratix.sanmedley.fragment.input.model.DCR_InputModel;
import com.melratix.sanmedley.fragment.input.ui.DCR_InputListFragment;
import com.melratix.sanmedley.fragment.missed.Doctor_list;
import com.melratix.sanmedley.fragment.product.model.DCR_ProductListModel;
import com.melratix.sanmedley.fragment.product.model.DCR_ProductLocalTableModel;
import com.melratix.sanmedley.fragment.product.ui.DCR_ProductListFragment;
import com.melratix.sanmedley.listener.LocationEvents;
import com.melratix.sanmedley.location.LocationFinder;
import com.melratix.sanmedley.modelclass.EditCallDetails;
import com.melratix.sanmedley.modelclass.Missedcallsaveclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.storage.SQLite;
import java.io.IOException;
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
 * Stockist call screen for the daily call report; back() saves the call.
 */
public class StockistFragment extends Fragment implements View.OnClickListener {

    /**
     * Static fields, so the last coordinates survive across fragment instances and calls.
     */
    static String selLat = "", selLong = "";
    SQLite SQLite;
    APIInterface apiService;
    EditText et_remaks, et_spindoc, et_spinfeed, et_stockistpob, et_unlisted_jntwrk;
    Resources resources;
    int mBatteryPercent = 0;
    ArrayList<String> stockistnamelist = new ArrayList<>();
    ArrayList<String> stockistnamelistid = new ArrayList<>();
    ArrayList<String> feedbackreportlist = new ArrayList<>();
    ArrayList<String> feedbackreportlistid = new ArrayList<>();
    ArrayList<String> uploadingfiles = new ArrayList<>();
    ArrayList<String> rename = new ArrayList<>();
    ArrayList<DCR_ProductListModel> pList = new ArrayList<>();
    ArrayList<DCR_InputModel> iList = new ArrayList<>();
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();

    String strpob;
    Location mlocation = null;
    String mAddress = "";
    /**
     * Edit-mode saves add to this static list, which is shared by every instance.
     */
    public static ArrayList<EditCallDetails> stkeditcallslocally = new ArrayList<EditCallDetails>();
    String selectedSession = "";
    double latitude, longitude;

    /**
     * Builds the stockist call payload from the form, location, products, inputs, images and
     * dynamic activity data. It queues the payload in HomeActivity.missedstocklist, adjusting
     * local sample and input stock when validation is on, and then changes screen.
     */
    public void back() {
        try {
            strpob = et_stockistpob.getText().toString();
            apiService = APIClient.getClient(getActivity()).create(APIInterface.class);

            Calendar cal = Calendar.getInstance();
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat outputFormat1 = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);


            // The typed text is matched against the name list and the last match wins. With no
            // match, Dcrdatas.stockid keeps its previous value.
            for (int i = 0; i < stockistnamelist.size(); i++) {
                if (et_spindoc.getText().toString().equals(stockistnamelist.get(i))) {
                    Dcrdatas.stockid = stockistnamelistid.get(i);
                }

            }

            Log.e("feedbackreportlist11", et_spinfeed.getText().toString() + "  " + feedbackreportlist.size());
            // Same lookup for the feedback id. With no match, Dcrdatas.DCRrx is left as it was.
            for (int i = 0; i < feedbackreportlist.size(); i++) {

                Log.e("feedbackreportlist", et_spinfeed.getText().toString() + "  " + feedbackreportlist.get(i));
                if (et_spinfeed.getText().toString().equals(feedbackreportlist.get(i))) {

                    Dcrdatas.DCRrx = feedbackreportlistid.get(i);
                }

            }

            // Login details come from the first row only. With no row, logvalue stays null, Gson
            // returns null, and the get(0) below throws into the outer catch.
            Cursor c = new SQLite(getActivity()).FetchLoginDetails();
            String USername = Shared_Preference_Common.getusernameFromSP(getActivity());
            String logvalue = null;
            if (c.moveToFirst()) {
                logvalue = c.getString(c.getColumnIndex("Log_Values"));
            }
            c.close();
            Gson gson = new Gson();
            List<CustomerMe> CustromerList = gson.fromJson(logvalue, new TypeToken<List<CustomerMe>>() {
            }.getType());
            Log.d("CustomerMeListDataSF", CustromerList.get(0).getSFCode() + " " + CustromerList.get(0).getDivisionCode());
            String modified_time = outputFormat.format(cal.getTime());
            String modified_times = outputFormat1.format(cal.getTime());
            // Apostrophes are removed from the remarks, and the same text is sent as both
            // Activity_Remarks and Daywise_Remarks.
            String strremarks = et_remaks.getText().toString().replaceAll("'", "");

            // The missed date must be "dd MMM yyyy" with English month names; it is re-emitted as
            // "yyyy-MM-dd 00:00:00.000", the shape used for Stk_Meet_Time, dcr_activity_date and
            // the activity dates. A parse failure ends in the outer catch.
            Date missed_date = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(Dcrdatas.missed_date);
            String missed_dateConverted = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH).format(missed_date);

            // "null", "0.0" and null all mean "no location" and become empty. Because the fields
            // are static, a value kept from an earlier call is reused unless it is one of these.
            if (selLat == null || selLat.isEmpty() || selLat.equals("null") || selLat.equals("0.0"))
                selLat = "";
            if (selLong == null || selLong.isEmpty() || selLong.equals("null") || selLong.equals("0.0"))
                selLong = "";


            // With geo check "0", a location is resolved and reverse-geocoded. Any other value
            // sends a fixed "0.0:0.0" with an empty address.
            if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equalsIgnoreCase("0")) {

                if ((Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") || Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0") || (Dcrdatas.dcr_latitude.equalsIgnoreCase("") || Dcrdatas.dcr_longitute.equalsIgnoreCase("")))) {

                    new LocationFinder(getActivity(), new LocationEvents() {
                        @Override
                        public void OnLocationRecived(Location mlocations) {
                            mlocation = mlocations;
                            if (mlocation == null) {
                                Toast.makeText(getActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                            } else {
                                Log.d("locdata123", "\n" + String.valueOf(mlocation.getLatitude()) + "-" + String.valueOf(mlocation.getLongitude()) + "\n" + Dcrdatas.dcr_latitude + "-" + Dcrdatas.dcr_longitute);
                                selLat = String.valueOf(mlocation.getLatitude());
                                selLong = String.valueOf(mlocation.getLongitude());
                            }

                        }
                    });
                    // The callback only sets selLat and selLong, so Dcrdatas gets whatever those
                    // two hold when this line runs.
                    Dcrdatas.dcr_latitude = selLat;
                    Dcrdatas.dcr_longitute = selLong;


                } else {
                    selLat = Dcrdatas.dcr_latitude;
                    selLong = Dcrdatas.dcr_longitute;
                }
                // Geocoding needs both coordinates. If only one of them is empty, parseDouble
                // throws NumberFormatException, which this IOException catch does not handle, so
                // the outer catch shows the toast. On IOException, mAddress keeps its earlier
                // value.
                if (Dcrdatas.dcr_latitude.equalsIgnoreCase("") && Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
                    mAddress = "";
                } else {

                    try {
                        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
                        latitude = Double.parseDouble(Dcrdatas.dcr_latitude);
                        longitude = Double.parseDouble(Dcrdatas.dcr_longitute);
                        List<Address> addresslist = geocoder.getFromLocation(
                                latitude, longitude, 1);
                        if (addresslist != null && addresslist.size() > 0) {
                            Address returnedAddress = addresslist.get(0);
                            // Apostrophes and "&" are stripped from the address line, the same way
                            // they are stripped from the remarks.
                            mAddress = returnedAddress.getAddressLine(0).replaceAll("'", "");
                            mAddress = mAddress.replaceAll("&", "");

                        } else {
                            mAddress = "";
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                mAddress = "";
                selLat = "0.0";
                selLong = "0.0";
            }

            try {
                JSONArray jsonMainArr = new JSONArray();
                JSONObject Obj_Activity_Report_APP = new JSONObject();
                JSONObject Obj_Activity_Stockist_Report = new JSONObject();
                JSONObject Obj_Activity_Stk_POB_Report = new JSONObject();
                JSONObject Obj_Activity_Stk_SAMPLE_Report = new JSONObject();
                JSONObject Obj_Dynamic_Activity_App = new JSONObject();
                JSONObject Obj_Activity_Gallery = new JSONObject();

                JSONObject jsonObject_stockist = new JSONObject();

                jsonObject_stockist.put("Stockist_POB", et_stockistpob.getText().toString());
                // Session and unlisted joint work are only sent when the Medlay setup flag is "0".
                if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {
                    jsonObject_stockist.put("session", this.selectedSession);
                    jsonObject_stockist.put("unlst_jointwork", et_unlisted_jntwrk.getText().toString().trim());
                }

                // Mode 1 is a new call from the selected stockist; otherwise the missed-call
                // customer id and name are used.
                if (Shared_Preference_Common.getDCRNewOrEdit(getActivity()) == 1) {
                    jsonObject_stockist.put("stockist_code", Dcrdatas.stockid);
                    jsonObject_stockist.put("stockist_name", Dcrdatas.DCRCustName);

                } else {
                    jsonObject_stockist.put("stockist_code", Dcrdatas.missed_custid);
                    jsonObject_stockist.put("stockist_name", Dcrdatas.doc_missed_name);

                }

                Shared_Preference_Common.putjointwork_selected(getActivity(), getUserIds());

                jsonObject_stockist.put("Worked_With", getUserIds());
                // Sent as "lat:long", for example "12.9:77.6". With both coordinates empty, the
                // value is just ":".
                jsonObject_stockist.put("location", selLat + ":" + selLong);
                jsonObject_stockist.put("geoaddress", mAddress);
                jsonObject_stockist.put("Stk_Meet_Time", missed_dateConverted);
                jsonObject_stockist.put("modified_time", modified_time);
                jsonObject_stockist.put("Activity_Remarks", strremarks);

                JSONObject jobjActivity_Stockist_Report = new JSONObject();
                // f_key names the parent section the row belongs to. The key is added to the
                // nested object after it is attached, and it still appears in the output because
                // the same object instance is stored.
                jsonObject_stockist.put("f_key", jobjActivity_Stockist_Report);
                jobjActivity_Stockist_Report.put("Activity_Report_Code", "Activity_Report_APP");

                JSONObject jsonObject = new JSONObject();
                // A new call takes town and work type from the current day's settings; a missed
                // call takes them from the missed-call data. In that case the cluster name fills
                // both the town code and the town name.
                if (Shared_Preference_Common.getDCRNewOrEdit(getActivity()) == 1) {
                    jsonObject.put("Town_code", Dcrdatas.getTownCode());
                    jsonObject.put("Town_name", Dcrdatas.getTownName());
                    jsonObject.put("Worktype_code", Shared_Preference_Common.getworktypeFromSP(getActivity()));
                    jsonObject.put("Worktype_name", Shared_Preference_Common.getworktypenameFromSP(getActivity()));
                } else {
                    jsonObject.put("Town_code", Dcrdatas.str_clustersname);
                    jsonObject.put("Town_name", Dcrdatas.str_clustersname);
                    jsonObject.put("Worktype_code", Dcrdatas.str_worktypeid);
                    jsonObject.put("Worktype_name", Dcrdatas.missed_worktype);
                }
                jsonObject.put("username", USername);
                jsonObject.put("app_device_id", Shared_Preference_Common.getDevice_idFromSP(getActivity()));
                jsonObject.put("app_version", Shared_Preference_Common.getApp_version(getActivity()));
                jsonObject.put("Mode", "Android-App");
                BatteryManager bm = (BatteryManager) getActivity().getSystemService(Context.BATTERY_SERVICE);
                // Capacity is a percentage from 0 to 100, sent as a string.
                mBatteryPercent = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                jsonObject.put("battery", String.valueOf(mBatteryPercent));
                jsonObject.put("Daywise_Remarks", strremarks);
                jsonObject.put("rx", "");
                jsonObject.put("nrx_t", "");
                jsonObject.put("rx_t", Dcrdatas.DCRrx);
                jsonObject.put("DataSF", CustromerList.get(0).getSFCode());
                jsonObject.put("DcrHQ", Dcrdatas.missed_hqid);
                jsonObject.put("dcr_activity_date", missed_dateConverted);
                jsonObject.put("sample_validation", Shared_Preference_Common.get_sample_validation_Need(getActivity()));
                jsonObject.put("input_validation", Shared_Preference_Common.get_input_validation_Need(getActivity()));


                // When the shared product count is non-empty, index i reads quantities from
                // HomeActivity.listedproduct but stock ids from pList. Both lists must hold at
                // least that many entries, in the same order, or get() throws and the outer catch
                // runs.
                JSONArray jsonArry1 = new JSONArray();
                if (DCR_ProductListFragment.Commmonlistproductdoc_count.size() != 0) {
                    for (int i = 0; i < DCR_ProductListFragment.Commmonlistproductdoc_count.size(); i++) {

                        JSONObject object = new JSONObject();
                        object.put("product_code", HomeActivity.listedproduct.get(i).getProductid());
                        object.put("product_Name", HomeActivity.listedproduct.get(i).getProductname());
                        object.put("Qty", HomeActivity.listedproduct.get(i).getProductrxqty());
                        object.put("Product_Sample_Qty", HomeActivity.listedproduct.get(i).getProductsamle());

                        if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                            if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite dba = new SQLite(getActivity());
                                String available_sample_qty = dba.GetSampleAvailableStock(pList.get(i).getProductid());
                                if (available_sample_qty.contains("-") || available_sample_qty.equalsIgnoreCase("null") || available_sample_qty.isEmpty() || available_sample_qty.equalsIgnoreCase("")) {
                                    available_sample_qty = "0";
                                }
                                int product_sample_qty_Count = 0;
                                if (!HomeActivity.listedproduct.get(i).getProductsamle().equalsIgnoreCase("")) {
                                    product_sample_qty_Count = Integer.parseInt(HomeActivity.listedproduct.get(i).getProductsamle());
                                }
                                int available_sample_qty_Count = Integer.parseInt(available_sample_qty);
                                // Stock is only reduced when it covers the request, so it never
                                // goes below zero here. For example, available 10 and sample 3
                                // store 7; available 2 and sample 3 leave 2 untouched. A stored
                                // value containing "-", "null" or nothing counts as 0.
                                if (available_sample_qty_Count >= product_sample_qty_Count) {
                                    available_sample_qty_Count = available_sample_qty_Count - product_sample_qty_Count;
                                    dba.UpdateSampleAvailableStock(pList.get(i).getProductid(), String.valueOf(available_sample_qty_Count));
                                }
                            }

                            // When an edited call is saved, the balance recorded before the edit
                            // is written back and the record is deleted. Deleting it keeps the
                            // same balance from being restored a second time, either by this loop
                            // or by the sweep after it.
                            if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite dba = new SQLite(getActivity());
                                if (dba.GetBeforeEditSampleStockValueCount(pList.get(i).getProductid()) > 0) {
                                    String available_sample_qty = dba.GetBeforeEditSampleStockValue(pList.get(i).getProductid(), "new_available_stock_balance");
                                    if (available_sample_qty.contains("-") || available_sample_qty.equalsIgnoreCase("null") || available_sample_qty.isEmpty() || available_sample_qty.equalsIgnoreCase("")) {
                                        available_sample_qty = "0";
                                    }
                                    dba.UpdateSampleAvailableStock(pList.get(i).getProductid(), available_sample_qty);
                                    dba.DeleteEditSampleStockDetails(pList.get(i).getProductid());
                                }
                            }
                        }

                        JSONObject jobjActivity_Stk_POB_Report = new JSONObject();
                        object.put("f_key", jobjActivity_Stk_POB_Report);
                        jobjActivity_Stk_POB_Report.put("activity_stockist_code", "Activity_Stockist_Report");
                        jsonArry1.put(object);
                    }
                } else {
                    // When the shared product list is empty, pList alone supplies ids, names and
                    // quantities.
                    if (pList.size() != 0) {
                        for (int i = 0; i < pList.size(); i++) {
                            JSONObject object = new JSONObject();
                            object.put("product_code", pList.get(i).getProductid());
                            object.put("product_Name", pList.get(i).getProductname());
                            object.put("Qty", pList.get(i).getProductrxqty());
                            object.put("Product_Sample_Qty", pList.get(i).getProductsamle());

                            if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                                if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite dba = new SQLite(getActivity());
                                    String available_sample_qty = dba.GetSampleAvailableStock(pList.get(i).getProductid());
                                    if (available_sample_qty.contains("-") || available_sample_qty.equalsIgnoreCase("null") || available_sample_qty.isEmpty() || available_sample_qty.equalsIgnoreCase("")) {
                                        available_sample_qty = "0";
                                    }
                                    int product_sample_qty_Count = 0;
                                    if (!pList.get(i).getProductsamle().equalsIgnoreCase("")) {
                                        product_sample_qty_Count = Integer.parseInt(pList.get(i).getProductsamle());
                                    }
                                    int available_sample_qty_Count = Integer.parseInt(available_sample_qty);
                                    if (available_sample_qty_Count >= product_sample_qty_Count) {
                                        available_sample_qty_Count = available_sample_qty_Count - product_sample_qty_Count;
                                        dba.UpdateSampleAvailableStock(pList.get(i).getProductid(), String.valueOf(available_sample_qty_Count));
                                    }
                                }
                                if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite dba = new SQLite(getActivity());
                                    if (dba.GetBeforeEditSampleStockValueCount(pList.get(i).getProductid()) > 0) {
                                        String available_sample_qty = dba.GetBeforeEditSampleStockValue(pList.get(i).getProductid(), "new_available_stock_balance");
                                        if (available_sample_qty.contains("-") || available_sample_qty.equalsIgnoreCase("null") || available_sample_qty.isEmpty() || available_sample_qty.equalsIgnoreCase("")) {
                                            available_sample_qty = "0";
                                        }
                                        dba.UpdateSampleAvailableStock(pList.get(i).getProductid(), available_sample_qty);
                                        dba.DeleteEditSampleStockDetails(pList.get(i).getProductid());
                                    }
                                }
                            }

                            JSONObject jobjActivity_Stk_POB_Report = new JSONObject();
                            object.put("f_key", jobjActivity_Stk_POB_Report);
                            jobjActivity_Stk_POB_Report.put("activity_stockist_code", "Activity_Stockist_Report");
                            jsonArry1.put(object);
                        }
                    }
                }
                // This sweep restores every saved pre-edit balance still left, including products
                // removed from the call during the edit. It then deletes each record, so after
                // this step the pre-edit table holds no sample rows for them.
                if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                    if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                        SQLite dba = new SQLite(getActivity());
                        if (dba.GetBeforeEditSampleStockValueOverAllCount() > 0) {
                            ArrayList<DCR_ProductLocalTableModel> SampleListLocalTable = dba.GetDCRSampleLocalTableRecordList();
                            for (int k = 0; k < SampleListLocalTable.size(); k++) {
                                dba.UpdateSampleAvailableStock(SampleListLocalTable.get(k).getProduct_code(), SampleListLocalTable.get(k).getNew_available_stock_balance());
                                dba.DeleteEditSampleStockDetails(SampleListLocalTable.get(k).getProduct_code());
                            }
                        }
                    }
                }

                JSONArray jsonArry_sample = new JSONArray();
                if (DCR_InputListFragment.Commmonlistinputdoc_count.size() != 0) {
                    for (int i = 0; i < DCR_InputListFragment.Commmonlistinputdoc_count.size(); i++) {

                        JSONObject object = new JSONObject();
                        object.put("Gift_Code", HomeActivity.listinput.get(i).getinputid());
                        object.put("Gift_Name", HomeActivity.listinput.get(i).getinputname());

                        // An empty input quantity is sent as "0".
                        if (HomeActivity.listinput.get(i).getinputrxqty().equals("") || HomeActivity.listinput.get(i).getinputrxqty().equals("")) {
                            object.put("Gift_Qty", "0");
                        } else {
                            object.put("Gift_Qty", HomeActivity.listinput.get(i).getinputrxqty());
                        }

                        if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                            // Rows whose name contains "No Input Selected" are placeholders and
                            // never touch input stock.
                            if (!HomeActivity.listinput.get(i).getinputname().contains("No Input Selected")) {
                                if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite dba = new SQLite(getActivity());
                                    String available_input_qty = dba.GetInputAvailableStock(HomeActivity.listinput.get(i).getinputid());
                                    if (available_input_qty.contains("-") || available_input_qty.equalsIgnoreCase("null") || available_input_qty.isEmpty() || available_input_qty.equalsIgnoreCase("")) {
                                        available_input_qty = "0";
                                    }
                                    int product_input_qty_Count = 0;
                                    if (!HomeActivity.listinput.get(i).getinputrxqty().equalsIgnoreCase("")) {
                                        product_input_qty_Count = Integer.parseInt(HomeActivity.listinput.get(i).getinputrxqty());
                                    }
                                    int available_input_qty_Count = Integer.parseInt(available_input_qty);
                                    // Inputs use a strict ">", unlike samples: available 5 and
                                    // quantity 5 leave the stock at 5, while available 6 and
                                    // quantity 5 store 1.
                                    if (available_input_qty_Count > product_input_qty_Count) {
                                        available_input_qty_Count = available_input_qty_Count - product_input_qty_Count;
                                        dba.UpdateInputAvailableStock(HomeActivity.listinput.get(i).getinputid(), String.valueOf(available_input_qty_Count));
                                    }
                                }

                                if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite dba = new SQLite(getActivity());
                                    if (dba.GetBeforeEditInputStockValueCount(HomeActivity.listinput.get(i).getinputid()) > 0) {
                                        String available_input_qty = dba.GetBeforeEditInputStockValue(HomeActivity.listinput.get(i).getinputid(), "new_available_stock_balance");
                                        if (available_input_qty.contains("-") || available_input_qty.equalsIgnoreCase("null") || available_input_qty.isEmpty() || available_input_qty.equalsIgnoreCase("")) {
                                            available_input_qty = "0";
                                        }
                                        dba.UpdateInputAvailableStock(HomeActivity.listinput.get(i).getinputid(), available_input_qty);
                                        dba.DeleteEditInputStockDetails(HomeActivity.listinput.get(i).getinputid());
                                    }
                                }
                            }
                        }

                        JSONObject jobjActivity_Stk_SAMPLE_Report = new JSONObject();
                        object.put("f_key", jobjActivity_Stk_SAMPLE_Report);
                        jobjActivity_Stk_SAMPLE_Report.put("activity_stockist_code", "Activity_Stockist_Report");
                        jsonArry_sample.put(object);
                    }
                } else {
                    if (iList.size() != 0) {
                        for (int i = 0; i < iList.size(); i++) {
                            JSONObject object = new JSONObject();
                            object.put("Gift_Code", iList.get(i).getinputid());
                            object.put("Gift_Name", iList.get(i).getinputname());
                            // In this branch the quantity is sent as stored, empty included.
                            object.put("Gift_Qty", iList.get(i).getinputrxqty());

                            if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                                if (!iList.get(i).getinputname().contains("No Input Selected")) {
                                    if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Flag.equalsIgnoreCase("1")) {
                                        SQLite dba = new SQLite(getActivity());
                                        String available_input_qty = dba.GetInputAvailableStock(iList.get(i).getinputid());
                                        if (available_input_qty.contains("-") || available_input_qty.equalsIgnoreCase("null") || available_input_qty.isEmpty() || available_input_qty.equalsIgnoreCase("")) {
                                            available_input_qty = "0";
                                        }
                                        int product_input_qty_Count = 0;
                                        if (!iList.get(i).getinputrxqty().equalsIgnoreCase("")) {
                                            product_input_qty_Count = Integer.parseInt(iList.get(i).getinputrxqty());
                                        }
                                        int available_input_qty_Count = Integer.parseInt(available_input_qty);
                                        if (available_input_qty_Count > product_input_qty_Count) {
                                            available_input_qty_Count = available_input_qty_Count - product_input_qty_Count;
                                            dba.UpdateInputAvailableStock(iList.get(i).getinputid(), String.valueOf(available_input_qty_Count));
                                        }
                                    }
                                    if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                        SQLite dba = new SQLite(getActivity());
                                        if (dba.GetBeforeEditInputStockValueCount(iList.get(i).getinputid()) > 0) {
                                            String available_input_qty = dba.GetBeforeEditInputStockValue(iList.get(i).getinputid(), "new_available_stock_balance");
                                            if (available_input_qty.contains("-") || available_input_qty.equalsIgnoreCase("null") || available_input_qty.isEmpty() || available_input_qty.equalsIgnoreCase("")) {
                                                available_input_qty = "0";
                                            }
                                            dba.UpdateInputAvailableStock(iList.get(i).getinputid(), available_input_qty);
                                            dba.DeleteEditInputStockDetails(iList.get(i).getinputid());
                                        }
                                    }
                                }
                            }

                            JSONObject jobjActivity_Stk_SAMPLE_Report = new JSONObject();
                            object.put("f_key", jobjActivity_Stk_SAMPLE_Report);
                            jobjActivity_Stk_SAMPLE_Report.put("activity_stockist_code", "Activity_Stockist_Report");
                            jsonArry_sample.put(object);
                        }
                    }
                }
                if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                    if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                        SQLite dba = new SQLite(getActivity());
                        if (dba.GetBeforeEditInputStockValueOverAllCount() > 0) {
                            ArrayList<DCR_InputLocalTableModel> InputListLocalTable = dba.GetDCRInputLocalTableRecordList();
                            for (int k = 0; k < InputListLocalTable.size(); k++) {
                                // The same restore-then-delete sweep as for samples, but
                                // placeholder rows keep their saved records.
                                if (!InputListLocalTable.get(k).getProduct_name().equalsIgnoreCase("No Input Selected")) {
                                    dba.UpdateInputAvailableStock(InputListLocalTable.get(k).getProduct_code(), InputListLocalTable.get(k).getNew_available_stock_balance());
                                    dba.DeleteEditInputStockDetails(InputListLocalTable.get(k).getProduct_code());
                                }
                            }
                        }
                    }
                }

                //Adding uploading file name using json
                JSONArray jsonArry_EventCapture = new JSONArray();
                Log.d("imagesze", String.valueOf(EventCaptureActivity.imglist.size()));

                // Images with an empty path still add a blank entry, so entries keep the positions
                // of the selected list.
                if (EventCaptureActivity.imglist.size() != 0) {
                    for (int i = 0; i < EventCaptureAdapter.SelectedImageList.size(); i++) {
                        if (!EventCaptureAdapter.SelectedImageList.get(i).getStrimgpath().equals("")) {
                            JSONObject object = new JSONObject();
                            object.put("title", EventCaptureAdapter.SelectedImageList.get(i).getStrtitile());
                            object.put("remarks", EventCaptureAdapter.SelectedImageList.get(i).getStrdescription());
                            String img = EventCaptureAdapter.SelectedImageList.get(i).getStrimgpath();
                            String[] splitet = img.split("/");
                            // The image path is split on "/" and element 8 must be the file name,
                            // so the path needs at least nine segments; the part after the first
                            // "_" in that name is sent as imgurl. For example, a file name
                            // "a_b_c.jpg" sends "b". A shorter path or a name without "_" throws
                            // an index error, which ends in the outer catch.
                            String split1_data = splitet[8];
                            String[] splitet2 = split1_data.split("_");
                            Log.d("splitet", split1_data + "--" + splitet2[1]);
                            object.put("imgurl", splitet2[1]);
                            jsonArry_EventCapture.put(object);
                        } else {
                            JSONObject object = new JSONObject();
                            object.put("title", "");
                            object.put("remarks", "");
                            object.put("imgurl", "");
                            jsonArry_EventCapture.put(object);

                        }

                    }
                }


                SharedPreferences prod_shared = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                String ds = prod_shared.getString("jsondatakey", "");

                Log.d("check_me_plz", ds);
                if (ds.equals("")) {
                    Obj_Dynamic_Activity_App.put("Dynamic_Activity_App", "");
                } else {
                    // jsondatakey holds JSON objects joined by "~", and the regex removes a single
                    // trailing "~". For example, "{A}~{B}~" becomes "{A}~{B}" and splits into two
                    // objects. Each object's "val" field is itself a JSON array stored as a
                    // string.
                    String ds1 = ds.replaceAll("~$", "");
                    Log.d("check_me_plzzzzzz", ds1);
                    String[] values = ds1.split("~");
                    JSONArray jsonArray = new JSONArray();
                    for (int y = 0; y < values.length; y++) {
                        JSONObject obj = new JSONObject(values[y]);
                        Log.d("check_me_plzzzqq", values[y]);
                        Log.d("check_me_obj", obj.toString());
                        String val = obj.getString("val");
                        JSONArray j2 = new JSONArray(val);
                        JSONObject json_obj = j2.getJSONObject(0);
                        String docname = json_obj.getString("cusname");
                        Log.d("docname", docname);
                        Log.d("docname1", Dcrdatas.DCRCustName);
                        JSONArray jsonSubArray = new JSONArray();
                        // Only the first row's cusname is compared. When it matches the current
                        // customer, the stored object goes through unchanged; otherwise every row
                        // is rebuilt with this customer's name and code and the missed date. A row
                        // missing any of the keys read below throws JSONException, which leads to
                        // the alert.
                        if (docname.equals(Dcrdatas.DCRCustName)) {
                            jsonArray.put(obj);
                        } else {
                            for (int z = 0; z < j2.length(); z++) {
                                JSONObject layoutrep = j2.getJSONObject(z);
                                String SF = layoutrep.getString("SF");
                                String div = layoutrep.getString("div");
                                String act_date = layoutrep.getString("act_date");
                                String dcr_date = layoutrep.getString("dcr_date");
                                String update_time = layoutrep.getString("update_time");
                                String slno = layoutrep.getString("slno");
                                String ctrl_id = layoutrep.getString("ctrl_id");
                                String creat_id = layoutrep.getString("creat_id");
                                String group_creat_id = layoutrep.getString("group_creat_id");
                                String DataSF = layoutrep.getString("DataSF");
                                String type = layoutrep.getString("type");
                                String values12 = layoutrep.getString("values");
                                String codes = layoutrep.getString("codes");

                                if (ctrl_id.equals("10")) {
                                    if (!values12.equals("")) {
                                        String dateFormat = "yyyyMMdd";

                                        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
                                        String formattedDate = sdf.format(new Date());

                                        uploadingfiles.add(values12);
                                        // Values for ctrl_id "10" are file names. The original
                                        // name goes into uploadingfiles and the new name into
                                        // rename, so the same index pairs them. For example,
                                        // "photo.jpg" becomes
                                        // "<SFCode>_<yyyyMMdd>_<millis>_photo.jpg", and the
                                        // payload carries only the new name.
                                        values12 = CustromerList.get(0).getSFCode() + "_" + formattedDate + "_" + System.currentTimeMillis() + "_" + values12;
                                        rename.add(values12);
                                    }
                                }

                                JSONObject acti_report_obj = new JSONObject();
                                acti_report_obj.put("SF", SF);
                                acti_report_obj.put("div", div);
                                // act_date and dcr_date take the missed date instead of the stored
                                // values.
                                acti_report_obj.put("act_date", missed_dateConverted);
                                acti_report_obj.put("dcr_date", missed_dateConverted);
                                acti_report_obj.put("update_time", update_time);
                                acti_report_obj.put("slno", slno);
                                acti_report_obj.put("ctrl_id", ctrl_id);
                                acti_report_obj.put("creat_id", creat_id);
                                acti_report_obj.put("group_creat_id", group_creat_id);
                                // WT and Pl are fixed at "0", and lat and lng are left blank for
                                // rebuilt rows.
                                acti_report_obj.put("WT", "0");
                                acti_report_obj.put("Pl", "0");
                                acti_report_obj.put("lat", "");
                                acti_report_obj.put("lng", "");
                                acti_report_obj.put("cusname", Dcrdatas.DCRCustName);
                                acti_report_obj.put("cus_code", Dcrdatas.docid);
                                acti_report_obj.put("DataSF", DataSF);
                                acti_report_obj.put("type", type);
                                acti_report_obj.put("values", values12);
                                acti_report_obj.put("codes", codes);
                                jsonSubArray.put(acti_report_obj);
                            }

                            JSONObject acti_report_objs = new JSONObject();
                            acti_report_objs.put("val", jsonSubArray);
                            jsonArray.put(acti_report_objs);
                        }

                    }
                    Obj_Dynamic_Activity_App.put("Dynamic_Activity_App", jsonArray);
                    Log.d("docrrererr", Obj_Dynamic_Activity_App.toString());
                }


                Obj_Activity_Report_APP.put("Activity_Report_APP", jsonObject);
                Obj_Activity_Stockist_Report.put("Activity_Stockist_Report", jsonObject_stockist);
                Obj_Activity_Stk_POB_Report.put("Activity_Stk_POB_Report", jsonArry1);
                Obj_Activity_Stk_SAMPLE_Report.put("Activity_Stk_Sample_Report", jsonArry_sample);
                Obj_Activity_Gallery.put("Activity_Event_Captures", jsonArry_EventCapture);

                // The section order in the main array is report, stockist, POB, sample, gallery,
                // dynamic activity.
                jsonMainArr.put(Obj_Activity_Report_APP);
                jsonMainArr.put(Obj_Activity_Stockist_Report);
                jsonMainArr.put(Obj_Activity_Stk_POB_Report);
                jsonMainArr.put(Obj_Activity_Stk_SAMPLE_Report);
                jsonMainArr.put(Obj_Activity_Gallery);
                jsonMainArr.put(Obj_Dynamic_Activity_App);

                Map<String, String> QStrmap = new HashMap<String, String>();


                QStrmap.put("axn", "dcr/save");
                // Head_id is only sent when a missed head id is set.
                if (!Dcrdatas.missedheadid.equals("")) {
                    QStrmap.put("Head_id", Dcrdatas.missedheadid);
                }
                QStrmap.put("sfCode", CustromerList.get(0).getSFCode());
                QStrmap.put("divisionCode", CustromerList.get(0).getDivisionCode());
                QStrmap.put("username", USername);
                QStrmap.put("sample_validation", Shared_Preference_Common.get_sample_validation_Need(getActivity()));
                QStrmap.put("input_validation", Shared_Preference_Common.get_input_validation_Need(getActivity()));

                // A new DCR sends arc and amc as "0". A missed-call save with Intent_value 11 and
                // sequential DCR off sends the transaction ids. Any other case leaves both keys
                // out.
                if (Shared_Preference_Common.getDCRNewOrEdit(getActivity()) == 1) {
                    QStrmap.put("arc", "0");
                    QStrmap.put("amc", "0");
                } else if (Dcrdatas.Intent_value == 11) {
                    if (Shared_Preference_Common.getsp_sequential_dcr(getActivity()).equalsIgnoreCase("0")) {
                        QStrmap.put("arc", Dcrdatas.DCRTransid);
                        QStrmap.put("amc", Dcrdatas.DCRTransids);
                    }
                }


                Log.d("array_stock input",jsonMainArr.toString());
                Log.d("QStrmap inputstock", QStrmap.toString());

                // missedstocklist holds one entry per call id: an existing entry for this id is
                // replaced by one holding the current payload, and a new id is appended.
                if(HomeActivity.missedstocklist.size() == 0){

                    Log.d("missed_custid1", Dcrdatas.missed_custid);
                    Missedcallsaveclass stknoninputmodel = new Missedcallsaveclass(Dcrdatas.missed_custid,  jsonMainArr.toString(), QStrmap.toString(),Dcrdatas.DCRTransids);

                    HomeActivity.missedstocklist.add(stknoninputmodel);
                }
                else {


                    Log.d("missed_custid2",Dcrdatas.missed_custid);
                    boolean found = false;
                    for (int i1=0; i1< HomeActivity.missedstocklist.size(); i1++){
                        if(Dcrdatas.missed_custid.equals(HomeActivity.missedstocklist.get(i1).getCall_id())){

                            HomeActivity.missedstocklist.remove(i1);
                            Missedcallsaveclass stknoninputmodel = new Missedcallsaveclass(Dcrdatas.missed_custid,  jsonMainArr.toString(), QStrmap.toString(),Dcrdatas.DCRTransids);

                            HomeActivity.missedstocklist.add(stknoninputmodel);
                            found = true;

                        }

                    }
                    // A call not yet in the list is added as a new entry
                    if (!found) {
                        HomeActivity.missedstocklist.add(new Missedcallsaveclass(Dcrdatas.missed_custid, jsonMainArr.toString(), QStrmap.toString(), Dcrdatas.DCRTransids));
                    }
                }

                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // The dynamic activity data has now been copied into this payload, so it is
                // cleared. Otherwise it would be attached to the next call as well. commit()
                // writes synchronously before the screen changes.
                editor.putString("jsondatakey", "");
                editor.commit();

                Dcrdatas.hideKeyboard(getActivity());

                // Intent_value 1 returns to the call list. An edit-mode save also records the call
                // as a today-call, keeps its params in stkeditcallslocally, and opens the today
                // list. Any other case opens Doctor_list.
                if (Dcrdatas.Intent_value == 1) {
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.DCRMain_Frame, new Call_list_activity());
                    transaction.commit();
                } else if (Shared_Preference_Common.getDCRNewOrEdit(getActivity()) != 0) {
                    createtodaycalls(jsonArry1.toString(), jsonArry_sample.toString());

                    EditCallDetails localEditCallStore = new EditCallDetails(QStrmap.toString(), jsonMainArr.toString());
                    localEditCallStore.setInputParams(QStrmap.toString());
                    localEditCallStore.setDCRParams(jsonMainArr.toString());
                    stkeditcallslocally.add(localEditCallStore);

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.DCRMain_Frame, new TodayCallListDetails());
                    transaction.commit();
                } else {
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.DCRMain_Frame, new Doctor_list());
                    transaction.commit();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("Exception : ", e.toString());
                showAlert("Alert", "Cannot process your request..Try again..!");
            }
        } catch (Exception e) {
            try {
                Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
            } catch (Exception E1) {
                Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + E1.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }

    }

    }
