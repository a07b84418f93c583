/*
 * Shows a form for building competitor rows against one doctor, chemist and product, and sends
 * those rows either back to the calling screen or to the server. On open it reads cached master
 * lists (doctors, chemists, products) from SQLite by key, and may preload rows from a server call
 * or from saved preference JSON, depending on static flags in Dcrdatas. The user picks a doctor,
 * chemist and product through searchable dialogs and enters a quantity. Add then inserts a row
 * into the static rcpaDataArray, which RcpaAdapter shows and the user edits for competitor
 * details. Back and Submit check every row, then hand rcpaDataArray to DoctorFragment or
 * ChemistFragment, or post it through submit1 when neither route applies.
 */
package com.melratix.sanmedley.Fragment_Activity.RCPA_New;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import com.google.gson.JsonArray;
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
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.listener.RcpaAdapterInterface;
import com.melratix.sanmedley.model.RcpaClassNew;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.melratix.sanmedley.common.Dcrdatas.DCRCustName;
import static com.melratix.sanmedley.common.Dcrdatas.DCRTransid;
import static com.melratix.sanmedley.common.Dcrdatas.Rcpa_intent;
import static com.melratix.sanmedley.common.Dcrdatas.Rcpa_intent1;
import static com.melratix.sanmedley.common.Dcrdatas.Rcpa_intentmiss;
import static com.melratix.sanmedley.common.Dcrdatas.docid;
import static com.melratix.sanmedley.common.Dcrdatas.getIntent_id;
import static com.melratix.sanmedley.common.Dcrdatas.getMissed_intent_id;
import static com.melratix.sanmedley.common.Dcrdatas.getTagId;
import static com.melratix.sanmedley.common.Dcrdatas.rcpachemist;
import static com.melratix.sanmedley.common.Dcrdatas.rcpachemistid;
import static com.melratix.sanmedley.common.Dcrdatas.rcpaeditint;

public class Rcpa_new extends Fragment {

    EditText et_doc, et_che, et_pro, et_quan;
    Dcrdatas dcrdatas;
    ImageView iv_back, iv_arrow;
    Button btn_add, btn_submit;
    Resources resources;
    RecyclerView recyclerView;

