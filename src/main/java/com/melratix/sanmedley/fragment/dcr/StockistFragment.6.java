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

/**
 * Screen for recording a stockist call in the daily call report. It builds the report payload from
 * the shared Dcrdatas state, the product and input lists and any saved dynamic-activity data, and
 * stores it locally for sending.
 */
public class StockistFragment extends Fragment implements View.OnClickListener {
    APIInterface apiService;
    /**
     * Static, so these coordinates are shared by every instance and persist from one submit to the
     * next until they are overwritten.
     */
    static String selLat="",selLong="";
    /**
     * The value 3 makes the payload use Dcrdatas.stockid as the stockist code. Any other value
     * uses Dcrdatas.trandetailcode.
     */
    int tadidcall;
    SQLite SQLite;
    EditText et_remaks,et_stockistpob, et_spinfeed, et_unlisted_jntwrk;
    Button btn_stockist;
    double latitude, longitude;
    String strpob;
    Resources resources;
    ArrayList<String> feedbackreportlist = new ArrayList<>();
    ArrayList<String> feedbackreportlistid = new ArrayList<>();
    String curval = null;
    ArrayList<String> uploadingfiles = new ArrayList<>();
    ArrayList<String> rename = new ArrayList<>();
    ArrayList<DCR_ProductListModel> pList = new ArrayList<>();
    ArrayList<DCR_InputModel> iList = new ArrayList<>();
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    Location mlocation = null;
    String mAddress = "";
    String selectedSession = "";

