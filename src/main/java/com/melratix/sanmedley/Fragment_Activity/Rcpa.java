/*
 * Builds RCPA entries: it reads the doctor, chemist and product masters from the SQLite
 * master-sync cache, lets the user pick one of each through searchable dialogs, and appends rows
 * to the static rcpaDataArray that RcpaAdapter renders and edits. onCreateView must parse the
 * masters before any dialog opens, because the dialogs read the in-memory name and id lists those
 * parsers fill. Each pick is mirrored into Dcrdatas, so the form can be refilled when the view is
 * rebuilt. Add and submit both check the top fields and every row's competitor fields. Submit
 * groups rows by chemist product into one JSON payload and posts it with the "dcr/save" action.
 */
package com.melratix.sanmedley.Fragment_Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.adapter.RcpaAdapter;
import com.melratix.sanmedley.adapter.cuslistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.dcr.ChemistFragment;
import com.melratix.sanmedley.fragment.dcr.DoctorFragment;
import com.melratix.sanmedley.fragment.product.model.DCR_ProductListModel;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.listener.RcpaAdapterInterface;
import com.melratix.sanmedley.model.RcpaClassNew;
import com.melratix.sanmedley.modelclass.Rcpaclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for entering RCPA rows. Each entry has a doctor, chemist, product and quantity, and
 * competitor details are edited in RcpaAdapter rows. Picks and rows live in static fields and
 * Dcrdatas, so they outlive the view until back or a successful save clears them.
 */
public class Rcpa extends Fragment {