    /**
     * Starts as an empty adapter and is replaced with a new instance on every populateAdapter
     * call. btn_add reads getDataArrayList from whichever instance is current, so edits typed into
     * the list rows are carried into the rebuilt row set.
     */
    RcpaAdapter rcpaAdapter = new RcpaAdapter();
    Context context;
    SQLite sqlite;
    APIInterface apiService;
    /**
     * doc_list and doc_listid are parallel: the name at index i belongs to the id at index i. A
     * picked name is turned into an id through this shared index. doc_list_new holds the "id~name"
     * pairs that Rcpa_intent "1" uses to find an id by name.
     */
    ArrayList<String> doc_list = new ArrayList<>();
    ArrayList<String> doc_list_new = new ArrayList<>();
    ArrayList<String> doc_listid = new ArrayList<>();
    /**
     * che_listnm is the list the chemist picker shows, and its search narrows it in place.
     * che_list_id keeps every parsed chemist object so the search can refill che_listnm. Both
     * lists hold the same JSONObject instances.
     */
    ArrayList<JSONObject> che_listnm = new ArrayList<>();
    ArrayList<JSONObject> che_list_id = new ArrayList<>();
    /**
     * Same split as the chemist lists: product_list is what the product picker shows and filters,
     * and product_listall is the source the filter copies from.
     */
    ArrayList<JSONObject> product_list = new ArrayList<>();
    ArrayList<JSONObject> product_listall = new ArrayList<>();
    /**
     * Static, so the rows outlive this fragment instance and are handed by reference to
     * DoctorFragment or ChemistFragment. Each element is one competitor line. In rows built here
     * from server or preference data, type 0 marks the first line of a chemist/product group and
     * type 1 marks each line after it. removeItem keeps that shape when a row is removed.
     */
    public static ArrayList<RcpaClassNew> rcpaDataArray = new ArrayList<>();
    String curval = null;
    RcpaAdapterInterface rcpaAdapterInterface;
    /**
     * Holds the ids, names and rate of the current selection. The picker dialogs, the text
     * watchers and the preload parsers write these values, and btn_add and the removal callback
     * read them.
     */
    String doctorName = "", strDocId = "", chemistName = "", strCheId = "", productName = "", strProId = "", productRate = "", quantity = "";
    public static String count = "";
    NestedScrollView nestedScrollView;
    TextView chm_cap, doc_cap;
    CardView carddoc;
    List<CustomerMe> CustomerMeList;
    /**
     * String forms of the Dcrdatas tag, intent and missed ids, compared against "1" and "2" to
     * choose where Back, Submit and a successful save go. They are captured once in onCreateView,
     * so a later change in Dcrdatas does not change the route.
     */
    String typevalue, tagcallid, missedid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rcpa_new, container, false);
        // The saved "language_string" preference chooses the locale, and "en" is used when it is
        // empty. selected changes the fragment's own resources. context and resources keep the
        // localized Resources that showAlertProduct later uses for its hint and header.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String getLanguage = sharedPreferences.getString("language_string", "");
        if (!getLanguage.equals("")) {
            selected(getLanguage);
            context = LocaleHelper.setLocale(getActivity(), getLanguage);
            resources = context.getResources();
        } else {
            selected("en");
            context = LocaleHelper.setLocale(getActivity(), "en");
            resources = context.getResources();
        }
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        dcrdatas = Dcrdatas.getInstance();
        et_doc = (EditText) view.findViewById(R.id.showdoc_rcpa);
        et_che = (EditText) view.findViewById(R.id.showche_rcpa);
        et_pro = (EditText) view.findViewById(R.id.showpro_rcpa);
        et_quan = (EditText) view.findViewById(R.id.et_rcpa_quan);
        btn_submit = (Button) view.findViewById(R.id.btn_rcpa_submit);
        iv_back = (ImageView) view.findViewById(R.id.back_btnrcpa);
        btn_add = (Button) view.findViewById(R.id.btn_addcomp_rcpa);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_rcpalist);
        iv_arrow = (ImageView) view.findViewById(R.id.img_spin_rcpa);
        chm_cap = (TextView) view.findViewById(R.id.chm_caption);
        doc_cap = (TextView) view.findViewById(R.id.lable);
        carddoc = (CardView) view.findViewById(R.id.card);
        nestedScrollView = view.findViewById(R.id.dcr_main_form);

        // These snapshots drive every later routing decision, including the one inside the
        // asynchronous save callback.
        typevalue = String.valueOf(getTagId());
        tagcallid = String.valueOf(getIntent_id());
        missedid = String.valueOf(getMissed_intent_id());

        doc_cap.setText(Shared_Preference_Common.getDrCapFromSP(getActivity()));
        chm_cap.setText(Shared_Preference_Common.getChmCapFromSP(getActivity()));

        et_doc.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getDrCapFromSP(getActivity()));
        et_che.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getChmCapFromSP(getActivity()));
        et_quan.setHint(getResources().getString(R.string.enter) + " " + getResources().getString(R.string.quantity));

        sqlite = new SQLite(getActivity());

        // Log_Values holds the login record as a JSON list of CustomerMe. Only its first element
        // is used later, for SFCode, DivisionCode and designation.
        Cursor cursor = sqlite.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        CustomerMeList = gson.fromJson(curval, type);
        // When rcpachee is 1 the doctor card is hidden and DCRCustName fills the chemist field.
        // Any other value shows the card and puts DCRCustName in the doctor field.
        if (Dcrdatas.rcpachee == 1) {
            carddoc.setVisibility(View.GONE);
            et_che.setText(DCRCustName);
        } else {
            carddoc.setVisibility(View.VISIBLE);
            et_doc.setText(DCRCustName);
        }


        // With a transaction id set and Rcpa_intent1 still "0", saved rows are fetched from the
        // server. The doctor route of Submit and a successful save set Rcpa_intent1 to "1", which
        // stops this reload on the next visit.
        if (!DCRTransid.equals("")) {
            if (Rcpa_intent1.equals("0"))
                todayCallRcpaDetails();
        }
        // A missed entry opened with tag 1 preloads rows from preference JSON, but only while
        // Rcpa_intentmiss is "0". Back and Submit on the doctor route set it to "1".
        if (getMissed_intent_id() == 1) {

            if (getTagId() == 1) {
                if (Dcrdatas.Rcpa_intentmiss.equalsIgnoreCase("0")) {
                    parseJsonmissedrcpa();
                }
            }
        }

        // The doctor master is cached under a key that ends in the stored sfcode. If that cache is
        // missing, empty or the text "null", each doctor list gets one empty entry instead of
        // staying empty.
        String strDoctor = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        if (strDoctor != null && !strDoctor.isEmpty() && !strDoctor.equals("null")) {
            parseJsonData(strDoctor);
        } else {
            doc_list.add("");
            doc_listid.add("");
            doc_list_new.add("");
        }

        String strchemist = "";
        // With no usable sfcode in preferences, the chemist cache key comes from the login record:
        // designation "MR" uses the user's own SFCode, and any other designation uses
        // Dcrdatas.missed_hqid. strchemist is still used by the chemist-id lookup further down.
        if (Shared_Preference_Common.getsfcodeFromSP(getActivity()).isEmpty() || Shared_Preference_Common.getsfcodeFromSP(getActivity()).equalsIgnoreCase("null") || Shared_Preference_Common.getsfcodeFromSP(getActivity()) == null || Shared_Preference_Common.getsfcodeFromSP(getActivity()).equalsIgnoreCase("")) {
            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                strchemist = getvalues("chemist_master_" + CustomerMeList.get(0).getSFCode());
            } else {
                strchemist = getvalues("chemist_master_" + Dcrdatas.missed_hqid);
            }
            if (strchemist != null && !strchemist.isEmpty() && !strchemist.equals("null")) {
                parseJsonDatachemist(strchemist);
            }


        } else {
            strchemist = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            if (strchemist != null && !strchemist.isEmpty() && !strchemist.equals("null")) {
                parseJsonDatachemist(strchemist);
            }
        }
        Log.e("test", "strchemist : " + strchemist);
        // The product master is cached under a single key with no sfcode suffix.
        String productval = getvalues("product_master");
        if (productval != null && !productval.isEmpty() && !productval.equals("null")) {
            parseJsonDatapro(productval);
        }
        Log.e("test", "productval : " + productval);
        Log.d("rcpa intent", Rcpa_intent);
        // On a chemist call the chemist id is resolved by a case-insensitive name match against
        // the cached master. A missing cache or one that does not parse as a JSON array leaves
        // the id unset.
        if (typevalue.equalsIgnoreCase("2") && strchemist != null) {
            String strchemistVal = et_che.getText().toString();
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(strchemist);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject userDetail = jsonArray.getJSONObject(i);

                    if (userDetail.getString("name").equalsIgnoreCase(strchemistVal)) {
                        strCheId = userDetail.getString("id");
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Rcpa_intent "1" locks the doctor field and hides the picker arrow. The doctor master is
        // parsed again so the id can be found for the name already shown.
        if (Rcpa_intent.equals("1")) {
            et_doc.setEnabled(false);
            iv_arrow.setVisibility(View.GONE);
            String strDoctorInt = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            if (strDoctorInt != null && !strDoctorInt.isEmpty() && !strDoctorInt.equals("null")) {
                parseJsonData(strDoctorInt);
            } else {
                doc_list.add("");
                doc_listid.add("");
                doc_list_new.add("");
            }
            // split("~") without a limit, so index 1 is the text between the first and second "~".
            // For example, "12~Alpha" with the field showing "Alpha" sets strDocId to "12".
            // Entries without "~", such as the empty placeholder, are skipped.
            for (int i = 0; i < doc_list_new.size(); i++) {
                if (doc_list_new.get(i).contains("~")) {
                    String[] splited = doc_list_new.get(i).split("~");
                    if (splited[1].equals(et_doc.getText().toString().trim())) {
                        strDocId = splited[0];
                        doctorName = splited[1];
                    }
                }
            }
        } else {
            et_doc.setEnabled(true);
            iv_arrow.setVisibility(View.VISIBLE);
        }

        // Rcpa_intent "2" locks the chemist field and stores its text in the static rcpachemist.
        // rcpachemistid is then set from the last che_listnm entry whose name equals that text
        // exactly.
        if (Rcpa_intent.equals("2")) {
            et_che.setEnabled(false);
            iv_arrow.setVisibility(View.GONE);
            rcpachemist = et_che.getText().toString();
            String strchemistInt = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            if (strchemistInt != null && !strchemistInt.isEmpty() && !strchemistInt.equals("null")) {
                parseJsonDatachemist(strchemistInt);
            } else {
                che_listnm.clear();
                che_list_id.clear();
            }
            for (int i = 0; i < che_listnm.size(); i++) {
                if (che_listnm.get(i).optString("name").equals(et_che.getText().toString())) {
                    rcpachemistid = che_listnm.get(i).optString("id");
                }
            }
        } else {
            // When the chemist field is editable, it is refilled from the static rcpachemist so a
            // chemist chosen earlier is still shown.
            et_che.setEnabled(true);
            iv_arrow.setVisibility(View.VISIBLE);
            if (!rcpachemist.equals("")) {
                et_che.setText(rcpachemist);
            } else {
                et_che.setText("");
            }
        }
        // When rows already exist for the current docid, the form fields are filled from row 0 and
        // the list is rebuilt. The row at index j only decides whether that happens.
        if (rcpaDataArray.size() > 0) {
            for (int j = 0; j < rcpaDataArray.size(); j++) {
                if (rcpaDataArray.get(j).getDoctorId().equalsIgnoreCase(docid)) {
                    et_che.setText(rcpaDataArray.get(0).getChemistName());
                    et_pro.setText(rcpaDataArray.get(0).getChemistProductName());
                    et_quan.setText(rcpaDataArray.get(0).getChemistQuantity());
                    populateAdapter();
                }
            }
        }

        et_doc.setOnClickListener(v -> showalertdoc());

        // The chemist picker opens only after a doctor is shown, and the product picker below only
        // after a chemist is shown. This keeps the selections in doctor, chemist, product order.
        et_che.setOnClickListener(v -> {
            if (et_doc.getText().toString().equals("")) {
                Toast.makeText(getActivity(), getResources().getString(R.string.select) + " " + Shared_Preference_Common.getDrCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();
            } else
                showalertche();
        });
        // Keeps the chemistName field equal to whatever the chemist box holds, including text
        // typed by hand rather than picked.
        et_che.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                chemistName = et_che.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_pro.setOnClickListener(v -> {

            if (et_che.getText().toString().equals("")) {
                Toast.makeText(getActivity(), getResources().getString(R.string.select) + " " + Shared_Preference_Common.getChmCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();
            } else
                showAlertProduct();

        });

        et_pro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                productName = et_pro.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Adds a new top row for the current selection after checking the form and every existing
        // row. The new row goes to index 0, so the newest chemist/product sits first in the list.
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dcrdatas.hideKeyboard(requireActivity());
                // These locals shadow the fields of the same names, so the new row takes the
                // chemist and product text on screen. The ids still come from the strCheId and
                // strProId fields.
                String chemistName = et_che.getText().toString();
                String productName = et_pro.getText().toString();
                String quantity1 = et_quan.getText().toString();

                boolean isValidField = false;
                boolean isDuplicate = false;

                // Fields are checked in screen order, and only the first empty one is reported.
                // The doctor is required only when rcpachee is 0, the case where the doctor card
                // is visible.
                if (et_doc.getText().toString().equalsIgnoreCase("") && Dcrdatas.rcpachee == 0) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.select) + " " + Shared_Preference_Common.getDrCapFromSP(requireActivity()), Toast.LENGTH_SHORT).show();
                    isValidField = false;
                } else if (et_che.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.select) + " " + Shared_Preference_Common.getChmCapFromSP(requireActivity()), Toast.LENGTH_SHORT).show();
                    isValidField = false;
                } else if (et_pro.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.select) + " " + getResources().getString(R.string.productcap), Toast.LENGTH_SHORT).show();
                    isValidField = false;
                } else if (et_quan.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.enter) + " " + getResources().getString(R.string.quantity), Toast.LENGTH_SHORT).show();
                    isValidField = false;
                } else {
                    isValidField = true;

                    // A new row is allowed only when every existing row has a competitor brand,
                    // product and quantity. The first incomplete row is scrolled into view and the
                    // loop stops there, so isValidField is true only if no row failed.
                    if (rcpaDataArray.size() > 0) {
                        for (int i = 0; i < rcpaDataArray.size(); i++) {

                            if (rcpaDataArray.get(i).getCompetitorBrandName().equals("")) {
                                rcpaAdapterInterface.scrollTo(i);
                                isValidField = false;
                                Toast.makeText(getActivity(), getResources().getString(R.string.sclt_comp_brand), Toast.LENGTH_SHORT).show();
                                break;
                            } else if (rcpaDataArray.get(i).getCompetitorProduct().equals("")) {

                                rcpaAdapterInterface.scrollTo(i);
                                isValidField = false;
                                Toast.makeText(getActivity(), getResources().getString(R.string.sclt_comp_prd), Toast.LENGTH_SHORT).show();
                                break;
                            } else if (rcpaDataArray.get(i).getCompetitorQuantity().equals("")) {

                                rcpaAdapterInterface.scrollTo(i);
                                isValidField = false;
                                Toast.makeText(getActivity(), getResources().getString(R.string.ent_prd), Toast.LENGTH_SHORT).show();
                                break;
                            } else {
                                isValidField = true;
                            }
                        }
                    }
                }

                // Chemist text and product name are compared case-insensitively. For example,
                // "Alpha Chem" with "Tab X" matches an existing "alpha chem" with "TAB X", and the
                // row is refused.
                if (isValidField) {

                    if (rcpaDataArray.size() > 0) {

                        for (int j = 0; j < rcpaDataArray.size(); j++) {
                            if (rcpaDataArray.get(j).getChemistName().equalsIgnoreCase(chemistName) && rcpaDataArray.get(j).getChemistProductName().equalsIgnoreCase(productName)) {
                                isDuplicate = true;
                                Toast.makeText(getActivity(), "Product of this chemist is already selected ", Toast.LENGTH_SHORT).show();
                                break;
                            } else {
                                isDuplicate = false;
                            }
                        }
                    }

                    if (!isDuplicate) {

                        // The adapter's list is copied first because it may hold the user's edits.
                        // Copying before the clear also keeps the source intact when adapter and
                        // rcpaDataArray are the same list.
                        ArrayList<RcpaClassNew> updateClassNewArrayList = new ArrayList<>();

                        ArrayList<RcpaClassNew> get = rcpaAdapter.getDataArrayList();
                        updateClassNewArrayList.addAll(get);

                        rcpaDataArray.clear();
                        rcpaDataArray.addAll(updateClassNewArrayList);

                        RcpaClassNew rcpaclass = new RcpaClassNew(0, doctorName, strDocId, chemistName, strCheId, productName, strProId, quantity1, productRate);
                        rcpaDataArray.add(0, rcpaclass);
                        populateAdapter();
                    }


                }
            }
        });

        // Back with no rows simply leaves to the fragment matching rcpachee. With rows, every row
        // must be complete before leaving, using the same checks as Add.
        iv_back.setOnClickListener(v -> {
            boolean isYes = false;
            if (rcpaDataArray.size() > 0) {

                for (int i = 0; i < rcpaDataArray.size(); i++) {
                    if (rcpaDataArray.get(i).getCompetitorBrandName().isEmpty()) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.entr_comp_brand), Toast.LENGTH_SHORT).show();
                        isYes = false;
                        rcpaAdapterInterface.scrollTo(i);
                        break;
                    } else if (rcpaDataArray.get(i).getCompetitorProduct().isEmpty()) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.entr_comp_prd), Toast.LENGTH_SHORT).show();
                        isYes = false;
                        rcpaAdapterInterface.scrollTo(i);
                        break;
                    } else if (rcpaDataArray.get(i).getCompetitorQuantity().isEmpty()) {

                        Toast.makeText(getActivity(), getResources().getString(R.string.enter) + " Competitor " + getResources().getString(R.string.quantity), Toast.LENGTH_SHORT).show();
                        isYes = false;
                        rcpaAdapterInterface.scrollTo(i);
                        break;
                    } else {
                        isYes = true;
                    }
                }

            } else {
                // Resets rcpaeditint and clears the chemist and product fields before leaving, so
                // stale text is not shown on return.
                rcpaeditint = 0;
                et_che.getText().clear();
                et_pro.getText().clear();
                if (Dcrdatas.rcpachee == 0) {
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DoctorFragment()).commit();
                } else if (Dcrdatas.rcpachee == 1) {
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new ChemistFragment()).commit();
                }
            }


            // isYes ends true only when no row broke the loop. The doctor route is tested first,
            // so typevalue "2" with missedid "1" still goes to DoctorFragment. When no snapshot is
            // "1" or "2", the rows are posted through submit1.
            if (isYes) {
                if (typevalue.equals("1") || tagcallid.equals("1") || missedid.equals("1")) {
                    rcpaeditint = 0;
                    Rcpa_intentmiss = "1";
                    et_che.getText().clear();
                    et_pro.getText().clear();
                    // Only the reference is assigned, so DoctorFragment shares this same list. A
                    // later clear of rcpaDataArray also empties its copy.
                    DoctorFragment.rcpaArrayDcrDoctor = rcpaDataArray;
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DoctorFragment()).commit();
                } else if (typevalue.equals("2") || tagcallid.equals("2") || missedid.equals("2")) {
                    et_che.getText().clear();
                    et_pro.getText().clear();
                    ChemistFragment.rcpaArrayDcrChemist = rcpaDataArray;
                    ChemistFragment.backFromRcpa = true;
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new ChemistFragment()).commit();
                } else {
                    submit1();

                }
            }
        });

        // Differs from Back in three ways: the top form must be complete, at least one row must
        // exist, and the doctor route also sets Rcpa_intent1 to "1" so onCreateView does not
        // reload rows from the server next time.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (et_doc.getText().toString().equalsIgnoreCase("") && Dcrdatas.rcpachee == 0) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.select) + " " + Shared_Preference_Common.getDrCapFromSP(requireActivity()), Toast.LENGTH_SHORT).show();

                } else if (et_che.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.select) + " " + Shared_Preference_Common.getChmCapFromSP(requireActivity()), Toast.LENGTH_SHORT).show();

                } else if (et_pro.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.select) + " " + getResources().getString(R.string.productcap), Toast.LENGTH_SHORT).show();

                } else if (et_quan.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.enter) + " " + getResources().getString(R.string.quantity), Toast.LENGTH_SHORT).show();

                } else {
                    boolean isYes = false;
                    // An empty row list is refused with a message rather than treated as complete.
                    if (rcpaDataArray.size() > 0) {

                        for (int i = 0; i < rcpaDataArray.size(); i++) {
                            if (rcpaDataArray.get(i).getCompetitorBrandName().isEmpty()) {
                                Toast.makeText(getActivity(), getResources().getString(R.string.sclt_comp_brand), Toast.LENGTH_SHORT).show();

                                rcpaAdapterInterface.scrollTo(i);

                                isYes = false;
                                break;
                            } else if (rcpaDataArray.get(i).getCompetitorProduct().isEmpty()) {
                                Toast.makeText(getActivity(), getResources().getString(R.string.sclt_comp_prd), Toast.LENGTH_SHORT).show();

                                rcpaAdapterInterface.scrollTo(i);

                                isYes = false;
                                break;
                            } else if (rcpaDataArray.get(i).getCompetitorQuantity().isEmpty()) {

                                rcpaAdapterInterface.scrollTo(i);


                                Toast.makeText(getActivity(), getResources().getString(R.string.enter) + "Competitor " + getResources().getString(R.string.quantity), Toast.LENGTH_SHORT).show();

                                isYes = false;
                                break;
                            } else {
                                isYes = true;
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.add_atlease_one_comp), Toast.LENGTH_SHORT).show();
                        isYes = false;
                    }

                    if (isYes) {
                        if (typevalue.equals("1") || tagcallid.equals("1") || missedid.equals("1")) {
                            Rcpa_intent1 = "1";
                            Rcpa_intentmiss = "1";
                            rcpaeditint = 0;
                            et_che.getText().clear();
                            et_pro.getText().clear();
                            DoctorFragment.rcpaArrayDcrDoctor = rcpaDataArray;
                            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DoctorFragment()).commit();
                        } else if (typevalue.equals("2") || tagcallid.equals("2") || missedid.equals("2")) {
                            et_che.getText().clear();
                            et_pro.getText().clear();
                            ChemistFragment.rcpaArrayDcrChemist = rcpaDataArray;
                            ChemistFragment.backFromRcpa = true;
                            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new ChemistFragment()).commit();
                        } else {
                            submit1();

                        }
                    }


                }
            }
        });

        // Used only by the validation loops in Add, Back and Submit to bring a failing row into
        // view. It is assigned before the view is returned, so it is set before any click can
        // reach it.
        rcpaAdapterInterface = new RcpaAdapterInterface() {
            @Override
            public void addNewItem(ArrayList<RcpaClassNew> rcpaAdapterArrayList, int position) {

            }

            @Override
            public void scrollTo(int position) {
                // The target offset is the RecyclerView's top within the scroll content plus the
                // child row's top. For example, a list at 400 px with a row at 250 px scrolls to
                // 650.
                final View v = recyclerView.getChildAt(position);
                final float Y = recyclerView.getY();
                final float cY = v.getY();
                final float y = Y + cY ;
                // Posting runs the scroll after pending layout. fling(0) keeps an ongoing fling
                // from carrying the view past the target. The row's linear_rcpa_edit view is then
                // marked selected.
                nestedScrollView.post(() -> {
                    nestedScrollView.fling(0);
                    nestedScrollView.smoothScrollTo(0, (int) y);
                    recyclerView.getChildAt(position).findViewById(R.id.linear_rcpa_edit).setSelected(true);
                });

            }

            @Override
            public void removeItem(ArrayList<RcpaClassNew> rcpaAdapterArrayList, int position) {

            }
        };


        return view;
    }

    /**
     * Builds a Locale from the language code and writes it into the fragment's Resources
     * configuration, so later getResources lookups use that language.
     */
    public void selected(String selected_language) {
        Locale locale;
        locale = new Locale(selected_language);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }

    /**
     * Posts every row in rcpaDataArray to the "dcr/save" action. A non-cancelable progress dialog
     * stays up until a response, a failure, no network or an exception dismisses it. On a success
     * flag it routes the user by the same snapshots as Back and Submit.
     */
    public void submit1() {
        try {
            final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            apiService = APIClient.getClient(requireActivity()).create(APIInterface.class);
            String USERNAME = Shared_Preference_Common.getusernameFromSP(requireActivity());
            Log.d("USERNAME", USERNAME);

            // The login record is read again here so the sfCode and divisionCode query values
            // reflect the stored login at send time.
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
                JSONObject jsonObject = new JSONObject();

                // The body has the shape {"RCPAEntry":[entry,...]}. Each entry carries doctor,
                // chemist and our product fields plus a "compats" array of its competitor lines.
                JSONArray mJSONArray = new JSONArray();

                for (int i = 0; i < rcpaDataArray.size(); i++) {
                    JSONObject jsonObject1 = new JSONObject();

                    jsonObject1.put("doc_id", rcpaDataArray.get(i).doctorId);
                    jsonObject1.put("doc_name", rcpaDataArray.get(i).doctorName);
                    jsonObject1.put("chemist_id", rcpaDataArray.get(i).chemistId);
                    jsonObject1.put("chemist_name", rcpaDataArray.get(i).chemistName);
                    jsonObject1.put("obid", rcpaDataArray.get(i).chemistProductId);
                    jsonObject1.put("obname", rcpaDataArray.get(i).chemistProductName);
                    // These four values identify the chemist/product group, and the inner loop
                    // collects competitors from every row that equals all four.
                    String chemistIdValue = rcpaDataArray.get(i).chemistId;
                    String chemistNameValue = rcpaDataArray.get(i).chemistName;
                    String chemistProductNameValue = rcpaDataArray.get(i).chemistProductName;
                    String chemistProductIdValue = rcpaDataArray.get(i).chemistProductId;
                    jsonObject1.put("obqty", rcpaDataArray.get(i).chemistQuantity);
                    jsonObject1.put("obprice", rcpaDataArray.get(i).ourProductRate);
                    jsonObject1.put("obamount", "");
                    // An empty rate or quantity counts as 0. For example, quantity "5" and rate
                    // "12.5" give tamount 62.5, and an empty rate gives 0. Text that is not a
                    // number throws, and the outer catch dismisses the dialog without sending.
                    double ourProductRate;
                    double total = 0;
                    if (!rcpaDataArray.get(i).getOurProductRate().equals("")) {
                        ourProductRate = Double.parseDouble(rcpaDataArray.get(i).getOurProductRate());
                    } else {
                        ourProductRate = 0;
                    }

                    int chemistQuantity;
                    if (!rcpaDataArray.get(i).getChemistQuantity().equals("")) {
                        chemistQuantity = Integer.parseInt(rcpaDataArray.get(i).getChemistQuantity());
                    } else {
                        chemistQuantity = 0;
                    }
                    total = chemistQuantity * ourProductRate;
                    jsonObject1.put("tamount", total);
                    // For rows A1, A2, B where A1 and A2 share chemist and product, entry A gets
                    // two compats and the outer loop then continues at B, giving two entries.
                    JSONArray subMArray = new JSONArray();

                    for (int j = 0; j < rcpaDataArray.size(); j++) {

                        if (chemistIdValue.equals(rcpaDataArray.get(j).chemistId)) {
                            if (chemistNameValue.equals(rcpaDataArray.get(j).chemistName)) {
                                if (chemistProductNameValue.equals(rcpaDataArray.get(j).chemistProductName)) {
                                    if (chemistProductIdValue.equals(rcpaDataArray.get(j).chemistProductId)) {
                                        JSONObject jsonObject2 = new JSONObject();
                                        jsonObject2.put("comptid", rcpaDataArray.get(j).getCompetitorBrandId());
                                        jsonObject2.put("comptname", rcpaDataArray.get(j).getCompetitorBrandName());
                                        jsonObject2.put("comptbqty", rcpaDataArray.get(j).getCompetitorQuantity());
                                        jsonObject2.put("comptpbid", rcpaDataArray.get(j).getCompetitorProductId());
                                        jsonObject2.put("comptpname", rcpaDataArray.get(j).getCompetitorProduct());
                                        // When the rcpa extra preference is "0", competitor reason
                                        // id, reason and remarks are sent. Otherwise they go as
                                        // empty strings, while the competitor rate is sent in both
                                        // cases.
                                        if (Shared_Preference_Common.getrcpaextraFromSP(requireActivity()).equals("0")) {
                                            jsonObject2.put("compreasonid", rcpaDataArray.get(j).getCompetitorReasonId());
                                            jsonObject2.put("compreason", rcpaDataArray.get(j).getCompetitorReason());
                                            jsonObject2.put("comptbprice", rcpaDataArray.get(j).getCompetitorRate());
                                            jsonObject2.put("compremarks", rcpaDataArray.get(j).getRemarks());
                                        } else {
                                            jsonObject2.put("compreasonid", "");
                                            jsonObject2.put("compreason", "");
                                            jsonObject2.put("comptbprice", rcpaDataArray.get(j).getCompetitorRate());
                                            jsonObject2.put("compremarks", "");

                                        }
                                        // The unit is sent only when the unit preference is "0",
                                        // and is an empty string otherwise.
                                        if (Shared_Preference_Common.getSp_RCPA_unit_nd(requireActivity()).equals("0")) {
                                            jsonObject2.put("compunit", rcpaDataArray.get(j).getUnit());
                                        } else {
                                            jsonObject2.put("compunit", "");
                                        }

                                        // Comp Total
                                        double competitorRate;
                                        // Works like tamount. For example, competitor quantity "3"
                                        // at rate "10" gives comptbamount 30.0, and empty values
                                        // count as 0.
                                        if (!rcpaDataArray.get(j).getCompetitorRate().equals("")) {
                                            competitorRate = Double.parseDouble(rcpaDataArray.get(j).getCompetitorRate());
                                        } else {
                                            competitorRate = 0;
                                        }
                                        int competitorQty;
                                        if (!rcpaDataArray.get(j).getCompetitorQuantity().equals("")) {
                                            competitorQty = Integer.parseInt(rcpaDataArray.get(j).getCompetitorQuantity());
                                        } else {
                                            competitorQty = 0;
                                        }
                                        double compTotal = competitorQty * competitorRate;

                                        jsonObject2.put("comptbamount", compTotal);
                                        subMArray.put(jsonObject2);
                                        // rows already grouped under this entry are skipped by the outer loop
                                        i = j;
                                    }
                                }
                            }
                        }


                    }
                    jsonObject1.put("compats", subMArray);
                    mJSONArray.put(jsonObject1);
                }

                jsonObject.put("RCPAEntry", mJSONArray);
                Log.e("test", "jsonObject : " + jsonObject);


                // The route and identity travel as query parameters, and the JSON text goes as the
                // body. sfCode and divisionCode come from the first login record.
                Map<String, String> QryStr = new HashMap<>();
                QryStr.put("axn", "dcr/save");
                QryStr.put("sfCode", CustomerMeList.get(0).getSFCode());
                QryStr.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                QryStr.put("username", USERNAME);

                Log.e("baseurl", AppConfig.getBaseurl());


                System.out.println("QStrmap" + QryStr.toString());
                Call<JsonObject> call = apiService.getDataAsJObj(AppConfig.getBaseurl(), QryStr, jsonObject.toString());
                // Without an active network the call is never enqueued, and the dialog is
                // dismissed with no message.
                if (isNetworkConnected()) {
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            Log.d("rcpa_Success", String.valueOf(response.body()));
                            Log.d("rcpa_successvalue", response.toString());
                            // Only 200 and 201 are read. Any other code only dismisses the dialog.
                            // Retrofit delivers this callback on the main thread, so the fragment
                            // transactions and toasts here run on the UI thread.
                            if (response.code() == 200 || response.code() == 201) {
                                Log.d("rcpacall:Res", response.body().toString());
                                JSONObject jsonObject1 = null;
                                try {
                                    jsonObject1 = new JSONObject(response.body().toString());
                                    System.out.println("Response" + response.body().toString());
                                    // A true "success" flag routes the user: doctor first, then
                                    // chemist, and otherwise HomeActivity is started. A false flag
                                    // shows the server's "Msg" text instead.
                                    if (jsonObject1.getBoolean("success")) {

                                        if (typevalue.equals("1") || tagcallid.equals("1") || missedid.equals("1")) {
                                            Rcpa_intent1 = "1";
                                            rcpaeditint = 0;
                                            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DoctorFragment()).commit();
                                            Toast.makeText(getActivity(), getResources().getString(R.string.rcpa_success), Toast.LENGTH_SHORT).show();
                                        } else if (typevalue.equals("2") || tagcallid.equals("2") || missedid.equals("2")) {
                                            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new ChemistFragment()).commit();
                                            Toast.makeText(getActivity(), getResources().getString(R.string.rcpa_success), Toast.LENGTH_SHORT).show();
                                        } else {
                                            Intent gotohomepage = new Intent(getActivity(), HomeActivity.class);
                                            startActivity(gotohomepage);
                                            Toast.makeText(getActivity(), getResources().getString(R.string.rcpa_success), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), jsonObject1.getString("Msg"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }

                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            // A transport failure only dismisses the dialog and logs; the user
                            // stays on the form with rows intact.
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            Log.d("rcpaReponse TAG", "onFailure : " + t.toString());
                        }
                    });
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();

                    }

                }

            } catch (Exception ex) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                ex.printStackTrace();
                Log.d("Exception : ", ex.toString());
            }
        } catch (Exception e) {
            Log.d("Item Detailsinput1", e.toString());
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns the Master_Sync_Values column of the first row stored for the key, or null when
     * there is no row. Callers treat null, empty and the text "null" as no data.
     */
    public String getvalues(String mastersync) {
        String strData = null;

        Cursor c = sqlite.getAllMasterSyncData(mastersync);
        if (c.moveToFirst()) {
            strData = c.getString(c.getColumnIndex("Master_Sync_Values"));
            Log.d("feedbackreport", mastersync);

        }
        c.close();
        return strData;
    }


    /**
     * Fills product_list with products whose id has not been seen, and appends the same objects to
     * product_listall. A JSON error stops parsing and keeps what was added so far.
     */
    private void parseJsonDatapro(String str) {

        try {
            product_list.clear();
            String strprolist = "";
            JSONArray jsonArray = new JSONArray(str);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject userDetail = jsonArray.getJSONObject(i);
                // Seen ids are kept as "id,id," text and searched with commas on both sides, so
                // whole ids are matched. With "3,7," the id "7" is found and skipped, while "77"
                // is not found and is added.
                if (("," + strprolist).indexOf("," + userDetail.optString("id") + ",") < 0) {
                    product_list.add(userDetail);
                    product_listall.add(userDetail);
                    strprolist = strprolist + userDetail.optString("id") + ",";
                }
                // The list is re-sorted by lower-cased name after each element, so it ends up
                // sorted once the loop finishes. product_listall keeps the master's order.
                sortlist(product_list);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * doc_list and doc_listid are deduplicated together by "id~name" pair. doc_list_new keeps every "id~name" pair
     * for looking up an id by name.
     */
    private void parseJsonData(String str) {

        try {
            doc_list.clear();
            doc_listid.clear();
            doc_list_new.clear();
            JSONArray jsonArray = new JSONArray(str);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject userDetail = jsonArray.getJSONObject(i);

                String id = userDetail.optString("id");
                String name = userDetail.optString("name");

                doc_list.add(name);
                doc_listid.add(id);
                doc_list_new.add(id + "~" + name);
            }

            // LinkedHashSet drops repeated "id~name" pairs and keeps first-seen order. A name that
            // appears with two different ids therefore stays twice in doc_list.
            LinkedHashSet<String> listTemp = new LinkedHashSet<>(doc_list_new);
            doc_list.clear();
            doc_listid.clear();
            for (String pair : listTemp) {
                // Limit 2 splits only at the first "~", so a name that itself contains "~" stays
                // whole.
                String[] parts = pair.split("~", 2);
                doc_listid.add(parts[0]);
                doc_list.add(parts[1]);
            }
            Log.d("DOC11", String.valueOf(doc_list.size()));


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same id-based de-duplication as the product parser. che_listnm is sorted for display, while
     * che_list_id keeps master order and is the source for the picker's search.
     */
    private void parseJsonDatachemist(String str) {

        try {
            JSONArray jsonArray = new JSONArray(str);
            che_listnm.clear();
            che_list_id.clear();
            String strchemistlist = "";

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject userDetail = jsonArray.getJSONObject(i);
                if (("," + strchemistlist).indexOf("," + userDetail.optString("id") + ",") < 0) {
                    che_listnm.add(userDetail);
                    che_list_id.add(userDetail);
                    strchemistlist = strchemistlist + userDetail.optString("id") + ",";
                }
                sortlist(che_listnm);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows doc_list in a searchable dialog. Picking a name sets the doctor field and strDocId,
     * and clears chemist, product and quantity because they belonged to the previous doctor.
     */
    public void showalertdoc() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogview = inflater.inflate(R.layout.dailog_searchablelist, null);
        dialogBuilder.setView(dialogview);

        dialogBuilder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        EditText edittext = (EditText) dialogview.findViewById(R.id.et_productsearch_alert);
        ListView listView = (ListView) dialogview.findViewById(R.id.dailogrv_list);
        edittext.setHint(getResources().getString(R.string.search) + "..... ");
        // ArrayAdapter filters its own copy of doc_list, so the search never changes doc_list
        // itself.
        ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_1, doc_list);
        listView.setAdapter(adapter);
        AlertDialog alertDialog = dialogBuilder.create();
        edittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                adapter.getFilter().filter(s);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Works with both filtered and unfiltered lists because the id is found by the
                // name's index in doc_list. If two entries share a name, the last match sets
                // strDocId.
                Object o = listView.getItemAtPosition(position);
                String str = o.toString();

                doctorName = str;
                if (!str.equals("")) {
                    for (int i = 0; i < doc_list.size(); i++) {
                        if (str.equals(doc_list.get(i))) {
                            et_doc.setText(str);
                            strDocId = doc_listid.get(i);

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

    /**
     * Shows che_listnm with a name search. Picking a chemist sets its display text, name, id and
     * clears the product and quantity, because a product belongs to one chemist selection.
     */
    public void showalertche() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogview = inflater.inflate(R.layout.dailog_searchablelist, null);
        dialogBuilder.setView(dialogview);

        EditText edittext = (EditText) dialogview.findViewById(R.id.et_productsearch_alert);
        TextView tv1 = (TextView) dialogview.findViewById(R.id.tv_searchheader);
        ListView listView = (ListView) dialogview.findViewById(R.id.dailogrv_list);
        edittext.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getChmCapFromSP(getActivity()));
        tv1.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getChmCapFromSP(getActivity()));

        dialogBuilder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                edittext.getText().clear();
                dialog.dismiss();
            }
        });
        // The adapter is given che_listnm itself, so refilling that list and calling
        // notifyDataSetChanged updates the dialog.
        cuslistadapter adapter = new cuslistadapter(getActivity(), che_listnm, 0, "RCPA");
        listView.setAdapter(adapter);
        AlertDialog alertDialog = dialogBuilder.create();
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Each keystroke rebuilds che_listnm from che_list_id by case-insensitive
                // "contains". Clearing the text matches every entry and restores the full list,
                // though in che_list_id's master order rather than sorted.
                che_listnm.clear();

                for (JSONObject hqJson : che_list_id) {
                    try {
                        if (hqJson.getString("name").toLowerCase().contains(s.toString().toLowerCase())) {
                            che_listnm.add(hqJson);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // che_listnm holds the filtered view, so the position maps straight to the object
                // that was tapped.
                JSONObject obj = che_listnm.get(position);
                try {
                    // The shown text is "name - town_name". Objects without "town_name" throw, and
                    // the field is left unchanged.
                    et_che.setText(obj.getString("name") + " - " + obj.getString("town_name"));
                    chemistName = obj.getString("name") + " - " + obj.getString("town_name");
                    strCheId = obj.getString("id");
                    et_pro.setText("");
                    et_quan.setText("");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Clearing the search before closing refills che_listnm, so the next dialog and
                // later id lookups see every chemist.
                edittext.getText().clear();
                alertDialog.cancel();
            }
        });

        alertDialog.show();

    }



    /**
     * Product picker built like the chemist one over product_list and product_listall. It cannot
     * be dismissed by tapping outside or pressing back, only by Close or a pick.
     */
    public void showAlertProduct() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialogview = inflater.inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogview);
        builder.setCancelable(false);

        EditText edt_srch = dialogview.findViewById(R.id.et_productsearch_alert);
        TextView tv_header = (TextView) dialogview.findViewById(R.id.tv_searchheader);
        TextView refree = (TextView) dialogview.findViewById(R.id.refree);


        builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                edt_srch.getText().clear();
                dialog.dismiss();
            }
        });
        // Uses the resources field set in onCreateView, so the header and hint follow the saved
        // language.
        edt_srch.setHint(resources.getString(R.string.srch_product));
        tv_header.setText(resources.getString(R.string.sclt_product));
        refree.setVisibility(View.GONE);

        ListView listView = (ListView) dialogview.findViewById(R.id.dailogrv_list);

        cuslistadapter adapter = new cuslistadapter(getActivity(), product_list, 0, "0");
        listView.setAdapter(adapter);
        AlertDialog alertDialog = builder.create();
        edt_srch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Rebuilds product_list from product_listall on each keystroke, matching names
                // case-insensitively, and refreshes the dialog.
                product_list.clear();
                for (JSONObject hqJson : product_listall) {
                    try {
                        if (hqJson.getString("name").toLowerCase().contains(s.toString().toLowerCase())) {
                            product_list.add(hqJson);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject obj = product_list.get(position);
                try {
                    et_pro.setText(obj.getString("name"));
                    productName = obj.getString("name");
                    strProId = obj.getString("id");
                    // DRate becomes productRate, which a new row sends as obprice and uses to
                    // compute tamount. A product without "DRate" throws here after the name and id
                    // are already set.
                    productRate = obj.getString("DRate");
                    et_quan.setText("");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                edt_srch.getText().clear();
                alertDialog.cancel();
            }
        });

        alertDialog.show();

    }

    /**
     * Reports only whether the system has an active network, not whether it can reach the server.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = cm.getActiveNetworkInfo();
        return networkinfo != null;
    }


    /**
     * Sorts in place by lower-cased "name". For example, "beta" and "Alpha" end up as "Alpha",
     * "beta".
     */
    public void sortlist(ArrayList<JSONObject> listdoctor) {

        Collections.sort(listdoctor, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject p1, JSONObject p2) {
                try {
                    return p1.getString("name").toLowerCase().compareTo(p2.getString("name").toLowerCase()); // To compare string values
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An object without "name" compares as equal to anything.
                return 0;
            }
        });
    }

    /**
     * Asks the server for saved rows of the current transaction and fills the form from them. The
     * query carries "table/list", the login's SFCode and the DCRTransid and DCRTransids values.
     * The body names the "rcpadetail_new" table and an ordering. An error before the call only
     * shows a toast.
     */
    public void todayCallRcpaDetails() {

        try {
            String arc = Dcrdatas.DCRTransid;
            String arc_dt = Dcrdatas.DCRTransids;
            SQLite sqLite = new SQLite(getActivity());
            Cursor cursor = sqLite.FetchLoginDetails();
            String curval = null;
            List<CustomerMe> CustomerMeList;
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();

            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            CustomerMeList = gson.fromJson(curval, type);

            Date currentTime = Calendar.getInstance().getTime();
            System.out.println("Current time => " + currentTime);
            new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
            APIInterface apiService = APIClient.getClient(getActivity()).create(APIInterface.class);

            Map<String, String> QryStr = new HashMap<>();
            QryStr.put("axn", "table/list");
            QryStr.put("sfCode", CustomerMeList.get(0).getSFCode());
            QryStr.put("arc", arc);
            QryStr.put("arc_dt", arc_dt);

            JSONObject paramObject = new JSONObject();
            try {

                paramObject.put("tableName", "rcpadetail_new");
                paramObject.put("orderBy", "[\"name asc\"]");

                Log.d("doctor", paramObject.toString());

                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                Log.e("test", "QryParam -- " + QryStr.toString());
                Log.e("test", "paramObject -- " + paramObject.toString());

                AppConfig.getInstance(getActivity());
                Call<JsonArray> call = apiService.getDataAsJArray(AppConfig.getBaseurl(),
                        QryStr,
                        paramObject.toString());

                // The callback runs on the main thread after onCreateView has returned, so the
                // master lists the parser matches against are already filled. Only 200 and 201
                // reach the parser; other codes and failures are just logged.
                call.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());

                            parseJsonDataTodayRcpaData(response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");

                        }

                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("todaycall:Failure", t.toString());

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception ex) {
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Replaces rcpaDataArray with one row for each competitor of each server entry, then fills the
     * form from the first row. Any error, including an empty result, is caught after the list has
     * already been rebuilt.
     */
    public void parseJsonDataTodayRcpaData(String strlistData) {
        rcpaDataArray.clear();
        try {
            JSONArray jsonarray = new JSONArray(strlistData);
            String oldStringDocId = "";
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonObject = jsonarray.getJSONObject(i);
                // RcpaComp is read as text and parsed again as an array. An entry with no
                // competitors adds no rows.
                JSONArray jsonArray1 = new JSONArray(jsonObject.getString("RcpaComp"));
                for (int k = 0; k < jsonArray1.length(); k++) {
                    RcpaClassNew rcpaclass = new RcpaClassNew();
                    JSONObject jsonObjectCompItem = jsonArray1.getJSONObject(k);
                    rcpaclass.setDoctorName(jsonObject.getString("DrName"));
                    rcpaclass.setDoctorId(jsonObject.getString("DrCode"));
                    rcpaclass.setChemistName(jsonObject.getString("ChmName"));
                    rcpaclass.setChemistId(jsonObject.getString("ChmCode"));
                    rcpaclass.setChemistProductId(jsonObject.getString("OPCode"));
                    rcpaclass.setChemistProductName(jsonObject.getString("OPName"));
                    rcpaclass.setChemistQuantity(jsonObject.getString("OPQty"));
                    rcpaclass.setOurProductRate(jsonObject.getString("OPRate"));
                    rcpaclass.setCompetitorBrandId(jsonObjectCompItem.getString("CompCode"));
                    rcpaclass.setCompetitorBrandName(jsonObjectCompItem.getString("CompName"));
                    rcpaclass.setCompetitorProductId(jsonObjectCompItem.getString("CompPCode"));
                    rcpaclass.setCompetitorProduct(jsonObjectCompItem.getString("CompPName"));
                    rcpaclass.setCompetitorQuantity(jsonObjectCompItem.getString("CPQty"));
                    rcpaclass.setCompetitorRate(jsonObjectCompItem.getString("CPRate"));
                    oldStringDocId = jsonObject.getString("DrCode");
                    // The first competitor of an entry becomes the group head (type 0) and the
                    // rest become type 1. For example, three competitors give types 0, 1, 1.
                    if (k == 0) {
                        rcpaclass.setType(0);
                    } else {
                        rcpaclass.setType(1);
                    }
                    rcpaDataArray.add(rcpaclass);

                }
            }
            populateAdapter();

            // These fields take row 0's values so a following Add or submit reuses them. With no
            // rows, get(0) throws and the form stays blank.
            doctorName = rcpaDataArray.get(0).doctorName;
            strDocId = rcpaDataArray.get(0).doctorId;
            chemistName = rcpaDataArray.get(0).chemistName;
            strCheId = rcpaDataArray.get(0).chemistId;
            productName = rcpaDataArray.get(0).chemistProductName;
            strProId = rcpaDataArray.get(0).chemistProductId;
            quantity = rcpaDataArray.get(0).chemistQuantity;
            productRate = rcpaDataArray.get(0).ourProductRate;


            // oldStringDocId holds the DrCode of the last competitor row processed, so the doctor
            // text comes from that row. Chemist and product come from row 0.
            for (int i = 0; i < doc_list.size(); i++) {
                if (oldStringDocId.equals(doc_listid.get(i))) {
                    et_doc.setText(doc_list.get(i));
                }
            }
            // The chemist text is rebuilt as "name - town_name", the same form the chemist picker
            // writes.
            for (int i = 0; i < che_listnm.size(); i++) {
                JSONObject obj = che_listnm.get(i);
                if (strCheId.equals(obj.getString("id"))) {
                    et_che.setText(obj.getString("name") + " - " + obj.getString("town_name"));
                }
            }
            for (int i = 0; i < product_list.size(); i++) {
                JSONObject obj = product_list.get(i);
                if (strProId.equals(obj.getString("id"))) {
                    et_pro.setText(obj.getString("name"));
                }
            }
            et_quan.setText(quantity);


        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Rebuilds rcpaDataArray from saved preference JSON in the server's shape, keeping only
     * entries whose DrCode equals docid ignoring case, then fills the form from the first kept
     * row. Any error is ignored and leaves whatever had been built.
     */
    public void parseJsonmissedrcpa() {

        try {


            String missedrcpadetails = Shared_Preference_Common.getrcpamissed_JsonData(getActivity());
            JSONArray jsonarray = new JSONArray(missedrcpadetails);
            rcpaDataArray.clear();
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonObject = jsonarray.getJSONObject(i);
                JSONArray jsonArray1 = new JSONArray(jsonObject.getString("RcpaComp"));
                for (int k = 0; k < jsonArray1.length(); k++) {
                    RcpaClassNew rcpaclass = new RcpaClassNew();
                    JSONObject jsonObjectCompItem = jsonArray1.getJSONObject(k);
                    // Entries for other doctors still create an RcpaClassNew object, but it is
                    // never added.
                    if (jsonObject.getString("DrCode").equalsIgnoreCase(docid)) {
                        rcpaclass.setDoctorName(jsonObject.getString("DrName"));
                        rcpaclass.setDoctorId(jsonObject.getString("DrCode"));
                        rcpaclass.setChemistName(jsonObject.getString("ChmName"));
                        rcpaclass.setChemistId(jsonObject.getString("ChmCode"));
                        rcpaclass.setChemistProductId(jsonObject.getString("OPCode"));
                        rcpaclass.setChemistProductName(jsonObject.getString("OPName"));
                        rcpaclass.setChemistQuantity(jsonObject.getString("OPQty"));
                        rcpaclass.setOurProductRate(jsonObject.getString("OPRate"));
                        rcpaclass.setCompetitorBrandId(jsonObjectCompItem.getString("CompCode"));
                        rcpaclass.setCompetitorBrandName(jsonObjectCompItem.getString("CompName"));
                        rcpaclass.setCompetitorProductId(jsonObjectCompItem.getString("CompPCode"));
                        rcpaclass.setCompetitorProduct(jsonObjectCompItem.getString("CompPName"));
                        rcpaclass.setCompetitorQuantity(jsonObjectCompItem.getString("CPQty"));
                        rcpaclass.setCompetitorRate(jsonObjectCompItem.getString("CPRate"));

                        if (k == 0) {
                            rcpaclass.setType(0);
                        } else {
                            rcpaclass.setType(1);
                        }
                        rcpaDataArray.add(rcpaclass);
                    }
                }
            }
            populateAdapter();


            doctorName = rcpaDataArray.get(0).doctorName;
            strDocId = rcpaDataArray.get(0).doctorId;
            chemistName = rcpaDataArray.get(0).chemistName;
            strCheId = rcpaDataArray.get(0).chemistId;
            productName = rcpaDataArray.get(0).chemistProductName;
            strProId = rcpaDataArray.get(0).chemistProductId;
            quantity = rcpaDataArray.get(0).chemistQuantity;
            productRate = rcpaDataArray.get(0).ourProductRate;

            for (int i = 0; i < che_listnm.size(); i++) {
                JSONObject obj = che_listnm.get(i);
                if (strCheId.equals(obj.getString("id"))) {
                    et_che.setText(obj.getString("name") + " - " + obj.getString("town_name"));
                }
            }
            for (int i = 0; i < product_list.size(); i++) {
                JSONObject obj = product_list.get(i);
                if (strProId.equals(obj.getString("id"))) {
                    et_pro.setText(obj.getString("name"));
                }
            }
            et_quan.setText(quantity);

        } catch (Exception ex) {

        }
    }

    /**
     * Creates a new adapter over rcpaDataArray with callbacks that rebuild the list after rows are
     * added or removed. A new LinearLayoutManager is set each time the adapter is replaced.
     */
    public void populateAdapter() {
        rcpaAdapter = new RcpaAdapter(rcpaDataArray, getContext(), new RcpaAdapterInterface() {
            @Override
            public void addNewItem(ArrayList<RcpaClassNew> rcpaAdapterArrayList, int position) {

                // Copied before the clear so emptying rcpaDataArray cannot also empty the source
                // when both refer to the same list.
                ArrayList<RcpaClassNew> updateClassNewArrayList = new ArrayList<>(rcpaAdapterArrayList);

                rcpaDataArray.clear();
                rcpaDataArray.addAll(updateClassNewArrayList);

                populateAdapter();
                // The 300 ms delay gives the new adapter time to lay out before the child at
                // position is measured for scrolling.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        float y = recyclerView.getY() + recyclerView.getChildAt(position).getY();
                        nestedScrollView.post(() -> {
                            nestedScrollView.fling(0);
                            nestedScrollView.smoothScrollTo(0, (int) y);
                        });
                    }
                }, 300);

            }

            @Override
            public void scrollTo(int position) {

                // The same delayed scroll as addNewItem, and it also marks the row's
                // linear_rcpa_edit view as selected.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        final float y = recyclerView.getY() + recyclerView.getChildAt(position).getY();
                        nestedScrollView.post(() -> {
                            nestedScrollView.fling(0);
                            nestedScrollView.smoothScrollTo(0, (int) y);
                            recyclerView.getChildAt(position).findViewById(R.id.linear_rcpa_edit).setSelected(true);
                        });

                    }
                }, 300);


            }

            @Override
            public void removeItem(ArrayList<RcpaClassNew> rcpaAdapterArrayList, int position) {

                // Removing a group head passes head status to the next row when that row is a
                // follower. For example, types 0, 1, 1 with index 0 removed become 0, 1. This
                // keeps the group starting with a type 0 row.
                if (rcpaAdapterArrayList.get(position).getType() == 0) {
                    if (rcpaAdapterArrayList.size() > (position + 1)) {
                        if (rcpaAdapterArrayList.get(position + 1).getType() == 1)
                            rcpaAdapterArrayList.get(position + 1).setType(0);
                    }
                }

                rcpaAdapterArrayList.remove(position);
                ArrayList<RcpaClassNew> updateClassNewArrayList = new ArrayList<>(rcpaAdapterArrayList);

                rcpaDataArray.clear();

                rcpaDataArray.addAll(updateClassNewArrayList);

                populateAdapter();
                // When the first row was removed and rows remain, the form and its ids and rate
                // are refilled from the new first row.
                if (position == 0 && rcpaDataArray.size() > 0) {
                    et_che.setText(rcpaDataArray.get(0).getChemistName());
                    et_pro.setText(rcpaDataArray.get(0).getChemistProductName());
                    et_quan.setText(rcpaDataArray.get(0).getChemistQuantity());

                    strCheId = rcpaDataArray.get(0).getChemistId();
                    strProId = rcpaDataArray.get(0).getChemistProductId();
                    productRate = rcpaDataArray.get(0).getOurProductRate();
                }


            }
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(rcpaAdapter);
        rcpaAdapter.notifyDataSetChanged();
    }
}
