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
import com.melratix.sanmedley.adapter.Rcpalistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.input.model.DCR_InputLocalTableModel;
import com.melratix.sanmedley.fragment.input.model.DCR_InputModel;
import com.melratix.sanmedley.fragment.input.ui.DCR_InputListFragment;
import com.melratix.sanmedley.fragment.product.model.DCR_ProductListModel;
import com.melratix.sanmedley.fragment.product.ui.DCR_ProductListFragment;
import com.melratix.sanmedley.location.LocationFinder;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.TimeUtils;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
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
 * Fragment that turns a CIP call entry (RCPA, samples, inputs, event captures, dynamic activities)
 * into a JSON payload and queues it locally.
 */
public class CIPFragment extends Fragment {

    Resources resources;
    APIInterface apiService;
    EditText et_Feedback, et_remaks, et_cippob;
    Button submit;
    int mBatteryPercent = 0;
    ArrayList<DCR_InputModel> iList = new ArrayList<>();
    ArrayList<String> feedbackreportlist = new ArrayList<>();
    ArrayList<String> campproduct_name = new ArrayList<>();
    ArrayList<String> campproduct_id = new ArrayList<>();
    ArrayList<DCR_ProductListModel> pList = new ArrayList<>();
    ArrayList<String> feedbackreportlistid = new ArrayList<>();
    /**
     * Original names of files attached to dynamic activities, kept index-aligned with rename.
     */
    ArrayList<String> uploadingfiles = new ArrayList<>();///for upload doc
    ArrayList<String> rename = new ArrayList<>();///for  upload doc rename
    /**
     * Only the value 6 changes the doctor code and town code chosen in submit1.
     */
    int tadidcall = 0;
    SQLite SQLite;
    String curval = null;
    List<CustomerMe> CustomerMeList;
    ArrayList<String> doc_list_offline = new ArrayList<>();
    Location mlocation = null;
    String mAddress = "";
    double latitude, longitude;
    /**
     * These are static, so they outlive this fragment and carry the last fix into the next submit.
     */
    static String selLat = "";
    static String selLong = "";


