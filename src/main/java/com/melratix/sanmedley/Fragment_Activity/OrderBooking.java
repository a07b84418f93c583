/*
 * Builds a secondary order form where the user picks a stockist, one of three mode captions, a
 * customer under that mode and an order date, then opens a product screen and sends the order to
 * the server. onCreateView loads JSON master strings cached in SQLite and parses them into
 * parallel name and id lists. Each searchable dialog filters one of those lists and maps the
 * chosen name back to its id. Choices go into static Dcrdatas fields, which outlive this view and
 * refill the form when it is built again. submit1 combines those fields, static product lists on
 * HomeActivity and ProductScreen_Secondary, and the stored login record into a two-element JSON
 * array, posts it with Retrofit, and opens HomeActivity on success.
 */
package com.melratix.sanmedley.Fragment_Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Order_Management.ProductScreen_Secondary;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.modelclass.orderproductclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

/**
 * Every name list below has an id list of the same length, paired by index. The dialogs and
 * submit1 find a name's index in the name list and read the id at that index, so the two lists
 * must always be filled, cleared and deduplicated together.
 */
public class OrderBooking extends Fragment {
    /**
     * Request code passed with the fine-location permission request; the permission result comes
     * back to the host activity's callback under this code.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL = 1;
    LinearLayout btn;
    Button btn_stockist;
    EditText et_stock, et_mode, et_date, et_mode1;
    TextView tv_pro, tv_procount, tv_modname;
    ArrayAdapter<String> adapter;
    Context Context;
    Resources resources;
    ImageView iv_arrow, iv_back;
    SQLite SQLite;
    APIInterface apiService;
    FrameLayout productframe, inputframe;
    RelativeLayout rl_pro, rl_input, rl_submit, rl_mode;
    LinearLayout ll_tool;
    CardView cardproduct;
    /**
     * Raw JSON master strings read from SQLite. strdoc, strchemist and strstok stay "" unless the
     * tag id is 30, and then the matching lists get a single "" placeholder.
     */
    String strdoc = "", strstok = "", strchemist = "", strhosp;
    /**
     * Holds the login JSON string that submit1 reads from SQLite before parsing it into
     * CustomerMeList.
     */
    String curval = null;
    List<CustomerMe> CustomerMeList;
    /**
     * values holds the three mode captions and valid holds three codes, paired by index;
     * showalertmode copies both into modelists and modellistid.
     */
    String[] values, valid;

    ArrayList<String> ordernamelist = new ArrayList<>();
    ArrayList<String> oredernamelistid = new ArrayList<>();
    /**
     * Town code string chosen for the user's cluster in parseJsonDatastockist; it stays "" when no
     * cluster id matches.
     */
    String strtowncode="";
    /**
     * Filled by parseJsonDataclust with cluster ids and their town codes, paired by index, or with
     * a single "" each when there is no town master.
     */
    ArrayList<String> clustcode = new ArrayList<>();
    ArrayList<String> towncode = new ArrayList<>();
    /**
     * Only hospitals whose town_code list contains the user's cluster id are added; see
     * parseJsonDatahospital.
     */
    ArrayList<String> hosp_list = new ArrayList<>();
    ArrayList<String> hosp_listid = new ArrayList<>();
    /**
     * Only its size is read, as a fallback for the product count label.
     */
    ArrayList<orderproductclass> poList = new ArrayList<>();
    ArrayList<String> doc_list = new ArrayList<>();
    ArrayList<String> doc_listid = new ArrayList<>();
    ArrayList<String> chemistnamelist = new ArrayList<>();
    ArrayList<String> chemistnamelistid = new ArrayList<>();
    /**
     * Rebuilt from values and valid each time the mode dialog opens, so submit1 can map et_mode
     * text to a code only after that dialog has run in this view.
     */
    ArrayList<String> modelists = new ArrayList<>();
    ArrayList<String> modellistid = new ArrayList<>();
    public static int ID;
    /**
     * Shared by the date field, the picker and updateLabel: it starts at the current time, the
     * picker writes the chosen day into it and opens at its current value, so a reopened picker
     * shows the last pick.
     */
    final Calendar c = Calendar.getInstance();
    /**
     * Copied from Dcrdatas in onCreateView; tadidcall decides whether the doctor, chemist and
     * stockist masters are loaded at all.
     */
    int tadidcall, missedcall;
    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Writes a fixed key/value pair into the state bundle ahead of the superclass's own saved
        // state.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root;

        root = inflater.inflate(R.layout.activity_order_booking, container, false);
        // Pan mode keeps the layout size and scrolls the window so the focused field stays visible
        // above the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        SharedPreferences preferences = getActivity().getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String conflang = preferences.getString("language_string", "");

