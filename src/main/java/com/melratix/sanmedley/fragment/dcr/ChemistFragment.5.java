package com.melratix.sanmedley.fragment.dcr;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.BatteryManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.eventcapture.adapter.EventCaptureAdapter;
import com.melratix.sanmedley.activity.eventcapture.ui.EventCaptureActivity;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.input.model.DCR_InputLocalTableModel;
import com.melratix.sanmedley.fragment.input.model.DCR_InputModel;
import com.melratix.sanmedley.fragment.input.ui.DCR_InputListFragment;
import com.melratix.sanmedley.fragment.product.model.DCR_ProductListModel;
import com.melratix.sanmedley.fragment.product.model.DCR_ProductLocalTableModel;
import com.melratix.sanmedley.fragment.product.ui.DCR_ProductListFragment;
import com.melratix.sanmedley.listener.LocationEvents;
import com.melratix.sanmedley.location.LocationFinder;
import com.melratix.sanmedley.model.RcpaClassNew;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.TimeUtils;
import java.io.IOException;
import java.text.ParseException;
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
 * Builds one chemist DCR call as a JSON array of report sections, adjusts local sample and input
 * stock, and saves the entry locally for sending.
 */
public class ChemistFragment extends Fragment implements View.OnClickListener {

    String mAddress = "";
    double latitude;
    double longitude;


    SQLite SQLite;
    /**
     * Static, so the last resolved coordinates are shared by every instance and survive between
     * submits.
     */
    static String selLat = "";
    static String selLong = "";
    EditText et_chemistpob, et_spinfeed, et_remaks;

    Button btn_chemist;
    int tadidcall;



    ArrayList<String> feedbackreportlist = new ArrayList<>();
    ArrayList<String> feedbackreportlistid = new ArrayList<>();
    APIInterface apiService;

    Resources resources;
    /**
     * Public and static so other screens can fill it. It is cleared here only after a submit with
     * a network.
     */
    public static ArrayList<RcpaClassNew> rcpaArrayDcrChemist = new ArrayList<>();
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();


    String jointworkid = "";
    String strpob;

    ArrayList<DCR_ProductListModel> pList = new ArrayList<>();
    ArrayList<DCR_InputModel> iList = new ArrayList<>();

    /**
     * Parallel lists: rename holds the new name for the file at the same index in uploadingfiles.
     */
    ArrayList<String> uploadingfiles = new ArrayList<>();
    ArrayList<String> rename = new ArrayList<>();
    Location mlocation = null;
    int mBatteryPercent = 0;

    EditText et_unlisted_jntwrk;

    String selectedSession = "";

