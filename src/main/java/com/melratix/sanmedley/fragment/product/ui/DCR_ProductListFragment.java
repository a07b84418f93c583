/*
 * Shows a product list for one call entry, with search and with a side drawer that filters by
 * brand or category, and records the ticked products in shared static lists before opening the
 * next call screen. onCreateView drives the flow. It loads brand colours and the product master
 * into productlist, which the product adapter displays, and lets parseJsonData reorder and
 * pre-tick that list. It then keeps arrayListForParentFilter as the unfiltered source that every
 * search, filter, back and submit rebuilds productlist from. The three type codes read from
 * Dcrdatas choose the caption, the header popup texts, the checks run on leaving and the
 * destination fragment. Filter state is held in JSONObject lists whose "isSelected" and "flag"
 * keys are shared by the drawer handlers, the apply button, populateDCRAdapter and catFilter.
 */
package com.melratix.sanmedley.fragment.product.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.mastersync.model.BrandColorModel;
import com.melratix.sanmedley.adapter.cuslistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.calledit.TodayCallListDetails;
import com.melratix.sanmedley.fragment.dcr.CIPFragment;
import com.melratix.sanmedley.fragment.dcr.ChemistFragment;
import com.melratix.sanmedley.fragment.dcr.DoctorFragment;
import com.melratix.sanmedley.fragment.dcr.HospitalFragment;
import com.melratix.sanmedley.fragment.dcr.StockistFragment;
import com.melratix.sanmedley.fragment.dcr.UnlistedDoctorFragment;
import com.melratix.sanmedley.fragment.product.adapter.DCR_MedlayProductListAdapter;
import com.melratix.sanmedley.fragment.product.adapter.DCR_ProductFilterAdapter;
import com.melratix.sanmedley.fragment.product.adapter.DCR_ProductFilter_OnClick;
import com.melratix.sanmedley.fragment.product.adapter.DCR_ProductListAdapter;
import com.melratix.sanmedley.fragment.product.adapter.LinearLayoutManagerWithSmoothScroller;
import com.melratix.sanmedley.fragment.product.model.DCR_ProductListModel;
import com.melratix.sanmedley.fragment.remaindercall.RemainderCallFragment;
import com.melratix.sanmedley.listener.OnProductClicklistener;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DCR_ProductListFragment extends Fragment {
    public static ArrayList<ArrayList<DCR_ProductListModel>> Commmonlistproductstock_count = new ArrayList<>();
    /**
     * Used only on type "26" calls. Back and submit clear it, then add one reference to
     * HomeActivity.listSelectedproduct1 for each ticked product, so its size equals the number of
     * ticked rows and every element is the same list object.
     */
    public static ArrayList<ArrayList<DCR_ProductListModel>> Commmonlistproductdigi_count = new ArrayList<>();
    /**
     * Used by every call type except "26". On leaving it is cleared, then receives one reference
     * to HomeActivity.listSelectedproduct1 for each ticked product that passes that type's checks.
     * On the doctor path a product that fails a check adds nothing.
     */
    public static ArrayList<ArrayList<DCR_ProductListModel>> Commmonlistproductdoc_count = new ArrayList<>();
    public static ArrayList<ArrayList<DCR_ProductListModel>> Commmonlistproductche_count = new ArrayList<>();
    public static ArrayList<ArrayList<DCR_ProductListModel>> Commmonlistproductcip_count = new ArrayList<>();
    public static ArrayList<ArrayList<DCR_ProductListModel>> Commmonlistproductundoc_count = new ArrayList<>();
    public static ArrayList<ArrayList<DCR_ProductListModel>> Commmonlistproductstock = new ArrayList<>();
    public static ArrayList<ArrayList<DCR_ProductListModel>> Commmonlistproductundoc = new ArrayList<>();
    public static ArrayList<ArrayList<DCR_ProductListModel>> Commmonlistproductdigi = new ArrayList<>();
    public static ArrayList<ArrayList<DCR_ProductListModel>> Commmonlistproductcip = new ArrayList<>();
    /**
     * parseJsonData appends the TodayCallListDetails.arrprocount list object to it each time a
     * saved call's products are loaded. This class never clears it, so it gains one element per
     * such load.
     */
    public static ArrayList<ArrayList<DCR_ProductListModel>> Commmonlistproductdoc = new ArrayList<>();
    public static ArrayList<ArrayList<DCR_ProductListModel>> Commmonlistproduct = new ArrayList<>();
    public static ArrayList<ArrayList<DCR_ProductListModel>> productlistrxsam = new ArrayList<>();
    /**
     * Blank, unticked copies of the products named in Dcrdatas.Doc_productcode, in code-list
     * order. It is cleared and refilled only when a saved call is loaded with mapping on;
     * otherwise it keeps its last static content. parseJsonData still prepends that content to
     * arrayListForParentFilter.
     */
    public static ArrayList<DCR_ProductListModel> mappedProductOrderlist = new ArrayList<>();
    /**
     * Snapshot of productlist. parseJsonData copies it back into productlist when
     * HomeActivity.listSelectedproduct1 already has entries, so ticks, quantities and feedback
     * from an earlier visit return. Each branch of that method rewrites it from productlist after
     * changing the order.
     */
    public static ArrayList<DCR_ProductListModel> productlisttemp = new ArrayList<>();
    /**
     * Scratch list that parseJsonData fills with ticked copies of a saved call's products, in
     * master order, before they replace TodayCallListDetails.arrprocount.
     */
    public static ArrayList<DCR_ProductListModel> pro_selectlist = new ArrayList<>();
    /**
     * Rows handed to the product adapter. This class changes it only in place (clear, add, remove)
     * and calls notifyDataSetChanged afterwards. It never assigns a new list to the field, so the
     * instance passed to the adapters is always the one that changes.
     */
    public static ArrayList<DCR_ProductListModel> productlist = new ArrayList<>();
    /**
     * Colour rows from the "brand_product_color" master, filled by PrepareBrandColor. A brand's
     * colour is found by matching both its id and the current speciality code in Dcrdatas.
     */
    public static ArrayList<BrandColorModel> BrandCodeColor = new ArrayList<>();
    Button btn_submit, prodFilterApplyBtn;
    ImageView iv_backArrow;
    EditText et_productSearch, prodFilterSearchEt;
    /**
     * The full, unfiltered product list that search, filters, back and submit rebuild productlist
     * from. It starts empty and is filled only in parseJsonData.
     */
    ArrayList<DCR_ProductListModel> arrayListForParentFilter = new ArrayList<>();
    ImageView prodFilterOpenIcon;
    ImageView prodFilterCloseIcon;
    ImageView prodFilterSearchIcon;
    RecyclerView prodFilterRecView;
    /**
     * Starts as an empty adapter so the filter search watcher has an object to notify before
     * populateDCRAdapter first replaces it with one built over the brand or category list.
     */
    DCR_ProductFilterAdapter dcr_productFilterAdapter = new DCR_ProductFilterAdapter();
    TextView prodFilterBrand;
    TextView prodFilterCategory;
    DrawerLayout prodFilterNavDrawer;
    // full category and brand lists kept for the filter search
    ArrayList<JSONObject> categoryListArrayForFilter = new ArrayList<>();
    ArrayList<JSONObject> brandListArrayForFilter = new ArrayList<>();

    /**
     * Last complete category list reported by the filter adapter's list callback. The apply button
     * falls back on it when nothing is ticked and brands were the last applied kind.
     */
    ArrayList<JSONObject> selectedCategoryList = new ArrayList<>();
    /**
     * Deep copies of the list last applied, with their ticks. Closing the drawer restores the tabs
     * from it, and applying with nothing ticked re-applies it.
     */
    ArrayList<JSONObject> previousAppliedData = new ArrayList<>();
    /**
     * Full set of entries for the category dialog. Its search copies the entries whose names match
     * into cat_selectlist.
     */
    ArrayList<JSONObject> cat_selectlistfill = new ArrayList<>();
    /**
     * Last complete brand list reported by the filter adapter's list callback. The apply button
     * falls back on it when nothing is ticked and brands were the last applied kind.
     */
    ArrayList<JSONObject> selectedBrandList = new ArrayList<>();
    /**
     * Category entries shown in the drawer. The filter search narrows this list in place, while
     * categoryListArrayForFilter keeps every entry to refill it from.
     */
    ArrayList<JSONObject> categoryListArray = new ArrayList<>();
    /**
     * List returned by the filter adapter when apply is pressed. Each entry's isSelected and flag
     * keys decide what catFilter shows.
     */
    ArrayList<JSONObject> dataAfterApplied = new ArrayList<>();
    /**
     * Entries shown by the category dialog's list view. It is refilled from cat_selectlistfill on
     * each keystroke, and item positions index into it.
     */
    ArrayList<JSONObject> cat_selectlist = new ArrayList<>();
    /**
     * Brand entries shown in the drawer. The filter search narrows this list in place, while
     * brandListArrayForFilter keeps every entry to refill it from.
     */
    ArrayList<JSONObject> brandListArray = new ArrayList<>();

    /**
     * Ids gathered by catFilter from products that matched a ticked entry. The product search
     * limits results to them, and brand ids take precedence over category ids.
     */
    ArrayList<String> selectedCategoryId = new ArrayList<>();
    ArrayList<String> selectedBrandId = new ArrayList<>();
    /**
     * Product names kept in step with HomeActivity.listedproduct on the non-"26" leave paths. Both
     * are cleared and filled together, and every removal from one removes the same index from the
     * other.
     */
    ArrayList<String>arr = new ArrayList<>();
    RecyclerView recView_product;
    LinearLayout ll_head;
    /**
     * Call-type codes from Dcrdatas, held as strings. Most branches fire when any one of the three
     * equals the code, and type "6" is also matched by missedid "55".
     */
    String missedid;
    String typevalue;
    String tagcallid;
    DCR_MedlayProductListAdapter medlayproductadap;
    DCR_ProductListAdapter productadap;
    TextView tv_rx, tv_feedback, tv_sam, tv_rcpa, tv_promote, tv_name, toolbar_title, tx_category;
    /**
     * Set true once apply finds a ticked entry; this class never sets it back to false. While
     * true, closing the drawer restores previousAppliedData instead of unticking everything, and
     * tapping an entry no longer clears the other list.
     */
    boolean prodFilterApplied = false;

    /**
     * Set only by MergeColorCodeToBrand. It stays null when the brand master is empty or "null",
     * and onCreateView then gives the drawer a lone ALL brand entry.
     */
    String brandListFromDb, categoryListFromDb;

    /**
     * Number of adapter add callbacks minus remove callbacks, counted for null-free models only.
     */
    int i_pro_count;
    /**
     * Static count of ticked rows in the full list. Back and submit set it afresh whenever the
     * list is non-empty.
     */
    public static int count = 0;
    /**
     * Login records parsed with Gson from the stored login JSON. Element 0 supplies the
     * Division_Code of every ALL entry built for the filter lists.
     */
    List<CustomerMe> CustomerMeList;

    ImageView productSearchIcon;
    /**
     * Product ids, each followed by a comma, added every time a ticked product is recorded on
     * leaving. For example, ids 12 then 30 give "12,30,". It starts empty for each fragment
     * instance and is never reset here.
     */
    String selectedcode = "";
    LinearLayout cat_selection;
    SQLite SQLite1;
    /**
     * Raw login JSON from the first login row; it stays null when no row exists.
     */
    String curval = null;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Adds one constant entry before the superclass saves its state. No product, filter or
        // type data goes into the Bundle, so after re-creation onCreateView rebuilds everything
        // from the static lists, SQLite and Dcrdatas.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_productlist_screen, parent, false);
        // Hides the host activity's shared toolbar; this layout has its own toolbar_title, which
        // the caption code below fills.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);

        tv_rx = (TextView) view.findViewById(R.id.tv_pro_rxqty);
        tv_rcpa = (TextView) view.findViewById(R.id.tv_pro_rcpa);
        tv_feedback = (TextView) view.findViewById(R.id.tv_pro_feedback);
        tv_sam = (TextView) view.findViewById(R.id.tv_pro_sample);
        toolbar_title = (TextView) view.findViewById(R.id.toolbar_title);
        et_productSearch = (EditText) view.findViewById(R.id.et_productSearch);
        productSearchIcon = view.findViewById(R.id.product_searchIcon);
        recView_product = (RecyclerView) view.findViewById(R.id.recview_product);
        btn_submit = (Button) view.findViewById(R.id.btn_product_submit);
        iv_backArrow = (ImageView) view.findViewById(R.id.back_btn_chepro);
        ll_head = (LinearLayout) view.findViewById(R.id.toolbarheadchemistproduct);
        tv_name = (TextView) view.findViewById(R.id.tv_prodtext);
        tv_promote = (TextView) view.findViewById(R.id.tv_promo);
        cat_selection = (LinearLayout) view.findViewById(R.id.cat_selection);
        tx_category = (TextView) view.findViewById(R.id.tx_category);
        prodFilterOpenIcon = view.findViewById(R.id.prodFilter_openIcon);
        prodFilterCloseIcon = view.findViewById(R.id.prodFilter_closeIcon);
        prodFilterRecView = view.findViewById(R.id.prodFilter_recView);
        prodFilterNavDrawer = view.findViewById(R.id.drawer_layout);
        prodFilterBrand = view.findViewById(R.id.prodFilter_brandBtn);
        prodFilterCategory = view.findViewById(R.id.prodFilter_categoryBtn);
        prodFilterSearchEt = view.findViewById(R.id.prodFilter_searchEt);
        prodFilterSearchIcon = view.findViewById(R.id.prodFilter_searchIcon);
        prodFilterApplyBtn = view.findViewById(R.id.prodFilter_applyBtn);
        // All branch tests below compare these strings with equals, so the codes are matched as
        // text, for example "1" or "55".
        typevalue = String.valueOf(Dcrdatas.getTagId());
        tagcallid = String.valueOf(Dcrdatas.getIntent_id());
        missedid = String.valueOf(Dcrdatas.getMissed_intent_id());

        SQLite1 = new SQLite(getActivity());

        // Reads only the first stored login row. The cursor is closed whether or not a row was
        // found.
        Cursor curlog = SQLite1.FetchLoginDetails();
        if (curlog.moveToFirst()) {
            curval = curlog.getString(curlog.getColumnIndex("Log_Values"));
        }
        curlog.close();

        // The TypeToken keeps the generic element type, so Gson builds a List of CustomerMe
        // instead of raw maps.
        Gson gson = new Gson();
        Type listType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        CustomerMeList = gson.fromJson(curval, listType);


        // Brand colours must load first, because MergeColorCodeToProduct looks up each product's
        // brand in BrandCodeColor; in the other order every product would get an empty colour
        // code.
        PrepareBrandColor();
        // Replaces productlist with the product master, with every row unticked and every quantity
        // blank. If the master is empty productlist keeps its earlier static content, which is
        // what the size test further down then sees.
        MergeColorCodeToProduct();

        // The toggle is bound to the filter drawer; the drawer itself is opened at the right edge
        // from prodFilterOpenIcon.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), prodFilterNavDrawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        prodFilterNavDrawer.setDrawerListener(toggle);
        toggle.syncState();

        // Type "26" is tested first and only against typevalue, so it wins over any match in
        // tagcallid or missedid. Its caption always joins the doctor Rx and sample captions from
        // preferences, with no fallback when they are empty.
        if (typevalue.equals("26")) {
            Log.d("klklk", typevalue);

            // Every column header in this block is set to GONE whichever branch runs. The captions
            // reach the screen only as the " / "-joined text in tv_name.
            tv_rx.setVisibility(View.GONE);
            tv_rx.setText(Shared_Preference_Common.getDRxCapFromSP(getActivity()));
            Log.d("12", Shared_Preference_Common.getrxneedFromSP(getActivity()));
            tv_sam.setText(Shared_Preference_Common.getDSmpCapFromSP(getActivity()));
            tv_sam.setVisibility(View.GONE);
            tv_name.setText(getResources().getString(R.string.productcap) + " / " + getResources().getString(R.string.promoted) + " / " + Shared_Preference_Common.getDRxCapFromSP(getActivity()) + " / " + Shared_Preference_Common.getDSmpCapFromSP(getActivity()));
        } else {
            // Doctor caption: it starts as "<caption> / <promoted>" and gains one " / " part for
            // each enabled column. Example: sample and Rx enabled with empty captions, RCPA off
            // and feedback preference "0" give "<caption> / <promoted> / Sample / Rx / Feedback".
            if (typevalue.equals("1") || tagcallid.equals("1") || missedid.equals("1")) {
                toolbar_title.setText(Shared_Preference_Common.getDoc_Product_captionFromSP(getActivity()));
                String acty_caption = Shared_Preference_Common.getDoc_Product_captionFromSP(getActivity()) + " / " + getResources().getString(R.string.promoted);

                // The sample part is added only when getDrSampNdFromSP is exactly "1"; any other
                // value leaves it out.
                if (Shared_Preference_Common.getDrSampNdFromSP(getActivity()).equals("1")) {
                    tv_sam.setText(Shared_Preference_Common.getDSmpCapFromSP(getActivity()));
                    tv_sam.setVisibility(View.GONE);

                    String samplecap = Shared_Preference_Common.getDSmpCapFromSP(getActivity());
                    // An empty sample caption falls back to the literal word "Sample".
                    acty_caption = acty_caption + " / " + ((!samplecap.equalsIgnoreCase("")) && (!samplecap.equalsIgnoreCase(null)) ? samplecap : "Sample");
                } else {
                    tv_sam.setVisibility(View.GONE);
                }

                // The Rx part follows getrxneedFromSP being "1", and an empty Rx caption falls
                // back to "Rx".
                if (Shared_Preference_Common.getrxneedFromSP(getActivity()).equals("1")) {
                    tv_rx.setVisibility(View.GONE);
                    tv_rx.setText(Shared_Preference_Common.getDRxCapFromSP(getActivity()));

                    String rxcap = Shared_Preference_Common.getDRxCapFromSP(getActivity());
                    acty_caption = acty_caption + " / " + ((!rxcap.equalsIgnoreCase("")) && (!rxcap.equalsIgnoreCase(null)) ? rxcap : "Rx");
                } else {
                    tv_rx.setVisibility(View.GONE);
                }
                // RCPA is appended as a fixed word, not a caption taken from preferences.
                if (Shared_Preference_Common.getRCPAQty_NeedFromSP(getActivity()).equals("1")) {

                    tv_rcpa.setVisibility(View.GONE);
                    acty_caption = acty_caption + " / " + "RCPA";
                } else {
                    tv_rcpa.setVisibility(View.GONE);
                }
                // Feedback is tested the other way round: the value "0" adds the part, and any
                // other value hides tv_feedback.
                if(Shared_Preference_Common.getprdfdbackFromSP(getActivity()).equals("0")) {
                    acty_caption = acty_caption + " / " + "Feedback";
                }
                else {
                    tv_feedback.setVisibility(View.GONE);
                }
                tv_name.setText(acty_caption);
            } else if (typevalue.equals("2") || tagcallid.equals("2") || missedid.equals("2")) {
                toolbar_title.setText(Shared_Preference_Common.getChm_Product_captionFromSP(getActivity()));
                String acty_caption = Shared_Preference_Common.getChm_Product_captionFromSP(getActivity()) + " / " + getResources().getString(R.string.promoted);

                if(Shared_Preference_Common.getChmadqtyFromSP(getActivity()).equals("0")) {
                    if (typevalue.equals("2") || tagcallid.equals("2") || missedid.equals("2")) {
                        tv_sam.setVisibility(View.GONE);
                        tv_sam.setText(Shared_Preference_Common.getSp_ChmSmpCap(getActivity()));

                        String samplecap = Shared_Preference_Common.getSp_ChmSmpCap(getActivity());

                        acty_caption = acty_caption + " / " + ((!samplecap.equalsIgnoreCase("")) && (!samplecap.equalsIgnoreCase(null)) ? samplecap : "Sample");
                    }
                }
                else
                {
                    tv_sam.setVisibility(View.GONE);
                }


                tv_rx.setText(Shared_Preference_Common.getCQCapFromSP(getActivity()));
                tv_rx.setVisibility(View.GONE);

                String rxcap = Shared_Preference_Common.getCQCapFromSP(getActivity());
                acty_caption = acty_caption + " / " + ((!rxcap.equalsIgnoreCase("")) && (!rxcap.equalsIgnoreCase(null)) ? rxcap : "Rx");
                tv_name.setText(acty_caption);

            } else if (typevalue.equals("3") || tagcallid.equals("3") || missedid.equals("3")) {
                // Stockist caption: only the getSQCapFromSP quantity part is added after promoted,
                // with "Rx" as the fallback for an empty caption.
                toolbar_title.setText(Shared_Preference_Common.getStk_Product_captionFromSP(getActivity()));
                String acty_caption = Shared_Preference_Common.getStk_Product_captionFromSP(getActivity()) + " / " + getResources().getString(R.string.promoted);

                tv_rx.setVisibility(View.GONE);
                tv_rx.setText(Shared_Preference_Common.getSQCapFromSP(getActivity()));
                String rxcap = Shared_Preference_Common.getSQCapFromSP(getActivity());
                acty_caption = acty_caption + " / " + ((!rxcap.equalsIgnoreCase("")) && (!rxcap.equalsIgnoreCase(null)) ? rxcap : "Rx");
                tv_name.setText(acty_caption);

            } else if (typevalue.equals("4") || tagcallid.equals("4") || missedid.equals("4")) {
                // Type "4" caption: the Rx part depends on getrxneedFromSP, while the
                // getNSmpCapFromSP sample part, or "Sample", is always added.
                toolbar_title.setText(Shared_Preference_Common.getUl_Product_captionFromSP(getActivity()));
                String acty_caption = Shared_Preference_Common.getUl_Product_captionFromSP(getActivity()) + " / " + getResources().getString(R.string.promoted);
                if (Shared_Preference_Common.getrxneedFromSP(getActivity()).equals("1")) {
                    tv_rx.setVisibility(View.GONE);
                    tv_rx.setText(Shared_Preference_Common.getNRxCapFromSP(getActivity()));

                    String rxcap = Shared_Preference_Common.getNRxCapFromSP(getActivity());
                    acty_caption = acty_caption + " / " + ((!rxcap.equalsIgnoreCase("")) && (!rxcap.equalsIgnoreCase(null)) ? rxcap : "Rx");
                } else {
                    tv_rx.setVisibility(View.GONE);
                }
                tv_sam.setText(Shared_Preference_Common.getNSmpCapFromSP(getActivity()));
                tv_sam.setVisibility(View.GONE);

                String samplecap = Shared_Preference_Common.getNSmpCapFromSP(getActivity());

                acty_caption = acty_caption + " / " + ((!samplecap.equalsIgnoreCase("")) && (!samplecap.equalsIgnoreCase(null)) ? samplecap : "Sample");

                tv_name.setText(acty_caption);

            } else if (typevalue.equals("5") || tagcallid.equals("5") || missedid.equals("5")) {
                // Type "5" uses the generic product caption string with the getSQCapFromSP
                // quantity part.
                toolbar_title.setText(getResources().getString(R.string.productcap));
                String acty_caption = getResources().getString(R.string.productcap) + " / " + getResources().getString(R.string.promoted);
                tv_rx.setVisibility(View.GONE);
                tv_rx.setText(Shared_Preference_Common.getSQCapFromSP(getActivity()));
                String rxcap = Shared_Preference_Common.getSQCapFromSP(getActivity());
                acty_caption = acty_caption + " / " + ((!rxcap.equalsIgnoreCase("")) && (!rxcap.equalsIgnoreCase(null)) ? rxcap : "Rx");
                tv_name.setText(acty_caption);
            } else if (typevalue.equals("6") || tagcallid.equals("6") || missedid.equals("55")) {
                toolbar_title.setText(getResources().getString(R.string.productcap));
                String acty_caption = getResources().getString(R.string.productcap) + " / " + getResources().getString(R.string.promoted);
                tv_rx.setVisibility(View.GONE);
                tv_rx.setText(Shared_Preference_Common.getDRxCapFromSP(getActivity()));
                tv_sam.setText(Shared_Preference_Common.getDSmpCapFromSP(getActivity()));
                tv_sam.setVisibility(View.GONE);
                acty_caption = acty_caption + " / " + Shared_Preference_Common.getDRxCapFromSP(getActivity()) + " / " + Shared_Preference_Common.getDSmpCapFromSP(getActivity());
                tv_name.setText(acty_caption);
            }
        }
        // getMedlay_Setup "0" selects DCR_MedlayProductListAdapter; any other value selects
        // DCR_ProductListAdapter. Every later refresh tests the same preference to pick which
        // field to notify, so only the field built here is non-null until RefreshList runs.
        if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {
            // Both adapters receive this fragment, productlist and the three type codes. The two
            // listener bodies are identical and keep HomeActivity.listSelectedproduct1 and
            // i_pro_count in step with ticks.
            medlayproductadap = new DCR_MedlayProductListAdapter(getActivity(), this, productlist, typevalue, tagcallid, missedid, new OnProductClicklistener() {
                @Override
                public void classProductItem_addClass(DCR_ProductListModel objDocListModel) {
                    if (objDocListModel != null) {
                        // A null model is ignored. Otherwise the row model is appended with no
                        // presence test, and i_pro_count rises by one.
                        HomeActivity.listSelectedproduct1.add(objDocListModel);
                        i_pro_count = i_pro_count + 1;

                    }
                }

                @Override
                public void classProductItem_removeClass(DCR_ProductListModel objDocListModel) {
                    if (objDocListModel != null) {
                        // List.remove(Object) drops only the first element equal to the model.
                        HomeActivity.listSelectedproduct1.remove(objDocListModel);
                        i_pro_count = i_pro_count - 1;
                    }
                }
            });
            // Plain vertical layout manager; later searches and filters swap it for
            // LinearLayoutManagerWithSmoothScroller before scrolling to the top.
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recView_product.setItemAnimator(new DefaultItemAnimator());
            recView_product.setLayoutManager(mLayoutManager);
            recView_product.setAdapter(medlayproductadap);
            recView_product.setHasFixedSize(true);

        } else {
            productadap = new DCR_ProductListAdapter(getActivity(), this, productlist, typevalue, tagcallid, missedid, new OnProductClicklistener() {
                @Override
                public void classProductItem_addClass(DCR_ProductListModel objDocListModel) {
                    if (objDocListModel != null) {
                        HomeActivity.listSelectedproduct1.add(objDocListModel);
                        i_pro_count = i_pro_count + 1;

                    }
                }

                @Override
                public void classProductItem_removeClass(DCR_ProductListModel objDocListModel) {
                    if (objDocListModel != null) {
                        HomeActivity.listSelectedproduct1.remove(objDocListModel);
                        i_pro_count = i_pro_count - 1;
                    }
                }
            });
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recView_product.setHasFixedSize(true);
            recView_product.setLayoutManager(mLayoutManager);
            recView_product.setItemAnimator(new DefaultItemAnimator());
            recView_product.setAdapter(productadap);
            // Lets the recycled-view pool for view type 0 keep up to 80 detached rows, so
            // scrolling a long list back and forth can reuse them.
            recView_product.getRecycledViewPool().setMaxRecycledViews(0, 80);
        }

        // parseJsonData runs only when there are products. Otherwise a single blank row is shown
        // and arrayListForParentFilter stays empty.
        if (productlist.size() > 0) {
            parseJsonData();
        } else {
            // The placeholder row has empty id, name and quantity fields and no brand or category
            // code, so every brand, category and name filter leaves it out.
            productlist.clear();
            DCR_ProductListModel s1 = new DCR_ProductListModel();
            s1.setProductid("");
            s1.setProductname("");
            s1.setProductrxqty("");
            s1.setProductsamle("");
            s1.setProductrcpa("");
            s1.setProductfeed("");
            s1.setProductfeedid("");
            s1.setProductmode("");
            productlist.add(s1);
        }

        // for filter
        MergeColorCodeToBrand(getvalues("Brand_master"));

        // Brands pass through MergeColorCodeToBrand, which adds each brand's colour and sets
        // brandListFromDb. Categories are used as stored, so they carry a colorcode key only if
        // the stored master has one.
        categoryListFromDb = getvalues("Category_master");
        // A brand master that is missing or "null" leaves brandListFromDb null, which leads to the
        // single ALL entry in the else branch.
        if (brandListFromDb != null && !brandListFromDb.isEmpty()) {
            // Parsing the same string twice yields two separate sets of JSONObjects, so ticking an
            // entry in brandListArray does not touch the full copy kept for search until the
            // filter search refills one list from the other. The flag here is lowercase "brand";
            // every later test uses equalsIgnoreCase, so it still counts as Brand.
            brandListArray = parseJsonData_category(brandListFromDb, "brand");
            brandListArrayForFilter = parseJsonData_category(brandListFromDb, "brand");
            // sortList orders entries by colorcode text. The ALL entry has no colorcode key, so
            // every comparison with it returns 0.
            sortList(brandListArray);
            sortList(brandListArrayForFilter);
        } else {
            // Without brand data the drawer still gets one ALL entry, added to both lists as the
            // same object.
            JSONObject obj = new JSONObject();
            try {
                obj.put("id", "0");
                obj.put("name", "ALL");
                obj.put("Division_Code", CustomerMeList.get(0).getDivisionCode());
                obj.put("isSelected", false);
                obj.put("flag", "Brand");
                brandListArray.add(obj);
                brandListArrayForFilter.add(obj);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

        }
        // Unless the stored category entries carry a colorcode key, sortList compares every pair
        // as equal, and Collections.sort, being stable, keeps the stored order with ALL first.
        if (categoryListFromDb != null && !categoryListFromDb.isEmpty()) {
            categoryListArray = parseJsonData_category(categoryListFromDb, "Category");
            categoryListArrayForFilter = parseJsonData_category(categoryListFromDb, "Category");
            sortList(categoryListArray);
            sortList(categoryListArrayForFilter);

        } else {
            JSONObject obj = new JSONObject();
            try {
                obj.put("id", "0");
                obj.put("name", "ALL");
                obj.put("Division_Code", CustomerMeList.get(0).getDivisionCode());
                obj.put("isSelected", false);
                obj.put("flag", "Category");
                categoryListArray.add(obj);
                categoryListArrayForFilter.add(obj);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        // The brand tab starts highlighted, but the drawer list is filled only when
        // populateDCRAdapter runs, either from a tab tap or from opening the drawer.
        prodFilterBrand.setSelected(true);
        // The drawer opens at Gravity.RIGHT, which is also the edge that apply and the close icon
        // close.
        prodFilterOpenIcon.setOnClickListener(view1 -> {
            prodFilterNavDrawer.openDrawer(Gravity.RIGHT);
        });
        prodFilterBrand.setOnClickListener(view1 -> {
            prodFilterBrand.setSelected(true);
            prodFilterCategory.setSelected(false);
            // Builds a fresh filter adapter over brandListArray, the list the filter search
            // narrows.
            populateDCRAdapter(brandListArray);
        });
        prodFilterCategory.setOnClickListener(view1 -> {
            prodFilterBrand.setSelected(false);
            prodFilterCategory.setSelected(true);
            populateDCRAdapter(categoryListArray);
        });
        // Narrows both drawer lists by entry name as the user types in the filter search field.
        prodFilterSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The text is lower-cased and trimmed. An empty string is contained in every name,
                // so clearing the field brings back every entry.
                String searchString = prodFilterSearchEt.getText().toString().toLowerCase().trim();
                // The icon shows the clear symbol while text is present and the search symbol once
                // the field is empty.
                prodFilterSearchIcon.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel));

                if (searchString.isEmpty())
                    prodFilterSearchIcon.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_search_category_default));
                try {
                    // Both visible lists are rebuilt from the full lists and then hold the very
                    // same JSONObjects, so ticks made after any search also mark the full copies.
                    brandListArray.clear();
                    categoryListArray.clear();
                    for (JSONObject obj : brandListArrayForFilter) {
                        if (obj.getString("name").toLowerCase().contains(searchString)) {
                            brandListArray.add(obj);
                        }
                    }
                    for (JSONObject obj : categoryListArrayForFilter) {
                        if (obj.getString("name").toLowerCase().contains(searchString)) {
                            categoryListArray.add(obj);
                        }
                    }
                    // Typing "all" matches entries by name like any other text; this branch then
                    // restores every entry instead. Example: with names ALL, Ball and Cap, the
                    // match keeps ALL and Ball, and this branch puts Cap back.
                    if (searchString.equalsIgnoreCase("All")) {
                        brandListArray.clear();
                        categoryListArray.clear();
                        brandListArray.addAll(brandListArrayForFilter);
                        categoryListArray.addAll(categoryListArrayForFilter);
                    }

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                // Notifies whichever filter adapter is current. populateDCRAdapter built it over
                // brandListArray or categoryListArray, and both were just refilled in place.
                dcr_productFilterAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Resets the search: the keyboard is hidden, the icon reset, the text cleared and both
        // lists refilled with every entry. The adapter is not notified here; the text watcher does
        // that when the cleared field held text.
        prodFilterSearchIcon.setOnClickListener(view12 -> {
            Dcrdatas.hideKeyboard(requireActivity());
            prodFilterSearchIcon.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_search_category_default));
            prodFilterSearchEt.getText().clear();
            brandListArray.clear();
            categoryListArray.clear();
            brandListArray.addAll(brandListArrayForFilter);
            categoryListArray.addAll(categoryListArrayForFilter);
        });
        // Opening picks the tab that matches the current ticks; closing either discards ticks or
        // restores the applied ones.
        prodFilterNavDrawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                super.onDrawerOpened(drawerView);
                Dcrdatas.hideKeyboard(requireActivity());
                // Counts unticked category entries: any ticked category shows the category tab,
                // otherwise the brand tab. Example: entries ALL, A and B with B ticked give count
                // 2 against size 3, so the category tab stays.
                int count = 0;
                for (int i = 0; i < categoryListArray.size(); i++) {
                    if (categoryListArray.get(i).optBoolean("isSelected")) {
                        prodFilterBrand.setSelected(false);
                        prodFilterCategory.setSelected(true);
                        // populateDCRAdapter runs once per ticked category entry, and each call
                        // builds a new adapter over the same list.
                        populateDCRAdapter(categoryListArray);
                    } else {
                        count++;
                        continue;
                    }
                }
                if (count == categoryListArray.size()) {
                    prodFilterBrand.setSelected(true);
                    prodFilterCategory.setSelected(false);
                    populateDCRAdapter(brandListArray);
                }
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Runs after apply, after the close icon, and after any other close of the drawer.
                super.onDrawerClosed(drawerView);
                Dcrdatas.hideKeyboard(requireActivity());
                // Clearing the search first makes the watcher refill brandListArray and
                // categoryListArray, when the field held text, before the ticks are reset or
                // restored.
                prodFilterSearchEt.getText().clear();
                try {
                    // With no filter applied, closing discards the ticks: every entry in both
                    // lists is unticked, so the next opening starts clean.
                    if (!prodFilterApplied) {
                        for (JSONObject obj : brandListArray) {
                            obj.put("isSelected", false);
                        }
                        for (JSONObject obj : categoryListArray) {
                            obj.put("isSelected", false);
                        }
                    } else {
                        // With a filter applied, the first ticked entry in previousAppliedData
                        // decides by its flag which list is replaced by fresh copies of the
                        // snapshot; the other list is unticked. Example: brands 7 and 9 applied,
                        // then category C ticked and the drawer closed without applying:
                        // categories are unticked and the brands return with 7 and 9 ticked.
                        for (int i = 0; i < previousAppliedData.size(); i++) {
                            if (previousAppliedData.get(i).optBoolean("isSelected")) {
                                if (previousAppliedData.get(i).optString("flag").equalsIgnoreCase("Brand")) {
                                    prodFilterBrand.setSelected(true);
                                    prodFilterCategory.setSelected(false);
                                    brandListArray.clear();
                                    for (JSONObject obj : previousAppliedData) {
                                        // Copying through toString gives new objects, so later
                                        // taps in the drawer cannot change previousAppliedData.
                                        JSONObject obj1 = new JSONObject(obj.toString());
                                        brandListArray.add(obj1);
                                    }
                                    for (JSONObject obj : categoryListArray) {
                                        obj.put("isSelected", false);
                                    }
                                    break;
                                } else if (previousAppliedData.get(i).optString("flag").equalsIgnoreCase("Category")) {
                                    prodFilterBrand.setSelected(false);
                                    prodFilterCategory.setSelected(true);
                                    categoryListArray.clear();
                                    for (JSONObject obj : previousAppliedData) {
                                        JSONObject obj1 = new JSONObject(obj.toString());
                                        categoryListArray.add(obj1);
                                    }
                                    for (JSONObject obj : brandListArray) {
                                        obj.put("isSelected", false);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // Applies the ticked entries to the product list, records a snapshot for later restores,
        // then closes the drawer.
        prodFilterApplyBtn.setOnClickListener(view13 -> {
            prodFilterSearchEt.getText().clear();
            // Whatever list getSelectedArrayList returns is read entry by entry for its isSelected
            // and flag keys; getBoolean and getString throw if an entry lacks either key.
            dataAfterApplied = dcr_productFilterAdapter.getSelectedArrayList();
            int count = 0;
            try {

                // For each ticked entry the filter runs, the applied flag is set, the other list
                // is unticked and the snapshot is retaken. Repeated passes give the same result as
                // a single one.
                for (int i = 0; i < dataAfterApplied.size(); i++) {
                    if (dataAfterApplied.get(i).getBoolean("isSelected") == true) {
                        // catFilter gets the whole list, not a single entry, so one call already
                        // applies every ticked entry.
                        catFilter(dataAfterApplied);
                        prodFilterApplied = true;
                        // Ticks are cleared on the list of the other kind, so a brand filter and a
                        // category filter are never applied together.
                        if (dataAfterApplied.get(i).getString("flag").equalsIgnoreCase("Brand")) {
                            prodFilterBrand.setSelected(true);
                            prodFilterCategory.setSelected(false);
                            for (JSONObject obj : categoryListArray) {
                                obj.put("isSelected", false);
                            }
                        } else if (dataAfterApplied.get(i).getString("flag").equalsIgnoreCase("Category")) {
                            prodFilterBrand.setSelected(false);
                            prodFilterCategory.setSelected(true);
                            for (JSONObject obj : brandListArray) {
                                obj.put("isSelected", false);
                            }
                        }
                        // The snapshot holds deep copies of the full applied list, unticked
                        // entries included, which is what onDrawerClosed later restores.
                        previousAppliedData.clear();
                        for (JSONObject obj : dataAfterApplied) {
                            JSONObject obj1 = new JSONObject(obj.toString());
                            previousAppliedData.add(obj1);
                        }
                    } else {
                        // means no selection at all
                        count++;
                        continue;

                    }
                }
                // Nothing ticked: the code falls back on the last applied filter. Example: brands
                // were applied, the user switches to the category tab and applies with nothing
                // ticked; if selectedBrandList still holds a ticked brand, it becomes
                // previousAppliedData and is applied again below.
                if (count == dataAfterApplied.size()) {
                    if (previousAppliedData.size() > 0) {
                        if (previousAppliedData.get(0).optString("flag").equalsIgnoreCase("Brand")) {
                            // The flag of the first entry is taken as the tab the empty apply came
                            // from; this needs dataAfterApplied to have at least one entry.
                            if (dataAfterApplied.get(0).optString("flag").equalsIgnoreCase("Category")) {
                                if (!selectedBrandList.isEmpty()) {
                                    for (int i = 0; i < selectedBrandList.size(); i++) {
                                        if (selectedBrandList.get(i).optBoolean("isSelected")) {
                                            previousAppliedData.clear();
                                            previousAppliedData.addAll(selectedBrandList);
                                            break;
                                        } else {
                                            previousAppliedData.clear();
                                            catFilter(brandListArray);
                                        }
                                    }
                                }

                            } else {
                                // The same tab was emptied: the snapshot is dropped and catFilter
                                // reads brandListArray; with nothing ticked there, it lists every
                                // product.
                                previousAppliedData.clear();
                                catFilter(brandListArray);
                            }
                        } else if (previousAppliedData.get(0).optString("flag").equalsIgnoreCase("Category")) {
                            // Mirror case for a category snapshot with the brand tab showing. A
                            // ticked entry in selectedCategoryList is applied at once and becomes
                            // the new snapshot.
                            if (dataAfterApplied.get(0).optString("flag").equalsIgnoreCase("Brand")) {
                                if (!selectedCategoryList.isEmpty()) {
                                    for (int i = 0; i < selectedCategoryList.size(); i++) {
                                        // The loop stops at the first ticked entry; each unticked
                                        // entry before it drops the snapshot and re-runs catFilter
                                        // over the brand list.
                                        if (selectedCategoryList.get(i).optBoolean("isSelected")) {
                                            previousAppliedData.clear();
                                            previousAppliedData.addAll(selectedCategoryList);

                                            catFilter(selectedCategoryList);
                                            break;
                                        } else {
                                            previousAppliedData.clear();
                                            catFilter(brandListArray);
                                        }
                                    }

                                }
                            } else {
                                // Here too, after the snapshot is dropped, catFilter reads the
                                // brand list rather than the category list.
                                previousAppliedData.clear();
                                catFilter(brandListArray);

                            }

                        }
                    }
                    // A surviving snapshot replaces the entries of its own list with the snapshot
                    // objects themselves, not copies, and is applied again.
                    if (!previousAppliedData.isEmpty()) {
                        if (previousAppliedData.get(0).getString("flag").equalsIgnoreCase("Brand")) {
                            brandListArray.clear();
                            brandListArray.addAll(previousAppliedData);
                            catFilter(brandListArray);
                        } else if (previousAppliedData.get(0).getString("flag").equalsIgnoreCase("Category")) {

                            categoryListArray.clear();
                            categoryListArray.addAll(previousAppliedData);
                            catFilter(categoryListArray);

                        }
                    }

                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            // Closing runs onDrawerClosed, which restores the tabs from previousAppliedData
            // whenever prodFilterApplied is true.
            prodFilterNavDrawer.closeDrawer(Gravity.RIGHT);
        });
        // Closing this way also goes through onDrawerClosed, so unapplied ticks are dropped or
        // reverted.
        prodFilterCloseIcon.setOnClickListener(view14 -> prodFilterNavDrawer.closeDrawer(Gravity.RIGHT));
        //Click Events
        tv_promote.setOnClickListener(view15 -> displayPopupWindow(view15, getResources().getString(R.string.promoted), getActivity()));
        // Popup text by call type: doctor and type "26" use the doctor Rx caption, chemist the CQ
        // caption, and the rest a fixed string resource. Here "26" is tested after types 1 to 6,
        // unlike in the caption block, so a tagcallid or missedid match on those types wins.
        tv_rx.setOnClickListener(view16 -> {

            if (typevalue.equals("1") || tagcallid.equals("1") || missedid.equals("1")) {
                displayPopupWindow(view16, Shared_Preference_Common.getDRxCapFromSP(getActivity()), getActivity());
            } else if (typevalue.equals("2") || tagcallid.equals("2") || missedid.equals("2")) {
                displayPopupWindow(view16, Shared_Preference_Common.getCQCapFromSP(getActivity()), getActivity());
            } else if (typevalue.equals("3") || tagcallid.equals("3") || missedid.equals("3")) {
                displayPopupWindow(view16, getResources().getString(R.string.rx_qty), getActivity());
            } else if (typevalue.equals("4") || tagcallid.equals("4") || missedid.equals("4")) {
                displayPopupWindow(view16, getResources().getString(R.string.rx_qty), getActivity());
            } else if (typevalue.equals("5") || tagcallid.equals("5") || missedid.equals("5")) {
                displayPopupWindow(view16, getResources().getString(R.string.rx_qty), getActivity());
            } else if (typevalue.equals("6") || tagcallid.equals("6") || missedid.equals("55")) {
                displayPopupWindow(view16, getResources().getString(R.string.rx_qty), getActivity());
            } else if (typevalue.equals("26") || tagcallid.equals("26") || missedid.equals("26")) {
                displayPopupWindow(view16, Shared_Preference_Common.getDRxCapFromSP(getActivity()), getActivity());
            } else {
                displayPopupWindow(view16, getResources().getString(R.string.rx_qty), getActivity());

            }
        });

        // Sample popup text, chosen in the same order: doctor and "26" use the doctor sample
        // caption, chemist the chemist sample caption, and all others a fixed string resource.
        tv_sam.setOnClickListener(view17 -> {
            if (typevalue.equals("1") || tagcallid.equals("1") || missedid.equals("1")) {
                displayPopupWindow(view17, Shared_Preference_Common.getDSmpCapFromSP(getActivity()), getActivity());
            } else if (typevalue.equals("2") || tagcallid.equals("2") || missedid.equals("2")) {
                displayPopupWindow(view17, Shared_Preference_Common.getSp_ChmSmpCap(getActivity()), getActivity());
            } else if (typevalue.equals("3") || tagcallid.equals("3") || missedid.equals("3")) {
                displayPopupWindow(view17, getResources().getString(R.string.sample), getActivity());
            } else if (typevalue.equals("4") || tagcallid.equals("4") || missedid.equals("4")) {
                displayPopupWindow(view17, getResources().getString(R.string.sample), getActivity());
            } else if (typevalue.equals("5") || tagcallid.equals("5") || missedid.equals("5")) {
                displayPopupWindow(view17, getResources().getString(R.string.sample), getActivity());
            } else if (typevalue.equals("6") || tagcallid.equals("6") || missedid.equals("55")) {
                displayPopupWindow(view17, getResources().getString(R.string.sample), getActivity());
            } else if (typevalue.equals("26") || tagcallid.equals("26") || missedid.equals("26")) {
                displayPopupWindow(view17, Shared_Preference_Common.getDSmpCapFromSP(getActivity()), getActivity());
            } else {
                displayPopupWindow(view17, getResources().getString(R.string.sample), getActivity());
            }
        });


        // The dialog's pick filters products through catfilter, which matches on brand id.
        cat_selection.setOnClickListener(view18 -> showalert_catlist());

        // Rebuilds productlist on every keystroke from the full list, combining the typed name
        // with the brand or category ids held by catFilter.
        et_productSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed and lower-cased. An empty result means no text filter, so only the brand
                // or category selection applies.
                String searchText = et_productSearch.getText().toString().trim().toLowerCase();
                productSearchIcon.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel));

                if (searchText.isEmpty())
                    productSearchIcon.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_search_category_default));
                // productlist is emptied in place and refilled from arrayListForParentFilter, so
                // the adapter shows the new rows after the notify at the end.
                productlist.clear();
                if (searchText.length() == 0) {
                    // Brand ids are checked first, and category ids apply only when no brand id is
                    // held. Products come out grouped in the order of the selected ids.
                    if (selectedBrandId.size() > 0) {
                        for (int i = 0; i < selectedBrandId.size(); i++) {

                            for (int j = 0; j < arrayListForParentFilter.size(); j++) {
                                String getid = arrayListForParentFilter.get(i).getProductname().toLowerCase();
                                String selectedbrandid = arrayListForParentFilter.get(j).getBrandId();
                                if (selectedBrandId.get(i).equals(selectedbrandid)) {
                                    productlist.add((arrayListForParentFilter.get(j)));
                                }
                            }

                        }
                    } else if (selectedCategoryId.size() > 0) {
                        for (int i = 0; i < selectedCategoryId.size(); i++) {

                            for (int j = 0; j < arrayListForParentFilter.size(); j++) {
                                String getid = arrayListForParentFilter.get(i).getProductname().toLowerCase();
                                String selectedcategoryid = arrayListForParentFilter.get(j).getCategoryCode();
                                if (selectedCategoryId.get(i).equals(selectedcategoryid)) {
                                    productlist.add((arrayListForParentFilter.get(j)));
                                }
                            }

                        }
                    } else {
                        // No text and no selection: the full, unfiltered list.
                        productlist.addAll(arrayListForParentFilter);
                    }

                } else {


                    // With text, a product whose lower-cased name contains it is kept if its
                    // brand, or with no brand ids its category, is among the selected ids.
                    // Example: text "cal" with brand ids [7] keeps "Calcium" of brand 7 and drops
                    // a "Calcium" of brand 9.
                    for (int i = 0; i < arrayListForParentFilter.size(); i++) {
                        String getid = arrayListForParentFilter.get(i).getProductname().toLowerCase();
                        String selectedbrandid = arrayListForParentFilter.get(i).getBrandId();
                        String selectedcategoryid = arrayListForParentFilter.get(i).getCategoryCode();
                        if (getid.contains(searchText)) {
                            if (selectedBrandId.size() > 0) {
                                for (int j = 0; j < selectedBrandId.size(); j++) {

                                    // selectedBrandId holds no duplicates, because catFilter tests
                                    // before adding, so each product is added at most once.
                                    if (selectedBrandId.get(j).equals(selectedbrandid)) {
                                        productlist.add((arrayListForParentFilter.get(i)));
                                    }
                                }

                            } else if (selectedCategoryId.size() > 0) {
                                for (int j = 0; j < selectedCategoryId.size(); j++) {

                                    if (selectedCategoryId.get(j).equals(selectedcategoryid)) {
                                        productlist.add((arrayListForParentFilter.get(i)));
                                    }
                                }
                            } else {
                                productlist.add(arrayListForParentFilter.get(i));
                            }



                        }

                    }

                }

                // A new smooth-scrolling layout manager is set on every keystroke before the list
                // scrolls to the top.
                recView_product.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getActivity()));
                recView_product.smoothScrollToPosition(0);
                if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {
                    medlayproductadap.notifyDataSetChanged();
                } else {
                    productadap.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Clearing the field fires the watcher above, which restores the list for the current
        // brand or category selection.
        productSearchIcon.setOnClickListener(view19 -> {
            Dcrdatas.hideKeyboard(requireActivity());
            productSearchIcon.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_search_category_default));
            et_productSearch.getText().clear();
        });


        // Records the ticked products for the call type and opens that type's entry screen. For
        // doctor and type "4" calls the screen stays open while a required value is missing.
        iv_backArrow.setOnClickListener(v -> {
            // The empty text runs the product watcher. The full list is loaded again just below,
            // so the checks see every product, not only the filtered ones.
            et_productSearch.setText("");
            Dcrdatas.hideKeyboard(requireActivity());
            // A category chosen in the dialog (cat_value "Y") is undone by catfilter("0");
            // cat_value itself stays "Y".
            if (Dcrdatas.cat_value.equalsIgnoreCase("Y")) {
                catfilter("0");
            }
            // The checks below run over arrayListForParentFilter's rows, which are the same
            // objects the adapter ticked, so on-screen ticks are visible here.
            productlist.clear();
            productlist.addAll(arrayListForParentFilter);
            // count is recomputed only when the list is non-empty; with an empty list it keeps its
            // previous static value.
            if (productlist.size() > 0) {
                count = 0;
                for (int i = 0; i < productlist.size(); i++) {
                    if (productlist.get(i).isChecked()) {
                        count = count + 1;

                    }
                }
            }
            // The type "26" path has no checks and always opens RemainderCallFragment.
            if (typevalue.equals("26")) {
                if (productlist.size() > 0) {
                    // One reference to HomeActivity.listSelectedproduct1 is added per ticked
                    // product.
                    Commmonlistproductdigi_count.clear();
                    for (int i = 0; i < productlist.size(); i++) {
                        if (productlist.get(i).isChecked()) {


                            Commmonlistproductdigi_count.add(HomeActivity.listSelectedproduct1);
                            // Entries of HomeActivity.listedproduct whose id text occurs in
                            // selectedcode are removed before the ticked product is appended.
                            for (int k = 0; k < HomeActivity.listedproduct.size(); k++) {
                                if (selectedcode.contains(HomeActivity.listedproduct.get(k).getProductid())) {
                                    HomeActivity.listedproduct.remove(k);
                                }
                            }
                            // The ticked product is appended and its name added to arr; arr is not
                            // cleared on this path, so names from earlier leaves stay.
                            HomeActivity.listedproduct.add(productlist.get(i));
                            arr.add(productlist.get(i).getProductname());
                        }
                    }
                }
                // requireFragmentManager throws when the fragment is not attached, so the click
                // must come while the screen is shown.
                FragmentManager ft1 = requireFragmentManager();
                ft1.beginTransaction().replace(R.id.DCRMain_Frame, new RemainderCallFragment()).commit();
            } else if (typevalue.equals("1") || tagcallid.equals("1") || missedid.equals("1")) {
                // flag, flag1 and flag2 mark a missing sample, Rx or feedback. The tests form one
                // else-if chain, so a product missing its sample is not checked for Rx or
                // feedback.
                int flag=0;
                int flag1 =0;
                int flag2=0;
                if (productlist.size() > 0) {
                    Commmonlistproductdoc_count.clear();
                    for (int i = 0; i < productlist.size(); i++) {
                        if (productlist.get(i).isChecked()) {
                            // For Sample Mandatory

                            if ((productlist.get(i).getProductsamle().equalsIgnoreCase("0") || productlist.get(i).getProductsamle().equalsIgnoreCase("")) && Shared_Preference_Common.getDrSampNdFromSP(getActivity()).equals("1") && Shared_Preference_Common.getdrsampleMAND(getActivity()).equals("1") && !productlist.get(i).getProductmode().equalsIgnoreCase("Sale")) {
                                flag=1;
                            } else if ((productlist.get(i).getProductrxqty().equalsIgnoreCase("0") || productlist.get(i).getProductrxqty().equalsIgnoreCase("")) && Shared_Preference_Common.getrxneedFromSP(getActivity()).equals("1") && Shared_Preference_Common.getdrRXMAND(getActivity()).equals("1")){
                                flag1=1;

                            } else {
                                // Feedback is required only when getprdfdbackFromSP is "0",
                                // getProductFeedbackMd is "0" and getMedlay_Setup is "0"; an empty
                                // feedback string counts as missing.
                                if (Shared_Preference_Common.getprdfdbackFromSP(getActivity()).equals("0") && Shared_Preference_Common.getProductFeedbackMd(getActivity()).equalsIgnoreCase("0") && Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {
                                    if (productlist.get(i).getProductfeed().equalsIgnoreCase("")) {
                                        flag2=1;

                                    } else {
                                        // The rebuild below runs once for each ticked product that
                                        // passes. Every run starts from cleared lists, so only the
                                        // last run's lists remain, while selectedcode grows on
                                        // every run.
                                        Commmonlistproductdoc_count.add(HomeActivity.listSelectedproduct1);
                                        // arr and HomeActivity.listedproduct are rebuilt together
                                        // from the ticked entries of listSelectedproduct1, so
                                        // position n in arr is the name of listedproduct entry n.
                                        arr.clear();
                                        HomeActivity.listedproduct.clear();
                                        for(int j=0; j<HomeActivity.listSelectedproduct1.size(); j++){
                                            if(HomeActivity.listSelectedproduct1.get(j).isChecked()){
                                                HomeActivity.listedproduct.add(HomeActivity.listSelectedproduct1.get(j));
                                                arr.add(HomeActivity.listSelectedproduct1.get(j).getProductname());
                                            }
                                        }
                                        // Adjacent entries with the same id collapse into one;
                                        // only neighbours are compared. Example: ids [5, 5, 7]:
                                        // j=0 records 5, j=1 matches it and is removed from both
                                        // lists, giving [5, 7].
                                        String tempPdtId="";
                                        for (int j = 0; j < HomeActivity.listedproduct.size(); j++) {
                                            if (!tempPdtId.equalsIgnoreCase(HomeActivity.listedproduct.get(j).getProductid().toString())) {
                                                tempPdtId=HomeActivity.listedproduct.get(j).getProductid().toString();
                                            } else {
                                                HomeActivity.listedproduct.remove(j);
                                                arr.remove(j);
                                            }
                                        }
                                        // An entry ticked in listedproduct whose row in
                                        // productlist is no longer ticked is removed from both
                                        // lists, so an untick on screen wins over the recorded
                                        // model.
                                        for (int j = 0; j < productlist.size(); j++) {
                                            for (int k = 0; k < HomeActivity.listedproduct.size(); k++) {
                                                if (HomeActivity.listedproduct.get(k).getProductid().equalsIgnoreCase(productlist.get(j).getProductid())) {
                                                    if ((HomeActivity.listedproduct.get(k).isChecked()) && !(productlist.get(j).isChecked())) {
                                                        HomeActivity.listedproduct.remove(k);
                                                        arr.remove(k);
                                                    }
                                                }
                                            }
                                        }
                                        // This product's id and a comma are appended, so ids 12
                                        // then 30 give "12,30,".
                                        selectedcode = selectedcode + productlist.get(i).getProductid() + ",";
                                    }
                                } else {
                                    // When feedback is not required, the same rebuild runs for
                                    // every ticked product that passed the sample and Rx tests.
                                    Commmonlistproductdoc_count.add(HomeActivity.listSelectedproduct1);

                                    arr.clear();
                                    HomeActivity.listedproduct.clear();
                                    for(int j=0; j<HomeActivity.listSelectedproduct1.size(); j++){
                                        if(HomeActivity.listSelectedproduct1.get(j).isChecked()){
                                            HomeActivity.listedproduct.add(HomeActivity.listSelectedproduct1.get(j));
                                            arr.add(HomeActivity.listSelectedproduct1.get(j).getProductname());
                                        }
                                    }
                                    String tempPdtId="";
                                    for (int j = 0; j < HomeActivity.listedproduct.size(); j++) {
                                        if (!tempPdtId.equalsIgnoreCase(HomeActivity.listedproduct.get(j).getProductid().toString())) {
                                            tempPdtId=HomeActivity.listedproduct.get(j).getProductid().toString();
                                        } else {
                                            HomeActivity.listedproduct.remove(j);
                                            arr.remove(j);
                                        }
                                    }
                                    for (int j = 0; j < productlist.size(); j++) {
                                        for (int k = 0; k < HomeActivity.listedproduct.size(); k++) {
                                            if (HomeActivity.listedproduct.get(k).getProductid().equalsIgnoreCase(productlist.get(j).getProductid())) {
                                                if ((HomeActivity.listedproduct.get(k).isChecked()) && !(productlist.get(j).isChecked())) {
                                                    HomeActivity.listedproduct.remove(k);
                                                    arr.remove(k);
                                                }
                                            }
                                        }
                                    }
                                    selectedcode = selectedcode + productlist.get(i).getProductid() + ",";

                                }
                            }
                        }
                    }
                }
                // Only the first raised flag is reported, in the order sample, Rx, feedback; while
                // any flag is raised the user stays on this screen.
                if (flag==1) {
                    if (Shared_Preference_Common.getDrSampNdFromSP(getActivity()).isEmpty()) {
                        Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.entr_sample), Toast.LENGTH_SHORT);
                        toast.show();
                        // Each toast is cancelled by a Handler after 1000 ms, before LENGTH_SHORT
                        // would end it. Both branches of the isEmpty test show the same message.
                        Handler handler = new Handler();
                        handler.postDelayed(toast::cancel, 1000);
                    } else {
                        Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.entr_sample), Toast.LENGTH_SHORT);
                        toast.show();
                        Handler handler = new Handler();
                        handler.postDelayed(toast::cancel, 1000);
                    }
                }
                else if(flag1==1)
                {
                    if (Shared_Preference_Common.getDRxCapFromSP(getActivity()).isEmpty()) {
                        Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.entr_rx), Toast.LENGTH_SHORT);
                        toast.show();
                        Handler handler = new Handler();
                        handler.postDelayed(toast::cancel, 1000);
                    } else {
                        Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.entr_rx), Toast.LENGTH_SHORT);
                        toast.show();
                        Handler handler = new Handler();
                        handler.postDelayed(toast::cancel, 1000);
                    }
                }
                else if (flag2 == 1) {
                    String selpfd = getActivity().getResources().getString(R.string.select) + " " + getActivity().getResources().getString(R.string.ProductFeedbackCaption);
                    Toast toast = Toast.makeText(getActivity(), selpfd, Toast.LENGTH_SHORT);
                    toast.show();
                    Handler handler = new Handler();
                    handler.postDelayed(toast::cancel, 1000);
                }
                else{
                    // Only a clean pass resets Dcrdatas.rcpaeditint to 0 and opens DoctorFragment.
                    Dcrdatas.rcpaeditint = 0;
                    FragmentManager ft1 = requireFragmentManager();
                    ft1.beginTransaction().replace(R.id.DCRMain_Frame, new DoctorFragment()).commit();
                }
            } else if (typevalue.equals("2") || tagcallid.equals("2") || missedid.equals("2")) {
                // Chemist, stockist, hospital and type "6" calls run the same rebuild without any
                // checks and always navigate.
                if (productlist.size() > 0) {
                    Commmonlistproductdoc_count.clear();
                    for (int i = 0; i < productlist.size(); i++) {
                        if (productlist.get(i).isChecked()) {
                            // Added once per ticked product, as a reference to the same
                            // listSelectedproduct1 list.
                            Commmonlistproductdoc_count.add(HomeActivity.listSelectedproduct1);

                            arr.clear();
                            HomeActivity.listedproduct.clear();
                            for(int j=0; j<HomeActivity.listSelectedproduct1.size(); j++){
                                if(HomeActivity.listSelectedproduct1.get(j).isChecked()){
                                    HomeActivity.listedproduct.add(HomeActivity.listSelectedproduct1.get(j));
                                    arr.add(HomeActivity.listSelectedproduct1.get(j).getProductname());
                                }
                            }
                            String tempPdtId="";
                            for (int j = 0; j < HomeActivity.listedproduct.size(); j++) {
                                if (!tempPdtId.equalsIgnoreCase(HomeActivity.listedproduct.get(j).getProductid().toString())) {
                                    tempPdtId=HomeActivity.listedproduct.get(j).getProductid().toString();
                                } else {
                                    HomeActivity.listedproduct.remove(j);
                                    arr.remove(j);
                                }
                            }
                            for (int j = 0; j < productlist.size(); j++) {
                                for (int k = 0; k < HomeActivity.listedproduct.size(); k++) {
                                    if (HomeActivity.listedproduct.get(k).getProductid().equalsIgnoreCase(productlist.get(j).getProductid())) {
                                        if ((HomeActivity.listedproduct.get(k).isChecked()) && !(productlist.get(j).isChecked())) {
                                            HomeActivity.listedproduct.remove(k);
                                            arr.remove(k);
                                        }
                                    }
                                }
                            }
                            selectedcode = selectedcode + productlist.get(i).getProductid() + ",";
                        }
                    }
                }
                FragmentManager ft1 = requireFragmentManager();
                // Opens ChemistFragment in the DCRMain_Frame container, replacing this fragment.
                ft1.beginTransaction().replace(R.id.DCRMain_Frame, new ChemistFragment()).commit();

            } else if (typevalue.equals("3") || tagcallid.equals("3") || missedid.equals("3")) {
                // Stockist path: the same rebuild as the chemist path, then StockistFragment.
                if (productlist.size() > 0) {
                    Commmonlistproductdoc_count.clear();
                    for (int i = 0; i < productlist.size(); i++) {
                        if (productlist.get(i).isChecked()) {

                            Commmonlistproductdoc_count.add(HomeActivity.listSelectedproduct1);

                            arr.clear();
                            HomeActivity.listedproduct.clear();
                            for(int j=0; j<HomeActivity.listSelectedproduct1.size(); j++){
                                if(HomeActivity.listSelectedproduct1.get(j).isChecked()){
                                    HomeActivity.listedproduct.add(HomeActivity.listSelectedproduct1.get(j));
                                    arr.add(HomeActivity.listSelectedproduct1.get(j).getProductname());
                                }
                            }
                            String tempPdtId="";
                            for (int j = 0; j < HomeActivity.listedproduct.size(); j++) {
                                if (!tempPdtId.equalsIgnoreCase(HomeActivity.listedproduct.get(j).getProductid().toString())) {
                                    tempPdtId=HomeActivity.listedproduct.get(j).getProductid().toString();
                                } else {
                                    HomeActivity.listedproduct.remove(j);
                                    arr.remove(j);
                                }
                            }
                            for (int j = 0; j < productlist.size(); j++) {
                                for (int k = 0; k < HomeActivity.listedproduct.size(); k++) {
                                    if (HomeActivity.listedproduct.get(k).getProductid().equalsIgnoreCase(productlist.get(j).getProductid())) {
                                        if ((HomeActivity.listedproduct.get(k).isChecked()) && !(productlist.get(j).isChecked())) {
                                            HomeActivity.listedproduct.remove(k);
                                            arr.remove(k);
                                        }
                                    }
                                }
                            }
                            selectedcode = selectedcode + productlist.get(i).getProductid() + ",";
                        }
                    }
                }
                FragmentManager ft1 = requireFragmentManager();
                ft1.beginTransaction().replace(R.id.DCRMain_Frame, new StockistFragment()).commit();
            } else if (typevalue.equals("4") || tagcallid.equals("4") || missedid.equals("4")) {
                // Type "4" applies only the feedback check, under the same three preference
                // conditions as doctor calls; sample and Rx are not required.
                int flag=0;
                if (productlist.size() > 0) {
                    Commmonlistproductdoc_count.clear();
                    for (int i = 0; i < productlist.size(); i++) {
                        if (productlist.get(i).isChecked()) {

                            // When feedback is not required, every ticked product passes and the
                            // rebuild runs for each one.
                            if (Shared_Preference_Common.getprdfdbackFromSP(getActivity()).equals("0") && Shared_Preference_Common.getProductFeedbackMd(getActivity()).equalsIgnoreCase("0") && Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {


                                if (productlist.get(i).getProductfeed().equalsIgnoreCase("")) {
                                    flag=1;

                                } else {
                                    Commmonlistproductdoc_count.add(HomeActivity.listSelectedproduct1);

                                    arr.clear();
                                    HomeActivity.listedproduct.clear();
                                    for(int j=0; j<HomeActivity.listSelectedproduct1.size(); j++){
                                        if(HomeActivity.listSelectedproduct1.get(j).isChecked()){
                                            HomeActivity.listedproduct.add(HomeActivity.listSelectedproduct1.get(j));
                                            arr.add(HomeActivity.listSelectedproduct1.get(j).getProductname());
                                        }
                                    }
                                    String tempPdtId="";
                                    for (int j = 0; j < HomeActivity.listedproduct.size(); j++) {
                                        if (!tempPdtId.equalsIgnoreCase(HomeActivity.listedproduct.get(j).getProductid().toString())) {
                                            tempPdtId=HomeActivity.listedproduct.get(j).getProductid().toString();
                                        } else {
                                            HomeActivity.listedproduct.remove(j);
                                            arr.remove(j);
                                        }
                                    }
                                    for (int j = 0; j < productlist.size(); j++) {
                                        for (int k = 0; k < HomeActivity.listedproduct.size(); k++) {
                                            if (HomeActivity.listedproduct.get(k).getProductid().equalsIgnoreCase(productlist.get(j).getProductid())) {
                                                if ((HomeActivity.listedproduct.get(k).isChecked()) && !(productlist.get(j).isChecked())) {
                                                    HomeActivity.listedproduct.remove(k);
                                                    arr.remove(k);
                                                }
                                            }
                                        }
                                    }
                                    selectedcode = selectedcode + productlist.get(i).getProductid() + ",";
                                }
                            } else {
                                // Same rebuild as the passing branch above; only the
                                // missing-feedback test is skipped.
                                Commmonlistproductdoc_count.add(HomeActivity.listSelectedproduct1);

                                arr.clear();
                                HomeActivity.listedproduct.clear();
                                for(int j=0; j<HomeActivity.listSelectedproduct1.size(); j++){
                                    if(HomeActivity.listSelectedproduct1.get(j).isChecked()){
                                        HomeActivity.listedproduct.add(HomeActivity.listSelectedproduct1.get(j));
                                        arr.add(HomeActivity.listSelectedproduct1.get(j).getProductname());
                                    }
                                }
                                String tempPdtId="";
                                for (int j = 0; j < HomeActivity.listedproduct.size(); j++) {
                                    if (!tempPdtId.equalsIgnoreCase(HomeActivity.listedproduct.get(j).getProductid().toString())) {
                                        tempPdtId=HomeActivity.listedproduct.get(j).getProductid().toString();
                                    } else {
                                        HomeActivity.listedproduct.remove(j);
                                        arr.remove(j);
                                    }
                                }
                                for (int j = 0; j < productlist.size(); j++) {
                                    for (int k = 0; k < HomeActivity.listedproduct.size(); k++) {
                                        if (HomeActivity.listedproduct.get(k).getProductid().equalsIgnoreCase(productlist.get(j).getProductid())) {
                                            if ((HomeActivity.listedproduct.get(k).isChecked()) && !(productlist.get(j).isChecked())) {
                                                HomeActivity.listedproduct.remove(k);
                                                arr.remove(k);
                                            }
                                        }
                                    }
                                }
                                selectedcode = selectedcode + productlist.get(i).getProductid() + ",";
                            }
                        }
                    }
                }
                // A missing feedback shows a toast and keeps the user here; otherwise
                // UnlistedDoctorFragment opens.
                if(flag==1)
                {
                    String selpfd = getActivity().getResources().getString(R.string.select) + " " + getActivity().getResources().getString(R.string.ProductFeedbackCaption);
                    Toast toast = Toast.makeText(getActivity(), selpfd, Toast.LENGTH_SHORT);
                    toast.show();
                    Handler handler = new Handler();
                    handler.postDelayed(toast::cancel, 1000);
                }
                else
                {
                    FragmentManager ft1 = requireFragmentManager();
                    ft1.beginTransaction().replace(R.id.DCRMain_Frame, new UnlistedDoctorFragment()).commit();
                }


            } else if (typevalue.equals("5") || tagcallid.equals("5") || missedid.equals("5")) {
                // Hospital path (type "5"): the same rebuild without checks, then
                // HospitalFragment.
                if (productlist.size() > 0) {
                    Commmonlistproductdoc_count.clear();
                    for (int i = 0; i < productlist.size(); i++) {
                        if (productlist.get(i).isChecked()) {
                            Commmonlistproductdoc_count.add(HomeActivity.listSelectedproduct1);

                            arr.clear();
                            HomeActivity.listedproduct.clear();
                            for(int j=0; j<HomeActivity.listSelectedproduct1.size(); j++){
                                if(HomeActivity.listSelectedproduct1.get(j).isChecked()){
                                    HomeActivity.listedproduct.add(HomeActivity.listSelectedproduct1.get(j));
                                    arr.add(HomeActivity.listSelectedproduct1.get(j).getProductname());
                                }
                            }
                            String tempPdtId="";
                            for (int j = 0; j < HomeActivity.listedproduct.size(); j++) {
                                if (!tempPdtId.equalsIgnoreCase(HomeActivity.listedproduct.get(j).getProductid().toString())) {
                                    tempPdtId=HomeActivity.listedproduct.get(j).getProductid().toString();
                                } else {
                                    HomeActivity.listedproduct.remove(j);
                                    arr.remove(j);
                                }
                            }
                            for (int j = 0; j < productlist.size(); j++) {
                                for (int k = 0; k < HomeActivity.listedproduct.size(); k++) {
                                    if (HomeActivity.listedproduct.get(k).getProductid().equalsIgnoreCase(productlist.get(j).getProductid())) {
                                        if ((HomeActivity.listedproduct.get(k).isChecked()) && !(productlist.get(j).isChecked())) {
                                            HomeActivity.listedproduct.remove(k);
                                            arr.remove(k);
                                        }
                                    }
                                }
                            }
                            selectedcode = selectedcode + productlist.get(i).getProductid() + ",";
                        }
                    }
                }
                FragmentManager ft1 = requireFragmentManager();
                ft1.beginTransaction().replace(R.id.DCRMain_Frame, new HospitalFragment()).commit();
            } else if (typevalue.equals("6") || tagcallid.equals("6") || missedid.equals("55")) {
                // Type "6" or missedid "55": the same rebuild without checks, then CIPFragment.
                if (productlist.size() > 0) {
                    Commmonlistproductdoc_count.clear();
                    for (int i = 0; i < productlist.size(); i++) {
                        if (productlist.get(i).isChecked()) {

                            Commmonlistproductdoc_count.add(HomeActivity.listSelectedproduct1);

                            arr.clear();
                            HomeActivity.listedproduct.clear();
                            for(int j=0; j<HomeActivity.listSelectedproduct1.size(); j++){
                                if(HomeActivity.listSelectedproduct1.get(j).isChecked()){
                                    HomeActivity.listedproduct.add(HomeActivity.listSelectedproduct1.get(j));
                                    arr.add(HomeActivity.listSelectedproduct1.get(j).getProductname());
                                }
                            }
                            String tempPdtId="";
                            for (int j = 0; j < HomeActivity.listedproduct.size(); j++) {
                                if (!tempPdtId.equalsIgnoreCase(HomeActivity.listedproduct.get(j).getProductid().toString())) {
                                    tempPdtId=HomeActivity.listedproduct.get(j).getProductid().toString();
                                } else {
                                    HomeActivity.listedproduct.remove(j);
                                    arr.remove(j);
                                }
                            }
                            for (int j = 0; j < productlist.size(); j++) {
                                for (int k = 0; k < HomeActivity.listedproduct.size(); k++) {
                                    if (HomeActivity.listedproduct.get(k).getProductid().equalsIgnoreCase(productlist.get(j).getProductid())) {
                                        if ((HomeActivity.listedproduct.get(k).isChecked()) && !(productlist.get(j).isChecked())) {
                                            HomeActivity.listedproduct.remove(k);
                                            arr.remove(k);
                                        }
                                    }
                                }
                            }
                            selectedcode = selectedcode + productlist.get(i).getProductid() + ",";
                        }
                    }
                }
                FragmentManager ft1 = requireFragmentManager();
                ft1.beginTransaction().replace(R.id.DCRMain_Frame, new CIPFragment()).commit();
            } else {
                // no call type matched: go back by the missed-call type
                if (missedid.equals("1")) {
                    // Here neither typevalue nor tagcallid matched, so only missedid picks the
                    // screen. Nothing is recorded, and any other missedid leaves the user on this
                    // screen.
                    FragmentManager ft1 = requireFragmentManager();
                    ft1.beginTransaction().replace(R.id.DCRMain_Frame, new DoctorFragment()).commit();
                } else if (missedid.equals("2")) {
                    FragmentManager ft1 = requireFragmentManager();
                    ft1.beginTransaction().replace(R.id.DCRMain_Frame, new ChemistFragment()).commit();
                } else if (missedid.equals("3")) {
                    FragmentManager ft1 = requireFragmentManager();
                    ft1.beginTransaction().replace(R.id.DCRMain_Frame, new StockistFragment()).commit();
                } else if (missedid.equals("4")) {
                    FragmentManager ft1 = requireFragmentManager();
                    ft1.beginTransaction().replace(R.id.DCRMain_Frame, new UnlistedDoctorFragment()).commit();
                } else if (missedid.equals("5")) {
                    FragmentManager ft1 = requireFragmentManager();
                    ft1.beginTransaction().replace(R.id.DCRMain_Frame, new HospitalFragment()).commit();
                } else if (missedid.equals("55")) {
                    FragmentManager ft1 = requireFragmentManager();
                    ft1.beginTransaction().replace(R.id.DCRMain_Frame, new CIPFragment()).commit();
                }
            }
        });

        // Same flow as the back arrow, with one difference: type "26" refills listedproduct with
        // every ticked product.
        btn_submit.setOnClickListener(v -> {
            // As on back, the empty text runs the product watcher before the full list is
            // reloaded.
            et_productSearch.setText("");
            Dcrdatas.hideKeyboard(requireActivity());
            if (Dcrdatas.cat_value.equalsIgnoreCase("Y")) {

                catfilter("0");
            }
            // Unlike back, submit has no final else branch: when no type code matches, this click
            // reloads productlist and count but opens no screen.
            productlist.clear();
            productlist.addAll(arrayListForParentFilter);
            // count is recomputed only for a non-empty list, exactly as on back.
            if (productlist.size() > 0) {
                count = 0;
                for (int i = 0; i < productlist.size(); i++) {
                    if (productlist.get(i).isChecked()) {
                        count = count + 1;

                    }
                }
            }

            // Unlike back, listedproduct is cleared first and every ticked product is appended in
            // list order, with no selectedcode test. arr is not cleared, so names accumulate
            // across submits.
            if (typevalue.equals("26")) {
                if (productlist.size() > 0) {
                    Commmonlistproductdigi_count.clear();
                    HomeActivity.listedproduct.clear();

                    for (int i = 0; i < productlist.size(); i++) {
                        if (productlist.get(i).isChecked()) {

                            // One reference to listSelectedproduct1 is added per ticked product,
                            // as on back.
                            Commmonlistproductdigi_count.add(HomeActivity.listSelectedproduct1);


                            HomeActivity.listedproduct.add(productlist.get(i));

                            arr.add(productlist.get(i).getProductname());
                        }
                    }
                }

                FragmentManager ft1 = requireFragmentManager();
                ft1.beginTransaction().replace(R.id.DCRMain_Frame, new RemainderCallFragment()).commit();
            } else if (typevalue.equals("1") || tagcallid.equals("1") || missedid.equals("1")) {
                // The same three-flag sample, Rx and feedback checks as on back, run over the full
                // list.
                int flag=0;
                int flag1=0;
                int flag2=0;
                if (productlist.size() > 0) {
                    Commmonlistproductdoc_count.clear();
                    for (int i = 0; i < productlist.size(); i++) {
                        if (productlist.get(i).isChecked()) {

                            // Same sample rule as on back: both preferences "1", quantity "0" or
                            // "", and a mode other than "Sale".
                            if ((productlist.get(i).getProductsamle().equalsIgnoreCase("0") || productlist.get(i).getProductsamle().equalsIgnoreCase("")) && Shared_Preference_Common.getDrSampNdFromSP(getActivity()).equals("1") && Shared_Preference_Common.getdrsampleMAND(getActivity()).equals("1") && !productlist.get(i).getProductmode().equalsIgnoreCase("Sale")) {
                                flag=1;
                                //Rx Mandatory code

                            } else if ((productlist.get(i).getProductrxqty().equalsIgnoreCase("0") || productlist.get(i).getProductrxqty().equalsIgnoreCase("")) && Shared_Preference_Common.getrxneedFromSP(getActivity()).equals("1") && Shared_Preference_Common.getdrRXMAND(getActivity()).equals("1")) {
                                flag1=1;

                            } else {
                                if (Shared_Preference_Common.getprdfdbackFromSP(getActivity()).equals("0") && Shared_Preference_Common.getProductFeedbackMd(getActivity()).equalsIgnoreCase("0") && Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {
                                    if (productlist.get(i).getProductfeed().equalsIgnoreCase("")) {
                                        flag2=1;
                                    } else {
                                        // Passing products rebuild listedproduct and arr from
                                        // listSelectedproduct1, collapse adjacent duplicate ids,
                                        // drop stale ticks and extend selectedcode.
                                        Commmonlistproductdoc_count.add(HomeActivity.listSelectedproduct1);

                                        arr.clear();
                                        HomeActivity.listedproduct.clear();
                                        for(int j=0; j<HomeActivity.listSelectedproduct1.size(); j++){
                                            if(HomeActivity.listSelectedproduct1.get(j).isChecked()){
                                                HomeActivity.listedproduct.add(HomeActivity.listSelectedproduct1.get(j));
                                                arr.add(HomeActivity.listSelectedproduct1.get(j).getProductname());
                                            }
                                        }
                                        String tempPdtId="";
                                        for (int j = 0; j < HomeActivity.listedproduct.size(); j++) {
                                            if (!tempPdtId.equalsIgnoreCase(HomeActivity.listedproduct.get(j).getProductid().toString())) {
                                                tempPdtId=HomeActivity.listedproduct.get(j).getProductid().toString();
                                            } else {
                                                HomeActivity.listedproduct.remove(j);
                                                arr.remove(j);
                                            }
                                        }
                                        for (int j = 0; j < productlist.size(); j++) {
                                            for (int k = 0; k < HomeActivity.listedproduct.size(); k++) {
                                                if (HomeActivity.listedproduct.get(k).getProductid().equalsIgnoreCase(productlist.get(j).getProductid())) {
                                                    if ((HomeActivity.listedproduct.get(k).isChecked()) && !(productlist.get(j).isChecked())) {
                                                        HomeActivity.listedproduct.remove(k);
                                                        arr.remove(k);
                                                    }
                                                }
                                            }
                                        }
                                        selectedcode = selectedcode + productlist.get(i).getProductid() + ",";
                                    }
                                } else {
                                    // When feedback is not required, every product that passed the
                                    // sample and Rx tests runs the rebuild.
                                    Commmonlistproductdoc_count.add(HomeActivity.listSelectedproduct1);

                                    arr.clear();
                                    HomeActivity.listedproduct.clear();
                                    for(int j=0; j<HomeActivity.listSelectedproduct1.size(); j++){
                                        if(HomeActivity.listSelectedproduct1.get(j).isChecked()){
                                            HomeActivity.listedproduct.add(HomeActivity.listSelectedproduct1.get(j));
                                            arr.add(HomeActivity.listSelectedproduct1.get(j).getProductname());
                                        }
                                    }
                                    String tempPdtId="";
                                    for (int j = 0; j < HomeActivity.listedproduct.size(); j++) {
                                        if (!tempPdtId.equalsIgnoreCase(HomeActivity.listedproduct.get(j).getProductid().toString())) {
                                            tempPdtId=HomeActivity.listedproduct.get(j).getProductid().toString();
                                        } else {
                                            HomeActivity.listedproduct.remove(j);
                                            arr.remove(j);
                                        }
                                    }
                                    for (int j = 0; j < productlist.size(); j++) {
                                        for (int k = 0; k < HomeActivity.listedproduct.size(); k++) {
                                            if (HomeActivity.listedproduct.get(k).getProductid().equalsIgnoreCase(productlist.get(j).getProductid())) {
                                                if ((HomeActivity.listedproduct.get(k).isChecked()) && !(productlist.get(j).isChecked())) {
                                                    HomeActivity.listedproduct.remove(k);
                                                    arr.remove(k);
                                                }
                                            }
                                        }
                                    }
                                    selectedcode = selectedcode + productlist.get(i).getProductid() + ",";

                                }
                            }
                        }
                    }
                }
                // Reported in the order sample, Rx, feedback; only a clean pass leaves this
                // screen.
                if (flag==1) {
                    if (Shared_Preference_Common.getDrSampNdFromSP(getActivity()).isEmpty()) {
                        Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.entr_sample), Toast.LENGTH_SHORT);
                        toast.show();
                        Handler handler = new Handler();
                        handler.postDelayed(toast::cancel, 1000);
                    } else {
                        Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.entr_sample), Toast.LENGTH_SHORT);
                        toast.show();
                        Handler handler = new Handler();
                        handler.postDelayed(toast::cancel, 1000);
                    }
                }
                else if(flag1==1)
                {
                    if (Shared_Preference_Common.getDRxCapFromSP(getActivity()).isEmpty()) {
                        Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.entr_rx), Toast.LENGTH_SHORT);
                        toast.show();
                        Handler handler = new Handler();
                        handler.postDelayed(toast::cancel, 1000);
                    } else {
                        Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.entr_rx), Toast.LENGTH_SHORT);
                        toast.show();
                        Handler handler = new Handler();
                        handler.postDelayed(toast::cancel, 1000);
                    }
                }
                else if (flag2 == 1) {
                    String selpfd = getActivity().getResources().getString(R.string.select) + " " + getActivity().getResources().getString(R.string.ProductFeedbackCaption);
                    Toast toast = Toast.makeText(getActivity(), selpfd, Toast.LENGTH_SHORT);
                    toast.show();
                    Handler handler = new Handler();
                    handler.postDelayed(toast::cancel, 1000);
                } else {
                    // A clean doctor submit resets Dcrdatas.rcpaeditint to 0 before opening
                    // DoctorFragment.
                    Dcrdatas.rcpaeditint = 0;
                    FragmentManager ft1 = requireFragmentManager();
                    ft1.beginTransaction().replace(R.id.DCRMain_Frame, new DoctorFragment()).commit();


                }

            } else if (typevalue.equals("2") || tagcallid.equals("2") || missedid.equals("2")) {
                // Chemist submit: the same rebuild without checks, then ChemistFragment.
                if (productlist.size() > 0) {
                    Commmonlistproductdoc_count.clear();
                    for (int i = 0; i < productlist.size(); i++) {
                        if (productlist.get(i).isChecked()) {

                            Commmonlistproductdoc_count.add(HomeActivity.listSelectedproduct1);

                            arr.clear();
                            HomeActivity.listedproduct.clear();
                            for(int j=0; j<HomeActivity.listSelectedproduct1.size(); j++){
                                if(HomeActivity.listSelectedproduct1.get(j).isChecked()){
                                    HomeActivity.listedproduct.add(HomeActivity.listSelectedproduct1.get(j));
                                    arr.add(HomeActivity.listSelectedproduct1.get(j).getProductname());
                                }
                            }
                            String tempPdtId="";
                            for (int j = 0; j < HomeActivity.listedproduct.size(); j++) {
                                if (!tempPdtId.equalsIgnoreCase(HomeActivity.listedproduct.get(j).getProductid().toString())) {
                                    tempPdtId=HomeActivity.listedproduct.get(j).getProductid().toString();
                                } else {
                                    HomeActivity.listedproduct.remove(j);
                                    arr.remove(j);
                                }
                            }
                            for (int j = 0; j < productlist.size(); j++) {
                                for (int k = 0; k < HomeActivity.listedproduct.size(); k++) {
                                    if (HomeActivity.listedproduct.get(k).getProductid().equalsIgnoreCase(productlist.get(j).getProductid())) {
                                        if ((HomeActivity.listedproduct.get(k).isChecked()) && !(productlist.get(j).isChecked())) {
                                            HomeActivity.listedproduct.remove(k);
                                            arr.remove(k);
                                        }
                                    }
                                }
                            }
                            selectedcode = selectedcode + productlist.get(i).getProductid() + ",";
                        }
                    }
                }
                FragmentManager ft1 = requireFragmentManager();
                ft1.beginTransaction().replace(R.id.DCRMain_Frame, new ChemistFragment()).commit();

            } else if (typevalue.equals("3") || tagcallid.equals("3") || missedid.equals("3")) {
                // Stockist submit: the same rebuild without checks, then StockistFragment.
                if (productlist.size() > 0) {
                    Commmonlistproductdoc_count.clear();
                    for (int i = 0; i < productlist.size(); i++) {
                        if (productlist.get(i).isChecked()) {

                            Commmonlistproductdoc_count.add(HomeActivity.listSelectedproduct1);


                            arr.clear();
                            HomeActivity.listedproduct.clear();
                            for(int j=0; j<HomeActivity.listSelectedproduct1.size(); j++){
                                if(HomeActivity.listSelectedproduct1.get(j).isChecked()){
                                    HomeActivity.listedproduct.add(HomeActivity.listSelectedproduct1.get(j));
                                    arr.add(HomeActivity.listSelectedproduct1.get(j).getProductname());
                                }
                            }
                            String tempPdtId="";
                            for (int j = 0; j < HomeActivity.listedproduct.size(); j++) {
                                if (!tempPdtId.equalsIgnoreCase(HomeActivity.listedproduct.get(j).getProductid().toString())) {
                                    tempPdtId=HomeActivity.listedproduct.get(j).getProductid().toString();
                                } else {
                                    HomeActivity.listedproduct.remove(j);
                                    arr.remove(j);
                                }
                            }
                            for (int j = 0; j < productlist.size(); j++) {
                                for (int k = 0; k < HomeActivity.listedproduct.size(); k++) {
                                    if (HomeActivity.listedproduct.get(k).getProductid().equalsIgnoreCase(productlist.get(j).getProductid())) {
                                        if ((HomeActivity.listedproduct.get(k).isChecked()) && !(productlist.get(j).isChecked())) {
                                            HomeActivity.listedproduct.remove(k);
                                            arr.remove(k);
                                        }
                                    }
                                }
                            }
                            selectedcode = selectedcode + productlist.get(i).getProductid() + ",";
                        }
                    }
                }
                FragmentManager ft1 = requireFragmentManager();
                ft1.beginTransaction().replace(R.id.DCRMain_Frame, new StockistFragment()).commit();
            } else if (typevalue.equals("4") || tagcallid.equals("4") || missedid.equals("4")) {
                // Type "4" submit checks only feedback, under the same preference conditions as on
                // back.
                int flag=0;
                if (productlist.size() > 0) {
                    Commmonlistproductdoc_count.clear();
                    for (int i = 0; i < productlist.size(); i++) {
                        if (productlist.get(i).isChecked()) {

                            if (Shared_Preference_Common.getprdfdbackFromSP(getActivity()).equals("0") && Shared_Preference_Common.getProductFeedbackMd(getActivity()).equalsIgnoreCase("0") && Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {


                                if (productlist.get(i).getProductfeed().equalsIgnoreCase("")) {
                                    flag=1;
                                } else {
                                    Commmonlistproductdoc_count.add(HomeActivity.listSelectedproduct1);

                                    arr.clear();
                                    HomeActivity.listedproduct.clear();
                                    for(int j=0; j<HomeActivity.listSelectedproduct1.size(); j++){
                                        if(HomeActivity.listSelectedproduct1.get(j).isChecked()){
                                            HomeActivity.listedproduct.add(HomeActivity.listSelectedproduct1.get(j));
                                            arr.add(HomeActivity.listSelectedproduct1.get(j).getProductname());
                                        }
                                    }
                                    String tempPdtId="";
                                    for (int j = 0; j < HomeActivity.listedproduct.size(); j++) {
                                        if (!tempPdtId.equalsIgnoreCase(HomeActivity.listedproduct.get(j).getProductid().toString())) {
                                            tempPdtId=HomeActivity.listedproduct.get(j).getProductid().toString();
                                        } else {
                                            HomeActivity.listedproduct.remove(j);
                                            arr.remove(j);
                                        }
                                    }
                                    for (int j = 0; j < productlist.size(); j++) {
                                        for (int k = 0; k < HomeActivity.listedproduct.size(); k++) {
                                            if (HomeActivity.listedproduct.get(k).getProductid().equalsIgnoreCase(productlist.get(j).getProductid())) {
                                                if ((HomeActivity.listedproduct.get(k).isChecked()) && !(productlist.get(j).isChecked())) {
                                                    HomeActivity.listedproduct.remove(k);
                                                    arr.remove(k);
                                                }
                                            }
                                        }
                                    }
                                    selectedcode = selectedcode + productlist.get(i).getProductid() + ",";

                                }
                            } else {
                                Commmonlistproductdoc_count.add(HomeActivity.listSelectedproduct1);

                                arr.clear();
                                HomeActivity.listedproduct.clear();
                                for(int j=0; j<HomeActivity.listSelectedproduct1.size(); j++){
                                    if(HomeActivity.listSelectedproduct1.get(j).isChecked()){
                                        HomeActivity.listedproduct.add(HomeActivity.listSelectedproduct1.get(j));
                                        arr.add(HomeActivity.listSelectedproduct1.get(j).getProductname());
                                    }
                                }
                                String tempPdtId="";
                                for (int j = 0; j < HomeActivity.listedproduct.size(); j++) {
                                    if (!tempPdtId.equalsIgnoreCase(HomeActivity.listedproduct.get(j).getProductid().toString())) {
                                        tempPdtId=HomeActivity.listedproduct.get(j).getProductid().toString();
                                    } else {
                                        HomeActivity.listedproduct.remove(j);
                                        arr.remove(j);
                                    }
                                }
                                for (int j = 0; j < productlist.size(); j++) {
                                    for (int k = 0; k < HomeActivity.listedproduct.size(); k++) {
                                        if (HomeActivity.listedproduct.get(k).getProductid().equalsIgnoreCase(productlist.get(j).getProductid())) {
                                            if ((HomeActivity.listedproduct.get(k).isChecked()) && !(productlist.get(j).isChecked())) {
                                                HomeActivity.listedproduct.remove(k);
                                                arr.remove(k);
                                            }
                                        }
                                    }
                                }
                                selectedcode = selectedcode + productlist.get(i).getProductid() + ",";

                            }
                        }
                    }
                }
                // A missing feedback keeps the user here with a toast; otherwise
                // UnlistedDoctorFragment opens.
                if(flag==1)
                {
                    String selpfd = getActivity().getResources().getString(R.string.select) + " " + getActivity().getResources().getString(R.string.ProductFeedbackCaption);
                    Toast toast = Toast.makeText(getActivity(), selpfd, Toast.LENGTH_SHORT);
                    toast.show();
                    Handler handler = new Handler();
                    handler.postDelayed(toast::cancel, 1000);
                }
                else
                {
                    FragmentManager ft1 = requireFragmentManager();
                    ft1.beginTransaction().replace(R.id.DCRMain_Frame, new UnlistedDoctorFragment()).commit();
                }

            } else if (typevalue.equals("5") || tagcallid.equals("5") || missedid.equals("5")) {
                // Hospital submit: the same rebuild without checks, then HospitalFragment.
                if (productlist.size() > 0) {
                    Commmonlistproductdoc_count.clear();
                    for (int i = 0; i < productlist.size(); i++) {
                        if (productlist.get(i).isChecked()) {

                            Commmonlistproductdoc_count.add(HomeActivity.listSelectedproduct1);

                            arr.clear();
                            HomeActivity.listedproduct.clear();
                            for(int j=0; j<HomeActivity.listSelectedproduct1.size(); j++){
                                if(HomeActivity.listSelectedproduct1.get(j).isChecked()){
                                    HomeActivity.listedproduct.add(HomeActivity.listSelectedproduct1.get(j));
                                    arr.add(HomeActivity.listSelectedproduct1.get(j).getProductname());
                                }
                            }
                            String tempPdtId="";
                            for (int j = 0; j < HomeActivity.listedproduct.size(); j++) {
                                if (!tempPdtId.equalsIgnoreCase(HomeActivity.listedproduct.get(j).getProductid().toString())) {
                                    tempPdtId=HomeActivity.listedproduct.get(j).getProductid().toString();
                                } else {
                                    HomeActivity.listedproduct.remove(j);
                                    arr.remove(j);
                                }
                            }
                            for (int j = 0; j < productlist.size(); j++) {
                                for (int k = 0; k < HomeActivity.listedproduct.size(); k++) {
                                    if (HomeActivity.listedproduct.get(k).getProductid().equalsIgnoreCase(productlist.get(j).getProductid())) {
                                        if ((HomeActivity.listedproduct.get(k).isChecked()) && !(productlist.get(j).isChecked())) {
                                            HomeActivity.listedproduct.remove(k);
                                            arr.remove(k);
                                        }
                                    }
                                }
                            }
                            selectedcode = selectedcode + productlist.get(i).getProductid() + ",";
                        }
                    }
                }
                FragmentManager ft1 = requireFragmentManager();
                ft1.beginTransaction().replace(R.id.DCRMain_Frame, new HospitalFragment()).commit();
            } else if (typevalue.equals("6") || tagcallid.equals("6") || missedid.equals("55")) {
                // Type "6" submit, also reached with missedid "55": the same rebuild, then
                // CIPFragment.
                if (productlist.size() > 0) {
                    Commmonlistproductdoc_count.clear();
                    for (int i = 0; i < productlist.size(); i++) {
                        if (productlist.get(i).isChecked()) {

                            Commmonlistproductdoc_count.add(HomeActivity.listSelectedproduct1);

                            arr.clear();
                            HomeActivity.listedproduct.clear();
                            for(int j=0; j<HomeActivity.listSelectedproduct1.size(); j++){
                                if(HomeActivity.listSelectedproduct1.get(j).isChecked()){
                                    HomeActivity.listedproduct.add(HomeActivity.listSelectedproduct1.get(j));
                                    arr.add(HomeActivity.listSelectedproduct1.get(j).getProductname());
                                }
                            }
                            String tempPdtId="";
                            for (int j = 0; j < HomeActivity.listedproduct.size(); j++) {
                                if (!tempPdtId.equalsIgnoreCase(HomeActivity.listedproduct.get(j).getProductid().toString())) {
                                    tempPdtId=HomeActivity.listedproduct.get(j).getProductid().toString();
                                } else {
                                    HomeActivity.listedproduct.remove(j);
                                    arr.remove(j);
                                }
                            }
                            for (int j = 0; j < productlist.size(); j++) {
                                for (int k = 0; k < HomeActivity.listedproduct.size(); k++) {
                                    if (HomeActivity.listedproduct.get(k).getProductid().equalsIgnoreCase(productlist.get(j).getProductid())) {
                                        if ((HomeActivity.listedproduct.get(k).isChecked()) && !(productlist.get(j).isChecked())) {
                                            HomeActivity.listedproduct.remove(k);
                                            arr.remove(k);
                                        }
                                    }
                                }
                            }
                            selectedcode = selectedcode + productlist.get(i).getProductid() + ",";
                        }
                    }
                }
                FragmentManager ft1 = requireFragmentManager();
                ft1.beginTransaction().replace(R.id.DCRMain_Frame, new CIPFragment()).commit();
            }


        });


        return view;
    }

    /**
     * Opens a modal search dialog over cat_selectlist. Picking an entry shows its name in
     * tx_category, sets Dcrdatas.cat_id and cat_value "Y", and filters products by brand id
     * through catfilter.
     */
    private void showalert_catlist() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialoglaout = inflater.inflate(R.layout.pro_cardlist, null);
        builder1.setView(dialoglaout);
        // Not cancelable, so only Close or picking an entry dismisses it.
        builder1.setCancelable(false);
        final EditText edtSearch = (EditText) dialoglaout.findViewById(R.id.et_productsearch_alert);
        TextView tv_header = (TextView) dialoglaout.findViewById(R.id.tv_searchheader);
        TextView sel_category = (TextView) dialoglaout.findViewById(R.id.sel_category);
        TextView sel_brand = (TextView) dialoglaout.findViewById(R.id.sel_brand);
        edtSearch.setHint(getResources().getString(R.string.search) + " " + getResources().getString(R.string.category));
        tv_header.setText(getResources().getString(R.string.sclt_cat));

        // The two tabs change only the header and the backgrounds; the list shown is always
        // cat_selectlist.
        sel_category.setOnClickListener(v -> {
            tv_header.setText(getResources().getString(R.string.sclt_cat));
            sel_category.setBackgroundResource(R.drawable.circle_backround_grey);
            sel_brand.setBackgroundResource(R.color.white);
        });
        sel_brand.setOnClickListener(v -> {
            tv_header.setText(getResources().getString(R.string.select) + " Brand");
            sel_brand.setBackgroundResource(R.drawable.circle_backround_grey);
            sel_category.setBackgroundResource(R.color.white);
        });


        // Clearing the search before dismissing refills cat_selectlist from cat_selectlistfill, so
        // the next opening shows every entry.
        builder1.setNegativeButton(getResources().getString(R.string.close),
                (dialog, id) -> {
                    edtSearch.getText().clear();
                    dialog.dismiss();
                });

        ListView lv_custom_list = (ListView) dialoglaout.findViewById(R.id.dailogrv_list);

        // The adapter is built over cat_selectlist itself, so the in-place refills below need only
        // notifyDataSetChanged.
        final cuslistadapter list = new cuslistadapter(getActivity(), cat_selectlist, 0, "0");

        lv_custom_list.setAdapter(list);


        // The dialog is created before the listeners that cancel it are attached, because the item
        // click needs the instance.
        final AlertDialog dialog = builder1.create();

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // cat_selectlist is rebuilt in place by a case-insensitive name match. An entry
                // without a name key is skipped after its exception is printed.
                cat_selectlist.clear();


                for (JSONObject obj : cat_selectlistfill) {
                    try {
                        if (obj.getString("name").toLowerCase().contains(s.toString().toLowerCase())) {
                            cat_selectlist.add(obj);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                list.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // The position indexes the filtered cat_selectlist, not cat_selectlistfill.
        lv_custom_list.setOnItemClickListener((adapterView, view, i, l) -> {
            JSONObject obj;
            obj = cat_selectlist.get(i);

            try {
                String Id;
                Id = obj.getString("id");
                String name;
                name = obj.getString("name");
                // The chosen name and id also go into Dcrdatas, so back and submit know to undo
                // the choice with catfilter("0").
                tx_category.setText(name);
                Dcrdatas.cat_id = Id;
                Dcrdatas.cat_value = "Y";


                edtSearch.getText().clear();
                dialog.cancel();
                // Products are kept when their brand id contains this id.
                catfilter(Id);


            } catch (JSONException e) {
                e.printStackTrace();
            }

        });


        dialog.show();
    }

    /**
     * Turns a stored JSON array into filter entries with a leading ALL entry, each one tickable
     * through isSelected and tagged with flag.
     */
    private ArrayList<JSONObject> parseJsonData_category(String listFromDb, String flag) {
        ArrayList<JSONObject> arrayList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(listFromDb);
            // leading "ALL" entry; every entry gets an isSelected state for the user's choice
            JSONObject obj = new JSONObject();
            obj.put("id", "0");
            obj.put("name", "ALL");
            // The ALL entry's Division_Code comes from the first login record, so CustomerMeList
            // must hold at least one element.
            obj.put("Division_Code", CustomerMeList.get(0).getDivisionCode());
            obj.put("isSelected", false);
            obj.put("flag", flag);
            arrayList.add(obj);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj1 = jsonArray.getJSONObject(i);
                // Entries that already have isSelected keep their own tick and flag; the rest are
                // unticked and given this call's flag. Example: [{"id":"7","name":"X"}] with flag
                // "Category" gives [ALL, {id 7, name X, isSelected false, flag Category}].
                if (obj1.has("isSelected")) {
                    arrayList.add(obj1);
                } else {
                    obj1.put("isSelected", false);
                    obj1.put("flag", flag);
                    arrayList.add(obj1);
                }


            }
        } catch (JSONException e) {
            // On bad JSON the list built so far is returned. If the string itself fails to parse,
            // that list is empty, without even the ALL entry.
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Shows the caption in a small popup dropped below the tapped header. Being focusable and
     * touchable outside, it closes on a tap elsewhere.
     */
    private void displayPopupWindow(View anchorView, String caption, Activity activity) {


        final PopupWindow popup = new PopupWindow(getActivity());


        View layout = activity.getLayoutInflater().inflate(R.layout.popup_content, null);

        popup.setContentView(layout);

        TextView popup_text = (TextView) layout.findViewById(R.id.tvCaption);

        popup_text.setText(caption);

        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        // Focus makes the popup take key and touch input until it is dismissed.
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.showAsDropDown(anchorView);


    }


    /**
     * Returns Master_Sync_Values from the first row stored for the given master type, or "" when
     * there is none. Each call opens a new SQLite helper and closes its cursor.
     */
    public String getvalues(String Master_Type) {
        String cursor3 = "";
        SQLite db = new SQLite(getActivity());
        Cursor allMasterSyncData = db.getAllMasterSyncData(Master_Type);
        // moveToFirst returns false for an empty result, which keeps the "" default.
        boolean didOpen = allMasterSyncData.moveToFirst();
        if (didOpen) {
            cursor3 = allMasterSyncData.getString(allMasterSyncData.getColumnIndex("Master_Sync_Values"));
        }

        allMasterSyncData.close();
        return cursor3;

    }

    /**
     * Name-only search over the full list that ignores brand and category selections; empty text
     * restores every product. Lower-casing uses the device's default locale.
     */
    public void filter(String text) {
        String searchtext = text.toLowerCase(Locale.getDefault());
        productlist.clear();
        if (searchtext.length() == 0) {
            productlist.addAll(arrayListForParentFilter);
        } else {
            for (int i = 0; i < arrayListForParentFilter.size(); i++) {
                if (arrayListForParentFilter.get(i).getProductname().toLowerCase().contains(searchtext)) {
                    productlist.add(arrayListForParentFilter.get(i));
                }
            }
        }
        recView_product.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getActivity()));
        recView_product.smoothScrollToPosition(0);
        if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {
            medlayproductadap.notifyDataSetChanged();
        } else {
            productadap.notifyDataSetChanged();
        }


    }

    /**
     * Keeps products whose brand id contains the given text, a substring test rather than
     * equality; "0" restores every product.
     */
    public void catfilter(String text) {

        productlist.clear();
        if (text.equalsIgnoreCase("0")) {
            productlist.addAll(arrayListForParentFilter);
        } else {
            for (int i = 0; i < arrayListForParentFilter.size(); i++) {
                // Products with the same brand id stay in their order from the full list; no
                // sorting is done here.
                if (arrayListForParentFilter.get(i).getBrandId().contains(text)) {
                    productlist.add(arrayListForParentFilter.get(i));
                }
            }
        }

        recView_product.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getActivity()));
        recView_product.smoothScrollToPosition(0);
        if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {
            medlayproductadap.notifyDataSetChanged();
        } else {
            productadap.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds productlist from the full list for the ticked entries in data, then sorts it by
     * name. The matched ids go into selectedBrandId and selectedCategoryId, which the product
     * search then honours.
     */
    public void catFilter(ArrayList<JSONObject> data) throws JSONException {
        productlist.clear();
        selectedBrandId.clear();
        selectedCategoryId.clear();
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getBoolean("isSelected")) {
                // A ticked ALL shows every product and stops the loop. Entries after it are not
                // read, and ids gathered before it stay.
                if (data.get(i).getString("name").equalsIgnoreCase("All")) {
                    // means select all
                    productlist.addAll(arrayListForParentFilter);
                    break;

                } else {
                    // Each entry matches products by its flag, brand entries on brand id and
                    // category entries on category code, both compared case-insensitively. A
                    // product is added once per ticked entry it matches.
                    for (int j = 0; j < arrayListForParentFilter.size(); j++) {
                        if (data.get(i).getString("flag").equalsIgnoreCase("Brand") && data.get(i).getString("id").equalsIgnoreCase(arrayListForParentFilter.get(j).getBrandId())) {
                            productlist.add((arrayListForParentFilter.get(j)));
                            // An id is recorded only when a product matched, so a ticked brand
                            // with no products leaves selectedBrandId empty, and the product
                            // search then falls back to every product.
                            if (!selectedBrandId.contains(arrayListForParentFilter.get(j).getBrandId())) {
                                selectedBrandId.add(arrayListForParentFilter.get(j).getBrandId());
                            }
                        } else if (data.get(i).getString("flag").equalsIgnoreCase("Category") && data.get(i).getString("id").equalsIgnoreCase(arrayListForParentFilter.get(j).getCategoryCode())) {
                            productlist.add((arrayListForParentFilter.get(j)));
                            if (!selectedCategoryId.contains(arrayListForParentFilter.get(j).getCategoryCode())) {
                                selectedCategoryId.add(arrayListForParentFilter.get(j).getCategoryCode());
                            }
                        }

                    }
                }

            } else {
                count++;
            }


        }
        // Nothing ticked, or an empty data list where 0 equals 0, shows every product.
        if (count == data.size()) {
            // all unselected
            productlist.addAll(arrayListForParentFilter);
        }
        // The result is ordered by product name whatever order the entries came in. Example:
        // brands 9 then 7 ticked give a single name-sorted list, not two brand groups.
        sortList1(productlist);
        recView_product.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getActivity()));
        recView_product.smoothScrollToPosition(0);
        if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {
            medlayproductadap.notifyDataSetChanged();
        } else {
            productadap.notifyDataSetChanged();
        }
    }

    /**
     * Orders and pre-ticks productlist, then copies it into arrayListForParentFilter. There are
     * three cases: a return visit with HomeActivity.listSelectedproduct1 filled, a saved call with
     * TodayCallListDetails.arrprocount filled, and a fresh call. Every exception is caught and
     * printed, leaving the lists as far as they got.
     */
    private void parseJsonData() {

        try {
            // Return visit: productlist is replaced by fresh copies of productlisttemp, so ticks,
            // quantities and feedback come back. The master loaded by MergeColorCodeToProduct is
            // dropped, and an empty productlisttemp gives an empty list.
            if (HomeActivity.listSelectedproduct1.size() > 0) {
                productlist.clear();
                for (int j = 0; j < productlisttemp.size(); j++) {
                    DCR_ProductListModel s1 = new DCR_ProductListModel();
                    s1.setProductid(productlisttemp.get(j).getProductid());
                    s1.setProductname(productlisttemp.get(j).getProductname());
                    s1.setProductrxqty(productlisttemp.get(j).getProductrxqty());
                    s1.setProductsamle(productlisttemp.get(j).getProductsamle());
                    s1.setProductrcpa(productlisttemp.get(j).getProductrcpa());
                    s1.setProductfeed(productlisttemp.get(j).getProductfeed());
                    s1.setProductfeedid(productlisttemp.get(j).getProductfeedid());
                    s1.setProductmode(productlisttemp.get(j).getProductmode());
                    s1.setBrandId(productlisttemp.get(j).getBrandId());
                    s1.setCategoryCode(productlisttemp.get(j).getCategoryCode());
                    s1.setChecked(productlisttemp.get(j).isChecked());
                    // MainProductSample is seeded with the current sample quantity.
                    s1.setMainProductSample(productlisttemp.get(j).getProductsamle());
                    s1.setColorCode(productlisttemp.get(j).getColorCode());
                    productlist.add((s1));
                }
                // productlisttemp now holds the copies, and the reorder below reads positions from
                // it while moving rows in productlist.
                productlisttemp.clear();
                productlisttemp.addAll(productlist);

                // Products named in Doc_productcode move to the front in their list order.
                // Wrapping both in commas matches whole ids only, so "1" does not match "12".
                // Example: code "4,9" and list [2,4,7,9]: i=1 moves 4 to 0, giving [4,2,7,9]; i=3
                // removes 9 and inserts it at 1, giving [4,9,2,7].
                if (!Dcrdatas.Doc_productcode.equalsIgnoreCase("")) {
                    int k = 0;
                    for (int i = 0; i < productlisttemp.size(); i++) {
                        String currentId = productlisttemp.get(i).productid;
                        if (("," + Dcrdatas.Doc_productcode + ",").contains("," + currentId + ",")) {
                            productlist.remove(i);
                            productlist.add(k, productlisttemp.get(i));
                            k++;
                        }
                    }
                }

                recView_product.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getActivity()));
                recView_product.smoothScrollToPosition(0);
                if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {
                    medlayproductadap.notifyDataSetChanged();
                } else {
                    productadap.notifyDataSetChanged();
                }
            } else {
                // Saved call: arrprocount holds the call's products, and they are merged with the
                // master below.
                if (TodayCallListDetails.arrprocount.size() > 0) {
                    // The list object itself is appended, not a copy, so later changes to
                    // arrprocount show through this entry.
                    Commmonlistproductdoc.add(TodayCallListDetails.arrprocount);
                    // Each saved product takes its mode from the master row with the same id.
                    for (int t = 0; t < TodayCallListDetails.arrprocount.size(); t++) {
                        for (int j = 0; j < productlist.size(); j++) {
                            if (productlist.get(j).getProductid().equalsIgnoreCase(TodayCallListDetails.arrprocount.get(t).getProductid())) {

                                TodayCallListDetails.arrprocount.get(t).setProductmode(productlist.get(j).getProductmode());
                            }
                        }
                    }
                    // With getDr_mappingproduct_Need "0", products named in Doc_productcode are
                    // replaced by blank, unticked copies placed at the end in code-list order, and
                    // those copies are also kept in mappedProductOrderlist.
                    if (Shared_Preference_Common.getDr_mappingproduct_Need(requireActivity()).equalsIgnoreCase("0")) {
                        String[] getProduct_code = Dcrdatas.Doc_productcode.split(",");
                        mappedProductOrderlist.clear();
                        ArrayList<DCR_ProductListModel> listBrandTemp = new ArrayList<>();
                        for (int i = 0; i < getProduct_code.length; i++) {
                            for (int j = 0; j < productlist.size(); j++) {
                                if (productlist.get(j).getProductid().equalsIgnoreCase(getProduct_code[i])) {

                                    DCR_ProductListModel s1 = new DCR_ProductListModel();
                                    s1.setProductid(productlist.get(j).getProductid());
                                    s1.setProductname(productlist.get(j).getProductname());
                                    s1.setBrandId(productlist.get(j).getBrandId());
                                    s1.setCategoryCode(productlist.get(j).getCategoryCode());
                                    s1.setProductrxqty("");
                                    s1.setProductsamle("");
                                    s1.setProductrcpa("");
                                    s1.setProductfeed("");
                                    s1.setProductfeedid("");
                                    s1.setProductmode(productlist.get(j).getProductmode());
                                    s1.setChecked(false);
                                    s1.setColorCode(productlist.get(j).getColorCode());
                                    listBrandTemp.add(s1);
                                }
                            }

                        }
                        for (int i = 0; i < getProduct_code.length; i++) {
                            for (int j = 0; j < productlist.size(); j++) {

                                if (productlist.get(j).productid.equalsIgnoreCase(getProduct_code[i])) {
                                    productlist.remove(j);
                                }

                            }

                        }
                        // The same copy objects go into both mappedProductOrderlist and
                        // productlist.
                        mappedProductOrderlist.addAll(listBrandTemp);
                        productlist.addAll(listBrandTemp);
                    }
                    productlisttemp.clear();
                    productlisttemp.addAll(productlist);
                    // The intermediate list is shown here before the saved ticks are merged in
                    // below.
                    recView_product.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getActivity()));
                    recView_product.smoothScrollToPosition(0);
                    if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {
                        medlayproductadap.notifyDataSetChanged();
                    } else {
                        productadap.notifyDataSetChanged();
                    }
                    // arrprocount becomes ticked copies in master order that keep the saved
                    // quantities and feedback but take brand and category from the master; saved
                    // products missing from the master are dropped.
                    if (TodayCallListDetails.arrprocount.size() > 0) {
                        productlist.clear();
                        pro_selectlist.clear();
                        for (int k = 0; k < productlisttemp.size(); k++) {
                            for (int j = 0; j < TodayCallListDetails.arrprocount.size(); j++) {
                                if (productlisttemp.get(k).getProductid().equals(TodayCallListDetails.arrprocount.get(j).getProductid())) {
                                    DCR_ProductListModel s1 = new DCR_ProductListModel();
                                    s1.setProductid(TodayCallListDetails.arrprocount.get(j).getProductid());
                                    s1.setProductname(TodayCallListDetails.arrprocount.get(j).getProductname());
                                    s1.setProductsamle(TodayCallListDetails.arrprocount.get(j).getProductsamle());
                                    s1.setProductrxqty(TodayCallListDetails.arrprocount.get(j).getProductrxqty());
                                    s1.setProductrcpa(TodayCallListDetails.arrprocount.get(j).getProductrcpa());
                                    s1.setProductfeed(TodayCallListDetails.arrprocount.get(j).getProductfeed());
                                    s1.setProductfeedid(TodayCallListDetails.arrprocount.get(j).getProductfeedid());
                                    s1.setMainProductSample(TodayCallListDetails.arrprocount.get(j).getProductsamle());
                                    s1.setProductmode(TodayCallListDetails.arrprocount.get(j).getProductmode());
                                    s1.setColorCode(TodayCallListDetails.arrprocount.get(j).getColorCode());
                                    s1.setBrandId(productlisttemp.get(k).getBrandId());
                                    s1.setCategoryCode(productlisttemp.get(k).getCategoryCode());
                                    s1.setChecked(true);
                                    pro_selectlist.add(s1);
                                }
                            }
                        }
                        // The list object is kept and refilled, so the element appended to
                        // Commmonlistproductdoc above now holds these copies.
                        TodayCallListDetails.arrprocount.clear();
                        TodayCallListDetails.arrprocount.addAll(pro_selectlist);
                        // The saved products are taken out of productlisttemp and the rest are
                        // appended after them, so productlist shows the ticked products first and
                        // then the others.
                        for (int i = 0; i < productlisttemp.size(); i++) {
                            for (int j = 0; j < TodayCallListDetails.arrprocount.size(); j++) {
                                if (productlisttemp.get(i).getProductid().equals(TodayCallListDetails.arrprocount.get(j).getProductid())) {
                                    productlisttemp.remove(i);
                                }
                            }
                        }
                        TodayCallListDetails.arrprocount.addAll(productlisttemp);
                        productlist.addAll(TodayCallListDetails.arrprocount);
                        // Doc_productcode products then move ahead of all others, with the same
                        // comma match as on a return visit.
                        if (!Dcrdatas.Doc_productcode.equalsIgnoreCase("")) {
                            int k = 0;
                            for (int i = 0; i < TodayCallListDetails.arrprocount.size(); i++) {
                                String currentId = TodayCallListDetails.arrprocount.get(i).productid;
                                if (("," + Dcrdatas.Doc_productcode + ",").contains("," + currentId + ",")) {
                                    productlist.remove(i);
                                    productlist.add(k, TodayCallListDetails.arrprocount.get(i));
                                    k++;
                                }
                            }
                        }
                        productlisttemp.clear();
                        productlisttemp.addAll(productlist);
                    }
                    // Mapped entries that are ticked in the final list are replaced by ticked
                    // copies, so the prefix added to arrayListForParentFilter below carries the
                    // saved ticks.
                    if (mappedProductOrderlist.size() > 0) {
                        for (int i = 0; i < productlisttemp.size(); i++) {
                            for (int j = 0; j < mappedProductOrderlist.size(); j++) {
                                if (productlisttemp.get(i).getProductid().equalsIgnoreCase(mappedProductOrderlist.get(j).getProductid()) && productlisttemp.get(i).isChecked()) {
                                    DCR_ProductListModel s1 = new DCR_ProductListModel();
                                    s1.setProductid(productlisttemp.get(i).getProductid());
                                    s1.setProductname(productlisttemp.get(i).getProductname());
                                    s1.setProductsamle(productlisttemp.get(i).getProductsamle());
                                    s1.setProductrxqty(productlisttemp.get(i).getProductrxqty());
                                    s1.setProductrcpa(productlisttemp.get(i).getProductrcpa());
                                    s1.setProductfeed(productlisttemp.get(i).getProductfeed());
                                    s1.setProductfeedid(productlisttemp.get(i).getProductfeedid());
                                    s1.setMainProductSample(productlisttemp.get(i).getProductsamle());
                                    s1.setProductmode(productlisttemp.get(i).getProductmode());
                                    s1.setBrandId(productlisttemp.get(i).getBrandId());
                                    s1.setCategoryCode(productlisttemp.get(i).getCategoryCode());
                                    s1.setColorCode(productlisttemp.get(i).getColorCode());
                                    s1.setChecked(true);

                                    mappedProductOrderlist.set(j, s1);
                                }

                            }

                        }
                    }
                    // DCRProductcode is cleared, and every row of arrprocount, ticked or not, goes
                    // into HomeActivity.listSelectedproduct1. A later parseJsonData with that list
                    // still filled takes the return-visit case.
                    Dcrdatas.DCRProductcode = "";
                    HomeActivity.listSelectedproduct1.addAll(TodayCallListDetails.arrprocount);


                    recView_product.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getActivity()));
                    recView_product.smoothScrollToPosition(0);
                    if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {
                        medlayproductadap.notifyDataSetChanged();
                    } else {
                        productadap.notifyDataSetChanged();
                    }
                } else {
                    // Fresh call with mapping on: mapped products become blank copies at the end,
                    // and the comma reorder below moves them to the front. mappedProductOrderlist
                    // is not changed on this path.
                    if (Shared_Preference_Common.getDr_mappingproduct_Need(requireActivity()).equalsIgnoreCase("0")) {
                        String[] getProduct_code = Dcrdatas.Doc_productcode.split(",");
                        ArrayList<DCR_ProductListModel> listBrandTemp = new ArrayList<>();
                        if (!Dcrdatas.Doc_productcode.equalsIgnoreCase("")) {
                            for (int i = 0; i < getProduct_code.length; i++) {
                                for (int j = 0; j < productlist.size(); j++) {
                                    if (productlist.get(j).getProductid().equalsIgnoreCase(getProduct_code[i])) {

                                        DCR_ProductListModel s1 = new DCR_ProductListModel();
                                        s1.setProductid(productlist.get(j).getProductid());
                                        s1.setProductname(productlist.get(j).getProductname());
                                        s1.setBrandId(productlist.get(j).getBrandId());
                                        s1.setCategoryCode(productlist.get(j).getCategoryCode());
                                        s1.setProductrxqty("");
                                        s1.setProductsamle("");
                                        s1.setProductrcpa("");
                                        s1.setProductfeed("");
                                        s1.setProductfeedid("");
                                        s1.setProductmode(productlist.get(j).getProductmode());
                                        s1.setChecked(false);
                                        s1.setColorCode(productlist.get(j).getColorCode());
                                        listBrandTemp.add(s1);
                                    }
                                }

                            }
                            for (int i = 0; i < getProduct_code.length; i++) {
                                for (int j = 0; j < productlist.size(); j++) {
                                    if (productlist.get(j).productid.equalsIgnoreCase(getProduct_code[i])) {
                                        productlist.remove(j);
                                    }
                                }
                            }
                            // The copies are appended only when Doc_productcode is non-empty; an
                            // empty code list leaves productlist as loaded.
                            productlist.addAll(listBrandTemp);
                        }
                    }
                    // The snapshot is taken before the reorder, so positions read from
                    // productlisttemp still fit productlist while rows move forward.
                    productlisttemp.clear();
                    productlisttemp.addAll(productlist);
                    if (!Dcrdatas.Doc_productcode.equalsIgnoreCase("")) {
                        int k = 0;
                        for (int i = 0; i < productlisttemp.size(); i++) {
                            String currentId = productlisttemp.get(i).productid;
                            if (("," + Dcrdatas.Doc_productcode + ",").contains("," + currentId + ",")) {
                                productlist.remove(i);
                                productlist.add(k, productlisttemp.get(i));
                                k++;
                            }
                        }
                    }
                    recView_product.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getActivity()));
                    recView_product.smoothScrollToPosition(0);
                    if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {
                        medlayproductadap.notifyDataSetChanged();
                    } else {
                        productadap.notifyDataSetChanged();
                    }

                }
            }

            // for filter
            arrayListForParentFilter = new ArrayList<>();
            // The filter source is a separate list holding the same row objects as productlist, so
            // ticks made on screen are kept in it.
            arrayListForParentFilter.clear();
            arrayListForParentFilter.addAll(productlist);

            // Products in mappedProductOrderlist are taken out and put back as a prefix, so every
            // filter reset shows them first. On a fresh call this uses whatever the static list
            // still holds.
            if (mappedProductOrderlist.size() > 0) {
                for (int i = 0; i < mappedProductOrderlist.size(); i++) {
                    for (int j = 0; j < arrayListForParentFilter.size(); j++) {

                        if (mappedProductOrderlist.get(i).getProductid().equalsIgnoreCase(arrayListForParentFilter.get(j).getProductid())) {
                            arrayListForParentFilter.remove(j);

                        }
                    }
                }
                // The prefix items are the mappedProductOrderlist objects, not the rows shown in
                // productlist.
                ArrayList<DCR_ProductListModel> arrayListTemp = new ArrayList<>();
                arrayListTemp.addAll(mappedProductOrderlist);
                arrayListTemp.addAll(arrayListForParentFilter);
                arrayListForParentFilter.clear();
                arrayListForParentFilter.addAll(arrayListTemp);
                recView_product.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getActivity()));
                recView_product.smoothScrollToPosition(0);
                if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {
                    medlayproductadap.notifyDataSetChanged();
                } else {
                    productadap.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one placeholder model per product row with the quantity, sample, RCPA, feedback,
     * main-sample and colour fields all set to the row index as text, so row 2 gets "2". Id and
     * name stay unset.
     */
    private ArrayList<DCR_ProductListModel> populateList() {
        ArrayList<DCR_ProductListModel> list = new ArrayList<>();
        for (int i = 0; i < productlist.size(); i++) {
            DCR_ProductListModel s1 = new DCR_ProductListModel();
            s1.setProductrxqty(String.valueOf(i));
            s1.setProductsamle(String.valueOf(i));
            s1.setProductrcpa(String.valueOf(i));
            s1.setProductfeed(String.valueOf(i));
            s1.setMainProductSample(String.valueOf(i));
            s1.setColorCode(String.valueOf(i));
            list.add((s1));
        }
        return list;
    }

    /**
     * Sorts filter entries by lower-cased colorcode. A pair where either entry lacks the key
     * compares as equal, after the exception is printed.
     */
    public void sortList(ArrayList<JSONObject> list) {
        Collections.sort(list, (obj1, obj2) -> {
            try {
                String colorCode1 = obj1.getString("colorcode").toLowerCase();
                String colorCode2 = obj2.getString("colorcode").toLowerCase();
                return colorCode1.compareTo(colorCode2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return 0;
        });

    }

    /**
     * Sorts product rows by lower-cased name, the order catFilter shows.
     */
    public void sortList1(ArrayList<DCR_ProductListModel> list) {
        Collections.sort(list, (obj1, obj2) -> {
            String colorCode1 = obj1.getProductname().toLowerCase();
            String colorCode2 = obj2.getProductname().toLowerCase();
            return colorCode1.compareTo(colorCode2);
        });

    }

    /**
     * Three-button dialog: YES and NO only show a toast naming the button, and the neutral button
     * dismisses it.
     */
    public void alert(String message) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
        builder1.setTitle("Alert");
        builder1.setMessage(message);
        builder1.setPositiveButton(
                "YES",
                (dialog, id) -> Toast.makeText(getActivity(), "You clicked on YES",
                        Toast.LENGTH_SHORT).show());
        builder1.setNegativeButton(
                "NO",
                (dialog, id) -> Toast.makeText(getActivity(), "You clicked on NO",
                        Toast.LENGTH_SHORT).show());

        builder1.setNeutralButton(
                getResources().getString(R.string.cancel),
                (dialog, id) -> dialog.dismiss());

        builder1.show();
    }


    /**
     * Sets the tick of the row at position (checkvalue "1" ticks, anything else unticks) and
     * rebuilds the adapter over productlist, scrolling to that row. A position outside the list
     * changes no row but still rebuilds.
     */
    public void RefreshList(int position, String checkvalue) {

        for (int k = 0; k < productlist.size(); k++) {
            // Only the row whose index equals position is touched; the loop works like a
            // bounds-checked get.
            if (k == position) {
                if (checkvalue.equalsIgnoreCase("1")) {
                    // The search cursor is hidden after a tick and shown again after an untick.
                    et_productSearch.setCursorVisible(false);
                    productlist.get(k).setChecked(true);
                } else {
                    et_productSearch.setCursorVisible(true);

                    productlist.get(k).setChecked(false);

                }
            }

        }
        // The same preference as in onCreateView picks the adapter kind, so the notify calls
        // elsewhere reach the new field.
        if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {
            medlayproductadap = new DCR_MedlayProductListAdapter(getActivity(), this, productlist, typevalue, tagcallid, missedid, new OnProductClicklistener() {
                @Override
                public void classProductItem_addClass(DCR_ProductListModel objDocListModel) {
                    if (objDocListModel != null) {
                        HomeActivity.listSelectedproduct1.add(objDocListModel);

                        i_pro_count = i_pro_count + 1;
                    }
                }

                @Override
                public void classProductItem_removeClass(DCR_ProductListModel objDocListModel) {
                    if (objDocListModel != null) {
                        HomeActivity.listSelectedproduct1.remove(objDocListModel);
                        i_pro_count = i_pro_count - 1;
                    }

                }
            });
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recView_product.setItemAnimator(new DefaultItemAnimator());
            recView_product.setLayoutManager(mLayoutManager);
            recView_product.setAdapter(medlayproductadap);
            recView_product.setHasFixedSize(true);
            // The plain manager set just above is replaced at once by the smooth-scrolling one,
            // which smoothScrollToPosition then uses.
            recView_product.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getActivity()));
            recView_product.smoothScrollToPosition(position);
            medlayproductadap.notifyDataSetChanged();
        } else {

            productadap = new DCR_ProductListAdapter(getActivity(), this, productlist, typevalue, tagcallid, missedid, new OnProductClicklistener() {
                @Override
                public void classProductItem_addClass(DCR_ProductListModel objDocListModel) {
                    if (objDocListModel != null) {
                        HomeActivity.listSelectedproduct1.add(objDocListModel);

                        i_pro_count = i_pro_count + 1;
                    }
                }

                @Override
                public void classProductItem_removeClass(DCR_ProductListModel objDocListModel) {
                    if (objDocListModel != null) {
                        HomeActivity.listSelectedproduct1.remove(objDocListModel);
                        i_pro_count = i_pro_count - 1;
                    }

                }
            });
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recView_product.setHasFixedSize(true);
            recView_product.setLayoutManager(mLayoutManager);
            recView_product.setItemAnimator(new DefaultItemAnimator());
            recView_product.setAdapter(productadap);
            recView_product.getRecycledViewPool().setMaxRecycledViews(0, 80);
            recView_product.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getActivity()));
            recView_product.smoothScrollToPosition(position);
            productadap.notifyDataSetChanged();
        }
    }

    /**
     * Builds a new filter adapter over the given brand or category list and shows it in the
     * drawer. The instance is stored so the filter search and apply button use it.
     */
    public void populateDCRAdapter(ArrayList<JSONObject> arrayList) {
        dcr_productFilterAdapter = new DCR_ProductFilterAdapter(arrayList, requireContext(), new DCR_ProductFilter_OnClick() {
            @Override
            public void onClick(JSONObject obj) throws JSONException {
                // Before any filter is applied, tapping a brand unticks every category and tapping
                // a category unticks every brand, so only one kind is ticked at a time. After that
                // the apply and close handlers do this.
                if (!prodFilterApplied) {
                    try {
                        if (obj.getString("flag").equalsIgnoreCase("Brand")) {
                            for (JSONObject obj1 : categoryListArray) {
                                obj1.put("isSelected", false);
                            }
                        } else if (obj.getString("flag").equalsIgnoreCase("Category")) {
                            for (JSONObject obj1 : brandListArray) {
                                obj1.put("isSelected", false);
                            }
                        }


                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }


            }

            @Override
            public void onClick(ArrayList<JSONObject> data) {
                // The adapter reports its whole list, and the first entry's flag says which tab it
                // came from, so the list must have at least one entry.
                if (data.get(0).optString("flag").equalsIgnoreCase("Brand")) {
                    selectedBrandList.clear();
                    selectedBrandList.addAll(data);


                } else if (data.get(0).optString("flag").equalsIgnoreCase("Category")) {

                    selectedCategoryList.clear();
                    selectedCategoryList.addAll(data);
                }
            }
        });
        // Each call gives the drawer list a new layout manager along with the new adapter.
        prodFilterRecView.setLayoutManager(new LinearLayoutManager(requireContext()));
        prodFilterRecView.setHasFixedSize(true);
        prodFilterRecView.setAdapter(dcr_productFilterAdapter);
        dcr_productFilterAdapter.notifyDataSetChanged();
    }

    /**
     * Refills BrandCodeColor from the "brand_product_color" master; an empty value or the text
     * "null" leaves it empty. Missing keys become "" through optString, and a JSON error keeps the
     * rows parsed so far.
     */
    private void PrepareBrandColor() {
        try {
            BrandCodeColor.clear();
            String BrandColor = getvalues("brand_product_color");
            // The literal text "null" is treated the same as no data.
            if (BrandColor != null && !BrandColor.isEmpty() && !BrandColor.equals("null")) {
                JSONArray jsonArray = new JSONArray(BrandColor);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    String id = obj.optString("id");
                    String name = obj.optString("name");
                    String division_code = obj.optString("Division_Code");
                    String spltyCd = obj.optString("SpltyCd");
                    String color = obj.optString("BColor");
                    String color_sl_no = obj.optString("Color_Sl_No");
                    String product_code_slno = obj.optString("Product_Code_SlNo");

                    BrandColorModel brandColorModel = new BrandColorModel(id, name, division_code, spltyCd, color, color_sl_no, product_code_slno);
                    BrandCodeColor.add(brandColorModel);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites the brand master into brandListFromDb as entries with only id, name, Division_Code
     * and colorcode. The colour is the BColor of a BrandCodeColor row whose id and SpltyCd match
     * the brand and Dcrdatas.str_doc_specialityCode, or "" when none does. Empty or "null" data
     * leaves brandListFromDb unchanged.
     */
    public void MergeColorCodeToBrand(String data) {
        try {
            if (data != null && !data.isEmpty() && !data.equals("null")) {
                JSONArray main_rootObj = new JSONArray(data);
                JSONArray root_arrObj = new JSONArray();
                if (main_rootObj.length() > 0) {
                    for (int i = 0; i < main_rootObj.length(); i++) {
                        JSONObject USer_details = main_rootObj.getJSONObject(i);
                        String StkId = USer_details.optString("id");
                        String color = "";
                        if (BrandCodeColor.size() > 0) {
                            // There is no break here, so with several matching rows the last one
                            // wins; MergeColorCodeToProduct stops at the first.
                            for (int j = 0; j < BrandCodeColor.size(); j++) {
                                if (BrandCodeColor.get(j).getId().equalsIgnoreCase(StkId) && BrandCodeColor.get(j).getSpltyCd().equalsIgnoreCase(Dcrdatas.str_doc_specialityCode)) {
                                    color = BrandCodeColor.get(j).getBColor();
                                }
                            }
                        }
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put("id", USer_details.optString("id"));
                        jsonObject2.put("name", USer_details.optString("name"));
                        jsonObject2.put("Division_Code", USer_details.optString("Division_Code"));
                        jsonObject2.put("colorcode", color);
                        root_arrObj.put(jsonObject2);
                    }
                }
                // Set only after every entry has been rewritten; a JSON error partway leaves the
                // field as it was.
                brandListFromDb = root_arrObj.toString();

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Rebuilds productlist from "product_master", with each row unticked, quantities and feedback
     * blank, and the colour from the first BrandCodeColor row matching its brand id and speciality
     * code. Empty or "null" data leaves productlist as it was, and a JSON error keeps the rows
     * added so far.
     */
    private void MergeColorCodeToProduct() {
        try {
            String data = getvalues("product_master");
            // productlist is cleared only once usable data is found, so a missing master keeps the
            // previous static rows.
            if (data != null && !data.isEmpty() && !data.equals("null")) {
                productlist.clear();
                JSONArray jsonArray = new JSONArray(data);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String Id = jsonObject.optString("id");
                    String name = jsonObject.optString("name");
                    String brand_id = jsonObject.optString("brand_id");
                    String product_mode = jsonObject.optString("Product_Mode");
                    String category_code = jsonObject.optString("category_code");
                    String colorCode = "";
                    if (BrandCodeColor.size() > 0) {
                        for (int j = 0; j < BrandCodeColor.size(); j++) {
                            // Colour needs both the brand id and the speciality code from Dcrdatas
                            // to match; a brand listed only for another speciality gets "".
                            if (BrandCodeColor.get(j).getId().equalsIgnoreCase(brand_id) && BrandCodeColor.get(j).getSpltyCd().equalsIgnoreCase(Dcrdatas.str_doc_specialityCode)) {
                                colorCode = BrandCodeColor.get(j).getBColor();
                                break;
                            }

                        }
                    }

                    DCR_ProductListModel s1 = new DCR_ProductListModel();
                    s1.setProductid(Id);
                    s1.setProductname(name);
                    s1.setBrandId(brand_id);
                    s1.setCategoryCode(category_code);
                    s1.setProductrxqty("");
                    s1.setProductsamle("");
                    s1.setProductrcpa("");
                    s1.setProductfeed("");
                    s1.setProductfeedid("");
                    s1.setProductmode(product_mode);
                    s1.setChecked(false);
                    s1.setColorCode(colorCode);
                    productlist.add((s1));

                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
