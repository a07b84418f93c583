/*
 * Runs the screen for booking a primary order. The user picks a super stockist, a mode, a stockist
 * for that mode and an order date, opens the product screen, and then submits. onCreateView must
 * run first. It reads the synced town, stockist and super stockist master rows from SQLite as JSON
 * arrays and fills parallel name and id lists, which the picker dialogs later search. Each pick is
 * written to static fields on Dcrdatas, which other screens share. submit1 reads those fields
 * back, adds the product lines held by HomeActivity, and posts the order through Retrofit. The
 * result returns the user to HomeActivity or shows the server's message.
 */
package com.melratix.sanmedley.Fragment_Activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Order_Management.ProductScreen_Secondary;
import com.melratix.sanmedley.Order_Management.ProductScreen_primary;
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
import java.text.DateFormat;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment state is plain fields, and the choices that must survive leaving this screen live on
 * Dcrdatas instead. Each name list below is paired with an id list of the same length, so entry i
 * of the names belongs to entry i of the ids. Dialogs find the index by matching names, so
 * duplicate names resolve to the last match.
 */
public class OrderBooking_Primary extends Fragment {
    /**
     * Key under which the default SharedPreferences store et_total's text. It is read back in
     * onCreateView and rewritten by the watcher on every edit. onSaveInstanceState declares a
     * local of the same name, which hides this constant there.
     */
    public static final String LAST_TEXT = "";
    SQLite SQLite;
    EditText et_date, et_superstock, et_total, et_stock, et_mode;
    Button btn_stockist;
    LinearLayout ll_tool;
    Resources resources;
    /**
     * Both are copied from Dcrdatas when the view is built. tadidcall equal to 30 selects the
     * stockist master saved under the user's own code instead of the one under Dcrdatas.DCRSFMR.
     */
    int missedcall, tadidcall;
    ImageView iv_back;
    /**
     * Set by parseJsonDatastockist to the town code paired with the cluster stored in preferences,
     * with one trailing 'x' removed.
     */
    String strtowncode = "";
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL = 1;
    /**
     * Holds the login JSON row that submit1 reads. onCreateView uses its own local of the same
     * name.
     */
    String curval = null;
    /**
     * Context returned by LocaleHelper for the chosen language. The resources field is taken from
     * it, so most toasts and dialog headers use strings in that language.
     */
    Context Context;
    List<CustomerMe> CustomerMeList;
    public static int ID;
    String from_dt;
    FrameLayout inputframe, productframe;
    APIInterface apiService;
    /**
     * mYear, mMonth and mDay are set to today's date in onCreateView. The date picker reads its
     * own fresh Calendar.
     */
    int mYear;
    int mMonth;
    int mDay;
    TextView tv_procount, tv_pro, tv_stname;
    CardView cardstock;
    RelativeLayout rl_pro;
    ImageView iv_arrow;
    String strstok = "";
    /**
     * Shared by every picker dialog. Each show method replaces it before wiring its search box, so
     * typing filters the list of the dialog opened most recently.
     */
    ArrayAdapter<String> adapter;
    /**
     * Super stockist names and ids, from the mas_superstockist master keyed by the user's code.
     */
    ArrayList<String> supernamelist = new ArrayList<String>();
    ArrayList<String> supernamelistid = new ArrayList<String>();
    /**
     * Stockist names and ids (ordernamelist with oredernamelistid), from the stockist_master row
     * chosen by tadidcall. If that row is missing or its array is empty, each list holds one
     * empty-string entry.
     */
    ArrayList<String> ordernamelist = new ArrayList<String>();
    ArrayList<String> oredernamelistid = new ArrayList<String>();
    /**
     * Cluster ids and their town codes, taken from the town master's id and TCodes fields.
     * parseJsonDatastockist needs them filled before it runs.
     */
    ArrayList<String> clustcode = new ArrayList<String>();
    ArrayList<String> towncode = new ArrayList<String>();
    /**
     * Used only as a fallback source for the product count shown when the product screen has
     * recorded nothing.
     */
    ArrayList<orderproductclass> poList = new ArrayList<>();
    /**
     * Doctor names and ids read by showalertdoc.
     */
    ArrayList<String> doc_list = new ArrayList<String>();
    ArrayList<String> doc_listid = new ArrayList<String>();
    /**
     * Chemist names and ids read by showalertche.
     */
    ArrayList<String> chemistnamelist = new ArrayList<String>();
    ArrayList<String> chemistnamelistid = new ArrayList<String>();
    /**
     * submit1 looks up the id for the displayed mode in these lists and stores it in
     * Dcrdatas.DCRrx. If no name matches, DCRrx keeps its previous value.
     */
    ArrayList<String> modelists = new ArrayList<String>();
    ArrayList<String> modellistid = new ArrayList<String>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Adds one fixed key and value pair to the saved-state bundle, then lets the superclass save
     * the rest. The local LAST_TEXT here is a different variable from the class constant.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        String s = "WORKAROUND_FOR_BUG_19917_KEY";
        String LAST_TEXT = "WORKAROUND_FOR_BUG_19917_VALUE";
        outState.putString(s, LAST_TEXT);
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds the form in a set order. First it applies the language, then binds the views and
     * fills the fields from earlier Dcrdatas choices. Next it loads the town master before the
     * stockist master, because stockist parsing reads the town lists. It loads the login row and
     * attaches the click handlers last.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_order_booking__primary, container, false);
        // Pan mode moves the window so the focused field stays visible when the keyboard opens,
        // instead of resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The host activity's shared toolbar is hidden because this layout has its own back button
        // (iv_back). That button leads to the leave-confirmation dialog.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        // Initialize Preferences
        SharedPreferences pref = getActivity().getSharedPreferences("Preference", Context.MODE_PRIVATE);
        // An empty stored language falls back to "en". Both branches call selected() and
        // LocaleHelper, so getResources() and the localized Context agree on the language.
        String la = pref.getString("language_string", "");
        if (!la.equals("")) {
            Log.d("conflang", la);
            selected(la);
            Context = LocaleHelper.setLocale(getActivity(), la);
        } else {
            Log.d("conflang", "1231213");
            selected("en");
            Context = LocaleHelper.setLocale(getActivity(), "en");
        }

        // Most string lookups below go through this object. The Close and OK dialog buttons use
        // getResources() instead, which selected() has already switched.
        resources = Context.getResources();
        btn_stockist = (Button) view.findViewById(R.id.stockist_submit);
        ll_tool = (LinearLayout) view.findViewById(R.id.toolbarheaddcr11);

        et_superstock = (EditText) view.findViewById(R.id.showsuperstock);
        et_date = (EditText) view.findViewById(R.id.showdate);
        et_total = (EditText) view.findViewById(R.id.showtotal);
        et_mode = (EditText) view.findViewById(R.id.showmode);
        et_stock = (EditText) view.findViewById(R.id.showstock);

        iv_back = (ImageView) view.findViewById(R.id.back_btnorderbook);
        tv_procount = (TextView) view.findViewById(R.id.procountstock);
        tv_pro = (TextView) view.findViewById(R.id.tv_prostock);
        iv_arrow = (ImageView) view.findViewById(R.id.stock_arrow);

        SQLite = new SQLite(getActivity());

        cardstock = (CardView) view.findViewById(R.id.cardstock);
        tv_stname = view.findViewById(R.id.tv_modename);
        rl_pro = (RelativeLayout) view.findViewById(R.id.ll_productorder);
        productframe = (FrameLayout) view.findViewById(R.id.productlistprimary);
        inputframe = (FrameLayout) view.findViewById(R.id.framelayout);

        // The field starts at today's date in "dd-MMM-yyyy" with an English month name. submit1
        // parses exactly this pattern, so the date picker writes the same shape.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        String formattedDate = df.format(c.getTime());
        et_date.setText(formattedDate);

        // The stockist card stays hidden until a mode is known, either from Dcrdatas below or from
        // a pick in showalertmode.
        cardstock.setVisibility(View.GONE);
        tv_pro.setText(Shared_Preference_Common.getStk_Product_captionFromSP(getActivity()));

        SharedPreferences preffant = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
        // Restores whatever et_total held when the watcher at the end of this method last saved
        // it.
        et_total.setText(preffant.getString(LAST_TEXT, ""));


        tadidcall = Dcrdatas.getTagId();
        missedcall = Dcrdatas.getMissed_intent_id();

        Log.d("Values123", tadidcall + "   " + missedcall);
        ll_tool.setVisibility(View.GONE);

        // Dcrdatas fields outlive this fragment's view. A rebuilt view therefore shows the super
        // stockist, mode and stockist picked before.
        if (!Dcrdatas.DCRCustName.equals("")) {
            et_superstock.setText(Dcrdatas.DCRCustName);
        } else {
            et_superstock.setText("");
        }
        if (!Dcrdatas.online_mode.equals("")) {
            et_mode.setText(Dcrdatas.online_mode);
        } else {
            et_mode.setText("");
        }
        // When a stockist choice exists, the card is shown. Its caption is picked by the first
        // letter of the mode: "D", "C" or "S" each select their own caption getter. Any other
        // letter leaves the caption from the layout.
        if (!Dcrdatas.online_booking_mode1.equals("")) {
            et_stock.setText(Dcrdatas.online_booking_mode1);
            cardstock.setVisibility(View.VISIBLE);
            if (Dcrdatas.online_mode.startsWith("D")) {
                tv_stname.setText(Shared_Preference_Common.getDrCapFromSP(getActivity()));
            } else if (Dcrdatas.online_mode.startsWith("C")) {
                tv_stname.setText(Shared_Preference_Common.getChmCapFromSP(getActivity()));
            } else if (Dcrdatas.online_mode.startsWith("S")) {
                tv_stname.setText(Shared_Preference_Common.getStkCapFromSP(getActivity()));
            }

        } else {
            et_stock.setText("");
        }
        Log.d("productsze", ProductScreen_primary.count + "--" + HomeActivity.listedproducts.size());
        // The count comes from ProductScreen_primary when its counts list has entries. Otherwise
        // poList's size is shown, and "0" if that is empty too.
        if (ProductScreen_primary.Commmonlistproductdoc_counts.size() != 0) {
            tv_procount.setText(ProductScreen_primary.count);
        } else {
            if (poList.size() != 0) {
                tv_procount.setText(String.valueOf(poList.size()));
            } else {
                tv_procount.setText("0");
            }
        }

        // The master rows count as usable only when they are non-null, non-empty and not the
        // literal text "null". Otherwise one empty entry is put in each list so the lists stay
        // paired.
        String strtown = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));

        if (strtown != null && !strtown.isEmpty() && !strtown.equals("null")) {

            parseJsonDataclust(getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity())));
        } else {

            clustcode.add("");
            towncode.add("");
        }

        // tadidcall 30 reads the stockist master saved under the logged-in user's code. Every
        // other value reads the one saved under Dcrdatas.DCRSFMR.
        if (tadidcall == 30) {
            Log.d("DOC3", Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            strstok = getvalues("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));

        } else {

            strstok = getvalues("stockist_master_" + Dcrdatas.DCRSFMR);
        }
        // Master sync keeps the super stockists under the user's code, as My Resources reads them.
        String strsupe = getvalues("mas_superstockist_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));

        // A usable super stockist row is parsed into supernamelist and supernamelistid. Otherwise
        // each list gets one empty entry, so the picker shows a single blank row.
        if (strsupe != null && !strsupe.isEmpty() && !strsupe.equals("null")) {

            parseJsonDatasuperstockist(strsupe);

        } else {
            supernamelist.add("");
            supernamelistid.add("");
        }

        SQLite = new SQLite(getActivity());
        // Reads the stored login JSON and decodes it with Gson as a list of CustomerMe. The code
        // expects the row to exist and to hold at least one entry, because get(0) is called
        // directly.
        Cursor cursor = SQLite.FetchLoginDetails();
        String curval = null;
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();

        List<CustomerMe> loginList = (List<CustomerMe>) gson.fromJson(curval, type);
        Log.d("CustomerMeListDataSF", loginList.get(0).getSFCode() + " " + loginList.get(0).getDivisionCode());
        // Runs after the town lists are filled, because parseJsonDatastockist looks up the
        // cluster's town code in clustcode and towncode.
        if (strstok != null && !strstok.isEmpty() && !strstok.equals("null")) {

            parseJsonDatastockist(strstok);

        } else {

            ordernamelist.add("");
            oredernamelistid.add("");
        }
        // Opens the super stockist picker. It also writes the stockist list's size into et_total,
        // which the watcher then saves.
        et_superstock.setOnClickListener(view1 -> {
            showalertsuperstockist();
            et_total.setText(String.valueOf(ordernamelist.size()));
        });


        // The mode can be picked only after a super stockist is shown.
        et_mode.setOnClickListener(view12 -> {

            if (et_superstock.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.sclt_supstock), Toast.LENGTH_LONG).show();
            } else {
                showalertmode();
            }
        });

        // A mode beginning with "D" or "C" makes this click do nothing. An empty mode shows the
        // select-mode message.
        et_stock.setOnClickListener(view13 -> {
            if (et_mode.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.sclt_mode), Toast.LENGTH_LONG).show();
            } else if (!et_mode.getText().toString().startsWith("D") && !et_mode.getText().toString().startsWith("C")
                    && et_mode.getText().toString().startsWith("S")) {
                // Only the stockist mode has a selection list
                showalertstock();
            }
        });

        // The keyboard is hidden before the confirmation dialog so the dialog is not covered.
        iv_back.setOnClickListener(view14 -> {
            Dcrdatas.hideKeyboard(getActivity());
            showalert();
        });

        et_total.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change is saved at once with apply(), so onCreateView can restore the text
                // next time.
                preffant.edit().putString(LAST_TEXT, editable.toString()).apply();
            }
        });

        // Only the super stockist is checked here. A missing mode, stockist or product list is
        // handled inside submit1.
        btn_stockist.setOnClickListener(view15 -> {
            if (et_superstock.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.sclt_stock), Toast.LENGTH_SHORT).show();
            } else {
                submit1();

            }
        });

        // The picker opens at today's date, not at the date currently in the field.
        et_date.setOnClickListener(v -> {
            if (et_superstock.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.sclt_stock), Toast.LENGTH_SHORT).show();
            } else {
                final Calendar c1 = Calendar.getInstance();
                int pickYear = c1.get(Calendar.YEAR);
                int pickMonth = c1.get(Calendar.MONTH);
                int pickDay = c1.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        (view161, year, monthOfYear, dayOfMonth) -> {
                            // from_dt is built without zero padding. For example, day 7 with month
                            // index 2 gives "7-3-" plus the year. SimpleDateFormat's numeric
                            // fields accept fewer digits, so it parses with "dd-MM-yyyy" and is
                            // written back as "07-Mar-" plus the year.
                            from_dt = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                            DateFormat files = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                            DateFormat reports = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                            Date today = null;
                            try {
                                today = files.parse(from_dt);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            String files1 = reports.format(today);
                            et_date.setText(files1);

                        }, pickYear, pickMonth, pickDay);
                datePickerDialog.show();

            }
        });
        // The product screen needs both a super stockist and a mode. Dcrdatas.orderproduct is set
        // to "2" before ProductScreen_primary starts, so that screen can read it.
        rl_pro.setOnClickListener(view16 -> {
            if (et_superstock.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.sclt_stock), Toast.LENGTH_SHORT).show();
            } else if (et_mode.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.sclt_mode), Toast.LENGTH_LONG).show();
            } else {
                Dcrdatas.orderproduct = "2";
                Dcrdatas.hideKeyboard(getActivity());
                startActivity(new Intent(getActivity(), ProductScreen_primary.class));
            }

        });


        return view;
    }

    /**
     * Changes the locale on the configuration of this fragment's resources and applies it. Later
     * getResources() lookups, such as the dialog button labels, use the new language.
     */
    public void selected(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Shows supernamelist in a searchable list dialog. A pick fills et_superstock and stores both
     * the name and its id on Dcrdatas.
     */
    public void showalertsuperstockist() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(

                getActivity());


        View convertView = getActivity().getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        alertDialog.setView(convertView);
        alertDialog.setNegativeButton(getResources().getString(R.string.close),

                (dialog, which) -> {

                    dialog.dismiss();
                });

        EditText et_productsearch_alert = (EditText) convertView.findViewById(R.id.et_productsearch_alert);
        TextView tv_searchheader = (TextView) convertView.findViewById(R.id.tv_searchheader);
        et_productsearch_alert.setHint(resources.getString(R.string.search) + " " + resources.getString(R.string.super_stockst));
        tv_searchheader.setText(resources.getString(R.string.sclt_supstock));

        ListView listView = (ListView) convertView.findViewById(
                R.id.dailogrv_list);

        // The adapter wraps supernamelist itself, and the search box filters through this adapter.
        adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, supernamelist);
        listView.setAdapter(adapter);


        final AlertDialog dialog = alertDialog.create();

        et_productsearch_alert.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                // When user changed the Text
                adapter.getFilter().filter(cs);
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // After filtering, the position refers to the filtered rows, not to supernamelist.
                // So the name is read from the list view and then matched against the full list to
                // find the paired id.
                String selectedFromList = (listView.getItemAtPosition(position).toString());
                for (int i = 0; i < supernamelist.size(); i++) {
                    if (selectedFromList.equals(supernamelist.get(i))) {
                        et_superstock.setText(selectedFromList);
                        // Dcrdatas.docid carries the super stockist id. submit1 recomputes it from
                        // the displayed name and sends it as Stockist_id.
                        Dcrdatas.docid = supernamelistid.get(i);
                        Dcrdatas.DCRCustName = selectedFromList;

                    }
                }
                dialog.cancel();

            }
        });
        dialog.show();
    }

    /**
     * Searchable picker for the booking mode. A pick stores the mode on Dcrdatas, shows the
     * stockist card and sets its caption.
     */
    public void showalertmode() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(

                getActivity());


        View convertView = getActivity().getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        alertDialog.setView(convertView);
        alertDialog.setNegativeButton(getResources().getString(R.string.close),

                (dialog, which) -> {

                    dialog.dismiss();
                });

        EditText et_productsearch_alert = (EditText) convertView.findViewById(R.id.et_productsearch_alert);
        TextView tv_searchheader = (TextView) convertView.findViewById(R.id.tv_searchheader);
        et_productsearch_alert.setHint("Search the Mode");
        tv_searchheader.setText(resources.getString(R.string.sclt_mode));

        ListView listView = (ListView) convertView.findViewById(
                R.id.dailogrv_list);

        // "Stockist" is the only mode offered, so the "S" caption branch below is the one a pick
        // reaches.
        String[] values = new String[]{"Stockist"};

        final ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < values.length; ++i) {
            list.add(values[i]);
        }
        adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list);
        listView.setAdapter(adapter);


        final AlertDialog dialog = alertDialog.create();

        et_productsearch_alert.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                // When user changed the Text
                adapter.getFilter().filter(cs);
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String selectedFromList = (listView.getItemAtPosition(position).toString());
                for (int i = 0; i < list.size(); i++) {
                    if (selectedFromList.equals(list.get(i))) {
                        et_mode.setText(selectedFromList);
                        Dcrdatas.online_mode = selectedFromList;
                        // The displayed stockist is cleared so a new one is picked for the new
                        // mode.
                        et_stock.setText("");
                        cardstock.setVisibility(View.VISIBLE);
                        if (selectedFromList.startsWith("D")) {
                            tv_stname.setText(Shared_Preference_Common.getDrCapFromSP(getActivity()));
                        } else if (selectedFromList.startsWith("C")) {
                            tv_stname.setText(Shared_Preference_Common.getChmCapFromSP(getActivity()));
                        } else if (selectedFromList.startsWith("S")) {
                            tv_stname.setText(Shared_Preference_Common.getStkCapFromSP(getActivity()));
                        }

                    }


                }
                dialog.cancel();

            }
        });
        dialog.show();
    }

    /**
     * Searchable doctor picker over doc_list. A pick stores the doctor's id in Dcrdatas.docid,
     * which is the same field showalertsuperstockist writes. It also stores the name as
     * online_booking_mode1 and shows it in et_stock.
     */
    public void showalertdoc() {
        for (int i = 0; i < doc_list.size(); i++) {
            Log.d("Doct", doc_list.get(i));
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(

                getActivity());


        View convertView = getActivity().getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        alertDialog.setView(convertView);
        alertDialog.setNegativeButton(getResources().getString(R.string.close),

                (dialog, which) -> {

                    dialog.dismiss();
                });

        EditText et_productsearch_alert = (EditText) convertView.findViewById(R.id.et_productsearch_alert);
        TextView tv_searchheader = (TextView) convertView.findViewById(R.id.tv_searchheader);
        et_productsearch_alert.setHint("Search the doctor name");
        tv_searchheader.setText("Select the doctor");

        ListView listView = (ListView) convertView.findViewById(
                R.id.dailogrv_list);


        adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, doc_list);

        listView.setAdapter(adapter);


        final AlertDialog dialog = alertDialog.create();

        et_productsearch_alert.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                // When user changed the Text
                adapter.getFilter().filter(cs);
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The name is matched against the full list because the position comes from the
                // filtered adapter.
                String selectedFromList = (listView.getItemAtPosition(position).toString());
                for (int i = 0; i < doc_list.size(); i++) {
                    if (selectedFromList.equals(doc_list.get(i))) {
                        Dcrdatas.docid = doc_listid.get(i);
                        Dcrdatas.online_booking_mode1 = selectedFromList;
                        et_stock.setText(selectedFromList);

                    }
                }
                dialog.cancel();

            }
        });
        dialog.show();
    }

    /**
     * Searchable chemist picker over chemistnamelist. A pick writes the chemist id to both
     * Dcrdatas.online_booking_mode and Dcrdatas.cheid, and shows the name in et_stock.
     */
    public void showalertche() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(

                getActivity());


        View convertView = getActivity().getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        alertDialog.setView(convertView);
        alertDialog.setNegativeButton(getResources().getString(R.string.close),

                (dialog, which) -> {

                    dialog.dismiss();
                });

        EditText et_productsearch_alert = (EditText) convertView.findViewById(R.id.et_productsearch_alert);
        TextView tv_searchheader = (TextView) convertView.findViewById(R.id.tv_searchheader);
        et_productsearch_alert.setHint("Search the Chemist name");
        tv_searchheader.setText("Select the Chemist");

        ListView listView = (ListView) convertView.findViewById(
                R.id.dailogrv_list);

        adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, chemistnamelist);

        listView.setAdapter(adapter);


        final AlertDialog dialog = alertDialog.create();

        et_productsearch_alert.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                // When user changed the Text
                adapter.getFilter().filter(cs);
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String selectedFromList = (listView.getItemAtPosition(position).toString());
                for (int i = 0; i < chemistnamelist.size(); i++) {
                    if (selectedFromList.equals(chemistnamelist.get(i))) {
                        Dcrdatas.online_booking_mode = chemistnamelistid.get(i);
                        Dcrdatas.cheid = chemistnamelistid.get(i);
                        Dcrdatas.online_booking_mode1 = selectedFromList;
                        et_stock.setText(selectedFromList);

                    }
                }
                dialog.cancel();

            }
        });
        dialog.show();
    }

    /**
     * Searchable stockist picker over ordernamelist, reached from et_stock when the mode starts
     * with "S".
     */
    public void showalertstock() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(

                getActivity());


        View convertView = getActivity().getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        alertDialog.setView(convertView);
        alertDialog.setNegativeButton(getResources().getString(R.string.close),

                (dialog, which) -> {

                    dialog.dismiss();
                });

        EditText et_productsearch_alert = (EditText) convertView.findViewById(R.id.et_productsearch_alert);
        TextView tv_searchheader = (TextView) convertView.findViewById(R.id.tv_searchheader);
        et_productsearch_alert.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getStkCapFromSP(getActivity()));
        tv_searchheader.setText(resources.getString(R.string.sclt_stock));

        ListView listView = (ListView) convertView.findViewById(
                R.id.dailogrv_list);

        adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, ordernamelist);

        listView.setAdapter(adapter);


        final AlertDialog dialog = alertDialog.create();

        et_productsearch_alert.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                // When user changed the Text
                adapter.getFilter().filter(cs);
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Looks up the chosen name in the full list, because the position refers to the
                // filtered adapter. With duplicate names, the last match's id wins.
                String selectedFromList = (listView.getItemAtPosition(position).toString());
                for (int i = 0; i < ordernamelist.size(); i++) {
                    if (selectedFromList.equals(ordernamelist.get(i))) {
                        et_stock.setText(selectedFromList);
                        // The same id goes into DCRCustId and stockid. online_booking_mode1 keeps
                        // the name. submit1 sends stockid as DHP_Code and the name as DHP_Name.
                        Dcrdatas.DCRCustId = oredernamelistid.get(i);
                        Dcrdatas.stockid = oredernamelistid.get(i);
                        Dcrdatas.online_booking_mode1 = selectedFromList;
                    }
                }
                dialog.cancel();

            }
        });
        dialog.show();
    }

    /**
     * Confirms leaving the screen. The dialog cannot be cancelled by tapping outside or pressing
     * back, so one of its two buttons must be used.
     */
    public void showalert() {

        AlertDialog.Builder alertdlay = new AlertDialog.Builder(
                getActivity());

        LayoutInflater inflater_alert = getActivity().getLayoutInflater();
        View dialogView_alert = inflater_alert.inflate(R.layout.dialog_plan, null);
        alertdlay.setView(dialogView_alert);
        Button btn_tpdyes = (Button) dialogView_alert.findViewById(R.id.btn_tpyes);
        Button btn_tpdno = (Button) dialogView_alert.findViewById(R.id.btn_tpno);

        final AlertDialog alertd = alertdlay.create();
        alertd.setCancelable(false);

        // Yes hides the keyboard and starts HomeActivity. No only closes the dialog.
        btn_tpdyes.setOnClickListener(v -> {
            Dcrdatas.hideKeyboard(getActivity());
            Intent Home = new Intent(getActivity(), HomeActivity.class);
            startActivity(Home);
        });
        btn_tpdno.setOnClickListener(v -> alertd.cancel());
        alertd.show();
    }

    /**
     * Returns the Master_Sync_Values column of the first row stored under the given key, or null
     * when there is no row. Callers also treat an empty string and the text "null" as missing.
     */
    public String getvalues(String tablename) {

        Cursor cursor = SQLite.getAllMasterSyncData(tablename);
        String curval = null;

        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d("feedbackreport", tablename);
        }
        cursor.close();
        return curval;
    }

    /**
     * Reports only whether the system has an active network. It does not check whether the server
     * can be reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    /**
     * Takes the town code paired with the cluster saved in preferences, then fills the stockist
     * name and id lists from the JSON array. Decode errors are only logged. Any other exception
     * shows a toast.
     */
    private void parseJsonDatastockist(String response) {

        try {
            // Goes through every cluster, so the last one matching the saved cluster sets
            // strtowncode. If none match, it keeps its earlier value.
            for (int i = 0; i < clustcode.size(); i++) {
                if (clustcode.get(i).equals(Shared_Preference_Common.getclusterFromSP(getActivity()))) {
                    strtowncode = towncode.get(i);
                }
            }

            // Removes one trailing 'x'. For example, "abcx" becomes "abc". A code without the 'x'
            // stays as it is.
            if (strtowncode != null && strtowncode.length() > 0 && strtowncode.charAt(strtowncode.length() - 1) == 'x') {
                strtowncode = strtowncode.substring(0, strtowncode.length() - 1);
            }
            Log.d("strtowncode", strtowncode);


            try {
                JSONArray jsonArray = new JSONArray(response);

                // The lists are cleared only when the array has entries, so a new list replaces
                // the old one. An empty array adds one blank pair instead, which keeps the picker
                // from being empty.
                if (jsonArray.length() > 0) {
                    ordernamelist.clear();
                    oredernamelistid.clear();
                    ordernamelist.clear();
                    oredernamelistid.clear();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);

                        // town_code holds each entry's id field, and it goes into oredernamelistid
                        // at the same index as its name.
                        String town_code = obj.optString("id");
                        String name = obj.optString("name");

                        ordernamelist.add(name);
                        oredernamelistid.add(town_code);
                    }
                } else {
                    ordernamelist.add("");
                    oredernamelistid.add("");


                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike the stockist parser, this clears both lists before the loop, so an empty array leaves
     * them empty. A string that fails to parse leaves the lists untouched.
     */
    private void parseJsonDatasuperstockist(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            supernamelist.clear();
            supernamelistid.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);

                String town_code = obj.optString("id");
                String name = obj.optString("name");

                supernamelist.add(
                        name
                );
                supernamelistid.add(
                        town_code
                );

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills clustcode from each entry's id and towncode from its TCodes, at matching indexes. An
     * empty array gives one blank pair. A decode error leaves the lists as they were.
     */
    private void parseJsonDataclust(String response) {

        try {
            try {
                JSONArray jsonArray = new JSONArray(response);
                clustcode.clear();
                towncode.clear();
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String town_code = obj.optString("TCodes");
                        String name = obj.optString("id");

                        clustcode.add(name);
                        towncode.add(town_code);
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

    /**
     * Builds and sends the order. It parses the date, resolves ids from the displayed names, loads
     * the login identity and assembles a two-element JSON array. It then posts that array with
     * query fields through Retrofit. The progress dialog is dismissed on every path that finishes.
     */
    public void submit1() {
        Log.d("dswa", "daaaaac");
        ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        try {

            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            // The field's "dd-MMM-yyyy" text becomes three values. For example, "07-Mar-" plus a
            // year gives an order date in the form year-"03-07", a month of "03" and the
            // four-digit year.
            String input = et_date.getText().toString();
            DateFormat inputFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

            DateFormat months = new SimpleDateFormat("MM", Locale.ENGLISH);
            DateFormat years = new SimpleDateFormat("yyyy", Locale.ENGLISH);
            Date date = null;
            try {
                date = inputFormat.parse(input);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String orderdate = outputFormat.format(date);
            String month = months.format(date);
            String year = years.format(date);

            // The ids are resolved again from the visible names, so Dcrdatas matches what is on
            // screen. A name that is not found leaves the earlier Dcrdatas id in place.
            for (int i = 0; i < supernamelist.size(); i++) {
                if (et_superstock.getText().toString().equals(supernamelist.get(i))) {
                    Dcrdatas.docid = supernamelistid.get(i);
                }
            }

            for (int i = 0; i < ordernamelist.size(); i++) {
                if (et_stock.getText().toString().equals(ordernamelist.get(i))) {
                    Dcrdatas.stockid = oredernamelistid.get(i);
                }
            }
            for (int i = 0; i < modelists.size(); i++) {
                if (et_mode.getText().toString().equals(modelists.get(i))) {
                    Dcrdatas.DCRrx = modellistid.get(i);
                }
            }

            Log.d("Custname", Dcrdatas.DCRCustName + " " + Dcrdatas.DCRCustName + "  " + Dcrdatas.docid);

            apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
            Calendar cal = Calendar.getInstance();

            SimpleDateFormat modifyformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            String username = Shared_Preference_Common.getusernameFromSP(getActivity());
            Log.d("USERNAME", username);
            // Loads the login row into the curval field. The CustomerMe list decoded from it
            // supplies sfCode, sfName and divisionCode. An empty list throws on get(0), which the
            // outer catch turns into a toast.
            Cursor cursor = SQLite.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();

            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            String modeedtime = modifyformat.format(cal.getTime());

            CustomerMeList = (List<CustomerMe>) gson.fromJson(curval, type);
            Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());

            // API Payload

            JSONArray jsonArry = new JSONArray();
            try {
                JSONObject jsonObjectfirst = new JSONObject();


                JSONObject jsonObject6 = new JSONObject();
                JSONObject jsonObject3 = new JSONObject();

                // The server gets the order date with a zero time added, for example "2000-01-31
                // 00:00:00.000" for that day.
                jsonObject3.put("order_date", orderdate + " 00:00:00.000");
                jsonObject3.put("month", month);
                jsonObject3.put("year", year);

                jsonObject3.put("Stockist_id", Dcrdatas.docid);
                jsonObject3.put("Stockist_name", Dcrdatas.DCRCustName);
                jsonObject3.put("modified_time", modeedtime);
                jsonObject3.put("Selected_mode", Dcrdatas.online_mode);
                // The DHP_Code and DHP_Name fields and Order_Type "P" are added only when the mode
                // starts with "S". For any other mode the header carries just the stockist, date
                // and mode fields.
                if (Dcrdatas.online_mode.startsWith("S")) {
                    jsonObject3.put("DHP_Code", Dcrdatas.stockid);
                    jsonObject3.put("DHP_Name", Dcrdatas.online_booking_mode1);
                    jsonObject3.put("Order_Type", "P");
                }

                Log.d("listedproduct123", HomeActivity.listedproductss.size() + "--" + ProductScreen_Secondary.Commmonlistproductdoc_countss.size());

                JSONArray jsonArry2 = new JSONArray();
                // The loop count comes from ProductScreen_primary's counts list, but the values
                // come from HomeActivity.listedproducts at the same index. That list must hold at
                // least as many entries, or the outer catch reports an error.
                if (ProductScreen_primary.Commmonlistproductdoc_counts.size() != 0) {
                    for (int i = 0; i < ProductScreen_primary.Commmonlistproductdoc_counts.size(); i++) {

                        Log.d("listedproduct123", HomeActivity.listedproducts.size() + "," + HomeActivity.listedproducts.get(i).getProductname());
                        JSONObject jsonObject7 = new JSONObject();

                        jsonObject7.put("product_code", HomeActivity.listedproducts.get(i).getProductid());
                        jsonObject7.put("product_Name", HomeActivity.listedproducts.get(i).getProductname());
                        // Empty quantity, scheme, discount, value, additional and free fields are
                        // sent as "0" instead of an empty string. Rate, standard discount and
                        // feedback are sent exactly as stored.
                        if (HomeActivity.listedproducts.get(i).getProductsamle().equals("")) {
                            jsonObject7.put("Product_Order_Qty", "0");
                        } else {
                            jsonObject7.put("Product_Order_Qty", HomeActivity.listedproducts.get(i).getProductsamle());
                        }

                        jsonObject7.put("product_Rate", HomeActivity.listedproducts.get(i).getProductrate());
                        jsonObject7.put("product_Discount", HomeActivity.listedproducts.get(i).getStddiscount());

                        if (HomeActivity.listedproducts.get(i).getSchemeqty().equals("")) {
                            jsonObject7.put("Scheme_Quantity", "0");
                        } else {
                            jsonObject7.put("Scheme_Quantity", HomeActivity.listedproducts.get(i).getSchemeqty());
                        }

                        if (HomeActivity.listedproducts.get(i).getDiscount().equals("")) {
                            jsonObject7.put("Discount", "0");
                        } else {
                            jsonObject7.put("Discount", HomeActivity.listedproducts.get(i).getDiscount());
                        }
                        if (HomeActivity.listedproducts.get(i).getOrdervalue().equals("")) {
                            jsonObject7.put("Order_value", "0");
                        } else {
                            jsonObject7.put("Order_value", HomeActivity.listedproducts.get(i).getOrdervalue());
                        }

                        if (HomeActivity.listedproducts.get(i).getAddqty().equals("")) {
                            jsonObject7.put("Additional_Qty", "0");
                        } else {
                            jsonObject7.put("Additional_Qty", HomeActivity.listedproducts.get(i).getAddqty());
                        }
                        if (HomeActivity.listedproducts.get(i).getFreevalue().equals("")) {
                            jsonObject7.put("FreeQTy_value", "0");
                        } else {
                            jsonObject7.put("FreeQTy_value", HomeActivity.listedproducts.get(i).getFreevalue());
                        }
                        jsonObject7.put("NRV", "0");
                        jsonObject7.put("feedback", HomeActivity.listedproducts.get(i).getFeedback());

                        jsonArry2.put(jsonObject7);


                    }
                    Log.d("docreport", jsonObjectfirst.toString() + " ");

                    // The final body is a two-element array. The first element is
                    // {"Order_Product": header} and the second is {"Order_Product_Details":
                    // [lines]}. Its text form is sent as the request data.
                    jsonObjectfirst.put("Order_Product", jsonObject3);
                    jsonObject6.put("Order_Product_Details", jsonArry2);

                    jsonArry.put(jsonObjectfirst);
                    jsonArry.put(jsonObject6);

                    Map<String, String> todaycallList = new HashMap<>();

                    Log.d("todaycallList:set", todaycallList.toString());

                    // The query names the server action and the user's identity. The archive
                    // fields arc and amc are added only when Dcrdatas.DCRTransid is not empty.
                    todaycallList.put("axn", "dcr/save");

                    todaycallList.put("sfCode", CustomerMeList.get(0).getSFCode());
                    todaycallList.put("sfName", CustomerMeList.get(0).getSFName());
                    todaycallList.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                    todaycallList.put("username", username);

                    if (!Dcrdatas.DCRTransid.equals("")) {
                        todaycallList.put("arc", Dcrdatas.DCRTransid);
                        todaycallList.put("amc", Dcrdatas.DCRTransids);
                    }
                    System.out.println("Passing Querys" + todaycallList.toString());
                    System.out.println("Passing FormData" + jsonArry.toString());

                    // The call is created before the network check but is sent only when a network
                    // is active. With no network, the spinner closes and nothing is shown.
                    Call<JsonObject> call = apiService.getDataAsJObj(AppConfig.getBaseurl(), todaycallList, jsonArry.toString());
                    if (isNetworkConnected()) {
                        call.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(final Call<JsonObject> call, final Response<JsonObject> response) {

                                Log.d("todaycallList:rcp", response.code() + " - " + response.toString());

                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                                Log.d("Doc_Success", String.valueOf(response.body()));
                                Log.d("Doc_successvalue", response.toString());
                                // Only 200 and 201 have their body read. A true "success" shows a
                                // toast and returns to HomeActivity, and anything else shows the
                                // server's "msg". Any other status shows the generic alert.
                                if (response.code() == 200 || response.code() == 201) {
                                    Log.d("doccall:Res", response.body().toString());
                                    try {


                                        JSONObject object = new JSONObject(response.body().toString());
                                        System.out.println("Response" + response.body().toString());
                                        if (object.getBoolean("success")) {
                                            Toast.makeText(getActivity(), resources.getString(R.string.order_success), Toast.LENGTH_SHORT).show();

                                            Intent intent = new Intent(getActivity(), HomeActivity.class);
                                            startActivity(intent);


                                        } else {
                                            String title = object.getString("msg");
                                            Toast.makeText(getActivity(), title, Toast.LENGTH_SHORT).show();

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }


                                } else {

                                    showAlert();

                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                                Log.d("DocReponse TAG", "onFailure : " + t.toString());
                            }
                        });
                    } else {

                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }

                    }




                } else {

                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(getActivity(), resources.getString(R.string.sclt_product), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                e.printStackTrace();
                Log.d("Exception : ", e.toString());
            }
        } catch (Exception e) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Shown for HTTP statuses other than 200 or 201. The dialog cannot be cancelled, and its OK
     * handler is empty because AlertDialog closes itself when the button is pressed.
     */
    private void showAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setCancelable(false);
        alertDialog.setTitle("Alert");
        alertDialog.setMessage("Values not found...");
        alertDialog.setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
        });

        alertDialog.show();

    }

}
