package com.melratix.sanmedley.fragment.dcr;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.BatteryManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Fragment_Activity.SequenceSystem_Activity.Call_list_activity;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.eventcapture.adapter.EventCaptureAdapter;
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

import static com.melratix.sanmedley.activity.HomeActivity.listedproduct;
import static com.melratix.sanmedley.activity.HomeActivity.listinput;
import static com.melratix.sanmedley.activity.HomeActivity.missedunldoclist;
import static com.melratix.sanmedley.activity.eventcapture.ui.EventCaptureActivity.imglist;
import static com.melratix.sanmedley.common.Dcrdatas.DCRCustName;
import static com.melratix.sanmedley.common.Dcrdatas.DCRFeedback;
import static com.melratix.sanmedley.common.Dcrdatas.DCRFeedbackid;
import static com.melratix.sanmedley.common.Dcrdatas.DCRTransid;
import static com.melratix.sanmedley.common.Dcrdatas.DCRTransids;
import static com.melratix.sanmedley.common.Dcrdatas.DCRUnListName;
import static com.melratix.sanmedley.common.Dcrdatas.DCRrx;
import static com.melratix.sanmedley.common.Dcrdatas.Intent_value;
import static com.melratix.sanmedley.common.Dcrdatas.dcr_latitude;
import static com.melratix.sanmedley.common.Dcrdatas.dcr_longitute;
import static com.melratix.sanmedley.common.Dcrdatas.doc_missed_name;
import static com.melratix.sanmedley.common.Dcrdatas.missed_custid;
import static com.melratix.sanmedley.common.Dcrdatas.missed_hqid;
import static com.melratix.sanmedley.common.Dcrdatas.missed_worktype;
import static com.melratix.sanmedley.common.Dcrdatas.missedheadid;
import static com.melratix.sanmedley.common.Dcrdatas.str_DCR_Edit_Call_Flag;
import static com.melratix.sanmedley.common.Dcrdatas.str_DCR_Flag;
import static com.melratix.sanmedley.common.Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag;
import static com.melratix.sanmedley.common.Dcrdatas.str_DCR_Input_Edit_Flag;
import static com.melratix.sanmedley.common.Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag;
import static com.melratix.sanmedley.common.Dcrdatas.str_DCR_Product_Edit_Flag;
import static com.melratix.sanmedley.common.Dcrdatas.str_clusterid;
import static com.melratix.sanmedley.common.Dcrdatas.str_clustersname;
import static com.melratix.sanmedley.common.Dcrdatas.str_worktypeid;
import static com.melratix.sanmedley.common.Dcrdatas.unlistdocid;

/**
 * Fragment for recording a call on an unlisted doctor. back() builds the dcr/save payload and
 * queues it in missedunldoclist.
 */
public class UnlistedDoctorFragment extends Fragment implements View.OnClickListener {
    /**
     * Static, so it is shared across instances. back() appends one entry per saved call when the
     * new-or-edit flag is not 0.
     */
    public static ArrayList<EditCallDetails> undoceditcallslocally = new ArrayList<>();
    /**
     * Static, so the last captured coordinates carry over between saves and instances.
     */
    static String selLat = "";
    static String selLong = "";
    int mBatteryPercent = 0;
    double latitude, longitude;
     ArrayAdapter<String> adapter;
    ArrayList<String> uldoc_list = new ArrayList<>();
    ArrayList<String> uldoc_listid = new ArrayList<>();
    String curval = null;
     ArrayList<String> feedbackreportlist = new ArrayList<>();
    ArrayList<String> feedbackreportlistid = new ArrayList<>();
    List<CustomerMe> CustomerMeList;
    EditText et_spindoc, et_docpob, et_remaks, et_spinfeed, et_unlisted_jntwrk;
    APIInterface apiService;
    SQLite SQLite;
    ArrayList<DCR_ProductListModel> pList = new ArrayList<>();
    ArrayList<DCR_InputModel> iList = new ArrayList<>();
    /**
     * back() appends to this list and to rename in step: index i of rename is the new name of the
     * file at index i here.
     */
    ArrayList<String> uploadingfiles = new ArrayList<>();
    ArrayList<String> rename = new ArrayList<>();
    Resources resources;
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    Location mlocation = null;
    String mAddress = "";
     String selectedSession = "";


