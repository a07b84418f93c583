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
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.TimeUtils;
import java.io.IOException;
import java.lang.reflect.Type;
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

public class UnlistedDoctorFragment extends Fragment implements View.OnClickListener {
    Resources resources;
    int mBatteryPercent = 0;
    ArrayList<String> feedbackreportlist = new ArrayList<String>();
    ArrayList<String> feedbackreportlistid = new ArrayList<String>();
    APIInterface apiService;
    EditText et_unlisted_jntwrk,et_spinfeed,et_docpob,et_remaks;
    /**
     * Static, so the last coordinates are shared by every instance and carry over between submits.
     */
    static String selLat = "", selLong = "";
    SQLite SQLite;
    double latitude, longitude;
    ArrayList<DCR_ProductListModel> pList = new ArrayList<>();
    ArrayList<DCR_InputModel> iList = new ArrayList<>();
    Button save;
    String mAddress = "";
    int tadidcall;
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    Location mlocation = null;
    String curval = null;
    String selectedSession = "";

    List<CustomerMe> CustomerMeList;

    /**
     * Parallel to rename: entry i here is the original value and rename's entry i is its upload
     * name. Both only grow inside submit().
     */
    ArrayList<String> uploadingfiles = new ArrayList<String>();

    /**
     * Upload names built in submit(), index-aligned with uploadingfiles.
     */
    ArrayList<String> rename = new ArrayList<String>();