    /**
     * Builds and saves a stockist call. This runs only while getDCRNewOrEdit is 0; otherwise it
     * goes back. Every exception is caught here and shown as an alert or a toast.
     */
    public void submit()
    {
        // Disabled first so a second tap cannot queue a duplicate entry. This method never
        // re-enables it, even on failure.
        btn_stockist.setEnabled(false);
        if (Shared_Preference_Common.getDCRNewOrEdit(getActivity()) == 0) {
            try {
                ProgressDialog mDialog = new ProgressDialog(getActivity());
                mDialog.setIndeterminate(true);
                mDialog.setMessage(resources.getString(R.string.loading));
                mDialog.setCancelable(false);
                mDialog.show();
                SharedPreferences mypref;
                mypref = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                // Saved dynamic-activity data: JSON objects joined by '~'. An empty string means
                // there is none.
                String dcrdatas = mypref.getString("jsondatakey", "");

                try {
                    strpob = et_stockistpob.getText().toString();
                    apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
                    final Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    // Digits, ':' and '.' are not pattern letters, so the time part is literal.
                    // The result is the current day followed by 00:00:00.000.
                    SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);
                    // Looks up the id of the chosen feedback text. If several entries match, the
                    // last one wins. If none match, Dcrdatas.DCRrx keeps its earlier value.
                    for (int i = 0; i < feedbackreportlist.size(); i++) {
                        if (et_spinfeed.getText().toString().equals(feedbackreportlist.get(i))) {
                            Dcrdatas.DCRrx = feedbackreportlistid.get(i);
                        }
                    }
                    String dataval = Dcrdatas.DCRCustDate;
                    String formattedDatepri = "";
                    Date formattedDate1 = null;
                    if (dataval.equals("")) {
                        formattedDatepri = "";
                    } else {
                        SimpleDateFormat formatterpeie = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.ENGLISH);
                        try {
                            formattedDate1 = formatterpeie.parse(dataval);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat formatterpay = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                        // If the parse failed, formattedDate1 is still null here. The format call
                        // then throws, and the outer catch handles it.
                        formattedDatepri = formatterpay.format(formattedDate1);
                    }
                    SQLite = new SQLite(getActivity());
                    Cursor cursor = SQLite.FetchLoginDetails();
                    String receivedUser_Response = Shared_Preference_Common.getusernameFromSP(getActivity());
                    if (cursor.moveToFirst()) {
                        curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
                    }
                    cursor.close();
                    Gson gsonGetCustomers = new Gson();
                    Type userListGetCustomers = new TypeToken<List<CustomerMe>>() {
                    }.getType();
                    // The login row holds the user as a JSON list. Only the first element is used
                    // for SF, division and designation codes.
                    List<CustomerMe> CustomerMeList = gsonGetCustomers.fromJson(curval, userListGetCustomers);
                    Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
                    String formattedDatetime = df.format(c.getTime());
                    String formattedDate = df1.format(c.getTime());
                    String remarks = et_remaks.getText().toString();
                    // Apostrophes are stripped from the remarks. The geocoded address below gets
                    // the same treatment.
                    remarks = remarks.replaceAll("'", "");
                    String workid = getUserIds();
                    Shared_Preference_Common.putjointwork_selected(getActivity(), workid);
                    // Missing, "null" or 0.0 coordinates are all reduced to an empty string before
                    // any further checks.
                    if (selLat == null || selLat.isEmpty() || selLat.equals("null") || selLat.equals("0.0")) {
                        selLat = "";
                    }
                    if (selLong == null || selLong.isEmpty() || selLong.equals("null") || selLong.equals("0.0")) {
                        selLong = "";
                    }
                    // A geo-check value of "0" means location is captured for the call. Any other
                    // value sends 0.0:0.0 with no address.
                    if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equalsIgnoreCase("0")) {
                        // Coordinates already held in Dcrdatas are reused when both are non-empty
                        // and not 0.0. Otherwise a new fix is requested.
                        if (!Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") && !Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0") && !Dcrdatas.dcr_latitude.equalsIgnoreCase("") && !Dcrdatas.dcr_longitute.equalsIgnoreCase(""))
                        {
                            selLat=Dcrdatas.dcr_latitude;
                            selLong=Dcrdatas.dcr_longitute;
                        }
                        else {
                            new LocationFinder(getActivity(), new LocationEvents() {
                                @Override
                                public void OnLocationRecived(Location mLocation) {
                                    // A null fix only shows a toast and leaves selLat and selLong
                                    // as they were.
                                    mlocation = mLocation;
                                    if (mlocation == null) {
                                        Toast.makeText(getActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Log.d("locdata123", "\n" + mlocation.getLatitude() + "-" + mlocation.getLongitude() + "\n" + Dcrdatas.dcr_latitude + "-" + Dcrdatas.dcr_longitute);
                                        selLat = String.valueOf(mlocation.getLatitude());
                                        selLong = String.valueOf(mlocation.getLongitude());

                                    }
                                }
                            });
                            Dcrdatas.dcr_latitude = selLat;
                            Dcrdatas.dcr_longitute = selLong;
                        }

                        // Reverse geocoding runs only when at least one stored coordinate is
                        // non-empty.
                        if (Dcrdatas.dcr_latitude.equalsIgnoreCase("") && Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
                            mAddress = "";

                        } else {
                            try {
                                String addresss = "";
                                Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
                                // A non-numeric value throws NumberFormatException. That is not an
                                // IOException, so the outer catch handles it.
                                latitude = Double.parseDouble(Dcrdatas.dcr_latitude);
                                longitude = Double.parseDouble(Dcrdatas.dcr_longitute);
                                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

                                if (addresses != null && addresses.size() > 0) {
                                    addresss = addresses.get(0).getAddressLine(0);
                                    // Apostrophes and ampersands are removed from the address
                                    // before it goes into the payload.
                                    addresss = addresss.replaceAll("'", "");
                                    addresss = addresss.replaceAll("&", "");
                                    mAddress = addresss;
                                } else mAddress = "";

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }

                    } else {
                        mAddress = "";
                        selLat="0.0";
                        selLong="0.0";
                    }
                    try {

                        JSONArray js_StockNonListed = new JSONArray();
                        //DCR
                        JSONObject jphysician = new JSONObject();
                        JSONObject jobj1Stock = new JSONObject();
                        JSONObject POBRep = new JSONObject();
                        JSONObject SampleRep = new JSONObject();
                        JSONObject js_EventApp = new JSONObject();
                        JSONObject jobjpStock = new JSONObject();
                        jobjpStock.put("Stockist_POB", strpob);
                        // The session and unlisted joint-work fields are added only when the
                        // Medlay setup value is "0".
                        if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {
                            jobjpStock.put("session", selectedSession);
                            jobjpStock.put("unlst_jointwork", et_unlisted_jntwrk.getText().toString().trim());
                        }
                        if(tadidcall==3){
                            jobjpStock.put("stockist_code", Dcrdatas.stockid);
                        }else jobjpStock.put("stockist_code", Dcrdatas.trandetailcode);

                        jobjpStock.put("stockist_name", Dcrdatas.DCRCustName);
                        jobjpStock.put("Worked_With", getUserIds());

                        // A new entry, where both transaction ids are empty, always carries the
                        // location just resolved. An edit keeps its stored edit location when that
                        // location is non-empty and not 0.0, and falls back to the current one
                        // otherwise.
                        if (Dcrdatas.DCRTransid.equals("") && Dcrdatas.DCRTransids.equals("")) {
                            jobjpStock.put("location", selLat + ":" + selLong);
                            jobjpStock.put("geoaddress", mAddress);
                        } else {
                            if (!Dcrdatas.Edit_latitude.equalsIgnoreCase("0.0") && !Dcrdatas.Edit_longitude.equalsIgnoreCase("0.0") && !Dcrdatas.Edit_latitude.equalsIgnoreCase("") && !Dcrdatas.Edit_longitude.equalsIgnoreCase("")) {
                                jobjpStock.put("location", Dcrdatas.Edit_latitude + ":" + Dcrdatas.Edit_longitude);
                                jobjpStock.put("geoaddress", Dcrdatas.Edit_Address);
                            } else {
                                jobjpStock.put("location", selLat + ":" + selLong);
                                jobjpStock.put("geoaddress", mAddress);
                            }
                        }
                        // A new entry uses the current time. An edit keeps the original call time
                        // converted above.
                        if (Dcrdatas.DCRTransid.equals("")) {
                            jobjpStock.put("Stk_Meet_Time", formattedDatetime);
                        } else {
                            jobjpStock.put("Stk_Meet_Time", formattedDatepri);
                        }
                        jobjpStock.put("modified_time", formattedDatetime);
                        jobjpStock.put("Activity_Remarks", remarks);
                        JSONObject FKStockReport = new JSONObject();
                        // The nested object is attached before it is filled. put keeps a reference
                        // to it, so the key added on the next line still appears in the payload.
                        jobjpStock.put("f_key", FKStockReport);
                        FKStockReport.put("Activity_Report_Code", "Activity_Report_APP");

                        JSONObject jsonObject = new JSONObject();

                        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            if(tadidcall==3){
                                jsonObject.put("Town_code", Dcrdatas.str_clustername);
                            }else jsonObject.put("Town_code", Dcrdatas.str_clustername);
                        }
                        else jsonObject.put("Town_code",Dcrdatas.str_clustername);
                        jsonObject.put("Town_name", Dcrdatas.str_clustername);
                        jsonObject.put("Worktype_code", Shared_Preference_Common.getworktypeFromSP(getActivity()));
                        jsonObject.put("Worktype_name", Shared_Preference_Common.getworktypenameFromSP(getActivity()));
                        jsonObject.put("username", receivedUser_Response);
                        jsonObject.put("app_device_id", Shared_Preference_Common.getDevice_idFromSP(getActivity()));
                        jsonObject.put("app_version", Shared_Preference_Common.getApp_version(getActivity()));
                        jsonObject.put("Mode", "Android-App");
                        BatteryManager bm = (BatteryManager) getActivity().getSystemService(Context.BATTERY_SERVICE);
                        // Battery level as a percentage, sent as a string.
                        mBatteryPercent = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                        jsonObject.put("battery", String.valueOf(mBatteryPercent));
                        jsonObject.put("Daywise_Remarks", remarks);

                        jsonObject.put("rx", "");
                        jsonObject.put("nrx_t", "");
                        jsonObject.put("rx_t", Dcrdatas.DCRrx);
                        jsonObject.put("DataSF", CustomerMeList.get(0).getSFCode());
                        jsonObject.put("DcrHQ", Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                        jsonObject.put("dcr_activity_date", formattedDate);
                        jsonObject.put("sample_validation", Shared_Preference_Common.get_sample_validation_Need(getActivity()));
                        jsonObject.put("input_validation", Shared_Preference_Common.get_input_validation_Need(getActivity()));
                        JSONArray js_StockProducts = new JSONArray();
                        // The count list sets how many rows are sent, but the values come from
                        // HomeActivity.listedproduct. That list must have at least as many
                        // entries. pList is used only when the count list is empty.
                        if (DCR_ProductListFragment.Commmonlistproductdoc_count.size() != 0) {
                            for (int i = 0; i < DCR_ProductListFragment.Commmonlistproductdoc_count.size(); i++) {
                                JSONObject jobjprod = new JSONObject();

                                jobjprod.put("product_code", HomeActivity.listedproduct.get(i).getProductid());

                                jobjprod.put("product_Name", HomeActivity.listedproduct.get(i).getProductname());
                                // An empty quantity or sample count is sent as "0", never as an
                                // empty string.
                                if (HomeActivity.listedproduct.get(i).getProductrxqty().equals("")) {
                                    jobjprod.put("Qty", "0");

                                } else {
                                    jobjprod.put("Qty", HomeActivity.listedproduct.get(i).getProductrxqty());
                                }

                                if (HomeActivity.listedproduct.get(i).getProductsamle().equals("")) {
                                    jobjprod.put("Product_Sample_Qty", "0");

                                } else {
                                    jobjprod.put("Product_Sample_Qty", HomeActivity.listedproduct.get(i).getProductsamle());
                                }

                                // Sample stock is adjusted only when sample validation is "1".
                                if(Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1"))
                                {
                                    if(Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1"))
                                    {
                                        SQLite sqLite = new SQLite(getActivity());
                                        String dcr_stock_balQty = sqLite.GetSampleAvailableStock(HomeActivity.listedproduct.get(i).getProductid());
                                        // A negative value, "null" or an empty balance is treated
                                        // as 0 stock. Any other non-numeric text makes parseInt
                                        // throw.
                                        if(dcr_stock_balQty.contains("-") || dcr_stock_balQty.equalsIgnoreCase("null") || dcr_stock_balQty.isEmpty() || dcr_stock_balQty.equalsIgnoreCase(""))
                                        {
                                            dcr_stock_balQty="0";
                                        }
                                        int dcr_sample_qty=0;
                                        if(!HomeActivity.listedproduct.get(i).getProductsamle().equalsIgnoreCase(""))
                                        {
                                            dcr_sample_qty=Integer.parseInt(HomeActivity.listedproduct.get(i).getProductsamle());
                                        }
                                        int dcr_new_stock_value=Integer.parseInt(dcr_stock_balQty);
                                        // Stock is lowered only when the balance covers the sample
                                        // count, and never goes below 0. For example, a balance of
                                        // 10 with 3 samples leaves 7. With 12 samples the balance
                                        // stays at 10.
                                        if(dcr_new_stock_value >= dcr_sample_qty)
                                        {
                                            sqLite.UpdateSampleAvailableStock(HomeActivity.listedproduct.get(i).getProductid(), String.valueOf(dcr_new_stock_value-dcr_sample_qty));
                                        }
                                    }

                                    // When editing a call, the balance saved before the edit is
                                    // written back and the snapshot row is then deleted. Each
                                    // product is restored only once.
                                    if(Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1"))
                                    {
                                        SQLite sqLite = new SQLite(getActivity());
                                        int beforeEditSSCount=sqLite.GetBeforeEditSampleStockValueCount(HomeActivity.listedproduct.get(i).getProductid());
                                        if(beforeEditSSCount > 0){
                                            String stock_bal_amt=sqLite.GetBeforeEditSampleStockValue(HomeActivity.listedproduct.get(i).getProductid(), "new_available_stock_balance");
                                            if(stock_bal_amt.contains("-") || stock_bal_amt.equalsIgnoreCase("null") || stock_bal_amt.isEmpty() || stock_bal_amt.equalsIgnoreCase("")){
                                                stock_bal_amt="0";
                                            }
                                            sqLite.UpdateSampleAvailableStock(HomeActivity.listedproduct.get(i).getProductid(), stock_bal_amt);
                                            sqLite.DeleteEditSampleStockDetails(HomeActivity.listedproduct.get(i).getProductid());
                                        }

                                    }
                                }

                                JSONObject FKStockProdReport = new JSONObject();
                                jobjprod.put("f_key", FKStockProdReport);
                                FKStockProdReport.put("activity_stockist_code", "Activity_Stockist_Report");
                                js_StockProducts.put(jobjprod);
                            }
                        } else if (pList.size() != 0) {
                            for (int i = 0; i < pList.size(); i++) {
                                JSONObject jobjprod = new JSONObject();

                                jobjprod.put("product_code", pList.get(i).getProductid());
                                jobjprod.put("product_Name", pList.get(i).getProductname());
                                if (pList.get(i).getProductrxqty().equals("")) {
                                    jobjprod.put("Qty", "0");

                                } else {
                                    jobjprod.put("Qty", pList.get(i).getProductrxqty());
                                }

                                if (pList.get(i).getProductsamle().equals("")) {
                                    jobjprod.put("Product_Sample_Qty", "0");

                                } else {
                                    jobjprod.put("Product_Sample_Qty", pList.get(i).getProductsamle());
                                }

                                // Same stock handling as the listed-product loop above, applied to
                                // pList.
                                if(Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1"))
                                {
                                    if(Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1"))
                                    {
                                        SQLite sqLite = new SQLite(getActivity());
                                        String dcr_stock_balQty = sqLite.GetSampleAvailableStock(pList.get(i).getProductid());
                                        if(dcr_stock_balQty.contains("-") || dcr_stock_balQty.equalsIgnoreCase("null") || dcr_stock_balQty.isEmpty() || dcr_stock_balQty.equalsIgnoreCase(""))
                                        {
                                            dcr_stock_balQty="0";
                                        }
                                        int dcr_sample_qty=0;
                                        if(!pList.get(i).getProductsamle().equalsIgnoreCase(""))
                                        {
                                            dcr_sample_qty=Integer.parseInt(pList.get(i).getProductsamle());
                                        }
                                        int dcr_new_stock_value=Integer.parseInt(dcr_stock_balQty);
                                        if(dcr_new_stock_value >= dcr_sample_qty)
                                        {
                                            sqLite.UpdateSampleAvailableStock(pList.get(i).getProductid(), String.valueOf(dcr_new_stock_value-dcr_sample_qty));
                                        }
                                    }

                                    if(Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1"))
                                    {
                                        SQLite sqLite = new SQLite(getActivity());
                                        int beforeEditSSCount=sqLite.GetBeforeEditSampleStockValueCount(pList.get(i).getProductid());
                                        if(beforeEditSSCount > 0){
                                            String stock_bal_amt=sqLite.GetBeforeEditSampleStockValue(pList.get(i).getProductid(), "new_available_stock_balance");
                                            if(stock_bal_amt.contains("-") || stock_bal_amt.equalsIgnoreCase("null") || stock_bal_amt.isEmpty() || stock_bal_amt.equalsIgnoreCase("")){
                                                stock_bal_amt="0";
                                            }
                                            sqLite.UpdateSampleAvailableStock(pList.get(i).getProductid(), stock_bal_amt);
                                            sqLite.DeleteEditSampleStockDetails(pList.get(i).getProductid());
                                        }
                                    }
                                }

                                JSONObject FKStockProdReport = new JSONObject();
                                jobjprod.put("f_key", FKStockProdReport);
                                FKStockProdReport.put("activity_stockist_code", "Activity_Stockist_Report");
                                js_StockProducts.put(jobjprod);
                            }
                        }

                        // The per-product restores above delete their snapshot rows. Any rows
                        // still left here belong to products not in the sent list, and they are
                        // restored and cleared as well.
                        if(Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1"))
                        {
                            if(Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1"))
                            {
                                SQLite sqLite = new SQLite(getActivity());
                                int beforeEditSSCount=sqLite.GetBeforeEditSampleStockValueOverAllCount();
                                if(beforeEditSSCount > 0){
                                    ArrayList<DCR_ProductLocalTableModel> list=sqLite.GetDCRSampleLocalTableRecordList();
                                    for(int ll=0; ll<list.size(); ll++)
                                    {
                                        sqLite.UpdateSampleAvailableStock(list.get(ll).getProduct_code(), list.get(ll).getNew_available_stock_balance());
                                        sqLite.DeleteEditSampleStockDetails(list.get(ll).getProduct_code());
                                    }
                                }

                            }
                        }

                        // The input list follows the same rules as the product list: the count
                        // list sets the row total and HomeActivity.listinput supplies the values.
                        // iList is used only when the count list is empty.
                        JSONArray js_StockSamples = new JSONArray();
                        if (DCR_InputListFragment.Commmonlistinputdoc_count.size() != 0) {
                            for (int i = 0; i < DCR_InputListFragment.Commmonlistinputdoc_count.size(); i++) {
                                JSONObject jobjsa = new JSONObject();

                                jobjsa.put("Gift_Code", HomeActivity.listinput.get(i).getinputid());

                                jobjsa.put("Gift_Name", HomeActivity.listinput.get(i).getinputname());
                                if (HomeActivity.listinput.get(i).getinputrxqty().equals("")) {
                                    jobjsa.put("Qty", "0");

                                } else {
                                    jobjsa.put("Qty", HomeActivity.listinput.get(i).getinputrxqty());
                                }

                                // Input stock is adjusted only when input validation is "1". Rows
                                // named "No Input Selected" are placeholders and never touch
                                // stock.
                                if(Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1"))
                                {
                                    if(!HomeActivity.listinput.get(i).getinputname().contains("No Input Selected"))
                                    {
                                        if(Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Flag.equalsIgnoreCase("1"))
                                        {
                                            SQLite sqLite = new SQLite(getActivity());
                                            String dcr_stock_balQty = sqLite.GetInputAvailableStock(HomeActivity.listinput.get(i).getinputid());
                                            if(dcr_stock_balQty.contains("-") || dcr_stock_balQty.equalsIgnoreCase("null") || dcr_stock_balQty.isEmpty() || dcr_stock_balQty.equalsIgnoreCase(""))
                                            {
                                                dcr_stock_balQty="0";
                                            }
                                            int dcr_sample_qty=0;
                                            if(!HomeActivity.listinput.get(i).getinputrxqty().equalsIgnoreCase(""))
                                            {
                                                dcr_sample_qty=Integer.parseInt(HomeActivity.listinput.get(i).getinputrxqty());
                                            }
                                            int dcr_new_stock_value=Integer.parseInt(dcr_stock_balQty);
                                            // For inputs the balance must be strictly greater than
                                            // the quantity. A balance of 5 with a quantity of 5 is
                                            // left unchanged, while 5 with 2 becomes 3.
                                            if(dcr_new_stock_value > dcr_sample_qty)
                                            {
                                                sqLite.UpdateInputAvailableStock(HomeActivity.listinput.get(i).getinputid(), String.valueOf(dcr_new_stock_value-dcr_sample_qty));
                                            }

                                        }

                                        // When editing an input, the saved pre-edit balance is
                                        // restored and its snapshot row is deleted, as with
                                        // samples.
                                        if(Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1"))
                                        {
                                            SQLite sqLite = new SQLite(getActivity());
                                            int beforeEditSSCount=sqLite.GetBeforeEditInputStockValueCount(HomeActivity.listinput.get(i).getinputid());
                                            if(beforeEditSSCount > 0){
                                                String stock_bal_amt=sqLite.GetBeforeEditInputStockValue(HomeActivity.listinput.get(i).getinputid(), "new_available_stock_balance");
                                                if(stock_bal_amt.contains("-") || stock_bal_amt.equalsIgnoreCase("null") || stock_bal_amt.isEmpty() || stock_bal_amt.equalsIgnoreCase("")){
                                                    stock_bal_amt="0";
                                                }
                                                sqLite.UpdateInputAvailableStock(HomeActivity.listinput.get(i).getinputid(), stock_bal_amt);
                                                sqLite.DeleteEditInputStockDetails(HomeActivity.listinput.get(i).getinputid());
                                            }

                                        }
                                    }

                                }

                                JSONObject FKStockSampReport = new JSONObject();
                                jobjsa.put("f_key", FKStockSampReport);
                                FKStockSampReport.put("activity_stockist_code", "Activity_Stockist_Report");
                                js_StockSamples.put(jobjsa);
                            }
                        } else if (iList.size() != 0) {
                            for (int i = 0; i < iList.size(); i++) {
                                JSONObject jobjsa = new JSONObject();

                                jobjsa.put("Gift_Code", iList.get(i).getinputid());
                                jobjsa.put("Gift_Name", iList.get(i).getinputname());
                                if (iList.get(i).getinputrxqty().equals("")) {
                                    jobjsa.put("Gift_Qty", "0");

                                } else {
                                    jobjsa.put("Gift_Qty", iList.get(i).getinputrxqty());
                                }

                                if(Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1"))
                                {
                                    // Same placeholder exclusion and stock handling as the
                                    // listed-input loop above, applied to iList.
                                    if(!iList.get(i).getinputname().contains("No Input Selected"))
                                    {
                                        if(Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Flag.equalsIgnoreCase("1"))
                                        {
                                            SQLite sqLite = new SQLite(getActivity());
                                            String dcr_stock_balQty = sqLite.GetInputAvailableStock(iList.get(i).getinputid());
                                            if(dcr_stock_balQty.contains("-") || dcr_stock_balQty.equalsIgnoreCase("null") || dcr_stock_balQty.isEmpty() || dcr_stock_balQty.equalsIgnoreCase(""))
                                            {
                                                dcr_stock_balQty="0";
                                            }
                                            int dcr_sample_qty=0;
                                            if(!iList.get(i).getinputrxqty().equalsIgnoreCase(""))
                                            {
                                                dcr_sample_qty=Integer.parseInt(iList.get(i).getinputrxqty());
                                            }
                                            int dcr_new_stock_value=Integer.parseInt(dcr_stock_balQty);
                                            if(dcr_new_stock_value > dcr_sample_qty)
                                            {
                                                sqLite.UpdateInputAvailableStock(iList.get(i).getinputid(), String.valueOf(dcr_new_stock_value-dcr_sample_qty));
                                            }

                                        }

                                        if(Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1"))
                                        {
                                            SQLite sqLite = new SQLite(getActivity());
                                            int beforeEditSSCount=sqLite.GetBeforeEditInputStockValueCount(iList.get(i).getinputid());
                                            if(beforeEditSSCount > 0){
                                                String stock_bal_amt=sqLite.GetBeforeEditInputStockValue(iList.get(i).getinputid(), "new_available_stock_balance");
                                                if(stock_bal_amt.contains("-") || stock_bal_amt.equalsIgnoreCase("null") || stock_bal_amt.isEmpty() || stock_bal_amt.equalsIgnoreCase("")){
                                                    stock_bal_amt="0";
                                                }
                                                sqLite.UpdateInputAvailableStock(iList.get(i).getinputid(), stock_bal_amt);
                                                sqLite.DeleteEditInputStockDetails(iList.get(i).getinputid());
                                            }

                                        }
                                    }

                                }

                                JSONObject FKStockSampReport = new JSONObject();
                                jobjsa.put("f_key", FKStockSampReport);
                                FKStockSampReport.put("activity_stockist_code", "Activity_Stockist_Report");
                                js_StockSamples.put(jobjsa);
                            }
                        }

                        // Any remaining input snapshot rows are restored and cleared, except
                        // placeholder rows.
                        if(Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1"))
                        {
                            if(Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1"))
                            {
                                SQLite sqLite = new SQLite(getActivity());
                                int beforeEditSSCount=sqLite.GetBeforeEditInputStockValueOverAllCount();
                                if(beforeEditSSCount > 0){
                                    ArrayList<DCR_InputLocalTableModel> list=sqLite.GetDCRInputLocalTableRecordList();
                                    for(int ll=0; ll<list.size(); ll++)
                                    {
                                        if(!list.get(ll).getProduct_name().equalsIgnoreCase("No Input Selected")){
                                            sqLite.UpdateInputAvailableStock(list.get(ll).getProduct_code(), list.get(ll).getNew_available_stock_balance());
                                            sqLite.DeleteEditInputStockDetails(list.get(ll).getProduct_code());
                                        }
                                    }
                                }

                            }
                        }

                        JSONArray js_EventArray = new JSONArray();
                        //Event Capture
                        if (EventCaptureActivity.imglist.size() != 0) {
                            for (int i = 0; i < EventCaptureAdapter.SelectedImageList.size(); i++) {
                                // A row with no image path is still sent, as a blank entry, so
                                // that entries keep their positions.
                                if (!EventCaptureAdapter.SelectedImageList.get(i).getStrimgpath().equals("")) {
                                    JSONObject js_EventImage = new JSONObject();
                                    js_EventImage.put("title", EventCaptureAdapter.SelectedImageList.get(i).getStrtitile());
                                    js_EventImage.put("remarks", EventCaptureAdapter.SelectedImageList.get(i).getStrdescription());
                                    String str_imgpath=EventCaptureAdapter.SelectedImageList.get(i).getStrimgpath();
                                    String[] str_imgpath_split_arr = str_imgpath.split("/");
                                    // The path must have at least nine '/'-separated parts, and
                                    // the ninth must contain '_'. The text after its first '_' is
                                    // sent as imgurl. A shorter path throws an index exception,
                                    // which the outer catch handles.
                                    String str_imgpath_split = str_imgpath_split_arr[8];
                                    String[] str_imgpath_split_splitarr = str_imgpath_split.split("_");
                                    Log.d("splitet", str_imgpath_split + "--" + str_imgpath_split_splitarr[1]);
                                    js_EventImage.put("imgurl", str_imgpath_split_splitarr[1]);
                                    js_EventArray.put(js_EventImage);
                                } else {
                                    JSONObject js_EventImage = new JSONObject();
                                    js_EventImage.put("title", "");
                                    js_EventImage.put("remarks", "");
                                    js_EventImage.put("imgurl", "");
                                    js_EventArray.put(js_EventImage);
                                }
                            }
                        }
                        JSONObject js_DynamicObjArray = new JSONObject();
                        // Dynamic Activity   ============================================
                        if (dcrdatas.equals("")) {
                            String strDynamicEmpty = "";
                            js_DynamicObjArray.put("Dynamic_Activity_App", strDynamicEmpty);
                        } else {
                            // A trailing '~' is removed so that the split below leaves no empty
                            // final element to parse.
                            dcrdatas = dcrdatas.replaceAll("~$", "");
                            Log.d("check me plzzzzzz", dcrdatas);
                            String[] separated = dcrdatas.split("~");
                            JSONArray js_DynamicArray = new JSONArray();
                            for (int ig = 0; ig < separated.length; ig++) {
                                JSONObject jobjDynamic = new JSONObject(separated[ig]);
                                Log.d("check me plzzzqq", separated[ig]);
                                Log.d("check me obj", jobjDynamic.toString());
                                // Each saved entry needs a "val" holding a JSON array string. A
                                // missing key or malformed JSON throws JSONException, which leads
                                // to the "Cannot process" alert.
                                String dystr = jobjDynamic.getString("val");
                                JSONArray js_Object = new JSONArray(dystr);
                                String jsonDCRCustName = js_Object.getJSONObject(0).getString("cusname");
                                Log.d("stkname", jsonDCRCustName);
                                Log.d("stkname1", Dcrdatas.DCRCustName);
                                JSONArray js_Object_in = new JSONArray();
                                // If the first row's customer name matches the current stockist,
                                // the entry is sent unchanged. Otherwise every row is rebuilt for
                                // the current stockist.
                                if (jsonDCRCustName.equals(Dcrdatas.DCRCustName)) {
                                    js_DynamicArray.put(jobjDynamic);
                                } else {
                                    for (int k = 0; k < js_Object.length(); k++) {
                                        JSONObject js_Object_Values = js_Object.getJSONObject(k);
                                        String logsfcode = js_Object_Values.getString("SF");
                                        String logdivcode = js_Object_Values.getString("div");
                                        String logactdate = js_Object_Values.getString("act_date");
                                        String logdcrdate = js_Object_Values.getString("dcr_date");
                                        String logupdatetime = js_Object_Values.getString("update_time");
                                        String logsltno = js_Object_Values.getString("slno");
                                        String logctlid = js_Object_Values.getString("ctrl_id");
                                        String logcreatid = js_Object_Values.getString("creat_id");
                                        String loggroucreatid = js_Object_Values.getString("group_creat_id");
                                        String logDataSF = js_Object_Values.getString("DataSF");
                                        String logtype = js_Object_Values.getString("type");
                                        String logvalues = js_Object_Values.getString("values");
                                        String logcodes = js_Object_Values.getString("codes");
                                        // For control id "10" the value is a file name. It is
                                        // queued for upload and renamed as SF code, yyyyMMdd date,
                                        // milliseconds and original name, joined by '_'. For
                                        // example, a.jpg becomes <SF>_<yyyyMMdd>_<millis>_a.jpg.
                                        // Both the original and the new name are kept in step by
                                        // index.
                                        if(logctlid.equals("10"))
                                        {
                                            if(!logvalues.equals(""))
                                            {
                                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                                                String date = dateFormat.format(new Date());
                                                uploadingfiles.add(logvalues);
                                                String filename=CustomerMeList.get(0).getSFCode() + "_"+date+"_"+System.currentTimeMillis()+"_"+logvalues;
                                                logvalues=filename;
                                                rename.add(filename);
                                            }

                                        }

                                        JSONObject js_Object_Key = new JSONObject();
                                        js_Object_Key.put("SF", logsfcode);
                                        js_Object_Key.put("div", logdivcode);
                                        js_Object_Key.put("act_date", logactdate);
                                        js_Object_Key.put("dcr_date", logdcrdate);
                                        js_Object_Key.put("update_time", logupdatetime);
                                        js_Object_Key.put("slno", logsltno);
                                        js_Object_Key.put("ctrl_id", logctlid);
                                        js_Object_Key.put("creat_id", logcreatid);
                                        js_Object_Key.put("group_creat_id", loggroucreatid);
                                        // Rebuilt rows always carry WT and Pl as "0", blank
                                        // coordinates, and the current stockist's name and
                                        // stockid.
                                        js_Object_Key.put("WT", "0");
                                        js_Object_Key.put("Pl", "0");
                                        js_Object_Key.put("lat", "");
                                        js_Object_Key.put("lng", "");
                                        js_Object_Key.put("cusname", Dcrdatas.DCRCustName);
                                        js_Object_Key.put("cus_code", Dcrdatas.stockid);
                                        js_Object_Key.put("DataSF", logDataSF);
                                        js_Object_Key.put("type", logtype);
                                        js_Object_Key.put("values", logvalues);
                                        js_Object_Key.put("codes", logcodes);
                                        js_Object_in.put(js_Object_Key);
                                    }

                                    JSONObject js_Object_in_Parent = new JSONObject();
                                    js_Object_in_Parent.put("val", js_Object_in);
                                    js_DynamicArray.put(js_Object_in_Parent);
                                }

                            }
                            js_DynamicObjArray.put("Dynamic_Activity_App", js_DynamicArray);
                        }
                        // Dynamic Activity Ends   ============================================

                        jphysician.put("Activity_Report_APP", jsonObject);
                        jobj1Stock.put("Activity_Stockist_Report", jobjpStock);
                        POBRep.put("Activity_Stk_POB_Report", js_StockProducts);
                        SampleRep.put("Activity_Stk_Sample_Report", js_StockSamples);
                        js_EventApp.put("Activity_Event_Captures", js_EventArray);
                        // The payload is a six-element array in a fixed order: report header,
                        // stockist, POB products, samples, event captures, dynamic activity.
                        js_StockNonListed.put(jphysician);
                        js_StockNonListed.put(jobj1Stock);
                        js_StockNonListed.put(POBRep);
                        js_StockNonListed.put(SampleRep);
                        js_StockNonListed.put(js_EventApp);
                        js_StockNonListed.put(js_DynamicObjArray);


                        Map<String, String> QryStrmap = new HashMap<String, String>();

                        // An empty DCRTransid selects a save. Any other value selects an update,
                        // and only then are arc and amc sent.
                        if (Dcrdatas.DCRTransid.equals("")) {
                            QryStrmap.put("axn", "dcr/save");
                        } else {
                            QryStrmap.put("axn", "dcr/updateEntry");
                        }
                        QryStrmap.put("sfCode", CustomerMeList.get(0).getSFCode());
                        QryStrmap.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                        QryStrmap.put("username", receivedUser_Response);
                        QryStrmap.put("sample_validation",Shared_Preference_Common.get_sample_validation_Need(getActivity()));
                        QryStrmap.put("input_validation",Shared_Preference_Common.get_input_validation_Need(getActivity()));

                        if (!Dcrdatas.DCRTransid.equals("")) {
                            QryStrmap.put("arc", Dcrdatas.DCRTransid);
                            QryStrmap.put("amc", Dcrdatas.DCRTransids);
                        }
                        Log.d("array_stock input", js_StockNonListed.toString());
                        Log.d("QStrmap inputstock", QryStrmap.toString());

                        AppConfig.getInstance(getActivity());
                        apiService.getDataAsJObj(AppConfig.getBaseurl(), QryStrmap, js_StockNonListed.toString());
                        // Both branches store the entry locally with status "Sending...". Only the
                        // connected branch clears the saved dynamic data and returns to
                        // HomeActivity. Offline, the data stays in jsondatakey and an alert is
                        // shown.
                        if(isNetworkConnected()) {
                            if (mDialog.isShowing()) {
                                mDialog.dismiss();

                            }
                            String dcrActualDate = Dcrdatas.getmonthformat(formattedDate);
                            // The local entry number is "DCR", then the current time down to
                            // milliseconds, then stockid.
                            String localentryno = "DCR" + TimeUtils.GetCurrentDateTime("ddMMyyyyHHmmssSSS") + Dcrdatas.stockid;
                            SQLite.SaveEntryToLocal("Stockistoffline", js_StockNonListed.toString(), QryStrmap.toString(), "Sending...","","",dcrActualDate,"D","0",localentryno);

                            // Cleared here so the dynamic-activity data is not attached to the
                            // next call.
                            SharedPreferences.Editor editor = (getActivity()).getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
                            editor.putString("jsondatakey", "");
                            editor.commit();

                            Toast.makeText(getActivity(), resources.getString(R.string.Stockist) + " " + resources.getString(R.string.call_add_success), Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(getActivity(), HomeActivity.class));
                            getActivity().overridePendingTransition(0, 0);
                        }
                        else
                        {
                            if (mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                            String dcrActualDate = Dcrdatas.getmonthformat(formattedDate);
                            String localentryno = "DCR" + TimeUtils.GetCurrentDateTime("ddMMyyyyHHmmssSSS") + Dcrdatas.stockid;
                            SQLite.SaveEntryToLocal("Stockistoffline", js_StockNonListed.toString(), QryStrmap.toString(), "Sending...","","",dcrActualDate,"D","0",localentryno);
                            alert(resources.getString(R.string.localysave));
                        }


                    } catch (JSONException ex) {
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        ex.printStackTrace();

                        Log.d("Exception : ", ex.toString());
                        showAlert("Alert", "Cannot process your request..Try again..!");
                    }

                } catch (Exception ex) {
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    Log.e("Exception1111", ex.getMessage());
                    Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + ex.getMessage(), Toast.LENGTH_SHORT).show();

                }

            } catch (Exception ex) {
                Log.e("Exception", ex.getMessage());
                Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            back();
        }
    }

    /**
     * Set during submit just before it is written into the payload. It is 0 until then.
     */
    int mBatteryPercent = 0;
}
