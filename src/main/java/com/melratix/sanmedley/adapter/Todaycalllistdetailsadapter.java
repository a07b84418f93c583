package com.melratix.sanmedley.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.calledit.TodayCallEdit;
import com.melratix.sanmedley.fragment.calledit.TodayCallListDetails;
import com.melratix.sanmedley.fragment.dcr.CIPFragment;
import com.melratix.sanmedley.fragment.dcr.ChemistFragment;
import com.melratix.sanmedley.fragment.dcr.DoctorFragment;
import com.melratix.sanmedley.fragment.dcr.HospitalFragment;
import com.melratix.sanmedley.fragment.dcr.StockistFragment;
import com.melratix.sanmedley.fragment.dcr.UnlistedDoctorFragment;
import com.melratix.sanmedley.modelclass.Todaycalldetailsclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Todaycalllistdetailsadapter extends RecyclerView.Adapter<Todaycalllistdetailsadapter.MyViewHolder> {

    /**
     * Rows shown by the adapter; both delete paths remove entries from this list by position.
     */
    public ArrayList<Todaycalldetailsclass> todaylistdetails;
    /**
     * Cast to Activity for preferences, dialogs and inflation, and to FragmentActivity for
     * fragment swaps, so it must be a FragmentActivity.
     */
    public Context contxt;
    /**
     * Replaced by each new holder and again for every stock entry updated in
     * LocalStockMaintenance.
     */
    SQLite sqlite;
    /**
     * Scratch values for the local delete: Adapter_DCR_Code receives the removed call's
     * Trans_Detail_Info_Code, Data1 the kept calls joined by commas, and Data2 the final JSON text
     * that is saved.
     */
    public String Adapter_DCR_Code,Data1,Data2;
    /**
     * Call type read from Dcrdatas.getTagidcall() on every bind and every edit tap. The delete
     * callbacks and LocalStockMaintenance read it later, so they see the most recently read value
     * rather than a type stored per row.
     */
    int tadidcall;
    /**
     * Log_Values text last read by a holder; it is not reset between holders, so a lookup that
     * finds no row keeps the previous holder's text.
     */
    String curval=null;
    /**
     * JSON text of the stored new calls for the selected DCR type, filled during the local delete.
     */
    public String SharedData;
    /**
     * Login list parsed by each holder; delete() parses its own local copy and does not read this
     * field.
     */
    List<CustomerMe> CustomerMeList;

    /**
     * Host fragment, cast to TodayCallListDetails when loading RCPA details and when dropping
     * visit and DCR data after a server delete.
     */
    private final Fragment fragment;


    /**
     * Finds the row views and, on every construction, re-reads the stored login details into
     * adapter-wide fields, so the last holder built decides curval and CustomerMeList.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_name,tv_date;
        public ImageView imgedit,imgdelete,img_icon;

        public MyViewHolder(View view) {
            super(view);

            tv_name = (TextView) view.findViewById(R.id.today_call_name);
            tv_date = (TextView) view.findViewById(R.id.today_call_date);
            img_icon = (ImageView)view.findViewById(R.id.img_icon_edit);
            imgedit = (ImageView) view.findViewById(R.id.img_edit_todayedit);
            imgdelete=(ImageView)view.findViewById(R.id.img_delete_todayedit);
            // Each holder opens its own SQLite helper, casting contxt to Activity.
            sqlite = new SQLite((Activity) contxt);

            // Only the first row's Log_Values column is read; the cursor is closed whether or not
            // a row was found.
            Cursor cur = sqlite.FetchLoginDetails();
            if (cur.moveToFirst()) {
                curval = cur.getString(cur.getColumnIndex("Log_Values"));
            }
            cur.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            // Gson turns the Log_Values JSON into the login list; when no row was ever found
            // curval is still null, and Gson returns null for a null string.
            CustomerMeList = gson.fromJson(curval, type);
            // Hides delete for every holder built while the first-selfie preference reads "0".
            // This runs only at construction, so a recycled holder keeps the visibility it was
            // given then.
            if(Shared_Preference_Common.getDCR_firstselfie((Activity) contxt).equalsIgnoreCase("0"))
            {
                imgdelete.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Keeps the caller's list itself, not a copy, so removals made here change the list the caller
     * holds. The fragment must be a TodayCallListDetails for the casts made on edit and delete.
     */
    public Todaycalllistdetailsadapter(ArrayList<Todaycalldetailsclass> todaylistdetails, Context contxt, Fragment fragment) {
        this.todaylistdetails = todaylistdetails;
        this.contxt = contxt;
        this.fragment = fragment;
    }

    /**
     * Inflates todaycalllistdetails without attaching it, since RecyclerView adds the view itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.todaycalllistdetails, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final Todaycalldetailsclass call = todaylistdetails.get(position);
        // Every row is drawn with the same type, read from Dcrdatas on each bind. For example, 2
        // gives the chemist icon and the visit date, while a value outside 1 to 6 sets neither
        // icon nor date text, leaving whatever the layout or a recycled view already shows.
        tadidcall=Dcrdatas.getTagidcall();
        holder.tv_name.setText(call.getStrTrans_Detail_Name());
        Log.d("Trans_name",call.getStrTrans_Detail_Name());

        // Types 1, 4, 5 and 6 show getStrdate_Time() and types 2 and 3 show getStrdate_Vst(); the
        // edit branches copy the same field into DCRCustDate.
        if(tadidcall == 1)
        {
            holder.img_icon.setImageResource(R.drawable.doctor_icon);
            holder.tv_date.setText(call.getStrdate_Time());
        }
        if(tadidcall == 2)
        {
            holder.img_icon.setImageResource(R.drawable.chemist_icon);
            holder.tv_date.setText(call.getStrdate_Vst());
        }
        if(tadidcall == 3)
        {
            holder.img_icon.setImageResource(R.drawable.stockist_icon);
            holder.tv_date.setText(call.getStrdate_Vst());
        }
        if(tadidcall == 4)
        {
            holder.img_icon.setImageResource(R.drawable.unlisted_icon);
            holder.tv_date.setText(call.getStrdate_Time());
        }
        if(tadidcall == 6)
        {
            holder.img_icon.setImageResource(R.drawable.ic_cip);
            holder.tv_date.setText(call.getStrdate_Time());
        }
        if(tadidcall == 5)
        {
            holder.img_icon.setImageResource(R.drawable.ic_hospital);
            holder.tv_date.setText(call.getStrdate_Time());
        }


        // Edit tap. Everything assigned below goes into static Dcrdatas fields, which outlive this
        // adapter; each branch overwrites only the fields it assigns, and the rest keep values
        // from earlier taps.
        holder.imgedit.setOnClickListener((view) -> {

            // Both edit flags are raised on every edit tap, before any type branch runs, so they
            // are set even when the type matches no branch.
            Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag = "1";
            Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag = "1";
            tadidcall=Dcrdatas.getTagidcall();
            // With sequential DCR off ("0") the new-or-edit marker is stored as 2; any other
            // setting leaves the stored marker unchanged.
            if(Shared_Preference_Common.getsp_sequential_dcr((Activity) contxt).equalsIgnoreCase("0"))
            {
                Shared_Preference_Common.putDCRNewOrEdit((Activity) contxt, 2);
            }

            // Doctor branch: copies identity, transaction numbers, joint work, products, dates,
            // location and next-visit date from the row, including the hospital id and name.
            if(tadidcall == 1) {
                Dcrdatas.trandetailcode = call.getStrTrans_Detail_Info_Code();
                Dcrdatas.hospitalname = call.getStrhospitalname();
                Dcrdatas.hospitalid = call.getStrhospitalid();
                Dcrdatas.DCRCustName = call.getStrTrans_Detail_Name();
                Dcrdatas.DCRPOB = call.getStrpob();
                Dcrdatas.DCRRemarks = call.getStrActivity_Remarks();
                Dcrdatas.DCRTransid = call.getStrtrans_sno();
                Dcrdatas.DCRTransids = call.getStrtrans_detailsl_no();
                Dcrdatas.DCRJointworkid = call.getStrworked_with_code();
                Dcrdatas.DCRJointworkname = call.getStrWorked_with_Name();
                Dcrdatas.DCRProductcode = call.getStrProduct_Code();
                Dcrdatas.DCRProductname = call.getStrProduct_Detail();
                Dcrdatas.DCRCustDate = call.getStrdate_Time();
                Dcrdatas.DCRSFMR = call.getStrDataSF();
                Dcrdatas.DCRClust_id = call.getStrSDP();
                Dcrdatas.DCRWorktype_id = call.getStrWorktypeid();
                Dcrdatas.Docnxtvst = call.getStrNextVstDate();

                Log.d("INput : ", "|" + call.getStrGift_Code() + "|");

                // A main gift becomes one "code~qty#" entry in both the code list and the name
                // list. For example, gift code G1, name Pen and qty 2 give "G1~2#" and "Pen~2#"; a
                // null or empty gift code leaves both lists empty.
                if (call.getStrGift_Code() != null && call.getStrGift_Code().trim() != "" && !call.getStrGift_Code().isEmpty()) {

                    Dcrdatas.DCRInputcode = (call.getStrGift_Code() == null ? "" : call.getStrGift_Code()) + "~" + (call.getStrGift_Qty() == null ? "" : call.getStrGift_Qty()) + "#";
                    Dcrdatas.DCRInputname = (call.getStrGift_Name() == null ? "" : call.getStrGift_Name()) + "~" + (call.getStrGift_Qty() == null ? "" : call.getStrGift_Qty()) + "#";
                } else {
                    Dcrdatas.DCRInputcode = "";
                    Dcrdatas.DCRInputname = "";
                }
                Log.d("INput 1: ", Dcrdatas.DCRInputcode + "|" + Dcrdatas.DCRInputname + "|");
                // The additional gift code and detail are appended after the main gift, with null
                // treated as nothing. An additional code of G5~1# would turn "G1~2#" into
                // "G1~2#G5~1#", the same "#"-separated form that LocalStockMaintenance parses.
                Dcrdatas.DCRInputcode = Dcrdatas.DCRInputcode + (call.getStrAdditional_Gift_Code() == null ? "" : call.getStrAdditional_Gift_Code());
                Dcrdatas.DCRInputname = Dcrdatas.DCRInputname + (call.getStrAdditional_Gift_Dtl() == null ? "" : call.getStrAdditional_Gift_Dtl());
                Log.d("INput 2: ", Dcrdatas.DCRInputcode + "|" + Dcrdatas.DCRInputname + "|");

                Dcrdatas.DCRrx = call.getStrRx();


                Log.d("DCRInputcode1", Dcrdatas.DCRInputcode);
                // Intent id 1 and rcpaeditint 1 are set only in this doctor branch; every branch
                // sets rcpaeditor to 0 and resets the tag id and missed-intent id to 0.
                Dcrdatas.setIntent_id(1);
                Dcrdatas.rcpaeditint = 1;
                Dcrdatas.rcpaeditor = 0;
                Dcrdatas.Edit_latitude = call.getStrlati();
                Dcrdatas.Edit_longitude = call.getStrlong();
                Dcrdatas.Edit_Address = call.getStrGeoAddrs();

                Dcrdatas.setTagId(0);
                Dcrdatas.setMissed_intent_id(0);
                // When the RCPA-need preference is "0" the host fragment loads RCPA details for
                // the row's two transaction numbers and the type, instead of opening the entry
                // screen. Any other value replaces DCRMain_Frame with a new DoctorFragment.
                if (Shared_Preference_Common.getrcpaneedFromSP((Activity) contxt).equals("0")) {
                    ((TodayCallListDetails) fragment).todaycallrcpadetails(call.getStrtrans_sno(), call.getStrtrans_detailsl_no(),tadidcall);
                } else {
                    ((FragmentActivity) contxt).getSupportFragmentManager().beginTransaction().
                            replace(R.id.DCRMain_Frame, new DoctorFragment()).commit();
                }
            }
            // Chemist calls take products and inputs only from the Additional_ fields, with no
            // main-gift merge, and take the date from getStrdate_Vst(). The screen swap to
            // ChemistFragment follows at once, with no RCPA check.
            if(tadidcall == 2) {
                Dcrdatas.trandetailcode = call.getStrTrans_Detail_Info_Code();
                Log.d("trandetailcode", Dcrdatas.trandetailcode);
                Dcrdatas.DCRCustName = call.getStrTrans_Detail_Name();
                Dcrdatas.DCRPOB = call.getStrpob();
                Dcrdatas.DCRRemarks = call.getStrActivity_Remarks();
                Dcrdatas.DCRTransid = call.getStrtrans_sno();
                Dcrdatas.DCRTransids = call.getStrtrans_detailsl_no();
                Dcrdatas.DCRJointworkid = call.getStrworked_with_code();
                Dcrdatas.DCRJointworkname = call.getStrWorked_with_Name();
                Dcrdatas.DCRProductcode = call.getStrAdditional_Prod_Code();
                Dcrdatas.DCRProductname = call.getStrAdditional_Prod_Dtls();
                Dcrdatas.DCRInputcode = call.getStrAdditional_Gift_Code();
                Log.d("DCRInputcode2", Dcrdatas.DCRInputcode);
                Dcrdatas.DCRInputname = call.getStrAdditional_Gift_Dtl();
                Dcrdatas.DCRrx = call.getStrRx();
                Dcrdatas.DCRSFMR = call.getStrDataSF();
                Dcrdatas.DCRCustDate = call.getStrdate_Vst();
                Dcrdatas.DCRClust_id = call.getStrSDP();
                Dcrdatas.DCRWorktype_id = call.getStrWorktypeid();
                Dcrdatas.Edit_latitude = call.getStrlati();
                Dcrdatas.Edit_longitude = call.getStrlong();
                Dcrdatas.Edit_Address = call.getStrGeoAddrs();

                Dcrdatas.setIntent_id(2);
                Dcrdatas.setTagId(0);
                Dcrdatas.setMissed_intent_id(0);
                Dcrdatas.rcpaeditor = 0;
                ((FragmentActivity) contxt).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new ChemistFragment()).commit();
            }
            // Stockist calls are copied the same way as chemist calls, after which
            // StockistFragment replaces the frame.
            if(tadidcall == 3) {
                Dcrdatas.trandetailcode = call.getStrTrans_Detail_Info_Code();
                Dcrdatas.DCRCustName = call.getStrTrans_Detail_Name();
                Dcrdatas.DCRPOB = call.getStrpob();
                Dcrdatas.DCRRemarks = call.getStrActivity_Remarks();
                Dcrdatas.DCRTransid = call.getStrtrans_sno();
                Dcrdatas.DCRTransids = call.getStrtrans_detailsl_no();
                Dcrdatas.DCRJointworkid = call.getStrworked_with_code();
                Dcrdatas.DCRJointworkname = call.getStrWorked_with_Name();
                Dcrdatas.DCRProductcode = call.getStrAdditional_Prod_Code();
                Dcrdatas.DCRProductname = call.getStrAdditional_Prod_Dtls();
                Dcrdatas.DCRInputcode = call.getStrAdditional_Gift_Code();
                Dcrdatas.DCRInputname = call.getStrAdditional_Gift_Dtl();
                Dcrdatas.DCRrx = call.getStrRx();
                Dcrdatas.DCRCustDate = call.getStrdate_Vst();
                Dcrdatas.DCRSFMR = call.getStrDataSF();
                Dcrdatas.DCRClust_id = call.getStrSDP();
                Dcrdatas.DCRWorktype_id = call.getStrWorktypeid();
                Dcrdatas.Edit_latitude = call.getStrlati();
                Dcrdatas.Edit_longitude = call.getStrlong();
                Dcrdatas.Edit_Address = call.getStrGeoAddrs();
                Log.d("DCRInputcode3", Dcrdatas.DCRInputcode);
                Dcrdatas.setIntent_id(3);
                Dcrdatas.setTagId(0);
                Dcrdatas.setMissed_intent_id(0);
                Dcrdatas.rcpaeditor = 0;
                ((FragmentActivity) contxt).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new StockistFragment()).commit();
            }
            // Unlisted doctors get the doctor-style gift merge plus a separate DCRUnListName.
            // UnlistedDoctorFragment then opens with no RCPA check.
            if(tadidcall == 4)
            {
                Dcrdatas.trandetailcode = call.getStrTrans_Detail_Info_Code();
                Dcrdatas.DCRCustName = call.getStrTrans_Detail_Name();
                Dcrdatas.DCRPOB = call.getStrpob();
                Dcrdatas.DCRRemarks = call.getStrActivity_Remarks();
                Dcrdatas.DCRTransid = call.getStrtrans_sno();
                Dcrdatas.DCRTransids = call.getStrtrans_detailsl_no();
                Dcrdatas.DCRJointworkid = call.getStrworked_with_code();
                Dcrdatas.DCRJointworkname = call.getStrWorked_with_Name();
                Dcrdatas.DCRProductcode = call.getStrProduct_Code();
                Dcrdatas.DCRProductname = call.getStrProduct_Detail();
                Dcrdatas.DCRrx = call.getStrRx();
                Dcrdatas.DCRSFMR = call.getStrDataSF();
                Dcrdatas.DCRClust_id = call.getStrSDP();
                Dcrdatas.DCRWorktype_id = call.getStrWorktypeid();
                if (call.getStrGift_Code() != null && call.getStrGift_Code().trim() != "" && !call.getStrGift_Code().isEmpty()) {

                    Dcrdatas.DCRInputcode = (call.getStrGift_Code() == null ? "" : call.getStrGift_Code()) + "~" + (call.getStrGift_Qty() == null ? "" : call.getStrGift_Qty()) + "#";
                    Dcrdatas.DCRInputname = (call.getStrGift_Name() == null ? "" : call.getStrGift_Name()) + "~" + (call.getStrGift_Qty() == null ? "" : call.getStrGift_Qty()) + "#";
                } else {
                    Dcrdatas.DCRInputcode = "";
                    Dcrdatas.DCRInputname = "";
                }
                Dcrdatas.DCRInputcode = Dcrdatas.DCRInputcode + (call.getStrAdditional_Gift_Code() == null ? "" : call.getStrAdditional_Gift_Code());
                Dcrdatas.DCRInputname = Dcrdatas.DCRInputname + (call.getStrAdditional_Gift_Dtl() == null ? "" : call.getStrAdditional_Gift_Dtl());
                Log.d("DCRInputcode4", Dcrdatas.DCRInputcode);
                Dcrdatas.DCRCustDate = call.getStrdate_Time();
                Dcrdatas.DCRUnListName = call.getStrTrans_Detail_Name();
                Dcrdatas.Edit_latitude = call.getStrlati();
                Dcrdatas.Edit_longitude = call.getStrlong();
                Dcrdatas.Edit_Address = call.getStrGeoAddrs();


                Dcrdatas.setIntent_id(4);
                Dcrdatas.setTagId(0);
                Dcrdatas.setMissed_intent_id(0);
                Dcrdatas.rcpaeditor = 0;
                ((FragmentActivity) contxt).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new UnlistedDoctorFragment()).commit();

            }
            // Type 6 follows the doctor copy, including the hospital id and name and the gift
            // merge, and always opens CIPFragment.
            if (tadidcall == 6) {
                Dcrdatas.trandetailcode = call.getStrTrans_Detail_Info_Code();
                Dcrdatas.DCRCustName = call.getStrTrans_Detail_Name();
                Dcrdatas.DCRPOB = call.getStrpob();
                Dcrdatas.DCRRemarks = call.getStrActivity_Remarks();
                Dcrdatas.DCRTransid = call.getStrtrans_sno();
                Dcrdatas.DCRTransids = call.getStrtrans_detailsl_no();
                Dcrdatas.DCRJointworkid = call.getStrworked_with_code();
                Dcrdatas.DCRJointworkname = call.getStrWorked_with_Name();
                Dcrdatas.DCRProductcode = call.getStrProduct_Code();
                Dcrdatas.DCRProductname = call.getStrProduct_Detail();
                Dcrdatas.DCRCustDate = call.getStrdate_Time();
                Dcrdatas.DCRSFMR = call.getStrDataSF();
                Dcrdatas.DCRClust_id = call.getStrSDP();
                Dcrdatas.DCRWorktype_id = call.getStrWorktypeid();
                Dcrdatas.hospitalid = call.getStrhospitalid();
                Dcrdatas.hospitalname = call.getStrhospitalname();

                Log.d("INput : ", "|" + call.getStrGift_Code() + "|");

                if (call.getStrGift_Code() != null && call.getStrGift_Code().trim() != "" && !call.getStrGift_Code().isEmpty()) {

                    Dcrdatas.DCRInputcode = (call.getStrGift_Code() == null ? "" : call.getStrGift_Code()) + "~" + (call.getStrGift_Qty() == null ? "" : call.getStrGift_Qty()) + "#";
                    Dcrdatas.DCRInputname = (call.getStrGift_Name() == null ? "" : call.getStrGift_Name()) + "~" + (call.getStrGift_Qty() == null ? "" : call.getStrGift_Qty()) + "#";
                } else {
                    Dcrdatas.DCRInputcode = "";
                    Dcrdatas.DCRInputname = "";
                }
                Log.d("INput 1: ", Dcrdatas.DCRInputcode + "|" + Dcrdatas.DCRInputname + "|");
                Dcrdatas.DCRInputcode = Dcrdatas.DCRInputcode + (call.getStrAdditional_Gift_Code() == null ? "" : call.getStrAdditional_Gift_Code());
                Dcrdatas.DCRInputname = Dcrdatas.DCRInputname + (call.getStrAdditional_Gift_Dtl() == null ? "" : call.getStrAdditional_Gift_Dtl());
                Log.d("INput 2: ", Dcrdatas.DCRInputcode + "|" + Dcrdatas.DCRInputname + "|");

                Dcrdatas.DCRrx = call.getStrRx();


                Log.d("DCRInputcode1", Dcrdatas.DCRInputcode);
                Dcrdatas.Edit_latitude = call.getStrlati();
                Dcrdatas.Edit_longitude = call.getStrlong();
                Dcrdatas.Edit_Address = call.getStrGeoAddrs();

                Dcrdatas.setIntent_id(6);
                Dcrdatas.setTagId(0);
                Dcrdatas.setMissed_intent_id(0);
                Dcrdatas.rcpaeditor = 0;
                ((FragmentActivity) contxt).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new CIPFragment()).commit();
            }
            // Type 5 stores the row's name in Dcrdatas.hospitalname and does not assign
            // DCRCustName or hospitalid, which keep their earlier values. HospitalFragment then
            // replaces the frame.
            if (tadidcall == 5)
            {
                Dcrdatas.trandetailcode = call.getStrTrans_Detail_Info_Code();
                Dcrdatas.hospitalname = call.getStrTrans_Detail_Name();
                Dcrdatas.DCRPOB = call.getStrpob();
                Dcrdatas.DCRRemarks = call.getStrActivity_Remarks();
                Dcrdatas.DCRTransid = call.getStrtrans_sno();
                Dcrdatas.DCRTransids = call.getStrtrans_detailsl_no();
                Dcrdatas.DCRJointworkid = call.getStrworked_with_code();
                Dcrdatas.DCRJointworkname = call.getStrWorked_with_Name();
                Dcrdatas.DCRProductcode = call.getStrProduct_Code();
                Dcrdatas.DCRProductname = call.getStrProduct_Detail();
                Dcrdatas.DCRCustDate = call.getStrdate_Time();
                Dcrdatas.DCRSFMR = call.getStrDataSF();
                Dcrdatas.DCRClust_id = call.getStrSDP();
                Dcrdatas.DCRWorktype_id = call.getStrWorktypeid();

                Log.d("INput : ", "|" + call.getStrGift_Code() + "|");

                if (call.getStrGift_Code() != null && call.getStrGift_Code().trim() != "" && !call.getStrGift_Code().isEmpty()) {

                    Dcrdatas.DCRInputcode = (call.getStrGift_Code() == null ? "" : call.getStrGift_Code()) + "~" + (call.getStrGift_Qty() == null ? "" : call.getStrGift_Qty()) + "#";
                    Dcrdatas.DCRInputname = (call.getStrGift_Name() == null ? "" : call.getStrGift_Name()) + "~" + (call.getStrGift_Qty() == null ? "" : call.getStrGift_Qty()) + "#";
                } else {
                    Dcrdatas.DCRInputcode = "";
                    Dcrdatas.DCRInputname = "";
                }
                Log.d("INput 1: ", Dcrdatas.DCRInputcode + "|" + Dcrdatas.DCRInputname + "|");
                Dcrdatas.DCRInputcode = Dcrdatas.DCRInputcode + (call.getStrAdditional_Gift_Code() == null ? "" : call.getStrAdditional_Gift_Code());
                Dcrdatas.DCRInputname = Dcrdatas.DCRInputname + (call.getStrAdditional_Gift_Dtl() == null ? "" : call.getStrAdditional_Gift_Dtl());
                Log.d("INput 2: ", Dcrdatas.DCRInputcode + "|" + Dcrdatas.DCRInputname + "|");

                Dcrdatas.DCRrx = call.getStrRx();
                Dcrdatas.Edit_latitude = call.getStrlati();
                Dcrdatas.Edit_longitude = call.getStrlong();
                Dcrdatas.Edit_Address = call.getStrGeoAddrs();

                Log.d("DCRInputcode1", Dcrdatas.DCRInputcode);
                Dcrdatas.setIntent_id(5);
                Dcrdatas.setTagId(0);
                Dcrdatas.setMissed_intent_id(0);
                Dcrdatas.rcpaeditor = 0;
                ((FragmentActivity) contxt).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new HospitalFragment()).commit();


            }

        });



        // Delete tap: reads the row's keys at tap time and asks for confirmation before anything
        // is removed.
        holder.imgdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The names cross over: the row's trans_sno becomes the dialog's arc and its
                // trans_detailsl_no becomes amc, and both go unchanged into the server request
                // body.
                final String strTrans_detailsl_no = call.getStrtrans_sno();
                final String strTrans_detail_info_code = call.getStrTrans_Detail_Info_Code();
                final String strdate_time = call.getStrdate_Time();
                final String stract_iscall = call.getStrtrans_detailsl_no();

                // The position captured at bind time is passed on. It indexes both the adapter
                // list and the stored JSON array of new calls.
                showalert(contxt.getResources().getString(R.string.sure_delete),strTrans_detailsl_no,stract_iscall,position,strTrans_detail_info_code,strdate_time,call);

            }
        });


    }

    /**
     * Reads the live list, so rows removed by either delete path drop out of the count at once.
     */
    @Override
    public int getItemCount() {
        return todaylistdetails.size();
    }



    /**
     * Builds a confirm dialog from dialog_plan. arc and amc choose between the local and the
     * server delete, position picks the row, and the info code, date time and row are carried
     * through to delete().
     */
    public void showalert(String message,final String arc,final String amc,final int position,final String strTrans_detail_info_code,final String strdate_time,final Todaycalldetailsclass call)
    {

        final android.app.AlertDialog.Builder builder=new android.app.AlertDialog.Builder(contxt);
        View view=((Activity)contxt).getLayoutInflater().inflate(R.layout.dialog_plan,null);
        builder.setView(view);

        TextView tv_msg=(TextView)view.findViewById(R.id.tv_textentry1);
        TextView tv_head=(TextView)view.findViewById(R.id.head_tittle);

        tv_msg.setText(message);
        tv_head.setText(contxt.getResources().getString(R.string.delete_call));

        Button yes= (Button)view.findViewById(R.id.btn_tpyes);
        Button no= (Button)view.findViewById(R.id.btn_tpno);
        final android.app.AlertDialog alertDialog = builder.create();
        // With cancelable set to false, back presses and outside taps do not close the dialog;
        // only the yes and no buttons do.
        alertDialog.setCancelable(false);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A call that is not yet synced is removed from the locally stored new calls only
                if(arc.equals("") && amc.equals(""))
                {
                    // Local delete: rewrites the stored JSON for the selected DCR type without
                    // this row, purges the matching fragment's static pending list, and removes
                    // the adapter row.
                    try {

                        // Only DOC, CHE, STK and UN_LST_DOC are handled; for any other selected
                        // type SharedData keeps its earlier value.
                        switch (Shared_Preference_Common.getEditCallSelectedDateDCRType((Activity) contxt)) {
                            case "DOC":
                                SharedData = Shared_Preference_Common.getDCRDocNewCallsData((Activity) contxt);
                                break;

                            case "CHE":
                                SharedData = Shared_Preference_Common.getDCRCheNewCallsData((Activity) contxt);
                                break;

                            case "STK":
                                SharedData = Shared_Preference_Common.getDCRStkNewCallsData((Activity) contxt);
                                break;

                            case "UN_LST_DOC":
                                SharedData = Shared_Preference_Common.getDCRUnDocNewCallsData((Activity) contxt);
                                break;
                        }

                        // Text that is not a JSON array throws here and jumps to the catch below,
                        // so nothing is removed.
                        JSONArray jsonArray = new JSONArray(SharedData);
                        Data1 = "";
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Copies every stored call except the one at the adapter position,
                                // so that position must equal the call's index in the stored
                                // array. Example: stored calls A, B, C with position 1 give Data1
                                // "A,C," and Adapter_DCR_Code set to B's Trans_Detail_Info_Code.
                                if (i == position) {
                                    Adapter_DCR_Code = jsonObject.getString("Trans_Detail_Info_Code");
                                } else {
                                    // Data1 is reset to "" above, so starting it at index 0 and
                                    // appending after that both build the same comma-ended string,
                                    // even when index 0 is the skipped call.
                                    if (i == 0) {
                                        Data1 = jsonObject + ",";
                                    } else {
                                        Data1 = Data1 + jsonObject + ",";
                                    }

                                }
                            }
                        }
                        // The regex ",$" strips the single trailing comma before the text is
                        // wrapped in brackets.
                        Data2 = Data1.replaceAll(",$", "");
                        Data2 = "[" + Data2 + "]";

                        // When the only stored call was deleted, Data1 is "", Data2 becomes "[]",
                        // and an empty string is saved in its place.
                        if (Data2.equals("[]")) {
                            Data2 = "";
                        }

                        // Saves the shortened JSON for the same type, then walks that fragment's
                        // static list and drops entries whose report code equals Adapter_DCR_Code.
                        switch (Shared_Preference_Common.getEditCallSelectedDateDCRType((Activity) contxt)) {
                            case "DOC":

                                Shared_Preference_Common.putDCRDocNewCallsData((Activity) contxt, Data2, 1);
                                for (int i = 0; i < DoctorFragment.doceditcallslocally.size(); i++) {
                                    JSONArray jsonArray_Sync = new JSONArray(DoctorFragment.doceditcallslocally.get(i).getDCRParams());
                                    // Element 1 of each entry's getDCRParams() array holds the
                                    // report object; here that is Activity_Doctor_Report with
                                    // doctor_code, and the chemist, stockist and unlisted cases
                                    // below read their own report names and code keys.
                                    JSONObject jsonObject_Sync = jsonArray_Sync.getJSONObject(1).getJSONObject("Activity_Doctor_Report");
                                    String Strtrans_Doctor_code = jsonObject_Sync.getString("doctor_code");
                                    if (Adapter_DCR_Code.equals(Strtrans_Doctor_code)) {
                                        DoctorFragment.doceditcallslocally.remove(i);
                                    }
                                }
                                break;

                            case "CHE":

                                Shared_Preference_Common.putDCRCheNewCallsData((Activity) contxt, Data2, 1);
                                for (int i = 0; i < ChemistFragment.cheeditcallslocally.size(); i++) {
                                    JSONArray jsonArray_Sync = new JSONArray(ChemistFragment.cheeditcallslocally.get(i).getDCRParams());
                                    JSONObject jsonObject_Sync = jsonArray_Sync.getJSONObject(1).getJSONObject("Activity_Chemist_Report");
                                    String Strtrans_Doctor_code = jsonObject_Sync.getString("chemist_code");
                                    if (Adapter_DCR_Code.equals(Strtrans_Doctor_code)) {
                                        ChemistFragment.cheeditcallslocally.remove(i);

                                    }
                                }
                                break;

                            case "STK":

                                Shared_Preference_Common.putDCRStkNewCallsData((Activity) contxt, Data2, 1);
                                for (int i = 0; i < StockistFragment.stkeditcallslocally.size(); i++) {
                                    JSONArray jsonArray_Sync = new JSONArray(StockistFragment.stkeditcallslocally.get(i).getDCRParams());
                                    JSONObject jsonObject_Sync = jsonArray_Sync.getJSONObject(1).getJSONObject("Activity_Stockist_Report");
                                    String Strtrans_Doctor_code = jsonObject_Sync.getString("stockist_code");
                                    if (Adapter_DCR_Code.equals(Strtrans_Doctor_code)) {
                                        StockistFragment.stkeditcallslocally.remove(i);
                                    }
                                }
                                break;

                            case "UN_LST_DOC":

                                Shared_Preference_Common.putDCRUnDocNewCallsData((Activity) contxt, Data2, 1);
                                for (int i = 0; i < UnlistedDoctorFragment.undoceditcallslocally.size(); i++) {
                                    JSONArray jsonArray_Sync = new JSONArray(UnlistedDoctorFragment.undoceditcallslocally.get(i).getDCRParams());
                                    JSONObject jsonObject_Sync = jsonArray_Sync.getJSONObject(1).getJSONObject("Activity_UnListedDoctor_Report");
                                    String Strtrans_Doctor_code = jsonObject_Sync.getString("uldoctor_code");
                                    if (Adapter_DCR_Code.equals(Strtrans_Doctor_code)) {
                                        UnlistedDoctorFragment.undoceditcallslocally.remove(i);
                                    }
                                }
                                break;
                        }

                        // Removes the row and redraws the whole list, so rebound rows capture
                        // their new positions for later taps.
                        todaylistdetails.remove(position);
                        notifyDataSetChanged();

                    } catch (Exception e) {
                        // Any failure above, such as stored text that does not parse, is only
                        // logged. The toast and the dialog close below sit outside the try and run
                        // either way.
                        e.printStackTrace();
                    }
                    Toast.makeText(contxt, contxt.getResources().getString(R.string.call_delete_success), Toast.LENGTH_SHORT).show();
                    alertDialog.cancel();
                }
                else
                {
                    // Rows that carry server numbers go through delete(), which closes the dialog
                    // itself.
                    delete(arc,amc,position,alertDialog,strTrans_detail_info_code,strdate_time,call);
                }

            }
        });

        // No closes the dialog and changes nothing.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });

        alertDialog.show();

    }

    /**
     * Server delete. It needs an active network, removes the row before the request is sent, and
     * settles counts and stock in the callbacks. Any exception while preparing the request ends in
     * the generic error toast.
     */
    public void delete(String arc, String amc,final int position,final android.app.AlertDialog alog,final String strTrans_detail_info_code,final String strdate_time,final Todaycalldetailsclass todaycalldetailsclass) {

        try {
            if(isNetworkConnected())
            {
                // A spinner that cannot be cancelled blocks the screen until one of the callbacks
                // dismisses it.
                final ProgressDialog mProgressDialog=new ProgressDialog(contxt);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(contxt.getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                final APIInterface apii= APIClient.getClient(contxt).create(APIInterface.class);
                java.util.Calendar c = java.util.Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

                // Login details are read again into a local list. Its first entry supplies the SF
                // code, division code and designation used below and inside the callbacks.
                SQLite sqLite = new SQLite(contxt);
                String curval = null;
                Cursor cur = sqLite.FetchLoginDetails();
                if (cur.moveToFirst()) {
                    curval = cur.getString(cur.getColumnIndex("Log_Values"));
                }
                cur.close();
                Gson gson = new Gson();
                Type type = new TypeToken<List<CustomerMe>>() {
                }.getType();
                final String cTime = sdf.format(c.getTime());
                List<CustomerMe> CustomerMeList = gson.fromJson(curval, type);
                final JSONObject jsonObject = new JSONObject();

                try {

                    // The request body is only {"arc": ..., "amc": ...}; everything else travels
                    // in the query map.
                    JSONObject jsonObject1 = new JSONObject();

                    jsonObject1.put("arc",arc);
                    jsonObject1.put("amc",amc);

                    // axn=deleteEntry selects the server action, and the sample and input
                    // validation flags are sent as stored in preferences.
                    Map<String, String> QStrmap = new HashMap<>();
                    QStrmap.put("axn","deleteEntry");
                    QStrmap.put("sfCode",CustomerMeList.get(0).getSFCode());
                    QStrmap.put("divisionCode",CustomerMeList.get(0).getDivisionCode());
                    QStrmap.put("sample_validation",Shared_Preference_Common.get_sample_validation_Need((Activity) contxt));
                    QStrmap.put("input_validation",Shared_Preference_Common.get_input_validation_Need((Activity) contxt));

                    Log.d("QStrmap mydayplan",QStrmap.toString());
                    Log.d("jsonobj mydayplan",jsonObject1.toString());

                    // The row is removed and the dialog closed before the request is sent, so the
                    // list shrinks even when the server later replies with success false or a
                    // non-2xx code.
                    todaylistdetails.remove(position);
                    notifyDataSetChanged();
                    alog.cancel();

                    // Visit data is removed only for the MR designation, and only when the
                    // visit-need or the territory-visit-need preference is "0"; the || pair is
                    // evaluated before the && check.
                    if ((Shared_Preference_Common.getvstneedFromSP((Activity) contxt).equalsIgnoreCase("0")
                    || Shared_Preference_Common.getsp_Territory_VstNd((Activity) contxt).equalsIgnoreCase("0"))
                            && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR"))
                                ((TodayCallListDetails)fragment).remove_vistdata(strTrans_detail_info_code,strdate_time);

                    // With first-selfie off ("0") the host also drops its DCR data for this info
                    // code and date time.
                    if(Shared_Preference_Common.getDCR_firstselfie((Activity) contxt).equalsIgnoreCase("0"))
                    {
                        ((TodayCallListDetails)fragment).remove_dcrdata(strTrans_detail_info_code,strdate_time);
                    }

                    AppConfig.getInstance(contxt);
                    // enqueue runs the request off the main thread. On Android, Retrofit delivers
                    // onResponse or onFailure back on the main thread, where the toasts and
                    // fragment swaps are made.
                    apii.getDataAsJObj(AppConfig.getBaseurl(),QStrmap,jsonObject1.toString()).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                            Log.d("todaycallList:rcp", response.code() + " - " + response.toString());
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            // Only 200 and 201 are parsed. Any other code shows "Call not found"
                            // and leaves the removed row, the counts and the stock as they are.
                            switch (response.code()) {
                                case 200:
                                case 201:
                                    try {
                                        // The Gson body is turned into text and parsed again with
                                        // org.json; a reply without a success key throws
                                        // JSONException, which is caught below.
                                        JSONObject jsonObject = new JSONObject(response.body().toString());

                                        // On success false the row stays removed locally and only
                                        // a message is shown. When that was the last row, the
                                        // frame returns to TodayCallEdit.
                                        if(!jsonObject.getBoolean("success")){
                                            Toast.makeText(contxt, contxt.getResources().getString(R.string.values_not_found), Toast.LENGTH_SHORT).show();
                                            if(todaylistdetails.size()==0)
                                                ((FragmentActivity)contxt).getSupportFragmentManager().beginTransaction().
                                                        replace(R.id.DCRMain_Frame, new TodayCallEdit()).commit();
                                        }else{
                                            Log.d("doccall:Res", response.body().toString());
                                            Log.e("mydayplan:Res", response.toString());

                                            // Decrease the cached call count of this customer type
                                            try {
                                                // countkey in mypref holds a two-element array:
                                                // index 0 lists {CustType, Cnt} objects and index 1
                                                // lists {FWFlg, Cnt} objects. Each count starts at 0
                                                // and takes the Cnt of the last entry with its
                                                // CustType, so a type absent from the cache stays 0.
                                                int custcnt1 = 0;
                                                int custcnt2 = 0;
                                                int custcnt3 = 0;
                                                int custcnt4 = 0;
                                                int custcnt5 = 0;
                                                int custcnt6 = 0;
                                                SharedPreferences sharedPreferences = contxt.getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                                String getval = sharedPreferences.getString("countkey", "");
                                                JsonArray array = new JsonParser().parse(getval).getAsJsonArray();
                                                JsonArray customertypejson = array.get(0).getAsJsonArray();
                                                for (int j = 0; j < customertypejson.size(); j++) {

                                                    JsonObject jobj = customertypejson.get(j).getAsJsonObject();
                                                    if (jobj.get("CustType").getAsInt() == 1) {
                                                        custcnt1 = jobj.get("Cnt").getAsInt();
                                                    }
                                                    if (jobj.get("CustType").getAsInt() == 2) {
                                                        custcnt2 = jobj.get("Cnt").getAsInt();
                                                    }
                                                    if (jobj.get("CustType").getAsInt() == 3) {
                                                        custcnt3 = jobj.get("Cnt").getAsInt();
                                                    }
                                                    if (jobj.get("CustType").getAsInt() == 4) {
                                                        custcnt4 = jobj.get("Cnt").getAsInt();
                                                    }
                                                    if (jobj.get("CustType").getAsInt() == 5) {
                                                        custcnt5 = jobj.get("Cnt").getAsInt();
                                                    }
                                                    if (jobj.get("CustType").getAsInt() == 6) {
                                                        custcnt6 = jobj.get("Cnt").getAsInt();
                                                    }
                                                }

                                            // Lowers only the count for the current tadidcall,
                                            // with no floor. A cached Cnt of 5 for CustType 2 with
                                            // tadidcall 2 is written back as 4, and 0 would become
                                            // -1.
                                            if (tadidcall == 1) {
                                                custcnt1 = custcnt1 - 1;

                                            } else if (tadidcall == 2) {
                                                custcnt2 = custcnt2 - 1;
                                            } else if (tadidcall == 3) {
                                                custcnt3 = custcnt3 - 1;
                                            } else if (tadidcall == 4) {
                                                custcnt4 = custcnt4 - 1;
                                            } else if (tadidcall == 5) {
                                                custcnt5 = custcnt5 - 1;
                                            } else if (tadidcall == 6) {
                                                custcnt6 = custcnt6 - 1;
                                            }


                                                // Each of F, L, H and O keeps the Cnt of the last
                                                // entry with that flag, compared case-insensitively.
                                                // The rebuilt array below writes back only the F, L
                                                // and O entries.
                                                JsonArray fwflgjson = array.get(1).getAsJsonArray();
                                                int fcnt = 0, lcnt = 0, hcnt = 0, ocnt = 0;
                                                for (int l = 0; l < fwflgjson.size(); l++) {
                                                    JsonObject jobj = fwflgjson.get(l).getAsJsonObject();
                                                    fcnt = (jobj.get("FWFlg").getAsString().equalsIgnoreCase("F")) ? jobj.get("Cnt").getAsInt() : fcnt;
                                                    lcnt = (jobj.get("FWFlg").getAsString().equalsIgnoreCase("L")) ? jobj.get("Cnt").getAsInt() : lcnt;
                                                    hcnt = (jobj.get("FWFlg").getAsString().equalsIgnoreCase("H")) ? jobj.get("Cnt").getAsInt() : hcnt;
                                                    ocnt = (jobj.get("FWFlg").getAsString().equalsIgnoreCase("O")) ? jobj.get("Cnt").getAsInt() : ocnt;

                                                }
                                                Log.d("Menu", "Mainmenu");


                                                // The cache is rebuilt from scratch rather than
                                                // patched: all six CustType entries, each with the
                                                // SF code and a string Cnt, followed by the flag
                                                // entries, in a fixed order.
                                                JSONArray custTypeArray = new JSONArray();
                                                JSONArray FWFlagArray = new JSONArray();
                                                JSONArray CountArray = new JSONArray();
                                                JSONObject custobj1 = new JSONObject();
                                                JSONObject custobj2 = new JSONObject();
                                                JSONObject custobj3 = new JSONObject();
                                                JSONObject custobj4 = new JSONObject();
                                                JSONObject custobj5 = new JSONObject();
                                                JSONObject custobj6 = new JSONObject();
                                                JSONObject fwfobj1 = new JSONObject();
                                                JSONObject fwfobj2 = new JSONObject();
                                                JSONObject fwfobj3 = new JSONObject();


                                                custobj1.put("SF_Code", CustomerMeList.get(0).getSFCode());
                                                custobj1.put("CustType", "1");
                                                custobj1.put("Cnt", String.valueOf(custcnt1));

                                                custobj2.put("SF_Code", CustomerMeList.get(0).getSFCode());
                                                custobj2.put("CustType", "2");
                                                custobj2.put("Cnt", String.valueOf(custcnt2));

                                                custobj3.put("SF_Code", CustomerMeList.get(0).getSFCode());
                                                custobj3.put("CustType", "3");
                                                custobj3.put("Cnt", String.valueOf(custcnt3));

                                                custobj4.put("SF_Code", CustomerMeList.get(0).getSFCode());
                                                custobj4.put("CustType", "4");
                                                custobj4.put("Cnt", String.valueOf(custcnt4));

                                                custobj5.put("SF_Code", CustomerMeList.get(0).getSFCode());
                                                custobj5.put("CustType", "5");
                                                custobj5.put("Cnt", String.valueOf(custcnt5));

                                                custobj6.put("SF_Code", CustomerMeList.get(0).getSFCode());
                                                custobj6.put("CustType", "6");
                                                custobj6.put("Cnt", String.valueOf(custcnt6));


                                                custTypeArray.put(custobj1);
                                                custTypeArray.put(custobj2);
                                                custTypeArray.put(custobj3);
                                                custTypeArray.put(custobj4);
                                                custTypeArray.put(custobj5);
                                                custTypeArray.put(custobj6);

                                                fwfobj1.put("FWFlg", "F");
                                                fwfobj1.put("Cnt", String.valueOf(fcnt));

                                                fwfobj2.put("FWFlg", "L");
                                                fwfobj2.put("Cnt", String.valueOf(lcnt));
                                                fwfobj3.put("FWFlg", "O");
                                                fwfobj3.put("Cnt", String.valueOf(ocnt));

                                                FWFlagArray.put(fwfobj1);
                                                FWFlagArray.put(fwfobj2);
                                                FWFlagArray.put(fwfobj3);

                                                // The saved shape matches what is read back: [[six
                                                // CustType objects], [F, L, O objects]].
                                                CountArray.put(custTypeArray);
                                                CountArray.put(FWFlagArray);

                                                Log.d("countread", CountArray.toString());

                                                // apply() writes in the background; the failure path
                                                // below uses commit(), which finishes the write
                                                // before returning.
                                                SharedPreferences.Editor editor = contxt.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
                                                editor.putString("countkey", CountArray.toString());
                                                editor.apply();
                                            } catch (JSONException e) {
                                                // Only org.json errors are caught here. When one
                                                // occurs the stored counts stay as they were, but
                                                // the success toast below still shows.
                                                e.printStackTrace();
                                            }

                                            // When this deletion emptied the list, the frame goes
                                            // back to TodayCallEdit.
                                            Toast.makeText(contxt, contxt.getResources().getString(R.string.call_delete_success), Toast.LENGTH_SHORT).show();
                                            if(todaylistdetails.size()==0)
                                            ((FragmentActivity)contxt).getSupportFragmentManager().beginTransaction().
                                                    replace(R.id.DCRMain_Frame, new TodayCallEdit()).commit();



                                        }
                                        // This runs for both 200 and 201 only when "success" is
                                        // true, adding the call's samples and inputs back to
                                        // local stock.
                                        if (jsonObject.getBoolean("success"))
                                            LocalStockMaintenance(todaycalldetailsclass);
                                    } catch (JSONException exception) {
                                        exception.printStackTrace();
                                    }
                                    break;
                                default:
                                    Toast.makeText(contxt, "Call not found", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }

                        // A transport failure is handled as a completed delete: the count drops,
                        // stock is returned and the success toast shows, and the request is not
                        // retried.
                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            Log.e("Reponse TAG", "onFailure : " + t.toString());

                            // Reads and rewrites the same countkey cache as the success path.
                            try {
                                int custcnt1 = 0;
                                int custcnt2 = 0;
                                int custcnt3 = 0;
                                int custcnt4 = 0;
                                int custcnt5 = 0;
                                int custcnt6 = 0;

                                SharedPreferences sharedPreferences = contxt.getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                String getval = sharedPreferences.getString("countkey", "");
                                JsonArray array = new JsonParser().parse(getval).getAsJsonArray();
                                // A cached empty array leaves all six counts at 0, so after the
                                // decrement below the current type is saved as -1. For example,
                                // tadidcall 3 with a cache of "[]" stores Cnt "-1" for CustType 3.
                                if (array.equals("[]") || array.size() <= 0)
                                {


                                }
                                else
                                {
                                    JsonArray customertypejson = array.get(0).getAsJsonArray();

                                    for (int j = 0; j < customertypejson.size(); j++) {

                                        JsonObject jobj = customertypejson.get(j).getAsJsonObject();
                                        if (jobj.get("CustType").getAsInt() == 1) {
                                            custcnt1 = jobj.get("Cnt").getAsInt();
                                        }
                                        if (jobj.get("CustType").getAsInt() == 2) {
                                            custcnt2 = jobj.get("Cnt").getAsInt();
                                        }
                                        if (jobj.get("CustType").getAsInt() == 3) {
                                            custcnt3 = jobj.get("Cnt").getAsInt();
                                        }
                                        if (jobj.get("CustType").getAsInt() == 4) {
                                            custcnt4 = jobj.get("Cnt").getAsInt();
                                        }
                                        if (jobj.get("CustType").getAsInt() == 5) {
                                            custcnt5 = jobj.get("Cnt").getAsInt();
                                        }
                                        if (jobj.get("CustType").getAsInt() == 6) {
                                            custcnt6 = jobj.get("Cnt").getAsInt();
                                        }
                                    }
                                }

                            if (tadidcall == 1) {
                              custcnt1 = custcnt1 - 1;

                            } else if (tadidcall == 2) {
                              custcnt2 = custcnt2 - 1;
                            } else if (tadidcall == 3) {
                              custcnt3 = custcnt3 - 1;
                            } else if (tadidcall == 4) {
                              custcnt4 = custcnt4 - 1;
                            } else if (tadidcall == 5) {
                              custcnt5 = custcnt5 - 1;
                            } else if (tadidcall == 6) {
                              custcnt6 = custcnt6 - 1;
                            }


                                // Flag counts start at 0 and are read from index 1 only when the
                                // array is not empty.
                                int fcnt = 0, lcnt = 0, hcnt = 0, ocnt = 0;
                               if (array.equals("[]") || array.size() < 1)
                                {
                                }
                               else
                                {
                                    JsonArray fwflgjson = array.get(1).getAsJsonArray();
                                    for (int l = 0; l < fwflgjson.size(); l++) {
                                        JsonObject jobj = fwflgjson.get(l).getAsJsonObject();
                                        fcnt = (jobj.get("FWFlg").getAsString().equalsIgnoreCase("F")) ? jobj.get("Cnt").getAsInt() : fcnt;
                                        lcnt = (jobj.get("FWFlg").getAsString().equalsIgnoreCase("L")) ? jobj.get("Cnt").getAsInt() : lcnt;
                                        hcnt = (jobj.get("FWFlg").getAsString().equalsIgnoreCase("H")) ? jobj.get("Cnt").getAsInt() : hcnt;
                                        ocnt = (jobj.get("FWFlg").getAsString().equalsIgnoreCase("O")) ? jobj.get("Cnt").getAsInt() : ocnt;

                                    }

                                }
                                Log.d("Menu", "Mainmenu");


                                JSONArray custTypeArray = new JSONArray();
                                JSONArray FWFlagArray = new JSONArray();
                                JSONArray CountArray = new JSONArray();
                                JSONObject custobj1 = new JSONObject();
                                JSONObject custobj2 = new JSONObject();
                                JSONObject custobj3 = new JSONObject();
                                JSONObject custobj4 = new JSONObject();
                                JSONObject custobj5 = new JSONObject();
                                JSONObject custobj6 = new JSONObject();
                                JSONObject fwfobj1 = new JSONObject();
                                JSONObject fwfobj2 = new JSONObject();
                                JSONObject fwfobj3 = new JSONObject();


                                custobj1.put("SF_Code", CustomerMeList.get(0).getSFCode());
                                custobj1.put("CustType", "1");
                                custobj1.put("Cnt", String.valueOf(custcnt1));

                                custobj2.put("SF_Code", CustomerMeList.get(0).getSFCode());
                                custobj2.put("CustType", "2");
                                custobj2.put("Cnt", String.valueOf(custcnt2));

                                custobj3.put("SF_Code", CustomerMeList.get(0).getSFCode());
                                custobj3.put("CustType", "3");
                                custobj3.put("Cnt", String.valueOf(custcnt3));

                                custobj4.put("SF_Code", CustomerMeList.get(0).getSFCode());
                                custobj4.put("CustType", "4");
                                custobj4.put("Cnt", String.valueOf(custcnt4));

                                custobj5.put("SF_Code", CustomerMeList.get(0).getSFCode());
                                custobj5.put("CustType", "5");
                                custobj5.put("Cnt", String.valueOf(custcnt5));

                                custobj6.put("SF_Code", CustomerMeList.get(0).getSFCode());
                                custobj6.put("CustType", "6");
                                custobj6.put("Cnt", String.valueOf(custcnt6));


                                custTypeArray.put(custobj1);
                                custTypeArray.put(custobj2);
                                custTypeArray.put(custobj3);
                                custTypeArray.put(custobj4);
                                custTypeArray.put(custobj5);
                                custTypeArray.put(custobj6);

                                fwfobj1.put("FWFlg", "F");
                                fwfobj1.put("Cnt", String.valueOf(fcnt));

                                fwfobj2.put("FWFlg", "L");
                                fwfobj2.put("Cnt", String.valueOf(lcnt));
                                fwfobj3.put("FWFlg", "O");
                                fwfobj3.put("Cnt", String.valueOf(ocnt));

                                FWFlagArray.put(fwfobj1);
                                FWFlagArray.put(fwfobj2);
                                FWFlagArray.put(fwfobj3);

                                CountArray.put(custTypeArray);
                                CountArray.put(FWFlagArray);

                                Log.d("countread", CountArray.toString());

                                // Stock is returned before the counts are saved here; on the
                                // success path the count update comes first and stock follows.
                                LocalStockMaintenance(todaycalldetailsclass);

                                SharedPreferences.Editor editor = contxt.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
                                editor.putString("countkey", CountArray.toString());
                                // commit() writes synchronously before the toast below.
                                editor.commit();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Shown whatever happened above, with the same message as a successful
                            // server delete.
                            Toast.makeText(contxt, contxt.getResources().getString(R.string.call_delete_success), Toast.LENGTH_SHORT).show();
                            if(todaylistdetails.size()==0)
                                    ((FragmentActivity)contxt).getSupportFragmentManager().beginTransaction().
                                            replace(R.id.DCRMain_Frame, new TodayCallEdit()).commit();

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            else
            {
                // Without an active network nothing is removed and only a message is shown.
                Toast.makeText(contxt, contxt.getResources().getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception while building the request ends here with a generic message, including
            // a null login list, on which get(0) throws.
            Toast.makeText(contxt, contxt.getResources().getString(R.string.somthingwrong), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Treats the device as online whenever getActiveNetworkInfo() returns any network, without
     * asking whether that network is connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) contxt.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    // Adds the samples and inputs of a deleted call back to the locally stored stock
    public void LocalStockMaintenance(Todaycalldetailsclass todaycalldetailsclass)
    {
        // Scratch values for one sample entry: its code, the split quantity part and the quantity
        // text.
        String SampleList = "";
        String[] SampleID_ARR;
        String Qty = "";
        // Chooses the case from tadidcall, not from anything stored in the row. Each case first
        // rebuilds the Dcrdatas product and input strings from the row, overwriting any values an
        // edit tap may have set.
        switch (tadidcall)
        {
            // Doctor calls return both samples and inputs; the input string is built exactly as in
            // the doctor edit branch, as "code~qty#" followed by the additional gift code.
            case 1:
                Dcrdatas.DCRProductcode = todaycalldetailsclass.getStrProduct_Code();
                Dcrdatas.DCRProductname = todaycalldetailsclass.getStrProduct_Detail();


                if (todaycalldetailsclass.getStrGift_Code() != null && todaycalldetailsclass.getStrGift_Code().trim() != "" && !todaycalldetailsclass.getStrGift_Code().isEmpty()) {

                    Dcrdatas.DCRInputcode = (todaycalldetailsclass.getStrGift_Code() == null ? "" : todaycalldetailsclass.getStrGift_Code()) + "~" + (todaycalldetailsclass.getStrGift_Qty() == null ? "" : todaycalldetailsclass.getStrGift_Qty()) + "#";
                    Dcrdatas.DCRInputname = (todaycalldetailsclass.getStrGift_Name() == null ? "" : todaycalldetailsclass.getStrGift_Name()) + "~" + (todaycalldetailsclass.getStrGift_Qty() == null ? "" : todaycalldetailsclass.getStrGift_Qty()) + "#";
                } else {

                    Dcrdatas.DCRInputcode = "";
                    Dcrdatas.DCRInputname = "";

                }
                Dcrdatas.DCRInputcode = Dcrdatas.DCRInputcode + (todaycalldetailsclass.getStrAdditional_Gift_Code() == null ? "" : todaycalldetailsclass.getStrAdditional_Gift_Code());
                Dcrdatas.DCRInputname = Dcrdatas.DCRInputname + (todaycalldetailsclass.getStrAdditional_Gift_Dtl() == null ? "" : todaycalldetailsclass.getStrAdditional_Gift_Dtl());


                // Samples are returned only when the doctor-sample preference and sample
                // validation are both "1".
                if(Shared_Preference_Common.getDrSampNdFromSP((Activity) contxt).equals("1") && Shared_Preference_Common.get_sample_validation_Need((Activity) contxt).equals("1")) {

                    // The product code holds "#"-separated "code~qty" entries whose quantity part
                    // may contain "$"-joined pieces. Each "$" is turned into "~" and the first
                    // piece is taken as the quantity. Example: "P1~3$1#P2~$4#" returns 3 to P1,
                    // and P2's empty quantity counts as 0.
                    if(Dcrdatas.DCRProductcode.contains("#")){

                        String[] mainSamplelist = Dcrdatas.DCRProductcode.split("#");
                        for (int j = 0; j < mainSamplelist.length; j++) {
                            if (!mainSamplelist[j].equalsIgnoreCase("")) {
                                String[] SampleItems = mainSamplelist[j].split("~");
                                SampleList = SampleItems[0];
                                SampleID_ARR = SampleItems[1].replace("$", "~").split("~");
                                Qty = SampleID_ARR[0];
                                if (Qty.equalsIgnoreCase("")) {
                                    Qty = "0";
                                }
                                sqlite = new SQLite(contxt);
                                // Stored stock of "", "-" or "null" counts as 0. The quantity is
                                // then added and saved as text, so stock "7" plus quantity "3" is
                                // written as "10".
                                String Previous_Qty = sqlite.GetSampleAvailableStock(SampleList);
                                if (Previous_Qty.equalsIgnoreCase("") || Previous_Qty.equalsIgnoreCase("-") || Previous_Qty.equalsIgnoreCase("null") || Previous_Qty.isEmpty()) {
                                    Previous_Qty = "0";
                                }
                                int QTYY = Integer.parseInt(Previous_Qty) + Integer.parseInt(Qty);
                                sqlite.UpdateSampleAvailableStock(SampleList, String.valueOf(QTYY));
                            }
                        }


                     }else {

                        // A single entry with no "#" is parsed the same way; an empty product code
                        // returns nothing.
                        if (!Dcrdatas.DCRProductcode.equalsIgnoreCase("")) {
                            String[] SampleItems = Dcrdatas.DCRProductcode.split("~");
                            SampleList = SampleItems[0];
                            SampleID_ARR = SampleItems[1].replace("$", "~").split("~");
                            Qty = SampleID_ARR[0];
                            if (Qty.equalsIgnoreCase("")) {
                                Qty = "0";
                            }
                            sqlite = new SQLite(contxt);
                            String Previous_Qty = sqlite.GetSampleAvailableStock(SampleList);
                            if (Previous_Qty.equalsIgnoreCase("") || Previous_Qty.equalsIgnoreCase("-") || Previous_Qty.equalsIgnoreCase("null") || Previous_Qty.isEmpty()) {
                                Previous_Qty = "0";
                            }
                            int QTYY = Integer.parseInt(Previous_Qty) + Integer.parseInt(Qty);
                            sqlite.UpdateSampleAvailableStock(SampleList, String.valueOf(QTYY));
                        }
                    }
                }
                // Inputs are returned when the doctor-input preference is "0" and input validation
                // is "1", and only from a list that contains "#". Each "code~qty" entry adds qty
                // to that input's stock, so "G1~2#G5~1#" adds 2 to G1 and 1 to G5.
                if(Shared_Preference_Common.getDINeedFromSP((Activity) contxt).equals("0") && Shared_Preference_Common.get_input_validation_Need((Activity) contxt).equalsIgnoreCase("1"))
                {
                    if(Dcrdatas.DCRInputcode.contains("#")){
                        String SampleList_Gift = "";
                        String Qty_Gift = "";
                        String[] mainSamplelist = Dcrdatas.DCRInputcode.split("#");
                        for (int j = 0; j < mainSamplelist.length; j++) {
                            if (!mainSamplelist[j].equalsIgnoreCase("")) {
                                String[] SampleItems = mainSamplelist[j].split("~");
                                SampleList_Gift = SampleItems[0];
                                Qty_Gift = SampleItems[1];
                                if (Qty_Gift.equalsIgnoreCase("")) {
                                    Qty_Gift = "0";
                                }
                                sqlite = new SQLite(contxt);
                                String Previous_Qty = sqlite.GetInputAvailableStock(SampleList_Gift);
                                if (Previous_Qty.equalsIgnoreCase("") || Previous_Qty.equalsIgnoreCase("-") || Previous_Qty.equalsIgnoreCase("null") || Previous_Qty.isEmpty()) {
                                    Previous_Qty = "0";
                                }
                                int QTYY = Integer.parseInt(Previous_Qty) + Integer.parseInt(Qty_Gift);
                                sqlite.UpdateInputAvailableStock(SampleList_Gift, String.valueOf(QTYY));
                            }
                        }

                    }
                }
                break;

            // Chemist calls use the Additional_ strings. Samples need the chemist-quantity
            // preference and sample validation both at "1", and only lists containing "#" are
            // parsed, so a single entry without "#" returns nothing.
            case 2:
                Dcrdatas.DCRProductcode = todaycalldetailsclass.getStrAdditional_Prod_Code();
                Dcrdatas.DCRProductname = todaycalldetailsclass.getStrAdditional_Prod_Dtls();
                Dcrdatas.DCRInputcode = todaycalldetailsclass.getStrAdditional_Gift_Code();
                Dcrdatas.DCRInputname = todaycalldetailsclass.getStrAdditional_Gift_Dtl();

                if(Shared_Preference_Common.getChmadqtyFromSP((Activity) contxt).equals("1") && Shared_Preference_Common.get_sample_validation_Need((Activity) contxt).equals("1") ) {

                    if(Dcrdatas.DCRProductcode.contains("#")){

                    String[] mainSamplelist = Dcrdatas.DCRProductcode.split("#");
                    for (int j = 0; j < mainSamplelist.length; j++) {
                        if(!mainSamplelist[j].equalsIgnoreCase("")) {
                            String[] SampleItems = mainSamplelist[j].split("~");
                            SampleList = SampleItems[0];
                            SampleID_ARR = SampleItems[1].replace("$", "~").split("~");
                            Qty = SampleID_ARR[0];
                            if (Qty.equalsIgnoreCase(""))
                                Qty = "0";
                            sqlite = new SQLite(contxt);

                            String Previous_Qty = sqlite.GetSampleAvailableStock(SampleList);
                            // In this case any stored stock containing "-" anywhere, such as "-4",
                            // is reset to 0 before adding, whereas the doctor and unlisted cases
                            // reset only the exact text "-".
                            if (Previous_Qty.contains("-") || Previous_Qty.equalsIgnoreCase("null") || Previous_Qty.isEmpty() || Previous_Qty.equalsIgnoreCase("")) {
                                Previous_Qty = "0";
                            }

                            int QTYY = Integer.parseInt(Previous_Qty) + Integer.parseInt(Qty);

                            sqlite.UpdateSampleAvailableStock(SampleList, String.valueOf(QTYY));
                        }
                    }

                }}
                // Chemist inputs follow the doctor input rule, gated by the chemist-input
                // preference being "0".
                if(Shared_Preference_Common.getCINeedFromSP((Activity) contxt).equals("0") && Shared_Preference_Common.get_input_validation_Need((Activity) contxt).equalsIgnoreCase("1"))
                 {
                    if(Dcrdatas.DCRInputcode.contains("#")){
                        String SampleList_Gift = "";
                        String Qty_Gift = "";
                        String[] mainSamplelist = Dcrdatas.DCRInputcode.split("#");
                        for (int j = 0; j < mainSamplelist.length; j++) {
                            if(!mainSamplelist[j].equalsIgnoreCase("")) {
                                String[] SampleItems = mainSamplelist[j].split("~");
                                SampleList_Gift = SampleItems[0];
                                Qty_Gift = SampleItems[1];
                                if (Qty_Gift.equalsIgnoreCase(""))
                                    Qty_Gift = "0";
                                sqlite = new SQLite(contxt);

                                String Previous_Qty = sqlite.GetInputAvailableStock(SampleList_Gift);
                                if (Previous_Qty.contains("-") || Previous_Qty.equalsIgnoreCase("null") || Previous_Qty.isEmpty() || Previous_Qty.equalsIgnoreCase("")) {
                                    Previous_Qty = "0";
                                }

                                int QTYY = Integer.parseInt(Previous_Qty) + Integer.parseInt(Qty_Gift);

                                sqlite.UpdateInputAvailableStock(SampleList_Gift, String.valueOf(QTYY));
                            }
                        }

                    }
                }



                break;


            // Stockist calls return no samples. Inputs come back when the stockist-input
            // preference is "1", not "0" as for the other types, and input validation is "1".
            case 3:
                Dcrdatas.DCRProductcode = todaycalldetailsclass.getStrAdditional_Prod_Code();
                Dcrdatas.DCRProductname =todaycalldetailsclass.getStrAdditional_Prod_Dtls();
                Dcrdatas.DCRInputcode = todaycalldetailsclass.getStrAdditional_Gift_Code();
                Dcrdatas.DCRInputname = todaycalldetailsclass.getStrAdditional_Gift_Dtl();

                if(Shared_Preference_Common.getSINeedFromSP((Activity) contxt).equals("1") && Shared_Preference_Common.get_input_validation_Need((Activity) contxt).equalsIgnoreCase("1") ) {

                     if(Dcrdatas.DCRInputcode.contains("#")){
                         String SampleList_Gift = "";
                         String Qty_Gift = "";
                    String[] mainSamplelist = Dcrdatas.DCRInputcode.split("#");
                    for (int j = 0; j < mainSamplelist.length; j++) {
                        if(!mainSamplelist[j].equalsIgnoreCase("")) {
                            String[] SampleItems = mainSamplelist[j].split("~");
                            SampleList_Gift = SampleItems[0];
                            Qty_Gift = SampleItems[1];
                            if (Qty_Gift.equalsIgnoreCase(""))
                                Qty_Gift = "0";
                            sqlite = new SQLite(contxt);

                            String Previous_Qty = sqlite.GetInputAvailableStock(SampleList_Gift);
                            if (Previous_Qty.contains("-") || Previous_Qty.equalsIgnoreCase("null") || Previous_Qty.isEmpty() || Previous_Qty.equalsIgnoreCase("")) {
                                Previous_Qty = "0";
                            }

                            int QTYY = Integer.parseInt(Previous_Qty) + Integer.parseInt(Qty_Gift);

                            sqlite.UpdateInputAvailableStock(SampleList_Gift, String.valueOf(QTYY));
                        } }
                }  }

                break;


            // Unlisted doctors build the input string the same way as doctors, and their sample
            // return depends on sample validation alone, with no per-type preference.
            case 4:
                Dcrdatas.DCRProductcode = todaycalldetailsclass.getStrProduct_Code();
                Dcrdatas.DCRProductname = todaycalldetailsclass.getStrProduct_Detail();
                if (todaycalldetailsclass.getStrGift_Code() != null && todaycalldetailsclass.getStrGift_Code().trim() != "" && !todaycalldetailsclass.getStrGift_Code().isEmpty()) {

                    Dcrdatas.DCRInputcode = (todaycalldetailsclass.getStrGift_Code() == null ? "" : todaycalldetailsclass.getStrGift_Code()) + "~" + (todaycalldetailsclass.getStrGift_Qty() == null ? "" : todaycalldetailsclass.getStrGift_Qty()) + "#";
                    Dcrdatas.DCRInputname = (todaycalldetailsclass.getStrGift_Name() == null ? "" : todaycalldetailsclass.getStrGift_Name()) + "~" + (todaycalldetailsclass.getStrGift_Qty() == null ? "" : todaycalldetailsclass.getStrGift_Qty()) + "#";
                } else {
                    Dcrdatas.DCRInputcode = "";
                    Dcrdatas.DCRInputname = "";

                }
                Dcrdatas.DCRInputcode = Dcrdatas.DCRInputcode + (todaycalldetailsclass.getStrAdditional_Gift_Code() == null ? "" : todaycalldetailsclass.getStrAdditional_Gift_Code());
                Dcrdatas.DCRInputname = Dcrdatas.DCRInputname + (todaycalldetailsclass.getStrAdditional_Gift_Dtl() == null ? "" : todaycalldetailsclass.getStrAdditional_Gift_Dtl());
                if(Shared_Preference_Common.get_sample_validation_Need((Activity) contxt).equals("1")) {

                    // The same "#"-list and single-entry parsing as the doctor case, with stock
                    // text of "", "-" or "null" counted as 0.
                    if(Dcrdatas.DCRProductcode.contains("#")) {

                        String[] mainSamplelist = Dcrdatas.DCRProductcode.split("#");
                        for (int j = 0; j < mainSamplelist.length; j++) {
                            if(!mainSamplelist[j].equalsIgnoreCase("")){
                                String[] SampleItems = mainSamplelist[j].split("~");
                                SampleList = SampleItems[0];
                                SampleID_ARR = SampleItems[1].replace("$", "~").split("~");
                                Qty = SampleID_ARR[0];
                                if (Qty.equalsIgnoreCase(""))
                                    Qty = "0";
                                sqlite = new SQLite(contxt);

                                String Previous_Qty = sqlite.GetSampleAvailableStock(SampleList);
                                if (Previous_Qty.equalsIgnoreCase("") || Previous_Qty.equalsIgnoreCase("-") || Previous_Qty.equalsIgnoreCase("null") || Previous_Qty.isEmpty()) {
                                    Previous_Qty = "0";
                                }

                                int QTYY = Integer.parseInt(Previous_Qty) + Integer.parseInt(Qty);

                                sqlite.UpdateSampleAvailableStock(SampleList, String.valueOf(QTYY));
                            } }

                    }else {

                        if (!Dcrdatas.DCRProductcode.equalsIgnoreCase("")) {
                            String[] SampleItems = Dcrdatas.DCRProductcode.split("~");
                            SampleList = SampleItems[0];
                            SampleID_ARR = SampleItems[1].replace("$", "~").split("~");
                            Qty = SampleID_ARR[0];
                            if (Qty.equalsIgnoreCase("")) {
                                Qty = "0";
                            }
                            sqlite = new SQLite(contxt);
                            String Previous_Qty = sqlite.GetSampleAvailableStock(SampleList);
                            if (Previous_Qty.equalsIgnoreCase("") || Previous_Qty.equalsIgnoreCase("-") || Previous_Qty.equalsIgnoreCase("null") || Previous_Qty.isEmpty()) {
                                Previous_Qty = "0";
                            }
                            int QTYY = Integer.parseInt(Previous_Qty) + Integer.parseInt(Qty);
                            sqlite.UpdateSampleAvailableStock(SampleList, String.valueOf(QTYY));
                        }
                    }
                }
                // Inputs need the unlisted-input preference at "0" and input validation at "1",
                // and are read only from a list that contains "#".
                if(Shared_Preference_Common.getNINeedFromSP((Activity) contxt).equals("0") && Shared_Preference_Common.get_input_validation_Need((Activity) contxt).equalsIgnoreCase("1"))
                {
                    if(Dcrdatas.DCRInputcode.contains("#")){
                        String SampleList_Gift = "";
                        String Qty_Gift = "";
                        String[] mainSamplelist = Dcrdatas.DCRInputcode.split("#");
                        for (int j = 0; j < mainSamplelist.length; j++) {
                            if(!mainSamplelist[j].equalsIgnoreCase("")){
                                String[] SampleItems = mainSamplelist[j].split("~");
                                SampleList_Gift = SampleItems[0];
                                Qty_Gift = SampleItems[1];
                                if (Qty_Gift.equalsIgnoreCase(""))
                                    Qty_Gift = "0";
                                sqlite = new SQLite(contxt);

                                String Previous_Qty = sqlite.GetInputAvailableStock(SampleList_Gift);
                                if (Previous_Qty.equalsIgnoreCase("") || Previous_Qty.equalsIgnoreCase("-") || Previous_Qty.equalsIgnoreCase("null") || Previous_Qty.isEmpty()) {
                                    Previous_Qty = "0";
                                }

                                int QTYY = Integer.parseInt(Previous_Qty) + Integer.parseInt(Qty_Gift);

                                sqlite.UpdateInputAvailableStock(SampleList_Gift, String.valueOf(QTYY));
                            }
                        }

                    }
                }
                break;


            // Type 5 returns no samples; its inputs come back when getCipINeedFromSP() is "0" and
            // input validation is "1".
            case 5:
                Dcrdatas.DCRProductcode = todaycalldetailsclass.getStrProduct_Code();
                Dcrdatas.DCRProductname = todaycalldetailsclass.getStrProduct_Detail();
                if (todaycalldetailsclass.getStrGift_Code() != null && todaycalldetailsclass.getStrGift_Code().trim() != "" && !todaycalldetailsclass.getStrGift_Code().isEmpty()) {

                    Dcrdatas.DCRInputcode = (todaycalldetailsclass.getStrGift_Code() == null ? "" : todaycalldetailsclass.getStrGift_Code()) + "~" + (todaycalldetailsclass.getStrGift_Qty() == null ? "" : todaycalldetailsclass.getStrGift_Qty()) + "#";
                    Dcrdatas.DCRInputname = (todaycalldetailsclass.getStrGift_Name() == null ? "" : todaycalldetailsclass.getStrGift_Name()) + "~" + (todaycalldetailsclass.getStrGift_Qty() == null ? "" : todaycalldetailsclass.getStrGift_Qty()) + "#";
                } else {
                    Dcrdatas.DCRInputcode = "";
                    Dcrdatas.DCRInputname = "";

                }
                Dcrdatas.DCRInputcode = Dcrdatas.DCRInputcode + (todaycalldetailsclass.getStrAdditional_Gift_Code() == null ? "" : todaycalldetailsclass.getStrAdditional_Gift_Code());
                Dcrdatas.DCRInputname = Dcrdatas.DCRInputname + (todaycalldetailsclass.getStrAdditional_Gift_Dtl() == null ? "" : todaycalldetailsclass.getStrAdditional_Gift_Dtl());
                if(Shared_Preference_Common.getCipINeedFromSP((Activity) contxt).equals("0") && Shared_Preference_Common.get_input_validation_Need((Activity) contxt).equalsIgnoreCase("1"))
                {
                    if(Dcrdatas.DCRInputcode.contains("#")){
                        String SampleList_Gift = "";
                        String Qty_Gift = "";
                        String[] mainSamplelist = Dcrdatas.DCRInputcode.split("#");
                        for (int j = 0; j < mainSamplelist.length; j++) {
                            if(!mainSamplelist[j].equalsIgnoreCase("")){
                                String[] SampleItems = mainSamplelist[j].split("~");
                                SampleList_Gift = SampleItems[0];
                                Qty_Gift = SampleItems[1];
                                if (Qty_Gift.equalsIgnoreCase(""))
                                    Qty_Gift = "0";
                                sqlite = new SQLite(contxt);

                                String Previous_Qty = sqlite.GetInputAvailableStock(SampleList_Gift);
                                if (Previous_Qty.equalsIgnoreCase("") || Previous_Qty.equalsIgnoreCase("-") || Previous_Qty.equalsIgnoreCase("null") || Previous_Qty.isEmpty()) {
                                    Previous_Qty = "0";
                                }

                                int QTYY = Integer.parseInt(Previous_Qty) + Integer.parseInt(Qty_Gift);

                                sqlite.UpdateInputAvailableStock(SampleList_Gift, String.valueOf(QTYY));
                            }
                        }

                    }
                }

                break;

            // Type 6 only refreshes the Dcrdatas product and input strings and changes no stock.
            case 6:
                Dcrdatas.DCRProductcode = todaycalldetailsclass.getStrProduct_Code();
                Dcrdatas.DCRProductname = todaycalldetailsclass.getStrProduct_Detail();
                if (todaycalldetailsclass.getStrGift_Code() != null && todaycalldetailsclass.getStrGift_Code().trim() != "" && !todaycalldetailsclass.getStrGift_Code().isEmpty()) {

                    Dcrdatas.DCRInputcode = (todaycalldetailsclass.getStrGift_Code() == null ? "" : todaycalldetailsclass.getStrGift_Code()) + "~" + (todaycalldetailsclass.getStrGift_Qty() == null ? "" : todaycalldetailsclass.getStrGift_Qty()) + "#";
                    Dcrdatas.DCRInputname = (todaycalldetailsclass.getStrGift_Name() == null ? "" : todaycalldetailsclass.getStrGift_Name()) + "~" + (todaycalldetailsclass.getStrGift_Qty() == null ? "" : todaycalldetailsclass.getStrGift_Qty()) + "#";
                } else {
                    Dcrdatas.DCRInputcode = "";
                    Dcrdatas.DCRInputname = "";

                }
                Dcrdatas.DCRInputcode = Dcrdatas.DCRInputcode + (todaycalldetailsclass.getStrAdditional_Gift_Code() == null ? "" : todaycalldetailsclass.getStrAdditional_Gift_Code());
                Dcrdatas.DCRInputname = Dcrdatas.DCRInputname + (todaycalldetailsclass.getStrAdditional_Gift_Dtl() == null ? "" : todaycalldetailsclass.getStrAdditional_Gift_Dtl());
                break;
        }

    }


}