    /*
     * Builds the unlisted doctor call payload, hands it to the API and stores it
     * locally for sending.
     */
    public void submit()
    {

        // Disabled before any work so a second tap cannot start a second submit. Nothing in this
        // method enables it again.
        save.setEnabled(false);
        // Any DCR mode other than 0 leaves through back() without building or sending anything.
        // The save button still stays disabled.
        if (Shared_Preference_Common.getDCRNewOrEdit(getActivity())!=0) {
            back();
        }else {


        try {
            /* Show Progress */
            final ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setIndeterminate(true);
            dialog.setMessage(resources.getString(R.string.loading));
            dialog.setCancelable(false);
            dialog.show();

            // Holds the dynamic form entries as one "~"-separated string, read again in the
            // Dynamic_Activity_App step.
            SharedPreferences sp1 = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
            String idPreferenceValue = sp1.getString("jsondatakey", "");
            String uldoc_pob = et_docpob.getText().toString();
            // Apostrophes are stripped from remarks before they go into the payload.
            String uldoc_remark = et_remaks.getText().toString().replaceAll("'", "");

            apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
            Calendar cal = Calendar.getInstance();

            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            // Digits are not pattern letters in SimpleDateFormat, so the time part is literal. A
            // call at 14:15:07 yields the day followed by " 00:00:00.000".
            SimpleDateFormat dateret = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);
            SQLite sqLite = new SQLite(getActivity());
            Cursor c = sqLite.FetchLoginDetails();
            // If no login row exists, curval keeps its previous value (initially null).
            if(c.moveToFirst()) {
                curval = c.getString(c.getColumnIndex("Log_Values"));
            }
            // The last feedback label equal to the text field sets DCRrx. If none match, DCRrx
            // keeps whatever it held before.
            for (int i = 0; i < feedbackreportlist.size(); i++) {
                if (et_spinfeed.getText().toString().equals(feedbackreportlist.get(i))) {
                    Dcrdatas.DCRrx = feedbackreportlistid.get(i);
                }
            }
            String bestime = "";
            Log.d("custdate",Dcrdatas.DCRCustDate);
            // Converts the 12-hour "dd-MM-yyyy hh:mm:ss a" form to 24-hour "yyyy-MM-dd HH:mm:ss",
            // so "02:15:00 PM" becomes "14:15:00". If DCRCustDate is empty, bestime stays "".
            if (!Dcrdatas.DCRCustDate.equals("")) {
                String strlastvisitdate = Dcrdatas.DCRCustDate;
                SimpleDateFormat simpledateformat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.ENGLISH);
                Date datelastvisit = null;
                try {
                    datelastvisit = simpledateformat.parse(strlastvisitdate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat lastseen = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                // On a parse failure datelastvisit is still null, format throws, and the outermost
                // catch shows the error toast.
                bestime = lastseen.format(datelastvisit);

            }

            String username = Shared_Preference_Common.getusernameFromSP(getActivity());
            // The cursor is only needed for curval, read above.
            c.close();
            Gson gson1 = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();

            String date = dateformat.format(cal.getTime());
            String datevalue = dateret.format(cal.getTime());
            String uldoc_remark1 = et_remaks.getText().toString().replaceAll("'", "");

            // The joint-work ids are also stored in preferences. getUserIds() is called again for
            // Worked_With.
            String jointwork = getUserIds();
            Shared_Preference_Common.putjointwork_selected(getActivity(),jointwork);
            // The rest of submit() reads CustomerMeList.get(0), so the stored login values must
            // hold at least one entry.
            CustomerMeList = gson1.fromJson(curval, type);

            Log.d("CustomerMeListDataSF",CustomerMeList.get(0).getSFCode()+" "+ CustomerMeList.get(0).getDivisionCode());

            String strTemp_select_interval = Shared_Preference_Common.getGeoChkFromSP(getActivity());
            // Location is gathered only when the geo check setting is "0". Otherwise location and
            // address are sent blank.
            if(strTemp_select_interval.equalsIgnoreCase("0")){
                //Get the latitude and longitute
                if(!Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") && !Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0") &&
                        !Dcrdatas.dcr_latitude.equalsIgnoreCase("") && !Dcrdatas.dcr_longitute.equalsIgnoreCase("")){
                    selLat = Dcrdatas.dcr_latitude;
                    selLong = Dcrdatas.dcr_longitute;
                }else{

                    new LocationFinder(getActivity(), new LocationEvents() {
                        @Override
                        public void OnLocationRecived(Location mlocation) {
                            UnlistedDoctorFragment.this.mlocation = mlocation;
                            if (UnlistedDoctorFragment.this.mlocation == null) {
                                Toast.makeText(getActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                            }else{
                                Log.d("locdata123","\n"+ mlocation.getLatitude() + "-" + mlocation.getLongitude() +
                                        "\n"+Dcrdatas.dcr_latitude+"-"+Dcrdatas.dcr_longitute);

                                selLat = String.valueOf(UnlistedDoctorFragment.this.mlocation.getLatitude());
                                selLong = String.valueOf(UnlistedDoctorFragment.this.mlocation.getLongitude());
                            }
                        }
                    });

                    // Copies whatever selLat and selLong hold at this point into Dcrdatas. A
                    // location later delivered to the callback above updates only selLat and
                    // selLong, not Dcrdatas. So the geocoding step below and the saved coordinates
                    // use the values present here.
                    Dcrdatas.dcr_latitude = selLat;
                    Dcrdatas.dcr_longitute = selLong;

                }

                // Geocoding is skipped only when both values are empty. If only one is empty,
                // parseDouble throws and the outermost catch handles it.
                if(Dcrdatas.dcr_latitude.equalsIgnoreCase("") && Dcrdatas.dcr_longitute.equalsIgnoreCase("")){
                    mAddress = "";
                }else {
                    try {
                        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
                        latitude = Double.parseDouble(Dcrdatas.dcr_latitude);
                        longitude = Double.parseDouble(Dcrdatas.dcr_longitute);
                        // An IOException from the geocoder leaves mAddress with its previous
                        // value.
                        List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                        if (null != addresses && addresses.size() > 0) {
                            mAddress = addresses.get(0).getAddressLine(0);
                            // Apostrophes and ampersands are removed from the address, as with the
                            // remarks.
                            mAddress = mAddress.replaceAll("'", "");
                            mAddress = mAddress.replaceAll("&", "");
                        } else {
                            mAddress = "";
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }else{
                selLat = "";
                selLong = "";
                mAddress = "";
            }

            try {
                JSONArray maincall = new JSONArray();

                JSONObject pfObj = new JSONObject();
                JSONObject unlistdocobj = new JSONObject();
                JSONObject productobj = new JSONObject();
                JSONObject inputobj = new JSONObject();
                JSONObject eventobj = new JSONObject();


                JSONObject actObjInst = new JSONObject();
                actObjInst.put("UnListed_Doctor_POB", uldoc_pob);
                // Session and joint-work text are sent only when the Medlay setup value is "0".
                if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")){
                    actObjInst.put("session", selectedSession);
                    actObjInst.put("unlst_jointwork",et_unlisted_jntwrk.getText().toString().trim());
                }

                actObjInst.put("Worked_With", getUserIds());
                // A new entry (both transaction ids empty) sends the current location. An edit
                // sends the stored Edit_ location and address when both coordinates are present
                // and not "0.0".
                if (Dcrdatas.DCRTransid.equals("") && Dcrdatas.DCRTransids.equals("")){
                    actObjInst.put("location", selLat + ":" + selLong);
                    actObjInst.put("geoaddress", mAddress);
                }else{
                    if (!Dcrdatas.Edit_latitude.equalsIgnoreCase("0.0") &&
                            !Dcrdatas.Edit_longitude.equalsIgnoreCase("0.0") &&
                            !Dcrdatas.Edit_latitude.equalsIgnoreCase("") &&
                            !Dcrdatas.Edit_longitude.equalsIgnoreCase("")){
                        actObjInst.put("location", Dcrdatas.Edit_latitude + ":" + Dcrdatas.Edit_longitude);
                        actObjInst.put("geoaddress", Dcrdatas.Edit_Address);
                    }else{
                        actObjInst.put("location", selLat + ":" + selLong);
                        actObjInst.put("geoaddress", mAddress);
                    }
                }
                // New entries use the current time as the meet time. Edits use bestime, which is
                // "" when DCRCustDate was empty.
                if (Dcrdatas.DCRTransid.equals("")){
                    actObjInst.put("UnListed_Doc_Meet_Time", date);
                }else{
                    actObjInst.put("UnListed_Doc_Meet_Time", bestime);
                }

                actObjInst.put("modified_time", date);
                // tadidcall 4 takes the doctor code from unlistdocid, and any other value takes it
                // from trandetailcode. Town_code below follows the same split for non-MR users.
                if(tadidcall == 4){
                    actObjInst.put("uldoctor_code", Dcrdatas.unlistdocid);
                }
                else{
                    actObjInst.put("uldoctor_code", Dcrdatas.trandetailcode);
                }
                actObjInst.put("uldoctor_name", Dcrdatas.DCRUnListName);
                actObjInst.put("Activity_Remarks", uldoc_remark1);
                JSONObject cusfkeyobj = new JSONObject();
                // The object is added before it is filled. JSONObject keeps the reference, so the
                // key added next still appears in the payload.
                actObjInst.put("f_key", cusfkeyobj);
                cusfkeyobj.put("Activity_MSL_Code", "Activity_UnListed_Doctor_Report");

                JSONObject actrepobj = new JSONObject();
                // MR users, and others when tadidcall is 4, take the town from town_code when
                // multi-cluster is "0", else from the stored cluster. All other cases use
                // DCRClust_id.
                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")){
                        actrepobj.put("Town_code", Dcrdatas.town_code);
                    }else{
                        actrepobj.put("Town_code", Shared_Preference_Common.getclusterFromSP(getActivity()));
                    }
                } else {
                    if(tadidcall == 4){
                        if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")){
                            actrepobj.put("Town_code", Dcrdatas.town_code);
                        }else{
                            actrepobj.put("Town_code", Shared_Preference_Common.getclusterFromSP(getActivity()));
                        }
                    }
                    else{
                        actrepobj.put("Town_code", Dcrdatas.DCRClust_id);
                    }
                }


                actrepobj.put("Town_name", Dcrdatas.town_name);
                actrepobj.put("Worktype_code", Shared_Preference_Common.getworktypeFromSP(getActivity()));
                actrepobj.put("Worktype_name", Shared_Preference_Common.getworktypenameFromSP(getActivity()));
                actrepobj.put("username", username);
                actrepobj.put("app_device_id", Shared_Preference_Common.getDevice_idFromSP(getActivity()));
                actrepobj.put("app_version", Shared_Preference_Common.getApp_version(getActivity()));
                actrepobj.put("Mode", "Android-App");
                BatteryManager bm = (BatteryManager) getActivity().getSystemService(Context.BATTERY_SERVICE);
                // The battery capacity percentage is sent as text.
                mBatteryPercent = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                actrepobj.put("battery", String.valueOf(mBatteryPercent));
                actrepobj.put("Daywise_Remarks", uldoc_remark1);
                actrepobj.put("rx", "");
                actrepobj.put("nrx_t", "");
                actrepobj.put("rx_t", Dcrdatas.DCRrx);
                actrepobj.put("DataSF", CustomerMeList.get(0).getSFCode());
                actrepobj.put("DcrHQ", Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                actrepobj.put("dcr_activity_date", datevalue);

                actrepobj.put("sample_validation", Shared_Preference_Common.get_sample_validation_Need(getActivity()));
                actrepobj.put("input_validation", Shared_Preference_Common.get_input_validation_Need(getActivity()));


                //Product update
                JSONArray listprodobj = new JSONArray();
                // The count comes from DCR_ProductListFragment's list, but the rows are read from
                // HomeActivity.listedproduct. That list must hold at least as many entries. When
                // the count list is empty, the fragment's own pList is used instead.
                if (DCR_ProductListFragment.Commmonlistproductdoc_count.size() != 0) {
                    for (int product = 0; product < DCR_ProductListFragment.Commmonlistproductdoc_count.size(); product++) {
                        JSONObject prodObjinst = new JSONObject();
                        // Rows are read by the same index from listedproduct, so its order defines
                        // the product entries.
                        prodObjinst.put("product_code", HomeActivity.listedproduct.get(product).getProductid());
                        prodObjinst.put("product_Name", HomeActivity.listedproduct.get(product).getProductname());
                        if (HomeActivity.listedproduct.get(product).getProductrxqty().equals("")) {
                            prodObjinst.put("Product_Rx_Qty", "0");
                        }
                        else{
                            prodObjinst.put("Product_Rx_Qty", HomeActivity.listedproduct.get(product).getProductrxqty());
                        }
                        if (HomeActivity.listedproduct.get(product).getProductsamle().equals("")) {
                            prodObjinst.put("Product_Sample_Qty", "0");
                        }else{
                            prodObjinst.put("Product_Sample_Qty", HomeActivity.listedproduct.get(product).getProductsamle());
                        }

                        if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")) {

                            /*------------------------- start updating the available stock balance column in db for product ------------------------*/

                            if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite SQLite = new SQLite(getActivity());
                                int int_finalOPBalSampleCount = 0;
                                int int_inputamount = 0;
                                String str_OPBalSampleCount = SQLite.GetSampleAvailableStock(HomeActivity.listedproduct.get(product).getProductid());
                                // Any stored reading containing "-", the text "null" or an empty
                                // string counts as zero stock before parsing.
                                if (str_OPBalSampleCount.contains("-") || str_OPBalSampleCount.equalsIgnoreCase("null") || str_OPBalSampleCount.isEmpty() || str_OPBalSampleCount.equalsIgnoreCase("")) {
                                    str_OPBalSampleCount = "0";
                                }

                                if (!HomeActivity.listedproduct.get(product).getProductsamle().equalsIgnoreCase("")) {
                                    // A non-numeric sample quantity throws NumberFormatException
                                    // here. That is not a JSONException, so it reaches the
                                    // outermost catch.
                                    int_inputamount = Integer.parseInt(HomeActivity.listedproduct.get(product).getProductsamle());
                                }

                                int_finalOPBalSampleCount = Integer.parseInt(str_OPBalSampleCount);

                                // Products deduct when stock is greater than or equal to the
                                // sample quantity, so stock can reach zero. With stock 10 and
                                // sample 3 the stock becomes 7. With stock 2 and sample 3 the
                                // stock is left at 2.
                                if (int_finalOPBalSampleCount >= int_inputamount) {
                                    int_finalOPBalSampleCount = int_finalOPBalSampleCount - int_inputamount;
                                    SQLite.UpdateSampleAvailableStock(HomeActivity.listedproduct.get(product).getProductid(), String.valueOf(int_finalOPBalSampleCount));
                                }
                            }

                            // For an edited call, the saved new_available_stock_balance is written
                            // back as the available stock. The before-edit record is then deleted
                            // so it cannot be applied twice.
                            if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite SQLite = new SQLite(getActivity());
                                int int_beforeeditopbalsamplecount = SQLite.GetBeforeEditSampleStockValueCount(HomeActivity.listedproduct.get(product).getProductid());
                                if (int_beforeeditopbalsamplecount > 0) {
                                    String str_curropeningbalsamplecount = SQLite.GetBeforeEditSampleStockValue(HomeActivity.listedproduct.get(product).getProductid(), "new_available_stock_balance");
                                    if (str_curropeningbalsamplecount.contains("-") || str_curropeningbalsamplecount.equalsIgnoreCase("null")
                                            || str_curropeningbalsamplecount.isEmpty() || str_curropeningbalsamplecount.equalsIgnoreCase("")) {
                                        str_curropeningbalsamplecount = "0";
                                    }
                                    SQLite.UpdateSampleAvailableStock(HomeActivity.listedproduct.get(product).getProductid(), str_curropeningbalsamplecount);
                                    SQLite.DeleteEditSampleStockDetails(HomeActivity.listedproduct.get(product).getProductid());
                                }
                            }
                            /*------------------------- end updating the available stock balance column in db for product ------------------------*/
                        }
                        // This branch sends Product_Rcpa_Qty as "0", while the pList branch sends
                        // an empty string.
                        prodObjinst.put("Product_Rcpa_Qty", "0");
                        prodObjinst.put("feedbk_id", "");
                        prodObjinst.put("feedbk", uldoc_remark);

                        JSONObject procobkey = new JSONObject();
                        prodObjinst.put("f_key", procobkey);
                        procobkey.put("activity_msl_code", "Activity_UnListedDoctor_Report");
                        listprodobj.put(prodObjinst);

                    }

                } else {
                    //Product update
                    if(pList.size() != 0){
                        for (int product = 0; product < pList.size(); product++) {
                            JSONObject prodObjinst = new JSONObject();
                            prodObjinst.put("product_code", pList.get(product).getProductid());
                            prodObjinst.put("product_Name", pList.get(product).getProductname());
                            if (pList.get(product).getProductrxqty().equals("")) {
                                prodObjinst.put("Product_Rx_Qty", "0");
                            }
                            else{
                                prodObjinst.put("Product_Rx_Qty", pList.get(product).getProductrxqty());
                            }
                            if (pList.get(product).getProductsamle().equals("")) {
                                prodObjinst.put("Product_Sample_Qty", "0");
                            }
                            else{
                                prodObjinst.put("Product_Sample_Qty", pList.get(product).getProductsamle());
                            }
                            prodObjinst.put("Product_Rcpa_Qty", "");
                            prodObjinst.put("feedbk_id", "");
                            prodObjinst.put("feedbk", uldoc_remark);

                            if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")) {

                                /*------------------------- start updating the available stock balance column in db for product ------------------------*/

                                if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite SQLite = new SQLite(getActivity());
                                    int int_finalOPBalSampleCount = 0;
                                    int int_inputamount = 0;
                                    String str_OPBalSampleCount = SQLite.GetSampleAvailableStock(pList.get(product).getProductid());
                                    if (str_OPBalSampleCount.contains("-") || str_OPBalSampleCount.equalsIgnoreCase("null") || str_OPBalSampleCount.isEmpty() || str_OPBalSampleCount.equalsIgnoreCase("")) {
                                        str_OPBalSampleCount = "0";
                                    }

                                    if (!pList.get(product).getProductsamle().equalsIgnoreCase("")) {
                                        int_inputamount = Integer.parseInt(pList.get(product).getProductsamle());
                                    }

                                    int_finalOPBalSampleCount = Integer.parseInt(str_OPBalSampleCount);

                                    if (int_finalOPBalSampleCount >= int_inputamount) {
                                        int_finalOPBalSampleCount = int_finalOPBalSampleCount - int_inputamount;
                                        SQLite.UpdateSampleAvailableStock(pList.get(product).getProductid(), String.valueOf(int_finalOPBalSampleCount));
                                    }
                                }

                                if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite SQLite = new SQLite(getActivity());
                                    int int_beforeeditopbalsamplecount = SQLite.GetBeforeEditSampleStockValueCount(pList.get(product).getProductid());
                                    if (int_beforeeditopbalsamplecount > 0) {
                                        String str_curropeningbalsamplecount = SQLite.GetBeforeEditSampleStockValue(pList.get(product).getProductid(), "new_available_stock_balance");
                                        if (str_curropeningbalsamplecount.contains("-") || str_curropeningbalsamplecount.equalsIgnoreCase("null")
                                                || str_curropeningbalsamplecount.isEmpty() || str_curropeningbalsamplecount.equalsIgnoreCase("")) {
                                            str_curropeningbalsamplecount = "0";
                                        }
                                        SQLite.UpdateSampleAvailableStock(pList.get(product).getProductid(), str_curropeningbalsamplecount);
                                        SQLite.DeleteEditSampleStockDetails(pList.get(product).getProductid());
                                    }
                                }
                                /*------------------------- end updating the available stock balance column in db for product ------------------------*/
                            }

                            JSONObject procobkey = new JSONObject();
                            prodObjinst.put("f_key", procobkey);
                            procobkey.put("activity_msl_code", "Activity_UnListedDoctor_Report");
                            listprodobj.put(prodObjinst);

                        }
                    }
                }

                // After the per-product loop, any before-edit records still present are applied
                // and deleted. These belong to products that were not in the list sent. This must
                // run after the loop, or products in the list would be restored twice.
                if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                    /*--------------------------------- clear all updated values in available stock while edit calls -------------------------------*/
                    if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                        SQLite SQLite = new SQLite(getActivity());
                        int int_beforeeditprodcount = SQLite.GetBeforeEditSampleStockValueOverAllCount();
                        if (int_beforeeditprodcount > 0) {
                            ArrayList<DCR_ProductLocalTableModel> arrayList = SQLite.GetDCRSampleLocalTableRecordList();
                            for (int i = 0; i < arrayList.size(); i++) {
                                SQLite.UpdateSampleAvailableStock(arrayList.get(i).getProduct_code(), arrayList.get(i).getNew_available_stock_balance());
                                SQLite.DeleteEditSampleStockDetails(arrayList.get(i).getProduct_code());
                            }
                        }
                    }
                    /*--------------------------------- end clear all updated values in available stock while edit calls -------------------------------*/
                }


                //Input Update
                JSONArray listinputobj = new JSONArray();
                // Same rule as products: the count is from DCR_InputListFragment and the rows come
                // from HomeActivity.listinput. iList is used only when the count list is empty.
                if (DCR_InputListFragment.Commmonlistinputdoc_count.size() != 0) {
                    for (int input = 0; input < DCR_InputListFragment.Commmonlistinputdoc_count.size(); input++) {
                        JSONObject prodObjinst = new JSONObject();
                        prodObjinst.put("Gift_Code", HomeActivity.listinput.get(input).getinputid());
                        prodObjinst.put("Gift_Name", HomeActivity.listinput.get(input).getinputname());
                        if (HomeActivity.listinput.get(input).getinputrxqty().equals("")) {
                            prodObjinst.put("Gift_Qty", "0");
                        }
                        else{
                            prodObjinst.put("Gift_Qty", HomeActivity.listinput.get(input).getinputrxqty());
                        }

                        if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                            // Placeholder rows named "No Input Selected" are still sent in the
                            // payload but never change stock.
                            if (!HomeActivity.listinput.get(input).getinputname().contains("No Input Selected")) {
                                /*------------------------- start updating the available stock balance column in db for input ------------------------*/

                                if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite SQLite = new SQLite(getActivity());
                                    int int_finalOPBalInputCount = 0;
                                    int int_inputamount = 0;
                                    String str_OPBalInputCount = SQLite.GetInputAvailableStock(HomeActivity.listinput.get(input).getinputid());
                                    if (str_OPBalInputCount.contains("-") || str_OPBalInputCount.equalsIgnoreCase("null") || str_OPBalInputCount.isEmpty() || str_OPBalInputCount.equalsIgnoreCase("")) {
                                        str_OPBalInputCount = "0";
                                    }

                                    if (!HomeActivity.listinput.get(input).getinputrxqty().equalsIgnoreCase("")) {
                                        int_inputamount = Integer.parseInt(HomeActivity.listinput.get(input).getinputrxqty());
                                    }

                                    int_finalOPBalInputCount = Integer.parseInt(str_OPBalInputCount);

                                    // Inputs deduct only when stock is strictly greater than the
                                    // quantity. With stock 5 and quantity 5 nothing is written and
                                    // the stock stays 5. With stock 8 and quantity 3 it becomes 5.
                                    if (int_finalOPBalInputCount > int_inputamount) {
                                        int_finalOPBalInputCount = int_finalOPBalInputCount - int_inputamount;
                                        SQLite.UpdateInputAvailableStock(HomeActivity.listinput.get(input).getinputid(), String.valueOf(int_finalOPBalInputCount));
                                    }
                                }

                                if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite SQLite = new SQLite(getActivity());
                                    int int_beforeeditopbalsamplecount = SQLite.GetBeforeEditInputStockValueCount(HomeActivity.listinput.get(input).getinputid());
                                    if (int_beforeeditopbalsamplecount > 0) {
                                        String str_curropeningbalinputcount = SQLite.GetBeforeEditInputStockValue(HomeActivity.listinput.get(input).getinputid(), "new_available_stock_balance");
                                        if (str_curropeningbalinputcount.contains("-") || str_curropeningbalinputcount.equalsIgnoreCase("null")
                                                || str_curropeningbalinputcount.isEmpty() || str_curropeningbalinputcount.equalsIgnoreCase("")) {
                                            str_curropeningbalinputcount = "0";
                                        }
                                        SQLite.UpdateInputAvailableStock(HomeActivity.listinput.get(input).getinputid(), str_curropeningbalinputcount);
                                        SQLite.DeleteEditInputStockDetails(HomeActivity.listinput.get(input).getinputid());
                                    }
                                }
                                /*------------------------- end updating the available stock balance column in db for input ------------------------*/
                            }
                        }
                        JSONObject ipcobkey = new JSONObject();
                        prodObjinst.put("f_key", ipcobkey);
                        ipcobkey.put("activity_msl_code", "Activity_UnListedDoctor_Report");
                        listinputobj.put(prodObjinst);

                    }

                } else {
                    //Input Update
                    if (iList.size() != 0) {
                        for (int input = 0; input < iList.size(); input++) {
                            JSONObject prodObjinst = new JSONObject();
                            prodObjinst.put("Gift_Code", iList.get(input).getinputid());
                            prodObjinst.put("Gift_Name", iList.get(input).getinputname());
                            if (iList.get(input).getinputrxqty().equals("")) {
                                prodObjinst.put("Gift_Qty", "0");
                            }
                            else{
                                prodObjinst.put("Gift_Qty", iList.get(input).getinputrxqty());
                            }

                            if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                                if (!iList.get(input).getinputname().contains("No Input Selected")) {

                                    /*------------------------- start updating the available stock balance column in db for input ------------------------*/

                                    if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Flag.equalsIgnoreCase("1")) {
                                        SQLite SQLite = new SQLite(getActivity());
                                        int int_finalOPBalInputCount = 0;
                                        int int_inputamount = 0;
                                        String str_OPBalInputCount = SQLite.GetInputAvailableStock(iList.get(input).getinputid());
                                        if (str_OPBalInputCount.contains("-") || str_OPBalInputCount.equalsIgnoreCase("null") || str_OPBalInputCount.isEmpty() || str_OPBalInputCount.equalsIgnoreCase("")) {
                                            str_OPBalInputCount = "0";
                                        }

                                        if (!iList.get(input).getinputrxqty().equalsIgnoreCase("")) {
                                            int_inputamount = Integer.parseInt(iList.get(input).getinputrxqty());
                                        }

                                        int_finalOPBalInputCount = Integer.parseInt(str_OPBalInputCount);

                                        if (int_finalOPBalInputCount > int_inputamount) {
                                            int_finalOPBalInputCount = int_finalOPBalInputCount - int_inputamount;
                                            SQLite.UpdateInputAvailableStock(iList.get(input).getinputid(), String.valueOf(int_finalOPBalInputCount));
                                        }
                                    }

                                    if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                        SQLite SQLite = new SQLite(getActivity());
                                        int int_beforeeditopbalsamplecount = SQLite.GetBeforeEditInputStockValueCount(iList.get(input).getinputid());
                                        if (int_beforeeditopbalsamplecount > 0) {
                                            String str_curropeningbalinputcount = SQLite.GetBeforeEditInputStockValue(iList.get(input).getinputid(), "new_available_stock_balance");
                                            if (str_curropeningbalinputcount.contains("-") || str_curropeningbalinputcount.equalsIgnoreCase("null")
                                                    || str_curropeningbalinputcount.isEmpty() || str_curropeningbalinputcount.equalsIgnoreCase("")) {
                                                str_curropeningbalinputcount = "0";
                                            }
                                            SQLite.UpdateInputAvailableStock(iList.get(input).getinputid(), str_curropeningbalinputcount);
                                            SQLite.DeleteEditInputStockDetails(iList.get(input).getinputid());
                                        }
                                    }

                                    /*------------------------- end updating the available stock balance column in db for input ------------------------*/
                                }
                            }
                            JSONObject ipcobkey = new JSONObject();
                            prodObjinst.put("f_key", ipcobkey);
                            ipcobkey.put("activity_msl_code", "Activity_UnListedDoctor_Report");
                            listinputobj.put(prodObjinst);
                        }


                    }
                }

                // Same clean-up for inputs after the loop. Rows named "No Input Selected" are
                // skipped and their records are left in place.
                if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                    /*--------------------------------- clear all updated values in available stock while edit calls -------------------------------*/
                    if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                        SQLite SQLite = new SQLite(getActivity());
                        int int_beforeeditoverallcount = SQLite.GetBeforeEditInputStockValueOverAllCount();
                        if (int_beforeeditoverallcount > 0) {
                            ArrayList<DCR_InputLocalTableModel> arrayList = SQLite.GetDCRInputLocalTableRecordList();
                            for (int i = 0; i < arrayList.size(); i++) {
                                if (!arrayList.get(i).getProduct_name().equalsIgnoreCase("No Input Selected")) {
                                    SQLite.UpdateInputAvailableStock(arrayList.get(i).getProduct_code(), arrayList.get(i).getNew_available_stock_balance());
                                    SQLite.DeleteEditInputStockDetails(arrayList.get(i).getProduct_code());
                                }
                            }
                        }
                    }
                    /*--------------------------------- end clear all updated values in available stock while edit calls -------------------------------*/
                }

                //Event Capture
                JSONArray listImgObj = new JSONArray();
                int imagex = 0;
                // The gate checks EventCaptureActivity.imglist, but the loop walks
                // EventCaptureAdapter.SelectedImageList. Both lists must be filled together for
                // images to be sent.
                if (EventCaptureActivity.imglist.size() != 0) {

                    for (imagex = 0; imagex < EventCaptureAdapter.SelectedImageList.size(); imagex++) {

                        // An entry with an empty path still adds an object with blank title,
                        // remarks and imgurl. This keeps the number of entries equal to
                        // SelectedImageList's size.
                        if (!EventCaptureAdapter.SelectedImageList.get(imagex).getStrimgpath().equals("")) {
                            JSONObject imglist = new JSONObject();
                            imglist.put("title", EventCaptureAdapter.SelectedImageList.get(imagex).getStrtitile());
                            imglist.put("remarks", EventCaptureAdapter.SelectedImageList.get(imagex).getStrdescription());

                            String getimgpath = EventCaptureAdapter.SelectedImageList.get(imagex).getStrimgpath();
                            String splitet[] = getimgpath.split("/");
                            // Assumes the image path has at least nine "/" segments and that the
                            // ninth segment contains an underscore. The text after the first
                            // underscore becomes imgurl. For a segment "IMG_123_a.jpg", split
                            // gives "IMG", "123", "a.jpg", so imgurl is "123".
                            String split2[] = splitet[8].split("_");

                            Log.d("splitet", splitet[8] + "--" + split2[1]);
                            imglist.put("imgurl", split2[1]);
                            listImgObj.put(imglist);
                        } else {
                            JSONObject imglist = new JSONObject();
                            imglist.put("title", "");
                            imglist.put("remarks", "");
                            imglist.put("imgurl", "");
                            listImgObj.put(imglist);
                        }

                    }


                }

                JSONObject dcrobj = new JSONObject();
                // With no stored dynamic data, Dynamic_Activity_App is sent as an empty string
                // rather than an array.
                if (idPreferenceValue.equals("")) {
                    dcrobj.put("Dynamic_Activity_App", "");
                } else {


                    // The stored value is a "~"-joined list of JSON objects, each with a "val"
                    // string holding a JSON array. Only one trailing "~" is stripped before
                    // splitting. For example, "{a}~{b}~" gives the parts "{a}" and "{b}".
                    String testing = idPreferenceValue.replaceAll("~$", "");

                    Log.d("check me plzzzzzz", testing);

                    String[] parts = testing.split("~");

                    JSONArray jvalue = new JSONArray();
                    for (int y = 0; y < parts.length; ++y) {
                        JSONObject obj = new JSONObject((parts[y]));


                        Log.d("check me plzzzqq", parts[y]);
                        Log.d("check me obj", obj.toString());

                        String dynvalue = obj.getString("val");

                        JSONArray array = new JSONArray(dynvalue);

                        String docname = array.getJSONObject(0).getString("cusname");

                        Log.d("unlisdocname",docname);

                        Log.d("unlisdocname1",Dcrdatas.DCRCustName);

                        JSONArray ja = new JSONArray();

                        // Only the first array entry's cusname is compared. When it matches the
                        // current customer, the object is passed through unchanged. Otherwise
                        // every entry is rebuilt with this call's customer name and code, WT and
                        // Pl set to "0", and lat and lng blank.
                        if (docname.equals(Dcrdatas.DCRCustName)) {

                            jvalue.put(obj);

                        }else {
                            for (int i = 0; i < array.length(); ++i) {
                                JSONObject jsonObject = array.getJSONObject(i);


                                String sf = jsonObject.getString("SF");

                                String div = jsonObject.getString("div");
                                String act_date = jsonObject.getString("act_date");
                                String dcr_date = jsonObject.getString("dcr_date");

                                String update_time = jsonObject.getString("update_time");
                                String slno = jsonObject.getString("slno");

                                String ctrl_no = jsonObject.getString("ctrl_id");

                                String creat_id = jsonObject.getString("creat_id");
                                String group_creat_id = jsonObject.getString("group_creat_id");

                                String DataSF = jsonObject.getString("DataSF");

                                String type1 = jsonObject.getString("type");
                                String values = jsonObject.getString("values");
                                String codes = jsonObject.getString("codes");

                                // File controls get a unique upload name
                                if (ctrl_no.equals("10")) {
                                    if (!values.equals("")) {

                                        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                                        String date1 = df.format(new Date());

                                        uploadingfiles.add(values);

                                        values = CustomerMeList.get(0).getSFCode() + "_" + date1.toString() + "_" + System.currentTimeMillis() + "_" + values;
                                        rename.add(values);
                                    }
                                }

                                JSONObject jsonObject1 = new JSONObject();
                                jsonObject1.put("SF", sf);
                                jsonObject1.put("div", div);
                                jsonObject1.put("act_date", act_date);
                                jsonObject1.put("dcr_date", dcr_date);
                                jsonObject1.put("update_time", update_time);
                                jsonObject1.put("slno", slno);

                                jsonObject1.put("ctrl_id", ctrl_no);
                                jsonObject1.put("creat_id", creat_id);
                                jsonObject1.put("group_creat_id", group_creat_id);
                                jsonObject1.put("WT", "0");
                                jsonObject1.put("Pl", "0");
                                jsonObject1.put("lat", "");
                                jsonObject1.put("lng", "");
                                jsonObject1.put("cusname", Dcrdatas.DCRCustName);
                                jsonObject1.put("cus_code", Dcrdatas.unlistdocid);

                                jsonObject1.put("DataSF", DataSF);
                                jsonObject1.put("type", type1);
                                jsonObject1.put("values", values);
                                jsonObject1.put("codes", codes);
                                ja.put(jsonObject1);
                            }


                            JSONObject obj1 = new JSONObject();

                            obj1.put("val", ja);


                            jvalue.put(obj1);

                        }
                    }
                    dcrobj.put("Dynamic_Activity_App", jvalue);
                }

                // The top-level array always holds six objects in this order: activity report,
                // unlisted doctor, samples, gifts, event captures, dynamic activity.
                pfObj.put("Activity_Report_APP", actrepobj);
                unlistdocobj.put("Activity_UnListedDoctor_Report", actObjInst);
                productobj.put("Activity_Unlistedsample_Report", listprodobj);
                inputobj.put("activity_unlistedGift_Report", listinputobj);
                eventobj.put("Activity_Event_Captures", listImgObj);
                maincall.put(pfObj);
                maincall.put(unlistdocobj);
                maincall.put(productobj);
                maincall.put(inputobj);
                maincall.put(eventobj);
                maincall.put(dcrobj);

                /*----------------- param -----------*/

                final Map<String, Object> postparams = new HashMap<String, Object>();
                // An empty DCRTransid means a new save. Otherwise an update is sent, and arc and
                // amc carry the transaction ids.
                if (Dcrdatas.DCRTransid.equals("")){
                    postparams.put("axn", "dcr/save");
                }else{
                    postparams.put("axn", "dcr/updateEntry");
                }
                postparams.put("sfCode", CustomerMeList.get(0).getSFCode());
                postparams.put("divisionCode",CustomerMeList.get(0).getDivisionCode());
                postparams.put("username", username);
                postparams.put("sample_validation", Shared_Preference_Common.get_sample_validation_Need(getActivity()));
                postparams.put("input_validation", Shared_Preference_Common.get_input_validation_Need(getActivity()));
                if (!Dcrdatas.DCRTransid.equals("")){
                    postparams.put("arc",Dcrdatas.DCRTransid);
                    postparams.put("amc",Dcrdatas.DCRTransids);
                }

                System.out.println("Passing Querys" + postparams.toString());
                System.out.println("Passing FormData" + maincall.toString());

                apiService.getDataAsJObj(AppConfig.getInstance(getActivity()).getBaseurl(),
                        postparams, maincall.toString());

                // Both branches store the entry locally with status "Sending..". Only the
                // connected branch clears jsondatakey and opens HomeActivity. The offline branch
                // keeps the dynamic data and shows the local-save alert.
                if (isNetworkConnected()) {
                    if (dialog.isShowing())
                        dialog.dismiss();
                    final String dcr_monthformat = Dcrdatas.getmonthformat(datevalue);
                    // The tag is "DCR", a 17-digit ddMMyyyyHHmmssSSS stamp and the doctor id, so
                    // entries saved in different milliseconds get different tags.
                    String dcr_tag = "DCR" + TimeUtils.GetCurrentDateTime("ddMMyyyyHHmmssSSS") + Dcrdatas.unlistdocid;
                    sqLite.SaveEntryToLocal("Unlisteddocoffline", maincall.toString(), postparams.toString(), "Sending..",
                            "", "", dcr_monthformat, "D","0", dcr_tag);

                    SharedPreferences sp = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor Ed = sp.edit();
                    // Clearing the dynamic form data keeps it from being attached to the next
                    // call.
                    Ed.putString("jsondatakey", "");
                    Ed.commit();

                    Toast.makeText(getActivity(), resources.getString(R.string.Unlisted_Doctor) + " " + resources.getString(R.string.call_add_success), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    startActivity(intent);
                    // When this setting is "0", the connected branch checks out with the stored
                    // check-in doctor. The offline branch uses DCRCustId and DCRCustName instead.
                    if(Shared_Preference_Common.getUnlistSrtNd(requireActivity()).equals("0")){
                        checkout_data(Shared_Preference_Common.getCheckindcr_docid(requireActivity()),Shared_Preference_Common.getCheckindcr_docname(requireActivity()));
                        Shared_Preference_Common.puthospital_data(requireActivity(), "","");
                    }
                } else {
                    if (dialog.isShowing())
                        dialog.dismiss();
                    if(Shared_Preference_Common.getUnlistSrtNd(requireActivity()).equals("0")){
                        checkout_data(Dcrdatas.DCRCustId,Dcrdatas.DCRCustName);
                        Shared_Preference_Common.puthospital_data(requireActivity(), "","");
                    }
                    String dcr_monthformat = Dcrdatas.getmonthformat(datevalue);
                    String dcr_tag = "DCR" + TimeUtils.GetCurrentDateTime("ddMMyyyyHHmmssSSS") + Dcrdatas.unlistdocid;
                    sqLite.SaveEntryToLocal("Unlisteddocoffline", maincall.toString(), postparams.toString(), "Sending..",
                            "", "", dcr_monthformat, "D","0", dcr_tag);

                    alert(getResources().getString(R.string.localysave));
                }
            } catch (JSONException e) {
                if (dialog.isShowing())
                    dialog.dismiss();
                e.printStackTrace();
                Log.d("UndocException : " , e.toString());
                showAlert("Alert","Cannot process your request..Try again..!");
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    }

}
