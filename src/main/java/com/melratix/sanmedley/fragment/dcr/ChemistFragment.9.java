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
import com.melratix.sanmedley.model.RcpaClassNew;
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
 * This is the chemist visit form of the DCR. It builds the chemist call report and queues it for
 * saving.
 */
public class ChemistFragment extends Fragment implements View.OnClickListener {
    /**
     * This is static, so the RCPA rows entered on other screens stay in it until the doctor-list
     * path clears it.
     */
    public static ArrayList<RcpaClassNew> rcpaArrayDcrChemist = new ArrayList<>();
    double latitude, longitude;
    int mBatteryPercent = 0;
    Resources resources;
    ArrayList<String> feedbackreportlist = new ArrayList<>();
    ArrayList<String> feedbackreportlistid = new ArrayList<>();
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    APIInterface apiService;

    EditText et_chemistpob, et_unlisted_jntwrk, et_remaks, et_spinfeed;
    String strpob;
    String jointworkid = "";
    ArrayList<DCR_ProductListModel> pList = new ArrayList<>();
    ArrayList<DCR_InputModel> iList = new ArrayList<>();
    ArrayList<String> uploadingfiles = new ArrayList<>();
    ArrayList<String> rename = new ArrayList<>();
    SQLite SQLite;
    Location mlocation = null;
    String mAddress = "";
    /**
     * These are static, so the last fix survives across fragment instances and is what gets sent
     * as "location".
     */
    static String selLat = "";
    static String selLong = "";
    /**
     * This is static; edited chemist calls gather here for the today-calls screen.
     */
    public static ArrayList<EditCallDetails> cheeditcallslocally = new ArrayList<EditCallDetails>();
    String selectedSession = "";

    /**
     * back() reads the form, resolves location and address, and builds the JSON report sections.
     * It adjusts local sample and input stock when validation is on, queues the call in
     * missedchelist, and navigates onward. Everything runs on the calling thread.
     */
    public void back() {

        try {
            strpob = et_chemistpob.getText().toString();
            apiService = APIClient.getClient(getActivity()).create(APIInterface.class);

            jointworkid = getUserIds();

            // If several labels match, the last one wins. If none match, DCRrx keeps its earlier
            // value, which is sent as rx_t.
            for (int i = 0; i < feedbackreportlist.size(); i++) {
                if (et_spinfeed.getText().toString().equals(feedbackreportlist.get(i))) {
                    Dcrdatas.DCRrx = feedbackreportlistid.get(i);
                }
            }

            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            // The digits in this pattern are not pattern letters, so they print literally and the
            // time is always midnight.
            SimpleDateFormat df_helpdesk = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);

            String str_usname = Shared_Preference_Common.getusernameFromSP(getActivity());

            SQLite DbLogin = new SQLite(getActivity());
            Cursor cursor_Login = DbLogin.FetchLoginDetails();
            String strEmpCode = null;
            // If there is no login row, strEmpCode stays null. Gson then returns null for the
            // list, get(0) throws, and the outer catch shows the error toast.
            if (cursor_Login.moveToFirst()) {
                strEmpCode = cursor_Login.getString(cursor_Login.getColumnIndex("Log_Values"));
            }
            cursor_Login.close();

            Gson gson = new Gson();
            List<CustomerMe> customerMeList = gson.fromJson(strEmpCode, new TypeToken<List<CustomerMe>>() {
            }.getType());

            // The first CustomerMe is taken as the signed-in user; it supplies sfCode,
            // divisionCode, DataSF and the upload name prefix.
            Log.d("CustomerMeListDataSF", customerMeList.get(0).getSFCode() + " " + customerMeList.get(0).getDivisionCode());


            String modifiedDate = df.format(c.getTime());
            String today = df_helpdesk.format(c.getTime());
            // Apostrophes are removed from the remarks, and the same cleaned text goes into both
            // Activity_Remarks and Daywise_Remarks.
            String str_chemistremaks = et_remaks.getText().toString().replaceAll("'", "");

            SimpleDateFormat sfdate = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            // missed_date must be in the English "dd MMM yyyy" form. A parse failure goes to the
            // outer catch, before anything is saved.
            Date date = sfdate.parse(Dcrdatas.missed_date);
            SimpleDateFormat dcr_activity_date = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);
            // This gives the visit day at midnight in the form "yyyy-MM-dd 00:00:00.000". It is
            // used as the meet time, the DCR activity date and the dynamic activity dates.
            String dcractivitydate = dcr_activity_date.format(date);


            JSONArray ROOT_AppReport = new JSONArray();
            JSONObject jo_Report_APP_Root = new JSONObject();
            JSONObject jo_Chemist_Report_Root = new JSONObject();
            JSONObject jo_Activity_POB_Report = new JSONObject();
            JSONObject jo_Activity_Chm_Sample_Report = new JSONObject();
            JSONObject jo_Activity_Event_Captures = new JSONObject();
            JSONObject jo_Activity_Chemist_Report = new JSONObject();


