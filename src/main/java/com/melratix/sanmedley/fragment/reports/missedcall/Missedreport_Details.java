/*
 * Shows the rows of one missed-call detail report and lets the user narrow them with five
 * multi-select filters in a right-side drawer. onCreateView wires the views and starts a server
 * request for the division, date and staff code held in shared state.
 * parseJsonDatamissed_reportDetail fills the displayed rows and, from the same rows, the distinct
 * option lists for territory, category, speciality, qualification and class, keeping full copies
 * of both. Each Show dialog displays one option list, filtered live by its search box, and on Done
 * writes the ticked names into its drawer field. Submitting calls list_filter, which rebuilds the
 * displayed rows from the full copy, keeping rows that match every dimension with a selection.
 * Until the parse has run, the option copies are empty and the full-row copy is null.
 */
package com.melratix.sanmedley.fragment.reports.missedcall;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.adapter.Missedreport_DetailAdapter;
import com.melratix.sanmedley.adapter.Multicheckadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.listener.OnCampaignClicklistener;
import com.melratix.sanmedley.modelclass.Missedreport_Detailclass;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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

/**
 * The fragment keeps all of its data in instance lists: the parse fills them, the dialogs read
 * them, and list_filter reads the selections. A new instance therefore starts with no options
 * until its own request returns.
 */
public class Missedreport_Details extends Fragment {

    RecyclerView rv_missedreportDetail;
    /**
     * Rows the RecyclerView shows. This list is handed to the adapter in onCreateView and is then
     * only changed in place, by clear and add calls followed by notifyDataSetChanged; it is never
     * reassigned.
     */
    ArrayList<Missedreport_Detailclass> missedDetails=new ArrayList<>();
    Missedreport_DetailAdapter missedreportdetaillist;
    /**
     * Division code sent with the report request. missedcall_report_detail derives it from the
     * stored login record.
     */
    String div_code="";
    Button filter_submit,filter_clear;
    DrawerLayout drawer;
    NavigationView left_navigationView;
    ImageView imp_back,imp_back_filter,search_filter,sr_cancel;
    EditText search_txt;

    /**
     * Filter fields in the drawer. Tapping one opens the matching Show dialog, whose Done button
     * writes the chosen names into it as text.
     */
    EditText Fterr,Fcat,Fspec,Fcls,Fqual;
    /**
     * Option lists that the dialogs display, one per dimension. The parse appends each distinct
     * value once, and the search methods clear and refill these lists from the arrayList_ copies
     * as the user types.
     */
    ArrayList<Multicheckclass> miss_list_trr=new ArrayList<>();
    ArrayList<Multicheckclass> miss_list_cate=new ArrayList<>();
    ArrayList<Multicheckclass>miss_list_spec=new ArrayList<>();
    ArrayList<Multicheckclass>miss_list_qual=new ArrayList<>();
    ArrayList<Multicheckclass>miss_list_cls=new ArrayList<>();
    /**
     * Adapter of whichever dialog was opened last. Each Show method replaces it before calling its
     * search method, because every search method calls notifyDataSetChanged on this field.
     */
    Multicheckadapter muladapter;