        // An empty stored language falls back to "en". Both branches update the fragment's
        // resources and keep a localized Context whose resources supply the strings used later.
        if (!conflang.equals("")) {
            Log.d("conflang", conflang);
            selected(conflang);
            Context = LocaleHelper.setLocale(getActivity(), conflang);

        } else {
            Log.d("conflang", "1231213");
            selected("en");
            Context = LocaleHelper.setLocale(getActivity(), "en");
        }
        // Toasts, hints and headers read strings from this localized resources object, not from
        // getResources(), so they follow the chosen language.
        resources = Context.getResources();
        btn_stockist = root.findViewById(R.id.stockist_submit);
        ll_tool = root.findViewById(R.id.toolbarheadstockist);
        // The captions come from shared preferences. The first one is prefixed with "Pharmacist/",
        // and the et_mode1 click handler and submit1 compare et_mode text against the same
        // prefixed string, so the three places must stay in step.
        values = new String[]{"Pharmacist/" + Shared_Preference_Common.getChmCapFromSP(getActivity()), Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()), Shared_Preference_Common.getDrCapFromSP(getActivity())};
        valid = new String[]{"0000", "1111", "2222"};
        et_stock = root.findViewById(R.id.showstock);
        et_mode = root.findViewById(R.id.showmode);
        et_mode1 = root.findViewById(R.id.showmode1);
        et_date = root.findViewById(R.id.dates);
        tv_modname = root.findViewById(R.id.tv_modename);
        iv_back = root.findViewById(R.id.back_btnorderbook);
        btn = root.findViewById(R.id.btnstockist);
        productframe = root.findViewById(R.id.productlist);
        inputframe = root.findViewById(R.id.inputlist);
        SQLite = new SQLite(getActivity());
        rl_pro = root.findViewById(R.id.ll_productstock);
        rl_input = root.findViewById(R.id.ll_instock);
        rl_submit = root.findViewById(R.id.linear_stockist_bottom);
        cardproduct = root.findViewById(R.id.cardprostock);
        tv_procount = root.findViewById(R.id.procountstock);
        tv_pro = root.findViewById(R.id.tv_prostock);
        iv_arrow = root.findViewById(R.id.stock_arrow);
        rl_mode = root.findViewById(R.id.Rv_mode);
        // ENGLISH locale keeps the digits ASCII so submit1 can parse the text back with the same
        // yyyy-MM-dd pattern.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        et_date.setText(sdf.format(c.getTime()));
        rl_mode.setVisibility(View.GONE);
        // Dcrdatas.productFrom is set to the same text as the field; updateLabel keeps the two in
        // step after each pick.
        Dcrdatas.productFrom = et_date.getText().toString();
        tv_pro.setText(Shared_Preference_Common.getStk_Product_captionFromSP(getActivity()));
        tadidcall= Dcrdatas.getTagId();
        missedcall= Dcrdatas.getMissed_intent_id();
        Log.d("Values123",tadidcall+"   "+missedcall);
        Log.d("Tagid", String.valueOf(tadidcall));
        // Hides the toolbar that the host activity holds in a static field, so only this layout's
        // own toolbar row shows.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);

        // Refills the three pickers from the static Dcrdatas values, so choices made before the
        // view was rebuilt come back. An empty value leaves the field blank.
        if (!Dcrdatas.seconname.equals("")) {
            et_stock.setText(Dcrdatas.seconname);
        } else {
            et_stock.setText("");
        }
        if (!Dcrdatas.seconmode.equals("")) {
            et_mode.setText(Dcrdatas.seconmode);
        } else {
            et_mode.setText("");
        }

        // A stored customer choice also shows the mode row, labelled with the stored mode caption,
        // because the row is hidden by default.
        if (!Dcrdatas.secontype.equals("")) {
            et_mode1.setText(Dcrdatas.secontype);
            rl_mode.setVisibility(View.VISIBLE);
            tv_modname.setText(Dcrdatas.seconmode);
        } else {
            et_mode1.setText("");
        }

        // Prefers the count text kept by ProductScreen_Secondary whenever its static list is
        // non-empty, then falls back to poList's size, then to "0".
        if (ProductScreen_Secondary.Commmonlistproductdoc_countss.size() != 0) {
            tv_procount.setText(ProductScreen_Secondary.count);

        } else if (poList.size() != 0) {
            tv_procount.setText(String.valueOf(poList.size()));
        } else {
            tv_procount.setText("0");
        }
        // getvalues must run after the SQLite field is set. This key is built from the user's sf
        // code taken from shared preferences.
        String strtown2 = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));

        // A master value counts as missing when it is null (no row), empty, or the literal text
        // "null". In that case a single "" placeholder pair keeps the cluster lists non-empty.
        if (strtown2 != null && !strtown2.isEmpty() && !strtown2.equals("null")) {
            parseJsonDataclust(getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity())));
        } else {
            clustcode.add("");
            towncode.add("");
        }


        // The doctor, chemist and stockist masters are read only when the tag id equals 30; with
        // any other id these strings stay "" and the parsing below adds placeholders instead.
        if (tadidcall==30) {
            Log.d("DOC1",Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            strdoc = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        }

        if (tadidcall==30) {
            Log.d("DOC2",Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            strchemist = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        }

        if (tadidcall==30) {
            Log.d("DOC3",Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            strstok = getvalues("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        }

        // The hospital master is read whatever the tag id; a missing value leaves both hospital
        // lists empty, with no placeholder.
        strhosp = getvalues("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));

        if (strhosp != null && !strhosp.isEmpty() && !strhosp.equals("null")) {
            parseJsonDatahospital(strhosp);
        }

        SQLite = new SQLite(getActivity());
        // Expects the login table to hold a row whose Log_Values column is a JSON array of
        // CustomerMe with at least one entry, because element 0 is read right after parsing.
        Cursor curval1 = SQLite.FetchLoginDetails();
        String loginvalues = null;
        if (curval1.moveToFirst()) {
            loginvalues = curval1.getString(curval1.getColumnIndex("Log_Values"));
        }
        curval1.close();

        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> list1 = gson.fromJson(loginvalues, type);
        Log.d("CustomerMeListDataSF", list1.get(0).getSFCode() + " " + list1.get(0).getDivisionCode());

        // The cluster list must already be parsed before parseJsonDatastockist runs, because that
        // method searches clustcode and towncode.
        if (strdoc != null && !strdoc.isEmpty() && !strdoc.equals("null")) {
            Log.d("strdoc", strdoc);
            parseJsonData(strdoc);
        } else {
            doc_list.add("");
            doc_listid.add("");
        }

        if (strchemist != null && !strchemist.isEmpty() && !strchemist.equals("null")) {
            Log.d("strchemist", strchemist);
            parseJsonDatachemist(strchemist);
        } else {
            chemistnamelist.add("");
            chemistnamelistid.add("");
        }

        if (strstok != null && !strstok.isEmpty() && !strstok.equals("null")) {
            parseJsonDatastockist(strstok);
        } else {
            ordernamelist.add("");
            oredernamelistid.add("");
        }


        // Opening the product screen needs all three pickers filled, checked in order stockist,
        // mode, then customer; only the first empty one is reported.
        rl_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 if (et_stock.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.sclt_stock), Toast.LENGTH_SHORT).show();
                } else if (et_mode.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.select) + " " + resources.getString(R.string.type), Toast.LENGTH_SHORT).show();
                } else if (et_mode1.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.sclt_mode), Toast.LENGTH_SHORT).show();
                } else {
                    Dcrdatas.hideKeyboard(getActivity());
                    Intent ii = new Intent(getActivity(), ProductScreen_Secondary.class);
                    startActivity(ii);
                    // Zero animation ids remove the transition animation for the product screen.
                    getActivity().overridePendingTransition(0, 0);
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dcrdatas.hideKeyboard(getActivity());
                // The back icon asks for confirmation instead of leaving directly; see showalert.
                showalert();
            }
        });

        et_stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showalertstock();
            }
        });

        // The chosen day is written into the shared calendar before updateLabel formats it.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };

        et_date.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new DatePickerDialog(getActivity(), date, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // A mode can be chosen only after a stockist.
        et_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_stock.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.sclt_stock), Toast.LENGTH_SHORT).show();
                } else {
                    showalertmode();
                }
            }
        });

        et_mode1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This stockist check only shows a toast and does not return, so the mode check
                // below still runs, and an empty mode gives a second toast.
                if (et_stock.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.sclt_stock), Toast.LENGTH_SHORT).show();
                }

                if (et_mode.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.sclt_mode), Toast.LENGTH_SHORT).show();
                } else {
                    // Picks the customer dialog by comparing the mode text, ignoring case, with
                    // the same captions used to build values. The doctor caption is checked first,
                    // so if two captions were equal the doctor dialog would win. Text that matches
                    // none of the three opens nothing.
                    if (et_mode.getText().toString().equalsIgnoreCase(Shared_Preference_Common.getDrCapFromSP(getActivity()))) {
                        showalertdoc();
                    } else if (et_mode.getText().toString().equalsIgnoreCase("Pharmacist/" + Shared_Preference_Common.getChmCapFromSP(getActivity()))) {
                        showalertche();
                    } else if (et_mode.getText().toString().equalsIgnoreCase(Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()))) {
                        showalerthospital();
                    }
                }
            }
        });


        btn_stockist.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same three checks, in the same order, as the product row; submit1 runs only when
                // all three fields have text.
                if (et_stock.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.sclt_stock), Toast.LENGTH_SHORT).show();

                } else if (et_mode.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.select) + " " + resources.getString(R.string.type), Toast.LENGTH_SHORT).show();

                } else if (et_mode1.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.sclt_mode), Toast.LENGTH_SHORT).show();

                } else {
                    submit1();

                }
            }
        });


        return root;
    }

    /**
     * Changes the locale on the fragment's own resources configuration in place; later lookups
     * through getResources() then use that language.
     */
    public void selected(String lang) {
        Locale locale = new Locale(lang);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }

    @SuppressLint("RestrictedApi")
    public void showalertstock() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        alertDialog.setView(view);
        alertDialog.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        EditText et_productsearch_alert = view.findViewById(R.id.et_productsearch_alert);
        TextView tv_searchheader = view.findViewById(R.id.tv_searchheader);
        et_productsearch_alert.setHint(resources.getString(R.string.search) + " " + resources.getString(R.string.Stockist));
        tv_searchheader.setText(resources.getString(R.string.sclt_stock));
        final ListView rv_list = view.findViewById(R.id.dailogrv_list);
        // The adapter field is replaced on every dialog open, and the search watcher filters
        // whichever adapter the field holds when text changes.
        adapter = new ArrayAdapter<String>(getActivity(), R.layout.list_view_text, ordernamelist);
        rv_list.setAdapter(adapter);
        final AlertDialog alert = alertDialog.create();
        et_productsearch_alert.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                // ArrayAdapter's filter keeps items whose text starts with the typed prefix, so
                // list positions in the dialog stop matching positions in ordernamelist.
                adapter.getFilter().filter(cs);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });


        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Because filtering shifts positions, the picked text is read from the view and
                // looked up again in the full name list to find its id index. Names are
                // deduplicated, so at most one entry matches.
                String val = rv_list.getItemAtPosition(position).toString();
                for (int i = 0; i < ordernamelist.size(); i++) {
                    if (val.equals(ordernamelist.get(i))) {
                        et_stock.setText(val);
                        // The same stockist id goes into both DCRCustId and stockid; submit1 looks
                        // up stockid again by name before sending.
                        Dcrdatas.DCRCustId = oredernamelistid.get(i);
                        Dcrdatas.stockid = oredernamelistid.get(i);
                        Dcrdatas.seconname = val;
                        et_mode.setText("");
                        et_mode1.setText("");

                    }
                }
                // The dialog closes even when no name matched.
                alert.cancel();
            }
        });
        alert.show();
    }

    @SuppressLint("RestrictedApi")
    public void showalertmode() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        alertDialog.setView(view);
        alertDialog.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        EditText et_productsearch_alert = view.findViewById(R.id.et_productsearch_alert);
        TextView tv_searchheader = view.findViewById(R.id.tv_searchheader);
        et_productsearch_alert.setHint(resources.getString(R.string.search) + " " + resources.getString(R.string.mode));
        tv_searchheader.setText(resources.getString(R.string.sclt_mode));
        final ListView rv_list = view.findViewById(R.id.dailogrv_list);

        // Clearing first keeps modelists and modellistid at exactly three entries each however
        // often the dialog is opened.
        modelists.clear();
        modellistid.clear();

        for (int i = 0; i < values.length; i++) {
            modelists.add(values[i]);

        }

        for (int i = 0; i < valid.length; i++) {
            modellistid.add(valid[i]);
        }


            adapter = new ArrayAdapter<String>(getActivity(), R.layout.list_view_text, modelists);
            rv_list.setAdapter(adapter);

        final AlertDialog alert = alertDialog.create();
        et_productsearch_alert.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                adapter.getFilter().filter(cs);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });


        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                String val = rv_list.getItemAtPosition(position).toString();
                // Captions are matched by exact text; modellistid is not read here, because
                // submit1 maps the caption to its code later.
                for (int i = 0; i < modelists.size(); i++) {
                    if (val.equals(modelists.get(i))) {
                        et_mode.setText(val);
                        Dcrdatas.seconmode = val;
                        et_mode1.setText("");
                        rl_mode.setVisibility(View.VISIBLE);
                        tv_modname.setText(val);
                    }
                }
                alert.cancel();
            }
        });
        alert.show();
    }

    @SuppressLint("RestrictedApi")
    public void showalerthospital() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        alertDialog.setView(view);
        alertDialog.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        EditText et_productsearch_alert = view.findViewById(R.id.et_productsearch_alert);
        TextView tv_searchheader = view.findViewById(R.id.tv_searchheader);
        et_productsearch_alert.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()));
        tv_searchheader.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()));
        final ListView rv_list = view.findViewById(R.id.dailogrv_list);

        adapter = new ArrayAdapter<String>(getActivity(), R.layout.list_view_text, hosp_list);
        rv_list.setAdapter(adapter);
        final AlertDialog alert = alertDialog.create();
        et_productsearch_alert.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                adapter.getFilter().filter(cs);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });


        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                String val = rv_list.getItemAtPosition(position).toString();
                // The hospital list is not deduplicated. If two hospitals share a name, the loop
                // overwrites on each match, so the id of the last one wins.
                for (int i = 0; i < hosp_list.size(); i++) {
                    if (val.equals(hosp_list.get(i))) {
                        Dcrdatas.hospitalid = hosp_listid.get(i);
                        Dcrdatas.secontype = val;
                        et_mode1.setText(val);
                    }
                }
                alert.cancel();
            }
        });
        alert.show();
    }

    @SuppressLint("RestrictedApi")
    public void showalertdoc() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        alertDialog.setView(view);
        alertDialog.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        EditText et_productsearch_alert = view.findViewById(R.id.et_productsearch_alert);
        TextView tv_searchheader = view.findViewById(R.id.tv_searchheader);
        et_productsearch_alert.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getDrCapFromSP(getActivity()));
        tv_searchheader.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getDrCapFromSP(getActivity()));
        final ListView rv_list = view.findViewById(R.id.dailogrv_list);

        adapter = new ArrayAdapter<String>(getActivity(), R.layout.list_view_text, doc_list);
        rv_list.setAdapter(adapter);
        final AlertDialog alert = alertDialog.create();
        et_productsearch_alert.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                adapter.getFilter().filter(cs);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });


        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                String val = rv_list.getItemAtPosition(position).toString();
                for (int i = 0; i < doc_list.size(); i++) {
                    if (val.equals(doc_list.get(i))) {
                        Dcrdatas.docid = doc_listid.get(i);
                        Dcrdatas.secontype = val;
                        et_mode1.setText(val);
                    }
                }
                alert.cancel();
            }
        });
        alert.show();
    }

    @SuppressLint("RestrictedApi")
    public void showalertche() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        alertDialog.setView(view);
        alertDialog.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> dialog.dismiss());
        EditText et_productsearch_alert = view.findViewById(R.id.et_productsearch_alert);
        TextView tv_searchheader = view.findViewById(R.id.tv_searchheader);
        et_productsearch_alert.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getChmCapFromSP(getActivity()));
        tv_searchheader.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getChmCapFromSP(getActivity()));
        final ListView rv_list = view.findViewById(R.id.dailogrv_list);

            adapter = new ArrayAdapter<String>(getActivity(), R.layout.list_view_text, chemistnamelist);
            rv_list.setAdapter(adapter);

        final AlertDialog alert = alertDialog.create();
        et_productsearch_alert.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                adapter.getFilter().filter(cs);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });


        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                String val = rv_list.getItemAtPosition(position).toString();
                for (int i = 0; i < chemistnamelist.size(); i++) {
                    if (val.equals(chemistnamelist.get(i))) {

                        // The chemist id is written to online_booking_mode as well as cheid.
                        Dcrdatas.online_booking_mode = chemistnamelistid.get(i);
                        Dcrdatas.cheid = chemistnamelistid.get(i);
                        Dcrdatas.secontype = val;
                        et_mode1.setText(val);

                    }
                }
                alert.cancel();
            }
        });
        alert.show();
    }

    public void showalert() {
        // Non-cancelable confirmation: Yes starts HomeActivity without closing this dialog, and No
        // closes the dialog and keeps the form.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_plan, null);
        builder.setView(view);
        Button btn_tpyes = view.findViewById(R.id.btn_tpyes);
        Button btn_tpno = view.findViewById(R.id.btn_tpno);

        final AlertDialog alertDialog = builder.create();
        // Touching outside or pressing back cannot dismiss the dialog, so one of its two buttons
        // must be used.
        alertDialog.setCancelable(false);
        btn_tpyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dcrdatas.hideKeyboard(getActivity());
                Intent ii = new Intent(getActivity(), HomeActivity.class);
                startActivity(ii);
            }
        });

        btn_tpno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });

        alertDialog.show();
    }


    private void parseJsonData(String dcrdoctor)
    {
        try
        {
                JSONArray jsonarray = new JSONArray(dcrdoctor);

                for (int i = 0; i < jsonarray.length(); i++)
                {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        // optString returns "" for a missing key, so an entry without a name still
                        // adds an empty name paired with its id.
                        String docid = jsonobject.optString("id");
                        String docname = jsonobject.optString("name");
                doc_list.add(docname);
                doc_listid.add(docid);
            }

            // LinkedHashSet drops repeats and keeps first-seen order. Each kept name keeps the id
            // of its first entry: names [A, B, A] with ids [1, 2, 1] become [A, B] and [1, 2].
            LinkedHashSet<String> pList = new LinkedHashSet<String>(doc_list);
            // The ids must be collected before doc_list is cleared, since firstIds searches the
            // full list.
            ArrayList<String> pIDList = firstIds(pList, doc_list, doc_listid);
            doc_list.clear();
            doc_list.addAll(pList);
            doc_listid.clear();
            doc_listid.addAll(pIDList);

        } catch (JSONException e) {
            // Malformed JSON is only logged; whatever entries were appended before the error stay
            // in the lists without the dedupe step.
            e.printStackTrace();

        }
    }

    /**
     * Returns, for each name, the id paired with its first entry in allNames.
     */
    private static ArrayList<String> firstIds(LinkedHashSet<String> names, ArrayList<String> allNames, ArrayList<String> allIds) {
        // indexOf finds the first position of each name; every name came from allNames, so the
        // index is never -1. Each lookup scans the list, so the cost grows with the square of its
        // length.
        ArrayList<String> ids = new ArrayList<String>();
        for (String n : names) {
            ids.add(allIds.get(allNames.indexOf(n)));
        }
        return ids;
    }

    private void parseJsonDatachemist(String dcrchiemist) {
        // Unlike the doctor parser, this clears both chemist lists first, so the text replaces any
        // placeholder or earlier entries; repeats are then removed the same way.
        try {
            JSONArray jsonarray = new JSONArray(dcrchiemist);
            chemistnamelist.clear();
            chemistnamelistid.clear();
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject = jsonarray.getJSONObject(i);

                String chid = jsonobject.optString("id");
                String chmname = jsonobject.optString("name");
                chemistnamelist.add(chmname);
                chemistnamelistid.add(chid);

            }
            LinkedHashSet<String> cList = new LinkedHashSet<String>(chemistnamelist);
            ArrayList<String> cIDList = firstIds(cList, chemistnamelist, chemistnamelistid);
            chemistnamelist.clear();
            chemistnamelist.addAll(cList);
            chemistnamelistid.clear();
            chemistnamelistid.addAll(cIDList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void parseJsonDatastockist(String dcrstockist) {
        // First picks the town code of the cluster saved in preferences, then rebuilds the
        // stockist lists from the JSON. The town code is only logged after this point.
        try
        {
            // Every cluster is compared with the saved one, and a later match overwrites an
            // earlier one, so the last matching entry's town code is used.
            for(int k=0;k<clustcode.size();k++)
            {
                if(clustcode.get(k).equals(Shared_Preference_Common.getclusterFromSP(getActivity())))
                {
                    strtowncode = towncode.get(k);
                }
            }
            // drop a trailing 'x' from the town code
            if(strtowncode!=null && strtowncode.length()>0 && strtowncode.charAt(strtowncode.length()-1)=='x')
            {
                // For example, "T1,T2x" becomes "T1,T2"; codes without a trailing x are left as
                // they are.
                strtowncode = strtowncode.substring(0, strtowncode.length() - 1);
            }
            Log.d("strtowncode",strtowncode);
            try {
                JSONArray jsonarray = new JSONArray(dcrstockist);
                // The lists are cleared only when the array has entries. An empty array keeps any
                // current entries and adds one "" pair.
                if (jsonarray.length() > 0) {
                    ordernamelist.clear();
                    oredernamelistid.clear();
                    for (int i = 0; i < jsonarray.length(); i++) {

                        JSONObject jsonobject = jsonarray.getJSONObject(i);

                        String stockid = jsonobject.optString("id");
                        String stockname = jsonobject.optString("name");
                        ordernamelist.add(stockname);
                        oredernamelistid.add(stockid);
                    }

                    LinkedHashSet<String> stList = new LinkedHashSet<String>(ordernamelist);
                    ArrayList<String> stIDList = firstIds(stList, ordernamelist, oredernamelistid);
                    ordernamelist.clear();
                    ordernamelist.addAll(stList);
                    oredernamelistid.clear();
                    oredernamelistid.addAll(stIDList);

                } else {
                    ordernamelist.add("");
                    oredernamelistid.add("");
                }
            } catch (JSONException e) {
                // A JSON error here is only logged; the outer catch handles other exceptions by
                // showing a toast with their message.
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    private void parseJsonDatahospital(String dcrhospital) {
        // Keeps a hospital only when the user's cluster id appears as a whole item in its
        // comma-separated town_code. Each pass also stores that cluster id in
        // Dcrdatas.DCRClust_id.
        try {
            try {
                JSONArray jsonarray = new JSONArray(dcrhospital);
                // The lists are cleared before the length check, so a non-empty array with no
                // matching hospital leaves them empty, while an empty array leaves one "" pair.
                hosp_list.clear();
                hosp_listid.clear();
                if (jsonarray.length() > 0) {
                    for (int i = 0; i < jsonarray.length(); i++) {

                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        String town_id = jsonobject.optString("town_code");
                        Log.d("townid", Shared_Preference_Common.getclusterFromSP(getActivity()) + " " + town_id + Dcrdatas.DCRClust_id);
                        Dcrdatas.DCRClust_id = Shared_Preference_Common.getclusterFromSP(getActivity());
                        // Wrapping both sides in commas makes the match item-exact: town_code
                        // "12,15" gives ",12,15,", which contains ",15," for cluster 15 but not
                        // ",1," for cluster 1.
                        String clusterid = "," + town_id + ",";
                        if (clusterid.contains("," + Dcrdatas.DCRClust_id + ",")) {
                            String hosptid = jsonobject.optString("id");
                            String hospname = jsonobject.optString("name");

                            hosp_list.add(hospname);
                            hosp_listid.add(hosptid);
                        }
                    }
                } else {
                    hosp_list.add("");
                    hosp_listid.add("");
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        } catch (Exception e) {

            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d("Item Detailsinput1", e.getMessage());
        }
    }


    /**
     * Returns the Master_Sync_Values column of the first row for this key, or null when there is
     * no row; callers treat null, "" and "null" alike as missing.
     */
    public String getvalues(String key) {
        Cursor c = SQLite.getAllMasterSyncData(key);
        String curval = null;
        if (c.moveToFirst()) {
            curval = c.getString(c.getColumnIndex("Master_Sync_Values"));
            Log.d("feedbackreport", key);
        }
        // The cursor is closed on both paths before the value is returned.
        c.close();
        return curval;
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        // A non-null active network only shows that some network is selected, not that it reaches
        // the server; Retrofit's onFailure covers that case.
        return cm.getActiveNetworkInfo() != null;
    }



    public boolean isFineLocationPermissionGranted() {
        // Activity.checkSelfPermission exists from API 23 onward.
        if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            Log.v("Write_Etnl_Permission", "Permission is granted");
            return true;
        } else {
            Log.v("Write_Etnl_Permission", "Permission is revoked");
            // The request runs asynchronously, so this returns false at once even if the user then
            // grants the permission.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL);
            return false;
        }
    }

    /**
     * Shows a blocking progress dialog, checks that products were chosen, builds the order JSON
     * and posts it. Each exit path dismisses the dialog: no products, no network, a JSON error,
     * any other exception, or the server callback.
     */
    public void submit1() {

        Log.d("dswa", "daaaaac");
        ProgressDialog progressDialog = null;
        try {

            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.setCancelable(false);
            progressDialog.show();


            // The date text is parsed back with yyyy-MM-dd. If parsing fails, date stays null, the
            // format calls below throw, and the outer catch shows the error toast.
            String Date = et_date.getText().toString();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sd = new SimpleDateFormat("MM");
            SimpleDateFormat sy = new SimpleDateFormat("yyyy");
            Date date = null;
            try {
                date = sdf.parse(Date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Two-digit month and four-digit year from the picked date; a text with month part 07
            // gives month_spi "07".
            String month_spi = sd.format(date);
            String year_spi = sy.format(date);
        // Ids are looked up again from the field texts; when a text matches no entry, the id
        // already in Dcrdatas is kept.
        for (int j = 0; j < ordernamelist.size(); j++) {
            if (et_stock.getText().toString().equals(ordernamelist.get(j))) {
                Dcrdatas.stockid = oredernamelistid.get(j);
            }
        }

            // modelists is filled only when the mode dialog is opened, so a mode restored from
            // Dcrdatas leaves DCRrx unchanged here.
            for (int j = 0; j < modelists.size(); j++) {
                if (et_mode.getText().toString().equals(modelists.get(j))) {
                    Dcrdatas.DCRrx =modellistid.get(j);
                }
            }

            for (int k = 0; k < doc_list.size(); k++) {
                if (et_mode1.getText().toString().equals(doc_list.get(k))) {
                    Dcrdatas.docid = doc_listid.get(k);
                }
            }

            for (int k = 0; k < chemistnamelist.size(); k++) {
                if (et_mode1.getText().toString().equals(chemistnamelist.get(k))) {
                    Dcrdatas.cheid = chemistnamelistid.get(k);
                }
            }


            Log.d("Custname", Dcrdatas.seconname+" "+Dcrdatas.seconname+"  "+Dcrdatas.docid);
            // The Retrofit client is built from the activity; the base URL is passed with the call
            // itself, taken from AppConfig.
            apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
            final Calendar calendar = Calendar.getInstance();
            final SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // sdf3 puts fixed zeros in the time part, so it yields only a day stamp; sdf2 gives
            // the full local time sent as modified_time.
            final SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000");
            String name = Shared_Preference_Common.getusernameFromSP(getActivity());

            Log.d("USERNAME",name);

            // Reads the login JSON again. Element 0 of the parsed list supplies the sf code, sf
            // name and division sent as query parameters.
            Cursor curval = SQLite.FetchLoginDetails();
            if (curval.moveToFirst()) {
                this.curval = curval.getString(curval.getColumnIndex("Log_Values"));
            }
            curval.close();

            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            String modifiedTime = sdf2.format(calendar.getTime());
            String todaydate = sdf3.format(calendar.getTime());
            CustomerMeList = gson.fromJson(this.curval, type);

            Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode()+" "+CustomerMeList.get(0).getDivisionCode());

            final JSONArray dcrarray = new JSONArray();

            try {
                JSONObject submitobject = new JSONObject();
                JSONObject sfdcrlatelongobject = new JSONObject();
                JSONObject reportobject = new JSONObject();

                // order_date is the picked day with a zero time part appended.
                reportobject.put("order_date", Date + " 00:00:00.000");
                reportobject.put("month", month_spi);
                reportobject.put("year", year_spi);
                reportobject.put("Stockist_id", Dcrdatas.stockid);
                reportobject.put("Stockist_name", Dcrdatas.seconname);
                reportobject.put("modified_time", modifiedTime);
                reportobject.put("Selected_mode", Dcrdatas.seconmode);
                // The mode caption chooses which stored id becomes DHP_Code, with the doctor
                // caption checked first. All three known captions send Order_Type "S".
                if (Dcrdatas.seconmode.equalsIgnoreCase(Shared_Preference_Common.getDrCapFromSP(getActivity()))) {
                    reportobject.put("DHP_Code", Dcrdatas.docid);
                    reportobject.put("DHP_Name", Dcrdatas.secontype);
                    reportobject.put("Order_Type", "S");
                } else if (Dcrdatas.seconmode.equalsIgnoreCase("Pharmacist/" + Shared_Preference_Common.getChmCapFromSP(getActivity()))) {
                    reportobject.put("DHP_Code", Dcrdatas.cheid);
                    reportobject.put("DHP_Name", Dcrdatas.secontype);
                    reportobject.put("Order_Type", "S");
                } else if (Dcrdatas.seconmode.equalsIgnoreCase(Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()))) {
                    reportobject.put("DHP_Code", Dcrdatas.hospitalid);
                    reportobject.put("DHP_Name", Dcrdatas.secontype);
                    reportobject.put("Order_Type", "S");
                } else {
                    // A mode matching none of the captions sends only the customer name, with no
                    // DHP_Code, and Order_Type "P".
                    reportobject.put("DHP_Name", Dcrdatas.secontype);
                    reportobject.put("Order_Type", "P");
                }

                final JSONArray sfdcrproductQty = new JSONArray();

                Log.d("listedproduct123", HomeActivity.listedproductss.size()+"--"+ProductScreen_Secondary.Commmonlistproductdoc_countss.size());

                // Sending stops here when ProductScreen_Secondary's static count list is empty:
                // the dialog is dismissed, a toast asks for products, and no request is made.
                if(ProductScreen_Secondary.Commmonlistproductdoc_countss.size() != 0)
                {
                    // The loop runs once per entry of the count list but reads the product at the
                    // same index in HomeActivity.listedproductss, so both static lists must be in
                    // step by index.
                    for (int j = 0; j < ProductScreen_Secondary.Commmonlistproductdoc_countss.size(); j++) {

                        Log.d("listedproduct123", HomeActivity.listedproductss.size()+","+HomeActivity.listedproductss.get(j).getProductname());
                        JSONObject reportobject1 = new JSONObject();
                        Log.d("listedproduct1234", reportobject1.toString());
                        reportobject1.put("product_code", HomeActivity.listedproductss.get(j).getProductid());
                        reportobject1.put("product_Name", HomeActivity.listedproductss.get(j).getProductname());
                        // Empty quantity, discount, order value, extra quantity, free value and
                        // NRV strings are sent as "0". Rate, tax and feedback are sent as stored.
                        if (HomeActivity.listedproductss.get(j).getProductsamle().equals("")) {
                            reportobject1.put("Product_Order_Qty", "0");
                        } else {
                            reportobject1.put("Product_Order_Qty", HomeActivity.listedproductss.get(j).getProductsamle());
                        }
                            reportobject1.put("product_Rate", HomeActivity.listedproductss.get(j).getProductrate());
                        if (HomeActivity.listedproductss.get(j).getStddiscount().equals("")) {
                            reportobject1.put("product_Discount",  "0");
                        } else {
                            reportobject1.put("product_Discount", HomeActivity.listedproductss.get(j).getStddiscount());
                        }
                        reportobject1.put("product_Tax", HomeActivity.listedproductss.get(j).getGst());
                        reportobject1.put("Scheme_Quantity", "0");
                        reportobject1.put("Discount", "0");
                        if (HomeActivity.listedproductss.get(j).getOrdervalue().equals("")) {
                            reportobject1.put("Order_value", "0");
                        } else {
                            reportobject1.put("Order_value", HomeActivity.listedproductss.get(j).getOrdervalue());
                        }
                        if (HomeActivity.listedproductss.get(j).getAddqty().equals("")) {
                            reportobject1.put("Additional_Qty", "0");
                        } else {
                            reportobject1.put("Additional_Qty", HomeActivity.listedproductss.get(j).getAddqty());
                        }
                        if (HomeActivity.listedproductss.get(j).getFreevalue().equals("")) {
                            reportobject1.put("FreeQTy_value", "0");
                        } else {
                            reportobject1.put("FreeQTy_value", HomeActivity.listedproductss.get(j).getFreevalue());
                        }
                        if (HomeActivity.listedproductss.get(j).getNrv().equals("")) {
                            reportobject1.put("NRV", "0");
                        } else {
                            reportobject1.put("NRV", HomeActivity.listedproductss.get(j).getNrv());
                        }
                        reportobject1.put("feedback", HomeActivity.listedproductss.get(j).getFeedback());
                        sfdcrproductQty.put(reportobject1);
                    }
                } else {
                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    Toast.makeText(getActivity(), resources.getString(R.string.sclt_product), Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.d("docreport",submitobject.toString()+" ");

                // The request body is a two-element array: first {"Order_Product": header}, then
                // {"Order_Product_Details": [product rows]}.
                submitobject.put("Order_Product",reportobject);
                sfdcrlatelongobject.put("Order_Product_Details",sfdcrproductQty);
                dcrarray.put(submitobject);
                dcrarray.put(sfdcrlatelongobject);

                Map<String, String> querys = new HashMap<>();
                                 Log.d("todaycallList:set", querys.toString());
                // The action and the user's identity travel as query parameters, and the JSON
                // array is sent as its string form.
                querys.put("axn", "dcr/save");
                querys.put("sfCode", CustomerMeList.get(0).getSFCode());
                querys.put("sfName", CustomerMeList.get(0).getSFName());
                querys.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                querys.put("username", name);

                System.out.println("Passing Querys"+querys.toString());
                System.out.println("Passing FormData"+dcrarray.toString());
                // A final copy is needed because the anonymous callback cannot capture the
                // reassigned local progressDialog.
                final ProgressDialog mProgressDialog = progressDialog;
                Call<JsonObject> call = apiService.getDataAsJObj(AppConfig.getBaseurl(), querys, dcrarray.toString());

                // With no active network the call is never enqueued; the dialog is dismissed and a
                // no-connection toast is shown.
                if (isNetworkConnected()) {
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            Log.d("todaycallList:rcp", response.code()+" - " +response.toString());

                            // Runs on the main thread once the response arrives; the dialog is
                            // dismissed before the body is checked.
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            Log.d("Doc_successvalue", response.toString());
                            // Only 200 and 201 bodies are read; other codes just close the dialog
                            // with no message.
                            if (response.code() == 200 || response.code() == 201) {

                                Log.d("doccall:Res", response.body().toString());
                                try {
                                    JSONObject resobj = new JSONObject(response.body().toString());

                                    System.out.println("Response"+response.body().toString());
                                    // A true success flag shows a toast and starts HomeActivity.
                                    // Otherwise the server's msg text is shown. A body without
                                    // these keys throws JSONException, which is only logged.
                                    if (resobj.getBoolean("success")) {
                                            Toast.makeText(getActivity(), resources.getString(R.string.order_sec_success), Toast.LENGTH_SHORT).show();
                                            Intent i = new Intent(getActivity(), HomeActivity.class);
                                            startActivity(i);

                                    } else {
                                        String message=resobj.getString("msg");
                                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }


                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            // A network or conversion failure only closes the dialog and logs the
                            // error; the user gets no toast.
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            Log.d("DocReponse TAG", "onFailure : " + t.toString());
                        }
                    });
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(getActivity(), resources.getString(R.string.nointernetcnnection), Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                e.printStackTrace();
                Log.d("Exception : ", e.toString());
            }
        }catch (Exception e){
            // The null check covers an exception thrown before the dialog was created.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fills clustcode with each entry's id and towncode with its TCodes value, paired by index. An
     * empty array gives one "" pair, and a JSON error leaves the lists as they were after
     * clearing.
     */
    private void parseJsonDataclust(String dcrclust) {
        try {
            try {
                JSONArray jsonarray = new JSONArray(dcrclust);
                // Clearing drops any earlier placeholders, so the lists reflect only this JSON.
                clustcode.clear();
                towncode.clear();
                if (jsonarray.length() > 0) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        String tcode = jsonobject.optString("TCodes");
                        String clusterid = jsonobject.optString("id");

                        clustcode.add(clusterid);
                        towncode.add(tcode);

                    }
                } else {
                    clustcode.add("");
                    towncode.add("");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Item Detailsinput1", e.getMessage());
        }

    }

    private void updateLabel() {

        // Same pattern as in onCreateView, so submit1's parse of the field text works after a pick
        // as well as with the initial date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        et_date.setText(sdf.format(c.getTime()));
        // Keeps Dcrdatas.productFrom equal to the shown date whenever the user picks a new day.
        Dcrdatas.productFrom = et_date.getText().toString();

    }
}