            // A geo setting of "0" means the location is resolved. Any other value sends "0.0:0.0"
            // with an empty address.
            if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equalsIgnoreCase("0")) {
                // Stored coordinates are reused only when both are non-empty and neither is the
                // literal "0.0".
                if (!Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") && !Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0") && !Dcrdatas.dcr_latitude.equalsIgnoreCase("") && !Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
                    selLat = Dcrdatas.dcr_latitude;
                    selLong = Dcrdatas.dcr_longitute;
                } else {
                    new LocationFinder(getActivity(), new LocationEvents() {
                        @Override
                        public void OnLocationRecived(Location mlocation) {
                            ChemistFragment.this.mlocation = mlocation;
                            if (ChemistFragment.this.mlocation == null) {
                                Toast.makeText(getActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                            } else {
                                Log.d("locdata123", "\n" + String.valueOf(mlocation.getLatitude() + "-" + String.valueOf(mlocation.getLongitude())) + "\n" + Dcrdatas.dcr_latitude + "-" + Dcrdatas.dcr_longitute);
                                selLat = String.valueOf(mlocation.getLatitude());
                                selLong = String.valueOf(mlocation.getLongitude());
                            }
                        }
                    });
                    // This copies whatever selLat/selLong hold right now into Dcrdatas. The
                    // callback above only changes selLat/selLong, and it runs whenever
                    // LocationFinder reports a fix.
                    Dcrdatas.dcr_latitude = selLat;
                    Dcrdatas.dcr_longitute = selLong;
                }

                // The address is looked up unless both coordinates are empty. If only one is
                // empty, parseDouble throws, and the outer catch handles it.
                if (Dcrdatas.dcr_latitude.equalsIgnoreCase("") && Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
                    mAddress = "";
                } else {
                    try {

                        Geocoder geocoder;
                        List<Address> addresses;
                        geocoder = new Geocoder(getActivity(), Locale.getDefault());

                        latitude = Double.parseDouble(Dcrdatas.dcr_latitude);
                        longitude = Double.parseDouble(Dcrdatas.dcr_longitute);

                        // If the lookup throws IOException, mAddress keeps whatever value it held
                        // before this save.
                        addresses = geocoder.getFromLocation(latitude, longitude, 1); // at most one address
                        if (addresses != null && addresses.size() > 0) {
                            mAddress = addresses.get(0).getAddressLine(0);
                            // Apostrophes and ampersands are removed from the address.
                            mAddress = mAddress.replaceAll("'", "");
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
                jo_Activity_Chemist_Report.put("Chemist_POB", et_chemistpob.getText().toString());
                // Session and unlisted joint work are sent only when the Medlay setup flag is "0".
                if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {
                    jo_Activity_Chemist_Report.put("session", selectedSession);
                    jo_Activity_Chemist_Report.put("unlst_jointwork", et_unlisted_jntwrk.getText().toString().trim());
                }

                // A new DCR takes its chemist from cheid and DCRCustName. Any other mode uses the
                // missed-call customer.
                if (Shared_Preference_Common.getDCRNewOrEdit(getActivity()) == 1) {
                    jo_Activity_Chemist_Report.put("chemist_code", Dcrdatas.cheid);
                    jo_Activity_Chemist_Report.put("chemist_name", Dcrdatas.DCRCustName);
                } else {
                    jo_Activity_Chemist_Report.put("chemist_code", Dcrdatas.missed_custid);
                    jo_Activity_Chemist_Report.put("chemist_name", Dcrdatas.doc_missed_name);
                }

                // The joint-work selection is saved here for later screens, even if building the
                // report fails afterwards.
                Shared_Preference_Common.putjointwork_selected(getActivity(), jointworkid);

                jo_Activity_Chemist_Report.put("Worked_With", jointworkid);
                jo_Activity_Chemist_Report.put("location", selLat + ":" + selLong);
                jo_Activity_Chemist_Report.put("geoaddress", mAddress);
                jo_Activity_Chemist_Report.put("Chm_Meet_Time", dcractivitydate);
                jo_Activity_Chemist_Report.put("modified_time", modifiedDate);
                jo_Activity_Chemist_Report.put("Activity_Remarks", str_chemistremaks);


                JSONObject jo_AVf_key = new JSONObject();
                jo_Activity_Chemist_Report.put("f_key", jo_AVf_key);
                jo_AVf_key.put("Activity_Report_Code", "Activity_Report_APP");
                JSONArray ROOT_RCPA = new JSONArray();
                for (int i = 0; i < rcpaArrayDcrChemist.size(); i++) {
                    JSONObject JO_RCPA = new JSONObject();
                    JO_RCPA.put("doc_id", rcpaArrayDcrChemist.get(i).doctorId);
                    JO_RCPA.put("doc_name", rcpaArrayDcrChemist.get(i).doctorName);
                    JO_RCPA.put("chemist_id", rcpaArrayDcrChemist.get(i).chemistId);
                    JO_RCPA.put("chemist_name", rcpaArrayDcrChemist.get(i).chemistName);
                    JO_RCPA.put("obid", rcpaArrayDcrChemist.get(i).chemistProductId);
                    JO_RCPA.put("obname", rcpaArrayDcrChemist.get(i).chemistProductName);

                    String chemistIdC = rcpaArrayDcrChemist.get(i).chemistId;
                    String chemistNameC = rcpaArrayDcrChemist.get(i).chemistName;
                    String chemistProductNameC = rcpaArrayDcrChemist.get(i).chemistProductName;
                    String chemistProductIdC = rcpaArrayDcrChemist.get(i).chemistProductId;

                    JO_RCPA.put("obqty", rcpaArrayDcrChemist.get(i).chemistQuantity);
                    JO_RCPA.put("obprice", rcpaArrayDcrChemist.get(i).ourProductRate);
                    JO_RCPA.put("obamount", "");
                    JSONArray ROOT_CompArray = new JSONArray();
                    for (int n = 0; n < rcpaArrayDcrChemist.size(); n++) {

                        if ((chemistIdC.equals(rcpaArrayDcrChemist.get(n).chemistId)) && (chemistNameC.equals(rcpaArrayDcrChemist.get(n).chemistName)) && (chemistProductNameC.equals(rcpaArrayDcrChemist.get(n).chemistProductName)) && (chemistProductIdC.equals(rcpaArrayDcrChemist.get(n).chemistProductId))) {

                            JSONObject JSon_CompArray = new JSONObject();
                            JSon_CompArray.put("comptid", rcpaArrayDcrChemist.get(n).getCompetitorBrandId());
                            JSon_CompArray.put("comptname", rcpaArrayDcrChemist.get(n).getCompetitorBrandName());
                            JSon_CompArray.put("comptbqty", rcpaArrayDcrChemist.get(n).getCompetitorQuantity());
                            JSon_CompArray.put("comptpname", rcpaArrayDcrChemist.get(n).getCompetitorProduct());
                            JSon_CompArray.put("comptpbid", rcpaArrayDcrChemist.get(n).getCompetitorProductId());
                            // With the RCPA extra flag not "0", reason and remarks are sent blank,
                            // but the competitor rate is still sent.
                            if (Shared_Preference_Common.getrcpaextraFromSP(requireActivity()).equals("0")) {
                                JSon_CompArray.put("compreasonid", rcpaArrayDcrChemist.get(n).getCompetitorReasonId());
                                JSon_CompArray.put("compreason", rcpaArrayDcrChemist.get(n).getCompetitorReason());
                                JSon_CompArray.put("comptbprice", rcpaArrayDcrChemist.get(n).getCompetitorRate());
                                JSon_CompArray.put("compremarks", rcpaArrayDcrChemist.get(n).getRemarks());
                            } else {
                                JSon_CompArray.put("compreasonid", "");
                                JSon_CompArray.put("compreason", "");
                                JSon_CompArray.put("comptbprice", rcpaArrayDcrChemist.get(n).getCompetitorRate());
                                JSon_CompArray.put("compremarks", "");
                            }

                            // A unit is sent only when the RCPA unit flag is "0"; otherwise
                            // compunit is empty.
                            if (Shared_Preference_Common.getSp_RCPA_unit_nd(requireActivity()).equals("0")) {
                                JSon_CompArray.put("compunit", rcpaArrayDcrChemist.get(n).getUnit());
                            } else {
                                JSon_CompArray.put("compunit", "");
                            }
                            // An empty competitor rate or quantity counts as 0, but any other
                            // non-numeric text throws NumberFormatException and aborts the whole
                            // save. Example: quantity "5" at rate "12.5" gives a comptbamount of
                            // 62.5.
                            double comRate1 = !rcpaArrayDcrChemist.get(n).getCompetitorRate().equals("") ? Double.parseDouble(rcpaArrayDcrChemist.get(n).getCompetitorRate()) : 0.0;
                            int comQty = !rcpaArrayDcrChemist.get(n).getCompetitorQuantity().equals("") ? Integer.parseInt(rcpaArrayDcrChemist.get(n).getCompetitorQuantity()) : 0;
                            double comAmount = comQty * comRate1;

                            JSon_CompArray.put("comptbamount", comAmount);
                            ROOT_CompArray.put(JSon_CompArray);
                            // the outer loop resumes after the last row of this chemist/product group
                            i = n;
                        }

                    }
                    JO_RCPA.put("compats", ROOT_CompArray);
                    // Because i was moved to the group's last row, our rate and quantity come from
                    // that row. Example: quantity 4 at rate 25.0 gives a tamount of 100.0; an
                    // empty rate or quantity counts as 0.
                    double ourRate = !rcpaArrayDcrChemist.get(i).getOurProductRate().equals("") ? Double.parseDouble(rcpaArrayDcrChemist.get(i).getOurProductRate()) : 0.0;
                    int sumTQty = !rcpaArrayDcrChemist.get(i).getChemistQuantity().equals("") ? Integer.parseInt(rcpaArrayDcrChemist.get(i).getChemistQuantity()) : 0;

                    double totalQty = sumTQty * ourRate;
                    JO_RCPA.put("tamount", totalQty);
                    ROOT_RCPA.put(JO_RCPA);

                }
                Log.e("test", "ChemistRCPAEntry : " + ROOT_RCPA);
                jo_Activity_Chemist_Report.put("ChemistRCPAEntry", ROOT_RCPA);


                JSONObject jo_Activity_Report_APP = new JSONObject();
                // A new DCR takes town and work type from the current day's selection. Other modes
                // use the stored missed-call values.
                if (Shared_Preference_Common.getDCRNewOrEdit(getActivity()) == 1) {
                    jo_Activity_Report_APP.put("Town_code", Dcrdatas.getTownCode());
                    jo_Activity_Report_APP.put("Town_name", Dcrdatas.getTownName());
                    jo_Activity_Report_APP.put("Worktype_code", Shared_Preference_Common.getworktypeFromSP(getActivity()));
                    jo_Activity_Report_APP.put("Worktype_name", Shared_Preference_Common.getworktypenameFromSP(getActivity()));
                } else {
                    jo_Activity_Report_APP.put("Town_code", Dcrdatas.str_clusterid);
                    jo_Activity_Report_APP.put("Town_name", Dcrdatas.str_clustersname);
                    jo_Activity_Report_APP.put("Worktype_code", Dcrdatas.str_worktypeid);
                    jo_Activity_Report_APP.put("Worktype_name", Dcrdatas.missed_worktype);
                }
                jo_Activity_Report_APP.put("username", str_usname);
                jo_Activity_Report_APP.put("app_device_id", Shared_Preference_Common.getDevice_idFromSP(getActivity()));
                jo_Activity_Report_APP.put("app_version", Shared_Preference_Common.getApp_version(getActivity()));
                jo_Activity_Report_APP.put("Mode", "Android-App");
                BatteryManager bm = (BatteryManager) getActivity().getSystemService(Context.BATTERY_SERVICE);
                // The capacity property is a percentage from 0 to 100. Devices that do not support
                // it report Integer.MIN_VALUE, and that value is sent as is.
                mBatteryPercent = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                jo_Activity_Report_APP.put("battery", String.valueOf(mBatteryPercent));
                jo_Activity_Report_APP.put("Daywise_Remarks", str_chemistremaks);
                jo_Activity_Report_APP.put("rx", "");
                jo_Activity_Report_APP.put("nrx_t", "");
                jo_Activity_Report_APP.put("rx_t", Dcrdatas.DCRrx);
                jo_Activity_Report_APP.put("DataSF", customerMeList.get(0).getSFCode());
                jo_Activity_Report_APP.put("DcrHQ", Dcrdatas.missed_hqid);
                jo_Activity_Report_APP.put("dcr_activity_date", dcractivitydate);
                jo_Activity_Report_APP.put("sample_validation", Shared_Preference_Common.get_sample_validation_Need(getActivity()));
                jo_Activity_Report_APP.put("input_validation", Shared_Preference_Common.get_input_validation_Need(getActivity()));


                JSONArray ROOT_POBArray = new JSONArray();
                // When the shared product count is non-empty, rows come from
                // HomeActivity.listedproduct by index up to that count, so listedproduct must hold
                // at least that many entries. pList is used only when the shared count is empty.
                if (DCR_ProductListFragment.Commmonlistproductdoc_count.size() != 0) {
                    for (int i = 0; i < DCR_ProductListFragment.Commmonlistproductdoc_count.size(); i++) {
                        JSONObject jo_APOB = new JSONObject();
                        jo_APOB.put("product_code", HomeActivity.listedproduct.get(i).getProductid());
                        jo_APOB.put("product_Name", HomeActivity.listedproduct.get(i).getProductname());
                        jo_APOB.put("Qty", HomeActivity.listedproduct.get(i).getProductrxqty());
                        jo_APOB.put("Product_Sample_Qty", HomeActivity.listedproduct.get(i).getProductsamle());


                        if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                            if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite SQLITE_DCR_SAMPLE = new SQLite(getActivity());

                                String AVL_Stock = SQLITE_DCR_SAMPLE.GetSampleAvailableStock(HomeActivity.listedproduct.get(i).getProductid());
                                // A balance that contains a minus sign, is empty, or is the text
                                // "null" is treated as 0, so parseInt never sees it and a negative
                                // stock is never carried forward.
                                if (AVL_Stock.contains("-") || AVL_Stock.equalsIgnoreCase("null") || AVL_Stock.isEmpty() || AVL_Stock.equalsIgnoreCase("")) {
                                    AVL_Stock = "0";
                                }
                                int sample_qty = !HomeActivity.listedproduct.get(i).getProductsamle().equalsIgnoreCase("") ? Integer.parseInt(HomeActivity.listedproduct.get(i).getProductsamle()) : 0;

                                int get_stock_qty = Integer.parseInt(AVL_Stock);
                                // Stock is lowered only when it covers the whole sample quantity;
                                // otherwise the stored balance stays as it is. Example: stock 10
                                // and sample 3 store "7".
                                if (get_stock_qty >= sample_qty) {
                                    SQLITE_DCR_SAMPLE.UpdateSampleAvailableStock(HomeActivity.listedproduct.get(i).getProductid(), String.valueOf(get_stock_qty - sample_qty));
                                }
                            }

                            // When editing a call, the balance saved before the edit is written
                            // back and its snapshot row is deleted. The sweep after the loop then
                            // sees only products that were dropped from the call.
                            if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite SQLITE_DCR_SAMPLE = new SQLite(getActivity());

                                int Count = SQLITE_DCR_SAMPLE.GetBeforeEditSampleStockValueCount(HomeActivity.listedproduct.get(i).getProductid());
                                if (Count > 0) {
                                    String AVL_Stock = SQLITE_DCR_SAMPLE.GetBeforeEditSampleStockValue(HomeActivity.listedproduct.get(i).getProductid(), "new_available_stock_balance");
                                    if (AVL_Stock.contains("-") || AVL_Stock.equalsIgnoreCase("null") || AVL_Stock.isEmpty() || AVL_Stock.equalsIgnoreCase("")) {
                                        AVL_Stock = "0";
                                    }

                                    SQLITE_DCR_SAMPLE.UpdateSampleAvailableStock(HomeActivity.listedproduct.get(i).getProductid(), AVL_Stock);
                                    SQLITE_DCR_SAMPLE.DeleteEditSampleStockDetails(HomeActivity.listedproduct.get(i).getProductid());
                                }
                            }
                        }

                        JSONObject jo_ASf_key = new JSONObject();
                        jo_APOB.put("f_key", jo_ASf_key);
                        jo_ASf_key.put("activity_chemist_code", "Activity_Chemist_Report");
                        ROOT_POBArray.put(jo_APOB);
                    }
                } else if (pList.size() != 0) {
                    for (int i = 0; i < pList.size(); i++) {
                        JSONObject jo_APOB = new JSONObject();
                        jo_APOB.put("product_code", pList.get(i).getProductid());
                        jo_APOB.put("product_Name", pList.get(i).getProductname());
                        jo_APOB.put("Qty", pList.get(i).getProductrxqty());
                        jo_APOB.put("Product_Sample_Qty", pList.get(i).getProductsamle());

                        if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                            if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite SQLITE_DCR_SAMPLE = new SQLite(getActivity());

                                String AVL_Stock = SQLITE_DCR_SAMPLE.GetSampleAvailableStock(pList.get(i).getProductid());
                                if (AVL_Stock.contains("-") || AVL_Stock.equalsIgnoreCase("null") || AVL_Stock.isEmpty() || AVL_Stock.equalsIgnoreCase("")) {
                                    AVL_Stock = "0";
                                }
                                int sample_qty = !pList.get(i).getProductsamle().equalsIgnoreCase("") ? Integer.parseInt(pList.get(i).getProductsamle()) : 0;

                                int get_stock_qty = Integer.parseInt(AVL_Stock);
                                if (get_stock_qty >= sample_qty) {
                                    SQLITE_DCR_SAMPLE.UpdateSampleAvailableStock(pList.get(i).getProductid(), String.valueOf(get_stock_qty - sample_qty));
                                }
                            }

                            if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite SQLITE_DCR_SAMPLE = new SQLite(getActivity());

                                int Count = SQLITE_DCR_SAMPLE.GetBeforeEditSampleStockValueCount(pList.get(i).getProductid());
                                if (Count > 0) {
                                    String AVL_Stock = SQLITE_DCR_SAMPLE.GetBeforeEditSampleStockValue(pList.get(i).getProductid(), "new_available_stock_balance");
                                    if (AVL_Stock.contains("-") || AVL_Stock.equalsIgnoreCase("null") || AVL_Stock.isEmpty() || AVL_Stock.equalsIgnoreCase("")) {
                                        AVL_Stock = "0";
                                    }

                                    SQLITE_DCR_SAMPLE.UpdateSampleAvailableStock(pList.get(i).getProductid(), AVL_Stock);
                                    SQLITE_DCR_SAMPLE.DeleteEditSampleStockDetails(pList.get(i).getProductid());
                                }
                            }
                        }

                        JSONObject jo_ASf_key = new JSONObject();
                        jo_APOB.put("f_key", jo_ASf_key);
                        jo_ASf_key.put("activity_chemist_code", "Activity_Chemist_Report");
                        ROOT_POBArray.put(jo_APOB);
                    }
                }
                // This runs after the per-product restores, which delete their own rows. Only
                // edit-snapshot rows for products no longer on the call remain, and those get
                // their old balance back and are then removed.
                if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                    if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                        SQLite SQLITE_DCR_SAMPLE = new SQLite(getActivity());

                        int Count = SQLITE_DCR_SAMPLE.GetBeforeEditSampleStockValueOverAllCount();
                        if (Count > 0) {
                            ArrayList<DCR_ProductLocalTableModel> list_sample = SQLITE_DCR_SAMPLE.GetDCRSampleLocalTableRecordList();
                            for (int i = 0; i < list_sample.size(); i++) {
                                SQLITE_DCR_SAMPLE.UpdateSampleAvailableStock(list_sample.get(i).getProduct_code(), list_sample.get(i).getNew_available_stock_balance());
                                SQLITE_DCR_SAMPLE.DeleteEditSampleStockDetails(list_sample.get(i).getProduct_code());
                            }
                        }
                    }
                }
                JSONArray ROOT_SampleArray = new JSONArray();
                // This has the same precedence as products: HomeActivity.listinput is read up to
                // the size of the shared input count, and iList is used only when that count is
                // empty.
                if (DCR_InputListFragment.Commmonlistinputdoc_count.size() != 0) {
                    for (int i = 0; i < DCR_InputListFragment.Commmonlistinputdoc_count.size(); i++) {
                        JSONObject jo_ASample = new JSONObject();
                        jo_ASample.put("Gift_Code", HomeActivity.listinput.get(i).getinputid());
                        jo_ASample.put("Gift_Name", HomeActivity.listinput.get(i).getinputname());
                        jo_ASample.put("Gift_Qty", HomeActivity.listinput.get(i).getinputrxqty());
                        // Placeholder rows named "No Input Selected" are still sent but never
                        // touch input stock.
                        if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1") && !HomeActivity.listinput.get(i).getinputname().contains("No Input Selected")) {
                            if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite SQLITE_DCR_INPUT = new SQLite(getActivity());

                                String AVL_Stock = SQLITE_DCR_INPUT.GetInputAvailableStock(HomeActivity.listinput.get(i).getinputid());
                                if (AVL_Stock.contains("-") || AVL_Stock.equalsIgnoreCase("null") || AVL_Stock.isEmpty() || AVL_Stock.equalsIgnoreCase("")) {
                                    AVL_Stock = "0";
                                }
                                int input_qty = !HomeActivity.listinput.get(i).getinputrxqty().equalsIgnoreCase("") ? Integer.parseInt(HomeActivity.listinput.get(i).getinputrxqty()) : 0;

                                int get_stock_qty = Integer.parseInt(AVL_Stock);
                                // Input stock is lowered only when it is strictly greater than the
                                // quantity given. Example: stock 10 and quantity 4 store "6";
                                // stock 4 and quantity 4 leave it at 4.
                                if (get_stock_qty > input_qty) {
                                    SQLITE_DCR_INPUT.UpdateInputAvailableStock(HomeActivity.listinput.get(i).getinputid(), String.valueOf(get_stock_qty - input_qty));
                                }
                            }

                            if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite SQLITE_DCR_INPUT = new SQLite(getActivity());

                                int Count = SQLITE_DCR_INPUT.GetBeforeEditInputStockValueCount(HomeActivity.listinput.get(i).getinputid());
                                if (Count > 0) {
                                    String AVL_Stock = SQLITE_DCR_INPUT.GetBeforeEditInputStockValue(HomeActivity.listinput.get(i).getinputid(), "new_available_stock_balance");
                                    if (AVL_Stock.contains("-") || AVL_Stock.equalsIgnoreCase("null") || AVL_Stock.isEmpty() || AVL_Stock.equalsIgnoreCase("")) {
                                        AVL_Stock = "0";
                                    }

                                    SQLITE_DCR_INPUT.UpdateInputAvailableStock(HomeActivity.listinput.get(i).getinputid(), AVL_Stock);
                                    SQLITE_DCR_INPUT.DeleteEditInputStockDetails(HomeActivity.listinput.get(i).getinputid());
                                }
                            }
                        }
                        JSONObject jo_Sample_Skey = new JSONObject();
                        jo_ASample.put("f_key", jo_Sample_Skey);
                        jo_Sample_Skey.put("activity_chemist_code", "Activity_Chemist_Report");
                        ROOT_SampleArray.put(jo_ASample);
                    }
                } else if (iList.size() != 0) {
                    for (int i = 0; i < iList.size(); i++) {
                        JSONObject jo_ASample = new JSONObject();
                        jo_ASample.put("Gift_Code", iList.get(i).getinputid());
                        jo_ASample.put("Gift_Name", iList.get(i).getinputname());
                        jo_ASample.put("Gift_Qty", iList.get(i).getinputrxqty());
                        if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1") && !iList.get(i).getinputname().contains("No Input Selected")) {
                            if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite SQLITE_DCR_INPUT = new SQLite(getActivity());

                                String AVL_Stock = SQLITE_DCR_INPUT.GetInputAvailableStock(iList.get(i).getinputid());
                                if (AVL_Stock.contains("-") || AVL_Stock.equalsIgnoreCase("null") || AVL_Stock.isEmpty() || AVL_Stock.equalsIgnoreCase("")) {
                                    AVL_Stock = "0";
                                }
                                int input_qty = !iList.get(i).getinputrxqty().equalsIgnoreCase("") ? Integer.parseInt(iList.get(i).getinputrxqty()) : 0;

                                int get_stock_qty = Integer.parseInt(AVL_Stock);
                                if (get_stock_qty > input_qty) {
                                    SQLITE_DCR_INPUT.UpdateInputAvailableStock(iList.get(i).getinputid(), String.valueOf(get_stock_qty - input_qty));
                                }
                            }

                            if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite SQLITE_DCR_INPUT = new SQLite(getActivity());

                                int Count = SQLITE_DCR_INPUT.GetBeforeEditInputStockValueCount(iList.get(i).getinputid());
                                if (Count > 0) {
                                    String AVL_Stock = SQLITE_DCR_INPUT.GetBeforeEditInputStockValue(iList.get(i).getinputid(), "new_available_stock_balance");
                                    if (AVL_Stock.contains("-") || AVL_Stock.equalsIgnoreCase("null") || AVL_Stock.isEmpty() || AVL_Stock.equalsIgnoreCase("")) {
                                        AVL_Stock = "0";
                                    }

                                    SQLITE_DCR_INPUT.UpdateInputAvailableStock(iList.get(i).getinputid(), AVL_Stock);
                                    SQLITE_DCR_INPUT.DeleteEditInputStockDetails(iList.get(i).getinputid());
                                }
                            }
                        }
                        JSONObject jo_Sample_Skey = new JSONObject();
                        jo_ASample.put("f_key", jo_Sample_Skey);
                        jo_Sample_Skey.put("activity_chemist_code", "Activity_Chemist_Report");
                        ROOT_SampleArray.put(jo_ASample);
                    }
                }
                // This is the input counterpart of the sample sweep above. "No Input Selected"
                // rows are skipped here, so their snapshot rows are not removed.
                if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                    if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                        SQLite SQLITE_DCR_SAMPLE = new SQLite(getActivity());
                        int Count = SQLITE_DCR_SAMPLE.GetBeforeEditInputStockValueOverAllCount();
                        if (Count > 0) {
                            ArrayList<DCR_InputLocalTableModel> list_sample = SQLITE_DCR_SAMPLE.GetDCRInputLocalTableRecordList();
                            for (int i = 0; i < list_sample.size(); i++) {
                                if (!list_sample.get(i).getProduct_name().equalsIgnoreCase("No Input Selected")) {
                                    SQLITE_DCR_SAMPLE.UpdateInputAvailableStock(list_sample.get(i).getProduct_code(), list_sample.get(i).getNew_available_stock_balance());
                                    SQLITE_DCR_SAMPLE.DeleteEditInputStockDetails(list_sample.get(i).getProduct_code());
                                }
                            }
                        }
                    }
                }

                JSONArray ROOT_EventCaptureArray = new JSONArray();
                Log.d("imagesze", String.valueOf(EventCaptureActivity.imglist.size()));
                // The check uses the size of imglist, but the loop walks SelectedImageList.
                if (EventCaptureActivity.imglist.size() != 0) {
                    for (int i = 0; i < EventCaptureAdapter.SelectedImageList.size(); i++) {
                        if (!EventCaptureAdapter.SelectedImageList.get(i).getStrimgpath().equals("")) {
                            JSONObject jo_AEvent = new JSONObject();
                            jo_AEvent.put("title", EventCaptureAdapter.SelectedImageList.get(i).getStrtitile());
                            jo_AEvent.put("remarks", EventCaptureAdapter.SelectedImageList.get(i).getStrdescription());
                            // The image path must have at least nine "/"-separated segments, and
                            // the ninth must contain "_". The part after the first "_" is sent as
                            // imgurl. Any other shape throws an index exception, which the outer
                            // catch turns into a toast.
                            String[] lastphoto_Split = EventCaptureAdapter.SelectedImageList.get(i).getStrimgpath().split("/");
                            String image = lastphoto_Split[8];
                            String[] abc = image.split("_");
                            Log.d("splitet", image + "--" + abc[1]);
                            jo_AEvent.put("imgurl", abc[1]);
                            ROOT_EventCaptureArray.put(jo_AEvent);
                        } else {
                            JSONObject jo_AEvent = new JSONObject();
                            jo_AEvent.put("title", "");
                            jo_AEvent.put("remarks", "");
                            jo_AEvent.put("imgurl", "");
                            ROOT_EventCaptureArray.put(jo_AEvent);
                        }
                    }
                }

                JSONObject jo_Dynamic_Activity_App = new JSONObject();
                SharedPreferences pref = getActivity().getSharedPreferences("mypref", 0); // 0 - for private mode
                String strvalue = pref.getString("jsondatakey", "");
                Log.d("check_me_plz", strvalue);
                if (strvalue.equals("")) {
                    jo_Dynamic_Activity_App.put("Dynamic_Activity_App", "");
                } else {
                    // stored entries are separated by "~"
                    String strpreviousval = strvalue.replaceAll("~$", "");
                    Log.d("check_me_plzzzzzz", strpreviousval);
                    String[] mystring = strpreviousval.split("~");
                    JSONArray ROOT_Dynamic_Activity_App = new JSONArray();


                    for (int i = 0; i < mystring.length; i++) {
                        JSONObject jsonObj_app_li = new JSONObject(mystring[i]);
                        Log.d("check_me_plzzzqq", mystring[i]);
                        Log.d("check_me_obj", jsonObj_app_li.toString());
                        String json_string = jsonObj_app_li.getString("val");
                        JSONArray jArray_fd = new JSONArray(json_string);

                        String cusname = jArray_fd.getJSONObject(0).getString("cusname");
                        Log.d("docname", cusname);
                        Log.d("docname1", Dcrdatas.DCRCustName);

                        JSONArray jsonArr_app = new JSONArray();


                        // The customer name in the first element decides the whole entry. A
                        // matching entry goes through unchanged. Any other entry is rebuilt for
                        // the current customer, with both of its dates replaced by
                        // dcractivitydate.
                        if (cusname.equals(Dcrdatas.DCRCustName)) {
                            ROOT_Dynamic_Activity_App.put(jsonObj_app_li);
                        } else {

                            for (int l = 0; l < jArray_fd.length(); l++) {
                                JSONObject json_objj = jArray_fd.getJSONObject(l);
                                String SF = json_objj.getString("SF");
                                String div = json_objj.getString("div");
                                String act_date = json_objj.getString("act_date");
                                String dcr_Date = json_objj.getString("dcr_date");
                                String updatetime = json_objj.getString("update_time");
                                String slno = json_objj.getString("slno");
                                String ctrl_id = json_objj.getString("ctrl_id");
                                String creat_id = json_objj.getString("creat_id");
                                String group_creat_id = json_objj.getString("group_creat_id");
                                String DataSF = json_objj.getString("DataSF");
                                String type = json_objj.getString("type");
                                String values = json_objj.getString("values");
                                String codes = json_objj.getString("codes");

                                // file controls get a unique upload name
                                if (ctrl_id.equals("10") && !values.equals("")) {
                                    String pattern = "yyyyMMdd";
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
                                    String fileDate = simpleDateFormat.format(new Date());
                                    uploadingfiles.add(values);
                                    values = customerMeList.get(0).getSFCode() + "_" + fileDate + "_" + System.currentTimeMillis() + "_" + values;
                                    rename.add(values);
                                }

                                JSONObject obj = new JSONObject();
                                obj.put("SF", SF);
                                obj.put("div", div);
                                obj.put("act_date", dcractivitydate);
                                obj.put("dcr_date", dcractivitydate);
                                obj.put("update_time", updatetime);
                                obj.put("slno", slno);
                                obj.put("ctrl_id", ctrl_id);
                                obj.put("creat_id", creat_id);
                                obj.put("group_creat_id", group_creat_id);
                                obj.put("WT", "0");
                                obj.put("Pl", "0");
                                obj.put("lat", "");
                                obj.put("lng", "");
                                obj.put("cusname", Dcrdatas.DCRCustName);
                                obj.put("cus_code", Dcrdatas.docid);
                                obj.put("DataSF", DataSF);
                                obj.put("type", type);
                                obj.put("values", values);
                                obj.put("codes", codes);

                                jsonArr_app.put(obj);
                            }
                            JSONObject jsonObj_app = new JSONObject();
                            jsonObj_app.put("val", jsonArr_app);
                            ROOT_Dynamic_Activity_App.put(jsonObj_app);

                        }
                    }

                    jo_Dynamic_Activity_App.put("Dynamic_Activity_App", ROOT_Dynamic_Activity_App);
                    Log.d("docrrererr", jo_Dynamic_Activity_App.toString());


                }


                jo_Report_APP_Root.put("Activity_Report_APP", jo_Activity_Report_APP);
                jo_Chemist_Report_Root.put("Activity_Chemist_Report", jo_Activity_Chemist_Report);
                jo_Activity_POB_Report.put("Activity_POB_Report", ROOT_POBArray);
                jo_Activity_Chm_Sample_Report.put("Activity_Chm_Sample_Report", ROOT_SampleArray);
                jo_Activity_Event_Captures.put("Activity_Event_Captures", ROOT_EventCaptureArray);

                // The order of the six sections is fixed: report header, chemist report, POB,
                // samples, event captures, then dynamic activity.
                ROOT_AppReport.put(jo_Report_APP_Root);
                ROOT_AppReport.put(jo_Chemist_Report_Root);
                ROOT_AppReport.put(jo_Activity_POB_Report);
                ROOT_AppReport.put(jo_Activity_Chm_Sample_Report);
                ROOT_AppReport.put(jo_Activity_Event_Captures);
                ROOT_AppReport.put(jo_Dynamic_Activity_App);


                Map<String, String> dataArray = new HashMap<>();

                dataArray.put("axn", "dcr/save");

                // Head_id is sent only when a missed head id is set.
                if (!Dcrdatas.missedheadid.equals("")) {
                    dataArray.put("Head_id", Dcrdatas.missedheadid);
                }

                dataArray.put("sfCode", customerMeList.get(0).getSFCode());
                dataArray.put("divisionCode", customerMeList.get(0).getDivisionCode());
                dataArray.put("username", str_usname);
                dataArray.put("sample_validation", Shared_Preference_Common.get_sample_validation_Need(getActivity()));
                dataArray.put("input_validation", Shared_Preference_Common.get_input_validation_Need(getActivity()));

                // A new DCR always sends arc and amc as "0". Otherwise they are sent only when
                // Intent_value is 11 and sequential DCR is "0"; in every other case both keys are
                // absent.
                if (Shared_Preference_Common.getDCRNewOrEdit(getActivity()) == 1) {
                    dataArray.put("arc", "0");
                    dataArray.put("amc", "0");
                } else {
                    if (Dcrdatas.Intent_value == 11) {
                        if ((Shared_Preference_Common.getsp_sequential_dcr(getActivity()).equalsIgnoreCase("0"))) {
                            dataArray.put("arc", Dcrdatas.DCRTransid);
                            dataArray.put("amc", Dcrdatas.DCRTransids);
                        }
                    }
                }
                Log.d("array_doc input", ROOT_AppReport.toString());
                Log.d("QStrmap input", dataArray.toString());

                // missedchelist holds one entry per customer id. A matching entry is removed and
                // the new version is appended at the end.
                if (HomeActivity.missedchelist.size() == 0) {
                    Log.d("missed_custid1", Dcrdatas.missed_custid);
                    Missedcallsaveclass missedcallsaveclass = new Missedcallsaveclass(Dcrdatas.missed_custid, ROOT_AppReport.toString(), dataArray.toString(), Dcrdatas.DCRTransids);
                    HomeActivity.missedchelist.add(missedcallsaveclass);
                } else {

                    Log.d("missed_custid2", Dcrdatas.missed_custid);

                    // Only an existing entry for this customer id is replaced here.
                    for (int m = 0; m < HomeActivity.missedchelist.size(); m++) {

                        if (Dcrdatas.missed_custid.equals(HomeActivity.missedchelist.get(m).getCall_id())) {
                            HomeActivity.missedchelist.remove(m);
                            Missedcallsaveclass missedcallsaveclass = new Missedcallsaveclass(Dcrdatas.missed_custid, ROOT_AppReport.toString(), dataArray.toString(), Dcrdatas.DCRTransids);
                            HomeActivity.missedchelist.add(missedcallsaveclass);
                        }
                    }
                }

                // The stored dynamic entries are cleared only after the call has been queued, so
                // they are sent with one call. commit writes synchronously, so the clear is done
                // before navigation.
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("mypref", 0).edit();
                editor.putString("jsondatakey", "");
                editor.commit();

                Dcrdatas.hideKeyboard(getActivity());

                // Intent_value 1 returns to the call list. Other cases go to today's calls in edit
                // mode, or to the doctor list otherwise.
                if (Dcrdatas.Intent_value == 1) {
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Call_list_activity()).commit();
                } else {
                    if (Shared_Preference_Common.getDCRNewOrEdit(getActivity()) != 0) {

                        // In edit mode the built call is also kept locally in cheeditcallslocally,
                        // as its query map and report strings.
                        createtodaycalls();

                        EditCallDetails editCallDetails = new EditCallDetails(dataArray.toString(), ROOT_AppReport.toString());

                        editCallDetails.setInputParams(dataArray.toString());
                        editCallDetails.setDCRParams(ROOT_AppReport.toString());
                        cheeditcallslocally.add(editCallDetails);

                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();
                    } else {
                        // rcpaArrayDcrChemist is static and is cleared only on this path; the
                        // other paths keep its rows for the next screen.
                        rcpaArrayDcrChemist.clear();
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Doctor_list()).commit();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("cheException : ", e.toString());
                showAlert();
            }
        } catch (Exception e) {
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