    TextView toolbar_title;
    /**
     * Built by the Done buttons. The names are joined with a trailing comma after each one, and
     * the IDs with a trailing slash after each one.
     */
    String strCatName, strCatID, strSpecName, strSpecID, strQualID, strQualName, strClsName, strClsID, strTrrName, strTrrID;
    /**
     * Full option lists per dimension, which the search methods filter from. The parse replaces
     * them with copies of the miss_list_ lists. The copies hold the same Multicheckclass objects,
     * so any state stored on an option is seen from both lists.
     */
    ArrayList<Multicheckclass> arrayList_cat = new ArrayList<>(), arrayList_spec = new ArrayList<>(), arrayList_qual = new ArrayList<>(), arrayList_cls = new ArrayList<>(), arrayList_trr = new ArrayList<>();
    Missedreport_DetailAdapter adaMyResource;
    /**
     * Full, unfiltered copy of the parsed rows, which list_filter narrows. It stays null until
     * parseJsonDatamissed_reportDetail builds it.
     */
    ArrayList<Missedreport_Detailclass> arrayList;
    RelativeLayout search_ll;
    /**
     * Each counter rises on an adapter add callback and falls on a remove callback, so it holds
     * the net count for its dimension.
     */
    private int i_terr_count, i_cat_count, i_spec_count, i_qual_count, i_cls_count;
    public static ArrayList<Multicheckclass> selected_trr = new ArrayList<>();
    public static ArrayList<Multicheckclass> selected_cat = new ArrayList<>();
    public static ArrayList<Multicheckclass> selected_spec = new ArrayList<>();
    public static ArrayList<Multicheckclass> selected_qual = new ArrayList<>();
    public static ArrayList<Multicheckclass> selected_cls = new ArrayList<>();
    /**
     * Options the user ticked, per dimension, filled by the adapter callbacks of the Show dialogs.
     * list_filter matches rows against their names, and the Clear button empties all five.
     */
    public ArrayList<Multicheckclass> Selecteditem_trr = new ArrayList<Multicheckclass>();
    public ArrayList<Multicheckclass> Selecteditem_cat = new ArrayList<Multicheckclass>();
    public ArrayList<Multicheckclass> Selecteditem_spec = new ArrayList<Multicheckclass>();
    public ArrayList<Multicheckclass> Selecteditem_qual = new ArrayList<Multicheckclass>();
    public ArrayList<Multicheckclass> Selecteditem_cls = new ArrayList<Multicheckclass>();
    /**
     * Resources of the localized Context, used for every string this fragment shows.
     */
    Resources resources;
    /**
     * This field has the same name as the type, so in an expression inside this class a bare
     * Context means the field. That is why onCreateView spells out the type with its package when
     * it reads the preferences constant.
     */
    Context Context;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.missedreport_detail_head, container, false);
        // Language code saved under language_string in the Preference file. An empty value falls
        // back to English in the else branch.
        String restoredText = getActivity().getSharedPreferences("Preference", android.content.Context.MODE_PRIVATE).getString("language_string", "");
        if (!restoredText.equals("")) {
            Log.d("conflang", restoredText);
            // selected changes the configuration of the fragment's own resources. LocaleHelper
            // returns a Context whose resources are kept in the resources field and used for the
            // toolbar, dialogs and toasts.
            selected(restoredText);
            Context = LocaleHelper.setLocale(getActivity(), restoredText);
            resources = Context.getResources();
        } else {
            Log.d("conflang", "1231213");
            selected("en");
            Context = LocaleHelper.setLocale(getActivity(), "en");
            resources = Context.getResources();
        }
        rv_missedreportDetail=(RecyclerView) view.findViewById(R.id.rv_missedreportDetail);

        Fterr = view.findViewById(R.id.ter_lst);
        Fcat = view.findViewById(R.id.cat_lst);
        Fspec = view.findViewById(R.id.spec_lst);
        Fqual = view.findViewById(R.id.qua_lst);
        Fcls = view.findViewById(R.id.cls_lst);
        filter_clear = view.findViewById(R.id.filter_clear);
        filter_submit = view.findViewById(R.id.filter_submit);
        toolbar_title = view.findViewById(R.id.toolbar_title);
        // The title puts the stored caption between the localized words for missed and details,
        // each part separated by a space.
        toolbar_title.setText(resources.getString(R.string.missed)+" "+ Shared_Preference_Common.getDrCapFromSP(getActivity())+" "+resources.getString(R.string.details));

        // All five filter fields open the same dialog layout. The dialogs differ only in the
        // option list they show and the selection list they fill.
        Fterr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowTerritory();
            }
        });
        Fcat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowCategory();
            }
        });
        Fspec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowSpeciality();
            }
        });
        Fqual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowQualification();
            }
        });
        Fcls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowClass();
            }
        });
        // Clears the field text and the five ticked lists. It leaves the displayed rows and the
        // built label strings as they were, so the list stays as last filtered until the next
        // submit.
        filter_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fterr.setText("");
                Fcat.setText("");
                Fspec.setText("");
                Fqual.setText("");
                Fcls.setText("");

                Selecteditem_trr.clear();
                Selecteditem_cat.clear();
                Selecteditem_spec.clear();
                Selecteditem_qual.clear();
                Selecteditem_cls.clear();
            }
        });
        filter_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submitting with nothing ticked only shows a toast. So list_filter is reached
                // from here only when at least one selection list is non-empty.
                if (Selecteditem_trr.size() == 0 && Selecteditem_cat.size() == 0 && Selecteditem_spec.size() == 0 && Selecteditem_qual.size() == 0 && Selecteditem_cls.size() == 0) {
                    Toast.makeText(getActivity(), resources.getString(R.string.sclt_value), Toast.LENGTH_SHORT).show();
                } else {
                    // The drawer closes before filtering, so the user sees the narrowed list
                    // directly.
                    drawer.closeDrawer(Gravity.RIGHT);
                    list_filter();
                }
            }
        });
        search_ll=(RelativeLayout) view.findViewById(R.id.mstdr_search);
        search_filter=(ImageView) view.findViewById(R.id.filter_dr);
        drawer = (DrawerLayout) view.findViewById(R.id.drawer_layout);
        // The toggle is bound to the drawer, and syncState aligns its state with whether the
        // drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                getActivity(), drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        search_txt=(EditText) view.findViewById(R.id.mdr_search);
        search_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the search bar before opening the filter drawer, so the two panels are not
                // shown together.
                search_ll.setVisibility(View.GONE);
                drawer.openDrawer(Gravity.RIGHT);
            }
        });
        imp_back_filter=(ImageView) view.findViewById(R.id.back_btn_filter);
        imp_back_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search_ll.setVisibility(View.GONE);
                drawer.closeDrawer(Gravity.RIGHT);
            }
        });
        sr_cancel=(ImageView) view.findViewById(R.id.sr_cancel);
        sr_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search_txt.setText("");
                search_ll.setVisibility(View.GONE);
            }
        });


        imp_back=(ImageView) view.findViewById(R.id.back_btn_drpt);
        imp_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the shared Dcrdatas flag to "2" before swapping the head report fragment
                // into DCRMain_Frame.
                Dcrdatas.missedreport_flag="2";
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Missedcallreport_Head()).commit();
            }
        });

        // The adapter gets missedDetails itself, which is why every later change to that list is
        // done in place.
        missedreportdetaillist=new Missedreport_DetailAdapter(missedDetails,getActivity());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rv_missedreportDetail.setLayoutManager(mLayoutManager);
        rv_missedreportDetail.setItemAnimator(new DefaultItemAnimator());
        rv_missedreportDetail.setAdapter(missedreportdetaillist);
        // The request starts only after the adapter is attached, so a response always has an
        // adapter to notify.
        missedcall_report_detail();

        Log.d("First call in search", "First call in search log");

        search_txt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = search_txt.getText().toString().toLowerCase(Locale.getDefault());
                Log.d("Printlog", "example log");
            }
        });
        return view;
    }
    /**
     * Builds a Locale from the code, sets it on this fragment's resource configuration and applies
     * it with the current display metrics. Resources then read through getResources use that
     * language.
     */
    public void selected(String languagecode) {
        Locale locale = new Locale(languagecode);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        conf.locale = locale;
        resources.updateConfiguration(conf, dm);
    }
    /**
     * Builds and shows the territory dialog. The adapter callbacks record ticks in
     * Selecteditem_trr, the search box refilters miss_list_trr on each keystroke, and Done turns
     * the ticked entries into the label shown in Fterr.
     */
    public void ShowTerritory() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
        final TextView tv_searchheader = (TextView) dialogView.findViewById(R.id.tv_searchheader_mul);
        final EditText search = (EditText) dialogView.findViewById(R.id.search_multiple);
        TextView tv_search_invisblebar = (TextView) dialogView.findViewById(R.id.tv_searchheader_mul);
        LinearLayout search_linear=(LinearLayout) dialogView.findViewById(R.id.search_linear);
        dialogBuilder.setView(dialogView);
        // Both header references point at the same view, so it gets the territory prompt as both
        // its hint and its text.
        tv_searchheader.setHint(resources.getString(R.string.sclt_cluster));
        tv_search_invisblebar.setText(resources.getString(R.string.sclt_cluster));
        RecyclerView dailogrv_Apprlist = (RecyclerView) dialogView.findViewById(R.id.dailogrv_list_mul);
        Log.e("miscunt", String.valueOf(miss_list_trr.size()));
        // The adapter shows miss_list_trr, the same list search_trr refills, so a search changes
        // what the dialog displays without creating a new adapter.
        muladapter=new Multicheckadapter(miss_list_trr, getActivity(), new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass multicheckclass) {
                // A null item is ignored, so neither the list nor the counter changes for it.
                if (multicheckclass != null) {
                    Selecteditem_trr.add(multicheckclass);
                    i_terr_count++;
                }
            }
            @Override
            public void classCampaignItem_removeClass(Multicheckclass multicheckclass) {
                if (multicheckclass != null) {
                    // remove drops the first entry equal to the given object, as ArrayList.remove
                    // does.
                    Selecteditem_trr.remove(multicheckclass);
                    i_terr_count--;
                }
            }
        });
        // This call must come after muladapter is assigned, because search_trr notifies that
        // field. With an empty query it restores every option, so the dialog opens unfiltered.
        search_trr("");
        dialogBuilder.setNegativeButton(resources.getString(R.string.done), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Only the territory Done button empties the static selected_trr list.
                selected_trr.clear();
                if (Selecteditem_trr.size() > 0) {
                    String strVal_app = "";
                    String strVal_id = "";
                    // Only checked entries are joined. For example, checked North and South give
                    // the name label North,South, and the ID label North/South/, since the parse
                    // uses each name as its ID too.
                    for (int i = 0; i < Selecteditem_trr.size(); i++) {
                        Log.d("Selecteditem_trr",Selecteditem_trr.get(i).getStrname() + "-" + Selecteditem_trr.get(i).getStrid() + "--" + Selecteditem_trr.get(i).isChecked());
                        if(Selecteditem_trr.get(i).isChecked()){
                            strVal_app += Selecteditem_trr.get(i).getStrname() + ",";
                            strVal_id += Selecteditem_trr.get(i).getStrid() + "/";
                            strTrrID = strVal_id;
                            // The fields are assigned only inside the checked branch. If no entry
                            // is checked, the fields keep whatever they held before, which is null
                            // on first use.
                            strTrrName = strVal_app;
                        }
                    }
                    // Fterr shows the field value, not the local string, so it can show an earlier
                    // label when this pass checked nothing.
                    Fterr.setText(strTrrName);
                } else {
                    Fterr.setText("");
                }
                dialog.dismiss();
            }
        });
        dailogrv_Apprlist.setLayoutManager(new LinearLayoutManager(getActivity()));
        dailogrv_Apprlist.setItemAnimator(new DefaultItemAnimator());
        dailogrv_Apprlist.setAdapter(muladapter);
        AlertDialog b = dialogBuilder.create();
        b.show();
        // The watcher is attached after show and is tied to this dialog's own search box.
        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // filter your list from your input
                String text = search.getText().toString().toLowerCase(Locale.getDefault());
                // Every keystroke refilters from the full territory copy, so deleting characters
                // brings options back.
                search_trr(text);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * Category version of the territory dialog. It reads miss_list_cate and fills
     * Selecteditem_cat, then puts the joined names into Fcat.
     */
    public void ShowCategory() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
        final TextView tv_searchheader = (TextView) dialogView.findViewById(R.id.tv_searchheader_mul);
        TextView tv_search_invisblebar = (TextView) dialogView.findViewById(R.id.tv_searchheader_mul);

        final EditText search = (EditText) dialogView.findViewById(R.id.search_multiple);
        final LinearLayout search_linear=(LinearLayout)dialogView.findViewById(R.id.search_linear);
        dialogBuilder.setView(dialogView);
        tv_searchheader.setHint(resources.getString(R.string.sclt_cat));
        tv_search_invisblebar.setText(resources.getString(R.string.sclt_cat));
        RecyclerView dailogrv_Apprlist = (RecyclerView) dialogView.findViewById(R.id.dailogrv_list_mul);

        Log.e("miscunt", String.valueOf(miss_list_cate.size()));
        // Replaces muladapter, so search_cat below refreshes this dialog and no earlier one.
        muladapter=new Multicheckadapter(miss_list_cate, getActivity(), new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass multicheckclass) {
                if (multicheckclass != null) {
                    Selecteditem_cat.add(multicheckclass);
                    i_cat_count++;
                }
            }
            @Override
            public void classCampaignItem_removeClass(Multicheckclass multicheckclass) {
                if (multicheckclass != null) {
                    Selecteditem_cat.remove(multicheckclass);
                    i_cat_count--;

                }
            }
        });
        // This call runs after the adapter exists, restoring every category option before the
        // dialog opens.
        search_cat("");
        dialogBuilder.setNegativeButton(resources.getString(R.string.done), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Unlike the territory dialog, this Done button does not clear any static list.
                if (Selecteditem_cat.size() > 0) {
                    String strVal_app = "";
                    String strVal_id = "";
                    for (int i = 0; i < Selecteditem_cat.size(); i++) {
                        if(Selecteditem_cat.get(i).isChecked()){
                            strVal_app += Selecteditem_cat.get(i).getStrname() + ",";
                            strVal_id += Selecteditem_cat.get(i).getStrid() + "/";
                            strCatID = strVal_id;
                            strCatName = strVal_app;
                        }
                    }
                    // Fcat shows the strCatName field, which keeps its earlier value if no entry
                    // is checked on this pass.
                    Fcat.setText(strCatName);
                } else {
                    Fcat.setText("");
                }
                dialog.dismiss();
            }
        });
        dailogrv_Apprlist.setLayoutManager(new LinearLayoutManager(getActivity()));
        dailogrv_Apprlist.setItemAnimator(new DefaultItemAnimator());
        dailogrv_Apprlist.setAdapter(muladapter);
        AlertDialog b = dialogBuilder.create();
        b.show();
        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // filter your list from your input
                String text = search.getText().toString().toLowerCase(Locale.getDefault());
                search_cat(text);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * Speciality version of the filter dialog. It reads miss_list_spec, fills Selecteditem_spec
     * and labels Fspec.
     */
    public void ShowSpeciality() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
        final TextView tv_searchheader = (TextView) dialogView.findViewById(R.id.tv_searchheader_mul);
        TextView tv_search_invisblebar = (TextView) dialogView.findViewById(R.id.tv_searchheader_mul);

        final EditText search = (EditText) dialogView.findViewById(R.id.search_multiple);
        final LinearLayout search_linear=(LinearLayout)dialogView.findViewById(R.id.search_linear);
        dialogBuilder.setView(dialogView);
        tv_searchheader.setHint(resources.getString(R.string.sclt_specl));
        tv_search_invisblebar.setText(resources.getString(R.string.sclt_specl));
        RecyclerView dailogrv_Apprlist = (RecyclerView) dialogView.findViewById(R.id.dailogrv_list_mul);

        Log.e("miscunt", String.valueOf(miss_list_spec.size()));
        muladapter=new Multicheckadapter(miss_list_spec, getActivity(), new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass multicheckclass) {
                if (multicheckclass != null) {
                    Selecteditem_spec.add(multicheckclass);
                    i_spec_count++;
                }
            }
            @Override
            public void classCampaignItem_removeClass(Multicheckclass multicheckclass) {
                if (multicheckclass != null) {
                    Selecteditem_spec.remove(multicheckclass);
                    i_spec_count--;
                }
            }
        });
        // The empty query restores every speciality option into the list the new adapter shows.
        search_spec("");
        dialogBuilder.setNegativeButton(resources.getString(R.string.done), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (Selecteditem_spec.size() > 0) {
                    String strVal_app = "";
                    String strVal_id = "";
                    for (int i = 0; i < Selecteditem_spec.size(); i++) {
                        if(Selecteditem_spec.get(i).isChecked()){
                            strVal_app += Selecteditem_spec.get(i).getStrname() + ",";
                            strVal_id += Selecteditem_spec.get(i).getStrid() + "/";
                            strSpecID = strVal_id;
                            strSpecName = strVal_app;
                        }
                    }
                    // Fspec shows the local string built on this pass, so it is empty when entries
                    // are present but none is checked.
                    Fspec.setText(strVal_app);
                } else {
                    Fspec.setText("");
                }
                dialog.dismiss();
            }
        });
        dailogrv_Apprlist.setLayoutManager(new LinearLayoutManager(getActivity()));
        dailogrv_Apprlist.setItemAnimator(new DefaultItemAnimator());
        dailogrv_Apprlist.setAdapter(muladapter);
        AlertDialog b = dialogBuilder.create();
        b.show();
        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // filter your list from your input
                String text = search.getText().toString().toLowerCase(Locale.getDefault());
                search_spec(text);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * Qualification version of the filter dialog. It reads miss_list_qual, fills Selecteditem_qual
     * and labels Fqual.
     */
    public void ShowQualification() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
        final TextView tv_searchheader = (TextView) dialogView.findViewById(R.id.tv_searchheader_mul);
        TextView tv_search_invisblebar = (TextView) dialogView.findViewById(R.id.tv_searchheader_mul);

        final EditText search = (EditText) dialogView.findViewById(R.id.search_multiple);
        final LinearLayout search_linear=(LinearLayout)dialogView.findViewById(R.id.search_linear);
        dialogBuilder.setView(dialogView);
        tv_searchheader.setHint(resources.getString(R.string.sclt_qulaific));
        tv_search_invisblebar.setText(resources.getString(R.string.sclt_qulaific));
        RecyclerView dailogrv_Apprlist = (RecyclerView) dialogView.findViewById(R.id.dailogrv_list_mul);
        muladapter=new Multicheckadapter(miss_list_qual, getActivity(), new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass multicheckclass) {
                if (multicheckclass != null) {
                    Selecteditem_qual.add(multicheckclass);
                    i_qual_count++;
                }
            }
            @Override
            public void classCampaignItem_removeClass(Multicheckclass multicheckclass) {
                if (multicheckclass != null) {
                    Selecteditem_qual.remove(multicheckclass);
                    i_qual_count--;
                }
            }
        });
        // This runs after muladapter is replaced, so the notify in search_qual reaches this
        // dialog.
        search_qual("");
        dialogBuilder.setNegativeButton(resources.getString(R.string.done), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (Selecteditem_qual.size() > 0) {
                    String strVal_app = "";
                    String strVal_id = "";
                    for (int i = 0; i < Selecteditem_qual.size(); i++) {
                        if(Selecteditem_qual.get(i).isChecked()){
                            strVal_app += Selecteditem_qual.get(i).getStrname() + ",";
                            strVal_id += Selecteditem_qual.get(i).getStrid() + "/";
                            strQualID = strVal_id;
                            strQualName = strVal_app;
                        }
                    }
                    // Shows the local string from this pass, so the field is empty if no entry is
                    // checked.
                    Fqual.setText(strVal_app);
                } else {
                    Fqual.setText("");
                }
                dialog.dismiss();
            }
        });
        dailogrv_Apprlist.setLayoutManager(new LinearLayoutManager(getActivity()));
        dailogrv_Apprlist.setItemAnimator(new DefaultItemAnimator());
        dailogrv_Apprlist.setAdapter(muladapter);
        AlertDialog b = dialogBuilder.create();
        b.show();
        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // filter your list from your input
                String text = search.getText().toString().toLowerCase(Locale.getDefault());
                search_qual(text);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * Class version of the filter dialog. It reads miss_list_cls, fills Selecteditem_cls and
     * labels Fcls.
     */
    public void ShowClass() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
        final TextView tv_searchheader = (TextView) dialogView.findViewById(R.id.tv_searchheader_mul);
        TextView tv_search_invisblebar = (TextView) dialogView.findViewById(R.id.tv_searchheader_mul);
        final LinearLayout search_linear=(LinearLayout)dialogView.findViewById(R.id.search_linear);

        final EditText search = (EditText) dialogView.findViewById(R.id.search_multiple);
        dialogBuilder.setView(dialogView);
        tv_searchheader.setHint(resources.getString(R.string.sclt_class));
        tv_search_invisblebar.setText(resources.getString(R.string.sclt_class));
        RecyclerView dailogrv_Apprlist = (RecyclerView) dialogView.findViewById(R.id.dailogrv_list_mul);
        muladapter=new Multicheckadapter(miss_list_cls, getActivity(), new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass multicheckclass) {
                if (multicheckclass != null) {
                    Selecteditem_cls.add(multicheckclass);
                    i_cls_count++;
                }
            }
            @Override
            public void classCampaignItem_removeClass(Multicheckclass multicheckclass) {
                if (multicheckclass != null) {
                    Selecteditem_cls.remove(multicheckclass);
                    i_cls_count--;
                }
            }
        });
        // The empty query restores every class option before the dialog is shown.
        search_class("");
        dialogBuilder.setNegativeButton(resources.getString(R.string.done), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (Selecteditem_cls.size() > 0) {
                    String strVal_app = "";
                    String strVal_id = "";
                    for (int i = 0; i < Selecteditem_cls.size(); i++) {
                        if(Selecteditem_cls.get(i).isChecked()){
                            strVal_app += Selecteditem_cls.get(i).getStrname() + ",";
                            strVal_id += Selecteditem_cls.get(i).getStrid() + "/";
                            strClsID = strVal_id;
                            strClsName = strVal_app;
                        }
                    }
                    // Shows the local string from this pass, like the speciality and qualification
                    // dialogs.
                    Fcls.setText(strVal_app);
                } else {
                    Fcls.setText("");
                }
                dialog.dismiss();
            }
        });
        dailogrv_Apprlist.setLayoutManager(new LinearLayoutManager(getActivity()));
        dailogrv_Apprlist.setItemAnimator(new DefaultItemAnimator());
        dailogrv_Apprlist.setAdapter(muladapter);
        AlertDialog b = dialogBuilder.create();
        b.show();
        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // filter your list from your input
                String text = search.getText().toString().toLowerCase(Locale.getDefault());
                search_class(text);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Rebuilds missedDetails from the full row copy. Within a dimension a row is kept if it
     * matches any ticked name; across dimensions every dimension with ticks must match. For
     * example, ticking territory North and category A keeps only rows whose territory is North and
     * whose category is A.
     */
    public void list_filter() {
        missedDetails.clear();
        // With nothing ticked, every parsed row is restored.
        if (Selecteditem_trr.size() == 0 && Selecteditem_cat.size() == 0 && Selecteditem_spec.size() == 0 && Selecteditem_qual.size() == 0 && Selecteditem_cls.size() == 0) {
            missedDetails.addAll(arrayList);
        } else{
            // newList starts as arrayList itself. Each step assigns a fresh list to newList rather
            // than editing it, so the full copy is never altered.
            ArrayList<Missedreport_Detailclass> newList = arrayList;
            ArrayList<Multicheckclass> newList_trr = new ArrayList<>();
            ArrayList<Multicheckclass> newList_cat = new ArrayList<>();
            ArrayList<Multicheckclass> newList_spec = new ArrayList<>();
            ArrayList<Multicheckclass> newList_qual = new ArrayList<>();
            ArrayList<Multicheckclass> newList_cls = new ArrayList<>();
            newList_trr = Selecteditem_trr;
            newList_cat = Selecteditem_cat;
            newList_spec = Selecteditem_spec;
            newList_qual = Selecteditem_qual;
            newList_cls = Selecteditem_cls;
            // Territories are checked first; each later step filters only the rows that survived
            // the steps before it.
            if (newList_trr.size() > 0) {
                ArrayList<Missedreport_Detailclass> newList_tmp = new ArrayList<>();
                for (int i = 0; i < newList.size(); i++) {
                    for (int j = 0; j < newList_trr.size(); j++) {
                        // The match is exact and case-sensitive. A row is added once for each
                        // ticked entry whose name equals the row's value.
                        if (newList.get(i).getTerritory_Name().equals(newList_trr.get(j).getStrname()))
                            newList_tmp.add(newList.get(i));
                    }
                }
                newList = newList_tmp;
            }
            // Category narrows the territory result, or the full copy when no territory is ticked.
            if (newList_cat.size() > 0) {
                ArrayList<Missedreport_Detailclass> newList_tmp = new ArrayList<>();
                for (int i = 0; i < newList.size(); i++) {
                    for (int j = 0; j < newList_cat.size(); j++) {
                        if (newList.get(i).getDoc_Cat_SName().equals(newList_cat.get(j).getStrname()))
                            newList_tmp.add(newList.get(i));
                    }
                }
                newList = newList_tmp;
            }
            // Speciality step, applied to whatever the earlier steps kept.
            if (newList_spec.size() > 0) {
                ArrayList<Missedreport_Detailclass> newList_tmp = new ArrayList<>();
                for (int i = 0; i < newList.size(); i++) {
                    for (int j = 0; j < newList_spec.size(); j++) {
                        if (newList.get(i).getDoc_Special_SName().equals(newList_spec.get(j).getStrname()))
                            newList_tmp.add(newList.get(i));
                    }
                }
                newList = newList_tmp;
            }

            // Qualification step, matching the row's qualification name.
            if (newList_qual.size() > 0) {
                ArrayList<Missedreport_Detailclass> newList_tmp = new ArrayList<>();
                for (int i = 0; i < newList.size(); i++) {
                    for (int j = 0; j < newList_qual.size(); j++) {
                        if (newList.get(i).getDoc_QuaName().equals(newList_qual.get(j).getStrname()))
                            newList_tmp.add(newList.get(i));
                    }
                }
                newList = newList_tmp;
            }
            // Class step, the last narrowing before the result is shown.
            if (newList_cls.size() > 0) {
                ArrayList<Missedreport_Detailclass> newList_tmp = new ArrayList<>();
                for (int i = 0; i < newList.size(); i++) {
                    for (int j = 0; j < newList_cls.size(); j++) {
                        if (newList.get(i).getDoc_ClsSName().equals(newList_cls.get(j).getStrname()))
                            newList_tmp.add(newList.get(i));
                    }
                }
                newList = newList_tmp;
            }
            // missedDetails was cleared at the start, so it now holds only the surviving rows.
            missedDetails.addAll(newList);
            missedreportdetaillist.notifyDataSetChanged();
        }
    }
    /**
     * Reads arrayList_trr, which stays empty until a parse fills it with the full options. An empty
     * query restores every option. Otherwise an option is kept when its lowercased name contains
     * the query, e.g. "nor" keeps both "North" and "Kanor".
     */
    public void search_trr(String text) {
        String mQuery = text.toLowerCase(Locale.getDefault());
        miss_list_trr.clear();

        if (mQuery.length() == 0) {
            miss_list_trr.addAll(arrayList_trr);

        } else {
            for (int i = 0; i < arrayList_trr.size(); i++) {
                if (arrayList_trr.get(i).getStrname().toLowerCase().contains(mQuery)) {
                    miss_list_trr.add(arrayList_trr.get(i));
                }
            }
        }
        // Refreshes whichever dialog adapter was created last, which is the territory one when
        // called from its dialog.
        muladapter.notifyDataSetChanged();
    }
    /**
     * Same rule as search_trr, applied to categories. For example, the query "a" keeps both "A1"
     * and "VA", because the match is a case-insensitive substring match.
     */
    public void search_cat(String text) {
        String mQuery = text.toLowerCase(Locale.getDefault());
        miss_list_cate.clear();

        if (mQuery.length() == 0) {
            miss_list_cate.addAll(arrayList_cat);

        } else {
            // The loop reads arrayList_cat, so options removed from miss_list_cate by an earlier
            // query can come back.
            for (int i = 0; i < arrayList_cat.size(); i++) {
                if (arrayList_cat.get(i).getStrname().toLowerCase().contains(mQuery)) {
                    miss_list_cate.add(arrayList_cat.get(i));
                }
            }
        }
        muladapter.notifyDataSetChanged();
    }
    /**
     * Same rule applied to specialities. An empty query copies all of arrayList_spec back into the
     * displayed list.
     */
    public void search_spec(String text) {
        String mQuery = text.toLowerCase(Locale.getDefault());
        miss_list_spec.clear();

        if (mQuery.length() == 0) {
            miss_list_spec.addAll(arrayList_spec);

        } else {
            // Options are kept in their original order, since the full copy is scanned from start
            // to end.
            for (int i = 0; i < arrayList_spec.size(); i++) {
                if (arrayList_spec.get(i).getStrname().toLowerCase().contains(mQuery)) {
                    miss_list_spec.add(arrayList_spec.get(i));

                }
            }
        }
        muladapter.notifyDataSetChanged();
    }
    /**
     * Same rule applied to qualifications, using lowercase substring matching against the full
     * copy.
     */
    public void search_qual(String text) {
        String mQuery = text.toLowerCase(Locale.getDefault());
        miss_list_qual.clear();

        if (mQuery.length() == 0) {
            miss_list_qual.addAll(arrayList_qual);

        } else {
            for (int i = 0; i < arrayList_qual.size(); i++) {
                if (arrayList_qual.get(i).getStrname().toLowerCase().contains(mQuery)) {
                    miss_list_qual.add(arrayList_qual.get(i));
                }
            }
        }
        muladapter.notifyDataSetChanged();
    }
    /**
     * Same rule applied to classes. The displayed list is cleared first, so results never pile up
     * across keystrokes.
     */
    public void search_class(String text) {
        String mQuery = text.toLowerCase(Locale.getDefault());
        miss_list_cls.clear();

        if (mQuery.length() == 0) {
            miss_list_cls.addAll(arrayList_cls);

        } else {
            for (int i = 0; i < arrayList_cls.size(); i++) {
                if (arrayList_cls.get(i).getStrname().toLowerCase().contains(mQuery)) {
                    miss_list_cls.add(arrayList_cls.get(i));

                }
            }
        }
        muladapter.notifyDataSetChanged();
    }
    /**
     * Reads the stored login record for the division code, then posts the report request with the
     * date and staff code from Dcrdatas. The request runs asynchronously and hands a 200 or 201
     * body to the parser. Any exception while reading the record or building the request is shown
     * in a toast by the outer catch.
     */
    private void missedcall_report_detail() {
        try {
            SQLite sql = new SQLite(getActivity());
            String Sfcode_Get = Shared_Preference_Common.getusernameFromSP(getActivity());
            Cursor dbvalue = sql.FetchLoginDetails();
            String Lvalues = null;
            // Only the first row's Log_Values column is read; Lvalues stays null if the cursor has
            // no row.
            if (dbvalue.moveToFirst()) {
                Lvalues = dbvalue.getString(dbvalue.getColumnIndex("Log_Values"));
            }
            dbvalue.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            // Log_Values holds a JSON array of CustomerMe records, and only the first element is
            // used.
            List<CustomerMe> CustomerMeListDataSF11 = gson.fromJson(Lvalues, type);
            Log.d("CustomerMeListDataSF11", CustomerMeListDataSF11.get(0).getSFCode() + " " + CustomerMeListDataSF11.get(0).getDivisionCode());
            // When the code contains a comma, the last character is dropped. For example, "12,"
            // becomes "12".
            if (CustomerMeListDataSF11.get(0).getDivisionCode().contains(",")) {
                div_code = CustomerMeListDataSF11.get(0).getDivisionCode().substring(0, CustomerMeListDataSF11.get(0).getDivisionCode().length() - 1);
            } else {
                div_code = CustomerMeListDataSF11.get(0).getDivisionCode();
            }
            Log.d("missed call report", Dcrdatas.missedreport_date);
            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            Log.e("Missed report request", "Missed report Detail request");
            // Form values for the request: the action name, the division code, the report date and
            // the staff code.
            Map<String, String> values = new HashMap<>();
            values.put("axn", "get/MissedRpt_view");
            values.put("divisionCode", div_code);
            values.put("report_date", Dcrdatas.missedreport_date);
            values.put("sfCode", Dcrdatas.missedreport_sf);
            Log.e("mreport_detail",values.toString());
            try {
                final ProgressDialog mProgressDialog;
                mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                // The dialog cannot be cancelled, so the screen stays blocked until onResponse or
                // onFailure dismisses it.
                mProgressDialog.show();
                // The call goes to the base URL from AppConfig, and enqueue runs it off the main
                // thread. Retrofit delivers the callbacks on the Android main thread, where the
                // list updates happen.
                Call<JsonArray> repodetail = apiInterface.getDataAsJArray(AppConfig.getInstance(getActivity()).getBaseurl(), values);
                repodetail.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        // The dialog is dismissed first, so it closes even when the fragment is no
                        // longer attached.
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        // A user who left the screen before the answer came has no rows to see.
                        if (!isAdded()) return;
                        Log.d("missreport:Code",response.code() + " - " + response.toString());
                        // Only 200 and 201 are parsed; any other code shows the no-records toast.
                        if (response.code()==200 || response.code()==201) {
                            Log.d("missrepor:Res",response.body().toString());
                            parseJsonDatamissed_reportDetail(response.body().toString());
                        } else {
                            Toast.makeText(getActivity(), "No records found", Toast.LENGTH_SHORT).show();
                        }

                    }
                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        // A failure only dismisses the dialog and logs, so the list stays empty
                        // with no message to the user.
                        Log.d("expense:Failure", t.toString());
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // The toast appends the exception message to the localized error text.
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Turns the response array into display rows and builds the five option lists from the same
     * rows. It then keeps copies of the options and the rows for the search methods and
     * list_filter.
     */
    private void parseJsonDatamissed_reportDetail(String s) {
        try {
            try {
                // A body that is not a JSON array throws JSONException, which goes to the inner
                // catch.
                JSONArray jArry = new JSONArray(s);
                if (jArry.length() > 0) {
                    // Only the rows are cleared here; the option lists are added to as they stand.
                    missedDetails.clear();
                    // One string of seen values per dimension, each value followed by a comma.
                    String strprdV_t = "",strprdV_c = "", strprdV_s="",strprdV_q="",strprdV_cl="";
                    for (int i = 0; i < jArry.length(); i++) {
                        JSONObject jsonObject = jArry.getJSONObject(i);
                        SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy");
                        // getString throws JSONException if any of these keys is missing, which
                        // stops the loop at that object.
                        Missedreport_Detailclass feedback = new Missedreport_Detailclass(
                                jsonObject.getString("ListedDrCode"),
                                jsonObject.getString("ListedDr_Name"),
                                jsonObject.getString("Doc_Cat_SName"),
                                jsonObject.getString("Doc_Special_SName"),
                                jsonObject.getString("Doc_ClsSName"),
                                jsonObject.getString("Doc_QuaName"),
                                jsonObject.getString("territory_Name"),
                                jsonObject.getString("Msdt"));
                        String str_placement_t = jsonObject.getString("territory_Name");
                        String str_placement_c = jsonObject.getString("Doc_Cat_SName");
                        String str_placement_s = jsonObject.getString("Doc_Special_SName");
                        String str_placement_q = jsonObject.getString("Doc_QuaName");
                        String str_placement_cl = jsonObject.getString("Doc_ClsSName");

                        // The seen string gets a leading comma and the value gets one on each
                        // side, so only whole entries match. For example, with seen "North,South,"
                        // the value "South" is found and skipped, while "orth" is not found and is
                        // added.
                        if (("," + strprdV_t).indexOf("," + str_placement_t + ",") < 0) {
                            Log.e("miscunt",str_placement_t);
                            // The value serves as both ID and name, and the option starts
                            // unchecked.
                            miss_list_trr.add(new Multicheckclass(str_placement_t,str_placement_t, false));
                            Log.e("miscunt",String.valueOf(miss_list_trr.size()));
                            strprdV_t += jsonObject.getString("territory_Name") + ",";
                        }
                        if (("," + strprdV_c).indexOf("," + str_placement_c + ",") < 0) {
                            miss_list_cate.add(new Multicheckclass(str_placement_c,str_placement_c, false));
                            strprdV_c += jsonObject.getString("Doc_Cat_SName") + ",";
                        }
                        if (("," + strprdV_s).indexOf("," + str_placement_s + ",") < 0) {
                            miss_list_spec.add(new Multicheckclass(str_placement_s,str_placement_s, false));
                            strprdV_s += jsonObject.getString("Doc_Special_SName") + ",";
                        }
                        if (("," + strprdV_q).indexOf("," + str_placement_q + ",") < 0) {
                            miss_list_qual.add(new Multicheckclass(str_placement_q,str_placement_q, false));
                            strprdV_q += jsonObject.getString("Doc_QuaName") + ",";
                        }
                        if (("," + strprdV_cl).indexOf("," + str_placement_cl + ",") < 0) {
                            miss_list_cls.add(new Multicheckclass(str_placement_cl,str_placement_cl, false));
                            strprdV_cl += jsonObject.getString("Doc_ClsSName") + ",";
                        }

                        // The row is added after its option values, so every shown row has all its
                        // values in the option lists.
                        missedDetails.add(feedback);
                    }
                    // Fresh copies are made, so the full lists stay separate from the miss_list_
                    // lists that the searches clear and refill.
                    arrayList_cls = new ArrayList<>();
                    arrayList_cls.addAll(miss_list_cls);
                    arrayList_qual = new ArrayList<>();
                    arrayList_qual.addAll(miss_list_qual);
                    arrayList_spec = new ArrayList<>();
                    arrayList_spec.addAll(miss_list_spec);
                    arrayList_cat = new ArrayList<>();
                    arrayList_cat.addAll(miss_list_cate);
                    arrayList_trr = new ArrayList<>();
                    arrayList_trr.addAll(miss_list_trr);
                    // Full row copy that list_filter narrows, taken before any filter has run.
                    arrayList = new ArrayList<>();
                    arrayList.addAll(missedDetails);
                    missedreportdetaillist.notifyDataSetChanged();
                } else {
                    // An empty array clears the rows, refreshes the list and shows the no-records
                    // toast; the option copies are left as they were.
                    missedDetails.clear();
                    missedreportdetaillist.notifyDataSetChanged();
                    Toast.makeText(getActivity(), resources.getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                arrayList_cls = new ArrayList<>(miss_list_cls);
                arrayList_qual = new ArrayList<>(miss_list_qual);
                arrayList_spec = new ArrayList<>(miss_list_spec);
                arrayList_cat = new ArrayList<>(miss_list_cate);
                arrayList_trr = new ArrayList<>(miss_list_trr);
                arrayList = new ArrayList<>(missedDetails);
                missedreportdetaillist.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any other failure while parsing, including a runtime exception, ends here and is
            // shown as a toast with its message.
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