    /**
     * Builds the six-part CIP call payload and stores it in the "cipoffline" local table. The part
     * order is header, CIP report, samples, inputs, event captures, dynamic activities.
     */
    public void submit1() {
        // The button is disabled before any work, so a second tap cannot queue a duplicate entry.
        // Nothing in this method enables it again.
        submit.setEnabled(false);
        Log.d("dswa", "daaaaac");
        // A non-zero new-or-edit flag leaves through back() without building or saving anything.
        if (Shared_Preference_Common.getDCRNewOrEdit(requireActivity()) != 0) {
            back();
        } else {
            try
            {
                final ProgressDialog progressDialog;
                progressDialog = new ProgressDialog(requireActivity());
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage(resources.getString(R.string.loading));
                // The dialog cannot be cancelled; only the branches below dismiss it.
                progressDialog.setCancelable(false);
                progressDialog.show();

                String cippob = et_cippob.getText().toString();
                String hospital_id = Dcrdatas.hospitalid;
                String hospital_name = Dcrdatas.hospitalname;
                // The feedback text is matched against the loaded list to find its id. The last
                // match wins, and with no match DCRrx keeps whatever it held before.
                for (int i = 0; i < feedbackreportlist.size(); i++) {
                    if (et_Feedback.getText().toString().equals(feedbackreportlist.get(i)))
                        Dcrdatas.DCRrx =( feedbackreportlistid.get(i));
                }
                Log.d("custdate",""+Dcrdatas.DCRCustDate);
                String custdate = "";
                String date = "";
                if (Dcrdatas.DCRCustDate.equals(""))
                    custdate = "";
                else {
                    date = Dcrdatas.DCRCustDate;
                    SimpleDateFormat formatFrom = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a",Locale.ENGLISH);
                    Date datein;
                    // On a parse failure datein becomes null, and format(null) then throws, which
                    // lands in the outer catch. A valid input such as "… 02:30:00 PM" in 12-hour
                    // form comes out as "… 14:30:00" in 24-hour form.
                    try {
                        datein = (Date)formatFrom.parse(date);
                    } catch (final ParseException e) {
                        e.printStackTrace();
                        datein = null;
                    }
                    custdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH).format(datein);
                }
                SharedPreferences sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                String savedjosn = sharedpreferences.getString("jsondatakey", "");
                Log.d("checkme_plz", savedjosn);
                Log.d("Custname", Dcrdatas.DCRCustName + " " + Dcrdatas.DCRCustName + "  " + Dcrdatas.cipid);
                apiService = APIClient.getClient(requireActivity()).create(APIInterface.class);
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat dtfmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH);
                // The zeros, ':' and '.' are not pattern letters, so this always prints the
                // current date at midnight, for example "yyyy-MM-dd" followed by " 00:00:00.000".
                SimpleDateFormat datefmt = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000",Locale.ENGLISH);
                String userName = Shared_Preference_Common.getusernameFromSP(requireActivity());
                Log.d("USERNAME", userName);

                // Only the first login row is read. With no row, curval keeps its previous value.
                // Gson returns null for a null string, and the get(0) at 148 then throws into the
                // outer catch.
                Cursor cursor = SQLite.FetchLoginDetails();
                if (cursor.moveToFirst()) {
                    curval = (cursor.getString(cursor
                            .getColumnIndex("Log_Values")));
                }
                cursor.close();
                Gson gson = new Gson();
                Type listtype = new TypeToken<List<CustomerMe>>() {
                }.getType();
                String dcr_time = dtfmt.format(calendar.getTime());
                String curDate1 = datefmt.format(calendar.getTime());
                String remarks1 = et_remaks.getText().toString();
                // All apostrophes are removed from the remarks before they are sent.
                String new_remarks1 = remarks1.replaceAll("'", "");
                // The joint-work ids are stored in preferences. getUserIds is called again for
                // Worked_With at 207.
                String workedwith=getUserIds();
                Shared_Preference_Common.putjointwork_selected(requireActivity(), workedwith);
                CustomerMeList = gson.fromJson(curval, listtype);
                // Every later get(0) relies on the login list being non-empty.
                Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
                Log.d("Commmonlistinput", DCR_InputListFragment.Commmonlistinputdoc_count.size() + ", " + iList.size());
                // A geo-check value of "0" means the location is captured. Any other value sends
                // blank coordinates and address.
                if (Shared_Preference_Common.getGeoChkFromSP(requireActivity()).equalsIgnoreCase("0")) {
                    // Coordinates of "0.0" or "" count as not captured.
                    if(!Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") && !Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0") && !Dcrdatas.dcr_latitude.equalsIgnoreCase("") && !Dcrdatas.dcr_longitute.equalsIgnoreCase(""))
                    {
                        selLat = Dcrdatas.dcr_latitude;
                        selLong = Dcrdatas.dcr_longitute;
                    }
                    else
                    {
                        // Dcrdatas takes the values that selLat/selLong hold right after the
                        // finder is built. If the callback fires later, only the static fields get
                        // the new fix, and this submit goes on with the earlier values.
                        // selLat/selLong are static, so they can still hold a fix from a previous
                        // call.
                        new LocationFinder(requireActivity(), location -> {
                            mlocation = location;
                            if (mlocation == null) {
                                Toast.makeText(requireActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                            } else {
                                Log.d("locdata123", "\n" + mlocation.getLatitude() + "-" + mlocation.getLongitude() + "\n" + Dcrdatas.dcr_latitude + "-" + Dcrdatas.dcr_longitute);
                                selLat = String.valueOf(mlocation.getLatitude());
                                selLong = String.valueOf(mlocation.getLongitude());
                            }
                        });
                        Dcrdatas.dcr_latitude=selLat;
                        Dcrdatas.dcr_longitute=selLong;
                    }
                    // Only the case where both coordinates are blank skips geocoding. If just one
                    // is blank, parseDouble("") throws NumberFormatException. That is not an
                    // IOException, so it skips the catch below and reaches the outer catch.
                    if (Dcrdatas.dcr_latitude.equalsIgnoreCase("") && Dcrdatas.dcr_longitute.equalsIgnoreCase(""))
                        mAddress ="";
                    else
                    {
                        try {
                            String locality = "";
                            Geocoder geocoder = new Geocoder(requireActivity(), Locale.getDefault());
                            latitude = Double.parseDouble(Dcrdatas.dcr_latitude);
                            longitude = Double.parseDouble(Dcrdatas.dcr_longitute);
                            // At most one address is requested. Apostrophes and "&" are stripped
                            // from it, and an IOException from the geocoder leaves mAddress as it
                            // was.
                            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                            if (addresses != null && addresses.size() > 0) {
                                locality = addresses.get(0).getAddressLine(0);
                                String montest = locality.replaceAll("'", "");
                                mAddress = montest.replaceAll("&","");
                            }
                            else
                                mAddress ="";

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    selLat = "";
                    selLong = "";
                    mAddress = "";
                }
                JSONArray jsonarray = new JSONArray();
                try {
                    JSONObject jsonobjectheader = new JSONObject();
                    JSONObject jsonobjectDoctor = new JSONObject();
                    JSONObject jsonobjectSample = new JSONObject();
                    JSONObject jsonobjectInput = new JSONObject();
                    JSONObject jsonobjectEvent = new JSONObject();
                    JSONObject Doc_Report = new JSONObject();
                    Doc_Report.put("Doctor_POB", cippob);
                    Doc_Report.put("Worked_With", getUserIds());
                  // A new call records the current time. An edit uses the customer date from
                  // above, which is "" when DCRCustDate is empty.
                  if(  Dcrdatas.DCRTransid.equals("")) {
                      Doc_Report.put("Doc_Meet_Time", dcr_time);
                  }
                  else
                      Doc_Report.put("Doc_Meet_Time", custdate);

                    Doc_Report.put("modified_time", dcr_time);
                    Doc_Report.put("Tlvst", "");

                    // Only a new entry (both transaction ids empty) sends the freshly captured
                    // location. An edit keeps the stored edit coordinates and address unless they
                    // are "0.0" or blank.
                    if (Dcrdatas.DCRTransid.equals("") && Dcrdatas.DCRTransids.equals("")) {
                        Doc_Report.put("location", selLat + ":" + selLong);
                        Doc_Report.put("geoaddress", mAddress);
                    } else {
                        if(!Dcrdatas.Edit_latitude.equalsIgnoreCase("0.0") && !Dcrdatas.Edit_longitude.equalsIgnoreCase("0.0") && !Dcrdatas.Edit_latitude.equalsIgnoreCase("") && !Dcrdatas.Edit_longitude.equalsIgnoreCase(""))
                        {
                           Doc_Report.put("location", Dcrdatas.Edit_latitude + ":" + Dcrdatas.Edit_longitude);
                           Doc_Report.put("geoaddress", Dcrdatas.Edit_Address);
                        }
                        else
                        {
                            Doc_Report.put("location", selLat + ":" + selLong);
                            Doc_Report.put("geoaddress", mAddress);
                        }
                    }


                    Doc_Report.put("hospital_code", hospital_id);
                    Doc_Report.put("hospital_name", hospital_name);
                    // tadidcall 6 selects cipid as the doctor code; any other value selects
                    // trandetailcode.
                    if (tadidcall == 6) {
                        Doc_Report.put("doctor_code", Dcrdatas.cipid);
                    } else
                        Doc_Report.put("doctor_code", Dcrdatas.trandetailcode);

                    Doc_Report.put("doctor_name", Dcrdatas.DCRCustName);
                    Doc_Report.put("nextVisitDate", "");
                    JSONObject Doc_Reportfkey = new JSONObject();
                    // JSONObject keeps a reference to the nested object, so the key added to
                    // Doc_Reportfkey on the next line still appears under "f_key".
                    Doc_Report.put("f_key", Doc_Reportfkey);
                    Doc_Reportfkey.put("Activity_Report_Code", "Activity_Report_APP");
                    JSONArray Doc_Reportchild = new JSONArray();

                    for (int i = 0; i < HomeActivity.rcpalist.size(); i++) {
                        Log.d("rcpalistnew", HomeActivity.rcpalist.size() + " ");
                        JSONObject Doc_Reportchildyyy = new JSONObject();
                        Doc_Reportchildyyy.put("CIP_id", HomeActivity.rcpalist.get(i).strdocterid);
                        Doc_Reportchildyyy.put("CIP_name", HomeActivity.rcpalist.get(i).strdocter);
                        Doc_Reportchildyyy.put("chemist_id", HomeActivity.rcpalist.get(i).strchemistid);
                        Doc_Reportchildyyy.put("chemist_name", HomeActivity.rcpalist.get(i).strchemist);
                        Doc_Reportchildyyy.put("obid", HomeActivity.rcpalist.get(i).strproductid);
                        Doc_Reportchildyyy.put("obname", HomeActivity.rcpalist.get(i).strproduct);
                        Doc_Reportchildyyy.put("obqty", HomeActivity.rcpalist.get(i).strquantity);

                        // rcpalisttemp is a shared static list that is rebuilt for each entry. It
                        // holds that entry first, then every rcpalist1 row with the same chemist
                        // and product. It is never empty, so "compats" is always set.
                        HomeActivity.rcpalisttemp.clear();
                        HomeActivity.rcpalisttemp.add(HomeActivity.rcpalist.get(i));

                        for (int imp = 0; imp < HomeActivity.rcpalist1.size(); imp++) {
                            if (HomeActivity.rcpalist.get(i).getStrchemist().equals(HomeActivity.rcpalist1.get(imp).getStrchemist()) &&
                                    HomeActivity.rcpalist.get(i).getStrproduct().equals(HomeActivity.rcpalist1.get(imp).getStrproduct()))
                                HomeActivity.rcpalisttemp.add(HomeActivity.rcpalist1.get(imp));

                        }

                        JSONArray Doc_Reportjj2222 = new JSONArray();
                        // This cmProds array is created once per rcpalist entry and shared by
                        // every competitor object of that entry. Each competitor appends its
                        // products to it, so all of them carry the combined list.
                        JSONArray Doc_Reporttt2222 = new JSONArray();
                        for (int lop1 = 0; lop1 < HomeActivity.rcpalisttemp.size(); lop1++) {
                            JSONObject Doc_Reportjj44 = new JSONObject();
                            Doc_Reportjj44.put("comptname", HomeActivity.rcpalisttemp.get(lop1).getStrcompetitorname());
                            Doc_Reportjj44.put("comptbqty", HomeActivity.rcpalisttemp.get(lop1).getStrquantity());
                            Doc_Reportjj44.put("comptbprice", "");
                            Doc_Reportjj44.put("comptbamount", "");

                            // The competitor name is looked up in the adapter's parallel lists, so
                            // index lopp must be valid in competitornameid, competitorproduct and
                            // competitorproductid alike. When several entries match, the last one
                            // decides comptid and the product lists.
                            for (int lopp = 0; lopp < Rcpalistadapter.competitorname.size(); lopp++) {
                                if (Rcpalistadapter.competitorname.get(lopp).equals(HomeActivity.rcpalisttemp.get(lop1).getStrcompetitorname())) {
                                    Doc_Reportjj44.put("comptid", Rcpalistadapter.competitornameid.get(lopp));
                                    String strproduct = (Rcpalistadapter.competitorproduct.get(lopp));
                                    String strproductid = (Rcpalistadapter.competitorproductid.get(lopp));
                                    Log.e("competitorname", strproduct + "/n" + strproductid);
                                    if (HomeActivity.rcpalisttemp.get(lop1).getStrcompetitorname() != null &&
                                            !HomeActivity.rcpalisttemp.get(lop1).getStrcompetitorname().isEmpty() &&
                                            !HomeActivity.rcpalisttemp.get(lop1).getStrcompetitorname().equals("null")) {
                                        // A '/' is treated like ',' in both product strings, so
                                        // "A/B,C" gives three names. The name list and the id list
                                        // are paired by index, so both must split into the same
                                        // number of pieces; if the names are fewer, get(lopp1) at
                                        // 305 throws.
                                        strproduct = strproduct.replace('/', ',');
                                        String[] parts = strproduct.split(",");
                                        Log.e("strPOSITION", strproduct);
                                        // campproduct_name and campproduct_id are fields that are
                                        // only refilled when a competitor name matches. If nothing
                                        // matches, they keep the lists from an earlier competitor
                                        // entry or an earlier submit, and those are what 302 and
                                        // 314 use.
                                        campproduct_name.clear();
                                        campproduct_name.addAll(Arrays.asList(parts));

                                        strproductid = strproductid.replace('/', ',');
                                        String[] parts1 = strproductid.split(",");
                                        Log.e("strPOSITION", strproductid);
                                        campproduct_id.clear();
                                        campproduct_id.addAll(Arrays.asList(parts1));
                                    }
                                }
                            }
                            if (!HomeActivity.rcpalisttemp.get(lop1).getStrcompetitorname().equals("")) {
                                for (int lopp1 = 0; lopp1 < campproduct_id.size(); lopp1++) {
                                    JSONObject Doc_Reportjjypp = new JSONObject();
                                    Doc_Reportjjypp.put("id", campproduct_id.get(lopp1));
                                    Doc_Reportjjypp.put("name", campproduct_name.get(lopp1));
                                    Doc_Reportjjypp.put("$$hashKey", "");
                                    Doc_Reporttt2222.put(Doc_Reportjjypp);
                                }
                            }
                            Doc_Reportjj44.put("cmProds", Doc_Reporttt2222);

                            Doc_Reportjj44.put("comptpname", HomeActivity.rcpalisttemp.get(lop1).getStrcomptitorproduct());

                            for (int lopp21 = 0; lopp21 < campproduct_name.size(); lopp21++) {
                                if (campproduct_name.get(lopp21).equals(HomeActivity.rcpalisttemp.get(lop1).getStrcomptitorproduct())) {
                                    Doc_Reportjj44.put("comptpbid", campproduct_id.get(lopp21));
                                }
                            }
                            Doc_Reportjj2222.put(Doc_Reportjj44);
                            Doc_Reportchildyyy.put("compats", Doc_Reportjj2222);
                        }

                        Doc_Reportchildyyy.put("tamount", "");
                        Doc_Reportchild.put(Doc_Reportchildyyy);
                    }

                    JSONObject header = new JSONObject();
                    header.put("Worktype_code", Shared_Preference_Common.getworktypeFromSP(requireActivity()));
                    header.put("Worktype_name", Shared_Preference_Common.getworktypenameFromSP(requireActivity()));
                    // Non-MR designations outside tadidcall 6 take the DCR cluster id. Everyone
                    // else takes town_code when multi-cluster is "0", otherwise the saved cluster.
                    if(!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        if (tadidcall == 6) {
                            if (Shared_Preference_Common.getmulti_cluster(requireActivity()).equals("0")) {
                                header.put("Town_code", Dcrdatas.town_code);
                            } else {
                                header.put("Town_code", Shared_Preference_Common.getclusterFromSP(requireActivity()));
                            }
                        } else
                            header.put("Town_code", Dcrdatas.DCRClust_id);
                    }
                    else {
                        if (Shared_Preference_Common.getmulti_cluster(requireActivity()).equals("0")) {
                            header.put("Town_code", Dcrdatas.town_code);
                        } else {
                            header.put("Town_code", Shared_Preference_Common.getclusterFromSP(requireActivity()));
                        }
                    }

                    header.put("Town_name", Dcrdatas.town_name);
                    header.put("username", userName);
                    header.put("app_device_id", Shared_Preference_Common.getDevice_idFromSP(requireActivity()));
                    header.put("app_version", Shared_Preference_Common.getApp_version(requireActivity()));

                    header.put("Mode", "Android-App");
                    // The capacity property reports the charge as a percentage.
                    BatteryManager mBatteryManager = (BatteryManager) getActivity().getSystemService(Context.BATTERY_SERVICE);
                    mBatteryPercent = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                    header.put("battery", String.valueOf(mBatteryPercent));
                    header.put("Daywise_Remarks", new_remarks1);

                    header.put("rx", "");
                    header.put("nrx_t", "");
                    header.put("rx_t", Dcrdatas.DCRrx);
                    header.put("DataSF", CustomerMeList.get(0).getSFCode());
                    header.put("DcrHQ", Shared_Preference_Common.getsfcodeFromSP(requireActivity()));

                    header.put("dcr_activity_date", curDate1);
                    header.put("sample_validation", Shared_Preference_Common.get_sample_validation_Need(getActivity()));
                    header.put("input_validation", Shared_Preference_Common.get_input_validation_Need(getActivity()));
                    JSONArray header_child = new JSONArray();
                    // The products come from HomeActivity.listedproduct when the product fragment
                    // has a count, otherwise from pList. listedproduct must have at least as many
                    // items as that count.
                    if (DCR_ProductListFragment.Commmonlistproductdoc_count.size() != 0) {

                        for (int i = 0; i < DCR_ProductListFragment.Commmonlistproductdoc_count.size(); i++) {
                            Log.d("listedproduct123", HomeActivity.listedproduct.size() + "," + HomeActivity.listedproduct.get(i).getProductname());
                            JSONObject header_childrrr = new JSONObject();
                            header_childrrr.put("product_code", HomeActivity.listedproduct.get(i).getProductid());
                            header_childrrr.put("product_Name", HomeActivity.listedproduct.get(i).getProductname());
                            if (HomeActivity.listedproduct.get(i).getProductrxqty().equals(""))
                                header_childrrr.put("Product_Rx_Qty", "0");
                            else
                                header_childrrr.put("Product_Rx_Qty", HomeActivity.listedproduct.get(i).getProductrxqty());

                            if (HomeActivity.listedproduct.get(i).getProductsamle().equals(""))
                                header_childrrr.put("Product_Sample_Qty", "0");
                            else
                                header_childrrr.put("Product_Sample_Qty", HomeActivity.listedproduct.get(i).getProductsamle());


                            header_childrrr.put("Product_Rcpa_Qty", "0");
                            header_childrrr.put("feedbk_id", "");
                            header_childrrr.put("feedbk", "");

                            // Stock is adjusted only when sample validation is "1". A new call
                            // (both new flags "1") deducts the sample quantity, but only if the
                            // balance covers it: balance 10 and qty 3 store 7, while balance 2 and
                            // qty 3 leave it unchanged. An edited call (both edit flags "1")
                            // writes back the saved pre-edit balance and deletes that snapshot
                            // row.
                            if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                                if(Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1"))
                                {
                                    String available_balance, sample_qty;
                                    SQLite local_sqlite = new SQLite(getActivity());
                                    available_balance = local_sqlite.GetSampleAvailableStock(HomeActivity.listedproduct.get(i).getProductid());
                                    // Any balance containing "-", the text "null", or an empty
                                    // value counts as 0. A non-integer such as "2.5" still throws
                                    // at parseInt. Stock rows already updated for earlier products
                                    // stay changed, even though no entry is saved.
                                    if (available_balance.contains("-") || available_balance.equalsIgnoreCase("null") || available_balance.isEmpty() || available_balance.equalsIgnoreCase(""))
                                        available_balance = "0";
                                    if(!HomeActivity.listedproduct.get(i).getProductsamle().equalsIgnoreCase(""))
                                        sample_qty=HomeActivity.listedproduct.get(i).getProductsamle();
                                    else
                                        sample_qty="0";
                                    int nAvl_balance = Integer.parseInt(available_balance);
                                    int nSample_qty = Integer.parseInt(sample_qty);
                                    if (nAvl_balance >= nSample_qty)
                                        local_sqlite.UpdateSampleAvailableStock(HomeActivity.listedproduct.get(i).getProductid(), String.valueOf(nAvl_balance - nSample_qty));
                                }
                                if(Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1"))
                                {
                                    SQLite local_sqlite = new SQLite(getActivity());
                                    int nCount = local_sqlite.GetBeforeEditSampleStockValueCount(HomeActivity.listedproduct.get(i).getProductid());
                                    if(nCount>0)
                                    {
                                        String available_balance="0";
                                        available_balance = local_sqlite.GetBeforeEditSampleStockValue(HomeActivity.listedproduct.get(i).getProductid(), "new_available_stock_balance");
                                        if (available_balance.contains("-") || available_balance.equalsIgnoreCase("null") || available_balance.isEmpty() || available_balance.equalsIgnoreCase(""))
                                            available_balance = "0";
                                        local_sqlite.UpdateSampleAvailableStock(HomeActivity.listedproduct.get(i).getProductid(), available_balance);
                                        local_sqlite.DeleteEditSampleStockDetails(HomeActivity.listedproduct.get(i).getProductid());
                                    }
                                }
                            }

                            JSONObject header_childrrrfkey = new JSONObject();
                            header_childrrr.put("f_key", header_childrrrfkey);
                            header_childrrrfkey.put("Activity_MSL_Code", "Activity_Cip_Report");
                            header_child.put(header_childrrr);
                        }
                    } else {
                        for (int i = 0; i < pList.size(); i++) {

                            JSONObject header_childrrr = new JSONObject();
                            header_childrrr.put("product_code", pList.get(i).getProductid());
                            header_childrrr.put("product_Name", pList.get(i).getProductname());
                            if (pList.get(i).getProductrxqty().equals(""))
                                header_childrrr.put("Product_Rx_Qty", "0");
                            else
                                header_childrrr.put("Product_Rx_Qty", pList.get(i).getProductrxqty());

                            if (pList.get(i).getProductsamle().equals(""))
                                header_childrrr.put("Product_Sample_Qty", "0");
                            else
                                header_childrrr.put("Product_Sample_Qty", pList.get(i).getProductsamle());


                            header_childrrr.put("Product_Rcpa_Qty", "0");
                            header_childrrr.put("feedbk_id", "");
                            header_childrrr.put("feedbk", "");

                            if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                                if(Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1"))
                                {
                                    String available_balance, sample_qty;
                                    SQLite local_sqlite = new SQLite(getActivity());
                                    available_balance = local_sqlite.GetSampleAvailableStock(pList.get(i).getProductid());
                                    if (available_balance.contains("-") || available_balance.equalsIgnoreCase("null") || available_balance.isEmpty() || available_balance.equalsIgnoreCase(""))
                                        available_balance = "0";
                                    if(!pList.get(i).getProductsamle().equalsIgnoreCase(""))
                                        sample_qty=pList.get(i).getProductsamle();
                                    else
                                        sample_qty="0";
                                    int nAvl_balance = Integer.parseInt(available_balance);
                                    int nSample_qty = Integer.parseInt(sample_qty);
                                    if (nAvl_balance >= nSample_qty)
                                        local_sqlite.UpdateSampleAvailableStock(pList.get(i).getProductid(), String.valueOf(nAvl_balance - nSample_qty));
                                }
                                if(Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1"))
                                {
                                    SQLite local_sqlite = new SQLite(getActivity());
                                    int nCount = local_sqlite.GetBeforeEditSampleStockValueCount(pList.get(i).getProductid());
                                    if(nCount>0)
                                    {
                                        String available_balance="0";
                                        available_balance = local_sqlite.GetBeforeEditSampleStockValue(pList.get(i).getProductid(), "new_available_stock_balance");
                                        if (available_balance.contains("-") || available_balance.equalsIgnoreCase("null") || available_balance.isEmpty() || available_balance.equalsIgnoreCase(""))
                                            available_balance = "0";
                                        local_sqlite.UpdateSampleAvailableStock(pList.get(i).getProductid(), available_balance);
                                        local_sqlite.DeleteEditSampleStockDetails(pList.get(i).getProductid());
                                    }
                                }
                            }


                            JSONObject header_childrrrfkey = new JSONObject();
                            header_childrrr.put("f_key", header_childrrrfkey);
                            header_childrrrfkey.put("Activity_MSL_Code", "Activity_Cip_Report");
                            header_child.put(header_childrrr);
                        }
                    }
                    // This restore runs once before the per-input loop and again at 606 after it.
                    // Each pass writes every snapshot row's new_available_stock_balance back to
                    // stock and deletes the row, skipping the "No Input Selected" placeholder.
                    if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1") && Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                        SQLite local_sqlite = new SQLite(getActivity());
                        int nCount = local_sqlite.GetBeforeEditInputStockValueOverAllCount();
                        if (nCount > 0) {
                            ArrayList<DCR_InputLocalTableModel> InputStockDetailsList = local_sqlite.GetDCRInputLocalTableRecordList();
                            for (int y = 0; y < InputStockDetailsList.size(); y++) {
                                if (!InputStockDetailsList.get(y).getProduct_name().equalsIgnoreCase("No Input Selected")) {
                                    local_sqlite.UpdateInputAvailableStock(InputStockDetailsList.get(y).getProduct_code(),InputStockDetailsList.get(y).getNew_available_stock_balance());
                                    local_sqlite.DeleteEditInputStockDetails(InputStockDetailsList.get(y).getProduct_code());

                                }
                            }
                        }

                    }

                    JSONArray Item_Details1 = new JSONArray();
                    // The inputs come from HomeActivity.listinput when the input fragment has a
                    // count, otherwise from iList, under the same size rule as the products.
                    if (DCR_InputListFragment.Commmonlistinputdoc_count.size() != 0) {
                        for (int pp = 0; pp < DCR_InputListFragment.Commmonlistinputdoc_count.size(); pp++) {
                            JSONObject Item_Details = new JSONObject();
                            Item_Details.put("Gift_Code", HomeActivity.listinput.get(pp).getinputid());
                            Item_Details.put("Gift_Name", HomeActivity.listinput.get(pp).getinputname());
                            if (HomeActivity.listinput.get(pp).getinputrxqty().equals(""))
                                Item_Details.put("Gift_Qty", "0");
                            else
                                Item_Details.put("Gift_Qty", HomeActivity.listinput.get(pp).getinputrxqty());

                            // The placeholder check here uses contains, while 496 and 612 compare
                            // the whole name with equalsIgnoreCase.
                            if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1") && !HomeActivity.listinput.get(pp).getinputname().contains("No Input Selected")) {

                                if(Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Flag.equalsIgnoreCase("1"))
                                {
                                    String available_balance, input_qty;
                                    SQLite local_sqlite = new SQLite(getActivity());
                                    available_balance = local_sqlite.GetInputAvailableStock(HomeActivity.listinput.get(pp).getinputid());
                                    if (available_balance.contains("-") || available_balance.equalsIgnoreCase("null") || available_balance.isEmpty() || available_balance.equalsIgnoreCase(""))
                                        available_balance = "0";
                                    if(!HomeActivity.listinput.get(pp).getinputrxqty().equalsIgnoreCase(""))
                                        input_qty=HomeActivity.listinput.get(pp).getinputrxqty();
                                    else
                                        input_qty="0";
                                    int nAvl_balance = Integer.parseInt(available_balance);
                                    int nSample_qty = Integer.parseInt(input_qty);
                                    // Inputs need a strictly larger balance: balance 5 and qty 5
                                    // leave the stock at 5. Samples at 405 use >=, so the same
                                    // numbers would give 0.
                                    if (nAvl_balance > nSample_qty)
                                        local_sqlite.UpdateInputAvailableStock(HomeActivity.listinput.get(pp).getinputid(), String.valueOf(nAvl_balance - nSample_qty));
                                }
                                if(Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1"))
                                {
                                    SQLite local_sqlite = new SQLite(getActivity());
                                    int nCount = local_sqlite.GetBeforeEditInputStockValueCount(HomeActivity.listinput.get(pp).getinputid());
                                    if(nCount>0) {
                                        String available_balance="0";
                                        available_balance = local_sqlite.GetBeforeEditInputStockValue(HomeActivity.listinput.get(pp).getinputid(), "new_available_stock_balance");
                                        if (available_balance.contains("-") || available_balance.equalsIgnoreCase("null") || available_balance.isEmpty() || available_balance.equalsIgnoreCase(""))
                                            available_balance = "0";
                                        local_sqlite.UpdateInputAvailableStock(HomeActivity.listinput.get(pp).getinputid(), available_balance);
                                        local_sqlite.DeleteEditInputStockDetails(HomeActivity.listinput.get(pp).getinputid());
                                    }
                                }

                            }
                            JSONObject Item_DetailsFkey = new JSONObject();
                            Item_Details.put("f_key", Item_DetailsFkey);
                            Item_DetailsFkey.put("Activity_MSL_Code", "Activity_Cip_Report");
                            Item_Details1.put(Item_Details);

                        }
                    } else {
                        for (int pp = 0; pp < iList.size(); pp++) {
                            JSONObject Item_Details = new JSONObject();
                            Item_Details.put("Gift_Code", iList.get(pp).getinputid());
                            Item_Details.put("Gift_Name", iList.get(pp).getinputname());
                            if (iList.get(pp).getinputrxqty().equals(""))
                                Item_Details.put("Gift_Qty", "0");
                            else
                                Item_Details.put("Gift_Qty", iList.get(pp).getinputrxqty());

                            if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1") && !iList.get(pp).getinputname().contains("No Input Selected")) {

                                if(Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Flag.equalsIgnoreCase("1"))
                                {
                                    String available_balance, input_qty;
                                    SQLite local_sqlite = new SQLite(getActivity());
                                    available_balance = local_sqlite.GetInputAvailableStock(iList.get(pp).getinputid());
                                    if (available_balance.contains("-") || available_balance.equalsIgnoreCase("null") || available_balance.isEmpty() || available_balance.equalsIgnoreCase(""))
                                        available_balance = "0";
                                    if(!iList.get(pp).getinputrxqty().equalsIgnoreCase(""))
                                        input_qty=iList.get(pp).getinputrxqty();
                                    else
                                        input_qty="0";
                                    int nAvl_balance = Integer.parseInt(available_balance);
                                    int nSample_qty = Integer.parseInt(input_qty);
                                    if (nAvl_balance > nSample_qty)
                                        local_sqlite.UpdateInputAvailableStock(iList.get(pp).getinputid(), String.valueOf(nAvl_balance - nSample_qty));
                                }
                                if(Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1"))
                                {
                                    SQLite local_sqlite = new SQLite(getActivity());
                                    int nCount = local_sqlite.GetBeforeEditInputStockValueCount(iList.get(pp).getinputid());
                                    if(nCount>0) {
                                        String available_balance="0";
                                        available_balance = local_sqlite.GetBeforeEditInputStockValue(iList.get(pp).getinputid(), "new_available_stock_balance");
                                        if (available_balance.contains("-") || available_balance.equalsIgnoreCase("null") || available_balance.isEmpty() || available_balance.equalsIgnoreCase(""))
                                            available_balance = "0";
                                        local_sqlite.UpdateInputAvailableStock(iList.get(pp).getinputid(), available_balance);
                                        local_sqlite.DeleteEditInputStockDetails(iList.get(pp).getinputid());
                                    }
                                }

                            }
                            JSONObject Item_DetailsFkey = new JSONObject();
                            Item_Details.put("f_key", Item_DetailsFkey);
                            Item_DetailsFkey.put("Activity_MSL_Code", "Activity_Cip_Report");
                            Item_Details1.put(Item_Details);

                        }
                    }
                    if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1") && Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                        SQLite local_sqlite = new SQLite(getActivity());
                        int nCount = local_sqlite.GetBeforeEditInputStockValueOverAllCount();
                        if (nCount > 0) {
                            ArrayList<DCR_InputLocalTableModel> InputStockDetailsList = local_sqlite.GetDCRInputLocalTableRecordList();
                            for (int y = 0; y < InputStockDetailsList.size(); y++) {
                                if (!InputStockDetailsList.get(y).getProduct_name().equalsIgnoreCase("No Input Selected")) {
                                    local_sqlite.UpdateInputAvailableStock(InputStockDetailsList.get(y).getProduct_code(),InputStockDetailsList.get(y).getNew_available_stock_balance());
                                    local_sqlite.DeleteEditInputStockDetails(InputStockDetailsList.get(y).getProduct_code());

                                }
                            }
                        }

                    }

                    JSONArray Event_Captures = new JSONArray();
                    // Whether captures are sent depends on imglist, but SelectedImageList is what
                    // is iterated. An entry with an empty path still adds a blank capture.
                    if (EventCaptureActivity.imglist.size() != 0) {
                        for (int n = 0; n < EventCaptureAdapter.SelectedImageList.size(); n++) {
                            if (!EventCaptureAdapter.SelectedImageList.get(n).getStrimgpath().equals("")) {
                                JSONObject eventcapture = new JSONObject();
                                eventcapture.put("title", EventCaptureAdapter.SelectedImageList.get(n).getStrtitile());
                                eventcapture.put("remarks", EventCaptureAdapter.SelectedImageList.get(n).getStrdescription());
                                // Takes the ninth "/"-separated segment of the image path as the
                                // file name, then the second "_"-separated piece of it as imgurl.
                                // For example, "/p1/p2/p3/p4/p5/p6/p7/IMG_1234_ab.jpg" splits into
                                // "" plus p1..p7 plus the file name, so imgurl is "1234". A path
                                // with fewer than nine segments, or a name with no "_", throws;
                                // the outer catch then only shows a toast.
                                String destnam = EventCaptureAdapter.SelectedImageList.get(n).getStrimgpath().split("/")[8];
                                String[] ext1 = destnam.split("_");
                                Log.d("splitet", destnam + "--" + ext1[1]);
                                eventcapture.put("imgurl", ext1[1]);
                                Event_Captures.put(eventcapture);
                            } else {
                                JSONObject eventcapture = new JSONObject();
                                eventcapture.put("title", "");
                                eventcapture.put("remarks", "");
                                eventcapture.put("imgurl", "");
                                Event_Captures.put(eventcapture);
                            }
                        }
                    }

                    JSONObject Dynamic_Activity = new JSONObject();
                    if (savedjosn.equals("")) {
                        Dynamic_Activity.put("Dynamic_Activity_App", "");
                    } else {
                        // The saved activity text is a list of JSON objects joined by "~". One
                        // trailing "~" is removed first, so the split does not end with an empty
                        // piece that new JSONObject would reject.
                        savedjosn = savedjosn.replaceAll("~$", "");
                        Log.d("check me plzzzzzz", savedjosn);
                        String[] info;
                        info = savedjosn.split("~");
                        JSONArray arrObj = new JSONArray();
                        for (int k = 0; k < info.length; k++) {
                            JSONObject obj = new JSONObject(info[k]);
                            Log.d("check me plzzzqq", info[k]);
                            Log.d("check me obj", obj.toString());
                            String val = obj.getString("val");
                            JSONArray o1 = new JSONArray(val);
                            String cipname = o1.getJSONObject(0).getString("cusname");
                            Log.d("cipname", cipname);
                            Log.d("cipname1", Dcrdatas.DCRCustName);
                            JSONArray arr1 = new JSONArray();
                            // An activity whose first row already names the current customer is
                            // passed on unchanged. Any other one is rebuilt row by row with this
                            // customer's name and code, WT and Pl set to "0", and blank lat/lng.
                            // An empty "val" array makes getJSONObject(0) throw into the
                            // JSONException handler, and nothing is saved.
                            if (cipname.equals(Dcrdatas.DCRCustName)) {
                                arrObj.put(obj);
                                continue;
                            }

                            for (int l = 0; l < o1.length(); l++) {
                                JSONObject vals = o1.getJSONObject(l);
                                String SF = vals.getString("SF");
                                String div = vals.getString("div");
                                String act_date = vals.getString("act_date");
                                String dcr_date = vals.getString("dcr_date");
                                String update_time = vals.getString("update_time");
                                String slno = vals.getString("slno");
                                String ctrl_id = vals.getString("ctrl_id");
                                String creat_id = vals.getString("creat_id");
                                String group_creat_id = vals.getString("group_creat_id");
                                String DataSF = vals.getString("DataSF");
                                String type = vals.getString("type");
                                String values = vals.getString("values");
                                String codes = vals.getString("codes");
                                // For ctrl_id "10" each non-empty value is a file name. The
                                // original goes into uploadingfiles, and the sent value becomes
                                // "<SFCode>_<yyyyMMdd>_<epoch millis>_<original>", which is also
                                // kept in rename at the same index.
                                if (ctrl_id.equals("10")) {
                                    if (!values.equals("")) {
                                        String timestamp = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
                                        uploadingfiles.add(values);
                                        values = CustomerMeList.get(0).getSFCode() + "_" + timestamp + "_" + System.currentTimeMillis() + "_" + values;
                                        rename.add(values);
                                    }
                                }
                                obj = new JSONObject();
                                obj.put("SF", SF);
                                obj.put("div", div);
                                obj.put("act_date", act_date);
                                obj.put("dcr_date", dcr_date);
                                obj.put("update_time", update_time);
                                obj.put("slno", slno);
                                obj.put("ctrl_id", ctrl_id);
                                obj.put("creat_id", creat_id);
                                obj.put("group_creat_id", group_creat_id);
                                obj.put("WT", "0");
                                obj.put("Pl", "0");
                                obj.put("lat", "");
                                obj.put("lng", "");
                                obj.put("cusname", Dcrdatas.DCRCustName);
                                obj.put("cus_code", Dcrdatas.cipid);
                                obj.put("DataSF", DataSF);
                                obj.put("type", type);
                                obj.put("values", values);
                                obj.put("codes", codes);
                                arr1.put(obj);

                            }
                            obj = new JSONObject();
                            obj.put("val", arr1);
                            arrObj.put(obj);


                        }
                        Dynamic_Activity.put("Dynamic_Activity_App", arrObj);
                        Log.d("docrrererr", Dynamic_Activity.toString());
                    }


                    Log.d("docreport", jsonobjectheader.toString() + " ");
                    jsonobjectheader.put("Activity_Report_APP", header);
                    jsonobjectDoctor.put("Activity_Cip_Report", Doc_Report);
                    jsonobjectSample.put("Activity_Sample_Report", header_child);
                    jsonobjectInput.put("Activity_Input_Report", Item_Details1);
                    jsonobjectEvent.put("Activity_Event_Captures", Event_Captures);
                    jsonarray.put(jsonobjectheader);
                    jsonarray.put(jsonobjectDoctor);
                    jsonarray.put(jsonobjectSample);
                    jsonarray.put(jsonobjectInput);
                    jsonarray.put(jsonobjectEvent);
                    jsonarray.put(Dynamic_Activity);


                    Map<String, String> todaycallList = new HashMap<>();
                    Log.d("todaycallList:set", todaycallList.toString());
                    // An empty transaction id means a new call ("dcr/save"). Otherwise it is
                    // "dcr/updateEntry", which also sends arc and amc below.
                    if (Dcrdatas.DCRTransid.equals("")) {
                        todaycallList.put("axn", "dcr/save");
                    } else {
                        todaycallList.put("axn", "dcr/updateEntry");
                    }

                    todaycallList.put("sfCode", CustomerMeList.get(0).getSFCode());
                    todaycallList.put("divisionCode", CustomerMeList.get(0).getDivisionCode());

                    todaycallList.put("username", userName);
                    todaycallList.put("sample_validation", Shared_Preference_Common.get_sample_validation_Need(getActivity()));
                    todaycallList.put("input_validation", Shared_Preference_Common.get_input_validation_Need(getActivity()));


//Edit DCR

                    if (!Dcrdatas.DCRTransid.equals("")) {
                        todaycallList.put("arc", Dcrdatas.DCRTransid);
                        todaycallList.put("amc", Dcrdatas.DCRTransids);
                    }

                    if (isNetworkConnected()) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        String localtime = "";
                        if (Dcrdatas.DCRCustDate.equals(""))
                            localtime = dcr_time;
                        else
                            localtime = custdate;
                        String month = Dcrdatas.getmonthformat(curDate1);
                        String tbName = "cipoffline";
                        // Adds a 17-digit timestamp down to milliseconds plus the CIP id, so two
                        // saves within the same second still get different names.
                        String FinalName = "DCR" + TimeUtils.GetCurrentDateTime("ddMMyyyyHHmmssSSS") + Dcrdatas.cipid + "";

                        // The second argument is the HashMap's toString form, "{key=value, ...}",
                        // not JSON, and its key order is not fixed. Anything that reads this
                        // column back must parse that form. The entry is saved with status
                        // "sending.." in both the connected and the offline branch.
                        SQLite.SaveEntryToLocal(tbName, jsonarray.toString(), todaycallList.toString(), "sending..", "", Dcrdatas.cipid + "," + localtime, month, "D", "0", FinalName);
                        // Checkout is recorded only when CipSrtNd is "0" and the call is new.
                        if (Shared_Preference_Common.getCipSrtNd(requireActivity()).equals("0")) {
                            if (Dcrdatas.DCRTransid.equals(""))//not in edit mode
                                checkout_data(Dcrdatas.cipid, Dcrdatas.DCRCustName);
                        }
                        // Clearing the saved dynamic activities happens only on the connected
                        // branch. commit writes synchronously, so the value is empty before
                        // HomeActivity starts. The offline branch keeps it.
                        SharedPreferences.Editor hm = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
                        hm.putString("jsondatakey", "");
                        hm.commit();
                        Toast.makeText(requireActivity(), resources.getString(R.string.call_add_success), Toast.LENGTH_SHORT).show();

                        Intent in=new Intent(requireActivity(), HomeActivity.class);
                        startActivity(in);
                        requireActivity().overridePendingTransition(0, 0);
                    } else {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        doc_list_offline.add(jsonarray.toString());
                        String localtime = "";
                        if (Dcrdatas.DCRCustDate.equals(""))
                            localtime = dcr_time;
                        else
                            localtime = custdate;
                        String month = Dcrdatas.getmonthformat(curDate1);
                        String tbName = "cipoffline";
                        String FinalName = "DCR" + TimeUtils.GetCurrentDateTime("ddMMyyyyHHmmssSSS") + Dcrdatas.cipid + "";

                        SQLite.SaveEntryToLocal(tbName, jsonarray.toString(), todaycallList.toString(), "sending..", "", Dcrdatas.cipid + "," + localtime, month, "D", "0", FinalName);
                        alert(resources.getString(R.string.localysave));
                        if (Shared_Preference_Common.getCipSrtNd(requireActivity()).equals("0")) {
                            if (Dcrdatas.DCRTransid.equals(""))//not in edit mode
                                checkout_data(Dcrdatas.cipid, Dcrdatas.DCRCustName);
                        }
                    }

                } catch (JSONException e) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    e.printStackTrace();
                    Log.d("Exception : ", e.toString());
                }


            }catch (Exception e)
            {
                Log.d("Item Detailsinput1", e.getMessage());
                Toast.makeText(requireActivity(),resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
            }}
    }


}
