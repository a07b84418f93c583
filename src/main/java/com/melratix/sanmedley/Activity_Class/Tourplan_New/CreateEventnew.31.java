package com.melratix.sanmedley.Activity_Class.Tourplan_New;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class CreateEventnew extends AppCompatActivity {


    TextView tvdoc_count1, tvche_count1, tvjw_count1, tvstkt_count1;
    TextView tvdoc_count2, tvche_count2, tvjw_count2, tvstkt_count2;

    /**
     * Static, so these selections are shared by every instance of this activity and outlive it;
     * they are cleared only when the matching HQ slot changes.
     */
    public static ArrayList<Multicheckclass> listSelectedClustnew2 = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedClustnew3 = new ArrayList<>();

    ArrayList<Multicheckclass> Doc_listtemp2;
    ArrayList<Multicheckclass> Chm_listtemp2;
    ArrayList<Multicheckclass> Stkt_listtemp2;
    ArrayList<Multicheckclass> Jw_listtemp2;
    ArrayList<Multicheckclass> clust_listtemp2;
    ArrayList<Multicheckclass> Doc_listtemp3;
    ArrayList<Multicheckclass> Chm_listtemp3;
    ArrayList<Multicheckclass> Stkt_listtemp3;
    ArrayList<Multicheckclass> Jw_listtemp3;
    ArrayList<Multicheckclass> clust_listtemp3;
    String strChmID2, strDocID2, strstktID2, strJwID2, strHqID2, strClustID2;
    String strChmName2, strDocName2, strstktName2, strJwName2, strHqName2;
    /**
     * Selected cluster counts for the second and third slots, reset to 0 whenever that slot's HQ
     * changes.
     */
    int tpclustdatas2, tpclustdatas1;
    int i;

    /**
     * Static. It holds the sfcode of the HQ picked last, is used as the suffix of the
     * doctor_master_ key and is passed to getmasdatas.
     */
    public static String hd_sfcode;
    String strChmID1, strDocID1, strstktID1, strJwID1, strHqID1, strClustID1;
    String strClustName1, strClustName2;

    String strChmName1, strDocName1, strstktName1, strJwName1, strHqName1;

    String curval = null;
    EditText et_hq, et_hq1, et_hq2, et_clustrers1, et_clustrers2;

    String strclustid1, strclustid2, strclustname1, strclustname2;

    List<CustomerMe> CustomerMeList;
    /**
     * hq_list1 and hq_list1id are parallel lists: the name at index j belongs to the id at the
     * same index, so both must be filled and reordered together.
     */
    ArrayList<String> hq_list1 = new ArrayList<String>();
    ArrayList<String> hq_list1id = new ArrayList<String>();
    ArrayList<Multicheckclass> Clust_list2 = new ArrayList<Multicheckclass>();
    ArrayList<Multicheckclass> Clust_list3 = new ArrayList<Multicheckclass>();
    ArrayAdapter<String> adapter1;
    public ArrayList<Multicheckclass> listSelectedclust2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedclust3 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedDoc2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedDoc3 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedChm2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedChm3 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedstkt2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedstkt3 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedjw2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedjw3 = new ArrayList<>();

    SQLite SQLite;
    SQLite sqlite;
    ArrayList<MasterSyncNewModel> list = new ArrayList<MasterSyncNewModel>();


    Resources resources;

    //secondhq
    public void  showalerthq2() {

        sqlite = new SQLite(this);
        Cursor cursor = sqlite.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        Type listType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        System.out.println("TYPETOKEN_LIST" + listType);

        // Requires a stored login row whose JSON holds at least one entry, since only the first
        // entry's designation code is read in the click handler.
        CustomerMeList = gson.fromJson(curval, listType);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(view);
        // resources must be set before this dialog is built; it supplies the close button text and
        // the toast messages.
        builder.setNegativeButton(resources.getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final EditText editText = (EditText) view.findViewById(R.id.et_productsearch_alert);
        final ListView rv_list = (ListView) view.findViewById(R.id.dailogrv_list);
        editText.setHint(getResources().getString(R.string.search) + "..... ");
        // adapter1 is a shared field, so the text watcher filters whichever adapter was created by
        // the dialog opened last.
        adapter1 = new ArrayAdapter<String>(this, R.layout.list_view_text, hq_list1);
        rv_list.setAdapter(adapter1);
        final AlertDialog alertDialog = builder.create();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter1.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter may be filtered, so the position does not index hq_list1; the item
                // text is read here and matched back by name below to find its id.
                String getcat = rv_list.getItemAtPosition(i).toString();
                // Non-MR users may not pick an HQ that is already in the first or third slot; MR
                // users may repeat an HQ freely. The name comparison ignores case.
                if (et_hq.getText().toString().equalsIgnoreCase(getcat)
                        && !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    Toast.makeText(getApplicationContext(), resources.getString(R.string.please_hq_repeat), Toast.LENGTH_SHORT).show();
                } else if (et_hq2.getText().toString().equalsIgnoreCase(getcat)
                        && !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    Toast.makeText(getApplicationContext(), resources.getString(R.string.please_hq_repeat), Toast.LENGTH_SHORT).show();

                } else {
                    // The duplicate check above ignores case, but this match is exact. If a name
                    // appears more than once in hq_list1, every match runs and the last one's id
                    // wins.
                    for (int j = 0; j < hq_list1.size(); j++) {
                        if (getcat.equals((hq_list1.get(j).toString()))) {

                            et_hq1.setText(getcat);
                            et_clustrers1.setText("");
                            tvdoc_count1.setText("0");
                            tvche_count1.setText("0");
                            tvjw_count1.setText("0");
                            tvstkt_count1.setText("0");
                            tpclustdatas1 = 0;

                            // Everything chosen under the previous HQ for this slot is dropped, so
                            // doctors, chemists, stockists, joint work and clusters from one HQ
                            // never carry over to another.
                            strChmID1 = "";
                            strChmName1 = "";
                            strDocID1 = "";
                            strDocName1 = "";
                            strJwID1 = "";
                            strJwName1 = "";
                            strclustname1 = "";
                            strclustid1 = "";
                            strstktName1 = "";
                            strstktID1 = "";
                            strClustID1 = "";
                            strClustName1 = "";

                            Doc_listtemp2.clear();
                            Chm_listtemp2.clear();
                            Stkt_listtemp2.clear();
                            Jw_listtemp2.clear();
                            Clust_list2.clear();
                            clust_listtemp2.clear();

                            listSelectedDoc2.clear();
                            listSelectedChm2.clear();
                            listSelectedstkt2.clear();
                            listSelectedjw2.clear();
                            listSelectedclust2.clear();
                            // This list is static, so clearing it also affects any other reader of
                            // CreateEventnew.listSelectedClustnew2.
                            listSelectedClustnew2.clear();
                            // For MR users this is the only place the second slot updates
                            // hd_sfcode.
                            hd_sfcode = hq_list1id.get(j);

                            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                hd_sfcode = hq_list1id.get(j);
                                et_clustrers1.setText("");
                                et_clustrers1.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this));
                                String masterdata = getvalues("doctor_master_" + hd_sfcode);
                                Log.d("checking_data", hd_sfcode + masterdata);
                                // An empty string or "[]" means no doctor master is stored for
                                // this HQ. It is fetched when online; offline, the HQ field is
                                // cleared and the user is told the HQ cannot be used.
                                if (masterdata.isEmpty() || masterdata.equals("[]") || masterdata.equals(null) ||
                                        masterdata.equals("")) {
                                    if (isNetworkConnected()) {
                                        getmasdatas(hd_sfcode);
                                    } else {
                                        // Only the text is cleared; strHqID1 and strHqName1 below
                                        // are still set from this match.
                                        et_hq1.setText("");
                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.hq_no_intr),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            strHqID1 = hq_list1id.get(j);
                            strHqName1 = hq_list1.get(j);
                        }
                    }
                }
                // Runs after every click, including a rejected duplicate, so the user has to
                // reopen the dialog to choose again.
                alertDialog.cancel();
            }

        });
        alertDialog.show();

    }


    //thirdhq
    public void showalerthq3() {
        // Logs each name with its id; this relies on hq_list1id being at least as long as
        // hq_list1.
        for (int i = 0; i < hq_list1.size(); i++) {
            Log.d("testing", (hq_list1.get(i)) + " " + hq_list1id.get(i));
        }
        sqlite = new SQLite(this);
        Cursor cursor = sqlite.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        Type listType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        System.out.println("TYPETOKEN_LIST" + listType);

        CustomerMeList = gson.fromJson(curval, listType);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(view);
        builder.setNegativeButton(resources.getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final EditText editText = (EditText) view.findViewById(R.id.et_productsearch_alert);
        final ListView rv_list = (ListView) view.findViewById(R.id.dailogrv_list);
        editText.setHint(getResources().getString(R.string.search) + "..... ");
        adapter1 = new ArrayAdapter<String>(this, R.layout.list_view_text, hq_list1);
        rv_list.setAdapter(adapter1);
        final AlertDialog alertDialog = builder.create();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter1.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String getcat = rv_list.getItemAtPosition(i).toString();

                // Same rule as the second slot, here checked against the first and second HQ
                // fields.
                if (et_hq.getText().toString().equalsIgnoreCase(getcat) &&
                        !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    Toast.makeText(getApplicationContext(), resources.getString(R.string.please_hq_repeat), Toast.LENGTH_SHORT).show();
                } else if (et_hq1.getText().toString().equalsIgnoreCase(getcat) &&
                        !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    Toast.makeText(getApplicationContext(), resources.getString(R.string.please_hq_repeat), Toast.LENGTH_SHORT).show();

                } else {
                    for (int j = 0; j < hq_list1.size(); j++) {
                        if (getcat.equals((hq_list1.get(j).toString()))) {

                            et_hq2.setText(getcat);
                            et_clustrers2.setText("");
                            tvdoc_count2.setText("0");
                            tvche_count2.setText("0");
                            tvjw_count2.setText("0");
                            tvstkt_count2.setText("0");
                            tpclustdatas2 = 0;

                            strChmID2 = "";
                            strChmName2 = "";
                            strDocID2 = "";
                            strDocName2 = "";
                            strJwID2 = "";
                            strJwName2 = "";
                            strclustname2 = "";
                            strclustid2 = "";
                            strstktName2 = "";
                            strstktID2 = "";
                            strClustID2 = "";
                            strClustName2 = "";
                            Clust_list3.clear();
                            Doc_listtemp3.clear();
                            Chm_listtemp3.clear();
                            Stkt_listtemp3.clear();
                            Jw_listtemp3.clear();
                            listSelectedDoc3.clear();
                            listSelectedChm3.clear();
                            listSelectedstkt3.clear();
                            listSelectedjw3.clear();
                            listSelectedclust3.clear();
                            listSelectedClustnew3.clear();
                            clust_listtemp3.clear();

                            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                // Unlike the second slot, hd_sfcode changes here only for non-MR
                                // users; for MR users it keeps the previous value.
                                hd_sfcode = hq_list1id.get(j);
                                et_clustrers2.setText("");
                                et_clustrers2.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this));
                                String masterdata = getvalues("doctor_master_" + hd_sfcode);
                                Log.d("checking_data", hd_sfcode + masterdata);
                                if (masterdata.isEmpty() || masterdata.equals("[]") || masterdata.equals(null) || masterdata.equals("")) {
                                    if (isNetworkConnected()) {
                                        getmasdatas(hd_sfcode);
                                    } else {
                                        et_hq2.setText("");
                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.hq_no_intr), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            strHqID2 = hq_list1id.get(j);
                            strHqName2 = hq_list1.get(j);
                        }
                    }
                }
                alertDialog.cancel();
            }

        });
        alertDialog.show();

    }


    /**
     * Builds the fixed list of master definitions and requests each one for the given HQ sfcode,
     * in this order.
     */
    public void getmasdatas(String hq_datasf) {
        try {
            // Cleared first so repeated HQ selections do not queue the same masters twice.
            list.clear();
            list.add(new MasterSyncNewModel("Doctor Master", "doctor_master", "table/list", "0", "vwDoctor_Master_APP", "", "", "[\"isnull(Doctor_Active_flag,0)=0\"]", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Chemist Master", "chemist_master", "table/list", "0", "vwChemists_Master_APP", "", "", " '[\"isnull(Chemist_Status,0)=0\"]'", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Stockist Master", "stockist_master", "table/list", "0", "vwstockiest_Master_APP", "", "", "'[\"isnull(Stockist_Status,0)=0\"]'", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Unlisted Doctor", "unlisted_doctor_master", "table/list", "0", "vwunlisted_doctor_master_APP", "", "", "'[\"isnull(unlisted_activation_flag,0)=0\"]'", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Worktype", "mas_worktype", "table/list", "0", "mas_worktype", "", "", "'[\"isnull(Active_flag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Product Master", "product_master", "table/list", "0", "product_master", "", "", "'[\"isnull(Product_DeActivation_Flag,0)=0\"]'", "", "", "", ""));
            //7
            list.add(new MasterSyncNewModel("Gift", "gift_master", "table/list", "0", "gift_master", "", "", "'[\"isnull(Gift_DeActivate_Flag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Salesforce Master", "salesforce_master", "get/jointwork", "0", "salesforce_master", "", "", "", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Headquaters master", "headquaters_master", "get/subordinate", "0", "subordinate_master", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Cluster", "town_master", "table/list", "0", "vwTown_Master_APP", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "1", ""));
            list.add(new MasterSyncNewModel("FeedBack", "report_template_master", "table/list", "0", "vwFeedTemplate", "", "", "'[\"isnull(ActFlag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Remarks", "nonreport_template_master", "table/list", "0", "vwRmksTemplate", "", "", "'[\"isnull(ActFlag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("My Day Plan", "mypln", "table/list", "0", "vwMyDayPlan", "", "", "", "", "", "", ""));
            list.add(new MasterSyncNewModel("Leave Types", "LeaveTypes", "table/list", "0", "vwLeaveType", "", "", "", "", "", "", ""));
            list.add(new MasterSyncNewModel("Tour Plan", "TourPlan", "table/list", "0", "vwTourPlan", "", "", "", "", "", "", ""));
            list.add(new MasterSyncNewModel("Missed Dates", "missed_dates", "table/list", "0", "vwDCR_MissedDates", "", "", "", "", "", "", ""));
            list.add(new MasterSyncNewModel("Quiz", "quiz", "table/list", "0", "quiz", "", "", "", "", "", "", ""));
            list.add(new MasterSyncNewModel("Campaign", "campaign", "table/list", "0", "Campaign", "", "", "", "", "", "", ""));


            // The loop is inside the try, so an exception from one getdetails call skips every
            // master after it; the exception is only logged.
            for (int i = 0; i < list.size(); i++) {
                Log.d("getMastersyncKey", list.get(i).getMastersync_key());
                getdetails(list.get(i), hq_datasf, list.get(i).getMastersync_key(), list.get(i).getSfCode());
            }

        } catch (Exception e) {
            // e.getMessage() can be null for some exceptions.
            Log.d("Exception22", e.getMessage());
        }
    }
}