    public void submit() {
        // Disabled first so a second tap cannot start another submission while this one runs. No
        // path in this method enables it again.
        btn_chemist.setEnabled(false);

        // Any non-zero DCR new/edit mode leaves through back() without building or saving a
        // payload.
        if (Shared_Preference_Common.getDCRNewOrEdit(getActivity()) != 0) {
            back();
        } else {
            try {
                final ProgressDialog dialog = new ProgressDialog(getActivity());
                dialog.setIndeterminate(true);
                dialog.setMessage(resources.getString(R.string.loading));
                dialog.setCancelable(false);
                dialog.show();
                SharedPreferences settings = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                String userName = "";

                String dyanmicdata = settings.getString("jsondatakey", "");
                Log.d("check me plz", dyanmicdata);
                strpob = et_chemistpob.getText().toString();
                apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
                jointworkid = getUserIds();


                // feedbackreportlist and feedbackreportlistid are parallel lists. The id at the
                // index whose label equals the typed feedback becomes DCRrx, and the last match
                // wins. With no match, DCRrx keeps its previous value.
                for (int i = 0; i < feedbackreportlist.size(); i++) {
                    if (et_spinfeed.getText().toString().equals(feedbackreportlist.get(i))) {
                        Dcrdatas.DCRrx = feedbackreportlistid.get(i);
                    }
                }


                final String dateStr;
                if (Dcrdatas.DCRCustDate.equals("")) {
                    dateStr = "";
                } else {
                    String seldate = Dcrdatas.DCRCustDate;
                    Date date = null;
                    SimpleDateFormat originalFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.ENGLISH);
                    try {
                        date = originalFormat.parse(seldate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // If parsing fails, date stays null and this format call throws. That ends in
                    // the outer catch with a toast. A successful parse turns the 12-hour time with
                    // AM/PM into 24-hour time; for example, "02:30:00 PM" becomes "14:30:00".
                    dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(date);
                }
                // One Calendar instant feeds the meet time, the modified time, the activity date
                // and the month used for local storage, so they all agree.
                Calendar c = Calendar.getInstance();
                SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                // The digits and dot in this pattern are not pattern letters, so they are printed
                // literally. The result is the current day with a fixed midnight time, e.g.
                // "yyyy-MM-dd 00:00:00.000".
                SimpleDateFormat dateudate = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);

                userName = Shared_Preference_Common.getusernameFromSP(getActivity());
                SQLite db = new SQLite(getActivity());
                String value1 = null;
                // The first login row's Log_Values holds a JSON list of CustomerMe. Element 0
                // supplies the SF code, division code and designation used in the payload and the
                // query. A stored login row is required.
                Cursor cur = db.FetchLoginDetails();
                if (cur.moveToFirst()) {
                    value1 = cur.getString(cur.getColumnIndex("Log_Values"));
                }
                cur.close();
                List<CustomerMe> customerMeListData = new Gson().fromJson(value1, new TypeToken<List<CustomerMe>>() {
                }.getType());

                Log.d("CustomerMeListDataSF", customerMeListData.get(0).getSFCode() + " " + customerMeListData.get(0).getDivisionCode());

                String mytime = dateformat.format(c.getTime());
                String mytime1 = dateudate.format(c.getTime());
                // The joint-work ids are read again here only to store them in preferences. The
                // payload uses jointworkid from above.
                String jointId = getUserIds();
                Shared_Preference_Common.putjointwork_selected(getActivity(), jointId);
                Log.d("formattedDate", mytime + " " + Dcrdatas.DCRCustDate);
                String strRemarks = et_remaks.getText().toString();
                // Single quotes are stripped from remarks before they go into both
                // Activity_Remarks and Daywise_Remarks.
                strRemarks = strRemarks.replaceAll("'", "");

                // GeoAddress for the DCR entry
                if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equalsIgnoreCase("0")){
                // Coordinates already held in Dcrdatas are reused unless either is empty or "0.0".
                // Only then is a fresh fix requested.
                if (!Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") && !Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0") &&
                        !Dcrdatas.dcr_latitude.equalsIgnoreCase("") && !Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
                    selLat = Dcrdatas.dcr_latitude;
                    selLong = Dcrdatas.dcr_longitute;
                } else {
                    LocationFinder locationFinder = new LocationFinder(getActivity(), new LocationEvents() {
                        @Override
                        public void OnLocationRecived(Location mlocation) {
                            ChemistFragment.this.mlocation = mlocation;
                            if (mlocation == null) {
                                Toast.makeText(getActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                            } else {
                                Log.d("locdata123", "\n" + String.valueOf(ChemistFragment.this.mlocation.getLatitude()) + "-" + String.valueOf(ChemistFragment.this.mlocation.getLongitude()) + "\n" + Dcrdatas.dcr_latitude + "-" + Dcrdatas.dcr_longitute);
                                selLat = String.valueOf(ChemistFragment.this.mlocation.getLatitude());
                                selLong = String.valueOf(ChemistFragment.this.mlocation.getLongitude());
                            }

                        }
                    });
                    // selLat and selLong are static. Unless the callback above has already run,
                    // these lines copy whatever they held before this point, which may be a value
                    // from an earlier submit.
                    Dcrdatas.dcr_latitude = selLat;
                    Dcrdatas.dcr_longitute = selLong;
                }
                if (Dcrdatas.dcr_latitude.equalsIgnoreCase("") && Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
                    mAddress = "";
                } else {
                    try {
                        Geocoder geocoder;
                        List<Address> addresses;
                        geocoder = new Geocoder(getActivity(), Locale.getDefault());

                        // A coordinate that is not a number throws NumberFormatException here.
                        // That is not caught by the IOException handler and ends in the outer
                        // catch.
                        latitude = Double.parseDouble(Dcrdatas.dcr_latitude);
                        longitude = Double.parseDouble(Dcrdatas.dcr_longitute);

                        addresses = geocoder.getFromLocation(latitude, longitude, 1); // 1 = max number of results
                        if (addresses != null && addresses.size() > 0) {
                            mAddress = addresses.get(0).getAddressLine(0);
                            // Single quotes and "&" are removed from the geocoded address, just as
                            // quotes are removed from the remarks.
                            mAddress=mAddress.replaceAll("'", "");
                            mAddress=mAddress.replaceAll("&","");
                        } else {
                            mAddress = "";
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                }else {
                    mAddress="";
                    selLat = "0.0";
                    selLong = "0.0";
                }


                try {
                    JSONArray array_doc = new JSONArray();
                    JSONObject Activity_Report_APP = new JSONObject();
                    JSONObject Activity_Chemist_Report = new JSONObject();
                    JSONObject Activity_POB_Report = new JSONObject();
                    JSONObject Activity_Chm_Sample_Report = new JSONObject();
                    JSONObject Activity_Event_Captures = new JSONObject();


                    //Activity_Chemist_Report
                    JSONObject json_che = new JSONObject();
                    json_che.put("Chemist_POB", strpob);
                    // Session and unlisted joint work are sent only when the Medlay setup
                    // preference is "0".
                    if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {
                        json_che.put("session", selectedSession);
                        json_che.put("unlst_jointwork", et_unlisted_jntwrk.getText().toString().trim());
                    }
                    // tadidcall 2 identifies the chemist by cheid; any other value uses
                    // trandetailcode.
                    if (tadidcall == 2) {
                        json_che.put("chemist_code", Dcrdatas.cheid);
                    } else {
                        json_che.put("chemist_code", Dcrdatas.trandetailcode);
                    }
                    json_che.put("chemist_name", Dcrdatas.DCRCustName);
                    json_che.put("Worked_With", jointworkid);
                    // A new entry, where both transaction ids are empty, always sends the location
                    // just resolved. An edit keeps the location and address stored with the entry,
                    // falling back to the current ones only when the stored coordinates are empty
                    // or "0.0".
                    if (Dcrdatas.DCRTransid.equals("") && Dcrdatas.DCRTransids.equals("")) {
                        json_che.put("location", selLat + ":" + selLong);
                        json_che.put("geoaddress", mAddress);
                    }else {
                        if (!Dcrdatas.Edit_latitude.equalsIgnoreCase("0.0") && !Dcrdatas.Edit_longitude.equalsIgnoreCase("0.0") &&
                                !Dcrdatas.Edit_latitude.equalsIgnoreCase("") && !Dcrdatas.Edit_longitude.equalsIgnoreCase("")) {
                            json_che.put("location", Dcrdatas.Edit_latitude + ":" + Dcrdatas.Edit_longitude);
                            json_che.put("geoaddress", Dcrdatas.Edit_Address);
                        }else {
                            json_che.put("location", selLat + ":" + selLong);
                            json_che.put("geoaddress", mAddress);
                        }
                    }
                    // A new entry records the current time as the meet time. An update sends the
                    // original time parsed from DCRCustDate, which is "" when that date is empty.
                    if (Dcrdatas.DCRTransid.equals(""))
                    {
                        json_che.put("Chm_Meet_Time", mytime);
                    }
                    else
                    {
                        json_che.put("Chm_Meet_Time",dateStr);
                    }


                    json_che.put("modified_time", mytime);
                    json_che.put("Activity_Remarks", strRemarks);
                    JSONObject Activity_Chemist_Report_APP = new JSONObject();
                    // The f_key object is attached before it is filled. JSONObject.put keeps the
                    // reference, so the later Activity_Report_Code entry still appears when the
                    // payload is serialised. The same pattern is used for every f_key below.
                    json_che.put("f_key", Activity_Chemist_Report_APP);
                    Activity_Chemist_Report_APP.put("Activity_Report_Code", "Activity_Report_APP");

                    //ChemistRCPAEntry
                    JSONArray Arr_Doc_for_array = new JSONArray();
                    for (int k = 0; k < rcpaArrayDcrChemist.size(); k++) {
                        JSONObject Chemist_RCPA_Entry = new JSONObject();
                        Chemist_RCPA_Entry.put("doc_id", rcpaArrayDcrChemist.get(k).doctorId);
                        Chemist_RCPA_Entry.put("doc_name", rcpaArrayDcrChemist.get(k).doctorName);
                        Chemist_RCPA_Entry.put("chemist_id", rcpaArrayDcrChemist.get(k).chemistId);
                        Chemist_RCPA_Entry.put("chemist_name", rcpaArrayDcrChemist.get(k).chemistName);
                        Chemist_RCPA_Entry.put("obid", rcpaArrayDcrChemist.get(k).chemistProductId);
                        Chemist_RCPA_Entry.put("obname", rcpaArrayDcrChemist.get(k).chemistProductName);

                        String selectDoctor = rcpaArrayDcrChemist.get(k).chemistId;
                        String selectedDrName = rcpaArrayDcrChemist.get(k).chemistName;
                        String selectedOurProdName = rcpaArrayDcrChemist.get(k).chemistProductName;
                        String selectedOurProdId = rcpaArrayDcrChemist.get(k).chemistProductId;
                        Chemist_RCPA_Entry.put("obqty", rcpaArrayDcrChemist.get(k).chemistQuantity);
                        Chemist_RCPA_Entry.put("obprice", rcpaArrayDcrChemist.get(k).ourProductRate);
                        // obamount is always sent empty; the computed total goes in "tamount".
                        Chemist_RCPA_Entry.put("obamount", "");
                        JSONArray compts = new JSONArray();
                        // Each row matching row k on chemist id, chemist name, our product name
                        // and our product id adds one competitor entry to "compats". A group of
                        // three such rows gives one RCPA entry with three competitors.
                        for (int l = 0; l < rcpaArrayDcrChemist.size(); l++) {
                            if (selectDoctor.equals(rcpaArrayDcrChemist.get(l).chemistId)
                                    && selectedDrName.equals(rcpaArrayDcrChemist.get(l).chemistName)
                                    && selectedOurProdName.equals(rcpaArrayDcrChemist.get(l).chemistProductName)
                                    && selectedOurProdId.equals(rcpaArrayDcrChemist.get(l).chemistProductId)
                            ) {
                                JSONObject otherBrands = new JSONObject();
                                otherBrands.put("comptid", rcpaArrayDcrChemist.get(l).getCompetitorBrandId());
                                otherBrands.put("comptname", rcpaArrayDcrChemist.get(l).getCompetitorBrandName());
                                otherBrands.put("comptbqty", rcpaArrayDcrChemist.get(l).getCompetitorQuantity());
                                otherBrands.put("comptpname", rcpaArrayDcrChemist.get(l).getCompetitorProduct());
                                otherBrands.put("comptpbid", rcpaArrayDcrChemist.get(l).getCompetitorProductId());
                                // Reason, rate and remarks for competitors come from each row only
                                // when the rcpaextra preference is "0". Otherwise reason and
                                // remarks are sent blank.
                                if (Shared_Preference_Common.getrcpaextraFromSP(requireActivity()).equals("0")) {
                                    otherBrands.put("compreasonid", rcpaArrayDcrChemist.get(l).getCompetitorReasonId());
                                    otherBrands.put("compreason", rcpaArrayDcrChemist.get(l).getCompetitorReason());
                                    otherBrands.put("comptbprice", rcpaArrayDcrChemist.get(l).getCompetitorRate());
                                    otherBrands.put("compremarks", rcpaArrayDcrChemist.get(l).getRemarks());
                                } else {
                                    otherBrands.put("compreasonid", "");
                                    otherBrands.put("compreason", "");
                                    otherBrands.put("comptbprice", rcpaArrayDcrChemist.get(k).getCompetitorRate());
                                    otherBrands.put("compremarks", "");
                                }
                                // Competitor unit is sent only when the RCPA unit preference is
                                // "0"; otherwise it is blank.
                                if (Shared_Preference_Common.getSp_RCPA_unit_nd(requireActivity()).equals("0")) {
                                    otherBrands.put("compunit", rcpaArrayDcrChemist.get(l).getUnit());
                                } else {
                                    otherBrands.put("compunit", "");
                                }

                                double rate = 0.0;
                                int count = 0;
                                if (!rcpaArrayDcrChemist.get(k).getCompetitorRate().equals("")) {
                                    rate = Double.parseDouble(rcpaArrayDcrChemist.get(k).getCompetitorRate());
                                }
                                if (!rcpaArrayDcrChemist.get(l).getCompetitorQuantity().equals("")) {
                                    count = Integer.parseInt(rcpaArrayDcrChemist.get(l).getCompetitorQuantity());
                                }
                                // Competitor amount is quantity times rate. For example, 4 and 3.0
                                // give 12.0. Empty strings leave count 0 and rate 0.0, so the
                                // amount is 0.0.
                                otherBrands.put("comptbamount", (count * rate));
                                compts.put(otherBrands);
                                // Moves k to the last row of the group just matched, so the outer
                                // loop resumes after it and each group becomes one RCPA entry.
                                // This only works when rows of one group sit next to each other in
                                // rcpaArrayDcrChemist; the inner loop scans from index 0 and
                                // collects every row with the same chemist id, chemist name,
                                // product name and product id.
                                k = l;
                            }
                        }
                        Chemist_RCPA_Entry.put("compats", compts);
                        double orate = 0.0;
                        int ocount = 0;
                        if (!rcpaArrayDcrChemist.get(k).getOurProductRate().equals("")) {
                            orate = Double.parseDouble(rcpaArrayDcrChemist.get(k).getOurProductRate());
                        }
                        if (!rcpaArrayDcrChemist.get(k).getChemistQuantity().equals("")) {
                            ocount = Integer.parseInt(rcpaArrayDcrChemist.get(k).getChemistQuantity());
                        }
                        // Our-product amount is quantity times rate, taken from the group's last
                        // row after k has moved. For example, quantity "10" and rate "2.5" give
                        // 25.0. An empty string counts as 0, and a non-numeric value throws
                        // NumberFormatException, which ends in the outer catch.
                        Chemist_RCPA_Entry.put("tamount", (ocount * orate));
                        Arr_Doc_for_array.put(Chemist_RCPA_Entry);
                    }
                    Log.e("test", "ChemistRCPAEntry : " + Arr_Doc_for_array);
                    json_che.put("ChemistRCPAEntry", Arr_Doc_for_array);

                    //Activity_Report_APP
                    JSONObject json_Rep = new JSONObject();
                    // Town code: any designation other than "MR" on a call where tadidcall is not
                    // 2 sends DCRClust_id. Every other case sends town_code when multi_cluster is
                    // "0", and otherwise the cluster stored in preferences.
                    if (!customerMeListData.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        if (tadidcall == 2) {
                            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                                json_Rep.put("Town_code", Dcrdatas.town_code);
                            } else {
                                json_Rep.put("Town_code", Shared_Preference_Common.getclusterFromSP(getActivity()));
                            }

                        } else {
                            json_Rep.put("Town_code", Dcrdatas.DCRClust_id);
                        }
                    } else {
                        if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                            json_Rep.put("Town_code", Dcrdatas.town_code);
                        } else {
                            json_Rep.put("Town_code", Shared_Preference_Common.getclusterFromSP(getActivity()));
                        }
                    }
                    json_Rep.put("Town_name", Dcrdatas.town_name);
                    json_Rep.put("Worktype_code", Shared_Preference_Common.getworktypeFromSP(getActivity()));
                    json_Rep.put("Worktype_name", Shared_Preference_Common.getworktypenameFromSP(getActivity()));
                    json_Rep.put("username", userName);
                    json_Rep.put("app_device_id", Shared_Preference_Common.getDevice_idFromSP(getActivity()));
                    json_Rep.put("app_version", Shared_Preference_Common.getApp_version(getActivity()));
                    json_Rep.put("Mode", "Android-App");
                    BatteryManager bm = (BatteryManager) getActivity().getSystemService(Context.BATTERY_SERVICE);
                    mBatteryPercent = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                    json_Rep.put("battery", String.valueOf(mBatteryPercent));
                    json_Rep.put("Daywise_Remarks", strRemarks);
                    json_Rep.put("rx", "");
                    json_Rep.put("nrx_t", "");
                    json_Rep.put("rx_t", Dcrdatas.DCRrx);
                    json_Rep.put("DataSF", customerMeListData.get(0).getSFCode());
                    json_Rep.put("DcrHQ", Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                    json_Rep.put("dcr_activity_date", mytime1);

                    json_Rep.put("sample_validation", Shared_Preference_Common.get_sample_validation_Need(getActivity()));
                    json_Rep.put("input_validation",Shared_Preference_Common.get_input_validation_Need(getActivity()));

                    //Activity_POB_Report
                    JSONArray POB_array = new JSONArray();
                    if (DCR_ProductListFragment.Commmonlistproductdoc_count.size() != 0) {
                        // The loop count comes from Commmonlistproductdoc_count, but the values
                        // are read from HomeActivity.listedproduct at the same index.
                        // listedproduct must hold at least as many entries. pList is used only
                        // when the count list is empty.
                        for (int i1 = 0; i1 < DCR_ProductListFragment.Commmonlistproductdoc_count.size(); i1++) {
                            JSONObject jn = new JSONObject();
                            jn.put("product_code", HomeActivity.listedproduct.get(i1).getProductid());
                            jn.put("product_Name", HomeActivity.listedproduct.get(i1).getProductname());
                            if (HomeActivity.listedproduct.get(i1).getProductrxqty().equals(""))
                                jn.put("Qty", "0");
                            else
                                jn.put("Qty", HomeActivity.listedproduct.get(i1).getProductrxqty());
                            if (HomeActivity.listedproduct.get(i1).getProductsamle().equals(""))
                                jn.put("Product_Sample_Qty", "0");
                            else
                                jn.put("Product_Sample_Qty", HomeActivity.listedproduct.get(i1).getProductsamle());

                            if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")){
                                if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite SQLite_Stock = new SQLite(getActivity());
                                    String strCurrentSampleAvailalbestock = "0";
                                    int mIntCurrentSampleAvailableStock = 0;
                                    strCurrentSampleAvailalbestock = SQLite_Stock.GetSampleAvailableStock(HomeActivity.listedproduct.get(i1).getProductid());
                                    // A value containing "-" (negative), the text "null", or an
                                    // empty string is treated as 0 stock before parsing. The same
                                    // normalisation appears in every stock block below.
                                    if (strCurrentSampleAvailalbestock.contains("-") || strCurrentSampleAvailalbestock.equalsIgnoreCase("null")
                                            || strCurrentSampleAvailalbestock.isEmpty() || strCurrentSampleAvailalbestock.equalsIgnoreCase("")) {
                                        strCurrentSampleAvailalbestock = "0";
                                    }
                                    int TodayCallSampleQty = 0;
                                    if (!HomeActivity.listedproduct.get(i1).getProductsamle().equalsIgnoreCase("")) {
                                        TodayCallSampleQty = Integer.parseInt(HomeActivity.listedproduct.get(i1).getProductsamle());
                                    }
                                    mIntCurrentSampleAvailableStock = Integer.parseInt(strCurrentSampleAvailalbestock);
                                    // Stock is reduced only when it covers the whole sample
                                    // quantity. Stock 20 with sample 5 is stored as 15. Stock 3
                                    // with sample 5 is left unchanged and no deduction happens.
                                    if (mIntCurrentSampleAvailableStock >= TodayCallSampleQty) {
                                        mIntCurrentSampleAvailableStock = mIntCurrentSampleAvailableStock - TodayCallSampleQty;
                                        SQLite_Stock.UpdateSampleAvailableStock(HomeActivity.listedproduct.get(i1).getProductid(), String.valueOf(mIntCurrentSampleAvailableStock));
                                    }
                                }
                                if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite SQLite_Stock = new SQLite(getActivity());
                                    // In edit mode, the stored before-edit snapshot's
                                    // new_available_stock_balance replaces the current stock. The
                                    // snapshot row is then deleted, so it is applied at most once
                                    // per product.
                                    if (SQLite_Stock.GetBeforeEditSampleStockValueCount(HomeActivity.listedproduct.get(i1).getProductid()) > 0) {
                                        String strCurrentSampleAvailalbestock = "0";
                                        int mIntCurrentSampleAvailableStock = 0;
                                        strCurrentSampleAvailalbestock = SQLite_Stock.GetBeforeEditSampleStockValue(HomeActivity.listedproduct.get(i1).getProductid(), "new_available_stock_balance");
                                        if (strCurrentSampleAvailalbestock.contains("-") || strCurrentSampleAvailalbestock.equalsIgnoreCase("null")
                                                || strCurrentSampleAvailalbestock.isEmpty() || strCurrentSampleAvailalbestock.equalsIgnoreCase("")) {
                                            strCurrentSampleAvailalbestock = "0";
                                        }
                                        SQLite_Stock.UpdateSampleAvailableStock(HomeActivity.listedproduct.get(i1).getProductid(), strCurrentSampleAvailalbestock);
                                        SQLite_Stock.DeleteEditSampleStockDetails(HomeActivity.listedproduct.get(i1).getProductid());
                                    }
                                }
                            }

                            JSONObject fKeyObject = new JSONObject();
                            jn.put("f_key", fKeyObject);
                            fKeyObject.put("activity_chemist_code", "Activity_Chemist_Report");
                            POB_array.put(jn);
                        }
                    } else if (pList.size() != 0) {
                        for (int i1 = 0; i1 < pList.size(); i1++) {
                            JSONObject jn = new JSONObject();
                            jn.put("product_code", pList.get(i1).getProductid());
                            jn.put("product_Name", pList.get(i1).getProductname());
                            if (pList.get(i1).getProductrxqty().equals(""))
                                jn.put("Qty", "0");
                            else
                                jn.put("Qty", pList.get(i1).getProductrxqty());
                            if (pList.get(i1).getProductsamle().equals(""))
                                jn.put("Product_Sample_Qty", "0");
                            else
                                jn.put("Product_Sample_Qty", pList.get(i1).getProductsamle());

                            if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")){
                                if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite SQLite_Stock = new SQLite(getActivity());
                                    String strCurrentSampleAvailalbestock = "0";
                                    int mIntCurrentSampleAvailableStock = 0;
                                    strCurrentSampleAvailalbestock = SQLite_Stock.GetSampleAvailableStock(pList.get(i1).getProductid());
                                    if (strCurrentSampleAvailalbestock.contains("-") || strCurrentSampleAvailalbestock.equalsIgnoreCase("null")
                                            || strCurrentSampleAvailalbestock.isEmpty() || strCurrentSampleAvailalbestock.equalsIgnoreCase("")) {
                                        strCurrentSampleAvailalbestock = "0";
                                    }
                                    int TodayCallSampleQty = 0;
                                    if (!pList.get(i1).getProductsamle().equalsIgnoreCase("")) {
                                        TodayCallSampleQty = Integer.parseInt(pList.get(i1).getProductsamle());
                                    }
                                    mIntCurrentSampleAvailableStock = Integer.parseInt(strCurrentSampleAvailalbestock);
                                    if (mIntCurrentSampleAvailableStock >= TodayCallSampleQty) {
                                        mIntCurrentSampleAvailableStock = mIntCurrentSampleAvailableStock - TodayCallSampleQty;
                                        SQLite_Stock.UpdateSampleAvailableStock(pList.get(i1).getProductid(), String.valueOf(mIntCurrentSampleAvailableStock));
                                    }
                                }
                                if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite SQLite_Stock = new SQLite(getActivity());
                                    if (SQLite_Stock.GetBeforeEditSampleStockValueCount(pList.get(i1).getProductid()) > 0) {
                                        String strCurrentSampleAvailalbestock = "0";
                                        int mIntCurrentSampleAvailableStock = 0;
                                        strCurrentSampleAvailalbestock = SQLite_Stock.GetBeforeEditSampleStockValue(pList.get(i1).getProductid(), "new_available_stock_balance");
                                        if (strCurrentSampleAvailalbestock.contains("-") || strCurrentSampleAvailalbestock.equalsIgnoreCase("null")
                                                || strCurrentSampleAvailalbestock.isEmpty() || strCurrentSampleAvailalbestock.equalsIgnoreCase("")) {
                                            strCurrentSampleAvailalbestock = "0";
                                        }
                                        SQLite_Stock.UpdateSampleAvailableStock(pList.get(i1).getProductid(), strCurrentSampleAvailalbestock);
                                        SQLite_Stock.DeleteEditSampleStockDetails(pList.get(i1).getProductid());
                                    }
                                }
                            }

                            JSONObject fKeyObject = new JSONObject();
                            jn.put("f_key", fKeyObject);
                            fKeyObject.put("activity_chemist_code", "Activity_Chemist_Report");
                            POB_array.put(jn);
                        }
                    }
                    // Edit Sample Stock Deletion ...
                    if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1") && Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")){
                        SQLite SQLite_Stock = new SQLite(getActivity());
                        if (SQLite_Stock.GetBeforeEditSampleStockValueOverAllCount() > 0) {
                            ArrayList<DCR_ProductLocalTableModel> mDcrSampleTable = new ArrayList<>();
                            mDcrSampleTable = SQLite_Stock.GetDCRSampleLocalTableRecordList();
                            for (int i=0; i<mDcrSampleTable.size();i++) {
                                SQLite_Stock.UpdateSampleAvailableStock(mDcrSampleTable.get(i).getProduct_code(),mDcrSampleTable.get(i).getNew_available_stock_balance());
                                SQLite_Stock.DeleteEditSampleStockDetails(mDcrSampleTable.get(i).getProduct_code());
                            }
                        }
                    }
                    //Activity_Chm_Sample_Report
                    JSONArray Sample_array = new JSONArray();
                    if (DCR_InputListFragment.Commmonlistinputdoc_count.size() != 0) {
                        // Same pairing as products: the count comes from Commmonlistinputdoc_count
                        // and the values from HomeActivity.listinput at the same index. iList is
                        // the fallback when the count list is empty.
                        for (int i2 = 0; i2 < DCR_InputListFragment.Commmonlistinputdoc_count.size(); i2++) {
                            JSONObject Sdata = new JSONObject();
                            Sdata.put("Gift_Code", HomeActivity.listinput.get(i2).getinputid());
                            Sdata.put("Gift_Name", HomeActivity.listinput.get(i2).getinputname());
                            if (HomeActivity.listinput.get(i2).getinputrxqty().equals(""))
                                Sdata.put("Gift_Qty", "0");
                            else
                                Sdata.put("Gift_Qty", HomeActivity.listinput.get(i2).getinputrxqty());

                            // Placeholder rows whose name contains "No Input Selected" are sent in
                            // the payload but never touch input stock.
                            if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1") && !HomeActivity.listinput.get(i2).getinputname().contains("No Input Selected")){
                                if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite SQLite_Stock = new SQLite(getActivity());
                                    String strCurrentSampleAvailalbestock = "0";
                                    int mIntCurrentSampleAvailableStock = 0;
                                    strCurrentSampleAvailalbestock = SQLite_Stock.GetInputAvailableStock(HomeActivity.listinput.get(i2).getinputid());
                                    if (strCurrentSampleAvailalbestock.contains("-") || strCurrentSampleAvailalbestock.equalsIgnoreCase("null")
                                            || strCurrentSampleAvailalbestock.isEmpty() || strCurrentSampleAvailalbestock.equalsIgnoreCase("")) {
                                        strCurrentSampleAvailalbestock = "0";
                                    }
                                    int TodayCallSampleQty = 0;
                                    if (!HomeActivity.listinput.get(i2).getinputrxqty().equalsIgnoreCase("")) {
                                        TodayCallSampleQty = Integer.parseInt(HomeActivity.listinput.get(i2).getinputrxqty());
                                    }
                                    mIntCurrentSampleAvailableStock = Integer.parseInt(strCurrentSampleAvailalbestock);
                                    // Inputs use a strict comparison, unlike samples. Stock must
                                    // exceed the quantity to be reduced, so stock 5 with quantity
                                    // 5 stays 5, while stock 8 with quantity 5 becomes 3.
                                    if (mIntCurrentSampleAvailableStock > TodayCallSampleQty) {
                                        mIntCurrentSampleAvailableStock = mIntCurrentSampleAvailableStock - TodayCallSampleQty;
                                        SQLite_Stock.UpdateInputAvailableStock(HomeActivity.listinput.get(i2).getinputid(), String.valueOf(mIntCurrentSampleAvailableStock));
                                    }
                                }
                                if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite SQLite_Stock = new SQLite(getActivity());
                                    if (SQLite_Stock.GetBeforeEditInputStockValueCount(HomeActivity.listinput.get(i2).getinputid()) > 0) {
                                        String strCurrentSampleAvailalbestock = "0";
                                        int mIntCurrentSampleAvailableStock = 0;
                                        strCurrentSampleAvailalbestock = SQLite_Stock.GetBeforeEditInputStockValue(HomeActivity.listinput.get(i2).getinputid(), "new_available_stock_balance");
                                        if (strCurrentSampleAvailalbestock.contains("-") || strCurrentSampleAvailalbestock.equalsIgnoreCase("null")
                                                || strCurrentSampleAvailalbestock.isEmpty() || strCurrentSampleAvailalbestock.equalsIgnoreCase("")) {
                                            strCurrentSampleAvailalbestock = "0";
                                        }
                                        SQLite_Stock.UpdateInputAvailableStock(HomeActivity.listinput.get(i2).getinputid(), strCurrentSampleAvailalbestock);
                                        SQLite_Stock.DeleteEditInputStockDetails(HomeActivity.listinput.get(i2).getinputid());
                                    }
                                }
                            }

                            JSONObject fKeyObject = new JSONObject();
                            Sdata.put("f_key", fKeyObject);
                            fKeyObject.put("activity_chemist_code", "Activity_Chemist_Report");
                            Sample_array.put(Sdata);
                        }
                    } else if (iList.size() != 0) {
                        for (int i2 = 0; i2 < iList.size(); i2++) {
                            JSONObject Sdata = new JSONObject();
                            Sdata.put("Gift_Code", iList.get(i2).getinputid());
                            Sdata.put("Gift_Name", iList.get(i2).getinputname());
                            if (iList.get(i2).getinputrxqty().equals(""))
                                Sdata.put("Gift_Qty", "0");
                            else
                                Sdata.put("Gift_Qty", iList.get(i2).getinputrxqty());

                            if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1") && !iList.get(i2).getinputname().contains("No Input Selected")){
                                if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite SQLite_Stock = new SQLite(getActivity());
                                    String strCurrentSampleAvailalbestock = "0";
                                    int mIntCurrentSampleAvailableStock = 0;
                                    strCurrentSampleAvailalbestock = SQLite_Stock.GetInputAvailableStock(iList.get(i2).getinputid());
                                    if (strCurrentSampleAvailalbestock.contains("-") || strCurrentSampleAvailalbestock.equalsIgnoreCase("null")
                                            || strCurrentSampleAvailalbestock.isEmpty() || strCurrentSampleAvailalbestock.equalsIgnoreCase("")) {
                                        strCurrentSampleAvailalbestock = "0";
                                    }
                                    int TodayCallSampleQty = 0;
                                    if (!iList.get(i2).getinputrxqty().equalsIgnoreCase("")) {
                                        TodayCallSampleQty = Integer.parseInt(iList.get(i2).getinputrxqty());
                                    }
                                    mIntCurrentSampleAvailableStock = Integer.parseInt(strCurrentSampleAvailalbestock);
                                    if (mIntCurrentSampleAvailableStock > TodayCallSampleQty) {
                                        mIntCurrentSampleAvailableStock = mIntCurrentSampleAvailableStock - TodayCallSampleQty;
                                        SQLite_Stock.UpdateInputAvailableStock(iList.get(i2).getinputid(), String.valueOf(mIntCurrentSampleAvailableStock));
                                    }
                                }
                                if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite SQLite_Stock = new SQLite(getActivity());
                                    if (SQLite_Stock.GetBeforeEditInputStockValueCount(iList.get(i2).getinputid()) > 0) {
                                        String strCurrentSampleAvailalbestock = "0";
                                        int mIntCurrentSampleAvailableStock = 0;
                                        strCurrentSampleAvailalbestock = SQLite_Stock.GetBeforeEditInputStockValue(iList.get(i2).getinputid(), "new_available_stock_balance");
                                        if (strCurrentSampleAvailalbestock.contains("-") || strCurrentSampleAvailalbestock.equalsIgnoreCase("null")
                                                || strCurrentSampleAvailalbestock.isEmpty() || strCurrentSampleAvailalbestock.equalsIgnoreCase("")) {
                                            strCurrentSampleAvailalbestock = "0";
                                        }
                                        SQLite_Stock.UpdateInputAvailableStock(iList.get(i2).getinputid(), strCurrentSampleAvailalbestock);
                                        SQLite_Stock.DeleteEditInputStockDetails(iList.get(i2).getinputid());
                                    }
                                }
                            }

                            JSONObject fKeyObject = new JSONObject();
                            Sdata.put("f_key", fKeyObject);
                            fKeyObject.put("activity_chemist_code", "Activity_Chemist_Report");
                            Sample_array.put(Sdata);
                        }
                    }
                    // Edit Input Stock Deletion ...
                    if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1") && Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")){
                        SQLite SQLite_Stock = new SQLite(getActivity());
                        if (SQLite_Stock.GetBeforeEditInputStockValueOverAllCount() > 0) {
                            ArrayList<DCR_InputLocalTableModel> mDcrInputTable = new ArrayList<>();
                            mDcrInputTable = SQLite_Stock.GetDCRInputLocalTableRecordList();
                            for (int i=0;i<mDcrInputTable.size();i++) {
                                if (!mDcrInputTable.get(i).getProduct_name().equalsIgnoreCase("No Input Selected")){
                                    SQLite_Stock.UpdateInputAvailableStock(mDcrInputTable.get(i).getProduct_code(),mDcrInputTable.get(i).getNew_available_stock_balance());
                                    SQLite_Stock.DeleteEditInputStockDetails(mDcrInputTable.get(i).getProduct_code());
                                }
                            }
                        }
                    }

                    //Activity_Event_Captures
                    JSONArray image_array = new JSONArray();
                    // The guard checks EventCaptureActivity.imglist, but the loop walks
                    // EventCaptureAdapter.SelectedImageList. When imglist is empty, no images are
                    // sent at all.
                    if (EventCaptureActivity.imglist.size() != 0) {
                        for (int i3 = 0; i3 < EventCaptureAdapter.SelectedImageList.size(); i3++) {
                            if (!EventCaptureAdapter.SelectedImageList.get(i3).getStrimgpath().equals("")) {
                                JSONObject img = new JSONObject();
                                img.put("title", EventCaptureAdapter.SelectedImageList.get(i3).getStrtitile());
                                img.put("remarks", EventCaptureAdapter.SelectedImageList.get(i3).getStrdescription());
                                String imagepath = EventCaptureAdapter.SelectedImageList.get(i3).getStrimgpath();
                                // The path must have at least nine "/"-separated parts, counting
                                // the empty part before a leading slash. Index 8 is taken as the
                                // file name. "/s1/s2/s3/s4/s5/s6/s7/pre_name.jpg" yields
                                // "pre_name.jpg". A shorter path throws and ends in the outer
                                // catch.
                                String[] imgurl = imagepath.split("/");
                                String finalurl = imgurl[8];
                                // Only the piece after the first underscore is sent.
                                // "pre_name.jpg" gives "name.jpg", and "a_b_c.jpg" gives just "b".
                                // A name without "_" throws ArrayIndexOutOfBoundsException.
                                String[] urllast=finalurl.split("_");
                                Log.d("splitet",finalurl+"--"+urllast[1]);
                                img.put("imgurl",urllast[1]);

                                image_array.put(img);

                            } else {
                                JSONObject img = new JSONObject();
                                img.put("title", "");
                                img.put("remarks", "");
                                img.put("imgurl", "");
                                image_array.put(img);
                            }
                        }
                    }



                    JSONObject Dynamic_Activity_App = new JSONObject();
                    if (dyanmicdata.equals(""))
                    {
                        Dynamic_Activity_App.put("Dynamic_Activity_App", "");
                    }else
                    {
                        // The stored dynamic data is a "~"-separated list of JSON objects. One
                        // trailing "~" is stripped first, so "{..}~{..}~" splits into two objects.
                        // Each object needs a "val" key holding a JSON array as a string, and a
                        // missing key throws JSONException.
                        String[] finaldata=dyanmicdata.replaceAll("(~)$", "").split("\\~");
                        Log.d("check me plzzzzzz",dyanmicdata.replaceAll("(~)$", ""));
                        JSONObject myjson__2 = null;
                        JSONArray jsonArr1=new JSONArray();
                        for (int i=0;i<finaldata.length;i++) //looping through the array and convert to json object
                        {
                            myjson__2 = new JSONObject(finaldata[i]);
                            Log.d("check me plzzzqq", finaldata[i]);
                            Log.d("check me obj",myjson__2.toString());
                            String values12=myjson__2.getString("val");
                            JSONArray valjson=new JSONArray(values12);
                            String cusnames=valjson.getJSONObject(0).getString("cusname");
                            Log.d("chmname",cusnames);
                            Log.d("chmname1",Dcrdatas.DCRCustName);
                            JSONArray finalarray=new JSONArray();
                            // Entries whose first element already names the current customer are
                            // passed through unchanged. All others are rebuilt below with the
                            // current customer name and cheid, with WT and Pl set to "0" and lat
                            // and lng left blank.
                            if (cusnames.equals(Dcrdatas.DCRCustName))
                            {
                                jsonArr1.put(myjson__2);

                            }else
                            {
                                for (int b=0;b<valjson.length();b++)
                                {
                                    JSONObject finalobj=valjson.getJSONObject(b);

                                    String SF=finalobj.getString("SF");
                                    String div=finalobj.getString("div");
                                    String act_date=finalobj.getString("act_date");
                                    String dcr_date=finalobj.getString("dcr_date");
                                    String update_time=finalobj.getString("update_time");
                                    String slno=finalobj.getString("slno");
                                    String ctrl_id=finalobj.getString("ctrl_id");
                                    String creat_id=finalobj.getString("creat_id");
                                    String group_creat_id=finalobj.getString("group_creat_id");
                                    String DataSF=finalobj.getString("DataSF");
                                    String type=finalobj.getString("type");
                                    String values=finalobj.getString("values");
                                    String codes=finalobj.getString("codes");
                                    // For control id "10", a non-empty value is a file name. The
                                    // original goes to uploadingfiles and the renamed form
                                    // "<SFCode>_<yyyyMMdd>_<millis>_<original>" goes to rename at
                                    // the same index. Both lists are fields and keep growing
                                    // across submits of this fragment.
                                    if (ctrl_id.equals("10"))
                                    {
                                        if (!values.equals(""))
                                        {
                                            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                                            Date date = new Date();
                                            String datefor = format.format(date);
                                            uploadingfiles.add(values);
                                            values=customerMeListData.get(0).getSFCode()+"_"+datefor+"_"+System.currentTimeMillis()+"_"+values;
                                            rename.add(values);
                                        }

                                    }

                                    JSONObject jsonobj=new JSONObject();
                                    jsonobj.put("SF",SF);
                                    jsonobj.put("div",div);
                                    jsonobj.put("act_date",act_date);
                                    jsonobj.put("dcr_date",dcr_date);
                                    jsonobj.put("update_time",update_time);
                                    jsonobj.put("slno",slno);
                                    jsonobj.put("ctrl_id",ctrl_id);
                                    jsonobj.put("creat_id",creat_id);
                                    jsonobj.put("group_creat_id",group_creat_id);
                                    jsonobj.put("WT","0");
                                    jsonobj.put("Pl","0");
                                    jsonobj.put("lat","");
                                    jsonobj.put("lng","");
                                    jsonobj.put("cusname",Dcrdatas.DCRCustName);
                                    jsonobj.put("cus_code",Dcrdatas.cheid);
                                    jsonobj.put("DataSF",DataSF);
                                    jsonobj.put("type",type);
                                    jsonobj.put("values",values);
                                    jsonobj.put("codes",codes);
                                    finalarray.put(jsonobj);
                                }
                                JSONObject  ii = new JSONObject();
                                ii.put("val",finalarray);
                                jsonArr1.put(ii);


                            }
                        }

                        Dynamic_Activity_App.put("Dynamic_Activity_App", jsonArr1);

                    }


                    Activity_Report_APP.put("Activity_Report_APP", json_Rep);
                    Activity_Chemist_Report.put("Activity_Chemist_Report", json_che);
                    Activity_POB_Report.put("Activity_POB_Report", POB_array);
                    Activity_Chm_Sample_Report.put("Activity_Chm_Sample_Report", Sample_array);
                    Activity_Event_Captures.put("Activity_Event_Captures", image_array);


                    // The body is six single-key objects added in this order: report, chemist,
                    // POB, samples, event captures, dynamic activity.
                    array_doc.put(Activity_Report_APP);
                    array_doc.put(Activity_Chemist_Report);
                    array_doc.put(Activity_POB_Report);

                    array_doc.put(Activity_Chm_Sample_Report);
                    array_doc.put(Activity_Event_Captures);
                    array_doc.put(Dynamic_Activity_App);


                    Map<String, String> QStr = new HashMap<>();
                    // An empty DCRTransid means a new entry ("dcr/save"). Otherwise it is an
                    // update, and arc and amc carry both transaction ids.
                    if (Dcrdatas.DCRTransid.equals("")) {
                        QStr.put("axn", "dcr/save");
                    } else {
                        QStr.put("axn", "dcr/updateEntry");
                    }
                    QStr.put("sfCode", customerMeListData.get(0).getSFCode());
                    QStr.put("divisionCode", customerMeListData.get(0).getDivisionCode());
                    QStr.put("username", userName);
                    QStr.put("sample_validation",Shared_Preference_Common.get_sample_validation_Need(getActivity()));
                    QStr.put("input_validation",Shared_Preference_Common.get_input_validation_Need(getActivity()));
                    if (!Dcrdatas.DCRTransid.equals("")) {
                        QStr.put("arc", Dcrdatas.DCRTransid);
                        QStr.put("amc", Dcrdatas.DCRTransids);
                    }

                    Log.d("array_doc input", array_doc.toString());
                    Log.d("QStrmap input", QStr.toString());
                    AppConfig.getInstance(getActivity());
                    // the call is only built here; the entry is saved locally and sent later
                    apiService.getDataAsJObj(AppConfig.getBaseurl(), QStr, array_doc.toString());
                    if (isNetworkConnected()) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        String activity_Date_Time = dateudate.format(c.getTime());
                        String monthNo = Dcrdatas.getmonthformat(activity_Date_Time);
                        String tblName = "D";
                        // The local id is "DCR" plus the current time to the millisecond plus
                        // cheid, so two saves within the same millisecond for the same chemist
                        // share an id.
                        String uniquedcrid = "DCR" + TimeUtils.GetCurrentDateTime("ddMMyyyyHHmmssSSS") + Dcrdatas.cheid;
                        // With a network, the entry is also stored locally with status
                        // "Sending...". Only this branch clears the saved dynamic data and the
                        // static RCPA list and returns to HomeActivity.
                        db.SaveEntryToLocal("Chemistoffline", array_doc.toString(), QStr.toString(), "Sending...", "", "", monthNo, tblName, "0", uniquedcrid);
                        SharedPreferences preference = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preference.edit();
                        editor.putString("jsondatakey", "");
                        editor.commit();
                        Toast.makeText(getActivity(), Shared_Preference_Common.getChmCapFromSP(getActivity()) + " " + resources.getString(R.string.call_add_success), Toast.LENGTH_SHORT).show();

                        rcpaArrayDcrChemist.clear();
                        startActivity(new Intent(getActivity(), HomeActivity.class));
                        getActivity().overridePendingTransition(0, 0);

                        // Checkout and the hospital reset happen only for new entries and only
                        // when the ChmSrtNd preference is "0".
                        if (Shared_Preference_Common.getChmSrtNd(requireActivity()).equals("0") && Dcrdatas.DCRTransid.equals("")) {
                            checkout_data(Dcrdatas.cheid, Dcrdatas.DCRCustName);
                            Shared_Preference_Common.puthospital_data(requireActivity(), "", "");
                        }

                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        String activity_Date_Time = dateudate.format(c.getTime());
                        String monthNo = Dcrdatas.getmonthformat(activity_Date_Time);
                        String tblName = "D";
                        String uniquedcrid = "DCR" + TimeUtils.GetCurrentDateTime("ddMMyyyyHHmmssSSS") + Dcrdatas.cheid;
                        // Without a network, the entry is saved the same way. The dynamic data in
                        // preferences and rcpaArrayDcrChemist are kept, and an alert is shown
                        // instead of navigating.
                        db.SaveEntryToLocal("Chemistoffline", array_doc.toString(), QStr.toString(), "Sending...", "", "", monthNo, tblName, "0", uniquedcrid);
                        alert(resources.getString(R.string.localysave));
                        if (Shared_Preference_Common.getChmSrtNd(requireActivity()).equals("0") && Dcrdatas.DCRTransid.equals("")) {
                            checkout_data(Dcrdatas.cheid, Dcrdatas.DCRChmName);
                            Shared_Preference_Common.puthospital_data(requireActivity(), "", "");
                        }
                    }

                } catch (JSONException e) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    e.printStackTrace();
                    Log.d("cheException : ", e.toString());
                    showAlert();
                }
            }catch (Exception e){
                Log.d("Item Detailsinput1",e.getMessage());
                Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong)+e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }




}