    /**
     * Shows a searchable list of feedback options. The chosen one is written to the feedback field
     * and to the shared DCR state.
     */
    public void showalertfeed() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View cview = inflater.inflate(R.layout.dailog_searchablelist, null);
        builder.setView(cview);
        builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        EditText et_alert = (EditText) cview.findViewById(R.id.et_productsearch_alert);
        final ListView rv_list = (ListView) cview.findViewById(R.id.dailogrv_list);
        TextView tv_header = (TextView) cview.findViewById(R.id.tv_searchheader);
        et_alert.setHint(getResources().getString(R.string.search) + " " + getResources().getString(R.string.feedback));
        tv_header.setText(getResources().getString(R.string.sclt_feedback));
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, feedbackreportlist);
        rv_list.setAdapter(adapter);
        final AlertDialog alertDialog = builder.create();
        et_alert.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions refer to the filtered list, so the choice is matched back to
                // feedbackreportlist by text to find its id. With duplicate names, the last one
                // wins.
                String itemvalue = rv_list.getItemAtPosition(position).toString();
                for (int i = 0; i < feedbackreportlist.size(); i++) {
                    if (itemvalue.equals(feedbackreportlist.get(i))) {
                        et_spinfeed.setText(itemvalue);
                        DCRFeedback = itemvalue;
                        // The feedback id is stored both as DCRFeedbackid and as DCRrx, which is
                        // sent as rx_t.
                        DCRFeedbackid = feedbackreportlistid.get(i);
                        DCRrx = feedbackreportlistid.get(i);
                    }
                }
                // The dialog closes after any tap, even when no entry matched.
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Builds the full call payload from the form, the shared Dcrdatas fields and the local stock
     * tables. It then adjusts stock, queues the call and moves to the next screen. Any exception
     * other than JSONException ends it with a toast, and database changes made before the failure
     * are kept.
     */
    public void back() {
        try {
            // Single quotes are stripped from the remarks before sending.
            String remarks = et_remaks.getText().toString().replaceAll("'", "");
            apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
            Calendar c = Calendar.getInstance();
            SimpleDateFormat formattedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat formattedDateact = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);
            Cursor c1 = new SQLite(getActivity()).FetchLoginDetails();
            // With no login row, curval keeps the value from the previous call of back().
            if (c1.moveToFirst()) {
                curval = c1.getString(c1.getColumnIndex("Log_Values"));
            }
            // The doctor id is found by name, and the last matching name wins. With no match,
            // unlistdocid keeps its earlier value. The feedback lookup below follows the same
            // rule.
            for (int i = 0; i < uldoc_list.size(); i++) {
                if (et_spindoc.getText().toString().equals(uldoc_list.get(i))) {
                    unlistdocid = uldoc_listid.get(i);
                }
            }
            for (int i = 0; i < feedbackreportlist.size(); i++) {
                if (et_spinfeed.getText().toString().equals(feedbackreportlist.get(i))) {
                    DCRrx = feedbackreportlistid.get(i);


                }
            }
            final String username = Shared_Preference_Common.getusernameFromSP(getActivity());
            c1.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            String date = formattedDate.format(c.getTime());
            String remarks1 = et_remaks.getText().toString().replaceAll("'", "");
            CustomerMeList = gson.fromJson(curval, type);
            // missed_date is parsed without an explicit locale, so month abbreviations must match
            // the device locale. In the output pattern the time part is literal text, so the meet
            // time is always that day at 00:00:00.000.
            Date missed_date = new SimpleDateFormat("dd MMM yyyy").parse(Dcrdatas.missed_date);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);

            String finalDate1 = sdf.format(missed_date);
            // This needs at least one stored login record. An empty or missing list throws here,
            // and the outer handler shows the toast.
            Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
            // Location and address are captured only when the geo check setting is "0". Any other
            // value sends blank coordinates and address.
            if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equalsIgnoreCase("0")) {
                if (Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") || Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0") || Dcrdatas.dcr_latitude.equalsIgnoreCase("") || Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
                    LocationFinder mLocationFinder = new LocationFinder(getActivity(), new LocationEvents() {
                        @Override
                        public void OnLocationRecived(Location location) {
                            mlocation = location;
                            if (mlocation == null) {
                                // When no location arrives, a toast shows and the coordinates keep
                                // their previous values.
                                Toast.makeText(getActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                            } else {

                                Log.d("locdata123", "\n" + String.valueOf(mlocation.getLatitude()) + "-" + String.valueOf(mlocation.getLongitude()) + "\n" + dcr_latitude + "-" + dcr_longitute);
                                selLat = String.valueOf(mlocation.getLatitude());
                                selLong = String.valueOf(mlocation.getLongitude());


                            }
                        }
                    });


                    // These copy selLat and selLong as they stand when the LocationFinder
                    // constructor returns. A fix delivered to the callback after that reaches only
                    // the static fields. Those fields are shared by every instance and carry over
                    // to the next save.
                    Dcrdatas.dcr_latitude = selLat;
                    Dcrdatas.dcr_longitute = selLong;

                } else {

                    selLat = Dcrdatas.dcr_latitude;
                    selLong = Dcrdatas.dcr_longitute;
                }
                // The address lookup is skipped only when both coordinates are blank. If just one
                // is blank, or either is not numeric, parseDouble throws NumberFormatException.
                // The IOException catch does not take it, so the save ends in the outer handler.
                if (Dcrdatas.dcr_latitude.equalsIgnoreCase("") && Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
                    mAddress = "";
                } else {
                    try {
                        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
                        latitude = Double.parseDouble(Dcrdatas.dcr_latitude);
                        longitude = Double.parseDouble(Dcrdatas.dcr_longitute);
                        List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                        if (addresses != null && addresses.size() > 0) {
                            Address address = addresses.get(0);
                            mAddress = address.getAddressLine(0);
                            // Ampersands are removed as well.
                            mAddress = mAddress.replaceAll("'", "");
                            mAddress = mAddress.replaceAll("&", "");
                            //remove the single quotes and store
                        } else {
                            mAddress = "";
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                // With the geo check off, "location" goes out as ":".
                selLong = "";
                selLat = "";
                mAddress = "";
            }
            try {
                JSONArray jobj = new JSONArray();
                JSONObject objJson_activity_report_app = new JSONObject();
                JSONObject objJson_activity_Un_listed_doctor_report = new JSONObject();
                JSONObject objJson_activity_un_listed_sample_report = new JSONObject();
                JSONObject objJson_activity_un_listed_gift_report = new JSONObject();
                JSONObject objJson_activity_Event_capture = new JSONObject();
                JSONObject objJson_DynamicActivity = new JSONObject();

                JSONArray ListedDrSampleArray = new JSONArray();
                JSONObject subsampleObj;
                JSONArray ListedDrInputArray = new JSONArray();


                JSONObject objJson_Activity_UnListedDoctor_Report = new JSONObject();

                /// Activity UnListedDoctor Report////



                objJson_Activity_UnListedDoctor_Report.put("UnListed_Doctor_POB", et_docpob.getText().toString());
                // Session and joint work text are added only when the Medlay setup flag is "0".
                if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {
                    objJson_Activity_UnListedDoctor_Report.put("session", selectedSession);
                    objJson_Activity_UnListedDoctor_Report.put("unlst_jointwork", et_unlisted_jntwrk.getText().toString().trim());
                }
                // getUserIds() is saved to preferences and sent as Worked_With whatever the setup
                // flag.
                Shared_Preference_Common.putjointwork_selected(getActivity(), getUserIds());


                objJson_Activity_UnListedDoctor_Report.put("Worked_With", getUserIds());
                // Sent as "lat:long", for example "1.5:2.5".
                objJson_Activity_UnListedDoctor_Report.put("location", selLat + ":" + selLong);
                objJson_Activity_UnListedDoctor_Report.put("geoaddress", mAddress);
                objJson_Activity_UnListedDoctor_Report.put("UnListed_Doc_Meet_Time", finalDate1);
                objJson_Activity_UnListedDoctor_Report.put("modified_time", date);
                // Both branches send unlistdocid; only the source of the name differs.
                if (Shared_Preference_Common.getDCRNewOrEdit(getActivity()) == 1) {
                    objJson_Activity_UnListedDoctor_Report.put("uldoctor_code", unlistdocid);
                    objJson_Activity_UnListedDoctor_Report.put("uldoctor_name", DCRUnListName);
                } else {
                    objJson_Activity_UnListedDoctor_Report.put("uldoctor_code", unlistdocid);
                    objJson_Activity_UnListedDoctor_Report.put("uldoctor_name", doc_missed_name);
                }


                objJson_Activity_UnListedDoctor_Report.put("Activity_Remarks", remarks1);
                JSONObject fkeyact = new JSONObject();
                // The f_key object is attached before it is filled. org.json keeps the reference,
                // so the key added next still appears in the output.
                objJson_Activity_UnListedDoctor_Report.put("f_key", fkeyact);
                fkeyact.put("Activity_MSL_Code", "Activity_UnListed_Doctor_Report");


                JSONObject objJson_activity_report = new JSONObject();
                // New calls take town and work type from Dcrdatas and saved preferences. Other
                // calls use the missed-call values.
                if (Shared_Preference_Common.getDCRNewOrEdit(getActivity()) == 1) {
                    objJson_activity_report.put("Town_code", Dcrdatas.getTownCode());
                    objJson_activity_report.put("Town_name", Dcrdatas.getTownName());
                    objJson_activity_report.put("Worktype_code", Shared_Preference_Common.getworktypeFromSP(getActivity()));
                    objJson_activity_report.put("Worktype_name", Shared_Preference_Common.getworktypenameFromSP(getActivity()));
                } else {
                    objJson_activity_report.put("Town_code", str_clusterid);
                    objJson_activity_report.put("Town_name", str_clustersname);
                    objJson_activity_report.put("Worktype_code", str_worktypeid);
                    objJson_activity_report.put("Worktype_name", missed_worktype);

                }
                objJson_activity_report.put("username", username);
                objJson_activity_report.put("app_device_id", Shared_Preference_Common.getDevice_idFromSP(getActivity()));
                objJson_activity_report.put("app_version", Shared_Preference_Common.getApp_version(getActivity()));
                objJson_activity_report.put("Mode", "Android-App");
                BatteryManager bm = (BatteryManager) getActivity().getSystemService(Context.BATTERY_SERVICE);
                mBatteryPercent = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                objJson_activity_report.put("battery", String.valueOf(mBatteryPercent));
                objJson_activity_report.put("Daywise_Remarks", remarks1);
                objJson_activity_report.put("rx", "");
                objJson_activity_report.put("nrx_t", "");
                // rx stays empty, while rx_t carries the selected feedback id.
                objJson_activity_report.put("rx_t", DCRrx);
                objJson_activity_report.put("DataSF", CustomerMeList.get(0).getSFCode());
                objJson_activity_report.put("DcrHQ", missed_hqid);
                objJson_activity_report.put("dcr_activity_date", finalDate1);
                objJson_activity_report.put("sample_validation", Shared_Preference_Common.get_sample_validation_Need(getActivity()));
                objJson_activity_report.put("input_validation", Shared_Preference_Common.get_input_validation_Need(getActivity()));


                /// Activity UnListedDoctor Report Sample Details ///

                if (DCR_ProductListFragment.Commmonlistproductdoc_count.size() != 0) {
                    // The count comes from Commmonlistproductdoc_count, but rows are read from
                    // listedproduct at the same index, so listedproduct must hold at least that
                    // many entries. pList is used only when that shared count is zero.
                    for (int i = 0; i < DCR_ProductListFragment.Commmonlistproductdoc_count.size(); i++) {
                        subsampleObj = new JSONObject();

                        subsampleObj.put("product_code", listedproduct.get(i).getProductid());
                        subsampleObj.put("product_Name", listedproduct.get(i).getProductname());
                        subsampleObj.put("Product_Rx_Qty", listedproduct.get(i).getProductrxqty());
                        subsampleObj.put("Product_Sample_Qty", listedproduct.get(i).getProductsamle());
                        subsampleObj.put("Product_Rcpa_Qty", "");
                        subsampleObj.put("feedbk_id", "");
                        subsampleObj.put("feedbk", remarks);
                        if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                            if (str_DCR_Flag.equalsIgnoreCase("1") && str_DCR_Product_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite SQLite = new SQLite(getActivity());
                                String sample_avb_stk1 = SQLite.GetSampleAvailableStock(listedproduct.get(i).getProductid());
                                // A blank, "null" or negative stock value (any text containing
                                // "-") counts as zero.
                                if (sample_avb_stk1.contains("-") || sample_avb_stk1.equalsIgnoreCase("null") || sample_avb_stk1.isEmpty() || sample_avb_stk1.equalsIgnoreCase("")) {
                                    sample_avb_stk1 = "0";
                                }
                                int sample_qty1 = Integer.parseInt(listedproduct.get(i).getProductsamle());
                                int sample_avb_stk = Integer.parseInt(sample_avb_stk1);
                                // Stock is decremented only when it covers the quantity: 10 on
                                // hand with 3 given stores "7", while 2 on hand with 3 given
                                // leaves the stock as is. A quantity that is not an integer throws
                                // NumberFormatException and aborts the save. Stock rows already
                                // updated for earlier items stay changed.
                                if (sample_avb_stk >= sample_qty1) {
                                    int newQty = (sample_avb_stk - sample_qty1);
                                    SQLite.UpdateSampleAvailableStock(listedproduct.get(i).getProductid(), String.valueOf(newQty));
                                }
                            }
                            // When editing a saved call, the balance recorded before the edit is
                            // written back and its record deleted. This means the restore cannot
                            // run twice for this product.
                            if (str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite db = new SQLite(getActivity());
                                int sample_edit_cnt = db.GetBeforeEditSampleStockValueCount(listedproduct.get(i).getProductid());
                                if (sample_edit_cnt > 0) {
                                    String oldValue = db.GetBeforeEditSampleStockValue(listedproduct.get(i).getProductid(), "new_available_stock_balance");

                                    if (oldValue.contains("-") || oldValue.equalsIgnoreCase("null") || oldValue.isEmpty() || oldValue.equalsIgnoreCase("")) {
                                        oldValue = "0";
                                    }
                                    db.UpdateSampleAvailableStock(listedproduct.get(i).getProductid(), oldValue);
                                    db.DeleteEditSampleStockDetails(listedproduct.get(i).getProductid());
                                }
                            }

                        }
                        JSONObject objJson_activity_un_listed_sample_report_fkey = new JSONObject();
                        subsampleObj.put("f_key", objJson_activity_un_listed_sample_report_fkey);
                        objJson_activity_un_listed_sample_report_fkey.put("activity_msl_code", "Activity_UnListedDoctor_Report");
                        ListedDrSampleArray.put(subsampleObj);
                    }
                } else if (pList.size() != 0) {
                    for (int i = 0; i < pList.size(); i++) {
                        subsampleObj = new JSONObject();

                        subsampleObj.put("product_code", pList.get(i).getProductid());
                        subsampleObj.put("product_Name", pList.get(i).getProductname());
                        subsampleObj.put("Product_Rx_Qty", pList.get(i).getProductrxqty());
                        subsampleObj.put("Product_Sample_Qty", pList.get(i).getProductsamle());
                        subsampleObj.put("Product_Rcpa_Qty", "");
                        subsampleObj.put("feedbk_id", "");
                        subsampleObj.put("feedbk", remarks);

                        if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                            if (str_DCR_Flag.equalsIgnoreCase("1") && str_DCR_Product_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite SQLite = new SQLite(getActivity());
                                String sample_avb_stk1 = SQLite.GetSampleAvailableStock(pList.get(i).getProductid());
                                if (sample_avb_stk1.contains("-") || sample_avb_stk1.equalsIgnoreCase("null") || sample_avb_stk1.isEmpty() || sample_avb_stk1.equalsIgnoreCase("")) {
                                    sample_avb_stk1 = "0";
                                }
                                int sample_qty1 = Integer.parseInt(pList.get(i).getProductsamle());
                                int sample_avb_stk = Integer.parseInt(sample_avb_stk1);
                                if (sample_avb_stk >= sample_qty1) {
                                    int newQty = (sample_avb_stk - sample_qty1);
                                    SQLite.UpdateSampleAvailableStock(pList.get(i).getProductid(), String.valueOf(newQty));
                                }
                            }
                            if (str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite db = new SQLite(getActivity());
                                int sample_edit_cnt = db.GetBeforeEditSampleStockValueCount(pList.get(i).getProductid());
                                if (sample_edit_cnt > 0) {
                                    String oldValue = db.GetBeforeEditSampleStockValue(pList.get(i).getProductid(), "new_available_stock_balance");

                                    if (oldValue.contains("-") || oldValue.equalsIgnoreCase("null") || oldValue.isEmpty() || oldValue.equalsIgnoreCase("")) {
                                        oldValue = "0";
                                    }
                                    db.UpdateSampleAvailableStock(pList.get(i).getProductid(), oldValue);
                                    db.DeleteEditSampleStockDetails(pList.get(i).getProductid());
                                }
                            }

                        }
                        JSONObject objJson_activity_un_listed_sample_report_fkey = new JSONObject();
                        subsampleObj.put("f_key", objJson_activity_un_listed_sample_report_fkey);
                        objJson_activity_un_listed_sample_report_fkey.put("activity_msl_code", "Activity_UnListedDoctor_Report");
                        ListedDrSampleArray.put(subsampleObj);
                    }
                }


                // After the per-product pass, any before-edit records still left are restored to
                // their recorded balance and removed. These are the products no longer in this
                // call.
                if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1") && str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                    SQLite db = new SQLite(getActivity());
                    int Sample_edit_overall_cnt = db.GetBeforeEditSampleStockValueOverAllCount();
                    if (Sample_edit_overall_cnt > 0) {
                        ArrayList<DCR_ProductLocalTableModel> editsampleList = db.GetDCRSampleLocalTableRecordList();
                        for (int i = 0; i < editsampleList.size(); i++) {
                            db.UpdateSampleAvailableStock(editsampleList.get(i).getProduct_code(), editsampleList.get(i).getNew_available_stock_balance());
                            db.DeleteEditSampleStockDetails(editsampleList.get(i).getProduct_code());
                        }
                    }
                }


                /////UnLited Inputs table JSON /////


                if (DCR_InputListFragment.Commmonlistinputdoc_count.size() != 0) {
                    // Inputs use the same pairing as samples: the count comes from
                    // Commmonlistinputdoc_count and the rows from listinput. iList is the fallback
                    // only when the shared count is zero.
                    for (int i = 0; i < DCR_InputListFragment.Commmonlistinputdoc_count.size(); i++) {
                        JSONObject objJson_activity_un_listed_input_report = new JSONObject();

                        objJson_activity_un_listed_input_report.put("Gift_Code", listinput.get(i).getinputid());
                        objJson_activity_un_listed_input_report.put("Gift_Name", listinput.get(i).getinputname());
                        objJson_activity_un_listed_input_report.put("Gift_Qty", listinput.get(i).getinputrxqty());

                        if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                            // The placeholder input never touches stock but is still sent in the
                            // payload.
                            if (!listinput.get(i).getinputname().contains("No Input Selected")) {
                                if (str_DCR_Flag.equalsIgnoreCase("1") && str_DCR_Input_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite SQLite = new SQLite(getActivity());
                                    String input_avb_stk1 = SQLite.GetInputAvailableStock(listinput.get(i).getinputid());
                                    if (input_avb_stk1.contains("-") || input_avb_stk1.equalsIgnoreCase("null") || input_avb_stk1.isEmpty() || input_avb_stk1.equalsIgnoreCase("")) {
                                        input_avb_stk1 = "0";
                                    }
                                    int input_qty1 = Integer.parseInt(listinput.get(i).getinputrxqty());
                                    int input_avb_stk = Integer.parseInt(input_avb_stk1);
                                    // This test is strictly greater, unlike the sample check.
                                    // Stock equal to the quantity is left unchanged (5 on hand, 5
                                    // given stays 5), while 7 on hand and 5 given becomes 2.
                                    if (input_avb_stk > input_qty1) {
                                        int newQty = (input_avb_stk - input_qty1);
                                        SQLite.UpdateInputAvailableStock(listinput.get(i).getinputid(), String.valueOf(newQty));
                                    }
                                }
                                if (str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite db = new SQLite(getActivity());
                                    int input_edit_cnt = db.GetBeforeEditInputStockValueCount(listinput.get(i).getinputid());
                                    if (input_edit_cnt > 0) {
                                        String oldValue = db.GetBeforeEditInputStockValue(listinput.get(i).getinputid(), "new_available_stock_balance");
                                        if (oldValue.contains("-") || oldValue.equalsIgnoreCase("null") || oldValue.isEmpty() || oldValue.equalsIgnoreCase("")) {
                                            oldValue = "0";
                                        }
                                        db.UpdateInputAvailableStock(listinput.get(i).getinputid(), oldValue);
                                        db.DeleteEditInputStockDetails(listinput.get(i).getinputid());
                                    }
                                }

                            }
                        }
                        JSONObject objJson_activity_un_listed_gift_report_fkey = new JSONObject();
                        objJson_activity_un_listed_input_report.put("f_key", objJson_activity_un_listed_gift_report_fkey);
                        objJson_activity_un_listed_gift_report_fkey.put("activity_msl_code", "Activity_UnListedDoctor_Report");
                        ListedDrInputArray.put(objJson_activity_un_listed_input_report);
                    }
                } else if (iList.size() != 0) {
                    for (int i = 0; i < iList.size(); i++) {
                        JSONObject objJson_activity_un_listed_input_report = new JSONObject();

                        objJson_activity_un_listed_input_report.put("Gift_Code", iList.get(i).getinputid());
                        objJson_activity_un_listed_input_report.put("Gift_Name", iList.get(i).getinputname());
                        objJson_activity_un_listed_input_report.put("Gift_Qty", iList.get(i).getinputrxqty());

                        if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                            if (!iList.get(i).getinputname().contains("No Input Selected")) {
                                if (str_DCR_Flag.equalsIgnoreCase("1") && str_DCR_Input_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite SQLite = new SQLite(getActivity());
                                    String input_avb_stk1 = SQLite.GetInputAvailableStock(iList.get(i).getinputid());
                                    if (input_avb_stk1.contains("-") || input_avb_stk1.equalsIgnoreCase("null") || input_avb_stk1.isEmpty() || input_avb_stk1.equalsIgnoreCase("")) {
                                        input_avb_stk1 = "0";
                                    }
                                    int input_qty1 = Integer.parseInt(iList.get(i).getinputrxqty());
                                    int input_avb_stk = Integer.parseInt(input_avb_stk1);
                                    if (input_avb_stk > input_qty1) {
                                        int newQty = (input_avb_stk - input_qty1);
                                        SQLite.UpdateInputAvailableStock(iList.get(i).getinputid(), String.valueOf(newQty));
                                    }
                                }
                                if (str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite db = new SQLite(getActivity());
                                    int input_edit_cnt = db.GetBeforeEditInputStockValueCount(iList.get(i).getinputid());
                                    if (input_edit_cnt > 0) {
                                        String oldValue = db.GetBeforeEditInputStockValue(iList.get(i).getinputid(), "new_available_stock_balance");
                                        if (oldValue.contains("-") || oldValue.equalsIgnoreCase("null") || oldValue.isEmpty() || oldValue.equalsIgnoreCase("")) {
                                            oldValue = "0";
                                        }
                                        db.UpdateInputAvailableStock(iList.get(i).getinputid(), oldValue);
                                        db.DeleteEditInputStockDetails(iList.get(i).getinputid());
                                    }
                                }

                            }
                        }
                        JSONObject objJson_activity_un_listed_gift_report_fkey = new JSONObject();
                        objJson_activity_un_listed_input_report.put("f_key", objJson_activity_un_listed_gift_report_fkey);
                        objJson_activity_un_listed_gift_report_fkey.put("activity_msl_code", "Activity_UnListedDoctor_Report");
                        ListedDrInputArray.put(objJson_activity_un_listed_input_report);
                    }


                }
                // This is the same sweep for inputs. A row named "No Input Selected" is neither
                // restored nor deleted.
                if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1") && str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                    SQLite db = new SQLite(getActivity());
                    int input_edit_overall_cnt = db.GetBeforeEditInputStockValueOverAllCount();
                    if (input_edit_overall_cnt > 0) {
                        ArrayList<DCR_InputLocalTableModel> editinputList = db.GetDCRInputLocalTableRecordList();
                        for (int i = 0; i < editinputList.size(); i++) {
                            if (!editinputList.get(i).getProduct_name().equalsIgnoreCase("No Input Selected")) {
                                db.UpdateInputAvailableStock(editinputList.get(i).getProduct_code(), editinputList.get(i).getNew_available_stock_balance());
                                db.DeleteEditInputStockDetails(editinputList.get(i).getProduct_code());
                            }
                        }
                    }
                }
                ///Activity_Event_capture

                JSONArray ListedDrEveArray = new JSONArray();
                Log.d("imagesze", String.valueOf(imglist.size()));
                // The guard checks imglist, while the loop walks
                // EventCaptureAdapter.SelectedImageList.
                if (imglist.size() != 0) {
                    for (int i = 0; i < EventCaptureAdapter.SelectedImageList.size(); i++) {
                        if (!EventCaptureAdapter.SelectedImageList.get(i).getStrimgpath().equals("")) {
                            JSONObject objJson_activity_event_capture = new JSONObject();
                            objJson_activity_event_capture.put("title", EventCaptureAdapter.SelectedImageList.get(i).getStrtitile());
                            objJson_activity_event_capture.put("remarks", EventCaptureAdapter.SelectedImageList.get(i).getStrdescription());
                            // The ninth element of the path split on "/" is taken as the file
                            // name, and its second underscore-separated piece is sent, so
                            // "x_y_z.jpg" gives "y". A shorter path or a name without an
                            // underscore throws ArrayIndexOutOfBoundsException. The outer handler
                            // turns that into a toast and nothing is queued.
                            String firsthif = EventCaptureAdapter.SelectedImageList.get(i).getStrimgpath().split("/")[8];
                            String[] secondhif = firsthif.split("_");
                            Log.d("splitet", firsthif + "--" + secondhif[1]);
                            objJson_activity_event_capture.put("imgurl", secondhif[1]);
                            ListedDrEveArray.put(objJson_activity_event_capture);
                        } else {
                            // A blank image path still adds an entry with empty fields, so the
                            // array keeps one entry per selected item.
                            JSONObject objJson_activity_event_capture = new JSONObject();
                            objJson_activity_event_capture.put("title", "");
                            objJson_activity_event_capture.put("remarks", "");
                            objJson_activity_event_capture.put("imgurl", "");

                            ListedDrEveArray.put(objJson_activity_event_capture);
                        }

                    }

                }

                SharedPreferences loginPreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                String strjsondata = loginPreferences.getString("jsondatakey", "");
                Log.d("check_me_plz",strjsondata);
                if(strjsondata.equals("")){
                    objJson_DynamicActivity.put("Dynamic_Activity_App","");
                }else {
                    // Only the last trailing "~" is removed. An empty piece between two separators
                    // fails to parse as JSON.
                    strjsondata = strjsondata.replaceAll("~$", "");
                    Log.d("check_me_plzzzzzz", strjsondata);
                    String[] hj = strjsondata.split("~");
                    JSONArray jsonArray1 = new JSONArray();
                    // Each "~"-separated piece must be a JSON object whose "val" holds JSON array
                    // text with at least one element. Otherwise a JSONException aborts the save
                    // with the alert below.
                    for (int k = 0; k < hj.length; k++) {
                        JSONObject jobjji = new JSONObject(hj[k]);
                        Log.d("check_me_plzzzqq", hj[k]);
                        Log.d("check_me_obj", jobjji.toString());
                        String firstvalue = jobjji.getString("val");
                        JSONArray jsonArray = new JSONArray(firstvalue);
                        String docname = jsonArray.getJSONObject(0).getString("cusname");
                        Log.d("docname", docname);
                        Log.d("docname1", DCRCustName);
                        JSONArray jsonArray2 = new JSONArray();
                        // Groups already tagged with this customer name are passed through
                        // unchanged. Any other group is rebuilt for the current doctor: the code
                        // comes from unlistdocid, both dates from finalDate1, lat and lng are
                        // blank, and WT and Pl are "0".
                        if (docname.equals(DCRCustName)) {
                            jsonArray1.put(jobjji);
                        } else {
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jobj1 = jsonArray.getJSONObject(j);
                                String cust_code = jobj1.getString("SF");
                                String divisioncode = jobj1.getString("div");
                                String activitydate = jobj1.getString("act_date");
                                String activitydate1 = jobj1.getString("dcr_date");
                                String updatetime = jobj1.getString("update_time");
                                String slno = jobj1.getString("slno");
                                String ctrl = jobj1.getString("ctrl_id");
                                String creationid = jobj1.getString("creat_id");
                                String gpcreationid = jobj1.getString("group_creat_id");
                                String datasf = jobj1.getString("DataSF");
                                String rptype = jobj1.getString("type");
                                String values = jobj1.getString("values");
                                String codes = jobj1.getString("codes");
                                // ctrl_id "10" marks a file answer. A non-empty value is renamed
                                // to SFCode_yyyyMMdd_millis_original. The original and new names
                                // are appended at the same index of uploadingfiles and rename.
                                if (ctrl.equals("10")) {
                                    if (!values.equals("")) {
                                        SimpleDateFormat imgname = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                                        String s = imgname.format(new Date());
                                        uploadingfiles.add(values);
                                        String getrename = CustomerMeList.get(0).getSFCode() + "_" + s + "_" + System.currentTimeMillis() + "_" + values;
                                        values = getrename;
                                        rename.add(values);
                                    }

                                }
                                JSONObject objJson_activity_dynamic_activity = new JSONObject();
                                objJson_activity_dynamic_activity.put("SF", cust_code);
                                objJson_activity_dynamic_activity.put("div", divisioncode);
                                objJson_activity_dynamic_activity.put("act_date", finalDate1);
                                objJson_activity_dynamic_activity.put("dcr_date", finalDate1);
                                objJson_activity_dynamic_activity.put("update_time", updatetime);
                                objJson_activity_dynamic_activity.put("slno", slno);
                                objJson_activity_dynamic_activity.put("ctrl_id", ctrl);
                                objJson_activity_dynamic_activity.put("creat_id", creationid);
                                objJson_activity_dynamic_activity.put("group_creat_id", gpcreationid);
                                objJson_activity_dynamic_activity.put("WT", "0");
                                objJson_activity_dynamic_activity.put("Pl", "0");
                                objJson_activity_dynamic_activity.put("lat", "");
                                objJson_activity_dynamic_activity.put("lng", "");
                                objJson_activity_dynamic_activity.put("cusname", DCRCustName);
                                objJson_activity_dynamic_activity.put("cus_code", unlistdocid);
                                objJson_activity_dynamic_activity.put("DataSF", datasf);
                                objJson_activity_dynamic_activity.put("type", rptype);
                                objJson_activity_dynamic_activity.put("values", values);
                                objJson_activity_dynamic_activity.put("codes", codes);
                                jsonArray2.put(objJson_activity_dynamic_activity);
                            }
                            JSONObject valObj = new JSONObject();
                            valObj.put("val", jsonArray2);
                            jsonArray1.put(valObj);
                        }
                    }

                    objJson_DynamicActivity.put("Dynamic_Activity_App", jsonArray1);
                    Log.d("docrrererr", objJson_DynamicActivity.toString());

                }
                objJson_activity_report_app.put("Activity_Report_APP", objJson_activity_report);
                objJson_activity_Un_listed_doctor_report.put("Activity_UnListedDoctor_Report", objJson_Activity_UnListedDoctor_Report);
                objJson_activity_un_listed_sample_report.put("Activity_Unlistedsample_Report", ListedDrSampleArray);
                objJson_activity_un_listed_gift_report.put("activity_unlistedGift_Report", ListedDrInputArray);
                objJson_activity_Event_capture.put("Activity_Event_Captures", ListedDrEveArray);
                jobj.put(objJson_activity_report_app);
                jobj.put(objJson_activity_Un_listed_doctor_report);
                jobj.put(objJson_activity_un_listed_sample_report);
                jobj.put(objJson_activity_un_listed_gift_report);
                jobj.put(objJson_activity_Event_capture);
                jobj.put(objJson_DynamicActivity);
                Map<String, String> data1 = new HashMap<>();
                data1.put("axn", "dcr/save");

                // Head_id is sent only when a header id is known.
                if (!missedheadid.equals("")) {
                    data1.put("Head_id", missedheadid);
                }

                data1.put("sfCode", CustomerMeList.get(0).getSFCode());
                data1.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                data1.put("username", username);
                data1.put("sample_validation", Shared_Preference_Common.get_sample_validation_Need(getActivity()));
                data1.put("input_validation", Shared_Preference_Common.get_input_validation_Need(getActivity()));

                // New calls send arc and amc as "0". Transaction ids are sent only for
                // Intent_value 11 with sequential DCR set to "0". In every other case neither key
                // is present.
                if (Shared_Preference_Common.getDCRNewOrEdit(getActivity()) == 1) {
                    data1.put("arc", "0");
                    data1.put("amc", "0");
                } else if (Intent_value == 11 && Shared_Preference_Common.getsp_sequential_dcr(getActivity()).equalsIgnoreCase("0")) {
                    data1.put("arc", DCRTransid);
                    data1.put("amc", DCRTransids);
                }


                System.out.println("Passing Querys" + data1.toString());
                System.out.println("Passing FormData" + jobj.toString());
                // An empty list gets the new entry appended. Otherwise, the entry whose call id
                // equals missed_custid is removed and a fresh one appended. When no id matches,
                // the list is left as it was.
                if (missedunldoclist.size() == 0) {
                    Log.d("missed_custid1", missed_custid);
                    Missedcallsaveclass d = new Missedcallsaveclass(missed_custid, jobj.toString(), data1.toString(), DCRTransids);
                    missedunldoclist.add(d);

                } else {
                    Log.d("missed_custid2", missed_custid);
                    for (int i = 0; i < missedunldoclist.size(); i++) {
                        if (missed_custid.equals(missedunldoclist.get(i).getCall_id())) {
                            // The replaced entry moves to the end of the list.
                            missedunldoclist.remove(i);
                            Missedcallsaveclass d = new Missedcallsaveclass(missed_custid,jobj.toString(), data1.toString(), DCRTransids);
                            missedunldoclist.add(d);
                        }

                    }
                }

                // jsondatakey is cleared after the payload is built, so the next back() does not
                // find these dynamic activity answers.
                SharedPreferences loginpref = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = loginpref.edit();
                editor.putString("jsondatakey","");
                editor.commit();
                Dcrdatas.hideKeyboard(getActivity());
                // Intent_value 1 returns to the call list before the new-or-edit flag is looked
                // at. Any non-zero new-or-edit value also records the call in
                // undoceditcallslocally before showing today's calls.
                if (Intent_value == 1) {
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Call_list_activity()).commit();
                } else if (Shared_Preference_Common.getDCRNewOrEdit(getActivity()) != 0) {
                    createtodaycalls(ListedDrSampleArray.toString(), ListedDrInputArray.toString());
                    EditCallDetails callDetails = new EditCallDetails(data1.toString(), jobj.toString());
                    callDetails.setInputParams(data1.toString());
                    callDetails.setDCRParams(jobj.toString());
                    undoceditcallslocally.add(callDetails);
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();
                } else {
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Doctor_list()).commit();

                }
            } catch (JSONException e) {
                // JSON errors show an alert; the stock updates made above are not undone.
                e.printStackTrace();
                Log.d("UndocException : ", e.toString());
                showAlert("Alert", "Cannot process your request..Try again..!");

            }
        } catch (Exception exception) {
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


}