    ImageView iv_back, iv_arrow;
    RecyclerView recyclerView;
    Button btn_add, btn_submit;
    CardView carddoc;
    public static ArrayList<Rcpaclass> listClassGroupsCollection;
    List<CustomerMe> CustomerMeList;
    /**
     * Holds the locale-wrapped context from LocaleHelper, and the failure toast in submit1 uses
     * it. The field shares the name of the Context type, so Context.MODE_PRIVATE and
     * Context.CONNECTIVITY_SERVICE in this class resolve as static constants read through the
     * field, which Java allows even while the field is null.
     */
    Context Context;
    EditText et_doc, et_che, et_pro, et_quan;
    /**
     * Receives the "quan" extra of the last intent mMessageReceiver gets; nothing else in the
     * shown code reads it.
     */
    String quan;
    SQLite sqlite;
    TextView doc_cap, chm_cap;
    public static ArrayList<DCR_ProductListModel> productlisttemp = new ArrayList<>();
    public static String count = "";
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            quan = intent.getStringExtra("quan");
        }
    };
    NestedScrollView nestedScrollView;
    /**
     * Parallel to doc_listid: index i of one list pairs with index i of the other, so any change
     * to one list must be made to both at the same position.
     */
    ArrayList<String> doc_list = new ArrayList<>();
    ArrayList<String> doc_listid = new ArrayList<>();
    APIInterface apiService;
    /**
     * product_list is what the product dialog shows and gets filtered in place, while
     * product_listall keeps every parsed product so a search can rebuild the visible list.
     */
    ArrayList<JSONObject> product_list = new ArrayList<>();
    ArrayList<JSONObject> product_listall = new ArrayList<>();
    /**
     * Raw JSON text of the stored login details, parsed into CustomerMeList; it stays null if the
     * login table has no row.
     */
    String curval=null;
    /**
     * Parallel to chemistnamelistid in the same way as doc_list and doc_listid; each name is
     * stored as "name - town".
     */
    ArrayList<String> chemistnamelist = new ArrayList<>();
    ArrayList<String> chemistnamelistid = new ArrayList<>();
    private ArrayList<DCR_ProductListModel> productlist = new ArrayList<>();
    /**
     * Current selection on the form; the add button copies these into each new row, and the
     * dialogs, the fixed-doctor setup and removeItem update them.
     */
    String doctorName = "";
    String strDocId = "";
    String chemistName = "";
    String strCheId = "";
    String productName = "";
    String strProId = "";
    String productRate = "";
    String quantity = "";
    /**
     * String forms of Dcrdatas' tag, call and missed ids, compared against "1" and "2" after a
     * successful save to choose the next screen.
     */
    String typevalue, tagcallid, missedid;
    /**
     * Current array of data in array
     */
    public static ArrayList<RcpaClassNew> rcpaDataArray = new ArrayList<>();
    /**
     * Starts as an adapter with no data so the add button can call getDataArrayList before any row
     * exists; populateAdapter replaces it on every change.
     */
    RcpaAdapter rcpaAdapter = new RcpaAdapter();
    /**
     * Assigned near the end of onCreateView; the add and submit checks use only its scrollTo,
     * which jumps to the first row with a missing competitor field.
     */
    RcpaAdapterInterface rcpaAdapterInterface;

    Resources resources;
    Dcrdatas dcrdatas;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_rcpa, container, false);
        // An empty language preference falls back to "en". selected() changes the fragment's own
        // resources, while the Context and resources fields hold a separately localized context
        // that the dialogs read strings from.
        SharedPreferences preferences = getActivity().getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String lang = preferences.getString("language_string", "");
        if (!lang.equals("")) {
            selected(lang);
            Context = LocaleHelper.setLocale(getActivity(), lang);
            resources = Context.getResources();
        } else {
            selected("en");

            Context = LocaleHelper.setLocale(getActivity(), "en");
            resources = Context.getResources();
        }
        // Hides a toolbar owned by the host activity through its static field, so that field must
        // already be set when this fragment is created.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        dcrdatas = Dcrdatas.getInstance();
        et_doc = view.findViewById(R.id.showdoc_rcpa);
        et_che = view.findViewById(R.id.showche_rcpa);
        et_pro = view.findViewById(R.id.showpro_rcpa);
        et_quan = view.findViewById(R.id.et_rcpa_quan);
        btn_submit = view.findViewById(R.id.btn_rcpa_submit);
        iv_back = view.findViewById(R.id.back_btnrcpa);
        btn_add = view.findViewById(R.id.btn_addcomp_rcpa);
        recyclerView = view.findViewById(R.id.rv_rcpalist);
        iv_arrow = view.findViewById(R.id.img_spin_rcpa);
        chm_cap = view.findViewById(R.id.chm_caption);
        doc_cap = view.findViewById(R.id.lable);
        carddoc = view.findViewById(R.id.card);
        nestedScrollView = view.findViewById(R.id.dcr_main_form);
        Dcrdatas.getInstance();
        // These ids are read once here and kept as strings, so a change to Dcrdatas after the view
        // is created does not affect where a later save navigates.
        int tag = Dcrdatas.getTagId();
        typevalue = String.valueOf(tag);
        int tagcall = Dcrdatas.getIntent_id();
        tagcallid = String.valueOf(tagcall);
        int missed = Dcrdatas.getMissed_intent_id();
        missedid = String.valueOf(missed);
        // Doctor and chemist captions come from preferences, which lets the labels and the "Select
        // ..." hints follow the configured wording instead of fixed strings.
        doc_cap.setText(Shared_Preference_Common.getDrCapFromSP(getActivity()));
        chm_cap.setText(Shared_Preference_Common.getChmCapFromSP(getActivity()));
        et_doc.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getDrCapFromSP(getActivity()));
        et_che.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getChmCapFromSP(getActivity()));
        et_quan.setHint(getResources().getString(R.string.enter) + " " + getResources().getString(R.string.quantity));

        sqlite = new SQLite(getActivity());
        // The first row of the login table supplies the JSON list whose first CustomerMe gives the
        // designation, SF code and division used later; Gson returns null when curval is null.
        Cursor cursor = sqlite.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        CustomerMeList = gson.fromJson(curval, type);

        // The doctor master is keyed by the SF code stored in preferences. A missing, empty or
        // literal "null" value leaves a single blank entry, so the dialog has one row, and
        // clicking that row only closes the dialog.
        String data = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        if (data != null) {
            if (!data.isEmpty() && !data.equals("null")) {
                parseJsonData(data);
            } else {
                doc_list.add("");
                doc_listid.add("");
            }
        } else {

            doc_list.add("");
            doc_listid.add("");
        }
        // Picks the chemist master key. A preference SF code that is empty or "null" falls back to
        // the login user: an "MR" designation uses its own SFCode, any other uses
        // Dcrdatas.missed_hqid. Example: preference "" and DesigCode "MR" give "chemist_master_"
        // plus the login SFCode.
        String chemist;String sfcde=Shared_Preference_Common.getsfcodeFromSP(getActivity());if (sfcde.isEmpty()||sfcde.equalsIgnoreCase("null")||sfcde==null||sfcde.equalsIgnoreCase("")){if(!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")){chemist = getvalues("chemist_master_"+ Dcrdatas.missed_hqid);}else {chemist = getvalues("chemist_master_" + CustomerMeList.get(0).getSFCode());}}else {  chemist = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));}

        if (chemist != null) {
            if (!chemist.isEmpty() && !chemist.equals("null")) {
                parseJsonDatachemist(chemist);
            } else {
                chemistnamelist.add("");
                chemistnamelistid.add("");
            }
        } else {

            chemistnamelist.add("");
            chemistnamelistid.add("");
        }

        // Unlike the doctor and chemist masters, no blank placeholder is added here, so a missing
        // product master leaves the product dialog empty.
        String data2 = getvalues("product_master");
        if (data2 != null) {
            if (!data2.isEmpty() && !data2.equals("null")) {
                parseJsonDatapro(data2);
            }
        }

        // Restores the product, its id and its rate from Dcrdatas, so a rebuilt view keeps the
        // earlier pick and new rows still get the right productRate.
        if (!Dcrdatas.rcpaproduct.equals("")) {
            et_pro.setText(Dcrdatas.rcpaproduct);
            strProId = Dcrdatas.rcpaproductid;
            productRate = Dcrdatas.rcpaproductrate;
        } else {
            et_pro.setText("");
        }

        // Restores the quantity that the text watcher below mirrors into Dcrdatas on each
        // keystroke.
        if (!Dcrdatas.rcpaquantity.equals("")) {
            et_quan.setText(Dcrdatas.rcpaquantity);
        } else {
            et_quan.setText("");
        }
        et_doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showAlertDoc();

            }
        });
        Log.d("rcpaintent", Dcrdatas.Rcpa_intent);
        // Rcpa_intent "1" fixes the doctor from Dcrdatas. The master is parsed again so an id can
        // be found by matching the shown name; the loop does not break, so if a name repeats with
        // different ids the last one wins.
        if (Dcrdatas.Rcpa_intent.equals("1")) {
            et_doc.setEnabled(false);
            iv_arrow.setVisibility(View.GONE);
            et_doc.setText(Dcrdatas.rcpadocter);
            doctorName = Dcrdatas.rcpadocter;
            String doc_master = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            if (doc_master != null) {
                if (!doc_master.isEmpty() && !doc_master.equals("null")) {
                    parseJsonData(doc_master);
                } else {
                    doc_list.add("");
                    doc_listid.add("");
                }
            } else {

                doc_list.add("");
                doc_listid.add("");
            }
            for (int i = 0; i < doc_list.size(); i++) {
                if (doc_list.get(i).equals(et_doc.getText().toString())) {
                    Dcrdatas.rcpadocterid = doc_listid.get(i);
                    strDocId = doc_listid.get(i);
                }
            }
        } else {
            et_doc.setEnabled(true);
            iv_arrow.setVisibility(View.VISIBLE);
        }

        // Rcpa_intent "2" fixes the chemist in the same way. This lookup always keys the master by
        // the preference SF code, without the fallback used above, and parseJsonDatachemist clears
        // the lists first, so this parse replaces the earlier one.
        if (Dcrdatas.Rcpa_intent.equals("2")) {
            et_che.setEnabled(false);
            // iv_arrow is set by both the doctor block and this block, so whatever this block sets
            // is the visibility that stays.
            iv_arrow.setVisibility(View.GONE);
            et_che.setText(Dcrdatas.rcpachemist);
            String chemist_master = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            if (chemist_master != null) {
                if (!chemist_master.isEmpty() && !chemist_master.equals("null")) {
                    parseJsonDatachemist(chemist_master);
                } else {
                    chemistnamelist.add("");
                    chemistnamelistid.add("");
                }
            } else {
                chemistnamelist.add("");
                chemistnamelistid.add("");
            }
            for (int i = 0; i < chemistnamelist.size(); i++) {
                if (chemistnamelist.get(i).equals(et_che.getText().toString())) {
                    Dcrdatas.rcpachemistid = chemistnamelistid.get(i);
                    strCheId = chemistnamelistid.get(i);
                }
            }
        } else {
            et_che.setEnabled(true);
            iv_arrow.setVisibility(View.VISIBLE);
            // When the chemist is not fixed, an earlier pick is restored from Dcrdatas together
            // with its id.
            if (!Dcrdatas.rcpachemist.equals("")) {
                et_che.setText(Dcrdatas.rcpachemist);
                strCheId = Dcrdatas.rcpachemistid;
            } else {
                et_che.setText("");
            }
        }

        et_che.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks are gated in order: a chemist needs doctor text and a product needs
                // chemist text. Only the text is checked, not the stored ids.
                if (et_doc.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.select) + " " + Shared_Preference_Common.getDrCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();
                } else {
                    showAlertChe();
                }
            }
        });

        et_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_che.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.select) + " " + Shared_Preference_Common.getChmCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();
                } else {
                    showAlertProduct();
                }
            }
        });
        et_quan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String qty = et_quan.getText().toString();
                // Mirrors every edit into Dcrdatas so the quantity survives the view being
                // rebuilt.
                Dcrdatas.rcpaquantity = qty;


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Dcrdatas.hideKeyboard(requireActivity());
                String chmName = et_che.getText().toString();
                String prdName = et_pro.getText().toString();
                String prdQuantity = et_quan.getText().toString();

                boolean validationData = false;
                // The four top fields are checked in order and only the first empty one is
                // reported. If any is empty, validationData stays false and nothing is added.
                if (et_doc.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.select) + " " + Shared_Preference_Common.getDrCapFromSP(requireActivity()), Toast.LENGTH_SHORT).show();
                } else if (et_che.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.select) + " " + Shared_Preference_Common.getChmCapFromSP(requireActivity()), Toast.LENGTH_SHORT).show();
                } else if (et_pro.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.select) + " " + getResources().getString(R.string.productcap), Toast.LENGTH_SHORT).show();
                } else if (et_quan.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.enter) + " " + getResources().getString(R.string.quantity), Toast.LENGTH_SHORT).show();
                } else {
                    // Each existing row must have a competitor brand, product and quantity. The
                    // first gap scrolls to that row and breaks with validationData false, so true
                    // means every row passed. With no rows at all, validationData is true.
                    if (rcpaDataArray.size() > 0) {
                        for (int index = 0; index < rcpaDataArray.size(); index++) {
                            if (rcpaDataArray.get(index).getCompetitorBrandName().equals("")) {
                                validationData = false;
                                rcpaAdapterInterface.scrollTo(index);
                                Toast.makeText(getActivity(), getResources().getString(R.string.sclt_comp_brand), Toast.LENGTH_SHORT).show();
                                break;
                            } else if (rcpaDataArray.get(index).getCompetitorProduct().equals("")) {
                                validationData = false;
                                rcpaAdapterInterface.scrollTo(index);
                                Toast.makeText(getActivity(), getResources().getString(R.string.sclt_comp_prd), Toast.LENGTH_SHORT).show();
                                break;
                            } else if (rcpaDataArray.get(index).getCompetitorQuantity().equals("")) {
                                validationData = false;
                                rcpaAdapterInterface.scrollTo(index);
                                Toast.makeText(getActivity(), getResources().getString(R.string.ent_prd), Toast.LENGTH_SHORT).show();
                                break;
                            } else {
                                validationData = true;
                            }
                        }
                    } else {
                        validationData = true;
                    }
                }
                if (validationData) {
                    boolean isValid = true;
                    if (rcpaDataArray.size() > 0) {

                        for (int index = 0; index < rcpaDataArray.size(); index++) {
                            // Blocks a second entry for the same chemist and product, comparing
                            // text without regard to case. Example: a row for chemist "X - Y" and
                            // product "p1" blocks adding "x - y" with "P1".
                            if (rcpaDataArray.get(index).getChemistName().equalsIgnoreCase(chmName) && rcpaDataArray.get(index).getChemistProductName().equalsIgnoreCase(prdName)) {
                                Toast.makeText(getActivity(), "Product of this chemist is already selected ", Toast.LENGTH_SHORT).show();
                                isValid = false;
                                break;
                            }
                        }
                    }
                    if (isValid) {
                        ArrayList<RcpaClassNew> completeList = new ArrayList<>();
                        // Takes the adapter's current list, which holds any edits made in the
                        // rows, and copies it before clearing rcpaDataArray. The copy keeps the
                        // data in case both names refer to one list object.
                        completeList = rcpaAdapter.getDataArrayList();
                        ArrayList<RcpaClassNew> newRcpaDataArray = new ArrayList<>(completeList);
                        rcpaDataArray.clear();
                        rcpaDataArray.addAll(newRcpaDataArray);
                        // productRate comes from the product dialog or the Dcrdatas restore; if
                        // neither has set it, the row carries an empty rate, which submit1 treats
                        // as zero.
                        RcpaClassNew data = new RcpaClassNew(0, doctorName, strDocId, chmName,
                                strCheId, prdName, strProId, prdQuantity,
                                productRate);
                        // New entries go to the top as type-0 rows. doctorName and strDocId are
                        // filled by the doctor dialog, or on open when the doctor is fixed.
                        rcpaDataArray.add(0, data);

                        // Rebuilds the adapter over the updated static list so the new top row is
                        // shown.
                        populateAdapter();
                    }
                }
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submit repeats the top-field checks from the add button even though submit1
                // sends only rows, not the form fields themselves.
                if (et_doc.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.select) + " " + Shared_Preference_Common.getDrCapFromSP(requireActivity()), Toast.LENGTH_SHORT).show();
                } else if (et_che.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.select) + " " + Shared_Preference_Common.getChmCapFromSP(requireActivity()), Toast.LENGTH_SHORT).show();
                } else if (et_pro.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.select) + " " + getResources().getString(R.string.productcap), Toast.LENGTH_SHORT).show();
                } else if (et_quan.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.enter) + " " + getResources().getString(R.string.quantity), Toast.LENGTH_SHORT).show();
                } else {
                    boolean isValid = false;
                    // Same per-row competitor checks as the add button, but here an empty list is
                    // an error, so at least one row is required before submit1 runs.
                    if (rcpaDataArray.size() > 0) {
                        for( int index =0;index<rcpaDataArray.size();index++){
                            if(rcpaDataArray.get(index).getCompetitorBrandName().isEmpty()){
                                isValid = false;
                                rcpaAdapterInterface.scrollTo(index);
                                Toast.makeText(getActivity(), getResources().getString(R.string.sclt_comp_brand), Toast.LENGTH_SHORT).show();
                                break;
                            }else if(rcpaDataArray.get(index).getCompetitorProduct().isEmpty()){
                                isValid = false;
                                rcpaAdapterInterface.scrollTo(index);
                                Toast.makeText(getActivity(), getResources().getString(R.string.sclt_comp_prd), Toast.LENGTH_SHORT).show();
                                break;
                            }else if(rcpaDataArray.get(index).getCompetitorQuantity().isEmpty()){
                                isValid = false;
                                rcpaAdapterInterface.scrollTo(index);
                                Toast.makeText(getActivity(), getResources().getString(R.string.enter)+"Competitor "+getResources().getString(R.string.quantity), Toast.LENGTH_SHORT).show();
                                break;
                            }else {
                                isValid = true;
                            }
                        }
                    } else {
                        isValid = false;
                        Toast.makeText(getActivity(), getResources().getString(R.string.add_atlease_one_comp), Toast.LENGTH_SHORT).show();
                    }

                    if (isValid) {
                        submit1();
                    }
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // Back clears the static rows and the form text, then goes to the doctor or
                // chemist screen by Rcpa_intent, or finishes the activity, resets the stored
                // customer id to "0" and opens HomeActivity.
                rcpaDataArray.clear();
                et_doc.getText().clear();
                et_che.getText().clear();
                et_pro.getText().clear();
                if (Dcrdatas.Rcpa_intent.equals("1")) {
                    Dcrdatas.Rcpa_intent1 = "1";
                    // Resets the DoctorFragment flags before replacing this fragment, in the same
                    // way a successful save does.
                    Dcrdatas.rcpaeditint = 0;
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DoctorFragment()).commit();
                } else if (Dcrdatas.Rcpa_intent.equals("2")) {
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new ChemistFragment()).commit();
                } else {
                    getActivity().finish();
                    Shared_Preference_Common.put_cust_id(getActivity(), "0");
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    startActivity(intent);
                }

            }
        });
        // This handler is used only by the add and submit checks; the adapter gets its own handler
        // in populateAdapter, so its addNewItem and removeItem stay empty here.
        rcpaAdapterInterface = new RcpaAdapterInterface() {
            @Override
            public void addNewItem(ArrayList<RcpaClassNew> updatedArray, int position) {

            }

            @Override
            public void removeItem(ArrayList<RcpaClassNew> updatedArray, int position) {

            }

            @Override
            public void scrollTo(int position) {
                // The target offset is the RecyclerView's top inside the scroll content plus the
                // child's top. Example: a list at y 400 and a child at y 250 scroll to 650.
                // getChildAt indexes attached child views, so position is used as a child index.
                final float xPoint = recyclerView.getY() + recyclerView.getChildAt(position).getY();
                nestedScrollView.post(() -> {
                    nestedScrollView.fling(0);
                    nestedScrollView.smoothScrollTo(0, (int) xPoint);
                    // Marks the row's edit container as selected, presumably to highlight the row
                    // that failed validation.
                    recyclerView.getChildAt(position).findViewById(R.id.linear_rcpa_edit).setSelected(true);
                });
            }
        };
        return view;
    }


    /**
     * Replaces the locale in the fragment's resource configuration, so later getResources()
     * lookups in this fragment use lang_Code, for example "en" when no language is stored.
     */
    public void selected(String lang_Code) {
        Locale locale = new Locale(lang_Code);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;

        resources.updateConfiguration(config, dm);

    }

    public void submit1() {


        try {
            // The dialog cannot be cancelled, so every path below must dismiss it: the response,
            // the failure, the offline branch and the inner catch each do.
            ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
            // sf_Code holds the username from preferences and is sent as "username"; the "sfCode"
            // parameter comes from the login JSON instead.
            String sf_Code = Shared_Preference_Common.getusernameFromSP(requireActivity());

            // Login details are read again here instead of reusing the copy from onCreateView, so
            // the map below uses whatever the table holds at submit time.
            Cursor cursor = new SQLite(getActivity()).FetchLoginDetails();
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            CustomerMeList = gson.fromJson(curval, type);

            try {
                // Payload shape: a one-element array holding {"RCPAEntry": [...]}, with one entry
                // per chemist product and that entry's competitor rows under "compats".
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject = new JSONObject();

                JSONArray jsonArray1 = new JSONArray();
                for(int chemIndex =0;chemIndex<rcpaDataArray.size();chemIndex++){
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("doc_id", rcpaDataArray.get(chemIndex).doctorId);
                    jsonObject1.put("doc_name", rcpaDataArray.get(chemIndex).doctorName);
                    jsonObject1.put("chemist_id", rcpaDataArray.get(chemIndex).chemistId);
                    jsonObject1.put("chemist_name", rcpaDataArray.get(chemIndex).chemistName);
                    jsonObject1.put("obid", rcpaDataArray.get(chemIndex).chemistProductId);
                    jsonObject1.put("obname", rcpaDataArray.get(chemIndex).chemistProductName);

                    final String chemId = rcpaDataArray.get(chemIndex).chemistId;
                    final String chemistName = rcpaDataArray.get(chemIndex).chemistName;
                    final String obItemName = rcpaDataArray.get(chemIndex).chemistProductName;
                    final String obItemId = rcpaDataArray.get(chemIndex).chemistProductId;


                    jsonObject1.put("obqty", rcpaDataArray.get(chemIndex).chemistQuantity);
                    jsonObject1.put("obprice", rcpaDataArray.get(chemIndex).ourProductRate);
                    jsonObject1.put("obamount", "");
                    // tamount is chemist quantity times our rate, with blanks counted as zero.
                    // Example: quantity "10" and rate "2.5" give 25.0. Text that is not a number
                    // throws NumberFormatException, which the inner catch handles by closing the
                    // dialog.
                    double prdRate =0;
                    if(!rcpaDataArray.get(chemIndex).getOurProductRate().equals("")){
                        prdRate = Double.parseDouble(rcpaDataArray.get(chemIndex).getOurProductRate());
                    }
                    int chmQty =0;
                    if(!rcpaDataArray.get(chemIndex).getChemistQuantity().equals("")){
                        chmQty = Integer.parseInt(rcpaDataArray.get(chemIndex).getChemistQuantity());
                    }

                    jsonObject1.put("tamount", chmQty*prdRate);
                    JSONArray comptListArray = new JSONArray();
                    // Gathers every row with the same chemist id, chemist name, product name and
                    // product id. Example: rows A, A, B with A sharing all four give one entry
                    // with two competitors; chemIndex then ends at 1, so the outer loop moves on
                    // to B.
                    for(int itemIndex=0;itemIndex<rcpaDataArray.size();itemIndex++){
                            if(chemId.equals(rcpaDataArray.get(itemIndex).chemistId) && chemistName.equals(rcpaDataArray.get(itemIndex).chemistName) && obItemName.equals(rcpaDataArray.get(itemIndex).chemistProductName) && obItemId.equals(rcpaDataArray.get(itemIndex).chemistProductId)){
                                JSONObject object = new JSONObject();
                                // The brand name is sent both as the competitor id and as its
                                // name.
                                object.put("comptid", rcpaDataArray.get(itemIndex).getCompetitorBrandName());
                                object.put("comptname", rcpaDataArray.get(itemIndex).getCompetitorBrandName());
                                object.put("comptbqty", rcpaDataArray.get(itemIndex).getCompetitorQuantity());
                                object.put("comptpname", rcpaDataArray.get(itemIndex).getCompetitorProduct());
                                object.put("comptpbid", rcpaDataArray.get(itemIndex).getCompetitorProductId());
                                // With the rcpaextra preference at "0", the reason id, reason and
                                // remarks are sent; otherwise they go as blanks and only the
                                // competitor rate is kept.
                                if(Shared_Preference_Common.getrcpaextraFromSP(requireActivity()).equals("0")){
                                    object.put("compreasonid", rcpaDataArray.get(itemIndex).getCompetitorReasonId());
                                    object.put("compreason", rcpaDataArray.get(itemIndex).getCompetitorReason());
                                    object.put("comptbprice", rcpaDataArray.get(itemIndex).getCompetitorRate());
                                    object.put("compremarks", rcpaDataArray.get(itemIndex).getRemarks());
                                }else{
                                    object.put("compreasonid", "");
                                    object.put("compreason", "");
                                    object.put("comptbprice", rcpaDataArray.get(itemIndex).getCompetitorRate());
                                    object.put("compremarks", "");
                                }
                                // The unit is sent only when the RCPA unit preference is "0";
                                // otherwise an empty unit goes with the row.
                                if(Shared_Preference_Common.getSp_RCPA_unit_nd(requireActivity()).equals("0")){
                                    object.put("compunit", rcpaDataArray.get(itemIndex).getUnit());
                                }else{
                                    object.put("compunit", "");
                                }

                                // comptbamount follows the same rule as tamount. Example:
                                // competitor quantity "4" and rate "12.5" give 50.0.
                                double comprate =0.0;
                                if(!rcpaDataArray.get(itemIndex).getCompetitorRate().equals("")){
                                    comprate = Double.parseDouble(rcpaDataArray.get(itemIndex).getCompetitorRate());
                                }
                                int comQty = 0;
                                if(!rcpaDataArray.get(itemIndex).getCompetitorQuantity().equals("")){
                                    comQty = Integer.parseInt(rcpaDataArray.get(itemIndex).getCompetitorQuantity());
                                }
                                object.put("comptbamount",comQty*comprate);
                                comptListArray.put(object);
                                // skip the rows already grouped under this chemist product
                                chemIndex = itemIndex;
                            }
                    }
                    jsonObject1.put("compats", comptListArray);
                    jsonArray1.put(jsonObject1);
                }
                jsonObject.put("RCPAEntry", jsonArray1);
                jsonArray.put(jsonObject);

                Log.e("test", "jsonArray : " + jsonArray);

                Map<String, String> data = new HashMap<>();
                data.put("axn", "dcr/save");
                // sfCode and divisionCode come from the first element of the login list, so that
                // list must be present and not empty before submitting.
                data.put("sfCode", CustomerMeList.get(0).getSFCode());
                data.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                data.put("username", sf_Code);

                Log.e("test", "base url : " + AppConfig.getBaseurl() + " -- Query map : " + data.toString());
                Log.e("test", "data obj : " + jsonArray.toString());

                // The payload goes as a string, the third argument to getDataAsJObj, along with
                // the base URL and the query map.
                Call<JsonObject> dataArrayCall = apiService.getDataAsJObj(AppConfig.getBaseurl(), data, jsonArray.toString());
                // With no active network the dialog is closed with no message, and the call is
                // never enqueued.
                if (isNetworkConnected()) {
                    dataArrayCall.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            // Rows and the doctor, chemist and product fields are cleared only
                            // after the server reports success.
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }


                            Log.d("rcpa_Success", String.valueOf(response.body()));
                            Log.d("rcpa_successvalue", response.toString());

                            // Only HTTP 200 and 201 are read. Any other code just closes the
                            // dialog, leaving the rows in place.
                            if (response.code() == 200 || response.code() == 201) {

                                Log.d("rcpacall:Res", response.body().toString());
                                try {
                                    // The Gson body is turned into text and parsed again with
                                    // org.json. A missing "success" or "Msg" key throws
                                    // JSONException, which is only logged.
                                    JSONObject jsonObject = new JSONObject(response.body().toString());
                                    Boolean success = jsonObject.getBoolean("success");
                                    if (success) {
                                        rcpaDataArray.clear();
                                        et_doc.getText().clear();
                                        et_che.getText().clear();
                                        et_pro.getText().clear();
                                        // The save decides the next screen with "1" checked before
                                        // "2" across the three ids. Example: typevalue "2" with
                                        // tagcallid "1" goes to DoctorFragment.
                                        if (typevalue.equals("1") || tagcallid.equals("1") || missedid.equals("1")) {

                                            Dcrdatas.Rcpa_intent1 = "1";
                                            Dcrdatas.rcpaeditint = 0;
                                            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DoctorFragment()).commit();
                                            Toast.makeText(getActivity(), getResources().getString(R.string.rcpa_success), Toast.LENGTH_SHORT).show();
                                        } else if (typevalue.equals("2") || tagcallid.equals("2") || missedid.equals("2")) {
                                            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new ChemistFragment()).commit();
                                            Toast.makeText(getActivity(), getResources().getString(R.string.rcpa_success), Toast.LENGTH_SHORT).show();
                                        } else {
                                            // Here the activity is not finished, unlike the back
                                            // button's fallback, so HomeActivity opens on top of
                                            // it.
                                            Intent intent = new Intent(getActivity(), HomeActivity.class);
                                            startActivity(intent);
                                            Toast.makeText(getActivity(), getResources().getString(R.string.rcpa_success), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {

                                        // When success is false, the server's "Msg" text is shown.
                                        // The rows are kept so they can be sent again.
                                        Toast.makeText(getActivity(), jsonObject.getString("Msg"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A failed call keeps the entered rows and shows a message.
                            Toast.makeText(Context, resources.getString(R.string.somthingwrong), Toast.LENGTH_SHORT).show();
                            Log.d("rcpaReponse TAG", "onFailure : " + t.toString());
                        }
                    });
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            } catch (Exception e) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                e.printStackTrace();
                Log.d("Exception : ", e.toString());
            }
        } catch (Exception e) {
            // The outer catch covers creating the dialog and the API client; here the dialog may
            // not exist yet, so only a toast is shown.
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Keeps the first copy of each element in its original order, relying on Rcpaclass equality
     * through contains. The cost grows with the square of the list size.
     */
    public static ArrayList<Rcpaclass> removeDuplicateEmployee(ArrayList<Rcpaclass> listCollection) {
        ArrayList<Rcpaclass> ds = new ArrayList<>();
        for (Rcpaclass emp : listCollection) {
            if (!ds.contains(emp)) {
                ds.add(emp);
            }
        }
        return ds;
    }

    /**
     * Returns the Master_Sync_Values column of the first row for the given key, or null when there
     * is no row. sqlite must be set first, as onCreateView does before its first call.
     */
    public String getvalues(String name) {
        String respone_values = null;
        Cursor cursor = sqlite.getAllMasterSyncData(name);
        if (cursor.moveToFirst()) {
            respone_values = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d("feedbackreport", name);
        }
        cursor.close();

        return respone_values;
    }

    /**
     * Product ids are deduplicated through a comma-joined string of ids seen so far. The leading
     * comma stops partial matches. Example: ids 5, 15, 5: after 5 and 15, val is "5,15,"; ",5,15,"
     * contains ",5,", so the second 5 is skipped, while ",15," never matched ",5,".
     */
    private void parseJsonDatapro(String response) {
        try {
            productlist.clear();

            product_list.clear();
            String val = "";
            // Parsing json array response
            // loop through each json object
            JSONArray jsonArray = new JSONArray(response);
            productlist.clear();
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String id = jsonObject.optString("id");
                String name = jsonObject.optString("name");

                String one = val;
                String two = jsonObject.optString("id") + ",";
                String text = "," + one;
                int len = text.indexOf("," + two);
                if (len < 0) {

                    product_list.add(jsonObject);
                    // product_listall is appended to and not cleared here, so it also holds the
                    // first copy of each id and is in source order, not sorted.
                    product_listall.add(jsonObject);
                    val = val + jsonObject.optString("id") + ",";

                }
                // The visible list is sorted by name, ignoring case, after each accepted product,
                // so it is in name order once the loop ends.
                sortlist(product_list);
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }

    }

    private void parseJsonData(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            // This parser appends without clearing, which is why the second parse for a fixed
            // doctor relies on dedupePairs. A missing "id" or "name" is read as "" by optString.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.optString("id");
                String name = jsonObject.optString("name");
                doc_list.add(name);
                doc_listid.add(id);
            }
            // Name and id pairs are deduplicated together, keeping first-seen order. This also
            // drops the second copy when the same master is parsed twice, which happens when
            // Rcpa_intent is "1". Lookups pair doc_list and doc_listid by index.
            dedupePairs(doc_list, doc_listid);
            Log.d("DOC11", String.valueOf(doc_list.size()));

        } catch (JSONException e) {
            e.printStackTrace();

        }

    }

    private void parseJsonDatachemist(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            // Clearing first means each parse replaces the chemist lists instead of adding to
            // them.
            chemistnamelist.clear();
            chemistnamelistid.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.optString("id");
                String name = jsonObject.optString("name");
                String town = jsonObject.optString("town_name");
                // Display text joins name and town. Example: name "X" and town "Y" give "X - Y"; a
                // missing town gives "X - ". The dialog and the fixed-chemist lookup both match on
                // this joined text.
                chemistnamelist.add(name + " - " + town);
                chemistnamelistid.add(id);
            }
            dedupePairs(chemistnamelist, chemistnamelistid);
            Log.d("DOC12", String.valueOf(chemistnamelistid.size()));

        } catch (JSONException e) {
            e.printStackTrace();

        }

    }

    /**
     * A pair is dropped only when both name and id repeat, because lists from Arrays.asList
     * compare by their elements; the LinkedHashSet keeps first-seen order. Example:
     * (A,1),(B,2),(A,1),(A,3) becomes (A,1),(B,2),(A,3). ids must be at least as long as names.
     */
    private void dedupePairs(ArrayList<String> names, ArrayList<String> ids) {
        Set<List<String>> seen = new LinkedHashSet<>();
        for (int i = 0; i < names.size(); i++) {
            seen.add(Arrays.asList(names.get(i), ids.get(i)));
        }
        names.clear();
        ids.clear();
        for (List<String> pair : seen) {
            names.add(pair.get(0));
            ids.add(pair.get(1));
        }
    }

    public void showAlertDoc() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);
        alert.setView(dialogView);
        alert.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        final EditText et_search = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        final ListView rv_list = (ListView) dialogView.findViewById(R.id.dailogrv_list);
        TextView tv_searchheader = dialogView.findViewById(R.id.tv_searchheader);
        tv_searchheader.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getDrCapFromSP(requireActivity()));
        et_search.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getDrCapFromSP(getActivity()));

        // The adapter filters its own copy of the items, so doc_list keeps the full list while a
        // search is active.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, doc_list);

        rv_list.setAdapter(adapter);

        final AlertDialog alertDialog = alert.create();
        et_search.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);


            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Filtered positions do not match doc_list indexes, so the tapped text is looked
                // up again to find its id. Example: searching shows the sixth doctor at position
                // 0, and the loop recovers index 5. The loop does not break, so a repeated name
                // takes the last id.
                String value = rv_list.getItemAtPosition(position).toString();

                if (!value.equals("")) {
                    for (int i = 0; i < doc_list.size(); i++) {
                        if (value.equals(doc_list.get(i))) {
                            et_doc.setText(value);
                            doctorName = value;
                            strDocId = doc_listid.get(i);
                            Dcrdatas.rcpadocter = value;
                            Dcrdatas.rcpadocterid = doc_listid.get(i);

                            // Picking a doctor clears the chemist, product and quantity text,
                            // because those picks depend on the doctor; the Dcrdatas copies of
                            // them are left as they were.
                            et_che.setText("");
                            et_pro.setText("");
                            et_quan.setText("");
                        }

                    }
                }
                alertDialog.cancel();
            }
        });
        alertDialog.show();

    }

    public void showAlertChe() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);
        alert.setView(dialogView);
        alert.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        final EditText et_search = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        final ListView rv_list = (ListView) dialogView.findViewById(R.id.dailogrv_list);
        TextView tv_searchheader = dialogView.findViewById(R.id.tv_searchheader);
        tv_searchheader.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getChmCapFromSP(getActivity()));

        et_search.setHint(getResources().getString(R.string.search) + "..... ");

        // Works like the doctor dialog, over the "name - town" chemist list.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, chemistnamelist);
        rv_list.setAdapter(adapter);

        final AlertDialog alertDialog = alert.create();
        et_search.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);


            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String value = rv_list.getItemAtPosition(position).toString();

                if (!value.equals("")) {
                    for (int i = 0; i < chemistnamelist.size(); i++) {
                        if (value.equals(chemistnamelist.get(i))) {
                            et_che.setText(value);

                            // Only the id field and Dcrdatas are updated here; the chemist name
                            // sent with a row is read from et_che when the row is added.
                            strCheId = chemistnamelistid.get(i);

                            Dcrdatas.rcpachemist = value;
                            Dcrdatas.rcpachemistid = chemistnamelistid.get(i);

                            // A new chemist clears product and quantity text, leaving the Dcrdatas
                            // product values as they were.
                            et_pro.setText("");
                            et_quan.setText("");
                        }

                    }

                }
                alertDialog.cancel();
            }
        });
        alertDialog.show();

    }

    public void showAlertProduct() {

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);
        alert.setView(dialogView);
        // Back and outside taps do not close this dialog; only the Close button or picking a
        // product does.
        alert.setCancelable(false);
        alert.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        final EditText et_search = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        final TextView tv_searchheader = (TextView) dialogView.findViewById(R.id.tv_searchheader);
        final TextView refree = (TextView) dialogView.findViewById(R.id.refree);
        et_search.setHint(resources.getString(R.string.search) + "..... ");
        tv_searchheader.setText(resources.getString(R.string.sclt_product));
        refree.setVisibility(View.GONE);
        final ListView lv = (ListView) dialogView.findViewById(R.id.dailogrv_list);
        final cuslistadapter cuslistadapter = new cuslistadapter(getActivity(), product_list, 0, "0");
        lv.setAdapter(cuslistadapter);
        final AlertDialog alertDialog = alert.create();
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each keystroke rebuilds product_list from product_listall by case-insensitive
                // substring, so search results follow source order rather than the sorted order.
                // An empty search restores every product.
                product_list.clear();
                for (JSONObject jo : product_listall) {
                    try {
                        String name = jo.getString("name");

                        if (name.toLowerCase().contains(s.toString().toLowerCase())) {
                            product_list.add(jo);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                cuslistadapter.notifyDataSetChanged();


            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Reads from product_list because that is the list cuslistadapter shows, so i
                // matches the tapped row even after a search.
                JSONObject jsonObject = product_list.get(i);
                try {
                    et_pro.setText(jsonObject.getString("name"));
                    strProId = jsonObject.getString("id");
                    Dcrdatas.rcpaproduct = jsonObject.getString("name");
                    Dcrdatas.rcpaproductid = jsonObject.getString("id");
                    // A missing "DRate" throws after the name and id are already set, leaving the
                    // earlier productRate and the quantity text unchanged.
                    Dcrdatas.rcpaproductrate = jsonObject.getString("DRate");
                    productRate = Dcrdatas.rcpaproductrate;
                    et_quan.setText("");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                alertDialog.cancel();
            }
        });

        alertDialog.show();
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network counts, whether or not it can reach the server.
        return cm.getActiveNetworkInfo() != null;
    }

    public void sortlist(ArrayList<JSONObject> jsonValues) {
        // Sorts by name, ignoring case. If either object lacks "name", the pair compares as equal,
        // and Collections.sort keeps their relative order.
        Collections.sort(jsonValues, new Comparator<JSONObject>() {

            private static final String KEY_NAME = "name";

            @Override
            public int compare(JSONObject a, JSONObject b) {
                try {
                    return a.getString(KEY_NAME).toLowerCase().compareTo(b.getString(KEY_NAME).toLowerCase());
                } catch (JSONException e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        });
    }

    public void populateAdapter() {
        Log.e("test", "rcpa array : " + new Gson().toJson(rcpaDataArray));
        // A new adapter is built over rcpaDataArray on every change, with its own callbacks;
        // rcpaAdapter is replaced, so the add button reads from this newest adapter.
        rcpaAdapter = new RcpaAdapter(rcpaDataArray, getContext(), new RcpaAdapterInterface() {
            @Override
            public void addNewItem(ArrayList<RcpaClassNew> updatedArray, int position) {
                // Copies the adapter's list into rcpaDataArray, rebuilds, and scrolls 300 ms
                // later, giving the new views time to be laid out before getChildAt is read.
                ArrayList<RcpaClassNew> newList = new ArrayList<>(updatedArray);
                rcpaDataArray.clear();
                rcpaDataArray.addAll(newList);
                populateAdapter();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final float xPoint = recyclerView.getY() + recyclerView.getChildAt(position).getY();
                        nestedScrollView.post(() -> {
                            nestedScrollView.fling(0);
                            nestedScrollView.smoothScrollTo(0, (int) xPoint);
                        });
                    }
                }, 300);
            }

            @Override
            public void removeItem(ArrayList<RcpaClassNew> updatedArray, int position) {

                // Removing a type-0 row that is followed by a type-1 row promotes that next row to
                // type 0, so the group keeps a type-0 first row. Example: types 0,1,0 with index 0
                // removed become 0,0.
                if (updatedArray.get(position).getType() == 0) {
                    if (updatedArray.size() > position + 1) {
                        if (updatedArray.get(position + 1).getType() == 1) {
                            updatedArray.get(position + 1).setType(0);
                        }
                    }
                }
                updatedArray.remove(position);
                ArrayList<RcpaClassNew> newList = new ArrayList<>(updatedArray);
                rcpaDataArray.clear();
                rcpaDataArray.addAll(newList);
                populateAdapter();

                // When the top row is removed, the form's chemist, product, quantity and their ids
                // are refilled from the new top row; the doctor fields are left as they are.
                if (position == 0) {
                    if (rcpaDataArray.size() > 0) {
                        et_che.setText(rcpaDataArray.get(0).getChemistName());
                        et_pro.setText(rcpaDataArray.get(0).getChemistProductName());
                        et_quan.setText(rcpaDataArray.get(0).getChemistQuantity());
                        strCheId = rcpaDataArray.get(0).getChemistId();
                        strProId = rcpaDataArray.get(0).getChemistProductId();
                        productRate = rcpaDataArray.get(0).getOurProductRate();
                    }
                }
            }

            @Override
            public void scrollTo(int position) {
                // Same scroll and highlight as the fragment's own scrollTo, but delayed 300 ms so
                // a freshly rebuilt list has attached its child views.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final float xPoint = recyclerView.getY() + recyclerView.getChildAt(position).getY();
                        nestedScrollView.post(() -> {
                            nestedScrollView.fling(0);
                            nestedScrollView.smoothScrollTo(0, (int) xPoint);
                            recyclerView.getChildAt(position).findViewById(R.id.linear_rcpa_edit).setSelected(true);
                        });
                    }
                }, 300);
            }
        });
        // A new layout manager is set each time, since a RecyclerView's layout manager cannot be
        // shared with another RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(rcpaAdapter);

        rcpaAdapter.notifyDataSetChanged();
    }
}
